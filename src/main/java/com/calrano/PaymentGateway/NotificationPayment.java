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

import request.RequestParams;
import request.StatusResponse;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import api.ApiResponse;

import paytm.PaymentManager;
import paytm.PaytmCallback;
import paytm.PaytmParams;

import app.paytm.PaymentCallback;

@Keep
public class NotificationPayment extends AppCompatActivity implements PaytmCallback, PaymentCallback

{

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
    KeyListener pCodeListner;
    int StatusID = 0;
    Boolean isNegativeDiscount = false;
    HashMap<String, String> paramMap = new HashMap<String, String>();
    AlertDialog reviewDialog;
    /**
     * Totals before any promo. clearPromoCode writes them back into the views and the booking
     * model.
     */
    double tAmount, ttax;
    CheckBox gstCheckBox;
    LinearLayout gstCompAddressLL;
    EditText individualGST, companyName, companyaddress;
    LinearLayout gstTextBoxLL, gstHeadingLL;
    View gstLineView;
    String promoAmount;
    Double getPromoCodeAmount;
    String bookingID;

    private ChargingStationBookingModel chargingStationBookingModel = new ChargingStationBookingModel();

    ChargerBookingDetailsModel bookingModel = new ChargerBookingDetailsModel();
    private long requestID = 0;
    String promoCodeText = "examplepromo50";
    int promoCounter = 0;
    private AutoCompleteNumberAdapter autoSuggestAdapter;
    GetPromoCodeDetailsModel promoDetails = new GetPromoCodeDetailsModel();
    private String fromOtherActivity = "";
    DiscountDetailModel informations;
    ProgressDialog progressDialog;
    HDFCConstantsEnivronment hdfcConstantsEnivronment;
    PayTmConstantsEnivronment payTmConstantsEnivronment;
    int promoID;
    private ProgressDialog dialog;

    /**
     * Locale.ENGLISH keeps the digits, and the AM/PM markers of the 12-hour format, independent of
     * the device locale.
     */
    SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
    SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH);
    String orderId;
    /**
     * Always two decimals, so 5 prints as "5.00".
     */
    DecimalFormat dp = new DecimalFormat("0.00");

    private ArrayList<VehicleModel> vehicleModelArrayList = new ArrayList<>();
    private AutoCompleteVehicleAdapter vehicleListAdapter;
    int userId = 0, paymentMode = 100, partialPaymentStatus = 120;
    List<AutoCompleteNumberModel> numberList = new ArrayList<>();
    boolean fromPendingPage=false;
    CountDownTimer countDownTimer;
    String cust_id,userName,userVehicle,userEmail;
    boolean isPaymentGatewayAvailable = true, IsPayBookingFee =false, IsSubscription = false,isElectreefiPaytm=false;
    boolean isPayFromCorporateCard;


    private void EmployeeDetailSearchByNumber(String searchKey, final EditText autoCompleteName, final EditText
            autoCompleteMobile)
    {

        RequestParams requestParams = new RequestParams();
        requestParams.putInt("ActionID", 6);
        requestParams.putString("OrganizationId", PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId());
        if (PrefrenencesManager.getInstance(NotificationPayment.this).isLoggedIn()) {
            // The employee id is sent as a string when logged in and as integer 0 otherwise.
            requestParams.putString("EmployeeId", PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID());
        } else {
            requestParams.putInt("EmployeeId", 0);
        }

        requestParams.putString("FilterKey", searchKey);

        BackgroundWorker.createWithMessage(NotificationPayment.this, "", new BackgroundWorker.TaskHandler<ApiResponse<List<AutoCompleteNumberModel>>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(getString(R.string.oops));
            }

            @Override
            public ApiResponse<List<AutoCompleteNumberModel>> doInBackground() {
                ApiResponse<List<AutoCompleteNumberModel>> results = EVSPSingleton.getRestApi().EmployeeDetailSearchByNumber(requestParams).execute();
                return results;
            }

            @Override
            public void onSuccess(ApiResponse<List<AutoCompleteNumberModel>> response) {

                try {

                    if (response.getCode() == Constants.RESULT_OK) {
                        numberList.clear();
                        if (response.getCode() == Constants.RESULT_OK) {
                            // This replaces the field with the response list itself, so the
                            // adapter and numberList share one instance.
                            numberList = response.getData();
                            if (numberList != null) {
                                autoSuggestAdapter.setData(numberList);
                                autoSuggestAdapter.notifyDataSetChanged();
                            }

                            // No match resets userId to 0 and unlocks the name and mobile fields
                            // for manual entry.
                            if (numberList.size() == 0) {
                                userId = 0;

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

    private void clearPromoButton() {
        // Reinstates the saved listener so the promo field accepts typing again.
        promoCode.setKeyListener(pCodeListner);
        promoCode.setText("");
        clearPromo.setVisibility(View.GONE);
        promoButton.setVisibility(View.VISIBLE);
        // Passing "" leaves the label visible but empty.
        clearPromoCode("");
        totalSavingLL.setVisibility(View.GONE);
    }

    private void clearPromoCode(String msg) {
        promoText.setVisibility(View.VISIBLE);
        promoText.setText(msg);
        promoText.setTextColor(getResources().getColor(R.color.red));
        // Restores the pre-promo total and tax saved in tAmount and ttax.
        totalAmount.setText("" + tAmount);
        taxAmount.setText("" + ttax);
        // 0 means no promo. Later payment requests send this id, so it has to be reset together
        // with the amounts.
        promoID = 0;
        bookingDiscountPriceView.setVisibility(View.GONE);
        // The applied-promo row stays visible when the booking already carries a promo amount from
        // the server, so clearing a locally typed code does not hide it.
        if (bookingModel.getPromoCodeAmount() <= 0) {
            appliedPromoCodeView.setVisibility(View.GONE);
        }

        totalSavingLL.setVisibility(View.GONE);
        bookingDiscountPriceLL.setVisibility(View.GONE);

        chargingStationBookingModel.setPromocodeId("0");
        chargingStationBookingModel.setPromoCodeAmount("0");
        chargingStationBookingModel.setActualTax(String.valueOf(ttax));
        chargingStationBookingModel.setActualTotalAmount(String.valueOf(tAmount));
        promoValue.setText("0");
        appliedPromoCodeLL.setVisibility(View.GONE);
    }

    private void deductAmountFromCorporateWallet(final String amount) {
        // Read once, before the connectivity check, so the request reports the promo state at call
        // time even if promoID changes while the check runs.
        final boolean isPromoApplied = promoID > 0;
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                RequestParams requestParams = new RequestParams();
                requestParams.putString("OrganizationId", PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId());
                requestParams.putString("EmployeeId", PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID());
                requestParams.putInt(Constants.OperationType, 0);
                requestParams.putInt("BookingId", bookingModel.getChargingStationBookingId());
                requestParams.putString("Amount", amount);
                requestParams.putBoolean("IsAfterCharging", true);
                requestParams.putInt("CorporateId", PrefrenencesManager.getInstance(NotificationPayment.this).getCorporateID());
                requestParams.putInt("CPOId ", ConfigurationSetting.CPOId);
                requestParams.putString("PromoCodeAmount", promoAmount);
                requestParams.putBoolean("IsPromoApplied", isPromoApplied);


                BackgroundWorker.createWithMessage(NotificationPayment.this, getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<ApiResponse<StatusResponse>>() {

                    // Empty on purpose or not, a transport failure here shows nothing to the user.
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public ApiResponse<StatusResponse> doInBackground() {
                        final ApiResponse<StatusResponse> result = EVSPSingleton.getRestApi().deductAmountFromCorporateWallet(requestParams).execute();
                        return result;
                    }

                    @Override
                    public void onSuccess(ApiResponse<StatusResponse> result) {
                        try {
                            if (result.getCode() == Constants.RESULT_OK) {
                                if (result.getData() != null) {
                                    int result1 = result.getData().getStatusCode();
                                    // A positive status is success. Only -1, -2 and -4 have
                                    // messages, so zero or any other negative code leaves the
                                    // screen unchanged with no feedback.
                                    if (result1 > 0) {

                                        Toast.makeText(NotificationPayment.this, amount + " deducted from your corporate wallet.", Toast.LENGTH_LONG).show();
                                        Intent intent = new Intent(NotificationPayment.this, BookingSuccessActivity.class);
                                        chargingStationBookingModel.setPayFrom("ChargingLogsActivity");
                                        intent.putExtra("bookingdetails", chargingStationBookingModel);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        // The activity finishes before the success screen starts.
                                        // CLEAR_TOP also removes any instance of it already in the
                                        // task.
                                        finish();
                                        startActivity(intent);
                                    } else if (result1 == -1) {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.insufficient_corporate_balance));
                                    } else if (result1 == -2) {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.insufficient_credit_balance));
                                    } else if (result1 == -4) {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.youhavepostpaidbilling));
                                    }
                                } else {
                                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast(result.getCode() + " " + result.getMessage());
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
    private void getVehicleList(int searchKey)
    {
        CommonFilterModel commonFilterModel = new CommonFilterModel();
        commonFilterModel.setStatusID(5);
        commonFilterModel.setActionID(2);
        // These parses run on the calling thread outside any try. A non-numeric organization or
        // role id in preferences throws NumberFormatException before the request starts.
        commonFilterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));
        commonFilterModel.setFilterKey(String.valueOf(searchKey));
        commonFilterModel.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(NotificationPayment.this).getMasterRoleId()));
        commonFilterModel.setApp(true);
        BackgroundWorker.createWithMessage(NotificationPayment.this, "", new BackgroundWorker.TaskHandler<ApiResponse<List<VehicleModel>>>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public ApiResponse<List<VehicleModel>> doInBackground() {
                final ApiResponse<List<VehicleModel>> result1 = EVSPSingleton.getRestApi().getVehicleList(commonFilterModel).execute();
                return result1;
            }

            @Override
            public void onSuccess(ApiResponse<List<VehicleModel>> result1) {
                try {
                    if (result1 != null) {
                        if (result1.getCode() == Constants.RESULT_OK) {
                            vehicleModelArrayList.clear();
                            // The cast assumes the returned list is an ArrayList. Any other type
                            // throws ClassCastException, which the catch below absorbs, leaving
                            // the old list cleared.
                            vehicleModelArrayList = (ArrayList<VehicleModel>) result1.getData();
                            if (numberList != null) {
                                vehicleListAdapter.setData(vehicleModelArrayList);
                                vehicleListAdapter.notifyDataSetChanged();
                            }
                        } else if (result1.getCode() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(result1.getCode() + " " + result1.getMessage());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
    /**
     * Returns true without looking at any field when the GST box is unchecked.
     */
    private boolean gstValidate() {
        if (gstCheckBox.isChecked()) {
            // Exactly 15 characters: 2 digits, 5 letters, 4 digits, 1 letter, 1 of 1-9/A-Z, a
            // literal Z, and 1 alphanumeric. CASE_INSENSITIVE lets lowercase input pass, including
            // a lowercase z.
            String gstinPattern = "^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$";

            Pattern gstin = Pattern.compile(gstinPattern, Pattern.CASE_INSENSITIVE);

            Matcher gstinValid = gstin.matcher(individualGST.getText().toString());
            Pattern pattern;
            Matcher matcher;
            String CompanyNAME_PATTERN = "^[0-9A-Za-z'-]+(?:\\s[0-9A-Za-z'-]+)*$";
            pattern = Pattern.compile(CompanyNAME_PATTERN, Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(companyName.getText().toString());
            Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE).matcher(companyName.getText().toString());
            // The length check runs before the pattern so that empty and short input get their own
            // messages. Each failure focuses one field and returns, so only one error shows at a
            // time.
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
                    // The company name is checked only for a length of at least 2, here.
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

    private void initializePaytmPayment(String orderId) {

        final PaymentManager paymentManager = PaymentManager.getInstance();
        // Only the CHECKSUMHASH entry is written here. Every other Paytm field is whatever
        // paramMap already holds, since the map is shared and never cleared.
        paramMap.put("CHECKSUMHASH", orderId);

        paymentManager.initialize(new PaytmParams(paramMap), null);
        // This activity is passed as both the launching context and the PaytmCallback, so the
        // result arrives through this class's callback methods.
        paymentManager.start(this, true, true, this);

    }

    // Order id made of the "TP" prefix and the current timestamp.
    public static String numbGen() {
        String dateFormat = "";
        try {
            String timeStamp = "TP";
            // SSSSSSS still means milliseconds in SimpleDateFormat, zero-padded to seven digits,
            // so 42 ms gives "0000042". The id is "TP" plus 14 date-time digits plus those 7,
            // which is 23 characters. Two calls in the same millisecond give the same id, and a
            // formatting exception returns "".
            SimpleDateFormat gmtDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSSSSSS", Locale.ENGLISH);
            Calendar localCalendar = Calendar.getInstance();
            String date = gmtDateFormat.format(localCalendar.getTime());
            dateFormat = timeStamp + date;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateFormat;
    }

    private void payWithPayUMoney(String TxnAmount) {
        // Uses the device's local time and default locale.
        String CurrentTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
        PostPaymentRequest postPaymentRequest = new PostPaymentRequest();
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
        // Sends "0" when no promo is applied or after one was cleared.
        postPaymentRequest.setPromocodeId(String.valueOf(promoID));
        // These GST fields are sent as typed whether or not the GST box is checked.
        postPaymentRequest.setIndividualGSTIN(individualGST.getText().toString());
        postPaymentRequest.setCompanyName(companyName.getText().toString());
        postPaymentRequest.setCompanyAddress(companyaddress.getText().toString());
        postPaymentRequest.setCorporateCard(getIsPayFromCorporateCard());

        Intent intent = new Intent(NotificationPayment.this, PayUMoneyGateway.class);
        intent.putExtra("postPaymentRequest", postPaymentRequest);
        intent.putExtra("bookingdetails", chargingStationBookingModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Finishes before starting the gateway screen, so returning from it does not come back
        // here.
        finish();
        startActivity(intent);

    }



}
