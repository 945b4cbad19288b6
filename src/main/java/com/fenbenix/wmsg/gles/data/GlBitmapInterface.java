package com.fenbenix.wmsg.gles.data;

import android.content.Context;
import android.graphics.Bitmap;

public interface GlBitmapInterface
{
    
    /**
     * Key that names the bitmap getBitmap supplies for this object.
     */
    public abstract String getBitmapKey();
    
    /**
     * @return The bitmap to use.
     * @param context The context refer.
     */
    public abstract Bitmap getBitmap( Context context );
}
