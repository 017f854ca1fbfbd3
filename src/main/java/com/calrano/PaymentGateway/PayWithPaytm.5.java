package com.calrano.PaymentGateway;

import android.os.Bundle;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.PaymentGateway.hdfcPaymentGateway.HDFCConstantsEnivronment;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import callback.PaytmCallback;

import app.paytm.PaymentCallback;
import app.paytm.PaytmLauncher;

@Keep
public class PayWithPaytm extends AppCompatActivity implements PaytmCallback, PaymentCallback {

    /**
     * This placeholder is replaced in onCreate by the "bookingdetails" intent extra.
     */
    private ChargingStationBookingModel bookingModel = new ChargingStationBookingModel();
    TextView bookingName, bookingMobile, bookingVehicleNo, bookingChargingStation,
            bookingInTime, bookingDate,chargerCode;
    TextView bookingOutTime, chargingAmount, connectorType;
    TextView bookingAmount, totalAmount, promoText, timer;
    Button instantPayAfterCharging,bookAndPay,instantPayNow;
    Button confirm, promoButton, clearPromo,payAfterCharging, payUsingCorporate;
    EditText promoCode;
    KeyListener pCodeListner;

    int promoID = 0;
    LinearLayout bookingDiscountPriceLL,payAfterChargingLL, payNowLL,instantPayNowLL,transactionFeeLL, discountTransactionFeeLL,bookingPriceLL,payAfterChargingLayout,bookingTotalLL, promoCodeLL, confrimBookingLayout, totalSavingLL, discountLL;
    LinearLayout gstLL,gstHeadingLL,gstTextBoxLL,gstCompAddressLL;
    LinearLayout use_default_gst_ll, actualTaxLL;
    EditText individualGST, companyName, companyaddress;
    CheckBox gstCheckBox;
    SwitchCompat usedDefaultGST;
    HDFCConstantsEnivronment hdfcConstantsEnivronment;
    View transactionFeeView, parkingAmountVV, discountTransactionFeeView, discountLLView, bottom_divider;
    View promoLineLL;
    View gstLineView;
    double transAmount;
    TextView actualTax, totalSavings, discountTransactionFee;
    TextView footerText, bookingDiscountPrice;
    TextView transactionFee, parkingAmount;
    TextView chargingAmountAfterDiscount;
    LinearLayout parkingAmountLL;
    View actualTaxView;
    View bookingPrice_view;
    /**
     * 3 × 60 × 1000 ms, which is 3 minutes. Passed to startTimer unless the screen was opened from
     * ChargingLogsActivity.
     */
    private long threeMinInMilliSeconds = 180000;
    SimpleDateFormat _24HourSDF, _12HourSDF;
    double tTax, tAmount;
    DecimalFormat dp;
    PayTmConstantsEnivronment payTmConstantsEnivronment;
    ChargingStationInfoModel chargingStationDetailModel;
    boolean isPayFromCorporateCard;
    /**
     * Holds the "PaymentMode" extra, or 100 when the intent does not carry it.
     */
    int paymetMode;
    View bookingPriceView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be applied before setContentView so the inflated layout picks it up.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(PayWithPaytm.this).getThemeColor());
        setContentView(R.layout.activity_charger_booking_payment);
        getSupportActionBar().t(true);
        setTitle(R.string.transactionDetails);
        try {
            // This only keeps the keyboard hidden on entry, so a failure here is logged and setup
            // goes on.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Any exception in this block skips the rest of the setup. The listeners attached
            // after the catch are still installed.
            bookingModel = (ChargingStationBookingModel) getIntent().getSerializableExtra("bookingdetails");
            paymetMode = getIntent().getIntExtra("PaymentMode",100);
            // Quick-charge bookings overwrite the static cash and online flags in
            // ConfigurationSetting. They stay changed for every later reader, not just this
            // screen.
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
            pCodeListner = promoCode.getKeyListener();

            bookingName.setText(bookingModel.getEmployeeFirstName());
            bookingMobile.setText(bookingModel.getMobileNumber());
            bookingVehicleNo.setText(bookingModel.getVehicleRegistrationNumber());
            bookingChargingStation.setText(bookingModel.getChargingStationName());
            connectorType.setText(bookingModel.getConnectorType());

            // In and out times arrive in 24-hour form and are shown further down through the
            // 12-hour format.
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


            // RoundingMode.UP rounds away from zero, so any extra fraction raises the shown
            // figure. With a two-decimal pattern, 12.341 shows as 12.35.
            dp.setRoundingMode(RoundingMode.UP);
            try {
                // The fee row appears only for a positive fee, so otherwise transAmount stays 0.0.
                // A failure here is caught locally so the rest of the setup still runs.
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

            // This runs after the booking GSTIN copy above, so either branch replaces those
            // values. With the default on, saved values are filled in and locked. Otherwise the
            // fields are cleared and left editable.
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

            // Switching on locks the fields and shows the saved GST details. Switching off clears
            // and unlocks them, discarding anything typed.
            usedDefaultGST.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isChecked is true when the switch is in the On position
                    Log.e("switch status", String.valueOf(isChecked));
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


            // With tax-inclusive pricing the separate tax row is hidden.
            if (ConfigurationSetting.IsTaxInclusive) {
                actualTaxView.setVisibility(View.GONE);
                actualTaxLL.setVisibility(View.GONE);
            }

            payUsingCorporate = (Button) findViewById(R.id.payUsingCorporate);
            bookAndPay = (Button) findViewById(R.id.bookAndPay);

            // Corporate users lose pay-after-charging here. Because CanPayAfterCharging is static,
            // this must come before the branch below reads it, and it also stays off for other
            // screens.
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

            bookingInTime.setText("" + _12HourSDF.format(bookIntime));
            bookingDate.setText(EVSPSingleton.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy", bookingModel.getDateForBooking()));
            bookingOutTime.setText("" + _12HourSDF.format(bookOuttime));
            chargerCode.setText(bookingModel.getChargerCode());
            if (bookingModel.getParkingAmount() > 0.0) {
                parkingAmountLL.setVisibility(View.VISIBLE);
                parkingAmountVV.setVisibility(View.VISIBLE);
                parkingAmount.setText("" + bookingModel.getParkingAmount());
            } else {
                parkingAmountLL.setVisibility(View.GONE);
                parkingAmountVV.setVisibility(View.GONE);
            }

            // The source screen named in payFrom decides which payment buttons appear. Names are
            // compared ignoring case, and an unknown name falls into the last branch.
            if (bookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")) {
                if (ConfigurationSetting.CanPayBeforeCharging)
                    bookingTotalLL.setVisibility(View.VISIBLE);
                else
                    bookingTotalLL.setVisibility(View.GONE);
                if (ConfigurationSetting.CanPayAfterCharging)
                    payAfterCharging.setVisibility(View.VISIBLE);
                else
                    payAfterCharging.setVisibility(View.GONE);
                // With monthly corporate billing, insertOtpForBooking(1, false) is called at once,
                // and the corporate and instant-pay buttons are hidden with the timer stopped.
                if (ConfigurationSetting.Paymentincorporateonmonthlybasis) {
                    if (PrefrenencesManager.getInstance(this).getCorporateID() > 0) {
                        insertOtpForBooking(1,false);
                        payUsingCorporate.setVisibility(View.GONE);
                        instantPayNowLL.setVisibility(View.GONE);
                        stopTimer();
                    }
                }
                // Theme names are matched exactly and case-sensitively. An unmatched theme keeps
                // the button's layout background.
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
                totalAmount.setText("" + bookingModel.getActualTotalAmount());
                payAfterCharging.setVisibility(View.GONE);
                bookingTotalLL.setVisibility(View.GONE);
                instantPayAfterCharging.setVisibility(View.GONE);
                instantPayNowLL.setVisibility(View.VISIBLE);

                // tAmount is read back from the text just set, so it must hold a plain number.
                tAmount = Double.parseDouble(totalAmount.getText().toString());
            } else if (bookingModel.getPayFrom().equalsIgnoreCase("InstantBookingActivity")) {
                totalAmount.setText("" + bookingModel.getActualTotalAmount());
                payAfterCharging.setVisibility(View.GONE);
                bookingTotalLL.setVisibility(View.GONE);
                instantPayNowLL.setVisibility(View.VISIBLE);
                tAmount = Double.parseDouble(totalAmount.getText().toString());
                if (ConfigurationSetting.CanPayAfterCharging && !ConfigurationSetting.CanPayBeforeCharging) {
                    instantPayAfterCharging.setVisibility(View.VISIBLE);
                    payNowLL.setVisibility(View.GONE);
                    // When only one option stays, its container's weight is raised to 3.0 so it
                    // fills the row. The cast requires the container to sit in a LinearLayout.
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
                // This is the same monthly-billing shortcut as the booking flow, but it passes 2
                // to insertOtpForBooking.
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

            // This overrides the total set in each branch above with the value rounded to two
            // places. tAmount therefore always ends as that rounded amount.
            totalAmount.setText("" + AppUtils.round(Double.parseDouble(bookingModel.getActualTotalAmount()), 2));
            tAmount = Double.parseDouble(totalAmount.getText().toString());

            instantPayAfterCharging.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                        // Any applied promo is cleared first, and the received payment is reset to
                        // 0.0 before insertOtpForBooking(2, false).
                        if (promoID != 0) {
                            clearPromoButton();
                        }
                        stopTimer();
                        bookingModel.setPaymentRecieved(0.0);
                        insertOtpForBooking(2,false);
                    }
                }
            });

            instantPayNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gstValidate()) {
                        // The received amount is set to the full amount to pay before any route is
                        // chosen.
                        bookingModel.setPaymentRecieved(bookingModel.getAmountToPay());
                        // Station belongs to another organization
                        if (Integer.parseInt(PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId()) != chargingStationDetailModel.getChargingStationOrganizationId()) {
                            if (ConfigurationSetting.isThirdPartyShowWallet) {
                                // With a promo applied, the wallet route goes through
                                // savePromoCodeTransactionFailStatusForWallet with mode 1. The
                                // corporate button uses 3.
                                if (promoID != 0)
                                    savePromoCodeTransactionFailStatusForWallet(totalAmount.getText().toString(), 1);
                                else
                                    deductMoneyFromWallet(totalAmount.getText().toString());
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
                            // Reached when the wallet or cash payment is on together with at least
                            // one gateway (&& binds tighter than ||). The user then picks the
                            // method.
                            selectPaymentMethod(totalAmount.getText().toString());
                        } else {
                            // With no wallet and some gateway on, the first enabled flag in this
                            // chain wins. Reordering the branches changes which gateway is used.
                            if (!ConfigurationSetting.ShowWallet && (ConfigurationSetting.isPayByPaytm || ConfigurationSetting.isPayByPayUMoney || ConfigurationSetting.isKhalti || ConfigurationSetting.isPgKhalti
                                    || ConfigurationSetting.isPayByBillDesk || ConfigurationSetting.isPayByHDFC || ConfigurationSetting.isPayByFonePay || ConfigurationSetting.isRazorPayGateway)) {
                                // No wallet: go straight to the configured payment gateway
                                isPayFromCorporateCard = false;
                                stopTimer();
                                if (ConfigurationSetting.isPayByPaytm) {
                                    // The GST fields are passed as currently shown, so the values
                                    // set at 194–245 and any user edits go into the payment.
                                    new PaytmLauncher(PayWithPaytm.this,new PayWithPaytmCallback(PayWithPaytm.this)).startPayment(String.valueOf(bookingModel.getChargingStationId()),String.valueOf(bookingModel.ChargingStationBookingId),totalAmount.getText().toString(),1,individualGST.getText().toString(),companyName.getText().toString(),companyaddress.getText().toString(),false,String.valueOf(ConfigurationSetting.CPOId));
                                }
                                 else if (ConfigurationSetting.isPayByPayUMoney) {
                                      payWithPayUMoney(totalAmount.getText().toString());
                                } else if (ConfigurationSetting.isKhalti || ConfigurationSetting.isPgKhalti) {
                                    payWithKhalti(totalAmount.getText().toString());
                                } else if (ConfigurationSetting.isPayByBillDesk) {
                                    payWithBillDesk(totalAmount.getText().toString());
                                } else if (ConfigurationSetting.isPayByHDFC) {
                                    // HDFC and the bob flag share ccAvnue and differ only in the
                                    // code string, "6" versus "17".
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

            // A payment started from charging logs gets no countdown.
            if (!bookingModel.getPayFrom().equalsIgnoreCase("ChargingLogsActivity"))
                startTimer(threeMinInMilliSeconds);
            // Tax and charging amounts arrive as strings and must parse as doubles before
            // formatting.
            actualTax.setText("" + dp.format(Double.parseDouble(bookingModel.getActualTax())));
            chargingAmount.setText("" + dp.format(Double.parseDouble(bookingModel.getChargingAmmount())));
            bookingAmount.setText("" + dp.format(bookingModel.getBookingAmount()));

            // tTax is read back from the formatted text, so it carries dp's upward rounding rather
            // than the raw tax.
            tTax = Double.parseDouble(actualTax.getText().toString());


            // The booking price row is hidden only when the amount is exactly 0.0.
            if (bookingModel.getBookingAmount() == 0.0) {
                bookingPriceLL.setVisibility(View.GONE);
                bookingPrice_view.setVisibility(View.GONE);
            }

            // A corporate end user may pay either way, so the normal buttons are relabelled as
            // individual payment and the corporate button is shown.
            if (PrefrenencesManager.getInstance(this).getCorporateID() > 0 && PrefrenencesManager.getInstance(PayWithPaytm.this).getIsEndUser()) {
                instantPayNow.setText(getString(R.string.pay_as_individual));
                bookAndPay.setText(getString(R.string.pay_as_individual));
                payUsingCorporate.setVisibility(View.VISIBLE);
            } else if (PrefrenencesManager.getInstance(this).getCorporateID() > 0 && !PrefrenencesManager.getInstance(PayWithPaytm.this).getIsEndUser()) {
                // The corporate wallet forces pay-after-charging off. That decides the branch
                // below and the final hide near the end of onCreate.
                if (ConfigurationSetting.isApplicableCorporateWallet) {
                    ConfigurationSetting.CanPayAfterCharging = false;
                }
                // Without monthly billing, the corporate user sees the corporate button and
                // pay-after-charging instead of the instant and booking totals.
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
                // A zero total switches to the confirm-only layout. A typed code is still looked
                // up afterwards.
                if (Double.parseDouble(bookingModel.getActualTotalAmount()) == 0.0) {
                    confrimBookingLayout.setVisibility(View.VISIBLE);
                    payAfterCharging.setVisibility(View.GONE);
                    payAfterChargingLayout.setVisibility(View.GONE);
                    bookingTotalLL.setVisibility(View.GONE);
                    instantPayNowLL.setVisibility(View.GONE);
                    payUsingCorporate.setVisibility(View.GONE);
                    totalSavingLL.setVisibility(View.GONE);
                }
                // An empty code does not query. clearPromoCode runs with the prompt message
                // instead.
                if (!promoCode.getText().toString().equals("")) {
                    getPromoCodeDetails(promoCode.getText().toString());}
                else
                    clearPromoCode(getResources().getString(R.string.enterPromoCode));
            }
        });

        clearPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The promo is removed through the same clearPromoButton path that the
                // pay-after-charging button uses.
                clearPromoButton();
            }
        });


        payUsingCorporate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a promo the corporate wallet is charged directly. With one, the wallet
                // path with mode 3 is taken. The timer stops either way.
                if (promoID == 0) {
                    deductAmountFromCorporateWallet(totalAmount.getText().toString());
                } else {
                    savePromoCodeTransactionFailStatusForWallet(totalAmount.getText().toString(), 3);
                }
                stopTimer();
            }

        });

        promocodeSetting();

        payTmConstantsEnivronment = EVSPSingleton.getInstance().getPayTmConstantsEnivronment();
        hdfcConstantsEnivronment = EVSPSingleton.getInstance().getHdfcConstantsEnivronment();
        // This runs last, so a CanPayAfterCharging switched off at 285 or 501 hides both pay-after
        // buttons whatever the branches above showed.
        if (!ConfigurationSetting.CanPayAfterCharging) {
            payAfterCharging.setVisibility(View.GONE);
            instantPayAfterCharging.setVisibility(View.GONE);
        }
        getStationInfoById();
        new CrashAnalysis(this).init();

    }
}
