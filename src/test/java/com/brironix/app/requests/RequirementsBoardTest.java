/*
 * Drives the requirements board and its posting form against the backend's in-memory store, and
 * checks what the screens show. The helpers insert users and posts into the store's tables, and
 * each test does this before it opens a screen. Each test then reads the rendered rows and checks
 * tabs, paging, search, the filter result, the profile intent and a new post. seedBoard yields 15
 * posts in three categories, of which 12 are Repair. Those 12 are more than one page, so a first
 * page of 10 and a second page of 2 can be checked.
 */
package com.brironix.app.requests;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.helper.SharedPrefManager;
import com.brironix.app.R;
import com.brironix.app.fragments.HomeFragment;
import com.brironix.app.views.FilterRequirementsActivity;
import com.brironix.app.views.LoginActivity;
import com.brironix.app.views.PostRequirementActivity;
import com.brironix.app.views.ProfileActivity;
import com.brironix.app.views.RequirementsListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The requirements board: its tabs, search, pages, filter and authors, and posting to it. */
public class RequirementsBoardTest extends RequestsTestCase {

    private static void author(String userId, String name, String typeId) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", userId);
        user.addProperty("name", name);
        user.addProperty("type_id", typeId);
        backend.store().table("users").add(user);
    }

    /** A post as addPost keeps it; later ones are newer. */
    private static void post(String userId, String categoryId, String description, String date) {
        JsonObject post = new JsonObject();
        // Each post gets a fresh id from the store. The order of insertion is what the board's
        // newest-first order follows.
        post.addProperty("post_id", backend.store().newId());
        post.addProperty("user_id", userId);
        post.addProperty("post_category_id", categoryId);
        post.addProperty("post_description", description);
        post.addProperty("post_date", date);
        backend.store().table("posts").add(post);
    }

    /** 12 repair posts (the newest about a display), 2 seller posts, 1 job post. */
    private static void seedBoard() {
        author("21", "Meena", "2");
        author("22", "Arjun", "1");
        // Eleven Repair posts share one date. With the Redmi post they make 12 in Repair, two more
        // than the first page of 10.
        for (int i = 1; i <= 11; i++) {
            post("21", "1", "Need a battery for phone " + i, "01-07-2030");
        }
        post("22", "2", "Selling a used display for Galaxy J7", "02-07-2030");
        post("22", "2", "Selling chargers in bulk", "03-07-2030");
        post("21", "3", "Looking for a repair technician", "04-07-2030");
        // It is inserted last, so it heads the Repair tab that the board opens on.
        post("22", "1", "Cracked display on Redmi Note 5", "05-07-2030");
    }

    private static Activity openBoard() {
        // The home screen's llHowItWorks control leads to the board. next(home) gives back the
        // screen that this click opened.
        Activity home = launch();
        click(HomeFragment.getInstance().binding.llHowItWorks);
        return next(home);
    }

    private static RecyclerView list(Activity board) {
        return board.findViewById(R.id.rvRequiremntsList);
    }

    /** Scrolls the board to its end, where the next page is asked for. */
    private static void scrollToEnd(RecyclerView list) {
        rows(list, 300);
        // An offset of 100000 pixels goes past the end of any list seeded here. RecyclerView stops
        // at the last row, and settle runs what the scroll set off.
        list.scrollBy(0, 100000);
        settle();
    }

    @Test
    public void showsTheTabsPagesAndSearchesTheBoard() {
        seedBoard();
        Activity board = openBoard();
        RecyclerView list = list(board);
        String shown = rows(list, 300);
        assertTrue(shown, shown.startsWith("Repair\nBy Arjun\nCracked display on Redmi Note 5\n05-07-2030\n"));
        // Only the first page is loaded: 10 of the 12 Repair posts.
        assertEquals(10, list.getAdapter().getItemCount());

        scrollToEnd(list);
        // The second page adds the remaining 2, so 10 + 2 = 12.
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(11);
        // Phone 1 is the oldest Repair post, so it sits last, at position 11.
        assertTrue(rows(list, 300).contains("Need a battery for phone 1\n"));

        click(board.findViewById(R.id.tvSeller));
        // The Seller tab is newest first as well: chargers (03-07-2030) comes before the display
        // (02-07-2030).
        assertEquals("Seller\nBy Arjun\nSelling chargers in bulk\n03-07-2030\nSeller\nBy Arjun\nSelling a used display for Galaxy J7\n02-07-2030\n",
                rows(list));
        click(board.findViewById(R.id.tvJob));
        assertEquals("Job\nBy Meena\nLooking for a repair technician\n04-07-2030\n", rows(list));

        ((TextView) board.findViewById(R.id.etSearchBar)).setText("DISPLAY");
        // The search is checked only after 500 ms of the clock have been let pass since the text
        // changed.
        later(500);
        shown = rows(list);
        // The Job tab was selected, yet the two hits come from Repair and Seller. The upper-case
        // "DISPLAY" also matched lower-case text, so the search ignores case and is not held to
        // the open tab.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(shown, shown.contains("Cracked display on Redmi Note 5") && shown.contains("Selling a used display for Galaxy J7"));

        // Typed on while a search was on its way: the newer text is searched once it is back.
        whileTheBackendWaits(() -> {
            ((TextView) board.findViewById(R.id.etSearchBar)).setText("selling");
            debounce(500);
            ((TextView) board.findViewById(R.id.etSearchBar)).setText("chargers");
            debounce(500);
        });
        // "selling" alone would match both seller posts. Only one row shows, so the answer kept is
        // the one for the newer text, "chargers".
        assertEquals("Seller\nBy Arjun\nSelling chargers in bulk\n03-07-2030\n", rows(list));
    }

    @Test
    public void filtersByCategoryAndOpensAnAuthorsProfile() {
        seedBoard();
        Activity board = openBoard();
        click(board.findViewById(R.id.tvFilter));
        Intent toFilter = shadowOf(board).peekNextStartedActivity();
        // The filter screen receives the category of the tab in use, "1" for Repair, which the
        // board opens on.
        assertEquals("1", toFilter.getStringExtra("cat"));
        Activity filter = next(board);
        assertEquals("Repair\nSeller\nJob\n", rows(filter.findViewById(R.id.rvFilterCategory)));
        click(filter.findViewById(R.id.tvJob));
        click(filter.findViewById(R.id.tvApplyBtn));
        assertTrue(filter.isFinishing());
        // Robolectric does not deliver activity results by itself. receiveResult hands the
        // filter's result code and intent back to the board.
        shadowOf(board).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        settle();
        assertEquals("Job\nBy Meena\nLooking for a repair technician\n04-07-2030\n", rows(list(board)));

        // Row 0 is Meena's job post, so tapping its author name must open her profile with her
        // user and type ids.
        click(row(list(board), 0).findViewById(R.id.byUserName));
        Intent profile = shadowOf(board).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("21 2", profile.getStringExtra("userId") + " " + profile.getStringExtra("typeId"));
    }

    @Test
    public void postsARequirementOnThePickedDateAfterLoggingIn() {
        author("22", "Arjun", "1");
        post("22", "3", "Hiring a technician", "05-07-2030");
        Activity board = openBoard();
        click(board.findViewById(R.id.addPostBtn));
        // Nobody is logged in yet, so the add button opens the login screen instead of the form.
        assertEquals(LoginActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());

        // Saves user 31, Kiran, as logged in, so the second tap reaches the form.
        login("31", "1", "Kiran", null, null);
        click(board.findViewById(R.id.addPostBtn));
        PostRequirementActivity form = (PostRequirementActivity) next(board);
        click(form.findViewById(R.id.etCategory));
        // The popup lists Repair, Seller, Job in that order, so position 2 is Job.
        pickFromPopup(form, 2);
        assertEquals("Job", textIn(form, R.id.etCategory));
        ((TextView) form.findViewById(R.id.etDescription)).setText("Need a technician for Saturdays");

        click(form.findViewById(R.id.tvPostDate));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Picks a day three days after today, so the shown date must come from the picker and not
        // from the current date.
        day.add(Calendar.DAY_OF_MONTH, 3);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // updateDate only moves the picker; the positive button is what applies the date to the
        // form.
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        click(form.findViewById(R.id.tvPostBtn));
        assertTrue(form.isFinishing());

        board.finish();
        // The board is opened again so it reloads from the store, which now holds the new post.
        board = openBoard();
        click(board.findViewById(R.id.tvJob));
        // The picked day is formatted as dd-MM-yyyy, the same pattern as the seeded dates shown on
        // the board.
        String picked = new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
        String shown = rows(list(board));
        // The post just added leads the Job tab, ahead of Arjun's earlier post.
        assertTrue(shown, shown.startsWith("Job\nBy Kiran\nNeed a technician for Saturdays\n" + picked + "\n"));
    }

    @Test
    public void theFormAndTheStandInRefuseIncompletePosts() {
        SharedPrefManager prefs = SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
        // The login state is written straight into the preferences, so the form opens as logged in
        // for user 404. No user with that id exists in the users table.
        prefs.saveBoolean("user_logged_in", true);
        prefs.saveString("user_id", "404"); // a user the stand-in doesn't know
        PostRequirementActivity form = start(PostRequirementActivity.class);
        click(form.findViewById(R.id.tvPostBtn));
        // The category is checked first: with nothing filled in, its error is the one shown.
        assertEquals(form.getString(R.string.POST_CAT_ERROR), lastToast());
        click(form.findViewById(R.id.etCategory));
        // Position 0 is Repair.
        pickFromPopup(form, 0);
        click(form.findViewById(R.id.tvPostBtn));
        assertEquals(form.getString(R.string.POST_DESC_ERROR), lastToast());
        ((TextView) form.findViewById(R.id.etDescription)).setText("Need a display");
        click(form.findViewById(R.id.tvPostBtn));
        // Both form checks pass now, so the request reaches the backend. The backend's refusal for
        // the unknown user is shown as the toast.
        assertEquals("Please log in to post a requirement", lastToast());
        assertFalse(form.isFinishing());
        // The refusal leaves the form open and the posts table empty.
        assertTrue(backend.store().table("posts").isEmpty());
    }

    @Test
    public void pagesKeepTheSearchAndTheBoardStartsAgainAtItsFirstPage() {
        seedBoard();
        // Eleven more display posts bring the number of posts containing "display" to 13: these
        // 11, plus the Galaxy J7 and Redmi posts.
        for (int i = 1; i <= 11; i++) {
            post("22", "2", "Selling a display, lot " + i, "06-07-2030");
        }
        // setup runs the activity through create, start and resume without going through the home
        // screen.
        ActivityController<RequirementsListActivity> controller = Robolectric.buildActivity(RequirementsListActivity.class).setup();
        settle();
        RecyclerView list = list(controller.get());
        scrollToEnd(list);
        assertEquals(12, list.getAdapter().getItemCount());
        controller.pause().resume(); // back from a profile or a new post
        settle();
        // Pausing and resuming reloads the board from its first page, so 12 rows drop back to 10.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(rows(list, 300).startsWith("Repair\nBy Arjun\nCracked display on Redmi Note 5\n"));

        ((TextView) controller.get().findViewById(R.id.etSearchBar)).setText("display");
        later(500);
        // Search results are paged as well: the first 10 of the 13 matches.
        assertEquals(10, list.getAdapter().getItemCount());
        scrollToEnd(list);
        // The second page of the search adds the remaining 3, so 10 + 3 = 13 and not the tab's 12.
        assertEquals(13, list.getAdapter().getItemCount());
        for (int i = 0; i < 13; i++) {
            // Scrolling to each position first makes sure that row is laid out before its text is
            // read.
            list.scrollToPosition(i);
            assertTrue(textOf(row(list, i)), textOf(row(list, i)).toLowerCase().contains("display"));
        }

        // Cleared: the tab's first page is back, and its next page follows.
        ((TextView) controller.get().findViewById(R.id.etSearchBar)).setText("");
        later(500);
        // Clearing the search brings back the Repair tab's first page.
        assertEquals(10, list.getAdapter().getItemCount());
        scrollToEnd(list);
        // The next page after the cleared search continues the tab (10 + 2 = 12), not the search's
        // second page.
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(11);
        assertTrue(rows(list, 300).contains("Need a battery for phone 1\n"));
    }

    /** Picks the row at the position from the drop-down list that the screen shows last. */
    private static void pickFromPopup(Activity activity, int position) {
        // Robolectric's window manager shadow holds every window view that was added. The last one
        // is the popup opened most recently.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
        ListView popupList = findList(windows.get(windows.size() - 1));
        // populateItems makes the ListView create its item views; without it, getChildAt has no
        // row to click.
        shadowOf(popupList).populateItems();
        // The row's position is passed as its id too.
        popupList.performItemClick(popupList.getChildAt(position), position, position);
        settle();
    }

    private static ListView findList(View view) {
        // Searches depth first and returns the first ListView in child order, or null when the
        // tree holds none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String textIn(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
