/*
 * Holds boolean payment gateway switches that Gson reads from the JSON keys Gateway1 to Gateway11
 * and Gateway13, each with a matching is and set pair. Every field is primitive, so a key missing
 * from the response leaves its switch false. Gson skips any JSON key without a matching field,
 * such as Gateway12.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class OrganizationPaymentConfigurationModel implements Model{
    @Expose
    @SerializedName("Gateway1")
    private boolean Gateway1;
    @Expose
    @SerializedName("Gateway2")
    private boolean Gateway2;
    @Expose
    @SerializedName("Gateway3")
    private boolean Gateway3;
    @Expose
    @SerializedName("Gateway4")
    private boolean Gateway4;
    @Expose
    @SerializedName("Gateway5")
    private boolean Gateway5;
    @Expose
    @SerializedName("Gateway6")
    private boolean Gateway6;
    @Expose
    @SerializedName("Gateway7")
    private boolean Gateway7;
    @Expose
    @SerializedName("Gateway8")
    private boolean Gateway8;
    @Expose
    @SerializedName("Gateway9")
    private boolean Gateway9;
    @Expose
    @SerializedName("Gateway10")
    private boolean Gateway10;
    @Expose
    @SerializedName("Gateway11")
    private boolean Gateway11;
    @Expose
    @SerializedName("Gateway13")
    private boolean Gateway13;

    /**
     * Returns null, so this configuration supplies no id through the Model interface.
     */
    @Override
    public Integer getID() {
        return null;
    }

    /**
     * Getters are listed out of numeric order, with Gateway10, 11 and 13 ahead of Gateway2. Each
     * returns only its own field, so callers pick a gateway by calling the matching getter.
     */
    public boolean isGateway1() {
        return Gateway1;
    }

    public boolean isGateway10() {
        return Gateway10;
    }

    public boolean isGateway11() {
        return Gateway11;
    }

    public boolean isGateway13() {
        return Gateway13;
    }

    public boolean isGateway2() {
        return Gateway2;
    }

    public boolean isGateway3() {
        return Gateway3;
    }

    public boolean isGateway4() {
        return Gateway4;
    }

    public boolean isGateway5() {
        return Gateway5;
    }

    public boolean isGateway6() {
        return Gateway6;
    }

    public boolean isGateway7() {
        return Gateway7;
    }

    public boolean isGateway8() {
        return Gateway8;
    }

    public boolean isGateway9() {
        return Gateway9;
    }

    /**
     * Setters change only the in-memory value; nothing in this class sends it back to the server.
     */
    public void setGateway1(boolean gateway1) {
        Gateway1 = gateway1;
    }

    public void setGateway10(boolean gateway10) {
        Gateway10 = gateway10;
    }

    public void setGateway11(boolean gateway11) {
        Gateway11 = gateway11;
    }

    public void setGateway13(boolean gateway13) {
        Gateway13 = gateway13;
    }

    public void setGateway2(boolean gateway2) {
        Gateway2 = gateway2;
    }

    public void setGateway3(boolean gateway3) {
        Gateway3 = gateway3;
    }

    public void setGateway4(boolean gateway4) {
        Gateway4 = gateway4;
    }

    public void setGateway5(boolean gateway5) {
        Gateway5 = gateway5;
    }

    public void setGateway6(boolean gateway6) {
        Gateway6 = gateway6;
    }

    public void setGateway7(boolean gateway7) {
        Gateway7 = gateway7;
    }

    public void setGateway8(boolean gateway8) {
        Gateway8 = gateway8;
    }

    public void setGateway9(boolean gateway9) {
        Gateway9 = gateway9;
    }
}
