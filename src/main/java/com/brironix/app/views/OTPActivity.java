/*
 * Takes a four-digit OTP typed into four single-character fields and sends it with "verifyOtp". On
 * success it goes on to CompleteProfileActivity or ResetPasswordActivity, depending on the "mode"
 * extra. userId, mobile and mode come as intent extras, and LoginActivity sends mode "signup".
 * While the screen is between onResume and onStop, a local broadcast with action "OTP" can fill
 * the fields. The static instance lets other code reach the live screen, its public binding and
 * setMobile.
 */
package com.brironix.app.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.app.helper.AlertUtil;
import com.app.helper.RestClient;
import com.app.helper.Utilities;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityOtpBinding;
import com.brironix.app.dialogs.ChangeMobileNumberDialog;
import com.brironix.app.models.OtpResponse;
import com.brironix.app.models.ResendOtpResponse;

import java.util.HashMap;

public class OTPActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Public, so code outside this class can reach the views directly.
     */
    public ActivityOtpBinding binding;
    private String userId, mobile, mode;
    /**
     * Points to the most recently created OTP screen, or is null once that screen is destroyed.
     */
    public static OTPActivity instance;

    public static OTPActivity getInstance(){
        return   instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp);
        instance= this;

        userId = getIntent().getStringExtra("userId");
        mobile = getIntent().getStringExtra("mobile");
        // Decides where the user goes after verification. A null mode makes mode.endsWith throw in
        // the reply handler, and the catch turns that into COMMON_API_ERROR.
        mode = getIntent().getStringExtra("mode");
        binding.tvMobileNumber.setText(mobile);

        binding.tvVerifyBtn.setOnClickListener(this);
        binding.tvResendOtp.setOnClickListener(this);

        // The four watchers form a chain: one character in a field moves focus to the next field,
        // and the fourth field hides the keyboard. Typing 1, 2, 3, 4 moves focus from field 1
        // through field 4, then hides the keyboard. Deleting a character does not move focus back.
        binding.etOtpPart1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 1) {
                    binding.etOtpPart2.requestFocus();
                }
            }
        });

        binding.etOtpPart2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 1) {
                    binding.etOtpPart3.requestFocus();
                }
            }
        });

        binding.etOtpPart3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 1) {
                    binding.etOtpPart4.requestFocus();
                }
            }
        });

        binding.etOtpPart4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 1) {
                    Utilities.hideKeyboard(OTPActivity.this);
                }
            }
        });


        binding.tvChangeMobileNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog receives the id of the account being verified.
                new ChangeMobileNumberDialog(OTPActivity.this, userId).show();
            }
        });
    }

    @Override
    protected void onResume() {
        // Registered in onResume and removed in onStop, so auto-fill works only between those
        // calls, and each registration is paired with one unregister.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("OTP"));
        super.onResume();
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                mMessageReceiver);
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        if (view == binding.tvVerifyBtn) {
            if (validateForm()) {
                verifyOtpApi();
            }
        } else if (view == binding.tvResendOtp) {
            resendOtpApi();
        }
    }

    private boolean validateForm() {
        boolean valid = false;
        // Each field only has to be non-empty; whether the code is right is left to the server.
        if (binding.etOtpPart1.getText().length() == 0 || binding.etOtpPart2.getText().length() == 0 || binding.etOtpPart3.getText().length() == 0 || binding.etOtpPart4.getText().length() == 0) {
            AlertUtil.showToastShort(this, getString(R.string.OTP_ERROR));
        } else {
            valid = true;
        }
        return valid;
    }

    private void verifyOtpApi() {
        AlertUtil.showProgressDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "verifyOtp");
        params.put("user_id", userId);
        // The server checks the entered code; a wrong one comes back as its error string.
        params.put("otp", binding.etOtpPart1.getText().toString() + binding.etOtpPart2.getText().toString() + binding.etOtpPart3.getText().toString() + binding.etOtpPart4.getText().toString());

        new RestClient(this).postRequest("verify_otp", WebConstants.API_URL, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    OtpResponse otpResponse = new Gson().fromJson(response, OtpResponse.class);
                    if (otpResponse != null && otpResponse.getCode() == 200) {
                        Intent intent;
                        // A mode ending in "signup" leads to CompleteProfileActivity, and any
                        // other value leads to ResetPasswordActivity. Both destinations receive
                        // userId.
                        if (mode.endsWith("signup")) {
                            // Two short toasts are queued in turn: the success message with the
                            // returned name, then LOGIN_SUCCESS.
                            AlertUtil.showToastShort(OTPActivity.this, getString(R.string.OTP_SUCCESS_MSG) + otpResponse.getData().getName());
                            intent = new Intent(OTPActivity.this, CompleteProfileActivity.class);
                            intent.putExtra("userId", userId);
                            AlertUtil.showToastShort(OTPActivity.this, getString(R.string.LOGIN_SUCCESS));
                        } else {
                            intent = new Intent(OTPActivity.this, ResetPasswordActivity.class);
                            intent.putExtra("userId", userId);
                        }
                        // finish removes this screen so that back from the next screen does not
                        // return here. Because finish only schedules the end, startActivity after
                        // it still runs.
                        finish();
                        startActivity(intent);
                    } else {
                        AlertUtil.showToastShort(OTPActivity.this, otpResponse.getErrorString());
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(OTPActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(OTPActivity.this, errorMsg);
            }
        });
    }

    /**
     * Requests a new code for the current mobile field, which setMobile may have changed. The
     * entered digits are kept.
     */
    private void resendOtpApi() {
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
                        // The new code reaches the phone by SMS alone.
                    } else {
                        // A non-200 code shows the server's error text; a null parse throws into
                        // the catch.
                        AlertUtil.showToastShort(OTPActivity.this, resendOtpResponse.getErrorString());
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(OTPActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(OTPActivity.this, errorMsg);
            }
        });
    }

    /** After a change of number: the number that changeMobileNumber returned. */
    public void setMobile(String mobile) {
        // Changes both the number that later resend requests use and the number shown. It needs
        // binding, so onCreate must have run.
        this.mobile = mobile;
        binding.tvMobileNumber.setText(mobile);
    }

    // Fills the four OTP fields from a broadcast carrying a 4-digit code
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String otpSms = intent.getStringExtra("otp");
                // A missing extra or a code of any other length is ignored. For "1234", the fields
                // get "1", "2", "3" and "4". Each setText fires that field's watcher, so focus
                // moves along and the keyboard hides after the fourth digit.
                if (otpSms != null && otpSms.length() == 4) {
                    binding.etOtpPart1.setText(otpSms.substring(0, 1));
                    binding.etOtpPart2.setText(otpSms.substring(1, 2));
                    binding.etOtpPart3.setText(otpSms.substring(2, 3));
                    binding.etOtpPart4.setText(otpSms.substring(3, 4));
                }
            } catch (Exception e) {

            }
        }
    };

    @Override
    public void onBackPressed() {
        //disabled back button from android
    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still points to this screen, so destroying an older screen does not
        // wipe a newer screen's reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
