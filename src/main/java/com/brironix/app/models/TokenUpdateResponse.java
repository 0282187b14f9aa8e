/*
 * Holds only status for a token update reply (code, result and error_string) with no data payload,
 * so success is judged from these values alone.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

public class TokenUpdateResponse {

    /**
     * A boxed Long: absent in the JSON means null, and auto-unboxing that would throw.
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
