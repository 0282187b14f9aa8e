package com.brironix.app.requests;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.helper.SharedPrefManager;
import com.brironix.app.AppTestCase;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

/** What the tests of customer requests, the board and the stolen-mobile check share. */
abstract class RequestsTestCase extends AppTestCase {

    /** A user in the stand-in's store (with a stored position when lat is given), logged in on the phone. */
    static void login(String userId, String typeId, String name, String lat, String lng) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", userId);
        user.addProperty("name", name);
        user.addProperty("type_id", typeId);
        if (lat != null) {
            user.addProperty("lat", lat);
            user.addProperty("long", lng);
        }
        backend.store().table("users").add(user);
        SharedPrefManager prefs = SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.saveBoolean("user_logged_in", true);
        prefs.saveString("user_id", userId);
        prefs.saveString("type_id", typeId);
        prefs.saveString("user_name", name);
        if (lat != null) {
            prefs.saveString("curr_location", lat + "," + lng);
        }
    }

    /** Lays the list out as a phone screen would and gives the text of the rows it shows. */
    static String rows(RecyclerView list) {
        return rows(list, 1920);
    }

    /** The same in a list the given number of pixels high. */
    static String rows(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return textOf(list);
    }

    /** The row at the position, laid out. */
    static View row(RecyclerView list, int position) {
        rows(list);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
