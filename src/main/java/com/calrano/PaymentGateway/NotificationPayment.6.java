package com.calrano.PaymentGateway;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.PaymentGateway.hdfcPaymentGateway.HDFCConstantsEnivronment;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.MapsActivity;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.Checksum;
import com.calrano.model.PayTmResponseModel;
import com.calrano.model.PostPaymentRequest;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Response;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Set;

import paytm.PaytmCallback;

import app.paytm.PaymentCallback;

/**
 * Kept intact by code shrinking. This screen shows a booking's transaction details, handles promo
 * code, GST and corporate wallet options, and runs the gateway payment flow. It also receives the
 * gateway's result through the two callback interfaces it implements.
 */
@Keep
public class NotificationPayment extends AppCompatActivity implements PaytmCallback, PaymentCallback {
    TextView bookingName, bookingMobile, bookingVehicleNo, bookingChargingStation, bookingDate, bookingInTime, bookingOutTime, chargingAmount, connectorType, bookingAmount;
    TextView paymentReceived;
    TextView totalAmount;
    ProgressDialog progressDialog;
    Button payAfterCharging, instantPayAfterCharging;
    LinearLayout bookingPriceLL, bookingTotalLL, parkingAmountLL, totalSavingLL, discountLL, gstCompAddressLL, gstLL, instantPayNowLL;
    EditText promoCode;
    Button promoButton, bookAndPay, clearPromo, instantPayNow, payUsingCorporate;
    TextView promoText, taxAmount, promoValue, chargerCode, totalSavings, chargingAmountAfterDiscount, applied_promo_value, transactionFee, parkingAmount, discountTransactionFee;
    CheckBox gstCheckBox;
    View bookingPriceView, promoLineLL, transactionFeeView, parkingAmountVV, discountTransactionFeeView, appliedPromoCodeView, bookingDiscountPriceView, actualTaxView, gstLineView;
    LinearLayout promoCodeLL, transactionFeeLL, discountTransactionFeeLL, appliedPromoCodeLL, bookingDiscountPriceLL, gstHeadingLL, gstTextBoxLL, actualTaxLL;
    TextView bookingDiscountPrice;
    EditText individualGST, companyName, companyaddress;
    HashMap<String, String> paramMap = new HashMap<>();
    ChargerBookingDetailsModel bookingModel = new ChargerBookingDetailsModel();
    private String fromOtherActivity = "";
    int promoID;
    DecimalFormat dp;
    KeyListener pCodeListner;
    Double getPromoCodeAmount;
    PayTmConstantsEnivronment payTmConstantsEnivronment;
    HDFCConstantsEnivronment hdfcConstantsEnivronment;
    int paymentMode;
    int partialPaymentStatus;
    boolean fromPendingPage;
    String bookingID;
    String orderId;
    String cust_id;
    boolean isElectreefiPaytm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be applied before setContentView, or the layout inflates with the
        // previous theme.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.notification_payment);
        getSupportActionBar().t(true);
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
        promoLineLL = (View) findViewById(R.id.promoLineLL);
        clearPromo = (Button) findViewById(R.id.clearPromo);
        chargerCode = (TextView) findViewById(R.id.chargerCode);
        totalSavingLL = (LinearLayout) findViewById(R.id.totalSavingLL);
        totalSavings = (TextView) findViewById(R.id.totalSaving);
        chargingAmountAfterDiscount = (TextView) findViewById(R.id.chargingAmountAfterDiscount);
        discountLL = (LinearLayout) findViewById(R.id.discountLL);
        applied_promo_value = (TextView) findViewById(R.id.applied_promo_value);
        transactionFeeLL = (LinearLayout) findViewById(R.id.transactionFeeLL);
        transactionFeeView = (View) findViewById(R.id.transactionFeeView);
        transactionFee = (TextView) findViewById(R.id.transactionFee);
        parkingAmount = findViewById(R.id.parkingAmount);
        parkingAmountLL = findViewById(R.id.parkingAmountLL);
        parkingAmountVV = findViewById(R.id.parkingAmountVV);
        payUsingCorporate = findViewById(R.id.payUsingCorporate);
        discountTransactionFeeView = (View) findViewById(R.id.discountTransactionFeeView);
        discountTransactionFeeLL = (LinearLayout) findViewById(R.id.discountTransactionFeeLL);
        discountTransactionFee = (TextView) findViewById(R.id.discountTransactionFee);
        appliedPromoCodeLL = (LinearLayout) findViewById(R.id.appliedPromoCodeLL);
        bookingDiscountPriceLL = (LinearLayout) findViewById(R.id.bookingDiscountPriceLL);
        gstCompAddressLL = findViewById(R.id.gstCompAddressLL);
        bookingDiscountPrice = (TextView) findViewById(R.id.bookingDiscountPrice);
        bookingDiscountPriceView = (View) findViewById(R.id.bookingDiscountPriceView);
        appliedPromoCodeView = (View) findViewById(R.id.appliedPromoCodeView);
        pCodeListner = promoCode.getKeyListener();
        // RoundingMode.UP rounds away from zero, so any dropped fraction raises the last kept
        // digit; with two decimals, 1.231 becomes 1.24.
        dp.setRoundingMode(RoundingMode.UP);
        payTmConstantsEnivronment = EVSPSingleton.getInstance().getPayTmConstantsEnivronment();
        hdfcConstantsEnivronment = EVSPSingleton.getInstance().getHdfcConstantsEnivronment();

        gstLineView = (View) findViewById(R.id.gstLineView);
        gstLL = (LinearLayout) findViewById(R.id.gstLL);
        gstHeadingLL = (LinearLayout) findViewById(R.id.gstHeadingLL);
        gstTextBoxLL = (LinearLayout) findViewById(R.id.gstTextBoxLL);
        gstCheckBox = (CheckBox) findViewById(R.id.gstCheckBox);
        individualGST = (EditText) findViewById(R.id.individualGST);
        companyName = (EditText) findViewById(R.id.companyName);
        companyaddress = (EditText) findViewById(R.id.companyaddress);
        // Unchecking hides the GST fields and empties them, so hidden fields never keep text from
        // an earlier entry.
        gstCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gstCheckBox.isChecked()) {
                    gstHeadingLL.setVisibility(View.VISIBLE);
                    gstTextBoxLL.setVisibility(View.VISIBLE);
                    gstCompAddressLL.setVisibility(View.VISIBLE);
                } else {
                    gstHeadingLL.setVisibility(View.GONE);
                    gstTextBoxLL.setVisibility(View.GONE);
                    gstCompAddressLL.setVisibility(View.GONE);
                    individualGST.setText("");
                    companyName.setText("");
                    companyaddress.setText("");
                }
            }
        });

        try {
            // A missing string extra yields null, so bookingID and fromOtherActivity can be null
            // here. Missing int extras default to 100.
            bookingID = getIntent().getStringExtra("fromNotification");
            paymentMode = getIntent().getIntExtra("PaymentMode", 100);
            partialPaymentStatus = getIntent().getIntExtra("PaymentStatus", 100);
            Log.e("PaymentMode.. ", String.valueOf(paymentMode));
            Log.e("partialPaymentStatus.. ", String.valueOf(partialPaymentStatus));
            fromOtherActivity = getIntent().getStringExtra("fromOtherActivity");
            fromPendingPage = getIntent().getBooleanExtra("fromPaymentPage", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        actualTaxView = (View) findViewById(R.id.actualTaxView);
        actualTaxLL = (LinearLayout) findViewById(R.id.actualTaxLL);
        // With tax-inclusive pricing, the separate tax row is hidden.
        if (ConfigurationSetting.IsTaxInclusive) {
            actualTaxView.setVisibility(View.GONE);
            actualTaxLL.setVisibility(View.GONE);
        }
        // With a corporate ID, an end user gets both individual and corporate payment. Anyone else
        // gets only corporate payment, with the total section hidden.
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
                // The amount sent is the text currently shown in the total, formatting included.
                deductAmountFromCorporateWallet(totalAmount.getText().toString());
            }
        });

        promoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A promo code is looked up only while no promo amount is applied. Empty input
                // clears the promo state and resets promoID to 0.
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
                    // Emptying the field resets any applied promo, with no message shown.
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
            // The promo section is visible only when the promo feature flag is on.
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
        // Booking details are requested last, after every view is bound and every listener is set.
        getBookingDetailsById(bookingID);

    }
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
            // setFlags replaces the flags added above, so the intent ends up with only CLEAR_TASK
            // and NEW_TASK, which opens MapsActivity as the root of a fresh task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like the back button.
        onBackPressed();
        return true;
    }
    public void payAfterCharging(View view) {

    }

    /**
     * Starts a gateway payment: it normalises the amount, builds the checksum parameters, fetches
     * the checksum in the background and then posts the payment request. The progress dialog stays
     * up until a result or error dismisses it.
     */
    public void payAmount(String amountToPay, PostPaymentRequest postPaymentRequest) {
        // amounts between 0 and 1 are charged as 1
        try {
            // A value of 0 or less, 1 or more, or text that does not parse as a number is passed
            // on unchanged; for example "0.5" becomes "1" but "0" stays "0".
            if (Double.parseDouble(amountToPay) > 0.00 && Double.parseDouble(amountToPay) < 1.00) {
                amountToPay = "1";
            }
        } catch (Exception e) {

        }
        progressDialog = new ProgressDialog(NotificationPayment.this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        // A non-cancelable dialog blocks input while the checksum request is in flight.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A new order id is made on every call. The same id must go into ORDER_ID, the end of
        // CALLBACK_URL and the request object below, so all three match the values used for the
        // checksum.
        orderId = NotificationPayment.numbGen();
        cust_id = PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID();
        // paramMap is a field, so keys from an earlier call, including MID, remain in the map
        // until overwritten.
        paramMap.put("ORDER_ID", orderId);
        paramMap.put("CUST_ID", cust_id);
        paramMap.put("INDUSTRY_TYPE_ID", payTmConstantsEnivronment.industry_Type_ID());
        paramMap.put("CHANNEL_ID", payTmConstantsEnivronment.channel_ID());
        paramMap.put("TXN_AMOUNT", amountToPay);
        paramMap.put("WEBSITE", payTmConstantsEnivronment.website());
        paramMap.put("CALLBACK_URL", payTmConstantsEnivronment.callbackURL() + orderId);
        // This flag switches to fixed organization and station values instead of those from
        // preferences and the booking.
        if (isElectreefiPaytm) {
            paramMap.put("OrganizationId", "23");
            paramMap.put("ChargingStationId", "0");
        } else {
            paramMap.put("OrganizationId", PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId());
            paramMap.put("ChargingStationId", String.valueOf(bookingModel.getChargingStationId()));
        }
        // The checksum call runs synchronously inside execute() on the worker, and its result
        // comes back through onResult or onError.
        BackgroundWorker.createWithMessage(NotificationPayment.this, "", new BackgroundWorker.TaskHandler<Response<Checksum>>() {
            @Override
            public Response<Checksum> doInBackground() {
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
                        // Only RESULT_OK counts as success; any other status is shown to the user
                        // as its code and message.
                        if (checksumApiResponse.code() == Constants.RESULT_OK) {
                            Checksum checksum = checksumApiResponse.body();
                            if (checksum != null) {
                                progressDialog.dismiss();
                                // MID comes from the checksum response, so it can only be added
                                // once that response has arrived.
                                paramMap.put("MID", checksum.getmId());
                                postPaymentRequest.setcUSTID(cust_id);
                                postPaymentRequest.setoRDERID(orderId);
                                postPaymentRequest.setcALLBACKURL(payTmConstantsEnivronment.callbackURL() + orderId);
                                // The order id and callback URL are set on the request first, so
                                // they match the values in paramMap that the checksum hash was
                                // made from.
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
     * Copies every key of the gateway's result bundle into JSON as text, so a null value becomes
     * the string "null". Gson then fills the response model by matching key names, and the full
     * JSON is also kept as the response text before posting.
     */
    @Override
    public void onTransactionResponse(Bundle inResponse) {

        JsonObject inResponseMap = new JsonObject();
        Set<String> keys = inResponse.keySet();
        for (String key : keys) {
            Log.e("onTransactionResponse", " " + key + " => " + inResponse.get(key) + ";");
            inResponseMap.addProperty(key, inResponse.get(key) + "");
        }
        Gson gson = new Gson();
        PayTmResponseModel finalDataModel = gson.fromJson(inResponseMap, PayTmResponseModel.class);
        // ActionID, organization and gateway id are set after Gson parsing, so they override any
        // values with the same names in the bundle.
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
}
