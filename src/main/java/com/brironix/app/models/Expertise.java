/*
 * Describes one expertise entry with an id, an image reference and a name, all as strings read
 * from the "exp_" keys.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so it can pass through Java serialization; with no serialVersionUID
 * declared, changing the class's fields changes the computed id.
 */
public class Expertise implements Serializable {

    @SerializedName("exp_id")
    private String mExpId;
    @SerializedName("exp_image")
    private String mExpImage;
    @SerializedName("exp_name")
    private String mExpName;

    public String getExpId() {
        return mExpId;
    }

    public void setExpId(String expId) {
        mExpId = expId;
    }

    public String getExpImage() {
        return mExpImage;
    }

    public void setExpImage(String expImage) {
        mExpImage = expImage;
    }

    public String getExpName() {
        return mExpName;
    }

    public void setExpName(String expName) {
        mExpName = expName;
    }

}
