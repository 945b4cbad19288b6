/*
 * Binds activity_save's four required views, a banner, two texts and the toolbar, to typed fields.
 * Each inflate overload inflates the layout and calls bind, which looks the views up in a fixed
 * order and throws on the first one it cannot find, naming its resource.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;
import com.google.android.gms.ads.AdView;

/**
 * Typed view references for layout activity_save: the toolbar, the two bottom texts and the banner
 * view, all required under a LinearLayout root.
 */
public final class ActivitySaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView saveBottomSub;

  @NonNull
  public final TextView saveBottomTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySaveBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull TextView saveBottomSub, @NonNull TextView saveBottomTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.saveBottomSub = saveBottomSub;
    this.saveBottomTitle = saveBottomTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, the root's layout attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only when attachToParent is true; that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ad_view, save_bottom_sub, save_bottom_title, toolbar; id is updated before each,
    // so a break leaves it at the first view missing.
    missingId: {
      id = R.id.ad_view;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.save_bottom_sub;
      TextView saveBottomSub = ViewBindings.findChildViewById(rootView, id);
      if (saveBottomSub == null) {
        break missingId;
      }

      id = R.id.save_bottom_title;
      TextView saveBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveBottomTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root other than a LinearLayout throws
      // ClassCastException at this cast.
      return new ActivitySaveBinding((LinearLayout) rootView, adView, saveBottomSub,
          saveBottomTitle, toolbar);
    }
    // getResourceName turns the kept id into its resource name; for example, a missing toolbar
    // alone gives a message naming the toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
