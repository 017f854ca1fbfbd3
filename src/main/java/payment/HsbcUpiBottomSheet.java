/*
 * Collects a UPI handle in a bottom sheet, starts an HSBC payment for it, and then polls that
 * order's status every 15 seconds under a five-minute countdown. The constructor maps the booking
 * type onto a request type and the booking data sent with the order. The confirm button calls
 * initiatePayment, and a reply carrying an order id stores the order, swaps the entry view for the
 * status view and starts both polling and the countdown. Each poll records the latest status,
 * which the success, failure and timeout paths act on. The close button and onDestroyView stop
 * both loops through stopPolling.
 */
package payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrano.GlobalConstants.Constants;
import com.calrano.PaymentGateway.PayWithPaytm;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.AddMoneyActivity;
import com.calrano.evsp.HDFCAddMoneySuccessActivity;
import com.calrano.evsp.QucikChargeConfirmationActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import java.util.concurrent.TimeUnit;

import com.google.gson.JsonObject;
import com.calrano.model.HsbcPaymentModel;
import retrofit2.Response;

public class HsbcUpiBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    /**
     * Host passed to the constructor; used for toasts, preferences, resources, intents and
     * finishing.
     */
    public Activity activity;
    public TextView headingText, upiHintText, timeText, confirmButton;
    public ImageView closeButton;
    public EditText upiEditText;
    public ConstraintLayout upiStatusView, upiEntryView;
    public ProgressBar progressBar;
    public String transAmount;
    /**
     * Set from a RESULT_OK initiate reply; its order id feeds every status poll, and polling
     * starts only once it holds a non-null id.
     */
    public HsbcPaymentModel orderResponse;
    /**
     * requestType starts null and initialRequestType starts at 0. The constructor copies 0 into
     * requestType before branching on bookingType, so any type other than 1, 2 or 3 sends
     * RequestFor 0.
     */
    public Integer requestType,initialRequestType = 0;
    public Handler handler = null;
    public CountDownTimer countDownTimer;
    /**
     * Selects which booking supplies BookingId in initiatePayment: 1 uses stationBooking, 3 uses
     * chargerBooking, and anything else sends 0.
     */
    public Integer bookingType;
    /**
     * Latest RESULT_OK status body; onFinish reads it, and null there counts as pending.
     */
    public HsbcPaymentModel statusResponse;
    public ChargingStationBookingModel stationBooking;
    public ChargerBookingDetailsModel chargerBooking;
    public final long timeoutMillis = 5 * 60 * 1000;
    public final int maxProgress = 300;
    /**
     * The billing fields default to empty strings and are filled only for bookingType 1, so other
     * types send them empty.
     */
    public String individualGstin = "";
    public String companyName = "";
    public String companyAddress = "";
    /**
     * Optional; when present, GetChargerType is called after a success outside the add-money and
     * quick-charge hosts.
     */
    public PayWithPaytm paytmGateway;
    /**
     * bookingType must be non-null because each comparison unboxes it, and stationBooking must be
     * non-null for type 1. The mapping is 1 → requestType 1 with the GST and company fields, 2 →
     * 2, and 3 → 1 with chargerBooking.
     */
    public HsbcUpiBottomSheet(Activity activity, Integer bookingType, String transAmount, ChargingStationBookingModel stationBooking, PayWithPaytm gateway, ChargerBookingDetailsModel chargerBooking) {
        this.activity = activity;
        this.bookingType = bookingType;
        this.transAmount = transAmount;
        this.paytmGateway = gateway;
        this.requestType = initialRequestType;
        if (bookingType == 1) {
            this.requestType = 1;
            this.stationBooking = stationBooking;
            this.paytmGateway = gateway;
            this.individualGstin = stationBooking.getIndividualGSTIN();
            this.companyName = stationBooking.getCompanyName();
            this.companyAddress = stationBooking.getCompanyAddress();
        } else if (bookingType == 2) {
            this.requestType = 2;
        }
        else if (bookingType == 3) {
            this.requestType = 1;
            this.chargerBooking = chargerBooking;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EVSPSingleton.getInstance().setTheme(activity, PrefrenencesManager.getInstance(activity).getThemeColor());
        final View view = inflater.inflate(R.layout.hsbc_bottomsheet_layout, container, false);
        upiEditText = view.findViewById(R.id.enter_upi_edt);
        upiHintText = view.findViewById(R.id.hsbc_upi_hint);
        confirmButton = view.findViewById(R.id.confirm_button);
        upiEntryView = view.findViewById(R.id.enter_upi_view);
        upiStatusView = view.findViewById(R.id.upi_status_view);
        timeText = view.findViewById(R.id.time_txt);
        progressBar = view.findViewById(R.id.progressBarCircle);
        headingText = view.findViewById(R.id.heading_title_txt);
        closeButton = view.findViewById(R.id.close_dialog);
        // Progress starts at 300 and onTick lowers it by one step per second of the countdown.
        progressBar.setMax(maxProgress);
        progressBar.setProgress(maxProgress);

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Stops whatever has started before the sheet goes; stopPolling also handles the
                // case where no order was ever placed.
                stopPolling();
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AppUtils.hideKeyBoardMethod(activity, view);
                // The VPA sent is the typed text followed by the text of the hint view, so the
                // user types only the part in front of it.
                initiatePayment(transAmount, upiEditText.getText().toString() + upiHintText.getText().toString());
            }
        });
        upiEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Three or more characters enable confirm. The background is picked from the
                // stored theme name, compared ignoring case, with the green drawable for any other
                // name.
                if (charSequence.length() > 2) {
                    confirmButton.setEnabled(true);
                    if (PrefrenencesManager.getInstance(activity).getThemeColor().equalsIgnoreCase("Mobilane")) {
                        confirmButton.setBackground(activity.getResources().getDrawable(R.drawable.rounded_btn_mobilane, null));
                    } else {
                        if (PrefrenencesManager.getInstance(activity).getThemeColor().equalsIgnoreCase("IOCL")) {
                            confirmButton.setBackground(activity.getResources().getDrawable(R.drawable.rounded_btn_iocl, null));
                        } else {
                            if (PrefrenencesManager.getInstance(activity).getThemeColor().equalsIgnoreCase("i")) {
                                confirmButton.setBackground(activity.getResources().getDrawable(R.drawable.gradient_action_btn_gray, null));
                            } else {
                                confirmButton.setBackground(activity.getResources().getDrawable(R.drawable.round_green_button, null));
                            }

                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return view;
    }

    /**
     * Polling and the countdown, once started, stop with the sheet's view, as the close button
     * stops them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopPolling();
    }

    /** Stops polling and the countdown, either of which may not have started yet. */
    private void stopPolling() {
        if (handler != null) {
            handler.removeCallbacks(pollRunnable);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * It reschedules before checking, so the 15-second cycle survives an exception from
     * checkPaymentStatus; removeCallbacks, in stopPolling or in the result paths, ends it.
     */
    public final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                handler.postDelayed(pollRunnable, 15000); // poll every 15 seconds
            }catch (Exception e){
                e.printStackTrace();
            }
            checkPaymentStatus();
        }
    };
    /**
     * Needs orderResponse to be set. That holds because pollRunnable is posted only after
     * initiatePayment has stored a reply with an order id.
     */
    public void checkPaymentStatus() {
        EVSPSingleton.getRestApi().checkInternet(activity, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("OrderId", orderResponse.getOrderId());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(activity).getOrganizationId());
                BackgroundWorker.createWithMessage(activity, "", new BackgroundWorker.TaskHandler<Response<HsbcPaymentModel>>() {

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public Response<HsbcPaymentModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().HSBCCheckPaymentStatus(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<HsbcPaymentModel> result) {
                        try {
                            if (result != null) {
                                // A code other than RESULT_OK toasts the code and message; polling
                                // keeps going.
                                if (result.code() == Constants.RESULT_OK) {
                                    statusResponse = result.body();
                                    // Status is matched by substring. A null body or status throws
                                    // into the catch, which only logs it, while the next poll is
                                    // already queued.
                                    if (statusResponse.getStatus().contains("Success")) {
                                        EVSPSingleton.getInstance().showToast("Payment is successful");
                                        handler.removeCallbacks(pollRunnable);
                                        cancelCountdown();
                                        // The success outcome depends on the host:
                                        // AddMoneyActivity sets the wallet flag and finishes,
                                        // QucikChargeConfirmationActivity sets the gateway flag
                                        // and only dismisses, and any other host dismisses and
                                        // resumes through paytmGateway when one was given.
                                        if (activity instanceof AddMoneyActivity){
                                            Constants.isAddMoneyHSBCTOWallet = true;
                                            activity.finish();
                                        }else if (activity instanceof QucikChargeConfirmationActivity){
                                            Constants.isPaymentSuccessThroughPG = true;
                                            dismiss();
                                        }else {
                                            dismiss();
                                            if (paytmGateway != null){
                                                paytmGateway.GetChargerType();
                                            }
                                        }
                                    } else {
                                        // Pending, and any status that matches none of the three
                                        // words, waits for the next poll.
                                        if (statusResponse.getStatus().contains("Pending")) {

                                        }else {
                                            if (statusResponse.getStatus().contains("Failure")) {
                                                EVSPSingleton.getInstance().showToast("Payment Failed");
                                                cancelCountdown();
                                                handler.removeCallbacks(pollRunnable);
                                                // Failure opens the shared result screen with status
                                                // Failure. CLEAR_TOP closes any activities above an
                                                // existing instance of that screen in the task, and
                                                // the host finishes afterwards.
                                                Intent i = new Intent(activity, HDFCAddMoneySuccessActivity.class);
                                                i.putExtra("PaymentStatus", "Failure");
                                                i.putExtra("orderId", orderResponse.getOrderId());
                                                i.putExtra("transAmount", transAmount);
                                                i.putExtra("ScreenName", "AddMoney");

                                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(i);
                                                activity.finish();
                                            }
                                        }
                                    }
                                } else {
                                    if (result.code() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                    }else {
                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                    }
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }
    /**
     * Builds the payment request from preferences and fields, with requestType sent as RequestFor
     * and the combined handle as PayerVA. Only a RESULT_OK reply with a non-null order id moves
     * the sheet into the waiting state.
     */
    public void initiatePayment(String amount, String upiString) {

        EVSPSingleton.getRestApi().checkInternet(activity, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("UserID", PrefrenencesManager.getInstance(activity).getEmpID());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(activity).getOrganizationId());
                // For BookingId, type 1 takes it from stationBooking, type 3 from chargerBooking,
                // and every other type sends 0.
                if (bookingType == 1) {
                    params.addProperty("BookingId", stationBooking.getChargingStationBookingId());
                }
                else {
                    if (bookingType == 3) {
                        params.addProperty("BookingId", chargerBooking.getChargingStationBookingId());
                    }else {
                        params.addProperty("BookingId", 0);
                    }
                }
                params.addProperty("OCPIBookingId", 0);
                params.addProperty("RequestFor", requestType);
                params.addProperty("CdPOId", PrefrenencesManager.getInstance(activity).getCpoId());
                params.addProperty("TxnAmount", amount);
                params.addProperty("PartyId", "");
                params.addProperty("PayerVA",upiString);
                params.addProperty("IndividualGSTIN",individualGstin);
                params.addProperty("CompanyName",companyName);
                params.addProperty("CompanyAddress",companyAddress);
                BackgroundWorker.createWithTitleRes(activity, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<HsbcPaymentModel>>() {

                    @Override
                    public void onError(Exception e) {
                        // When the worker reports an exception, only a toast follows; the entry
                        // view stays, so confirm can be tapped again.
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }

                    @Override
                    public Response<HsbcPaymentModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().initiatePaymentHSBC(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<HsbcPaymentModel> result) {
                        try {
                            if (result != null) {
                                if (result.code() == Constants.RESULT_OK) {
                                    orderResponse = result.body();
                                    // A reply without an order id is reported as an invalid UPI
                                    // handle; nothing starts and the entry view remains.
                                    if (orderResponse.getOrderId() != null) {
                                        // The handler is created only here, so it stays null until
                                        // an order succeeds, which stopPolling allows for. The
                                        // posted runnable runs on this thread's looper, which is
                                        // busy with this callback, so startCountdown below has
                                        // assigned the timer before any poll can call
                                        // cancelCountdown.
                                        handler = new Handler();
                                        handler.postDelayed(pollRunnable, 1000); // start polling
                                        upiStatusView.setVisibility(View.VISIBLE);
                                        upiEntryView.setVisibility(View.GONE);
                                        // The heading fills the wait_hsbc_status format string
                                        // with the amount.
                                        headingText.setText(activity.getResources().getString(R.string.wait_hsbc_status, String.valueOf(amount)));
                                        startCountdown(timeoutMillis, orderResponse.getOrderId());
                                    } else {
                                        EVSPSingleton.getInstance().showToast("UPI not valid");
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
                        }catch (Exception e){
                            e.printStackTrace();
                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        }
                    }
                });
            }
        });

    }

    /**
     * Counts down from millis in one-second ticks, so 300000 ms shows 05:00 falling to 00:00.
     * orderId is kept for the pending screen on expiry.
     */
    public void startCountdown(long millis, String orderId) {
        countDownTimer =  new CountDownTimer(millis, 1000) {
            public void onTick(long millisUntilFinished) {
                // Minutes plus leftover seconds: 61000 ms gives 1 minute and 61 − 60 = 1 second,
                // shown as 01:01, with progress 61.
                timeText.setText(String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                progressBar.setProgress((int) (millisUntilFinished / 1000));
            }
            // Runs once the five minutes pass without a cancel. A recorded Success finishes an
            // AddMoneyActivity host, or otherwise dismisses and resumes through paytmGateway. No
            // status, or Pending, toasts, stops both loops and opens the pending screen with the
            // order id and amount before finishing the host.
            public void onFinish() {
                // Handle timeout scenario here
                try {
                    if (statusResponse != null && statusResponse.getStatus().contains("Success")) {
                        handler.removeCallbacks(pollRunnable);
                        cancelCountdown();
                        if (activity instanceof AddMoneyActivity || activity instanceof AddMoneyActivity) {
                            activity.finish();
                        }else {
                            dismiss();
                            if (paytmGateway != null){
                                paytmGateway.GetChargerType();
                            }
                        }
                    } else {
                        // Any status other than Success or Pending leaves polling and the sheet as
                        // they are; with no status received yet the payment is treated as pending.
                        if (statusResponse == null || statusResponse.getStatus().contains("Pending")){
                            EVSPSingleton.getInstance().showToast("Payment is pending, Kindly check later");
                            handler.removeCallbacks(pollRunnable);
                            cancelCountdown();
                            Intent i = new Intent(activity, HDFCAddMoneySuccessActivity.class);
                            i.putExtra("PaymentStatus", "Pending");
                            i.putExtra("orderId", orderId);
                            i.putExtra("transAmount", transAmount);
                            i.putExtra("ScreenName", "AddMoney");
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            activity.finish();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * Requires the timer to exist; within this class it is reached only after startCountdown,
     * unlike stopPolling, which checks for null.
     */
    public void cancelCountdown() {
        countDownTimer.cancel();
    }
}
