package com.calrano.evsp;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import request.RequestParams;

/**
 * Builds and sends the booking request once the internet check runs it. All values are read from
 * the activity at that moment, not when the runnable was created.
 */
public class BookingRequestRunnable implements Runnable {
    public final ThirdPartyQuickChargeConfirmationActivity activity;
    public final String inTime, outTime;
    
    public BookingRequestRunnable(ThirdPartyQuickChargeConfirmationActivity activity, String inTime, String outTime) {
        this.activity = activity;
        this.inTime = inTime;
        this.outTime = outTime;
    }

    @Override
    public void run() {
        RequestParams requestParams = new RequestParams();
        // The server field is named VehicleNumber but carries the vehicle id.
        requestParams.put("VehicleNumber", activity.vehicleId);
        requestParams.put("UID", activity.estimation.getUID());
        requestParams.put("InTime", inTime);
        requestParams.put("Amount", activity.estimation.getChargingAmount());
        requestParams.put("BookingTypeId", 3);
        requestParams.put("Value", AppUtils.round(activity.estimation.getEstimatedEnergyConsumed(), 2));
        requestParams.put("ConnectorId", activity.connectorDetails.getConnectorId());
        requestParams.put("OutTime", outTime);
        requestParams.put("CredentialId", activity.chargingStationInfo.getCredentialId());
        // selectedVehicle must be set, either by a spinner pick, the initial corporate list, or a
        // suggestion click.
        requestParams.put("ManufacturerName", activity.selectedVehicle.getManufacturerName());
        requestParams.put("LocationId", activity.chargingStationInfo.getStationOcpiId());
        requestParams.put("CPOId", activity.estimation.getCPOId());
        requestParams.put("CorporateId", PrefrenencesManager.getInstance(activity).getCorporateID());
        requestParams.put("PerUnitPrice", activity.estimation.getConnectorPrice());
        requestParams.put("PaymentStatus", 1);
        requestParams.put("EmployeeId", PrefrenencesManager.getInstance(activity).getEmpID());
        requestParams.put("EvseUid", activity.connectorDetails.getEvseUID());
        requestParams.put("PartyId", activity.estimation.getPartyId());
        requestParams.put("ModelName", activity.selectedVehicle.getModelName());
        requestParams.put("VehicleTypeId", activity.selectedVehicle.getVehicleTypeId());
        requestParams.put("CPOName", PrefrenencesManager.getInstance(activity).getCPOCode());
        requestParams.put("Amount", activity.binding.amountValue.getText().toString());
        requestParams.put("UserName", PrefrenencesManager.getInstance(activity).getName());

        // The response handler keeps this runnable so it can reach the activity and the exact in
        // and out times that were sent.
        BackgroundWorker.createWithTitleRes(activity, R.string.please_wait, new BookingResponseHandler(this, requestParams));

    }
}
