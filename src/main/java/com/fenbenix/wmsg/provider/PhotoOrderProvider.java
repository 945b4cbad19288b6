/*
 * Keeps an editable ordering of photos for a list adapter. loadData wraps each PhotoData in a
 * ConcreteData, and moveItem, swapItem and removeItem change the order in place. One removal can
 * be undone: the removed item and its old position are kept until an undo, the next removal or a
 * reload.
 */
package com.fenbenix.wmsg.provider;

import com.fenbenix.wmsg.adapter.AbstractDataProvider;
import com.fenbenix.wmsg.data.PhotoData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class PhotoOrderProvider extends AbstractDataProvider {
    private List<ConcreteData> mData;
    private ConcreteData mLastRemovedData;
    /**
     * -1 means there is no position to restore, and an undo then appends the item at the end.
     */
    private int mLastRemovedPosition = -1;
    public PhotoOrderProvider()
    {
        mData =  new LinkedList<>();
    }
    /**
     * Ids are the load-time positions 0 to n-1 and stay with each photo after moves. Loading
     * clears the list and forgets the pending undo, whose item belongs to the old list.
     */
    public void loadData(ArrayList<PhotoData> photoes)
    {
        if(mData != null)
            mData.clear();
        mLastRemovedData = null;
        mLastRemovedPosition = -1;
        int i = 0;
        // photoes must not be null, or the loop throws.
        for(PhotoData data:photoes)
        {
            mData.add(new ConcreteData(data,i++));
        }
    }
    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Data getItem(int index) {
        if (index < 0 || index >= getCount()) {
            throw new IndexOutOfBoundsException("index = " + index);
        }
        return mData.get(index);
    }

    @Override
    public int undoLastRemoval() {
        if (mLastRemovedData != null) {
            int insertedPosition;
            if (mLastRemovedPosition >= 0 && mLastRemovedPosition < mData.size()) {
                insertedPosition = mLastRemovedPosition;
            } else {
                insertedPosition = mData.size();
            }

            mData.add(insertedPosition, mLastRemovedData);

            mLastRemovedData = null;
            mLastRemovedPosition = -1;

            return insertedPosition;
        } else {
            return -1;
        }
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }

        // toPosition counts in the list after the removal, so moving 1 to 3 in A,B,C,D,E gives
        // A,C,D,B,E.
        final ConcreteData item = mData.remove(fromPosition);

        mData.add(toPosition, item);
        // After a reorder the saved position may point elsewhere, so it is cleared and a later
        // undo appends the removed item at the end.
        mLastRemovedPosition = -1;
    }

    @Override
    public void swapItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }

        Collections.swap(mData, toPosition, fromPosition);
        mLastRemovedPosition = -1;
    }

    @Override
    public void removeItem(int position) {
        // A second removal replaces the pending one, so only the latest removal can be undone.
        mLastRemovedData = mData.remove(position);
        mLastRemovedPosition = position;
    }

    /**
     * Adapter row for one photo: its id is fixed at load, it has a single view type and is never a
     * section header. The pinned and selected flags start false and are changed only through their
     * setters.
     */
    public static final class ConcreteData extends Data {

        private final long mId;
        private final PhotoData mPhoto;
        private boolean mPinned;
        private boolean mSelected;
        ConcreteData(PhotoData photo, long id) {
            super();
            mPhoto = photo;
            mPinned = false;
            mSelected = false;
            mId = id;
        }

        @Override
        public long getId() {
            return mId;
        }

        @Override
        public Object getObj()
        {
            return mPhoto;
        }

        @Override
        public int getViewType() {
            return 0;
        }

        /**
         * getText and toString both return the photo's key.
         */
        @Override
        public String getText() {
            return mPhoto.getKey();
        }

        @Override
        public boolean isSectionHeader() {
            return false;
        }

        @Override
        public boolean isPinned() {
            return mPinned;
        }

        public boolean isSelected() {
            return  mSelected;
        }
        @Override
        public void setPinned(boolean pinned) {
            mPinned = pinned;
        }

        public void setSelected(boolean selected) {
            mSelected = selected;
        }

        @Override
        public String toString() {
            return mPhoto.getKey();
        }
    }
}
