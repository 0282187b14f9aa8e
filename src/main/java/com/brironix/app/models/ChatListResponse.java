/*
 * Wraps the reply that lists chats. Each element of the "data" array becomes a Chat, alongside the
 * usual code, error string and result.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChatListResponse {

    /**
     * This field stays null if "data" is absent, but becomes an empty list if the server sends an
     * empty array.
     */
    @SerializedName("data")
    private ArrayList<Chat> mChat;
    @SerializedName("code")
    private Long mCode;
    @SerializedName("error_string")
    private String mErrorString;
    @SerializedName("result")
    private Long mResult;

    /**
     * Hands back the same ArrayList held here, so sorting or filtering it in place changes this
     * response.
     */
    public ArrayList<Chat> getChatList() {
        return mChat;
    }

    public void setChatList(ArrayList<Chat> chat) {
        mChat = chat;
    }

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

    public Long getResult() {
        return mResult;
    }

    public void setResult(Long result) {
        mResult = result;
    }

}
