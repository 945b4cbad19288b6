/*
 * Builds a compound view by inflating a layout that holds one TextView and one ImageView, styles
 * both from XML attributes, and places the image on one side of the text. After construction,
 * callers change the text, color, size and image through thin setters that forward to the two
 * children. setImagePosition arranges the children with RelativeLayout rules.
 */
package com.fenbenix.wmsg.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbenix.wmsg.R;

public class BorderlessDrawableText extends RelativeLayout {
    private TextView mTextView;
    private ImageView mImageView;

    public BorderlessDrawableText(Context context) {
        this(context, null);
    }

    public BorderlessDrawableText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, and the defStyleAttr argument is not forwarded: the platform
     * borderless button style is always passed as the default style. The view is set
     * non-clickable, and the minimum width from resources is applied whether or not attributes
     * were given.
     */
    public BorderlessDrawableText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, android.R.attr.borderlessButtonStyle);
        setClickable(false);

        View.inflate(getContext(), R.layout.view_borderless_button, this);
        mTextView = findViewById(R.id.textview);
        mImageView = findViewById(R.id.imageview);

        if (attrs != null) {
            // Indices 0, 1 and 2 are the positions of the entries in this app's TextView
            // styleable, read as size in pixels, color and text; if the size attribute is left
            // out, it falls back to 12 px.
            TypedArray typedTextAttr = context.obtainStyledAttributes(attrs, R.styleable.TextView);
            float textSize = typedTextAttr.getDimension(0, 12f);
            int textColor = typedTextAttr.getColor(1, 0xFFF);
            CharSequence textString = typedTextAttr.getText(2);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            mTextView.setTextColor(textColor);
            mTextView.setPadding(0, 0, 0, 0);
            // When no text attribute is given, the text already in the inflated layout is kept.
            if (textString != null) {
                mTextView.setText(textString);
            }

            typedTextAttr.recycle();

            TypedArray typedImageViewAttr = context.obtainStyledAttributes(attrs, R.styleable.ImageView);
            // A missing image resolves to -1, and only positive IDs are set, so in that case the
            // layout's own image stays.
            int imageResId = typedImageViewAttr.getResourceId(0, -1);
            int imageColor = typedImageViewAttr.getColor(1, 0xF0F);
            if (imageResId > 0) {
                mImageView.setImageResource(imageResId);
            }

            // 0xF0F marks "no tint given"
            if (imageColor != 0xF0F) {
                mImageView.setColorFilter(imageColor);
            }

            typedImageViewAttr.recycle();

            TypedArray typedBorderlessDrawableAttr = context.obtainStyledAttributes(attrs, R.styleable.BorderlessDrawableView);
            // Attribute 1 is the side, defaulting to 0, which puts the image above the text;
            // attribute 0 is the gap in pixels, defaulting to 0.
            setImagePosition(typedBorderlessDrawableAttr.getInt(1, 0), typedBorderlessDrawableAttr.getDimensionPixelSize(0, 0));
            typedBorderlessDrawableAttr.recycle();
        }

        int minWidth = getResources().getDimensionPixelSize(R.dimen.boderless_button_min_width);
        setMinimumWidth(minWidth);
    }


    public void setTextSize(int unit, float size) {
        mTextView.setTextSize(unit, size);
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setText(int resId) {
        mTextView.setText(resId);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setImageResource(int resId) {
        mImageView.setImageResource(resId);
    }

    /**
     * Direction picks where the image sits relative to the text: 0 above, 1 below, 2 to the left,
     * 3 to the right; any other value changes nothing. The padding goes on the image edge that
     * faces the text, so direction 0 with padding 8 gives the image 8 px of bottom padding and
     * places the text BELOW it.
     */
    public void setImagePosition(int direction, int padding) {
        final LayoutParams textLayoutParams = (LayoutParams) mTextView.getLayoutParams();
        final LayoutParams imageLayoutParams = (LayoutParams) mImageView.getLayoutParams();
        switch (direction) {
            case 0: // top
                setGravity(Gravity.CENTER_VERTICAL);
                textLayoutParams.addRule(CENTER_HORIZONTAL);
                imageLayoutParams.addRule(CENTER_HORIZONTAL);
                textLayoutParams.addRule(BELOW, mImageView.getId());
                mImageView.setPadding(0, 0, 0, padding);
                break;
            case 1: // bottom
                setGravity(Gravity.CENTER_VERTICAL);
                textLayoutParams.addRule(CENTER_HORIZONTAL);
                imageLayoutParams.addRule(CENTER_HORIZONTAL);
                imageLayoutParams.addRule(BELOW, mTextView.getId());
                mImageView.setPadding(0, padding, 0, 0);
                break;
            case 2: // left
                setGravity(Gravity.CENTER_HORIZONTAL);
                textLayoutParams.addRule(CENTER_VERTICAL);
                imageLayoutParams.addRule(CENTER_VERTICAL);
                textLayoutParams.addRule(RIGHT_OF, mImageView.getId());
                mImageView.setPadding(0, 0, padding, 0);
                break;
            case 3: // right
                setGravity(Gravity.CENTER_HORIZONTAL);
                textLayoutParams.addRule(CENTER_VERTICAL);
                imageLayoutParams.addRule(CENTER_VERTICAL);
                imageLayoutParams.addRule(RIGHT_OF, mTextView.getId());
                mImageView.setPadding(padding, 0, 0, 0);
                break;
        }
    }
}
