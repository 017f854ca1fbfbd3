package com.calrano.PaymentGateway;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.calrano.GlobalConstants.BillDeskPaymentConstants;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.PaymentGateway.Khalti.KhaltiPgActivity;
import com.calrano.PaymentGateway.hdfcPaymentGateway.HDFCConstantsEnivronment;
import com.calrano.PaymentGateway.hdfcPaymentGateway.HDFCPaymentGatewayActivity;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BookingSuccessActivity;
import com.calrano.evsp.ChargingBookingIdActivity;
import com.calrano.evsp.InitialiseOCPICharging;
import com.calrano.evsp.MapsActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.Checksum;
import com.calrano.model.PayTmResponseModel;
import com.calrano.model.PostPaymentRequest;
import com.calrano.model.WalletListModel;
import com.calrano.model.thirdParty.BookingDetailsByIdModel;
import com.calrano.model.thirdParty.ThirdPartyStationBookingDetailModel;
import com.calrano.techperspect.R;
import com.calrano.ui.paymentGateway.RazorPayActivity;
import com.calrano.utility.PaymentsGetwayUtils;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.CalculateThirdParty;
import com.calrano.utils.DateHelperClass;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.binding.TransactionDetailsThirdPartyBinding;

import retrofit2.Response;

import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.google.gson.Gson;
import com.paytm.pgsdk.PaytmOrder;

/**
 * Payment screen for a third-party station booking. It loads or receives the booking, shows the
 * amounts, and collects payment through the wallet, the corporate wallet, the cash wallet or an
 * online gateway under a countdown. It also implements PaytmPaymentTransactionCallback, so the Paytm flow reports back into
 * onTransactionResponse.
 */
public class TransactionDetailsThirdParty extends AppCompatActivity implements View.OnClickListener, PaytmPaymentTransactionCallback {
    /**
     * Paytm order parameters shared across the payment steps. payAmount fills the order fields,
     * its checksum callback adds MID, and initializePaytmPayment adds CHECKSUMHASH before wrapping
     * the map in PaytmOrder. The map is kept between attempts, so each key is overwritten rather
     * than cleared.
     */
    public HashMap<String, String> paymentparams = new HashMap<>();
    /**
     * paytmProgressDialog covers the checksum request in payAmount, and paymentProgressDialog
     * covers the post of the Paytm result in postPaymentResponse; each one is dismissed from its
     * own task's callbacks.
     */
    public ProgressDialog paytmProgressDialog,paymentProgressDialog;
    public PayTmConstantsEnivronment payTmConstants;
    public HDFCConstantsEnivronment hdfcConstants;
    /**
     * Both values are set by payAmount just before the checksum call. payNow copies them into its
     * request before payAmount has run, and payAmount's checksum callback then writes the fresh
     * values into that same request.
     */
    public String customerId, orderId;
    public TransactionDetailsThirdPartyBinding binding;
    /**
     * Filled by WalletListHandler whenever the wallet list request returns 200; it stays null
     * until then.
     */
    public List<WalletListModel> walletList;
    public ThirdPartyStationBookingDetailModel bookingDetails;
    /**
     * Holds the most recent countdown. startTimer puts a new one here, and stopTimer cancels only
     * the one currently held.
     */
    public CountDownTimer timer;
    /**
     * payableAmount is set by populateBookingDetails and is the amount that the confirm and
     * pending-payment buttons charge. extraCharge is added only to the total shown on screen.
     */
    public Double payableAmount = 0.0, pendingAmount = 0.0,extraCharge = 0.0;
    /**
     * 120 * 1000 + 60000 = 180000 ms, which makes a three-minute countdown.
     */
    public final long startTime = 120 * 1000 + 60000;
    /**
     * pendingPayment and isBookingList come from the intent extras in onCreate. If either is true,
     * onCreate reloads the booking from the server before showing it.
     */
    public boolean pendingPayment, isAfterCharging = false, isBookingList = false;
    /**
     * Copy of the GSTIN text, taken at the moment the GST box is checked and reset to empty when
     * it is unchecked. The payment requests read gstinEdit directly instead of this field.
     */
    public String individualGstin = "";
    public boolean isGstEnabled = false;
    /**
     * selectMethod clears this when Paytm, BillDesk and HDFC are all disabled, and nothing in this
     * class sets it back to true. The cash-wallet low-balance message uses it to pick its wording.
     */
    public boolean isPayOnlineAllowed = true;
    /**
     * Set only through setIsPayFromCorporateCard when selectMethod opens in corporate-card mode.
     * payNow and payWithBillDesk send it as CorporateCard.
     */
    public boolean isPayFromCorporateCard=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before the layout is inflated, so the inflated views pick it up.
        EVSPSingleton.setTheme(this,PrefrenencesManager.getInstance(this).getThemeColor());
        binding = TransactionDetailsThirdPartyBinding.inflate(getLayoutInflater());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(binding.getRootView());
        setTitle(getResources().getString(R.string.transactionDetails));

        try {
            // If the extra is missing or has the wrong type, the catch below swallows the error
            // and bookingDetails stays null. Every later step reads bookingDetails, so this extra
            // is required.
            bookingDetails = (ThirdPartyStationBookingDetailModel) getIntent().getSerializableExtra("thirdPartyBookingDetailModel");
            isBookingList = getIntent().getBooleanExtra("bookingList", false);
            pendingPayment = getIntent().getBooleanExtra("isPendingPayment", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For booking-list and pending-payment entries, the amounts, tax, VAT and EVSE id are
        // refreshed from the server before anything is shown, and fetchBookingDetails then loads
        // the wallets and fills the screen itself. A fresh booking is shown at once from the
        // intent data.
        if (isBookingList || pendingPayment) {
            fetchBookingDetails();
        } else {
            fetchWalletList(false);
            populateBookingDetails();
        }

        binding.confirmChargingButton.setOnClickListener(this);
        binding.initiateChargingButton.setOnClickListener(this);
        binding.manageBookingButton.setOnClickListener(this);
        // The checkbox is also routed to onClick, which has no branch for it. The checked-change
        // listener below does the actual work.
        binding.gstinCheckBox.setOnClickListener(this);
        binding.makePendingPaymentButton.setOnClickListener(this);

        // Checking the box shows the GSTIN, company name and address fields and turns on
        // validation in onClick. Unchecking hides them and clears individualGstin, but the text in
        // the edit fields stays, and the wallet and gateway requests still send it.
        binding.gstinCheckBox.setOnCheckedChangeListener((compoundButton, b) ->{
            if (b){
                binding.gstinLayoutDivider.setVisibility(View.VISIBLE);
                binding.gstinLayout.setVisibility(View.VISIBLE);
                binding.gstinCompNameLayout.setVisibility(View.VISIBLE);
                binding.gstinCompAddressLayout.setVisibility(View.VISIBLE);
                individualGstin = binding.gstinEdit.getText().toString();
                isGstEnabled = true;
            }else {
                binding.gstinLayoutDivider.setVisibility(View.GONE);
                binding.gstinLayout.setVisibility(View.GONE);
                binding.gstinCompNameLayout.setVisibility(View.GONE);
                binding.gstinCompAddressLayout.setVisibility(View.GONE);
                individualGstin = "";
                isGstEnabled = false;
            }
        });

        // The countdown starts whether or not the booking has finished loading.
        startTimer(startTime);

        // Gateway constants are read from the singleton: payNow and payAmount use payTmConstants,
        // and payWithHDFC uses hdfcConstants.
        payTmConstants = EVSPSingleton.getInstance().getPayTmConstantsEnivronment();
        hdfcConstants = EVSPSingleton.getInstance().getHdfcConstantsEnivronment();
    }

    /**
     * The request is keyed by the booking id of the intent's bookingDetails, so that model must
     * already exist. The call runs on a BackgroundWorker, and the reply is merged field by field
     * into the existing model instead of replacing it.
     */
    public void fetchBookingDetails() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("BookingId", bookingDetails.getBookingId());
                BackgroundWorker.createWithTitleRes(TransactionDetailsThirdParty.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<BookingDetailsByIdModel>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<BookingDetailsByIdModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().GetBookingDetailsById(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<BookingDetailsByIdModel> bookingDetailsById) {
                        try {
                            if (bookingDetailsById != null) {
                                // Only when code() equals Constants.RESULT_OK is the model updated
                                // and the screen populated; any other value only shows a toast,
                                // leaving the screen unfilled.
                                if (bookingDetailsById.code() == Constants.RESULT_OK) {
                                    bookingDetails.setEvseID(bookingDetailsById.body().getEvseUid());
                                    bookingDetails.setBookingChargingAmount(bookingDetailsById.body().getAmount());
                                    bookingDetails.setBookingChargingTax(bookingDetailsById.body().getTax());
                                    bookingDetails.setBlockedAmount(bookingDetailsById.body().getBlockedAmount());
                                    bookingDetails.setVat(bookingDetailsById.body().getVat());

                                    // Pending payments need more fields than the amounts. The
                                    // booking date is the InTime text before its first space. The
                                    // start time is the text after the first 'T' of the session
                                    // start, and the end time is the text after the last 'T' of
                                    // the session end; for example, a value ending in T10:30:00
                                    // gives 10:30:00. If InTime has no space, substring(0, -1)
                                    // throws, the catch below only logs it, and the screen stays
                                    // unfilled.
                                    if (pendingPayment) {
                                        bookingDetails.setBookingDate(bookingDetailsById.body().getInTime().substring(0, bookingDetailsById.body().getInTime().indexOf(" ")));
                                        bookingDetails.setCredentialId(bookingDetailsById.body().getCredentialId());
                                        bookingDetails.setEvseUID(bookingDetailsById.body().getEvseUid());
                                        bookingDetails.setEvseID(bookingDetailsById.body().getEvseUid());
                                        bookingDetails.setPartyId(bookingDetailsById.body().getPartyId());
                                        // The booking id is replaced by the reservation id from
                                        // the reply, and later wallet and gateway requests send
                                        // that new id.
                                        bookingDetails.setBookingId(bookingDetailsById.body().getReservationId());
                                        bookingDetails.setBookingStartTime(bookingDetailsById.body().getSession().getStartDatetime().substring(bookingDetailsById.body().getSession().getStartDatetime().indexOf("T") + 1));
                                        bookingDetails.setBookingEndTime(bookingDetailsById.body().getSession().getEndDatetime().substring(bookingDetailsById.body().getSession().getEndDatetime().lastIndexOf("T") + 1));
                                    }
                                    // Wallets load silently in the background, and the screen is
                                    // filled straight away without waiting for them.
                                    fetchWalletList(false);

                                    // This log line reads getStartSession(). If that throws, the
                                    // catch skips populateBookingDetails.
                                    Log.e("booking detals...", "" + bookingDetailsById.body().getStartSession().getResponseRecieved());
                                    populateBookingDetails();
                                } else {
                                    if (bookingDetailsById.code() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(bookingDetailsById.code() + " " + bookingDetailsById.message());
                                    } else {
                                        EVSPSingleton.getInstance().showToast(bookingDetailsById.code() + " " + bookingDetailsById.message());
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
     * openWallet is false for the silent preload. It is true only from the GO TO WALLET button,
     * and then WalletListHandler opens a wallet screen once the list arrives.
     */
    public void fetchWalletList(boolean openWallet){
        // checkInternet is given the loader as a Runnable; the loader builds the request and
        // starts WalletListHandler.
        EVSPSingleton.getRestApi().checkInternet(this, new WalletListLoader(this,openWallet));
    }

    /**
     * Asks the user to confirm that the charger gun is connected, then moves on to start charging.
     * Only the Yes button is visible, and setCancelable(false) means back and outside taps do not
     * close the dialog.
     */
    public final void showGunConnectedDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.charger_gun_connected_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        ImageView image = dialogView.findViewById(R.id.gunConnected);
        Button btnYes = dialogView.findViewById(R.id.submitBtn);
        Button btnNo = dialogView.findViewById(R.id.cancelBtn);
        TextView textView = dialogView.findViewById(R.id.connector_sequence);
        Glide.with(this).asGif().load(R.drawable.warning_screen_blue).into(image);
        builder.setView(dialogView);
        btnNo.setVisibility(View.GONE);
        builder.setCancelable(false);

        builder.setView(dialogView);
        // The message is ensure_charger_connected formatted with the gun sequence, then the EVSE
        // id, then the second part of the text.
        textView.setText(getResources().getString(R.string.ensure_charger_connected, String.valueOf(bookingDetails.getGunSequence())) +" "+bookingDetails.getEvseID()+" "+ getResources().getString(R.string.ensure_charger_connected_part_two));
        final AlertDialog dialog = builder.create();
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // InitialiseOCPICharging receives the booking, screenName 1 and
                // IsToCallStartChargeApi true. This screen finishes before the new one starts, so
                // back does not return here.
                Intent intent = new Intent(TransactionDetailsThirdParty.this, InitialiseOCPICharging.class);
                intent.putExtra("thirdPartyStationBookingDetailModel", bookingDetails);
                intent.putExtra("screenName", 1);

                intent.putExtra("IsToCallStartChargeApi", true);
                finish();
                startActivity(intent);


            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }



    /**
     * Fills the screen and computes payableAmount for one of three cases: energy already consumed
     * (after charging), a fresh booking that is not pending, or a pending payment. bookingDetails
     * must be non-null.
     */
    public void populateBookingDetails() {
        // Corporate users, whose CorporateID is above 0, do not see the GST checkbox section.
        if (PrefrenencesManager.getInstance(this).getCorporateID() > 0) {
            binding.checkboxLayout.setVisibility(View.GONE);
        }
        binding.vehicleNumberValue.setText(bookingDetails.getRegistrationNumber());
        binding.chargingStationValue.setText(bookingDetails.getChargingStationName());
        binding.chargerCodeValue.setText(bookingDetails.getEvseID()+" ("+ bookingDetails.getGunSequence()+")");
        binding.connectorTypeValue.setText(bookingDetails.getOCPPConnectorType());
        binding.dateForBookingValue.setText(bookingDetails.getBookingDate());
        // Booking-list times are shown as stored, while times for a fresh booking go through
        // DateHelperClass formatting.
        if(isBookingList){
            binding.inTimeValue.setText(bookingDetails.getBookingStartTime());
            binding.outTimeValue.setText(bookingDetails.getBookingEndTime());
        }else {
            binding.inTimeValue.setText(new DateHelperClass().formatStartTime(bookingDetails.getBookingStartTime()));
            binding.outTimeValue.setText(new DateHelperClass().formatEndTime(bookingDetails.getBookingEndTime()));
        }

        // The tax is rounded to two places, and the label includes the VAT percent; for example, a
        // VAT of 18 reads as the rupee sign followed by (18% GST).
        binding.actualTaxValue.setText("" + CalculateThirdParty.roundTo(bookingDetails.getBookingChargingTax(), 2));
        binding.actualTaxLabel.setText("Tax(\u20B9) (" + bookingDetails.getVat() + "% GST)");
        // After charging, the pending-payment button replaces confirm, the start time is shown
        // raw, and the amount payable is what remains; for example, an actual total of 250 with
        // 100 received gives 150.
        if (bookingDetails.getEnergyConsumed() != null && bookingDetails.getEnergyConsumed() > 0) {
            binding.paymentReceiveLayout.setVisibility(View.VISIBLE);
            binding.paymentReceiveDivider.setVisibility(View.VISIBLE);
            binding.makePendingPaymentButton.setVisibility(View.VISIBLE);
            binding.confirmChargingButton.setVisibility(View.GONE);
            binding.inTimeValue.setText(bookingDetails.getBookingStartTime());
            binding.chargingAmountValue.setText("" + bookingDetails.getChargingFee());
            binding.paymentReceiveValue.setText(bookingDetails.getPaymentRecieved() + "");
            payableAmount = bookingDetails.getActualTotalAmount() - bookingDetails.getPaymentRecieved();
        } else if (!pendingPayment) {
            // Fresh booking: the charge, plus VAT on it, plus the blocked amount. For example, 100
            // at 18% VAT with 50 blocked gives 100 * 1.18 + 50 = 168. A null amount, VAT or
            // blocked value throws on unboxing, and the catch then leaves payableAmount at its
            // previous value.
            try {
                binding.paymentReceiveLayout.setVisibility(View.GONE);
                binding.paymentReceiveDivider.setVisibility(View.GONE);
                binding.makePendingPaymentButton.setVisibility(View.GONE);
                binding.confirmChargingButton.setVisibility(View.VISIBLE);
                binding.chargingAmountValue.setText("" + bookingDetails.getBookingChargingAmount());
                payableAmount = bookingDetails.getBookingChargingAmount() * (1.0 + bookingDetails.getVat() / 100.0) + bookingDetails.getBlockedAmount();

            }catch (Exception ex){
                ex.printStackTrace();
            }
        } else {
            // Pending payment: the station and connector rows are hidden, and the amount owed is
            // the actual total minus the payment received, computed the same way as after
            // charging.
            binding.chargingStationLayout.setVisibility(View.GONE);
            binding.chargingStationDivider.setVisibility(View.GONE);
            binding.connectorTypeLayout.setVisibility(View.GONE);
            binding.paymentReceiveLayout.setVisibility(View.VISIBLE);
            binding.paymentReceiveDivider.setVisibility(View.VISIBLE);
            binding.makePendingPaymentButton.setVisibility(View.VISIBLE);
            binding.confirmChargingButton.setVisibility(View.GONE);
            binding.outTimeValue.setText(bookingDetails.getBookingEndTime());
            binding.inTimeValue.setText(bookingDetails.getBookingStartTime());
            binding.chargingAmountValue.setText("" + bookingDetails.getActualTotalAmount());
            binding.paymentReceiveValue.setText(bookingDetails.getPaymentRecieved() + "");
            payableAmount = bookingDetails.getActualTotalAmount() - bookingDetails.getPaymentRecieved();
        }
        try {
            // Display only. payableAmount is rounded to two places, extraCharge is added, and the
            // sum is printed with two decimals, so 168.004 shows as 168.00. If formatting fails,
            // the unformatted sum is shown instead.
            DecimalFormat df = new DecimalFormat("0.00");
            binding.totalAmountPayableValue.setText("" + df.format(CalculateThirdParty.roundTo(payableAmount, 2)+extraCharge));
        } catch (Exception e) {
            e.printStackTrace();
            binding.totalAmountPayableValue.setText("" + (CalculateThirdParty.roundTo(payableAmount, 2)+extraCharge));
        }


        try {
            // The blocked-amount row is made visible only when the booking has a blocked amount;
            // nothing here hides it when the value is null.
            if (bookingDetails.getBlockedAmount() != null) {
                binding.blockedAmountLayout.setVisibility(View.VISIBLE);
                binding.blockedAmountDivider.setVisibility(View.VISIBLE);
                binding.blockedAmountValue.setText(String.valueOf(bookingDetails.getBlockedAmount()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Registers the Paytm payment with the server before the SDK opens. The checksum is stored
     * only if the request's checksum field is already non-null. payNow sets that field to an empty
     * string, so on that path the new checksum is stored.
     */
    public void PostPaymentRequest(PostPaymentRequest postPaymentRequest, String checksum) {
        if (postPaymentRequest.pAYTMCHECKSUM != null) {
            postPaymentRequest.setpAYTMCHECKSUM(checksum);
        } else {
            postPaymentRequest.setpAYTMCHECKSUM("");
        }
        // RequestFor, OrganizationId and RequestFrom are stamped here, so callers do not need to
        // set them.
        postPaymentRequest.setRequestFor(1);
        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
        postPaymentRequest.setRequestFrom(Constants.requestFrom);

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().postPaymentRequest(postPaymentRequest).execute().body();
            }

            @Override
            public void onSuccess(Object checkoutResponse) {
                if (checkoutResponse != null) {
                    try {
                        JsonPrimitive response = (JsonPrimitive) checkoutResponse;
                        // getAsInt() equal to 0 is treated as rejection, and the SDK is not started.
                        if (response.getAsInt() == 0) {
                            EVSPSingleton.getInstance().showToast(R.string.onError);
                        } else {
                            // The reply is kept as paymentId, and postPaymentResponse later copies
                            // it into the Paytm response model.
                            paymentId = response.getAsLong();
                            // Only pay-after-charging values of 0 and 1 start the SDK, and payNow
                            // always sends 0.
                            if (postPaymentRequest.pAYAFTERCHARGING == 1) {
                                initializePaytmPayment(checksum);
                            } else if (postPaymentRequest.pAYAFTERCHARGING == 0) {
                                initializePaytmPayment(checksum);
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
     * Deducts amt from the CPO cash wallet. Unlike the other two wallet calls, it sends CPOId and
     * CreatedBy and leaves out PartyId and CredentialId. The GST fields are read straight from the
     * edit texts, so they may carry text even when the box is unchecked.
     */
    public void deductMoneyFromCashWallet(final String amt) {
        final JsonObject params = new JsonObject();
        params.addProperty("ActionID", 1);
        params.addProperty("Amount", amt);
        params.addProperty("OperationType", 1);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        params.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
        params.addProperty("BookingId", bookingDetails.getBookingId());
        params.addProperty("IsAfterCharging", false);
        params.addProperty("PromoCodeAmount", 0.0);
        params.addProperty("CPOId",PrefrenencesManager.getInstance(this).getCpoId());
        params.addProperty("IsPromoApplied", false);
        params.addProperty("IndividualGSTIN", binding.gstinEdit.getText().toString());
        params.addProperty("CompanyName", binding.companyNameEdit.getText().toString());
        params.addProperty("CompanyAddress", binding.companyAddressEdit.getText().toString());

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(TransactionDetailsThirdParty.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().deductCashWalletAmount(params).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> organizationCPOMappingListResponse) {
                try {
                    Toast toast;
                    if (organizationCPOMappingListResponse.code() == Constants.RESULT_OK) {
                        // The body is parsed as a number. The code treats a value of zero or more
                        // as a successful deduction and a negative value as a balance too low to
                        // cover amt.
                        Double balance = Double.parseDouble(String.valueOf(organizationCPOMappingListResponse.body()));
                        if (balance != null) {
                            if (balance >= 0) {
                                // On success, the booking success screen opens with CLEAR_TOP and
                                // this screen finishes.
                                Toast.makeText(TransactionDetailsThirdParty.this, getResources().getString(R.string.deductedFromWalletpartone) + " " + amt + " " + getResources().getString(R.string.deductedFromWallet), Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(TransactionDetailsThirdParty.this, BookingSuccessActivity.class);
                                intent.putExtra("bookingdetails", bookingDetails);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                finish();
                                startActivity(intent);
                            } else {
                                // On a low balance, the wording depends on isPayOnlineAllowed, and
                                // a fresh three-minute countdown starts, because the dialog's pay
                                // button cancelled the previous one after starting this deduction.
                                if (isPayOnlineAllowed)
                                    Toast.makeText(TransactionDetailsThirdParty.this, R.string.insufficient_amount_in_wallet_kindly, Toast.LENGTH_LONG).show();
                                else
                                    Toast.makeText(TransactionDetailsThirdParty.this, R.string.insufficient_amount_in_wallet, Toast.LENGTH_LONG).show();
                                startTimer(startTime);
                            }
                        } else {
                            toast = Toast.makeText(TransactionDetailsThirdParty.this, "Something went wrong. Please try again!", Toast.LENGTH_LONG);
                            toast.show();
                        }

                    } else {
                        // Any reply other than 200 shows only its code and message.
                        if (organizationCPOMappingListResponse.code() == Constants.Unauthorized) {
                            toast = Toast.makeText(TransactionDetailsThirdParty.this, organizationCPOMappingListResponse.code() + " " + organizationCPOMappingListResponse.message(), Toast.LENGTH_SHORT);
                        } else {
                            toast = Toast.makeText(TransactionDetailsThirdParty.this, organizationCPOMappingListResponse.code() + " " + organizationCPOMappingListResponse.message(), Toast.LENGTH_SHORT);
                        }
                        toast.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Corporate wallet deduction. It sends the same fields as the personal wallet call plus
     * CorporateId. It is used when the user's CorporateID is above 0, or when the corporate option
     * is picked in selectMethod.
     */
    public void deductCorporateWallet(final String amt) {
        final JsonObject params = new JsonObject();
        params.addProperty("ActionID", 1);
        params.addProperty("Amount", amt);
        params.addProperty("OperationType", 1);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        params.addProperty("BookingId", bookingDetails.getBookingId());
        params.addProperty("IsAfterCharging", false);
        params.addProperty("PromoCodeAmount", 0);
        params.addProperty("IsPromoApplied", false);
        params.addProperty("PartyId", bookingDetails.getPartyId());
        params.addProperty("CredentialId", bookingDetails.getCredentialId());
        params.addProperty("IsPayWalletInPayLater", false);
        params.addProperty("IndividualGSTIN", binding.gstinEdit.getText().toString());
        params.addProperty("CompanyName", binding.companyNameEdit.getText().toString());
        params.addProperty("CompanyAddress", binding.companyAddressEdit.getText().toString());

        params.addProperty("CorporateId", PrefrenencesManager.getInstance(this).getCorporateID());
        params.addProperty("PaymentRecieved", bookingDetails.getPaymentRecieved());

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(TransactionDetailsThirdParty.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().OCPICorporateDeductMoneyFromWallet(params).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> organizationCPOMappingListResponse) {
                try {
                    Toast toast;
                    if (organizationCPOMappingListResponse.code() == Constants.RESULT_OK) {
                        Double balance = Double.parseDouble(String.valueOf(organizationCPOMappingListResponse.body()));
                        if (balance != null) {
                            // On success, a fresh booking with no energy consumed reveals the
                            // start-charging and manage-booking buttons, while a booking after
                            // charging or a pending payment closes the screen. In all cases the
                            // confirm button is hidden now and disabled four seconds later.
                            if (balance >= 0) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.confirmChargingButton.setEnabled(false);
                                    }
                                }, 4000);
                                if (bookingDetails.getEnergyConsumed() != null && bookingDetails.getEnergyConsumed() > 0)
                                    finish();
                                else {
                                    if (!pendingPayment) {
                                        binding.initiateChargingButton.setVisibility(View.VISIBLE);
                                        binding.manageBookingButton.setVisibility(View.VISIBLE);
                                    } else
                                        finish();
                                }
                                binding.confirmChargingButton.setVisibility(View.GONE);
                                toast = Toast.makeText(TransactionDetailsThirdParty.this, "Payment done Successfully!", Toast.LENGTH_LONG);
                            }else {
                                // A negative balance only shows a toast, and the screen stays as
                                // it is.
                                toast = Toast.makeText(TransactionDetailsThirdParty.this, R.string.insufficient_amount_in_wallet, Toast.LENGTH_LONG);
                            }
                        } else {
                            toast = Toast.makeText(TransactionDetailsThirdParty.this, "Something went wrong. Please try again!", Toast.LENGTH_LONG);

                        }
                        toast.show();
                    } else {
                        if (organizationCPOMappingListResponse.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(organizationCPOMappingListResponse.code() + " " + organizationCPOMappingListResponse.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(organizationCPOMappingListResponse.code() + " " + organizationCPOMappingListResponse.message());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Personal wallet deduction, used by confirm for non-corporate users and by the wallet option
     * in selectMethod.
     */
    public void deductMoneyFromWallet(final String amt) {
        final JsonObject params = new JsonObject();
        params.addProperty("ActionID", 1);
        params.addProperty("Amount", amt);
        params.addProperty("OperationType", 1);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        params.addProperty("BookingId", bookingDetails.getBookingId());
        params.addProperty("IsAfterCharging", false);
        params.addProperty("PromoCodeAmount", 0);
        params.addProperty("IsPromoApplied", false);
        params.addProperty("PartyId", bookingDetails.getPartyId());
        params.addProperty("CredentialId", bookingDetails.getCredentialId());
        params.addProperty("PaymentRecieved", bookingDetails.getPaymentRecieved());
        params.addProperty("IsPayWalletInPayLater", false);
        params.addProperty("IndividualGSTIN", binding.gstinEdit.getText().toString());
        params.addProperty("CompanyName", binding.companyNameEdit.getText().toString());
        params.addProperty("CompanyAddress", binding.companyAddressEdit.getText().toString());

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(TransactionDetailsThirdParty.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().deductMoneyFromWallet(params).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> organizationCPOMappingListResponse) {
                try {
                    if (organizationCPOMappingListResponse.code() == Constants.RESULT_OK) {
                        Double balance = Double.parseDouble(String.valueOf(organizationCPOMappingListResponse.body()));
                        Toast toast;
                        if (balance != null) {
                            // Success is handled exactly as in deductCorporateWallet: new buttons
                            // for a fresh booking, otherwise the screen finishes.
                            if (balance >= 0) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.confirmChargingButton.setEnabled(false);
                                    }
                                }, 4000);
                                if (bookingDetails.getEnergyConsumed() != null && bookingDetails.getEnergyConsumed() > 0)
                                    finish();
                                else {
                                    if (!pendingPayment) {
                                        binding.initiateChargingButton.setVisibility(View.VISIBLE);
                                        binding.manageBookingButton.setVisibility(View.VISIBLE);
                                    } else
                                        finish();
                                }
                                binding.confirmChargingButton.setVisibility(View.GONE);
                                toast = Toast.makeText(TransactionDetailsThirdParty.this, "Payment done Successfully!", Toast.LENGTH_LONG);
                            } else {

                                // A negative balance opens the add-money dialog instead of a
                                // toast. The return skips toast.show, because no toast was created
                                // on this path.
                                showWarningAddMoanyWallet(getResources().getString(R.string.insufficient_amount_in_wallet));
                                return;
                            }
                        } else {
                            toast = Toast.makeText(TransactionDetailsThirdParty.this, "Something went wrong. Please try again!", Toast.LENGTH_LONG);
                        }
                        toast.show();

                    } else {
                        if (organizationCPOMappingListResponse.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(organizationCPOMappingListResponse.code() + " " + organizationCPOMappingListResponse.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(organizationCPOMappingListResponse.code() + " " + organizationCPOMappingListResponse.message());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public final boolean getIsPayFromCorporateCard(){
        return isPayFromCorporateCard;
    }

    /**
     * Starts the Paytm SDK on the production service, using the shared paymentparams plus
     * CHECKSUMHASH. It must run after payAmount and PostPaymentRequest, which fill ORDER_ID, MID
     * and the other keys.
     */
    public final void initializePaytmPayment(String checksum) {
        PaytmPGService paymentManager = PaytmPGService.getProductionService();
        paymentparams.put("CHECKSUMHASH", checksum);
        paymentManager.initialize(new PaytmOrder(paymentparams), null);
        // This activity is passed as the PaytmPaymentTransactionCallback callback, so results arrive in onTransactionResponse.
        paymentManager.startPaymentTransaction(this, true, true, this);
    }

    @Override
    public void onClick(View view) {
        // These are separate ifs rather than else-ifs, but each button matches at most one branch.
        if (view == binding.initiateChargingButton) {
            showGunConnectedDialog();
        }
        if (view == binding.manageBookingButton) {
            Intent intent = new Intent(this, ChargingBookingIdActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(intent);
        }
        if (view == binding.confirmChargingButton) {
            // With GST on, the fields are checked in order and only the first failure is flagged:
            // GSTIN empty, shorter than 15 characters, or not matching the pattern, then company
            // name empty or shorter than 2, then address empty or shorter than 2. The wallet is
            // charged only when every check passes.
            if (isGstEnabled) {
                // The pattern is case-insensitive and expects two digits, five letters, four
                // digits, one letter, one digit from 1 to 9 or a letter, a literal Z, and one
                // digit or letter: 15 characters in all. Any input of 15 or more characters that
                // breaks this shape gets the alphanumeric error.
                Pattern pattern = Pattern.compile("^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$", Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(binding.gstinEdit.getText().toString());
                if (binding.gstinEdit.getText().toString().length() < 15) {
                    if (binding.gstinEdit.getText().toString().length() == 0) {
                        binding.gstinEdit.requestFocus();
                        binding.gstinEdit.setError(getResources().getString(R.string.mendatoryIndividualGSTIN));
                    } else {
                        binding.gstinEdit.requestFocus();
                        binding.gstinEdit.setError(getResources().getString(R.string.invalidIndividualGSTIN));
                    }
                } else if (!matcher.matches()) {
                    binding.gstinEdit.requestFocus();
                    binding.gstinEdit.setError(getResources().getString(R.string.IndividualGSTINAlphaNumeric));

                } else if (binding.companyNameEdit.getText().toString().length() < 2) {
                    if (binding.companyNameEdit.getText().toString().length() == 0) {
                        binding.companyNameEdit.requestFocus();
                        binding.companyNameEdit.setError(getResources().getString(R.string.mendatoryCompanyName));
                    } else {
                        binding.companyNameEdit.requestFocus();
                        binding.companyNameEdit.setError(getResources().getString(R.string.invalidCompanyName));
                    }

                } else if (binding.companyAddressEdit.getText().toString().isEmpty()) {
                    binding.companyAddressEdit.requestFocus();
                    binding.companyAddressEdit.setError(getResources().getString(R.string.company_address_mandetory));

                } else if (binding.companyAddressEdit.getText().toString().length() < 2) {
                    binding.companyAddressEdit.requestFocus();
                    binding.companyAddressEdit.setError(getResources().getString(R.string.invalidCompanyAddress));
                } else {
                    // Corporate users pay from the corporate wallet and everyone else from their
                    // own wallet. The amount is String.valueOf(payableAmount), the full double
                    // text such as 168.0, not the rounded value shown on screen.
                    if (PrefrenencesManager.getInstance(this).getCorporateID() > 0) {
                        deductCorporateWallet(String.valueOf(payableAmount));
                    } else deductMoneyFromWallet(String.valueOf(payableAmount));

                }
            } else {
                if (PrefrenencesManager.getInstance(this).getCorporateID() > 0) {
                    deductCorporateWallet(String.valueOf(payableAmount));
                } else deductMoneyFromWallet(String.valueOf(payableAmount));

            }
        }
        if (view == binding.makePendingPaymentButton) {
            // If any gateway is enabled, the choice dialog opens. Otherwise the amount goes
            // straight to a wallet, as with confirm but without the GST checks.
            if (ConfigurationSetting.isPayByPaytm || ConfigurationSetting.isPayByBillDesk || ConfigurationSetting.isPayByHDFC|| ConfigurationSetting.isPayByFonePay || ConfigurationSetting.isKhalti || ConfigurationSetting.isPgKhalti|| ConfigurationSetting.isRazorPayGateway) {
                selectMethod(String.valueOf(payableAmount), false);
            } else {
                if (PrefrenencesManager.getInstance(this).getCorporateID() > 0) {
                    deductCorporateWallet(String.valueOf(payableAmount));
                } else deductMoneyFromWallet(String.valueOf(payableAmount));
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // If no payment has been received yet (null, or not above 0), the user is sent back to the
        // booking list; otherwise the screen just closes.
        if (bookingDetails.getPaymentRecieved() == null || !(bookingDetails.getPaymentRecieved() > 0.0)) {
            Intent intent = new Intent(this, ChargingBookingIdActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
        return true;
    }

    /**
     * Paytm result: every bundle entry is flattened into JsonObject, converted to PayTmResponseModel and
     * posted to the server. Any failure is only logged.
     */
    @Override
    public void onTransactionResponse(Bundle bundle) {
        JsonObject parmas = new JsonObject();
        try {
            // Each value is turned into text with "" +, so numbers arrive as strings and a null
            // value becomes "null".
            for (String key : bundle.keySet()) {
                parmas.addProperty(key, "" + bundle.get(key));
            }

            Gson jsonConverter = new Gson();
            // Gson maps the bundle keys onto PayTmResponseModel fields and ignores keys that have
            // no matching field. The full JSON text is kept separately as ResponseTxt.
            PayTmResponseModel paytmTransactionResponse = jsonConverter.fromJson(parmas, PayTmResponseModel.class);
            paytmTransactionResponse.setActionID(0);
            paytmTransactionResponse.setResponseTxt(String.valueOf(parmas));
            paytmTransactionResponse.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
            postPaymentResponse(paytmTransactionResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The remaining Paytm callbacks are empty, so network loss, page errors, cancellation and UI
     * errors leave the screen unchanged, with its countdown already stopped by the pay button.
     */
    @Override
    public void networkNotAvailable() {

    }

    @Override
    public void onErrorLoadingWebPage(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onErrorProceed(String errorMessage) {
    }

    @Override
    public void onTransactionCancel(String errorCode, Bundle bundle) {
    }

    @Override
    public void someUIErrorOccurred(String inErrorMessage) {
    }

    /**
     * First Paytm step. It builds the PostPaymentRequest with gateway id 1, pay-after-charging 0,
     * an empty checksum and the GST and corporate-card fields, and passes it to payAmount.
     */
    public void payNow(String txnAmount) {
        // CreatedOn uses the device clock and the default locale, in the format yyyy/MM/dd
        // HH:mm:ss.
        String nowDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
        final PostPaymentRequest postPaymentRequest = new PostPaymentRequest();
        postPaymentRequest.setActionID(0);
        postPaymentRequest.setRequestID(2L);
        postPaymentRequest.setbOOKINGID(String.valueOf(bookingDetails.getBookingId()));
        postPaymentRequest.setpAYTMURL("");
        postPaymentRequest.setmERCHANTKEY("");
        // getChargingStationId() must be non-null here, because intValue() is called on it.
        postPaymentRequest.setChargingStationId(bookingDetails.getChargingStationId().intValue());
        postPaymentRequest.setcHANNELID(payTmConstants.channel_ID());
        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
        postPaymentRequest.setiNDUSTRYTYPEID(payTmConstants.industry_Type_ID());
        postPaymentRequest.setwEBSITE(payTmConstants.website());
        postPaymentRequest.seteMAIL("");
        postPaymentRequest.setmOBILENO("");
        postPaymentRequest.setcUSTID(customerId);
        postPaymentRequest.setoRDERID(orderId);
        postPaymentRequest.settXNAMOUNT(txnAmount);
        postPaymentRequest.setcALLBACKURL(payTmConstants.callbackURL() + orderId);
        postPaymentRequest.setpAYTMCHECKSUM("");
        postPaymentRequest.setiSVALIDATE(0);
        postPaymentRequest.setpAYMENTTYPEID("");
        postPaymentRequest.setcARDTYPE("");
        postPaymentRequest.setbANKCODE("");
        postPaymentRequest.setpROMOCAMPID("");
        postPaymentRequest.settHEME("");
        postPaymentRequest.setpAYAFTERCHARGING(0);
        postPaymentRequest.setCreatedOn(nowDate);
        postPaymentRequest.setGatewayId(1);
        //gst details
        postPaymentRequest.setIndividualGSTIN(binding.gstinEdit.getText().toString());
        postPaymentRequest.setCompanyName(binding.companyNameEdit.getText().toString());
        postPaymentRequest.setCompanyAddress(binding.companyAddressEdit.getText().toString());
        postPaymentRequest.setCorporateCard(getIsPayFromCorporateCard());

        payAmount(txnAmount, postPaymentRequest);
    }

    /**
     * Second Paytm step. It adjusts the amount, fills paymentparams with a new order id and the
     * customer, and fetches the checksum on a background task; the success callback then calls
     * PostPaymentRequest.
     */
    public void payAmount(String txnAmount, PostPaymentRequest request) {
        try{
            // Amounts strictly between 0 and 1 are raised to "1", so "0.45" becomes "1", while "0"
            // and "1.5" pass unchanged. Text that cannot be parsed is kept as it is after the
            // error is logged.
            if (Double.parseDouble(txnAmount) > 0 && Double.parseDouble(txnAmount) < 1)
                txnAmount = "1";
        }catch (Exception ex){
            ex.printStackTrace();
        }
        paytmProgressDialog = new ProgressDialog(this);
        paytmProgressDialog.setMessage(getResources().getString(R.string.please_wait));
        paytmProgressDialog.setCancelable(false);
        paytmProgressDialog.show();
        // Each attempt gets a new order id, and the callback URL and the request reuse it.
        orderId = numbGen();
        customerId = PrefrenencesManager.getInstance(this).getEmpID();
        paymentparams.put("ORDER_ID", orderId);
        paymentparams.put("CUST_ID", customerId);
        paymentparams.put("INDUSTRY_TYPE_ID", payTmConstants.industry_Type_ID());
        paymentparams.put("CHANNEL_ID", payTmConstants.channel_ID());
        paymentparams.put("TXN_AMOUNT", txnAmount);
        paymentparams.put("WEBSITE", payTmConstants.website());
        paymentparams.put("CALLBACK_URL", payTmConstants.callbackURL() + orderId);
        paymentparams.put("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        paymentparams.put("ChargingStationId", String.valueOf(bookingDetails.getChargingStationId()));
        paymentparams.put("CPOId", String.valueOf(bookingDetails.getCpoId()));
        paymentparams.put("ChargingStationId", String.valueOf(bookingDetails.getChargingStationId()));
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<Checksum>>() {
            @Override
            public void onError(Exception e) {
                Log.e("Paytm", "Error");
                paytmProgressDialog.dismiss();

            }

            @Override
            public Response<Checksum> doInBackground() throws Exception {

                return EVSPSingleton.getRestApi().getPaytmCheckSum(paymentparams).execute();
            }

            @Override
            public void onSuccess(Response<Checksum> checksumApiResponse) {
                if (checksumApiResponse != null) {
                    try {
                        // On a 200 reply with a body, the dialog closes, MID is added to
                        // paymentparams, the request is given the current customer, order id and
                        // callback URL, and PostPaymentRequest runs with the returned hash.
                        if (checksumApiResponse.code() == Constants.RESULT_OK) {
                            Checksum checksum = checksumApiResponse.body();
                            if (checksum != null) {
                                paytmProgressDialog.dismiss();
                                paymentparams.put("MID", checksum.getmId());
                                request.setcUSTID(customerId);
                                request.setoRDERID(orderId);
                                request.setcALLBACKURL(payTmConstants.callbackURL() + orderId);
                                PostPaymentRequest(request, checksum.getChecksumHash());
                                Log.e("PaytmChecksumHash", checksum.getChecksumHash());
                            } else {
                                paytmProgressDialog.dismiss();
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(checksumApiResponse.code() + " " + checksumApiResponse.message());
                            paytmProgressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        paytmProgressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Builds an order id of TP followed by the current time as yyyyMMddHHmmss and the milliseconds
     * padded to seven digits (45 ms gives 0000045), which is 23 characters in all. Two calls in
     * the same millisecond return the same id, and if formatting throws, an empty string is
     * returned.
     */
    public static String numbGen() {
        try {
            String orderNum = "";
            SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMddHHmmssSSSSSSS", Locale.ENGLISH);
            Date now = Calendar.getInstance().getTime();
            String strDate = sdfDate.format(now);
            orderNum = "TP" + strDate;
            return orderNum;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public final void setIsPayFromCorporateCard(boolean isPayFromCorporateCard){
        this.isPayFromCorporateCard = isPayFromCorporateCard;
    }

    /**
     * BillDesk, or Khalti when either Khalti flag is on. It builds the request with gateway id 3,
     * a new order id and a callback URL made of the website URL plus a fixed path, and passes it
     * with the booking to the gateway activity; this screen finishes first.
     */
    public void payWithBillDesk(String txnAmount) {
        String nowDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
        final PostPaymentRequest postPaymentRequest = new PostPaymentRequest();
        postPaymentRequest.setActionID(0);
        postPaymentRequest.setRequestID(2L);
        postPaymentRequest.setbOOKINGID(String.valueOf(bookingDetails.getBookingId()));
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
        postPaymentRequest.settXNAMOUNT(txnAmount);
        postPaymentRequest.setcALLBACKURL(PrefrenencesManager.getInstance(this).getWebSiteUrl() + "/PaymentConfiguration/PaymentManager/MobileBillDeskResponse");
        postPaymentRequest.setpAYTMCHECKSUM("");
        postPaymentRequest.setiSVALIDATE(0);
        postPaymentRequest.setpAYMENTTYPEID("");
        postPaymentRequest.setcARDTYPE("");
        postPaymentRequest.setbANKCODE("");
        postPaymentRequest.setpROMOCAMPID("");
        postPaymentRequest.settHEME("");
        postPaymentRequest.setpAYAFTERCHARGING(0);
        postPaymentRequest.setCreatedOn(nowDate);
        postPaymentRequest.setGatewayId(3);
        postPaymentRequest.setCorporateCard(getIsPayFromCorporateCard());

        Intent intent = null;
        // The Khalti flags take priority over BillDesk, and KhaltiPgActivity also receives
        // requestfor 1.
        if(ConfigurationSetting.isKhalti  || ConfigurationSetting.isPgKhalti) {
            intent = new Intent(this, KhaltiPgActivity.class);

            intent.putExtra("requestfor",1);
        }else {
            intent = new Intent(this, BillDeskPaymentGateway.class);
        }
        intent.putExtra("postPaymentRequest", postPaymentRequest);
        intent.putExtra("bookingdetails", bookingDetails);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent);

    }

    /**
     * HDFC uses the same request shape with gateway id 6, the HDFC merchant id, encryption key and
     * access code, and a callback of the website URL plus rurl(). Unlike payNow and BillDesk, it
     * sets no GST or corporate-card fields.
     */
    public void payWithHDFC(String txnAmount) {
        String nowDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
        final PostPaymentRequest postPaymentRequest = new PostPaymentRequest();
        postPaymentRequest.setActionID(0);
        postPaymentRequest.setRequestID(2L);
        postPaymentRequest.setbOOKINGID(String.valueOf(bookingDetails.getBookingId()));
        postPaymentRequest.setpAYTMURL("");
        postPaymentRequest.setmERCHANTKEY("");
        postPaymentRequest.setmID(hdfcConstants.merchant_ID());
        postPaymentRequest.setcHANNELID("");
        postPaymentRequest.setEncryption_Key(hdfcConstants.encryption_Key());
        postPaymentRequest.setAccess_Code(hdfcConstants.access_Code());
        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
        postPaymentRequest.setiNDUSTRYTYPEID("");
        postPaymentRequest.setwEBSITE("");
        postPaymentRequest.seteMAIL("");
        postPaymentRequest.setmOBILENO("");
        postPaymentRequest.setcUSTID(PrefrenencesManager.getInstance(this).getEmpID());
        postPaymentRequest.setoRDERID(numbGen());
        postPaymentRequest.settXNAMOUNT(txnAmount);
        postPaymentRequest.setcALLBACKURL(PrefrenencesManager.getInstance(this).getWebSiteUrl() + hdfcConstants.rurl());
        postPaymentRequest.setpAYTMCHECKSUM("");
        postPaymentRequest.setiSVALIDATE(0);
        postPaymentRequest.setpAYMENTTYPEID("");
        postPaymentRequest.setcARDTYPE("");
        postPaymentRequest.setbANKCODE("");
        postPaymentRequest.setpROMOCAMPID("");
        postPaymentRequest.settHEME("");
        postPaymentRequest.setpAYAFTERCHARGING(0);
        postPaymentRequest.setCreatedOn(nowDate);
        postPaymentRequest.setGatewayId(6);


        Intent intent = new Intent(this, HDFCPaymentGatewayActivity.class);
        intent.putExtra("postPaymentRequest", postPaymentRequest);
        intent.putExtra("bookingdetails", bookingDetails);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent);

    }

    public void payWithKhalti(String txnAmount) {
        // Khalti and RazorPay receive only the amount text, requestfor 1 and the booking. The new
        // activity starts before this one finishes.
        Intent intent = new Intent(this, KhaltiPgActivity.class);
        intent.putExtra("requestfor",1);
        intent.putExtra("transactionAmount",txnAmount);
        intent.putExtra("bookingdetails", bookingDetails);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    public void payWithRazorPay(String txnAmount) {
        Intent intent = new Intent(this, RazorPayActivity.class);
        intent.putExtra("requestfor",1);
        intent.putExtra("transactionAmount",txnAmount);
        intent.putExtra("bookingdetails", bookingDetails);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();


    }


    /**
     * PayUMoney uses gateway id 2, with the merchant key and id taken from the singleton's
     * environment; this screen finishes before the gateway activity starts.
     */
    public final void payWithPayUMoney(String txnAmount) {
        String nowDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
        final PostPaymentRequest postPaymentRequest = new PostPaymentRequest();
        postPaymentRequest.setActionID(0);
        postPaymentRequest.setRequestID(2L);
        postPaymentRequest.setbOOKINGID(String.valueOf(bookingDetails.getBookingId()));
        postPaymentRequest.setpAYTMURL("");
        postPaymentRequest.setmERCHANTKEY(EVSPSingleton.getInstance().getPayUMoneyEnvironment().merchant_Key());
        postPaymentRequest.setmID(EVSPSingleton.getInstance().getPayUMoneyEnvironment().merchant_ID());
        postPaymentRequest.setcHANNELID("");
        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
        postPaymentRequest.setiNDUSTRYTYPEID("");
        postPaymentRequest.setwEBSITE("");
        postPaymentRequest.seteMAIL("");
        postPaymentRequest.setmOBILENO("");
        postPaymentRequest.setcUSTID(PrefrenencesManager.getInstance(this).getEmpID());
        postPaymentRequest.setoRDERID(numbGen());
        postPaymentRequest.settXNAMOUNT(txnAmount);
        postPaymentRequest.setcALLBACKURL(EVSPSingleton.getInstance().getPayUMoneyEnvironment().merchant_ID());
        postPaymentRequest.setpAYTMCHECKSUM("");
        postPaymentRequest.setiSVALIDATE(0);
        postPaymentRequest.setpAYMENTTYPEID("");
        postPaymentRequest.setcARDTYPE("");
        postPaymentRequest.setbANKCODE("");
        postPaymentRequest.setpROMOCAMPID("");
        postPaymentRequest.settHEME("");
        postPaymentRequest.setpAYAFTERCHARGING(0);
        postPaymentRequest.setCreatedOn(nowDate);
        postPaymentRequest.setGatewayId(2);

        Intent intent = new Intent(this, PayUMoneyGateway.class);
        intent.putExtra("postPaymentRequest", postPaymentRequest);
        intent.putExtra("bookingdetails", bookingDetails);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent);
    }

    /**
     * Posts the Paytm result. Success needs STATUS TXN_SUCCESS and getAsLong() > 0 before moving to the
     * success screen.
     */
    public void postPaymentResponse(PayTmResponseModel paytmTransactionResponse) {
        // Gateway id 1 marks this as a Paytm result, and the progress dialog stays up until the
        // server reply is handled.
        paytmTransactionResponse.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
        paytmTransactionResponse.setGatewayId(1L);
        paymentProgressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.please_wait), true);
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                paymentProgressDialog.dismiss();
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().postPaymentResponse(paytmTransactionResponse).execute().body();
            }

            @Override
            public void onSuccess(Object paytmTransactionResponseApiResponse) {
                if (paytmTransactionResponseApiResponse != null) {
                    try {
                        // Success is judged by the SDK's STATUS, not by the server reply. A null
                        // STATUS throws, and the catch closes the dialog without a message.
                        if (paytmTransactionResponse.getSTATUS().equalsIgnoreCase("TXN_SUCCESS")) {
                            JsonPrimitive response = (JsonPrimitive) paytmTransactionResponseApiResponse;
                            // A positive server reply opens the booking success screen; zero or a
                            // negative value shows an error.
                            if (response.getAsLong() > 0) {
                                Log.i(String.valueOf(response), "Requesting permission");
                                paytmTransactionResponse.setPaymentID(response.getAsLong());
                                paytmTransactionResponse.setRequestID(paymentId);
                                paymentProgressDialog.dismiss();
                                Intent intent = new Intent(TransactionDetailsThirdParty.this, BookingSuccessActivity.class);
                                intent.putExtra("bookingdetails", bookingDetails);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                finish();
                                startActivity(intent);
                            } else {
                                EVSPSingleton.getInstance().showToast(R.string.oops);
                                paymentProgressDialog.dismiss();
                            }
                        }else {
                            paymentProgressDialog.dismiss();
                            EVSPSingleton.getInstance().showToast("Payment Failed");
                        }
                    } catch (Exception e) {
                        paymentProgressDialog.dismiss();

                        e.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    paymentProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * The server id from PostPaymentRequest's reply; it is 0 until that reply arrives.
     */
    public long paymentId = 0;

    /**
     * Payment choice dialog. The visibility rules run in order, and later rules override earlier
     * ones: corporate-card mode first, then hiding the online and cash-wallet options when Paytm,
     * BillDesk and HDFC are all off, then the cash/online configuration for users whose
     * CorporateID is 0. The pay button acts on the first checked option.
     */
    public void selectMethod(String amt, boolean isCorporateCard) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.select_wallet_dialog, null);
        builder.setCancelable(false);
        builder.setView(view);
        ImageView dialog_close = view.findViewById(R.id.closeButton);
        Button btn = view.findViewById(R.id.payButton);
        final RadioButton usingWallet = view.findViewById(R.id.usingWallet);
        final RadioButton usingOther = view.findViewById(R.id.usingOther);
        final RadioButton usingPayUMoney = view.findViewById(R.id.usingPayUMoney);
        final RadioButton usingCorporate = view.findViewById(R.id.usingCorporate);
        final RadioButton usingCashWallet = view.findViewById(R.id.usingCashWallet);
        final RadioButton cashPayment = view.findViewById(R.id.cashPayment);
        final RadioButton cashPaymentbyCSOperator = view.findViewById(R.id.cashPaymentbyCSOperator);
        // Corporate-card mode hides the personal and cash wallets, replaces the online option with
        // the corporate one when the corporate wallet applies, and records the mode for payNow and
        // BillDesk.
        if (isCorporateCard)
        {
            if (ConfigurationSetting.isApplicableCorporateWallet) {
                usingCorporate.setVisibility(View.VISIBLE);
                usingOther.setVisibility(View.GONE);
            }
            usingWallet.setVisibility(View.GONE);
            setIsPayFromCorporateCard(isCorporateCard);
            usingCashWallet.setVisibility(View.GONE);
        }

        if (!ConfigurationSetting.isPayByPaytm && !ConfigurationSetting.isPayByBillDesk && !ConfigurationSetting.isPayByHDFC){
            usingOther.setVisibility(View.GONE);

            usingCashWallet.setVisibility(View.GONE);

            isPayOnlineAllowed = false;
        }
        // The cash-wallet label names the CPO, and it switches to a Hindi text when the locale
        // language is hi.
        usingCashWallet.setText("Pay using "+ConfigurationSetting.CPOName + " cash Wallet ");
        if (this.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")){
            usingCashWallet.setText(ConfigurationSetting.CPOName + " कॅश वॉलेट के द्वारा भुगतान करें");
        }
        // For non-corporate users there are three configurations: cash and online both on, online
        // only, or cash only. In the first two, the online option appears when Paytm, BillDesk,
        // HDFC, Fonepay or either Khalti flag is on, and the wallet option appears only when
        // isThirdPartyShowWallet, ShowWallet and isOrganisationWalletShowing all hold. Cash only
        // hides every option except cash payment.
        if(PrefrenencesManager.getInstance(this).getCorporateID()==0) {
            if (ConfigurationSetting.isCashPayment && ConfigurationSetting.isEnablePayOnline) {
                cashPayment.setVisibility(View.VISIBLE);
                if (ConfigurationSetting.isPayByPaytm || ConfigurationSetting.isPayByBillDesk || ConfigurationSetting.isPayByHDFC|| ConfigurationSetting.isPayByFonePay|| ConfigurationSetting.isKhalti|| ConfigurationSetting.isPgKhalti) {
                    usingOther.setVisibility(View.VISIBLE);
                } else {

                    usingOther.setVisibility(View.GONE);
                }
                if (!ConfigurationSetting.isThirdPartyShowWallet) {

                    usingWallet.setVisibility(View.GONE);
                } else if (ConfigurationSetting.isThirdPartyShowWallet) {
                    if (ConfigurationSetting.ShowWallet && ConfigurationSetting.isOrganisationWalletShowing) {
                        usingWallet.setVisibility(View.VISIBLE);
                    } else {
                        usingWallet.setVisibility(View.GONE);
                    }
                    if (ConfigurationSetting.ShowCashWallet) {
                        usingCashWallet.setVisibility(View.GONE);
                    } else {
                        usingCashWallet.setVisibility(View.GONE);
                    }

                }

            } else if (ConfigurationSetting.isEnablePayOnline && !ConfigurationSetting.isCashPayment) {
                cashPayment.setVisibility(View.GONE);
                if (ConfigurationSetting.isPayByPaytm || ConfigurationSetting.isPayByBillDesk || ConfigurationSetting.isPayByHDFC|| ConfigurationSetting.isPayByFonePay|| ConfigurationSetting.isKhalti|| ConfigurationSetting.isPgKhalti) {
                    usingOther.setVisibility(View.VISIBLE);
                } else {

                    usingOther.setVisibility(View.GONE);
                }
                if (!ConfigurationSetting.isThirdPartyShowWallet) {

                    usingWallet.setVisibility(View.GONE);
                } else if (ConfigurationSetting.isThirdPartyShowWallet) {
                    if (ConfigurationSetting.ShowWallet && ConfigurationSetting.isOrganisationWalletShowing) {
                        usingWallet.setVisibility(View.VISIBLE);
                    } else {
                        usingWallet.setVisibility(View.GONE);
                    }
                    if (ConfigurationSetting.ShowCashWallet) {
                        usingCashWallet.setVisibility(View.GONE);
                    } else {
                        usingCashWallet.setVisibility(View.GONE);
                    }

                }
            } else if (ConfigurationSetting.isCashPayment && !ConfigurationSetting.isEnablePayOnline) {
                cashPayment.setVisibility(View.VISIBLE);
                usingWallet.setVisibility(View.GONE);
                usingOther.setVisibility(View.GONE);
                usingCashWallet.setVisibility(View.GONE);

            }
        }



        final  AlertDialog dialog = builder.create();
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wallet and cash-wallet choices fall through to stopTimer at the end, and
                // every other option returns early. The online choice stops the countdown itself,
                // then hands over to the first enabled gateway in this order: Paytm, Khalti,
                // BillDesk, HDFC, Fonepay, RazorPay.
                if (usingWallet.isChecked()) {
                    dialog.dismiss();
                    deductMoneyFromWallet(amt);
                } else if (usingCashWallet.isChecked()) {
                    dialog.dismiss();
                    deductMoneyFromCashWallet(amt);
                }  else if (usingOther.isChecked()) {
                    dialog.dismiss();
                    stopTimer();

                    if (ConfigurationSetting.isPayByPaytm) {
                        payNow(amt);
                    } else if (ConfigurationSetting.isKhalti || ConfigurationSetting.isPgKhalti) {
                            payWithKhalti(amt);
                    } else if (ConfigurationSetting.isPayByBillDesk) {
                        payWithBillDesk(amt);
                    } else if (ConfigurationSetting.isPayByHDFC) {
                        payWithHDFC(amt);
                    }
                    else if (ConfigurationSetting.isPayByFonePay) {
                        PaymentsGetwayUtils.openFonepayPayment(TransactionDetailsThirdParty.this, amt, bookingDetails);
                    } else if (ConfigurationSetting.isRazorPayGateway) {
                        payWithRazorPay(amt);
                    }
                    return;

                } else if (usingPayUMoney.isChecked()) {
                   payWithPayUMoney(amt);
                   return;
                } else if (usingCorporate.isChecked()) {
                    deductCorporateWallet(amt);
                    return;
                } else {
                    // Cash payment needs no action here
                    cashPayment.isChecked();
                    return;
                }
                stopTimer();
            }
        });

        dialog.show();
    }

    /**
     * Low-balance dialog. GO TO HOME clears the task and opens MapsActivity. GO TO WALLET reloads
     * the wallet list with openWallet true, so WalletListHandler then opens the wallet list or the
     * top-up screen.
     */
    public void showWarningAddMoanyWallet(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(view);
        final TextView message = (TextView) view.findViewById(R.id.alertMessage);
        final Button btnNo = (Button) view.findViewById(R.id.cancel);
        final Button btnYes = (Button) view.findViewById(R.id.okay);

        btnNo.setText("GO TO HOME");
        btnYes.setText("GO TO WALLET");
        message.setText(msg);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(TransactionDetailsThirdParty.this, MapsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // setFlags replaces the flags added above with just NEW_TASK and CLEAR_TASK, so
                // CLEAR_TOP is dropped.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(intent);
                finish();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchWalletList(true);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void startTimer(long time) {
        // Each call creates and starts a new timer and stores it in timer. Each one-second tick
        // shows minutes and the remaining seconds, so 150000 ms shows as 2 min, 30 sec.
        timer = new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {

                binding.timer.setText("" + String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            public void onFinish() {
                // At zero the label reads Time Out. The booking getters below may throw, and any
                // exception is only logged.
                binding.timer.setText("Time Out");
                try {
                    ChargingStationInfoModel chargingStationInfoModel = new ChargingStationInfoModel();
                    chargingStationInfoModel.setLocationId(bookingDetails.getLocation_id());
                    chargingStationInfoModel.setPartyId(bookingDetails.getPartyId());
                    chargingStationInfoModel.setCredentialId(bookingDetails.getCredentialId());
                    chargingStationInfoModel.setChargingStationProtocolType(bookingDetails.getChargingStationProtocolType());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.start();
    }

    public void stopTimer() {
        // Requires that startTimer has already run, which onCreate ensures.
        timer.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing, including when a gateway activity opens, cancels the countdown. In this class,
        // only the cash-wallet low-balance path starts a new one.
        stopTimer();

    }
}
