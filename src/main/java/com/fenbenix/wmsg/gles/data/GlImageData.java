/*
 * Keeps the 2D transform state of an image: rotation in degrees, alpha, per-axis scale, position
 * and a ready flag. Most mutators adjust their input and then call the subclass hook changeValues
 * so it can react to the new values. setScaleType works out a uniform scale from the image size
 * and the world sizes in GlConfig, then centres the image. init marks the data ready and reset
 * clears it.
 */
package com.fenbenix.wmsg.gles.data;

import com.fenbenix.wmsg.gles.GlConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class GlImageData extends GlData
{

    protected float mAngle;
    protected float mAlpha;
    protected float mScaleX;
    protected float mScaleY;
    protected float mPosX;
    protected float mPosY;

    public static final int SCALETYPE_NONE = 0;
    public static final int SCALETYPE_CENTER_CROP = 1;
    public static final int SCALETYPE_FIT_CENTER = 2;
    public static final int SCALETYPE_CUSTOM = 3;
    
    @Retention( RetentionPolicy.SOURCE )
    public @interface ScaleType
    {
    }

    /**
     * Set true by either init overload and cleared by reset; copy carries it over.
     */
    protected boolean mReady;

    public GlImageData( String key )
    {
        super( key );
        mAngle = 0;
        mAlpha = 1;
        mScaleX = 1;
        mScaleY = 1;
        mPosX = 0;
        mPosY = 0;
        mReady = false;
    }

    public void addRotation( float angle )
    {
        setRotation( mAngle + angle );
    }

    public void setRotation( float angle )
    {
        // Brings the angle into the open range (-360, 360) by whole turns while keeping its sign;
        // for example 750 becomes 30 and -400 becomes -40.
        while ( angle >= 360.0f )
        {
            angle -= 360.0f;
        }
        while ( angle <= -360.0f )
        {
            angle += 360.0f;
        }
        mAngle = angle;
        changeValues();
    }

    public void setPosition( float posX, float posY )
    {
        mPosX = posX;
        mPosY = posY;
        changeValues();
    }
    
    /**
     * Subtracts the offsets, so positive x and y move the image toward smaller coordinates.
     */
    public void movePosition( float x, float y )
    {
        mPosX -= x;
        mPosY -= y;
        changeValues();
    }

    public void addScale( float scale )
    {
        addScale( scale, scale );
    }

    /**
     * Unlike addScale, this multiplies without the minimum-zoom check, so the scale may drop below
     * 0.3.
     */
    public void addScaleForce( float scale ) {
        mScaleX *= scale;
        mScaleY *= scale;
        changeValues();
    }

    public void addScale( float scaleX, float scaleY )
    {
        setScale( mScaleX*scaleX, mScaleY*scaleY );
    }
    
    public void setScale( float scaleX, float scaleY )
    {
        // Rejects the whole change if either axis would fall under 0.3 in magnitude, and
        // changeValues is not called; for example 0.4 times 0.5 gives 0.2, so the old scale is
        // kept.
        float MIN_ZOOM = 0.3f;
        if ( Math.abs( scaleX ) < MIN_ZOOM || 
            Math.abs( scaleY ) < MIN_ZOOM )
        {
            return;
        }
        mScaleX = scaleX;
        mScaleY = scaleY;
        changeValues();
    }

    public void setScaleType( final GlConfig config, int width, int height, @ScaleType int type, int rectSize )
    {
        float scaleSize = 1.0f;
        switch ( type )
        {
            case SCALETYPE_NONE:
                break;
            // Scales the shorter side to the world size on that axis: a 500x1000 image in a
            // 1000-wide world gets scale 2.
            case SCALETYPE_CENTER_CROP:
                if ( width < height )
                {
                    scaleSize = config.getWorldWidth() / (float) width;
                }
                else
                {
                    scaleSize = config.getWorldHeight() / (float) height;
                }
                break;
            // Scales the longer side instead; when width equals height the world width is used.
            case SCALETYPE_FIT_CENTER:
                if ( width >= height )
                {
                    scaleSize = config.getWorldWidth() / (float) width;
                }
                else
                {
                    scaleSize = config.getWorldHeight() / (float) height;
                }
                break;
            // Only shrinks: the longer side is scaled down to rectSize when it is larger,
            // otherwise the scale stays 1; 2000x1000 with rectSize 500 gives 0.25.
            case SCALETYPE_CUSTOM:
                if ( width < height )
                {
                    if ( height > rectSize )
                    {
                        scaleSize = rectSize / (float) height;
                    }
                }
                else
                {
                    if ( width > rectSize )
                    {
                        scaleSize = rectSize / (float) width;
                    }
                }
                break;
            default:
                break;

        }
        // Resets alpha to 1 and rotation to 0, applies the scale to both axes and centres the
        // image in the world.
        init( 1.0f, 0, scaleSize, config.getWorldCenterX(), config.getWorldCenterY() );
        changeValues();
    }
    
    protected abstract void changeValues();

    /**
     * Overwrites the target's key and all of its transform fields with this object's values.
     */
    public void copy( GlImageData data )
    {
        super.copy( data );
        data.mAlpha = mAlpha;
        data.mPosX = mPosX;
        data.mPosY = mPosY;
        data.mScaleX = mScaleX;
        data.mScaleY = mScaleY;
        data.mAngle = mAngle;
        data.mReady = mReady;
    }

    public float getAlpha()
    {
        return mAlpha;
    }

    public float getPosX()
    {
        return mPosX;
    }

    public float getPosY()
    {
        return mPosY;
    }

    public float getRoation()
    {
        return mAngle;
    }

    public float getScaleX()
    {
        return mScaleX;
    }
    
    public float getScaleY()
    {
        return mScaleY;
    }
    
    public void init( float alpha, float roation, float scale, float posX, float posY )
    {
        mAlpha = alpha;
        mAngle = roation;
        mScaleX = scale;
        mScaleY = scale;
        mPosX = posX;
        mPosY = posY;
        mReady = true;
    }

    public void init(float alpha, float roation, float scaleX, float scaleY, float posX, float posY )
    {
        mAlpha = alpha;
        mAngle = roation;
        mScaleX = scaleX;
        mScaleY = scaleY;
        mPosX = posX;
        mPosY = posY;
        mReady = true;
    }

    public boolean isReady()
    {
        return mReady;
    }

    /**
     * Only clears the ready flag; the transform values stay as they are.
     */
    public void reset()
    {
        mReady = false;
    }

    /**
     * Sets the field without calling changeValues, as setScale(float) and setScaleX also do.
     */
    public void setAlpha( float alpha )
    {
        mAlpha = alpha;
    }

    public void setScale( float scale )
    {
        mScaleX = scale;
        mScaleY = scale;
    }

    public void setScaleX( float scaleX ) {
        mScaleX = scaleX;
    }
}
