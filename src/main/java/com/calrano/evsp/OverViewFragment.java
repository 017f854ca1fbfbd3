/*
 * Shows one charging station's details and controls its booking, quick-charge, favourite, call,
 * e-mail and navigation actions. onCreate reads the station and price models from the arguments.
 * onCreateView themes and binds the views, requests discount details and starts a distance lookup,
 * and every onResume reloads the operator settings, which write many static ConfigurationSetting
 * and Constants fields and then request discounts again. A 200 discount reply calls
 * setInformation, which fills the texts and price and then runs setBookNowButton and
 * getCurrentTime. setBookNowButton leaves canBookNow, canQuickCharge and the two alert texts,
 * which onClick later reads to decide whether a tap opens a screen or an error dialog.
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
import android.graphics.drawable.Drawable;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.image.GeoPoint;

import com.weldazo.services.account.MapmyIndiaAccountManager;

import com.weldazo.services.api.directions.MapmyIndiaDirections;

import androidx.appcompat.content.res.AppCompatResources;

import com.weldazo.services.api.directions.models.DirectionsResponse;
import com.weldazo.services.api.directions.models.DirectionsRoute;

import androidx.core.graphics.drawable.DrawableCompat;

import com.mapbox.geojson.Point;

import com.mapbox.geojson.utils.PolylineUtils;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener: onCreateView registers it on every tappable view, and
 * onClick tells them apart by comparing the clicked view with the stored widget fields.
 */
@Keep
public class OverViewFragment extends Fragment implements View.OnClickListener {
    /**
     * Set only by setFavouriteData and read by getChargerStatus; while it is null, that method's
     * empty catch leaves the dialog's counters with the text the layout inflated them with.
     */
    ChargingStationRating chargingStationRating;
    ImageButton bookStation;
    TextView statusOfstation;
    ImageButton navigationButton;
    ImageButton callButton;
    ImageButton favImage;
    LinearLayout callButtonLL, navigationButtonLL, favImageLL, bookStationLL;
    /**
     * The station being shown. onCreate takes it from the arguments, and setFavouriteData and
     * setInformation replace it; onResume dereferences it at once, so it must be set before the
     * fragment resumes.
     */
    private ChargingStationInfoModel chargingStationInfoModel;
    private int stationID;
    private TextView address, contact, email, opentime, closetime, allChargingPointCount, availableChargingPointCount, chargingPrice, parkingPrice, bookedChargingPointCount, captiveChargerCount, connectedToEVChargingPointCount, connectedToEVAndChargingChargingPointCount, availableChargers, bookChargerText, navigateText, setFavoriteText, callText, favText;
    Button displayname;
    TextView discountavilable;
    private String price = "";
    private View viewParkingView, chargingPointBorderLL, captiveCountView, chargingPriceView, rootView1, estimatePriceLL;
    /**
     * Used by setAsFavorite as a flag: it is set to 1 when an add request is prepared and reset to
     * 0 by the add reply. It stays 1 if that request fails, and the success handler reads it to
     * tell an add reply from a remove reply.
     */
    int startCount = 0;
    private TextView chargerStatusButton;
    LinearLayout chargingPointLL, charginPriceLL, parkNChargerLL, send_emial, captiveCountLL;
    List<ChargingPoint> chargingPointsList = new ArrayList<>();
    ChargingStationPriceModel chargingStationPriceModel = new ChargingStationPriceModel();
    private TextView viewPrice;
    LinearLayout viewPriceLL, linear_Layout_test;
    public RecyclerView recyclerView;
    ImageView watermark;
    ChargingPointsAdapter chargingPointsAdapter;
    ChargingStationChargerDetailModel chargingStationChargerDetailModel;
    private Button quickChargeBtn;
    /**
     * Station coordinates kept as text; showDirections, getDirections, getDisplacement and both
     * distance lookups parse them on every use, so an unparsable value throws at that parse.
     */
    String lat, lng;
    /**
     * Filled by getDiscountDetails and passed as extras to each booking screen, so both are 0
     * until a discount reply for a user with a corporate ID arrives.
     */
    private int discountPerUnit;
    private int transactionFeeDiscount;
    /**
     * canBookNow starts true, so taps go through until setBookNowButton has run. canQuickCharge is
     * set back to true at the start of each setBookNowButton call.
     */
    private boolean isApiCalled = false;
    private boolean canBookNow = true;
    private boolean canQuickCharge = true;
    /**
     * Set by setFavouriteData; when true, onResume redraws the view with setInformation
     * immediately instead of waiting for the discount reply.
     */
    private boolean isSetInformation = false;
    private String nickName;
    String currentThemeColor;
    List<PriceDetail> priceList = new ArrayList<>();
    ArrayAdapter<ChargingPointPriceModel> chargerArrayAdapter;
    List<ChargingPointPriceModel> chargingPointPriceList;
    /**
     * Last formatted route distance from getDirections; getDisplacement and getMMIDistance format
     * into local variables of the same name instead.
     */
    String dstnce;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam2;
    /**
     * Latest discount reply; calculateEstimatePrice hands it to the estimate dialog, so it is null
     * until the first 200 discount reply arrives.
     */
    DiscountDetailModel informations;
    /**
     * alertMessage explains a refused booking and is set together with canBookNow by
     * showAlertMessage; alertForQuickCharge explains a refused quick charge and is set wherever
     * canQuickCharge becomes false.
     */
    private String alertMessage = "";
    private String alertForQuickCharge = "";
    String finalDistance;
    List<DirectionsRoute> tripList;
    JSONObject json_object;
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * open and close hold the station hours as colon-separated text; checkStationClose and
     * setInformation set them, and getCurrentTime parses them.
     */
    String currentTime, open, close;
    Date station_open_time, station_close_time, current_time;
    Double TransactionFee, MinConsumptionForTransactionFee, TransactionFeeshow;
    /**
     * Minutes of driving to the station; the 60 default is what the availability checkbox text and
     * the alert request use until a route reply replaces it.
     */
    private int durationInMin = 60;
    /**
     * Estimate settings handed to EstimatedPriceDialog; until getCPOSettingsByStationId succeeds
     * it is this freshly constructed default.
     */
    Value value = new Value();

    /**
     * Not cancelable, so the back key and outside taps do not close it; the transparent window
     * background lets the dialog layout draw its own shape.
     */
    private void barredUserAlert() {

        Dialog dailog = new ErrorMessagesDialog(getContext(), getActivity().getResources().getString(R.string.barred_user));
        dailog.setCancelable(false);
        dailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dailog.show();
    }

    /**
     * Copies each entry with a price above zero into priceList as code and price text, then opens
     * the estimate dialog with the full list. Callers clear priceList first, as
     * getChargingPointsAndPrice does, otherwise entries from an earlier call remain. Example:
     * prices 0.0, 12.5 and 8.0 add two entries, while the dialog's adapter still holds all three
     * points. A null list throws inside the try and is only printed.
     */
    private void bindDeatils() {
        try {


            for (int j = 0; j < chargingPointPriceList.size(); j++) {
                PriceDetail pd = new PriceDetail();
                if (chargingPointPriceList.get(j).getPrice() > 0.00) {
                    pd.setChargerCode(chargingPointPriceList.get(j).getPointDescription());
                    pd.setPrice("" + chargingPointPriceList.get(j).getPrice());
                    priceList.add(pd);
                }
            }

            calculateEstimatePrice(chargingPointPriceList);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Decides from the device clock and the station hours whether quick charge must be refused; if
     * so it greys the button, hides the status button and sets alertForQuickCharge. Times become
     * numbers by swapping the colon for a dot, so 18:30 gives 18.3 and 9:05 gives 9.05, and
     * two-digit minutes keep the order right. It also stores the hours in open and close, which
     * getCurrentTime reads right after setBookNowButton returns.
     */
    private void checkStationClose(ChargingStationInfoModel chargingStationInfoModel) {

        String time;
        try {
            Calendar c = Calendar.getInstance();

            timeFormat.format(c.getTime());
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            // The 30 minutes are added after hour and minute were read, so time holds the current
            // clock time.
            c.add(Calendar.MINUTE, 30);
            // Pads single-digit minutes: 14:07 becomes "14:07" rather than "14:7", which would
            // parse as 14.7 and sort after 14:30.
            if (minute > 9)
                time = hour + ":" + minute;
            else
                time = hour + ":0" + minute;

        } catch (Exception e) {
            e.printStackTrace();
            time = "";
        }
        open = chargingStationInfoModel.getOpenAt().toString();
        close = chargingStationInfoModel.getCloseAt().toString();


        Double currenttime = Double.parseDouble(time.replace(":", "."));
        Double opentime = Double.parseDouble(open.replace(":", "."));
        Double closetime = Double.parseDouble(close.replace(":", "."));
        // Same-day hours such as 08:00 to 20:00: the station counts as closed after both bounds or
        // before both, e.g. 21:15 gives 21.15, above 20.0, so quick charge is refused; exactly
        // 08:00 or 20:00 counts as open.
        if (closetime > opentime) {
            if (currenttime > opentime && currenttime > closetime || currenttime < opentime && currenttime < closetime) {
                alertForQuickCharge = getResources().getString(R.string.bookingTimeBetween) + " " + open + "-" + close;
                // setBookNowButton sets canQuickCharge back to true before this check runs, so a
                // later refresh inside opening hours allows quick charge again.
                canQuickCharge = false;
                quickChargeBtn.setBackgroundResource(R.drawable.btn_greybg_solid);
                chargerStatusButton.setVisibility(View.GONE);
            }
        } else {
            if (currenttime < opentime && currenttime > closetime) {
                alertForQuickCharge = getResources().getString(R.string.bookingTimeBetween) + " " + open + "-" + close;
                canQuickCharge = false;
                quickChargeBtn.setBackgroundResource(R.drawable.btn_greybg_solid);
                chargerStatusButton.setVisibility(View.GONE);
            }
        }
    }

    private static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /**
     * Great-circle distance in kilometres by the spherical law of cosines: the central angle is
     * turned into degrees, times 60 gives nautical miles, times 1.1515 statute miles and times
     * 1.609344 kilometres. Example: two points one degree of latitude apart on the same meridian
     * give cos(1°), an angle of 1°, then 60, 69.09 and about 111.2 km.
     */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1))
                * Math.sin(deg2rad(lat2))
                + Math.cos(deg2rad(lat1))
                * Math.cos(deg2rad(lat2))
                * Math.cos(deg2rad(theta));
        // For identical or nearly identical points, rounding can push the cosine just above 1.0,
        // so it is capped at 1 before Math.acos, which would otherwise return NaN.
        dist = Math.acos(Math.min(1.0, dist));
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        dist = dist * 1.609344;
        return (dist);
    }

    /**
     * Both models go in as Serializable arguments so they survive fragment re-creation; onCreate
     * reads both back.
     */
    public static OverViewFragment newInstance(ChargingStationInfoModel param1, ChargingStationPriceModel param2) {
        OverViewFragment fragment = new OverViewFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private static double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }

    /**
     * Runs one of the two booking paths onClick chooses between: true asks the server whether
     * advance booking is allowed, false goes straight to the quick-charge screen with the station
     * and both discounts. lastTransactionDetailsByUserId hands the same flag, together with this
     * fragment, to LastTransactionLoader.
     */
    final void setBookNow(boolean canBook) {
        if (canBook) {
            isBookNowAvailable(chargingStationInfoModel.getChargingStationId());
        } else {
            Intent bookNowActivity = new Intent(getActivity(), BookQuickCharger.class);
            bookNowActivity.putExtra("stationInfo", chargingStationInfoModel);
            bookNowActivity.putExtra("discountPerUnit", discountPerUnit);
            bookNowActivity.putExtra("transactionFeeDiscount", transactionFeeDiscount);
            startActivity(bookNowActivity);
        }
    }

    /**
     * Turns the station model into the state of the booking controls: it picks icons, label text
     * and colours, and through showAlertMessage sets canBookNow and the refusal text. The checks
     * run in a fixed order, so status 2 wins over an offline station and an offline station wins
     * over any availability test. Example: status 1 with 3 online, 2 live and 2
     * connected-and-charging points reaches the busy branch. Afterwards checkStationClose may
     * still refuse quick charge, and the role check may hide booking altogether.
     */
    private void setBookNowButton(ChargingStationInfoModel chargingStationInfoModel) {
        canQuickCharge = true;

        // Status 2 shows the deactivate text and refuses booking with a message that depends on
        // whether Book Now access is enabled in the settings.
        if (chargingStationInfoModel.getChargingStationStatusID() == 2) {
            bookStation.setImageResource(R.drawable.charging_tation_disabled);
            chargerStatusButton.setVisibility(View.INVISIBLE);
            displayname.setBackgroundResource(R.drawable.round_darkgrey_button);
            displayname.setText(getActivity().getResources().getString(R.string.deactivate));
            quickChargeBtn.setBackgroundResource(R.drawable.btn_greybg_solid);
            if (ConfigurationSetting.CanAccessBookNow) {
                showAlertMessage(false, getActivity().getResources().getString(R.string.stationDeactivated));
            } else {
                showAlertMessage(false, getActivity().getResources().getString(R.string.stationDeactivatednoBooking));
            }
        } else if (chargingStationInfoModel.getChargingStationStatusID() == 3) {
            bookStation.setImageResource(R.drawable.charging_tation_disabled);
            chargerStatusButton.setVisibility(View.INVISIBLE);
            displayname.setBackgroundResource(R.drawable.round_red_button);
            displayname.setText(chargingStationInfoModel.getChargingStationStatusDisplayName());
            quickChargeBtn.setBackgroundResource(R.drawable.btn_greybg_solid);

            showAlertMessage(false, getActivity().getResources().getString(R.string.deletedCS));
        } else if (chargingStationInfoModel.getStationReview().getOnlineChargerCount().intValue() == 0) {
            bookStation.setImageResource(R.drawable.charging_tation_disabled);
            chargerStatusButton.setVisibility(View.INVISIBLE);
            displayname.setBackgroundResource(R.drawable.round_darkgrey_button);
            displayname.setText(getActivity().getResources().getString(R.string.stationOffline));
            quickChargeBtn.setBackgroundResource(R.drawable.btn_greybg_solid);
            if (chargingStationInfoModel.getStationReview().getChargersCount().intValue() == 1) {
                if (ConfigurationSetting.CanAccessBookNow) {
                    showAlertMessage(false, getActivity().getResources().getString(R.string.singleChargerOffline));
                } else {
                    showAlertMessage(false, getActivity().getResources().getString(R.string.singleChargerOfflineNoBooking));
                }

            } else {
                if (ConfigurationSetting.CanAccessBookNow) {
                    showAlertMessage(false, getActivity().getResources().getString(R.string.chargersOffline));
                } else {
                    showAlertMessage(false, getActivity().getResources().getString(R.string.chargersOfflineNoBooking));
                }


            }
        } else if ((chargingStationInfoModel.getChargingStationStatusID() == 1) || (chargingStationInfoModel.getStationReview().getChargerAvailableForBookingCount().intValue() != 0)) {
            // A captive station without captive booking keeps the normal colours and the status
            // button, yet refuses booking with the no-right-to-charge text; the theme name is
            // compared ignoring case.
            if (chargingStationInfoModel.getStationType().equalsIgnoreCase("Captive") && !chargingStationInfoModel.isShowCaptiveBooking()) {
                bookStation.setImageResource(R.drawable.charging_tation);
                if (PrefrenencesManager.getInstance(getContext()).getThemeColor().equalsIgnoreCase("Blue")) {
                    quickChargeBtn.setBackgroundResource(R.drawable.rounded_btn_blue);
                    displayname.setBackgroundResource(R.drawable.information_button_bg_blue);
                } else {
                    quickChargeBtn.setBackgroundResource(R.drawable.round_green_button);
                    displayname.setBackgroundResource(R.drawable.information_button_bg_green);
                }
                chargerStatusButton.setVisibility(View.VISIBLE);
                showAlertMessage(false, getActivity().getResources().getString(R.string.do_not_have_right_to_charge));
            } else if (chargingStationInfoModel.getStationReview().getLiveChargingPointCount().intValue() == 0) {
                chargerStatusButton.setVisibility(View.GONE);
                if (chargingStationInfoModel.getStationReview().getChargerAvailableForBookingCount().intValue() == 1) {
                    bookStation.setImageResource(R.drawable.charging_tation_disabled);
                    quickChargeBtn.setBackgroundResource(R.drawable.btn_greybg_solid);
                    displayname.setBackgroundResource(R.drawable.round_orrange_button);
                    displayname.setText(getContext().getResources().getString(R.string.unAvailable));

                    if (ConfigurationSetting.CanAccessBookNow) {
                        showAlertMessage(false, getActivity().getResources().getString(R.string.singleChargerUnavailable));
                    } else {

                        showAlertMessage(false, getActivity().getResources().getString(R.string.singleChargersUnavailableNoBooking));
                    }
                } else {
                    bookStation.setImageResource(R.drawable.charging_tation_disabled);
                    quickChargeBtn.setBackgroundResource(R.drawable.btn_greybg_solid);
                    displayname.setBackgroundResource(R.drawable.round_orrange_button);
                    displayname.setText(getContext().getResources().getString(R.string.unAvailable));

                    if (ConfigurationSetting.CanAccessBookNow) {

                        showAlertMessage(false, getActivity().getResources().getString(R.string.chargersUnavailable));
                    } else {

                        showAlertMessage(false, getActivity().getResources().getString(R.string.chargersUnavailableNoBooking));
                    }
                }
            } else if (chargingStationInfoModel.getStationReview().getLiveChargingPointCount().equals(chargingStationInfoModel.getStationReview().getConnectedToEVAndChargingCount())) {
                // canBookNow still holds the value left by the previous evaluation, true on the
                // first, so on a first refresh only quick charge is refused and booking stays
                // allowed; after an earlier refusal, booking comes back only when available
                // chargers are above zero.
                if (canBookNow) {
                    if (ConfigurationSetting.CanAccessBookNow) {
                        alertForQuickCharge = getActivity().getResources().getString(R.string.allChargersBusyBookNow);
                    } else {
                        alertForQuickCharge = getActivity().getResources().getString(R.string.allChargersBusy);
                    }


                    canQuickCharge = false;
                    displayname.setBackgroundResource(R.drawable.round_orrange_button);
                    displayname.setText(getContext().getResources().getString(R.string.busy));

                } else {
                    if (chargingStationInfoModel.getStationReview().getAvailableChargersCount().intValue() > 0) {


                        bookStation.setImageResource(R.drawable.charging_tation);
                        if (!PrefrenencesManager.getInstance(getContext()).getThemeColor().equalsIgnoreCase("Blue")) {
                            quickChargeBtn.setBackgroundResource(R.drawable.round_green_button);
                            displayname.setBackgroundResource(R.drawable.information_button_bg_green);
                        } else {
                            quickChargeBtn.setBackgroundResource(R.drawable.rounded_btn_blue);
                            displayname.setBackgroundResource(R.drawable.information_button_bg_blue);
                        }

                        chargerStatusButton.setVisibility(View.VISIBLE);
                        showAlertMessage(true, "");
                    }
                }
            } else if (this.chargingStationInfoModel.getStationRating().getChargingPriceCount().intValue() != 0) {

                if (chargingStationInfoModel.getStationReview().getAvailableChargersCount().intValue() > 0) {


                    bookStation.setImageResource(R.drawable.charging_tation);
                    if (!PrefrenencesManager.getInstance(getContext()).getThemeColor().equalsIgnoreCase("Blue")) {
                        quickChargeBtn.setBackgroundResource(R.drawable.round_green_button);
                        displayname.setBackgroundResource(R.drawable.information_button_bg_green);
                    } else {
                        quickChargeBtn.setBackgroundResource(R.drawable.rounded_btn_blue);
                        displayname.setBackgroundResource(R.drawable.information_button_bg_blue);
                    }

                    chargerStatusButton.setVisibility(View.VISIBLE);
                    showAlertMessage(true, "");
                }

            } else {
                chargingPrice.setText(R.string.notavailable);
                bookStation.setImageResource(R.drawable.charging_tation_disabled);
                quickChargeBtn.setBackgroundResource(R.drawable.btn_greybg_solid);
                displayname.setBackgroundResource(R.drawable.round_orrange_button);
                displayname.setText(getContext().getResources().getString(R.string.unAvailable));
                showAlertMessage(false, getActivity().getResources().getString(R.string.noPriceSetOnThisCS));
            }
        } else {
            chargerStatusButton.setVisibility(View.GONE);
            if (chargingStationInfoModel.getStationReview().getLiveChargingPointCount().intValue() > 0) {
                if (chargingStationInfoModel.getStationReview().getLiveChargingPointCount().intValue() == 1) {
                    bookStation.setImageResource(R.drawable.charging_tation_disabled);
                    quickChargeBtn.setBackgroundResource(R.drawable.btn_greybg_solid);
                    if (ConfigurationSetting.CanAccessBookNow)
                        showAlertMessage(false, getActivity().getResources().getString(R.string.singleChargerUnavailable));
                    else
                        showAlertMessage(false, getActivity().getResources().getString(R.string.singleChargersUnavailableNoBooking));

                    displayname.setBackgroundResource(R.drawable.round_orrange_button);
                } else {
                    bookStation.setImageResource(R.drawable.charging_tation_disabled);
                    quickChargeBtn.setBackgroundResource(R.drawable.btn_greybg_solid);
                    if (ConfigurationSetting.CanAccessBookNow) {
                        showAlertMessage(false, getActivity().getResources().getString(R.string.chargersUnavailable));
                    } else {
                        showAlertMessage(false, getActivity().getResources().getString(R.string.chargersUnavailableNoBooking));
                    }
                    displayname.setBackgroundResource(R.drawable.round_darkgrey_button);
                }
                displayname.setText(getContext().getResources().getString(R.string.unAvailable));
            } else if ((chargingStationInfoModel.getStationReview().getLiveChargingPointCount() == 0) && (chargingStationInfoModel.getStationReview().getChargerAvailableForBookingCount() == 0) && (chargingStationInfoModel.getStationReview().getOnlineChargerCount() > 0)) {
                bookStation.setImageResource(R.drawable.charging_tation_disabled);
                quickChargeBtn.setBackgroundResource(R.drawable.btn_greybg_solid);
                if (ConfigurationSetting.CanAccessBookNow) {
                    showAlertMessage(false, getActivity().getResources().getString(R.string.chargersUnavailable));
                } else {
                    showAlertMessage(false, getActivity().getResources().getString(R.string.chargersUnavailableNoBooking));
                }

                displayname.setBackgroundResource(R.drawable.round_darkgrey_button);
                displayname.setText(getContext().getResources().getString(R.string.unAvailable));
            }
        }
        // Runs after all status branches, so the opening hours can still refuse a quick charge
        // that the branches allowed.
        checkStationClose(chargingStationInfoModel);

        // Book Now visibility follows the static setting on every refresh, which can show again
        // what onCreateView hid; the role check below can hide it once more.
        if (ConfigurationSetting.CanAccessBookNow) {
            bookChargerText.setVisibility(View.VISIBLE);
            bookStationLL.setVisibility(View.VISIBLE);
        } else {
            bookChargerText.setVisibility(View.GONE);
            bookStationLL.setVisibility(View.GONE);
        }

        // hide booking for roles other than 5, 3 and 6
        try {
            // A missing or non-numeric role ID makes parseInt throw into the empty catch, so the
            // booking controls stay as set above.
            int roleID = Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId());
            if (roleID != 5 && roleID != 3 && roleID != 6) {
                bookChargerText.setVisibility(View.GONE);
                bookStationLL.setVisibility(View.GONE);
                quickChargeBtn.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {

        }


    }

    /**
     * Only stores state: the parameter overwrites the canBookNow field and the text becomes
     * alertMessage. Nothing is displayed here; onClick shows alertMessage when a booking tap or a
     * label tap is refused.
     */
    private void showAlertMessage(boolean canBookNow, String message) {
        this.canBookNow = canBookNow;
        alertMessage = message;
    }

    /**
     * Opens directions in the Google Maps app from the tracked location to the station, labelling
     * the ends with a fixed text and the encoded station address. Locale.ENGLISH keeps a dot as
     * decimal separator, since %f under a comma locale would write 12,97 and break the coordinate
     * pairs. The station coordinates pass through Float.parseFloat, so they keep about seven
     * significant digits. Callers check that a location exists before calling.
     */
    private void showDirections() {

        String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?saddr=%f,%f(%s)&daddr=%f,%f (%s)",
                EVSPSingleton.getGpsTracker().getLocation().getLatitude(),
                EVSPSingleton.getGpsTracker().getLocation().getLongitude(),
                "My Location",
                Float.parseFloat(lat),
                Float.parseFloat(lng),
                Uri.encode(chargingStationInfoModel.getChargingStationAddress())
        );
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        // Restricting the intent to the Maps app means startActivity throws
        // ActivityNotFoundException when that app is absent; it is printed and nothing opens.
        intent.setPackage("com.google.android.apps.maps");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Builds a spinner adapter over the list it is given, not over priceList, and opens a
     * non-cancelable EstimatedPriceDialog with the estimate settings in value, the discount reply
     * in informations and the station. Before the settings and discount replies arrive, value is
     * the default object and informations is null.
     */
    public void calculateEstimatePrice(List<ChargingPointPriceModel> chargingPointPriceList) {
        List<ChargingPointPriceModel> list = new ArrayList<>();
        chargerArrayAdapter = new ArrayAdapter<ChargingPointPriceModel>(getContext(), R.layout.box_spinner, chargingPointPriceList);
        chargerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        EstimatedPriceDialog estimatedPriceDialog = new EstimatedPriceDialog(getActivity(), chargerArrayAdapter, value, informations,chargingStationInfoModel);
        estimatedPriceDialog.setCancelable(false);
        estimatedPriceDialog.show();
    }


    /**
     * Loads the operator settings for a station through checkInternet, copies them into static
     * ConfigurationSetting and Constants fields shared across the app, shows or hides the price
     * and captive rows, and then requests discount details, whose 200 reply calls setInformation.
     * A failed request shows the oops toast; a null body, which Retrofit returns for error codes,
     * changes nothing.
     */
    public void getCPOSettingsByStationId(int chargingStationId) {
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            public void run() {

                final JsonObject parameters = new JsonObject();
                parameters.addProperty("ChargingStationId", chargingStationId);
                parameters.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());


                BackgroundWorker.createWithMessage(getContext(), "", new BackgroundWorker.TaskHandler() {
                    @Override
                    public void onError(Exception e) {


                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Object doInBackground() throws Exception {


                        // execute() blocks until the reply arrives; only the body is passed on, so
                        // the status code is lost and an error reply arrives as a null result.
                        Response<CPOConfigSettings> cpoConfigSettingsApiResponse = EVSPSingleton.getRestApi().GetCPOSettingsByStationId(parameters).execute();

                        return cpoConfigSettingsApiResponse.body();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        if (result != null) {
                            try {


                                CPOConfigSettings cpoConfigSettings = (CPOConfigSettings) result;
                                // Each assignment runs in order inside one try, so a null part
                                // such as a missing Csk9 stops the rest: earlier fields keep their
                                // new values, later ones keep old ones, and the discount request
                                // does not run.
                                try {

                                    // Csk8: 1 pay after, 2 pay before, 3 both, per the inline
                                    // notes. Both flags are cleared first, so a station does not
                                    // inherit them from one loaded earlier.
                                    ConfigurationSetting.CanPayAfterCharging = false;
                                    ConfigurationSetting.CanPayBeforeCharging = false;
                                    if (cpoConfigSettings.getCsk8().getValue() == 1) { //CanPayAfterCharging
                                        ConfigurationSetting.CanPayAfterCharging = true;
                                    } else if (cpoConfigSettings.getCsk8().getValue() == 2) {//CanPayBeforeCharging
                                        ConfigurationSetting.CanPayBeforeCharging = true;
                                    } else if (cpoConfigSettings.getCsk8().getValue() == 3) {// can use both
                                        ConfigurationSetting.CanPayAfterCharging = true;
                                        ConfigurationSetting.CanPayBeforeCharging = true;
                                    }

                                    ConfigurationSetting.CPOId = cpoConfigSettings.getCPOId();
                                    ConfigurationSetting.CPOName = cpoConfigSettings.getCPOName();
                                    ConfigurationSetting.InCaseofPayAfterOptionofPayingBookingfee = cpoConfigSettings.getCsk16().isValue();
                                    // Each gateway flag comes straight from the Csk9 value, so
                                    // several can be enabled at the same time.
                                    ConfigurationSetting.isPayByPaytm = cpoConfigSettings.getCsk9().getValue().isPayTm();
                                    ConfigurationSetting.isPayByPayUMoney = cpoConfigSettings.getCsk9().getValue().isPayUMoney();
                                    ConfigurationSetting.isHSBCGateway = cpoConfigSettings.getCsk9().getValue().isHsbc();
                                    ConfigurationSetting.isPayByBillDesk = cpoConfigSettings.getCsk9().getValue().isBillDesk();
                                    ConfigurationSetting.isPayByHDFC = cpoConfigSettings.getCsk9().getValue().isHdfc();
                                    ConfigurationSetting.isPayByFonePay = cpoConfigSettings.getCsk9().getValue().isFonepay();
                                    ConfigurationSetting.isPayByEzChargeFonePay = cpoConfigSettings.getCsk9().getValue().isEzChangeFonePay();
                                    // Any nonzero Csk25 value enables this flag, e.g. 2 as well as
                                    // 1.
                                    ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment = cpoConfigSettings.getCsk25().getValue() != 0;
                                    ConfigurationSetting.UnlockCapabilitytobeGiventoEndUserornot = cpoConfigSettings.getCsk11().isValue();

                                    ConfigurationSetting.ShowCashWallet = cpoConfigSettings.getCashWallet().isValue();
                                    ConfigurationSetting.isKhalti = cpoConfigSettings.getCsk9().getValue().isKhalti();
                                    ConfigurationSetting.isPgKhalti = cpoConfigSettings.getCsk9().getValue().isPgKhalti();
                                    ConfigurationSetting.isRazorPayGateway = cpoConfigSettings.getCsk9().getValue().isRazorpayGateWay();
                                    // The same gateway flag is written to both
                                    // ConfigurationSetting and Constants, as is the one two lines
                                    // below.
                                    Constants.isRazorPayGateway = cpoConfigSettings.getCsk9().getValue().isRazorpayGateWay();
                                    ConfigurationSetting.bob = cpoConfigSettings.getCsk9().getValue().isBob();
                                    Constants.isBob = cpoConfigSettings.getCsk9().getValue().isBob();

                                    // The two flags drive the rows only when both settings are
                                    // present; the captive row also needs at least one captive
                                    // charger. Otherwise the price row is left as it is and the
                                    // captive row is hidden only when the count is zero.
                                    if ((cpoConfigSettings.getEnableCaptiveCharger() != null) && (cpoConfigSettings.getShowPriceOnInfoWindow() != null)) {
                                        ConfigurationSetting.ShowCaptiveCount = cpoConfigSettings.getEnableCaptiveCharger().isValue();
                                        ConfigurationSetting.ShowPriceOnInfoWindow = cpoConfigSettings.getShowPriceOnInfoWindow().isValue();
                                        if (ConfigurationSetting.ShowPriceOnInfoWindow) {
                                            chargingPriceView.setVisibility(View.VISIBLE);
                                            charginPriceLL.setVisibility(View.VISIBLE);
                                        } else {
                                            chargingPriceView.setVisibility(View.GONE);
                                            charginPriceLL.setVisibility(View.GONE);
                                        }

                                        if (ConfigurationSetting.ShowCaptiveCount && chargingStationInfoModel.getStationRating().getCaptiveChargerCount().intValue() > 0) {
                                            captiveCountView.setVisibility(View.VISIBLE);
                                            captiveCountLL.setVisibility(View.VISIBLE);

                                        } else {
                                            captiveCountView.setVisibility(View.GONE);
                                            captiveCountLL.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (chargingStationInfoModel.getStationRating().getCaptiveChargerCount().intValue() == 0) {
                                            captiveCountView.setVisibility(View.GONE);
                                            captiveCountLL.setVisibility(View.GONE);
                                        }
                                    }

                                    // IsTaxInclusive decides which tax conversion setInformation
                                    // and getDiscountDetails apply to the displayed price.
                                    ConfigurationSetting.IsTaxInclusive = cpoConfigSettings.getIsTaxInclusive().isValue();
                                    value = cpoConfigSettings.getEstimatedPrice().getValue();
                                    ConfigurationSetting.byUnits = cpoConfigSettings.getCSK30().getByUnits();
                                    ConfigurationSetting.byAmount = cpoConfigSettings.getCSK30().getByAmount();
                                    ConfigurationSetting.bySoC = cpoConfigSettings.getCSK30().getBySoC();
                                    ConfigurationSetting.byTime = cpoConfigSettings.getCSK30().getByTime();
                                    ConfigurationSetting.CpoLevelChargingStatus = cpoConfigSettings.getCSK63().isValue();
                                    // Runs only if every earlier assignment succeeded, and its 200
                                    // reply redraws the station through setInformation; Csk68
                                    // below is stored after this request has been started.
                                    getDiscountDetails();

                                    ConfigurationSetting.isOrganisationWalletShowing = cpoConfigSettings.getCSK68().isValue();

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
     * Builds and shows a non-cancelable dialog of charger counts from chargingStationRating,
     * closed only by its close icon. The not-operational, not-working and inoperative rows are
     * made visible only for a logged-in user with role 1 or when Statusofnonavailablechargers is
     * set; otherwise they keep the layout's visibility. The not-working figure adds not-working
     * and inoperative points, e.g. 2 and 1 show 3.
     */
    public void getChargerStatus() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.charger_status, null);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);
        final ImageView closeButton = (ImageView) dialogView.findViewById(R.id.closeButton);
        final Button notOperational = (Button) dialogView.findViewById(R.id.notOperational);
        final Button notWorking = (Button) dialogView.findViewById(R.id.notWorking);
        final Button inOperative = (Button) dialogView.findViewById(R.id.inOperative);
        final Button connectedToEV = (Button) dialogView.findViewById(R.id.connectedToEV);
        final Button connectedToEVAndCharging = (Button) dialogView.findViewById(R.id.connectedToEVAndCharging);
        final Button availableChargingPoints = (Button) dialogView.findViewById(R.id.availableChargingPoints);
        final LinearLayout notOperationalLL = (LinearLayout) dialogView.findViewById(R.id.notOperationalLL);
        final LinearLayout notWorkingLL = (LinearLayout) dialogView.findViewById(R.id.notWorkingLL);
        final LinearLayout inOperativeLL = (LinearLayout) dialogView.findViewById(R.id.inOperativeLL);
        final View notOperationalLLView = dialogView.findViewById(R.id.notOperationalView);
        final View notWorkingLLView = dialogView.findViewById(R.id.notWorkingView);
        final View inOperativeLLView = dialogView.findViewById(R.id.inOperativeView);
        if (PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
            try {
                // A non-numeric role ID is printed and the extra rows keep their layout
                // visibility.
                int roleID = Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId());
                if (roleID == 1 || ConfigurationSetting.Statusofnonavailablechargers) {
                    notOperationalLL.setVisibility(View.VISIBLE);
                    notWorkingLL.setVisibility(View.VISIBLE);
                    inOperativeLL.setVisibility(View.VISIBLE);
                    notOperationalLLView.setVisibility(View.VISIBLE);
                    notWorkingLLView.setVisibility(View.VISIBLE);
                    inOperativeLLView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Concatenation with the empty string turns each count into text; a null rating, or a
            // null term in the sum two lines below, throws and the empty catch leaves the
            // remaining buttons as inflated.
            notOperational.setText("" + chargingStationRating.getNotInOperationChargingPointCount());
            inOperative.setText("" + chargingStationRating.getUnAvailableChargersCount());
            notWorking.setText("" + (chargingStationRating.getNotWorkingChargingPointCount() + chargingStationRating.getInoperativeChargingPointCount()));
            connectedToEV.setText("" + chargingStationRating.getConnectedToEVChargerCount());
            connectedToEVAndCharging.setText("" + chargingStationRating.getConnectedToEVAndChargingCount());
            availableChargingPoints.setText("" + chargingStationRating.getAvailableChargingPointCount());
        } catch (Exception e) {

        }

        final AlertDialog dailog = dialogBuilder.create();
        dailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dailog.dismiss();
            }
        });
        dailog.show();
    }

    /**
     * Fetches per-point prices for this station (StatusID 1, ActionID 12, station ID as FilterKey,
     * no connector or date filter). On a 200 reply it replaces chargingPointPriceList, empties
     * priceList and lets bindDeatils refill it and open the estimate dialog; other codes show code
     * and message in a toast. isApiCalled becomes true after any reply handled here, and
     * exceptions in the handler are dropped.
     */
    public void getChargingPointsAndPrice() {

        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            public void run() {

                final JsonObject parameters = new JsonObject();
                parameters.addProperty("StatusID", 1);
                parameters.addProperty("ActionID", 12);
                parameters.addProperty("OrganizationId", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
                parameters.addProperty("FilterKey", String.valueOf(chargingStationInfoModel.getID()));
                parameters.addProperty("ConnectorId", 0);
                parameters.addProperty("StartDateTime", "");
                parameters.addProperty("EndDateTime", "");
                BackgroundWorker.createWithTitleRes(getActivity(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ChargingPointPriceModel>>>() {

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);

                    }

                    @Override
                    public Response<List<ChargingPointPriceModel>> doInBackground() throws Exception {
                        Call<List<ChargingPointPriceModel>> stationReviewList = EVSPSingleton.getRestApi().GetChargingPointsAndPrice(parameters);
                        Response<List<ChargingPointPriceModel>> response;
                        response = stationReviewList.execute();
                        return response;
                    }

                    @Override
                    public void onSuccess(Response<List<ChargingPointPriceModel>> result) {
                        try {

                            if (result.code() == Constants.RESULT_OK) {
                                chargingPointPriceList = result.body();
                                priceList.clear();
                                bindDeatils();
                            } else {

                                if (result.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                } else {
                                    EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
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


    /**
     * Requests connector status rows for a station (ActionID 14) and shows them in a cancelable
     * ChargingPointStatusDialog. Nothing is shown for an empty list or a non-200 code, request
     * errors are ignored, and only a null reply gets a toast.
     */
    public void getConnectorTypeListByStation(int chargingStationId) {

        final JsonObject params = new JsonObject();
        params.addProperty("ActionID", 14);
        params.addProperty("StatusID", 1);
        params.addProperty("StationID", chargingStationId);
        params.addProperty("FilterKey", 0);
        params.addProperty("CreatedBy", 0);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
        BackgroundWorker.createWithMessage(getContext(), getContext().getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<List<StationConnectorsStatusInformation>>>() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public Response<List<StationConnectorsStatusInformation>> doInBackground() throws Exception {
                Call<List<StationConnectorsStatusInformation>> stationStatusDetail = EVSPSingleton.getRestApi().stationStatusInfo(params);
                Response<List<StationConnectorsStatusInformation>> response;
                response = stationStatusDetail.execute();
                return response;
            }

            @Override
            public void onSuccess(Response<List<StationConnectorsStatusInformation>> result) {
                if (result != null) {
                    if (result.code() == Constants.RESULT_OK) {
                        List<StationConnectorsStatusInformation> list = result.body();
                        if (list.size() > 0) {

                            try {
                                Dialog dailog = new ChargingPointStatusDialog(getContext(), list);
                                dailog.setCancelable(true);
                                dailog.show();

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

    /**
     * Labels the station open or closed from the device clock and the open and close fields, which
     * must already be set; setInformation calls it right after setBookNowButton, whose
     * checkStationClose stores them. The clock becomes H.MM with the minute padded, e.g. 7:05
     * gives 7.05. With 08:00 to 20:00, 21.15 is closed and 12.0 open; with 22:00 to 06:00, 23.0
     * and 5.3 count as open. At exactly the open or close time no branch matches and the label
     * keeps its previous text.
     */
    public void getCurrentTime() {
        Calendar c = Calendar.getInstance();

        currentTime = c.get(Calendar.HOUR_OF_DAY) + "." + String.format("%02d", c.get(Calendar.MINUTE));
        Double currenttime = Double.parseDouble(currentTime);
        Double opentime = Double.parseDouble(open.replace(":", "."));
        Double closetime = Double.parseDouble(close.replace(":", "."));
        Log.e("current time is...", String.valueOf(currenttime));
        Log.e("open time is...", String.valueOf(opentime));

        if (closetime > opentime ? (currenttime < opentime || currenttime > closetime) : (currenttime < opentime && currenttime > closetime)) {

            statusOfstation.setText("Station is closed");
            statusOfstation.setTextColor(getResources().getColor(R.color.red));

        } else if (closetime > opentime ? (opentime < currenttime && closetime > currenttime) : (opentime < currenttime || closetime > currenttime)) {
            statusOfstation.setText("Station is open");
            statusOfstation.setTextColor(getResources().getColor(R.color.light_orange));

        } else if (opentime < currenttime && closetime < currenttime) {
            statusOfstation.setText("Station is close");
            statusOfstation.setTextColor(getResources().getColor(R.color.red));
        }

    }


    /**
     * Asks the MapmyIndia directions service asynchronously for a single route from the given
     * point to the station and keeps its distance and driving minutes. Each route overwrites
     * finalDistance, dstnce and durationInMin, so with several routes the last one wins. Example:
     * a distance of 12345 gives "12.345" and then "12.3", and a duration of 1530 gives 25.5,
     * rounded to 26 minutes. Only a timeout failure shows a toast; other failures and non-200
     * codes keep the earlier values.
     */
    public void getDirections(final GeoPoint startPoint) {
        GeoPoint endPoint = new GeoPoint(Double.parseDouble(lat), Double.parseDouble(lng));
        List<Point> waypoints = new ArrayList<Point>();

        MapmyIndiaDirections.Builder builder = MapmyIndiaDirections
                .builder()
                .origin(Point
                        .fromLngLat(startPoint.getLongitude(), startPoint.getLatitude()))
                .resource("route_adv").overview("full")
                .alternatives(Boolean.FALSE).destination(Point
                        .fromLngLat(endPoint.getLongitude(), endPoint.getLatitude()));

        // The waypoint list is empty, so the route goes straight from origin to destination.
        for (Point obj : waypoints) builder.addWaypoint(obj);

        MapmyIndiaDirections directionsRequest = builder.build();

        directionsRequest.enqueueCall(new Callback<DirectionsResponse>() {
            @Override
            public void onResponse(Call<DirectionsResponse> call,
                                   Response<DirectionsResponse> response) {

                if (response.code() == 200) {
                    DirectionsResponse res = response.body();
                    tripList = res.routes();
                    if (tripList.size() > 0) {
                        for (int k = 0; k < tripList.size(); k++) {
                            PolylineUtils.decode(tripList.get(k).geometry(), 6);
                            try {
                                finalDistance = String.valueOf(Double.parseDouble(String.valueOf((tripList.get(k).distance() / 1000))));

                                NumberFormat formatter = new DecimalFormat("0.0");
                                dstnce = formatter.format(Double.parseDouble(finalDistance));
                                Double do_as_int = Double.valueOf(tripList.get(k).duration());
                                durationInMin = (int) Math.round(do_as_int / 60);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<DirectionsResponse> call, Throwable t) {

                if (t instanceof TimeoutException || t instanceof SocketTimeoutException) {
                    EVSPSingleton.getInstance().showToast("Time out: Please try again");
                }
            }
        });
    }


    /**
     * Requests the discount for the stored operator ID and the user's corporate ID and stores the
     * reply in informations; the 200 path calls setInformation whether or not the user has a
     * corporate ID. ConfigurationSetting.CPOId holds whatever the last settings load wrote, so the
     * call from onCreateView can carry the previous station's operator. A non-200 code and request
     * errors change nothing and show no message.
     */
    public void getDiscountDetails() {

        final JsonObject params = new JsonObject();
        params.addProperty("CPOId", ConfigurationSetting.CPOId);
        params.addProperty("RelationTypeId", "0");
        params.addProperty("RelativeId", PrefrenencesManager.getInstance(getContext()).getCorporateID());
        BackgroundWorker.createWithMessage(getContext(), getContext().getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<DiscountDetailModel>>() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public Response<DiscountDetailModel> doInBackground() throws Exception {
                Call<DiscountDetailModel> response = EVSPSingleton.getRestApi().GetDiscountDetails(params);
                Response<DiscountDetailModel> discountDetailModel;
                discountDetailModel = response.execute();
                return discountDetailModel;
            }

            @Override
            public void onSuccess(Response<DiscountDetailModel> result) {
                if (result != null) {
                    if (result.code() == Constants.RESULT_OK) {
                        informations = result.body();
                        try {
                            // Discounts are stored only for a corporate ID above zero; otherwise
                            // both keep their current values, 0 unless an earlier reply set them.
                            if (PrefrenencesManager.getInstance(getContext()).getCorporateID() > 0) {
                                // A positive per-unit discount shows its percentage, e.g. 5 gives
                                // "( Discount 5% )", and both discounts are kept for the booking
                                // extras.
                                if (informations.getPerUnitDiscount() > 0) {
                                    discountavilable.setVisibility(View.VISIBLE);
                                    transactionFeeDiscount = informations.getTransactionFeeDiscount();
                                    discountPerUnit = informations.getPerUnitDiscount();
                                    discountavilable.setText("(" + " Discount " + informations.getPerUnitDiscount() + "% )");
                                } else {
                                    // No positive per-unit discount: the values are still stored,
                                    // and a price above zero is rendered with the same tax rules
                                    // setInformation uses; a price that does not parse is printed
                                    // and skipped.
                                    try {
                                        discountPerUnit = informations.getPerUnitDiscount();
                                        transactionFeeDiscount = informations.getTransactionFeeDiscount();
                                        Double price = Double.valueOf(Double.parseDouble(chargingStationInfoModel.getPrice()));
                                        if (price > 0.0D) {
                                            if (ConfigurationSetting.IsTaxInclusive) {
                                                if (chargingStationInfoModel.isIncTax()) {
                                                    chargingPrice.setText(chargingStationInfoModel.getPrice() + " " + getResources().getString(R.string.per_kwh_incl_gst));
                                                } else {
                                                    Double finalPrice = Double.parseDouble(chargingStationInfoModel.getPrice()) - (Double.parseDouble(chargingStationInfoModel.getPrice()) * chargingStationInfoModel.getIGST() / 100);
                                                    chargingPrice.setText(finalPrice + " " + getResources().getString(R.string.per_kwh_excl_gst));
                                                }
                                            } else {
                                                if (chargingStationInfoModel.isIncTax()) {
                                                    Double finalPrice = Double.parseDouble(chargingStationInfoModel.getPrice()) + (Double.parseDouble(chargingStationInfoModel.getPrice()) * chargingStationInfoModel.getIGST() / 100);
                                                    chargingPrice.setText(finalPrice + " " + getResources().getString(R.string.per_kwh_incl_gst));
                                                } else {
                                                    chargingPrice.setText(chargingStationInfoModel.getPrice() + " " + getResources().getString(R.string.per_kwh_excl_gst));
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                setInformation(chargingStationInfoModel);
                            } else {
                                setInformation(chargingStationInfoModel);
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

    /**
     * Shows the straight-line distance from the tracked location to the station with one decimal,
     * e.g. 3.46 km gives "3.5 km(s)"; any exception, such as no location yet or an unparsable
     * coordinate, falls back to the Navigate text.
     */
    public void getDisplacement() {
        try {
            NumberFormat formatter = new DecimalFormat("0.0");
            String dstnce = formatter.format(distance(Double.parseDouble(lat), Double.parseDouble(lng), EVSPSingleton.getGpsTracker().getLocation().getLatitude(), EVSPSingleton.getGpsTracker().getLocation().getLongitude()));
            navigateText.setText(dstnce + " km(s)");
        } catch (Exception e) {
            navigateText.setText("Navigate");
        }
    }

    /**
     * Calls the Google Directions web service from the tracked location to the station and returns
     * the first leg of the first route, or null when there is none. onSuccess shows the service's
     * own distance text with "(s)" appended; a null result only writes an empty log line, and
     * request errors are ignored.
     */
    public void getGoogleDistance() {

        BackgroundWorker.createWithMessage(getActivity(), "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public Object doInBackground() throws IOException, JSONException {
                StringBuilder urlString = new StringBuilder();
                urlString.append(Constants.maps_base_url + "maps/api/directions/json");
                urlString.append("?origin=");// from
                urlString.append(EVSPSingleton.getGpsTracker().getLocation().getLatitude() + "," + EVSPSingleton.getGpsTracker().getLocation().getLongitude());
                urlString.append("&destination=");// to
                urlString.append(Double.parseDouble(lat) + "," + Double.parseDouble(lng));
                urlString.append("&sensor=false");
                urlString.append("&key=" + "YOUR_GOOGLE_MAPS_API_KEY");
                URL url = new URL(urlString.toString());
                URLConnection connection = url.openConnection();
                InputStream inputStream = connection.getInputStream();
                JSONObject jsonObject = new JSONObject(AppUtils.getString(inputStream));
                JSONArray array = jsonObject.getJSONArray("routes");
                JSONObject obj = null;
                if (array.length() > 0) {
                    JSONArray legs = ((JSONObject) array.get(0)).getJSONArray("legs");
                    if (legs.length() > 0) {
                        obj = legs.getJSONObject(0);
                        int distance = obj.getJSONObject("distance").getInt("value");
                        int time = obj.getJSONObject("duration").getInt("value");
                    }
                }
                return obj;
            }

            @Override
            public void onSuccess(Object obj) {

                if (obj != null) {
                    JSONObject jsonObject = (JSONObject) obj;
                    Log.e("", String.valueOf(jsonObject));
                    try {
                        String distance = jsonObject.getJSONObject("distance").getString("text");
                        int time = jsonObject.getJSONObject("duration").getInt("value");
                        navigateText.setText(distance + "(s)");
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
     * Fetches a route from the given point to the station through the MapmyIndia REST route URL,
     * built with the account's REST key, and reads the first trip's length and duration.
     * durationInMin uses integer division, so 1530 gives 25, whereas getDirections rounds to 26.
     * The length returns as an Integer and is shown in kilometres with one decimal, e.g. 8760
     * gives 8.76 and "8.8 km(s)"; no trip or a zero length shows Navigate, and request errors are
     * ignored.
     */
    public void getMMIDistance(final double latitude, final double longitude) {

        BackgroundWorker.createWithMessage(getActivity(), "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public Object doInBackground() throws IOException, JSONException {
                StringBuilder urlString = new StringBuilder().append("https://apis.mapmyindia.com/advancedmaps/v1/" +
                        "" + MapmyIndiaAccountManager.getInstance().getRestAPIKey() + "/route" + "?start=" + latitude + "," + longitude);
                urlString.append("&destination=");// to
                urlString.append(Double.parseDouble(lat) + "," + Double.parseDouble(lng));
                urlString.append("&alternatives=true");
                urlString.append("&with_advices=1");
                URL url = new URL(urlString.toString());
                URLConnection connection = url.openConnection();
                InputStream inputStream = connection.getInputStream();
                JSONObject jsonObject = new JSONObject(AppUtils.getString(inputStream));
                JSONObject results = jsonObject.getJSONObject("results");

                JSONArray trips = results.getJSONArray("trips");
                int time = 0;
                JSONObject obj = null;
                if (trips.length() > 0) {
                    obj = (JSONObject) trips.get(0);
                    int distance = obj.getInt("length");
                    time = obj.getInt("duration");
                    durationInMin = time / 60;
                    return distance;
                }

                return null;

            }

            @Override
            public void onSuccess(Object obj) {

                if (obj != null) {
                    // The boxed Integer is unboxed and widened to double, so the division by
                    // 1000.0 keeps the fraction.
                    double distance = (Integer) obj;

                    if (distance > 0) {
                        String finalDistance = String.valueOf(Double.parseDouble(String.valueOf((distance / 1000.0))));
                        NumberFormat formatter = new DecimalFormat("0.0");
                        String dstnce = formatter.format(Double.parseDouble(finalDistance));
                        try {
                            navigateText.setText(dstnce + " km(s)");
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


    /**
     * Loads the operator settings like getCPOSettingsByStationId and writes the same Csk8, Csk16,
     * Csk25, Csk11, cash-wallet, CSK30 and CSK63 values and part of the Csk9 gateway flags, but
     * not the tax mode, estimate value or CSK68 flag; it touches no views and requests no
     * discounts. The same partial-write rule applies: a null part stops the remaining assignments.
     */
    public void getPendingCPOSettingsByStationId(int chargingStationId) {
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            public void run() {

                final JsonObject parameters = new JsonObject();
                parameters.addProperty("ChargingStationId", chargingStationId);
                parameters.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
                BackgroundWorker.createWithMessage(getContext(), "", new BackgroundWorker.TaskHandler() {
                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Object doInBackground() throws Exception {
                        Response<CPOConfigSettings> cpoConfigSettingsApiResponse = EVSPSingleton.getRestApi().GetCPOSettingsByStationId(parameters).execute();
                        return cpoConfigSettingsApiResponse.body();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        if (result != null) {
                            try {

                                CPOConfigSettings cpoConfigSettings = (CPOConfigSettings) result;
                                try {

                                    ConfigurationSetting.CanPayAfterCharging = false;
                                    ConfigurationSetting.CanPayBeforeCharging = false;
                                    if (cpoConfigSettings.getCsk8().getValue() == 1) { //CanPayAfterCharging
                                        ConfigurationSetting.CanPayAfterCharging = true;
                                    } else if (cpoConfigSettings.getCsk8().getValue() == 2) {//CanPayBeforeCharging
                                        ConfigurationSetting.CanPayBeforeCharging = true;
                                    } else if (cpoConfigSettings.getCsk8().getValue() == 3) {// can use both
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
                                    ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment = cpoConfigSettings.getCsk25().getValue() != 0;
                                    ConfigurationSetting.UnlockCapabilitytobeGiventoEndUserornot = cpoConfigSettings.getCsk11().isValue();

                                    ConfigurationSetting.ShowCashWallet = cpoConfigSettings.getCashWallet().isValue();
                                    ConfigurationSetting.byUnits = cpoConfigSettings.getCSK30().getByUnits();
                                    ConfigurationSetting.byAmount = cpoConfigSettings.getCSK30().getByAmount();
                                    ConfigurationSetting.bySoC = cpoConfigSettings.getCSK30().getBySoC();
                                    ConfigurationSetting.byTime = cpoConfigSettings.getCSK30().getByTime();
                                    ConfigurationSetting.bob = cpoConfigSettings.getCsk9().getValue().isBob();
                                    Constants.isBob = cpoConfigSettings.getCsk9().getValue().isBob();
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
     * Opens a booking screen only when the server allows advance booking. The payment flags are
     * copied into the static settings before launch so the booking screen sees them. Non-OK codes
     * show their code and message; errors give no feedback.
     */
    public void isBookNowAvailable(final int StationID) {
        final JsonObject params = new JsonObject();
        params.addProperty("StationID", StationID);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());

        BackgroundWorker.createWithMessage(getContext(), getContext().getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<BookNowAvailabilityGetModel>>() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public Response<BookNowAvailabilityGetModel> doInBackground() throws Exception {
                Call<BookNowAvailabilityGetModel> response = EVSPSingleton.getRestApi().ChargerAdvancedBookingCapability(params);
                Response<BookNowAvailabilityGetModel> bookNowAvailabilityGetModel;
                bookNowAvailabilityGetModel = response.execute();
                return bookNowAvailabilityGetModel;
            }

            @Override
            public void onSuccess(Response<BookNowAvailabilityGetModel> result) {
                if (result != null) {
                    if (result.code() == Constants.RESULT_OK) {
                        BookNowAvailabilityGetModel informations = result.body();

                        if (informations.isCanBooked()) {
                            Intent bookCharger;
                            // BookingScreen 1 picks BookChargerActivity and any other value
                            // BookChargerNowActivity; both receive the station, the price model
                            // and the two discounts.
                            if (ConfigurationSetting.BookingScreen == 1) {
                                ConfigurationSetting.isEnablePayOnline = informations.isEnableOnlinePayment();
                                ConfigurationSetting.isCashPayment = informations.isEnableCashPayment();
                                bookCharger = new Intent(getContext(), BookChargerActivity.class);
                            } else {
                                ConfigurationSetting.isEnablePayOnline = informations.isEnableOnlinePayment();
                                ConfigurationSetting.isCashPayment = informations.isEnableCashPayment();
                                bookCharger = new Intent(getContext(), BookChargerNowActivity.class);
                            }
                            bookCharger.putExtra("stationInfo", chargingStationInfoModel);
                            bookCharger.putExtra("chargingPrice", chargingStationPriceModel);
                            bookCharger.putExtra("discountPerUnit", discountPerUnit);
                            bookCharger.putExtra("transactionFeeDiscount", transactionFeeDiscount);
                            startActivity(bookCharger);
                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.bookingCapabilityNotAllowed);
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                }
            }
        });
    }

    /**
     * The flag records which tap started the flow, true for Book Now and false for quick charge,
     * matching the two paths of setBookNow.
     */
    public void lastTransactionDetailsByUserId(boolean canBookNow) {
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new LastTransactionLoader(this, canBookNow));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    public void onButtonPressed(Uri uri) {

    }

    /**
     * Dispatches by comparing the view with the stored widgets, with each icon and its text label
     * acting alike. Booking and quick charge need a login, then the state left by
     * setBookNowButton, then the barred check; a refused tap shows the stored reason. Everything
     * runs in one try, so an exception such as a null model is only printed.
     */
    @Override
    public void onClick(View view) {
        try {
            if ((view == bookStation) || (view == bookChargerText)) {
                if (PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
                    if (canBookNow) {

                        // Booking proceeds only when getBarredUser() returns 1; any other value
                        // shows the barred-user dialog.
                        if (chargingStationInfoModel.getBarredUser() == 1) {
                            // With PaymentPageincaseofFailedPayment at 1 or 2 the last transaction
                            // is checked first; any other value asks the server straight away
                            // whether advance booking is allowed.
                            if (ConfigurationSetting.PaymentPageincaseofFailedPayment == 2 || ConfigurationSetting.PaymentPageincaseofFailedPayment == 1) {
                                lastTransactionDetailsByUserId(true);
                            } else {
                                isBookNowAvailable(chargingStationInfoModel.getChargingStationId());
                            }
                        } else {
                            barredUserAlert();
                        }
                    } else {
                        // Booking was refused by setBookNowButton, so the reason it stored is
                        // shown in a non-cancelable dialog.
                        Dialog dailog = new ErrorMessagesDialog(getContext(), alertMessage);
                        dailog.setCancelable(false);
                        dailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dailog.show();
                    }
                } else {
                    EVSPSingleton.dailog(getContext());
                }
            } else if ((view == navigationButton) || (view == navigateText)) {
                // Directions need a known location; logged-in users are first offered the
                // availability alert, others go straight to the maps app.
                if (EVSPSingleton.getGpsTracker().getLocation() != null) {
                    if (EVSPSingleton.getGpsTracker().getLocation() != null) {
                        if (PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
                            showUserCSAvailabilityAlert();
                        } else {
                            showDirections();
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(R.string.NoLocation);
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(R.string.NoLocation);
                }
            } else if ((view == callButton) || (view == callText)) {
                // ACTION_DIAL only fills the dialer with the number and the user still places the
                // call, so no call permission is needed.
                Intent call = new Intent(Intent.ACTION_DIAL);
                call.setData(Uri.parse("tel:" + chargingStationInfoModel.getChargingStationMobileNumber()));
                startActivity(call);
            } else if ((view == favImage) || (view == setFavoriteText)) {
                if (PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
                    // A positive favourite ID means the station is already a favourite, so the tap
                    // removes it directly; otherwise the nickname dialog runs first and then adds
                    // it.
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
            // The views differ, so at most one of the separate checks from here on matches a tap.
            if (view == displayname) {
                // Any label other than AVAILABLE, or the hi-locale text that setInformation writes
                // for an available station, explains itself with alertMessage.
                if (!displayname.getText().toString().equalsIgnoreCase("AVAILABLE") && !displayname.getText().toString().equalsIgnoreCase("\u0909\u092a\u0932\u092c\u094d\u0927")) {
                    Dialog dailog = new ErrorMessagesDialog(getContext(), alertMessage);
                    dailog.setCancelable(false);
                    dailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dailog.show();
                }
            }
            if (view == send_emial) {
                try {
                    // An empty e-mail text does nothing; a mailto URI with ACTION_VIEW opens a
                    // mail app, and a missing one is only printed.
                    if (!email.getText().toString().isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + email.getText().toString())); // it's not ACTION_SEND
                        intent.putExtra(Intent.EXTRA_SUBJECT, "");
                        intent.putExtra(Intent.EXTRA_TEXT, "");
                        startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

            }
            if (view == quickChargeBtn) {
                if (PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
                    // Quick charge needs both flags. When refused, canQuickCharge picks the
                    // message: true means booking itself was refused, so alertMessage; false means
                    // hours or busy chargers, so alertForQuickCharge. Example: a busy station on
                    // first load has canBookNow true and canQuickCharge false and shows the busy
                    // text.
                    if (canBookNow && canQuickCharge) {


                        if (chargingStationInfoModel.getBarredUser() == 1) {

                            if (ConfigurationSetting.PaymentPageincaseofFailedPayment == 2 || ConfigurationSetting.PaymentPageincaseofFailedPayment == 1) {
                                lastTransactionDetailsByUserId(false);
                            } else {
                                // Same screen and extras as setBookNow(false).
                                Intent bookNowActivity = new Intent(getActivity(), BookQuickCharger.class);
                                bookNowActivity.putExtra("stationInfo", chargingStationInfoModel);

                                bookNowActivity.putExtra("discountPerUnit", discountPerUnit);
                                bookNowActivity.putExtra("transactionFeeDiscount", transactionFeeDiscount);
                                startActivity(bookNowActivity);
                            }


                        } else {
                            barredUserAlert();
                        }
                    } else {
                        if (canQuickCharge) {
                            Dialog dailog = new ErrorMessagesDialog(getContext(), alertMessage);
                            dailog.setCancelable(false);
                            dailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dailog.show();
                        } else {
                            Dialog dailog = new ErrorMessagesDialog(getContext(), alertForQuickCharge);
                            dailog.setCancelable(false);
                            dailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dailog.show();
                        }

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
     * Fragment re-creation hands back the same arguments, so both models and the coordinates are
     * rebuilt here; an exception is only printed, and whatever was not yet read stays at its
     * previous value.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                chargingStationPriceModel = (ChargingStationPriceModel) getArguments().getSerializable(ARG_PARAM2);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The saved theme name picks the activity theme before the layout is inflated below; any
        // unknown name takes the same path as Green.
        if (PrefrenencesManager.getInstance(getContext()).getThemeColor().equals("Blue")) {
            getActivity().setTheme(R.style.Blue);
            getActivity().setTheme(R.style.custamTheme);

        } else if (PrefrenencesManager.getInstance(getContext()).getThemeColor().equals("Prozeal")) {
            getActivity().setTheme(R.style.Blue);
            getActivity().setTheme(R.style.prozealTheme);

        } else if (PrefrenencesManager.getInstance(getContext()).getThemeColor().equals("Green")) {
            getActivity().setTheme(R.style.Green);
            getActivity().setTheme(R.style.AppTheme);
            Drawable bookStation = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.charging_tation));
            DrawableCompat.setTint(bookStation, getResources().getColor(R.color.green));
            Drawable calling = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.call_overview));
            DrawableCompat.setTint(calling, getResources().getColor(R.color.green));
            Drawable navigation = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.direction_overview));
            DrawableCompat.setTint(navigation, getResources().getColor(R.color.green));
            Drawable fav = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.favourite_overview));
            DrawableCompat.setTint(fav, getResources().getColor(R.color.green));
        } else if (PrefrenencesManager.getInstance(getContext()).getThemeColor().equals("Mobilane")) {

            getActivity().setTheme(R.style.Mobilane);
            getActivity().setTheme(R.style.mobilaneTheme);
            Drawable bookStation = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.charging_tation));
            DrawableCompat.setTint(bookStation, getResources().getColor(R.color.green));
            Drawable calling = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.call_overview));
            DrawableCompat.setTint(calling, getResources().getColor(R.color.green));
            Drawable navigation = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.direction_overview));
            DrawableCompat.setTint(navigation, getResources().getColor(R.color.green));
            Drawable fav = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.favourite_overview));
            DrawableCompat.setTint(fav, getResources().getColor(R.color.green));

        } else {
            getActivity().setTheme(R.style.Green);
            getActivity().setTheme(R.style.AppTheme);
            Drawable bookStation = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.charging_tation));
            DrawableCompat.setTint(bookStation, getResources().getColor(R.color.green));
            Drawable calling = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.call_overview));
            DrawableCompat.setTint(calling, getResources().getColor(R.color.green));
            Drawable navigation = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.direction_overview));
            DrawableCompat.setTint(navigation, getResources().getColor(R.color.green));
            Drawable fav = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.favourite_overview));
            DrawableCompat.setTint(fav, getResources().getColor(R.color.green));
        }
        View rootView1 = inflater.inflate(R.layout.overview_fragment, container, false);
        bookStation = (ImageButton) rootView1.findViewById(R.id.bookStation);
        statusOfstation = (TextView) rootView1.findViewById(R.id.statusOfstation);
        navigationButton = (ImageButton) rootView1.findViewById(R.id.navigationButton);
        address = (TextView) rootView1.findViewById(R.id.Address);
        contact = (TextView) rootView1.findViewById(R.id.Contact);
        email = (TextView) rootView1.findViewById(R.id.Email);
        displayname = (Button) rootView1.findViewById(R.id.displayName);
        quickChargeBtn = (Button) rootView1.findViewById(R.id.quickChargeBtn);
        opentime = (TextView) rootView1.findViewById(R.id.OpenTime);
        callButton = (ImageButton) rootView1.findViewById(R.id.CallButton);
        favImage = (ImageButton) rootView1.findViewById(R.id.favImage);
        favText = (TextView) rootView1.findViewById(R.id.favText);
        allChargingPointCount = (TextView) rootView1.findViewById(R.id.chargingPoints);
        availableChargingPointCount = (TextView) rootView1.findViewById(R.id.availableChargingPointCount);
        chargingPrice = (TextView) rootView1.findViewById(R.id.chargingPrice);
        parkingPrice = (TextView) rootView1.findViewById(R.id.parkingPrice);
        availableChargers = (TextView) rootView1.findViewById(R.id.availableChargers);
        bookChargerText = (TextView) rootView1.findViewById(R.id.bookChargerText);
        callText = (TextView) rootView1.findViewById(R.id.callText);
        navigateText = (TextView) rootView1.findViewById(R.id.navigateText);
        setFavoriteText = (TextView) rootView1.findViewById(R.id.favText);
        bookStationLL = (LinearLayout) rootView1.findViewById(R.id.bookStationLL);
        callButtonLL = (LinearLayout) rootView1.findViewById(R.id.CallButtonLL);
        navigationButtonLL = (LinearLayout) rootView1.findViewById(R.id.navigationButtonLL);
        favImageLL = (LinearLayout) rootView1.findViewById(R.id.favImageLL);
        chargerStatusButton = (TextView) rootView1.findViewById(R.id.chargerStatusButton);
        viewPrice = (TextView) rootView1.findViewById(R.id.viewPrice);
        // Adds an underline to the viewPrice text while keeping its other paint flags.
        viewPrice.setPaintFlags(viewPrice.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        viewPriceLL = (LinearLayout) rootView1.findViewById(R.id.viewPriceLL);
        recyclerView = (RecyclerView) rootView1.findViewById(R.id.charging_points_recycler_view);
        viewParkingView = rootView1.findViewById(R.id.viewParkingView);
        chargingPointLL = (LinearLayout) rootView1.findViewById(R.id.chargingPointLL);
        parkNChargerLL = (LinearLayout) rootView1.findViewById(R.id.parkNChargerLL);
        bookedChargingPointCount = (TextView) rootView1.findViewById(R.id.bookedChargingPointCount);
        connectedToEVChargingPointCount = (TextView) rootView1.findViewById(R.id.connectedToEVChargingPointCount);
        captiveChargerCount = (TextView) rootView1.findViewById(R.id.captiveChargerCount);
        charginPriceLL = (LinearLayout) rootView1.findViewById(R.id.charginPriceLL);
        captiveCountLL = (LinearLayout) rootView1.findViewById(R.id.captiveCountLL);
        captiveCountView = rootView1.findViewById(R.id.captiveCountView);
        chargingPriceView = rootView1.findViewById(R.id.chargingPriceView);
        discountavilable = (TextView) rootView1.findViewById(R.id.discountavilable);
        send_emial = (LinearLayout) rootView1.findViewById(R.id.send_emial);
        currentThemeColor = PrefrenencesManager.getInstance(getContext()).getThemeColor();

        connectedToEVAndChargingChargingPointCount = (TextView) rootView1.findViewById(R.id.connectedToEVAndChargingChargingPointCount);
        // With Book Now access off, logged-in users lose the booking row here; setBookNowButton
        // applies the same setting again on every refresh.
        if (ConfigurationSetting.CanAccessBookNow) {

        } else {
            if (PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
                bookChargerText.setVisibility(View.GONE);
                bookStationLL.setVisibility(View.GONE);
            }
        }

        if (!PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
            try {
                chargerStatusButton.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Guests see neither the status button nor the price and captive rows;
        // getCPOSettingsByStationId can show the price row again when its settings allow.
        if (!PrefrenencesManager.getInstance(getContext()).isLoggedIn()) {
            captiveCountView.setVisibility(View.GONE);
            chargingPriceView.setVisibility(View.GONE);
            charginPriceLL.setVisibility(View.GONE);
        }

        try {
            // Its 200 reply calls setInformation, which fills the views bound above; the request
            // carries whatever operator ID is stored at this moment.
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
        send_emial.setOnClickListener(this);
        // With Constants.isGoogleMap the straight-line distance is shown at once; otherwise a
        // MapmyIndia route from the current location fills the distance and duration, and a
        // missing location is only printed.
        if (Constants.isGoogleMap) {
            getDisplacement();
        } else {
            try {
                GeoPoint _currentLocation = null;
                double my_current_lat = EVSPSingleton.getGpsTracker().getLocation().getLatitude();
                double my_current_lng = EVSPSingleton.getGpsTracker().getLocation().getLongitude();

                _currentLocation = new GeoPoint(my_current_lat, my_current_lng);
                getDirections(_currentLocation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // hide booking for roles other than 5, 3 and 6
       try {
           // Applied before any server data arrives, so booking is hidden from the first frame for
           // the excluded roles.
           int roleID = Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId());
           if (roleID != 5 && roleID != 3 && roleID != 6) {
               bookChargerText.setVisibility(View.GONE);
               bookStationLL.setVisibility(View.GONE);
               quickChargeBtn.setVisibility(View.INVISIBLE);
           }
       } catch (Exception e) {
            e.printStackTrace();
       }

        return (rootView1);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reloads the operator settings on every resume, which in turn refreshes discounts and the
     * view; chargingStationInfoModel must be set by then or this throws. After setFavouriteData
     * the view is also redrawn at once.
     */
    @Override
    public void onResume() {
        super.onResume();
        getCPOSettingsByStationId(chargingStationInfoModel.getChargingStationId());
        if (isSetInformation)
            setInformation(chargingStationInfoModel);
    }

    /**
     * Keeps the first point of each connector type in input order and drops later ones with an
     * equal type, e.g. types A, B, A, C give A, B, C. Each element is checked against everything
     * kept so far, so time grows with the square of the list length; a kept element with a null
     * connector type throws on the next comparison.
     */
    public List<ChargingPoint> removeDuplicates(List<ChargingPoint> chargingPointsList) {
        List<ChargingPoint> newList = new ArrayList<>();
        for (ChargingPoint element : chargingPointsList) {

            boolean exists = false;
            for (ChargingPoint newElement : newList) {
                if (newElement.getConnectorType().equals(element.getConnectorType())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                newList.add(element);
            }
        }
        return newList;
    }

    /**
     * Registers an availability alert for this station and employee with the current durationInMin
     * as EstimatedTime, 60 if no route has arrived, then opens directions only on a 200 reply;
     * other codes show code and message, and exceptions in the handler are dropped.
     */
    public void sendUserCSAvailibilityAlert() {
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            public void run() {
                final JsonObject parameters = new JsonObject();
                parameters.addProperty("ChargingStationId", chargingStationInfoModel.getChargingStationId());
                parameters.addProperty("ActionId", 0);
                parameters.addProperty("EstimatedTime", durationInMin);
                parameters.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
                parameters.addProperty("EmployeeId", PrefrenencesManager.getInstance(getContext()).getEmpID());
                BackgroundWorker.createWithTitleRes(getContext(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);

                    }

                    @Override
                    public Response<JsonPrimitive> doInBackground() throws Exception {
                        Call<JsonPrimitive> response = EVSPSingleton.getRestApi().userCSAvailabilityAlert(parameters);
                        Response<JsonPrimitive> responseData;
                        responseData = response.execute();
                        return responseData;
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> result) {
                        try {

                            if (result.code() == Constants.RESULT_OK) {
                                showDirections();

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


    /**
     * Adds or removes this station as a favourite with one request: an existing favourite ID sends
     * ActionID -1, otherwise ActionID 0 with startCount 1. The reply updates the view through
     * startCount: for an add the returned number becomes the favourite ID, for a remove the ID is
     * reset to 0. CreatedOn is the device time as yyyy-MM-dd HH:mm.
     */
    public void setAsFavorite() {
        String formattedDate = "";
        int statusID = 1;
        int tag = 0;
        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            formattedDate = df.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (chargingStationInfoModel.getAsFavoriteModels().getFavouriteID() > 0) {
            tag = -1;
        } else {
            tag = 0;
            startCount = 1;
        }
        // An empty nickname is replaced by a fixed string so the request always carries one; the
        // remove path reaches here without the nickname dialog, keeping whatever nickName held
        // before.
        if (nickName == null || nickName.length() == 0) {
            nickName = "abc";
        }

        final MarkAsFavoriteModel favorite = new MarkAsFavoriteModel();
        favorite.setStatusID(statusID);
        favorite.setActionID(tag);
        // parseLong on the stored organisation and employee IDs throws before any request is sent
        // if either is empty or non-numeric.
        favorite.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(getContext()).getOrganizationId()));
        favorite.setCategoryID(4);
        favorite.setCreatedBy(Long.parseLong(PrefrenencesManager.getInstance(getContext()).getEmpID()));
        favorite.setCreatedOn(formattedDate);
        favorite.setFavouriteID(chargingStationInfoModel.getAsFavoriteModels().getFavouriteID());
        favorite.setNickName(nickName);
        favorite.setReferenceID(chargingStationInfoModel.getID());
        favorite.setStarCount(startCount);


        BackgroundWorker.createWithTitleRes(getContext(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);

            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                Call<JsonPrimitive> response = EVSPSingleton.getRestApi().setAsFavorite(favorite);
                Response<JsonPrimitive> responseData;
                responseData = response.execute();

                return responseData;


            }

            @Override
            public void onSuccess(Response<JsonPrimitive> result) {
                try {


                    if (result != null) {

                        if (result.code() == Constants.RESULT_OK) {

                            JsonPrimitive response = result.body();

                            // startCount is still 1 only for an add, so this is the add reply; its
                            // body is read as an int and becomes the favourite ID.
                            if (startCount != 0) {
                                favImage.setImageResource(R.drawable.unfavourite_overview);
                                favText.setText(getContext().getResources().getString(R.string.unmark_favorite));
                                startCount = 0;


                                // The hi locale gets a literal message instead of the string
                                // resource, here and in the removal branch below.
                                if(getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {
                                    EVSPSingleton.getInstance().showToast("\u0938\u094d\u091f\u0947\u0936\u0928 \u0915\u094b \u0906\u092a\u0915\u0940 \u092a\u0938\u0902\u0926\u0940\u0926\u093e \u0938\u0942\u091a\u0940 \u092e\u0947\u0902 \u091c\u094b\u0921\u093c \u0926\u093f\u092f\u093e \u0917\u092f\u093e \u0939\u0948\u0964");
                                }else {
                                    EVSPSingleton.getInstance().showToast(R.string.stationAddedToFavouriteList);
                                }
                                chargingStationInfoModel.getAsFavoriteModels().setFavouriteID(response.getAsInt());

                            } else {
                                favImage.setImageResource(R.drawable.favourite_overview);
                                favText.setText(getContext().getResources().getString(R.string.mark_favorite));
                                chargingStationInfoModel.getAsFavoriteModels().setFavouriteID(0);
                                if(getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {
                                    EVSPSingleton.getInstance().showToast("\u0938\u094d\u091f\u0947\u0936\u0928 \u0915\u094b \u0906\u092a\u0915\u0940 \u092a\u0938\u0902\u0926\u0940\u0926\u093e \u0938\u0942\u091a\u0940 \u0938\u0947 \u0939\u091f\u093e \u0926\u093f\u092f\u093e \u0917\u092f\u093e \u0939\u0948\u0964");
                                }else {
                                    EVSPSingleton.getInstance().showToast(R.string.stationRemovedFromFavouriteList);
                                }
                            }
                        } else {


                            if (result.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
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
     * Takes a fresh station model: stores it, marks isSetInformation so onResume redraws, fills
     * the booked and connected counts, keeps the rating for getChargerStatus and reloads the
     * operator settings. The count views must already exist, so it can only run after
     * onCreateView.
     */
    public void setFavouriteData(ChargingStationInfoModel chargingStationInfoModel) {

        this.chargingStationInfoModel = chargingStationInfoModel;
        isSetInformation = true;

        chargingStationRating = chargingStationInfoModel.getStationReview();
        bookedChargingPointCount.setText("" + chargingStationRating.getBookedChargingPointCount());
        connectedToEVChargingPointCount.setText("" + chargingStationRating.getConnectedToEVChargerCount());
        connectedToEVAndChargingChargingPointCount.setText("" + chargingStationRating.getConnectedToEVAndChargingCount());
        try {
            getCPOSettingsByStationId(chargingStationInfoModel.getChargingStationId());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills every text from the station model, decides the price text and quick-charge visibility,
     * then runs setBookNowButton and getCurrentTime in that order, since getCurrentTime relies on
     * the hours checkStationClose stores. The connector list is read from the field before the
     * parameter replaces it below.
     */
    public void setInformation(ChargingStationInfoModel chargingStationInfoModel) {


        // A non-empty connector list gets a horizontal list with a new adapter on each call, and
        // its hours also go into open and close.
        if (this.chargingStationInfoModel.getConnectorTypeDetailsModel().size() > 0) {
            chargingPointLL.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            chargingPointsAdapter = new ChargingPointsAdapter(getActivity(), this.chargingStationInfoModel.getConnectorTypeDetailsModel(), this.chargingStationInfoModel, currentThemeColor);
            recyclerView.setAdapter(chargingPointsAdapter);
            open = chargingStationInfoModel.getOpenAt();
            close = chargingStationInfoModel.getCloseAt();
        } else {
            chargingPointLL.setVisibility(View.GONE);
        }

        this.chargingStationInfoModel = chargingStationInfoModel;
        address.setText(chargingStationInfoModel.getChargingStationAddress());
        contact.setText(chargingStationInfoModel.getChargingStationMobileNumber());
        email.setText(chargingStationInfoModel.getChargingStationEmailId());
        displayname.setText(chargingStationInfoModel.getChargingStationStatusDisplayName());
        // A display name containing Available is shown as it is, except in the hi locale, which
        // gets a literal text that onClick also compares against.
        if (chargingStationInfoModel.getChargingStationStatusDisplayName().contains("Available")) {
            if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {

                displayname.setText("\u0909\u092a\u0932\u092c\u094d\u0927");
            } else {
                displayname.setText(chargingStationInfoModel.getChargingStationStatusDisplayName());
            }
        }
        opentime.setText(chargingStationInfoModel.getOpenAt() + " - " + chargingStationInfoModel.getCloseAt());
        availableChargingPointCount.setText("" + chargingStationInfoModel.getStationReview().getActiveChargingPointCount());
        allChargingPointCount.setText("" + chargingStationInfoModel.getStationReview().getChargingPointsCount());

        // Parking rows appear only when both the ParkNCharge setting and the station allow
        // parking: 0 parking price points show no price, 1 shows PriceP per hour, more show price
        // varies. Nothing is hidden here, so rows made visible earlier stay visible.
        if (ConfigurationSetting.ParkNCharge) {
            if (chargingStationInfoModel.isParkingAvailable()) {
                parkNChargerLL.setVisibility(View.VISIBLE);
                viewParkingView.setVisibility(View.VISIBLE);
                if (chargingStationInfoModel.getStationReview().getParkingPricePointCount().intValue() == 0) {
                    parkingPrice.setText(getContext().getResources().getString(R.string.no_price_avialable));
                } else if (chargingStationInfoModel.getStationReview().getParkingPricePointCount().intValue() == 1) {
                    parkingPrice.setText((chargingStationInfoModel.getPriceP() + " /hr"));
                } else {
                    parkingPrice.setText(getContext().getResources().getString(R.string.price_varies));
                }
            }
        }
        availableChargers.setText("" + chargingStationInfoModel.getStationReview().getAvailableChargersCount());
        // The tax flag and IGST are copied into static Constants fields on every redraw.
        Constants.isIncTax = this.chargingStationInfoModel.isIncTax();
        Constants.IGST = this.chargingStationInfoModel.getIGST();
        // A status other than 1 gets a red label here, but setBookNowButton runs later and its
        // backgrounds replace this one.
        if (chargingStationInfoModel.getChargingStationStatusID() != 1) {
            displayname.setBackgroundResource(R.drawable.round_red_button);
        }
        if (chargingStationInfoModel.getAsFavoriteModels().getFavouriteID() > 0) {
            favImage.setImageResource(R.drawable.unfavourite_overview);
            favText.setText(getContext().getResources().getString(R.string.unmark_favorite));
        }
        // Price text: no live point or no price means not available; several prices show price
        // varies with the View price link; one price of exactly "0.00" shows Free Charging. The
        // test is on the text, so "0" or "0.0" are not treated as free.
        if (this.chargingStationInfoModel.getStationReview().getLiveChargingPointCount().intValue() > 0) {

            if (this.chargingStationInfoModel.getStationRating().getChargingPriceCount().intValue() != 0) {

                if (this.chargingStationInfoModel.getStationRating().getChargingPriceCount().intValue() == 1) {
                    if (this.chargingStationInfoModel.getPrice().equalsIgnoreCase("0.00")) {
                        viewPriceLL.setVisibility(View.GONE);
                        this.chargingPrice.setText("Free Charging");
                    } else {
                        // IGST is a percent of the price: an inclusive operator with a price not
                        // marked inc-tax shows price minus IGST, e.g. 10.00 at 18 gives 8.2
                        // excluding tax; a non-inclusive operator with an inc-tax price shows
                        // price plus IGST, 11.8; the two matching cases show the price unchanged.
                        if (ConfigurationSetting.IsTaxInclusive) {
                            if (this.chargingStationInfoModel.isIncTax()) {
                                this.chargingPrice.setText(chargingStationInfoModel.getPrice() + " " + getResources().getString(R.string.per_kwh_incl_gst));
                            } else {
                                Double finalPrice = Double.parseDouble(this.chargingStationInfoModel.getPrice()) - (Double.parseDouble(this.chargingStationInfoModel.getPrice()) * this.chargingStationInfoModel.getIGST() / 100);
                                this.chargingPrice.setText(finalPrice + " " + getResources().getString(R.string.per_kwh_excl_gst));
                            }
                        } else {
                            if (this.chargingStationInfoModel.isIncTax()) {
                                Double finalPrice = Double.parseDouble(this.chargingStationInfoModel.getPrice()) + (Double.parseDouble(this.chargingStationInfoModel.getPrice()) * this.chargingStationInfoModel.getIGST() / 100);
                                this.chargingPrice.setText(finalPrice + " " + getResources().getString(R.string.per_kwh_incl_gst));
                            } else {
                                this.chargingPrice.setText(this.chargingStationInfoModel.getPrice() + " " + getResources().getString(R.string.per_kwh_excl_gst));
                            }
                        }
                    }
                } else {
                    viewPriceLL.setVisibility(View.VISIBLE);
                    this.chargingPrice.setText(R.string.pricevaries);
                }
            } else {
                viewPriceLL.setVisibility(View.GONE);
                this.chargingPrice.setText(R.string.notavailable);
            }
        } else {
            viewPriceLL.setVisibility(View.GONE);
            this.chargingPrice.setText(R.string.notavailable);
        }
        captiveChargerCount.setText("" + this.chargingStationInfoModel.getStationReview().getCaptiveChargerCount());
        // Quick charge visibility follows the station flag; setBookNowButton below can still hide
        // it for the excluded roles.
        if (chargingStationInfoModel.isEnableQuickCharge()) {
            quickChargeBtn.setVisibility(View.VISIBLE);
        } else {
            quickChargeBtn.setVisibility(View.INVISIBLE);
        }
        setBookNowButton(chargingStationInfoModel);
        getCurrentTime();

    }


    /**
     * Asks for a nickname prefilled with the station name; submitting text stores it in nickName
     * and adds the favourite, empty text shows an error and keeps the dialog open, and close drops
     * it without any request.
     */
    public void setNickName() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.nickname_dialog, null);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);
        final Button closeButton = (Button) dialogView.findViewById(R.id.closeButton);
        final Button submitButton = (Button) dialogView.findViewById(R.id.submitName);
        final EditText addNickName = (EditText) dialogView.findViewById(R.id.addNickName);
        addNickName.setText(chargingStationInfoModel.getChargingStationName());
        final AlertDialog dailog = dialogBuilder.create();
        dailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nickName = addNickName.getText().toString();
                if (nickName.length() > 0) {
                    dailog.dismiss();
                    setAsFavorite();
                } else {
                    addNickName.setError(getContext().getResources().getString(R.string.nickNameRequired));
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dailog.dismiss();
            }
        });
        dailog.show();


    }

    /**
     * Offers an alert for the estimated trip time before navigating; OK sends the alert request
     * when the box is ticked, and only its 200 reply opens directions, or opens directions
     * directly otherwise. The dialog closes on OK either way and can also be cancelled, which
     * opens nothing.
     */
    public void showUserCSAvailabilityAlert() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.user_cs_availbility_alert, null);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setView(dialogView);
        final Button close = (Button) dialogView.findViewById(R.id.ok);
        final CheckBox availibilityCheck = (CheckBox) dialogView.findViewById(R.id.availibilityCheck);

        availibilityCheck.setText(getContext().getResources().getString(R.string.alert_me_in_case_this_station_becomes_unavailable_in, String.valueOf(durationInMin)));
        final AlertDialog dailog = dialogBuilder.create();
        dailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (availibilityCheck.isChecked()) {
                    sendUserCSAvailibilityAlert();
                } else {
                    showDirections();
                }
                dailog.dismiss();
            }
        });
        dailog.show();
    }


}
