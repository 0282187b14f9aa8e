/*
 * Shows a paged, searchable list of software fetched from one endpoint, and opens a detail screen
 * for a tapped entry. onCreate wires up the list, the search box and the scroll listener, then
 * getSoftwareListApi loads the first page. Scrolling near the end calls loadMoreApi, and a pause
 * in typing calls searchReqApi or restores originalList. All three requests send the same method
 * with user_id, software_filter, limit 10 and the shared offset, so those two fields decide which
 * query and page a request asks for. mIsLoading and mIsSearching keep paging from starting while a
 * page or a search request is in flight.
 */
package com.brironix.app.views;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.app.helper.AlertUtil;
import com.app.helper.ImagePickerUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.adapter.SoftwaresListAdapter;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivitySoftwareListBinding;
import com.brironix.app.models.GetSoftwareListResponse;
import com.brironix.app.models.Software;
import com.brironix.app.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * Lists software in pages of 10 from WebConstants.API_URL_JOB and adds a debounced search box. originalList
 * keeps the last unfiltered result, so clearing the search restores it without a new request.
 */
public class SoftwareListActivity extends AppCompatActivity implements View.OnClickListener {

    ActivitySoftwareListBinding binding;
    private String userId;
    /**
     * The list the adapter shows: each full load and each non-empty search replaces it, and
     * loadMoreApi appends to it in place.
     */
    private ArrayList<Software> softwaresList;
    private ArrayList<Software> originalList;
    private SoftwaresListAdapter softwaresListAdapter;
    private LinearLayoutManager mLayoutManager;
    private Timer timer;
    long delay = 500; // delay in ms after the user stops typing
    /**
     * Time of the last text change, compared against delay when the pending check runs.
     */
    long last_text_edit = 0;
    /**
     * Created during field initialisation, so it is bound to the looper of the thread that builds
     * the activity.
     */
    Handler handler = new Handler();
    String searchText = "";
    /**
     * Server count for the current query (unfiltered or search), used by the scroll listener to
     * decide whether more pages exist.
     */
    private int totalCount = 0;
    /**
     * Unfiltered server count, kept apart from totalCount so that clearing the search can restore
     * it along with originalList.
     */
    private int orgTotalCount = 0;
    /**
     * Start index of the last page requested: the scroll listener adds 10 to it, and search and
     * restore reset it to 0.
     */
    private int offset = 0;
    private boolean mIsLoading = false;
    private boolean mIsSearching = false;
    /**
     * Empty means the unfiltered query; searchReqApi sets it and restore clears it, so later page
     * requests follow the current search.
     */
    private String software_filter = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_software_list);

        // The ads SDK is initialised before the banner request is built and loaded.
        MobileAds.initialize(getApplicationContext(),getString(R.string.test_app_ad_unit_id));
        AdView mAdView = findViewById(R.id.adView);
        // The request is built with a test device id registered.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        mAdView.loadAd(adRequest);

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvSoftwareList.setLayoutManager(mLayoutManager);


        // Users who are not logged in are sent as user_id "0".
        if(SharedPrefManager.getInstance(this).getBoolean(SharedPrefConstants.USER_LOGGED_IN, false)) {
            userId = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID, "");
        } else {
            userId = "0";
        }
        softwaresList = new ArrayList<>();
        originalList = new ArrayList<>();
        softwaresListAdapter = new SoftwaresListAdapter(SoftwareListActivity.this, softwaresList);
        binding.rvSoftwareList.setAdapter(softwaresListAdapter);

        binding.imgBackBtn.setOnClickListener(this);
        binding.rvSoftwareList.addOnItemTouchListener(new RecyclerItemClickListener
                (this, binding.rvSoftwareList, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(SoftwareListActivity.this, SoftwareDetailActivity.class);
                        // Only rows with a non-empty id open the detail screen, and the id goes in
                        // the "softId" extra.
                        if (softwaresList.get(position).getSoftwareId() != null && softwaresList.get(position).getSoftwareId().length() > 0) {

                            intent.putExtra("softId", softwaresList.get(position).getSoftwareId());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                    }
                })
        );
        // The first load runs with offset 0 and an empty filter, before the search and scroll
        // listeners are attached.
        getSoftwareListApi();

        binding.etSearchBar.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                searchText = s.toString();
                last_text_edit = System.currentTimeMillis();
                // Each edit schedules the check delay ms later, using the text captured just
                // above.
                handler.postDelayed(input_finish_checker, delay);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // onTextChanged fires before afterTextChanged, so each keystroke cancels the
                // pending check before the new one is posted; only the check from the last
                // keystroke in a 500 ms pause runs.
                handler.removeCallbacks(input_finish_checker);
                // Non-blank text hides the list behind the loading indicator until the search
                // answers; blank text leaves the views for the restore branch to reset.
                if (s.toString().trim().length() > 0) {
                    binding.rvSoftwareList.setVisibility(View.GONE);
                    binding.llLoadingIndicator.setVisibility(View.VISIBLE);
                }
            }

        });

        RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // No paging while a page or a search is in flight, which also stops a page request
                // from mixing with a pending search result.
                if(!mIsLoading && !mIsSearching) {
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();
                    // The end has been reached when the first visible position plus the visible
                    // count covers the item count: first visible 5 and 5 visible out of 10 gives
                    // 10 >= 10, and the request goes out only if fewer than totalCount items are
                    // loaded.
                    if (pastVisibleItems + visibleItemCount >= totalItemCount) {
                        //load more items
                        if( softwaresList.size() < totalCount) {
                            binding.llLoading.setVisibility(View.VISIBLE);
                            // The offset moves before the request so that loadMoreApi asks for the
                            // next page: with 10 of 23 loaded, offset becomes 10.
                            offset = offset + 10;
                            loadMoreApi();
                        } else {
                            binding.llLoading.setVisibility(View.GONE);
                        }
                    }
                }
            }
        };
        binding.rvSoftwareList.addOnScrollListener(mScrollListener);
    }

    @Override
    public void onClick(View v) {
        if(v == binding.imgBackBtn) {
            finish();
        }
    }

    // Runs once typing has paused: searches, or restores the full list when the box is empty.
    private Runnable input_finish_checker = new Runnable() {
        public void run() {
            // With delay at 500 the test reduces to the current time being later than the last
            // edit.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                if (searchText.trim().length() > 0) {
                    // While a search is pending, this pause sends nothing; the search's answer
                    // searches the newer text.
                    if( !mIsSearching ) {
                        searchReqApi();
                    }
                } else {
                    // Search box is empty. no need to call API.
                    binding.rvSoftwareList.setVisibility(View.VISIBLE);
                    binding.llLoadingIndicator.setVisibility(View.GONE);
                    // The restore is posted to the main looper because it replaces the adapter on
                    // the RecyclerView.
                    Handler mainHandler = new Handler(getMainLooper());

                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Do something on UI thread
                            software_filter = "";
                            // originalList holds only the first full page (loadMoreApi never adds
                            // to it), so offset returns to 0 and the next scroll asks for offset
                            // 10 again.
                            offset = 0;
                            totalCount = orgTotalCount;
                            // softwaresList may be the search result object at this point; it is
                            // emptied and refilled with the saved elements.
                            softwaresList.clear();
                            softwaresList.addAll(originalList);
                            softwaresListAdapter = new SoftwaresListAdapter(SoftwareListActivity.this, softwaresList);
                            binding.rvSoftwareList.setAdapter(softwaresListAdapter);
                        }
                    };
                    mainHandler.post(myRunnable);
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1011 with RESULT_OK reloads the list; every other request code is passed to
        // ImagePickerUtil.
        if (requestCode == 1011) {
            if (resultCode == RESULT_OK) {
                getSoftwareListApi();
            }
        } else {
            ImagePickerUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void getSoftwareListApi() {
        // Both callbacks hide this dialog; the success path hides it before parsing.
        AlertUtil.showProgressDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "getSoftwareList");
        params.put("user_id", userId);
        params.put("software_filter", software_filter);
        params.put("limit", "10");
        params.put("offset", offset+"");

        new RestClient(this).postRequest("getSoftwareList", WebConstants.API_URL_JOB, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    GetSoftwareListResponse resp = new Gson().fromJson(response, GetSoftwareListResponse.class);
                    // Only code 200 with at least one item replaces the counts and originalList.
                    if( resp != null && resp.getCode() == 200) {
                        if(resp.getSoftwareData() != null && resp.getSoftwareData().size() > 0) {
                            totalCount = resp.getCount();
                            orgTotalCount = resp.getCount();

                            // originalList gets a copy of the elements in a separate list, so
                            // later clear() calls on softwaresList do not empty it.
                            originalList.clear();
                            softwaresList = resp.getSoftwareData();
                            originalList.addAll(softwaresList);
                            // softwaresList now points at a new list object, so a new adapter is
                            // built on it and set.
                            softwaresListAdapter = new SoftwaresListAdapter(SoftwareListActivity.this, softwaresList);
                            binding.rvSoftwareList.setAdapter(softwaresListAdapter);
                        } else {
                            // An empty page shows an empty list but leaves totalCount,
                            // orgTotalCount and originalList as they were.
                            softwaresList = new ArrayList<Software>();
                            softwaresListAdapter = new SoftwaresListAdapter(SoftwareListActivity.this, softwaresList);
                            binding.rvSoftwareList.setAdapter(softwaresListAdapter);
                        }
                    } else {
                        // Any other code shows the server's error string and empties the list.
                        AlertUtil.showToastShort(SoftwareListActivity.this, resp.getErrorString());
                        softwaresList = new ArrayList<Software>();
                        softwaresListAdapter = new SoftwaresListAdapter(SoftwareListActivity.this, softwaresList);
                        binding.rvSoftwareList.setAdapter(softwaresListAdapter);
                    }

                } catch(Exception e){
                    // Parse failures show the common API error toast and leave the list unchanged.
                    AlertUtil.showToastShort(SoftwareListActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(SoftwareListActivity.this, errorMsg);
            }
        });
    }

    private void searchReqApi() {
        // The trimmed text becomes the filter and is captured in term, so the response can tell
        // whether the box changed since.
        software_filter = searchText.trim();
        final String term = software_filter;
        // A search always asks for the first page; scrolling pages on from here with the same
        // filter.
        offset = 0;
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "getSoftwareList");
        params.put("user_id", userId);
        params.put("software_filter", software_filter);
        params.put("limit", "10");
        params.put("offset", offset+"");

        // Set before the request, so new typing pauses and scroll paging wait for this answer.
        mIsSearching = true;
        new RestClient(this).postRequest("searchSoftware", WebConstants.API_URL_JOB, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                // Cleared first, so that running the checker again can start the next search.
                mIsSearching = false;
                // The box changed while this search ran: its text is searched now, or the list
                // restored.
                if (!searchText.trim().equals(term)) {
                    // Example: "ca" was searched and the box now reads "cam", so "cam" is
                    // searched; if the box is now blank, the full list is restored instead.
                    input_finish_checker.run();
                    return;
                }
                // The views are reset only for the current term; a stale answer leaves the loading
                // indicator up.
                binding.rvSoftwareList.setVisibility(View.VISIBLE);
                binding.llLoadingIndicator.setVisibility(View.GONE);
                try {
                    GetSoftwareListResponse resp = new Gson().fromJson(response, GetSoftwareListResponse.class);
                    if( resp!= null && resp.getCode() == 200) {
                        if(resp.getSoftwareData() != null && resp.getSoftwareData().size() > 0) {
                            // totalCount becomes the search count, so scroll paging continues
                            // through the filtered result; orgTotalCount keeps the unfiltered
                            // count.
                            totalCount = resp.getCount();

                            softwaresList = resp.getSoftwareData();
                            softwaresListAdapter = new SoftwaresListAdapter(SoftwareListActivity.this, softwaresList);
                            binding.rvSoftwareList.setAdapter(softwaresListAdapter);
                        } else {
                            // With no results, the current list is emptied in place.
                            softwaresList.clear();
                            softwaresListAdapter = new SoftwaresListAdapter(SoftwareListActivity.this, softwaresList);
                            binding.rvSoftwareList.setAdapter(softwaresListAdapter);
                        }
                    } else {
                        AlertUtil.showToastShort(SoftwareListActivity.this, resp.getErrorString());
                        softwaresList.clear();
                        softwaresListAdapter = new SoftwaresListAdapter(SoftwareListActivity.this, softwaresList);
                        binding.rvSoftwareList.setAdapter(softwaresListAdapter);
                    }

                } catch(Exception e){
                    AlertUtil.showToastShort(SoftwareListActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                // A failed search brings the list back and frees the search flag, so the next
                // pause can try again.
                binding.rvSoftwareList.setVisibility(View.VISIBLE);
                binding.llLoadingIndicator.setVisibility(View.GONE);
                mIsSearching = false;
                AlertUtil.showToastLong(SoftwareListActivity.this, errorMsg);
            }
        });
    }

    private void loadMoreApi() {
        AlertUtil.showProgressDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "getSoftwareList");
        params.put("user_id", userId);
        // Pages follow the current filter, so after a search the scroll requests more results from
        // that search.
        params.put("software_filter", software_filter);
        params.put("limit", "10");
        params.put("offset", offset+"");
        // The offset is captured so that the error path rolls back only if no other load has moved
        // it since.
        final int requested = offset;

        mIsLoading = true;
        new RestClient(this).postRequest("loadMoreSoftware", WebConstants.API_URL_JOB, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                // Cleared on success as well as on error, so scrolling can ask for the next page.
                mIsLoading = false;
                binding.llLoading.setVisibility(View.GONE);
                // Parse failures are dropped without a message, leaving the list as it was.
                try {
                    GetSoftwareListResponse resp = new Gson().fromJson(response, GetSoftwareListResponse.class);
                    if( resp!= null && resp.getCode() == 200) {
                        if(resp.getSoftwareData() != null && resp.getSoftwareData().size() > 0) {
                            totalCount = resp.getCount();
                            // Items are added to the list object the adapter already shows, so
                            // notifying it is enough and no new adapter is needed.
                            softwaresList.addAll(resp.getSoftwareData());
                            softwaresListAdapter.notifyDataSetChanged();
                        }
                    }

                } catch(Exception e){}
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                // Example: a scroll moved offset from 10 to 20 and the request fails, so offset
                // drops back to 10 and the next scroll asks for 20 again.
                mIsLoading = false;
                binding.llLoading.setVisibility(View.GONE);
                AlertUtil.hideProgressDialog();
                // The page was not had: the next scroll asks for it again, unless a new list moved offset.
                if (offset == requested) offset = requested - 10;
            }
        });
    }

}
