/*
 * Wraps the reply to a shop profile request: Gson reads the status keys code, result and
 * error_string and maps the data object onto a ShopAdded. Serializable here and in ShopAdded lets
 * the whole reply be serialized at once.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopProfileResponse implements Serializable {

    /**
     * Status values are boxed Long, so a missing key gives null and unboxing it would throw a
     * NullPointerException.
     */
    @SerializedName("code")
    private Long mCode;
    @SerializedName("error_string")
    private String mErrorString;
    @SerializedName("result")
    private Long mResult;
    @SerializedName("data")
    private ShopAdded mShopAdded;

    public Long getmCode() {
        return mCode;
    }

    public void setmCode(Long mCode) {
        this.mCode = mCode;
    }

    public String getmErrorString() {
        return mErrorString;
    }

    public void setmErrorString(String mErrorString) {
        this.mErrorString = mErrorString;
    }

    public Long getmResult() {
        return mResult;
    }

    public void setmResult(Long mResult) {
        this.mResult = mResult;
    }

    public ShopAdded getmShopAdded() {
        return mShopAdded;
    }

    public void setmShopAdded(ShopAdded mShopAdded) {
        this.mShopAdded = mShopAdded;
    }
}
