/*
 * Carries the full description of one product: identity and category ids, name, brand, model,
 * price, quality, warranty and stock status, its image list, and details of the shop and seller
 * listing it. Gson binds each field to a JSON key through @SerializedName, so renaming a field is
 * harmless but changing a key string breaks parsing. All scalar values, prices and ids included,
 * are kept as Strings. Because it implements Serializable, a whole product with its list of
 * ProductImgArr entries, also Serializable, can be written out by Java serialization; a new field
 * of a non-serializable type would make that fail at run time.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductData implements Serializable {

    @SerializedName("brand")
    private String mBrand;
    @SerializedName("city")
    private String mCity;
    @SerializedName("model")
    private String mModel;
    /**
     * Price is a String, so sorting or totalling needs an explicit parse, which throws
     * NumberFormatException on non-numeric text.
     */
    @SerializedName("price")
    private String mPrice;
    @SerializedName("product_category_id")
    private String mProductCategoryId;
    @SerializedName("product_description")
    private String mProductDescription;
    @SerializedName("product_id")
    private String mProductId;
    /**
     * Unlike the snake_case keys around it, this key is the camelCase productImgArr; the list is
     * null when the key is missing, so check before iterating.
     */
    @SerializedName("productImgArr")
    private ArrayList<ProductImgArr> mProductImgArr;
    @SerializedName("product_name")
    private String mProductName;
    /**
     * The field name says product subcategory but the JSON key is sub_category_id; Gson goes by
     * the key.
     */
    @SerializedName("sub_category_id")
    private String mProductSubCategoryId;
    @SerializedName("quality")
    private String mQuality;
    @SerializedName("shop_address")
    private String mShopAddress;
    @SerializedName("shop_id")
    private String mShopId;
    @SerializedName("shop_name")
    private String mShopName;
    @SerializedName("state")
    private String mState;
    @SerializedName("stock_status")
    private String mStockStatus;
    @SerializedName("subCatName")
    private String mSubCatName;
    @SerializedName("user_id")
    private String mUserId;
    @SerializedName("warranty")
    private String mWarranty;

    @SerializedName("profile_picture")
    private String mProfilePicture;
    /**
     * Bound to the plain name key, so the seller's name lives here while the product's own name
     * comes from product_name.
     */
    @SerializedName("name")
    private String mSellerName;

    @SerializedName("mobile_number")
    private String mobile_number;

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    /**
     * The m-prefixed accessors read and write the same fields Gson fills, so a value set through
     * them replaces the parsed one.
     */
    public String getmSellerName() {
        return mSellerName;
    }

    public void setmSellerName(String mSellerName) {
        this.mSellerName = mSellerName;
    }

    public String getmProfilePicture() {
        return mProfilePicture;
    }

    public void setmProfilePicture(String mProfilePicture) {
        this.mProfilePicture = mProfilePicture;
    }

    public String getmShopId() {
        return mShopId;
    }

    public void setmShopId(String mShopId) {
        this.mShopId = mShopId;
    }

    public String getmStockStatus() {
        return mStockStatus;
    }

    public void setmStockStatus(String mStockStatus) {
        this.mStockStatus = mStockStatus;
    }

    public String getmModel() {
        return mModel;
    }

    public void setmModel(String mModel) {
        this.mModel = mModel;
    }

    public String getmProductCategoryId() {
        return mProductCategoryId;
    }

    public void setmProductCategoryId(String mProductCategoryId) {
        this.mProductCategoryId = mProductCategoryId;
    }

    public String getmProductSubCategoryId() {
        return mProductSubCategoryId;
    }

    public void setmProductSubCategoryId(String mProductSubCategoryId) {
        this.mProductSubCategoryId = mProductSubCategoryId;
    }

    public String getmWarranty() {
        return mWarranty;
    }

    public void setmWarranty(String mWarranty) {
        this.mWarranty = mWarranty;
    }

    public String getmSubCatName() {
        return mSubCatName;
    }

    public void setmSubCatName(String mSubCatName) {
        this.mSubCatName = mSubCatName;
    }

    public String getmShopName() {
        return mShopName;
    }

    public void setmShopName(String mShopName) {
        this.mShopName = mShopName;
    }

    public String getBrand() {
        return mBrand;
    }

    public void setBrand(String brand) {
        mBrand = brand;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public String getProductDescription() {
        return mProductDescription;
    }

    public void setProductDescription(String productDescription) {
        mProductDescription = productDescription;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public ArrayList<ProductImgArr> getProductImgArr() {
        return mProductImgArr;
    }

    public void setProductImgArr(ArrayList<ProductImgArr> productImgArr) {
        mProductImgArr = productImgArr;
    }

    public String getProductName() {
        return mProductName;
    }

    public void setProductName(String productName) {
        mProductName = productName;
    }

    public String getQuality() {
        return mQuality;
    }

    public void setQuality(String quality) {
        mQuality = quality;
    }

    public String getShopAddress() {
        return mShopAddress;
    }

    public void setShopAddress(String shopAddress) {
        mShopAddress = shopAddress;
    }

    public String getState() {
        return mState;
    }

    public void setState(String state) {
        mState = state;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    /**
     * The rating arrives as a String too; turning it into a number for display needs a parse.
     */
    @SerializedName("shop_rating")
    private String shop_rating;

    public String getShop_rating() {
        return shop_rating;
    }

    public void setShop_rating(String shop_rating) {
        this.shop_rating = shop_rating;
    }

    /**
     * Stored apart from user_id and filled only from the shop_userid key; the class never copies
     * one into the other.
     */
    @SerializedName("shop_userid")
    private String shop_userid;

    public String getShop_userid() {
        return shop_userid;
    }

    public void setShop_userid(String shop_userid) {
        this.shop_userid = shop_userid;
    }

}
