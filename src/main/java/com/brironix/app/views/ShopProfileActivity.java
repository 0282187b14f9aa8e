/*
 * Loads one shop by id with the viewer's stored user id, then fills the page from the reply in
 * showShop. The shop is kept in shopAdded, which the chat button and the phone privacy check both
 * read, so neither acts until the reply has been shown. The photo strip starts hidden and is shown
 * only when at least one of the four slots gets a URL.
 */
package com.brironix.app.views;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.app.helper.AlertUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.brironix.app.R;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityShopProfileBinding;
import com.brironix.app.models.ShopAdded;
import com.brironix.app.models.ShopImage;
import com.brironix.app.models.ShopProfileResponse;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

/**
 * Read-only page of the shop in the "shopId" extra: name, owner, address, phone (unless the owner
 * keeps it private) and up to four photos, with a button to chat with the owner.
 */
public class ShopProfileActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityShopProfileBinding binding;
    /**
     * shopId comes from the caller; userId is the viewer's stored id, "" when none is stored.
     */
    private String shopId, userId;
    /**
     * Null until showShop runs; isNumberPrivate reads it without a check, so it may only be called
     * after that.
     */
    private ShopAdded shopAdded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_profile);

        shopId = getIntent().getStringExtra("shopId");
        userId = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID, "");

        binding.imgBackBtn.setOnClickListener(this);
        binding.tvChatNowBtn.setOnClickListener(this);
        // Hidden until showShop finds a photo, so a failed load shows no empty frames.
        binding.llShopImages.setVisibility(View.GONE);

        getShopProfile();
    }

    @Override
    public void onClick(View view) {
        if (view == binding.imgBackBtn) {
            finish();
        } else if (view == binding.tvChatNowBtn) {
            // Guests are sent to login instead of chat.
            if (SharedPrefManager.getInstance(this).getBoolean(SharedPrefConstants.USER_LOGGED_IN, false)) {
                // Chat opens only once the shop has loaded with its owner.
                if (shopAdded != null && shopAdded.getmUserId() != null && shopAdded.getmUserId().length() > 0) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("sellerId", shopAdded.getmUserId());
                    intent.putExtra("userName", shopAdded.getmOwnerName());
                    intent.putExtra("profilePicture", shopAdded.getmProfilePicture());
                    // A private number is replaced with "" before it leaves this screen.
                    intent.putExtra("mobile_number", isNumberPrivate() ? "" : shopAdded.getContactNumber());
                    intent.putExtra("productId", "");
                    intent.putExtra("productName", getString(R.string.product_name));
                    // The owner of a shop is a shop owner, type "1".
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
    }

    private boolean isNumberPrivate() {
        // Only "yes", in any letter case, marks the number private; null or any other value shows
        // it.
        return shopAdded.getMobileNumberPrivacy() != null && shopAdded.getMobileNumberPrivacy().equalsIgnoreCase("yes");
    }

    private void getShopProfile() {
        AlertUtil.showProgressDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "getShopProfile");
        params.put("user_id", userId);
        params.put("shop_id", shopId);

        new RestClient(this).postRequest("getShopProfile", WebConstants.API_URL, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    ShopProfileResponse mResponse = new Gson().fromJson(response, ShopProfileResponse.class);
                    // A 200 without a shop leaves the page empty and shows no message.
                    if (mResponse != null && mResponse.getmCode() == 200) {
                        if (mResponse.getmShopAdded() != null) {
                            showShop(mResponse.getmShopAdded());
                        }
                    } else {
                        AlertUtil.showToastShort(ShopProfileActivity.this, mResponse.getmErrorString());
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(ShopProfileActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(ShopProfileActivity.this, errorMsg);
            }
        });
    }

    private void showShop(ShopAdded shop) {
        shopAdded = shop;
        binding.tvShopName.setText(shop.getShopName());
        binding.tvShopOwnerName.setText(shop.getmOwnerName());

        // Missing city or state parts are left out along with their separator.
        String shopCity = shop.getmCity() != null ? ", " + shop.getmCity() : "";
        String shopState = shop.getmState() != null ? ", " + shop.getmState() : "";
        // For example, address "Market Road", city "Riverton" and no state give "Market Road,
        // Riverton".
        binding.tvShopAddress.setText(shop.getShopAddress() + shopCity + shopState);

        binding.tvShopPhoneNumber.setText(isNumberPrivate() ? getString(R.string.text_not_shared) : shop.getContactNumber());

        // No chat with one's own shop.
        binding.tvChatNowBtn.setVisibility(shop.getmUserId() != null && shop.getmUserId().equalsIgnoreCase(userId) ? View.GONE : View.VISIBLE);

        // Image i of the reply fills slot i+1; entries past the fourth are ignored.
        ImageView[] slots = {binding.img1, binding.img2, binding.img3, binding.img4};
        boolean hasImages = false;
        List<ShopImage> images = shop.getShopImgArr();
        for (int i = 0; i < slots.length; i++) {
            // Each slot is cleared first, so a slot with no URL shows nothing.
            slots[i].setImageDrawable(null);
            // A missing or empty URL leaves its slot blank without stopping later ones; for
            // example, URLs only at 0 and 2 fill img1 and img3.
            if (images != null && i < images.size() && images.get(i).getShopImage() != null
                    && images.get(i).getShopImage().length() > 0) {
                Picasso.with(this).load(images.get(i).getShopImage()).into(slots[i]);
                hasImages = true;
            }
        }
        // Shown when any slot got an image.
        binding.llShopImages.setVisibility(hasImages ? View.VISIBLE : View.GONE);
    }
}
