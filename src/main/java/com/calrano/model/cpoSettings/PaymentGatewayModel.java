/*
 * Holds the gateway setting as Gson reads it: the Value object with the gateway flags, plus
 * whether the setting is selected and whether it can be edited.
 */
package com.calrano.model.cpoSettings;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

/**
 * CSK9: the payment gateways a CPO offers, as the Gateway1..Gateway13 flags of Value.
 */
@Keep
public class PaymentGatewayModel implements Model {
    /**
     * Null when the reply has no Value key, so callers must check it before reading any gateway
     * flag.
     */
    @SerializedName("Value")
    private Value value;
    /**
     * Both flags are primitives, so a missing key reads as false.
     */
    @SerializedName("IsSelected")
    private boolean IsSelected;
    @SerializedName("CanEdit")
    private boolean CanEdit;

    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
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
        // The setting carries no id of its own.
        return null;
    }
}
