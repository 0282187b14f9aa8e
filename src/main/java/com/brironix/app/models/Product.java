/*
 * Carries one product row as Gson fills it from the server's JSON, each field bound to the key in
 * its annotation rather than to its Java name. Every value, price and coordinates included, is a
 * String, so callers parse them themselves and must cope with null when a key is missing. The
 * accessors are plain reads and writes with no checks.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One product row of a list (the product list, a profile's products). Serializable because
 * ProfileData, which is Serializable, holds a list of these.
 */
public class Product implements Serializable {

    @SerializedName("product_id")
    private String mProductId;
    @SerializedName("user_id")
    private String mUserId;
    @SerializedName("product_name")
    private String mProductName;
    @SerializedName("shop_name")
    private String mShopName;
    @SerializedName("shop_address")
    private String mShopAddress;
    /**
     * The price arrives as text, not a number; nothing here checks or converts it.
     */
    @SerializedName("price")
    private String mPrice;
    @SerializedName("quality")
    private String mQuality;
    @SerializedName("subCatName")
    private String mSubCatName;
    /**
     * The first photo's URL; empty or null when the product has none.
     */
    @SerializedName("product_image")
    private String mProductImage;
    /**
     * The seller's position as text, e.g. "12.97"; empty or null when unknown.
     */
    @SerializedName("lat")
    private String mLat;
    /**
     * Longitude as text, the partner of mLat; nothing ties the two together, so a caller should
     * check both before parsing either.
     */
    @SerializedName("lng")
    private String mLng;

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getProductName() {
        return mProductName;
    }

    public void setProductName(String productName) {
        mProductName = productName;
    }

    /**
     * Gson reads and writes the fields directly, so the spelling of this getter and setter pair
     * has no effect on the JSON mapping; only the annotation's key does.
     */
    public String getmShopName() {
        return mShopName;
    }

    public void setmShopName(String shopName) {
        mShopName = shopName;
    }

    public String getShopAddress() {
        return mShopAddress;
    }

    public void setShopAddress(String shopAddress) {
        mShopAddress = shopAddress;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public String getQuality() {
        return mQuality;
    }

    public void setQuality(String quality) {
        mQuality = quality;
    }

    public String getmSubCatName() {
        return mSubCatName;
    }

    public void setmSubCatName(String subCatName) {
        mSubCatName = subCatName;
    }

    public String getProductImage() {
        return mProductImage;
    }

    public void setProductImage(String productImage) {
        mProductImage = productImage;
    }

    public String getLat() {
        return mLat;
    }

    public void setLat(String lat) {
        mLat = lat;
    }

    public String getLng() {
        return mLng;
    }

    public void setLng(String lng) {
        mLng = lng;
    }

}
