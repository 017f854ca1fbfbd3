/*
 * Receives a points summary from JSON. totalAvailablePoints is boxed, so its getter returns null
 * when the key is absent.
 */
package com.calrano.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class pointsSummary {

    @SerializedName("totalAvailablePoints")
    @Expose
    private Double totalAvailablePoints;
    @SerializedName("lifetimePoints")
    @Expose
    private Double lifetimePoints;

    public Double getTotalAvailablePoints() {
        return totalAvailablePoints;
    }
}
