package com.calrano.PaymentGateway;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.BillDeskPaymentConstants;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.ChargingBookingIdActivity;
import com.calrano.evsp.MapsActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.Checksum;
import com.calrano.model.PayTmResponseModel;
import com.calrano.model.PostPaymentRequest;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import api.ApiResponse;
import app.paytm.PaymentCallback;
import app.paytm.PaytmLauncher;
import callback.PaytmCallback;
import request.JsonConverter;
import request.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

/*
 * This file holds part of the PayWithPaytm class: the payment start, booking fee
 * and gateway request handling. The members it uses from other parts are:
 *   private void clearPromoButton()
 *   private boolean getIsPayFromCorporateCard()
 *   private boolean gstValidate()
 *   public static String numbGen()
 *   private void payWithPayUMoney(String amount)
 *   public void GetChargerType()
 *   public void PostPaymentRequest(PostPaymentRequest request, String checksum)
 *   public void ccAvnue(String amount, String paymentTypeId)
 *   public void deductMoneyFromWallet(String amount)
 *   public void insertOtpForBooking(int bookingType, boolean flag)
 *   public void payWithPhonePay(String amount)
 *   public void postPaymentResponse(PayTmResponseModel model)
 *   public void savePromoCodeTransactionFailStatusForWallet(String amount, int status)
 *   public void savePromoCodeTransactionFalse(Boolean isSuccess, PostPaymentRequest request)
 *   public void selectPaymentMethod(String amount)
 *   public void stopTimer()
 */
@Keep
public class PayWithPaytm extends AppCompatActivity  implements PaytmCallback, PaymentCallback {

    ProgressDialog progressDialog;
    TextView totalAmount;
    TextView bookingAmount;
    EditText companyName;
    EditText companyaddress;
    EditText individualGST;
    Button payAfterCharging;
    PayTmConstantsEnivronment payTmConstantsEnivronment;
    String cust_id;
    String orderId;

    private ChargingStationBookingModel bookingModel = new ChargingStationBookingModel();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (Constants.isHomeIconShow) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.home_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onTransactionCancel(String s, Bundle bundle) {
        // A cancel only shows a toast and posts nothing to the server.
        EVSPSingleton.getInstance().showToast("Cancel");
    }

    @Override
    public void onTransactionResponse(Bundle bundle) {
        RequestParams requestParams = new RequestParams();

        try {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {

                // Every value is turned into a string, so a null extra is stored as the text
                // "null".
                requestParams.put(key, "" + bundle.get(key));
            }
            PayTmResponseModel payTmResponseModel = new JsonConverter().fromJson(requestParams, PayTmResponseModel.class);
            payTmResponseModel.setActionID(0);
            if (!bookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")) {
                bookingModel.getPayFrom().equalsIgnoreCase("ChargingLogsActivity");
            }
            payTmResponseModel.setActionID(0);
            // The raw response text is the string form of all collected parameters.
            payTmResponseModel.setResponseTxt(String.valueOf(requestParams));
            payTmResponseModel.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
            postPaymentResponse(payTmResponseModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void payAfterCharging(View view) {
        if (gstValidate()) {
            // The button is locked for 4000 ms to block repeated taps, and it is unlocked after
            // that time whatever the payment outcome.
            payAfterCharging.setEnabled(false);
            payAfterCharging.setClickable(false);
            payAfterCharging.postDelayed(new Runnable() {
                @Override
                public void run() {
                    payAfterCharging.setEnabled(true);
                    payAfterCharging.setClickable(true);
                }
            }, 4000);

            // This flag takes priority. The booking goes straight to OTP insertion without a fee,
            // just as in the last branch. The fee text is parsed only when this flag is false, and
            // non-numeric text then throws NumberFormatException.
            if (ConfigurationSetting.InCaseofPayAfterOptionofPayingBookingfee) {
                // Every branch drops an applied promo code before continuing.
                if (promoID != 0) {
                    clearPromoButton();
                }
                stopTimer();
                insertOtpForBooking(1, false);
                IsPayWalletInPayLater = false;
            } else if (Double.parseDouble(bookingAmount.getText().toString()) > 0.0 && ConfigurationSetting.EnableBookingFee) {
                if (promoID != 0) {
                    clearPromoButton();
                }
                IsPayBookingFee = true;
                IsPayWalletInPayLater = true;
                // The timer keeps running here. For the gateway path it is stopped only after the
                // user confirms the dialog.
                payLatorConfirm();

            } else {
                if (promoID != 0) {
                    clearPromoButton();
                }
                stopTimer();
                IsPayWalletInPayLater = false;
                insertOtpForBooking(1, false);

            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        Intent intent = new Intent(PayWithPaytm.this, ChargingBookingIdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // finish is called before startActivity. CLEAR_TOP removes activities above an existing
        // ChargingBookingIdActivity.
        finish();
        startActivity(intent);
        stopTimer();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.home_btn) {
            Intent intent = new Intent(PayWithPaytm.this, MapsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setFlags replaces all flags added above, so the intent carries only NEW_TASK and
            // CLEAR_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    int promoID=0;
    TextView chargingAmount;

    boolean IsPayBookingFee,isPayFromCorporateCard,IsPayWalletInPayLater,isElectreefiPaytm;
    ChargingStationInfoModel chargingStationDetailModel;

    public void payAmount(String amount, final PostPaymentRequest postPaymentRequest) {
        try {
            // Amounts strictly between 0 and 1 are raised to "1", so "0.5" is sent as "1". Zero,
            // negative and larger amounts pass through unchanged. If the text does not parse, the
            // exception is only logged and the original string is used.
            if (Double.parseDouble(amount) > 0.0 && Double.parseDouble(amount) < 1.0) {
                amount = "1";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog cannot be cancelled, so every handled outcome below has to dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A fresh order id is drawn on every call and kept in the field. The request built in
        // payNow still holds the previous orderId and cust_id, and they are replaced in onResult
        // below.
        orderId = numbGen();


        cust_id = PrefrenencesManager.getInstance(this).getEmpID();

        // paramMap is a field, so keys from an earlier call, MID included, stay in it. Each put
        // here replaces the earlier value of that key.
        paramMap.put("ORDER_ID", orderId);
        paramMap.put("CUST_ID", cust_id);
        paramMap.put("INDUSTRY_TYPE_ID", payTmConstantsEnivronment.industry_Type_ID());
        paramMap.put("CHANNEL_ID", payTmConstantsEnivronment.channel_ID());
        paramMap.put("TXN_AMOUNT", amount);
        paramMap.put("WEBSITE", payTmConstantsEnivronment.website());
        paramMap.put("CALLBACK_URL", payTmConstantsEnivronment.callbackURL() + orderId);
        // In this mode the checksum is requested with a fixed organization id and station id "0",
        // not the stored organization or the booked station.
        if (isElectreefiPaytm) {
            paramMap.put("OrganizationId", "23");
            paramMap.put("ChargingStationId", "0");
        } else {
            paramMap.put("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
            paramMap.put("ChargingStationId", String.valueOf(bookingModel.getChargingStationId()));
        }
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<ApiResponse<Checksum>>() {
            @Override
            public void onError(Exception e) {
                Log.e("Paytm", "Error");
                progressDialog.dismiss();
            }

            @Override
            public ApiResponse<Checksum> doInBackground() {
                return EVSPSingleton.getRestApi().getPaytmCheckSum(paramMap).execute();
            }

            @Override
            public void onSuccess(ApiResponse<Checksum> result) {
                if (result != null) {
                    try {
                        if (result.code() == Constants.RESULT_OK) {
                            Checksum checksum = result.body();
                            if (checksum != null) {
                                progressDialog.dismiss();
                                // MID comes only from the checksum response and is added after the
                                // checksum request has been sent.
                                paramMap.put("MID", checksum.getmId());
                                // These three fields are overwritten here so the posted request
                                // matches the ORDER_ID, CUST_ID and CALLBACK_URL just sent for the
                                // checksum. Do not move this after PostPaymentRequest.
                                postPaymentRequest.setcUSTID(cust_id);
                                postPaymentRequest.setoRDERID(orderId);
                                postPaymentRequest.setcALLBACKURL(payTmConstantsEnivronment.callbackURL() + orderId);

                                PostPaymentRequest(postPaymentRequest, checksum.getChecksumHash());

                                Log.e("PaytmChecksumHash", checksum.getChecksumHash());
                            } else {
                                progressDialog.dismiss();
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
            }
        });

    }

    public void payLatorConfirm() {


        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();

        final View alertLayout = inflater.inflate(R.layout.alert_message_dialog, null);
        alertDialog.setCancelable(false);
        alertDialog.setView(alertLayout);

        TextView alertMessageTextView = alertLayout.findViewById(R.id.alertMessage);
        Button cancel = alertLayout.findViewById(R.id.cancel);
        Button okay = alertLayout.findViewById(R.id.okay);

        alertMessageTextView.setText("You would need to pay booking fees INR " + bookingAmount.getText().toString() + " and INR " + bookingModel.getBookingTax() + " for booking tax in advance. Charging fees of INR " + chargingAmount.getText().toString() + " (estimated) can be paid after charging. Click OK to continue..");
        AlertDialog dialog = alertDialog.create();
        // create() has built the window, so getWindow() is non-null here. The transparent
        // background lets the custom layout draw its own frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();


                // parseInt throws if the stored organization id is not an integer. A user whose
                // organization differs from the station's can pay only from the wallet, and only
                // when ShowWallet is set.
                if (Integer.parseInt(PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId()) != chargingStationDetailModel.getChargingStationOrganizationId()) {
                    if (ConfigurationSetting.ShowWallet) {
                        // Without a promo the wallet is debited directly. With one, the promo
                        // status is saved first with status 1.
                        if (promoID == 0) {
                            deductMoneyFromWallet(totalAmount.getText().toString());
                        } else {
                            savePromoCodeTransactionFailStatusForWallet(totalAmount.getText().toString(), 1);
                        }

                    }

                } else {
                    if (ConfigurationSetting.ShowWallet) {
                        // Amount is booking fee plus booking tax, e.g. fee "50" and tax 9.0 give
                        // "59.0". The cash path below sends the total amount text instead.
                        selectPaymentMethod(String.valueOf(Double.parseDouble(bookingAmount.getText().toString()) + bookingModel.getBookingTax()));
                    } else if (ConfigurationSetting.isCashPayment) {
                        selectPaymentMethod(totalAmount.getText().toString());
                    } else {
                        // Cleared before any gateway is chosen, so the gateway requests are not
                        // marked as corporate card payments.
                        isPayFromCorporateCard = false;

                        // The first enabled gateway in this chain wins: Paytm, PayUMoney,
                        // BillDesk, HDFC, FonePay. After those, bob decides between the EzCharge
                        // FonePay path and ccAvnue with type "9".
                        if (ConfigurationSetting.isPayByPaytm) {
                            String payableAmount = String.valueOf(Double.parseDouble(bookingAmount.getText().toString()) + bookingModel.getBookingTax());
                            new PaytmLauncher(PayWithPaytm.this,
                                    new PayWithPaytmCallback(PayWithPaytm.this)).startPayment(
                                    String.valueOf(bookingModel.getChargingStationId()),
                                    String.valueOf(bookingModel.ChargingStationBookingId),
                                    payableAmount, 1,
                                    individualGST.getText().toString(),
                                    companyName.getText().toString(),
                                    companyaddress.getText().toString(), false, String.valueOf(ConfigurationSetting.CPOId));
                        } else if (ConfigurationSetting.isPayByPayUMoney) {
                            String payableAmount = String.valueOf(Double.parseDouble(bookingAmount.getText().toString()) + bookingModel.getBookingTax());
                            payWithPayUMoney(payableAmount);
                        } else if (ConfigurationSetting.isPayByBillDesk) {
                            String payableAmount = String.valueOf(Double.parseDouble(bookingAmount.getText().toString()) + bookingModel.getBookingTax());
                            payWithBillDesk(payableAmount);
                        } else if (ConfigurationSetting.isPayByHDFC) {
                            String payableAmount = String.valueOf(Double.parseDouble(bookingAmount.getText().toString()) + bookingModel.getBookingTax());
                            ccAvnue(payableAmount, "4");

                        } else if (ConfigurationSetting.isPayByFonePay) {
                            String payableAmount = String.valueOf(Double.parseDouble(bookingAmount.getText().toString()) + bookingModel.getBookingTax());
                            payWithPhonePay(payableAmount);

                        } else if (!ConfigurationSetting.bob) {
                            if (ConfigurationSetting.isPayByEzChargeFonePay) {
                                String payableAmount = String.valueOf(Double.parseDouble(bookingAmount.getText().toString()) + bookingModel.getBookingTax());
                                payWithFonePay(payableAmount);

                            }

                        } else {
                            String payableAmount = String.valueOf(Double.parseDouble(bookingAmount.getText().toString()) + bookingModel.getBookingTax());
                            ccAvnue(payableAmount, "9");
                        }

                        // Runs after whichever branch was taken, including when no gateway flag
                        // matched.
                        stopTimer();
                    }
                }
            }
        });
        dialog.show();
    }

    public void payNow(String amount) {

        // Locale.ENGLISH keeps the timestamp digits ASCII whatever the device locale is.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
        String strEndtime = timeFormatter.format(Calendar.getInstance().getTime());

        PostPaymentRequest postPaymentRequest = new PostPaymentRequest();

        postPaymentRequest.setActionID(0);
        postPaymentRequest.setRequestID(2);
        postPaymentRequest.setbOOKINGID(String.valueOf(bookingModel.ChargingStationBookingId));
        postPaymentRequest.setpAYTMURL("");
        postPaymentRequest.setmERCHANTKEY("");
        postPaymentRequest.setChargingStationId(bookingModel.getChargingStationId());
        postPaymentRequest.setcHANNELID(payTmConstantsEnivronment.channel_ID());
        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
        postPaymentRequest.setiNDUSTRYTYPEID(payTmConstantsEnivronment.industry_Type_ID());
        postPaymentRequest.setwEBSITE(payTmConstantsEnivronment.website());
        postPaymentRequest.seteMAIL("");
        postPaymentRequest.setmOBILENO("");
        postPaymentRequest.setcUSTID(cust_id);
        postPaymentRequest.setoRDERID(orderId);
        postPaymentRequest.settXNAMOUNT(amount);
        postPaymentRequest.setcALLBACKURL(payTmConstantsEnivronment.callbackURL() + orderId);
        postPaymentRequest.setpAYTMCHECKSUM("");
        postPaymentRequest.setiSVALIDATE(0);
        postPaymentRequest.setpAYMENTTYPEID("");
        postPaymentRequest.setcARDTYPE("");
        postPaymentRequest.setbANKCODE("");
        postPaymentRequest.setpROMOCAMPID("");
        postPaymentRequest.settHEME("");
        postPaymentRequest.setpAYAFTERCHARGING(0);
        postPaymentRequest.setCreatedOn(strEndtime);
        postPaymentRequest.setGatewayId(1);
        postPaymentRequest.setIndividualGSTIN(individualGST.getText().toString());
        postPaymentRequest.setCompanyName(companyName.getText().toString());
        postPaymentRequest.setCompanyAddress(companyaddress.getText().toString());
        postPaymentRequest.setCorporateCard(getIsPayFromCorporateCard());
        payAmount(amount, postPaymentRequest);
    }

    public void payWithBillDesk(String amount) {

        // This formatter uses the device default locale, unlike the one in payNow.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String strEndtime = timeFormatter.format(Calendar.getInstance().getTime());

        PostPaymentRequest postPaymentRequest = new PostPaymentRequest();

        postPaymentRequest.setActionID(0);
        postPaymentRequest.setRequestID(2);
        postPaymentRequest.setbOOKINGID(String.valueOf(bookingModel.ChargingStationBookingId));
        postPaymentRequest.setpAYTMURL("");
        postPaymentRequest.setmERCHANTKEY("");
        postPaymentRequest.setmID(BillDeskPaymentConstants.MerchandIDKEY_BESSCOM);
        postPaymentRequest.setcHANNELID("");
        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
        postPaymentRequest.setiNDUSTRYTYPEID("");
        postPaymentRequest.setwEBSITE("");
        postPaymentRequest.seteMAIL("");
        postPaymentRequest.setmOBILENO("");
        postPaymentRequest.setcUSTID(PrefrenencesManager.getInstance(this).getEmpID());
        // BillDesk gets its own order id and leaves the orderId field untouched.
        postPaymentRequest.setoRDERID(numbGen());
        postPaymentRequest.settXNAMOUNT(amount);
        postPaymentRequest.setcALLBACKURL(PrefrenencesManager.getInstance(this).getWebSiteUrl() + "/PaymentConfiguration/PaymentManager/MobileBillDeskResponse");
        postPaymentRequest.setpAYTMCHECKSUM("");
        postPaymentRequest.setiSVALIDATE(0);
        postPaymentRequest.setpAYMENTTYPEID("");
        postPaymentRequest.setcARDTYPE("");
        postPaymentRequest.setbANKCODE("");
        postPaymentRequest.setpROMOCAMPID("");
        postPaymentRequest.settHEME("");
        postPaymentRequest.setpAYAFTERCHARGING(0);
        postPaymentRequest.setCreatedOn(strEndtime);
        postPaymentRequest.setGatewayId(3);
        postPaymentRequest.setIndividualGSTIN(individualGST.getText().toString());
        postPaymentRequest.setCompanyName(companyName.getText().toString());
        postPaymentRequest.setCompanyAddress(companyaddress.getText().toString());
        postPaymentRequest.setCorporateCard(getIsPayFromCorporateCard());
        postPaymentRequest.setPromocodeId(String.valueOf(promoID));

        // With a promo applied, the request goes to savePromoCodeTransactionFalse and the gateway
        // screen is not opened from here. Without one, this activity finishes before the gateway
        // screen starts.
        if (promoID == 0) {
            Intent intent = new Intent(this, BillDeskPaymentGateway.class);
            intent.putExtra("postPaymentRequest", postPaymentRequest);
            intent.putExtra("bookingdetails", bookingModel);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(intent);
        } else {
            savePromoCodeTransactionFalse(false, postPaymentRequest);
        }
    }

    public void payWithFonePay(String amount) {

        @SuppressLint("SimpleDateFormat") SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String strEndtime = timeFormatter.format(Calendar.getInstance().getTime());

        PostPaymentRequest postPaymentRequest = new PostPaymentRequest();

        postPaymentRequest.setActionID(0);
        postPaymentRequest.setRequestID(2);
        postPaymentRequest.setbOOKINGID(String.valueOf(bookingModel.ChargingStationBookingId));
        postPaymentRequest.setpAYTMURL("");
        postPaymentRequest.setmERCHANTKEY("");
        postPaymentRequest.setmID(BillDeskPaymentConstants.MerchandIDKEY_BESSCOM);
        postPaymentRequest.setcHANNELID("");
        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
        postPaymentRequest.setiNDUSTRYTYPEID("");
        postPaymentRequest.setwEBSITE("");
        postPaymentRequest.seteMAIL("");
        postPaymentRequest.setmOBILENO("");
        postPaymentRequest.setcUSTID(PrefrenencesManager.getInstance(this).getEmpID());
        postPaymentRequest.setoRDERID(numbGen());
        postPaymentRequest.settXNAMOUNT(amount);
        postPaymentRequest.setcALLBACKURL(PrefrenencesManager.getInstance(this).getWebSiteUrl() + "/PaymentConfiguration/PaymentManager/MobileFonepayResponse");
        postPaymentRequest.setpAYTMCHECKSUM("");
        postPaymentRequest.setiSVALIDATE(0);
        postPaymentRequest.setpAYMENTTYPEID("");
        postPaymentRequest.setcARDTYPE("");
        postPaymentRequest.setbANKCODE("");
        postPaymentRequest.setpROMOCAMPID("");
        postPaymentRequest.settHEME("");
        postPaymentRequest.setpAYAFTERCHARGING(0);
        postPaymentRequest.setCreatedOn(strEndtime);
        postPaymentRequest.setGatewayId(10);
        postPaymentRequest.setIndividualGSTIN(individualGST.getText().toString());
        postPaymentRequest.setCompanyName(companyName.getText().toString());
        postPaymentRequest.setCompanyAddress(companyaddress.getText().toString());
        postPaymentRequest.setCorporateCard(getIsPayFromCorporateCard());
        postPaymentRequest.setPromocodeId(String.valueOf(promoID));

        // Same promo rule as in payWithBillDesk, leading to the Fonepay screen.
        if (promoID == 0) {
            Intent intent = new Intent(this, AddMoneyWithFonepayActivity.class);
            intent.putExtra("postPaymentRequest", postPaymentRequest);
            intent.putExtra("bookingdetails", bookingModel);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(intent);
        } else {
            savePromoCodeTransactionFalse(false, postPaymentRequest);
        }


    }

    HashMap<String, String> paramMap = new HashMap<String, String>();

    @Override
    public void onErrorLoadingWebPage(int iError, String strDescription, String strFailingUrl) {
        Log.i(String.valueOf(strDescription), "Requesting permission");
    }

    @Override
    public void onErrorProceed(String errorMessage) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag is reset before GetChargerType so one successful payment triggers it
        // only once.
        if (Constants.isPaymentSuccessThroughPG) {
            Constants.isPaymentSuccessThroughPG = false;
            GetChargerType();
        }
    }
}
