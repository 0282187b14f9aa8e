/*
 * Maps the reply to a delete-product call onto three boxed fields keyed "code", "error_string" and
 * "result".
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

public class DeleteProductResposne {

    /**
     * A missing key gives null here, so callers need a null check before unboxing any of these
     * values.
     */
    @SerializedName("code")
    private Long mCode;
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
