/*
 * Holds one expertise entry as three strings, an id, an image reference and a name, read from the
 * "exp_" keys. Unlike Expertise, it does not implement Serializable.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

public class ExpArr {

    /**
     * The id is kept as a String, so comparing ids needs equals, not ==.
     */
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
