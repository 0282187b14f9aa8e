/*
 * Shows a paged list of products fetched from the products API, filtered by category, price and a
 * second category, narrowed by a debounced text search, and ordered by distance from the stored
 * location. onCreate wires the views, loads the first page and fills the category spinner.
 * getProductsList, searchProductsList and loadMoreApi each post a getProductList request with
 * userId, type, the filter values, the coordinates, limit 10 and the offset field. The first page
 * and its count are kept in originalList and orgTotalCount, so clearing the search box restores
 * them without a request. mIsLoading and mIsSearching keep scroll paging and searches from
 * overlapping, and results from the filter and detail screens reset offset and reload the first
 * page.
 */
package com.brironix.app.views;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.helper.AlertUtil;
import com.app.helper.ImagePickerUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.adapter.ProductsAdapter;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityProductListBinding;
import com.brironix.app.dialogs.NotificationPoopupDialog;
import com.brironix.app.models.GetFiltersResponse;
import com.brironix.app.models.GetProductsResponse;
import com.brironix.app.models.Product;
import com.brironix.app.models.ProductCategory;
import com.brironix.app.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Timer;

/**
 * Serves as the click listener for the back, filter and add-product buttons; onClick tells them
 * apart by comparing the clicked view with each field.
 */
public class ProductListActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private LinearLayout imgBackBtn;
    private ImageView tvFilter;
    private LinearLayout productBtn;
    private RecyclerView rvProductList;
    private ProductsAdapter productsAdapter;
    /**
     * Rows the adapter shows. First-page and search answers replace this reference and build a new
     * adapter over it, while loadMoreApi appends to it in place and only notifies the existing
     * adapter.
     */
    private ArrayList<Product> productsList;
    /**
     * Category objects from getFilterTypeList; onItemSelected maps spinner position i to
     * categories.get(i), so the spinner's names must stay in this list's order.
     */
    private ArrayList<ProductCategory> categories;


    ActivityProductListBinding binding;
    private Spinner spn_category;
    private ArrayList<String> list;
    private int pos;
    /**
     * Stored user id when logged in, otherwise "0"; sent as user_id with every request here.
     */
    private String userId;

    private TextView tvTitle;
    private LinearLayoutManager mLayoutManager;

    private LinearLayout llLoadingIndicator;

    private EditText etSearchBar;
    private Timer timer;
    long delay = 500; // wait 500 ms after the user stops typing
    /**
     * Time in milliseconds of the last afterTextChanged call, read by input_finish_checker.
     */
    long last_text_edit = 0;
    /**
     * Posts input_finish_checker; because onTextChanged removes any pending run first, only the
     * run scheduled after the last keystroke survives.
     */
    Handler handler = new Handler();
    String searchText = "";
    private LinearLayout llLoading;

    /**
     * True from the start of a loadMoreApi request until its answer or error, so onScrolled does
     * not ask for the same page twice.
     */
    private boolean mIsLoading;
    /**
     * True while a search request is out; it blocks scroll paging and a second concurrent search.
     */
    private boolean mIsSearching;

    /**
     * Filter values from FilterProductActivity (cat1Val also from the spinner); empty when unset,
     * and sent with every list, search and page request.
     */
    private String priceVal = "";
    private String cat1Val = "";
    private String cat2Val = "";
    /**
     * Read from the intent extra "type"; when non-empty the title switches to the my-products text
     * and the value is sent as the type parameter.
     */
    private String type = "";

    private String product_search = "";
    /**
     * Index of the first row asked for; each page adds 10, and a first page or a new search sets
     * it back to 0.
     */
    private int offset = 0;
    /**
     * The server's count for the list being shown; paging stops once productsList reaches it.
     * orgTotalCount keeps the first page's count for restoring after a search.
     */
    private int totalCount = 0;
    private int orgTotalCount = 0;
    /**
     * Sorted copy of the first page, used to restore the list when the search text is cleared.
     */
    private ArrayList<Product> originalList;
    private LinearLayout layParentview;
    public Dialog dialog;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list_demo);
        init();
        setSupportActionBar(toolbar);
        // Read after init so tvTitle already exists when the title is set.
        type = getIntent().getStringExtra("type");
        if (type != null && type.length() > 0) {
            tvTitle.setText(getString(R.string.title_my_products));
        } else {
            tvTitle.setText(getString(R.string.title_product_list));
        }


        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvProductList.setLayoutManager(mLayoutManager);

        productsList = new ArrayList<>();
        originalList = new ArrayList<>();
        categories = new ArrayList<>();
        // Starts empty; the first answer replaces both the list and the adapter.
        productsAdapter = new ProductsAdapter(ProductListActivity.this, productsList);
        rvProductList.setAdapter(productsAdapter);
        imgBackBtn.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        productBtn.setOnClickListener(this);

        rvProductList.addOnItemTouchListener(new RecyclerItemClickListener(ProductListActivity.this, rvProductList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ProductListActivity.this, ProductDetailActivity.class);
                // Only rows with a non-empty product id open details; request code 1000 makes a
                // RESULT_OK reload the first page in onActivityResult.
                if (productsList.size() > 0 && productsList.get(position).getProductId() != null && productsList.get(position).getProductId().length() > 0) {
                    intent.putExtra("productId", productsList.get(position).getProductId());
                    intent.putExtra("sellerId", productsList.get(position).getUserId());
                    intent.putExtra("type", type);
                    startActivityForResult(intent, 1000);
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        // callproductlist starts at 0, so the first page always loads here; only the spinner
        // listener sets it to 1.
        if (callproductlist==0)
        {
            getProductsList();
        }

        // Fills the category spinner; its request runs alongside the product list request.
        getFilters();
        etSearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke cancels the pending search check; a non-blank text hides the list
                // behind the loading indicator until the answer comes.
                handler.removeCallbacks(input_finish_checker);
                if (s.toString().trim().length() > 0) {
                    rvProductList.setVisibility(View.GONE);
                    llLoadingIndicator.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchText = s.toString();
                last_text_edit = System.currentTimeMillis();
                // Example: typing "a" at t and "b" at t+200 ms cancels the first check and leaves
                // one run at about t+700 ms, with searchText "ab".
                handler.postDelayed(input_finish_checker, delay);
            }
        });

        RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY = dy;
                // No paging while a page or a search is in flight.
                if (!mIsLoading && !mIsSearching) {
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

                    // Example: first visible row 4 with 6 rows on screen and 10 loaded gives 4+6
                    // >= 10, so the bottom has been reached.
                    if (pastVisibleItems + visibleItemCount >= totalItemCount) {
                        // Example: totalCount 25 loads offsets 10 and 20; after 25 rows the footer
                        // is hidden and nothing more is asked for.
                        if (productsList.size() < totalCount) {
                            llLoading.setVisibility(View.VISIBLE);
                            offset = offset + 10;
                            loadMoreApi();
                        } else {
                            llLoading.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollY > 0) {
                        scrollY = 0;
                    }
                }
            }
        };
        rvProductList.addOnScrollListener(mScrollListener);
    }

    /**
     * Must run before onCreate touches any view, since it looks up every view field and the
     * coordinates used by the requests.
     */
    private void init() {
        if (SharedPrefManager.getInstance(this).getBoolean(SharedPrefConstants.USER_LOGGED_IN, false)) {
            userId = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID, "");
        } else {
            userId = "0";
        }

        rvProductList = findViewById(R.id.rvProductList);
        imgBackBtn = findViewById(R.id.imgBackBtn);
        tvFilter = findViewById(R.id.tvFilter);
        productBtn = findViewById(R.id.productBtn);

        llLoadingIndicator = findViewById(R.id.llLoadingIndicator);

        llLoading = findViewById(R.id.llLoading);

        tvTitle = findViewById(R.id.tvTitle);

        spn_category = findViewById(R.id.spn_category);

        etSearchBar = findViewById(R.id.etSearchBar);

        layParentview=findViewById(R.id.lay_parentview);
        // UPDATE_LAT_LON holds "lat,lng"; when it is empty the location dialog is shown and the
        // coordinates stay "0" unless CURRENT_LOCATION is set.
        String currLocationList = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.UPDATE_LAT_LON, "");
        if (currLocationList != null && currLocationList.length() > 0) {
            currentLat = currLocationList.split(",")[0];
            currentLng = currLocationList.split(",")[1];
        }else {
            showUpdateLocationDialog(ProductListActivity.this);
        }

        // Read second, so a stored CURRENT_LOCATION takes precedence over UPDATE_LAT_LON for the
        // coordinates sent with requests.
        String currLocation = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.CURRENT_LOCATION, "");

        if (currLocation != null && currLocation.length() > 0) {

            currentLat = currLocation.split(",")[0];
            currentLng = currLocation.split(",")[1];

        }
    }

    @Override
    public void onClick(View view) {
        if (view == imgBackBtn) {
            finish();
        } else if (view == tvFilter) {

            // Passes the current filter values so the filter screen starts from them; request code
            // 1011 brings the new values back to onActivityResult.
            Intent intent = new Intent(ProductListActivity.this, FilterProductActivity.class);
            intent.putExtra("price", priceVal);
            intent.putExtra("cat1", cat1Val);
            intent.putExtra("cat2", cat2Val);
            startActivityForResult(intent, 1011);
        }else if (view == productBtn) {

            // Logged in with a shop opens AddProductActivity; logged in without one shows a notice
            // whose OK leads to AddShopActivity; logged out opens LoginActivity.
            if (SharedPrefManager.getInstance(ProductListActivity.this).getBoolean(SharedPrefConstants.USER_LOGGED_IN, false))
            {
                if (SharedPrefManager.getInstance(ProductListActivity.this).getBoolean(SharedPrefConstants.SHOP_ADDED, false)) {
                    Intent intent = new Intent(ProductListActivity.this, AddProductActivity.class);
                    startActivity(intent);
                } else {
                    View dialogView = LayoutInflater.from(ProductListActivity.this).inflate(R.layout.lay_start_notify, null);
                    TextView notMsg = dialogView.findViewById(R.id.tvNotificayionMsg);
                    notMsg.setText("Before sell,Please Complete your profile");
                    showDialog(dialogView);
                }
        }else {
                Intent intent = new Intent(ProductListActivity.this, LoginActivity.class);
                startActivity(intent);
            }

        }


    }

    /**
     * Wraps the given view in a NotificationPoopupDialog inside a title-less Dialog; its OK button
     * dismisses the dialog and opens AddShopActivity.
     */
    public void showDialog(View dialogView) {
        Dialog dialog1 = new Dialog(ProductListActivity.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        NotificationPoopupDialog view = new NotificationPoopupDialog(ProductListActivity.this);
        view.setView(dialogView);
        view.setOnOK(dialog1, new NotificationPoopupDialog.OnOKListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent(ProductListActivity.this, AddShopActivity.class);
                startActivity(intent);

            }
        });
        view.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        dialog1.setContentView(view);
        if (dialog1 != null) {
            dialog1.show();
        }
    }
    /**
     * Loads the first page for the current filters at the current offset, replaces productsList,
     * sorts it by distance and saves the result as originalList along with its count.
     */
    private void getProductsList() {
        // This page is loaded without the search term, and so are the pages after it.
        product_search = "";

        AlertUtil.showProgressDialog(this);

        HashMap<String, String> params = new HashMap<>();
        params.put("method", "getProductList");
        params.put("user_id", userId);
        // Page size 10, matching the step of 10 used by onScrolled and loadMoreApi.
        params.put("limit", "10");
        params.put("offset", offset + "");

        if (type != null && type.length() > 0) {
            params.put("type", type);
        }

        String newPriceVal;
        // An open-ended range is sent with an upper bound, e.g. "500-Above" becomes "500-100000";
        // other values go through unchanged.
        if (priceVal.contains("-Above"))
            newPriceVal = priceVal.replace("-Above", "-100000");
        else newPriceVal = priceVal;

        params.put("price_filter", newPriceVal);
        params.put("category1", cat1Val);
        params.put("category2", cat2Val);

        // Coordinates chosen in init, "0" when no location is stored.
        params.put("lat", currentLat);
        params.put("lng", currentLng);
        new RestClient(ProductListActivity.this).postRequest("getProductList", WebConstants.API_URL_PRODUCTS, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    final GetProductsResponse getProductsResponse = new Gson().fromJson(response, GetProductsResponse.class);
                    if (getProductsResponse != null && getProductsResponse.getCode() == 200) {
                        if (getProductsResponse.getData() != null && getProductsResponse.getData().size() > 0) {
                            totalCount = getProductsResponse.getCount();
                            orgTotalCount = getProductsResponse.getCount();
                            // Cleared before the new list is sorted, then refilled after sorting,
                            // so the snapshot always holds the sorted first page.
                            originalList.clear();
                            productsList = getProductsResponse.getData();

                            // Sorting reads CURRENT_LOCATION again at answer time rather than
                            // currentLat; when it is not stored, the server's order is kept.
                            String currLocation = SharedPrefManager.getInstance(ProductListActivity.this).getString(SharedPrefConstants.CURRENT_LOCATION, "");

                            if (currLocation != null && currLocation.length() > 0) {

                                String currLat = currLocation.split(",")[0];
                                String currLng = currLocation.split(",")[1];

                                // nearest products first; entries without coordinates go last
                                Collections.sort(productsList, new Comparator<Product>() {

                                    @Override
                                    public int compare(Product o1, Product o2) {
                                        // Example: A with coordinates against B without gives -1,
                                        // so A goes first; both without give 0, leaving them where
                                        // they are.
                                        if (o1.getLat() != null && o1.getLat().length() > 0 && o1.getLng() != null && o1.getLng().length() > 0) {
                                            double distance1 = distanceTo(Double.parseDouble(o1.getLat()), Double.parseDouble(o1.getLng()), Double.parseDouble(currLat), Double.parseDouble(currLng));

                                            if (o2.getLat() != null && o2.getLat().length() > 0 && o2.getLng() != null && o2.getLng().length() > 0) {
                                                double distance2 = distanceTo(Double.parseDouble(o2.getLat()), Double.parseDouble(o2.getLng()), Double.parseDouble(currLat), Double.parseDouble(currLng));
                                                return Double.compare(distance1, distance2);
                                            }
                                            return -1;
                                        }
                                        return o2.getLat() != null && o2.getLat().length() > 0 && o2.getLng() != null && o2.getLng().length() > 0 ? 1 : 0;
                                    }
                                });
                            }

                            originalList.addAll(productsList);

                            productsAdapter = new ProductsAdapter(ProductListActivity.this, productsList);
                            rvProductList.setAdapter(productsAdapter);

                        } else {
                            // An empty or failed answer shows an empty list but leaves totalCount,
                            // orgTotalCount and originalList as they were.
                            productsList = new ArrayList<>();
                            productsAdapter = new ProductsAdapter(ProductListActivity.this, productsList);
                            rvProductList.setAdapter(productsAdapter);

                        }
                    } else {
                        AlertUtil.showToastShort(ProductListActivity.this, getProductsResponse.getErrorString());
                        productsList = new ArrayList<>();
                        productsAdapter = new ProductsAdapter(ProductListActivity.this, productsList);
                        rvProductList.setAdapter(productsAdapter);
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(ProductListActivity.this, getString(R.string.COMMON_API_ERROR));
                    // Shows the list as it stands, should the sort fail after it was replaced.
                    productsAdapter = new ProductsAdapter(ProductListActivity.this, productsList);
                    rvProductList.setAdapter(productsAdapter);
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                // On a network error only a toast is shown and the list already on screen stays.
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(ProductListActivity.this, errorMsg);
            }
        });
    }
    /**
     * Asks for the filter types and turns the product categories into the spinner's choices, with
     * a trailing "Select" entry as its hint.
     */
    private void getFilters() {
        AlertUtil.showProgressDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "getFilterTypeList");
        params.put("user_id", userId);
        new RestClient(ProductListActivity.this).postRequest("getFilterTypeList", WebConstants.API_URL_PRODUCTS, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    final GetFiltersResponse getFiltersResponse = new Gson().fromJson(response, GetFiltersResponse.class);
                    if (getFiltersResponse != null && getFiltersResponse.getCode() == 200) {
                        try {
                            // An empty category list keeps whatever categories held before, so the
                            // spinner is built from the previous categories.
                            if (getFiltersResponse.getData().getmProductCategory() != null && getFiltersResponse.getData().getmProductCategory().size() > 0) {
                                categories = getFiltersResponse.getData().getmProductCategory();
                            }
                            list = new ArrayList<>();
                            list.clear();
                            if (categories != null) {
                                for (int i = 0; i < categories.size(); i++) {
                                    list.add(categories.get(i).getProductCategoryName());
                                }
                            }
                            ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(ProductListActivity.this, android.R.layout.simple_spinner_dropdown_item, list) {
                                @Override
                                public View getView(int position, View convertView, ViewGroup parent) {
                                    View v = super.getView(position, convertView, parent);
                                    pos = position;
                                    if (position == getCount()) {
                                        ((TextView) v.findViewById(android.R.id.text1)).setText("");
                                        ((TextView) v.findViewById(android.R.id.text1)).setHint(getItem(getCount()));
                                        ((TextView) v.findViewById(android.R.id.text1)).setTextSize(14);
                                        ((TextView) v.findViewById(android.R.id.text1)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                    }
                                    return v;
                                }

                                @Override
                                public int getCount() {
                                    // Hides the last entry, the "Select" text added below, so it
                                    // serves as the hint and never shows in the dropdown.
                                    int count = super.getCount();
                                    return count > 0 ? count - 1 : count; // you don't display last item. It is used as hint.
                                }
                            };


                            // Specify the layout to use when the list of choices appears
                            categoryAdapter.setDropDownViewResource(R.layout.custom_spinner_layout);
                            // ArrayAdapter.add appends to list itself, so "Select" sits at index
                            // categories.size().
                            categoryAdapter.add(ProductListActivity.this.getResources().getString(R.string.Select));
                            // Apply the adapter to the spinner
                            spn_category.setAdapter(categoryAdapter);
                            // Example: 3 categories give 4 entries and getCount 3, so index 3, the
                            // hidden "Select", starts selected.
                            spn_category.setSelection(categoryAdapter.getCount());
                            spn_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    String item = parent.getItemAtPosition(position).toString();
                                    callproductlist=1;
                                    if (!item.equals(getResources().getString(R.string.Select))) {

                                        cat1Val = categories.get(position).getProductCategoryId();
                                        if (callproductlist==1)
                                        {
                                            offset = 0;
                                            getProductsList();
                                        }else {
                                            Toast.makeText(ProductListActivity.this,"No Product Found",Toast.LENGTH_SHORT).show();
                                        }

                                    }

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }

                            });
                        } catch (Exception ex) {
                            // Catches faults while building the spinner, such as a missing data
                            // object, and shows the common error.
                            ex.getLocalizedMessage();
                            AlertUtil.showToastShort(ProductListActivity.this, getString(R.string.COMMON_API_ERROR));
                        }

                    } else {
                        AlertUtil.showToastShort(ProductListActivity.this, getFiltersResponse.getErrorString());
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(ProductListActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(ProductListActivity.this, errorMsg);
            }
        });


    }


    // runs once typing has paused: searches, or restores the full list when the text is empty
    private Runnable input_finish_checker = new Runnable() {
        public void run() {
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                if (searchText.trim().length() > 0) {
                    // A search already in flight is not started a second time; its answer
                    // searches the newer text.
                    if (!mIsSearching) {
                        // Example: the search for "ab" is still out when the text becomes "abc";
                        // no second search starts, and the answer for "ab" sees the mismatch and
                        // runs this check again.
                        searchProductsList();
                    }
                } else {
                    rvProductList.setVisibility(View.VISIBLE);
                    llLoadingIndicator.setVisibility(View.GONE);
                    mIsSearching = false;
                    // The restore is posted to the main looper, so the list and adapter are
                    // changed on the UI thread.
                    Handler mainHandler = new Handler(getMainLooper());
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Restores the first-page snapshot saved by getProductsList, along
                            // with its total, and pages on from it. Pages added later by
                            // loadMoreApi are not in originalList, so they drop out.
                            product_search = "";
                            offset = 0;
                            totalCount = orgTotalCount;
                            productsList.clear();
                            productsList.addAll(originalList);
                            productsAdapter = new ProductsAdapter(ProductListActivity.this, productsList);
                            rvProductList.setAdapter(productsAdapter);
                        }
                    };
                    mainHandler.post(myRunnable);
                }
            }
        }
    };
/**
 * Set to 1 by the spinner listener; onCreate loads the first page only while it is 0.
 */
private int callproductlist=0;
    private int scrollY = 0;
    /**
     * Default coordinates sent when no location is stored.
     */
    private String currentLat = "0";
    private String currentLng = "0";
    /**
     * Sends the trimmed search text with the filters from offset 0 and shows the answer in place
     * of the list; paging afterwards keeps the term through product_search.
     */
    private void searchProductsList() {
        product_search = searchText.trim();
        // Kept so the answer can tell whether the box still holds the text that was searched.
        final String term = product_search;
        offset = 0;
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "getProductList");
        params.put("user_id", userId);
        params.put("limit", "10");
        params.put("offset", offset + "");

        if (type != null && type.length() > 0) {
            params.put("type", type);
        }

        String newPriceVal;
        if (priceVal.contains("-Above"))
            newPriceVal = priceVal.replace("-Above", "-100000");
        else newPriceVal = priceVal;

        params.put("price_filter", newPriceVal);
        params.put("category1", cat1Val);
        params.put("category2", cat2Val);
        params.put("product_search", product_search);

        params.put("lat", currentLat);
        params.put("lng", currentLng);

        // Set before the request so neither scrolling nor another check starts a request until the
        // answer or error arrives.
        mIsSearching = true;
        new RestClient(ProductListActivity.this).postRequest("searchProductList", WebConstants.API_URL_PRODUCTS, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                // The box changed while this search ran: its text is searched now, or the list
                // restored.
                if (!searchText.trim().equals(term)) {
                    mIsSearching = false;
                    input_finish_checker.run();
                    return;
                }
                // Answer for the text still in the box: the list is shown again and the flag
                // cleared before parsing.
                rvProductList.setVisibility(View.VISIBLE);
                llLoadingIndicator.setVisibility(View.GONE);
                mIsSearching = false;

                try {
                    final GetProductsResponse getProductsResponse = new Gson().fromJson(response, GetProductsResponse.class);
                    if (getProductsResponse != null && getProductsResponse.getCode() == 200) {
                        if (getProductsResponse.getData() != null && getProductsResponse.getData().size() > 0) {
                            // Only totalCount changes; orgTotalCount and originalList keep the
                            // first page for when the search is cleared.
                            totalCount = getProductsResponse.getCount();

                            productsList = getProductsResponse.getData();

                            productsAdapter = new ProductsAdapter(ProductListActivity.this, productsList);
                            rvProductList.setAdapter(productsAdapter);

                        } else {
                            productsList = new ArrayList<>();
                            productsAdapter = new ProductsAdapter(ProductListActivity.this, productsList);
                            rvProductList.setAdapter(productsAdapter);

                        }
                    } else {
                        AlertUtil.showToastShort(ProductListActivity.this, getProductsResponse.getErrorString());
                        productsList = new ArrayList<>();
                        productsAdapter = new ProductsAdapter(ProductListActivity.this, productsList);
                        rvProductList.setAdapter(productsAdapter);
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(ProductListActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                // On error the list comes back with its old rows and searching is allowed again.
                rvProductList.setVisibility(View.VISIBLE);
                llLoadingIndicator.setVisibility(View.GONE);
                mIsSearching = false;
                AlertUtil.showToastLong(ProductListActivity.this, errorMsg);
            }
        });
    }


    /**
     * Appends the next page at offset for the current filters and search term, then sorts the
     * whole list again by distance.
     */
    private void loadMoreApi() {

        HashMap<String, String> params = new HashMap<>();
        params.put("method", "getProductList");
        params.put("user_id", userId);
        params.put("limit", "10");
        params.put("offset", offset + "");
        // The offset of this page, used to roll back only when nothing newer changed offset
        // meanwhile.
        final int requested = offset;

        if (type != null && type.length() > 0)
            params.put("type", type);

        String newPriceVal;
        if (priceVal.contains("-Above"))
            newPriceVal = priceVal.replace("-Above", "-100000");
        else newPriceVal = priceVal;
        params.put("price_filter", newPriceVal);
        params.put("category1", cat1Val);
        params.put("category2", cat2Val);
        // Carries the current search term, so pages loaded after a search stay within its results.
        // It is empty again once the search text has been cleared or getProductsList has loaded
        // a first page without it.
        params.put("product_search", product_search);

        params.put("lat", currentLat);
        params.put("lng", currentLng);
        // Cleared in both the answer and the error listener, which re-enables scroll paging.
        mIsLoading = true;
        new RestClient(ProductListActivity.this).postRequest("LoadMoreProducts", WebConstants.API_URL_PRODUCTS, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                mIsLoading = false;

                llLoading.setVisibility(View.GONE);

                try {
                    final GetProductsResponse getProductsResponse = new Gson().fromJson(response, GetProductsResponse.class);
                    if (getProductsResponse != null && getProductsResponse.getCode() == 200) {
                        if (getProductsResponse.getData() != null && getProductsResponse.getData().size() > 0) {
                            totalCount = getProductsResponse.getCount();

                            // New rows are merged with earlier ones before the sort, so rows
                            // already on screen can move when nearer products arrive.
                            productsList.addAll(getProductsResponse.getData());

                            String currLocation = SharedPrefManager.getInstance(ProductListActivity.this).getString(SharedPrefConstants.CURRENT_LOCATION, "");

                            if (currLocation != null && currLocation.length() > 0) {

                                String currLat = currLocation.split(",")[0];
                                String currLng = currLocation.split(",")[1];

                                // nearest products first; entries without coordinates go last
                                Collections.sort(productsList, new Comparator<Product>() {

                                    @Override
                                    public int compare(Product o1, Product o2) {
                                        if (o1.getLat() != null && o1.getLat().length() > 0 && o1.getLng() != null && o1.getLng().length() > 0) {
                                            double distance1 = distanceTo(Double.parseDouble(o1.getLat()), Double.parseDouble(o1.getLng()), Double.parseDouble(currLat), Double.parseDouble(currLng));

                                            if (o2.getLat() != null && o2.getLat().length() > 0 && o2.getLng() != null && o2.getLng().length() > 0) {
                                                double distance2 = distanceTo(Double.parseDouble(o2.getLat()), Double.parseDouble(o2.getLng()), Double.parseDouble(currLat), Double.parseDouble(currLng));
                                                return Double.compare(distance1, distance2);
                                            }
                                            return -1;
                                        }
                                        return o2.getLat() != null && o2.getLat().length() > 0 && o2.getLng() != null && o2.getLng().length() > 0 ? 1 : 0;
                                    }
                                });
                            }

                            // The adapter already points at productsList, so notifying it is
                            // enough; no new adapter is built.
                            productsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // The page was not had: the next scroll asks for it again, unless a new list moved offset.
                        if (offset == requested) offset = requested - 10;
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(ProductListActivity.this, getString(R.string.COMMON_API_ERROR));
                    // Shows a page appended before the sort failed.
                    productsAdapter.notifyDataSetChanged();
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                llLoading.setVisibility(View.GONE);
                mIsLoading = false;
                // Example: a failed request for offset 20 sets offset back to 10, so the next
                // scroll to the bottom asks for 20 again.
                if (offset == requested) offset = requested - 10;
            }
        });
    }

    /**
     * 1011 applies the filter screen's values and reloads; 1000 reloads after product detail
     * returns RESULT_OK; other codes go to ImagePickerUtil.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1011) {
            if (resultCode == RESULT_OK) {
                // A missing extra becomes "", which the requests send as an empty filter.
                priceVal = data.getStringExtra("price") != null ? data.getStringExtra("price") : "";
                cat1Val = data.getStringExtra("cat1") != null ? data.getStringExtra("cat1") : "";
                cat2Val = data.getStringExtra("cat2") != null ? data.getStringExtra("cat2") : "";

                offset = 0;
                getProductsList();
            }
        } else if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                offset = 0;
                getProductsList();
            }
        } else ImagePickerUtil.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Spherical law of cosines on degrees. Example: two points on the equator one degree of
     * longitude apart give acos(cos 1°) = 1°, times 60 and 1.1515 is about 69.09. The scale does
     * not change the order used by the comparators.
     */
    private double distanceTo(double lat1, double lon1, double lat2, double lon2) {

        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        // Equal points give sin²+cos² = 1 and acos(1) = 0, so the distance is 0.
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;

        return (dist);
    }

    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }
    @Override
    protected void onResume() {

        super.onResume();

    }

    /**
     * Kept in the public dialog field; it is cancelable, and its dismiss text closes it and opens
     * UpdateLocationProductListActivity.
     */
    public void showUpdateLocationDialog(Activity activity){
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_location);
        TextView text = dialog.findViewById(R.id.exit_text);
        text.setText(getResources().getString(R.string.LOCATION_ERROR_MSG));
        TextView mTxtDismiss = dialog.findViewById(R.id.txt_dissmiss);
        mTxtDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(ProductListActivity.this,UpdateLocationProductListActivity.class));
            }
        });
        dialog.show();
    }

}
