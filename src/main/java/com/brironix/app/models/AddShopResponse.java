/*
 * Reads the reply to an add-shop call, where Gson binds "code", "error_string" and "result" to the
 * fields by their annotated keys.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

public class AddShopResponse {

    /**
     * These fields stay null when the server omits a key, so callers must test for null before
     * unboxing.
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
