/*
 * Holds one top-level category's id and name as Gson maps them from the JSON keys in the
 * annotations, both as strings.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

/**
 * A top-level product category. ArrayAdapter rows show toString(), which is the name.
 */
public class ProductCategory {

    @SerializedName("product_category_id")
    private String mProductCategoryId;
    @SerializedName("product_category_name")
    private String mProductCategoryName;

    public String getProductCategoryId() {
        return mProductCategoryId;
    }

    public void setProductCategoryId(String productCategoryId) {
        mProductCategoryId = productCategoryId;
    }

    public String getProductCategoryName() {
        return mProductCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        mProductCategoryName = productCategoryName;
    }

    /**
     * Returns the name unchanged, so it is null when the JSON had no name key.
     */
    @Override
    public String toString() {
        return mProductCategoryName;
    }

}
