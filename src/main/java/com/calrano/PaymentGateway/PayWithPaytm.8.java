package com.calrano.PaymentGateway;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import app.paytm.PaymentCallback;
import app.paytm.PaytmLauncher;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BookingSuccessActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.GetPromoCodeDetailsModel;
import com.calrano.model.PayTmResponseModel;
import com.calrano.model.SavePromoCodeTransactionModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import callback.PaytmCallback;

@Keep
public class PayWithPaytm extends AppCompatActivity implements PaytmCallback, PaymentCallback {
    private ChargingStationBookingModel bookingModel = new ChargingStationBookingModel();
    int promoID = 0;
    GetPromoCodeDetailsModel promoDetails;
    boolean isPaymentGatewayAvailable, IsSubscription;
    boolean isCash;
    private ProgressDialog dialog;
    EditText individualGST, companyName, companyaddress;

    /**
     * Saves the promo code transaction status of a wallet payment and, on success, continues the booking flow
     */
    public void savePromoCodeTransactionStatusForWallet(Boolean isSuccess) {
        BackgroundWorker.createWithMessage(PayWithPaytm.this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @SuppressLint("SimpleDateFormat")
            @Override
            public Object doInBackground() throws IOException {
                SavePromoCodeTransactionModel sPromoCode = new SavePromoCodeTransactionModel();
                // Minute precision, in the device's default time zone and locale.
                String registeredDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                sPromoCode.setAttemptedBy(PrefrenencesManager.getInstance(PayWithPaytm.this).getEmpID());
                // promoID 0 means no promo code, as the checks in selectMethod rely on.
                sPromoCode.setPromocodeId(String.valueOf(promoID));
                sPromoCode.setDateUsedOrAttempted(registeredDate);
                sPromoCode.setSuccess(isSuccess);
                // promoDetails must be set before this runs. That is the case whenever promoID is
                // non-zero.
                sPromoCode.setPromoCodeAmount(String.valueOf(promoDetails.getPromoValue()));
                sPromoCode.setActualTax(bookingModel.getActualTax());
                // The total amount is always sent as "0" from this screen.
                sPromoCode.setActualTotalAmount("0");
                // The booking id is used as the transaction id, not an id from the payment
                // gateway.
                sPromoCode.setTransactionId(String.valueOf(bookingModel.getChargingStationBookingId()));
                sPromoCode.setOrganizationID(PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId());
                sPromoCode.setSubscription(IsSubscription);
                sPromoCode.setAfterCharging(false);
                return EVSPSingleton.getRestApi().savePromoCodeTransactionStatus(sPromoCode).execute().body();
            }

            @Override
            public void onResult(Object result) {
                if (result != null) {
                    try {
                        SavePromoCodeTransactionModel model = (SavePromoCodeTransactionModel) result;
                        // isSuccess is unboxed here, so a null Boolean throws. The catch below
                        // swallows that, and no navigation happens. When isSuccess is false, the
                        // saved record is the only effect.
                        if (isSuccess) {//WALLET PROMOCODE SUCCESS DONT CHECK TRANSACTION ID
                            // A booking that came from BookingActivity goes straight to the
                            // success screen. Any other source continues with GetChargerType(). A
                            // null payFrom throws here and is swallowed by the catch.
                            if (bookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")) {
                                Intent intent = new Intent(PayWithPaytm.this, BookingSuccessActivity.class);
                                intent.putExtra("bookingdetails", bookingModel);
                                intent.putExtra("isCash", isCash);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // The current activity is finished before the success screen
                                // starts. CLEAR_TOP removes activities above an existing
                                // BookingSuccessActivity instance.
                                finish();
                                startActivity(intent);
                            } else {
                                GetChargerType();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null body means there was no usable response, for example a non-successful
                    // HTTP status.
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    /**
     * Saves the promo code transaction status and, on success, updates the payment status
     */
    public void savePromoCodeTransactionSuccess(Boolean isSuccess, PayTmResponseModel payTmStatus) {
        BackgroundWorker.createWithMessage(PayWithPaytm.this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                // This dismisses the same progress dialog that onResult dismisses, so a failure
                // does not leave it showing.
                dialog.dismiss();
            }

            @SuppressLint("SimpleDateFormat")
            @Override
            public Object doInBackground() throws IOException {
                SavePromoCodeTransactionModel sPromoCode = new SavePromoCodeTransactionModel();
                String registeredDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                sPromoCode.setAttemptedBy(PrefrenencesManager.getInstance(PayWithPaytm.this).getEmpID());
                sPromoCode.setPromocodeId(String.valueOf(promoID));
                sPromoCode.setDateUsedOrAttempted(registeredDate);
                sPromoCode.setSuccess(isSuccess);
                sPromoCode.setPromoCodeAmount(String.valueOf(promoDetails.getPromoValue()));
                sPromoCode.setActualTax(bookingModel.getActualTax());
                sPromoCode.setActualTotalAmount("0");
                sPromoCode.setTransactionId(String.valueOf(bookingModel.getChargingStationBookingId()));
                sPromoCode.setOrganizationID(PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId());
                sPromoCode.setSubscription(IsSubscription);
                sPromoCode.setAfterCharging(false);
                return EVSPSingleton.getRestApi().savePromoCodeTransactionStatus(sPromoCode).execute().body();
            }

            @Override
            public void onResult(Object result) {
                if (result != null) {
                    try {
                        SavePromoCodeTransactionModel model = (SavePromoCodeTransactionModel) result;
                        // Both branches behave the same. The payment status is updated only when
                        // isSuccess is true, whether or not the server returned a transaction id.
                        if (model.getTransactionId() != null) {
                            if (isSuccess)
                                updatePaymentStatus(payTmStatus);
                        } else {
                            if (isSuccess)
                                updatePaymentStatus(payTmStatus);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
                // The progress dialog is dismissed after every result, and also in onError. So
                // dialog must be created before this method is called.
                dialog.dismiss();
            }
        });
    }

    /**
     * This method is used for showing dialog which contains all option for Payment
     *
     * @param BookingAmount   amount to pay
     * @param isFromCorporate whether the payment is made from the corporate payment section
     */
    @SuppressLint({"WrongViewCast", "ResourceType"})
    public void selectMethod(String BookingAmount, boolean isFromCorporate) {
        AlertDialog.Builder selectPaymentDialogBuilder = new AlertDialog.Builder(this);
        View selectPaymentDialogView = getLayoutInflater().inflate(R.layout.select_wallet_dialog, null);

        // Back and outside touches do not close the dialog. Only the cross button or a payment
        // choice does.
        selectPaymentDialogBuilder.setCancelable(false);
        selectPaymentDialogBuilder.setView(selectPaymentDialogView);

        ImageView btnCross = (ImageView) selectPaymentDialogView.findViewById(R.ViewIds.closeButton);
        Button btnPay = (Button) selectPaymentDialogView.findViewById(R.ViewIds.payButton);
        RadioButton rbWallet = (RadioButton) selectPaymentDialogView.findViewById(R.ViewIds.usingWallet);
        RadioButton rbOther = (RadioButton) selectPaymentDialogView.findViewById(R.ViewIds.usingOther);
        RadioButton rbPayUmoney = (RadioButton) selectPaymentDialogView.findViewById(R.ViewIds.usingPayUMoney);
        RadioButton rbCorporate = (RadioButton) selectPaymentDialogView.findViewById(R.ViewIds.usingCorporate);
        RadioButton rbCashWallet = (RadioButton) selectPaymentDialogView.findViewById(R.ViewIds.usingCashWallet);
        RadioButton rbCashPayment = (RadioButton) selectPaymentDialogView.findViewById(R.ViewIds.cashPayment);
        RadioButton rbCashPaymentbyCSOperator = (RadioButton) selectPaymentDialogView.findViewById(R.ViewIds.cashPaymentbyCSOperator);

        //if from corporate payment section then hide unwanted views
        if (isFromCorporate) {
            // From the corporate section, the corporate wallet replaces the online option only
            // when the corporate wallet is enabled.
            if (ConfigurationSetting.isApplicableCorporateWallet) {
                rbCorporate.setVisibility(View.VISIBLE);
                rbOther.setVisibility(View.GONE);
            }
            rbWallet.setVisibility(View.GONE);
            setIsPayFromCorporateCard(isFromCorporate);
            rbCashWallet.setVisibility(View.GONE);
        }

        // This runs before the corporate ID block below, which may make rbOther visible again for
        // FonePay, Khalti, bob or RazorPay. isPaymentGatewayAvailable stays false in that case.
        if (!ConfigurationSetting.isPayByPaytm && !ConfigurationSetting.isPayByBillDesk && !ConfigurationSetting.isPayByHDFC) {
            rbOther.setVisibility(View.GONE);
            rbCashWallet.setVisibility(View.GONE);
            isPaymentGatewayAvailable = false;
        }

        rbCashWallet.setText("Pay using " + ConfigurationSetting.CPOName + " cash Wallet ");
        // For a Hindi locale, the English label set just above is replaced.
        if (this.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {
            rbCashWallet.setText(ConfigurationSetting.CPOName + " कॅश वॉलेट के द्वारा भुगतान करें");
        }

        // Visibility rules apply only when the corporate ID is 0. Otherwise the layout defaults
        // stand, together with the changes made above. If neither cash nor online payment is
        // enabled, nothing here changes either.
        if (PrefrenencesManager.getInstance(this).getCorporateID() == 0) {
            // This branch and the next one differ only in whether cash payment is shown. The
            // wallet option is preselected whenever it is visible.
            if (ConfigurationSetting.isCashPayment && ConfigurationSetting.isEnablePayOnline) {
                rbCashPayment.setVisibility(View.VISIBLE);
                if (ConfigurationSetting.isPayByPaytm || ConfigurationSetting.isPayByBillDesk || ConfigurationSetting.isPayByHDFC || ConfigurationSetting.isPayByFonePay || ConfigurationSetting.isKhalti || ConfigurationSetting.isPgKhalti || ConfigurationSetting.bob || ConfigurationSetting.isRazorPayGateway) {
                    rbOther.setVisibility(View.VISIBLE);
                } else {
                    rbOther.setVisibility(View.GONE);
                }

                if (!ConfigurationSetting.isThirdPartyShowWallet) {
                    rbWallet.setVisibility(View.GONE);
                } else {
                    if (ConfigurationSetting.ShowWallet && ConfigurationSetting.isOrganisationWalletShowing) {
                        rbWallet.setVisibility(View.VISIBLE);
                        rbWallet.setChecked(true);
                    } else {
                        rbWallet.setVisibility(View.GONE);
                    }
                    if (!ConfigurationSetting.ShowCashWallet) {
                        rbCashWallet.setVisibility(View.GONE);
                    } else {
                        rbCashWallet.setVisibility(View.VISIBLE);
                    }
                }
            } else if (ConfigurationSetting.isEnablePayOnline && !ConfigurationSetting.isCashPayment) {
                rbCashPayment.setVisibility(View.GONE);

                if (ConfigurationSetting.isPayByPaytm || ConfigurationSetting.isPayByBillDesk || ConfigurationSetting.isPayByHDFC || ConfigurationSetting.isPayByFonePay || ConfigurationSetting.isPgKhalti || ConfigurationSetting.isKhalti || ConfigurationSetting.bob || ConfigurationSetting.isRazorPayGateway) {
                    rbOther.setVisibility(View.VISIBLE);
                } else {
                    rbOther.setVisibility(View.GONE);
                }

                if (!ConfigurationSetting.isThirdPartyShowWallet) {
                    rbWallet.setVisibility(View.GONE);
                } else {
                    if (ConfigurationSetting.ShowWallet && ConfigurationSetting.isOrganisationWalletShowing) {
                        rbWallet.setVisibility(View.VISIBLE);
                        rbWallet.setChecked(true);
                    } else {
                        rbWallet.setVisibility(View.GONE);
                    }
                    if (!ConfigurationSetting.ShowCashWallet) {
                        rbCashWallet.setVisibility(View.GONE);
                    } else {
                        rbCashWallet.setVisibility(View.VISIBLE);
                    }
                }
            } else if (ConfigurationSetting.isCashPayment) {
                //Only cash payment is enabled
                rbCashPayment.setVisibility(View.VISIBLE);
                rbWallet.setVisibility(View.GONE);
                rbOther.setVisibility(View.GONE);
                rbCashWallet.setVisibility(View.GONE);
            }
        }

        AlertDialog selectPaymentMethodDialog = selectPaymentDialogBuilder.create();
        btnCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPaymentMethodDialog.dismiss();
            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The radio buttons are checked in this order, and the first checked one wins.
                if (rbWallet.isChecked()) {
                    selectPaymentMethodDialog.dismiss();
                    // With a promo code applied, the deduction is not made here. The flow goes
                    // through savePromoCodeTransactionFailStatusForWallet with a method code: 1
                    // for wallet, 2 for cash wallet, 3 for corporate, 4 for cash payment.
                    if (promoID == 0) {
                        deductMoneyFromWallet(BookingAmount);
                    } else {
                        savePromoCodeTransactionFailStatusForWallet(BookingAmount, 1);
                    }
                    // The timer is stopped after the dialog closes, on every wallet path.
                    stopTimer();
                } else if (rbCashWallet.isChecked()) {
                    selectPaymentMethodDialog.dismiss();
                    if (promoID == 0) {
                        deductMoneyFromCashWallet(BookingAmount);
                    } else {
                        savePromoCodeTransactionFailStatusForWallet(BookingAmount, 2);
                    }
                    stopTimer();
                } else if (rbOther.isChecked()) {
                    selectPaymentMethodDialog.dismiss();
                    stopTimer();
                    // Only the first enabled gateway in this order is used: Paytm, Khalti,
                    // BillDesk, HDFC, FonePay, bob, RazorPay. If none is enabled, the dialog
                    // closes and the timer stops without starting a payment.
                    if (ConfigurationSetting.isPayByPaytm) {
                        // individualGST, companyName and companyaddress must already be bound to
                        // views, or this call throws.
                        new PaytmLauncher(PayWithPaytm.this, new PayWithPaytmCallback(PayWithPaytm.this)).startPayment(
                                String.valueOf(bookingModel.getChargingStationId()),
                                String.valueOf(bookingModel.ChargingStationBookingId),
                                BookingAmount, 1,
                                individualGST.getText().toString(), companyName.getText().toString(), companyaddress.getText().toString(), false,
                                String.valueOf(ConfigurationSetting.CPOId)
                        );
                    } else if (ConfigurationSetting.isKhalti || ConfigurationSetting.isPgKhalti) {
                        payWithKhalti(BookingAmount);
                    } else if (ConfigurationSetting.isPayByBillDesk) {
                        payWithBillDesk(BookingAmount);
                    } else if (ConfigurationSetting.isPayByHDFC) {
                        ccAvnue(BookingAmount, "6");
                    } else if (ConfigurationSetting.isPayByFonePay) {
                        payWithPhonePay(BookingAmount);
                    } else if (ConfigurationSetting.bob) {
                        ccAvnue(BookingAmount, "17");
                    } else if (ConfigurationSetting.isRazorPayGateway) {
                        payWithRazorPay(BookingAmount);
                    }
                } else if (rbPayUmoney.isChecked()) {
                    payWithPayUMoney(BookingAmount);
                } else if (rbCorporate.isChecked()) {
                    if (promoID == 0) {
                        selectPaymentMethodDialog.dismiss();
                        deductAmountFromCorporateWallet(BookingAmount);
                        stopTimer();
                    } else {
                        savePromoCodeTransactionFailStatusForWallet(BookingAmount, 3);
                    }
                } else if (rbCashPayment.isChecked()) {
                    // This is set before the promo check, so it stays true on the promo path too.
                    // It later reaches BookingSuccessActivity as the "isCash" extra.
                    isCash = true;
                    if (promoID == 0) {
                        selectPaymentMethodDialog.dismiss();
                        insertOtpForBooking(2, false);
                        stopTimer();
                    } else {
                        savePromoCodeTransactionFailStatusForWallet(BookingAmount, 4);//CASH PAYMENT
                    }
                }
            }
        });
        selectPaymentMethodDialog.show();
    }

}
