package com.brironix.app.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.app.helper.PermissionsUtil;
import com.app.helper.SharedPrefManager;
import com.brironix.app.AppTestCase;
import com.brironix.app.R;
import com.brironix.app.fragments.ProfileFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A shop owner Asha (u1, shop s1 with two photos and three products) and a repair technician Ravi
 * (u2, working at s1, expertise Screen and Charging port) in the stand-in, and the steps the
 * profile and settings tests share.
 */
abstract class ProfileTestCase extends AppTestCase {

    static String image() {
        return str(R.string.base_url) + "/promotion.png";
    }

    static void seedAshaAndRavi() {
        add("users", "{user_id:'u1',name:'Asha',email:'asha@example.com',mobile_number:'9000000001',password:'pw',"
                + "type_id:'1',profile_picture:'" + image() + "',service_provider:'Selling,Repair',exp_id:'',shop_id:'',"
                + "lat:'18.5',long:'73.8',device_token:'',notification:'1'}");
        add("users", "{user_id:'u2',name:'Ravi',email:'ravi@example.com',mobile_number:'9000000002',password:'pw',"
                + "type_id:'2',profile_picture:'',service_provider:'Hardware',exp_id:'1,3',shop_id:'s1',"
                + "lat:'',long:'',device_token:'',notification:'1'}");
        add("shops", "{shop_id:'s1',user_id:'u1',shop_name:'Asha Mobiles',shop_address:'1 Market Road',city:'Pune',"
                + "state:'Maharashtra',contact_number:'020555001',mobile_number_privacy:'No',shop_rating:'4.5',"
                + "shopImgArr:[{image_id:'i1',shop_image:'" + image() + "'},{image_id:'i2',shop_image:'" + image() + "'}],"
                + "shop_image:'" + image() + "'}");
        String[][] products = {{"p1", "Galaxy J7 display", "1500"}, {"p2", "Redmi battery", "700"}, {"p3", "iPhone 6 camera", "2200"}};
        for (String[] p : products) {
            add("products", "{product_id:'" + p[0] + "',user_id:'u1',shop_id:'s1',product_name:'" + p[1] + "',price:'" + p[2] + "',"
                    + "quality:'Original',product_category_id:'2',sub_category_id:'21',stock_status:'in',productImgArr:[],"
                    + "product_image:'',creation_time:'2026-01-01 10:00:00'}");
        }
    }

    static JsonObject add(String table, String json) {
        JsonObject row = JsonParser.parseString(json).getAsJsonObject();
        backend.store().table(table).add(row);
        return row;
    }

    static String stored(String table, String key, String id, String field) {
        return backend.store().find(table, key, id).get(field).getAsString();
    }

    static void logIn(String userId, String typeId) {
        prefs().saveBoolean("user_logged_in", true);
        prefs().saveString("user_id", userId);
        prefs().saveString("type_id", typeId);
    }

    static SharedPrefManager prefs() {
        return SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The home drawer's entry tapped on the app's first screen. */
    static void drawer(Activity home, int entry) {
        click(home.findViewById(entry));
    }

    /** From the app's start, the drawer's Profile: the own profile, filled. */
    static ProfileFragment openOwnProfile(Activity home) {
        drawer(home, R.id.tvDrawerProfile);
        return ProfileFragment.getInstance();
    }

    /** The list laid out as a phone screen would, and the text of its rows. */
    static String rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return textOf(list);
    }

    /** The class of the activity that the given one started last, and that intent. */
    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Hands the result that child set back to the activity that started it for a result. */
    static void returnResult(Activity parent, Activity child) {
        assertEquals(true, child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Storage is granted; taps the view, chooses the gallery and answers with a picture. */
    static void pickPhoto(Activity activity, View slot) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsUtil.STORAGE);
        click(slot);
        ListView items = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, 1, 1); // "Choose from Gallery"
        settle();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        Files.copy(Paths.get("stubs/backend/static/promotion.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
    }
}
