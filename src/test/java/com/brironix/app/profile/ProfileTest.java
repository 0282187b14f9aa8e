/*
 * Tests the profile views: the logged-in user's profile fragment inside the home screen, another
 * user's profile opened as from a chat, and the branches that depend on user type and login state.
 * seedAshaAndRavi supplies a shop owner u1 with shop s1 and a repair technician u2 whose profile
 * shows the same shop. Each test reads labels, visibility and lists from the inflated views, then
 * taps buttons and checks the intent each one starts. Some steps change backend rows between
 * actions to show that the screen fetches again, and whileTheBackendWaits lets the user act before
 * a fetch answers.
 */
package com.brironix.app.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brironix.app.R;
import com.brironix.app.fragments.HomeFragment;
import com.brironix.app.fragments.ProfileFragment;
import com.brironix.app.views.ChatActivity;
import com.brironix.app.views.ChatListActivity;
import com.brironix.app.views.EditShopActivity;
import com.brironix.app.views.LoginActivity;
import com.brironix.app.views.NotificationsActivity;
import com.brironix.app.views.ProductListActivity;
import com.brironix.app.views.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends ProfileTestCase {

    /**
     * Current text of the TextView with that id under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Visibility constant of the view with that id.
     */
    private static int shown(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    @Test
    public void theOwnProfileFromTheDrawerShowsShopServicesAndNewestProductsAndItsButtonsLeadOn() {
        seedAshaAndRavi();
        logIn("u1", "1");
        Activity home = launch();
        View profile = openOwnProfile(home).getView();

        // User u1 is shown with the label for type 1, Shop Owner, followed by the shop's name, the
        // joined address and the phone number.
        assertEquals("Asha|Shop Owner|9000000001|asha@example.com", text(profile, R.id.tvUserName) + "|"
                + text(profile, R.id.tvUserType) + "|" + text(profile, R.id.tvPhoneNumber) + "|" + text(profile, R.id.tvEmailId));
        assertEquals("Asha Mobiles|1 Market Road, Pune, Maharashtra|020555001", text(profile, R.id.tvShopName) + "|"
                + text(profile, R.id.tvShopAddress) + "|" + text(profile, R.id.tvShopPhoneNumber));
        assertEquals(4.5f, ((RatingBar) profile.findViewById(R.id.ratingBar)).getRating(), 0.01f);
        assertEquals(View.VISIBLE, shown(profile, R.id.llShopImages));
        assertEquals("Selling\nRepair\n", textOf(profile.findViewById(R.id.llServices)));
        // The technician section is hidden for a shop owner.
        assertEquals(View.GONE, shown(profile, R.id.llTechnician));
        String products = textOf(profile.findViewById(R.id.llMyProducts));
        // The products block must start with one product and contain two others, and one seeded
        // product must not appear. The assertion message prints the whole text when it fails.
        assertTrue(products, products.startsWith("iPhone 6 camera\n") && products.contains("Redmi battery\n")
                && products.contains("Displays\n") && !products.contains("Galaxy J7"));
        assertEquals("Asha", ((TextView) home.findViewById(R.id.tvDrawerUserName)).getText().toString());

        click(profile.findViewById(R.id.imgNotification));
        started(home, NotificationsActivity.class);
        click(profile.findViewById(R.id.imgProfileChat));
        started(home, ChatListActivity.class);
        click(profile.findViewById(R.id.tvViewMoreProducts));
        // View more opens the product list in its own-products mode.
        assertEquals("userProduct", started(home, ProductListActivity.class).getStringExtra("type"));

        click(profile.findViewById(R.id.imgDrawerToggle));
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        // The wait lets the drawer's open animation time pass.
        later(1000);
        drawer.computeScroll(); // the slide's step that drawing would run: Robolectric doesn't draw
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Edit shop goes through HomeActivity; once the shop is saved the profile is fetched again.
        click(profile.findViewById(R.id.tvEditShop));
        ShadowActivity.IntentForResult edit = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(EditShopActivity.class.getName(), edit.intent.getComponent().getClassName());
        // Edit shop is started for a result with request code 100, shop s1 and user u1.
        assertEquals("100 s1 u1", edit.requestCode + " " + edit.intent.getStringExtra("shopId") + " " + edit.intent.getStringExtra("userId"));
        // The shop is renamed in the backend before RESULT_OK comes back, so the new name on
        // screen shows the profile was fetched again.
        backend.store().find("shops", "shop_id", "s1").addProperty("shop_name", "Asha Mobile Care");
        shadowOf(home).receiveResult(edit.intent, Activity.RESULT_OK, new Intent());
        settle();
        assertEquals("Asha Mobile Care", text(profile, R.id.tvShopName));

        // Home in the drawer leaves the profile.
        click(home.findViewById(R.id.tvDrawerHome));
        // Home replaces the profile fragment with the home fragment.
        assertFalse(ProfileFragment.getInstance().isAdded());
        assertTrue(HomeFragment.getInstance().isAdded());

        // Left again before the backend answers.
        whileTheBackendWaits(() -> {
            // Opens the profile and goes home again before the fetch answers. Once the late answer
            // arrives, the home fragment must still be shown.
            home.findViewById(R.id.tvDrawerProfile).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            home.findViewById(R.id.tvDrawerHome).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        });
        assertTrue(HomeFragment.getInstance().isAdded());
    }

    @Test
    public void anotherUsersProfileFromAChatShowsWhereHeWorksAndHisExpertiseAndOpensAChat() {
        seedAshaAndRavi();
        logIn("u1", "1");
        // As ChatActivity opens it: the other user's id and a type that is not a user type.
        ProfileActivity profile = start(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("userId", "u2").putExtra("typeId", "userProduct"));
        View root = profile.getWindow().getDecorView();

        // With a typeId that is not a user type, the screen shows u2's own type label, Repair
        // Technician, and the shop, but neither Edit shop nor the products block.
        assertEquals("Ravi|Repair Technician|9000000002", text(root, R.id.tvUserName) + "|" + text(root, R.id.tvUserType)
                + "|" + text(root, R.id.tvPhoneNumber));
        assertEquals("Asha Mobiles", text(root, R.id.tvShopName));
        assertEquals(View.GONE, shown(root, R.id.tvEditShop));
        assertEquals("Hardware\n", textOf(root.findViewById(R.id.llServices)));
        assertEquals("Screen\nCharging port\n", rows(root.findViewById(R.id.rvExpertise)));
        assertEquals(View.GONE, shown(root, R.id.llMyProducts));

        click(root.findViewById(R.id.imgChat));
        Intent chat = started(profile, ChatActivity.class);
        // The chat intent carries u2 as the seller, an empty product id and "Product" as the name.
        // No profile picture extra is set.
        assertEquals("u2|Ravi|9000000002||Product", chat.getStringExtra("sellerId") + "|" + chat.getStringExtra("userName") + "|"
                + chat.getStringExtra("mobile_number") + "|" + chat.getStringExtra("productId") + "|" + chat.getStringExtra("productName"));
        assertNull(chat.getStringExtra("profilePicture"));

        // Closed with its back button, the screen is let go.
        ActivityController<ProfileActivity> closed = Robolectric.buildActivity(ProfileActivity.class, profile.getIntent()).setup();
        settle();
        click(closed.get().findViewById(R.id.imgBackBtn));
        closed.pause().stop().destroy();
        assertNull(ProfileActivity.getInstance());
    }

    @Test
    public void profileBranchesAndRefusals() {
        seedAshaAndRavi();
        // User u3 has type 3, shop s1 and no expertise.
        add("users", "{user_id:'u3',name:'Meena',email:'m@example.com',mobile_number:'9000000003',type_id:'3',"
                + "profile_picture:'',service_provider:'Sales',exp_id:'',shop_id:'s1'}");
        logIn("u1", "1");

        // The owner's own profile on the profile screen offers Edit shop; a sales executive's shows no expertise.
        ProfileActivity own = start(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("userId", "u1").putExtra("typeId", "1"));
        // Opened with its own id and type 1, u1's profile offers Edit shop.
        assertEquals(View.VISIBLE, shown(own.getWindow().getDecorView(), R.id.tvEditShop));
        ProfileActivity sales = start(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("userId", "u3").putExtra("typeId", "3"));
        View root = sales.getWindow().getDecorView();
        assertEquals("Sales Executive|Asha Mobiles", text(root, R.id.tvUserType) + "|" + text(root, R.id.tvShopName));
        // Type 3 is shown as Sales Executive, without the technician section.
        assertEquals(View.GONE, shown(root, R.id.llTechnician));

        // An unknown user is refused with the backend's word.
        start(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("userId", "u9"));
        // u9 has no row, and the toast shows the backend's message.
        assertEquals("User not found", lastToast());

        // Logged out: the chat button and the drawer's profile and settings send the user to log in.
        prefs().saveBoolean("user_logged_in", false);
        // Login state is read at tap time, so turning it off after the screen loaded is enough for
        // the chat button to open login.
        click(sales.findViewById(R.id.imgChat));
        started(sales, LoginActivity.class);
        Activity home = launch();
        drawer(home, R.id.tvDrawerProfile);
        started(home, LoginActivity.class);
        drawer(home, R.id.tvDrawerSettings);
        started(home, LoginActivity.class);
        // No profile fragment instance exists afterwards.
        assertNull(ProfileFragment.getInstance());
    }
}
