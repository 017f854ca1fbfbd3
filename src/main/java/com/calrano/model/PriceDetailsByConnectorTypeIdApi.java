/*
 * Holds one priced time slot returned for a connector type: from and to times as Strings, two
 * prices and a season type id, each mapped from JSON by @SerializedName to a private field with
 * plain accessors. getID returns null, so the slot offers no Model identifier.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class PriceDetailsByConnectorTypeIdApi implements Model {


    @SerializedName("FromTime")
    private String fromTime;
    @SerializedName("ToTime")
    private String toTime;
    /**
     * Price and PriceP are primitive doubles, so a missing key reads as 0.0 and cannot be told
     * apart from a real zero price.
     */
    @SerializedName("Price")
    private double price;
    /**
     * Boxed, so a missing SeasonTypeId stays null instead of becoming 0.
     */
    @SerializedName("SeasonTypeId")
    private Integer seasonTypeId;
    @SerializedName("PriceP")
    private double priceP;

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Integer getSeasonTypeId() {
        return seasonTypeId;
    }

    public void setSeasonTypeId(Integer seasonTypeId) {
        this.seasonTypeId = seasonTypeId;
    }

    public double getPriceP() {
        return priceP;
    }

    public void setPriceP(double priceP) {
        this.priceP = priceP;
    }

    @Override
    public Integer getID() {
        return null;
    }
}
