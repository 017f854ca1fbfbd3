/*
 * Lists the subscription plans handed over in the launching intent, and lets the user read a
 * plan's description or buy it. A buy tap computes the discounted whole-unit price. A zero price
 * books the plan at once through BuySubscriptionByUserId. Any other price opens a dialog offering
 * either the wallet, which deducts the price on the server before booking, or the Paytm SDK. The
 * gateway path is a chain of callbacks: buildPaytmRequest, startPaytmPayment fetching a checksum,
 * sendPaymentRequest recording the request, startPaytmTransaction opening the SDK, then
 * savePaymentResponse, which books the plan only for a successful transaction. These steps share
 * the checksumParams map and the requestId field, and the description dialog shares webView and
 * progressBar with its web client.
 */
package com.calrano.ui.profile.subscription;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.subscription.SubscriptionAdapter;
import app.ui.binding.ActivityPurchaseSubscriptionBinding;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.PaymentGateway.PayTmConstantsEnivronment;
import com.calrano.PaymentGateway.hdfcPaymentGateway.HDFCConstantsEnivronment;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.Checksum;
import com.calrano.model.PayTmResponseModel;
import com.calrano.model.PostPaymentRequest;
import com.calrano.model.subscriptionModels.SubscriptionChargePassModels;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Response;

import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.google.gson.Gson;
import com.paytm.pgsdk.PaytmOrder;

/**
 * Acts as the adapter's listener for viewing and buying rows, and as the click listener for the
 * back button.
 */
public class PurchaseSubscriptionList extends AppCompatActivity implements SubscriptionAdapter.OnSubscriptionClickListener, View.OnClickListener {
    public SubscriptionAdapter adapter;
    public ActivityPurchaseSubscriptionBinding binding;
    /**
     * Raw list read from the intent extras; onCreate copies its entries into subscriptions.
     */
    public ArrayList<Object> subsTypeList = new ArrayList<>();
    /**
     * Typed list the adapter renders; this class fills it once in onCreate and never changes it
     * afterwards.
     */
    public ArrayList<SubscriptionChargePassModels> subscriptions = new ArrayList<>();
    /**
     * Supplies the channel, industry type, website and callback base values for both the request
     * record and the checksum map.
     */
    public PayTmConstantsEnivronment payTmConstants;
    public HDFCConstantsEnivronment hdfcConstants;
    /**
     * Progress dialog shown while the checksum request runs; each startPaytmPayment call creates a
     * new one.
     */
    public ProgressDialog progressDialog;
    /**
     * Order parameters shared across the gateway chain. startPaytmPayment fills them, sends them
     * for a checksum and adds the returned MID, then startPaytmTransaction adds CHECKSUMHASH and
     * wraps the whole map in the SDK order. Keys remain between purchases and are overwritten by
     * the next one.
     */
    public HashMap<String, String> checksumParams = new HashMap<>();
    /**
     * Set on each showDocumentDialog call; the web client's link handler and the settings calls
     * act on whichever view was stored last.
     */
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * ID returned by sendPaymentRequest for the recorded request, later copied into the response
     * model by savePaymentResponse. It stays 0 until a request has been recorded.
     */
    public long requestId = 0;

    @Override
    public void attachBaseContext(Context newBase) {
        // The context returned by the preferences manager's setLocale is the one the activity is
        // built on, so resources load through it from the start.
        Context context = EVSPSingleton.prefrenencesManager.setLocale(newBase);
        super.attachBaseContext(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the binding is inflated, because views take their styling from the theme
        // in effect at inflation time.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        binding = ActivityPurchaseSubscriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The action bar is hidden; the layout's own back button, wired below, handles navigation
        // back.
        getSupportActionBar().hide();

        if (getIntent().getExtras() != null) {
            // When extras are present they must hold a list under this key. Each element is cast
            // in the loop, so every entry must be a SubscriptionChargePassModels or a
            // ClassCastException ends onCreate.
            subsTypeList = (ArrayList<Object>) getIntent().getExtras().getSerializable("subsTypeList");
            for (int i = 0; i < subsTypeList.size(); i++) {
                Object object = subsTypeList.get(i);
                subscriptions.add((SubscriptionChargePassModels) object);
            }
        }
        // setListener routes row taps to onSubscriptionSelected and to onSubscriptionBuy.
        adapter = new SubscriptionAdapter(this, subscriptions);
        binding.subscriptionRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.subscriptionRecyclerview.setAdapter(adapter);
        adapter.setListener(this);

        // Gateway settings are read once from the application singleton; payTmConstants feeds
        // buildPaytmRequest and startPaytmPayment.
        hdfcConstants = EVSPSingleton.getInstance().getHdfcConstantsEnivronment();
        payTmConstants = EVSPSingleton.getInstance().getPayTmConstantsEnivronment();

        binding.backBtn.setOnClickListener(this);
        setViewThemeColor();
    }

    @Override
    public void onSubscriptionSelected(View view, int position, SubscriptionChargePassModels obj) {
        // The description string becomes the HTML body of the dialog's web view, whatever the
        // parameter is named.
        showDocumentDialog(obj.getSubscriptionMasterName(), obj.getSubscriptionDescription());
    }

    @Override
    public void onSubscriptionBuy(View view, int position, SubscriptionChargePassModels obj) {
        // Price after the percentage discount
        int amnt = Integer.parseInt(obj.getSubscriptionAmount().split("\\.")[0]);
        int disCountAmount = Integer.parseInt(obj.getSubscriptionAmountDiscount());
        // Integer arithmetic applies the percentage to the whole part only and truncates the
        // discount toward zero. Example: amount "199.99" with discount "15" gives 199, then
        // 199*15/100 = 29, so the price is 170. Both strings must parse as integers, or parseInt
        // throws.
        int sessionAmount = amnt - ((amnt * disCountAmount) / 100);
        // A zero price, such as any amount with discount "100", books the plan directly with no
        // payment. Any other value, including a negative one from a discount above 100, opens the
        // payment choice.
        if (sessionAmount == 0) {
            BuySubscriptionByUserId(obj);
        } else {
            showWalletSelectionDialog(obj);
        }
    }

    @Override
    public void onClick(View view) {
        // Compares by identity, so only the back button finishes the activity.
        if (view == binding.backBtn) {
            finish();
        }
    }

    /**
     * Builds a non-cancellable dialog that renders HTML text in a web view and closes only through
     * its close button. It stores the dialog's web view and progress bar in fields, which the web
     * client callbacks below read.
     */
    public void showDocumentDialog(String title, String fileURL) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.view_uploaded_comp_doc_layout, null);
        alert.setCancelable(false);
        alert.setView(dialogView);
        final AlertDialog dialog = alert.create();
        // A transparent window background means only the inflated layout's own shape shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ImageView closeBtn = (ImageView) dialogView.findViewById(R.id.close_btn);
        TextView heading_title = (TextView) dialogView.findViewById(R.id.heading_title);
        this.webView = (WebView) dialogView.findViewById(R.id.uploaded_doc_web_view);
        this.progressBar = (ProgressBar) dialogView.findViewById(R.id.progressBar);
        heading_title.setText(title);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                dialog.dismiss();
            }
        });
        String mime = "text/html";
        String encoding = "UTF-8";
        // fromHtml parses the text and toString keeps only its characters. Entity-escaped markup
        // such as &lt;p&gt; therefore becomes a real tag for the web view, while literal tags are
        // dropped; the result is then wrapped in an html element.
        String url = "<html>" + Html.fromHtml(fileURL).toString() + "</html>";
        // With a null base URL the content loads as about:blank, and no history URL is recorded.
        webView.loadDataWithBaseURL(null, url, mime, encoding, null);

        // The chrome client only holds a context and overrides no callbacks, so it behaves like
        // the default WebChromeClient.
        webView.setWebChromeClient(new CustomWebChromeClient(this));
        // Shows the progress bar when a page starts and hides it when the page finishes or fails;
        // each change calls invalidateOptionsMenu so the menu is rebuilt.
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                PurchaseSubscriptionList.this.invalidateOptionsMenu();
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                PurchaseSubscriptionList.this.invalidateOptionsMenu();
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.GONE);
                PurchaseSubscriptionList.this.invalidateOptionsMenu();
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Tell the user about the certificate error; the load does not continue
                String errMessage;
                // 0, 1 and 3 are SslError's not-yet-valid, expired and untrusted codes; any code
                // without its own branch falls through to the generic invalid message.
                if (error.getPrimaryError() == 4) {
                    errMessage = PurchaseSubscriptionList.this.getResources().getString(R.string.ssl_error_recieve);
                } else if (error.getPrimaryError() == 1) {
                    errMessage = PurchaseSubscriptionList.this.getResources().getString(R.string.ssl_error_expired);
                } else if (error.getPrimaryError() == 0) {
                    errMessage = PurchaseSubscriptionList.this.getResources().getString(R.string.ssl_error_not_yet_valid);
                } else if (error.getPrimaryError() == 3) {
                    errMessage = PurchaseSubscriptionList.this.getResources().getString(R.string.ssl_error_not_trusted);
                } else {
                    errMessage = PurchaseSubscriptionList.this.getResources().getString(R.string.ssl_error_invalid);
                }
                // The handler goes to the popup, whose two buttons both call cancel, so a page
                // with a certificate error never finishes loading.
                PurchaseSubscriptionList.this.SSLErrorHandlerPopup(handler, errMessage);
            }

            // Every navigation from the loaded content is loaded inside this same web view;
            // returning true marks the URL as handled here.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
        // Cache and history are cleared on each display, so earlier content cannot be reused or
        // navigated back to.
        this.webView.clearCache(true);
        this.webView.clearHistory();
        this.webView.getSettings().setSupportZoom(false);
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.getSettings().setDisplayZoomControls(false);
        // Wide viewport plus overview mode scale the page to the dialog's width; zoom controls are
        // off and text autosizing is applied.
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        dialog.show();
    }

    /**
     * Inner, non-static chrome client that keeps the context it was created with.
     */
    public class CustomWebChromeClient extends WebChromeClient {
        public Context context;

        public CustomWebChromeClient(Context context) {
            this.context = context;
        }
    }

    /**
     * Books the plan for the signed-in employee, starting today and ending today plus the plan's
     * duration in days. It is the final step of every purchase path: called directly for free
     * plans, after a wallet deduction succeeds, and after a gateway payment is saved as
     * successful.
     */
    public void BuySubscriptionByUserId(SubscriptionChargePassModels obj) {
        final JsonObject params = new JsonObject();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate;
        String currentDate = df.format(new Date()).toString();
        String endDate = null;

        try {
            // Reparsing today's formatted string gives midnight of the current day, so adding days
            // changes only the date. A duration of 30 gives an end date 30 calendar days later,
            // with Calendar rolling over months and years.
            startDate = df.parse(currentDate);
            Log.e("date", String.valueOf(startDate));
            Calendar cal = Calendar.getInstance();
            cal.setTime((startDate));
            cal.add(Calendar.DATE, obj.getSubscriptionDuration());
            endDate = df.format(cal.getTime());
            df.parse(endDate);

        } catch (ParseException e) {
            // If parsing fails, endDate stays null and the request is sent with a null end date.
            e.printStackTrace();
        }
        // The payload is sent with these exact field names; the usage fields are filled with the
        // plan's own session count, energy and value.
        params.addProperty("ActionID", 1);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        params.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
        params.addProperty("SubscriptionMasterId", obj.getSubscriptionMasterId());
        params.addProperty("SubscriptiondetailID", 0);
        params.addProperty("CorporateID", 0);
        params.addProperty("SubscriptionStartDate", currentDate);
        params.addProperty("SubscriptionEndDate", endDate);
        params.addProperty("NoOfSessionsUsed", obj.getNoOfSessions());
        params.addProperty("KWHConsumed", obj.getKWHConsumed());
        params.addProperty("SubscriptionValueUsed", obj.getSubscriptionValue());


        // doInBackground runs the blocking Retrofit execute(). Its result reaches onSuccess, and a
        // thrown exception reaches onError, which shows a generic toast.
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<Integer>>() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(PurchaseSubscriptionList.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<Integer> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().BuySubscriptionByUserId(params).execute();
            }

            @Override
            public void onSuccess(Response<Integer> apiResponse) {
                try {
                    if (apiResponse.code() == Constants.RESULT_OK) {
                        // The body is parsed through its string form; a null body becomes "null",
                        // so parseInt throws and the catch below only logs it.
                        Integer subscriptionPurchasedID = Integer.parseInt(String.valueOf(apiResponse.body()));

                        // Only plug-and-charge plans get the follow-up dialog leading to the
                        // active subscriptions screen; for other plans a successful booking shows
                        // nothing further here.
                        if (obj.getPlugAndCharge()) {
                            String msg = getResources().getString(R.string.vid_not_added);
                            showMessageDialog(msg, obj);
                        }


                    } else if (apiResponse.code() ==  Constants.Unauthorized) {
                        // A non-OK code is shown as a toast with the status code and message.
                        Toast varToast = Toast.makeText(PurchaseSubscriptionList.this, apiResponse.code() + " " + apiResponse.message(), Toast.LENGTH_SHORT);
                        varToast.show();
                    } else {
                        Toast varToast = Toast.makeText(PurchaseSubscriptionList.this, apiResponse.code() + " " + apiResponse.message(), Toast.LENGTH_SHORT);
                        varToast.show();
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }
        });

    }

    /**
     * Message dialog with the cancel button hidden, so OK is the only way out; OK opens the active
     * subscriptions list.
     */
    public void showMessageDialog(String message, SubscriptionChargePassModels obj) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.alert_message_dialog, null);
        alert.setCancelable(false);
        alert.setView(dialogView);
        TextView txt_message = dialogView.findViewById(R.id.alertMessage);
        Button cancelBtn = dialogView.findViewById(R.id.cancel);
        Button okBtn = dialogView.findViewById(R.id.okay);
        txt_message.setText(message);
        cancelBtn.setVisibility(View.GONE);
        final AlertDialog dialog = alert.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(PurchaseSubscriptionList.this, ActiveSubsListActivity.class);
                // With CLEAR_TOP, if ActiveSubsListActivity is already in the task, the activities
                // above it are finished and it is brought forward.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });
        dialog.show();
    }

    /**
     * Asks the server to take the discounted price from the employee's wallet. If the returned
     * balance is not negative, it stores that balance locally and books the plan. The price
     * follows the same whole-part and truncated-discount rule as onSubscriptionBuy, so both
     * compute the same number.
     */
    public void deductWalletForSubscription(SubscriptionChargePassModels obj) {
        final JsonObject params = new JsonObject();
        int amnt = Integer.parseInt(obj.getSubscriptionAmount().split("\\.")[0]);
        int disCountAmount = Integer.parseInt(obj.getSubscriptionAmountDiscount());
        // Final because the success callback shows it in the deduction toast.
        final int sessionAmount = amnt - ((amnt * disCountAmount) / 100);

        params.addProperty("ActionID", 1);
        // The whole price goes as a string, for example "170"; the promo and tax fields are fixed
        // to no promo and empty values.
        params.addProperty("Amount", String.valueOf(sessionAmount));
        params.addProperty("OperationType", 1);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        params.addProperty("BookingId", 0);
        params.addProperty("IsAfterCharging", false);
        params.addProperty("PromoCodeAmount", (double) 0);
        params.addProperty("IsPromoApplied", false);
        params.addProperty("IndividualGSTIN", "");
        params.addProperty("CompanyName", "");
        params.addProperty("IsPayWalletInPayLater", false);
        params.addProperty("SubscriptionMasterId", obj.getSubscriptionMasterId());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(PurchaseSubscriptionList.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().DeductAmountInWalletForSubscription(params).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> apiResponse) {
                try {
                    if (apiResponse.code() == Constants.RESULT_OK) {
                        // The body is read as the wallet balance after deduction. A negative value
                        // is treated as insufficient funds, and nothing is booked.
                        Double balance  = Double.parseDouble(String.valueOf(apiResponse.body()));

                        if (balance!= null) {
                            if (balance >= 0.0) {
                                // The balance is stored before the booking call, which then runs
                                // as its own background request.
                                PrefrenencesManager.getInstance(PurchaseSubscriptionList.this).setBalance(String.valueOf(balance));
                                BuySubscriptionByUserId(obj);
                                Toast varToast = Toast.makeText(PurchaseSubscriptionList.this, Constants.rupeeText + sessionAmount + " " + getResources().getString(R.string.deductedFromWallet), Toast.LENGTH_LONG);
                                varToast.show();
                            } else {

                                Toast varToast = Toast.makeText(PurchaseSubscriptionList.this, R.string.insufficient_amount_in_wallet_kindly, Toast.LENGTH_LONG);
                                varToast.show();
                            }
                        } else {
                            Toast varToast = Toast.makeText(PurchaseSubscriptionList.this, "Something went wrong. Please try again!", Toast.LENGTH_LONG);
                            varToast.show();
                        }



                    } else if (apiResponse.code() ==  Constants.Unauthorized) {
                        // Only the unauthorized code is reported; other non-OK codes end without a
                        // message.
                        Toast varToast = Toast.makeText(PurchaseSubscriptionList.this, apiResponse.code() + " " + apiResponse.message(), Toast.LENGTH_SHORT);
                        varToast.show();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }
        });

    }

    // Order id built from the current timestamp
    public static String numbGen() {
        // Returns "TP" followed by the current time, with milliseconds zero-padded to seven
        // digits. Locale.ENGLISH keeps the digits ASCII whatever the device locale. Two calls in
        // the same millisecond return the same ID, and any exception yields an empty string.
        try {
            return "TP" + (new SimpleDateFormat("yyyyMMddHHmmssSSSSSSS", Locale.ENGLISH)).format(Calendar.getInstance().getTime()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Follows buildPaytmRequest: it fills the order map, asks the server for its checksum, then
     * hands on to sendPaymentRequest. Amounts strictly between 0 and 1, such as "0.5", are raised
     * to "1"; a value that does not parse is left unchanged.
     */
    public void startPaytmPayment(String value, PostPaymentRequest p, SubscriptionChargePassModels obj) {
        try {
            if ((Double.parseDouble(value) > (double) 0) &&
                    (Double.parseDouble(value) < (double) 1))
                value = "1";
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Blocking progress dialog, dismissed in the success and error branches below.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        checksumParams.put("ChargingStationId", "0");
        // A fresh order ID is generated here; the success branch copies it into the request
        // record, so both carry the same ID.
        checksumParams.put("ORDER_ID", numbGen());
        checksumParams.put("CUST_ID", PrefrenencesManager.getInstance(this).getEmpID());
        checksumParams.put("CPOId", String.valueOf(PrefrenencesManager.getInstance(this).getCpoId()));
        checksumParams.put("INDUSTRY_TYPE_ID", payTmConstants.industry_Type_ID());
        checksumParams.put("CHANNEL_ID", payTmConstants.channel_ID());
        checksumParams.put("TXN_AMOUNT", value);
        checksumParams.put("WEBSITE", payTmConstants.website());
        // The callback is the configured base URL followed by this order's ID.
        checksumParams.put("CALLBACK_URL", payTmConstants.callbackURL() + checksumParams.get("ORDER_ID"));
        checksumParams.put("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());

        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<Checksum>>() {

            @Override
            public void onError(Exception e) {
                Log.e("Paytm", "Error");
                progressDialog.dismiss();
            }


            @Override
            public Response<Checksum> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getPaytmCheckSum(checksumParams).execute();
            }

            @Override
            public void onSuccess(Response<Checksum> apiResponse) {
                if (apiResponse != null) {
                    try {
                        if (apiResponse.code() == Constants.RESULT_OK) {
                            Checksum res = apiResponse.body();
                            if (res != null) {
                                progressDialog.dismiss();
                                // The MID returned with the checksum joins the map, which later
                                // becomes the SDK order.
                                checksumParams.put("MID", res.getmId());
                                p.setcUSTID(PrefrenencesManager.getInstance(PurchaseSubscriptionList.this).getEmpID());
                                // Overwrites the order ID and callback set in buildPaytmRequest
                                // with the ones the checksum was computed over, so the recorded
                                // request, checksum and SDK order agree.
                                p.setoRDERID(checksumParams.get("ORDER_ID"));
                                p.setcALLBACKURL(payTmConstants.callbackURL() + checksumParams.get("ORDER_ID"));
                                sendPaymentRequest(p, res.getChecksumHash(), obj);

                            } else {
                                progressDialog.dismiss();

                            }

                        } else {
                            // A non-OK response is shown with its status code and message.
                            EVSPSingleton.getInstance().showToast(apiResponse.code() + " " + apiResponse.message());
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
     * Creates the payment request record for the gateway and starts the checksum step; most fields
     * are sent as zero or empty values. The amount is the same discounted price that
     * onSubscriptionBuy computed.
     */
    public void buildPaytmRequest(String subsCriptionAmnt, SubscriptionChargePassModels obj) {
        // Creation time uses the pattern shown, in the device's default locale and time zone.
        String createdOn = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
        int amnt = Integer.parseInt(obj.getSubscriptionAmount().split("\\.")[0]);
        int disCountAmount = Integer.parseInt(obj.getSubscriptionAmountDiscount());
        int sessionAmount = amnt - ((amnt * disCountAmount) / 100);

        PostPaymentRequest p = new PostPaymentRequest();
        p.setActionID(0);
        p.setRequestID(2L);
        p.setbOOKINGID(String.valueOf(0));
        p.setpAYTMURL("");
        p.setmERCHANTKEY("");
        p.setcHANNELID(payTmConstants.channel_ID());
        p.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
        p.setiNDUSTRYTYPEID(payTmConstants.industry_Type_ID());
        p.setwEBSITE(payTmConstants.website());
        p.seteMAIL("");
        p.setmOBILENO("");
        p.setcUSTID(PrefrenencesManager.getInstance(this).getEmpID());
        // Both this order ID and the callback below are replaced in startPaytmPayment's success
        // branch with the order ID sent for the checksum, before the record is posted.
        p.setoRDERID(numbGen());
        p.settXNAMOUNT(String.valueOf(sessionAmount));
        p.setcALLBACKURL(payTmConstants.callbackURL() + numbGen());
        p.setpAYTMCHECKSUM("");
        p.setiSVALIDATE(0);
        p.setpAYMENTTYPEID("");
        p.setcARDTYPE("");
        p.setbANKCODE("");
        p.setpROMOCAMPID("");
        p.settHEME("");
        p.setpAYAFTERCHARGING(0);
        p.setCreatedOn(createdOn);
        p.setGatewayId(1);
        startPaytmPayment(String.valueOf(sessionAmount), p, obj);
    }

    /**
     * Posts the request record with the checksum. When the server returns a nonzero ID, it keeps
     * that ID in requestId and opens the SDK.
     */
    public void sendPaymentRequest(PostPaymentRequest request, String checksum, SubscriptionChargePassModels obj) {

        final PostPaymentRequest p = request;
        // buildPaytmRequest sets this field to an empty string, so on the gateway path it is
        // non-null and receives the checksum.
        if (p.pAYTMCHECKSUM != null) {
            p.setpAYTMCHECKSUM(checksum);
        } else {
            p.setpAYTMCHECKSUM("");
        }

        // A positive CPO id marks the request as type 3, otherwise 2; the CPO id itself is sent
        // either way.
        if (PrefrenencesManager.getInstance(this).getCpoId() > 0)
            p.setRequestFor(3);
        else
            p.setRequestFor(2);
        p.setCPOId(PrefrenencesManager.getInstance(this).getCpoId());
        p.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
        p.setRequestFrom(Constants.requestFrom);
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Object>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().postPaymentRequest(p).execute().body();
            }

            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    try {
                        JsonPrimitive response = (JsonPrimitive) o;
                        // The server answers with a numeric ID. Zero means the record was not
                        // created, and the flow stops with an error toast.
                        if (response.getAsInt() == 0) {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.onError));
                        } else {
                            // Kept for savePaymentResponse, which copies it into the response
                            // model.
                            requestId = response.getAsLong();
                            runPaytmTransaction(PurchaseSubscriptionList.this, checksum, obj);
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
     * Static entry point that forwards to the instance method on the given activity.
     */
    public static void runPaytmTransaction(PurchaseSubscriptionList context, String checksum, SubscriptionChargePassModels obj) {
        context.startPaytmTransaction(checksum, obj);

    }

    /**
     * Opens the gateway's production payment screen with the checksum map as the order. Only
     * onTransactionResponse acts; the cancel, network, page-load and UI error callbacks are empty,
     * so in those cases nothing is saved and no message is shown.
     */
    public final void startPaytmTransaction(String checksum, SubscriptionChargePassModels obj) {
        PaytmPGService paymentManager = PaytmPGService.getProductionService();
        // The checksum joins the same map it was computed from, together with MID, so the SDK
        // order carries every field that was signed.
        checksumParams.put("CHECKSUMHASH", checksum);
        PaytmOrder params = new PaytmOrder(checksumParams);
        paymentManager.initialize(params, null);
        paymentManager.startPaymentTransaction(this, true, true, new PaytmPaymentTransactionCallback() {
            @Override
            public void onTransactionResponse(Bundle bundle) {
                final JsonObject params = new JsonObject();
                // Every bundle value is turned into a string property, so a null value becomes
                // "null"; Gson then fills the response model's matching fields from this object.
                for (String key : bundle.keySet()) {
                    Log.e("onTransactionResponse", " " + key + " => " + bundle.get(key) + ";");
                    params.addProperty(key, bundle.get(key) + "");
                }
                PayTmResponseModel p = new Gson().fromJson(params, PayTmResponseModel.class);
                p.setActionID(0);
                // The full JSON of the bundle is kept as the raw response text.
                p.setResponseTxt(String.valueOf(params));
                p.setOrganizationId(PrefrenencesManager.getInstance(PurchaseSubscriptionList.this).getOrganizationId());

                try {
                    // Any exception from starting the save is caught here and ignored.
                    savePaymentResponse(p, obj);

                } catch (Exception e) {


                }
            }

            @Override
            public void networkNotAvailable() {
            }

            @Override
            public void onErrorProceed(String s) {


            }

            @Override
            public void onTransactionCancel(String s, Bundle bundle) {

            }

            @Override
            public void someUIErrorOccurred(String s) {

            }

            @Override
            public void onErrorLoadingWebPage(int i, String s, String s1) {
            }
        });
    }

    /**
     * Posts the gateway's response to the server. It books the plan only when RESPMSG equals "Txn
     * Success", ignoring case, and the server returns a positive payment ID. A null RESPMSG throws
     * inside the try and is only logged.
     */
    public void savePaymentResponse(PayTmResponseModel p, SubscriptionChargePassModels obj) {
        p.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
        p.setGatewayId(1L);

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Object>() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().postPaymentResponse(p).execute().body();
            }

            @Override
            public void onSuccess(Object o) {
                if (o != null) {

                    try {
                        if (p.getRESPMSG().equalsIgnoreCase("Txn Success")) {
                            JsonPrimitive apiResponse = (JsonPrimitive) o;
                            if (apiResponse.getAsLong() > 0) {

                                Log.i(String.valueOf(apiResponse), "Requesting permission");
                                p.setPaymentID(apiResponse.getAsLong());
                                p.setRequestID(requestId);

                                // Booking uses the same plan the buy tap started with, which is
                                // passed through every step of the chain.
                                BuySubscriptionByUserId(obj);
                            } else
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                        } else
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.payment_failed));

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
     * Payment choice dialog. The wallet option is always shown, and the other-payment option
     * appears when any of the three gateway flags is on; two options are hidden and the rest keep
     * their layout visibility. Pay acts on the checked option: the wallet deducts and books, and
     * the other option runs the Paytm path when its flag is set. With nothing checked, the dialog
     * stays open.
     */
    public void showWalletSelectionDialog(SubscriptionChargePassModels obj) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogView = inflater.inflate(R.layout.select_wallet_dialog, null);
        alert.setCancelable(false);
        alert.setView(dialogView);
        final ImageView closeButton = dialogView.findViewById(R.id.closeButton);
        Button payButton = dialogView.findViewById(R.id.payButton);
        final RadioButton walletRadio = dialogView.findViewById(R.id.usingWallet);
        final RadioButton otherRadio = dialogView.findViewById(R.id.usingOther);
        final RadioButton pRadio = dialogView.findViewById(R.id.usingPayUMoney);
        final RadioButton corpRadio = dialogView.findViewById(R.id.usingCorporate);
        final RadioButton cshRadio = dialogView.findViewById(R.id.usingCashWallet);
        final RadioButton cashRadio = dialogView.findViewById(R.id.cashPayment);
        final RadioButton cashOpRadio = dialogView.findViewById(R.id.cashPaymentbyCSOperator);

        walletRadio.setVisibility(View.VISIBLE);
        if (ConfigurationSetting.isPayByHDFC || ConfigurationSetting.isPayByBillDesk || ConfigurationSetting.isPayByPaytm)
            otherRadio.setVisibility(View.VISIBLE);

        pRadio.setVisibility(View.GONE);
        cshRadio.setVisibility(View.GONE);

        final AlertDialog dialog = alert.create();
        payButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (walletRadio.isChecked()) {
                    deductWalletForSubscription(obj);
                    dialog.dismiss();
                }
                if (otherRadio.isChecked()) {
                    dialog.dismiss();
                    if (ConfigurationSetting.isPayByPaytm) {
                        buildPaytmRequest(obj.getSubscriptionAmount(), obj);
                    } else {
                        int interval = Constants.LOCATION_INTERVAL;
                    }
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the certificate error message. Both buttons cancel the pending load; Cancel also
     * finishes this activity, while OK leaves the user on the list.
     */
    public void SSLErrorHandlerPopup(final SslErrorHandler handler, final String message) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.alert_message_dialog, null);
        // Not cancellable, so the handler is always resolved through one of the two buttons.
        alert.setCancelable(false);
        alert.setView(dialogView);
        TextView alertMessage = dialogView.findViewById(R.id.alertMessage);
        Button cancelBtn = dialogView.findViewById(R.id.cancel);
        Button okayBtn = dialogView.findViewById(R.id.okay);
        alertMessage.setText(message);
        final AlertDialog dialog = alert.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                handler.cancel();
                dialog.dismiss();
                finish();
            }
        });
        okayBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                handler.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void setViewThemeColor() {
        if (!PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane") &&  !PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("IOCL")
                &&  !PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("i")) {
            PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Green");
        }

    }


}
