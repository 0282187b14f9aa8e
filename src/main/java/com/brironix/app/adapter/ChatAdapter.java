/*
 * Binds chat messages to rows that all come from one layout, showing one of two mirrored halves.
 * Rows whose sender id equals the signed-in user's id show the "To" views, and all others show the
 * "From" views. Each half sets the image (loaded by Picasso, and a tap opens PreviewActivity with
 * its URL), the linkified text, a long-press Copy popup that puts the message on the clipboard,
 * and a time label built from the UTC creation time. The two branches differ only in the views
 * they touch and in the fixed popup width on the From side.
 */
package com.brironix.app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.helper.Utilities;
import com.brironix.app.R;
import com.brironix.app.models.MsgData;
import com.brironix.app.views.PreviewActivity;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MyViewHolder> {

    private ArrayList<MsgData> chat;
    private Context context;
    /**
     * Kept as a string and parsed on every bind, so it has to hold a decimal long or binding
     * throws NumberFormatException.
     */
    private String userId;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvMsgTo, tvTimeTo,tvMsgFrom,tvTimeFrom;
        private LinearLayout parentLayout,llTo,llFrom,llImgTo,llImgFrom;
        private ImageView imgTo,imgFrom;

        public MyViewHolder(View view) {
            super(view);
            tvMsgTo = view.findViewById(R.id.tvMsgTo);
            tvTimeTo = view.findViewById(R.id.tvTimeTo);
            tvMsgFrom = view.findViewById(R.id.tvMsgFrom);
            tvTimeFrom = view.findViewById(R.id.tvTimeFrom);
            parentLayout = view.findViewById(R.id.parentLayout);
            llTo = view.findViewById(R.id.llTo);
            llFrom = view.findViewById(R.id.llFrom);
            llImgTo = view.findViewById(R.id.llImgTo);
            llImgFrom = view.findViewById(R.id.llImgFrom);
            imgTo = view.findViewById(R.id.imgTo);
            imgFrom = view.findViewById(R.id.imgFrom);

        }
    }


    public ChatAdapter(Context context, ArrayList<MsgData> chat, String userId) {
        this.context = context;
        this.chat = chat;
        this.userId=userId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_chat_me, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The comparison is numeric, so a user id string "0042" matches a sender id of 42.
        if (chat.get(position).getmFromUserid() == Long.parseLong(userId)){
            holder.llTo.setVisibility(View.VISIBLE);
            holder.llFrom.setVisibility(View.GONE);
            // A new listener is set on every bind and replaces the old one, so a recycled row
            // never copies the text of the message it showed before.
            holder.parentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ArrayList<String> items = new ArrayList<String>();
                    items.add("Copy");
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, items);
                    final ListPopupWindow popup = new ListPopupWindow(context);
                    popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView adapterView, View view, int i, long l) {
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the raw message, untrimmed, while the bubble shows the
                            // trimmed text.
                            ClipData clip = ClipData.newPlainText("message", chat.get(position).getmMessage());
                            clipboard.setPrimaryClip(clip);
                            popup.dismiss();

                        }
                    });
                    popup.setAnchorView(view);
                    popup.setAdapter(spinnerArrayAdapter);
                    popup.show();
                    return true;
                }
            });
            // An image message shows its caption only when the caption is non-empty; otherwise the
            // text view is hidden so that no empty bubble remains under the image.
            if (chat.get(position).getChat_image() != null &&  chat.get(position).getChat_image().length() > 0){
                holder.llImgTo.setVisibility(View.VISIBLE);
                Picasso.with(context).load(chat.get(position).getChat_image()).into(holder.imgTo);
                if (chat.get(position).getmMessage() != null && chat.get(position).getmMessage().length() > 0){
                    holder.tvMsgTo.setVisibility(View.VISIBLE);
                    holder.tvMsgTo.setText(chat.get(position).getmMessage().trim());
                    Linkify.addLinks(holder.tvMsgTo, Linkify.ALL);

                }
                else {
                    holder.tvMsgTo.setVisibility(View.GONE);
                }

                holder.imgTo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent mIntent = new Intent(context, PreviewActivity.class);
                        mIntent.putExtra("url",chat.get(position).getChat_image());
                        context.startActivity(mIntent);

                    }
                });

            }
            else {
                // Text-only rows hide the image container, which a recycled image row may have
                // left visible.
                holder.llImgTo.setVisibility(View.GONE);
                holder.tvMsgTo.setVisibility(View.VISIBLE);
                holder.tvMsgTo.setText(chat.get(position).getmMessage().trim());
                Linkify.addLinks(holder.tvMsgTo, Linkify.ALL);

            }

            try {
                // The stored time is read as UTC in the yyyy-MM-dd HH:mm:ss pattern, while both
                // output formats use the device's default zone and locale, so the label shows
                // local time.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                Date date = simpleDateFormat.parse(chat.get(position).getmCreationTime());
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd MMM yyyy");
                String requestDate = simpleDateFormat2.format(date);

                SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("hh:mm a");
                String requestTime = simpleDateFormat3.format(date);

                // A day difference of 0 shows only the time, such as "09:05 PM"; any other value
                // puts the day, short month name and year in front of it.
                long diff = Utilities.getDateDiffInDays(new Date(), date);
                if (diff == 0) {
                    holder.tvTimeTo.setText(requestTime);
                } else {
                    holder.tvTimeTo.setText(requestDate + " " + requestTime);
                }

            } catch (ParseException e) {
                e.printStackTrace();

            }
        }
        else {
            // Same steps as the sender half, applied to the From views.
            holder.llTo.setVisibility(View.GONE);
            holder.llFrom.setVisibility(View.VISIBLE);
            holder.parentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ArrayList<String> items = new ArrayList<String>();
                    items.add("Copy");
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, items);
                    final ListPopupWindow popup = new ListPopupWindow(context);
                    popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView adapterView, View view, int pos, long l) {
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("message", chat.get(position).getmMessage());
                            clipboard.setPrimaryClip(clip);
                            popup.dismiss();

                        }
                    });
                    popup.setAnchorView(view);
                    popup.setAdapter(spinnerArrayAdapter);
                    // Only this popup is narrowed, to 100 pixels; the sender's Copy popup keeps
                    // the ListPopupWindow default width.
                    popup.setWidth(100);
                    popup.show();

                    return true;
                }
            });

            // Same image and caption rule as the To side: a non-empty image URL shows the picture,
            // and the caption only if it has text.
            if (chat.get(position).getChat_image() != null &&  chat.get(position).getChat_image().length() > 0){
                holder.llImgFrom.setVisibility(View.VISIBLE);
                Picasso.with(context).load(chat.get(position).getChat_image()).into(holder.imgFrom);
                if (chat.get(position).getmMessage() != null && chat.get(position).getmMessage().length() > 0){
                    holder.tvMsgFrom.setVisibility(View.VISIBLE);
                    holder.tvMsgFrom.setText(chat.get(position).getmMessage().trim());
                    Linkify.addLinks(holder.tvMsgFrom, Linkify.ALL);

                }
                else {
                    holder.tvMsgFrom.setVisibility(View.GONE);
                }

                holder.imgFrom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent mIntent = new Intent(context, PreviewActivity.class);
                        mIntent.putExtra("url",chat.get(position).getChat_image());
                        context.startActivity(mIntent);

                    }
                });

            }
            else {
                holder.llImgFrom.setVisibility(View.GONE);
                holder.tvMsgFrom.setVisibility(View.VISIBLE);
                holder.tvMsgFrom.setText(chat.get(position).getmMessage().trim());
                Linkify.addLinks(holder.tvMsgFrom, Linkify.ALL);

            }

            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                Date date = simpleDateFormat.parse(chat.get(position).getmCreationTime());
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd MMM yyyy");
                String requestDate = simpleDateFormat2.format(date);

                SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("hh:mm a");
                String requestTime = simpleDateFormat3.format(date);

                // Same label rule as the To side, written into tvTimeFrom.
                long diff = Utilities.getDateDiffInDays(new Date(), date);
                if (diff == 0) {
                    holder.tvTimeFrom.setText(requestTime);
                } else {
                    holder.tvTimeFrom.setText(requestDate + " " + requestTime);
                }

            } catch (ParseException e) {
                e.printStackTrace();

            }

        }
    }


    @Override
    public int getItemCount() {
        return chat.size();
    }
}
