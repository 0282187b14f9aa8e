package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable because ShopAdded holds a list of these. Without it, serializing that list fails.
 */
public class ShopImage implements Serializable {

    @SerializedName("id")
    private String ImageId;
    @SerializedName("shop_image")
    private String mShopImage;

    public String getImageId() {
        return ImageId;
    }

    public void setImageId(String imageId) {
        ImageId = imageId;
    }

    public String getShopImage() {
        return mShopImage;
    }

    public void setShopImage(String shopImage) {
        mShopImage = shopImage;
    }

}
