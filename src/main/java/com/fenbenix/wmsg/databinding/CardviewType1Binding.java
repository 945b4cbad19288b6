/*
 * Looks up the eight views of cardview_type1 once and hands them out as final fields. inflate
 * produces the tree and defers to bind, which fetches each id in a fixed order inside a labelled
 * block. It builds the binding only when all eight are found; otherwise it leaves the block and
 * throws, naming the first id that was absent.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;

/**
 * Typed view references for layout cardview_type1, one saved video in the library list. All eight
 * child views are non-null after bind.
 */
public final class CardviewType1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final TextView filePath;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView fileTime;

  @NonNull
  public final ImageView ivTitle;

  private CardviewType1Binding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnEdit, @NonNull ImageButton btnPlay, @NonNull Button btnShare,
      @NonNull TextView filePath, @NonNull TextView fileSize, @NonNull TextView fileTime,
      @NonNull ImageView ivTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnPlay = btnPlay;
    this.btnShare = btnShare;
    this.filePath = filePath;
    this.fileSize = fileSize;
    this.fileTime = fileTime;
    this.ivTitle = ivTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewType1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are derived, and attachToParent must stay false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the root passed to bind is the card itself; with attach set to
    // true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.cardview_type1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewType1Binding bind(@NonNull View rootView) {
    // id always holds the id being searched, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.btn_delete;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when nothing with the id exists.
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.file_path;
      TextView filePath = ViewBindings.findChildViewById(rootView, id);
      if (filePath == null) {
        break missingId;
      }

      id = R.id.file_size;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.file_time;
      TextView fileTime = ViewBindings.findChildViewById(rootView, id);
      if (fileTime == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; anything else throws
      // ClassCastException here.
      return new CardviewType1Binding((LinearLayout) rootView, btnDelete, btnEdit, btnPlay,
          btnShare, filePath, fileSize, fileTime, ivTitle);
    }
    // Example: if btn_delete and btn_edit exist but btn_play does not, the block breaks with id
    // set to R.id.btn_play, and the message ends with its full resource name in
    // package:id/btn_play form; views later in the order are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
