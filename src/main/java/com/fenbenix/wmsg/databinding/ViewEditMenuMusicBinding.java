/*
 * Binds the view_edit_menu_music layout, a LinearLayout root holding seven required views: two
 * ImageButtons, a LinearLayout with the btn_search id, a SeekBar and three TextViews. inflate
 * builds the layout without attaching it, optionally adds it to the given parent, and then calls
 * bind. bind finds each view by id in the order shown. It returns the finished binding only when
 * all seven are present, and otherwise throws a NullPointerException that names the first missing
 * id.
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

public final class ViewEditMenuMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  /**
   * Declared as a LinearLayout, so the view carrying btn_search must be a LinearLayout or a
   * subclass; the generic lookup in bind casts to the field's type and throws ClassCastException
   * on a mismatch.
   */
  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final ImageButton menuBack;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView textSearch;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvStarttime;

  private ViewEditMenuMusicBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnDelete,
      @NonNull LinearLayout btnSearch, @NonNull ImageButton menuBack, @NonNull SeekBar seekbar,
      @NonNull TextView textSearch, @NonNull TextView tvEndtime, @NonNull TextView tvStarttime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSearch = btnSearch;
    this.menuBack = menuBack;
    this.seekbar = seekbar;
    this.textSearch = textSearch;
    this.tvEndtime = tvEndtime;
    this.tvStarttime = tvStarttime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditMenuMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditMenuMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false only for its layout parameters; attaching is
    // left to the addView call, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_edit_menu_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditMenuMusicBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its id, so a break leaves id on the view that was not found; if
    // btn_delete and tv_starttime are both absent, btn_delete is reported because it comes first.
    missingId: {
      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_search;
      LinearLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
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

      id = R.id.text_search;
      TextView textSearch = ViewBindings.findChildViewById(rootView, id);
      if (textSearch == null) {
        break missingId;
      }

      id = R.id.tv_endtime;
      TextView tvEndtime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndtime == null) {
        break missingId;
      }

      id = R.id.tv_starttime;
      TextView tvStarttime = ViewBindings.findChildViewById(rootView, id);
      if (tvStarttime == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so passing a view of another class to bind throws
      // ClassCastException once every child lookup has succeeded.
      return new ViewEditMenuMusicBinding((LinearLayout) rootView, btnDelete, btnSearch, menuBack,
          seekbar, textSearch, tvEndtime, tvStarttime);
    }
    // Reached only by a break; the numeric id becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
