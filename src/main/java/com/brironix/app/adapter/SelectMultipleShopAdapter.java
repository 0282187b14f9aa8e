/*
 * A multi-select list of shops: each row shows name, address, phone number, photo and a check
 * icon. Selection is kept as shop IDs in the public selectedShopIds, which starts empty; the
 * adapter only reads it, so the caller adds or removes IDs and then notifies the adapter to redraw
 * the checks. Because selection goes by ID rather than position, a shop keeps its check if the
 * list is reordered or reloaded with the same IDs. Photos load through Picasso when the image
 * string is non-empty, and otherwise any pending load is cancelled and the view cleared.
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

public class SelectMultipleShopAdapter extends RecyclerView.Adapter<SelectMultipleShopAdapter.MyViewHolder> {

    private ArrayList<Shop> shopsList;
    private Context context;
    /**
     * Created empty in the constructor, so at first no shop is checked; the caller reads it
     * afterwards to know which shop IDs were picked.
     */
    public ArrayList<String> selectedShopIds;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvShopName, tvPhoneNumber, tvAddress;
        public ImageView imgShopPhoto, imgSelect;

        public MyViewHolder(View view) {
            super(view);
            tvShopName = view.findViewById(R.id.tvShopName);
            tvPhoneNumber = view.findViewById(R.id.tvPhoneNumber);
            tvAddress = view.findViewById(R.id.tvAddress);
            imgShopPhoto = view.findViewById(R.id.imgShopPhoto);
            imgSelect = view.findViewById(R.id.imgSelect);
        }
    }

    public SelectMultipleShopAdapter(Context context, ArrayList<Shop> models) {
        this.context = context;
        this.shopsList = models;
        selectedShopIds = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row; the parent is passed only for
        // layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_select_shop, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvShopName.setText(shopsList.get(position).getShopName());
        // Only the address field is shown here, with no city or state joined to it as in
        // MyShopsAdapter.
        holder.tvAddress.setText(shopsList.get(position).getShopAddress());
        holder.tvPhoneNumber.setText(shopsList.get(position).getContactNumber());
        // The photo is loaded only for a non-empty image string. An empty string clears the
        // ImageView, so a recycled row shows no other shop's photo.
        if (shopsList.get(position).getShopImage().length() > 0) {
            Picasso.with(context)
                    .load(shopsList.get(position).getShopImage())
                    .into(holder.imgShopPhoto);
        } else {
            // The pending request is cancelled first, so a load for this view's earlier shop
            // cannot finish later and fill the cleared view.
            Picasso.with(context).cancelRequest(holder.imgShopPhoto);
            holder.imgShopPhoto.setImageDrawable(null);
        }
        // A row is checked when its shop ID is in selectedShopIds, compared with equals. Duplicate
        // IDs in the list give the same result as a single one.
        if (selectedShopIds.contains(shopsList.get(position).getShopId())) {
            // Both branches set an icon, so a recycled holder never keeps the check of the shop it
            // showed before.
            holder.imgSelect.setImageResource(R.drawable.check_green);
        } else {
            holder.imgSelect.setImageResource(R.drawable.check_grey);
        }
    }

    @Override
    public int getItemCount() {
        return shopsList.size();
    }
}
