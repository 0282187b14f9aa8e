/*
 * Collects an email or phone number and a password, checks them locally and posts them to the
 * login endpoint. If the reply marks the account's OTP status as "0", it requests a new OTP and
 * opens OTPActivity. Otherwise it saves the user's details to shared preferences and opens the
 * home screen. validateForm must run before callLoginApi, because it fills the emailPhone and
 * password fields that the request reads. Each network reply arrives through a RestClient callback
 * that first hides the progress dialog its request showed.
 */
package com.brironix.app.views;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.app.helper.AlertUtil;
import com.app.helper.PermissionsUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.app.helper.Utilities;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityLoginBinding;
import com.brironix.app.dialogs.ForgotPasswordDialog;
import com.brironix.app.models.LoginResponse;
import com.brironix.app.models.ResendOtpResponse;

import java.util.HashMap;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityLoginBinding binding;
    /**
     * Set by validateForm from the trimmed inputs and read later by callLoginApi, so they hold the
     * last values that were checked, not the live text.
     */
    private String emailPhone, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.tvLoginBtn.setOnClickListener(this);
        binding.tvSignUpHere.setOnClickListener(this);
        binding.tvForgotPassword.setOnClickListener(this);
        // Gives the password field the email field's typeface, so both inputs show in the same
        // font.
        binding.etPassword.setTypeface(binding.etEmailPhone.getTypeface());
    }

    @Override
    public void onClick(View view) {
        // One listener serves all three views, and comparing against the bound views by identity
        // picks the action.
        if (view == binding.tvLoginBtn) {
            if (validateForm()) {
                callLoginApi();
            }
        } else if (view == binding.tvSignUpHere) {
            startActivity(new Intent(this, SignUpActivity.class));
        }
        else if (view == binding.tvForgotPassword) {
            // isGranted is not read, so the dialog opens whether or not RECEIVE_SMS was granted.
            PermissionsUtil.askPermission(this, PermissionsUtil.RECEIVE_SMS, new PermissionsUtil.PermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    new ForgotPasswordDialog(LoginActivity.this).show();
                }
            });
        }
    }


    /**
     * Checks run in order, and only the first failure is shown as a toast. Examples: "12345" is
     * all digits and shorter than 10, so it gets INVALID_MOBILE_ERROR; "abc" fails the email
     * check; "9876543210" skips both checks and goes on to the password check. Digit strings of 10
     * or more characters pass without any upper limit. Returns true only when every check passes.
     */
    private boolean validateForm() {
        boolean valid = false;
        // String.matches needs the whole input to match, so this accepts only strings made
        // entirely of ASCII digits.
        String regex = "[0-9]+";
        emailPhone = binding.etEmailPhone.getText().toString().trim();
        password = binding.etPassword.getText().toString().trim();
        if (emailPhone.length() == 0) {
            AlertUtil.showToastShort(this, getString(R.string.EMAIL_PHONE_ERROR));
        }  //  If user enters only numbers it should be 10 digit phone number
        else if (emailPhone.matches(regex) && emailPhone.length() < 10) {
            AlertUtil.showToastShort(this, getString(R.string.INVALID_MOBILE_ERROR));
        } else if (!emailPhone.matches(regex) && !Utilities.isValidEmail(emailPhone)) {
            AlertUtil.showToastShort(this, getString(R.string.INVALID_EMAIL_ERROR));
        } else if (password.length() == 0) {
            AlertUtil.showToastShort(this, getString(R.string.PASSWORD_ERROR));
        }
        else {
            valid = true;
        }
        return valid;
    }

    private void callLoginApi() {
        Utilities.hideKeyboard(this);

        AlertUtil.showProgressDialog(LoginActivity.this);
        // "userLoginIn" is sent both as the method parameter and as the tag given to postRequest.
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "userLoginIn");
        // The "email" key carries whatever passed validation, so a phone number is also sent under
        // it.
        params.put("email", emailPhone);
        params.put("password", password);

        new RestClient(LoginActivity.this).postRequest("userLoginIn", WebConstants.API_URL, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    // A parse failure, or a missing data object read below, ends in the catch with
                    // the generic COMMON_API_ERROR toast.
                    LoginResponse loginResponse = new Gson().fromJson(response, LoginResponse.class);
                    if (loginResponse != null && loginResponse.getCode() == 200) {
                        // OTP status "0" leads to verification instead of login. Nothing is saved
                        // to preferences on this path, and the return skips the home navigation.
                        if ("0".equals(loginResponse.getData().getOtpStatus())) {
                            resendOtpApi(loginResponse.getData().getUserId(), loginResponse.getData().getMobileNumber());
                            return;
                        }

                        SharedPrefManager.getInstance(LoginActivity.this).saveString(SharedPrefConstants.USER_NAME, loginResponse.getData().getName());
                        // MyShopActivity and NotificationsActivity read this USER_ID to build
                        // their requests.
                        SharedPrefManager.getInstance(LoginActivity.this).saveString(SharedPrefConstants.USER_ID, loginResponse.getData().getUserId());
                        SharedPrefManager.getInstance(LoginActivity.this).saveString(SharedPrefConstants.TYPE_ID, loginResponse.getData().getmTypeId());
                        SharedPrefManager.getInstance(LoginActivity.this).saveString(SharedPrefConstants.USER_PROF_PIC, loginResponse.getData().getmProfilePicture());
                        SharedPrefManager.getInstance(LoginActivity.this).saveBoolean(SharedPrefConstants.USER_LOGGED_IN, true);
                        // Shop status "1" stores SHOP_ADDED as false and "2" stores true; any
                        // other value keeps the flag that was stored before. A null status throws
                        // into the catch after the preferences above have already been written.
                        if (loginResponse.getData().getmShopStatus().equalsIgnoreCase("1")) {
                            SharedPrefManager.getInstance(LoginActivity.this).saveBoolean(SharedPrefConstants.SHOP_ADDED, false);
                        } else if (loginResponse.getData().getmShopStatus().equalsIgnoreCase("2")) {
                            SharedPrefManager.getInstance(LoginActivity.this).saveBoolean(SharedPrefConstants.SHOP_ADDED, true);
                        }

                        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                        // NEW_TASK with CLEAR_TASK empties the task before home starts, so
                        // pressing back on home does not return to login.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("mode", "home");
                        startActivity(intent);
                        finish();
                        // finish only schedules this activity's end, so the toast after it still
                        // shows.
                        AlertUtil.showToastShort(LoginActivity.this, getString(R.string.LOGIN_SUCCESS));

                    } else {
                        // Reached on a non-200 code or a null parse. On null, getErrorString
                        // throws and the catch shows COMMON_API_ERROR instead.
                        AlertUtil.showToastShort(LoginActivity.this, loginResponse.getErrorString());
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(LoginActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                // Transport failures hide the dialog and show RestClient's error text in a long
                // toast.
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(LoginActivity.this, errorMsg);
            }
        });
    }

    /**
     * Asks the server to send a new OTP to the given number. On success it opens OTPActivity in
     * "signup" mode with the same user id and number, and the login screen stays beneath it.
     */
    private void resendOtpApi(final String userId, final String mobile) {
        AlertUtil.showProgressDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "resendOtp");
        params.put("user_id", userId);
        params.put("mobile_number", mobile);

        new RestClient(this).postRequest("resendOtp", WebConstants.API_URL, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    ResendOtpResponse resendOtpResponse = new Gson().fromJson(response, ResendOtpResponse.class);
                    if (resendOtpResponse != null && resendOtpResponse.getCode() == 200) {
                        Intent intent = new Intent(LoginActivity.this, OTPActivity.class);
                        intent.putExtra("userId", userId);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("mode", "signup");
                        startActivity(intent);
                    } else {
                        AlertUtil.showToastShort(LoginActivity.this, resendOtpResponse.getErrorString());
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(LoginActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(LoginActivity.this, errorMsg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system's permission result on to PermissionsUtil, which made the request in
        // onClick.
        PermissionsUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
