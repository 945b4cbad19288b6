/*
 * Drives the slideshow editing screen: it builds a timeline strip and a GL texture view, swaps the
 * bottom edit menu between modes, and lays full-screen sub-menus and bottom-sheet pickers over it
 * that edit the shared project data. Project state lives in the ImsiData singleton, and
 * setProgressStreamView and setProgressUI keep the timeline, the texture view and the progress
 * labels in step by turning a time in milliseconds into a fraction of ImsiData's duration. Editing
 * screens are started with startActivityForResult, and onActivityResult reads what they left in
 * ImsiData to select the item and switch menus. Playback is a PlayTask posted to a Handler by
 * playSlide and removed by stopSlide, which onPause, onBack and the main menu call first. The host
 * activity must implement OnFragmentInteractionListener and is told the current menu mode, or
 * MODE_NONE while a full menu covers the edit menu.
 */
package com.fenbenix.wmsg.fragment.edit;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.fenbenix.wmsg.LetterActivity;
import com.fenbenix.wmsg.MusicActivity;
import com.fenbenix.wmsg.PhotoOrderActivity;
import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.StickerActivity;
import com.fenbenix.wmsg.SubtitleActivity;
import com.fenbenix.wmsg.adapter.BaseSelectAdapter;
import com.fenbenix.wmsg.adapter.ColorPickMeAdapter;
import com.fenbenix.wmsg.adapter.FilterAdapter;
import com.fenbenix.wmsg.adapter.FontAdapter;
import com.fenbenix.wmsg.adapter.StickerEffectAdapter;
import com.fenbenix.wmsg.adapter.TextEffectAdapter;
import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.data.DrawableData;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.SubTitleData;
import com.fenbenix.wmsg.data.TextData;
import com.fenbenix.wmsg.databinding.FragmentEditBinding;
import com.fenbenix.wmsg.fragment.BaseFragment;
import com.fenbenix.wmsg.gles.data.GlImageData;
import com.fenbenix.wmsg.media.AudioStreamPlayer;
import com.fenbenix.wmsg.provider.ColorProvider;
import com.fenbenix.wmsg.provider.EditMenuProvider;
import com.fenbenix.wmsg.util.HooPreference;
import com.fenbenix.wmsg.util.LogUtils;
import com.fenbenix.wmsg.util.SpacingDecoration;
import com.fenbenix.wmsg.util.TimeUtils;
import com.fenbenix.wmsg.view.BorderlessDrawableButton;
import com.fenbenix.wmsg.view.EditMenuView;
import com.fenbenix.wmsg.view.FullMenuBorder;
import com.fenbenix.wmsg.view.FullMenuFontColor;
import com.fenbenix.wmsg.view.FullMenuFontSize;
import com.fenbenix.wmsg.view.FullMenuLetterSpeed;
import com.fenbenix.wmsg.view.FullMenuMusic;
import com.fenbenix.wmsg.view.FullMenuTime;
import com.fenbenix.wmsg.view.PhotoStreamView;

import java.io.File;

public class EditFragment extends BaseFragment {
    /**
     * Set in onAttach, which throws unless the host context implements the interface, so later
     * calls such as changeMenu can use it without a null check.
     */
    private OnFragmentInteractionListener mActivityListener;
    /**
     * Starts at MODE_NONE so the first changeMenu(MODE_MAIN) sees a different mode and builds the
     * main menu. It changes only when changeMenu actually puts a new menu view in place.
     */
    private int mMenuMode = EditFragmentConstant.MODE_NONE;
    /**
     * The playback runnable from the last playSlide call. stopSlide removes it from mSlideHandler
     * and clears it while it is alive.
     */
    PlayTask mPlayTask;
    FragmentEditBinding mFragmentBinding;
    /**
     * Built in code rather than taken from the binding, and added to timelineFrame in
     * onCreateView.
     */
    PhotoStreamView mPhotoStreamView;
    Handler mSlideHandler;
    /**
     * Timeline callbacks do not move the slideshow directly. They send their events to this
     * handler as messages.
     */
    PhotoStramViewHandler mStramViewHandler;
    /**
     * A new player is made on every playSlide. stopSlide stops it and sets it back to null.
     */
    AudioStreamPlayer mAudioStreamPlayer;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mFragmentBinding = FragmentEditBinding.inflate(inflater, container, false);
        // This runs before the timeline view exists, which works because the MODE_MAIN branch only
        // touches the binding. onAttach has already run, so mActivityListener is set for the
        // onViewMode call inside.
        changeMenu(EditFragmentConstant.MODE_MAIN);

        //시간표시 타임라인 설정
        mStramViewHandler = new PhotoStramViewHandler(this);
        mPhotoStreamView = new PhotoStreamView(mContext);
        mPhotoStreamView.setVisiblePlayLine(true);
        mPhotoStreamView.setListener(new PhotoStreamView.PhotoStreamListener() {
            @Override
            public void onChangeProgress(float progress) {
                // The timeline reports a fraction of the whole show, so it is scaled by the
                // duration. For example, 0.25 of a 60000 ms show gives 15000 ms.
                long time = (long) (progress * ImsiData.getInstance().getDuration());

                mStramViewHandler.obtainMessage(PhotoStramViewHandler.MSG_PROGRESS_CHANGE, time).sendToTarget();
            }

            @Override
            public void onChangeLetterTime(long time) {
                // A dragged letter time is already in milliseconds, so it goes to the same message
                // without scaling.
                mStramViewHandler.obtainMessage(PhotoStramViewHandler.MSG_PROGRESS_CHANGE, time).sendToTarget();
            }

            @Override
            public void onUserDown() {
                mStramViewHandler.obtainMessage(PhotoStramViewHandler.MSG_USER_DOWN).sendToTarget();
            }

            @Override
            public void onTapPhoto(int position) {
                // Picks the middle of the tapped photo's slot. With an interval of 3000 ms and
                // position 2, start is 3000 × 2 + 1500 = 7500 ms. Holding start in a long before
                // multiplying keeps the product out of int arithmetic.
                int interval = ImsiData.getInstance().getInterval();
                long start = interval;

                start *= position;
                start += interval / 2;
                setProgressStreamView(start);

            }
        });
        mFragmentBinding.timelineFrame.addView(mPhotoStreamView);

        //슬라이드쇼 설정
        mFragmentBinding.textureview.setCallback(new SlideShowHandler(this));

        // The no-argument Handler binds to the looper of the thread that runs onCreateView, which
        // is the main thread, so PlayTask is run there.
        mSlideHandler = new Handler();
        mFragmentBinding.slidePlay.setOnClickListener(v -> {
            playSlide();
        });

        mFragmentBinding.slidePre.setOnClickListener(v -> {
            // Rewinds the timeline, the texture view and the labels to the start of the show.
            setProgressStreamView(0);
        });

        return mFragmentBinding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnFragmentInteractionListener) {
            mActivityListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * For each request code, the item that the sub-screen stored in ImsiData, or the subtitle
     * index from the extras, is selected in both the texture view and the timeline, and the
     * matching edit menu opens. When no item is found, the screen falls back to the main menu.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DrawableData sticker;
        LogUtils.d("onActivityResult requestCode = " + requestCode);

        // A sticker result counts only with RESULT_OK. ImsiData's last sticker becomes the
        // selection, and the sticker menu opens.
        if (requestCode == EditFragmentConstant.REQUEST_CODE_STICKER && resultCode == Activity.RESULT_OK) {
            sticker = ImsiData.getInstance().getLastSticker();
            if (sticker != null) {
                mFragmentBinding.textureview.setSelectData(sticker);
                changeMenu(EditFragmentConstant.MODE_STICKER);
            } else {
                changeMenu(EditFragmentConstant.MODE_MAIN);
            }
        } else if (requestCode == EditFragmentConstant.REQUEST_CODE_MUSIC && resultCode == Activity.RESULT_OK) {
            // Reopens the music full menu. createMusicMenu checks ImsiData's BGM again, so if none
            // was chosen it starts the music screen once more instead of showing the menu.
            createFullMenu(EditFragmentConstant.MODE_FULL_MUSIC);
        } else if (requestCode == EditFragmentConstant.REQUEST_CODE_SUBTITLE) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    if (extras.containsKey("letter_index")) {
                        int index = extras.getInt("letter_index");
                        SubTitleData item = ImsiData.getInstance().getSubtitle(index);

                        if (item != null) {
                            mFragmentBinding.textureview.setSelectData(item);
                            // Moves playback to the subtitle's start time so the selected caption
                            // is on screen while it is edited.
                            setProgressStreamView(item.getStartTime());
                            mPhotoStreamView.setSelectedCaption(item);
                            changeMenu(EditFragmentConstant.MODE_SUBTITLE);
                        } else {
                            mPhotoStreamView.setSelectedCaption(null);
                            changeMenu(EditFragmentConstant.MODE_MAIN);
                        }
                    }
                }
            }
        } else if (requestCode == EditFragmentConstant.REQUEST_CODE_LETTER && resultCode == Activity.RESULT_OK) {
            // LetterActivity returns no index; the fragment reads the single letter that ImsiData
            // holds.
            TextData item = ImsiData.getInstance().getLetter();

            if (item != null) {
                mFragmentBinding.textureview.setSelectData(item);
                mPhotoStreamView.setSelectedLetter(item);
                changeMenu(EditFragmentConstant.MODE_LETTER);
            } else {
                mPhotoStreamView.setSelectedLetter(null);
                changeMenu(EditFragmentConstant.MODE_MAIN);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // Reloads the photo list from ImsiData on every resume, so the timeline shows the list as
        // it stands after any screen started from here returns.
        mPhotoStreamView.setPhotos(ImsiData.getInstance().getPhotos());
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stops audio and the play task whenever the fragment leaves the foreground.
        stopSlide();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // From here on every method that reads mFragmentBinding needs a new onCreateView before it
        // can run.
        mFragmentBinding = null;
    }

    public void onGlViewHalt() {
        mFragmentBinding.textureview.halt();
    }

    /**
     * Returns true when it consumed nothing, so the host should handle back itself. Playback stops
     * first, and the real mode is reported again in case a full menu had set MODE_NONE. Closing a
     * full menu consumes the press on its own. Otherwise the selections are cleared and the main
     * menu returns. In main mode changeMenu(MODE_MAIN) returns false, so the result is true.
     */
    public boolean onBack() {
        stopSlide();
        boolean unhandled = true;
        // The mode is reported before the full menu closes, because createFullMenu had told the
        // host MODE_NONE.
        mActivityListener.onViewMode(mMenuMode);
        if (closeFullMenu()) {
            unhandled = false;
        } else {
            mFragmentBinding.textureview.setSelectData(null);

            if (mPhotoStreamView.getSelectedCaption() != null) {
                mPhotoStreamView.setSelectedCaption(null);
            }

            if (mPhotoStreamView.getSelectedLetter() != null) {
                mPhotoStreamView.setSelectedLetter(null);
            }

            if (changeMenu(EditFragmentConstant.MODE_MAIN)) {
                unhandled = false;
            }
        }

        return unhandled;
    }


    /**
     * Moves the timeline, the texture view and the labels to one time. The timeline takes a
     * fraction, for example 7500 / 60000 = 0.125, and the texture view takes the raw milliseconds.
     */
    public void setProgressStreamView(long time) {
        long total = ImsiData.getInstance().getDuration();

        float progress = (float) time / total;

        mPhotoStreamView.setProgress(progress);
        mPhotoStreamView.UserRefresh();

        mFragmentBinding.textureview.setProgress(time);
        setProgressUI(time);
    }

    /**
     * Moves only the texture view and the labels and leaves the timeline position as it is.
     */
    void setProgressGLSlideView(long time) {
        mFragmentBinding.textureview.setProgress(time);
        setProgressUI(time);
    }

    public void setProgressUI(long time) {
        long total = ImsiData.getInstance().getDuration();

        // The slider's maximum is set again only when the duration differs, so a change in
        // ImsiData's duration reaches the slider on the next update.
        if (mFragmentBinding.slideProgress.getMax() != total) {
            mFragmentBinding.slideProgress.setMax((int) total);
        }

        mFragmentBinding.tvProgress.setText(TimeUtils.millesceond2String(time));
        mFragmentBinding.tvMax.setText(TimeUtils.millesceond2String(total));
        mFragmentBinding.slideProgress.setProgress((int) time);
    }

    /**
     * Resumes from the texture view's current time, and starts from 0 when playback already sits
     * at the end. For example, a progress of 60000 in a 60000 ms show restarts at 0.
     */
    private void playSlide() {
        stopSlide();

        long startTime = mFragmentBinding.textureview.getProgress();
        long endTime = ImsiData.getInstance().getDuration();
        if (startTime == endTime) {
            startTime = 0;
        }

        if (mAudioStreamPlayer != null) {
            mAudioStreamPlayer.stop();
            mAudioStreamPlayer = null;
        }

        // The player is built with a null stream interface, so no audio callbacks come back to
        // this fragment.
        mAudioStreamPlayer = new AudioStreamPlayer();
        mAudioStreamPlayer.setOnAudioStreamInterface(null);

        // Play mode on, the progress slider shown and the play and rewind controls hidden.
        // stopSlide undoes all three.
        mFragmentBinding.textureview.setPlayMode(true);
        mFragmentBinding.slideProgress.setVisibility(View.VISIBLE);
        showPlayBtn(false);

        // The task gets the range from startTime to the show's duration and runs on the
        // main-thread handler, where stopSlide can remove it.
        mPlayTask = new PlayTask(this);
        mPlayTask.setStartTime(startTime);
        mPlayTask.setEndTIme(endTime);
        mSlideHandler.post(mPlayTask);
    }

    /**
     * Returns true only if the texture view was in play mode, meaning a slideshow was actually
     * running. Audio and the play task are torn down whether or not play mode was set.
     */
    public boolean stopSlide() {
        boolean running = false;

        if (mAudioStreamPlayer != null) {
            mAudioStreamPlayer.stop();
            mAudioStreamPlayer = null;
        }

        // The task is removed and interrupted only while isAlive reports true; otherwise the field
        // keeps its value.
        if (mPlayTask != null && mPlayTask.isAlive()) {
            mSlideHandler.removeCallbacks(mPlayTask);
            mPlayTask.interrupt();
            mPlayTask = null;
        }

        if (mFragmentBinding.textureview.getPlayMode()) {
            running = true;
            mFragmentBinding.textureview.setPlayMode(false);
            showPlayBtn(true);
        }

        return running;
    }

    /**
     * Showing the controls hides the progress slider. Hiding them only refreshes the slider's
     * maximum from the current duration, and playSlide makes the slider visible.
     */
    private void showPlayBtn(boolean show) {
        if (show) {
            mFragmentBinding.slideControl.setVisibility(View.VISIBLE);
            mFragmentBinding.slideProgress.setVisibility(View.GONE);
        } else {
            mFragmentBinding.slideControl.setVisibility(View.GONE);
            mFragmentBinding.slideProgress.setMax((int) ImsiData.getInstance().getDuration());
        }
    }

    // 0: main, 1: photo edit, 2: transition, 3: subtitle, 4: sticker, 5: letter
    public boolean changeMenu(int mode) {
        // Any full menu is closed first, even when the mode does not change. After that, work is
        // done only for a new mode, and the method returns true only when a new menu view was put
        // in place.
        boolean changed = false;

        closeFullMenu();

        if (mMenuMode != mode) {
            View view = null;
            switch (mode) {
                case EditFragmentConstant.MODE_MAIN:
                    view = EditMenuProvider.createMainMenu(mContext, mMainMenuInterface);
                    mFragmentBinding.slideFrame.setBackgroundResource(R.color.list_background1);
                    showPlayBtn(true);
                    //슬라이드를 초기화시킨다.
                    mFragmentBinding.textureview.setSelectData(null);
                    break;
                case EditFragmentConstant.MODE_PHOTO_EDIT:
                    view = EditMenuProvider.createPhotoEditMenu(mContext, mPhotoEditorMenuInterface);
                    mFragmentBinding.slideFrame.setBackgroundColor(Color.RED);
                    showPlayBtn(false);
                    break;
                case EditFragmentConstant.MODE_SUBTITLE:
                    view = EditMenuProvider.createSubtitleMenu(mContext, mSubtitleEditorMenuInterface);
                    mFragmentBinding.slideFrame.setBackgroundColor(Color.RED);
                    showPlayBtn(false);
                    break;
                case EditFragmentConstant.MODE_STICKER:
                    view = EditMenuProvider.createStickerMenu(mContext, mStickerEditorMenuInterface);
                    mFragmentBinding.slideFrame.setBackgroundColor(Color.RED);
                    showPlayBtn(false);
                    break;
                case EditFragmentConstant.MODE_LETTER:
                    // With no letter stored, this starts LetterActivity and leaves view null, so
                    // mMenuMode stays the same and false is returned. onActivityResult asks for
                    // MODE_LETTER again once a letter exists.
                    if (ImsiData.getInstance().getLetter() != null) {
                        view = EditMenuProvider.createLetterMenu(mContext, mLetterEditorMenuInterface);
                        mFragmentBinding.slideFrame.setBackgroundColor(Color.RED);
                        showPlayBtn(false);

                        GlImageData data = mFragmentBinding.textureview.getSelectData();
                        // If main mode or a non-text item was selected, the stored letter becomes
                        // the selection on both views and playback rewinds to 0.
                        if (data == null || !(data instanceof TextData)) {
                            mFragmentBinding.textureview.setSelectData(ImsiData.getInstance().getLetter());
                            mPhotoStreamView.setSelectedLetter(ImsiData.getInstance().getLetter());
                            setProgressStreamView(0);
                        }
                    } else {
                        startLetterActivity();
                    }

                    break;
                case EditFragmentConstant.MODE_TRASITION:
                    // The transition menu leaves the slide background and the play controls as
                    // they were.
                    view = EditMenuProvider.createTransitionMenu(mContext, mTrasitionMenuInterface);
                    break;
            }

            // The menu frame, mMenuMode and the host are updated together, and only when a menu
            // was built, so a mode whose branch returned no view changes nothing.
            if (view != null) {
                mFragmentBinding.menuFrame.removeAllViews();
                mFragmentBinding.menuFrame.addView(view);
                mMenuMode = mode;

                mActivityListener.onViewMode(mode);
                changed = true;
            }
        }

        return changed;
    }

    /**
     * The position is the index of the tapped item in the main menu. Each case opens a screen, a
     * full menu, a bottom sheet or another edit menu, and any playback stops first.
     */
    private final EditMenuView.EditMenuInterface mMainMenuInterface = new EditMenuView.EditMenuInterface() {
        @Override
        public void onClickItem(EditMenuView menuView, BorderlessDrawableButton button, int position) {
            stopSlide();

            Intent intent;
            switch (position) {
                case 0:
                    intent = new Intent(mContext, PhotoOrderActivity.class);
                    // Started without a result. onResume reloads the photos when this screen
                    // returns.
                    startActivity(intent);
                    break;
                case 1:
                    createFullMenu(EditFragmentConstant.MODE_FULL_MUSIC);
                    break;
                case 2:
                    createFullMenu(EditFragmentConstant.MODE_FULL_TIME);
                    break;
                case 3:
                    changeMenu(EditFragmentConstant.MODE_TRASITION);
                    break;
                case 4:
                    createFilterDialog();
                    break;
                case 5:
                    startSubTitleActivity();
                    break;
                case 6:
                    // The sticker pick comes back through onActivityResult with
                    // REQUEST_CODE_STICKER.
                    intent = new Intent(mContext, StickerActivity.class);
                    startActivityForResult(intent, EditFragmentConstant.REQUEST_CODE_STICKER);
                    break;
                case 7:
                    changeMenu(EditFragmentConstant.MODE_LETTER);
                    break;
                case 8:
                    createColorPickDialog();
                    break;
                case 9:
                    createFullMenu(EditFragmentConstant.MODE_FULL_PHOTO_EDIT_BORDER);
                    break;
            }
        }

        // Back from the main menu itself does nothing here.
        @Override
        public void onClickBack(EditMenuView menuView) {
        }
    };

    /**
     * Each item transforms the texture view's current selection. Cases 8 and 9 scale by 1.1 and
     * 0.9, cases 10 to 13 move one step along x or y, and positions 1 and 2 have no case, so they
     * do nothing.
     */
    private final EditMenuView.EditMenuInterface mPhotoEditorMenuInterface = new EditMenuView.EditMenuInterface() {
        @Override
        public void onClickItem(EditMenuView menuView, BorderlessDrawableButton button, int position) {
            switch (position) {
                case 0:
                    mFragmentBinding.textureview.setObjReset();
                    break;
                case 3:
                    mFragmentBinding.textureview.setObjRotate(90);
                    break;
                case 4:
                    mFragmentBinding.textureview.setObjRotate(-10);
                    break;
                case 5:
                    mFragmentBinding.textureview.setObjRotate(10);
                    break;
                case 6:
                    mFragmentBinding.textureview.setObjMirror();
                    break;
                case 7:
                    mFragmentBinding.textureview.setObjFlip();
                    break;
                case 8:
                    mFragmentBinding.textureview.setObjScale(1.1f);
                    break;
                case 9:
                    mFragmentBinding.textureview.setObjScale(0.9f);
                    break;
                case 10:
                    mFragmentBinding.textureview.setObjMove(1, 0);
                    break;
                case 11:
                    mFragmentBinding.textureview.setObjMove(-1, 0);
                    break;
                case 12:
                    mFragmentBinding.textureview.setObjMove(0, 1);
                    break;
                case 13:
                    mFragmentBinding.textureview.setObjMove(0, -1);
                    break;
            }
        }

        @Override
        public void onClickBack(EditMenuView menuView) {
            onBack();
        }
    };

    /**
     * Each item acts on the selected sticker in the texture view. Position 0 has no case, and
     * cases 3 and 4 pass true and false to setObjLayer.
     */
    private final EditMenuView.EditMenuInterface mStickerEditorMenuInterface = new EditMenuView.EditMenuInterface() {
        @Override
        public void onClickItem(EditMenuView menuView, BorderlessDrawableButton button, int position) {
            switch (position) {
                case 1:
                    createStickerEffectDialog();
                    break;
                case 2:
                    mFragmentBinding.textureview.setObjCopy();
                    break;
                case 3:
                    mFragmentBinding.textureview.setObjLayer(true);
                    break;
                case 4:
                    mFragmentBinding.textureview.setObjLayer(false);
                    break;
                case 5:
                    mFragmentBinding.textureview.setObjFlip();
                    break;
                case 6:
                    mFragmentBinding.textureview.setObjMirror();
                    break;
            }
        }

        @Override
        public void onClickBack(EditMenuView menuView) {
            onBack();
        }
    };

    /**
     * Returns without showing anything unless the selection is a DrawableData. The sheet lists the
     * sticker effects from resources, and the seek bar edits the sticker's animation speed.
     */
    private void createStickerEffectDialog() {
        GlImageData data;
        DrawableData drawableData;

        data = mFragmentBinding.textureview.getSelectData();
        if (data == null || !(data instanceof DrawableData)) {
            return;
        }

        drawableData = (DrawableData) data;

        String[] effectlist = getResources().getStringArray(R.array.sticker_effect);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_base_bottom_dialog, null);
        ImageButton btn = view.findViewById(R.id.btn_close);
        btn.setOnClickListener(v -> mDialogBehavior.setState(BottomSheetBehavior.STATE_HIDDEN));

        RecyclerView rv = view.findViewById(R.id.recycler_view);
        rv.setHasFixedSize(true);

        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        StickerEffectAdapter adapter = new StickerEffectAdapter(effectlist, drawableData, new StickerEffectAdapter.ItemListener() {
            @Override
            public void onItemClick(int effect) {
                // The effect is set on the sticker at once, and the sheet hides after one pick.
                drawableData.setEffect(effect);
                mDialogBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
        rv.setAdapter(adapter);

        //스티커 애니메이션 스피드 선택 가능
        ViewGroup speedFrame = view.findViewById(R.id.seekframe);
        speedFrame.setVisibility(View.VISIBLE);

        // The slider runs opposite to the speed value. progress = MAX_ANIMATION_ANIM_SPEED −
        // speed, so a speed equal to the maximum shows as 0.
        int progress = (int) (Configure.MAX_ANIMATION_ANIM_SPEED - drawableData.getSpeed());
        SeekBar seekbar = view.findViewById(R.id.seekBar);
        // With a maximum of 800, the speed set below ranges from MAX_ANIMATION_ANIM_SPEED down to
        // MAX_ANIMATION_ANIM_SPEED − 800.
        seekbar.setMax(800);
        seekbar.setProgress(progress);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The speed is applied only when the finger lifts, not while dragging.
                int speed = Configure.MAX_ANIMATION_ANIM_SPEED - seekBar.getProgress();
                drawableData.setSpeed(speed);
            }
        });
        showBottomSheedDialog(view);
    }

    /**
     * Cases act on the selected subtitle. The dialogs get false so they write the text, not
     * letter, preferences.
     */
    private final EditMenuView.EditMenuInterface mSubtitleEditorMenuInterface = new EditMenuView.EditMenuInterface() {
        @Override
        public void onClickItem(EditMenuView menuView, BorderlessDrawableButton button, int position) {
            switch (position) {
                case 0:
                    startSubTitleActivity();
                    break;
                case 1:
                    createLetterAlignDialog(false);
                    break;
                case 2:
                    createLetterEffectDialog();
                    break;
                case 3:
                    createTextFontDialog(false);
                    break;
                case 4:
                    createFullMenu(EditFragmentConstant.MODE_FULL_FONT_SIZE);
                    break;
                case 5:
                    createFullMenu(EditFragmentConstant.MODE_FULL_FONT_COLOR);
                    break;
            }
        }

        @Override
        public void onClickBack(EditMenuView menuView) {
            onBack();
        }
    };

    /**
     * Cases act on the single letter. The dialogs get true so choices are saved as the letter
     * defaults.
     */
    private final EditMenuView.EditMenuInterface mLetterEditorMenuInterface = new EditMenuView.EditMenuInterface() {
        @Override
        public void onClickItem(EditMenuView menuView, BorderlessDrawableButton button, int position) {
            switch (position) {
                case 0:
                    startLetterActivity();
                    break;
                case 1:
                    createLetterAlignDialog(true);
                    break;
                case 2:
                    createFullMenu(EditFragmentConstant.MODE_FULL_LETTER_SPEED);
                    break;
                case 3:
                    createTextFontDialog(true);
                    break;
                case 4:
                    createFullMenu(EditFragmentConstant.MODE_FULL_FONT_SIZE);
                    break;
                case 5:
                    createFullMenu(EditFragmentConstant.MODE_FULL_FONT_COLOR);
                    break;
                case 6:
                    // Deleting clears the stored letter and the timeline selection. The switch to
                    // main then clears the texture view's selection.
                    ImsiData.getInstance().setLetter(null);
                    mPhotoStreamView.setSelectedLetter(null);
                    changeMenu(EditFragmentConstant.MODE_MAIN);
                    break;
            }
        }

        @Override
        public void onClickBack(EditMenuView menuView) {
            onBack();
        }
    };

    private final EditMenuView.EditMenuInterface mTrasitionMenuInterface = new EditMenuView.EditMenuInterface() {
        @Override
        public void onClickItem(EditMenuView menuView, BorderlessDrawableButton button, int position) {
            // The position in the transition menu is stored as the transition, and playback starts
            // at once to preview it.
            ImsiData.getInstance().setTransition(position);

            playSlide();
        }

        @Override
        public void onClickBack(EditMenuView menuView) {
            onBack();
        }
    };

    // 0: music, 1: time, 2: border, 3: font size, 4: font color, 5: letter speed
    private void createFullMenu(int mode) {
        // The old full menu is removed before the new one is built. If a builder returns null, no
        // full menu remains and the host is not told MODE_NONE.
        mFragmentBinding.menuFullFrame.removeAllViews();

        View v = null;
        switch (mode) {
            case EditFragmentConstant.MODE_FULL_MUSIC:
                v = createMusicMenu();
                break;
            case EditFragmentConstant.MODE_FULL_TIME:
                v = createTimeMenu();
                break;
            case EditFragmentConstant.MODE_FULL_PHOTO_EDIT_BORDER:
                v = createPhotoBorder();
                break;
            case EditFragmentConstant.MODE_FULL_FONT_SIZE:
                v = createFontSizeMenu();
                break;
            case EditFragmentConstant.MODE_FULL_FONT_COLOR:
                v = createFontColorMenu();
                break;
            case EditFragmentConstant.MODE_FULL_LETTER_SPEED:
                v = createLetterSpeedMenu();
                break;
        }

        if (v != null) {
            mFragmentBinding.menuFullFrame.addView(v);
            // A clickable frame takes the taps that reach it, so they do not pass through to the
            // edit views underneath.
            mFragmentBinding.menuFullFrame.setClickable(true);
            // MODE_NONE tells the host that a full menu covers the edit menu. onBack reports the
            // real mode again.
            mActivityListener.onViewMode(EditFragmentConstant.MODE_NONE);
        }
    }

    /**
     * Returns true only when a full menu was present and removed. onBack uses this to decide
     * whether back was consumed.
     */
    private boolean closeFullMenu() {
        boolean closed = false;
        if (mFragmentBinding.menuFullFrame.getChildCount() > 0) {
            mFragmentBinding.menuFullFrame.removeAllViews();
            mFragmentBinding.menuFullFrame.setClickable(false);
            closed = true;
        }

        return closed;
    }

    /**
     * A full menu is open exactly when menuFullFrame has children.
     */
    public boolean isFullMenu() {
        return mFragmentBinding.menuFullFrame.getChildCount() > 0 ? true : false;
    }

    private void startSubTitleActivity() {
        // "letter_index" is −1 unless a SubTitleData is selected, in which case it is that
        // subtitle's index in ImsiData. The current playback time goes along as "letter_time".
        GlImageData data = mFragmentBinding.textureview.getSelectData();
        SubTitleData item;
        int itemIndex = -1;

        if (data != null && data instanceof SubTitleData) {
            item = (SubTitleData)data;
            itemIndex = ImsiData.getInstance().getSubtitleIndex(item);
        }

        final Intent intent = new Intent(mContext, SubtitleActivity.class);
        intent.putExtra("letter_time", mFragmentBinding.textureview.getProgress());
        intent.putExtra("letter_index", itemIndex);

        startActivityForResult(intent, EditFragmentConstant.REQUEST_CODE_SUBTITLE);
    }

    /**
     * Result handled in onActivityResult under REQUEST_CODE_LETTER.
     */
    private void startLetterActivity() {
        final Intent intent = new Intent(mContext, LetterActivity.class);
        startActivityForResult(intent, EditFragmentConstant.REQUEST_CODE_LETTER);
    }

    /**
     * Result handled in onActivityResult under REQUEST_CODE_MUSIC, which reopens the music full
     * menu.
     */
    private void startMusicActivity() {
        final Intent intent = new Intent(mContext, MusicActivity.class);
        startActivityForResult(intent, EditFragmentConstant.REQUEST_CODE_MUSIC);
    }

    private View createPhotoBorder() {
        // Border and corner changes are written straight into ImsiData. Closing goes through
        // onBack, which closes the full menu and reports the mode.
        FullMenuBorder menu = new FullMenuBorder(mContext, new FullMenuBorder.MenuBorderCallback(Looper.getMainLooper()) {
            @Override
            public void onChangedBorder(int size) {
                ImsiData.getInstance().setFrameBorderSize(size);
            }

            @Override
            public void onChangedCorner(int size) {
                ImsiData.getInstance().setFrameCornerSize(size);
            }

            @Override
            public void onMenuClose() {
                onBack();
            }
        });

        return menu.getView();
    }

    private View createMusicMenu() {
        // With no background music chosen, this opens the music picker and returns null, so
        // createFullMenu shows nothing until the picker returns RESULT_OK.
        if (ImsiData.getInstance().getBGM() == null) {
            startMusicActivity();
            return null;
        }

        FullMenuMusic menu = new FullMenuMusic(mContext, new FullMenuMusic.MenuMusicCallback(Looper.getMainLooper()) {
            @Override
            public void onPause() {
                // Rewinds to 0 before stopping, so the next play starts from the beginning.
                setProgressStreamView(0);
                stopSlide();
            }

            @Override
            public void onMenuClose() {
                // Rewinds before closing, so the edit view is back at the start.
                setProgressStreamView(0);
                onBack();
            }

            @Override
            public void onFind() {
                startMusicActivity();
            }
        });

        return menu.getView();
    }

    private View createTimeMenu() {
        // Same rewind-then-stop and rewind-then-close handling as the music menu.
        FullMenuTime menu = new FullMenuTime(mContext, new FullMenuTime.MenuTimeCallback(Looper.getMainLooper()) {
            @Override
            public void onPause() {
                setProgressStreamView(0);
                stopSlide();
            }

            @Override
            public void onMenuClose() {
                setProgressStreamView(0);
                onBack();
            }
        });

        return menu.getView();
    }

    /**
     * Only one bottom sheet is tracked at a time. mDialogBehavior belongs to the last sheet shown,
     * and every pick or close button hides the sheet through it.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private BottomSheetBehavior mDialogBehavior;
    private void createColorPickDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_base_bottom_dialog, null);
        ImageButton btn = view.findViewById(R.id.btn_close);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        // A picked colour becomes the background. When frame border and corner are both 0, they
        // are also set to 10 and 5; otherwise the existing sizes stay.
        ColorPickMeAdapter adapter = new ColorPickMeAdapter(ColorProvider.GetInstance(mContext), color -> {
            ImsiData data = ImsiData.getInstance();
            data.setBackgroundColor(color);
            if (data.getFrameBorderSize() == 0 && data.getFrameCornerSize() == 0) {
                data.setFrameBorderSize(10);
                data.setFrameCornerSize(5);
            }

            mDialogBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        });
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new SpacingDecoration(5, 5, true));
        showBottomSheedDialog(view);
    }

    private void createFilterDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_base_bottom_dialog, null);
        ImageButton btn = view.findViewById(R.id.btn_close);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));

        // The adapter also gets ImsiData's current filter, and a pick replaces it in ImsiData
        // before the sheet hides.
        FilterAdapter adapter = new FilterAdapter(new FilterAdapter.ItemListener() {
            @Override
            public void onItemClick(int filter) {
                ImsiData.getInstance().setFilter(filter);
                mDialogBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        }, ImsiData.getInstance().getFilter());

        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new SpacingDecoration(0, 5, false));
        showBottomSheedDialog(view);
    }

    private View createFontSizeMenu() {
        // The selection is cast straight to TextData. A null selection returns null, so
        // createFullMenu adds no menu.
        TextData data = (TextData) mFragmentBinding.textureview.getSelectData();

        if (data == null) {
            return null;
        }

        FullMenuFontSize menu = new FullMenuFontSize(mContext, data, new FullMenuFontSize.MenuCallback(Looper.getMainLooper()) {
            @Override
            public void onMenuClose() {
                onBack();
            }

            // Size changes need no extra step here; onChange is left empty.
            @Override
            public void onChange() {
            }
        });

        return menu.getView();
    }

    private View createFontColorMenu() {
        // Same null handling as the font size menu: no selection means no full menu.
        TextData data = (TextData) mFragmentBinding.textureview.getSelectData();

        if (data == null) {
            return null;
        }

        FullMenuFontColor menu = new FullMenuFontColor(mContext, data, new FullMenuFontColor.MenuCallback(Looper.getMainLooper()) {
            @Override
            public void onMenuClose() {
                onBack();
            }

            @Override
            public void onChange() {
            }
        });

        return menu.getView();
    }

    private void createLetterEffectDialog() {
        //받아온 후 dialog 생성
        GlImageData data;
        SubTitleData subTitleData;

        data = mFragmentBinding.textureview.getSelectData();
        // Returns without a sheet unless a SubTitleData is selected. Effect and speed choices are
        // saved both on the subtitle and in HooPreference as the text defaults.
        if (data == null || !(data instanceof SubTitleData)) {
            return;
        }

        subTitleData = (SubTitleData)data;
        String[] effectlist = getResources().getStringArray(R.array.letter_effect);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_base_bottom_dialog, null);
        ImageButton btn = view.findViewById(R.id.btn_close);
        btn.setOnClickListener(v -> mDialogBehavior.setState(BottomSheetBehavior.STATE_HIDDEN));

        RecyclerView rv = view.findViewById(R.id.recycler_view);
        rv.setHasFixedSize(true);

        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        TextEffectAdapter adapter = new TextEffectAdapter(effectlist, subTitleData, effect -> {
            subTitleData.setEffect(effect);

            HooPreference.getInstance(mContext).setTextEffect(effect);

            mDialogBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        });
        rv.setAdapter(adapter);

        //글자애니메이션 스피드 선택 가능
        ViewGroup speedFrame = view.findViewById(R.id.seekframe);
        speedFrame.setVisibility(View.VISIBLE);

        // As with stickers, the slider is inverted: progress = MAX_LETTER_ANIM_SPEED − speed, and
        // with a maximum of 2000 the speed reaches down to MAX_LETTER_ANIM_SPEED − 2000.
        int progress = Configure.MAX_LETTER_ANIM_SPEED - subTitleData.getSpeed();
        SeekBar seekbar = view.findViewById(R.id.seekBar);
        seekbar.setMax(2000);
        seekbar.setProgress(progress);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Applied when the touch ends, to the subtitle and to the stored text speed.
                int speed = Configure.MAX_LETTER_ANIM_SPEED - seekBar.getProgress();
                subTitleData.setSpeed(speed);
                HooPreference.getInstance(mContext).setTextSpeed(speed);
            }
        });
        showBottomSheedDialog(view);
    }

    private View createLetterSpeedMenu() {
        // Closing goes through onBack like the other full menus.
        FullMenuLetterSpeed menu = new FullMenuLetterSpeed(mContext, new FullMenuLetterSpeed.MenuCallback(Looper.getMainLooper()) {
           @Override
            public void onMenuClose() {
               onBack();
           }
        });

        return menu.getView();
    }

    /**
     * Only a TextData selection opens the sheet. Its align value is an index into the letter_align
     * array, used to mark the current row. The picked position is saved to the letter or text
     * preference, as isLetter chooses, and set on the item.
     */
    private void createLetterAlignDialog(boolean isLetter) {
        GlImageData data;
        TextData textData;

        data = mFragmentBinding.textureview.getSelectData();
        if (data == null || !(data instanceof TextData)) {
            return;
        }

        textData = (TextData)data;

        int align = textData.getAlign();
        String[] alignlist = getResources().getStringArray(R.array.letter_align);
        createBottomSheetDialog(alignlist, alignlist[align], (item, position) -> {
            if (isLetter) {
                HooPreference.getInstance(mContext).setLetterAlign(position);
            } else {
                HooPreference.getInstance(mContext).setTextAlign(position);
            }
            textData.setAlign(position);

            mDialogBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        });
    }

    private void createTextFontDialog(boolean isletter) {
        GlImageData data;
        TextData textData;

        // Same TextData guard as the align dialog. The current typeface name marks the selected
        // font in the list.
        data = mFragmentBinding.textureview.getSelectData();
        if (data == null || !(data instanceof TextData)) {
            return;
        }

        textData = (TextData)data;

        String[] fontlist = getResources().getStringArray(R.array.typeface);
        String typeface = textData.getTypeFaceName();

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_base_bottom_dialog, null);
        ImageButton btn = view.findViewById(R.id.btn_close);
        btn.setOnClickListener(v -> mDialogBehavior.setState(BottomSheetBehavior.STATE_HIDDEN));

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setBackgroundResource(R.color.list_background1);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.addItemDecoration(new SpacingDecoration(3, 2, false));

        FontAdapter adapter = new FontAdapter(fontlist, typeface, new FontAdapter.ItemListener() {
            @Override
            public void onItemClick(String font, int position) {
                // The font choice is saved as the letter or text default, depending on which menu
                // opened the dialog, and then set on the selected item.
                if (isletter) {
                    HooPreference.getInstance(mContext).setLetterTypeface(font);
                } else {
                    HooPreference.getInstance(mContext).setTextTypeface(font);
                }
                textData.setTypeface(font);
                mDialogBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }

            @Override
            public void onDownLoad(String item) {
                // A font not yet on the device is downloaded, and the list is passed on so the
                // download's handler can update it.
                fontdownload(item, recyclerView);
            }
        });
        recyclerView.setAdapter(adapter);
        showBottomSheedDialog(view);
    }

    /**
     * Shared single-choice sheet with a vertical list. The caller's listener does the saving and
     * hides the sheet.
     */
    private void createBottomSheetDialog(String[] lists, String item, BaseSelectAdapter.ItemListener listener) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_base_bottom_dialog, null);
        ImageButton btn = view.findViewById(R.id.btn_close);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        BaseSelectAdapter adapter = new BaseSelectAdapter(lists, item, listener);
        recyclerView.setAdapter(adapter);
        showBottomSheedDialog(view);
    }

    private void showBottomSheedDialog(View view)
    {
        // If a sheet is already showing, this call only dismisses it and returns; the new view is
        // not shown.
        if (dismissDialog()) {
            return;
        }

        mBottomSheetDialog = new BottomSheetDialog(mContext);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setTitle("타이틀");

        // setContentView has to come first, because the behavior is read from the container that
        // the dialog puts around the view.
        mDialogBehavior = BottomSheetBehavior.from((View)view.getParent());
        mDialogBehavior.setPeekHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        mBottomSheetDialog.show();
        // Clearing the field on dismiss lets dismissDialog tell later that no sheet is open.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });
    }

    private boolean dismissDialog()
    {
        boolean dismissed = false;
        // Returns true only when a showing sheet was dismissed.
        if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.dismiss();
            mBottomSheetDialog = null;

            dismissed = true;
        }

        return dismissed;
    }

    private void fontdownload(final String fontname, final RecyclerView recyclerView) {
        FirebaseStorage storage = FirebaseStorage.getInstance();
        StorageReference storageRef = storage.getReferenceFromUrl("gs://YOUR_PROJECT_ID.appspot.com/");
        // The file is read from the "font" folder in storage and saved under the same name in the
        // app's cache directory.
        StorageReference fileRef = storageRef.child("font" + File.separator + fontname);

        File cacheDir = Configure.GetCacheDir(mContext);
        File localfile = new File(cacheDir, fontname);

        final FileDownloadTask downloadTask = fileRef.getFile(localfile);
        final FontDownLoadHandler fontDownLoadHandler = new FontDownLoadHandler(downloadTask, recyclerView);
        // 0: started, 1: progress, 2: complete, 3: failed
        fontDownLoadHandler.sendEmptyMessage(0);
        downloadTask.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                // The completion message carries the font name so the handler knows which font
                // arrived.
                fontDownLoadHandler.obtainMessage(2, fontname).sendToTarget();
            }
        });

        downloadTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failure sends its own code to the handler, and the exception is logged.
                fontDownLoadHandler.sendEmptyMessage(3);
                LogUtils.e(e);
            }
        });

        downloadTask.addOnProgressListener(new OnProgressListener<FileDownloadTask.TaskSnapshot>() {
            @Override
            public void onProgress(FileDownloadTask.TaskSnapshot taskSnapshot) {
                // Percent of bytes received, for example 512 of 2048 bytes gives 25. A total of 0
                // makes the division Infinity or NaN, which the int cast turns into
                // Integer.MAX_VALUE or 0. The clamp below caps any value above 100.
                int percent = (int) ((double) taskSnapshot.getBytesTransferred() / taskSnapshot.getTotalByteCount() * 100.0f);

                if (percent > 100) {
                    percent = 100;
                }
                fontDownLoadHandler.obtainMessage(1, percent).sendToTarget();
                LogUtils.d("download = " + percent);
            }
        });
    }


    /**
     * onViewMode receives the menu mode, 0 to 5, or MODE_NONE while a full menu is shown.
     */
    public interface OnFragmentInteractionListener {
        void onViewMode(int mode);
    }
}
