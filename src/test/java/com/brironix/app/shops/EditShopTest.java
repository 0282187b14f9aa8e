/*
 * Exercises the edit-shop form, which loads a stored shop into its fields and three photo slots.
 * It saves changed fields, removed photos and new photos back to that shop. The backend refuses
 * the save when the user passed in is not the owner. The first test keeps the JsonObject that
 * shop(...) returned and reads it after submitting, and it finds the saved values there. A shop
 * profile screen opened afterwards shows the edited values.
 */
package com.brironix.app.shops;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.Switch;

import com.brironix.app.R;
import com.brironix.app.views.EditShopActivity;
import com.brironix.app.views.ShopProfileActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditShopTest extends ShopsTestCase {

    /** As the profile screens start it. */
    private static Activity edit(String shopId, String userId) {
        // Carries shopId and userId as extras.
        return start(EditShopActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditShopActivity.class)
                .putExtra("shopId", shopId).putExtra("userId", userId));
    }

    @Test
    public void fillsTheFormAndSavesFieldsRemovedAndNewPhotos() throws Exception {
        user(1, "1");
        logIn(1);
        JsonObject shop = shop(1, "u1", "Ravi Mobiles");
        // Privacy "Yes" and photos p1 and p2 are set on the stored shop before the form opens, so
        // the form must load them.
        shop.addProperty("mobile_number_privacy", "Yes");
        addPhoto(shop, "p1");
        addPhoto(shop, "p2");
        Activity edit = edit("s1", "u1");

        // The values come from what shop(1, ...) stored: Maharashtra, Pune, 1 Market Road,
        // 02055501.
        assertEquals("Ravi Mobiles|Maharashtra|Pune|1 Market Road|02055501", text(edit, R.id.etShopName) + "|"
                + text(edit, R.id.etState) + "|" + text(edit, R.id.etCity) + "|" + text(edit, R.id.etStreetAddress) + "|"
                + text(edit, R.id.etShopPhoneNumber));
        Switch privacy = edit.findViewById(R.id.switchPrivacy);
        assertTrue(privacy.isChecked());
        waitForPhoto(edit, R.id.img1);
        waitForPhoto(edit, R.id.img2);
        // Two photos fill img1 and img2, which leaves img3 empty.
        assertNull(((ImageView) edit.findViewById(R.id.img3)).getDrawable());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.app.helper.PermissionsUtil.STORAGE);
        click(edit.findViewById(R.id.img1));
        // Removing the picture clears slot img1 at once, before anything is saved.
        chooseInDialog("Remove Picture");
        assertNull(((ImageView) edit.findViewById(R.id.img1)).getDrawable());
        pickPhoto(edit, R.id.img3);
        type(edit, R.id.etShopName, "Ravi Mobile World");
        chooseState(edit, "Goa");
        privacy.setChecked(false);
        click(edit.findViewById(R.id.tvSubmitBtn));

        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("Ravi Mobile World|Goa|No", shop.get("shop_name").getAsString() + "|" + shop.get("state").getAsString()
                + "|" + shop.get("mobile_number_privacy").getAsString());
        JsonArray photos = shop.getAsJsonArray("shopImgArr");
        // p1 was removed and one new photo added, so 2 - 1 + 1 = 2.
        assertEquals(2, photos.size());
        assertEquals("p2", photos.get(0).getAsJsonObject().get("image_id").getAsString());
        // p2 stays first, and the new photo follows with a URL under /uploads/.
        assertTrue(photos.get(1).getAsJsonObject().get("shop_image").getAsString().contains("/uploads/"));

        // The shop's page now shows the change.
        Activity page = start(ShopProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopProfileActivity.class).putExtra("shopId", "s1"));
        // The profile joins the street, city and state into one address line.
        assertEquals("Ravi Mobile World|1 Market Road, Pune, Goa|02055501", text(page, R.id.tvShopName) + "|"
                + text(page, R.id.tvShopAddress) + "|" + text(page, R.id.tvShopPhoneNumber));
    }

    @Test
    public void anUnchangedFormSavesAsItWasAndAnotherUserIsRefused() {
        user(1, "1");
        user(2, "1");
        shop(1, "u1", "Ravi Mobiles");
        Activity edit = edit("s1", "u2");
        click(edit.findViewById(R.id.tvSubmitBtn));
        // u2 does not own s1. The backend's refusal is toasted and the form stays open.
        assertEquals("Only the shop's owner can edit it", lastToast());
        assertFalse(edit.isFinishing());

        edit = edit("s1", "u1");
        click(edit.findViewById(R.id.tvSubmitBtn));
        assertTrue(edit.isFinishing());
        JsonObject shop = backend.store().find("shops", "shop_id", "s1");
        // An untouched form saves the loaded values: privacy "No" and no photos, as shop(...)
        // stored them.
        assertEquals("Ravi Mobiles|Maharashtra|Pune|No|0", shop.get("shop_name").getAsString() + "|" + shop.get("state").getAsString()
                + "|" + shop.get("city").getAsString() + "|" + shop.get("mobile_number_privacy").getAsString() + "|"
                + shop.getAsJsonArray("shopImgArr").size());
    }
}
