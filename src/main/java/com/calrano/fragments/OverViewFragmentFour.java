/*
 * Shows the overview tab for one charging station: contact details, opening hours, charger counts
 * split into AC and other connectors, price text, and the book and start-charge entry points. The
 * station and price models arrive through newInstance arguments, and setFavouriteData (or onResume
 * once isInfoLoaded is set) pushes the model through setInformation. setInformation fills the
 * views and then calls setBookNowButton, checkStationClose and getCurrentTime, which derive
 * canBook, isStationOpen, the refusal messages and the status label. Several requests run through
 * checkInternet and BackgroundWorker: vehicles, CPO settings (copied into ConfigurationSetting and
 * Constants statics), revenue-sharing status, prices for the estimate dialog and quick-charge
 * slots per connector. onClick reads the flags and messages left by these steps to choose between
 * an error dialog, the booking-availability check, the connector dialog or the no-vehicle dialog.
 */
package com.calrano.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.AvilableChargingPointsAdapterTwo;
import com.calrano.adapter.ConnectorListAdapter;
import com.calrano.adapter.SlowConnectorListAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.dialog.AddVehicleForQuickChargeDialog;
import com.calrano.dialog.ErrorMessagesDialog;
import com.calrano.dialog.EstimatedPriceDialog;
import com.calrano.evsp.BookChargerActivity;
import com.calrano.evsp.BookChargerNowActivity;
import com.calrano.evsp.ChargingBookingIdActivity;
import com.calrano.evsp.InstantBookingActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BookNowAvailabilityGetModel;
import com.calrano.model.ChargingPointPriceModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.ChargingStationPriceModel;
import com.calrano.model.ChargingStationRating;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.DiscountDetailModel;
import com.calrano.model.PriceDetail;
import com.calrano.model.QuickChargeBookingModel;
import com.calrano.model.VehicleModel;
import com.calrano.model.cpoSettings.CPOConfigSettings;
import com.calrano.model.cpoSettings.Value;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import com.weldazo.services.api.directions.MapmyIndiaDirections;

import com.weldazo.services.api.directions.models.DirectionsResponse;
import com.weldazo.services.api.directions.models.DirectionsRoute;

import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeoutException;

import retrofit2.Response;
import retrofit2.Callback;

import com.mapbox.geojson.Point;

import app.image.GeoPoint;

import com.mapbox.geojson.utils.PolylineUtils;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import retrofit2.Call;

/**
 * The fragment is its own click listener for the info views and also the click target of both
 * connector adapters. showConnectorListDialog wires the fast list to onFastConnectorClick and the
 * slow list to onConnectorClick through method references.
 */
public class OverViewFragmentFour extends Fragment implements View.OnClickListener, ConnectorListAdapter.OnConnectorClick, SlowConnectorListAdapter.SlowOnConnectorClick {

    /**
     * Bundle keys shared by newInstance and onCreate: the first holds the station model and the
     * second the price model, so renaming a key on one side alone loses that object.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public String defaultMessage = "";
    /**
     * These view references are bound in onCreateView and then written by setInformation,
     * getCurrentTime and the request callbacks, so those methods need the view to have been
     * created first.
     */
    public TextView callText,
            addressText,
            contactText,
            emailText,
            openTimeText,
            availableChargingPointText,
            chargingPointsText,
            chargingPriceText,
            parkingPriceText,
            availableChargersText,
            viewPriceText,
            bookedChargingPointText,
            connectedToEVChargingPointText,
            connectedToEVAndChargingText,
            captiveChargerText,
            discountText,
            fastChargerText,
            screenInfoText,
            stationStatusText,
            slowChargerLabel;

    public LinearLayout sendEmailLayout,
            viewPriceLayout,
            chargingPointLayout,
            parkNChargeLayout,
            chargingPriceLayout,
            captiveCountLayout, fastChargerLayout, slowChargerLayout,
            bookChargeLayout, startChargeLayout;
    public RecyclerView chargingPointsRecycler, slowChargingPointsRecycler, connectorListRecycler, slowConnectorListRecycler;
    public AvilableChargingPointsAdapterTwo chargingPointsAdapter, slowChargingPointsAdapter;
    public View parkingView, captiveCountView, chargingPriceView;
    public Button statusButton, bookChargeButton;
    public ImageButton callButton;

    /**
     * stationInfo is first read from the arguments in onCreate and is later replaced by
     * setFavouriteData and setInformation. onResume, onClick and most request builders dereference
     * it, so it must be non-null by the time the view is shown.
     */
    public ChargingStationInfoModel stationInfo;
    /**
     * Replaced by the price model from the arguments in onCreate and forwarded unchanged as an
     * extra to the booking screens by isBookNowAvailable.
     */
    public ChargingStationPriceModel chargingPrice = new ChargingStationPriceModel();
    public ChargingStationRating stationRating;
    /**
     * Rebuilt by setInformation from the station's connector list. Entries whose connectorType
     * contains "AC" go to slowConnectors and all others go to fastConnectors; each list feeds its
     * own horizontal recycler.
     */
    public List<ConnectorTypeDetailsModel> fastConnectors = new ArrayList<>();
    public List<ConnectorTypeDetailsModel> slowConnectors = new ArrayList<>();
    /**
     * Replaced wholesale by the body of a successful fetchVehicles reply. onClick and setBookNow
     * read its size, and showNoVehicleDialog hands the list to the add-vehicle dialog.
     */
    public List<VehicleModel> vehicles = new ArrayList<>();
    /**
     * Holds one row per charging point whose price is above zero. bindDeatils appends to it, and
     * onCreate and getChargingPointsAndPrice clear it first, so repeated price loads do not
     * duplicate rows.
     */
    public List<PriceDetail> priceDetails = new ArrayList<>();
    /**
     * Passed as extras to the booking screens and to InstantBookingActivity.
     */
    public int discountPerUnit, transactionFeeDiscount;
    /**
     * Station coordinates as text, copied from the station model in onCreate. getDisplacement and
     * getDirections parse them with Double.parseDouble, so a null or non-numeric value throws
     * there and is caught by the surrounding try.
     */
    public String latitude, longitude;
    /**
     * canBook and isStationOpen start true. setBookNowButton resets isStationOpen to true, then it
     * and checkStationClose may set it to false.
     */
    public boolean canBook = true, isStationOpen = true, isInfoLoaded = false;
    /**
     * unavailableMessage is written through showAlertMessage and shown when canBook is false.
     * closedMessage is written by checkStationClose and by the all-busy branch of
     * setBookNowButton, and is shown by the start-charge path when isStationOpen is false.
     */
    public String unavailableMessage = "", closedMessage = "";
    /**
     * Twenty-four-hour pattern used by checkStationClose to format the current time.
     */
    public SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
    public List<DirectionsRoute> routes;
    /**
     * openTime and closeTime hold the station hours as text such as 09:00. checkStationClose
     * assigns them on every call before getCurrentTime parses them, which is why setInformation
     * calls setBookNowButton before getCurrentTime.
     */
    public String currentTime, openTime, closeTime, formattedDistance, distanceKm;
    /**
     * A new adapter is built for each estimate dialog from the price list just loaded.
     */
    public ArrayAdapter<ChargingPointPriceModel> adapter;
    public DiscountDetailModel discountDetail;
    public List<ChargingPointPriceModel> chargingPointPrices;
    /**
     * Starts as an empty Value and is replaced whenever getCPOSettingsByStationId applies a reply,
     * so an estimate dialog opened before that reply receives the empty one.
     */
    public Value estimatedPrice = new Value();
    public String themeColor;
    /**
     * Set to true after any completed price response, error codes included, by
     * getChargingPointsAndPrice.
     */
    public boolean chargingPricesLoaded = false;
    /**
     * Route duration in whole minutes from getDirections. It stays 60 until a route reply arrives,
     * and in Google Maps mode no route is requested at all.
     */
    public int travelMinutes = 60;

    public List<ConnectorTypeDetailsModel> allConnectors = new ArrayList<>();
    public boolean quickChargeFlag = false;
    /**
     * Separate from slowConnectors and fastConnectors. showConnectorListDialog clears and rebuilds
     * these for the dialog each time it opens, using the same "AC" split.
     */
    public List<ConnectorTypeDetailsModel> slowConnectorList = new ArrayList<>();
    public List<ConnectorTypeDetailsModel> fastConnectorList = new ArrayList<>();
    /**
     * Kept as a field so the success callback in bookConnector can dismiss the dialog that started
     * the request.
     */
    public AlertDialog connectorDialog;

    /**
     * Stores both models as Serializable arguments, so they are restored when the framework
     * re-creates the fragment through the empty constructor. onCreate reads them back.
     */
    public static OverViewFragmentFour newInstance(ChargingStationInfoModel stationInfoModel, ChargingStationPriceModel price) {
        OverViewFragmentFour fragment = new OverViewFragmentFour();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, stationInfoModel);
        args.putSerializable(ARG_PARAM2, price);
        fragment.setArguments(args);
        return fragment;
    }

    public OverViewFragmentFour() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // chargingPrice is read before stationInfo, so a missing station model does not also leave
        // the price unread. Any exception is printed, and the fields keep whatever was read before
        // it.
        if (getArguments() != null) {
            try {
                // onCreate reads back both objects stored by newInstance.
                chargingPrice = (ChargingStationPriceModel) getArguments().getSerializable(ARG_PARAM2);
                stationInfo = (ChargingStationInfoModel) getArguments().getSerializable(ARG_PARAM1);
                // If the station model is absent, this call throws inside the try, and latitude
                // and longitude stay null. The distance code later catches the resulting parse
                // failure.
                latitude = stationInfo.getChargingStationLatitude();
                longitude = stationInfo.getChargingStationLongitude();
            } catch (Exception e) {
                e.printStackTrace();
            }
            priceDetails.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        EVSPSingleton.setTheme(getActivity(), PrefrenencesManager.getInstance(getContext()).getThemeColor());
        EVSPSingleton.setTheme(getActivity(), PrefrenencesManager.getInstance(getContext()).getThemeColor());
        int color;
        // Maps the saved theme name to a color: three named themes have their own colors, and any
        // other name falls back to green. The chosen color then tints the location, duration,
        // amount, call, email and discount icon drawables.
        if (PrefrenencesManager.getInstance(getContext()).getThemeColor().equals("Blue")) {
            color = getResources().getColor(R.color.blue, null);
        } else if (PrefrenencesManager.getInstance(getContext()).getThemeColor().equals("Mobilane")) {
            color = getResources().getColor(R.color.Mobilane, null);
        } else if (PrefrenencesManager.getInstance(getContext()).getThemeColor().equals("IOCL")) {
            color = getResources().getColor(R.color.iocl_button_theme, null);
        } else {
            color = getResources().getColor(R.color.green, null);
        }

        DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.location_icon)), color);
        DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.charging_duration)), color);
        DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.total_amount)), color);
        DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.call_icon)), color);
        DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.emil_icon)), color);
        DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.discount_icon)), color);

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_over_view_four, container, false);

        stationStatusText = v.findViewById(R.id.statusOfstation);

        addressText = v.findViewById(R.id.Address);
        contactText = v.findViewById(R.id.Contact);
        emailText = v.findViewById(R.id.Email);
        openTimeText = v.findViewById(R.id.OpenTime);

        chargingPointsText = v.findViewById(R.id.chargingPoints);
        availableChargingPointText = v.findViewById(R.id.availableChargingPointCount);
        chargingPriceText = v.findViewById(R.id.chargingPrice);
        parkingPriceText = v.findViewById(R.id.parkingPrice);
        availableChargersText = v.findViewById(R.id.availableChargers);
        viewPriceText = v.findViewById(R.id.viewPrice);
        // ORs in UNDERLINE_TEXT_FLAG so the existing paint flags are kept and the price link text
        // is underlined.
        viewPriceText.setPaintFlags(viewPriceText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        viewPriceLayout = v.findViewById(R.id.viewPriceLL);

        chargingPointsRecycler = v.findViewById(R.id.charging_points_recycler_view);
        slowChargingPointsRecycler = v.findViewById(R.id.slow_charging_points_recycler_view);
        parkingView = v.findViewById(R.id.viewParkingView);
        chargingPointLayout = v.findViewById(R.id.chargingPointLL);
        parkNChargeLayout = v.findViewById(R.id.parkNChargerLL);

        bookedChargingPointText = v.findViewById(R.id.bookedChargingPointCount);
        connectedToEVChargingPointText = v.findViewById(R.id.connectedToEVChargingPointCount);

        captiveChargerText = v.findViewById(R.id.captiveChargerCount);
        chargingPriceLayout = v.findViewById(R.id.charginPriceLL);
        captiveCountLayout = v.findViewById(R.id.captiveCountLL);
        captiveCountView = v.findViewById(R.id.captiveCountView);
        chargingPriceView = v.findViewById(R.id.chargingPriceView);
        discountText = v.findViewById(R.id.discountavilable);
        sendEmailLayout = v.findViewById(R.id.send_emial);
        fastChargerLayout = v.findViewById(R.id.fast_charger_ll);
        slowChargerLabel = v.findViewById(R.id.slow_charger_lable);
        slowChargerLayout = v.findViewById(R.id.slow_charger_ll);
        bookChargeLayout = v.findViewById(R.id.book_charge_ll);
        startChargeLayout = v.findViewById(R.id.start_charge_ll);
        fastChargerText = v.findViewById(R.id.fast_charger_txt);
        screenInfoText = v.findViewById(R.id.screen_info);

        // Read once here and handed to both charging-point adapters each time setInformation
        // builds them.
        themeColor = PrefrenencesManager.getInstance(getContext()).getThemeColor();

        connectedToEVAndChargingText = v.findViewById(R.id.connectedToEVAndChargingChargingPointCount);

        // Guests do not see the price row or the captive-count divider. getCPOSettingsByStationId
        // can later make the price row visible again when ShowPriceOnInfoWindow is true, since it
        // does not check login.
        if (!PrefrenencesManager.getInstance(getContext()).isLoggedIn()) {
            captiveCountView.setVisibility(View.GONE);
            chargingPriceView.setVisibility(View.GONE);
            chargingPriceLayout.setVisibility(View.GONE);
        }
        // In Google Maps mode the distance is a straight-line estimate from getDisplacement.
        // Otherwise a driving route is requested from the current GPS fix. Any failure, such as no
        // location being available yet, is printed, and the distance fields and travelMinutes keep
        // their defaults.
        if (Constants.isGoogleMap) {
            getDisplacement();
        } else {

            try {
                Double currentLatitude, currentLongitude;

                currentLatitude = EVSPSingleton.getGpsTracker().getLocation().getLatitude();
                currentLongitude = EVSPSingleton.getGpsTracker().getLocation().getLongitude();

                GeoPoint p1 = new GeoPoint(currentLatitude, currentLongitude);
                getDirections(p1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Registers the fragment as listener for the price link, the book and start layouts, the
        // contact number and the email row. onClick tells the views apart by reference comparison.
        viewPriceText.setOnClickListener(this);
        bookChargeLayout.setOnClickListener(this);
        contactText.setOnClickListener(this);
        startChargeLayout.setOnClickListener(this);
        sendEmailLayout.setOnClickListener(this);

        // vehicles stays empty until fetchVehicles succeeds, and it is requested only for logged-in
        // users. The start-charge path that reads it also requires login.
        if (PrefrenencesManager.getInstance(getContext()).isLoggedIn()) {
            fetchVehicles();
        }

        return v;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Refreshes the CPO settings on each resume, because they are stored in process-wide statics
     * that any other instance of this screen also writes. The station views are redrawn only after
     * setFavouriteData has delivered a full model. This needs stationInfo from the arguments to be
     * non-null.
     */
    @Override
    public void onResume() {
        super.onResume();
        getCPOSettingsByStationId(stationInfo.getChargingStationId());
        if (isInfoLoaded) {
            setInformation(stationInfo);
        }
    }

    /**
     * All branches run inside one try. A failure in any branch, such as a null stationInfo, is
     * printed, and the click does nothing further.
     */
    @Override
    public void onClick(View v) {
        try {
            // Booking first requires login; otherwise EVSPSingleton.dailog is shown. It then
            // requires canBook from setBookNowButton, and then getBarredUser equal to 1, while any
            // other value shows barredUserAlert. Unlike start-charge, this path does not check
            // isStationOpen.
            if (v == bookChargeLayout) {
                if (PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
                    if (canBook) {
                        if (stationInfo.getBarredUser() == 1) {
                            // With PaymentPageincaseofFailedPayment set to 1 or 2, the request
                            // goes through lastTransactionDetailsByUserId(true) first. Other
                            // values go straight to the booking-availability check for this
                            // station.
                            if (ConfigurationSetting.PaymentPageincaseofFailedPayment == 2 || ConfigurationSetting.PaymentPageincaseofFailedPayment == 1) {
                                lastTransactionDetailsByUserId(true);
                            } else {
                                isBookNowAvailable(stationInfo.getChargingStationId());
                            }
                        } else {
                            barredUserAlert();
                        }
                    } else {
                        ErrorMessagesDialog errorDetail = new ErrorMessagesDialog(getContext(), unavailableMessage);
                        errorDetail.setCancelable(false);
                        errorDetail.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        errorDetail.show();
                    }
                } else {
                    EVSPSingleton.dailog(getContext());
                }
            } else if (v == callButton || v == callText || v == contactText) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is needed. The number comes from the model, not from
                // the displayed text.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + stationInfo.getChargingStationMobileNumber()));
                startActivity(callIntent);
            } else if (v == viewPriceText) {
                getChargingPointsAndPrice();
            }

            if (v == statusButton) {
                // Any label other than the two accepted available labels, compared ignoring case,
                // shows unavailableMessage in a non-cancelable dialog.
                if (!statusButton.getText().toString().equalsIgnoreCase("AVAILABLE") && !statusButton.getText().toString().equalsIgnoreCase("उपलब्ध")) {
                    ErrorMessagesDialog errorDetail = new ErrorMessagesDialog(getContext(), unavailableMessage);
                    errorDetail.setCancelable(false);
                    errorDetail.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    errorDetail.show();
                }
            }

            if (v == sendEmailLayout) {
                try {
                    // An empty email text starts nothing. If no app handles the mailto URI, the
                    // ActivityNotFoundException is caught here, so the outer handler is not
                    // reached.
                    String getEmailId = emailText.getText().toString();
                    if (!getEmailId.equals("") && getEmailId != "") {
                        Intent email = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + emailText.getText().toString()));
                        email.putExtra(Intent.EXTRA_SUBJECT, "");
                        email.putExtra(Intent.EXTRA_TEXT, "");
                        startActivity(email);
                    }
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
            // Start-charge needs login, canBook and isStationOpen. With the failed-payment setting
            // at 1 or 2, it checks the last transaction first. Otherwise a user with vehicles gets
            // the connector list, and a user without vehicles and with corporate id 0 gets the
            // no-vehicle dialog. A corporate user without vehicles goes through the
            // last-transaction check.
            if (v == startChargeLayout) {
                if (PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
                    if (canBook && isStationOpen) {
                        if (stationInfo.getBarredUser() == 1) {
                            if (ConfigurationSetting.PaymentPageincaseofFailedPayment == 2 || ConfigurationSetting.PaymentPageincaseofFailedPayment == 1) {
                                lastTransactionDetailsByUserId(false);
                            } else {
                                if (vehicles.size() > 0) {
                                    showConnectorListDialog();
                                } else if (PrefrenencesManager.getInstance(getActivity()).getCorporateID() == 0) {
                                    showNoVehicleDialog();
                                } else {
                                    lastTransactionDetailsByUserId(false);
                                }
                            }
                        } else {
                            barredUserAlert();
                        }
                    } else {
                        // When start is refused, isStationOpen picks the text: an open station
                        // shows unavailableMessage, and a closed one shows closedMessage. For
                        // example, canBook true with the current time outside the hours lands in
                        // the closed case.
                        Dialog errorDetail;
                        if (isStationOpen) {
                            errorDetail = new ErrorMessagesDialog(getContext(), unavailableMessage);
                            errorDetail.setCancelable(false);
                            errorDetail.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        } else {
                            errorDetail = new ErrorMessagesDialog(getContext(), closedMessage);
                            errorDetail.setCancelable(false);
                            errorDetail.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                        errorDetail.show();
                    }
                } else {
                    EVSPSingleton.dailog(getContext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the station views from the model and then derives booking state. The connector section
     * reads the field stationInfo while the rest reads the parameter; both shown callers pass the
     * field itself. Must run after onCreateView, because it writes bound views and uses
     * getActivity.
     */
    public void setInformation(ChargingStationInfoModel stationInfoModel) {
        if (stationInfo.getConnectorTypeDetailsModel().size() > 0) {
            chargingPointLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager chargingPointRecyclerLayoutManager =
                    new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            LinearLayoutManager slowChargingPointRecyclerLayoutManager =
                    new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

            chargingPointsRecycler.setLayoutManager(chargingPointRecyclerLayoutManager);

            fastConnectors.clear();
            slowConnectors.clear();

            // Splits connectors by substring, so any type containing "AC" anywhere counts as slow.
            // Everything else, for example a type without those letters, is placed in the fast
            // list.
            for (ConnectorTypeDetailsModel connectorTypeDetailsModel : stationInfo.getConnectorTypeDetailsModel()) {
                if (connectorTypeDetailsModel.connectorType.contains("AC")) {
                    slowConnectors.add(connectorTypeDetailsModel);
                } else {
                    fastConnectors.add(connectorTypeDetailsModel);
                }
            }

            // Widths and offsets are derived from the screen width in pixels. For example, on a
            // 1080 px screen slowEndPos is 540, and each block that needs it gets about half the
            // width.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int screenWidth = displayMetrics.widthPixels;
            int slowEndPos = screenWidth / 2;

            // With two or more slow connectors, the slow block gets half the width minus 15 px,
            // for example 525 px on a 1080 px screen, with a 15 px left margin and a 5 px top
            // margin.
            if (slowConnectors.size() >= 2) {
                LinearLayout.LayoutParams paramsSl = new LinearLayout.LayoutParams(screenWidth / 2 - 15, ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsSl.topMargin = 5;
                paramsSl.leftMargin = 15;
                slowChargerLayout.setLayoutParams(paramsSl);

                if (fastConnectors.size() < 2) {
                    int fastChargerEndPos = screenWidth / 3;
                    RelativeLayout.LayoutParams paramsTx = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsTx.leftMargin = fastChargerEndPos + 40;
                    paramsTx.topMargin = 12;
                } else {
                    // When both groups have two or more connectors, the slow label starts 40 px
                    // right of the screen middle, for example at 580 px on a 1080 px screen, 12 px
                    // from the top.
                    RelativeLayout.LayoutParams paramsTx = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsTx.leftMargin = screenWidth / 2 + 40;
                    paramsTx.topMargin = 12;
                    slowChargerLabel.setLayoutParams(paramsTx);
                }

            } else if (slowConnectors.size() == 0) {
                // No slow connectors hides both the slow block and its label. Exactly one slow
                // connector leaves that block as inflated.
                slowChargerLayout.setVisibility(View.GONE);
                slowChargerLabel.setVisibility(View.GONE);
            }

            // Two or more fast connectors take half the width minus 20 px, for example 520 px on
            // 1080 px. The slow label is then placed at the middle plus 40 px, with a top margin
            // of 8 or 12 depending on the slow count.
            if (fastConnectors.size() >= 2) {

                LinearLayout.LayoutParams paramsFl = new LinearLayout.LayoutParams(screenWidth / 2 - 20, ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsFl.topMargin = 5;
                fastChargerLayout.setLayoutParams(paramsFl);

                if (slowConnectors.size() >= 2) {
                    RelativeLayout.LayoutParams paramsTx = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsTx.leftMargin = screenWidth / 2 + 40;
                    paramsTx.topMargin = 8;
                    slowChargerLabel.setLayoutParams(paramsTx);

                } else {
                    int fastChargerEndPos = screenWidth / 2;
                    RelativeLayout.LayoutParams paramsTx = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsTx.leftMargin = fastChargerEndPos + 40;
                    paramsTx.topMargin = 12;
                    slowChargerLabel.setLayoutParams(paramsTx);
                }
            } else if (fastConnectors.size() == 0) {
                // With no fast connectors, the fast block and its caption are hidden, and the slow
                // label moves near the left edge at one twelfth of the width, for example 90 px on
                // a 1080 px screen.
                fastChargerLayout.setVisibility(View.GONE);
                fastChargerText.setVisibility(View.GONE);
                int fastChargerEndPos = screenWidth / 12;
                if (slowConnectors.size() >= 2) {
                    RelativeLayout.LayoutParams paramsTx = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsTx.leftMargin = fastChargerEndPos;
                    paramsTx.topMargin = 14;
                    slowChargerLabel.setLayoutParams(paramsTx);
                } else {
                    RelativeLayout.LayoutParams paramsTx = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsTx.leftMargin = fastChargerEndPos;
                    paramsTx.topMargin = 8;
                    slowChargerLabel.setLayoutParams(paramsTx);
                }
            }
            slowChargingPointsRecycler.setLayoutManager(slowChargingPointRecyclerLayoutManager);

            // Both adapters receive the same slowEndPos (half the screen width) and the shared
            // stationInfo and themeColor. New adapters are created on each call, replacing the
            // previous ones.
            chargingPointsAdapter = new AvilableChargingPointsAdapterTwo(getActivity(), fastConnectors, stationInfo, themeColor, slowEndPos);
            chargingPointsRecycler.setAdapter(chargingPointsAdapter);

            slowChargingPointsAdapter = new AvilableChargingPointsAdapterTwo(getActivity(), slowConnectors, stationInfo, themeColor, slowEndPos);
            slowChargingPointsRecycler.setAdapter(slowChargingPointsAdapter);

            // Listeners are cleared first because setInformation runs again on each resume, and
            // adding without clearing would stack another listener each time. The listener only
            // logs: endHasBeenReached is true when the last visible index plus 5 reaches the item
            // count, so index 3 of 8 items gives 8 >= 8.
            chargingPointsRecycler.clearOnScrollListeners();
            chargingPointsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisible = layoutManager.findLastVisibleItemPosition();

                    boolean endHasBeenReached = lastVisible + 5 >= totalItemCount;
                    Log.e("total count", " total item count.. " + totalItemCount);
                    Log.e("lastVisible", " lastVisible post.. " + lastVisible);
                    Log.e("lastVisible", " endHasBeenReached.. " + endHasBeenReached);
                }
            });

            // openTime and closeTime are set here only when the station has connectors.
            // checkStationClose sets them again in every case.
            openTime = stationInfoModel.getOpenAt();
            closeTime = stationInfoModel.getCloseAt();
        } else {
            chargingPointLayout.setVisibility(View.GONE);
            fastChargerText.setVisibility(View.GONE);
            slowChargerLabel.setVisibility(View.GONE);
        }
        // From this point the parameter is stored in the field, so later methods and the request
        // callbacks see this model.
        stationInfo = stationInfoModel;
        addressText.setText(stationInfoModel.getChargingStationAddress());
        contactText.setText(stationInfoModel.getChargingStationMobileNumber());
        emailText.setText(stationInfoModel.getChargingStationEmailId());

        // Hides the email text when the model gives an empty address. onClick also ignores an
        // empty address.
        if (!emailText.getText().toString().equals("") && emailText.getText().toString() != "") {
            emailText.setVisibility(View.VISIBLE);
        } else {
            emailText.setVisibility(View.GONE);
        }
        if (stationInfoModel.getChargingStationStatusDisplayName().contains("Available")) {
            String lang = getResources().getConfiguration().locale.getLanguage();
            if (lang.equalsIgnoreCase("hi")) {
            }
        }
        // Opening hours are shown exactly as the model gives them, joined with a dash, for example
        // 09:00 - 18:00.
        openTimeText.setText(stationInfoModel.getOpenAt() + " - " + stationInfoModel.getCloseAt());
        availableChargingPointText.setText("" + stationInfoModel.getStationReview().getActiveChargingPointCount());
        chargingPointsText.setText("" + stationInfoModel.getStationReview().getChargingPointsCount());

        // The parking price shows only when the ParkNCharge setting is on and the station has
        // parking. No priced points shows the no-price text, one shows the price per hour such as
        // 20 /hr, and more than one shows the price-varies text. Otherwise the layout keeps its
        // inflated visibility.
        if (ConfigurationSetting.ParkNCharge) {
            if (stationInfoModel.isParkingAvailable()) {
                parkNChargeLayout.setVisibility(View.VISIBLE);
                parkingView.setVisibility(View.VISIBLE);
                if (stationInfoModel.getStationReview().getParkingPricePointCount() == 0) {
                    parkingPriceText.setText(getContext().getResources().getString(R.string.no_price_avialable));
                } else if (stationInfoModel.getStationReview().getParkingPricePointCount() == 1) {
                    parkingPriceText.setText(stationInfoModel.getPriceP() + " /hr");
                } else {
                    parkingPriceText.setText(getContext().getResources().getString(R.string.price_varies));

                }
            }
        }
        availableChargersText.setText("" + stationInfoModel.getStationReview().getAvailableChargersCount());

        // The station's tax flag and IGST are written to process-wide Constants and to
        // preferences, so they reflect whichever station was shown most recently.
        Constants.isIncTax = this.stationInfo.isIncTax();
        PrefrenencesManager.getInstance(requireActivity()).setIsIncGST(this.stationInfo.isIncTax());
        Constants.IGST = this.stationInfo.getIGST();

        Log.e("IGST..", "" + Constants.IGST);
        Log.e("isIncTax..", "" + Constants.isIncTax);

        // A price is shown only with at least one live charging point and a non-zero price count.
        // Otherwise the price link is hidden and the not-available text is shown.
        if (this.stationInfo.getStationReview().getLiveChargingPointCount() > 0 &&
                stationInfo.getStationRating().getChargingPriceCount() != 0) {

            if (stationInfo.getStationRating().getChargingPriceCount() == 1) {

                // A single price whose text is exactly 0.00, ignoring case, is shown as free
                // charging, with the price link hidden.
                if (stationInfo.getPrice().equalsIgnoreCase("0.00")) {
                    viewPriceLayout.setVisibility(View.GONE);
                    chargingPriceText.setText("Free Charging");

                } else {
                    // The price link is shown unless the calculator is hidden in preferences.
                    if (!PrefrenencesManager.getInstance(getContext()).getHideCalculator()) {
                        viewPriceLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewPriceLayout.setVisibility(View.GONE);
                    }
                    // Tax-inclusive stations show the price plus IGST percent. For example, price
                    // 10.00 with IGST 18 gives 1.8 tax, and 11.8 is shown with the incl-GST
                    // suffix. Otherwise the raw price text is shown with the excl-GST suffix.
                    if (stationInfo.isIncTax()) {
                        Double igstAmount;
                        Double totalPrice;
                        igstAmount = (Double.parseDouble(stationInfo.getPrice()) * stationInfo.getIGST()) / 100;
                        totalPrice = Double.parseDouble(stationInfo.getPrice()) + igstAmount;
                        chargingPriceText.setText(totalPrice + " " + getResources().getString(R.string.per_kwh_incl_gst));
                    } else {
                        chargingPriceText.setText(stationInfo.getPrice() + " " + getResources().getString(R.string.per_kwh_excl_gst));
                    }

                    Double pricingListLight = Double.parseDouble(stationInfo.getPrice());
                }


            } else {
                // With two or more prices, the price-varies text is shown and, unless the
                // calculator is hidden, the price link too.
                if (!PrefrenencesManager.getInstance(getContext()).getHideCalculator()) {
                    viewPriceLayout.setVisibility(View.VISIBLE);
                }
                chargingPriceText.setText(R.string.pricevaries);
            }
        } else {
            viewPriceLayout.setVisibility(View.GONE);
            chargingPriceText.setText(R.string.notavailable);
        }
        captiveChargerText.setText("" + stationInfo.getStationReview().getCaptiveChargerCount());
        // Quick-charge stations show the start layout here, but setBookNowButton and the role
        // check below can change it again.
        if (stationInfoModel.isEnableQuickCharge()) {
            startChargeLayout.setVisibility(View.VISIBLE);
        } else {
            startChargeLayout.setVisibility(View.GONE);
        }
        // Order matters here: setBookNowButton runs checkStationClose, which assigns openTime and
        // closeTime, before getCurrentTime parses them. For a station without connectors, the
        // section above never set those fields.
        setBookNowButton(stationInfoModel);
        getCurrentTime(stationInfoModel);
        // Re-fetches the revenue-sharing status each time the info is applied, because the
        // slow-connector click checks it.
        fetchRevenueSharingStatus();
        // Role ids other than 5, 3 and 6 hide both booking entry points. A role id that is not a
        // number throws NumberFormatException, which is printed and leaves the layouts as
        // setBookNowButton left them.
        try {
            if (Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 5
                    && Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 3
                    && Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 6) {
                startChargeLayout.setVisibility(View.GONE);
                bookChargeLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tenant id 41 shows the extra screen info text; any other tenant hides it.
        if (stationInfoModel.getTenantID() == 41) {
            screenInfoText.setVisibility(View.VISIBLE);
        } else {
            screenInfoText.setVisibility(View.GONE);
        }

    }


    /**
     * Decides whether booking is allowed and which refusal text to keep, from the status id and
     * the review counts. Refusal paths store their text through showAlertMessage(false, ...), and
     * allowed paths store (true, ""). Paths that call neither keep canBook and unavailableMessage
     * from the previous call. Each refusal text has a variant chosen by CanAccessBookNow.
     */
    public final void setBookNowButton(ChargingStationInfoModel stationInfoModel) {
        isStationOpen = true;

        // Status ids 2 and 3 are refused before any count is read, with the stationDeactivated
        // text (or its noBooking variant) and the deletedCS text respectively.
        if (stationInfoModel.getChargingStationStatusID() == 2) {

            bookChargeLayout.setVisibility(View.GONE);
            startChargeLayout.setVisibility(View.GONE);

            String deactivated;
            if (ConfigurationSetting.CanAccessBookNow) {
                deactivated = getActivity().getResources().getString(R.string.stationDeactivated);
            } else {
                deactivated = getActivity().getResources().getString(R.string.stationDeactivatednoBooking);
            }
            showAlertMessage(false, deactivated);
        } else if (stationInfoModel.getChargingStationStatusID() == 3) {
            bookChargeLayout.setVisibility(View.GONE);
            startChargeLayout.setVisibility(View.GONE);
            String deleted = getActivity().getResources().getString(R.string.deletedCS);
            showAlertMessage(false, deleted);
        } else if (stationInfoModel.getStationReview().getOnlineChargerCount() != 0) {

            // A status id other than 1 with no charger open for booking is refused. One live point
            // gives the single-charger text and several give the plural text. Zero live points
            // with online chargers also give the plural text.
            if (stationInfoModel.getChargingStationStatusID() != 1 &&
                    stationInfoModel.getStationReview().getChargerAvailableForBookingCount() == 0) {

                if (stationInfoModel.getStationReview().getLiveChargingPointCount() > 0) {
                    if (stationInfoModel.getStationReview().getLiveChargingPointCount() == 1) {
                        bookChargeLayout.setVisibility(View.GONE);
                        startChargeLayout.setVisibility(View.GONE);
                        String chargersUnavailable;
                        if (ConfigurationSetting.CanAccessBookNow) {
                            chargersUnavailable = getActivity().getResources().getString(R.string.singleChargerUnavailable);
                        } else {
                            chargersUnavailable = getActivity().getResources().getString(R.string.singleChargersUnavailableNoBooking);
                        }
                        showAlertMessage(false, chargersUnavailable);
                    } else {
                        bookChargeLayout.setVisibility(View.GONE);
                        startChargeLayout.setVisibility(View.GONE);
                        String chargersUnavailable;
                        if (ConfigurationSetting.CanAccessBookNow) {
                            chargersUnavailable = getActivity().getResources().getString(R.string.chargersUnavailable);
                        } else {
                            chargersUnavailable = getActivity().getResources().getString(R.string.chargersUnavailableNoBooking);
                        }
                        showAlertMessage(false, chargersUnavailable);
                    }
                } else {
                    if (stationInfoModel.getStationReview().getLiveChargingPointCount() == 0 && stationInfoModel.getStationReview().getChargerAvailableForBookingCount() == 0 && stationInfoModel.getStationReview().getOnlineChargerCount() > 0) {
                        bookChargeLayout.setVisibility(View.GONE);
                        startChargeLayout.setVisibility(View.GONE);
                        String chargersUnavailable;
                        if (ConfigurationSetting.CanAccessBookNow) {
                            chargersUnavailable = getActivity().getResources().getString(R.string.chargersUnavailable);
                        } else {
                            chargersUnavailable = getActivity().getResources().getString(R.string.chargersUnavailableNoBooking);
                        }
                        showAlertMessage(false, chargersUnavailable);
                    }
                }
            } else {
                // A captive station without captive booking is refused with the no-right-to-charge
                // text, even though the layouts are shown here.
                if (stationInfoModel.getStationType().equalsIgnoreCase("Captive") && !stationInfoModel.isShowCaptiveBooking()) {
                    bookChargeLayout.setVisibility(View.VISIBLE);
                    if (stationInfoModel.isEnableQuickCharge()) {
                        startChargeLayout.setVisibility(View.VISIBLE);
                    }
                    String keyComeButton = getActivity().getResources().getString(R.string.do_not_have_right_to_charge);
                    showAlertMessage(false, keyComeButton);
                } else {
                    // With live points, booking is allowed when some live point is not charging, a
                    // price is set and an available charger exists. No price is refused with
                    // noPriceSetOnThisCS. For example, live 3, charging 1, price count 1 and
                    // available 2 give canBook true. With available at 0, nothing is stored.
                    if (stationInfoModel.getStationReview().getLiveChargingPointCount() != 0) {
                        if (stationInfoModel.getStationReview().getLiveChargingPointCount() > 0 && !stationInfoModel.getStationReview().getLiveChargingPointCount().equals(stationInfoModel.getStationReview().getConnectedToEVAndChargingCount())) {
                            if (stationInfo.getStationRating().getChargingPriceCount() != 0) {
                                if (stationInfoModel.getStationReview().getAvailableChargersCount() > 0) {
                                    bookChargeLayout.setVisibility(View.VISIBLE);
                                    if (stationInfoModel.isEnableQuickCharge()) {
                                        startChargeLayout.setVisibility(View.VISIBLE);
                                    }
                                    showAlertMessage(true, "");
                                }
                            } else {
                                bookChargeLayout.setVisibility(View.GONE);
                                startChargeLayout.setVisibility(View.GONE);
                                String noPriceChargerCS = getActivity().getResources().getString(R.string.noPriceSetOnThisCS);
                                showAlertMessage(false, noPriceChargerCS);
                            }
                        } else {
                            // Reached when every live point is charging, or for a negative live
                            // count. If the live count equals the charging count and canBook is
                            // still true, the station is marked closed with the all-chargers-busy
                            // text.
                            if (stationInfoModel.getStationReview().getLiveChargingPointCount().equals(stationInfoModel.getStationReview().getConnectedToEVAndChargingCount()) && canBook) {
                                String allChargersBusyButton;
                                if (ConfigurationSetting.CanAccessBookNow) {
                                    allChargersBusyButton = getActivity().getResources().getString(R.string.allChargersBusyBookNow);
                                } else {
                                    allChargersBusyButton = getActivity().getResources().getString(R.string.allChargersBusy);
                                }
                                closedMessage = allChargersBusyButton;
                                isStationOpen = false;
                            } else if (stationInfoModel.getStationReview().getAvailableChargersCount() > 0) {
                                bookChargeLayout.setVisibility(View.VISIBLE);
                                if (stationInfoModel.isEnableQuickCharge()) {
                                    startChargeLayout.setVisibility(View.VISIBLE);
                                }
                                showAlertMessage(true, "");
                            }
                        }
                    } else {
                        // With no live points, booking is refused: a bookable count of exactly 1
                        // gives the single-charger text, and any other count gives the plural
                        // text.
                        if (stationInfoModel.getStationReview().getChargerAvailableForBookingCount() == 1) {
                            bookChargeLayout.setVisibility(View.GONE);
                            startChargeLayout.setVisibility(View.GONE);
                            String chargersUnavailable;
                            if (ConfigurationSetting.CanAccessBookNow) {
                                chargersUnavailable = getActivity().getResources().getString(R.string.singleChargerUnavailable);
                            } else {
                                chargersUnavailable = getActivity().getResources().getString(R.string.singleChargersUnavailableNoBooking);
                            }
                            showAlertMessage(false, chargersUnavailable);
                        } else {
                            bookChargeLayout.setVisibility(View.GONE);
                            startChargeLayout.setVisibility(View.GONE);
                            String chargersUnavailable;
                            if (ConfigurationSetting.CanAccessBookNow) {
                                chargersUnavailable = getActivity().getResources().getString(R.string.chargersUnavailable);
                            } else {
                                chargersUnavailable = getActivity().getResources().getString(R.string.chargersUnavailableNoBooking);
                            }
                            showAlertMessage(false, chargersUnavailable);
                        }
                    }
                }
            }
        } else {
            // Reached when no charger is online. The offline text is singular when
            // getChargersCount is 1 and plural otherwise.
            bookChargeLayout.setVisibility(View.GONE);
            startChargeLayout.setVisibility(View.GONE);
            String chargersOffline;
            if (stationInfoModel.getStationReview().getChargersCount() == 1) {
                if (ConfigurationSetting.CanAccessBookNow) {
                    chargersOffline = getActivity().getResources().getString(R.string.singleChargerOffline);
                } else {
                    chargersOffline = getActivity().getResources().getString(R.string.singleChargerOfflineNoBooking);
                }
            } else {
                if (ConfigurationSetting.CanAccessBookNow) {
                    chargersOffline = getActivity().getResources().getString(R.string.chargersOffline);
                } else {
                    chargersOffline = getActivity().getResources().getString(R.string.chargersOfflineNoBooking);
                }
            }
            showAlertMessage(false, chargersOffline);
        }
        // checkStationClose runs after the status branches so the time of day can mark an
        // otherwise bookable station closed. It never sets isStationOpen back to true, which is
        // why the flag is reset at the top of this method.
        checkStationClose(stationInfoModel);
        // This block re-sets the book layout's visibility whatever branch ran above. With
        // CanAccessBookNow off, both layouts are hidden. Otherwise book is shown, start is shown
        // for quick-charge stations, and both are hidden again when canBook is false.
        if (!ConfigurationSetting.CanAccessBookNow) {
            bookChargeLayout.setVisibility(View.GONE);
            startChargeLayout.setVisibility(View.GONE);
        } else {
            bookChargeLayout.setVisibility(View.VISIBLE);
            if (stationInfoModel.isEnableQuickCharge()) {
                startChargeLayout.setVisibility(View.VISIBLE);
            }
            if (!canBook) {
                bookChargeLayout.setVisibility(View.GONE);
                startChargeLayout.setVisibility(View.GONE);
                bookChargeLayout.setBackgroundResource(R.drawable.round_darkgrey_button);
            }
        }

    }

    /**
     * Records canBook and the refusal text. Nothing is shown here; onClick displays the text later
     * if the user taps a refused button.
     */
    public final void showAlertMessage(boolean canBook, String message) {
        this.canBook = canBook;
        this.unavailableMessage = message;
    }


    /**
     * Marks the station closed when the current time lies outside its hours. Times become decimals
     * by replacing the colon with a dot, so 9:05 is 9.05 and 18:30 is 18.30, which keeps the order
     * of times that have two-digit minutes. Comparisons are strict, so a time equal to either
     * bound counts as open.
     */
    public final void checkStationClose(ChargingStationInfoModel stationInfoModel) {
        String holdTimeWithoutSec = "";
        try {

            Calendar calendar = Calendar.getInstance();
            String holdTime = simpleDateFormat.format(calendar.getTime());
            int currentHrs = calendar.get(Calendar.HOUR_OF_DAY);
            int currentMins = calendar.get(Calendar.MINUTE);

            calendar.add(Calendar.MINUTE, 30);// adding 30 minuts
            // Minutes below 10 get a leading zero, so 9:05 parses as 9.05 and not as 9.5.
            holdTimeWithoutSec = currentMins > 9 ? currentHrs + ":" + currentMins : currentHrs + ":0" + currentMins;
        } catch (Exception e) {
            e.printStackTrace();
        }


        openTime = stationInfoModel.getOpenAt().toString();
        closeTime = stationInfoModel.getCloseAt().toString();
        double currentTime = Double.parseDouble(holdTimeWithoutSec.replace(":", "."));
        Double openTimeDouble = Double.parseDouble(openTime.replace(":", "."));
        Double closeTimeDouble = Double.parseDouble(closeTime.replace(":", "."));
        // Same-day hours: with open 09:00 and close 18:00, a current time of 19.30 is past both
        // bounds and 8.15 is before both, and each marks the station closed with the hours
        // appended to the booking-time text.
        if (closeTimeDouble > openTimeDouble) {
            if (currentTime > openTimeDouble && currentTime > closeTimeDouble) {
                String bookingTimeBetween;
                bookingTimeBetween = getResources().getString(R.string.bookingTimeBetween);
                closedMessage = bookingTimeBetween + " " + openTime + "-" + closeTime;
                isStationOpen = false;
                if (bookChargeButton != null) {
                    bookChargeButton.setBackgroundResource(R.drawable.btn_greybg_solid);
                }
            } else if (currentTime < openTimeDouble && currentTime < closeTimeDouble) {
                String bookingTimeBetween;
                bookingTimeBetween = getResources().getString(R.string.bookingTimeBetween);
                closedMessage = bookingTimeBetween + " " + openTime + "-" + closeTime;
                isStationOpen = false;
                if (bookChargeButton != null) {
                    bookChargeButton.setBackgroundResource(R.drawable.btn_greybg_solid);
                }
            }
        } else {
            // Hours that span midnight, for example open 22:00 and close 06:00, are closed only
            // between the bounds: 12.00 is closed, while 23.10 and 5.00 are open. If open equals
            // close, this test can never hold, so the station is not marked closed.
            if (currentTime < openTimeDouble && currentTime > closeTimeDouble) {
                String bookingTimeBetween;
                bookingTimeBetween = getResources().getString(R.string.bookingTimeBetween);
                closedMessage = bookingTimeBetween + " " + openTime + "-" + closeTime;
                isStationOpen = false;
                if (bookChargeButton != null) {
                    bookChargeButton.setBackgroundResource(R.drawable.btn_greybg_solid);
                }
            }
        }

    }


    /**
     * Sets the status label from the time of day and the counts, independently of canBook. It
     * needs openTime and closeTime already set, which checkStationClose does. Minutes are
     * zero-padded, so 14:07 becomes 14.07.
     */
    public void getCurrentTime(ChargingStationInfoModel stationInfoModel) {
        Calendar calendar = Calendar.getInstance();
        String cMinuteString = String.format("%02d", calendar.get(Calendar.MINUTE));
        currentTime = calendar.get(Calendar.HOUR_OF_DAY) + "." + cMinuteString;
        Double currentTimeDouble = Double.parseDouble(currentTime);
        Double openTimeDouble = Double.parseDouble(openTime.replace(":", "."));
        Double closeTimeDouble = Double.parseDouble(closeTime.replace(":", "."));
        Log.e("current time is...", String.valueOf(currentTimeDouble));
        Log.e("open time is...", String.valueOf(openTimeDouble));
        // Closed cases: hours crossing midnight with the current time between close and open (open
        // 22.00, close 6.00, now 12.00), or same-day hours with the current time outside them.
        if (openTimeDouble > currentTimeDouble && closeTimeDouble < currentTimeDouble) {
            stationStatusText.setText(getResources().getString(R.string.station_close));
            stationStatusText.setTextColor(getResources().getColor(R.color.red, null));
        } else if (closeTimeDouble > openTimeDouble && (openTimeDouble > currentTimeDouble || closeTimeDouble < currentTimeDouble)) {
            stationStatusText.setText(getResources().getString(R.string.station_close));
            stationStatusText.setTextColor(getResources().getColor(R.color.red, null));
        } else if (closeTimeDouble > openTimeDouble && openTimeDouble < currentTimeDouble && closeTimeDouble < currentTimeDouble) {
            stationStatusText.setText(getResources().getString(R.string.station_close));
            stationStatusText.setTextColor(getResources().getColor(R.color.red, null));
        } else if (closeTimeDouble > openTimeDouble ? (openTimeDouble < currentTimeDouble && closeTimeDouble > currentTimeDouble) : (openTimeDouble < currentTimeDouble || closeTimeDouble > currentTimeDouble)) {
            // Inside the hours, with exclusive bounds, the counts decide the label, and no online
            // charger gives offline. A time exactly on a bound matches none of these branches and
            // leaves the label unchanged.
            if (stationInfoModel.getStationReview().getOnlineChargerCount() == 0) {
                stationStatusText.setText(getResources().getString(R.string.station_offline));
                stationStatusText.setTextColor(getResources().getColor(R.color.red, null));
            } else if (stationInfoModel.getChargingStationStatusID() == 1 || stationInfoModel.getStationReview().getChargerAvailableForBookingCount() != 0) {
                // For status id 1 or some bookable charger: with some live point not charging and
                // a price set, the label says open only if the display name contains "Available",
                // and no price says unavailable. All live points charging says unavailable in
                // orange, and zero live points says unavailable in red.
                if (stationInfoModel.getStationReview().getLiveChargingPointCount() != 0) {
                    if (stationInfoModel.getStationReview().getLiveChargingPointCount() > 0 && !stationInfoModel.getStationReview().getLiveChargingPointCount().equals(stationInfoModel.getStationReview().getConnectedToEVAndChargingCount())) {
                        if (stationInfo.getStationRating().getChargingPriceCount() != 0) {
                            if (stationInfoModel.getChargingStationStatusDisplayName().contains("Available")) {

                                // Station is open
                                stationStatusText.setText(getResources().getString(R.string.station_open));
                                stationStatusText.setTextColor(getResources().getColor(R.color.light_orange, null));
                            }
                        } else {
                            stationStatusText.setText(getResources().getString(R.string.station_unavailable));
                            stationStatusText.setTextColor(getResources().getColor(R.color.red, null));
                        }
                    } else {
                        if (stationInfoModel.getStationReview().getLiveChargingPointCount().equals(stationInfoModel.getStationReview().getConnectedToEVAndChargingCount())) {
                            stationStatusText.setText(getResources().getString(R.string.station_unavailable));
                            stationStatusText.setTextColor(getResources().getColor(R.color.light_orange, null));
                        } else {
                            if (stationInfoModel.getChargingStationStatusDisplayName().contains("Available")) {

                                // Station is open
                                stationStatusText.setText(getResources().getString(R.string.station_open));
                                stationStatusText.setTextColor(getResources().getColor(R.color.light_orange, null));
                            }

                        }
                    }
                } else {
                    stationStatusText.setText(getResources().getString(R.string.station_unavailable));
                    stationStatusText.setTextColor(getResources().getColor(R.color.red, null));
                }
            } else {
                // Otherwise, a negative live count with an "Available" display name shows open. A
                // zero or positive count shows unavailable in red.
                if (stationInfoModel.getStationReview().getLiveChargingPointCount() <= 0 && stationInfoModel.getStationReview().getLiveChargingPointCount() != 0) {
                    if (stationInfoModel.getChargingStationStatusDisplayName().contains("Available")) {

                        // Station is open
                        stationStatusText.setText(getResources().getString(R.string.station_open));
                        stationStatusText.setTextColor(getResources().getColor(R.color.light_orange, null));
                    }
                } else {
                    stationStatusText.setText(getResources().getString(R.string.station_unavailable));
                    stationStatusText.setTextColor(getResources().getColor(R.color.red, null));
                }
            }
        }
    }

    /**
     * Requests the user's vehicles with ActionID 2 and the employee, organization and role ids
     * from preferences. A 200 reply replaces vehicles with the body, and any other code shows the
     * code and message as a toast. Errors show the oops toast and leave vehicles as it was.
     */
    public void fetchVehicles() {

        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {

                final JsonObject params = new JsonObject();
                params.addProperty("ActionID", 2);
                params.addProperty("StatusID", 1);
                params.addProperty("FilterKey", PrefrenencesManager.getInstance(getContext()).getEmpID());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
                params.addProperty("MasterRoleId", PrefrenencesManager.getInstance(getContext()).getMasterRoleId());
                params.addProperty("IsApp", true);

                BackgroundWorker.createWithTitleRes(getContext(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<VehicleModel>>>() {

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<VehicleModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi()
                                .getVechileForBooking(
                                        params
                                ).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<VehicleModel>> result) {
                        try {
                            if (result.code() == Constants.RESULT_OK) {
                                vehicles = result.body();
                            } else if (result.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Receives the full station model and marks isInfoLoaded so onResume will redraw later. It
     * fills the booked and connected counts, then fetches CPO settings and redraws through
     * setInformation. A failure in either of those last two is printed.
     */
    public void setFavouriteData(ChargingStationInfoModel mstationInfo) {
        stationInfo = mstationInfo;
        isInfoLoaded = true;
        stationRating = stationInfo.getStationReview();
        bookedChargingPointText.setText("" + stationRating.getBookedChargingPointCount());
        connectedToEVChargingPointText.setText("" + stationRating.getConnectedToEVChargerCount());
        connectedToEVAndChargingText.setText("" + stationRating.getConnectedToEVAndChargingCount());
        try {
            getCPOSettingsByStationId(stationInfo.getChargingStationId());
            setInformation(stationInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable dialog with the barred_user text, shown from both booking paths when
     * getBarredUser is not 1.
     */
    public final void barredUserAlert() {
        Dialog alertMsg = new ErrorMessagesDialog(getContext(), getActivity().getResources().getString(R.string.barred_user));
        alertMsg.setCancelable(false);
        alertMsg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertMsg.show();
    }


    /**
     * Asks the server whether advance booking is allowed for the station. If so, the online and
     * cash payment flags from the reply are copied to ConfigurationSetting statics before the
     * booking screen starts. BookingScreen 1 selects BookChargerActivity and any other value
     * BookChargerNowActivity. Errors are printed without a toast.
     */
    public void isBookNowAvailable(final int stationId) {

        final JsonObject params = new JsonObject();
        params.addProperty("StationID", stationId);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());

        BackgroundWorker.createWithMessage(getContext(), getContext().getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<BookNowAvailabilityGetModel>>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }

            @Override
            public Response<BookNowAvailabilityGetModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi()
                        .ChargerAdvancedBookingCapability(
                                params
                        ).execute();
            }

            @Override
            public void onSuccess(Response<BookNowAvailabilityGetModel> resultBooking) {
                if (resultBooking != null) {
                    // Any result other than RESULT_OK shows its code and message and returns. A
                    // null result shows NullResponse.
                    if (resultBooking.code() != Constants.RESULT_OK) {
                        EVSPSingleton.getInstance().showToast(resultBooking.code() + " " + resultBooking.message());
                        return;
                    }

                    BookNowAvailabilityGetModel model = resultBooking.body();
                    if (model.isCanBooked()) {
                        Intent intent;
                        if (ConfigurationSetting.BookingScreen == 1) {
                            ConfigurationSetting.isEnablePayOnline = model.isEnableOnlinePayment();
                            ConfigurationSetting.isCashPayment = model.isEnableCashPayment();
                            intent = new Intent(getContext(), BookChargerActivity.class);
                        } else {
                            ConfigurationSetting.isEnablePayOnline = model.isEnableOnlinePayment();
                            ConfigurationSetting.isCashPayment = model.isEnableCashPayment();
                            intent = new Intent(getContext(), BookChargerNowActivity.class);
                        }

                        // The booking screen receives the current station model, the price model
                        // from the arguments and both discount values.
                        intent.putExtra("stationInfo", getStationInfo(OverViewFragmentFour.this));
                        intent.putExtra("chargingPrice", chargingPrice);
                        intent.putExtra("discountPerUnit", getDiscountPerUnit(OverViewFragmentFour.this));
                        intent.putExtra("transactionFeeDiscount", getTransactionFeeDiscount(OverViewFragmentFour.this));
                        startActivity(intent);
                    } else {
                        EVSPSingleton.getInstance().showToast(R.string.bookingCapabilityNotAllowed);
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                }
            }
        });
    }

    /**
     * Loads per-point prices with ActionID 12, using getID as FilterKey, connector 0 and empty
     * dates. On a 200 reply, the list is stored and bindDeatils opens the estimate dialog. Any
     * completed response, error codes included, sets chargingPricesLoaded.
     */
    public void getChargingPointsAndPrice() {
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {

                final JsonObject params = new JsonObject();
                params.addProperty("StatusID", 1);
                params.addProperty("ActionID", 12);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
                params.addProperty("FilterKey", String.valueOf(stationInfo.getID()));
                params.addProperty("ConnectorId", 0);
                params.addProperty("StartDateTime", "");
                params.addProperty("EndDateTime", "");

                BackgroundWorker.createWithTitleRes(getActivity(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ChargingPointPriceModel>>>() {

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<List<ChargingPointPriceModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi()
                                .GetChargingPointsAndPrice(
                                        params
                                ).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<ChargingPointPriceModel>> result) {
                        try {
                            if (result.code() == Constants.RESULT_OK) {
                                chargingPointPrices = result.body();
                                priceDetails.clear();
                                bindDeatils();
                            } else if (result.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            }
                            setChargingPricesLoaded(OverViewFragmentFour.this, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Appends one PriceDetail per point priced above zero, so prices 0, 12 and 15 add two rows.
     * The full list, zero-priced points included, then goes to the estimate dialog. An exception
     * stops the loop, and the dialog is not shown.
     */
    public final void bindDeatils() {
        try {
            for (int i = 0; i < chargingPointPrices.size(); i++) {
                PriceDetail model = new PriceDetail();
                if (chargingPointPrices.get(i).getPrice() > 0) {
                    model.setChargerCode(chargingPointPrices.get(i).getPointDescription());
                    model.setPrice("" + chargingPointPrices.get(i).getPrice());
                    priceDetails.add(model);
                }
            }
            calculateEstimatePrice(chargingPointPrices);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The ArrayAdapter shows each model through its toString in the box_spinner layout. The dialog
     * is built with the current estimatedPrice, discountDetail and stationInfo, and cannot be
     * cancelled with back or an outside touch.
     */
    public void calculateEstimatePrice(List<ChargingPointPriceModel> priceDetails) {

        adapter = new ArrayAdapter<ChargingPointPriceModel>(getContext(), R.layout.box_spinner, priceDetails);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Dialog estimateDlt = new EstimatedPriceDialog(getActivity(), adapter, estimatedPrice, discountDetail, stationInfo);
        estimateDlt.setCancelable(false);
        estimateDlt.show();

    }

    /**
     * Fetches the operator settings for a station and copies them into ConfigurationSetting and
     * Constants statics, into estimatedPrice and into the price and captive views. doInBackground
     * returns the body only, and Retrofit gives a null body for non-2xx replies, so such replies
     * are skipped without a message.
     */
    public void getCPOSettingsByStationId(final int stationId) {

        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {

                final JsonObject params = new JsonObject();
                params.addProperty("ChargingStationId", stationId);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());

                BackgroundWorker.createWithMessage(getContext(), "", new BackgroundWorker.TaskHandler() {

                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Object doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi()
                                .GetCPOSettingsByStationId(
                                        params
                                ).execute().body();

                    }

                    @Override
                    public void onSuccess(Object resultPost) {
                        if (resultPost != null) {
                            try {

                                // A body of any other type fails this cast, and the outer catch
                                // shows the NullResponse toast.
                                CPOConfigSettings cpoConfigSettings = (CPOConfigSettings) resultPost;
                                // The settings are applied in order inside one try. If a nested
                                // setting is missing, the resulting exception stops the rest, and
                                // the values assigned before it stay in place.
                                try {

                                    // A Csk8 value of 1 allows paying after charging, 2 allows
                                    // paying before, and 3 allows both. Other values allow
                                    // neither. Both flags are cleared first, so a station does not
                                    // inherit them from one opened earlier.
                                    ConfigurationSetting.CanPayAfterCharging = false;
                                    ConfigurationSetting.CanPayBeforeCharging = false;
                                    if (cpoConfigSettings.getCsk8().getValue() == 1) {
                                        ConfigurationSetting.CanPayAfterCharging = true;
                                    } else if (cpoConfigSettings.getCsk8().getValue() == 2) {
                                        ConfigurationSetting.CanPayBeforeCharging = true;
                                    } else if (cpoConfigSettings.getCsk8().getValue() == 3) {
                                        ConfigurationSetting.CanPayAfterCharging = true;
                                        ConfigurationSetting.CanPayBeforeCharging = true;
                                    }

                                    ConfigurationSetting.CPOId = cpoConfigSettings.getCPOId();
                                    ConfigurationSetting.CPOName = cpoConfigSettings.getCPOName();
                                    ConfigurationSetting.InCaseofPayAfterOptionofPayingBookingfee = cpoConfigSettings.getCsk16().isValue();
                                    ConfigurationSetting.isPayByPaytm = cpoConfigSettings.getCsk9().getValue().isPayTm();
                                    ConfigurationSetting.isPayByPayUMoney = cpoConfigSettings.getCsk9().getValue().isPayUMoney();
                                    ConfigurationSetting.isHSBCGateway = cpoConfigSettings.getCsk9().getValue().isHsbc();
                                    ConfigurationSetting.isPayByBillDesk = cpoConfigSettings.getCsk9().getValue().isBillDesk();
                                    ConfigurationSetting.isPayByHDFC = cpoConfigSettings.getCsk9().getValue().isHdfc();
                                    ConfigurationSetting.isPayByFonePay = cpoConfigSettings.getCsk9().getValue().isFonepay();
                                    // Any Csk25 value other than 0 enables unlocking after an
                                    // authorize code or payment.
                                    ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment = cpoConfigSettings.getCsk25().getValue() == 0 ? false : true;
                                    ConfigurationSetting.UnlockCapabilitytobeGiventoEndUserornot = cpoConfigSettings.getCsk11().isValue();

                                    ConfigurationSetting.ShowCashWallet = cpoConfigSettings.getCashWallet().isValue();
                                    ConfigurationSetting.isOrganisationWalletShowing = cpoConfigSettings.getCSK68().isValue();
                                    ConfigurationSetting.isKhalti = cpoConfigSettings.getCsk9().getValue().isKhalti();
                                    ConfigurationSetting.isPgKhalti = cpoConfigSettings.getCsk9().getValue().isPgKhalti();
                                    ConfigurationSetting.isRazorPayGateway = cpoConfigSettings.getCsk9().getValue().isRazorpayGateWay();
                                    Constants.isRazorPayGateway = cpoConfigSettings.getCsk9().getValue().isRazorpayGateWay();
                                    ConfigurationSetting.bob = cpoConfigSettings.getCsk9().getValue().isBob();
                                    Constants.isBob = cpoConfigSettings.getCsk9().getValue().isBob();

                                    // When either of these two settings is absent, the captive row
                                    // is hidden if the captive count is 0 and is otherwise left
                                    // alone. When both are present, both flags are stored, and the
                                    // price row follows ShowPriceOnInfoWindow, which can show it
                                    // even for guests.
                                    if (cpoConfigSettings.getEnableCaptiveCharger() == null || cpoConfigSettings.getShowPriceOnInfoWindow() == null) {
                                        if (getStationInfo(OverViewFragmentFour.this).getStationRating().getCaptiveChargerCount() == 0) {
                                            getCaptiveCountView(OverViewFragmentFour.this).setVisibility(View.GONE);
                                            captiveCountLayout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        ConfigurationSetting.ShowCaptiveCount = cpoConfigSettings.getEnableCaptiveCharger().isValue();
                                        ConfigurationSetting.ShowPriceOnInfoWindow = cpoConfigSettings.getShowPriceOnInfoWindow().isValue();

                                        if (ConfigurationSetting.ShowPriceOnInfoWindow) {
                                            getChargingPriceView(OverViewFragmentFour.this).setVisibility(View.VISIBLE);
                                            chargingPriceLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            getChargingPriceView(OverViewFragmentFour.this).setVisibility(View.GONE);
                                            chargingPriceLayout.setVisibility(View.GONE);
                                        }
                                    }

                                    ConfigurationSetting.IsTaxInclusive = cpoConfigSettings.getIsTaxInclusive().isValue();
                                    // Replaces estimatedPrice, which later estimate dialogs
                                    // receive.
                                    estimatedPrice = cpoConfigSettings.getEstimatedPrice().getValue();
                                    ConfigurationSetting.byUnits = cpoConfigSettings.getCSK30().getByUnits();
                                    ConfigurationSetting.byAmount = cpoConfigSettings.getCSK30().getByAmount();
                                    ConfigurationSetting.bySoC = cpoConfigSettings.getCSK30().getBySoC();
                                    ConfigurationSetting.byTime = cpoConfigSettings.getCSK30().getByTime();
                                    ConfigurationSetting.CpoLevelChargingStatus = cpoConfigSettings.getCSK63().isValue();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the same request as getCPOSettingsByStationId but applies a subset: payment timing,
     * CPO id and name, the booking-fee flag, six of the gateway flags, the unlock settings, the
     * cash wallet, the CSK30 charging modes and CSK63. It does not touch views, estimatedPrice,
     * the tax flag, CSK68 or the captive settings.
     */
    public void getPendingCPOSettingsByStationId(final int stationId) {

        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {

                final JsonObject params = new JsonObject();
                params.addProperty("ChargingStationId", stationId);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());

                BackgroundWorker.createWithMessage(getContext(), "", new BackgroundWorker.TaskHandler() {

                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Object doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi()
                                .GetCPOSettingsByStationId(
                                        params
                                ).execute().body();

                    }

                    @Override
                    public void onSuccess(Object resultPost) {
                        if (resultPost != null) {
                            try {

                                CPOConfigSettings cpoConfigSettings = (CPOConfigSettings) resultPost;
                                try {

                                    ConfigurationSetting.CanPayAfterCharging = false;
                                    ConfigurationSetting.CanPayBeforeCharging = false;
                                    if (cpoConfigSettings.getCsk8().getValue() == 1) {
                                        ConfigurationSetting.CanPayAfterCharging = true;
                                    } else if (cpoConfigSettings.getCsk8().getValue() == 2) {
                                        ConfigurationSetting.CanPayBeforeCharging = true;
                                    } else if (cpoConfigSettings.getCsk8().getValue() == 3) {
                                        ConfigurationSetting.CanPayAfterCharging = true;
                                        ConfigurationSetting.CanPayBeforeCharging = true;
                                    }

                                    ConfigurationSetting.CPOId = cpoConfigSettings.getCPOId();
                                    ConfigurationSetting.CPOName = cpoConfigSettings.getCPOName();
                                    ConfigurationSetting.InCaseofPayAfterOptionofPayingBookingfee = cpoConfigSettings.getCsk16().isValue();
                                    ConfigurationSetting.isPayByPaytm = cpoConfigSettings.getCsk9().getValue().isPayTm();
                                    ConfigurationSetting.isHSBCGateway = cpoConfigSettings.getCsk9().getValue().isHsbc();
                                    ConfigurationSetting.isPayByPayUMoney = cpoConfigSettings.getCsk9().getValue().isPayUMoney();
                                    ConfigurationSetting.isPayByBillDesk = cpoConfigSettings.getCsk9().getValue().isBillDesk();
                                    ConfigurationSetting.isPayByHDFC = cpoConfigSettings.getCsk9().getValue().isHdfc();
                                    ConfigurationSetting.isPayByFonePay = cpoConfigSettings.getCsk9().getValue().isFonepay();
                                    ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment = cpoConfigSettings.getCsk25().getValue() == 0 ? false : true;
                                    ConfigurationSetting.UnlockCapabilitytobeGiventoEndUserornot = cpoConfigSettings.getCsk11().isValue();

                                    ConfigurationSetting.ShowCashWallet = cpoConfigSettings.getCashWallet().isValue();
                                    ConfigurationSetting.byUnits = cpoConfigSettings.getCSK30().getByUnits();
                                    ConfigurationSetting.byAmount = cpoConfigSettings.getCSK30().getByAmount();
                                    ConfigurationSetting.bySoC = cpoConfigSettings.getCSK30().getBySoC();
                                    ConfigurationSetting.byTime = cpoConfigSettings.getCSK30().getByTime();
                                    ConfigurationSetting.CpoLevelChargingStatus = cpoConfigSettings.getCSK63().isValue();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * true continues to the booking-availability check. false opens the connector dialog when the
     * user has vehicles or a non-zero corporate id, and the no-vehicle dialog otherwise. Unlike
     * onClick, a corporate user without vehicles gets the connector list here.
     */
    public final void setBookNow(boolean b) {

        if (b) {
            isBookNowAvailable(stationInfo.getChargingStationId());
        } else {
            if (vehicles.size() > 0 || PrefrenencesManager.getInstance(getActivity()).getCorporateID() != 0) {
                showConnectorListDialog();
            } else {
                showNoVehicleDialog();
            }
        }
    }

    /**
     * Non-cancelable dialog. The add button opens AddVehicleForQuickChargeDialog with the vehicles
     * list and then dismisses this dialog, and the close icon just dismisses it.
     */
    public void showNoVehicleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getLayoutInflater();
        final View cofirmdialog = inflater.inflate(R.layout.no_vehicle_dialog, null);

        builder.setCancelable(false);
        builder.setView(cofirmdialog);

        ImageView close = cofirmdialog.findViewById(R.id.dialog_close);

        TextView msg = cofirmdialog.findViewById(R.id.dialog_msg);

        TextView add = cofirmdialog.findViewById(R.id.add_vehicle);

        final android.app.AlertDialog dialog1 = builder.create();
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddVehicleForQuickChargeDialog dialog = new AddVehicleForQuickChargeDialog(requireActivity(), vehicles);
                dialog.setCancelable(false);
                dialog.show();
                dialog1.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        dialog1.show();

    }

    /**
     * Hands a PaymentCheckLoader, built with this fragment and the flag, to checkInternet. onClick
     * passes true from the book path and false from the start path, matching the meaning of
     * setBookNow's parameter.
     */
    public void lastTransactionDetailsByUserId(boolean isFromBook) {

        EVSPSingleton.getRestApi().checkInternet(getActivity(), new PaymentCheckLoader(this, isFromBook));
    }

    /**
     * Computes the straight-line kilometres from the GPS fix to the station with distance and
     * formats them with one decimal, so 12.34 becomes 12.3. A missing fix or unparsable
     * coordinates are printed and skipped.
     */
    public void getDisplacement() {
        try {

            Double currentLatitude = EVSPSingleton.getGpsTracker().getLocation().getLatitude();
            Double currentLongitude = EVSPSingleton.getGpsTracker().getLocation().getLongitude();
            Double destLatitude = Double.parseDouble(latitude);
            Double destLongitude = Double.parseDouble(longitude);

            double distinceInKM = distance(destLatitude, destLongitude, currentLatitude, currentLongitude);

            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            String finalKM = decimalFormat.format(distinceInKM);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Great-circle distance by the spherical law of cosines: the central angle in degrees times 60
     * gives nautical miles, times 1.1515 gives statute miles, and times 1.609344 gives kilometres.
     * For two points one degree of latitude apart on the same meridian, this is 1 × 60 × 1.1515 ×
     * 1.609344 ≈ 111.2 km. Swapping the two points gives the same result.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        // Rounding can push the cosine slightly above 1 for identical points, which would make
        // acos return NaN. Clamping it to 1 gives 0 km instead.
        dist = Math.acos(Math.min(1.0, dist));
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        dist = dist * 1.609344;
        return (dist);
    }

    /*::    This function converts decimal degrees to radians             :*/
    public static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /*::    This function converts radians to decimal degrees             :*/
    public static double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }

    /**
     * Requests a route from currentLocation to the station with full overview and no alternatives,
     * asynchronously through enqueueCall. The waypoint list is empty, so the request has only an
     * origin and a destination. Point.fromLngLat takes longitude first, hence the argument order.
     */
    public void getDirections(GeoPoint currentLocation) {
        // Start latitude and longitude
        GeoPoint start = currentLocation;

        // End latitude and longitude
        GeoPoint end = new GeoPoint(Double.parseDouble(latitude), Double.parseDouble(longitude));

        List<Point> waypoint = new ArrayList<Point>();

        // Set up the route request
        MapmyIndiaDirections.Builder directionsRequest = MapmyIndiaDirections.builder()
                .origin(
                        Point.fromLngLat(
                                start.getLongitude(),
                                start.getLatitude()
                        )
                ).resource("route_adv").overview("full")
                .alternatives(false)
                .destination(
                        Point.fromLngLat(
                                end.getLongitude(),
                                end.getLatitude()
                        )
                );

        // Add each waypoint to the request
        for (Point coordinate : waypoint) {
            directionsRequest.addWaypoint(coordinate);
        }

        // Run the request
        directionsRequest.build().enqueueCall(new Callback<DirectionsResponse>() {

            // Only timeouts show a toast. Other failures leave the distance fields and
            // travelMinutes unchanged without a message.
            @Override
            public void onFailure(Call<DirectionsResponse> call, Throwable t) {
                if (t instanceof TimeoutException || t instanceof SocketTimeoutException) {
                    EVSPSingleton.getInstance().showToast("Time out: Please try again");
                }
            }

            @Override
            public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                // Non-200 replies are ignored. Each route overwrites the fields, so the last route
                // in the list decides. Metres become kilometres with one decimal, so 12345 m gives
                // 12.345 and then 12.3. Seconds become whole minutes, so 1530 s is 25.5 and rounds
                // to 26.
                if (response.code() == Constants.RESULT_OK) {
                    DirectionsResponse directionsResponse = response.body();
                    routes = directionsResponse.routes();
                    if (routes.size() > 0) {
                        for (int i = 0; i < routes.size(); i++) {
                            PolylineUtils.decode(routes.get(i).geometry(), 6);
                            try {
                                distanceKm = String.valueOf(Double.parseDouble(String.valueOf(routes.get(i).distance() / 1000)));
                                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                                String finalKM = decimalFormat.format(Double.parseDouble(distanceKm));
                                formattedDistance = finalKM;

                                travelMinutes = (int) Math.round(routes.get(i).duration() / 60);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Builds a cancelable dialog listing the station's connectors in two vertical lists, split by
     * "AC" as setInformation does, and hides a list's header when that list is empty. The dialog
     * is kept in connectorDialog so a successful booking can close it.
     */
    public void showConnectorListDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getLayoutInflater();
        final View cofirmdialog = inflater.inflate(R.layout.start_charge_connector_list_dialog, null);

        builder.setCancelable(true);
        builder.setView(cofirmdialog);

        ImageView close = cofirmdialog.findViewById(R.id.connector_diag_close);
        TextView secondConnectorHeader = cofirmdialog.findViewById(R.id.second_connecter_header);
        TextView connectorHeader = cofirmdialog.findViewById(R.id.connecter_header);

        connectorListRecycler = cofirmdialog.findViewById(R.id.connector_list_recycler_view);
        slowConnectorListRecycler = cofirmdialog.findViewById(R.id.slow_connector_list_recycler_view);

        connectorDialog = builder.create();
        connectorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The lists are fields reused across openings, so they are cleared before being refilled
        // from the current station model.
        slowConnectorList.clear();
        fastConnectorList.clear();

        for (ConnectorTypeDetailsModel connectorTypeDetailsModel : stationInfo.getConnectorTypeDetailsModel()) {
            if (connectorTypeDetailsModel.connectorType.contains("AC")) {
                slowConnectorList.add(connectorTypeDetailsModel);
            } else {
                fastConnectorList.add(connectorTypeDetailsModel);
            }
        }

        LinearLayoutManager connectorListLayoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        connectorListRecycler.setLayoutManager(connectorListLayoutManager);

        LinearLayoutManager slowConnectorListLayoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        slowConnectorListRecycler.setLayoutManager(slowConnectorListLayoutManager);

        if (fastConnectorList.size() == 0) {
            connectorHeader.setVisibility(View.GONE);
        } else {
            connectorHeader.setVisibility(View.VISIBLE);
        }

        if (slowConnectorList.size() == 0) {
            secondConnectorHeader.setVisibility(View.GONE);
        } else {
            secondConnectorHeader.setVisibility(View.VISIBLE);
        }

        ConnectorListAdapter connectorListAdapter = new ConnectorListAdapter(getContext(), fastConnectorList);
        connectorListRecycler.setAdapter(connectorListAdapter);

        SlowConnectorListAdapter slowConnectorListAdapter = new SlowConnectorListAdapter(getContext(), slowConnectorList);
        slowConnectorListRecycler.setAdapter(slowConnectorListAdapter);

        connectorListAdapter.setOnConnectorClick(this::onFastConnectorClick);
        slowConnectorListAdapter.setOnConnectorClickListener(this::onConnectorClick);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectorDialog.dismiss();
            }
        });

        connectorDialog.show();
    }

    /**
     * Slow connectors need availability above zero and a revenue-sharing status other than
     * "false", ignoring case. A status that is still null because the fetch has not finished
     * passes this check.
     */
    @Override
    public void onConnectorClick(int position, ConnectorTypeDetailsModel connectorTypeDetailsModel) {

        if (connectorTypeDetailsModel.getAvailability() > 0) {
            if (!"false".equalsIgnoreCase(revenueSharingStatus)) {
                bookConnector(connectorTypeDetailsModel.getConnectorTypeID());
            } else {
                EVSPSingleton.getInstance().showToast(R.string.revenue_error);
            }
        } else {
            EVSPSingleton.getInstance().showToast(R.string.no_slot_available_for_now);

        }
    }

    /**
     * Fast connectors skip the revenue-sharing check and need only availability above zero.
     */
    @Override
    public void onFastConnectorClick(int position, ConnectorTypeDetailsModel connectorTypeDetailsModel) {

        if (connectorTypeDetailsModel.getAvailability() > 0) {
            bookConnector(connectorTypeDetailsModel.getConnectorTypeID());
        } else {
            EVSPSingleton.getInstance().showToast(R.string.no_slot_available_for_now);
        }
    }

    /**
     * Requests quick-charge slots for one connector type in a ten-minute window starting now, for
     * example 14:55 to 15:05, sent in yyyy-MM-dd HH:mm form. ActionID is 6 when the station's
     * party id is non-empty and 3 otherwise.
     */
    public void bookConnector(int connectorTypeId) {
        int actionId = this.stationInfo.getPartyId().length() > 0 ? 6 : 3;

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String finalStartDate = simpleDateFormat.format(calendar.getTime());
        String finalEndDate = "";
        try {
            calendar.add(Calendar.MINUTE, 10);// adding 10 minutes
            finalEndDate = simpleDateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        final JsonObject params = new JsonObject();
        params.addProperty("ActionID", actionId);
        params.addProperty("StatusID", 1);
        params.addProperty("ConnectorId", connectorTypeId);
        params.addProperty("FilterKey", this.stationInfo.getChargingStationId());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
        params.addProperty("StartDateTime", finalStartDate);
        params.addProperty("EndDateTime", finalEndDate);
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(getContext()).getEmpID());

        BackgroundWorker.createWithTitleRes(getContext(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<QuickChargeBookingModel>>>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<List<QuickChargeBookingModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi()
                        .bookQuickChargeByConnectorType(
                                params
                        ).execute();
            }

            @Override
            public void onSuccess(Response<List<QuickChargeBookingModel>> resultBooking) {
                // On a 200 reply, the connector dialog closes and the slots are split. Slots
                // flagged as the same user's go to sameUserBookings, and the rest go to
                // quickChargeBookings. If this reply put any slot in sameUserBookings, the
                // same-user dialog appears, with the single-slot text when the reply has one slot;
                // otherwise startQuickBooking picks a slot.
                if (resultBooking != null) {
                    try {
                        if (resultBooking.code() == Constants.RESULT_OK) {
                            connectorDialog.dismiss();
                            List<QuickChargeBookingModel> bookingModel = resultBooking.body();
                            sameUserBookings.clear();
                            quickChargeBookings.clear();
                            for (QuickChargeBookingModel listener : bookingModel) {
                                if (listener.getSameUserSlot()) {
                                    hasSameUserBooking = true;
                                    sameUserBookings.add(listener);
                                } else {
                                    quickChargeBookings.add(listener);
                                }
                            }
                            if (hasSameUserBooking && sameUserBookings.size() > 0) {
                                if (bookingModel.size() == 1) {
                                    showSameUserBookingDialog(getResources().getString(R.string.go_to_booking), bookingModel.size());
                                } else {
                                    showSameUserBookingDialog(getResources().getString(R.string.go_to_booking_two), bookingModel.size());
                                }
                            } else {
                                startQuickBooking();
                            }
                        } else if (resultBooking.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(resultBooking.code() + " " + resultBooking.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(resultBooking.code() + " " + resultBooking.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    /**
     * size is the count of all slots in the reply, not just the user's. With one slot, only the
     * cancel button shows, relabeled OK. With more, the user can proceed to startQuickBooking with
     * the other slots. Cancel opens ChargingBookingIdActivity and finishes the host activity.
     */
    public void showSameUserBookingDialog(String message, final Integer size) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        LayoutInflater inflater = getLayoutInflater();
        final View cofirmdialog = inflater.inflate(R.layout.same_user_bookin_same_connector_msg, null);

        builder.setCancelable(false);
        builder.setView(cofirmdialog);

        final TextView alertmessage = cofirmdialog.findViewById(R.id.alertMessage);
        final Button proceedBtn = cofirmdialog.findViewById(R.id.proceedBtn);
        final Button cancelBtnn = cofirmdialog.findViewById(R.id.cancelBtn);

        alertmessage.setText(message + "");

        final android.app.AlertDialog dialog1 = builder.create();
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (size == 1) {
            proceedBtn.setVisibility(View.GONE);
            cancelBtnn.setText(getResources().getString(R.string.ok));
        } else {
            proceedBtn.setVisibility(View.VISIBLE);
        }

        proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQuickBooking();
                dialog1.dismiss();
            }
        });

        cancelBtnn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                startActivity(new Intent(getActivity(), ChargingBookingIdActivity.class));
                getActivity().finish();
            }
        });

        dialog1.show();
    }

    /**
     * Filled by bookConnector from each reply. startQuickBooking reads quickChargeBookings.
     */
    public boolean hasSameUserBooking = false;
    public List<QuickChargeBookingModel> sameUserBookings = new ArrayList<>();
    public List<QuickChargeBookingModel> quickChargeBookings = new ArrayList<>();

    /**
     * Results of the last startQuickBooking run, used to choose its toast.
     */
    public boolean isSlotAvailable = false, isEmergencyOn = false, isBookableOver15Min = false;

    /**
     * Sorts slots by getMaxTimeAvailableSlot in descending order (ascending sort, then reverse),
     * so 40, 10, 25 become 40, 25, 10 and the longest slot is tried first. The first currently
     * available slot bookable for more than 15 minutes opens InstantBookingActivity with its
     * charger, code, sequence and discounts, and ends the loop.
     */
    public void startQuickBooking() {

        Collections.sort(quickChargeBookings, new Comparator<QuickChargeBookingModel>() {
            @Override
            public int compare(QuickChargeBookingModel lhs, QuickChargeBookingModel rhs) {
                return lhs.getMaxTimeAvailableSlot().compareTo(rhs.getMaxTimeAvailableSlot());
            }
        });
        Collections.reverse(quickChargeBookings);

        // The flags are reset once before the loop, so after it they cover every booking checked.
        isSlotAvailable = false;
        isBookableOver15Min = false;
        isEmergencyOn = false;
        for (QuickChargeBookingModel booking : quickChargeBookings) {
            booking.getTimeDifference();
            // A slot with OCPP status 1 sets isEmergencyOn and is not checked for availability.
            if (booking.getOCPPStatus() == 1) {
                isEmergencyOn = true;
            } else {
                if (booking.isCurrentlyAvailable()) {
                    isSlotAvailable = true;
                    if (booking.isBookingAvailableMoreThan15Min()) {
                        isBookableOver15Min = true;
                        Intent intent = new Intent(getContext(), InstantBookingActivity.class);
                        intent.putExtra("ChargerID", booking.getChargherId());
                        intent.putExtra("qrcode", booking.getChargerCode());
                        intent.putExtra(Constants.ConnectorSequenceId, "" + booking.getSquenceId());
                        intent.putExtra("discountPerUnit", discountPerUnit);
                        intent.putExtra("transactionFeeDiscount", transactionFeeDiscount);
                        startActivity(intent);
                        break;
                    }
                }
            }
        }

        // When nothing was opened, the toast priority is: an available slot shorter than 15
        // minutes first, then the emergency text as a long toast, then the no-charging-point text.
        // An empty list reaches the last one.
        if (!isBookableOver15Min) {
            if (isSlotAvailable) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.available_slot_15_min));
            } else if (isEmergencyOn) {
                Toast emergencyToast = Toast.makeText(getContext(), getResources().getString(R.string.quick_charge_emergency_on), Toast.LENGTH_LONG);
                emergencyToast.show();
            } else {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.noChargingPointCheck));
            }
        }
    }

    /**
     * Raw body of the revenue-sharing check, null until fetchRevenueSharingStatus gets a 200
     * reply. Only the text "false", in any case, blocks slow-connector booking.
     */
    public String revenueSharingStatus;

    /**
     * Calls the revenue-sharing check with the organization id and the station id as text. On 200
     * the body is stored, while other codes show a toast and keep the previous value.
     */
    public void fetchRevenueSharingStatus() {
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                BackgroundWorker.createWithTitleRes(getContext(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<String>>() {

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<String> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi()
                                .CheckCurrentRevenueSharingByStationId(
                                        PrefrenencesManager.getInstance(getContext()).getOrganizationId(),
                                        String.valueOf(getStationInfo(OverViewFragmentFour.this).getChargingStationId())
                                ).execute();
                    }

                    @Override
                    public void onSuccess(Response<String> result) {
                        try {
                            if (result.code() == Constants.RESULT_OK) {
                                revenueSharingStatus = result.body();
                            } else if (result.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    /**
     * Static helpers that read or write the given fragment's fields. The callbacks above use them
     * through OverViewFragmentFour.this.
     */
    public static int getTransactionFeeDiscount(OverViewFragmentFour overViewFragmentFour) {
        return overViewFragmentFour.transactionFeeDiscount;
    }

    public static ChargingStationInfoModel getStationInfo(OverViewFragmentFour overViewFragmentFour) {
        return overViewFragmentFour.stationInfo;
    }

    /**
     * Stores round in travelMinutes and returns it unchanged.
     */
    public static int setTravelMinutes(OverViewFragmentFour overViewFragmentFour, int round) {
        overViewFragmentFour.travelMinutes = round;
        return round;
    }

    public static View getChargingPriceView(OverViewFragmentFour overViewFragmentFour) {
        return overViewFragmentFour.chargingPriceView;
    }

    public static View getCaptiveCountView(OverViewFragmentFour overViewFragmentFour) {
        return overViewFragmentFour.captiveCountView;
    }

    /**
     * Static entry point into setBookNow: true goes to the booking-availability check, false to
     * the connector or no-vehicle dialog.
     */
    public static void applyBookNow(OverViewFragmentFour overViewFragmentFour, boolean isFromBook) {
        overViewFragmentFour.setBookNow(isFromBook);
    }

    public static void bindDetailsOf(OverViewFragmentFour overViewFragmentFour) {
        overViewFragmentFour.bindDeatils();
    }

    public static int getDiscountPerUnit(OverViewFragmentFour overViewFragmentFour) {
        return overViewFragmentFour.discountPerUnit;
    }

    /**
     * Stores b in chargingPricesLoaded and returns it unchanged.
     */
    public static boolean setChargingPricesLoaded(OverViewFragmentFour overViewFragmentFour, boolean b) {
        overViewFragmentFour.chargingPricesLoaded = b;
        return b;
    }
}
