/*
 * Shows one charging booking's detail rows and lets the user ask for an invoice email for it. The
 * booking model arrives as a serializable intent extra and is read once in onCreate. It is kept in
 * a field so the email request can later read its booking id. Tapping the email button checks
 * connectivity, then SendInvoiceEmail builds a JSON body from the model and stored organization
 * settings, runs the REST call through BackgroundWorker and reports the outcome as a toast. The
 * options menu offers help and, when a constant enables it, a jump back to the map screen.
 */
package com.calrano.evsp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.BookingDetailAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import retrofit2.Response;
@Keep
public class BookingDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    TextView bookingid;
    RecyclerView booking_detailsList;
    Button start,stop,emailInvoice;

    BookingDetailAdapter bookingDetailAdapter;

    /**
     * Set from the intent in onCreate; SendInvoiceEmail reads its booking id, so the email request
     * depends on that extra having been present.
     */
    ChargerBookingDetailsModel chargerBookingDetailsModel;

    @Override
    public void onClick(View view) {
        // Only the invoice button is handled; with no network a toast is shown instead and no
        // request is made.
        if (view==emailInvoice) {
            if (AppUtils.isNetworkAvailable(BookingDetailsActivity.this)){
                SendInvoiceEmail();
            }
            else
            {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.nonetwork));
            }
        }

    }

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context with the locale held in preferences before the activity uses it,
        // so string resources below resolve in the user's chosen language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks up the stored
        // theme colour.
        EVSPSingleton.setTheme(BookingDetailsActivity.this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.booking_details_list);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.transactionDetails);
        emailInvoice = findViewById(R.id.emailInvoice);
        emailInvoice.setOnClickListener(this);
        try {
            // BookingFragment puts the extra under the same key. If it is absent, the model is
            // null, getBookingDetails throws, and the exception is printed, leaving the list
            // without an adapter.
            chargerBookingDetailsModel = (ChargerBookingDetailsModel) getIntent().getSerializableExtra("bookingdetails");

            booking_detailsList=findViewById(R.id.booking_detailsList);
            bookingDetailAdapter = new BookingDetailAdapter(BookingDetailsActivity.this, chargerBookingDetailsModel.getBookingDetails());
            final LinearLayoutManager mLayoutManager = new LinearLayoutManager(BookingDetailsActivity.this);
            booking_detailsList.setLayoutManager(mLayoutManager);
            booking_detailsList.setAdapter(bookingDetailAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Corporate settings are fetched only for a positive corporate id; zero or negative ids
        // skip the call.
        if (PrefrenencesManager.getInstance(this).getCorporateID()>0) {
            EVSPSingleton.getInstance().GetCorporateSettings(PrefrenencesManager.getInstance(this).getCorporateID());
        }

        new CrashAnalysis(BookingDetailsActivity.this).init();

    }


    /**
     * Maps a numeric payment status to an English label: 1 gives "Pending", 3 gives "Full
     * Payment", and any value outside 1 to 4, such as 0, gives an empty string. The labels are
     * literals, not string resources, so they do not follow the locale set in attachBaseContext.
     */
    public String paymentStatusGet(int status){
        String result;
        if (status == 1){
            result="Pending";
        }
        else if (status == 2){
            result="Partial Payment";
        }
        else if (status == 3){
            result="Full Payment";
        }
        else if (status == 4){
            result="Over Payment";
        }
        else
        {
            result="";
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The help menu is always inflated; the home item is added to it only while
        // Constants.isHomeIconShow is true.
        getMenuInflater().inflate(R.menu.helpmenu, menu);
        if (Constants.isHomeIconShow){
            getMenuInflater().inflate(R.menu.home_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each id is checked separately and both fall through to the superclass, so unhandled
        // items such as the up arrow still reach default handling.
        if(id == R.id.mybutton)
        {
            EVSPSingleton.showHelpText(BookingDetailsActivity.this, "AdminBookingDetails","Help");
        }
        if(id == R.id.home_btn)
        {
            Intent intent=new Intent(BookingDetailsActivity.this,MapsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setFlags replaces the flags added just above, so the map activity starts with
            // exactly NEW_TASK and CLEAR_TASK, which clears the existing task before it opens;
            // finish then closes this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();

        }

        return super.onOptionsItemSelected(item);
    }

    public void SendInvoiceEmail() {
        String OrganizationUrl = PrefrenencesManager.getInstance(BookingDetailsActivity.this).getWebSiteUrl()
                .replace("http://","").replace("https://","");
        JsonObject params = new JsonObject();
        // The booking id is sent as a string, while the organization id goes in with whatever type
        // the preference getter returns.
        params.addProperty("BookingId", String.valueOf(chargerBookingDetailsModel.getChargingStationBookingId()));
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(BookingDetailsActivity.this).getOrganizationId());
        params.addProperty("OrganizationUrl",OrganizationUrl);
        BackgroundWorker.createWithTitleRes(BookingDetailsActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception exception) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                // execute runs the call synchronously, which is why it sits in doInBackground
                // rather than on the UI thread.
                return EVSPSingleton.getRestApi().SendInvoiceEmail(params).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> response) {
                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            // The body is read as an integer: 1 or more means the email was sent,
                            // and 0 or a negative value shows the failure message. A null or
                            // non-numeric body throws here and is only printed by the catch below.
                            if (response.body().getAsInt() >= 1){
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.emailSentSuccess));
                            }
                            else
                            {
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.emailSentFailed));
                            }
                        } else if (response.code() == Constants.Unauthorized) {
                                // Unauthorized and every other non-OK code show the same
                                // code-and-message toast; a null response shows nothing at all.
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the activity directly, returning to whatever screen opened it instead of
        // navigating to a declared parent.
        finish();
        return true;
    }
}
