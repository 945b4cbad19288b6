/*
 * Gives typed access to the three views of fragment_photoedit. inflate builds the tree detached
 * and calls bind, which checks add_btn, recycler_view and scale_btn in that order and constructs
 * the binding only if all three are found under the root.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;

/**
 * Typed view references for layout fragment_photoedit: two buttons and the RecyclerView, all
 * required under a LinearLayout root.
 */
public final class FragmentPhotoeditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button scaleBtn;

  private FragmentPhotoeditBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn,
      @NonNull RecyclerView recyclerView, @NonNull Button scaleBtn) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.recyclerView = recyclerView;
    this.scaleBtn = scaleBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoeditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoeditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the LinearLayout root; the manual addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_photoedit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoeditBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.add_btn;
      Button addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scale_btn;
      Button scaleBtn = ViewBindings.findChildViewById(rootView, id);
      if (scaleBtn == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root; any other type throws ClassCastException.
      return new FragmentPhotoeditBinding((LinearLayout) rootView, addBtn, recyclerView, scaleBtn);
    }
    // Example: if only scale_btn is absent, both earlier lookups succeed, id is R.id.scale_btn at
    // the break, and the exception message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
