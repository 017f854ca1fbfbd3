package com.calrano.model.applicationSettings;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * CSK30: which estimate modes are offered (by amount, state of charge, time, units). Each flag
 * reads false when its key is absent.
 */
@Keep
public class CSK30 implements Serializable {
    @SerializedName("ByAmount")
    private boolean byAmount;
    @SerializedName("BySoC")
    private boolean bySoC;
    @SerializedName("ByTime")
    private boolean byTime;
    @SerializedName("ByUnits")
    private boolean byUnits;

    public boolean getByAmount() {
        return byAmount;
    }

    public void setByAmount(boolean byAmount) {
        this.byAmount = byAmount;
    }

    public boolean getBySoC() {
        return bySoC;
    }

    public void setBySoC(boolean bySoC) {
        this.bySoC = bySoC;
    }

    public boolean getByTime() {
        return byTime;
    }

    public void setByTime(boolean byTime) {
        this.byTime = byTime;
    }

    public boolean getByUnits() {
        return byUnits;
    }

    public void setByUnits(boolean byUnits) {
        this.byUnits = byUnits;
    }
}
