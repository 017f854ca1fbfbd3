/*
 * Shows the details of one deployment location received through the intent extra
 * "deploymentLocationInfo", and tints the shared icons to match the theme saved in preferences. It
 * offers two actions. One fetches the vehicle list for this location's customer and hands it to
 * one of two map activities. The other opens navigation in the Google Maps app, from the device's
 * current GPS fix to the location. Both actions read locationInfo, so they depend on onCreate
 * having replaced it from the intent first.
 */
package com.calrano.evsp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.DeploymentLocation;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Keep
public class DeploymentLocations extends AppCompatActivity implements View.OnClickListener{


    private TextView name, address, vehicleCount,mobile,email,statusName;
    private ImageButton viewVehicleLocation,navigate;
    /**
     * Gives the field a non-null value before onCreate runs; onCreate then assigns whatever the
     * intent extra holds.
     */
    private DeploymentLocation locationInfo=new DeploymentLocation();


    /**
     * The organization id in preferences must be numeric, because Long.parseLong throws otherwise,
     * and that exception escapes this click handler. The request is filtered by the customer id of
     * the displayed location, with fixed action and status ids. BackgroundWorker runs the call
     * behind a "please wait" dialog and passes the response body to onSuccess.
     */
    public void getVehicleDetails() {
        CommonFilterModel filterModel = new CommonFilterModel();
        filterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(this).getOrganizationId()));
        filterModel.setFilterKey(String.valueOf(locationInfo.getCustomerId()));
        filterModel.setActionID(6);
        filterModel.setAPI_TYPE("POST");
        filterModel.setStatusID(1);
        filterModel.setCallBack("VEHICLELIST_SERVICE");

        BackgroundWorker.createWithTitleRes(DeploymentLocations.this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                // The call runs synchronously on the worker thread. Retrofit's body() is null for
                // a non-success HTTP status, which sends onSuccess into its toast branch.
                return EVSPSingleton.getRestApi().getVehicleLocation(filterModel).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    if (result!= null) {
                        // The cast to ArrayList is what lets the list go into the intent as a
                        // Serializable. If the service returns another List type, the cast throws
                        // inside the try, and the exception is only printed.
                        List<?> list = (List<?>) result;
                        Log.e("",list.toString());
                        // Constants.isGoogleMap chooses the map screen, and both targets read the
                        // list under the same "vehicleLocation" key.
                        if (Constants.isGoogleMap) //Using google map
                        {
                            Intent intent = new Intent(DeploymentLocations.this, MapsActivity.class);
                            intent.putExtra("vehicleLocation", (ArrayList<?>) list);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(DeploymentLocations.this, MapMyIndiaActivity.class);
                            intent.putExtra("vehicleLocation", (ArrayList<?>) list);
                            startActivity(intent);
                        }
                    }
                    else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only viewVehicleLocation registers this activity as its listener, because navigate has
        // its own anonymous listener.
        if(view==viewVehicleLocation)
        {
            getVehicleDetails();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //For Change theme
        int iconColor = R.color.blue;
        // Every setTheme call comes before setContentView, so the inflated layout picks up the
        // selected styles.
        if(PrefrenencesManager.getInstance(this).getThemeColor().equals("Blue")){
            setTheme(R.style.Blue);
            setTheme(R.style.custamTheme);
            // Tints the icon drawables loaded from resources before the layout that uses them is
            // inflated.
            DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.direction_icon2)), getResources().getColor(R.color.blue));
            DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.place_icon1)), getResources().getColor(R.color.blue));
            DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.latlong)), getResources().getColor(R.color.blue));
            DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.phone_icon_small1)), getResources().getColor(iconColor));
        }
        else
        if(PrefrenencesManager.getInstance(this).getThemeColor().equals("Prozeal")){
            setTheme(R.style.Blue);
            setTheme(R.style.prozealTheme);
            DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.direction_icon2)), getResources().getColor(R.color.blue));
            DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.place_icon1)), getResources().getColor(R.color.blue));
            DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.latlong)), getResources().getColor(R.color.blue));
            DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.phone_icon_small1)), getResources().getColor(iconColor));
        }
        else {
            // Any other theme falls back to green
            PrefrenencesManager.getInstance(this).getThemeColor().equals("Green");
            iconColor = R.color.green;
            setTheme(R.style.Green);
            setTheme(R.style.AppTheme);
            DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.direction_icon2)), getResources().getColor(R.color.green));
            DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.place_icon1)), getResources().getColor(R.color.green));
            DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.latlong)), getResources().getColor(iconColor));
        }

        // These two icons are tinted for every theme using iconColor, so they are blue for the
        // first two branches and green otherwise.
        DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.email_icon1)), getResources().getColor(iconColor));
        DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.web_icon1)), getResources().getColor(iconColor));

        setContentView(R.layout.activity_deployment_locations);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // If the cast fails, the exception is printed and locationInfo keeps its default instance.
        // If the extra is absent, getSerializableExtra returns null and that null is assigned.
        try {
            locationInfo = (DeploymentLocation) getIntent().getSerializableExtra("deploymentLocationInfo");
        } catch (Exception e) {
            e.printStackTrace();
        }

        name = (TextView) findViewById(R.id.stationName);
        address = (TextView) findViewById(R.id.Address);
        vehicleCount = (TextView) findViewById(R.id.totalVehicles);
        mobile = (TextView) findViewById(R.id.Contact);
        email = (TextView) findViewById(R.id.Email);
        statusName = (TextView) findViewById(R.id.DisplayName);
        navigate = (ImageButton) findViewById(R.id.navigate);
        viewVehicleLocation = (ImageButton) findViewById(R.id.viewVehicleLocation);
        viewVehicleLocation.setOnClickListener(this);

        name.setText(locationInfo.getCustomerName());
        address.setText(locationInfo.getCustomerAddress());
        vehicleCount.setText(locationInfo.getNumberOfVehicle());
        statusName.setText(locationInfo.getStatusName());


        // A status id of exactly 1 shows the status in the app bar colour, and any other id shows
        // it in red.
        if (locationInfo.getStatusId()==1) {
            statusName.setTextColor(getResources().getColor(R.color.appBar));
        } else
        {
            statusName.setTextColor(getResources().getColor(R.color.red));

        }

        navigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation needs a current fix from the GPS tracker. Without one, the user only
                // gets a toast asking them to change GPS settings.
                if (EVSPSingleton.getGpsTracker().getLocation() == null ||
                        EVSPSingleton.getGpsTracker().getLocation() == null){
                    EVSPSingleton.getInstance().showToast("Can not access your current location, please change your GPS settings...");
                }else{
                    // Locale.ENGLISH keeps '.' as the decimal separator, so a latitude of 12.5
                    // stays "12.5" in the URL instead of "12,5". The destination coordinates are
                    // stored as strings and parsed to float. The address is URI-encoded and used
                    // as the destination label.
                    String format = "http://maps.google.com/maps?saddr=%f,%f(%s)&daddr=%f,%f (%s)";
                    String url = String.format(Locale.ENGLISH,format, EVSPSingleton.getGpsTracker().getLocation().getLatitude(), EVSPSingleton.getGpsTracker().getLocation().getLongitude(), "My Location", Float.parseFloat(locationInfo.getLatitude()),Float.parseFloat(locationInfo.getLongitude()), Uri.encode(locationInfo.getCustomerAddress()));
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                    // setPackage limits the view intent to the Google Maps app, and startActivity
                    // throws ActivityNotFoundException when that app is missing.
                    intent.setPackage("com.google.android.apps.maps");
                    startActivity(intent);
                }
            }
        });
        new CrashAnalysis(this).init();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's up arrow simply closes this screen and returns to the previous one.
        finish();
        return true;
    }


}
