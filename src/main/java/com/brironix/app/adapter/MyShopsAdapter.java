/*
 * Binds shops to RecyclerView rows showing name, phone number, a one-line address and a photo. The
 * address line joins the shop address, city and state in that order, separated by ", ". A shop
 * with a non-empty image string gets its photo through Picasso; otherwise any pending Picasso
 * request for the ImageView is cancelled and the view is cleared. The list is held by reference,
 * so the caller changes it and notifies the adapter to show new data.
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
import com.brironix.app.models.Shop;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyShopsAdapter extends RecyclerView.Adapter<MyShopsAdapter.MyViewHolder> {

    private ArrayList<Shop> shopsList;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvShopName, tvPhoneNumber, tvAddress;
        public ImageView imgShopPhoto;
        public MyViewHolder(View view) {
            super(view);
            tvShopName = view.findViewById(R.id.tvShopName);
            tvPhoneNumber = view.findViewById(R.id.tvPhoneNumber);
            tvAddress = view.findViewById(R.id.tvAddress);
            imgShopPhoto = view.findViewById(R.id.imgShopPhoto);
        }
    }

    public MyShopsAdapter(Context context,ArrayList<Shop> models) {
        this.context=context;
        this.shopsList = models;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView attaches the row; the parent only provides
        // layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_shop, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvShopName.setText(shopsList.get(position).getShopName());
        // For example, address "Ring Road", city "Northfield" and state "Kent" display as "Ring
        // Road, Northfield, Kent".
        holder.tvAddress.setText(shopsList.get(position).getShopAddress()+", "+
                shopsList.get(position).getCity()+", "+
                shopsList.get(position).getState());
        holder.tvPhoneNumber.setText(shopsList.get(position).getContactNumber());
        // The photo is loaded only when the image string is non-empty. With an empty string the
        // ImageView is cleared, so a recycled row shows no other shop's photo.
        if (shopsList.get(position).getShopImage().length()>0){
            Picasso.with(context)
                    .load(shopsList.get(position).getShopImage())
                    .into(holder.imgShopPhoto);
        } else {
            // The cancel keeps a load still running for this view's earlier shop from finishing
            // after the clear and filling it again.
            Picasso.with(context).cancelRequest(holder.imgShopPhoto);
            holder.imgShopPhoto.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return shopsList.size();
    }
}
