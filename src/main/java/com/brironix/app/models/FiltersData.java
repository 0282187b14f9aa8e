/*
 * Bundles the filter options sent in one JSON object: top-level categories from "category1",
 * second-level ones from "category2", and price entries from "price". It uses the same category
 * element types as CategoriesData and adds the price list.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FiltersData {

    /**
     * Each list is filled only if its key is present, so any one of the three can be null on its
     * own.
     */
    @SerializedName("category1")
    private ArrayList<ProductCategory> mProductCategory;

    /**
     * The key "category2" maps to the second-level list, matching the mapping in CategoriesData.
     */
    @SerializedName("category2")
    private ArrayList<ProductSubCategory> mProductSubCategory;

    /**
     * The elements are Price objects from the "price" array, despite the field's name.
     */
    @SerializedName("price")
    private ArrayList<Price> mPriceCategory;

    /**
     * These accessors keep the "m" prefix in their names and return the stored lists rather than
     * copies.
     */
    public ArrayList<ProductCategory> getmProductCategory() {
        return mProductCategory;
    }

    public void setmProductCategory(ArrayList<ProductCategory> mProductCategory) {
        this.mProductCategory = mProductCategory;
    }

    public ArrayList<ProductSubCategory> getmProductSubCategory() {
        return mProductSubCategory;
    }

    public void setmProductSubCategory(ArrayList<ProductSubCategory> mProductSubCategory) {
        this.mProductSubCategory = mProductSubCategory;
    }

    public ArrayList<Price> getmPriceCategory() {
        return mPriceCategory;
    }

    public void setmPriceCategory(ArrayList<Price> mPriceCategory) {
        this.mPriceCategory = mPriceCategory;
    }
}
