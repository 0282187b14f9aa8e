/*
 * Status-only reply for a profile update: Gson fills code, result and error_string and nothing
 * else, so no updated profile comes back through this class.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

public class UpdateProfileResponse {

    @SerializedName("code")
    private Long mCode;
    /**
     * Null unless the reply includes error_string, so guard against null before showing it.
     */
    @SerializedName("error_string")
    private String mErrorString;
    @SerializedName("result")
    private Long mResult;

    public Long getCode() {
        return mCode;
    }

    public void setCode(Long code) {
        this.mCode = code;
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
