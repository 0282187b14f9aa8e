/*
 * Holds one product image entry, an image id and an image value from "product_image"; Serializable
 * so it can sit inside a serialized ProductData.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductImgArr implements Serializable{

    @SerializedName("image_id")
    private String mImageId;
    @SerializedName("product_image")
    private String mProductImage;

    public String getmImageId() {
        return mImageId;
    }

    public void setmImageId(String mImageId) {
        this.mImageId = mImageId;
    }

    public String getProductImage() {
        return mProductImage;
    }

    public void setProductImage(String productImage) {
        mProductImage = productImage;
    }

}
