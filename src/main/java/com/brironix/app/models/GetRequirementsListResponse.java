/*
 * Holds the requirements-list reply: a "data" array of Requirement, a primitive "count", and the
 * code, error string and result. The accessors for the list use "RequirementListData" rather than
 * the field name.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetRequirementsListResponse {

    /**
     * As an int, this defaults to 0 when "count" is absent, whereas the Long fields below default
     * to null.
     */
    @SerializedName("count")
    private int count;

    @SerializedName("code")
    private Long mCode;
    @SerializedName("error_string")
    private String mErrorString;
    /**
     * Filled from "data". The list's size and count are set separately, and nothing here keeps
     * them in step.
     */
    @SerializedName("data")
    private ArrayList<Requirement> mRequirement;
    @SerializedName("result")
    private Long mResult;

    /**
     * A caller that checks for more items should compare this with the number already loaded,
     * treating 0 as possibly missing.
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

    /**
     * Returns the stored list, or null when "data" was not sent.
     */
    public ArrayList<Requirement> getRequirementListData() {
        return mRequirement;
    }

    public void setRequirementListData(ArrayList<Requirement> requirement) {
        mRequirement = requirement;
    }

    public Long getResult() {
        return mResult;
    }

    public void setResult(Long result) {
        mResult = result;
    }

}
