/*
 * Loads the vehicles that can be used for booking and, on HTTP OK, stores the list on the
 * activity. For corporate users, meaning those with a corporate id above 0, the first vehicle
 * becomes the selected default. The list is then reversed, and one preferred vehicle is swapped to
 * the top before the list is bound to the spinner. VehicleListTask supplies the request and the
 * showWarning flag.
 */
package com.calrano.evsp;

import android.widget.ArrayAdapter;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.VehicleModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import retrofit2.Response;

public class VehicleListHandler implements BackgroundWorker.TaskHandler<Response<List<VehicleModel>>> {

    public final VehicleListTask task;
    public final JsonObject request;

    public VehicleListHandler(VehicleListTask task, JsonObject request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        EVSPSingleton.getInstance().showToast(task.activity.getResources().getString(R.string.oops));
    }

    @Override
    public Response<List<VehicleModel>> doInBackground() throws Exception {
        // Blocking call on the worker thread. Non-2xx replies still come back as a Response for
        // onSuccess.
        return EVSPSingleton.getRestApi().getVechileForBooking(request).execute();
    }

    @Override
    public void onSuccess(Response<List<VehicleModel>> response) {

        try {
            if (response.code() == Constants.RESULT_OK) {

                // A null body leaves vehicleModels null and skips all selection and spinner work.
                task.activity.vehicleModels = response.body();
                if (task.activity.vehicleModels != null) {
                    if (PrefrenencesManager.getInstance(task.activity).getCorporateID() > 0) {
                        if (task.activity.vehicleModels.size() > 0) {
                            // The default is taken from index 0 before the list is reversed below.
                            task.activity.vehicle.setText(task.activity.vehicleModels.get(0).getRegistrationNumber());
                            task.activity.vehicleId = task.activity.vehicleModels.get(0).getVehicleID();
                            task.activity.vehicleNumber = task.activity.vehicleModels.get(0).getRegistrationNumber();
                            task.activity.corporateVehicleId = task.activity.vehicleId;
                            task.activity.selectedVehicleModel = task.activity.vehicleModels.get(0);
                            task.activity.selectedVehicleModel.setConnectorType(task.activity.vehicleModels.get(0).getConnectorType());
                        } else {
                            // showWarning only matters for a corporate user with an empty list.
                            // CanChangeVehicle decides whether the vehicle field stays editable,
                            // and which message is shown.
                            if (task.showWarning) {
                                if (ConfigurationSetting.CanChangeVehicle) {
                                    task.activity.vehicle.setEnabled(true);
                                    EVSPSingleton.getInstance().showToast(task.activity.getResources().getString(R.string.no_vehicle_assign_autocomplete));
                                } else {
                                    task.activity.vehicle.setEnabled(false);
                                    EVSPSingleton.getInstance().showToast(task.activity.getResources().getString(R.string.no_vehicle_assign_autocomplete_not_change_allow));
                                }
                            }
                        }
                    }

                    if (!task.activity.vehicleModels.isEmpty()) {
                        // Reversed in place, so the indexes found below refer to the reversed
                        // order. For example, A,B,C becomes C,B,A.
                        Collections.reverse(task.activity.vehicleModels);

                        int prerfrencePos = -1;
                        int preferredUpdate = -1;
                        // Each later match overwrites the earlier one, so the last preferred entry
                        // in reversed order wins. preferredUpdate only counts vehicles with an id
                        // above 0.
                        for (int i = 0; i < task.activity.vehicleModels.size(); i++) {
                            VehicleModel model = task.activity.vehicleModels.get(i);
                            if (model.isPrefered())
                                prerfrencePos = i;

                            if (model.getVehicleID() > 0) {
                                if (model.isPreferredUpdate()) {
                                    preferredUpdate = i;
                                }
                            }
                        }

                        // Corporate users promote the preferredUpdate vehicle, and others the
                        // isPrefered one. With C,B,A and A preferred at index 2, the swap gives
                        // A,B,C.
                        if (PrefrenencesManager.getInstance(task.activity).getCorporateID() > 0) {
                            if (preferredUpdate != -1) {
                                Collections.swap(task.activity.vehicleModels, 0, preferredUpdate);
                            }
                        } else {
                            if (prerfrencePos != -1)
                                Collections.swap(task.activity.vehicleModels, 0, prerfrencePos);
                        }

                        try {
                            // The adapter wraps the same reordered list object. ArrayAdapter
                            // labels each item with VehicleModel.toString().
                            task.activity.vehicleListAdapter = new ArrayAdapter<VehicleModel>(task.activity, R.layout.box_spinner, task.activity.vehicleModels);
                            task.activity.vehicleListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            task.activity.vehicleNumberSpinner.setAdapter(task.activity.vehicleListAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            } else if (response.code() == Constants.Unauthorized) {
                // Unauthorized and other codes behave the same, showing the code and message.
                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
            } else {
                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
            }
        } catch (Exception e) {
            // Exceptions here are only logged, with no toast.
            e.printStackTrace();
        }
    }
}
