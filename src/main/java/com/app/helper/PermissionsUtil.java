/*
 * PermissionsUtil keeps a single pending listener shared by every caller, so a second ask that
 * reaches the system dialog before the first is answered replaces the first listener, and only the
 * latest one is ever told the result.
 */
package com.app.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions. askPermission answers at once when every permission of the group is held,
 * and otherwise asks the user; the activity forwards its onRequestPermissionsResult here, which
 * answers the waiting listener.
 */
public class PermissionsUtil {

    /**
     * Chosen once, when the class loads, by the device's API level: level 33 and above asks for
     * READ_MEDIA_IMAGES, older levels for the two external-storage permissions.
     */
    public static final String[] STORAGE = Build.VERSION.SDK_INT >= 33
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] RECEIVE_SMS = {Manifest.permission.RECEIVE_SMS};

    private static final int REQUEST_CODE = 4301;
    private static PermissionListener pendingListener;

    public interface PermissionListener {
        void onPermissionResult(boolean isGranted);
    }

    public static void askPermission(Activity activity, String[] permissions, PermissionListener listener) {
        boolean granted = true;
        for (String permission : permissions) {
            // granted starts true and is ANDed with each check, so one missing permission makes it
            // false and an empty array answers true at once.
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onPermissionResult(true);
        } else {
            pendingListener = listener;
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pendingListener == null) {
            return;
        }
        // Starting from length > 0 makes an empty result, as when the request is interrupted,
        // count as denied; otherwise every result must be granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PermissionListener listener = pendingListener;
        // Cleared before the call, so the listener may ask again from inside its callback.
        pendingListener = null;
        listener.onPermissionResult(granted);
    }
}
