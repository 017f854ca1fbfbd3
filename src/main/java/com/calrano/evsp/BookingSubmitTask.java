/*
 * Collects the booking form into a request and starts the booking call. run converts the chosen
 * date and looks up the selected charger's booking fee and connector type. It then asks the
 * activity to validate the form. Only when validation passes does it fill a BookingDetailsModel
 * and start BackgroundWorker with a BookingApiCallback. That callback reads chargerId,
 * chargingPointId, priceId and activity back from this task.
 */
package com.calrano.evsp;

import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BookingDetailsModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BookingSubmitTask implements Runnable {

    public final BookChargerActivity activity;
    public final int chargerId;
    public final int chargingPointId;
    public final int sequenceId;
    public final int connectorTypeId;
    public final Double transactionFee;
    public final int priceId;

    public BookingSubmitTask(
            BookChargerActivity activity,
            int chargerId,
            int chargingPointId,
            int sequenceId,
            int connectorTypeId,
            Double transactionFee,
            int priceID
    ) {
        this.activity = activity;
        this.chargerId = chargerId;
        this.chargingPointId = chargingPointId;
        this.sequenceId = sequenceId;
        this.connectorTypeId = connectorTypeId;
        this.transactionFee = transactionFee;
        this.priceId = priceID;
    }

    @Override
    public void run() {
        // The result is in yyyy-MM-dd form and is sent both in the request and to the callback for
        // building timestamps.
        final String date = EVSPSingleton.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", activity.date.getText().toString());

        // checks that the estimated price parses as a number
        Double.parseDouble(activity.estimatePrice.getText().toString().replaceAll("[\u20b9]", ""));
        double baseFee = 0.0;

        // The fee found here is subtracted from the total below; if no charger matches, baseFee
        // stays 0.0. The connector type is written to activity.bookingModel even if validation
        // then fails.
        for (int i = 0; i < activity.chargingStationChargerDetailModel.getAvailableChargers().size(); i++) {
            if (activity.chargingStationChargerDetailModel.getAvailableChargers().get(i).getChargingStationChargerId() == chargerId) {
                baseFee = activity.chargingStationChargerDetailModel.getAvailableChargers().get(i).getBookingFee();
                for (int j = 0; j < activity.chargingStationChargerDetailModel.getAvailableChargers().get(i).getChargingPoints().size(); j++) {
                    if (activity.chargingStationChargerDetailModel.getAvailableChargers().get(i).getChargingPoints().get(j).getChargingPointId() == chargingPointId) {
                        activity.bookingModel.setConnectorType(activity.chargingStationChargerDetailModel.getAvailableChargers().get(i).getChargingPoints().get(j).getConnectorType());
                    }
                }
            }
        }

        // When validate() returns false, no request is built or sent.
        boolean validate = activity.validate();
        // Creation time uses the device clock and default locale, formatted to the minute.
        final String currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());

        if (validate) {
            BookingDetailsModel bookingDetailsModel = new BookingDetailsModel();
            bookingDetailsModel.setActionID(0);
            bookingDetailsModel.setChargerPointID(chargingPointId);
            bookingDetailsModel.setChargingStationBookingId(0);
            bookingDetailsModel.setChargingStationChargerId(chargerId);
            bookingDetailsModel.setChargingStationId(activity.chargingStationInfoModel.getID());
            bookingDetailsModel.setDateForBooking(date);
            bookingDetailsModel.setEmployeeFirstName(PrefrenencesManager.getInstance(activity).getName());
            bookingDetailsModel.setInTime(activity.inTime.getText().toString());
            bookingDetailsModel.setMobileNumber(PrefrenencesManager.getInstance(activity).getMobileNumber());
            // Integer.valueOf throws NumberFormatException when the stored organization or
            // employee id is not numeric.
            bookingDetailsModel.setOrganizationId(Integer.valueOf(PrefrenencesManager.getInstance(activity).getOrganizationId()));
            bookingDetailsModel.setOutTime(activity.outTime.getText().toString());
            bookingDetailsModel.setStatusID(5);
            bookingDetailsModel.setCreatedOn(currentDateTime);
            bookingDetailsModel.setCreatedBy(Integer.valueOf(PrefrenencesManager.getInstance(activity).getEmpID()));
            if (PrefrenencesManager.getInstance(activity).getCorporateID() > 0) {
                bookingDetailsModel.setVehicleRegistrationNumber(activity.vehicle.getText().toString());
            } else {
                bookingDetailsModel.setVehicleRegistrationNumber(activity.vehicleNumberSpinner.getSelectedItem().toString());
            }
            bookingDetailsModel.setConnectorType(activity.connectorTypeSpinner.getSelectedItem().toString());
            bookingDetailsModel.setPaymentStatus(1);
            bookingDetailsModel.setConnectorSequenceId(sequenceId);
            // The price id sent to the server comes from activity.finalPriceId; this task's
            // priceId field is read only by the callback.
            bookingDetailsModel.setPriceID(activity.finalPriceId);
            bookingDetailsModel.setBookingInTime(date + " " + activity.inTime.getText().toString() + ":00");
            bookingDetailsModel.setBookingOutTime(date + " " + activity.outTime.getText().toString() + ":00");
            // Sends only the charging part of the total, for example an estimatePricePlusBooking
            // of "250.0" with a fee of 50.0 gives 200.0.
            bookingDetailsModel.setChargingFee(Double.parseDouble(activity.estimatePricePlusBooking) - baseFee);
            bookingDetailsModel.setBookingAmount(baseFee);
            bookingDetailsModel.setChargingStationName(activity.chargingStationInfoModel.getChargingStationName());
            bookingDetailsModel.setChargerCode(activity.chargerCode);
            bookingDetailsModel.setVehicleID(activity.vehicleId);
            bookingDetailsModel.setConnectorTypeId(connectorTypeId);
            bookingDetailsModel.setPriceDetailID(activity.priceDetailId);
            bookingDetailsModel.setTransactionFee(transactionFee);

            // Shows the please-wait title while BookingApiCallback performs the call with this
            // model.
            BackgroundWorker.createWithTitleRes(activity, R.string.please_wait, new BookingApiCallback(this, bookingDetailsModel, date));

        }
    }
}
