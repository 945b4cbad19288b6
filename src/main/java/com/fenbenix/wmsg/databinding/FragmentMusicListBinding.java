/*
 * Binds fragment_music_list, a FrameLayout holding a ListView and a ProgressBar. inflate creates
 * the view tree without attaching it and passes it to bind. bind resolves list, then progressbar,
 * and either builds the binding or throws a NullPointerException naming the absent id.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;

/**
 * Typed view references for layout fragment_music_list. The ListView and the ProgressBar are
 * non-null after bind.
 */
public final class FragmentMusicListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final ProgressBar progressbar;

  private FragmentMusicListBinding(@NonNull FrameLayout rootView, @NonNull ListView list,
      @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.list = list;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params come from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the root returned is the FrameLayout; a
    // true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicListBinding bind(@NonNull View rootView) {
    int id;
    // If list is missing, id still equals R.id.list at the break and progressbar is never
    // searched.
    missingId: {
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout root.
      return new FragmentMusicListBinding((FrameLayout) rootView, list, progressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
