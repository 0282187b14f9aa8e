package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

/**
 * A one-time code the server sent by SMS, and whose it is; after a change of number, also the
 * number it went to.
 */
public class OtpData {

    @SerializedName("otp")
    private String mOtp;
    @SerializedName("user_id")
    private String mUserId;
    @SerializedName("mobile_number")
    private String mMobileNumber;

    public String getOtp() {
        return mOtp;
    }

    public void setOtp(String otp) {
        mOtp = otp;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getMobileNumber() {
        return mMobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        mMobileNumber = mobileNumber;
    }

}
