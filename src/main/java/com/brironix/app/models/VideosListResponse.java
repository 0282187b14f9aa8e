/*
 * Holds a video list reply: Gson maps the status keys, an int count, and the data array, which it
 * parses into an ArrayList of Video.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideosListResponse {

    /**
     * A primitive int, so a missing count key reads as 0 rather than null; it comes from the JSON
     * and is not derived from the list size, so the two can differ.
     */
    @SerializedName("count")
    private int count;
    @SerializedName("code")
    private Long mCode;
    @SerializedName("error_string")
    private String mErrorString;
    @SerializedName("result")
    private Long mResult;
    @SerializedName("data")
    private ArrayList<Video> mVideos;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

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

    public ArrayList<Video> getVideos() {
        return mVideos;
    }

    public void setVideos(ArrayList<Video> videos) {
        this.mVideos = videos;
    }

}
