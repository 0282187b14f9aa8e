/*
 * Maps the reply to an add-product call, which adds a numeric "data" value to the code, error text
 * and result fields that the other replies share.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

public class AddProductResponse {

    @SerializedName("code")
    private Long mCode;
    /**
     * Filled from the "data" key. The JSON must hold a single number here, not an object or array,
     * or Gson fails to parse the reply.
     */
    @SerializedName("data")
    private Long mData;
    @SerializedName("error_string")
    private String mErrorString;
    @SerializedName("result")
    private Long mResult;

    /**
     * This accessor pair keeps the "m" prefix in its names, unlike the other accessors in this
     * class.
     */
    public Long getmData() {
        return mData;
    }

    public void setmData(Long mData) {
        this.mData = mData;
    }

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
