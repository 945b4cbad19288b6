/*
 * Wraps an AppCompat alert dialog around one layout that the constructor inflates once. Callers
 * configure it by chaining setters, which only store values in fields. Nothing reaches the screen
 * until show(), which copies the stored message, custom view, button callbacks and cancel and
 * dismiss listeners onto the layout, then builds and shows a fresh dialog. Each part of the layout
 * stays hidden unless its value was set, and initParam() hides them all again. Subclasses add
 * their own content through setView() and the protected widget fields.
 */
package com.fenbenix.wmsg.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.util.LogUtils;

public class BaseDialog {

    //-------------------- properties
    protected Context mContext;
    /**
     * Holds the dialog built by the latest show(); dismiss() sets it back to null once it has
     * closed it.
     */
    protected AppCompatDialog mDialog;

    /**
     * Inflated without a parent, so the same view can be handed to every dialog that show()
     * creates.
     */
    protected View mRootView;
    protected ImageButton mCloseBtn;
    protected Button mPositiveBtn;
    protected TextView mMessageView;

    protected FrameLayout mContentsView;

    //------------------- params
    private String mMessage;
    private View mView;
    private String mPositiveString;
    private String mNegativeString;
    private OnClickListener mPositiveListener;
    private OnClickListener mNegativeListener;
    private OnCancelListener mCancelListener;
    private OnDismissListener mDismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnClickListener {
        void onClick();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    //------------------ base
    public BaseDialog(Context context) {
        mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_base, null);
        // The close image button is the one that runs the negative callback in show().
        mCloseBtn = mRootView.findViewById(R.id.dialog_negative);
        mPositiveBtn = mRootView.findViewById(R.id.dialog_positive);
        mMessageView = mRootView.findViewById(R.id.dialog_message);
        mContentsView = mRootView.findViewById(R.id.dialog_body);
        initParam();
    }

    /**
     * Clears the message, the custom view and all four listeners, and hides every optional part of
     * the layout, so show() reveals only what is set afterwards; the stored button texts are kept.
     */
    public void initParam() {
        mMessage = null;
        mView = null;
        mPositiveListener = null;
        mNegativeListener = null;
        mCancelListener = null;
        mDismissListener = null;
        // Removing children here matters because show() adds the custom view to this container.
        mContentsView.removeAllViews();
        mContentsView.setVisibility(View.GONE);
        mCloseBtn.setVisibility(View.GONE);
        mPositiveBtn.setVisibility(View.GONE);
        mMessageView.setVisibility(View.GONE);
    }

    /*******************************************************************************
     * xml view 가 있는 경우 사용
     *******************************************************************************/
    public BaseDialog setView(View view) {
        mView = view;
        return this;
    }

    public BaseDialog setCancelListener(OnCancelListener onCancelListener) {
        mCancelListener = onCancelListener;
        return this;
    }

    public BaseDialog setDismissListener(OnDismissListener onDismissListener) {
        mDismissListener = onDismissListener;
        return this;
    }

    /**
     * Resolves the string resource right away through the context given to the constructor.
     */
    public BaseDialog setMessage(@StringRes int resId) {
        return setMessage(mContext.getString(resId));
    }

    public BaseDialog setMessage(String message) {
        mMessage = message;
        return this;
    }

    public BaseDialog setPositiveButton(String string, OnClickListener callback) {
        mPositiveString = string;
        mPositiveListener = callback;
        return this;
    }

    public BaseDialog setPositiveButton(@StringRes int resId, OnClickListener callback) {
        return setPositiveButton(mContext.getString(resId), callback);
    }

    /**
     * Uses the dialog_yes string as the label.
     */
    public BaseDialog setPositiveButton(OnClickListener callback) {
        return setPositiveButton(mContext.getString(R.string.dialog_yes), callback);
    }

    public BaseDialog setNegativeButton(String string, OnClickListener callback) {
        mNegativeString = string;
        mNegativeListener = callback;
        return this;
    }

    public BaseDialog setNegativeButton(@StringRes int resId, OnClickListener callback) {
        return setNegativeButton(mContext.getString(resId), callback);
    }

    public BaseDialog setNegativeButton(OnClickListener callback) {
        return setNegativeButton(mContext.getString(R.string.dialog_no), callback);
    }


    /*******************************************************************************
     * real Dialog (show, dismiss)
     *******************************************************************************/
    public void show() {
        LogUtils.d("dialog show");

        // Closes a dialog still open from an earlier show(), because a new one is built on every
        // call and two would otherwise be open from one instance.
        dismiss();

        // Theme id 0 lets the builder take the alert dialog theme from the context.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext, 0);
        if (mMessage != null) {
            mMessageView.setText(mMessage);
            mMessageView.setVisibility(View.VISIBLE);
        }
        if (mView != null) {
            // An earlier show() may have added it already.
            mContentsView.removeView(mView);
            mContentsView.addView(mView);
            mContentsView.setVisibility(View.VISIBLE);
        }

        // The positive button is shown only with a callback; a label set without a callback stays
        // hidden.
        if (mPositiveListener != null) {
            mPositiveBtn.setText(mPositiveString);
            mPositiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the dialog before running the callback, so a callback that opens
                    // another dialog or calls show() again starts from a closed one.
                    dismiss();
                    mPositiveListener.onClick();
                }
            });
            mPositiveBtn.setVisibility(View.VISIBLE);
        }

        // Only the callback decides whether the close button appears.
        if (mNegativeListener != null) {
            mCloseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    mNegativeListener.onClick();
                }
            });
            mCloseBtn.setVisibility(View.VISIBLE);
        }

        // Back press cancels the dialog only when a cancel listener exists; otherwise the dialog
        // stays open until a button or dismiss() closes it.
        if (mCancelListener != null) {
            dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dismiss();
                    mCancelListener.onCancel();
                }
            });
            dialogBuilder.setCancelable(true);
        } else {
            dialogBuilder.setCancelable(false);
        }

        // Runs whenever the dialog closes, whether through a button, a cancel or a direct
        // dismiss() call.
        if (mDismissListener != null) {
            dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mDismissListener.onDismiss();
                }
            });
        }


        // The root view is reused, so it leaves the dialog of an earlier show() first.
        if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        dialogBuilder.setView(mRootView);
        // A new dialog object is created on each call, so mDialog is replaced here rather than
        // reused.
        mDialog = dialogBuilder.create();
        mDialog.show();
    }

    /**
     * Does nothing when no dialog exists or it is already hidden; mDialog is cleared only in the
     * showing case.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
            LogUtils.d("dialog dissmiss");
        }
    }
}
