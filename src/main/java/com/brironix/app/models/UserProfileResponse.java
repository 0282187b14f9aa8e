/*
 * Wraps a user profile reply: Gson maps the status keys code, result and error_string and turns
 * the data object into a ProfileData. The class implements Serializable.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfileResponse implements Serializable {

    @SerializedName("code")
    private Long mCode;
    @SerializedName("error_string")
    private String mErrorString;
    @SerializedName("result")
    private Long mResult;
    /**
     * Reached through getData and setData; it stays null when the reply has no data key, so
     * callers check it before reading profile fields.
     */
    @SerializedName("data")
    private ProfileData mProfileData;

    public Long getCode() {
        return mCode;
    }

    public void setCode(Long code) {
        this.mCode = code;
    }

    public ProfileData getData() {
        return mProfileData;
    }

    public void setData(ProfileData profileData) {
        this.mProfileData = profileData;
    }

    public String getErrorString() {
        return mErrorString;
    }

    public void setErrorString(String errorString) {
        this.mErrorString = errorString;
    }

    public Long getResult() {
        return mResult;
    }

    public void setResult(Long result) {
        this.mResult = result;
    }

}
