package com.calrano.PaymentGateway;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.PaymentGateway.Khalti.KhaltiPgActivity;
import com.calrano.PaymentGateway.hdfcPaymentGateway.HDFCConstantsEnivronment;
import com.calrano.PaymentGateway.hdfcPaymentGateway.HDFCPaymentGatewayActivity;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BookingSuccessActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.GetPromoCodeDetailsModel;
import com.calrano.model.PayTmResponseModel;
import com.calrano.model.PostPaymentRequest;
import com.calrano.model.RequestForNewBillDesk;
import com.calrano.model.SavePromoCodeTransactionModel;
import com.calrano.techperspect.R;
import com.calrano.ui.paymentGateway.PhonePayActivity;
import com.calrano.ui.paymentGateway.RazorPayActivity;
import com.calrano.utils.BackgroundWorker;
import request.ApiResponse;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import callback.PaytmCallback;

import app.paytm.PaymentCallback;

@Keep
public class PayWithPaytm extends AppCompatActivity implements PaytmCallback, PaymentCallback {
    /**
     * Zero means no promo code is applied. Several flows branch on that value.
     */
    int promoID=0;
    Button payUsingCorporate;
    Button payAfterCharging;
    TextView footerText;
    HDFCConstantsEnivronment hdfcConstantsEnivronment;
    LinearLayout confrimBookingLayout,promoCodeLL,bookingTotalLL,instantPayNowLL;
    View promoLineLL;
    boolean isCash;
    EditText individualGST,companyName,companyaddress;
    boolean IsSubscription;

    private ChargingStationBookingModel bookingModel = new ChargingStationBookingModel();
    private long requestID=0;
    private ProgressDialog dialog;
    GetPromoCodeDetailsModel promoDetails;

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
        // The two parts are joined with no separator, so exactly one of them must supply the slash
        // between host and path.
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
        // promoID 0 means no promo is applied. Only then is the HDFC screen opened directly.
        if (promoID == 0) {
            Intent intent = new Intent(this, HDFCPaymentGatewayActivity.class);
            intent.putExtra("postPaymentRequest", request);
            intent.putExtra("bookingdetails", bookingModel);
            // CLEAR_TOP closes any activities above an existing instance of the target in this
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // finish() before startActivity still launches the next screen, and it drops this one
            // from the back stack, so Back does not return to payment selection.
            finish();
            startActivity(intent);
        } else if (promoID != 0) {
            savePromoCodeTransactionFalse(false, request);
        }
    }

     public void payWithKhalti(String transactionAmount) {
        Intent intent = new Intent(this, KhaltiPgActivity.class);
        intent.putExtra("requestfor", 1);
        intent.putExtra("screenType", "2");
        intent.putExtra("transactionAmount", transactionAmount);

         // The billing fields are copied into the model before it is attached to the intent, so
         // the gateway screen receives what the user typed.
         bookingModel.setIndividualGSTIN(individualGST.getText().toString());
         bookingModel.setCompanyName(companyName.getText().toString());
         bookingModel.setCompanyAddress(companyaddress.getText().toString());
        intent.putExtra("bookingdetails", bookingModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        {
            // Unlike the HDFC and BillDesk paths, there is no finish() here, so this screen stays
            // underneath the gateway screen.
            startActivity(intent);
        }
    }


    public void payWithNewBillDesk(String transactionAmount){
        RequestForNewBillDesk postPaymentRequest= new RequestForNewBillDesk();
        // Integer.valueOf throws NumberFormatException if the stored organization id is empty or
        // not numeric.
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

    public void payWithPhonePay(String transactionAmount) {

        bookingModel.setCompanyName(companyName.getText().toString());
        bookingModel.setIndividualGSTIN(individualGST.getText().toString());
        bookingModel.setCompanyAddress(companyaddress.getText().toString());
        Intent intent = new Intent(this, PhonePayActivity.class);
        intent.putExtra("requestfor", 1);
        intent.putExtra("gatewayId", "19");
        intent.putExtra("transactionAmount", transactionAmount);
        // Here screenType is an int, while the Khalti and BillDesk paths send a String. The
        // receiver must read it with the matching type.
        intent.putExtra("screenType", 1);
        intent.putExtra("bookingdetails", bookingModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        {
            startActivity(intent);
        }
    }


    public void payWithRazorPay(String transactionAmount){

        Intent intent = new Intent(this, RazorPayActivity.class);
        intent.putExtra("requestfor", 1);
        // Extra keys are case-sensitive, and this one is "ScreenType".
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

    public void postPaymentResponse(PayTmResponseModel response) {
        response.setOrganizationId(PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId());
        response.setGatewayId(1L);

        // This is the dialog that the error and result handlers in this class dismiss.
        dialog = ProgressDialog.show(PayWithPaytm.this, "", getResources().getString(R.string.please_wait), true);
                BackgroundWorker.createWithMessage(PayWithPaytm.this, "", new BackgroundWorker.TaskHandler() {
                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                        dialog.dismiss();
                    }

                    @Override
                    public Object doInBackground() {
                        return EVSPSingleton.getRestApi().postPaymentResponse(response).execute().body();
                    }

                    @Override
                    public void onResult(Object result) {
                        try {
                            if(result!=null)
                            {
                                // A null status from the gateway throws here; the catch below
                                // dismisses the dialog and prints the trace but shows no toast.
                                // Success is judged on the gateway's status in response, not on
                                // the server's reply, which only has to be non-null.
                                if(response.getSTATUS().equalsIgnoreCase("TXN_SUCCESS"))
                                {
                                    ApiResponse paymentResult= (ApiResponse) result;
                                    // The server must return a positive payment id; zero or a
                                    // negative id is treated as a failure even when the gateway
                                    // reported TXN_SUCCESS.
                                    if(paymentResult.getPaymentId()>0)
                                    {
                                        Log.i(String.valueOf(paymentResult),"Requesting permission");
                                        response.setPaymentID(paymentResult.getPaymentId());
                                        // The response is filled with the payment id and requestID
                                        // only after the server has accepted it.
                                        response.setRequestID(requestID);
                                        dialog.dismiss();
                                        // A null payFrom throws and lands in the catch below. Only
                                        // the exact booking flow, compared ignoring case, opens
                                        // the success screen; every other origin goes on to
                                        // GetChargerType.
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

    public void promocodeSetting(){
        try {

            // Corporate users (corporate id above zero) are checked first. The end-user branch is
            // reached only when that id is zero or less.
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
            // The comparison is exact, so "0", "0.0" and "0.00" all count as a free booking, while
            // "0.001" does not. A null or non-numeric amount throws, and the catch keeps whatever
            // visibility the promo checks above set. This block runs last so it overrides them.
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

    public void savePromoCodeTransactionFail(Boolean isSuccess, String amount){
        BackgroundWorker.createWithMessage(PayWithPaytm.this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                dialog.dismiss();
            }

            @Override
            public Object doInBackground() {

                SavePromoCodeTransactionModel savemodel = new SavePromoCodeTransactionModel();
                // Locale.ENGLISH keeps the digits and format fixed whatever the device locale is.
                // The other date stamps in this class use the default locale.
                @SuppressLint("SimpleDateFormat") String strDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date());

                savemodel.setAttemptedBy(PrefrenencesManager.getInstance(PayWithPaytm.this).getEmpID());
                savemodel.setPromocodeId(String.valueOf(promoID));
                savemodel.setDateUsedOrAttempted(strDate);
                savemodel.setSuccess(isSuccess);
                savemodel.setTransactionId(String.valueOf(bookingModel.getChargingStationBookingId()));
                // promoDetails is read without a null check, so this path needs a promo to have
                // been loaded first.
                savemodel.setPromoCodeAmount(String.valueOf(promoDetails.getPromoValue()));
                savemodel.setActualTax(bookingModel.getActualTax());
                // The total is always sent as "0" with a promo attempt. The booking's own tax is
                // still passed through.
                savemodel.setActualTotalAmount("0");
                savemodel.setOrganizationID(Integer.valueOf(PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId()));
                savemodel.setAfterCharging(false);
                savemodel.setSubscription(IsSubscription);
                return EVSPSingleton.getRestApi().savePromoCodeTransactionStatus(savemodel).execute().body();
            }

            @Override
            public void onResult(Object result) {
                try {
                    if(result!=null)
                    {
                        SavePromoCodeTransactionModel promoResponse = (SavePromoCodeTransactionModel) result;

                        // Both branches continue to initializePaytmPayment, so the returned
                        // transaction id does not change the flow. Only a null body stops it.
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
                // This error handler shows a toast only and does not touch the dialog.
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() {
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
            public void onResult(Object result) {
                try {
                    if (result != null) {
                        SavePromoCodeTransactionModel promoResponse = (SavePromoCodeTransactionModel) result;
                        // x picks the deduction after the attempt is saved: 1 wallet, 2 cash
                        // wallet, 3 corporate wallet, 4 cash payment. Any other value saves the
                        // attempt and goes no further.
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

    public void savePromoCodeTransactionFalse(Boolean isSuccess, PostPaymentRequest postPaymentRequest){
        BackgroundWorker.createWithMessage(PayWithPaytm.this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                dialog.dismiss();
            }

            @Override
            public Object doInBackground() {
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
            public void onResult(Object result) {
                try {
                    if (result != null) {
                        SavePromoCodeTransactionModel promoResponse = (SavePromoCodeTransactionModel) result;
                        // Both branches open the same gateway screen with the same extras. Only a
                        // null body keeps the user on this screen.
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
}
