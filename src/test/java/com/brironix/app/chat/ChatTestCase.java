/*
 * Shared setup for the chat tests. Static screen references are reset before each test. Helpers
 * add users and chats to the backend store, mark a user logged in through SharedPrefManager, and
 * read back the last push stored for a user as a RemoteMessage. Another helper lays out a
 * RecyclerView to fetch a row's view. Seeded users start with empty picture, shop and device token
 * and notifications on; seeded chats start unread with no image.
 */
package com.brironix.app.chat;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.app.helper.SharedPrefManager;
import com.brironix.app.AppTestCase;
import com.brironix.app.views.ChatActivity;
import com.brironix.app.views.CustomerSupportChatActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** Users, products and chats seeded in the stand-in's store, and the pieces the chat tests share. */
abstract class ChatTestCase extends AppTestCase {

    @Before
    public void forgetScreens() throws Exception {
        // The app's static "on screen" references outlive a test's activities.
        ChatActivity.instance = null;
        // This static field is reached through reflection and set to null; the null target works
        // because the field is static.
        Field field = CustomerSupportChatActivity.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    static JsonObject user(String id, String name, String typeId, String mobile) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", id);
        user.addProperty("name", name);
        user.addProperty("type_id", typeId);
        user.addProperty("mobile_number", mobile);
        user.addProperty("profile_picture", "");
        user.addProperty("shop_id", "");
        user.addProperty("device_token", "");
        user.addProperty("notification", "1");
        backend.store().table("users").add(user);
        return user;
    }

    static void login(String userId) {
        SharedPrefManager prefs = SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.saveBoolean("user_logged_in", true);
        prefs.saveString("user_id", userId);
        // The type is always "1" here, whatever the seeded user's type_id is.
        prefs.saveString("type_id", "1");
    }

    static void chat(String from, String to, String productId, String productName, String message, String time) {
        JsonObject chat = new JsonObject();
        // Each chat takes a fresh id from the store.
        chat.addProperty("chat_id", backend.store().newId());
        chat.addProperty("from_userid", from);
        chat.addProperty("to_userid", to);
        chat.addProperty("product_id", productId);
        chat.addProperty("product_name", productName);
        chat.addProperty("message", message);
        chat.addProperty("chat_image", "");
        chat.addProperty("creation_time", time);
        // Chats start unread, which is what the chat list's counts and the read check rely on.
        chat.addProperty("read", "0");
        backend.store().table("chats").add(chat);
    }

    /** The last push the stand-in made for the user, as the push service would hand it over. */
    @SuppressWarnings("unchecked")
    static RemoteMessage lastPush(String userId) {
        List<JsonObject> pushes = backend.store().table("pushes");
        // Walking from the end makes the most recent push for the user the one returned.
        for (int i = pushes.size() - 1; i >= 0; i--) {
            if (pushes.get(i).get("user_id").getAsString().equals(userId)) {
                // The push's data object is turned into a Map, the form the RemoteMessage
                // constructor takes.
                return new RemoteMessage(new Gson().fromJson(pushes.get(i).get("data"), Map.class));
            }
        }
        // Fails the test when the user got no push at all.
        throw new AssertionError("no push for user " + userId);
    }

    /** The list's row views, laid out. */
    static View row(RecyclerView list, int position) {
        // Measuring at exactly 1080 by 4000 and laying out makes the layout manager create row
        // views. A row below 4000 pixels would not be laid out, and findViewByPosition would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
