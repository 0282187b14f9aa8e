package com.brironix.app.products;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.app.helper.PermissionsUtil;
import com.app.helper.SharedPrefManager;
import com.brironix.app.AppTestCase;
import com.brironix.app.R;
import com.brironix.app.fragments.HomeFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Seeds sellers and products in the stand-in, and works the product screens as a user does. */
abstract class ProductsTestCase extends AppTestCase {

    /** A user with a shop; the user's id is "u" + n, the shop's "s" + n. */
    static void seller(int n, String shopName) {
        backend.store().table("users").add(row("{user_id:'u" + n + "',name:'Seller " + n + "',email:'s" + n + "@example.com',"
                + "mobile_number:'98765000" + n + "',type_id:'1',profile_picture:'',shop_id:'',lat:'12.97',long:'77.59'}"));
        backend.store().table("shops").add(row("{shop_id:'s" + n + "',user_id:'u" + n + "',shop_name:'" + shopName + "',"
                + "shop_address:'" + n + " Market Road',city:'Pune',state:'Maharashtra',contact_number:'',"
                + "mobile_number_privacy:'No',shop_rating:'4.5',shopImgArr:[],shop_image:''}"));
    }

    /** A product of seller n, in stock, with one photo, as addProduct would store it. */
    static JsonObject product(String id, int n, String name, String price, String cat, String sub) {
        JsonObject product = row("{product_id:'" + id + "',user_id:'u" + n + "',shop_id:'s" + n + "',product_name:'" + name + "',"
                + "product_description:'Fine',model:'M" + id + "',brand:'NA',quality:'NA',warranty:'NA',price:'" + price + "',"
                + "product_category_id:'" + cat + "',sub_category_id:'" + sub + "',stock_status:'in',"
                + "productImgArr:[{image_id:'i" + id + "',product_image:'" + image() + "'}],product_image:'" + image() + "',"
                + "creation_time:'2026-01-01 10:00:00'}");
        backend.store().table("products").add(product);
        return product;
    }

    static String image() {
        return RuntimeEnvironment.getApplication().getString(R.string.base_url) + "/promotion.png";
    }

    static JsonObject row(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    static SharedPrefManager prefs() {
        return SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
    }

    static void logIn(int n, boolean shopAdded) {
        prefs().saveBoolean("user_logged_in", true);
        prefs().saveString("user_id", "u" + n);
        prefs().saveBoolean("ahop_added", shopAdded);
    }

    /** From the launcher, the home tile "Buy / Sell": the product list (its location prompt left alone). */
    static Activity openProductList() {
        prefs().saveString("update_address", "12.9,77.6");
        Activity home = launch();
        click(HomeFragment.getInstance().binding.llBuySell);
        return next(home);
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rvProductList);
    }

    /** The texts of the rows that are laid out, one row a line. */
    static String rows(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            sb.append(textOf(list.getChildAt(i)).replace('\n', '|')).append('\n');
        }
        return sb.toString();
    }

    /** Hands the result that child set back to the activity that started it for a result. */
    static void returnResult(Activity parent, Activity child) {
        assertEquals(true, child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Storage is granted; taps the photo slot, chooses the gallery and answers with a picture. */
    static void pickPhoto(Activity activity, View slot) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsUtil.STORAGE);
        click(slot);
        chooseInDialog("Choose from Gallery");
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Files.copy(Paths.get("stubs/backend/static/promotion.png"), picture.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
    }
}
