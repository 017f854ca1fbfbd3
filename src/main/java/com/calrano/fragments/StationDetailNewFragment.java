/*
 * Shows one charging station's details and decides whether its book and quick-charge actions are
 * offered. The station model arrives either through newInstance and onCreate or through
 * setFavouriteData. setInformation then draws it: address and hours, slow and fast connector lists
 * and price text, followed by setBookNowButton (which ends in checkStationClose) and
 * getCurrentTime, in that order because getCurrentTime reads the open and close times that
 * checkStationClose stores. The flags and messages set there (canBookNow with alertMessage,
 * canQuickCharge with alertForQuickCharge) are what onClick checks before starting a booking or a
 * quick charge, or before showing a refusal. Each resume reloads the operator's settings into the
 * global ConfigurationSetting and then chains the discount request, whose values go into the
 * booking intents, while route and distance requests update durationInMin for the
 * availability-alert dialog.
 */
package com.calrano.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.AvilableChargingPointsAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.dialog.ChargingPointStatusDialog;
import com.calrano.dialog.ErrorMessagesDialog;
import com.calrano.dialog.EstimatedPriceDialog;
import com.calrano.evsp.BookChargerActivity;
import com.calrano.evsp.BookChargerNowActivity;
import com.calrano.evsp.BookQuickCharger;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BookNowAvailabilityGetModel;
import com.calrano.model.ChargingPoint;
import com.calrano.model.ChargingPointPriceModel;
import com.calrano.model.ChargingStationChargerDetailModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.ChargingStationPriceModel;
import com.calrano.model.ChargingStationRating;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.DiscountDetailModel;
import com.calrano.model.MarkAsFavoriteModel;
import com.calrano.model.PriceDetail;
import com.calrano.model.StationConnectorsStatusInformation;
import com.calrano.model.cpoSettings.CPOConfigSettings;
import com.calrano.model.cpoSettings.Value;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import com.weldazo.services.account.MapmyIndiaAccountManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.image.GeoPoint;

import com.weldazo.services.api.directions.MapmyIndiaDirections;

import com.weldazo.services.api.directions.models.DirectionsResponse;
import com.weldazo.services.api.directions.models.DirectionsRoute;

import com.mapbox.geojson.Point;

import com.mapbox.geojson.utils.PolylineUtils;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class StationDetailNewFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle keys written by newInstance; onCreate reads back only the first, which carries the
     * station model.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Filled by getChargingPointsAndPrice with the server's per-point prices. bindDeatils walks it
     * and hands the whole list to the estimate dialog, so it is null until that request has
     * succeeded once.
     */
    List<ChargingPointPriceModel> chargingPointPriceList;
    ImageButton favImage, callButton, bookStation;
    LinearLayout bookStationLL, favImageLL, callButtonLL, navigationButtonLL, calculatePriceLL, linear_Layout_test,
            fast_charger_ll, slow_charger_ll;
    private Button quickChargeBtn;
    Button displayname;
    AvilableChargingPointsAdapter avilableChargingPointsAdapter, slowavilableChargingPointsAdapter;
    /**
     * Doubles as the add-or-remove marker for favourites: setAsFavorite sets it to 1 when the
     * station is not yet a favourite and sends it as the star count, and onSuccess treats any
     * nonzero value as a completed add and resets it to 0.
     */
    int startCount = 0;
    ChargingStationChargerDetailModel chargingStationChargerDetailModel;
    ChargingStationRating chargingStationRating;
    /**
     * Rebuilt on each setInformation call: connectors whose type text contains "AC" go to the slow
     * list and all others to the fast list, and each list backs its own horizontal RecyclerView
     * adapter.
     */
    List<ConnectorTypeDetailsModel> fastChargingPointList = new ArrayList<>(),
            slowChargingPointList = new ArrayList<>();
    ChargingStationPriceModel chargingStationPriceModel = new ChargingStationPriceModel();
    /**
     * Cleared before each price load and refilled by bindDeatils with one entry per point priced
     * above zero.
     */
    List<PriceDetail> priceList = new ArrayList<>();
    TextView statusOfstation;
    private TextView address;
    private TextView closetime;
    private TextView contact;
    private TextView email;
    private TextView opentime;
    private TextView availableChargers;
    private TextView allChargingPointCount;
    private TextView availableChargingPointCount;
    private TextView bookedChargingPointCount;
    private TextView connectedToEVChargingPointCount;
    private TextView connectedToEVAndChargingChargingPointCount;
    private TextView captiveChargerCount;
    private TextView chargingPrice_inclusive_gst;
    private TextView chargingPrice;
    private TextView parkingPrice;
    private TextView bookChargerText;
    private TextView navigateText;
    TextView quickChargeText;
    private TextView callText;
    private View captiveCountView, chargingPriceView, viewParkingView;
    private TextView favText;
    private String price = "";
    private TextView setFavoriteText;
    /**
     * Set true after any handled response from getChargingPointsAndPrice, whatever its status
     * code.
     */
    private boolean isApiCalled = false;
    /**
     * Starts true and is rewritten through showAlertMessage during setBookNowButton. While it is
     * false, onClick blocks both the book and quick-charge buttons and shows alertMessage instead.
     */
    private boolean canBookNow = true;
    /**
     * Cleared by setBookNowButton when every live point is busy, or by checkStationClose outside
     * opening hours. Only the quick-charge button reads it, showing alertForQuickCharge when it is
     * false.
     */
    private boolean canQuickCharge = true;
    /**
     * Set by setFavouriteData so that onResume re-applies setInformation with the stored model;
     * before that, onResume only reloads operator settings.
     */
    private boolean isSetInformation = false;
    /**
     * Refusal text shown by onClick when canBookNow is false; written only through
     * showAlertMessage.
     */
    private String alertMessage = "";
    private String alertForQuickCharge = "";
    private TextView viewPrice;
    /**
     * Operator id copied from the settings response; the discount lookup sends the global
     * ConfigurationSetting.CPOId instead.
     */
    private int cpoId = 0;
    /**
     * Both discounts come from getDiscountDetails and are passed as intent extras to the booking
     * and quick-charge screens. They stay 0 until that response arrives for a user whose corporate
     * id is above zero.
     */
    private int transactionFeeDiscount;
    private int discountPerUnit;
    private String mParam1;
    private String mParam2;
    LinearLayout charginPriceLL, captiveCountLL;
    LinearLayout book_charge_ll, start_charge_ll, viewPriceLL;
    private TextView fast_charger_txt;
    TextView discountavilable;
    ImageView fast_charger_arrow, slow_charger_arrow;
    public RecyclerView recyclerView, slow_charging_points_recycler_view;
    /**
     * Pattern "HH:mm" formats the device clock in checkStationClose, before the hour and minute
     * are read again from the Calendar.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    String currentTime;
    private ChargingStationInfoModel chargingStationInfoModel;
    TextView slow_charger_lable;
    /**
     * Station coordinates as text from the model. They are parsed to numbers only where a
     * distance, route or maps URL is built, so an unparsable value affects only that request.
     * close, together with open, holds the closing time as "HH:mm" text set by setInformation and
     * checkStationClose.
     */
    String lat, close;
    String lng, finalDistance, dstnce;
    ArrayAdapter<ChargingPointPriceModel> chargerArrayAdapter;
    /**
     * Estimated-price settings from the last operator-settings load. calculateEstimatePrice hands
     * this object to EstimatedPriceDialog, so before that load the dialog gets a freshly
     * constructed Value.
     */
    Value value = new Value();
    LinearLayout chargingPointLL, parkNChargerLL,send_emial;
    String open, currentThemeColor;
    /**
     * Discount response body from getDiscountDetails, also passed to EstimatedPriceDialog; it
     * stays null until that request returns OK.
     */
    DiscountDetailModel informations;
    /**
     * Routes from the last directions response; each route processed overwrites finalDistance,
     * dstnce and durationInMin.
     */
    List<DirectionsRoute> tripList;
    /**
     * Chosen in setNickName's dialog; setAsFavorite falls back to a fixed three-letter name when
     * it is null or empty.
     */
    private String nickName;
    /**
     * Minutes of travel to the station, 60 until a route response replaces it. It is shown in the
     * availability-alert checkbox text and sent as EstimatedTime by sendUserCSAvailibilityAlert.
     */
    private int durationInMin = 60;
    ImageView watermark;
    private static final StrikethroughSpan STRIKE_THROUGH_SPAN = new StrikethroughSpan();

    /**
     * Shown from onClick when the model's barred-user flag is anything but 1. The dialog cannot be
     * cancelled by back or an outside touch, and its transparent window lets the dialog layout's
     * own shape show.
     */
    private void barredUserAlert() {
        Dialog dialog = new ErrorMessagesDialog(getContext(), getActivity().getResources().getString(R.string.barred_user));
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Copies each point priced above zero into priceList, with its description as charger code and
     * its price as text; for prices [12.5, 0.0] only "12.5" is added. The estimate dialog then
     * receives the full chargingPointPriceList, zero-priced points included. A null list throws
     * inside the try, so no dialog opens.
     */
    private void bindDeatils() {
        try {
            for (int i = 0; i < chargingPointPriceList.size(); i++) {
                PriceDetail priceDetail = new PriceDetail();
                if (chargingPointPriceList.get(i).getPrice() > 0) {
                    priceDetail.setChargerCode(chargingPointPriceList.get(i).getPointDescription());
                    priceDetail.setPrice("" + chargingPointPriceList.get(i).getPrice());
                    priceList.add(priceDetail);
                }
            }
            // Runs even when no point has a price above zero, so the dialog still opens with
            // whatever list the server returned.
            calculateEstimatePrice(chargingPointPriceList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears canQuickCharge and greys the quick-charge button when the current time falls outside
     * the station's hours. Times become decimals by turning "HH:mm" into "HH.mm": 14:05 gives
     * 14.05 and 08:00 gives 8.0. Because minutes always have two digits, decimal order matches
     * clock order (14.59 < 15.00). The method also stores open and close for getCurrentTime.
     */
    private void checkStationClose(ChargingStationInfoModel stationInfoModel) {
        String timenow;
        try {
            Calendar calendar = Calendar.getInstance();
            timenow = timeFormat.format(calendar.getTime());
            int h = calendar.get(Calendar.HOUR_OF_DAY);
            int m = calendar.get(Calendar.MINUTE);
            calendar.add(Calendar.MINUTE, 30);
            // Rebuilds the time from hour and minute and pads minutes below 10 with a zero, so
            // 9:05 becomes "9:05" and not "9:5". Without the padding it would parse to 9.5 and
            // sort after 9:30.
            if (m > 9) {
                timenow = h + ":" + m;
            } else {
                timenow = h + ":0" + m;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            timenow = "";
        }
        // Opening and closing times are read on every call, so getCurrentTime, which runs after
        // this method in setInformation, compares against the same model's values.
        open = stationInfoModel.getOpenAt().toString();
        close = stationInfoModel.getCloseAt().toString();
        double nowTime = Double.parseDouble(timenow.replace(":", "."));
        double openTime = Double.parseDouble(open.replace(":", "."));
        double closeTime = Double.parseDouble(close.replace(":", "."));
        // Same-day window such as 08:00–20:00: closed means after closing (21.30 is above both
        // 20.0 and 8.0) or before opening (7.15 is below both). The early return skips the second
        // test once the first has applied.
        if (closeTime > openTime) {
            if ((nowTime > openTime) && (nowTime > closeTime)) {
                // The message joins the booking-hours text with the raw open and close strings,
                // ending for example in "08:00-20:00".
                alertForQuickCharge = getResources().getString(R.string.bookingTimeBetween) + " " + open + "-" + close;
                canQuickCharge = false;
                start_charge_ll.setBackgroundResource(R.drawable.btn_greybg_solid);
                return;
            }
            if ((nowTime < openTime) && (nowTime < closeTime)) {
                alertForQuickCharge = getResources().getString(R.string.bookingTimeBetween) + " " + open + "-" + close;
                canQuickCharge = false;
                start_charge_ll.setBackgroundResource(R.drawable.btn_greybg_solid);
            }
        } else {
            // Window spanning midnight, e.g. open 22:00 and close 06:00, is closed only between
            // the two times. So 10.30 (below 22.0, above 6.0) blocks quick charge, while 23.15 and
            // 2.40 do not. Equal open and close times also land here and then never block.
            if ((nowTime < openTime) && (nowTime > closeTime)) {
                alertForQuickCharge = getResources().getString(R.string.bookingTimeBetween) + " " + open + "-" + close;
                canQuickCharge = false;
                start_charge_ll.setBackgroundResource(R.drawable.btn_greybg_solid);
            }
        }
    }

    /**
     * Converts degrees to radians for the trigonometric calls in distance; 180 gives π.
     */
    private static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /**
     * Great-circle distance in kilometres by the spherical law of cosines. The angle in degrees
     * times 60 gives nautical miles, times 1.1515 statute miles, and times 1.609344 kilometres.
     * One degree of latitude gives 60 × 1.1515 × 1.609344 ≈ 111.19 km. For two identical points,
     * rounding can push the cosine just above 1, so it is capped at 1 before Math.acos, which
     * would otherwise return NaN.
     */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1))
                * Math.sin(deg2rad(lat2))
                + Math.cos(deg2rad(lat1))
                * Math.cos(deg2rad(lat2))
                * Math.cos(deg2rad(theta));
        dist = Math.acos(Math.min(1.0, dist));
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        dist = dist * 1.609344;
        return (dist);
    }

    /**
     * Stores both models in the arguments bundle as Serializable, so the framework can recreate
     * the fragment with them. onCreate reads the station model back from ARG_PARAM1 and derives
     * lat and lng from it.
     */
    public static StationDetailNewFragment newInstance(ChargingStationInfoModel param1, ChargingStationPriceModel param2) {
        StationDetailNewFragment fragment = new StationDetailNewFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inverse of deg2rad: π gives 180, turning the central angle from acos into degrees.
     */
    private static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * Logged-in users go through the server's advance-booking check, which then picks the booking
     * screen. Otherwise the quick-charge screen opens directly, with the station and the current
     * discount values as extras.
     */
    final void setBookNow(boolean isLogin) {
        if (isLogin) {
            isBookNowAvailable(chargingStationInfoModel.getChargingStationId());
        } else {
            Intent intent = new Intent(getActivity(), BookQuickCharger.class);
            intent.putExtra("stationInfo", chargingStationInfoModel);
            intent.putExtra("discountPerUnit", discountPerUnit);
            intent.putExtra("transactionFeeDiscount", transactionFeeDiscount);
            startActivity(intent);
        }
    }

    /**
     * Decides which of the book and quick-charge buttons are visible and, through
     * showAlertMessage, whether booking is allowed and which message explains a refusal. Branches
     * run in priority order: status 2 (deactivated), status 3 (deleted), the cases with online
     * chargers, then no online chargers (offline). Message texts are singular or plural by charger
     * count, and their booking or no-booking wording follows
     * ConfigurationSetting.CanAccessBookNow.
     */
    private void setBookNowButton(ChargingStationInfoModel stationInfoModel) {
        // Quick charge starts allowed and ungreyed on every call; the busy-charger branch and the
        // opening-hours check below clear it again when they still apply.
        canQuickCharge = true;
        start_charge_ll.setBackgroundResource(0);
        // stays null when the station can be booked or no message applies
        String alertMessage = null;
        if (stationInfoModel.getChargingStationStatusID() == 2) {
            book_charge_ll.setVisibility(View.GONE);
            start_charge_ll.setVisibility(View.GONE);
            if (ConfigurationSetting.CanAccessBookNow) {
                alertMessage = getActivity().getResources().getString(R.string.stationDeactivated);
            } else {
                alertMessage = getActivity().getResources().getString(R.string.stationDeactivatednoBooking);
            }

        } else if (stationInfoModel.getChargingStationStatusID() == 3) {
            book_charge_ll.setVisibility(View.GONE);
            start_charge_ll.setVisibility(View.GONE);
            alertMessage = getActivity().getResources().getString(R.string.deletedCS);
        } else if (stationInfoModel.getStationReview().getOnlineChargerCount() != 0) {
            // Online chargers exist, but the station status is not 1 and nothing is bookable. One
            // live point gives the single-charger message and several give the plural one; zero
            // live points with online chargers also gives the plural message. Both buttons are
            // hidden in each case.
            if (stationInfoModel.getChargingStationStatusID() != 1 && stationInfoModel.getStationReview().getChargerAvailableForBookingCount() == 0) {
                if (stationInfoModel.getStationReview().getLiveChargingPointCount() > 0) {
                    if (stationInfoModel.getStationReview().getLiveChargingPointCount() == 1) {
                        book_charge_ll.setVisibility(View.GONE);
                        start_charge_ll.setVisibility(View.GONE);
                        if (ConfigurationSetting.CanAccessBookNow) {
                            alertMessage = getActivity().getResources().getString(R.string.singleChargerUnavailable);
                        } else {
                            alertMessage = getActivity().getResources().getString(R.string.singleChargersUnavailableNoBooking);
                        }

                    } else {
                        book_charge_ll.setVisibility(View.GONE);
                        start_charge_ll.setVisibility(View.GONE);
                        if (ConfigurationSetting.CanAccessBookNow) {
                            alertMessage = getActivity().getResources().getString(R.string.chargersUnavailable);
                        } else {
                            alertMessage = getActivity().getResources().getString(R.string.chargersUnavailableNoBooking);
                        }

                    }
                } else if (stationInfoModel.getStationReview().getLiveChargingPointCount() == 0 && stationInfoModel.getStationReview().getChargerAvailableForBookingCount() == 0 && stationInfoModel.getStationReview().getOnlineChargerCount() > 0) {
                    book_charge_ll.setVisibility(View.GONE);
                    start_charge_ll.setVisibility(View.GONE);
                    if (ConfigurationSetting.CanAccessBookNow) {
                        alertMessage = getActivity().getResources().getString(R.string.chargersUnavailable);
                    } else {
                        alertMessage = getActivity().getResources().getString(R.string.chargersUnavailableNoBooking);
                    }
                }
            } else if (stationInfoModel.getStationType().equalsIgnoreCase("Captive") && !stationInfoModel.isShowCaptiveBooking()) {
                book_charge_ll.setVisibility(View.VISIBLE);
                start_charge_ll.setVisibility(View.VISIBLE);
                alertMessage = getActivity().getResources().getString(R.string.do_not_have_right_to_charge);
            } else if (stationInfoModel.getStationReview().getLiveChargingPointCount() != 0) {
                // Some live points are not both connected and charging. With no charging price
                // configured, both buttons hide. With available chargers, both show and
                // showAlertMessage(true, "") clears any earlier refusal. The price check reads the
                // field, which setInformation has already set to this same model.
                if (stationInfoModel.getStationReview().getLiveChargingPointCount() > 0 && !stationInfoModel.getStationReview().getLiveChargingPointCount().equals(stationInfoModel.getStationReview().getConnectedToEVAndChargingCount())) {
                    if (chargingStationInfoModel.getStationRating().getChargingPriceCount() == 0) {
                        book_charge_ll.setVisibility(View.GONE);
                        start_charge_ll.setVisibility(View.GONE);
                        alertMessage = getActivity().getResources().getString(R.string.noPriceSetOnThisCS);
                    } else if (stationInfoModel.getStationReview().getAvailableChargersCount() > 0) {
                        book_charge_ll.setVisibility(View.VISIBLE);
                        start_charge_ll.setVisibility(View.VISIBLE);
                        showAlertMessage(true, "");
                    }
                } else if (stationInfoModel.getStationReview().getLiveChargingPointCount() == stationInfoModel.getStationReview().getConnectedToEVAndChargingCount() && canBookNow) {
                    if (ConfigurationSetting.CanAccessBookNow) {
                        alertForQuickCharge = getActivity().getResources().getString(R.string.allChargersBusyBookNow);
                    } else {
                        alertForQuickCharge = getActivity().getResources().getString(R.string.allChargersBusy);
                    }
                    canQuickCharge = false;
                } else if (stationInfoModel.getStationReview().getAvailableChargersCount() > 0) {
                    book_charge_ll.setVisibility(View.VISIBLE);
                    start_charge_ll.setVisibility(View.VISIBLE);
                    showAlertMessage(true, "");
                }
            } else {
                // No live points while chargers are online and bookable: both buttons hide, with
                // the singular text when exactly one charger is bookable.
                book_charge_ll.setVisibility(View.GONE);
                start_charge_ll.setVisibility(View.GONE);
                if (stationInfoModel.getStationReview().getChargerAvailableForBookingCount() == 1) {
                    if (!ConfigurationSetting.CanAccessBookNow) {
                        alertMessage = getActivity().getResources().getString(R.string.singleChargersUnavailableNoBooking);
                    } else {
                        alertMessage = getActivity().getResources().getString(R.string.singleChargerUnavailable);
                    }

                } else {
                    if (ConfigurationSetting.CanAccessBookNow) {
                        alertMessage = getActivity().getResources().getString(R.string.chargersUnavailable);
                    } else {
                        alertMessage = getActivity().getResources().getString(R.string.chargersUnavailableNoBooking);
                    }
                }
            }
        } else {
            // No online chargers at all: both buttons hide, and the offline message is singular
            // when the station has exactly one charger.
            book_charge_ll.setVisibility(View.GONE);
            start_charge_ll.setVisibility(View.GONE);
            if (stationInfoModel.getStationReview().getChargersCount() == 1) {
                if (ConfigurationSetting.CanAccessBookNow) {
                    alertMessage = getActivity().getResources().getString(R.string.singleChargerOffline);
                } else {
                    alertMessage = getActivity().getResources().getString(R.string.singleChargerOfflineNoBooking);
                }

            } else {
                if (ConfigurationSetting.CanAccessBookNow) {
                    alertMessage = getActivity().getResources().getString(R.string.chargersOffline);
                } else {
                    alertMessage = getActivity().getResources().getString(R.string.chargersOfflineNoBooking);
                }

            }
        }

        // A non-null local means some branch refused, and showAlertMessage then stores it with
        // canBookNow false. Paths that set no message leave canBookNow and the stored message from
        // earlier calls untouched.
        if (alertMessage != null) {
            showAlertMessage(false, alertMessage);
        }
        // Runs after the branch logic so the hours check can still block quick charge when
        // chargers are free; it also refreshes open and close.
        checkStationClose(stationInfoModel);

        // Final say on the book button, overriding the visibility set in the branches above. It is
        // hidden when the configuration denies book-now access, and otherwise shown unless the
        // decision above refused booking.
        if (!ConfigurationSetting.CanAccessBookNow) {
            book_charge_ll.setVisibility(View.GONE);
        } else {
            book_charge_ll.setVisibility(View.VISIBLE);
            if (!canBookNow) {
                book_charge_ll.setVisibility(View.GONE);
                book_charge_ll.setBackgroundResource(R.drawable.round_darkgrey_button);
            }
        }
        try {
            if (Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) == 5
                    || Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) == 3) {
            } else if (Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) == 6) {
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Single writer for canBookNow and alertMessage. Callers pass (true, "") to allow booking, or
     * (false, text) to refuse with the text that onClick will show.
     */
    private void showAlertMessage(boolean canBookNow, String alertMessage) {
        this.canBookNow = canBookNow;
        this.alertMessage = alertMessage;
    }

    /**
     * Locale.ENGLISH keeps "." as the decimal separator in %f, which prints six decimals, so
     * coordinates stay valid in the URL on devices whose locale uses a comma. The intent is pinned
     * to the Google Maps package, so startActivity throws ActivityNotFoundException when that app
     * is absent; this method prints it and nothing opens.
     */
    private void showDirections() {
        String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?saddr=%f,%f(%s)&daddr=%f,%f (%s)",
                EVSPSingleton.getGpsTracker().getLocation().getLatitude(), EVSPSingleton.getGpsTracker().getLocation().getLongitude(), "My Location",
                Float.parseFloat(lat), Float.parseFloat(lng), chargingStationInfoModel.getChargingStationAddress());
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(uri));
        intent.setPackage("com.google.android.apps.maps");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wraps the list in an ArrayAdapter with the app's spinner box layout, so each entry shows its
     * toString text. It then opens a non-cancellable EstimatedPriceDialog that also gets the
     * operator estimate settings, the discount body (null until loaded) and the station model.
     */
    public void calculateEstimatePrice(List<ChargingPointPriceModel> priceModelList) {
        chargerArrayAdapter = new ArrayAdapter<ChargingPointPriceModel>(getContext(), R.layout.box_spinner, priceModelList);
        // Specify the layout to use when the list of choices appears
        chargerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Dialog dialog = new EstimatedPriceDialog(getActivity(), chargerArrayAdapter, value, informations, chargingStationInfoModel);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Reloads the operator settings for one station after an internet check and copies them into
     * global ConfigurationSetting and Constants fields. Called on every onResume and from
     * setFavouriteData. On success it chains getDiscountDetails so the discount query uses the
     * CPOId just stored. A worker error shows the generic oops toast, and a null body does
     * nothing.
     */
    public void getCPOSettingsByStationId(final int stationId) {

        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                // Request body: the station id plus the signed-in organisation from preferences.
                final JsonObject params = new JsonObject();
                params.addProperty("ChargingStationId", stationId);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
                BackgroundWorker.createWithMessage(getContext(), "", new BackgroundWorker.TaskHandler() {
                    @Override
                    public void onError(@NonNull Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Object doInBackground() throws Exception {
                        // execute() runs the Retrofit call synchronously and returns only the
                        // body, so the HTTP status is not checked here. A non-successful response
                        // yields a null body, which onSuccess skips.
                        return EVSPSingleton.getRestApi().GetCPOSettingsByStationId(params).execute().body();
                    }

                    @Override
                    public void onSuccess(Object body) {
                        if (body != null) {
                            try {
                                // The cast sits in the outer try, whose catch shows the
                                // null-response toast. Any failure after the cast, such as an
                                // absent settings section, lands in the inner catch. That leaves
                                // the remaining settings at their previous values and skips the
                                // discount load.
                                CPOConfigSettings response = (CPOConfigSettings) body;
                                try {
                                    // Csk8 values 1, 2 and 3 turn the pay-after and pay-before
                                    // flags on. Both are cleared first, so a flag set by an
                                    // earlier load does not stay true.
                                    ConfigurationSetting.CanPayAfterCharging = false;
                                    ConfigurationSetting.CanPayBeforeCharging = false;
                                    if (response.getCsk8().getValue() == 1) {
                                        ConfigurationSetting.CanPayAfterCharging = true;
                                    } else if (response.getCsk8().getValue() == 2) {
                                        ConfigurationSetting.CanPayBeforeCharging = true;
                                    } else if (response.getCsk8().getValue() == 3) {
                                        ConfigurationSetting.CanPayAfterCharging = true;
                                        ConfigurationSetting.CanPayBeforeCharging = true;
                                    }
                                    // getDiscountDetails, chained at the end of this handler,
                                    // sends ConfigurationSetting.CPOId, so the operator id must be
                                    // stored here first.
                                    ConfigurationSetting.CPOId = (response.getCPOId());
                                    ConfigurationSetting.CPOName = response.getCPOName();
                                    ConfigurationSetting.InCaseofPayAfterOptionofPayingBookingfee = (response.getCsk16().isValue());
                                    // Payment-gateway switches all come from the Csk9 section;
                                    // each is a separate boolean, so several can be on at once.
                                    ConfigurationSetting.isPayByPaytm = response.getCsk9().getValue().isPayTm();
                                    ConfigurationSetting.isPayByPayUMoney = response.getCsk9().getValue().isPayUMoney();
                                    ConfigurationSetting.isHSBCGateway = response.getCsk9().getValue().isHsbc();
                                    ConfigurationSetting.isPayByBillDesk = response.getCsk9().getValue().isBillDesk();
                                    ConfigurationSetting.isPayByHDFC = response.getCsk9().getValue().isHdfc();
                                    ConfigurationSetting.isPayByFonePay = response.getCsk9().getValue().isFonepay();
                                    // Any nonzero Csk25 value enables unlock after authorisation
                                    // or payment; 0 disables it.
                                    ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment = response.getCsk25().getValue() != 0;
                                    ConfigurationSetting.UnlockCapabilitytobeGiventoEndUserornot = (response.getCsk11().isValue());
                                    ConfigurationSetting.ShowCashWallet = (response.getCashWallet().isValue());
                                    ConfigurationSetting.isOrganisationWalletShowing = (response.getCSK68().isValue());
                                    ConfigurationSetting.bob = (response.getCsk9().getValue().isBob());
                                    // The same bob value is written to both ConfigurationSetting
                                    // and Constants.
                                    Constants.isBob = (response.getCsk9().getValue().isBob());

                                    // Both optional sections must be present before the captive
                                    // and price switches are touched; ShowPriceOnInfoWindow then
                                    // drives the price row. When either is absent, the captive row
                                    // is hidden only if the station reports no captive chargers,
                                    // and ShowCaptiveCount keeps its earlier value.
                                    if (response.getEnableCaptiveCharger() != null && response.getShowPriceOnInfoWindow() != null) {
                                        ConfigurationSetting.ShowCaptiveCount = (response.getEnableCaptiveCharger().isValue());

                                        // The assignment inside the condition stores the flag
                                        // globally and then picks the branch from the stored
                                        // value.
                                        if (ConfigurationSetting.ShowPriceOnInfoWindow = (response.getShowPriceOnInfoWindow().isValue())) {
                                            chargingPriceView.setVisibility(View.VISIBLE);
                                            charginPriceLL.setVisibility(View.VISIBLE);
                                        } else {
                                            chargingPriceView.setVisibility(View.GONE);
                                            charginPriceLL.setVisibility(View.GONE);
                                        }

                                    } else {
                                        if (chargingStationInfoModel.getStationRating().getCaptiveChargerCount() == 0) {
                                            captiveCountView.setVisibility(View.GONE);
                                            captiveCountLL.setVisibility(View.GONE);
                                        }
                                    }

                                    ConfigurationSetting.IsTaxInclusive = (response.getIsTaxInclusive().isValue());
                                    // Kept on the fragment rather than globally;
                                    // calculateEstimatePrice passes it to the estimate dialog.
                                    value = (response.getEstimatedPrice().getValue());
                                    // Charge-limit modes from the CSK30 section (units, amount,
                                    // state of charge, time) are stored exactly as returned.
                                    ConfigurationSetting.byUnits = response.getCSK30().getByUnits();
                                    ConfigurationSetting.byAmount = response.getCSK30().getByAmount();
                                    ConfigurationSetting.bySoC = response.getCSK30().getBySoC();
                                    ConfigurationSetting.byTime = response.getCSK30().getByTime();
                                    ConfigurationSetting.CpoLevelChargingStatus = response.getCSK63().isValue();
                                    cpoId = response.getCPOId();
                                    // Runs last so the discount request sees the CPOId stored
                                    // above; if any earlier line throws, no discount request is
                                    // made from here.
                                    getDiscountDetails();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } catch (Exception ex) {
                                EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                            }

                        }
                    }
                });
            }
        });
    }

    /**
     * Builds a non-cancellable dialog of per-status charger counts from chargingStationRating,
     * which setFavouriteData fills; only the close icon dismisses it.
     */
    public void getChargerStatus() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.charger_status, null);
        builder.setCancelable(false);
        builder.setView(view);
        ImageView closeButton = (ImageView) view.findViewById(R.id.closeButton);
        Button notOperational = (Button) view.findViewById(R.id.notOperational), notWorking = (Button) view.findViewById(R.id.notWorking),
                inOperative = (Button) view.findViewById(R.id.inOperative), connectedToEV = (Button) view.findViewById(R.id.connectedToEV),
                connectedToEVAndCharging = (Button) view.findViewById(R.id.connectedToEVAndCharging),
                availableChargingPoints = (Button) view.findViewById(R.id.availableChargingPoints);

        LinearLayout notOperationalLL = (LinearLayout) view.findViewById(R.id.notOperationalLL), notWorkingLL = (LinearLayout) view.findViewById(R.id.notWorkingLL), inOperativeLL = (LinearLayout) view.findViewById(R.id.inOperativeLL);
        View notOperationalView = view.findViewById(R.id.notOperationalView), notWorkingView = view.findViewById(R.id.notWorkingView),
                inOperativeView = view.findViewById(R.id.inOperativeView);

        // Rows for non-available states (not operational, not working, inoperative) are shown to
        // logged-in users with master role 1, or when the operator enables
        // Statusofnonavailablechargers. A role id that does not parse skips the change.
        if (PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
            try {
                if (Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) == 1 || ConfigurationSetting.Statusofnonavailablechargers) {
                    notOperationalLL.setVisibility(View.VISIBLE);
                    notWorkingLL.setVisibility(View.VISIBLE);
                    inOperativeLL.setVisibility(View.VISIBLE);
                    notOperationalView.setVisibility(View.VISIBLE);
                    notWorkingView.setVisibility(View.VISIBLE);
                    inOperativeView.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        try {
            notOperational.setText(chargingStationRating.getNotInOperationChargingPointCount() + "");
            inOperative.setText(chargingStationRating.getUnAvailableChargersCount() + "");
            // The not-working button totals two counts: 2 not-working plus 1 inoperative shows
            // "3". If chargingStationRating is still null, the first call throws and all six
            // buttons keep their layout text.
            notWorking.setText((chargingStationRating.getNotWorkingChargingPointCount() + chargingStationRating.getInoperativeChargingPointCount()) + "");
            connectedToEV.setText(chargingStationRating.getConnectedToEVChargerCount() + "");
            connectedToEVAndCharging.setText(chargingStationRating.getConnectedToEVAndChargingCount() + "");
            availableChargingPoints.setText(chargingStationRating.getAvailableChargingPointCount() + "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The window background is made transparent so the inflated layout's own shape frames the
        // dialog.
        final android.app.AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Loads per-point prices for the station under a please-wait worker. On RESULT_OK it stores
     * the list, empties priceList and runs bindDeatils, which opens the estimate dialog. Any other
     * code shows the code and message as a toast.
     */
    public void getChargingPointsAndPrice() {
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                // The fixed StatusID, ActionID and ConnectorId values and the empty date strings
                // are sent as shown; the station is identified by its ID, as text, in FilterKey.
                params.addProperty("StatusID", 1);
                params.addProperty("ActionID", 12);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
                params.addProperty("FilterKey", String.valueOf(chargingStationInfoModel.getID()));
                params.addProperty("ConnectorId", 0);
                params.addProperty("StartDateTime", "");
                params.addProperty("EndDateTime", "");
                BackgroundWorker.createWithTitleRes(getActivity(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ChargingPointPriceModel>>>() {
                    @Override
                    public void onError(@NonNull Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<List<ChargingPointPriceModel>> doInBackground() throws Exception {

                        // Here execute() returns the whole Response, so onSuccess can branch on
                        // its status code, unlike the settings loader, which keeps only the body.
                        return EVSPSingleton.getRestApi().GetChargingPointsAndPrice(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<ChargingPointPriceModel>> response) {
                        try {
                            if (response.code() == Constants.RESULT_OK) {
                                chargingPointPriceList = response.body();
                                // Clearing before bindDeatils keeps priceList to the latest
                                // response; without it, each tap on the price link would append
                                // the same points again.
                                priceList.clear();
                                bindDeatils();
                            } else if (response.code() == Constants.Unauthorized) {
                                // Unauthorized and every other non-OK code show the same
                                // code-and-message toast.
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }
                            // An exception before this line leaves the flag unchanged and is
                            // swallowed by the empty catch, with no toast.
                            isApiCalled = true;
                        } catch (Exception ex) {
                        }
                    }
                });
            }
        });
    }

    /**
     * Requests live connector status for a station (ActionID 14). It shows a cancellable
     * ChargingPointStatusDialog only when an OK response lists at least one connector. Other
     * status codes and worker errors are silent, and a null response shows a plain toast.
     */
    public void getConnectorTypeListByStation(int stationId) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ActionID", 14);
        requestParams.addProperty("StatusID", 1);
        requestParams.addProperty("StationID", stationId);
        requestParams.addProperty("FilterKey", 0);
        requestParams.addProperty("CreatedBy", 0);
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
        BackgroundWorker.createWithMessage(getContext(), getContext().getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<List<StationConnectorsStatusInformation>>>() {
            @Override
            public void onError(@NonNull Exception e) {
            }

            @Override
            public Response<List<StationConnectorsStatusInformation>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().stationStatusInfo(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<List<StationConnectorsStatusInformation>> model) {

                if (model != null) {
                    if (model.code() == Constants.RESULT_OK) {
                        List<StationConnectorsStatusInformation> modellist = model.body();
                        if (modellist.size() > 0) {
                            try {
                                Dialog dialog = new ChargingPointStatusDialog(getContext(), modellist);
                                dialog.setCancelable(true);
                                dialog.show();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("null response");
                }
            }
        });

    }

    /**
     * Sets the station status label from the clock, the open and close fields and the station's
     * counts. It needs open and close already set, which checkStationClose does when
     * setInformation calls setBookNowButton just before this. The minute is zero-padded, so 9:05
     * becomes 9.05, matching checkStationClose.
     */
    public void getCurrentTime(ChargingStationInfoModel stationInfoModel) {
        Calendar cal = Calendar.getInstance();
        currentTime = cal.get(Calendar.HOUR_OF_DAY) + "." + String.format("%02d", cal.get(Calendar.MINUTE));

        Double nowTime = Double.parseDouble(currentTime);
        Double openTime = Double.parseDouble(open.replace(":", "."));
        Double closeTime = Double.parseDouble(close.replace(":", "."));
        Log.e("current time is...", String.valueOf(nowTime));
        Log.e("open time is...", String.valueOf(openTime));
        // The outer test admits times from open to close inclusive, and anything outside shows the
        // closed label; a window that runs past midnight (or equal times) admits times from open
        // on or up to close, as in checkStationClose. At exactly the open or close minute the
        // inner strict test fails and the label is left unchanged.
        if (closeTime > openTime ? (!(openTime > nowTime) && !(closeTime < nowTime)) : (!(openTime > nowTime) || !(closeTime < nowTime))) {
            if (closeTime > openTime ? ((openTime < nowTime) && (closeTime > nowTime)) : ((openTime < nowTime) || (closeTime > nowTime))) {
                // Inside opening hours, a station with no online chargers reads as offline in red,
                // regardless of its other counts.
                if (stationInfoModel.getStationReview().getOnlineChargerCount() == 0) {
                    statusOfstation.setText(getResources().getString(R.string.station_offline));
                    statusOfstation.setTextColor(getResources().getColor(R.color.red, null));
                } else {
                    // When the station is not in status 1 and no charger is bookable, the label is
                    // the red unavailable text unless the first test below holds and the display
                    // name contains "Available".
                    if (stationInfoModel.getChargingStationStatusID() != 1 && stationInfoModel.getStationReview().getChargerAvailableForBookingCount() == 0) {
                        if (stationInfoModel.getStationReview().getLiveChargingPointCount() < 0) {
                            if (stationInfoModel.getChargingStationStatusDisplayName().contains("Available")) {
                                statusOfstation.setText(getResources().getString(R.string.station_open));
                                statusOfstation.setTextColor(getResources().getColor(R.color.light_orange, null));
                            }
                        } else {
                            statusOfstation.setText(getResources().getString(R.string.station_unavailable));
                            statusOfstation.setTextColor(getResources().getColor(R.color.red, null));
                        }
                    } else if (stationInfoModel.getStationReview().getLiveChargingPointCount() != 0) {
                        if (stationInfoModel.getStationReview().getLiveChargingPointCount() < 0) {
                            if (stationInfoModel.getStationReview().getLiveChargingPointCount() == stationInfoModel.getStationReview().getConnectedToEVAndChargingCount()) {
                                statusOfstation.setText(getResources().getString(R.string.station_unavailable));
                                statusOfstation.setTextColor(getResources().getColor(R.color.light_orange, null));
                            } else {
                                if (stationInfoModel.getChargingStationStatusDisplayName().contains("Available")) {
                                    statusOfstation.setText(getResources().getString(R.string.station_open));
                                    statusOfstation.setTextColor(getResources().getColor(R.color.light_orange, null));
                                }
                            }
                        } else if (chargingStationInfoModel.getStationRating().getChargingPriceCount() != 0) {
                            if (stationInfoModel.getChargingStationStatusDisplayName().contains("Available")) {
                                statusOfstation.setText(getResources().getString(R.string.station_open));
                                statusOfstation.setTextColor(getResources().getColor(R.color.light_orange, null));
                            }
                        } else {
                            statusOfstation.setText(getResources().getString(R.string.station_unavailable));
                            statusOfstation.setTextColor(getResources().getColor(R.color.red, null));
                        }
                    } else {
                        statusOfstation.setText(getResources().getString(R.string.station_unavailable));
                        statusOfstation.setTextColor(getResources().getColor(R.color.red, null));
                    }
                }
            } else {
                if ((openTime < nowTime) && (closeTime < nowTime)) {
                    statusOfstation.setText(getResources().getString(R.string.station_close));
                    statusOfstation.setTextColor(getResources().getColor(R.color.red, null));

                }
            }
        } else {
            statusOfstation.setText(getResources().getString(R.string.station_close));
            statusOfstation.setTextColor(getResources().getColor(R.color.red, null));

        }
    }

    /**
     * Requests one driving route (no alternatives, full overview, "route_adv" resource) from the
     * current position to the station through the MapmyIndia directions client. Point.fromLngLat
     * takes longitude first, so each point is built from getLongitude() and then getLatitude().
     */
    public void getDirections(GeoPoint currentLatLng) {
        GeoPoint stationLatLng = new GeoPoint(Double.parseDouble(lat), Double.parseDouble(lng));
        List<Point> wayPoints = new ArrayList<Point>();
        MapmyIndiaDirections.Builder directionsRequestBuilder = MapmyIndiaDirections.builder()
                .origin(Point.fromLngLat(currentLatLng.getLongitude(), currentLatLng.getLatitude()))
                .resource("route_adv").overview("full").alternatives(false)
                .destination(Point.fromLngLat(stationLatLng.getLongitude(), stationLatLng.getLatitude()));
        for (Point geoCoordinate : wayPoints) {
            directionsRequestBuilder.addWaypoint(geoCoordinate);
        }


        MapmyIndiaDirections directionsRequest = directionsRequestBuilder.build();


        // The result arrives in the callback. Failures other than timeouts show nothing and leave
        // durationInMin at its previous value (60 by default).
        directionsRequest.enqueueCall(new Callback<DirectionsResponse>() {
            @Override
            public void onFailure(Call<DirectionsResponse> apiCall, Throwable t) {
                if (t instanceof TimeoutException || t instanceof SocketTimeoutException) {
                    EVSPSingleton.getInstance().showToast("Time out: Please try again");
                }
            }

            @Override
            public void onResponse(Call<DirectionsResponse> apiCall, Response<DirectionsResponse> apiResponse) {
                // Only RESULT_OK is handled; other codes leave the previous route values in place.
                if (apiResponse.code() == Constants.RESULT_OK) {

                    DirectionsResponse apiRouteResponse = apiResponse.body();
                    tripList = apiRouteResponse.routes();
                    if (tripList.size() > 0) {
                        for (int i = 0; i < tripList.size(); i++) {
                            PolylineUtils.decode(tripList.get(i).geometry(), 6);
                            try {
                                // Metres become kilometres with one decimal: 12345 m gives 12.345
                                // and then "12.3". The duration in seconds is rounded to whole
                                // minutes, so 1530 s becomes 26. With several routes, the last one
                                // processed wins.
                                finalDistance = String.valueOf(Double.parseDouble(String.valueOf(tripList.get(i).distance() / 1000.0)));
                                DecimalFormat df = new DecimalFormat("0.0");
                                dstnce = df.format(Double.parseDouble(finalDistance));
                                durationInMin = (int) Math.round((tripList.get(i).duration() / 60.0));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Fetches the operator's discounts for the user's corporate id; a corporate id of 0 or below
     * changes nothing on screen. With a per-unit discount above zero, the discount label appears
     * and both discount fields are stored. Otherwise both fields are still stored and the per-kWh
     * price text is recomputed for tax display. Non-OK codes and worker errors are silent, and a
     * null response shows a plain toast.
     */
    public void getDiscountDetails() {
        JsonObject params = new JsonObject();
        params.addProperty("CPOId", ConfigurationSetting.CPOId);
        // CPOId comes from the global settings. The call from onCreateView uses whatever the last
        // settings load stored, and the call chained from getCPOSettingsByStationId uses this
        // station's operator.
        params.addProperty("RelationTypeId", "0");
        params.addProperty("RelativeId", PrefrenencesManager.getInstance(getContext()).getCorporateID());
        BackgroundWorker.createWithMessage(getContext(), getContext().getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<DiscountDetailModel>>() {
            @Override
            public void onError(@NonNull Exception e) {

            }

            @Override
            public Response<DiscountDetailModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetDiscountDetails(params).execute();
            }

            @Override
            public void onSuccess(Response<DiscountDetailModel> response) {
                if (response != null) {
                    if (response.code() == Constants.RESULT_OK) {
                        informations = response.body();
                        try {
                            try {
                                if (PrefrenencesManager.getInstance(getContext()).getCorporateID() > 0) {
                                    if (informations.getPerUnitDiscount() > 0) {
                                        discountavilable.setVisibility(View.VISIBLE);
                                        transactionFeeDiscount = informations.getTransactionFeeDiscount();
                                        discountPerUnit = informations.getPerUnitDiscount();
                                        // The label shows the percentage as received: 10 gives "(
                                        // Discount 10% )".
                                        discountavilable.setText("( Discount " + informations.getPerUnitDiscount() + "% )");
                                    } else {
                                        try {
                                            discountPerUnit = informations.getPerUnitDiscount();
                                            transactionFeeDiscount = informations.getTransactionFeeDiscount();
                                            try {
                                                Double newPrice = 0.0;
                                                // The price is parsed from the model's text; a
                                                // non-numeric value ends this block through its
                                                // catch with no text change.
                                                Double price = Double.parseDouble(chargingStationInfoModel.getPrice());
                                                if (price > 0) {
                                                    newPrice = price - ((discountPerUnit * price) / 100);

                                                    // Tax display for a price above zero. A
                                                    // tax-inclusive setting with an exclusive station
                                                    // price subtracts IGST, so "10.00" at 18% shows 8.2.
                                                    // A tax-exclusive setting with an inclusive price
                                                    // adds it, showing 11.8. In the other two cases the
                                                    // price string is shown unchanged with the matching
                                                    // suffix.
                                                    if (ConfigurationSetting.IsTaxInclusive) {
                                                        if (!chargingStationInfoModel.isIncTax()) {
                                                            newPrice = (Double.parseDouble(chargingStationInfoModel.getPrice()) - (Double.parseDouble(chargingStationInfoModel.getPrice()) * chargingStationInfoModel.getIGST() / 100));
                                                            chargingPrice.setText(newPrice + " " + getResources().getString(R.string.per_kwh_excl_gst));
                                                        } else {
                                                            chargingPrice.setText(chargingStationInfoModel.getPrice() + " " + getResources().getString(R.string.per_kwh_incl_gst));
                                                        }
                                                    } else {
                                                        if (chargingStationInfoModel.isIncTax()) {
                                                            newPrice = (Double.parseDouble(chargingStationInfoModel.getPrice()) + (Double.parseDouble(chargingStationInfoModel.getPrice()) * chargingStationInfoModel.getIGST() / 100));
                                                            chargingPrice.setText(newPrice + " " + getResources().getString(R.string.per_kwh_incl_gst));
                                                        } else {
                                                            chargingPrice.setText(chargingStationInfoModel.getPrice() + " " + getResources().getString(R.string.per_kwh_excl_gst));
                                                        }
                                                    }
                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }
                } else {
                    EVSPSingleton.getInstance().showToast("null response");
                }
            }
        });


    }

    /**
     * Straight-line distance in km from the station to the current GPS fix via distance(),
     * formatted to one decimal (5.26 becomes "5.3"). Parse failures or an absent fix are caught
     * and printed. onCreateView uses this instead of a route request when the Google map is
     * active.
     */
    public void getDisplacement() {
        try {
            double distance = distance(Double.parseDouble(lat),
                    Double.parseDouble(lng),
                    EVSPSingleton.getGpsTracker().getLocation().getLatitude(),
                    EVSPSingleton.getGpsTracker().getLocation().getLongitude());
            String distanceDouble = new DecimalFormat("0.0")
                    .format(distance);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches a driving route from the Google Directions web service over a plain URL connection
     * inside the worker. It returns the first leg of the first route, or null when there is none;
     * onSuccess then reads the leg's distance text and duration.
     */
    public void getGoogleDistance() {
        BackgroundWorker.createWithMessage(getActivity(), "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(@NonNull Exception e) {

            }

            @Override
            public Object doInBackground() throws IOException, JSONException {
                String url = Constants.maps_base_url + "maps/api/directions/json?origin=" + EVSPSingleton.getGpsTracker().getLocation().getLatitude() + "," +
                        EVSPSingleton.getGpsTracker().getLocation().getLongitude();
                String str_dest = url + "&destination=" + Double.parseDouble(lat) + "," + Double.parseDouble(lng);
                String sensor = str_dest + "&sensor=false";
                String key = sensor + "&key=YOUR_GOOGLE_MAPS_API_KEY";

                URL urlRequest = new URL(key);
                InputStream inputStream = urlRequest.openConnection().getInputStream();

                final JSONObject json = new JSONObject(AppUtils.getString(inputStream));

                final JSONArray routeArray = json.getJSONArray("routes");

                // Only the first route's first leg is used; an empty routes or legs array returns
                // null.
                if (routeArray.length() > 0) {
                    JSONArray newTempARr = routeArray.getJSONObject(0).getJSONArray("legs");
                    if (newTempARr.length() > 0) {
                        JSONObject routes = newTempARr.getJSONObject(0);

                        int distance = routes.getJSONObject("distance").getInt("value");
                        int time = routes.getJSONObject("duration").getInt("value");
                        return routes;
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    JSONObject routes = (JSONObject) result;
                    Log.e("", String.valueOf(routes));
                    try {
                        String distance = routes.getJSONObject("distance").getString("text");
                        int time = routes.getJSONObject("duration").getInt("value");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("", "");
                }
            }
        });
    }

    /**
     * Same idea over the MapmyIndia REST route API: the first trip's length in metres is returned,
     * and its duration in seconds sets durationInMin by integer division. So 1530 s gives 25 here,
     * against 26 from getDirections' rounding. No trips returns null, which onSuccess ignores.
     */
    public void getMMIDistance(double latitude, double longitude) {
        BackgroundWorker.createWithMessage(getActivity(), "", new BackgroundWorker.TaskHandler<Object>() {
            @Override
            public void onError(@NonNull Exception e) {

            }

            @Override
            public Object doInBackground() throws IOException, JSONException {
                int distance = 0;
                String url = "https://apis.mapmyindia.com/advancedmaps/v1/" + MapmyIndiaAccountManager.getInstance().getRestAPIKey() + "/route?";
                String startStr = url + "start=" + latitude + "," + longitude;
                String destinationStr = startStr + "&destination=" + Double.parseDouble(lat) + "," + Double.parseDouble(lng);
                String projectionStr = destinationStr + "&alternatives=true&with_advices=1";

                URL urlRequest = new URL(projectionStr);
                InputStream inputStream = urlRequest.openConnection().getInputStream();

                final JSONObject json = new JSONObject(AppUtils.getString(inputStream));

                final JSONObject results = json.getJSONObject("results");
                final JSONArray routeArray = results.getJSONArray("trips");

                if (routeArray.length() > 0) {
                    JSONObject trips = routeArray.getJSONObject(0);
                    distance = trips.getInt("length");
                    int duration = trips.getInt("duration");
                    durationInMin = duration / 60;
                    return distance;
                }
                return null;
            }

            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    // The worker returns an Integer, which is unboxed and widened; 12345 m divided
                    // by 1000 gives 12.345 and the text "12.3".
                    double result = ((int) response);
                    if (result > 0) {
                        String finalDistance = String.valueOf(Double.parseDouble(String.valueOf(result / 1000)));
                        DecimalFormat df = new DecimalFormat("0.0");
                        String dstnce = df.format(Double.parseDouble(finalDistance));
                    }
                }
            }
        });
    }

    /**
     * Loads the same operator settings as getCPOSettingsByStationId and copies the shared subset
     * into ConfigurationSetting. It leaves out the tax-inclusive flag, the estimate settings, the
     * organisation-wallet flag, the captive and price-on-info-window switches and the follow-up
     * discount request, so no view of this fragment changes.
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
                    public void onError(@NonNull Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Object doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().GetCPOSettingsByStationId(params).execute().body();
                    }

                    @Override
                    public void onSuccess(Object body) {
                        if (body != null) {
                            try {
                                CPOConfigSettings response = (CPOConfigSettings) body;
                                try {
                                    // Csk8 maps as in getCPOSettingsByStationId; any value other
                                    // than 1, 2 or 3 leaves both pay flags false.
                                    ConfigurationSetting.CanPayAfterCharging = false;
                                    ConfigurationSetting.CanPayBeforeCharging = false;
                                    if (response.getCsk8().getValue() == 1) {
                                        ConfigurationSetting.CanPayAfterCharging = true;
                                    } else if (response.getCsk8().getValue() == 2) {
                                        ConfigurationSetting.CanPayBeforeCharging = true;
                                    } else if (response.getCsk8().getValue() == 3) {
                                        ConfigurationSetting.CanPayAfterCharging = true;
                                        ConfigurationSetting.CanPayBeforeCharging = true;
                                    }
                                    ConfigurationSetting.CPOId = (response.getCPOId());
                                    ConfigurationSetting.CPOName = response.getCPOName();
                                    ConfigurationSetting.InCaseofPayAfterOptionofPayingBookingfee = (response.getCsk16().isValue());
                                    ConfigurationSetting.isPayByPaytm = response.getCsk9().getValue().isPayTm();
                                    ConfigurationSetting.isHSBCGateway = response.getCsk9().getValue().isHsbc();
                                    ConfigurationSetting.isPayByPayUMoney = response.getCsk9().getValue().isPayUMoney();
                                    ConfigurationSetting.isPayByBillDesk = response.getCsk9().getValue().isBillDesk();
                                    ConfigurationSetting.isPayByHDFC = response.getCsk9().getValue().isHdfc();
                                    ConfigurationSetting.isPayByFonePay = response.getCsk9().getValue().isFonepay();
                                    ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment = response.getCsk25().getValue() != 0;
                                    ConfigurationSetting.UnlockCapabilitytobeGiventoEndUserornot = (response.getCsk11().isValue());
                                    ConfigurationSetting.ShowCashWallet = (response.getCashWallet().isValue());
                                    ConfigurationSetting.byUnits = response.getCSK30().getByUnits();
                                    ConfigurationSetting.byAmount = response.getCSK30().getByAmount();
                                    ConfigurationSetting.bob = (response.getCsk9().getValue().isBob());
                                    Constants.isBob = (response.getCsk9().getValue().isBob());
                                    ConfigurationSetting.bySoC = response.getCSK30().getBySoC();
                                    ConfigurationSetting.byTime = response.getCSK30().getByTime();
                                    ConfigurationSetting.CpoLevelChargingStatus = response.getCSK63().isValue();
                                    cpoId = response.getCPOId();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } catch (Exception ex) {
                                EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                            }

                        }
                    }
                });
            }
        });
    }

    /**
     * Asks the server whether this station can be booked in advance.
     * ConfigurationSetting.BookingScreen 1 opens BookChargerActivity and any other value opens
     * BookChargerNowActivity. The online and cash payment flags are stored globally first so the
     * opened screen can read them. A non-OK code shows its code and message; an error is silent.
     */
    public void isBookNowAvailable(int stationId) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("StationID", stationId);
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());

        BackgroundWorker.createWithMessage(getContext(), getContext().getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<BookNowAvailabilityGetModel>>() {
            @Override
            public void onError(@NonNull Exception e) {
            }

            @Override
            public Response<BookNowAvailabilityGetModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().ChargerAdvancedBookingCapability(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<BookNowAvailabilityGetModel> model) {

                if (model != null) {
                    // Non-OK codes end here with their code and message; the body is read only on
                    // OK.
                    if (model.code() != Constants.RESULT_OK) {
                        EVSPSingleton.getInstance().showToast(model.code() + " " + model.message());
                        return;
                    }
                    BookNowAvailabilityGetModel responseModel = model.body();
                    if (responseModel.isCanBooked()) {
                        Intent intent;
                        if (ConfigurationSetting.BookingScreen == 1) {
                            ConfigurationSetting.isEnablePayOnline = responseModel.isEnableOnlinePayment();
                            ConfigurationSetting.isCashPayment = responseModel.isEnableCashPayment();
                            intent = new Intent(getContext(), BookChargerActivity.class);
                        } else {
                            ConfigurationSetting.isEnablePayOnline = responseModel.isEnableOnlinePayment();
                            ConfigurationSetting.isCashPayment = responseModel.isEnableCashPayment();
                            intent = new Intent(getContext(), BookChargerNowActivity.class);
                        }
                        // Both target screens get the station model, this fragment's price model
                        // and the two discount values under the same extra keys.
                        intent.putExtra("stationInfo", chargingStationInfoModel);
                        intent.putExtra("chargingPrice", chargingStationPriceModel);
                        intent.putExtra("discountPerUnit", discountPerUnit);
                        intent.putExtra("transactionFeeDiscount", transactionFeeDiscount);
                        startActivity(intent);
                    } else {
                        // A response that reports no booking capability shows the not-allowed
                        // toast instead of opening any screen.
                        EVSPSingleton.getInstance().showToast(R.string.bookingCapabilityNotAllowed);
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                }

            }
        });
    }

    /**
     * Runs BookNowLoader after the internet check, passing this fragment and whether the book
     * button (true) or the quick-charge button (false) started it. onClick takes this path when
     * the operator's failed-payment setting is 1 or 2.
     */
    public void lastTransactionDetailsByUserId(boolean isBooknow) {

        EVSPSingleton.getRestApi().checkInternet(getActivity(), new BookNowLoader(this, isBooknow));
    }

    /**
     * Dispatches by comparing the clicked view with the fields. The first chain handles book, dial
     * and price; the later separate ifs handle the status button, email and quick charge, so each
     * click is tested against all of them. Logged-out users get EVSPSingleton.dailog instead of
     * any booking action. Any exception is printed.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view == book_charge_ll) {
                if (PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
                    if (canBookNow) {
                        // A barred-user flag of 1 lets the user proceed, and any other value shows
                        // the barred dialog. With the failed-payment setting 1 or 2, the last
                        // transaction is checked first; otherwise the advance-booking check runs
                        // directly.
                        if (chargingStationInfoModel.getBarredUser() == 1) {
                            if (ConfigurationSetting.PaymentPageincaseofFailedPayment == 2 || ConfigurationSetting.PaymentPageincaseofFailedPayment == 1) {
                                lastTransactionDetailsByUserId(true);
                            } else {
                                isBookNowAvailable(chargingStationInfoModel.getChargingStationId());
                            }
                        } else {
                            barredUserAlert();
                        }
                    } else {
                        // canBookNow is false here, so the refusal text stored by setBookNowButton
                        // is shown.
                        Dialog dialog = new ErrorMessagesDialog(getContext(), alertMessage);
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawable(
                                new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                    }
                } else {
                    EVSPSingleton.dailog(getContext());
                }
            } else if (view == callButton || view == callText || view == contact) {
                // ACTION_DIAL only fills the dialer with the station number; the user still places
                // the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                String contact = chargingStationInfoModel.getChargingStationMobileNumber();
                intent.setData(Uri.parse("tel:" + contact));
                startActivity(intent);
            } else if (view == viewPrice) {
                getChargingPointsAndPrice();
            }

            // The status button shows the stored refusal text unless its label reads available,
            // compared case-insensitively in English or as the Hindi word.
            if (view == displayname && !displayname.getText().toString().equalsIgnoreCase("AVAILABLE") && !displayname.getText().toString().equalsIgnoreCase("उपलब्ध")) {
                Dialog dialog = new ErrorMessagesDialog(getContext(), alertMessage);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }

            if (view == send_emial) {
                try {
                    // Opens a mail app addressed to the station only when the email text is
                    // non-empty; if no app handles mailto, the ActivityNotFoundException is caught
                    // here.
                    String email_x=email.getText().toString();
                if(!email_x.equals("") && email_x != ""){
                    Intent Email = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("mailto:" + email.getText().toString()));
                    Email.putExtra(Intent.EXTRA_SUBJECT, "");
                    Email.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Email);
                }
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }

            }

            if (view == start_charge_ll) {
                if (PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
                    // Quick charge needs both flags and follows the same barred-user and
                    // failed-payment rules as booking. Otherwise the quick-charge screen opens
                    // only if at least one connector reports availability above zero.
                    if (canBookNow && canQuickCharge) {
                        if (chargingStationInfoModel.getBarredUser() == 1) {
                            if (ConfigurationSetting.PaymentPageincaseofFailedPayment == 2 || ConfigurationSetting.PaymentPageincaseofFailedPayment == 1) {
                                lastTransactionDetailsByUserId(false);
                            } else {
                                boolean isAvailable = false;
                                for (ConnectorTypeDetailsModel connectorTypeDetailsModel : chargingStationInfoModel.getConnectorTypeDetailsModel()) {
                                    if (connectorTypeDetailsModel.getAvailability() > 0) {
                                        isAvailable = true;
                                    }
                                }
                                if (isAvailable) {
                                    Intent intent = new Intent(getActivity(), BookQuickCharger.class);
                                    intent.putExtra("stationInfo", chargingStationInfoModel);
                                    intent.putExtra("discountPerUnit", discountPerUnit);
                                    intent.putExtra("transactionFeeDiscount", transactionFeeDiscount);
                                    startActivity(intent);
                                } else {
                                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.connector_not_available));
                                }
                            }
                        } else {
                            barredUserAlert();
                        }
                    } else {
                        Dialog dialog;
                        // A true canQuickCharge here means canBookNow was the blocker, so the
                        // booking refusal is shown; otherwise the quick-charge reason from the
                        // hours or all-busy checks is shown.
                        if (canQuickCharge) {
                            dialog = new ErrorMessagesDialog(getContext(), alertMessage);
                            dialog.setCancelable(false);
                            dialog.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(Color.TRANSPARENT));
                        } else {
                            dialog = new ErrorMessagesDialog(getContext(), alertForQuickCharge);
                            dialog.setCancelable(false);
                            dialog.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(Color.TRANSPARENT));
                        }
                        dialog.show();
                    }
                } else {
                    EVSPSingleton.dailog(getContext());
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Restores the station model from the arguments and keeps its latitude and longitude strings;
     * an absent or differently typed argument is caught and printed, leaving the model unset.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                chargingStationInfoModel = (ChargingStationInfoModel) getArguments().getSerializable(ARG_PARAM1);
                lat = chargingStationInfoModel.getChargingStationLatitude();
                lng = chargingStationInfoModel.getChargingStationLongitude();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            priceList.clear();
        }
    }

    /**
     * Applies the saved theme before inflating and binds every view the other methods write to. It
     * hides price and captive rows for logged-out users, starts the discount request and registers
     * click listeners. It then starts a distance lookup: straight-line when the Google map is
     * active, otherwise a routed request that also sets durationInMin. Station data itself appears
     * once setFavouriteData runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        EVSPSingleton.setTheme(getActivity(), PrefrenencesManager.getInstance(getContext()).getThemeColor());
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_station_detail_new, container, false);


        statusOfstation = (TextView) view.findViewById(R.id.statusOfstation);
        address = (TextView) view.findViewById(R.id.Address);
        contact = (TextView) view.findViewById(R.id.Contact);
        email = (TextView) view.findViewById(R.id.Email);
        opentime = (TextView) view.findViewById(R.id.OpenTime);
        allChargingPointCount = (TextView) view.findViewById(R.id.chargingPoints);
        availableChargingPointCount = (TextView) view.findViewById(R.id.availableChargingPointCount);
        chargingPrice = (TextView) view.findViewById(R.id.chargingPrice);
        chargingPrice_inclusive_gst = (TextView) view.findViewById(R.id.chargingPrice_inclusive_gst);
        parkingPrice = (TextView) view.findViewById(R.id.parkingPrice);
        availableChargers = (TextView) view.findViewById(R.id.availableChargers);
        viewPrice = (TextView) view.findViewById(R.id.viewPrice);
        // Underlines the price link by adding the underline flag to the existing paint flags.
        viewPrice.setPaintFlags(viewPrice.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        viewPriceLL = (LinearLayout) view.findViewById(R.id.viewPriceLL);
        recyclerView = (RecyclerView) view.findViewById(R.id.charging_points_recycler_view);
        slow_charging_points_recycler_view = (RecyclerView) view.findViewById(R.id.slow_charging_points_recycler_view);
        viewParkingView = view.findViewById(R.id.viewParkingView);
        chargingPointLL = (LinearLayout) view.findViewById(R.id.chargingPointLL);
        parkNChargerLL = (LinearLayout) view.findViewById(R.id.parkNChargerLL);
        bookedChargingPointCount = (TextView) view.findViewById(R.id.bookedChargingPointCount);
        connectedToEVChargingPointCount = (TextView) view.findViewById(R.id.connectedToEVChargingPointCount);
        captiveChargerCount = (TextView) view.findViewById(R.id.captiveChargerCount);
        charginPriceLL = (LinearLayout) view.findViewById(R.id.charginPriceLL);
        captiveCountLL = (LinearLayout) view.findViewById(R.id.captiveCountLL);
        captiveCountView = view.findViewById(R.id.captiveCountView);
        chargingPriceView = view.findViewById(R.id.chargingPriceView);
        discountavilable = (TextView) view.findViewById(R.id.discountavilable);
        send_emial=(LinearLayout) view.findViewById(R.id.send_emial);
        fast_charger_ll = (LinearLayout) view.findViewById(R.id.fast_charger_ll);
        slow_charger_lable = (TextView) view.findViewById(R.id.slow_charger_lable);
        slow_charger_ll = (LinearLayout) view.findViewById(R.id.slow_charger_ll);
        book_charge_ll = (LinearLayout) view.findViewById(R.id.book_charge_ll);
        start_charge_ll = (LinearLayout) view.findViewById(R.id.start_charge_ll);
        fast_charger_txt = (TextView) view.findViewById(R.id.fast_charger_txt);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.GREEN);
        shape.setCornerRadius(5.0f);
        shape.setStroke(1, Color.BLACK);
        shape.setUseLevel(true);
        currentThemeColor = PrefrenencesManager.getInstance(getContext()).getThemeColor();

        connectedToEVAndChargingChargingPointCount = (TextView) view.findViewById(R.id.connectedToEVAndChargingChargingPointCount);
        if (!ConfigurationSetting.CanAccessBookNow) {
            if (!PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {

            }
        }

        if (!PrefrenencesManager.getInstance(getContext()).isLoggedIn()) {
            captiveCountView.setVisibility(View.GONE);
            chargingPriceView.setVisibility(View.GONE);
            charginPriceLL.setVisibility(View.GONE);
        }

        try {
            getDiscountDetails();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        viewPrice.setOnClickListener(this);
        book_charge_ll.setOnClickListener(this);
        contact.setOnClickListener(this);
        start_charge_ll.setOnClickListener(this);
        send_emial.setOnClickListener(this);
        if (Constants.isGoogleMap) {
            getDisplacement();
        } else {
            try {
                double latitude = EVSPSingleton.getGpsTracker().getLocation().getLatitude();
                double longitude = EVSPSingleton.getGpsTracker().getLocation().getLongitude();
                GeoPoint latLng = new GeoPoint(latitude, longitude);
                getDirections(latLng);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reloads operator settings on every resume; the station details are redrawn only after
     * setFavouriteData has run once.
     */
    @Override
    public void onResume() {
        super.onResume();
        getCPOSettingsByStationId(chargingStationInfoModel.getChargingStationId());
        if (isSetInformation) {
            setInformation(chargingStationInfoModel);
        }
    }

    /**
     * Keeps the first point of each connector type, in input order: types [CCS, Type2, CCS] give
     * [first CCS, Type2]. An empty list gives an empty list. Each point is compared against every
     * kept point, so cost grows with the square of the list size.
     */
    public List<ChargingPoint> removeDuplicates(List<ChargingPoint> chargingPoints) {
        List<ChargingPoint> newPoints = new ArrayList<>();
        for (ChargingPoint chargingPoint : chargingPoints) {
            boolean duplicate = false;
            for (ChargingPoint newPoint : newPoints) {
                if (newPoint.getConnectorType().equals(chargingPoint.getConnectorType())) {
                    duplicate = true;
                    break;
                }
            }
            if (!duplicate) {
                newPoints.add(chargingPoint);
            }
        }
        return newPoints;
    }

    /**
     * Registers an availability alert for this station with the estimated travel minutes and the
     * user's employee and organisation ids. On OK it opens Google Maps directions; otherwise the
     * status code and message appear as a toast. Exceptions in the response handler are swallowed.
     */
    public void sendUserCSAvailibilityAlert() {
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("ChargingStationId", chargingStationInfoModel.getChargingStationId());
                params.addProperty("ActionId", 0);
                params.addProperty("EstimatedTime", durationInMin);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(getContext()).getEmpID());

                BackgroundWorker.createWithTitleRes(getContext(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
                    @Override
                    public void onError(@NonNull Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<JsonPrimitive> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().userCSAvailabilityAlert(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> model) {
                        try {
                            if (model.code() == Constants.RESULT_OK) {

                                showDirections();
                            } else {
                                EVSPSingleton.getInstance().showToast(model.code() + " " + model.message());
                            }
                        } catch (Exception ex) {
                        }
                    }
                });
            }
        });
    }

    /**
     * Toggles the station's favourite state. A FavouriteID above zero means it is already a
     * favourite, so ActionId −1 removes it. Otherwise ActionId 0 adds it, and startCount 1 marks
     * the request as an add, which onSuccess uses to pick the outcome.
     */
    public void setAsFavorite() {
        String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(Calendar
                        .getInstance().getTime());

        int ActionId = 0;
        if (chargingStationInfoModel.getAsFavoriteModels().getFavouriteID() > 0) {
            ActionId = -1;
        } else {
            ActionId = 0;
            startCount = 1;
        }

        if (this.nickName == null || this.nickName.length() == 0) {
            this.nickName = "abc";
        } /*If Favorite ID Is > 0 then it is already favourite otherwise not*/
        final MarkAsFavoriteModel markAsFavoriteModel = new MarkAsFavoriteModel();
        markAsFavoriteModel.setStatusID(1);
        markAsFavoriteModel.setActionID(ActionId);
        // Organisation and employee ids are stored as text in preferences and parsed to long here;
        // a non-numeric value throws before any request is sent.
        markAsFavoriteModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(getContext()).getOrganizationId()));
        markAsFavoriteModel.setCategoryID(4);
        markAsFavoriteModel.setCreatedBy(Long.parseLong(PrefrenencesManager.getInstance(getContext()).getEmpID()));
        markAsFavoriteModel.setCreatedOn(currentDate);
        // The current FavouriteID is always sent; for an add it is not above zero.
        markAsFavoriteModel.setFavouriteID(chargingStationInfoModel.getAsFavoriteModels().getFavouriteID());
        markAsFavoriteModel.setNickName(nickName);
        markAsFavoriteModel.setReferenceID(chargingStationInfoModel.getID());
        markAsFavoriteModel.setStarCount(startCount);
        BackgroundWorker.createWithTitleRes(getContext(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {

            @Override
            public void onError(@NonNull Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {

                return EVSPSingleton.getRestApi().setAsFavorite(markAsFavoriteModel).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> response) {
                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            JsonPrimitive apiResponse = response.body();
                            // After an add, the server's reply is the new favourite id, written
                            // back into the model so the next call removes it. After a removal the
                            // id is set to 0, so the next call adds. Toasts use Hindi text when
                            // the locale language is "hi", and string resources otherwise.
                            if (startCount != 0) {
                                favImage.setImageResource(R.drawable.unfavourite_overview);
                                favText.setText(getContext().getResources().getString(R.string.unmark_favorite));
                                startCount = 0;
                                if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {
                                    EVSPSingleton.getInstance().showToast("स्टेशन को आपकी पसंदीदा सूची में जोड़ दिया गया है।");
                                } else {
                                    EVSPSingleton.getInstance().showToast(R.string.stationAddedToFavouriteList);
                                }

                                chargingStationInfoModel.getAsFavoriteModels().setFavouriteID(apiResponse.getAsInt());
                            } else {
                                favImage.setImageResource(R.drawable.favourite_overview);
                                favText.setText(getContext().getResources().getString(R.string.mark_favorite));
                                chargingStationInfoModel.getAsFavoriteModels().setFavouriteID(0);
                                if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {
                                    EVSPSingleton.getInstance().showToast("स्टेशन को आपकी पसंदीदा सूची से हटा दिया गया है।");
                                } else {
                                    EVSPSingleton.getInstance().showToast(R.string.stationRemovedFromFavouriteList);
                                }

                            }
                        } else {
                            if (response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Entry point for a new station model from outside. It stores the model, marks that onResume
     * must redraw it and shows the booked and connected counts, which are set only here and not in
     * setInformation. It then reloads operator settings and fills the rest through setInformation.
     */
    public void setFavouriteData(ChargingStationInfoModel chargingStationInfoModel) {
        this.chargingStationInfoModel = chargingStationInfoModel;
        isSetInformation = true;
        // Kept for getChargerStatus, which reads these counts when its dialog opens.
        chargingStationRating = chargingStationInfoModel.getStationReview();
        bookedChargingPointCount.setText("" + chargingStationRating.getBookedChargingPointCount());
        connectedToEVChargingPointCount.setText("" + chargingStationRating.getConnectedToEVChargerCount());
        connectedToEVAndChargingChargingPointCount.setText("" + chargingStationRating.getConnectedToEVAndChargingCount());
        try {
            getCPOSettingsByStationId(chargingStationInfoModel.getChargingStationId());
            setInformation(chargingStationInfoModel);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Draws the station. The connector section reads the field, which is replaced by the parameter
     * only afterwards, so both must be the same model, as they are from setFavouriteData and
     * onResume. The price block, button logic and status label then read the updated field. Button
     * visibility is settled in order: the quick-charge flag, setBookNowButton, then the role
     * check, which has the last word.
     */
    public void setInformation(ChargingStationInfoModel chargingStationInfoModel) {
        if (this.chargingStationInfoModel.getConnectorTypeDetailsModel().size() > 0) {
            chargingPointLL.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            LinearLayoutManager slowlayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            fastChargingPointList.clear();
            slowChargingPointList.clear();
            for (ConnectorTypeDetailsModel connectorTypeDetailsModel : this.chargingStationInfoModel.getConnectorTypeDetailsModel()
            ) {
                // The case-sensitive match on the type text decides the list: "AC Type 2" goes to
                // slow, "CCS2" to fast.
                if (connectorTypeDetailsModel.connectorType.contains("AC")) {
                    slowChargingPointList.add(connectorTypeDetailsModel);
                } else {
                    fastChargingPointList.add(connectorTypeDetailsModel);

                }
            }

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(displayMetrics);

            // Panel widths derive from half the screen. On a 1080 px wide display, halfScreen is
            // 540, so the slow panel becomes 525 px wide with a 15 px left margin, the fast panel
            // 520 px, and the slow label sits 580 px from the left. Panels for lists of one keep
            // their layout width.
            int halfScreen = displayMetrics.widthPixels / 2;

            if (slowChargingPointList.size() >= 2) {
                LinearLayout.LayoutParams slowParams = new LinearLayout.LayoutParams(

                        halfScreen - 15, ViewGroup.LayoutParams.WRAP_CONTENT);
                slowParams.topMargin = 20;
                slowParams.leftMargin = 15;
                slow_charger_ll.setLayoutParams(slowParams);
                if (fastChargingPointList.size() < 2) {
                    int halfScreenII = displayMetrics.widthPixels / 3;
                    RelativeLayout.LayoutParams paramsII = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsII.leftMargin = halfScreenII + 40;
                    paramsII.topMargin = 25;
                } else {
                    RelativeLayout.LayoutParams paramsII = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsII.leftMargin = halfScreen + 40;
                    paramsII.topMargin = 25;
                    slow_charger_lable.setLayoutParams(paramsII);
                }
            } else {
                // An empty slow list hides its panel and label; a single slow connector keeps the
                // layout's defaults.
                if (slowChargingPointList.size() == 0) {
                    slow_charger_ll.setVisibility(View.GONE);
                    slow_charger_lable.setVisibility(View.GONE);

                }
            }

            if (fastChargingPointList.size() >= 2) {
                LinearLayout.LayoutParams fastParams = new LinearLayout.LayoutParams(

                        halfScreen - 20, ViewGroup.LayoutParams.WRAP_CONTENT);
                fastParams.topMargin = 20;
                fast_charger_ll.setLayoutParams(fastParams);
                if (slowChargingPointList.size() >= 2) {
                    RelativeLayout.LayoutParams params_ = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params_.leftMargin = halfScreen + 40;
                    params_.topMargin = 25;
                    slow_charger_lable.setLayoutParams(params_);
                } else {
                    int halfScreen_ = displayMetrics.widthPixels / 2;
                    RelativeLayout.LayoutParams params_ = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params_.leftMargin = halfScreen_ + 40;
                    params_.topMargin = 25;
                    slow_charger_lable.setLayoutParams(params_);

                }

            } else {
                // Without fast connectors, the fast panel and title hide and the slow label moves
                // to one twelfth of the screen width from the left, 90 px on a 1080 px display;
                // both inner branches set that same position.
                if (fastChargingPointList.size() == 0) {
                    fast_charger_ll.setVisibility(View.GONE);
                    fast_charger_txt.setVisibility(View.GONE);

                    if (slowChargingPointList.size() >= 2) {
                        int halfScreen_sX = displayMetrics.widthPixels / 12;
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = halfScreen_sX;
                        params.topMargin = 25;
                        slow_charger_lable.setLayoutParams(params);
                    } else {
                        int halfScreen_sX = displayMetrics.widthPixels / 12;
                        RelativeLayout.LayoutParams params_a = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        params_a.leftMargin = halfScreen_sX;
                        params_a.topMargin = 25;
                        slow_charger_lable.setLayoutParams(params_a);

                    }
                }
            }
            // Each adapter gets its own list, the station model and the theme colour read at view
            // creation; fresh adapters are built on every call.
            slow_charging_points_recycler_view.setLayoutManager(slowlayoutManager);
            avilableChargingPointsAdapter = new AvilableChargingPointsAdapter(getActivity(), fastChargingPointList, this.chargingStationInfoModel,
                    currentThemeColor);
            recyclerView.setAdapter(avilableChargingPointsAdapter);
            slowavilableChargingPointsAdapter
                    = new AvilableChargingPointsAdapter(getActivity(), slowChargingPointList, this.chargingStationInfoModel
                    , currentThemeColor);
            slow_charging_points_recycler_view.setAdapter(slowavilableChargingPointsAdapter);

            // The listener only computes and logs whether the last visible item is within five of
            // the end. With 10 items, position 4 gives 9 ≥ 10 (false) and position 5 gives 10 ≥ 10
            // (true).
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager1 = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                    int totalItemCount = layoutManager1.getItemCount();
                    int lastVisible = layoutManager1.findLastVisibleItemPosition();

                    boolean endHasBeenReached = lastVisible + 5 >= totalItemCount;

                    Log.e("total count", " total item count.. " + totalItemCount);
                    Log.e("lastVisible", " lastVisible post.. " + lastVisible);
                    Log.e("lastVisible", " endHasBeenReached.. " + endHasBeenReached);
                }
            });

            // Open and close are stored here too; checkStationClose later overwrites them with the
            // same model's values.
            open = chargingStationInfoModel.getOpenAt();
            close = chargingStationInfoModel.getCloseAt();
        } else {
            chargingPointLL.setVisibility(View.GONE);
            fast_charger_txt.setVisibility(View.GONE);
            slow_charger_lable.setVisibility(View.GONE);

        }
        this.chargingStationInfoModel = chargingStationInfoModel;
        address.setText(chargingStationInfoModel.getChargingStationAddress());
        contact.setText(chargingStationInfoModel.getChargingStationMobileNumber());
        email.setText(chargingStationInfoModel.getChargingStationEmailId());
        if (!chargingStationInfoModel.getChargingStationStatusDisplayName().contains("Available")) {
        } else if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {

        }

        // Hours are shown as the raw strings joined by " - ", e.g. "08:00 - 20:00".
        opentime.setText(chargingStationInfoModel.getOpenAt() + " - " + chargingStationInfoModel.getCloseAt());
        // The first count shown is the active charging point count, beside the total charging
        // point count.
        availableChargingPointCount.setText("" + chargingStationInfoModel.getStationReview().getActiveChargingPointCount());
        allChargingPointCount.setText("" + chargingStationInfoModel.getStationReview().getChargingPointsCount());
        // The parking row appears only when the park-and-charge feature is on and the station has
        // parking. No parking price gives the no-price text, one price shows getPriceP per hour,
        // and more than one shows the price-varies text.
        if (ConfigurationSetting.ParkNCharge && chargingStationInfoModel.isParkingAvailable()) {
            parkNChargerLL.setVisibility(View.VISIBLE);
            viewParkingView.setVisibility(View.VISIBLE);
            if (chargingStationInfoModel.getStationReview().getParkingPricePointCount() == 0) {
                parkingPrice.setText(getContext().getResources().getString(R.string.no_price_avialable));
            } else if (chargingStationInfoModel.getStationReview().getParkingPricePointCount() == 1) {
                parkingPrice.setText(chargingStationInfoModel.getPriceP() + " /hr");
            } else {
                parkingPrice.setText(getContext().getResources().getString(R.string.price_varies));
            }

        }
        availableChargers.setText("" + chargingStationInfoModel.getStationReview().getAvailableChargersCount());
        // Price text needs live points and a charging price. With exactly one price, the text
        // compares exactly, so only "0.00" shows free charging and hides the calculator link. Any
        // other value shows the link when Constants.isCalculatorShow is set and converts for tax
        // display as getDiscountDetails does. Several prices show price varies, and none shows not
        // available.
        if (this.chargingStationInfoModel.getStationReview().getLiveChargingPointCount() > 0) {
            if (this.chargingStationInfoModel.getStationRating().getChargingPriceCount() != 0) {
                if (this.chargingStationInfoModel.getStationRating().getChargingPriceCount() == 1) {
                    if (this.chargingStationInfoModel.getPrice().equalsIgnoreCase("0.00")) {
                        viewPriceLL.setVisibility(View.GONE);
                        chargingPrice.setText("Free Charging");
                    } else {
                        if (Constants.isCalculatorShow) {
                            viewPriceLL.setVisibility(View.VISIBLE);
                        } else {
                            viewPriceLL.setVisibility(View.GONE);
                        }
                        if (ConfigurationSetting.IsTaxInclusive) {
                            if (!this.chargingStationInfoModel.isIncTax()) {
                                Double newPrice = (Double.parseDouble(this.chargingStationInfoModel.getPrice()) - (Double.parseDouble(this.chargingStationInfoModel.getPrice()) * this.chargingStationInfoModel.getIGST() / 100));
                                chargingPrice.setText(newPrice + " " + getResources().getString(R.string.per_kwh_excl_gst));

                            } else {
                                chargingPrice.setText(this.chargingStationInfoModel.getPrice() + " " + getResources().getString(R.string.per_kwh_incl_gst));
                            }


                        } else {
                            if (this.chargingStationInfoModel.isIncTax()) {
                                Double newPrice = (Double.parseDouble(this.chargingStationInfoModel.getPrice()) + (Double.parseDouble(this.chargingStationInfoModel.getPrice()) * this.chargingStationInfoModel.getIGST() / 100));
                                chargingPrice.setText(newPrice + " " + getResources().getString(R.string.per_kwh_incl_gst));

                            } else {
                                chargingPrice.setText(this.chargingStationInfoModel.getPrice() + " " + getResources().getString(R.string.per_kwh_excl_gst));
                            }

                        }

                        Double oldPrice = Double.parseDouble(this.chargingStationInfoModel.getPrice());
                        oldPrice = oldPrice - ((discountPerUnit * oldPrice) / 100);
                    }
                } else {
                    if (Constants.isCalculatorShow) {
                        viewPriceLL.setVisibility(View.VISIBLE);
                    }
                    chargingPrice.setText(R.string.pricevaries);
                }
            } else {
                viewPriceLL.setVisibility(View.GONE);
                chargingPrice.setText(R.string.notavailable);
            }
        } else {
            viewPriceLL.setVisibility(View.GONE);
            chargingPrice.setText(R.string.notavailable);
        }

        captiveChargerCount.setText("" + this.chargingStationInfoModel.getStationReview().getCaptiveChargerCount());
        // Quick charge shows only when the station enables it; setBookNowButton below may hide it
        // again.
        if (chargingStationInfoModel.isEnableQuickCharge()) {
            start_charge_ll.setVisibility(View.VISIBLE);
        } else {
            start_charge_ll.setVisibility(View.GONE);
        }
        setBookNowButton(chargingStationInfoModel);
        getCurrentTime(chargingStationInfoModel);
        try {
            // Any master role other than 5, 3 or 6 hides both buttons, after all earlier
            // visibility logic. A role id that does not parse leaves the buttons as decided above.
            if (Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 5
                    && Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 3
                    && Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 6) {
                start_charge_ll.setVisibility(View.GONE);
                book_charge_ll.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Asks for a favourite nickname, prefilled with the station name. Submit accepts any non-empty
     * text, dismisses the dialog and calls setAsFavorite; empty text shows the required-field
     * error and keeps the dialog open.
     */
    public void setNickName() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.nickname_dialog, null);
        builder.setCancelable(false);
        builder.setView(view);
        Button closeButton = (Button) view.findViewById(R.id.closeButton), submitButton = (Button) view.findViewById(R.id.submitName);
        final EditText nickNameField = (EditText) view.findViewById(R.id.addNickName);
        nickNameField.setText(chargingStationInfoModel.getChargingStationName());

        final android.app.AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nickName = nickNameField.getText().toString();
                if (nickName.length() > 0) {
                    dialog.dismiss();
                    setAsFavorite();
                } else {
                    nickNameField.setError(getContext().getResources().getString(R.string.nickNameRequired));
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Offers directions with an optional alert. Checked, it registers the availability alert and
     * opens directions only when that request succeeds; unchecked, it opens directions at once.
     * The checkbox text embeds durationInMin, so it reads 60 until a route response arrives, and
     * the dialog closes on OK either way.
     */
    public void showUserCSAvailabilityAlert() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.user_cs_availbility_alert, null);
        builder.setCancelable(true);
        builder.setView(view);
        Button okButton = (Button) view.findViewById(R.id.ok);

        CheckBox availibilityCheck = (CheckBox) view.findViewById(R.id.availibilityCheck);
        availibilityCheck.setText(getContext().getResources().getString(R.string.alert_me_in_case_this_station_becomes_unavailable_in
                , String.valueOf(durationInMin)));
        final android.app.AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (availibilityCheck.isChecked()) {
                    sendUserCSAvailibilityAlert();
                } else {
                    showDirections();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
