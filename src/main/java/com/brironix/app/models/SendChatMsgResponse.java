/*
 * Wraps the reply to sending a chat message: numeric code and result, an error message, and a
 * MsgData object parsed from the "data" key.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

public class SendChatMsgResponse {

    @SerializedName("code")
    private Long mCode;
    @SerializedName("error_string")
    private String mErrorString;
    /**
     * Exposed through getMsgData, not getData as in the other wrapper replies; it is null when the
     * reply has no data object.
     */
    @SerializedName("data")
    private MsgData mMsgData;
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

    public MsgData getMsgData() {
        return mMsgData;
    }

    public void setMsgData(MsgData msgData) {
        mMsgData = msgData;
    }

    public Long getResult() {
        return mResult;
    }

    public void setResult(Long result) {
        mResult = result;
    }

}
