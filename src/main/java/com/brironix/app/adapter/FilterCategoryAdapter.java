/*
 * Shows product categories as RecyclerView rows, each with the category name and a check icon. The
 * host sets the public selectedIndex, and the adapter marks the row at that position with the
 * green check and every other row with the grey one. Nothing in this adapter writes selectedIndex,
 * so on a new selection the caller must set it and then notify the adapter before the icons are
 * redrawn.
 */
package com.brironix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brironix.app.R;
import com.brironix.app.models.ProductCategory;

import java.util.ArrayList;

public class FilterCategoryAdapter extends RecyclerView.Adapter<FilterCategoryAdapter.MyViewHolder> {

    private ArrayList<ProductCategory> categories;
    private Context context;
    /**
     * Starts at -1, which no position equals, so every row shows the grey check until the caller
     * assigns an index.
     */
    public int selectedIndex = -1;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public ImageView imgSelect;
        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            imgSelect = view.findViewById(R.id.imgSelect);
        }
    }

    public FilterCategoryAdapter(Context context,ArrayList<ProductCategory> categories) {
        this.context=context;
        this.categories = categories;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached, because RecyclerView
        // adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_select_filter_value, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ProductCategory model = categories.get(position);
        holder.tvTitle.setText(model.getProductCategoryName());
        // Both branches set an icon, so a recycled holder never keeps the previous row's check
        // state.
        if (position == selectedIndex) {
            holder.imgSelect.setImageResource(R.drawable.check_green);
        } else {
            holder.imgSelect.setImageResource(R.drawable.check_grey);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
