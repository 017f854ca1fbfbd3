/*
 * A Runnable passed to checkInternet. It builds the wallet list request from the stored
 * organization, employee and master role ids, and starts WalletListHandler on a BackgroundWorker
 * with an empty message. The handler reads the activity and the openWallet flag back from this
 * loader.
 */
package com.calrano.PaymentGateway;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

public class WalletListLoader implements Runnable {
    public final TransactionDetailsThirdParty activity;
    public final boolean openWallet;

    public WalletListLoader(TransactionDetailsThirdParty thirdParty, boolean openWallet) {
        this.activity=thirdParty;
        this.openWallet=openWallet;
    }

    @Override
    public void run() {
        final JsonObject params=new JsonObject();
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(activity).getOrganizationId());
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(activity).getEmpID());
        params.addProperty("MasterRoleId", PrefrenencesManager.getInstance(activity).getMasterRoleId());
        BackgroundWorker.createWithMessage(activity, "", new WalletListHandler(this,params));
    }
}
