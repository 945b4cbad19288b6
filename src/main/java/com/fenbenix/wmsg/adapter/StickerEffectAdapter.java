/*
 * Shows one preview cell per entry of the values array, and only the array's length is used. Each
 * cell draws the shared sticker with an effect index equal to its position, and the cell whose
 * position matches the sticker's current effect shows a selection marker. A tap reports the cell's
 * position to the listener, and the adapter leaves the sticker and marker unchanged.
 */
package com.fenbenix.wmsg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbenix.wmsg.data.DrawableData;
import com.fenbenix.wmsg.databinding.ViewStickerEffectBinding;

public class StickerEffectAdapter extends   RecyclerView.Adapter<StickerEffectAdapter.ViewHolder> {

    final ItemListener mListener;
    String[]  mValues;
    DrawableData mSticker;

    public StickerEffectAdapter(String[] values, DrawableData sticker, ItemListener listener) {
        mListener = listener;
        mValues = values;
        mSticker = sticker;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewStickerEffectBinding binding = ViewStickerEffectBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.setData(position);

    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list.
        return mValues == null ? 0 :mValues.length;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        final ViewStickerEffectBinding mViewHolderBinding;
        /**
         * Set on every bind, so a tap reports the position the holder was last bound to.
         */
        int mPosition=0;

        public ViewHolder(ViewStickerEffectBinding binding) {
            super(binding.getRoot());

            binding.getRoot().setOnClickListener(v->{

                // With no listener, taps are ignored.
                if(mListener != null)
                    mListener.onItemClick(mPosition);
            });

            mViewHolderBinding = binding;
        }

        public void setData(int position) {
            mPosition = position;
            mViewHolderBinding.effectView.setEffect(position);
            mViewHolderBinding.effectView.setSticker(mSticker);

            // Example: if the sticker's effect is 2, only the cell at position 2 shows the
            // selection view. Every other cell hides it, including recycled cells that showed it
            // before.
            if(position == mSticker.getEffect()) {
                mViewHolderBinding.colorViewSelected.setVisibility(View.VISIBLE);
            } else {
                mViewHolderBinding.colorViewSelected.setVisibility(View.GONE);
            }
        }
    }

    public interface  ItemListener {
        public void onItemClick(int position);
    }
}
