/*
 * Logs seeded users in through the login screen reached from home, and checks where each one lands
 * and what the shared preferences then hold. The cases are an email typed in different letter
 * case, a mobile number, an account whose number is unverified and is sent through the OTP screen
 * to complete its profile, and a table of form and server refusals that must leave nobody logged
 * in.
 */
package com.brironix.app.accounts;

import android.app.Activity;
import android.content.Intent;

import com.brironix.app.R;
import com.brironix.app.views.CompleteProfileActivity;
import com.brironix.app.views.HomeActivity;
import com.brironix.app.views.LoginActivity;
import com.brironix.app.views.OTPActivity;

import org.junit.Test;

import static com.brironix.app.accounts.PasswordResetTest.codeOf;
import static com.brironix.app.accounts.PasswordResetTest.enterCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AccountsTestCase {

    @Test
    public void logsInByEmailOrMobileNumberAndOpensHome() {
        seedUser("7", "ravi@example.com", "9876543210", "secret", "2");
        // User 8 is a shop owner, and the shop seeded next belongs to that user, so the second
        // login should record a shop as added.
        seedUser("8", "asha@example.com", "9123456780", "owner8", "1");
        seedShop("30", "8", "Asha Mobiles", "MG Road");

        Activity login = openLogin();
        // Typed in mixed case against the lower-case seeded email; the login still succeeds.
        fill(login, R.id.etEmailPhone, "Ravi@Example.com");
        fill(login, R.id.etPassword, "secret");
        click(login, R.id.tvLoginBtn);

        // Peeking leaves the intent queued, so next(login) can still start it afterwards.
        Intent home = shadowOf(login).peekNextStartedActivity();
        assertEquals("home", home.getStringExtra("mode"));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(next(login) instanceof HomeActivity);
        assertEquals(str(R.string.LOGIN_SUCCESS), lastToast());
        assertTrue(prefs().getBoolean("user_logged_in", false));
        assertEquals("7", prefs().getString("user_id", null));
        assertEquals("2", prefs().getString("type_id", null));
        assertEquals("User 7", prefs().getString("user_name", null));
        // The default is the opposite of the expected value, so a missing key would fail this
        // check for the technician, who owns no shop.
        assertFalse(prefs().getBoolean("ahop_added", true));

        // A shop owner who owns a shop, by mobile number.
        login = start(LoginActivity.class);
        fill(login, R.id.etEmailPhone, "9123456780");
        fill(login, R.id.etPassword, "owner8");
        click(login, R.id.tvLoginBtn);
        assertTrue(next(login) instanceof HomeActivity);
        assertEquals("8", prefs().getString("user_id", null));
        assertEquals("1", prefs().getString("type_id", null));
        // The owner of shop 30 gets the flag set.
        assertTrue(prefs().getBoolean("ahop_added", false));
    }

    @Test
    public void anUnverifiedAccountVerifiesItsNumberByOtpAndGoesOnToCompleteTheProfile() {
        // otp_status "0" marks this account's number as not yet verified.
        seedUser("7", "ravi@example.com", "9876543210", "secret", "2").addProperty("otp_status", "0");
        Activity login = openLogin();
        fill(login, R.id.etEmailPhone, "ravi@example.com");
        fill(login, R.id.etPassword, "secret");
        click(login, R.id.tvLoginBtn);
        // Nothing is recorded as logged in before the code is checked.
        assertFalse(prefs().getBoolean("user_logged_in", false));

        Activity otp = next(login);
        assertTrue(otp instanceof OTPActivity);
        // The three extras are joined with "|" so one assertion shows all of them.
        assertEquals("signup|9876543210|7", extra(otp, "mode") + "|" + extra(otp, "mobile") + "|" + extra(otp, "userId"));
        // The backend keeps the issued code on the user's row; four digits fill the screen's four
        // boxes.
        assertEquals(4, codeOf("7").length());
        // A wrong code is refused with the server's message, not a resource string.
        enterCode(otp, "0000");
        click(otp, R.id.tvVerifyBtn);
        assertEquals("The OTP is not correct", lastToast());
        enterCode(otp, codeOf("7"));
        click(otp, R.id.tvVerifyBtn);
        Activity complete = next(otp);
        assertTrue(complete instanceof CompleteProfileActivity);
        assertEquals("7", extra(complete, "userId"));
        // A successful verification writes otp_status back as "1".
        assertEquals("1", backend.store().find("users", "user_id", "7").get("otp_status").getAsString());
    }

    @Test
    public void checksTheFormAndShowsTheServersRefusal() {
        seedUser("7", "ravi@example.com", "9876543210", "secret", "2");
        Activity login = openLogin();
        // Each row holds the identifier, the password and the expected toast; the identifier
        // doubles as the assertion message, so a failing row names itself.
        String[][] cases = {
                {"", "secret", str(R.string.EMAIL_PHONE_ERROR)},
                {"98765", "secret", str(R.string.INVALID_MOBILE_ERROR)},
                {"ravi@", "secret", str(R.string.INVALID_EMAIL_ERROR)},
                {"ravi@example.com", "  ", str(R.string.PASSWORD_ERROR)},
                {"ravi@example.com", "wrong", "Wrong email, mobile number or password"},
                {"9999999999", "secret", "Wrong email, mobile number or password"},
        };
        for (String[] c : cases) {
            fill(login, R.id.etEmailPhone, c[0]);
            fill(login, R.id.etPassword, c[1]);
            click(login, R.id.tvLoginBtn);
            assertEquals(c[0], c[2], lastToast());
        }
        // Once every row has run, no screen was started.
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(prefs().getBoolean("user_logged_in", false));
    }
}
