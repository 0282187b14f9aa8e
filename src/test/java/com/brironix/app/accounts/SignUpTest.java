/*
 * Exercises sign-up from the login screen. The first test picks a state from a popup list, fills
 * and submits the form, then checks the stored user row and the hand-off to profile completion.
 * The second walks a table of bad inputs, each giving the form values, the terms checkbox and the
 * expected toast. It then confirms that none of them started another screen or added a user.
 */
package com.brironix.app.accounts;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brironix.app.R;
import com.brironix.app.views.CompleteProfileActivity;
import com.brironix.app.views.SignUpActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignUpTest extends AccountsTestCase {

    /**
     * Every field and the checkbox are set on each call, so a case never inherits values left by
     * the one before.
     */
    private static void fillForm(Activity signUp, String name, String email, String mobile, String password,
                                 String confirm, boolean terms) {
        fill(signUp, R.id.etName, name);
        fill(signUp, R.id.etEmail, email);
        fill(signUp, R.id.etMobile, mobile);
        fill(signUp, R.id.etPassword, password);
        fill(signUp, R.id.etConfirmPassword, confirm);
        ((CheckBox) signUp.findViewById(R.id.CheckBoxAcceptTerms)).setChecked(terms);
    }

    @Test
    public void signsUpAndGoesOnToCompleteTheProfile() {
        Activity login = openLogin();
        click(login, R.id.tvSignUpHere);
        Activity signUp = next(login);

        click(signUp, R.id.etState);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView states = (ListView) popup.getContentView();
        // The popup lists 36 states, and position 20 is Maharashtra.
        assertEquals(36, states.getAdapter().getCount());
        assertEquals("Maharashtra", states.getAdapter().getItem(20));
        // Clicking position 20 fills etState with the chosen name.
        states.performItemClick(null, 20, 20);
        assertEquals("Maharashtra", ((TextView) signUp.findViewById(R.id.etState)).getText().toString());

        fillForm(signUp, "Meena", "meena@example.com", "9000000001", "pass1", "pass1", true);
        click(signUp, R.id.tvSignUpBtn);

        // The new row is found by the email entered, then checked field by field.
        JsonObject user = backend.store().find("users", "email", "meena@example.com");
        assertEquals("9000000001", user.get("mobile_number").getAsString());
        assertEquals("pass1", user.get("password").getAsString());
        Activity complete = next(signUp);
        assertTrue(complete instanceof CompleteProfileActivity);
        // The new user id reaches the next screen both as the userId extra and as the user_id
        // preference.
        assertEquals(user.get("user_id").getAsString(), extra(complete, "userId"));
        assertEquals(user.get("user_id").getAsString(), prefs().getString("user_id", null));
        // The sign-up screen finishes, so back does not return to the filled form.
        assertTrue(signUp.isFinishing());
    }

    @Test
    public void checksTheFormAndRefusesATakenEmailOrMobileNumber() {
        seedUser("7", "ravi@example.com", "9876543210", "secret", "2");
        Activity signUp = start(SignUpActivity.class);
        Object[][] cases = {
                {"", "meena@example.com", "9000000001", "p", "p", true, str(R.string.NAME_ERROR)},
                {"12345", "meena@example.com", "9000000001", "p", "p", true, str(R.string.VALID_NAME_ERROR)},
                {"Meena", "", "9000000001", "p", "p", true, str(R.string.EMAIL_ERROR)},
                {"Meena", "meena@", "9000000001", "p", "p", true, str(R.string.INVALID_EMAIL_ERROR)},
                {"Meena", "meena@example.com", "", "p", "p", true, str(R.string.MOBILE_ERROR)},
                {"Meena", "meena@example.com", "900000", "p", "p", true, str(R.string.INVALID_MOBILE_ERROR)},
                {"Meena", "meena@example.com", "9000000001", "", "p", true, str(R.string.PASSWORD_ERROR)},
                {"Meena", "meena@example.com", "9000000001", "p", "", true, str(R.string.CONFIRM_PASSWORD_ERROR)},
                {"Meena", "meena@example.com", "9000000001", "p", "q", true, str(R.string.PASSWORD_MATCH_ERROR)},
                {"Meena", "meena@example.com", "9000000001", "p", "p", false, str(R.string.ACCEPT_TERMS_ERROR)},
                {"Meena", "RAVI@example.com", "9000000001", "p", "p", true, "This email is already registered"},
                {"Meena", "meena@example.com", "9876543210", "p", "p", true, "This mobile number is already registered"},
        };
        // All cases reuse one activity, and each is judged by the most recent toast.
        for (Object[] c : cases) {
            fillForm(signUp, (String) c[0], (String) c[1], (String) c[2], (String) c[3], (String) c[4], (Boolean) c[5]);
            click(signUp, R.id.tvSignUpBtn);
            assertEquals(c[6], lastToast());
        }
        // After every refused case nothing has been started, and the users table holds only the
        // seeded user 7.
        assertNull(shadowOf(signUp).peekNextStartedActivity());
        assertEquals(1, backend.store().table("users").size());
        assertNotNull(backend.store().find("users", "user_id", "7"));
    }
}
