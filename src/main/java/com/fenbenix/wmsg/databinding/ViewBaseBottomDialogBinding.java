/*
 * Gives typed access to the view_base_bottom_dialog layout: a close button, a RecyclerView, a
 * SeekBar and a LinearLayout named seekframe, all under a LinearLayout root. inflate creates the
 * tree and passes it to bind, and bind also serves trees inflated elsewhere. bind looks up the
 * four views by id in this order: close button, list, seek bar, seekframe. It builds the binding
 * only when all four exist. If one is absent it throws at once with that id's resource name, so
 * the views after it are not searched.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;

public final class ViewBaseBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The id looked up for this field is seekBar in camel case, unlike the snake-case ids of the
   * other views.
   */
  @NonNull
  public final SeekBar seekBar;

  /**
   * A LinearLayout child distinct from the root even though both share the type; getRoot returns
   * the root, not this.
   */
  @NonNull
  public final LinearLayout seekframe;

  private ViewBaseBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull RecyclerView recyclerView,
      @NonNull SeekBar seekBar, @NonNull LinearLayout seekframe) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.seekframe = seekframe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaseBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBaseBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; whether the root is attached is decided on the
    // next line.
    View root = inflater.inflate(R.layout.view_base_bottom_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if asked to attach with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBaseBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failed lookups, with id left at the value that
    // failed. If recycler_view is absent, the message names it, and seekBar and seekframe are
    // never looked up.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekframe;
      LinearLayout seekframe = ViewBindings.findChildViewById(rootView, id);
      if (seekframe == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ViewBaseBottomDialogBinding((LinearLayout) rootView, btnClose, recyclerView,
          seekBar, seekframe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
