/*
 * Fills a RecyclerView with video rows. onCreateViewHolder inflates row_videos, MyViewHolder keeps
 * the title, date and thumbnail views, and onBindViewHolder copies one Video into a recycled
 * holder. Titles and dates are shown exactly as given, and thumbnails load through Picasso with
 * the Context passed in.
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
import com.brironix.app.models.Video;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists videos with their thumbnail, title and date. Taps are handled by the screen.
 */
public class SearchVideosAdapter extends RecyclerView.Adapter<SearchVideosAdapter.MyViewHolder> {

    /**
     * This is the caller's list, held by reference, and its size is the row count. Edits to it
     * appear only once the caller notifies the adapter.
     */
    private ArrayList<Video> videosList;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvVideoTitle, tvVideoDate;
        public ImageView imgVideoThumbnail;
        public MyViewHolder(View view) {
            super(view);
            tvVideoTitle = view.findViewById(R.id.tvVideoTitle);
            tvVideoDate = view.findViewById(R.id.tvVideoDate);
            imgVideoThumbnail = view.findViewById(R.id.imgVideoThumbnail);
        }
    }

    public SearchVideosAdapter(Context context, ArrayList<Video> videosList) {
        this.context = context;
        this.videosList = videosList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_videos, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Video video = videosList.get(position);
        holder.tvVideoTitle.setText(video.getVideoTitle());
        // The date text is shown unchanged, with no parsing or reformatting.
        holder.tvVideoDate.setText(video.getVideoDate());

        // Without a thumbnail URL the grey box is set, so a recycled row never keeps another
        // video's thumbnail.
        String thumbnail = video.getVideoThumbnail();
        if (thumbnail != null && thumbnail.trim().length() > 0) {
            // The grey box shows while the thumbnail loads. Unlike the notification rows, this
            // image view is never hidden.
            Picasso.with(context).load(thumbnail).placeholder(R.drawable.bg_grey_box).into(holder.imgVideoThumbnail);
        } else {
            // Cancelling first keeps a download begun for the row's earlier video from replacing
            // the grey box when it finishes.
            Picasso.with(context).cancelRequest(holder.imgVideoThumbnail);
            holder.imgVideoThumbnail.setImageResource(R.drawable.bg_grey_box);
        }
    }

    @Override
    public int getItemCount() {
        return videosList.size();
    }
}
