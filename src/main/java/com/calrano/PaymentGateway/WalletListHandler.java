/*
 * Background task for the wallet list. It fetches the list with the params built by
 * WalletListLoader and stores the result on the loader's TransactionDetailsThirdParty. When the
 * loader asked to open a wallet, it then sends the user to the list or the top-up screen. A thrown
 * exception shows a toast, a non-200 reply shows its code and message, and a null response shows a
 * retry message.
 */
package com.calrano.PaymentGateway;

import android.content.Intent;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.AddMoneyActivity;
import com.calrano.evsp.WalletListActivity;
import com.calrano.model.WalletListModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Response;

public class WalletListHandler implements BackgroundWorker.TaskHandler<Response<List<WalletListModel>>> {

    public final WalletListLoader loader;
    public final JsonObject params;
    public WalletListHandler(WalletListLoader loader, JsonObject params) {
        this.loader=loader;
        this.params=params;
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        EVSPSingleton.getInstance().showToast(R.string.oops);
    }

    @Override
    public Response<List<WalletListModel>> doInBackground() throws Exception {
        // Runs off the main thread and sends the loader's params unchanged.
        return EVSPSingleton.getRestApi().getWalletList(params).execute();
    }

    @Override
    public void onSuccess(Response<List<WalletListModel>> walletListModelApiResponse) {
        try{
            if (walletListModelApiResponse!=null){
                if (walletListModelApiResponse.code()== Constants.RESULT_OK){
                    // Every 200 reply replaces walletList with the body, including on the silent
                    // preload and even when the body is null.
                    loader.activity.walletList= walletListModelApiResponse.body();
                    if(loader.openWallet) {
                        // With more than one wallet the list screen opens; otherwise top-up opens
                        // with the first wallet. A missing or empty list shows an error toast.
                        if (loader.activity.walletList == null || loader.activity.walletList.isEmpty()) {
                            EVSPSingleton.getInstance().showToast(R.string.oops);
                        } else if (loader.activity.walletList.size() > 1) {
                            EVSPSingleton.getInstance().navigateTo(loader.activity, WalletListActivity.class);
                        } else {
                            Intent intent = new Intent(loader.activity, AddMoneyActivity.class);
                            intent.putExtra(Constants.wallet, loader.activity.walletList.get(0));
                            loader.activity.startActivity(intent);
                        }
                    }
                }else{
                    // Any reply other than 200 shows only its code and message, whatever the code
                    // is.
                    if (walletListModelApiResponse.code()==Constants.Unauthorized)
                        EVSPSingleton.getInstance().showToast(walletListModelApiResponse.code()+" "+walletListModelApiResponse.message());
                    else
                        EVSPSingleton.getInstance().showToast(walletListModelApiResponse.code()+" "+walletListModelApiResponse.message());
                }
            }else{
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
