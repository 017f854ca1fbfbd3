/*
 * Holds three gateway flags read from the JSON keys Gateway1, Gateway2 and Gateway3, with plain
 * accessors declared above the fields.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class PaymentGateways implements Model {
    public Boolean getGateway1() {
        return gateway1;
    }


    public Boolean getGateway2() {
        return gateway2;
    }


    public Boolean getGateway3() {
        return gateway3;
    }



    public void setGateway1(Boolean gateway1) {
        this.gateway1 = gateway1;
    }



    public void setGateway2(Boolean gateway2) {
        this.gateway2 = gateway2;
    }


    public void setGateway3(Boolean gateway3) {
        this.gateway3 = gateway3;
    }

    @Override
    public Integer getID() {
        return null;
    }

    /**
     * Boxed Booleans, so an absent key leaves null rather than false, and unboxing such a value in
     * a plain if condition throws NullPointerException.
     */
    @SerializedName("Gateway1")
    private Boolean gateway1;
    @SerializedName("Gateway2")
    private Boolean gateway2;
    @SerializedName("Gateway3")
    private Boolean gateway3;



}
