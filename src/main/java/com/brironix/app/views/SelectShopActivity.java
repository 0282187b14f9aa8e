/*
 * Lets a user pick a shop from a server list that arrives ten at a time and can be searched, then
 * either saves the choice or opens the next screen. onCreate reads userId and typeId, binds the
 * list and fetches the first page with getShopsApi, keeping a copy in originalList. Typing is
 * debounced through input_finish_checker, which either calls searchShopsApi or restores the copied
 * list. Scrolling to the end calls loadMoreApi while neither mIsLoading nor mIsSearching is set.
 * shop_filter, offset and totalCount are shared by all three requests and describe whichever list
 * is shown; with typeId "3" a tap only records the shop for saveProfile, otherwise it opens
 * SelectExpertiseActivity.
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
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.adapter.SelectShopAdapter;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivitySelectShopBinding;
import com.brironix.app.models.GetShopsResponse;
import com.brironix.app.models.SaveShopExpertiseResponse;
import com.brironix.app.models.Shop;
import com.brironix.app.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class SelectShopActivity extends AppCompatActivity implements View.OnClickListener{
    ActivitySelectShopBinding binding;
    private SelectShopAdapter selectShopAdapter;
    /**
     * The list the current adapter displays; searches and the first load point it at the
     * response's list, while load-more pages are appended to it.
     */
    private ArrayList<Shop> shopsList;
    /**
     * A separate list holding the unfiltered first page, filled by addAll, so clearing or
     * replacing shopsList leaves it intact for the restore after the box is cleared.
     */
    private ArrayList<Shop> originalList;
    private ArrayList<Shop> filteredShopsList;
    private String userId, typeId;
    private LinearLayoutManager mLayoutManager;
    private boolean mIsLoading, mIsSearching;
    private Timer timer;
    long delay = 500; // wait after the user stops typing before searching
    /**
     * Time in milliseconds of the latest edit, set in afterTextChanged and compared by
     * input_finish_checker.
     */
    long last_text_edit = 0;
    /**
     * Created with the activity, so it posts the debounced checker on the main thread.
     */
    Handler handler = new Handler();
    /**
     * Latest box text; a search response compares its own term against it to tell whether the box
     * changed meanwhile.
     */
    String searchText = "";
    /**
     * Empty until a tap with typeId "3" records a shop; the save button refuses to post while it
     * is empty.
     */
    private String shopId = "";
    /**
     * totalCount is the server's count for the list now shown, filtered or not; orgTotalCount
     * keeps the unfiltered count so clearing the box can restore it.
     */
    private int totalCount = 0, orgTotalCount = 0;
    /**
     * Offset of the last page asked for, advanced by 10 per page and reset to 0 by a search or a
     * cleared box.
     */
    private int offset = 0;
    /**
     * Filter of the list now shown; load-more requests send it and compare it on return.
     */
    private String shop_filter="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_select_shop);

        // typeId must be supplied, since equalsIgnoreCase is called on it directly below.
        userId = getIntent().getStringExtra("userId");
        typeId = getIntent().getStringExtra("typeId");

        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.rvShopsList.setLayoutManager(mLayoutManager);

        shopsList = new ArrayList<>();
        originalList = new ArrayList<>();
        filteredShopsList = new ArrayList<>();
        // Starts on an empty list; getShopsApi binds a new adapter once the first page arrives.
        selectShopAdapter = new SelectShopAdapter(this, shopsList);
        binding.rvShopsList.setAdapter(selectShopAdapter);

        binding.imgBackBtn.setOnClickListener(this);
        binding.tvSaveBtn.setOnClickListener(this);
        if(typeId.equalsIgnoreCase("3")){
            binding.tvSaveBtn.setVisibility(View.VISIBLE);
        }else{
            binding.tvSaveBtn.setVisibility(View.GONE);
        }

        binding.rvShopsList.addOnItemTouchListener(new RecyclerItemClickListener(this, binding.rvShopsList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Records the tapped position on the adapter and redraws every row.
                selectShopAdapter.selectedIndex = position;
                selectShopAdapter.notifyDataSetChanged();
                if(typeId.equalsIgnoreCase("3")){
                    // Only stored here; nothing is sent until the save button is pressed.
                    shopId = shopsList.get(position).getShopId();
                }else {
                    // The next screen opens 200 ms after the tap, with the shop id read at the
                    // tap, whatever replaces the list in between.
                    final String tappedShopId = shopsList.get(position).getShopId();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(SelectShopActivity.this, SelectExpertiseActivity.class);
                            intent.putExtra("userId", userId);
                            intent.putExtra("typeId", typeId);
                            intent.putExtra("shopId", tappedShopId);
                            startActivity(intent);
                        }
                    }, 200);

                }

            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));

        // Sent with offset 0 and an empty filter, the fields' starting values.
        getShopsApi();

        binding.etSearchBar.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                searchText = s.toString();
                last_text_edit = System.currentTimeMillis();
                // Each change posts the checker again after delay ms; onTextChanged has already
                // removed the previous post, so only the post after the last keystroke runs.
                handler.postDelayed(input_finish_checker, delay);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Cancels the checker queued by the previous keystroke, which is what makes the
                // search wait for a pause in typing.
                handler.removeCallbacks(input_finish_checker);

                // Non-blank text hides the list behind the loading indicator until a search
                // answers; blank text leaves the list as it is.
                if (s.toString().trim().length() > 0) {
                    binding.rvShopsList.setVisibility(View.GONE);
                    binding.llLoadingIndicator.setVisibility(View.VISIBLE);
                }
            }
        });

        RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // mIsLoading stops a second page request while one is in flight, and mIsSearching
                // stops paging a list that a pending search is about to replace.
                if (!mIsLoading  && !mIsSearching) {
                    final int visibleItemCount = mLayoutManager.getChildCount();
                    final int totalItemCount = mLayoutManager.getItemCount();
                    final int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

                    // The last row is on screen when first visible position plus visible rows
                    // reaches the item count: with first visible 5, 5 rows visible and 10 items, 5
                    // + 5 >= 10.
                    if (pastVisibleItems + visibleItemCount >= totalItemCount) {
                        // Pages while fewer rows are held than the server reports: with totalCount
                        // 25, loads at offsets 10 and 20 bring 20 and then 25 rows, after which 25
                        // < 25 fails and the footer is hidden.
                        if(shopsList.size() < totalCount) {
                            binding.llLoading.setVisibility(View.VISIBLE);
                            // Advanced before the request; loadMoreApi steps it back by 10 if the
                            // page is not had.
                            offset = offset + 10;
                            loadMoreApi();
                        }else{
                            binding.llLoading.setVisibility(View.GONE);
                        }
                    }
                }
            }
        };

        binding.rvShopsList.addOnScrollListener(mScrollListener);
    }

    @Override
    public void onClick(View view) {
        // Buttons are told apart by identity, since this activity is the listener for both.
        if(view == binding.imgBackBtn){
            Intent mainIntent = new Intent(SelectShopActivity.this, HomeActivity.class);
            startActivity(mainIntent);
            finish();
        }else if(view == binding.tvSaveBtn){
            // A null or empty shopId means no shop has been tapped yet, so a toast is shown
            // instead of a request.
            if(shopId != null && shopId.length() > 0) {
               saveProfile();
            }else{
                AlertUtil.showToastShort(this, getString(R.string.SELECT_SHOP_ERROR));
            }
        }
    }

    // Runs after typing pauses: searches, or restores the full list when the query is empty
    private Runnable input_finish_checker = new Runnable() {
        public void run() {
            // With delay at 500 the threshold equals last_text_edit itself, so this passes once
            // any time has passed since the last edit; the waiting comes from the delayed post.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                if(searchText.trim().length() > 0) {
                    // A query typed while a search is still in flight is not sent now: the search's
                    // answer sends it.
                    if (!mIsSearching) {
                        searchShopsApi();
                    }
                }else{
                    // Blank text needs no request: the list and indicator are reset at once and
                    // any pending search is treated as done.
                    binding.rvShopsList.setVisibility(View.VISIBLE);
                    binding.llLoadingIndicator.setVisibility(View.GONE);
                    mIsSearching = false;
                    // The restore is posted onto the main looper rather than run inline, so list
                    // and adapter changes happen on the main thread.
                    Handler mainHandler = new Handler(SelectShopActivity.this.getMainLooper());
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Clearing the filter and the offset and restoring orgTotalCount make
                            // later load-more requests and the end-of-list check apply to the
                            // unfiltered list again, from its first page.
                            shop_filter="";
                            offset = 0;
                            totalCount = orgTotalCount;
                            // Clears whatever list shopsList refers to and refills it from
                            // originalList, which holds only the first unfiltered page; further
                            // pages load again as the user scrolls.
                            shopsList.clear();
                            shopsList.addAll(originalList);
                            selectShopAdapter = new SelectShopAdapter(SelectShopActivity.this, shopsList);
                            binding.rvShopsList.setAdapter(selectShopAdapter);
                        }
                    };
                    mainHandler.post(myRunnable);
                }
            }
        }
    };

    /**
     * Posts the recorded shopId for userId with an empty exp_id; only reached from the save button
     * after shopId has been checked as non-empty.
     */
    private void saveProfile(){
        AlertUtil.showProgressDialog(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("method", "userSelectshop");
        params.put("user_id", userId);
        params.put("shop_id", shopId);
        params.put("exp_id", "");
        new RestClient(this).postRequest("getExpertiseList", WebConstants.API_URL, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    SaveShopExpertiseResponse saveShopExpertiseResponse = new Gson().fromJson(response, SaveShopExpertiseResponse.class);
                    // Code 200 counts as success; any other code shows the server's error string.
                    if (saveShopExpertiseResponse != null && saveShopExpertiseResponse.getCode() == 200) {
                        AlertUtil.showToastShort(SelectShopActivity.this, getString(R.string.PROFILE_COMPLETED));
                        // The user id and type id are stored alongside the logged-in flag so they
                        // outlive this screen.
                        SharedPrefManager.getInstance(SelectShopActivity.this).saveBoolean(SharedPrefConstants.USER_LOGGED_IN, true);
                        SharedPrefManager.getInstance(SelectShopActivity.this).saveString(SharedPrefConstants.USER_ID, userId);
                        SharedPrefManager.getInstance(SelectShopActivity.this).saveString(SharedPrefConstants.TYPE_ID, typeId);

                        Intent intent = new Intent(SelectShopActivity.this, HomeActivity.class);
                        // These flags clear the existing task, so Home becomes its only activity
                        // and Back cannot return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("mode","home");
                        startActivity(intent);
                    } else {
                        AlertUtil.showToastShort(SelectShopActivity.this, saveShopExpertiseResponse.getErrorString());
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(SelectShopActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String error) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(SelectShopActivity.this, error);
            }
        });
    }

    /**
     * Requests the page at the current offset under the current filter and appends it to
     * shopsList; the caller advances offset first.
     */
    private void loadMoreApi(){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("method", "shopListForSelect");
        params.put("user_id", userId);
        params.put("limit", "10");
        params.put("offset", ""+offset);
        // Offset and filter are captured at send time, so the response can tell whether a search
        // or a cleared box moved them since.
        final int requested = offset;
        params.put("shop_filter", shop_filter);
        final String filter = shop_filter;
        mIsLoading = true;
        new RestClient(this).postRequest("loadMore", WebConstants.API_URL, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                try {
                    // Cleared before any other check so that every outcome, including the stale
                    // return below, lets scrolling request pages again.
                    mIsLoading = false;
                    binding.llLoading.setVisibility(View.GONE);
                    // A search or a cleared box has replaced the list this page belonged to.
                    if (!filter.equals(shop_filter)) {
                        return;
                    }
                    GetShopsResponse getShopsResponse = new Gson().fromJson(response, GetShopsResponse.class);
                    if (getShopsResponse != null && getShopsResponse.getCode() == 200) {
                        if(getShopsResponse.getData() != null && getShopsResponse.getData().size() > 0) {
                            // Each page refreshes totalCount; an empty page adds nothing and
                            // leaves offset advanced.
                            totalCount = getShopsResponse.getCount();
                            shopsList.addAll(getShopsResponse.getData());
                            selectShopAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // The page was not had: the next scroll asks for it again, unless a new list moved offset.
                        if (offset == requested) offset = requested - 10;
                    }
                } catch (Exception e) {
                    // Stepping back only when offset still equals this request's value: a failed
                    // page at 20 sets offset to 10, so the next scroll to the end asks for 20
                    // again.
                    if (offset == requested) offset = requested - 10;
                    AlertUtil.showToastShort(SelectShopActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String error) {
                mIsLoading = false;
                binding.llLoading.setVisibility(View.GONE);
                // A transport error rolls offset back the same way, without a toast.
                if (offset == requested) offset = requested - 10;
            }
        });
    }

    /**
     * Replaces the list with the first page of matches for the trimmed box text.
     */
    private void searchShopsApi(){
        // The trimmed text becomes the current filter and offset returns to 0, so later load-more
        // pages continue this result from its first page.
        shop_filter = searchText.trim();
        final String term = shop_filter;
        offset = 0;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("method", "shopListForSelect");
        params.put("user_id", userId);
        params.put("limit", "10");
        params.put("offset", ""+offset);
        params.put("shop_filter", shop_filter);
        // Set before sending; input_finish_checker sees it and holds back further searches until
        // this one answers.
        mIsSearching = true;
        new RestClient(this).postRequest("searchShop", WebConstants.API_URL, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                // The box changed while this search ran: its text is searched now, or the list
                // restored.
                if (!searchText.trim().equals(term)) {
                    mIsSearching = false;
                    input_finish_checker.run();
                    return;
                }
                binding.rvShopsList.setVisibility(View.VISIBLE);
                binding.llLoadingIndicator.setVisibility(View.GONE);
                mIsSearching = false;
                try {
                    GetShopsResponse getShopsResponse = new Gson().fromJson(response, GetShopsResponse.class);
                    if (getShopsResponse != null && getShopsResponse.getCode() == 200) {
                        if(getShopsResponse.getData() != null && getShopsResponse.getData().size() >0) {
                            totalCount = getShopsResponse.getCount();
                            shopsList.clear();
                            // shopsList now refers to the response's list, and a new adapter is
                            // bound to it; the cleared old list was the previous adapter's.
                            shopsList = getShopsResponse.getData();
                            selectShopAdapter = new SelectShopAdapter(SelectShopActivity.this, shopsList);
                            binding.rvShopsList.setAdapter(selectShopAdapter);
                        }else{
                            // No matches shows an empty list through a fresh adapter.
                            shopsList.clear();
                            selectShopAdapter = new SelectShopAdapter(SelectShopActivity.this, shopsList);
                            binding.rvShopsList.setAdapter(selectShopAdapter);
                        }
                    } else {
                        shopsList.clear();
                        selectShopAdapter = new SelectShopAdapter(SelectShopActivity.this, shopsList);
                        binding.rvShopsList.setAdapter(selectShopAdapter);
                        AlertUtil.showToastShort(SelectShopActivity.this, getShopsResponse.getErrorString());
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(SelectShopActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String error) {
                // On a transport error the list shown before the search is made visible again and
                // the flag cleared, so the next pause in typing can search.
                binding.rvShopsList.setVisibility(View.VISIBLE);
                binding.llLoadingIndicator.setVisibility(View.GONE);
                mIsSearching = false;
                AlertUtil.showToastLong(SelectShopActivity.this, error);
            }
        });
    }

    /**
     * Loads the first page under the current filter and offset, and makes it both the shown list
     * and the copy kept in originalList; an empty result leaves the list empty and both counts at
     * 0, so scrolling asks for no more.
     */
    private void getShopsApi(){
        AlertUtil.showProgressDialog(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("method", "shopListForSelect");
        params.put("user_id", userId);
        params.put("shop_filter",shop_filter);
        params.put("limit", "10");
        params.put("offset", ""+offset);
        new RestClient(this).postRequest("getShopList", WebConstants.API_URL, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    GetShopsResponse getShopsResponse = new Gson().fromJson(response, GetShopsResponse.class);
                    if (getShopsResponse != null && getShopsResponse.getCode() == 200) {
                        if(getShopsResponse.getData() != null && getShopsResponse.getData().size() > 0) {
                            totalCount = getShopsResponse.getCount();
                            // Kept apart from totalCount so the unfiltered count can be restored
                            // after a search changes totalCount.
                            orgTotalCount = getShopsResponse.getCount();
                            shopsList = getShopsResponse.getData();

                            originalList.clear();
                            originalList.addAll(shopsList);
                            selectShopAdapter = new SelectShopAdapter(SelectShopActivity.this, shopsList);
                            binding.rvShopsList.setAdapter(selectShopAdapter);
                        }
                    } else {
                        AlertUtil.showToastShort(SelectShopActivity.this, getShopsResponse.getErrorString());
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(SelectShopActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String error) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(SelectShopActivity.this, error);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity; Home is then started, as the back button
        // does.
        super.onBackPressed();
        Intent intent = new Intent(SelectShopActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }
}
