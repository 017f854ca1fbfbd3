/*
 * Lists the wallets available to the signed-in employee. onCreate only sets the theme, the layout
 * and the title; the list is fetched in onResume through getWalletList, so it is reloaded each
 * time the screen comes back to the foreground. getWalletList passes a Runnable to the REST
 * helper's checkInternet, and inside it builds a request from the organisation, employee and
 * master role IDs saved in preferences. It then runs getWalletList on a BackgroundWorker. On an OK
 * status, the body is bound to the RecyclerView through a new WalletListAdapter; other outcomes
 * show a toast.
 */
package com.calrano.evsp;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.WalletListAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.WalletListModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Response;

@Keep
public class WalletListActivity extends AppCompatActivity {

    RecyclerView walletListView;
    WalletListAdapter walletListAdapter;

    @Override
    public void attachBaseContext(Context newBase) {
        // Applies the saved locale to the base context before the activity uses it.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with it.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());

        setContentView(R.layout.activity_wallet_list);
        walletListView=findViewById(R.id.walletListView);
        setTitle(R.string.available_wallets);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here instead of in onCreate refreshes the wallets after returning from another
        // screen, and the first load also happens here after onCreate.
        getWalletList();

    }

    public void getWalletList() {

        // The request is built and sent only inside this Runnable, so what runs depends on when
        // checkInternet invokes it.
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject requestParams = new JsonObject();
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(WalletListActivity.this).getOrganizationId());
                requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(WalletListActivity.this).getEmpID());
                // Unlike the transaction requests, this one also sends the master role ID
                // alongside the organisation and employee IDs.
                requestParams.addProperty("MasterRoleId", PrefrenencesManager.getInstance(WalletListActivity.this).getMasterRoleId());

                BackgroundWorker.createWithMessage(WalletListActivity.this, "", new BackgroundWorker.TaskHandler<Response<List<WalletListModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        // Errors thrown while running the call are logged and shown as a generic
                        // message; the list keeps whatever it last showed.
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<List<WalletListModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getWalletList(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<WalletListModel>> result) {

                        try {
                            if (result != null) {
                                if (result.code() == Constants.RESULT_OK) {
                                    List<WalletListModel> walletListModels = result.body();
                                    // Each successful load builds a new adapter and layout manager
                                    // and attaches them, replacing whatever the view held before.
                                    walletListAdapter = new WalletListAdapter(WalletListActivity.this, walletListModels);
                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(WalletListActivity.this);
                                    walletListView.setLayoutManager(mLayoutManager);
                                    walletListView.setItemAnimator(new DefaultItemAnimator());
                                    walletListView.setAdapter(walletListAdapter);
                                    // The new adapter has just been attached, so this refresh
                                    // repeats what setAdapter already triggers.
                                    walletListAdapter.notifyDataSetChanged();
                                } else {
                                    if(result.code() == Constants.Unauthorized){
                                        EVSPSingleton.getInstance().showToast(result.code()+" "+result.message());

                                    }else{
                                        EVSPSingleton.getInstance().showToast(result.code()+" "+result.message());

                                    }
                                }
                            } else {
                                // A null Response object gets a generic message instead of a
                                // status code.
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

        });

    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
