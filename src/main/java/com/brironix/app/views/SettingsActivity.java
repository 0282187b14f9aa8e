/*
 * Wires each settings row to a screen, a popup or an action in onClick. The language label and the
 * notification switch read their shown values from shared preferences when the screen opens. A
 * language choice is written back at once, while a switch change posts notificationSetting and
 * writes the preference only after a 200 reply. Signing out clears the stored user fields and
 * restarts the task at the login screen.
 */
package com.brironix.app.views;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import com.app.helper.AlertUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.brironix.app.R;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivitySettingsBinding;
import com.brironix.app.models.NotificaionSettingsResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Settings of the logged-in user: edit profile, language, my shops, the notification switch (sent
 * to the backend, then kept under NOTIFICATION_SETTING), terms, privacy policy, rating the app,
 * signing out, and the app's version.
 */
public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    ActivitySettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);

        binding.imgBackBtn.setOnClickListener(this);
        binding.tvEditProfile.setOnClickListener(this);
        binding.llLanguage.setOnClickListener(this);
        binding.tvShops.setOnClickListener(this);
        binding.tvTerms.setOnClickListener(this);
        binding.tvPrivacyPolicy.setOnClickListener(this);
        binding.tvRateApp.setOnClickListener(this);
        binding.tvSignOut.setOnClickListener(this);

        SharedPrefManager prefs = SharedPrefManager.getInstance(this);
        // Shows the kept language name, or the English label when no language has been kept yet.
        binding.tvLanguage.setText(prefs.getString(SharedPrefConstants.CURR_LANG, getString(R.string.text_english)));
        // Set before the listener, so showing the kept choice sends nothing.
        binding.switchNotifications.setChecked(prefs.getBoolean(SharedPrefConstants.NOTIFICATION_SETTING, true));
        binding.switchNotifications.setOnCheckedChangeListener(this);

        // The label is followed by the versionName of this app's installed package.
        try {
            binding.tvVersion.setText(getString(R.string.text_version_label) + " "
                    + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always found.
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.imgBackBtn) {
            finish();
        } else if (view == binding.tvEditProfile) {
            startActivity(new Intent(SettingsActivity.this, EditProfileActivity.class));
        } else if (view == binding.llLanguage) {
            showLangDropDown();
        } else if (view == binding.tvShops) {
            startActivity(new Intent(SettingsActivity.this, MyShopActivity.class));
        } else if (view == binding.tvTerms) {
            startActivity(new Intent(SettingsActivity.this, TermsActivity.class));
        } else if (view == binding.tvPrivacyPolicy) {
            startActivity(new Intent(SettingsActivity.this, PrivacyPolicyActivity.class));
        } else if (view == binding.tvRateApp) {
            // Opens this app's store page through the market: scheme, with the package name as the
            // id.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } else if (view == binding.tvSignOut) {
            SharedPrefManager prefs = SharedPrefManager.getInstance(this);
            // Clears the login flag and the stored user fields that other screens read, such as
            // the drawer header, the settings call and the shop page; the language and
            // notification choices stay as kept.
            prefs.saveBoolean(SharedPrefConstants.USER_LOGGED_IN, false);
            prefs.saveString(SharedPrefConstants.USER_ID, "");
            prefs.saveString(SharedPrefConstants.TYPE_ID, "");
            prefs.saveString(SharedPrefConstants.USER_NAME, "");
            prefs.saveString(SharedPrefConstants.USER_PROF_PIC, "");
            prefs.saveBoolean(SharedPrefConstants.SHOP_ADDED, false);

            Intent intent = new Intent(SettingsActivity.this, LoginActivity.class);
            // Back from the login screen leaves the app rather than returning to a logged-in screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /** The two language choices under llLanguage, as on the home screen; the choice is kept. */
    private void showLangDropDown() {
        // The chosen name itself is kept, not a code, and shown as it is when the screen opens
        // again.
        final ArrayList<String> langs = new ArrayList<>();
        langs.add("Hindi");
        langs.add("English");

        ArrayAdapter dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, langs);

        // final so the click handler can dismiss the popup it belongs to.
        final ListPopupWindow popup = new ListPopupWindow(this);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int pos, long l) {
                // pos indexes langs directly because the adapter shows that same list.
                String lang = langs.get(pos);
                binding.tvLanguage.setText(lang);
                SharedPrefManager.getInstance(SettingsActivity.this).saveString(SharedPrefConstants.CURR_LANG, lang);
                popup.dismiss();
            }
        });
        // Opens below the language row.
        popup.setAnchorView(binding.llLanguage);
        popup.setAdapter(dataAdapter);
        popup.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, final boolean isChecked) {
        AlertUtil.showProgressDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "notificationSetting");
        params.put("user_id", SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID, ""));
        params.put("notification", isChecked ? "1" : "0");
        new RestClient(this).postRequest("notificationSetting", WebConstants.API_URL, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    NotificaionSettingsResponse settingsResponse = new Gson().fromJson(response, NotificaionSettingsResponse.class);
                    if (settingsResponse != null && settingsResponse.getCode() == 200) {
                        // The kept value changes only when the server answers 200.
                        SharedPrefManager.getInstance(SettingsActivity.this).saveBoolean(SharedPrefConstants.NOTIFICATION_SETTING, isChecked);
                    }
                    // The server's message is shown after a failure and after a success.
                    AlertUtil.showToastShort(SettingsActivity.this, settingsResponse.getErrorString());
                } catch (Exception e) {
                    AlertUtil.showToastShort(SettingsActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(SettingsActivity.this, errorMsg);
            }
        });
    }
}
