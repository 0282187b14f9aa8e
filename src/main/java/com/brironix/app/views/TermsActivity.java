/*
 * Shows the terms page by loading the base URL plus the terms path into a data-bound web view, and
 * closes when the back image is tapped.
 */
package com.brironix.app.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.brironix.app.R;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityTermsBinding;

/** Shows the terms page of the backend (base URL + URL_TERMS). */
public class TermsActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityTermsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout and returns its binding; the listener and URL load below read views from
        // it, so they must come after.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_terms);
        binding.imgBackBtn.setOnClickListener(this);
        binding.webView.loadUrl(getString(R.string.base_url) + WebConstants.URL_TERMS);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.imgBackBtn) {
            finish();
        }
    }
}
