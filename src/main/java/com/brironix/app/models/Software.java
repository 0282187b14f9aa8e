/*
 * Models one software entry parsed by Gson, every attribute kept as a String under the key in its
 * annotation. It implements Serializable and also arrives nested as the data object of
 * SoftwareDetailsResponse.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson sets the fields itself, so the setters serve only hand-built instances or edits made after
 * parsing.
 */
public class Software implements Serializable {

    @SerializedName("software_brand")
    private String mSoftwareBrand;
    @SerializedName("software_description")
    private String mSoftwareDescription;
    @SerializedName("software_id")
    private String mSoftwareId;
    @SerializedName("software_image")
    private String mSoftwareImage;
    @SerializedName("software_location")
    private String mSoftwareLocation;
    @SerializedName("software_name")
    private String mSoftwareName;
    /**
     * Price is text, not a number, so formatting or arithmetic needs the caller to parse it, and a
     * missing key leaves it null.
     */
    @SerializedName("software_price")
    private String mSoftwarePrice;
    /**
     * Only this field keeps the m-prefixed accessors, getmSoftwareUrl and setmSoftwareUrl, while
     * the rest use plain names.
     */
    @SerializedName("software_url")
    private String mSoftwareUrl;
    /**
     * Version comes as a string, so plain string order misranks versions: "10" sorts before "9".
     */
    @SerializedName("software_version")
    private String mSoftwareVersion;

    public String getmSoftwareUrl() {
        return mSoftwareUrl;
    }

    public void setmSoftwareUrl(String mSoftwareUrl) {
        this.mSoftwareUrl = mSoftwareUrl;
    }

    public String getSoftwareBrand() {
        return mSoftwareBrand;
    }

    public void setSoftwareBrand(String softwareBrand) {
        mSoftwareBrand = softwareBrand;
    }

    public String getSoftwareDescription() {
        return mSoftwareDescription;
    }

    public void setSoftwareDescription(String softwareDescription) {
        mSoftwareDescription = softwareDescription;
    }

    public String getSoftwareId() {
        return mSoftwareId;
    }

    public void setSoftwareId(String softwareId) {
        mSoftwareId = softwareId;
    }

    public String getSoftwareImage() {
        return mSoftwareImage;
    }

    public void setSoftwareImage(String softwareImage) {
        mSoftwareImage = softwareImage;
    }

    public String getSoftwareLocation() {
        return mSoftwareLocation;
    }

    public void setSoftwareLocation(String softwareLocation) {
        mSoftwareLocation = softwareLocation;
    }

    public String getSoftwareName() {
        return mSoftwareName;
    }

    public void setSoftwareName(String softwareName) {
        mSoftwareName = softwareName;
    }

    public String getSoftwarePrice() {
        return mSoftwarePrice;
    }

    public void setSoftwarePrice(String softwarePrice) {
        mSoftwarePrice = softwarePrice;
    }

    public String getSoftwareVersion() {
        return mSoftwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        mSoftwareVersion = softwareVersion;
    }

}
