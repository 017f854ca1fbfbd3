package com.calrano.PaymentGateway;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import callbacks.PaytmCallback;
import app.paytm.PaymentCallback;
import app.paytm.PaytmLauncher;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.PaymentGatewayIDConstants;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BookingSuccessActivity;
import com.calrano.evsp.ChargingBookingIdActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.GetPromoCodeDetailsModel;
import com.calrano.model.PayTmResponseModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import payment.HsbcUpiBottomSheet;
import request.ApiResponse;

@Keep
public class NotificationPayment extends AppCompatActivity implements PaytmCallback,
        PaymentCallback {

    TextView totalAmount;
    EditText individualGST, companyName, companyaddress;

    private ChargingStationBookingModel chargingStationBookingModel = new ChargingStationBookingModel();
    ChargerBookingDetailsModel bookingModel = new ChargerBookingDetailsModel();
    GetPromoCodeDetailsModel promoDetails = new GetPromoCodeDetailsModel();
    private ProgressDialog dialog;
    private String fromOtherActivity = "";
    /**
     * 0 means no promo code is applied. The pay branches check this to choose between direct
     * deduction and the promo-code call.
     */
    int promoID;

    /**
     * These only matter when partialPaymentStatus is 2. In that case paymentMode is matched
     * against PaymentGatewayIDConstants to keep only the earlier method.
     */
    int paymentMode, partialPaymentStatus;
    /**
     * In this class the flag is only ever set to false, in selectMethod.
     */
    boolean isPaymentGatewayAvailable;

    /**
     * This builds the payment-method dialog for the given amount and starts whichever method is
     * checked when Pay is tapped. Visibility is applied in stages, and each later stage overrides
     * the earlier ones.
     */
    public void selectMethod(final String amount, boolean isCorporate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.add_money_dialog, null);
        // Back and outside taps do not close this dialog. Only the close button or a pay branch
        // that calls dismiss() does.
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

        // Corporate bookings hide both wallets here. For a user whose stored corporate ID is 0,
        // the later wallet block can still show them again.
        if(isCorporate) {
            if(ConfigurationSetting.isApplicableCorporateWallet) {
                usingCorporate.setVisibility(View.VISIBLE);
            }
            usingWallet.setVisibility(View.GONE);
            setIsPayFromCorporateCard(isCorporate);
            usingCashWallet.setVisibility(View.GONE);
        }

        // This hides the cash wallet when none of these five gateways is enabled. The third-party
        // wallet block below runs later and can make it visible again when ShowCashWallet is set.
        if(!ConfigurationSetting.isPayByPaytm && !ConfigurationSetting.isPayByBillDesk && !ConfigurationSetting.isPayByHDFC && !ConfigurationSetting.isKhalti && !ConfigurationSetting.isPgKhalti)
        {
            usingCashWallet.setVisibility(View.GONE);
            isPaymentGatewayAvailable = false;
        }

        usingCashWallet.setText("Pay using "+ConfigurationSetting.CPOName+" cash Wallet ");

        // The Hindi label replaces the English one set above, and both labels include CPOName.
        if(getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi"))
        {
            usingCashWallet.setText(ConfigurationSetting.CPOName +" कॅश वॉलेट के द्वारा भुगतान करें");
        }

        // Online gateways, wallets and cash payment are only offered when the stored corporate ID
        // is 0. Otherwise these options keep their layout visibility unless the partial-payment
        // block below changes them.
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

                if (ConfigurationSetting.isThirdPartyShowWallet)
                {
                    if(ConfigurationSetting.ShowWallet && ConfigurationSetting.isOrganisationWalletShowing)
                    {
                        usingWallet.setVisibility(View.VISIBLE);
                        // When the app wallet is shown it is preselected, so a tap on Pay without
                        // another choice goes to the wallet.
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

            if(ConfigurationSetting.isCashPayment) {
                cashPayment.setVisibility(View.VISIBLE);
            }
        }

        // Restrict the choices to the booking's earlier payment mode
        if (partialPaymentStatus == 2) {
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

                usingCashWallet.setVisibility(View.VISIBLE);
                // A booking first paid in cash is offered the cash wallet and the EzCharge FonePay
                // option.
                usingEzChargeFonePay.setVisibility(View.VISIBLE);
            }
            else if(paymentMode == PaymentGatewayIDConstants.phonepay) {
                // Mind the naming here: the phonepay mode keeps usingFonePay, while the fonepay
                // mode further down keeps usingEzChargeFonePay.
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
                // The button is re-enabled after 3000 ms whether or not the payment has finished.
                payButton.postDelayed(new Runnable(){
                    public void run() {
                        payButton.setClickable(true);
                    }
                }, 3000L);

                if (usingPaytm.isChecked()){

                    // Paytm is charged from the totalAmount text, not from the amount argument the
                    // other gateways receive. The station and booking ids come from
                    // chargingStationBookingModel.
                    new PaytmLauncher(NotificationPayment.this,NotificationPayment.this).startPayment(String.valueOf(chargingStationBookingModel.getChargingStationId()),String.valueOf(chargingStationBookingModel.ChargingStationBookingId),
                            totalAmount.getText().toString(),1,individualGST.getText().toString(),companyName.getText().toString(),
                            companyaddress.getText().toString(),true,String.valueOf(ConfigurationSetting.CPOId));
                }
                else if (usingHdfc.isChecked()){
                    // HDFC and bob both go through ccAvnue and differ only in the second argument.
                    // HDFC closes the dialog at the end of the listener, while bob closes it
                    // before the call.
                    ccAvnue(amount,"6");
                }
                else if (usingBillDesk.isChecked()){
                    payWithBillDesk();
                }
                else if (usingPayUMoney.isChecked()){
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
                    // The HSBC sheet receives the dialog's amount and bookingModel. It is made
                    // non-cancellable after show(), and the add-money dialog behind it stays open.
                    HsbcUpiBottomSheet hsbcUpiBottomSheet = new HsbcUpiBottomSheet(NotificationPayment.this,3,amount,null,null,bookingModel);
                    hsbcUpiBottomSheet.show(getSupportFragmentManager(),hsbcUpiBottomSheet.getTag());
                    hsbcUpiBottomSheet.setCancelable(false);
                    return;
                }
                else if(usingWallet.isChecked())
                {
                    alertDialog.dismiss();
                    if(promoID ==0)
                    {
                        deductMoneyFromWallet(amount);
                    }else{
                        // When a promo code is applied, each wallet-style choice is routed through
                        // the same call. The second argument identifies the option: 1 is the app
                        // wallet, 2 the cash wallet, 3 the corporate wallet and 4 cash payment.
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
                    // With no promo code, cash payment only closes the dialog. Nothing else is
                    // called from here.
                    if(promoID ==0)
                    {
                        alertDialog.dismiss();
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

                // Only the Paytm, HDFC, BillDesk and PhonePe branches reach this line. Every other
                // branch returns early, so PayU, HSBC, and promo-code Corporate or Cash choices
                // leave the dialog open.
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Errors reported by the Paytm UI are ignored, and no message is shown.
     */
    @Override
    public void someUIErrorOccurred(String error) {}

    public void updatePaymentStatus(PayTmResponseModel payTmResponseModel){
        // The booking id is taken from bookingModel, not from chargingStationBookingModel, which
        // supplies the ids for the Paytm launch.
        payTmResponseModel.setBookingId(bookingModel.getChargingStationBookingId());

        if (promoDetails.getPromoValue() != 0.0) {
            payTmResponseModel.setPromoCodeAmount(promoDetails.getPromoValue());
        } else {
            payTmResponseModel.setPromoCodeAmount(0.0);
        }
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {

            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                dialog.dismiss();
            }

            @Override
            public Object doInBackground() {
                // This runs the request synchronously on the worker thread. The result is handed
                // to onResult.
                return EVSPSingleton.getRestApi().updatePaymentStatusBooking(payTmResponseModel).execute().a();
            }

            @Override
            public void onResult(Object object) {

                // A null result shows a toast and closes the progress dialog without navigating.
                if (object ==  null) {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    dialog.dismiss();
                    return;
                }
                try {
                    ApiResponse apiResponse = (ApiResponse) object;
                    // Navigation only happens when the response count is positive. Otherwise the
                    // user stays on this screen and only the progress dialog is closed.
                    if (apiResponse.getCount()> 0){
                        // fromOtherActivity starts as "". Only a case-insensitive match on
                        // ChargingLogsActivity goes to BookingSuccessActivity, and any other value
                        // goes to ChargingBookingIdActivity.
                        if (fromOtherActivity != null && fromOtherActivity.equalsIgnoreCase("ChargingLogsActivity")){
                            Intent intent = new Intent(NotificationPayment.this, BookingSuccessActivity.class);
                            chargingStationBookingModel.setPayFrom("ChargingLogsActivity");
                            intent.putExtra("bookingdetails", chargingStationBookingModel);
                            // CLEAR_TOP removes any activities above an existing instance of the
                            // target in the back stack.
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
                    // A failed cast or navigation is only logged. The progress dialog is still
                    // closed below.
                    e.printStackTrace();
                }
                dialog.dismiss();

            }
        });
    }

}
