/*
 * Sends a quick-charge booking request built from the confirmation activity's current state. When
 * run, it copies the estimation, connector, station, selected vehicle and stored user settings
 * into one JSON body. It then hands that body to BackgroundWorker with a BookingResponseHandler
 * that holds this runnable, so the handler can read the same activity and times back after the
 * call. It reads estimation and selectedVehicle directly, so the activity must have both set
 * before this runs.
 */
package com.calrano.evsp;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
public class BookingRequestRunnable implements Runnable {
    public final ThirdPartyQuickChargeConfirmationActivity activity;
    /**
     * inTime is the "yyyy-MM-dd HH:mm" start built in validateAndBook, and outTime is the end that
     * CalculateThirdParty derived from it. Both are sent as given and later copied into the
     * booking detail by the response handler.
     */
    public final String inTime, outTime;
    
    public BookingRequestRunnable(ThirdPartyQuickChargeConfirmationActivity activity, String inTime, String outTime) {
        this.activity = activity;
        this.inTime = inTime;
        this.outTime = outTime;
    }

    @Override
    public void run() {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("VehicleNumber", activity.vehicleId);
        requestParams.addProperty("UID", activity.estimation.getUID());
        requestParams.addProperty("InTime", inTime);
        requestParams.addProperty("Amount", activity.estimation.getChargingAmount());
        requestParams.addProperty("BookingTypeId", 3);
        requestParams.addProperty("Value", AppUtils.round(activity.estimation.getEstimatedEnergyConsumed(), 2));
        requestParams.addProperty("ConnectorId", activity.connectorDetails.getConnectorId());
        requestParams.addProperty("OutTime", outTime);
        requestParams.addProperty("CredentialId", activity.chargingStationInfo.getCredentialId());
        requestParams.addProperty("ManufacturerName", activity.selectedVehicle.getManufacturerName());
        requestParams.addProperty("LocationId", activity.chargingStationInfo.getStationOcpiId());
        requestParams.addProperty("CPOId", activity.estimation.getCPOId());
        requestParams.addProperty("CorporateId", PrefrenencesManager.getInstance(activity).getCorporateID());
        requestParams.addProperty("PerUnitPrice", activity.estimation.getConnectorPrice());
        requestParams.addProperty("PaymentStatus", 1);
        requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(activity).getEmpID());
        requestParams.addProperty("EvseUid", activity.connectorDetails.getEvseUID());
        requestParams.addProperty("PartyId", activity.estimation.getPartyId());
        requestParams.addProperty("ModelName", activity.selectedVehicle.getModelName());
        requestParams.addProperty("VehicleTypeId", activity.selectedVehicle.getVehicleTypeId());
        requestParams.addProperty("CPOName", PrefrenencesManager.getInstance(activity).getCPOCode());
        // Gson replaces a member when addProperty reuses a key. The Amount sent is therefore this
        // text from the amount field, as a string, not the estimation figure set earlier.
        requestParams.addProperty("Amount", activity.binding.amountValue.getText().toString());
        requestParams.addProperty("UserName", PrefrenencesManager.getInstance(activity).getName());

        // The activity is the dialog's context, and the handler makes the network call and reacts
        // to its result.
        BackgroundWorker.createWithTitleRes(activity, R.string.please_wait, new BookingResponseHandler(this, requestParams));

    }
}
