/*
 * Shows the shops linked to the logged-in user in a vertical RecyclerView, fetched with
 * "getLinkShop" using the USER_ID kept in shared preferences. The list loads in onCreate. It loads
 * again when SelectMultipleShopActivity, opened from the add button with the current list, returns
 * RESULT_OK for request code 1100. getMyShops also sets the userId field that the add button
 * passes on, so that extra reflects the last fetch.
 */
package com.brironix.app.views;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.app.helper.AlertUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.adapter.MyShopsAdapter;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityMyShopsBinding;
import com.brironix.app.models.GetShopsResponse;
import com.brironix.app.models.Shop;
import com.brironix.app.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class MyShopActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityMyShopsBinding binding;
    private String typeId, userId;
    private MyShopsAdapter myShopsAdapter;
    /**
     * Starts as an empty list bound to the adapter. A non-empty reply replaces both the reference
     * and the adapter, while an empty reply clears whichever list is current.
     */
    private ArrayList<Shop> shopsList;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_shops);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvShopsList.setLayoutManager(mLayoutManager);

        shopsList = new ArrayList<>();
        myShopsAdapter = new MyShopsAdapter(this, shopsList);
        // An adapter is bound before any data arrives, so the empty-reply branch in getMyShops
        // always has an adapter to notify.
        binding.rvShopsList.setAdapter(myShopsAdapter);

        binding.imgBackBtn.setOnClickListener(this);
        binding.addBtn.setOnClickListener(this);

        binding.rvShopsList.addOnItemTouchListener(
                new RecyclerItemClickListener(this, binding.rvShopsList,
                        new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }

                            @Override
                            public void onLongItemClick(View view, int position) {

                            }
                        }));

        getMyShops();
    }

    @Override
    public void onClick(View view) {
        if (view == binding.imgBackBtn) {
            finish();
        } else if (view == binding.addBtn) {
            Intent intent = new Intent(this, SelectMultipleShopActivity.class);
            intent.putExtra("userId", userId);
            // ArrayList is Serializable, so the current list travels as a Serializable extra named
            // "shops".
            intent.putExtra("shops", shopsList);
            // Request code 1100 must match the check in onActivityResult, or the list is not
            // refreshed on return.
            startActivityForResult(intent, 1100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or any other request code leaves the list unchanged.
        if (requestCode == 1100 && resultCode == RESULT_OK) {
            getMyShops();
        }
    }

    private void getMyShops() {
        // Read again on every fetch. With nothing stored, the default "" is sent as the user id.
        userId = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID, "");
        AlertUtil.showProgressDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "getLinkShop");
        params.put("user_id", userId);

        new RestClient(this).postRequest("getLinkShop", WebConstants.API_URL, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    GetShopsResponse getShopsResponse = new Gson().fromJson(response, GetShopsResponse.class);
                    if (getShopsResponse != null && getShopsResponse.getCode() == 200) {
                        if (getShopsResponse.getData() != null && getShopsResponse.getData().size() > 0) {
                            // The reply's own list becomes the backing list, so later clear calls
                            // and the add button's extra use it.
                            shopsList = getShopsResponse.getData();
                            myShopsAdapter = new MyShopsAdapter(MyShopActivity.this, shopsList);
                            binding.rvShopsList.setAdapter(myShopsAdapter);
                        } else {
                            // Clearing in place keeps the bound adapter's list valid, so shops
                            // shown earlier disappear when the server now returns none.
                            shopsList.clear();
                            myShopsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-200 code shows the server's error text; a null parse throws here
                        // and the catch shows COMMON_API_ERROR.
                        AlertUtil.showToastShort(MyShopActivity.this, getShopsResponse.getErrorString());
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(MyShopActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(MyShopActivity.this, errorMsg);
            }
        });
    }
}
