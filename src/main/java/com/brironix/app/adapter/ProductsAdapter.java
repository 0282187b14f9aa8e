/*
 * Binds products to RecyclerView rows showing product name, shop name, shop address, price,
 * quality, subcategory name and a photo. Every text value is trimmed of leading and trailing
 * whitespace before it is shown. When the product has a non-null, non-empty image string the photo
 * is loaded through Picasso; otherwise the ImageView gets a grey box drawable as a placeholder.
 * The list is kept by reference, so the caller updates it and notifies the adapter.
 */
package com.brironix.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brironix.app.R;
import com.brironix.app.models.Product;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.MyViewHolder> {

    private ArrayList<Product> productsList;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvProductName, tvShopName, tvShopAddress, tvPrice, tvCategory, tvQuality;
        public ImageView imgProductPhoto;

        public MyViewHolder(View view) {
            super(view);
            tvProductName = view.findViewById(R.id.tvProductName);
            tvShopName = view.findViewById(R.id.tvShopName);
            tvQuality = view.findViewById(R.id.tvQuality);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvCategory = view.findViewById(R.id.tvCategory);
            tvShopAddress = view.findViewById(R.id.tvShopAddress);
            imgProductPhoto = view.findViewById(R.id.imgProductPhoto);
        }
    }

    public ProductsAdapter(Context context, ArrayList<Product> models) {
        this.context = context;
        this.productsList = models;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, and attachToRoot stays false because RecyclerView
        // adds the row.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_products, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // trim only removes surrounding whitespace, so "  Brake pad " shows as "Brake pad". Each
        // getter below is dereferenced by trim, so it must return a non-null string.
        holder.tvProductName.setText(productsList.get(position).getProductName().trim());
        holder.tvShopName.setText(productsList.get(position).getmShopName().trim());

        holder.tvShopAddress.setText(productsList.get(position).getShopAddress().trim());
        // The price string is shown as stored, with no number formatting or currency added here.
        holder.tvPrice.setText(productsList.get(position).getPrice().trim());
        holder.tvQuality.setText(productsList.get(position).getQuality().trim());
        // The category field shows the subcategory name returned by getmSubCatName.
        holder.tvCategory.setText(productsList.get(position).getmSubCatName().trim());

        // A null string and an empty string both fall through to the grey placeholder.
        if (productsList.get(position).getProductImage() != null && productsList.get(position).getProductImage().length() > 0) {
            Picasso.with(context)
                    .load(productsList.get(position).getProductImage())
                    .into(holder.imgProductPhoto);
        } else {
            // Setting the placeholder gives rows with no photo a uniform look and replaces the
            // image a recycled holder was showing.
            holder.imgProductPhoto.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_grey_box));
        }
    }

    @Override
    public int getItemCount() {
        return productsList.size();
    }
}
