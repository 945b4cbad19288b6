/*
 * A text layer that adds an effect code taken from the EFFECT_ constants. The default is
 * EFFECT_SLIDEUP.
 */
package com.fenbenix.wmsg.data;

public class SubTitleData extends TextData {
    public static final int EFFECT_NONE         = 0;
    public static final int EFFECT_SLIDEUP      = 1;
    public static final int EFFECT_SLIDEDOWN    = 2;
    public static final int EFFECT_SLIDELEFT    = 3;
    public static final int EFFECT_SLIDERIGHT   = 4;
    public static final int EFFECT_ALPHA        = 5;
    public static final int EFFECT_SCALE        = 6;
    public static final int EFFECT_ROTATION     = 7;

    private int mEffect = EFFECT_SLIDEUP;

    public SubTitleData(String text) {
        super(text);
    }

    /**
     * Sets mDataUpdate, as the other visual setters of TextData do, so the text is rebuilt.
     */
    public void setEffect(int effect) {
        this.mEffect = effect;
        mDataUpdate = true;
    }

    public int getEffect() {
        return mEffect;
    }
}
