package com.fenbenix.wmsg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbenix.wmsg.data.SubTitleData;
import com.fenbenix.wmsg.databinding.ViewTextEffectBinding;

/**
 * One row per text effect index. Each row previews the same subtitle data drawn with its own
 * effect, and the values array only decides how many rows exist.
 */
public class TextEffectAdapter extends    RecyclerView.Adapter<TextEffectAdapter.ViewHolder> {
    final ItemListener mListener;
    String[] mValues=null;
    SubTitleData  mLetter = null;

    public TextEffectAdapter(String[] values, SubTitleData letter, ItemListener listener) {
        mListener = listener;
        mValues = values;
        mLetter = letter;
    }

    /**
     * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(ViewHolder, int, List)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(ViewHolder, int)
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewTextEffectBinding binding = ViewTextEffectBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link ViewHolder#itemView} to reflect the item at the given
     * position.
     * <p>
     * Note that unlike {@link ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link ViewHolder#getBindingAdapterPosition()} which
     * will have the updated adapter position.
     * <p>
     * Override {@link #onBindViewHolder(ViewHolder, int, List)} instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.setData(position);

    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return (mValues == null) ? 0 :  mValues.length;
    }



    /**
     * Receives the tapped effect index. Tapping does not move the highlight, so the caller must
     * update the subtitle's effect and refresh the list for it to follow.
     */
    public interface ItemListener {
        public void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ViewTextEffectBinding mViewHolderBinding;
        /**
         * The position captured at bind is what a click reports. It starts at 0, so a click before
         * any bind reports effect 0.
         */
        private int mPosition;

        public ViewHolder(ViewTextEffectBinding binding) {
            super(binding.getRoot());
            binding.getRoot().setOnClickListener(v-> {
               // The listener may be null, and then clicks are ignored.
               if(mListener != null)
                   mListener.onItemClick(mPosition);
            });
            mPosition = 0;
            mViewHolderBinding = binding;
        }

        public void setData(int position) {
            mPosition = position;
            mViewHolderBinding.texteffectView.setEffect(position);
            mViewHolderBinding.texteffectView.setData(mLetter);
            // mLetter must not be null here. The highlight marks the row whose index equals the
            // current effect, and it is set both ways because holders are reused.
            if(position == mLetter.getEffect()) {
                mViewHolderBinding.colorViewSelected.setVisibility(View.VISIBLE);
            } else {
                mViewHolderBinding.colorViewSelected.setVisibility(View.GONE);
            }
        }

    }
}
