/*
 * Lets the user set a new password for the user id that started this screen, then sends it to the
 * server. A submit click runs validateForm, which reads both fields into password and
 * confirmPassword; only if that succeeds does resetPassword send those stored values. A code-200
 * reply closes the screen; any other result stays on the screen and shows a toast.
 */
package com.brironix.app.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.app.helper.AlertUtil;
import com.app.helper.RestClient;
import com.app.helper.Utilities;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityResetPasswordBinding;
import com.brironix.app.models.ResetPasswordResponse;

import java.util.HashMap;

/*
 * Activity for Reset Password Screen
 */

public class ResetPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityResetPasswordBinding binding;
    private String password;
    private String confirmPassword;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password);
        // The id comes from the "userId" extra of the starting Intent and is sent unchanged as
        // user_id.
        userId = getIntent().getStringExtra("userId");
        binding.imgBackBtn.setOnClickListener(this);
        binding.tvSubmitBtn.setOnClickListener(this);
        // Both password inputs are given the typeface of the tvPassword label.
        binding.etPassword.setTypeface(binding.tvPassword.getTypeface());
        binding.etConfirmPassword.setTypeface(binding.tvPassword.getTypeface());
    }

    @Override
    public void onClick(View view) {
        if (view == binding.tvSubmitBtn) {
            // Validation must run first, because it fills the fields that resetPassword sends.
            if (validateForm()) {
                resetPassword();
            }
        } else if (view == binding.imgBackBtn) {
            finish();
        }
    }

    /*
 *   method to validate input fields
 */
    private boolean validateForm() {
        // Checks stop at the first failure, so only one message is shown: an empty password, then
        // an empty confirmation, then a mismatch.
        boolean valid = true;

        password = binding.etPassword.getText().toString();
        confirmPassword = binding.etConfirmPassword.getText().toString();

        if (password.length() == 0) {
            valid = false;
            AlertUtil.showToastShort(ResetPasswordActivity.this, getString(R.string.PASSWORD_ERROR));
        } else if (confirmPassword.length() == 0) {
            valid = false;
            AlertUtil.showToastShort(ResetPasswordActivity.this, getString(R.string.CONFIRM_PASSWORD_ERROR));
        } else if (!password.equals(confirmPassword)) {
            valid = false;
            AlertUtil.showToastShort(ResetPasswordActivity.this, getString(R.string.PASSWORD_MATCH_ERROR));
        }
        return valid;
    }

    /*
    *   method to call reset password API
     */
    private void resetPassword() {
        // The keyboard is hidden before the progress dialog is shown over the form.
        Utilities.hideKeyboard(ResetPasswordActivity.this);
        AlertUtil.showProgressDialog(ResetPasswordActivity.this);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "resetPassword");
        params.put("user_id", userId);
        params.put("new_password", password);
        params.put("confirm_password", confirmPassword);

        // This request goes to WebConstants.API_URL, with method "resetPassword" and both password
        // values.
        new RestClient(ResetPasswordActivity.this).postRequest("resetPassword", WebConstants.API_URL, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    ResetPasswordResponse resetPasswordResponse = new Gson().fromJson(response, ResetPasswordResponse.class);
                    if (resetPasswordResponse != null && resetPasswordResponse.getCode() == 200) {
                        // On success the screen closes with no message and no result set.
                        finish();
                    } else {
                        AlertUtil.showToastShort(ResetPasswordActivity.this, resetPasswordResponse.getErrorString());
                    }
                } catch (Exception e) {

                    // A reply that Gson cannot parse ends here with the generic API error toast.
                    AlertUtil.showToastShort(ResetPasswordActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                // A network failure closes the progress dialog and shows the error text from
                // RestClient, leaving the form as it was.
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(ResetPasswordActivity.this, errorMsg);

            }
        });
    }
}
