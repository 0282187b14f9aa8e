/*
 * Wraps the reply to a chat-history request, with the messages in the "data" array. The code,
 * error string and result fields match the other reply types.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChatHistoryResponse {

    /**
     * Gson fills this from "data" by setting the field directly, so renaming getChatList or
     * setChatArrayList does not affect parsing.
     */
    @SerializedName("data")
    private ArrayList<MsgData> mChatList;
    @SerializedName("code")
    private Long mCode;
    @SerializedName("error_string")
    private String mErrorString;
    @SerializedName("result")
    private Long mResult;

    /**
     * Returns null when the reply carries no "data" array, and the live list when it does.
     */
    public ArrayList<MsgData> getChatList() {
        return mChatList;
    }

    /**
     * The setter's name differs from the getter's, so code that pairs getX with setX by name will
     * not link these two.
     */
    public void setChatArrayList(ArrayList<MsgData> chatList) {
        mChatList = chatList;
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
