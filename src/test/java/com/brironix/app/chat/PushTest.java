/*
 * Drives the push path of the chat screens: a message is posted through RestClient, the push the
 * backend records for user 11 is handed to MyFirebaseMessagingService.onMessageReceived, and the
 * outcome is read from Robolectric's shadow NotificationManager or from the open screen's
 * RecyclerView. The tests cover chat messages, support replies and GENERAL messages, then the
 * token path through MyFirebaseInstanceIDService, SharedPrefManager and the login screen. The
 * manager and its shadow are fields created with each test instance, and every test in the class
 * reads them. The send and receive helpers both call settle after their step so the asserts that
 * follow see its results.
 */
package com.brironix.app.chat;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.brironix.app.R;
import com.brironix.app.fcm.MyFirebaseInstanceIDService;
import com.brironix.app.fcm.MyFirebaseMessagingService;
import com.brironix.app.views.ChatActivity;
import com.brironix.app.views.CustomerSupportChatActivity;
import com.brironix.app.views.HomeActivity;
import com.brironix.app.views.LoginActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.Map;

import backendstub.ChatApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends ChatTestCase {

    /**
     * Read from the Robolectric application; the shadow built from it in the next field lists what
     * has been posted by id, and tests call cancelAll on this manager to start counting from zero.
     */
    private final NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    private final ShadowNotificationManager notifications = shadowOf(manager);

    @Test
    public void aChatMessageBecomesANotificationForItsChatOrGoesLiveIntoTheOpenChat() {
        // User 11 is the receiver and is given a device token, since pushes addressed to it are
        // read back with lastPush("11"); users 12 and 13 are the senders.
        user("11", "Asha", "1", "9000000011").addProperty("device_token", "token-11");
        user("12", "Ravi", "2", "9000000012");
        user("13", "Meena", "3", "9000000013");
        login("11");
        // Opens the chat with user 12 about product 501, then pauses and stops it so no chat is in
        // front when both messages arrive.
        ActivityController<ChatActivity> ravi = Robolectric.buildActivity(ChatActivity.class, chatWith("12", "501", "Galaxy S9")).setup();
        settle();
        ravi.pause().stop(); // the app goes to the background

        // Two messages arrive, from user 12 and then from user 13 with an empty product id; only
        // one notification is left, at id 0 and carrying user 13's name, so the second replaced
        // the first under the shared id.
        send("12", "501", "Galaxy S9", "Still there?");
        send("13", "", "Product", "Hi");
        // One notification (id 0), and it opens the chat of the message it shows.
        assertEquals(1, notifications.size());
        Notification shown = notifications.getNotification(0);
        assertEquals("Meena", shown.extras.getString(Notification.EXTRA_TITLE));
        // The channel the notification names must exist on the manager, since Android 8 and later
        // do not show a notification whose channel is missing.
        assertNotNull(manager.getNotificationChannel(shown.getChannelId()));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), tap.getComponent().getClassName());
        // Sender id, product id, product name, user name and mobile are joined by bars so one
        // assert checks all five; the empty product id shows as two bars side by side.
        assertEquals("13||Product|Meena|9000000013", tap.getStringExtra("sellerId") + "|" + tap.getStringExtra("productId") + "|"
                + tap.getStringExtra("productName") + "|" + tap.getStringExtra("userName") + "|" + tap.getStringExtra("mobile_number"));

        // Back in Ravi's chat, the user taps the notification: Meena's chat opens over it.
        ravi.restart().resume();
        // The order mirrors a real tap: the first chat resumes, pauses while the chat built from
        // the tap intent is set up, and stops only after that, leaving user 13's chat in front
        // with its one message.
        ravi.pause();
        ChatActivity meena = Robolectric.buildActivity(ChatActivity.class, tap).setup().get();
        settle();
        ravi.stop();
        RecyclerView rows = meena.findViewById(R.id.rvChatList);
        assertEquals(1, rows.getAdapter().getItemCount());

        // Clearing first means the size of zero below counts only what the next message posts.
        manager.cancelAll();
        // With user 13's chat in front, the new message is appended as a second row and no
        // notification is posted.
        send("13", "", "Product", "Are you there?");
        assertEquals(0, notifications.size());
        assertEquals(2, rows.getAdapter().getItemCount());
        // A row's text starts with the message and a newline; what follows the newline is not
        // checked.
        assertTrue(textOf(row(rows, 1)).startsWith("Are you there?\n"));
    }

    @Test
    public void aSupportReplyOutsideTheSupportChatBecomesANotificationThatOpensIt() {
        user("11", "Asha", "1", "9000000011").addProperty("device_token", "token-11");
        // The admin reply is stored for user 11 and its push delivered while no support chat is
        // open, so it becomes a notification whose tap opens CustomerSupportChatActivity.
        ChatApi.supportReply(backend.store(), "11", "Your ticket is closed.");
        receive(lastPush("11"));
        Notification shown = notifications.getNotification(0);
        assertEquals("Your ticket is closed.", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(CustomerSupportChatActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void anyOtherMessageBecomesANotificationThatOpensHomeWithItsPictureWhenItHasOne() {
        // The image value is read from notification 2 in the backend store so the service has a
        // picture to load, and the landing page "products" is expected back as the AnotherActivity
        // extra.
        receive(general("Offer", "Screens at half price", backend.store().find("notifications", "notification_id", "2")
                .get("image").getAsString(), "products"));
        Notification shown = notifications.getNotification(0);
        assertEquals("Offer", shown.extras.getString(Notification.EXTRA_TITLE));
        // With a picture, the body is expected as EXTRA_SUMMARY_TEXT; the next message, without
        // one, carries it as EXTRA_TEXT.
        assertEquals("Screens at half price", shown.extras.getString(Notification.EXTRA_SUMMARY_TEXT));
        assertNotNull(shown.extras.get(Notification.EXTRA_PICTURE));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("products", tap.getStringExtra("AnotherActivity"));
        // The home screen opened by the tap is started with FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((tap.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(shadowOf(shown.contentIntent).isImmutable()); // Android 12+ refuses one without a mutability flag

        // This message replaces the first under id 0: no picture and no AnotherActivity extra,
        // since its landing page is null.
        receive(general("News", "New videos are up", null, null));
        shown = notifications.getNotification(0);
        assertEquals("New videos are up", shown.extras.getString(Notification.EXTRA_TEXT));
        assertNull(shown.extras.get(Notification.EXTRA_PICTURE));
        assertNull(shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("AnotherActivity"));

        // Clearing first lets a size of zero prove the message missing "data" posted nothing.
        manager.cancelAll();
        receive(general("News", null, null, null)); // a message without a key it needs is dropped
        assertEquals(0, notifications.size());
    }

    @Test
    public void aTokenSavedBeforeLoginIsSentOnceTheUserIsHomeAndANewOneAtOnce() {
        SharedPrefManager prefs = SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
        JsonObject asha = user("11", "Asha", "1", "9000000011");
        asha.addProperty("email", "asha@example.com");
        asha.addProperty("password", "secret");
        // The token the instance id API returns now is the one expected in the prefs and, after
        // login, on the server.
        String token = FirebaseInstanceId.getInstance().getToken();
        Context app = RuntimeEnvironment.getApplication();
        // The manifest must route both Firebase intent actions to the app's services; the first
        // resolved service for each action is checked.
        assertEquals(MyFirebaseInstanceIDService.class.getName(), app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName()), 0).get(0).serviceInfo.name);
        assertEquals(MyFirebaseMessagingService.class.getName(), app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0).get(0).serviceInfo.name);

        // A refresh before anyone logs in stores the token under deviceToken and sets
        // update_token, while user 11's server record keeps its empty token.
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        settle();
        assertEquals(token, prefs.getString("deviceToken", ""));
        assertTrue(prefs.getBoolean("update_token", false));
        assertEquals("", asha.get("device_token").getAsString());

        // Logging in through the form sends the pending token: the server record then holds it
        // with device type android and update_token is cleared.
        Activity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etEmailPhone)).setText("asha@example.com");
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret");
        click(login.findViewById(R.id.tvLoginBtn));
        assertTrue(next(login) instanceof HomeActivity);
        assertFalse(prefs.getBoolean("update_token", true)); // cleared when the server confirms
        assertEquals(token + " android", asha.get("device_token").getAsString() + " " + asha.get("device_type").getAsString());

        // The stored token is blanked, then a refresh while logged in sends it again at once with
        // no new login; waitUntil holds the check until update_token goes false.
        asha.addProperty("device_token", "");
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        waitUntil(() -> !prefs.getBoolean("update_token", true));
        assertEquals(token, asha.get("device_token").getAsString());
    }

    /**
     * Builds the intent ChatActivity is opened with: seller id, product id and product name extras
     * only.
     */
    private static Intent chatWith(String userId, String productId, String productName) {
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("sellerId", userId)
                .putExtra("productId", productId).putExtra("productName", productName);
    }

    /** The other user sends a message to user 11 from their phone; the stand-in's push reaches this one. */
    private static void send(String from, String productId, String productName, String message) {
        // Posts as the other user with method chatPost through the app's RestClient to /api/Chat,
        // with no file attached and both callbacks empty; the push recorded for user 11 is what is
        // read next.
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "chatPost");
        params.put("from_userid", from);
        params.put("to_userid", "11");
        params.put("message", message);
        params.put("product_id", productId);
        params.put("product_name", productName);
        new RestClient(RuntimeEnvironment.getApplication()).MultipartRequest("send", "/api/Chat", params, null, "chat_image",
                (tag, response) -> { }, (tag, error) -> { });
        settle();
        // Delivers the push the backend recorded for user 11, as Firebase would.
        receive(lastPush("11"));
    }

    private static void receive(RemoteMessage message) {
        // The service is created through Robolectric and onMessageReceived is called on it
        // directly; settle runs before the caller asserts.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message);
        settle();
    }

    /**
     * Builds a GENERAL data message; a null text, image or landing page leaves that key out
     * entirely, which is how the last GENERAL case sends a message missing "data".
     */
    private static RemoteMessage general(String title, String text, String image, String landingPage) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "GENERAL");
        data.put("title", title);
        if (text != null) data.put("data", text);
        if (image != null) data.put("image", image);
        if (landingPage != null) data.put("landing_page", landingPage);
        return new RemoteMessage(data);
    }
}
