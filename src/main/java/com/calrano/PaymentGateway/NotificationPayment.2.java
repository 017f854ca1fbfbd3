package com.calrano.PaymentGateway;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BookingSuccessActivity;
import com.calrano.evsp.ChargingBookingIdActivity;
import com.calrano.evsp.PaymentAtStationActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.CorporateUserAuthorizationModel;
import com.calrano.model.DiscountDetailModel;
import com.calrano.model.DiscountModel;
import com.calrano.model.GetPromoCodeDetailsModel;
import com.calrano.model.PostPaymentRequest;
import com.calrano.model.ThirdPartyPaymentSettingModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import request.RequestParams;
import request.ApiResponse;
import java.text.DecimalFormat;

import api.ApiResult;
import callback.PaytmCallback;

import app.paytm.PaymentCallback;

@Keep
public class NotificationPayment extends AppCompatActivity implements PaytmCallback, PaymentCallback {

    private ProgressDialog dialog;

    private ChargingStationBookingModel chargingStationBookingModel = new ChargingStationBookingModel();

    ChargerBookingDetailsModel bookingModel = new ChargerBookingDetailsModel();
    /**
     * Stays 0 until PostPaymentRequest receives a non-zero id.
     */
    private long requestID = 0L;

    GetPromoCodeDetailsModel promoDetails = new GetPromoCodeDetailsModel();
    boolean isPayFromCorporateCard = false;
    LinearLayout promoCodeLL;

    TextView totalAmount,
            taxAmount,
            transactionFee,
            chargingAmount,
            discountTransactionFee,
            chargingAmountAfterDiscount;
    /**
     * 0 means no promo is attached to the Paytm payment.
     */
    int promoID = 0;

    EditText individualGST, companyName;

    LinearLayout discountTransactionFeeLL;
    View discountTransactionFeeView;
    /**
     * Must be set before ApplySubscription's result arrives, or formatting throws into its catch.
     */
    DecimalFormat dp;
    boolean isElectreefiPaytm;

    private void paymentViaCash(RequestParams params, final AlertDialog dialog) {

        // This changes the caller's params object, so the flag is sent whatever the caller had
        // set.
        params.putBoolean("IsAfterCharging", Boolean.TRUE);
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<ApiResult<ApiResponse>>() {


            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast(NotificationPayment.this.getResources().getString(R.string.oops));
            }

            @Override
            public ApiResult<ApiResponse> doInBackground() {
                return EVSPSingleton.getRestApi().PaymentViaCash(params).execute();
            }

            @Override
            public void onSuccess(ApiResult<ApiResponse> result) {
                try {
                    if (result != null) {
                        if (result.code() == Constants.RESULT_OK) {
                            // Only a positive body counts as a successful cash payment. Zero or
                            // less shows the oops message and keeps the dialog open.
                            if (result.body().intValue() > 0) {

                                // This dialog is the AlertDialog passed in, not the ProgressDialog
                                // field.
                                dialog.dismiss();
                                EVSPSingleton.getInstance().showToast(NotificationPayment.this.getResources().getString(R.string.payment_successfully_done));
                                Intent i = new Intent(NotificationPayment.this, ChargingBookingIdActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing
                                // ChargingBookingIdActivity and clears the activities above it.
                                // finish only schedules this screen's removal, so startActivity
                                // still runs afterwards.
                                finish();
                                startActivity(i);
                            } else {
                                EVSPSingleton.getInstance().showToast(NotificationPayment.this.getBaseContext().getResources().getString(R.string.oops));
                            }
                        } else if (result.code() == Constants.Unauthorized) {
                            // Unauthorized and other error codes both show the code and message.
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }


        });


    }

    /**
     * When true, the cash and subscription requests send IsPayBookingFee.
     */
    boolean IsPayBookingFee;

    private void setIsPayFromCorporateCard(boolean payFromCorporateCard) {
        this.isPayFromCorporateCard = payFromCorporateCard;
    }

    DiscountDetailModel informations;

    public void ApplyPromoForCashPayment(String AMOUNT) {
        boolean isPromoApplied = false;
        double promoCodeAmount = 0;
        // A promo value of exactly 0 is treated as no promo, so IsPromoApplied is sent false.
        if (promoDetails != null && promoDetails.getPromoValue() != 0) {
            promoCodeAmount = promoDetails.getPromoValue();
            isPromoApplied = true;
        } else {
            promoCodeAmount = 0;
            isPromoApplied = false;
        }


        RequestParams params = new RequestParams();
        params.putNumber("ActionID", 1);
        params.putString("Amount", AMOUNT);
        params.putNumber("OperationType", 1);
        params.putString("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        params.putString("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        params.putString("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
        params.putNumber("BookingId", bookingModel.getChargingStationBookingId());
        params.putBoolean("IsAfterCharging", Boolean.TRUE);
        params.putNumber("PromoCodeAmount", promoCodeAmount);
        params.putNumber("CPOId", ConfigurationSetting.CPOId);
        params.putBoolean("IsPromoApplied", isPromoApplied);
        params.putString("IndividualGSTIN", individualGST.getText().toString());
        params.putString("CompanyName", companyName.getText().toString());

        // The key is sent only when true. Otherwise the request leaves it out rather than sending
        // false.
        if (IsPayBookingFee) {
            params.putBoolean("IsPayBookingFee", IsPayBookingFee);
        }
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<ApiResult<ApiResponse>>() {


            @Override
            public void onError(Exception ex) {
                Toast.makeText(NotificationPayment.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public ApiResult<ApiResponse> doInBackground() {
                return EVSPSingleton.getRestApi().ApplyPromoForCashPayment(params).execute();
            }

            @Override
            public void onSuccess(ApiResult<ApiResponse> result) {

                try {
                    // result isn't null-checked here. A null result lands in the outer catch and
                    // nothing is shown.
                    if (result.code() == Constants.RESULT_OK) {
                        String myOutput = String.valueOf(result.body());
                        Double res = null;
                        try {
                            if (myOutput != null) {
                                // A body that doesn't parse as a number lands in the
                                // NumberFormatException catch, and the user sees no message.
                                res = Double.parseDouble(myOutput);
                                // Zero counts as success. Only a negative result shows the error.
                                if (res >= 0) {
                                    Intent intent = new Intent(NotificationPayment.this, PaymentAtStationActivity.class);
                                    intent.putExtra("stationId", bookingModel.getChargingStationId());
                                    startActivity(intent);
                                    // No parameter named dialog exists here, so this is the
                                    // ProgressDialog field.
                                    dialog.dismiss();
                                    finish();
                                } else {
                                    Toast.makeText(NotificationPayment.this, R.string.somethingwrong, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(NotificationPayment.this, "Something went wrong. Please try again!", Toast.LENGTH_LONG).show();
                            }

                        } catch (NumberFormatException e) {
                            e.printStackTrace();

                        }
                    } else if (result.code() == Constants.Unauthorized) {
                        Toast.makeText(NotificationPayment.this, result.code() + " " + result.message(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(NotificationPayment.this, result.code() + " " + result.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }


        });


    }

    /**
     * Set by ApplySubscription once its result is handled without error.
     */
    boolean IsSubscription = false;

    public void ApplySubscription() {

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<DiscountModel>() {

            @Override
            public void onError(Exception ex) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public DiscountModel doInBackground() {
                RequestParams params = new RequestParams();
                params.putNumber("CPOId", ConfigurationSetting.CPOId);
                params.putNumber("RelativeId", PrefrenencesManager.getInstance(NotificationPayment.this).getCorporateID());
                params.putNumber("CorporateId", PrefrenencesManager.getInstance(NotificationPayment.this).getCorporateID());
                params.putNumber("BookingId", bookingModel.getChargingStationBookingId());
                // Integer.valueOf throws NumberFormatException if the stored employee id isn't
                // numeric.
                params.putNumber("EmployeeID", Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID()));

                // As in the cash request, IsPayBookingFee is added only when true.
                if (IsPayBookingFee) {
                    params.putBoolean("IsPayBookingFee", IsPayBookingFee);
                }
                return EVSPSingleton.getRestApi().ApplySubscription(params).execute().body();
            }

            @Override
            public void onSuccess(DiscountModel successModel) {


                if (successModel != null) {

                    try {
                        DiscountModel discountDetails = (DiscountModel) successModel;
                        if (discountDetails.getPromoErrorCode() == 0) {

                            // The subscription discount replaces any earlier promo, so a later
                            // ApplyPromoForCashPayment sends this discount value as
                            // PromoCodeAmount.
                            promoDetails = new GetPromoCodeDetailsModel();

                            // A non-numeric ActualTotalAmount throws into the catch below, and
                            // none of the later fields or views are updated.
                            totalAmount.setText(dp.format(Double.parseDouble(discountDetails.getActualTotalAmount())) + "");

                            chargingStationBookingModel.setPromoCodeAmount(String.valueOf(discountDetails.getDiscountValue()));
                            chargingStationBookingModel.setPromocodeId(discountDetails.getDiscountId());
                            chargingStationBookingModel.setActualTotalAmount(discountDetails.getActualTotalAmount());
                            chargingStationBookingModel.setActualTax(discountDetails.getActualTax());
                            promoDetails.setId(discountDetails.getDiscountId());
                            promoDetails.setPromoValue(Double.parseDouble(discountDetails.getDiscountValue()));

                            // A positive charging discount hides the promo-code entry, so a promo
                            // can't be stacked on the subscription.
                            if (discountDetails.getChargingDiscount() > 0) {
                                promoCodeLL.setVisibility(View.GONE);
                                chargingAmountAfterDiscount.setText(dp.format(discountDetails.getChargingDiscount()));
                                taxAmount.setText(discountDetails.getActualTax());
                            } else {
                                taxAmount.setText(discountDetails.getActualTax());
                                discountLL.setVisibility(View.GONE);
                                // The actual charging amount is preferred when present and
                                // positive. Otherwise the booked charging fee is shown.
                                if (bookingModel.getActualChargingAmount() != null) {
                                    if (bookingModel.getActualChargingAmount() > 0) {
                                        chargingAmount.setText(dp.format(bookingModel.getActualChargingAmount()) + "");
                                    } else {
                                        chargingAmount.setText(dp.format(bookingModel.getChargingFee()) + "");
                                    }
                                } else {
                                    chargingAmount.setText(dp.format(bookingModel.getChargingFee()) + "");
                                }
                            }
                            if (discountDetails.getTransactionFeeDiscount() > 0) {
                                discountTransactionFeeView.setVisibility(View.VISIBLE);
                                discountTransactionFeeLL.setVisibility(View.VISIBLE);
                                discountTransactionFee.setText(dp.format(discountDetails.getTransactionFeeDiscount()));
                            } else {
                                Double transactionFee = discountDetails.getTransactionFeeDiscount();
                                // This branch runs only when the transaction-fee discount is zero
                                // or negative, so the fee shown is the booking fee plus that
                                // value, unformatted by dp. For example, a fee of 10 and a
                                // discount of 0.0 shows "10.0".
                                Double transFee = (bookingModel.getTransactionFee() + transactionFee);
                                NotificationPayment.this.transactionFee.setText(transFee + "");
                            }
                            // The discount row is shown again for a charge pass, even if the else
                            // branch above hid it.
                            if (discountDetails.isChargePass()) {
                                discountLL.setVisibility(View.VISIBLE);
                            }

                        }
                        // Set whenever the block above runs without throwing, even when
                        // getPromoErrorCode is non-zero.
                        IsSubscription = true;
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
     * Fetches the subscription for the vehicle type and chains into ApplySubscription when a
     * discount exists.
     */
    public void GetSubscriptionDetails(final int VehicleType) {

        RequestParams params = new RequestParams();

        params.putNumber("CPOId", ConfigurationSetting.CPOId);
        params.putNumber("CorporateId", PrefrenencesManager.getInstance(this).getCorporateID());
        // This runs outside the worker, so a non-numeric employee id throws to the caller before
        // any request is sent.
        params.putNumber("EmployeeId", Integer.valueOf(PrefrenencesManager.getInstance(this).getEmpID()));
        params.putNumber("VehicleTypeId", VehicleType);


        BackgroundWorker.createWithMessage(this, getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<ApiResult<DiscountDetailModel>>() {

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
            }

            @Override
            public ApiResult<DiscountDetailModel> doInBackground() {
                return EVSPSingleton.getRestApi().GetSubscriptionDetails(params).execute();

            }

            @Override
            public void onSuccess(ApiResult<DiscountDetailModel> result) {

                if (result != null) {
                    if (result.code() == Constants.RESULT_OK) {

                        informations = result.body();
                        try {
                            // The subscription is applied only for a positive percentage. A null
                            // body throws here and is caught.
                            if (informations.getDiscountPercentage() > 0) {
                                ApplySubscription();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                } else {
                    EVSPSingleton.getInstance().showToast("null response");

                }

            }
        });
    }

    public void GetThirdPartyPaymentSettings() {

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<ThirdPartyPaymentSettingModel>() {

            @Override
            public void onError(Exception ex) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public ThirdPartyPaymentSettingModel doInBackground() {
                RequestParams params = new RequestParams();

                // The organization id is parsed here but sent as a string by the cash and payment
                // requests.
                params.putNumber("OrganizationId", Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));
                params.putNumber("ChargingStationId", bookingModel.getChargingStationId());

                return EVSPSingleton.getRestApi().GetThirdPartyPaymentSettings(params).execute().body();
            }

            @Override
            public void onSuccess(ThirdPartyPaymentSettingModel successModel) {

                if (successModel != null) {

                    try {
                        ThirdPartyPaymentSettingModel Details = (ThirdPartyPaymentSettingModel) successModel;
                        if (Details.isWalletEnable()) {
                            // These are static flags, so this response overwrites the wallet
                            // setting for every screen that reads it.
                            ConfigurationSetting.isThirdPartyShowWallet =  true;
                        }else{
                            ConfigurationSetting.isThirdPartyShowWallet =  false;

                        }
                        // Gateway 2 switches third-party payments to Paytm only
                        if (Details.getPGForThirdParty() == 2){
                           // Any gateway value other than 2 leaves every ConfigurationSetting
                           // payment flag as it was before this call.
                           isElectreefiPaytm = true;
                            ConfigurationSetting.isPayByPaytm = true;
                            ConfigurationSetting.isPayByPayUMoney = false;
                            ConfigurationSetting.isPayByBillDesk = false;
                            ConfigurationSetting.isPayByHDFC = false;
                            ConfigurationSetting.isPayByFonePay = false;
                            ConfigurationSetting.isRazorPayGateway = false;
                            ConfigurationSetting.isHSBCGateway = false;
                            ConfigurationSetting.bob = false;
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


    LinearLayout discountLL;
    public void InvokePaytm(Intent i) {
    }

    public void PostPaymentRequest(PostPaymentRequest paymentRequestParams, final String checksumhash) {

        paymentRequestParams.setpAYTMCHECKSUM(checksumhash);
        // Request fields are filled in before the worker starts because the background call sends
        // this same object.
        paymentRequestParams.setRequestFor(1);
        paymentRequestParams.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());

        paymentRequestParams.setRequestFrom(Constants.requestFrom);
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() {
                return EVSPSingleton.getRestApi().postPaymentRequest(paymentRequestParams).execute().body();
            }

            @Override
            public void onResult(Object result) {

                try {
                    if (result != null) {
                        ApiResponse getID = (ApiResponse) result;
                        // An id of 0 means the server recorded no request, and no payment is
                        // started.
                        if (getID.intValue() == 0) {
                            EVSPSingleton.getInstance().showToast(R.string.onError);
                        } else {
                            // Stored as a long, although the check above uses only the int value.
                            requestID = getID.longValue();

                            // A pAYAFTERCHARGING of 1 or 0 takes the same route. Any other value
                            // stores requestID but starts no payment.
                            if (paymentRequestParams.pAYAFTERCHARGING == 1) {
                                // With no promo (promoID 0) Paytm starts at once. Otherwise the
                                // flow goes through savePromoCodeTransactionFail with false first.
                                if (promoID == 0)
                                    initializePaytmPayment(checksumhash);
                                else {
                                    savePromoCodeTransactionFail(false, checksumhash);
                                }
                            } else if (paymentRequestParams.pAYAFTERCHARGING == 0) {
                                if (promoID == 0)
                                    initializePaytmPayment(checksumhash);
                                else {
                                    savePromoCodeTransactionFail(false, checksumhash);
                                }
                            }
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        });

    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The locale must wrap the context before super so resources resolve in the chosen
        // language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }

    public void authoriseCode() {
        AlertDialog.Builder alertDialog;
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.authorise_corporate_code, null);
        alertDialog = new AlertDialog.Builder(NotificationPayment.this);
        // Back and outside taps can't close the dialog. Only the close button or a non-empty
        // submit does.
        alertDialog.setCancelable(false);
        alertDialog.setView(dialogLayout);
        ImageView closeButton = (ImageView) dialogLayout.findViewById(R.ViewIds.closeButton);
        TextView resendCode = (TextView) dialogLayout.findViewById(R.ViewIds.resendCode);
        Button submitButton = (Button) dialogLayout.findViewById(R.ViewIds.submitCode);
        EditText codeInput = (EditText) dialogLayout.findViewById(R.ViewIds.authorizeCode);
        AlertDialog alertDialogBox = alertDialog.create();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only empty input is rejected. Whitespace is sent as typed.
                if (codeInput.getText().toString().length() == 0) {
                    EVSPSingleton.getInstance().showToast(R.string.please_enter_authorization_code);
                } else {
                    authoriseCorporateCode(codeInput.getText().toString());
                    // The dialog closes as soon as the request starts. A wrong code needs
                    // authoriseCode to be called again.
                    alertDialogBox.dismiss();
                }
            }
        });


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBox.dismiss();
            }
        });

        resendCode.setOnClickListener(new ResendOtpClickListener(NotificationPayment.this, resendCode));

        alertDialogBox.show();
    }

    public void authoriseCorporateCode(final String OTP) {
        RequestParams params = new RequestParams();
        // The booking id comes from chargingStationBookingModel, not from bookingModel as in the
        // other requests.
        params.putNumber("BookingId", chargingStationBookingModel.getChargingStationBookingId());
        params.putString("OTP", OTP);

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<ApiResult<CorporateUserAuthorizationModel>>() {
            @Override
            public void onError(Exception exception) {
                exception.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public ApiResult<CorporateUserAuthorizationModel> doInBackground() {
                return EVSPSingleton.getRestApi().authoriseCorporateCode(params).execute();
            }

            @Override
            public void onSuccess(ApiResult<CorporateUserAuthorizationModel> result) {

                try {
                    if (result != null) {

                        if (result.code() == Constants.RESULT_OK) {
                            CorporateUserAuthorizationModel model = result.body();
                            // Both outcomes show the server's verification text. Only a verified
                            // code leaves this screen.
                            if (model.getOTPVerificationStatus()) {
                                EVSPSingleton.getInstance().showToast(model.getOTPVerificationText().toString());
                                Intent i = new Intent(NotificationPayment.this, BookingSuccessActivity.class);
                                // Set before the model goes into the intent so
                                // BookingSuccessActivity receives this source tag.
                                chargingStationBookingModel.setPayFrom("ChargingLogsActivity");
                                i.putExtra("bookingdetails", chargingStationBookingModel);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                finish();
                                startActivity(i);
                            } else {
                                EVSPSingleton.getInstance().showToast(model.getOTPVerificationText().toString());
                            }
                        } else if (result.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }
        });
    }

}
