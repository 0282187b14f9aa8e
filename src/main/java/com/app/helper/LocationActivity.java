package com.app.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens that need the device's position once. requestLocation answers through
 * onLocationChanged exactly once: with a recent last known fix, else with the first fix that an
 * enabled provider reports, or with null when no provider is enabled, the location permission is
 * missing, or no fix comes within TIMEOUT_MS. Subclasses override onLocationChanged and call super.
 */
public class LocationActivity extends AppCompatActivity {

    private static final long TIMEOUT_MS = 30 * 1000;
    /**
     * A last known fix at most this old is used as it is.
     */
    private static final long MAX_AGE_MS = 2 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationManager locationManager;
    private boolean waiting;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            deliver(null);
        }
    };

    public void requestLocation() {
        stopListening();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null || !hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                && !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            onLocationChanged(null);
            return;
        }
        List<String> providers = new ArrayList<>(locationManager.getProviders(true));
        // The passive provider only relays other apps' fixes, so it cannot be waited for.
        providers.remove(LocationManager.PASSIVE_PROVIDER);

        Location best = null;
        for (String provider : providers) {
            try {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            } catch (SecurityException e) {
                // Coarse permission only, and a provider that needs fine; the request below skips
                // it as well.
            }
        }
        if (best != null && System.currentTimeMillis() - best.getTime() <= MAX_AGE_MS) {
            onLocationChanged(best);
            return;
        }

        int listening = 0;
        for (String provider : providers) {
            try {
                locationManager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
                listening++;
            } catch (SecurityException | IllegalArgumentException e) {
                // Not allowed for this provider, or it went away: skip it.
            }
        }
        if (listening == 0) {
            onLocationChanged(null);
            return;
        }
        waiting = true;
        handler.postDelayed(timeout, TIMEOUT_MS);
    }

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer to requestLocation: a fix, or null when none could be had.
     */
    public void onLocationChanged(Location location) {
    }

    private void deliver(Location location) {
        if (!waiting) {
            return;
        }
        stopListening();
        onLocationChanged(location);
    }

    private void stopListening() {
        waiting = false;
        handler.removeCallbacks(timeout);
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }

    @Override
    protected void onDestroy() {
        stopListening();
        super.onDestroy();
    }
}
