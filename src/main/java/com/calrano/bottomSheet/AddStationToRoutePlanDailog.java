/*
 * Shows a bottom sheet for one charging station, built from a station and a vehicle that
 * newInstance serializes into the arguments and onCreate reads back. setupDialog fills in the
 * name, state of charge and connector list, then starts a route query from the current GPS fix.
 * The first trip in that response sets the distance and minute labels. The add-stop button opens
 * an alert, and either of its buttons sends the station's coordinates to the host activity through
 * RoutePlanInterface and then closes both dialogs. durationInMin is shared: the route response
 * writes it and the booking branch reads it.
 */
package com.calrano.bottomSheet;

import com.weldazo.services.account.MapmyIndiaAccountManager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.ChargingPointAtRouteAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.interfaces.RoutePlanInterface;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.FilterDataModel;
import com.calrano.model.VehicleModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bottom sheet dialog fragment that allows users to add a charging station to their route plan.
 * 
 * It displays station information, calculates distance and travel duration, and lets users add the station
 * as a stop, optionally with a charging slot booking confirmation.
 * 
 * Implements View.OnClickListener for handling user interactions.
 */

@Keep
public class AddStationToRoutePlanDailog extends BottomSheetDialogFragment implements View.OnClickListener {

    SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a");

    private ChargingStationInfoModel chargingStationInfoModel;
    VehicleModel vehicleModel;
    public RecyclerView recyclerView;


    RoutePlanInterface stationToRoutePlanInterface;

    TextView distanceTravel;
    TextView durationTime;

    /**
     * Whole minutes of the first route trip. It stays 0 until getMMIDistance succeeds with a
     * positive length and duration, so an early tap on the booking button shows the current time
     * as the arrival time.
     */
    int durationInMin = 0;

    Button addStopBtn;
    ImageView closeOfferDialog;
    /**
     * Bundle keys shared by newInstance and onCreate. Only the first two are written or read.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";



    LinearLayout reserveBatteryLL;
    LinearLayout stationInfo;
    LinearLayout timerLayout;
    TextView stationName, soc;

    ChargingPointAtRouteAdapter chargingPointsAdapter;


    ImageView arrow_right;
    LinearLayout batteryONE;
    LinearLayout batteryTWO;

    ViewPager viewpagerOffers;
    private OfferDetailsBottomSheet.OfferDetailsBottomSheetAdapter myViewPagerAdapter;




    /**
     * The station and vehicle must be Serializable to be stored here. onCreate casts them back
     * under the same keys, and setupDialog dereferences the station, so the fragment relies on
     * being built through this method.
     */
    public static AddStationToRoutePlanDailog newInstance(ChargingStationInfoModel chargingStationInfoModel4,VehicleModel vehicleModel) {

        AddStationToRoutePlanDailog fragment = new AddStationToRoutePlanDailog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, chargingStationInfoModel4);
        args.putSerializable(ARG_PARAM2, vehicleModel);
        fragment.setArguments(args);
        return fragment;
    }

    private void setInformation() {
    }

    /**
     * Filters the charging station list by name.
     *
     * Utilizes an API to fetch charging stations that match the provided name filter.
     * The name is taken from the chargingStationInfoModel. 
     * If the filtered charging station list is not empty, the first station in the list is added as a waypoint 
     * in the route plan and the dialog is dismissed. If the list is empty, a toast message is shown indicating 
     * that no chargers were found matching the filter.
     */
    public void filterByName() {

        // The request is built and sent only inside this Runnable, so nothing is sent unless
        // checkInternet invokes it.
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                FilterDataModel filterDataModel = new FilterDataModel();
                filterDataModel.setName(chargingStationInfoModel.getChargingStationName());

                CommonFilterModel commonFilterModel = new CommonFilterModel();

                // Without a location fix the toast is shown, but the request still goes out with
                // both coordinate pairs left unset and only the name filter applied.
                if (EVSPSingleton.getGpsTracker().getLocation() != null) {
                    if (EVSPSingleton.getGpsTracker().getLocation() != null) {
                        commonFilterModel.setMyLatitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLatitude()));
                        commonFilterModel.setMyLongitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLongitude()));

                        commonFilterModel.setLatitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLatitude()));
                        commonFilterModel.setLongitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLongitude()));
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NoLocation));
                }

                commonFilterModel.setActionID(10);
                // parseLong throws NumberFormatException for a null or non-numeric organization
                // id, and nothing inside this Runnable catches it, so no request is made in that
                // case.
                commonFilterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(getActivity()).getOrganizationId()));
                commonFilterModel.setFilterKey(chargingStationInfoModel.getChargingStationName());
                commonFilterModel.setCategoryId(4);
                commonFilterModel.setCreatedBy(0L);

                BackgroundWorker.createWithTitleRes(getActivity(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ChargingStationInfoModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<ChargingStationInfoModel>> doInBackground() throws Exception {

                        // The filter call is executed within doInBackground, so onSuccess
                        // receives the finished response.
                        return EVSPSingleton.getRestApi().getMapFilterChargingStation(commonFilterModel).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<ChargingStationInfoModel>> value) {


                        // A null response only triggers the NullResponse toast. A non-null one is
                        // checked by status code first.
                        if (value != null) {
                            try {
                                if (value.code() == Constants.RESULT_OK) {
                                    List<ChargingStationInfoModel> filterChargerResponseModel = value.body();
                                    // A null body, or station coordinates that are not numeric,
                                    // throws here or in the lines below. The catch then shows the
                                    // generic oops toast instead.
                                    if (!filterChargerResponseModel.isEmpty()) {

                                        // Only the first match is used, even when the name matches
                                        // several stations. Its coordinates go to the host
                                        // activity and the sheet closes right after.
                                        stationToRoutePlanInterface.wayPointLatLng(
                                                new LatLng(Double.parseDouble(filterChargerResponseModel.get(0).getChargingStationLatitude()), Double.parseDouble(filterChargerResponseModel.get(0).getChargingStationLongitude())));

                                        dismiss();
                                    } else {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.filterchargernotavialable));
                                    }

                                } else {
                                    // Both branches show the status code and the reason phrase,
                                    // for example a 500 response shows "500" followed by the
                                    // server's message.
                                    if (value.code() == Constants.Unauthorized)
                                        EVSPSingleton.getInstance().showToast(value.code() + " " + value.message());
                                    else
                                        EVSPSingleton.getInstance().showToast(value.code() + " " + value.message());
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                        }
                    }
                });


            }
        });
    }

    /**
     * Fetches the distance and travel time from the given coordinates to the charging station using the MapMyIndia API
     * and shows them in the dialog.
     *
     * @param latitude The latitude of the starting point.
     * @param longitude The longitude of the starting point.
     */
    public void getMMIDistance(double latitude, double longitude) {

        // onError is empty, so a network or parsing failure leaves the distance and duration
        // labels as the layout defines them.
        BackgroundWorker.createWithMessage(getActivity(), "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public Object doInBackground() throws IOException, JSONException {
                // The start point is the caller's coordinates, passed in as doubles. The
                // destination comes from the station's latitude and longitude strings, and a
                // non-numeric value throws NumberFormatException out of doInBackground.
                String url = "https://apis.mapmyindia.com/advancedmaps/v1/" + MapmyIndiaAccountManager.getInstance().getRestAPIKey() + "/route?start=" + latitude
                        + "," + longitude;

                url = url + "&destination=" + Double.parseDouble(chargingStationInfoModel.getChargingStationLatitude()) + "," + Double.parseDouble(chargingStationInfoModel.getChargingStationLongitude());

                // Alternatives are requested, but only the first trip in the results is ever read.
                String params = "&alternatives=true&with_advices=1";

                url = url + params;

                URL mapUrl = new URL(url);
                InputStream source = mapUrl.openConnection().getInputStream();
                JSONObject jsonObject = new JSONObject(AppUtils.getString(source));

                // If "results" or "trips" is missing, getJSONObject or getJSONArray throws
                // JSONException and no trip is returned.
                JSONArray trips = jsonObject.getJSONObject("results").getJSONArray("trips");

                // An empty trips array returns null, and onSuccess then does nothing.
                if (trips.length() > 0) {
                    JSONObject trip = trips.getJSONObject(0);

                    // Reading both keys here makes getInt throw for a trip where either is missing
                    // or non-numeric. So onSuccess only receives trips that carry both values.
                    int length = trip.getInt("length");
                    int duration = trip.getInt("duration");
                    return trip;
                }


                return null;
            }

            @Override
            public void onSuccess(Object value) {
                if (value != null) {
                    try {

                        JSONObject trip = (JSONObject) value;
                        int length  = trip.getInt("length");
                        int duration = trip.getInt("duration");
                        // A zero or negative length or duration leaves the labels untouched and
                        // durationInMin unchanged.
                        if (length > 0 && duration > 0){
                            // The length is in metres. For example, 12345 becomes 12.345 km, which
                            // the one-decimal pattern formats as "12.3 km(s)".
                            double dd = Double.parseDouble(String.valueOf(length / 1000.0));
                            DecimalFormat df = new DecimalFormat("0.0");
                            String formattedDistance = df.format(dd);
                            try {
                                distanceTravel.setText(formattedDistance +" km(s)");
                                // Integer division truncates the seconds. For example, a duration
                                // of 1530 s gives 25, shown as "25 mins" and kept for the
                                // arrival-time calculation.
                                durationInMin = duration / 60;

                                durationTime.setText(durationInMin +" mins");

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }
    @Override
    public void onClick(View view) {
        // The two checks are independent. Only the close icon dismisses directly, while the
        // add-stop button defers to the alert, which dismisses later.
        if (view == closeOfferDialog) {
            dismiss();
        }
        if (view == addStopBtn) {
            showPreBookingDialog(this);

        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                // The host activity must implement RoutePlanInterface. If the cast throws, the
                // exception is printed, and the station and vehicle below are never read because
                // they come after it in the same try.
                stationToRoutePlanInterface = (RoutePlanInterface) getActivity();
                chargingStationInfoModel = (ChargingStationInfoModel) getArguments().getSerializable(ARG_PARAM1);
                vehicleModel = (VehicleModel) getArguments().getSerializable(ARG_PARAM2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The content view is inflated without a parent and only gets one once setContentView
        // attaches it further down.
        View contentView = View.inflate(getContext(), R.layout.add_station_to_route, null);

        closeOfferDialog = contentView.findViewById(R.id.closeOfferDialog);
        addStopBtn = contentView.findViewById(R.id.addStopBtn);
        distanceTravel = contentView.findViewById(R.id.distance);
        durationTime = contentView.findViewById(R.id.duration);


        stationName = contentView.findViewById(R.id.stationName);
        // This needs the station read in onCreate. A fragment created without newInstance
        // arguments throws NullPointerException here.
        stationName.setText(chargingStationInfoModel.getChargingStationName());

        soc = contentView.findViewById(R.id.soc);
        // A missing vehicle is printed and leaves the SOC label with its layout text.
        try {
            soc.setText(vehicleModel.getsOC() + " %");
        }catch (Exception e){
            e.printStackTrace();
        }

        // With no location fix, getLocation() returns null, the call throws, and it is caught. The
        // route request is then skipped and the labels stay as laid out.
        try {
            getMMIDistance(EVSPSingleton.getGpsTracker().getLocation().getLatitude(),
                    EVSPSingleton.getGpsTracker().getLocation().getLongitude());
        }catch (Exception e){
            e.printStackTrace();
        }

        closeOfferDialog.setOnClickListener(this);
        addStopBtn.setOnClickListener(this);






        recyclerView = contentView.findViewById(R.id.charging_points_recycler_view);
        // The connector cards scroll horizontally. The false argument keeps them in normal
        // left-to-right order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        chargingPointsAdapter = new ChargingPointAtRouteAdapter(getActivity(), chargingStationInfoModel.getConnectorTypeDetailsModel(),chargingStationInfoModel, vehicleModel);
        recyclerView.setAdapter(chargingPointsAdapter);

        // This must run before getParent() is read below, because the inflated view has no parent
        // until the dialog attaches it.
        dialog.setContentView(contentView);

        // The parent is the sheet container inside the dialog's CoordinatorLayout, and its layout
        // params carry the sheet behavior.
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // The instanceof check alone already rejects null, and the callback is installed only for
        // a BottomSheetBehavior.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Dragging the sheet fully down closes the fragment as well, so it does not
                    // remain added with a hidden sheet.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Displays a dialog asking whether to book a charging slot at the selected charging station.
     * 
     * This function shows an alert dialog with two buttons: 'Cancel' and 'Okay'.
     * If the user selects 'Cancel', it adds a stop at the charging station without booking a slot.
     * If the user selects 'Okay', it shows a booking confirmation toast with the estimated arrival time
     * and adds the stop at the charging station.
     *
     * @param addStationToRoutePlanDailog the calling AddStationToRoutePlanDailog instance.
     */
    public void showPreBookingDialog(AddStationToRoutePlanDailog addStationToRoutePlanDailog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View alert = inflater.inflate(R.layout.alert_message_dialog, null);
        // Back presses and outside taps are ignored, so the alert closes only through one of its
        // two buttons.
        builder.setCancelable(false);
        builder.setView(alert);

        TextView textView = (TextView) alert.findViewById(R.id.alertMessage);
        // The button with the cancel id is stored as yesBtn, and the one with the okay id as
        // noBtn. Their handlers, not the variable names, decide which one books.
        Button yesBtn = (Button) alert.findViewById(R.id.cancel);
        Button noBtn = (Button) alert.findViewById(R.id.okay);

        textView.setText("Do you want to book a slot at the Charging Station? ");

        final AlertDialog alertDialog = builder.create();
        // The window background is made transparent so that the inflated layout's own background
        // is the only one visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This branch adds the station as a waypoint with no toast. The coordinates are
                // parsed from the station's strings, and a non-numeric value throws before either
                // dialog is dismissed.
                stationToRoutePlanInterface.wayPointLatLng(
                        new LatLng(Double.parseDouble(chargingStationInfoModel.getChargingStationLatitude()), Double.parseDouble(chargingStationInfoModel.getChargingStationLongitude())));
                alertDialog.dismiss();
                try {
                    // Any exception from closing the bottom sheet is printed and ignored, since
                    // the waypoint has already been sent.
                    addStationToRoutePlanDailog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The time is formatted and parsed back, which keeps only the hour and minute and
                // drops the seconds. durationInMin is then added, for example 10:50 PM plus 25
                // becomes 11:15 PM, and 11:50 PM plus 25 becomes 12:15 AM.
                final SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");

                final String currentTime = sdf.format(new Date());
                // If parsing fails, f stays empty and the toast shows no arrival time.
                String f="";
                try {
                    Date d = sdf.parse(currentTime);
                    final Calendar cal = Calendar.getInstance();
                    cal.setTime(d);

                    cal.add(Calendar.MINUTE, durationInMin);
                    System.out.println("Time here " + cal.getTime());

                    SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a");
                    f = sdf1.format(cal.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The toast is the only booking step taken here. The 60-minute charging time is
                // fixed text, and the route receives the same waypoint as with the other button.
                EVSPSingleton.getInstance().showToast("Charging Slot has been booked at "+chargingStationInfoModel.getChargingStationName()+" Charging Station for " + f +" . " + "Charging time: 60 minutes.");


                stationToRoutePlanInterface.wayPointLatLng(
                        new LatLng(Double.parseDouble(chargingStationInfoModel.getChargingStationLatitude()), Double.parseDouble(chargingStationInfoModel.getChargingStationLongitude())));
                try {
                    addStationToRoutePlanDailog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Here the alert is dismissed after the bottom sheet, which is the reverse of the
                // other button's order. Either way both are closed.
                alertDialog.dismiss();
            }
        });

        // show() returns immediately. The handlers above run later on a button tap and read
        // durationInMin at that moment.
        alertDialog.show();
    }
}
