/*
 * Binds the view_edit_menu_time layout, a LinearLayout root with seven required children: two
 * TextViews, three ImageButtons, a SeekBar and a Spinner. Both inflate overloads inflate the
 * layout detached and then delegate to bind; the single-argument form uses a null parent and no
 * attachment. bind looks up each child by id in a fixed sequence and builds the binding only when
 * every one exists. On the first missing id it throws a NullPointerException carrying that id's
 * resource name.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;

public final class ViewEditMenuTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView maxTimeTv;

  @NonNull
  public final ImageButton menuBack;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final ImageButton timeNext;

  @NonNull
  public final ImageButton timePre;

  @NonNull
  public final TextView tvTotaltime;

  private ViewEditMenuTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView maxTimeTv,
      @NonNull ImageButton menuBack, @NonNull SeekBar seekbar, @NonNull Spinner spinner,
      @NonNull ImageButton timeNext, @NonNull ImageButton timePre, @NonNull TextView tvTotaltime) {
    this.rootView = rootView;
    this.maxTimeTv = maxTimeTv;
    this.menuBack = menuBack;
    this.seekbar = seekbar;
    this.spinner = spinner;
    this.timeNext = timeNext;
    this.timePre = timePre;
    this.tvTotaltime = tvTotaltime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditMenuTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditMenuTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the parent shapes only the layout
    // parameters; the addView below performs the attach and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_edit_menu_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditMenuTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its lookup, so breaking out on a null leaves id on the first view
    // not found; the sequence is max_time_tv, menu_back, seekbar, spinner, time_next, time_pre,
    // tv_totaltime.
    missingId: {
      id = R.id.max_time_tv;
      TextView maxTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (maxTimeTv == null) {
        break missingId;
      }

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

      id = R.id.spinner;
      // The generic lookup casts to the declared type, so a view with the spinner id that is not a
      // Spinner throws ClassCastException rather than a missing-view error.
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.time_next;
      ImageButton timeNext = ViewBindings.findChildViewById(rootView, id);
      if (timeNext == null) {
        break missingId;
      }

      id = R.id.time_pre;
      ImageButton timePre = ViewBindings.findChildViewById(rootView, id);
      if (timePre == null) {
        break missingId;
      }

      id = R.id.tv_totaltime;
      TextView tvTotaltime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotaltime == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other class throws ClassCastException at this cast,
      // after all seven lookups pass.
      return new ViewEditMenuTimeBinding((LinearLayout) rootView, maxTimeTv, menuBack, seekbar,
          spinner, timeNext, timePre, tvTotaltime);
    }
    // Runs only after a break, resolving the missing numeric id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
