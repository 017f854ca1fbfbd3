package com.calrano.PaymentGateway;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.BillDeskPaymentConstants;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.PaymentGateway.Khalti.KhaltiPgActivity;
import com.calrano.PaymentGateway.hdfcPaymentGateway.HDFCConstantsEnivronment;
import com.calrano.PaymentGateway.hdfcPaymentGateway.HDFCPaymentGatewayActivity;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BookingSuccessActivity;
import com.calrano.evsp.ChargingBookingIdActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.PayTmResponseModel;
import com.calrano.model.PostPaymentRequest;
import com.calrano.model.RequestForNewBillDesk;
import com.calrano.techperspect.R;
import com.calrano.ui.paymentGateway.PhonePayActivity;
import com.calrano.ui.paymentGateway.RazorPayActivity;
import com.calrano.utils.BackgroundWorker;
import request.ApiResponse;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import listener.PaytmCallback;

import app.paytm.PaymentCallback;

@Keep
@SuppressWarnings("ConstantConditions")
public class NotificationPayment extends AppCompatActivity implements PaytmCallback, PaymentCallback {

    String orderId, cust_id;
    TextView totalAmount;
    /**
     * A value of 0 means no promo code is applied. The gateway methods launch their payment screen
     * straight away only in that case.
     */
    int promoID;
    private ChargingStationBookingModel chargingStationBookingModel = new ChargingStationBookingModel();
    ChargerBookingDetailsModel bookingModel = new ChargerBookingDetailsModel();
    /**
     * Starts empty rather than null. postPaymentResponse still null-checks it before comparing.
     */
    private String fromOtherActivity = "";
    PayTmConstantsEnivronment payTmConstantsEnivronment;
    HDFCConstantsEnivronment hdfcConstantsEnivronment;
    private ProgressDialog dialog;
    LinearLayout promoCodeLL;
    View promoLineLL;
    EditText individualGST, companyName, companyaddress;
    AlertDialog reviewDialog;

    /**
     * Paytm request, gateway id 1. Unlike the other gateways it uses the orderId and cust_id
     * fields instead of numbGen() and the stored employee id, so both must be set before this
     * runs.
     */
    public void payNow() {
        // Locale.ENGLISH keeps the digits and separators ASCII whatever the device locale, so the
        // server always gets the pattern yyyy/MM/dd HH:mm:ss in 24-hour time.
        String createdOn = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        PostPaymentRequest postPaymentRequest = new PostPaymentRequest();
        postPaymentRequest.setActionID(0);
        postPaymentRequest.setRequestID(2L);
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
        postPaymentRequest.settXNAMOUNT(totalAmount.getText().toString());
        // The order id is appended directly to the environment's callback URL, so that URL must
        // end where the id is meant to start.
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
        // The amount is sent as the text shown on screen, not as a parsed number.
        payAmount(totalAmount.getText().toString(), postPaymentRequest);
    }

    /**
     * BillDesk request, gateway id 3. A fresh order id comes from numbGen() on every call.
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
        // With a promo code applied, the request goes to savePromoCodeTransactionFalse first
        // instead of opening the gateway.
        if (promoID == 0) {
            Intent intent = new Intent(this, BillDeskPaymentGateway.class);
            intent.putExtra("postPaymentRequest", postPaymentRequest);
            intent.putExtra("bookingdetails", chargingStationBookingModel);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // finish() before startActivity() still starts the gateway, because the activity is
            // only marked finishing and its context stays usable for this call.
            this.finish();
            startActivity(intent);
        } else {
            savePromoCodeTransactionFalse(false, postPaymentRequest);
        }
    }

    /**
     * Fonepay request, gateway id 10. It reuses the BillDesk merchant id constant.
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
        // Only the server path differs from the BillDesk callback. The base comes from the stored
        // website URL.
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
     * HDFC request, gateway id 4. The merchant id, encryption key, access code and return path all
     * come from hdfcConstantsEnivronment.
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
     * Khalti receives only the amount and booking. No PostPaymentRequest is built, so promoID and
     * the GST fields are not passed on.
     */
    public void payWithKhalti() {
        Intent intent = new Intent(this, KhaltiPgActivity.class);
        intent.putExtra("requestfor", 1);
        // screenType is put as the String "3". The receiver must read it with getStringExtra.
        intent.putExtra("screenType", "3");
        intent.putExtra("transactionAmount", totalAmount.getText().toString());
        intent.putExtra("bookingdetails", chargingStationBookingModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Uses bookingModel for the booking id, while the intent below carries
     * chargingStationBookingModel.
     */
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
        // The gateway screen opens only when no promo code is applied.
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
     * The argument is passed on as the transaction amount. It carries bookingModel, not
     * chargingStationBookingModel like the other gateways.
     */
    public void payWithPhonePay(String NotificationQRCode) {
        Intent intent = new Intent(this, PhonePayActivity.class);
        intent.putExtra("requestfor",1);
        intent.putExtra("gatewayId", "19");
        intent.putExtra("transactionAmount", NotificationQRCode);
        // screenType is an int here, unlike the String "3" used by Khalti and NewBillDesk.
        // PhonePayActivity must read it with getIntExtra.
        intent.putExtra("screenType", 3);
        intent.putExtra("bookingdetails", bookingModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    public void payWithRazorPay() {
        Intent intent = new Intent(this, RazorPayActivity.class);
        intent.putExtra("requestfor",1);
        intent.putExtra("transactionAmount", totalAmount.getText().toString());
        intent.putExtra("bookingdetails", chargingStationBookingModel);
        // Extra keys are case-sensitive. RazorPayActivity must read "ScreenType" with a capital S
        // and as a String.
        intent.putExtra("ScreenType","3");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    /**
     * Sends the Paytm result to the server and routes on the outcome. Every branch, including the
     * catch, dismisses the progress dialog opened below.
     */
    public void postPaymentResponse(final PayTmResponseModel payTmResponseModel) {
        dialog = ProgressDialog.show(this, "", getResources().getString(R.string.please_wait), true);
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                dialog.dismiss();
            }

            @Override
            public Object doInBackground() throws Exception {
                // Runs off the main thread. A thrown exception lands in onError, while a null body
                // goes to the else branch of onResult.
                return EVSPSingleton.getRestApi().postPaymentResponse(payTmResponseModel).execute().a();
            }

            @SuppressWarnings({"ResultOfMethodCallIgnored", "ConstantConditions"})
            @Override
            public void onResult(Object result) {

                if (result != null) {
                    try {
                        // Any status other than TXN_SUCCESS, compared without regard to case, just
                        // closes the dialog with no message. A null status throws here and is
                        // handled by the catch.
                        if (payTmResponseModel.getSTATUS().equalsIgnoreCase("TXN_SUCCESS")) {
                            Object object = result;
                            // A result of another type throws ClassCastException, which the catch
                            // below absorbs.
                            ApiResponse success = (ApiResponse) object;
                            // The payment counts as recorded only when e() is positive. Zero or
                            // negative shows the error toast.
                            if (success.e() > 0) {
                                Log.i(String.valueOf(result), "Requesting permission");
                                dialog.dismiss();

                                // Payments started from ChargingLogsActivity go to the success
                                // screen with the booking tagged by origin. All others return to
                                // the booking list.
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
     * The promo section shows only when the feature flag is on and the user either has a corporate
     * ID above 0 or is an end user. Both views always share the same visibility.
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
     * Builds the post-charging feedback dialog with four ratings and a text review.
     */
    public void reviewDialog(){
        final int colorCode= Color.parseColor("#3bbe01");
        AlertDialog.Builder builder = new AlertDialog.Builder(NotificationPayment.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the root layout params of the inflated view are ignored and the
        // dialog window sizes it instead.
        View dialogLayout = inflater.inflate(R.layout.review_layout_after_charging_session, null);
        // Not cancelable, so back or an outside tap cannot close it. Only "later" dismisses it
        // here.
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
        reviewDialog = builder.create();
        // The window background must be transparent so that only the layout's own background is
        // drawn behind the content.
        reviewDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // The casts assume each RatingBar's progress drawable is a LayerDrawable with at least
        // three layers. Otherwise getDrawable(2) fails.
        LayerDrawable stars = (LayerDrawable) overallExp.getProgressDrawable();
        LayerDrawable stars2 = (LayerDrawable) timelyRes.getProgressDrawable();
        LayerDrawable stars3 = (LayerDrawable) overAllStat.getProgressDrawable();
        LayerDrawable stars4= (LayerDrawable) cusRating.getProgressDrawable();
        timeResTextView.setVisibility(View.VISIBLE);
        timelyRes.setVisibility(View.VISIBLE);
        statisfaction_customer_ll.setVisibility(View.VISIBLE);
        // Tint the filled and partially filled star layers
        stars.getDrawable(2).setColorFilter(colorCode, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(colorCode, PorterDuff.Mode.SRC_ATOP);
        stars2.getDrawable(2).setColorFilter(colorCode, PorterDuff.Mode.SRC_ATOP);
        stars2.getDrawable(1).setColorFilter(colorCode, PorterDuff.Mode.SRC_ATOP);
        stars3.getDrawable(2).setColorFilter(colorCode, PorterDuff.Mode.SRC_ATOP);
        stars3.getDrawable(1).setColorFilter(colorCode, PorterDuff.Mode.SRC_ATOP);
        stars4.getDrawable(2).setColorFilter(colorCode, PorterDuff.Mode.SRC_ATOP);
        stars4.getDrawable(1).setColorFilter(colorCode, PorterDuff.Mode.SRC_ATOP);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order and stop at the first problem: review text, then
                // each rating in order. A rating of 0 means the user has not rated that item.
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
                    // Ratings are passed as floats, so half-star values pass through unchanged.
                    getFeedbackReview(review.getText().toString(),overallExp.getRating(),timelyRes.getRating(), overAllStat.getRating(),cusRating.getRating());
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
}
