/*
 * Holds the reply that lists jobs. Each element of the "data" array becomes a RepairJob, and the
 * code, error string and result are read as in the other replies.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetJobListResponse {

    @SerializedName("code")
    private Long mCode;
    @SerializedName("error_string")
    private String mErrorString;
    /**
     * This field is declared after the error string, but Gson matches keys by name, so field order
     * does not matter.
     */
    @SerializedName("data")
    private ArrayList<RepairJob> mJobData;
    @SerializedName("result")
    private Long mResult;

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
     * Returns null if the reply had no "data", and otherwise returns the stored list without
     * copying it.
     */
    public ArrayList<RepairJob> getJobData() {
        return mJobData;
    }

    public void setJobData(ArrayList<RepairJob> jobData) {
        mJobData = jobData;
    }

    public Long getResult() {
        return mResult;
    }

    public void setResult(Long result) {
        mResult = result;
    }

}
