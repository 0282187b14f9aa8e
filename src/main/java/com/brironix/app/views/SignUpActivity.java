/*
 * Collects the sign-up form, checks it field by field, and posts it to the server. On a 200 reply
 * it saves the returned user id, name and type id in shared preferences, then opens
 * CompleteProfileActivity with the user id and closes this screen. One click handler either starts
 * the sign-up call, closes the screen, or opens a state picker. The picker loads its entries from
 * a states.txt asset and writes the chosen one into the state field and selectedState.
 * validateForm copies the field texts into member strings, so callSignUpApi must validate before
 * it builds its request parameters.
 */
package com.brironix.app.views;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.helper.AlertUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.app.helper.Utilities;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivitySignUpBinding;
import com.brironix.app.models.SignUpResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener {

    ActivitySignUpBinding binding;
    /**
     * Only selectedState gets an initial value here. The other strings stay null until
     * validateForm reads the fields, and selectedState changes only when a picker entry is
     * clicked.
     */
    private String name, email, city, streetAddress,mobile, password,
            confirmPassword,selectedState = "";
    /**
     * Holds the list last loaded by showStatesDropDown, because the item click listener indexes
     * into this list by the clicked position.
     */
    private ArrayList<String> states;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up);
        binding.tvSignUpBtn.setOnClickListener(this);
        binding.tvLoginHere.setOnClickListener(this);
        binding.etState.setOnClickListener(this);
        // Both password boxes take the name field's typeface so they render in the same font as
        // the other inputs.
        binding.etPassword.setTypeface(binding.etName.getTypeface());
        binding.etConfirmPassword.setTypeface(binding.etName.getTypeface());
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity against the binding fields, so a click from any view
        // other than these three is ignored.
        if (view == binding.tvSignUpBtn) {
            callSignUpApi();
        } else if (view == binding.tvLoginHere) {
            finish();
        } else if(view == binding.etState) {
            showStatesDropDown();
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure. Each failure shows a short
     * toast, and text-field failures also set an inline error on that field. It returns true only
     * when every check passes, and it always refreshes the member strings from the fields first.
     */
    private boolean validateForm() {
        boolean isValid = false;
        // String.matches must match the whole string, so a name of "123" is rejected while "A1" or
        // "Bob" passes this step.
        String regex = "[0-9]+";
        name = binding.etName.getText().toString();
        email = binding.etEmail.getText().toString();
        city = binding.etCity.getText().toString();
        streetAddress = binding.etLocation.getText().toString();
        mobile = binding.etMobile.getText().toString();
        password = binding.etPassword.getText().toString();
        confirmPassword = binding.etConfirmPassword.getText().toString();

        if (name.length() == 0) {
            AlertUtil.showToastShort(SignUpActivity.this, getString(R.string.NAME_ERROR));
            binding.etName.setError(getString(R.string.NAME_ERROR));
        } else if(name.matches(regex)) {
            AlertUtil.showToastShort(SignUpActivity.this, getString(R.string.VALID_NAME_ERROR));
            binding.etName.setError(getString(R.string.VALID_NAME_ERROR));
        }else if (email.length() == 0) {
            AlertUtil.showToastShort(SignUpActivity.this, getString(R.string.EMAIL_ERROR));
            binding.etEmail.setError(getString(R.string.EMAIL_ERROR));
        } else if (!Utilities.isValidEmail(email)) {
            AlertUtil.showToastShort(SignUpActivity.this, getString(R.string.INVALID_EMAIL_ERROR));
            binding.etEmail.setError(getString(R.string.INVALID_EMAIL_ERROR));
        } else if (mobile.length() == 0) {
            AlertUtil.showToastShort(SignUpActivity.this, getString(R.string.MOBILE_ERROR));
            binding.etMobile.setError(getString(R.string.MOBILE_ERROR));
        } else if(mobile.length() < 10) {
            AlertUtil.showToastShort(SignUpActivity.this, getString(R.string.INVALID_MOBILE_ERROR));
            binding.etMobile.setError(getString(R.string.INVALID_MOBILE_ERROR));
        } else if (password.length() == 0) {
            AlertUtil.showToastShort(SignUpActivity.this, getString(R.string.PASSWORD_ERROR));
            binding.etPassword.setError(getString(R.string.PASSWORD_ERROR));
        } else if (confirmPassword.length() == 0) {
            AlertUtil.showToastShort(SignUpActivity.this, getString(R.string.CONFIRM_PASSWORD_ERROR));
            binding.etConfirmPassword.setError(getString(R.string.CONFIRM_PASSWORD_ERROR));
        } else if (!password.equals(confirmPassword)) {
            AlertUtil.showToastShort(SignUpActivity.this, getString(R.string.PASSWORD_MATCH_ERROR));
        } else if (!binding.CheckBoxAcceptTerms.isChecked()) {
            AlertUtil.showToastShort(SignUpActivity.this, getString(R.string.ACCEPT_TERMS_ERROR));
        } else {
            isValid = true;
        }

        return isValid;
    }

    /*API CAll TO SIGN UP - FIRST STEP*/
    private void callSignUpApi() {
        // Validation must run first because it fills name, email, mobile and both passwords;
        // without it the map below would hold null or stale values.
        if (!validateForm()) {
            return;
        }
        Utilities.hideKeyboard(SignUpActivity.this);
        AlertUtil.showProgressDialog(SignUpActivity.this);
        HashMap<String, String> mParams = new HashMap<>();
        // The "method" entry names the server action, and the same string is passed as the request
        // tag.
        mParams.put("method", "userSignUp");
        mParams.put("name", name);
        mParams.put("email", email);
        mParams.put("mobile_number", mobile);
        mParams.put("password", password);
        mParams.put("confirm_password", confirmPassword);

        RestClient client = new RestClient(SignUpActivity.this);
        client.postRequest("userSignUp", WebConstants.API_URL, mParams,
                new RestClient.ResponseListener() {

                    @Override
                    public void onResponse(String mTag, String mResponse) {
                        // The progress dialog is hidden before parsing so it disappears whatever
                        // the reply turns out to be.
                        AlertUtil.hideProgressDialog();
                        try {
                            SignUpResponse response = new Gson().fromJson(mResponse, SignUpResponse.class);

                            // A reply is treated as success only when it parses and carries code
                            // 200. The server's message string is toasted in both branches. The
                            // user id is both saved and passed as the "userId" extra to the next
                            // screen, and finish() removes sign-up from the back stack.
                            if (response != null && response.getCode() == 200) {
                                AlertUtil.showToastShort(SignUpActivity.this, response.getErrorString());
                                SharedPrefManager.getInstance(SignUpActivity.this)
                                        .saveString(SharedPrefConstants.USER_ID, response.getData().getUserId());
                                SharedPrefManager.getInstance(SignUpActivity.this)
                                        .saveString(SharedPrefConstants.USER_NAME, response.getData().getmName());
                                SharedPrefManager.getInstance(SignUpActivity.this)
                                        .saveString(SharedPrefConstants.TYPE_ID, response.getData().getmTypeId());
                                Intent intent = new Intent(SignUpActivity.this, CompleteProfileActivity.class);
                                intent.putExtra("userId",response.getData().getUserId());
                                startActivity(intent);
                                finish();
                            } else {
                                AlertUtil.showToastShort(SignUpActivity.this, response.getErrorString());
                            }
                        } catch (Exception e) {
                            // Any exception thrown while parsing or reading the reply lands here
                            // and shows the generic API error toast.
                            AlertUtil.showToastShort(SignUpActivity.this, getString(R.string.COMMON_API_ERROR));
                        }
                    }

                }, new RestClient.ErrorListener() {
                    @Override
                    public void onError(String mTag, String mError) {
                        // Transport-level failures hide the dialog and show RestClient's error
                        // text in a long toast.
                        AlertUtil.hideProgressDialog();
                        AlertUtil.showToastLong(SignUpActivity.this, mError);
                    }
                });
    }

    /*SHOW STATES DROP DOWN MENU*/
    private void showStatesDropDown() {
        // Re-reads the asset every time the picker opens, so states always reflects the file.
        states = getStates();
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, states) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Returns the drop-down row view with dark text for the popup's rows; the cast
                // assumes simple_spinner_dropdown_item's root view is a TextView.
                View view = super.getDropDownView(position, convertView, parent);
                ((TextView) view).setTextColor(ContextCompat.getColor(SignUpActivity.this, R.color.text_color_dark));
                return view;
            }
        };

        final ListPopupWindow popup = new ListPopupWindow(this);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos indexes the same states list the adapter was built from, so the stored value
                // and the shown text match.
                selectedState = states.get(pos);
                binding.etState.setText(states.get(pos));
                popup.dismiss();
            }
        });

        // Anchoring to the state field places the popup list under that field.
        popup.setAnchorView(binding.etState);
        popup.setAdapter(spinnerArrayAdapter);
        popup.show();
    }

    /**
     * Reads states.txt from assets one line per entry, in file order, blank lines included. For
     * example, "A\nB\n" gives ["A", "B"]. It returns null if opening or reading throws, and also
     * if closing throws, because the return in finally overrides the list.
     */
    private ArrayList<String> getStates() {
        String mLine;
        BufferedReader reader = null;
        try {
            ArrayList<String> states = new ArrayList<>();
            reader = new BufferedReader(
                    new InputStreamReader(getAssets().open("states.txt")));
            while ((mLine = reader.readLine()) != null) {
                states.add(mLine);

            }

            return states;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // reader stays null when opening the asset throws, so close is attempted only on a
            // reader that was created.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException es) {
                    return null;
                }
            }
        }
    }
}
