/*
 * Covers the video list and its search the way SoftwareTest covers software, reusing its scrollTo,
 * search and text helpers. The list pages ten at a time to 14 rows, search waits out the same 500
 * ms debounce, a search with no match empties the list, and clearing brings back the first page. A
 * row opens the detail screen, which shows title, date, time and description and cues the video in
 * the YouTube player by its id.
 */
package com.brironix.app.media;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.brironix.app.AppTestCase;
import com.brironix.app.R;
import com.brironix.app.fragments.HomeFragment;
import com.brironix.app.views.SearchVideosActivity;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;

import static com.brironix.app.media.SoftwareTest.scrollTo;
import static com.brironix.app.media.SoftwareTest.search;
import static com.brironix.app.media.SoftwareTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VideosTest extends AppTestCase {

    @Test
    public void listPagesSearchesAndOpensAVideoInThePlayer() {
        Activity home = launch();
        click(HomeFragment.getInstance().binding.llVideo);
        Activity list = next(home);
        RecyclerView rows = list.findViewById(R.id.rvActiveList);
        assertEquals(10, rows.getAdapter().getItemCount());
        // Each row begins with the title and the date on their own lines.
        assertTrue(textOf(rows).startsWith("How to replace a Samsung J7 display\n2019-05-02\n"));
        scrollTo(rows, 9);
        // The second page brings the last four videos.
        assertEquals(14, rows.getAdapter().getItemCount());

        search(list, "samsung");
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 1 of the two matches opens the detail screen.
        tapRow(rows, 1);
        Activity detail = next(list);
        assertEquals("Samsung A10 camera glass change", text(detail, R.id.tvVideoTitle));
        assertEquals("2019-03-21", text(detail, R.id.tvDate));
        assertEquals("10:00", text(detail, R.id.tvTime));
        assertEquals("Replacing the rear camera glass of the Samsung A10.", text(detail, R.id.tvVideoDescription));
        // its link is https://youtu.be/Wq8Er9Ty0Ui
        assertEquals("Wq8Er9Ty0Ui", ((YouTubePlayerView) detail.findViewById(R.id.youtube_player_view)).getCuedVideoId());
    }

    @Test
    public void searchPagesEmptiesOnNoMatchAndClearingRestoresTheFirstPage() {
        Activity list = start(SearchVideosActivity.class);
        RecyclerView rows = list.findViewById(R.id.rvActiveList);

        search(list, "the"); // 11 matches in title or description
        assertEquals(10, rows.getAdapter().getItemCount());
        scrollTo(rows, 9);
        // The filtered results page too: the eleventh match arrives as a second page of one.
        assertEquals(11, rows.getAdapter().getItemCount());

        // Results from the earlier search are cleared, not kept.
        search(list, "zzz"); // no match: the earlier results go
        assertEquals(0, rows.getAdapter().getItemCount());

        search(list, "");
        assertEquals(10, rows.getAdapter().getItemCount());
        scrollTo(rows, 9);
        assertEquals(14, rows.getAdapter().getItemCount());
        scrollTo(rows, 10);
        assertTrue(textOf(rows.getLayoutManager().findViewByPosition(10)).startsWith("Realme 3 back panel removal"));

        // Typed on while a search was on its way: the newer text is searched once it is back.
        EditText box = list.findViewById(R.id.etSearchBar);
        // Both texts are typed while the first search is held; ten rows remain, the first page for
        // "the", whose 11 matches fill more than one page.
        whileTheBackendWaits(() -> {
            box.setText("samsung");
            debounce(500);
            box.setText("the");
            debounce(500);
        });
        assertEquals(10, rows.getAdapter().getItemCount());
    }
}
