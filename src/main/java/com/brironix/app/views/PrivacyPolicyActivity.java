/*
 * Joins a string resource and a constant into one URL and loads it into a WebView once, when the
 * screen is created; the back button finishes the activity.
 */
package com.brironix.app.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.brironix.app.R;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityPrivacyPolicyBinding;

/** Shows the privacy policy page of the backend (base URL + URL_PRIVACY_POLICY). */
public class PrivacyPolicyActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityPrivacyPolicyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy);
        binding.imgBackBtn.setOnClickListener(this);
        // The two parts are joined with no separator, so any slash between them has to be in one
        // of them.
        binding.webView.loadUrl(getString(R.string.base_url) + WebConstants.URL_PRIVACY_POLICY);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.imgBackBtn) {
            finish();
        }
    }
}
