/*
 * Lists the colors held by a ColorProvider as swatches, each labelled with its ARGB value in hex,
 * and passes the tapped color to a listener. The item count and each bound color are read from the
 * provider when the list asks for them, so a provider change shows only after the adapter is
 * notified.
 */
package com.fenbenix.wmsg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbenix.wmsg.databinding.ItemColorgridBinding;
import com.fenbenix.wmsg.provider.ColorProvider;

public class ColorPickMeAdapter extends RecyclerView.Adapter<ColorPickMeAdapter.ViewHolder> {

    private final ColorProvider mColorProvider;
    private final ItemListener mListener;

    public ColorPickMeAdapter(ColorProvider provider, ItemListener listener) {
        mListener = listener;
        mColorProvider = provider;
    }

    @Override
    public ColorPickMeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemColorgridBinding binding = ItemColorgridBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ColorPickMeAdapter.ViewHolder holder, final int position) {
        // The provider is indexed by adapter position, so its order is the order of the grid.
        holder.setData(mColorProvider.GetColor(position));
    }

    @Override
    public int getItemCount() {
        return mColorProvider.Size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ItemColorgridBinding mViewHolderBindg;
        int mColor;

        public ViewHolder(ItemColorgridBinding binding) {
            super(binding.getRoot());

            mViewHolderBindg = binding;
        }

        public void setData(int color) {
            mColor = color;
            mViewHolderBindg.colorView.setBackgroundColor(color);
            // The click listener sits on the swatch view, not the row root, so only the swatch
            // reacts to taps.
            mViewHolderBindg.colorView.setOnClickListener(this);
            // %08x prints the int as eight hex digits including alpha; opaque red, 0xFFFF0000,
            // shows as ffff0000, since Java formats negative ints as unsigned two's complement.
            mViewHolderBindg.colorTv.setText(String.format("%08x", color));
        }

        @Override
        public void onClick(View view) {

            if (mListener != null) {
                // Reports the color saved at bind time, not a fresh lookup by position.
                mListener.onItemClick(mColor);
            }
        }
    }

    public interface ItemListener {

        void onItemClick(int color);
    }
}
