package com.calrano.PaymentGateway;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import api.ApiResponse;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BookingSuccessActivity;
import com.calrano.evsp.ChargingStationInfoNewActivity;
import com.calrano.evsp.MapsActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.GetPromoCodeDetailsModel;
import com.calrano.model.PayTmResponseModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import java.util.concurrent.TimeUnit;
import nd.h_2;
import payment.HsbcUpiBottomSheet;
import app.paytm.PaymentCallback;
import paytm.PaytmTransaction;

@Keep
public class PayWithPaytm extends AppCompatActivity implements h_2, PaymentCallback {
    EditText individualGST, companyName, companyaddress;
    private ProgressDialog dialog;
    private final ChargerBookingDetailsModel chargerBookingDetailsModel = new ChargerBookingDetailsModel();
    private ChargingStationBookingModel bookingModel = new ChargingStationBookingModel();
    int promoID = 0;
    boolean isCash;
    boolean isPaymentGatewayAvailable;

    /**
     * Builds the payment-method dialog, showing each option according to ConfigurationSetting.
     * paymentRef is passed unchanged to whichever payment path is chosen.
     */
    public void selectPaymentMethod(final String paymentRef) {

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.add_money_dialog, null);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(view);

        ImageView closeButton = view.findViewById(R.id.closeButton);
        final Button payButton = view.findViewById(R.id.payButton);
        final RadioButton paytm = view.findViewById(R.id.usingPaytm);
        final RadioButton hdfc = view.findViewById(R.id.usingHdfc);
        final RadioButton billDesk = view.findViewById(R.id.usingBillDesk);
        final RadioButton PayUMony = view.findViewById(R.id.usingPayUMoney);
        final RadioButton fonePay = view.findViewById(R.id.usingFonePay);
        RadioButton payUsingKhalti = view.findViewById(R.id.payUsingKhalti);
        RadioButton payUsingBOB = view.findViewById(R.id.payUsingbob);
        RadioButton payUsingRazorPay = view.findViewById(R.id.payUsingRazorPay);
        RadioButton payUsingHSBC = view.findViewById(R.id.payUsingHSBC);
        final RadioButton usingCorporate = view.findViewById(R.id.usingCorporate);
        RadioButton usingCashWallet = view.findViewById(R.id.usingCashWallet);
        RadioButton cash = view.findViewById(R.id.cashPayment);
        RadioButton usingWallet = view.findViewById(R.id.usingWallet);
        RadioButton usingeZChargeFonePay = view.findViewById(R.id.usingEzChargeFonePay);

        paytm.setText(getResources().getString(R.string.pay_money_using_paytm));
        payUsingKhalti.setText(getResources().getString(R.string.pay_money_using_khalti));
        payUsingBOB.setText(getResources().getString(R.string.pay_money_using_bob));
        fonePay.setText(getResources().getString(R.string.add_money_using_phonepay));
        usingeZChargeFonePay.setText(getResources().getString(R.string.pay_money_using_fonepay));
        hdfc.setText(getResources().getString(R.string.pay_money_using_hdfc));
        billDesk.setText(getResources().getString(R.string.pay_money_using_bill_desk));
        payUsingHSBC.setText(getResources().getString(R.string.pay_money_using_hsbc));


        // Only these eight flags count as an online gateway. Khalti and the eZCharge FonePay flag
        // do not. The cash wallet hidden here can be shown again below when isThirdPartyShowWallet
        // and ShowCashWallet are both set.
        if (!ConfigurationSetting.isPayByPaytm && !ConfigurationSetting.isPayByBillDesk && !ConfigurationSetting.isPayByHDFC
                && !ConfigurationSetting.isPayByPayUMoney && !ConfigurationSetting.isPayByFonePay && !ConfigurationSetting.isHSBCGateway
                && !ConfigurationSetting.isRazorPayGateway && !ConfigurationSetting.bob) {
            usingCashWallet.setVisibility(View.GONE);
            isPaymentGatewayAvailable = false;
        }

        // With a nonzero corporate ID, no option's visibility is changed here, so every radio
        // button keeps its layout default.
        if (PrefrenencesManager.getInstance(PayWithPaytm.this).getCorporateID() == 0) {
            if (ConfigurationSetting.isEnablePayOnline) {
                if (ConfigurationSetting.isPayByPaytm)
                    paytm.setVisibility(View.VISIBLE);
                if (ConfigurationSetting.isPayByHDFC)
                    hdfc.setVisibility(View.VISIBLE);
                if (ConfigurationSetting.isPayByBillDesk)
                    billDesk.setVisibility(View.VISIBLE);
                if (ConfigurationSetting.isPayByPayUMoney)
                    PayUMony.setVisibility(View.VISIBLE);
                if (ConfigurationSetting.isPayByFonePay)
                    fonePay.setVisibility(View.VISIBLE);
                if (ConfigurationSetting.isKhalti || ConfigurationSetting.isPgKhalti)
                    payUsingKhalti.setVisibility(View.VISIBLE);
                if (ConfigurationSetting.bob)
                    payUsingBOB.setVisibility(View.VISIBLE);
                if (ConfigurationSetting.isRazorPayGateway)
                    payUsingRazorPay.setVisibility(View.VISIBLE);
                if (ConfigurationSetting.isHSBCGateway)
                    payUsingHSBC.setVisibility(View.VISIBLE);
                if (ConfigurationSetting.isPayByEzChargeFonePay)
                    usingeZChargeFonePay.setVisibility(View.VISIBLE);
                if (ConfigurationSetting.isThirdPartyShowWallet) {
                    if(ConfigurationSetting.ShowWallet && ConfigurationSetting.isOrganisationWalletShowing) {
                        usingWallet.setVisibility(View.VISIBLE); // showing only when this is true from global config
                        // The wallet is pre-checked whenever it is shown, so tapping pay without
                        // choosing goes through the wallet path.
                        usingWallet.setChecked(true);
                    }
                    else
                        usingWallet.setVisibility(View.GONE);
                    if (ConfigurationSetting.ShowCashWallet)
                        usingCashWallet.setVisibility(View.VISIBLE);
                    else
                        usingCashWallet.setVisibility(View.GONE);
                } else {
                    usingWallet.setVisibility(View.GONE);
                }
            }
            if (ConfigurationSetting.isCashPayment)
                cash.setVisibility(View.VISIBLE);
        }
        final AlertDialog alertDialog = dialogBuilder.create();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks repeated taps for 3 seconds. The button is re-enabled after 3000 ms
                // whatever the payment outcome.
                payButton.setClickable(false);
                payButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        payButton.setClickable(true);
                    }
                }, 3000);
                // Stops the countdown before any payment starts so onFinish cannot close this
                // activity mid-payment. This also happens when no option is checked.
                stopTimer();
                // The first checked option wins. Branches that return skip the shared dismiss at
                // the end. PayUMoney, HSBC, and the promo cases for corporate and cash leave this
                // dialog open.
                if (paytm.isChecked()) {
                    // individualGST, companyName and companyaddress are read here, so they must be
                    // non-null before pay is tapped.
                    new PaytmTransaction(PayWithPaytm.this, new PaytmTransactionListener(PayWithPaytm.this))
                            .initiateTransaction(String.valueOf(bookingModel.getChargingStationId()),
                                    String.valueOf(bookingModel.ChargingStationBookingId), paymentRef, 1,
                                    individualGST.getText().toString(),
                                    companyName.getText().toString(),
                                    companyaddress.getText().toString(), false,
                                    String.valueOf(ConfigurationSetting.CPOId));
                } else if (hdfc.isChecked()) {
                    // HDFC and BOB both go through ccAvnue and differ only in the code passed.
                    ccAvnue(paymentRef, "6");
                } else if (billDesk.isChecked()) {
                    payWithBillDesk(paymentRef);
                } else if (PayUMony.isChecked()) {
                    payWithPayUMoney(paymentRef);
                    return;
                } else if (fonePay.isChecked()) {
                    payWithPhonePay(paymentRef);
                } else if (payUsingKhalti.isChecked()) {
                    alertDialog.dismiss();
                    payWithKhalti(paymentRef);
                    return;
                } else if (payUsingBOB.isChecked()) {
                    alertDialog.dismiss();
                    ccAvnue(paymentRef, "17");
                    return;
                } else if (payUsingRazorPay.isChecked()) {
                    alertDialog.dismiss();
                    payWithRazorPay(paymentRef);
                    return;
                } else if (payUsingHSBC.isChecked()) {
                    // The HSBC sheet takes the booking model rather than the strings, so the GST
                    // details are copied onto it first.
                    bookingModel.setIndividualGSTIN( individualGST.getText().toString());
                    bookingModel.setCompanyName(companyName.getText().toString());
                    bookingModel.setCompanyAddress(companyaddress.getText().toString());
                    // For HSBC Bank
                    HsbcUpiBottomSheet hsbcUpiBottomSheet = new HsbcUpiBottomSheet(PayWithPaytm.this, 1, paymentRef, bookingModel, PayWithPaytm.this, null);
                    hsbcUpiBottomSheet.show(getSupportFragmentManager(), hsbcUpiBottomSheet.getTag());
                    hsbcUpiBottomSheet.setCancelable(false);
                    return;
                } else if (usingWallet.isChecked()) {
                    alertDialog.dismiss();
                    // With a promo applied, every wallet-style path records the promo status
                    // first, tagged 1 wallet, 2 cash wallet, 3 corporate, 4 cash.
                    if (promoID == 0) {
                        deductMoneyFromWallet(paymentRef);
                    } else {
                        savePromoCodeTransactionFailStatusForWallet(paymentRef, 1);
                    }
                    return;
                } else if (usingCashWallet.isChecked()) {
                    alertDialog.dismiss();
                    if (promoID == 0) {
                        deductMoneyFromCashWallet(paymentRef);
                    } else {
                        savePromoCodeTransactionFailStatusForWallet(paymentRef, 2);
                    }
                    return;
                } else if (usingCorporate.isChecked()) {
                    if (promoID == 0) {
                        alertDialog.dismiss();
                        deductAmountFromCorporateWallet(paymentRef);
                        stopTimer();
                    } else {
                        savePromoCodeTransactionFailStatusForWallet(paymentRef, 3);
                    }
                    return;
                } else if (cash.isChecked()) {
                    // isCash is set even when the promo path is taken. updatePaymentStatus
                    // forwards it to BookingSuccessActivity.
                    isCash = true;
                    if (promoID != 0) {
                        savePromoCodeTransactionFailStatusForWallet(paymentRef, 4);
                    } else {
                        alertDialog.dismiss();
                        insertOtpForBooking(2, false);
                        stopTimer();
                    }
                    return;
                } else if (usingeZChargeFonePay.isChecked()) {
                    payWithFonePay(paymentRef);
                } else {
                    return;
                }
                // Reached only by Paytm, HDFC, BillDesk, FonePay and eZCharge FonePay.
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Copies the booking onto chargerBookingDetailsModel. This must run after bookingModel is
     * filled, because it reads bookingModel directly.
     */
    public void setBookingData() {
        chargerBookingDetailsModel.setIdTag(bookingModel.getId_Tag());
        chargerBookingDetailsModel.setChargerCode(bookingModel.getChargerCode());

        chargerBookingDetailsModel.setInTime(bookingModel.getInTime());
        chargerBookingDetailsModel.setOutTime(bookingModel.getOutTime());
        chargerBookingDetailsModel.setVehicleRegistrationNumber(bookingModel.getVehicleRegistrationNumber());
        chargerBookingDetailsModel.setChargingStationName(bookingModel.getChargingStationName());
        chargerBookingDetailsModel.setDateForBooking(bookingModel.getDateForBooking());
        chargerBookingDetailsModel.setMobileNumber(bookingModel.getMobileNumber());
        chargerBookingDetailsModel.setEmployeeFirstName(bookingModel.getEmployeeFirstName());
        chargerBookingDetailsModel.setChargingStationChargerId(bookingModel.getChargingStationChargerId());
        chargerBookingDetailsModel.setChargingStationBookingId(bookingModel.getChargingStationBookingId());
        chargerBookingDetailsModel.setPaymentRecieved(bookingModel.getPaymentRecieved());
        chargerBookingDetailsModel.setActualOutTime(bookingModel.getActualOutTime());
        chargerBookingDetailsModel.setChargingStationId((int) bookingModel.getChargingStationId());

        chargerBookingDetailsModel.setChargerPointID(bookingModel.getChargingPointId());
        // Adds seconds to the booking times, so "10:30" becomes "10:30:00".
        chargerBookingDetailsModel.setBookingInTime(bookingModel.getBookingInTime() + ":00");
        chargerBookingDetailsModel.setBookingOutTime(bookingModel.getBookingOutTime() + ":00");
        chargerBookingDetailsModel.setConnectorSequenceId(bookingModel.getSequenceID());
        chargerBookingDetailsModel.setConnectorType(bookingModel.getConnectorType());
        chargerBookingDetailsModel.setChargerCode(bookingModel.getChargerCode());
        chargerBookingDetailsModel.setConnectorCapacity(bookingModel.getConnectorCapacity());
    }

    GetPromoCodeDetailsModel promoDetails;

    /**
     * Shows message in a non-cancelable dialog. Dismissing it also clears the applied promo.
     */
    public void showDialogPromoNotApplyOnPayAfter(String message) {


        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.error_message_dialog, null);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(view);
        TextView message_tv = view.findViewById(R.id.alertMessage);
        Button submitBtn = view.findViewById(R.id.submitBtn);
        message_tv.setText(message);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                clearPromoButton();
            }
        });
        alertDialog.show();
    }

    /**
     * The only ways out of this dialog are home or the wallet list, because it cannot be
     * cancelled.
     */
    public void showWarningAddMoanyWallet(String message) {

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.alert_message_dialog, null);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(view);
        TextView message_tv = view.findViewById(R.id.alertMessage);
        Button cancel_btn = view.findViewById(R.id.cancel);
        Button okay_btn = view.findViewById(R.id.okay);
        cancel_btn.setText("GO TO HOME");
        okay_btn.setText("GO TO WALLET");
        message_tv.setText(message);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent intent = new Intent(PayWithPaytm.this, MapsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // setFlags replaces the three addFlags calls above, leaving only NEW_TASK |
                // CLEAR_TASK, so the cleared task starts fresh with MapsActivity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        okay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWalletList();
                alertDialog.dismiss();

            }
        });
        alertDialog.show();

    }


    @Override
    public void someUIErrorOccurred(String s) {
        Log.i(String.valueOf(s), "Requesting permission");
    }

    /**
     * Remaining milliseconds from the latest tick. It stays 0 until the first tick.
     */
    private long saveTimerCountDown = 0;

    /**
     * Starts a countdown of timerInterval ms that ticks every second. timer must be assigned
     * before this is called.
     */
    public void startTimer(long timerInterval) {
        countDownTimer = new CountDownTimer(timerInterval, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into whole minutes and leftover seconds. For example,
                // 125000 ms shows "2 min, 5 sec".
                timer.setText("" + String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                saveTimerCountDown = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                timer.setText("Time Out");
                try {
                    Intent goToStationInfo;
                    ChargingStationInfoModel stationInfoModel = new ChargingStationInfoModel();
                    stationInfoModel.setChargingStationId((int) bookingModel.getChargingStationId());

                    goToStationInfo = new Intent(PayWithPaytm.this, ChargingStationInfoNewActivity.class);
                    goToStationInfo.putExtra("stationInfo", stationInfoModel);
                    finish();
                    goToStationInfo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(goToStationInfo);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // this function will be called when the timecount is finished
            }
        }.start();
    }

    CountDownTimer countDownTimer;
    TextView timer;

    /**
     * The catch makes this a no-op when no timer was ever started and countDownTimer is still
     * null.
     */
    public void stopTimer() {
        try {
            countDownTimer.cancel();
        } catch (Exception ex) {
        }
    }

    /**
     * Sends the gateway result to the server, tagged with this booking's ID, then continues the
     * booking flow according to where the payment started.
     */
    public void updatePaymentStatus(PayTmResponseModel payTmResponseModel) {
        payTmResponseModel.setBookingId(bookingModel.ChargingStationBookingId);

        // The promo amount is attached only when a promo is applied and its details have been
        // loaded.
        if (promoID != 0 && promoDetails != null) {
            payTmResponseModel.setPromoCodeAmount(promoDetails.getPromoValue());
        }

        // dialog must be assigned before this runs, since both the error and post-execute paths
        // dismiss it.
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {

            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                dialog.dismiss();
            }

            @Override
            public Object doInBackground() {
                return EVSPSingleton.getRestApi().updatePaymentStatusBooking(payTmResponseModel).execute().a();
            }

            @Override
            public void onPostExecute(Object o) {
                // A null response only shows a toast. A result of 0 or less does nothing further
                // apart from dismissing dialog.
                if (o != null) {
                    try {
                        if (((ApiResponse) o).getResult() > 0) {
                            // A null payFrom throws here. The catch below swallows it, so no OTP
                            // is inserted, but dialog is still dismissed.
                            if (bookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")) {
                                // Payments started from BookingActivity insert the OTP with type
                                // 1. Any source other than these two uses type 2.
                                insertOtpForBooking(1, true);
                            } else if (bookingModel.getPayFrom().equalsIgnoreCase("ChargingLogsActivity")) {

                                if (bookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")) {
                                    Intent moveTBookingDetails = new Intent(PayWithPaytm.this, BookingSuccessActivity.class);
                                    moveTBookingDetails.putExtra("bookingdetails", bookingModel);
                                    moveTBookingDetails.putExtra("isCash", isCash);
                                    moveTBookingDetails.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    finish();
                                    startActivity(moveTBookingDetails);
                                } else {
                                    GetChargerType();
                                }

                            } else {
                                insertOtpForBooking(2, true);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
                dialog.dismiss();
            }
        });
    }


}
