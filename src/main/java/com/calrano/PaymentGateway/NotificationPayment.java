/*
 * Shows what is still owed on one charging booking and collects it by wallet, cash, authorization
 * code or a payment gateway. onCreate binds the views and calls getBookingDetailsById with the id
 * from the 'fromNotification' extra. That callback fills the screen, sets tAmount, ttax and
 * paymentMode, writes several static ConfigurationSetting flags, and may chain station,
 * third-party, discount or subscription requests that rewrite the shown total. Promo codes change
 * totalAmount, promoID and chargingStationBookingModel, and every later payment step reads them.
 * generateCheckSum picks the route; the in-app Paytm chain runs payNow, payAmount,
 * PostPaymentRequest and initializePaytmPayment, and the SDK's onTransactionResponse then feeds
 * postPaymentResponse.
 */
package com.calrano.PaymentGateway;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.method.KeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.PaymentGateway.hdfcPaymentGateway.HDFCConstantsEnivronment;
import com.calrano.adapter.AutoCompleteNumberAdapter;
import com.calrano.adapter.AutoCompleteVehicleAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BookingSuccessActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.AutoCompleteNumberModel;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.DiscountDetailModel;
import com.calrano.model.GetPromoCodeDetailsModel;
import com.calrano.model.PostPaymentRequest;
import com.calrano.model.VehicleModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.PaytmOrder;

import app.paytm.PaymentCallback;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import com.calrano.evsp.ChargingBookingIdActivity;
import com.calrano.evsp.PaymentAtStationActivity;
import com.calrano.model.CorporateUserAuthorizationModel;
import com.calrano.model.DiscountModel;
import com.calrano.model.ThirdPartyPaymentSettingModel;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import com.calrano.GlobalConstants.PaymentGatewayIDConstants;
import com.calrano.PaymentGateway.ccavenue.CcAvenuePgActivity;
import com.calrano.utility.AppUtils;
import app.paytm.PaytmLauncher;
import payment.HsbcUpiBottomSheet;
import java.text.NumberFormat;
import java.util.Date;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.FeedbackModel;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import com.calrano.evsp.MapsActivity;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.model.Checksum;
import com.calrano.model.PayTmResponseModel;
import com.google.gson.Gson;
import java.math.RoundingMode;
import java.util.Set;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.RatingBar;
import com.calrano.GlobalConstants.BillDeskPaymentConstants;
import com.calrano.PaymentGateway.Khalti.KhaltiPgActivity;
import com.calrano.PaymentGateway.hdfcPaymentGateway.HDFCPaymentGatewayActivity;
import com.calrano.model.RequestForNewBillDesk;
import com.calrano.ui.paymentGateway.PhonePayActivity;
import com.calrano.ui.paymentGateway.RazorPayActivity;
import androidx.annotation.Nullable;
import com.calrano.model.SavePromoCodeTransactionModel;
import android.widget.RadioButton;

@Keep
public class NotificationPayment extends AppCompatActivity implements PaytmPaymentTransactionCallback, PaymentCallback

{

    /**
     * Screen views, bound once in onCreate. The booking callback and the promo, discount and
     * subscription callbacks write the booking's values into them, and several pay paths read the
     * amount back from totalAmount's text.
     */
    TextView bookingDate, bookingInTime, bookingOutTime, bookingName, bookingMobile, bookingChargingStation, bookingVehicleNo, totalSavings, bookingAmount, bookingDiscountPrice;
    TextView chargerCode, connectorType, chargingAmount, chargingAmountAfterDiscount, discountTransactionFee, transactionFee, taxAmount, totalAmount, parkingAmount;
    TextView promoText, promoValue, timer, applied_promo_value, paymentReceived;
    Button payAfterCharging, bookAndPay, promoButton, clearPromo, instantPayAfterCharging, instantPayNow, payUsingCorporate;
    EditText promoCode;
    LinearLayout promoCodeLL, discountLL, bookingDiscountPriceLL;
    LinearLayout totalSavingLL, instantPayNowLL, transactionFeeLL, actualTaxLL, discountTransactionFeeLL, gstLL;
    LinearLayout parkingAmountLL;
    LinearLayout bookingPriceLL, bookingTotalLL, instantBookingLL, appliedPromoCodeLL;


    View promoLineLL, actualTaxView, discountTransactionFeeView, transactionFeeView, bookingDiscountPriceView, parkingAmountVV, appliedPromoCodeView, bookingPriceView;
    /**
     * The promo field's original key listener, saved in onCreate. getPromoCodeDetails sets the
     * listener to null to lock the field after a code is accepted, and clearPromoButton puts this
     * one back to make it editable again.
     */
    KeyListener pCodeListner;
    int StatusID = 0;
    Boolean isNegativeDiscount = false;
    /**
     * Request map for the Paytm checksum. payAmount adds the order fields, the checksum reply adds
     * MID, and initializePaytmPayment adds CHECKSUMHASH before building the PaytmOrder. It lives
     * as a field and is never cleared, so keys carry over between attempts on the same screen and
     * each attempt overwrites them.
     */
    HashMap<String, String> paramMap = new HashMap<String, String>();
    /**
     * Set only by reviewDialog(). postFeedbackReview dismisses it after a successful post, so the
     * dialog must have been built first.
     */
    AlertDialog reviewDialog;
    /**
     * Amount still due and tax, taken from the loaded booking. clearPromoCode writes these back to
     * the screen and to chargingStationBookingModel when a promo is removed or rejected, and
     * cashPayment pre-fills its dialog with tAmount.
     */
    double tAmount, ttax;
    /**
     * GST invoice inputs. gstValidate checks them only while gstCheckBox is ticked, and their text
     * is copied into every payment request and wallet deduction, even when it is empty.
     */
    CheckBox gstCheckBox;
    LinearLayout gstCompAddressLL;
    EditText individualGST, companyName, companyaddress;
    LinearLayout gstTextBoxLL, gstHeadingLL;
    View gstLineView;
    /**
     * Promo discount as text. It is set from the booking's stored promo amount or from an accepted
     * code, and the wallet deductions send it as PromoCodeAmount. It stays null when neither
     * happened, and JsonObject then stores a JSON null for it.
     */
    String promoAmount;
    Double getPromoCodeAmount;
    /**
     * Booking id from the 'fromNotification' intent extra. onCreate passes it to
     * getBookingDetailsById(String), which loads everything the screen shows.
     */
    String bookingID;

    /**
     * Booking data handed to gateway and success screens as the 'bookingdetails' extra. It is
     * filled piece by piece from the loaded booking and from promo, discount and subscription
     * results, so its promo fields show whatever was applied last.
     */
    private ChargingStationBookingModel chargingStationBookingModel = new ChargingStationBookingModel();

    /**
     * Booking as returned by the server. Each getBookingDetailsById response replaces it
     * completely, and nearly every request builder reads it, so a call made before the response
     * arrives sees the empty model created here.
     */
    ChargerBookingDetailsModel bookingModel = new ChargerBookingDetailsModel();
    /**
     * Holds the non-zero id returned when PostPaymentRequest stores a payment request.
     */
    private long requestID = 0;
    String promoCodeText = "examplepromo50";
    int promoCounter = 0;
    /**
     * Created in cashPayment. EmployeeDetailSearchByNumber writes its results into it, and the
     * number box's text watcher only exists once that dialog has been built.
     */
    private AutoCompleteNumberAdapter autoSuggestAdapter;
    /**
     * Current promo or discount. getPromoCodeDetails, ApplySubscription and getDiscountApply each
     * replace it. The promo-record calls, updatePaymentStatus and ApplyPromoForCashPayment read
     * its value.
     */
    GetPromoCodeDetailsModel promoDetails = new GetPromoCodeDetailsModel();
    /**
     * Intent extra naming the caller. When it equals 'ChargingLogsActivity', ignoring case, a
     * successful online payment opens BookingSuccessActivity instead of ChargingBookingIdActivity.
     * getStringExtra returns null when the extra is missing, which is why the uses check for null
     * first.
     */
    private String fromOtherActivity = "";
    DiscountDetailModel informations;
    /**
     * Shown by payAmount while the checksum is fetched, and dismissed in the error path and in
     * each branch of the checksum reply.
     */
    ProgressDialog progressDialog;
    /**
     * Gateway settings read from EVSPSingleton in onCreate. payNow and payAmount use the Paytm
     * one, and payWithHDFC uses the other.
     */
    HDFCConstantsEnivronment hdfcConstantsEnivronment;
    PayTmConstantsEnivronment payTmConstantsEnivronment;
    /**
     * Id of the applied promo code, 0 when none. getPromoCodeDetails sets it and clearPromoCode
     * resets it to 0. The gateway and wallet paths test it to decide whether to record the promo
     * attempt before paying.
     */
    int promoID;
    /**
     * Progress dialog created by postPaymentResponse. savePromoCodeTransactionFail,
     * savePromoCodeTransactionSuccess, updatePaymentStatus and ApplyPromoForCashPayment also
     * dismiss it. It stays null until postPaymentResponse has run once.
     */
    private ProgressDialog dialog;

    /**
     * Parse the booking's 24-hour times and show them with AM/PM, so 14:05:00 is shown as 02:05:00
     * PM.
     */
    SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
    SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH);
    String orderId;
    /**
     * Two-decimal formatter for money. onCreate switches it to HALF_UP rounding, so 0.125 shows as
     * 0.13 and 7 shows as 7.00.
     */
    DecimalFormat dp = new DecimalFormat("0.00");

    /**
     * Vehicle suggestions for the cash dialog. getVehicleList replaces the list, and
     * vehicleListAdapter is created in cashPayment.
     */
    private ArrayList<VehicleModel> vehicleModelArrayList = new ArrayList<>();
    private AutoCompleteVehicleAdapter vehicleListAdapter;
    /**
     * userId is the payer chosen in the cash dialog; it is reset to 0 when a number search finds
     * no match. paymentMode and partialPaymentStatus are read from the intent (default 100) and
     * then replaced with the booking's values. selectMethod uses them to limit the method choices.
     */
    int userId = 0, paymentMode = 100, partialPaymentStatus = 120;
    /**
     * Matches from the last employee search. The dialog's item click reads name, email and vehicle
     * from this list by position, so it has to hold the same list that the adapter shows.
     */
    List<AutoCompleteNumberModel> numberList = new ArrayList<>();
    boolean fromPendingPage=false;
    CountDownTimer countDownTimer;
    /**
     * cust_id is set by payAmount for each attempt and copied onto the request in the checksum
     * callback.
     */
    String cust_id,userName,userVehicle,userEmail;
    /**
     * isPaymentGatewayAvailable chooses between the two insufficient-balance messages.
     * IsPayBookingFee is added to discount, promo and cash requests only when true. IsSubscription
     * goes into every promo attempt record. isElectreefiPaytm makes payAmount send fixed
     * organization and station values.
     */
    boolean isPaymentGatewayAvailable = true, IsPayBookingFee =false, IsSubscription = false,isElectreefiPaytm=false;
    /**
     * Reset to false at the start of generateCheckSum and set by selectMethod when it is opened in
     * corporate mode. Each PostPaymentRequest builder copies it into setCorporateCard.
     */
    boolean isPayFromCorporateCard;


    /**
     * Searches employees by the typed number and feeds the matches to the cash dialog's
     * suggestions. The request carries ActionID 6, the organization and the filter. When the list
     * comes back empty, userId goes back to 0 and both passed fields (in cashPayment, the name and
     * email boxes) are re-enabled so details can be typed by hand. cashPayment's watcher calls
     * this on every change to the number box, so each keystroke sends one request.
     */
    private void EmployeeDetailSearchByNumber(String searchKey, final EditText autoCompleteName, final EditText
            autoCompleteMobile)
    {

        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ActionID", 6);
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId());
        // A logged-out session searches with EmployeeId 0 instead of a preference value.
        if (PrefrenencesManager.getInstance(NotificationPayment.this).isLoggedIn()) {
            requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID());
        } else {
            requestParams.addProperty("EmployeeId", 0);
        }

        requestParams.addProperty("FilterKey", searchKey);

        // execute() is Retrofit's blocking call. Its Response is handed to onSuccess, and an
        // exception from it is handed to onError.
        BackgroundWorker.createWithMessage(NotificationPayment.this, "", new BackgroundWorker.TaskHandler<Response<List<AutoCompleteNumberModel>>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                // On a failed request the old suggestions stay and only the generic message is
                // shown.
                EVSPSingleton.getInstance().showToast(getString(R.string.oops));
            }

            @Override
            public Response<List<AutoCompleteNumberModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().EmployeeDetailSearchByNumber(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<List<AutoCompleteNumberModel>> response) {

                try {

                    if (response.code() == Constants.RESULT_OK) {
                        numberList.clear();
                        if (response.code() == Constants.RESULT_OK) {
                            // This replaces the list reference with the body instead of refilling
                            // the old list, so the clear() above only empties the previous list
                            // object.
                            numberList = response.body();
                            if (numberList != null) {
                                // setData followed by notifyDataSetChanged refreshes the dropdown
                                // with the new matches.
                                autoSuggestAdapter.setData(numberList);
                                autoSuggestAdapter.notifyDataSetChanged();
                            }

                            if (numberList.size() == 0) {
                                userId = 0;

                                // With no match, the payer's details can be entered by hand, and
                                // userId 0 is what the submit request then sends.
                                autoCompleteName.setEnabled(true);
                                autoCompleteMobile.setEnabled(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handles the Clear button. It restores the key listener that getPromoCodeDetails removed,
     * empties the code, swaps Clear back to Apply and resets the amounts. Emptying the text also
     * fires onCreate's text watcher, which calls clearPromoCode("") as well; running it a second
     * time below leaves the same state.
     */
    private void clearPromoButton() {
        // The listener has to be restored before setText, so that the field accepts typing again
        // straight away.
        promoCode.setKeyListener(pCodeListner);
        promoCode.setText("");
        clearPromo.setVisibility(View.GONE);
        promoButton.setVisibility(View.VISIBLE);
        clearPromoCode("");
        totalSavingLL.setVisibility(View.GONE);
    }

    /**
     * Shows msg in red and returns the screen to the booking's base amounts in tAmount and ttax.
     * It sets promoID to 0 and the promo id and amount in chargingStationBookingModel to "0". It
     * is used for an empty field, for Clear and for every rejected code, so the error message and
     * the reset always come together.
     */
    private void clearPromoCode(String msg) {
        promoText.setVisibility(View.VISIBLE);
        promoText.setText(msg);
        promoText.setTextColor(getResources().getColor(R.color.red));
        // Totals are written without formatting here, so 118 shows as 118.0 rather than 118.00.
        totalAmount.setText("" + tAmount);
        taxAmount.setText("" + ttax);
        promoID = 0;
        bookingDiscountPriceView.setVisibility(View.GONE);
        // The applied-promo divider stays visible when the booking already carries a stored promo
        // amount, because that amount still applies.
        if (bookingModel.getPromoCodeAmount() <= 0) {
            appliedPromoCodeView.setVisibility(View.GONE);
        }

        totalSavingLL.setVisibility(View.GONE);
        bookingDiscountPriceLL.setVisibility(View.GONE);

        // These zeroed values are what the gateway screens later receive in the 'bookingdetails'
        // extra.
        chargingStationBookingModel.setPromocodeId("0");
        chargingStationBookingModel.setPromoCodeAmount("0");
        chargingStationBookingModel.setActualTax(String.valueOf(ttax));
        chargingStationBookingModel.setActualTotalAmount(String.valueOf(tAmount));
        promoValue.setText("0");
        appliedPromoCodeLL.setVisibility(View.GONE);
    }

    /**
     * Charges amount to the corporate wallet for this booking. isPromoApplied is read from promoID
     * when the method is called. The request is built inside checkInternet's Runnable, so
     * promoAmount and the booking are read when it runs. The server's integer reply decides the
     * outcome: a positive value opens BookingSuccessActivity, -1, -2 and -4 each show their own
     * message, and other non-positive values show nothing.
     */
    private void deductAmountFromCorporateWallet(final String amount) {
        final boolean isPromoApplied = promoID > 0;
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject requestParams = new JsonObject();
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId());
                requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID());
                // Sends OperationType 0 here, while the personal and cash wallet deductions send
                // 1.
                requestParams.addProperty(Constants.OperationType, 0);
                // The booking id comes from bookingModel, so this must run after the booking has
                // loaded.
                requestParams.addProperty("BookingId", bookingModel.getChargingStationBookingId());
                requestParams.addProperty("Amount", amount);
                requestParams.addProperty("IsAfterCharging", true);
                requestParams.addProperty("CorporateId", PrefrenencesManager.getInstance(NotificationPayment.this).getCorporateID());
                requestParams.addProperty("CPOId", ConfigurationSetting.CPOId);
                // promoAmount can be null when no promo was stored or applied; Gson then writes a
                // JSON null.
                requestParams.addProperty("PromoCodeAmount", promoAmount);
                requestParams.addProperty("IsPromoApplied", isPromoApplied);


                BackgroundWorker.createWithMessage(NotificationPayment.this, getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {

                    // A transport failure here shows the generic error message.
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<JsonPrimitive> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().deductAmountFromCorporateWallet(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> result) {
                        try {
                            if (result.code() == Constants.RESULT_OK) {
                                if (result.body() != null) {
                                    // getAsInt throws if the body is not numeric; the catch below
                                    // swallows that, and no message is shown.
                                    int deductionStatus = result.body().getAsInt();
                                    if (deductionStatus > 0) {

                                        Toast.makeText(NotificationPayment.this, amount + " deducted from your corporate wallet.", Toast.LENGTH_LONG).show();
                                        Intent intent = new Intent(NotificationPayment.this, BookingSuccessActivity.class);
                                        // PayFrom is set before the model goes into the intent, so
                                        // the success screen receives it.
                                        chargingStationBookingModel.setPayFrom("ChargingLogsActivity");
                                        intent.putExtra("bookingdetails", chargingStationBookingModel);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        // finish() only schedules this activity to close, so
                                        // startActivity on the next line still opens the success
                                        // screen. With CLEAR_TOP, an existing copy of that screen
                                        // in the task is brought forward.
                                        finish();
                                        startActivity(intent);
                                    } else if (deductionStatus == -1) {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.insufficient_corporate_balance));
                                    } else if (deductionStatus == -2) {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.insufficient_credit_balance));
                                    } else if (deductionStatus == -4) {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.youhavepostpaidbilling));
                                    }
                                } else {
                                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private boolean getIsPayFromCorporateCard() {
        return isPayFromCorporateCard;
    }
    /**
     * Loads vehicle suggestions for the cash dialog, filtered by the selected payer's id (callers
     * pass userId), with StatusID 5 and ActionID 2. cashPayment's vehicle watcher calls it on
     * every change, so each keystroke sends one request. The organization and role ids are parsed
     * from preferences first, so a non-numeric stored value throws before any request is made.
     */
    private void getVehicleList(int searchKey)
    {
        CommonFilterModel commonFilterModel = new CommonFilterModel();
        commonFilterModel.setStatusID(5);
        commonFilterModel.setActionID(2);
        commonFilterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));
        // The id is sent as text in FilterKey, e.g. userId 42 becomes "42".
        commonFilterModel.setFilterKey(String.valueOf(searchKey));
        commonFilterModel.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(NotificationPayment.this).getMasterRoleId()));
        commonFilterModel.setApp(true);
        BackgroundWorker.createWithMessage(NotificationPayment.this, "", new BackgroundWorker.TaskHandler<Response<List<VehicleModel>>>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<List<VehicleModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getVehicleList(commonFilterModel).execute();
            }

            @Override
            public void onSuccess(Response<List<VehicleModel>> response) {
                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            vehicleModelArrayList.clear();
                            // The body is cast to ArrayList and replaces the old list, which the
                            // adapter then receives.
                            vehicleModelArrayList = (ArrayList<VehicleModel>) response.body();
                            if (numberList != null) {
                                vehicleListAdapter.setData(vehicleModelArrayList);
                                vehicleListAdapter.notifyDataSetChanged();
                            }
                        } else if (response.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
    /**
     * Returns true at once when GST details are not requested. Otherwise it checks in this order
     * and stops at the first problem, setting focus and an error on that field: the GSTIN must be
     * present and at least 15 characters, it must match the pattern, the company name must be at
     * least 2 characters, and the address must be non-empty and at least 2 characters.
     * generateCheckSum runs this before any ordinary payment route.
     */
    private boolean gstValidate() {
        if (gstCheckBox.isChecked()) {
            // 15 characters: two digits, five letters, four digits, one letter, a digit 1-9 or a
            // letter, a literal Z, then a digit or letter. CASE_INSENSITIVE also accepts lowercase
            // letters, including z.
            String gstinPattern = "^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$";

            Pattern gstin = Pattern.compile(gstinPattern, Pattern.CASE_INSENSITIVE);

            Matcher gstinValid = gstin.matcher(individualGST.getText().toString());
            Pattern pattern;
            Matcher matcher;
            String CompanyNAME_PATTERN = "^[0-9A-Za-z'-]+(?:\\s[0-9A-Za-z'-]+)*$";
            pattern = Pattern.compile(CompanyNAME_PATTERN, Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(companyName.getText().toString());
            Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE).matcher(companyName.getText().toString());
            // Length comes before the pattern. A 14-character GSTIN gets the invalid message, an
            // empty one gets the mandatory message, and one longer than 15 cannot match the
            // anchored pattern, so it fails at the next step.
            if (individualGST.getText().toString().length() < 15) {

                if (individualGST.getText().toString().length() == 0) {
                    individualGST.requestFocus();
                    individualGST.setError(getResources().getString(R.string.mendatoryIndividualGSTIN));
                } else {
                    individualGST.requestFocus();
                    individualGST.setError(getResources().getString(R.string.invalidIndividualGSTIN));
                }
                return false;
            } else {
                if (!gstinValid.matches()) {
                    individualGST.requestFocus();
                    individualGST.setError(getResources().getString(R.string.IndividualGSTINAlphaNumeric));
                    return false;
                } else {
                    // Company name length follows the same two-message rule: empty gets the
                    // mandatory message, and one character gets the invalid message.
                    if (companyName.getText().toString().length() < 2) {
                        if (companyName.getText().toString().length() == 0) {
                            companyName.requestFocus();
                            companyName.setError(getResources().getString(R.string.mendatoryCompanyName));
                        } else {
                            companyName.requestFocus();
                            companyName.setError(getResources().getString(R.string.invalidCompanyName));
                        }
                        return false;
                    } else {
                        // An empty address gets the mandatory message; a single character gets the
                        // invalid message below.
                        if (companyaddress.getText().toString().isEmpty()) {
                            companyaddress.requestFocus();
                            companyaddress.setError(getResources().getString(R.string.company_address_mandetory));
                            return false;
                        }
                        if (companyaddress.getText().toString().length() < 2) {
                            companyaddress.requestFocus();
                            companyaddress.setError(getResources().getString(R.string.invalidCompanyAddress));
                            return false;
                        } else {

                            return true;
                        }
                    }
                }
            }
        } else {
            return true;
        }
    }

    /**
     * Starts the Paytm SDK payment with paramMap as the order. Callers pass the checksum hash from
     * payAmount's reply, and it is stored under CHECKSUMHASH. paramMap must already hold the order
     * fields and MID from payAmount. getProductionService selects the SDK's live environment.
     */
    private void initializePaytmPayment(String orderId) {

        final PaytmPGService paymentManager = PaytmPGService.getProductionService();
        // Added last, on top of the order fields and MID that payAmount already put in the map.
        paramMap.put("CHECKSUMHASH", orderId);

        paymentManager.initialize(new PaytmOrder(paramMap), null);
        // This activity is passed as both the launching context and the PaytmPaymentTransactionCallback, so the
        // result arrives through this class's callback methods.
        paymentManager.startPaymentTransaction(this, true, true, this);

    }

    // Order id made of the "TP" prefix and the current timestamp.
    public static String numbGen() {
        // The date pattern pads milliseconds to seven digits, so 45 ms becomes 0000045 and the id
        // is "TP" followed by 21 digits (14 for date and time, 7 for milliseconds).
        String dateFormat = "";
        try {
            String timeStamp = "TP";
            SimpleDateFormat gmtDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSSSSSS", Locale.ENGLISH);
            Calendar localCalendar = Calendar.getInstance();
            String date = gmtDateFormat.format(localCalendar.getTime());
            dateFormat = timeStamp + date;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateFormat;
    }

    /**
     * Builds a PostPaymentRequest with gateway id 2 and pay-after-charging 1. Merchant key and id
     * come from the PayUMoney environment, the booking id comes from bookingModel, and the amount
     * is passed in. It then finishes this screen and opens PayUMoneyGateway with the request and
     * the booking. promoID travels only as PromocodeId inside the request; no promo record is
     * written first.
     */
    private void payWithPayUMoney(String TxnAmount) {
        // This formatter uses the default locale, while payNow and the other builders pass
        // Locale.ENGLISH.
        String CurrentTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
        PostPaymentRequest postPaymentRequest = new PostPaymentRequest();
        // ActionID 0 and RequestID 2 are the same fixed values that every PostPaymentRequest
        // builder in this class sets.
        postPaymentRequest.setActionID(0);
        postPaymentRequest.setRequestID(2L);
        postPaymentRequest.setbOOKINGID(String.valueOf(bookingModel.getChargingStationBookingId()));
        postPaymentRequest.setpAYTMURL("");
        postPaymentRequest.setmERCHANTKEY(EVSPSingleton.getInstance().getPayUMoneyEnvironment().merchant_Key());
        postPaymentRequest.setmID(EVSPSingleton.getInstance().getPayUMoneyEnvironment().merchant_ID());
        postPaymentRequest.setcHANNELID("");
        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId());
        postPaymentRequest.setiNDUSTRYTYPEID("");
        postPaymentRequest.setwEBSITE("");
        postPaymentRequest.seteMAIL("");
        postPaymentRequest.setmOBILENO("");
        postPaymentRequest.setcUSTID(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID());
        postPaymentRequest.setoRDERID(numbGen());
        postPaymentRequest.settXNAMOUNT(TxnAmount);
        postPaymentRequest.setcALLBACKURL(EVSPSingleton.getInstance().getPayUMoneyEnvironment().merchant_ID());
        postPaymentRequest.setpAYTMCHECKSUM("");
        postPaymentRequest.setiSVALIDATE(0);
        postPaymentRequest.setpAYMENTTYPEID("");
        postPaymentRequest.setcARDTYPE("");
        postPaymentRequest.setbANKCODE("");
        postPaymentRequest.setpROMOCAMPID("");
        postPaymentRequest.settHEME("");
        postPaymentRequest.setpAYAFTERCHARGING(1);
        postPaymentRequest.setCreatedOn(CurrentTime);
        postPaymentRequest.setGatewayId(2);
        postPaymentRequest.setPromocodeId(String.valueOf(promoID));
        postPaymentRequest.setIndividualGSTIN(individualGST.getText().toString());
        postPaymentRequest.setCompanyName(companyName.getText().toString());
        postPaymentRequest.setCompanyAddress(companyaddress.getText().toString());
        // Reflects a corporate choice made in selectMethod; generateCheckSum resets it to false
        // before choosing a route.
        postPaymentRequest.setCorporateCard(getIsPayFromCorporateCard());

        Intent intent = new Intent(NotificationPayment.this, PayUMoneyGateway.class);
        intent.putExtra("postPaymentRequest", postPaymentRequest);
        intent.putExtra("bookingdetails", chargingStationBookingModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent);

    }


    /**
     * Posts the cash dialog's details as a cash payment after charging. The caller's JsonObject is
     * changed in place to set IsAfterCharging true. A positive reply dismisses the dialog,
     * confirms, finishes and opens ChargingBookingIdActivity. Zero or a negative reply leaves the
     * dialog open with an error, so the entered details can be sent again.
     */
    private void paymentViaCash(JsonObject params, final AlertDialog dialog) {

        params.addProperty("IsAfterCharging", Boolean.TRUE);
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {


            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast(NotificationPayment.this.getResources().getString(R.string.oops));
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().PaymentViaCash(params).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> result) {
                try {
                    if (result != null) {
                        if (result.code() == Constants.RESULT_OK) {
                            if (result.body().getAsInt() > 0) {

                                // The dialog is dismissed only on success; on failure it stays
                                // open.
                                dialog.dismiss();
                                EVSPSingleton.getInstance().showToast(NotificationPayment.this.getResources().getString(R.string.payment_successfully_done));
                                Intent i = new Intent(NotificationPayment.this, ChargingBookingIdActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                finish();
                                startActivity(i);
                            } else {
                                EVSPSingleton.getInstance().showToast(NotificationPayment.this.getBaseContext().getResources().getString(R.string.oops));
                            }
                        } else if (result.code() == Constants.Unauthorized) {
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

    private void setIsPayFromCorporateCard(boolean payFromCorporateCard) {
        this.isPayFromCorporateCard = payFromCorporateCard;
    }

    /**
     * Records that the booking will be paid in cash at the station. The promo flag and amount come
     * from promoDetails, not from promoID, so a subscription or corporate discount also counts as
     * applied. A reply at or above zero opens PaymentAtStationActivity for the booking's station
     * and finishes this screen. selectMethod's cash option calls it directly, or
     * savePromoCodeTransactionFailStatusForWallet calls it with WalletID 4 after the promo attempt
     * is recorded.
     */
    public void ApplyPromoForCashPayment(String AMOUNT) {
        boolean isPromoApplied = false;
        double promoCodeAmount = 0;
        // getPromoCodeDetails replaces promoDetails even when it rejects a code, so this reads the
        // last model received, whether or not promoID was set.
        if (promoDetails != null && promoDetails.getPromoValue() != 0) {
            promoCodeAmount = promoDetails.getPromoValue();
            isPromoApplied = true;
        } else {
            promoCodeAmount = 0;
            isPromoApplied = false;
        }


        JsonObject params = new JsonObject();
        // ActionID 1 and OperationType 1 match the wallet deductions.
        params.addProperty("ActionID", 1);
        params.addProperty("Amount", AMOUNT);
        params.addProperty("OperationType", 1);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        params.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
        params.addProperty("BookingId", bookingModel.getChargingStationBookingId());
        params.addProperty("IsAfterCharging", Boolean.TRUE);
        params.addProperty("PromoCodeAmount", promoCodeAmount);
        params.addProperty("CPOId", ConfigurationSetting.CPOId);
        params.addProperty("IsPromoApplied", isPromoApplied);
        params.addProperty("IndividualGSTIN", individualGST.getText().toString());
        params.addProperty("CompanyName", companyName.getText().toString());

        // IsPayBookingFee is only added when true, so otherwise the server receives no such field
        // at all rather than false.
        if (IsPayBookingFee) {
            params.addProperty("IsPayBookingFee", IsPayBookingFee);
        }
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {


            @Override
            public void onError(Exception ex) {
                Toast.makeText(NotificationPayment.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().ApplyPromoForCashPayment(params).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> result) {

                try {
                    if (result.code() == Constants.RESULT_OK) {
                        // String.valueOf gives the primitive's JSON text. A null body becomes the
                        // string "null", which fails parsing and lands in the
                        // NumberFormatException catch below.
                        String myOutput = String.valueOf(result.body());
                        Double res = null;
                        try {
                            if (myOutput != null) {
                                res = Double.parseDouble(myOutput);
                                // Any reply at or above zero counts as success, for example 0 or
                                // 12.5; a negative reply stays on this screen with an error.
                                if (res >= 0) {
                                    Intent intent = new Intent(NotificationPayment.this, PaymentAtStationActivity.class);
                                    intent.putExtra("stationId", bookingModel.getChargingStationId());
                                    // The station id extra tells PaymentAtStationActivity which
                                    // station is being paid.
                                    startActivity(intent);
                                    // No parameter named dialog exists here, so this is the
                                    // ProgressDialog field, set only once a Paytm result was sent.
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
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
     * Asks the server to apply the user's subscription discount to this booking. When the reply
     * has error code 0, the result is copied into totalAmount, taxAmount,
     * chargingStationBookingModel and a fresh promoDetails, and the charging and transaction-fee
     * rows are adjusted. GetSubscriptionDetails calls this only when the discount percentage is
     * positive. A null reply shows an error, and a non-zero error code changes nothing.
     */
    public void ApplySubscription() {

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<DiscountModel>() {

            @Override
            public void onError(Exception ex) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public DiscountModel doInBackground() throws Exception {
                // The request is built inside doInBackground, so it reads bookingModel and
                // IsPayBookingFee as they are when the work runs.
                JsonObject params = new JsonObject();
                params.addProperty("CPOId", ConfigurationSetting.CPOId);
                params.addProperty("RelativeId", PrefrenencesManager.getInstance(NotificationPayment.this).getCorporateID());
                params.addProperty("CorporateId", PrefrenencesManager.getInstance(NotificationPayment.this).getCorporateID());
                params.addProperty("BookingId", bookingModel.getChargingStationBookingId());
                params.addProperty("EmployeeID", Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID()));

                if (IsPayBookingFee) {
                    params.addProperty("IsPayBookingFee", IsPayBookingFee);
                }
                return EVSPSingleton.getRestApi().ApplySubscription(params).execute().body();
            }

            @Override
            public void onSuccess(DiscountModel successModel) {


                if (successModel != null) {

                    try {
                        DiscountModel discountDetails = (DiscountModel) successModel;
                        if (discountDetails.getPromoErrorCode() == 0) {

                            // A new model drops any earlier promo code data; only the id and value
                            // set below are filled in.
                            promoDetails = new GetPromoCodeDetailsModel();

                            // The server total is parsed and shown with two decimals, so "236.4"
                            // is shown as 236.40.
                            totalAmount.setText(dp.format(Double.parseDouble(discountDetails.getActualTotalAmount())) + "");

                            chargingStationBookingModel.setPromoCodeAmount(String.valueOf(discountDetails.getDiscountValue()));
                            chargingStationBookingModel.setPromocodeId(discountDetails.getDiscountId());
                            chargingStationBookingModel.setActualTotalAmount(discountDetails.getActualTotalAmount());
                            chargingStationBookingModel.setActualTax(discountDetails.getActualTax());
                            promoDetails.setId(discountDetails.getDiscountId());
                            // parseDouble needs a numeric discount value; otherwise the catch
                            // stops here with the earlier fields already updated.
                            promoDetails.setPromoValue(Double.parseDouble(discountDetails.getDiscountValue()));

                            // A positive charging discount shows the discounted charging amount
                            // and hides promo entry. Otherwise the discount row hides and
                            // chargingAmount shows the actual charging amount if it is positive,
                            // else the charging fee.
                            if (discountDetails.getChargingDiscount() > 0) {
                                promoCodeLL.setVisibility(View.GONE);
                                chargingAmountAfterDiscount.setText(dp.format(discountDetails.getChargingDiscount()));
                                taxAmount.setText(discountDetails.getActualTax());
                            } else {
                                taxAmount.setText(discountDetails.getActualTax());
                                discountLL.setVisibility(View.GONE);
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
                            // A positive fee discount gets its own row. Otherwise the value is
                            // added to the booking's fee and shown unformatted: a fee of 10.0 with
                            // a discount of 0.0 shows "10.0", and with -2.0 shows "8.0".
                            if (discountDetails.getTransactionFeeDiscount() > 0) {
                                discountTransactionFeeView.setVisibility(View.VISIBLE);
                                discountTransactionFeeLL.setVisibility(View.VISIBLE);
                                discountTransactionFee.setText(dp.format(discountDetails.getTransactionFeeDiscount()));
                            } else {
                                Double transactionFee = discountDetails.getTransactionFeeDiscount();
                                Double transFee = (bookingModel.getTransactionFee() + transactionFee);
                                NotificationPayment.this.transactionFee.setText(transFee + "");
                            }
                            // A charge pass shows the discount row again, even if the branch above
                            // hid it.
                            if (discountDetails.isChargePass()) {
                                discountLL.setVisibility(View.VISIBLE);
                            }

                            // Set only when the subscription discount was applied without
                            // throwing.
                            IsSubscription = true;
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
     * Loads the subscription discount for this user and vehicle type, and applies it through
     * ApplySubscription only when the percentage is positive. getBookingDetailsById calls this for
     * non-corporate users whose booking has no stored promo and no payment received. Errors are
     * only logged, and a non-OK code does nothing.
     */
    public void GetSubscriptionDetails(final int VehicleType) {

        JsonObject params = new JsonObject();

        params.addProperty("CPOId", ConfigurationSetting.CPOId);
        params.addProperty("CorporateId", PrefrenencesManager.getInstance(this).getCorporateID());
        params.addProperty("EmployeeId", Integer.valueOf(PrefrenencesManager.getInstance(this).getEmpID()));
        params.addProperty("VehicleTypeId", VehicleType);


        BackgroundWorker.createWithMessage(this, getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<DiscountDetailModel>>() {

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
            }

            @Override
            public Response<DiscountDetailModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetSubscriptionDetails(params).execute();

            }

            @Override
            public void onSuccess(Response<DiscountDetailModel> result) {

                if (result != null) {
                    if (result.code() == Constants.RESULT_OK) {

                        // Stored in informations, which getDiscountDetails also writes. The two
                        // are called on opposite branches of the corporate check, so only one of
                        // them runs for a given load.
                        informations = result.body();
                        try {
                            // A null body throws here and is caught, so no discount is applied.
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

    /**
     * Used when the booked station belongs to another organization; getStationInfoById makes that
     * decision. It writes the station owner's payment settings into static ConfigurationSetting
     * flags, which generateCheckSum and selectMethod read later. Because the flags are static, the
     * values outlive this screen. A null reply shows an error and leaves the flags unchanged.
     */
    public void GetThirdPartyPaymentSettings() {

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<ThirdPartyPaymentSettingModel>() {

            @Override
            public void onError(Exception ex) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public ThirdPartyPaymentSettingModel doInBackground() throws Exception {
                JsonObject params = new JsonObject();

                params.addProperty("OrganizationId", Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));
                params.addProperty("ChargingStationId", bookingModel.getChargingStationId());

                return EVSPSingleton.getRestApi().GetThirdPartyPaymentSettings(params).execute().body();
            }

            @Override
            public void onSuccess(ThirdPartyPaymentSettingModel successModel) {

                if (successModel != null) {

                    try {
                        ThirdPartyPaymentSettingModel Details = (ThirdPartyPaymentSettingModel) successModel;
                        // isThirdPartyShowWallet controls whether selectMethod offers the app and
                        // cash wallets.
                        if (Details.isWalletEnable()) {
                            ConfigurationSetting.isThirdPartyShowWallet =  true;
                        }else{
                            ConfigurationSetting.isThirdPartyShowWallet =  false;

                        }
                        // Gateway 2 switches third-party payments to Paytm only
                        if (Details.getPGForThirdParty() == 2){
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
    public void InvokePaytm(Intent i) {
    }

    /**
     * Stores the payment request on the server with the checksum hash attached and the fixed
     * request fields, then starts the SDK payment. A reply of 0 shows an error and stops. Any
     * other reply becomes requestID. Pay-after-charging values 1 and 0 follow the same rule: with
     * no promo the payment starts at once, and with a promo savePromoCodeTransactionFail records
     * the attempt first and starts it in its callback. payAmount's checksum callback calls this.
     */
    public void PostPaymentRequest(PostPaymentRequest paymentRequestParams, final String checksumhash) {

        // The hash is stored on the request as well as being passed on to the SDK below.
        paymentRequestParams.setpAYTMCHECKSUM(checksumhash);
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
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().postPaymentRequest(paymentRequestParams).execute().body();
            }

            @Override
            public void onSuccess(Object result) {

                try {
                    if (result != null) {
                        // The body is expected to be a JsonPrimitive; any other type throws
                        // ClassCastException, which the catch swallows.
                        JsonPrimitive getID = (JsonPrimitive) result;
                        if (getID.getAsInt() == 0) {
                            EVSPSingleton.getInstance().showToast(R.string.onError);
                        } else {
                            requestID = getID.getAsLong();

                            // pAYAFTERCHARGING values other than 0 and 1 do nothing after the id
                            // is stored.
                            if (paymentRequestParams.pAYAFTERCHARGING == 1) {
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

    /**
     * Wraps the base context with the language saved in preferences before the activity starts, so
     * resources, including the locale that selectMethod checks, resolve in that language.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }

    /**
     * Shows a non-cancelable dialog asking for the corporate authorization code. Submit with some
     * text passes the code to authoriseCorporateCode and closes the dialog straight away, without
     * waiting for the verification result. Empty input only shows a toast. generateCheckSum opens
     * this and calls getUserauthorizationOTP in the same step, so the code request is sent while
     * the dialog waits.
     */
    public void authoriseCode() {
        AlertDialog.Builder alertDialog;
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.authorise_corporate_code, null);
        alertDialog = new AlertDialog.Builder(NotificationPayment.this);
        alertDialog.setCancelable(false);
        alertDialog.setView(dialogLayout);
        ImageView closeButton = (ImageView) dialogLayout.findViewById(R.id.closeButton);
        TextView resendCode = (TextView) dialogLayout.findViewById(R.id.resendCode);
        Button submitButton = (Button) dialogLayout.findViewById(R.id.submitCode);
        EditText codeInput = (EditText) dialogLayout.findViewById(R.id.authorizeCode);
        // The dialog is created before the listeners are attached, because they capture it to
        // dismiss it.
        AlertDialog alertDialogBox = alertDialog.create();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (codeInput.getText().toString().length() == 0) {
                    EVSPSingleton.getInstance().showToast(R.string.please_enter_authorization_code);
                } else {
                    authoriseCorporateCode(codeInput.getText().toString());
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

        // Resend is handled by ResendOtpClickListener with this activity and the resend view.
        resendCode.setOnClickListener(new ResendOtpClickListener(NotificationPayment.this, resendCode));

        alertDialogBox.show();
    }

    /**
     * Verifies the entered code for this booking. When the reply's verification status is true,
     * its text is shown and BookingSuccessActivity opens with the booking marked as paid from the
     * logs screen. When it is false, only the text is shown, and the dialog is already closed, so
     * a retry starts again from generateCheckSum.
     */
    public void authoriseCorporateCode(final String OTP) {
        JsonObject params = new JsonObject();
        // Uses chargingStationBookingModel's id, which getBookingDetailsById copies from the
        // loaded booking.
        params.addProperty("BookingId", chargingStationBookingModel.getChargingStationBookingId());
        params.addProperty("OTP", OTP);

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<CorporateUserAuthorizationModel>>() {
            @Override
            public void onError(Exception exception) {
                exception.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<CorporateUserAuthorizationModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().authoriseCorporateCode(params).execute();
            }

            @Override
            public void onSuccess(Response<CorporateUserAuthorizationModel> result) {

                try {
                    if (result != null) {

                        if (result.code() == Constants.RESULT_OK) {
                            CorporateUserAuthorizationModel model = result.body();
                            if (model.getOTPVerificationStatus()) {
                                EVSPSingleton.getInstance().showToast(model.getOTPVerificationText().toString());
                                Intent i = new Intent(NotificationPayment.this, BookingSuccessActivity.class);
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
    //endregion
    public void cashPayment() {
        // Builds the cash collection dialog, pre-filled with the booking holder's name, email,
        // vehicle and mobile, and with tAmount as the amount. Typing in the number box runs
        // EmployeeDetailSearchByNumber, picking a suggestion swaps in that employee, and typing in
        // the vehicle box runs getVehicleList. Submit needs exactly 10 characters in the number
        // box, then sends everything through paymentViaCash. generateCheckSum opens this for
        // master role 9, and getBookingDetailsById(int) opens it after reloading.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View confirmFragment = LayoutInflater.from(this).inflate(R.layout.cash_payment_dialog, null);
        alertDialog.setCancelable(false);
        alertDialog.setView(confirmFragment);
        ImageView close = (ImageView) confirmFragment.findViewById(R.id.closeButton);
        Button submitBtn = (Button) confirmFragment.findViewById(R.id.submitButton);

        AutoCompleteTextView autoCompleteNumber = (AutoCompleteTextView) confirmFragment.findViewById(R.id.autoCompleteNumber);
        EditText Name = (EditText) confirmFragment.findViewById(R.id.empName);
        EditText empEmailId = (EditText) confirmFragment.findViewById(R.id.empEmail);
        AutoCompleteTextView empVehicleNumber = (AutoCompleteTextView) confirmFragment.findViewById(R.id.empVehicle);
        TextView tAmt = (TextView) confirmFragment.findViewById(R.id.totalAmount);
        // Shows the raw double, so 250.5 appears as "250.5" and that text is what submit sends as
        // PaymentMade.
        tAmt.setText(""+tAmount);
        Name.setText(bookingModel.getEmployeeFirstName());
        empEmailId.setText(bookingModel.getEmailID());
        empVehicleNumber.setText(bookingModel.getVehicleRegistrationNumber());
        autoCompleteNumber.setText(bookingModel.getMobileNumber());
        // The payer defaults to the booking's creator, so submitting without choosing a suggestion
        // still sends a user id.
        userId=bookingModel.getCreatedBy();
        // Name and email start locked and are only unlocked when a number search returns no match.
        Name.setEnabled(false);
        empEmailId.setEnabled(false);

        final android.app.AlertDialog dialog = alertDialog.create();
        // New adapters are made for each dialog, and the search callbacks write into these fields,
        // so they always point at the latest dialog.
        autoSuggestAdapter = new AutoCompleteNumberAdapter(this, R.layout.list_number);
        // With a threshold of 2, the dropdown appears from the second character onward; the
        // searches themselves run on every change.
        autoCompleteNumber.setThreshold(2);
        autoCompleteNumber.setAdapter(autoSuggestAdapter);

        vehicleListAdapter = new AutoCompleteVehicleAdapter(this, R.layout.list_number);
        empVehicleNumber.setThreshold(2);
        empVehicleNumber.setAdapter(vehicleListAdapter);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                tAmt.setText("0");
            }
        });

        autoCompleteNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The id comes from the adapter, but the other fields come from numberList at the
                // same position, so both must hold the same list.
                int userid =((AutoCompleteNumberAdapter) autoCompleteNumber.getAdapter()).getItem(i).getEmployeeId();
                // A zero or negative id leaves the current payer and fields unchanged.
                if (userid > 0) {
                    userId = userid;
                    Name.setText(numberList.get(i).getEmployeeDisplayName());
                    empEmailId.setText(numberList.get(i).getEmailID());
                    empVehicleNumber.setText(numberList.get(i).getVehicleNumber());
                    Name.setEnabled(false);
                    empEmailId.setEnabled(false);
                }
            }
        });
        empVehicleNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searches by the selected userId, not by the typed vehicle text, so changing the
                // payer changes the suggestions.
                getVehicleList(userId);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        autoCompleteNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the name and email boxes, which the search unlocks when nothing matches.
                EmployeeDetailSearchByNumber(autoCompleteNumber.getText().toString(), Name, empEmailId);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exact length of 10 passes; 9 or 11 characters set
                // Constants.invalidVehicleNumber as the error on the number box.
                if (autoCompleteNumber.getText().toString().length() != 10) {
                    autoCompleteNumber.requestFocus();
                    autoCompleteNumber.setError(Constants.invalidVehicleNumber);

                } else {
                    JsonObject requestParams = new JsonObject();
                    // userId is the picked employee, or the booking creator when nothing was
                    // picked, or 0 after a search that found no one.
                    requestParams.addProperty("UserId", userId);
                    requestParams.addProperty("OrganizationId", Integer.parseInt(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));
                    requestParams.addProperty("BookingId", bookingModel.getChargingStationBookingId());
                    requestParams.addProperty(Constants.Name, Name.getText().toString());
                    requestParams.addProperty(Constants.PaymentMade, tAmt.getText().toString());
                    requestParams.addProperty(Constants.EmailID, empEmailId.getText().toString());
                    requestParams.addProperty(Constants.VehicleNumber, empVehicleNumber.getText().toString());
                    requestParams.addProperty("CreatedBy", Integer.parseInt(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID()));
                    requestParams.addProperty(Constants.MobileNumber, autoCompleteNumber.getText().toString());
                    // The dialog is passed along so a successful post can close it.
                    paymentViaCash(requestParams, dialog);
                }
            }
        });

        dialog.show();

    }

    /**
     * Hands payment to CcAvenuePgActivity with the booking, the amount, request type "1" and the
     * caller's gateway id: "4" or "9" from generateCheckSum, "6" or "17" from selectMethod. This
     * screen finishes first, and CLEAR_TOP reuses an existing copy of the target in the task.
     */
    public void ccAvnue(String totalAmt, String gatewayId) {
        Intent intent = new Intent(this, CcAvenuePgActivity.class);
        intent.putExtra("bookingdetails", chargingStationBookingModel);
        intent.putExtra("ScreenName", "BookingScreen");
        intent.putExtra("transactionAmount", totalAmt);
        intent.putExtra("requestFor", "1");
        intent.putExtra("gatewayId", gatewayId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent);
    }

    public void clientAuthenticationFailed(String errorMessage) {

    }


    /**
     * Pays amount from the cash wallet. It sends ActionID 1, OperationType 1, CreatedBy, CPOId,
     * the promo flag from promoID, promoAmount and the GST fields. A non-negative reply opens
     * BookingSuccessActivity. A negative reply shows an insufficient-balance message whose wording
     * depends on isPaymentGatewayAvailable, which selectMethod sets. Unlike deductMoneyFromWallet,
     * it does not store a new balance.
     */
    public void deductMoneyFromCashWallet(String totalamount) {
        boolean isPromoApplied;
        // Only a positive promoID counts as an applied promo here; a discount held only in
        // promoDetails does not.
        if (promoID > 0) {
            isPromoApplied = true;
        } else {
            isPromoApplied = false;

        }
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ActionID", 1);
        requestParams.addProperty("Amount", totalamount);
        requestParams.addProperty("OperationType", 1);
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
        requestParams.addProperty("BookingId", bookingModel.getChargingStationBookingId());
        requestParams.addProperty("IsAfterCharging", Boolean.TRUE);
        requestParams.addProperty("PromoCodeAmount", promoAmount);
        requestParams.addProperty("IsPromoApplied", isPromoApplied);
        requestParams.addProperty("CPOId", ConfigurationSetting.CPOId);
        requestParams.addProperty("IndividualGSTIN",individualGST.getText().toString());
        requestParams.addProperty("CompanyName",companyName.getText().toString());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {

            @Override
            public void onError(Exception e) {
                Toast.makeText(NotificationPayment.this, R.string.onError, Toast.LENGTH_LONG).show();

            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().deductCashWalletAmount(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> response) {
                try {
                    Double d = null;
                    if (response.code() == Constants.RESULT_OK) {
                        // parseDouble returns a primitive, so d is never null after this; a null
                        // or non-numeric body throws into the catch instead.
                        d = Double.parseDouble(String.valueOf(response.body()));
                        if (d != null) {
                            // Zero counts as success; only a negative reply means the deduction
                            // was refused.
                            if (d >= 0) {
                                Toast.makeText(NotificationPayment.this, totalamount + " " + getResources().getString(R.string.deductedFromWallet), Toast.LENGTH_LONG).show();
                                Intent bookingsuccess = new Intent(NotificationPayment.this, BookingSuccessActivity.class);
                                chargingStationBookingModel.setPayFrom("ChargingLogsActivity");
                                bookingsuccess.putExtra("bookingdetails", chargingStationBookingModel);
                                bookingsuccess.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                finish();
                                startActivity(bookingsuccess);
                            } else {
                                // isPaymentGatewayAvailable is false when selectMethod found none
                                // of its listed gateways enabled, and that picks the other
                                // message.
                                if (isPaymentGatewayAvailable) {
                                    Toast.makeText(NotificationPayment.this,R.string.insufficient_amount_in_wallet_kindly,Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(NotificationPayment.this,R.string.insufficient_amount_in_wallet,Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            Toast.makeText(NotificationPayment.this, "Something went wrong. Please try again!", Toast.LENGTH_LONG).show();
                        }
                    } else if (response.code() == Constants.Unauthorized) {
                        Toast.makeText(NotificationPayment.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(NotificationPayment.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Same request shape as the cash-wallet deduction, minus CreatedBy and CPOId, sent to the app
     * wallet endpoint. A non-negative reply is saved as the user's balance before the success
     * screen opens, e.g. a reply of 120.5 stores "120.5". A negative reply shows the
     * insufficient-balance message chosen by isPaymentGatewayAvailable.
     */
    public void deductMoneyFromWallet(String totalamount) {
        boolean isPromoApplied;
        if (promoID > 0) {
            isPromoApplied = true;
        } else {
            isPromoApplied = false;

        }
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ActionID", 1);
        requestParams.addProperty("Amount", totalamount);
        requestParams.addProperty("OperationType", 1);
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        requestParams.addProperty("BookingId", bookingModel.getChargingStationBookingId());
        requestParams.addProperty("IsAfterCharging", Boolean.TRUE);
        requestParams.addProperty("PromoCodeAmount", promoAmount);
        requestParams.addProperty("IsPromoApplied", isPromoApplied);
        requestParams.addProperty("IndividualGSTIN",individualGST.getText().toString());
        requestParams.addProperty("CompanyName",companyName.getText().toString());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {

            @Override
            public void onError(Exception e) {
                Toast.makeText(NotificationPayment.this, R.string.onError, Toast.LENGTH_LONG).show();

            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().deductMoneyFromWallet(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> response) {
                try {
                    Double d = null;
                    if (response.code() == Constants.RESULT_OK) {
                        d = Double.parseDouble(String.valueOf(response.body()));
                        if (d != null) {
                            if (d >= 0) {
                                // The reply is stored as the new balance before navigation, so the
                                // next screen reads the updated value from preferences.
                                PrefrenencesManager.getInstance(NotificationPayment.this).setBalance(String.valueOf(d));
                                Toast.makeText(NotificationPayment.this, totalamount + " " + getResources().getString(R.string.deductedFromWallet), Toast.LENGTH_LONG).show();
                                Intent bookingsuccess = new Intent(NotificationPayment.this, BookingSuccessActivity.class);
                                chargingStationBookingModel.setPayFrom("ChargingLogsActivity");
                                bookingsuccess.putExtra("bookingdetails", chargingStationBookingModel);
                                bookingsuccess.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                finish();
                                startActivity(bookingsuccess);
                            } else {
                                if (isPaymentGatewayAvailable) {
                                    Toast.makeText(NotificationPayment.this,R.string.insufficient_amount_in_wallet_kindly,Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(NotificationPayment.this,R.string.insufficient_amount_in_wallet,Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            Toast.makeText(NotificationPayment.this, "Something went wrong. Please try again!", Toast.LENGTH_LONG).show();
                        }
                    } else if (response.code() == Constants.Unauthorized) {
                        Toast.makeText(NotificationPayment.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(NotificationPayment.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hides the keyboard on any touch while a view has focus, then passes the event on as normal
     * so taps still reach their targets.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(getCurrentFocus()!= null)
        {
            AppUtils.onKeyBoardDown(this);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Chooses one payment route for the current total. Corporate users under the authorization
     * rules get the code dialog and a code sent to them. Master role 9 gets the cash dialog.
     * Everyone else must pass gstValidate, then gets either the method chooser (when ShowWallet is
     * on) or the first enabled gateway in the fixed order below.
     */
    public void generateCheckSum(View view) {
        // Reset so that a corporate choice made in an earlier selectMethod does not carry into
        // this attempt.
        isPayFromCorporateCard = false;
        // Authorization applies to a corporate user when the code feature is on and either billing
        // is monthly, or it is not monthly but the booking used a corporate card or the corporate
        // wallet.
        if ((ConfigurationSetting.AuthorizationCodeNeededforCorporateUser && ConfigurationSetting.Paymentincorporateonmonthlybasis && PrefrenencesManager.getInstance(this).getCorporateID() > 0)
                || ((ConfigurationSetting.AuthorizationCodeNeededforCorporateUser && !ConfigurationSetting.Paymentincorporateonmonthlybasis && PrefrenencesManager.getInstance(this).getCorporateID() > 0) && (bookingModel.isCorporateCard() || bookingModel.getPaymentMode() == PaymentGatewayIDConstants.CorporateWallet))) {
            authoriseCode();
            // Requests the code for this booking while the dialog opened on the line above waits
            // for input.
            getUserauthorizationOTP(bookingModel.getChargingStationBookingId());
        } else if (Integer.parseInt(PrefrenencesManager.getInstance(this).getMasterRoleId()) == 9) {

            // Users whose master role id is 9 go to the cash dialog instead of any gateway.
            cashPayment();
        } else {
            // A GST error stops here with the message on the field, and no route runs.
            if (gstValidate()) {
                // With ShowWallet on, the user picks the method. Otherwise the first true flag in
                // this chain wins: with both isPayByPaytm and isPayByHDFC set, only Paytm runs.
                if (ConfigurationSetting.ShowWallet) {
                    selectMethod(totalAmount.getText().toString(), false);
                } else if (ConfigurationSetting.isPayByPaytm) {
                    PaytmLauncher paytm = new PaytmLauncher(this, this);
                    // Gets the station id, booking id, shown total and GST fields; the 1 and true
                    // arguments are the same ones selectMethod's Paytm option passes.
                    paytm.startPayment(String.valueOf(chargingStationBookingModel.getChargingStationId()), String.valueOf(chargingStationBookingModel.ChargingStationBookingId), totalAmount.getText().toString(), 1,individualGST.getText().toString(), companyName.getText().toString(), companyaddress.getText().toString(), true, String.valueOf(ConfigurationSetting.CPOId));

                } else if (ConfigurationSetting.isPayByPayUMoney) {
                    payWithPayUMoney(totalAmount.getText().toString());

                } else if (ConfigurationSetting.isPayByBillDesk) {
                    payWithBillDesk();

                } else if (ConfigurationSetting.isPayByHDFC) {
                    ccAvnue(totalAmount.getText().toString(), "4");

                } else if (ConfigurationSetting.isPayByFonePay) {
                    payWithPhonePay(totalAmount.getText().toString());

                } else if (ConfigurationSetting.isKhalti || ConfigurationSetting.isPgKhalti) {
                    payWithKhalti();
                } else if (ConfigurationSetting.isRazorPayGateway) {
                    payWithRazorPay();
                } else if (ConfigurationSetting.bob) {
                    ccAvnue(totalAmount.getText().toString(), "9");
                }else if (ConfigurationSetting.isHSBCGateway) {

                    // The bottom sheet opens over this screen with type 3, the shown total and the
                    // booking; setCancelable(false) stops Back or an outside tap from closing it.
                    HsbcUpiBottomSheet hsbcUpiBottomSheet = new HsbcUpiBottomSheet(this,3,totalAmount.getText().toString(),null,null,bookingModel);
                    hsbcUpiBottomSheet.show(getSupportFragmentManager(), hsbcUpiBottomSheet.getTag());
                    hsbcUpiBottomSheet.setCancelable(false);
                }
            }
        }
        // This runs after whichever route started, so for payment mode 2 the promo entry is hidden
        // even while that route is open.
        if (paymentMode == 2) {
            promoCodeLL.setVisibility(View.GONE);
        }
    }


    /**
     * Reloads the booking by numeric id, recomputes tAmount and then opens the cash dialog with
     * it. This overload sets only bookingModel and tAmount; it leaves the screen's views and the
     * static settings alone. Non-OK replies other than Unauthorized are ignored.
     */
    public void getBookingDetailsById(int bookingid) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("FilterKey", bookingid);
        requestParams.addProperty("OrganizationId", Double.parseDouble(PrefrenencesManager.getInstance(this).getOrganizationId()));
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ChargerBookingDetailsModel>>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));

            }

            @Override
            public Response<ChargerBookingDetailsModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getBookingDetailsById(requestParams).execute();

            }

            @Override
            public void onSuccess(Response<ChargerBookingDetailsModel> result) {

                if (result != null)
                    try {
                        if (result.code() == Constants.RESULT_OK) {
                            bookingModel = result.body();
                            if (bookingModel.getPaymentRecieved() != null && bookingModel.getActualTotalAmount() != null) {
                                DecimalFormat currencyFormat = new DecimalFormat("0.00");
                                // When a charging amount exists, the amount due is the final total
                                // minus payments, e.g. 300.456 - 100 gives 200.46. Otherwise it is
                                // fee + booking amount - received + tax, e.g. 150 + 50 - 50 + 36
                                // gives 186.00. Both are rounded to two decimals with
                                // DecimalFormat's default half-even mode.
                                if (bookingModel.getActualChargingAmount() > 0) {
                                    tAmount = Double.parseDouble(currencyFormat.format((bookingModel.getActualTotalAmount() - bookingModel.getPaymentRecieved())));
                                } else {
                                    tAmount = Double.parseDouble(currencyFormat.format(bookingModel.getChargingFee() + bookingModel.getBookingAmount() - bookingModel.getPaymentRecieved() + Double.parseDouble(bookingModel.getActualTax())));

                                }
                            } else {
                                // When either value is null, the sum is kept unrounded, unlike the
                                // two branches above.
                                tAmount = bookingModel.getChargingFee() + bookingModel.getBookingAmount() + Double.parseDouble(bookingModel.getActualTax());
                            }
                            // Opened only after tAmount is set, because the dialog reads it as its
                            // amount.
                            cashPayment();
                        } else if (result.code() == Constants.Unauthorized) {

                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

            }
        });
    }
    /**
     * Loads the booking named in the notification and lays out the whole payment screen from it.
     * It copies ids into chargingStationBookingModel, sets promo visibility from the payment
     * status, writes static ConfigurationSetting values, shows fees and times, and computes
     * tAmount and ttax. It also decides which pay buttons corporate and ordinary users see. It
     * starts getStationInfoById and, for an unpaid booking with no stored promo,
     * getDiscountDetails or GetSubscriptionDetails, whose callbacks may later replace the shown
     * total.
     */
    public void getBookingDetailsById(String id) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("FilterKey", id);
        requestParams.addProperty("OrganizationId",Double.parseDouble(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ChargerBookingDetailsModel>>() {
            @Override
            public void onError(Exception ex) {
                // On failure every pay button is hidden, so no payment can start without booking
                // data.
                bookAndPay.setVisibility(View.GONE);
                payAfterCharging.setVisibility(View.GONE);
                instantPayNowLL.setVisibility(View.GONE);
                payUsingCorporate.setVisibility(View.GONE);
            }

            @Override
            public Response<ChargerBookingDetailsModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getBookingDetailsById(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<ChargerBookingDetailsModel> apiResponse) {
                if (apiResponse != null) {
                    try {
                        if (apiResponse.code() == Constants.RESULT_OK) {
                            // From here on, every use of bookingModel in this activity reads this
                            // response.
                            bookingModel = apiResponse.body();
                            // Started first; its result only sets the wallet and gateway flags
                            // that selectMethod reads later.
                            getStationInfoById(bookingModel.getChargingStationId());
                            // The id copied here is the one payNow, the gateway builders and the
                            // promo records send.
                            chargingStationBookingModel.setChargingStationBookingId(bookingModel.getChargingStationBookingId());
                            chargingStationBookingModel.setPayFrom("ChargingLogsActivity");
                            chargingStationBookingModel.setActualOutTime(bookingModel.getActualOutTime());
                            chargingStationBookingModel.setChargingStationId(bookingModel.getChargingStationId().intValue());
                            bookingName.setText(bookingModel.getEmployeeFirstName());
                            bookingMobile.setText(bookingModel.getMobileNumber());
                            bookingVehicleNo.setText(bookingModel.getVehicleRegistrationNumber());
                            bookingChargingStation.setText(bookingModel.getChargingStationName());

                            // These replace the intent values, so selectMethod filters by the
                            // booking's own payment mode and status.
                            paymentMode=bookingModel.getPaymentMode();
                            partialPaymentStatus=bookingModel.getPaymentStatus();
                            connectorType.setText(bookingModel.getConnectorType());
                            // Sets IsPayBookingFee from the booking; the status 2 branch below can
                            // override it.
                            IsPayBookingFee=bookingModel.getPayBookingFee();
                            // Status 1: promo entry follows promocodeSetting when nothing was
                            // received, or when exactly the booking amount was received and the
                            // shown promo value is positive; any other receipt hides it. Status 2:
                            // promo entry is allowed, and the booking fee flagged, only when the
                            // receipt equals booking amount plus booking-fee tax.
                            if (partialPaymentStatus==1) {
                                // Double.equals compares exact values, so 100.0 received against a
                                // 100.0 booking amount matches but 99.99 does not. promoValue's
                                // text must parse as a number.
                                if (bookingModel.getPaymentRecieved().equals(bookingModel.getBookingAmount()) && Double.parseDouble(promoValue.getText().toString())>0) {
                                    promocodeSetting();
                                } else if (bookingModel.getPaymentRecieved() != 0) {
                                    promoLineLL.setVisibility(View.GONE);
                                    promoCodeLL.setVisibility(View.GONE);
                                } else {
                                    promocodeSetting();
                                }
                            }else if (partialPaymentStatus==2){
                                // The sum is compared exactly: 118.0 received matches 100.0 plus
                                // 18.0 tax, and then IsPayBookingFee goes on the discount and
                                // promo requests.
                                if(bookingModel.getPaymentRecieved().equals(bookingModel.getBookingAmount()+bookingModel.getBookingFeeTax())){
                                    promocodeSetting();
                                    IsPayBookingFee=true;
                                }else {
                                    promoLineLL.setVisibility(View.GONE);
                                    promoCodeLL.setVisibility(View.GONE);
                                    IsPayBookingFee=false;
                                }
                            }
                            ConfigurationSetting.ChargingStationName=bookingModel.getChargingStationName();
                            ConfigurationSetting.CityName=bookingModel.getCityName();
                            // These static flags are read later by selectMethod to offer cash and
                            // online options.
                            ConfigurationSetting.isCashPayment=bookingModel.isEnableCashPayment();
                            ConfigurationSetting.isEnablePayOnline=bookingModel.isEnableOnlinePayment();

                            // A GSTIN already on the booking hides GST entry and pre-fills the
                            // fields that the pay requests send. getIndividualGSTIN must not be
                            // null; a null would throw and stop the rest of this layout in the
                            // catch.
                            if (bookingModel.getIndividualGSTIN().length() > 0) {
                                gstLL.setVisibility(View.GONE);
                                gstLineView.setVisibility(View.GONE);
                                individualGST.setText(bookingModel.getIndividualGSTIN());
                                companyName.setText(bookingModel.getCompanyName());
                            }

                            // The transaction fee row appears only for a positive fee, and the fee
                            // is shown unformatted.
                            if (bookingModel.getTransactionFee()>0)
                            {
                                transactionFeeView.setVisibility(View.VISIBLE);
                                transactionFeeLL.setVisibility(View.VISIBLE);
                                transactionFee.setText(String.valueOf(bookingModel.getTransactionFee()));
                            }

                            // For corporate users the booking sets the static monthly-billing and
                            // authorization flags that generateCheckSum tests, and GST entry is
                            // hidden.
                            if(PrefrenencesManager.getInstance(NotificationPayment.this).getCorporateID()>0)
                            {
                                ConfigurationSetting.Paymentincorporateonmonthlybasis=bookingModel.isPaymentOnMonthlyBasis(); //payment on Mothly Basis
                                ConfigurationSetting.AuthorizationCodeNeededforCorporateUser=bookingModel.isAuthorizationCodeFeature();
                                gstLL.setVisibility(View.GONE);
                                gstLineView.setVisibility(View.GONE);
                                // A stored promo amount hides promo entry; the promo button also
                                // refuses a new code while this is positive.
                                if(bookingModel.getPromoCodeAmount()>0)
                                {
                                    getPromoCodeAmount=bookingModel.getPromoCodeAmount();
                                    promoCodeLL.setVisibility(View.GONE);
                                    applied_promo_value.setText("Discount amount");
                                }
                                // Only a booking with no promo and no payment asks for the
                                // corporate discount.
                                if(bookingModel.getPromoCodeAmount()==0 && bookingModel.getPaymentRecieved()==0) {
                                    getDiscountDetails();
                                }
                            }else
                            {
                                // The same fresh-booking rule decides whether non-corporate users
                                // get a subscription discount.
                                if (bookingModel.getPromoCodeAmount()==0 && bookingModel.getPaymentRecieved()==0)
                                {
                                    GetSubscriptionDetails(bookingModel.getVehicleTypeId());
                                }
                            }
                            EVSPSingleton.getInstance().getCPOSettingsByStationId(bookingModel.getChargingStationId());
                            // Converts the date from yyyy-MM-dd to dd-MM-yyyy for display.
                            bookingDate.setText(EVSPSingleton.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy", bookingModel.getDateForBooking()));
                            taxAmount.setText("" + dp.format(Double.parseDouble(bookingModel.getActualTax())));
                            // The raw tax is kept in ttax so clearPromoCode can restore it later.
                            ttax = Double.parseDouble(bookingModel.getActualTax());
                            // The actual charging amount is used when it is present and positive;
                            // otherwise the charging fee is used.
                            if (bookingModel.getActualChargingAmount() != null) {
                                if (bookingModel.getActualChargingAmount() > 0) {
                                    // Concession type 3 adds the promo amount back onto the shown
                                    // charging amount, e.g. 90 charged with a 10 promo shows
                                    // 100.00; further down, that type also hides the applied-promo
                                    // row.
                                    if (bookingModel.getConsessionTypeId() == 3) {
                                        chargingAmount.setText("" + dp.format(bookingModel.getActualChargingAmount() + bookingModel.getPromoCodeAmount()));
                                    } else {
                                        chargingAmount.setText("" + dp.format(bookingModel.getActualChargingAmount()));
                                    }
                                } else {
                                    if (bookingModel.getConsessionTypeId() == 3) {
                                        chargingAmount.setText("" + dp.format(bookingModel.getChargingFee() + bookingModel.getPromoCodeAmount()));
                                    } else {
                                        chargingAmount.setText("" + dp.format(bookingModel.getChargingFee()));
                                    }
                                }
                            } else {
                                if (bookingModel.getConsessionTypeId() == 3) {
                                    chargingAmount.setText("" + dp.format(bookingModel.getChargingFee() + bookingModel.getPromoCodeAmount()));
                                }  else {
                                    chargingAmount.setText("" + dp.format(bookingModel.getChargingFee()));
                                }
                            }
                            // The booking amount is formatted to two decimals; a zero amount hides
                            // this row further down.
                            bookingAmount.setText("" + dp.format(bookingModel.getBookingAmount()));
                            NumberFormat f = new DecimalFormat("0.00");

                            // The amount due is the final total minus what was received, rounded
                            // to two decimals, e.g. 250.00 with 50.00 received gives 200.00. With
                            // no positive final total it is estimated from fee, booking amount,
                            // received and tax.
                            if (bookingModel.getPaymentRecieved() != null && bookingModel.getActualTotalAmount() != null) {
                                if (bookingModel.getActualTotalAmount() > 0) {
                                    String tamt = f.format(bookingModel.getActualTotalAmount() - bookingModel.getPaymentRecieved());
                                    totalAmount.setText("" + tamt);
                                    tAmount = Double.parseDouble(tamt);
                                } else {
                                    String tamt = f.format(bookingModel.getChargingFee() + bookingModel.getBookingAmount() - bookingModel.getPaymentRecieved() + Double.parseDouble(bookingModel.getActualTax()));
                                    totalAmount.setText("" + tamt);
                                    tAmount = Double.parseDouble(tamt);
                                }
                            } else {
                                // When either value is null, the unformatted sum is shown and
                                // kept in tAmount.
                                tAmount = bookingModel.getChargingFee() + bookingModel.getBookingAmount() + Double.parseDouble(bookingModel.getActualTax());
                                totalAmount.setText(String.valueOf(tAmount));
                            }

                            // Monthly corporate authorization turns the main button into
                            // Authorise, shows it with the total, and hides the corporate wallet
                            // button.
                            if(ConfigurationSetting.AuthorizationCodeNeededforCorporateUser && ConfigurationSetting.Paymentincorporateonmonthlybasis && PrefrenencesManager.getInstance(NotificationPayment.this).getCorporateID() > 0){
                                bookAndPay.setText(R.string.authorise);
                                payUsingCorporate.setVisibility(View.GONE);
                                bookingTotalLL.setVisibility(View.VISIBLE);

                            }



                            // A stored promo sets promoAmount, so the wallet deductions send it,
                            // and shows it as a negative line, e.g. 20 shows "-20.00".
                            if (bookingModel.getPromoCodeAmount()>0)
                            {
                                if (bookingModel.getConsessionTypeId()!=3)
                                {
                                    promoValue.setText("-"+dp.format(bookingModel.getPromoCodeAmount()));
                                    promoAmount=dp.format(bookingModel.getPromoCodeAmount());
                                    appliedPromoCodeLL.setVisibility(View.VISIBLE);
                                    appliedPromoCodeView.setVisibility(View.VISIBLE);
                                }else {
                                    promoValue.setText("-"+dp.format(bookingModel.getPromoCodeAmount()));
                                    promoAmount=dp.format(bookingModel.getPromoCodeAmount());
                                    appliedPromoCodeLL.setVisibility(View.GONE);
                                    appliedPromoCodeView.setVisibility(View.GONE);
                                }
                            }else {
                                appliedPromoCodeLL.setVisibility(View.GONE);
                                appliedPromoCodeView.setVisibility(View.GONE);
                            }
                            paymentReceived.setText("" + dp.format(bookingModel.getPaymentRecieved()));
                            // Uses the actual in time when it is non-empty, otherwise the booked
                            // in time; both must be HH:mm:ss, or parsing throws into the catch.
                            Date inTime = _24HourSDF.parse((bookingModel.getActualInTime().length() > 0) ? bookingModel.getActualInTime() : bookingModel.getBookingInTime());
                            Date outTime = _24HourSDF.parse(bookingModel.getBookingOutTime());
                            bookingInTime.setText("" + _12HourSDF.format(inTime));
                            bookingOutTime.setText("" + _12HourSDF.format(outTime));

                            // The shown total is read back; at zero or below, e.g. "0.00", the pay
                            // button and promo entry are hidden.
                            if (Double.parseDouble(totalAmount.getText().toString()) <= 0) {
                                bookAndPay.setVisibility(View.GONE);
                                promoLineLL.setVisibility(View.GONE);
                                promoCodeLL.setVisibility(View.GONE);
                            }

                            // A zero booking amount hides the booking price row and its divider.
                            if(bookingModel.getBookingAmount()==0)
                            {
                                bookingPriceLL.setVisibility(View.GONE);
                                bookingPriceView.setVisibility(View.GONE);
                            }
                            chargerCode.setText(bookingModel.getChargerCode());

                            // Parking is shown only when positive, and unformatted.
                            if (bookingModel.getParkingAmount()>0)
                            {
                                parkingAmountLL.setVisibility(View.VISIBLE);
                                parkingAmountVV.setVisibility(View.VISIBLE);
                                parkingAmount.setText(""+bookingModel.getParkingAmount());
                            }else{
                                parkingAmountLL.setVisibility(View.GONE);
                                parkingAmountVV.setVisibility(View.GONE);
                            }

                            // For corporate users, four conditions are checked in order and the
                            // first true one sets the buttons, using payment mode, corporate card
                            // use, monthly billing and payment status.
                            if(PrefrenencesManager.getInstance(NotificationPayment.this).getCorporateID()>0)
                            {
                                // Authorization without monthly billing applies only while the
                                // status is neither 1 nor 2; the main button then reads Authorise.
                                if(ConfigurationSetting.AuthorizationCodeNeededforCorporateUser && !ConfigurationSetting.Paymentincorporateonmonthlybasis &&  PrefrenencesManager.getInstance(NotificationPayment.this).getCorporateID() > 0 && (bookingModel.isCorporateCard() || bookingModel.getPaymentMode()==PaymentGatewayIDConstants.CorporateWallet) && (bookingModel.getPaymentStatus()!=1 && bookingModel.getPaymentStatus()!=2)){
                                    bookAndPay.setText(R.string.authorise);
                                    payUsingCorporate.setVisibility(View.GONE);
                                    bookingTotalLL.setVisibility(View.VISIBLE);
                                    bookAndPay.setVisibility(View.VISIBLE);
                                }else if((bookingModel.getPaymentMode()==PaymentGatewayIDConstants.CorporateWallet || bookingModel.isCorporateCard()) && !ConfigurationSetting.Paymentincorporateonmonthlybasis && (bookingModel.getPaymentStatus()==1 || bookingModel.getPaymentStatus()==2))
                                {
                                    // Corporate-wallet or card bookings with status 1 or 2 pay
                                    // only through the corporate button.
                                    payUsingCorporate.setVisibility(View.VISIBLE);
                                    bookingTotalLL.setVisibility(View.GONE);
                                }else if(bookingModel.getPaymentMode()==PaymentGatewayIDConstants.AfterCharge && !ConfigurationSetting.Paymentincorporateonmonthlybasis && bookingModel.getPaymentStatus()==1) {
                                    // AfterCharge bookings with status 1: end users get both
                                    // buttons, and other corporate users get only the corporate
                                    // one.
                                    if (PrefrenencesManager.getInstance(NotificationPayment.this).getCorporateID() > 0 && PrefrenencesManager.getInstance(NotificationPayment.this).getIsEndUser()) {
                                        payUsingCorporate.setVisibility(View.VISIBLE);
                                        bookingTotalLL.setVisibility(View.VISIBLE);
                                        bookAndPay.setVisibility(View.VISIBLE);
                                    } else {
                                        payUsingCorporate.setVisibility(View.VISIBLE);
                                        bookingTotalLL.setVisibility(View.GONE);
                                        bookAndPay.setVisibility(View.GONE);
                                    }
                                }else if(!(bookingModel.getPaymentMode()==PaymentGatewayIDConstants.CorporateWallet && !bookingModel.isCorporateCard()) && !ConfigurationSetting.Paymentincorporateonmonthlybasis && (bookingModel.getPaymentStatus()==1 || bookingModel.getPaymentStatus()==2))
                                {
                                    // The remaining status 1 or 2 bookings pay as individuals; the
                                    // condition leaves out only corporate-wallet bookings made
                                    // without a card.
                                    payUsingCorporate.setVisibility(View.GONE);
                                    bookingTotalLL.setVisibility(View.VISIBLE);
                                    bookAndPay.setVisibility(View.VISIBLE);
                                }

                            }else {
                                // Non-corporate users get the individual button labelled Pay, with
                                // the total shown.
                                payUsingCorporate.setVisibility(View.GONE);
                                bookingTotalLL.setVisibility(View.VISIBLE);
                                bookAndPay.setText(getResources().getString(R.string.pay));
                                bookAndPay.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (apiResponse.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(""+apiResponse.code()+" "+apiResponse.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(""+apiResponse.code()+" "+apiResponse.message());
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Finds which organization owns the booked station. If it differs from the user's
     * organization, GetThirdPartyPaymentSettings loads the owner's settings; if it matches,
     * isThirdPartyShowWallet is set true so the wallets can be offered. The request is built and
     * sent only when checkInternet runs the Runnable.
     */
    public void getStationInfoById(final Integer stationId) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject requestParams = new JsonObject();
                requestParams.addProperty("ActionID", 2);
                requestParams.addProperty("StatusID", 1);
                requestParams.addProperty("StationId", stationId);
                requestParams.addProperty("FilterKey", "300");
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId());
                requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID());
                requestParams.addProperty("MasterRoleID", PrefrenencesManager.getInstance(NotificationPayment.this).getMasterRoleId());

                BackgroundWorker.createWithTitleRes(NotificationPayment.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ChargingStationInfoModel>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<ChargingStationInfoModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getStationInfoById(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(Response<ChargingStationInfoModel> response) {
                        try {
                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
                                    ChargingStationInfoModel chargingStationInfoModel = response.body();
                                    // The saved organization id is parsed to an int, and a
                                    // non-numeric value throws into the catch, leaving the wallet
                                    // flag unchanged.
                                    if (chargingStationInfoModel.getChargingStationOrganizationId() != Integer.parseInt(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId())) {
                                        GetThirdPartyPaymentSettings();
                                    } else
                                        ConfigurationSetting.isThirdPartyShowWallet = true;
                                } else {
                                    if (response.code() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    } else {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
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
        });
    }

    /**
     * Asks the server to send an authorization code for this booking to the user's saved mobile
     * number. A non-empty OTP in the reply shows a confirmation; the code itself is never shown.
     * generateCheckSum calls this right after opening the code dialog.
     */
    public void getUserauthorizationOTP(int BookingId) {
        final JsonObject requestParams = new JsonObject();
        requestParams.addProperty("BookingId", BookingId);
        // The mobile number comes from preferences, not from the booking.
        requestParams.addProperty("MobileNo", PrefrenencesManager.getInstance(NotificationPayment.this).getMobileNumber());
        requestParams.addProperty("OrganizationId", Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));
        requestParams.addProperty("CreatedBy", Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID()));

        BackgroundWorker.createWithTitleRes(NotificationPayment.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<CorporateUserAuthorizationModel>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<CorporateUserAuthorizationModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().corporateUserAuthorization(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<CorporateUserAuthorizationModel> response) {
                if (response != null) {
                    try {
                        if (response.code() == Constants.RESULT_OK) {
                            CorporateUserAuthorizationModel corporateUserAuthorizationModel = response.body();
                            // getOTP must be non-null; a null would throw into the catch with no
                            // message.
                            if (corporateUserAuthorizationModel.getOTP().length() > 0) {
                                EVSPSingleton.getInstance().showToast(R.string.authCodeSentSuccessfully);
                            }
                        } else {
                            if (response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                }
            }
        });
    }

    /**
     * Reads the corporate discount settings for the user's corporate id and, when the per-unit
     * discount is non-zero, applies it through getDiscountApply. getBookingDetailsById calls this
     * for corporate users on unpaid bookings with no stored promo. A failed request does nothing,
     * and a non-OK code is ignored.
     */
    public void getDiscountDetails() {
        final JsonObject requestParams = new JsonObject();
        requestParams.addProperty("CPOId", ConfigurationSetting.CPOId);
        requestParams.addProperty("RelationTypeId", "0");
        requestParams.addProperty("RelativeId", PrefrenencesManager.getInstance(this).getCorporateID());
        BackgroundWorker.createWithMessage(this, getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<DiscountDetailModel>>() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public Response<DiscountDetailModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetDiscountDetails(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<DiscountDetailModel> response) {
                if (response != null) {
                    if (response.code() == Constants.RESULT_OK) {
                        informations = response.body();
                        try {
                            // The corporate id is checked again before applying, and informations
                            // must be non-null or the catch stops here.
                            if (PrefrenencesManager.getInstance(NotificationPayment.this).getCorporateID() > 0 && informations.getPerUnitDiscount() != 0) {
                                getDiscountApply();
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

    /**
     * Applies the corporate discount on the server and copies an accepted result (error code 0)
     * into the screen, chargingStationBookingModel and a fresh promoDetails, the same way
     * ApplySubscription does. Unlike ApplySubscription, it does not set IsSubscription and does
     * not show the charge-pass row. The request is built inside doInBackground, so it reads
     * bookingModel and IsPayBookingFee at run time.
     */
    public void getDiscountApply() {
        BackgroundWorker.createWithTitleRes(NotificationPayment.this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                final JsonObject requestParams = new JsonObject();
                requestParams.addProperty("CPOId", ConfigurationSetting.CPOId);
                requestParams.addProperty("RelativeId", PrefrenencesManager.getInstance(NotificationPayment.this).getCorporateID());
                requestParams.addProperty("BookingId", bookingModel.getChargingStationBookingId());
                requestParams.addProperty("EmployeeID", Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID()));
                if (IsPayBookingFee)
                    requestParams.addProperty("IsPayBookingFee", IsPayBookingFee);
                return EVSPSingleton.getRestApi().ApplyDiscount(requestParams).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    try {
                        // The untyped handler returns Object, so the body is cast; any other type
                        // throws into the catch.
                        DiscountModel model = (DiscountModel) result;
                        if (model.getPromoErrorCode() == 0) {
                            promoDetails = new GetPromoCodeDetailsModel();
                            totalAmount.setText("" + dp.format(Double.parseDouble(model.getActualTotalAmount())));
                            chargingStationBookingModel.setPromoCodeAmount(String.valueOf(model.getDiscountValue()));
                            chargingStationBookingModel.setPromocodeId(model.getDiscountId());
                            chargingStationBookingModel.setActualTotalAmount(model.getActualTotalAmount());
                            chargingStationBookingModel.setActualTax(model.getActualTax());

                            promoDetails.setId(model.getDiscountId());
                            promoDetails.setPromoValue(Double.parseDouble(model.getDiscountValue()));
                            if (model.getChargingDiscount() > 0) {
                                promoCodeLL.setVisibility(View.GONE);
                                chargingAmountAfterDiscount.setText(dp.format(model.getChargingDiscount()));
                                taxAmount.setText(model.getActualTax());
                            } else {
                                taxAmount.setText(model.getActualTax());
                                discountLL.setVisibility(View.GONE);
                                if (bookingModel.getActualChargingAmount() != null) {
                                    if(bookingModel.getActualChargingAmount()>0)
                                        chargingAmount.setText("" + dp.format(bookingModel.getActualChargingAmount()));
                                    else
                                        chargingAmount.setText("" + dp.format(bookingModel.getChargingFee()));
                                } else
                                    chargingAmount.setText("" + dp.format(bookingModel.getChargingFee()));
                            }
                            if (model.getTransactionFeeDiscount() > 0) {
                                discountTransactionFeeView.setVisibility(View.VISIBLE);
                                discountTransactionFeeLL.setVisibility(View.VISIBLE);

                                discountTransactionFee.setText(dp.format(model.getTransactionFeeDiscount()));
                            } else {

                                // Same display rule as ApplySubscription: a non-positive fee
                                // discount is added to the booking's fee and shown unformatted,
                                // e.g. 12.0 plus 0.0 shows "12.0".
                                Double d = bookingModel.getTransactionFee() + model.getTransactionFeeDiscount();
                                transactionFee.setText(String.valueOf(d));
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    /**
     * Posts a review with four star ratings for the booked station under feedback category 4;
     * name, email, suggestion and title are sent as a single space. A positive reply sets the
     * static Constants.isFeedBackSubmitted and closes reviewDialog, so reviewDialog() must have
     * created it. The parameter order is review, overall experience, timely response, customer
     * rating, overall satisfaction.
     */
    public void postFeedbackReview(final String review, final float overallExperience, final float timelyResponse, final float customerRating, final float overallSatisfaction) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final String currentDateTime;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
                currentDateTime = sdf.format(new Date());
                final FeedbackModel feedbackModel = new FeedbackModel();
                feedbackModel.setStatusID(1);
                feedbackModel.setActionID(0);
                feedbackModel.setCreatedOn(currentDateTime);
                feedbackModel.setReferenceId(bookingModel.getChargingStationId());
                // The reference id is the charging station, not the booking.
                feedbackModel.setFeedBackCategoryId(4);
                feedbackModel.setName(" ");
                feedbackModel.setEmail(" ");
                feedbackModel.setReview(review);
                feedbackModel.setSuggestion(" ");
                feedbackModel.setTitle(" ");

                //Rating
                feedbackModel.setOverallExperience(overallExperience);
                feedbackModel.setTimelyResponse(timelyResponse);
                feedbackModel.setCustomerRating(customerRating);
                feedbackModel.setOverallSatisfaction(overallSatisfaction);

                // The employee and organization ids are parsed to ints, so a non-numeric stored
                // value throws before any request is made.
                feedbackModel.setUserId(Integer.parseInt(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID()));
                feedbackModel.setCreatedBy(Integer.parseInt(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID()));

                feedbackModel.setOrganizationId(Integer.parseInt(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));
                BackgroundWorker.createWithTitleRes(NotificationPayment.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<JsonPrimitive> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().postFeedbackDetail(feedbackModel).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> response) {

                        try {
                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
                                    JsonPrimitive responseData = response.body();
                                    if (responseData.getAsInt() > 0) {
                                        Constants.isFeedBackSubmitted = true;
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.feedbackSuccess));
                                        // The dialog is closed only on success; a zero or negative
                                        // reply leaves it open for another try.
                                        reviewDialog.dismiss();
                                    } else {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                                    }
                                } else {
                                    if (response.code() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    } else {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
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
        });
    }


    /**
     * Checks the typed code against the server together with the booking's tax, total, station and
     * id. Error code 0 applies it; codes 1 to 4 show their own message through clearPromoCode; any
     * other code does nothing. A reply whose string form contains "error" counts as not valid. A
     * null reply only shows a toast.
     */
    public void getPromoCodeDetails(final String promoCodeText) {
        BackgroundWorker.createWithTitleRes(NotificationPayment.this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                // The request is built inside doInBackground, so IsPayBookingFee and the booking
                // are read when the work runs.
                final JsonObject requestParams = new JsonObject();
                requestParams.addProperty("PromoCodeText", promoCodeText);
                requestParams.addProperty("OrganizationId", Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));
                requestParams.addProperty("ActualTax", bookingModel.getActualTax());
                requestParams.addProperty("ActualTotalAmount", bookingModel.getActualTotalAmount());
                requestParams.addProperty("ChargingStationId", bookingModel.getChargingStationId());
                requestParams.addProperty("TransactionId", bookingModel.getChargingStationBookingId());
                requestParams.addProperty("EmployeeID", Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID()));
                if (IsPayBookingFee)
                    requestParams.addProperty("IsPayBookingFee", IsPayBookingFee);
                return EVSPSingleton.getRestApi().getPromocodeDetails(requestParams).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    String promoErrorCode = null;
                    try {
                        // The reply's string form is searched for "error" before the cast, and a
                        // match goes straight to the not-valid message.
                        if (!result.toString().contains("error")) {
                            GetPromoCodeDetailsModel model = (GetPromoCodeDetailsModel) result;
                            // promoDetails is replaced before the error code is checked, so a
                            // rejected code's model is kept as well; ApplyPromoForCashPayment
                            // reads its value.
                            promoDetails = model;
                            if (model.getPromoErrorCode() == 0) {
                                promoText.setVisibility(View.VISIBLE);
                                // Shows Constants.rupeeText followed by the value with two
                                // decimals, e.g. 50 gives "<rupeeText>50.00 promo code applied
                                // successfully.".
                                promoText.setText(Constants.rupeeText + dp.format(model.getPromoValue()) + " promo code applied successfully.");
                                promoText.setTextColor(getResources().getColor(R.color.green));
                                taxAmount.setText("" + model.getActualTax());
                                // The id must parse as an integer; a positive promoID is how the
                                // pay paths know a promo was applied.
                                promoID = Integer.parseInt(model.getId());
                                chargingStationBookingModel.setPromocodeId(model.getId());
                                chargingStationBookingModel.setPromoCodeAmount(String.valueOf(model.getPromoValue()));
                                chargingStationBookingModel.setActualTax(bookingModel.getActualTax());
                                chargingStationBookingModel.setActualTotalAmount(String.valueOf(bookingModel.getActualTotalAmount()));

                                appliedPromoCodeLL.setVisibility(View.VISIBLE);
                                appliedPromoCodeView.setVisibility(View.VISIBLE);
                                promoValue.setText("-" + dp.format(model.getPromoValue()));
                                // Kept unformatted here, e.g. "50.0", and the wallet deductions
                                // send it as PromoCodeAmount.
                                promoAmount = String.valueOf(model.getPromoValue());
                                clearPromo.setVisibility(View.VISIBLE);
                                promoButton.setVisibility(View.GONE);
                                // A null key listener locks the field until clearPromoButton puts
                                // pCodeListner back.
                                promoCode.setKeyListener(null);

                                // An applied code replaces any subscription discount, so later
                                // promo records are sent as non-subscription.
                                IsSubscription = false;
                                DecimalFormat df = new DecimalFormat("0.00");

                                // The booking discount row appears only when that part is
                                // positive.
                                if (model.getBookingDiscount() > 0) {
                                    bookingDiscountPriceView.setVisibility(View.VISIBLE);
                                    bookingDiscountPriceLL.setVisibility(View.VISIBLE);
                                    bookingDiscountPrice.setText(dp.format(model.getBookingDiscount()));
                                }
                                if (model.getChargingDiscount() > 0) {
                                    totalSavingLL.setVisibility(View.VISIBLE);
                                    // The saving is the base charging amount minus the discounted
                                    // charging amount, e.g. 200 and 170 gives 30.00; the charging
                                    // fee is used when no actual amount exists.
                                    Double actualCharging = bookingModel.getActualChargingAmount() != null ? bookingModel.getActualChargingAmount() : bookingModel.getChargingFee();
                                    Double totalSaving = actualCharging - model.getChargingDiscount();
                                    totalSavings.setText(dp.format(totalSaving));
                                }

                                // The server's new total replaces the shown one and becomes the
                                // amount every pay route charges.
                                totalAmount.setText(dp.format(Double.parseDouble(model.getActualTotalAmount())));
                                // Returning here skips the clearPromoCode call that the rejection
                                // cases share.
                                return;
                            } else if (model.getPromoErrorCode() == 1) {
                                promoErrorCode = getResources().getString(R.string.promo_expired);
                            } else if (model.getPromoErrorCode() == 2) {
                                promoErrorCode = getResources().getString(R.string.promo_not_applicable_for_this_transaction);
                            } else if (model.getPromoErrorCode() == 3) {
                                promoErrorCode = getResources().getString(R.string.invalid_promo);
                            } else if (model.getPromoErrorCode() == 4) {
                                promoErrorCode = getResources().getString(R.string.uses_exceed);
                            } else {
                                // Unknown error codes leave the screen and promoID as they were.
                                return;
                            }
                        } else {
                            promoErrorCode = "Not a valid promo code";
                        }

                        // Shows the rejection in red and resets all promo amounts and promoID to
                        // zero.
                        clearPromoCode(promoErrorCode);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }


    /**
     * Paytm SDK callbacks from here on are left empty; only onTransactionResponse acts on a
     * result.
     */
    @Override
    public void networkNotAvailable() {

    }

    public void onBackPressedCancelTransaction() {

    }

    /**
     * Binds views, reads intent extras, sets up the GST, corporate, promo and clear listeners,
     * then requests the booking. The amounts keep their layout defaults until that response
     * arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be applied before setContentView for the inflated layout to use it.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.notification_payment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.transactionDetails);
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
        payAfterCharging=(Button)findViewById(R.id.payAfterCharging);
        bookingPriceLL = (LinearLayout) findViewById(R.id.bookingPriceLL);
        bookingPriceView = findViewById(R.id.bookingPriceView);
        bookingTotalLL = (LinearLayout) findViewById(R.id.bookingTotalLLL);
        instantPayAfterCharging = (Button) findViewById(R.id.instantPayAfterCharging);
        instantPayNowLL = findViewById(R.id.instantPayNowLL);
        instantPayNow = findViewById(R.id.instantPayNow);
        promoCode = (EditText) findViewById(R.id.promoCode);
        promoText = (TextView) findViewById(R.id.promoText);
        promoButton = (Button) findViewById(R.id.promoButton);
        bookAndPay = (Button) findViewById(R.id.bookAndPay);
        taxAmount = (TextView) findViewById(R.id.taxAmount);
        promoValue = (TextView) findViewById(R.id.promoValue);
        paymentReceived = (TextView) findViewById(R.id.paymentReceived);
        promoCodeLL = (LinearLayout) findViewById(R.id.promoCodeLL);
        promoLineLL = findViewById(R.id.promoLineLL);
        clearPromo = (Button) findViewById(R.id.clearPromo);
        chargerCode = (TextView) findViewById(R.id.chargerCode);
        totalSavingLL = (LinearLayout) findViewById(R.id.totalSavingLL);
        totalSavings = (TextView) findViewById(R.id.totalSaving);
        chargingAmountAfterDiscount = (TextView) findViewById(R.id.chargingAmountAfterDiscount);
        discountLL = (LinearLayout) findViewById(R.id.discountLL);
        applied_promo_value = (TextView) findViewById(R.id.applied_promo_value);
        transactionFeeLL = (LinearLayout) findViewById(R.id.transactionFeeLL);
        transactionFeeView = findViewById(R.id.transactionFeeView);
        transactionFee = (TextView) findViewById(R.id.transactionFee);
        parkingAmount = findViewById(R.id.parkingAmount);
        parkingAmountLL = findViewById(R.id.parkingAmountLL);
        parkingAmountVV = findViewById(R.id.parkingAmountVV);
        payUsingCorporate = findViewById(R.id.payUsingCorporate);
        discountTransactionFeeView = findViewById(R.id.discountTransactionFeeView);
        discountTransactionFeeLL = (LinearLayout) findViewById(R.id.discountTransactionFeeLL);
        discountTransactionFee = (TextView) findViewById(R.id.discountTransactionFee);
        appliedPromoCodeLL = (LinearLayout) findViewById(R.id.appliedPromoCodeLL);
        bookingDiscountPriceLL = (LinearLayout) findViewById(R.id.bookingDiscountPriceLL);
        gstCompAddressLL = findViewById(R.id.gstCompAddressLL);
        bookingDiscountPrice = (TextView) findViewById(R.id.bookingDiscountPrice);
        bookingDiscountPriceView = findViewById(R.id.bookingDiscountPriceView);
        appliedPromoCodeView = findViewById(R.id.appliedPromoCodeView);
        // Saved before any code is applied, so clearPromoButton can restore editing after
        // getPromoCodeDetails sets the listener to null.
        pCodeListner = promoCode.getKeyListener();
        // RoundingMode.HALF_UP rounds to the nearest kept digit, with halves going up; with two
        // decimals, 1.231 becomes 1.23.
        dp.setRoundingMode(RoundingMode.HALF_UP);
        payTmConstantsEnivronment = EVSPSingleton.getInstance().getPayTmConstantsEnivronment();
        hdfcConstantsEnivronment = EVSPSingleton.getInstance().getHdfcConstantsEnivronment();

        gstLineView = findViewById(R.id.gstLineView);
        gstLL = (LinearLayout) findViewById(R.id.gstLL);
        gstHeadingLL = (LinearLayout) findViewById(R.id.gstHeadingLL);
        gstTextBoxLL = (LinearLayout) findViewById(R.id.gstTextBoxLL);
        gstCheckBox = (CheckBox) findViewById(R.id.gstCheckBox);
        individualGST = (EditText) findViewById(R.id.individualGST);
        companyName = (EditText) findViewById(R.id.companyName);
        companyaddress = (EditText) findViewById(R.id.companyaddress);
        gstCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking shows the three GST rows; unticking hides them and empties the fields.
                if (gstCheckBox.isChecked()) {
                    gstHeadingLL.setVisibility(View.VISIBLE);
                    gstTextBoxLL.setVisibility(View.VISIBLE);
                    gstCompAddressLL.setVisibility(View.VISIBLE);
                } else {
                    gstHeadingLL.setVisibility(View.GONE);
                    gstTextBoxLL.setVisibility(View.GONE);
                    gstCompAddressLL.setVisibility(View.GONE);
                    // Clearing the fields means later requests send empty GST values rather than
                    // ones typed earlier.
                    individualGST.setText("");
                    companyName.setText("");
                    companyaddress.setText("");
                }
            }
        });

        try {
            // A missing extra gives null, and the booking request then sends a null FilterKey.
            bookingID = getIntent().getStringExtra("fromNotification");
            // Both default to 100 until the booking response replaces them.
            paymentMode = getIntent().getIntExtra("PaymentMode", 100);
            partialPaymentStatus = getIntent().getIntExtra("PaymentStatus", 100);
            Log.e("PaymentMode.. ", String.valueOf(paymentMode));
            Log.e("partialPaymentStatus.. ", String.valueOf(partialPaymentStatus));
            // May be null; the success paths compare it only after checking for null.
            fromOtherActivity = getIntent().getStringExtra("fromOtherActivity");
            fromPendingPage = getIntent().getBooleanExtra("fromPaymentPage", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        actualTaxView = findViewById(R.id.actualTaxView);
        actualTaxLL = (LinearLayout) findViewById(R.id.actualTaxLL);
        // With tax-inclusive pricing, the tax row and its divider are hidden.
        if (ConfigurationSetting.IsTaxInclusive) {
            actualTaxView.setVisibility(View.GONE);
            actualTaxLL.setVisibility(View.GONE);
        }
        // Corporate end users can pay as individuals or from the corporate wallet; other corporate
        // users see only the corporate button and no total row.
        if (PrefrenencesManager.getInstance(this).getCorporateID() > 0 && PrefrenencesManager.getInstance(this).getIsEndUser()) {
            bookAndPay.setText(getString(R.string.pay_as_individual));
            payUsingCorporate.setVisibility(View.VISIBLE);
        } else if (PrefrenencesManager.getInstance(this).getCorporateID() > 0 && !PrefrenencesManager.getInstance(this).getIsEndUser()) {
            payUsingCorporate.setVisibility(View.VISIBLE);
            bookingTotalLL.setVisibility(View.GONE);
        }
        payUsingCorporate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Charges whatever total is on screen, including any promo or discount already
                // applied.
                deductAmountFromCorporateWallet(totalAmount.getText().toString());
            }
        });

        promoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A booking that already carries a promo amount refuses a new code; an empty field
                // resets the amounts with the enter-code message.
                if (bookingModel.getPromoCodeAmount() == 0) {
                    if (!promoCode.getText().toString().equals("")) {
                        getPromoCodeDetails(promoCode.getText().toString());
                    } else {
                        clearPromoCode(getResources().getString(R.string.enterPromoCode));
                        promoID = 0;
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(R.string.canNotUsePromoCodeTwice);
                }
            }
        });
        promoCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Runs on every change, and only an empty box triggers the reset.
                    if (promoCode.getText().toString().equals("")) {
                        clearPromoCode("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clearPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearPromoButton();
            }
        });
        try{
            // Promo entry starts visible only when the feature flag is on; getBookingDetailsById
            // may change it later through promocodeSetting or by hiding it.
            if (ConfigurationSetting.PromocodeFeatureToBeGivenOrNot) {
                promoCodeLL.setVisibility(View.VISIBLE);
                promoLineLL.setVisibility(View.VISIBLE);
            }else if( ConfigurationSetting.PromocodeFeatureToBeGivenOrNot &&
                    PrefrenencesManager.getInstance(NotificationPayment.this).getIsEndUser()){
                promoCodeLL.setVisibility(View.VISIBLE);
                promoLineLL.setVisibility(View.VISIBLE);
            }
            else {
                promoCodeLL.setVisibility(View.GONE);
                promoLineLL.setVisibility(View.GONE);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        CrashAnalysis crashAnalysis = new CrashAnalysis(NotificationPayment.this);
        crashAnalysis.init();
        // Called last, after every view and listener is set, because its callback writes into
        // them.
        getBookingDetailsById(bookingID);

    }
    /**
     * The home icon appears only when the static Constants.isHomeIconShow is set.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if(Constants.isHomeIconShow) {
            getMenuInflater().inflate(R.menu.home_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.home_btn)
        {
            Intent intent=new Intent(this, MapsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
            // setFlags replaces the three flags added above with CLEAR_TASK and NEW_TASK, so
            // MapsActivity becomes the only activity in a fresh task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The Up arrow behaves like Back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    public void payAfterCharging(View view) {

    }

    /**
     * Fetches a Paytm checksum for this order and, on success, passes the request with fresh order
     * and customer ids to PostPaymentRequest. A new order id comes from numbGen, and paramMap gets
     * the order fields, with a callback URL made of the environment's URL followed by the order
     * id. The progress dialog blocks the screen until the checksum reply or error arrives.
     */
    public void payAmount(String amountToPay, PostPaymentRequest postPaymentRequest) {
        // amounts between 0 and 1 are charged as 1
        try {
            // A non-numeric amount fails to parse and is sent unchanged; 0 and negative amounts
            // are also sent unchanged.
            if (Double.parseDouble(amountToPay) > 0.00 && Double.parseDouble(amountToPay) < 1.00) {
                amountToPay = "1";
            }
        } catch (Exception e) {

        }
        progressDialog = new ProgressDialog(NotificationPayment.this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A new order id is made for every attempt and reused for the callback URL and the request
        // below.
        orderId = NotificationPayment.numbGen();
        cust_id = PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID();
        paramMap.put("ORDER_ID", orderId);
        paramMap.put("CUST_ID", cust_id);
        paramMap.put("INDUSTRY_TYPE_ID", payTmConstantsEnivronment.industry_Type_ID());
        paramMap.put("CHANNEL_ID", payTmConstantsEnivronment.channel_ID());
        paramMap.put("TXN_AMOUNT", amountToPay);
        paramMap.put("WEBSITE", payTmConstantsEnivronment.website());
        paramMap.put("CALLBACK_URL", payTmConstantsEnivronment.callbackURL() + orderId);
        // isElectreefiPaytm, set by GetThirdPartyPaymentSettings, sends fixed organization and
        // station values instead of this user's.
        if (isElectreefiPaytm) {
            paramMap.put("OrganizationId", "23");
            paramMap.put("ChargingStationId", "0");
        } else {
            paramMap.put("OrganizationId", PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId());
            paramMap.put("ChargingStationId", String.valueOf(bookingModel.getChargingStationId()));
        }
        BackgroundWorker.createWithMessage(NotificationPayment.this, "", new BackgroundWorker.TaskHandler<Response<Checksum>>() {
            @Override
            public Response<Checksum> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getPaytmCheckSum(paramMap).execute();
            }

            @Override
            public void onError(Exception e) {
                Log.e("Paytm", "Error");
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(Response<Checksum> checksumApiResponse) {
                if (checksumApiResponse != null) {
                    try {
                        if (checksumApiResponse.code() == Constants.RESULT_OK) {
                            Checksum checksum = checksumApiResponse.body();
                            if (checksum != null) {
                                progressDialog.dismiss();
                                // MID from the checksum reply joins paramMap, which
                                // initializePaytmPayment turns into the order.
                                paramMap.put("MID", checksum.getmId());
                                postPaymentRequest.setcUSTID(cust_id);
                                postPaymentRequest.setoRDERID(orderId);
                                postPaymentRequest.setcALLBACKURL(payTmConstantsEnivronment.callbackURL() + orderId);
                                // The request's customer, order and callback fields are
                                // overwritten here with this attempt's values before it is stored.
                                PostPaymentRequest(postPaymentRequest, checksum.getChecksumHash());
                                Log.e("PaytmChecksumHash", checksum.getChecksumHash());
                            } else {
                                progressDialog.dismiss();

                            }
                        } else {

                            EVSPSingleton.getInstance().showToast(checksumApiResponse.code()+ " " + checksumApiResponse.message());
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
     * Paytm SDK result callback. Each bundle entry is copied into a JsonObject as a string, e.g.
     * STATUS becomes "TXN_SUCCESS", and Gson builds a PayTmResponseModel from it. The full map is
     * also kept as text in ResponseTxt, and the model is sent with gateway id 1 to
     * postPaymentResponse.
     */
    @Override
    public void onTransactionResponse(Bundle inResponse) {

        JsonObject inResponseMap = new JsonObject();
        Set<String> keys = inResponse.keySet();
        for (String key : keys) {
            Log.e("onTransactionResponse", " " + key + " => " + inResponse.get(key) + ";");
            // Values become strings by concatenation, so a null value is sent as "null".
            inResponseMap.addProperty(key, inResponse.get(key) + "");
        }
        Gson gson = new Gson();
        // Gson fills only the model fields whose names (or serialized names) match bundle keys;
        // other keys survive only inside ResponseTxt.
        PayTmResponseModel finalDataModel = gson.fromJson(inResponseMap, PayTmResponseModel.class);
        finalDataModel.setActionID(0);
        finalDataModel.setResponseTxt(String.valueOf(inResponseMap));
        finalDataModel.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
        finalDataModel.setGatewayId(1L);
        postPaymentResponse(finalDataModel);

    }

    @Override
    public void onErrorLoadingWebPage(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onErrorProceed(String message) {

    }

    @Override
    public void onTransactionCancel(String message, Bundle bundle) {
    }

    /**
     * Builds a Paytm PostPaymentRequest for the shown total, with gateway id 1 and
     * pay-after-charging 0, then passes it to payAmount for the checksum step. cust_id and orderId
     * are read before payAmount sets them, so they hold the previous attempt's values (or null)
     * until the checksum callback overwrites them on the request.
     */
    public void payNow() {
        String createdOn = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        PostPaymentRequest postPaymentRequest = new PostPaymentRequest();
        postPaymentRequest.setActionID(0);
        postPaymentRequest.setRequestID(2L);
        // The booking id comes from chargingStationBookingModel, which getBookingDetailsById fills
        // from the booking.
        postPaymentRequest.setbOOKINGID(String.valueOf(chargingStationBookingModel.ChargingStationBookingId));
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
        // The amount is the on-screen total, so any applied promo or discount is already in it.
        postPaymentRequest.settXNAMOUNT(totalAmount.getText().toString());
        postPaymentRequest.setcALLBACKURL(payTmConstantsEnivronment.callbackURL()+orderId);
        postPaymentRequest.setpAYTMCHECKSUM("");
        postPaymentRequest.setiSVALIDATE(0);
        postPaymentRequest.setpAYMENTTYPEID("");
        postPaymentRequest.setcARDTYPE("");
        postPaymentRequest.setbANKCODE("");
        postPaymentRequest.setpROMOCAMPID("");
        postPaymentRequest.settHEME("");
        postPaymentRequest.setpAYAFTERCHARGING(0);
        postPaymentRequest.setCreatedOn(createdOn);
        postPaymentRequest.setGatewayId(1);
        postPaymentRequest.setIndividualGSTIN(individualGST.getText().toString());
        postPaymentRequest.setCompanyName(companyName.getText().toString());
        postPaymentRequest.setCompanyAddress(companyaddress.getText().toString());
        postPaymentRequest.setCorporateCard(getIsPayFromCorporateCard());
        payAmount(totalAmount.getText().toString(), postPaymentRequest);
    }

    /**
     * Builds a request with gateway id 3 and a callback made of the saved website URL plus the
     * MobileBillDeskResponse path. With no promo, it finishes this screen and opens
     * BillDeskPaymentGateway. With a promo, savePromoCodeTransactionFalse records the attempt
     * first and opens that screen in its callback.
     */
    public void payWithBillDesk() {
        String createdOn = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        final PostPaymentRequest postPaymentRequest = new PostPaymentRequest();
        postPaymentRequest.setActionID(0);
        postPaymentRequest.setRequestID(2L);
        postPaymentRequest.setbOOKINGID(String.valueOf(chargingStationBookingModel.ChargingStationBookingId));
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
        postPaymentRequest.settXNAMOUNT(totalAmount.getText().toString());
        postPaymentRequest.setcALLBACKURL(PrefrenencesManager.getInstance(this).getWebSiteUrl() + "/PaymentConfiguration/PaymentManager/MobileBillDeskResponse");
        postPaymentRequest.setpAYTMCHECKSUM("");
        postPaymentRequest.setiSVALIDATE(0);
        postPaymentRequest.setpAYMENTTYPEID("");
        postPaymentRequest.setcARDTYPE("");
        postPaymentRequest.setbANKCODE("");
        postPaymentRequest.setpROMOCAMPID("");
        postPaymentRequest.settHEME("");
        postPaymentRequest.setpAYAFTERCHARGING(0);
        postPaymentRequest.setCreatedOn(createdOn);
        postPaymentRequest.setGatewayId(3);
        postPaymentRequest.setPromocodeId(String.valueOf(promoID));
        postPaymentRequest.setIndividualGSTIN(individualGST.getText().toString());
        postPaymentRequest.setCompanyName(companyName.getText().toString());
        postPaymentRequest.setCompanyAddress(companyaddress.getText().toString());
        postPaymentRequest.setCorporateCard(getIsPayFromCorporateCard());
        // The promo test uses promoID, so a discount held only in promoDetails goes straight to
        // the gateway.
        if (promoID == 0) {
            Intent intent = new Intent(this, BillDeskPaymentGateway.class);
            intent.putExtra("postPaymentRequest", postPaymentRequest);
            intent.putExtra("bookingdetails", chargingStationBookingModel);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.finish();
            startActivity(intent);
        } else {
            savePromoCodeTransactionFalse(false, postPaymentRequest);
        }
    }

    /**
     * Same build as payWithBillDesk, but with gateway id 10 and the MobileFonepayResponse callback
     * path, opening AddMoneyWithFonepayActivity when no promo is applied. With a promo,
     * savePromoCodeTransactionFalse takes the next step.
     */
    public void payWithFonePayDesk() {
        String createdOn = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        final PostPaymentRequest postPaymentRequest = new PostPaymentRequest();
        postPaymentRequest.setActionID(0);
        postPaymentRequest.setRequestID(2L);
        postPaymentRequest.setbOOKINGID(String.valueOf(chargingStationBookingModel.ChargingStationBookingId));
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
        postPaymentRequest.settXNAMOUNT(totalAmount.getText().toString());
        postPaymentRequest.setcALLBACKURL(PrefrenencesManager.getInstance(this).getWebSiteUrl() + "/PaymentConfiguration/PaymentManager/MobileFonepayResponse");
        postPaymentRequest.setpAYTMCHECKSUM("");
        postPaymentRequest.setiSVALIDATE(0);
        postPaymentRequest.setpAYMENTTYPEID("");
        postPaymentRequest.setcARDTYPE("");
        postPaymentRequest.setbANKCODE("");
        postPaymentRequest.setpROMOCAMPID("");
        postPaymentRequest.settHEME("");
        postPaymentRequest.setpAYAFTERCHARGING(0);
        postPaymentRequest.setCreatedOn(createdOn);
        postPaymentRequest.setGatewayId(10);
        postPaymentRequest.setPromocodeId(String.valueOf(promoID));
        postPaymentRequest.setIndividualGSTIN(individualGST.getText().toString());
        postPaymentRequest.setCompanyName(companyName.getText().toString());
        postPaymentRequest.setCompanyAddress(companyaddress.getText().toString());
        postPaymentRequest.setCorporateCard(getIsPayFromCorporateCard());
        if (promoID == 0) {
            Intent intent = new Intent(this, AddMoneyWithFonepayActivity.class);
            intent.putExtra("postPaymentRequest", postPaymentRequest);
            intent.putExtra("bookingdetails", chargingStationBookingModel);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.finish();
            startActivity(intent);
        } else {
            savePromoCodeTransactionFalse(false, postPaymentRequest);
        }
    }
    /**
     * Builds a gateway 4 request carrying merchant id, encryption key and access code from the
     * environment, and a callback of the saved website URL plus the environment's return path.
     * With no promo, it finishes and opens HDFCPaymentGatewayActivity; with a promo,
     * savePromoCodeTransactionFalse takes the next step.
     */
    public void payWithHDFC() {
        String createdOn = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        PostPaymentRequest postPaymentRequest = new PostPaymentRequest();
        postPaymentRequest.setActionID(0);
        postPaymentRequest.setRequestID(2L);
        postPaymentRequest.setbOOKINGID(String.valueOf(chargingStationBookingModel.ChargingStationBookingId));
        postPaymentRequest.setpAYTMURL("");
        postPaymentRequest.setmERCHANTKEY("");
        postPaymentRequest.setmID(hdfcConstantsEnivronment.merchant_ID());
        postPaymentRequest.setcHANNELID("");
        postPaymentRequest.setEncryption_Key(hdfcConstantsEnivronment.encryption_Key());
        postPaymentRequest.setAccess_Code(hdfcConstantsEnivronment.access_Code());
        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
        postPaymentRequest.setiNDUSTRYTYPEID("");
        postPaymentRequest.setwEBSITE("");
        postPaymentRequest.seteMAIL("");
        postPaymentRequest.setmOBILENO("");
        postPaymentRequest.setcUSTID(PrefrenencesManager.getInstance(this).getEmpID());
        postPaymentRequest.setoRDERID(numbGen());
        postPaymentRequest.settXNAMOUNT(totalAmount.getText().toString());
        postPaymentRequest.setcALLBACKURL(PrefrenencesManager.getInstance(this).getWebSiteUrl() + hdfcConstantsEnivronment.rurl());
        postPaymentRequest.setpAYTMCHECKSUM("");
        postPaymentRequest.setiSVALIDATE(0);
        postPaymentRequest.setpAYMENTTYPEID("");
        postPaymentRequest.setcARDTYPE("");
        postPaymentRequest.setbANKCODE("");
        postPaymentRequest.setpROMOCAMPID("");
        postPaymentRequest.settHEME("");
        postPaymentRequest.setpAYAFTERCHARGING(0);
        postPaymentRequest.setCreatedOn(createdOn);
        postPaymentRequest.setGatewayId(4);
        postPaymentRequest.setPromocodeId(String.valueOf(promoID));
        postPaymentRequest.setIndividualGSTIN(individualGST.getText().toString());
        postPaymentRequest.setCompanyName(companyName.getText().toString());
        postPaymentRequest.setCompanyAddress(companyaddress.getText().toString());
        postPaymentRequest.setCorporateCard(getIsPayFromCorporateCard());
        if (promoID == 0) {
            Intent intent = new Intent(this, HDFCPaymentGatewayActivity.class);
            intent.putExtra("postPaymentRequest", postPaymentRequest);
            intent.putExtra("bookingdetails", chargingStationBookingModel);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.finish();
            startActivity(intent);
        } else {
            savePromoCodeTransactionFalse(false, postPaymentRequest);
        }
    }
    /**
     * Opens KhaltiPgActivity with request type 1, screen type "3", the shown total and the
     * booking, then finishes. Here startActivity comes before finish; either order opens the next
     * screen.
     */
    public void payWithKhalti() {
        Intent intent = new Intent(this, KhaltiPgActivity.class);
        intent.putExtra("requestfor", 1);
        intent.putExtra("screenType", "3");
        intent.putExtra("transactionAmount", totalAmount.getText().toString());
        intent.putExtra("bookingdetails", chargingStationBookingModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void payWithNewBillDesk() {
        RequestForNewBillDesk postPaymentRequest = new RequestForNewBillDesk();
        postPaymentRequest.setOrganizationId(Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));
        postPaymentRequest.setBookingId(String.valueOf(bookingModel.getChargingStationBookingId()));
        postPaymentRequest.setRequestFor(1);
        postPaymentRequest.setCPOId(String.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getCpoId()));
        postPaymentRequest.setOCPIBookingId("");
        postPaymentRequest.setOrganizationUrl(PrefrenencesManager.getInstance(this).getWebSiteUrl().replace("https://",""));
        postPaymentRequest.setPartyId(bookingModel.getPartyId());
        postPaymentRequest.setTxnAmount(totalAmount.getText().toString());
        postPaymentRequest.setUserId(PrefrenencesManager.getInstance(this).getEmpID());
        if (promoID == 0) {
            Intent intent = new Intent(this, NewBillDeskPaymentGateway.class);
            intent.putExtra("postPaymentRequest", postPaymentRequest);
            intent.putExtra("bookingdetails", chargingStationBookingModel);
            intent.putExtra("screenType", "3");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.finish();
            startActivity(intent);
        }

    }
    /**
     * Opens PhonePayActivity with request type 1, gateway id "19", the amount passed in as
     * NotificationQRCode, and screen type 3 as an int.
     */
    public void payWithPhonePay(String NotificationQRCode) {
        Intent intent = new Intent(this, PhonePayActivity.class);
        intent.putExtra("requestfor",1);
        intent.putExtra("gatewayId", "19");
        intent.putExtra("transactionAmount", NotificationQRCode);
        intent.putExtra("screenType", 3);
        // This route sends bookingModel, not chargingStationBookingModel, as 'bookingdetails'.
        intent.putExtra("bookingdetails", bookingModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    /**
     * Opens RazorPayActivity with request type 1, the on-screen total, the booking and screen type
     * "3", then finishes.
     */
    public void payWithRazorPay() {
        Intent intent = new Intent(this, RazorPayActivity.class);
        intent.putExtra("requestfor",1);
        intent.putExtra("transactionAmount", totalAmount.getText().toString());
        intent.putExtra("bookingdetails", chargingStationBookingModel);
        intent.putExtra("ScreenType","3");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    /**
     * Sends the SDK result to the server under a progress dialog that every outcome dismisses. It
     * counts as paid only when STATUS is TXN_SUCCESS, ignoring case, and the reply is positive.
     * Success then opens BookingSuccessActivity when fromOtherActivity is 'ChargingLogsActivity',
     * otherwise ChargingBookingIdActivity. Any other status just closes the dialog and leaves the
     * user on this screen.
     */
    public void postPaymentResponse(final PayTmResponseModel payTmResponseModel) {
        // Assigns the shared dialog field, which the promo-record callbacks and
        // updatePaymentStatus also dismiss.
        dialog = ProgressDialog.show(this, "", getResources().getString(R.string.please_wait), true);
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                dialog.dismiss();
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().postPaymentResponse(payTmResponseModel).execute().body();
            }

            @SuppressWarnings({"ResultOfMethodCallIgnored", "ConstantConditions"})
            @Override
            public void onSuccess(Object result) {

                if (result != null) {
                    try {
                        // A null STATUS throws into the catch, which still closes the dialog.
                        if (payTmResponseModel.getSTATUS().equalsIgnoreCase("TXN_SUCCESS")) {
                            JsonPrimitive success = (JsonPrimitive) result;
                            // The payment counts as recorded only when getAsInt() is positive. Zero or
                            // negative shows the error toast.
                            if (success.getAsInt() > 0) {
                                Log.i(String.valueOf(result), "Requesting permission");
                                dialog.dismiss();

                                // The extra decides the destination, and the booking details go
                                // only to the success screen.
                                if (fromOtherActivity!=null && fromOtherActivity.equalsIgnoreCase("ChargingLogsActivity")) {
                                    Intent intent = new Intent(NotificationPayment.this, BookingSuccessActivity.class);
                                    chargingStationBookingModel.setPayFrom("ChargingLogsActivity");
                                    intent.putExtra("bookingdetails", chargingStationBookingModel);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    finish();
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(NotificationPayment.this, ChargingBookingIdActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    finish();
                                    startActivity(intent);
                                }

                            } else {
                                EVSPSingleton.getInstance().showToast(R.string.oops);
                                dialog.dismiss();
                            }
                        } else {

                            // Failed or pending statuses close the dialog without any message.
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dialog.dismiss();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    dialog.dismiss();
                }

            }
        });
    }

    /**
     * Shows promo entry when the feature flag is on and the user is corporate or an end user;
     * otherwise hides it. getBookingDetailsById's payment-status checks call this, so it can
     * override what onCreate set.
     */
    public void promocodeSetting() {
        try {
            if (ConfigurationSetting.PromocodeFeatureToBeGivenOrNot
                    && PrefrenencesManager.getInstance(this).getCorporateID() > 0) {
                promoCodeLL.setVisibility(View.VISIBLE);
                promoLineLL.setVisibility(View.VISIBLE);
            } else if (ConfigurationSetting.PromocodeFeatureToBeGivenOrNot
                    && PrefrenencesManager.getInstance(this).getIsEndUser()) {
                promoCodeLL.setVisibility(View.VISIBLE);
                promoLineLL.setVisibility(View.VISIBLE);
            } else {
                promoCodeLL.setVisibility(View.GONE);
                promoLineLL.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the post-charging review dialog with four rating bars tinted with colorCode. Submit
     * needs review text and a non-zero rating on each bar, checked in the order shown, and then
     * calls postFeedbackReview. The dialog is stored in reviewDialog so a successful post can
     * close it; Later closes it without posting.
     */
    public void reviewDialog(){
        // One colour for all four bars, parsed from the hex string.
        final int colorCode= Color.parseColor("#3bbe01");
        AlertDialog.Builder builder = new AlertDialog.Builder(NotificationPayment.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.review_layout_after_charging_session, null);
        builder.setCancelable(false);
        builder.setView(dialogLayout);
        final EditText review = dialogLayout.findViewById(R.id.Review);
        final RatingBar overallExp = dialogLayout.findViewById(R.id.OverallExperience);
        final RatingBar timelyRes = dialogLayout.findViewById(R.id.TimelyResponse);
        final RatingBar overAllStat = dialogLayout.findViewById(R.id.OverallSatisfaction);
        final RatingBar cusRating = dialogLayout.findViewById(R.id.CustomerRating);
        final Button submit=dialogLayout.findViewById(R.id.SubmitFeedback);
        final TextView timeResTextView = dialogLayout.findViewById(R.id.timely_response_txt);
        final LinearLayout statisfaction_customer_ll = dialogLayout.findViewById(R.id.statisfaction_customer_ll);
        final Button later=dialogLayout.findViewById(R.id.later);
        // Stored in the field before the listeners run, since postFeedbackReview's success closes
        // it through this reference.
        reviewDialog = builder.create();
        // The window background is made transparent, so only the inflated layout's own background
        // shows.
        reviewDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Each RatingBar's progress drawable is cast to LayerDrawable; a bar with another drawable
        // type would throw here.
        LayerDrawable overallExperienceStars = (LayerDrawable) overallExp.getProgressDrawable();
        LayerDrawable timelyResponseStars = (LayerDrawable) timelyRes.getProgressDrawable();
        LayerDrawable overallSatisfactionStars = (LayerDrawable) overAllStat.getProgressDrawable();
        LayerDrawable customerRatingStars= (LayerDrawable) cusRating.getProgressDrawable();
        timeResTextView.setVisibility(View.VISIBLE);
        timelyRes.setVisibility(View.VISIBLE);
        statisfaction_customer_ll.setVisibility(View.VISIBLE);
        // Tint the filled and partially filled star layers
        overallExperienceStars.getDrawable(2).setColorFilter(colorCode, PorterDuff.Mode.SRC_ATOP);
        overallExperienceStars.getDrawable(1).setColorFilter(colorCode, PorterDuff.Mode.SRC_ATOP);
        timelyResponseStars.getDrawable(2).setColorFilter(colorCode, PorterDuff.Mode.SRC_ATOP);
        timelyResponseStars.getDrawable(1).setColorFilter(colorCode, PorterDuff.Mode.SRC_ATOP);
        overallSatisfactionStars.getDrawable(2).setColorFilter(colorCode, PorterDuff.Mode.SRC_ATOP);
        overallSatisfactionStars.getDrawable(1).setColorFilter(colorCode, PorterDuff.Mode.SRC_ATOP);
        customerRatingStars.getDrawable(2).setColorFilter(colorCode, PorterDuff.Mode.SRC_ATOP);
        customerRatingStars.getDrawable(1).setColorFilter(colorCode, PorterDuff.Mode.SRC_ATOP);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked in order, and the first missing item is named in the toast.
                if(review.getText().toString().isEmpty()){
                    EVSPSingleton.getInstance().showToast("Please enter review");
                }
                else if(overallExp.getRating()==0){
                    EVSPSingleton.getInstance().showToast("Please rate us");
                }else if(timelyRes.getRating()==0){
                    EVSPSingleton.getInstance().showToast("Please rate timely response");
                }else if(overAllStat.getRating()==0){
                    EVSPSingleton.getInstance().showToast("Please rate over all satisfacrion");
                }else if(cusRating.getRating()==0){
                    EVSPSingleton.getInstance().showToast("Please rate cusetomer service");
                }else {
                    // Customer rating is passed before overall satisfaction, matching
                    // postFeedbackReview's parameter order.
                    postFeedbackReview(review.getText().toString(),overallExp.getRating(),timelyRes.getRating(), cusRating.getRating(),overAllStat.getRating());
                }
            }
        });
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reviewDialog.dismiss();
            }
        });
        reviewDialog.show();

    }

    // Records the promo code attempt, then starts the Paytm payment for the order
    public void savePromoCodeTransactionFail(Boolean bookingSuccess, String orderId) {

        // PostPaymentRequest calls this with false and the checksum hash as orderId. The record
        // carries the booking's tax and total and the value held in promoDetails. Whatever the
        // reply's transaction id, the SDK payment then starts with that hash; a null reply shows
        // an error and no payment starts.
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                dialog.dismiss();
            }

            @Nullable
            @Override
            public Object doInBackground() throws Exception {
                SavePromoCodeTransactionModel savePromoCodeTransactionModel = new SavePromoCodeTransactionModel();
                String attemptDate;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
                attemptDate = sdf.format(new Date());
                savePromoCodeTransactionModel.setAttemptedBy(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID());
                savePromoCodeTransactionModel.setPromocodeId(String.valueOf(promoID));
                savePromoCodeTransactionModel.setDateUsedOrAttempted(attemptDate);
                savePromoCodeTransactionModel.setSuccess(bookingSuccess);
                // The value comes from promoDetails, which may be a rejected code's model or a
                // discount, not only the code tied to promoID.
                savePromoCodeTransactionModel.setPromoCodeAmount(String.valueOf(promoDetails.getPromoValue()));
                savePromoCodeTransactionModel.setActualTax(bookingModel.getActualTax());
                savePromoCodeTransactionModel.setActualTotalAmount(String.valueOf(bookingModel.getActualTotalAmount()));
                savePromoCodeTransactionModel.setTransactionId(String.valueOf(chargingStationBookingModel.getChargingStationBookingId()));
                savePromoCodeTransactionModel.setOrganizationID(Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));
                savePromoCodeTransactionModel.setAfterCharging(true);

                // The flag reflects whichever of ApplySubscription or an accepted promo code
                // succeeded last.
                if (IsSubscription)
                    savePromoCodeTransactionModel.setSubscription(true);
                else
                    savePromoCodeTransactionModel.setSubscription(false);

                return EVSPSingleton.getRestApi().savePromoCodeTransactionStatus(savePromoCodeTransactionModel).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {

                    try {
                        SavePromoCodeTransactionModel savePromoCodeTransactionModel = (SavePromoCodeTransactionModel) result;
                        // Both outcomes start the payment; the reply only has to be non-null.
                        if (savePromoCodeTransactionModel.getTransactionId() != null) {
                            initializePaytmPayment(orderId);
                        } else {
                            initializePaytmPayment(orderId);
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


    // Records a failed promo code attempt, then pays from the wallet chosen by WalletID
    public void savePromoCodeTransactionFailStatusForWallet(String OrderId, int WalletID) {

        // Records the promo attempt as not yet successful, with zero tax and total and promoAmount
        // as the value, then runs the chosen payment: WalletID 1 deductMoneyFromWallet, 2
        // deductMoneyFromCashWallet, 3 deductAmountFromCorporateWallet, 4
        // ApplyPromoForCashPayment, any other value nothing. The OrderId parameter carries the
        // amount from selectMethod and is passed on as the amount. A null reply shows an error and
        // no payment runs.
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Nullable
            @Override
            public Object doInBackground() throws Exception {

                SavePromoCodeTransactionModel savePromoCodeTransactionModel = new SavePromoCodeTransactionModel();
                String attemptDate;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                attemptDate = sdf.format(new Date());
                savePromoCodeTransactionModel.setAttemptedBy(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID());
                savePromoCodeTransactionModel.setPromocodeId(String.valueOf(promoID));
                savePromoCodeTransactionModel.setDateUsedOrAttempted(attemptDate);
                savePromoCodeTransactionModel.setSuccess(false);
                // promoAmount, not promoDetails, supplies the value here, so it matches what the
                // wallet deduction will send.
                savePromoCodeTransactionModel.setPromoCodeAmount(promoAmount);
                savePromoCodeTransactionModel.setActualTax("0");
                savePromoCodeTransactionModel.setActualTotalAmount("0");
                savePromoCodeTransactionModel.setTransactionId(String.valueOf(bookingModel.getChargingStationBookingId()));
                savePromoCodeTransactionModel.setOrganizationID(Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));
                savePromoCodeTransactionModel.setAfterCharging(true);

                if (IsSubscription)
                    savePromoCodeTransactionModel.setSubscription(true);
                else
                    savePromoCodeTransactionModel.setSubscription(false);

                return EVSPSingleton.getRestApi().savePromoCodeTransactionStatus(savePromoCodeTransactionModel).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    try {
                        SavePromoCodeTransactionModel savePromoCodeTransactionModelPayNow = (SavePromoCodeTransactionModel) result;
                        if (WalletID == 1) {
                            deductMoneyFromWallet(OrderId);
                        } else if (WalletID == 2) {
                            deductMoneyFromCashWallet(OrderId);
                        } else if (WalletID == 3) {
                            deductAmountFromCorporateWallet(OrderId);
                        } else if (WalletID == 4) {
                            ApplyPromoForCashPayment(OrderId);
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

    public void savePromoCodeTransactionFalse(Boolean bookingSuccess, PostPaymentRequest postPaymentRequest) {

        // Records the promo attempt with the booking's tax and total, then finishes and opens
        // BillDeskPaymentGateway with the prepared request, whatever the reply's transaction id. A
        // null reply shows an error and stays on this screen. payWithBillDesk, payWithFonePayDesk
        // and payWithHDFC call this when a promo is applied.
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                // The progress dialog only exists after postPaymentResponse has run, so it is
                // checked before dismissing.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Nullable
            @Override
            public Object doInBackground() throws Exception {
                SavePromoCodeTransactionModel savePromoCodeTransactionModel = new SavePromoCodeTransactionModel();
                String attemptDate;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                attemptDate = sdf.format(new Date());
                savePromoCodeTransactionModel.setAttemptedBy(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID());
                savePromoCodeTransactionModel.setPromocodeId(String.valueOf(promoID));
                savePromoCodeTransactionModel.setDateUsedOrAttempted(attemptDate);
                savePromoCodeTransactionModel.setSuccess(bookingSuccess);
                savePromoCodeTransactionModel.setPromoCodeAmount(String.valueOf(promoDetails.getPromoValue()));
                savePromoCodeTransactionModel.setActualTax(bookingModel.getActualTax());
                savePromoCodeTransactionModel.setActualTotalAmount(String.valueOf(bookingModel.getActualTotalAmount()));
                savePromoCodeTransactionModel.setTransactionId(String.valueOf(chargingStationBookingModel.getChargingStationBookingId()));
                savePromoCodeTransactionModel.setOrganizationID(Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));
                savePromoCodeTransactionModel.setAfterCharging(true);

                if (IsSubscription)
                    savePromoCodeTransactionModel.setSubscription(true);
                else
                    savePromoCodeTransactionModel.setSubscription(false);

                return EVSPSingleton.getRestApi().savePromoCodeTransactionStatus(savePromoCodeTransactionModel).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {

                    try {
                        SavePromoCodeTransactionModel savePromoCodeTransactionModel = (SavePromoCodeTransactionModel) result;
                        if (savePromoCodeTransactionModel.getTransactionId() != null) {
                            Intent intent = new Intent(NotificationPayment.this, BillDeskPaymentGateway.class);
                            intent.putExtra("postPaymentRequest", postPaymentRequest);
                            intent.putExtra("bookingdetails", chargingStationBookingModel);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            finish();
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(NotificationPayment.this, BillDeskPaymentGateway.class);
                            intent.putExtra("postPaymentRequest", postPaymentRequest);
                            intent.putExtra("bookingdetails", chargingStationBookingModel);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            finish();
                            startActivity(intent);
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

    //Wallet Bookings Success
    public void savePromoCodeTransactionStatusForWallet(Boolean bookingSuccess) {

        // Records a promo use for this booking with zero tax and total. When bookingSuccess is
        // true it then opens BookingSuccessActivity, with or without a transaction id in the
        // reply; when it is false the call only records the attempt.
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Nullable
            @Override
            public Object doInBackground() throws Exception {
                SavePromoCodeTransactionModel savePromoCodeTransactionModelWallet = new SavePromoCodeTransactionModel();
                String attemptDate;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                attemptDate = sdf.format(new Date());
                savePromoCodeTransactionModelWallet.setAttemptedBy(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID());
                savePromoCodeTransactionModelWallet.setPromocodeId(String.valueOf(promoID));
                savePromoCodeTransactionModelWallet.setDateUsedOrAttempted(attemptDate);
                savePromoCodeTransactionModelWallet.setSuccess(bookingSuccess);
                savePromoCodeTransactionModelWallet.setPromoCodeAmount(String.valueOf(promoDetails.getPromoValue()));
                savePromoCodeTransactionModelWallet.setActualTax("0");
                savePromoCodeTransactionModelWallet.setActualTotalAmount("0");
                savePromoCodeTransactionModelWallet.setTransactionId(String.valueOf(bookingModel.getChargingStationBookingId()));
                savePromoCodeTransactionModelWallet.setOrganizationID(Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));

                savePromoCodeTransactionModelWallet.setAfterCharging(true);

                if (IsSubscription)
                    savePromoCodeTransactionModelWallet.setSubscription(true);
                else
                    savePromoCodeTransactionModelWallet.setSubscription(false);

                return EVSPSingleton.getRestApi().savePromoCodeTransactionStatus(savePromoCodeTransactionModelWallet).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    try {
                        SavePromoCodeTransactionModel savePromoCodeTransactionModelPayNow = (SavePromoCodeTransactionModel) result;
                        if (savePromoCodeTransactionModelPayNow.getTransactionId() != null) {
                            if (bookingSuccess) {
                                Intent intent = new Intent(NotificationPayment.this, BookingSuccessActivity.class);
                                chargingStationBookingModel.setPayFrom("ChargingLogsActivity");
                                intent.putExtra("bookingdetails", chargingStationBookingModel);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                finish();
                                startActivity(intent);

                            }
                        } else {
                            if (bookingSuccess) {
                                Intent intent = new Intent(NotificationPayment.this, BookingSuccessActivity.class);
                                chargingStationBookingModel.setPayFrom("ChargingLogsActivity");
                                intent.putExtra("bookingdetails", chargingStationBookingModel);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                finish();
                                startActivity(intent);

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


    public void savePromoCodeTransactionSuccess(Boolean bookingSuccess, PayTmResponseModel paymentResponseModel) {

        // Records a promo use with the booking's tax and total, then, when bookingSuccess is true,
        // passes the SDK result to updatePaymentStatus, whatever the reply's transaction id. The
        // dialog field is dismissed after any reply and in onError, so postPaymentResponse must
        // have created it.
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                dialog.dismiss();
            }

            @Nullable
            @Override
            public Object doInBackground() throws Exception {
                SavePromoCodeTransactionModel savePromoCodeTransactionModelSuccess = new SavePromoCodeTransactionModel();
                String attemptDate;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                attemptDate = sdf.format(new Date());
                savePromoCodeTransactionModelSuccess.setAttemptedBy(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID());
                savePromoCodeTransactionModelSuccess.setPromocodeId(String.valueOf(promoID));
                savePromoCodeTransactionModelSuccess.setDateUsedOrAttempted(attemptDate);
                savePromoCodeTransactionModelSuccess.setSuccess(bookingSuccess);
                savePromoCodeTransactionModelSuccess.setPromoCodeAmount(String.valueOf(promoDetails.getPromoValue()));
                savePromoCodeTransactionModelSuccess.setActualTax(bookingModel.getActualTax());
                savePromoCodeTransactionModelSuccess.setActualTotalAmount(String.valueOf(bookingModel.getActualTotalAmount()));
                savePromoCodeTransactionModelSuccess.setTransactionId(String.valueOf(chargingStationBookingModel.getChargingStationBookingId()));
                savePromoCodeTransactionModelSuccess.setOrganizationID(Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));

                savePromoCodeTransactionModelSuccess.setAfterCharging(true);

                if (IsSubscription)
                    savePromoCodeTransactionModelSuccess.setSubscription(true);
                else
                    savePromoCodeTransactionModelSuccess.setSubscription(false);

                return EVSPSingleton.getRestApi().savePromoCodeTransactionStatus(savePromoCodeTransactionModelSuccess).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    try {
                        SavePromoCodeTransactionModel savePromoCodeTransactionModel = (SavePromoCodeTransactionModel) result;
                        if (savePromoCodeTransactionModel.getTransactionId() != null) {
                            if (bookingSuccess) {
                                updatePaymentStatus(paymentResponseModel);
                            }
                        } else {
                            if (bookingSuccess) {
                                updatePaymentStatus(paymentResponseModel);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
                // Dismissed here even though updatePaymentStatus may still be running; that method
                // dismisses the same dialog again when it finishes.
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the payment method chooser for amount. Visibility is layered: corporate mode first,
     * then hiding the cash wallet when no listed gateway is on, then each enabled gateway, the
     * wallets and cash for users with no corporate id, and finally, at partial status 2, only the
     * options matching the booking's earlier payment mode. The pay button starts the first checked
     * option, and the wallet and cash options with a promo record the attempt first.
     */
    public void selectMethod(final String amount, boolean isCorporate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.add_money_dialog, null);
        builder.setCancelable(false);
        builder.setView(view);

        ImageView closeButton = (ImageView)view.findViewById(R.id.closeButton);
        Button payButton = (Button)view.findViewById(R.id.payButton);
        RadioButton usingPaytm = (RadioButton)view.findViewById(R.id.usingPaytm);
        RadioButton usingHdfc = (RadioButton)view.findViewById(R.id.usingHdfc);
        RadioButton usingBillDesk = (RadioButton)view.findViewById(R.id.usingBillDesk);
        RadioButton usingPayUMoney = (RadioButton)view.findViewById(R.id.usingPayUMoney);
        RadioButton usingFonePay = (RadioButton)view.findViewById(R.id.usingFonePay);
        RadioButton usingKhalti = (RadioButton)view.findViewById(R.id.payUsingKhalti);
        RadioButton usingBob = (RadioButton)view.findViewById(R.id.payUsingbob);
        RadioButton usingRazorPay = (RadioButton)view.findViewById(R.id.payUsingRazorPay);
        RadioButton usingHsbc = (RadioButton)view.findViewById(R.id.payUsingHSBC);
        RadioButton usingEzChargeFonePay = (RadioButton)view.findViewById(R.id.usingEzChargeFonePay);

        RadioButton usingCorporate = (RadioButton)view.findViewById(R.id.usingCorporate);
        RadioButton usingWallet = (RadioButton)view.findViewById(R.id.usingWallet);
        RadioButton usingCashWallet = (RadioButton)view.findViewById(R.id.usingCashWallet);
        RadioButton cashPayment = (RadioButton)view.findViewById(R.id.cashPayment);

        usingPaytm.setText(getResources().getString(R.string.pay_money_using_paytm));
        usingKhalti.setText(getResources().getString(R.string.pay_money_using_khalti));
        usingBob.setText(getResources().getString(R.string.pay_money_using_bob));
        usingFonePay.setText(getResources().getString(R.string.add_money_using_phonepay));
        usingHdfc.setText(getResources().getString(R.string.pay_money_using_hdfc));
        usingBillDesk.setText(getResources().getString(R.string.pay_money_using_bill_desk));
        usingHsbc.setText(getResources().getString(R.string.pay_money_using_hsbc));
        usingEzChargeFonePay.setText(getResources().getString(R.string.pay_money_using_fonepay));

        // Corporate mode offers the corporate wallet if it applies, hides both personal wallets
        // and marks the payment as corporate-card for the request builders.
        if(isCorporate) {
            if(ConfigurationSetting.isApplicableCorporateWallet) {
                usingCorporate.setVisibility(View.VISIBLE);
            }
            usingWallet.setVisibility(View.GONE);
            setIsPayFromCorporateCard(isCorporate);
            usingCashWallet.setVisibility(View.GONE);
        }

        // Without any of these gateways, the cash wallet is hidden here and the wallet deductions
        // switch to their other insufficient-balance message; the third-party block below may show
        // the cash wallet again.
        if(!ConfigurationSetting.isPayByPaytm && !ConfigurationSetting.isPayByBillDesk && !ConfigurationSetting.isPayByHDFC && !ConfigurationSetting.isKhalti && !ConfigurationSetting.isPgKhalti)
        {
            usingCashWallet.setVisibility(View.GONE);
            isPaymentGatewayAvailable = false;
        }

        // The label includes ConfigurationSetting.CPOName, so it is built in code; a Hindi locale
        // gets its own wording.
        usingCashWallet.setText("Pay using "+ConfigurationSetting.CPOName+" cash Wallet ");

        if(getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi"))
        {
            usingCashWallet.setText(ConfigurationSetting.CPOName +" कॅश वॉलेट के द्वारा भुगतान करें");
        }

        // Gateways, wallets and the cash option are set here only for users with no corporate id.
        if (PrefrenencesManager.getInstance(this).getCorporateID()==0){
            if (ConfigurationSetting.isEnablePayOnline)
            {
                if (ConfigurationSetting.isPayByPaytm){
                    usingPaytm.setVisibility(View.VISIBLE);
                }
                if (ConfigurationSetting.isPayByHDFC){
                    usingHdfc.setVisibility(View.VISIBLE);
                }
                if (ConfigurationSetting.isPayByBillDesk){
                    usingBillDesk.setVisibility(View.VISIBLE);
                }
                if (ConfigurationSetting.isPayByPayUMoney){
                    usingPayUMoney.setVisibility(View.VISIBLE);
                }
                if (ConfigurationSetting.isPayByFonePay){
                    usingFonePay.setVisibility(View.VISIBLE);
                }
                if (ConfigurationSetting.isKhalti || ConfigurationSetting.isPgKhalti){
                    usingKhalti.setVisibility(View.VISIBLE);
                }
                if(ConfigurationSetting.bob)
                {
                    usingBob.setVisibility(View.VISIBLE);
                }
                if(ConfigurationSetting.isRazorPayGateway)
                {
                    usingRazorPay.setVisibility(View.VISIBLE);
                }
                if (ConfigurationSetting.isHSBCGateway){
                    usingHsbc.setVisibility(View.VISIBLE);
                }
                if (ConfigurationSetting.isPayByEzChargeFonePay){
                    usingEzChargeFonePay.setVisibility(View.VISIBLE);
                }

                // isThirdPartyShowWallet comes from getStationInfoById or
                // GetThirdPartyPaymentSettings. The app wallet also needs ShowWallet and
                // isOrganisationWalletShowing, and it starts checked when shown.
                if (ConfigurationSetting.isThirdPartyShowWallet)
                {
                    if(ConfigurationSetting.ShowWallet && ConfigurationSetting.isOrganisationWalletShowing)
                    {
                        usingWallet.setVisibility(View.VISIBLE);
                        usingWallet.setChecked(true);
                    }else {
                        usingWallet.setVisibility(View.GONE);
                    }

                    if(ConfigurationSetting.ShowCashWallet)
                    {
                        usingCashWallet.setVisibility(View.VISIBLE);
                    }else {
                        usingCashWallet.setVisibility(View.GONE);
                    }
                }else {
                    usingWallet.setVisibility(View.GONE);
                }
            }

            // Cash at the station follows the booking's cash flag set in getBookingDetailsById.
            if(ConfigurationSetting.isCashPayment) {
                cashPayment.setVisibility(View.VISIBLE);
            }
        }

        // Restrict the choices to the booking's earlier payment mode
        if (partialPaymentStatus == 2) {
            // Each branch keeps the option for the booking's earlier payment mode and hides the
            // gateways; a mode not listed leaves the earlier choices as they were.
            if(paymentMode == PaymentGatewayIDConstants.AppWallet) {
                usingWallet.setVisibility(View.VISIBLE);
                usingPaytm.setVisibility(View.GONE);
                usingHdfc.setVisibility(View.GONE);
                usingBillDesk.setVisibility(View.GONE);
                usingPayUMoney.setVisibility(View.GONE);
                usingFonePay.setVisibility(View.GONE);
                usingKhalti.setVisibility(View.GONE);
                usingBob.setVisibility(View.GONE);
                usingRazorPay.setVisibility(View.GONE);
                usingHsbc.setVisibility(View.GONE);
                usingEzChargeFonePay.setVisibility(View.GONE);
            }else if(paymentMode == PaymentGatewayIDConstants.Paytm) {
                usingPaytm.setVisibility(View.VISIBLE);
                usingWallet.setVisibility(View.GONE);
                usingHdfc.setVisibility(View.GONE);
                usingBillDesk.setVisibility(View.GONE);
                usingPayUMoney.setVisibility(View.GONE);
                usingFonePay.setVisibility(View.GONE);
                usingKhalti.setVisibility(View.GONE);
                usingBob.setVisibility(View.GONE);
                usingRazorPay.setVisibility(View.GONE);
                usingHsbc.setVisibility(View.GONE);
                usingEzChargeFonePay.setVisibility(View.GONE);
            }
            else if(paymentMode == PaymentGatewayIDConstants.PayU) {
                usingPayUMoney.setVisibility(View.VISIBLE);
                usingWallet.setVisibility(View.GONE);
                usingHdfc.setVisibility(View.GONE);
                usingBillDesk.setVisibility(View.GONE);
                usingPaytm.setVisibility(View.GONE);
                usingFonePay.setVisibility(View.GONE);
                usingKhalti.setVisibility(View.GONE);
                usingBob.setVisibility(View.GONE);
                usingRazorPay.setVisibility(View.GONE);
                usingHsbc.setVisibility(View.GONE);
                usingEzChargeFonePay.setVisibility(View.GONE);
            }
            else if(paymentMode == PaymentGatewayIDConstants.HDFC) {
                usingHdfc.setVisibility(View.VISIBLE);
                usingWallet.setVisibility(View.GONE);
                usingPayUMoney.setVisibility(View.GONE);
                usingBillDesk.setVisibility(View.GONE);
                usingPaytm.setVisibility(View.GONE);
                usingFonePay.setVisibility(View.GONE);
                usingKhalti.setVisibility(View.GONE);
                usingBob.setVisibility(View.GONE);
                usingRazorPay.setVisibility(View.GONE);
                usingHsbc.setVisibility(View.GONE);
                usingEzChargeFonePay.setVisibility(View.GONE);
            }
            else if(paymentMode == PaymentGatewayIDConstants.RazorPay)
            {
                usingHdfc.setVisibility(View.GONE);
                usingWallet.setVisibility(View.GONE);
                usingPayUMoney.setVisibility(View.GONE);
                usingBillDesk.setVisibility(View.GONE);
                usingPaytm.setVisibility(View.GONE);
                usingFonePay.setVisibility(View.GONE);
                usingKhalti.setVisibility(View.GONE);
                usingBob.setVisibility(View.GONE);
                usingRazorPay.setVisibility(View.VISIBLE);
                usingHsbc.setVisibility(View.GONE);
                usingEzChargeFonePay.setVisibility(View.GONE);

            }
            else if(paymentMode == PaymentGatewayIDConstants.KhaltiPG)
            {
                usingHdfc.setVisibility(View.GONE);
                usingWallet.setVisibility(View.GONE);
                usingPayUMoney.setVisibility(View.GONE);
                usingBillDesk.setVisibility(View.GONE);
                usingPaytm.setVisibility(View.GONE);
                usingFonePay.setVisibility(View.GONE);
                usingKhalti.setVisibility(View.VISIBLE);
                usingBob.setVisibility(View.GONE);
                usingRazorPay.setVisibility(View.GONE);
                usingHsbc.setVisibility(View.GONE);
                usingEzChargeFonePay.setVisibility(View.GONE);
            }
            else if(paymentMode == PaymentGatewayIDConstants.Cash) {
                usingHdfc.setVisibility(View.GONE);
                usingWallet.setVisibility(View.GONE);
                usingPayUMoney.setVisibility(View.GONE);
                usingBillDesk.setVisibility(View.GONE);
                usingPaytm.setVisibility(View.GONE);
                usingFonePay.setVisibility(View.GONE);
                usingKhalti.setVisibility(View.GONE);
                usingBob.setVisibility(View.GONE);
                usingRazorPay.setVisibility(View.GONE);
                usingHsbc.setVisibility(View.GONE);

                // Cash mode keeps two options, the cash wallet and usingEzChargeFonePay.
                usingCashWallet.setVisibility(View.VISIBLE);
                usingEzChargeFonePay.setVisibility(View.VISIBLE);
            }
            else if(paymentMode == PaymentGatewayIDConstants.phonepay) {
                usingHdfc.setVisibility(View.GONE);
                usingWallet.setVisibility(View.GONE);
                usingPayUMoney.setVisibility(View.GONE);
                usingBillDesk.setVisibility(View.GONE);
                usingPaytm.setVisibility(View.GONE);
                usingFonePay.setVisibility(View.VISIBLE);
                usingKhalti.setVisibility(View.GONE);
                usingBob.setVisibility(View.GONE);
                usingRazorPay.setVisibility(View.GONE);
                usingHsbc.setVisibility(View.GONE);
                usingEzChargeFonePay.setVisibility(View.GONE);
            }
            else if(paymentMode == PaymentGatewayIDConstants.CorporateWallet) {
                usingHdfc.setVisibility(View.GONE);
                usingWallet.setVisibility(View.GONE);
                usingPayUMoney.setVisibility(View.GONE);
                usingBillDesk.setVisibility(View.GONE);
                usingPaytm.setVisibility(View.GONE);
                usingFonePay.setVisibility(View.GONE);
                usingKhalti.setVisibility(View.GONE);
                usingBob.setVisibility(View.GONE);
                usingRazorPay.setVisibility(View.GONE);
                usingHsbc.setVisibility(View.GONE);
                usingEzChargeFonePay.setVisibility(View.GONE);

                // Corporate wallet mode leaves only the corporate option, even when corporate mode
                // was not requested.
                usingCorporate.setVisibility(View.VISIBLE);
            }
            else if(paymentMode == PaymentGatewayIDConstants.fonepay) {
                usingHdfc.setVisibility(View.GONE);
                usingWallet.setVisibility(View.GONE);
                usingPayUMoney.setVisibility(View.GONE);
                usingBillDesk.setVisibility(View.GONE);
                usingPaytm.setVisibility(View.GONE);
                usingFonePay.setVisibility(View.GONE);
                usingKhalti.setVisibility(View.GONE);
                usingBob.setVisibility(View.GONE);
                usingRazorPay.setVisibility(View.GONE);
                usingHsbc.setVisibility(View.GONE);
                usingCorporate.setVisibility(View.GONE);

                usingEzChargeFonePay.setVisibility(View.VISIBLE);
            }
        }

        // The listeners are attached after create, because they capture this dialog to close it.
        final AlertDialog alertDialog = builder.create();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Block repeated taps for three seconds
                payButton.setClickable(false);
                payButton.postDelayed(new Runnable(){
                    public void run() {
                        payButton.setClickable(true);
                    }
                }, 3000L);

                // The first checked option in this order is the one used.
                if (usingPaytm.isChecked()){

                    new PaytmLauncher(NotificationPayment.this,NotificationPayment.this).startPayment(String.valueOf(chargingStationBookingModel.getChargingStationId()),String.valueOf(chargingStationBookingModel.ChargingStationBookingId),
                            totalAmount.getText().toString(),1,individualGST.getText().toString(),companyName.getText().toString(),
                            companyaddress.getText().toString(),true,String.valueOf(ConfigurationSetting.CPOId));
                }
                else if (usingHdfc.isChecked()){
                    ccAvnue(amount,"6");
                }
                else if (usingBillDesk.isChecked()){
                    payWithBillDesk();
                }
                else if (usingPayUMoney.isChecked()){
                    // Returns without dismissing the chooser; payWithPayUMoney has already
                    // finished this activity.
                    payWithPayUMoney(amount);
                    return;
                }
                else if (usingFonePay.isChecked()){
                    payWithPhonePay(amount);
                }
                else if (usingKhalti.isChecked()){
                    alertDialog.dismiss();
                    payWithKhalti();
                    return;
                }
                else if (usingBob.isChecked()){
                    alertDialog.dismiss();
                    ccAvnue(amount,"17");
                    return;
                }
                else if (usingRazorPay.isChecked()){
                    alertDialog.dismiss();
                    payWithRazorPay();
                    return;
                }
                else if (usingHsbc.isChecked()){
                    // Returns without dismissing, so the chooser stays open behind the bottom
                    // sheet.
                    HsbcUpiBottomSheet hsbcUpiBottomSheet = new HsbcUpiBottomSheet(NotificationPayment.this,3,amount,null,null,bookingModel);
                    hsbcUpiBottomSheet.show(getSupportFragmentManager(),hsbcUpiBottomSheet.getTag());
                    hsbcUpiBottomSheet.setCancelable(false);
                    return;
                }
                else if(usingWallet.isChecked())
                {
                    alertDialog.dismiss();
                    // With a promo, the attempt is recorded first and the deduction follows in
                    // that callback, with the amount passed in the OrderId parameter.
                    if(promoID ==0)
                    {
                        deductMoneyFromWallet(amount);
                    }else{
                        savePromoCodeTransactionFailStatusForWallet(amount,1);
                    }
                    return;
                }
                else if(usingCashWallet.isChecked())
                {
                    alertDialog.dismiss();
                    if(promoID ==0)
                    {
                        deductMoneyFromCashWallet(amount);
                    }else{
                        savePromoCodeTransactionFailStatusForWallet(amount,2);
                    }
                    return;
                }

                else if(usingCorporate.isChecked())
                {
                    // Corporate and cash options dismiss only when no promo is applied; with a
                    // promo the chooser stays open while the attempt is recorded.
                    if(promoID ==0)
                    {
                        alertDialog.dismiss();
                        deductAmountFromCorporateWallet(amount);
                    }else{
                        savePromoCodeTransactionFailStatusForWallet(amount,3);
                    }
                    return;
                }
                else if (cashPayment.isChecked()){
                    // With no promo code, the cash request is made straight away, as the promo
                    // route makes it once the attempt is recorded.
                    if(promoID ==0)
                    {
                        alertDialog.dismiss();
                        ApplyPromoForCashPayment(amount);
                    }else{
                        savePromoCodeTransactionFailStatusForWallet(amount,4);
                    }
                    return;

                }else if (usingEzChargeFonePay.isChecked()){
                    alertDialog.dismiss();
                    payWithFonePayDesk();
                    return;
                }else {
                    // Nothing selected: keep the dialog open
                    return;
                }

                // Only the Paytm, HDFC, BillDesk and usingFonePay options reach this line, since
                // they don't return early.
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void someUIErrorOccurred(String error) {}

    /**
     * Sends the SDK result with this booking's id and the promo value from promoDetails (0.0 when
     * none) to update the booking's payment. A positive reply finishes this screen and opens
     * BookingSuccessActivity or ChargingBookingIdActivity, chosen by fromOtherActivity as in
     * postPaymentResponse; any other reply only closes the dialog. savePromoCodeTransactionSuccess
     * calls this when bookingSuccess is true.
     */
    public void updatePaymentStatus(PayTmResponseModel payTmResponseModel){
        payTmResponseModel.setBookingId(bookingModel.getChargingStationBookingId());

        if (promoDetails.getPromoValue() != 0.0) {
            payTmResponseModel.setPromoCodeAmount(promoDetails.getPromoValue());
        } else {
            payTmResponseModel.setPromoCodeAmount(0.0);
        }
        // The dialog field must already exist, since onError and onSuccess dismiss it without a
        // null check.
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
            public void onSuccess(Object object) {

                if (object ==  null) {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    dialog.dismiss();
                    return;
                }
                try {
                    JsonPrimitive apiResponse = (JsonPrimitive) object;
                    // Zero or a negative reply leaves the user here, with only the dialog closed
                    // below.
                    if (apiResponse.getAsInt()> 0){
                        if (fromOtherActivity != null && fromOtherActivity.equalsIgnoreCase("ChargingLogsActivity")){
                            Intent intent = new Intent(NotificationPayment.this, BookingSuccessActivity.class);
                            chargingStationBookingModel.setPayFrom("ChargingLogsActivity");
                            intent.putExtra("bookingdetails", chargingStationBookingModel);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            finish();
                            startActivity(intent);
                        }else {
                            Intent intent_bookingIDActivity = new Intent(NotificationPayment.this, ChargingBookingIdActivity.class);
                            intent_bookingIDActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            finish();
                            startActivity(intent_bookingIDActivity);

                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                // Runs after navigation too; the dialog is closed whatever the reply was.
                dialog.dismiss();

            }
        });
    }
}
