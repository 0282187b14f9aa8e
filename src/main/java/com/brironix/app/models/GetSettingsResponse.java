/*
 * Wraps the settings reply, where "data" holds a single SettingsData object next to the code,
 * error string and result.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

public class GetSettingsResponse {

    @SerializedName("code")
    private Long mCode;
    @SerializedName("error_string")
    private String mErrorString;
    @SerializedName("result")
    private Long mResult;
    /**
     * This is an object, not an array, and it is null if "data" is missing from the reply.
     */
    @SerializedName("data")
    private SettingsData mSettingsData;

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
     * Callers need a null check here before reading any setting.
     */
    public SettingsData getSettingsData() {
        return mSettingsData;
    }

    public void setSettingsData(SettingsData settingsData) {
        mSettingsData = settingsData;
    }

}
