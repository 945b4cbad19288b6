/*
 * Shows the chosen photos as a drag-sortable RecyclerView whose items and order live in the
 * provider passed to the constructor. Each bind loads the thumbnail from the item's text, a file
 * path, and paints the row background from the holder's drag state flags. A drag calls onMoveItem,
 * which reorders the provider before notifying RecyclerView. The remove button on each row deletes
 * from the provider in the same way. Item ids come from the provider, so a row keeps its id as it
 * moves, and setImageScaleType picks crop or fit for rows bound after the call.
 */
package com.fenbenix.wmsg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.fenbenix.wmsg.GlideApp;
import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.databinding.ItemPhotoordergridBinding;
import com.fenbenix.wmsg.gles.data.GlImageData;
import com.fenbenix.wmsg.provider.PhotoOrderProvider;
import com.fenbenix.wmsg.util.DrawableUtils;
import com.fenbenix.wmsg.util.MediaStoreUtils;

public class PhotoOrderAdapter extends RecyclerView.Adapter<PhotoOrderAdapter.MyViewHolder>
        implements DraggableItemAdapter<PhotoOrderAdapter.MyViewHolder> {

    /**
     * The constructor stores a PhotoOrderProvider here. Every count, id, view type and item is
     * read from it, so it must be updated before any notify call.
     */
    AbstractDataProvider mProvider;
    int   mImageSize;
    int   mScaleType;

    public PhotoOrderAdapter(Context ctx, PhotoOrderProvider dataProvider, int scaletype) {
        mProvider = dataProvider;
        mImageSize = ctx.getResources().getDimensionPixelSize(R.dimen.photo_thumnail_size);
        mScaleType = scaletype;
        // Ids come from getItemId, which reads each item's own id from the provider rather than
        // its position, so the id follows the item through a move.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater  = LayoutInflater.from(parent.getContext());
        ItemPhotoordergridBinding binding = ItemPhotoordergridBinding.inflate(inflater, parent, false);

        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // set text
        holder.setData(mProvider.getItem(position).getText());

        // set background resource (target view ID: container)
        final int dragState = holder.getDragStateFlags();

        // The background is repainted only when the drag library flags an update. Ordinary rebinds
        // keep whatever background the row already has.
        if (((dragState & Draggable.STATE_FLAG_IS_UPDATED) != 0)) {
            int bgResId;
            // Checked in order, so an item that is both active and dragging gets the active
            // colour.
            if ((dragState & Draggable.STATE_FLAG_IS_ACTIVE) != 0) {
                // need to clear drawable state here to get correct appearance of the dragging item.
                holder.setHolderClearState();
                bgResId = R.color.bg_item_dragging_active_state;
            } else if ((dragState & Draggable.STATE_FLAG_DRAGGING) != 0) {
                bgResId = R.color.bg_item_dragging_state;
            } else {
                bgResId = R.color.bg_item_normal_state;
            }

            holder.setHolderBackground(bgResId);
        }
    }

    @Override
    public long getItemId(int position) {
        return mProvider.getItem(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return mProvider.getItem(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mProvider.getCount();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // An unchanged position needs no provider change and no move notification.
        if (fromPosition == toPosition) {
            return;
        }

        // The provider is reordered first so that positions read during the move animation already
        // match the new order.
        mProvider.moveItem(fromPosition, toPosition);

        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public boolean onCheckCanStartDrag(MyViewHolder holder, int position, int x, int y) {
        // x, y --- relative from the itemView's top-left
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(MyViewHolder holder, int position) {
        // no drag-sortable range specified
        return null;
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {

    }

    @Override
    public void onItemDragStarted(int position) {
    }

    public class MyViewHolder extends AbstractDraggableItemViewHolder {
        final ItemPhotoordergridBinding mViewHolderBinging ;
        final int mImageSize ;
        String   mData;
        public MyViewHolder(ItemPhotoordergridBinding binding) {
            super(binding.getRoot());

            // The item is removed from the provider first, then the same position is passed to
            // notifyItemRemoved. The holder's position does not change until that notify.
            binding.removeBtn.setOnClickListener(v-> {
                mProvider.removeItem(getAbsoluteAdapterPosition());
                notifyItemRemoved(getAbsoluteAdapterPosition());
            });

            mImageSize = binding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.photo_thumnail_size);
            mViewHolderBinging = binding;

        }

        /**
         * Maps the path to a MediaStore content id and loads that content URI at the thumbnail
         * size. Any mScaleType other than SCALETYPE_CENTER_CROP gets fitCenter, so the whole photo
         * shows inside the square.
         */
        public void setData(String data) {
            Context ctx = mViewHolderBinging.getRoot().getContext();
            mData = data;
            int contentId = MediaStoreUtils.GetPhotoContentIDFromPath(ctx, mData);
            if(mScaleType  == GlImageData.SCALETYPE_CENTER_CROP) {
                GlideApp.with(ctx)
                        .load(MediaStoreUtils.GetPhotoContentURI(contentId))
                        .override(mImageSize, mImageSize)
                        .centerCrop()
                        .into(mViewHolderBinging.cacheableImagview);
            } else {
                GlideApp.with(ctx)
                        .load(MediaStoreUtils.GetPhotoContentURI(contentId))
                        .override(mImageSize, mImageSize)
                        .fitCenter()
                        .into(mViewHolderBinging.cacheableImagview);
            }
        }

        public void setHolderBackground(int bkColorId) {
            mViewHolderBinging.container.setBackgroundResource(bkColorId);
        }

        /**
         * Called only for the actively dragged row. It clears the container foreground's drawable
         * state before the active colour is applied.
         */
        public void setHolderClearState()
        {
            DrawableUtils.clearState(mViewHolderBinging.container.getForeground());
        }
    }

    /**
     * Nothing is rebound here, so rows already on screen keep the old mode until they are bound
     * again.
     */
    public void setImageScaleType(int scaleType)
    {
        mScaleType = scaleType;
    }

    /**
     * Lets the drag state flags be written as Draggable.STATE_FLAG_….
     */
    private interface Draggable extends DraggableItemConstants {
    }

}
