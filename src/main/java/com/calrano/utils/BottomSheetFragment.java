/*
 * Bottom sheet that lets the user extend a charging booking by choosing a number of minutes on a
 * seek bar. The constructor packs the slot, ids and original booking into the arguments, and
 * onCreate reads them back. onCreateView inflates the sheet and starts loadBookingDetails. On
 * success that calls loadChargingPrices, which stores capacity and rate and then shows either the
 * controls or the slot's message. Moving the seek bar reprices through calculatePrice, and the
 * submit button sends the extension through submitExtension, closing the sheet on success.
 */
package com.calrano.utils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationPriceModel;
import com.calrano.model.ExtendBookingSlot;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Response;

public class BottomSheetFragment extends BottomSheetDialogFragment {

    public SeekBar extendSeekBar;
    public TextView startMinText, endTimeText, amountText, messageText;
    public ExtendBookingSlot slot;
    public LinearLayout timeLayout, amountLayout;
    public ProgressBar progressBar;
    /**
     * Stays null until the user moves the seek bar, because the initial progress is set before the
     * listener is attached.
     */
    public Integer selectedMinutes;
    public Integer extraValue;
    public ChargerBookingDetailsModel originalBooking;
    public ChargerBookingDetailsModel bookingDetails;
    public Button submitButton;
    public Activity activity;
    /**
     * bookingId is sent as FilterKey when loading booking details and as BookingId when extending.
     * filterKey is sent as FilterKey only in the price lookup.
     */
    public int bookingId = 0, filterKey = 0;
    public ImageView closeButton;

    public String startDateTime = "", endDateTime = "";
    /**
     * These stay 0 until loadChargingPrices succeeds, so any price computed before then is "0.0".
     */
    public double chargerCapacity = 0, priceRate = 0, pricePerUnit = 0;

    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");

    /**
     * Used by the system to re-create the sheet after a rotation or a process restore; the state
     * comes back from the arguments.
     */
    public BottomSheetFragment() {
    }

    /**
     * The values go into the arguments, which onCreate reads; the activity is the one showing the
     * sheet, taken again in onCreate.
     */
    public BottomSheetFragment(ExtendBookingSlot slot, int bookingId, int filterKey, ChargerBookingDetailsModel chargerBookingDetails, Activity activity, Integer extraValue) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("slot", slot);
        arguments.putInt("bookingId", bookingId);
        arguments.putInt("filterKey", filterKey);
        // Stored as a Serializable so that a null Integer is kept as null.
        arguments.putSerializable("extraValue", extraValue);
        arguments.putSerializable("originalBooking", chargerBookingDetails);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException if no arguments were set, which happens
        // when the no-argument constructor is used directly instead of by the system.
        this.slot = (ExtendBookingSlot) requireArguments().getSerializable("slot");
        this.bookingId = requireArguments().getInt("bookingId");
        this.filterKey = requireArguments().getInt("filterKey");
        // Taken from the host rather than the constructor, so it is the current activity after a
        // re-creation.
        this.activity = requireActivity();
        this.extraValue = (Integer) requireArguments().getSerializable("extraValue");
        this.originalBooking = (ChargerBookingDetailsModel) requireArguments().getSerializable("originalBooking");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EVSPSingleton.getInstance();
        EVSPSingleton.setTheme(activity,
                PrefrenencesManager.getInstance(activity).getThemeColor());
        View view = inflater.inflate(R.layout.bottom_sheet_extend_dialog, container, false);
        // The request runs in the background, and its callbacks are posted to the main thread.
        // They therefore run after this method returns, when the view fields below are already
        // assigned.
        loadBookingDetails();

        extendSeekBar = view.findViewById(R.id.extendBookingSeekBar);
        startMinText = view.findViewById(R.id.startMin_txt);
        endTimeText = view.findViewById(R.id.endTime_txt);
        amountText = view.findViewById(R.id.amount_txt_value);
        messageText = view.findViewById(R.id.messageTxt);

        timeLayout = view.findViewById(R.id.time_ll);
        amountLayout = view.findViewById(R.id.amount_ll);
        progressBar = view.findViewById(R.id.progressBar_loader);
        submitButton = view.findViewById(R.id.submitBtn_);
        closeButton = view.findViewById(R.id.cross_btn);

        // Set up SeekBar with extension time constraints
        extendSeekBar.setMax(slot.getSlotAvailableInMin());
        endTimeText.setText(slot.getSlotAvailableInMin() + " mins");
        // Progress is set before the listener is attached, so no price is shown and
        // selectedMinutes stays null until the first move.
        extendSeekBar.setProgress(1); // Default progress

        extendSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                endTimeText.setText(progress + " mins"); // Update UI with progress
                selectedMinutes = progress;

                // The label follows the GST flag that loadBookingDetails saved, and the number
                // comes from whichever rate loadChargingPrices chose.
                if (PrefrenencesManager.getInstance(requireActivity()).getIsIncGST()) {
                    amountText.setText(getResources().getString(R.string.Rupees) + " " + calculatePrice(chargerCapacity, priceRate, selectedMinutes) + " (Incl GST)");
                } else {
                    amountText.setText(getResources().getString(R.string.Rupees) + " " + calculatePrice(chargerCapacity, priceRate, selectedMinutes)
                            + " (Excl GST)");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden again by the extension's success or error callback.
                progressBar.setVisibility(View.VISIBLE);
                extendBookingFor(BottomSheetFragment.this);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Status 1 shows the extension controls; any other value hides them and shows the slot's
     * status message. A null status throws when it is unboxed.
     */
    public void updateViewsForStatus(Integer status) {
        if (status == 1) {
            extendSeekBar.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            amountLayout.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
        } else {
            extendSeekBar.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
            amountLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(slot.getStatusMessage());
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Static entry point used by the submit click; it only forwards to the instance.
     */
    public static void extendBookingFor(BottomSheetFragment bottomSheetFragment) {
        bottomSheetFragment.submitExtension();
    }

    /**
     * Runs only through checkInternet. The request uses whatever selectedMinutes holds at the
     * moment of the tap, or the seek bar's current progress while it is still null.
     */
    public final void submitExtension() {
        EVSPSingleton.getRestApi().checkInternet(requireActivity(), new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("BookingId", bookingId);
                params.addProperty("OrgId", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
                int minutes = selectedMinutes != null ? selectedMinutes : extendSeekBar.getProgress();
                params.addProperty("TimeInMinutes", minutes);
                // The estimate is sent as the string from calculatePrice, for example "30.24".
                params.addProperty("AdditionalEstimatedAmount", calculatePrice(chargerCapacity, priceRate, minutes));

                // An empty message means no progress dialog is shown; the sheet's own progress bar
                // is used instead.
                BackgroundWorker.createWithMessage(getActivity(), "",
                        new BackgroundWorker.TaskHandler<Response<ExtendBookingSlot>>() {
                            @Override
                            public void onError(Exception error) {
                                progressBar.setVisibility(View.GONE);
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                            }

                            @Override
                            public Response<ExtendBookingSlot> doInBackground() throws IOException {
                                return EVSPSingleton.getRestApi().bookExtendedExistingBooking(params)
                                        .execute();
                            }

                            @Override
                            public void onSuccess(Response<ExtendBookingSlot> result) {
                                progressBar.setVisibility(View.GONE);
                                try {
                                    // A 200-style result with a null body throws here and is
                                    // reported by the catch as a generic message.
                                    if (result.code() == Constants.RESULT_OK) {
                                        ExtendBookingSlot extendBooking = result.body();
                                        Toast.makeText(requireContext(), extendBooking.getStatusMessage(),
                                                Toast.LENGTH_SHORT).show();
                                        // The sheet closes only on success. On other codes it
                                        // stays open so the user can try again.
                                        dismiss();
                                    } else if (result.code() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                    } else {
                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                    }
                                } catch (Exception e) {
                                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                                }
                            }
                        });
            }
        });
    }

    /**
     * Converts minutes to hours, rounded to two decimals with HALF_UP, then multiplies by capacity
     * and rate. For 25 minutes, 25/60 = 0.4166 becomes 0.42 hours, and with capacity 7.2 and rate
     * 10 the product is 30.24. That product is passed to AppUtils.round with two places. One
     * minute becomes 0.02 hours.
     */
    public static String calculatePrice(double capacity, double price, int timeInMin) {
        double finalPrice = 0;

        double sixty = 60;
        double timeInMinD = Double.parseDouble(String.valueOf(timeInMin));

        try {
            BigDecimal bdOne = BigDecimal.valueOf(timeInMinD);
            BigDecimal bdSixty = BigDecimal.valueOf(sixty);
            BigDecimal divisionResult = bdOne.divide(bdSixty, 2, RoundingMode.HALF_UP);

            double timeInHr = divisionResult.doubleValue();
            double chargingPrice = timeInHr * capacity * price;
            finalPrice = chargingPrice;

            // Every price calculation, including each seek bar move, is written to the error log.
            Log.e("CharginPrice", "capacity: " + capacity + " price: " + price + " timeInMin: " + timeInMin + " total: " + finalPrice);

            return String.valueOf(AppUtils.round(finalPrice, 2));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure gives "0.0" rather than an exception.
            return "0.0";
        }
    }

    public void loadBookingDetails() {
        JsonObject params = new JsonObject();
        params.addProperty("FilterKey", bookingId);
        // The organization id is parsed as a number. A non-numeric value throws
        // NumberFormatException here, inside onCreateView, before any request starts.
        params.addProperty("OrganizationId", Double.parseDouble(PrefrenencesManager.getInstance(requireActivity()).getOrganizationId()));

        BackgroundWorker.createWithTitleRes(requireActivity(), R.string.please_wait,
                new BackgroundWorker.TaskHandler<Response<ChargerBookingDetailsModel>>() {

                    @Override
                    public void onError(Exception error) {
                        error.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<ChargerBookingDetailsModel> doInBackground() throws IOException {
                        return EVSPSingleton.getRestApi().getBookingDetailsById(params)
                                .execute();
                    }

                    @Override
                    public void onSuccess(Response<ChargerBookingDetailsModel> result) {
                        try {
                            // A null response does nothing, so the sheet keeps its initial layout.
                            if (result != null) {
                                if (result.code() == Constants.RESULT_OK) {
                                    bookingDetails = result.body();
                                    // The tax flag is written both to a shared static and to
                                    // preferences, and the seek bar and price loader read the
                                    // preference.
                                    Constants.isIncTax = bookingDetails.isIncTax();
                                    PrefrenencesManager.getInstance(requireActivity()).setIsIncGST(bookingDetails.isIncTax());
                                    // Prices are loaded only after this succeeds, because the
                                    // price request needs bookingDetails for the charging point
                                    // id.
                                    loadChargingPrices();
                                } else if (result.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                } else {
                                    EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void loadChargingPrices() {

        // On this screen type the booking has a separate date and HH:mm in and out times. Those
        // are joined and given ":00" to match the input pattern that expects seconds. Otherwise
        // the booking's extend fields are passed as full values.
        if (Constants.ScreenTypeForChargingLog == 1) {
            startDateTime = EVSPSingleton.convertDateFormat("yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd HH:mm", originalBooking.getDateForBooking() + " " + originalBooking.getInTime() + ":00");
            endDateTime = EVSPSingleton.convertDateFormat("yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd HH:mm", originalBooking.getDateForBooking() + " " + originalBooking.getOutTime() + ":00");
        } else {
            startDateTime = EVSPSingleton.convertDateFormat("yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd HH:mm", originalBooking.getBookingInTimeToExtend());
            endDateTime = EVSPSingleton.convertDateFormat("yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd HH:mm", originalBooking.getBookingOutTimeToExtend());
        }

        EVSPSingleton.getRestApi().checkInternet(requireActivity(), new Runnable() {
            @Override
            public void run() {
                Calendar c = Calendar.getInstance();
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                df.format(c.getTime());
                try {
                    c.add(Calendar.MINUTE, 15);
                    df.format(c.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                JsonObject params = new JsonObject();
                params.addProperty("ActionID", 2);
                params.addProperty("StatusID", 1);
                params.addProperty("FilterKey", filterKey);
                // The charger id comes from the booking passed in, and the charging point comes
                // from the details fetched earlier.
                params.addProperty("ChargerId", originalBooking.getChargingStationChargerId());
                params.addProperty("ChargingPointId", bookingDetails.getChargerPointID());
                try {
                    params.addProperty("StartDateTime", startDateTime);
                    params.addProperty("EndDateTime", endDateTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());

                // An empty message means no progress dialog is shown for this request.
                BackgroundWorker.createWithMessage(getActivity(), "",
                        new BackgroundWorker.TaskHandler<Response<ChargingStationPriceModel>>() {
                            @Override
                            public void onError(Exception error) {
                                error.printStackTrace();
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                            }

                            @Override
                            public Response<ChargingStationPriceModel> doInBackground() throws IOException {
                                return EVSPSingleton.getRestApi().getInstantChargingPrices(params)
                                        .execute();
                            }

                            @Override
                            public void onSuccess(Response<ChargingStationPriceModel> result) {
                                try {
                                    if (result.code() == Constants.RESULT_OK) {
                                        ChargingStationPriceModel chargingStationPriceModel = result.body();
                                        // A null body throws here and lands in the catch below,
                                        // which hides the progress bar and shows a message.
                                        chargerCapacity = chargingStationPriceModel.getChargerCapacity();
                                        // With GST, priceRate is the tax-inclusive rate and
                                        // pricePerUnit stays the base price. Without GST, both are
                                        // the base price. Only the first price entry is used. An
                                        // empty list throws, which is caught, logged and shown as
                                        // a message, and the controls stay hidden.
                                        if (PrefrenencesManager.getInstance(requireActivity()).getIsIncGST()) {
                                            priceRate = chargingStationPriceModel.getPriceDetail().get(0).getPriceIncTax();
                                            pricePerUnit = Double.parseDouble(chargingStationPriceModel.getPriceDetail().get(0).getPrice());
                                        } else {
                                            priceRate = Double.parseDouble(chargingStationPriceModel.getPriceDetail().get(0).getPrice());
                                            pricePerUnit = Double.parseDouble(chargingStationPriceModel.getPriceDetail().get(0).getPrice());
                                        }
                                        // Controls become visible only from here, after capacity
                                        // and rate have been set.
                                        updateViewsForStatus(slot.getStatus());

                                    } else if (result.code() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                    } else {
                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Hides the loader so it does not spin forever when the price
                                    // data cannot be read.
                                    progressBar.setVisibility(View.GONE);
                                    EVSPSingleton.getInstance().showToast(R.string.oops);
                                }
                            }
                        });
            }
        });
    }
}
