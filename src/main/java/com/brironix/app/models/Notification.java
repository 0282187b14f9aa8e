/*
 * Holds one notification as Gson builds it from JSON: each field takes the value of the key named
 * in its annotation, and a key missing from the JSON leaves that field null. Every value, the id
 * and the time included, is kept as a String, and the getters and setters only read and write the
 * fields with no checks.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the user's notification list.
 */
public class Notification {

    @SerializedName("notification_id")
    private String mNotificationId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("message")
    private String mMessage;
    /**
     * The picture's URL; empty or null when it has none.
     */
    @SerializedName("image")
    private String mImage;
    /**
     * "yyyy-MM-dd HH:mm:ss", kept as text.
     */
    @SerializedName("creation_time")
    private String mCreationTime;

    public String getNotificationId() {
        return mNotificationId;
    }

    public void setNotificationId(String notificationId) {
        mNotificationId = notificationId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    /**
     * Returns the time text as received; nothing here parses it, so a caller that sorts or formats
     * by time must parse it first.
     */
    public String getCreationTime() {
        return mCreationTime;
    }

    public void setCreationTime(String creationTime) {
        mCreationTime = creationTime;
    }

}
