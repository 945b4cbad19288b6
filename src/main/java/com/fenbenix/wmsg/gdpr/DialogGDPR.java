/*
 * Shows a title-less dialog with a transparent window background, built from the dialog_gdpr
 * layout, that the user cannot cancel. The dialog closes only through its OK button, which reports
 * to the caller's OnListener and then dismisses. The listener is stored before the layout is
 * built, so the click handler can use it.
 */
package com.fenbenix.wmsg.gdpr;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import com.fenbenix.wmsg.R;

public class DialogGDPR extends AppCompatDialog {
    private final OnListener mListener;

    public DialogGDPR(Context context, OnListener listener) {
        // The false argument makes the dialog non-cancelable, so back presses and outside touches
        // do not close it.
        super(context, false, null);
        mListener = listener;

        initialize();
    }

    private void initialize() {
        Window window = getWindow();
        if(window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Window features must be requested before content is set, so this call has to precede
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_gdpr);

        // The listener runs before dismiss, so onOK sees the dialog while it is still showing.
        findViewById(R.id.dialog_terms_ok).setOnClickListener(v -> {
            mListener.onOK();
            dismiss();
        });
    }

    public interface OnListener {
        void onOK();
    }
}
