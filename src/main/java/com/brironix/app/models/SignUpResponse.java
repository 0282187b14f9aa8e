/*
 * Carries the sign-up reply, mapping the JSON keys code, result and error_string to status fields
 * and the data object to SignUpData. Unlike the shop reply, it does not implement Serializable.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

public class SignUpResponse {

    @SerializedName("code")
    private Long mCode;
    /**
     * Null when the reply carries no data key, so check it before reading the sign-up fields.
     */
    @SerializedName("data")
    private SignUpData mSignUpData;
    @SerializedName("error_string")
    private String mErrorString;
    @SerializedName("result")
    private Long mResult;

    public Long getCode() {
        return mCode;
    }

    public void setCode(Long code) {
        this.mCode = code;
    }

    public SignUpData getData() {
        return mSignUpData;
    }

    public void setData(SignUpData signUpData) {
        this.mSignUpData = signUpData;
    }

    public String getErrorString() {
        return mErrorString;
    }

    public void setErrorString(String errorString) {
        this.mErrorString = errorString;
    }

    public Long getResult() {
        return mResult;
    }

    public void setResult(Long result) {
        this.mResult = result;
    }

}
