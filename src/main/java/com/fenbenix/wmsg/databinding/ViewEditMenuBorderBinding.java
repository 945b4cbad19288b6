/*
 * Binds the view_edit_menu_border layout, whose root is a LinearLayout, to typed references for a
 * back button, two SeekBars and two TextViews. Both inflate overloads build the layout detached
 * and pass the new root to bind; the one-argument form passes a null parent and no attachment.
 * bind resolves all five ids in a fixed order and fails on the first one missing, reporting it by
 * resource name.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;

public final class ViewEditMenuBorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton menuBack;

  @NonNull
  public final SeekBar seekbarBorder;

  @NonNull
  public final SeekBar seekbarRound;

  @NonNull
  public final TextView tvBordersize;

  @NonNull
  public final TextView tvRoundsize;

  private ViewEditMenuBorderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton menuBack, @NonNull SeekBar seekbarBorder,
      @NonNull SeekBar seekbarRound, @NonNull TextView tvBordersize,
      @NonNull TextView tvRoundsize) {
    this.rootView = rootView;
    this.menuBack = menuBack;
    this.seekbarBorder = seekbarBorder;
    this.seekbarRound = seekbarRound;
    this.tvBordersize = tvBordersize;
    this.tvRoundsize = tvRoundsize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditMenuBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditMenuBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false even when attaching, so the parent only supplies layout
    // parameters and the explicit addView below does the attaching; attachToParent true with a
    // null parent therefore throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_edit_menu_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditMenuBorderBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a lookup returns null and breaks out, id still
    // holds that view's id; the lookup order decides which id is reported when several are absent.
    missingId: {
      id = R.id.menu_back;
      ImageButton menuBack = ViewBindings.findChildViewById(rootView, id);
      if (menuBack == null) {
        break missingId;
      }

      id = R.id.seekbar_border;
      SeekBar seekbarBorder = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBorder == null) {
        break missingId;
      }

      id = R.id.seekbar_round;
      SeekBar seekbarRound = ViewBindings.findChildViewById(rootView, id);
      if (seekbarRound == null) {
        break missingId;
      }

      id = R.id.tv_bordersize;
      TextView tvBordersize = ViewBindings.findChildViewById(rootView, id);
      if (tvBordersize == null) {
        break missingId;
      }

      id = R.id.tv_roundsize;
      TextView tvRoundsize = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundsize == null) {
        break missingId;
      }

      // The cast requires the given view to be a LinearLayout; any other root type throws
      // ClassCastException here, after all five children have been found.
      return new ViewEditMenuBorderBinding((LinearLayout) rootView, menuBack, seekbarBorder,
          seekbarRound, tvBordersize, tvRoundsize);
    }
    // Runs only after a break and converts the missing id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
