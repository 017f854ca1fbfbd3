package com.calrano.PaymentGateway;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

/**
 * Runnable given to checkInternet. It builds the wallet-list parameters and starts
 * WalletListHandler.
 */
public class WalletListLoader implements Runnable {
    public final TransactionDetailsThirdParty party;
    public final boolean openWallet;

    public WalletListLoader(TransactionDetailsThirdParty thirdParty, boolean openWallet) {
        this.party=thirdParty;
        this.openWallet=openWallet;
    }

    @Override
    public void run() {
        final JsonObject params=new JsonObject();
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(party).getOrganizationId());
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(party).getEmpID());
        params.addProperty("MasterRoleId", PrefrenencesManager.getInstance(party).getMasterRoleId());
        // The handler keeps this loader to reach the activity and the openWallet flag.
        BackgroundWorker.createWithMessage(party, "", new WalletListHandler(this,params));
    }
}
