/*
 * Binds expertise entries to RecyclerView rows that show each entry's name and picture. When an
 * entry has a non-empty image URL, Picasso loads it into the row's ImageView; otherwise any
 * pending Picasso request for that view is cancelled and the view is cleared. Picasso ties each
 * request to its target view, so rebinding a recycled holder to a new URL replaces the load
 * started for the earlier entry.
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
import com.brironix.app.models.Expertise;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyExpertiseAdapter extends RecyclerView.Adapter<MyExpertiseAdapter.MyViewHolder> {

    private ArrayList<Expertise> expertiseList;
    private Context context;
    public int selectedSlotIndex;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvExpertise;
        public ImageView imageViewExpertise;

        public MyViewHolder(View view) {
            super(view);
            tvExpertise = view.findViewById(R.id.tvExpertise);
            imageViewExpertise = view.findViewById(R.id.imageViewExpertise);
        }
    }

    public MyExpertiseAdapter(Context context, ArrayList<Expertise> models) {
        this.expertiseList = models;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params only; RecyclerView attaches the row, hence
        // attachToRoot is false.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_expertise, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Expertise expertise = expertiseList.get(position);
        // A null entry is passed over without touching the holder's name or image.
        if (expertise != null) {
            holder.tvExpertise.setText(expertise.getExpName());
            // Picasso is called only when the image URL is non-null and non-empty. Otherwise the
            // ImageView is cleared, so a recycled row shows no other expertise's image.
            if (expertise.getExpImage() != null && expertise.getExpImage().length() > 0) {
                // The load runs asynchronously, and the image appears in the view when it
                // finishes.
                Picasso.with(context)
                        .load(expertise.getExpImage())
                        .into(holder.imageViewExpertise);
            } else {
                // Cancelling matters because an earlier load for this view could still finish
                // after the clear and put that picture back.
                Picasso.with(context).cancelRequest(holder.imageViewExpertise);
                holder.imageViewExpertise.setImageDrawable(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return expertiseList.size();
    }
}
