/*
 * Stand-in for the ads SDK's entry point (the SDK is not served here): initialising does nothing,
 * and no ad is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
