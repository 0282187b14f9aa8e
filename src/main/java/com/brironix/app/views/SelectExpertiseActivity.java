/*
 * Lets a user pick one or more expertise entries from a server-provided grid and saves them for a
 * shop. The user, type and shop ids arrive as Intent extras; onCreate shows an empty grid and
 * calls getExpertiseListApi, which replaces the list and adapter on success. Taps toggle grid
 * positions in the adapter's selectedIndex list, and saveExpertiseApi maps those positions to a
 * comma-separated id string for the save request. A successful save stores the login state in
 * shared preferences and opens HomeActivity as a fresh task.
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
import com.app.helper.SharedPrefManager;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.adapter.ExpertiseGridAdapter;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivitySelectExpertiseBinding;
import com.brironix.app.models.Expertise;
import com.brironix.app.models.ExpertiseListResponse;
import com.brironix.app.models.SaveShopExpertiseResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectExpertiseActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    ActivitySelectExpertiseBinding binding;
    /**
     * Read once from the launching Intent and sent as given; after a save, userId and typeId are
     * stored as the logged-in user.
     */
    private String userId, typeId, shopId;

    /**
     * selectedIndex in the adapter holds grid positions, which saveExpertiseApi maps back through
     * this list to ids, so the two must describe the same grid.
     */
    private ArrayList<Expertise> expertiseList;
    private ExpertiseGridAdapter expertiseGridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_expertise);

        userId = getIntent().getStringExtra("userId");
        typeId = getIntent().getStringExtra("typeId");
        shopId = getIntent().getStringExtra("shopId");

        expertiseList = new ArrayList<>();
        // Starting with an empty list gives the grid an adapter before the request returns.
        expertiseGridAdapter = new ExpertiseGridAdapter(this, expertiseList);
        binding.gridViewExpertise.setAdapter(expertiseGridAdapter);
        binding.gridViewExpertise.setOnItemClickListener(this);

        binding.imgBackBtn.setOnClickListener(this);
        binding.tvSaveBtn.setOnClickListener(this);

        getExpertiseListApi();
    }

    @Override
    public void onClick(View view) {
        if(view == binding.imgBackBtn) {
            finish();
        } else if(view == binding.tvSaveBtn) {
            saveExpertiseApi();
        }
    }

    private void saveExpertiseApi() {
        String expertiseIds = "";
        // Ids are joined in the order positions were tapped, not grid order; e.g. taps on 2 then 0
        // give the id at position 2, a comma, then the id at position 0.
        for(int i = 0; i < expertiseGridAdapter.selectedIndex.size(); i++) {
            if(i == 0) {
                expertiseIds = expertiseList.get(expertiseGridAdapter.selectedIndex.get(i)).getExpId();
            } else {
                expertiseIds = expertiseIds + "," + expertiseList.get(expertiseGridAdapter.selectedIndex.get(i)).getExpId();
            }
        }
        // With nothing selected the string stays empty, so only the selection error toast appears
        // and no request is sent.
        if(expertiseIds != null && expertiseIds.length() > 0) {
            AlertUtil.showProgressDialog(this);
            HashMap<String, String> params = new HashMap<>();
            params.put("method", "userSelectshop");
            params.put("user_id", userId);
            params.put("shop_id", shopId);
            params.put("exp_id", expertiseIds);
            new RestClient(this).postRequest("getExpertiseList", WebConstants.API_URL, params, new RestClient.ResponseListener() {
                @Override
                public void onResponse(String tag, String response) {
                    AlertUtil.hideProgressDialog();
                    try {
                        SaveShopExpertiseResponse saveShopExpertiseResponse = new Gson().fromJson(response, SaveShopExpertiseResponse.class);
                        if(saveShopExpertiseResponse != null && saveShopExpertiseResponse.getCode() == 200) {
                            AlertUtil.showToastShort(SelectExpertiseActivity.this, getString(R.string.PROFILE_COMPLETED));

                            // These are the values other screens read as the logged-in user; the
                            // search screen, for one, sends USER_ID when USER_LOGGED_IN is set.
                            SharedPrefManager.getInstance(SelectExpertiseActivity.this).saveBoolean(SharedPrefConstants.USER_LOGGED_IN, true);
                            SharedPrefManager.getInstance(SelectExpertiseActivity.this).saveString(SharedPrefConstants.USER_ID, userId);
                            SharedPrefManager.getInstance(SelectExpertiseActivity.this).saveString(SharedPrefConstants.TYPE_ID, typeId);

                            Intent intent = new Intent(SelectExpertiseActivity.this, HomeActivity.class);
                            // NEW_TASK with CLEAR_TASK removes this screen and the stack beneath
                            // it, so back from home does not return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("mode", "home");
                            startActivity(intent);
                        } else {
                            AlertUtil.showToastShort(SelectExpertiseActivity.this, saveShopExpertiseResponse.getErrorString());
                        }
                    } catch (Exception e) {
                        AlertUtil.showToastShort(SelectExpertiseActivity.this, getString(R.string.COMMON_API_ERROR));
                    }
                }
            }, new RestClient.ErrorListener() {
                @Override
                public void onError(String tag, String errorMsg) {
                    AlertUtil.hideProgressDialog();
                    AlertUtil.showToastLong(SelectExpertiseActivity.this, errorMsg);
                }
            });
        } else {
            AlertUtil.showToastShort(this, getString(R.string.SELECT_EXPERTISE_ERROR));
        }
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
                    if(expertiseListResponse != null && expertiseListResponse.getCode() == 200) {
                        // A success with no entries leaves the current grid; a non-empty one needs
                        // a new adapter because the list reference changes.
                        if(expertiseListResponse.getData() != null && expertiseListResponse.getData().size() > 0) {
                            expertiseList = expertiseListResponse.getData();
                            expertiseGridAdapter = new ExpertiseGridAdapter(SelectExpertiseActivity.this, expertiseList);
                            binding.gridViewExpertise.setAdapter(expertiseGridAdapter);
                        }
                    } else {
                        AlertUtil.showToastShort(SelectExpertiseActivity.this, expertiseListResponse.getErrorString());
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(SelectExpertiseActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(SelectExpertiseActivity.this, errorMsg);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        boolean flag = false;
        // A tapped position already selected is removed, otherwise added. remove(i) with an int
        // removes the entry at index i, not the value i, which is why the loop tracks the index of
        // the match.
        for(int i = 0; i <expertiseGridAdapter.selectedIndex.size(); i++) {
            if(expertiseGridAdapter.selectedIndex.get(i).intValue() == position) {
                flag = true;
                expertiseGridAdapter.selectedIndex.remove(i);
                break;
            }
        }

        if(!flag) {
            expertiseGridAdapter.selectedIndex.add(position);
        }

        // Redraws the grid so the adapter can show the changed selection.
        expertiseGridAdapter.notifyDataSetChanged();
    }
}
