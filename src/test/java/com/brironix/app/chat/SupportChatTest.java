/*
 * Walks user 11 through the customer support chat: opening it from the chat list, sending a
 * message the backend stores in support_chats, and receiving an admin reply by handing its push to
 * MyFirebaseMessagingService while the screen is open. CustomerSupportChatActivity.getInstance
 * must return the open screen while it is shown and null once it is paused and stopped.
 */
package com.brironix.app.chat;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.brironix.app.R;
import com.brironix.app.fcm.MyFirebaseMessagingService;
import com.brironix.app.views.ChatListActivity;
import com.brironix.app.views.CustomerSupportChatActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import backendstub.ChatApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SupportChatTest extends ChatTestCase {

    @Test
    public void showsAndSendsMessagesAndTheAdminsReplyArrivesLive() {
        user("11", "Asha", "1", "9000000011").addProperty("device_token", "token-11");
        login("11");
        // One reply exists before the screen opens, so the first load shows a single incoming row,
        // with llFrom visible.
        ChatApi.supportReply(backend.store(), "11", "Welcome! Ask us anything.");

        ChatListActivity list = start(ChatListActivity.class);
        click(list.findViewById(R.id.tvChatCustomerSupport));
        // The click only records the next intent; the activity is built from it by hand so the
        // test holds its controller and can pause and stop it at the end.
        Intent intent = shadowOf(list).getNextStartedActivity();
        ActivityController<CustomerSupportChatActivity> controller = Robolectric.buildActivity(CustomerSupportChatActivity.class, intent).setup();
        settle();
        CustomerSupportChatActivity support = controller.get();
        assertSame(support, CustomerSupportChatActivity.getInstance());
        RecyclerView rows = support.findViewById(R.id.rvChatList);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.llFrom).getVisibility());

        // Sending with an empty box shows MSG_ERROR and adds no row.
        click(support.findViewById(R.id.imgSend));
        assertEquals(support.getString(R.string.MSG_ERROR), lastToast());
        EditText input = support.findViewById(R.id.etEnterMessage);
        input.setText("My phone won't charge");
        click(support.findViewById(R.id.imgSend));
        // A successful send empties the box and adds an outgoing row with llTo visible; the
        // backend stores it from 11 to 0 as the second row, after the admin's first reply.
        assertEquals("", input.getText().toString());
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.llTo).getVisibility());
        List<JsonObject> stored = backend.store().table("support_chats");
        assertEquals("11>0 My phone won't charge", stored.get(1).get("from_userid").getAsString() + ">"
                + stored.get(1).get("to_userid").getAsString() + " " + stored.get(1).get("message").getAsString());

        // The admin answers; the push reaches the open screen without a notification.
        ChatApi.supportReply(backend.store(), "11", "Try another cable.");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(lastPush("11"));
        settle();
        // The reply is appended in place as the third row, and the shadow manager holds no
        // notification.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertTrue(textOf(row(rows, 2).findViewById(R.id.llFrom)).startsWith("Try another cable.\n"));
        assertEquals(0, shadowOf(support.getSystemService(android.app.NotificationManager.class)).size());

        controller.pause().stop();
        // Pausing and stopping the screen clears the instance, so a later support push has no open
        // screen to land in.
        assertNull(CustomerSupportChatActivity.getInstance());
    }
}
