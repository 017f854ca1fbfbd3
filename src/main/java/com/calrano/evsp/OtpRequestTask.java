/*
 * Builds the booking insert request, which the OTP endpoint receives, from a booking model, the
 * activity's date label and times, and the stored user name, phone and employee id. It sends the
 * request through OtpResponseHandler with an empty progress message. The same model object is kept
 * on the task so the handler can update it.
 */
package com.calrano.evsp;

import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

public class OtpRequestTask implements Runnable {

    public final InstantBookingActivity activity;
    /**
     * OtpResponseHandler sets Id_Tag on this object and then passes it to GetChargerType.
     */
    public final ChargingStationBookingModel chargingStationBookingModel;

    public OtpRequestTask(InstantBookingActivity activity, ChargingStationBookingModel chargingStationBookingModel) {
        this.activity = activity;
        this.chargingStationBookingModel = chargingStationBookingModel;
    }

    @Override
    public void run() {
        JsonObject request = new JsonObject();
        request.addProperty("ActionID", 0);
        request.addProperty("BookingType", 2);

        request.addProperty("ChargingStationChargerId", chargingStationBookingModel.getChargingStationChargerId());
        request.addProperty("ChargingStationId", chargingStationBookingModel.getChargingStationId());
        request.addProperty("DateForBooking", chargingStationBookingModel.getDateForBooking());
        request.addProperty("EmployeeFirstName", PrefrenencesManager.getInstance(activity).getName());
        request.addProperty("InTime", chargingStationBookingModel.getInTime());
        request.addProperty("MobileNumber", PrefrenencesManager.getInstance(activity).getMobileNumber());

        request.addProperty("OutTime", chargingStationBookingModel.getOutTime());
        request.addProperty("ChargerPointID", chargingStationBookingModel.getChargingPointId());
        request.addProperty("ChargingFee", chargingStationBookingModel.getChargingAmmount());
        request.addProperty("ConnectorSequenceId", chargingStationBookingModel.getConnectorSequenceId());
        request.addProperty("ChargingStationBookingId", chargingStationBookingModel.getChargingStationBookingId());
        request.addProperty("CreatedOn", chargingStationBookingModel.getCreatedOn());
        request.addProperty("CreatedBy", PrefrenencesManager.getInstance(activity).getEmpID());

        request.addProperty("PriceID", chargingStationBookingModel.getPriceId());
        request.addProperty("VehicleRegistrationNumber", chargingStationBookingModel.getVehicleRegistrationNumber());

        // Turns the dd-MM-yyyy date label back into yyyy-MM-dd and adds one space. The in and out
        // times are then appended to it exactly as the activity holds them.
        String date = EVSPSingleton.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", activity.date.getText().toString()) + " ";
        request.addProperty("BookingInTime", date + activity.timein);
        request.addProperty("BookingOutTime", date + activity.ending);
        request.addProperty("OrganizationId", PrefrenencesManager.getInstance(activity).getOrganizationId());
        // This request always marks the booking as not paid now.
        request.addProperty("IsPayNow", false);

        BackgroundWorker.createWithMessage(activity, "", new OtpResponseHandler(this, request));
    }
}
