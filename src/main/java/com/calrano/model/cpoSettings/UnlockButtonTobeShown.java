package com.calrano.model.cpoSettings;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

/**
 * A CPO setting whose value is a number (CSK8: 1 pay after, 2 pay before, 3 both; CSK25: unlock
 * mode, 0 off). An absent key reads as 0.
 */
@Keep
public class UnlockButtonTobeShown implements Model {
    @SerializedName("Value")
    private int value;
    @SerializedName("IsSelected")
    private boolean IsSelected;
    @SerializedName("CanEdit")
    private boolean CanEdit;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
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

    @Override
    public Integer getID() {
        return null;
    }
}
