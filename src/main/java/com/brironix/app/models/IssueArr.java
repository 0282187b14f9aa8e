/*
 * Holds one issue entry, an id and a name read from the "issue_id" and "issue_name" keys; being
 * Serializable lets it sit inside a serialized RepairJob.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IssueArr implements Serializable{

    @SerializedName("issue_id")
    private String mIssueId;
    @SerializedName("issue_name")
    private String mIssueName;

    public String getIssueId() {
        return mIssueId;
    }

    public void setIssueId(String issueId) {
        mIssueId = issueId;
    }

    public String getIssueName() {
        return mIssueName;
    }

    public void setIssueName(String issueName) {
        mIssueName = issueName;
    }

}
