/*
 * Holds one post category as an id and a display name read from JSON.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

public class PostCategory {

    @SerializedName("post_category_id")
    private String mPostCategoryId;
    @SerializedName("post_category_name")
    private String mPostCategoryName;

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

    /**
     * Returns only the name, so a list or widget that renders items through toString shows the
     * category name; it returns null when the name key was absent.
     */
    @Override
    public String toString() {
        return mPostCategoryName;
    }
}
