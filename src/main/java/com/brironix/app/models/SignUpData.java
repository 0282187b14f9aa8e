/*
 * Holds the id, name and type of a newly signed-up user as Gson maps them from JSON; all three are
 * strings and the accessors do no checks.
 */
package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

/**
 * The new user that a sign-up returns.
 */
public class SignUpData {

    @SerializedName("user_id")
    private String mUserId;
    @SerializedName("name")
    private String mName;
    /**
     * Uses the same type_id key as UserData and ProfileData.
     */
    @SerializedName("type_id")
    private String mTypeId;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String name) {
        mName = name;
    }

    public String getmTypeId() {
        return mTypeId;
    }

    public void setmTypeId(String typeId) {
        mTypeId = typeId;
    }

}
