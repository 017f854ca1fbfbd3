/*
 * Submits a new charging-slot booking to the REST API and turns the server's reply into either a
 * filled booking model or a user message. BookingSubmitTask builds the request and hands this
 * handler to BackgroundWorker. doInBackground makes the call, and onSuccess reads the returned
 * Response. When the result code is positive, onSuccess copies form values, user preferences and
 * the server's booking id into the activity's shared bookingModel. It then passes that model to
 * the activity's calculateTaxBeforeCharging. Zero or negative codes become toasts, except one
 * code, which goes to the activity's pending-payment handler.
 */
package com.calrano.evsp;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BookingDetailsModel;
import com.calrano.model.BookingResponseModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import retrofit2.Response;

public class BookingApiCallback implements BackgroundWorker.TaskHandler<Response<BookingResponseModel>> {

    public final BookingSubmitTask submitTask;
    public final BookingDetailsModel details;
    /**
     * Booking date already converted by BookingSubmitTask.run, reused below to build the full in
     * and out timestamps.
     */
    public final String date;

    public BookingApiCallback(BookingSubmitTask submitTask, BookingDetailsModel details, String date) {
        this.submitTask = submitTask;
        this.details = details;
        this.date = date;
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        EVSPSingleton.getInstance().showToast(submitTask.activity.getResources().getString(R.string.oops));
    }

    @Override
    public Response<BookingResponseModel> doInBackground() throws Exception {
        // Retrofit's execute() is the blocking form of the call, so this method has to run off the
        // UI thread.
        return EVSPSingleton.getRestApi().bookChargingDetails(details).execute();
    }

    @Override
    public void onSuccess(Response<BookingResponseModel> result) {
        if (result != null) {
            // Only an HTTP status equal to Constants.RESULT_OK is parsed; any other status shows a
            // fixed retry toast.
            if (result.code() == Constants.RESULT_OK) {
                try {

                    // A null body throws below and lands in the catch, which prints the trace
                    // and shows the oops message.
                    BookingResponseModel bookingResponseModel = result.body();

                    // A positive result code means the server accepted the booking, and the code
                    // itself is the new booking id; zero and negatives go to the message branch.
                    if (bookingResponseModel.getResultCode() > 0) {
                        // checks that the estimated price parses as a number
                        Double.parseDouble(submitTask.activity.estimatePrice.getText().toString().replaceAll("[\u20b9]", ""));
                        double baseFee = 0.0;

                        // Finds the charger whose id matches submitTask.chargerId and takes its
                        // booking fee; inside it, the point matching chargingPointId sets the
                        // connector type. With no match, baseFee stays 0.0; with several matches,
                        // the last one wins.
                        for (int i = 0; i < submitTask.activity.chargingStationChargerDetailModel.getAvailableChargers().size(); i++) {
                            if (submitTask.activity.chargingStationChargerDetailModel.getAvailableChargers().get(i).getChargingStationChargerId() == submitTask.chargerId) {
                                baseFee = submitTask.activity.chargingStationChargerDetailModel.getAvailableChargers().get(i).getBookingFee();
                                for (int j = 0; j < submitTask.activity.chargingStationChargerDetailModel.getAvailableChargers().get(i).getChargingPoints().size(); j++) {
                                    if (submitTask.activity.chargingStationChargerDetailModel.getAvailableChargers().get(i).getChargingPoints().get(j).getChargingPointId() == submitTask.chargingPointId) {
                                        submitTask.activity.bookingModel.setConnectorType(submitTask.activity.chargingStationChargerDetailModel.getAvailableChargers().get(i).getChargingPoints().get(j).getConnectorType());
                                    }
                                }
                            }
                        }

                        for (int i = 0; i < submitTask.activity.chargingStationChargerDetailModel.getAvailableChargers().size(); i++) {
                            if (submitTask.activity.chargingStationChargerDetailModel.getAvailableChargers().get(i).getChargingStationChargerId()
                                    == submitTask.chargerId) {
                                // the matching charger needs no further handling here
                            }
                        }

                        // The same id is stored again below as ChargingStationBookingId, the value
                        // TaxCalculationTask sends as its filter key.
                        submitTask.activity.BookingId = bookingResponseModel.getResultCode();

                        if (bookingResponseModel.getResultCode() > 0) {

                            // Users with a corporate id above zero type the registration into a
                            // text field; all others pick it from the vehicle spinner.
                            if (PrefrenencesManager.getInstance(submitTask.activity).getCorporateID() > 0) {
                                submitTask.activity.bookingModel.setVehicleRegistrationNumber(submitTask.activity.vehicle.getText().toString());
                            } else {
                                submitTask.activity.bookingModel.setVehicleRegistrationNumber(submitTask.activity.vehicleNumberSpinner.getSelectedItem().toString());
                            }

                            submitTask.activity.bookingModel.setMobileNumber(PrefrenencesManager.getInstance(submitTask.activity).getMobileNumber());
                            submitTask.activity.bookingModel.setOutTime(submitTask.activity.outTime.getText().toString());
                            submitTask.activity.bookingModel.setInTime(submitTask.activity.inTime.getText().toString());
                            submitTask.activity.bookingModel.setEmployeeFirstName(PrefrenencesManager.getInstance(submitTask.activity).getName());

                            // The date is re-read from the activity's field at response time and
                            // converted with the same dd-MM-yyyy to yyyy-MM-dd pattern pair used
                            // when submitting.
                            submitTask.activity.bookingModel.setDateForBooking(EVSPSingleton.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", submitTask.activity.date.getText().toString()));
                            submitTask.activity.bookingModel.setChargingStationId(submitTask.activity.chargingStationInfoModel.getID());
                            submitTask.activity.bookingModel.setChargingStationChargerId(submitTask.chargerId);
                            // Long.parseLong throws on a non-numeric stored employee id, which
                            // lands in the catch below.
                            submitTask.activity.bookingModel.setCreatedBy(Long.parseLong(PrefrenencesManager.getInstance(submitTask.activity).getEmpID()));
                            submitTask.activity.bookingModel.setChargingPointId(submitTask.chargingPointId);
                            submitTask.activity.bookingModel.setChargingStationName(submitTask.activity.chargingStationInfoModel.getChargingStationName());
                            // The charging amount keeps the raw estimate text, currency sign
                            // included, while the booking amount is the numeric fee found in the
                            // charger loop.
                            submitTask.activity.bookingModel.setChargingAmmount(submitTask.activity.estimatePrice.getText().toString() + "");
                            submitTask.activity.bookingModel.setBookingAmount(baseFee);
                            submitTask.activity.bookingModel.setPaymentStatus(1);
                            submitTask.activity.bookingModel.setChargingStationBookingId(bookingResponseModel.getResultCode());
                            submitTask.activity.bookingModel.setPayFrom("BookingActivity");
                            submitTask.activity.bookingModel.setPriceId(submitTask.priceId);

                            // Appends seconds to the picked times, so an in time of "10:30"
                            // becomes "<date> 10:30:00".
                            submitTask.activity.bookingModel.setBookingInTime(date + " " + submitTask.activity.inTime.getText().toString() + ":00");
                            submitTask.activity.bookingModel.setBookingOutTime(date + " " + submitTask.activity.outTime.getText().toString() + ":00");

                            submitTask.activity.bookingModel.setChargerCode(submitTask.activity.chargerCode);
                            submitTask.activity.bookingModel.setCorporateVehicleId(submitTask.activity.corporateVehicleId);
                            submitTask.activity.bookingModel.setTransactionFee(submitTask.activity.TransactionFees);
                            submitTask.activity.bookingModel.setMinConsumptionForTransactionFee(submitTask.activity.MinConsumptionForTransactionFees);

                            // Every setter above must run before this call, because the tax step
                            // receives this same model object.
                            submitTask.activity.calculateTaxBeforeCharging(submitTask.activity.bookingModel);
                        }
                    } else {
                        // Non-positive codes map to messages as follows: -2, -3 and -4 use string
                        // resources, and -5 builds text from ConfigurationSetting.MaxBookingDays.
                        // -8 calls the activity's lastPaymentPending with the server's details.
                        // All other codes, including 0, show the server's result details.
                        if (bookingResponseModel.getResultCode() == -2) {
                            EVSPSingleton.getInstance().showToast(submitTask.activity.getResources().getString(R.string.SlotAlreadyBooked));
                        } else if (bookingResponseModel.getResultCode() == -3) {
                            EVSPSingleton.getInstance().showToast(submitTask.activity.getResources().getString(R.string.ValidInTime));
                        } else if (bookingResponseModel.getResultCode() == -4) {
                            EVSPSingleton.getInstance().showToast(submitTask.activity.getResources().getString(R.string.EstimatedPriceHigh));
                        } else if (bookingResponseModel.getResultCode() == -5) {
                            EVSPSingleton.getInstance().showToast("Booking date cannot be more than " + ConfigurationSetting.MaxBookingDays + " days.");
                        } else if (bookingResponseModel.getResultCode() == -7) {
                            EVSPSingleton.getInstance().showToast(bookingResponseModel.getResultDetails());
                        } else if (bookingResponseModel.getResultCode() == -6) {
                            EVSPSingleton.getInstance().showToast(bookingResponseModel.getResultDetails());
                        } else if (bookingResponseModel.getResultCode() == -8) {
                            submitTask.activity.lastPaymentPending(bookingResponseModel.getResultDetails());
                        } else {
                            EVSPSingleton.getInstance().showToast(bookingResponseModel.getResultDetails());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions in the success path, such as a null body, unparsable numbers or
                    // an empty spinner, are logged, and the user sees a generic message.
                    e.printStackTrace();
                    EVSPSingleton.getInstance().showToast(submitTask.activity.getResources().getString(R.string.oops));
                }
            } else {
                // A response with a status other than RESULT_OK is not read further.
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }
        } else {
            if (result.code() == Constants.Unauthorized) {
                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());

            } else {
                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
            }
        }
    }
}
