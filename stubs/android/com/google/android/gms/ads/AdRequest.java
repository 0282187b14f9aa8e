/*
 * Stand-in for the ads SDK's ad request (the SDK is not served here). No ad network is reached,
 * so the request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
