/*
 * Checks the notification list reached from the home screen's bell. The first test seeds one
 * notification for user 11 and one for user 12, logs in as 11, and expects 11's own alongside the
 * ones the backend's data.json holds for every user, newest first. The second checks that the bell
 * sends a logged-out user to login and that a login as an unseeded user is refused.
 */
package com.brironix.app.chat;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brironix.app.R;
import com.brironix.app.fragments.HomeFragment;
import com.brironix.app.views.LoginActivity;
import com.brironix.app.views.NotificationsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationsTest extends ChatTestCase {

    @Test
    public void theBellListsTheUsersNotificationsNewestFirst() {
        user("11", "Asha", "1", "9000000011");
        notification("11", "Your product sold", "2024-03-01 12:00:00");
        notification("12", "Someone else's", "2024-03-02 12:00:00");
        login("11");

        Activity home = launch();
        click(HomeFragment.getInstance().binding.imgNotification);
        NotificationsActivity screen = (NotificationsActivity) next(home);
        RecyclerView rows = screen.findViewById(R.id.rvNotificationList);

        // The three rows are 11's own and the two data.json notifications; user 12's is left out.
        assertEquals(3, rows.getAdapter().getItemCount());
        // A row reads title, message, then the date; the time after the date is not checked.
        assertTrue(textOf(row(rows, 0)).startsWith("Your product sold\nDetails\n01 Mar 2024 "));
        // data.json's notifications to every user; only the one with a picture shows it.
        assertTrue(textOf(row(rows, 1)).startsWith("New videos\nRepair videos for the latest phones are up.\n10 Feb 2024 "));
        // Of the two data.json rows, only row 1 has a picture, so only it shows the image view.
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.imgNotification).getVisibility());
        assertEquals(View.GONE, row(rows, 2).findViewById(R.id.imgNotification).getVisibility());
    }

    @Test
    public void theBellAsksForLoginAndAnUnknownUserIsRefused() {
        Activity home = launch();
        click(HomeFragment.getInstance().binding.imgNotification);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // User 99 is marked logged in but has no row in the store.
        login("99");
        start(NotificationsActivity.class);
        assertEquals("User not found", lastToast());
    }

    /**
     * Each seeded notification has the fixed message "Details" and no image.
     */
    private static void notification(String userId, String title, String time) {
        JsonObject row = new JsonObject();
        row.addProperty("notification_id", backend.store().newId());
        row.addProperty("user_id", userId);
        row.addProperty("title", title);
        row.addProperty("message", "Details");
        row.addProperty("image", "");
        row.addProperty("creation_time", time);
        backend.store().table("notifications").add(row);
    }
}
