/*
 * Exercises the software list, search and detail screens against the backend's software table. The
 * list shows ten rows per page and asks for the next page when scrolled to its last row; a failed
 * page request leaves the list as it was, and scrolling away and back retries it. Search text
 * waits out a 500 ms debounce, pages within its filter, empties on no match and, when cleared,
 * brings back the unfiltered first page. The detail screen shows one record and offers its link in
 * a dialog that hands it to a browser if one is registered.
 */
package com.brironix.app.media;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brironix.app.AppTestCase;
import com.brironix.app.R;
import com.brironix.app.fragments.HomeFragment;
import com.brironix.app.views.SoftwareDetailActivity;
import com.brironix.app.views.SoftwareListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SoftwareTest extends AppTestCase {

    @Test
    public void listPagesSearchesOpensADetailAndHandsItsLinkToTheBrowser() {
        Activity home = launch();
        click(HomeFragment.getInstance().binding.llGetFiles);
        Activity list = next(home);
        RecyclerView rows = list.findViewById(R.id.rvSoftwareList);
        // Each row's text runs name, then label and value pairs for brand, version and location,
        // one per line.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertTrue(textOf(rows).contains("Samsung J7 Prime flash file\nBrand:\nSamsung\nVersion:\nJ727F U3\nLocation:\nDelhi"));

        // With the software request failing, scrolling to row 9 leaves ten rows; scrolling to 0
        // and back to 9 retries and the second page arrives.
        whileTheBackendFails("software", "software_name", () -> scrollTo(rows, 9));
        assertEquals(10, rows.getAdapter().getItemCount());
        scrollTo(rows, 0);
        scrollTo(rows, 9);
        assertEquals(20, rows.getAdapter().getItemCount());
        scrollTo(rows, 10);
        assertTrue(textOf(rows.getLayoutManager().findViewByPosition(10)).startsWith("Oppo F9 FRP reset file"));
        // The third page has three rows, 23 in all, after which scrolling loads nothing more.
        scrollTo(rows, 19);
        assertEquals(23, rows.getAdapter().getItemCount());

        // The search leaves its four matches; row 1 opens the detail, which shows every field of
        // that record.
        search(list, "samsung");
        assertEquals(4, rows.getAdapter().getItemCount());
        tapRow(rows, 1);
        Activity detail = next(list);
        assertEquals("Samsung A10 FRP unlock", text(detail, R.id.tvSoftwareName));
        assertEquals("199", text(detail, R.id.tvPrice));
        assertEquals("Samsung", text(detail, R.id.tvBrand));
        assertEquals("Mumbai", text(detail, R.id.tvLocation));
        assertEquals("A105F U2", text(detail, R.id.tvVersion));
        assertTrue(text(detail, R.id.tvDescription).startsWith("Samsung A10 FRP unlock for Samsung phones"));
        ImageView picture = detail.findViewById(R.id.imgSoftwarePhoto);
        // The photo arrives after the screen is shown, so the test waits for a drawable.
        waitUntil(() -> picture.getDrawable() != null);

        click(detail.findViewById(R.id.tvDownloadNowBtn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView link = dialog.findViewById(R.id.tvUrl);
        // The dialog shows the record's software_url from the store; with a browser registered for
        // exactly that URL, a tap starts ACTION_VIEW on it and closes the dialog.
        String url = backend.store().find("software", "software_id", "2").get("software_url").getAsString();
        assertEquals(url, link.getText().toString());
        knowABrowserFor(detail, url);
        click(link);
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(url), browser.getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void searchPagesWithinItsFilterAndClearingRestoresTheFirstPage() {
        Activity list = start(SoftwareListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rvSoftwareList);

        search(list, "r"); // 19 matches on name, brand or version
        assertEquals(10, rows.getAdapter().getItemCount());
        // The filtered results page too: scrolling to row 9 brings the other nine matches, 19 in
        // all.
        scrollTo(rows, 9);
        assertEquals(19, rows.getAdapter().getItemCount());
        scrollTo(rows, 18);
        assertTrue(textOf(rows.getLayoutManager().findViewByPosition(18)).startsWith("MTK universal driver pack"));

        search(list, "zzz");
        assertEquals(0, rows.getAdapter().getItemCount());

        // Clearing the box brings back the unfiltered first page, which then pages as it did
        // before any search.
        search(list, "");
        assertEquals(10, rows.getAdapter().getItemCount());
        assertTrue(textOf(rows).startsWith("Samsung J7 Prime flash file"));
        scrollTo(rows, 9);
        assertEquals(20, rows.getAdapter().getItemCount());
        scrollTo(rows, 10);
        assertTrue(textOf(rows.getLayoutManager().findViewByPosition(10)).startsWith("Oppo F9 FRP reset file"));

        // Typed on while a search was on its way: the newer text is searched once it is back.
        EditText box = list.findViewById(R.id.etSearchBar);
        // debounce(500) lets each text's delay pass while the backend holds its answer; the two
        // rows left are the matches for the later text, not the four for the earlier one.
        whileTheBackendWaits(() -> {
            box.setText("samsung");
            debounce(500);
            box.setText("oppo");
            debounce(500);
        });
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(textOf(rows).startsWith("Oppo A5s CPH1909 flash file"));
        // Cleared while a search was on its way: the first page stays.
        whileTheBackendWaits(() -> {
            box.setText("samsung");
            debounce(500);
            box.setText("");
            debounce(500);
        });
        assertEquals(10, rows.getAdapter().getItemCount());
        assertTrue(textOf(rows).startsWith("Samsung J7 Prime flash file"));
    }

    @Test
    public void detailRefusalNoPictureAndNoBrowser() {
        // Id 999 is not in the table, so the screen toasts the message shown below, and Download
        // then toasts COMMON_API_ERROR.
        Activity gone = start(SoftwareDetailActivity.class, detailOf("999"));
        assertEquals("This software is no longer available", lastToast());
        click(gone.findViewById(R.id.tvDownloadNowBtn));
        assertEquals(gone.getString(R.string.COMMON_API_ERROR), lastToast());

        // For record 22 the photo view keeps the bg_grey_box drawable; no browser is registered
        // here, so tapping the link toasts, starts nothing and leaves the dialog open.
        Activity detail = start(SoftwareDetailActivity.class, detailOf("22"));
        assertEquals("iPhone 6 iTunes restore guide", text(detail, R.id.tvSoftwareName));
        ImageView picture = detail.findViewById(R.id.imgSoftwarePhoto);
        assertEquals(R.drawable.bg_grey_box, shadowOf(picture.getDrawable()).getCreatedFromResId());
        click(detail.findViewById(R.id.tvDownloadNowBtn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tvUrl));
        assertEquals("No application installed on phone to download url", lastToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(dialog.isShowing());
    }

    /**
     * softId is the extra the detail screen takes its record id from.
     */
    private static Intent detailOf(String id) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SoftwareDetailActivity.class).putExtra("softId", id);
    }

    /**
     * Package-private so VideosTest can reuse it; settle runs after the scroll so a page request
     * the scroll started is done before asserts.
     */
    static void scrollTo(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        settle();
    }

    /**
     * later(500) passes the 500 ms debounce so the search for the new text has run before the
     * caller asserts.
     */
    static void search(Activity list, String text) {
        ((EditText) list.findViewById(R.id.etSearchBar)).setText(text);
        later(500);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Registers a browser activity with the shadow package manager for ACTION_VIEW on exactly this
     * URL, so resolving the link finds a handler.
     */
    private static void knowABrowserFor(Activity activity, String url) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browse";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }
}
