/*
 * Holds the reply to a software-details request, with the usual code, result and error_string
 * status and the data object parsed into one Software.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

public class SoftwareDetailsResponse {

    @SerializedName("code")
    private Long mCode;
    @SerializedName("error_string")
    private String mErrorString;
    @SerializedName("result")
    private Long mResult;
    /**
     * Read through getSoftwareDetailData; it is null when the reply has no data key, so check it
     * before using the Software fields.
     */
    @SerializedName("data")
    private Software mSoftwareDetailData;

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

    public Software getSoftwareDetailData() {
        return mSoftwareDetailData;
    }

    public void setSoftwareDetailData(Software softwareDetailData) {
        mSoftwareDetailData = softwareDetailData;
    }

}
