/*
 * Holds the signed-in user's details as Gson maps them from JSON, each field bound to the key in
 * its annotation. Type and shop status are coded strings, so a comparison must be against the text
 * "1", not the number 1. toString lists every field with its current value.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

/**
 * The user a verified OTP or a completed profile returns; LoginData's keys less location and
 * otp_status, every value a String.
 */
public class UserData {

    @SerializedName("user_id")
    private String mUserId;
    @SerializedName("name")
    private String mName;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("mobile_number")
    private String mMobileNumber;
    /**
     * "1" shop owner, "2" repair technician, "3" sales executive.
     */
    @SerializedName("type_id")
    private String mTypeId;
    @SerializedName("profile_picture")
    private String mProfilePicture;
    /**
     * "1" when the user has no shop yet, "2" when they have one.
     */
    @SerializedName("shop_status")
    private String mShopStatus;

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

    /**
     * Gson binds the field, not this getter, so the getter's spelling has no effect on the JSON
     * mapping; renaming it only affects Java callers.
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

    /**
     * OtpResponse.toString embeds this output.
     */
    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so the output keeps its
        // shape whatever is missing; it includes the email and mobile number, so
        // OtpResponse.toString carries them too.
        return "UserData{" +
               "mUserId='" + mUserId + '\'' +
               ", mName='" + mName + '\'' +
               ", mEmail='" + mEmail + '\'' +
               ", mMobileNumber='" + mMobileNumber + '\'' +
               ", mTypeId='" + mTypeId + '\'' +
               ", mProfilePicture='" + mProfilePicture + '\'' +
               ", mShopStatus='" + mShopStatus + '\'' +
               '}';
    }
}
