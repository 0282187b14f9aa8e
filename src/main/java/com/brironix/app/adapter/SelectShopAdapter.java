/*
 * Feeds a RecyclerView with one row per Shop, showing the shop's name, address, phone number and
 * photo, plus a check mark. The mark is green for the row at selectedIndex and grey for every
 * other row. onCreateViewHolder inflates row_select_shop, and the holder looks up its five views
 * once. onBindViewHolder then fills those views from shopsList each time a row is bound. The
 * constructor keeps the caller's list reference, so getItemCount reports whatever size that list
 * has when it is asked.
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

public class SelectShopAdapter  extends RecyclerView.Adapter<SelectShopAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<Shop> shopsList;
    /**
     * Position of the chosen row. The default of -1 never equals a bound position, so all marks
     * start grey. The value is read only while a row is being bound, so a change shows on a row
     * once that row binds again.
     */
    public int selectedIndex=-1;

    public SelectShopAdapter(Context context, ArrayList<Shop> shopsList) {
        this.context = context;
        this.shopsList = shopsList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvShopName,tvPhoneNumber,tvAddress;
        public ImageView imgShopPhoto,imgSelect;

        public MyViewHolder(View view) {
            super(view);
            tvShopName = view.findViewById(R.id.tvShopName);
            tvPhoneNumber = view.findViewById(R.id.tvPhoneNumber);
            tvAddress = view.findViewById(R.id.tvAddress);
            imgShopPhoto=view.findViewById(R.id.imgShopPhoto);
            imgSelect=view.findViewById(R.id.imgSelect);
        }
    }


    @Override
    public SelectShopAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_select_shop, parent, false);

        return new SelectShopAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SelectShopAdapter.MyViewHolder holder, final int position) {

        holder.tvShopName.setText(shopsList.get(position).getShopName());
        holder.tvAddress.setText(shopsList.get(position).getShopAddress());
        holder.tvPhoneNumber.setText(shopsList.get(position).getContactNumber());

        // getShopImage() must not return null here because length() is called on it directly. An
        // empty string skips the Picasso load and clears the photo a recycled row showed.
        if (shopsList.get(position).getShopImage().length() > 0) {
            Picasso.with(context).load(shopsList.get(position).getShopImage()).into(holder.imgShopPhoto);
        } else {
            // Cancels any load still pending for this reused view, so a photo requested for an
            // earlier row cannot land after the image has been cleared.
            Picasso.with(context).cancelRequest(holder.imgShopPhoto);
            holder.imgShopPhoto.setImageDrawable(null);
        }

        if(position==selectedIndex)
            holder.imgSelect.setImageResource(R.drawable.check_green);
        else
            holder.imgSelect.setImageResource(R.drawable.check_grey);
    }

    @Override
    public int getItemCount() {
        return shopsList.size();
    }
}
