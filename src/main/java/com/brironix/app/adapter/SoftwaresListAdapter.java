/*
 * Lists Software items in a RecyclerView, one row_softwares row per entry, with name, location,
 * brand, version and a photo. The holder caches its five views when a row is inflated.
 * onBindViewHolder copies the fields of the item at the given position into those views, and loads
 * the photo through Picasso when the item has one. getItemCount reads the size of the list
 * reference passed to the constructor.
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
import com.brironix.app.models.Software;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SoftwaresListAdapter extends RecyclerView.Adapter<SoftwaresListAdapter.MyViewHolder> {
    /**
     * Used both for the Picasso loader and for looking up the placeholder drawable.
     */
    private Context context;
    private ArrayList<Software> softwaresList;

    public SoftwaresListAdapter(Context context, ArrayList<Software> softwaresList) {
        this.context = context;
        this.softwaresList = softwaresList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSoftwareName, tvLocation, tvBrand, tvVersion;
        public ImageView imgSoftwarePhoto;

        public MyViewHolder(View view) {
            super(view);
            imgSoftwarePhoto = view.findViewById(R.id.imgSoftwarePhoto);
            tvSoftwareName = view.findViewById(R.id.tvSoftwareName);
            tvLocation = view.findViewById(R.id.tvLocation);
            tvBrand = view.findViewById(R.id.tvBrand);
            tvVersion = view.findViewById(R.id.tvVersion);
        }
    }

    @Override
    public SoftwaresListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_softwares, parent, false);

        return new SoftwaresListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SoftwaresListAdapter.MyViewHolder holder, int pos) {

        holder.tvSoftwareName.setText(softwaresList.get(pos).getSoftwareName());
        holder.tvLocation.setText(softwaresList.get(pos).getSoftwareLocation());
        holder.tvBrand.setText(softwaresList.get(pos).getSoftwareBrand());
        holder.tvVersion.setText(softwaresList.get(pos).getSoftwareVersion());

        // The null check must come first so length() is never called on null. A null or empty
        // image has no address to load, so either case shows bg_grey_box, which also replaces any
        // photo left behind by a recycled row.
        if (softwaresList.get(pos).getSoftwareImage() != null && softwaresList.get(pos).getSoftwareImage().length() > 0) {
            Picasso.with(context).load(softwaresList.get(pos).getSoftwareImage()).into(holder.imgSoftwarePhoto);
        } else {
            holder.imgSoftwarePhoto.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_grey_box));
        }

    }

    @Override
    public int getItemCount() {
        return softwaresList.size();
    }


}
