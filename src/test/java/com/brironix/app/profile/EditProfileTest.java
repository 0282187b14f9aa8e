/*
 * Tests the edit-profile screen reached from the drawer's settings: changing name, services, photo
 * and expertise, saving, and then seeing the profile show the result. It also covers the refusals
 * for bad names, an empty expertise choice and a profile that failed to load. Expertise is edited
 * on its own screen, started for a result, and the selected grid indexes it returns are saved as
 * expertise ids. Values are checked both on screen and in the stored users row.
 */
package com.brironix.app.profile;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brironix.app.R;
import com.brironix.app.adapter.ExpertiseGridAdapter;
import com.brironix.app.views.EditProfileActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditProfileTest extends ProfileTestCase {

    /** From the app's start: the drawer's Settings, then Edit profile. */
    private static EditProfileActivity openEditProfile(Activity home) {
        // Opens settings from the drawer, then the edit-profile screen from settings.
        drawer(home, R.id.tvDrawerSettings);
        Activity settings = next(home);
        click(settings.findViewById(R.id.tvEditProfile));
        return (EditProfileActivity) next(settings);
    }

    private static ExpertiseGridAdapter grid(Activity expertise) {
        return (ExpertiseGridAdapter) ((GridView) expertise.findViewById(R.id.gridViewExpertise)).getAdapter();
    }

    /**
     * Clicks the grid tile at that position, which toggles it in the adapter's selectedIndex, as
     * the assertions below show.
     */
    private static void tapTile(Activity expertise, int position) {
        ((GridView) expertise.findViewById(R.id.gridViewExpertise)).performItemClick(null, position, 0);
        settle();
    }

    @Test
    public void aTechnicianChangesNameServicesPhotoAndExpertiseAndTheProfileShowsThem() throws Exception {
        seedAshaAndRavi();
        // Expertise 4 gets an empty image, so the row that later shows it has no photo.
        backend.store().find("expertise", "exp_id", "4").addProperty("exp_image", "");
        logIn("u2", "2");
        Activity home = launch();
        EditProfileActivity edit = openEditProfile(home);
        EditText name = edit.findViewById(R.id.etName);
        LinearLayout services = edit.findViewById(R.id.llServices);
        assertEquals("Ravi", name.getText().toString());
        assertEquals("Hardware\nSoftware\n", textOf(services));
        // User u2 starts with expertise Screen and Charging port.
        assertEquals("Screen\nCharging port\n", rows(edit.findViewById(R.id.rvExpertise)));

        name.setText("Ravi Kumar");
        // Tapping the second service option adds Software, so the saved value becomes
        // "Hardware,Software".
        click(services.getChildAt(1)); // Software
        pickPhoto(edit, edit.findViewById(R.id.tvAddProfilePicture));

        click(edit.findViewById(R.id.tvTitleAddMoreExpertise));
        ShadowActivity.IntentForResult request = shadowOf(edit).peekNextStartedActivityForResult();
        // The expertise screen is started for a result with request code 11 and the user's id.
        assertEquals(11, request.requestCode);
        assertEquals("u2", request.intent.getStringExtra("userId"));
        Activity expertise = next(edit);
        // Screen and Charging port sit at indexes 0 and 2. Tapping 2 drops Charging port and
        // tapping 3 adds Camera, which gives [0, 3].
        assertEquals(Arrays.asList(0, 2), grid(expertise).selectedIndex); // the held Screen and Charging port
        tapTile(expertise, 2);
        tapTile(expertise, 3); // Camera
        click(expertise.findViewById(R.id.tvSaveBtn));
        assertEquals(Arrays.asList(0, 3), shadowOf(expertise).getResultIntent().getSerializableExtra("sel_exp_index"));
        returnResult(edit, expertise);
        assertEquals("Screen\nCamera\n", rows(edit.findViewById(R.id.rvExpertise)));
        // Camera, now row 1, carries the empty image set above, so after rebinding its row has no
        // photo.
        assertNull(photoAfterRebind(edit.findViewById(R.id.rvExpertise), 1, R.id.imageViewExpertise));

        click(edit.findViewById(R.id.tvSaveBtn));
        assertEquals(str(R.string.PROFILE_UPDATED_SUCCESS), lastToast());
        assertTrue(edit.isFinishing());
        // Indexes 0 and 3 are saved as expertise ids 1 and 4.
        assertEquals("Ravi Kumar|Hardware,Software|1,4", stored("users", "user_id", "u2", "name") + "|"
                + stored("users", "user_id", "u2", "service_provider") + "|" + stored("users", "user_id", "u2", "exp_id"));
        assertTrue(stored("users", "user_id", "u2", "profile_picture").contains("/uploads/"));

        // The own profile, opened again, reads the saved values back.
        View profile = openOwnProfile(home).getView();
        assertEquals("Ravi Kumar", ((TextView) profile.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("Hardware\nSoftware\n", textOf(profile.findViewById(R.id.llServices)));
        assertEquals("Screen\nCamera\n", rows(profile.findViewById(R.id.rvExpertise)));
    }

    @Test
    public void aNameMustHaveLettersAndExpertiseCannotBeLeftEmpty() {
        seedAshaAndRavi();
        logIn("u2", "2");
        EditProfileActivity edit = openEditProfile(launch());
        EditText name = edit.findViewById(R.id.etName);
        // An empty name and a name of digits only are each refused with their own message, and the
        // stored name stays unchanged.
        name.setText("");
        click(edit.findViewById(R.id.tvSaveBtn));
        assertEquals(str(R.string.NAME_ERROR), lastToast());
        name.setText("12345");
        click(edit.findViewById(R.id.tvSaveBtn));
        assertEquals(str(R.string.VALID_NAME_ERROR), lastToast());
        assertEquals("Ravi", stored("users", "user_id", "u2", "name"));

        click(edit.findViewById(R.id.tvTitleAddMoreExpertise));
        Activity expertise = next(edit);
        // Tapping 0 and 2 deselects both held tiles and leaves none, so saving is refused and the
        // screen stays open.
        tapTile(expertise, 0);
        tapTile(expertise, 2);
        click(expertise.findViewById(R.id.tvSaveBtn));
        assertEquals(str(R.string.SELECT_EXPERTISE_ERROR), lastToast());
        assertEquals(false, expertise.isFinishing());

        // A profile that did not load is neither saved nor has its expertise edited.
        logIn("u9", "2");
        // User u9 has no row, so the profile load fails with the backend's message.
        edit = start(EditProfileActivity.class);
        assertEquals("User not found", lastToast());
        ((EditText) edit.findViewById(R.id.etName)).setText("Ravi");
        click(edit.findViewById(R.id.tvSaveBtn));
        assertEquals(str(R.string.COMMON_API_ERROR), lastToast());
        click(edit.findViewById(R.id.tvTitleAddMoreExpertise));
        // With no profile loaded, the expertise button starts no screen.
        assertNull(shadowOf(edit).peekNextStartedActivity());
        assertEquals("Ravi", stored("users", "user_id", "u2", "name"));
    }
}
