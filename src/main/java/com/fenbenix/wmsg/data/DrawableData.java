/*
 * Describes a sticker image taken from an Android drawable resource. On top of the transform state
 * inherited from GlImageData, it keeps the resource id and name, an effect code and a speed, and
 * loads its bitmap when asked. The name is also passed to the GlImageData constructor.
 */
package com.fenbenix.wmsg.data;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.gles.data.GlBitmapInterface;
import com.fenbenix.wmsg.gles.data.GlImageData;
import com.fenbenix.wmsg.util.BitmapUtils;
import com.fenbenix.wmsg.util.LogUtils;

public class DrawableData extends GlImageData implements GlBitmapInterface {
	private int mDrawableID;
	private String mDrawableName;
	private int mEffect;
	private long mSpeed;
	
	/**
	 * Effect codes kept in mEffect and saved to the project file as plain ints; EFFECT_FIX is the
	 * default.
	 */
	public static final int EFFECT_FIX = 0;
	public static final int EFFECT_RL = 1;
	public static final int EFFECT_TB = 2;
	public static final int EFFECT_FB = 3;
	public static final int EFFECT_ALPHA = 4;
	
	public DrawableData(int ID, String name) {
		super(name);
		this.mDrawableName = name;
		this.mDrawableID = ID;
		this.mEffect = EFFECT_FIX;
		this.mSpeed = Configure.ANIMATION_STICKER_DURATION;
	}
	/**
	 * Copies the id, name, effect and speed here, then hands out to the inherited copy(out).
	 */
	public DrawableData copy(){
		DrawableData out = new DrawableData(mDrawableID, mDrawableName);
		out.mEffect = mEffect;
		out.mSpeed = mSpeed;
		copy(out);
		return out;
	}
	@Override
	protected void changeValues() {
	}
	@Override
	public Bitmap getBitmap(Context context) {
		// Returns null after logging when the resource cannot be turned into a bitmap, so callers
		// must handle a null result.
		Bitmap bmp = null;
		try{
			bmp = BitmapUtils.createBitmapFromResourceId(context, mDrawableID);
		}catch(Exception ex){
			LogUtils.e(ex);
		}
		return bmp;
	}
	public int getDrawableID() {
		return this.mDrawableID;
	}
	public String getDrawableName() {
		return this.mDrawableName;
	}
	public int getEffect() {
		return mEffect;
	}
	public long getSpeed() {
		return mSpeed;
	}
	public void setDrawableID(int drawableID) {
		this.mDrawableID = drawableID;
	}
	public void setDrawableName(String drawableName) {
		this.mDrawableName = drawableName;
	}
	public void setEffect(int effect) {
		this.mEffect = effect;
	}
	public void setSpeed(long speed) {
		this.mSpeed = speed;
	}
	@Override
	public String getBitmapKey() {
		return getKey();
	}


}
