/*
 * Carries the reply to a complete-profile call. The "data" key holds one user object, parsed into
 * UserData next to the code, error string and result.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

public class CompleteProfileResponse {

    @SerializedName("code")
    private Long mCode;
    /**
     * A single object, not an array, is expected under "data", and it is null when the key is
     * missing.
     */
    @SerializedName("data")
    private UserData mData;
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

    /**
     * Callers should check for null before reading user fields, since a failed reply may leave out
     * "data".
     */
    public UserData getData() {
        return mData;
    }

    public void setData(UserData data) {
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
