/*
 * Lets the user pick several shops from a server-paged list and link them to the user id passed in
 * the launching intent. On start, the first page of ten is fetched, and shops already in the
 * intent's "shops" list are preselected. Scrolling to the end fetches further pages through
 * loadMoreApi. Typing in the search bar is debounced and sent through searchShopsApi, and clearing
 * the box restores the first page. All three list requests post method shopListForSelect to the
 * same URL and share the offset, shop_filter and totalCount fields, while mIsLoading and
 * mIsSearching keep paging and searching from overlapping. Tapping a row toggles its shop id in
 * the adapter's selectedShopIds, and the save button sends those ids and finishes with RESULT_OK
 * on a 200 reply.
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
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.adapter.SelectMultipleShopAdapter;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivitySelectShopBinding;
import com.brironix.app.models.GetShopsResponse;
import com.brironix.app.models.SaveShopsResponse;
import com.brironix.app.models.Shop;
import com.brironix.app.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class SelectMultipleShopActivity extends AppCompatActivity implements View.OnClickListener {
    ActivitySelectShopBinding binding;
    private String typeId, userId;
    /**
     * shopsList is the list the current adapter shows and the one tap positions index into; it is
     * cleared or replaced by searches. originalList is a separate copy of the first page, so
     * clearing shopsList never empties it.
     */
    private ArrayList<Shop> myShopsList, shopsList, originalList, filteredShopsList;
    private SelectMultipleShopAdapter selectMultipleShopAdapter;
    long delay = 500; // wait after the user stops typing before searching
    long last_text_edit = 0;
    Handler handler = new Handler();
    String searchText = "";
    private String shopId = "";
    /**
     * totalCount is the server's count for the current filter and decides whether scrolling asks
     * for another page. orgTotalCount keeps the first load's count so clearing a search can put it
     * back.
     */
    private int totalCount = 0, orgTotalCount = 0;
    /**
     * Offset of the last page asked for. It moves in steps of 10 to match the "limit" sent with
     * every request.
     */
    private int offset = 0;
    /**
     * Sent with every page request, where an empty value means unfiltered. loadMoreApi compares it
     * with the value it captured to drop pages that belong to a replaced list.
     */
    private String shop_filter = "";
    private Timer timer;

    /**
     * mIsLoading is true while a next-page request runs, and mIsSearching while a search runs. The
     * scroll listener fetches nothing while either is set.
     */
    private boolean mIsLoading, mIsSearching;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_shop);
        userId = getIntent().getStringExtra("userId");
        // Shops already linked to the user. They are read only when the first page arrives, to
        // preselect matching rows.
        myShopsList = (ArrayList<Shop>) getIntent().getSerializableExtra("shops");
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvShopsList.setLayoutManager(mLayoutManager);
        shopsList = new ArrayList<>();
        originalList = new ArrayList<>();
        filteredShopsList = new ArrayList<>();
        // Starts over an empty list. getShopsApi swaps in a new adapter once the first page
        // arrives.
        selectMultipleShopAdapter = new SelectMultipleShopAdapter(this, shopsList);
        binding.rvShopsList.setAdapter(selectMultipleShopAdapter);

        // click listeners
        binding.imgBackBtn.setOnClickListener(this);
        binding.tvSaveBtn.setOnClickListener(this);

        binding.rvShopsList.addOnItemTouchListener(new RecyclerItemClickListener(SelectMultipleShopActivity.this, binding.rvShopsList,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // selectedShopIds holds shop ids, not positions, so a selection stays tied
                        // to its shop when the list changes. shopsList must be the same list the
                        // current adapter shows, or position points at the wrong shop. Every
                        // setAdapter below passes shopsList for this reason.
                        if (selectMultipleShopAdapter.selectedShopIds.contains(shopsList.get(position).getShopId())) {
                            selectMultipleShopAdapter.selectedShopIds.remove(shopsList.get(position).getShopId());
                        } else {
                            selectMultipleShopAdapter.selectedShopIds.add(shopsList.get(position).getShopId());
                        }
                        selectMultipleShopAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                    }
                })
        );

        // Runs with shop_filter "" and offset 0, so it asks for the unfiltered first page.
        getShopsApi();

        binding.etSearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // cancel the pending search so it only runs once typing stops
                handler.removeCallbacks(input_finish_checker);
                // Only non-empty text hides the list behind the loading indicator. Emptied text
                // leaves the list as it is until input_finish_checker restores it.
                if (s.toString().trim().length() > 0) {
                    binding.rvShopsList.setVisibility(View.GONE);
                    binding.llLoadingIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchText = s.toString();
                last_text_edit = System.currentTimeMillis();
                // Because onTextChanged removed the previous post, only the last keystroke's post
                // survives. For example, keys typed at 0, 200 and 400 ms lead to a single run near
                // 900 ms.
                handler.postDelayed(input_finish_checker, delay);
            }
        });

        RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // No page is requested while one is loading or a search is running. This keeps two
                // overlapping requests from both advancing offset.
                if (!mIsLoading && !mIsSearching) {
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

                    // Example: with the first visible position at 3, 7 rows visible and 10 items,
                    // 3 + 7 = 10 ≥ 10, so the end counts as reached.
                    if ((pastVisibleItems + visibleItemCount) >= totalItemCount) {
                        // End has been reached
                        if (shopsList.size() < totalCount) {
                            binding.llLoading.setVisibility(View.VISIBLE);
                            // The offset is advanced before the request. loadMoreApi's error path
                            // steps it back so the same page is requested again.
                            offset = offset + 10;
                            loadMoreApi();
                        } else {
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
        if (view == binding.imgBackBtn) {
            finish();
        } else if (view == binding.tvSaveBtn) {
            // Saving needs at least one selected shop id. Otherwise only a toast is shown and
            // nothing is sent.
            if (selectMultipleShopAdapter.selectedShopIds != null && selectMultipleShopAdapter.selectedShopIds.size() > 0) {
                saveShops();
            } else {
                AlertUtil.showToastShort(SelectMultipleShopActivity.this, getString(R.string.SELECT_SHOP_ERROR));
            }
        }
    }

    private void saveShops() {
        String shops = "";
        // Joins the selected ids in list order with commas and no spaces. For example, ids 4, 9
        // and 12 give "4,9,12".
        for (int i = 0; i < selectMultipleShopAdapter.selectedShopIds.size(); i++) {
            if (i == 0) {
                shops = shops + selectMultipleShopAdapter.selectedShopIds.get(i);
            } else {
                shops = shops + "," + selectMultipleShopAdapter.selectedShopIds.get(i);
            }
        }
        AlertUtil.showProgressDialog(SelectMultipleShopActivity.this);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "linkShop");
        params.put("user_id", userId);
        params.put("shopArr", shops);

        new RestClient(SelectMultipleShopActivity.this).postRequest("linkShop", WebConstants.API_URL, params,
                new RestClient.ResponseListener() {
                    @Override
                    public void onResponse(String tag, String response) {
                        AlertUtil.hideProgressDialog();
                        try {
                            SaveShopsResponse saveShopsResponse = new Gson().fromJson(response, SaveShopsResponse.class);
                            // Only a parsed reply with code 200 counts as saved. The caller then
                            // gets RESULT_OK with an empty intent, and this screen closes.
                            if (saveShopsResponse != null && saveShopsResponse.getCode() == 200) {
                                AlertUtil.showToastShort(SelectMultipleShopActivity.this, getString(R.string.SHOP_ADDED));
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                AlertUtil.showToastShort(SelectMultipleShopActivity.this, saveShopsResponse.getErrorString());
                            }
                        } catch (Exception e) {
                            AlertUtil.showToastShort(SelectMultipleShopActivity.this, getString(R.string.COMMON_API_ERROR));
                        }
                    }
                },
                new RestClient.ErrorListener() {
                    @Override
                    public void onError(String tag, String errorMsg) {
                        AlertUtil.hideProgressDialog();
                        AlertUtil.showToastLong(SelectMultipleShopActivity.this, errorMsg);
                    }
                });
    }

    /*
     *  Loads the next page of shops when the list is scrolled to the end
     * */

    private void loadMoreApi() {
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "shopListForSelect");
        params.put("user_id", userId);
        params.put("limit", "10");
        params.put("offset", "" + offset);
        // The offset and filter are captured now because the fields can be changed by a search, or
        // a cleared search, before the reply arrives.
        final int requested = offset;
        params.put("shop_filter", shop_filter);
        final String filter = shop_filter;

        // Stays set until either listener runs, which blocks further scroll-triggered loads.
        mIsLoading = true;
        new RestClient(SelectMultipleShopActivity.this).postRequest("loadMore", WebConstants.API_URL, params,
                new RestClient.ResponseListener() {
                    @Override
                    public void onResponse(String tag, String response) {
                        try {
                            mIsLoading = false;
                            binding.llLoading.setVisibility(View.GONE);
                            // A search or a cleared box has replaced the list this page belonged to.
                            if (!filter.equals(shop_filter)) {
                                return;
                            }
                            GetShopsResponse getShopsResponse = new Gson().fromJson(response, GetShopsResponse.class);
                            // A reply without shops leaves both the list and totalCount untouched.
                            // New shops are appended to shopsList, which is the list the current
                            // adapter holds, so notifyDataSetChanged is enough.
                            if (getShopsResponse != null && getShopsResponse.getCode() == 200 && getShopsResponse.getData() != null && getShopsResponse.getData().size() > 0) {
                                totalCount = getShopsResponse.getCount();
                                shopsList.addAll(getShopsResponse.getData());
                                selectMultipleShopAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                        }
                    }
                },
                new RestClient.ErrorListener() {
                    @Override
                    public void onError(String tag, String errorMsg) {
                        // Example: a failed request for offset 20 sets offset back to 10, so the
                        // next scroll to the end asks for 20 again. A search or a cleared box sets
                        // offset to 0, and the captured offset is at least 10 because it is
                        // advanced before each request, so in that case the rollback does not
                        // apply.
                        mIsLoading = false;
                        binding.llLoading.setVisibility(View.GONE);
                        // The page was not had: the next scroll asks for it again, unless a new list moved offset.
                        if (offset == requested) offset = requested - 10;
                    }
                });
    }

    /*
     *   Runs after each delay for search function
     * */
    private Runnable input_finish_checker = new Runnable() {
        public void run() {
            // With delay at 500 the bound works out to last_text_edit itself. The check therefore
            // passes for any run made after the last edit, including the direct call from a search
            // reply.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                if (searchText.trim().length() > 0) {
                    // A search already in flight is not restarted. Text typed during it is
                    // searched once its answer is back.
                    if (!mIsSearching) {
                        searchShopsApi();
                    }
                } else {
                    // An empty box ends any search state at once, so the list reappears and scroll
                    // paging can resume.
                    binding.rvShopsList.setVisibility(View.VISIBLE);
                    binding.llLoadingIndicator.setVisibility(View.GONE);
                    mIsSearching = false;
                    // The reset is posted to the main looper, so it runs as its own message after
                    // this one.
                    Handler handler = new Handler(getMainLooper());
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Drops the filter so later pages load unfiltered again, from the first
                            // page. It also restores the total captured by the first load.
                            shop_filter = "";
                            offset = 0;
                            totalCount = orgTotalCount;
                            shopsList.clear();
                            shopsList.addAll(originalList);
                            // The selection lives on the adapter, so each new adapter instance
                            // here and below takes over the one it replaces.
                            ArrayList<String> selected = selectMultipleShopAdapter.selectedShopIds;
                            selectMultipleShopAdapter = new SelectMultipleShopAdapter(SelectMultipleShopActivity.this, shopsList);
                            selectMultipleShopAdapter.selectedShopIds = selected;
                            binding.rvShopsList.setAdapter(selectMultipleShopAdapter);
                        }
                    };
                    handler.post(myRunnable);
                }
            }
        }
    };

    private void searchShopsApi() {
        // The trimmed text becomes the filter that later loadMoreApi pages send and compare
        // against.
        shop_filter = searchText.trim();
        // The term is captured so the reply can tell whether the box still holds what was
        // searched.
        final String term = shop_filter;
        // Results start at the first page, so the next scroll to the end asks for offset 10 with
        // this filter.
        offset = 0;
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "shopListForSelect");
        params.put("user_id", userId);

        params.put("limit", "10");
        params.put("offset", "" + offset);
        params.put("shop_filter", shop_filter);
        // While set, new debounced runs do not start another search and scroll paging stays off.
        mIsSearching = true;
        new RestClient(SelectMultipleShopActivity.this).postRequest("searchShop", WebConstants.API_URL, params,
                new RestClient.ResponseListener() {
                    @Override
                    public void onResponse(String tag, String response) {
                        // The box changed while this search ran: its text is searched now, or the
                        // list restored.
                        if (!searchText.trim().equals(term)) {
                            mIsSearching = false;
                            // Calling the checker directly either searches the box's current text
                            // or, if the box is now empty, restores the first page.
                            input_finish_checker.run();
                            return;
                        }
                        binding.rvShopsList.setVisibility(View.VISIBLE);
                        binding.llLoadingIndicator.setVisibility(View.GONE);
                        mIsSearching = false;
                        // The selection is taken before any new adapter is built, so shops chosen
                        // before the search stay selected.
                        ArrayList<String> selected = selectMultipleShopAdapter.selectedShopIds;
                        try {
                            GetShopsResponse searchShopResponse = new Gson().fromJson(response, GetShopsResponse.class);
                            if (searchShopResponse != null && searchShopResponse.getCode() == 200) {
                                if (searchShopResponse.getData() != null && searchShopResponse.getData().size() > 0) {
                                    totalCount = searchShopResponse.getCount();
                                    // The old list is cleared before shopsList is pointed at the
                                    // reply's list. originalList is unaffected because it is a
                                    // separate copy.
                                    shopsList.clear();
                                    shopsList = searchShopResponse.getData();
                                    selectMultipleShopAdapter = new SelectMultipleShopAdapter(SelectMultipleShopActivity.this, shopsList);
                                    selectMultipleShopAdapter.selectedShopIds = selected;
                                    binding.rvShopsList.setAdapter(selectMultipleShopAdapter);
                                } else {
                                    // An empty result shows an empty list. totalCount keeps its
                                    // previous value.
                                    shopsList.clear();
                                    selectMultipleShopAdapter = new SelectMultipleShopAdapter(SelectMultipleShopActivity.this, shopsList);
                                    selectMultipleShopAdapter.selectedShopIds = selected;
                                    binding.rvShopsList.setAdapter(selectMultipleShopAdapter);
                                }
                            } else {
                                // A reply with a code other than 200 also empties the list, then
                                // shows the server's error text.
                                shopsList.clear();
                                selectMultipleShopAdapter = new SelectMultipleShopAdapter(SelectMultipleShopActivity.this, shopsList);
                                selectMultipleShopAdapter.selectedShopIds = selected;
                                binding.rvShopsList.setAdapter(selectMultipleShopAdapter);
                                AlertUtil.showToastShort(SelectMultipleShopActivity.this, searchShopResponse.getErrorString());
                            }
                        } catch (Exception e) {
                            AlertUtil.showToastShort(SelectMultipleShopActivity.this, getString(R.string.COMMON_API_ERROR));
                        }
                    }
                },
                new RestClient.ErrorListener() {
                    @Override
                    public void onError(String tag, String errorMsg) {
                        // On a failed search the list and shop_filter are left as they were. Only
                        // the indicator is swapped back and searching is re-enabled.
                        binding.rvShopsList.setVisibility(View.VISIBLE);
                        binding.llLoadingIndicator.setVisibility(View.GONE);
                        mIsSearching = false;
                        AlertUtil.showToastLong(SelectMultipleShopActivity.this, errorMsg);
                    }
                });
    }

    /*
     *  Loads the first page of shops and preselects the user's linked shops
     * */

    private void getShopsApi() {
        // A progress dialog covers the first load. Both listeners hide it before doing anything
        // else.
        AlertUtil.showProgressDialog(SelectMultipleShopActivity.this);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "shopListForSelect");
        params.put("user_id", userId);
        params.put("shop_filter", shop_filter);
        params.put("limit", "10");
        params.put("offset", "" + offset);

        new RestClient(SelectMultipleShopActivity.this).postRequest("getShopList", WebConstants.API_URL, params,
                new RestClient.ResponseListener() {
                    @Override
                    public void onResponse(String tag, String response) {
                        AlertUtil.hideProgressDialog();
                        try {
                            GetShopsResponse getShopsResponse = new Gson().fromJson(response, GetShopsResponse.class);
                            if (getShopsResponse != null && getShopsResponse.getCode() == 200) {
                                if (getShopsResponse.getData() != null && getShopsResponse.getData().size() > 0) {
                                    // Both counts are set here. totalCount will change with
                                    // searches, while orgTotalCount is put back when a search is
                                    // cleared.
                                    totalCount = getShopsResponse.getCount();
                                    orgTotalCount = getShopsResponse.getCount();
                                    shopsList = getShopsResponse.getData();
                                    // originalList is filled by copying, not shared, because
                                    // shopsList is later cleared in place.
                                    originalList.clear();
                                    originalList.addAll(shopsList);
                                    selectMultipleShopAdapter = new SelectMultipleShopAdapter(SelectMultipleShopActivity.this, shopsList);
                                    // Only shops on this first page are compared with the linked
                                    // shops, using ids matched case-insensitively. Linked shops
                                    // that appear only on later pages are not added here.
                                    for (Shop shop : shopsList) {
                                        for (Shop myShop : myShopsList) {
                                            if (myShop.getShopId().equalsIgnoreCase(shop.getShopId())) {
                                                selectMultipleShopAdapter.selectedShopIds.add(myShop.getShopId());
                                            }
                                        }
                                    }
                                    // The adapter is attached after preselection, so the first
                                    // drawing already shows the linked shops as selected.
                                    binding.rvShopsList.setAdapter(selectMultipleShopAdapter);
                                }
                            } else {
                                AlertUtil.showToastShort(SelectMultipleShopActivity.this, getShopsResponse.getErrorString());
                            }
                        } catch (Exception e) {
                            AlertUtil.showToastShort(SelectMultipleShopActivity.this, getString(R.string.COMMON_API_ERROR));
                        }
                    }
                },
                new RestClient.ErrorListener() {
                    @Override
                    public void onError(String tag, String errorMsg) {
                        AlertUtil.hideProgressDialog();
                        AlertUtil.showToastLong(SelectMultipleShopActivity.this, errorMsg);
                    }
                });
    }
}
