/*
 * Binds the menu_appbar_switch layout, exposing its SwitchCompat as switchView under a
 * LinearLayout root. A binding comes from inflate, which inflates the layout and forwards it to
 * bind, or from bind on an existing tree. bind requires the switch and throws a
 * NullPointerException naming switch_view when the lookup fails.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;

public final class MenuAppbarSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The AppCompat switch, typed as SwitchCompat so callers can use it without casting.
   */
  @NonNull
  public final SwitchCompat switchView;

  private MenuAppbarSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchView) {
    this.rootView = rootView;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuAppbarSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuAppbarSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies the root's layout params; adding the root to the parent
    // happens below when requested.
    View root = inflater.inflate(R.layout.menu_appbar_switch, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuAppbarSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switch_view;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new MenuAppbarSwitchBinding((LinearLayout) rootView, switchView);
    }
    // Converts the failed integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
