package com.brironix.app.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.helper.AlertUtil;
import com.app.helper.RestClient;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivitySoftwareDetailsBinding;
import com.brironix.app.models.Software;
import com.brironix.app.models.SoftwareDetailsResponse;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class SoftwareDetailActivity extends AppCompatActivity implements View.OnClickListener {

    ActivitySoftwareDetailsBinding binding;
    private String softId;
    /**
     * Kept as a field so the URL tap listener can dismiss the dialog it sits inside.
     */
    private AlertDialog dialog;
    /**
     * Stays null until a details reply with code 200 and non-null data arrives.
     */
    Software softwareData;
 String userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_software_details);
        softId = getIntent().getStringExtra("softId");
        // The user id sent with the details request is fixed at "0" on this screen.
        userId = "0";
        binding.imgBackBtn.setOnClickListener(this);
        binding.tvDownloadNowBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume reloads the details, with a progress dialog, every time the screen
        // returns to the foreground.
        getSoftwareDetails();
    }

    @Override
    public void onClick(View v) {
        if(v == binding.imgBackBtn) {
            finish();
        } else if(v == binding.tvDownloadNowBtn && softwareData == null) {
            // Nothing to download until getSoftwareDetails gets a 200 response with data.
            AlertUtil.showToastShort(this, getString(R.string.COMMON_API_ERROR));
        } else if(v == binding.tvDownloadNowBtn) {

            // A new dialog is built on each click, with a fixed title and the row_url layout as
            // its body.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Download Software");
            builder.setMessage(null);
            LayoutInflater inflater =(LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.row_url, null);
            ((TextView) dialogView.findViewById(R.id.tvUrl)).setText(softwareData.getmSoftwareUrl());
            dialogView.findViewById(R.id.tvUrl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(softwareData.getmSoftwareUrl() != null &&
                            (softwareData.getmSoftwareUrl().startsWith("http://") ||
                                    softwareData.getmSoftwareUrl().startsWith("https://"))) {

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(softwareData.getmSoftwareUrl()));
                        // queryIntentActivities lists the apps able to handle the VIEW intent.
                        // Checking it first avoids the ActivityNotFoundException that
                        // startActivity throws when no app matches.
                        List<ResolveInfo> apps = getPackageManager()
                                .queryIntentActivities(browserIntent, 0);
                        if(apps.size() > 0) {
                            startActivity(browserIntent);
                            dialog.dismiss();
                        } else {
                            AlertUtil.showToastShort(SoftwareDetailActivity.this, "No application installed on phone to download url");
                        }
                    }
                }
            });

            builder.setView(dialogView);
            // The listener's dialog parameter shadows the field and refers to the same dialog
            // being closed.
            builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // The field is assigned before show(), so it already holds this dialog by the time the
            // URL can be tapped.
            dialog = builder.create();
            dialog.show();
        }
    }

    /*API CALL TO GET SOFTWARE DETAILS*/
    private void getSoftwareDetails() {

        // The progress dialog is hidden again in both the response and error callbacks.
        AlertUtil.showProgressDialog(SoftwareDetailActivity.this);

        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("method", "getSoftwareDetail");
        mParams.put("user_id", userId);
        mParams.put("software_id", softId);

        RestClient client = new RestClient(SoftwareDetailActivity.this);
        client.postRequest("getSoftwareDetail", WebConstants.API_URL_JOB, mParams,
                new RestClient.ResponseListener() {

                    @Override
                    public void onResponse(String mTag, String mResponse) {
                        AlertUtil.hideProgressDialog();
                        try {
                            SoftwareDetailsResponse softwareDetailsResponse = new Gson().fromJson(mResponse, SoftwareDetailsResponse.class);

                            // A 200 reply with null data leaves softwareData and the views
                            // unchanged and shows no message.
                            if (softwareDetailsResponse != null && softwareDetailsResponse.getCode() == 200) {

                                    if (softwareDetailsResponse.getSoftwareDetailData()!= null) {
                                        softwareData = softwareDetailsResponse.getSoftwareDetailData();
                                        binding.tvSoftwareName.setText(softwareData.getSoftwareName());
                                        binding.tvPrice.setText(softwareData.getSoftwarePrice());
                                        binding.tvDescription.setText(softwareData.getSoftwareDescription());
                                        binding.tvBrand.setText(softwareData.getSoftwareBrand());
                                        binding.tvLocation.setText(softwareData.getSoftwareLocation());
                                        binding.tvVersion.setText(softwareData.getSoftwareVersion());
                                        // A null or empty image URL shows the bg_grey_box drawable
                                        // instead of loading an image through Picasso.
                                        if(softwareData.getSoftwareImage() != null && softwareData.getSoftwareImage().length() > 0) {
                                            Picasso.with(SoftwareDetailActivity.this)
                                                    .load(softwareData.getSoftwareImage())
                                                    .into(binding.imgSoftwarePhoto);
                                        } else {
                                            binding.imgSoftwarePhoto.setImageDrawable(ContextCompat.getDrawable(SoftwareDetailActivity.this, R.drawable.bg_grey_box));
                                        }

                                    }


                            } else {
                                // Any non-200 code shows the error string the server sent.
                                AlertUtil.showToastShort(SoftwareDetailActivity.this, softwareDetailsResponse.getErrorString());
                            }
                        } catch (Exception e) {
                            // Parse failures and any other exception thrown in this callback show
                            // the generic API error toast.
                            AlertUtil.showToastShort(SoftwareDetailActivity.this, getString(R.string.COMMON_API_ERROR));
                        }
                    }

                }, new RestClient.ErrorListener() {
                    @Override
                    public void onError(String mTag, String mError) {
                        // Transport-level failures hide the dialog and show RestClient's error
                        // text in a long toast.
                        AlertUtil.hideProgressDialog();
                        AlertUtil.showToastLong(SoftwareDetailActivity.this, mError);
                    }
                });
    }
}
