/*
 * Binds the view_edit_font_size layout: a back button, two SeekBars for font size and outline
 * size, and a TextView named tvNotSupportEdit, all under a LinearLayout root. inflate creates the
 * tree and forwards it to bind; bind also accepts a tree built elsewhere. bind resolves menu_back,
 * seekbar_fontsize, seekbar_outlinesize and tv_not_support_edit in that order. It builds the
 * binding only when all four are found. Any failed lookup ends the search with a
 * NullPointerException naming that view.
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

public final class ViewEditFontSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton menuBack;

  /**
   * Both SeekBars share a type, so the field name is what distinguishes the font size bar from the
   * outline size bar.
   */
  @NonNull
  public final SeekBar seekbarFontsize;

  @NonNull
  public final SeekBar seekbarOutlinesize;

  @NonNull
  public final TextView tvNotSupportEdit;

  private ViewEditFontSizeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton menuBack,
      @NonNull SeekBar seekbarFontsize, @NonNull SeekBar seekbarOutlinesize,
      @NonNull TextView tvNotSupportEdit) {
    this.rootView = rootView;
    this.menuBack = menuBack;
    this.seekbarFontsize = seekbarFontsize;
    this.seekbarOutlinesize = seekbarOutlinesize;
    this.tvNotSupportEdit = tvNotSupportEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; adding the root to parent is a separate
    // step below.
    View root = inflater.inflate(R.layout.view_edit_font_size, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditFontSizeBinding bind(@NonNull View rootView) {
    int id;
    // For example, if seekbar_outlinesize is absent, id is left at that value, the break skips the
    // tv_not_support_edit lookup, and the message names seekbar_outlinesize.
    missingId: {
      id = R.id.menu_back;
      ImageButton menuBack = ViewBindings.findChildViewById(rootView, id);
      if (menuBack == null) {
        break missingId;
      }

      id = R.id.seekbar_fontsize;
      SeekBar seekbarFontsize = ViewBindings.findChildViewById(rootView, id);
      if (seekbarFontsize == null) {
        break missingId;
      }

      id = R.id.seekbar_outlinesize;
      SeekBar seekbarOutlinesize = ViewBindings.findChildViewById(rootView, id);
      if (seekbarOutlinesize == null) {
        break missingId;
      }

      id = R.id.tv_not_support_edit;
      TextView tvNotSupportEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSupportEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ViewEditFontSizeBinding((LinearLayout) rootView, menuBack, seekbarFontsize,
          seekbarOutlinesize, tvNotSupportEdit);
    }
    // getResourceName gives the readable name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
