/*
 * Shows a horizontally scrolling strip of menu items beside a back area, in one of three modes.
 * The mode decides whether the back button shows, which item background is used and how the strip
 * animates in. Items are added as BorderlessDrawableButton instances or as caller-supplied views,
 * each carrying an int flag in its tag, and clicks on items and on the back button go to a single
 * EditMenuInterface listener. Call setMenuMode before adding items and before making the view
 * visible, because both addItem and setVisibility read the stored mode.
 */
package com.fenbenix.wmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.fenbenix.wmsg.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EditMenuView extends LinearLayout {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MODE_MAIN, MODE_SUB, MODE_DETAIL})
    public @interface MenuMode {
    }
    public static final int MODE_MAIN = 0;
    public static final int MODE_SUB = 1;
    public static final int MODE_DETAIL = 2;

    private HorizontalScrollView mScrollView;
    private LinearLayout mScrollContent;
    private ImageButton mBtnBack;
    private View mBackFrame;
    private LinearLayout mBackRoot;

    /**
     * Starts at 0, which is MODE_MAIN, until setMenuMode is called.
     */
    private int mMode;
    private EditMenuInterface mListener;

    public EditMenuView(Context context) {
        super(context);
        init();
    }

    public EditMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_edit_menu, this);
        setBackgroundResource(R.color.back_menu);

        mBackRoot = findViewById(R.id.root_back);
        mBackRoot.setBackgroundResource(R.color.back_menu);

        mScrollView = findViewById(R.id.scroll_view);
        mScrollContent = findViewById(R.id.scroll_content);

        mBtnBack = findViewById(R.id.menu_back);
        mBackFrame = findViewById(R.id.menu_back_frame);
        mBtnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickBack(EditMenuView.this);
                }
            }
        });
    }

    /**
     * MODE_MAIN keeps the back area but hides its button, and MODE_SUB shows both. MODE_DETAIL
     * hides the whole back area and leaves the button's own visibility as it was.
     */
    public void setMenuMode(@MenuMode int mode) {
        mMode = mode;
        switch (mode) {
            case MODE_MAIN:
                mBackFrame.setVisibility(VISIBLE);
                mBtnBack.setVisibility(GONE);
                break;
            case MODE_SUB:
                mBackFrame.setVisibility(VISIBLE);
                mBtnBack.setVisibility(VISIBLE);
                break;
            case MODE_DETAIL:
                mBackFrame.setVisibility(GONE);
                break;
        }
    }

    /**
     * Runs an entry animation, chosen by the current mode, only when the view becomes VISIBLE, and
     * then always passes the value on to the parent; hiding just calls through. Each animation
     * starts the moved view offset by dist and animates it back by the same amount over 500 ms, so
     * it ends at translation 0.
     */
    @Override
    public void setVisibility(int visibility) {
        int dist = getResources().getDimensionPixelSize(R.dimen.edit_menu_back_movig_dist);
        switch (mMode) {
            case MODE_MAIN:
            {
                if (visibility == VISIBLE) {
                    setBackgroundResource(R.color.back_teal);
                    mBackRoot.setTranslationX(dist);
                    mBackRoot.animate().translationXBy(-dist).setDuration(500);
                }
            }
            break;
            case MODE_SUB:
            {
                if (visibility == VISIBLE) {
                    setBackgroundResource(R.color.back_menu);
                    mBackFrame.setTranslationX(-dist);
                    mBackFrame.animate().translationXBy(dist).setDuration(500);
                    mScrollContent.setTranslationX(dist);
                    // The content also fades from 30% to full opacity while it slides in from the
                    // right.
                    mScrollContent.setAlpha(0.3f);
                    mScrollContent.animate().alpha(1.0f).translationXBy(-dist).setDuration(500);
                }
            }
            break;
            case MODE_DETAIL:
            {
                if (visibility == VISIBLE) {
                    setBackgroundResource(R.color.back_menu_press);
                    mScrollContent.setTranslationX(dist);
                    mScrollContent.setAlpha(0.3f);
                    mScrollContent.animate().alpha(1.0f).translationXBy(-dist).setDuration(500);
                }
            }
             break;
        }
        super.setVisibility(visibility);
    }

    /**
     * Builds a button with 12 sp white text and its icon above the label, 8 dp apart (converted to
     * pixels). The background selector depends on the mode at the time of the call, so changing
     * the mode later does not restyle existing items.
     */
    public void addItem(int iconResId, int stringResId, int flag) {
        final BorderlessDrawableButton btn = new BorderlessDrawableButton(getContext());
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        btn.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_white_text));

        if (mMode == MODE_DETAIL) {
            btn.setBackgroundResource(R.drawable.selector_edit_menu_btn_detail);
        } else {
            btn.setBackgroundResource(R.drawable.selector_edit_menu_btn);
        }

        float vertMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

        btn.setImageResource(iconResId);
        btn.setImagePosition(0, (int) vertMargin);
        btn.setText(stringResId);
        btn.setTag(flag);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Reads the flag back from the tag rather than from the captured argument;
                    // both hold the same value unless the tag is changed later.
                    int flag = (int) v.getTag();
                    mListener.onClickItem(EditMenuView.this, btn, flag);
                }
            }
        });

        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mScrollContent.addView(btn, itemParams);
    }

    /**
     * The view must already carry an Integer tag; a null or non-Integer tag throws an exception on
     * click. For these items the listener gets null instead of a button, and the view is added
     * with default layout params.
     */
    public void addCustomItem(View view) {
        view.setClickable(true);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    int flag = (int) v.getTag();
                    mListener.onClickItem(EditMenuView.this, null, flag);
                }
            }
        });
        mScrollContent.addView(view);
    }

    /**
     * Clears the selected state of every item in the strip, both buttons and custom views.
     */
    public void setItemRefresh() {
        int count = mScrollContent.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = mScrollContent.getChildAt(i);
            child.setSelected(false);
        }
    }

    public @MenuMode int getMode() {
        return mMode;
    }

    public void setListener(EditMenuInterface listener) {
        mListener = listener;
    }

    public interface EditMenuInterface {
        public void onClickBack(EditMenuView editMenuView);

        public void onClickItem(EditMenuView editMenuView, BorderlessDrawableButton borderlessDrawableButton, int flag);
    }
}
