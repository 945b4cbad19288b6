/*
 * Process-wide store for app settings and one-time flags in a private SharedPreferences file.
 * getInstance lazily builds one shared object. Each setter writes through the one shared Editor
 * and calls commit, so the value is saved when the setter returns. Getters supply the defaults
 * used before anything is saved.
 */
package com.fenbenix.wmsg.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.data.SubTitleData;

public class HooPreference {
	/**
	 * Created on the first getInstance call; the Context given then is the one used, and later
	 * calls ignore their argument.
	 */
	private static HooPreference INSTANCE;
	/**
	 * Name of the preferences file; changing it starts from an empty store and leaves old values
	 * unread.
	 */
	private final String PREFERENCE_SHARE_KEY = "preference_key_whoowmsg";
	
	public static HooPreference getInstance(Context context) {
		if(INSTANCE == null) {
			INSTANCE = new HooPreference(context);
		}
		
		return INSTANCE;
	}
	
	private final SharedPreferences mPref;
	/**
	 * One Editor is shared by all methods; each commit writes everything put since the previous
	 * commit.
	 */
	private final SharedPreferences.Editor mEditor;
	
	private HooPreference(Context context) {
		mPref = context.getSharedPreferences(PREFERENCE_SHARE_KEY, Context.MODE_PRIVATE);
		mEditor = mPref.edit();
	}

	/**
	 * Removes every key, so each getter falls back to its default; getGDPR, for one, becomes true
	 * again.
	 */
	public void clear() {
		mEditor.clear();
		mEditor.commit();
	}

	public void remove(String key) {
		mEditor.remove(key);
		mEditor.commit();
	}
	
	/**
	 * The key strings are what is saved on the device; renaming one hides saved values and returns
	 * the default instead.
	 */
	public boolean getPrimium() {
		return mPref.getBoolean("whoowmsg_primium", false);
	}

	public void setPrimium(boolean bPrimium) {
		mEditor.putBoolean("whoowmsg_primium", bPrimium);
		mEditor.commit();
	}

	public boolean getReview() {
		return mPref.getBoolean("whoowmsg_review", false);
	}

	/**
	 * setReview, setLetterAlert, setPhotoOrderAlert, setSubtitleAlert, setPhotoGuide, setNotice
	 * and setPopReview only ever write true. A flag goes back to false only through remove, clear,
	 * setRefreshNotice for the notice flag, or addEncodingCount for the popreview flag.
	 */
	public void setReview() {
		mEditor.putBoolean("whoowmsg_review", true);
		mEditor.commit();
	}
	
	public boolean getGDPR() {
		// Unlike the other flags, this one defaults to true.
		return mPref.getBoolean("whoowmsg_gdpr", true);
	}

	public void setGDPR(boolean value) {
		mEditor.putBoolean("whoowmsg_gdpr", value);
		mEditor.commit();
	}
	
	public boolean getLetterAlert() {
		return mPref.getBoolean("whoowmsg_retteralert", false);
	}

	public void setLetterAlert() {
		mEditor.putBoolean("whoowmsg_retteralert", true);
		mEditor.commit();
	}
	
	public boolean getPhotoOrderAlert() {
		return mPref.getBoolean("whoowmsg_photoorderalert", false);
	}

	public void setPhotoOrderAlert() {
		mEditor.putBoolean("whoowmsg_photoorderalert", true);
		mEditor.commit();
	}
	
	public boolean getSubtitleAlert() {
		return mPref.getBoolean("whoowmsg_subtitlealert", false);
	}

	public void setSubtitleAlert() {
		mEditor.putBoolean("whoowmsg_subtitlealert", true);
		mEditor.commit();
	}

	/**
	 * Reads, increments and writes the count; on an empty store the first call saves 1. The same
	 * commit sets the popreview flag back to false, so each new count undoes setPopReview.
	 */
	public void addEncodingCount() {
		int count = getEncodingCount();
		count++;
		mEditor.putInt("whoowmsg_encoding_count", count);
		mEditor.putBoolean("whoowmsg_popreview", false);
		mEditor.commit();
	}

	public int getEncodingCount() {
		return mPref.getInt("whoowmsg_encoding_count", 0);
	}
	
	public int getVersionCode() {
		// Stays 0 until setVersionCode is first called.
		return mPref.getInt("whoowmsg_versioncode", 0);
	}
	
	public void setVersionCode(int nVersionCode) {
		mEditor.putInt("whoowmsg_versioncode", nVersionCode);
		mEditor.commit();
	}
	
	public boolean getPhotoGuide() {
		return mPref.getBoolean("whoowmsg_photoguide", false);
	}

	public void setPhotoGuide() {
		mEditor.putBoolean("whoowmsg_photoguide", true);
		mEditor.commit();
	}
	
	public void setLetterTypeface(String typeface) {
		mEditor.putString("whoowmsg_lettertypeface", typeface);
		mEditor.commit();
	}
	
	public String getLetterTypeface() {
		// null means no typeface has been chosen yet, and callers must handle it.
		return mPref.getString("whoowmsg_lettertypeface", null);
	}
	
	public void setTextTypeface(String typeface) {
		mEditor.putString("whoowmsg_texttypeface", typeface);
		mEditor.commit();
	}
	
	public String getTextTypeface() {
		return mPref.getString("whoowmsg_texttypeface", null);
	}

	public void setLetterTextSize(int textSize) {
		mEditor.putInt("whoowmsg_lettertextsize", textSize);
		mEditor.commit();
	}
	
	public int getLetterTextSize() {
		// Letter and text settings use separate keys with matching defaults: size 60, align 1,
		// outline 5, white fill and black outline.
		return mPref.getInt("whoowmsg_lettertextsize", 60);
	}
	
	public void setTextSize(int textSize) {
		mEditor.putInt("whoowmsg_textsize", textSize);
		mEditor.commit();
	}
	
	public int getTextSize() {
		return mPref.getInt("whoowmsg_textsize", 60);
	}
	
	public void setLetterAlign(int value) {
		mEditor.putInt("whoowmsg_letteralgin", value);
		mEditor.commit();
	}
	
	public int getLetterAlign() {
		return mPref.getInt("whoowmsg_letteralgin", 1);
	}
	
	public void setTextAlign(int value) {
		mEditor.putInt("whoowmsg_textalgin", value);
		mEditor.commit();
	}
	
	public int getTextAlign() {
		return mPref.getInt("whoowmsg_textalgin", 1);
	}
	
	public void setLetterTextOutlineSize(int value) {
		mEditor.putInt("whoowmsg_lettertextoutlinesize", value);
		mEditor.commit();
	}
	
	public int getLetterTextOutlineSize() {
		return mPref.getInt("whoowmsg_lettertextoutlinesize", 5);
	}
	
	public void setTextOutlineSize(int value) {
		mEditor.putInt("whoowmsg_textoutlinesize", value);
		mEditor.commit();
	}
	
	public int getTextOutlineSize() {
		return mPref.getInt("whoowmsg_textoutlinesize", 5);
	}
	
	public void setLetterTextInColor(int color) {
		mEditor.putInt("whoowmsg_letterincolor", color);
		mEditor.commit();
	}
	
	public int getLetterTextInColor() {
		return mPref.getInt("whoowmsg_letterincolor", Color.WHITE);
	}
	
	public void setTextInColor(int color) {
		mEditor.putInt("whoowmsg_textincolor", color);
		mEditor.commit();
	}
	
	public int getTextInColor() {
		return mPref.getInt("whoowmsg_textincolor", Color.WHITE);
	}

	public void setLetterTextOutColor(int color) {
		mEditor.putInt("whoowmsg_letteroutcolor", color);
		mEditor.commit();
	}
	
	public int getLetterTextOutColor() {
		return mPref.getInt("whoowmsg_letteroutcolor", Color.BLACK);
	}
	
	public void setTextOutColor(int color) {
		mEditor.putInt("whoowmsg_textoutcolor", color);
		mEditor.commit();
	}
	
	public int getTextOutColor() {
		return mPref.getInt("whoowmsg_textoutcolor", Color.BLACK);
	}
	
	public void setTextEffect(int effect) {
		mEditor.putInt("whoowmsg_texteffect", effect);
		mEditor.commit();
	}
	
	public int getTextEffect() {
		// Uses the SubTitleData constant as the default, so a user who never saved an effect
		// follows any change to that constant.
		return mPref.getInt("whoowmsg_texteffect", SubTitleData.EFFECT_SLIDEUP);
	}
	
	public void setLetterSpeed(int speed) {
		mEditor.putInt("whoowmsg_letterspeed", speed);
		mEditor.commit();
	}
	
	public int getLetterSpeed() {
		// Letter and text speed both default to the same Configure value.
		return mPref.getInt("whoowmsg_letterspeed", Configure.DEFAULT_LETTER_ANIM_SPEED);
	}
	
	public void setTextSpeed(int speed) {
		mEditor.putInt("whoowmsg_textspeed", speed);
		mEditor.commit();
	}
	
	public int getTextSpeed() {
		return mPref.getInt("whoowmsg_textspeed", Configure.DEFAULT_LETTER_ANIM_SPEED);
	}
	
	public boolean getNotice() {
		return mPref.getBoolean("whoowmsg_notice", false);
	}

	public void setNotice() {
		mEditor.putBoolean("whoowmsg_notice", true);
		mEditor.commit();
	}
	
	public void setRefreshNotice() {
		// Sets the notice flag back to false, so getNotice reports false until setNotice runs
		// again.
		mEditor.putBoolean("whoowmsg_notice", false);
		mEditor.commit();
	}
	
	public boolean getPopReview() {
		return mPref.getBoolean("whoowmsg_popreview", false);
	}

	public void setPopReview() {
		mEditor.putBoolean("whoowmsg_popreview", true);
		mEditor.commit();
	}
}
