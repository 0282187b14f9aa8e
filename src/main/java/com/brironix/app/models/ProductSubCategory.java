/*
 * Holds one sub-category's id and name, plus the id of the top-level category it belongs to, as
 * Gson maps them from JSON.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

/**
 * A product sub-category. ArrayAdapter rows show toString(), which is the name.
 */
public class ProductSubCategory {

    @SerializedName("sub_category_id")
    private String mSubCategoryId;
    @SerializedName("sub_category_name")
    private String mSubCategoryName;
    /**
     * Uses the same key as ProductCategory's id, so a sub-category is tied to its category by
     * comparing these two strings.
     */
    @SerializedName("product_category_id")
    private String mProductCategoryId;

    public String getSubCategoryId() {
        return mSubCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        mSubCategoryId = subCategoryId;
    }

    public String getSubCategoryName() {
        return mSubCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        mSubCategoryName = subCategoryName;
    }

    public String getProductCategoryId() {
        return mProductCategoryId;
    }

    public void setProductCategoryId(String productCategoryId) {
        mProductCategoryId = productCategoryId;
    }

    /**
     * Returns the name unchanged, so it is null when the JSON had no name key.
     */
    @Override
    public String toString() {
        return mSubCategoryName;
    }

}
