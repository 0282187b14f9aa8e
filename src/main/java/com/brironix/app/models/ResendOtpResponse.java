/*
 * Wraps the reply to an OTP resend: numeric code and result, an error message, and an OtpData
 * object parsed from the "data" key, which stays null when absent.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

public class ResendOtpResponse {

    @SerializedName("code")
    private Long mCode;
    /**
     * Typed as OtpData here, while OtpResponse maps its data key to UserData, so the two replies
     * are not interchangeable.
     */
    @SerializedName("data")
    private OtpData mData;
    @SerializedName("error_string")
    private String mErrorString;
    @SerializedName("result")
    private Long mResult;

    public Long getCode() {
        return mCode;
    }

    public void setCode(Long code) {
        mCode = code;
    }

    public OtpData getData() {
        return mData;
    }

    public void setData(OtpData data) {
        mData = data;
    }

    public String getErrorString() {
        return mErrorString;
    }

    public void setErrorString(String errorString) {
        mErrorString = errorString;
    }

    public Long getResult() {
        return mResult;
    }

    public void setResult(Long result) {
        mResult = result;
    }

}
