/*
 * Represents one posted requirement: its category, its description, the posting user's id, name
 * and type id, and a post date. Gson fills each field from its JSON key, so declaring mUserName
 * after its accessors has no effect on parsing. The post date is kept as raw text, so any date
 * handling must parse it.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

public class Requirement {

    /**
     * Category id and name come with each requirement, under the same two keys that PostCategory
     * uses.
     */
    @SerializedName("post_category_id")
    private String mPostCategoryId;
    @SerializedName("post_category_name")
    private String mPostCategoryName;
    @SerializedName("post_description")
    private String mPostDescription;
    @SerializedName("user_id")
    private String mUserId;

    @SerializedName("post_date")
    private String postDate;
    @SerializedName("type_id")
    private String mTypeId;

    public String getmTypeId() {
        return mTypeId;
    }

    public void setmTypeId(String mTypeId) {
        this.mTypeId = mTypeId;
    }

    public String getmUserName() {
        return mUserName;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    /**
     * Declared below its accessors, which Java allows; it is filled from the plain name key.
     */
    @SerializedName("name")
    private String mUserName;

    public String getPostCategoryId() {
        return mPostCategoryId;
    }

    public void setPostCategoryId(String postCategoryId) {
        mPostCategoryId = postCategoryId;
    }

    public String getPostCategoryName() {
        return mPostCategoryName;
    }

    public void setPostCategoryName(String postCategoryName) {
        mPostCategoryName = postCategoryName;
    }

    public String getPostDescription() {
        return mPostDescription;
    }

    public void setPostDescription(String postDescription) {
        mPostDescription = postDescription;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getPostDate() {
        return postDate;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

}
