/*
 * Holds one shop as Gson maps it from JSON, every value, the contact number included, as a String.
 * Because the class is Serializable, a shop or an ArrayList of shops can be put into an intent as
 * a serializable extra.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A shop of a shop list. Serializable because lists of shops travel as intent extras.
 */
public class Shop implements Serializable {

    @SerializedName("shop_id")
    private String mShopId;
    @SerializedName("shop_name")
    private String mShopName;
    @SerializedName("shop_address")
    private String mShopAddress;
    @SerializedName("city")
    private String mCity;
    @SerializedName("state")
    private String mState;
    /**
     * Kept as text, so leading zeros and a leading plus sign survive; nothing here checks the
     * format.
     */
    @SerializedName("contact_number")
    private String mContactNumber;
    /**
     * The first photo's URL, or empty when the shop has none.
     */
    @SerializedName("shop_image")
    private String mShopImage;

    public String getShopId() {
        return mShopId;
    }

    public void setShopId(String shopId) {
        mShopId = shopId;
    }

    public String getShopName() {
        return mShopName;
    }

    public void setShopName(String shopName) {
        mShopName = shopName;
    }

    public String getShopAddress() {
        return mShopAddress;
    }

    public void setShopAddress(String shopAddress) {
        mShopAddress = shopAddress;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getState() {
        return mState;
    }

    public void setState(String state) {
        mState = state;
    }

    public String getContactNumber() {
        return mContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        mContactNumber = contactNumber;
    }

    /**
     * An empty string marks a shop with no photo, but a missing key leaves this null, so a check
     * for emptiness alone does not cover both cases.
     */
    public String getShopImage() {
        return mShopImage;
    }

    public void setShopImage(String shopImage) {
        mShopImage = shopImage;
    }

}
