/*
 * Drives the product list screen in Robolectric against seeded sellers and products, checking
 * paging, search, the category spinner, the filter screen, the own-products mode and the location
 * prompt. Each test seeds rows with the ProductsTestCase helpers before opening a screen, because
 * the screen fetches whatever the backend holds at that moment. Row texts are read with rows(),
 * which joins each laid-out row's texts with "|", so whole rows are compared as strings. A
 * settle() or later() call follows each action that starts a fetch, and the counts asserted next
 * depend on those waits.
 */
package com.brironix.app.products;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.brironix.app.R;
import com.brironix.app.adapter.FilterCategoryAdapter;
import com.brironix.app.views.FilterProductActivity;
import com.brironix.app.views.ProductDetailActivity;
import com.brironix.app.views.ProductListActivity;
import com.brironix.app.views.UpdateLocationProductListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductListTest extends ProductsTestCase {

    @Test
    public void showsTheFirstPageFromTheHomeTileAndMoreOnScroll() {
        // Twelve products, ids 101 to 112, each priced 1000 times i and all in category 1 and
        // subcategory 11, so they span two pages.
        seller(1, "Ravi Mobiles");
        for (int i = 1; i <= 12; i++) {
            product(String.valueOf(100 + i), 1, "Phone " + i, String.valueOf(1000 * i), "1", "11");
        }
        Activity activity = openProductList();
        RecyclerView list = list(activity);

        assertEquals("Products", textOf(activity.findViewById(R.id.tvTitle)).trim());
        // The first page holds 10 of the 12 seeded products.
        assertEquals(10, list.getAdapter().getItemCount());
        // The first laid-out row is i = 12 (id 112, price 12000), followed by the shop name and
        // address of seller 1 and the labels for category 1 and subcategory 11.
        assertEquals("Phone 12|Ravi Mobiles|1 Market Road|Category:|Smartphones|Quality:|NA|Price:|12000|", rows(list).split("\n")[0]);

        // The first scroll loads the second page, giving 10 + 2 = 12. The second scroll finds
        // nothing more, so the count must stay at 12 and no page may be added twice.
        list.scrollBy(0, 5000);
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollBy(0, 5000);
        settle();
        assertEquals(12, list.getAdapter().getItemCount());

        android.widget.EditText search = activity.findViewById(R.id.etSearchBar);

        // Searched and paged, then cleared: the first page is back, and the next page follows it.
        search.setText("phone");
        later(500);
        list.scrollBy(0, 5000);
        settle();
        // The search "phone" matches all 12 products, so its own paging also reaches 12.
        assertEquals(12, list.getAdapter().getItemCount());
        search.setText("");
        later(500);
        // Clearing the text must drop back to a first page of 10 rather than keep the 12 paged in
        // under the search.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 5000);
        settle();
        assertEquals(12, list.getAdapter().getItemCount());

        // Searched, then a category picked: the list and its next page are the category's.
        search.setText("phone 1");
        later(500);
        // "phone 1" matches Phone 1, 10, 11 and 12, which gives 4.
        assertEquals(4, list.getAdapter().getItemCount());
        ((Spinner) activity.findViewById(R.id.spn_category)).setSelection(0); // Mobile Phones
        settle();
        // Picking a category replaces the search result with that category's first page. All 12
        // products are in category 1, so 10 show, and a scroll brings the count to 12.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 5000);
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void searchesAfterTypingAndClearingBringsBackTheList() {
        seller(1, "Ravi Mobiles");
        product("101", 1, "Galaxy S9", "9000", "1", "11");
        product("102", 1, "iPhone 7", "15000", "1", "11");
        product("103", 1, "Galaxy Note", "12000", "1", "11");
        Activity activity = openProductList();
        RecyclerView list = list(activity);

        ((android.widget.EditText) activity.findViewById(R.id.etSearchBar)).setText("galaxy");
        later(500);
        // Two of the three names contain "galaxy" despite the capital G, and the order puts id 103
        // before id 101.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(rows(list).startsWith("Galaxy Note|"));
        assertTrue(rows(list).contains("Galaxy S9|"));

        ((android.widget.EditText) activity.findViewById(R.id.etSearchBar)).setText("");
        later(500);
        assertEquals(3, list.getAdapter().getItemCount());

        // Typed on while a search was on its way: the newer text is searched once it is back.
        whileTheBackendWaits(() -> {
            ((android.widget.EditText) activity.findViewById(R.id.etSearchBar)).setText("galaxy");
            debounce(500);
            ((android.widget.EditText) activity.findViewById(R.id.etSearchBar)).setText("iphone");
            debounce(500);
        });
        // The first 9 characters are the name plus its "|". With only one row left, the later
        // "iphone" search decides the list, not the earlier "galaxy" one.
        assertEquals("iPhone 7|", rows(list).substring(0, 9));
        assertEquals(1, list.getAdapter().getItemCount());
    }


    @Test
    public void theCategorySpinnerNarrowsTheList() {
        seller(1, "Ravi Mobiles");
        product("101", 1, "Galaxy S9", "9000", "1", "11");
        product("102", 1, "Battery", "700", "2", "22");
        Activity activity = openProductList();
        Spinner spinner = activity.findViewById(R.id.spn_category);
        // With nothing chosen, the spinner shows its "Select" prompt item.
        assertEquals("Select", spinner.getSelectedItem());

        spinner.setSelection(1); // Spare Parts
        settle();
        // Only the product with category id 2 is left.
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertTrue(rows(list(activity)).startsWith("Battery|"));
    }

    @Test
    public void theFilterScreenAppliesAPriceBandACategoryAndASubcategory() {
        seller(1, "Ravi Mobiles");
        // Five products are placed around the 1001-5000 band and category 2. The prices 1500 and
        // 5000 fall inside the band, 800 is below it and 5001 above it, and the 1100 product is in
        // category 3, so only two should pass.
        product("101", 1, "Display A", "1500", "2", "21");
        product("102", 1, "Battery A", "800", "2", "22");
        product("103", 1, "Battery B", "5000", "2", "22"); // bands are inclusive
        product("104", 1, "Charger", "1100", "3", "31");
        product("105", 1, "Battery C", "5001", "2", "22");
        Activity activity = openProductList();

        click(activity.findViewById(R.id.tvFilter));
        FilterProductActivity filter = (FilterProductActivity) next(activity);
        assertEquals("0-1000\n1001-5000\n5001-10000\n10001-Above\n", textOf(filter.findViewById(R.id.rvFilterPrice)));
        // Row 1 of the price list is the 1001-5000 band.
        tapRow(filter.findViewById(R.id.rvFilterPrice), 1);
        click(filter.findViewById(R.id.tvFilter2));
        tapRow(filter.findViewById(R.id.rvFilterCat1), 1); // Spare Parts
        click(filter.findViewById(R.id.tvFilter3));
        tapRow(filter.findViewById(R.id.rvFilterCat2), 3); // Batteries, then cleared by a second tap
        tapRow(filter.findViewById(R.id.rvFilterCat2), 3);
        click(filter.findViewById(R.id.tvApplyBtn));
        Intent result = shadowOf(filter).getResultIntent();
        // The result carries the band and category id 2. The subcategory is empty because the
        // second tap on row 3 undid the first.
        assertEquals("1001-5000/2/", result.getStringExtra("price") + "/" + result.getStringExtra("cat1") + "/" + result.getStringExtra("cat2"));
        returnResult(activity, filter);

        // Keeps the text before the first "|" of each row, which is the name, and joins the names
        // with "|". The 1500 and 5000 products remain, with Battery B first.
        assertEquals("Battery B|Display A", rows(list(activity)).replaceAll("\\|.*", "").trim().replace('\n', '|'));

        click(activity.findViewById(R.id.tvFilter)); // the filter screen shows what is applied
        filter = (FilterProductActivity) next(activity);
        click(filter.findViewById(R.id.tvFilter2));
        RecyclerView categories = filter.findViewById(R.id.rvFilterCat1);
        // Reopened, the category list marks index 1, the category already applied.
        assertEquals(1, ((FilterCategoryAdapter) categories.getAdapter()).selectedIndex);
    }

    @Test
    public void myProductsListsOnlyTheUsersOwn() {
        seller(1, "Ravi Mobiles");
        seller(2, "Asha Telecom");
        product("101", 1, "Galaxy S9", "9000", "1", "11");
        product("102", 2, "iPhone 7", "15000", "1", "11");
        // User u2 is logged in with a shop, and a location is saved just as openProductList does.
        logIn(2, true);
        prefs().saveString("update_address", "12.9,77.6");
        // The "type" extra "userProduct" limits the list to the logged-in user's products, so only
        // product 102 of u2 appears.
        Activity activity = start(ProductListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("type", "userProduct"));

        assertEquals("My Products", textOf(activity.findViewById(R.id.tvTitle)).trim());
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertTrue(rows(list(activity)).startsWith("iPhone 7|Asha Telecom|"));
        tapRow(list(activity), 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the product id, the seller's user id u2 and the same type.
        assertEquals("102/u2/userProduct", detail.getStringExtra("productId") + "/" + detail.getStringExtra("sellerId") + "/" + detail.getStringExtra("type"));
    }

    @Test
    public void theLocationPromptLeadsToStoringTheDevicesPosition() {
        // No location is saved before launching here, unlike openProductList, and the list then
        // shows its location dialog.
        Activity home = launch();
        click(com.brironix.app.fragments.HomeFragment.getInstance().binding.llBuySell);
        ProductListActivity activity = (ProductListActivity) next(home);
        assertTrue(activity.dialog.isShowing());
        click(activity.dialog.findViewById(R.id.txt_dissmiss));
        UpdateLocationProductListActivity update = (UpdateLocationProductListActivity) next(activity);

        // Permissions are granted and GPS is enabled before the tap, so the failure checked next
        // comes only from no fix arriving.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) update.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(update.findViewById(R.id.tvUpdateLocBtn));
        later(30000); // no fix comes
        // After 30 seconds with no simulated location, the screen reports failure and stays open
        // for another try.
        assertEquals("Could not update your location", lastToast());
        assertFalse(update.isFinishing());

        click(update.findViewById(R.id.tvUpdateLocBtn));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        fix.setTime(System.currentTimeMillis());
        // The simulated fix at 18.52, 73.85 is saved under update_address as the string
        // "lat,long", and the screen then finishes.
        shadowOf(manager).simulateLocation(fix);
        settle();
        assertEquals("18.52,73.85", prefs().getString("update_address", ""));
        assertEquals("Location updated", lastToast());
        assertTrue(update.isFinishing());
    }
}
