/*
 * Carries the user profile returned inside a login reply: contact details, name, location, ids,
 * status values and a picture, each bound to a snake_case JSON key by Gson. Every field is a
 * String, ids and status values included, so callers compare text rather than numbers. A field
 * whose key is missing from the JSON stays null, and toString prints it as the text null.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

public class LoginData {

    @SerializedName("email")
    private String mEmail;
    @SerializedName("location")
    private String mLocation;
    @SerializedName("mobile_number")
    private String mMobileNumber;
    @SerializedName("name")
    private String mName;
    @SerializedName("otp_status")
    private String mOtpStatus;
    @SerializedName("shop_status")
    private String mShopStatus;
    /**
     * Kept as the raw text the JSON held; nothing here parses it into a number, so a numeric
     * comparison needs an explicit parse that can throw NumberFormatException.
     */
    @SerializedName("type_id")
    private String mTypeId;
    @SerializedName("user_id")
    private String mUserId;

    @SerializedName("profile_picture")
    private String mProfilePicture;

    /**
     * The accessors for type id, profile picture and shop status keep the field's m prefix in
     * their names, unlike the ones further down; callers must use these exact names.
     */
    public String getmTypeId() {
        return mTypeId;
    }

    public void setmTypeId(String mTypeId) {
        this.mTypeId = mTypeId;
    }

    public String getmProfilePicture() {
        return mProfilePicture;
    }

    public void setmProfilePicture(String mProfilePicture) {
        this.mProfilePicture = mProfilePicture;
    }

    public String getmShopStatus() {
        return mShopStatus;
    }

    public void setmShopStatus(String mShopStatus) {
        this.mShopStatus = mShopStatus;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public String getMobileNumber() {
        return mMobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        mMobileNumber = mobileNumber;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getOtpStatus() {
        return mOtpStatus;
    }

    public void setOtpStatus(String otpStatus) {
        mOtpStatus = otpStatus;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    /**
     * Lists all nine fields, each value wrapped in single quotes, so a missing key shows as 'null'
     * while an empty string shows as '' and the two can be told apart in logs.
     */
    @Override
    public String toString() {
        return "LoginData{" +
               "mEmail='" + mEmail + '\'' +
               ", mLocation='" + mLocation + '\'' +
               ", mMobileNumber='" + mMobileNumber + '\'' +
               ", mName='" + mName + '\'' +
               ", mOtpStatus='" + mOtpStatus + '\'' +
               ", mShopStatus='" + mShopStatus + '\'' +
               ", mTypeId='" + mTypeId + '\'' +
               ", mUserId='" + mUserId + '\'' +
               ", mProfilePicture='" + mProfilePicture + '\'' +
               '}';
    }
}
