/*
 * Shows one product. getProductDetails posts a productDetail request at start, after a retry tap
 * and after a successful edit. Its reply fills the text fields, the shop rating, an image pager
 * with dot indicators and the button visibility, and any failed or unusable reply swaps the
 * content for a retry panel. Edit opens EditProductActivity under request code 100, and its OK
 * result reloads the product and sets isEdited. Delete asks for confirmation before posting
 * deleteProduct, and chat opens ChatActivity only for a logged-in user once details have loaded.
 */
package com.brironix.app.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.helper.AlertUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.adapter.ViewPagerAdapterImages;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityProductDetailsBinding;
import com.brironix.app.models.DeleteProductResposne;
import com.brironix.app.models.ProductData;
import com.brironix.app.models.ProductDetailsResponse;

import java.util.HashMap;

/**
 * Product details are fetched by productId. The owner sees edit and delete; others see chat.
 * RESULT_OK goes back to the caller after a delete, or after an edit when leaving by either back
 * button.
 */
public class ProductDetailActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    ActivityProductDetailsBinding binding;
    String userId;
    /**
     * sellerId comes from the intent and is compared with the logged-in userId to decide
     * ownership; productId keys both the details and the delete request.
     */
    private String sellerId, productId, type;
    /**
     * Page count of mAdapter; onPageSelected loops over this many dots.
     */
    private int dotsCount;
    /**
     * One indicator per pager page, indexed by page position.
     */
    private ImageView[] dots;
    private ViewPagerAdapterImages mAdapter;
    /**
     * Null until a details reply with data arrives; edit, chat and the seller-name tap read it.
     */
    ProductData productData;
    /**
     * Set only in onActivityResult after a successful edit; both ways of leaving read it.
     */
    private boolean isEdited;
    /**
     * A value of "view", in any letter case, keeps chat, edit and delete hidden.
     */
    private String mode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_details);

        productId = getIntent().getStringExtra("productId");
        sellerId = getIntent().getStringExtra("sellerId");
        mode = getIntent().getStringExtra("mode");
        // Empty string when no user id is stored.
        userId = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID, "");
        // Starts with the content shown and the retry panel hidden; noInternetConn flips both.
        binding.retryRelLay.setVisibility(View.GONE);
        binding.activityOtp.setVisibility(View.VISIBLE);
        binding.detailRetryBtn.setOnClickListener(this);

        type = getIntent().getStringExtra("type");
        // Hides the action buttons up front; a successful details response leaves them hidden in
        // this mode and otherwise sets them from the ownership check.
        if (mode != null && mode.length() > 0 && mode.equalsIgnoreCase("view")) {
            binding.tvChatNowBtn.setVisibility(View.GONE);
            binding.tvEditBtn.setVisibility(View.GONE);
            binding.tvDelBtn.setVisibility(View.GONE);
        }

        binding.imgBackBtn.setOnClickListener(this);
        binding.tvChatNowBtn.setOnClickListener(this);
        binding.tvEditBtn.setOnClickListener(this);
        binding.tvDelBtn.setOnClickListener(this);
        binding.tvSellerName.setOnClickListener(this);
        getProductDetails();
    }

    /**
     * Called for a transport error, a non-200 reply and any exception while handling the details
     * reply, not only for a lost connection.
     */
    private void noInternetConn() {
        binding.retryRelLay.setVisibility(View.VISIBLE);
        binding.activityOtp.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the dots from scratch, clearing old ones first so that a reload after retry or edit
     * does not add a second set. It is only called when the adapter has at least one image, so
     * dots[0] exists; with three images, three unselected dots are added and the first is then
     * marked selected.
     */
    private void setUiPageViewController() {
        // For Creating Viewpager Dots
        binding.viewPagerCountDots.removeAllViews();
        dotsCount = mAdapter.getCount();
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.dsel_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: four on the left and right, none above or below.
            params.setMargins(4, 0, 4, 0);
            binding.viewPagerCountDots.addView(dots[i], params);
        }

        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.sel_dot));
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Resets every dot before marking the new page, so one dot shows as selected; position
        // comes from the pager, which uses the same adapter that set dotsCount.
        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.dsel_dot));
        }

        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.sel_dot));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View view) {
        if (view == binding.imgBackBtn) {
            // The toolbar back button reports RESULT_OK after an edit, as system back does in
            // onBackPressed.
            if (isEdited) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            } else {
                finish();
            }
        } else if (view == binding.tvEditBtn) {
            Intent intent = new Intent(this, EditProductActivity.class);
            intent.putExtra("product", productData);
            // Request code 100 is the one onActivityResult checks.
            startActivityForResult(intent, 100);
        } else if (view == binding.tvChatNowBtn) {
            // Login state defaults to false when never stored, which sends the user to
            // LoginActivity.
            Boolean isLoggedIn = SharedPrefManager.getInstance(this).getBoolean(SharedPrefConstants.USER_LOGGED_IN, false);
            if (isLoggedIn) {
                // Needs the details reply to have filled productData; a tap before that does
                // nothing.
                if (productData != null && productData.getProductName() != null) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("sellerId", sellerId);
                    intent.putExtra("productId", productId);
                    intent.putExtra("type", type);
                    intent.putExtra("productName", productData.getProductName());
                    intent.putExtra("userName", productData.getmSellerName());
                    intent.putExtra("profilePicture", productData.getmProfilePicture());
                    intent.putExtra("mobile_number", productData.getMobile_number());
                    startActivity(intent);
                }
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        } else if (view == binding.tvSellerName) {

            Intent i = new Intent(this, ShopProfileActivity.class);
            // Opens the profile of the shop the loaded product belongs to.
            i.putExtra("shopId", productData.getmShopId());
            startActivity(i);
        } else if (view == binding.tvDelBtn) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(null);
            builder.setMessage(getString(R.string.msg_delete_product));
            // Only Yes starts the delete request; No just dismisses the dialog.
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    deleteProductApi();
                }
            });
            builder.setNegativeButton("No", null);
            builder.show();
        } else if (view == binding.detailRetryBtn) {
            getProductDetails();
        }

    }

    @Override
    public void onBackPressed() {
        if (isEdited) {
            // The result has to be set before super.onBackPressed finishes the activity, or the
            // caller would not receive it.
            setResult(RESULT_OK, new Intent());
        }
        super.onBackPressed();
    }


    /**
     * On a 200 reply it returns RESULT_OK and closes; other replies show the server's error
     * string, and a null or unparseable reply ends in the catch with the common API error.
     */
    private void deleteProductApi() {
        AlertUtil.showProgressDialog(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("method", "deleteProduct");
        params.put("user_id", userId);
        params.put("product_id", productId);
        new RestClient(this).postRequest("deleteProduct", WebConstants.API_URL_PRODUCTS, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    DeleteProductResposne deleteProductResponse = new Gson().fromJson(response, DeleteProductResposne.class);
                    if (deleteProductResponse != null && deleteProductResponse.getCode().longValue() == 200) {
                        AlertUtil.showToastShort(ProductDetailActivity.this, getString(R.string.PRODUCT_DELETED_SUCCESS));
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();

                    } else {
                        AlertUtil.showToastShort(ProductDetailActivity.this, deleteProductResponse.getErrorString());
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(ProductDetailActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(ProductDetailActivity.this, errorMsg);
            }
        });
    }

    /**
     * Shared by the first load, the retry button and the reload after an edit; each call shows the
     * progress dialog, and every listener path hides it again.
     */
    private void getProductDetails() {
        AlertUtil.showProgressDialog(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("method", "productDetail");
        params.put("user_id", userId);
        params.put("product_id", productId);
        new RestClient(this).postRequest("productDetail", WebConstants.API_URL_PRODUCTS, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    ProductDetailsResponse productDetailsResponse = new Gson().fromJson(response, ProductDetailsResponse.class);
                    if (productDetailsResponse != null && productDetailsResponse.getCode().longValue() == 200) {
                        // Restores the content in case an earlier failure had shown the retry
                        // panel.
                        binding.retryRelLay.setVisibility(View.GONE);
                        binding.activityOtp.setVisibility(View.VISIBLE);
                        // A 200 reply without data leaves any earlier values on screen.
                        if (productDetailsResponse.getData() != null) {
                            productData = productDetailsResponse.getData();

                            if (productData.getShop_rating() != null && productData.getShop_rating().length() > 0) {
                                // A non-numeric rating shows as none, so the other fields are still set.
                                try {
                                    // A rating string such as "4.5" becomes 4.5f; an empty or
                                    // missing one shows zero stars.
                                    binding.ratingBar.setRating(Float.parseFloat(productData.getShop_rating()));
                                } catch (NumberFormatException e) {
                                    binding.ratingBar.setRating(0.0f);
                                }
                            } else {
                                binding.ratingBar.setRating(0.0f);
                            }

                            if (mode != null && mode.equalsIgnoreCase("view")) {
                                // View mode keeps the buttons hidden that onCreate hid.
                            } else if (sellerId != null && sellerId.equalsIgnoreCase(userId)) {
                                binding.tvChatNowBtn.setVisibility(View.GONE);
                                binding.tvDelBtn.setVisibility(View.VISIBLE);
                                binding.tvEditBtn.setVisibility(View.VISIBLE);
                            } else if (productDetailsResponse.getData().getShop_userid() != null && productDetailsResponse.getData().getShop_userid().equalsIgnoreCase(userId)) {
                                binding.tvChatNowBtn.setVisibility(View.GONE);
                                binding.tvDelBtn.setVisibility(View.VISIBLE);
                                binding.tvEditBtn.setVisibility(View.VISIBLE);
                            } else {
                                binding.tvChatNowBtn.setVisibility(View.VISIBLE);
                                binding.tvDelBtn.setVisibility(View.GONE);
                                binding.tvEditBtn.setVisibility(View.GONE);
                            }

                            // Without images the pager and dots are left as they were.
                            if (productData.getProductImgArr() != null && productData.getProductImgArr().size() > 0) {
                                mAdapter = new ViewPagerAdapterImages(ProductDetailActivity.this, productData.getProductImgArr());
                                binding.viewPager.setAdapter(mAdapter);
                                binding.viewPager.setCurrentItem(0);
                                binding.viewPager.addOnPageChangeListener(ProductDetailActivity.this);
                                setUiPageViewController();
                            }

                            binding.tvProductName.setText(productData.getProductName());
                            binding.tvQuality.setText(productData.getQuality());
                            binding.tvSellerName.setText(productData.getmShopName());
                            binding.tvBrand.setText(productData.getBrand());
                            binding.tvPrice.setText(productData.getPrice());
                            binding.tvCategory.setText(productData.getmSubCatName());
                            binding.tvDescription.setText(productData.getProductDescription());
                        }
                    } else {
                        Log.d("CLAPCLAP", "noInternetConn tvDescription else");
                        noInternetConn();
                    }
                } catch (Exception e) {
                    // Also reached when the reply parses to null or has no code, since those throw
                    // inside this block.
                    AlertUtil.showToastShort(ProductDetailActivity.this, getString(R.string.COMMON_API_ERROR));
                    noInternetConn();
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                noInternetConn();
                Log.d("CLAPCLAP", "noInternetConn ErrorListener");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the edited product and flags it, so leaving reports RESULT_OK.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            getProductDetails();
            isEdited = true;
        }
    }

}
