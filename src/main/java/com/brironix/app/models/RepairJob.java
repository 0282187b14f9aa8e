/*
 * Describes one repair job: its id, the device brand and model, a location string, and lists of
 * RepairImage and IssueArr entries read from the "imgArr" and "issueArr" keys. The class and both
 * element types implement Serializable, so the whole job, lists included, can be serialized as one
 * object.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RepairJob implements Serializable{

    @SerializedName("brand")
    private String mBrand;
    /**
     * Both lists are stored and returned as given, not copied, so changes made through a getter's
     * list show up in this job; each is null when its key is missing.
     */
    @SerializedName("imgArr")
    private ArrayList<RepairImage> mImgArr;
    @SerializedName("issueArr")
    private ArrayList<IssueArr> mIssueArr;
    @SerializedName("job_id")
    private String mJobId;
    @SerializedName("location")
    private String mLocation;
    @SerializedName("model")
    private String mModel;

    public String getBrand() {
        return mBrand;
    }

    public void setBrand(String brand) {
        mBrand = brand;
    }

    public ArrayList<RepairImage> getImgArr() {
        return mImgArr;
    }

    public void setImgArr(ArrayList<RepairImage> imgArr) {
        mImgArr = imgArr;
    }

    public ArrayList<IssueArr> getIssueArr() {
        return mIssueArr;
    }

    public void setIssueArr(ArrayList<IssueArr> issueArr) {
        mIssueArr = issueArr;
    }

    public String getJobId() {
        return mJobId;
    }

    public void setJobId(String jobId) {
        mJobId = jobId;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public String getModel() {
        return mModel;
    }

    public void setModel(String model) {
        mModel = model;
    }

}
