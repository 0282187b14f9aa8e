/*
 * Wraps the reply to a single-product request: numeric code and result, an error message, and one
 * ProductData object parsed from the "data" key.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

public class ProductDetailsResponse {

    @SerializedName("code")
    private Long mCode;
    /**
     * A single object, not a list; if the reply lacks data this stays null and getData returns
     * null.
     */
    @SerializedName("data")
    private ProductData mData;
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

    public ProductData getData() {
        return mData;
    }

    public void setData(ProductData data) {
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
