package com.brironix.app.models;

import com.google.gson.annotations.SerializedName;

/**
 * A price band of the product filter.
 */
public class Price {

    /**
     * The band's label, "min-max" or "min-Above", e.g. "0-1000" or "5000-Above".
     */
    @SerializedName("price")
    private String mPrice;

    public String getmPrice() {
        return mPrice;
    }

    public void setmPrice(String price) {
        mPrice = price;
    }

}
