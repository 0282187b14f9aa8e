/*
 * Robolectric tests of the settings screen opened from the home drawer. Each test seeds users into
 * the backend's store, logs in through shared preferences, opens settings, then taps rows and
 * checks the started activities, toasts, stored rows and saved preferences. Settings are opened a
 * second time after a change to check what was persisted rather than what the current view shows.
 * The terms and privacy checks fetch the URL their WebView last loaded over HTTP, so they rely on
 * the backend answering at the base URL.
 */
package com.brironix.app.profile;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.brironix.app.R;
import com.brironix.app.views.EditProfileActivity;
import com.brironix.app.views.LoginActivity;
import com.brironix.app.views.MyShopActivity;
import com.brironix.app.views.PrivacyPolicyActivity;
import com.brironix.app.views.SettingsActivity;
import com.brironix.app.views.TermsActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends ProfileTestCase {

    /**
     * Each call launches a fresh home screen and returns the activity it started next, so a second
     * call yields a new SettingsActivity that can only show what was saved.
     */
    private static Activity openSettings() {
        Activity home = launch();
        drawer(home, R.id.tvDrawerSettings);
        return next(home);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The page the screen's WebView loaded, as the stand-in serves it. */
    private static String page(Activity screen) throws Exception {
        // The URL is assumed to begin with base_url; the returned text is the path after it, a
        // space, then the body, e.g. "/terms <!DOCTYPE html>…", which is why the assertions test
        // startsWith on the path.
        String url = shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return url.substring(str(R.string.base_url).length()) + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theSettingsRowsLeadToTheirScreensAndTheLanguageIsKept() throws Exception {
        seedAshaAndRavi();
        logIn("u1", "1");
        Activity settings = openSettings();
        assertEquals(SettingsActivity.class, settings.getClass());
        assertEquals("Version 1.0", text(settings, R.id.tvVersion));

        // started consumes the next started intent, so each click must be checked before the next
        // one or the class assertion would see the wrong screen.
        click(settings.findViewById(R.id.tvEditProfile));
        started(settings, EditProfileActivity.class);
        click(settings.findViewById(R.id.tvShops));
        started(settings, MyShopActivity.class);

        click(settings.findViewById(R.id.llLanguage));
        chooseInPopup("Hindi");
        assertEquals("Hindi", text(settings, R.id.tvLanguage));
        // A newly opened settings screen also shows Hindi, so the choice was stored and not only
        // written to the label.
        assertEquals("Hindi", text(openSettings(), R.id.tvLanguage));

        click(settings.findViewById(R.id.tvTerms));
        Activity terms = next(settings);
        assertEquals(TermsActivity.class, terms.getClass());
        assertTrue(page(terms).startsWith("/terms <!DOCTYPE html>"));
        assertTrue(page(terms).contains("<h1>Terms and Conditions</h1>"));
        click(settings.findViewById(R.id.tvPrivacyPolicy));
        Activity privacy = next(settings);
        assertEquals(PrivacyPolicyActivity.class, privacy.getClass());
        assertTrue(page(privacy).startsWith("/privacy <!DOCTYPE html>"));
        assertTrue(page(privacy).contains("<h1>Privacy Policy</h1>"));
        // The back button finishes the privacy screen.
        click(privacy.findViewById(R.id.imgBackBtn));
        assertTrue(privacy.isFinishing());

        click(settings.findViewById(R.id.tvRateApp));
        Intent rate = shadowOf(settings).getNextStartedActivity();
        // Action and data are joined with a space so one assertion covers both parts of the store
        // link.
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.brironix.app", rate.getAction() + " " + rate.getData());
    }

    @Test
    public void theNotificationSwitchIsSentAndKeptAndSignOutForgetsTheLogin() {
        seedAshaAndRavi();
        logIn("u1", "1");
        prefs().saveString("user_name", "Asha");
        Activity settings = openSettings();
        Switch notifications = settings.findViewById(R.id.switchNotifications);
        assertTrue(notifications.isChecked());

        // One tap turns the switch off; the change is sent to the backend, whose row now holds
        // "0", and is saved under "not_setting".
        click(notifications);
        assertEquals("Notifications turned off", lastToast());
        assertEquals("0", stored("users", "user_id", "u1", "notification"));
        // The default passed is true, so false here can only come from a saved value.
        assertFalse(prefs().getBoolean("not_setting", true));
        assertFalse(((Switch) openSettings().findViewById(R.id.switchNotifications)).isChecked());

        click(settings.findViewById(R.id.tvSignOut));
        Intent login = started(settings, LoginActivity.class);
        // The flags must be exactly NEW_TASK and CLEAR_TASK together, so the login screen replaces
        // the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertFalse(prefs().getBoolean("user_logged_in", true));
        // The three reads are joined with "|", so "||" means each now reads as an empty string; a
        // null would show as "null".
        assertEquals("||", prefs().getString("user_id", null) + "|" + prefs().getString("type_id", null) + "|"
                + prefs().getString("user_name", null));
    }

    @Test
    public void aRefusedNotificationSettingIsNotKept() {
        // Nothing is seeded, so the backend refuses the change and "not_setting" is never saved as
        // false.
        logIn("u9", "1"); // not known to the backend
        Activity settings = openSettings();
        click(settings.findViewById(R.id.switchNotifications));
        assertEquals("User not found", lastToast());
        assertTrue(prefs().getBoolean("not_setting", true));
    }
}
