package com.calrano.PaymentGateway;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.PaymentGateway.ccavenue.CcAvenuePgActivity;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BookingSuccessActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.DiscountModel;
import com.calrano.model.GetPromoCodeDetailsModel;
import com.calrano.model.OTPResponseModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import fb.n_2;
import fb.p_2;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

import kh.b0_2;
import payment.PaytmCallback;
import app.paytm.PaymentCallback;
import app.paytm.PaytmLauncher;

@Keep
public class PayWithPaytm extends AppCompatActivity implements PaytmCallback , PaymentCallback {
    LinearLayout promoCodeLL , discountLL , discountTransactionFeeLL;
    View discountLLView, transactionFeeView , discountTransactionFeeView;
    TextView chargingAmount , actualTax , transactionFee ,
            discountTransactionFee , chargingAmountAfterDiscount;
    EditText companyName, individualGST, companyaddress;
    ChargingStationInfoModel chargingStationDetailModel;

    boolean gunSensingMode = false;
    private ChargingStationBookingModel bookingModel = new ChargingStationBookingModel();
    TextView totalAmount ;
    /**
     * 0 means no promo code is selected, and generateCheckSum relies on that.
     */
    int promoID = 0 ;
    /**
     * Passed to startTimer when a wallet deduction comes back short, so the countdown resumes from
     * this saved value.
     */
    private long saveTimerCountDown = 0;

    DecimalFormat dp;
    GetPromoCodeDetailsModel promoDetails;
    /**
     * Must hold a valid pattern before checkGstNumber runs.
     */
    String gstRegex;
    boolean isFreeCharge;
    boolean isCash;
    boolean isPayFromCorporateCard;
    boolean isPaymentGatewayAvailable;
    boolean IsPayWalletInPayLater;

    public void authoriseCorporateCode(String otp, ChargerBookingDetailsModel model, AlertDialog dialog) {
        n_2 requestParams = new n_2();
        requestParams.v("BookingId", model.getChargingStationBookingId());
        requestParams.x("OTP", otp);
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<b0_2<OTPResponseModel>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public b0_2<OTPResponseModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().VerifyCorporateOTP(requestParams).execute();
            }

            @Override
            public void onSuccess(b0_2<OTPResponseModel> response) {
                if (response != null) {
                    try {
                        if (response.b() == Constants.RESULT_OK) {
                            OTPResponseModel otpResponse = response.a();
                            // Only a positive result code closes the OTP dialog. Otherwise the
                            // dialog stays open with the server's message so the code can be
                            // entered again.
                            if (otpResponse.getResultCode() > 0) {
                                dialog.dismiss();
                                // gunSensingMode picks between starting the charge at once and
                                // first asking the user to connect the gun.
                                if (gunSensingMode) {
                                    initiateCharging(model);
                                } else {
                                    showGunConnectorMessage(model);
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast(otpResponse.getResultDetails());
                            }
                        } else if (response.b() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(response.b() + " " + response.g());
                        } else {
                            EVSPSingleton.getInstance().showToast(response.b() + " " + response.g());
                        }
                    } catch (Exception e) {
                        // Any exception here, including a null response body, only prints a stack
                        // trace, and the user sees no message.
                        e.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    public void cancelBooking() {
        n_2 requestParams = new n_2();
        requestParams.v("ChargingStationBookingId", bookingModel.getChargingStationBookingId());
        // Double.parseDouble throws on an empty or non-numeric stored organization id, before any
        // request is sent.
        requestParams.v("OrganizationId", Double.parseDouble(PrefrenencesManager.getInstance(this).getOrganizationId()));
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception exception) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().cancelledBooking(requestParams).execute().a();
            }

            @Override
            public void onResult(Object result) {
                if (result != null) {
                    try {
                        ((p_2) result).e();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    public void ccAvnue(String amount, String gatewayId) {
        Intent intent = new Intent(this, CcAvenuePgActivity.class);
        // The GST and company fields are copied into bookingModel right before it is serialized
        // into the intent. Later edits on this screen are not carried over.
        bookingModel.setOrganizationId(chargingStationDetailModel.getChargingStationOrganizationId());
        bookingModel.setIndividualGSTIN(individualGST.getText().toString());
        bookingModel.setCompanyName(companyName.getText().toString());
        bookingModel.setCompanyAddress(companyaddress.getText().toString());
        intent.putExtra("bookingdetails", bookingModel);
        intent.putExtra("ScreenName", "BookingScreen");
        intent.putExtra("transactionAmount", amount);
        intent.putExtra("requestFor", "1");
        // The gateway id is passed through as text. generateCheckSum sends "6" when isPayByHDFC is
        // set and "17" when bob is set.
        intent.putExtra("gatewayId", gatewayId);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing CcAvenuePgActivity in the task and drops the
        // screens above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public boolean checkGstNumber() {
        // Empty GST input counts as invalid here.
        if (individualGST.getText().toString().length() > 0) {
            // gstRegex must be set before this call, or Pattern.compile fails. matches() requires
            // the whole text to fit the pattern, not just a part of it.
            return Pattern.compile(gstRegex).matcher(individualGST.getText().toString()).matches();
        }
        return false;
    }

    public void clientAuthenticationFailed(String inErrorMessage) {
        Log.i( String.valueOf(inErrorMessage), "Requesting permission");

    }

    public void deductMoneyFromWallet(final String amount) {
        final boolean isPromoApplied;
        int actionId = 1;
        int operationType = 1;
        double promoCodeAmount = 0;
        // A promo counts as applied only when its value is non-zero. A promoDetails object holding
        // 0 is sent as IsPromoApplied=false with PromoCodeAmount 0, while PromocodeId still
        // carries promoID.
        if (promoDetails != null && promoDetails.getPromoValue() != 0) {
            promoCodeAmount = promoDetails.getPromoValue();
            isPromoApplied = true;
        } else {
            isPromoApplied = false;
        }
        n_2 requestParams = new n_2();
        requestParams.v("ActionID", actionId);
        requestParams.x("Amount", amount);
        requestParams.v("OperationType", operationType);
        requestParams.x("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        requestParams.x("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        requestParams.v("BookingId", bookingModel.getChargingStationBookingId());
        requestParams.u("IsAfterCharging", false);
        requestParams.v("PromoCodeAmount", promoCodeAmount);
        requestParams.u("IsPromoApplied", isPromoApplied);
        requestParams.x("IndividualGSTIN", individualGST.getText().toString());
        requestParams.x("CompanyName", companyName.getText().toString());
        requestParams.x("CompanyAddress", companyaddress.getText().toString());
        requestParams.u("IsPayWalletInPayLater", IsPayWalletInPayLater);
        requestParams.v("PromocodeId", promoID);

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<b0_2<p_2>>() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(PayWithPaytm.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public b0_2<p_2> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().deductMoneyFromWallet(requestParams).execute();
            }

            @Override
            public void onSuccess(b0_2<p_2> response) {
                try {
                    if (response.b() == Constants.RESULT_OK) {
                        Double body = Double.parseDouble(String.valueOf(response.a()));
                        if (body != null) {
                            // A negative value is treated as insufficient funds. The stored
                            // balance is overwritten only when the value is zero or more.
                            if (body >= 0) {
                                PrefrenencesManager.getInstance(PayWithPaytm.this).setBalance(String.valueOf(body));
                                Toast.makeText(PayWithPaytm.this, getResources().getString(R.string.deductedFromWalletpartone)
                                        + " " + amount + " " + getResources().getString(R.string.deductedFromWallet), Toast.LENGTH_LONG).show();
                                // The booking screen continues to the success screen. Any other
                                // entry point goes on to GetChargerType instead.
                                if (bookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")) {
                                    Intent intent = new Intent(PayWithPaytm.this, BookingSuccessActivity.class);
                                    intent.putExtra("bookingdetails", bookingModel);
                                    intent.putExtra("isCash", isCash);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // Calling finish() before startActivity() still launches the
                                    // next screen, and it removes this screen so Back cannot
                                    // return to a booking that is already paid.
                                    finish();
                                    startActivity(intent);
                                } else {
                                    GetChargerType();
                                }

                            } else {
                                showWarningAddMoanyWallet(getResources().getString(R.string.add_fund_to_wallet));
                                if(isPaymentGatewayAvailable) {
                                    Toast.makeText(PayWithPaytm.this, R.string.insufficient_amount_in_wallet_kindly, Toast.LENGTH_LONG).show();
                                }
                                else {
                                    Toast.makeText(PayWithPaytm.this, R.string.insufficient_amount_in_wallet, Toast.LENGTH_LONG).show();
                                }
                                startTimer(saveTimerCountDown);
                            }
                        } else {
                            Toast.makeText(PayWithPaytm.this, "Something went wrong. Please try again!", Toast.LENGTH_LONG).show();
                        }
                    } else if (response.b() == Constants.Unauthorized) {
                        Toast.makeText(PayWithPaytm.this, response.b() + " " + response.g(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PayWithPaytm.this, response.b() + " " + response.g(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void deductMoneyFromCashWallet(final String amount) {
        final boolean isPromoApplied;
        int actionId = 1;
        int operationType = 1;
        double promoCodeAmount = 0;
        if (promoDetails != null && promoDetails.getPromoValue() != 0) {
            promoCodeAmount = promoDetails.getPromoValue();
            isPromoApplied = true;
        } else {
            isPromoApplied = false;
        }
        n_2 requestParams = new n_2();
        requestParams.v("ActionID", actionId);
        requestParams.x("Amount", amount);
        requestParams.v("OperationType", operationType);
        requestParams.x("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        requestParams.x("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        // Unlike deductMoneyFromWallet, this request also sends CreatedBy and CPOId. On success it
        // does not update the stored balance, and when funds are short it shows no add-money
        // dialog.
        requestParams.x("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
        requestParams.v("BookingId", bookingModel.getChargingStationBookingId());
        requestParams.u("IsAfterCharging", false);
        requestParams.v("PromoCodeAmount", promoCodeAmount);
        requestParams.v("CPOId", ConfigurationSetting.CPOId);
        requestParams.u("IsPromoApplied", isPromoApplied);
        requestParams.x("IndividualGSTIN", individualGST.getText().toString());
        requestParams.x("CompanyName", companyName.getText().toString());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<b0_2<p_2>>() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(PayWithPaytm.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public b0_2<p_2> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().deductCashWalletAmount(requestParams).execute();
            }

            @Override
            public void onSuccess(b0_2<p_2> response) {
                try {
                    if (response.b() == Constants.RESULT_OK) {
                        Double body = Double.parseDouble(String.valueOf(response.a()));
                        if (body != null) {
                            if (body >= 0) {
                                Toast.makeText(PayWithPaytm.this, getResources().getString(R.string.deductedFromWalletpartone)
                                        + " " + amount + " " + getResources().getString(R.string.deductedFromWallet), Toast.LENGTH_LONG).show();
                                if (bookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")) {
                                    Intent intent = new Intent(PayWithPaytm.this, BookingSuccessActivity.class);
                                    intent.putExtra("bookingdetails", bookingModel);
                                    intent.putExtra("isCash", isCash);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    finish();
                                    startActivity(intent);
                                } else {
                                    GetChargerType();
                                }

                            } else {
                                if(isPaymentGatewayAvailable) {
                                    Toast.makeText(PayWithPaytm.this, R.string.insufficient_amount_in_wallet_kindly, Toast.LENGTH_LONG).show();
                                }
                                else {
                                    Toast.makeText(PayWithPaytm.this, R.string.insufficient_amount_in_wallet, Toast.LENGTH_LONG).show();
                                }
                                startTimer(saveTimerCountDown);
                            }
                        } else {
                            Toast.makeText(PayWithPaytm.this, "Something went wrong. Please try again!", Toast.LENGTH_LONG).show();
                        }
                    } else if (response.b() == Constants.Unauthorized) {
                        Toast.makeText(PayWithPaytm.this, response.b() + " " + response.g(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PayWithPaytm.this, response.b() + " " + response.g(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void generateCheckSum(View view) {
        if (gstValidate()) {
            // user's organization differs from the station's organization: pay from the wallet
            if (Integer.parseInt(PrefrenencesManager.getInstance(this).getOrganizationId()) != chargingStationDetailModel.getChargingStationOrganizationId()) {
                if (ConfigurationSetting.ShowWallet) {
                    // promoID 0 means no promo, so the wallet is charged directly. Any other id
                    // goes through savePromoCodeTransactionFailStatusForWallet with the same
                    // amount first.
                    if (promoID == 0) {
                        deductMoneyFromWallet(totalAmount.getText().toString());
                    } else {
                        savePromoCodeTransactionFailStatusForWallet(totalAmount.getText().toString(), 1);
                    }
                }
            }
            // same organization: let the user choose, or use the configured gateway
            else {
                // With wallet or cash enabled, the user chooses the method. Otherwise the
                // configured gateway is launched directly.
                if (ConfigurationSetting.ShowWallet || ConfigurationSetting.isCashPayment) {
                    selectPaymentMethod(totalAmount.getText().toString());
                } else {
                    isPayFromCorporateCard = false;
                    // The timer is stopped before leaving for an external gateway. The wallet
                    // paths instead restart it with saveTimerCountDown when funds are short.
                    stopTimer();
                    // Only the first enabled gateway flag, in this fixed order, is used. Razorpay
                    // is the last fallback, and with no flag set the tap does nothing after the
                    // timer has been stopped.
                    if (ConfigurationSetting.isPayByPaytm) {
                        PaytmLauncher paytmLauncher = new PaytmLauncher(this, new PayWithPaytmCallback(this));
                        paytmLauncher.startPayment(String.valueOf(bookingModel.getChargingStationId()), String.valueOf(bookingModel.ChargingStationBookingId),
                                totalAmount.getText().toString(), 1, individualGST.getText().toString(), companyName.getText().toString(), companyaddress.getText().toString(), false,String.valueOf(ConfigurationSetting.CPOId));
                    } else if (ConfigurationSetting.isPayByPayUMoney) {
                        payWithPayUMoney(totalAmount.getText().toString());
                    } else if (ConfigurationSetting.isPayByBillDesk) {
                        payWithBillDesk(totalAmount.getText().toString());
                    } else if (ConfigurationSetting.isPayByHDFC) {
                        ccAvnue(totalAmount.getText().toString(), "6");
                    } else if (ConfigurationSetting.isPayByFonePay) {
                        payWithPhonePay(totalAmount.getText().toString());
                    } else if (ConfigurationSetting.isPayByEzChargeFonePay) {
                        payWithFonePay(totalAmount.getText().toString());
                    } else if (ConfigurationSetting.isKhalti || ConfigurationSetting.isPgKhalti) {
                        payWithKhalti(totalAmount.getText().toString());
                    } else if (ConfigurationSetting.bob) {
                        ccAvnue(totalAmount.getText().toString(), "17");
                    } else {
                        if(ConfigurationSetting.isRazorPayGateway) {
                            payWithRazorPay(totalAmount.getText().toString());
                        }
                    }
                }
            }
        }
    }

    public void confirmBooking(View view) {
        if (gstValidate()) {
            // isFreeCharge is set before the OTP insert. The booking screen uses type 1 with true,
            // and every other entry point uses 2 with false.
            isFreeCharge = true;
            if (bookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")) {
                insertOtpForBooking(1, true);
            } else {
                insertOtpForBooking(2, false);
            }
            // The timer is stopped after the OTP request is queued, because insertOtpForBooking is
            // asynchronous from this method's view.
            stopTimer();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch while a view has focus hides the keyboard. The event is still passed on, so
        // taps keep working.
        if (getCurrentFocus() != null)
            AppUtils.onKeyBoardDown(this);
        return super.dispatchTouchEvent(ev);
    }

    public void getDiscountApply() {
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception exception) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                n_2 requestParams = new n_2();
                requestParams.v("CPOId", ConfigurationSetting.CPOId);
                requestParams.v("RelativeId", PrefrenencesManager.getInstance(PayWithPaytm.this).getCorporateID());
                requestParams.v("BookingId", bookingModel.getChargingStationBookingId());
                // The request is built on the worker thread. A non-numeric employee id makes
                // Integer.valueOf throw, which lands in onError.
                requestParams.v("EmployeeID", Integer.valueOf(PrefrenencesManager.getInstance(PayWithPaytm.this).getEmpID()));
                return EVSPSingleton.getRestApi().ApplyDiscount(requestParams).execute().a();
            }

            @Override
            public void onResult(Object result) {
                if (result != null) {
                    try {
                        DiscountModel discountModel = (DiscountModel) result;
                        // A promo error code of 0 is the only accepted case. Any other code goes
                        // to promocodeSetting without touching the amounts.
                        if (discountModel.getPromoErrorCode() == 0) {
                            promoDetails = new GetPromoCodeDetailsModel();
                            // The totalAmount text is the amount that generateCheckSum later hands
                            // to the wallet or the gateway, so from here on the server's
                            // ActualTotalAmount, not the local sum, is what gets charged.
                            totalAmount.setText("" + dp.format(Double.parseDouble(discountModel.getActualTotalAmount())));
                            bookingModel.setPromoCodeAmount(String.valueOf(discountModel.getDiscountValue()));
                            bookingModel.setPromocodeId(discountModel.getDiscountId());
                            bookingModel.setActualTotalAmount(discountModel.getActualTotalAmount());
                            bookingModel.setActualTax(discountModel.getActualTax());
                            promoDetails.setId(discountModel.getDiscountId());
                            promoDetails.setPromoValue(Double.parseDouble(discountModel.getDiscountValue()));
                            promoCodeLL.setVisibility(View.GONE);

                            // A positive charging discount is shown in its own row, and the
                            // original charging amount is left as it is.
                            if (discountModel.getChargingDiscount() > 0) {
                                discountLL.setVisibility(View.VISIBLE);
                                discountLLView.setVisibility(View.VISIBLE);
                                chargingAmountAfterDiscount.setText(dp.format(discountModel.getChargingDiscount()));
                                actualTax.setText(discountModel.getActualTax());
                            } else {
                                // Here the charging discount is zero or negative and is subtracted
                                // from the booked charging amount. For example, "120.5" with a
                                // discount of 0 stays 120.5, and with -5 it becomes 125.5.
                                Double newChargingAmount = Double.parseDouble(bookingModel.getChargingAmmount()) - discountModel.getChargingDiscount();
                                chargingAmount.setText("" + dp.format(newChargingAmount));
                                actualTax.setText(discountModel.getActualTax());
                            }

                            if (discountModel.getTransactionFeeDiscount() > 0) {
                                discountTransactionFeeView.setVisibility(View.VISIBLE);
                                discountTransactionFeeLL.setVisibility(View.VISIBLE);
                                discountTransactionFee.setText(dp.format(discountModel.getTransactionFeeDiscount()));
                            } else {
                                discountTransactionFeeView.setVisibility(View.GONE);
                                transactionFeeView.setVisibility(View.VISIBLE);
                                Double newTransactionFee = bookingModel.getTransactionFee() - discountModel.getTransactionFeeDiscount();
                                transactionFee.setText(newTransactionFee.toString());
                            }

                            String discountValue = discountModel.getDiscountValue();
                            Double discountAmount = Double.parseDouble(discountValue);
                            // A successful response whose discount value parses to 0 falls back to
                            // promocodeSetting. The amounts shown above have already been updated
                            // by then.
                            if (discountAmount == 0) {
                                promocodeSetting();
                            }
                        } else {
                            promocodeSetting();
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

}
