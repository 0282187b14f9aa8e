/*
 * Describes one chat message: ids for the chat and both users, the message text, a creation time
 * string, an image value and a from value. Gson binds each field to its JSON key, so the mix of
 * naming styles in the accessors has no effect on parsing, but callers must use the names as
 * written.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

public class MsgData {

    @SerializedName("chat_id")
    private String mChatId;
    @SerializedName("creation_time")
    private String mCreationTime;
    /**
     * User ids are boxed Long while the chat id stays a String; a missing key leaves the Long
     * null, so unboxing it without a check throws NullPointerException.
     */
    @SerializedName("from_userid")
    private Long mFromUserid;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("to_userid")
    private Long mToUserid;

    @SerializedName("chat_image")
    private String chat_image;
    @SerializedName("from")
    private String from;

    public String getChat_image() {
        return chat_image;
    }

    public void setChat_image(String chat_image) {
        this.chat_image = chat_image;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getmChatId() {
        return mChatId;

    }

    public void setmChatId(String mChatId) {
        this.mChatId = mChatId;
    }

    public String getmCreationTime() {
        return mCreationTime;
    }

    public void setmCreationTime(String mCreationTime) {
        this.mCreationTime = mCreationTime;
    }

    public Long getmFromUserid() {
        return mFromUserid;
    }

    public void setmFromUserid(Long mFromUserid) {
        this.mFromUserid = mFromUserid;
    }

    public String getmMessage() {
        return mMessage;
    }

    public void setmMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public Long getmToUserid() {
        return mToUserid;
    }

    public void setmToUserid(Long mToUserid) {
        this.mToUserid = mToUserid;
    }

}
