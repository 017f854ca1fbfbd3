/*
 * Shows one charging station's details (address, contact, hours, price, open status, AC and DC
 * connector lists) and starts the booking and instant-charging flows from them. The station and
 * price models arrive as serialized arguments; setFavouriteData later swaps in a station and fires
 * three asynchronous requests (operator settings, charging point prices, discount) whose callbacks
 * update fields, shared static settings and views. setInformation redraws from the stationInfo
 * field and runs setupConnectorLists, getCurrentTime and checkStationClose, whose stationOpenNow
 * and bookingTimeMessage the booking taps read. Connector taps lead through
 * fetchQuickChargeBookings to a same-user dialog or bookInstantCharger; the book button leads to
 * isBookNowAvailable or LastTransactionLoader.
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
import com.calrano.evsp.BookQuickCharger;
import com.calrano.evsp.ChargingBookingIdActivity;
import com.calrano.evsp.InstantBookingActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BookNowAvailabilityGetModel;
import com.calrano.model.ChargerBookingDetailsModel;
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
import com.calrano.model.thirdParty.ThirdPartyStationBookingDetailModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import com.google.gson.JsonObject;
import retrofit2.Response;

public class OverViewFragmentFive extends Fragment implements View.OnClickListener, ConnectorListAdapter.OnConnectorClick, SlowConnectorListAdapter.SlowOnConnectorClick, AvilableChargingPointsAdapterTwo.ConnectorClickInterface {

    public TextView addressText;
    public TextView contactText, emailText, openTimeText, priceText, viewPriceText;
    public LinearLayout captiveCountLayout;
    public View captiveCountView, chargingPriceView;
    public LinearLayout chargingPriceLayout;
    public String latitude, longitude;
    public ChargingStationInfoModel stationInfo;
    public ChargingStationRating stationReview;
    public ImageButton callButton;
    public TextView statusText;
    public Button availabilityButton;
    public String pendingMessage = "";
    public LinearLayout bookChargeLayout, startChargeLayout, chargingPointLayout, sendEmailLayout, fastChargerLayout, slowChargerLayout, slowChargerLabelLayout, viewPriceLayout;
    public TextView captiveChargerCountText, discountAvailableText, slowChargerLabel, fastChargerText, screenInfoText, walletNoteText;

    /**
     * Rebuilt by setupConnectorLists on each redraw: connector types whose connectorType text
     * contains "AC" go to acConnectors, all others to dcConnectors, and each list feeds its own
     * RecyclerView adapter.
     */
    public List<ConnectorTypeDetailsModel> dcConnectors = new ArrayList<>();
    public List<ConnectorTypeDetailsModel> acConnectors = new ArrayList<>();
    /**
     * Replaced by the body of loadVehicles' response; while it stays empty, a quick-charge tap by
     * a user without a corporate id opens the no-vehicle dialog instead of booking.
     */
    public List<VehicleModel> vehicles = new ArrayList<>();
    /**
     * Overwritten in onCreate from the "param2" argument and passed on as the "chargingPrice"
     * extra when isBookNowAvailable opens a booking screen.
     */
    public com.calrano.model.ChargingStationPriceModel chargingStationPrice = new com.calrano.model.ChargingStationPriceModel();
    /**
     * bindDeatils appends only entries with a positive price; the list is cleared in onCreate and
     * after each OK price load.
     */
    public List<PriceDetail> priceDetails = new ArrayList<>();
    /**
     * Null until getChargingPointsAndPrice succeeds; setInformation checks for null before reading
     * the first entry, and bindDeatils catches the failure when it is still null.
     */
    public List<ChargingPointPriceModel> chargingPointPrices;
    /**
     * When canBookNow is false, booking taps show the unavailableMessage dialog; stationOpenNow is
     * written by checkStationClose; pendingRefresh, once set by setFavouriteData, makes every
     * onResume redraw the station.
     */
    public boolean canBookNow = true, stationOpenNow = true, pendingRefresh = false;
    /**
     * bookingTimeMessage is filled from the station's hours by checkStationClose when the station
     * is closed; the quick-charge tap shows it for a closed station and unavailableMessage
     * otherwise.
     */
    public String unavailableMessage = "", bookingTimeMessage = "", openAt, closeAt;
    public RecyclerView dcRecyclerView, acRecyclerView;
    public AvilableChargingPointsAdapterTwo dcAdapter, acAdapter;
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    public ArrayAdapter<ChargingPointPriceModel> priceAdapter;
    /**
     * Replaced by the estimated price value from the operator settings and handed to
     * EstimatedPriceDialog by calculateEstimatePrice.
     */
    public Value estimatedPrice = new Value();
    public String themeColor;
    /**
     * Set once the price response has been handled, whether its status was OK or not; an exception
     * inside that handler leaves it unchanged.
     */
    public boolean bookNowAllowed = false;
    /**
     * Sent as extras to every booking screen this class opens; discountPerUnit is updated from the
     * discount response for corporate users.
     */
    public int discountPerUnit, transactionFeeDiscount;
    public DiscountDetailModel discountDetail;
    /**
     * The connector last tapped on the quick-charge path; setBookNow sends it to BookQuickCharger,
     * so it is null there until such a tap has happened.
     */
    public ConnectorTypeDetailsModel selectedConnector;
    /**
     * Text form of the clock as hours, a dot and two-digit minutes, written by getCurrentTime.
     */
    public String currentTime;
    public int slotDurationMinutes = 60;
    public List<ConnectorTypeDetailsModel> filteredConnectors = new ArrayList<>();
    /**
     * hasSameUserSlot is set by fetchQuickChargeBookings when a response holds a slot of the
     * current user.
     */
    public boolean pendingBooking = false, hasSameUserSlot = false;
    public AlertDialog sameUserBookingDialog;
    public List<ConnectorTypeDetailsModel> tempDcConnectors = new ArrayList<>();
    public List<ConnectorTypeDetailsModel> tempAcConnectors = new ArrayList<>();
    /**
     * Results of the last bookInstantCharger scan, used to choose which toast explains why no
     * charger was started.
     */
    public boolean anyChargerAvailable = false, emergencyStopped = false, bookingOverFifteenMin = false;
    /**
     * fetchQuickChargeBookings clears both lists and splits each response between them by
     * getSameUserSlot; bookInstantCharger walks only otherBookings.
     */
    public List<QuickChargeBookingModel> sameUserSlotBookings = new ArrayList<>(), otherBookings = new ArrayList<>();
    /**
     * Adapter position of the last quick-charge connector tap; -1 until one happens.
     */
    public int selectedConnectorIndex = -1;
    /**
     * Created afresh in onCreateView, so any earlier value is dropped each time the view is
     * created.
     */
    public ThirdPartyStationBookingDetailModel thirdPartyBookingDetail;

    /**
     * Use this factory method to create a new instance of this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OverViewFragmentFive.
     */
    public static OverViewFragmentFive newInstance(ChargingStationInfoModel param1, ChargingStationPriceModel param2) {
        // The keys "param1" and "param2" must match the ones onCreate reads back; both models go
        // through the Bundle as Serializable.
        OverViewFragmentFive fragment = new OverViewFragmentFive();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The platform recreates fragments through this no-argument constructor, so station data has
     * to travel in the arguments set by newInstance rather than through constructor parameters.
     */
    public OverViewFragmentFive() {
        // Required empty public constructor
    }

    /**
     * Shown when the quick-charge lookup finds a slot of the current user. count is the size of
     * the whole response, not only the user's own slots: with one booking only an OK button
     * remains, which opens ChargingBookingIdActivity and finishes the host activity; with more,
     * Proceed also appears and tries the other chargers. Cancel behaves like OK.
     */
    public void showSameUserBookingDialog(String message, Integer count) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.same_user_bookin_same_connector_msg, null);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);
        TextView alertMessage = dialogView.findViewById(R.id.alertMessage);
        Button proceedBtn = dialogView.findViewById(R.id.proceedBtn);
        Button cancelBtn = dialogView.findViewById(R.id.cancelBtn);
        alertMessage.setText(message + "");
        final AlertDialog b = dialogBuilder.create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        b.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Example: a response holding one own booking gives count 1, so only OK shows; an own
        // booking plus another charger gives 2 and shows Proceed.
        if (count.intValue() == 1) {
            proceedBtn.setVisibility(View.GONE);
            cancelBtn.setText(getResources().getString(R.string.ok));
        } else {
            proceedBtn.setVisibility(View.VISIBLE);
        }
        proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Proceed runs bookInstantCharger on otherBookings before the dialog closes; the
                // user's own slot is not part of that list.
                bookInstantCharger();
                b.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b.dismiss();
                Intent intent = new Intent(getActivity(), ChargingBookingIdActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        b.show();
    }

    /**
     * Callers show this when getBarredUser() is anything other than 1. setCancelable(false) stops
     * back press and outside taps from closing it.
     */
    public final void barredUserAlert() {
        Dialog bookingDialog = new ErrorMessagesDialog(getContext(), getActivity().getResources().getString(R.string.barred_user));
        bookingDialog.setCancelable(false);
        bookingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bookingDialog.show();
    }

    /**
     * Runs on a View price tap. Entries priced at zero are left out of priceDetails, yet the
     * dialog gets the full chargingPointPrices list. Example: prices 0 and 12.5 add one
     * PriceDetail with the text "12.5". If chargingPointPrices is still null, size() throws, the
     * catch prints it and no dialog opens.
     */
    public final void bindDeatils() {
        try {
            for (int i = 0; i < chargingPointPrices.size(); i++) {
                PriceDetail priceDetail = new PriceDetail();
                if (chargingPointPrices.get(i).getPrice() > 0) {
                    priceDetail.setChargerCode(chargingPointPrices.get(i).getPointDescription());
                    priceDetail.setPrice(chargingPointPrices.get(i).getPrice() + "");
                    priceDetails.add(priceDetail);
                }
            }
            calculateEstimatePrice(chargingPointPrices);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ArrayAdapter draws each ChargingPointPriceModel through its toString in the box_spinner row,
     * with the platform spinner layout for the drop-down. discountDetail is still null here if the
     * discount request has not answered yet.
     */
    public void calculateEstimatePrice(List<ChargingPointPriceModel> priceDetails) {
        priceAdapter = new ArrayAdapter<ChargingPointPriceModel>(getContext(), R.layout.box_spinner, priceDetails);
        priceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        EstimatedPriceDialog dialogTwo = new EstimatedPriceDialog(getActivity(), priceAdapter, estimatedPrice, discountDetail, stationInfo);
        dialogTwo.setCancelable(false);
        dialogTwo.show();
    }

    /**
     * Times become decimals by turning the colon into a dot, so 20:30 compares as 20.3. Example,
     * same-day hours 08:00 to 20:00 at 21:30: 21.3 lies above both ends, so the station is closed.
     * Overnight hours 22:00 to 06:00 at 23:00: 23.0 is not below 22.0, so it stays open.
     */
    public final void checkStationClose(ChargingStationInfoModel stationInfo) {
        String current = "";
        try {
            Calendar timeCalendar = Calendar.getInstance();
            String currentDateNTime = timeFormat.format(timeCalendar.getTime());
            int hours = timeCalendar.get(Calendar.HOUR_OF_DAY);
            int min = timeCalendar.get(Calendar.MINUTE);
            timeCalendar.add(Calendar.MINUTE, 30);
            // Single-digit minutes get a leading zero; without it 9:05 would read as 9.5 and sort
            // after 9:30.
            if (min > 9) {
                current = hours + ":" + min;
            } else {
                current = hours + ":0" + min;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both hours must be in hours:minutes form so that, with the colon replaced, each parses
        // as one number.
        openAt = stationInfo.getOpenAt().toString();
        closeAt = stationInfo.getCloseAt().toString();
        Double currentTime = Double.parseDouble(current.replace(":", "."));
        Double startTime = Double.parseDouble(openAt.replace(":", "."));
        Double endTime = Double.parseDouble(closeAt.replace(":", "."));
        stationOpenNow = true;
        // Same-day hours: closed when the current time is past both ends or before both. The else
        // covers overnight and equal hours, closed only strictly between closing and opening; with
        // equal hours that gap is empty, so the station always counts as open.
        if (endTime > startTime) {
            if (currentTime > startTime && currentTime > endTime || (currentTime < startTime && currentTime < endTime)) {
                bookingTimeMessage = getResources().getString(R.string.bookingTimeBetween) + " " + openAt + "-" + closeAt;
                // stationOpenNow is set back to true at the start of each call and cleared here
                // when the station is closed.
                stationOpenNow = false;
            }
        } else if ((currentTime < startTime) && (currentTime > endTime)) {
            bookingTimeMessage = getResources().getString(R.string.bookingTimeBetween) + " " + openAt + "-" + closeAt;
            stationOpenNow = false;
        }
    }

    /**
     * The two onConnectorClick overloads split on isEnableQuickCharge: this one proceeds only when
     * quick charge is off, the three-argument one only when it is on. Here the wallet warning is
     * only a toast, and the lookup runs even when the connector shows no availability, unlike
     * onFastConnectorClick.
     */
    @Override
    public void onConnectorClick(int position, ConnectorTypeDetailsModel connectorTypeDetailsModel) {
        if (stationInfo.isEnableQuickCharge()) {
            EVSPSingleton.getInstance().showToast(R.string.quick_charge_enable);
        } else {
            if (connectorTypeDetailsModel.getAvailability() > 0) {
                // Corporate users on monthly payment see no warning; any other user sees it when
                // the organisation wallet is not shown. The same rule drives walletNoteText in
                // getCPOSettingsByStationId.
                if (PrefrenencesManager.getInstance(getActivity()).getCorporateID() > 0) {
                    if (!ConfigurationSetting.Paymentincorporateonmonthlybasis) {
                        if (!ConfigurationSetting.isOrganisationWalletShowing) {
                            EVSPSingleton.getInstance().showToast(R.string.wallet_disable_station);
                        }
                    }
                } else {
                    if (!ConfigurationSetting.isOrganisationWalletShowing) {
                        EVSPSingleton.getInstance().showToast(R.string.wallet_disable_station);
                    }
                }
            }

            fetchQuickChargeBookings(connectorTypeDetailsModel.getConnectorTypeID());
        }
    }

    /**
     * Unlike the overload above, a connector with zero availability stops here with a toast and
     * sends no request.
     */
    @Override
    public void onFastConnectorClick(int position, ConnectorTypeDetailsModel connectorTypeDetails) {
        if (stationInfo.isEnableQuickCharge()) {
            EVSPSingleton.getInstance().showToast(R.string.quick_charge_enable);
        } else {
            if (connectorTypeDetails.getAvailability() > 0) {
                fetchQuickChargeBookings(connectorTypeDetails.getConnectorTypeID());
            } else {
                EVSPSingleton.getInstance().showToast(R.string.no_slot_available_for_now);
            }
        }
    }

    /**
     * Fetches the operator settings for the station and copies them into the shared
     * ConfigurationSetting and Constants statics, and toggles the price, captive-count and
     * wallet-note views. It runs on each onResume and from setFavouriteData, so the statics follow
     * the station shown last.
     */
    public void getCPOSettingsByStationId(int stationId) {
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                final JsonObject requestParams = new JsonObject();
                requestParams.addProperty("ChargingStationId", stationId);
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
                BackgroundWorker.createWithMessage(getContext(), "", new BackgroundWorker.TaskHandler<CPOConfigSettings>() {
                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public CPOConfigSettings doInBackground() throws Exception {
                        // Only the body is kept, so an error status arrives as a null body and
                        // onSuccess ignores it; a thrown exception goes to onError and its toast.
                        return EVSPSingleton.getRestApi().GetCPOSettingsByStationId(requestParams).execute().body();
                    }

                    @Override
                    public void onSuccess(CPOConfigSettings cpoConfigSettings) {
                        if (cpoConfigSettings != null) {
                            // If any getter below throws, for example on an absent sub-setting,
                            // the catch stops the copying there: earlier statics already hold new
                            // values, later ones keep old ones, and the CPO id check after the
                            // catch still runs.
                            int previousCpoId = ConfigurationSetting.CPOId;
                            try {
                                // Csk8 chooses when payment is taken: 1 after charging, 2 before,
                                // 3 both. Both flags are cleared first, so a station does not
                                // inherit them from one opened earlier.
                                ConfigurationSetting.CanPayAfterCharging = false;
                                ConfigurationSetting.CanPayBeforeCharging = false;
                                if (cpoConfigSettings.getCsk8().getValue() == 1) {
                                    ConfigurationSetting.CanPayAfterCharging = true;
                                } else if (cpoConfigSettings.getCsk8().getValue() == 2) {
                                    ConfigurationSetting.CanPayBeforeCharging = true;
                                } else if (cpoConfigSettings.getCsk8().getValue() == 3) {
                                    ConfigurationSetting.CanPayBeforeCharging = true;
                                    ConfigurationSetting.CanPayAfterCharging = true;
                                }
                                Constants.cpoSettingWebSiteUrl = cpoConfigSettings.getWebSiteURL();
                                ConfigurationSetting.CPOId = cpoConfigSettings.getCPOId();
                                ConfigurationSetting.CPOName = cpoConfigSettings.getCPOName();
                                ConfigurationSetting.InCaseofPayAfterOptionofPayingBookingfee = cpoConfigSettings.getCsk16().isValue();
                                // Each payment option flag is copied from the matching Csk9 value;
                                // two of them are also mirrored into Constants.
                                ConfigurationSetting.isKhalti = cpoConfigSettings.getCsk9().getValue().isKhalti();
                                ConfigurationSetting.isPgKhalti = cpoConfigSettings.getCsk9().getValue().isPgKhalti();
                                ConfigurationSetting.isPayByEzChargeFonePay = cpoConfigSettings.getCsk9().getValue().isEzChangeFonePay();
                                ConfigurationSetting.isRazorPayGateway = cpoConfigSettings.getCsk9().getValue().isRazorpayGateWay();
                                Constants.isRazorPayGateway = cpoConfigSettings.getCsk9().getValue().isRazorpayGateWay();
                                ConfigurationSetting.isPayByPaytm = cpoConfigSettings.getCsk9().getValue().isPayTm();
                                ConfigurationSetting.isPayByPayUMoney = cpoConfigSettings.getCsk9().getValue().isPayUMoney();
                                ConfigurationSetting.isHSBCGateway = cpoConfigSettings.getCsk9().getValue().isHsbc();
                                ConfigurationSetting.isPayByBillDesk = cpoConfigSettings.getCsk9().getValue().isBillDesk();
                                ConfigurationSetting.isPayByHDFC = cpoConfigSettings.getCsk9().getValue().isHdfc();
                                ConfigurationSetting.isPayByFonePay = cpoConfigSettings.getCsk9().getValue().isFonepay();
                                // Csk25 counts as enabled for any value other than 0, so 2 also
                                // gives true.
                                if (cpoConfigSettings.getCsk25().getValue() == 0) {
                                    ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment = false;
                                } else {
                                    ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment = true;
                                }
                                ConfigurationSetting.UnlockCapabilitytobeGiventoEndUserornot = cpoConfigSettings.getCsk11().isValue();
                                ConfigurationSetting.ShowCashWallet = cpoConfigSettings.getCashWallet().isValue();
                                ConfigurationSetting.bob = cpoConfigSettings.getCsk9().getValue().isBob();
                                Constants.isBob = cpoConfigSettings.getCsk9().getValue().isBob();
                                // The captive and price flags are updated only when both settings
                                // are present. Otherwise the flags keep their old values and the
                                // captive count row is hidden, and only when the station reports
                                // zero captive chargers.
                                if (cpoConfigSettings.getEnableCaptiveCharger() != null && cpoConfigSettings.getShowPriceOnInfoWindow() != null) {
                                    ConfigurationSetting.ShowCaptiveCount = cpoConfigSettings.getEnableCaptiveCharger().isValue();
                                    ConfigurationSetting.ShowPriceOnInfoWindow = cpoConfigSettings.getShowPriceOnInfoWindow().isValue();
                                    if (ConfigurationSetting.ShowPriceOnInfoWindow) {
                                        chargingPriceView.setVisibility(View.VISIBLE);
                                        chargingPriceLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        chargingPriceView.setVisibility(View.GONE);
                                        chargingPriceLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (stationInfo.getStationRating().getCaptiveChargerCount() == 0) {
                                        captiveCountView.setVisibility(View.GONE);
                                        captiveCountLayout.setVisibility(View.GONE);
                                    }
                                }
                                ConfigurationSetting.IsTaxInclusive = cpoConfigSettings.getIsTaxInclusive().isValue();
                                // This replaces the default Value created with the field, so the
                                // estimate dialog opened later uses this operator's figures.
                                estimatedPrice = cpoConfigSettings.getEstimatedPrice().getValue();
                                ConfigurationSetting.byUnits = cpoConfigSettings.getCSK30().getByUnits();
                                ConfigurationSetting.byAmount = cpoConfigSettings.getCSK30().getByAmount();
                                ConfigurationSetting.bySoC = cpoConfigSettings.getCSK30().getBySoC();
                                ConfigurationSetting.byTime = cpoConfigSettings.getCSK30().getByTime();
                                ConfigurationSetting.CpoLevelChargingStatus = cpoConfigSettings.getCSK63().isValue();
                                ConfigurationSetting.isOrganisationWalletShowing = cpoConfigSettings.getCSK68().isValue();
                                // Corporate users on monthly payment leave the note as it was; for
                                // every other user it shows "Note: " plus the wallet message when
                                // the organisation wallet is off and is hidden otherwise.
                                if (PrefrenencesManager.getInstance(getActivity()).getCorporateID() > 0) {
                                    if (!ConfigurationSetting.Paymentincorporateonmonthlybasis) {
                                        if (!ConfigurationSetting.isOrganisationWalletShowing) {
                                            walletNoteText.setVisibility(View.VISIBLE);
                                            walletNoteText.setText("Note: " + getResources().getString(R.string.wallet_disable_station));
                                        } else {
                                            walletNoteText.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    if (ConfigurationSetting.isOrganisationWalletShowing) {
                                        walletNoteText.setVisibility(View.GONE);
                                    } else {
                                        walletNoteText.setVisibility(View.VISIBLE);
                                        walletNoteText.setText("Note: " + getResources().getString(R.string.wallet_disable_station));
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A discount asked for under another operator's id is asked for again.
                            if (ConfigurationSetting.CPOId != previousCpoId) {
                                getDiscountDetails();
                            }
                        }
                    }
                });
            }

        });
    }

    /**
     * Loads per-point prices for the station and then redraws it through setInformation. FilterKey
     * carries the station id as text; ConnectorId 0 and empty start and end times are sent
     * unchanged.
     */
    public void getChargingPointsAndPrice() {
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                final JsonObject userInfo = new JsonObject();
                userInfo.addProperty("StatusID", 1);
                userInfo.addProperty("ActionID", 12);
                userInfo.addProperty("OrganizationId", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
                userInfo.addProperty("FilterKey", String.valueOf(stationInfo.getID()));
                userInfo.addProperty("ConnectorId", 0);
                userInfo.addProperty("StartDateTime", "");
                userInfo.addProperty("EndDateTime", "");
                // onSuccess receives the whole Response rather than just the body, so the status
                // code can be checked there.
                BackgroundWorker.createWithTitleRes(getActivity(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ChargingPointPriceModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<List<ChargingPointPriceModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().GetChargingPointsAndPrice(userInfo).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<ChargingPointPriceModel>> response) {
                        try {
                            if (response.code() == com.calrano.GlobalConstants.Constants.RESULT_OK) {
                                // setInformation runs before the price text is written. The text
                                // is written here only where setInformation shows a price. With a
                                // single charging price the first entry is used. An empty list
                                // throws and is caught, which leaves the text from setInformation.
                                chargingPointPrices = response.body();
                                setInformation(stationInfo);
                                if (stationInfo.getStationRating().getChargingPriceCount() == 1 && stationInfo.getStationReview().getLiveChargingPointCount() > 0 && !stationInfo.getPrice().equalsIgnoreCase("0.00")) {
                                    if (stationInfo.isIncTax()) {
                                        Double price = chargingPointPrices.get(0).getPriceIncTax();
                                        priceText.setText(AppUtils.round(price, 2) + " " + (getResources()).getString(R.string.per_kwh_incl_gst));
                                    } else {
                                        priceText.setText(AppUtils.round(chargingPointPrices.get(0).getPrice(), 2) + " " + (getResources()).getString(R.string.per_kwh_excl_gst));
                                    }


                                } else if (stationInfo.getStationRating().getChargingPriceCount() > 1 && stationInfo.getStationReview().getLiveChargingPointCount() > 0) {
                                    priceText.setText(R.string.pricevaries);
                                }

                                // Cleared after each OK load, so the next View price tap builds
                                // priceDetails from the new prices instead of adding to entries
                                // from an earlier load.
                                priceDetails.clear();
                            } else {
                                // Both branches show the same code and message toast, so an
                                // Unauthorized status is shown like any other.
                                if (response.code() == com.calrano.GlobalConstants.Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                } else {
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                }
                            }
                            // Reached on OK and non-OK statuses alike; only an exception thrown
                            // above skips it.
                            bookNowAllowed = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Chooses the text and colour of statusText, first by opening hours and then, inside them, by
     * the station's online, bookable and live counts. Three paths return early and leave the
     * earlier text in place.
     */
    public void getCurrentTime(ChargingStationInfoModel stationInfoModel) {
        Double currentTime, openTime, closeTime;
        // The clock is read in the device zone, as in checkStationClose. The
        // result is kept as text in the currentTime field, e.g. 9:05 becomes "9.05".
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.ENGLISH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        openAt = stationInfoModel.getOpenAt();
        closeAt = stationInfoModel.getCloseAt();
        this.currentTime = hour + "." + String.format("%02d", min);
        currentTime = Double.parseDouble(this.currentTime);
        openTime = Double.parseDouble(openAt.replace(":", "."));
        closeTime = Double.parseDouble(closeAt.replace(":", "."));
        Log.e("current time is...", String.valueOf(currentTime));
        Log.e("open time is...", String.valueOf(openTime));
        // A time before opening or after closing shows the station as closed; a window that runs
        // past midnight (or equal times) is closed only between closing and opening, as in
        // checkStationClose. At exactly the opening or closing minute none of the branches match,
        // and the status text keeps its earlier value.
        if (openTime > currentTime && closeTime < currentTime) {
            statusText.setText(getResources().getString(R.string.station_close));
            statusText.setTextColor(getResources().getColor(R.color.red, null));
        } else if (openTime < closeTime && ((openTime > currentTime) || (closeTime < currentTime))) {
            statusText.setText(getResources().getString(R.string.station_close));
            statusText.setTextColor(getResources().getColor(R.color.red, null));
        } else if ((openTime < currentTime && closeTime > currentTime) || (closeTime <= openTime && (currentTime > openTime || currentTime < closeTime))) {
            // Within opening hours the checks run in this order: no online charger shows offline;
            // a status id other than 1 with nothing bookable shows unavailable; otherwise the
            // live-point counts decide.
            if (stationInfoModel.getStationReview().getOnlineChargerCount() == 0) {
                statusText.setText(getResources().getString(R.string.station_offline));
                statusText.setTextColor(getResources().getColor(R.color.red, null));
            } else if (stationInfoModel.getChargingStationStatusID() != 1 && stationInfoModel.getStationReview().getChargerAvailableForBookingCount() == 0) {
                if (stationInfoModel.getStationReview().getLiveChargingPointCount() > 0 || stationInfoModel.getStationReview().getLiveChargingPointCount() == 0) {
                    statusText.setText(getResources().getString(R.string.station_unavailable));
                    statusText.setTextColor(getResources().getColor(R.color.red, null));
                } else {
                    if (stationInfoModel.getChargingStationStatusDisplayName().contains("Available")) {
                        statusText.setText(getResources().getString(R.string.station_open));
                        statusText.setTextColor(getResources().getColor(R.color.light_orange, null));
                    } else {
                        return;
                    }
                }
            } else {
                // Live counts are Integer objects, so equality with the charging count uses equals
                // to compare values. Example: 3 live and 3 charging shows unavailable in orange; 3
                // live and 1 charging at a priced station whose display name contains "Available"
                // shows open.
                if (stationInfoModel.getStationReview().getLiveChargingPointCount() != 0) {
                    if (stationInfoModel.getStationReview().getLiveChargingPointCount() > 0 && !stationInfoModel.getStationReview().getLiveChargingPointCount().equals(stationInfoModel.getStationReview().getConnectedToEVAndChargingCount())) {
                        // This reads the stationInfo field; setInformation, which calls this
                        // method, assigns the same station to it first.
                        if (stationInfo.getStationRating().getChargingPriceCount() != 0) {

                            if (stationInfoModel.getChargingStationStatusDisplayName().contains("Available")) {
                                statusText.setText(getResources().getString(R.string.station_open));
                                statusText.setTextColor(getResources().getColor(R.color.light_orange, null));
                            } else {
                                // A display name without "Available" returns here and keeps
                                // whatever status text was set before.
                                return;
                            }
                        } else {
                            statusText.setText(getResources().getString(R.string.station_unavailable));
                            statusText.setTextColor(getResources().getColor(R.color.red, null));
                        }
                    } else if (stationInfoModel.getStationReview().getLiveChargingPointCount().equals(stationInfoModel.getStationReview().getConnectedToEVAndChargingCount())) {
                        statusText.setText(getResources().getString(R.string.station_unavailable));
                        statusText.setTextColor(getResources().getColor(R.color.light_orange, null));
                    } else {
                        if (stationInfoModel.getChargingStationStatusDisplayName().contains("Available")) {
                            statusText.setText(getResources().getString(R.string.station_open));
                            statusText.setTextColor(getResources().getColor(R.color.light_orange, null));
                        } else {
                            return;
                        }
                    }
                } else {
                    statusText.setText(getResources().getString(R.string.station_unavailable));
                    statusText.setTextColor(getResources().getColor(R.color.red, null));
                }
            }
        }
    }

    /**
     * Quick-charge tap from a connector list. It records the connector and its position first, so
     * setBookNow can later pass this connector to BookQuickCharger. Users with a corporate id skip
     * the vehicle, hours and barred checks and go straight to the last-transaction check.
     */
    @Override
    public void onConnectorClick(View view, int position, ConnectorTypeDetailsModel connectorTypeDetailsModel) {
        if (stationInfo.isEnableQuickCharge()) {
            selectedConnectorIndex = position;
            selectedConnector = connectorTypeDetailsModel;
            if (PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
                if (PrefrenencesManager.getInstance(getContext()).getCorporateID() == 0) {
                    if (vehicles.isEmpty()) {
                        showNoVehicleDialog();
                        return;
                    } else if (!canBookNow || !stationOpenNow) {
                        Dialog bookingDialog;
                        if (stationOpenNow) {
                            bookingDialog = new ErrorMessagesDialog(getContext(), unavailableMessage);
                            bookingDialog.setCancelable(false);
                            bookingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        } else {
                            bookingDialog = new ErrorMessagesDialog(getContext(), bookingTimeMessage);
                            bookingDialog.setCancelable(false);
                            bookingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                        bookingDialog.show();
                        return;
                    } else if (stationInfo.getBarredUser() == 1) {
                        if (ConfigurationSetting.PaymentPageincaseofFailedPayment != 2 && ConfigurationSetting.PaymentPageincaseofFailedPayment != 1) {
                            Intent CPOList = new Intent(getActivity(), BookQuickCharger.class);
                            CPOList.putExtra("stationInfo", stationInfo);
                            CPOList.putExtra("selectedConnectorImg", connectorTypeDetailsModel);
                            CPOList.putExtra("discountPerUnit", discountPerUnit);
                            CPOList.putExtra("transactionFeeDiscount", transactionFeeDiscount);
                            startActivity(CPOList);
                        } else {
                            lastTransactionDetailsByUserId(false);
                        }
                    } else {
                        barredUserAlert();
                    }
                } else {
                    lastTransactionDetailsByUserId(false);
                }
            } else {
                // A user who is not logged in gets EVSPSingleton.dailog; the connector and
                // position recorded above stay set.
                EVSPSingleton.dailog(getContext());
            }

        } else {
            EVSPSingleton.getInstance().showToast(R.string.quick_charge_enable);
        }
    }

    /**
     * Asks the server whether advance booking is allowed at the station. An OK answer that allows
     * it copies the online and cash payment flags into ConfigurationSetting and lets BookingScreen
     * pick the screen: 1 opens BookChargerActivity, any other value BookChargerNowActivity. A
     * refusal shows bookingCapabilityNotAllowed.
     */
    public void isBookNowAvailable(int stationId) {
        final JsonObject param = new JsonObject();
        param.addProperty("StationID", stationId);
        param.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
        BackgroundWorker.createWithMessage(getContext(), getContext().getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<BookNowAvailabilityGetModel>>() {


            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<BookNowAvailabilityGetModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().ChargerAdvancedBookingCapability(param).execute();
            }

            @Override
            public void onSuccess(Response<BookNowAvailabilityGetModel> bookNowAvailabilityGetModelApiResponse) {
                if (bookNowAvailabilityGetModelApiResponse != null) {
                    // A non-OK status shows its code and message, and onError shows a general
                    // error message.
                    if (bookNowAvailabilityGetModelApiResponse.code() == com.calrano.GlobalConstants.Constants.RESULT_OK) {
                        BookNowAvailabilityGetModel bookNowAvailabilityGetModel = bookNowAvailabilityGetModelApiResponse.body();
                        if (bookNowAvailabilityGetModel.isCanBooked()) {
                            Intent intent;
                            // Both branches copy the same two payment flags; only the activity
                            // class differs.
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
                            // arguments and both discount values as extras.
                            intent.putExtra("stationInfo", stationInfo);
                            intent.putExtra("chargingPrice", chargingStationPrice);
                            intent.putExtra("discountPerUnit", discountPerUnit);
                            intent.putExtra("transactionFeeDiscount", transactionFeeDiscount);
                            startActivity(intent);
                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.bookingCapabilityNotAllowed);
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(bookNowAvailabilityGetModelApiResponse.code() + " " + bookNowAvailabilityGetModelApiResponse.message());
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                }

            }
        });
    }

    /**
     * Tries to start an instant booking on the first free charger in otherBookings. The list is
     * sorted ascending by getMaxTimeAvailableSlot and then reversed, so bookings whose values
     * order A < C < B are tried as B, C, A.
     */
    public void bookInstantCharger() {
        Collections.sort(otherBookings, new Comparator<QuickChargeBookingModel>() {
            @Override
            public int compare(QuickChargeBookingModel bookingOne, QuickChargeBookingModel bookingTwo) {
                return bookingOne.getMaxTimeAvailableSlot().compareTo(bookingTwo.getMaxTimeAvailableSlot());
            }
        });
        Collections.reverse(otherBookings);

        // The three flags are reset once before the loop. After the loop they record whether any
        // booking examined was free now or emergency stopped.
        // An empty list leaves all three false and ends in the no-charging-point toast.
        anyChargerAvailable = false;
        bookingOverFifteenMin = false;
        emergencyStopped = false;
        // Each booking is checked in turn: an OCPP status of 1 marks emergency stopped and skips
        // it, one not currently available is skipped, and one for which
        // isBookingAvailableMoreThan15Min is false only marks anyChargerAvailable. The first that
        // passes all three opens InstantBookingActivity and returns.
        for (QuickChargeBookingModel bookingModel : otherBookings) {
            // getTimeDifference is called on each booking before the availability checks read it;
            // its return value is not kept.
            bookingModel.getTimeDifference();
            if(bookingModel.getOCPPStatus() == 1){
                emergencyStopped = true;
               continue;
            }
            if(!bookingModel.isCurrentlyAvailable()){
               continue;
            }
            anyChargerAvailable = true;
            if (!bookingModel.isBookingAvailableMoreThan15Min()) {
                continue;

            }
            bookingOverFifteenMin = true;
            Intent intent = new Intent(getContext(), InstantBookingActivity.class);
            intent.putExtra("ChargerID", bookingModel.getChargherId());
            intent.putExtra("qrcode", bookingModel.getChargerCode());
            // The connector sequence id goes out as text under the Constants.ConnectorSequenceId
            // key, while the charger id and code keep their own types.
            intent.putExtra(Constants.ConnectorSequenceId, bookingModel.getSquenceId() + "");
            intent.putExtra("discountPerUnit", discountPerUnit);
            intent.putExtra("transactionFeeDiscount", transactionFeeDiscount);
            startActivity(intent);
            return;
        }

        // Reached only when no charger was started. A charger that was free but failed the
        // 15-minute check wins over an emergency stop: one stopped booking plus one such free
        // booking gives the available_slot_15_min toast. Only when neither applies does the
        // no-charging-point toast show.
        if (!bookingOverFifteenMin) {
            if(anyChargerAvailable){
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.available_slot_15_min));
            }else if(emergencyStopped){
                Toast.makeText(getContext(), getResources().getString(R.string.quick_charge_emergency_on), Toast.LENGTH_LONG).show();
            }else{
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.noChargingPointCheck));
            }
        }
    }


    /**
     * Lets a user without vehicles add one from the quick-charge path. Add vehicle opens
     * AddVehicleForQuickChargeDialog with the vehicles list and then closes this dialog; the close
     * icon only dismisses it. requireActivity throws if the fragment is no longer attached when
     * Add is tapped.
     */
    public void showNoVehicleDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.no_vehicle_dialog, null);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);
        ImageView dialog_close = dialogView.findViewById(R.id.dialog_close);
        TextView dialog_msg = dialogView.findViewById(R.id.dialog_msg);
        TextView add_vehicle = dialogView.findViewById(R.id.add_vehicle);
        final AlertDialog b = dialogBuilder.create();
        b.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        add_vehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog bookingDialog = new AddVehicleForQuickChargeDialog(requireActivity(),vehicles);
                bookingDialog.setCancelable(false);
                bookingDialog.show();
                b.dismiss();
            }
        });

        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b.dismiss();
            }
        });

        b.show();

    }

    /**
     * Runs LastTransactionLoader with this fragment through checkInternet. The flag is true from
     * the book button and false from a quick-charge tap.
     */
    public void lastTransactionDetailsByUserId(boolean isFromBooknow) {
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new LastTransactionLoader(OverViewFragmentFive.this, isFromBooknow));
    }

    /**
     * Handles taps on the views registered in onCreateView. The book, call and price views form
     * one if-else chain; the availability and email checks are separate ifs after it, each
     * matching only its own view.
     */
    @Override
    public void onClick(View view) {
        if (view == bookChargeLayout) {
            if (PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
                if (canBookNow) {
                    if (stationInfo.getBarredUser() == 1) {
                        // With a barred-user value of 1, PaymentPageincaseofFailedPayment of 1 or
                        // 2 sends the user through the last-transaction check first; other values
                        // ask isBookNowAvailable directly. canBookNow false shows
                        // unavailableMessage before either is tried.
                        if (ConfigurationSetting.PaymentPageincaseofFailedPayment != 2 && ConfigurationSetting.PaymentPageincaseofFailedPayment != 1) {
                            isBookNowAvailable(stationInfo.getChargingStationId());
                        } else {
                            lastTransactionDetailsByUserId(true);
                        }
                    } else {
                        barredUserAlert();
                    }
                } else {
                    Dialog bookingDialog = new ErrorMessagesDialog(getContext(), unavailableMessage);
                    bookingDialog.setCancelable(false);
                    bookingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    bookingDialog.show();
                }
            } else {
                EVSPSingleton.dailog(getContext());
            }

        } else if (view == callButton || view == contactText) {
            // ACTION_DIAL only opens the dialer with the number filled in and leaves placing the
            // call to the user, so no call permission is needed.
            Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + stationInfo.getChargingStationMobileNumber()));
            startActivity(i);
        } else if (view == viewPriceText) {
            bindDeatils();
        }
        if (view == availabilityButton) {
            // The dialog opens only when the button's label is neither of the two accepted labels,
            // compared case-insensitively.
            if (!availabilityButton.getText().toString().equalsIgnoreCase("AVAILABLE") && !availabilityButton.getText().toString().equalsIgnoreCase("उपलब्ध")) {
                Dialog bookingDialog = new ErrorMessagesDialog(getContext(), unavailableMessage);
                bookingDialog.setCancelable(false);
                bookingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                bookingDialog.show();
            }
        }
        if (view == sendEmailLayout) {
            try {
                // An empty address sends nothing. A mailto link opened with ACTION_VIEW goes to a
                // mail app with empty subject and body; ActivityNotFoundException on a device
                // without one is caught and only printed.
                String mailTo = emailText.getText().toString();

                if (!mailTo.equals("") && mailTo != "") {
                    Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + emailText.getText().toString()));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(emailIntent);
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the two models back from the "param1" and "param2" arguments. A failure, such as an
     * absent station model, is printed and leaves latitude and longitude null. priceDetails is
     * emptied only when arguments exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                chargingStationPrice = (ChargingStationPriceModel) getArguments().getSerializable("param2");
                stationInfo = (ChargingStationInfoModel) getArguments().getSerializable("param1");
                latitude = stationInfo.getChargingStationLatitude();
                longitude = stationInfo.getChargingStationLongitude();
            } catch (Exception e) {
                e.printStackTrace();
            }
            priceDetails.clear();
        }

    }

    /**
     * Binds every view the class writes to later. setTheme runs before inflation with the stored
     * theme colour, and the same colour is kept in themeColor for the connector adapters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        EVSPSingleton.setTheme(getActivity(), PrefrenencesManager.getInstance(getContext()).getThemeColor());
        View rootView = inflater.inflate(R.layout.fragment_over_view_five, container, false);
        statusText = rootView.findViewById(R.id.statusOfstation);
        addressText = rootView.findViewById(R.id.Address);
        contactText = rootView.findViewById(R.id.Contact);
        emailText = rootView.findViewById(R.id.Email);
        openTimeText = rootView.findViewById(R.id.OpenTime);
        priceText = rootView.findViewById(R.id.chargingPrice);
        viewPriceText = rootView.findViewById(R.id.viewPrice);
        viewPriceText.setPaintFlags(viewPriceText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        viewPriceLayout = rootView.findViewById(R.id.viewPriceLL);
        dcRecyclerView = rootView.findViewById(R.id.charging_points_recycler_view);
        acRecyclerView = rootView.findViewById(R.id.slow_charging_points_recycler_view);
        chargingPointLayout = rootView.findViewById(R.id.chargingPointLL);
        captiveChargerCountText = rootView.findViewById(R.id.captiveChargerCount);
        chargingPriceLayout = rootView.findViewById(R.id.charginPriceLL);
        captiveCountLayout = rootView.findViewById(R.id.captiveCountLL);
        captiveCountView = rootView.findViewById(R.id.captiveCountView);
        chargingPriceView = rootView.findViewById(R.id.chargingPriceView);
        discountAvailableText = rootView.findViewById(R.id.discountavilable);
        sendEmailLayout = rootView.findViewById(R.id.send_emial);
        fastChargerLayout = rootView.findViewById(R.id.fast_charger_ll);
        slowChargerLabel = rootView.findViewById(R.id.slow_charger_lable);
        slowChargerLabelLayout = rootView.findViewById(R.id.slow_charger_lable_ll);
        slowChargerLayout = rootView.findViewById(R.id.slow_charger_ll);
        bookChargeLayout = rootView.findViewById(R.id.book_charge_ll);
        startChargeLayout = rootView.findViewById(R.id.start_charge_ll);
        fastChargerText = rootView.findViewById(R.id.fast_charger_txt);
        screenInfoText = rootView.findViewById(R.id.screen_info);
        walletNoteText = rootView.findViewById(R.id.wallet_note);
        themeColor = PrefrenencesManager.getInstance(getContext()).getThemeColor();
        thirdPartyBookingDetail = new ThirdPartyStationBookingDetailModel();
        // Signed-out users never see the captive-count divider or the price section; vehicles are
        // loaded only for signed-in users.
        if (!PrefrenencesManager.getInstance(getContext()).isLoggedIn()) {
            captiveCountView.setVisibility(View.GONE);
            chargingPriceView.setVisibility(View.GONE);
            chargingPriceLayout.setVisibility(View.GONE);
        }
        viewPriceText.setOnClickListener(this);
        bookChargeLayout.setOnClickListener(this);
        contactText.setOnClickListener(this);
        startChargeLayout.setOnClickListener(this);
        sendEmailLayout.setOnClickListener(this);
        if (PrefrenencesManager.getInstance(getContext()).isLoggedIn()) {
            loadVehicles();
        }


        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Requests the operator settings on every resume, so the shared settings match this station
     * again when the user returns from another screen. The redraw follows only after
     * setFavouriteData has run.
     */
    @Override
    public void onResume() {
        super.onResume();
        getCPOSettingsByStationId(stationInfo.getChargingStationId());
        if (pendingRefresh) {
            setInformation(stationInfo);
        }
    }

    /**
     * Both branches first toast the wallet warning when the organisation wallet is off, but only
     * the true branch spares corporate users on monthly payment. True then asks
     * isBookNowAvailable; false opens BookQuickCharger with selectedConnector, which stays null
     * unless a quick-charge tap set it.
     */
    public final void setBookNow(boolean isBookChargerNow) {
        if (isBookChargerNow) {
            if (PrefrenencesManager.getInstance(getActivity()).getCorporateID() > 0) {
                if (!ConfigurationSetting.Paymentincorporateonmonthlybasis) {
                    if (!ConfigurationSetting.isOrganisationWalletShowing) {
                        EVSPSingleton.getInstance().showToast(R.string.wallet_disable_station);
                    }
                }
            } else {
                if (!ConfigurationSetting.isOrganisationWalletShowing) {
                    EVSPSingleton.getInstance().showToast(R.string.wallet_disable_station);
                }
            }
            isBookNowAvailable(stationInfo.getChargingStationId());
        } else {
            if (PrefrenencesManager.getInstance(getActivity()).getCorporateID() > 0) {
                if (!ConfigurationSetting.isOrganisationWalletShowing) {
                    EVSPSingleton.getInstance().showToast(R.string.wallet_disable_station);
                }
            } else {
                if (!ConfigurationSetting.isOrganisationWalletShowing) {
                    EVSPSingleton.getInstance().showToast(R.string.wallet_disable_station);
                }
            }
            Intent CPOList = new Intent(getActivity(), BookQuickCharger.class);
            CPOList.putExtra("stationInfo", stationInfo);
            CPOList.putExtra("selectedConnectorImg", selectedConnector);
            CPOList.putExtra("discountPerUnit", discountPerUnit);
            CPOList.putExtra("transactionFeeDiscount", transactionFeeDiscount);
            startActivity(CPOList);
        }
    }


    /**
     * The requests run asynchronously and can finish in either order. The discount is asked for
     * again when the settings bring another CPO id. pendingRefresh makes every later resume redraw
     * the station.
     */
    public void setFavouriteData(ChargingStationInfoModel chargingStationInfo) {
        this.stationInfo = chargingStationInfo;
        // Set before the requests start, so a later onResume redraws the new station.
        pendingRefresh = true;
        stationReview = chargingStationInfo.getStationReview();
        // If starting one request throws, the requests after it in this block are not started.
        try {
            getCPOSettingsByStationId(chargingStationInfo.getChargingStationId());
            getChargingPointsAndPrice();
            // The discount request goes out with the CPO id held now, which may belong to the
            // previous station's operator. Example: moving from a station of operator 3 to one of
            // operator 7 sends a request for 3; when the settings arrive with 7, a second request
            // for 7 follows, and an answer for 3 arriving after that is dropped.
            getDiscountDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the user's discount under the station's CPO, which the estimate dialog and the booking
     * screens read; a corporate user's per-unit discount goes to discountPerUnit.
     */
    public void getDiscountDetails() {
        JsonObject params = new JsonObject();
        // Captured once so that onSuccess can compare it with the id current when the answer
        // arrives.
        final int cpoId = ConfigurationSetting.CPOId;
        params.addProperty("CPOId", cpoId);
        params.addProperty("RelationTypeId", "0");
        params.addProperty("RelativeId", PrefrenencesManager.getInstance(getContext()).getCorporateID());
        BackgroundWorker.createWithMessage(getContext(), "", new BackgroundWorker.TaskHandler<Response<DiscountDetailModel>>() {
            @Override
            public void onError(Exception e) {
                // Failures are only printed, without a toast, leaving discountDetail and
                // discountPerUnit unchanged.
                e.printStackTrace();
            }

            @Override
            public Response<DiscountDetailModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetDiscountDetails(params).execute();
            }

            @Override
            public void onSuccess(Response<DiscountDetailModel> result) {
                // An answer for an operator id that the settings have replaced since is dropped.
                if (cpoId == ConfigurationSetting.CPOId && result != null && result.code() == com.calrano.GlobalConstants.Constants.RESULT_OK && result.body() != null) {
                    discountDetail = result.body();
                    // Only a positive per-unit discount for a user with a corporate id replaces
                    // discountPerUnit; otherwise it keeps its earlier value and only
                    // discountDetail changes. Example: a per-unit discount of 2 for a corporate
                    // user sets discountPerUnit to 2, while the same answer for a non-corporate
                    // user leaves it as it was.
                    if (PrefrenencesManager.getInstance(getContext()).getCorporateID() > 0 && discountDetail.getPerUnitDiscount() > 0)
                        discountPerUnit = discountDetail.getPerUnitDiscount();
                }
            }
        });
    }

    /**
     * Redraws the station's details from the model, then works out the status and open state.
     * setupConnectorLists reads the stationInfo field, which is assigned only on the next line;
     * the callers in this class pass that field itself, so both name the same station.
     */
    public void setInformation(ChargingStationInfoModel chargingStationInfo) {
        setupConnectorLists();
        this.stationInfo = chargingStationInfo;
        addressText.setText(chargingStationInfo.getChargingStationAddress());
        contactText.setText(chargingStationInfo.getChargingStationMobileNumber());
        emailText.setText(chargingStationInfo.getChargingStationEmailId());
        // The email row and its send action show only for a non-empty address.
        if (!emailText.getText().toString().equals("") && emailText.getText().toString() != "") {
            emailText.setVisibility(View.VISIBLE);
            sendEmailLayout.setVisibility(View.VISIBLE);
        } else {
            sendEmailLayout.setVisibility(View.GONE);
            emailText.setVisibility(View.GONE);
        }
        openTimeText.setText(chargingStationInfo.getOpenAt() + " - " + chargingStationInfo.getCloseAt());
        // The station's tax mode and IGST go into shared statics and into the stored preference.
        Constants.isIncTax = this.stationInfo.isIncTax();
        PrefrenencesManager.getInstance(requireActivity()).setIsIncGST(this.stationInfo.isIncTax());
        Constants.IGST = this.stationInfo.getIGST();
        Log.e("IGST..", "" + Constants.IGST);
        Log.e("isIncTax..", "" + Constants.isIncTax);
        // Price text: no live points or no prices shows not available; one price of "0.00" shows
        // Free Charging and hides the price link; any other single price shows the first point's
        // price with or without tax once prices are loaded; several prices show price varies. The
        // View price link is made visible only when the stored preference does not hide the
        // calculator.
        if (stationInfo.getStationReview().getLiveChargingPointCount() > 0) {
            if (stationInfo.getStationRating().getChargingPriceCount() != 0) {
                if (stationInfo.getStationRating().getChargingPriceCount() == 1) {
                    if (stationInfo.getPrice().equalsIgnoreCase("0.00")) {
                        viewPriceLayout.setVisibility(View.GONE);
                        priceText.setText("Free Charging");
                    } else {
                        if (!PrefrenencesManager.getInstance(getContext()).getHideCalculator()) {
                            viewPriceLayout.setVisibility(View.VISIBLE);
                        } else {
                            viewPriceLayout.setVisibility(View.GONE);
                        }
                        if (stationInfo.isIncTax()) {
                            // Before prices load, the price text is left as it was;
                            // getChargingPointsAndPrice writes it when they arrive.
                            if (chargingPointPrices != null) {
                                Double price = chargingPointPrices.get(0).getPriceIncTax();

                                priceText.setText(AppUtils.round(price, 2) + " " + getResources().getString(R.string.per_kwh_incl_gst));
                            }


                        } else {
                            if (chargingPointPrices != null) {
                                priceText.setText(AppUtils.round(chargingPointPrices.get(0).getPrice(), 2) + " " + getResources().getString(R.string.per_kwh_excl_gst));
                            }
                        }

                    }

                } else {
                    if (!PrefrenencesManager.getInstance(getContext()).getHideCalculator())
                        viewPriceLayout.setVisibility(View.VISIBLE);
                    priceText.setText(R.string.pricevaries);
                }
            } else {
                viewPriceLayout.setVisibility(View.GONE);
                priceText.setText(R.string.notavailable);
            }
        } else {
            viewPriceLayout.setVisibility(View.GONE);
            priceText.setText(R.string.notavailable);
        }
        captiveChargerCountText.setText(stationInfo.getStationReview().getCaptiveChargerCount() + "");
        // Quick charge off hides the start-charge action; this method never shows it again.
        if (!chargingStationInfo.isEnableQuickCharge()) {
            startChargeLayout.setVisibility(View.GONE);
        }
        // getCurrentTime sets the status text, then checkStationClose sets stationOpenNow and
        // bookingTimeMessage for the booking taps.
        getCurrentTime(chargingStationInfo);
        checkStationClose(chargingStationInfo);
        try {
            // The stored master role id must be one of three fixed values for the book and start
            // actions to stay; a role id that is not a number throws, is caught, and leaves them
            // unchanged.
            if (Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 5 && Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 3 && Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 6) {
                //masterRole not matched so hide book charger and start charging
                startChargeLayout.setVisibility(View.GONE);
                bookChargeLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One fixed tenant id shows screenInfoText; every other tenant hides it.
        if (chargingStationInfo.getTenantID() == 41) {
            screenInfoText.setVisibility(View.VISIBLE);
        } else {
            screenInfoText.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for the bookings on one connector type over the next ten minutes and passes the result
     * to the same-user dialog or bookInstantCharger. A station with a non-empty party id uses
     * action 6 instead of 3. Start and end come from the device clock in yyyy-MM-dd HH:mm form, so
     * a tap at 14:05 asks for 14:05 to 14:15 on the same date.
     */
    public void fetchQuickChargeBookings(int connectoId) {
        int actionId = 3;
        if (stationInfo.getPartyId().length() > 0) {
            actionId = 6;
        }
        String startTime = "", endTime = "";
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        startTime = format.format(calendar.getTime());
        try {
            calendar.add(Calendar.MINUTE, 10);
            endTime = format.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        final JsonObject params = new JsonObject();
        params.addProperty("ActionID", actionId);
        params.addProperty("StatusID", 1);
        params.addProperty("ConnectorId", connectoId);
        params.addProperty("FilterKey", stationInfo.getChargingStationId());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
        params.addProperty("StartDateTime", startTime);
        params.addProperty("EndDateTime", endTime);
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(getContext()).getEmpID());
        BackgroundWorker.createWithTitleRes(getContext(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<QuickChargeBookingModel>>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<List<QuickChargeBookingModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().bookQuickChargeByConnectorType(params).execute();
            }

            @Override
            public void onSuccess(Response<List<QuickChargeBookingModel>> response) {
                if (response != null) {
                    try {
                        if (response.code() == com.calrano.GlobalConstants.Constants.RESULT_OK) {
                            // A dialog kept in sameUserBookingDialog is closed before the new
                            // response is handled.
                            if (sameUserBookingDialog != null) {
                                sameUserBookingDialog.dismiss();
                            }
                            List<QuickChargeBookingModel> bookingModels = response.body();
                            // Both lists are emptied before splitting, so bookings from an earlier
                            // tap never carry over.
                            sameUserSlotBookings.clear();
                            otherBookings.clear();
                            // A null body throws here; the catch prints it and nothing is shown.
                            for (QuickChargeBookingModel quickChargeBookingModel : bookingModels) {
                                if (quickChargeBookingModel.getSameUserSlot()) {
                                    hasSameUserSlot = true;
                                    sameUserSlotBookings.add(quickChargeBookingModel);
                                } else {
                                    otherBookings.add(quickChargeBookingModel);
                                }
                            }
                            // The dialog's count is the full response size. Example: one own
                            // booking alone gives go_to_booking with only OK; an own booking plus
                            // another charger gives go_to_booking_two with Proceed. With no own
                            // booking, bookInstantCharger runs at once, and an empty response ends
                            // in its no-charging-point toast.
                            if (hasSameUserSlot && sameUserSlotBookings.size() > 0) {
                                if (bookingModels.size() == 1) {
                                    showSameUserBookingDialog(getResources().getString(R.string.go_to_booking), bookingModels.size());
                                } else {
                                    showSameUserBookingDialog(getResources().getString(R.string.go_to_booking_two), bookingModels.size());
                                }
                            } else {
                                bookInstantCharger();
                            }
                        } else {
                            if (response.code() == com.calrano.GlobalConstants.Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }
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
     * Loads the user's vehicles for booking, filtered by employee id and sent with the master role
     * id and IsApp true. An OK answer replaces vehicles; any other status shows its code and
     * message and keeps the old list.
     */
    public void loadVehicles() {
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                final JsonObject vehicleListParams = new JsonObject();
                vehicleListParams.addProperty("ActionID", 2);
                vehicleListParams.addProperty("StatusID", 1);
                vehicleListParams.addProperty("FilterKey", PrefrenencesManager.getInstance(getContext()).getEmpID());
                vehicleListParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
                vehicleListParams.addProperty("MasterRoleId", PrefrenencesManager.getInstance(getContext()).getMasterRoleId());
                vehicleListParams.addProperty("IsApp", true);
                BackgroundWorker.createWithTitleRes(getContext(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<VehicleModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<VehicleModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getVechileForBooking(vehicleListParams).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<VehicleModel>> response) {
                        try {
                            if (response.code() == com.calrano.GlobalConstants.Constants.RESULT_OK) {
                                vehicles = response.body();
                            } else {
                                if (response.code() == com.calrano.GlobalConstants.Constants.Unauthorized) {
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
        });
    }

    /**
     * Splits the station's connector types into AC and DC lists and sizes the two horizontal lists
     * to fit the screen. Every row is made visible first, so a redraw after connectors change does
     * not keep rows hidden by an earlier call; each branch then hides or sizes them. With no
     * connectors the charging point section and both labels are hidden.
     */
    public void setupConnectorLists() {
        if (stationInfo.getConnectorTypeDetailsModel().size() > 0) {
            chargingPointLayout.setVisibility(View.VISIBLE);
            fastChargerLayout.setVisibility(View.VISIBLE);
            fastChargerText.setVisibility(View.VISIBLE);
            slowChargerLayout.setVisibility(View.VISIBLE);
            slowChargerLabel.setVisibility(View.VISIBLE);
            slowChargerLabelLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager dclayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            LinearLayoutManager aclayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            dcRecyclerView.setLayoutManager(dclayoutManager);
            dcConnectors.clear();
            acConnectors.clear();
            for (ConnectorTypeDetailsModel model : stationInfo.getConnectorTypeDetailsModel()) {
                // The test is a case-sensitive substring match: "Type 2 AC" and "ACType2" go to
                // the AC list, "CCS2" to the DC list.
                if (model.connectorType.contains("AC")) {
                    acConnectors.add(model);
                } else {
                    dcConnectors.add(model);
                }
            }

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;

            // Each list's wanted width is its connector count times the dimen_120dp size. Example:
            // if that size is 300 px, 3 DC connectors want 900 px; on a 1080 px screen that fits,
            // so the DC group gets 900 px, while 4 connectors want 1200 px and get the screen
            // width minus dimen_15dp.
            int dcMeasured = dcConnectors.size() * getResources().getDimensionPixelSize(R.dimen.dimen_120dp);
            int acMeasured = acConnectors.size() * getResources().getDimensionPixelSize(R.dimen.dimen_120dp);
            LinearLayout.LayoutParams params;
            // The "ar" branch repeats the layout below with right margins where the other uses
            // left ones, so the groups line up from the right edge. Every mix of counts lands in
            // exactly one branch, since at least one list is non-empty: DC only, AC only, one of
            // each, two or more of both, or two or more on one side with one on the other.
            if (PrefrenencesManager.getInstance(getActivity()).getLocale().equalsIgnoreCase("ar")) {

                if (dcConnectors.size() > 0 && acConnectors.size() == 0) {
                    if (width > dcMeasured) {
                        params = new LinearLayout.LayoutParams(dcMeasured, LinearLayout.LayoutParams.WRAP_CONTENT);
                    } else {
                        params = new LinearLayout.LayoutParams(width - getResources().getDimensionPixelSize(R.dimen.dimen_15dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                    }
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                    fastChargerLayout.setLayoutParams(params);
                    slowChargerLayout.setVisibility(View.GONE);
                    slowChargerLabel.setVisibility(View.GONE);

                    slowChargerLabelLayout.setVisibility(View.GONE);
                } else if (acConnectors.size() > 0 && dcConnectors.size() == 0) {
                    fastChargerLayout.setVisibility(View.GONE);
                    fastChargerText.setVisibility(View.GONE);
                    if (width > acMeasured) {
                        params = new LinearLayout.LayoutParams(acMeasured, LinearLayout.LayoutParams.WRAP_CONTENT);
                    } else {
                        params = new LinearLayout.LayoutParams(width - getResources().getDimensionPixelSize(R.dimen.dimen_15dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                    }
                    params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                    params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_15dp);
                    slowChargerLayout.setLayoutParams(params);


                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dimen_30dp);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
                    slowChargerLabel.setLayoutParams(params);
                } else if (acConnectors.size() == 1 && dcConnectors.size() == 1) {
                    params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen_110dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                    params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dimen_15dp);
                    slowChargerLayout.setLayoutParams(params);


                    params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen_100dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                    fastChargerLayout.setLayoutParams(params);

                } else if (acConnectors.size() >= 2 && dcConnectors.size() >= 2) {
                    // With two or more of each, both groups take half the screen less dimen_10dp.
                    // Example: on a 1080 px screen with dimen_10dp at 30 px, each group is 540
                    // minus 30, so 510 px wide.
                    params = new LinearLayout.LayoutParams(width / 2 - getResources().getDimensionPixelSize(R.dimen.dimen_10dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                    params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
                    slowChargerLayout.setLayoutParams(params);

                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = width / 2 + getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
                    slowChargerLabel.setLayoutParams(params);

                    params = new LinearLayout.LayoutParams(width / 2 - getResources().getDimensionPixelSize(R.dimen.dimen_10dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                    fastChargerLayout.setLayoutParams(params);
                } else if (acConnectors.size() >= 2 && dcConnectors.size() < 2) {
                    params = new LinearLayout.LayoutParams(width / 2 - getResources().getDimensionPixelSize(R.dimen.dimen_10dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                    params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
                    slowChargerLayout.setLayoutParams(params);

                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Here the label margin uses a third of the width, so on a 1080 px screen it
                    // is 360 px plus dimen_20dp, while the DC group keeps a fixed width.
                    params.rightMargin = width / 3 + getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
                    slowChargerLabel.setLayoutParams(params);

                    params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen_100dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                    fastChargerLayout.setLayoutParams(params);
                } else if (acConnectors.size() < 2 && dcConnectors.size() >= 2) {
                    params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen_100dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                    params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
                    slowChargerLayout.setLayoutParams(params);

                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = width / 2 + getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
                    slowChargerLabel.setLayoutParams(params);

                    params = new LinearLayout.LayoutParams(width / 2 - getResources().getDimensionPixelSize(R.dimen.dimen_10dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                    fastChargerLayout.setLayoutParams(params);
                }
            } else {


                if (dcConnectors.size() > 0 && acConnectors.size() == 0) {
                    if (width > dcMeasured) {
                        params = new LinearLayout.LayoutParams(dcMeasured, LinearLayout.LayoutParams.WRAP_CONTENT);
                    } else {
                        params = new LinearLayout.LayoutParams(width - getResources().getDimensionPixelSize(R.dimen.dimen_15dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                    }
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                    fastChargerLayout.setLayoutParams(params);
                    slowChargerLayout.setVisibility(View.GONE);
                    slowChargerLabel.setVisibility(View.GONE);
                    slowChargerLabelLayout.setVisibility(View.GONE);
                } else if (acConnectors.size() > 0 && dcConnectors.size() == 0) {
                    fastChargerLayout.setVisibility(View.GONE);
                    fastChargerText.setVisibility(View.GONE);
                    if (width > acMeasured) {
                        params = new LinearLayout.LayoutParams(acMeasured, LinearLayout.LayoutParams.WRAP_CONTENT);
                    } else {
                        params = new LinearLayout.LayoutParams(width - getResources().getDimensionPixelSize(R.dimen.dimen_15dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                    }
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                    params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_15dp);
                    slowChargerLayout.setLayoutParams(params);


                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_30dp);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
                    slowChargerLabel.setLayoutParams(params);
                } else if (acConnectors.size() == 1 && dcConnectors.size() == 1) {
                    params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen_110dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                    params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_15dp);
                    slowChargerLayout.setLayoutParams(params);


                    params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen_100dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                    fastChargerLayout.setLayoutParams(params);

                } else if (acConnectors.size() >= 2 && dcConnectors.size() >= 2) {
                    params = new LinearLayout.LayoutParams(width / 2 - getResources().getDimensionPixelSize(R.dimen.dimen_10dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                    params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
                    slowChargerLayout.setLayoutParams(params);

                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = width / 2 + getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
                    slowChargerLabel.setLayoutParams(params);

                    params = new LinearLayout.LayoutParams(width / 2 - getResources().getDimensionPixelSize(R.dimen.dimen_10dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                    fastChargerLayout.setLayoutParams(params);
                } else if (acConnectors.size() >= 2 && dcConnectors.size() < 2) {
                    params = new LinearLayout.LayoutParams(width / 2 - getResources().getDimensionPixelSize(R.dimen.dimen_10dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                    params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
                    slowChargerLayout.setLayoutParams(params);

                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = width / 3 + getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
                    slowChargerLabel.setLayoutParams(params);

                    params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen_100dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                    fastChargerLayout.setLayoutParams(params);
                } else if (acConnectors.size() < 2 && dcConnectors.size() >= 2) {
                    params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen_100dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                    params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
                    slowChargerLayout.setLayoutParams(params);

                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = width / 2 + getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
                    slowChargerLabel.setLayoutParams(params);

                    params = new LinearLayout.LayoutParams(width / 2 - getResources().getDimensionPixelSize(R.dimen.dimen_10dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
                    fastChargerLayout.setLayoutParams(params);
                }
            }
            acRecyclerView.setLayoutManager(aclayoutManager);
            // New adapters are built on every call, each given its list, the station, the theme
            // colour and the screen width; both send taps to this fragment's onConnectorClick.
            dcAdapter = new AvilableChargingPointsAdapterTwo(getActivity(), dcConnectors, stationInfo, themeColor, width);
            dcRecyclerView.setAdapter(dcAdapter);
            acAdapter = new AvilableChargingPointsAdapterTwo(getActivity(), acConnectors, stationInfo, themeColor, width);
            acRecyclerView.setAdapter(acAdapter);
            dcAdapter.setClickListener(this::onConnectorClick);
            acAdapter.setClickListener(this::onConnectorClick);
            // Earlier listeners are removed first, so each call leaves one scroll listener.
            dcRecyclerView.clearOnScrollListeners();
            dcRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                    layoutManager.getItemCount();
                    layoutManager.findLastVisibleItemPosition();
                }
            });
        } else {
            chargingPointLayout.setVisibility(View.GONE);
            fastChargerText.setVisibility(View.GONE);
            slowChargerLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the station name, booking id, payment received value and actual charging amount into
     * thirdPartyBookingDetail; that object is created in onCreateView, so a call before the view
     * exists throws.
     */
    public void showBookingDetails(ChargerBookingDetailsModel bookingDetailsModel){
        thirdPartyBookingDetail.setChargingStationName(bookingDetailsModel.getChargingStationName());
        thirdPartyBookingDetail.setBookingId(bookingDetailsModel.getChargingStationBookingId());
        thirdPartyBookingDetail.setPaymentRecieved(bookingDetailsModel.getPaymentRecieved());
        thirdPartyBookingDetail.setActualTotalAmount(bookingDetailsModel.getActualChargingAmount());
    }
}
