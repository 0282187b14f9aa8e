/*
 * Lets the user refresh their stored location: tapping update asks for location permission, shows
 * a progress dialog and requests a fix. When the fix arrives, getAddress geocodes it on a one-off
 * background thread and hands the text back on the main thread, where it is saved and shown. The
 * coordinates are then posted to the server, and the dialog is hidden once the request answers or
 * fails. The saved address and "lat,lon" values live in shared preferences, read again in onCreate
 * on the next visit.
 */
package com.brironix.app.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;

import com.app.helper.AlertUtil;
import com.app.helper.LocationActivity;
import com.app.helper.PermissionsUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityUpdateLocationBinding;
import com.brironix.app.models.UpdateLocationResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class UpdateLocationActivity extends LocationActivity implements View.OnClickListener {

    /**
     * getAddress posts one call to this on the main thread, so implementations may touch views
     * directly.
     */
    public interface AddressCallback {
        public void onAddress(String address);
    }

    /**
     * Assigned in onCreate; onClick and the address callback read it, so they rely on onCreate
     * having run first.
     */
    ActivityUpdateLocationBinding binding;

    /**
     * The callback receives the address lines, each followed by one space, or "" when no address
     * is found or geocoding throws.
     */
    public static void getAddress(final Context context, final Location loc, final AddressCallback addressCallback) {
        // A new thread for each call, ended by the quit at the end of handleMessage.
        HandlerThread handlerThread = new HandlerThread("HandlerThread");
        handlerThread.start();
        // Geocoding runs on the background thread; results are posted back to the main looper
        new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    // Asks for at most one match, so only addresses.get(0) is ever read.
                    List<Address> addresses = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
                    if (addresses != null && addresses.size() > 0) {
                        addresses.get(0).getLocality();
                        Address returnedAddress = addresses.get(0);
                        StringBuilder strReturnedAddress = new StringBuilder("");
                        for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                            strReturnedAddress.append(returnedAddress.getAddressLine(i)).append(" ");
                        }
                        final String addressStr = strReturnedAddress.toString();
                        Runnable myRunnable = new Runnable() {
                            @Override
                            public void run() {
                                addressCallback.onAddress(addressStr);
                            }
                        };
                        // Posting to the main looper lets the callback update views safely from
                        // the UI thread.
                        new Handler(context.getMainLooper()).post(myRunnable);
                    } else {
                        new Handler(context.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                addressCallback.onAddress("");
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure, such as the geocoder's IOException, is reported as "" so the
                    // caller still gets an answer.
                    e.printStackTrace();
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            addressCallback.onAddress("");
                        }
                    };
                    new Handler(context.getMainLooper()).post(myRunnable);
                }
                // One lookup per thread: it ends once the result is on its way.
                getLooper().quit();
            }
        }.sendEmptyMessage(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =
                DataBindingUtil.setContentView(this, R.layout.activity_update_location);
        binding.tvUpdateBtn.setOnClickListener(this);
        binding.imgBackBtn.setOnClickListener(this);
        String currAddress = SharedPrefManager.getInstance(HomeActivity.getInstance()).getString(SharedPrefConstants.CURRENT_ADDRESS, "");
        // An empty or missing saved address is shown as "NA".
        binding.tvCurrentAddress.setText((currAddress == null || currAddress.length() <= 0) ? "NA" : currAddress);
    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by identity against the bound views.
        if (view == binding.tvUpdateBtn) {
            PermissionsUtil.askPermission(this, PermissionsUtil.LOCATION, new PermissionsUtil.PermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    // A denied permission does nothing, so no dialog is left open.
                    if (isGranted) {
                        // The dialog stays up until onLocationChanged gets null or
                        // updateLocation's request answers or fails.
                        AlertUtil.showProgressDialog(UpdateLocationActivity.this);
                        requestLocation();
                    }
                }
            });
        } else if (view == binding.imgBackBtn) {
            finish();
        }
    }

    @Override
    public void onLocationChanged(final Location location) {
        super.onLocationChanged(location);
        if (location != null) {
            // Geocoding runs off the main thread before the upload, so a found address is saved
            // and shown even if the server call later fails; none found keeps the saved one.
            getAddress(this, location, new AddressCallback() {
                @Override
                public void onAddress(String currAddress) {
                    // An empty string means no address was found.
                    if (currAddress.length() > 0) {
                        SharedPrefManager.getInstance(HomeActivity.getInstance()).saveString(SharedPrefConstants.CURRENT_ADDRESS, currAddress);
                        binding.tvCurrentAddress.setText(currAddress);
                    }
                    // The upload runs whether or not an address was found.
                    updateLocation(location);
                }
            });
        } else {
            AlertUtil.hideProgressDialog();
            AlertUtil.showToastShort(UpdateLocationActivity.this, getString(R.string.FAILED_LOCATION_UPDATED));
        }
    }

    private void updateLocation(final Location location) {
        // Falls back to an empty user id when none is saved.
        String userId = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID, "");
        HashMap<String, String> deviceDetail = new HashMap<String, String>();
        deviceDetail.put("method", "updateUserLocation");
        deviceDetail.put("user_id", userId);
        // Doubles become decimal text through concatenation, e.g. 12.5 gives "12.5".
        deviceDetail.put("lat", location.getLatitude() + "");
        deviceDetail.put("long", location.getLongitude() + "");
        new RestClient(this).postRequest("updateUserLocation", WebConstants.API_URL, deviceDetail, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    // A null response only hides the dialog, with no toast.
                    if (response != null) {
                        UpdateLocationResponse updateLocationResponse = new Gson().fromJson(response, UpdateLocationResponse.class);
                        // On code 200 the fix is stored as "lat,lon", e.g. "12.5,77.25".
                        if (updateLocationResponse.getCode() == 200) {
                            SharedPrefManager.getInstance(HomeActivity.getInstance()).saveString(SharedPrefConstants.CURRENT_LOCATION, location.getLatitude() + "," + location.getLongitude());
                            AlertUtil.showToastShort(UpdateLocationActivity.this, getString(R.string.LOCATION_UPDATED));
                        } else {
                            AlertUtil.showToastShort(UpdateLocationActivity.this, getString(R.string.FAILED_LOCATION_UPDATED));
                        }
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(UpdateLocationActivity.this, getString(R.string.FAILED_LOCATION_UPDATED));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                // Network errors only close the dialog; no message is shown.
                AlertUtil.hideProgressDialog();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant result on to PermissionsUtil as well as the base class.
        PermissionsUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
