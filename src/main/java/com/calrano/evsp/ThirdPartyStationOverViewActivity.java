/*
 * Shows one charging station's details and lets a user pick a connector as the first step toward
 * booking. onCreate reads a station from the intent, and loadStationDetails then fetches the
 * server copy by location, party and credential IDs. Only an OK reply replaces stationInfo and
 * runs setUI, which fills the header, images, open status, distance and the grouped AC and DC
 * connector rows. A connector tap reaches onItemClick, which checks login, corporate ID, vehicles
 * and availability, then either opens the connector list or starts fetchLastTransaction.
 * proceedAfterPaymentCheck is the static way back into launchBookingOrConnectorList, and
 * stationInfo, vehicles and selectedConnector are the state these steps share.
 */
package com.calrano.evsp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.ThirdPartyAvailableChargingPointAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.dialog.AddVehicleForQuickChargeDialog;
import com.calrano.dialog.ErrorMessagesDialog;
import com.calrano.evsp.complainModule.CreateNewComplaintActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BookNowAvailabilityGetModel;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.VehicleModel;
import com.calrano.model.thirdParty.ThirdPartyStationBookingDetailModel;
import com.calrano.model.thirdParty.UpdatedAvailabilityConnectorTypeDetailsModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.ui.binding.ThirdPartyStationOverViewBinding;

import retrofit2.Response;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

/**
 * A single onClick serves the back button, header menu, directions, phone and email views by
 * comparing the clicked view against each one. onItemClick is the callback that both connector
 * adapters share.
 */
public class ThirdPartyStationOverViewActivity extends AppCompatActivity implements ThirdPartyAvailableChargingPointAdapter.ThirdPartyConnectorClickInterface, View.OnClickListener {

    /**
     * Starts as the "stationInfo" intent extra and is replaced by the server reply in
     * loadStationDetails before setUI runs. Most methods here dereference it without a null check,
     * so a missing extra makes them throw.
     */
    public ChargingStationInfoModel stationInfo;
    public ThirdPartyStationOverViewBinding binding;
    /**
     * Raw connector models, one per display row, kept in the same order as the matching display
     * list. Each adapter gets both lists so a tap can report the raw model with its grouped row.
     * Their sizes also set the section widths in setupConnectorLists.
     */
    public List<ConnectorTypeDetailsModel> dcConnectors = new ArrayList<>();
    public List<ConnectorTypeDetailsModel> acConnectors = new ArrayList<>();
    /**
     * Grouped rows shown by the adapters, one per distinct connector type text. A row's
     * availability is a running count built in setupConnectorLists.
     */
    public List<UpdatedAvailabilityConnectorTypeDetailsModel> dcConnectorDisplayList = new ArrayList<>();
    public List<UpdatedAvailabilityConnectorTypeDetailsModel> acConnectorDisplayList = new ArrayList<>();
    /**
     * Both adapters are created anew on each setupConnectorLists call.
     */
    public ThirdPartyAvailableChargingPointAdapter dcConnectorAdapter;
    public ThirdPartyAvailableChargingPointAdapter acConnectorAdapter;
    public String photoUrl;
    public String logoWmUrl, logoCsUrl;
    public List<VehicleModel> vehicles;
    public int counter = 0;
    public int timeoutSeconds = 60;
    /**
     * Sent as extras to the booking screens and to the connector list opened directly from
     * onItemClick. Nothing in this class changes them from 0.
     */
    public int discountPerUnit = 0;
    public int transactionFeeDiscount = 0;
    /**
     * Holds the clock time as "H.mm" text, written by updateOpenStatus for its numeric comparison.
     */
    public String currentTime;

    public TextView labelText;
    public ImageView backButton;
    public ImageView menuIcon;
    /**
     * Created empty in onCreate and filled by setTransactionBookingModel from a last-transaction
     * record.
     */
    public ThirdPartyStationBookingDetailModel bookingDetails;
    /**
     * Set by onItemClick before any check runs. That way launchBookingOrConnectorList can pass the
     * tapped connector along even when it is reached later through the last-transaction check.
     */
    public ConnectorTypeDetailsModel selectedConnector;
    public int selectedConnectorIndex;
    /**
     * Read once in onCreate and passed to both connector adapters.
     */
    public String themeColor;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before the layout is inflated, because views take their styling
        // from the theme in force at inflation.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        binding = ThirdPartyStationOverViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The platform action bar is hidden; the layout's own header (labeltext, backBtn,
        // menu_icon) takes its place.
        getSupportActionBar().hide();
        labelText = findViewById(R.id.labeltext);
        menuIcon = findViewById(R.id.menu_icon);
        labelText.setText(R.string.chargingstatio_details);
        backButton = findViewById(R.id.backBtn);
        // Signed-out users see a home icon, and onClick then finishes the activity on that button
        // instead of opening the menu.
        if (!PrefrenencesManager.getInstance(this).isLoggedIn())
            menuIcon.setImageDrawable(getResources().getDrawable(R.drawable.home_icon, null));
        try {
            // A missing or wrong-typed extra leaves stationInfo null; the exception is only
            // logged.
            stationInfo = (ChargingStationInfoModel) getIntent().getSerializableExtra("stationInfo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        bookingDetails = new ThirdPartyStationBookingDetailModel();
        themeColor = PrefrenencesManager.getInstance(this).getThemeColor();
        // Only the intent copy's IDs are used for the lookup; the screen itself is filled from the
        // server reply.
        loadStationDetails(stationInfo);
        // Vehicles are fetched up front only when signed in. onItemClick fetches again if this
        // fetch has not finished or did not succeed.
        if (PrefrenencesManager.getInstance(this).isLoggedIn())
            getVehicle();
        backButton.setOnClickListener(this);
        binding.directionButton.setOnClickListener(this);
        binding.contact.setOnClickListener(this);
        binding.email.setOnClickListener(this);
        binding.headerLayout.menuButton.setOnClickListener(this);
    }

    // Continues after the last-payment check: opens booking or the connector list
    public static void proceedAfterPaymentCheck(ThirdPartyStationOverViewActivity activity, boolean openBookingScreen) {
        // Static, so a caller holding only the activity can continue. true goes through the
        // booking-capability check first; false opens the connector list.
        activity.launchBookingOrConnectorList(openBookingScreen);
    }

    public void loadStationDetails(ChargingStationInfoModel stationInfo) {
        // The request is wrapped in checkInternet and run by BackgroundWorker: doInBackground
        // performs the blocking Retrofit call and onSuccess handles the reply.
        EVSPSingleton.getRestApi().checkInternet(ThirdPartyStationOverViewActivity.this, new Runnable() {
            @Override
            public void run() {
                BackgroundWorker.createWithTitleRes(ThirdPartyStationOverViewActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ChargingStationInfoModel>>() {
                    @Override
                    public void onError(Exception ee) {
                        ee.printStackTrace();
                    }

                    @Override
                    public Response<ChargingStationInfoModel> doInBackground() throws Exception {
                        // Uses the parameter's location, party and credential IDs, not the field.
                        return EVSPSingleton.getRestApi().OCPIGetLocationById(stationInfo.getLocationId(), stationInfo.getPartyId(), stationInfo.getCredentialId()).execute();
                    }

                    @Override
                    public void onSuccess(Response<ChargingStationInfoModel> i) {
                        try {
                            // Only a RESULT_OK reply updates the field and calls setUI. For any
                            // other reply, or a null one, the screen keeps its layout defaults.
                            if (i != null)
                                if (i.code() == Constants.RESULT_OK) {
                                    // The field is replaced first because setUI and everything it
                                    // calls read the field, not a parameter.
                                    ThirdPartyStationOverViewActivity.this.stationInfo = i.body();
                                    binding.stationName.setText(ThirdPartyStationOverViewActivity.this.stationInfo.getChargingStationName());
                                    setUI();
                                } else {
                                    i.code();
                                }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    public void updateOpenStatus(ChargingStationInfoModel stationInfo) {

        // Times are compared as decimal numbers H.mm. At 14:07 the current time becomes 14.07, and
        // station times "08:30" and "22:00" become 8.30 and 22.0. Two-digit minutes keep the order
        // right, since 9:05 gives 9.05 rather than 9.5.
        Calendar calendar = Calendar.getInstance();
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        currentTime = hours + "." + String.format("%02d", minutes);
        Double ctime = Double.parseDouble(currentTime);
        // Every colon becomes a dot, so a value with seconds such as "09:05:00" turns into
        // "09.05.00". parseDouble then throws, and setUI's catch skips everything after this call.
        Double otime = Double.parseDouble(stationInfo.getOpenAt().replace(":", "."));
        Double clotime = Double.parseDouble(stationInfo.getCloseAt().replace(":", "."));
        Log.e("current time is...", String.valueOf(ctime));
        // Shows closed whenever the current time is before opening or after closing. In the
        // example above at 14.07 neither holds, so the next branch shows open. When the time
        // equals the opening or closing time exactly, no branch matches and the label keeps its
        // previous text.
        if ((otime > ctime && clotime < ctime) || (otime > ctime || clotime < ctime)) {
            binding.statusOfStation.setText(getResources().getString(R.string.station_close));
            binding.statusOfStation.setTextColor(getResources().getColor(R.color.red, null));
        } else if (otime < ctime && clotime > ctime) {
            binding.statusOfStation.setText(getResources().getString(R.string.station_open));
            binding.statusOfStation.setTextColor(getResources().getColor(R.color.light_orange, null));
        } else if ((otime < ctime && clotime < ctime)) {
            binding.statusOfStation.setText(getResources().getString(R.string.station_close));
            binding.statusOfStation.setTextColor(getResources().getColor(R.color.red, null));
        }
    }

    public void checkBookingAvailability(int stationId) {

        JsonObject param = new JsonObject();
        param.addProperty("StationID", stationId);
        param.addProperty("OrganizationId", PrefrenencesManager.getInstance(ThirdPartyStationOverViewActivity.this).getOrganizationId());
        BackgroundWorker.createWithMessage(ThirdPartyStationOverViewActivity.this, getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<BookNowAvailabilityGetModel>>() {
            @Override
            public void onError(Exception ee) {
                ee.printStackTrace();
            }

            @Override
            public Response<BookNowAvailabilityGetModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().ChargerAdvancedBookingCapability(param).execute();
            }

            @Override
            public void onSuccess(Response<BookNowAvailabilityGetModel> i) {
                if (i != null) {
                    // A non-OK status shows its code and message; a missing response gets the
                    // NullResponse toast.
                    if (i.code() == Constants.RESULT_OK) {
                        BookNowAvailabilityGetModel model = i.body();
                        if (model.isCanBooked()) {

                            // Both branches copy the online and cash payment flags into the static
                            // ConfigurationSetting before starting the screen. BookingScreen 1
                            // picks BookChargerActivity and any other value picks
                            // BookChargerNowActivity; each gets the station and both discount
                            // extras.
                            if (ConfigurationSetting.BookingScreen == 1) {
                                ConfigurationSetting.isEnablePayOnline = model.isEnableOnlinePayment();
                                ConfigurationSetting.isCashPayment = model.isEnableCashPayment();
                                Intent intent = new Intent(ThirdPartyStationOverViewActivity.this, BookChargerActivity.class);
                                intent.putExtra("stationInfo", stationInfo);
                                intent.putExtra("discountPerUnit", discountPerUnit);
                                intent.putExtra("transactionFeeDiscount", transactionFeeDiscount);
                                startActivity(intent);
                            } else {
                                ConfigurationSetting.isEnablePayOnline = model.isEnableOnlinePayment();
                                ConfigurationSetting.isCashPayment = model.isEnableCashPayment();
                                Intent intent = new Intent(ThirdPartyStationOverViewActivity.this, BookChargerNowActivity.class);
                                intent.putExtra("stationInfo", stationInfo);
                                intent.putExtra("discountPerUnit", discountPerUnit);
                                intent.putExtra("transactionFeeDiscount", transactionFeeDiscount);
                                startActivity(intent);
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.bookingCapabilityNotAllowed);
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(i.code() + " " + i.message());
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                }
            }
        });
    }

    public void fetchLastTransaction(boolean proceed) {
        // LastTransactionChecker is handed to checkInternet as its Runnable, carrying the proceed
        // flag to the handler it starts with itself.
        EVSPSingleton.getRestApi().checkInternet(ThirdPartyStationOverViewActivity.this, new LastTransactionChecker(this, proceed));
    }

    public final void launchBookingOrConnectorList(boolean openBookingScreen) {
        // true goes through the server booking-capability check first. false opens the connector
        // list directly with the station and the selectedConnector recorded by onItemClick,
        // without the discount extras that onItemClick's direct path adds.
        if (openBookingScreen)
            checkBookingAvailability(stationInfo.getChargingStationId());
        else {
            Intent intent = new Intent(ThirdPartyStationOverViewActivity.this, ThirdPartyStationConnectorListActivity.class);
            intent.putExtra("stationInfo", stationInfo);
            intent.putExtra("selectedConnectorImg", selectedConnector);
            startActivity(intent);
        }
    }

    public void setupConnectorLists() {
        // An empty connector list sends control to the else branch, which hides the whole
        // charging-point section.
        if (stationInfo.getConnectorTypeDetailsModel().size() > 0) {
            binding.chargingPointLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager dcManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            LinearLayoutManager acManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            binding.chargingPointsRecycler.setLayoutManager(dcManager);
            // The DC lists and the raw AC list start empty on each call.
            dcConnectors.clear();
            acConnectors.clear();
            dcConnectorDisplayList.clear();
            for (ConnectorTypeDetailsModel model : stationInfo.getConnectorTypeDetailsModel()) {
                // A connector counts as AC when either type string contains "AC"; everything else
                // goes to the DC side. A null type string throws here, outside the DC try, and
                // ends setUI's work through its catch.
                if (model.getConnectorType().contains("AC") || model.getOCPPConnectorType().contains("AC")) {
                    //handling AC connector display
                    UpdatedAvailabilityConnectorTypeDetailsModel acdisplayModel = new UpdatedAvailabilityConnectorTypeDetailsModel();
                    // The first AC connector always opens a row, even with zero availability,
                    // because the raw list is still empty.
                    if (acConnectors.size() == 0) {
                        acdisplayModel.setAvailability(model.getAvailability());
                        acdisplayModel.setConnectorType(model.getConnectorType());
                        acdisplayModel.setConnectorId(model.getConnectorId());
                        acdisplayModel.setOCPPConnectorType(model.getOCPPConnectorType());
                        acdisplayModel.setImageUrl(model.getImageUrl());
                        acdisplayModel.setChargingStationId(model.getChargingStationId());
                        acdisplayModel.setEvseID(model.getEvseID());
                        acdisplayModel.setEvseUID(model.getEvseUID());
                        acdisplayModel.setEvseStatus(model.getEvseStatus());
                        acConnectorDisplayList.add(acdisplayModel);
                        acConnectors.add(model);
                    } else {
                        // Example for AC types X (availability 1), X (1) and Y (0): the first X
                        // opens a row at 1 and the second X finds that row and raises it to 2. Y
                        // matches nothing and is dropped below because it has no availability.
                        Boolean check = false;
                        // Rows match on exact connector type text. A matching AC row is
                        // incremented for each available connector of its type.
                        for (int i = 0; i < acConnectorDisplayList.size(); i++) {
                            if (acConnectorDisplayList.get(i).getConnectorType().equals(model.getConnectorType())) {
                                check = true;
                                // A row that started at 3 stays at 3 plus one per later available
                                // connector, since the increment ignores the connector's own
                                // count.
                                if (model.getAvailability() > 0)
                                    acConnectorDisplayList.get(i).setAvailability(acConnectorDisplayList.get(i).getAvailability() + 1);
                            }
                        }
                        if (!check) {
                            // A new AC type gets a row only when it has availability, so
                            // unavailable types after the first row never appear.
                            if (model.getAvailability() > 0) {
                                acdisplayModel.setAvailability(model.getAvailability());
                                acdisplayModel.setConnectorType(model.getConnectorType());
                                acdisplayModel.setConnectorId(model.getConnectorId());
                                acdisplayModel.setOCPPConnectorType(model.getOCPPConnectorType());
                                acdisplayModel.setImageUrl(model.getImageUrl());
                                acdisplayModel.setChargingStationId(model.getChargingStationId());
                                acdisplayModel.setEvseID(model.getEvseID());
                                acdisplayModel.setEvseUID(model.getEvseUID());
                                acdisplayModel.setEvseStatus(model.getEvseStatus());
                                acConnectorDisplayList.add(acdisplayModel);
                                acConnectors.add(model);
                            }

                        }
                    }
                } else {
                    // handling DC connector display
                    if (dcConnectors.size() == 0) {
                        UpdatedAvailabilityConnectorTypeDetailsModel dcdisplay = new UpdatedAvailabilityConnectorTypeDetailsModel();
                        // The first DC row is capped at 1 when available. DC rows opened later
                        // keep the raw availability and are added even at zero.
                        dcdisplay.setAvailability(model.getAvailability() > 0 ? 1 : model.getAvailability());
                        dcdisplay.setConnectorType(model.getConnectorType());
                        dcdisplay.setConnectorId(model.getConnectorId());
                        dcdisplay.setOCPPConnectorType(model.getOCPPConnectorType());
                        dcdisplay.setImageUrl(model.getImageUrl());
                        dcdisplay.setChargingStationId(model.getChargingStationId());
                        dcdisplay.setEvseID(model.getEvseID());
                        dcdisplay.setEvseUID(model.getEvseUID());
                        dcdisplay.setEvseStatus(model.getEvseStatus());
                        dcConnectors.add(model);
                        dcConnectorDisplayList.add(dcdisplay);
                    } else {
                        // An exception while matching or copying, such as a null type on an
                        // existing row, skips this connector and the loop goes on.
                        try {
                            Boolean check = false;
                            for (int i = 0; i < dcConnectorDisplayList.size(); i++) {
                                if (dcConnectorDisplayList.get(i).getConnectorType().equals(model.getConnectorType())) {
                                    check = true;
                                    if (model.getAvailability() > 0)
                                        dcConnectorDisplayList.get(i).setAvailability(dcConnectorDisplayList.get(i).getAvailability() + 1);
                                }
                            }
                            if (!check) {
                                UpdatedAvailabilityConnectorTypeDetailsModel dcdisplay = new UpdatedAvailabilityConnectorTypeDetailsModel();
                                dcdisplay.setAvailability(model.getAvailability());
                                dcdisplay.setConnectorType(model.getConnectorType());
                                dcdisplay.setConnectorId(model.getConnectorId());
                                dcdisplay.setOCPPConnectorType(model.getOCPPConnectorType());
                                dcdisplay.setImageUrl(model.getImageUrl());
                                dcdisplay.setChargingStationId(model.getChargingStationId());
                                dcdisplay.setEvseID(model.getEvseID());
                                dcdisplay.setEvseUID(model.getEvseUID());
                                dcdisplay.setEvseStatus(model.getEvseStatus());
                                dcConnectors.add(model);
                                dcConnectorDisplayList.add(dcdisplay);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

            // setLayout for Available Charging points
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int windowWidth = displayMetrics.widthPixels;
            // Widths scale with raw connector counts. With 110dp at 2 pixels per dp, three DC
            // connectors give 660px, used as is on a 1080px screen. Six give 1320px, so the width
            // becomes 1080 minus 20dp (40px).
            int dcWidth = dcConnectors.size() * getResources().getDimensionPixelSize(R.dimen.dimen_110dp);
            int acWidth = acConnectors.size() * getResources().getDimensionPixelSize(R.dimen.dimen_105dp);
            // At least one raw list is non-empty here, since the first connector always opens a
            // row. The branches therefore cover every pair of counts: DC only, AC only, one of
            // each, two or more of each, and two or more on one side against one on the other. DC
            // only hides the AC section and label.
            if (dcConnectors.size() > 0 && acConnectors.size() == 0) {
                LinearLayout.LayoutParams layoutParams;
                if (windowWidth > dcWidth) {
                    layoutParams = new LinearLayout.LayoutParams(dcWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = new LinearLayout.LayoutParams(windowWidth - getResources().getDimensionPixelSize(R.dimen.dimen_20dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                binding.fastChargerLayout.setLayoutParams(layoutParams);
                binding.slowChargerLayout.setVisibility(View.GONE);
                binding.slowChargerLabel.setVisibility(View.GONE);
            } else
                // only when user have only AC connectors
                if (acConnectors.size() > 0 && dcConnectors.size() == 0) {
                    //slow charger show
                    binding.fastChargerLayout.setVisibility(View.GONE);
                    binding.fastChargerText.setVisibility(View.GONE);

                    // The AC section is sized like the DC one, at 105dp per connector, falling
                    // back to the window width minus 15dp.
                    LinearLayout.LayoutParams slowChargerParams;
                    if (windowWidth > acWidth) {
                        slowChargerParams = new LinearLayout.LayoutParams(acWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                    } else {
                        slowChargerParams = new LinearLayout.LayoutParams(windowWidth - getResources().getDimensionPixelSize(R.dimen.dimen_15dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                    }
                    slowChargerParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                    slowChargerParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_15dp);
                    binding.slowChargerLayout.setLayoutParams(slowChargerParams);

                    LinearLayout.LayoutParams ACLabelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ACLabelParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_30dp);
                    ACLabelParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
                    binding.slowChargerLabel.setLayoutParams(ACLabelParams);

                } else // when user have AC / DC , 1/1 connectors
                    if (acConnectors.size() == 1 && dcConnectors.size() == 1) {
                        // One of each: both sections get a fixed 100dp width.
                        LinearLayout.LayoutParams ACChargerLabelParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen_100dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                        ACChargerLabelParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                        ACChargerLabelParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_15dp);
                        binding.slowChargerLayout.setLayoutParams(ACChargerLabelParams);

                        LinearLayout.LayoutParams FastChargerParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen_100dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                        FastChargerParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                        binding.fastChargerLayout.setLayoutParams(FastChargerParams);
                    } else // when user have AC >= 2  / DC >= 2
                        if (acConnectors.size() >= 2 && dcConnectors.size() >= 2) {
                            // Two or more of each: the screen is split so each section gets about
                            // half the window, and the AC label is shifted right past the
                            // midpoint.
                            LinearLayout.LayoutParams ACChargerLabelParams = new LinearLayout.LayoutParams(windowWidth / 2 - getResources().getDimensionPixelSize(R.dimen.dimen_15dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                            ACChargerLabelParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                            ACChargerLabelParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_15dp);
                            binding.slowChargerLayout.setLayoutParams(ACChargerLabelParams);

                            LinearLayout.LayoutParams ACChargerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            ACChargerParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_20dp) + (windowWidth / 2);
                            ACChargerParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
                            binding.slowChargerLabel.setLayoutParams(ACChargerParams);

                            LinearLayout.LayoutParams FastChargerParams = new LinearLayout.LayoutParams((windowWidth / 2) - getResources().getDimensionPixelSize(R.dimen.dimen_20dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                            FastChargerParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                            binding.fastChargerLayout.setLayoutParams(FastChargerParams);

                        } else // when user have AC >= 2  / DC < 2
                            if (acConnectors.size() >= 2 && dcConnectors.size() < 2) {
                                // Two or more AC against one DC: the AC section takes about half
                                // the window, its label starts a third of the way in, and the DC
                                // section keeps 100dp.
                                LinearLayout.LayoutParams ACChargerLabelParams = new LinearLayout.LayoutParams(windowWidth / 2 - getResources().getDimensionPixelSize(R.dimen.dimen_15dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                                ACChargerLabelParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                                ACChargerLabelParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_15dp);
                                binding.slowChargerLayout.setLayoutParams(ACChargerLabelParams);

                                LinearLayout.LayoutParams ACChargerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                ACChargerParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_20dp) + (windowWidth / 3);
                                ACChargerParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
                                binding.slowChargerLabel.setLayoutParams(ACChargerParams);

                                LinearLayout.LayoutParams FastChargerParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen_100dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                                FastChargerParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                                binding.fastChargerLayout.setLayoutParams(FastChargerParams);

                            } else // when user have AC < 2   / DC >= 2
                                if (acConnectors.size() < 2 && dcConnectors.size() >= 2) {
                                    // One AC against two or more DC: the AC section keeps 100dp
                                    // and the DC section takes half the window minus 20dp.
                                    LinearLayout.LayoutParams ACChargerLabelParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen_100dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                                    ACChargerLabelParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                                    ACChargerLabelParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_15dp);
                                    binding.slowChargerLayout.setLayoutParams(ACChargerLabelParams);

                                    LinearLayout.LayoutParams ACChargerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    ACChargerParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_20dp) + (windowWidth / 2);
                                    ACChargerParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
                                    binding.slowChargerLabel.setLayoutParams(ACChargerParams);

                                    LinearLayout.LayoutParams FastChargerParams = new LinearLayout.LayoutParams((windowWidth / 2) - getResources().getDimensionPixelSize(R.dimen.dimen_20dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                                    FastChargerParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                                    binding.fastChargerLayout.setLayoutParams(FastChargerParams);
                                }

            // The AC manager is attached only now; the DC manager was set before grouping.
            binding.slowChargingPointsRecycler.setLayoutManager(acManager);
            // Each adapter receives the grouped rows and the raw models together, and both report
            // taps to onItemClick.
            dcConnectorAdapter = new ThirdPartyAvailableChargingPointAdapter(this, dcConnectorDisplayList, themeColor, dcConnectors);
            binding.chargingPointsRecycler.setAdapter(dcConnectorAdapter);
            acConnectorAdapter = new ThirdPartyAvailableChargingPointAdapter(this, acConnectorDisplayList, themeColor, acConnectors);
            binding.slowChargingPointsRecycler.setAdapter(acConnectorAdapter);

            dcConnectorAdapter.setClickListener(this::onItemClick);
            acConnectorAdapter.setClickListener(this::onItemClick);

            binding.chargingPointsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager lManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                    lManager.getItemCount();
                    lManager.findLastVisibleItemPosition();
                }
            });
        } else {
            binding.chargingPointLayout.setVisibility(View.GONE);
            binding.fastChargerText.setVisibility(View.GONE);
            binding.slowChargerLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Config settings are refreshed on every resume, and corporate settings only for a
            // corporate ID above zero. Any exception is just logged.
            EVSPSingleton.getInstance().getConfigSettings(this);
            if (PrefrenencesManager.getInstance(this).getCorporateID() > 0) {
                EVSPSingleton.getInstance().GetCorporateSettings(PrefrenencesManager.getInstance(this).getCorporateID());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Dialog box for No Vehicle Added
    public void NoVehicleAdded() {
        // With setCancelable(false), back and outside taps do nothing; only the close icon or the
        // add-vehicle button dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.no_vehicle_dialog, null);
        builder.setCancelable(false);
        builder.setView(dialogView);
        ImageView dialogCloseImage = dialogView.findViewById(R.id.dialog_close);
        TextView dialogMessage = dialogView.findViewById(R.id.dialog_msg);
        TextView addVehicle = dialogView.findViewById(R.id.add_vehicle);
        AlertDialog diaLolg = builder.create();
        // A transparent window background lets the inflated layout's own shape show.
        diaLolg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        addVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add-vehicle dialog gets the current vehicles list and is opened before this
                // dialog is dismissed.
                AddVehicleForQuickChargeDialog addVehicleForQuickChargeDialog = new AddVehicleForQuickChargeDialog(ThirdPartyStationOverViewActivity.this, vehicles);
                addVehicleForQuickChargeDialog.setCancelable(false);
                addVehicleForQuickChargeDialog.show();
                diaLolg.dismiss();
            }
        });

        dialogCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diaLolg.dismiss();
            }
        });
        diaLolg.show();
    }

    // Calculate distance from staion location from current location using gps tracker
    public void getDisplacement() {
        try {
            // Any failure, such as no GPS fix or unparsable station coordinates, falls to the
            // catch and shows "Navigate" instead of a distance. The "0.0" pattern keeps one
            // decimal, so 12.34 km shows as 12.3.
            String msg = new DecimalFormat("0.0").format(distance(Double.parseDouble(stationInfo.getChargingStationLatitude()), Double.parseDouble(stationInfo.getChargingStationLongitude()), EVSPSingleton.getGpsTracker().getLocation().getLatitude(), EVSPSingleton.getGpsTracker().getLocation().getLongitude()));
            binding.stationDistance.setText(msg + "\nkm(s)");
        } catch (Exception ex) {
            binding.stationDistance.setText("Navigate");
        }
    }

    public static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    public static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * Great-circle distance in kilometres by the spherical law of cosines, with arguments in
     * degrees. The angle in degrees becomes nautical miles (x60), statute miles (x1.1515) and
     * kilometres (x1.609344). For one degree of latitude at equal longitude the angle is 1, giving
     * 69.09 miles, about 111.19 km.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        // For two identical points, rounding can leave the sum a hair above 1, so it is capped at
        // 1 before Math.acos, which would otherwise return NaN.
        dist = Math.acos(Math.min(1.0, dist));
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        dist = dist * 1.609344;
        return (dist);
    }

    // Getting registered vehicle of user
    public void getVehicle() {
        // Requests the user's vehicles with ActionID 2, StatusID 1 and the stored employee,
        // organization and master role IDs.
        EVSPSingleton.getRestApi().checkInternet(ThirdPartyStationOverViewActivity.this, new Runnable() {
            @Override
            public void run() {
                JsonObject param = new JsonObject();
                param.addProperty("ActionID", 2);
                param.addProperty("StatusID", 1);
                param.addProperty("FilterKey", PrefrenencesManager.getInstance(ThirdPartyStationOverViewActivity.this).getEmpID());
                param.addProperty("OrganizationId", PrefrenencesManager.getInstance(ThirdPartyStationOverViewActivity.this).getOrganizationId());
                param.addProperty("MasterRoleId", PrefrenencesManager.getInstance(ThirdPartyStationOverViewActivity.this).getMasterRoleId());
                param.addProperty("IsApp", true);
                BackgroundWorker.createWithTitleRes(ThirdPartyStationOverViewActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<VehicleModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        // A failed request only toasts a generic message and leaves vehicles as it
                        // was.
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<VehicleModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getVechileForBooking(param).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<VehicleModel>> resp) {
                        // Only an OK reply sets vehicles. Otherwise the field keeps its value, so
                        // if it was null the next connector tap starts this fetch again instead of
                        // proceeding.
                        try {
                            if (resp.code() == Constants.RESULT_OK) {
                                vehicles = resp.body();
                            } else if (resp.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(resp.code() + " " + resp.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(resp.code() + " " + resp.message());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    public void setUI() {
        // Everything runs in one try, so the first exception (an unparsable price or open time,
        // for example) leaves all later fields unset.
        try {
            binding.logoName.setText(stationInfo.getChargingStationOperator());
            // Writes station-level values into static ConfigurationSetting fields, which are
            // visible to other code.
            ConfigurationSetting.CanAccessBookNow = stationInfo.isCSK2();
            ConfigurationSetting.ChargingStationName = stationInfo.getChargingStationName();
            ConfigurationSetting.CityName = stationInfo.getCityName();
            binding.stationStatus.setText(stationInfo.getChargingStationStatusDisplayName());
            // station status logic at header section
            if (stationInfo.getAvailableChargingPointCount() == 0 && stationInfo.getConnectedToEVChargerCount() > 0 && !stationInfo.getChargingStationStatusDisplayName().equalsIgnoreCase("UNAVAILABLE")) {
                binding.stationStatusView.setBackground(getResources().getDrawable(R.drawable.orange_circle, null));
                binding.stationStatus.setTextColor(getResources().getColor(R.color.organe, null));
                binding.stationStatusLayout.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl, null));
            } else if (stationInfo.getChargingStationStatusDisplayName().equalsIgnoreCase("UNAVAILABLE")) {
                binding.stationStatusView.setBackground(getResources().getDrawable(R.drawable.dark_gray_circle, null));
                binding.stationStatus.setTextColor(getResources().getColor(R.color.filter_check_radio_default_color, null));
                binding.stationStatusLayout.setBackground(getResources().getDrawable(R.drawable.round_blank_btn_gray_bg, null));
            } else {
                binding.stationStatusView.setBackground(getResources().getDrawable(R.drawable.green_circle, null));
                binding.stationStatus.setTextColor(getResources().getColor(R.color.green, null));
                binding.stationStatusLayout.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            }
            // Only a favourite ID above zero changes the favourite icon and text; otherwise the
            // layout defaults stay.
            if (stationInfo.getAsFavoriteModels().getFavouriteID() > 0) {
                binding.favImage.setBackground(getResources().getDrawable(R.drawable.fab_color_drawable_resource, null));
                binding.favText.setText(getResources().getString(R.string.unmark_favorite));
            }

            // The match is case-sensitive, so "UNAVAILABLE" does not count as containing
            // "Available". Otherwise any status ID other than 1 turns the label red, and
            // setStationStatusButton later overrides IDs 2 and 3.
            if (stationInfo.getChargingStationStatusDisplayName().contains("Available")) {
                Locale current = getResources().getConfiguration().locale;
                binding.stationStatus.setTextColor(getResources().getColor(R.color.green, null));
                binding.stationStatusView.setBackgroundResource(R.drawable.green_circle);
                // A Hindi device language gets a fixed Hindi word instead of the server's display
                // name.
                if (current.getLanguage().equalsIgnoreCase("hi"))
                    binding.stationStatus.setText("उपलब्ध");
                else
                    binding.stationStatus.setText(stationInfo.getChargingStationStatusDisplayName());
            } else if (stationInfo.getChargingStationStatusID() != 1) {
                binding.stationStatus.setBackgroundResource(R.drawable.round_red_button);
                binding.stationStatus.setTextColor(getResources().getColor(R.color.white, null));
                binding.stationStatus.setText(stationInfo.getChargingStationStatusDisplayName());
                binding.stationStatusView.setBackgroundResource(R.drawable.red_circle);
            }
            // Without a station website, the base URL stored in preferences prefixes the logo and
            // photo paths.
            if (stationInfo.getWebSiteUrl() == null) {
                logoWmUrl = PrefrenencesManager.getInstance(ThirdPartyStationOverViewActivity.this).getWebSiteUrl() + stationInfo.getLogoPath_WM();
                logoCsUrl = PrefrenencesManager.getInstance(ThirdPartyStationOverViewActivity.this).getWebSiteUrl() + stationInfo.getLogoPath_CS();
                photoUrl = PrefrenencesManager.getInstance(ThirdPartyStationOverViewActivity.this).getWebSiteUrl() + stationInfo.getChargingStationPhotoUrl();
            } else {
                logoWmUrl = stationInfo.getWebSiteUrl() + stationInfo.getLogoPath_WM();
                logoCsUrl = stationInfo.getWebSiteUrl() + stationInfo.getLogoPath_CS();
                photoUrl = stationInfo.getWebSiteUrl() + stationInfo.getChargingStationPhotoUrl();
            }

            // The photo is requested only when a photo path exists. Both Picasso caches are
            // bypassed, so each visit downloads the image again.
            if (stationInfo.getChargingStationPhotoUrl() != null)
                Picasso.with(ThirdPartyStationOverViewActivity.this).load(photoUrl).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(getResources().getDrawable(R.drawable.station_img_placeholder, null)).into(binding.topImage);
            // With no CS logo path, a bundled logo drawable is shown instead.
            if (stationInfo.getLogoPath_CS() == null)
                Picasso.with(this).load(R.drawable.electreefi_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.electreefi_logo).into(binding.chargingInfoLogo);
            else
                Picasso.with(this).load(logoCsUrl).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(binding.chargingInfoLogo);
            Log.e("fullImgLogoUrl", logoCsUrl);
            // Order matters: open status comes first, then setStationStatusButton, then the
            // connector rows. The status button writes last, so its handling of IDs 2 and 3 wins
            // over the colours set above.
            updateOpenStatus(stationInfo);
            setStationStatusButton(stationInfo);
            // register adapter for chargingPoints
            setupConnectorLists();
            binding.address.setText(stationInfo.getChargingStationAddress());
            binding.contact.setText(stationInfo.getChargingStationMobileNumber());
            binding.email.setText(stationInfo.getChargingStationEmailId());
            // Empty email text hides the view.
            if (binding.email.getText().toString().equals("") || binding.email.getText().toString() == "")
                binding.email.setVisibility(View.GONE);
            else
                binding.email.setVisibility(View.VISIBLE);
            binding.openTime.setText(stationInfo.getOpenAt() + " - " + stationInfo.getCloseAt());
            // The price is parsed as a double before rounding, so a non-numeric value throws here
            // and skips the distance and CPO settings steps.
            binding.chargingPrice.setText(Constants.rupeeText + AppUtils.round(Double.parseDouble(stationInfo.getPrice()), 2) + " /kW");
            getDisplacement();
            // CPO settings are requested last, keyed by the station ID from the server reply.
            EVSPSingleton.getInstance().getCPOSettingsByStationId(stationInfo.getChargingStationId());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only status IDs 2 and 3 are handled. Both use grey, with 2 showing the deactivate text and 3
     * the server's display name; other IDs keep what setUI set.
     */
    public final void setStationStatusButton(ChargingStationInfoModel stationInfo) {
        if (stationInfo.getChargingStationStatusID() == 2) {
            binding.stationStatus.setText(getResources().getString(R.string.deactivate));
            binding.stationStatus.setTextColor(getResources().getColor(R.color.activate_text_color, null));
            binding.stationStatusView.setBackgroundResource(R.drawable.grey_circle);
        } else if (stationInfo.getChargingStationStatusID() == 3) {
            binding.stationStatus.setText(stationInfo.getChargingStationStatusDisplayName());
            binding.stationStatus.setTextColor(getResources().getColor(R.color.activate_text_color, null));
            binding.stationStatusView.setBackgroundResource(R.drawable.grey_circle);
        }
    }

    public void listPopup(View anchor) {
        // The popup content is half the display width.
        Integer width = (getResources().getDisplayMetrics().widthPixels) / 2;
        Integer x = 140;
        Integer heigth = (getResources().getDisplayMetrics().heightPixels) * x / 10;

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.menu_layout, null);
        ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        // menu list items Support and Home
        TextView homeTextView = popupView.findViewById(R.id.home_menuTitle);
        TextView customerSupportTextView = popupView.findViewById(R.id.menuTitle);
        // Menu text colour follows the theme name; names that match none of the listed ones fall
        // back to appBar.
        if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane")) {
            homeTextView.setTextColor(getResources().getColor(R.color.Mobilane, null));
            customerSupportTextView.setTextColor(getResources().getColor(R.color.Mobilane, null));
        } else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("IOCL")) {
            homeTextView.setTextColor(getResources().getColor(R.color.iocl_toolbar_theme, null));
            customerSupportTextView.setTextColor(getResources().getColor(R.color.iocl_toolbar_theme, null));
        } else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("i")) {
            homeTextView.setTextColor(getResources().getColor(R.color.ion_charge_btn, null));
            customerSupportTextView.setTextColor(getResources().getColor(R.color.ion_charge_btn, null));
        } else {
            homeTextView.setTextColor(getResources().getColor(R.color.appBar, null));
            customerSupportTextView.setTextColor(getResources().getColor(R.color.appBar, null));
        }
        popupView.findViewById(R.id.customer_support_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Customer support opens the complaint screen with this station's name and ID;
                // Home just finishes this activity.
                Intent notificationIntent = new Intent(ThirdPartyStationOverViewActivity.this, CreateNewComplaintActivity.class);
                notificationIntent.putExtra("stationName", stationInfo.getChargingStationName());
                notificationIntent.putExtra("chargingStationId", stationInfo.getChargingStationId());
                startActivity(notificationIntent);
            }
        });
        popupView.findViewById(R.id.home_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThirdPartyStationOverViewActivity.this.finish();
            }
        });
        popupView.measure(width, heigth);
        listPopupWindow.setPromptView(popupView);
        listPopupWindow.setContentWidth(width);
        listPopupWindow.setAnchorView(anchor);
        listPopupWindow.show();
    }

    // Open Google Maps directions from the current location to the station

    public final void showDirections() {
        try {
            // A null location throws inside the try, and no map opens.
            Double lat = EVSPSingleton.getGpsTracker().getLocation().getLatitude();
            Double longi = EVSPSingleton.getGpsTracker().getLocation().getLongitude();

            // Locale.ENGLISH keeps a decimal point in %f on any device locale. The station address
            // is URL-encoded as the destination label, and station coordinates are parsed as
            // float.
            String locationByTwoPoint = String.format(Locale.ENGLISH, "http://maps.google.com/maps?saddr=%f,%f(%s)&daddr=%f,%f (%s)", lat, longi, "My Location", Float.parseFloat(stationInfo.getChargingStationLatitude()), Float.parseFloat(stationInfo.getChargingStationLongitude()), Uri.encode(stationInfo.getChargingStationAddress()));
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(locationByTwoPoint));
            // The intent is bound to the Google Maps package. If no activity in that package
            // handles it, startActivity throws and the catch only logs.
            intent.setPackage("com.google.android.apps.maps");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // For Set Booking Details For Third Party
    public void setTransactionBookingModel(ChargerBookingDetailsModel lastTransactionModel) {
        // Copies only the name, booking ID, payment received and actual charging amount; the
        // actual charging amount becomes the total amount.
        bookingDetails.setChargingStationName(lastTransactionModel.getChargingStationName());
        bookingDetails.setBookingId(lastTransactionModel.getChargingStationBookingId());
        bookingDetails.setPaymentRecieved(lastTransactionModel.getPaymentRecieved());
        bookingDetails.setActualTotalAmount(lastTransactionModel.getActualChargingAmount());
    }


    @Override
    public void onItemClick(View view, int position, ConnectorTypeDetailsModel model, UpdatedAvailabilityConnectorTypeDetailsModel
            updatedAvailabilityConnectorTypeDetailsModel) {
        // The selection is stored first so any later step, including the last-transaction path,
        // sees the tapped connector.
        selectedConnectorIndex = position;
        selectedConnector = model;
        // Signed-out users get EVSPSingleton.dailog and nothing else.
        if (PrefrenencesManager.getInstance(ThirdPartyStationOverViewActivity.this).isLoggedIn()) {
            // Corporate users (ID not 0) skip the station, vehicle and availability checks and go
            // straight to the last-transaction check with proceed false.
            if (PrefrenencesManager.getInstance(this).getCorporateID() == 0) {
                if (stationInfo.getChargingStationStatusDisplayName().equalsIgnoreCase("UNAVAILABLE")) {
                    Dialog dialog = new ErrorMessagesDialog(ThirdPartyStationOverViewActivity.this, getResources().getString(R.string.singleChargerOffline));
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                } else if (vehicles == null) {
                    getVehicle();
                } else if (vehicles.size() > 0) {
                    // Availability comes from the grouped row, so a type counts as free when its
                    // row count is above zero.
                    if (updatedAvailabilityConnectorTypeDetailsModel.getAvailability() > 0) {
                        // PaymentPageincaseofFailedPayment 1 or 2 routes through the
                        // last-transaction check. Any other value opens the connector list
                        // directly with the discount extras.
                        if (ConfigurationSetting.PaymentPageincaseofFailedPayment == 2 || ConfigurationSetting.PaymentPageincaseofFailedPayment == 1) {
                            fetchLastTransaction(false);
                        } else {
                            Intent intent = new Intent(ThirdPartyStationOverViewActivity.this, ThirdPartyStationConnectorListActivity.class);
                            intent.putExtra("stationInfo", stationInfo);
                            intent.putExtra("selectedConnectorImg", model);
                            intent.putExtra("discountPerUnit", discountPerUnit);
                            intent.putExtra("transactionFeeDiscount", transactionFeeDiscount);
                            startActivity(intent);
                        }
                    } else
                        Toast.makeText(ThirdPartyStationOverViewActivity.this, getResources().getString(R.string.no_slot_available_for_now), Toast.LENGTH_LONG).show();

                } else {
                    NoVehicleAdded();
                }
            } else
                fetchLastTransaction(false);
        } else {
            EVSPSingleton.dailog(ThirdPartyStationOverViewActivity.this);
        }
    }

    @Override
    public void onClick(View view) {
        // Separate ifs compare view identity, so a view equal to several fields would run each
        // matching action.
        if (view == binding.headerLayout.menuButton) {
            if (PrefrenencesManager.getInstance(this).isLoggedIn())
                listPopup(view);
            else
                finish();
        }
        if (view == backButton)
            finish();

        if (view == binding.directionButton) {
            showDirections();
        }
        if (view == binding.contact) {
            // ACTION_DIAL only fills in the dialer, so no call permission is needed. The number
            // comes from the station record, not the text view.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + stationInfo.getChargingStationMobileNumber()));
            startActivity(intent);
        }
        if (view == binding.email) {
            // Only ActivityNotFoundException is caught. An empty email skips the intent, and a
            // device without a mail app just logs.
            try {
                final String email = binding.email.getText().toString();
                if (!email.equals("") && email != "") {
                    Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + binding.email.getText().toString()));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(emailIntent);
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void setVehicle(List<VehicleModel> vehicles) {
        // The passed list is ignored; vehicles are fetched again from the server, replacing the
        // field only on an OK reply.
        getVehicle();
    }
}
