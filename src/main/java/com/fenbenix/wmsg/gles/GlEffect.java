/*
 * Maps an integer filter code to a configured android.media.effect Effect created by the given
 * EffectFactory. Each FILTER_ constant selects one factory effect type, and some effects are given
 * fixed parameter values before being returned. The codes form the contiguous range 0 to 19.
 * FILTER_NONE, and any value outside the range, makes getEffect return null, so callers must treat
 * null as meaning that no effect is applied.
 */
package com.fenbenix.wmsg.gles;

import android.graphics.Color;
import android.media.effect.Effect;
import android.media.effect.EffectFactory;

public class GlEffect {
    /**
     * These codes are the values getEffect switches on, so a new filter needs both a constant and
     * a matching case.
     */
    public static final int FILTER_NONE         = 0;
    public static final int FILTER_BLACKWHITE	= 1;
    public static final int FILTER_BRIGHTNESS	= 2;
    public static final int FILTER_CONTRAST 	= 3;
    public static final int FILTER_CROSSPROCESS	= 4;
    public static final int FILTER_DOCUMENTARY	= 5;
    public static final int FILTER_DUOTONE		= 6;
    public static final int FILTER_FILLLIGHT	= 7;
    public static final int FILTER_FISHEYE		= 8;
    public static final int FILTER_GRAIN		= 9;
    public static final int FILTER_GRAYSCALE	= 10;
    public static final int FILTER_LOMOISH		= 11;
    public static final int FILTER_NEGATIVE		= 12;
    public static final int FILTER_POSTERIZE	= 13;
    public static final int FILTER_SATURATE		= 14;
    public static final int FILTER_SEPIA		= 15;
    public static final int FILTER_SHARPEN		= 16;
    public static final int FILTER_TEMPERATURE	= 17;
    public static final int FILTER_TINT			= 18;
    public static final int FILTER_VIGNETTE		= 19;

    /**
     * Returns a new Effect on every call. Whatever owns the factory's effect context is
     * responsible for releasing the effect once it is no longer used.
     */
    public static Effect getEffect(EffectFactory factory, int type) {
        // The null start value is what reaches the return for FILTER_NONE and for codes with no
        // case.
        Effect effect = null;

        switch (type) {
            case FILTER_NONE:
                break;

            // The parameter names passed to setParameter must match the names the chosen platform
            // effect defines.
            case FILTER_BLACKWHITE:
                effect = factory.createEffect(EffectFactory.EFFECT_BLACKWHITE);
                effect.setParameter("black", 0.1f);
                effect.setParameter("white", 0.7f);
                break;

            case FILTER_BRIGHTNESS:
                effect = factory.createEffect(EffectFactory.EFFECT_BRIGHTNESS);
                effect.setParameter("brightness", 1.5f);
                break;

            case FILTER_CONTRAST:
                effect = factory.createEffect(EffectFactory.EFFECT_CONTRAST);
                effect.setParameter("contrast", 1.4f);
                break;

            case FILTER_CROSSPROCESS:
                // Cross-process, documentary, grayscale, lomo-ish, negative, posterize, sepia and
                // sharpen are returned with their platform defaults, because no parameters are set
                // for them.
                effect = factory.createEffect(EffectFactory.EFFECT_CROSSPROCESS);
                break;

            case FILTER_DOCUMENTARY:
                effect = factory.createEffect(EffectFactory.EFFECT_DOCUMENTARY);
                break;

            case FILTER_DUOTONE:
                effect = factory.createEffect(EffectFactory.EFFECT_DUOTONE);
                // Duotone and tint take packed ARGB colour ints from android.graphics.Color rather
                // than floats.
                effect.setParameter("first_color", Color.YELLOW);
                effect.setParameter("second_color", Color.DKGRAY);
                break;

            case FILTER_FILLLIGHT:
                effect = factory.createEffect(EffectFactory.EFFECT_FILLLIGHT);
                effect.setParameter("strength", 0.5f);
                break;

            case FILTER_FISHEYE:
                effect = factory.createEffect(EffectFactory.EFFECT_FISHEYE);
                effect.setParameter("scale", 0.5f);
                break;

            case FILTER_GRAIN:
                effect = factory.createEffect(EffectFactory.EFFECT_GRAIN);
                effect.setParameter("strength", 0.5f);
                break;

            case FILTER_GRAYSCALE:
                effect = factory.createEffect(EffectFactory.EFFECT_GRAYSCALE);
                break;

            case FILTER_LOMOISH:
                effect = factory.createEffect(EffectFactory.EFFECT_LOMOISH);
                break;

            case FILTER_NEGATIVE:
                effect = factory.createEffect(EffectFactory.EFFECT_NEGATIVE);
                break;

            case FILTER_POSTERIZE:
                effect = factory.createEffect(EffectFactory.EFFECT_POSTERIZE);
                break;

            case FILTER_SATURATE:
                effect = factory.createEffect(EffectFactory.EFFECT_SATURATE);
                effect.setParameter("scale", 0.5f);
                break;

            case FILTER_SEPIA:
                effect = factory.createEffect(EffectFactory.EFFECT_SEPIA);
                break;

            case FILTER_SHARPEN:
                effect = factory.createEffect(EffectFactory.EFFECT_SHARPEN);
                break;

            case FILTER_TEMPERATURE:
                effect = factory.createEffect(EffectFactory.EFFECT_TEMPERATURE);
                effect.setParameter("scale", 0.9f);
                break;

            case FILTER_TINT:
                effect = factory.createEffect(EffectFactory.EFFECT_TINT);
                effect.setParameter("tint", Color.MAGENTA);
                break;

            case FILTER_VIGNETTE:
                effect = factory.createEffect(EffectFactory.EFFECT_VIGNETTE);
                effect.setParameter("scale", .5f);
                break;
        }

        return effect;
    }
}
