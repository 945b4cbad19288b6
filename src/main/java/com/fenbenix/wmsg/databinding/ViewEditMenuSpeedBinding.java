/*
 * Binds the view_edit_menu_speed layout, a LinearLayout root with a back ImageButton, a SeekBar
 * and a TextView with the seekbar_value id. inflate creates the layout detached, attaches it to
 * the parent only on request, and passes the new root to bind. bind requires all three views and
 * throws a NullPointerException naming the first id it cannot find.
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

public final class ViewEditMenuSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton menuBack;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView seekbarValue;

  private ViewEditMenuSpeedBinding(@NonNull LinearLayout rootView, @NonNull ImageButton menuBack,
      @NonNull SeekBar seekbar, @NonNull TextView seekbarValue) {
    this.rootView = rootView;
    this.menuBack = menuBack;
    this.seekbar = seekbar;
    this.seekbarValue = seekbarValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditMenuSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditMenuSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent contributes only layout parameters; addView below
    // attaches instead, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.view_edit_menu_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditMenuSpeedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a null result breaks out with id naming that view; lookups
    // run menu_back, seekbar, seekbar_value, and the first absent one is reported.
    missingId: {
      id = R.id.menu_back;
      ImageButton menuBack = ViewBindings.findChildViewById(rootView, id);
      if (menuBack == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.seekbar_value;
      TextView seekbarValue = ViewBindings.findChildViewById(rootView, id);
      if (seekbarValue == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout, so bind throws ClassCastException for a root of any other
      // class.
      return new ViewEditMenuSpeedBinding((LinearLayout) rootView, menuBack, seekbar, seekbarValue);
    }
    // Only reached after a break; the id is turned into its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
