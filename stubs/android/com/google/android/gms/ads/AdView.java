/*
 * Stand-in for the ads SDK's banner view (the SDK is not served here). It takes its place in
 * layouts and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad network is reachable, so the request is dropped and the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
