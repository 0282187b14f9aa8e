/*
 * Checks the chat list reached from the home screen's chat tile. The first test seeds three users,
 * a product and five chats, and logs in as user 11. It expects one row per other party, newest
 * first, with a count, then opens Ravi's conversation. There it checks the extras handed to the
 * chat screen and that opening marks Ravi's messages to 11 as read. The second test checks that
 * the tile sends a logged-out user to login and that the list refuses an unknown user.
 */
package com.brironix.app.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brironix.app.R;
import com.brironix.app.fragments.HomeFragment;
import com.brironix.app.views.ChatActivity;
import com.brironix.app.views.ChatListActivity;
import com.brironix.app.views.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ChatListTest extends ChatTestCase {

    @Test
    public void listsOneRowPerConversationAndOpensItsChat() {
        user("11", "Asha", "1", "9000000011");
        user("12", "Ravi", "2", "9000000012");
        user("13", "Meena", "3", "9000000013");
        JsonObject product = new JsonObject();
        product.addProperty("product_id", "501");
        product.addProperty("product_name", "Galaxy S9");
        backend.store().table("products").add(product);
        chat("11", "12", "501", "Galaxy S9", "Is it available?", "2024-03-01 12:00:00");
        chat("12", "11", "501", "Galaxy S9", "Yes, come today", "2024-03-01 12:05:00");
        chat("12", "11", "501", "Galaxy S9", "Shop opens at 10", "2024-03-01 12:06:00");
        chat("13", "11", "", "Product", "Hello", "2024-03-02 12:00:00");
        // This chat is between 12 and 13, so user 11's list leaves it out.
        chat("12", "13", "501", "Galaxy S9", "Not yours", "2024-03-03 12:00:00");
        login("11");

        Activity home = launch();
        click(HomeFragment.getInstance().binding.llChat);
        ChatListActivity list = (ChatListActivity) next(home);
        RecyclerView rows = list.findViewById(R.id.rvChatList);

        // Ravi sent two of his three messages to 11 and Meena one, yet each gets a single row.
        assertEquals(2, rows.getAdapter().getItemCount());
        // Newest first; the chat without a product shows no product line; times in the device's zone.
        assertEquals("Meena\n02 Mar 2024\nHello\n1\n", textOf(row(rows, 0)));
        // Ravi's row shows his latest message. Its closing 2 matches his two unread messages to
        // 11, and Meena's 1 her one.
        assertEquals("Ravi\n01 Mar 2024\nGalaxy S9\nShop opens at 10\n2\n", textOf(row(rows, 1)));

        tapRow(rows, 1);
        Intent intent = shadowOf(list).peekNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("12", intent.getStringExtra("sellerId"));
        assertEquals("501", intent.getStringExtra("productId"));
        assertEquals("Galaxy S9", intent.getStringExtra("productName"));
        assertEquals("Ravi", intent.getStringExtra("userName"));
        assertEquals("9000000012", intent.getStringExtra("mobile_number"));
        // The type extra is Ravi's type_id from the seeded user.
        assertEquals("2", intent.getStringExtra("type"));

        ChatActivity chat = (ChatActivity) next(list);
        // All three messages between 11 and 12 on product 501 show in the chat.
        assertEquals(3, ((RecyclerView) chat.findViewById(R.id.rvChatList)).getAdapter().getItemCount());
        chat.finish();
        // Once the chat has been opened, every message Ravi sent to 11 is stored as read.
        for (JsonObject row : backend.store().table("chats")) {
            if (row.get("to_userid").getAsString().equals("11") && row.get("from_userid").getAsString().equals("12")) {
                assertEquals("1", row.get("read").getAsString());
            }
        }
    }

    @Test
    public void theChatTileAsksForLoginAndAnUnknownUserIsRefused() {
        Activity home = launch();
        click(HomeFragment.getInstance().binding.llChat);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        start(ChatListActivity.class); // the profile's chat icon opens it without a login check
        // No login happened in this test, so the list finds no user.
        assertEquals("User not found", lastToast());
    }
}
