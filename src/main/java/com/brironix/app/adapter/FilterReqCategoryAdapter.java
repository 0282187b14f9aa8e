/*
 * Lists post categories in RecyclerView rows, each with the category name beside a check icon,
 * using the same row layout as the product category filter. Whichever position the caller stores
 * in selectedIndex is bound with the green check, and all other positions get the grey one. The
 * adapter only reads selectedIndex, so a change of selection needs the caller to set it and notify
 * the adapter.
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
import com.brironix.app.models.PostCategory;

import java.util.ArrayList;

public class FilterReqCategoryAdapter extends RecyclerView.Adapter<FilterReqCategoryAdapter.MyViewHolder> {

    private ArrayList<PostCategory> categories;
    private Context context;
    /**
     * The value -1 matches no row, so no post category shows as checked until the caller picks
     * one.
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

    public FilterReqCategoryAdapter(Context context,ArrayList<PostCategory> categories) {
        this.context=context;
        this.categories = categories;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params while attachToRoot is false, because RecyclerView adds
        // the returned row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_select_filter_value, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        PostCategory model = categories.get(position);
        holder.tvTitle.setText(model.getPostCategoryName());
        // Setting the icon in both branches stops a recycled holder from showing a stale green
        // check.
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
