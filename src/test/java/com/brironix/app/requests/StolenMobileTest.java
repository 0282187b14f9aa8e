/*
 * Reaches the stolen-mobile screen through the home drawer and checks its answers to an IMEI. A
 * number that is too short gets a toast and no dialog. Any other number gets an alert dialog with
 * the backend's message. check clears Robolectric's dialog record before each submit, so a dialog
 * left from an earlier check is not taken as this one's answer.
 */
package com.brironix.app.requests;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.brironix.app.R;
import com.brironix.app.fragments.HomeFragment;
import com.brironix.app.views.StolenMobileActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The stolen-mobile check, from the home drawer. */
public class StolenMobileTest extends RequestsTestCase {

    /** Types the IMEI, submits it and gives the answer's dialog, or null when none showed. */
    private static AlertDialog check(Activity screen, String imei) {
        ShadowDialog.reset();
        ((TextView) screen.findViewById(R.id.et_imei_num)).setText(imei);
        click(screen.findViewById(R.id.tv_submit_btn_stolen_mobile));
        // Only an AlertDialog counts as an answer. No dialog, or one of another type, gives null.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is the framework's text view that holds an AlertDialog's message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void refusesAShortImeiAndTellsWhetherOneIsReportedStolen() {
        Activity home = launch();
        click(HomeFragment.getInstance().binding.imgDrawerToggle);
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        // Moves the clock on 1000 ms so the drawer's opening slide can run out.
        later(1000);
        drawer.computeScroll(); // the slide's step that drawing would run: Robolectric doesn't draw
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        click(home.findViewById(R.id.tvDrawerStolenMobile));
        Activity screen = next(home);
        assertTrue(screen instanceof StolenMobileActivity);

        // Fourteen digits fail the screen's own check, so no dialog shows and the IMEI error is
        // toasted.
        assertNull(check(screen, "35693803564380"));
        assertEquals(screen.getString(R.string.imei_num_error), lastToast());

        // Fifteen digits pass, and the backend reports this number as stolen.
        AlertDialog answer = check(screen, "356938035643809");
        assertTrue(answer.isShowing());
        assertEquals("Warning: the mobile with IMEI 356938035643809 (Samsung Galaxy S7) was reported stolen on 2019-06-12.", message(answer));
    }

    @Test
    public void saysWhenAnImeiIsNotReportedAndWhenTheStandInRefusesIt() {
        StolenMobileActivity screen = start(StolenMobileActivity.class);
        // A 15-digit number the backend holds no report for gets the "No report found" message.
        assertEquals("No report found: the mobile with IMEI 490154203237519 has not been reported stolen.",
                message(check(screen, "490154203237519")));
        // 15 characters or more pass the screen's check; the stand-in wants exactly 15 digits.
        assertEquals("Please enter a valid 15 digit IMEI number", message(check(screen, "4901542032375180")));
    }
}
