/*
 * Runs the price-estimate request built by PriceEstimator and writes the result into the
 * BookChargerActivity. onSuccess looks up the booking fee and charger code of the requested
 * charger in the list left by ChargersCallback. It stores unit price, capacity and price detail ID
 * from the reply. When both time fields are filled and a price detail exists, it computes charging
 * minutes, price and energy through the activity's helpers and sets the labels. A final check
 * zeroes the labels when the out time reads earlier than the in time.
 */
package com.calrano.evsp;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.PriceHeader;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;
public class PriceCallback implements BackgroundWorker.TaskHandler<Response<PriceHeader>> {
        /**
         * The estimator that started this callback; it supplies the activity and the chargerId to
         * look up.
         */
        public final PriceEstimator task;
        public final CommonFilterModel filterModel;

        public PriceCallback(PriceEstimator task, CommonFilterModel filterModel) {
            this.task = task;
            this.filterModel = filterModel;
        }

        @Override
        public void onError(Exception e) {
            e.printStackTrace();
            EVSPSingleton.getInstance().showToast(task.activity.getResources().getString(R.string.oops));
        }

        @Override
        public Response<PriceHeader> doInBackground() throws Exception {
            return EVSPSingleton.getRestApi().getEstimatePrice(filterModel).execute();
        }

        @Override
        public void onSuccess(Response<PriceHeader> priceHeaderApiResponse) {

            BookChargerActivity activity = task.activity;

            try {

                if (priceHeaderApiResponse.code() == Constants.RESULT_OK) {

                    double bookingPrice = 0;

                    PriceHeader priceHeader = priceHeaderApiResponse.body();

                    // Every charger is scanned, so with a repeated ID the last match wins; with no
                    // match the fee stays 0 and chargerCode keeps its earlier value.
                    for (int i = 0; i < activity.chargingStationChargerDetailModel.getAvailableChargers().size(); i++) {
                        int cID = activity.chargingStationChargerDetailModel.getAvailableChargers().get(i).getChargingStationChargerId();
                        if (cID == task.chargerId) {
                           bookingPrice = activity.chargingStationChargerDetailModel.getAvailableChargers().get(i).getBookingFee();
                           activity.chargerCode = activity.chargingStationChargerDetailModel.getAvailableChargers().get(i).getChargerCode();

                        }
                    }

                    try {


                       activity.unitPrice = priceHeader.getAveragePerMinuteEnergyConsumed();
                       activity.capacity = priceHeader.getChargerCapacity();
                       // priceDetailId is only set when the reply has a detail; otherwise it keeps
                       // its earlier value.
                       if (priceHeader.getPriceDetail().size() > 0) {
                           activity.priceDetailId = priceHeader.getPriceDetail().get(0).getPriceDetailID();
                       }

                        // unitPrice and capacity are already updated even when the labels are
                        // zeroed here.
                        if (activity.inTime.getText().toString().length() == 0 || activity.outTime.getText().toString().length() == 0 || priceHeader.getPriceDetail().size() <= 0) {
                            activity.estimatePrice.setText("₹ " + "0.00");
                            activity.powerConsumed.setText( "0.00");

                        } else {
                            Date d1 = null;
                            Date d2 = null;

                            // Both fields are parsed with the activity's timeFormat; if they hold
                            // 10:00 and 11:30 the difference is 5,400,000 ms.
                            d1 = activity.timeFormat.parse(activity.inTime.getText().toString());
                            d2 = activity.timeFormat.parse(activity.outTime.getText().toString());

                            //in milliseconds
                            long diff = d2.getTime() - d1.getTime();

                            // toMinutes truncates any partial minute, so 5,400,000 ms gives 90; an
                            // out time before the in time yields negative minutes.
                            long min = TimeUnit.MILLISECONDS.toMinutes(diff);

                           activity.chargingMinutes = min;

                            // Only the first price detail is used; a non-numeric price throws into
                            // the inner catch, leaving the labels as they were.
                            double cost = Double.parseDouble(priceHeader.getPriceDetail().get(0).getPrice());
                            activity.calculatePrice = activity.getTotalCharginPrice(activity.capacity, cost, min);
                            String power = activity.getEnergyConsumed(activity.capacity,min);
                            // The charge is rounded to 2 places before the fee is added. The label
                            // shows it without fee or currency sign, while
                            // estimatePricePlusBooking holds the fee-inclusive text with two
                            // decimals, e.g. 120.5 plus 20 gives "140.50".
                            activity.calculatePrice = BookChargerActivity.round(activity.calculatePrice, 2);
                            DecimalFormat decim = new DecimalFormat("0.00");
                            String estimatePriceNew = decim.format(activity.calculatePrice + bookingPrice);
                            activity.estimatePrice.setText( activity.calculatePrice + "");
                            activity.estimatePricePlusBooking = estimatePriceNew;
                            activity.finalPriceId = priceHeader.getPriceID();
                            activity.selectedChargerId = task.chargerId;
                            activity.powerConsumed.setText( power);

                        }

                        // an out time before the in time gives no estimate
                        try {
                            String outT = activity.outTime.getText().toString();
                            String inT = activity.inTime.getText().toString();

                            // "09:45" becomes 9.45 and "10:05" becomes 10.05, so zero-padded times
                            // compare in clock order; a parse failure is ignored and leaves the
                            // labels as set above.
                            double in = Double.parseDouble(inT.replace(":", "."));
                            double out = Double.parseDouble(outT.replace(":", "."));

                            if (out < in) {
                                activity.estimatePrice.setText( "₹ " + "0.00");
                                activity.powerConsumed.setText( "0.00");
                            }


                        } catch (Exception e) {

                        }



                    } catch (Exception e) {
                        // An inner failure is only printed: no toast, and labels keep whatever was
                        // last set.
                        e.printStackTrace();
                    }


                } else if (priceHeaderApiResponse.code() == Constants.Unauthorized) {
                    EVSPSingleton.getInstance().showToast(priceHeaderApiResponse.code() + " " + priceHeaderApiResponse.message());
                } else {
                    EVSPSingleton.getInstance().showToast(priceHeaderApiResponse.code() + " " + priceHeaderApiResponse.message());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
