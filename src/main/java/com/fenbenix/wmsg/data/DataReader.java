/*
 * Turns a JSON project file into an ImsiData object. read walks the top-level object and matches
 * each key case-insensitively. It stores plain values directly on the ImsiData and hands the bgm,
 * photos, stickers, letters and letter_origin values to private helpers; each helper consumes one
 * whole JSON value and passes its result to a setter. Once the whole object is parsed, read
 * derives a missing duration, gives the origin letter an end time and calls updated on the result.
 * Within this class the Context is used only to turn sticker names back into drawable resource
 * ids.
 */
package com.fenbenix.wmsg.data;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.JsonReader;
import android.util.JsonToken;

import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.music.MusicItem;
import com.fenbenix.wmsg.util.BitmapUtils;
import com.fenbenix.wmsg.util.LogUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class DataReader {
	/**
	 * Used by readStickers to look up drawable resource ids by name.
	 */
	public Context mContext;
	public DataReader(Context context){
		this.mContext = context;
	}
	/**
	 * Parses the file at the given path into a new ImsiData on each call; I/O and JSON errors
	 * propagate to the caller, and the stream is closed either way.
	 */
	public ImsiData read(String file) throws Exception{
		ImsiData data = new ImsiData();
		// -1 marks that no interval was read; the interval stays local, only feeds the duration
		// fallback below and is never stored on the data.
		int interval = -1;
		FileInputStream f_in = new FileInputStream(file);
		try {
			// Decodes UTF-8, the charset DataWriter writes.
			JsonReader reader = new JsonReader(new InputStreamReader(f_in, "UTF-8"));
			reader.beginObject();
		    while (reader.hasNext()) {
		      // Keys may come in any order, because the derived values are computed only after
		      // this loop; an interval listed before the photos still uses the final photo count.
		      String name = reader.nextName();
		      if (name.equalsIgnoreCase("file")) {
		        data.setVideoFilePath(reader.nextString());
		      } else if (name.equalsIgnoreCase("bgm_mute")) {
		        data.setMute(reader.nextBoolean());
		      } else if (name.equalsIgnoreCase("filter")) {
		    	  data.setFilter(reader.nextInt());
		      } else if (name.equalsIgnoreCase("interval")) {
		          interval = reader.nextInt();
		      } else if (name.equalsIgnoreCase("duration")) {
		    	  data.setDuration(reader.nextLong());
		      } else if (name.equalsIgnoreCase("bordersize")) {
		    	  data.setFrameBorderSize(reader.nextInt());
		      } else if (name.equalsIgnoreCase("cornersize")) {
		    	  data.setFrameCornerSize(reader.nextInt());
		      } else if (name.equalsIgnoreCase("background_color")) {
		    	  data.setBackgroundColor(reader.nextInt());
		      } else if (name.equalsIgnoreCase("transition")) {
		    	  data.setTransition(reader.nextInt());
		      } else if (name.equalsIgnoreCase("scaletype")) {
		    	  data.setScaleType(reader.nextInt());
		      } else if (name.equalsIgnoreCase("bgm")) {
		    	  // Each helper consumes the whole value for its key, leaving the reader
		    	  // positioned at the next name.
		    	  readBGM(reader, data);
		      } else if (name.equalsIgnoreCase("photos")) {
		    	  readPhotos(reader, data);
		      } else if (name.equalsIgnoreCase("stickers")) {
		    	  readStickers(reader, data);
		      } else if (name.equalsIgnoreCase("letters")) {
		    	  readLetters(reader, data);
		      } else if (name.equalsIgnoreCase("letter_origin")) {
		    	  readLetterOrigin(reader, data);
		      }
		    }
		    reader.endObject();
		    reader.close();
		} finally {
			// Also when the file cannot be parsed.
			f_in.close();
		}
	    // A duration that is absent, zero or negative is replaced by interval times photo count,
	    // using 500 when no positive interval was read; for example, 4 photos and no interval give
	    // 500 * 4 = 2000.
	    if(data.getDuration() <= 0){
	    	if(interval <= 0)
	    		interval = 500;
	    	data.setDuration(interval * data.getPhotoCount());
	    }
	    TextData td = data.getLetter();
	    // An origin letter whose end time is still at or below 0, such as the default -1, is
	    // stretched to the final project duration, so this must run after the duration fallback
	    // above.
	    if(td != null && td.getEndTime() <=0){
	    	td.setEndtime(data.getDuration());
	    }
	    // updated is called last, after every derived value has been set.
	    data.updated();
	    return data;
	}
	/**
	 * Reads the bgm object into a new MusicItem wrapped in a MusicData and passes it to setBGM,
	 * even when the object holds no known keys.
	 */
	private void readBGM(JsonReader reader, ImsiData data) throws IOException{
		MusicItem item = new MusicItem();
		MusicData md = new MusicData(item);
		reader.beginObject();
	    while (reader.hasNext()) {
	      String name = reader.nextName();
	      if (name.equalsIgnoreCase("starttime")) {
	        // DataWriter writes these two values back from getStartTime and getEndTime; both are
	        // read here as JSON ints.
	        md.setStartTimeMS(reader.nextInt());
	      } else if (name.equalsIgnoreCase("endtime")) {
	        md.setEndTime(reader.nextInt());
	      } else if (name.equalsIgnoreCase("thumnail")) {
	        item.setThumnail(Uri.parse(reader.nextString()));
	      } else if (name.equalsIgnoreCase("artist")) {
	    	  item.setArtist(reader.nextString());
	      } else if (name.equalsIgnoreCase("title")) {
	    	  item.setTitle(reader.nextString());
	      } else if (name.equalsIgnoreCase("filepath")) {
	    	  item.setFilePath(reader.nextString());
	      } else if (name.equalsIgnoreCase("duration")) {
	    	  // This duration is a string on the MusicItem, separate from the numeric duration_ms
	    	  // key below.
	    	  item.setDuration(reader.nextString());
	      } else if (name.equalsIgnoreCase("track_url")) {
	        item.setTrackUrl(reader.nextString());
	      } else if (name.equalsIgnoreCase("license_url")) {
	          item.setLicenseUrl(reader.nextString());
	      } else if (name.equalsIgnoreCase("artist_url")) {
	          item.setArtistUrl(reader.nextString());
	      } else if (name.equalsIgnoreCase("duration_ms")) {
	    	  item.setDurationMS(reader.nextInt());
	      }
	    }
	    reader.endObject();
	    data.setBGM(md);
	}
	/**
	 * Reads the photos array into a fresh list in file order and passes it to setPhotos; an empty
	 * array gives an empty list.
	 */
	private void readPhotos(JsonReader reader, ImsiData data) throws IOException{
		reader.beginArray();
		ArrayList<PhotoData> photos = new ArrayList<PhotoData>();
	    while (reader.hasNext()) {
	    	
	    	reader.beginObject();
	    	// Defaults for keys absent from an entry: no rotation, full alpha, origin position and
	    	// unit scale.
	    	String path = null;
	    	double angle = 0;
	    	double alpha = 1;
	    	double pos_x = 0;
	    	double pos_y = 0;
	    	double scale_x = 1;
	    	double scale_y = 1;
	    	while (reader.hasNext()) {
	    	      String name = reader.nextName();
	    	      // Only the exact lowercase key path is recognised, unlike the case-insensitive
	    	      // keys after it.
	    	      if (name.equals("path")) {
	    	    	  path = reader.nextString();
	    	      } else if (name.equalsIgnoreCase("angle")) {
	    	    	  angle = reader.nextDouble();
	    	      } else if (name.equalsIgnoreCase("alpha")) {
	    	    	  alpha = reader.nextDouble();
	    	      } else if (name.equalsIgnoreCase("pos_x")) {
	    	    	  pos_x = reader.nextDouble();
	    	      } else if (name.equalsIgnoreCase("pos_y")) {
	    	    	  pos_y = reader.nextDouble();
	    	      } else if (name.equalsIgnoreCase("scale_x")) {
	    	    	  scale_x = reader.nextDouble();
	    	      } else if (name.equalsIgnoreCase("scale_y")) {
	    	    	  scale_y = reader.nextDouble();
	    	      }
	    	}
	    	// Entries without a path are skipped, but their object is still closed by endObject
	    	// below, so the array stays in step.
	    	if(path != null){
		    	PhotoData pd = new PhotoData(path);
		    	// JSON doubles are narrowed to float, and init takes alpha, angle, scale_x,
		    	// scale_y, pos_x and pos_y in that order, which is not the order of the local
		    	// declarations.
		    	pd.init(
		    			(float)alpha,
		    			(float)angle,
		    			(float)scale_x,
		    			(float)scale_y,
		    			(float)pos_x,
		    			(float)pos_y);
		    	photos.add(pd);
	    	}
	    	reader.endObject();
	    }
	    data.setPhotos(photos);
	    reader.endArray();
	}
	/**
	 * Reads the stickers array; each entry names a drawable resource that is resolved through
	 * mContext.
	 */
	private void readStickers(JsonReader reader, ImsiData data) throws IOException{
		reader.beginArray();
		ArrayList<DrawableData> stickers = new ArrayList<DrawableData>();
	    while (reader.hasNext()) {
	    	reader.beginObject();
	    	String namesticker = null;
	    	// Defaults: the fixed effect, and the configured sticker animation duration as the
	    	// speed.
	    	int effect = DrawableData.EFFECT_FIX;
	    	double angle = 0;
	    	double alpha = 1;
	    	long speed = Configure.ANIMATION_STICKER_DURATION;
	    	double pos_x = 0;
	    	double pos_y = 0;
	    	double scale_x = 1;
	    	double scale_y = 1;
	    	while (reader.hasNext()) {
	    	      String name = reader.nextName();
	    	      // Only the exact lowercase key name is recognised here.
	    	      if (name.equals("name")) {
	    	    	  namesticker = reader.nextString();
	    	      }
	    	      else if (name.equalsIgnoreCase("effect")) {
	    	    	  effect = reader.nextInt();
	    	      } else if (name.equalsIgnoreCase("speed")) {
	    	    	  speed = reader.nextLong();
	    	      } else if (name.equalsIgnoreCase("angle")) {
	    	    	  angle = reader.nextDouble();
	    	      } else if (name.equalsIgnoreCase("alpha")) {
	    	    	  alpha = reader.nextDouble();
	    	      } else if (name.equalsIgnoreCase("pos_x")) {
	    	    	  pos_x = reader.nextDouble();
	    	      } else if (name.equalsIgnoreCase("pos_y")) {
	    	    	  pos_y = reader.nextDouble();
	    	      } else if (name.equalsIgnoreCase("scale_x")) {
	    	    	  scale_x = reader.nextDouble();
	    	      } else if (name.equalsIgnoreCase("scale_y")) {
	    	    	  scale_y = reader.nextDouble();
	    	      }
	    	}
	    	if(namesticker != null){
	    		// Only names that resolve to a positive resource id become stickers; an entry
	    		// whose name matches no drawable is dropped without error.
	    		int drawable = BitmapUtils.getDrawableIDByName(mContext, namesticker);
	    		if(drawable > 0){
			    	DrawableData sticker = new DrawableData(drawable, namesticker);
			    	sticker.setSpeed(speed);
			    	sticker.setEffect(effect);
			    	sticker.init(
			    			(float)alpha,
			    			(float)angle,
			    			(float)scale_x,
			    			(float)scale_y,
			    			(float)pos_x,
			    			(float)pos_y);
			    LogUtils.d("Read Sticker Data pos_x = " + pos_x);

			    	stickers.add(sticker);
	    		}
	    	}
	    	reader.endObject();
	    }
	    data.setStickers(stickers);
	    reader.endArray();
	}
	/**
	 * Reads the letters array into SubTitleData entries; each entry uses the same transform keys
	 * as photos plus text styling and timing.
	 */
	private void readLetters(JsonReader reader, ImsiData data) throws IOException{
		reader.beginArray();
		ArrayList<SubTitleData> letters = new ArrayList<SubTitleData>();
	    while (reader.hasNext()) {
	    	reader.beginObject();
	    	String letter = null;
	    	String typefacename = null;
    		
	    	double angle = 0;
	    	double alpha = 1;
	    	int speed = Configure.DEFAULT_LETTER_ANIM_SPEED;
	    	double pos_x = 0;
	    	double pos_y = 0;
	    	double scale_x = 1;
	    	double scale_y = 1;
	    	
	    	// Defaults when a key is absent: slide-up effect, white text with a black outline of
	    	// width 1, size 50, align 1, start time 0 and end time -1.
	    	int effect = SubTitleData.EFFECT_SLIDEUP;
	    	int color = Color.WHITE;
	    	int pencolorout = Color.BLACK;
	    	int penwidthout = 1;
	    	int textsize = 50;
	    	int align = 1;
	    	
	    	long starttime = 0;
	    	long endtime = -1;
	    	while (reader.hasNext()) {
	    	      String name = reader.nextName();
	    	      if (name.equals("letter")) {
	    	    	  // peek handles a JSON null, which nextString would reject with an exception;
	    	    	  // a null letter leaves the entry to be skipped.
	    	    	  if(reader.peek() == JsonToken.NULL){
	    	    		  reader.nextNull();	    		  
	    	    	  }else{
	    	    		  letter = reader.nextString();
	    	    	  }
	    	      }
	    	      else if (name.equalsIgnoreCase("effect")) {
	    	    	  effect = reader.nextInt();
	    	      } else if (name.equalsIgnoreCase("speed")) {
	    	    	  speed = reader.nextInt();
	    	      } else if (name.equalsIgnoreCase("textsize")) {
	    	    	  textsize = reader.nextInt();
	    	      } else if (name.equalsIgnoreCase("backcolor")) {
	    	    	  // backcolor is read and discarded so that the reader moves past its value.
	    	    	  reader.nextInt();
	    	      } else if (name.equalsIgnoreCase("pencolor")) {
	    	    	  color = reader.nextInt();
	    	      } else if (name.equalsIgnoreCase("pencolorout")) {
	    	    	  pencolorout = reader.nextInt();
	    	      } else if (name.equalsIgnoreCase("penwidthout")) {
	    	    	  penwidthout = reader.nextInt();
	    	      } else if (name.equalsIgnoreCase("typefacename")) {
	      	    	  if(reader.peek() == JsonToken.NULL){
		    	    		  reader.nextNull();	    		  
		    	      }else{
	    	    		  typefacename = reader.nextString();
			    	  }
	    	      } else if (name.equalsIgnoreCase("align")) {
	      	    	  align = reader.nextInt();
		    	  }
	    	      else if (name.equalsIgnoreCase("starttime")) {
	      	    	  starttime = reader.nextLong();
		    	  } else if (name.equalsIgnoreCase("endtime")) {
	      	    	  endtime = reader.nextLong();
		    	  } else  if (name.equalsIgnoreCase("angle")) {
	    	    	  angle = reader.nextDouble();
	    	      } else if (name.equalsIgnoreCase("alpha")) {
	    	    	  alpha = reader.nextDouble();
	    	      } else if (name.equalsIgnoreCase("pos_x")) {
	    	    	  pos_x = reader.nextDouble();
	    	      } else if (name.equalsIgnoreCase("pos_y")) {
	    	    	  pos_y = reader.nextDouble();
	    	      } else if (name.equalsIgnoreCase("scale_x")) {
	    	    	  scale_x = reader.nextDouble();
	    	      } else if (name.equalsIgnoreCase("scale_y")) {
	    	    	  scale_y = reader.nextDouble();
	    	      }
	    	}
	    	// A missing, null or empty letter drops the entry, whose object is still closed below.
	    	if(letter != null && !letter.isEmpty()){
		    	SubTitleData subtitle = new SubTitleData(letter);
		    	subtitle.setEffect(effect);
		    	subtitle.setSpeed(speed);
		    	subtitle.setTextSize(textsize);
		    	subtitle.setColor(color);
		    	subtitle.setOutColor(pencolorout);
		    	subtitle.setOutWidth(penwidthout);
		    	subtitle.setTypeface(typefacename);
		    	subtitle.setAlign(align);
		    	subtitle.setStartTime(starttime);
		    	// An end time of -1 is stored unchanged; unlike the origin letter, read does not
		    	// fill it in afterwards.
		    	subtitle.setEndtime(endtime);
		    	subtitle.init(
		    			(float)alpha,
		    			(float)angle,
		    			(float)scale_x,
		    			(float)scale_y,
		    			(float)pos_x,
		    			(float)pos_y);
		    	letters.add(subtitle);
	    	}
	    	reader.endObject();
	    }
	    data.setSubtitles(letters);
	    reader.endArray();
	}
	/**
	 * Reads the single letter_origin object into a TextData and always calls setLetter, passing
	 * null when the letter is missing, null or empty. It accepts the same keys as a letters entry
	 * except effect, which is not handled here.
	 */
	private void readLetterOrigin(JsonReader reader, ImsiData data) throws IOException{
    	String letter = null;
    	String typefacename = null;
		
    	double angle = 0;
    	double alpha = 1;
    	int speed = Configure.DEFAULT_LETTER_ANIM_SPEED;
    	double pos_x = 0;
    	double pos_y = 0;
    	double scale_x = 1;
    	double scale_y = 1;
    	
    	int color = Color.WHITE;
    	int pencolorout = Color.BLACK;
    	int penwidthout = 1;
    	int textsize = 50;
    	int align = 1;
    	long starttime = 0;
    	long endtime = -1;
    	// Stays null unless a non-empty letter was read.
    	TextData textData = null;
    	reader.beginObject();
    	while (reader.hasNext()) {
    	      String name = reader.nextName();
    	      if (name.equals("letter")) {
    	    	  if(reader.peek() == JsonToken.NULL){
    	    		  reader.nextNull();	    		  
    	    	  }else{
    	    		  letter = reader.nextString();
    	    	  }
    	      }
    	      else if (name.equalsIgnoreCase("speed")) {
    	    	  speed = reader.nextInt();
    	      } else if (name.equalsIgnoreCase("textsize")) {
    	    	  textsize = reader.nextInt();
    	      } else if (name.equalsIgnoreCase("pencolor")) {
    	    	  color = reader.nextInt();
    	      } else if (name.equalsIgnoreCase("pencolorout")) {
    	    	  pencolorout = reader.nextInt();
    	      } else if (name.equalsIgnoreCase("penwidthout")) {
    	    	  penwidthout = reader.nextInt();
    	      } else if (name.equalsIgnoreCase("typefacename")) {
      	    	  if(reader.peek() == JsonToken.NULL){
	    	    		  reader.nextNull();	    		  
	    	      }else{
    	    		  typefacename = reader.nextString();
		    	  }
    	      } else if (name.equalsIgnoreCase("align")) {
      	    	  align = reader.nextInt();
	    	  }
    	      else if (name.equalsIgnoreCase("starttime")) {
      	    	  starttime = reader.nextLong();
	    	  } else if (name.equalsIgnoreCase("endtime")) {
      	    	  endtime = reader.nextLong();
	    	  } else  if (name.equalsIgnoreCase("angle")) {
    	    	  angle = reader.nextDouble();
    	      } else if (name.equalsIgnoreCase("alpha")) {
    	    	  alpha = reader.nextDouble();
    	      } else if (name.equalsIgnoreCase("pos_x")) {
    	    	  pos_x = reader.nextDouble();
    	      } else if (name.equalsIgnoreCase("pos_y")) {
    	    	  pos_y = reader.nextDouble();
    	      } else if (name.equalsIgnoreCase("scale_x")) {
    	    	  scale_x = reader.nextDouble();
    	      } else if (name.equalsIgnoreCase("scale_y")) {
    	    	  scale_y = reader.nextDouble();
    	      }
    	}
    	if(letter != null && !letter.isEmpty()){
	    	textData = new TextData(letter);
	    	textData.setSpeed(speed);
	    	textData.setTextSize(textsize);
	    	textData.setColor(color);
	    	textData.setOutColor(pencolorout);
	    	textData.setOutWidth(penwidthout);
	    	textData.setTypeface(typefacename);
	    	textData.setAlign(align);
	    	textData.setStartTime(starttime);
	    	textData.setEndtime(endtime);
	    	textData.init(
	    			(float)alpha,
	    			(float)angle,
	    			(float)scale_x,
	    			(float)scale_y,
	    			(float)pos_x,
	    			(float)pos_y);
    	}
    	reader.endObject();
    	// Called with null as well; an empty letter_origin object, which DataWriter writes when
    	// there is no letter, ends up here.
    	data.setLetter(textData);

	}
    
}
