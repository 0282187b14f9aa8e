/*
 * Describes one conversation entry in a chat list: the other party's id, name, picture and mobile
 * number, the last message and unread count, and the product, shop and type it is tied to. Gson
 * sets every field by its annotated key. The fields added later keep snake_case names, and their
 * accessors mirror those names.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

public class Chat {

    /**
     * Kept as the raw string sent by the server; nothing in this class parses it into a date.
     */
    @SerializedName("creation_time")
    private String mCreationTime;
    @SerializedName("last_msg")
    private String mLastMsg;
    @SerializedName("profile_picture")
    private String mProfilePicture;
    /**
     * This is the only numeric field, and it is boxed, so it reads null when "to_userid" is
     * absent.
     */
    @SerializedName("to_userid")
    private Long mToUserid;
    @SerializedName("to_username")
    private String mToUsername;
    /**
     * Stored as a String, so a caller that wants to count or compare it must parse it first and
     * handle null or non-numeric text.
     */
    @SerializedName("unread_count")
    private String mUnreadCount;
    @SerializedName("mobile_number")
    private String mobile_number;
    @SerializedName("product_id")
    private String product_id;
    @SerializedName("product_name")
    private String product_name;
    @SerializedName("shop_name")
    private String shop_name;
    @SerializedName("type_id")
    private String type_id;

    /**
     * These accessors use the snake_case field names directly, for example getShop_name for
     * "shop_name".
     */
    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getCreationTime() {
        return mCreationTime;
    }

    public void setCreationTime(String creationTime) {
        mCreationTime = creationTime;
    }

    public String getLastMsg() {
        return mLastMsg;
    }

    public void setLastMsg(String lastMsg) {
        mLastMsg = lastMsg;
    }

    public String getProfilePicture() {
        return mProfilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        mProfilePicture = profilePicture;
    }

    /**
     * Returns the boxed id, which may be null, so it should not be unboxed without a check.
     */
    public Long getToUserid() {
        return mToUserid;
    }

    public void setToUserid(Long toUserid) {
        mToUserid = toUserid;
    }

    public String getToUsername() {
        return mToUsername;
    }

    public void setToUsername(String toUsername) {
        mToUsername = toUsername;
    }

    /**
     * Returns the text as received, for example "3", not an int.
     */
    public String getUnreadCount() {
        return mUnreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        mUnreadCount = unreadCount;
    }

}
