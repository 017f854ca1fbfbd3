/*
 * Shows the charge-station operators for one station as a vertical list, with a button that moves
 * on to the booking-ID screen. onCreate applies the stored theme, binds the views, reads the
 * station ID from the launching intent and then calls GetOperatorListByStationId. That method
 * sends the ID as a JSON request through BackgroundWorker under a please-wait title. On HTTP OK
 * the returned list replaces csOperatorDetails and showOperatorList attaches a fresh adapter to
 * the recycler view; other status codes show a toast with the code and message, and exceptions
 * show a generic toast.
 */
package com.calrano.evsp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.PaymentAtStationAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CSOperatorDetails;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

@Keep
public class PaymentAtStationActivity extends AppCompatActivity {

    Button paymentAtStation;
    RecyclerView csOperatorDetailsRecyclerView;
    PaymentAtStationAdapter paymentAtStationAdapter;
    /**
     * Starts empty rather than null, and a successful response replaces it wholesale with the
     * response body instead of appending to it.
     */
    List<CSOperatorDetails> csOperatorDetails = new ArrayList<>();
    /**
     * Sent as a string under "StationID"; onCreate fills it from the "stationId" extra, which
     * gives 0 when the extra is missing.
     */
    Integer stationId;
    TextView cs_name, email_id, MobileNumber1, MobileNumber2, MobileNumber3;

    /**
     * Builds {"StationID": "<id>"}, so station 42 is sent as "42", and runs the request through
     * BackgroundWorker; the handler below either rebuilds the list or shows a toast.
     */
    public void GetOperatorListByStationId() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject requestParams = new JsonObject();
                requestParams.addProperty("StationID", String.valueOf(stationId));
                BackgroundWorker.createWithTitleRes(PaymentAtStationActivity.this, R.string.please_wait,
                        new BackgroundWorker.TaskHandler<Response<List<CSOperatorDetails>>>() {
                            @Override
                            public void onError(Exception exception) {
                                exception.printStackTrace();
                                EVSPSingleton.getInstance().showToast(R.string.oops);
                            }

                            @Override
                            public Response<List<CSOperatorDetails>> doInBackground() throws Exception {
                                return EVSPSingleton.getRestApi()
                                        .GetOperatorListByStationId(requestParams).execute();
                            }

                            @Override
                            public void onSuccess(Response<List<CSOperatorDetails>> response) {
                                try {
                                    // Only Constants.RESULT_OK updates the list; any other code
                                    // keeps the previous list and adapter and just shows "<code>
                                    // <message>", for example "500 Internal Server Error".
                                    if (response.code() == Constants.RESULT_OK) {
                                        csOperatorDetails = response.body();
                                        showOperatorList();
                                    } else {
                                        if (response.code() == Constants
                                                .Unauthorized) {
                                            EVSPSingleton.getInstance()
                                                    .showToast(response.code() + " " + response.message());
                                        } else {
                                            EVSPSingleton.getInstance()
                                                    .showToast(response.code() + " " +
                                                            response.message());
                                        }
                                    }
                                } catch (Exception e) {
                                    // Exceptions raised while handling the response, including
                                    // those from showOperatorList, are only logged, so the user
                                    // sees no toast for them.
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Creates a new adapter and a new layout manager on every call, so a later fetch rebuilds the
     * whole list against the current csOperatorDetails.
     */
    public void showOperatorList() {
        paymentAtStationAdapter = new PaymentAtStationAdapter(this, csOperatorDetails);
        LinearLayoutManager verticalLayoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        csOperatorDetailsRecyclerView.setLayoutManager(verticalLayoutManager);
        csOperatorDetailsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        csOperatorDetailsRecyclerView.setAdapter(paymentAtStationAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout picks it up.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(PaymentAtStationActivity.this)
                .getThemeColor());
        setContentView(R.layout.activity_payment_at_station);
        // The up arrow shown here is handled by onSupportNavigateUp, which treats it like a back
        // press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.payment_at_outlet);
        paymentAtStation = (Button) findViewById(R.id.paymentAtStation);
        csOperatorDetailsRecyclerView = (RecyclerView) findViewById(R.id.csOperatorDetailsRecyclerView);

        Intent i = getIntent();
        if (i != null) {
            stationId = i.getIntExtra("stationId", 0);
        }
        // Called only after the views are bound, because a successful result calls showOperatorList,
        // which uses the recycler view.
        GetOperatorListByStationId();

        paymentAtStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentAtStationActivity.this, ChargingBookingIdActivity.class);
                startActivity(intent);
                // finish() removes this screen from the back stack, so pressing back on the
                // booking-ID screen does not return here.
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Returning true marks the up navigation as handled.
        return true;
    }

}
