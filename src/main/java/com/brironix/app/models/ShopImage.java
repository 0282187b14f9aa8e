/*
 * Pairs an image id with the shop_image value for one picture of a shop; ShopAdded holds a list of
 * these, and Serializable lets them travel with it.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopImage implements Serializable {

    @SerializedName("id")
    private String mImageId;
    @SerializedName("shop_image")
    private String mShopImage;

    public String getImageId() {
        return mImageId;
    }

    public void setImageId(String imageId) {
        mImageId = imageId;
    }

    public String getShopImage() {
        return mShopImage;
    }

    public void setShopImage(String shopImage) {
        mShopImage = shopImage;
    }

}
