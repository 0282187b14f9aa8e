/*
 * Records a fresh device location for product listings without geocoding or a server call. Tapping
 * update asks for location permission, shows a progress dialog and requests a fix. A non-null fix
 * is saved as "lat,lon" under UPDATE_LAT_LON and the screen closes; a null one shows a failure
 * toast and the screen stays open. The dialog is hidden in both cases.
 */
package com.brironix.app.views;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.helper.AlertUtil;
import com.app.helper.LocationActivity;
import com.app.helper.PermissionsUtil;
import com.app.helper.SharedPrefManager;
import com.brironix.app.R;
import com.brironix.app.constants.SharedPrefConstants;

public class UpdateLocationProductListActivity extends LocationActivity implements View.OnClickListener {
    private LinearLayout backBtnLinLay;
    private TextView updateTxt;

    public interface AddressCallback {
        public void onAddress(String address);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_location_product_list);

        backBtnLinLay = findViewById(R.id.imgBackLocBtn);
        updateTxt = findViewById(R.id.tvUpdateLocBtn);
        backBtnLinLay.setOnClickListener(this);
        updateTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by resource id; the update case is last, so it needs no break.
        switch (view.getId()){
            case R.id.imgBackLocBtn:
                finish();
                break;

            case R.id.tvUpdateLocBtn:
                PermissionsUtil.askPermission(this, PermissionsUtil.LOCATION, new PermissionsUtil.PermissionListener() {
                    @Override
                    public void onPermissionResult(boolean isGranted) {
                        // Nothing happens if permission is denied.
                        if (isGranted) {
                            AlertUtil.showProgressDialog(UpdateLocationProductListActivity.this);
                            requestLocation();
                        }
                    }
                });
        }
    }

    @Override
    public void onLocationChanged(final Location location) {
        super.onLocationChanged(location);
        if (location != null) {
            // Stored as "lat,lon", e.g. 12.5 and 77.25 give "12.5,77.25".
            SharedPrefManager.getInstance(HomeActivity.getInstance()).saveString(SharedPrefConstants.UPDATE_LAT_LON, location.getLatitude() + "," + location.getLongitude());
            AlertUtil.showToastShort(UpdateLocationProductListActivity.this, getString(R.string.LOCATION_UPDATED));
            // Closes only on success, so after a failed fix the user can tap update again.
            finish();
        } else {
            AlertUtil.showToastShort(UpdateLocationProductListActivity.this, getString(R.string.FAILED_LOCATION_UPDATED));
        }
        // Runs after either branch, so the dialog opened in onClick is always closed here.
        AlertUtil.hideProgressDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant result to PermissionsUtil after the base class handles it.
        PermissionsUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
