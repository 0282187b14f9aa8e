/*
 * Holds one settings record parsed from JSON by Gson, each field filled from the key named in its
 * @SerializedName annotation. Every value, the id included, stays a String, so callers parse or
 * compare the text themselves, and a key absent from the JSON leaves its field null.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson writes the fields directly, so the setters matter only for code that builds or edits a
 * record by hand.
 */
public class SettingsData {

    @SerializedName("buy_sell")
    private String mBuySell;
    @SerializedName("customer")
    private String mCustomer;
    /**
     * The Java name adds a second "Get" to the key, which gives the getter its name getGetFiles.
     */
    @SerializedName("get_files")
    private String mGetFiles;
    @SerializedName("id")
    private String mId;
    @SerializedName("notification_image")
    private String mNotificationImage;
    @SerializedName("post")
    private String mPost;
    @SerializedName("type_id")
    private String mTypeId;

    public String getBuySell() {
        return mBuySell;
    }

    public void setBuySell(String buySell) {
        mBuySell = buySell;
    }

    public String getCustomer() {
        return mCustomer;
    }

    public void setCustomer(String customer) {
        mCustomer = customer;
    }

    public String getGetFiles() {
        return mGetFiles;
    }

    public void setGetFiles(String getFiles) {
        mGetFiles = getFiles;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getNotificationImage() {
        return mNotificationImage;
    }

    public void setNotificationImage(String notificationImage) {
        mNotificationImage = notificationImage;
    }

    public String getPost() {
        return mPost;
    }

    public void setPost(String post) {
        mPost = post;
    }

    public String getTypeId() {
        return mTypeId;
    }

    public void setTypeId(String typeId) {
        mTypeId = typeId;
    }

}
