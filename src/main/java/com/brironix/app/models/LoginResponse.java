/*
 * Wraps a login reply: a numeric code and result, an error message, and the nested LoginData
 * object that Gson builds from the "data" key. Callers reach the profile through getData, which
 * returns null when the reply carries no data object.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("code")
    private Long mCode;
    @SerializedName("data")
    private LoginData mLoginData;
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

    public LoginData getData() {
        return mLoginData;
    }

    public void setData(LoginData loginData) {
        mLoginData = loginData;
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
     * Embeds LoginData through its own toString, so the printed text nests the full profile; a
     * null profile prints as null.
     */
    @Override
    public String toString() {
        return "LoginResponse{" +
               "mCode=" + mCode +
               ", mLoginData=" + mLoginData +
               ", mErrorString='" + mErrorString + '\'' +
               ", mResult=" + mResult +
               '}';
    }
}
