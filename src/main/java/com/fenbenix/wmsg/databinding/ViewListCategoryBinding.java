/*
 * Binds the view_list_category layout, a LinearLayout root whose single required child is the
 * TextView with the index_title id. inflate builds the layout detached, optionally adds it to the
 * parent, and calls bind. bind throws a NullPointerException with that id's resource name if the
 * TextView is absent.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;

public final class ViewListCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView indexTitle;

  private ViewListCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView indexTitle) {
    this.rootView = rootView;
    this.indexTitle = indexTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only sets layout parameters; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_list_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListCategoryBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means index_title was not found.
    missingId: {
      id = R.id.index_title;
      TextView indexTitle = ViewBindings.findChildViewById(rootView, id);
      if (indexTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewListCategoryBinding((LinearLayout) rootView, indexTitle);
    }
    // Reached only after the break, turning index_title's id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
