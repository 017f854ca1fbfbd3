/*
 * Reads vehicle-category flags from JSON into primitive booleans, each false when its key is
 * absent. There are no setters, so the values come from Gson's reflective field access or keep
 * their defaults, and getID returns null.
 */
package com.calrano.model;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

public class VehicleTypeModel implements Model {

    @SerializedName("ThreeWheeler")
    private boolean ThreeWheeler;
    @SerializedName("HMV")
    private boolean HMV;
    @SerializedName("LMV")
    private boolean LMV;
    @SerializedName("IsClusterView")
    private boolean IsClusterView;
    @SerializedName("TwoWheeler")
    private boolean TwoWheeler;

    @Override
    public Integer getID() {
        return null;
    }

    public boolean isHMV() {
        return HMV;
    }

    public boolean isLMV() {
        return LMV;
    }

    public boolean isThreeWheeler() {
        return ThreeWheeler;
    }

    public boolean isTwoWheeler() {
        return TwoWheeler;
    }
}
