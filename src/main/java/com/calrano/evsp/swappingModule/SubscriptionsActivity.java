/*
 * Lists the user's subscriptions with pull-to-refresh and links to PowerSubscriptionPlanActivity
 * for buying a plan. loadSubscriptions posts the organization and employee ids with StatusId 1
 * and, on an OK non-null body, stores the list and rebuilds the RecyclerView through
 * setupRecyclerView. It runs from onResume and from a swipe, so the list is fetched again each
 * time the screen comes back, including after a return from the plan screen. The worker callbacks
 * stop the swipe spinner through getSwipeRefreshLayout.
 */
package com.calrano.evsp.swappingModule;

import com.google.gson.JsonObject;
import retrofit2.Response;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.SwappingAdapters.MySubscriptionAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.swappingModels.UserSubscriptionModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;


import java.util.List;


public class SubscriptionsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener{
    public ImageView backButton;
    public RecyclerView recyclerView;
    /**
     * Null until the first OK response, then replaced as a whole on each load.
     */
    public List<UserSubscriptionModel> subscriptions;
    public MySubscriptionAdapter adapter;
    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Both views open the plan screen: subscriptionText through its own listener, and
     * purchaseButton through onClick.
     */
    public TextView subscriptionText,purchaseButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_subscriptions);
        setTitle(getResources().getString(R.string.my_subscription));
        recyclerView = findViewById(R.id.mySubscription_recyclerView);
        swipeRefreshLayout = findViewById(R.id.pullToRefresh);
        subscriptionText = findViewById(R.id.subscriptiontext);
        purchaseButton = findViewById(R.id.purchaseButton);
        backButton = findViewById(R.id.backBtn);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.GRAY,Color.GREEN,Color.BLUE,Color.RED,Color.CYAN);
        // The distance is in pixels, so 20 starts a refresh after a very short pull.
        swipeRefreshLayout.setDistanceToTriggerSync(20);//set the distance to trigger sync
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);//set the size of the progressbar
        swipeRefreshLayout.setEnabled(true);
        subscriptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(SubscriptionsActivity.this, PowerSubscriptionPlanActivity.class);
                startActivity(intent);
            }
        });
        purchaseButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }
    @Override
    public void onRefresh()
    {
        // The user's pull turns the spinner on; the callbacks of loadSubscriptions are what turn
        // it off.
        loadSubscriptions();
    }
    /**
     * Static accessor that the anonymous worker callbacks use to reach this activity's
     * swipeRefreshLayout field.
     */
    public static SwipeRefreshLayout getSwipeRefreshLayout(SubscriptionsActivity subscriptionsActivity)
    {
        return subscriptionsActivity.swipeRefreshLayout;
    }
    /**
     * Creates a fresh adapter and layout manager on each call, so the previous list is dropped,
     * not merged.
     */
    public void setupRecyclerView() {
        adapter = new MySubscriptionAdapter(this, subscriptions);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }

    @Override
    public void onClick(View view) {
        if(view == purchaseButton){
            Intent intent =new Intent(this, PowerSubscriptionPlanActivity.class);
            startActivity(intent);
        }else if (view == backButton){
           finish();
        }
    }
    public final void loadSubscriptions() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(SubscriptionsActivity.this).getOrganizationId());
                params.addProperty("StatusId", 1);
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(SubscriptionsActivity.this).getEmpID());
                BackgroundWorker.createWithTitleRes(SubscriptionsActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<UserSubscriptionModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        // A failed request stops the spinner before it shows the generic message.
                        getSwipeRefreshLayout(SubscriptionsActivity.this).setRefreshing(false);
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }
                    @Override
                    public Response<List<UserSubscriptionModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getSwappingUserSubscription(params).execute();
                    }
                    @Override
                    public void onSuccess(Response<List<UserSubscriptionModel>> result) {
                        try {
                            if (result.code() == Constants.RESULT_OK) {
                                // An OK body stops the spinner and replaces the list, also
                                // when it is now empty.
                                if (result.body() != null) {
                                    getSwipeRefreshLayout(SubscriptionsActivity.this).setRefreshing(false);
                                    subscriptions = result.body();
                                    setupRecyclerView();
                                }
                            } else {
                                // Any code other than OK is shown as code and reason, for example
                                // 500 Internal Server Error.
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            }
                        } catch (Exception e) {
                            // An exception while applying the response stops the spinner and is
                            // otherwise dropped.
                            getSwipeRefreshLayout(SubscriptionsActivity.this).setRefreshing(false);
                        }
                    }
                });
            }
        });
    }
    @Override
    public void onResume()
    {
        super.onResume();
        Log.e("--------","On Resume");
        // Loading here rather than in onCreate means the first display and every later return to
        // this screen both fetch the list.
        loadSubscriptions();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
