/*
 * Resets a forgotten password end to end: from the login screen's forgot-password dialog by mobile
 * number, through the OTP screen, to the new-password screen, then shows that the old password is
 * refused and the new one logs in. A second test covers a denied SMS permission, blank and unknown
 * numbers, and the checks on the new-password form. Also holds enterCode and codeOf, which
 * LoginTest and OtpTest use too.
 */
package com.brironix.app.accounts;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.brironix.app.R;
import com.brironix.app.views.HomeActivity;
import com.brironix.app.views.LoginActivity;
import com.brironix.app.views.ResetPasswordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordResetTest extends AccountsTestCase {

    /**
     * Puts one character in each box, so the code needs at least four characters or substring
     * throws.
     */
    static void enterCode(Activity otp, String code) {
        int[] boxes = {R.id.etOtpPart1, R.id.etOtpPart2, R.id.etOtpPart3, R.id.etOtpPart4};
        for (int i = 0; i < 4; i++) {
            fill(otp, boxes[i], code.substring(i, i + 1));
        }
    }

    /**
     * Reads the code from the user's stored row instead of receiving an SMS.
     */
    static String codeOf(String userId) {
        return backend.store().find("users", "user_id", userId).get("otp").getAsString();
    }

    @Test
    public void resetsAForgottenPasswordThroughAnOtp() {
        seedUser("7", "ravi@example.com", "9876543210", "secret", "2");
        // Granted beforehand, so the forgot-password dialog opens without the permission request
        // that the second test answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        Activity login = openLogin();
        click(login, R.id.tvForgotPassword);
        Dialog forgot = latestDialog();
        fill(forgot, R.id.etPhoneNumber, "9876543210");
        click(forgot.findViewById(R.id.tvSubmit));
        // A registered number closes the dialog and moves on to the OTP screen.
        assertFalse(forgot.isShowing());

        Activity otp = next(login);
        assertEquals("9876543210", ((TextView) otp.findViewById(R.id.tvMobileNumber)).getText().toString());
        assertEquals(4, codeOf("7").length());
        assertNull(extra(otp, "otp")); // the code goes to the phone alone
        enterCode(otp, codeOf("7"));
        click(otp, R.id.tvVerifyBtn);
        // Verifying marks the number as verified ("1") on the backend.
        assertEquals("1", backend.store().find("users", "user_id", "7").get("otp_status").getAsString());

        Activity reset = next(otp);
        assertTrue(reset instanceof ResetPasswordActivity);
        fill(reset, R.id.etPassword, "fresh1");
        fill(reset, R.id.etConfirmPassword, "fresh1");
        click(reset, R.id.tvSubmitBtn);
        // A matching pair finishes the reset screen; the login screen underneath is then used
        // again.
        assertTrue(reset.isFinishing());

        // The old password must now be refused.
        fill(login, R.id.etEmailPhone, "9876543210");
        fill(login, R.id.etPassword, "secret");
        click(login, R.id.tvLoginBtn);
        assertEquals("Wrong email, mobile number or password", lastToast());
        fill(login, R.id.etPassword, "fresh1");
        click(login, R.id.tvLoginBtn);
        assertTrue(next(login) instanceof HomeActivity);
    }

    @Test
    public void opensEvenWithoutTheSmsPermissionRefusesAnUnknownNumberAndChecksTheNewPassword() {
        seedUser("7", "ravi@example.com", "9876543210", "secret", "2");
        Activity login = start(LoginActivity.class);
        click(login, R.id.tvForgotPassword);
        // Without a grant, tapping forgot password asks for RECEIVE_SMS; the request is read from
        // the shadow and answered with a denial by calling the result callback directly.
        ShadowActivity.PermissionsRequest ask = shadowOf(login).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECEIVE_SMS, ask.requestedPermissions[0]);
        login.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The dialog still opens after the denial.
        Dialog forgot = latestDialog();
        assertTrue(forgot.isShowing());
        // An empty number is refused locally with a resource message.
        click(forgot.findViewById(R.id.tvSubmit));
        assertEquals(str(R.string.MOBILE_ERROR), lastToast());
        fill(forgot, R.id.etPhoneNumber, "9000000000");
        click(forgot.findViewById(R.id.tvSubmit));
        assertEquals("No account is registered with this mobile number", lastToast());
        assertTrue(forgot.isShowing());

        // Started directly with a userId, skipping the OTP step, to test the form's checks on
        // their own.
        Activity reset = start(ResetPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class).putExtra("userId", "7"));
        // Each row holds the password, the confirmation and the expected toast: an empty password,
        // then an empty confirmation, then a mismatch.
        String[][] cases = {
                {"", "a", str(R.string.PASSWORD_ERROR)},
                {"a", "", str(R.string.CONFIRM_PASSWORD_ERROR)},
                {"a", "b", str(R.string.PASSWORD_MATCH_ERROR)},
        };
        for (String[] c : cases) {
            fill(reset, R.id.etPassword, c[0]);
            fill(reset, R.id.etConfirmPassword, c[1]);
            click(reset, R.id.tvSubmitBtn);
            assertEquals(c[2], lastToast());
        }
        // No row finished the screen or changed the stored password.
        assertFalse(reset.isFinishing());
        assertEquals("secret", backend.store().find("users", "user_id", "7").get("password").getAsString());
    }
}
