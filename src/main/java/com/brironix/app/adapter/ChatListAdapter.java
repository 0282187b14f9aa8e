package com.brironix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.helper.Utilities;
import com.brironix.app.R;
import com.brironix.app.models.Chat;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One row per conversation: the other party's picture and name, what the chat is about (the
 * product, or the shop for a chat without one), the last message, its time and the unread count.
 * Taps are handled by the screen.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.MyViewHolder> {

    private ArrayList<Chat> chatList;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvUserName, tvTime, tvProductName, tvLastMsg, tvUnreadCount;
        public ImageView imgProfilePic;
        public MyViewHolder(View view) {
            super(view);
            tvUserName = view.findViewById(R.id.tvUserName);
            tvTime = view.findViewById(R.id.tvTime);
            tvProductName = view.findViewById(R.id.tvProductName);
            tvLastMsg = view.findViewById(R.id.tvLastMsg);
            tvUnreadCount = view.findViewById(R.id.tvUnreadCount);
            imgProfilePic = view.findViewById(R.id.imgProfilePic);
        }
    }

    public ChatListAdapter(Context context, ArrayList<Chat> chatList) {
        this.context = context;
        this.chatList = chatList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Chat chat = chatList.get(position);
        holder.tvUserName.setText(chat.getToUsername());
        holder.tvLastMsg.setText(chat.getLastMsg());
        holder.tvTime.setText(formatTime(chat.getCreationTime()));

        // A chat started from a profile carries the placeholder product name; it shows the shop.
        String subject = chat.getProduct_name();
        if (isEmpty(subject) || subject.equals(context.getString(R.string.product_name))) {
            subject = chat.getShop_name();
        }
        holder.tvProductName.setText(subject);
        holder.tvProductName.setVisibility(isEmpty(subject) ? View.GONE : View.VISIBLE);

        int unread = parseCount(chat.getUnreadCount());
        holder.tvUnreadCount.setText(String.valueOf(unread));
        holder.tvUnreadCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);

        // Without a URL the placeholder is set, so a recycled row never keeps another's picture.
        if (!isEmpty(chat.getProfilePicture())) {
            Picasso.with(context).load(chat.getProfilePicture()).placeholder(R.drawable.bg_grey_box)
                    .noFade().into(holder.imgProfilePic);
        } else {
            Picasso.with(context).cancelRequest(holder.imgProfilePic);
            holder.imgProfilePic.setImageResource(R.drawable.bg_grey_box);
        }
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * The count arrives as text; anything that is not a whole number counts as 0.
     */
    private static int parseCount(String text) {
        try {
            return isEmpty(text) ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The server's "yyyy-MM-dd HH:mm:ss" UTC time, shown in the device's zone: the time of day for
     * today, the date for an older message. Text that does not parse is shown as it is.
     */
    private static String formatTime(String creationTime) {
        if (isEmpty(creationTime)) {
            return "";
        }
        try {
            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = serverFormat.parse(creationTime);
            String pattern = Utilities.getDateDiffInDays(new Date(), date) == 0 ? "hh:mm a" : "dd MMM yyyy";
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return creationTime;
        }
    }
}
