/*
 * Builds one editable row per issue of the repair job passed in, each with cost fields and a
 * warranty picker, and adds a home-pickup toggle. Posting first runs validateForm, and only when
 * every row has both costs does acceptJobApi pack the rows into a JSON array and send it with the
 * job id and the stored user id. Row i always belongs to the job's issue i, and acceptJobApi
 * relies on this to attach each issue_id. A code 200 reply sets RESULT_OK and closes the screen;
 * any other outcome leaves it open with a toast.
 */
package com.brironix.app.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.app.helper.AlertUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.brironix.app.R;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityAddProposalBinding;
import com.brironix.app.databinding.RowIssuesListBinding;
import com.brironix.app.models.AcceptJobResponse;
import com.brironix.app.models.IssueArr;
import com.brironix.app.models.RepairJob;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Accepts the customer's repair job in the "issue" extra with a proposal: a parts cost, a service
 * cost and a warranty for each of its issues, and whether the phone can be picked up from home.
 */
public class AddProposalActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityAddProposalBinding binding;
    private RepairJob job;
    /**
     * Filled once in onCreate; the first entry is every row's starting warranty, and the picker
     * writes back the chosen entry's text, so the request sends the label itself.
     */
    private String[] warrantyOptions;
    /** One row per issue of the job, in the job's order. */
    private ArrayList<RowIssuesListBinding> issueRows = new ArrayList<>();
    /**
     * False until the user taps the pickup row; each tap flips it, and it is sent as "1" or "0".
     */
    private boolean homePickup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_proposal);

        // With no extra, or a job without issues, no rows are built.
        job = (RepairJob) getIntent().getSerializableExtra("issue");
        warrantyOptions = getResources().getStringArray(R.array.warranty_options);

        if (job != null && job.getIssueArr() != null) {
            for (int i = 0; i < job.getIssueArr().size(); i++) {
                // Inflated without attaching, then added by hand below, so the binding is kept in
                // issueRows for later reads.
                final RowIssuesListBinding row = RowIssuesListBinding.inflate(getLayoutInflater(), binding.llIssuesList, false);
                row.tvIssueNumber.setText(String.valueOf(i + 1));
                row.tvIssueName.setText(job.getIssueArr().get(i).getIssueName());
                row.etWarranty.setText(warrantyOptions[0]);
                row.etWarranty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener captures this row's binding, so a choice lands in the field
                        // that opened the popup.
                        showWarrantyDropDown(row);
                    }
                });
                binding.llIssuesList.addView(row.getRoot());
                issueRows.add(row);
            }
        }

        binding.imgBackBtn.setOnClickListener(this);
        binding.llHomePickup.setOnClickListener(this);
        binding.tvPostBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.imgBackBtn) {
            finish();
        } else if (view == binding.llHomePickup) {
            homePickup = !homePickup;
            binding.imgSelect.setImageResource(homePickup ? R.drawable.check_green : R.drawable.check_grey);
        } else if (view == binding.tvPostBtn) {
            if (validateForm()) {
                acceptJobApi();
            }
        }
    }

    private void showWarrantyDropDown(final RowIssuesListBinding row) {
        // A new adapter and popup are built on each tap, anchored to the tapped field so the list
        // opens under it.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, warrantyOptions);
        final ListPopupWindow popup = new ListPopupWindow(this);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                row.etWarranty.setText(warrantyOptions[position]);
                popup.dismiss();
            }
        });
        popup.setAnchorView(row.etWarranty);
        popup.setAdapter(spinnerArrayAdapter);
        popup.show();
    }

    /** Every issue needs both costs; the first issue missing one is named in the toast. */
    private boolean validateForm() {
        for (int i = 0; i < issueRows.size(); i++) {
            if (issueRows.get(i).etPartsCost.getText().toString().trim().length() == 0
                    || issueRows.get(i).etServiceCost.getText().toString().trim().length() == 0) {
                // Reports i + 1, so a missing cost on the first row names issue 1, the number that
                // row displays.
                AlertUtil.showToastShort(this, getString(R.string.PROPOSAL_COST_ERROR, i + 1));
                return false;
            }
        }
        return true;
    }

    private void acceptJobApi() {
        // [{"issue_id":..,"parts_cost":..,"service_cost":..,"warranty":..}, ...] in the job's order.
        JsonArray issues = new JsonArray();
        for (int i = 0; i < issueRows.size(); i++) {
            // Relies on row i having been built from issue i in onCreate; costs go as trimmed
            // text, not numbers, and the warranty goes as the chosen label, untrimmed.
            IssueArr issue = job.getIssueArr().get(i);
            RowIssuesListBinding row = issueRows.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("issue_id", issue.getIssueId());
            item.addProperty("parts_cost", row.etPartsCost.getText().toString().trim());
            item.addProperty("service_cost", row.etServiceCost.getText().toString().trim());
            item.addProperty("warranty", row.etWarranty.getText().toString());
            issues.add(item);
        }

        // The dialog is hidden first in both callbacks, so it closes on success, on an error reply
        // and on a network failure alike.
        AlertUtil.showProgressDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "acceptJob");
        params.put("user_id", SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID, ""));
        params.put("job_id", job.getJobId());
        params.put("home_pickup", homePickup ? "1" : "0");
        // The issues array travels as a single JSON string inside the form parameters rather than
        // as separate fields.
        params.put("issues", issues.toString());

        new RestClient(this).postRequest("acceptJob", WebConstants.API_URL_JOB, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    AcceptJobResponse acceptJobResponse = new Gson().fromJson(response, AcceptJobResponse.class);
                    // Only code 200 counts as success; RESULT_OK then tells the calling screen
                    // that the job was accepted before this one closes.
                    if (acceptJobResponse != null && acceptJobResponse.getCode() == 200) {
                        AlertUtil.showToastShort(AddProposalActivity.this, getString(R.string.PROPOSAL_SENT));
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        AlertUtil.showToastShort(AddProposalActivity.this, acceptJobResponse.getErrorString());
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(AddProposalActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                // Network and HTTP failures show RestClient's message for longer and leave the
                // form as filled, so the user can post again.
                AlertUtil.showToastLong(AddProposalActivity.this, errorMsg);
            }
        });
    }
}
