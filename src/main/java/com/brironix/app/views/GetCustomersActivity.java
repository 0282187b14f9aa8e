/*
 * Shows repair jobs fetched from the server in one RecyclerView, with two tabs ("active" and
 * "missed"), a search box that filters as you type, and a button that sends the device's current
 * location to the server. onResume and the tab clicks call getDataList only once a "lat,long"
 * string has been saved under CURRENT_LOCATION; otherwise they open a dialog that leads to
 * UpdateLocationActivity. Each server response fills originalList, the unfiltered copy, and
 * repairJobsList, the list the adapter shows; the search box rebuilds repairJobsList from
 * originalList. The update button runs permission check, requestLocation, onLocationChanged,
 * getAddress on a background thread, and then updateLocation, which saves CURRENT_LOCATION when
 * the server returns 200. The static isCallAPI flag is shared across this path.
 */
package com.brironix.app.views;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.helper.AlertUtil;
import com.app.helper.LocationActivity;
import com.app.helper.PermissionsUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.adapter.ActiveRequestsAdapter;
import com.brironix.app.adapter.MissedRequestAdapter;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityGetCustomersBinding;
import com.brironix.app.dialogs.NotificationPoopupDialog;
import com.brironix.app.models.GetJobListResponse;
import com.brironix.app.models.RepairJob;
import com.brironix.app.models.UpdateLocationResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class GetCustomersActivity extends LocationActivity implements View.OnClickListener {

    ActivityGetCustomersBinding binding;

    /**
     * Sent as the filter_brand request parameter. Nothing in this class assigns it, so every
     * request sends an empty brand filter.
     */
    private String filter_brand="";
    /**
     * Either "active" or "missed". Every list rebuild checks it to choose between
     * ActiveRequestsAdapter and MissedRequestAdapter; the tab clicks set it.
     */
    private String mode="active";
    /**
     * Static gate for location updates: 0 means the next geocoded address may start
     * updateLocation, 1 means later results are ignored. The update button sets it back to 0.
     */
    public static int isCallAPI = 0;
    /**
     * Unfiltered copy of the last non-empty server result. The search filter always reads from
     * here, so a search can be widened again. The tab clicks clear it.
     */
    public static ArrayList<RepairJob> originalList;
    /**
     * The list handed to the current adapter. A server response replaces the reference, and the
     * search filter clears and refills it in place.
     */
    public static ArrayList<RepairJob> repairJobsList;
    RelativeLayout rel_close;
    TextView tvCurrentAddress, tvUpdateBtn;
    public static ActiveRequestsAdapter activeRequestsAdapter;
    private MissedRequestAdapter missedRequestAdapter;
    Activity _Activity;
    /**
     * Sent as the jobListType parameter: "" for the active tab, "missed" for the missed tab.
     */
    private String jobListType="";
    /**
     * Debounce timer for the search box. It is cancelled on every keystroke and recreated once the
     * text has changed.
     */
    private Timer timer;

    RelativeLayout lay_locationDialog;
    public Dialog resource_Dialog;

    public Dialog dialog;
    private int isPopupOpen=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_get_customers);

        MobileAds.initialize(getApplicationContext(), getString(R.string.test_app_ad_unit_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdView.loadAd(adRequest);

        // Vertical, non-reversed list for both tabs.
        RecyclerView.LayoutManager mLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvActiveList.setLayoutManager(mLayoutManager);
        // Both adapters are built on fresh, empty lists. The missed adapter is set last, so it is
        // what the list shows until the first response or filter replaces it.
        originalList=new ArrayList<>();
        repairJobsList=new ArrayList<>();
        activeRequestsAdapter=new ActiveRequestsAdapter(this, repairJobsList);
        binding.rvActiveList.setAdapter(activeRequestsAdapter);
        repairJobsList=new ArrayList<>();
        missedRequestAdapter=new MissedRequestAdapter(this, repairJobsList);
        binding.rvActiveList.setAdapter(missedRequestAdapter);

        binding.imgBackBtn.setOnClickListener(this);
        binding.tvActive.setOnClickListener(this);
        binding.tvMissed.setOnClickListener(this);
        binding.productListBtn.setOnClickListener(this);
        binding.relClose.setOnClickListener(this);
        binding.tvUpdateBtn.setOnClickListener(this);
        SharedPrefManager.getInstance(this).getString(SharedPrefConstants.CURRENT_ADDRESS, "");



        binding.etSearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancelling the pending task means only the last edit in a burst of typing
                // reaches the filter.
                if(timer!=null) {
                    timer.cancel();
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Filter only after typing pauses for 200 ms
                timer=new Timer();
                // TimerTask runs on the Timer's own background thread, so each branch posts its
                // work to the main looper before touching the lists or the RecyclerView.
                timer.schedule(new TimerTask() {
                    @Override public void run() {
                        // A non-empty query keeps jobs whose brand, model or location contains it,
                        // ignoring case. For example, "sam" matches brand "Samsung" and also
                        // location "Samford".
                        if(s.toString().length()>0){
                            Handler mainHandler = new Handler(GetCustomersActivity.this.getMainLooper());
                            Runnable myRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // Filtered on the main thread: the list shown is backed by
                                    // repairJobsList.
                                    repairJobsList.clear();
                                    for(RepairJob repairJob : originalList){
                                        if(repairJob.getBrand().toLowerCase().contains(s.toString().toLowerCase()) || repairJob.getModel().toLowerCase().contains(s.toString().toLowerCase())
                                                || repairJob.getLocation().toLowerCase().contains(s.toString().toLowerCase())){
                                            repairJobsList.add(repairJob);
                                        }
                                    }
                                    // A new adapter of the current tab's type is built on the
                                    // filtered list each time.
                                    if(mode.equalsIgnoreCase("active")){
                                        activeRequestsAdapter=new ActiveRequestsAdapter(GetCustomersActivity.this, repairJobsList);
                                        binding.rvActiveList.setAdapter(activeRequestsAdapter);
                                    }else {
                                        missedRequestAdapter=new MissedRequestAdapter(GetCustomersActivity.this, repairJobsList);
                                        binding.rvActiveList.setAdapter(missedRequestAdapter);
                                    }
                                }
                            };
                            mainHandler.post(myRunnable);
                        }else{
                            Handler mainHandler = new Handler(GetCustomersActivity.this.getMainLooper());
                            Runnable myRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if(mode.equalsIgnoreCase("active")){
                                        repairJobsList.clear();
                                        repairJobsList.addAll(originalList);
                                        activeRequestsAdapter=new ActiveRequestsAdapter(GetCustomersActivity.this, repairJobsList);
                                        binding.rvActiveList.setAdapter(activeRequestsAdapter);
                                    }else {
                                        repairJobsList.clear();
                                        repairJobsList.addAll(originalList);
                                        missedRequestAdapter=new MissedRequestAdapter(GetCustomersActivity.this, repairJobsList);
                                        binding.rvActiveList.setAdapter(missedRequestAdapter);
                                    }
                                }
                            };
                            mainHandler.post(myRunnable);
                        }

                    }
                }, 200);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CURRENT_LOCATION is written only by updateLocation, as "lat,long". The list reloads on
        // every resume once it is present.
        String currLocation = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.CURRENT_LOCATION, "");
        if (currLocation != null && currLocation.length() > 0) {
            getDataList();
        } else {
            ViewDialogNew alert = new ViewDialogNew();
            alert.showDialog(this);

        }
    }

    /**
     * Builds a no-title dialog with the location error message and stores it in the outer dialog
     * field. Tapping its dismiss text closes it and opens UpdateLocationActivity. Because it is
     * cancelable, pressing Back closes it without navigating.
     */
    public class ViewDialogNew {

        public void showDialog(Activity activity) {

            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_location);
            //*******Set the text content. ***********
            TextView text = dialog.findViewById(R.id.exit_text);
            text.setText(getResources().getString(R.string.LOCATION_MSG_ERROR));

            TextView mTxtDismiss = dialog.findViewById(R.id.txt_dissmiss);
            TextView title = dialog.findViewById(R.id.titletxt);

            mTxtDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    startActivity(new Intent(GetCustomersActivity.this, UpdateLocationActivity.class));
                }
            });


            dialog.show();

        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        isPopupOpen=1;
    }

    /**
     * Wraps the given view in a NotificationPoopupDialog inside a title-less Dialog that fills its
     * parent. OK dismisses it and starts LoginActivity, using HomeActivity.getInstance() as the
     * context.
     */
    public void showDialog(View v) {
        Dialog builder = new Dialog(GetCustomersActivity.this);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        NotificationPoopupDialog popUp = new NotificationPoopupDialog(this);
        popUp.setView(v);
        popUp.setOnOK(builder, new NotificationPoopupDialog.OnOKListener() {
            @Override
            public void onClick(Dialog builder) {
                builder.dismiss();
                startActivity(new Intent(HomeActivity.getInstance(), LoginActivity.class));
            }
        });

        popUp.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        builder.setContentView(popUp);
        if (builder != null) {
            builder.show();
        }
    }
    /**
     * Finds the tapped view by comparing it by identity with the bound views.
     */
    @Override
    public void onClick(View view) {
        if(view==binding.imgBackBtn){
            finish();
        }else if(view==binding.productListBtn){
            // Product listing needs both the USER_LOGGED_IN flag and HomeActivity's customer value
            // "1". A logged-in user without "1" gets a toast; a user who is not logged in gets the
            // profile prompt popup.
            if(SharedPrefManager.getInstance(HomeActivity.getInstance()).getBoolean(SharedPrefConstants.USER_LOGGED_IN, false)) {
                if(HomeActivity.getInstance().customer.equalsIgnoreCase("1")) {
                    startActivity(new Intent(HomeActivity.getInstance(), ProductListActivity.class));
                }else{
                    AlertUtil.showToastLong(HomeActivity.getInstance(), getString(R.string.NO_PRIVILEGE));
                }

            }else{
                View viewNT= LayoutInflater.from(this).inflate(R.layout.lay_start_notify,null);
                TextView notificationMsg=viewNT.findViewById(R.id.tvNotificayionMsg);
                notificationMsg.setText("Before sell,Please Complete your profile");
                showDialog(viewNT);
            }
        }else if(view==binding.tvUpdateBtn){
            // The progress dialog shown here is hidden later in onLocationChanged or
            // updateLocation, whether the attempt succeeds or fails.
            PermissionsUtil.askPermission(this,PermissionsUtil.LOCATION, new PermissionsUtil.PermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    if(isGranted) {
                        AlertUtil.showProgressDialog(GetCustomersActivity.this);
                        // Each tap may send one update again.
                        isCallAPI = 0;
                        requestLocation();
                    }
                }
            });
        }else if(view==binding.relClose){
            // Hides the in-layout panel. updateLocation hides the same panel after a successful
            // update.
            binding.layDialog.setVisibility(View.GONE);
        }else if(view==binding.tvActive){
            // Swaps the underline and text colour so the active tab is highlighted.
            binding.tvActive.setBackgroundResource(R.drawable.bg_green_line_bottom);
            binding.tvMissed.setBackgroundResource(R.drawable.bg_grey_light_line_bottom);

            binding.tvActive.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
            binding.tvMissed.setTextColor(ContextCompat.getColor(this,R.color.text_color_light));
            mode="active";
            // Clearing the search text fires the watcher, which after 200 ms refills the shown
            // list from originalList. originalList is then cleared so the previous tab's jobs are
            // not searched.
            binding.etSearchBar.setText("");
            jobListType="";
            originalList.clear();
            // Same location gate as onResume. Without a saved location, no request is sent.
            String currLocation = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.CURRENT_LOCATION, "");
            if (currLocation != null && currLocation.length() > 0) {
                getDataList();
            } else {
                ViewDialogNew alert = new ViewDialogNew();
                alert.showDialog(this);

            }
        } else if(view==binding.tvMissed){

            // Mirror of the active tab branch, except jobListType is "missed", so the server
            // returns that list.
            binding.tvActive.setBackgroundResource(R.drawable.bg_grey_light_line_bottom);
            binding.tvMissed.setBackgroundResource(R.drawable.bg_green_line_bottom);
            binding.tvActive.setTextColor(ContextCompat.getColor(this,R.color.text_color_light));
            binding.tvMissed.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
            mode="missed";
            binding.etSearchBar.setText("");
            jobListType="missed";
            originalList.clear();
            String currLocation = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.CURRENT_LOCATION, "");
            if (currLocation != null && currLocation.length() > 0) {
                getDataList();
            } else {
                ViewDialogNew alert = new ViewDialogNew();
                alert.showDialog(this);

            }
        }
    }
    /**
     * Posts a getJobList request to API_URL_JOB with the user id, brand filter and list type. The
     * progress dialog shown here is hidden first in both the response and the error listener.
     */
    private void getDataList() {
        String userId = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID, "");
        AlertUtil.showProgressDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "getJobList");
        params.put("user_id", userId);
        params.put("filter_brand", filter_brand);
        params.put("jobListType",jobListType);

        RestClient restClient = new RestClient(this);
        restClient.postRequest("getJobList", WebConstants.API_URL_JOB, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    GetJobListResponse getJobListResponse = new Gson().fromJson(response, GetJobListResponse.class);
                    if (getJobListResponse != null && getJobListResponse.getCode() == 200) {
                        //adapter to list
                        repairJobsList = getJobListResponse.getJobData();
                        if (repairJobsList!=null && repairJobsList.size() > 0) {

                            if (mode.equalsIgnoreCase("active")) {
                                originalList.clear();
                                originalList.addAll(repairJobsList);
                                activeRequestsAdapter = new ActiveRequestsAdapter(GetCustomersActivity.this, repairJobsList);
                                binding.rvActiveList.setAdapter(activeRequestsAdapter);
                            } else {
                                originalList.clear();
                                originalList.addAll(repairJobsList);
                                missedRequestAdapter = new MissedRequestAdapter(GetCustomersActivity.this, repairJobsList);
                                binding.rvActiveList.setAdapter(missedRequestAdapter);
                            }
                        } else {
                            //show empty screen
                            if (mode.equalsIgnoreCase("active")) {
                                repairJobsList=new ArrayList<>();
                                activeRequestsAdapter = new ActiveRequestsAdapter(GetCustomersActivity.this, repairJobsList);
                                binding.rvActiveList.setAdapter(activeRequestsAdapter);
                            } else {
                                repairJobsList=new ArrayList<>();
                                missedRequestAdapter = new MissedRequestAdapter(GetCustomersActivity.this, repairJobsList);
                                binding.rvActiveList.setAdapter(missedRequestAdapter);
                            }

                        }
                    } else {
                        //show empty screen
                        AlertUtil.showToastShort(GetCustomersActivity.this, getJobListResponse.getErrorString());
                        // Any code other than 200 shows the server's error string and empties the
                        // shown list.
                        if (mode.equalsIgnoreCase("active")) {
                            repairJobsList=new ArrayList<>();
                            activeRequestsAdapter = new ActiveRequestsAdapter(GetCustomersActivity.this, repairJobsList);
                            binding.rvActiveList.setAdapter(activeRequestsAdapter);
                        } else {
                            repairJobsList=new ArrayList<>();
                            missedRequestAdapter = new MissedRequestAdapter(GetCustomersActivity.this, repairJobsList);
                            binding.rvActiveList.setAdapter(missedRequestAdapter);
                        }
                    }
                } catch (Exception ex) {
                    // A response that fails to parse only shows a generic toast; the list on
                    // screen stays as it was.
                    AlertUtil.showToastShort(GetCustomersActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                // Network errors show the message and leave the current list in place.
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(GetCustomersActivity.this, errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK result for request code 1011 reloads the list. Other results are ignored.
        if (requestCode == 1011) {
            if (resultCode == RESULT_OK) {
                getDataList();
            }
        }
    }

    @Override
    public void onLocationChanged(final Location location) {
        // The superclass handler runs first, then a non-null fix is turned into an address before
        // anything is sent to the server.
        super.onLocationChanged(location);
        if (location != null) {
            getAddress(this, location, new GetCustomersActivity.AddressCallback(){
                @Override
                public void onAddress(String currAddress) {
                    // isCallAPI is static and set to 1 before the server call, so only the first
                    // address result of a tap on update starts updateLocation; the tap sets it back
                    // to 0, and later results are ignored.
                    if (isCallAPI == 0) {
                        isCallAPI = 1;
                        // An empty address string is how getAddress reports a failed lookup. In
                        // that case no update is sent, and isCallAPI stays 1 until the next tap on
                        // update.
                        if (currAddress != null && currAddress.length() > 0) {
                            SharedPrefManager.getInstance(GetCustomersActivity.this).saveString(SharedPrefConstants.CURRENT_ADDRESS, currAddress);
                            updateLocation(location);
                        } else {
                            AlertUtil.hideProgressDialog();
                            AlertUtil.showToastShort(GetCustomersActivity.this, getString(R.string.FAILED_LOCATION_UPDATED));
                        }
                    }
                }
            });
        } else {
            // A null fix ends the attempt: the progress dialog is hidden and a failure toast is
            // shown.
            AlertUtil.hideProgressDialog();
            AlertUtil.showToastShort(this, getString(R.string.FAILED_LOCATION_UPDATED));
        }
    }

    /**
     * Receives the address on the main thread. An empty string means no address could be found.
     */
    public interface AddressCallback {
        void onAddress(String address);
    }

    /**
     * Runs one reverse-geocoding lookup on a new HandlerThread, so the blocking Geocoder call
     * stays off the main thread. Whatever the outcome, the callback is posted to the context's
     * main looper.
     */
    public static void getAddress(final Context context, final Location loc, final AddressCallback addressCallback) {

        HandlerThread handlerThread = new HandlerThread("HandlerThread");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    // Asks for at most one result for the fix's latitude and longitude.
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
                        Handler mainHandler = new Handler(context.getMainLooper());
                        mainHandler.post(myRunnable);
                    } else {
                        Runnable myRunnable = new Runnable() {
                            @Override
                            public void run() {
                                addressCallback.onAddress("");
                            }
                        };
                        Handler mainHandler = new Handler(context.getMainLooper());
                        mainHandler.post(myRunnable);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            addressCallback.onAddress("");
                        }
                    };
                    Handler mainHandler = new Handler(context.getMainLooper());
                    mainHandler.post(myRunnable);
                }
                // One lookup per thread: it ends once the result is on its way.
                getLooper().quit();
            }
        };
        // The single empty message triggers handleMessage once on the background thread.
        handler.sendEmptyMessage(0);
    }

    /**
     * Posts an updateUserLocation request to API_URL with the user id, and latitude and longitude
     * converted to strings. Only a 200 code saves the location.
     */
    private void updateLocation(final Location location) {
        String userId =SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID, "");
        HashMap<String, String> deviceDetail = new HashMap<>();
        deviceDetail.put("method", "updateUserLocation");
        deviceDetail.put("user_id", userId);
        deviceDetail.put("lat", location.getLatitude() + "");
        deviceDetail.put("long", location.getLongitude() + "");
        RestClient restClient = new RestClient(this);
        restClient.postRequest("updateUserLocation", WebConstants.API_URL, deviceDetail, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    // A null response only hides the progress dialog, with no toast.
                    if (response != null) {

                        UpdateLocationResponse updateLocationResponse = new Gson().fromJson(response, UpdateLocationResponse.class);
                        if (updateLocationResponse.getCode() == 200) {
                            // Saved as "lat,long". This string is what onResume and the tab clicks
                            // test before loading jobs.
                            SharedPrefManager.getInstance(GetCustomersActivity.this).saveString(SharedPrefConstants.CURRENT_LOCATION, location.getLatitude() + "," + location.getLongitude());
                            AlertUtil.showToastShort(GetCustomersActivity.this, getString(R.string.LOCATION_UPDATED));
                            isCallAPI = 1;
                            binding.layDialog.setVisibility(View.GONE);
                        } else {
                            AlertUtil.showToastShort(GetCustomersActivity.this, getString(R.string.FAILED_LOCATION_UPDATED));
                        }
                    }
                } catch (Exception ex) {
                    AlertUtil.showToastShort(GetCustomersActivity.this, getString(R.string.FAILED_LOCATION_UPDATED));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                // A network error only hides the progress dialog. No toast is shown, and
                // CURRENT_LOCATION keeps its previous value.
                AlertUtil.hideProgressDialog();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to PermissionsUtil after the superclass has handled them.
        PermissionsUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
