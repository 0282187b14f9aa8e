/*
 * Holds the reply that lists expertise entries. The "data" array is parsed into Expertise objects,
 * while code, error string and result are read the same way as in the other replies.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExpertiseListResponse {

    @SerializedName("code")
    private Long mCode;
    /**
     * This is null when "data" is missing, and it is an empty list when the array is empty.
     */
    @SerializedName("data")
    private ArrayList<Expertise> mData;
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

    public ArrayList<Expertise> getData() {
        return mData;
    }

    /**
     * The parameter shadows the field, which is why the assignment uses this.mData.
     */
    public void setData(ArrayList<Expertise> mData) {
        this.mData = mData;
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
