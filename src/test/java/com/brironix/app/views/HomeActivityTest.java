/*
 * Checks that launching the app while logged in as a user of type "2" loads that type's settings,
 * shows the home fragment, and opens the drawer with the user's name.
 */
package com.brironix.app.views;

import android.app.Activity;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import com.app.helper.SharedPrefManager;
import com.brironix.app.R;
import com.brironix.app.AppTestCase;
import com.brironix.app.fragments.HomeFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeActivityTest extends AppTestCase {

    @Test
    public void startsFromTheLauncherWithTheSettingsOfTheUsersType() {
        SharedPrefManager prefs = SharedPrefManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        // These preference values put the app in the state a login would leave, so the app skips
        // the login screen.
        prefs.saveBoolean("user_logged_in", true);
        prefs.saveString("type_id", "2");
        prefs.saveString("user_name", "Ravi");

        Activity activity = launch();

        HomeActivity home = (HomeActivity) activity;
        // For a user of type_id "2", the activity is expected to set customer to "1".
        assertEquals("1", home.customer);
        // The expected image is read from the settings row whose type_id is "2" in the backend
        // store, so the test holds for whatever data that row has.
        assertEquals(backend.store().find("settings", "type_id", "2").get("notification_image").getAsString(), home.notification_image);
        assertTrue(textOf(HomeFragment.getInstance().getView()).contains("Buy / Sell"));

        click(HomeFragment.getInstance().binding.imgDrawerToggle);
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        later(1000);
        drawer.computeScroll(); // the slide's step that drawing would run: Robolectric doesn't draw
        settle();
        // The drawer counts as open only after the scroll step above has moved it fully in.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("Ravi", ((TextView) activity.findViewById(R.id.tvDrawerUserName)).getText().toString());
    }
}
