/*
 * Describes a price estimate as four boolean flags for the basis (amount, state of charge, time,
 * units) plus a Value object, all bound to JSON keys by SerializedName. The flags are primitives,
 * so absent keys read as false, and nothing here forces exactly one of them to be true.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.calrano.model.cpoSettings.Value;
import com.google.gson.annotations.SerializedName;

@Keep
public class EstimatedPrice implements Model {
    /**
     * The field is capitalised ByAmount while its accessors are isByAmount and setByAmount. The
     * annotation keeps the key ByAmount either way.
     */
    @SerializedName("ByAmount")
    private boolean ByAmount;
    @SerializedName("BySoC")
    private boolean bySoC;

    @SerializedName("ByTime")
    private boolean byTime;

    @SerializedName("ByUnits")
    private boolean byUnits;
    @SerializedName("Value")
    private Value value;

    public boolean isByAmount() {
        return ByAmount;
    }

    public boolean isBySoC() {
        return bySoC;
    }

    public boolean isByTime() {
        return byTime;
    }

    public boolean isByUnits() {
        return byUnits;
    }

    @Override
    public Integer getID() {
        return null;
    }

    public void setByAmount(boolean byAmount) {
        ByAmount = byAmount;
    }

    public void setBySoC(boolean bySoC) {
        this.bySoC = bySoC;
    }

    public void setByTime(boolean byTime) {
        this.byTime = byTime;
    }

    public void setByUnits(boolean byUnits) {
        this.byUnits = byUnits;
    }

    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
        this.value = value;
    }
}
