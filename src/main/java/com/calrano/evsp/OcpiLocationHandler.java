/*
 * Loads a roaming station's location and opens the third-party confirmation screen for the scanned
 * connector. OcpiLocationTask supplies the ids and the activity. doInBackground requests the
 * location, and onSuccess searches the returned connectors for a matching id, then passes the
 * station and that connector to the next screen.
 */
package com.calrano.evsp;

import android.content.Intent;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.utils.BackgroundWorker;

import java.util.List;

import retrofit2.Response;

class OcpiLocationHandler implements BackgroundWorker.TaskHandler<Response<ChargingStationInfoModel>> {


    private final OcpiLocationTask owner;

    OcpiLocationHandler(OcpiLocationTask owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Exception e) {
        // Errors are printed and the user is shown a message.
        e.printStackTrace();
        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
    }

    @Override
    public Response<ChargingStationInfoModel> doInBackground() throws Exception {
        // The ids are passed in location, party, credential order.
        return EVSPSingleton.getRestApi().OCPIGetLocationById(owner.locationId, owner.partyId, owner.credentialId).execute();
    }

    @Override
    public void onSuccess(final Response<ChargingStationInfoModel> result) {
        try {
            if (result != null) {
                if (result.code() == Constants.RESULT_OK) {
                    ChargingStationInfoModel chargingStationInfoModel = result.body();
                    List<ConnectorTypeDetailsModel> connectorTypeDetailsModels = chargingStationInfoModel.getConnectorTypeDetailsModel();
                    // The match ignores case. If no connector matches, nothing happens. The loop
                    // stops at the first match, so only one screen is started.
                    for (ConnectorTypeDetailsModel model : connectorTypeDetailsModels) {
                        if (owner.connectorId.equalsIgnoreCase(model.getConnectorId())) {
                            Constants.isAddMoneyFromConfirmationScreen = false;
                            Intent intent = new Intent(owner.activity, ThirdPartyQuickChargeConfirmationActivity.class);
                            intent.putExtra("stationInfo", chargingStationInfoModel);
                            intent.putExtra("connectorTypeDetailsModel", model);
                            intent.putExtra(Constants.screenName, "barCodeScreen");
                            // finish only marks the scanner to close, so startActivity still runs
                            // and Back does not return to the scanner.
                            owner.activity.finish();
                            owner.activity.startActivity(intent);
                            break;
                        }
                    }
                } else if (result.code() == Constants.Unauthorized) {
                    // Unauthorized and every other non-OK code show the same status code and
                    // message.
                    EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                } else {
                    EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());

                }
            } else {
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
}
