/*
 * Receives incoming SMS broadcasts and takes the first message part from the intent's "pdus"
 * extra. It scans that part's words for a six-digit code and sends the first one found as an
 * in-process "OTP" broadcast under the "otp" extra, for a local receiver registered elsewhere. Any
 * failure, such as a missing "pdus" extra, is logged and swallowed.
 */
package com.app.helper;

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

        // Retrieves a map of extended data from the intent.
        final Bundle bundle = intent.getExtras();

        try {

            if (bundle != null) {

                // The extra holds the raw PDUs as an array of byte arrays; a long message split
                // into several parts has its later parts ignored here.
                final Object[] pdusObj = (Object[]) bundle.get("pdus");
                // Only the first PDU is examined for an OTP
                if (pdusObj.length > 0) {

                    SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[0]);
                    currentMessage.getDisplayOriginatingAddress();
                    String sms_str = currentMessage.getDisplayMessageBody();
                    // Newlines become spaces so a code on its own line still splits off as a word;
                    // matches needs the whole word to be six digits, so "123456." or "1234567" is
                    // not taken.
                    sms_str = sms_str.replace("\n", " ");
                    String split[] = sms_str.split(" ");

                    for (String aSplit : split) {

                        // A six digit word is taken as the OTP
                        boolean flag = aSplit.matches("\\d{6}");

                        if (flag) {
                            Intent OtpIntent = new Intent("OTP");
                            OtpIntent.putExtra("otp",aSplit);
                            // The broadcast stays inside the app's process; the break keeps later
                            // six-digit words from sending a second code.
                            LocalBroadcastManager.getInstance(context).sendBroadcast(OtpIntent);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("SmsReceiver", "Exception smsReceiver" + e);
        }
    }
}
