/*
 * Shows a charging station's overview (contact details, hours, charger counts, prices, distance)
 * and handles booking, quick charge, navigation, call and favourite actions. newInstance puts the
 * station and price models in the arguments; onCreate reads them, and onCreateView binds views,
 * starts the discount request and fills the screen through setInformation, which runs
 * updateAvailability and getCurrentTime. These set stationAvailable, stationOpen, alertMessage and
 * closedMessage, which onClick reads to open a booking screen or an error dialog.
 * getCPOSettingsByStationId, run on each onResume and from setFavouriteData, copies CPO settings
 * into static ConfigurationSetting fields shared with other screens.
 */
package stationdetail;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.ChargingPointsAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.dialog.ErrorMessagesDialog;
import com.calrano.dialog.EstimatedPriceDialog;
import com.calrano.evsp.BookChargerNowActivity;
import com.calrano.evsp.BookQuickCharger;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingPoint;
import com.calrano.model.ChargingPointPriceModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.ChargingStationPriceModel;
import com.calrano.model.ChargingStationRating;
import com.calrano.model.DiscountDetailModel;
import com.calrano.model.MarkAsFavoriteModel;
import com.calrano.model.PriceDetail;
import com.calrano.model.cpoSettings.CPOConfigSettings;
import com.calrano.model.cpoSettings.Value;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

import com.weldazo.services.account.MapmyIndiaAccountManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.JsonPrimitive;

/**
 * Implements View.OnClickListener itself, so every button and label registered in onCreateView
 * reports to the one onClick method.
 */
public class StationOverviewFragment extends Fragment implements View.OnClickListener {
    /**
     * Read by most methods; set from ARG_PARAM1 in onCreate and replaced by setInformation and
     * setFavouriteData.
     */
    public ChargingStationInfoModel stationInfo;
    /**
     * Starts as an empty model and is replaced from ARG_PARAM2 in onCreate; it is only passed on,
     * as the "chargingPrice" extra of BookChargerNowActivity.
     */
    public ChargingStationPriceModel chargingPrice = new ChargingStationPriceModel();
    /**
     * Set only in setFavouriteData, from getStationReview, to fill the booked and connected
     * counts.
     */
    public ChargingStationRating stationRating;
    public ImageButton bookButton, callButton, navButton, favImage;
    public TextView addressText, contactText, emailText, openTimeText, favText, favLabel, bookedChargingPointText,
            chargingPriceText, parkingPriceText, availableChargingPointText, chargingPointsText, availableChargersText,
            statusText, bookChargerText, callText, navigateText, viewPriceText, connectedToEVText, captiveChargerText,
            connectedAndChargingText, discountText;
    /**
     * latitude and longitude hold the station's coordinates as text and are parsed each time a
     * distance or directions URL is built; alertMessage says why the station is unavailable and
     * closedMessage why it is closed, both for dialogs in onClick; nickName holds the name
     * setAsFavorite sends.
     */
    public String latitude, longitude, nickName, errorMessage = "", alertMessage = "",closedMessage="";
    /**
     * Both flags start true and are lowered only by updateAvailability and checkStationClose.
     * checkStationClose raises stationOpen again once the station is within its hours.
     */
    public boolean dataLoaded = false, stationAvailable = true, stationOpen = true;
    /**
     * Rebuilt by bindDeatils from pointPrices, holding only points priced above zero;
     * getChargingPointsAndPrice clears it first so repeated taps don't add the same rows twice.
     */
    public List<PriceDetail> priceDetails = new ArrayList<>();
    /**
     * Recreated on each calculateEstimatePrice call around the latest point list.
     */
    public ArrayAdapter<ChargingPointPriceModel> priceAdapter;
    public Button statusButton, quickChargeButton;
    /**
     * Last body from GetChargingPointsAndPrice; null until that call returns HTTP OK.
     */
    public List<ChargingPointPriceModel> pointPrices;
    /**
     * Null until getDiscountDetails gets an HTTP OK response; passed as-is to
     * EstimatedPriceDialog.
     */
    public DiscountDetailModel discountDetail;
    public RecyclerView chargingPointsRecycler;
    public ChargingPointsAdapter chargingPointsAdapter;
    public String openAt, closeAt, currentTime;
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public LinearLayout bookLayout, callLayout, navLayout, favLayout, chargingPointLayout,
            parkNChargeLayout, chargingPriceLayout, viewPriceLayout, captiveCountLayout;
    public View captiveCountView, chargingPriceView, estimatePriceLayout, parkingView;
    /**
     * alertMinutes starts at 60 and becomes the route duration in whole minutes once
     * getMMIDistance finds a trip (3725 seconds gives 62); it is sent as EstimatedTime and shown
     * in the availability-alert checkbox. discountPerUnit stays 0 until getDiscountDetails applies
     * a discount and is passed to both booking screens as "discountPerUnit".
     */
    public int alertMinutes = 60,discountPerUnit;
    /**
     * Starts as an empty Value; getCPOSettingsByStationId replaces it with the settings' estimated
     * price for EstimatedPriceDialog.
     */
    public Value estimatedPrice = new Value();
    /**
     * Becomes 1 when an add-favourite request starts and goes back to 0 only when it succeeds;
     * setAsFavorite's onSuccess reads it to tell an add from a removal.
     */
    public int starCount = 0;
    /**
     * Stored theme color name, passed to ChargingPointsAdapter.
     */
    public String themeColor;
    public List<ChargingPoint> chargingPointList = new ArrayList<>();


    /**
     * The framework re-creates fragments through this constructor, so all data must arrive through
     * the argument Bundle that newInstance sets.
     */
    public StationOverviewFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both models as Serializable arguments under ARG_PARAM1 and ARG_PARAM2, so they come
     * back when the framework re-creates the fragment; onCreate reads them.
     */
    public static StationOverviewFragment newInstance(ChargingStationInfoModel stationInfo, ChargingStationPriceModel chargingPrice) {
        StationOverviewFragment fragment = new StationOverviewFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, stationInfo);
        args.putSerializable(ARG_PARAM2, chargingPrice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default and stationInfo stays null.
        if (getArguments() != null) {
            // If stationInfo can't be read, the exception skips the rest of the block, leaving
            // latitude, longitude and chargingPrice unchanged; the catch only prints it.
            try {
                stationInfo = (ChargingStationInfoModel) getArguments().getSerializable(ARG_PARAM1);
                latitude = stationInfo.getChargingStationLatitude();
                longitude = stationInfo.getChargingStationLongitude();
                chargingPrice = (ChargingStationPriceModel) getArguments().getSerializable(ARG_PARAM2);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            priceDetails.clear();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Only the exact, case-sensitive values "Blue" and "Green" change the activity theme and
        // icon tint; any other value keeps the defaults.
        if (PrefrenencesManager.getInstance(getContext()).getThemeColor().equals("Blue")) {
            getActivity().setTheme(R.style.Blue);
            getActivity().setTheme(R.style.custamTheme);
            Drawable mDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.charging_tation));
            DrawableCompat.setTint(mDrawable, this.getResources().getColor(R.color.blue));

            Drawable call = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.call_overview));
            DrawableCompat.setTint(call, this.getResources().getColor(R.color.blue));

            Drawable navigation = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.direction_overview));
            DrawableCompat.setTint(navigation, this.getResources().getColor(R.color.blue));

            Drawable favourite = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.favourite_overview));
            DrawableCompat.setTint(favourite, this.getResources().getColor(R.color.blue));

        } else if (PrefrenencesManager.getInstance(getContext()).getThemeColor().equals("Green")) {
            getActivity().setTheme(R.style.Green);
            getActivity().setTheme(R.style.AppTheme);
            Drawable mDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.charging_tation));
            DrawableCompat.setTint(mDrawable, this.getResources().getColor(R.color.green));

            Drawable call = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.call_overview));
            DrawableCompat.setTint(call, this.getResources().getColor(R.color.green));

            Drawable navigation = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.direction_overview));
            DrawableCompat.setTint(navigation, this.getResources().getColor(R.color.green));

            Drawable favourite = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.favourite_overview));
            DrawableCompat.setTint(favourite, this.getResources().getColor(R.color.green));
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mView = inflater.inflate(R.layout.over_view_fargment_ocpi, container, false);
        bookButton = (ImageButton) mView.findViewById(R.id.bookStation);
        navButton = (ImageButton) mView.findViewById(R.id.navigationButton);
        addressText = (TextView) mView.findViewById(R.id.Address);
        contactText = (TextView) mView.findViewById(R.id.Contact);
        emailText = (TextView) mView.findViewById(R.id.Email);
        statusButton = (Button) mView.findViewById(R.id.displayName);
        statusText = mView.findViewById(R.id.statusOfstation);
        quickChargeButton = (Button) mView.findViewById(R.id.quickChargeBtn);
        openTimeText = (TextView) mView.findViewById(R.id.OpenTime);
        callButton = (ImageButton) mView.findViewById(R.id.CallButton);
        favImage = mView.findViewById(R.id.favImage);
        favText = mView.findViewById(R.id.favText);
        chargingPointsText = mView.findViewById(R.id.chargingPoints);
        availableChargingPointText = mView.findViewById(R.id.availableChargingPointCount);
        chargingPriceText = mView.findViewById(R.id.chargingPrice);
        parkingPriceText = mView.findViewById(R.id.parkingPrice);
        availableChargersText = mView.findViewById(R.id.availableChargers);
        bookChargerText = mView.findViewById(R.id.bookChargerText);
        callText = mView.findViewById(R.id.callText);
        navigateText = mView.findViewById(R.id.navigateText);
        // favText and favLabel are looked up by the same id, so both fields name one TextView and
        // either check in onClick matches it.
        favLabel = mView.findViewById(R.id.favText);
        bookLayout = mView.findViewById(R.id.bookStationLL);
        callLayout = mView.findViewById(R.id.CallButtonLL);
        navLayout = mView.findViewById(R.id.navigationButtonLL);
        favLayout = mView.findViewById(R.id.favImageLL);
        viewPriceText = (TextView) mView.findViewById(R.id.viewPrice);
        // OR-ing in UNDERLINE_TEXT_FLAG keeps whatever paint flags the view already has.
        viewPriceText.setPaintFlags(viewPriceText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        viewPriceLayout = mView.findViewById(R.id.viewPriceLL);
        chargingPointsRecycler = (RecyclerView) mView.findViewById(R.id.charging_points_recycler_view);
        parkingView = mView.findViewById(R.id.viewParkingView);
        chargingPointLayout = (LinearLayout) mView.findViewById(R.id.chargingPointLL);
        parkNChargeLayout = (LinearLayout) mView.findViewById(R.id.parkNChargerLL);
        bookedChargingPointText = (TextView) mView.findViewById(R.id.bookedChargingPointCount);
        connectedToEVText = (TextView) mView.findViewById(R.id.connectedToEVChargingPointCount);
        captiveChargerText = (TextView) mView.findViewById(R.id.captiveChargerCount);
        chargingPriceLayout = (LinearLayout) mView.findViewById(R.id.charginPriceLL);
        captiveCountLayout = (LinearLayout) mView.findViewById(R.id.captiveCountLL);
        estimatePriceLayout = mView.findViewById(R.id.estimatePriceLL);
        captiveCountView = mView.findViewById(R.id.captiveCountView);
        chargingPriceView = mView.findViewById(R.id.chargingPriceView);
        discountText = (TextView) mView.findViewById(R.id.discountavilable);

        // Read before setInformation, which passes it to ChargingPointsAdapter.
        themeColor = PrefrenencesManager.getInstance(getContext()).getThemeColor();
        connectedAndChargingText = (TextView) mView.findViewById(R.id.connectedToEVAndChargingChargingPointCount);


        // With book-now disabled, booking is hidden here for logged-in users; updateAvailability,
        // reached through setInformation below, hides the same views for guests too.
        if(!ConfigurationSetting.CanAccessBookNow) {
            if(PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
                bookChargerText.setVisibility(View.GONE);
                bookLayout.setVisibility(View.GONE);
            }
        }

        // Guests see neither the captive-charger count nor the charging price.
        if(!PrefrenencesManager.getInstance(getContext()).isLoggedIn()) {
            captiveCountView.setVisibility(View.GONE);
            captiveCountLayout.setVisibility(View.GONE);
            chargingPriceView.setVisibility(View.GONE);
            chargingPriceLayout.setVisibility(View.GONE);
        }

        // getDiscountDetails only starts its request here, so the discount label may change after
        // setInformation has filled the rest. An exception, for example from a null stationInfo,
        // skips the rest of this block, but the listeners below are still attached.
        try {
            getDiscountDetails();
            setInformation(stationInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Each action has an icon and a text label, and both go to the same branch of onClick.
        bookButton.setOnClickListener(this);
        navButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        favImage.setOnClickListener(this);
        quickChargeButton.setOnClickListener(this);
        bookChargerText.setOnClickListener(this);
        navigateText.setOnClickListener(this);
        callText.setOnClickListener(this);
        favLabel.setOnClickListener(this);
        viewPriceText.setOnClickListener(this);
        statusButton.setOnClickListener(this);
        // Constants.isGoogleMap selects a straight-line distance computed on the device; otherwise
        // the MapmyIndia route API supplies road distance and travel time. In that branch a
        // missing GPS location throws and is caught, leaving navigateText as inflated.
        if (Constants.isGoogleMap)
          getDisplacement();
        else{
            try{
                getMMIDistance(EVSPSingleton.getGpsTracker().getLocation().getLatitude(), EVSPSingleton.getGpsTracker().getLocation().getLongitude());
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        try{
            // Only master roles 5, 3 and 6 keep booking and quick charge; a stored role of "4"
            // hides both, and a non-numeric value throws and is swallowed, leaving the views as
            // they are.
            if(Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 5 &&
                    Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 3 &&
                    Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 6){
                bookChargerText.setVisibility(View.GONE);
                bookLayout.setVisibility(View.GONE);
                quickChargeButton.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){

        }
        return mView;
    }

    /**
     * Asks for the discount that applies to the stored corporate ID under the configured CPOId. On
     * HTTP OK, a corporate user (ID above 0) with a positive per-unit discount gets the discount
     * label and discountPerUnit; otherwise both stay unchanged. It runs from onCreateView and
     * again from setFavouriteData.
     */
    public void getDiscountDetails() {

        JsonObject params = new JsonObject();
        params.addProperty("CPOId", ConfigurationSetting.CPOId);
        params.addProperty("RelationTypeId", "0");
        params.addProperty("RelativeId", PrefrenencesManager.getInstance(getContext()).getCorporateID());

        // getContext() is dereferenced here, so the fragment has to be attached when this runs.
        BackgroundWorker.createWithMessage(getContext(), getContext().getResources().getString(R.string.please_wait),
                new BackgroundWorker.TaskHandler<Response<DiscountDetailModel>>() {
                    @Override
                    public void onError(Exception caught) {

                    }

                    @Override
                    public Response<DiscountDetailModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().GetDiscountDetails(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<DiscountDetailModel> result) {
                        if (result != null) {
                            // Codes other than RESULT_OK are dropped without a message.
                            if (result.code() == Constants.RESULT_OK) {
                                discountDetail = result.body();
                                try {
                                    // Example: corporate ID 12 with a discount of 10 shows "(
                                    // Discount 10% )" and sets discountPerUnit to 10; corporate ID
                                    // 0 shows nothing whatever the discount. A null body throws
                                    // here and is caught.
                                    if(PrefrenencesManager.getInstance(getContext()).getCorporateID() > 0 && discountDetail.getPerUnitDiscount() > 0){
                                        discountText.setVisibility(View.VISIBLE);
                                        setDiscountPerUnit(StationOverviewFragment.this, discountDetail.getPerUnitDiscount());
                                        discountText.setText("( Discount "+discountDetail.getPerUnitDiscount()+"% )");
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } else
                            EVSPSingleton.getInstance().showToast("null response");
                    }
                });
    }

    /**
     * Fills every station field from info, then runs updateAvailability and getCurrentTime so the
     * booking flags and the open/closed label come from the same data. The connector list is built
     * from the stationInfo field, which is set from info only after that block; both callers set
     * the field to the same model first, so they agree.
     */
    public void setInformation(ChargingStationInfoModel info) {
        try {
            // An empty connector list hides the section; a null list throws and is caught, leaving
            // the section as inflated.
            if (stationInfo.getConnectorTypeDetailsModel().size() > 0) {
                chargingPointLayout.setVisibility(View.VISIBLE);
                // Connectors scroll horizontally in one row.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                chargingPointsRecycler.setLayoutManager(linearLayoutManager);
                chargingPointsAdapter = new ChargingPointsAdapter(getActivity(), stationInfo.getConnectorTypeDetailsModel(), stationInfo, themeColor);
                chargingPointsRecycler.setAdapter(chargingPointsAdapter);

            } else {
                chargingPointLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        stationInfo = info;
        addressText.setText(info.getChargingStationAddress());
        contactText.setText(info.getChargingStationMobileNumber());
        emailText.setText(info.getChargingStationEmailId());
        statusButton.setText(info.getChargingStationStatusDisplayName());
        // Shown as given, e.g. "08:00 - 20:00"; the same strings are parsed as numbers in
        // getCurrentTime and checkStationClose.
        openTimeText.setText(info.getOpenAt() + " - " + info.getCloseAt());
        // Counts are appended to "" so setText gets a string; an int would be read as a string
        // resource ID.
        availableChargingPointText.setText(info.getStationReview().getActiveChargingPointCount() + "");
        chargingPointsText.setText(info.getStationReview().getChargingPointsCount() + "");
        // Parking pricing appears only when ParkNCharge is enabled and the station has parking: 0
        // parking price points shows no price, 1 shows that price per hour (e.g. "20 /hr"), more
        // shows price varies.
        if (ConfigurationSetting.ParkNCharge && info.isParkingAvailable()) {
            parkNChargeLayout.setVisibility(View.VISIBLE);
            parkingView.setVisibility(View.VISIBLE);
            if (info.getStationReview().getParkingPricePointCount() == 0)
                parkingPriceText.setText(getContext().getResources().getString(R.string.no_price_avialable));
            else if (info.getStationReview().getParkingPricePointCount() == 1)
                parkingPriceText.setText(info.getPriceP() + " /hr");
            else
                parkingPriceText.setText(getContext().getResources().getString(R.string.price_varies));
        }
        availableChargersText.setText(info.getStationReview().getAvailableChargersCount() + "");
        if (info.getChargingStationStatusID() != 1)
            statusButton.setBackgroundResource(R.drawable.round_red_button);
        // A favourite ID above 0 means the user already marked this station, so the control offers
        // unmarking; otherwise the inflated state stays.
        if (info.getAsFavoriteModels().getFavouriteID() > 0) {
            favImage.setImageResource(R.drawable.unfavourite_overview);
            favText.setText(getContext().getResources().getString(R.string.unmark_favorite));
        }
        // A price shows only while at least one charging point is live and the price count is
        // non-zero: count 1 shows the single price per kWh (e.g. "12.5 /kWh"), any other non-zero
        // count shows price varies; otherwise the estimate link is hidden and not available is
        // shown.
        if (stationInfo.getStationReview().getLiveChargingPointCount() > 0 && stationInfo.getStationRating().getChargingPriceCount() != 0) {
            if (stationInfo.getStationRating().getChargingPriceCount() == 1) {
                estimatePriceLayout.setVisibility(View.VISIBLE);
                chargingPriceText.setText(stationInfo.getPrice() + " /kWh");
            } else {
                estimatePriceLayout.setVisibility(View.VISIBLE);
                chargingPriceText.setText(R.string.pricevaries);
            }
        } else {
            estimatePriceLayout.setVisibility(View.GONE);
            chargingPriceText.setText(R.string.notavailable);
        }
        captiveChargerText.setText(stationInfo.getStationReview().getCaptiveChargerCount() + "");
        // INVISIBLE rather than GONE keeps the button's space in the layout; updateAvailability
        // then sets its background and may hide it again by role.
        quickChargeButton.setVisibility(info.isEnableQuickCharge() ? View.VISIBLE : View.INVISIBLE);
        // updateAvailability runs before getCurrentTime; each reads the clock on its own.
        updateAvailability(info);

        getCurrentTime();


    }

    /**
     * Sets only the open/closed label, comparing the current time with the station's hours as H.MM
     * numbers; booking decisions use stationOpen from checkStationClose instead.
     */
    public void getCurrentTime(){

        Calendar c = Calendar.getInstance();
        int hours = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        openAt = stationInfo.getOpenAt();
        closeAt = stationInfo.getCloseAt();

        // 9:05 becomes "9.05" and then 9.05; the padding keeps 9:05 below 9:30 (9.05 < 9.30).
        currentTime = hours+"."+String.format("%02d", min);
        Double currentDoubleTime = Double.parseDouble(currentTime);
        // openAt and closeAt must be "H:mm"-style text: "08:30" becomes 8.30, and any other format
        // makes parseDouble throw.
        Double openTime = Double.parseDouble(openAt.replace(":","."));
        Double closeTime = Double.parseDouble(closeAt.replace(":","."));


        Log.e("current time is...", String.valueOf(currentDoubleTime));
        Log.e("open time is...", String.valueOf(openTime));

        // Overnight hours, e.g. 22:00 to 06:00 at 12:00: opening is after now and closing before
        // it, so the station is closed.
        if (openTime>currentDoubleTime && closeTime<currentDoubleTime){
            statusText.setText("Station is closed");
            statusText.setTextColor(getResources().getColor(R.color.red, null));
        }else if (openTime>closeTime){
            statusText.setText("Station is open");
            statusText.setTextColor(getResources().getColor(R.color.light_orange, null));
        }else if (openTime>currentDoubleTime || closeTime<currentDoubleTime){
            statusText.setText("Station is closed");
            statusText.setTextColor(getResources().getColor(R.color.red, null));
        }else if (openTime<currentDoubleTime && closeTime>currentDoubleTime){
            statusText.setText("Station is open");
            statusText.setTextColor(getResources().getColor(R.color.light_orange, null));
        }else if (openTime<currentDoubleTime && closeTime<currentDoubleTime){
            statusText.setText("Station is close");
            statusText.setTextColor(getResources().getColor(R.color.red, null));
        }
    }

    public final void updateAvailability(ChargingStationInfoModel info) {

        // Runs first so stationOpen and closedMessage are current before the availability state is
        // set.
        checkStationClose(info);
        if (!ConfigurationSetting.CanAccessBookNow) {
            bookChargerText.setVisibility(View.GONE);
            bookLayout.setVisibility(View.GONE);
        }
        // Any non-empty OCPI status counts as available, whatever it says; an empty one marks the
        // station unavailable.
        if (info.getOcpiStatus().length() > 0) {

            bookButton.setImageResource(R.drawable.charging_tation);
            if (PrefrenencesManager.getInstance(getContext()).getThemeColor().equalsIgnoreCase("Blue")) {
                quickChargeButton.setBackgroundResource(R.drawable.rounded_btn_blue);
                statusButton.setBackgroundResource(R.drawable.information_button_bg_blue);
            } else {
                quickChargeButton.setBackgroundResource(R.drawable.round_green_button);
                statusButton.setBackgroundResource(R.drawable.information_button_bg_green);
            }
            // Marks the station available with no alert text.
            showAlertMessage(true, "");

        } else {
            if (ConfigurationSetting.CanAccessBookNow) {
                // The unavailable message depends on whether book-now is allowed:
                // chargersUnavailable with it, chargersUnavailableNoBooking without.
                showAlertMessage(false, getActivity().getResources().getString(R.string.chargersUnavailable));
            } else {
                showAlertMessage(false, getActivity().getResources().getString(R.string.chargersUnavailableNoBooking));
            }
            quickChargeButton.setBackgroundResource(R.drawable.btn_greybg_solid);
            statusButton.setBackgroundResource(R.drawable.round_darkgrey_button);
            // Replaces the server's display name with the unavailable label; onClick shows
            // alertMessage for the status button whenever its text is not "AVAILABLE" in any case.
            statusButton.setText(getContext().getResources().getString(R.string.unAvailable));
            bookButton.setImageResource(R.drawable.charging_tation_disabled);

        }
        try{
            // Repeats onCreateView's role check because setInformation, which calls this, has just
            // made the quick-charge button visible again for stations with quick charge; roles
            // other than 5, 3 and 6 lose booking and quick charge on every refresh.
            if(Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 5 &&
                    Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 3 &&
                    Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 6){
                bookChargerText.setVisibility(View.GONE);
                bookLayout.setVisibility(View.GONE);
                quickChargeButton.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){

        }
    }

    /**
     * Marks the station closed when the current time lies outside its opening hours. Times are
     * compared as H.MM numbers, so getOpenAt and getCloseAt must be "H:mm" with two-digit minutes.
     * It raises stationOpen again when the current time lies within the hours.
     */
    public final void checkStationClose(ChargingStationInfoModel info) {

        String timeNow = "";
        try {
            Calendar c = Calendar.getInstance();
            timeFormat.format(c.getTime());
            int hours = c.get(Calendar.HOUR_OF_DAY);
            int min = c.get(Calendar.MINUTE);
            c.add(Calendar.MINUTE, 30);
            // minutes are zero-padded so that "HH.MM" compares correctly as a number
            timeNow = hours + ":" + String.format(Locale.ENGLISH, "%02d", min);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String startTime = info.getOpenAt().toString();
        String endTime = info.getCloseAt().toString();
        double startHour = Double.parseDouble(startTime.replace(":", "."));
        double endHour = Double.parseDouble(endTime.replace(":", "."));
        double nowHour = Double.parseDouble((timeNow.replace(":", ".")));
        // Reset first so a station closed on an earlier call opens again once inside its hours;
        // only the branches below lower it.
        stationOpen = true;

        // Same-day window, e.g. 08:00-20:00: 21.15 lies above both bounds and 7.30 below both, so
        // both are closed; 12.00 and the exact bounds 8.00 and 20.00 count as open.
        if (endHour > startHour) {
            if ((nowHour > startHour && nowHour > endHour) || (nowHour < startHour && nowHour < endHour)) {
                // For example the bookingTimeBetween text followed by " 08:00-20:00", shown when
                // quick charge is tapped while closed.
                closedMessage = getResources().getString(R.string.bookingTimeBetween) + " " + startTime + "-" + endTime;
                stationOpen = false;
                quickChargeButton.setBackgroundResource(R.drawable.btn_greybg_solid);
            }
        } else {
            // Overnight window or equal bounds, e.g. 22:00-06:00: 12.00 lies below the start and
            // above the end, so closed, while 23.00 and 03.00 are open. With equal bounds such as
            // 08:00-08:00 no time is both below and above 8.00, so the station counts as open all
            // day.
            if (nowHour < startHour && nowHour > endHour) {
                closedMessage = getResources().getString(R.string.bookingTimeBetween) + " " + startTime + "-" + endTime;
                stationOpen = false;
                quickChargeButton.setBackgroundResource(R.drawable.btn_greybg_solid);
            }
        }

    }

    /**
     * Records the availability result that onClick reads; callers pass an empty message when the
     * station is available.
     */
    public final void showAlertMessage(boolean check, String message) {
        stationAvailable = check;
        alertMessage = message;
    }

    /**
     * setCancelable(false) keeps back presses and outside taps from closing the dialog, and the
     * transparent window background removes the default frame behind its layout.
     */
    public final void barredUserAlert() {
        Dialog dialog = new ErrorMessagesDialog(getContext(),getActivity().getResources().getString(R.string.barred_user));
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Turns pointPrices into priceDetails rows (charger code plus price as text) for points priced
     * above 0, then opens the estimate dialog with the full list, zero-priced points included.
     * Example: prices 12.5, 0 and 15 add two rows. Any exception, such as a null pointPrices,
     * hides the estimate link instead of opening the dialog.
     */
    public final void bindDeatils() {
        try {
            for (int i = 0; i < pointPrices.size(); i++) {
                PriceDetail detail = new PriceDetail();
                if (pointPrices.get(i).getPrice() > 0){
                    detail.setChargerCode(pointPrices.get(i).getPointDescription());
                    detail.setPrice(pointPrices.get(i).getPrice()+"");
                    priceDetails.add(detail);
                }
            }
            calculateEstimatePrice(pointPrices);
        } catch (Exception ex) {
            ex.printStackTrace();
            estimatePriceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The ArrayAdapter shows each ChargingPointPriceModel through its toString() in the
     * box_spinner layout; EstimatedPriceDialog gets the adapter together with the estimated-price
     * setting, discount and station.
     */
    public void calculateEstimatePrice(List<ChargingPointPriceModel> data) {
        List<String> spinnerMenu = new ArrayList<>();
        priceAdapter = new ArrayAdapter<ChargingPointPriceModel>(getContext(), R.layout.box_spinner,data);
        priceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Dialog dialog = new EstimatedPriceDialog(getActivity(), priceAdapter, estimatedPrice, discountDetail, stationInfo);
        dialog.setCancelable(false);
        dialog.show();
    }



    /**
     * Locale.ENGLISH keeps the %f decimal separator a dot, so device locales that use a comma
     * can't corrupt the coordinates in the URL. The intent is pinned to the Google Maps app
     * package, so startActivity throws ActivityNotFoundException on devices without it; that is
     * printed and nothing opens.
     */
    public final void showDirections() {
        // %f prints six decimals, so a latitude of 12.9716 appears as 12.971600; the text in
        // parentheses labels each end of the route.
        String map = "http://maps.google.com/maps?saddr=%f,%f(%s)&daddr=%f,%f (%s)";
        String url = String.format(Locale.ENGLISH, map,
                EVSPSingleton.getGpsTracker().getLocation().getLatitude(),
                EVSPSingleton.getGpsTracker().getLocation().getLongitude(),
                "My Location",
                Float.parseFloat(latitude),
                Float.parseFloat(longitude),
                stationInfo.getChargingStationAddress());

        Intent intentNavigation = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
        intentNavigation.setPackage("com.google.android.apps.maps");
        try {
            startActivity(intentNavigation);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Dispatches a tap by comparing v with the stored views; each action's icon and label share a
     * branch. The whole body sits in one try, so a failure such as a null stationInfo is printed
     * and the tap ends there.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v == bookButton || v == bookChargerText) {
                if (!PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
                    EVSPSingleton.dailog(getContext());
                } else {
                    // Book-now checks only stationAvailable; unlike quick charge below, a station
                    // outside its hours can still be booked here.
                    if (!stationAvailable) {
                        Dialog dialog = new ErrorMessagesDialog(getContext(), alertMessage);
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                    }else{
                        // A barred-user value of 1 lets booking go on; any other value shows
                        // barredUserAlert.
                        if(stationInfo.getBarredUser() == 1){
                            // Payment-page setting 1 or 2 routes through LastTransactionTask,
                            // whose callback may show an unpaid transaction instead; other values
                            // open BookChargerNowActivity directly with the same extras setBookNow
                            // adds.
                            if(ConfigurationSetting.PaymentPageincaseofFailedPayment  == 2 ||
                                    ConfigurationSetting.PaymentPageincaseofFailedPayment == 1){
                                lastTransactionDetailsByUserId(true);
                            }else{
                                Intent intent = new Intent(getContext(), BookChargerNowActivity.class);
                                intent.putExtra("stationInfo", stationInfo);
                                intent.putExtra("chargingPrice",chargingPrice);
                                intent.putExtra("discountPerUnit", discountPerUnit);

                                startActivity(intent);
                            }
                        }else{
                            barredUserAlert();
                        }
                    }
                }
            } else if (v == navButton || v == navigateText) {
                // Without a GPS fix a toast is shown; logged-in users first get the
                // availability-alert dialog, guests go straight to directions.
                if (EVSPSingleton.getGpsTracker().getLocation() == null ||
                        EVSPSingleton.getGpsTracker().getLocation() == null)
                    EVSPSingleton.getInstance().showToast(R.string.NoLocation);
                else {
                    if (PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
                        showUserCSAvailabilityAlert();
                    } else
                        showDirections();
                }
            } else if (v == callButton || v == callText) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + stationInfo.getChargingStationMobileNumber()));
                startActivity(intent);
            } else if (v == favImage || v == favLabel) {
                if (PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
                    // An existing favourite is removed at once; a new one first asks for a
                    // nickname, whose dialog then calls setAsFavorite.
                    if (stationInfo.getAsFavoriteModels().getFavouriteID() > 0)
                        setAsFavorite();
                    else
                        setNickName();
                } else
                    EVSPSingleton.dailog(getContext());
            } else if (v == viewPriceText) {
                // Fetches point prices; the estimate dialog opens from bindDeatils once they
                // arrive.
                getChargingPointsAndPrice();
            }

            // Checked outside the else-if chain, but v is a single view, so only one action runs
            // per tap. Status text other than "AVAILABLE" in any case, such as the unavailable
            // label updateAvailability sets, shows alertMessage.
            if (v == statusButton) {
                if(!statusButton.getText().toString().equalsIgnoreCase("AVAILABLE")) {
                    Dialog dialog = new ErrorMessagesDialog(getContext(), alertMessage);
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }
            }
            if (v == quickChargeButton) {

                if (PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {

                    // Quick charge needs the station both available and within its hours.
                    if (stationAvailable && stationOpen) {

                        if(stationInfo.getBarredUser() == 1){
                            if(ConfigurationSetting.PaymentPageincaseofFailedPayment == 2 ||
                                    ConfigurationSetting.PaymentPageincaseofFailedPayment == 1){
                                // Same barred-user and payment-page routing as booking, with
                                // bookNow false so BookQuickCharger opens once the check passes.
                                lastTransactionDetailsByUserId(false);
                            }else{
                                Intent intent = new Intent(getActivity(), BookQuickCharger.class);
                                intent.putExtra("stationInfo", stationInfo);
                                intent.putExtra("discountPerUnit", discountPerUnit);
                                startActivity(intent);
                            }
                        }else{
                            barredUserAlert();
                        }

                    } else {
                        Dialog dialog;
                        // An open but unavailable station shows alertMessage; a closed one shows
                        // closedMessage even when it is also unavailable.
                        if(stationOpen) {
                            dialog = new ErrorMessagesDialog(getContext(), alertMessage);
                            dialog.setCancelable(false);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }else{
                            dialog = new ErrorMessagesDialog(getContext(), closedMessage);
                            dialog.setCancelable(false);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        }
                        dialog.show();
                    }
                } else {
                    EVSPSingleton.dailog(getContext());
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Asks the MapmyIndia route API for routes from the given point to the station and shows the
     * first trip's length in kilometres on navigateText. That trip's duration, treated as seconds,
     * is divided by 60 and stored in alertMinutes for the availability alert.
     */
    public void getMMIDistance(final double latitude, final double longitude) {
        BackgroundWorker.createWithMessage(
                getActivity(),
                "",
                new BackgroundWorker.TaskHandler() {
                    @Override
                    public void onError(Exception caught) {

                    }

                    @Override
                    public Object doInBackground() throws IOException, JSONException {
                        // The REST key from MapmyIndiaAccountManager is part of the path; start is
                        // the device position and destination the station, whose coordinates must
                        // parse as doubles or doInBackground throws.
                        String url = "https://apis.mapmyindia.com/advancedmaps/v1/" + MapmyIndiaAccountManager.getInstance().getRestAPIKey() + "/route?start=" + latitude + "," + longitude;
                        url += "&destination=" + Double.parseDouble(StationOverviewFragment.this.latitude) + "," + Double.parseDouble(StationOverviewFragment.this.longitude);
                        url += "&alternatives=true";
                        url += "&with_advices=1";
                        URL mURL = new URL(url);

                        InputStream inputStream = mURL.openConnection().getInputStream();
                        String data = AppUtils.getString(inputStream);
                        JSONObject jsonObject = new JSONObject(data);
                        // A response without results.trips throws JSONException out of
                        // doInBackground; an empty trips array returns null.
                        JSONArray trips = jsonObject.getJSONObject("results").getJSONArray("trips");
                        if (trips.length() > 0) {
                            JSONObject route = trips.getJSONObject(0);
                            int distance = route.getInt("length");
                            int duration =  route.getInt("duration");
                            // alertMinutes is set from the worker, before onSuccess runs.
                            setAlertMinutes(StationOverviewFragment.this, duration/60);
                            return distance;
                        }
                        // Without trips onSuccess gets null and shows "Navigate".
                        return null;
                    }

                    @Override
                    public void onSuccess(Object result) {
                        if (result != null) {
                            // The Integer result is unboxed and widened to double, so
                            // distance/1000 divides in floating point: 15460 becomes 15.46 and is
                            // shown as "15.5 km(s)".
                            double distance = (int) result;
                            // A length of 0 falls through to the plain "Navigate" label.
                            if (distance > 0) {
                                String mDistance = String.valueOf(Double.parseDouble(String.valueOf(distance/1000)));
                                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                                String formattedDistance = decimalFormat.format(Double.parseDouble(mDistance));
                                try {
                                    navigateText.setText(formattedDistance + " km(s)");
                                }catch (Exception ex){
                                    ex.printStackTrace();
                                }
                                return;
                            }
                        }
                        navigateText.setText("Navigate");
                    }
                }
        );
    }

    /**
     * Shows the straight-line distance from the current GPS position to the station with one
     * decimal, e.g. "3.4 km(s)". Any failure, such as unparsable coordinates or no location, shows
     * "Navigate" instead.
     */
    public void getDisplacement() {
        try {
            double targetLatitude = Double.parseDouble(latitude);
            double targetLongitude = Double.parseDouble(longitude);
            double currentLatitude = EVSPSingleton.getGpsTracker().getLocation().getLatitude();
            double currentLongitude = EVSPSingleton.getGpsTracker().getLocation().getLongitude();
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            String distance = decimalFormat.format(distance(targetLatitude, targetLongitude, currentLatitude, currentLongitude));
            navigateText.setText(distance + " km(s)");
        } catch (Exception ex) {
            navigateText.setText("Navigate");
        }

    }

    /**
     * Great-circle distance in kilometres by the spherical law of cosines. The central angle in
     * degrees times 60 gives nautical miles (one per arc minute), times 1.1515 statute miles,
     * times 1.609344 kilometres. Example: two points one degree of latitude apart on one meridian
     * give acos(cos 1°) = 1°, so 60 × 1.1515 × 1.609344 ≈ 111.2 km. The formula is symmetric, so
     * swapping the two points gives the same result.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1))
                * Math.sin(deg2rad(lat2))
                + Math.cos(deg2rad(lat1))
                * Math.cos(deg2rad(lat2))
                * Math.cos(deg2rad(theta));
        // Math.acos returns NaN for arguments above 1. Floating-point rounding can produce such an
        // argument for identical or nearly identical points, so it is capped at 1.
        dist = Math.acos(Math.min(1.0, dist));
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;

        double KM = 1.609344;

        double kiloMeter = dist * KM;

        return kiloMeter;
    }

    public static double deg2rad(double deg) {
        // 180 degrees gives π.
        return deg * Math.PI / 180.0;
    }

    /**
     * This function converts radians to decimal degrees
     */
    public static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }


    /**
     * Registers an alert for this station with alertMinutes as the estimated travel time and opens
     * directions only after an HTTP OK. The request is built inside the checkInternet runnable, so
     * it uses the values current when that runs. A failed call shows the oops toast and no
     * directions; another status code shows the code and message.
     */
    public void sendUserCSAvailibilityAlert() {
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                final JsonObject request = new JsonObject();
                request.addProperty("ChargingStationId", stationInfo.getChargingStationId());
                request.addProperty("ActionId", 0);
                request.addProperty("EstimatedTime", alertMinutes);
                request.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
                request.addProperty("EmployeeId", PrefrenencesManager.getInstance(getContext()).getEmpID());
                BackgroundWorker.createWithTitleRes(
                        getContext(),
                        R.string.please_wait,
                        new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
                            @Override
                            public void onError(Exception caught) {
                                EVSPSingleton.getInstance().showToast(R.string.oops);
                            }

                            @Override
                            public Response<JsonPrimitive> doInBackground() throws Exception {
                                return EVSPSingleton.getRestApi().userCSAvailabilityAlert(request).execute();
                            }

                            @Override
                            public void onSuccess(Response<JsonPrimitive> result) {

                                try {
                                    if (result.code() == Constants.RESULT_OK) {
                                        showDirections();
                                    } else
                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                } catch (Exception ex) {

                                }
                            }
                        }
                );
            }
        });
    }

    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same key for the
     * models to come back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Requests this station's charging points and prices, keyed by its ID as text with ConnectorId
     * 0 and empty dates. On HTTP OK the list is stored and bindDeatils opens the estimate dialog;
     * other codes show the code and message. dataLoaded turns true after any HTTP response,
     * successful or not.
     */
    public void getChargingPointsAndPrice() {
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {

            @Override
            public void run() {
                final JsonObject request = new JsonObject();
                request.addProperty("StatusID", 1);
                request.addProperty("ActionID", 12);
                request.addProperty("OrganizationId", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
                request.addProperty("FilterKey", String.valueOf(stationInfo.getID()));
                request.addProperty("ConnectorId", 0);
                request.addProperty("StartDateTime", "");
                request.addProperty("EndDateTime", "");
                BackgroundWorker.createWithTitleRes(
                        getActivity(),
                        R.string.please_wait,
                        new BackgroundWorker.TaskHandler<Response<List<ChargingPointPriceModel>>>() {
                            @Override
                            public void onError(Exception caught) {
                                // exception occurred
                                caught.printStackTrace();
                                estimatePriceLayout.setVisibility(View.GONE);
                                EVSPSingleton.getInstance().showToast(R.string.oops);
                            }

                            @Override
                            public Response<List<ChargingPointPriceModel>> doInBackground() throws Exception {
                                // execute api call
                                return EVSPSingleton.getRestApi().GetChargingPointsAndPrice(request).execute();
                            }

                            @Override
                            public void onSuccess(Response<List<ChargingPointPriceModel>> result) {
                                try {
                                    if (result.code() == Constants.RESULT_OK) {
                                        pointPrices = result.body();
                                        // Cleared before bindDeatils so rows from an earlier tap
                                        // don't stay in the list.
                                        priceDetails.clear();
                                        bindDeatils();

                                    } else {
                                        if (result.code() == Constants.Unauthorized)
                                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                        else
                                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                    }
                                    dataLoaded = true;
                                } catch (Exception ex) {

                                }
                            }
                        });
            }
        });
    }


    /**
     * Offers an availability alert before navigating: the checkbox text includes alertMinutes (60
     * until a route duration arrives). OK with the box checked registers the alert, whose success
     * opens directions; unchecked opens directions at once. Back or an outside tap closes the
     * dialog without navigating.
     */
    public void showUserCSAvailabilityAlert() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View mView = getLayoutInflater().inflate(R.layout.user_cs_availbility_alert, null);
        builder.setCancelable(true);
        builder.setView(mView);
        final Button ok = (Button) mView.findViewById(R.id.ok);
        final CheckBox availiblityCheck = (CheckBox) mView.findViewById(R.id.availibilityCheck);
        availiblityCheck.setText(getContext().getResources().getString(R.string.alert_me_in_case_this_station_becomes_unavailable_in,String.valueOf(alertMinutes)));
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (availiblityCheck.isChecked())
                    sendUserCSAvailibilityAlert();
                else
                    showDirections();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Asks for the favourite's nickname, prefilled with the station name. An empty entry shows
     * nickNameRequired and keeps the dialog open; a non-empty one is stored in nickName for
     * setAsFavorite. The builder is not cancelable, so back presses and outside taps don't dismiss
     * it.
     */
    public void setNickName() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View mView = getLayoutInflater().inflate(R.layout.nickname_dialog, null);
        builder.setCancelable(false);
        builder.setView(mView);

        final Button close = (Button) mView.findViewById(R.id.closeButton);
        Button submitName = (Button) mView.findViewById(R.id.submitName);
        final EditText nickNameInput = (EditText) mView.findViewById(R.id.addNickName);
        nickNameInput.setText(stationInfo.getChargingStationName());

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        submitName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nickName = nickNameInput.getText().toString();
                if (nickName.length() > 0) {
                    dialog.dismiss();
                    setAsFavorite();
                } else {
                    nickNameInput.setError(getContext().getResources().getString(R.string.nickNameRequired));
                }

            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.show();
    }


    /**
     * Adds or removes this station as a favourite by sending a MarkAsFavoriteModel: a favourite ID
     * above 0 sends ActionID -1 with that ID, otherwise ActionID 0 with starCount 1. On HTTP OK,
     * starCount tells which happened, and the icon, text and stored favourite ID are updated to
     * match.
     */
    public void setAsFavorite() {
        DateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        String SavedDatetime = dateformat.format(Calendar.getInstance().getTime());
        int actionID;
        if (stationInfo.getAsFavoriteModels().getFavouriteID() > 0) {
            actionID = -1;
        } else {
            actionID = 0;
            starCount = 1;
        }
        // When no nickname is set, "abc" is sent in its place.
        if (nickName == null || nickName.length() == 0)
            nickName = "abc";
        MarkAsFavoriteModel favoriteModel = new MarkAsFavoriteModel();
        favoriteModel.setStatusID(1);
        favoriteModel.setActionID(actionID);
        // parseLong throws for a non-numeric stored organization or employee ID, before any
        // request starts.
        favoriteModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(getContext()).getOrganizationId()));
        favoriteModel.setCategoryID(4);
        favoriteModel.setCreatedBy(Long.parseLong(PrefrenencesManager.getInstance(getContext()).getEmpID()));
        favoriteModel.setCreatedOn(SavedDatetime);
        favoriteModel.setFavouriteID(stationInfo.getAsFavoriteModels().getFavouriteID());
        favoriteModel.setNickName(nickName);
        favoriteModel.setReferenceID(stationInfo.getID());
        favoriteModel.setStarCount(starCount);
        BackgroundWorker.createWithTitleRes(
                getContext(),
                R.string.please_wait,
                new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
                    @Override
                    public void onError(Exception caught) {
                        caught.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<JsonPrimitive> doInBackground() throws Exception {
                        // execute api call
                        return EVSPSingleton.getRestApi().setAsFavorite(favoriteModel).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> result) {
                        try {

                            if (result != null) {
                                if (result.code() == Constants.RESULT_OK) {
                                    JsonPrimitive stationResponse = result.body();
                                    // starCount 0 means this was a removal: the favourite ID goes
                                    // back to 0 so the next tap adds again.
                                    if (starCount == 0) {
                                        favImage.setImageResource(R.drawable.favourite_overview);
                                        favText.setText(getContext().getResources().getString(R.string.mark_favorite));
                                        stationInfo.getAsFavoriteModels().setFavouriteID(0);
                                        EVSPSingleton.getInstance().showToast(getContext().getResources().getString(R.string.stationRemovedFromFavouriteList));
                                    } else {
                                        favImage.setImageResource(R.drawable.unfavourite_overview);
                                        favText.setText(getContext().getResources().getString(R.string.unmark_favorite));
                                        starCount = 0;
                                        EVSPSingleton.getInstance().showToast(getContext().getResources().getString(R.string.stationAddedToFavouriteList));
                                        // The response body is the new favourite ID, e.g. 57;
                                        // storing it makes the next tap remove this favourite.
                                        stationInfo.getAsFavoriteModels().setFavouriteID(stationResponse.getAsInt());
                                    }
                                } else {
                                    if (result.code() == Constants.Unauthorized)
                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                    else
                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                }
                            } else
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Refreshes the screen for a newly loaded station: the field is set before setInformation,
     * whose connector list reads it, then the booked and connected counts come from the station
     * review, CPO settings are reloaded and discounts fetched again. A failure starting the
     * settings request is printed so the discount request still runs.
     */
    public void setFavouriteData(ChargingStationInfoModel stationDetail) {

        stationInfo = stationDetail;
        stationRating = stationDetail.getStationReview();
        setInformation(stationDetail);
        bookedChargingPointText.setText(stationRating.getBookedChargingPointCount() + "");
        connectedToEVText.setText(stationRating.getConnectedToEVChargerCount() + "");
        connectedAndChargingText.setText(stationRating.getConnectedToEVAndChargingCount() + "");
        try {
            getCPOSettingsByStationId(stationDetail.getChargingStationId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        getDiscountDetails();
    }



    /**
     * Loads the station's CPO settings and copies them into static ConfigurationSetting and
     * Constants fields, which outlive this fragment, so the last station loaded decides their
     * values. It also shows or hides the price and captive-count sections and stores
     * estimatedPrice. If a settings section is absent, the inner catch stops copying there: fields
     * before it get new values, those after keep old ones.
     */
    public void getCPOSettingsByStationId(final int stationId) {

        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                final JsonObject request = new JsonObject();
                request.addProperty("ChargingStationId", stationId);
                request.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
                BackgroundWorker.createWithMessage(getContext(), "",
                        new BackgroundWorker.TaskHandler() {
                            @Override
                            public void onError(Exception caught) {
                                EVSPSingleton.getInstance().showToast(R.string.oops);
                            }

                            @Override
                            public Object doInBackground() throws Exception {
                                return EVSPSingleton.getRestApi().GetCPOSettingsByStationId(request).execute().body();
                            }

                            @Override
                            public void onSuccess(Object result) {
                                if (result != null) {
                                    try {
                                        // A body of another type fails this cast and shows the
                                        // NullResponse toast.
                                        CPOConfigSettings settings = (CPOConfigSettings) result;
                                        try {
                                            // 1 enables pay-after, 2 pay-before, 3 both. Both
                                            // flags are cleared first, so a flag raised for an
                                            // earlier station does not stay raised.
                                            ConfigurationSetting.CanPayAfterCharging = false;
                                            ConfigurationSetting.CanPayBeforeCharging = false;
                                            if (settings.getCsk8().getValue() == 1) {
                                                ConfigurationSetting.CanPayAfterCharging = true;
                                            } else if (settings.getCsk8().getValue() == 2) {
                                                ConfigurationSetting.CanPayBeforeCharging = true;
                                            } else if (settings.getCsk8().getValue() == 3) {
                                                ConfigurationSetting.CanPayAfterCharging = true;
                                                ConfigurationSetting.CanPayBeforeCharging = true;
                                            }
                                            ConfigurationSetting.CPOId = settings.getCPOId();

                                            ConfigurationSetting.CPOName = settings.getCPOName();
                                            ConfigurationSetting.InCaseofPayAfterOptionofPayingBookingfee = settings.getCsk16().isValue();
                                            ConfigurationSetting.isKhalti = settings.getCsk9().getValue().isKhalti();
                                            ConfigurationSetting.isPgKhalti = settings.getCsk9().getValue().isPgKhalti();
                                            ConfigurationSetting.isRazorPayGateway = settings.getCsk9().getValue().isRazorpayGateWay();
                                            Constants.isRazorPayGateway = settings.getCsk9().getValue().isRazorpayGateWay();
                                            ConfigurationSetting.isPayByPaytm = settings.getCsk9().getValue().isPayTm();
                                            ConfigurationSetting.isPayByPayUMoney = settings.getCsk9().getValue().isPayUMoney();
                                            ConfigurationSetting.isHSBCGateway = settings.getCsk9().getValue().isHsbc();
                                            ConfigurationSetting.isPayByBillDesk = settings.getCsk9().getValue().isBillDesk();
                                            ConfigurationSetting.isPayByHDFC = settings.getCsk9().getValue().isHdfc();
                                            ConfigurationSetting.isPayByFonePay = settings.getCsk9().getValue().isFonepay();
                                            // Any non-zero value sets the flag true.
                                            ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment = (settings.getCsk25().getValue() == 0) ? false : true;
                                            ConfigurationSetting.UnlockCapabilitytobeGiventoEndUserornot = settings.getCsk11().isValue();
                                            ConfigurationSetting.ShowCashWallet = settings.getCashWallet().isValue();
                                            ConfigurationSetting.bob = settings.getCsk9().getValue().isBob();
                                            Constants.isBob = settings.getCsk9().getValue().isBob();

                                            // When both settings are present they decide
                                            // visibility: price per ShowPriceOnInfoWindow, captive
                                            // count only if enabled and the station reports at
                                            // least one captive charger. If either is absent, only
                                            // a zero captive count changes anything, hiding that
                                            // section.
                                            if (settings.getEnableCaptiveCharger() != null && settings.getShowPriceOnInfoWindow() != null) {
                                                ConfigurationSetting.ShowCaptiveCount = settings.getEnableCaptiveCharger().isValue();
                                                ConfigurationSetting.ShowPriceOnInfoWindow = settings.getShowPriceOnInfoWindow().isValue();
                                                if (ConfigurationSetting.ShowPriceOnInfoWindow) {
                                                    getChargingPriceView(StationOverviewFragment.this).setVisibility(View.VISIBLE);
                                                    chargingPriceLayout.setVisibility(View.VISIBLE);
                                                } else {
                                                    getChargingPriceView(StationOverviewFragment.this).setVisibility(View.GONE);
                                                    chargingPriceLayout.setVisibility(View.GONE);
                                                }
                                                if (ConfigurationSetting.ShowCaptiveCount && getStationInfo(StationOverviewFragment.this).getStationRating().getCaptiveChargerCount() > 0) {
                                                    getCaptiveCountView(StationOverviewFragment.this).setVisibility(View.VISIBLE);
                                                    captiveCountLayout.setVisibility(View.VISIBLE);
                                                } else {
                                                    getCaptiveCountView(StationOverviewFragment.this).setVisibility(View.GONE);
                                                    captiveCountLayout.setVisibility(View.GONE);
                                                }

                                            } else if (getStationInfo(StationOverviewFragment.this).getStationRating().getCaptiveChargerCount() == 0) {
                                                getCaptiveCountView(StationOverviewFragment.this).setVisibility(View.GONE);
                                                captiveCountLayout.setVisibility(View.GONE);
                                            }
                                            ConfigurationSetting.IsTaxInclusive = settings.getIsTaxInclusive().isValue();
                                            // Used by EstimatedPriceDialog the next time the
                                            // estimate opens.
                                            estimatedPrice = settings.getEstimatedPrice().getValue();
                                            ConfigurationSetting.byUnits = settings.getCSK30().getByUnits();
                                            ConfigurationSetting.byAmount = settings.getCSK30().getByAmount();
                                            ConfigurationSetting.bySoC = settings.getCSK30().getBySoC();
                                            ConfigurationSetting.byTime = settings.getCSK30().getByTime();
                                            ConfigurationSetting.CpoLevelChargingStatus = settings.getCSK63().isValue();


                                        } catch (Exception ex) {
                                            ex.printStackTrace();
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
     * Same request and endpoint as getCPOSettingsByStationId, used by LastTransactionCallback
     * before showing an unpaid transaction. It copies a smaller set: isKhalti, isPgKhalti,
     * isRazorPayGateway, bob, IsTaxInclusive, estimatedPrice and the price and captive-count views
     * are left untouched, keeping the values of the last full load.
     */
    public void getPendingCPOSettingsByStationId(final int stationId) {

        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                final JsonObject request = new JsonObject();
                request.addProperty("ChargingStationId", stationId);
                request.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
                BackgroundWorker.createWithMessage(getContext(), "",
                        new BackgroundWorker.TaskHandler() {
                            @Override
                            public void onError(Exception caught) {
                                EVSPSingleton.getInstance().showToast(R.string.oops);
                            }

                            @Override
                            public Object doInBackground() throws Exception {
                                return EVSPSingleton.getRestApi().GetCPOSettingsByStationId(request).execute().body();
                            }

                            @Override
                            public void onSuccess(Object result) {
                                if (result != null) {
                                    try {
                                        CPOConfigSettings settings = (CPOConfigSettings) result;
                                        try {
                                            ConfigurationSetting.CanPayAfterCharging = false;
                                            ConfigurationSetting.CanPayBeforeCharging = false;
                                            if (settings.getCsk8().getValue() == 1) {
                                                ConfigurationSetting.CanPayAfterCharging = true;
                                            } else if (settings.getCsk8().getValue() == 2) {
                                                ConfigurationSetting.CanPayBeforeCharging = true;
                                            } else if (settings.getCsk8().getValue() == 3) {
                                                ConfigurationSetting.CanPayAfterCharging = true;
                                                ConfigurationSetting.CanPayBeforeCharging = true;
                                            }
                                            ConfigurationSetting.CPOId = settings.getCPOId();

                                            ConfigurationSetting.CPOName = settings.getCPOName();
                                            ConfigurationSetting.InCaseofPayAfterOptionofPayingBookingfee = settings.getCsk16().isValue();
                                            ConfigurationSetting.isPayByPaytm = settings.getCsk9().getValue().isPayTm();
                                            ConfigurationSetting.isPayByPayUMoney = settings.getCsk9().getValue().isPayUMoney();
                                            ConfigurationSetting.isHSBCGateway = settings.getCsk9().getValue().isHsbc();
                                            ConfigurationSetting.isPayByBillDesk = settings.getCsk9().getValue().isBillDesk();
                                            ConfigurationSetting.isPayByHDFC = settings.getCsk9().getValue().isHdfc();
                                            ConfigurationSetting.isPayByFonePay = settings.getCsk9().getValue().isFonepay();
                                            ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment = (settings.getCsk25().getValue() == 0) ? false : true;
                                            ConfigurationSetting.UnlockCapabilitytobeGiventoEndUserornot = settings.getCsk11().isValue();
                                            ConfigurationSetting.ShowCashWallet = settings.getCashWallet().isValue();
                                            ConfigurationSetting.byUnits = settings.getCSK30().getByUnits();
                                            ConfigurationSetting.byAmount = settings.getCSK30().getByAmount();
                                            ConfigurationSetting.bySoC = settings.getCSK30().getBySoC();
                                            ConfigurationSetting.byTime = settings.getCSK30().getByTime();
                                            ConfigurationSetting.CpoLevelChargingStatus = settings.getCSK63().isValue();

                                        } catch (Exception ex) {
                                            ex.printStackTrace();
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





    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume so the static settings match this station again if another
        // screen loaded a different one; stationInfo has to be set by then.
        getCPOSettingsByStationId(stationInfo.getChargingStationId());
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public static int getAlertMinutes(StationOverviewFragment stationOverviewFragment) {
        return stationOverviewFragment.alertMinutes;
    }

    /**
     * Returns the value just stored; getMMIDistance calls it from doInBackground with the route
     * duration in minutes.
     */
    public static int setAlertMinutes(StationOverviewFragment stationOverviewFragment,int alertMinutes) {
        stationOverviewFragment.alertMinutes = alertMinutes;
        return stationOverviewFragment.alertMinutes;
    }

    public static TextView getNavigateText(StationOverviewFragment stationOverviewFragment) {
        return stationOverviewFragment.navigateText;
    }

    public static void showDirectionsOf(StationOverviewFragment stationOverviewFragment) {
        stationOverviewFragment.showDirections();
    }

    public static ChargingStationInfoModel getStationInfo(StationOverviewFragment stationOverviewFragment) {
        return stationOverviewFragment.stationInfo;
    }

    public static View getCaptiveCountView(StationOverviewFragment stationOverviewFragment) {
        return stationOverviewFragment.captiveCountView;
    }

    public static View getChargingPriceView(StationOverviewFragment stationOverviewFragment) {
        return stationOverviewFragment.chargingPriceView;
    }

    public static void bindDetailsOf(StationOverviewFragment stationOverviewFragment) {
        stationOverviewFragment.bindDeatils();
    }

    public static boolean setDataLoaded(StationOverviewFragment stationOverviewFragment, boolean dataLoaded) {
        stationOverviewFragment.dataLoaded = dataLoaded;
        return stationOverviewFragment.dataLoaded;
    }

    /**
     * Called through setBookNowOf by LastTransactionCallback when booking may go ahead: true opens
     * BookChargerNowActivity with station and price, false BookQuickCharger with the station only,
     * and both get discountPerUnit. It builds the same intents as onClick's direct paths.
     */
    public final void setBookNow(boolean bookNow) {
        Intent intent;
        if (bookNow) {
            intent = new Intent(getContext(), BookChargerNowActivity.class);
            intent.putExtra("stationInfo", stationInfo);
            intent.putExtra("chargingPrice",chargingPrice);
        } else {
            intent = new Intent(getActivity(), BookQuickCharger.class);
            intent.putExtra("stationInfo", stationInfo);
        }
        intent.putExtra("discountPerUnit", discountPerUnit);
        startActivity(intent);
    }

    public static void setBookNowOf(StationOverviewFragment stationOverviewFragment, boolean bookNow) {
        stationOverviewFragment.setBookNow(bookNow);
    }

    public static View getEstimatePriceView(StationOverviewFragment fragment){
        return fragment.estimatePriceLayout;
    }

    /**
     * Called from getDiscountDetails with the per-unit discount; returns the stored value.
     */
    public static int setDiscountPerUnit(StationOverviewFragment fragment,int value){
        fragment.discountPerUnit = value;
        return fragment.discountPerUnit;
    }

    /**
     * checkInternet receives the task as its Runnable; bookNow picks the screen that opens if the
     * last transaction doesn't hold the user back.
     */
    public void lastTransactionDetailsByUserId(final boolean bookNow) {
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new LastTransactionTask(StationOverviewFragment.this,bookNow));
    }

    public static String getNickName(StationOverviewFragment fragment){
        return fragment.nickName;
    }

    /**
     * Sets the nickname setAsFavorite will send and returns it.
     */
    public static String storeNickName(StationOverviewFragment fragment,String name){
        fragment.nickName = name;
        return fragment.nickName;
    }

    /**
     * Same TextView as favLabel, since both are looked up by one id.
     */
    public static TextView getFavText(StationOverviewFragment fragment){
        return fragment.favText;
    }

}
