/*
 * Loads booking details for the activity's charger on a background thread and copies the entry
 * that matches the activity's sequence id into the activity's fields and views. ChargerDetailsTask
 * builds the request and gives this handler to BackgroundWorker, which runs doInBackground and
 * then onSuccess or onError. onSuccess walks every returned model. Success entries fill state and
 * derive the allowed booking length, and other entries show warnings. The fields set here, such as
 * timein, timeout, chargingstationid and chargingPointId, are the values ChargingPricesTask and
 * OtpRequestTask later read from the activity.
 */
package com.calrano.evsp;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonObject;
import retrofit2.Response;
public class ChargerDetailsHandler implements BackgroundWorker.TaskHandler<Response<List<ChargingStationBookingModel>>> {

    /**
     * Gives access to the activity whose fields are written and to the fetchVehicle flag.
     */
    public final ChargerDetailsTask task;
    /**
     * JSON body built by ChargerDetailsTask and sent unchanged.
     */
    public final JsonObject request;

    public ChargerDetailsHandler(ChargerDetailsTask task, JsonObject request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public void onError(Exception e) {
        // Only shows the generic toast. The exception is not logged and no activity state is
        // changed.
        EVSPSingleton.getInstance().showToast(task.activity.getResources().getString(R.string.oops));
    }

    @Override
    public Response<List<ChargingStationBookingModel>> doInBackground() throws Exception {
        // execute() blocks on the worker's background thread. A non-2xx reply still returns a
        // Response, so onSuccess must check its code.
        return EVSPSingleton.getRestApi().getchargerdetails(request).execute();
    }

    @Override
    public void onSuccess(Response<List<ChargingStationBookingModel>> response) {

        try {
            // Any exception in this block is printed and shows the oops toast. This includes a
            // null list from body(), which fails at isEmpty.
            if (response.code() == Constants.RESULT_OK) {
                // The list is stored on the activity before the empty check, so an empty result
                // still replaces any earlier list.
                task.activity.chargingStationInfoModelList = response.body();

                if (!task.activity.chargingStationInfoModelList.isEmpty()) {
                    // Every entry is handled in turn. If two success entries match the sequence
                    // id, the later one overwrites the activity fields.
                    for (ChargingStationBookingModel chargingStationBookingModel : task.activity.chargingStationInfoModelList) {
                        // Entries with ErrorCode -1 go straight to showStationIssueInfo. A null
                        // ResponseMessage on the next line throws and ends in the outer catch.
                        if (chargingStationBookingModel.getErrorCode() != -1) {
                            if (chargingStationBookingModel.getResponseMessage().equalsIgnoreCase("Success")) {

                                try {
                                    // parseInt throws NumberFormatException when sequenceId is
                                    // null or not numeric. That jumps to the inner catch, which
                                    // shows the oops toast. ConfigurationSetting is still written
                                    // afterwards.
                                    if (chargingStationBookingModel.getSequenceID() == Integer.parseInt(task.activity.sequenceId)) {
                                        task.activity.chargerPointId = chargingStationBookingModel.getChargingPointId();
                                        // The numeric id and its string form are both kept, and
                                        // ChargingPricesTask sends the string one.
                                        task.activity.chargingPointId = String.valueOf(chargingStationBookingModel.getChargingPointId());
                                        task.activity.MinConsumptionForTransactionFee = chargingStationBookingModel.getMinConsumptionForTransactionFee();
                                        task.activity.TransactionFee = chargingStationBookingModel.getTransactionFee();
                                        task.activity.TransactionFeeshow = chargingStationBookingModel.getTransactionFee();
                                        task.activity.timein = chargingStationBookingModel.getBookingInTime();
                                        task.activity.bookingInDateTime = chargingStationBookingModel.getBookingInTime();

                                        // Wrapped on its own so that a failing party id read does
                                        // not stop the rest of the fields from loading.
                                        try {
                                            task.activity.partyId = chargingStationBookingModel.getPartyId();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        task.activity.timeout = chargingStationBookingModel.getBookingOutTime();

                                        task.activity.start.setText(task.activity.timein);
                                        // The start label shows only the time part of the full
                                        // timein timestamp.
                                        task.activity.startTime.setText(EVSPSingleton.convertDateTimeToTime("yyyy-MM-dd HH:mm:ss", task.activity.timein));
                                        task.activity.maximumBookingTime = chargingStationBookingModel.getMaximumBookingTime();

                                        task.activity.endTime.setText(chargingStationBookingModel.getBookingOutTime());
                                        // The date label uses dd-MM-yyyy, and OtpRequestTask
                                        // converts it back to yyyy-MM-dd when booking.
                                        String date = EVSPSingleton.convertDateFormat("yyyy-MM-dd",
                                                "dd-MM-yyyy", chargingStationBookingModel.getBOOKINGDATE());
                                        task.activity.date.setText(date);
                                        task.activity.chargingstationid = String.valueOf(chargingStationBookingModel.getChargingStationID());
                                        task.activity.ConnectorType.setText(chargingStationBookingModel.getConnectorType());
                                        task.activity.connectorCapacity = chargingStationBookingModel.getConnectorCapacity();
                                        task.activity.instantconnector_capacity.setText(String.valueOf(chargingStationBookingModel.getConnectorCapacity() + " kW"));
                                        task.activity.ChargingStationName.setText(chargingStationBookingModel.getChargingStationName());
                                        task.activity.ChargerCode.setText(chargingStationBookingModel.getChargerCode() + " (" + chargingStationBookingModel.getSequenceID() + ")");
                                        task.activity.chargingStationName = chargingStationBookingModel.getChargingStationName();
                                        task.activity.avgChargePercentage = chargingStationBookingModel.getAvgChargePercentage();
                                        task.activity.chargingPointType = chargingStationBookingModel.getChargingPointType();
                                        // A failure in the CPO settings call is only logged, so
                                        // the booking screen keeps filling.
                                        try {
                                            task.activity.getCPOSettingsByStationId(chargingStationBookingModel.getChargingStationID(), chargingStationBookingModel.getChargingPointType());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The pattern must match the server's in and out times. A
                                        // ParseException here is caught by the inner catch and
                                        // shows the oops toast.
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                        Date dateIn = sdf.parse(task.activity.timein);
                                        Date dateOut = sdf.parse(task.activity.timeout);
                                        // The free slot in whole minutes. For example, in 10:00:00
                                        // and out 11:30:00 give 5,400,000 ms, which is 90 minutes.
                                        task.activity.millis = dateOut.getTime() - dateIn.getTime();
                                        task.activity.nextAvailableSlotInMin = (int) (task.activity.millis / (60 * 1000));
                                        // The booking length is capped by the free slot or the maximum booking time, but never below 15 minutes.
                                        if (task.activity.maximumBookingTime > task.activity.nextAvailableSlotInMin) {
                                            // Worked cases: a maximum of 120 and a slot of 90 give
                                            // 90; a maximum of 120 and a slot of 10 give 15; a
                                            // maximum of 60 and a slot of 90 take the else branch
                                            // and give 60.
                                            if (task.activity.nextAvailableSlotInMin > 15) {
                                                task.activity.instantseekbar.setMax(task.activity.nextAvailableSlotInMin);
                                                task.activity.maxDurationAllowForBooking = task.activity.nextAvailableSlotInMin;
                                            } else {
                                                task.activity.instantseekbar.setMax(15);
                                                task.activity.maxDurationAllowForBooking = 15;

                                            }
                                            // Replaces the server's out time with timein plus the
                                            // allowed minutes. For example, 10:00:00 plus 90
                                            // becomes 11:30:00, which is written both to the end
                                            // label and to timeout.
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.setTime(dateIn);
                                            calendar.add(Calendar.MINUTE, task.activity.maxDurationAllowForBooking);
                                            try {
                                                task.activity.endTime.setText(sdf.format(calendar.getTime()));
                                                task.activity.timeout = sdf.format(calendar.getTime());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // The maximum booking time is the tighter limit here,
                                            // and it is still raised to 15 minutes when it is at
                                            // or below 15.
                                            if (task.activity.maximumBookingTime > 15) {
                                                task.activity.instantseekbar.setMax(task.activity.maximumBookingTime);
                                                task.activity.maxDurationAllowForBooking = task.activity.maximumBookingTime;
                                            } else {
                                                task.activity.instantseekbar.setMax(15);
                                                task.activity.maxDurationAllowForBooking = 15;
                                            }
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.setTime(dateIn);
                                            calendar.add(Calendar.MINUTE, task.activity.maxDurationAllowForBooking);
                                            try {
                                                task.activity.endTime.setText(sdf.format(calendar.getTime()));
                                                task.activity.timeout = sdf.format(calendar.getTime());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Uses the raw free slot and not
                                        // maxDurationAllowForBooking, so a slot of 15 minutes or
                                        // less skips this call even though the seekbar maximum is
                                        // 15.
                                        if (task.activity.nextAvailableSlotInMin > 15) {
                                            task.activity.setDurationOnChargingPercentage();
                                        }
                                    }

                                    // Runs for every success entry, matched or not. A list with
                                    // several success entries can therefore call getVehicle
                                    // several times.
                                    if (task.fetchVehicle) {
                                        task.activity.getVehicle(true);
                                    }
                                } catch (Exception e) {
                                    EVSPSingleton.getInstance().showToast(task.activity.getResources().getString(R.string.oops));
                                    e.printStackTrace();
                                }

                                // These global settings are written for every success entry,
                                // including ones whose sequence id did not match and ones that
                                // failed in the inner catch.
                                ConfigurationSetting.ChargingStationName = chargingStationBookingModel.getChargingStationName();
                                ConfigurationSetting.CityName = chargingStationBookingModel.getCityName();
                            } else if (chargingStationBookingModel.isSameUserSlot()) {
                                task.activity.showSameUserBookingWarning();
                            } else {
                                task.activity.showStationIssueInfo(chargingStationBookingModel);
                            }
                        } else {
                            task.activity.showStationIssueInfo(chargingStationBookingModel);
                        }
                    }
                } else {
                    // An empty list only shows a toast and leaves the activity fields as they
                    // were.
                    EVSPSingleton.getInstance().showToast(task.activity.getResources().getString(R.string.noDetailsFound));
                }
            } else if (response.code() == Constants.Unauthorized) {

                // The Unauthorized branch and the fallback branch behave the same, showing the
                // code and message.
                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
            } else {
                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
            }
        } catch (Exception e) {
            EVSPSingleton.getInstance().showToast(task.activity.getResources().getString(R.string.oops));
            e.printStackTrace();
        }
    }

}
