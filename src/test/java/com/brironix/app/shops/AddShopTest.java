/*
 * Covers adding a shop three ways: from the home screen's sell button, as the last step of a shop
 * owner's sign-up, and through the form's checks in order. Each test seeds users through the base
 * class and fills and submits the form. It then reads the new row in the backend's shops table and
 * the preference flag "ahop_added", which a successful add sets. Preferences and backend tables
 * stay shared across the screens one test opens. A later login is shown to set the flag again from
 * the stored shop.
 */
package com.brironix.app.shops;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;

import com.brironix.app.R;
import com.brironix.app.fragments.HomeFragment;
import com.brironix.app.views.AddProductActivity;
import com.brironix.app.views.AddShopActivity;
import com.brironix.app.views.HomeActivity;
import com.brironix.app.views.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddShopTest extends ShopsTestCase {

    /**
     * Fills every required field with values that pass the form's checks. The steps in the checks
     * test show what each field refuses.
     */
    private static void fillForm(Activity add) {
        type(add, R.id.etShopName, "Ravi Mobiles");
        chooseState(add, "Karnataka");
        type(add, R.id.etCity, "Mysuru");
        type(add, R.id.etStreetAddress, "12 Sayyaji Rao Road");
        type(add, R.id.etShopPhoneNumber, "08212345678");
    }

    @Test
    public void addsTheShopFromTheSellButtonAndALaterLoginReportsIt() throws Exception {
        user(1, "1");
        logIn(1);
        prefs().saveString("update_address", "12.9,77.6");
        Activity home = launch();
        click(HomeFragment.getInstance().binding.llBuySell);
        Activity list = next(home);
        click(list.findViewById(R.id.productBtn));
        // With no shop yet, the sell screen's product button shows a dialog, and its OK button
        // opens the add-shop form.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        Activity add = next(list);
        assertTrue(add instanceof AddShopActivity);

        fillForm(add);
        pickPhoto(add, R.id.img2);
        ((Switch) add.findViewById(R.id.switchPrivacy)).setChecked(true);
        // Submitted with one photo in slot img2 and the privacy switch on.
        click(add.findViewById(R.id.tvSubmitBtn));

        assertEquals(str(R.string.SHOP_ADDED), lastToast());
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // A successful add sets the ahop_added preference.
        assertTrue(prefs().getBoolean("ahop_added", false));
        List<JsonObject> shops = backend.store().table("shops");
        assertEquals(1, shops.size());
        JsonObject shop = shops.get(0);
        // The owner is stored as "u1", that is "u" plus the number passed to user. The privacy
        // switch being on is stored as "Yes".
        assertEquals("u1|Ravi Mobiles|Karnataka|Mysuru|12 Sayyaji Rao Road|08212345678|Yes", shop.get("user_id").getAsString() + "|"
                + shop.get("shop_name").getAsString() + "|" + shop.get("state").getAsString() + "|" + shop.get("city").getAsString()
                + "|" + shop.get("shop_address").getAsString() + "|" + shop.get("contact_number").getAsString() + "|"
                + shop.get("mobile_number_privacy").getAsString());
        assertEquals(1, shop.getAsJsonArray("shopImgArr").size());
        // The stored image URL is fetched and compared byte for byte with
        // stubs/backend/static/promotion.png.
        try (InputStream in = new URL(shop.get("shop_image").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/static/promotion.png")), in.readAllBytes());
        }

        // Selling now goes straight to adding a product; a later login finds the shop too.
        click(list.findViewById(R.id.productBtn));
        // Once the flag is set, the same product button starts AddProductActivity directly.
        assertEquals(AddProductActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // The flag is cleared so the login below must set it again from the shop stored on the
        // backend.
        prefs().saveBoolean("ahop_added", false);
        Activity login = start(LoginActivity.class);
        type(login, R.id.etEmailPhone, "u1@example.com");
        type(login, R.id.etPassword, "secret");
        click(login.findViewById(R.id.tvLoginBtn));
        assertTrue(next(login) instanceof HomeActivity);
        assertTrue(prefs().getBoolean("ahop_added", false));
    }

    @Test
    public void aShopOwnersShopEndsTheSignUpLoggedInAtHome() {
        user(7, "1");
        // Opened with only a userId extra and nobody logged in, as at the end of a sign-up.
        Activity add = start(AddShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddShopActivity.class).putExtra("userId", "u7"));
        fillForm(add);
        click(add.findViewById(R.id.tvSubmitBtn));

        assertEquals(str(R.string.SHOP_ADDED), lastToast());
        assertTrue(prefs().getBoolean("user_logged_in", false));
        // Submitting logs the new owner in, saving the id "u7" and the type "1" from user(7, "1").
        assertEquals("u7|1", prefs().getString("user_id", "") + "|" + prefs().getString("type_id", ""));
        assertTrue(prefs().getBoolean("ahop_added", false));
        Intent home = shadowOf(add).peekNextStartedActivity();
        // FLAG_ACTIVITY_CLEAR_TASK makes the home screen replace the whole task.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(next(add) instanceof HomeActivity);
        JsonObject shop = backend.store().find("shops", "user_id", "u7");
        // A switch left off is stored as "No", and with no photo picked shop_image is empty.
        assertEquals("No|", shop.get("mobile_number_privacy").getAsString() + "|" + shop.get("shop_image").getAsString());
    }

    @Test
    public void checksTheFormInOrderAndShowsTheServersRefusal() {
        user(1, "1");
        logIn(1);
        Activity add = start(AddShopActivity.class);
        // Each step sets one field, submits, and expects the error of the next check still
        // failing. The steps cover an empty name, a name "12345", the state, the city, the street,
        // a street "42", a missing phone, and a phone "12345".
        String[][] steps = {
                {"etShopName", "", str(R.string.SHOP_NAME_ERROR)},
                {"etShopName", "12345", str(R.string.INVALID_SHOP_NAME_ERROR)},
                {"etShopName", "Ravi Mobiles", str(R.string.STATE_ERROR)},
                {"state", "Goa", str(R.string.CITY_ERROR)},
                {"etCity", "Panaji", str(R.string.STREET_ADDRESS_ERROR)},
                {"etStreetAddress", "42", str(R.string.INVALID_SHOP_ADDRESS_ERROR)},
                {"etStreetAddress", "42 MG Road", str(R.string.SHOP_PHONE_ERROR)},
                {"etShopPhoneNumber", "12345", str(R.string.SHOP_VALID_PHONE_ERROR)},
        };
        for (String[] step : steps) {
            // "state" is not a view id; it marks the step where the state is chosen rather than
            // typed.
            if (step[0].equals("state")) {
                chooseState(add, step[1]);
            } else {
                // getIdentifier turns the id name in the table into its R.id value.
                type(add, add.getResources().getIdentifier(step[0], "id", add.getPackageName()), step[1]);
            }
            click(add.findViewById(R.id.tvSubmitBtn));
            // The field and value lead the failure message, so a failing step names itself.
            assertEquals(step[0] + "=" + step[1], step[2], lastToast());
        }
        assertTrue(backend.store().table("shops").isEmpty());

        // The owner has a shop already: the server refuses a second one and the form stays.
        shop(3, "u1", "Old Shop");
        // Six digits pass the phone check where five did not, so this submit reaches the server.
        type(add, R.id.etShopPhoneNumber, "123456");
        click(add.findViewById(R.id.tvSubmitBtn));
        assertEquals("You have already added your shop", lastToast());
        assertFalse(add.isFinishing());
        assertFalse(prefs().getBoolean("ahop_added", false));
        // The refusal leaves the form open, the flag unset, and only the shop seeded before.
        assertEquals(1, backend.store().table("shops").size());
    }
}
