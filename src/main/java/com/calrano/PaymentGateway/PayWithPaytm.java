/*
 * Drives the booking payment screen: it reads a ChargingStationBookingModel from the
 * "bookingdetails" extra, shows the booking's amounts, taxes and GST fields, and lets the user pay
 * now, pay after charging, pay from a wallet, a corporate wallet or cash, or go to one of several
 * gateway screens chosen by ConfigurationSetting flags. Discount, subscription and promo-code
 * replies from the server rewrite bookingModel, promoDetails and promoID. A non-zero promoID sends
 * the wallet, cash, corporate and several gateway paths through a promo-status save before any
 * money moves. A three-minute countdown runs while the user decides and is stopped when most
 * payment paths start. After a successful payment, a booking that came from BookingActivity goes
 * to BookingSuccessActivity, while other sources fetch the charger type and start charging through
 * an OTP dialog, a connector warning or directly.
 */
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

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.PaytmOrder;

import app.paytm.PaymentCallback;
import android.content.Context;
import com.calrano.model.DiscountModel;
import com.calrano.model.ThirdPartyPaymentSettingModel;
import android.view.MotionEvent;
import com.calrano.PaymentGateway.ccavenue.CcAvenuePgActivity;
import com.calrano.model.OTPResponseModel;
import com.calrano.utility.AppUtils;
import app.paytm.PaytmLauncher;
import android.view.inputmethod.InputMethodManager;
import com.calrano.evsp.AddMoneyActivity;
import com.calrano.evsp.WalletListActivity;
import com.calrano.model.WalletListModel;
import java.util.List;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.CompoundButton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import java.math.RoundingMode;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import com.calrano.GlobalConstants.BillDeskPaymentConstants;
import com.calrano.evsp.ChargingBookingIdActivity;
import com.calrano.evsp.MapsActivity;
import com.calrano.model.Checksum;
import com.calrano.model.PayTmResponseModel;
import com.google.gson.Gson;
import java.util.Set;
import com.calrano.PaymentGateway.Khalti.KhaltiPgActivity;
import com.calrano.PaymentGateway.hdfcPaymentGateway.HDFCPaymentGatewayActivity;
import com.calrano.model.RequestForNewBillDesk;
import com.calrano.model.SavePromoCodeTransactionModel;
import com.calrano.ui.paymentGateway.PhonePayActivity;
import com.calrano.ui.paymentGateway.RazorPayActivity;
import android.widget.RadioButton;
import java.io.IOException;
import com.calrano.evsp.ChargingStationInfoNewActivity;
import java.util.concurrent.TimeUnit;
import payment.HsbcUpiBottomSheet;

/**
 * The activity is itself the Paytm SDK transaction callback, passed to startPaymentTransaction in
 * initializePaytmPayment, so the SDK callback methods near the end of the class receive the
 * result. It also implements PaymentCallback and is handed to HsbcUpiBottomSheet in
 * selectPaymentMethod.
 */
@Keep
public class PayWithPaytm extends AppCompatActivity implements PaytmPaymentTransactionCallback, PaymentCallback {

    /**
     * Screen widgets bound in onCreate with findViewById. The click handlers and the server
     * callbacks read and change their text and visibility directly, so those handlers depend on
     * onCreate having got far enough to bind each widget they touch.
     */
    EditText promoCode, companyName, individualGST, companyaddress;
    TextView promoText, connectorType, chargingAmount, chargingAmountAfterDiscount, chargerCode, bookingName, bookingMobile, bookingVehicleNo, bookingDate, bookingInTime, bookingOutTime, bookingAmount,
            bookingChargingStation, transactionFee, totalAmount, footerText, totalSavings, timer, discountTransactionFee, bookingDiscountPrice, parkingAmount, actualTax;
    Button bookAndPay, promoButton, payAfterCharging, instantPayNow, instantPayAfterCharging, clearPromo, payUsingCorporate, confirm;
    /**
     * Read from the "PaymentMode" extra in onCreate; it defaults to 100 when the extra is absent.
     */
    int paymetMode;
    View bottom_divider, promoLineLL, transactionFeeView, discountTransactionFeeView, bookingDiscountPrice_view, bookingPrice_view, bookingPriceView, totalSaving_view, gstLineView, discountLLView, actualTaxView, parkingAmountVV;
    LinearLayout totalSavingLL, confrimBookingLayout, gstTextBoxLL, discountTransactionFeeLL, transactionFeeLL, bookingDiscountPriceLL, bookingPriceLL, gstCompAddressLL, payNowLL, promoCodeLL, payAfterChargingLL, discountLL, parkingAmountLL, instantPayNowLL, payAfterChargingLayout, gstHeadingLL,
            gstLL, use_default_gst_ll, bookingTotalLL, instantBookingLL, actualTaxLL;

    /**
     * Both environment objects are fetched from EVSPSingleton near the end of onCreate. payAmount
     * and payNow read the Paytm one for channel id, industry type, website and callback URL, and
     * payWithHDFC reads the other for merchant id, keys and return path.
     */
    HDFCConstantsEnivronment hdfcConstantsEnivronment;
    PayTmConstantsEnivronment payTmConstantsEnivronment;
    /**
     * Null until getStationInfoById succeeds. generateCheckSum and the instant pay-now handler
     * test for null and start the fetch instead of paying, so the user has to tap again.
     * payLatorConfirm and ccAvnue read it directly, so they need the fetch to have finished.
     */
    ChargingStationInfoModel chargingStationDetailModel;
    /**
     * Order id and customer id for the direct Paytm flow, both assigned in payAmount. payNow
     * copies them into its request before it calls payAmount. payAmount then writes the fresh
     * values into that same request when the checksum comes back, so the request that reaches
     * PostPaymentRequest carries the new ones.
     */
    String orderId;
    /**
     * Baseline tax and total before any promo. tTax is parsed from the formatted tax text near the
     * end of onCreate and tAmount from the rounded total. clearPromoCode writes both back to the
     * screen and to bookingModel when a promo is removed.
     */
    double tTax;
    double tAmount;
    String cust_id;
    /**
     * Used in onCreate to show the booking's in and out times in 12-hour form. For example,
     * "14:30" is parsed by _24HourSDF and shown by _12HourSDF as "02:30 PM". Locale.ENGLISH keeps
     * the AM/PM marker in English whatever the device language.
     */
    SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
    /**
     * Two-decimal money format used for totals, taxes and discounts; 7.5 shows as "7.50" and 10 as
     * "10.00". Its rounding mode is set in onCreate before any amount is formatted.
     */
    DecimalFormat dp = new DecimalFormat("0.00");
    /**
     * Progress dialog created in postPaymentResponse. savePromoCodeTransactionSuccess,
     * updatePaymentStatus and the error path of savePromoCodeTransactionFail dismiss it as well,
     * so they expect postPaymentResponse to have created it. savePromoCodeTransactionFalse checks
     * it for null first.
     */
    private ProgressDialog dialog;
    int StatusID = 0;
    /**
     * Pattern for a 15-character GSTIN: two digits, five letters, four digits, one letter, one
     * character from 1-9 or A-Z, a literal Z, then one letter or digit. checkGstNumber applies it
     * case-sensitively, while gstValidate compiles the same text with CASE_INSENSITIVE.
     */
    String gstRegex = "^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$";
    /**
     * The promo field's original KeyListener, captured in onCreate. getPromoCodeDetails sets the
     * listener to null so an applied code cannot be edited. clearPromoButton puts this one back to
     * make the field editable again.
     */
    KeyListener pCodeListner;
    /**
     * Request map shared by payAmount and initializePaytmPayment. payAmount puts the order fields
     * and, once the checksum returns, the MID. initializePaytmPayment adds CHECKSUMHASH and wraps
     * the whole map in a PaytmOrder. Because it is a field, it keeps its keys between attempts,
     * and a later attempt overwrites the keys it puts again.
     */
    HashMap<String, String> paramMap = new HashMap<String, String>();
    /**
     * Transaction fee parsed back from the fee text in onCreate; it is set only when the booking's
     * fee is above zero.
     */
    double transAmount;
    /**
     * Countdown created by startTimer and cancelled by stopTimer; it is null until the first
     * startTimer call.
     */
    CountDownTimer countDownTimer;
    /**
     * isFreeCharge is set by confirmBooking and sent with the booking insert. isCash is set when
     * the user picks cash: it turns on EnableCashPayment, adds IsPayBookingFee to the insert
     * request and makes GetChargerType ask for an OTP. IsPayBookingFee is set by the booking-fee
     * branch of payAfterCharging.
     */
    boolean isFreeCharge = false, isCash = false, IsPayBookingFee = false;
    /**
     * Discount or subscription details from GetSubscriptionDetails or getDiscountDetails. The code
     * reads only the discount percentage or the per-unit discount, to decide whether to call
     * ApplySubscription or getDiscountApply.
     */
    DiscountDetailModel informations;
    /**
     * Single instance, filled by setBookingData from bookingModel and by getStationInfoById with
     * the party id. initiateCharging passes this object to the charging screens.
     */
    private final ChargerBookingDetailsModel chargerBookingDetailsModel = new ChargerBookingDetailsModel();
    /**
     * Set by selectMethod when it is called for a corporate payment, and cleared before direct
     * gateway launches. The request builders copy it into PostPaymentRequest.setCorporateCard.
     */
    boolean isPayFromCorporateCard = false;
    /**
     * isPaymentGatewayAvailable starts true; the two chooser dialogs clear it when none of the
     * gateway flags they test is set, and the wallet deductions use it to pick which
     * insufficient-balance message to show. IsPayWalletInPayLater is sent by deductMoneyFromWallet
     * and becomes true only in the booking-fee branch of payAfterCharging. IsSubscription marks a
     * discount that came from ApplySubscription and is sent with each promo-status save.
     */
    boolean isPaymentGatewayAvailable = true, IsPayWalletInPayLater = false, IsSubscription = false;
    /**
     * Current promo or discount. getPromoCodeDetails, ApplySubscription and getDiscountApply
     * replace it, and clearPromoCode resets it to an empty model. Its promo value becomes
     * PromoCodeAmount in the wallet and corporate deductions, with IsPromoApplied true when that
     * value is non-zero.
     */
    GetPromoCodeDetailsModel promoDetails;
    /**
     * Taken from the charger type reply. When true and no OTP is needed, GetChargerType shows the
     * connector warning before charging starts.
     */
    boolean ShowWarningByCharging = false;
    /**
     * Replaced in onCreate by the "bookingdetails" extra. Its payFrom value picks the route after
     * payment: "BookingActivity" leads to BookingSuccessActivity, and any other value leads to
     * GetChargerType.
     */
    private ChargingStationBookingModel bookingModel = new ChargingStationBookingModel();
    /**
     * Server id returned by PostPaymentRequest; postPaymentResponse later copies it into the
     * response model.
     */
    private long requestID = 0;
    int promoCounter = 0;
    /**
     * Promo id in force; 0 means none. A non-zero value sends the wallet, cash, corporate and
     * several gateway paths through a promo-status save first. getPromoCodeDetails and
     * ApplySubscription set it, clearPromoCode resets it, and getDiscountApply leaves it
     * unchanged.
     */
    int promoID = 0;
    /**
     * Initial countdown length: 180000 ms is 3 × 60 × 1000, three minutes.
     */
    private long threeMinInMilliSeconds = 180000;
    /**
     * Milliseconds left at the last tick. A failed wallet or cash attempt restarts the countdown
     * from this value rather than from three minutes.
     */
    private long saveTimerCountDown = 0;
    /**
     * Dialog shown by payAmount while the Paytm checksum is fetched.
     */
    ProgressDialog progressDialog;
    /**
     * Switch that, when on, fills the GST fields with the saved defaults and locks them.
     */
    SwitchCompat usedDefaultGST;
    /**
     * Taken from the charger type reply. After a successful OTP, true starts charging at once and
     * false shows the connector warning first.
     */
    boolean gunSensingMode = false;
    CheckBox gstCheckBox;
    /**
     * Set when the third-party setting's PG value is 2. payAmount then sends a fixed
     * OrganizationId and a ChargingStationId of "0" in place of the user's organisation and the
     * booking's station.
     */
    boolean isElectreefiPaytm = false;
    boolean isDefaultGSTIN = false;
    /**
     * Charger type reply stored by GetChargerType.
     */
    CetChargerTypeModel cetChargerTypeModel;
    int DiscountId;

    /**
     * Removes an applied promo code from the screen, then resets the amounts through
     * clearPromoCode with an empty message, so the red message line ends up blank. The clear
     * button, the pay-after-charging paths and the promo-not-applicable dialog all use it.
     */
    private void clearPromoButton() {

        // Restoring the saved listener makes the field editable again after getPromoCodeDetails
        // locked it.
        promoCode.setKeyListener(pCodeListner);
        promoCode.setText("");
        clearPromo.setVisibility(View.GONE);
        promoButton.setVisibility(View.VISIBLE);
        footerText.setVisibility(View.GONE);
        String addPromoText = "";
        clearPromoCode(addPromoText);
    }

    // Resets the booking back to its amounts without any promo code applied.
    private void clearPromoCode(String promoMessage) {

        // tAmount and tTax hold the totals from before any discount, so both the screen and
        // bookingModel go back to those figures.
        totalAmount.setText("" + tAmount);
        promoText.setVisibility(View.VISIBLE);
        promoText.setText(promoMessage);
        promoText.setTextColor(getResources().getColor(R.color.red, null));
        // With promoID back at 0, the payment paths skip the promo-status save.
        promoID = 0;
        totalSavingLL.setVisibility(View.GONE);
        bookingDiscountPriceLL.setVisibility(View.GONE);
        bookingModel.setPromoCodeAmount("0");
        bookingModel.setPromocodeId("0");
        bookingModel.setActualTotalAmount("" + tAmount);
        bookingModel.setActualTax("" + tTax);
        // A fresh model rather than null, so code that reads promoDetails afterwards still finds
        // an object.
        promoDetails = new GetPromoCodeDetailsModel();
        actualTax.setText("" + tTax);
        // The payFrom test is true whenever the source is not BookingActivity. For those sources
        // the whole pay-after row is shown and the pay-now row's weight is set to 1.5 so both
        // share the line. For BookingActivity only the single pay-after button is shown.
        if (ConfigurationSetting.CanPayAfterCharging) {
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

    /**
     * Read by the request builders when they set the corporate-card flag.
     */
    private boolean getIsPayFromCorporateCard() {
        return isPayFromCorporateCard;
    }

    /**
     * Pays the booking from the corporate wallet. The amount is the text passed in, usually the
     * displayed total, and any promo value is sent along so the server can record it.
     */
    private void deductAmountFromCorporateWallet(final String amount) {
        double promoCodeBookingAmount = 0.0;
        boolean isPromoApplied = false;
        // A promo counts as applied only when promoDetails exists and carries a non-zero value.
        // The final copies below exist so the anonymous Runnable can capture them.
        if (promoDetails != null && promoDetails.getPromoValue() != 0.0) {
            promoCodeBookingAmount = promoDetails.getPromoValue();
            isPromoApplied = true;
        }
        final double promoCodeAmount = promoCodeBookingAmount;
        final boolean finalIsPromoApplied = isPromoApplied;
        // The request is built and sent inside the Runnable handed to checkInternet, so
        // checkInternet controls whether the call happens.
        EVSPSingleton.getRestApi().checkInternet(PayWithPaytm.this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId());
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(PayWithPaytm.this).getEmpID());
                // This request sends OperationType 0, where the wallet deductions send 1.
                params.addProperty(Constants.OperationType, 0);
                params.addProperty("BookingId", bookingModel.getChargingStationBookingId());
                params.addProperty("Amount", amount);
                params.addProperty("IsAfterCharging", false);
                params.addProperty("CorporateId", PrefrenencesManager.getInstance(PayWithPaytm.this).getCorporateID());
                params.addProperty("CPOId", ConfigurationSetting.CPOId);
                params.addProperty("PromoCodeAmount", promoCodeAmount);
                params.addProperty("IsPromoApplied", finalIsPromoApplied);
                BackgroundWorker.createWithMessage(PayWithPaytm.this,
                        getResources().getString(R.string.please_wait),
                        new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
                            @Override
                            public void onError(Exception error) {
                                EVSPSingleton.getInstance().showToast(R.string.oops);
                            }

                            @Override
                            public Response<JsonPrimitive> doInBackground() throws Exception {
                                return EVSPSingleton.getRestApi().deductAmountFromCorporateWallet(params).execute();
                            }

                            @Override
                            public void onSuccess(Response<JsonPrimitive> response) {
                                try {
                                    // The body is an integer result code. Above 0 means paid; -1
                                    // means not enough corporate balance, -2 not enough credit, -3
                                    // already paid and -4 postpaid billing. A result of 0, or
                                    // anything below -4, shows no message.
                                    if (response.code() == Constants.RESULT_OK) {
                                        if (response.body() != null) {
                                            int resultCode = response.body().getAsInt();
                                            if (resultCode > 0) {
                                                Toast.makeText(PayWithPaytm.this, amount + " deducted from your corporate wallet.", Toast.LENGTH_LONG).show();
                                                // A booking made from BookingActivity ends on the
                                                // success screen. Any other source goes on to the
                                                // charger type lookup and charging.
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
                                    // Exceptions, such as a body that is not an integer, are
                                    // printed, and the user sees no message.
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

    // Validates GSTIN, company name and company address when a GST invoice is requested.
    private boolean gstValidate() {
        // With the GST box unchecked, no field is read and the method passes.
        if (gstCheckBox.isChecked()) {
            // Compiled case-insensitive, so lower-case letters pass here, while checkGstNumber
            // rejects them with the same pattern text.
            Pattern pattern = Pattern.compile("^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$", Pattern.CASE_INSENSITIVE);
            String gstinText = individualGST.getText().toString();
            Matcher matcher = pattern.matcher(gstinText);
            Pattern patternName = Pattern.compile("^[0-9A-Za-z'-]+(?:\\s[0-9A-Za-z'-]+)*$", Pattern.CASE_INSENSITIVE);
            String companyNameText = companyName.getText().toString();
            Matcher matcherCompanyName = patternName.matcher(companyNameText);
            Pattern alpha = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);

            // Fields are checked in order, and the first failure gets focus and an error. A GSTIN
            // of length 0 gets the mandatory message and 1 to 14 characters get the invalid
            // message. Fifteen or more characters go to the pattern, which needs exactly 15, so 16
            // characters fail with the alphanumeric message. For example, "27ABCDE1234F1Z5" passes
            // as 27, ABCDE, 1234, F, 1, Z, 5.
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
        // Reached when the box is unchecked or every GST check passed.
        return true;
    }

    /**
     * Builds an order id from the current time: "TP" followed by 21 digits, which are the year,
     * month, day, hour, minute and second, then the millisecond count zero-padded to seven digits
     * (45 ms appears as 0000045). Two calls in the same millisecond give the same id. If
     * formatting throws, an empty string is returned.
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

    /**
     * Shows a non-cancellable dialog with an animated warning that asks the user to make sure the
     * named connector is plugged in; its button starts charging.
     */
    private void showGunConnectorMessage(final ChargerBookingDetailsModel chargerBookingDetailsModel) {
        View view = LayoutInflater.from(this).inflate(R.layout.charger_gun_connected_dialog, null);
        AlertDialog.Builder anotherConnectorBuilder = new AlertDialog.Builder(this);
        ImageView appTransactionIcon = (ImageView) view.findViewById(R.id.gunConnected);
        TextView connectorSequence = (TextView) view.findViewById(R.id.connector_sequence);
        Button submitBtn = (Button) view.findViewById(R.id.submitBtn);
        Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
        // The cancel button is hidden and the dialog is not cancellable, so the start button is
        // the only way out.
        cancelBtn.setVisibility(View.GONE);

        submitBtn.setText(getResources().getString(R.string.start_charge));
        // Glide plays the warning GIF in the dialog's image view.
        Glide.with(this).asGif().load(R.drawable.warning_screen_blue).into(appTransactionIcon);
        Log.e("", "charging id.. " + bookingModel.getChargingStationName());
        // The message is built from two string resources placed around the charger code; the first
        // one is formatted with the connector sequence id.
        connectorSequence.setText(getResources().getString(R.string.ensure_charger_connected, String.valueOf(bookingModel.getConnectorSequenceId()))+ " " + bookingModel.getChargerCode() + " " + getResources().getString(R.string.ensure_charger_connected_part_two));

        anotherConnectorBuilder.setView(view);

        anotherConnectorBuilder.setCancelable(false);
        anotherConnectorBuilder.setView(view);
        AlertDialog alertDialog = anotherConnectorBuilder.create();
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Charging starts with the activity's chargerBookingDetailsModel field, filled by
                // setBookingData, not with the method's parameter.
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
        // Uses the SDK's production service. By this point the map must already hold the order
        // fields and the MID put by payAmount.
        PaytmPGService paytmSDK = PaytmPGService.getProductionService();

        // The checksum returned for this order goes into the shared map before the map is wrapped
        // in a PaytmOrder.
        paramMap.put("CHECKSUMHASH", chksum);

        PaytmOrder requestParams = new PaytmOrder(paramMap);

        paytmSDK.initialize(requestParams, null);
        // The transaction result comes back to this activity through the PaytmPaymentTransactionCallback it passes
        // as the last argument.
        paytmSDK.startPaymentTransaction(PayWithPaytm.this, true, true, this);
    }

    // Chargers coded LAC or HAV are started over Bluetooth when it is enabled in the app.
    private void initiateCharging(ChargerBookingDetailsModel chargerBookingDetailsModel) {
        Intent intent = null;
        // contains matches the text anywhere in the code, so a code such as "XLAC1" counts too.
        // With Bluetooth off in the app, such chargers take the same OCPI or normal start as other
        // chargers.
        if (chargerBookingDetailsModel.getChargerCode().contains("LAC")|| chargerBookingDetailsModel.getChargerCode().contains("HAV")) {
            if (Constants.isBleEnableInApp) {
                // The Bluetooth screen gets the booking times, station name, booking id and
                // charger code as separate extras rather than as the model.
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
                finish();
                startActivity(intent);
            } else {
                // A non-empty party id, copied from the station info, sends the booking to the
                // OCPI start screen, and an empty one to the normal start screen. getPartyId must
                // not be null here.
                if (chargerBookingDetailsModel.getPartyId().length() > 0) {
                    intent = new Intent(PayWithPaytm.this, InitialiseOCPICharging.class);
                } else {
                    intent = new Intent(PayWithPaytm.this, InitialiseCharging.class);
                }
                // The intent carries the activity's field, which is the same object GetChargerType
                // passes in.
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
                // This screen-type flag is set only for a normal, non-OCPI start on chargers
                // without LAC or HAV in their code.
                Constants.ScreenTypeForChargingLog = 1;
            }

            intent.putExtra("bookingdetails", this.chargerBookingDetailsModel);
            finish();
            startActivity(intent);
        }

    }

    /**
     * Builds a PostPaymentRequest for gateway id 2 with a new order id and the merchant key and id
     * from the PayUMoney environment, hands it to PayUMoneyGateway and closes this screen. No
     * promo-status save is made on this path; the promo id only travels inside the request.
     */
    private void payWithPayUMoney(String priceZZ) {

        // This formatter uses the device's default locale, unlike payNow's, which is fixed to
        // English.
        String dateNow = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(
                Calendar.getInstance().getTime());
        String strTransId;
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
        postPaymentRequest.setCompanyAddress(companyaddress.getText().toString());
        postPaymentRequest.setIndividualGSTIN(individualGST.getText().toString());
        postPaymentRequest.setCompanyName(companyName.getText().toString());
        Intent intent = new Intent(PayWithPaytm.this, PayUMoneyGateway.class);
        intent.putExtra("postPaymentRequest", postPaymentRequest);
        intent.putExtra("bookingdetails", bookingModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent);
    }

    private void setIsPayFromCorporateCard(boolean isPayFromCorporateCard) {
        this.isPayFromCorporateCard = isPayFromCorporateCard;
    }


    /**
     * Records a cash payment together with its promo. savePromoCodeTransactionFailStatusForWallet
     * calls it with x = 4 after the user picks cash with a promo applied.
     */
    public void ApplyPromoForCashPayment(String Amount) {
        boolean isPromoApplied = false;
        Double PromoCodeAmount = 0d;
        // PromoCodeAmount and IsPromoApplied come from promoDetails; with no promo, or a zero
        // value, they go out as 0 and false.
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
        mRequestParams.addProperty("IndividualGSTIN", individualGST.getText().toString());
        mRequestParams.addProperty("CompanyName", companyName.getText().toString());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(PayWithPaytm.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton
                        .getRestApi()
                        .ApplyPromoForCashPayment(mRequestParams).execute();
            }

            @Override
            public void onSuccess(final Response<JsonPrimitive> mApiResponse) {
                try {
                    Toast toast;
                    if (mApiResponse.code() == Constants.RESULT_OK) {
                        // The body is turned into text and parsed, so a numeric body such as 12.5
                        // gives 12.5. A missing body becomes "null", fails to parse, and the
                        // exception is only printed.
                        Double Amount = Double.parseDouble(String.valueOf(mApiResponse.body()));
                        if (Amount != null) {
                            // Zero or more continues the booking. A negative value shows an error
                            // and restarts the countdown from saveTimerCountDown.
                            if (Amount >= 0) {
                                if (bookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")) {
                                    Intent mIntent = new Intent(PayWithPaytm.this, BookingSuccessActivity.class);
                                    mIntent.putExtra("bookingdetails", bookingModel);
                                    mIntent.putExtra("isCash", isCash);
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    finish();
                                    startActivity(mIntent);
                                } else {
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

    /**
     * Applies the user's subscription discount to this booking. GetSubscriptionDetails calls it
     * when the subscription has a non-zero discount percentage.
     */
    public void ApplySubscription() {
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                JsonObject params = new JsonObject();
                params.addProperty("CPOId", ConfigurationSetting.CPOId);
                params.addProperty("RelativeId", PrefrenencesManager.getInstance(PayWithPaytm.this).getCorporateID());
                params.addProperty("CorporateId", PrefrenencesManager.getInstance(PayWithPaytm.this).getCorporateID());
                params.addProperty("BookingId", bookingModel.getChargingStationBookingId());
                params.addProperty("EmployeeID", Integer.valueOf(PrefrenencesManager.getInstance(PayWithPaytm.this).getEmpID()));
                // onSuccess casts the body to DiscountModel; any other type throws there and the
                // exception is only printed.
                return EVSPSingleton.getRestApi().ApplySubscription(params).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    try {
                        DiscountModel informations = (DiscountModel) result;
                        // Error code 0 means the discount applies: promo fields, bookingModel and
                        // the amounts on screen are replaced with the server's figures. Any other
                        // code hands the promo row back to promocodeSetting.
                        if (informations.getPromoErrorCode() == 0) {
                            promoDetails = new GetPromoCodeDetailsModel();
                            totalAmount.setText("" + dp.format(Double.parseDouble(informations.getActualTotalAmount())));
                            bookingModel.setPromoCodeAmount(String.valueOf(informations.getDiscountValue()));
                            bookingModel.setPromocodeId(informations.getDiscountId());
                            bookingModel.setActualTotalAmount(informations.getActualTotalAmount());
                            bookingModel.setActualTax(informations.getActualTax());
                            promoDetails.setId(informations.getDiscountId());
                            // A non-numeric discount id throws here, after the total and
                            // bookingModel have already changed but before IsSubscription is set.
                            promoID = Integer.parseInt(informations.getDiscountId());
                            promoDetails.setPromoValue(Double.parseDouble(informations.getDiscountValue()));
                            promoCodeLL.setVisibility(View.GONE);
                            // A positive charging discount is shown as the discounted figure.
                            // Otherwise the charging amount minus that discount is shown; for
                            // example, 250 minus 0 shows "250.00".
                            if (informations.getChargingDiscount() > 0) {
                                chargingAmountAfterDiscount.setText(dp.format(informations.getChargingDiscount()));
                                actualTax.setText(informations.getActualTax());
                            } else {
                                Double amt = Double.parseDouble(bookingModel.getChargingAmmount()) - informations.getChargingDiscount();
                                chargingAmount.setText("" + dp.format(amt));
                                actualTax.setText(informations.getActualTax());
                            }
                            // The transaction fee is split the same way. A positive discount shows
                            // the fee-discount row; otherwise the fee minus the discount is
                            // written with String.valueOf, so 15.0 shows as "15.0" without the
                            // money format.
                            if (informations.getTransactionFeeDiscount() > 0) {
                                discountTransactionFeeView.setVisibility(View.VISIBLE);
                                discountTransactionFeeLL.setVisibility(View.VISIBLE);
                                discountTransactionFee.setText(dp.format(informations.getTransactionFeeDiscount()));
                            } else {
                                discountTransactionFeeView.setVisibility(View.GONE);
                                transactionFeeView.setVisibility(View.VISIBLE);
                                Double fee = bookingModel.getTransactionFee() - informations.getTransactionFeeDiscount();
                                transactionFee.setText(String.valueOf(fee));
                            }
                            // A zero discount value brings the promo row back, so a code can still
                            // be entered.
                            if (Double.parseDouble(informations.getDiscountValue()) == 0) {
                                promoCodeLL.setVisibility(View.VISIBLE);

                            }
                            // Charge-pass discounts also show the discount row.
                            if (informations.isChargePass()) {
                                discountLL.setVisibility(View.VISIBLE);
                                discountLLView.setVisibility(View.VISIBLE);

                            }
                            // Set only when the subscription discount was applied without
                            // throwing.
                            IsSubscription = true;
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

    public void InvokePaytm(Intent intent) {
    }

    /**
     * Loads the payment settings for a station owned by another organisation; getStationInfoById
     * calls it when the two organisations differ.
     */
    public void GetThirdPartyPaymentSettings() {
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                JsonObject params = new JsonObject();
                params.addProperty("OrganizationId", Integer.valueOf(PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId()));
                params.addProperty("ChargingStationId", bookingModel.getChargingStationId());
                return EVSPSingleton.getRestApi().GetThirdPartyPaymentSettings(params).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    try {
                        ThirdPartyPaymentSettingModel thirdPartyPaymentSettingModel = (ThirdPartyPaymentSettingModel) result;
                        // The wallet flag is stored on ConfigurationSetting, so it stays in place
                        // for anything else that reads it later.
                        if (thirdPartyPaymentSettingModel.isWalletEnable()) {
                            ConfigurationSetting.isThirdPartyShowWallet = true;
                        } else {
                            ConfigurationSetting.isThirdPartyShowWallet = false;
                        }

                        // A PG value of 2 makes Paytm the only gateway for this payment and
                        // switches the other listed gateway flags off; other values leave the
                        // flags as they were.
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

    /**
     * Looks up the charger type for the booking and then starts the charging flow. It runs after
     * payment for sources other than BookingActivity, and from onResume when a gateway screen
     * reported success.
     */
    public void GetChargerType() {
        final JsonObject map = new JsonObject();
        map.addProperty("BookingId", bookingModel.getChargingStationBookingId());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<CetChargerTypeModel>>() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<CetChargerTypeModel> doInBackground() throws Exception {
                return EVSPSingleton
                        .getRestApi()
                        .GetChargerType(map).execute();
            }

            @Override
            public void onSuccess(final Response<CetChargerTypeModel> mApiResponse) {
                try {
                    if (mApiResponse.code() == Constants.RESULT_OK) {
                        cetChargerTypeModel = mApiResponse.body();
                        // setBookingData runs before the routing below, so
                        // chargerBookingDetailsModel holds this booking when charging starts.
                        setBookingData();
                        gunSensingMode = cetChargerTypeModel.isGunSensingMode();
                        ShowWarningByCharging = cetChargerTypeModel.isShowWarningByCharging();
                        // Checks run in this order: OTP authorisation configured, then cash
                        // payment, and both lead to the OTP dialog. Otherwise the connector
                        // warning appears when the charger asks for it; if not, charging starts at
                        // once.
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
                    // A null body, or any other exception in this chain, shows the generic retry
                    // message.
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });

    }

    /**
     * Asks for the user's subscription for this vehicle type; onCreate calls it for users without
     * a corporate id.
     */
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
                // Failures are only printed, and the screen keeps its undiscounted amounts.
                e.printStackTrace();
            }

            @Override
            public Response<DiscountDetailModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetSubscriptionDetails(mRequestParams).execute();
            }

            @Override
            public void onSuccess(Response<DiscountDetailModel> response) {
                if (response != null) {

                    if (response.code() == Constants.RESULT_OK) {
                        informations = response.body();
                        try {
                            // A non-zero discount percentage triggers ApplySubscription; zero
                            // leaves the amounts alone.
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

    /**
     * Registers the Paytm payment request on the server, then starts the SDK with the checksum.
     * payAmount calls it once the checksum is known.
     */
    public void PostPaymentRequest(final PostPaymentRequest postPaymentRequestModel, final String checksum) {
        // The test looks at the model's own checksum field, not at the checksum argument. payNow
        // sets that field to "", so the argument gets copied in.
        if (postPaymentRequestModel.pAYTMCHECKSUM != null) {
            postPaymentRequestModel.setpAYTMCHECKSUM(checksum);
        } else {
            postPaymentRequestModel.setpAYTMCHECKSUM("");
        }

        // RequestFor 1 and the request origin are set on every request sent from here.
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
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().postPaymentRequest(postPaymentRequestModel).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    try {
                        JsonPrimitive model = (JsonPrimitive) result;
                        // A zero from getAsInt() ends the flow with an error toast. Any other value
                        // stores getAsLong() in requestID and continues.
                        if (model.getAsInt() == 0) {
                            EVSPSingleton.getInstance().showToast(R.string.onError);

                        } else {
                            requestID = model.getAsLong();

                            // PAYAFTERCHARGING values 1 and 0 take the same steps. With a promo
                            // applied, the failed-attempt status is saved first, and the checksum
                            // becomes savePromoCodeTransactionFail's second argument, which that
                            // method forwards to initializePaytmPayment. Without a promo the SDK
                            // starts at once. Any other value stops here.
                            if (postPaymentRequestModel.pAYAFTERCHARGING == 1) {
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

    /**
     * The base context is replaced by the one prefrenencesManager.setLocale returns, before
     * onCreate runs, so the activity's resources come from that context.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("PayWithPayTm", "attachBaseContext");
    }

    /*
     * Shows a dialog asking for the OTP; the entered code is checked by authoriseCorporateCode.
     */
    public void authoriseCode(final ChargerBookingDetailsModel chargerBookingDetails) {
        // Back presses and outside taps do not cancel the dialog; only the close icon or a code
        // the server accepts dismisses it.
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
        // Resending a code is not offered in this flow.
        resendCode.setVisibility(View.GONE);
        final AlertDialog dialog = builder.create();
        submitCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code is rejected on the device. Otherwise the code and the dialog go to
                // authoriseCorporateCode, which dismisses the dialog only when the server accepts
                // the code.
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
                // Closing only dismisses the dialog; charging is not started.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the booking id and the entered OTP for verification. A positive result code dismisses
     * the dialog and starts charging: directly when gunSensingMode is on, after the connector
     * warning when it is off. Any other code shows the server's text and leaves the dialog open
     * for another try.
     */
    public void authoriseCorporateCode(String otp, ChargerBookingDetailsModel model, AlertDialog dialog) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("BookingId", model.getChargingStationBookingId());
        requestParams.addProperty("OTP", otp);
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<OTPResponseModel>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<OTPResponseModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().VerifyCorporateOTP(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<OTPResponseModel> response) {
                if (response != null) {
                    try {
                        if (response.code() == Constants.RESULT_OK) {
                            OTPResponseModel otpResponse = response.body();
                            if (otpResponse.getResultCode() > 0) {
                                dialog.dismiss();
                                if (gunSensingMode) {
                                    initiateCharging(model);
                                } else {
                                    showGunConnectorMessage(model);
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast(otpResponse.getResultDetails());
                            }
                        } else if (response.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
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

    /**
     * Sends a cancel request for this booking. The organisation id is parsed into a double, so "5"
     * goes out as 5.0.
     */
    public void cancelBooking() {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ChargingStationBookingId", bookingModel.getChargingStationBookingId());
        requestParams.addProperty("OrganizationId", Double.parseDouble(PrefrenencesManager.getInstance(this).getOrganizationId()));
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception exception) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().cancelledBooking(requestParams).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    try {
                        ((JsonPrimitive) result).getAsInt();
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
     * Opens CcAvenuePgActivity for the gateway id passed in; callers use "6", "17", "4" or "9".
     * The GST fields and the station's organisation id are copied into bookingModel first, so
     * chargingStationDetailModel must be loaded. Unlike most launchers here, it does not finish
     * this activity, which stays behind the gateway screen.
     */
    public void ccAvnue(String amount, String gatewayId) {
        Intent intent = new Intent(this, CcAvenuePgActivity.class);
        bookingModel.setOrganizationId(chargingStationDetailModel.getChargingStationOrganizationId());
        bookingModel.setIndividualGSTIN(individualGST.getText().toString());
        bookingModel.setCompanyName(companyName.getText().toString());
        bookingModel.setCompanyAddress(companyaddress.getText().toString());
        intent.putExtra("bookingdetails", bookingModel);
        intent.putExtra("ScreenName", "BookingScreen");
        intent.putExtra("transactionAmount", amount);
        intent.putExtra("requestFor", "1");
        intent.putExtra("gatewayId", gatewayId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Case-sensitive check of the GSTIN field against gstRegex; an empty field returns false
     * without being matched.
     */
    public boolean checkGstNumber() {
        if (individualGST.getText().toString().length() > 0) {
            return Pattern.compile(gstRegex).matcher(individualGST.getText().toString()).matches();
        }
        return false;
    }

    /**
     * SDK callback that only logs, using the message as the log tag.
     */
    public void clientAuthenticationFailed(String inErrorMessage) {
        Log.i( String.valueOf(inErrorMessage), "Requesting permission");

    }

    /**
     * Deducts the amount from the user's wallet. The amount is sent as the text passed in, for
     * example "118.00".
     */
    public void deductMoneyFromWallet(final String amount) {
        final boolean isPromoApplied;
        int actionId = 1;
        int operationType = 1;
        double promoCodeAmount = 0;
        // A promo counts only when promoDetails exists with a non-zero value. This request also
        // sends the promo id, the GST fields and the pay-later flag.
        if (promoDetails != null && promoDetails.getPromoValue() != 0) {
            promoCodeAmount = promoDetails.getPromoValue();
            isPromoApplied = true;
        } else {
            isPromoApplied = false;
        }
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ActionID", actionId);
        requestParams.addProperty("Amount", amount);
        requestParams.addProperty("OperationType", operationType);
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        requestParams.addProperty("BookingId", bookingModel.getChargingStationBookingId());
        requestParams.addProperty("IsAfterCharging", false);
        requestParams.addProperty("PromoCodeAmount", promoCodeAmount);
        requestParams.addProperty("IsPromoApplied", isPromoApplied);
        requestParams.addProperty("IndividualGSTIN", individualGST.getText().toString());
        requestParams.addProperty("CompanyName", companyName.getText().toString());
        requestParams.addProperty("CompanyAddress", companyaddress.getText().toString());
        requestParams.addProperty("IsPayWalletInPayLater", IsPayWalletInPayLater);
        requestParams.addProperty("PromocodeId", promoID);

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(PayWithPaytm.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().deductMoneyFromWallet(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> response) {
                try {
                    if (response.code() == Constants.RESULT_OK) {
                        // The body is the wallet balance after the deduction, parsed from its
                        // text. A missing body becomes "null", fails to parse, and the exception
                        // is only printed.
                        Double body = Double.parseDouble(String.valueOf(response.body()));
                        if (body != null) {
                            // A balance of zero or more means the deduction went through: it is
                            // stored as the new balance, a toast names the amount, and the booking
                            // continues. A negative value means too little money: the add-money
                            // dialog opens, a toast chosen by gateway availability appears, and
                            // the countdown resumes from saveTimerCountDown.
                            if (body >= 0) {
                                PrefrenencesManager.getInstance(PayWithPaytm.this).setBalance(String.valueOf(body));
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
                    } else if (response.code() == Constants.Unauthorized) {
                        Toast.makeText(PayWithPaytm.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PayWithPaytm.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deducts the amount from the cash wallet. Compared with deductMoneyFromWallet, it also sends
     * CreatedBy and CPOId but leaves out the address, the pay-later flag and the promo id. On
     * success it does not store a new balance.
     */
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
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ActionID", actionId);
        requestParams.addProperty("Amount", amount);
        requestParams.addProperty("OperationType", operationType);
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
        requestParams.addProperty("BookingId", bookingModel.getChargingStationBookingId());
        requestParams.addProperty("IsAfterCharging", false);
        requestParams.addProperty("PromoCodeAmount", promoCodeAmount);
        requestParams.addProperty("CPOId", ConfigurationSetting.CPOId);
        requestParams.addProperty("IsPromoApplied", isPromoApplied);
        requestParams.addProperty("IndividualGSTIN", individualGST.getText().toString());
        requestParams.addProperty("CompanyName", companyName.getText().toString());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(PayWithPaytm.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().deductCashWalletAmount(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> response) {
                try {
                    if (response.code() == Constants.RESULT_OK) {
                        Double body = Double.parseDouble(String.valueOf(response.body()));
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
                                // A negative result here shows only a toast, with no add-money
                                // dialog, and restarts the countdown.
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
                    } else if (response.code() == Constants.Unauthorized) {
                        Toast.makeText(PayWithPaytm.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PayWithPaytm.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Pay button handler wired from the layout. The GST fields are validated first. When station
     * details are missing, they are fetched and the tap ends there, so the user must tap again.
     */
    public void generateCheckSum(View view) {
        if (gstValidate()) {
            if (chargingStationDetailModel == null) {
                getStationInfoById();
                return;
            }
            // user's organization differs from the station's organization: pay from the wallet
            if (Integer.parseInt(PrefrenencesManager.getInstance(this).getOrganizationId()) != chargingStationDetailModel.getChargingStationOrganizationId()) {
                // Only the wallet is used here, with a promo first saved as a failed attempt; when
                // ShowWallet is off, the tap does nothing.
                if (ConfigurationSetting.ShowWallet) {
                    if (promoID == 0) {
                        deductMoneyFromWallet(totalAmount.getText().toString());
                    } else {
                        savePromoCodeTransactionFailStatusForWallet(totalAmount.getText().toString(), 1);
                    }
                }
            }
            // same organization: let the user choose, or use the configured gateway
            else {
                // If either the wallet or cash is enabled, the method chooser opens. Otherwise the
                // countdown stops and the first gateway flag that is set, in the order below, is
                // used.
                if (ConfigurationSetting.ShowWallet || ConfigurationSetting.isCashPayment) {
                    selectPaymentMethod(totalAmount.getText().toString());
                } else {
                    isPayFromCorporateCard = false;
                    stopTimer();
                    if (ConfigurationSetting.isPayByPaytm) {
                        // PaytmLauncher gets the station id, booking id, amount text, the literal
                        // 1, the GST fields, false and the CPO id; the result comes back through
                        // PayWithPaytmCallback.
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
                        // When no gateway flag matches, the tap does nothing beyond stopping the
                        // countdown.
                        if(ConfigurationSetting.isRazorPayGateway) {
                            payWithRazorPay(totalAmount.getText().toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Confirms a booking with nothing to pay; the confirm layout is shown when the total is 0. The
     * booking is marked free and inserted as type 1 with payNow true when it came from
     * BookingActivity, and as type 2 with payNow false otherwise.
     */
    public void confirmBooking(View view) {
        if (gstValidate()) {
            isFreeCharge = true;
            if (bookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")) {
                insertOtpForBooking(1, true);
            } else {
                insertOtpForBooking(2, false);
            }
            stopTimer();
        }
    }

    /**
     * Any touch while a view has focus hides the keyboard, then the event is dispatched as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null)
            AppUtils.onKeyBoardDown(this);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Applies the corporate discount to this booking; getDiscountDetails calls it for corporate
     * users with a non-zero per-unit discount. It updates promoDetails, bookingModel and the
     * amounts the way ApplySubscription does, but leaves promoID unchanged. The payment paths
     * therefore take their no-promo branches, while the deductions still send promoDetails' value
     * as PromoCodeAmount.
     */
    public void getDiscountApply() {
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception exception) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                JsonObject requestParams = new JsonObject();
                requestParams.addProperty("CPOId", ConfigurationSetting.CPOId);
                requestParams.addProperty("RelativeId", PrefrenencesManager.getInstance(PayWithPaytm.this).getCorporateID());
                requestParams.addProperty("BookingId", bookingModel.getChargingStationBookingId());
                requestParams.addProperty("EmployeeID", Integer.valueOf(PrefrenencesManager.getInstance(PayWithPaytm.this).getEmpID()));
                return EVSPSingleton.getRestApi().ApplyDiscount(requestParams).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    try {
                        DiscountModel discountModel = (DiscountModel) result;
                        // Error code 0 applies the discount. Any other code, or a zero discount
                        // value further down, hands the promo row back to promocodeSetting.
                        if (discountModel.getPromoErrorCode() == 0) {
                            promoDetails = new GetPromoCodeDetailsModel();
                            totalAmount.setText("" + dp.format(Double.parseDouble(discountModel.getActualTotalAmount())));
                            bookingModel.setPromoCodeAmount(String.valueOf(discountModel.getDiscountValue()));
                            bookingModel.setPromocodeId(discountModel.getDiscountId());
                            bookingModel.setActualTotalAmount(discountModel.getActualTotalAmount());
                            bookingModel.setActualTax(discountModel.getActualTax());
                            promoDetails.setId(discountModel.getDiscountId());
                            promoDetails.setPromoValue(Double.parseDouble(discountModel.getDiscountValue()));
                            promoCodeLL.setVisibility(View.GONE);

                            // A positive charging discount shows the discount row and the
                            // discounted figure; otherwise the charging amount minus the discount
                            // is shown.
                            if (discountModel.getChargingDiscount() > 0) {
                                discountLL.setVisibility(View.VISIBLE);
                                discountLLView.setVisibility(View.VISIBLE);
                                chargingAmountAfterDiscount.setText(dp.format(discountModel.getChargingDiscount()));
                                actualTax.setText(discountModel.getActualTax());
                            } else {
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
                                // The fee minus the fee discount is written with Double.toString,
                                // so 15.0 shows as "15.0".
                                Double newTransactionFee = bookingModel.getTransactionFee() - discountModel.getTransactionFeeDiscount();
                                transactionFee.setText(newTransactionFee.toString());
                            }

                            String discountValue = discountModel.getDiscountValue();
                            Double discountAmount = Double.parseDouble(discountValue);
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

    /**
     * Fetches discount details for the user's corporate relation; onCreate calls it for users with
     * a corporate id. Failures are ignored without any message.
     */
    public void getDiscountDetails() {

        JsonObject params = new JsonObject();
        params.addProperty("CPOId", ConfigurationSetting.CPOId);
        params.addProperty("RelationTypeId", "0");
        params.addProperty("RelativeId", PrefrenencesManager.getInstance(PayWithPaytm.this).getCorporateID());

        BackgroundWorker.createWithMessage(PayWithPaytm.this, getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<DiscountDetailModel>>() {
            @Override
            public Response<DiscountDetailModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetDiscountDetails(params).execute();
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess(Response<DiscountDetailModel> response) {
                if (response != null) {
                    if (response.code() == Constants.RESULT_OK) {
                        informations = response.body();

                        try {
                            // The discount is applied only when the corporate id is above 0 and
                            // the per-unit discount is non-zero.
                            if (PrefrenencesManager.getInstance(PayWithPaytm.this).getCorporateID() > 0) {
                                if (informations.getPerUnitDiscount() != 0) {
                                    getDiscountApply();
                                }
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

    /**
     * Checks a promo code against this booking and, when it is accepted, applies the server's
     * figures. ActualTotalAmount goes out as 0 and ActualTax as the baseline tTax.
     */
    public void getPromoCodeDetails(final String promoCodeText) {

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                JsonObject params = new JsonObject();
                params.addProperty("PromoCodeText", promoCodeText);
                params.addProperty("OrganizationId", Integer.valueOf(PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId()));
                params.addProperty("ActualTax", tTax);
                params.addProperty("ActualTotalAmount", 0);
                params.addProperty("TransactionId", bookingModel.getChargingStationBookingId());
                params.addProperty("ChargingStationId", bookingModel.getChargingStationId());
                params.addProperty("EmployeeID", Integer.valueOf(PrefrenencesManager.getInstance(PayWithPaytm.this).getEmpID()));
                return EVSPSingleton.getRestApi().getPromocodeDetails(params).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    try {
                        GetPromoCodeDetailsModel model = (GetPromoCodeDetailsModel) result;
                        // promoDetails takes the server's model before its error code is checked.
                        // Codes 1 to 4 then replace it through clearPromoCode, while other
                        // non-zero codes leave it in place with the screen unchanged.
                        promoDetails = model;
                        if (model.getPromoErrorCode() == 0) {
                            promoText.setVisibility(View.VISIBLE);

                            // The message shows the promo value after the Constants.rupeeText
                            // prefix with two decimals, so 50 appears as 50.00.
                            promoText.setText(Constants.rupeeText + dp.format(model.getPromoValue()) + " promo code applied successfully.");
                            promoText.setTextColor(getResources().getColor(R.color.green, null));

                            totalAmount.setText("" + dp.format(Double.parseDouble(model.getActualTotalAmount())));
                            // promoID takes the server id, so later payments go through the
                            // promo-status save. A non-numeric id throws here, after the message
                            // and total have already changed.
                            promoID = Integer.parseInt(model.getId());
                            bookingModel.setPromoCodeAmount(String.valueOf(model.getPromoValue()));
                            bookingModel.setPromocodeId(String.valueOf(model.getId()));
                            bookingModel.setActualTotalAmount(model.getActualTotalAmount());
                            bookingModel.setActualTax(model.getActualTax());
                            clearPromo.setVisibility(View.VISIBLE);
                            promoButton.setVisibility(View.GONE);
                            // Locks the code field until clearPromoButton restores the saved
                            // listener.
                            promoCode.setKeyListener(null);
                            actualTax.setText(model.getActualTax());
                            // A code replaces any subscription discount, so the promo saves send
                            // Subscription as false.
                            IsSubscription = false;

                            if (model.getBookingDiscount() > 0) {
                                bookingDiscountPriceLL.setVisibility(View.VISIBLE);
                                bookingDiscountPrice_view.setVisibility(View.VISIBLE);
                                bookingDiscountPrice.setText(dp.format(model.getBookingDiscount()));
                            }
                            // The savings line shows the charging amount minus the charging
                            // discount; for example, 250 − 50 shows "200.00".
                            if (model.getChargingDiscount() > 0) {
                                totalSavingLL.setVisibility(View.VISIBLE);
                                Double balWithoutDis = Double.parseDouble(bookingModel.getChargingAmmount()) - model.getChargingDiscount();
                                totalSavings.setText(dp.format((balWithoutDis)));
                            }

                        // Error codes: 1 expired, 2 not applicable, 3 invalid, 4 usage limit exceeded
                        } else if (model.getPromoErrorCode() == 1) {
                            clearPromoCode(getResources().getString(R.string.promo_expired));
                        } else if (model.getPromoErrorCode() == 2) {
                            clearPromoCode(getResources().getString(R.string.promo_not_applicable_for_this_transaction));
                        } else if (model.getPromoErrorCode() == 3) {
                            clearPromoCode(getResources().getString(R.string.invalid_promo));
                        } else if (model.getPromoErrorCode() == 4) {
                            clearPromoCode(getResources().getString(R.string.uses_exceed));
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

    /**
     * Loads the station's details, which the payment handlers need to tell whether the station
     * belongs to the user's organisation. onCreate calls it last, and the pay handlers call it
     * again when the details are still missing.
     */
    public void getStationInfoById() {

        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                // ActionID, StatusID and FilterKey are fixed values, sent on every request from
                // here.
                params.addProperty("ActionID", 2);
                params.addProperty("StatusID", 1);
                params.addProperty("StationId", bookingModel.getChargingStationId());
                params.addProperty("FilterKey", "300");
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId());
                params.addProperty("CreatedBy", PrefrenencesManager.getInstance(PayWithPaytm.this).getEmpID());
                params.addProperty("MasterRoleID", PrefrenencesManager.getInstance(PayWithPaytm.this).getMasterRoleId());
                BackgroundWorker.createWithTitleRes(PayWithPaytm.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ChargingStationInfoModel>>() {

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<ChargingStationInfoModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getStationInfoById(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<ChargingStationInfoModel> result) {
                        try {
                            if (result != null) {
                                if (result.code() == Constants.RESULT_OK) {
                                    chargingStationDetailModel = result.body();


                                    // A station owned by another organisation needs its own
                                    // payment settings; for the user's own station the wallet flag
                                    // is simply set to true.
                                    if (chargingStationDetailModel.getChargingStationOrganizationId() != Integer.parseInt(PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId())) {
                                        GetThirdPartyPaymentSettings();
                                    } else {
                                        ConfigurationSetting.isThirdPartyShowWallet = true;
                                    }
                                    // The party id is copied so initiateCharging can choose
                                    // between the OCPI and normal start screens.
                                    chargerBookingDetailsModel.setPartyId(chargingStationDetailModel.getPartyId());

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

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        });

    }

    /**
     * Finds the user's wallets and opens the matching add-money screen; it runs when the user
     * picks GO TO WALLET in the low-balance dialog.
     */
    public void getWalletList() {

        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {

                JsonObject params = new JsonObject();
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId());
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(PayWithPaytm.this).getEmpID());
                params.addProperty("MasterRoleId", PrefrenencesManager.getInstance(PayWithPaytm.this).getMasterRoleId());
                BackgroundWorker.createWithMessage(PayWithPaytm.this, "", new BackgroundWorker.TaskHandler<Response<List<WalletListModel>>>() {

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<List<WalletListModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getWalletList(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<WalletListModel>> result) {
                        try {
                            if (result != null) {
                                if (result.code() == Constants.RESULT_OK) {
                                    List<WalletListModel> wallList = result.body();

                                    // More than one wallet opens the list, exactly one opens
                                    // AddMoneyActivity for that wallet, and none shows an error.
                                    // This activity stays open underneath.
                                    if (wallList.size() > 1) {
                                        EVSPSingleton.getInstance().navigateTo(PayWithPaytm.this, WalletListActivity.class);
                                    } else if (wallList.isEmpty()) {
                                        EVSPSingleton.getInstance().showToast(R.string.oops);
                                    } else {
                                        Intent intent = new Intent(PayWithPaytm.this, AddMoneyActivity.class);
                                        intent.putExtra(Constants.wallet, wallList.get(0));
                                        startActivity(intent);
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

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        });

    }

    /**
     * Hides the keyboard for the focused view; with no focused view it does nothing.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Inserts or updates the booking on the server with its times, charger, prices and payment
     * choice, then continues once the server accepts it. bookingType and payNow go out as
     * BookingType and IsPayNow.
     */
    public void insertOtpForBooking(final int bookingType, final boolean payNow) {
        final JsonObject params = new JsonObject();
        new JsonObject();
        params.addProperty("ActionID", 0);
        params.addProperty("BookingType", bookingType);
        params.addProperty("ChargingStationChargerId", bookingModel.getChargingStationChargerId());
        params.addProperty("ChargingStationId", bookingModel.getChargingStationId());
        params.addProperty("DateForBooking", bookingModel.getDateForBooking());
        params.addProperty("EmployeeFirstName", PrefrenencesManager.getInstance(this).getName());
        params.addProperty("InTime", bookingModel.getInTime());
        params.addProperty("MobileNumber", PrefrenencesManager.getInstance(this).getMobileNumber());
        params.addProperty("OutTime", bookingModel.getOutTime());
        params.addProperty("ChargerPointID", bookingModel.getChargingPointId());
        params.addProperty("ChargingFee", bookingModel.getChargingAmmount());
        params.addProperty("ConnectorSequenceId", bookingModel.getConnectorSequenceId());
        params.addProperty("ChargingStationBookingId", bookingModel.getChargingStationBookingId());
        params.addProperty("CreatedOn", bookingModel.getCreatedOn());
        params.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
        params.addProperty("PriceID", bookingModel.getPriceId());
        params.addProperty("VehicleRegistrationNumber", bookingModel.getVehicleRegistrationNumber());
        params.addProperty("BookingInTime", bookingModel.getBookingInTimeWithDate());
        params.addProperty("BookingOutTime", bookingModel.getBookingOutTimeWithDate());
        params.addProperty("ChargerCode", bookingModel.getChargerCode());
        params.addProperty("ChargingStationName", bookingModel.getChargingStationName());
        params.addProperty("IsPayNow", payNow);
        params.addProperty("IsFreeCharge", isFreeCharge);
        params.addProperty("EnableCashPayment", isCash);
        // IsPayBookingFee is added only for a cash payment.
        if (isCash) {
            params.addProperty("IsPayBookingFee", IsPayBookingFee);
        }
        // EnableOnlinePayment comes from the shared configuration flag, which onCreate may have
        // set from a quick-charge booking.
        params.addProperty("EnableOnlinePayment", ConfigurationSetting.isEnablePayOnline);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {

            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().InsertOTP(params).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    final JsonObject response = (JsonObject) result;

                    try {

                        // A missing ResponseMessage, ErrorCode, BookingId or Id_Tag makes
                        // getAsString or getAsInt throw, which shows the generic error.
                        String serverMessage = response.get("ResponseMessage").getAsString();
                        int errorCode = response.get("ErrorCode").getAsInt();
                        response.get("BookingId").getAsString();
                        String Id_Tag = response.get("Id_Tag").getAsString();
                        // The charging tag and the free-charge flag are stored in bookingModel
                        // before the error code is checked, so they are set even when the server
                        // rejects the booking.
                        bookingModel.setId_Tag(Id_Tag);
                        bookingModel.setFreeCharge(isFreeCharge);
                        // Error code 0 continues: a BookingActivity booking opens the success
                        // screen, and other sources fetch the charger type. Any other code shows
                        // the server's message.
                        if (errorCode == 0) {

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
                            EVSPSingleton.getInstance().showToast(serverMessage);
                        }

                    } catch (Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }


            }
        });
    }

    /**
     * SDK callback that only logs.
     */
    @Override
    public void networkNotAvailable() {
        Log.i("network", "Requesting permission");
    }

    /**
     * The countdown is stopped after the default back handling, so its onFinish cannot open the
     * station screen later.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopTimer();
    }

    /**
     * SDK callback for when the user backs out of the payment page: it stops the countdown and
     * closes this screen.
     */
    public void onBackPressedCancelTransaction() {
        stopTimer();
        finish();
    }


    /**
     * Sets up the screen from the booking extra, then wires the pay, promo and corporate handlers.
     * It finishes by applying the promo rules and loading station details.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView, so the inflated layout picks it up.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(PayWithPaytm.this).getThemeColor());
        setContentView(R.layout.activity_charger_booking_payment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.transactionDetails);
        try {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Everything in this try depends on the "bookingdetails" extra. If any step throws,
            // the rest of the block is skipped and only a stack trace is printed.
            bookingModel = (ChargingStationBookingModel) getIntent().getSerializableExtra("bookingdetails");
            paymetMode = getIntent().getIntExtra("PaymentMode",100);
            // A quick-charge booking overrides the shared cash and online payment flags with its
            // own values; later visibility checks and the insert request read those flags.
            if (bookingModel.isQuickCharge()){
                ConfigurationSetting.isCashPayment = bookingModel.isEnableCashPayment();
                ConfigurationSetting.isEnablePayOnline = bookingModel.isEnableOnlinePayment();
            }
            bookingName = (TextView) findViewById(R.id.bookingName);
            bookingMobile = (TextView) findViewById(R.id.bookingMobile);
            bookingVehicleNo = (TextView) findViewById(R.id.bookingVehicleNo);
            bookingChargingStation = (TextView) findViewById(R.id.bookingChargingStation);
            bookingDate = (TextView) findViewById(R.id.bookingDate);
            bookingInTime = (TextView) findViewById(R.id.bookingInTime);
            bookingOutTime = (TextView) findViewById(R.id.bookingOutTime);
            chargingAmount = (TextView) findViewById(R.id.chargingAmount);
            connectorType = (TextView) findViewById(R.id.connectorType);
            bookingAmount = (TextView) findViewById(R.id.bookingPrice);
            totalAmount = (TextView) findViewById(R.id.amountToPay);
            payAfterCharging = (Button) findViewById(R.id.payAfterCharging);
            bookingPriceLL = (LinearLayout) findViewById(R.id.bookingPriceLL);
            payAfterChargingLayout = (LinearLayout) findViewById(R.id.payAfterChargingLayout);
            bookingPriceView = findViewById(R.id.bookingPriceView);
            bookingTotalLL = (LinearLayout) findViewById(R.id.bookingTotalLLL);
            instantPayAfterCharging = (Button) findViewById(R.id.instantPayAfterCharging);
            confirm = (Button) findViewById(R.id.confirm);
            instantPayNowLL = (LinearLayout) findViewById(R.id.instantPayNowLL);
            instantPayNow = (Button) findViewById(R.id.instantPayNow);
            promoCode = (EditText) findViewById(R.id.promoCode);
            promoText = (TextView) findViewById(R.id.promoText);
            promoButton = (Button) findViewById(R.id.promoButton);
            promoCodeLL = (LinearLayout) findViewById(R.id.promoCodeLL);
            promoLineLL = findViewById(R.id.promoLineLL);
            clearPromo = (Button) findViewById(R.id.clearPromo);
            actualTax = (TextView) findViewById(R.id.actualTax);
            chargerCode = (TextView) findViewById(R.id.chargerCode);
            totalSavings = (TextView) findViewById(R.id.totalSaving);
            totalSavingLL = (LinearLayout) findViewById(R.id.totalSavingLL);
            discountLL = (LinearLayout) findViewById(R.id.discountLL);
            footerText = (TextView) findViewById(R.id.footerText);
            bookingDiscountPriceLL = (LinearLayout) findViewById(R.id.bookingDiscountPriceLL);
            bookingDiscountPrice = (TextView) findViewById(R.id.bookingDiscountPrice);
            chargingAmountAfterDiscount = (TextView) findViewById(R.id.chargingAmountAfterDiscount);
            transactionFeeLL = (LinearLayout) findViewById(R.id.transactionFeeLL);
            transactionFee = (TextView) findViewById(R.id.transactionFee);
            payNowLL = (LinearLayout) findViewById(R.id.payNowLL);
            payAfterChargingLL = (LinearLayout) findViewById(R.id.payAfterChargingLL);
            confrimBookingLayout = (LinearLayout) findViewById(R.id.confirmBookingLayout);
            timer = (TextView) findViewById(R.id.timer);
            transactionFeeView = findViewById(R.id.transactionFeeView);
            discountTransactionFeeView = findViewById(R.id.discountTransactionFeeView);
            discountTransactionFeeLL = (LinearLayout) findViewById(R.id.discountTransactionFeeLL);
            discountTransactionFee = (TextView) findViewById(R.id.discountTransactionFee);
            discountLLView = findViewById(R.id.discountLLView);
            bottom_divider = findViewById(R.id.bottom_divider);
            // Saved before anything can set the listener to null, so clearPromoButton can restore
            // editing.
            pCodeListner = promoCode.getKeyListener();

            bookingName.setText(bookingModel.getEmployeeFirstName());
            bookingMobile.setText(bookingModel.getMobileNumber());
            bookingVehicleNo.setText(bookingModel.getVehicleRegistrationNumber());
            bookingChargingStation.setText(bookingModel.getChargingStationName());
            connectorType.setText(bookingModel.getConnectorType());

            // Times must be in "HH:mm" form; any other shape throws here and skips the rest of the
            // setup in this block.
            Date bookIntime = _24HourSDF.parse(bookingModel.getInTime());
            Date bookOuttime = _24HourSDF.parse(bookingModel.getOutTime());
            parkingAmount = (TextView) findViewById(R.id.parkingAmount);
            parkingAmountLL = (LinearLayout) findViewById(R.id.parkingAmountLL);
            parkingAmountVV = findViewById(R.id.parkingAmountVV);
            actualTaxView = findViewById(R.id.actualTaxView);
            actualTaxLL = (LinearLayout) findViewById(R.id.actualTaxLL);

            bookingPrice_view = findViewById(R.id.bookingPrice_view);

            //----------------GST Field Found here------------------//
            gstLineView = findViewById(R.id.gstLineView);
            gstLL = (LinearLayout) findViewById(R.id.gstLL);
            gstHeadingLL = (LinearLayout) findViewById(R.id.gstHeadingLL);
            gstTextBoxLL = (LinearLayout) findViewById(R.id.gstTextBoxLL);
            gstCompAddressLL = (LinearLayout) findViewById(R.id.gstCompAddressLL);
            gstCheckBox = (CheckBox) findViewById(R.id.gstCheckBox);
            individualGST = (EditText) findViewById(R.id.individualGST);
            companyName = (EditText) findViewById(R.id.companyName);
            companyaddress = (EditText) findViewById(R.id.companyaddress);
            use_default_gst_ll = (LinearLayout) findViewById(R.id.use_default_gst_ll);
            usedDefaultGST = (SwitchCompat) findViewById(R.id.usedDefaultGST);


            // RoundingMode.HALF_UP rounds to the nearest kept digit, with halves going up. With a
            // two-decimal pattern, 12.341 shows as 12.34.
            dp.setRoundingMode(RoundingMode.HALF_UP);
            try {
                // The transaction fee row appears only for a positive fee, and transAmount is
                // parsed from the same text.
                if (bookingModel.getTransactionFee() > 0.0) {
                    transactionFeeView.setVisibility(View.VISIBLE);
                    transactionFeeLL.setVisibility(View.VISIBLE);
                    transactionFee.setText(String.valueOf(bookingModel.getTransactionFee()));
                    transAmount = Double.parseDouble(transactionFee.getText().toString().trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //----------------Show Gst if exists in booking model--------------------------//
            if (!bookingModel.getIndividualGSTIN().isEmpty()){
                // A GSTIN already on the booking hides the GST section and copies the GSTIN and
                // company name into the fields. getIndividualGSTIN must not return null for the
                // test above.
                gstLL.setVisibility(View.GONE);
                bottom_divider.setVisibility(View.GONE);
                gstLineView.setVisibility(View.GONE);
                individualGST.setText(bookingModel.getIndividualGSTIN());
                companyName.setText(bookingModel.getCompanyName());

            }

            //---------------On Gst Checkbox clicked--------------------------//

            gstCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gstCheckBox.isChecked()) {
                        use_default_gst_ll.setVisibility(View.VISIBLE);
                        gstHeadingLL.setVisibility(View.VISIBLE);
                        gstTextBoxLL.setVisibility(View.VISIBLE);
                        gstCompAddressLL.setVisibility(View.VISIBLE);
                    } else {
                        use_default_gst_ll.setVisibility(View.GONE);
                        gstHeadingLL.setVisibility(View.GONE);
                        gstTextBoxLL.setVisibility(View.GONE);
                        gstCompAddressLL.setVisibility(View.GONE);
                    }
                }
            });

            // This runs after the copy above, so its text replaces those values. When the
            // default-GSTIN preference is on, the saved defaults are filled in and locked;
            // otherwise the fields are set to empty text.
            if (PrefrenencesManager.getInstance(this).getIsDefaultGSTIN()) {
                usedDefaultGST.setChecked(true);
                gstCheckBox.setChecked(true);
                use_default_gst_ll.setVisibility(View.VISIBLE);
                gstHeadingLL.setVisibility(View.VISIBLE);
                gstTextBoxLL.setVisibility(View.VISIBLE);
                gstCompAddressLL.setVisibility(View.VISIBLE);

                individualGST.setEnabled(false);
                companyName.setEnabled(false);
                companyaddress.setEnabled(false);

                individualGST.setText(PrefrenencesManager.getInstance(this).getIndividualGSTIN());
                companyName.setText(PrefrenencesManager.getInstance(this).getCompanyName());
                companyaddress.setText(PrefrenencesManager.getInstance(this).getCompanyAddress());

            } else {
                usedDefaultGST.setChecked(false);
                individualGST.setText("");
                companyName.setText("");
                companyaddress.setText("");
                individualGST.setEnabled(true);
                companyName.setEnabled(true);
                companyaddress.setEnabled(true);
            }

            usedDefaultGST.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isChecked is true when the switch is in the On position
                    Log.e("switch status", String.valueOf(isChecked));
                    // On: the fields are locked and filled from the saved defaults. Off: the
                    // fields are cleared and unlocked for manual entry.
                    if (isChecked) {
                        individualGST.setEnabled(false);
                        companyName.setEnabled(false);
                        companyaddress.setEnabled(false);

                        individualGST.setText(PrefrenencesManager.getInstance(PayWithPaytm.this).getIndividualGSTIN());
                        companyName.setText(PrefrenencesManager.getInstance(PayWithPaytm.this).getCompanyName());
                        companyaddress.setText(PrefrenencesManager.getInstance(PayWithPaytm.this).getCompanyAddress());
                    } else {
                        individualGST.setText("");
                        companyName.setText("");
                        companyaddress.setText("");
                        individualGST.setEnabled(true);
                        companyName.setEnabled(true);
                        companyaddress.setEnabled(true);
                    }

                }
            });


            // With tax-inclusive pricing, the separate tax row is hidden.
            if (ConfigurationSetting.IsTaxInclusive) {
                actualTaxView.setVisibility(View.GONE);
                actualTaxLL.setVisibility(View.GONE);
            }

            payUsingCorporate = (Button) findViewById(R.id.payUsingCorporate);
            bookAndPay = (Button) findViewById(R.id.bookAndPay);

            // For corporate users, pay-after is hidden and switched off in the shared
            // configuration for the rest of this screen, the book-and-pay button and the GST
            // section are hidden, and corporate discounts are fetched. Other users fetch
            // subscription discounts instead.
            if (PrefrenencesManager.getInstance(PayWithPaytm.this).getCorporateID() > 0) {
                payAfterCharging.setVisibility(View.GONE);
                payAfterChargingLL.setVisibility(View.GONE);
                ConfigurationSetting.CanPayAfterCharging = false;
                bookAndPay.setVisibility(View.GONE);
                gstLL.setVisibility(View.GONE);
                gstLineView.setVisibility(View.GONE);
                getDiscountDetails();
            } else {
                GetSubscriptionDetails(bookingModel.getVehicleTypeId());
            }

            // In and out times are shown in 12-hour form, and the date is converted from
            // yyyy-MM-dd to dd-MM-yyyy.
            bookingInTime.setText("" + _12HourSDF.format(bookIntime));
            bookingDate.setText(EVSPSingleton.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy", bookingModel.getDateForBooking()));
            bookingOutTime.setText("" + _12HourSDF.format(bookOuttime));
            chargerCode.setText(bookingModel.getChargerCode());
            // The parking row is shown only for a positive parking amount.
            if (bookingModel.getParkingAmount() > 0.0) {
                parkingAmountLL.setVisibility(View.VISIBLE);
                parkingAmountVV.setVisibility(View.VISIBLE);
                parkingAmount.setText("" + bookingModel.getParkingAmount());
            } else {
                parkingAmountLL.setVisibility(View.GONE);
                parkingAmountVV.setVisibility(View.GONE);
            }

            // The layout depends on where the booking came from. BookingActivity uses the
            // booking-total and pay-after buttons. ChargingLogsActivity and InstantBookingActivity
            // use the instant pay row. Any other source also uses the instant row, with pay-now or
            // pay-after hidden when the configuration does not allow them.
            if (bookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")) {
                if (ConfigurationSetting.CanPayBeforeCharging)
                    bookingTotalLL.setVisibility(View.VISIBLE);
                else
                    bookingTotalLL.setVisibility(View.GONE);
                if (ConfigurationSetting.CanPayAfterCharging)
                    payAfterCharging.setVisibility(View.VISIBLE);
                else
                    payAfterCharging.setVisibility(View.GONE);
                // With monthly corporate billing, a corporate user's booking is inserted at once
                // as type 1 without payment, and the pay buttons are hidden.
                if (ConfigurationSetting.Paymentincorporateonmonthlybasis) {
                    if (PrefrenencesManager.getInstance(this).getCorporateID() > 0) {
                        insertOtpForBooking(1,false);
                        payUsingCorporate.setVisibility(View.GONE);
                        instantPayNowLL.setVisibility(View.GONE);
                        stopTimer();
                    }
                }
                // The corporate button's background follows the theme name; an unmatched theme
                // keeps the layout's default.
                if (PrefrenencesManager.getInstance(this).getThemeColor().equals("Blue") ||
                        PrefrenencesManager.getInstance(this).getThemeColor().equals("Black") ||
                        PrefrenencesManager.getInstance(this).getThemeColor().equals("Prozeal")) {
                    payUsingCorporate.setBackground(getResources().getDrawable(R.drawable.round_blue_button, null));
                } else if (PrefrenencesManager.getInstance(this).getThemeColor().equals("Mobilane")) {
                    payUsingCorporate.setBackground(getResources().getDrawable(R.drawable.rounded_btn_mobilane, null));
                }
                else if (PrefrenencesManager.getInstance(this).getThemeColor().equals("IOCL")) {
                    payUsingCorporate.setBackground(getResources().getDrawable(R.drawable.rounded_btn_iocl, null));
                } else if (PrefrenencesManager.getInstance(PayWithPaytm.this).getThemeColor().equals("Green")) {
                    payUsingCorporate.setBackground(getResources().getDrawable(R.drawable.round_button, null));
                } else if (PrefrenencesManager.getInstance(PayWithPaytm.this).getThemeColor().equals("i")) {
                    payUsingCorporate.setBackground(getResources().getDrawable(R.drawable.gradient_action_btn_gray, null));
                }
            } else if (bookingModel.getPayFrom().equalsIgnoreCase("ChargingLogsActivity")) {
                // From the charging logs, only the instant pay-now row is shown, and the total
                // comes straight from the booking.
                totalAmount.setText("" + bookingModel.getActualTotalAmount());
                payAfterCharging.setVisibility(View.GONE);
                bookingTotalLL.setVisibility(View.GONE);
                instantPayAfterCharging.setVisibility(View.GONE);
                instantPayNowLL.setVisibility(View.VISIBLE);

                tAmount = Double.parseDouble(totalAmount.getText().toString());
            } else if (bookingModel.getPayFrom().equalsIgnoreCase("InstantBookingActivity")) {
                totalAmount.setText("" + bookingModel.getActualTotalAmount());
                payAfterCharging.setVisibility(View.GONE);
                bookingTotalLL.setVisibility(View.GONE);
                instantPayNowLL.setVisibility(View.VISIBLE);
                tAmount = Double.parseDouble(totalAmount.getText().toString());
                // When only one of pay-after and pay-before is allowed, that button's row takes
                // weight 3.0 and the other row is hidden.
                if (ConfigurationSetting.CanPayAfterCharging && !ConfigurationSetting.CanPayBeforeCharging) {
                    instantPayAfterCharging.setVisibility(View.VISIBLE);
                    payNowLL.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                            payAfterChargingLL.getLayoutParams();
                    params.weight = 3.0f;
                    payAfterChargingLL.setLayoutParams(params);

                }
                if (ConfigurationSetting.CanPayBeforeCharging && !ConfigurationSetting.CanPayAfterCharging) {
                    instantPayNow.setVisibility(View.VISIBLE);
                    payAfterChargingLL.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                            payNowLL.getLayoutParams();
                    params.weight = 3.0f;
                    payNowLL.setLayoutParams(params);
                }
                // Monthly corporate billing inserts the booking at once as type 2 without payment.
                if (ConfigurationSetting.Paymentincorporateonmonthlybasis) {
                    if (PrefrenencesManager.getInstance(this).getCorporateID() > 0) {
                        insertOtpForBooking(2,false);
                        payUsingCorporate.setVisibility(View.GONE);
                        instantPayNowLL.setVisibility(View.GONE);
                        stopTimer();
                    }
                }
            } else {
                totalAmount.setText("" + bookingModel.getActualTotalAmount());
                payAfterCharging.setVisibility(View.GONE);
                bookingTotalLL.setVisibility(View.GONE);
                instantPayNowLL.setVisibility(View.VISIBLE);
                if(!ConfigurationSetting.CanPayAfterCharging)
                    instantPayAfterCharging.setVisibility(View.GONE);
                if(!ConfigurationSetting.CanPayBeforeCharging)
                    instantPayNow.setVisibility(View.GONE);
                tAmount = Double.parseDouble(totalAmount.getText().toString());
            }

            // All branches end here: the total is replaced by the booking's actual total rounded
            // to two places by AppUtils.round, and tAmount keeps that value as the promo-free
            // baseline.
            totalAmount.setText("" + AppUtils.round(Double.parseDouble(bookingModel.getActualTotalAmount()), 2));
            tAmount = Double.parseDouble(totalAmount.getText().toString());

            instantPayAfterCharging.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pay after charging from the instant row: any promo is removed, the countdown
                    // stops, nothing is recorded as received, and the booking is inserted as type
                    // 2 unpaid.
                    if (gstValidate()) {
                        // Block repeated taps for a few seconds
                        instantPayAfterCharging.setEnabled(false);
                        instantPayAfterCharging.setClickable(false);
                        instantPayAfterCharging.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                instantPayAfterCharging.setEnabled(true);
                                instantPayAfterCharging.setClickable(true);
                            }
                        }, 4000);
                        // A promo code is removed before the pay-later booking is inserted.
                        if (promoID != 0) {
                            clearPromoButton();
                        }
                        stopTimer();
                        // Nothing has been received yet, so the received amount is 0. The pay-now
                        // handler sets it to the amount to pay instead.
                        bookingModel.setPaymentRecieved(0.0);
                        insertOtpForBooking(2,false);
                    }
                }
            });

            instantPayNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gstValidate()) {
                        // Without station details, the tap only starts their fetch, and the user
                        // must tap again.
                        if (chargingStationDetailModel == null) {
                            getStationInfoById();
                            return;
                        }
                        // The booking records the full amount to pay as received before the
                        // payment method is chosen.
                        bookingModel.setPaymentRecieved(bookingModel.getAmountToPay());
                        // Station belongs to another organization
                        if (Integer.parseInt(PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId()) != chargingStationDetailModel.getChargingStationOrganizationId()) {
                            // For another organisation's station, the wallet is used directly when
                            // its settings allow, with the promo-status save first if a promo is
                            // applied; otherwise the chooser opens.
                            if (ConfigurationSetting.isThirdPartyShowWallet) {
                                if (promoID != 0)
                                    savePromoCodeTransactionFailStatusForWallet(totalAmount.getText().toString(), 1);
                                else
                                    deductMoneyFromWallet(totalAmount.getText().toString());
                                stopTimer();
                            } else {
                                selectPaymentMethod(totalAmount.getText().toString());
                            }
                        }
                        else
                            // Station belongs to the user's own organization
                            if (ConfigurationSetting.ShowWallet &&

                                (ConfigurationSetting.isPayByPaytm || ConfigurationSetting.isPayByPayUMoney || ConfigurationSetting.isKhalti || ConfigurationSetting.isPgKhalti || ConfigurationSetting.isPayByBillDesk
                                        || ConfigurationSetting.isPayByHDFC || ConfigurationSetting.isPayByFonePay || ConfigurationSetting.isRazorPayGateway) || ConfigurationSetting.isCashPayment && (ConfigurationSetting.isPayByPaytm || ConfigurationSetting.isPayByPayUMoney || ConfigurationSetting.isKhalti || ConfigurationSetting.isPgKhalti || ConfigurationSetting.isPayByBillDesk
                                            || ConfigurationSetting.isPayByHDFC || ConfigurationSetting.isPayByFonePay || ConfigurationSetting.isRazorPayGateway)) {
                            // Either the wallet or cash, together with any listed gateway, opens
                            // the chooser. && binds tighter than ||, so each pair is tested on its
                            // own.
                            selectPaymentMethod(totalAmount.getText().toString());
                        } else {
                            // With no wallet and a listed gateway, the first matching flag below
                            // launches. The eligibility list leaves out the bob and
                            // isPayByEzChargeFonePay flags, so those two can launch only when a
                            // listed flag is also set.
                            if (!ConfigurationSetting.ShowWallet && (ConfigurationSetting.isPayByPaytm || ConfigurationSetting.isPayByPayUMoney || ConfigurationSetting.isKhalti || ConfigurationSetting.isPgKhalti
                                    || ConfigurationSetting.isPayByBillDesk || ConfigurationSetting.isPayByHDFC || ConfigurationSetting.isPayByFonePay || ConfigurationSetting.isRazorPayGateway)) {
                                // No wallet: go straight to the configured payment gateway
                                isPayFromCorporateCard = false;
                                stopTimer();
                                if (ConfigurationSetting.isPayByPaytm) {
                                    new PaytmLauncher(PayWithPaytm.this,new PayWithPaytmCallback(PayWithPaytm.this)).startPayment(String.valueOf(bookingModel.getChargingStationId()),String.valueOf(bookingModel.ChargingStationBookingId),totalAmount.getText().toString(),1,individualGST.getText().toString(),companyName.getText().toString(),companyaddress.getText().toString(),false,String.valueOf(ConfigurationSetting.CPOId));
                                }
                                 else if (ConfigurationSetting.isPayByPayUMoney) {
                                      payWithPayUMoney(totalAmount.getText().toString());
                                } else if (ConfigurationSetting.isKhalti || ConfigurationSetting.isPgKhalti) {
                                    payWithKhalti(totalAmount.getText().toString());
                                } else if (ConfigurationSetting.isPayByBillDesk) {
                                    payWithBillDesk(totalAmount.getText().toString());
                                } else if (ConfigurationSetting.isPayByHDFC) {
                                    ccAvnue(totalAmount.getText().toString(), "6");
                                } else if (ConfigurationSetting.isPayByFonePay) {
                                    payWithPhonePay(totalAmount.getText().toString());
                                } else if (ConfigurationSetting.bob) {
                                    ccAvnue(totalAmount.getText().toString(), "17");
                                }
                                else if (ConfigurationSetting.isRazorPayGateway) {
                                    payWithRazorPay(totalAmount.getText().toString());
                                } else if (ConfigurationSetting.isPayByEzChargeFonePay) {
                                    payWithFonePay(totalAmount.getText().toString());
                                }
                            } else if (ConfigurationSetting.ShowWallet && ConfigurationSetting.isOrganisationWalletShowing) {
                                // A wallet-only configuration pays from the organisation wallet.
                                // With neither a gateway nor that wallet, a toast reports that no
                                // gateway is configured.
                                if (promoID != 0)
                                    savePromoCodeTransactionFailStatusForWallet(totalAmount.getText().toString(), 1);
                                else
                                    deductMoneyFromWallet(totalAmount.getText().toString());
                            } else
                                Toast.makeText(PayWithPaytm.this, getResources().getString(R.string.no_pg_configured), Toast.LENGTH_LONG).show();
                            }
                        }
                }
            });

            // The countdown is not started for charging-log payments.
            if (!bookingModel.getPayFrom().equalsIgnoreCase("ChargingLogsActivity"))
                startTimer(threeMinInMilliSeconds);
            // Tax, charging and booking amounts are shown with two decimals. tTax is then read
            // back from the formatted tax text, so "18.5" becomes "18.50" and then 18.5.
            actualTax.setText("" + dp.format(Double.parseDouble(bookingModel.getActualTax())));
            chargingAmount.setText("" + dp.format(Double.parseDouble(bookingModel.getChargingAmmount())));
            bookingAmount.setText("" + dp.format(bookingModel.getBookingAmount()));

            tTax = Double.parseDouble(actualTax.getText().toString());


            // A zero booking amount hides the booking price row.
            if (bookingModel.getBookingAmount() == 0.0) {
                bookingPriceLL.setVisibility(View.GONE);
                bookingPrice_view.setVisibility(View.GONE);
            }

            // A corporate user who is also an end user may pay personally or through the corporate
            // option.
            if (PrefrenencesManager.getInstance(this).getCorporateID() > 0 && PrefrenencesManager.getInstance(PayWithPaytm.this).getIsEndUser()) {
                instantPayNow.setText(getString(R.string.pay_as_individual));
                bookAndPay.setText(getString(R.string.pay_as_individual));
                payUsingCorporate.setVisibility(View.VISIBLE);
            } else if (PrefrenencesManager.getInstance(this).getCorporateID() > 0 && !PrefrenencesManager.getInstance(PayWithPaytm.this).getIsEndUser()) {
                // Without end-user status, an applicable corporate wallet turns pay-after off.
                // Then either the corporate button is shown together with pay-after, or, when
                // pay-after is off, the corporate button is shown alone.
                if (ConfigurationSetting.isApplicableCorporateWallet) {
                    ConfigurationSetting.CanPayAfterCharging = false;
                }
                if (!ConfigurationSetting.Paymentincorporateonmonthlybasis && (ConfigurationSetting.CanPayAfterCharging)) {
                    payUsingCorporate.setVisibility(View.VISIBLE);
                    payAfterCharging.setVisibility(View.VISIBLE);
                    instantPayNowLL.setVisibility(View.GONE);
                    bookingTotalLL.setVisibility(View.GONE);
                    if (PrefrenencesManager.getInstance(PayWithPaytm.this).getThemeColor().equals("Blue") ||
                            PrefrenencesManager.getInstance(PayWithPaytm.this).getThemeColor().equals("Black") ||
                            PrefrenencesManager.getInstance(PayWithPaytm.this).getThemeColor().equals("Prozeal")) {
                        payUsingCorporate.setBackground(getResources().getDrawable(R.drawable.round_blue_button, null));
                    } else if (PrefrenencesManager.getInstance(PayWithPaytm.this).getThemeColor().equals("Mobilane")) {
                        payUsingCorporate.setBackground(getResources().getDrawable(R.drawable.rounded_btn_mobilane, null));
                    } else if (PrefrenencesManager.getInstance(PayWithPaytm.this).getThemeColor().equals("Green")) {
                        payUsingCorporate.setBackground(getResources().getDrawable(R.drawable.round_button, null));
                    } else if (PrefrenencesManager.getInstance(PayWithPaytm.this).getThemeColor().equals("i")) {
                        payUsingCorporate.setBackground(getResources().getDrawable(R.drawable.gradient_action_btn_gray, null));
                    } else if (PrefrenencesManager.getInstance(PayWithPaytm.this).getThemeColor().equals("IOCL")) {
                        payUsingCorporate.setBackground(getResources().getDrawable(R.drawable.rounded_btn_iocl, null));
                    }
                } else if (!ConfigurationSetting.CanPayAfterCharging) {
                    payUsingCorporate.setVisibility(View.VISIBLE);
                    payAfterCharging.setVisibility(View.GONE);
                    instantPayNowLL.setVisibility(View.GONE);
                    bookingTotalLL.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        promoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero total switches to the confirm layout and hides the payment buttons before
                // the code is checked.
                if (Double.parseDouble(bookingModel.getActualTotalAmount()) == 0.0) {
                    confrimBookingLayout.setVisibility(View.VISIBLE);
                    payAfterCharging.setVisibility(View.GONE);
                    payAfterChargingLayout.setVisibility(View.GONE);
                    bookingTotalLL.setVisibility(View.GONE);
                    instantPayNowLL.setVisibility(View.GONE);
                    payUsingCorporate.setVisibility(View.GONE);
                    totalSavingLL.setVisibility(View.GONE);
                }
                // A non-empty code is sent for checking; an empty one resets the promo state and
                // asks for a code.
                if (!promoCode.getText().toString().equals("")) {
                    getPromoCodeDetails(promoCode.getText().toString());}
                else
                    clearPromoCode(getResources().getString(R.string.enterPromoCode));
            }
        });

        clearPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearPromoButton();
            }
        });


        payUsingCorporate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A corporate payment with a promo saves the promo status first and then deducts,
                // using option 3.
                if (promoID == 0) {
                    deductAmountFromCorporateWallet(totalAmount.getText().toString());
                } else {
                    savePromoCodeTransactionFailStatusForWallet(totalAmount.getText().toString(), 3);
                }
                stopTimer();
            }

        });

        // Runs after all the visibility settings above, so its promo and zero-total rules are the
        // last word.
        promocodeSetting();

        payTmConstantsEnivronment = EVSPSingleton.getInstance().getPayTmConstantsEnivronment();
        hdfcConstantsEnivronment = EVSPSingleton.getInstance().getHdfcConstantsEnivronment();
        // Pay-after buttons are hidden again when the configuration, which may have changed above
        // for corporate users, does not allow paying after charging.
        if (!ConfigurationSetting.CanPayAfterCharging) {
            payAfterCharging.setVisibility(View.GONE);
            instantPayAfterCharging.setVisibility(View.GONE);
        }
        // Station details load last; the pay handlers need them and fetch them again when they are
        // still missing.
        getStationInfoById();
        new CrashAnalysis(this).init();

    }

    /**
     * The home icon menu is inflated only when the app enables it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (Constants.isHomeIconShow) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.home_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * SDK cancellation shows only a toast; the countdown, stopped before launching, is not
     * restarted.
     */
    @Override
    public void onTransactionCancel(String s, Bundle bundle) {
        EVSPSingleton.getInstance().showToast("Cancel");
    }

    @Override
    public void onTransactionResponse(Bundle bundle) {
        // Converts the SDK result bundle into a PayTmResponseModel and posts it to the server.
        JsonObject requestParams = new JsonObject();

        try {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {

                // Each value is stored as text through "" + value, so a number such as 100.0
                // becomes "100.0". Gson then maps the JSON onto the model's fields.
                requestParams.addProperty(key, "" + bundle.get(key));
            }
            PayTmResponseModel payTmResponseModel = new Gson().fromJson(requestParams, PayTmResponseModel.class);
            payTmResponseModel.setActionID(0);
            if (!bookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")) {
                bookingModel.getPayFrom().equalsIgnoreCase("ChargingLogsActivity");
            }
            payTmResponseModel.setActionID(0);
            // The whole JSON is also kept as raw response text for the server.
            payTmResponseModel.setResponseTxt(String.valueOf(requestParams));
            payTmResponseModel.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
            postPaymentResponse(payTmResponseModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Pay-after-charging handler wired from the layout. After GST validation, the button is
     * disabled for 4 seconds against double taps, any promo is removed, and one of three routes is
     * taken.
     */
    public void payAfterCharging(View view) {
        if (gstValidate()) {
            payAfterCharging.setEnabled(false);
            payAfterCharging.setClickable(false);
            payAfterCharging.postDelayed(new Runnable() {
                @Override
                public void run() {
                    payAfterCharging.setEnabled(true);
                    payAfterCharging.setClickable(true);
                }
            }, 4000);

            // When the configuration says pay-after covers the booking fee, the booking is
            // inserted unpaid at once.
            if (ConfigurationSetting.InCaseofPayAfterOptionofPayingBookingfee) {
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
                payLatorConfirm();

            } else {
                if (promoID != 0) {
                    clearPromoButton();
                }
                // Otherwise the booking is inserted unpaid, without any fee.
                stopTimer();
                IsPayWalletInPayLater = false;
                insertOtpForBooking(1, false);

            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation returns to ChargingBookingIdActivity, clearing the screens above it, and
        // stops the countdown.
        Intent intent = new Intent(PayWithPaytm.this, ChargingBookingIdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
            // setFlags replaces the three addFlags values, leaving NEW_TASK and CLEAR_TASK, so
            // MapsActivity starts as the root of a fresh task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Prepares the direct Paytm order, fetches its checksum from the server, then hands off to
     * PostPaymentRequest.
     */
    public void payAmount(String amount, final PostPaymentRequest postPaymentRequest) {
        try {
            // Amounts above 0 but below 1 are raised to "1", so "0.40" becomes "1". "0" and larger
            // values stay as given, and text that cannot be parsed is left unchanged.
            if (Double.parseDouble(amount) > 0.0 && Double.parseDouble(amount) < 1.0) {
                amount = "1";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Each attempt gets a new order id, and the callback URL carries it as a suffix.
        orderId = numbGen();


        cust_id = PrefrenencesManager.getInstance(this).getEmpID();

        paramMap.put("ORDER_ID", orderId);
        paramMap.put("CUST_ID", cust_id);
        paramMap.put("INDUSTRY_TYPE_ID", payTmConstantsEnivronment.industry_Type_ID());
        paramMap.put("CHANNEL_ID", payTmConstantsEnivronment.channel_ID());
        paramMap.put("TXN_AMOUNT", amount);
        paramMap.put("WEBSITE", payTmConstantsEnivronment.website());
        paramMap.put("CALLBACK_URL", payTmConstantsEnivronment.callbackURL() + orderId);
        // When the third-party setting picked Paytm, fixed organisation and station values are
        // sent instead of the user's organisation and the booking's station.
        if (isElectreefiPaytm) {
            paramMap.put("OrganizationId", "23");
            paramMap.put("ChargingStationId", "0");
        } else {
            paramMap.put("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
            paramMap.put("ChargingStationId", String.valueOf(bookingModel.getChargingStationId()));
        }
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<Checksum>>() {
            @Override
            public void onError(Exception e) {
                Log.e("Paytm", "Error");
                progressDialog.dismiss();
            }

            @Override
            public Response<Checksum> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getPaytmCheckSum(paramMap).execute();
            }

            @Override
            public void onSuccess(Response<Checksum> result) {
                if (result != null) {
                    try {
                        // On a RESULT_OK reply with a checksum, the MID is added to the map, and
                        // the fresh order and customer ids are written into the request before it
                        // is posted.
                        if (result.code() == Constants.RESULT_OK) {
                            Checksum checksum = result.body();
                            if (checksum != null) {
                                progressDialog.dismiss();
                                paramMap.put("MID", checksum.getmId());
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

    /**
     * Explains that the booking fee and its tax are paid now and charging is paid later, then
     * takes the booking-fee payment.
     */
    public void payLatorConfirm() {


        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();

        final View alertLayout = inflater.inflate(R.layout.alert_message_dialog, null);
        alertDialog.setCancelable(false);
        alertDialog.setView(alertLayout);

        TextView alertMessageTextView = alertLayout.findViewById(R.id.alertMessage);
        Button cancel = alertLayout.findViewById(R.id.cancel);
        Button okay = alertLayout.findViewById(R.id.okay);

        // The message uses the formatted booking and charging texts and the booking tax as stored
        // in the model.
        alertMessageTextView.setText("You would need to pay booking fees INR " + bookingAmount.getText().toString() + " and INR " + bookingModel.getBookingTax() + " for booking tax in advance. Charging fees of INR " + chargingAmount.getText().toString() + " (estimated) can be paid after charging. Click OK to continue..");
        AlertDialog dialog = alertDialog.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; IsPayBookingFee and IsPayWalletInPayLater stay
                // true.
                dialog.dismiss();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();


                // For another organisation's station, the wallet is charged the full displayed
                // total; with ShowWallet off, nothing happens.
                if (Integer.parseInt(PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId()) != chargingStationDetailModel.getChargingStationOrganizationId()) {
                    if (ConfigurationSetting.ShowWallet) {
                        if (promoID == 0) {
                            deductMoneyFromWallet(totalAmount.getText().toString());
                        } else {
                            savePromoCodeTransactionFailStatusForWallet(totalAmount.getText().toString(), 1);
                        }

                    }

                } else {
                    if (ConfigurationSetting.ShowWallet) {
                        // With the wallet enabled, the chooser gets the booking amount plus
                        // booking tax; for example, 50.00 and 9.0 give "59.0". With cash alone, it
                        // gets the full total.
                        selectPaymentMethod(String.valueOf(Double.parseDouble(bookingAmount.getText().toString()) + bookingModel.getBookingTax()));
                    } else if (ConfigurationSetting.isCashPayment) {
                        selectPaymentMethod(totalAmount.getText().toString());
                    } else {
                        isPayFromCorporateCard = false;

                        // Direct gateways receive the booking amount plus tax. The ccAvnue ids on
                        // this path are "4" and "9", where generateCheckSum and the choosers use
                        // "6" and "17".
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
                            // When the bob flag is off, only the EzCharge flag launches anything
                            // here; when it is on, ccAvnue runs with "9".
                            if (ConfigurationSetting.isPayByEzChargeFonePay) {
                                String payableAmount = String.valueOf(Double.parseDouble(bookingAmount.getText().toString()) + bookingModel.getBookingTax());
                                payWithFonePay(payableAmount);

                            }

                        } else {
                            String payableAmount = String.valueOf(Double.parseDouble(bookingAmount.getText().toString()) + bookingModel.getBookingTax());
                            ccAvnue(payableAmount, "9");
                        }

                        stopTimer();
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the Paytm PostPaymentRequest for gateway id 1 and passes it to payAmount, which adds
     * the checksum and the fresh order ids.
     */
    public void payNow(String amount) {

        // The English locale keeps the timestamp digits ASCII whatever the device language.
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

    /**
     * Builds a request for gateway id 3 with its own order id and a callback under the
     * organisation's website URL, then opens BillDeskPaymentGateway. With a promo applied,
     * savePromoCodeTransactionFalse saves the attempt and then opens the same screen.
     */
    public void payWithBillDesk(String amount) {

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

    /**
     * Builds a request for gateway id 10 the way payWithBillDesk does, but with its own callback
     * path. It opens AddMoneyWithFonepayActivity when no promo is applied; with a promo it goes
     * through savePromoCodeTransactionFalse.
     */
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

    /**
     * SDK callback that only logs the description.
     */
    @Override
    public void onErrorLoadingWebPage(int iError, String strDescription, String strFailingUrl) {
        Log.i(String.valueOf(strDescription), "Requesting permission");
    }

    @Override
    public void onErrorProceed(String errorMessage) {

    }

    /**
     * Resuming checks whether a gateway screen reported success.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A true value on the shared Constants flag means a gateway payment succeeded. The flag is
        // cleared first, so a later resume does not repeat the charger-type flow.
        if (Constants.isPaymentSuccessThroughPG) {
            Constants.isPaymentSuccessThroughPG = false;
            GetChargerType();
        }
    }

    /**
     * Builds a request for gateway id 6 with the merchant id, keys and return path from
     * hdfcConstantsEnivronment, then opens HDFCPaymentGatewayActivity. With a promo applied, it
     * goes through savePromoCodeTransactionFalse.
     */
    public void payWithHDFC(String transactionAmount) {

        String dateTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());


        PostPaymentRequest request = new PostPaymentRequest();
        request.setActionID(0);
        request.setRequestID(2L);
        request.setbOOKINGID(String.valueOf(bookingModel.ChargingStationBookingId));
        request.setpAYTMURL("");
        request.setmERCHANTKEY("");
        request.setmID(hdfcConstantsEnivronment.merchant_ID());
        request.setcHANNELID("");

        request.setEncryption_Key(hdfcConstantsEnivronment.encryption_Key());
        request.setAccess_Code(hdfcConstantsEnivronment.access_Code());
        request.setOrganizationId(PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId());
        request.setiNDUSTRYTYPEID("");
        request.setwEBSITE("");
        request.seteMAIL("");
        request.setmOBILENO("");
        request.setcUSTID(PrefrenencesManager.getInstance(PayWithPaytm.this).getEmpID());
        request.setoRDERID(numbGen());
        request.settXNAMOUNT(transactionAmount);
        request.setcALLBACKURL(PrefrenencesManager.getInstance(PayWithPaytm.this).getWebSiteUrl() + hdfcConstantsEnivronment.rurl());
        request.setpAYTMCHECKSUM("");

        request.setiSVALIDATE(0);
        request.setpAYMENTTYPEID("");
        request.setcARDTYPE("");
        request.setbANKCODE("");
        request.setpROMOCAMPID("");
        request.settHEME("");
        request.setpAYAFTERCHARGING(0);
        request.setCreatedOn(dateTime);
        request.setGatewayId(6);
        request.setPromocodeId(String.valueOf(promoID));
        request.setIndividualGSTIN(individualGST.getText().toString());
        request.setCompanyName(companyName.getText().toString());
        request.setCompanyAddress(companyaddress.getText().toString());
        request.setCorporateCard(getIsPayFromCorporateCard());
        if (promoID == 0) {
            Intent intent = new Intent(this, HDFCPaymentGatewayActivity.class);
            intent.putExtra("postPaymentRequest", request);
            intent.putExtra("bookingdetails", bookingModel);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(intent);
        } else if (promoID != 0) {
            savePromoCodeTransactionFalse(false, request);
        }
    }

     /**
      * Copies the GST fields into bookingModel and opens KhaltiPgActivity with the amount. This
      * screen is not finished, so it stays underneath.
      */
     public void payWithKhalti(String transactionAmount) {
        Intent intent = new Intent(this, KhaltiPgActivity.class);
        intent.putExtra("requestfor", 1);
        intent.putExtra("screenType", "2");
        intent.putExtra("transactionAmount", transactionAmount);

         bookingModel.setIndividualGSTIN(individualGST.getText().toString());
         bookingModel.setCompanyName(companyName.getText().toString());
         bookingModel.setCompanyAddress(companyaddress.getText().toString());
        intent.putExtra("bookingdetails", bookingModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        {
            startActivity(intent);
        }
    }


    public void payWithNewBillDesk(String transactionAmount){
        RequestForNewBillDesk postPaymentRequest= new RequestForNewBillDesk();
        postPaymentRequest.setOrganizationId(Integer.valueOf(PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId()));
        postPaymentRequest.setBookingId(String.valueOf(bookingModel.getChargingStationBookingId()));
        postPaymentRequest.setRequestFor(1);
        postPaymentRequest.setCPOId(String.valueOf(PrefrenencesManager.getInstance(PayWithPaytm.this).getCpoId()));
        postPaymentRequest.setOCPIBookingId("");
        postPaymentRequest.setOrganizationUrl(PrefrenencesManager.getInstance(PayWithPaytm.this).getWebSiteUrl().replace("https://",""));
        postPaymentRequest.setPartyId(bookingModel.getPartyId());
        postPaymentRequest.setTxnAmount(transactionAmount);
        postPaymentRequest.setUserId(PrefrenencesManager.getInstance(PayWithPaytm.this).getEmpID());
        postPaymentRequest.setRequestFrom(1);
        postPaymentRequest.setCPOId(String.valueOf(PrefrenencesManager.getInstance(PayWithPaytm.this).getCpoId()));

        if (promoID == 0) {
            Intent intent = new Intent(this, NewBillDeskPaymentGateway.class);
            intent.putExtra("postPaymentRequest", postPaymentRequest);
            intent.putExtra("bookingdetails", bookingModel);
            intent.putExtra("screenType", "2");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(intent);
        }


    }

    /**
     * Copies the GST fields into bookingModel and opens PhonePayActivity with gateway id "19" and
     * an integer screenType of 1; this screen stays open.
     */
    public void payWithPhonePay(String transactionAmount) {

        bookingModel.setCompanyName(companyName.getText().toString());
        bookingModel.setIndividualGSTIN(individualGST.getText().toString());
        bookingModel.setCompanyAddress(companyaddress.getText().toString());
        Intent intent = new Intent(this, PhonePayActivity.class);
        intent.putExtra("requestfor", 1);
        intent.putExtra("gatewayId", "19");
        intent.putExtra("transactionAmount", transactionAmount);
        intent.putExtra("screenType", 1);
        intent.putExtra("bookingdetails", bookingModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        {
            startActivity(intent);
        }
    }


    /**
     * Copies the GST fields into bookingModel and opens RazorPayActivity. The extra key here is
     * "ScreenType", with a capital S.
     */
    public void payWithRazorPay(String transactionAmount){

        Intent intent = new Intent(this, RazorPayActivity.class);
        intent.putExtra("requestfor", 1);
        intent.putExtra("ScreenType", "2");
        intent.putExtra("transactionAmount", transactionAmount);
        bookingModel.setIndividualGSTIN(individualGST.getText().toString());
        bookingModel.setCompanyName(companyName.getText().toString());
        bookingModel.setCompanyAddress(companyaddress.getText().toString());
        intent.putExtra("bookingdetails", bookingModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        {
            startActivity(intent);
        }
    }

    /**
     * Posts the Paytm result to the server and moves on only when the SDK status and the server
     * reply both indicate success.
     */
    public void postPaymentResponse(PayTmResponseModel response) {
        response.setOrganizationId(PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId());
        response.setGatewayId(1L);

        dialog = ProgressDialog.show(PayWithPaytm.this, "", getResources().getString(R.string.please_wait), true);
                BackgroundWorker.createWithMessage(PayWithPaytm.this, "", new BackgroundWorker.TaskHandler() {
                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                        dialog.dismiss();
                    }

                    @Override
                    public Object doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().postPaymentResponse(response).execute().body();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        try {
                            if(result!=null)
                            {
                                // The SDK status must be TXN_SUCCESS and the server must return an
                                // id above 0. Otherwise the user sees a failure toast.
                                if(response.getSTATUS().equalsIgnoreCase("TXN_SUCCESS"))
                                {
                                    JsonPrimitive paymentResult= (JsonPrimitive) result;
                                    if(paymentResult.getAsLong()>0)
                                    {
                                        Log.i(String.valueOf(paymentResult),"Requesting permission");
                                        response.setPaymentID(paymentResult.getAsLong());
                                        response.setRequestID(requestID);
                                        dialog.dismiss();
                                        // Paid bookings from BookingActivity go to the success
                                        // screen; other sources continue to charging.
                                        if(bookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")){
                                            Intent intent = new Intent(PayWithPaytm.this, BookingSuccessActivity.class);
                                            intent.putExtra("bookingdetails",bookingModel);
                                            intent.putExtra("isCash",isCash);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            finish();
                                            startActivity(intent);
                                        }
                                        else{
                                            GetChargerType();

                                        }
                                    }
                                    else
                                    {
                                        EVSPSingleton.getInstance().showToast(R.string.oops);
                                        dialog.dismiss();
                                    }
                                }
                                else
                                {
                                    dialog.dismiss();
                                    EVSPSingleton.getInstance().showToast("Payment Failed");
                                }

                            }
                            else
                            {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                                dialog.dismiss();
                            }

                        } catch (Exception ex) {
                            dialog.dismiss();
                            ex.printStackTrace();
                        }
                    }
                });




    }

    /**
     * Decides whether the promo row and footer are shown. When the promo feature is on, corporate
     * users and end users follow the same rules: pay-after only hides the row, pay-before only
     * shows it (the corporate branch also hides the footer), and allowing both shows it with the
     * pay-after notice. A zero total then overrides everything with the confirm layout.
     */
    public void promocodeSetting(){
        try {

            if ((ConfigurationSetting.PromocodeFeatureToBeGivenOrNot) && PrefrenencesManager.getInstance(PayWithPaytm.this).getCorporateID() > 0) {
                if (ConfigurationSetting.CanPayAfterCharging && !ConfigurationSetting.CanPayBeforeCharging) {
                    promoCodeLL.setVisibility(View.GONE);
                    promoLineLL.setVisibility(View.GONE);
                } else if (!ConfigurationSetting.CanPayAfterCharging && ConfigurationSetting.CanPayBeforeCharging) {
                    promoCodeLL.setVisibility(View.VISIBLE);
                    promoLineLL.setVisibility(View.VISIBLE);
                    footerText.setVisibility(View.GONE);
                } else {
                    promoCodeLL.setVisibility(View.VISIBLE);
                    promoLineLL.setVisibility(View.VISIBLE);
                    footerText.setVisibility(View.VISIBLE);
                    footerText.setText(getResources().getString(R.string.in_case_you_select_pay_after));
                }
            } else if ((ConfigurationSetting.PromocodeFeatureToBeGivenOrNot) && PrefrenencesManager.getInstance(PayWithPaytm.this).getIsEndUser()) {

                    if (ConfigurationSetting.CanPayAfterCharging && !ConfigurationSetting.CanPayBeforeCharging) {
                        promoCodeLL.setVisibility(View.GONE);
                        promoLineLL.setVisibility(View.GONE);
                    } else if (!ConfigurationSetting.CanPayAfterCharging && ConfigurationSetting.CanPayBeforeCharging) {
                        promoCodeLL.setVisibility(View.VISIBLE);
                        promoLineLL.setVisibility(View.VISIBLE);
                    } else {
                        promoCodeLL.setVisibility(View.VISIBLE);
                        promoLineLL.setVisibility(View.VISIBLE);
                        footerText.setVisibility(View.VISIBLE);
                        footerText.setText(getResources().getString(R.string.in_case_you_select_pay_after));
                    }

            }
            if (Double.parseDouble(bookingModel.getActualTotalAmount()) == 0) {
                confrimBookingLayout.setVisibility(View.VISIBLE);
                payAfterCharging.setVisibility(View.GONE);
                bookingTotalLL.setVisibility(View.GONE);
                instantPayNowLL.setVisibility(View.GONE);
                payUsingCorporate.setVisibility(View.GONE);
                promoCodeLL.setVisibility(View.GONE);
                footerText.setVisibility(View.GONE);
            }
        }
        catch (Exception ex){ex.printStackTrace();}
    }

    /**
     * Records the promo attempt with the given success flag, then starts the Paytm SDK. The second
     * argument goes unchanged to initializePaytmPayment, and PostPaymentRequest supplies the
     * checksum there.
     */
    public void savePromoCodeTransactionFail(Boolean isSuccess, String amount){
        BackgroundWorker.createWithMessage(PayWithPaytm.this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                dialog.dismiss();
            }

            @Override
            public Object doInBackground() throws Exception {

                SavePromoCodeTransactionModel savemodel = new SavePromoCodeTransactionModel();
                @SuppressLint("SimpleDateFormat") String strDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date());

                savemodel.setAttemptedBy(PrefrenencesManager.getInstance(PayWithPaytm.this).getEmpID());
                savemodel.setPromocodeId(String.valueOf(promoID));
                savemodel.setDateUsedOrAttempted(strDate);
                savemodel.setSuccess(isSuccess);
                savemodel.setTransactionId(String.valueOf(bookingModel.getChargingStationBookingId()));
                savemodel.setPromoCodeAmount(String.valueOf(promoDetails.getPromoValue()));
                savemodel.setActualTax(bookingModel.getActualTax());
                // ActualTotalAmount is sent as "0" in this promo-status save.
                savemodel.setActualTotalAmount("0");
                savemodel.setOrganizationID(Integer.valueOf(PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId()));
                savemodel.setAfterCharging(false);
                savemodel.setSubscription(IsSubscription);
                return EVSPSingleton.getRestApi().savePromoCodeTransactionStatus(savemodel).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    // Any non-null reply continues to the SDK, whether or not it has a transaction
                    // id.
                    if(result!=null)
                    {
                        SavePromoCodeTransactionModel promoResponse = (SavePromoCodeTransactionModel) result;

                        if(promoResponse.getTransactionId()!=null) {

                            initializePaytmPayment(amount);
                        }
                        else {
                            initializePaytmPayment(amount);
                        }
                    }
                    else
                    {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Saves the promo as a failed attempt, then pays through the method chosen by x: 1 the wallet,
     * 2 the cash wallet, 3 the corporate wallet, 4 cash. Any other value only saves.
     */
    public void savePromoCodeTransactionFailStatusForWallet(String amount,int x){


        double PromoAmount = 0.0;
        if(promoDetails!=null){
            if(promoDetails.getPromoValue()!=0) {
                PromoAmount = promoDetails.getPromoValue();
            }
        }
        BackgroundWorker.createWithMessage(PayWithPaytm.this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                SavePromoCodeTransactionModel savemodel = new SavePromoCodeTransactionModel();

                @SuppressLint("SimpleDateFormat") String strDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                savemodel.setAttemptedBy(PrefrenencesManager.getInstance(PayWithPaytm.this).getEmpID());
                savemodel.setPromocodeId(String.valueOf(promoID));
                savemodel.setDateUsedOrAttempted(strDate);
                savemodel.setSuccess(false);
                savemodel.setPromoCodeAmount(String.valueOf(promoDetails.getPromoValue()));
                savemodel.setActualTax(bookingModel.getActualTax());
                savemodel.setActualTotalAmount("0");
                savemodel.setTransactionId(String.valueOf(bookingModel.getChargingStationBookingId()));
                savemodel.setOrganizationID(Integer.valueOf(PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId()));
                savemodel.setSubscription(IsSubscription);
                savemodel.setAfterCharging(false);
                return EVSPSingleton.getRestApi().savePromoCodeTransactionStatus(savemodel).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    // A null reply stops here with a toast and no payment.
                    if (result != null) {
                        SavePromoCodeTransactionModel promoResponse = (SavePromoCodeTransactionModel) result;
                        if(x == 1){ /// for wallet deduction
                            deductMoneyFromWallet(amount);
                        }
                        else if(x==2){
                            deductMoneyFromCashWallet(amount);  /// this is for cash wallet
                        }
                        else if(x==3){
                            deductAmountFromCorporateWallet(amount);  /// this is for Corporate wallet
                        }
                        else if(x==4){ /// for Cash
                            ApplyPromoForCashPayment(amount);
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Saves the promo as a failed attempt, then opens BillDeskPaymentGateway with the request
     * whether or not the reply has a transaction id.
     */
    public void savePromoCodeTransactionFalse(Boolean isSuccess, PostPaymentRequest postPaymentRequest){
        BackgroundWorker.createWithMessage(PayWithPaytm.this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public Object doInBackground() throws Exception {
                SavePromoCodeTransactionModel savemodel = new SavePromoCodeTransactionModel();

                @SuppressLint("SimpleDateFormat") String strDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                savemodel.setAttemptedBy(PrefrenencesManager.getInstance(PayWithPaytm.this).getEmpID());
                savemodel.setPromocodeId(String.valueOf(promoID));
                savemodel.setDateUsedOrAttempted(strDate);
                savemodel.setSuccess(isSuccess);
                savemodel.setPromoCodeAmount(String.valueOf(promoDetails.getPromoValue()));
                savemodel.setActualTax(bookingModel.getActualTax());
                savemodel.setActualTotalAmount("0");
                savemodel.setTransactionId(String.valueOf(bookingModel.getChargingStationBookingId()));
                savemodel.setOrganizationID(Integer.valueOf(PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId()));
                savemodel.setSubscription(IsSubscription);
                savemodel.setAfterCharging(false);
                return EVSPSingleton.getRestApi().savePromoCodeTransactionStatus(savemodel).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    if (result != null) {
                        SavePromoCodeTransactionModel promoResponse = (SavePromoCodeTransactionModel) result;
                        if(promoResponse.getTransactionId()!=null) {
                            Intent intent = new Intent(PayWithPaytm.this, BillDeskPaymentGateway.class);
                            intent.putExtra("postPaymentRequest", postPaymentRequest);
                            intent.putExtra("bookingdetails", bookingModel);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            finish();
                            startActivity(intent);
                        }
                        else {
                            Intent intent = new Intent(PayWithPaytm.this, BillDeskPaymentGateway.class);
                            intent.putExtra("postPaymentRequest", postPaymentRequest);
                            intent.putExtra("bookingdetails", bookingModel);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            finish();
                            startActivity(intent);
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Saves the promo code transaction status of a wallet payment and, on success, continues the booking flow
     */
    public void savePromoCodeTransactionStatusForWallet(Boolean isSuccess) {
        // After the save, the booking continues only when isSuccess is true; false saves and
        // stops.
        BackgroundWorker.createWithMessage(PayWithPaytm.this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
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
            public void onSuccess(Object result) {
                if (result != null) {
                    try {
                        SavePromoCodeTransactionModel model = (SavePromoCodeTransactionModel) result;
                        if (isSuccess) {//WALLET PROMOCODE SUCCESS DONT CHECK TRANSACTION ID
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

    /**
     * Saves the promo code transaction status and, on success, updates the payment status
     */
    public void savePromoCodeTransactionSuccess(Boolean isSuccess, PayTmResponseModel payTmStatus) {
        // updatePaymentStatus runs only when isSuccess is true, with or without a transaction id.
        // The dialog from postPaymentResponse is dismissed at the end of onSuccess whatever the
        // reply.
        BackgroundWorker.createWithMessage(PayWithPaytm.this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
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
            public void onSuccess(Object result) {
                if (result != null) {
                    try {
                        SavePromoCodeTransactionModel model = (SavePromoCodeTransactionModel) result;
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
        // The dialog's options depend on whether this is a corporate payment, which gateway flags
        // are set and, for users without a corporate id, the cash and online flags.
        AlertDialog.Builder selectPaymentDialogBuilder = new AlertDialog.Builder(this);
        View selectPaymentDialogView = getLayoutInflater().inflate(R.layout.select_wallet_dialog, null);

        selectPaymentDialogBuilder.setCancelable(false);
        selectPaymentDialogBuilder.setView(selectPaymentDialogView);

        ImageView btnCross = (ImageView) selectPaymentDialogView.findViewById(R.id.closeButton);
        Button btnPay = (Button) selectPaymentDialogView.findViewById(R.id.payButton);
        RadioButton rbWallet = (RadioButton) selectPaymentDialogView.findViewById(R.id.usingWallet);
        RadioButton rbOther = (RadioButton) selectPaymentDialogView.findViewById(R.id.usingOther);
        RadioButton rbPayUmoney = (RadioButton) selectPaymentDialogView.findViewById(R.id.usingPayUMoney);
        RadioButton rbCorporate = (RadioButton) selectPaymentDialogView.findViewById(R.id.usingCorporate);
        RadioButton rbCashWallet = (RadioButton) selectPaymentDialogView.findViewById(R.id.usingCashWallet);
        RadioButton rbCashPayment = (RadioButton) selectPaymentDialogView.findViewById(R.id.cashPayment);
        RadioButton rbCashPaymentbyCSOperator = (RadioButton) selectPaymentDialogView.findViewById(R.id.cashPaymentbyCSOperator);

        //if from corporate payment section then hide unwanted views
        if (isFromCorporate) {
            // Corporate mode hides the personal wallets, shows the corporate option when a
            // corporate wallet applies, and records a corporate-card payment for later requests.
            if (ConfigurationSetting.isApplicableCorporateWallet) {
                rbCorporate.setVisibility(View.VISIBLE);
                rbOther.setVisibility(View.GONE);
            }
            rbWallet.setVisibility(View.GONE);
            setIsPayFromCorporateCard(isFromCorporate);
            rbCashWallet.setVisibility(View.GONE);
        }

        // Without any of these three gateway flags, the gateway and cash-wallet options are hidden
        // and isPaymentGatewayAvailable becomes false.
        if (!ConfigurationSetting.isPayByPaytm && !ConfigurationSetting.isPayByBillDesk && !ConfigurationSetting.isPayByHDFC) {
            rbOther.setVisibility(View.GONE);
            rbCashWallet.setVisibility(View.GONE);
            isPaymentGatewayAvailable = false;
        }

        rbCashWallet.setText("Pay using " + ConfigurationSetting.CPOName + " cash Wallet ");
        // For a Hindi locale, the cash-wallet label is replaced with Hindi text.
        if (this.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {
            rbCashWallet.setText(ConfigurationSetting.CPOName + " कॅश वॉलेट के द्वारा भुगतान करें");
        }

        if (PrefrenencesManager.getInstance(this).getCorporateID() == 0) {
            // Cash and online together show the cash option plus the gateway and wallet options
            // the flags allow; online alone shows the same options without cash.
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
                // With a promo applied, the wallet, cash-wallet, corporate and cash choices go
                // through the promo-status save with x set to 1, 2, 3 or 4 instead of paying
                // directly.
                if (rbWallet.isChecked()) {
                    selectPaymentMethodDialog.dismiss();
                    if (promoID == 0) {
                        deductMoneyFromWallet(BookingAmount);
                    } else {
                        savePromoCodeTransactionFailStatusForWallet(BookingAmount, 1);
                    }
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
                    if (ConfigurationSetting.isPayByPaytm) {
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
                    // The PayUMoney choice leaves the dialog open; payWithPayUMoney finishes the
                    // activity.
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
                    // Choosing cash sets isCash first, so the booking insert and GetChargerType
                    // treat the payment as cash.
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

    /**
     * Chooser for a payment the user starts. paymentRef is the amount text handed to whichever
     * method is picked.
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


        // Without any of these gateway flags, the cash wallet is hidden and
        // isPaymentGatewayAvailable becomes false.
        if (!ConfigurationSetting.isPayByPaytm && !ConfigurationSetting.isPayByBillDesk && !ConfigurationSetting.isPayByHDFC
                && !ConfigurationSetting.isPayByPayUMoney && !ConfigurationSetting.isPayByFonePay && !ConfigurationSetting.isHSBCGateway
                && !ConfigurationSetting.isRazorPayGateway && !ConfigurationSetting.bob) {
            usingCashWallet.setVisibility(View.GONE);
            isPaymentGatewayAvailable = false;
        }

        // Option visibility is set only for users without a corporate id; for corporate users, the
        // layout's own visibility stays.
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
            // Cash is offered whenever cash payment is enabled, whether or not online payment is.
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
                // Taps are blocked for 3 seconds, and the countdown stops on every tap, even one
                // with nothing selected.
                payButton.setClickable(false);
                payButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        payButton.setClickable(true);
                    }
                }, 3000);
                stopTimer();
                // The paytm, hdfc, billDesk, fonePay and EzCharge choices fall through to the
                // dismiss at the end; the other branches dismiss the dialog or keep it themselves
                // and return.
                if (paytm.isChecked()) {
                    new PaytmLauncher(PayWithPaytm.this, new PayWithPaytmCallback(PayWithPaytm.this))
                            .startPayment(String.valueOf(bookingModel.getChargingStationId()),
                                    String.valueOf(bookingModel.ChargingStationBookingId), paymentRef, 1,
                                    individualGST.getText().toString(),
                                    companyName.getText().toString(),
                                    companyaddress.getText().toString(), false,
                                    String.valueOf(ConfigurationSetting.CPOId));
                } else if (hdfc.isChecked()) {
                    ccAvnue(paymentRef, "6");
                } else if (billDesk.isChecked()) {
                    payWithBillDesk(paymentRef);
                } else if (PayUMony.isChecked()) {
                    // The PayUMoney choice returns without dismissing; payWithPayUMoney finishes
                    // the activity.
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
                    // The GST fields go into bookingModel so the bottom sheet carries them. The
                    // dialog stays open underneath, and the sheet cannot be cancelled.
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
                    isCash = true;
                    // Cash with a promo saves the promo status first (x = 4) and leaves the dialog
                    // open; without a promo, the booking is inserted as type 2 unpaid.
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
                    // With nothing selected, the handler returns and the dialog stays open.
                    return;
                }
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Copies the booking's fields into chargerBookingDetailsModel for the charging screens.
     * Seconds are appended to the booking in and out times, so "14:30" becomes "14:30:00".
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
        // The station id is narrowed to int here.
        chargerBookingDetailsModel.setChargingStationId((int) bookingModel.getChargingStationId());

        chargerBookingDetailsModel.setChargerPointID(bookingModel.getChargingPointId());
        chargerBookingDetailsModel.setBookingInTime(bookingModel.getBookingInTime() + ":00");
        chargerBookingDetailsModel.setBookingOutTime(bookingModel.getBookingOutTime() + ":00");
        chargerBookingDetailsModel.setConnectorSequenceId(bookingModel.getSequenceID());
        chargerBookingDetailsModel.setConnectorType(bookingModel.getConnectorType());
        chargerBookingDetailsModel.setChargerCode(bookingModel.getChargerCode());
        chargerBookingDetailsModel.setConnectorCapacity(bookingModel.getConnectorCapacity());
    }

    /**
     * Shows a message that a promo cannot be used with pay-after; pressing OK removes the promo.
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
     * Low-balance dialog. GO TO HOME clears the task and opens MapsActivity. GO TO WALLET opens
     * the wallet flow and leaves this screen, with its restarted countdown, underneath.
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


    /**
     * SDK callback that only logs.
     */
    @Override
    public void someUIErrorOccurred(String s) {
        Log.i(String.valueOf(s), "Requesting permission");
    }

    /**
     * Starts a countdown of timerInterval ms that ticks every second. timer must be assigned
     * before this is called. A countdown already running is stopped first, so only one timer
     * is ever live.
     */
    public void startTimer(long timerInterval) {
        stopTimer();
        countDownTimer = new CountDownTimer(timerInterval, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the remaining time as minutes plus leftover seconds; for example, 125000
                // ms gives 2 minutes and 125 − 120 = 5 seconds, shown as "2 min, 5 sec".
                timer.setText("" + String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                // Kept so a failed wallet or cash attempt can restart the countdown with the time
                // that was left.
                saveTimerCountDown = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // On timeout the screen closes, and the station info screen opens with only the
                // station id set.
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

    public void stopTimer() {
        try {
            // Before the first startTimer the timer is null; the resulting exception is swallowed,
            // so stopTimer can be called at any point.
            countDownTimer.cancel();
        } catch (Exception ex) {
        }
    }

    /**
     * Reports the payment against the booking, then continues the booking flow.
     */
    public void updatePaymentStatus(PayTmResponseModel payTmResponseModel) {
        payTmResponseModel.setBookingId(bookingModel.ChargingStationBookingId);

        // The promo value is attached only when a promo id is set and promoDetails exists.
        if (promoID != 0 && promoDetails != null) {
            payTmResponseModel.setPromoCodeAmount(promoDetails.getPromoValue());
        }

        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {

            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                dialog.dismiss();
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().updatePaymentStatusBooking(payTmResponseModel).execute().body();
            }

            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    try {
                        // A result above 0 continues. BookingActivity inserts the booking as type
                        // 1 paid, ChargingLogsActivity goes to GetChargerType, and other sources
                        // insert it as type 2 paid. A result of 0 or less only closes the dialog.
                        if (((JsonPrimitive) o).getAsInt() > 0) {
                            if (bookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")) {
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
