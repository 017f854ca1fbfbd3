/*
 * Lets the user pick a power subscription plan from a server list and buy it. onCreate wires the
 * purchase and back buttons and calls fetchPlans, which posts the organization and employee ids
 * with StatusId 1 and, on an OK non-null body, stores the plans and builds the list through
 * setupRecyclerView. selectPlan keeps the chosen plan in selectedPlan and shows its amount; the
 * purchase button then passes that plan to purchasePlan, which posts it with StatusId 5 and closes
 * the screen when the server's error code is positive. Both requests are built only inside the
 * Runnable given to checkInternet and run through BackgroundWorker with a please-wait title.
 */
package com.calrano.evsp.swappingModule;

import com.google.gson.JsonObject;
import retrofit2.Response;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.SwappingAdapters.PowerSubscriptionPlansAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.swappingModels.ErrorCodeModel;
import com.calrano.model.swappingModels.PowerSubscriptionPlansModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;


import java.util.List;


public class PowerSubscriptionPlanActivity extends AppCompatActivity implements View.OnClickListener{
    public ImageView backButton;
    public RecyclerView recyclerView;
    /**
     * Null until the first successful fetch; the adapter is created only after that, so the
     * RecyclerView has no adapter before then.
     */
    public List<PowerSubscriptionPlansModel> plans;
    public PowerSubscriptionPlansAdapter adapter;
    public LinearLayoutManager layoutManager;
    public Button purchaseButton;
    public TextView purchaseAmountText;

    /**
     * Null until selectPlan runs; onClick relies on that null to ignore purchase taps before any
     * plan is chosen.
     */
    public PowerSubscriptionPlansModel selectedPlan;
    /**
     * Trimmed once in onCreate, so only the single space added in selectPlan separates the prefix
     * from the number.
     */
    public String amountPrefix;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_subscription_plan);
        setTitle(getResources().getString(R.string.power_subscription_plan_remarks));
        recyclerView = findViewById(R.id.subscription_plan_recyclerView);
        purchaseButton = findViewById(R.id.purchaseNowButton);
        backButton = findViewById(R.id.backBtn);
        purchaseAmountText = findViewById(R.id.purchaseAmount);
        amountPrefix = Constants.rupeeText.trim();
        purchaseButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        fetchPlans();
    }
    /**
     * Builds a new adapter and layout manager over the current plans on every call, so a second
     * fetch replaces the list instead of adding to it.
     */
    public void setupRecyclerView() {
        adapter = new PowerSubscriptionPlansAdapter(this, plans);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }
    public final void fetchPlans() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                // Both ids are read from the stored preferences each time the Runnable runs, so
                // they match the values saved at the moment of the fetch.
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(PowerSubscriptionPlanActivity.this).getOrganizationId());
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(PowerSubscriptionPlanActivity.this).getEmpID());
                params.addProperty("StatusId", 1);
                BackgroundWorker.createWithTitleRes(PowerSubscriptionPlanActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<PowerSubscriptionPlansModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }
                    @Override
                    public Response<List<PowerSubscriptionPlansModel>> doInBackground() throws Exception {
                        // execute() is Retrofit's blocking call, so it is issued from
                        // doInBackground; a network failure throws from here instead of producing
                        // a Response.
                        return EVSPSingleton.getRestApi().getSwappingMasterSubscription(params).execute();
                    }
                    @Override
                    public void onSuccess(Response<List<PowerSubscriptionPlansModel>> result) {
                        try {
                            // Only an OK code with a body fills the list; an OK response with a
                            // null body leaves the screen as it is, and any other code is toasted
                            // as code and reason, for example 500 Internal Server Error.
                            if (result.code() == Constants.RESULT_OK)
                            {
                                if (result.body() != null) {
                                    plans = result.body();
                                    setupRecyclerView();
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });

    }
    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is replaced by what setLocale returns before any resource is read, so
        // the strings fetched in onCreate come from that context.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }
    /**
     * Worked example: if the plan's getSubscriptionAmount returns 499, purchaseAmountText shows
     * the trimmed prefix, one space, then 499.
     */
    public void selectPlan(PowerSubscriptionPlansModel plan)
    {
        try {
            selectedPlan = plan;
            String amount = amountPrefix + " " + selectedPlan.getSubscriptionAmount();
            purchaseAmountText.setText(amount);

        }catch (Exception exception)
        {
            exception.printStackTrace();
        }

    }

    @Override
    public void onClick(View view)
    {
        // Buttons are matched by identity against the fields set in onCreate; a purchase tap while
        // selectedPlan is null does nothing.
        if(view == purchaseButton)
        {
            try
            {
                if(selectedPlan != null){
                    purchasePlan(selectedPlan);
                }
            }catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        else if(view == backButton)
        {
          finish();
        }

    }

    /**
     * Sends the plan's id, available swap count and amount with StatusId 5 and ActionId 0; the
     * parameter is final because the anonymous Runnable reads it later.
     */
    public final void purchasePlan(final PowerSubscriptionPlansModel plan)
    {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(PowerSubscriptionPlanActivity.this).getOrganizationId());
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(PowerSubscriptionPlanActivity.this).getEmpID());
                params.addProperty("StatusId", 5);
                params.addProperty("ActionId", 0);

                params.addProperty("SubscriptionId", plan.getSubscriptionId());
                params.addProperty("AvailableNumberOfSwap", plan.getAvailableNumberOfSwap());
                params.addProperty("SubscriptionAmount", plan.getSubscriptionAmount());
                BackgroundWorker.createWithTitleRes(PowerSubscriptionPlanActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ErrorCodeModel>>() {
                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(getString(R.string.oops));
                    }
                    @Override
                    public Response<ErrorCodeModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().swappingUserSubscriptionInsertUpdate(params).execute();
                    }
                    @Override
                    public void onSuccess(Response<ErrorCodeModel> result) {
                        try {
                            // A positive error code counts as success: finish() only schedules the
                            // close, so the toast right after it still runs. A zero or negative
                            // code shows the same server message but keeps the screen open so
                            // another plan can be tried.
                            if (result.code() == Constants.RESULT_OK) {
                                // An OK response with no body ends here without any message,
                                // leaving the screen open.
                                if(result.body() == null){
                                    return;}

                                ErrorCodeModel errorCode = result.body();
                                if(errorCode.getErrorCode()>0)
                                {
                                    finish();
                                    EVSPSingleton.getInstance().showToast(errorCode.getResponseMsg());
                                }else {
                                    EVSPSingleton.getInstance().showToast(errorCode.getResponseMsg());
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
    }
}
