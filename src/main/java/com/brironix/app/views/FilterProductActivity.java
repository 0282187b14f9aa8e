/*
 * Lets the user pick at most one price, one category and one subcategory, and hands the picks back
 * to the calling screen. onCreate reads the caller's current picks from the extras "price", "cat1"
 * and "cat2" into priceVal, cat1Val and cat2Val, sets up the three lists and tab buttons, and
 * calls getFilters, whose response replaces the lists. Each tab handler in onClick shows one list,
 * rebuilds its adapter and highlights the row matching the stored value. Row taps toggle that
 * value. Apply returns all three values as result extras with RESULT_OK, and back finishes without
 * setting a result.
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
import com.brironix.app.adapter.FilterCategoryAdapter;
import com.brironix.app.adapter.FilterPriceAdapter;
import com.brironix.app.adapter.FilterSubCategoryAdapter;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityProductFilterBinding;
import com.brironix.app.models.GetFiltersResponse;
import com.brironix.app.models.Price;
import com.brironix.app.models.ProductCategory;
import com.brironix.app.models.ProductSubCategory;
import com.brironix.app.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the single click listener for the back, apply and three tab views; onClick tells them
 * apart by comparing the clicked view with each binding field.
 */
public class FilterProductActivity extends AppCompatActivity implements View.OnClickListener{

    ActivityProductFilterBinding binding;
    /**
     * Records which tab is active as "price", "cat" or "subCat", set both by the tab handlers and
     * by the price branch of the filter response.
     */
    private String filterType;
    /**
     * Backing lists for the three RecyclerViews. They start empty in onCreate, and getFilters
     * replaces them rather than appending to them, and only when the server returns a non-empty
     * list.
     */
    private ArrayList<Price> prices;
    private ArrayList<ProductCategory> categories;
    private ArrayList<ProductSubCategory> subCategories;
    private FilterPriceAdapter filterPriceAdapter;
    private FilterCategoryAdapter filterCategoryAdapter;
    private FilterSubCategoryAdapter filterSubCategoryAdapter;
    /**
     * Current selections sent back on apply, where an empty string means nothing is chosen for
     * that filter.
     */
    private String priceVal = "";

    private String cat1Val = "";
    private String cat2Val = "";
    private String productName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_filter);

        // getStringExtra returns null when the caller did not pass that extra. A null value then
        // matches no row, because equalsIgnoreCase(null) is false, and it is returned as null on
        // apply unless the user picks a row.
        priceVal = getIntent().getStringExtra("price");
        cat1Val = getIntent().getStringExtra("cat1");
        cat2Val = getIntent().getStringExtra("cat2");

        Log.d("CLAPCLAP","onCreate priceVal = " + priceVal);
        Log.d("CLAPCLAP","onCreate cat1Val = " + cat1Val);
        Log.d("CLAPCLAP","onCreate cat2Val = " + cat2Val);

        binding.imgBackBtn.setOnClickListener(this);
        binding.tvApplyBtn.setOnClickListener(this);
        binding.tvFilter1.setOnClickListener(this);
        binding.tvFilter2.setOnClickListener(this);
        binding.tvFilter3.setOnClickListener(this);

        // Each list gets its own LayoutManager because a RecyclerView cannot share one with
        // another RecyclerView.
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvFilterPrice.setLayoutManager(mLayoutManager1);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvFilterCat1.setLayoutManager(mLayoutManager2);
        LinearLayoutManager mLayoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvFilterCat2.setLayoutManager(mLayoutManager3);

        categories = new ArrayList<>();
        prices = new ArrayList<>();
        subCategories = new ArrayList<>();

        // The price list is shown first, which matches the tab colouring applied when the price
        // list loads.
        binding.rvFilterPrice.setVisibility(View.VISIBLE);
        binding.rvFilterCat1.setVisibility(View.GONE);
        binding.rvFilterCat2.setVisibility(View.GONE);

        // Attaches an adapter over the still-empty list so the view has one before data arrives.
        // getFilters later swaps in a new adapter over the server's list.
        filterPriceAdapter = new FilterPriceAdapter(this, prices);
        binding.rvFilterPrice.setAdapter(filterPriceAdapter);
        // The touch listeners below read prices, categories, subCategories and the adapter fields
        // when a row is tapped. They therefore see whatever lists and adapters the response or the
        // tab handlers have installed by then.
        getFilters();

        binding.rvFilterPrice.addOnItemTouchListener(
                new RecyclerItemClickListener(this, binding.rvFilterPrice ,new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        // Tapping the row that is already highlighted clears the selection:
                        // priceVal becomes empty and selectedIndex goes back to -1. Tapping any
                        // other row stores that row's price string and moves the highlight. For
                        // example, with three rows and selectedIndex 1, a tap on row 1 clears the
                        // selection and a tap on row 2 selects the third price.
                        // notifyDataSetChanged redraws every row so the old highlight disappears.
                        if(position == filterPriceAdapter.selectedIndex){
                            priceVal = "";
                            filterPriceAdapter.selectedIndex = -1;
                            filterPriceAdapter.notifyDataSetChanged();
                        }else {
                            priceVal = prices.get(position).getmPrice();
                            Log.d("CLAPCLAP","priceVal = " + priceVal);
                            filterPriceAdapter.selectedIndex = position;
                            filterPriceAdapter.notifyDataSetChanged();
                        }

                    }
                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );


        binding.rvFilterCat1.addOnItemTouchListener(
                new RecyclerItemClickListener(this, binding.rvFilterCat1 ,new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        // Uses the same toggle as the price list but stores the category id.
                        // filterCategoryAdapter is created only when the category tab is opened
                        // with a non-empty list, and that is also when this list becomes visible
                        // with rows to tap.
                        if(position == filterCategoryAdapter.selectedIndex){
                            cat1Val = "";
                            filterCategoryAdapter.selectedIndex = -1;
                            filterCategoryAdapter.notifyDataSetChanged();
                        }else {
                            cat1Val = categories.get(position).getProductCategoryId();
                            Log.d("CLAPCLAP","cat1Val = " + cat1Val);
                            filterCategoryAdapter.selectedIndex = position;
                            filterCategoryAdapter.notifyDataSetChanged();
                        }

                    }
                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );

        binding.rvFilterCat2.addOnItemTouchListener(
                new RecyclerItemClickListener(this, binding.rvFilterCat2 ,new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        // Uses the same toggle again, storing the subcategory id in cat2Val.
                        if(position == filterSubCategoryAdapter.selectedIndex){
                            cat2Val = "";
                            filterSubCategoryAdapter.selectedIndex = -1;
                            filterSubCategoryAdapter.notifyDataSetChanged();
                        }else {
                            cat2Val = subCategories.get(position).getSubCategoryId();
                            Log.d("CLAPCLAP","cat2Val = " + cat2Val);
                            filterSubCategoryAdapter.selectedIndex = position;
                            filterSubCategoryAdapter.notifyDataSetChanged();
                        }

                    }
                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );


    }

    @Override
    public void onClick(View v) {
        // Back does not call setResult, so the caller receives RESULT_CANCELED with no extras.
        if(v == binding.imgBackBtn){
            finish();
        }
        else if(v == binding.tvApplyBtn){
            // All three values are sent on every apply. Cleared selections go out as empty
            // strings, and a value goes out as null if its extra was never supplied and nothing
            // was picked.
            Intent intent = new Intent();
            intent.putExtra("price",priceVal);
            intent.putExtra("cat1",cat1Val);
            intent.putExtra("cat2",cat2Val);

            Log.d("CLAPCLAP","priceVal = " + priceVal);
            Log.d("CLAPCLAP","cat1Val = " + cat1Val);
            Log.d("CLAPCLAP","cat2Val = " + cat2Val);

            setResult(RESULT_OK, intent);
            finish();
        }
        else if(v == binding.tvFilter1){
            // Gives this tab the primary colour for its text and underline, greys out the other
            // two tabs, and leaves only the price list visible.
            filterType = "price"; //priceCategory
            binding.tvFilter1.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
            binding.tvFilter2.setTextColor(ContextCompat.getColor(this,R.color.grey));
            binding.tvFilter3.setTextColor(ContextCompat.getColor(this,R.color.grey));
            binding.bgFilter1.setBackgroundResource(R.color.colorPrimary);
            binding.bgFilter2.setBackgroundResource(R.color.grey);
            binding.bgFilter3.setBackgroundResource(R.color.grey);

            binding.rvFilterPrice.setVisibility(View.VISIBLE);
            binding.rvFilterCat1.setVisibility(View.GONE);
            binding.rvFilterCat2.setVisibility(View.GONE);

            // An adapter is attached even when prices is empty. When there are rows, the highlight
            // is rebuilt from priceVal by a case-insensitive search that stops at the first match.
            // With no match, the loop sets no index.
            filterPriceAdapter = new FilterPriceAdapter(this, prices);
            binding.rvFilterPrice.setAdapter(filterPriceAdapter);
            if (prices != null && prices.size() > 0) {
                filterPriceAdapter = new FilterPriceAdapter(this, prices);
                binding.rvFilterPrice.setAdapter(filterPriceAdapter);
                for (int i=0; i<prices.size(); i++){
                    if(prices.get(i).getmPrice().equalsIgnoreCase(priceVal)){
                        filterPriceAdapter.selectedIndex = i;
                        break;
                    }

                }
                filterPriceAdapter.notifyDataSetChanged();
            }


        }
        else if(v == binding.tvFilter2){
            // Highlights the category tab and shows only the category list.
            filterType = "cat"; //productCategory
            binding.tvFilter1.setTextColor(ContextCompat.getColor(this,R.color.grey));
            binding.tvFilter2.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
            binding.tvFilter3.setTextColor(ContextCompat.getColor(this,R.color.grey));
            binding.bgFilter1.setBackgroundResource(R.color.grey);
            binding.bgFilter2.setBackgroundResource(R.color.colorPrimary);
            binding.bgFilter3.setBackgroundResource(R.color.grey);

            binding.rvFilterPrice.setVisibility(View.GONE);
            binding.rvFilterCat1.setVisibility(View.VISIBLE);
            binding.rvFilterCat2.setVisibility(View.GONE);
            
            // No adapter is attached when categories is empty, so the list keeps any adapter it
            // already had. With rows, the highlight is found by comparing each category id with
            // cat1Val, ignoring case.
            if (categories != null && categories.size() > 0) {
                filterCategoryAdapter = new FilterCategoryAdapter(this, categories);
                binding.rvFilterCat1.setAdapter(filterCategoryAdapter);
                for (int i=0; i<categories.size(); i++){
                    if(categories.get(i).getProductCategoryId().equalsIgnoreCase(cat1Val)){
                        filterCategoryAdapter.selectedIndex = i;
                        break;
                    }

                }
                filterCategoryAdapter.notifyDataSetChanged();
            }

        }
        else if(v == binding.tvFilter3){
            // Highlights the subcategory tab and shows only the subcategory list.
            filterType = "subCat"; //productSubCategory
            binding.tvFilter1.setTextColor(ContextCompat.getColor(this,R.color.grey));
            binding.tvFilter2.setTextColor(ContextCompat.getColor(this,R.color.grey));
            binding.tvFilter3.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
            binding.bgFilter1.setBackgroundResource(R.color.grey);
            binding.bgFilter2.setBackgroundResource(R.color.grey);
            binding.bgFilter3.setBackgroundResource(R.color.colorPrimary);

            binding.rvFilterPrice.setVisibility(View.GONE);
            binding.rvFilterCat1.setVisibility(View.GONE);
            binding.rvFilterCat2.setVisibility(View.VISIBLE);

            // Rebuilds the adapter in the same way, matching subCategoryId against cat2Val to
            // restore the highlight.
            if (subCategories != null && subCategories.size() > 0) {
                filterSubCategoryAdapter = new FilterSubCategoryAdapter(this, subCategories);
                binding.rvFilterCat2.setAdapter(filterSubCategoryAdapter);
                for (int i=0; i<subCategories.size(); i++){
                    if(subCategories.get(i).getSubCategoryId().equalsIgnoreCase(cat2Val)){
                        filterSubCategoryAdapter.selectedIndex = i;
                        break;
                    }

                }
                filterSubCategoryAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fetches all three filter lists with a POST carrying method getFilterTypeList and the user
     * id. A progress dialog is shown until the response or error callback hides it.
     */
    private void getFilters() {
        // Guests are sent as user "0". A logged-in user's stored id is used, or an empty string if
        // none is stored. The login flag is read through the preferences instance obtained with
        // HomeActivity's instance, and the id through this activity's instance.
        String userId = "0";
        if (SharedPrefManager.getInstance(HomeActivity.getInstance()).getBoolean(SharedPrefConstants.USER_LOGGED_IN, false)) {
            userId = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID, "");
        }
        AlertUtil.showProgressDialog(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("method", "getFilterTypeList");
        params.put("user_id", userId);

        new RestClient(this).postRequest("getFilterTypeList", WebConstants.API_URL_PRODUCTS, params,
                new RestClient.ResponseListener() {
                    @Override
                    public void onResponse(String tag, String response) {
                        AlertUtil.hideProgressDialog();
                        try {
                            // Gson maps the body to GetFiltersResponse. A body that cannot be
                            // parsed, or any exception from the else branch, ends in the outer
                            // catch, which shows the generic API error toast.
                            GetFiltersResponse getFiltersResponse = new Gson().fromJson(response, GetFiltersResponse.class);
                            if (getFiltersResponse != null && getFiltersResponse.getCode() == 200) {
                                try {

                                    // Only a non-empty price list replaces the current one. It
                                    // also recolours the tabs for price and builds a fresh
                                    // adapter. The row whose price equals priceVal, ignoring case,
                                    // is highlighted so the caller's earlier pick shows up.
                                    if(getFiltersResponse.getData().getmPriceCategory()!=null && getFiltersResponse.getData().getmPriceCategory().size() > 0){
                                        prices = getFiltersResponse.getData().getmPriceCategory();
                                        filterType = "price";
                                        binding.tvFilter1.setTextColor(ContextCompat.getColor(FilterProductActivity.this,R.color.colorPrimary));
                                        binding.tvFilter2.setTextColor(ContextCompat.getColor(FilterProductActivity.this,R.color.grey));
                                        binding.tvFilter3.setTextColor(ContextCompat.getColor(FilterProductActivity.this,R.color.grey));
                                        binding.bgFilter1.setBackgroundResource(R.color.colorPrimary);
                                        binding.bgFilter2.setBackgroundResource(R.color.grey);
                                        binding.bgFilter3.setBackgroundResource(R.color.grey);

                                        filterPriceAdapter = new FilterPriceAdapter(FilterProductActivity.this, prices);
                                        binding.rvFilterPrice.setAdapter(filterPriceAdapter);
                                        for (int i=0; i<prices.size(); i++){
                                            if(prices.get(i).getmPrice().equalsIgnoreCase(priceVal)){
                                                filterPriceAdapter.selectedIndex = i;
                                                break;
                                            }

                                        }
                                        filterPriceAdapter.notifyDataSetChanged();
                                    }
                                    // Categories and subcategories are only stored here; their
                                    // adapters are built when their tabs are opened. An empty or
                                    // missing list leaves the previous list in place.
                                    if(getFiltersResponse.getData().getmProductCategory()!=null && getFiltersResponse.getData().getmProductCategory().size() > 0){
                                        categories = getFiltersResponse.getData().getmProductCategory();
                                    }
                                    if(getFiltersResponse.getData().getmProductSubCategory()!=null && getFiltersResponse.getData().getmProductSubCategory().size() > 0){
                                        subCategories = getFiltersResponse.getData().getmProductSubCategory();
                                    }
                                   
                                } catch (Exception ex) {
                                    // Any exception while reading the data object, such as a null
                                    // data field, ends here and shows the generic API error toast.
                                    ex.getLocalizedMessage();
                                    AlertUtil.showToastShort(FilterProductActivity.this, getString(R.string.COMMON_API_ERROR));
                                }
                            } else {
                                // A code other than 200 shows the error string sent by the server.
                                AlertUtil.showToastShort(FilterProductActivity.this, getFiltersResponse.getErrorString());
                            }
                        } catch (Exception e) {
                            AlertUtil.showToastShort(FilterProductActivity.this, getString(R.string.COMMON_API_ERROR));
                        }
                    }
                }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                // Request-level errors also hide the progress dialog before showing the message
                // that RestClient passes in.
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(FilterProductActivity.this, errorMsg);
            }
        });
    }
}
