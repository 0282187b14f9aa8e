/*
 * Wraps the software-list reply. The "data" array becomes Software objects, "count" is read into a
 * primitive int, and code, error string and result are boxed fields as in the other replies.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetSoftwareListResponse {

    /**
     * This defaults to 0 when "count" is missing, unlike the boxed fields, which default to null.
     */
    @SerializedName("count")
    private int count;

    @SerializedName("code")
    private Long mCode;
    @SerializedName("error_string")
    private String mErrorString;
    @SerializedName("result")
    private Long mResult;
    /**
     * Declared last, but Gson binds it by its key, so the order of fields has no effect on
     * parsing.
     */
    @SerializedName("data")
    private ArrayList<Software> mSoftwareData;

    /**
     * This value is separate from getSoftwareData().size(); nothing here keeps the two consistent.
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

    /**
     * Returns the stored list itself, or null when the reply had no "data".
     */
    public ArrayList<Software> getSoftwareData() {
        return mSoftwareData;
    }

    public void setSoftwareData(ArrayList<Software> softwareData) {
        mSoftwareData = softwareData;
    }

}
