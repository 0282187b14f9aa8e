/*
 * Lets the user pick one post category and returns its id to the calling screen. onCreate reads
 * the current id from the "cat" extra into catVal, attaches an adapter over an empty list and
 * calls getCategory. The response replaces that list and highlights the row matching catVal. Row
 * taps toggle catVal, while the repair, seller and job labels set it directly to "1", "2" or "3".
 * Apply returns catVal in the "cat" extra with RESULT_OK, and back finishes with no result.
 */
package com.brironix.app.views;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.app.helper.AlertUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.adapter.FilterReqCategoryAdapter;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityRequirementFilterBinding;
import com.brironix.app.models.GetPostCategoryResponse;
import com.brironix.app.models.PostCategory;
import com.brironix.app.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One onClick serves all six clickable views, matching the clicked view against each binding field
 * in turn.
 */
public class FilterRequirementsActivity extends AppCompatActivity  implements View.OnClickListener{

    ActivityRequirementFilterBinding binding;
    /**
     * Backing list for the category RecyclerView. It starts empty and getCategory replaces it only
     * when the server returns rows.
     */
    ArrayList<PostCategory> categoryFilters;
    private FilterReqCategoryAdapter filterReqCategoryAdapter;
    /**
     * Selected post category id, with an empty string meaning none. onCreate overwrites it with
     * the "cat" extra, which is null when absent. A null value matches no row because
     * equalsIgnoreCase(null) is false.
     */
    private String catVal = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_requirement_filter);

        catVal = getIntent().getStringExtra("cat");

        binding.imgBackBtn.setOnClickListener(this);
        binding.tvApplyBtn.setOnClickListener(this);
        binding.tvFilter1.setOnClickListener(this);

        binding.tvRepair.setOnClickListener(this);
        binding.tvSeller.setOnClickListener(this);
        binding.tvJob.setOnClickListener(this);

        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvFilterCategory.setLayoutManager(mLayoutManager1);

        categoryFilters = new ArrayList<>();
        // The initial adapter gives the RecyclerView something to lay out before data arrives;
        // getCategory replaces it.
        filterReqCategoryAdapter = new FilterReqCategoryAdapter(this, categoryFilters);
        binding.rvFilterCategory.setAdapter(filterReqCategoryAdapter);

        getCategory();
        binding.rvFilterCategory.addOnItemTouchListener(
                new RecyclerItemClickListener(this, binding.rvFilterCategory ,new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        // Tapping the highlighted row clears catVal and resets selectedIndex to
                        // -1. Tapping any other row stores that row's post category id. For
                        // instance, with selectedIndex 2, a tap on row 2 clears the choice and a
                        // tap on row 0 selects the first id.
                        if(position == filterReqCategoryAdapter.selectedIndex){
                            catVal = "";
                            filterReqCategoryAdapter.selectedIndex = -1;
                            filterReqCategoryAdapter.notifyDataSetChanged();
                        }else {
                            catVal = categoryFilters.get(position).getPostCategoryId();
                            filterReqCategoryAdapter.selectedIndex = position;
                            filterReqCategoryAdapter.notifyDataSetChanged();
                        }

                    }
                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );
    }

    @Override
    public void onClick(View v) {
        // Back sets no result, so the caller receives RESULT_CANCELED.
        if(v == binding.imgBackBtn){
            finish();
        }
        else if(v == binding.tvApplyBtn){
            // catVal is returned as it stands: an id, an empty string, or null if no extra was
            // passed and nothing was chosen.
            Intent intent = new Intent();
            Log.d("CLAPCLAP","catVal = " + catVal);
            intent.putExtra("cat",catVal);

            setResult(RESULT_OK, intent);
            finish();
        }
        else if(v == binding.tvFilter1){
            // Rebuilds the list and restores the highlight from catVal, which may have changed
            // through the repair, seller or job labels since the list was last drawn.
            binding.tvFilter1.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
            binding.bgFilter1.setBackgroundResource(R.color.colorPrimary);
            filterReqCategoryAdapter = new FilterReqCategoryAdapter(this, categoryFilters);
            binding.rvFilterCategory.setAdapter(filterReqCategoryAdapter);
            if(categoryFilters!=null && categoryFilters.size() > 0){
                filterReqCategoryAdapter = new FilterReqCategoryAdapter(this, categoryFilters);
                binding.rvFilterCategory.setAdapter(filterReqCategoryAdapter);
                for (int i=0; i<categoryFilters.size(); i++){
                    if(categoryFilters.get(i).getPostCategoryId().equalsIgnoreCase(catVal)){
                        filterReqCategoryAdapter.selectedIndex = i;
                        break;
                    }

                }
                filterReqCategoryAdapter.notifyDataSetChanged();
            }
        }
        else if(v == binding.tvRepair){
            // These three labels set catVal directly and recolour only themselves. The list's
            // selectedIndex stays as it was until the list is rebuilt through tvFilter1 or a new
            // response.
            catVal = "1";
            binding.tvRepair.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
            binding.tvSeller.setTextColor(ContextCompat.getColor(this,R.color.text_color_dark));
            binding.tvJob.setTextColor(ContextCompat.getColor(this,R.color.text_color_dark));
        }
        else if(v == binding.tvSeller){
            catVal = "2";
            binding.tvRepair.setTextColor(ContextCompat.getColor(this,R.color.text_color_dark));
            binding.tvSeller.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
            binding.tvJob.setTextColor(ContextCompat.getColor(this,R.color.text_color_dark));
        }
        else if(v == binding.tvJob){
            catVal = "3";
            binding.tvRepair.setTextColor(ContextCompat.getColor(this,R.color.text_color_dark));
            binding.tvSeller.setTextColor(ContextCompat.getColor(this,R.color.text_color_dark));
            binding.tvJob.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
        }

        // Runs after every branch, including back and apply, because finish() does not end this
        // method.
        Log.d("CLAPCLAP","catVal = " + catVal);
    }

    /**
     * Fetches post categories with a POST carrying method getPostCategoryList and tagged
     * getPostCategory. It sends user "0" for guests, or the stored user id when the login flag is
     * set.
     */
    private void getCategory() {
        String userId = "0";
        if (SharedPrefManager.getInstance(HomeActivity.getInstance()).getBoolean(SharedPrefConstants.USER_LOGGED_IN, false)) {
            userId = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID, "");
        }
        AlertUtil.showProgressDialog(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("method", "getPostCategoryList");
        params.put("user_id", userId);

        new RestClient(this).postRequest("getPostCategory", WebConstants.API_URL_POST, params,
                new RestClient.ResponseListener() {
                    @Override
                    public void onResponse(String tag, String response) {
                        AlertUtil.hideProgressDialog();
                        try {
                            GetPostCategoryResponse getPostCategoryResponse = new Gson().fromJson(response, GetPostCategoryResponse.class);
                            if (getPostCategoryResponse != null && getPostCategoryResponse.getCode() == 200) {
                                // An empty or missing list keeps the current one, so the rebuild
                                // below still runs over any earlier rows. When there are no rows
                                // at all, the adapter is left untouched.
                                if(getPostCategoryResponse.getCategoriesData()!=null && getPostCategoryResponse.getCategoriesData().size() > 0){
                                    categoryFilters = getPostCategoryResponse.getCategoriesData();
                                }
                                if(categoryFilters!=null && categoryFilters.size() > 0){
                                    filterReqCategoryAdapter = new FilterReqCategoryAdapter(FilterRequirementsActivity.this, categoryFilters);
                                    binding.rvFilterCategory.setAdapter(filterReqCategoryAdapter);
                                    for (int i=0; i<categoryFilters.size(); i++){
                                        if(categoryFilters.get(i).getPostCategoryId().equalsIgnoreCase(catVal)){
                                            filterReqCategoryAdapter.selectedIndex = i;
                                            break;
                                        }

                                    }
                                    filterReqCategoryAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // A code other than 200 shows the server's error string. Any
                                // exception from parsing or from this branch shows the generic API
                                // error toast instead.
                                AlertUtil.showToastShort(FilterRequirementsActivity.this, getPostCategoryResponse.getErrorString());
                            }
                        } catch (Exception e) {
                            AlertUtil.showToastShort(FilterRequirementsActivity.this, getString(R.string.COMMON_API_ERROR));
                        }
                    }
                }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                // Request-level errors hide the progress dialog and show the message that
                // RestClient passes in.
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(FilterRequirementsActivity.this, errorMsg);
            }
        });
    }
}
