/*
 * Holds the JSON reply to a job-accept call; Gson fills each field from the key named in its
 * annotation, so the Java field names can change without affecting parsing.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

public class AcceptJobResponse {

    /**
     * A key absent from the JSON leaves its field null, and unboxing a null getCode() into a long
     * throws NullPointerException.
     */
    @SerializedName("code")
    private Long mCode;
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
