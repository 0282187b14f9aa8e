/*
 * Carries the notifications reply. The "data" array is parsed into Notification objects, alongside
 * the code, error string and result fields that the other replies share.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetNotificationsResponse {

    @SerializedName("code")
    private Long mCode;
    @SerializedName("error_string")
    private String mErrorString;
    /**
     * Gson fills this from the "data" key; the accessors below are named for notifications lists
     * instead.
     */
    @SerializedName("data")
    private ArrayList<Notification> mNotification;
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
     * Returns the stored list or null, so a caller that shows the notifications should treat null
     * as no entries.
     */
    public ArrayList<Notification> getNotificationsList() {
        return mNotification;
    }

    public void setNotificationsList(ArrayList<Notification> notification) {
        mNotification = notification;
    }

    public Long getResult() {
        return mResult;
    }

    public void setResult(Long result) {
        mResult = result;
    }

}
