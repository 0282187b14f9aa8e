/*
 * Collects a shop's details and up to four photos, checks them, and sends everything in one
 * multipart request to the addShop method. onCreate decides whether the screen serves sign-up (a
 * "userId" extra is present) or the stored user, and fromSignUp later picks what happens after
 * success. Photo taps go through the storage permission prompt and the shared image picker,
 * filling imageFiles keyed by upload field. The state comes from a popup built from
 * assets/states.txt. The two overridden system callbacks hand permission and picker results to the
 * helpers whose listeners drive the photo flow.
 */
package com.brironix.app.views;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.helper.AlertUtil;
import com.app.helper.ImagePickerUtil;
import com.app.helper.PermissionsUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.brironix.app.R;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityAddShopBinding;
import com.brironix.app.models.AddShopResponse;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Creates the user's shop: name, state, city, street address, phone, its privacy and up to four
 * photos. Opened from the product list (the logged-in user) or at the end of a shop owner's sign-up
 * (the "userId" extra); in the second case a successful add also logs the user in and opens Home.
 */
public class AddShopActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityAddShopBinding binding;
    /**
     * Sent as user_id: the sign-up extra when present, else the stored USER_ID with an empty
     * default.
     */
    private String userId;
    /** True when opened by CompleteProfileActivity as the last step of sign-up. */
    private boolean fromSignUp;

    /**
     * Set only by a pick in the states popup, and validateForm checks this field rather than
     * etState's text, so the empty start value fails the STATE_ERROR check until a state is
     * chosen.
     */
    private String selectedState = "";
    /**
     * Reloaded each time the popup opens; the item click reads its entry from here by position.
     */
    private ArrayList<String> states;
    /**
     * These four are filled by validateForm from the inputs and read by callAddShopApi, so they
     * hold the values of the last submit that passed the checks.
     */
    private String shopName;
    private String city;
    private String streetAddress;
    private String shopPhoneNumber;

    /** Picked photos by their upload field, shop_image1 to shop_image4; a slot left empty is null. */
    private HashMap<String, File> imageFiles = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_shop);

        // A non-null extra means CompleteProfileActivity started this screen for a user who is not
        // yet logged in.
        userId = getIntent().getStringExtra("userId");
        fromSignUp = userId != null;
        if (!fromSignUp) {
            userId = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID, "");
        }

        // Every click comes to onClick, which tells the views apart by identity.
        binding.imgBackBtn.setOnClickListener(this);
        binding.tvSubmitBtn.setOnClickListener(this);
        binding.etState.setOnClickListener(this);
        binding.img1.setOnClickListener(this);
        binding.img2.setOnClickListener(this);
        binding.img3.setOnClickListener(this);
        binding.img4.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A request is sent only after every check passes; on failure validateForm has already
        // shown its toast.
        if (view == binding.tvSubmitBtn) {
            if (validateForm()) {
                callAddShopApi();
            }
        } else if (view == binding.etState) {
            showStatesDropDown();
        } else if (view == binding.imgBackBtn) {
            finish();
        } else if (view == binding.img1) {
            // Each slot passes its own field name, which becomes both its key in imageFiles and
            // the part name of the upload.
            pickImage(binding.img1, "shop_image1");
        } else if (view == binding.img2) {
            pickImage(binding.img2, "shop_image2");
        } else if (view == binding.img3) {
            pickImage(binding.img3, "shop_image3");
        } else if (view == binding.img4) {
            pickImage(binding.img4, "shop_image4");
        }
    }

    /** Asks for storage, then offers camera or gallery; the photo is shown in the slot and kept for upload. */
    private void pickImage(final ImageView imageView, final String fileField) {
        // The picker is offered only once storage access is granted; a refusal leaves the slot
        // unchanged.
        PermissionsUtil.askPermission(AddShopActivity.this, PermissionsUtil.STORAGE, new PermissionsUtil.PermissionListener() {
            @Override
            public void onPermissionResult(boolean isGranted) {
                if (isGranted) {
                    EditProfileActivity.selectImage(AddShopActivity.this, new ImagePickerUtil.ImagePickerListener() {
                        @Override
                        public void onImagePicked(File imageFile, String tag) {
                            imageView.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                            // A repeated pick for the same slot replaces the earlier file, so at
                            // most four files are kept.
                            imageFiles.put(fileField, imageFile);
                        }
                    }, fileField);
                }
            }
        });
    }

    /**
     * The same checks and messages as the edit shop form; only the first failure is shown.
     */
    private boolean validateForm() {
        // Stays false unless the final else is reached, that is, every earlier check passed.
        boolean valid = false;
        // Matches text made only of digits: "12345" is rejected as a shop name or address, while
        // "12 Main St" passes because letters and spaces break the pattern.
        String numberPattern = "[0-9]+";
        shopName = binding.etShopName.getText().toString();
        city = binding.etCity.getText().toString();
        streetAddress = binding.etStreetAddress.getText().toString();
        // Values are read untrimmed, so a name of only spaces has a non-zero length and passes the
        // empty check.
        shopPhoneNumber = binding.etShopPhoneNumber.getText().toString();

        if (shopName.length() == 0) {
            AlertUtil.showToastShort(this, getString(R.string.SHOP_NAME_ERROR));
        } else if (shopName.matches(numberPattern)) {
            AlertUtil.showToastShort(this, getString(R.string.INVALID_SHOP_NAME_ERROR));
        } else if (selectedState.length() == 0) {
            AlertUtil.showToastShort(this, getString(R.string.STATE_ERROR));
        } else if (city.length() == 0) {
            AlertUtil.showToastShort(this, getString(R.string.CITY_ERROR));
        } else if (streetAddress.length() == 0) {
            AlertUtil.showToastShort(this, getString(R.string.STREET_ADDRESS_ERROR));
        } else if (streetAddress.matches(numberPattern)) {
            AlertUtil.showToastShort(this, getString(R.string.INVALID_SHOP_ADDRESS_ERROR));
        } else if (shopPhoneNumber.length() == 0) {
            AlertUtil.showToastShort(this, getString(R.string.SHOP_PHONE_ERROR));
        } else if ((shopPhoneNumber.length() < 6) || (shopPhoneNumber.length() > 15)) {
            AlertUtil.showToastShort(this, getString(R.string.SHOP_VALID_PHONE_ERROR));
        } else {
            valid = true;
        }
        return valid;
    }

    private void callAddShopApi() {
        // The dialog is hidden on both the response and the error path.
        AlertUtil.showProgressDialog(this);

        HashMap<String, String> params = new HashMap<>();
        params.put("method", "addShop");
        params.put("user_id", userId);
        params.put("shop_name", shopName);
        params.put("state", selectedState);
        params.put("city", city);
        params.put("shop_address", streetAddress);
        params.put("contact_number", shopPhoneNumber);
        // Switch on sends "Yes", off sends "No".
        params.put("mobile_number_privacy", binding.switchPrivacy.isChecked() ? "Yes" : "No");

        // Only slots the user actually picked are in imageFiles, each under its upload field name.
        new RestClient(this).MultipartRequestFiles("addShop", WebConstants.API_URL, params, imageFiles, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    AddShopResponse mResponse = new Gson().fromJson(response, AddShopResponse.class);
                    // Success means a parsed body with code 200; any other code shows the server's
                    // error string.
                    if (mResponse != null && mResponse.getCode() == 200) {
                        SharedPrefManager prefs = SharedPrefManager.getInstance(AddShopActivity.this);
                        // SHOP_ADDED is set on both the sign-up and the regular path.
                        prefs.saveBoolean(SharedPrefConstants.SHOP_ADDED, true);
                        AlertUtil.showToastShort(AddShopActivity.this, getString(R.string.SHOP_ADDED));
                        if (fromSignUp) {
                            // The shop completes a shop owner's sign-up, as the shop choice does for
                            // the other roles: log in and start again at Home.
                            prefs.saveBoolean(SharedPrefConstants.USER_LOGGED_IN, true);
                            prefs.saveString(SharedPrefConstants.USER_ID, userId);
                            // "1" is the shop-owner role chosen in CompleteProfileActivity.
                            prefs.saveString(SharedPrefConstants.TYPE_ID, "1");
                            Intent intent = new Intent(AddShopActivity.this, HomeActivity.class);
                            // Clearing the task drops the sign-up screens, so Back from Home does
                            // not return to them.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("mode", "home");
                            startActivity(intent);
                        } else {
                            // A caller that started this screen for a result receives RESULT_OK.
                            setResult(RESULT_OK, new Intent());
                        }
                        finish();
                    } else {
                        AlertUtil.showToastShort(AddShopActivity.this, mResponse.getErrorString());
                    }
                } catch (Exception e) {
                    // Any exception while parsing or reading the body becomes the generic error
                    // toast.
                    AlertUtil.showToastShort(AddShopActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(AddShopActivity.this, errorMsg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets PermissionsUtil deliver the outcome to the listener given in pickImage.
        PermissionsUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets ImagePickerUtil turn the camera or gallery result into onImagePicked.
        ImagePickerUtil.onActivityResult(requestCode, resultCode, data);
    }

    private void showStatesDropDown() {
        // The asset is read again on every open; if it can't be read the tap does nothing.
        states = getStates();
        if (states == null) {
            return;
        }
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, states) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The closed-item view reuses the drop-down view and tints it with the dark text
                // colour.
                TextView tv = (TextView) super.getDropDownView(position, convertView, parent);
                tv.setTextColor(ContextCompat.getColor(AddShopActivity.this, R.color.text_color_dark));
                return tv;
            }
        };

        final ListPopupWindow popup = new ListPopupWindow(this);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // The stored value and the shown text come from the same list entry.
                selectedState = states.get(pos);
                binding.etState.setText(states.get(pos));
                popup.dismiss();
            }
        });
        popup.setAnchorView(binding.etState);
        popup.setAdapter(spinnerArrayAdapter);
        popup.show();
    }

    /** One entry per line of assets/states.txt, or null if the file can't be read. */
    private ArrayList<String> getStates() {
        // Lines are kept in file order exactly as read, blank ones included.
        ArrayList<String> mStates = new ArrayList<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(getAssets().open("states.txt")));
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                mStates.add(mLine);
            }
            return mStates;
        } catch (IOException e) {
            // Null rather than an empty list tells showStatesDropDown that reading failed.
            return null;
        } finally {
            // reader is still null only when opening the asset threw.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // the lines are already read
                }
            }
        }
    }
}
