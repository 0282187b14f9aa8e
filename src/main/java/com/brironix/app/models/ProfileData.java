/*
 * Holds a whole user profile as Gson builds it from JSON: the scalar details as strings, the
 * expertise list, the shop as one nested object and the user's products. Being Serializable, it
 * goes through Java serialization together with everything it holds; a field whose type is not
 * Serializable would make that fail at runtime with NotSerializableException.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user's profile. Serializable because UserProfileResponse is; every field type (Expertise,
 * ShopAdded, Product) is Serializable too.
 */
public class ProfileData implements Serializable {

    @SerializedName("user_id")
    private String mUserId;
    @SerializedName("name")
    private String mName;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("mobile_number")
    private String mMobileNumber;
    @SerializedName("profile_picture")
    private String mProfilePicture;
    /**
     * "1" shop owner, "2" repair technician, "3" sales executive.
     */
    @SerializedName("type_id")
    private String mTypeId;
    /**
     * The services offered, comma-joined titles.
     */
    @SerializedName("service_provider")
    private String mServiceProvider;
    /**
     * Declared as ArrayList rather than List, so any list assigned through the setter must be an
     * ArrayList; Gson builds one from the JSON array.
     */
    @SerializedName("expertise")
    private ArrayList<Expertise> mExpertise;
    /**
     * The user's shop; null when the user has none.
     */
    @SerializedName("shopArr")
    private ShopAdded mShopArr;
    /**
     * Declared as List, so Gson picks the concrete list type itself; it stays null when the key is
     * absent, so a caller must check before iterating.
     */
    @SerializedName("products")
    private List<Product> mProducts;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getMobileNumber() {
        return mMobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        mMobileNumber = mobileNumber;
    }

    public String getProfilePicture() {
        return mProfilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        mProfilePicture = profilePicture;
    }

    public String getTypeId() {
        return mTypeId;
    }

    public void setTypeId(String typeId) {
        mTypeId = typeId;
    }

    /**
     * Reads and writes mServiceProvider, the comma-joined text; splitting it into separate titles
     * is left to the caller.
     */
    public String getService_provider() {
        return mServiceProvider;
    }

    public void setService_provider(String serviceProvider) {
        mServiceProvider = serviceProvider;
    }

    public ArrayList<Expertise> getExpertise() {
        return mExpertise;
    }

    public void setExpertise(ArrayList<Expertise> expertise) {
        mExpertise = expertise;
    }

    public ShopAdded getShopArr() {
        return mShopArr;
    }

    public void setShopArr(ShopAdded shopArr) {
        mShopArr = shopArr;
    }

    public List<Product> getmProducts() {
        return mProducts;
    }

    public void setmProducts(List<Product> products) {
        mProducts = products;
    }

}
