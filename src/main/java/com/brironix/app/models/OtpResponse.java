/*
 * Wraps an OTP reply: numeric code and result, an error message, and a UserData object built by
 * Gson from the "data" key. getData returns that nested object directly, or null when the reply
 * had no data.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

public class OtpResponse {

    @SerializedName("code")
    private Long mCode;
    @SerializedName("data")
    private UserData mUserData;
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

    public UserData getData() {
        return mUserData;
    }

    public void setData(UserData userData) {
        mUserData = userData;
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

    /**
     * Relies on UserData's own toString for the nested part, so that class decides how the data
     * section reads.
     */
    @Override
    public String toString() {
        return "OtpResponse{" +
               "mCode=" + mCode +
               ", mUserData=" + mUserData +
               ", mErrorString='" + mErrorString + '\'' +
               ", mResult=" + mResult +
               '}';
    }
}
