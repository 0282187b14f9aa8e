/*
 * Exercises the OTP screen in its forgot-password mode for a seeded user: the four one-digit boxes
 * moving focus, codes the backend refuses, resending, boxes filled from an incoming SMS broadcast,
 * and changing the mobile number through a dialog. smsPdu builds the SMS as a raw PDU so that the
 * screen's receiver parses it as the platform would hand it over. The codes to enter are read from
 * the backend store with PasswordResetTest's helpers.
 */
package com.brironix.app.accounts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brironix.app.R;
import com.brironix.app.views.OTPActivity;
import com.brironix.app.views.ResetPasswordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import static com.brironix.app.accounts.PasswordResetTest.codeOf;
import static com.brironix.app.accounts.PasswordResetTest.enterCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OtpTest extends AccountsTestCase {

    /** The OTP screen of forgot password (reached as PasswordResetTest shows), handed a code "0000" that the backend never issued. */
    private static Activity otpScreen(String userId, String mobile) {
        // The email is derived from the id, so several calls in one test seed distinct users.
        seedUser(userId, "u" + userId + "@example.com", mobile, "secret", "2");
        return start(OTPActivity.class, new Intent(RuntimeEnvironment.getApplication(), OTPActivity.class)
                .putExtra("otp", "0000").putExtra("userId", userId).putExtra("mobile", mobile).putExtra("mode", "forgot_pass"));
    }

    /** A 3GPP SMS-DELIVER PDU, as the radio hands an incoming SMS over, with a GSM 7-bit text. */
    private static byte[] smsPdu(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER, no more messages waiting
        pdu.write(from.length()); // originating address: digit count, unknown type, swapped BCD
        pdu.write(0x81);
        // Digits go two per byte with the second digit in the high nibble: "5550" gives 0x55 then
        // 0x05, and an odd count fills the last high nibble with 0xF.
        for (int i = 0; i < from.length(); i += 2) {
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            pdu.write(high << 4 | (from.charAt(i) - '0'));
        }
        pdu.write(0x00); // protocol identifier
        pdu.write(0x00); // default 7-bit alphabet
        pdu.write(new byte[]{0x52, 0x21, 0x71, 0x21, 0x43, 0x00, 0x00}, 0, 7); // sent 25-12-17 12:34:00
        pdu.write(text.length()); // septets; letters, digits and spaces are the same in GSM 7-bit
        // This rounds 7 bits a character up to whole bytes: a 36-character text needs 252 bits,
        // and (252+7)/8 gives 32 bytes.
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            // Character i starts at bit 7i; its low bits go into byte bit/8, shifted up by bit%8,
            // and the byte cast drops whatever overflows.
            int bit = i * 7;
            packed[bit / 8] |= (byte) (text.charAt(i) << (bit % 8));
            // At offsets 0 and 1 all 7 bits fit in the byte. Past that they spill over: for i=2,
            // bit 14 sits at offset 6, so 2 bits land in byte 1 and the upper 5 go into byte 2
            // through the shift by 2.
            if (bit % 8 > 1) {
                packed[bit / 8 + 1] |= (byte) (text.charAt(i) >> (8 - bit % 8));
            }
        }
        pdu.write(packed, 0, packed.length);
        return pdu.toByteArray();
    }

    @Test
    public void boxesAdvanceAWrongCodeIsRefusedResendGivesANewCodeAndAnSmsFillsTheBoxes() {
        Activity otp = otpScreen("7", "9876543210");
        EditText[] box = {otp.findViewById(R.id.etOtpPart1), otp.findViewById(R.id.etOtpPart2),
                otp.findViewById(R.id.etOtpPart3), otp.findViewById(R.id.etOtpPart4)};
        // Focus starts in the first box so that the advance after each digit can be observed.
        box[0].requestFocus();
        // Only the first three boxes are filled; each digit moves focus to the next box, and the
        // fourth stays empty.
        for (int i = 0; i < 3; i++) {
            box[i].setText("0");
            assertTrue(box[i + 1].isFocused());
        }
        // With a box still empty, the screen refuses the code itself with a resource message
        // before anything is sent.
        click(otp, R.id.tvVerifyBtn);
        assertEquals(str(R.string.OTP_ERROR), lastToast());
        box[3].setText("0"); // the code the screen was handed: the backend checks it, not the screen
        click(otp, R.id.tvVerifyBtn);
        assertEquals("The OTP is not correct", lastToast());
        assertNull(shadowOf(otp).peekNextStartedActivity());

        // The code to expect is read from the store only after the resend.
        click(otp, R.id.tvResendOtp);
        String code = codeOf("7");
        enterCode(otp, "0000");
        click(otp, R.id.tvVerifyBtn);
        assertEquals("The OTP is not correct", lastToast());
        assertNull(shadowOf(otp).peekNextStartedActivity());

        // The boxes are emptied so that the digits asserted after the broadcast can only have come
        // from the SMS.
        for (EditText each : box) {
            each.setText("");
        }
        // The PDU travels under "pdus" with the format "3gpp", as in the platform's SMS intent;
        // the code sits among other words, so the screen has to pick it out of the text.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{smsPdu("5550", "Your OTP is " + code + " Do not share it")})
                .putExtra("format", "3gpp"));
        settle();
        for (int i = 0; i < 4; i++) {
            assertEquals(code.substring(i, i + 1), box[i].getText().toString());
        }
        // The code taken from the SMS is accepted, and the screen goes on to set a new password.
        click(otp, R.id.tvVerifyBtn);
        assertTrue(next(otp) instanceof ResetPasswordActivity);
    }

    @Test
    public void takesTheCodeAndNumberThatAChangeOfNumberReturns() {
        // User 8 already holds 9123456780, so moving user 7 to that number is refused and the
        // dialog stays open.
        seedUser("8", "asha@example.com", "9123456780", "secret", "1");
        Activity otp = otpScreen("7", "9876543210");
        click(otp, R.id.tvChangeMobileNumber);
        Dialog change = latestDialog();
        fill(change, R.id.etPhoneNumber, "9123456780");
        click(change.findViewById(R.id.tvSubmit));
        assertEquals("This mobile number is already registered", lastToast());
        assertTrue(change.isShowing());
        // A free number closes the dialog, shows on the screen and is stored on user 7's row.
        fill(change, R.id.etPhoneNumber, "9000000009");
        click(change.findViewById(R.id.tvSubmit));
        assertFalse(change.isShowing());
        assertEquals("9000000009", ((TextView) otp.findViewById(R.id.tvMobileNumber)).getText().toString());
        assertEquals("9000000009", backend.store().find("users", "user_id", "7").get("mobile_number").getAsString());
        // The code on record after the change is accepted.
        enterCode(otp, codeOf("7"));
        click(otp, R.id.tvVerifyBtn);
        assertTrue(next(otp) instanceof ResetPasswordActivity);

        // Resend after a change goes to the new number.
        otp = otpScreen("9", "9555555555");
        click(otp, R.id.tvChangeMobileNumber);
        change = latestDialog();
        fill(change, R.id.etPhoneNumber, "9666666666");
        click(change.findViewById(R.id.tvSubmit));
        // Toasts are cleared so that the null check below reflects the resend alone.
        ShadowToast.reset();
        click(otp, R.id.tvResendOtp);
        assertNull(lastToast());
        // The code stored for user 9 after resending to the changed number verifies.
        enterCode(otp, codeOf("9"));
        click(otp, R.id.tvVerifyBtn);
        assertTrue(next(otp) instanceof ResetPasswordActivity);
    }
}
