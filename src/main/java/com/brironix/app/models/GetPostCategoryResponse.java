/*
 * Holds the reply listing post categories. Each "data" element becomes a PostCategory, and the
 * code, error string and result fields match the other replies.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetPostCategoryResponse {

    /**
     * Bound to "data", so the field name can change freely but the annotation value must match the
     * server's key.
     */
    @SerializedName("data")
    private ArrayList<PostCategory> mCategoriesData;
    @SerializedName("code")
    private Long mCode;
    @SerializedName("error_string")
    private String mErrorString;
    @SerializedName("result")
    private Long mResult;

    /**
     * Returns the list that Gson built, or null when the reply had no "data" array.
     */
    public ArrayList<PostCategory> getCategoriesData() {
        return mCategoriesData;
    }

    public void setCategoriesData(ArrayList<PostCategory> categoriesData) {
        mCategoriesData = categoriesData;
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
