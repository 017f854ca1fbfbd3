/*
 * Lets a user record a cash payment or a cash refund for a charging booking. onCreate reads the
 * booking id and two mode flags from the launching intent and starts one of two booking fetches.
 * That fetch computes the amount due into tAmount and fills the read-only form through
 * showPaymentDetails, and one second later the collection-mode spinner is loaded. Submitting
 * checks the mode and amount, then either posts a refund directly or requests a payment OTP and
 * opens a dialog in which a matching code posts the payment. On HTTP OK both posts store the cash
 * payment status in preferences and close the screen.
 */
package com.calrano.evsp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.AutoCompleteNumberAdapter;
import com.calrano.adapter.AutoCompleteVehicleAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.AutoCompleteNumberModel;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.CollectionModeModel;
import com.calrano.model.PaymentCashOTPModel;
import com.calrano.model.PaymentCashOTPResponseModel;
import com.calrano.model.VehicleModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import retrofit2.Response;

@Keep
public class CashPaymentActivity extends AppCompatActivity
{
    /**
     * Raw text of the collected-amount field, captured on submit and sent as the amount in the
     * OTP, payment and refund requests, so it must be set before any of those requests is built.
     */
    String paymentAmountTxt;
    String actualAmountTxt;
    /**
     * OTP string from the last successful OTP response; null until one arrives, and each new
     * response replaces it.
     */
    String cashPaymentOTP;
    Double paymentCollectedAmount;
    Double totalCollectedAmount;
    Button submitButton;
    TextView totalAmount,collectionMode;
    EditText autoCompleteNumber, empEmail, empVehicle,empName,payment_collected,payment_description;

    CollectionModeModel collectionModeModel;
    Spinner cashOptionSpinner;
    ArrayAdapter cashOptionSpinnerAdapter;

    private AutoCompleteVehicleAdapter vehicleListAdapter;
    /**
     * selectedCollectionMode holds the spinner position, not a server id: 0 is the prompt row, and
     * it stays null until the spinner reports a selection.
     */
    Integer bookingID,selectedCollectionMode;
    /**
     * bookingModel is filled by getBookingDetailsById and chargingStationBookingModels by
     * GetPendingBookingDetails; showPaymentDetails reads whichever one the mode flags select.
     */
    ChargerBookingDetailsModel bookingModel;
    ChargingStationBookingModel chargingStationBookingModels;
    PaymentCashOTPResponseModel paymentCashOTPResponseModel;

    AlertDialog.Builder builder;

    /**
     * Amount due as computed by the booking loaders; it stays 0 unless a load sets it, and
     * showPaymentDetails prints it in both amount fields.
     */
    double tAmount=0;
    /**
     * userId and userIds both take the booking creator in different branches of
     * showPaymentDetails: the int in plain payment mode, the long in refund and accept-payment
     * modes.
     */
    int userId=0;
    long userIds=0;
    private AutoCompleteNumberAdapter autoSuggestAdapter;
    List<AutoCompleteNumberModel> numberList =new ArrayList<>();
    private ArrayList<VehicleModel> vehicleModelArrayList=new ArrayList<>();
    private ChargingStationBookingModel chargingStationBookingModel=new ChargingStationBookingModel();

    /**
     * Mode flags from the launching intent; onCreate checks isMakeRefund before acceptPayment, and
     * with neither set the screen is a plain payment on a fetched booking.
     */
    Boolean  isMakeRefund = false,acceptPayment = false;

    ArrayList<String> cashOptionSpinnerList=new ArrayList<>();
    List<CollectionModeModel> collectionModeModelList = new ArrayList<>();
    /**
     * Two-decimal pattern used for display, so 12.5 is shown as 12.50.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated layout uses it.
        EVSPSingleton.setTheme(this,PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_cash_payment);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.cash_payment);

        try {
            if (getIntent() != null) {
                // The value under cashPaymentUserID is used as the booking id in every request
                // below; without the extra it is 0.
                bookingID = getIntent().getIntExtra("cashPaymentUserID", 0);
                isMakeRefund = getIntent().getBooleanExtra("isMakeRefund", false);
                acceptPayment = getIntent().getBooleanExtra("acceptPayment", false);

                // Refund and plain-payment modes load the booking record, while accept-payment
                // mode loads the pending-booking record, which is the model showPaymentDetails
                // reads in that mode.
                if(isMakeRefund){
                    getBookingDetailsById(bookingID);
                }else if(acceptPayment){
                    GetPendingBookingDetails(bookingID);
                }else{
                    getBookingDetailsById(bookingID);
                }

               // Collection modes load a fixed 1000 ms later; until they arrive the spinner has no
               // entries and a submit reports a missing mode.
               new Handler().postDelayed(new Runnable()
               {
                   @Override
                   public void run()
                   {
                       SelectPaymentMode();
                   }
               },1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These lookups must be done before any loader calls showPaymentDetails, which writes into
        // these views.
        submitButton = (Button) findViewById(R.id.submitButton);
        autoCompleteNumber = (EditText) findViewById(R.id.autoCompleteNumber);
        empName = (EditText) findViewById(R.id.empName);
        empEmail = (EditText) findViewById(R.id.empEmail);
        empVehicle = (EditText) findViewById(R.id.empVehicle);
        payment_collected = (EditText) findViewById(R.id.payment_collected);
        totalAmount = (TextView) findViewById(R.id.totalAmount);
        payment_description = (EditText) findViewById(R.id.payment_description);
        collectionMode = (TextView) findViewById(R.id.collectionMode);
        builder = new AlertDialog.Builder(this);

        cashOptionSpinner=(Spinner)findViewById(R.id.cashOptionSpinner);
        cashOptionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt row added by SelectPaymentMode, so a real mode is 1 or
                // more.
                selectedCollectionMode = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // showPaymentDetails sets both texts from the same formatted tAmount and disables
                // the amount field, so after a successful load they parse to equal values and only
                // the mode check can block submission.
                paymentAmountTxt = payment_collected.getText().toString();
                actualAmountTxt = totalAmount.getText().toString();

                try{
                    // Empty or non-numeric text throws here, so that case is reported by the catch
                    // below rather than by the empty-text test.
                    paymentCollectedAmount = Double.parseDouble(paymentAmountTxt);
                    totalCollectedAmount = Double.parseDouble(actualAmountTxt);

                    Log.e("payment collected", String.valueOf(paymentCollectedAmount));
                    Log.e("totalCollectedAmount ", String.valueOf(totalCollectedAmount));

                    // If no selection event has arrived, selectedCollectionMode is null and this
                    // unboxing throws, which the catch turns into the missing-mode message.
                    if(selectedCollectionMode == 0){
                        alertDialogForPayment("Please select collection mode.", 0);
                    }
                    else if(payment_collected.getText().toString().isEmpty()){
                        alertDialogForPayment("Please enter payment amount", 0);
                    }
                    else if(paymentCollectedAmount < totalCollectedAmount){
                        alertDialogForPayment("Payment is not less than total amount.", 0);
                    }
                    else if(paymentCollectedAmount > totalCollectedAmount){
                        alertDialogForPayment("Payment is not grater than total amount.", 0);
                    }
                    else{
                        // A refund is posted at once; a payment first requests an OTP and opens
                        // the code dialog, and the payment itself is posted only from that dialog.
                        if(isMakeRefund){
                            RefundOnStation();
                        }else{
                            paymentCashOTP();
                            authoriseCode();
                        }
                    }

                }catch (Exception e) {
                    e.printStackTrace();
                    // Any failure above, whether a parse error or a null mode, is reported as
                    // either a missing mode or a missing amount.
                    if(selectedCollectionMode == null || selectedCollectionMode == 0){
                        alertDialogForPayment("Please select collection mode.", 0);
                    }else{
                        alertDialogForPayment("Please enter payment amount", 0);
                    }
                }
            }
        });
    }

    /**
     * Shows a titled dialog built with the shared builder: types 0 and 2 give a single Ok button
     * that only closes it, and type 1 gives Yes/No, where Yes starts the OTP payment flow.
     */
    public void alertDialogForPayment(String message, Integer type) {
        switch (type) {
            case 0:
                builder.setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });
                break;

            case 1:
                builder.setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                                // Same order as the submit path: request the OTP, then open the
                                // code dialog immediately without waiting for the response.
                                paymentCashOTP();
                                authoriseCode();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });
                break;
            case 2:
                builder.setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });
                break;
        }

        AlertDialog alert = builder.create();
        alert.setTitle("Message");
        alert.show();
    }

    /**
     * Loads the pending booking used in accept-payment mode, derives tAmount from it and fills the
     * form; the body sends the booking id as FilterKey and the stored organization id parsed as a
     * number.
     */
    public void GetPendingBookingDetails(int bookingId) {

        JsonObject googleLoginModel = new JsonObject();
        googleLoginModel.addProperty("FilterKey",bookingId);
        // A missing or non-numeric stored organization id throws here before any request is made;
        // the exception reaches the catch in onCreate, so the delayed collection-mode load is not
        // scheduled either.
        googleLoginModel.addProperty("OrganizationId",Double.parseDouble(PrefrenencesManager.getInstance(this).getOrganizationId()));

        BackgroundWorker.createWithTitleRes(CashPaymentActivity.this,R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ChargingStationBookingModel>>() {
            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Response<ChargingStationBookingModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetPendingBookingDetails(googleLoginModel).execute();
            }

            @Override
            public void onSuccess(Response<ChargingStationBookingModel> result) {
                if (result != null) {
                    try {
                        if (result.code() == Constants.RESULT_OK) {
                            DecimalFormat df = new DecimalFormat("0.00");
                            chargingStationBookingModels = result.body();

                            // When the booking fee is due, the amount is the booking amount plus
                            // booking tax, e.g. 100 + 18 gives "118.00" and tAmount 118.0; a
                            // booking amount of 0 leaves tAmount unchanged.
                            if( chargingStationBookingModels.isPayBookingFee() )
                            {
                                if(chargingStationBookingModels.getBookingAmount() > 0){
                                    String bookingAmount = df.format(chargingStationBookingModels.getBookingAmount() + chargingStationBookingModels.getBookingTax());
                                    tAmount = Double.parseDouble(bookingAmount);
                                }
                            }
                            else
                            {
                               // With no actual total yet, the amount is charging fee + booking
                               // amount + transaction fee + parsed tax, and it is not rounded to
                               // two places.
                               if( chargingStationBookingModels.getActualTotalAmount() == null ) {
                                   tAmount = chargingStationBookingModels.getChargingFee() + chargingStationBookingModels.getBookingAmount() + chargingStationBookingModels.getTransactionFee()
                                           + Double.parseDouble(chargingStationBookingModels.getActualTax());
                               }
                               else if ( Double.parseDouble(chargingStationBookingModels.getActualTotalAmount()) > 0)
                               {
                                   String chargingAmount;

                                   if(chargingStationBookingModels.getPromoCodeAmount() != null){
                                       Double promoActualAmount = Double.parseDouble(chargingStationBookingModels.getActualTotalAmount()) - Double.parseDouble(chargingStationBookingModels.getPromoCodeAmount());
                                       chargingAmount = df.format(promoActualAmount);
                                   }
                                   else{
                                       chargingAmount = df.format(Double.parseDouble(chargingStationBookingModels.getActualTotalAmount()));
                                   }

                                    tAmount = Double.parseDouble(chargingAmount);
                                }
                                else
                                {
                                    // An actual total of 0 or less falls back to the fee sum
                                    // without tax, rounded, e.g. 40 + 10 + 2.5 gives 52.50.
                                    String chargingAmount = df.format(chargingStationBookingModels.getChargingFee() + chargingStationBookingModels.getBookingAmount() + chargingStationBookingModels.getTransactionFee());
                                    tAmount = Double.parseDouble(chargingAmount);
                                }
                            }

                            showPaymentDetails();
                        }
                        else
                        {
                            // A non-200 response only shows its code and message; tAmount and the
                            // form stay as they were.
                            if (result.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure or a null field in the body ends up here and shows the
                        // generic error.
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }
                }
            }
        });
    }
    /**
     * Loads the booking record for payment and refund modes, sets tAmount to what is still owed
     * and fills the form; the request has the same shape as in GetPendingBookingDetails.
     */
    public void getBookingDetailsById(int bookingId) {

        JsonObject googleLoginModel = new JsonObject();
        googleLoginModel.addProperty("FilterKey",bookingId);
        googleLoginModel.addProperty("OrganizationId",Double.parseDouble(PrefrenencesManager.getInstance(this).getOrganizationId()));

        BackgroundWorker.createWithTitleRes(CashPaymentActivity.this,R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ChargerBookingDetailsModel>>() {
            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Response<ChargerBookingDetailsModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getBookingDetailsById(googleLoginModel).execute();
            }

            @Override
            public void onSuccess(Response<ChargerBookingDetailsModel> result) {
                if (result != null) {
                    try {
                        if (result.code() == Constants.RESULT_OK) {

                            bookingModel = result.body();

                            // When a received payment is recorded, the amount is what remains:
                            // with a positive actual charging amount it is actual total minus
                            // received, e.g. 300 − 100 gives 200.00, and otherwise charging fee +
                            // booking amount − received.
                            if(bookingModel.getPaymentRecieved() != null && bookingModel.getActualTotalAmount() != null){
                                NumberFormat formatter = new DecimalFormat("0.00");

                                if(bookingModel.getActualChargingAmount() > 0){
                                    String payableWithPaymentRecieved = formatter.format(bookingModel.getActualTotalAmount() - bookingModel.getPaymentRecieved());
                                    tAmount = Double.parseDouble(payableWithPaymentRecieved);
                                }else{
                                    String payableWithPaymentRecieved = formatter.format(bookingModel.getChargingFee() + bookingModel.getBookingAmount() - bookingModel.getPaymentRecieved());
                                    tAmount = Double.parseDouble(payableWithPaymentRecieved);

                                }

                            }
                            else{
                                // Without a received payment or actual total, the full charging
                                // fee plus booking amount is owed, not rounded.
                                tAmount = bookingModel.getChargingFee() + bookingModel.getBookingAmount();
                            }

                            showPaymentDetails();
                        }
                        else
                        {
                            if (result.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            }
                        }
                    } catch (Exception e) {
                        // Failures here are only logged, with no toast, so the form simply stays
                        // empty.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fetches the collection modes and rebuilds the spinner with a prompt at position 0 followed
     * by each mode's sub-type name in server order, so position n matches list index n − 1.
     */
    public void SelectPaymentMode() {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ActionID","0");

        BackgroundWorker.createWithTitleRes(CashPaymentActivity.this,R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<CollectionModeModel>>>() {
            @Override
            public void onError(Exception ex) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<List<CollectionModeModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().CollectionMode(requestParams).execute();
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess(Response<List<CollectionModeModel>> result) {
                try {
                    if (result != null) {
                        if (result.code() == Constants.RESULT_OK) {
                            collectionModeModelList = result.body();

                            // A null or empty list leaves any adapter already on the spinner in
                            // place.
                            if (collectionModeModelList != null && collectionModeModelList.size()>0) {
                                cashOptionSpinnerList.clear();
                                cashOptionSpinnerList.add(getString(R.string.select_cash_option));

                                for (CollectionModeModel data:collectionModeModelList) {
                                    cashOptionSpinnerList.add(data.getPaymentModeSubType());
                                    Log.d("collection mode.. ", data.getPaymentModeSubType());
                                }

                                cashOptionSpinnerAdapter = new ArrayAdapter<>(CashPaymentActivity.this, R.layout.box_spinner, cashOptionSpinnerList);
                                cashOptionSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                cashOptionSpinner.setAdapter(cashOptionSpinnerAdapter);

                            }
                            Log.d("collectionModeModelList mode", String.valueOf(collectionModeModelList.size()));
                            Log.d("cashOptionSpinnerList .. ", String.valueOf(cashOptionSpinnerList.size()));
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception e) {
                    EVSPSingleton.getInstance().showToast("Oops some thing wents wrong: Try again");
                }
            }
        });

    }
    /**
     * Posts the cash payment once the OTP has matched, sending the booking id, the amount text,
     * the staff id from preferences and the spinner position as PaymentModeSubTypeId.
     */
    public void PaymentOnStation()
    {
        try {
            JsonObject requestParams = new JsonObject();
            requestParams.addProperty("BookingId", bookingID);
            requestParams.addProperty("PaymentMade", paymentAmountTxt);
            requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
            requestParams.addProperty("PaymentModeSubTypeId", selectedCollectionMode);

            BackgroundWorker.createWithTitleRes(CashPaymentActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<Integer>>() {
                @Override
                public void onError(Exception ex) {
                    EVSPSingleton.getInstance().showToast(R.string.oops);
                }

                @Override
                public Response<Integer> doInBackground() throws Exception {
                    return EVSPSingleton.getRestApi().paymentOnSation(requestParams).execute();
                }

                @Override
                public void onSuccess(Response<Integer> result) {
                    try {
                        if (result != null) {
                            if (result.code() == Constants.RESULT_OK) {
                                // On HTTP OK the cash payment status is saved as the string "true"
                                // and the screen closes; any other code shows nothing.
                                PrefrenencesManager.getInstance(CashPaymentActivity.this).setCashPaymentStatus("true");
                                finish();
                                Log.d("result", String.valueOf(result));
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        }
                    }catch (Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }
                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Posts a refund with no OTP step and reads the received payment from bookingModel, so it
     * depends on getBookingDetailsById having succeeded; if that load failed, building the request
     * throws and the catch below only logs it.
     */
    public void RefundOnStation()
    {
        try {
            JsonObject requestParams = new JsonObject();
            requestParams.addProperty("BookingId",bookingID);
            requestParams.addProperty("PayableAmount",paymentAmountTxt);
            requestParams.addProperty("PaymentRecieved",bookingModel.getPaymentRecieved());
            requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
            requestParams.addProperty("PaymentModeSubTypeId", selectedCollectionMode);

            BackgroundWorker.createWithTitleRes(CashPaymentActivity.this,R.string.please_wait, new BackgroundWorker.TaskHandler<Response<Integer>>() {
                @Override
                public void onError(Exception ex) {
                    EVSPSingleton.getInstance().showToast(R.string.oops);
                }

                @Override
                public Response<Integer> doInBackground() throws Exception {
                    return EVSPSingleton.getRestApi().RefundOnStation(requestParams).execute();
                }

                @Override
                public void onSuccess(Response<Integer> result) {
                    try {
                        if (result != null) {
                            if(result.code() == Constants.RESULT_OK){
                                PrefrenencesManager.getInstance(CashPaymentActivity.this).setCashPaymentStatus("true");
                                finish();
                                Log.d("result",String.valueOf(result));
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        }
                    }
                    catch (Exception e)
                    {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }
                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    /**
     * Requests a payment OTP for this booking and amount, keyed by the login name and organization
     * id, and stores the returned code in cashPaymentOTP for the dialog to compare against;
     * ResendOtpClickListener calls it again to replace that code.
     */
    public void paymentCashOTP() {
        PaymentCashOTPModel paymentCashOTPModel = new PaymentCashOTPModel();
        paymentCashOTPModel.setPaymentMade(paymentAmountTxt);
        paymentCashOTPModel.setFilterKey(PrefrenencesManager.getInstance(this).getLoginName());
        paymentCashOTPModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(this).getOrganizationId()));
        paymentCashOTPModel.setBookingId(bookingID);

        BackgroundWorker.createWithTitleRes(CashPaymentActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<PaymentCashOTPResponseModel>>() {
            @Override
            public void onError(Exception ex) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<PaymentCashOTPResponseModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getPaymentCashOTP(paymentCashOTPModel).execute();
            }

            @Override
            public void onSuccess(Response<PaymentCashOTPResponseModel> result) {
                try {
                    if (result != null) {
                        if (result.code() == Constants.RESULT_OK) {
                            paymentCashOTPResponseModel = result.body();
                            // An OTP id above 0 marks success; the id arrives as text, so a
                            // non-numeric value falls to the catch and the generic toast.
                            if (Integer.parseInt(paymentCashOTPResponseModel.getOtpId()) > 0) {
                                cashPaymentOTP = paymentCashOTPResponseModel.getOtp();
                                EVSPSingleton.getInstance().showToast(R.string.otpsentsucessfully);
                            } else {
                                EVSPSingleton.getInstance().showToast(R.string.onError);
                            }
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                }catch (Exception e) {
                    EVSPSingleton.getInstance().showToast(R.string.oops);
                }
            }

        });

    }

    // Shows the dialog in which the received payment OTP is entered and checked
    public void authoriseCode() {
        final AlertDialog dialog;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(CashPaymentActivity.this);
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.authorise_corporate_code, null);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);

        ImageView closeButton = (ImageView) dialogView.findViewById(R.id.closeButton);
        TextView resendCode= (TextView) dialogView.findViewById(R.id.resendCode);
        Button submitCode= (Button) dialogView.findViewById(R.id.submitCode);
        final EditText codeInput = (EditText) dialogView.findViewById(R.id.authorizeCode);

        // The dialog is not cancelable, so it closes only through the close button or a matching
        // code.
        dialog = dialogBuilder.create();

        submitCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (codeInput.getText().toString().length() == 0) {
                    EVSPSingleton.getInstance().showToast(R.string.please_enter_authorization_code);
                } else {
                    try {
                        // Until an OTP response arrives, cashPaymentOTP is null and a submit does
                        // nothing; the comparison ignores letter case.
                        if(cashPaymentOTP !=null)
                        {
                            if(cashPaymentOTP.equalsIgnoreCase(codeInput.getText().toString()))
                            {
                                dialog.dismiss();
                                PaymentOnStation();
                            }
                            else
                            {
                                EVSPSingleton.getInstance().showToast("Please enter valid otp.");
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The listener allows one resend per 15 seconds and asks this activity for a fresh OTP.
        resendCode.setOnClickListener(new ResendOtpClickListener(this, resendCode));
        dialog.show();
    }



    /**
     * Fills the form for the current mode: accept-payment reads chargingStationBookingModels,
     * while refund and plain payment read bookingModel, so it must only run after the matching
     * loader has stored its model. The amount goes into both the total and the collected field,
     * and the identity and amount fields are then locked.
     */
    public void showPaymentDetails() {

        if(acceptPayment){
            totalAmount.setText("" + df.format(tAmount));
            empName.setText(chargingStationBookingModels.getEmployeeFirstName());
            empVehicle.setText(chargingStationBookingModels.getVehicleRegistrationNumber());
            autoCompleteNumber.setText(chargingStationBookingModels.getMobileNumber());
            payment_collected.setText("" + df.format(tAmount));
            userIds = chargingStationBookingModels.getCreatedBy();
        }else if(!isMakeRefund){
            totalAmount.setText("" + df.format(tAmount));
            empName.setText(bookingModel.getEmployeeFirstName());
            empVehicle.setText(bookingModel.getVehicleRegistrationNumber());
            autoCompleteNumber.setText(bookingModel.getMobileNumber());
            payment_collected.setText("" + df.format(tAmount));
            userId = bookingModel.getCreatedBy();
        }else{
            // Refund mode only relabels the collection-mode caption; every other value is shown as
            // for a payment.
            collectionMode.setText("Refund Mode");
            totalAmount.setText("" + df.format(tAmount));
            empName.setText(bookingModel.getEmployeeFirstName());
            empVehicle.setText(bookingModel.getVehicleRegistrationNumber());
            autoCompleteNumber.setText(bookingModel.getMobileNumber());
            payment_collected.setText("" + df.format(tAmount));
            userIds = bookingModel.getCreatedBy();
        }

        empName.setEnabled(false);
        autoCompleteNumber.setEnabled(false);
        empVehicle.setEnabled(false);
        payment_collected.setEnabled(false);


    }

    /**
     * Back and the action-bar Up both close the screen without asking for confirmation.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home icon restarts the map screen as a new task; setFlags replaces the three flags
        // added before it, leaving CLEAR_TASK and NEW_TASK without CLEAR_TOP.
        if(item.getItemId() == R.id.home_btn){
            Intent intent=new Intent(CashPaymentActivity.this,MapsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The home icon, and with it the home branch in onOptionsItemSelected, exists only when
        // Constants.isHomeIconShow is set.
        if(Constants.isHomeIconShow){
            getMenuInflater().inflate(R.menu.home_menu,menu);
        }
        return super.onCreateOptionsMenu(menu);
    }
}
