/*
 * Tests the my-shops screen of user u50, a type-"2" user, and the multiple-shop choice it opens.
 * Linked shops come from the backend's shop_links table. The choice pages all twelve shops 10 at a
 * time and ticks the linked ones. Saving replaces u50's links with the ticked set, and the result
 * goes back to my-shops, which reloads. ticked reads ticks from the drawables of the rows laid
 * out, and links reads the table in order.
 */
package com.brironix.app.shops;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.brironix.app.R;
import com.brironix.app.models.Shop;
import com.brironix.app.views.MyShopActivity;
import com.brironix.app.views.SelectMultipleShopActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyShopsTest extends ShopsTestCase {

    /** Twelve shops s1..s12 of other users; user u50 is logged in, linked to the given shops. */
    private static void seed(String... links) {
        // u50 is type "2"; each of the twelve owners below is type "1".
        user(50, "2");
        logIn(50);
        for (int n = 1; n <= 12; n++) {
            user(n, "1");
            shop(n, "u" + n, "Shop " + n);
        }
        for (String link : links) {
            // row turns this JSON text into the link object that the table holds.
            backend.store().table("shop_links").add(row("{user_id:'u50',shop_id:'" + link + "'}"));
        }
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rvShopsList);
    }

    /** Opens the choice from my shops, as its add button does. */
    private static Activity choose(Activity myShops) {
        click(myShops.findViewById(R.id.addBtn));
        Activity select = next(myShops);
        assertTrue(select instanceof SelectMultipleShopActivity);
        return select;
    }

    /** The ids of the shops ticked among the rows laid out. */
    private static String ticked(Activity select) {
        RecyclerView list = list(select);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView tick = list.getChildAt(i).findViewById(R.id.imgSelect);
            // A row counts as ticked when its image was made from check_green.
            if (shadowOf(tick.getDrawable()).getCreatedFromResId() == R.drawable.check_green) {
                // The first line of a row's text is the shop's name.
                sb.append(textOf(list.getChildAt(i)).split("\n")[0]).append(';');
            }
        }
        return sb.toString();
    }

    private static String links() {
        StringBuilder sb = new StringBuilder();
        // The links are read in table order, so the expected strings follow the order of
        // insertion.
        for (JsonObject link : backend.store().table("shop_links")) {
            sb.append(link.get("user_id").getAsString()).append(':').append(link.get("shop_id").getAsString()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void listsTheLinkedShopsAndLinksMoreFromTheChoice() {
        seed("s2");
        Activity myShops = start(MyShopActivity.class);
        // Each row shows name, phone, address and a trailing "|". The phone is "020555" plus the
        // shop's number, so Shop 2 gives 02055502.
        assertEquals("Shop 2|02055502|2 Market Road, Pune, Maharashtra|\n", rows(list(myShops)));
        assertNull(photoAfterRebind(list(myShops), 0, R.id.imgShopPhoto));

        Activity select = choose(myShops);
        // The choice receives u50's id and the shops already linked, as a serialized list.
        assertEquals("u50", select.getIntent().getStringExtra("userId"));
        @SuppressWarnings("unchecked")
        List<Shop> passed = (ArrayList<Shop>) select.getIntent().getSerializableExtra("shops");
        assertEquals("s2", passed.get(0).getShopId());
        // The first page shows 10 of the 12 shops.
        assertEquals(10, list(select).getAdapter().getItemCount());
        assertNull(photoAfterRebind(list(select), 0, R.id.imgShopPhoto));
        assertEquals("Shop 2;", ticked(select));

        list(select).scrollBy(0, 100000);
        settle();
        // The next page adds the last 2, so 10 + 2 = 12.
        assertEquals(12, list(select).getAdapter().getItemCount());
        tapRow(list(select), 11);
        // Shop 2 has scrolled out of layout, so only Shop 12, just tapped, reads as ticked.
        assertEquals("Shop 12;", ticked(select));
        click(select.findViewById(R.id.tvSaveBtn));

        assertEquals(str(R.string.SHOP_ADDED), lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // Saving added s12 after the existing link s2.
        assertEquals("u50:s2 u50:s12", links());
        returnResult(myShops, select);
        // Once it has the result, my-shops reloads and lists both linked shops.
        assertEquals(2, list(myShops).getAdapter().getItemCount());
        assertTrue(rows(list(myShops)).contains("Shop 12|020555012|12 Market Road, Pune, Maharashtra|"));
    }

    @Test
    public void searchesTicksAndSavesTheTickedShopsAsTheLinks() {
        seed("s1", "s2");
        Activity myShops = start(MyShopActivity.class);
        Activity select = choose(myShops);
        assertEquals("Shop 1;Shop 2;", ticked(select));

        // A tick taken off unlinks the shop; none left ticked is refused.
        tapRow(list(select), 0);
        // Both ticks are now off, and saving with nothing ticked is refused.
        tapRow(list(select), 1);
        click(select.findViewById(R.id.tvSaveBtn));
        assertEquals(str(R.string.SELECT_SHOP_ERROR), lastToast());
        assertFalse(select.isFinishing());
        // Ticking Shop 2 again means the save keeps s2 and drops s1.
        tapRow(list(select), 1);
        click(select.findViewById(R.id.tvSaveBtn));
        assertEquals("u50:s2", links());
        returnResult(myShops, select);

        // Search, then tick a match.
        select = choose(myShops);
        type(select, R.id.etSearchBar, "11 market");
        later(500);
        // Only Shop 11 matches "11 market". A search result's address shows the street alone.
        assertEquals("Shop 11|020555011|11 Market Road|\n", rows(list(select)));
        tapRow(list(select), 0);
        click(select.findViewById(R.id.tvSaveBtn));
        assertTrue(select.isFinishing());
        assertEquals("u50:s2 u50:s11", links()); // the tick on Shop 2 outlived the search

        // Searched and paged, then cleared: the next page follows the first again.
        select = choose(myShops);
        type(select, R.id.etSearchBar, "market");
        later(500);
        list(select).scrollBy(0, 100000);
        settle();
        // "market" matches all 12 shops, and they are paged 10 then 2.
        assertEquals(12, list(select).getAdapter().getItemCount());
        type(select, R.id.etSearchBar, "");
        later(500);
        // Clearing the search returns to the first page of 10, and the next page follows from
        // there.
        assertEquals(10, list(select).getAdapter().getItemCount());
        list(select).scrollBy(0, 100000);
        settle();
        assertEquals(12, list(select).getAdapter().getItemCount());
    }
}
