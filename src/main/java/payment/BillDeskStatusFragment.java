/*
 * Shows a five-minute wait screen for an existing BillDesk order and polls the shared
 * payment-status endpoint for that order until it reports a result or time runs out. The order,
 * booking and request type travel in the fragment arguments. onCreate unpacks them, and
 * onCreateView starts the countdown and the self-rescheduling poll runnable, which share the
 * handler and the last status response. Each poll sends a status request through a background
 * worker: Success sets a global flag and finishes the host, Failure opens the result screen, and
 * Pending waits for the next round. When the countdown expires, the last recorded status decides
 * between finishing and opening a pending-result screen.
 */
package payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.calrano.GlobalConstants.Constants;
import com.calrano.PaymentGateway.PayWithPaytm;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.AddMoneyActivity;
import com.calrano.evsp.BillDeskPaymentSuccessActivity;
import com.calrano.evsp.HDFCAddMoneySuccessActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BillDeskResponseModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import java.util.concurrent.TimeUnit;

import com.google.gson.JsonObject;
import com.calrano.model.HsbcPaymentModel;
import retrofit2.Response;

/**
 * Dialog that watches an existing BillDesk order: there is no input, and polling starts as soon as
 * the view is created, every 10 seconds, through the same status call as the HSBC sheet, with a
 * five-minute countdown; both stop when the view is destroyed.
 */
public class BillDeskStatusFragment extends DialogFragment {

    /**
     * Host activity, taken from requireActivity in onCreate; every toast context, request, intent
     * and finish call in this class goes through it.
     */
    public Activity activity;
    public TextView headingText, timeText;
    public ConstraintLayout statusView;
    public ProgressBar progressBar;
    /**
     * Sent as the transAmount extra when the countdown expires; this class only reads it.
     */
    public String transAmount;
    /**
     * Created in onCreateView, so onDestroyView and the poll callbacks rely on the view having
     * been created before they run.
     */
    public Handler handler = null;
    public CountDownTimer countDownTimer;
    /**
     * Latest body from a RESULT_OK status reply; the countdown's onFinish reads it, and null there
     * means no such reply has arrived yet.
     */
    public HsbcPaymentModel statusResponse;

    public ChargingStationBookingModel stationBooking;
    /**
     * 5 × 60 × 1000 = 300000 ms is the countdown length; maxProgress is the same span in seconds,
     * so the bar moves one step per one-second tick.
     */
    public final long timeoutMillis = 5 * 60 * 1000;
    public final int maxProgress = 300;
    /**
     * Only used when a Success is seen at timeout outside AddMoneyActivity, where GetChargerType
     * is called if it is set.
     */
    public PayWithPaytm paytmGateway;
    public BillDeskResponseModel billDeskResponse;
    public Integer requestType, defaultType = 0;

    /**
     * Used by the system to re-create the dialog after a rotation or a process restore; the state
     * comes back from the arguments.
     */
    public BillDeskStatusFragment() {
    }

    /**
     * requestType 2 marks the add-money path: it picks the success flag and the isAddMoney extra.
     * billDeskResponse must be non-null, as its order id is read when the view is created. The
     * values go into the arguments, which onCreate reads; the activity is the one showing the
     * dialog, taken again in onCreate.
     */
    public BillDeskStatusFragment(Activity activity, BillDeskResponseModel billDeskResponse, ChargingStationBookingModel stationBooking, int requestType) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("billDeskResponse", billDeskResponse);
        arguments.putSerializable("stationBooking", stationBooking);
        arguments.putInt("requestType", requestType);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = requireActivity();
        // The casts mirror the types stored by the constructor; a missing key gives null, and a
        // null billDeskResponse would fail when onCreateView reads its order id.
        this.billDeskResponse = (BillDeskResponseModel) requireArguments().getSerializable("billDeskResponse");
        this.stationBooking = (ChargingStationBookingModel) requireArguments().getSerializable("stationBooking");
        // getInt returns 0 when the key is absent, which takes the non-add-money branches in the
        // status and failure handling.
        this.requestType = requireArguments().getInt("requestType");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EVSPSingleton.getInstance().setTheme(activity, PrefrenencesManager.getInstance(activity).getThemeColor());
        final View view = inflater.inflate(R.layout.phonepay_status_layout, container, false);
        statusView = view.findViewById(R.id.upi_status_view);
        timeText = view.findViewById(R.id.time_txt);
        progressBar = view.findViewById(R.id.progressBarCircle);
        headingText = view.findViewById(R.id.heading_title_txt);
        // The bar starts full at 300 and onTick sets it to millisUntilFinished / 1000, so it
        // drains as the seconds run out.
        progressBar.setMax(maxProgress);
        progressBar.setProgress(maxProgress);
        // There is no entry step here, so the status view is shown at once.
        statusView.setVisibility(View.VISIBLE);
        // The countdown starts before the handler exists; both are in place by the end of
        // onCreateView, so onDestroyView finds a non-null timer to cancel.
        startCountdown(timeoutMillis, billDeskResponse.getOrderId());
        // new Handler() binds to the looper of the calling thread, here the main thread, so every
        // poll run executes there.
        handler = new Handler();
        // The first check comes after one second; pollRunnable schedules every later one.
        handler.postDelayed(pollRunnable, 1000); // start polling
        return view;
    }
    /**
     * Polling and the countdown belong to the view: once it goes, with the dialog dismissed or
     * the screen gone, they stop.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(pollRunnable);
        cancelCountdown();
    }

    /**
     * It reschedules itself before calling checkPaymentStatus, so an exception thrown by the check
     * does not break the 10-second cycle; only removeCallbacks ends it.
     */
    public final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                handler.postDelayed(pollRunnable, 10000); // poll every 10 seconds
            }catch (Exception e){
                e.printStackTrace();
            }
            checkPaymentStatus();
        }
    };

    /**
     * The request runs only inside checkInternet's callback. The network call happens in
     * doInBackground and the reply is handled in onSuccess. The body carries just the order id and
     * the stored organisation id.
     */
    public void checkPaymentStatus() {
        EVSPSingleton.getRestApi().checkInternet(activity, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("OrderId", billDeskResponse.getOrderId());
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
                                // Only a code equal to Constants.RESULT_OK is parsed; any other
                                // code toasts the code and message in both branches and leaves
                                // polling running.
                                if (result.code() == Constants.RESULT_OK) {
                                    statusResponse = result.body();
                                    // Status is matched by substring, so any text containing
                                    // Success counts. A null body or status throws into the catch
                                    // below, which only logs it, and the next poll is already
                                    // scheduled.
                                    if (statusResponse.getStatus().contains("Success")) {
                                        EVSPSingleton.getInstance().showToast("Payment is successful");
                                        // Polling and the timer are stopped before finishing, so
                                        // no further check or onFinish runs for a finished host.
                                        handler.removeCallbacks(pollRunnable);
                                        cancelCountdown();
                                        // requestType 2 sets the add-money flag and any other
                                        // value sets the payment-gateway flag; both are static
                                        // fields in Constants.
                                        if (requestType == 2){
                                            Constants.isAddMoneyFromConfirmationScreen = true;
                                        }else {
                                            Constants.isPaymentSuccessThroughPG = true;
                                        }
                                        activity.finish();
                                    } else {
                                        // Pending does nothing, and the already-scheduled next
                                        // poll asks again; a status that matches none of the three
                                        // words is treated the same way.
                                        if (statusResponse.getStatus().contains("Pending")) {

                                        }else {
                                            if (statusResponse.getStatus().contains("Failure")) {
                                                EVSPSingleton.getInstance().showToast("Payment Failed");
                                                cancelCountdown();
                                                handler.removeCallbacks(pollRunnable);
                                                // Failure hands the order and the booking to the
                                                // result screen. isAddMoney starts false and is
                                                // overwritten for requestType 2, so 2 gives true and
                                                // 1 gives false.
                                                Intent i = new Intent(activity, BillDeskPaymentSuccessActivity.class);
                                                i.putExtra("bookingdetails",stationBooking);
                                                i.putExtra("billDeskResponse",billDeskResponse);
                                                i.putExtra("isAddMoney",false);

                                                if (requestType == 2){
                                                    i.putExtra("isAddMoney",true);
                                                }
                                                activity.finish();
                                                startActivity(i);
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
     * Ticks once per second from millis down to zero; orderId is used only by the pending screen
     * on expiry.
     */
    public void startCountdown(long millis,String orderId) {
        countDownTimer =  new CountDownTimer(millis, 1000) {
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into minutes and leftover seconds: 125000 ms gives 2
                // minutes and 125 − 120 = 5 seconds, shown as 02:05, and progress 125 of 300.
                timeText.setText(String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                progressBar.setProgress((int) (millisUntilFinished / 1000));
            }
            // Runs only when the full time passes without a cancel. A recorded Success finishes an
            // AddMoneyActivity host, or otherwise dismisses and lets paytmGateway continue. No
            // status, or Pending, toasts, stops both loops, opens the pending screen with
            // CLEAR_TOP and finishes the host.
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
                        // Any status other than Success or Pending leaves polling and the dialog
                        // as they are; with no status received yet the payment is treated as pending.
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
     * Needs startCountdown to have run; every caller in this class is reached only after
     * onCreateView has started the timer.
     */
    public void cancelCountdown() {
        countDownTimer.cancel();
    }
}
