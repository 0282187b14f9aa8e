/*
 * Wraps the filters reply. "data" becomes a FiltersData that carries category, sub-category and
 * price lists, next to code, error string and result.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

public class GetFiltersResponse {

    @SerializedName("code")
    private Long mCode;
    /**
     * It is null when "data" is missing, so check it before reaching the nested lists.
     */
    @SerializedName("data")
    private FiltersData mData;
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
     * Returns the nested object itself, so changes made through it show up in this response.
     */
    public FiltersData getData() {
        return mData;
    }

    public void setData(FiltersData data) {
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
