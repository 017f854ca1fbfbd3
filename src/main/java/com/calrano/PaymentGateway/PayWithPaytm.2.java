package com.calrano.PaymentGateway;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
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
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CetChargerTypeModel;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.DiscountDetailModel;
import com.calrano.model.DiscountModel;
import com.calrano.model.GetPromoCodeDetailsModel;
import com.calrano.model.PostPaymentRequest;
import com.calrano.model.ThirdPartyPaymentSettingModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import fb.p_2;
import java.text.DecimalFormat;

import retrofit2.Response;
import callback.PaytmCallback;
import app.paytm.PaymentCallback;

@Keep
public class PayWithPaytm extends AppCompatActivity implements PaytmCallback, PaymentCallback {
    TextView transactionFee, discountTransactionFee, totalAmount, chargingAmount, chargingAmountAfterDiscount, actualTax;
    boolean isElectreefiPaytm;
    EditText individualGST;
    EditText companyName;
    private final ChargerBookingDetailsModel chargerBookingDetailsModel = new ChargerBookingDetailsModel();
    boolean gunSensingMode = false;
    boolean ShowWarningByCharging = false;
    private ChargingStationBookingModel bookingModel = new ChargingStationBookingModel();
    private long requestID = 0;

    boolean isCash;
    LinearLayout discountLL, promoCodeLL, discountTransactionFeeLL;
    View discountLLView, discountTransactionFeeView, transactionFeeView;
    private long saveTimerCountDown = 0;
    int promoID = 0;
    boolean IsSubscription;
    GetPromoCodeDetailsModel promoDetails;
    DiscountDetailModel informations;
    DecimalFormat dp;

    public void ApplyPromoForCashPayment(String Amount) {
        boolean isPromoApplied = false;
        Double PromoCodeAmount = 0d;
        // A promo counts as applied only when a promo exists and its value is nonzero. A
        // zero-value promo is sent as amount 0 with IsPromoApplied false.
        if (promoDetails != null && promoDetails.getPromoValue() != 0) {
            PromoCodeAmount = promoDetails.getPromoValue();
            isPromoApplied = true;
        } else {
            PromoCodeAmount = 0d;
        }
        JsonObject mRequestParams = new JsonObject();
        mRequestParams.addProperty("ActionID", 1);
        mRequestParams.addProperty("Amount", Amount);
        mRequestParams.addProperty("OperationType", 1);
        mRequestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        mRequestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        mRequestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
        mRequestParams.addProperty("BookingId", bookingModel.getChargingStationBookingId());
        mRequestParams.addProperty("IsAfterCharging", false);
        mRequestParams.addProperty("PromoCodeAmount", PromoCodeAmount);
        mRequestParams.addProperty("CPOId", ConfigurationSetting.CPOId);
        mRequestParams.addProperty("IsPromoApplied", isPromoApplied);
        // GSTIN and company name are sent exactly as typed and may be empty strings.
        mRequestParams.addProperty("IndividualGSTIN", individualGST.getText().toString());
        mRequestParams.addProperty("CompanyName", companyName.getText().toString());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<p_2>>() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(PayWithPaytm.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<p_2> doInBackground() {
                return EVSPSingleton
                        .getRestApi()
                        .ApplyPromoForCashPayment(mRequestParams).execute();
            }

            @Override
            public void onSuccess(final Response<p_2> mApiResponse) {
                try {
                    Toast toast;
                    if (mApiResponse.code() == Constants.RESULT_OK) {
                        // The body is turned into text and parsed as a number. A parse failure,
                        // including a null body read as "null", lands in the catch below with only
                        // a stack trace and no message to the user.
                        Double Amount = Double.parseDouble(String.valueOf(mApiResponse.body()));
                        if (Amount != null) {
                            // A zero or positive amount counts as success. A negative one shows an
                            // error and restarts the timer from saveTimerCountDown so the user can
                            // try again.
                            if (Amount >= 0) {
                                if (bookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")) {
                                    Intent mIntent = new Intent(PayWithPaytm.this, BookingSuccessActivity.class);
                                    mIntent.putExtra("bookingdetails", bookingModel);
                                    mIntent.putExtra("isCash", isCash);
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // finish() only schedules the close, so startActivity on the
                                    // next line still runs. Together with CLEAR_TOP, back
                                    // navigation does not return to this payment screen.
                                    finish();
                                    startActivity(mIntent);
                                } else {
                                    // Bookings not opened from BookingActivity go on to load the
                                    // charger type, which decides between OTP entry, the connector
                                    // warning or an immediate start.
                                    GetChargerType();
                                }
                            } else {
                                Toast.makeText(PayWithPaytm.this, R.string.somethingwrong, Toast.LENGTH_LONG).show();
                                startTimer(saveTimerCountDown);
                            }
                        } else {
                            toast = Toast.makeText(PayWithPaytm.this, "Something went wrong. Please try again!", Toast.LENGTH_LONG);
                            toast.show();
                        }
                    } else if (mApiResponse.code() == Constants.Unauthorized) {
                        toast = Toast.makeText(PayWithPaytm.this, mApiResponse.code() + " " + mApiResponse.message(), Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        toast = Toast.makeText(PayWithPaytm.this, mApiResponse.code() + " " + mApiResponse.message(), Toast.LENGTH_SHORT);
                        toast.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void ApplySubscription() {
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() {
                JsonObject params = new JsonObject();
                params.addProperty("CPOId", ConfigurationSetting.CPOId);
                params.addProperty("RelativeId", PrefrenencesManager.getInstance(PayWithPaytm.this).getCorporateID());
                params.addProperty("CorporateId", PrefrenencesManager.getInstance(PayWithPaytm.this).getCorporateID());
                params.addProperty("BookingId", bookingModel.getChargingStationBookingId());
                // Integer.valueOf throws NumberFormatException for a non-numeric employee ID, so
                // the request is never sent.
                params.addProperty("EmployeeID", Integer.valueOf(PrefrenencesManager.getInstance(PayWithPaytm.this).getEmpID()));
                return EVSPSingleton.getRestApi().ApplySubscription(params).execute().body();
            }

            @Override
            public void onResult(Object result) {
                if (result != null) {
                    try {
                        DiscountModel informations = (DiscountModel) result;
                        if (informations.getPromoErrorCode() == 0) {
                            promoDetails = new GetPromoCodeDetailsModel();
                            totalAmount.setText("" + dp.format(Double.parseDouble(informations.getActualTotalAmount())));
                            bookingModel.setPromoCodeAmount(String.valueOf(informations.getDiscountValue()));
                            bookingModel.setPromocodeId(informations.getDiscountId());
                            bookingModel.setActualTotalAmount(informations.getActualTotalAmount());
                            bookingModel.setActualTax(informations.getActualTax());
                            promoDetails.setId(informations.getDiscountId());
                            // promoID set here later makes PostPaymentRequest call
                            // savePromoCodeTransactionFail instead of starting the Paytm payment
                            // directly. A non-numeric discount id throws and skips the rest of
                            // this block.
                            promoID = Integer.parseInt(informations.getDiscountId());
                            promoDetails.setPromoValue(Double.parseDouble(informations.getDiscountValue()));
                            // The promo entry is hidden first and shown again below only when the
                            // discount value is zero, so the order of these two steps matters.
                            promoCodeLL.setVisibility(View.GONE);
                            if (informations.getChargingDiscount() > 0) {
                                chargingAmountAfterDiscount.setText(dp.format(informations.getChargingDiscount()));
                                actualTax.setText(informations.getActualTax());
                            } else {
                                // Reached when the charging discount is zero or less. With
                                // charging amount "120.00" and discount 0, the shown amount is
                                // 120.00.
                                Double amt = Double.parseDouble(bookingModel.getChargingAmmount()) - informations.getChargingDiscount();
                                chargingAmount.setText("" + dp.format(amt));
                                actualTax.setText(informations.getActualTax());
                            }
                            if (informations.getTransactionFeeDiscount() > 0) {
                                discountTransactionFeeView.setVisibility(View.VISIBLE);
                                discountTransactionFeeLL.setVisibility(View.VISIBLE);
                                discountTransactionFee.setText(dp.format(informations.getTransactionFeeDiscount()));
                            } else {
                                discountTransactionFeeView.setVisibility(View.GONE);
                                transactionFeeView.setVisibility(View.VISIBLE);
                                // Same rule for the fee, but it is printed with String.valueOf,
                                // not dp. A fee of 10.0 minus 0 shows "10.0".
                                Double fee = bookingModel.getTransactionFee() - informations.getTransactionFeeDiscount();
                                transactionFee.setText(String.valueOf(fee));
                            }
                            if (Double.parseDouble(informations.getDiscountValue()) == 0) {
                                promoCodeLL.setVisibility(View.VISIBLE);

                            }
                            if (informations.isChargePass()) {
                                discountLL.setVisibility(View.VISIBLE);
                                discountLLView.setVisibility(View.VISIBLE);

                            }
                        } else {
                            promocodeSetting();
                        }
                        // Set even when the promo error code is nonzero and promocodeSetting ran
                        // instead. It is skipped only on a null result or an exception earlier in
                        // the try.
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

    public void InvokePaytm(Intent intent) {
    }

    public void GetThirdPartyPaymentSettings() {
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() {
                JsonObject params = new JsonObject();
                params.addProperty("OrganizationId", Integer.valueOf(PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId()));
                params.addProperty("ChargingStationId", bookingModel.getChargingStationId());
                return EVSPSingleton.getRestApi().GetThirdPartyPaymentSettings(params).execute().body();
            }

            @Override
            public void onResult(Object result) {
                if (result != null) {
                    try {
                        ThirdPartyPaymentSettingModel thirdPartyPaymentSettingModel = (ThirdPartyPaymentSettingModel) result;
                        // These ConfigurationSetting fields are static, so the choice made here
                        // carries over to every screen that reads them.
                        if (thirdPartyPaymentSettingModel.isWalletEnable()) {
                            ConfigurationSetting.isThirdPartyShowWallet = true;
                        } else {
                            ConfigurationSetting.isThirdPartyShowWallet = false;
                        }

                        // Only gateway value 2 changes the payment flags. Any other value leaves
                        // whatever the static flags already held.
                        if (thirdPartyPaymentSettingModel.getPGForThirdParty() == 2) {
                            isElectreefiPaytm = true;
                            ConfigurationSetting.isPayByPaytm = true;
                            ConfigurationSetting.isPayByPayUMoney = false;
                            ConfigurationSetting.isPayByBillDesk = false;
                            ConfigurationSetting.isPayByHDFC = false;
                            ConfigurationSetting.isPayByFonePay = false;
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

    CetChargerTypeModel cetChargerTypeModel;

    public void GetChargerType() {
        final JsonObject map = new JsonObject();
        map.addProperty("BookingId", bookingModel.getChargingStationBookingId());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<CetChargerTypeModel>>() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public Response<CetChargerTypeModel> doInBackground() {
                return EVSPSingleton
                        .getRestApi()
                        .GetChargerType(map).execute();
            }

            @Override
            public void onSuccess(final Response<CetChargerTypeModel> mApiResponse) {
                try {
                    if (mApiResponse.code() == Constants.RESULT_OK) {
                        cetChargerTypeModel = mApiResponse.body();
                        setBookingData();
                        gunSensingMode = cetChargerTypeModel.isGunSensingMode();
                        ShowWarningByCharging = cetChargerTypeModel.isShowWarningByCharging();
                        // Branch order matters: the OTP setting wins over everything, then cash
                        // payment. Only a non-cash booking without OTP goes to the connector
                        // warning or straight to charging.
                        if (ConfigurationSetting.OTPAuthorization) {
                            authoriseCode(chargerBookingDetailsModel);
                        } else if (isCash) {
                            authoriseCode(chargerBookingDetailsModel);
                        } else {
                            if (ShowWarningByCharging) {
                                showGunConnectorMessage(chargerBookingDetailsModel);
                            } else {
                                initiateCharging(chargerBookingDetailsModel);
                            }
                        }
                    } else if (mApiResponse.code() == Constants.Unauthorized) {
                        EVSPSingleton.getInstance().showToast(mApiResponse.code() + " " + mApiResponse.message());
                    } else {
                        EVSPSingleton.getInstance().showToast(mApiResponse.code() + " " + mApiResponse.message());
                    }
                } catch (Exception e) {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });

    }

    public void GetSubscriptionDetails(final Integer VehicleTypeId) {
        final JsonObject mRequestParams = new JsonObject();
        mRequestParams.addProperty("CPOId", ConfigurationSetting.CPOId);
        mRequestParams.addProperty("CorporateId", PrefrenencesManager.getInstance(this).getCorporateID());
        mRequestParams.addProperty("EmployeeId", Integer.valueOf(PrefrenencesManager.getInstance(this).getEmpID()));
        mRequestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        mRequestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
        mRequestParams.addProperty("VehicleTypeId", VehicleTypeId);
        BackgroundWorker.createWithMessage(this, getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<DiscountDetailModel>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }

            @Override
            public Response<DiscountDetailModel> doInBackground() {
                return EVSPSingleton.getRestApi().GetSubscriptionDetails(mRequestParams).execute();
            }

            @Override
            public void onSuccess(Response<DiscountDetailModel> response) {
                if (response != null) {

                    if (response.code() == Constants.RESULT_OK) {
                        informations = response.body();
                        try {
                            // The response body is kept in informations whatever its value. The
                            // subscription is applied only when the discount percentage is
                            // nonzero, and a null body is caught here.
                            if (informations.getDiscountPercentage() != 0) {
                                ApplySubscription();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } else {
                    EVSPSingleton.getInstance().showToast("null response");
                }
            }
        });
    }

    public void PostPaymentRequest(final PostPaymentRequest postPaymentRequestModel, final String checksum) {
        // The checksum argument is stored only when the model already carries one. Otherwise an
        // empty string is sent in its place.
        if (postPaymentRequestModel.pAYTMCHECKSUM != null) {
            postPaymentRequestModel.setpAYTMCHECKSUM(checksum);
        } else {
            postPaymentRequestModel.setpAYTMCHECKSUM("");
        }

        postPaymentRequestModel.setRequestFor(1);
        postPaymentRequestModel.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
        postPaymentRequestModel.setRequestFrom(Constants.requestFrom);
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() {
                return EVSPSingleton.getRestApi().postPaymentRequest(postPaymentRequestModel).execute().body();
            }

            @Override
            public void onResult(Object result) {
                if (result != null) {
                    try {
                        p_2 model = (p_2) result;
                        // A zero from e() ends the flow with an error toast. Any other value
                        // stores s() in requestID and continues.
                        if (model.e() == 0) {
                            EVSPSingleton.getInstance().showToast(R.string.onError);

                        } else {
                            requestID = model.s();

                            // Pay-after-charging values 1 and 0 follow the same path. Any other
                            // value stops after requestID is stored.
                            if (postPaymentRequestModel.pAYAFTERCHARGING == 1) {
                                // Without a promo the Paytm payment starts at once. With a promo,
                                // savePromoCodeTransactionFail is called first with the same
                                // checksum.
                                if (promoID == 0) {
                                    initializePaytmPayment(checksum);
                                } else {
                                    savePromoCodeTransactionFail(false, checksum);
                                }

                            } else if (postPaymentRequestModel.pAYAFTERCHARGING == 0) {
                                if (promoID == 0) {
                                    initializePaytmPayment(checksum);
                                } else {
                                    savePromoCodeTransactionFail(false, checksum);
                                }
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

    @Override
    public void attachBaseContext(Context newBase) {
        // The saved locale is applied to the base context before super runs, so resources load in
        // the chosen language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("PayWithPayTm", "attachBaseContext");
    }

    /*
     * Shows a dialog asking for the OTP; the entered code is checked by authoriseCorporateCode.
     */
    public void authoriseCode(final ChargerBookingDetailsModel chargerBookingDetails) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.authorise_corporate_code, null);
        builder.setCancelable(false);
        builder.setView(dialogView);
        ImageView closeButton = (ImageView) dialogView.findViewById(R.id.closeButton);
        TextView resendCode = (TextView) dialogView.findViewById(R.id.resendCode);
        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        Button submitCode = (Button) dialogView.findViewById(R.id.submitCode);
        final EditText authorizeCode = (EditText) dialogView.findViewById(R.id.authorizeCode);
        authorizeCode.setHint(getResources().getString(R.string.enter_otp));
        dialogTitle.setText(getResources().getString(R.string.enter_otp));
        resendCode.setVisibility(View.GONE);
        final AlertDialog dialog = builder.create();
        submitCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a completely empty entry is rejected here. Whitespace or a code of any
                // length is passed on to be checked.
                if (authorizeCode.getText().toString().length() == 0) {
                    EVSPSingleton.getInstance().showToast(R.string.please_enter_authorization_code);
                } else {
                    authoriseCorporateCode(authorizeCode.getText().toString(), chargerBookingDetails, dialog);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
