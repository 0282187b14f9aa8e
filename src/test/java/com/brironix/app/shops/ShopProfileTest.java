/*
 * Tests the shop profile screen, which opens with a shop id in its "shopId" extra. Each test first
 * seeds users and shops into the backend store through the ShopsTestCase helpers and may mark a
 * user as logged in in the shared preferences. It then checks the texts shown, whether the photo
 * strip is visible, and which screen the chat button starts for the owner, for a visitor and for
 * an unknown shop.
 */
package com.brironix.app.shops;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brironix.app.R;
import com.brironix.app.views.ChatActivity;
import com.brironix.app.views.LoginActivity;
import com.brironix.app.views.ShopProfileActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ShopProfileTest extends ShopsTestCase {

    /** As product detail starts it, from the seller's name. */
    private static Activity page(String shopId) {
        return start(ShopProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopProfileActivity.class).putExtra("shopId", shopId));
    }

    @Test
    public void showsTheShopAndChatsWithItsOwner() {
        // The owner gets a picture so that the chat intent can be checked for the owner's
        // profilePicture.
        user(1, "1").addProperty("profile_picture", image());
        // Owner u1 gives the name "User 1". For n = 1 the address is "1 Market Road" followed by
        // Pune and Maharashtra, and the contact is "0205550" + 1 = "02055501".
        JsonObject shop = shop(1, "u1", "Ravi Mobiles");
        addPhoto(shop, "p1");
        // With two photos, shopImgArr is not empty, so the strip is shown and its second slot,
        // img2, gets a picture.
        addPhoto(shop, "p2");
        user(2, "2");
        // A user other than the owner is logged in, so the chat button opens the chat and not the
        // login.
        logIn(2);
        Activity page = page("s1");

        assertEquals("Ravi Mobiles|User 1|1 Market Road, Pune, Maharashtra|02055501", text(page, R.id.tvShopName) + "|"
                + text(page, R.id.tvShopOwnerName) + "|" + text(page, R.id.tvShopAddress) + "|" + text(page, R.id.tvShopPhoneNumber));
        assertEquals(View.VISIBLE, page.findViewById(R.id.llShopImages).getVisibility());
        waitForPhoto(page, R.id.img2);

        click(page.findViewById(R.id.tvChatNowBtn));
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // userId is the visitor. sellerId, userName and profilePicture are the owner's, and the
        // number is the shop's contact.
        assertEquals("u2|u1|User 1|" + image() + "|02055501|1", chat.getStringExtra("userId") + "|" + chat.getStringExtra("sellerId")
                + "|" + chat.getStringExtra("userName") + "|" + chat.getStringExtra("profilePicture") + "|"
                + chat.getStringExtra("mobile_number") + "|" + chat.getStringExtra("type"));
    }

    @Test
    public void keepsAPrivateNumberBackAndSendsAVisitorToLogIn() {
        user(1, "1");
        // Privacy "Yes" hides the contact. The shop has no photos, so the strip is gone.
        shop(1, "u1", "Ravi Mobiles").addProperty("mobile_number_privacy", "Yes");
        // No user has logged in yet in this test.
        Activity page = page("s1");
        assertEquals(str(R.string.text_not_shared), text(page, R.id.tvShopPhoneNumber));
        assertEquals(View.GONE, page.findViewById(R.id.llShopImages).getVisibility());
        click(page.findViewById(R.id.tvChatNowBtn));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The owner sees no chat button on his own shop; an unknown shop is refused.
        logIn(1);
        assertEquals(View.GONE, page("s1").findViewById(R.id.tvChatNowBtn).getVisibility());
        // No shop "s9" was seeded.
        Activity missing = page("s9");
        assertEquals("Shop not found", lastToast());
        assertEquals("", text(missing, R.id.tvShopName));
        // Beyond the toast, nothing is filled in and no screen is started.
        assertNull(shadowOf(missing).getNextStartedActivity());
    }
}
