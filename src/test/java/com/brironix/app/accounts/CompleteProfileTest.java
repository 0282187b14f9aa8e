/*
 * Drives the profile-completion screen for a seeded user whose type is still empty, using the
 * shared helpers, and checks both the backend store and the shared preferences it leaves behind.
 * One test picks a gallery photo through a registered content URI and a hand-delivered activity
 * result, chooses the technician role, then checks the stored type, the uploaded picture's bytes
 * and the hand-off to shop selection. The other checks the refusal when no role is chosen and the
 * shop-owner path to adding a shop.
 */
package com.brironix.app.accounts;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.brironix.app.R;
import com.brironix.app.views.AddShopActivity;
import com.brironix.app.views.CompleteProfileActivity;
import com.brironix.app.views.SelectShopActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CompleteProfileTest extends AccountsTestCase {

    /**
     * Passes the "userId" extra the screen is started with; start also settles, so calls made
     * while the screen comes up have returned.
     */
    private static Activity completeProfile(String userId) {
        return start(CompleteProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompleteProfileActivity.class).putExtra("userId", userId));
    }

    @Test
    public void takesAPhotoFromTheGalleryAndATechnicianGoesOnToChooseAShop() throws Exception {
        seedUser("7", "ravi@example.com", "9876543210", "secret", "");
        // The path is relative, so it resolves against the test's working directory; these bytes
        // are later compared with what the backend serves back.
        byte[] photo = Files.readAllBytes(Paths.get("stubs/backend/static/expertise/camera.png"));
        // Granted on the shadow application before the screen starts, covering the newer media
        // permission as well as the older storage ones.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity complete = completeProfile("7");

        click(complete, R.id.tvAddProfile);
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, 1, 1); // Choose from Gallery
        // The picker never runs: its request is taken from the shadow activity and answered by
        // hand below.
        ShadowActivity.IntentForResult pick = shadowOf(complete).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Registering the URI with the shadow resolver makes a read of it return the photo's
        // bytes.
        Uri chosen = Uri.parse("content://com.android.providers.media.documents/document/image%3A41");
        shadowOf(complete.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(photo));
        // Delivers the picker's answer as if that URI had been chosen, so the screen's result
        // handling reads it.
        shadowOf(complete).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(chosen));

        click(complete, R.id.tvRepairTechnician);
        click(complete, R.id.tvSubmitBtn);

        JsonObject user = backend.store().find("users", "user_id", "7");
        // "2" is the type that choosing repair technician stores.
        assertEquals("2", user.get("type_id").getAsString());
        String picture = user.get("profile_picture").getAsString();
        try (InputStream in = new URL(picture).openStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }
        assertEquals(picture, prefs().getString("user_prof_pic", null));
        Activity selectShop = next(complete);
        assertTrue(selectShop instanceof SelectShopActivity);
        assertEquals("7", extra(selectShop, "userId"));
        assertEquals("2", extra(selectShop, "typeId"));
    }

    @Test
    public void asksForARoleAndSendsAShopOwnerToAddTheShop() {
        seedUser("7", "ravi@example.com", "9876543210", "secret", "");
        Activity complete = completeProfile("7");
        // Submitting with no role chosen must toast and start nothing.
        click(complete, R.id.tvSubmitBtn);
        assertEquals(str(R.string.SELECT_ROLE_ERROR), lastToast());
        assertNull(shadowOf(complete).peekNextStartedActivity());

        // Sales executive is clicked first and shop owner second, so the stored type "1" shows
        // that the last choice wins.
        click(complete, R.id.tvSalesExecutive);
        click(complete, R.id.tvShopOwner);
        click(complete, R.id.tvSubmitBtn);
        JsonObject user = backend.store().find("users", "user_id", "7");
        assertEquals("1", user.get("type_id").getAsString());
        // With no photo chosen, the stored picture stays empty.
        assertEquals("", user.get("profile_picture").getAsString());
        assertEquals("1", prefs().getString("type_id", null));
        // Only the intent is checked here; the add-shop screen is not brought up.
        Intent addShop = shadowOf(complete).getNextStartedActivity();
        assertEquals(AddShopActivity.class.getName(), addShop.getComponent().getClassName());
        assertEquals("7", addShop.getStringExtra("userId"));
    }
}
