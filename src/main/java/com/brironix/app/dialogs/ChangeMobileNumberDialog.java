/*
 * Collects a new mobile number in a full-screen dialog and posts it, together with the user id
 * given at construction, as a changeMobileNumber request. onCreate inflates the layout and wires
 * Cancel and Submit to onClick. Submit runs validateForm, which stores the trimmed text in
 * phoneNumber, then hides the keyboard and calls changePhoneApi, which reads that field. A
 * progress dialog stays up from the request until either listener hides it. On a code-200 reply,
 * the number returned by the server, not the typed one, is passed to the running OTPActivity and
 * the dialog closes; other replies show a toast and leave it open.
 */
package com.brironix.app.dialogs;

import android.app.Dialog;
import android.content.Context;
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
import com.brironix.app.databinding.DialogChangePhoneNumberBinding;
import com.brironix.app.models.ResendOtpResponse;
import com.brironix.app.views.OTPActivity;

import java.util.HashMap;

/**
 * Full-screen, title-less dialog that sends a new mobile number for userId to the server and, on
 * success, hands the new number to the OTP screen and closes.
 */
public class ChangeMobileNumberDialog extends Dialog implements View.OnClickListener {

    Context context;
    DialogChangePhoneNumberBinding binding;
    private String phoneNumber,userId;
    private LayoutInflater inflater;

    /**
     * userId is stored as given and sent unchanged as user_id. context is kept for toasts, the
     * progress dialog and the REST client.
     */
    public ChangeMobileNumberDialog(@NonNull Context context,String userId) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.userId = userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before setContentView below, because a window feature can't be requested
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        binding  = DataBindingUtil.inflate(inflater, R.layout.dialog_change_phone_number, null, false);
        setContentView(binding.getRoot());
        // Filling the screen and clearing the window background leaves only the inflated layout
        // visible, not the default dialog frame.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        binding.tvCancel.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity against the binding's fields, and a click on any
        // other view does nothing.
        if (v == binding.tvCancel){
            dismiss();
        }
        else if (v==binding.tvSubmit){
            if (validateForm()){
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is closed before the progress dialog and request so it does not
                // stay over the screen while waiting.
                inputManager.hideSoftInputFromWindow(binding.etPhoneNumber.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                changePhoneApi();
            }
        }
    }

    private boolean validateForm() {
        boolean valid = true;
        // phoneNumber is set here as a side effect and is the value changePhoneApi later sends.
        // Only an empty string after trimming is rejected: "  " fails while "12" passes, and no
        // length or digit check is made.
        phoneNumber = binding.etPhoneNumber.getText().toString().trim();
        if (phoneNumber.length() == 0) {
            AlertUtil.showToastShort(context, context.getString(R.string.MOBILE_ERROR));
            valid = false;
        }
        return  valid;
    }


    private void changePhoneApi() {
        AlertUtil.showProgressDialog(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "changeMobileNumber");
        params.put("user_id", userId);
        params.put("mobile_number", phoneNumber);
        RestClient restClient = new RestClient(context);
        // The tag "changeMobileNumber" is handed to RestClient and comes back to both listeners as
        // tag, which neither reads.
        restClient.postRequest("changeMobileNumber", WebConstants.API_URL, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    ResendOtpResponse resendOtpResponse = new Gson().fromJson(response, ResendOtpResponse.class);
                    // A null parse result or any code other than 200 takes the else branch. An
                    // exception thrown in either branch is caught and shown as the common API
                    // error toast.
                    if (resendOtpResponse != null && resendOtpResponse.getCode()==200){
                        // Hands the new number to the OTP screen before this dialog is dismissed.
                        OTPActivity.getInstance().setMobile(resendOtpResponse.getData().getMobileNumber());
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
                // Transport errors show RestClient's error text as a long toast and leave the
                // dialog open, so Submit can be tapped again.
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(context,errorString);

            }
        });
    }
}
