package com.brironix.app.accounts;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.app.helper.SharedPrefManager;
import com.brironix.app.AppTestCase;
import com.brironix.app.fragments.HomeFragment;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Seeds users and shops in the stand-in, and works the account screens through their views. */
abstract class AccountsTestCase extends AppTestCase {

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static SharedPrefManager prefs() {
        return SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A user as sign-up and complete profile leave one; type "" before the profile is complete. */
    static JsonObject seedUser(String id, String email, String mobile, String password, String type) {
        JsonObject user = new JsonObject();
        String[] fields = {"user_id", id, "name", "User " + id, "email", email, "mobile_number", mobile,
                "password", password, "otp", "", "otp_status", "1", "type_id", type, "profile_picture", "",
                "service_provider", "", "exp_id", "", "shop_id", "", "lat", "", "long", "", "device_token", "",
                "notification", "1"};
        for (int i = 0; i < fields.length; i += 2) {
            user.addProperty(fields[i], fields[i + 1]);
        }
        backend.store().table("users").add(user);
        return user;
    }

    static void seedShop(String id, String owner, String name, String address) {
        JsonObject shop = new JsonObject();
        String[] fields = {"shop_id", id, "user_id", owner, "shop_name", name, "shop_address", address,
                "city", "Pune", "state", "Maharashtra", "contact_number", "020555" + id,
                "mobile_number_privacy", "No", "shop_rating", "4", "shop_image", ""};
        for (int i = 0; i < fields.length; i += 2) {
            shop.addProperty(fields[i], fields[i + 1]);
        }
        shop.add("shopImgArr", new com.google.gson.JsonArray());
        backend.store().table("shops").add(shop);
    }

    /** From the app's start: home, then a tile that sends a logged-out user to log in. */
    static Activity openLogin() {
        Activity home = launch();
        click(HomeFragment.getInstance().binding.llChat);
        return next(home);
    }

    static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void fill(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String extra(Activity activity, String key) {
        return activity.getIntent().getStringExtra(key);
    }

    /** Scrolls the list to its end, as a finger would, and waits for what that loads. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
        settle();
    }
}
