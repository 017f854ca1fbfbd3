/*
 * Runs the charger-list request built by ChargerListLoader and applies the reply to the
 * BookChargerActivity. doInBackground executes the call; onSuccess, on an OK code, stores the body
 * in the activity and trims it to chargers whose points match the requested connector type. It
 * then installs a fresh adapter on the activity's RecyclerView and preselects a charger and point.
 * Finally it either zeroes the price labels or asks the activity for a price estimate. Other codes
 * and failures end in toasts; state passes through the activity's public fields, which
 * PriceCallback later reads.
 */
package com.calrano.evsp;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.ChargingStationChargerListAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.model.ChargingStationChargerDetailModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import retrofit2.Response;
public class ChargersCallback implements BackgroundWorker.TaskHandler<Response<ChargingStationChargerDetailModel>> {

        /**
         * The loader that created this callback; its activity and connectorTypeId are read in
         * onSuccess.
         */
        public final ChargerListLoader task;
        public final JsonObject params;

        public ChargersCallback(ChargerListLoader task, JsonObject requestParams) {
            this.task = task;
            params = requestParams;

        }

        @Override
        public void onError(Exception e) {
            e.printStackTrace();
            EVSPSingleton.getInstance().showToast(R.string.oops);
        }

        @Override
        public Response<ChargingStationChargerDetailModel> doInBackground() throws Exception {
            // Retrofit's execute() runs the call synchronously and returns the Response whatever
            // its HTTP code, so onSuccess has to inspect the code.
            return EVSPSingleton.getRestApi().getChargingStationChargers(params).execute();
        }

        @Override
        public void onSuccess(Response<ChargingStationChargerDetailModel> chargingStationChargerDetailModel) {

                BookChargerActivity activity = task.activity;
                int connectorTypeId = task.connectorTypeId;

                // Every exception below is printed and shown as an error toast; a failure partway
                // leaves the list as it stood at that point and zeroes the price labels.
                try {

                    if (chargingStationChargerDetailModel.code() == Constants.RESULT_OK) {
                        // The filtering below removes entries from this list in place, so the
                        // activity's stored model is itself trimmed.
                        activity.chargingStationChargerDetailModel = chargingStationChargerDetailModel.body();
                        // drop chargers without any charging point
                        for (int i = 0; i < activity.chargingStationChargerDetailModel.getAvailableChargers().size(); i++) {
                            if (activity.chargingStationChargerDetailModel.getAvailableChargers().get(i).getChargingPoints().size() == 0) {
                                activity.chargingStationChargerDetailModel.getAvailableChargers().remove(i);
                                // Stepping back after a removal re-checks the slot that the next
                                // element shifted into: removing index 2 of four moves the last
                                // charger to index 2, which is tested next.
                                i--;
                            }
                        }

                        // keep only chargers whose first point has the requested connector type
                        for (int i = 0; i < activity.chargingStationChargerDetailModel.getAvailableChargers().size(); i++) {
                            // Only point 0 decides; a charger whose later points match but whose
                            // first does not is dropped. get(0) cannot fail here because chargers
                            // without points were removed above.
                            int connectorType = activity.chargingStationChargerDetailModel.getAvailableChargers()
                                    .get(i).getChargingPoints().get(0)
                                    .getConnectorTypeId();

                            // With connectorTypeId 0, every charger whose first point has a
                            // nonzero type is removed.
                            if (connectorType != connectorTypeId) {
                                activity.chargingStationChargerDetailModel.getAvailableChargers().remove(i);
                                i--;

                            }
                        }


                        activity.recyclerView.setHasFixedSize(true);
                        // A new layout manager and adapter are created on every successful reply,
                        // replacing any set earlier.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext());
                        activity.recyclerView.setLayoutManager(layoutManager);
                        activity.mChargingStationChargerListAdapter = new ChargingStationChargerListAdapter(activity, activity.chargingStationChargerDetailModel, connectorTypeId);
                        activity.recyclerView.setAdapter(activity.mChargingStationChargerListAdapter);


                        if (activity.chargingStationChargerDetailModel.getAvailableChargers().size() == 0) {
                            // A nonzero requested type shows the noCharger message; type 0 shows
                            // noConnector.
                            if (connectorTypeId != 0) {

                                EVSPSingleton.getInstance().showToast(activity.getResources().getString(R.string.noCharger));
                            } else {
                                EVSPSingleton.getInstance().showToast(activity.getResources().getString(R.string.noConnector));

                            }
                            activity.mChargingStationChargerListAdapter.notifyDataSetChanged();
                            activity.estimatePrice.setText("₹ " + "0.00");
                            activity.powerConsumed.setText( "0.00");
                        }

                        // preselect the first matching point of the first charger
                        if (activity.chargingStationChargerDetailModel.getAvailableChargers().size() > 0) {
                            boolean loop = false;
                            for (int i1 = 0; i1 < activity.chargingStationChargerDetailModel.getAvailableChargers().get(0).getChargingPoints().size(); i1++) {
                                if (!loop) {
                                    // The match is against activity.connectorId, not this
                                    // callback's connectorTypeId. The loop flag keeps the first
                                    // match from being overwritten. If no point matches, chargerID
                                    // and pointId keep their earlier values.
                                    if (activity.chargingStationChargerDetailModel.getAvailableChargers().get(0).getChargingPoints().get(i1).getConnectorTypeId() == activity.connectorId) {
                                        loop = true;
                                        activity.chargerID = activity.chargingStationChargerDetailModel.getAvailableChargers().get(0).getChargingStationChargerId();
                                        activity.pointId = activity.chargingStationChargerDetailModel.getAvailableChargers().get(0).getChargingPoints().get(i1).getChargingPointId();
                                    }
                                }
                            }
                        }

                        // An estimate is requested only for a nonzero connector type with at least
                        // one charger, using the chargerID and pointId chosen above.
                        if (connectorTypeId == 0 || activity.chargingStationChargerDetailModel.getAvailableChargers().size() <= 0) {
                            activity.estimatePrice.setText("₹ " + "0.00");
                            activity.powerConsumed.setText( "0.00");
                        } else {
                            activity.getEstimatePrice(activity.chargerID, activity.pointId);
                        }

                    } else if (chargingStationChargerDetailModel.code() == Constants.Unauthorized) {
                        // Unauthorized and every other code show the same toast of code and
                        // message, e.g. 500 with "Server Error" gives "500 Server Error".
                        EVSPSingleton.getInstance().showToast(chargingStationChargerDetailModel.code() + " " + chargingStationChargerDetailModel.message());
                    } else {
                        EVSPSingleton.getInstance().showToast(chargingStationChargerDetailModel.code() + " " + chargingStationChargerDetailModel.message());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    activity.estimatePrice.setText("₹ " + "0.00");
                    activity.powerConsumed.setText( "0.00");
                    EVSPSingleton.getInstance().showToast(R.string.oops);
                }


        }

    }
