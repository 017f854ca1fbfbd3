package com.calrano.PaymentGateway;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.GlobalConstants.PaymentGatewayIDConstants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import request.RequestParams;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import api.ApiResponse;
import payment.PaytmCallback;

import app.paytm.PaymentCallback;

@Keep
public class NotificationPayment extends AppCompatActivity implements  PaytmCallback, PaymentCallback {

    LinearLayout bookingTotalLL;
    //---------------------------------------------Notification Booking Payment-------------------------------------------


    private ChargingStationBookingModel chargingStationBookingModel = new ChargingStationBookingModel();
    ChargerBookingDetailsModel bookingModel = new ChargerBookingDetailsModel();
    SimpleDateFormat _24HourSDF;
    SimpleDateFormat _12HourSDF;
    LinearLayout promoCodeLL;
    View promoLineLL;
    LinearLayout appliedPromoCodeLL;
    View appliedPromoCodeView;
    LinearLayout instantPayNowLL;
    LinearLayout parkingAmountLL;
    LinearLayout transactionFeeLL;
    View transactionFeeView;
    TextView transactionFee;
    LinearLayout bookingPriceLL;
    View bookingPriceView;
    TextView applied_promo_value;
    View parkingAmountVV;
    LinearLayout gstLL;
    View gstLineView;
    EditText individualGST, companyName;
    TextView promoValue;
    TextView bookingOutTime, bookingInTime,parkingAmount,chargerCode,bookingName,bookingMobile,bookingVehicleNo,connectorType,bookingChargingStation,paymentReceived,bookingDate,taxAmount,totalAmount,bookingAmount,chargingAmount;
    Button bookAndPay,payAfterCharging,payUsingCorporate;

    /**
     * Copied from the booking on each load. IsPayBookingFee may then be overridden for payment
     * status 2.
     */
    int paymentMode;
    int partialPaymentStatus;
    boolean IsPayBookingFee;
    /**
     * Loads the booking by id and fills the bill, promo, GST and pay-button state from it.
     * OrganizationId is parsed before the worker starts, so a non-numeric stored value throws
     * here, on the calling thread.
     */
    public void getBookingDetailsById(String id) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("FilterKey", id);
        requestParams.putNumber("OrganizationId",Double.parseDouble(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<ApiResponse<ChargerBookingDetailsModel>>() {
            @Override
            public void onError(Exception ex) {
                bookAndPay.setVisibility(View.GONE);
                payAfterCharging.setVisibility(View.GONE);
                instantPayNowLL.setVisibility(View.GONE);
                payUsingCorporate.setVisibility(View.GONE);
            }

            @Override
            public ApiResponse<ChargerBookingDetailsModel> doInBackground() {
                ApiResponse<ChargerBookingDetailsModel> apiResponse = EVSPSingleton.getRestApi().getBookingDetailsById(requestParams).execute();
                return apiResponse;
            }

            @Override
            public void onSuccess(ApiResponse<ChargerBookingDetailsModel> apiResponse) {
                // A null response leaves the screen unchanged.
                if (apiResponse != null) {
                    try {
                        if (apiResponse.code() == Constants.RESULT_OK) {
                            bookingModel = apiResponse.body();
                            getStationInfoById(bookingModel.getChargingStationId());
                            chargingStationBookingModel.setChargingStationBookingId(bookingModel.getChargingStationBookingId());
                            chargingStationBookingModel.setPayFrom("ChargingLogsActivity");
                            chargingStationBookingModel.setActualOutTime(bookingModel.getActualOutTime());
                            chargingStationBookingModel.setChargingStationId(bookingModel.getChargingStationId().intValue());
                            bookingName.setText(bookingModel.getEmployeeFirstName());
                            bookingMobile.setText(bookingModel.getMobileNumber());
                            bookingVehicleNo.setText(bookingModel.getVehicleRegistrationNumber());
                            bookingChargingStation.setText(bookingModel.getChargingStationName());

                            paymentMode=bookingModel.getPaymentMode();
                            partialPaymentStatus=bookingModel.getPaymentStatus();
                            connectorType.setText(bookingModel.getConnectorType());
                            IsPayBookingFee=bookingModel.getPayBookingFee();
                            // Status 1: the promo section stays only if nothing is paid yet, or
                            // exactly the booking amount is paid with a positive promo shown. If
                            // promoValue is not numeric, parsing throws and the catch below skips
                            // the rest of the setup.
                            if (partialPaymentStatus==1) {
                                if (bookingModel.getPaymentRecieved().equals(bookingModel.getBookingAmount()) && Double.parseDouble(promoValue.getText().toString())>0) {
                                    promocodeSetting();
                                } else if (bookingModel.getPaymentRecieved() != 0) {
                                    promoLineLL.setVisibility(View.GONE);
                                    promoCodeLL.setVisibility(View.GONE);
                                } else {
                                    promocodeSetting();
                                }
                            }else if (partialPaymentStatus==2){
                                // Status 2 counts the booking fee as paid only when the amount
                                // received equals booking amount plus booking-fee tax exactly. Any
                                // other amount hides the promo entry.
                                if(bookingModel.getPaymentRecieved().equals(bookingModel.getBookingAmount()+bookingModel.getBookingFeeTax())){
                                    promocodeSetting();
                                    IsPayBookingFee=true;
                                }else {
                                    promoLineLL.setVisibility(View.GONE);
                                    promoCodeLL.setVisibility(View.GONE);
                                    IsPayBookingFee=false;
                                }
                            }
                            // These static settings are shared with other screens and are
                            // overwritten on every load.
                            ConfigurationSetting.ChargingStationName=bookingModel.getChargingStationName();
                            ConfigurationSetting.CityName=bookingModel.getCityName();
                            ConfigurationSetting.isCashPayment=bookingModel.isEnableCashPayment();
                            ConfigurationSetting.isEnablePayOnline=bookingModel.isEnableOnlinePayment();

                            // A stored GSTIN hides the GST entry row and prefills both GST fields.
                            if (bookingModel.getIndividualGSTIN().length() > 0) {
                                gstLL.setVisibility(View.GONE);
                                gstLineView.setVisibility(View.GONE);
                                individualGST.setText(bookingModel.getIndividualGSTIN());
                                companyName.setText(bookingModel.getCompanyName());
                            }

                            if (bookingModel.getTransactionFee()>0)
                            {
                                transactionFeeView.setVisibility(View.VISIBLE);
                                transactionFeeLL.setVisibility(View.VISIBLE);
                                transactionFee.setText(String.valueOf(bookingModel.getTransactionFee()));
                            }

                            // Corporate users take their monthly-billing and authorization flags
                            // from this booking. The later button logic reads these flags, so they
                            // must be set first.
                            if(PrefrenencesManager.getInstance(NotificationPayment.this).getCorporateID()>0)
                            {
                                ConfigurationSetting.Paymentincorporateonmonthlybasis=bookingModel.isPaymentOnMonthlyBasis(); //payment on Mothly Basis
                                ConfigurationSetting.AuthorizationCodeNeededforCorporateUser=bookingModel.isAuthorizationCodeFeature();
                                gstLL.setVisibility(View.GONE);
                                gstLineView.setVisibility(View.GONE);
                                if(bookingModel.getPromoCodeAmount()>0)
                                {
                                    getPromoCodeAmount=bookingModel.getPromoCodeAmount();
                                    promoCodeLL.setVisibility(View.GONE);
                                    applied_promo_value.setText("Discount amount");
                                }
                                // Discounts and subscriptions are only looked up when no promo is
                                // applied and nothing has been received.
                                if(bookingModel.getPromoCodeAmount()==0 && bookingModel.getPaymentRecieved()==0) {
                                    getDiscountDetails();
                                }
                            }else
                            {
                                if (bookingModel.getPromoCodeAmount()==0 && bookingModel.getPaymentRecieved()==0)
                                {
                                    GetSubscriptionDetails(bookingModel.getVehicleTypeId());
                                }
                            }
                            EVSPSingleton.getInstance().getCPOSettingsByStationId(bookingModel.getChargingStationId());
                            bookingDate.setText(EVSPSingleton.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy", bookingModel.getDateForBooking()));
                            // Actual tax arrives as a string. It is parsed here and again for
                            // ttax, and either parse can throw into the catch below.
                            taxAmount.setText("" + dp.format(Double.parseDouble(bookingModel.getActualTax())));
                            ttax = Double.parseDouble(bookingModel.getActualTax());
                            // A null or non-positive actual charging amount falls back to the
                            // booked charging fee.
                            if (bookingModel.getActualChargingAmount() != null) {
                                if (bookingModel.getActualChargingAmount() > 0) {
                                    // For concession type 3 the promo amount is added back into
                                    // the displayed charging amount, e.g. 100 charged + 20 promo
                                    // shows 120. The applied-promo row is hidden for this type
                                    // further down.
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
                            bookingAmount.setText("" + dp.format(bookingModel.getBookingAmount()));
                            NumberFormat f = new DecimalFormat("0.00");

                            // Amount still due. Example: actual total 250 minus 50 received gives
                            // "200.00". With no actual total yet, it is charging fee 100 + booking
                            // 50 - received 50 + tax 18 = "118.00".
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
                                // tAmount keeps its previous value.
                                totalAmount.setText(String.valueOf(bookingModel.getChargingFee() + bookingModel.getBookingAmount() + Double.parseDouble(bookingModel.getActualTax())));
                            }

                            // Corporate monthly billing that needs authorization turns the pay
                            // button into an authorise action.
                            if(ConfigurationSetting.AuthorizationCodeNeededforCorporateUser && ConfigurationSetting.Paymentincorporateonmonthlybasis && PrefrenencesManager.getInstance(NotificationPayment.this).getCorporateID() > 0){
                                bookAndPay.setText(R.string.authorise);
                                payUsingCorporate.setVisibility(View.GONE);
                                bookingTotalLL.setVisibility(View.VISIBLE);

                            }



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
                            // The actual in-time is used once recorded; an empty string falls back
                            // to the booked in-time.
                            Date inTime = _24HourSDF.parse((bookingModel.getActualInTime().length() > 0) ? bookingModel.getActualInTime() : bookingModel.getBookingInTime());
                            Date outTime = _24HourSDF.parse(bookingModel.getBookingOutTime());
                            bookingInTime.setText("" + _12HourSDF.format(inTime));
                            bookingOutTime.setText("" + _12HourSDF.format(outTime));

                            // Reads back the text set above, so it depends on the "0.00"
                            // formatting parsing as a double.
                            if (Double.parseDouble(totalAmount.getText().toString()) <= 0) {
                                bookAndPay.setVisibility(View.GONE);
                                promoLineLL.setVisibility(View.GONE);
                                promoCodeLL.setVisibility(View.GONE);
                            }

                            // A zero booking amount hides the booking price row.
                            if(bookingModel.getBookingAmount()==0)
                            {
                                bookingPriceLL.setVisibility(View.GONE);
                                bookingPriceView.setVisibility(View.GONE);
                            }
                            chargerCode.setText(bookingModel.getChargerCode());

                            if (bookingModel.getParkingAmount()>0)
                            {
                                parkingAmountLL.setVisibility(View.VISIBLE);
                                parkingAmountVV.setVisibility(View.VISIBLE);
                                parkingAmount.setText(""+bookingModel.getParkingAmount());
                            }else{
                                parkingAmountLL.setVisibility(View.GONE);
                                parkingAmountVV.setVisibility(View.GONE);
                            }

                            // Only the first matching branch applies. If none matches, the
                            // visibility set earlier stays.
                            if(PrefrenencesManager.getInstance(NotificationPayment.this).getCorporateID()>0)
                            {
                                // Unpaid corporate card or wallet bookings that need authorization
                                // show only the authorise button.
                                if(ConfigurationSetting.AuthorizationCodeNeededforCorporateUser && !ConfigurationSetting.Paymentincorporateonmonthlybasis &&  PrefrenencesManager.getInstance(NotificationPayment.this).getCorporateID() > 0 && (bookingModel.isCorporateCard() || bookingModel.getPaymentMode()==PaymentGatewayIDConstants.CorporateWallet) && (bookingModel.getPaymentStatus()!=1 && bookingModel.getPaymentStatus()!=2)){
                                    bookAndPay.setText(R.string.authorise);
                                    payUsingCorporate.setVisibility(View.GONE);
                                    bookingTotalLL.setVisibility(View.VISIBLE);
                                    bookAndPay.setVisibility(View.VISIBLE);
                                }else if((bookingModel.getPaymentMode()==PaymentGatewayIDConstants.CorporateWallet || bookingModel.isCorporateCard()) && !ConfigurationSetting.Paymentincorporateonmonthlybasis && (bookingModel.getPaymentStatus()==1 || bookingModel.getPaymentStatus()==2))
                                {
                                    payUsingCorporate.setVisibility(View.VISIBLE);
                                    bookingTotalLL.setVisibility(View.GONE);
                                }else if(bookingModel.getPaymentMode()==PaymentGatewayIDConstants.AfterCharge && !ConfigurationSetting.Paymentincorporateonmonthlybasis && bookingModel.getPaymentStatus()==1) {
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
                                    payUsingCorporate.setVisibility(View.GONE);
                                    bookingTotalLL.setVisibility(View.VISIBLE);
                                    bookAndPay.setVisibility(View.VISIBLE);
                                }

                            }else {
                                payUsingCorporate.setVisibility(View.GONE);
                                bookingTotalLL.setVisibility(View.VISIBLE);
                                bookAndPay.setText(getResources().getString(R.string.pay));
                                bookAndPay.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Both branches show the same toast of status code and message.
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
     * Last parsed actual tax.
     */
    double ttax;
    /**
     * Last amount due, taken from the formatted total.
     */
    double tAmount;
    /**
     * Promo amount formatted with dp, set only when a promo is applied.
     */
    String promoAmount;
    DecimalFormat dp;
    /**
     * Set only for corporate bookings that carry a promo amount.
     */
    Double getPromoCodeAmount;

}
