/*
 * A square that draws an image. It keeps its GlImageData source, an optional Texture, and a flag
 * saying whether image effects may be applied. The square's vertices start at zero through the
 * ObjectSquare constructor.
 */
package com.fenbenix.wmsg.gles;

import com.fenbenix.wmsg.data.PhotoData;
import com.fenbenix.wmsg.gles.data.GlImageData;

public class ObjectTexture extends ObjectSquare {
    protected GlImageData       mData;
    private boolean     mEffectable = false;
    private Texture     mTexture = null;

    public ObjectTexture(GlImageData data) {
        // Effectability is set here only when the data is a PhotoData. Other data keeps the
        // default of false.
        setData(data);
    }

    public void setData(GlImageData data) {
        mData = data;
        if (data instanceof PhotoData)
            setEffectable(true);
    }

    /**
     * The data is handed to copy with this object, then changeValues marks the matrix stale so the
     * next getter rebuilds it. mData must be non-null.
     */
    public void loadData() {
        mData.copy(this);
        changeValues();
    }

    public GlImageData getData() {
        return mData;
    }

    public Texture getTexture() {
        return mTexture;
    }

    public boolean isEffectable() {
        return mEffectable;
    }

    protected void setEffectable(boolean effectable) {
        mEffectable = effectable;
    }

    public void setTexture(Texture texture) {
        mTexture = texture;
    }
}
