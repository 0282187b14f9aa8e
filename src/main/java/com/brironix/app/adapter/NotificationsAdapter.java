/*
 * Fills a RecyclerView with notification rows. onCreateViewHolder inflates row_notification,
 * MyViewHolder looks up its four views once, and onBindViewHolder copies one Notification's title,
 * message, time and picture into a reused holder. The Context passed in serves only Picasso; rows
 * are inflated from the parent's context. formatTime turns the server timestamp into local display
 * text and falls back to the raw text when parsing fails.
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
import com.brironix.app.models.Notification;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Lists the user's notifications: title, message, time, and the picture when one comes with it.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.MyViewHolder> {

    /**
     * This is the caller's list itself, not a copy. The row count follows its size, and changes
     * show only after the caller notifies the adapter.
     */
    private ArrayList<Notification> notificationList;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvMessage, tvTime;
        public ImageView imgNotification;
        /**
         * Views are found once per holder, so rebinding a recycled row needs no further lookups.
         */
        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvMessage = view.findViewById(R.id.tvMessage);
            tvTime = view.findViewById(R.id.tvTime);
            imgNotification = view.findViewById(R.id.imgNotification);
        }
    }

    public NotificationsAdapter(Context context, ArrayList<Notification> notificationList) {
        this.context = context;
        this.notificationList = notificationList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // RecyclerView passes a position below getItemCount. It stays valid for the list as long
        // as every change to the list was notified.
        Notification notification = notificationList.get(position);
        holder.tvTitle.setText(notification.getTitle());
        holder.tvMessage.setText(notification.getMessage());
        holder.tvTime.setText(formatTime(notification.getCreationTime()));

        // The picture view is hidden and cleared when there is no URL, so a recycled row never
        // keeps another notification's picture.
        String image = notification.getImage();
        if (image != null && image.trim().length() > 0) {
            // VISIBLE is set again because a recycled holder may have been hidden while it showed
            // a notification with no picture. The grey box shows until the download finishes.
            holder.imgNotification.setVisibility(View.VISIBLE);
            Picasso.with(context).load(image).placeholder(R.drawable.bg_grey_box).into(holder.imgNotification);
        } else {
            // Cancelling stops a load started for the row's earlier notification from arriving
            // later and filling a view that should now be empty.
            Picasso.with(context).cancelRequest(holder.imgNotification);
            holder.imgNotification.setImageResource(R.drawable.bg_grey_box);
            holder.imgNotification.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    /**
     * The server's "yyyy-MM-dd HH:mm:ss" UTC time as "dd MMM yyyy hh:mm a" in the device's zone.
     * Text that does not parse is shown as it is.
     */
    private static String formatTime(String creationTime) {
        if (creationTime == null) {
            return "";
        }
        try {
            // New formatters are built on each call, so no instance is shared between rows. The
            // English locale makes parsing independent of the device language.
            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Parsing reads from the start of the text, so characters after the seconds are
            // ignored. Text that does not match the pattern throws ParseException. For example, a
            // server time of 13:05:00 shows as 01:05 PM on a device set to UTC and as 06:35 PM at
            // UTC+5:30.
            Date date = serverFormat.parse(creationTime);
            // This formatter has no zone set, so it uses the device's default zone. It uses the
            // device locale for the month name and the AM/PM text.
            return new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return creationTime;
        }
    }
}
