package com.brironix.app.shops;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.helper.PermissionsUtil;
import com.app.helper.SharedPrefManager;
import com.brironix.app.AppTestCase;
import com.brironix.app.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Seeds users and shops in the stand-in, and works the shop screens as a user does. */
abstract class ShopsTestCase extends AppTestCase {

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static SharedPrefManager prefs() {
        return SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
    }

    static JsonObject row(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /** User "u" + n, of the type, with password "secret". */
    static JsonObject user(int n, String type) {
        JsonObject user = row("{user_id:'u" + n + "',name:'User " + n + "',email:'u" + n + "@example.com',mobile_number:'98765000"
                + n + "',password:'secret',otp:'',otp_status:'1',type_id:'" + type + "',profile_picture:'',exp_id:'',shop_id:''}");
        backend.store().table("users").add(user);
        return user;
    }

    /** Shop "s" + n of the owner, without photos. */
    static JsonObject shop(int n, String owner, String name) {
        JsonObject shop = row("{shop_id:'s" + n + "',user_id:'" + owner + "',shop_name:'" + name + "',shop_address:'" + n
                + " Market Road',city:'Pune',state:'Maharashtra',contact_number:'0205550" + n + "',mobile_number_privacy:'No',"
                + "shop_rating:'4',shopImgArr:[],shop_image:''}");
        backend.store().table("shops").add(shop);
        return shop;
    }

    static String image() {
        return str(R.string.base_url) + "/promotion.png";
    }

    static void addPhoto(JsonObject shop, String imageId) {
        shop.getAsJsonArray("shopImgArr").add(row("{image_id:'" + imageId + "',shop_image:'" + image() + "'}"));
        shop.addProperty("shop_image", image());
    }

    static void logIn(int n) {
        prefs().saveBoolean("user_logged_in", true);
        prefs().saveString("user_id", "u" + n);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Hands the result that child set back to the activity that started it for a result. */
    static void returnResult(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    static void chooseState(Activity activity, String state) {
        click(activity.findViewById(R.id.etState));
        chooseInPopup(state);
    }

    /** Storage is granted; taps the photo slot, chooses the gallery and answers with a picture. */
    static void pickPhoto(Activity activity, int slot) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsUtil.STORAGE);
        click(activity.findViewById(slot));
        chooseInDialog("Choose from Gallery");
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + slot + ".png");
        Files.copy(Paths.get("stubs/backend/static/promotion.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
    }

    /** Picasso hands its loads over in batches, 200 ms apart on the clock that the main thread moves. */
    static void waitForPhoto(Activity activity, int slot) {
        ImageView view = activity.findViewById(slot);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return view.getDrawable() != null;
        });
    }

    /** The texts of the rows that are laid out, one row a line. */
    static String rows(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            sb.append(textOf(list.getChildAt(i)).replace('\n', '|')).append('\n');
        }
        return sb.toString();
    }
}
