/*
 * Turns incoming push data messages into either in-app broadcasts or system notifications.
 * onMessageReceived chooses the small icon, makes sure the messages channel exists, parses the
 * data map into a JSON object and branches on its type. ADMIN_CHAT_MESSAGE and CHAT_MESSAGE go out
 * as a local "chat_msg" broadcast when the matching chat screen has a live instance; otherwise
 * they become a notification that opens that screen. Any other type becomes a general
 * notification, with an optional downloaded picture, that opens HomeActivity. All three
 * notifications use id 0 and request code 0, so each new one replaces the one before.
 */
package com.brironix.app.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brironix.app.R;
import com.brironix.app.views.ChatActivity;
import com.brironix.app.views.CustomerSupportChatActivity;
import com.brironix.app.views.HomeActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * All three builders post to this channel id, and onMessageReceived creates the channel under
     * the same id.
     */
    private static final String CHANNEL_ID = "messages";
    /**
     * bitmap and imageUri are written by the general branch and read by showNotification. Its
     * choice between plain text and a picture depends on the imageUri set just before the call.
     */
    Bitmap bitmap;
    String isNotificationSound;
    /**
     * This is set at the start of every onMessageReceived and read by all three builders.
     */
    private int notIcon;
    private String imageUri;
    /**
     * Rebuilt from each message's data map, so it holds only the last message parsed.
     */
    private JSONObject jObj = null;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Below Lollipop, the launcher icon is used as the small icon instead of the notification
        // drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notIcon = R.drawable.ic_notification;
        }
        else {
            notIcon = R.mipmap.ic_launcher;
        }
        // From Android 8 a notification is shown only on one of the app's channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, getString(R.string.notification_channel_messages), NotificationManager.IMPORTANCE_DEFAULT));
        }

        // A notification payload is ignored; only the data map decides what happens.
        if (remoteMessage.getNotification() != null) {
        }

        if (remoteMessage.getData().size() > 0) {
            try {
                // JSONObject copies each data entry, so each getString below reads one key of the
                // push. A missing key throws JSONException, which is caught below, and nothing is
                // shown.
                jObj = new JSONObject(remoteMessage.getData());
                Log.d("CLAPCLAP", "remoteMessage jObj = " + jObj);
                // Types are compared ignoring case, so "chat_message" takes the CHAT_MESSAGE
                // branch.
                if (jObj.getString("type").equalsIgnoreCase("ADMIN_CHAT_MESSAGE")) {
                    // A non-null instance sends the raw data string as a broadcast instead, and no
                    // notification is posted.
                    if (CustomerSupportChatActivity.getInstance() != null){
                        String data = jObj.getString("data");
                        Intent intent = new Intent("chat_msg");
                        intent.putExtra("msg", data);
                        // Both chat branches broadcast the same "chat_msg" action with the "msg"
                        // extra, so a receiver registered for it gets both kinds of message.
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    }
                    else {
                        String title = jObj.getString("title");
                        String message = jObj.getString("body");
                        showAdminChatNotification(title, message);
                    }
                }
                else if (jObj.getString("type").equalsIgnoreCase("CHAT_MESSAGE")) {
                    if (ChatActivity.getInstance() != null){
                        String data = jObj.getString("data");
                        Intent intent = new Intent("chat_msg");
                        intent.putExtra("msg", data);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    }
                    else {
                        // All nine keys must be present, or the JSONException skips the
                        // notification. They become ChatActivity's extras in
                        // showNotificationWithData.
                        String title = jObj.getString("title");
                        String message = jObj.getString("body");
                        String data = jObj.getString("data");
                        String from_userid = jObj.getString("from_userid");
                        String product_name = jObj.getString("product_name");
                        String product_id = jObj.getString("product_id");
                        String profile_picture = jObj.getString("profile_picture");
                        String from_username = jObj.getString("from_username");
                        String mobile_number = jObj.getString("mobile_number");
                        showNotificationWithData(title,
                                message,
                                data,
                                from_userid,
                                product_name,
                                product_id,
                                profile_picture,
                                from_username,
                                mobile_number);
                    }
                } else {
                    String title = jObj.getString("title");
                    // In this branch the body text comes from "data", not "body".
                    String message = jObj.getString("data");
                    // image and landing_page are read from the raw map, so a missing key gives
                    // null instead of throwing.
                    imageUri = remoteMessage.getData().get("image");
                    String landing_page = remoteMessage.getData().get("landing_page");

                    Log.d("CLAPCLAP", "jObj = " + jObj);
                    Log.d("CLAPCLAP", "title = " + title);
                    Log.d("CLAPCLAP", "message message= " + message);
                    Log.d("CLAPCLAP", "imageUri image = " + imageUri);
                    Log.d("CLAPCLAP", "TrueOrFlase AnotherActivity = " + landing_page);
                    // The download runs before the notification is built and blocks until it ends.
                    // A missing or failed image gives null.
                    bitmap = getBitmapFromUrl(imageUri);
                    showNotification(title, message, bitmap, landing_page);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * A null imageUrl makes new URL throw, which is caught, so the result is null. A body that is
     * not a decodable image also comes back as null from decodeStream.
     */
    public Bitmap getBitmapFromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }

    private void showNotificationWithData(String title,
                                          String messageBody,
                                          String data,
                                          String from_userid,
                                          String product_name,
                                          String product_id,
                                          String profile_picture,
                                          String from_username,
                                          String mobile_number) {
        // These extra names are what ChatActivity is handed, and the sender's id goes in as
        // sellerId. Renaming one here means changing the reader too.
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("sellerId",from_userid);
        intent.putExtra("productId",product_id);
        intent.putExtra("productName",product_name);
        intent.putExtra("userName",from_username);
        intent.putExtra("profilePicture",profile_picture);
        intent.putExtra("mobile_number", mobile_number);
        intent.putExtra("chat_msg",data);
        // FLAG_ONE_SHOT lets the PendingIntent be sent only once; all three builders use request
        // code 0, so FLAG_UPDATE_CURRENT puts this message's extras in the one that is handed back.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The device's default notification sound is set on the builder itself, alongside the
        // channel.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(notIcon)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setColor(ContextCompat.getColor(this,R.color.colorAccent))
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Id 0 is shared with the other two builders, so a chat, support or general notification
        // replaces whichever of them is showing.
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void showAdminChatNotification(String title,
                                          String messageBody) {
        // No extras are attached, so the support chat screen opens without any message data.
        Intent intent = new Intent(this, CustomerSupportChatActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(notIcon)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setColor(ContextCompat.getColor(this,R.color.colorAccent))
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * landingPage is passed to HomeActivity as the "AnotherActivity" extra, from the message's
     * landing_page.
     */
    private void showNotification(String title, String messageBody, Bitmap image, String landingPage) {
        Intent intent = new Intent(this, HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing HomeActivity in the
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("AnotherActivity", landingPage);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // A null image just leaves the notification without a large icon.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setLargeIcon(image)
                .setSmallIcon(notIcon)
                .setContentTitle(title);
        // The bare upload folder URL means the notification has no image attached
        if (imageUri == null || imageUri.equalsIgnoreCase("http://203.0.113.10/mobilerepair/public/upload/notification_image/"))
            notificationBuilder.setContentText(messageBody);
        else
            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image).setSummaryText(messageBody));
        // These settings apply after either branch, so both layouts get sound, colour, auto-cancel
        // and the HomeActivity intent.
        notificationBuilder.setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setColor(ContextCompat.getColor(this,R.color.colorAccent))
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // This also uses id 0, so a general notification replaces a chat or support one that is
        // still showing.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
