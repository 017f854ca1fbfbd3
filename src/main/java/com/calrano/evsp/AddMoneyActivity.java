/*
 * Lets the user pick a top-up amount for a wallet and sends it to one of several payment gateways,
 * chosen by static ConfigurationSetting flags. onCreate fills those flags through BackgroundWorker
 * tasks from the CPO settings or the organization settings, or asks EVSPSingleton for config
 * settings, depending on the wallet passed in the intent. The pay button reads the flags at tap
 * time: with more than one enabled gateway selectMethod shows a chooser dialog, otherwise
 * makePayment picks the first enabled flag. Many routes start a separate gateway activity with the
 * amount in intent extras and then close this screen. The PaytmPGService route stays here, running
 * payNow, payAmount, PostPaymentRequest and initializePaytmPayment, then onTransactionResponse,
 * postPaymentResponse and addMoneyToWallet, and passing paramMap, orderId and requestID between
 * the steps; the UPI route chains initChargingMthod into hsbcPaymentStatus through
 * hsbcModelInitPayment.
 */
package com.calrano.evsp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.PaymentGateway.AddMoneyWithBillDesk;
import com.calrano.PaymentGateway.AddMoneyWithFonepayActivity;
import com.calrano.PaymentGateway.NewBillDeskPaymentGateway;
import com.calrano.PaymentGateway.Khalti.KhaltiPgActivity;
import com.calrano.PaymentGateway.PayTmConstantsEnivronment;
import com.calrano.PaymentGateway.ccavenue.CcAvenuePgActivity;
import com.calrano.PaymentGateway.hdfcPaymentGateway.AddMoneyWithHDFCActivity;
import com.calrano.PaymentGateway.hdfcPaymentGateway.HDFCConstantsEnivronment;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.Checksum;
import com.calrano.model.OrganizationPaymentConfigurationModel;
import com.calrano.model.PayTmResponseModel;
import com.calrano.model.PostPaymentRequest;
import com.calrano.model.RequestForNewBillDesk;
import com.calrano.model.WalletListModel;
import com.calrano.model.cpoSettings.CPOConfigSettings;
import com.calrano.techperspect.R;
import com.calrano.ui.paymentGateway.PhonePayActivity;
import com.calrano.ui.paymentGateway.RazorPayActivity;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.HashMap;

import com.calrano.model.HsbcPaymentModel;
import app.paytm.PaymentCallback;
import app.paytm.PaytmLauncher;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.PaytmOrder;
import payment.HsbcUpiBottomSheet;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import retrofit2.Response;
/**
 * Serves as click listener for its own buttons, as PaytmPaymentTransactionCallback for results
 * from PaytmPGService and as PaymentCallback for PaytmLauncher, so results from both SDK entry
 * points come back to this activity.
 */
@Keep
public class AddMoneyActivity extends AppCompatActivity implements View.OnClickListener, PaytmPaymentTransactionCallback, PaymentCallback {

    /**
     * Id returned by postPaymentRequest. It stays 0 until PostPaymentRequest gets a non-zero
     * reply, and postPaymentResponse copies it into the response model, so those two calls must
     * run in that order.
     */
    private long requestID = 0;
    CoordinatorLayout add_money_root_view;
    /**
     * Parameter map shared by the PaytmPGService route: payAmount fills the order fields, its
     * checksum callback adds MID, and initializePaytmPayment adds CHECKSUMHASH before it builds
     * the PaytmOrder. Because it is a field, entries from an earlier attempt remain until they are
     * overwritten.
     */
    HashMap<String, String> paramMap = new HashMap<>();
    LinearLayout button500;
    LinearLayout button1000;
    LinearLayout button1500;
    TextView resetButton;
    TextView payButton;
    EditText amount;
    ProgressDialog progressDialog;
    /**
     * Order id from numbGen. payAmount reuses it for ORDER_ID, for the suffix of the callback URL
     * and for the request's order id, so all three match.
     */
    String orderId;
    String cust_id;
    PayTmConstantsEnivronment payTmConstantsEnivronment;
    HDFCConstantsEnivronment hdfcConstantsEnivronment;
    /**
     * Replaced in onCreate by the wallet from the intent. Its CPOId decides which settings load
     * and which RequestFor value is sent, and its balance feeds the wallet-limit checks.
     */
    WalletListModel walletListItem = new WalletListModel();
    ImageView backBtnImg;
    TextView header_txt;

    TextView screenTitle;
    ImageView five_hun_img;
    ImageView enter_amount_img, rupee_txt_img;
    ImageView one_thounsad_img;
    ImageView fifteen_hund_img;
    TextView fifteen_hund_txt;
    TextView one_thounsand_txt;
    TextView five_hun_txt;

    TextView wallet_balance_txt, wallet_balance_label;
    /**
     * Replies of the UPI route. hsbcModelInitPayment holds the reply from initChargingMthod and
     * supplies the OrderId that hsbcPaymentStatus sends; hsbcModelPaymentStatus holds the later
     * status reply.
     */
    HsbcPaymentModel hsbcModelPaymentStatus,hsbcModelInitPayment;
    /**
     * bal is the stored balance with its minus sign removed, used to prefill the amount.
     * wallet_balance is the optional balance text from the intent, shown instead of the wallet
     * model's balance when it is present.
     */
    String bal,wallet_balance;

    //hsbc
    BottomSheetBehavior bottomSheetBehavior;

    private long mLastClickTime = 0;

    /**
     * Counts the enabled gateway flags; onClick compares the count with 1 to choose between the
     * chooser dialog and a direct makePayment. The two Khalti flags share one slot, so with only
     * isKhalti and isPgKhalti set the count is 1, not 2.
     */
    private int getPaymentModeCount() {
        int count = 0;

        if (ConfigurationSetting.isPayByPaytm)
            count++;
        if (ConfigurationSetting.isPayByHDFC)
            count++;
        if (ConfigurationSetting.isPayByBillDesk)
            count++;
        if (ConfigurationSetting.isPayByPayUMoney)
            count++;
        if (ConfigurationSetting.isKhalti || ConfigurationSetting.isPgKhalti)
            count++;
        if (ConfigurationSetting.isPayByFonePay)
            count++;
        if (ConfigurationSetting.bob)
            count++;
        if (ConfigurationSetting.isRazorPayGateway)
            count++;
        if (ConfigurationSetting.isHSBCGateway)
            count++;
        if(ConfigurationSetting.isPayByEzChargeFonePay)
            count++;


        return count;
    }

    /**
     * Last in-app step of the PaytmPGService route: the checksum has to be put into paramMap
     * before PaytmOrder is built from it. The production service is always used, and because this
     * activity is passed as callback, the result arrives in onTransactionResponse.
     */
    private void initializePaytmPayment(String checksumHash) {
        PaytmPGService paymentManager = PaytmPGService.getProductionService();
        paramMap.put("CHECKSUMHASH", checksumHash);

        PaytmOrder paytmParams = new PaytmOrder(paramMap);
        paymentManager.initialize(paytmParams, null);
        paymentManager.startPaymentTransaction(this, true, true, this);
    }

    /**
     * Used when at most one gateway is enabled. Flags are tested in a fixed order and the first
     * one set wins, so the order matters when several are true. With no flag set it ends in the
     * no-gateway toast, and the isPayByPayUMoney branch returns without doing anything.
     */
    private void makePayment(String amount) {
        if (ConfigurationSetting.isPayByPaytm) {
            PaytmLauncher paytmLauncher = new PaytmLauncher(this,this);
            // PaytmLauncher reports back to this activity as its PaymentCallback; the literal
            // arguments match those of the dialog route in selectMethod.
            paytmLauncher.startPayment("0", "0", amount, 2, "", "", "", false, "0");
        } else if (ConfigurationSetting.isPayByHDFC)
            payCcAvnue(amount, "6");
        else if (ConfigurationSetting.isPayByBillDesk)
            payWithBillDesk(amount);
        else if (ConfigurationSetting.isPayByPayUMoney)
            return;
        else if (ConfigurationSetting.isPayByFonePay)
            payWithPhonePay(amount);
        else if (ConfigurationSetting.isKhalti || ConfigurationSetting.isPgKhalti) {
            // This route needs an amount above 9: "9.5" goes on, while "9" shows the toast and the
            // screen stays open.
            if (Double.parseDouble(amount) > 9) {
                payWithKhalti(amount);
            } else {
                Toast.makeText(this, getResources().getString(R.string.amount_greater_then_10), Toast.LENGTH_LONG).show();
            }
        } else if (ConfigurationSetting.bob)
            payCcAvnue(amount, "17");
        else if (ConfigurationSetting.isRazorPayGateway)
            payWithRazorPay(amount);
        else if (ConfigurationSetting.isHSBCGateway) {
            // The UPI sheet is shown with RequestFor-style value 2 and the amount, and
            // setCancelable(false) stops back presses and outside taps from closing it.
            HsbcUpiBottomSheet hsbcUpiBottomSheet = new HsbcUpiBottomSheet(this, 2, amount, null, null, null);
            hsbcUpiBottomSheet.show(this.getSupportFragmentManager(), hsbcUpiBottomSheet.getTag());
            hsbcUpiBottomSheet.setCancelable(false);
        }else {
            EVSPSingleton.getInstance().showToast(R.string.noPaymentGatewayAvvlbl);
        }
    }

    /**
     * Builds an order id from "TP" plus the current time down to the millisecond; the seven S
     * letters zero-pad the milliseconds, so 123 ms becomes 0000123. Two calls in the same
     * millisecond give the same id, and a formatting failure returns an empty string.
     */
    public static String numbGen() {
        try {
            return "TP" + new SimpleDateFormat("yyyyMMddHHmmssSSSSSSS", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void InvokePaytm(Intent data) {
    }

    /**
     * Second network step of the PaytmPGService route, called from payAmount's checksum callback.
     * It completes the request with the checksum, request type and ids, posts it, and only on a
     * non-zero reply stores requestID and opens the payment page. A null checksum field stays
     * empty instead of taking the new checksum; payNow sets it to "", so its requests receive the
     * checksum.
     */
    public void PostPaymentRequest(PostPaymentRequest postPaymentRequest, String checksum) {
        if (postPaymentRequest.pAYTMCHECKSUM != null)
            postPaymentRequest.setpAYTMCHECKSUM(checksum);
        else
            postPaymentRequest.setpAYTMCHECKSUM("");

        // RequestFor is 3 for a wallet with a positive CPOId and 2 otherwise, and the same CPOId
        // is sent with it.
        postPaymentRequest.setRequestFor(walletListItem.getCPOId().intValue() > 0 ? 3 : 2);
        postPaymentRequest.setCPOId(walletListItem.getCPOId());
        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(AddMoneyActivity.this).getOrganizationId());
        postPaymentRequest.setRequestFrom(Constants.requestFrom);

        BackgroundWorker.createWithTitleRes(AddMoneyActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception error) {
                error.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Object doInBackground() throws Exception {
                // Runs in the background task; Retrofit's body() is null for a non-success HTTP
                // code, and onSuccess answers that with the generic toast.
                return EVSPSingleton.getRestApi().postPaymentRequest(postPaymentRequest).execute().body();
            }

            @Override
            public void onSuccess(Object object) {
                if (object != null) {
                    try {
                        JsonPrimitive response = (JsonPrimitive) object;
                        // A reply of 0 means the request was not recorded, so the payment page is
                        // not opened.
                        if (response.getAsInt() == 0)
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.onError));
                        else {
                            // Kept for postPaymentResponse, which attaches it to the response
                            // model before addMoneyToWallet.
                            requestID = response.getAsLong();
                            initializePaytmPayment(checksum);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    /**
     * Final step after a confirmed payment: posts the response model with the current employee id
     * as creator and, on HTTP OK, reads the body as the new balance. Example: a body of 750.0
     * stores "750.0" in preferences, shows the amount-added toast ending in 750.0 and closes the
     * screen.
     */
    public void addMoneyToWallet(PayTmResponseModel responseModel) {
        responseModel.setCreatedBy(PrefrenencesManager.getInstance(this).getEmpID());

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception error) {
                Toast.makeText(AddMoneyActivity.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().addMoneyToWalletByPayU(responseModel).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> object) {
                try {
                    if (object.code() == Constants.RESULT_OK) {
                        // String.valueOf turns the JsonPrimitive into its JSON text; a null body
                        // becomes "null", which fails to parse and ends in the catch block without
                        // a toast.
                        Double balance = Double.parseDouble(String.valueOf(object.body()));
                        if (balance != null) {
                            PrefrenencesManager.getInstance(AddMoneyActivity.this).setBalance(String.valueOf(balance));
                            Toast.makeText(AddMoneyActivity.this, getResources().getString(R.string.amount_added) + balance, Toast.LENGTH_SHORT).show();
                            // Static flag set so other screens can see after this one closes that
                            // money was added.
                            Constants.isAddMoneyHSBCTOWallet = true;
                            finish();
                            finish();
                        } else {
                            Toast.makeText(AddMoneyActivity.this, "Something went wrong. Please try again!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Unauthorized and every other error code show the same toast, with the
                        // status code and message.
                        if (object.code() == Constants.Unauthorized) {
                            Toast.makeText(AddMoneyActivity.this, object.code() + " " + object.message(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AddMoneyActivity.this, object.code() + " " + object.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * Swaps in the context returned by setLocale, so this activity reads its resources through the
     * locale held in preferences.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("AddMoneyActivity","attachBaseContext");
    }

    public void clientAuthenticationFailed(String arg0) {

    }

    /**
     * Hides the soft keyboard on any touch while a view has focus, then dispatches the event as
     * usual so buttons and fields still get it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null) {
            AppUtils.onKeyBoardDown(this);
        }

        return super.dispatchTouchEvent(ev);
    }


    /**
     * Loads the gateway flags for a wallet tied to a CPO and writes them into the static
     * ConfigurationSetting fields. The call is asynchronous, so a pay tap before it returns sees
     * the flags that were set earlier. If reading a field throws, the assignments stop there:
     * earlier flags are updated and later ones keep their old values.
     */
    public void getCPOSettingsByCPOId() {

        final JsonObject requestParams = new JsonObject();
        requestParams.addProperty("CPOId", walletListItem.getCPOId());
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());

        BackgroundWorker.createWithMessage(this, getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception error) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getCPOSettings(requestParams).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    try {
                        // A result of any other type fails this cast and shows the null-response
                        // toast; a null result shows nothing.
                        CPOConfigSettings object = (CPOConfigSettings) result;
                        try {
                            ConfigurationSetting.isPayByPaytm = object.getCsk9().getValue().isPayTm();
                            ConfigurationSetting.isPayByPayUMoney = object.getCsk9().getValue().isPayUMoney();
                            ConfigurationSetting.isPayByBillDesk = object.getCsk9().getValue().isBillDesk();
                            ConfigurationSetting.isPayByHDFC = object.getCsk9().getValue().isHdfc();
                            ConfigurationSetting.isPayByFonePay = object.getCsk9().getValue().isFonepay();
                            ConfigurationSetting.isPayByEzChargeFonePay = object.getCsk9().getValue().isEzChangeFonePay();
                            ConfigurationSetting.isKhalti = object.getCsk9().getValue().isKhalti();
                            ConfigurationSetting.isPgKhalti = object.getCsk9().getValue().isPgKhalti();
                            ConfigurationSetting.isHSBCGateway = object.getCsk9().getValue().isHsbc();
                            ConfigurationSetting.bob = object.getCsk9().getValue().isBob();
                            ConfigurationSetting.isRazorPayGateway = object.getCsk9().getValue().isRazorpayGateWay();

                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } catch (Exception exp) {
                        EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    }
                }
          }
        });

    }

    /**
     * Plays the same part as getCPOSettingsByCPOId for organization wallets, but each flag comes
     * from a numbered gateway field of the reply. The mapping is fixed here and does not follow
     * the numbering, for example gateway 5 sets isPayByEzChargeFonePay and gateway 13 sets
     * isPgKhalti.
     */
    public void getOrganizationSettings() {

        final JsonObject requestParams = new JsonObject();
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());

        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception error) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetOrganizationPaymentGateway(requestParams).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    try {
                        OrganizationPaymentConfigurationModel resultModel = (OrganizationPaymentConfigurationModel) result;
                        try {
                            ConfigurationSetting.isPayByPaytm = resultModel.isGateway1();
                            ConfigurationSetting.isPayByPayUMoney = resultModel.isGateway2();
                            ConfigurationSetting.isPayByBillDesk = resultModel.isGateway3();
                            ConfigurationSetting.isPayByHDFC = resultModel.isGateway4();
                            ConfigurationSetting.isKhalti = resultModel.isGateway6();
                            ConfigurationSetting.isPgKhalti = resultModel.isGateway13();
                            ConfigurationSetting.isHSBCGateway = resultModel.isGateway8();
                            ConfigurationSetting.bob = resultModel.isGateway9();
                            ConfigurationSetting.isRazorPayGateway = resultModel.isGateway10();
                            ConfigurationSetting.isPayByFonePay = resultModel.isGateway11();
                            ConfigurationSetting.isPayByEzChargeFonePay = resultModel.isGateway5();

                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } catch (Exception exp) {
                        EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    }
                }

           }
        });
    }

    /**
     * Second step of the UPI route. It sends the OrderId held in hsbcModelInitPayment, so it must
     * run after initChargingMthod has stored that reply. Only a status containing "SUCCESS" closes
     * the screen; any other status leaves it open with no message.
     */
    public void hsbcPaymentStatus()
    {
        // The request is built and sent inside the Runnable handed to checkInternet.
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject requestParams = new JsonObject();
                requestParams.addProperty("OrderId", hsbcModelInitPayment.getOrderId());
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(AddMoneyActivity.this).getOrganizationId());

                BackgroundWorker.createWithTitleRes(AddMoneyActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<HsbcPaymentModel>>() {
                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                    }

                    @Override
                    public Response<HsbcPaymentModel> doInBackground() throws Exception {
                        // Goes to the initiatePaymentHSBC endpoint carrying only OrderId and
                        // OrganizationId.
                        return EVSPSingleton.getRestApi().initiatePaymentHSBC(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(Response<HsbcPaymentModel> response) {
                        try {

                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
                                    hsbcModelPaymentStatus = response.body();

                                    // contains accepts any status with SUCCESS inside it; a null
                                    // status throws and is caught below.
                                    if (hsbcModelPaymentStatus.getStatus().contains("SUCCESS")) {
                                        finish();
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
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Expands the layout's bottom sheet if it is collapsed and wires its confirm button to
     * initChargingMthod with the given amount. Each call sets a new listener that replaces the old
     * one, so the latest amount is used.
     */
    public void hsbc_bottomsheet(String transactionAmount) {
        bottomSheetBehavior = BottomSheetBehavior.from(add_money_root_view.findViewById(R.id.hsbc_bootmsheet));
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        final EditText payerVaEditText = add_money_root_view.findViewById(R.id.add_money_root_view);
        final TextView confirmButton = add_money_root_view.findViewById(R.id.confirm_button);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The payer address is read when confirm is tapped, not when the sheet opens.
                initChargingMthod(transactionAmount, payerVaEditText.getText().toString());
            }
        });
    }

    /**
     * First step of the UPI route. It posts the user, the organization, the CPO id from
     * preferences, the amount and the payer address, with RequestFor 2 and zero booking ids. A
     * reply with an order id is stored in hsbcModelInitPayment and is followed straight away by
     * hsbcPaymentStatus; a reply without one shows the "UPI not valid" toast.
     */
    public void initChargingMthod(String transactionAmount, String payerVA)
    {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject requestParams = new JsonObject();
                requestParams.addProperty("UserID", PrefrenencesManager.getInstance(AddMoneyActivity.this).getEmpID());
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(AddMoneyActivity.this).getOrganizationId());
                requestParams.addProperty("BookingId", 0);
                requestParams.addProperty("RequestFor", 2);
                // The CPO id here comes from preferences, not from walletListItem as in the other
                // requests.
                requestParams.addProperty("CdPOId", PrefrenencesManager.getInstance(AddMoneyActivity.this).getCpoId());
                requestParams.addProperty("TxnAmount",transactionAmount);
                requestParams.addProperty("OCPIBookingId", 0);
                requestParams.addProperty("PartyId","");
                requestParams.addProperty("PayerVA", payerVA);


                BackgroundWorker.createWithTitleRes(AddMoneyActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<HsbcPaymentModel>>() {
                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                    }

                    @Override
                    public Response<HsbcPaymentModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().initiatePaymentHSBC(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(Response<HsbcPaymentModel> response) {
                        try {

                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
                                    hsbcModelInitPayment = response.body();

                                    if (hsbcModelInitPayment.getOrderId()!=null && !hsbcModelInitPayment.getOrderId().equals(null))
                                    {
                                        hsbcPaymentStatus();
                                    }
                                    else
                                    {
                                        EVSPSingleton.getInstance().showToast("UPI not valid");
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
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * These PaytmPaymentTransactionCallback events have empty bodies and are ignored; the SDK
     * result reaches the server only through onTransactionResponse.
     */
    @Override
    public void networkNotAvailable() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressedCancelTransaction() {

    }

    /**
     * Presets and reset go through setAmount, and the pay button validates the amount before
     * opening the chooser dialog or paying directly. An empty or non-numeric amount makes the
     * first parseDouble throw, and the catch swallows it, so nothing happens. The back check is a
     * separate if outside the chain.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v == button500)
                setAmount(500);
            else if (v == button1000)
                setAmount(1000);
            else if (v == button1500)
                setAmount(1500);
            else if (v == resetButton)
                setAmount(0);
            else if (v == payButton) {
                // The wallet limit is checked before the range: when balance plus amount is above
                // Constants.walletBalanceLimit, no payment starts.
                if ((walletListItem.getBalance() + Double.parseDouble(amount.getText().toString()) > Constants.walletBalanceLimit)) {
                    Toast.makeText(AddMoneyActivity.this, getResources().getString(R.string.wallet_limit_not_exceed), Toast.LENGTH_LONG).show();
                } else {

                    // The accepted range is above 0 up to 10000 inclusive: "10000" passes and
                    // "10000.01" shows the toast.
                    if (!amount.getText().toString().isEmpty() && (Double.parseDouble(amount.getText().toString()) > 0) && Double.parseDouble(amount.getText().toString()) <= 10000) {
                        // With exactly one enabled flag, or none, makePayment chooses directly,
                        // and with none it shows the no-gateway toast.
                        if (getPaymentModeCount() > 1) {
                            selectMethod(amount.getText().toString());
                        } else {
                            makePayment(amount.getText().toString());
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.amount_greater_then_10));
                    }
                }
            }
            if (v == backBtnImg)
                finish();
        }catch (Exception exception) {
                exception.printStackTrace();
            }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever it applies to the activity is in place when the
        // layout inflates.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_add_money);
        // Hides the action bar; the layout's own header text and back image take its place.
        getSupportActionBar().hide();
        amount = (EditText) findViewById(R.id.amount);

        header_txt = (TextView) findViewById(R.id.header_txt);
        button500 = (LinearLayout) findViewById(R.id.button500);
        button1000 = (LinearLayout) findViewById(R.id.button1000);
        button1500 = (LinearLayout) findViewById(R.id.button1500);
        resetButton = (TextView) findViewById(R.id.resetButton);
        five_hun_img = findViewById(R.id.five_hun_img);
        enter_amount_img = findViewById(R.id.enter_amount_img);
        one_thounsad_img = findViewById(R.id.one_thounsad_img);
        fifteen_hund_img = findViewById(R.id.fifteen_hund_img);
        fifteen_hund_txt = findViewById(R.id.fifteen_hund_txt);
        one_thounsand_txt = findViewById(R.id.one_thounsand_txt);
        five_hun_txt = findViewById(R.id.five_hun_txt);
        screenTitle = findViewById(R.id.header_txt);
        payButton = (TextView) findViewById(R.id.payButton);
        add_money_root_view = findViewById(R.id.add_money_root_view);
        backBtnImg = (ImageView) findViewById(R.id.backBtn);
        wallet_balance_txt = (TextView) findViewById(R.id.wallet_balance_txt);
        wallet_balance_label = (TextView) findViewById(R.id.wallet_balance_label);
        rupee_txt_img = (ImageView) findViewById(R.id.rupee_txt_img);

        header_txt.setText(getResources().getString(R.string.add_money));

        button500.setOnClickListener(this);
        button1000.setOnClickListener(this);
        button1500.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        backBtnImg.setOnClickListener(this);

        // Keeps leading zeros out of the amount field and allows at most two decimals. Each
        // setText inside the watcher fires it again, which is how a trim settles: "12.345" becomes
        // "12.34", and that passes on the next call.
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String amountText = s.toString();

        try {
                    // A leading 0 empties the field, so typing "0" or "05" clears it. A leading
                    // "." fails Integer.parseInt and is caught, so ".5" is kept.
                    if (s.length() > 0 && String.valueOf(s.charAt(0)) != ".") {
                        int num = Integer.parseInt(String.valueOf(s.charAt(0)));
                        if (num == 0) {
                            amount.setText("");
                        }
                    }
                } catch(Exception exception){
            exception.printStackTrace();
        }

                // Allow at most two decimal places
                if (amountText.contains(".")) {
                    int index = amountText.indexOf(".");
                    String after = amountText.substring(index + 1);
                    if (after.length() > 2) {
                        // Drops the last character, which is the extra digit when typing at the
                        // end, and then puts the cursor at the end.
                        amount.setText(amountText.substring(0, amountText.length() - 1));
                        amount.setSelection(amount.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The wallet decides the settings source: a positive CPOId uses the CPO settings, type 1
        // uses the organization settings, and anything else uses the global config. Without the
        // wallet extra, walletListItem becomes null and the catch skips the balance text as well.
        try {
            walletListItem = (WalletListModel) getIntent().getSerializableExtra(Constants.wallet);
            wallet_balance = getIntent().getStringExtra("wallet_balance");
            if (walletListItem.getCPOId().intValue() > 0) {
                getCPOSettingsByCPOId();
            } else if (walletListItem.getType() == 1) {
                getOrganizationSettings();
            } else {
                EVSPSingleton.getInstance().getConfigSettings(AddMoneyActivity.this);
            }
            // Balance text from the intent is shown in preference to the wallet model's balance.
            if (wallet_balance != null){
                wallet_balance_txt.setText(""+wallet_balance);
            }
            else {
                wallet_balance_txt.setText(""+ walletListItem.getBalance());
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        setViewThemeColor();
        // Both environments are read once here; the Paytm values feed payNow and payAmount, and
        // the HDFC values feed payWithHDFC and payWithFonepay.
        payTmConstantsEnivronment = EVSPSingleton.getInstance().getPayTmConstantsEnivronment();
        hdfcConstantsEnivronment = EVSPSingleton.getInstance().getHdfcConstantsEnivronment();

        Log.e("", "" + "payTmConstantsEnivronment...  " + payTmConstantsEnivronment.callbackURL());

        try {

            // A negative stored balance prefills the amount needed to clear it, so "-150.5"
            // becomes "150.5". Otherwise "0" is set and the watcher clears it at once, leaving the
            // field empty. A balance that does not parse throws and leaves the field as it was.
            if (Double.parseDouble(PrefrenencesManager.getInstance(AddMoneyActivity.this).getBalance()) < 0) {
                bal = PrefrenencesManager.getInstance(AddMoneyActivity.this).getBalance().trim().replace("-", "");
                amount.setText(bal);
            } else {
                amount.setText("0");
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorLoadingWebPage(int iError, String arg1, String arg2) {

    }

    @Override
    public void onErrorProceed(String arg0) {

    }

    /**
     * Up navigation closes the screen and returns true to mark the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onTransactionCancel(String arg0, Bundle arg1) {

    }

    /**
     * Turns the PaytmPGService result bundle into a PayTmResponseModel by copying every key as a
     * string property and mapping the JSON with Gson, so the model's field names must match the
     * bundle keys. The raw JSON is also kept as the response text before postPaymentResponse
     * records it. Any exception is dropped without a message.
     */
    @Override
    public void onTransactionResponse(Bundle inResponse) {
        try {
            JsonObject requestParams = new JsonObject();
            if (inResponse != null) {
                for (String key : inResponse.keySet()) {
                    Log.e("onTransactionResponse", " " + key + " => " + inResponse.get(key) + ";");
                    requestParams.addProperty(key, inResponse.get(key) + "");
                }
            }
            PayTmResponseModel responseModel = new Gson().fromJson(requestParams, PayTmResponseModel.class);
            responseModel.setActionID(0);
            responseModel.setResponseTxt(String.valueOf(requestParams));
            responseModel.setOrganizationId(PrefrenencesManager.getInstance(AddMoneyActivity.this).getOrganizationId());
            postPaymentResponse(responseModel);
        } catch (Exception exception) {
        }
    }

    /**
     * First network step of the PaytmPGService route. It rounds any amount between 0 and 1 up to
     * 1, so "0.5" becomes "1", fills paramMap with a new orderId and the environment values, and
     * asks for a checksum. On an OK reply with a body it adds the returned MID, stamps the request
     * with the same orderId and callback URL, and hands both to PostPaymentRequest.
     */
    public void payAmount(String amount, PostPaymentRequest request) {
        try {
            if (Double.parseDouble(amount) > 0 && Double.parseDouble(amount) < 1) {
                amount = "1";
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        progressDialog = new ProgressDialog(AddMoneyActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        // Non-cancelable so the user cannot close it while the checksum request runs.
        progressDialog.setCancelable(false); // disable dismiss by tapping outside of the dialog
        progressDialog.show();

        orderId = numbGen();
        cust_id = PrefrenencesManager.getInstance(AddMoneyActivity.this).getEmpID();
        paramMap.put("ChargingStationId", "0");
        paramMap.put("ORDER_ID", orderId);
        paramMap.put("CUST_ID", PrefrenencesManager.getInstance(AddMoneyActivity.this).getEmpID());
        paramMap.put("CPOId", "" + walletListItem.getCPOId());
        paramMap.put("INDUSTRY_TYPE_ID", "Retail");
        paramMap.put("CHANNEL_ID", payTmConstantsEnivronment.channel_ID());
        paramMap.put("TXN_AMOUNT", amount);
        paramMap.put("WEBSITE", payTmConstantsEnivronment.website());
        // The order id is appended to the callback URL, which gives each order its own URL.
        paramMap.put("CALLBACK_URL", payTmConstantsEnivronment.callbackURL() + orderId);
        paramMap.put("OrganizationId", PrefrenencesManager.getInstance(AddMoneyActivity.this).getOrganizationId());

        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<Checksum>>() {

            @Override
            public void onError(Exception e) {
                Log.e("Paytm", "Error");
                progressDialog.dismiss();
            }

            @Override
            public Response<Checksum> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getPaytmCheckSum(paramMap).execute();
            }

            @Override
            public void onSuccess(Response<Checksum> response) {
                if (response != null) {
                    try {
                        if (response.code() == Constants.RESULT_OK) {
                            Checksum checksum = response.body();
                            if (checksum != null) {
                                progressDialog.dismiss();
                                paramMap.put("MID", checksum.getmId());
                                request.setcUSTID(PrefrenencesManager.getInstance(AddMoneyActivity.this).getEmpID());
                                request.setoRDERID(orderId);
                                request.setcALLBACKURL(payTmConstantsEnivronment.callbackURL() + orderId);
                                PostPaymentRequest(request, checksum.getChecksumHash());
                            } else {
                                progressDialog.dismiss();
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            progressDialog.dismiss();
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
            }
        });

    }

    /**
     * Used by two flags with different gateway ids, "6" and "17". The gateway activity receives
     * the amount, request type "2" and this screen's name, and finish runs first so this screen is
     * no longer on the back stack when the gateway returns.
     */
    public void payCcAvnue(String amount, String gatewayId) {
        Intent intent = new Intent(this, CcAvenuePgActivity.class);
        intent.putExtra("ScreenName", "AddMoneyActivity");
        intent.putExtra("transactionAmount", amount);
        intent.putExtra("gatewayId", gatewayId);
        intent.putExtra("requestFor", "2");
        finish();
        startActivity(intent);
    }

    /**
     * Builds a gateway 1 request with the environment's channel, industry type and website and
     * hands it to payAmount. The order id set here comes from a separate numbGen call; payAmount
     * later overwrites it and orderId with its own id, so request, paramMap and callback agree.
     */
    public void payNow(String amount) {
        orderId = numbGen();
        Calendar calanderForm = Calendar.getInstance();
        SimpleDateFormat sdfWebApi = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String currentDate = sdfWebApi.format(calanderForm.getTime());
        PostPaymentRequest postPaymentRequest = new PostPaymentRequest();
        postPaymentRequest.setActionID(0);
        postPaymentRequest.setRequestID(2L);
        postPaymentRequest.setbOOKINGID(String.valueOf(0));
        postPaymentRequest.setpAYTMURL("");
        postPaymentRequest.setmERCHANTKEY("");
        postPaymentRequest.setcHANNELID(payTmConstantsEnivronment.channel_ID());
        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(AddMoneyActivity.this).getOrganizationId());
        postPaymentRequest.setiNDUSTRYTYPEID(payTmConstantsEnivronment.industry_Type_ID());
        postPaymentRequest.setwEBSITE(payTmConstantsEnivronment.website());
        postPaymentRequest.seteMAIL("");
        postPaymentRequest.setmOBILENO("");
        postPaymentRequest.setcUSTID(PrefrenencesManager.getInstance(AddMoneyActivity.this).getEmpID());
        postPaymentRequest.setoRDERID(numbGen());
        postPaymentRequest.settXNAMOUNT(amount);
        postPaymentRequest.setcALLBACKURL(payTmConstantsEnivronment.callbackURL() + orderId);
        postPaymentRequest.setpAYTMCHECKSUM("");
        postPaymentRequest.setiSVALIDATE(0);
        postPaymentRequest.setpAYMENTTYPEID("");
        postPaymentRequest.setcARDTYPE("");
        postPaymentRequest.setbANKCODE("");
        postPaymentRequest.setpROMOCAMPID("");
        postPaymentRequest.settHEME("");
        postPaymentRequest.setpAYAFTERCHARGING(0);
        postPaymentRequest.setCreatedOn(currentDate);
        postPaymentRequest.setGatewayId(1);
        payAmount(amount, postPaymentRequest);
    }


    /**
     * Builds the whole request here, with a server callback path under the stored website URL,
     * passes it as an extra to AddMoneyWithBillDesk and closes this screen. Request fields this
     * route does not use are set to empty strings or 0.
     */
    public void payWithBillDesk(String amount) {
        Calendar calanderForm = Calendar.getInstance();
        SimpleDateFormat sdfWebApi = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String currentDate = sdfWebApi.format(calanderForm.getTime());
        PostPaymentRequest postPaymentRequest = new PostPaymentRequest();
        postPaymentRequest.setActionID(0);
        postPaymentRequest.setRequestID(2L);
        postPaymentRequest.setbOOKINGID("0");
        postPaymentRequest.setpAYTMURL("");
        postPaymentRequest.setmERCHANTKEY("");
        postPaymentRequest.setmID("");
        postPaymentRequest.setcHANNELID("");
        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(AddMoneyActivity.this).getOrganizationId());
        postPaymentRequest.setiNDUSTRYTYPEID("");
        postPaymentRequest.setwEBSITE("");
        postPaymentRequest.seteMAIL("");
        postPaymentRequest.setmOBILENO("");
        postPaymentRequest.setcUSTID(PrefrenencesManager.getInstance(AddMoneyActivity.this).getEmpID());
        postPaymentRequest.setoRDERID(numbGen());
        postPaymentRequest.settXNAMOUNT(amount);
        postPaymentRequest.setcALLBACKURL(PrefrenencesManager.getInstance(AddMoneyActivity.this).getWebSiteUrl() + "/PaymentConfiguration/PaymentManager/MobileBillDeskWalletResponse");
        postPaymentRequest.setpAYTMCHECKSUM("");
        postPaymentRequest.setiSVALIDATE(0);
        postPaymentRequest.setpAYMENTTYPEID("");
        postPaymentRequest.setcARDTYPE("");
        postPaymentRequest.setbANKCODE("");
        postPaymentRequest.setpROMOCAMPID("");
        postPaymentRequest.settHEME("");
        postPaymentRequest.setpAYAFTERCHARGING(0);
        postPaymentRequest.setCreatedOn(currentDate);
        postPaymentRequest.setGatewayId(3);
        postPaymentRequest.setCPOId(walletListItem.getCPOId());
        Intent intent = new Intent(this, AddMoneyWithBillDesk.class);
        intent.putExtra("postPaymentRequest", postPaymentRequest);
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance of the target
        // in the task instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Has the same shape as payWithHDFC but uses gateway id 10, a different callback path and an
     * isAddMoney extra. Merchant id, encryption key and access code are still read from
     * hdfcConstantsEnivronment.
     */
    public void payWithFonepay(String amount) {
        Calendar calanderForm = Calendar.getInstance();
        SimpleDateFormat sdfWebApi = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String currentDate = sdfWebApi.format(calanderForm.getTime());
        PostPaymentRequest postPaymentRequest = new PostPaymentRequest();
        postPaymentRequest.setActionID(0);
        postPaymentRequest.setRequestID(2L);

        postPaymentRequest.setpAYTMURL("");
        postPaymentRequest.setmERCHANTKEY("");
        postPaymentRequest.setmID(hdfcConstantsEnivronment.merchant_ID());
        postPaymentRequest.setcHANNELID("");
        postPaymentRequest.setCPOId(walletListItem.getCPOId());
        postPaymentRequest.setEncryption_Key(hdfcConstantsEnivronment.encryption_Key());
        postPaymentRequest.setAccess_Code(hdfcConstantsEnivronment.access_Code());

        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(AddMoneyActivity.this).getOrganizationId());
        postPaymentRequest.setiNDUSTRYTYPEID("");
        postPaymentRequest.setwEBSITE("");
        postPaymentRequest.seteMAIL("");
        postPaymentRequest.setmOBILENO("");
        postPaymentRequest.setcUSTID(PrefrenencesManager.getInstance(AddMoneyActivity.this).getEmpID());
        postPaymentRequest.setoRDERID(numbGen());
        postPaymentRequest.settXNAMOUNT(amount);
        postPaymentRequest.setcALLBACKURL(PrefrenencesManager.getInstance(AddMoneyActivity.this).getWebSiteUrl() + "/PaymentConfiguration/PaymentManager/MobileFonepayWalletResponse");
        postPaymentRequest.setpAYTMCHECKSUM("");
        postPaymentRequest.setiSVALIDATE(0);
        postPaymentRequest.setpAYMENTTYPEID("");
        postPaymentRequest.setcARDTYPE("");
        postPaymentRequest.setbANKCODE("");
        postPaymentRequest.setpROMOCAMPID("");
        postPaymentRequest.settHEME("");
        postPaymentRequest.setpAYAFTERCHARGING(0);
        postPaymentRequest.setCreatedOn(currentDate);
        postPaymentRequest.setGatewayId(10);

        Intent intent = new Intent(this, AddMoneyWithFonepayActivity.class);
        intent.putExtra("postPaymentRequest", postPaymentRequest);
        intent.putExtra("ScreenName", "AddMoneyActivity");
        intent.putExtra("isAddMoney", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        finish();
        startActivity(intent);
    }

    /**
     * Builds a gateway 6 request with merchant id, encryption key and access code from
     * hdfcConstantsEnivronment. The callback URL ends in an EncryptionKey query parameter that is
     * left without a value here.
     */
    public void payWithHDFC(String amount) {
        Calendar calanderForm = Calendar.getInstance();
        SimpleDateFormat sdfWebApi = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String currentDate = sdfWebApi.format(calanderForm.getTime());
        PostPaymentRequest postPaymentRequest = new PostPaymentRequest();
        postPaymentRequest.setActionID(0);
        postPaymentRequest.setRequestID(2L);

        postPaymentRequest.setpAYTMURL("");
        postPaymentRequest.setmERCHANTKEY("");
        postPaymentRequest.setmID(hdfcConstantsEnivronment.merchant_ID());
        postPaymentRequest.setcHANNELID("");
        postPaymentRequest.setCPOId(walletListItem.getCPOId());
        postPaymentRequest.setEncryption_Key(hdfcConstantsEnivronment.encryption_Key());
        postPaymentRequest.setAccess_Code(hdfcConstantsEnivronment.access_Code());

        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(AddMoneyActivity.this).getOrganizationId());
        postPaymentRequest.setiNDUSTRYTYPEID("");
        postPaymentRequest.setwEBSITE("");
        postPaymentRequest.seteMAIL("");
        postPaymentRequest.setmOBILENO("");
        postPaymentRequest.setcUSTID(PrefrenencesManager.getInstance(AddMoneyActivity.this).getEmpID());
        postPaymentRequest.setoRDERID(numbGen());
        postPaymentRequest.settXNAMOUNT(amount);
        postPaymentRequest.setcALLBACKURL(PrefrenencesManager.getInstance(AddMoneyActivity.this).getWebSiteUrl() + "/PaymentConfiguration/PaymentManager/MobileHDFCWalletResponse?EncryptionKey=");
        postPaymentRequest.setpAYTMCHECKSUM("");
        postPaymentRequest.setiSVALIDATE(0);
        postPaymentRequest.setpAYMENTTYPEID("");
        postPaymentRequest.setcARDTYPE("");
        postPaymentRequest.setbANKCODE("");
        postPaymentRequest.setpROMOCAMPID("");
        postPaymentRequest.settHEME("");
        postPaymentRequest.setpAYAFTERCHARGING(0);
        postPaymentRequest.setCreatedOn(currentDate);
        postPaymentRequest.setGatewayId(6);

        Intent intent = new Intent(this, AddMoneyWithHDFCActivity.class);
        intent.putExtra("postPaymentRequest", postPaymentRequest);
        intent.putExtra("ScreenName", "AddMoneyActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        finish();
        startActivity(intent);
    }

    /**
     * Sends only the amount with requestfor 2 and screenType "1"; unlike payWithHDFC it builds no
     * PostPaymentRequest.
     */
    public void payWithKhalti(String amount){
        Intent intent = new Intent(this, KhaltiPgActivity.class);
        intent.putExtra("requestfor", 2);
        intent.putExtra("screenType", "1");
        intent.putExtra("transactionAmount", amount);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void payWithNewBillDesk(String amount) {
        RequestForNewBillDesk requestForNewBillDesk = new RequestForNewBillDesk();
        requestForNewBillDesk.setOrganizationId(Integer.valueOf(PrefrenencesManager.getInstance(AddMoneyActivity.this).getOrganizationId()));
        requestForNewBillDesk.setBookingId("0");
        requestForNewBillDesk.setRequestFor(1);
        requestForNewBillDesk.setCPOId(String.valueOf(PrefrenencesManager.getInstance(AddMoneyActivity.this).getCpoId()));
        requestForNewBillDesk.setOCPIBookingId("0");
        requestForNewBillDesk.setOrganizationUrl(PrefrenencesManager.getInstance(AddMoneyActivity.this).getWebSiteUrl().replace("https://", ""));
        requestForNewBillDesk.setPartyId("");
        requestForNewBillDesk.setTxnAmount(amount);
        requestForNewBillDesk.setUserId(PrefrenencesManager.getInstance(AddMoneyActivity.this).getEmpID());
        // CPOId is set twice, and this second call, taken from walletListItem, replaces the value
        // from preferences.
        requestForNewBillDesk.setCPOId(String.valueOf(walletListItem.getCPOId()));

        Intent intent = new Intent(this, NewBillDeskPaymentGateway.class);
        intent.putExtra("postPaymentRequest", requestForNewBillDesk);
        intent.putExtra("screenType", "1");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Reached through the isPayByFonePay flag and radio; it starts PhonePayActivity with gateway
     * id "19" and screenType as the integer 2.
     */
    public void payWithPhonePay(String amount){
        Intent walletRechargeIntent = new Intent(this, PhonePayActivity.class);
        walletRechargeIntent.putExtra("requestfor", 2);
        walletRechargeIntent.putExtra("gatewayId", "19");
        walletRechargeIntent.putExtra("transactionAmount", amount);
        walletRechargeIntent.putExtra("screenType", 2);
        walletRechargeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(walletRechargeIntent);
        finish();
    }

    /**
     * The extra key here is "ScreenType" with a capital S, while other routes use "screenType";
     * keys are case-sensitive, so the receiving screen must read this exact spelling.
     */
    public void payWithRazorPay(String amount){
        Intent intent = new Intent(this, RazorPayActivity.class);
        intent.putExtra("requestfor", 2);
        intent.putExtra("ScreenType", "1");
        intent.putExtra("transactionAmount", amount);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        finish();
    }


    /**
     * Records the gateway result for gateway 1 and decides the outcome from RESPMSG. Only "Txn
     * Success", in any case, with a positive payment id goes on to addMoneyToWallet, carrying the
     * requestID from PostPaymentRequest. Every other case closes the screen; the return statements
     * skip the final finish so addMoneyToWallet can show its result first.
     */
    public void postPaymentResponse(PayTmResponseModel responseModel) {
        responseModel.setOrganizationId(PrefrenencesManager.getInstance(AddMoneyActivity.this).getOrganizationId());
        responseModel.setGatewayId(1L);
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception error) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().postPaymentResponse(responseModel).execute().body();
            }

            @Override
            public void onSuccess(Object object) {
                if (object != null) {
                    try {
                        // A null RESPMSG throws here, is caught, and falls through to the final
                        // finish.
                        if (responseModel.getRESPMSG().equalsIgnoreCase("Txn Success")) {
                            JsonPrimitive response = (JsonPrimitive) object;
                            if (response.getAsLong() > 0) {
                                Log.i(String.valueOf(response), "Requesting permission");
                                responseModel.setPaymentID(response.getAsLong());
                                responseModel.setRequestID(requestID);
                                addMoneyToWallet(responseModel);
                                return;
                            } else {
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                                finish();
                                return;
                            }
                        } else {
                            finish();
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.user_not_completed_payment));
                            return;
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
                finish();
            }
        });
    }

    /**
     * Chooser used when more than one gateway is enabled: it shows one radio per enabled flag in a
     * non-cancelable dialog and sends the checked one to the matching pay method with the same
     * amount.
     */
    public void selectMethod(final String amount) {

        View.OnClickListener payListener;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.add_money_dialog, null);
        builder.setCancelable(false);
        builder.setView(view);

        ImageView closeButton = (ImageView) view.findViewById(R.id.closeButton);
        final Button payButton = (Button) view.findViewById(R.id.payButton);
        final RadioButton paytmRadio = (RadioButton) view.findViewById(R.id.usingPaytm);
        final RadioButton hdfcRadio = (RadioButton) view.findViewById(R.id.usingHdfc);
        final RadioButton billDeskRadio = (RadioButton) view.findViewById(R.id.usingBillDesk);
        final RadioButton payUMoneyRadio = (RadioButton) view.findViewById(R.id.usingPayUMoney);
        final RadioButton fonePayRadio = (RadioButton) view.findViewById(R.id.usingFonePay);
        final RadioButton khaltiRadio = (RadioButton) view.findViewById(R.id.payUsingKhalti);
        final RadioButton bobRadio = (RadioButton) view.findViewById(R.id.payUsingbob);
        final RadioButton razorPayRadio = (RadioButton) view.findViewById(R.id.payUsingRazorPay);
        final RadioButton hsbcRadio = (RadioButton) view.findViewById(R.id.payUsingHSBC);
        final RadioButton ezChargeFonePayRadio = (RadioButton) view.findViewById(R.id.usingEzChargeFonePay);

        // Only radios whose flag is set are made visible; none are hidden here, so the layout
        // decides the default visibility.
        if (ConfigurationSetting.isPayByPaytm)
            paytmRadio.setVisibility(View.VISIBLE);

        if (ConfigurationSetting.isPayByHDFC)
            hdfcRadio.setVisibility(View.VISIBLE);

        if (ConfigurationSetting.isPayByBillDesk)
            billDeskRadio.setVisibility(View.VISIBLE);

        if (ConfigurationSetting.isPayByPayUMoney)
            payUMoneyRadio.setVisibility(View.VISIBLE);

        if (ConfigurationSetting.isPayByFonePay)
            fonePayRadio.setVisibility(View.VISIBLE);

        if (ConfigurationSetting.isKhalti || ConfigurationSetting.isPgKhalti)
            khaltiRadio.setVisibility(View.VISIBLE);

        if (ConfigurationSetting.bob)
            bobRadio.setVisibility(View.VISIBLE);

        if (ConfigurationSetting.isRazorPayGateway)
            razorPayRadio.setVisibility(View.VISIBLE);

        if (ConfigurationSetting.isHSBCGateway)
            hsbcRadio.setVisibility(View.VISIBLE);

        if(ConfigurationSetting.isPayByEzChargeFonePay)
            ezChargeFonePayRadio.setVisibility(View.VISIBLE);

        // Created before the listeners so the close and pay handlers can both dismiss it.
        final AlertDialog dialog = builder.create();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        payButton.setOnClickListener(payListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        // Disables the button for 3000 ms so a quick second tap cannot start a
                        // second payment.
                        payButton.setClickable(false);
                payButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        payButton.setClickable(true);
                    }
                }, 3000);

                // This PaytmLauncher route reports to an AddMoneyListener, not to this activity as
                // the makePayment route does.
                if (paytmRadio.isChecked()) {
                    // Using PayTm
                    new PaytmLauncher(AddMoneyActivity.this,new AddMoneyListener(AddMoneyActivity.this)).startPayment("0", "0", amount, 2, "", "", "", false, "0");
                } else if (hdfcRadio.isChecked()) {
                    // Using HDFC
                    payCcAvnue(amount, "6");
                } else if (billDeskRadio.isChecked()) {
                    payWithBillDesk(amount);
                } else if (payUMoneyRadio.isChecked()) {
                    // This branch and the final else return before dismiss, so the dialog stays
                    // open when PayUMoney or nothing is checked.
                    return;
                } else if (fonePayRadio.isChecked()) {
                    payWithPhonePay(amount);
                } else if (khaltiRadio.isChecked()){
                    dialog.dismiss();
                    // The dialog is already dismissed, so an amount of 9 or less shows the toast
                    // and the user has to tap pay again.
                    if (Double.parseDouble(amount) > 9) {
                        payWithKhalti(amount);
                    } else {
                        Toast.makeText(AddMoneyActivity.this, getResources().getString(R.string.amount_greater_then_10), Toast.LENGTH_LONG).show();
                    }
                } else if (bobRadio.isChecked()){
                    dialog.dismiss();
                    payCcAvnue(amount, "17");
                } else if (razorPayRadio.isChecked()){
                    dialog.dismiss();
                    payWithRazorPay(amount);
                } else if (hsbcRadio.isChecked()){
                    dialog.dismiss();
                    HsbcUpiBottomSheet hsbcUpiBottomSheet = new HsbcUpiBottomSheet(AddMoneyActivity.this, 2, amount, null, null, null);
                    hsbcUpiBottomSheet.show(getSupportFragmentManager(), hsbcUpiBottomSheet.getTag());
                    hsbcUpiBottomSheet.setCancelable(false);
                } else if (ezChargeFonePayRadio.isChecked()) {
                    dialog.dismiss();
                    payWithFonepay(amount);
                }else {
                    return;
                }
                // Dismisses for the routes that did not dismiss earlier; dismissing an already
                // closed dialog has no effect.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Writes the double form, so 500 shows as "500.0". The watcher keeps that single decimal but
     * clears the "0.0" written by reset, which empties the field; the parse that follows then
     * throws, and onClick catches it. Going over the wallet limit only warns: the amount stays,
     * and the pay button blocks it later.
     */
    public void setAmount(double amount) {
        this.amount.setText(String.valueOf(amount));
        if ((walletListItem.getBalance() + Double.parseDouble(this.amount.getText().toString()) > Constants.walletBalanceLimit)) {
            Toast.makeText(AddMoneyActivity.this, getResources().getString(R.string.wallet_limit_not_exceed), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Picks one accent color from the stored theme name, compared without case, and applies it to
     * the preset texts and icons; unknown names fall back to green, as "Green" does. Theme "i"
     * also turns the title and back icon black and tints the rupee icon and balance views.
     */
    public void setViewThemeColor() {
        int colorId;
        if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane")) {
            colorId = R.color.Mobilane;
        }
        else if(PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("IOCL")) {
            colorId = R.color.iocl_toolbar_theme;
        }
        else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("i")) {
            colorId = R.color.ion_charge_btn;
            screenTitle.setTextColor(getResources().getColor(R.color.black, null));
            backBtnImg.setColorFilter(getResources().getColor(R.color.black,null), PorterDuff.Mode.SRC_ATOP);
            rupee_txt_img.setColorFilter(getResources().getColor(R.color.ion_charge_btn,null), PorterDuff.Mode.SRC_ATOP);
            wallet_balance_txt.setTextColor(getResources().getColor(R.color.ion_charge_btn, null));
            wallet_balance_label.setTextColor(getResources().getColor(R.color.ion_charge_btn, null));


        }
        else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Green")) {
            colorId = R.color.green;
        }
        else {
            colorId = R.color.green;
        }

        // Every branch above assigns colorId, so these lines always run with a defined color.
        five_hun_txt.setTextColor(getResources().getColor(colorId,null));
        one_thounsand_txt.setTextColor(getResources().getColor(colorId,null));
        fifteen_hund_txt.setTextColor(getResources().getColor(colorId,null));

        enter_amount_img.setColorFilter(getResources().getColor(colorId,null), PorterDuff.Mode.SRC_ATOP);
        five_hun_img.setColorFilter(getResources().getColor(colorId,null), PorterDuff.Mode.SRC_ATOP);
        one_thounsad_img.setColorFilter(getResources().getColor(colorId,null), PorterDuff.Mode.SRC_ATOP);
        fifteen_hund_img.setColorFilter(getResources().getColor(colorId,null), PorterDuff.Mode.SRC_ATOP);

    }
    /**
     * UI errors from the payment SDK are ignored.
     */
    @Override
    public void someUIErrorOccurred(String arg0) {
    }

}
