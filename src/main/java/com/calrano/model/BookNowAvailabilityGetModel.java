/*
 * Holds three booking-permission flags and two ids for one station, exposed through plain getters
 * and setters, and meets the Model contract while reporting no id of its own.
 */
package com.calrano.model;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.calrano.interfaces.Model;

@Keep
public class BookNowAvailabilityGetModel implements Model {

    private boolean CanBooked;
    private boolean EnableOnlinePayment;
    private boolean EnableCashPayment;

    public boolean isCanBooked() {
        return CanBooked;
    }

    public boolean isEnableOnlinePayment() {
        return EnableOnlinePayment;
    }

    public boolean isEnableCashPayment() {
        return EnableCashPayment;
    }

    public int getChargingStationId() {
        return ChargingStationId;
    }

    public int getOrganizationId() {
        return OrganizationId;
    }

    private int ChargingStationId;
    private int OrganizationId;

    public void setCanBooked(boolean canBooked) {
        CanBooked = canBooked;
    }

    public void setEnableOnlinePayment(boolean enableOnlinePayment) {
        EnableOnlinePayment = enableOnlinePayment;
    }

    public void setEnableCashPayment(boolean enableCashPayment) {
        EnableCashPayment = enableCashPayment;
    }

    public void setChargingStationId(int chargingStationId) {
        ChargingStationId = chargingStationId;
    }

    public void setOrganizationId(int organizationId) {
        OrganizationId = organizationId;
    }

    /**
     * Always returns null, so callers reading the Model id must handle null; the station and
     * organization ids are reachable only through their own getters.
     */
    @Nullable
    @Override
    public Integer getID() {
        return null;
    }
}
