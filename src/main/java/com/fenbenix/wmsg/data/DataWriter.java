/*
 * Saves an ImsiData as a JSON project file, using the key names DataReader reads back. write opens
 * the file and emits the plain settings, then bgm, photos, stickers, letter_origin and letters.
 * Repeated groups go to overloaded helpers: one for music, one for text styling and timing, and
 * one for the shared transform values. Stickers and letters are left out when their lists are
 * empty, while photos and letter_origin are always written.
 */
package com.fenbenix.wmsg.data;

import android.content.Context;
import android.util.JsonWriter;

import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.gles.data.GlImageData;
import com.fenbenix.wmsg.music.MusicItem;
import com.fenbenix.wmsg.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class DataWriter {
	/**
	 * The project data to save, fixed at construction and read on each write call.
	 */
	private ImsiData mData;
	public DataWriter(ImsiData data){
		this.mData = data;
	}
	/**
	 * Writes baseName.dat in the project directory, overwriting any existing file, and stores
	 * baseName.mp4 in the video directory under the file key.
	 */
	public void write(Context context, String baseName) throws Exception {
		File videofile = new File(Configure.GetVideoDir(), baseName + ".mp4");
		
		File file = new File(Configure.GetProjectDir(context), baseName + ".dat");
		
	    FileOutputStream fout = new FileOutputStream(file);
	    // UTF-8, the charset DataReader decodes.
		try {
		    JsonWriter writer = new JsonWriter(new OutputStreamWriter(fout, "UTF-8"));
		    writer.beginObject();
	    
		    writer.name("file").value(videofile.getPath());
		    writer.name("bgm_mute").value(mData.getMute());
		    writer.name("filter").value(mData.getFilter());
		    // No interval key is written; the reader falls back to an interval only when this
		    // duration is not positive.
		    writer.name("duration").value(mData.getDuration());
		    writer.name("bordersize").value(mData.getFrameBorderSize());
		    writer.name("cornersize").value(mData.getFrameCornerSize());
		    writer.name("background_color").value(mData.getBackgroundColor());
		    writer.name("transition").value(mData.getTransition());
		    writer.name("scaletype").value(mData.getScaleType());
	    
		    write(writer, mData.getBGM());
	    
	    
		    ArrayList<PhotoData> photos = mData.getPhotos();
		    writer.name("photos");
		    writer.beginArray();
	    
		    for (PhotoData pd : photos) {
		      writer.beginObject();
		      writer.name("path").value(pd.getPath());
		      write(writer, pd);
		      writer.endObject();
		    }
		    writer.endArray();
	    
		    ArrayList<DrawableData> stickers = mData.getStickers();
		    if(!stickers.isEmpty()){
		    	LogUtils.d("write sticker");
		    	writer.name("stickers");
		    	writer.beginArray();
		    	int i = 0;
		    	for (DrawableData sd : stickers) {
		    		writer.beginObject();
		    		writer.name("name").value(sd.getDrawableName());
		    		writer.name("effect").value(sd.getEffect());
		    		writer.name("speed").value(sd.getSpeed());
		    		write(writer, sd);
		    		writer.endObject();
		    		i++;
		    	}
		    	LogUtils.d("write project add Sticker = " + i);
		    	writer.endArray();
		    }
		    // letter_origin is always written; with no letter the helper writes nothing, leaving
		    // an empty object that the reader turns into no letter.
		    writer.name("letter_origin");
		    writer.beginObject();
		    write(writer, mData.getLetter());
		    writer.endObject();
		    ArrayList<SubTitleData> subtitle = mData.getSubtitles();
	  
		    if(!subtitle.isEmpty()){
		    	writer.name("letters");
		    	writer.beginArray();
		    	for (SubTitleData tpd : subtitle) {
		    		writer.beginObject();
		    		// effect is written here because the text helper does not write it.
		    		writer.name("effect").value(tpd.getEffect());
		    		write(writer, tpd);
		    		writer.endObject();
		    	}
		    	writer.endArray();
		    }
	    
		    writer.endObject();
		    writer.close();
		} finally {
			// Also when a write fails.
			fout.close();
		}
	}
	private void write(JsonWriter writer, MusicData bgm) throws IOException{
		if(bgm != null){
			MusicItem bgmelement = bgm.getItem();
			if(bgmelement != null){
				writer.name("bgm");
			    writer.beginObject();
			    writer.name("starttime").value(bgm.getStartTime());
			    writer.name("endtime").value(bgm.getEndTime());
			    // String fields are written only when non-null, because the reader reads these
			    // keys with nextString, which does not accept a JSON null.
			    if(bgmelement.getThumnail() != null)
			    	writer.name("thumnail").value(bgmelement.getThumnail().toString());
			    if(bgmelement.getArtist() != null)
			    	writer.name("artist").value(bgmelement.getArtist());
			    if(bgmelement.getTitle() != null)
			    	writer.name("title").value(bgmelement.getTitle());
			    if(bgmelement.getFilePath() != null)
			    	writer.name("filepath").value(bgmelement.getFilePath());
			    if(bgmelement.getDuration() != null)
			    	writer.name("duration").value(bgmelement.getDuration());
			    if(bgmelement.getTrackUrl() != null)
			    	writer.name("track_url").value(bgmelement.getTrackUrl());
			    if(bgmelement.getLicenseUrl() != null)
			    	writer.name("license_url").value(bgmelement.getLicenseUrl());
			    if(bgmelement.getArtistUrl() != null)
			    	writer.name("artist_url").value(bgmelement.getArtistUrl());
			    writer.name("duration_ms").value(bgmelement.getDurationMS());
			    
			    writer.endObject();
			}
		}
	}
	private void write(JsonWriter writer, TextData tpd) throws IOException{
		if(tpd != null){
			writer.name("letter").value(tpd.getText());
		    writer.name("speed").value(tpd.getSpeed());
		    writer.name("textsize").value(tpd.getTextSize());
		    writer.name("pencolor").value(tpd.getColor());
		    writer.name("pencolorout").value(tpd.getOutColor());
		    writer.name("penwidthout").value(tpd.getOutWidth());
		    
		    
		    if(tpd.getTypeFaceName() != null)
		    	writer.name("typefacename").value(tpd.getTypeFaceName());
		    
		    writer.name("align").value(tpd.getAlign());
		    writer.name("starttime").value(tpd.getStartTime());
		    writer.name("endtime").value(tpd.getEndTime());
		    // The cast selects the transform overload; without it the call would resolve to this
		    // same method and recurse.
		    write(writer, (GlImageData)tpd);
		}
	}
	private void write(JsonWriter writer, GlImageData data) throws IOException{
		// Rotation is stored under angle, the key the reader passes to init as its angle argument.
		writer.name("angle").value(data.getRoation());
		writer.name("alpha").value(data.getAlpha());
		writer.name("pos_x").value(data.getPosX());
		writer.name("pos_y").value(data.getPosY());
		writer.name("scale_x").value(data.getScaleX());
		writer.name("scale_y").value(data.getScaleY());
	}
}
