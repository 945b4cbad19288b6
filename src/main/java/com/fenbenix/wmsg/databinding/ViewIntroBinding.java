/*
 * Binds the view_intro layout, a RelativeLayout root holding two TextViews and a ProgressBar.
 * inflate creates the layout without attaching it, adds it to the parent when asked, and passes
 * the new root to bind. bind requires all three ids and throws a NullPointerException naming the
 * first one missing.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;

public final class ViewIntroBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type directly instead of the View declared by
   * ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView introName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  private ViewIntroBinding(@NonNull RelativeLayout rootView, @NonNull TextView introName,
      @NonNull ProgressBar progressBar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.introName = introName;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent supplies only layout parameters; addView attaches
    // afterwards, and attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.view_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIntroBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it naming the view that was absent;
    // intro_name is checked first, then progressBar, then textView.
    missingId: {
      id = R.id.intro_name;
      TextView introName = ViewBindings.findChildViewById(rootView, id);
      if (introName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, so bind throws ClassCastException when given any
      // other view class.
      return new ViewIntroBinding((RelativeLayout) rootView, introName, progressBar, textView);
    }
    // Reached only by a break; the resource name makes the failing id readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
