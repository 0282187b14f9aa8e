/*
 * Groups two category lists that arrive together under one JSON object. The top-level list is read
 * from "category1" and the second-level list from "category2".
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoriesData {

    /**
     * The JSON key, not the field name, decides which list fills this field, so swapping the
     * annotation values would swap the two lists.
     */
    @SerializedName("category1")
    private ArrayList<ProductCategory> mProductCategory;
    @SerializedName("category2")
    private ArrayList<ProductSubCategory> mProductSubCategory;

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object.
     */
    public ArrayList<ProductCategory> getProductCategory() {
        return mProductCategory;
    }

    public void setProductCategory(ArrayList<ProductCategory> productCategory) {
        mProductCategory = productCategory;
    }

    public ArrayList<ProductSubCategory> getProductSubCategory() {
        return mProductSubCategory;
    }

    public void setProductSubCategory(ArrayList<ProductSubCategory> productSubCategory) {
        mProductSubCategory = productSubCategory;
    }
}
