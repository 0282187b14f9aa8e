/*
 * Shows a paged list of requirements that the user can narrow by category or by a typed search,
 * and refreshes it from the server each time the screen resumes. getRequirementsList loads the
 * first page of a category and keeps a copy in originalList, together with its count and category.
 * Typing schedules input_finish_checker, which runs searchReqApi for non-empty text or restores
 * that copy once the box is emptied. Scrolling to the end calls loadMoreApi, which appends the
 * next page of whichever list is showing. offset, totalCount, filterVal and the two busy flags are
 * shared by all of these paths.
 */
package com.brironix.app.views;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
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
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.adapter.RequirementsAdapter;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityRequirementsListBinding;
import com.brironix.app.models.GetRequirementsListResponse;
import com.brironix.app.models.Requirement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/*
 * Activity to show Requirements List
 */

public class RequirementsListActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityRequirementsListBinding binding;
    private ArrayList<Requirement> requirementsList;//array list to store requirement list data
    private RequirementsAdapter requirementsAdapter;
    private String userId;//variable to store user id
    private LinearLayoutManager mLayoutManager;
    /**
     * Set while a next-page request is in flight, so further scroll events do not start a second
     * one.
     */
    private boolean mIsLoading;//flag to check is next page data load via API or not
    /**
     * Set while a search request is in flight; it blocks paging and makes the input checker wait
     * for the search to finish.
     */
    private boolean mIsSearching;//flag to check is data load via Search API or not
    private Timer timer;
    /**
     * Time of the most recent text change, read by input_finish_checker.
     */
    long delay = 500; // delay in milliseconds after user stops typing
    long last_text_edit = 0;
    Handler handler = new Handler();
    String searchText = "";
    /**
     * The first page of the last category load, kept as a separate ArrayList, so clearing
     * requirementsList during a search does not empty it.
     */
    private ArrayList<Requirement> originalList;//array list to store original requirement list data
    private String filterVal = "1";//variable to store Category filter Value(1=Repair,2=Seller,3=Job,Blank or Empty=All)
    /**
     * Needed because searchReqApi sets filterVal to "", and the restore must put back the category
     * the backup was loaded with.
     */
    private String listFilterVal = "1";//category that originalList was loaded with
    /**
     * Size of the whole result set reported by the server; paging stops once requirementsList
     * holds this many items.
     */
    private int totalCount = 0;//variable to store Total requirement count forpagination
    /**
     * The count that belongs to originalList, put back into totalCount when a search is cleared.
     */
    private int orgTotalCount = 0;//variable to store Total requirement for backup
    /**
     * Start index of the last page requested, moved in steps of 10 to match the "limit" parameter.
     */
    private int offset = 0;//variable to store offset count for pagination


    //runnable to check user input finish or not
    private Runnable input_finish_checker = new Runnable() {
        // Runs on handler after the typing pause and again straight from a finished search whose
        // term no longer matches the box.
        public void run() {
            // With delay at 500 the bound reduces to last_text_edit, so the check passes whenever
            // the clock has moved past the last edit.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                // Tested on the untrimmed text, so a box holding only spaces still starts a
                // search, with an empty term.
                if (searchText.length() > 0) {
                    // a search on its way searches the newer text once it is back
                    if (!mIsSearching) {
                        // If a search is already running, its response handler calls this checker
                        // again and picks up the newer text then.
                        searchReqApi();
                    }
                } else {
                    binding.rvRequiremntsList.setVisibility(View.VISIBLE);
                    binding.llLoadingIndicator.setVisibility(View.GONE);
                    // The restore is posted to the main looper, so it always runs on the UI thread
                    // that owns the RecyclerView.
                    Handler mainHandler = new Handler(getMainLooper());

                    // restore the list from before the search, and its category, when the search text is cleared
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Example: the list was loaded as category "2", a search set filterVal
                            // to "", and clearing the box sets it back to "2", so later pages ask
                            // for category 2 again.
                            filterVal = listFilterVal;
                            offset = 0;
                            totalCount = orgTotalCount;
                            // Copies the backup into the shown list instead of sharing it, so
                            // later appends from paging leave originalList unchanged.
                            requirementsList.clear();
                            requirementsList.addAll(originalList);
                            // A new adapter is set because requirementsList may have been swapped
                            // for another list object by a search.
                            requirementsAdapter = new RequirementsAdapter(RequirementsListActivity.this, requirementsList);
                            binding.rvRequiremntsList.setAdapter(requirementsAdapter);
                        }
                    };
                    mainHandler.post(myRunnable);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_requirements_list);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvRequiremntsList.setLayoutManager(mLayoutManager);//for vertical listing
        // A logged-out user is sent to the server as user id "0"; a logged-in user is sent with
        // the id saved in shared preferences.
        if (SharedPrefManager.getInstance(HomeActivity.getInstance()).getBoolean(SharedPrefConstants.USER_LOGGED_IN, false)) {
            userId = SharedPrefManager.getInstance(RequirementsListActivity.this).getString(SharedPrefConstants.USER_ID, "");
        } else {
            userId = "0";
        }
        binding.tvRepair.setOnClickListener(this);
        binding.tvSeller.setOnClickListener(this);
        binding.tvJob.setOnClickListener(this);
        // Both lists start empty and the adapter is bound at once; the first real data arrives
        // from onResume.
        requirementsList = new ArrayList<>();
        originalList = new ArrayList<>();
        requirementsAdapter = new RequirementsAdapter(this, requirementsList);
        binding.rvRequiremntsList.setAdapter(requirementsAdapter);
        binding.imgBackBtn.setOnClickListener(this);
        binding.addPostBtn.setOnClickListener(this);
        binding.tvFilter.setOnClickListener(this);
        binding.etSearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //cancel the pending input check while the user is still typing
                handler.removeCallbacks(input_finish_checker);
                // Blank input does not hide the list, because clearing the box leads to a restore
                // rather than a search.
                if (s.toString().trim().length() > 0) {
                    binding.rvRequiremntsList.setVisibility(View.GONE);
                    binding.llLoadingIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the text and time, then schedules the check delay ms later; onTextChanged
                // removed any earlier pending check, so only the last keystroke's check runs.
                searchText = s.toString();
                last_text_edit = System.currentTimeMillis();
                handler.postDelayed(input_finish_checker, delay);
            }
        });
        RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Paging is skipped during a search so that a page from the old query cannot be
                // mixed into new results.
                if (!mIsLoading && !mIsSearching) {
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

                    // True once the last adapter item is on screen; for example, the first visible
                    // item at 5 plus 5 visible children reaches an item count of 10.
                    if ((pastVisibleItems + visibleItemCount) >= totalItemCount) {
                        //End of list
                        if (requirementsList.size() < totalCount) {

                            binding.llLoading.setVisibility(View.VISIBLE);
                            // Example: with 10 of 25 items loaded the request asks for offset 10,
                            // and the next one for offset 20.
                            offset = offset + 10;
                            loadMoreApi();
                        } else {
                            binding.llLoading.setVisibility(View.GONE);
                        }
                    }
                }
            }
        };
        binding.rvRequiremntsList.addOnScrollListener(mScrollListener);
    }

    /*
    *   method to call search requirements API
     */
    private void searchReqApi() {
        // A search always covers every category and starts again from the first page.
        filterVal = "";
        offset = 0;
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "postList");
        params.put("post_filter", filterVal);
        // The term is captured so the response can tell whether the box still holds the text that
        // was searched.
        final String term = searchText.trim();
        params.put("post_search", term);
        params.put("user_id", userId);
        params.put("limit", "10");
        params.put("offset", offset + "");
        // Set before the request starts, so a checker that fires meanwhile waits instead of
        // sending a second search.
        mIsSearching = true;
        new RestClient(RequirementsListActivity.this).postRequest("searchRequirements", WebConstants.API_URL_POST, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                mIsSearching = false;
                //the box changed while this search ran: its text is searched now, or the list restored
                if (!searchText.trim().equals(term)) {
                    // Runs the checker right away, with no typing delay, because the user has
                    // already stopped typing on the newer text.
                    input_finish_checker.run();
                    return;
                }
                binding.rvRequiremntsList.setVisibility(View.VISIBLE);
                binding.llLoadingIndicator.setVisibility(View.GONE);
                try {
                    GetRequirementsListResponse getRequirementsListResponse = new Gson().fromJson(response, GetRequirementsListResponse.class);
                    if (getRequirementsListResponse != null && getRequirementsListResponse.getCode() == 200) {
                        totalCount = getRequirementsListResponse.getCount();

                        // The shown list is replaced by the response list; originalList and
                        // orgTotalCount stay as they were for a later restore.
                        requirementsList = getRequirementsListResponse.getRequirementListData();
                        requirementsAdapter = new RequirementsAdapter(RequirementsListActivity.this, requirementsList);
                        binding.rvRequiremntsList.setAdapter(requirementsAdapter);
                    } else {
                        AlertUtil.showToastShort(RequirementsListActivity.this, getRequirementsListResponse.getErrorString());
                        // A failed search leaves an empty list on screen.
                        requirementsList.clear();

                        requirementsAdapter = new RequirementsAdapter(RequirementsListActivity.this, requirementsList);
                        binding.rvRequiremntsList.setAdapter(requirementsAdapter);

                    }
                } catch (Exception e) {

                    AlertUtil.showToastShort(RequirementsListActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                // The loading indicator is hidden and the list shown again, even when the box
                // changed while the request ran.
                binding.rvRequiremntsList.setVisibility(View.VISIBLE);
                binding.llLoadingIndicator.setVisibility(View.GONE);
                mIsSearching = false;
                AlertUtil.showToastLong(RequirementsListActivity.this, errorMsg);

            }
        });

    }

    /*
    *  method to call load more API
     */
    private void loadMoreApi() {

        HashMap<String, String> params = new HashMap<>();
        params.put("method", "postList");
        // Uses the current filterVal and search text, so during search results the next pages
        // continue that search across all categories.
        params.put("post_filter", filterVal);
        params.put("post_search", searchText.trim());
        params.put("user_id", userId);
        params.put("limit", "10");
        params.put("offset", offset + "");
        // The offset this request was sent with, compared later to decide whether a failure may
        // roll offset back.
        final int requested = offset;
        mIsLoading = true;

        new RestClient(RequirementsListActivity.this).postRequest("loadMoreRequirements", WebConstants.API_URL_POST, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                mIsLoading = false;
                binding.llLoading.setVisibility(View.GONE);
                try {
                    GetRequirementsListResponse getRequirementsListResponse = new Gson().fromJson(response, GetRequirementsListResponse.class);
                    if (getRequirementsListResponse != null && getRequirementsListResponse.getCode() == 200) {
                        totalCount = getRequirementsListResponse.getCount();
                        // Appends to the current list and refreshes the existing adapter, so the
                        // scroll position is kept.
                        requirementsList.addAll(getRequirementsListResponse.getRequirementListData());
                        requirementsAdapter.notifyDataSetChanged();
                    } else {
                        //the page was not had: the next scroll asks for it again, unless a new list moved offset
                        if (offset == requested) offset = requested - 10;
                    }
                } catch (Exception e) {
                    // Example: a request for offset 20 fails and offset returns to 10, so the next
                    // scroll asks for 20 again; if a category tap set offset to 0 meanwhile, it
                    // stays 0.
                    if (offset == requested) offset = requested - 10;
                    AlertUtil.showToastShort(RequirementsListActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                mIsLoading = false;
                binding.llLoading.setVisibility(View.GONE);
                // Network errors roll back the same way, but show no message.
                if (offset == requested) offset = requested - 10;
            }
        });
    }

    /*
    *   method to call get Requirements List API
     */
    private void getRequirementsList() {
        offset = 0;
        // Records which category the new backup list will hold, for the restore after a search.
        listFilterVal = filterVal;
        AlertUtil.showProgressDialog(RequirementsListActivity.this);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "postList");
        // No search term is sent, so this request fetches the plain category list.
        params.put("post_filter", filterVal);
        params.put("user_id", userId);
        params.put("limit", "10");
        params.put("offset", offset + "");
        new RestClient(RequirementsListActivity.this).postRequest("postList", WebConstants.API_URL_POST, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    GetRequirementsListResponse getRequirementsListResponse = new Gson().fromJson(response, GetRequirementsListResponse.class);
                    if (getRequirementsListResponse != null && getRequirementsListResponse.getCode() == 200) {
                        totalCount = getRequirementsListResponse.getCount();
                        // Both counts come from one response, so the backup count stays paired
                        // with originalList.
                        orgTotalCount = getRequirementsListResponse.getCount();
                        originalList.clear();
                        // originalList receives a copy of the response items, while
                        // requirementsList holds the response list itself.
                        requirementsList = getRequirementsListResponse.getRequirementListData();
                        originalList.addAll(requirementsList);
                        requirementsAdapter = new RequirementsAdapter(RequirementsListActivity.this, requirementsList);
                        binding.rvRequiremntsList.setAdapter(requirementsAdapter);
                    } else {
                        AlertUtil.showToastShort(RequirementsListActivity.this, getRequirementsListResponse.getErrorString());
                    }
                } catch (Exception e) {

                    AlertUtil.showToastShort(RequirementsListActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(RequirementsListActivity.this, errorMsg);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from posting or from the filter screen shows fresh
        // data.
        getRequirementsList();
    }

    @Override
    public void onClick(View view) {
        if (view == binding.imgBackBtn) {
            finish();
        } else if (view == binding.addPostBtn) {
            // Only logged-in users reach the posting screen; others are sent to login first.
            if (SharedPrefManager.getInstance(RequirementsListActivity.this).getBoolean(SharedPrefConstants.USER_LOGGED_IN, false)) {
                Intent intent = new Intent(RequirementsListActivity.this, PostRequirementActivity.class);
                startActivity(intent);
            } else {
                startActivity(new Intent(RequirementsListActivity.this, LoginActivity.class));
            }
        } else if (view == binding.tvFilter) {
            Intent intent = new Intent(RequirementsListActivity.this, FilterRequirementsActivity.class);
            // The current category is passed so the filter screen can show it; its answer comes
            // back in onActivityResult under request code 1012.
            intent.putExtra("cat", filterVal);
            startActivityForResult(intent, 1012);
        } else if (view == binding.tvRepair) {
            // Each category tab sets its filter code, highlights itself, dims the other two tabs
            // and reloads from the first page.
            filterVal = "1";
            offset = 0;
            binding.tvRepair.setTextColor(ContextCompat.getColor(RequirementsListActivity.this, R.color.colorPrimary));
            binding.tvSeller.setTextColor(ContextCompat.getColor(RequirementsListActivity.this, R.color.text_color_dark));
            binding.tvJob.setTextColor(ContextCompat.getColor(RequirementsListActivity.this, R.color.text_color_dark));
            getRequirementsList();
        } else if (view == binding.tvSeller) {
            offset = 0;
            filterVal = "2";
            binding.tvRepair.setTextColor(ContextCompat.getColor(RequirementsListActivity.this, R.color.text_color_dark));
            binding.tvSeller.setTextColor(ContextCompat.getColor(RequirementsListActivity.this, R.color.colorPrimary));
            binding.tvJob.setTextColor(ContextCompat.getColor(RequirementsListActivity.this, R.color.text_color_dark));
            getRequirementsList();
        } else if (view == binding.tvJob) {
            offset = 0;
            filterVal = "3";
            binding.tvRepair.setTextColor(ContextCompat.getColor(RequirementsListActivity.this, R.color.text_color_dark));
            binding.tvSeller.setTextColor(ContextCompat.getColor(RequirementsListActivity.this, R.color.text_color_dark));
            binding.tvJob.setTextColor(ContextCompat.getColor(RequirementsListActivity.this, R.color.colorPrimary));
            getRequirementsList();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1012) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing "cat" extra becomes "", which the request sends as an empty category
                // filter.
                filterVal = data.getStringExtra("cat") != null ? data.getStringExtra("cat") : "";
                getRequirementsList();
            }
        } else {
            // Any other request code is passed to ImagePickerUtil.
            ImagePickerUtil.onActivityResult(requestCode, resultCode, data);
        }
    }
}
