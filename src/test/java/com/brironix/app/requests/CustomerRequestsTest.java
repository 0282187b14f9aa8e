/*
 * Robolectric tests of the customer-requests screen, the proposal screen opened from a request,
 * and the screens that update the user's position. Each test logs a user in with login, which
 * writes a user row and the preferences, adding curr_location only when a latitude is given, then
 * opens the requests list from the home screen and checks rows laid out by rows and row, toasts,
 * started intents and what the backend stored. FixedGeocoder replaces the platform geocoder
 * through @Config so address lookups return whatever list a test sets and record the asking
 * thread. fixAt supplies a GPS position, and search waits out the screen's timer-driven filter
 * before asserting.
 */
package com.brironix.app.requests;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.helper.SharedPrefManager;
import com.brironix.app.R;
import com.brironix.app.databinding.RowIssuesListBinding;
import com.brironix.app.fragments.HomeFragment;
import com.brironix.app.models.RepairImage;
import com.brironix.app.models.RepairJob;
import com.brironix.app.views.AddProposalActivity;
import com.brironix.app.views.GetCustomersActivity;
import com.brironix.app.views.PreviewImagesActivity;
import com.brironix.app.views.ProductListActivity;
import com.brironix.app.views.UpdateLocationActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer requests, the proposal that answers one, and the position they are chosen by. */
@Config(shadows = CustomerRequestsTest.FixedGeocoder.class)
public class CustomerRequestsTest extends RequestsTestCase {

    /**
     * Kept as strings because login stores them as text; curr_location becomes "28.6139,77.2090".
     */
    static final String DELHI_LAT = "28.6139", DELHI_LONG = "77.2090";

    /** The platform geocoder, answering every position with the addresses a test sets, and noting the thread that asked. */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * Static, so a list set by one test stays for any later lookup in the same run until
         * reassigned; empty by default.
         */
        static List<Address> addresses = Collections.emptyList();
        /**
         * Null until the first lookup; afterwards the thread of the latest call.
         */
        static Thread askedOn;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            askedOn = Thread.currentThread();
            return addresses;
        }
    }

    private static RecyclerView list(Activity customers) {
        return customers.findViewById(R.id.rvActiveList);
    }

    /**
     * Taps the customer tile of the home fragment's binding and returns the activity that tap
     * started; each call gives a new instance that reloads from the backend.
     */
    private static Activity openCustomers() {
        Activity home = launch();
        click(HomeFragment.getInstance().binding.llCustomer);
        return next(home);
    }

    @Test
    public void listsNearbyRequestsByTabSearchesRejectsAndLeadsOn() {
        login("7", "1", "Ravi", DELHI_LAT, DELHI_LONG);
        Activity customers = openCustomers();
        RecyclerView list = list(customers);

        // The active tab shows nearby open requests only; the missed and distant ones are checked
        // absent.
        String active = rows(list);
        assertTrue(active, active.contains("Galaxy J7") && active.contains("Redmi Note 5") && active.contains("Screen broken"));
        assertFalse(active, active.contains("iPhone 6") || active.contains("Moto G5")); // missed; far away

        click(customers.findViewById(R.id.tvMissed));
        // Brand, model and location of the first missed row are joined with spaces into one
        // string.
        assertEquals("Apple iPhone 6 Connaught Place, New Delhi",
                ((TextView) row(list, 0).findViewById(R.id.tvBrand)).getText() + " " + ((TextView) row(list, 0).findViewById(R.id.tvModel)).getText()
                        + " " + ((TextView) row(list, 0).findViewById(R.id.tvLocation)).getText());
        assertEquals(1, list.getAdapter().getItemCount());

        click(customers.findViewById(R.id.tvActive));
        // A mixed-case query still finds its one row, so the filter ignores case.
        search(customers, "xiAO", 1);
        assertTrue(rows(list).contains("Redmi Note 5"));
        // An empty query brings back both active rows.
        search(customers, "", 2);

        // The first row's attached images travel as a serializable "images" extra; the pattern
        // accepts any local port.
        click(row(list, 0).findViewById(R.id.tvViewAttachedImages));
        Intent preview = shadowOf(customers).getNextStartedActivity();
        assertEquals(PreviewImagesActivity.class.getName(), preview.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<RepairImage> images = (ArrayList<RepairImage>) preview.getSerializableExtra("images");
        assertTrue(images.get(0).getMobileImage().matches("http://localhost:\\d+/job_phone.png"));
        click(row(list, 1).findViewById(R.id.tvViewAttachedImages));
        // The second row has no images, so a toast appears instead of a preview.
        assertEquals(customers.getString(R.string.NO_ATTACHED_IMAGES), lastToast());

        click(row(list, 1).findViewById(R.id.tvAcceptBtn));
        Intent proposal = shadowOf(customers).getNextStartedActivity();
        assertEquals(AddProposalActivity.class.getName(), proposal.getComponent().getClassName());
        assertEquals("502", ((RepairJob) proposal.getSerializableExtra("issue")).getJobId());

        // For a user of type 1 the product-list button opens the product list.
        click(customers.findViewById(R.id.productListBtn)); // a shop owner's settings allow it
        assertEquals(ProductListActivity.class.getName(), shadowOf(customers).getNextStartedActivity().getComponent().getClassName());

        // Rejecting removes the row at once; the later searches rebuild the list from its source
        // and the reopened screen reloads it, so both show the rejection was kept beyond the
        // adapter.
        click(row(list, 0).findViewById(R.id.tvRejectBtn));
        assertEquals(1, list.getAdapter().getItemCount());
        search(customers, "zz", 0);
        search(customers, "", 1);
        assertFalse("a rejected request stays off the list", rows(list).contains("Galaxy J7"));
        customers.finish();
        assertFalse(rows(list(openCustomers())).contains("Galaxy J7"));
    }

    /** Types into the search box and waits for the list it debounces to. */
    private static void search(Activity customers, String text, int expected) {
        RecyclerView list = list(customers);
        // Without this wait a pending filter from the previous search could replace the adapter
        // during the wait below and satisfy it with a stale count.
        realTime(250); // the search box's earlier clearing runs its filter on a Timer 200 ms later
        RecyclerView.Adapter<?> before = list.getAdapter();
        // The count is sampled from the adapter shown before typing; after the filter's timer has
        // run that adapter must be unchanged, and the new result must arrive as a different
        // adapter object.
        int shown = before.getItemCount();
        ((TextView) customers.findViewById(R.id.etSearchBar)).setText(text);
        sleep(400); // the filter's Timer has run; the list on screen changes only on the main thread
        assertEquals(shown, before.getItemCount());
        // Comparing adapter identity, not only the count, keeps a search whose expected count
        // equals the old one from passing before its filter has finished.
        waitUntil(() -> list.getAdapter() != before && list.getAdapter().getItemCount() == expected);
    }

    @Test
    public void theProductListButtonFollowsTheUsersSettings() {
        // A user of type 3 gets no screen and the no-privilege toast.
        login("8", "3", "Sunil", DELHI_LAT, DELHI_LONG); // sales executives' settings say customer "0"
        Activity customers = openCustomers();
        click(customers.findViewById(R.id.productListBtn));
        assertNull(shadowOf(customers).getNextStartedActivity());
        assertEquals(customers.getString(R.string.NO_PRIVILEGE), lastToast());
    }

    @Test
    public void aProposalPricesEachIssueAndTakesTheRequestOffTheActiveList() {
        login("7", "1", "Ravi", DELHI_LAT, DELHI_LONG);
        // The activity is built with a controller so it can be paused and resumed later; settle
        // lets its first load finish before rows are read.
        ActivityController<GetCustomersActivity> controller = Robolectric.buildActivity(GetCustomersActivity.class).setup();
        settle();
        RecyclerView list = list(controller.get());
        // The first active row is request 501, the one the stored answer is looked up by below.
        click(row(list, 0).findViewById(R.id.tvAcceptBtn));
        AddProposalActivity proposal = (AddProposalActivity) next(controller.get());

        RowIssuesListBinding[] rows = issueRows(proposal);
        assertEquals(2, rows.length);
        // Issue rows are numbered from 1, so the second reads "2 Battery drains fast".
        assertEquals("2 Battery drains fast", rows[1].tvIssueNumber.getText() + " " + rows[1].tvIssueName.getText());
        rows[0].etPartsCost.setText("1500");
        rows[0].etServiceCost.setText("300");
        rows[1].etPartsCost.setText("900");
        // The second issue has no service cost, so posting names issue 2 in the error and nothing
        // reaches job_answers.
        click(proposal.findViewById(R.id.tvPostBtn));
        assertEquals(proposal.getString(R.string.PROPOSAL_COST_ERROR, 2), lastToast());
        assertTrue(backend.store().table("job_answers").isEmpty());

        rows[1].etServiceCost.setText("200");
        // Tapping home pickup makes the stored answer carry home_pickup "1".
        click(proposal.findViewById(R.id.llHomePickup));
        click(proposal.findViewById(R.id.tvPostBtn));
        assertEquals(proposal.getString(R.string.PROPOSAL_SENT), lastToast());
        assertTrue(proposal.isFinishing());
        JsonObject answer = backend.store().find("job_answers", "job_id", "501");
        assertEquals("accepted 7 1", answer.get("status").getAsString() + " " + answer.get("user_id").getAsString() + " "
                + answer.get("home_pickup").getAsString());
        // Issues are stored in screen order, so index 1 holds the costs typed into the second row.
        JsonObject second = answer.getAsJsonArray("issues").get(1).getAsJsonObject();
        assertEquals("2 900 200", second.get("issue_id").getAsString() + " " + second.get("parts_cost").getAsString() + " "
                + second.get("service_cost").getAsString());

        // Pausing and resuming reloads the list; request 501 is gone once answered while 502
        // remains.
        controller.pause().resume();
        settle();
        assertFalse(rows(list).contains("Galaxy J7"));
        assertTrue(rows(list).contains("Redmi Note 5"));

        // A request that closed while the proposal was written: the stand-in refuses, the screen says why.
        RepairJob closed = new Gson().fromJson(backend.store().find("repair_jobs", "job_id", "503"), RepairJob.class);
        proposal = start(AddProposalActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddProposalActivity.class).putExtra("issue", closed));
        // A parts cost of "0" gets past the screen's own check, so the refusal shown comes from
        // the backend and the screen stays open.
        issueRows(proposal)[0].etPartsCost.setText("0");
        issueRows(proposal)[0].etServiceCost.setText("250");
        click(proposal.findViewById(R.id.tvPostBtn));
        assertEquals("This request has closed", lastToast());
        assertFalse(proposal.isFinishing());
    }

    /**
     * Reads the data binding of each child of the issues container in on-screen order, so index 0
     * is the first issue row.
     */
    private static RowIssuesListBinding[] issueRows(AddProposalActivity proposal) {
        android.view.ViewGroup issues = proposal.findViewById(R.id.llIssuesList);
        RowIssuesListBinding[] rows = new RowIssuesListBinding[issues.getChildCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = android.databinding.DataBindingUtil.getBinding(issues.getChildAt(i));
        }
        return rows;
    }

    @Test
    public void withoutAPositionThePromptLeadsToUpdateItAndTheRequestsFollowTheNewPlace() {
        // Without a latitude no curr_location is saved, so the screen opens with the
        // missing-location dialog.
        login("7", "1", "Ravi", null, null);
        Activity customers = openCustomers();
        assertEquals(customers.getString(R.string.LOCATION_MSG_ERROR),
                ((TextView) ((GetCustomersActivity) customers).dialog.findViewById(R.id.exit_text)).getText().toString());
        click(((GetCustomersActivity) customers).dialog.findViewById(R.id.txt_dissmiss));
        UpdateLocationActivity update = (UpdateLocationActivity) next(customers);
        // "NA" is shown while no address is known.
        assertEquals("NA", textIn(update, R.id.tvCurrentAddress));

        fixAt(19.0760, 72.8777); // Mumbai
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "Marine Drive, Mumbai");
        FixedGeocoder.addresses = Collections.singletonList(address);
        click(update.findViewById(R.id.tvUpdateBtn));
        assertEquals(update.getString(R.string.LOCATION_UPDATED), lastToast());
        assertEquals("Marine Drive, Mumbai", textIn(update, R.id.tvCurrentAddress).trim());
        // The double 19.0760 is sent as text, and String.valueOf gives "19.076", the value stored.
        assertEquals("19.076", backend.store().find("users", "user_id", "7").get("lat").getAsString());
        // The lookup ran off the main thread.
        assertNotEquals(Looper.getMainLooper().getThread(), FixedGeocoder.askedOn); // the lookup blocks

        update.finish();
        customers = openCustomers();
        // Reopened with the new position, the list shows the request near Mumbai and drops the
        // Delhi one.
        String requests = rows(list(customers));
        assertTrue(requests, requests.contains("Moto G5"));
        assertFalse(requests, requests.contains("Galaxy J7"));

        // The requests screen's own update, tapped again: each tap sends its fix.
        for (double lat : new double[]{19.1, 19.2}) {
            fixAt(lat, 72.8777);
            click(customers.findViewById(R.id.tvUpdateBtn));
            assertEquals(String.valueOf(lat), backend.store().find("users", "user_id", "7").get("lat").getAsString());
        }
    }

    @Test
    public void aPositionThatCannotBeHadOrStoredIsNotKept() {
        login("9", "1", "Ravi", null, null);
        UpdateLocationActivity update = start(UpdateLocationActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) update.getSystemService(Context.LOCATION_SERVICE);
        // With every provider off no fix exists, so the update fails with its toast.
        for (String provider : manager.getAllProviders()) {
            shadowOf(manager).setProviderEnabled(provider, false);
        }
        click(update.findViewById(R.id.tvUpdateBtn)); // no provider is on
        assertEquals(update.getString(R.string.FAILED_LOCATION_UPDATED), lastToast());

        // With the user row gone the backend refuses the position, which again fails.
        backend.store().table("users").clear(); // the stand-in no longer knows the user
        fixAt(28.6, 77.2);
        click(update.findViewById(R.id.tvUpdateBtn));
        assertEquals(update.getString(R.string.FAILED_LOCATION_UPDATED), lastToast());
        // curr_location is still empty: login saved none for a null latitude and neither failed
        // update saved one.
        assertEquals("", SharedPrefManager.getInstance(update).getString("curr_location", ""));
    }

    /** The location permission granted and a fresh fix from GPS. */
    private static void fixAt(double lat, double lng) {
        // Grants location permission, turns GPS on and sets its last known position, stamped with
        // the current time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static String textIn(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
