/*
 * Drives the shop-selection screen against the seeded backend store. selectShop seeds one user and
 * 25 shops, then starts the screen with the user and type ids. The tests page through the list ten
 * rows at a time by scrolling to the end, search by address or name through a debounce, and save a
 * choice. A type "3" user goes straight to home on saving, while a type "2" user goes on to choose
 * expertise first. assertHomeLoggedIn checks the home intent, the toast and the saved preferences
 * that together mark a finished profile.
 */
package com.brironix.app.accounts;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.brironix.app.R;
import com.brironix.app.views.HomeActivity;
import com.brironix.app.views.SelectExpertiseActivity;
import com.brironix.app.views.SelectShopActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectShopTest extends AccountsTestCase {

    /** Shops 101..125 named "Shop 01".."Shop 25"; the odd ones are in Pune, the even ones in Mumbai. */
    private static Activity selectShop(String typeId) {
        // The same typeId goes into the seeded user and into the intent extra, so the screen and
        // the store agree on the user's type.
        seedUser("7", "ravi@example.com", "9876543210", "secret", typeId);
        for (int i = 1; i <= 25; i++) {
            // i % 2 == 1 puts the odd shops (01, 03, ..., 25) in Pune, 13 of the 25, which is the
            // 13 rows the "pune" search ends with. Shop i gets id 100 + i, so "Shop 24" is "124".
            seedShop(String.valueOf(100 + i), "900", String.format("Shop %02d", i), i % 2 == 1 ? "Camp, Pune" : "Andheri, Mumbai");
        }
        return start(SelectShopActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelectShopActivity.class)
                .putExtra("userId", "7").putExtra("typeId", typeId));
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rvShopsList);
    }

    private static int rows(Activity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    /**
     * The list only holds view holders for laid-out positions, so it scrolls and settles first.
     * Without that, findViewHolderForAdapterPosition could return null for a row off screen.
     */
    private static String nameAt(Activity activity, int position) {
        list(activity).scrollToPosition(position);
        settle();
        return ((TextView) list(activity).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tvShopName)).getText().toString();
    }

    private static void search(Activity activity, String text) {
        fill(activity, R.id.etSearchBar, text);
        // The screen checks System.currentTimeMillis() against the typing time, and Robolectric
        // leaves that on the real clock: let it tick once before the debounce runs.
        long typed = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() > typed);
        // The half second lets the debounced search run before the caller counts rows.
        later(500);
    }

    private static void assertHomeLoggedIn(Activity from, String typeId) {
        Intent home = shadowOf(from).peekNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("home", home.getStringExtra("mode"));
        // Only the CLEAR_TASK bit is tested, so other flags set with it don't break the check.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(str(R.string.PROFILE_COMPLETED), lastToast());
        assertTrue(prefs().getBoolean("user_logged_in", false));
        assertEquals("7", prefs().getString("user_id", null));
        assertEquals(typeId, prefs().getString("type_id", null));
    }

    @Test
    public void aSalesExecutivePagesThroughTheShopsAndSavesOne() {
        Activity select = selectShop("3");
        // The first page holds 10 of the 25 shops.
        assertEquals(10, rows(select));
        assertNull(photoAfterRebind(list(select), 0, R.id.imgShopPhoto));
        // A failed page load leaves the list at 10. Scrolling back to the top and to the end again
        // then loads page two, so one failure does not stop paging.
        whileTheBackendFails("shops", "shop_name", () -> scrollToEnd(list(select)));
        assertEquals(10, rows(select));
        list(select).scrollToPosition(0);
        settle();
        scrollToEnd(list(select));
        assertEquals(20, rows(select));
        assertEquals("Shop 11", nameAt(select, 10));
        // 25 = 10 + 10 + 5. The extra scroll after the short last page adds nothing, so paging
        // stops once the last page is in.
        scrollToEnd(list(select));
        assertEquals(25, rows(select));
        scrollToEnd(list(select));
        assertEquals(25, rows(select));
        assertEquals("Shop 25", nameAt(select, 24));

        // Saving before any row is chosen only shows SELECT_SHOP_ERROR.
        click(select, R.id.tvSaveBtn);
        assertEquals(str(R.string.SELECT_SHOP_ERROR), lastToast());
        // Row 23 is Shop 24, whose id 124 is what the user row ends up with.
        tapRow(list(select), 23);
        click(select, R.id.tvSaveBtn);

        assertHomeLoggedIn(select, "3");
        JsonObject user = backend.store().find("users", "user_id", "7");
        assertEquals("124", user.get("shop_id").getAsString());
        // A type "3" user skips expertise, so exp_id is saved empty.
        assertEquals("", user.get("exp_id").getAsString());
    }

    @Test
    public void aTechnicianPicksAShopThenExpertise() {
        Activity select = selectShop("2");
        // Row 1 is Shop 02 (id 102). For a type "2" user the tap itself moves on, and later(200)
        // lets that delayed start happen.
        tapRow(list(select), 1);
        later(200);
        Activity expertise = next(select);
        assertTrue(expertise instanceof SelectExpertiseActivity);
        assertEquals("102", extra(expertise, "shopId"));

        GridView grid = expertise.findViewById(R.id.gridViewExpertise);
        assertEquals(8, grid.getAdapter().getCount());
        assertTrue(textOf(grid).contains("Charging port"));
        click(expertise, R.id.tvSaveBtn);
        assertEquals(str(R.string.SELECT_EXPERTISE_ERROR), lastToast());
        // Tapping 5 twice turns it off again, leaving positions 2 and 0 chosen. The saved "3,1" is
        // those positions plus one, in tap order.
        for (int position : new int[]{2, 0, 5, 5}) {
            grid.performItemClick(null, position, 0);
        }
        click(expertise, R.id.tvSaveBtn);

        assertHomeLoggedIn(expertise, "2");
        JsonObject user = backend.store().find("users", "user_id", "7");
        assertEquals("102", user.get("shop_id").getAsString());
        assertEquals("3,1", user.get("exp_id").getAsString());
    }

    @Test
    public void searchesByAddressOrNameAndPagesOnFromTheFirstPageAfterClearing() {
        Activity select = selectShop("3");
        // The lower-case "pune" matches the address "Camp, Pune". Row 1 of the odd shops is Shop
        // 03, and paging on gives all 13.
        search(select, "pune");
        assertEquals(10, rows(select));
        assertEquals("Shop 03", nameAt(select, 1));
        scrollToEnd(list(select));
        assertEquals(13, rows(select));
        assertEquals("Shop 25", nameAt(select, 12));

        // Clearing the box brings back the unfiltered list from its first page, not the searched
        // pages.
        search(select, "");
        assertEquals(10, rows(select));
        scrollToEnd(list(select));
        assertEquals(20, rows(select));
        assertEquals("Shop 11", nameAt(select, 10));

        // "shop 2" matches the names Shop 20 to Shop 25, six rows. "Shop 02" does not contain it.
        search(select, "shop 2");
        assertEquals(6, rows(select));
        // No address or name contains "Nagpur", so the list is empty.
        search(select, "Nagpur");
        assertEquals(0, rows(select));

        // Typed on, or cleared, while a search was on its way: the box's text is what shows.
        whileTheBackendWaits(() -> {
            fill(select, R.id.etSearchBar, "pune");
            debounce(500);
            fill(select, R.id.etSearchBar, "mumbai");
            debounce(500);
        });
        // Shop 02 is the first Mumbai shop, so the later "mumbai" results are what show, even
        // though the "pune" search was also in flight.
        assertEquals("Shop 02", nameAt(select, 0));
        whileTheBackendWaits(() -> {
            fill(select, R.id.etSearchBar, "pune");
            debounce(500);
            fill(select, R.id.etSearchBar, "");
            debounce(500);
        });
        // After clearing, the full list is back and position 1 is Shop 02.
        assertEquals(10, rows(select));
        assertEquals("Shop 02", nameAt(select, 1));
    }
}
