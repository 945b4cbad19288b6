/*
 * Reads and edits Android's MediaStore through the context's ContentResolver. Image queries skip
 * GIFs and are used to list photo buckets, summarize one bucket, and map a file path to an image
 * ID; another method builds an image content URI from an ID. Video queries read a fixed bucket
 * display name into VideoInfoData records, and another method deletes one video by ID. Most
 * methods open a cursor, read it and close it through CursorClose before returning, but
 * GetPhotoIdsCursor hands its open cursor to the caller, who must close it. getVideoInfoData is
 * the shared row reader for all three video lookups.
 */
package com.fenbenix.wmsg.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.fenbenix.wmsg.data.PhotoBucketData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MediaStoreUtils {
	/**
	 * Returns each distinct, non-null bucket ID of the non-GIF images, ordered by each bucket's
	 * newest image: rows come sorted by DATE_MODIFIED descending and the HashSet keeps only the
	 * first sighting, so rows A, B, A, C give [A, B, C]. A null or empty cursor yields an empty
	 * list.
	 */
	public static ArrayList<String> GetPhotoBucketIDList(Context ctx) {

		ArrayList<String> photoBucketList = new ArrayList<String>();

		HashSet<String> seenBucketIds = new HashSet<String>();
		@SuppressWarnings("deprecation")
		Cursor c = ctx.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.ImageColumns.BUCKET_ID },
						"mime_type!=?",
						new String[] { "image/gif" },
						MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");

		if (c != null) {
			if (c.moveToFirst()) {

				int colnum = 0;
				colnum = c.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
				
				// A missing column leaves the list empty instead of failing.
				if(colnum >= 0){
					
					do{
						String val =c.getString(colnum);
						if(val != null && !seenBucketIds.contains(val)){
							photoBucketList.add(val);
							seenBucketIds.add(val);
						}
					}while(c.moveToNext());
				}
			}
		}
		
		CursorClose(c);
	   
		return photoBucketList;
	}

	/**
	 * Summarizes one bucket: count is its number of non-GIF images, while the ID and display name
	 * come from the first row, which the DATE_MODIFIED DESC order makes the most recently modified
	 * image. Returns null when the cursor is null or nothing matches; a missing column leaves the
	 * ID at -1 or the name null.
	 */
	public static PhotoBucketData GetPhotoBucketData(Context ctx, String bucketid) {
		
		PhotoBucketData photoBucketData = null;
		int count = 0;
		@SuppressWarnings("deprecation")
		Cursor c = ctx.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.ImageColumns._ID,
						MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME },
						"bucket_id=? AND mime_type!=?",
				new String[] { bucketid,
						"image/gif"},
				MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");
		
		if (c != null && c.moveToFirst()) {
		
			count = c.getCount();
			if(count > 0){
				
				int id = -1;

				int colnum = 0;

				colnum = c.getColumnIndex(MediaStore.Images.ImageColumns._ID);
				if(colnum >= 0){
					id = c.getInt(colnum);
				}
	
				String name = null;
	
				colnum = c.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
				if(colnum >= 0){
					name = c.getString(colnum);
				}
				photoBucketData = new PhotoBucketData(bucketid, name, count, id);
			}
		}

		CursorClose(c);
		
		return photoBucketData;
	}

	/**
	 * Returns an open cursor of _ID, DATA and MIME_TYPE for non-GIF images, newest DATE_TAKEN
	 * first, and the caller must close it. A null bucketid drops the bucket filter so every
	 * non-GIF image is listed; otherwise the arguments fill the two placeholders in order, bucket
	 * then MIME type.
	 */
	public static Cursor GetPhotoIdsCursor(Context ctx, String bucketid) {

		String selection = null;
		String[] selectionArgs = null;

		if (bucketid != null) {
			selectionArgs = new String[] { bucketid, "image/gif" };
			selection = "bucket_id=? and mime_type!=?";
		} else {
			selectionArgs = new String[] { "image/gif" };
			selection = "mime_type!=?";
		}
		
		// Sorts by capture time, unlike the other image queries here, which sort by modification
		// time.
		String sortOrder = MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC";
		
		return ctx.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE },
				selection, // 옵션 where절 - ex; "_id=?" 지정후 마지막 인수로 파라메터 전달
				selectionArgs, // 옵션 where절에서 조건이 2개 이상일 경우(?를 2개 이상 표기할 경우)
								// selection에서 ?부분을 채울 값들 기입
				sortOrder // 정렬 옵션 - ex; "COLUMN1 DESC, COLUMN2 ASC" 첫번째 컬럼 D 두번째는 A
		);
	}

	/**
	 * Looks up the image whose DATA column equals path exactly and returns the _ID of the first
	 * match. Returns -1 when no image matches or the _ID column is absent.
	 */
	public static int GetPhotoContentIDFromPath(Context ctx, String path) {
		int id = -1;
		@SuppressWarnings("deprecation")
		Cursor cursor = ctx.getContentResolver().
				query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA },
				MediaStore.Images.Media.DATA + "=?",	new String[] { path }, null);

		// When several rows share the path only the first is read, and with no sort order given
		// the provider decides which row comes first.
		boolean found = cursor.moveToFirst();

		int colnum = 0;

		colnum = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
		if(found && colnum >= 0){
			id = cursor.getInt(colnum);
		}
		
		CursorClose(cursor);
		
		return id;
	}

	
	/**
	 * Lists every video whose bucket display name equals the fixed value WHOO, newest
	 * DATE_MODIFIED first; an empty result is logged and gives an empty list.
	 */
	public static List<VideoInfoData> GetVideoInfoDatas(Context ctx) {
		@SuppressWarnings("deprecation")
		Cursor c = ctx.getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { 
						MediaStore.Video.Media._ID,
						MediaStore.Video.Media.DATA,
						MediaStore.Video.Media.DURATION,
						MediaStore.Video.Media.SIZE,
						MediaStore.Video.Media.DISPLAY_NAME,
						MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
						MediaStore.Video.Media.DATE_MODIFIED },
						MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME + "=?",
				new String[] { "WHOO" },
						MediaStore.Video.Media.DATE_MODIFIED + " DESC"
		);

		List<VideoInfoData> info_list = new ArrayList<VideoInfoData>();
		if(c.getCount() > 0){
		
			// A fresh cursor sits before the first row, so moveToNext starts at row one and stops
			// after the last.
			while (c.moveToNext()) {
				info_list.add(getVideoInfoData(c));
			}
		}else{
			LogUtils.d(" GetVideoInfoDatas getCount = 0 / ");
		}
		
		CursorClose(c);
		
		return info_list;
	}

	/**
	 * Runs the same query as GetVideoInfoDatas but logs each row's fields through LogUtils.d
	 * instead of collecting them.
	 */
	public static void GetVideoInfoTest(Context ctx) {
		
		@SuppressWarnings("deprecation")
		Cursor c = ctx.getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { 
						MediaStore.Video.Media._ID,
						MediaStore.Video.Media.DATA,
						MediaStore.Video.Media.DURATION,
						MediaStore.Video.Media.SIZE,
						MediaStore.Video.Media.DISPLAY_NAME,
						MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
						MediaStore.Video.Media.DATE_MODIFIED },
						MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME + "=?",
				new String[] { "WHOO" },
						MediaStore.Video.Media.DATE_MODIFIED + " DESC"
		);
		
		if(c.getCount() > 0){
			
			while (c.moveToNext()) {
				
				VideoInfoData info = getVideoInfoData(c);
				LogUtils.d("_id = " + info._id);
				LogUtils.d("_bucketname = " + info._bucketname);
				LogUtils.d("_displayname = " + info._displayname);
				LogUtils.d("_path = " + info._path);
				LogUtils.d("_size = " + info._size);
				LogUtils.d("_duration = " + info._duration);
			}
		}else{
			LogUtils.d(" GetVideoInfoTest getCount = 0 / ");
		}
		
		CursorClose(c);
	}

	/**
	 * Finds the video whose DATA equals path, and with several matches the DESC sort picks the
	 * most recently modified one. It never returns null: with no match the fresh VideoInfoData
	 * keeps its defaults (_id -1, _path null).
	 */
	public static VideoInfoData GetVideoInfoData(Context ctx, String path) {
		@SuppressWarnings("deprecation")
		Cursor c = ctx.getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { 
						MediaStore.Video.Media._ID,
						MediaStore.Video.Media.DATA,
						MediaStore.Video.Media.DURATION,
						MediaStore.Video.Media.SIZE,
						MediaStore.Video.Media.DISPLAY_NAME,
						MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
						MediaStore.Video.Media.DATE_MODIFIED },
				MediaStore.Video.Media.DATA + "=?", new String[] { path },
						MediaStore.Video.Media.DATE_MODIFIED + " DESC"
		);

		VideoInfoData info = new VideoInfoData();
					
		if(c.getCount() > 0 ){
			// The cursor starts before the first row, so this move must come before
			// getVideoInfoData reads it.
			c.moveToFirst();
			
			info = getVideoInfoData(c);
		}else{
			LogUtils.d(" GetVideoInfoData getCount = 0 / " + path);
		}
		
		CursorClose(c);

		return info;
	}

	/**
	 * Copies the cursor's current row into a new VideoInfoData, finding each column by name so any
	 * projection works; a column getColumnIndex cannot find leaves its field at the default.
	 */
	private static VideoInfoData getVideoInfoData(Cursor c){
		VideoInfoData info = new VideoInfoData();

		int colnum_id = 0;
		int colnum_duration = 0;
		int colnum_size = 0;
		int colnum_displayname = 0;
		int colnum_bucketname = 0;
		int colnum_path = 0;

		colnum_id = c.getColumnIndex(MediaStore.Video.Media._ID);
		colnum_duration = c.getColumnIndex(MediaStore.Video.Media.DURATION);
		colnum_size = c.getColumnIndex(MediaStore.Video.Media.SIZE);
		colnum_displayname = c.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
		colnum_bucketname = c.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
		colnum_path = c.getColumnIndex(MediaStore.Video.Media.DATA);
		
		if(colnum_id >= 0){
			info._id = c.getLong(colnum_id);
		}
		
		if(colnum_duration > 0){
			info._duration = c.getInt(colnum_duration);
		}
		
		if(colnum_size > 0){
			info._size = c.getInt(colnum_size);
		}
		
		if(colnum_displayname > 0){
			info._displayname = c.getString(colnum_displayname);
		}
		
		if(colnum_bucketname > 0){
			info._bucketname = c.getString(colnum_bucketname);
		}
			
		if(colnum_path > 0){
			info._path = c.getString(colnum_path);
		}
		
		return info;
	}

	/**
	 * Appends the ID as a path segment: ID 42 gives the external images URI followed by /42.
	 */
	public static Uri GetPhotoContentURI(int id){
		return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
	}

	/**
	 * The ID in the URI selects the single row, so no selection is passed; the count of deleted
	 * rows is discarded.
	 */
	public static void RemoveVideo(Context ctx, long id){
		
		ctx.getContentResolver().delete(
			ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
			id), null, null);
	}

	
	/**
	 * Accepts null or already closed cursors, so callers can call it on every path after a query.
	 */
	public static void CursorClose(Cursor cursor) {

		if (cursor != null) {
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
	}
	
	/**
	 * Holder for one video row; -1 and null mark fields never read, because no row matched or the
	 * column was absent.
	 */
	public static class VideoInfoData{
		public long _id = -1;
		public int _duration = -1;
		public int _size = -1;
		public String _path = null;
		public String _displayname = null;
		public String _bucketname = null;
	}
}
