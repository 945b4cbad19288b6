/*
 * Wraps fragment_letter_write and its single EditText: inflate creates the detached tree, and bind
 * finds et_letter beneath the LinearLayout root or throws naming it.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;

/**
 * Typed view reference for layout fragment_letter_write. etLetter is non-null after bind.
 */
public final class FragmentLetterWriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLetter;

  private FragmentLetterWriteBinding(@NonNull LinearLayout rootView, @NonNull EditText etLetter) {
    this.rootView = rootView;
    this.etLetter = etLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLetterWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLetterWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the LinearLayout root rather than parent;
    // attachment, if wanted, is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_letter_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLetterWriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_letter;
      // Only the root's descendants are searched; a view carrying this id on the root itself would
      // not be found.
      EditText etLetter = ViewBindings.findChildViewById(rootView, id);
      if (etLetter == null) {
        break missingId;
      }

      return new FragmentLetterWriteBinding((LinearLayout) rootView, etLetter);
    }
    // et_letter is the only view that can be missing here, so the message always carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
