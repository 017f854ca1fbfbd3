/*
 * Carries the roaming station's location, party, credential and connector ids, together with the
 * activity, to OcpiLocationHandler, which reads these fields. run starts that handler through
 * BackgroundWorker.
 */
package com.calrano.evsp;

import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

class OcpiLocationTask implements Runnable {
    final BarcodeActivity    activity;
    final String locationId;
    final String partyId;
    final String credentialId;
    final String connectorId;

    OcpiLocationTask(BarcodeActivity activity, String locationId, String partyId, String credentialId, String connectorId) {
        this.activity     = activity;
        this.locationId   = locationId;
        this.partyId      = partyId;
        this.credentialId = credentialId;
        this.connectorId  = connectorId;
    }

    @Override
    public void run() {
        BackgroundWorker.createWithTitleRes(activity, R.string.please_wait, new OcpiLocationHandler(this));
    }
}
