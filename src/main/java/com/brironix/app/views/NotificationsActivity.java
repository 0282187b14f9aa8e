/*
 * Shows the logged-in user's notifications in a vertical RecyclerView, fetched once in onCreate
 * with "getNotificationList" and the USER_ID from shared preferences. No adapter is attached until
 * a reply with at least one item arrives, so an empty or missing list leaves the view blank with
 * no message. The back button only finishes the activity.
 */
package com.brironix.app.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.app.helper.AlertUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.adapter.NotificationsAdapter;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityNotificationsBinding;
import com.brironix.app.models.GetNotificationsResponse;
import com.brironix.app.models.Notification;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationsActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityNotificationsBinding binding;
    private NotificationsAdapter notificationsAdapter;
    /**
     * Stays null until a successful reply with items arrives, and nothing else in this class reads
     * it.
     */
    private ArrayList<Notification> notificationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notifications);
        // Only the layout manager is set here; the adapter is created when data comes back.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvNotificationList.setLayoutManager(mLayoutManager);

        binding.imgBackBtn.setOnClickListener(this);

        getNotifications();
    }

    @Override
    public void onClick(View view) {
        if (view == binding.imgBackBtn) {
            finish();
        }
    }

    private void getNotifications() {
        // With nothing stored, the default "" is sent as the user id.
        String userId = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID, "");
        AlertUtil.showProgressDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "getNotificationList");
        params.put("user_id", userId);

        new RestClient(this).postRequest("getNotificationList", WebConstants.API_URL, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    GetNotificationsResponse getNotificationsResponse = new Gson().fromJson(response, GetNotificationsResponse.class);
                    if (getNotificationsResponse != null && getNotificationsResponse.getCode() == 200) {
                        // A null list and an empty list are handled alike: no adapter is set and
                        // no message is shown.
                        if (getNotificationsResponse.getNotificationsList() != null && getNotificationsResponse.getNotificationsList().size() > 0) {
                            notificationList = getNotificationsResponse.getNotificationsList();
                            notificationsAdapter = new NotificationsAdapter(NotificationsActivity.this, notificationList);
                            // A new adapter is built for the reply's list, not filled into an
                            // existing one.
                            binding.rvNotificationList.setAdapter(notificationsAdapter);
                        }

                    } else {
                        // A non-200 code shows the server's error text; a null parse throws and
                        // falls to the catch.
                        AlertUtil.showToastShort(NotificationsActivity.this, getNotificationsResponse.getErrorString());
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(NotificationsActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                // Transport failures show RestClient's error text in a long toast.
                AlertUtil.showToastLong(NotificationsActivity.this, errorMsg);
            }
        });
    }
}
