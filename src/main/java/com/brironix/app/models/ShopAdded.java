/*
 * Describes one shop as the server sends it, filled by Gson from the JSON keys in the
 * @SerializedName annotations, including a nested list of ShopImage entries. This class and
 * ShopImage both implement Serializable, so a parsed shop and its images can pass through Java
 * serialization together, as when it sits inside a ShopProfileResponse.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopAdded implements Serializable {

    @SerializedName("city")
    private String mCity;
    @SerializedName("contact_number")
    private String mContactNumber;
    @SerializedName("mobile_number_privacy")
    private String mMobileNumberPrivacy;
    /**
     * The JSON key is plain "name", yet the value lands in the owner-name field; renaming the
     * field keeps the mapping, but changing the annotation stops this value from being read.
     */
    @SerializedName("name")
    private String mOwnerName;
    @SerializedName("shop_address")
    private String mShopAddress;
    @SerializedName("shop_id")
    private String mShopId;
    /**
     * Gson fills this from the "shopImgArr" array; if the key is missing it stays null rather than
     * empty, so callers check it before iterating.
     */
    @SerializedName("shopImgArr")
    private List<ShopImage> mShopImgArr;
    @SerializedName("shop_name")
    private String mShopName;
    /**
     * The rating arrives as text, so any numeric use needs the caller to parse it first.
     */
    @SerializedName("shop_rating")
    private String mShopRating;
    @SerializedName("state")
    private String mState;
    /**
     * The owner's user id and picture, sent with a shop's profile (chat with the owner).
     */
    @SerializedName("user_id")
    private String mUserId;
    @SerializedName("profile_picture")
    private String mProfilePicture;

    /**
     * Accessors with an "m" after get or set sit beside plain ones; both kinds read and write the
     * same private fields, and callers must use these exact names.
     */
    public String getmOwnerName() {
        return mOwnerName;
    }

    public void setmOwnerName(String mOwnerName) {
        this.mOwnerName = mOwnerName;
    }

    public String getmState() {
        return mState;
    }

    public void setmState(String mState) {
        this.mState = mState;
    }

    public String getmCity() {
        return mCity;
    }

    public void setmCity(String mCity) {
        this.mCity = mCity;
    }

    public String getContactNumber() {
        return mContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        mContactNumber = contactNumber;
    }

    public String getMobileNumberPrivacy() {
        return mMobileNumberPrivacy;
    }

    public void setMobileNumberPrivacy(String mobileNumberPrivacy) {
        mMobileNumberPrivacy = mobileNumberPrivacy;
    }

    public String getShopAddress() {
        return mShopAddress;
    }

    public void setShopAddress(String shopAddress) {
        mShopAddress = shopAddress;
    }

    public String getShopId() {
        return mShopId;
    }

    public void setShopId(String shopId) {
        mShopId = shopId;
    }

    public List<ShopImage> getShopImgArr() {
        return mShopImgArr;
    }

    public void setShopImgArr(List<ShopImage> shopImgArr) {
        mShopImgArr = shopImgArr;
    }

    public String getShopName() {
        return mShopName;
    }

    public void setShopName(String shopName) {
        mShopName = shopName;
    }

    public String getShopRating() {
        return mShopRating;
    }

    public void setShopRating(String shopRating) {
        mShopRating = shopRating;
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public String getmProfilePicture() {
        return mProfilePicture;
    }

    public void setmProfilePicture(String mProfilePicture) {
        this.mProfilePicture = mProfilePicture;
    }

}
