/*
 * Wraps the products reply: a "data" array of Product, a "count" number, and the usual code, error
 * string and result. Unlike the boxed fields, count is a primitive and never reads as null.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetProductsResponse {
    /**
     * If "count" is missing this stays 0, so a zero here cannot tell an empty result from an
     * omitted key.
     */
    @SerializedName("count")
    private int count;

    /**
     * This field is boxed, unlike count, so a missing "code" gives null and unboxing it throws
     * NullPointerException.
     */
    @SerializedName("code")
    private Long mCode;
    /**
     * Nothing in this class ties count to the size of this list, so the two may differ, for
     * example when count covers more items than this list holds.
     */
    @SerializedName("data")
    private ArrayList<Product> mData;
    @SerializedName("error_string")
    private String mErrorString;
    @SerializedName("result")
    private Long mResult;

    /**
     * Returns the primitive value, which is 0 by default.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Long getCode() {
        return mCode;
    }

    public void setCode(Long code) {
        mCode = code;
    }

    public ArrayList<Product> getData() {
        return mData;
    }

    public void setData(ArrayList<Product> data) {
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
