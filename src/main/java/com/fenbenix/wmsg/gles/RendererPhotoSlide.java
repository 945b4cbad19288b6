/*
 * Renders a photo slideshow with OpenGL ES 2.0 and handles touch editing of its layers. Each
 * onDraw copies settings from the ImsiData given to setProject and rebuilds the photo, sticker,
 * subtitle and letter objects when the project reports an update. It then marks the frame in the
 * stencil buffer, draws the current photo (or two photos in a transition) clipped to that mask,
 * and draws the letter, subtitles, stickers and selection box on top. Time comes only from
 * setProgress and the selection only from setSelectData. Touch methods post requests through the
 * RendererPhotoSlideHandler, or change the selected data's position, scale and rotation in place.
 */
package com.fenbenix.wmsg.gles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.opengl.GLES20;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.data.DrawableData;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.PhotoData;
import com.fenbenix.wmsg.data.SubTitleData;
import com.fenbenix.wmsg.data.TextData;
import com.fenbenix.wmsg.gles.data.GlImageData;
import com.fenbenix.wmsg.provider.TextBitmapProvider;
import com.fenbenix.wmsg.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RendererPhotoSlide extends RendererBase {
	/**
	 * Source of photos, stickers, subtitles, letter and display settings; with none set before the
	 * first load, onDraw draws nothing and getInterval falls back to 1000 ms.
	 */
	private ImsiData mProject;
	/**
	 * Data chosen from outside through setSelectData; each frame initSelectObject resolves it by
	 * reference to the drawn object held in mSelectObject.
	 */
	private GlImageData mSelectData;
	private ObjectTexture mSelectObject;
	private ArrayList<PhotoData> mPhotos;
	private ArrayList<ObjectTexture> mStickers;
	private ArrayList<ObjectText> mSubtitles;
	private ObjectText mLetter;
	/**
	 * One ObjectTexture reused for every photo: getObjectTexture swaps its data and reloads it, so
	 * a photo's scale, alpha and position must be set right before it is drawn.
	 */
	private ObjectTexture mPhoto;
	private ObjectLine mLine;
	/**
	 * Full-world square shared by the frame stencil and the per-photo stencil passes;
	 * getObjectSqure resets its size and position on every call.
	 */
	private ObjectSquare mSquare;
	/**
	 * Outline shared by the sticker and subtitle selection boxes: ten floats, five points, the
	 * last repeating the first to close the loop.
	 */
	private ObjectLine mLineSquare;
	private ObjectSquare mLetterBackground;
	/**
	 * Close and resize button textures, built once and kept across GL contexts; their images are
	 * written to the texture map on every reload.
	 */
	private ObjectTexture mStickerCloseBtn;
	private ObjectTexture mStickerResizeBtn;
	private ObjectCircle mCircle;
	/**
	 * Last touch-down point, -1 when no touch is in progress.
	 */
	private float mDownX;
	private float mDownY;
	/**
	 * Playback position in ms as set by setProgress; getProgress reads negative values as 0.
	 */
	private long mTime;
	/**
	 * Transition id from the project; drawPhoto maps 2 to 13 to effects, and 1 or less draws no
	 * transition.
	 */
	private int mTransitionMode = 0;
	/**
	 * Refreshed from the project every frame through getBackgroundColor before it is used for
	 * clearing.
	 */
	private float[] mBackColor = {1,1,1,1};
	private TextBitmapProvider mTextBitmapProvider;
	/**
	 * Set by onDown and cleared by onUP; onMove resizes the selected sticker while this is set.
	 */
	private boolean mStickerResizeBtnDown;
	/**
	 * False after each GL context creation until loadDataImplement finishes, which forces a full
	 * load on the next frame.
	 */
	private boolean mLoadedProject;
	/**
	 * Play mode enables photo transitions and text animations; edit mode draws text static and
	 * shows edit boxes.
	 */
	private boolean mPlayMode;
	private RendererPhotoSlideHandler mCallback;

	/**
	 * Scratch rectangle shared by drawEditSubtitleBox and drawEditLetterBox; each overwrites it
	 * before use.
	 */
	private RectF mTempRectf;
	/**
	 * Raw project values; drawFrame scales the border through getBorderSize and treats the corner
	 * as a percentage of (320 minus the scaled border).
	 */
	private int mFrameBorderSize = 0;
	private int mFrameCornerSize = 0;
	/**
	 * Set by onDown when a press lands on a sticker; only while it is set does onMove drag the
	 * selected sticker.
	 */
	private boolean mStickerDown;
	
	/**
	 * The text bitmap provider is made only here; onCreateGL does not recreate it after onRelease.
	 */
	public RendererPhotoSlide(Context context){
		super(context);
		mTextBitmapProvider = new TextBitmapProvider(context);
	}
	
	/**
	 * Runs for each new GL context. It resets selection, touch state and the load flag and drops
	 * the sticker, subtitle and letter objects, so the next onDraw reloads everything. Button
	 * textures are built once and mPhotos is left as it is.
	 */
	@Override
	protected void onCreateGL() {
		mSelectObject = null;
		mTime = 0;
		mDownX = -1;
		mDownY = -1;
		
		mStickerResizeBtnDown = false;
		mStickerDown = false;
		mLoadedProject = false;
		mPlayMode = false;
		mTempRectf = new RectF();
		if(mStickerCloseBtn == null){
			DrawableData data = new DrawableData(
					R.drawable.sticker_close, 
					mContext.getResources().getResourceEntryName(R.drawable.sticker_close));
			mStickerCloseBtn = new ObjectTexture(data);
		}
		if(mStickerResizeBtn == null){
			DrawableData data = new DrawableData(
					R.drawable.sticker_resize,
					mContext.getResources().getResourceEntryName(R.drawable.sticker_resize));
			mStickerResizeBtn = new  ObjectTexture(data);
		}
		mStickers = null;
		mSubtitles = null;
		mLetter = null;
	}

	@Override
	protected void onRelease() {
		if(mTextBitmapProvider != null){
			mTextBitmapProvider.release();
			mTextBitmapProvider = null;
		}
	}
	
	/**
	 * Order matters: the stencil is cleared to 0, drawFrame marks the frame area with 1, and
	 * photos draw only where the stencil allows. The stencil test is switched off before the
	 * overlays, so the letter, subtitles, stickers and selection box are not clipped by the frame.
	 * Returns before any clear when no photos are loaded.
	 */
	@Override
	protected void onDraw() {	
		loadData();
		if(mPhotos == null || mPhotos.isEmpty()){
			LogUtils.d("Photos is Null");
			return;
		}
		
		// Runs after loadData, so the selection is matched against freshly rebuilt objects.
		initSelectObject();
		
		//draw frame
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		// mBackColor is read as (alpha, red, green, blue): elements 1 to 3 feed red, green and
		// blue, and element 0 feeds alpha.
		GLES20.glClearColor(mBackColor[1], mBackColor[2], mBackColor[3], mBackColor[0]);
		// Clearing the stencil to 0 leaves everything outside the frame at 0, where the photo
		// passes' GL_EQUAL tests fail, so the clear color shows there.
		GLES20.glClearStencil(0);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);	
		//start stencil Buffer
		GLES20.glColorMask(true, true, true, true);
		GLES20.glEnable(GLES20.GL_STENCIL_TEST);
		drawFrame(mFrameBorderSize, mFrameCornerSize);
		
		//draw photo
		drawPhoto();
		
		//end stencil Buffer
		GLES20.glDisable(GLES20.GL_STENCIL_TEST);
		
		drawLetter();
		drawSubtitle();
		drawStickers();
		drawSelectBox();
	}

	/**
	 * Background, frame, transition and filter are copied every frame. The full rebuild runs only
	 * when the project reports updated data or nothing has been loaded since the GL context was
	 * created.
	 */
	private void loadData(){
		if(mProject != null){
			mBackColor = mProject.getBackgroundColor(mBackColor);
			mFrameBorderSize = mProject.getFrameBorderSize();
			mFrameCornerSize = mProject.getFrameCornerSize();
			mTransitionMode = mProject.getTransition();
			setEffect(mProject.getFilter());
			
			if(mProject.isUpdateData() || !mLoadedProject){
				LogUtils.v("LoadData!!");
				loadDataImplement(mProject);
			}
		}
	}

	/**
	 * Does nothing until setCallback has supplied a handler.
	 */
	private void callback(int what, int arg){
		if(mCallback != null){
			mCallback.obtainMessage(what, arg).sendToTarget();
		}
	}
	
	/**
	 * Rebuilds all drawable objects from the project while the TextureFileMap is open for writing.
	 * Each write returns an ImageInfo carrying the image size, or null. Steps run in a fixed
	 * order: button images, photos with progress callbacks, stickers, subtitles, then the letter.
	 * The map is closed at the end.
	 */
	private void loadDataImplement(ImsiData data){
		LogUtils.v("ObjectTexture Data Load Start !!");
		TextureFileMap fileMap = TextureFileMap.getInstance();
		fileMap.open(mContext, TextureFileMap.MODE_WRITE);
		fileMap.write(mContext, (DrawableData)mStickerCloseBtn.getData());
		fileMap.write(mContext, (DrawableData)mStickerResizeBtn.getData());
		
		//create photo object
		if(mPhotos == null){
			mPhotos = new ArrayList<PhotoData>();
		}else{
			mPhotos.clear();
		}
		mPhotos.addAll(data.getPhotos());
		// Load progress is reported through callbacks: MSG_DATA_LOAD_PRE with the photo count,
		// MSG_DATA_LOADING with each photo's running count, and MSG_DATA_LOADED once photos are done.
		callback(RendererPhotoSlideHandler.MSG_DATA_LOAD_PRE, mPhotos.size());
		
		int count = 0;
		for(PhotoData photo : mPhotos){
			
			TextureFileMap.ImageInfo imageInfo = fileMap.write(mContext, photo);
			// A photo without an image is logged but kept in mPhotos, so slot indices keep
			// matching the project's photo order. Its scale is computed from the image size only
			// when it is not ready yet or the project's scale changed.
			if(imageInfo == null){
				LogUtils.e("Photo image null // " + photo.getKey());
			}else if(!photo.isReady() || data.isScaleUpdated() ){
				photo.setScaleType(mGLConfig, imageInfo.getWidth(), imageInfo.getHeight(),
						data.getScaleType(), 1);
			}
			LogUtils.v("photo add!!!");
			callback(RendererPhotoSlideHandler.MSG_DATA_LOADING, ++count);
		}
		
		callback(RendererPhotoSlideHandler.MSG_DATA_LOADED, 0);
		//create sticker object
		if(mStickers == null){
			mStickers = new ArrayList<ObjectTexture>();
		}else{
			mStickers.clear();
		}
		ArrayList<DrawableData> stickers = new ArrayList<DrawableData>();
		stickers.addAll(data.getStickers());
		for(DrawableData drawable : stickers){
			TextureFileMap.ImageInfo imageInfo = fileMap.write(mContext, drawable);
			// Stickers without an image are skipped, so mStickers can be shorter than the
			// project's sticker list.
			if(imageInfo == null){
				LogUtils.e("Sticker image null // " + drawable.getKey());
				continue;
			}
			// Stickers get a custom scale type capped at Configure.STICKER_MAX_SIZE, and only
			// while not ready.
			if(!drawable.isReady()){
				drawable.setScaleType(mGLConfig, imageInfo.getWidth(), imageInfo.getHeight(), 
						GlImageData.SCALETYPE_CUSTOM, Configure.STICKER_MAX_SIZE);
			}
			mStickers.add(new ObjectTexture(drawable));
			LogUtils.v("sticker add!!!");
		}
		
		//create subtitle object
		if(mSubtitles == null){
			mSubtitles = new ArrayList<ObjectText>();
		}else{
			// Old subtitle objects hold line textures from setTextures, so each is released before
			// the list is cleared.
			for(ObjectText subtitle : mSubtitles){
				subtitle.release();
			}
			mSubtitles.clear();
		}
		ArrayList<SubTitleData> subtitles = new ArrayList<SubTitleData>();
		subtitles.addAll(data.getSubtitles());
		for(SubTitleData subtitle : subtitles){
			// Refreshed before wrapping in a new ObjectText; drawSubtitle and drawLetter rebuild
			// line textures only when isKeyUpdate reports a change.
			subtitle.keyRefresh();
			mSubtitles.add(new ObjectText(subtitle));
		}
		
		if(mLetter != null){
			mLetter.release();
			mLetter = null;
		}
		TextData letter = data.getLetter();
		if(letter != null){
			letter.keyRefresh();
			mLetter = new ObjectText(letter);
		}
		
		data.updated();
		mLoadedProject = true;
		fileMap.close();
		LogUtils.v("ObjectTexture Data Load END !!");
	}
	
	/**
	 * Resolves mSelectData to the object that draws it by reference (==), so a different but equal
	 * data object never matches.
	 */
	private ObjectTexture initSelectObject() {
		if (mSelectData != null) {
			if(mSelectData instanceof DrawableData){
				//Sticker mode
				if(mStickers != null && mStickers.size() > 0){
					for(ObjectTexture sticker : mStickers){
						if(mSelectData == sticker.getData()){
							mSelectObject = sticker;
							break;
						}
					}
				}
				// When no object is held after the search, the unmatched selection request is
				// dropped.
				if(mSelectObject == null){
					mSelectData = null;
				}
			}else if(mSelectData instanceof TextData){
				//text mode
				if(mLetter != null){
					// The letter is checked before the subtitles and returns at once on a match.
					TextData letterData = (TextData)mLetter.getData();
					if(letterData != null && mSelectData == letterData){
						mSelectObject = mLetter;
						return mSelectObject;
					}
				}
				if(mSubtitles != null && mSubtitles.size() > 0){
					for(ObjectText subTitle : mSubtitles){
						if(mSelectData == subTitle.getData()){
							mSelectObject = subTitle;
							break;
						}
					}
				}
				if(mSelectObject == null){
					mSelectData = null;
				}
			}else if(mSelectData instanceof PhotoData){
				// A photo selection is valid only for the photo showing at the current progress.
				// If playback has moved on, MSG_TAB_OBJECT asks the handler to select the current
				// photo and mSelectObject is left unchanged. On a match the selection is the
				// shared mPhoto texture.
				int index = getPhotoIndex(getProgress());
				GlImageData photo = mPhotos.get(index);
				if(photo != mSelectData){
					callback(RendererPhotoSlideHandler.MSG_TAB_OBJECT, photo);
				}else{
					mSelectObject = getObjectTexture(photo);
				}
			}
		} else {
			mSelectObject = null;
		}
		return mSelectObject;
	}

	/**
	 * Chooses the photos for the current time and their offsets, scales and alphas, then draws A
	 * and after it B. Color writes stay masked here: the inner drawPhoto enables them only for the
	 * photo itself, and the mask is reopened at the end.
	 */
	private void drawPhoto() {
		GLES20.glColorMask(false, false, false, false);
		ArrayList<PhotoData> photos = mPhotos;
		long time = getProgress();
		int interval = getInterval();
		int transition = mTransitionMode;
		
		int index = getPhotoIndex(time);
		
		// slotTime is the time in ms inside the current photo's slot. The transition length is a
		// quarter of the interval, capped at 500 ms. Example: interval 3000 gives dulation 500, so
		// the transition runs from 2500 ms in this slot to 500 ms into the next one.
		float slotTime = time % (float)interval;
		float dulation = interval / 4.0f;
		if(dulation > 500.0f){
			dulation = 500.0f;
		}
		
		// No outgoing transition runs on the last photo and no incoming one on the first.
		boolean next = index < photos.size() - 1;
		boolean before = index > 0;
		// even is true for even indices. Case 13 uses it to alternate between zooming in (1 to 1.2)
		// and zooming out (1.2 to 1) on consecutive photos. Pinning the other photo at 1.2 keeps
		// its scale continuous across the boundary.
		boolean even = index % 2 == 0;
		GlImageData photoA = null;
		GlImageData photoB = null;
		
		float photoAMoveX = 0.f, photoAMoveY = 0.f 
			, photoBMoveX = 0.f, photoBMoveY = 0.f
			, photoAAlpha = 1.f, photoBAlpha = 1.f
			, photoAScale = 1.f, photoBScale = 1.f;
		float effectRatio = 0.f;
		
		// Outside play mode, or with transition 0 or 1, only the current photo is drawn,
		// unchanged.
		if(!mPlayMode || transition <= 1){
			//no effect
		}else if(next && slotTime > (interval-dulation)){
			// transition from the current photo to the next one
			float t = (dulation - (interval - slotTime)) / dulation;
			photoA = photos.get(index);
			photoB = photos.get(index + 1);
			if(t > 1){
				t = 1;
			}
			switch(transition){
			// Cases 2 to 5 push both photos: A moves by worldCenterX or worldCenterY times t, and
			// B follows one world width or height behind, each case in a different direction.
			case 2:
				photoAMoveX = mGLConfig.getWorldCenterX() * t;
				photoBMoveX = photoAMoveX - mGLConfig.getWorldWidth();
				break;
			case 3:
				photoAMoveX = -(mGLConfig.getWorldCenterX() * t);
				photoBMoveX = -(mGLConfig.getWorldCenterX() * t - mGLConfig.getWorldWidth());
				break;
			case 4:
				photoAMoveY = mGLConfig.getWorldCenterY() * t;
				photoBMoveY = photoAMoveY - mGLConfig.getWorldHeight();
				break;
			case 5:
				photoAMoveY = -(mGLConfig.getWorldCenterY() * t);
				photoBMoveY = -(mGLConfig.getWorldCenterY() * t - mGLConfig.getWorldHeight());
				break;
			// Cases 6 to 9 keep A still and slide B in over it from one side.
			case 6:
				photoBMoveX = mGLConfig.getWorldCenterX() * t - mGLConfig.getWorldWidth();
				break;
			case 7:
				photoBMoveX = -(mGLConfig.getWorldCenterX() * t - mGLConfig.getWorldWidth());
				break;
			case 8:
				photoBMoveY = mGLConfig.getWorldCenterY() * t - mGLConfig.getWorldHeight();
				break;
			case 9:
				photoBMoveY = -(mGLConfig.getWorldCenterY() * t - mGLConfig.getWorldHeight());
				break;
			// Case 10 shrinks and fades A while B grows and fades in, both reaching 0.5 at the
			// slot boundary; t = 0.5 gives B scale and alpha 0.25 and A 0.75.
			case 10:
				photoBScale = t/2;
				photoAScale = 1 - photoBScale;
				photoBAlpha = photoBScale;
				photoAAlpha = photoAScale;
				break;
			// Case 11 slides B in as in case 6 while A shrinks toward half size.
			case 11:
				photoBMoveX = mGLConfig.getWorldCenterX() * t - mGLConfig.getWorldWidth();
				photoAScale = 1 - t/2;
				break;
			// Case 12 cross-fades, both alphas reaching 0.5 at the boundary.
			case 12:
				photoBAlpha = t/2;
				photoAAlpha = 1 - photoBAlpha;
				break;
			// effectRatio is the elapsed fraction of the slot: an even photo at slotTime 2750 of
			// 3000 is at scale about 1.18.
			case 13:
				effectRatio = (slotTime / interval);
				if(even){
					photoAScale = effectRatio * 0.2f + 1f;
					photoBScale = 1.2f;
				}else{
					photoAScale = 1.2f - effectRatio * 0.2f;
				}
				photoBAlpha = t/2;
				photoAAlpha = 1 - photoBAlpha;
				break;
			}
		}else if(before && slotTime < dulation){
			// transition from the previous photo to the current one
			float t = slotTime / dulation;
			photoA = photos.get(index - 1);
			photoB = photos.get(index);
			if(t > 1){
				t = 1;
			}
			
			switch(transition){
			// Cases 2 to 5 start B offset by worldCenterX or worldCenterY and bring it to 0, while
			// A moves on from one centre offset to two.
			case 2:
				photoBMoveX = mGLConfig.getWorldCenterX() * t - mGLConfig.getWorldCenterX();
				photoAMoveX = mGLConfig.getWorldCenterX() + mGLConfig.getWorldCenterX() * t;
				break;
			case 3:
				photoBMoveX = -(mGLConfig.getWorldCenterX() * t - mGLConfig.getWorldCenterX());
				photoAMoveX = -(mGLConfig.getWorldCenterX() + mGLConfig.getWorldCenterX() * t);
				break;
			case 4:
				photoBMoveY = mGLConfig.getWorldCenterY() * t - mGLConfig.getWorldCenterY();
				photoAMoveY = mGLConfig.getWorldCenterY() + mGLConfig.getWorldCenterY() * t;
				break;
			case 5:
				photoBMoveY = -(mGLConfig.getWorldCenterY() * t - mGLConfig.getWorldCenterY());
				photoAMoveY = -(mGLConfig.getWorldCenterY() + mGLConfig.getWorldCenterY() * t);
				break;
			case 6:
				photoBMoveX = mGLConfig.getWorldCenterX() * t - mGLConfig.getWorldCenterX();
				break;
			case 7:
				photoBMoveX = -(mGLConfig.getWorldCenterX() * t - mGLConfig.getWorldCenterX());
				break;
			case 8:
				photoBMoveY = mGLConfig.getWorldCenterY() * t - mGLConfig.getWorldCenterY();
				break;
			case 9:
				photoBMoveY = -(mGLConfig.getWorldCenterY() * t - mGLConfig.getWorldCenterY());
				break;
			// Case 10 grows B from 0.5 to full scale and opacity while A shrinks and fades from
			// 0.5 to 0.
			case 10:
				photoBScale = t/2 + 0.5f;
				photoAAlpha = 0.5f - t/2;
				photoAScale = photoAAlpha;
				photoBAlpha = photoBScale;
				break;
			case 11:
				photoBMoveX = mGLConfig.getWorldCenterX() * t - mGLConfig.getWorldCenterX();
				photoAScale = 0.5f - t/2;
				break;
			case 12:
				photoAAlpha = 0.5f - t/2;
				photoBAlpha = t/2 + 0.5f;
				break;
			// Case 13 zooms the current photo B over the whole slot; an odd B zooms out from 1.2
			// while the even previous photo A is held at 1.2.
			case 13:
				effectRatio = (slotTime / interval);
				if(even){
					photoBScale = effectRatio * 0.2f + 1f;
				}else{
					photoBScale = 1.2f - effectRatio * 0.2f;
					photoAScale = 1.2f;
				}
				photoAAlpha = 0.5f - t/2;
				photoBAlpha = t/2 + 0.5f;
				break;
			}
		}else{
			//no effect
			photoA = photos.get(index);
			if(transition == 13){
				effectRatio = (slotTime / interval);
				
				if(even){
					photoAScale = effectRatio * 0.2f + 1f;
				}else{
					photoAScale = 1.2f - effectRatio * 0.2f;
				}
			}
		}
	
		// Both can be null only after the no-effect branch, which sets neither.
		if(photoA == null && photoB == null){
			photoA = photos.get(index);
		}
		
		// A is drawn first and B second, so B lies on top; both use the same shared texture, whose
		// scale and alpha are set again before each draw.
		if(photoA != null){
			ObjectTexture photoTexture = getObjectTexture(photoA);
			photoTexture.addScaleForce(photoAScale);
			photoTexture.setAlpha(photoAAlpha);
			drawPhoto(photoTexture, photoAMoveX, photoAMoveY);
		}
		if(photoB != null){
			ObjectTexture photoTexture = getObjectTexture(photoB);
			photoTexture.addScaleForce(photoBScale);
			photoTexture.setAlpha(photoBAlpha);
			drawPhoto(photoTexture, photoBMoveX, photoBMoveY);
		}
		GLES20.glColorMask(true, true, true, true);
	}
	
	/**
	 * Clips one photo to both the frame and its own shifted full-world square in three stencil
	 * steps. With color writes off, the shifted square raises the stencil from 1 to 2 where it
	 * covers the frame; the pass op applies because depth testing is off. The photo is then drawn
	 * only where the stencil is 2. Last, the same square lowers those pixels back to 1, so the
	 * next photo starts from the frame mask alone. Mask 3 limits each comparison to the two low
	 * bits.
	 */
	private void drawPhoto(ObjectTexture photo, float moveX, float moveY){
		//draw foreground stencil buffer to special area
		GLES20.glStencilFunc(GLES20.GL_EQUAL, 1, 3);
		GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_INCR, GLES20.GL_INCR);
		drawPhotoStencil(moveX, moveY);			
		//draw Photo
		GLES20.glColorMask(true, true, true, true);		
		GLES20.glStencilFunc(GLES20.GL_EQUAL, 2, 3);
		GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_KEEP, GLES20.GL_KEEP);
		photo.movePosition(moveX, moveY);
		draw(photo);
		
		//draw background stencil buffer
		GLES20.glColorMask(false, false, false, false);
		GLES20.glStencilFunc(GLES20.GL_EQUAL, 2, 3);
		GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_DECR, GLES20.GL_DECR);
		drawPhotoStencil(moveX, moveY);		
	}
	
	/**
	 * Returns the shared photo texture pointed at img; loadData runs on every call, even when img
	 * is unchanged.
	 */
	private ObjectTexture getObjectTexture(GlImageData img){
		if(mPhoto == null){
			mPhoto = new ObjectTexture(img);
		}else if(mPhoto.getData() != img){
			mPhoto.setData(img);
		}
		
		mPhoto.loadData();
		return mPhoto;
	}

	/**
	 * Sizes the square to the whole world and centres it; callers may resize or move it
	 * afterwards, and the next call resets it.
	 */
	private ObjectSquare getObjectSqure(){
		if(mSquare == null){
			mSquare = new ObjectSquare();
		}
		mSquare.init(1, 0, 1, 0, 0);
		mSquare.prepare(mGLConfig.getWorldWidth(), mGLConfig.getWorldHeight());
		mSquare.setPosition(mGLConfig.getWorldCenterX(),
				mGLConfig.getWorldCenterY());
		return mSquare;
	}
	
	/**
	 * The full-world square shifted by the photo's own offset forms that photo's stencil area.
	 */
	private void drawPhotoStencil(float moveX, float moveY){
		ObjectSquare background = getObjectSqure();
		background.movePosition(moveX, moveY);
		draw(background);
	}
	
	/**
	 * Stickers are hidden while any non-sticker object is selected. Otherwise they are drawn in
	 * list order, so later stickers land on top, which matches getSticker's back-to-front hit
	 * search.
	 */
	private void drawStickers(){
		if(mStickers == null || mStickers.size() == 0){
			return;
		}
		
		if(mSelectObject != null){
			if(!(mSelectObject.getData() instanceof DrawableData)){
				return;
			}
		}
		
		boolean odd = false;
		for(ObjectTexture texture : mStickers){
			drawSticker(texture, odd);
			odd = !odd;
		}
	}
	
	/**
	 * Animates one sticker on a triangle wave with a period of 2 x speed ms. Adding speed/2 starts
	 * time 0 mid-swing at ratio 0.5, the neutral value. Example: speed 1000 and progress 500 give
	 * time 1000, n = 1 and timeOver 0, so the ratio is 1 - 0 = 1. A speed of 0 makes the long
	 * division throw.
	 */
	private void drawSticker(ObjectTexture sticker, boolean odd) {
		DrawableData data = (DrawableData)sticker.getData();
		
		long time = getProgress();
		long speed = data.getSpeed();
		time = time + (speed/2);
		long timeOver = time % speed;
		long n = time / speed;
		float timeRatio = (float)timeOver / speed;
		
		// ping-pong between 0 and 1
		if(n%2!=0){
			timeRatio = 1 - timeRatio;
		}
		
		sticker.loadData();
		
		switch(data.getEffect()){
		case DrawableData.EFFECT_RL:
			sticker.movePosition(Configure.ANIMATION_STICKER_MAX_MOVE * (timeRatio - 0.5f), 0);
			break;
		case DrawableData.EFFECT_TB:
			sticker.movePosition(0, Configure.ANIMATION_STICKER_MAX_MOVE * (timeRatio - 0.5f));
			break;
		case DrawableData.EFFECT_FB:
			// Scale swings between 0.8 and 1.2. EFFECT_RL and EFFECT_TB move by ±12.5 world units,
			// and EFFECT_ALPHA gives alpha from 0.1 to 1.1.
			float scale = 1f + 0.2f * (timeRatio - 0.5f) * 2;
			sticker.addScaleForce(scale);
			break;
		case DrawableData.EFFECT_ALPHA:
			sticker.setAlpha(timeRatio + 0.1f);
			break;
		}
		draw(sticker);
	}
	
	/**
	 * Draws the letter as stacked line textures, rebuilt when its text changes: static in edit
	 * mode and scrolling over time in play mode. It is hidden whenever any object other than the
	 * letter is selected.
	 */
	private void drawLetter(){
		if(mLetter == null){
			return;
		}
		if(mSelectObject != null){
			GlImageData data = mSelectObject.getData();
			if(!(data instanceof TextData)){
				return;
			}
			if(data instanceof SubTitleData){
				return;
			}
		}
		
		TextData data = (TextData)mLetter.getData();
		// Line textures are rebuilt only on a text change: the text is wrapped to worldWidth - 15
		// with one texture per line, and keyUpdated is then called.
		if(data.isKeyUpdate()){
			mTextBitmapProvider.loadData(data);
			ArrayList<String> lines = mTextBitmapProvider.StringtoMuityLine(data.getText(), mGLConfig.getWorldWidth() - 15);
			ArrayList<Texture> textures = new ArrayList<Texture>();

			for(String line : lines){
				Texture texture = getTextureNotBuffer(mTextBitmapProvider.getBitmap(line), mTextBitmapProvider.getDirtyWIdth(), mTextBitmapProvider.getDirtyHeight());
				textures.add(texture);
			}

			mLetter.setTextures(textures);
			data.keyUpdated();
		}
		mLetter.initBounds();
		
		List<Texture> textures = mLetter.getTextures(); 
		int width = mGLConfig.getWorldWidth() - 15;
		float leftMargin = width/2f;
		float topMargin = mLetter.getHeight() / 2f;
		
		//------------------------------------------------------
		if(data.getPosX() - leftMargin < 0){
			data.movePosition(data.getPosX() - leftMargin, 0);
		}
		if(data.getPosX() + leftMargin > mGLConfig.getWorldWidth()){
			data.movePosition(data.getPosX() + leftMargin - mGLConfig.getWorldWidth(), 0);
		}
		
		//--------------------------------------------------------
		if(!mPlayMode && mSelectObject != null){
			drawEditLetterBox(mLetter, 0xAA000000);
		}
		
		int count = textures.size();
		// Scroll rate in world units per ms is 50 divided by the letter's speed value; speed 1000
		// gives 0.05 units per ms, or 100 units after 2000 ms.
		float speed =  50f/data.getSpeed();
		int preHeight = 0;
		float totalY = 0;
		for(int i=0;i<count;i++){
			Texture texture = textures.get(i);
			int halfW = texture.getWidth() / 2;
			int height = texture.getHeight();
			float xValue = 0;
			// Align 0 puts each line's left edge at the box's left, 1 centres it, and any other
			// value puts its right edge at the box's right, all through the line's centre offset
			// xValue.
			if(data.getAlign() == 0){
				xValue = halfW;
			}else if(data.getAlign() == 1){
				xValue = leftMargin;
			}else{
				xValue = width - halfW;
			}
			// Each line's centre sits half the previous height plus half its own below the
			// previous centre, using integer division; heights 40 and 40 give totalY 20 and then
			// 60.
			totalY += (preHeight + height) / 2;
			preHeight = height;
			mLetter.setTexture(texture);
			mLetter.loadData();
			mLetter.movePosition(-xValue, -totalY);
			mLetter.movePosition(leftMargin, topMargin);
			int halfHeight = mLetter.getHeight()/2;
			long time = getProgress();
			// In edit mode every line is drawn static, offset by worldCenterY + halfHeight - 150.
			if(!mPlayMode){
				float moveY = mGLConfig.getWorldCenterY() + halfHeight - 150;
				mLetter.movePosition(-0, -moveY);
				draw(mLetter);
			}else if(mPlayMode && time > 0){
				float moveY = mGLConfig.getWorldCenterY() + halfHeight;
				long startTime = data.getStartTime();
				long endTime = data.getEndTime();
				// elapsed counts from the letter's start; before it the whole method returns,
				// which skips the remaining lines as well.
				long elapsed = time - startTime;
				if(elapsed < 0){
					return;
				}
				// scroll the letter upwards over time
				mLetter.movePosition(-0, -(moveY - elapsed * speed));
				mLetter.setAlpha(1);
				// Over the last 200 ms alpha falls linearly, so endTime 5000 at time 4900 gives
				// 0.5; after endTime the method returns with nothing more drawn.
				if(time >= endTime - 200f 
						&& time < endTime){
					mLetter.setAlpha((endTime - time) / 200f);
				}else if(time > endTime){
					mLetter.setAlpha(0);
					return;
				}
				// Lines more than one letter height beyond either world edge are not drawn.
				if(mLetter.getPosY() > 0 - mLetter.getHeight() 
						&& mLetter.getPosY() < mGLConfig.getWorldHeight() + mLetter.getHeight()){
					draw(mLetter);
				}
			}
			
		}
		
		// With nothing selected in edit mode, a lighter 0x44000000 box is drawn after the lines,
		// so it covers them.
		if(mSelectObject == null && !mPlayMode){
			drawEditLetterBox(mLetter, 0x44000000);
		}
	}

	/**
	 * Draws only subtitles whose window holds the current time, with start inclusive and end
	 * exclusive. All are hidden while a non-subtitle object is selected, and the selected subtitle
	 * gets its edit box right after it is drawn.
	 */
	private void drawSubtitle(){
		if(mSubtitles == null || mSubtitles.size() == 0){
			return;
		}
		if(mSelectObject != null){
			if(!(mSelectObject.getData() instanceof SubTitleData)){
				return;
			}
		}
		
		long time = getProgress();
		
		for(ObjectText ot : mSubtitles){
			SubTitleData data = (SubTitleData)ot.getData(); 
			long startTime = data.getStartTime();
			long endTime = data.getEndTime();

			if(startTime <= time && time < endTime){
				drawSubtitle(ot, time);
				if(mSelectObject != null){
					GlImageData imgData = mSelectObject.getData();
					if(imgData instanceof SubTitleData){
						if(data == imgData){
							drawEditSubtitleBox((ObjectText)mSelectObject);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Lays out one subtitle like drawLetter, but wraps at worldWidth - 10 and aligns lines within
	 * the object's own width. It then applies the play-mode intro and the 200 ms fade-out to each
	 * line.
	 */
	private void drawSubtitle(ObjectText ot, long time){
		SubTitleData data = (SubTitleData) ot.getData();
		if(data.isKeyUpdate()){
			mTextBitmapProvider.loadData(data);
			ArrayList<String> lines = mTextBitmapProvider.StringtoMuityLine(data.getText(), mGLConfig.getWorldWidth() - 10);
			ArrayList<Texture> textures = new ArrayList<Texture>();

			for(String line : lines){
				Texture texture = getTextureNotBuffer(mTextBitmapProvider.getBitmap(line), mTextBitmapProvider.getDirtyWIdth(), mTextBitmapProvider.getDirtyHeight());

				textures.add(texture);
			}

			ot.setTextures(textures);
			data.keyUpdated();
		}
		ot.initBounds();
		List<Texture> textures = ot.getTextures(); 
		if(textures == null){
			LogUtils.d("Subtile texture null!!");
			return;
		}
		float leftMargin = ot.getWidth()/2f;
		float topMargin = ot.getHeight()/2f;
		//------------------------------------------------------
		if(data.getPosX() - leftMargin < 0){
			data.movePosition(data.getPosX() - leftMargin, 0);
		}
		if(data.getPosX() + leftMargin > mGLConfig.getWorldWidth()){
			data.movePosition(data.getPosX() + leftMargin - mGLConfig.getWorldWidth(), 0);
		}
		//--------------------------------------------------------
		int count = textures.size();
		int preHeight = 0;
		float totalY = 0;
		for(int i=0;i<count;i++){
			Texture texture = textures.get(i);
			int halfW = texture.getWidth() / 2;
			int height = texture.getHeight();
			float xValue = 0;
			if(data.getAlign() == 0){
				xValue = halfW;
			}else if(data.getAlign() == 1){
				xValue = leftMargin;
			}else{
				xValue = ot.getWidth() - halfW;
			}
			totalY += (preHeight + height) / 2;
			preHeight = height;
			ot.setTexture(texture);
			ot.loadData();
			ot.movePosition(-xValue, -totalY);
			ot.movePosition(leftMargin, topMargin);
			
			
			float alpha = 1;
			float sX = 1;
			float rotation = 0;
			float moveX = 0, moveY = 0;
			// Outside play mode, or at time 0, lines are drawn with no rotation, full x scale and
			// full alpha.
			if(mPlayMode && time > 0){
				long startTime = data.getStartTime();
				long endTime = data.getEndTime();
				float dulation = data.getSpeed();
				float timeF = time - startTime;
				
				// With EFFECT_NONE, a subtitle is drawn fully opaque for its whole time window, with
				// no intro and no fade.
				if(data.getEffect() != SubTitleData.EFFECT_NONE){
					if(timeF < 0){
						alpha = 0;
					}else if(timeF < dulation){
						// alpha goes from 0 to 1 over the first getSpeed() ms and also drives the
						// intro. Slides start half a height or width away, EFFECT_SCALE grows the x
						// scale from 0, and EFFECT_ROTATION unrotates from ±45 degrees, alternating
						// per line. EFFECT_ALPHA has no motion.
						alpha = timeF / (dulation - 0);
						if(alpha > 1){
							alpha = 1;
						}
						switch(data.getEffect()){
						case SubTitleData.EFFECT_SLIDEUP:
							moveY = (1 - alpha) * topMargin;
							break;
						case SubTitleData.EFFECT_SLIDEDOWN:
							moveY = (1 - alpha) * -topMargin;
							break;
						case SubTitleData.EFFECT_SLIDELEFT:
							moveX = (1 - alpha) * leftMargin;
							break;
						case SubTitleData.EFFECT_SLIDERIGHT:
							moveX = (1 - alpha) * -leftMargin;
							break;
						case SubTitleData.EFFECT_SCALE:
							sX = alpha;
							break;
						case SubTitleData.EFFECT_ROTATION:
							rotation = (1 - alpha) * (i % 2 == 0 ? 45f : -45f);
							break;
						}
					}
					// The fade-out overrides any intro alpha, so a window shorter than the intro
					// starts fading before the intro ends.
					if(time >= endTime - 200f 
							&& time < endTime){
						alpha = (endTime - time) / 200f;
					}
				}
			}
			// Rotation, x scale and alpha are set on every line in every mode, and the intro
			// offset is applied last.
			ot.setRotation(rotation);
			ot.setScaleX(sX);
			ot.setAlpha(alpha);
			ot.movePosition(-moveX, -moveY);
			draw(ot);
		}
	}
	
	/**
	 * Writes 1 into the stencil inside the frame with color writes off, so only the photo passes
	 * see it. Example: border 10 becomes 16, corner 50 gives r = (320 - 16) x 50 / 100 = 152, and
	 * w = worldWidth - 32.
	 */
	private void drawFrame(int borderSize, int cornerSize){
		GLES20.glColorMask(false, false, false, false);
		GLES20.glStencilFunc(GLES20.GL_ALWAYS, 1, 1);
		GLES20.glStencilOp(GLES20.GL_REPLACE, GLES20.GL_REPLACE, GLES20.GL_REPLACE);
		if(mCircle == null){
			mCircle = new ObjectCircle();
		}
		ObjectSquare square = getObjectSqure();
		borderSize = getBorderSize(borderSize);
		int r = (320 - borderSize) * cornerSize / 100;
		int w = mGLConfig.getWorldWidth() - borderSize * 2;
		int h = mGLConfig.getWorldHeight() - borderSize * 2;
		square.setPosition(mGLConfig.getWorldCenterX(), mGLConfig.getWorldCenterY());
		// With no rounding, one inset rectangle marks the area.
		if(r <= 0){
			square.prepare(w, h);
			draw(square);
		}else{
			// rounded corners: two crossing rectangles plus a circle at each corner
			square.prepare(w - 2 * r, h);
			draw(square);
			square.prepare(w, h - 2 * r);
			draw(square);
			mCircle.prepare(r);
			// Each circle centre sits r + borderSize in from both adjacent world edges.
			int half = r + borderSize;
			mCircle.setPosition(half, half);
			draw(mCircle);
			mCircle.setPosition(mGLConfig.getWorldWidth() - half, half);
			draw(mCircle);
			mCircle.setPosition(half, mGLConfig.getWorldHeight() - half);
			draw(mCircle);
			mCircle.setPosition(mGLConfig.getWorldWidth() - half, 
					mGLConfig.getWorldHeight() - half);
			draw(mCircle);
		}
		GLES20.glColorMask(true, true, true, true);
	}

	
	/**
	 * Draws the photo grid or sticker outline for the selection; subtitle and letter boxes come
	 * from their own draw methods.
	 */
	private void drawSelectBox(){
		if(mSelectObject == null){
			return;
		}
		GlImageData data = mSelectObject.getData();
		if(data instanceof PhotoData){
			drawEditPhoto();
		}else if(data instanceof DrawableData){
			drawEditSticker();
		}
	}
	
	/**
	 * Draws a grid from one two-point line: nine horizontal lines one eighth of the height apart,
	 * then the line rotated 90 degrees for nine vertical lines one eighth of the width apart. The
	 * steps use integer division, so a world width of 640 gives 80.
	 */
	private void drawEditPhoto(){
		if(mLine == null){
			mLine = new ObjectLine(4); 
			mLine.setColor(0x55ff4081);
			mLine.setWidth(2);
		}
		int width = mGLConfig.getWorldWidth();
		int height = mGLConfig.getWorldHeight();
		float[] vertics = mLine.getVertics();
		// The line runs from -width/2 to width/2 around its own position, so placing it at
		// worldCenterX spans the world width.
		vertics[0] = -width/2;
		vertics[1] = 0;
		vertics[2] = width/2;
		vertics[3] = 0;
		float gridStepX = mGLConfig.getWorldWidth() / 8;
		float gridStepY = mGLConfig.getWorldHeight() / 8;

		mLine.setRotation(0);
		mLine.setPosition(mGLConfig.getWorldCenterX(), 0);
		draw(mLine);
		for(int i = 0; i < 8; i++){
			mLine.movePosition(0, -gridStepY);
			draw(mLine);
		}
		
		mLine.setRotation(90);
		mLine.setPosition(0, mGLConfig.getWorldCenterY());
		draw(mLine);
		for(int i = 0; i < 8; i++){
			mLine.movePosition(-gridStepX, 0);
			draw(mLine);
		}
	}

	/**
	 * Outlines the selected sticker in red using the sticker's own model-view matrix, so the
	 * outline follows its rotation and scale, then places the close and resize buttons on its
	 * rect.
	 */
	private void drawEditSticker(){
		ObjectTexture selectSticker = mSelectObject;
		
		float[] vertex = selectSticker.getVertics();
		if(mLineSquare == null){
			mLineSquare = new ObjectLine(10);
		}
		mLineSquare.setColor(Color.RED);
		mLineSquare.setWidth(3);
		mLineSquare.setModelViewMatrix(selectSticker.getModelViewMatrix());
		float[] vertics = mLineSquare.getVertics();
		// The sticker's corners are read in the order 0, 1, 3, 2 and back to 0, so the third and
		// fourth are swapped.
		vertics[0] = vertex[0];		vertics[1] = vertex[1];
		vertics[2] = vertex[2];		vertics[3] = vertex[3];
		vertics[4] = vertex[6];		vertics[5] = vertex[7];
		vertics[6] = vertex[4];		vertics[7] = vertex[5];
		vertics[8] = vertex[0];		vertics[9] = vertex[1];
		draw(mLineSquare);
		
		// onTab and onDown test touches against the button positions set here in the last frame.
		RectF boundRectF = selectSticker.getRect();
		mStickerCloseBtn.setPosition(boundRectF.left, boundRectF.top);
		draw(mStickerCloseBtn);
		
		mStickerResizeBtn.setPosition(boundRectF.right, boundRectF.bottom);
		draw(mStickerResizeBtn);
	}
	
	/**
	 * Subtitle box: the bounds are grown by 10 on each side and drawn in world coordinates. The
	 * model-view matrix is cleared because mLineSquare may still hold a sticker's matrix. Only a
	 * close button is shown.
	 */
	private void drawEditSubtitleBox(ObjectText subtitle){
		if(mLineSquare == null){
			mLineSquare = new ObjectLine(10);
		}
		mLineSquare.setColor(Color.RED);
		mLineSquare.setWidth(3);
		mLineSquare.setModelViewMatrix(null);
		float[] vertics = mLineSquare.getVertics();

		mTempRectf.set(subtitle.getBounds());
		mTempRectf.inset(-10, -10);
		vertics[0] = mTempRectf.left;		vertics[1] = mTempRectf.top;
		vertics[2] = mTempRectf.left;		vertics[3] = mTempRectf.bottom;
		vertics[4] = mTempRectf.right;		vertics[5] = mTempRectf.bottom;
		vertics[6] = mTempRectf.right;		vertics[7] = mTempRectf.top;
		vertics[8] = mTempRectf.left;		vertics[9] = mTempRectf.top;
		draw(mLineSquare);
		
		mStickerCloseBtn.setPosition(mTempRectf.left, mTempRectf.top);
		draw(mStickerCloseBtn);
		
	}
	
	/**
	 * Fills a band across the full world width, vertically matching the letter's bounds grown by
	 * 10; colors are ARGB ints, so 0xAA000000 is darker than 0x44000000.
	 */
	private void drawEditLetterBox(ObjectText letter, int color){
		if(mLetterBackground == null){
			mLetterBackground = new ObjectSquare();
		}
		mLetterBackground.setColor(color);
		mLetterBackground.setWidth(3);
		mLetterBackground.setModelViewMatrix(null);

		float[] vertics = mLetterBackground.getVertics();

		mTempRectf.set(letter.getBounds());
		mTempRectf.inset(-10, -10);
		mTempRectf.left = 0;
		mTempRectf.right = mGLConfig.getWorldWidth();
		vertics[0] = mTempRectf.left;		vertics[1] = mTempRectf.bottom;
		vertics[2] = mTempRectf.right;		vertics[3] = mTempRectf.bottom;
		vertics[4] = mTempRectf.left;		vertics[5] = mTempRectf.top;
		vertics[6] = mTempRectf.right;		vertics[7] = mTempRectf.top;
		draw(mLetterBackground);
	}
	
	/**
	 * Integer scaling by 1.6 that truncates: 10 gives 16 and 3 gives 4.
	 */
	private int getBorderSize(int border){		
		return (border * 160/100);
	}
	
	/**
	 * Object form used for selections and deletions; a null arg is passed through unchanged.
	 */
	private void callback(int what, Object arg){
		if(mCallback != null){
			mCallback.obtainMessage(what, arg).sendToTarget();
		}
	}
	
	/**
	 * Searches from the last sticker to the first, so the sticker drawn on top wins when stickers
	 * overlap.
	 */
	private ObjectTexture getSticker(float x, float y){
		if(mStickers != null){
			for(int i=(mStickers.size()-1);i >= 0;i--){
				ObjectTexture sticker = mStickers.get(i);
				if(sticker.contain(x, y)){
					return sticker;
				}
			}
		}
		return null;
	}
	
	/**
	 * Only subtitles showing at the current progress can be hit; the first in list order wins.
	 */
	private ObjectTexture getSubtitle(float x, float y){
		if(mSubtitles != null){
			for(ObjectText subtitle : mSubtitles){
				SubTitleData data = (SubTitleData)subtitle.getData(); 
				long startTime = data.getStartTime();
				long endTime = data.getEndTime();
				long time = getProgress();
				if(startTime <= time && time < endTime){
					if(subtitle.contain(x, y)){
						return subtitle;
					}
				}
			}
		}
		return null;
	}
	
	private ObjectTexture getLetter(float x, float y){
		if(mLetter != null && mLetter.contain(x, y)){
			return mLetter;
		}
		return null;
	}
	
	/**
	 * Slot index for a time, clamped into the photo list: interval 3000 and time 7500 give 2, and
	 * with 5 photos time 20000 gives 6, clamped to 4. The long is cast to int before dividing.
	 * Callers need a non-empty list, because an empty one yields index 0.
	 */
	private int getPhotoIndex(long time){
		ArrayList<PhotoData> photos = mPhotos;
		int index = (int)time / getInterval();				
		index = index >= photos.size() ? photos.size() - 1 : index;
		index = index < 0 ? 0 : index;	// Min
		return index;
	}
	
	/**
	 * Slot length in ms from the project, or 1000 when there is no project or its value is 0 or
	 * less, so callers never divide by 0.
	 */
	private int getInterval(){
		int interval = mProject != null ? mProject.getInterval() : 1000;
		return (interval <= 0 ? 1000 : interval);
	}

	public void onTab(float x, float y) {
		// With no photos loaded yet (before the first frame, or an empty project) nothing is drawn,
		// so there is nothing to tap.
		if(mProject == null || mTime < 0 || mPhotos == null || mPhotos.isEmpty()){
			return;
		}
		
		// With nothing selected, hits are tried in the order sticker, subtitle, letter, then
		// current photo. With something selected, a tap on nothing sends MSG_TAB_OBJECT with null
		// and clears the selection.
		GlImageData target = null;
		if(mSelectObject == null){
			ObjectTexture hitObject = getSticker(x, y);
			if(hitObject == null){
				hitObject = getSubtitle(x, y);
			}
			if(hitObject == null){
				hitObject = getLetter(x, y);
			}
			if(hitObject == null){
				int index = getPhotoIndex(getProgress());
				target = mPhotos.get(index);
			}else{
				target = hitObject.getData();
			}
		}else{
			// A letter or photo selection passes both checks below with target still null, so any
			// tap deselects it; a sticker selection switches to another sticker when one is hit.
			GlImageData data = mSelectObject.getData();
			if(data instanceof DrawableData){
				
				// The close button is checked before the stickers beneath it. MSG_OBJECT_DELETE
				// carries the data to remove.
				if(mStickerCloseBtn.contain(x, y)){
					callback(RendererPhotoSlideHandler.MSG_OBJECT_DELETE, data);
					return;
				}
				ObjectTexture sticker = getSticker(x, y);
				if(sticker != null){
					target = sticker.getData();
				}
			}else if(data instanceof SubTitleData){
				if(mStickerCloseBtn.contain(x, y)){
					callback(RendererPhotoSlideHandler.MSG_OBJECT_DELETE, data);
					return;
				}
			}
		}

		callback(RendererPhotoSlideHandler.MSG_TAB_OBJECT, target);
		
		return;
	}
	
	/**
	 * Acts only while a sticker is selected. A press on the resize button starts a resize. A press
	 * on any sticker starts a drag, and if that sticker is not the current selection the handler
	 * is first asked to select it.
	 */
	public void onDown(float x, float y) {
		mDownX = x;
		mDownY = y;
		
		//for delete & resize
		if(mSelectObject != null){
			GlImageData data = mSelectObject.getData();
			if(data instanceof DrawableData){
				if(mStickerResizeBtn.contain(mDownX, mDownY)){
					mStickerResizeBtnDown = true;
					return;
				}else{
					ObjectTexture target = getSticker(mDownX, mDownY);
					if(target != null){
						if(target != mSelectObject){
							callback(RendererPhotoSlideHandler.MSG_TAB_OBJECT, target.getData());
						}
						mStickerDown = true;
					}
				}
				return;
			}
		}
	}

	/**
	 * Returns whether the move was used. With a sticker selected, x and y go to onResize while
	 * resizing, to movePosition while dragging, and are ignored otherwise. The letter is never
	 * moved and returns false; subtitles and photos are moved directly.
	 */
	public boolean onMove(float x, float y) {
		if(mSelectObject == null){
			return false;
		}
		
		GlImageData data = mSelectObject.getData();
		if(data instanceof DrawableData){
			if(mStickerResizeBtnDown){
				onResize(x, y);
				return true;
			}
			
			if(!mStickerDown){
				//do nothing
				return true;
			}
		}
		if(data instanceof TextData && !(data instanceof SubTitleData)){
			return false;
		}
		data.movePosition(x, y);
		return true;
	}
	
	/**
	 * dx and dy, already in GL units like onMove's, are applied to the bottom-right corner. Zoom is the
	 * ratio of the new to the old centre-to-corner distance, and rotation is the change in that
	 * vector's angle. Example: a corner moving from (50, 50) to (100, 100) relative to the centre
	 * gives zoom 2 and rotation 0.
	 */
	private void onResize(float dx, float dy){
		RectF rectF = mSelectObject.getRect();
		
		GlImageData data = mSelectObject.getData();
		
		float eventX = rectF.right - dx;
		float eventY = rectF.bottom - dy;
		
		float newX = eventX - rectF.centerX();
		float newY = eventY - rectF.centerY();
		
		float initX = rectF.right - rectF.centerX();
		float initY = rectF.bottom - rectF.centerY();
		
		double newRadius = Math.sqrt(newX*newX + newY*newY);
		double initRadius = Math.sqrt(initX*initX + initY*initY);
		
		// Scale is applied before rotation; a zero-size rect makes initRadius 0 and the ratio not
		// finite.
		data.addScale((float)(newRadius/initRadius));

		// atan2 of the unit vectors equals atan2 of the raw vectors; the difference is turned into
		// degrees, so a corner swinging from (50, 0) to (0, 50) gives 90.
		double initAngle = Math.atan2((float)(initY/initRadius), (float)(initX/initRadius));
		double newAngle = Math.atan2((float)(newY/newRadius), (float)(newX/newRadius));
		
		data.addRotation((float) ((newAngle - initAngle) * (180 / Math.PI)));
	}
	
	/**
	 * Negative progress reads as 0 wherever time is used.
	 */
	private long getProgress(){
		return mTime < 0 ? 0 : mTime;
	}
	
	/**
	 * Ends any resize or drag and clears the down point.
	 */
	public void onUP() {
		mDownX = -1;
		mDownY = -1;
		mStickerResizeBtnDown = false;
		mStickerDown  = false;
	}

	public void setCallback(RendererPhotoSlideHandler callback) {
		mCallback = callback;
	}

	/**
	 * Switches between play and edit mode from the next frame on.
	 */
	public void setPlayMode(boolean mode){
		mPlayMode = mode;
	}
	
	/**
	 * Sets the time for the next frame and for hit tests; a negative value draws as 0 but makes
	 * onTab ignore taps.
	 */
	public void setProgress(long timeStamp){
		mTime = timeStamp;
	}

	/**
	 * The new project is loaded on the next frame only if it reports updated data or nothing was
	 * loaded since the GL context was created.
	 */
	public void setProject(ImsiData imsi){
		mProject = imsi;
	}

	/**
	 * Resolved to an object on the next frame by initSelectObject; until then, touches still act
	 * on the previous mSelectObject.
	 */
	public void setSelectData(GlImageData data) {
		mSelectData = data;
	}
}
