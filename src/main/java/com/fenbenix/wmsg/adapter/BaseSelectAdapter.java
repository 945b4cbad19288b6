/*
 * Shows a fixed array of strings as a RecyclerView list and marks with a check icon each row whose
 * text equals the selected value. Taps are reported to a listener with the tapped string and its
 * position. Each ViewHolder keeps the value and position it was last bound to, so its click
 * handler reports the current row after recycling.
 */
package com.fenbenix.wmsg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbenix.wmsg.databinding.ItemBaseSelectorBinding;

public class BaseSelectAdapter extends RecyclerView.Adapter<BaseSelectAdapter.ViewHolder> {

    private final ItemListener mListener;
    private final String[] mValues;
    /**
     * Compared with equals, so duplicate strings in the array all show the check, and a null
     * selection checks none.
     */
    private final String mSelectedValue;

    public BaseSelectAdapter(String[] items, String selectedItem, ItemListener listener) {
        mListener = listener;
        mValues = items;
        mSelectedValue = selectedItem;
    }

    @Override
    public BaseSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemBaseSelectorBinding binding = ItemBaseSelectorBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final BaseSelectAdapter.ViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        // A null array yields an empty list rather than an error.
        return mValues == null ? 0 : mValues.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ItemBaseSelectorBinding mViewHolderBinding;
        int mPosition;
        String mValue;

        public ViewHolder(ItemBaseSelectorBinding binding) {
            super(binding.getRoot());
            // The listener is set once per holder; clicks read mValue and mPosition, which setData
            // refreshes on every bind.
            binding.getRoot().setOnClickListener(this);
            mViewHolderBinding = binding;
        }

        public void setData(int position) {
            mPosition = position;
            mValue = mValues[position];

            mViewHolderBinding.tvName.setText(mValue);

            // Visibility is set in both branches because a recycled holder may still show the
            // check from its previous row.
            if (mValue.equals(mSelectedValue)) {
                mViewHolderBinding.ivCheck.setVisibility(View.VISIBLE);
            } else {
                mViewHolderBinding.ivCheck.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {

            if (mListener != null) {
                mListener.onItemClick(mValue, mPosition);
            }
        }
    }

    public interface ItemListener {

        void onItemClick(String item, int position);
    }
}
