package com.fenbenix.wmsg.gles;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.effect.Effect;
import android.media.effect.EffectContext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.view.Surface;

import com.fenbenix.wmsg.gles.data.GlBitmapInterface;
import com.fenbenix.wmsg.gles.data.GlImageData;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Owns the EGL context and window surface, the shader programs and the textures read back from
 * TextureFileMap. All calls must come from the thread that called init. World coordinates run from
 * (0, 0) at the top left to the GlConfig's world size at the bottom right.
 */
public abstract class RendererBase {
    protected Context   mContext;
    protected GlConfig  mGLConfig;

    private EglCore             mEglCore;
    private EglSurfaceWindow    mWindowSurface;
    private PorgramRender       mProgramRender;
    private float[]             mProjectionMatrix = new float[16];
    private HashMap<String, Texture> mTextures = new HashMap<>();

    private EffectContext       mEffectContext;
    private Effect              mEffect;
    private int                 mEffectType = GlEffect.FILTER_NONE;
    private int[]               mEffectTexture;

    public RendererBase(Context context) {
        mContext = context;
    }

    protected abstract void onCreateGL();
    protected abstract void onRelease();
    protected abstract void onDraw();

    /**
     * Makes a new EGL context current on this thread with a window surface on the given Surface,
     * which stays the caller's.
     */
    public void init(Surface surface, GlConfig config) {
        mGLConfig = config;
        mEglCore = new EglCore();
        mWindowSurface = new EglSurfaceWindow(mEglCore, surface, false);
        mWindowSurface.makeCurrent();

        GLES20.glViewport(0, 0, config.getWindowWidth(), config.getWindowHeight());
        Matrix.orthoM(mProjectionMatrix, 0, 0, config.getWorldWidth(), config.getWorldHeight(), 0, -1, 1);
        // Textures hold premultiplied colours.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        mProgramRender = new PorgramRender();
        onCreateGL();
    }

    public void update() {
        onDraw();
    }

    public void setPresentationTime(long nsecs) {
        mWindowSurface.setPresentationTime(nsecs);
    }

    public void swapBuffers() {
        mWindowSurface.swapBuffers();
    }

    public void release() {
        onRelease();
        if (mEffect != null) {
            mEffect.release();
            mEffect = null;
        }
        if (mEffectContext != null) {
            mEffectContext.release();
            mEffectContext = null;
        }
        if (mEffectTexture != null) {
            GLES20.glDeleteTextures(1, mEffectTexture, 0);
            mEffectTexture = null;
        }
        for (Texture texture : mTextures.values()) {
            GLES20.glDeleteTextures(texture.getIdsCount(), texture.getIds(), 0);
        }
        mTextures.clear();
        if (mProgramRender != null) {
            mProgramRender.release();
            mProgramRender = null;
        }
        if (mWindowSurface != null) {
            mWindowSurface.release();
            mWindowSurface = null;
        }
        if (mEglCore != null) {
            mEglCore.release();
            mEglCore = null;
        }
    }

    /**
     * Filter applied to the photos (GlEffect.FILTER_*). The effect context is only made once a
     * filter is chosen.
     */
    public void setEffect(int type) {
        if (type == mEffectType) {
            return;
        }
        mEffectType = type;
        if (mEffect != null) {
            mEffect.release();
            mEffect = null;
        }
        if (type != GlEffect.FILTER_NONE) {
            if (mEffectContext == null) {
                mEffectContext = EffectContext.createWithCurrentGlContext();
            }
            mEffect = GlEffect.getEffect(mEffectContext.getFactory(), type);
        }
    }

    /**
     * A texture object takes its own texture, or else the one of its data's bitmap key; it is sized
     * to that texture here. Other objects are drawn in their flat colour.
     */
    public void draw(ObjectBase obj) {
        if (obj instanceof ObjectTexture) {
            ObjectTexture object = (ObjectTexture) obj;
            Texture texture = object.getTexture();
            if (texture == null) {
                texture = getTexture(object.getData());
            }
            if (texture == null) {
                return;
            }
            object.prepare(texture.getWidth(), texture.getHeight());
            if (mEffect != null && object.isEffectable()) {
                texture = applyEffect(texture);
            }
            mProgramRender.draw(mProjectionMatrix, obj, texture);
        } else {
            mProgramRender.draw(mProjectionMatrix, obj);
        }
    }

    /**
     * Uploads the top-left width x height part of the bitmap as a new texture that the caller
     * deletes. The bitmap is left as it is.
     */
    public Texture getTextureNotBuffer(Bitmap bitmap, int width, int height) {
        int id = createTexture();
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return new Texture(id, width, height,
                (float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
    }

    /**
     * Reads the data's pixels from TextureFileMap the first time its key is drawn. Returns null
     * when the key was never written there.
     */
    private Texture getTexture(GlImageData data) {
        if (!(data instanceof GlBitmapInterface)) {
            return null;
        }
        String key = ((GlBitmapInterface) data).getBitmapKey();
        Texture texture = mTextures.get(key);
        if (texture != null) {
            return texture;
        }

        TextureFileMap fileMap = TextureFileMap.getInstance();
        TextureFileMap.ImageInfo info = fileMap.getImageInfo(key);
        if (info == null) {
            return null;
        }
        fileMap.open(mContext, TextureFileMap.MODE_READ);
        ByteBuffer pixels = fileMap.read(info);
        fileMap.close();
        if (pixels == null) {
            return null;
        }

        int id = createTexture();
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, info.getWidth(), info.getHeight(), 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        texture = new Texture(id, info.getWidth(), info.getHeight(), 1, 1);
        mTextures.put(key, texture);
        return texture;
    }

    /**
     * Runs the filter from the texture into one shared output texture, which the next call
     * overwrites.
     */
    private Texture applyEffect(Texture texture) {
        if (mEffectTexture == null) {
            mEffectTexture = new int[] {createTexture()};
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }
        mEffect.apply(texture.getID(), texture.getWidth(), texture.getHeight(), mEffectTexture[0]);
        return new Texture(mEffectTexture[0], texture.getWidth(), texture.getHeight(), 1, 1);
    }

    /**
     * Generates a texture, binds it and sets linear filtering with edge clamping, which textures of
     * any size allow.
     */
    private int createTexture() {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return ids[0];
    }
}
