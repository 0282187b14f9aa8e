/*
 * Holds one JSON reply whose "data" key carries a list of product subcategories, along with a
 * numeric "code", a numeric "result" and an "error_string" message. Gson fills the private fields
 * by their serialized key names, so the accessors only read or replace what parsing produced.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetSubcategoryResponse {

    @SerializedName("code")
    private Long mCode;
    @SerializedName("data")
    private ArrayList<ProductSubCategory> mData;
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

    public ArrayList<ProductSubCategory> getData() {
        return mData;
    }

    public void setData(ArrayList<ProductSubCategory> data) {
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
