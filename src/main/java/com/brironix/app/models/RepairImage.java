/*
 * Holds one image of a repair job: an id and an image value from the "mobile_image" key. It
 * implements Serializable, which Java serialization needs since RepairJob holds a list of these.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RepairImage implements Serializable{

    @SerializedName("image_id")
    private String mImageId;
    @SerializedName("mobile_image")
    private String mMobileImage;

    public String getImageId() {
        return mImageId;
    }

    public void setImageId(String imageId) {
        mImageId = imageId;
    }

    public String getMobileImage() {
        return mMobileImage;
    }

    public void setMobileImage(String mobileImage) {
        mMobileImage = mobileImage;
    }

}
