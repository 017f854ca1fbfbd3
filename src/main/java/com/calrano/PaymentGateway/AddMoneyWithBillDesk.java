/*
 * Runs a wallet top-up through a hosted payment page in a WebView and hands the gateway's result
 * to a success screen. onCreate reads a PostPaymentRequest from the launching intent and starts a
 * chain of three background calls, each started from the previous one's success callback.
 * getMerchantId fetches merchant keys, getChecksumHash builds the payment input string and gets
 * its checksum from the server, and PostPaymentRequest registers the request and receives a
 * request id. Only when that id is nonzero does paymentPage load the payment URL, where the client
 * hands app links to other apps and reads the response page's form values before opening
 * BillDeskPaymentSuccessActivity.
 */
package com.calrano.PaymentGateway;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.BillDeskPaymentConstants;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BillDeskPaymentSuccessActivity;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BillDeskKeysModel;
import com.calrano.model.BillDeskResponseModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.PostPaymentRequest;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URISyntaxException;

import retrofit2.Response;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.Jsoup;

/**
 * ClassName      :AddMoneyWithBillDesk
 * Description    :This class is used for display the bill desk payment in web view
 **/
@Keep
public class AddMoneyWithBillDesk extends AppCompatActivity {
    /**
     * Receives every page of the payment flow; found in onCreate, then configured by initWebView
     * and finally by paymentPage.
     */
    WebView billDeskPaymentWebView;
    /**
     * Shown while a page loads and hidden again when it finishes or fails.
     */
    private ProgressBar progressBar;
    /**
     * Carried in from the launching intent under the key postPaymentRequest and filled in step by
     * step (checksum, merchant id, gateway fields) before it is sent to the server.
     */
    PostPaymentRequest postPaymentRequest;
    private ProgressDialog dialog;
    int finalCount = 0;
    /**
     * Id returned by the server in PostPaymentRequest; stays 0 until a nonzero id arrives, and the
     * payment page is loaded only after that.
     */
    long requestID = 0;
    /**
     * Always a new, empty model here; it is passed unchanged to the success screen as the
     * bookingdetails extra.
     */
    ChargingStationBookingModel bookingModel = new ChargingStationBookingModel();
    /**
     * Read from the fromNotification extra; onCreate turns a missing value into an empty string.
     */
    String fromNotificatiion = "";
    /**
     * Holds the payment inputs joined to the checksum with a pipe, the same text that
     * getChecksumHash appends to the gateway URL.
     */
    String postData="";

    /**
     * Toolbar back action; does nothing when the WebView has no earlier page in its history.
     */
    private void back() {
        if (billDeskPaymentWebView.canGoBack())
            billDeskPaymentWebView.goBack();
    }

    private void forward() {
        if (billDeskPaymentWebView.canGoForward())
            billDeskPaymentWebView.goForward();
    }

    /**
     * Maps a WebView SslError code to a fixed English description; any code outside the listed
     * constants gets the default text.
     */
    private String getSSLErrDescription(int error) {
        String err = "";
        switch (error) {
            case SslError.SSL_DATE_INVALID:
                err = "The date of the certificate is invalid";
                break;
            case SslError.SSL_EXPIRED:
                err = "The certificate has expired";
                break;
            case SslError.SSL_IDMISMATCH:
                err = "Hostname mismatch";
                break;
            case SslError.SSL_INVALID:
                err = "A generic error occurred";
                break;
            case SslError.SSL_MAX_ERROR:
                err = "The number of different SSL errors.";
                break;
            case SslError.SSL_NOTYETVALID:
                err = "The certificate is not yet valid";
                break;
            case SslError.SSL_UNTRUSTED:
                err = "The certificate authority is not trusted";
                break;
            default:
                err = "Certificate error.";
                break;
        }
        return err;
    }

    /**
     * Sets the chrome client, a WebViewClient and the view settings. paymentPage calls this first
     * and then installs its own WebViewClient, which replaces the one set here, so what lasts from
     * this method is the chrome client, the cleared cache and history, and the settings.
     */
    private void initWebView() {
        billDeskPaymentWebView.setWebChromeClient(new BillDeskChromeClient(this));
        billDeskPaymentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hide the spinner and rebuild the menu so the back and forward arrows follow the
                // new history.
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                invalidateOptionsMenu();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }

            @SuppressLint("NewApi")
            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                // Each known primary error picks a matching message; SSL_IDMISMATCH, SSL_INVALID
                // and any other code share the generic invalid message. The handler is never told
                // to proceed, so the page does not load whichever button is pressed.
                if (error.getPrimaryError() == SslError.SSL_DATE_INVALID) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_recieve));
                }
                else if (error.getPrimaryError() == SslError.SSL_EXPIRED ) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_expired));
                }
                else if (error.getPrimaryError() == SslError.SSL_NOTYETVALID) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_not_yet_valid));
                }
                else if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_not_trusted));
                }
                else {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_invalid));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link inside this same view and returns true, so no outside app is
                // opened from here.
                billDeskPaymentWebView.loadUrl(url);
                return true;
            }
        });

        /**
         * Clear the cache of WebView
         */
        billDeskPaymentWebView.clearCache(true);
        // clearCache(true) also removes disk files, so a new session starts without pages from an
        // earlier one; clearing history leaves the back arrow disabled at start.
        billDeskPaymentWebView.clearHistory();

        /**
         * Javascript and WebView Setting
         */
        billDeskPaymentWebView.getSettings().setSupportZoom(true);
        billDeskPaymentWebView.getSettings().setBuiltInZoomControls(true);
        billDeskPaymentWebView.getSettings().setDisplayZoomControls(true);
        // JavaScript must stay on, because paymentPage reads the response form through
        // evaluateJavascript.
        billDeskPaymentWebView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * WebChromeClient Class Inner class
     */
    public class BillDeskChromeClient extends WebChromeClient {
        /**
         * Holds the activity context only; with no overridden callbacks, the WebView keeps the
         * default chrome behaviour.
         */
        public Context context;

        public BillDeskChromeClient(Context con) {
            context = con;
        }
    }

    /**
     * JavaScript Interface Class between JavaScript & Java Class
     */
    public class HtmlViewerBridge {
        /**
         * Registered with the WebView under the name HtmlViewer in paymentPage; keeps only the
         * activity context.
         */
        public Context context;

        public HtmlViewerBridge(Context con) {
            context = con;
        }
    }

    /**
     * Third step of the chain. Fills in the gateway fields, then posts the request on a background
     * worker with a please-wait title. A reply of 0 shows an error toast, any other number is
     * stored in requestID and the payment URL is loaded, and a null body shows the null-response
     * toast.
     */
    public void PostPaymentRequest(final PostPaymentRequest postPaymentRequest, final String paymentURL)
    {
        postPaymentRequest.setGatewayId(3);
        // Request type is 3 when a positive CPO id is set, otherwise 2.
        postPaymentRequest.setRequestFor(postPaymentRequest.getCPOId() > 0 ?  3 : 2);
        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
        postPaymentRequest.setRequestFrom(Constants.requestFrom);
        BackgroundWorker.createWithTitleRes(AddMoneyWithBillDesk.this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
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
            public void onSuccess(Object output) {
                if (output != null) {
                    try {
                        // A reply that is not a JSON primitive throws ClassCastException here; the
                        // catch below only prints it, so no page loads and no toast appears.
                        JsonPrimitive getPaymentRequestId = (JsonPrimitive) output;
                        // Example: a reply of 0 stops with the error toast, while a reply of 57
                        // sets requestID to 57 and opens the payment page.
                        if (getPaymentRequestId.getAsInt() == 0) {
                            EVSPSingleton.getInstance().showToast(R.string.onError);
                        } else {
                            requestID = getPaymentRequestId.getAsLong();
                            paymentPage(paymentURL);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
            }
        });
    }

    /**
     * Shows a non-cancelable dialog with the given message. Both buttons cancel the pending SSL
     * handler so that page does not load; Cancel also closes the activity, while Okay leaves the
     * user on the current view.
     */
    public void SSLErrorHandlerPopup(final SslErrorHandler handler, String msg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View dailogView = getLayoutInflater().inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(dailogView);
        TextView alertMessage = dailogView.findViewById(R.id.alertMessage);
        Button cancel = dailogView.findViewById(R.id.cancel);
        Button okay = dailogView.findViewById(R.id.okay);
        alertMessage.setText(msg);
        final AlertDialog dialogBox = builder.create();
        // Transparent window background so only the inflated layout's own background is visible.
        dialogBox.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.cancel();
                dialogBox.dismiss();
                AddMoneyWithBillDesk.this.finish();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.cancel();
                dialogBox.dismiss();
            }
        });
        dialogBox.show();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is replaced by the one returned from the preferences manager's
        // setLocale before super receives it, so resources such as the SSL messages resolve
        // through that context.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("BillDeskPayment", "attachBaseContext");
    }

    int retryCount;
    /**
     * Second step. Builds the payment input string from the merchant and security ids, the order
     * id (passed twice), amount, callback URL and the user's stored name and mobile number, then
     * asks the server for its checksum. On a non-empty reply the checksum is upper-cased, joined
     * to the inputs, stored on the request, and PostPaymentRequest is called.
     */
    public void getChecksumHash(BillDeskKeysModel keysModel)
    {
        String merchantKey = keysModel.getMerchantID();
        String securityKey = keysModel.getSecurityID();
        final String paymentInputs = BillDeskPaymentConstants.getAddMoneyPaymentInputs(merchantKey,securityKey, postPaymentRequest.oRDERID, postPaymentRequest.gettXNAMOUNT(), postPaymentRequest.oRDERID, postPaymentRequest.cALLBACKURL,
                PrefrenencesManager.getInstance(AddMoneyWithBillDesk.this).getName(), //user name
                PrefrenencesManager.getInstance(AddMoneyWithBillDesk.this).getMobileNumber());

        JsonObject params = new JsonObject();
        // Body for the checksum call: the raw input string plus the CPO and organization ids.
        params.addProperty("Input", paymentInputs);
        params.addProperty("CPOId",postPaymentRequest.getCPOId());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(AddMoneyWithBillDesk.this).getOrganizationId());
        BackgroundWorker.createWithMessage(AddMoneyWithBillDesk.this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getChecksumHash(params).execute().body();
            }

            @Override
            public void onSuccess(Object output) {
                if (output != null) {
                    JsonPrimitive getCheckSumHashResp = (JsonPrimitive) output;
                    // An empty string reply matches neither branch, so the chain ends here with no
                    // toast and no page.
                    if (getCheckSumHashResp.getAsString().length() > 0) {
                        try {
                            String checksumhash = getCheckSumHashResp.getAsString().toUpperCase();
                            String bdPaymentReq = BillDeskPaymentConstants.billDeskPaymentURL + paymentInputs + "|" + checksumhash;
                            postData=paymentInputs + "|" + checksumhash;
                            // The checksum and merchant id travel with the request that the next
                            // step registers on the server.
                            postPaymentRequest.setpAYTMCHECKSUM(checksumhash);
                            postPaymentRequest.setmID(keysModel.getMerchantID());
                            PostPaymentRequest(postPaymentRequest, bdPaymentReq);
                        } catch (Exception e) {
                            EVSPSingleton.getInstance().showToast(R.string.oops);
                        }
                    }
                } else
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }
        });
    }

    /**
     * Fetches the BillDesk merchant keys and continues with the checksum request
     */
    public void getMerchantId() {
        // First step, started from onCreate. It reads postPaymentRequest, so the launching intent
        // must have carried that extra.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("CPOId", postPaymentRequest.getCPOId());
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(AddMoneyWithBillDesk.this).getOrganizationId());
        BackgroundWorker.createWithMessage(AddMoneyWithBillDesk.this, "", new BackgroundWorker.TaskHandler<Response<BillDeskKeysModel>>() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(AddMoneyWithBillDesk.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<BillDeskKeysModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetBillDeskKeys(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<BillDeskKeysModel> result) {
                try {
                    // A failed HTTP call gives a null body; getChecksumHash then throws on the
                    // null model, and the catch shows the error toast.
                    final BillDeskKeysModel billDeskKeysModel = result.body();
                    getChecksumHash(billDeskKeysModel);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(AddMoneyWithBillDesk.this, R.string.onError, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_desk_payment_gateway);
        billDeskPaymentWebView = (WebView) findViewById(R.id.billDeskPaymentWebView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // A failed or absent extra leaves postPaymentRequest null; the exception is only printed
        // here.
        try{
            postPaymentRequest = (PostPaymentRequest) getIntent().getSerializableExtra("postPaymentRequest");
            fromNotificatiion = getIntent().getStringExtra("fromNotification");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (fromNotificatiion == null)
            fromNotificatiion = "";
        setTitle("Bill Desk Payment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Starts the keys, checksum, request id and page chain; nothing is loaded in the WebView
        // until all three calls succeed.
        getMerchantId();
        new CrashAnalysis(AddMoneyWithBillDesk.this).init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu must list back first and forward second, because onPrepareOptionsMenu
        // addresses those items by index.
        this.getMenuInflater().inflate(R.menu.browser, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, and the item still reaches super below.
        if (item.getItemId() == android.R.id.home)
            finish();
        if (item.getItemId() == R.id.action_back) {
            back();
        }
        if (item.getItemId() == R.id.action_forward) {
            forward();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after every page start, finish or error, because those callbacks invalidate the
        // menu. Disabled arrows drop to alpha 130 out of 255; enabled ones return to full opacity.
        if (!billDeskPaymentWebView.canGoBack()) {
            menu.getItem(0).setEnabled(false);
            menu.getItem(0).getIcon().setAlpha(130);
        } else {
            menu.getItem(0).setEnabled(true);
            menu.getItem(0).getIcon().setAlpha(255);
        }

        if (!billDeskPaymentWebView.canGoForward()) {
            menu.getItem(1).setEnabled(false);
            menu.getItem(1).getIcon().setAlpha(130);
        } else {
            menu.getItem(1).setEnabled(true);
            menu.getItem(1).getIcon().setAlpha(255);
        }
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes the screen without touching the payment page.
        finish();
        return true;
    }

    /**
     * Final step: applies initWebView, registers the bridge, installs the client that watches for
     * the response page and for app links, then loads postUrl, which already holds the inputs and
     * checksum.
     */
    @SuppressLint("JavascriptInterface")
    public void paymentPage(String postUrl)
    {
        initWebView();
        billDeskPaymentWebView.addJavascriptInterface(new HtmlViewerBridge(this), "HtmlViewer");
        // WebView Binding
        billDeskPaymentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
                // Only the server's wallet-response page is read; every other finished page just
                // hides the spinner and refreshes the menu.
                if(url.contains("PaymentConfiguration/PaymentManager/MobileBillDeskWalletResponse"))
                    billDeskPaymentWebView.evaluateJavascript("(function(){return window.document.getElementsByTagName('form')[0].innerHTML})();", new ValueCallback<String>() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onReceiveValue(String html) {
                            // evaluateJavascript delivers a JSON-encoded string, or the text null
                            // when the script yields nothing, so both cases are skipped.
                            if(html!=null && !html.equals("null")) {
                                html = html.replace("u003C", "<");
                                html = html.replaceAll("[\n\n]", "");
                                html = html.replaceAll("\\\\", "");
                                html = html.trim();
                                try {
                                    Document doc = Jsoup.parse(html);
                                    // Each value is the value attribute of an element looked up by
                                    // id. If any id is absent, the lookup yields null and the attr
                                    // call throws, and the catch below leaves the user on the
                                    // response page.
                                    Element RESPMSG = doc.getElementById("RESPMSG"), PAYMENTMODE = doc.getElementById("PAYMENTMODE"),
                                            TXNDATE = doc.getElementById("TXNDATE"), STATUS = doc.getElementById("STATUS"),
                                            TransactionReferenceNo = doc.getElementById("TransactionReferenceNo"),
                                            orderId = doc.getElementById("ORDERID"),
                                            TXNAMOUNT = doc.getElementById("TXNAMOUNT"),
                                            CPOLogo = doc.getElementById("CPOLogo"),
                                            purpose = doc.getElementById("Purpose");

                                    BillDeskResponseModel response = new BillDeskResponseModel();
                                    response.setResponseMessage(RESPMSG.attr("value"));
                                    response.setPaymentMode(PAYMENTMODE.attr("value"));
                                    response.setDateTime(TXNDATE.attr("value"));
                                    response.setStatus(STATUS.attr("value"));
                                    response.setReferenceNumber(TransactionReferenceNo.attr("value"));
                                    response.setTransactionAmount(TXNAMOUNT.attr("value"));
                                    response.setOrderId(orderId.attr("value"));
                                    response.setCPOLogo(CPOLogo.attr("value"));
                                    response.setPurpose(purpose.attr("value"));
                                    Intent intent = new Intent(AddMoneyWithBillDesk.this, BillDeskPaymentSuccessActivity.class);
                                    intent.putExtra("bookingdetails", bookingModel);
                                    intent.putExtra("billDeskResponse", response);
                                    intent.putExtra("isAddMoney", true);
                                    // finish() runs before the success screen starts, so this
                                    // payment screen is removed and back from the success screen
                                    // does not return to it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    finish();
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Same message mapping and same always-cancel behaviour as the client in
                // initWebView, which this one replaces.
                if (error.getPrimaryError() == SslError.SSL_DATE_INVALID) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_recieve));
                }
                else if (error.getPrimaryError() == SslError.SSL_EXPIRED ) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_expired));
                }
                else if (error.getPrimaryError() == SslError.SSL_NOTYETVALID) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_not_yet_valid));
                }
                else if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_not_trusted));
                }
                else {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_invalid));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("shouldOverrideUrlLoading called "+url);
                boolean override = false;
                // Only these two app-link schemes are intercepted; returning false for every other
                // URL lets the WebView load it itself.
                if (url.startsWith("intent://") || url.startsWith("upi://pay")) {
                    try {
                        Context context = view.getContext();
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        if (intent != null) {
                            // Browsable category, no explicit component or selector and no URI
                            // grant flags. Only activities that accept web links can be reached,
                            // and no URI permission is passed on.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                            // Stop the page from also trying to load the link itself.
                            view.stopLoading();
                            PackageManager packageManager = context.getPackageManager();
                            // If no app matches, the intent's browser_fallback_url extra is loaded
                            // in this view, otherwise an error toast is shown; override becomes
                            // true in all three cases.
                            ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            if (info != null) {
                                context.startActivity(intent);
                            } else {
                                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                                if (fallbackUrl != null) {
                                    view.loadUrl(fallbackUrl);
                                } else {
                                    EVSPSingleton.getInstance().showToast(R.string.onError);
                                }
                            }
                            override = true;
                        }
                    } catch (URISyntaxException e) {
                        // A malformed URL leaves override false, so the WebView tries to load it
                        // as a page.
                        System.out.println("Can't resolve intent:"+e.getMessage());
                    }
                }
                return override;
            }
        });
        /**
         * File Load in WebView
         */
        billDeskPaymentWebView.loadUrl(postUrl);
    }
}
