/*
 * Inflates the view_edit_menu layout directly into a parent the caller supplies, then treats that
 * parent as the binding's root. inflate adds the layout's contents to the parent and hands the
 * parent to bind. bind looks up five required views by id beneath it and returns them as typed
 * fields. If any of the five is absent, bind stops at the first one missing and throws a
 * NullPointerException that names that view's resource id.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;

public final class ViewEditMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton menuBack;

  @NonNull
  public final FrameLayout menuBackFrame;

  @NonNull
  public final LinearLayout rootBack;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final HorizontalScrollView scrollView;

  private ViewEditMenuBinding(@NonNull View rootView, @NonNull ImageButton menuBack,
      @NonNull FrameLayout menuBackFrame, @NonNull LinearLayout rootBack,
      @NonNull LinearLayout scrollContent, @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.menuBack = menuBack;
    this.menuBackFrame = menuBackFrame;
    this.rootBack = rootBack;
    this.scrollContent = scrollContent;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are added straight into it, and a null
    // parent is rejected before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_edit_menu, parent);
    // The views were attached to parent, so parent, not a freshly inflated root, is the view
    // searched for the five ids.
    return bind(parent);
  }

  @NonNull
  public static ViewEditMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a null result that breaks out of this block
    // leaves id naming exactly the missing view; with menu_back and scroll_view both absent, the
    // message reports menu_back because it is checked first.
    missingId: {
      id = R.id.menu_back;
      ImageButton menuBack = ViewBindings.findChildViewById(rootView, id);
      if (menuBack == null) {
        break missingId;
      }

      id = R.id.menu_back_frame;
      FrameLayout menuBackFrame = ViewBindings.findChildViewById(rootView, id);
      if (menuBackFrame == null) {
        break missingId;
      }

      id = R.id.root_back;
      LinearLayout rootBack = ViewBindings.findChildViewById(rootView, id);
      if (rootBack == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new ViewEditMenuBinding(rootView, menuBack, menuBackFrame, rootBack, scrollContent,
          scrollView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name so
    // the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
