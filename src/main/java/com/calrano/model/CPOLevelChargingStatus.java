/*
 * Wraps one boolean setting with two flags saying whether it is selected and whether it may be
 * edited, all three filled by Gson from the Value, IsSelected and CanEdit keys; no id is provided.
 */
package com.calrano.model;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class CPOLevelChargingStatus implements Model {
    /**
     * A missing key leaves the matching primitive false.
     */
    @SerializedName("Value")
    private boolean value;
    @SerializedName("IsSelected")
    private boolean IsSelected;
    @SerializedName("CanEdit")
    private boolean CanEdit;

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public boolean isSelected() {
        return IsSelected;
    }

    public void setSelected(boolean selected) {
        IsSelected = selected;
    }

    public boolean isCanEdit() {
        return CanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        CanEdit = canEdit;
    }

    @Nullable
    @Override
    public Integer getID() {
        return null;
    }
}
