/*
 * Watches incoming SMS broadcasts for a four-digit code and passes it on to the rest of the app.
 * It sends the code through LocalBroadcastManager as an intent with action "OTP" and the code in
 * the "otp" extra. Anything registered for that action inside the app receives it.
 */
package com.brironix.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;

public class SmsListener extends BroadcastReceiver {
    final SmsManager sms = SmsManager.getDefault();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            try {
                Object[] pdusObj = (Object[]) bundle.get("pdus");
                for (int i = 0; i < pdusObj.length; i++) {
                    SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                    String phoneNumber = currentMessage.getDisplayOriginatingAddress();
                    String message = currentMessage.getDisplayMessageBody();
                    // Newlines become spaces so a single split on spaces separates every word. For
                    // example, "Code:\n4821 valid" gives the words "Code:", "4821" and "valid".
                    message = message.replace("\n", " ");
                    String arr[] = message.split(" ");
                    // The first 4-digit word is broadcast as the OTP
                    for (String s : arr) {
                        // matches needs the whole word to be exactly four digits, so "4821" passes
                        // while "4821." or "48215" do not.
                        boolean yes = s.matches("\\d{4}");
                        if (yes) {
                            Intent OtpIntent = new Intent("OTP");
                            OtpIntent.putExtra("otp", s);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(OtpIntent);
                            break;
                        }
                    }
                    // Only the first PDU is examined
                    break;
                } // end for loop
            } catch (Exception e) {
                // Any failure while reading the PDUs is logged and dropped, and no broadcast is
                // sent for that SMS.
                Log.e("SmsReceiver", "Exception smsReceiver" + e);
            }
        }
    }
}
