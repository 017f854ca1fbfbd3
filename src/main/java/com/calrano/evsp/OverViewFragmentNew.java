/*
 * Shows one charging station's details inside a host screen and decides whether the user may book
 * or quick-charge there. The host passes the station in through newInstance arguments and later
 * through setFavouriteData, which stores the model, starts the CPO settings request and calls
 * setInformation. setInformation fills the views, then setBookNowButton and checkStationClose set
 * canBookNow, canQuickCharge and the two alert strings that onClick reads when a button is tapped.
 * The CPO settings response writes shared static flags in ConfigurationSetting and then triggers
 * the discount request, whose result feeds price labels, booking extras and the estimate dialog.
 * Distance or travel time comes from a straight-line formula or a routing request, chosen by
 * Constants.isGoogleMap.
 */
package com.calrano.evsp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.ChargingPointsAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.dialog.ChargingPointStatusDialog;
import com.calrano.dialog.ErrorMessagesDialog;
import com.calrano.dialog.EstimatedPriceDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BookNowAvailabilityGetModel;
import com.calrano.model.ChargingPoint;
import com.calrano.model.ChargingPointPriceModel;
import com.calrano.model.ChargingStationChargerDetailModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.ChargingStationPriceModel;
import com.calrano.model.ChargingStationRating;
import com.calrano.model.DiscountDetailModel;
import com.calrano.model.MarkAsFavoriteModel;
import com.calrano.model.PriceDetail;
import com.calrano.model.StationConnectorsStatusInformation;
import com.calrano.model.cpoSettings.CPOConfigSettings;
import com.calrano.model.cpoSettings.Value;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import app.image.GeoPoint;
import com.weldazo.services.account.MapmyIndiaAccountManager;
import com.weldazo.services.api.directions.MapmyIndiaDirections;
import com.weldazo.services.api.directions.models.DirectionsResponse;
import com.weldazo.services.api.directions.models.DirectionsRoute;
import com.mapbox.geojson.utils.PolylineUtils;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import retrofit2.Call;
import retrofit2.Callback;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

import retrofit2.Response;

import com.mapbox.geojson.Point;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

@Keep
public class OverViewFragmentNew extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys that newInstance writes and onCreate reads: param1 carries the station model and
     * param2 the price model, both as Serializable.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /*variable list*/
    private ChargingStationInfoModel chargingStationInfoModel;
    private String mParam2;
    /**
     * Bound in onCreateView and filled by setInformation, setFavouriteData and the network
     * callbacks, so those callbacks rely on onCreateView having run first.
     */
    private TextView availableChargers, address, contact, email, opentime, closetime, navigateText, callText, setFavoriteText,
            allChargingPointCount, availableChargingPointCount, bookedChargingPointCount, connectedToEVChargingPointCount,
            captiveChargerCount;
    private TextView chargingPrice, chargingPrice_inclusive_gst, bookChargerText, parkingPrice, favText, chargerStatusButton, viewPrice;
    /**
     * Bound in onCreateView with this fragment as click listener; the quickCharge image, its text
     * and quickChargeBtn all lead into the same quick-charge path in onClick.
     */
    ImageButton bookStation, navigationButton, callButton, quickCharge, favImage;
    LinearLayout bookStationLL, callButtonLL, calculatePriceLL, viewPriceLL,
            navigationButtonLL, send_emial, favImageLL, chargingPointLL, captiveCountLL, charginPriceLL, parkNChargerLL;
    Button displayname;
    private Button quickChargeBtn;
    /**
     * Rebuilt by calculateEstimatePrice on every estimate request from the latest price list.
     */
    ArrayAdapter<ChargingPointPriceModel> chargerArrayAdapter;
    List<ChargingPointPriceModel> chargingPointPriceList;
    ChargingPointsAdapter chargingPointsAdapter;
    ChargingStationChargerDetailModel chargingStationChargerDetailModel;
    public RecyclerView recyclerView;
    List<ChargingPoint> chargingPointsList = new ArrayList<>();
    /**
     * Starts as an empty model so the booking intent always carries a price extra; onCreate
     * replaces it only when the param2 argument is non-null.
     */
    ChargingStationPriceModel chargingStationPriceModel = new ChargingStationPriceModel();
    private String price = "";
    private String nickName;
    /**
     * 1 while an add-favourite request is pending in setAsFavorite; onSuccess reads it to choose
     * the added or removed state.
     */
    int startCount = 0;
    TextView statusOfstation;
    Date current_time, station_open_time, station_close_time;
    /**
     * open and close hold opening and closing times as colon-separated text, for example 08:00;
     * checkStationClose and setInformation assign them and getCurrentTime parses them. lat and lng
     * are the station coordinates as strings, set in onCreate and parsed wherever a distance,
     * route or maps link is built.
     */
    String open, close, currentTime, lat, lng, currentThemeColor, dstnce;
    /**
     * Filled by bindDeatils with one entry per charging point priced above zero, and cleared
     * before each refill so repeated View Price taps do not pile up entries.
     */
    List<PriceDetail> priceList = new ArrayList<>();
    private boolean isApiCalled = false;
    private View rootView1, estimatePriceLL, captiveCountView, chargingPriceView, viewParkingView;

    private View chargingPointBorderLL;
    ImageView watermark;
    /**
     * canBookNow starts true, so the buttons act before setBookNowButton has run. canQuickCharge
     * is set back to true at the start of each setBookNowButton call. isSetInformation turns true
     * once setFavouriteData has delivered a station, which lets onResume refill the views.
     */
    private boolean canBookNow = true, canQuickCharge = true, isSetInformation = false;
    /**
     * Messages for the error dialog: alertMessage when booking is blocked, alertForQuickCharge
     * when only quick charge is blocked. setBookNowButton, showAlertMessage and checkStationClose
     * write them; onClick shows them.
     */
    private String alertMessage = "", alertForQuickCharge = "";
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    TextView quickChargeText, discountavilable;
    private TextView connectedToEVAndChargingChargingPointCount;
    ChargingStationRating chargingStationRating;
    /**
     * Travel minutes to the station, 60 until a route result arrives. getDirections and
     * getMMIDistance overwrite it, and it appears in the availability alert text and as
     * EstimatedTime in sendUserCSAvailibilityAlert.
     */
    private int durationInMin = 60;
    /**
     * Estimated-price settings; the CPO settings response replaces this object and
     * calculateEstimatePrice hands it to EstimatedPriceDialog.
     */
    Value value = new Value();
    LinearLayout linear_Layout_test;
    /**
     * Routes from the last directions response; the loop in getDirections leaves only the last
     * element's distance and duration in dstnce and durationInMin.
     */
    List<DirectionsRoute> tripList;
    JSONObject json_object;
    String finalDistance;
    /**
     * Discount response kept for EstimatedPriceDialog; null until getDiscountDetails receives an
     * OK response.
     */
    DiscountDetailModel informations;
    /**
     * Discount values copied from the discount response and passed as intent extras to the booking
     * and quick-charge screens. They keep their previous values when the stored corporate id is
     * zero or less.
     */
    private int discountPerUnit;
    private int transactionFeeDiscount;
    private int stationID;
    Double TransactionFee, MinConsumptionForTransactionFee, TransactionFeeshow;


    public OverViewFragmentNew() {
        // Required empty public constructor
    }

    /**
     * Stores both models as Serializable arguments so the system can recreate the fragment with
     * them, and onCreate unpacks them. A null param2 is allowed and leaves the default price model
     * in place.
     */
    public static OverViewFragmentNew newInstance(ChargingStationInfoModel param1, ChargingStationPriceModel param2) {
        OverViewFragmentNew fragment = new OverViewFragmentNew();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /* To show direction from Google maps*/
    private void showDirections() {
        // Locale.ENGLISH keeps %f writing a dot as the decimal separator; under a comma locale the
        // coordinates in the URL would be split wrongly. saddr is the device's GPS fix and daddr
        // the station's lat and lng, with the station address URL-encoded as its label. A null
        // location or an unparsable lat or lng throws here and is not caught in this method.
        String url = String.format(Locale.ENGLISH, "http://maps.google.com/maps?saddr=%f,%f(%s)&daddr=%f,%f (%s)", EVSPSingleton.getGpsTracker().getLocation().getLatitude(), EVSPSingleton.getGpsTracker().getLocation().getLongitude(), "My Location", Float.parseFloat(lat), Float.parseFloat(lng), Uri.encode(chargingStationInfoModel.getChargingStationAddress()));
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
        // setPackage limits the intent to the Google Maps app. startActivity throws
        // ActivityNotFoundException when that app is not installed; it is printed and nothing opens.
        intent.setPackage("com.google.android.apps.maps");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Shown by onClick when the station's barred-user value is anything other than 1.
     * setCancelable(false) stops back presses and outside taps from closing it, and the
     * transparent window background leaves the dialog layout to draw its own shape.
     */
    private void barredUserAlert() {
        Dialog dialog = new ErrorMessagesDialog(getContext(), getActivity().getResources().getString(R.string.barred_user));
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
    /* To bind charger details to List and call estimate price dialog */
    private void bindDeatils() {
        // Runs after getChargingPointsAndPrice stores chargingPointPriceList. Points priced zero
        // or less are left out of priceList, so prices 0, 12 and 15 give two entries, for 12 and
        // 15; the estimate dialog itself still receives the whole unfiltered list. A null list
        // throws inside the try and no dialog opens.
        try {
            for (int i = 0; i < chargingPointPriceList.size(); i++) {
                PriceDetail priceDetail = new PriceDetail();
                if (chargingPointPriceList.get(i).getPrice() > 0) {
                    priceDetail.setChargerCode(chargingPointPriceList.get(i).getPointDescription());
                    priceDetail.setPrice(chargingPointPriceList.get(i).getPrice() + "");
                    priceList.add(priceDetail);
                }
            }

            calculateEstimatePrice(chargingPointPriceList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* To check whether station is operational according to time*/
    private void checkStationClose(ChargingStationInfoModel chargingStationInfoModel) {
        // Quick charge is blocked outside opening hours by turning times into decimals, H:MM
        // becoming H.MM, so 14:05 compares as 14.05 and 08:00 as 8.0. Minutes under 10 get a
        // leading zero; otherwise 9:05 would read 9.5 and sort after 9:30, which reads 9.3.
        String currentTime = "";
        try {
            Calendar cal = Calendar.getInstance();
            String time = timeFormat.format(cal.getTime());
            int hours = cal.get(Calendar.HOUR_OF_DAY);
            int minutes = cal.get(Calendar.MINUTE);
            cal.add(Calendar.MINUTE, 30);
            if (minutes > 9) {
                currentTime = hours + ":" + minutes;
            } else {
                currentTime = hours + ":0" + minutes;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These assignments also provide the open and close values that getCurrentTime parses, so
        // this method has to run before that one.
        open = chargingStationInfoModel.getOpenAt().toString();
        close = chargingStationInfoModel.getCloseAt().toString();
        // If formatting failed above, currentTime stays empty and parseDouble throws
        // NumberFormatException, which this method does not catch.
        Double current_time = Double.parseDouble(currentTime.replace(":", "."));
        Double stTime = Double.parseDouble(open.replace(":", "."));
        Double endTime = Double.parseDouble(close.replace(":", "."));
        // Same-day window, for example 08:00-20:00: a time after both bounds (21.15) or before
        // both (7.30) disables quick charge with a message naming the window and hides the status
        // button. A time equal to a bound matches neither test and quick charge stays allowed.
        if (stTime < endTime) {
            if (current_time > stTime && current_time > endTime) {
                alertForQuickCharge = getResources().getString(R.string.bookingTimeBetween) + " " + open + "-" + close;
                canQuickCharge = false;
                quickChargeBtn.setBackgroundResource(R.drawable.btn_greybg_solid);
                chargerStatusButton.setVisibility(View.GONE);
            } else if (current_time < stTime && current_time < endTime) {
                alertForQuickCharge = getResources().getString(R.string.bookingTimeBetween) + " " + open + "-" + close;
                canQuickCharge = false;
                quickChargeBtn.setBackgroundResource(R.drawable.btn_greybg_solid);
                chargerStatusButton.setVisibility(View.GONE);
            }
        } else {
            if (current_time < stTime && current_time > endTime) {
                alertForQuickCharge = getResources().getString(R.string.bookingTimeBetween) + " " + open + "-" + close;
                canQuickCharge = false;
                quickChargeBtn.setBackgroundResource(R.drawable.btn_greybg_solid);
                chargerStatusButton.setVisibility(View.GONE);
            }
        }
    }

    /* To open the booking or quick charge screen*/
    final void setBookNow(boolean isBookNow) {
        // true goes through the server booking-capability check in isBookNowAvailable; false opens
        // the quick-charge screen at once with the station and both discount values. This method
        // makes no checks of its own on canBookNow, canQuickCharge or the barred-user value.
        if (isBookNow){
            isBookNowAvailable(chargingStationInfoModel.getChargingStationId());
        }
        else{
            Intent intent = new Intent(getActivity(), BookQuickCharger.class);
            intent.putExtra("stationInfo", chargingStationInfoModel);
            intent.putExtra("discountPerUnit",discountPerUnit);
            intent.putExtra("transactionFeeDiscount",transactionFeeDiscount);
            startActivity(intent);
        }
}

    /* To check station operational status and set booking buttons*/
    private void setBookNowButton(ChargingStationInfoModel model) {
        // Reset first so a station that was busy or closed on an earlier call can quick-charge
        // again; the branches below and checkStationClose may set it back to false. Each blocking
        // branch greys the quick-charge button and passes a reason to showAlertMessage, which
        // onClick shows instead of booking.
        canQuickCharge = true;
        // Status ID 2 shows the deactivate text and 3 the server's display name on a red button,
        // and both block booking. Any other status is judged by the charger counts below.
        if (model.getChargingStationStatusID() == 2) {
            bookStation.setImageResource(R.drawable.charging_tation_disabled);
            this.chargerStatusButton.setVisibility(View.INVISIBLE);
            displayname.setBackgroundResource(R.drawable.round_darkgrey_button);
            displayname.setText(getActivity().getResources().getString(R.string.deactivate));
            quickChargeBtn.setBackgroundResource(R.drawable.btn_greybg_solid);
            // Each reason comes in two forms; the NoBooking resource is picked when
            // ConfigurationSetting.CanAccessBookNow is false.
            String reason = ConfigurationSetting.CanAccessBookNow ? getActivity().getResources().getString(R.string.stationDeactivated) :
                    getActivity().getResources().getString(R.string.stationDeactivatednoBooking);
            showAlertMessage(false, reason);
        } else if (model.getChargingStationStatusID() == 3) {
            bookStation.setImageResource(R.drawable.charging_tation_disabled);
            this.chargerStatusButton.setVisibility(View.INVISIBLE);
            displayname.setBackgroundResource(R.drawable.round_red_button);
            displayname.setText(model.getChargingStationStatusDisplayName());
            quickChargeBtn.setBackgroundResource(R.drawable.btn_greybg_solid);
            String reason = getActivity().getResources().getString(R.string.deletedCS);
            showAlertMessage(false, reason);
        } else {
            // With no online charger, control jumps to the offline branch at the end, which picks
            // a singular or plural message from getChargersCount.
            if (model.getStationReview().getOnlineChargerCount() != 0) {
                // Bookable when the status is 1 or at least one charger is available for booking;
                // otherwise the else branch further down reports unavailable chargers.
                if (model.getChargingStationStatusID() == 1 ||
                        model.getStationReview().getChargerAvailableForBookingCount() != 0) {
                    // A captive station that does not show captive booking keeps the
                    // enabled-looking theme colours and the status button, yet still blocks
                    // booking with the no-right-to-charge message.
                    if (model.getStationType().equalsIgnoreCase("Captive") && !model.isShowCaptiveBooking()) {
                        bookStation.setImageResource(R.drawable.charging_tation);
                        if (PrefrenencesManager.getInstance(getContext()).getThemeColor().equalsIgnoreCase("Blue")) {
                            quickChargeBtn.setBackgroundResource(R.drawable.rounded_btn_blue);
                            displayname.setBackgroundResource(R.drawable.information_button_bg_blue);
                        } else {
                            quickChargeBtn.setBackgroundResource(R.drawable.round_green_button);
                            displayname.setBackgroundResource(R.drawable.information_button_bg_green);
                        }
                        this.chargerStatusButton.setVisibility(View.VISIBLE);
                        String reason = getActivity().getResources().getString(R.string.do_not_have_right_to_charge);
                        showAlertMessage(false, reason);
                    } else {
                        // No live charging point: booking is blocked, with the singular message
                        // when exactly one charger is available for booking and the plural one
                        // otherwise.
                        if (model.getStationReview().getLiveChargingPointCount() == 0) {
                            this.chargerStatusButton.setVisibility(View.GONE);
                            if (model.getStationReview().getChargerAvailableForBookingCount() == 1) {
                                bookStation.setImageResource(R.drawable.charging_tation_disabled);
                                quickChargeBtn.setBackgroundResource(R.drawable.btn_greybg_solid);
                                displayname.setBackgroundResource(R.drawable.round_orrange_button);
                                displayname.setText(getContext().getResources().getString(R.string.unAvailable));
                                String reason;
                                if (ConfigurationSetting.CanAccessBookNow) {
                                    reason = getActivity().getResources().getString(R.string.singleChargerUnavailable);
                                    showAlertMessage(false, reason);
                                } else {
                                    reason = getActivity().getResources().getString(R.string.singleChargersUnavailableNoBooking);
                                    showAlertMessage(false, reason);
                                }

                            } else {
                                bookStation.setImageResource(R.drawable.charging_tation_disabled);
                                quickChargeBtn.setBackgroundResource(R.drawable.btn_greybg_solid);
                                displayname.setBackgroundResource(R.drawable.round_orrange_button);
                                displayname.setText(getContext().getResources().getString(R.string.unAvailable));
                                String reason = ConfigurationSetting.CanAccessBookNow ? getActivity().getResources().getString(R.string.chargersUnavailable) :
                                        getActivity().getResources().getString(R.string.chargersUnavailableNoBooking);
                                showAlertMessage(false, reason);
                            }

                        } else if (model.getStationReview().getLiveChargingPointCount() > 0 &&
                                !model.getStationReview().getLiveChargingPointCount().equals(model.getStationReview().getConnectedToEVAndChargingCount())) {
                            if (chargingStationInfoModel.getStationRating().getChargingPriceCount() != 0) {
                                if (model.getStationReview().getAvailableChargersCount() > 0) {
                                    bookStation.setImageResource(R.drawable.charging_tation);
                                    if (PrefrenencesManager.getInstance(getContext()).getThemeColor().equalsIgnoreCase("Blue")) {
                                        quickChargeBtn.setBackgroundResource(R.drawable.rounded_btn_blue);
                                        displayname.setBackgroundResource(R.drawable.information_button_bg_blue);
                                    } else {
                                        quickChargeBtn.setBackgroundResource(R.drawable.round_green_button);
                                        displayname.setBackgroundResource(R.drawable.information_button_bg_green);
                                    }
                                    this.chargerStatusButton.setVisibility(View.VISIBLE);
                                    showAlertMessage(true, "");
                                }
                            } else {
                                chargingPrice.setText(R.string.notavailable);
                                bookStation.setImageResource(R.drawable.charging_tation_disabled);
                                quickChargeBtn.setBackgroundResource(R.drawable.btn_greybg_solid);
                                displayname.setBackgroundResource(R.drawable.round_orrange_button);
                                displayname.setText(getContext().getResources().getString(R.string.unAvailable));
                                String reason = getActivity().getResources().getString(R.string.noPriceSetOnThisCS);
                                showAlertMessage(false, reason);
                            }

                        } else if (model.getStationReview().getLiveChargingPointCount().equals(
                                model.getStationReview().getConnectedToEVAndChargingCount()) && canBookNow) {
                            String reason = ConfigurationSetting.CanAccessBookNow ? getActivity().getResources().getString(R.string.allChargersBusyBookNow) :
                                    getActivity().getResources().getString(R.string.allChargersBusy);
                            alertForQuickCharge = reason;
                            canQuickCharge = false;
                            displayname.setBackgroundResource(R.drawable.round_orrange_button);
                            displayname.setText(getContext().getResources().getString(R.string.busy));
                        } else if (model.getStationReview().getAvailableChargersCount() > 0) {
                            bookStation.setImageResource(R.drawable.charging_tation);
                            if (PrefrenencesManager.getInstance(getContext()).getThemeColor().equalsIgnoreCase("Blue")) {
                                quickChargeBtn.setBackgroundResource(R.drawable.rounded_btn_blue);
                                displayname.setBackgroundResource(R.drawable.information_button_bg_blue);
                            } else {
                                quickChargeBtn.setBackgroundResource(R.drawable.round_green_button);
                                displayname.setBackgroundResource(R.drawable.information_button_bg_green);
                            }
                            this.chargerStatusButton.setVisibility(View.VISIBLE);
                            showAlertMessage(true, "");
                        }
                    }

                } else {
                    // Neither status 1 nor a bookable charger: the status button is hidden, and
                    // the message and button colour depend on whether one or several live points
                    // remain, or on there being none while chargers are online.
                    this.chargerStatusButton.setVisibility(View.GONE);
                    if (model.getStationReview().getLiveChargingPointCount() > 0) {
                        if (model.getStationReview().getLiveChargingPointCount() == 1) {
                            bookStation.setImageResource(R.drawable.charging_tation_disabled);
                            quickChargeBtn.setBackgroundResource(R.drawable.btn_greybg_solid);
                            String reason = ConfigurationSetting.CanAccessBookNow ? getActivity().getResources().getString(R.string.singleChargerUnavailable) :
                                    getActivity().getResources().getString(R.string.singleChargersUnavailableNoBooking);
                            showAlertMessage(false, reason);
                            displayname.setBackgroundResource(R.drawable.round_orrange_button);
                        } else {
                            bookStation.setImageResource(R.drawable.charging_tation_disabled);
                            quickChargeBtn.setBackgroundResource(R.drawable.btn_greybg_solid);
                            String reason = ConfigurationSetting.CanAccessBookNow ? getActivity().getResources().getString(R.string.chargersUnavailable) :
                                    getActivity().getResources().getString(R.string.chargersUnavailableNoBooking);
                            showAlertMessage(false, reason);
                            displayname.setBackgroundResource(R.drawable.round_darkgrey_button);
                        }

                        displayname.setText(getContext().getResources().getString(R.string.unAvailable));
                    } else if (model.getStationReview().getLiveChargingPointCount() == 0 &&
                            model.getStationReview().getChargerAvailableForBookingCount() == 0 &&
                            model.getStationReview().getOnlineChargerCount() > 0) {
                        bookStation.setImageResource(R.drawable.charging_tation_disabled);
                        quickChargeBtn.setBackgroundResource(R.drawable.btn_greybg_solid);
                        String reason = ConfigurationSetting.CanAccessBookNow ? getActivity().getResources().getString(R.string.chargersUnavailable) :
                                getActivity().getResources().getString(R.string.chargersUnavailableNoBooking);
                        showAlertMessage(false, reason);
                        displayname.setBackgroundResource(R.drawable.round_darkgrey_button);
                        displayname.setText(getContext().getResources().getString(R.string.unAvailable));
                    }
                }
            } else {
                bookStation.setImageResource(R.drawable.charging_tation_disabled);
                this.chargerStatusButton.setVisibility(View.INVISIBLE);
                displayname.setBackgroundResource(R.drawable.round_darkgrey_button);
                displayname.setText(getActivity().getResources().getString(R.string.stationOffline));
                quickChargeBtn.setBackgroundResource(R.drawable.btn_greybg_solid);
                String reason;
                if (model.getStationReview().getChargersCount() == 1) {
                    reason = ConfigurationSetting.CanAccessBookNow ?
                            getActivity().getResources().getString(R.string.singleChargerOffline)
                            : getActivity().getResources().getString(R.string.singleChargerOfflineNoBooking);
                } else {
                    reason = ConfigurationSetting.CanAccessBookNow ? getActivity().getResources().getString(R.string.chargersOffline)
                            : getActivity().getResources().getString(R.string.chargersOfflineNoBooking);
                }
                showAlertMessage(false, reason);
            }

        }
        // Runs after the count checks so opening hours can block quick charge further; it only
        // ever sets canQuickCharge to false, so it never re-enables what the checks above blocked.
        checkStationClose(model);
        // The book controls follow CanAccessBookNow on every call, so a change to that flag shows
        // when setInformation runs again.
        if (!ConfigurationSetting.CanAccessBookNow) {
            bookChargerText.setVisibility(View.GONE);
            bookStationLL.setVisibility(View.GONE);
        } else {
            bookChargerText.setVisibility(View.VISIBLE);
            bookStationLL.setVisibility(View.VISIBLE);
        }
        try {
            // Only master roles 5, 3 and 6 keep booking and quick charge visible; any other role
            // hides them. A role id that is not a number throws, the exception is ignored and
            // visibility stays as set above.
            if (Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 5 && Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 3 && Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 6) {

                bookChargerText.setVisibility(View.GONE);
                bookStationLL.setVisibility(View.GONE);
                quickChargeBtn.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stores the booking verdict and its reason together; onClick reads both when a book control,
     * a quick-charge control or the status-name button is tapped.
     */
    private void showAlertMessage(boolean canBookNow, String alertMessage) {
        this.canBookNow = canBookNow;
        this.alertMessage = alertMessage;
    }

   /*estimate price dialog*/
    public void calculateEstimatePrice(List<ChargingPointPriceModel> result) {
        // The ArrayAdapter renders each ChargingPointPriceModel with box_spinner, so each row's
        // text comes from the model's toString. The dialog also receives the estimated-price
        // settings, the discount response and the station, and back or an outside tap cannot
        // cancel it.
        List<ChargingPointPriceModel> priceModelList = new ArrayList<>();
        chargerArrayAdapter = new ArrayAdapter<ChargingPointPriceModel>(getContext(), R.layout.box_spinner, result);
        chargerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Dialog dialog = new EstimatedPriceDialog(getActivity(), chargerArrayAdapter, value,informations,chargingStationInfoModel);
        dialog.setCancelable(false);
        dialog.show();
    }

    /*To get CPO Config Setting Details*/
    public void getCPOSettingsByStationId(final int stationId) {
        // Called from onResume and setFavouriteData, so the settings reload each time the fragment
        // resumes; the request itself is built inside the Runnable given to checkInternet.
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("ChargingStationId", stationId);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());

                BackgroundWorker.createWithMessage(getContext(), "", new BackgroundWorker.TaskHandler() {
                    @Override
                    public void onError(Exception exception) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Object doInBackground() throws Exception {
                        // Runs off the main thread and returns only the response body, which
                        // Retrofit leaves null for an error status; a null body skips every update
                        // in onSuccess.
                        return EVSPSingleton.getRestApi().GetCPOSettingsByStationId(params).execute().body();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        if (response != null) {
                            try {
                                // A body of another type fails this cast and lands in the outer
                                // catch, which shows the NullResponse toast. A failure while
                                // reading fields lands in the inner catch, which only prints, so
                                // flags written before the failure keep their new values.
                                CPOConfigSettings cpoConfigSettings = (CPOConfigSettings) response;
                                try {
                                    // Csk8 value 1 allows paying after charging, 2 allows paying
                                    // before, and 3 allows both. Both flags are cleared first, so
                                    // a station does not inherit them from one loaded earlier.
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

                                    // Everything from here writes static ConfigurationSetting or
                                    // Constants fields shared with other screens, so the station
                                    // loaded last decides the payment and unlock options and the
                                    // CSK30 by-units, by-amount, by-SoC and by-time flags
                                    // app-wide.
                                    ConfigurationSetting.CPOId = cpoConfigSettings.getCPOId();
                                    ConfigurationSetting.CPOName = cpoConfigSettings.getCPOName();
                                    ConfigurationSetting.InCaseofPayAfterOptionofPayingBookingfee = cpoConfigSettings.getCsk16().isValue();
                                    ConfigurationSetting.isPayByPaytm = cpoConfigSettings.getCsk9().getValue().isPayTm();
                                    ConfigurationSetting.isPayByPayUMoney = cpoConfigSettings.getCsk9().getValue().isPayUMoney();
                                    ConfigurationSetting.isHSBCGateway = cpoConfigSettings.getCsk9().getValue().isHsbc();
                                    ConfigurationSetting.isPayByBillDesk = cpoConfigSettings.getCsk9().getValue().isBillDesk();
                                    ConfigurationSetting.isPayByHDFC = cpoConfigSettings.getCsk9().getValue().isHdfc();
                                    ConfigurationSetting.isPayByFonePay = cpoConfigSettings.getCsk9().getValue().isFonepay();
                                    ConfigurationSetting.isPayByEzChargeFonePay = cpoConfigSettings.getCsk9().getValue().isEzChangeFonePay();
                                    // Any nonzero Csk25 value turns
                                    // CanUnlockAfterAuthorizeCodeOrPayment on.
                                    ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment = cpoConfigSettings.getCsk25().getValue() == 0 ? false : true;
                                    ConfigurationSetting.UnlockCapabilitytobeGiventoEndUserornot = cpoConfigSettings.getCsk11().isValue();

                                    ConfigurationSetting.ShowCashWallet = cpoConfigSettings.getCashWallet().isValue();
                                    ConfigurationSetting.bob = cpoConfigSettings.getCsk9().getValue().isBob();
                                    Constants.isBob = cpoConfigSettings.getCsk9().getValue().isBob();

                                    // The price row and captive count follow the two settings only
                                    // when both are present. The captive count is shown only when
                                    // enabled and when the station has at least one captive
                                    // charger.
                                    if (cpoConfigSettings.getEnableCaptiveCharger() != null && cpoConfigSettings.getShowPriceOnInfoWindow() != null) {
                                        ConfigurationSetting.ShowCaptiveCount = cpoConfigSettings.getEnableCaptiveCharger().isValue();
                                        ConfigurationSetting.ShowPriceOnInfoWindow = cpoConfigSettings.getShowPriceOnInfoWindow().isValue();

                                        if (ConfigurationSetting.ShowPriceOnInfoWindow) {
                                            chargingPriceView.setVisibility(View.VISIBLE);
                                            charginPriceLL.setVisibility(View.VISIBLE);
                                        } else {
                                            chargingPriceView.setVisibility(View.GONE);
                                            charginPriceLL.setVisibility(View.GONE);
                                        }
                                        if (ConfigurationSetting.ShowCaptiveCount &&
                                                chargingStationInfoModel.getStationRating().getCaptiveChargerCount() > 0) {
                                            captiveCountView.setVisibility(View.VISIBLE);
                                        } else {
                                            captiveCountView.setVisibility(View.GONE);
                                            captiveCountLL.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Without both settings the price row stays as it was, and
                                        // the captive row is hidden only when the station has no
                                        // captive charger.
                                        if (chargingStationInfoModel.getStationRating().getCaptiveChargerCount() == 0) {
                                            captiveCountView.setVisibility(View.GONE);
                                            captiveCountLL.setVisibility(View.GONE);
                                        }
                                    }
                                    ConfigurationSetting.IsTaxInclusive = cpoConfigSettings.getIsTaxInclusive().isValue();
                                    // value replaces the estimated-price settings passed to
                                    // EstimatedPriceDialog. getDiscountDetails is chained at the
                                    // end so that it sends the CPOId stored just above.
                                    OverViewFragmentNew.this.value = cpoConfigSettings.getEstimatedPrice().getValue();
                                    ConfigurationSetting.byUnits = cpoConfigSettings.getCSK30().getByUnits();
                                    ConfigurationSetting.byAmount = cpoConfigSettings.getCSK30().getByAmount();
                                    ConfigurationSetting.bySoC = cpoConfigSettings.getCSK30().getBySoC();
                                    ConfigurationSetting.byTime = cpoConfigSettings.getCSK30().getByTime();
                                    ConfigurationSetting.CpoLevelChargingStatus = cpoConfigSettings.getCSK63().isValue();
                                    getDiscountDetails();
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

    /*Charger Status Dialog */
    public void getChargerStatus() {
        // The counts come from chargingStationRating, which setFavouriteData sets. Before that it
        // is null, the setText calls throw into the empty catch, and the buttons keep their layout
        // text.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.charger_status, null);
        builder.setCancelable(false);
        builder.setView(view);
        ImageView closeButton = view.findViewById(R.id.closeButton);
        Button notOperational = view.findViewById(R.id.notOperational);
        Button notWorking = view.findViewById(R.id.notWorking);
        Button inOperative = view.findViewById(R.id.inOperative);
        Button eV = view.findViewById(R.id.connectedToEV);
        Button eVAndCharging = view.findViewById(R.id.connectedToEVAndCharging);
        Button chargingPoint = view.findViewById(R.id.availableChargingPoints);
        LinearLayout notOperationalLinear = view.findViewById(R.id.notOperationalLL);
        LinearLayout notWorkingLL = view.findViewById(R.id.notWorkingLL);
        LinearLayout inOperativeLL = view.findViewById(R.id.inOperativeLL);
        View notOpertional = view.findViewById(R.id.notOperationalView);
        View notWork = view.findViewById(R.id.notWorkingView);
        View inOper = view.findViewById(R.id.inOperativeView);

        // The not-operational, not-working and inoperative rows stay hidden unless a logged-in
        // user has master role 1 or Statusofnonavailablechargers is on. A non-numeric role id
        // throws before the flag is tested, so the rows stay hidden even with the flag on.
        if (PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
            try {
                if (Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) == 1 ||
                        ConfigurationSetting.Statusofnonavailablechargers) {
                    notOperationalLinear.setVisibility(View.VISIBLE);
                    notWorkingLL.setVisibility(View.VISIBLE);
                    inOperativeLL.setVisibility(View.VISIBLE);
                    notOpertional.setVisibility(View.VISIBLE);
                    notWork.setVisibility(View.VISIBLE);
                    inOper.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            notOperational.setText(chargingStationRating.getNotInOperationChargingPointCount() + "");
            inOperative.setText(chargingStationRating.getUnAvailableChargersCount() + "");
            // Not working merges two counts, so 2 not-working points and 1 inoperative point show
            // 3.
            notWorking.setText((chargingStationRating.getNotWorkingChargingPointCount() +
                    chargingStationRating.getInoperativeChargingPointCount()) + "");
            eV.setText(chargingStationRating.getConnectedToEVChargerCount() + "");
            eVAndCharging.setText(chargingStationRating.getConnectedToEVAndChargingCount() + "");
            chargingPoint.setText(chargingStationRating.getAvailableChargingPointCount() + "");
        } catch (Exception e) {
        }
        final AlertDialog dialog = builder.create();

        // The transparent window background lets the inflated charger_status layout supply the
        // visible shape. Because the builder is not cancelable, back and outside taps do nothing
        // and only closeButton's listener dismisses it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*To get Charging point & its price*/
    public void getChargingPointsAndPrice() {
        // Requests this station's charging points and prices with ActionID 12, StatusID 1 and the
        // station's getID as FilterKey, with connector 0 and empty dates. The View Price link
        // triggers it.
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("StatusID", 1);
                params.addProperty("ActionID", 12);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
                params.addProperty("FilterKey", chargingStationInfoModel.getID() + "");
                params.addProperty("ConnectorId", 0);
                params.addProperty("StartDateTime", "");
                params.addProperty("EndDateTime", "");

                BackgroundWorker.createWithTitleRes(getActivity(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ChargingPointPriceModel>>>() {
                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<List<ChargingPointPriceModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().GetChargingPointsAndPrice(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<ChargingPointPriceModel>> response) {
                        try {
                            // On OK the returned list replaces the previous one and priceList is
                            // cleared before bindDeatils refills it and opens the estimate dialog.
                            // isApiCalled becomes true after any response that reaches the status
                            // check; a null response throws first and the empty catch ignores it.
                            if (response.code() == Constants.RESULT_OK) {
                                chargingPointPriceList = response.body();
                                priceList.clear();
                                bindDeatils();

                            } else {
                                if (response.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                } else {
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                }
                            }
                            isApiCalled = true;
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
    }

    /*Charging Type List With Status Data*/
    public void getConnectorTypeListByStation(int statioID) {
        // Fetches per-connector status with ActionID 14 for the given station id and opens
        // ChargingPointStatusDialog; the status button triggers it. An empty list or a non-OK
        // status shows nothing, failures hit the empty onError, and only a null response gets a
        // toast.
        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 14);
        params.addProperty("StatusID", 1);
        params.addProperty("StationID", statioID);
        params.addProperty("FilterKey", 0);
        params.addProperty("CreatedBy", 0);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());

        BackgroundWorker.createWithMessage(getContext(), getContext().getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<List<StationConnectorsStatusInformation>>>() {
            @Override
            public void onError(Exception exception) {
            }

            @Override
            public Response<List<StationConnectorsStatusInformation>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().stationStatusInfo(params).execute();
            }

            @Override
            public void onSuccess(Response<List<StationConnectorsStatusInformation>> response) {
                if (response != null) {
                    if (response.code() == Constants.RESULT_OK) {
                        List<StationConnectorsStatusInformation> result = response.body();
                        if (result.size() > 0) {
                            try {
                                Dialog dialog = new ChargingPointStatusDialog(getContext(), result);
                                // setCancelable(true) lets back or an outside tap close this
                                // dialog, unlike the error dialogs elsewhere in this class.
                                dialog.setCancelable(true);
                                dialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("null response");
                }
            }
        });
    }

    /* To check whether station is open according to time*/

    public void getCurrentTime() {
        // Current time becomes H.MM with minutes zero-padded, so 7:05 is 7.05, matching open and
        // close once their colon is swapped for a dot. open and close must already be set;
        // setInformation calls this after setBookNowButton, whose checkStationClose call assigns
        // them.
        Calendar ca = Calendar.getInstance();
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        int min = ca.get(Calendar.MINUTE);
        currentTime = hour + "." + String.format("%02d", min);
        Double current_time = Double.parseDouble(currentTime);
        Double stTime = Double.parseDouble(open.replace(":", "."));
        Double endTime = Double.parseDouble(close.replace(":", "."));
        Log.e("current time is...", current_time + "");
        Log.e("open time is...", stTime + "");

        // When opening comes before closing, the label reads closed whenever the current time is
        // before opening or after closing. At exactly the opening or closing minute no branch
        // matches, and the label keeps its previous text. An overnight or equal window reads
        // closed only between closing and opening, as in checkStationClose.
        if (stTime < endTime ? (current_time < stTime || current_time > endTime)
                : (current_time < stTime && current_time > endTime)) {
            statusOfstation.setText("Station is closed");
            statusOfstation.setTextColor(getResources().getColor(R.color.red));
        } else if (stTime < current_time && endTime > current_time || stTime >= endTime) {
            statusOfstation.setText("Station is open");
            statusOfstation.setTextColor(getResources().getColor(R.color.light_orange));
        } else if (stTime < current_time && endTime < current_time) {
            statusOfstation.setText("Station is close");
            statusOfstation.setTextColor(getResources().getColor(R.color.red));

        }
    }

    /* To compute route distance and duration to the station*/
    public void getDirections(GeoPoint geoPoint) {
        // geoPoint is the origin, and currentLocation, built from the station's lat and lng, is
        // the destination. Callers need the route time: durationInMin feeds the availability
        // alert, and the distance goes into dstnce rather than a view.
        GeoPoint currentLocation = new GeoPoint(Double.parseDouble(lat), Double.parseDouble(lng));
        List<Point> wayPoints = new ArrayList<>();
        MapmyIndiaDirections.Builder direction = MapmyIndiaDirections.builder()
                .origin(Point.fromLngLat(geoPoint.getLongitude(), geoPoint.getLatitude()))
                .resource("route_adv")
                .overview("full")
                .alternatives(Boolean.FALSE)
                .destination(Point.fromLngLat(currentLocation.getLongitude(), currentLocation.getLatitude()));
        for (Point wayPoint : wayPoints) {
            direction.addWaypoint(wayPoint);
        }
        // enqueueCall delivers the result asynchronously. On failure only timeouts get a toast,
        // and a non-200 reply or an empty route list leaves durationInMin unchanged.
        direction.build().enqueueCall(new Callback<DirectionsResponse>() {
            @Override
            public void onFailure(Call<DirectionsResponse> call, Throwable cause) {
                if (cause instanceof TimeoutException || cause instanceof SocketTimeoutException)
                    EVSPSingleton.getInstance().showToast("Time out: Please try again");
            }

            @Override
            public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                if (response.code() == 200) {
                    DirectionsResponse routeResponse = response.body();
                    tripList = routeResponse.routes();
                    if (tripList.size() > 0) {
                        for (int i = 0; i < tripList.size(); i++) {
                            PolylineUtils.decode(tripList.get(i).geometry(), 6);
                            try {
                                // Distance arrives in metres and duration in seconds: 12345 m
                                // becomes 12.345 and then 12.3 in dstnce, and 1530 s becomes 25.5
                                // minutes, which Math.round turns into 26.
                                finalDistance = String.valueOf(Double.parseDouble(String.valueOf(tripList.get(i).distance() / 1000.0)));
                                DecimalFormat newFormat = new DecimalFormat("0.0");
                                dstnce = newFormat.format(Double.parseDouble(finalDistance));
                                durationInMin = (int) Math.round(tripList.get(i).duration() / 60.0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }
    /* To get Discount on charger price & transaction price*/
    public void getDiscountDetails() {
        // Asks for the discounts of ConfigurationSetting.CPOId for the user's corporate id with
        // relation type 0. It is called from onCreateView and again after each CPO settings
        // response, so the first call sends whatever CPOId is stored at that moment.
        final JsonObject params = new JsonObject();
        params.addProperty("CPOId", ConfigurationSetting.CPOId);
        params.addProperty("RelationTypeId", "0");
        params.addProperty("RelativeId", PrefrenencesManager.getInstance(getContext()).getCorporateID());
        BackgroundWorker.createWithMessage(getContext(), getContext().getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<DiscountDetailModel>>() {
            @Override
            public void onError(Exception exception) {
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
                            // Nothing changes when the corporate id is zero or less, so the
                            // discount fields keep earlier values. A positive per-unit discount
                            // shows the label, for example 10 giving ( Discount 10% ), and leaves
                            // the price text alone.
                            if (PrefrenencesManager.getInstance(getContext()).getCorporateID() > 0) {
                                if (informations.getPerUnitDiscount() > 0) {
                                    discountavilable.setVisibility(View.VISIBLE);
                                    transactionFeeDiscount = informations.getTransactionFeeDiscount();
                                    discountPerUnit = informations.getPerUnitDiscount();
                                    discountavilable.setText("( Discount " + informations.getPerUnitDiscount() + "% )");
                                } else {
                                    // With no per-unit discount, the price label is rebuilt for
                                    // the tax mode. With IsTaxInclusive true and the station's
                                    // isIncTax false, the IGST share is subtracted: price 20 with
                                    // IGST 18 gives 20 - 3.6 = 16.4, labelled excl. With
                                    // IsTaxInclusive false and isIncTax true, it is added, giving
                                    // 23.6 labelled incl. Otherwise the price string is shown as
                                    // it is, and a price of zero or less leaves the label
                                    // untouched.
                                    try {
                                        discountPerUnit = informations.getPerUnitDiscount();
                                        transactionFeeDiscount = informations.getTransactionFeeDiscount();
                                        Double price = Double.parseDouble(chargingStationInfoModel.getPrice());
                                        if (price > 0) {
                                            if (ConfigurationSetting.IsTaxInclusive) {
                                                if (!chargingStationInfoModel.isIncTax()) {
                                                    Double finalRate = price * chargingStationInfoModel.getIGST() / 100;
                                                    finalRate = price - finalRate;
                                                    chargingPrice.setText(finalRate + " " + getResources().getString(R.string.per_kwh_excl_gst));
                                                } else {
                                                    chargingPrice.setText(chargingStationInfoModel.getPrice() + " " + getResources().getString(R.string.per_kwh_incl_gst));
                                                }
                                            } else {
                                                if (chargingStationInfoModel.isIncTax()) {
                                                    Double finalRate = price * chargingStationInfoModel.getIGST() / 100;
                                                    finalRate = price + finalRate;
                                                    chargingPrice.setText(finalRate + " " + getResources().getString(R.string.per_kwh_incl_gst));
                                                } else {
                                                    chargingPrice.setText(chargingStationInfoModel.getPrice() + " " + getResources().getString(R.string.per_kwh_excl_gst));

                                                }
                                            }
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("null response");

                }
            }
        });
    }

    /*Station Displacement from Current Location*/
    public void getDisplacement() {
        // Straight-line distance in km with one decimal, for example 12.34 shown as 12.3 km(s).
        // With no GPS fix or unparsable coordinates, the catch shows Navigate instead.
        try {
            DecimalFormat newFormat = new DecimalFormat("0.0");
            String distance = newFormat.format(distance(Double.parseDouble(lat), Double.parseDouble(lng), EVSPSingleton.getGpsTracker().getLocation().getLatitude(), EVSPSingleton.getGpsTracker().getLocation().getLongitude()));
            navigateText.setText(distance + " km(s)");
        } catch (Exception e) {
            navigateText.setText("Navigate");
        }
    }

    /**
     * Spherical law of cosines: the central angle in degrees times 60 gives nautical miles, times
     * 1.1515 statute miles, and times 1.609344 kilometres. Two points one degree of latitude apart
     * on one meridian give 60 × 1.1515 × 1.609344 ≈ 111.2 km.
     */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {

        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        // Rounding can push the cosine slightly above 1 for identical points; clamping keeps acos
        // from returning NaN, so the same point gives 0 km.
        dist = Math.acos(Math.min(1.0, dist));
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        dist = dist * 1.609344;
        return (dist);
    }

    private static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private static double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }

/*Calculate Distance using Google MAPS*/
    public void getGoogleDistance() {
        // Calls the Google Directions web API on the background thread, with the GPS fix as origin
        // and the station as destination, and returns the first leg of the first route as JSON, or
        // null when there is none. onSuccess shows the leg's distance text followed by (s), and a
        // null result only logs.
        BackgroundWorker.createWithMessage(getActivity(), "", new BackgroundWorker.TaskHandler<Object>() {
            @Override
            public void onError(Exception exception) {

            }

            @Override
            public Object doInBackground() throws IOException, JSONException {
                final StringBuilder url=new StringBuilder(Constants.maps_base_url + "maps/api/directions/json?origin="+ EVSPSingleton.getGpsTracker().getLocation().getLatitude() +","+EVSPSingleton.getGpsTracker().getLocation().getLongitude());
                url.append("&destination=" + Double.parseDouble(lat) + "," + Double.parseDouble(lng));
                url.append("&sensor=false");
                url.append("&key=YOUR_GOOGLE_MAPS_API_KEY");

                URL url2 = new URL(url.toString());
                URLConnection conn = url2.openConnection();
                JSONObject jsonObject = new JSONObject(AppUtils.getString(conn.getInputStream()));

                JSONArray array = jsonObject.getJSONArray("routes");
                if (array.length() > 0) {
                    JSONArray legs = array.getJSONObject(0).getJSONArray("legs");
                    if (legs.length() > 0) {
                        JSONObject leg = legs.getJSONObject(0);
                        final int distance = leg.getJSONObject("distance").getInt("value");
                        final int duration = leg.getJSONObject("duration").getInt("value");
                        return leg;
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    JSONObject leg = (JSONObject) response;
                    Log.e("",String.valueOf(leg));
                    try {
                        String distance= leg.getJSONObject("distance").getString("text");
                        int duration= leg.getJSONObject("duration").getInt("value");
                        navigateText.setText(distance+"(s)");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("","");
                }
            }
        });

    }

    /*Calculate distance from MapmyIndia*/
    public void getMMIDistance(final double startLatitude, final double startLongitude) {
        // Requests a route from the given start to the station from the routing service's REST
        // API, using the account manager's REST key in the path, and returns the first trip's
        // length in metres. durationInMin is set from the trip's seconds by integer division, so
        // 125 s gives 2, and this write happens on the background thread.
        BackgroundWorker.createWithMessage(getActivity(), "", new BackgroundWorker.TaskHandler<Object>() {
            @Override
            public void onError(Exception exception) {

            }

            @Override
            public Object doInBackground() throws IOException, JSONException {
                final StringBuilder url = new StringBuilder("https://apis.mapmyindia.com/advancedmaps/v1/");
                url.append(MapmyIndiaAccountManager.getInstance().getRestAPIKey()+"/route?");
                url.append("start=").append(startLatitude+"").append(",").append(startLongitude+"");
                url.append("&destination=").append(Double.parseDouble(lat)).append(",").append(Double.parseDouble(lng));
                url.append("&alternatives=true");
                url.append("&with_advices=1");
                URL url2 = new URL(url.toString());
                URLConnection conn = url2.openConnection();
                JSONObject jsonObject = new JSONObject(AppUtils.getString(conn.getInputStream()));
                JSONObject results = jsonObject.getJSONObject("results");
                JSONArray array = results.getJSONArray("trips");
                if (array.length() > 0) {
                    JSONObject trip = array.getJSONObject(0);
                    final int distance = trip.getInt("length");
                    final int duration = trip.getInt("duration");
                    durationInMin = duration / 60;
                    return distance;
                }
                return null;
            }

            @Override
            public void onSuccess(Object response) {
                // A positive length is shown in km with one decimal, 15678 m becoming 15.7 km(s).
                // A zero length or no trip shows Navigate, while a failed request reaches the
                // empty onError and changes nothing.
                if (response != null) {
                    final int distanceInMeter = (Integer) response;
                    if (distanceInMeter > 0) {
                        try {
                            String google_distance = String.valueOf(Double.parseDouble(String.valueOf(distanceInMeter / 1000.00)));
                            DecimalFormat newFormat = new DecimalFormat("0.0");
                            String strDistance = newFormat.format(Double.parseDouble(google_distance));
                            navigateText.setText(strDistance + " km(s)");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        navigateText.setText("Navigate");
                    }
                } else {
                    navigateText.setText("Navigate");
                }
            }
        });
    }

    /*to get pending cpo Setting details*/
    public void getPendingCPOSettingsByStationId(final int stationId) {
        // Calls the same settings endpoint as getCPOSettingsByStationId but writes only the
        // payment, unlock, cash-wallet, CSK30 and CSK63 settings. It leaves view visibility, tax
        // mode, the estimated-price value and the bob flags alone, and does not chain
        // getDiscountDetails.
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("ChargingStationId", stationId);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
                BackgroundWorker.createWithMessage(getContext(), "", new BackgroundWorker.TaskHandler() {
                    @Override
                    public void onError(Exception exception) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Object doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().GetCPOSettingsByStationId(params).execute().body();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        if (response != null) {
                            try {
                                CPOConfigSettings cpoConfigSettings = (CPOConfigSettings) response;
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
                                    ConfigurationSetting.isPayByPayUMoney = cpoConfigSettings.getCsk9().getValue().isPayUMoney();
                                    ConfigurationSetting.isHSBCGateway = cpoConfigSettings.getCsk9().getValue().isHsbc();
                                    ConfigurationSetting.isPayByBillDesk = cpoConfigSettings.getCsk9().getValue().isBillDesk();
                                    ConfigurationSetting.isPayByHDFC = cpoConfigSettings.getCsk9().getValue().isHdfc();
                                    ConfigurationSetting.isPayByFonePay = cpoConfigSettings.getCsk9().getValue().isFonepay();
                                    ConfigurationSetting.isPayByEzChargeFonePay = cpoConfigSettings.getCsk9().getValue().isEzChangeFonePay();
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

    /*To check whether user is allowed to book charger*/
    public void isBookNowAvailable(int stationId) {
        // Asks the server whether this user may book at the station; only a positive answer opens
        // a booking screen, and the empty onError drops failures without a message.
        JsonObject params = new JsonObject();
        params.addProperty("StationID", stationId);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());

        BackgroundWorker.createWithMessage(getContext(), getContext().getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<BookNowAvailabilityGetModel>>() {
            @Override
            public void onError(Exception exception) {
            }

            @Override
            public Response<BookNowAvailabilityGetModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().ChargerAdvancedBookingCapability(params).execute();
            }

            @Override
            public void onSuccess(Response<BookNowAvailabilityGetModel> response) {
                if (response != null) {
                    // A non-OK status shows its code and message; a null response shows a toast.
                    if (response.code() == Constants.RESULT_OK) {
                        BookNowAvailabilityGetModel bookNowAvailabilityGetModel = response.body();
                        // A false isCanBooked shows bookingCapabilityNotAllowed and opens nothing.
                        if (bookNowAvailabilityGetModel.isCanBooked()) {
                            Intent intent;
                            // BookingScreen 1 opens BookChargerActivity and any other value
                            // BookChargerNowActivity. Both branches first copy the online and cash
                            // payment permissions from the response into ConfigurationSetting.
                            if (ConfigurationSetting.BookingScreen == 1) {
                                ConfigurationSetting.isEnablePayOnline = bookNowAvailabilityGetModel.isEnableOnlinePayment();
                                ConfigurationSetting.isCashPayment = bookNowAvailabilityGetModel.isEnableCashPayment();
                                intent = new Intent(getContext(), BookChargerActivity.class);
                            } else {
                                ConfigurationSetting.isEnablePayOnline = bookNowAvailabilityGetModel.isEnableOnlinePayment();
                                ConfigurationSetting.isCashPayment = bookNowAvailabilityGetModel.isEnableCashPayment();
                                intent = new Intent(getContext(), BookChargerNowActivity.class);
                            }
                            // The booking screen gets the station, the price model from the
                            // arguments (or the empty default when none was passed) and both
                            // discount values.
                            intent.putExtra("stationInfo", chargingStationInfoModel);
                            intent.putExtra("chargingPrice", chargingStationPriceModel);
                            intent.putExtra("discountPerUnit",discountPerUnit);
                            intent.putExtra("transactionFeeDiscount",transactionFeeDiscount);

                            startActivity(intent);
                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.bookingCapabilityNotAllowed);
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);

                }
            }
        });
    }

    /*To check last Transaction of User*/
    public void lastTransactionDetailsByUserId(boolean isBook) {
        // Hands the work to a LastTransactionLoaderNew built with this fragment and the flag;
        // onClick passes true from the book controls and false from the quick-charge controls.
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new LastTransactionLoaderNew(this, isBook));

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unpacks the models written by newInstance. A missing or wrongly typed station argument
        // is printed and leaves chargingStationInfoModel null, which onResume dereferences later.
        // lat and lng copy the station coordinates for the distance, route and maps code.
        if (getArguments() != null) {
            try {
                ChargingStationPriceModel priceModel = (ChargingStationPriceModel) getArguments().getSerializable(ARG_PARAM2);
                if (priceModel != null) {
                    chargingStationPriceModel = priceModel;
                }
                chargingStationInfoModel = (ChargingStationInfoModel) getArguments().getSerializable(ARG_PARAM1);
                lat = chargingStationInfoModel.getChargingStationLatitude();
                lng = chargingStationInfoModel.getChargingStationLongitude();
            } catch (Exception e) {
                e.printStackTrace();
            }

            priceList.clear();
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        /*Theme according to color*/

        if (PrefrenencesManager.getInstance(getContext()).getThemeColor().equals("Blue")) {
            getActivity().setTheme(R.style.Blue);
            getActivity().setTheme(R.style.custamTheme);
        } else {
            getActivity().setTheme(R.style.Green);
            getActivity().setTheme(R.style.AppTheme);
            /*set color for image resources*/
            DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.charging_tation)), getResources().getColor(R.color.green));
            DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.call_overview)), getResources().getColor(R.color.green));
            DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.direction_overview)), getResources().getColor(R.color.green));
            DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.favourite_overview)), getResources().getColor(R.color.green));
        }
        View rootView = inflater.inflate(R.layout.overview_fragment_new, container, false);
        bookStation = (ImageButton) rootView.findViewById(R.id.bookStation);
        statusOfstation = (TextView) rootView.findViewById(R.id.statusOfstation);
        navigationButton = (ImageButton) rootView.findViewById(R.id.navigationButton);
        address = (TextView) rootView.findViewById(R.id.Address);
        contact = (TextView) rootView.findViewById(R.id.Contact);
        email = (TextView) rootView.findViewById(R.id.Email);
        displayname = (Button) rootView.findViewById(R.id.displayName);
        quickChargeBtn = (Button) rootView.findViewById(R.id.quickChargeBtn);
        opentime = (TextView) rootView.findViewById(R.id.OpenTime);
        callButton = (ImageButton) rootView.findViewById(R.id.CallButton);
        favImage = (ImageButton) rootView.findViewById(R.id.favImage);
        favText = (TextView) rootView.findViewById(R.id.favText);
        allChargingPointCount = (TextView) rootView.findViewById(R.id.chargingPoints);
        availableChargingPointCount = (TextView) rootView.findViewById(R.id.availableChargingPointCount);
        chargingPrice = (TextView) rootView.findViewById(R.id.chargingPrice);
        chargingPrice_inclusive_gst = (TextView) rootView.findViewById(R.id.chargingPrice_inclusive_gst);
        parkingPrice = (TextView) rootView.findViewById(R.id.parkingPrice);
        availableChargers = (TextView) rootView.findViewById(R.id.availableChargers);
        bookChargerText = (TextView) rootView.findViewById(R.id.bookChargerText);
        callText = (TextView) rootView.findViewById(R.id.callText);
        navigateText = (TextView) rootView.findViewById(R.id.navigateText);
        // favText and setFavoriteText are found through the same R.id.favText, so both fields name
        // one view and onClick matches it through either.
        setFavoriteText = (TextView) rootView.findViewById(R.id.favText);
        bookStationLL = (LinearLayout) rootView.findViewById(R.id.bookStationLL);
        callButtonLL = (LinearLayout) rootView.findViewById(R.id.CallButtonLL);
        navigationButtonLL = (LinearLayout) rootView.findViewById(R.id.navigationButtonLL);
        favImageLL = (LinearLayout) rootView.findViewById(R.id.favImageLL);
        chargerStatusButton = (TextView) rootView.findViewById(R.id.chargerStatusButton);
        viewPrice = (TextView) rootView.findViewById(R.id.viewPrice);
        // Underlines the View Price text by adding the underline flag to the paint flags already
        // set.
        viewPrice.setPaintFlags(viewPrice.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        viewPriceLL = (LinearLayout) rootView.findViewById(R.id.viewPriceLL);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.charging_points_recycler_view);
        viewParkingView = (View) rootView.findViewById(R.id.viewParkingView);
        chargingPointLL = (LinearLayout) rootView.findViewById(R.id.chargingPointLL);
        parkNChargerLL = (LinearLayout) rootView.findViewById(R.id.parkNChargerLL);
        bookedChargingPointCount = (TextView) rootView.findViewById(R.id.bookedChargingPointCount);
        connectedToEVChargingPointCount = (TextView) rootView.findViewById(R.id.connectedToEVChargingPointCount);
        captiveChargerCount = (TextView) rootView.findViewById(R.id.captiveChargerCount);
        charginPriceLL = (LinearLayout) rootView.findViewById(R.id.charginPriceLL);
        captiveCountLL = (LinearLayout) rootView.findViewById(R.id.captiveCountLL);
        captiveCountView = (View) rootView.findViewById(R.id.captiveCountView);
        chargingPriceView = (View) rootView.findViewById(R.id.chargingPriceView);
        discountavilable = (TextView) rootView.findViewById(R.id.discountavilable);
        quickCharge = (ImageButton) rootView.findViewById(R.id.quickCharge);
        send_emial = (LinearLayout) rootView.findViewById(R.id.send_emial);
        quickChargeText = (TextView) rootView.findViewById(R.id.quickChargeText);
        // The theme name is kept for the ChargingPointsAdapter that setInformation creates.
        currentThemeColor = PrefrenencesManager.getInstance(getContext()).getThemeColor();
        connectedToEVAndChargingChargingPointCount = (TextView) rootView.findViewById(R.id.connectedToEVAndChargingChargingPointCount);

        // Logged-in users lose the book controls when booking is turned off; logged-out users keep
        // them, so a tap reaches onClick's logged-out branch.
        if (!ConfigurationSetting.CanAccessBookNow && PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
            bookChargerText.setVisibility(View.GONE);
            bookStationLL.setVisibility(View.GONE);
        }
        if (!PrefrenencesManager.getInstance(getActivity()).isLoggedIn()){
            try {
                chargerStatusButton.setVisibility(View.GONE);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        /*Hide captive count & price count when not logged in*/
        if (!PrefrenencesManager.getInstance(getContext()).isLoggedIn()) {
            captiveCountView.setVisibility(View.GONE);
            chargingPriceView.setVisibility(View.GONE);
            charginPriceLL.setVisibility(View.GONE);
        }
        try {
            // First discount request, sent before the CPO settings arrive; the settings response
            // sends it again.
            getDiscountDetails();
        } catch (Exception e) {
            e.printStackTrace();

        }
        bookStation.setOnClickListener(this);
        navigationButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        favImage.setOnClickListener(this);
        quickChargeBtn.setOnClickListener(this);
        bookChargerText.setOnClickListener(this);
        navigateText.setOnClickListener(this);
        callText.setOnClickListener(this);
        setFavoriteText.setOnClickListener(this);
        chargerStatusButton.setOnClickListener(this);
        viewPrice.setOnClickListener(this);
        displayname.setOnClickListener(this);
        contact.setOnClickListener(this);
        quickCharge.setOnClickListener(this);
        quickChargeText.setOnClickListener(this);
        send_emial.setOnClickListener(this);
        // With Constants.isGoogleMap the label shows straight-line km at once. Otherwise a route
        // is requested from the GPS fix only to learn durationInMin, and navigateText keeps its
        // layout text.
        if (Constants.isGoogleMap) {
            getDisplacement();
        } else {
            try {
                double x1 = EVSPSingleton.getGpsTracker().getLocation().getLatitude();
                double y1 = EVSPSingleton.getGpsTracker().getLocation().getLongitude();
                GeoPoint geoPoint = new GeoPoint(x1, y1);
                getDirections(geoPoint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Same role rule as in setBookNowButton, applied here before any station data arrives.
            if (Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 5 && Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 3 && Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 6) {
                bookChargerText.setVisibility(View.GONE);
                bookStationLL.setVisibility(View.GONE);
                quickChargeBtn.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    public void onButtonPressed(Uri uri) {

    }

    /*onClick method*/
    @Override
    public void onClick(View view) {
        // The book, navigation, call, favourite, status and price tests form one else-if chain,
        // while the status-name, email and quick-charge tests are separate ifs. The outer catch
        // prints any exception thrown along the way.
        try {
            if (view == bookStation || view == bookChargerText) {
                if (PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
                    // Booking is gated by canBookNow from setBookNowButton. A barred-user value of
                    // 1 continues: PaymentPageincaseofFailedPayment 1 or 2 first checks the user's
                    // last transaction, and any other value goes straight to the availability
                    // request.
                    if (canBookNow) {
                        if (chargingStationInfoModel.getBarredUser() == 1) {
                            if (ConfigurationSetting.PaymentPageincaseofFailedPayment == 2 || ConfigurationSetting.PaymentPageincaseofFailedPayment == 1) {
                                lastTransactionDetailsByUserId(true);
                            } else {
                                isBookNowAvailable(chargingStationInfoModel.getChargingStationId());
                            }
                        } else {
                            barredUserAlert();
                        }
                    }
                    else {
                        // With booking blocked, the reason last stored by showAlertMessage is
                        // shown in a dialog that back presses and outside taps cannot close.
                        Dialog dialog = new ErrorMessagesDialog(getContext(), alertMessage);
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                    }
                } else {
                    EVSPSingleton.dailog(getContext());
                }
            } else if (view == navigationButton || view == navigateText) {
                // A location fix is required. Logged-in users first get the availability-alert
                // offer, and logged-out users go straight to the maps app.
                if (EVSPSingleton.getGpsTracker().getLocation() != null && EVSPSingleton.getGpsTracker().getLocation() != null) {
                    if (PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
                        showUserCSAvailabilityAlert();
                    } else {
                        showDirections();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(R.string.NoLocation);
                }
            } else if (view == callButton || view == callText || view == contact) {
                // The contact text shows the phone number, so it dials like the call controls;
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + chargingStationInfoModel.getChargingStationMobileNumber()));
                startActivity(callIntent);
            } else if (view == favImage || view == setFavoriteText) {
                if (PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
                    // An existing favourite is removed at once, while a new one first asks for a
                    // nickname through setNickName.
                    if (chargingStationInfoModel.getAsFavoriteModels().getFavouriteID() > 0) {
                        setAsFavorite();
                    } else {
                        setNickName();
                    }

                } else {
                    EVSPSingleton.dailog(getContext());
                }
            } else if (view == chargerStatusButton) {
                getConnectorTypeListByStation(chargingStationInfoModel.getChargingStationId());
            } else if (view == viewPrice) {
                getChargingPointsAndPrice();
            }
            // The status-name button explains its state with alertMessage unless it reads
            // AVAILABLE or the escaped label that setInformation writes for the hi locale.
            if (view == displayname && !displayname.getText().toString().equalsIgnoreCase("AVAILABLE")
                    && !displayname.getText().toString().equalsIgnoreCase("\u0909\u092a\u0932\u092c\u094d\u0927")) {
                Dialog dialog = new ErrorMessagesDialog(getContext(), alertMessage);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
            if (view == send_emial) {
                try {
                    // An empty address opens nothing; otherwise a mailto view intent with an empty
                    // subject and body starts, and a missing mail app is printed.
                    String getEmail = email.getText().toString();
                    if (getEmail.equals("") || getEmail == "") {
                    } else {
                        Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + email.getText().toString()));
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                        startActivity(emailIntent);
                    }

                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
            if (view == quickChargeBtn || view == quickCharge || view == quickChargeText) {
                if (PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
                    // Quick charge needs both flags. When it is blocked, alertMessage is shown if
                    // only canBookNow is false and alertForQuickCharge if canQuickCharge is false;
                    // for example, an open but fully busy station shows the busy message set in
                    // setBookNowButton.
                    if (canBookNow && canQuickCharge) {
                        if (chargingStationInfoModel.getBarredUser() == 1) {
                            if (ConfigurationSetting.PaymentPageincaseofFailedPayment == 2 || ConfigurationSetting.PaymentPageincaseofFailedPayment == 1) {
                                lastTransactionDetailsByUserId(false);
                            } else {
                                Intent intent = new Intent(getActivity(), BookQuickCharger.class);
                                intent.putExtra("stationInfo", chargingStationInfoModel);
                                intent.putExtra("discountPerUnit",discountPerUnit);
                                intent.putExtra("transactionFeeDiscount",transactionFeeDiscount);
                                startActivity(intent);
                            }
                        } else {
                            barredUserAlert();
                        }

                    } else {
                        Dialog dialog;
                        if (canQuickCharge) {
                            dialog = new ErrorMessagesDialog(getContext(), alertMessage);
                            dialog.setCancelable(false);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        } else {
                            dialog = new ErrorMessagesDialog(getContext(), alertForQuickCharge);
                            dialog.setCancelable(false);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                        dialog.show();
                    }

                } else {
                    EVSPSingleton.dailog(getContext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Settings are fetched again on every resume so the shared static flags match this station
        // again; chargingStationInfoModel must be non-null here. isSetInformation keeps
        // setInformation from running before setFavouriteData has supplied a station.
        getCPOSettingsByStationId(chargingStationInfoModel.getChargingStationId());
        if (isSetInformation) {
            setInformation(chargingStationInfoModel);
        }
    }

    /* To keep one charging point per connector type*/
    public List<ChargingPoint> removeDuplicates(List<ChargingPoint> list) {
        // Keeps the first charging point of each connector type and drops later ones, preserving
        // order, by scanning the kept list for each input; points A, B, C with types X, Y, X give
        // A, B. Types are compared with equals, and an empty input yields an empty list.
        List<ChargingPoint> uniqueList = new ArrayList<>();
        for (ChargingPoint chargingPoint : list) {
            boolean isDuplicate = false;
            Iterator<ChargingPoint> iterator = uniqueList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getConnectorType().equals(chargingPoint.getConnectorType())) {
                    isDuplicate = true;
                    break;
                }
            }
            if (!isDuplicate) {
                uniqueList.add(chargingPoint);
            }
        }
        return uniqueList;
    }

    /*show favirate set nick name dailog */
    public void setNickName() {

        // The field starts with the station name, so submitting it unchanged uses that name. An
        // empty field shows an error and keeps the dialog open, and close dismisses it without
        // marking the station.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.nickname_dialog, null);
        builder.setCancelable(false);
        builder.setView(view);
        Button closeButton = view.findViewById(R.id.closeButton);
        Button submitName = view.findViewById(R.id.submitName);
        final EditText addNickName = view.findViewById(R.id.addNickName);
        addNickName.setText(chargingStationInfoModel.getChargingStationName());
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        submitName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nickName = addNickName.getText().toString();
                if (nickName.length() > 0) {
                    dialog.dismiss();
                    setAsFavorite();
                } else {
                    addNickName.setError(getContext().getResources().getString(R.string.nickNameRequired));
                }

            }
        });


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /*Mark or unmark the station as favourite*/
    public void setAsFavorite() {
        int actionID;
        // Device-clock timestamp in yyyy-MM-dd HH:mm form, sent as CreatedOn.
        String createdOn = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Calendar.getInstance().getTime());
        // A positive FavouriteID means the station is already a favourite, so actionID -1 removes
        // it. Otherwise actionID 0 adds it, and startCount 1 tells onSuccess to show the added
        // state.
        if (chargingStationInfoModel.getAsFavoriteModels().getFavouriteID() > 0) {
            actionID = -1;
        } else {
            actionID = 0;
            startCount = 1;
        }

        // The removal path skips setNickName, so nickName may still be empty and abc is sent
        // instead. A nickname from an earlier submit is sent again, since the field is never
        // cleared.
        if (nickName == null || nickName.length() == 0) {
            nickName = "abc";
        }

        MarkAsFavoriteModel markAsFavoriteModel = new MarkAsFavoriteModel();
        markAsFavoriteModel.setStatusID(1);
        markAsFavoriteModel.setActionID(actionID);
        // Organization and employee ids are parsed from preferences as long, and non-numeric
        // values throw NumberFormatException out of this method.
        markAsFavoriteModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(getContext()).getOrganizationId()));
        markAsFavoriteModel.setCategoryID(4);
        markAsFavoriteModel.setCreatedBy(Long.parseLong(PrefrenencesManager.getInstance(getContext()).getEmpID()));
        markAsFavoriteModel.setCreatedOn(createdOn);
        markAsFavoriteModel.setFavouriteID(chargingStationInfoModel.getAsFavoriteModels().getFavouriteID());
        markAsFavoriteModel.setNickName(nickName);
        markAsFavoriteModel.setReferenceID(chargingStationInfoModel.getID());
        markAsFavoriteModel.setStarCount(startCount);

        BackgroundWorker.createWithTitleRes(getContext(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception exception) {
                exception.printStackTrace();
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
                            // startCount is 1 only after an add request, so a nonzero value means
                            // the station was just added. The icon switches to the unmark state,
                            // the count resets, and the response integer becomes the new
                            // FavouriteID so the next tap removes it.
                            if (startCount != 0) {

                                favImage.setImageResource(R.drawable.unfavourite_overview);
                                favText.setText(getContext().getResources().getString(R.string.unmark_favorite));
                                startCount = 0;
                                // Under the hi locale a hard-coded escaped message is shown
                                // instead of the string resource; the removal branch below does
                                // the same.
                                if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {
                                    EVSPSingleton.getInstance().showToast("\u0938\u094d\u091f\u0947\u0936\u0928 \u0915\u094b \u0906\u092a\u0915\u0940 \u092a\u0938\u0902\u0926\u0940\u0926\u093e \u0938\u0942\u091a\u0940 \u092e\u0947\u0902 \u091c\u094b\u0921\u093c \u0926\u093f\u092f\u093e \u0917\u092f\u093e \u0939\u0948\u0964");
                                } else {
                                    EVSPSingleton.getInstance().showToast(R.string.stationAddedToFavouriteList);
                                }

                                chargingStationInfoModel.getAsFavoriteModels().setFavouriteID(apiResponse.getAsInt());

                            } else {


                                // Removal resets FavouriteID to 0, so the next tap goes through
                                // setNickName and adds the station again.
                                favImage.setImageResource(R.drawable.favourite_overview);
                                favText.setText(getContext().getResources().getString(R.string.mark_favorite));
                                chargingStationInfoModel.getAsFavoriteModels().setFavouriteID(0);// Reset value
                                if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {
                                    EVSPSingleton.getInstance().showToast(R.string.stationRemovedFromFavouriteList);
                                } else {
                                    EVSPSingleton.getInstance().showToast("\u0938\u094d\u091f\u0947\u0936\u0928 \u0915\u094b \u0906\u092a\u0915\u0940 \u092a\u0938\u0902\u0926\u0940\u0926\u093e \u0938\u0942\u091a\u0940 \u0938\u0947 \u0939\u091f\u093e \u0926\u093f\u092f\u093e \u0917\u092f\u093e \u0939\u0948\u0964");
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

    @Override
    public void onPause() {
        super.onPause();
    }

    /*Populate the fragment details*/
    public void setInformation(ChargingStationInfoModel result) {
        // The connector list is shown only when the station has connector details. open and close
        // are refreshed here only in that case, and checkStationClose assigns them again later in
        // this method.
        if (chargingStationInfoModel.getConnectorTypeDetailsModel().size() > 0) {
            chargingPointLL.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            chargingPointsAdapter = new ChargingPointsAdapter(getActivity(), chargingStationInfoModel.getConnectorTypeDetailsModel(), chargingStationInfoModel, currentThemeColor);
            recyclerView.setAdapter(chargingPointsAdapter);
            open = result.getOpenAt();
            close = result.getCloseAt();
        } else {
            chargingPointLL.setVisibility(View.GONE);
        }

        // The model is stored after the list check above, which read the previous
        // chargingStationInfoModel; setFavouriteData stores the same object first, so both match
        // when called from there.
        this.chargingStationInfoModel = result;
        address.setText(result.getChargingStationAddress());
        contact.setText(result.getChargingStationMobileNumber());
        email.setText(result.getChargingStationEmailId());
        displayname.setText(result.getChargingStationStatusDisplayName());
        // A display name containing Available is replaced under the hi locale by an escaped label,
        // the same text onClick treats as available.
        if (result.getChargingStationStatusDisplayName().contains("Available")) {
            if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi"))
                displayname.setText("\u0909\u092a\u0932\u092c\u094d\u0927");
            else
                displayname.setText(result.getChargingStationStatusDisplayName());
        }
        opentime.setText(result.getOpenAt() + " - " + result.getCloseAt());
        availableChargingPointCount.setText(result.getStationReview().getActiveChargingPointCount() + "");
        allChargingPointCount.setText(result.getStationReview().getChargingPointsCount() + "");
        /*Park & Charge details*/
        if (ConfigurationSetting.ParkNCharge  && result.isParkingAvailable()) {
            parkNChargerLL.setVisibility(View.VISIBLE);
            viewParkingView.setVisibility(View.VISIBLE);
            if (result.getStationReview().getParkingPricePointCount() == 0) {
                parkingPrice.setText(getContext().getResources().getString(R.string.no_price_avialable));
            } else if (result.getStationReview().getParkingPricePointCount() == 1) {
                parkingPrice.setText(result.getPriceP() + " /hr");
            } else {
                parkingPrice.setText(getContext().getResources().getString(R.string.price_varies));
            }
        }
        availableChargers.setText(result.getStationReview().getAvailableChargersCount() + "");
        // Any status other than 1 starts red; setBookNowButton below may repaint the button.
        if (result.getChargingStationStatusID() != 1) {
            displayname.setBackgroundResource(R.drawable.round_red_button);
        }
        // Only the favourite state is set here, never cleared, so a non-favourite keeps the
        // layout's default icon and text.
        if (result.getAsFavoriteModels().getFavouriteID() > 0) {
            favImage.setImageResource(R.drawable.unfavourite_overview);
            favText.setText(getContext().getResources().getString(R.string.unmark_favorite));
        }
        // The price label needs a live point and a nonzero price count. With one price, the exact
        // string 0.00 means free charging and hides View Price; other values go through the same
        // tax conversion as getDiscountDetails, for example 20 with IGST 18 shown as 16.4 or 23.6.
        // Several prices show price varies with the View Price link.
        if (chargingStationInfoModel.getStationReview().getLiveChargingPointCount() > 0 &&
                chargingStationInfoModel.getStationRating().getChargingPriceCount() != 0) {
            if (chargingStationInfoModel.getStationRating().getChargingPriceCount() == 1) {

                if (chargingStationInfoModel.getPrice().equalsIgnoreCase("0.00")){
                    viewPriceLL.setVisibility(View.GONE);
                    chargingPrice.setText("Free Charging");
                }
                else {
                    if (ConfigurationSetting.IsTaxInclusive) {
                        if (!chargingStationInfoModel.isIncTax()) {
                            Double finalRate = Double.parseDouble(chargingStationInfoModel.getPrice()) * chargingStationInfoModel.getIGST() / 100;
                            finalRate = Double.parseDouble(chargingStationInfoModel.getPrice()) - finalRate;
                            chargingPrice.setText(finalRate + " " + getResources().getString(R.string.per_kwh_excl_gst));
                        } else {
                            chargingPrice.setText(chargingStationInfoModel.getPrice() + " " + getResources().getString(R.string.per_kwh_incl_gst));
                        }
                    } else {
                        if (chargingStationInfoModel.isIncTax()) {
                            Double finalRate = Double.parseDouble(chargingStationInfoModel.getPrice()) * chargingStationInfoModel.getIGST() / 100;
                            finalRate = Double.parseDouble(chargingStationInfoModel.getPrice()) + finalRate;
                            chargingPrice.setText(finalRate + " " + getResources().getString(R.string.per_kwh_incl_gst));
                        } else {
                            chargingPrice.setText(chargingStationInfoModel.getPrice() + " " + getResources().getString(R.string.per_kwh_excl_gst));

                        }
                    }
                    Double price = Double.parseDouble(chargingStationInfoModel.getPrice());

                }

            } else {
                viewPriceLL.setVisibility(View.VISIBLE);
                chargingPrice.setText(R.string.pricevaries);
            }
        } else {
            viewPriceLL.setVisibility(View.GONE);
            chargingPrice.setText(R.string.notavailable);
        }

        captiveChargerCount.setText(this.chargingStationInfoModel.getStationReview().getCaptiveChargerCount() + "");
        // Quick-charge visibility follows the station flag, but setBookNowButton may hide it again
        // for roles other than 3, 5 and 6.
        if (chargingStationInfoModel.isEnableQuickCharge()) {
            quickChargeBtn.setVisibility(View.VISIBLE);
        } else {
            quickChargeBtn.setVisibility(View.INVISIBLE);
        }
        // Order matters: setBookNowButton assigns open and close through checkStationClose before
        // getCurrentTime parses them.
        setBookNowButton(chargingStationInfoModel);
        getCurrentTime();
    }

    /* Set station data into the fragment*/
    public void setFavouriteData(ChargingStationInfoModel result) {
        // Stores the model, sets isSetInformation for onResume, and writes the booked, connected
        // and connected-and-charging counts from the station review. The CPO settings request
        // starts before setInformation but finishes later, so setInformation works with the flags
        // already in ConfigurationSetting.
        chargingStationInfoModel = result;
        isSetInformation = true;
        chargingStationRating = result.getStationReview();
        bookedChargingPointCount.setText(chargingStationRating.getBookedChargingPointCount() + "");
        connectedToEVChargingPointCount.setText(chargingStationRating.getConnectedToEVChargerCount() + "");
        connectedToEVAndChargingChargingPointCount.setText(chargingStationRating.getConnectedToEVAndChargingCount() + "");
        try {
            getCPOSettingsByStationId(result.getChargingStationId());
            setInformation(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
   /*Alert offering a notification in case the station becomes unavailable while driving*/
    public void showUserCSAvailabilityAlert() {
        // The checkbox text includes durationInMin, 60 until a route result arrives. OK with the
        // box checked sends the alert request, which opens directions after an OK reply; unchecked
        // opens directions at once. Back dismisses the dialog without either.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.user_cs_availbility_alert, null);
        builder.setCancelable(true);
        builder.setView(view);
        Button ok = view.findViewById(R.id.ok);
        final CheckBox availabilityCheck = view.findViewById(R.id.availibilityCheck);
        availabilityCheck.setText(getContext().getResources().getString(R.string.alert_me_in_case_this_station_becomes_unavailable_in, String.valueOf(durationInMin)));
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (availabilityCheck.isChecked()) {
                    sendUserCSAvailibilityAlert();
                } else {
                    showDirections();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /*To request an alert in case the CS becomes unavailable while driving*/
    public void sendUserCSAvailibilityAlert() {
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                // The request carries the station id, ActionId 0, the estimated travel minutes and
                // the user's organization and employee ids. Directions open only after an OK
                // reply; other statuses show the code and message, and a null response is dropped
                // by the empty catch.
                JsonObject params = new JsonObject();
                params.addProperty("ChargingStationId", chargingStationInfoModel.getChargingStationId());
                params.addProperty("ActionId", 0);
                params.addProperty("EstimatedTime", durationInMin);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(getContext()).getEmpID());

                BackgroundWorker.createWithTitleRes(getContext(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
                    @Override
                    public void onError(Exception exception) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<JsonPrimitive> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().userCSAvailabilityAlert(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> response) {
                        try {
                            if (response.code() == Constants.RESULT_OK) {
                                showDirections();
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
    }

}
