/*
 * Main screen with a navigation drawer and one fragment container. On a fresh start it resends the
 * push token when a flag marks it as pending. It then posts getSettings with the stored user and
 * type, keeps the customer flag and promotion image from the reply in public fields, and only
 * afterwards puts HomeFragment in the container, on success and on failure alike. A static
 * instance lets fragments reach the activity; drawer items swap in ProfileFragment or start other
 * screens, sending guests to login for the profile and settings.
 */
package com.brironix.app.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.app.helper.AlertUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.brironix.app.R;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.fcm.MyFirebaseInstanceIDService;
import com.brironix.app.fragments.HomeFragment;
import com.brironix.app.fragments.ProfileFragment;
import com.brironix.app.models.GetSettingsResponse;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The launcher screen. It asks the backend for the settings of the user's type, then shows the
 * home tiles (HomeFragment); its drawer shows the stored user and leads to the other screens.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this object, so
     * destroying an older instance does not wipe a newer one.
     */
    private static HomeActivity instance;

    /** "1" when the user's type may open the product list from the customers screen. */
    public String customer = "0";
    /** The promotion image that HomeFragment shows. */
    public String notification_image;

    private DrawerLayout drawerLayout;
    private CircleImageView imgDrawerProfilePic;
    private TextView tvDrawerUserName;

    /**
     * Null before the first onCreate and after onDestroy, so callers have to check for null.
     */
    public static HomeActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, because fragments restored inside super.onCreate may already
        // call getInstance.
        instance = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        drawerLayout = findViewById(R.id.drawerLayout);
        imgDrawerProfilePic = findViewById(R.id.imgDrawerProfilePic);
        tvDrawerUserName = findViewById(R.id.tvDrawerUserName);
        findViewById(R.id.tvDrawerHome).setOnClickListener(this);
        findViewById(R.id.tvDrawerStolenMobile).setOnClickListener(this);
        findViewById(R.id.tvDrawerProfile).setOnClickListener(this);
        findViewById(R.id.tvDrawerSettings).setOnClickListener(this);
        setProfileData();
        SharedPrefManager prefs = SharedPrefManager.getInstance(this);
        // The flag marks a device token that has not yet reached the server; the stored token, or
        // "" when none is stored, is sent again here.
        if (prefs.getBoolean(SharedPrefConstants.TOKEN_UPDATE_REQUIRED, false)) {
            MyFirebaseInstanceIDService.sendRegistrationToServer(this, prefs.getString(SharedPrefConstants.DEVICE_TOKEN, ""));
        }
        // A recreated activity already has its restored fragments, so the settings call and the
        // home fragment are only set up on a fresh start.
        if (savedInstanceState == null) {
            getSettingsApi();
        }
    }

    @Override
    public void onClick(View view) {
        // Every drawer item closes the drawer before acting.
        drawerLayout.closeDrawer(GravityCompat.START);
        if (view.getId() == R.id.tvDrawerHome) {
            // Pops the "profile" entry and everything above it, returning to what the container
            // held before; nothing happens when no such entry is on the back stack.
            getSupportFragmentManager().popBackStack("profile", android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (view.getId() == R.id.tvDrawerStolenMobile) {
            startActivity(new Intent(this, StolenMobileActivity.class));
        } else if (view.getId() == R.id.tvDrawerProfile) {
            if (SharedPrefManager.getInstance(this).getBoolean(SharedPrefConstants.USER_LOGGED_IN, false)) {
                // Added under the name "profile" so the Home item can pop it.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, new ProfileFragment()).addToBackStack("profile").commit();
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        } else if (view.getId() == R.id.tvDrawerSettings) {
            if (SharedPrefManager.getInstance(this).getBoolean(SharedPrefConstants.USER_LOGGED_IN, false)) {
                startActivity(new Intent(this, SettingsActivity.class));
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
    }

    /** EditShopActivity, started from ProfileFragment through this activity (request 100): the profile shows the saved shop. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // This relies on ProfileFragment.getInstance() returning the fragment that is on
            // screen.
            ProfileFragment.getInstance().getProfileApi();
        }
    }

    public void openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /** Shows the stored user name and picture in the drawer's header. */
    public void setProfileData() {
        SharedPrefManager prefs = SharedPrefManager.getInstance(this);
        String name = prefs.getString(SharedPrefConstants.USER_NAME, "");
        String picture = prefs.getString(SharedPrefConstants.USER_PROF_PIC, "");
        // A missing or empty stored name shows the guest label instead.
        tvDrawerUserName.setText(name == null || name.isEmpty() ? getString(R.string.drawer_guest) : name);
        if (picture != null && !picture.isEmpty()) {
            // The launcher icon shows while the picture loads, and also when no picture is stored.
            Picasso.with(this).load(picture).placeholder(R.mipmap.ic_launcher).into(imgDrawerProfilePic);
        } else {
            imgDrawerProfilePic.setImageResource(R.mipmap.ic_launcher);
        }
    }

    private void getSettingsApi() {
        SharedPrefManager prefs = SharedPrefManager.getInstance(this);
        boolean loggedIn = prefs.getBoolean(SharedPrefConstants.USER_LOGGED_IN, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "getSettings");
        // Guests send user and type "0"; a logged-in user with nothing stored under a key also
        // sends "0".
        params.put("user_id", loggedIn ? prefs.getString(SharedPrefConstants.USER_ID, "0") : "0");
        params.put("type_id", loggedIn ? prefs.getString(SharedPrefConstants.TYPE_ID, "0") : "0");

        AlertUtil.showProgressDialog(this);
        new RestClient(this).postRequest("getSettings", WebConstants.API_URL, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    GetSettingsResponse settingsResponse = new Gson().fromJson(response, GetSettingsResponse.class);
                    if (settingsResponse.getCode() == 200 && settingsResponse.getSettingsData() != null) {
                        // Overwritten only on a 200 with settings data; otherwise customer stays
                        // "0" and notification_image stays null.
                        customer = settingsResponse.getSettingsData().getCustomer();
                        notification_image = settingsResponse.getSettingsData().getNotificationImage();
                    } else {
                        AlertUtil.showToastShort(HomeActivity.this, settingsResponse.getErrorString());
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(HomeActivity.this, getString(R.string.COMMON_API_ERROR));
                }
                // Runs after both the success and the failure paths, so HomeFragment is created
                // only once the call has ended and the fields it reads are already set.
                showHome();
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(HomeActivity.this, errorMsg);
                showHome();
            }
        });
    }

    private void showHome() {
        // commitAllowingStateLoss because the reply can arrive after the activity has saved its
        // state; skipped while the activity is finishing.
        if (!isFinishing()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new HomeFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, before fragments are popped or the screen is left.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
