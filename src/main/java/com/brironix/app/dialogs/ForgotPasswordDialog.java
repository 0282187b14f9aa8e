/*
 * Asks for a mobile number in a full-screen dialog and posts it as a resendOtp request to start a
 * password reset. Submit runs validateForm, which fills phoneNumber, then hides the keyboard and
 * calls resendOtpApi; Cancel just dismisses. While the request runs, a progress dialog is shown,
 * and both listeners hide it. On a code-200 reply, OTPActivity is started in forgot_pass mode with
 * the typed number and the user id from the reply, and then the dialog closes. Other replies leave
 * it open with a toast.
 */
package com.brironix.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.app.helper.AlertUtil;
import com.app.helper.RestClient;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.DialogForgotPasswordBinding;
import com.brironix.app.models.ResendOtpResponse;
import com.brironix.app.views.OTPActivity;

import java.util.HashMap;

public class ForgotPasswordDialog extends Dialog implements View.OnClickListener {

    Context context;
    DialogForgotPasswordBinding binding;
    private String phoneNumber;
    private LayoutInflater inflater;

    /**
     * No user id is taken here; the one sent on to OTPActivity comes from the server's reply.
     */
    public ForgotPasswordDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must precede setContentView, as a window feature can't be requested once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        // Passing a null parent drops the root's XML layout params, so the window size set below
        // decides how large the content is.
        binding  = DataBindingUtil.inflate(inflater, R.layout.dialog_forgot_password, null, false);
        setContentView(binding.getRoot());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        binding.tvCancel.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity, and any other view is ignored.
        if (v == binding.tvCancel) {
            dismiss();
        }
        else if (v ==binding.tvSubmit){
            if (validateForm()){
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(binding.etPhoneNumber.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                resendOtpApi();
            }
        }
    }

    private boolean validateForm() {
        boolean valid = true;
        // Only emptiness after trimming is checked, so "  " fails while any non-blank text, digits
        // or not, is sent.
        phoneNumber = binding.etPhoneNumber.getText().toString().trim();
        if (phoneNumber.length() == 0) {
            AlertUtil.showToastShort(context, context.getString(R.string.MOBILE_ERROR));
            valid = false;
        }
        return  valid;
    }

    private void resendOtpApi() {
        AlertUtil.showProgressDialog(context);
        HashMap<String, String> params = new HashMap<>();
        // Only method and mobile_number are sent, because no user id is known at this point.
        params.put("method", "resendOtp");
        params.put("mobile_number", phoneNumber);
        RestClient restClient = new RestClient(context);
        restClient.postRequest("resendOtp", WebConstants.API_URL, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    ResendOtpResponse resendOtpResponse = new Gson().fromJson(response, ResendOtpResponse.class);
                    if (resendOtpResponse != null && resendOtpResponse.getCode()==200){
                        // The extra keys "mobile", "userId" and "mode" are what OTPActivity is
                        // handed; renaming one here means changing the reader too.
                        Intent intent = new Intent(context,OTPActivity.class);
                        // The typed number is what OTPActivity receives, while userId is read from
                        // the data object of the reply.
                        intent.putExtra("mobile",phoneNumber);
                        intent.putExtra("userId",resendOtpResponse.getData().getUserId());
                        intent.putExtra("mode","forgot_pass");
                        // The dialog's own context starts the activity, and the dialog is
                        // dismissed only after startActivity returns.
                        context.startActivity(intent);
                        dismiss();
                    }else {
                        AlertUtil.showToastShort(context,resendOtpResponse.getErrorString());
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(context,context.getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorString) {
                // On a transport error the dialog stays open with the error text shown as a long
                // toast, so Submit can be retried.
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(context,errorString);

            }
        });
    }
}
