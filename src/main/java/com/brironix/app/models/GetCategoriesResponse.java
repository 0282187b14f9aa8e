/*
 * Wraps the categories reply, with "data" parsed into a CategoriesData holding both category
 * lists, plus the usual code, error string and result.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

public class GetCategoriesResponse {

    @SerializedName("code")
    private Long mCode;
    /**
     * This is a single object, not an array; when "data" is absent it is null, and so are both
     * lists within it.
     */
    @SerializedName("data")
    private CategoriesData mData;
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

    /**
     * Reach the lists through getData().getProductCategory(), checking each step for null.
     */
    public CategoriesData getData() {
        return mData;
    }

    public void setData(CategoriesData data) {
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
