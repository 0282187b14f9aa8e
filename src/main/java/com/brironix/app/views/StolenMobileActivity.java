/*
 * Takes an IMEI number typed by the user, checks its length, posts it to the server and shows the
 * server's message in a dialog. A submit tap reads the field, and validateIMEINum stores the text
 * in imeiNum before calling callStolenMobileApi. Its response sets outputString, which
 * showAlertDialog then reads. The back button finishes the activity.
 */
package com.brironix.app.views;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.helper.AlertUtil;
import com.app.helper.RestClient;
import com.app.helper.Utilities;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.models.StolenMobileResponse;

import java.util.HashMap;

public class StolenMobileActivity extends AppCompatActivity implements View.OnClickListener{

    private EditText imeiNumEdt;
    private TextView submitIMEItxt;
    private String imeiNum;
    private LinearLayout imgBackBtn;
    /**
     * A single builder is created once and used again for every dialog this screen shows.
     */
    private AlertDialog.Builder alertDialogBuilder;
    /**
     * Carries the server's message from the response to showAlertDialog.
     */
    private String outputString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stolen_mobile);
        initializeVariable();
    }

    private void initializeVariable()
    {
        imgBackBtn = findViewById(R.id.imgBackBtn_stolen_mobile);
        imeiNumEdt = findViewById(R.id.et_imei_num);
        submitIMEItxt = findViewById(R.id.tv_submit_btn_stolen_mobile);

        imgBackBtn.setOnClickListener(this);
        submitIMEItxt.setOnClickListener(this);

        alertDialogBuilder = new AlertDialog.Builder(this);
    }
    @Override
    public void onClick(View v) {
        int id =v.getId();
        switch (id)
        {
            case R.id.imgBackBtn_stolen_mobile:
                finish();
                break;
            case R.id.tv_submit_btn_stolen_mobile:
                String imeiNumber = imeiNumEdt.getText().toString();
                validateIMEINum(imeiNumber);
                break;
        }
    }

    private void validateIMEINum(String imeinum)
    {
        // Text shorter than 15 characters only shows a toast; 15 or more is sent as typed, with no
        // other check (14 characters gives a toast, 16 are sent).
        if(imeinum.length() < 15)
        {
            AlertUtil.showToastShort(StolenMobileActivity.this, getString(R.string.imei_num_error));
        }
        else
        {
            imeiNum = imeinum;
            callStolenMobileApi();
        }

    }

    private void callStolenMobileApi()
    {
        // The keyboard is hidden before the progress dialog appears.
        Utilities.hideKeyboard(this);
        AlertUtil.showProgressDialog(this);

        HashMap<String, String> params = new HashMap<>();

        params.put("method", "getPostIMEIList");
        params.put("imeino", imeiNum);

        new RestClient(this).postRequest("getPostIMEIList", WebConstants.API_URL_POST, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    // The dialog shows the response's error string whatever the code is; any parse
                    // or read failure ends in the catch's toast instead.
                    StolenMobileResponse imeiListResponse = new Gson().fromJson(response, StolenMobileResponse.class);
                    outputString = imeiListResponse.getErrorString();
                    showAlertDialog();

                    if(imeiListResponse != null && imeiListResponse.getCode() == 200) {

                    }
                } catch(Exception e){
                    AlertUtil.showToastShort(StolenMobileActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(StolenMobileActivity.this, errorMsg);
            }
        });
    }
    private void showAlertDialog() {
        // The shared builder gets its message and OK button again on each call, and each call
        // creates and shows a new dialog.
        alertDialogBuilder.setMessage(outputString)
                .setCancelable(true).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK only cancels the dialog; setCancelable(true) also lets back or an outside tap
                // dismiss it.
                dialog.cancel();
            }
        });
        final AlertDialog alert = alertDialogBuilder.create();
        alert.setTitle("Alert");
        alert.show();
    }
}
