package com.calrano.PaymentGateway;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import com.bumptech.glide.Glide;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.PaymentGateway.hdfcPaymentGateway.HDFCConstantsEnivronment;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BookingSuccessActivity;
import com.calrano.evsp.InitialiseCharging;
import com.calrano.evsp.InitialiseOCPICharging;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CetChargerTypeModel;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.DiscountDetailModel;
import com.calrano.model.GetPromoCodeDetailsModel;
import com.calrano.model.PostPaymentRequest;
import com.calrano.techperspect.R;
import com.calrano.ui.ble.bluetooth.BleListActivity;
import com.calrano.utils.BackgroundWorker;

import request.RequestParams;
import request.ResultResponse;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import api.ApiResponse;

import paytm.PaymentManager;
import paytm.PaytmCallback;
import paytm.PaytmParams;

import app.paytm.PaymentCallback;

@Keep
public class PayWithPaytm extends AppCompatActivity implements PaytmCallback, PaymentCallback {

    EditText promoCode, companyName, individualGST, companyaddress;
    TextView promoText, connectorType, chargingAmount, chargingAmountAfterDiscount, chargerCode, bookingName, bookingMobile, bookingVehicleNo, bookingDate, bookingInTime, bookingOutTime, bookingAmount,
            bookingChargingStation, transactionFee, totalAmount, footerText, totalSavings, timer, discountTransactionFee, bookingDiscountPrice, parkingAmount, actualTax;
    Button bookAndPay, promoButton, payAfterCharging, instantPayNow, instantPayAfterCharging, clearPromo, payUsingCorporate, confirm;
    int paymetMode;
    View bottom_divider, promoLineLL, transactionFeeView, discountTransactionFeeView, bookingDiscountPrice_view, bookingPrice_view, bookingPriceView, totalSaving_view, gstLineView, discountLLView, actualTaxView, parkingAmountVV;
    LinearLayout totalSavingLL, confrimBookingLayout, gstTextBoxLL, discountTransactionFeeLL, transactionFeeLL, bookingDiscountPriceLL, bookingPriceLL, gstCompAddressLL, payNowLL, promoCodeLL, payAfterChargingLL, discountLL, parkingAmountLL, instantPayNowLL, payAfterChargingLayout, gstHeadingLL,
            gstLL, use_default_gst_ll, bookingTotalLL, instantBookingLL, actualTaxLL;

    HDFCConstantsEnivronment hdfcConstantsEnivronment;
    PayTmConstantsEnivronment payTmConstantsEnivronment;
    ChargingStationInfoModel chargingStationDetailModel;
    String orderId;
    double tTax;
    double tAmount;
    String cust_id;
    /**
     * Converts between 24-hour and 12-hour clock text, for example "14:30" and "02:30 PM".
     * Locale.ENGLISH keeps the AM/PM marker in English on every device.
     */
    SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
    /**
     * Always two decimals, so 12.5 is shown as "12.50".
     */
    DecimalFormat dp = new DecimalFormat("0.00");
    private ProgressDialog dialog;
    int StatusID = 0;
    /**
     * Same GSTIN pattern that gstValidate compiles, matching 15 characters in total.
     */
    String gstRegex = "^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$";
    KeyListener pCodeListner;
    HashMap<String, String> paramMap = new HashMap<String, String>();
    double transAmount;
    CountDownTimer countDownTimer;
    boolean isFreeCharge = false, isCash = false, IsPayBookingFee = false;
    DiscountDetailModel informations;
    /**
     * This field is never reassigned. showGunConnectorMessage and initiateCharging put this
     * instance into intents, not the model passed to them.
     */
    private final ChargerBookingDetailsModel chargerBookingDetailsModel = new ChargerBookingDetailsModel();
    boolean isPayFromCorporateCard = false;
    boolean isPaymentGatewayAvailable = true, IsPayWalletInPayLater = false, IsSubscription = false;
    GetPromoCodeDetailsModel promoDetails;
    boolean ShowWarningByCharging = false;
    private ChargingStationBookingModel bookingModel = new ChargingStationBookingModel();
    private long requestID = 0;
    int promoCounter = 0;
    int promoID = 0;
    /**
     * 3 * 60 * 1000 = 180000 ms.
     */
    private long threeMinInMilliSeconds = 180000;
    private long saveTimerCountDown = 0;
    ProgressDialog progressDialog;
    SwitchCompat usedDefaultGST;
    boolean gunSensingMode = false;
    CheckBox gstCheckBox;
    boolean isElectreefiPaytm = false;
    boolean isDefaultGSTIN = false;
    CetChargerTypeModel cetChargerTypeModel;
    int DiscountId;

    private void clearPromoButton() {

        // Puts pCodeListner back as the key listener so the promo field can be edited again.
        promoCode.setKeyListener(pCodeListner);
        promoCode.setText("");
        clearPromo.setVisibility(View.GONE);
        promoButton.setVisibility(View.VISIBLE);
        footerText.setVisibility(View.GONE);
        // An empty message leaves promoText visible but blank.
        String addPromoText = "";
        clearPromoCode(addPromoText);
    }

    // Resets the booking back to its amounts without any promo code applied.
    private void clearPromoCode(String promoMessage) {

        // tAmount and tTax are the amounts before any promo. They are written back to both the
        // screen and bookingModel so the two agree.
        totalAmount.setText("" + tAmount);
        promoText.setVisibility(View.VISIBLE);
        promoText.setText(promoMessage);
        promoText.setTextColor(getResources().getColor(R.color.red, null));
        // Setting promoID to 0 means payWithPayUMoney sends "0" as the promo id.
        promoID = 0;
        totalSavingLL.setVisibility(View.GONE);
        bookingDiscountPriceLL.setVisibility(View.GONE);
        bookingModel.setPromoCodeAmount("0");
        bookingModel.setPromocodeId("0");
        bookingModel.setActualTotalAmount("" + tAmount);
        bookingModel.setActualTax("" + tTax);
        // A fresh model has a promo value of 0.0, so deductAmountFromCorporateWallet reports no
        // promo applied.
        promoDetails = new GetPromoCodeDetailsModel();
        actualTax.setText("" + tTax);
        if (ConfigurationSetting.CanPayAfterCharging) {
            // The second test already covers the first, so the widened pay-after-charging layout
            // is used whenever the booking did not come from BookingActivity.
            if (bookingModel.getPayFrom().equalsIgnoreCase("ChargingLogsActivity") || (!bookingModel.getPayFrom().equalsIgnoreCase("BookingActivity"))) {
                payAfterChargingLL.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams payNowLayoutParams = (LinearLayout.LayoutParams) payNowLL.getLayoutParams();
                payNowLayoutParams.weight = 1.5f;
                payNowLL.setLayoutParams(payNowLayoutParams);
            } else {
                payAfterCharging.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean getIsPayFromCorporateCard() {
        return isPayFromCorporateCard;
    }

    private void deductAmountFromCorporateWallet(final String amount) {
        double promoCodeBookingAmount = 0.0;
        boolean isPromoApplied = false;
        // The promo counts as applied only when its value is non-zero. A null promoDetails or a
        // 0.0 value sends 0.0 with IsPromoApplied false.
        if (promoDetails != null && promoDetails.getPromoValue() != 0.0) {
            promoCodeBookingAmount = promoDetails.getPromoValue();
            isPromoApplied = true;
        }
        // Final copies let the anonymous Runnable capture these values.
        final double promoCodeAmount = promoCodeBookingAmount;
        final boolean finalIsPromoApplied = isPromoApplied;
        EVSPSingleton.getRestApi().checkInternet(PayWithPaytm.this, new Runnable() {
            @Override
            public void run() {
                RequestParams params = new RequestParams();
                params.putString("OrganizationId", PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId());
                params.putString("EmployeeId", PrefrenencesManager.getInstance(PayWithPaytm.this).getEmpID());
                params.put(Constants.OperationType, 0);
                params.put("BookingId", bookingModel.getChargingStationBookingId());
                params.putString("Amount", amount);
                params.putBoolean("IsAfterCharging", false);
                params.put("CorporateId", PrefrenencesManager.getInstance(PayWithPaytm.this).getCorporateID());
                params.put("CPOId", ConfigurationSetting.CPOId);
                params.put("PromoCodeAmount", promoCodeAmount);
                params.putBoolean("IsPromoApplied", finalIsPromoApplied);
                BackgroundWorker.createWithMessage(PayWithPaytm.this,
                        getResources().getString(R.string.please_wait),
                        new BackgroundWorker.TaskHandler<ApiResponse<ResultResponse>>() {
                            @Override
                            public void onError(Exception error) {
                                EVSPSingleton.getInstance().showToast(R.string.oops);
                            }

                            @Override
                            public ApiResponse<ResultResponse> doInBackground() {
                                return EVSPSingleton.getRestApi().deductAmountFromCorporateWallet(params).execute();
                            }

                            @Override
                            public void onSuccess(ApiResponse<ResultResponse> response) {
                                try {
                                    // Only positive result codes mean the deduction went through.
                                    // -1 to -4 each show their own message. A result code of 0 or
                                    // below -4 shows nothing.
                                    if (response.code() == Constants.RESULT_OK) {
                                        if (response.body() != null) {
                                            int resultCode = response.body().getResultCode();
                                            if (resultCode > 0) {
                                                Toast.makeText(PayWithPaytm.this, amount + " deducted from your corporate wallet.", Toast.LENGTH_LONG).show();
                                                // Bookings from BookingActivity go to the success
                                                // screen. Any other source goes on to
                                                // GetChargerType.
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
                                            } else if (resultCode == -1) {
                                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.insufficient_corporate_balance));
                                            } else if (resultCode == -2) {
                                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.insufficient_credit_balance));
                                            } else if (resultCode == -3) {
                                                EVSPSingleton.getInstance().showToast("Already Paid");
                                            } else if (resultCode == -4) {
                                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.youhavepostpaidbilling));
                                            }
                                        } else {
                                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                                        }
                                    } else {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

    // Validates GSTIN, company name and company address when a GST invoice is requested.
    private boolean gstValidate() {
        // The fields are checked only when a GST invoice is requested. Otherwise the method
        // returns true.
        if (gstCheckBox.isChecked()) {
            Pattern pattern = Pattern.compile("^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$", Pattern.CASE_INSENSITIVE);
            String gstinText = individualGST.getText().toString();
            Matcher matcher = pattern.matcher(gstinText);
            Pattern patternName = Pattern.compile("^[0-9A-Za-z'-]+(?:\\s[0-9A-Za-z'-]+)*$", Pattern.CASE_INSENSITIVE);
            String companyNameText = companyName.getText().toString();
            Matcher matcherCompanyName = patternName.matcher(companyNameText);
            Pattern alpha = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);

            // The length test runs before the pattern, so an empty or short GSTIN gets its own
            // message. The first failing field takes focus and the later fields are not checked.
            if (individualGST.getText().toString().length() < 15) {
                if (individualGST.getText().toString().length() == 0) {
                    individualGST.requestFocus();
                    individualGST.setError(getResources().getString(R.string.mendatoryIndividualGSTIN));
                    return false;
                } else {
                    individualGST.requestFocus();
                    individualGST.setError(getResources().getString(R.string.invalidIndividualGSTIN));
                    return false;
                }
            } else if (!matcher.matches()) {
                individualGST.requestFocus();
                individualGST.setError(getResources().getString(R.string.IndividualGSTINAlphaNumeric));
                return false;
            } else if (companyName.getText().toString().length() < 2) {
                if (companyName.getText().toString().length() == 0) {
                    companyName.requestFocus();
                    companyName.setError(getResources().getString(R.string.mendatoryCompanyName));
                    return false;
                } else {
                    companyName.requestFocus();
                    companyName.setError(getResources().getString(R.string.invalidCompanyName));
                    return false;
                }
            } else if (companyaddress.getText().toString().isEmpty()) {
                companyaddress.requestFocus();
                companyaddress.setError(getResources().getString(R.string.company_address_mandetory));
                return false;
            } else if (companyaddress.getText().toString().length() < 2) {
                companyaddress.requestFocus();
                companyaddress.setError(getResources().getString(R.string.invalidCompanyAddress));
                return false;
            }
        }
        return true;
    }

    /**
     * Order id is "TP" followed by 21 digits. SSSSSSS is milliseconds zero-padded to seven digits,
     * so 45 ms becomes "0000045". Two calls in the same millisecond give the same id. Returns ""
     * if formatting throws.
     */
    public static String numbGen() {
        String orderCode = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSSSSSS", Locale.ENGLISH);
            Date today = Calendar.getInstance().getTime();
            orderCode = "TP" + (sdf.format(today));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderCode;
    }

    private void showGunConnectorMessage(final ChargerBookingDetailsModel chargerBookingDetailsModel) {
        View view = LayoutInflater.from(this).inflate(R.layout.charger_gun_connected_dialog, null);
        AlertDialog.Builder anotherConnectorBuilder = new AlertDialog.Builder(this);
        ImageView appTransactionIcon = (ImageView) view.findViewById(R.id.gunConnected);
        TextView connectorSequence = (TextView) view.findViewById(R.id.connector_sequence);
        Button submitBtn = (Button) view.findViewById(R.id.submitBtn);
        Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
        // The cancel button is hidden, and with setCancelable(false) the user can only leave the
        // dialog by starting the charge.
        cancelBtn.setVisibility(View.GONE);

        submitBtn.setText(getResources().getString(R.string.start_charge));
        Glide.with(this).o().load(R.drawable.warning_screen_blue).into(appTransactionIcon);
        Log.e("", "charging id.. " + bookingModel.getChargingStationName());
        connectorSequence.setText(getResources().getString(R.string.ensure_charger_connected, String.valueOf(bookingModel.getConnectorSequenceId()))+ " " + bookingModel.getChargerCode() + " " + getResources().getString(R.string.ensure_charger_connected_part_two));

        anotherConnectorBuilder.setView(view);

        anotherConnectorBuilder.setCancelable(false);
        anotherConnectorBuilder.setView(view);
        AlertDialog alertDialog = anotherConnectorBuilder.create();
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Starts charging with the activity's field, not with the method parameter.
                initiateCharging(PayWithPaytm.this.chargerBookingDetailsModel);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private void initializePaytmPayment(String chksum) {
        PaymentManager paytmSDK = PaymentManager.getService();

        // The checksum is added to the shared paramMap. The map must already hold the order
        // parameters it was computed over, and entries from earlier calls stay in it.
        paramMap.put("CHECKSUMHASH", chksum);

        PaytmParams requestParams = new PaytmParams(paramMap);

        paytmSDK.initialize(requestParams, null);
        // The transaction result comes back to this activity through the PaytmCallback it passes
        // as the last argument.
        paytmSDK.startTransaction(PayWithPaytm.this, true, true, this);
    }

    // Chargers coded LAC or HAV are started over Bluetooth when it is enabled in the app.
    private void initiateCharging(ChargerBookingDetailsModel chargerBookingDetailsModel) {
        Intent intent = null;
        // contains() matches LAC or HAV anywhere in the charger code.
        if (chargerBookingDetailsModel.getChargerCode().contains("LAC")|| chargerBookingDetailsModel.getChargerCode().contains("HAV")) {
            if (Constants.isBleEnableInApp) {
                intent = new Intent(PayWithPaytm.this, BleListActivity.class);
                intent.putExtra("intime", chargerBookingDetailsModel.getInTime());
                intent.putExtra("outTime", chargerBookingDetailsModel.getOutTime());
                intent.putExtra("stationName", chargerBookingDetailsModel.getChargingStationName());
                intent.putExtra("bookingId", chargerBookingDetailsModel.getChargingStationBookingId());
                intent.putExtra("chargerCode", chargerBookingDetailsModel.getChargerCode());
                Log.e("adapter ", "booking start time " + chargerBookingDetailsModel.getInTime());
                Log.e("adapter ", "booking outTime " + chargerBookingDetailsModel.getOutTime());
                Log.e("adapter ", "booking station Name " + chargerBookingDetailsModel.getChargingStationName());
                Log.e("adapter ", "booking bookingId " + chargerBookingDetailsModel.getChargingStationBookingId());
                // finish() runs before startActivity. The activity context remains usable for the
                // launch.
                finish();
                startActivity(intent);
            } else {
                // A non-empty party id selects OCPI charging. The class is chosen from the
                // parameter, but the intent carries the field model.
                if (chargerBookingDetailsModel.getPartyId().length() > 0) {
                    intent = new Intent(PayWithPaytm.this, InitialiseOCPICharging.class);
                } else {
                    intent = new Intent(PayWithPaytm.this, InitialiseCharging.class);
                }
                intent.putExtra("bookingdetails", this.chargerBookingDetailsModel);
                intent.putExtra("screenName", "transactionldetailsThirdParty");
                finish();
                startActivity(intent);
            }

        } else {
            if (chargerBookingDetailsModel.getPartyId().length() > 0) {
                intent = new Intent(PayWithPaytm.this, InitialiseOCPICharging.class);
            } else {
                intent = new Intent(PayWithPaytm.this, InitialiseCharging.class);
                // Set only for non-OCPI chargers that are not coded LAC or HAV.
                Constants.ScreenTypeForChargingLog = 1;
            }

            intent.putExtra("bookingdetails", this.chargerBookingDetailsModel);
            finish();
            startActivity(intent);
        }

    }

    private void payWithPayUMoney(String priceZZ) {

        // Uses the device's default locale, unlike the other formats in this class.
        String dateNow = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(
                Calendar.getInstance().getTime());
        String strTransId;
        // Each call creates a new order id, so a retried payment gets a different id.
        strTransId = numbGen();
        final PostPaymentRequest postPaymentRequest = new PostPaymentRequest();
        postPaymentRequest.setActionID(0);
        postPaymentRequest.setRequestID(2L);
        postPaymentRequest.setbOOKINGID(String.valueOf(bookingModel.ChargingStationBookingId));
        postPaymentRequest.setpAYTMURL("");
        postPaymentRequest.setmERCHANTKEY(EVSPSingleton.getInstance().getPayUMoneyEnvironment().merchant_Key());
        postPaymentRequest.setmID(EVSPSingleton.getInstance().getPayUMoneyEnvironment().merchant_ID());
        postPaymentRequest.setcHANNELID("");
        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId());
        postPaymentRequest.setiNDUSTRYTYPEID("");
        postPaymentRequest.setwEBSITE("");
        postPaymentRequest.seteMAIL("");
        postPaymentRequest.setmOBILENO("");
        postPaymentRequest.setcUSTID(PrefrenencesManager.getInstance(PayWithPaytm.this).getEmpID());
        postPaymentRequest.setoRDERID(strTransId);
        // The amount string is passed through unchanged.
        postPaymentRequest.settXNAMOUNT(priceZZ);
        postPaymentRequest.setcALLBACKURL(EVSPSingleton.getInstance().getPayUMoneyEnvironment().merchant_ID());
        postPaymentRequest.setpAYTMCHECKSUM("");
        postPaymentRequest.setiSVALIDATE(0);
        postPaymentRequest.setpAYMENTTYPEID("");
        postPaymentRequest.setcARDTYPE("");
        postPaymentRequest.setbANKCODE("");
        postPaymentRequest.setpROMOCAMPID("");
        postPaymentRequest.settHEME("");
        postPaymentRequest.setpAYAFTERCHARGING(0);
        postPaymentRequest.setCreatedOn(dateNow);
        postPaymentRequest.setGatewayId(2);
        postPaymentRequest.setPromocodeId(String.valueOf(promoID));
        postPaymentRequest.setCorporateCard(getIsPayFromCorporateCard());
        // The GST fields are sent as typed even when the GST checkbox is unchecked.
        postPaymentRequest.setCompanyAddress(companyaddress.getText().toString());
        postPaymentRequest.setIndividualGSTIN(individualGST.getText().toString());
        postPaymentRequest.setCompanyName(companyName.getText().toString());
        Intent intent = new Intent(PayWithPaytm.this, PayUMoneyGateway.class);
        intent.putExtra("postPaymentRequest", postPaymentRequest);
        intent.putExtra("bookingdetails", bookingModel);
        // CLEAR_TOP removes activities above an existing PayUMoneyGateway instance, and this
        // screen is finished before the launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent);
    }

    private void setIsPayFromCorporateCard(boolean isPayFromCorporateCard) {
        this.isPayFromCorporateCard = isPayFromCorporateCard;
    }
}
