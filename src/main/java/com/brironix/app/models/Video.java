/*
 * Holds one video's details as Gson maps them from JSON, with the date and the time arriving as
 * two separate strings. Being Serializable, it can be put into an intent as an extra; a new field
 * whose type is not Serializable would make that fail at runtime.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A video of the video list. Serializable because it travels as an intent extra.
 */
public class Video implements Serializable {

    @SerializedName("video_id")
    private String mVideoId;
    @SerializedName("video_title")
    private String mVideoTitle;
    @SerializedName("video_description")
    private String mVideoDescription;
    /**
     * A YouTube link.
     */
    @SerializedName("video_url")
    private String mVideoUrl;
    /**
     * The thumbnail's URL, kept apart from mVideoUrl; nothing here derives one from the other.
     */
    @SerializedName("video_thumbnail")
    private String mVideoThumbnail;
    /**
     * Date and time come under separate keys, so a caller that needs a single moment must join and
     * parse them itself.
     */
    @SerializedName("video_date")
    private String mVideoDate;
    @SerializedName("video_time")
    private String mVideoTime;

    public String getVideoId() {
        return mVideoId;
    }

    public void setVideoId(String videoId) {
        mVideoId = videoId;
    }

    public String getVideoTitle() {
        return mVideoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        mVideoTitle = videoTitle;
    }

    public String getVideoDescription() {
        return mVideoDescription;
    }

    public void setVideoDescription(String videoDescription) {
        mVideoDescription = videoDescription;
    }

    /**
     * Returns the link as received; pulling a video id out of it is left to the caller.
     */
    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }

    public String getVideoThumbnail() {
        return mVideoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        mVideoThumbnail = videoThumbnail;
    }

    public String getVideoDate() {
        return mVideoDate;
    }

    public void setVideoDate(String videoDate) {
        mVideoDate = videoDate;
    }

    public String getVideoTime() {
        return mVideoTime;
    }

    public void setVideoTime(String videoTime) {
        mVideoTime = videoTime;
    }

}
