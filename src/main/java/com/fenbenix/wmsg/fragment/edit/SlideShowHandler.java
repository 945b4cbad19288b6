/*
 * Turns renderer callbacks into edit-screen actions on the main thread. A tap selects an object
 * and switches the menu to match its type. A delete removes a sticker or subtitle from the shared
 * project data. The loading callbacks show, advance and close a progress dialog. The fragment is
 * held weakly, and callbacks that need it do nothing once it is gone.
 */
package com.fenbenix.wmsg.fragment.edit;

import android.os.Looper;

import com.fenbenix.wmsg.data.DrawableData;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.PhotoData;
import com.fenbenix.wmsg.data.SubTitleData;
import com.fenbenix.wmsg.data.TextData;
import com.fenbenix.wmsg.gles.RendererPhotoSlideHandler;
import com.fenbenix.wmsg.gles.data.GlImageData;
import com.fenbenix.wmsg.view.dialog.DialogDownLoad;

import java.lang.ref.WeakReference;

class SlideShowHandler extends RendererPhotoSlideHandler {
    private final WeakReference<EditFragment> _ref;
    private DialogDownLoad mProgressDialog;
    public SlideShowHandler(EditFragment fragment){
        super(Looper.getMainLooper());
        _ref = new WeakReference<>(fragment);
    }

    @Override
    public void onTabObject(GlImageData renderData) {
        EditFragment fragment = _ref.get();
        if( fragment == null ){
            return;
        }

        // stopSlide runs on every tap; if it returns true, or a full menu is open, the tap changes
        // no selection or menu.
        if( fragment.stopSlide() || fragment.isFullMenu() ){
            return;
        }
        // A null renderData clears the selection in both views and returns to the main menu, first
        // moving the stream view to a selected subtitle's start time.
        if( renderData == null ){
            GlImageData data = fragment.mFragmentBinding.textureview.getSelectData();
            if( data instanceof SubTitleData){
                fragment.setProgressStreamView(((SubTitleData) data).getStartTime());
            }
            fragment.changeMenu(EditFragmentConstant.MODE_MAIN);
            fragment.mFragmentBinding.textureview.setSelectData(null);
            fragment.mPhotoStreamView.setSelectedCaption(null);
            fragment.mPhotoStreamView.setSelectedLetter(null);
        }else{
            if (renderData instanceof PhotoData) {
                fragment.changeMenu(EditFragmentConstant.MODE_PHOTO_EDIT);
                fragment.mFragmentBinding.textureview.setSelectData( renderData);
            } else if (renderData instanceof DrawableData) {
                fragment.changeMenu(EditFragmentConstant.MODE_STICKER);
                fragment.mFragmentBinding.textureview.setSelectData( renderData);

            } else if (renderData instanceof SubTitleData) {
                fragment.changeMenu(EditFragmentConstant.MODE_SUBTITLE);
                fragment.mFragmentBinding.textureview.setSelectData( renderData);
                fragment.mPhotoStreamView.setSelectedCaption((TextData) renderData);
                fragment.setProgressStreamView(((SubTitleData) renderData).getStartTime());
            }else if (renderData instanceof TextData) {
                // Text switches to the letter menu but, unlike the other types, does not set the
                // texture view's selection.
                fragment.changeMenu(EditFragmentConstant.MODE_LETTER);
            }
        }
    }

    @Override
    public void onObjectDelete(GlImageData renderData) {
        EditFragment fragment = _ref.get();
        if( fragment == null ){
            return;
        }
        // Only stickers and subtitles are removed; other types, and null, leave the data and menu
        // unchanged.
        if( renderData != null ){
            if( renderData instanceof DrawableData){
                ImsiData.getInstance().removeSticker((DrawableData) renderData);
                fragment.changeMenu(EditFragmentConstant.MODE_MAIN);
            }else if( renderData instanceof SubTitleData){
                ImsiData.getInstance().removeSubtitle((SubTitleData) renderData);
                fragment.mPhotoStreamView.setSelectedCaption(null);
                fragment.changeMenu(EditFragmentConstant.MODE_MAIN);
            }
        }
    }

    @Override
    public void onDataLoadPre(int count) {
        EditFragment fragment = _ref.get();
        if( fragment == null ){
            return;
        }

        // count becomes the dialog's maximum; onDataLoading then reports the items done against
        // it, e.g. 3 of 10.
        mProgressDialog = new DialogDownLoad(fragment.mContext, null);
        mProgressDialog.setMax(count);
        mProgressDialog.show();
    }

    @Override
    public void onDataLoading(int count) {
        // Updates are ignored when no dialog exists, as when onDataLoadPre found the fragment
        // gone.
        if( mProgressDialog != null ){
            mProgressDialog.setProgress(count);
        }
    }

    @Override
    public void onDataLoaded() {
        if( mProgressDialog != null ){
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
