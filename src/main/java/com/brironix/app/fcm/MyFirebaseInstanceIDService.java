/*
 * Keeps the server's copy of this device's push token current. On each refresh, the token is saved
 * locally and TOKEN_UPDATE_REQUIRED is set to true before the send. Only a code-200 reply clears
 * that flag, so a failed, ignored or skipped send leaves it set for a later retry. The request is
 * made only when a non-empty USER_ID is stored.
 */
package com.brironix.app.fcm;

import android.content.Context;
import android.util.Log;

import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.gson.Gson;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.models.TokenUpdateResponse;

import java.util.HashMap;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Saving first keeps the token even when no user is logged in and the send below is
        // skipped.
        SharedPrefManager.getInstance(this).saveString(SharedPrefConstants.DEVICE_TOKEN,refreshedToken);
        // The flag is raised before sending, so it stays true unless sendRegistrationToServer
        // later receives a code-200 reply.
        SharedPrefManager.getInstance(this).saveBoolean(SharedPrefConstants.TOKEN_UPDATE_REQUIRED,true);
        sendRegistrationToServer(this, refreshedToken);
        Log.d("CLAPCLAP", "refreshedToken updated");
    }

    /** Also called by HomeActivity for a token that was saved while nobody was logged in. */
    public static void sendRegistrationToServer(final Context context, String token) {
        // With "" as the default, a missing USER_ID and an empty one both skip the request.
        String userId = SharedPrefManager.getInstance(context).getString(SharedPrefConstants.USER_ID,"");
        if (userId!=null && !userId.equals("")){
            HashMap<String,String> deviceDetail = new HashMap<>();
            deviceDetail.put("method","updateUserToken");
            deviceDetail.put("user_id", userId);
            deviceDetail.put("device_type", "android");
            deviceDetail.put("device_token",token);
            RestClient restClient = new RestClient(context);
            restClient.postRequest("updateDeviceToken", WebConstants.API_URL, deviceDetail, new RestClient.ResponseListener() {
                @Override
                public void onResponse(String tag, String response) {
                    // Null responses, unparseable bodies and non-200 codes all leave
                    // TOKEN_UPDATE_REQUIRED true without any message.
                    if (response!=null){
                        try {
                            TokenUpdateResponse tokenUpdateResponse = new Gson().fromJson(response, TokenUpdateResponse.class);
                            if (tokenUpdateResponse.getCode() == 200){
                                SharedPrefManager.getInstance(context).saveBoolean(SharedPrefConstants.TOKEN_UPDATE_REQUIRED,false);
                            }
                        }catch (Exception e){}
                    }
                }
            }, new RestClient.ErrorListener() {
                // Transport errors are ignored and the flag stays set.
                @Override
                public void onError(String tag, String errorString) {

                }
            });
        }
    }
}
