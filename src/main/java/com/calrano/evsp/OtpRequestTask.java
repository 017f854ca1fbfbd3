package com.calrano.evsp;

import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.utils.BackgroundWorker;

import request.RequestParams;

/**
 * Builds the OTP insert request from the booking model and the stored user details. It is sent
 * through a BackgroundWorker with an empty message.
 */
public class OtpRequestTask implements Runnable {

    public final InstantBookingActivity activity;
    public final ChargingStationBookingModel chargingStationBookingModel;

    public OtpRequestTask(InstantBookingActivity activity, ChargingStationBookingModel chargingStationBookingModel) {
        this.activity = activity;
        this.chargingStationBookingModel = chargingStationBookingModel;
    }

    @Override
    public void run() {
        // ActionID 0 and BookingType 2 are fixed here, as is IsPayNow false below.
        RequestParams request = new RequestParams();
        request.putInt("ActionID", 0);
        request.putInt("BookingType", 2);

        request.putInt("ChargingStationChargerId", chargingStationBookingModel.getChargingStationChargerId());
        request.putInt("ChargingStationId", chargingStationBookingModel.getChargingStationId());
        request.putString("DateForBooking", chargingStationBookingModel.getDateForBooking());
        request.putString("EmployeeFirstName", PrefrenencesManager.getInstance(activity).getName());
        request.putString("InTime", chargingStationBookingModel.getInTime());
        request.putString("MobileNumber", PrefrenencesManager.getInstance(activity).getMobileNumber());

        request.putString("OutTime", chargingStationBookingModel.getOutTime());
        request.putInt("ChargerPointID", chargingStationBookingModel.getChargingPointId());
        request.putString("ChargingFee", chargingStationBookingModel.getChargingAmmount());
        request.putInt("ConnectorSequenceId", chargingStationBookingModel.getConnectorSequenceId());
        request.putInt("ChargingStationBookingId", chargingStationBookingModel.getChargingStationBookingId());
        request.putString("CreatedOn", chargingStationBookingModel.getCreatedOn());
        request.putString("CreatedBy", PrefrenencesManager.getInstance(activity).getEmpID());

        request.putInt("PriceID", chargingStationBookingModel.getPriceId());
        request.putString("VehicleRegistrationNumber", chargingStationBookingModel.getVehicleRegistrationNumber());

        // The date label is shown as dd-MM-yyyy and is converted back to yyyy-MM-dd followed by a
        // space. BookingInTime and BookingOutTime are that prefix plus timein and ending as stored
        // on the activity.
        String date = EVSPSingleton.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", activity.date.getText().toString()) + " ";
        request.putString("BookingInTime", date + activity.timein);
        request.putString("BookingOutTime", date + activity.ending);
        request.putString("OrganizationId", PrefrenencesManager.getInstance(activity).getOrganizationId());
        request.putBoolean("IsPayNow", false);

        BackgroundWorker.createWithMessage(activity, "", new OtpResponseHandler(this, request));
    }
}
