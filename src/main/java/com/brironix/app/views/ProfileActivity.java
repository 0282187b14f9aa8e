/*
 * Shows a user's profile screen. onCreate reads the user and type ids from the launching intent,
 * sets up click handling and an empty three-column expertise grid, then calls getProfileApi. That
 * method posts a getUserProfile request. On a 200 response it fills in the name, contact details,
 * shop, services, role-specific sections and up to two products from the parsed
 * UserProfileResponse. The parsed response and seller fields stay on the instance so that onClick
 * can later pass them to the edit-shop and chat screens. A static reference to the activity is set
 * in onCreate and cleared in onDestroy only if it still points at this activity.
 */
package com.brironix.app.views;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.helper.AlertUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.adapter.MyExpertiseAdapter;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityProfileBinding;
import com.brironix.app.models.Expertise;
import com.brironix.app.models.Product;
import com.brironix.app.models.ProfileData;
import com.brironix.app.models.ShopAdded;
import com.brironix.app.models.UserProfileResponse;
import com.brironix.app.utils.ItemOffsetDecoration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * View binding for activity_profile; every view access in this class goes through it, and
     * onCreate assigns it before anything reads it.
     */
    private ActivityProfileBinding binding;

    /**
     * Backs the expertise grid; it starts empty in onCreate and is replaced by the server's list
     * for technician profiles.
     */
    private ArrayList<Expertise> expertiseList;
    private MyExpertiseAdapter myExpertiseAdapter;
    private View view;

    /**
     * Service names split from the comma-separated service_provider string; a new list is built on
     * each successful response.
     */
    private ArrayList<String> selServices;

    /**
     * Both come from the launching intent's "userId" and "typeId" extras and are sent as user_id
     * and type_id; either is null if its extra was absent.
     */
    private String userId, typeId;
    /**
     * Kept after parsing so that onClick can read the shop id when it opens the edit-shop screen.
     */
    private UserProfileResponse userProfileResponse;
    private ProfileData profileData;

    /**
     * Filled from the profile response and forwarded to the chat screen; sellerProfImg stays null
     * when the profile has no picture.
     */
    private String sellerId, sellerName, sellerMobNum, sellerProfImg;

    public static ProfileActivity instance;


    /**
     * Returns null before any instance has run onCreate and after the referenced instance is
     * destroyed.
     */
    public static ProfileActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);

        userId = getIntent().getStringExtra("userId");
        typeId = getIntent().getStringExtra("typeId");

        // tvTitleServicesProvided is registered here, but onClick has no branch that matches it,
        // so tapping it does nothing.
        binding.imgBackBtn.setOnClickListener(this);
        binding.tvTitleServicesProvided.setOnClickListener(this);
        binding.imgNotification.setOnClickListener(this);
        binding.tvViewMoreProducts.setOnClickListener(this);
        binding.tvEditShop.setOnClickListener(this);
        binding.imgChat.setOnClickListener(this);

        // Hidden from the start; the products branch in the response handler only hides it again
        // and never shows it.
        binding.tvViewMoreProducts.setVisibility(View.GONE);

        // Holds the most recently created instance, until it is destroyed, so other classes can
        // reach it through getInstance().
        instance = this;

        expertiseList = new ArrayList<>();
        // The adapter starts with an empty list so the grid is attached before the network
        // response arrives; technician responses swap in a new adapter.
        myExpertiseAdapter = new MyExpertiseAdapter(ProfileActivity.this, expertiseList);
        GridLayoutManager mLayoutManagerGrid = new GridLayoutManager(getApplicationContext(), 3);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(ProfileActivity.this, R.dimen._1dp);
        binding.rvExpertise.addItemDecoration(itemDecoration);
        binding.rvExpertise.setLayoutManager(mLayoutManagerGrid);
        binding.rvExpertise.setAdapter(myExpertiseAdapter);

        // The screen is filled only by this asynchronous call; until it returns, views show their
        // layout defaults and profileData is null.
        getProfileApi();
    }

    /**
     * Requests the profile for userId and typeId, then binds each section of the screen directly
     * inside the response callback.
     */
    public void getProfileApi() {
        // Shown before the request; the response and error callbacks both hide it as their first
        // step.
        AlertUtil.showProgressDialog(ProfileActivity.this);
        HashMap<String, String> params = new HashMap<>();
        // Every request goes to the single API_URL, and this "method" parameter selects the
        // profile operation.
        params.put("method", "getUserProfile");
        params.put("user_id", userId);
        params.put("type_id", typeId);
        // The "getProfileApi" tag is passed back to both listeners, which do not use it.
        new RestClient(ProfileActivity.this).postRequest("getProfileApi", WebConstants.API_URL, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                // Any exception thrown while parsing or binding, such as malformed JSON or a
                // rating that cannot be parsed, is caught below and shown as the generic
                // COMMON_API_ERROR toast.
                try {
                    userProfileResponse = new Gson().fromJson(response, UserProfileResponse.class);
                    // Only code 200 counts as success; a 200 response with null data leaves the
                    // views unchanged and shows no message.
                    if (userProfileResponse != null && userProfileResponse.getCode() == 200) {
                        if (userProfileResponse.getData() != null) {
                            profileData = userProfileResponse.getData();

                            sellerName = profileData.getName();
                            sellerMobNum = profileData.getMobileNumber();
                            sellerId = profileData.getUserId();

                            binding.tvUserName.setText(sellerName);
                            binding.tvPhoneNumber.setText(sellerMobNum);
                            binding.tvEmailId.setText(profileData.getEmail());

                            // A null or empty picture URL leaves the layout's default image in
                            // place and sellerProfImg null.
                            if (profileData.getProfilePicture() != null && profileData.getProfilePicture().length() > 0) {
                                sellerProfImg = profileData.getProfilePicture();
                                Picasso.with(ProfileActivity.this).load(sellerProfImg).into(binding.imgProfPhoto);
                            }


                            //////////Shop Details
                            if (userProfileResponse.getData().getShopArr() != null) {
                                // shopAdded is the same object that getShopArr() returns; later
                                // lines reach it both ways.
                                ShopAdded shopAdded = userProfileResponse.getData().getShopArr();

                                binding.tvShopName.setText(shopAdded.getShopName());

                                String shopCity = "";
                                if (shopAdded.getmCity() != null) {
                                    shopCity = ", " + shopAdded.getmCity();
                                }
                                String shopState = "";
                                if (shopAdded.getmState() != null) {
                                    shopState = ", " + shopAdded.getmState();
                                }
                                // City and state are each appended with a leading comma only when
                                // non-null. For example, address "12 Main Rd" with city "Pune" and
                                // a null state gives "12 Main Rd, Pune".
                                String addressTxt = shopAdded.getShopAddress() + shopCity + shopState;
                                binding.tvShopAddress.setText(addressTxt);

                                binding.tvShopPhoneNumber.setText(shopAdded.getContactNumber());

                                // Defaults to "" when no user id is stored, so the comparison
                                // below matches only a profile whose user id is also empty.
                                String loggedInUserId = SharedPrefManager.getInstance(ProfileActivity.this).getString(SharedPrefConstants.USER_ID, "");
                                // The edit link is shown only when the viewed profile belongs to
                                // the logged-in user, and the ids are compared ignoring case.
                                if (userProfileResponse.getData().getUserId().equalsIgnoreCase(loggedInUserId)) {
                                    binding.tvEditShop.setVisibility(View.VISIBLE);
                                } else {
                                    binding.tvEditShop.setVisibility(View.GONE);
                                }

                                // The rating arrives as a string; null or empty becomes 0 stars,
                                // and a non-numeric value throws NumberFormatException into the
                                // outer catch.
                                if (userProfileResponse.getData().getShopArr().getShopRating() != null && userProfileResponse.getData().getShopArr().getShopRating().length() > 0) {
                                    binding.ratingBar.setRating(Float.parseFloat(userProfileResponse.getData().getShopArr().getShopRating()));
                                } else {
                                    binding.ratingBar.setRating(0f);
                                }


                                if (shopAdded.getShopImgArr() != null && shopAdded.getShopImgArr().size() > 0) {
                                    // Clears all four slots first, so a slot that has no URL in
                                    // this response does not keep an earlier image.
                                    binding.img1.setImageDrawable(null);
                                    binding.img2.setImageDrawable(null);
                                    binding.img3.setImageDrawable(null);
                                    binding.img4.setImageDrawable(null);

                                    binding.llShopImages.setVisibility(View.VISIBLE);
                                    // Each slot k is filled from list index k-1 only when the list
                                    // is long enough and that URL is non-empty. With six images
                                    // only the first four load; with two images slots 3 and 4 stay
                                    // blank.
                                    if (shopAdded.getShopImgArr().size() >= 1 && shopAdded.getShopImgArr().get(0).getShopImage() != null &&
                                            shopAdded.getShopImgArr().get(0).getShopImage().length() > 0) {
                                        Picasso.with(ProfileActivity.this).load(shopAdded.getShopImgArr().get(0).getShopImage()).into(binding.img1);
                                    }
                                    if (shopAdded.getShopImgArr().size() >= 2 && shopAdded.getShopImgArr().get(1).getShopImage() != null &&
                                            shopAdded.getShopImgArr().get(1).getShopImage().length() > 0) {
                                        Picasso.with(ProfileActivity.this).load(shopAdded.getShopImgArr().get(1).getShopImage()).into(binding.img2);
                                    }
                                    if (shopAdded.getShopImgArr().size() >= 3 && shopAdded.getShopImgArr().get(2).getShopImage() != null &&
                                            shopAdded.getShopImgArr().get(2).getShopImage().length() > 0) {
                                        Picasso.with(ProfileActivity.this).load(shopAdded.getShopImgArr().get(2).getShopImage()).into(binding.img3);
                                    }
                                    if (shopAdded.getShopImgArr().size() >= 4 && shopAdded.getShopImgArr().get(3).getShopImage() != null &&
                                            shopAdded.getShopImgArr().get(3).getShopImage().length() > 0) {
                                        Picasso.with(ProfileActivity.this).load(shopAdded.getShopImgArr().get(3).getShopImage()).into(binding.img4);
                                    }
                                } else {
                                    binding.llShopImages.setVisibility(View.GONE);
                                }
                            }

                            //////////Services
                            selServices = new ArrayList<>();
                            String service_provider = userProfileResponse.getData().getService_provider();
                            // split(",") keeps surrounding spaces and drops trailing empty pieces,
                            // so "Repair, Sales," yields "Repair" and " Sales". The length check
                            // keeps an empty string from producing a single blank name.
                            if (service_provider != null && service_provider.length() > 0 && service_provider.split(",") != null && service_provider.split(",").length > 0) {
                                for (int i = 0; i < service_provider.split(",").length; i++) {
                                    String serviceName = service_provider.split(",")[i];
                                    selServices.add(serviceName);
                                }
                            }

                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View child;
                            TextView txtServiceName;
                            if (selServices != null && selServices.size() > 0) {
                                binding.llServicesProvidedLayout.setVisibility(View.VISIBLE);
                                binding.llServices.setVisibility(View.VISIBLE);

                                for (int i = 0; i < selServices.size(); i++) {
                                    // Each service becomes its own chip, inflated from
                                    // row_service_provided and appended to llServices in list
                                    // order.
                                    child = inflater.inflate(R.layout.row_service_provided, null, false);
                                    txtServiceName = child.findViewById(R.id.tvTitle);

                                    child.setBackground(getResources().getDrawable(R.drawable.bg_border_grey_corners));
                                    txtServiceName.setTextColor(getResources().getColor(R.color.text_color_dark));
                                    txtServiceName.setText(selServices.get(i));

                                    LinearLayout.LayoutParams layoutParams =
                                            new LinearLayout.LayoutParams(
                                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                                    // setMargins takes pixels, so each chip gets a 10-pixel left
                                    // gap whatever the screen density.
                                    layoutParams.setMargins(10, 0, 0, 0);
                                    child.setLayoutParams(layoutParams);
                                    binding.llServices.addView(child);
                                }
                            } else {
                                binding.llServicesProvidedLayout.setVisibility(View.GONE);
                            }


                            //////////Expertise
                            if (profileData.getTypeId().equalsIgnoreCase("1")) {
                                binding.tvUserType.setText(getString(R.string.show_owner));
                                binding.llShopOwner.setVisibility(View.VISIBLE);
                                binding.llTechnician.setVisibility(View.GONE);
                            } else if (profileData.getTypeId().equalsIgnoreCase("2")) {
                                binding.tvUserType.setText(getString(R.string.repair_techinician));
                                binding.llShopOwner.setVisibility(View.VISIBLE);
                                binding.llTechnician.setVisibility(View.VISIBLE);

                                // A technician with no expertise keeps the empty adapter from
                                // onCreate, so the section appears with an empty grid.
                                if (userProfileResponse.getData().getExpertise() != null && userProfileResponse.getData().getExpertise().size() > 0) {
                                    // The adapter and layout manager are replaced rather than
                                    // updated, because expertiseList now refers to the response's
                                    // own list.
                                    expertiseList = userProfileResponse.getData().getExpertise();
                                    myExpertiseAdapter = new MyExpertiseAdapter(ProfileActivity.this, expertiseList);
                                    GridLayoutManager mLayoutManagerGrid = new GridLayoutManager(getApplicationContext(), 3);
                                    ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(ProfileActivity.this, R.dimen._1dp);
                                    // onCreate's spacing stays the only one.
                                    if (binding.rvExpertise.getItemDecorationCount() == 0) {
                                        binding.rvExpertise.addItemDecoration(itemDecoration);
                                    }
                                    binding.rvExpertise.setLayoutManager(mLayoutManagerGrid);
                                    binding.rvExpertise.setAdapter(myExpertiseAdapter);
                                }
                            } else if (profileData.getTypeId().equalsIgnoreCase("3")) {
                                binding.tvUserType.setText(getString(R.string.sales_executive));
                                binding.llShopOwner.setVisibility(View.VISIBLE);
                                binding.llTechnician.setVisibility(View.GONE);
                            }


                            //////////Products
                            if (userProfileResponse.getData().getmProducts() != null && userProfileResponse.getData().getmProducts().size() > 0) {
                                binding.llMyProducts.setVisibility(View.VISIBLE);
                                binding.tvTitlePartsSelling.setVisibility(View.VISIBLE);

                                // n is the number of product rows, capped at two: one product
                                // gives one row, and five products give two.
                                int n = 0;
                                if (userProfileResponse.getData().getmProducts().size() == 1) {
                                    n = 1;
                                } else if (userProfileResponse.getData().getmProducts().size() >= 2) {
                                    n = 2;
                                }

                                Product product;
                                for (int i = 0; i < n; i++) {
                                    product = userProfileResponse.getData().getmProducts().get(i);

                                    // Each product row is inflated without a parent and then
                                    // appended to llMyProducts with addView below.
                                    child = inflater.inflate(R.layout.row_products, null, false);

                                    ((TextView) child.findViewById(R.id.tvProductName)).setText(product.getProductName());
                                    ((TextView) child.findViewById(R.id.tvShopAddress)).setText(product.getShopAddress());
                                    ((TextView) child.findViewById(R.id.tvPrice)).setText(product.getPrice());
                                    ((TextView) child.findViewById(R.id.tvQuality)).setText(product.getQuality());
                                    ((TextView) child.findViewById(R.id.tvCategory)).setText(product.getmSubCatName());

                                    // A product without an image URL gets the bg_grey_box
                                    // drawable, so the row never shows a blank image.
                                    if (product.getProductImage() != null && product.getProductImage().length() > 0) {
                                        Picasso.with(ProfileActivity.this).load(product.getProductImage()).into((ImageView) child.findViewById(R.id.imgProductPhoto));
                                    } else {
                                        ((ImageView) child.findViewById(R.id.imgProductPhoto)).setImageDrawable(ContextCompat.getDrawable(ProfileActivity.this, R.drawable.bg_grey_box));
                                    }
                                    binding.llMyProducts.addView(child);
                                }
                            } else {
                                // With no products, the products list, its title and the view-more
                                // link are all hidden.
                                binding.tvTitlePartsSelling.setVisibility(View.GONE);
                                binding.tvViewMoreProducts.setVisibility(View.GONE);
                                binding.llMyProducts.setVisibility(View.GONE);
                            }


                        }

                    } else {
                        // On a non-200 code, the server's own error string is shown as a short
                        // toast.
                        AlertUtil.showToastShort(ProfileActivity.this, userProfileResponse.getErrorString());
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(ProfileActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                // Shows the message passed in by RestClient as a long toast.
                AlertUtil.showToastLong(ProfileActivity.this, errorMsg);
            }
        });
    }

    /**
     * Finds the action by comparing the clicked view with the bound views, one branch per
     * registered view.
     */
    @Override
    public void onClick(View view) {
        if (view == binding.imgBackBtn) {
            finish();
        } else if (view == binding.imgNotification) {
            // Notifications need the stored logged-in flag; without it, the user is sent to the
            // login screen instead.
            if (SharedPrefManager.getInstance(this).getBoolean(SharedPrefConstants.USER_LOGGED_IN, false)) {
                startActivity(new Intent(ProfileActivity.this, NotificationsActivity.class));
            } else {
                startActivity(new Intent(ProfileActivity.this, LoginActivity.class));
            }
        } else if (view == binding.tvViewMoreProducts) {
            Intent intent = new Intent(ProfileActivity.this, ProductListActivity.class);
            // Only the "userProduct" type string goes with this intent; no user id is passed.
            intent.putExtra("type", "userProduct");
            startActivity(intent);
        } else if (view == binding.tvEditShop) {
            Intent intent = new Intent(ProfileActivity.this, EditShopActivity.class);
            // Reads the shop id from the stored response. Request code 100 identifies this launch
            // when the edit screen returns a result.
            intent.putExtra("shopId", userProfileResponse.getData().getShopArr().getShopId());
            intent.putExtra("userId", userId);
            startActivityForResult(intent, 100);
        } else if (view == binding.imgChat) {
            if (SharedPrefManager.getInstance(this).getBoolean(SharedPrefConstants.USER_LOGGED_IN, false)) {
                // If the profile has not loaded yet, a logged-in user's tap does nothing.
                if (profileData != null && sellerName != null) {
                    Intent intent = new Intent(ProfileActivity.this, ChatActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("type", "userProduct");
                    intent.putExtra("userName", sellerName);
                    intent.putExtra("mobile_number", sellerMobNum);
                    intent.putExtra("profilePicture", sellerProfImg);
                    intent.putExtra("sellerId", sellerId);
                    // No product is tied to this chat, so productId is empty and productName is a
                    // fixed string resource.
                    intent.putExtra("productId", "");
                    intent.putExtra("productName", getResources().getString(R.string.product_name));
                    startActivity(intent);
                }
            } else {
                startActivity(new Intent(ProfileActivity.this, LoginActivity.class));
            }
            // Logged on every chat tap, whether or not a screen was opened.
            Log.d("CLAPCLAP", "ProfileActivity ChatListActivity");
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the reference only when it still points here, so destroying an older activity
        // after a newer one has started does not wipe the newer reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
