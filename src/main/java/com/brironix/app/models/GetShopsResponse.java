/*
 * Holds the shops reply: a "data" array parsed into Shop objects, a primitive "count", and the
 * boxed code, error string and result.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetShopsResponse {

    /**
     * An absent "count" leaves this at 0, because int fields are never null.
     */
    @SerializedName("count")
    private int count;

    @SerializedName("code")
    private Long mCode;
    /**
     * This list and count are filled separately from the JSON, so list.size() need not equal
     * count.
     */
    @SerializedName("data")
    private ArrayList<Shop> mData;
    @SerializedName("error_string")
    private String mErrorString;
    @SerializedName("result")
    private Long mResult;

    /**
     * Returns 0 both when the server reports zero shops and when it omits the key.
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

    public ArrayList<Shop> getData() {
        return mData;
    }

    public void setData(ArrayList<Shop> data) {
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
