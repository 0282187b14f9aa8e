/*
 * Shows product subcategories as RecyclerView rows with the subcategory name and a check icon, in
 * the same row layout the category filters use. The row whose position equals the public
 * selectedIndex gets the green check and every other row gets the grey one. The adapter never
 * changes selectedIndex itself, so the caller updates it and then notifies the adapter to refresh
 * the icons.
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
import com.brironix.app.models.ProductSubCategory;

import java.util.ArrayList;

public class FilterSubCategoryAdapter extends RecyclerView.Adapter<FilterSubCategoryAdapter.MyViewHolder> {

    private ArrayList<ProductSubCategory> subCategories;
    private Context context;
    /**
     * Begins at -1, outside the range of positions, so no subcategory is checked until the caller
     * sets an index.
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

    public FilterSubCategoryAdapter(Context context,ArrayList<ProductSubCategory> subCategories) {
        this.context=context;
        this.subCategories = subCategories;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row; the parent is passed only
        // so layout params are applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_select_filter_value, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ProductSubCategory model = subCategories.get(position);
        holder.tvTitle.setText(model.getSubCategoryName());
        // An icon is set in both branches, so a reused holder drops whatever check it showed
        // before.
        if (position == selectedIndex) {
            holder.imgSelect.setImageResource(R.drawable.check_green);
        } else {
            holder.imgSelect.setImageResource(R.drawable.check_grey);
        }
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }
}
