/*
 * Shows a server-paged list of videos, lets the user narrow it with a search box, and opens a
 * video's details on tap. onCreate builds the list and listeners, then asks for the first page
 * through getVideosList, which also saves originalList and orgTotalCount as the unfiltered state.
 * Typing is debounced through input_finish_checker, which either runs searchReqApi for the trimmed
 * text or restores the saved unfiltered list. Scrolling to the end calls loadMoreApi with offset
 * moved by 10 and the current video_filter, so pages append to whichever list is shown.
 * mIsSearching and mIsLoading mark requests in flight, and search and page answers compare the
 * filter they were sent with against the current one before touching the list.
 */
package com.brironix.app.views;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.app.helper.AlertUtil;
import com.app.helper.ImagePickerUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.adapter.SearchVideosAdapter;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivitySearchVideosBinding;
import com.brironix.app.models.Video;
import com.brironix.app.models.VideosListResponse;
import com.brironix.app.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class SearchVideosActivity extends AppCompatActivity implements View.OnClickListener {

    ActivitySearchVideosBinding binding;
    /**
     * Each keystroke removes the pending check and posts a new one this many milliseconds later,
     * so only the last edit in a burst reaches input_finish_checker.
     */
    long delay = 500; // 0.5 seconds after user stops typing
    long last_text_edit = 0;
    Handler handler = new Handler();
    /**
     * Raw box text as of the last edit; searchReqApi trims it into video_filter, and its response
     * compares against it to see whether the box has changed since.
     */
    String searchText = "";
    /**
     * videosList is the list the adapter shows and is replaced or cleared by responses;
     * originalList is a separate copy of what getVideosList received, so clearing videosList
     * during a search never empties what a cleared box restores. Pages appended later are not
     * copied in, so a restore shows that first page and scrolling fetches the rest again.
     */
    private ArrayList<Video> videosList, originalList;
    private SearchVideosAdapter searchVideosAdapter;

    private LinearLayoutManager mLayoutManager;
    /**
     * totalCount is the server's count for the list shown and bounds paging; orgTotalCount keeps
     * the unfiltered count for restores; offset is the start of the last page asked for, in steps
     * of 10 to match the limit sent.
     */
    private int totalCount = 0, orgTotalCount = 0, offset = 0;
    /**
     * The scroll listener starts no page load while either a page request or a search is out.
     */
    private boolean mIsLoading, mIsSearching;
    /**
     * video_filter is the term the shown list was fetched with, empty for the unfiltered list, and
     * is sent with every page request; userId stays "0" for a visitor.
     */
    private String video_filter = "", userId = "0";
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_videos);

        MobileAds.initialize(getApplicationContext(), getString(R.string.test_app_ad_unit_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdView.loadAd(adRequest);

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvActiveList.setLayoutManager(mLayoutManager);

        // A logged-in user's stored id goes with every request; otherwise "0" is sent.
        if(SharedPrefManager.getInstance(this).getBoolean(SharedPrefConstants.USER_LOGGED_IN, false)) {
            userId = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID, "");
        } else {
            userId = "0";
        }

        videosList = new ArrayList<>();
        originalList = new ArrayList<>();
        // The adapter holds videosList itself, so appending plus notifyDataSetChanged updates the
        // screen, while any response that replaces videosList must also build and set a new
        // adapter.
        searchVideosAdapter = new SearchVideosAdapter(this, videosList);
        binding.rvActiveList.setAdapter(searchVideosAdapter);

        binding.imgBackBtn.setOnClickListener(this);
        binding.llLanguage.setOnClickListener(this);
        binding.rvActiveList.addOnItemTouchListener(
                new RecyclerItemClickListener(this, binding.rvActiveList, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        Intent intent = new Intent(SearchVideosActivity.this, VideosDetailsActivity.class);
                        // position indexes videosList, which matches the adapter because every
                        // place that replaces the list also replaces the adapter.
                        intent.putExtra("video", videosList.get(position));
                        startActivity(intent);
                    }

                    @Override public void onLongItemClick(View view, int position) {
                    }
                }));

        binding.etSearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removing the previous keystroke's check restarts the debounce; non-blank text
                // hides the list behind the loading indicator at once, before the delayed search
                // runs.
                handler.removeCallbacks(input_finish_checker);
                if(s.toString().trim().length() > 0) {
                    binding.rvActiveList.setVisibility(View.GONE);
                    binding.llLoadingIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                searchText = s.toString();
                last_text_edit = System.currentTimeMillis();
                // E.g. keys at 0, 200 and 300 ms leave only the check posted at 300 ms, which runs
                // near 800 ms.
                handler.postDelayed(input_finish_checker, delay);
            }
        });

        RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // When nothing is being loaded or searched and the end of the list is visible,
                // load the next page if more items are available.
                if (!mIsLoading && !mIsSearching) {
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();
                    // The end is reached when the first visible position plus the visible child
                    // count covers the item count, e.g. first visible 6 with 4 shown and 10 items
                    // gives 10 >= 10.
                    if ((pastVisibleItems + visibleItemCount) >= totalItemCount) {
                        // With 25 in total and 10 loaded, end-of-list scrolls ask for offsets 10
                        // and 20, bringing the list to 20 then 25; the next one only hides the
                        // footer.
                        if(videosList.size() < totalCount) {
                            binding.llLoading.setVisibility(View.VISIBLE);
                            // load more data
                            offset = offset + 10;
                            loadMoreApi();
                        } else {
                            binding.llLoading.setVisibility(View.GONE);
                        }
                    }
                }
            }
        };
        binding.rvActiveList.addOnScrollListener(mScrollListener);

        getVideosList();
    }

    @Override
    public void onClick(View view) {
        if(view == binding.imgBackBtn) {
            finish();
        } else if(view == binding.llLanguage) {
            showLangDropDown();
        }
    }

    /**
     * Offers two languages in a popup anchored under the language row; a pick only sets the label
     * text and closes the popup.
     */
    private void showLangDropDown() {
        final ArrayList<String> langs = new ArrayList<>();
        langs.add("Hindi");
        langs.add("English");

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, langs);

        final ListPopupWindow popup = new ListPopupWindow(this);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int pos, long id) {
                String lang = langs.get(pos);
                binding.tvLanguage.setText(lang);
                popup.dismiss();
            }
        });

        popup.setAnchorView(binding.llLanguage);
        popup.setAdapter(spinnerArrayAdapter);
        popup.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1011 with RESULT_OK reloads through getVideosList, which sends the current
        // offset and video_filter; every other code goes to ImagePickerUtil.
        if (requestCode == 1011) {
            if (resultCode == RESULT_OK) {
                getVideosList();
            }
        } else {
            ImagePickerUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    private Runnable input_finish_checker = new Runnable() {
        public void run() {
            // With delay at 500 this compares the current time with last_text_edit itself, so it
            // holds whenever the check runs after the last edit.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                // Blank or whitespace-only text counts as a cleared box and restores the
                // unfiltered list instead of searching.
                if(searchText.trim().length() > 0) {
                    // API Call; one typed while a search is on its way is made once its answer is back
                    if(!mIsSearching) {
                        searchReqApi();
                    }
                } else {
                    binding.rvActiveList.setVisibility(View.VISIBLE);
                    binding.llLoadingIndicator.setVisibility(View.GONE);
                    // The restore is queued as its own message on the main thread; resetting
                    // video_filter, offset and totalCount makes paging follow the unfiltered list
                    // again and makes pending search pages drop themselves.
                    Handler mainHandler = new Handler(getMainLooper());
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            video_filter = "";
                            offset = 0;
                            totalCount = orgTotalCount;
                            videosList.clear();
                            // Copies into the cleared videosList, so originalList keeps its own
                            // entries for the next restore.
                            videosList.addAll(originalList);
                            searchVideosAdapter = new SearchVideosAdapter(SearchVideosActivity.this, videosList);
                            binding.rvActiveList.setAdapter(searchVideosAdapter);
                        }
                    };
                    mainHandler.post(myRunnable);
                }
            }
        }
    };

    private void searchReqApi() {
        // The trimmed text becomes the filter for this search and every later page; term is kept
        // so the response can tell whether the box still holds it, and offset restarts because a
        // search replaces the list with its first page.
        video_filter = searchText.trim();
        final String term = video_filter;
        offset = 0;
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "getVideoList");
        params.put("user_id", userId);
        params.put("limit", "10");
        params.put("offset", "" + offset);
        params.put("video_filter", video_filter);
        // Set before sending so the scroll listener and the debounce check leave this search alone
        // until a listener below clears it.
        mIsSearching = true;
        new RestClient(this).postRequest("searchVideo", WebConstants.API_URL_JOB, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                // The box changed while this search ran: its text is searched now, or the list
                // restored.
                if (!searchText.trim().equals(term)) {
                    mIsSearching = false;
                    // Running the checker again re-reads the box: an answer for "cat" arriving
                    // after "cats" was typed leads to a search for "cats", and a now blank box
                    // restores the list.
                    input_finish_checker.run();
                    return;
                }
                binding.rvActiveList.setVisibility(View.VISIBLE);
                binding.llLoadingIndicator.setVisibility(View.GONE);
                try {
                    // Cleared before parsing, so a parse exception still lets the next search
                    // start.
                    mIsSearching = false;
                    VideosListResponse videosListResponse = new Gson().fromJson(response, VideosListResponse.class);
                    if(videosListResponse != null && videosListResponse.getCode() == 200) {
                        // A successful response with no videos empties the list shown.
                        if (videosListResponse.getVideos() != null && videosListResponse.getVideos().size() > 0) {
                            totalCount = videosListResponse.getCount();
                            // The response's list becomes videosList, leaving originalList
                            // untouched and giving later pages this result to append to.
                            videosList = videosListResponse.getVideos();
                            searchVideosAdapter = new SearchVideosAdapter(SearchVideosActivity.this, videosList);
                            binding.rvActiveList.setAdapter(searchVideosAdapter);
                        } else {
                            totalCount = videosListResponse.getCount();
                            videosList.clear();
                            searchVideosAdapter = new SearchVideosAdapter(SearchVideosActivity.this, videosList);
                            binding.rvActiveList.setAdapter(searchVideosAdapter);
                        }
                    } else {
                        // A non-200 code shows the server's error text and empties the list; a
                        // null parse result also reaches this branch, where the call throws and
                        // the catch shows the common error message instead.
                        AlertUtil.showToastShort(SearchVideosActivity.this, videosListResponse.getErrorString());
                        videosList.clear();
                        searchVideosAdapter = new SearchVideosAdapter(SearchVideosActivity.this, videosList);
                        binding.rvActiveList.setAdapter(searchVideosAdapter);
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(SearchVideosActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                // The list is shown again with its previous content and the flag cleared, so the
                // next edit can search.
                binding.rvActiveList.setVisibility(View.VISIBLE);
                binding.llLoadingIndicator.setVisibility(View.GONE);
                mIsSearching = false;
                AlertUtil.showToastLong(SearchVideosActivity.this, errorMsg);
            }
        });
    }

    private void loadMoreApi() {

        HashMap<String, String> params = new HashMap<>();
        params.put("method", "getVideoList");
        params.put("user_id", userId);
        params.put("limit", "10");
        params.put("offset", "" + offset);
        // requested and filter record what this page was asked for, so the listeners can tell
        // whether offset or the filter moved on while it was out.
        final int requested = offset;
        params.put("video_filter", video_filter);
        final String filter = video_filter;
        mIsLoading = true;
        new RestClient(this).postRequest("loadMoreVideo", WebConstants.API_URL_JOB, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                try {
                    // Flag and footer are reset before the filter check, so a dropped page still
                    // frees the scroll listener.
                    mIsLoading = false;
                    binding.llLoading.setVisibility(View.GONE);
                    // A search or a cleared box has replaced the list this page belonged to.
                    if (!filter.equals(video_filter)) {
                        return;
                    }

                    VideosListResponse videosListResponse = new Gson().fromJson(response, VideosListResponse.class);
                    if(videosListResponse != null && videosListResponse.getCode() == 200) {
                        if (videosListResponse.getVideos() != null && videosListResponse.getVideos().size() > 0) {
                            totalCount = videosListResponse.getCount();
                            // Appends to the list the adapter already holds, so notifying it is
                            // enough; a response with no videos leaves the list and totalCount as
                            // they were.
                            videosList.addAll(videosListResponse.getVideos());
                            searchVideosAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                // E.g. a page asked at offset 20 that fails puts offset back to 10, so the next
                // end-of-list scroll asks for 20 again.
                mIsLoading = false;
                binding.llLoading.setVisibility(View.GONE);
                // The page was not had: the next scroll asks for it again, unless a new list moved offset.
                if (offset == requested) offset = requested - 10;
            }
        });
    }

    /**
     * Fetches a page with the current offset and video_filter under a progress dialog; a non-empty
     * answer becomes both the shown list and the saved unfiltered copy with its count.
     */
    private void getVideosList() {
        AlertUtil.showProgressDialog(this);

        HashMap<String, String> params = new HashMap<>();
        params.put("method", "getVideoList");
        params.put("user_id", userId);
        params.put("limit", "10");
        params.put("offset", "" + offset);
        params.put("video_filter", video_filter);
        new RestClient(this).postRequest("getVideoList", WebConstants.API_URL_JOB, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    VideosListResponse videosListResponse = new Gson().fromJson(response, VideosListResponse.class);
                    if(videosListResponse != null && videosListResponse.getCode() == 200) {
                        // A success with no videos changes nothing, leaving whatever list is shown
                        // in place.
                        if (videosListResponse.getVideos() != null && videosListResponse.getVideos().size() > 0) {
                            totalCount = videosListResponse.getCount();
                            orgTotalCount = videosListResponse.getCount();
                            videosList = videosListResponse.getVideos();
                            // Cleared and refilled rather than reassigned, so originalList stays a
                            // separate list from videosList.
                            originalList.clear();
                            originalList.addAll(videosList);
                            searchVideosAdapter = new SearchVideosAdapter(SearchVideosActivity.this, videosList);
                            binding.rvActiveList.setAdapter(searchVideosAdapter);
                        }
                    } else {
                        AlertUtil.showToastShort(SearchVideosActivity.this, videosListResponse.getErrorString());
                        videosList = new ArrayList<>();
                        searchVideosAdapter = new SearchVideosAdapter(SearchVideosActivity.this, videosList);
                        binding.rvActiveList.setAdapter(searchVideosAdapter);
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(SearchVideosActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(SearchVideosActivity.this, errorMsg);
            }
        });
    }
    
}
