/*
 * Fetches the full expertise list from the backend, pre-checks each entry whose exp_id appears in
 * the list the caller passed in, lets the user toggle grid cells, and hands the checked entries
 * back to the caller. The adapter's selectedIndex collection of grid positions is the state shared
 * by every step. The load fills it, item clicks flip entries in it, and Save copies and sorts it.
 * The grid gets an empty adapter at once and a new adapter and list when the reply arrives.
 */
package com.brironix.app.views;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;

import com.app.helper.AlertUtil;
import com.app.helper.RestClient;
import com.brironix.app.R;
import com.brironix.app.adapter.ExpertiseGridAdapter;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivitySelectExpertiseBinding;
import com.brironix.app.models.Expertise;
import com.brironix.app.models.ExpertiseListResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Lets the user change the expertise shown on the edit profile screen. The expertise already held
 * ("expertise_list") starts checked; Save returns the checked positions ("sel_exp_index") and items
 * ("final_exp_list") with RESULT_OK. Nothing is sent to the server here; the edit profile screen
 * saves it.
 */
public class EditExpertiseActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    ActivitySelectExpertiseBinding binding;
    private String userId;
    /**
     * Only read by isHeld, which matches entries by exp_id rather than by object.
     */
    private ArrayList<Expertise> heldExpertise;
    /**
     * Positions in selectedIndex index into this list, so it must always be the list that the
     * current adapter shows.
     */
    private ArrayList<Expertise> expertiseList;
    private ExpertiseGridAdapter expertiseGridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_expertise);

        // Sent as user_id with the list request; getStringExtra gives null when the caller
        // supplied no such extra.
        userId = getIntent().getStringExtra("userId");
        // Null when the profile had no expertise.
        heldExpertise = (ArrayList<Expertise>) getIntent().getSerializableExtra("expertise_list");

        // An empty list and adapter let the grid be set up before the reply; getExpertiseListApi
        // replaces both.
        expertiseList = new ArrayList<>();
        expertiseGridAdapter = new ExpertiseGridAdapter(this, expertiseList);
        binding.gridViewExpertise.setAdapter(expertiseGridAdapter);
        binding.gridViewExpertise.setOnItemClickListener(this);

        binding.imgBackBtn.setOnClickListener(this);
        binding.tvSaveBtn.setOnClickListener(this);

        getExpertiseListApi();
    }

    @Override
    public void onClick(View view) {
        if (view == binding.imgBackBtn) {
            finish();
        } else if (view == binding.tvSaveBtn) {
            saveExpertise();
        }
    }

    /** Returns the checked positions, in grid order, and the matching items to the caller. */
    private void saveExpertise() {
        // Copied so that sorting below does not reorder the adapter's own collection.
        ArrayList<Integer> selectedIndex = new ArrayList<>(expertiseGridAdapter.selectedIndex);
        if (selectedIndex.size() == 0) {
            AlertUtil.showToastShort(this, getString(R.string.SELECT_EXPERTISE_ERROR));
            return;
        }
        // Sorting returns the items in grid order, whatever the tap order; for example, taps on 4
        // and then 1 return positions [1, 4] and the items at 1 and 4.
        Collections.sort(selectedIndex);
        ArrayList<Expertise> finalExpertiseList = new ArrayList<>();
        for (int index : selectedIndex) {
            finalExpertiseList.add(expertiseList.get(index));
        }
        Intent intent = new Intent();
        intent.putExtra("sel_exp_index", selectedIndex);
        intent.putExtra("final_exp_list", finalExpertiseList);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void getExpertiseListApi() {
        AlertUtil.showProgressDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "getExpertiseList");
        params.put("user_id", userId);
        new RestClient(this).postRequest("getExpertiseList", WebConstants.API_URL, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    ExpertiseListResponse expertiseListResponse = new Gson().fromJson(response, ExpertiseListResponse.class);
                    // A 200 with a null or empty data list leaves the empty grid as it was, with
                    // no message.
                    if (expertiseListResponse != null && expertiseListResponse.getCode() == 200) {
                        if (expertiseListResponse.getData() != null && expertiseListResponse.getData().size() > 0) {
                            expertiseList = expertiseListResponse.getData();
                            // The new adapter starts with nothing checked, so the held items are
                            // added to it before it is attached and the grid first draws with them
                            // checked.
                            expertiseGridAdapter = new ExpertiseGridAdapter(EditExpertiseActivity.this, expertiseList);
                            // Checks every item whose exp_id the user already holds.
                            for (int i = 0; i < expertiseList.size(); i++) {
                                if (isHeld(expertiseList.get(i).getExpId())) {
                                    expertiseGridAdapter.selectedIndex.add(i);
                                }
                            }
                            binding.gridViewExpertise.setAdapter(expertiseGridAdapter);
                        }
                    } else {
                        AlertUtil.showToastShort(EditExpertiseActivity.this, expertiseListResponse.getErrorString());
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(EditExpertiseActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(EditExpertiseActivity.this, errorMsg);
            }
        });
    }

    /**
     * Scans the whole held list for each grid item; a null expId or a null held list counts as not
     * held.
     */
    private boolean isHeld(String expId) {
        if (heldExpertise != null && expId != null) {
            for (Expertise expertise : heldExpertise) {
                if (expId.equals(expertise.getExpId())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Toggles the tapped position.
        if (!expertiseGridAdapter.selectedIndex.remove(Integer.valueOf(position))) {
            expertiseGridAdapter.selectedIndex.add(position);
        }
        // Redraws the grid so each cell's checked look follows the collection.
        expertiseGridAdapter.notifyDataSetChanged();
    }
}
