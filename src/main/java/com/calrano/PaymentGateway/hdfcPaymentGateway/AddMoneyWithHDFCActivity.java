/*
 * Runs a card payment checkout inside a WebView. It fetches an RSA key and merchant settings from
 * the app server, registers the payment request, encrypts the amount and currency, posts the form
 * to the gateway page, and reads the result from the page the gateway redirects back to. The steps
 * run strictly in order (onCreate, get_RSA_key, PostPaymentRequest, RsaEncryptTask, paymentPage
 * with initWebView, callbackClient), and each one starts from the success callback of the one
 * before. The shared postPaymentRequest is changed along the way, while vResponse and encVal carry
 * the key and the cipher text between steps. The ScreenName extra chooses the ending: either a
 * subscription purchase call first, or straight to the success screen.
 */
package com.calrano.PaymentGateway.hdfcPaymentGateway;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.PaymentGateway.hdfcPaymentGateway.hdfcUtility.AvenuesParams;
import com.calrano.PaymentGateway.hdfcPaymentGateway.hdfcUtility.LoadingDialog;
import com.calrano.PaymentGateway.hdfcPaymentGateway.hdfcUtility.RSAUtility;
import com.calrano.PaymentGateway.hdfcPaymentGateway.hdfcUtility.ServiceUtility;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.HDFCAddMoneySuccessActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.PostPaymentRequest;
import com.calrano.model.subscriptionModels.SubscriptionChargePassModels;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import org.jsoup.Jsoup;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import retrofit2.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@Keep
public class AddMoneyWithHDFCActivity extends AppCompatActivity {
    Intent mainIntent;
    WebView webview;
    PostPaymentRequest postPaymentRequest;
    ChargingStationBookingModel bookingModel = new ChargingStationBookingModel();
    String fromNotificatiion = "";
    String ScreenName = "";
    long requestID = 0;
    /**
     * Status message read from the RESPMSG field of the callback page, forwarded to the success
     * screen as the PaymentStatus extra.
     */
    String value;
    /**
     * RSA key text from the server; RsaEncryptTask uses it both to check for an error marker and
     * as the encryption key.
     */
    String vResponse;
    /**
     * Cipher text of amount and currency, produced by RsaEncryptTask and posted as enc_val.
     */
    String encVal;
    /**
     * Second client that receives page-finished events forwarded by the client installed in
     * initWebView; a WebView holds only one client, so the callback-page logic is chained in
     * through this field.
     */
    WebViewClient callbackClient;
    /**
     * Filled only when ScreenName is Subscription and passed to BuySubscriptionByUserId once the
     * gateway result is read.
     */
    SubscriptionChargePassModels subscriptionChargePassModels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the layout inflates with it.
        EVSPSingleton.setTheme(AddMoneyWithHDFCActivity.this, PrefrenencesManager.getInstance(AddMoneyWithHDFCActivity.this).getThemeColor());
        setContentView(R.layout.activity_webview);

        mainIntent = getIntent();

        webview = (WebView) findViewById(R.id.webview);
        // Both branches need the postPaymentRequest extra; any exception here is only logged, and
        // get_RSA_key below still reads that field.
        try {
            ScreenName = getIntent().getStringExtra("ScreenName");
            Log.e("ScreenName... ", ScreenName);
            // Subscription flows carry no booking extra, so the default empty booking model is
            // kept and only its order id is set.
            if (getIntent().getStringExtra("ScreenName").equalsIgnoreCase("Subscription")) {
                postPaymentRequest = (PostPaymentRequest) getIntent().getSerializableExtra("postPaymentRequest");
                subscriptionChargePassModels = (SubscriptionChargePassModels) getIntent().getSerializableExtra("subscriptionChargePassModels");
                bookingModel.setOrderID(postPaymentRequest.getoRDERID());
            } else {
                postPaymentRequest = (PostPaymentRequest) getIntent().getSerializableExtra("postPaymentRequest");
                // Other flows replace the booking model with the one passed in, then stamp it with
                // the request's order id.
                bookingModel = (ChargingStationBookingModel) getIntent().getSerializableExtra("bookingdetails");
                bookingModel.setOrderID(postPaymentRequest.getoRDERID());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTitle("HDFC Payment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Starts the chain; every later step runs from a network success callback.
        get_RSA_key(postPaymentRequest.getAccess_Code(), postPaymentRequest.getoRDERID());
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Installs the page clients and settings, then starts checkout by POSTing the form. It must
     * run after encVal and the server-supplied access code, merchant id and callback URL are in
     * place.
     */
    private void initWebView() {
        webview.setWebChromeClient(new WebChromeHandler(this));
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the spinner, then forwards to callbackClient; the null check covers pages
                // that finish before paymentPage assigns it.
                LoadingDialog.cancelLoading();
                if (callbackClient != null)
                    callbackClient.onPageFinished(view, url);
                invalidateOptionsMenu();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LoadingDialog.showLoadingDialog(AddMoneyWithHDFCActivity.this, "Loading...");
                invalidateOptionsMenu();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LoadingDialog.cancelLoading();
                invalidateOptionsMenu();
            }

            // Tell the user about the certificate problem; the page is not loaded
            @Override
            public void onReceivedSslError(WebView view,
                                           final SslErrorHandler handler, SslError error) {

                // Every SSL error opens the same popup; only the message differs by primary error
                // code, and any unlisted code uses the generic invalid message.
                if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_not_trusted));
                } else if (error.getPrimaryError() == SslError.SSL_EXPIRED) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_expired));
                } else if (error.getPrimaryError() == SslError.SSL_DATE_INVALID) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_recieve));
                } else if (error.getPrimaryError() == SslError.SSL_NOTYETVALID) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_not_yet_valid));
                } else {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_invalid));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation loads in this same WebView, so the gateway's redirects,
                // including the one to the callback page, stay where callbackClient sees them.
                webview.loadUrl(url);
                return true;
            }
        });

        // Clears cached pages and back history before the post, so nothing from an earlier
        // checkout is reused or reachable by going back.
        webview.clearCache(true);
        webview.clearHistory();
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(true);
        // JavaScript is needed for the gateway pages and for the evaluateJavascript call that
        // reads the callback form.
        webview.getSettings().setJavaScriptEnabled(true);

        String postData = null;
        try {
            // Each value is URL-encoded as UTF-8. The callback URL, which already has the
            // encryption key appended in get_RSA_key, is sent as both redirect_url and cancel_url,
            // so success and cancel both land on the page callbackClient watches.
            postData = "access_code=" + URLEncoder.encode(postPaymentRequest.getAccess_Code(), "UTF-8")
                    + "&merchant_id=" + URLEncoder.encode(postPaymentRequest.getmID(), "UTF-8")
                    + "&order_id=" + URLEncoder.encode(postPaymentRequest.getoRDERID(), "UTF-8")
                    + "&redirect_url=" + URLEncoder.encode(postPaymentRequest.getcALLBACKURL(), "UTF-8")
                    + "&cancel_url=" + URLEncoder.encode(postPaymentRequest.getcALLBACKURL(), "UTF-8")
                    + "&enc_val=" + URLEncoder.encode(encVal, "UTF-8");
            // Uses the server-supplied gateway URL when one is stored, otherwise the fixed
            // endpoint. AvenuesParams.MobileHDFC_URL is static, so a value set by an earlier
            // response persists for later checkouts even if the next response lacks it.
            if (AvenuesParams.MobileHDFC_URL.length() > 0)
                webview.postUrl(AvenuesParams.MobileHDFC_URL, postData.getBytes());
            else
                webview.postUrl("https://secure.ccavenue.com/transaction/initTrans", postData.getBytes());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable dialog with the given message. Both buttons cancel the handler, so
     * the resource with the certificate problem is not loaded; Cancel also closes this activity.
     */
    public void SSLErrorHandlerPopup(SslErrorHandler handler, String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(AddMoneyWithHDFCActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(v);
        TextView textAlertMessage = (TextView) v.findViewById(R.id.alertMessage);
        Button cancel = (Button) v.findViewById(R.id.cancel);
        Button okay = (Button) v.findViewById(R.id.okay);
        textAlertMessage.setText(message);

        final AlertDialog dialog = builder.create();
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.cancel();
                dialog.dismiss();
                finish();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Records the purchased subscription after the gateway result is read, then opens the same
     * success screen as the other path. Ids come from preferences and the passed model; the detail
     * and corporate ids are sent as 0.
     */
    public void BuySubscriptionByUserId(SubscriptionChargePassModels subscriptionChargePassModels) {
        final JsonObject params = new JsonObject();
        params.addProperty("ActionID", 1);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(AddMoneyWithHDFCActivity.this).getOrganizationId());
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(AddMoneyWithHDFCActivity.this).getEmpID());
        params.addProperty("CreatedBy", PrefrenencesManager.getInstance(AddMoneyWithHDFCActivity.this).getEmpID());
        params.addProperty("SubscriptionMasterId", subscriptionChargePassModels.getSubscriptionMasterId());
        params.addProperty("SubscriptiondetailID", 0);
        params.addProperty("CorporateID", 0);
        params.addProperty("SubscriptionStartDate", subscriptionChargePassModels.getApplicableDateFrom());
        params.addProperty("SubscriptionEndDate", subscriptionChargePassModels.getExpiryDate());
        params.addProperty("NoOfSessionsUsed", subscriptionChargePassModels.getNoOfSessions());
        params.addProperty("KWHConsumed", subscriptionChargePassModels.getKWHConsumed());
        params.addProperty("SubscriptionValueUsed", subscriptionChargePassModels.getSubscriptionValue());

        BackgroundWorker.createWithTitleRes(AddMoneyWithHDFCActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<Integer>>() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(AddMoneyWithHDFCActivity.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<Integer> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().BuySubscriptionByUserId(params).execute();
            }

            @Override
            public void onSuccess(Response<Integer> response) {
                try {
                    if (response.code() == Constants.RESULT_OK) {
                        // The body goes through String.valueOf before parsing, so a null body
                        // becomes the text null and throws here; the catch below logs it and no
                        // screen opens.
                        Integer subscriptionDetailId = Integer.parseInt(String.valueOf(response.body()));
                        Intent intent = new Intent(AddMoneyWithHDFCActivity.this, HDFCAddMoneySuccessActivity.class);
                        intent.putExtra("bookingdetails", postPaymentRequest);
                        intent.putExtra("PaymentStatus", value);
                        intent.putExtra("ScreenName", "AddMoney");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // finish runs before startActivity. With CLEAR_TOP, if the success screen
                        // already runs in the task, the activities above it are closed.
                        finish();
                        startActivity(intent);
                        Toast.makeText(AddMoneyWithHDFCActivity.this, subscriptionDetailId + " " + response.message(), Toast.LENGTH_SHORT).show();
                    } else if (response.code() == Constants.Unauthorized) {
                        Toast.makeText(AddMoneyWithHDFCActivity.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AddMoneyWithHDFCActivity.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs only if checkInternet invokes the runnable. It sends the order id, CPO id and
     * organization id, and on success fills the request with the gateway settings before
     * registering it.
     */
    public void get_RSA_key(final String ac, final String od) {
        EVSPSingleton.getRestApi().checkInternet(AddMoneyWithHDFCActivity.this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("order_id", od);
                params.addProperty("CPOId", postPaymentRequest.getCPOId());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(AddMoneyWithHDFCActivity.this).getOrganizationId());

                BackgroundWorker.createWithTitleRes(AddMoneyWithHDFCActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<JsonObject> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getRSAKEY(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonObject> response) {
                        try {
                            if (response.code() == Constants.RESULT_OK) {
                                JsonObject params = response.body();
                                // RSAKey, Encryption_Key, Access_Code and MID must all be present;
                                // a missing key makes get return null, and the resulting exception
                                // is only logged, leaving the screen as it is.
                                String rsa_url = params.get("RSAKey").getAsString();
                                String EncryptionKey = params.get("Encryption_Key").getAsString();
                                String Access_Code = params.get("Access_Code").getAsString();
                                String MerchantId = params.get("MID").getAsString();
                                // MobileHDFC_URL is optional; a missing or JSON null value leaves
                                // the static URL unchanged.
                                if (params.has("MobileHDFC_URL") && !params.get("MobileHDFC_URL").isJsonNull())
                                    AvenuesParams.MobileHDFC_URL = params.get("MobileHDFC_URL").getAsString();
                                // An empty key shows "No response", and a key containing !ERROR!
                                // is shown as the error text; either alert closes the activity on
                                // OK.
                                if (!rsa_url.equals("")) {
                                    vResponse = rsa_url;
                                    if (!rsa_url.contains("!ERROR!")) {
                                        // Appends the encryption key to the callback URL; for
                                        // example, callback X and key K give XK, which initWebView
                                        // posts as the redirect and cancel URL.
                                        postPaymentRequest.setcALLBACKURL(postPaymentRequest.getcALLBACKURL() + EncryptionKey);
                                        // The RSA key is stored in the request's checksum field so
                                        // it travels with the payment request.
                                        postPaymentRequest.setpAYTMCHECKSUM(vResponse);
                                        postPaymentRequest.setAccess_Code(Access_Code);
                                        postPaymentRequest.setmID(MerchantId);
                                        PostPaymentRequest(postPaymentRequest);
                                    } else
                                        show_alert(vResponse);
                                } else
                                    show_alert("No response");
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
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
     * Keeps the passed context and overrides no callbacks, so default WebChromeClient behavior
     * applies to the page.
     */
    public class WebChromeHandler extends WebChromeClient {
        public Context context;

        public WebChromeHandler(Context ctx) {
            this.context = ctx;
        }
    }

    // Encrypts amount and currency with the RSA key received from the server, then opens the payment page
    public class RsaEncryptTask extends AsyncTask<Void, Void, Void> {
        /**
         * Encrypts only when the key is non-empty and has no ERROR text; otherwise encVal keeps
         * its earlier value. It joins amount then currency with addToPostParams and drops the
         * final character of the joined text before encrypting with the key.
         */
        @Override
        public Void doInBackground(Void... params) {
            if (!ServiceUtility.chkNull(vResponse).equals("") && ServiceUtility.chkNull(vResponse).toString().indexOf("ERROR") == -1) {
                StringBuffer vEncVal = new StringBuffer("");
                vEncVal.append(ServiceUtility.addToPostParams("amount", postPaymentRequest.gettXNAMOUNT()));
                vEncVal.append(ServiceUtility.addToPostParams("currency", EVSPSingleton.getInstance().getHdfcConstantsEnivronment().currency()));
                encVal = RSAUtility.encrypt(vEncVal.substring(0, vEncVal.length() - 1), vResponse);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Hides the spinner shown in onPreExecute and opens the payment page here on the main
            // thread, where WebView calls must run.
            LoadingDialog.cancelLoading();
            paymentPage("");
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            LoadingDialog.showLoadingDialog(AddMoneyWithHDFCActivity.this, "Loading...");
        }
    }

    /**
     * Starts the form post, exposes HtmlViewerBridge to page scripts as HtmlViewer, then sets
     * callbackClient. The field is assigned after the post begins, but page events arrive later on
     * the main thread, so the forwarding client sees it.
     */
    @SuppressLint("JavascriptInterface")
    public void paymentPage(final String str) {
        initWebView();
        webview.addJavascriptInterface(new HtmlViewerBridge(this), "HtmlViewer");
        callbackClient = new WebViewClient() {

            // Once the gateway redirects to the callback page, read the payment status from its form
            @Override
            public void onPageFinished(WebView view, String url) {
                // Only the server's response page is inspected; gateway pages on the way pass
                // through untouched.
                if (url.contains("PaymentConfiguration/PaymentManager/MobileHDFCWalletResponse")) {
                    // Returns the inner HTML of the first form on the page. evaluateJavascript
                    // hands the result back JSON-encoded, so a page with no form yields the text
                    // null.
                    webview.evaluateJavascript("(function(){return window.document.getElementsByTagName('form')[0].innerHTML})();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String html) {
                            if (html != null) {
                                if (!html.equals("null")) {
                                    // Undoes the JSON escaping: u003C becomes <, newline
                                    // characters are removed, and then every backslash, including
                                    // the one left before each former u003C, is dropped.
                                    html = html.replace("u003C", "<");
                                    html = html.replaceAll("[\n\n]", "");
                                    html = html.replaceAll("\\\\", "");
                                    html = html.trim();
                                    try {
                                        // The value attribute of RESPMSG becomes the status shown
                                        // on the success screen. If no element has that id, the
                                        // lookup returns null and the exception is logged with no
                                        // navigation.
                                        org.jsoup.nodes.Element smss = Jsoup.parse(html).getElementById("RESPMSG");
                                        value = smss.attr("value");
                                        // A subscription first goes through the purchase call,
                                        // which opens the success screen only on an OK HTTP
                                        // response.
                                        if ("Subscription".equalsIgnoreCase(ScreenName))
                                            BuySubscriptionByUserId(subscriptionChargePassModels);
                                        else {
                                            Intent intent = new Intent(AddMoneyWithHDFCActivity.this, HDFCAddMoneySuccessActivity.class);
                                            intent.putExtra("bookingdetails", postPaymentRequest);
                                            intent.putExtra("PaymentStatus", value);
                                            intent.putExtra("ScreenName", "AddMoney");
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            finish();
                                            startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Holds the context only and declares no methods of its own.
     */
    public class HtmlViewerBridge {
        public Context context;

        public HtmlViewerBridge(final Context context) {
            this.context = context;
        }
    }

    /**
     * Registers the payment with the app server before the gateway form is posted. The gateway id
     * is fixed at 6; requestFor is 3 when CPOId is positive and 2 otherwise, so CPOId 12 gives 3
     * and CPOId 0 gives 2.
     */
    public void PostPaymentRequest(PostPaymentRequest request) {
        request.setGatewayId(6);
        request.setRequestFor(request.getCPOId() > 0 ? 3 : 2);
        request.setOrganizationId(PrefrenencesManager.getInstance(AddMoneyWithHDFCActivity.this).getOrganizationId());
        request.setRequestFrom(Constants.requestFrom);
        BackgroundWorker.createWithTitleRes(AddMoneyWithHDFCActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                // Only the body is returned, so a non-success reply without a body reaches
                // onSuccess as null.
                return EVSPSingleton.getRestApi().postPaymentRequest(request).execute().body();
            }

            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    try {
                        // The body must be a JSON primitive number. A value of 0 means the server
                        // refused the request; any other value, for example 1542, is kept as
                        // requestID and starts encryption. A body of another type fails the cast
                        // and is only logged.
                        JsonPrimitive requestIdJson = (JsonPrimitive) response;
                        if (requestIdJson.getAsInt() == 0)
                            EVSPSingleton.getInstance().showToast(R.string.onError);
                        else {
                            requestID = requestIdJson.getAsLong();
                            new AddMoneyWithHDFCActivity.RsaEncryptTask().execute();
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
     * Shows an error dialog with newline characters removed from the message; its OK button closes
     * this activity.
     */
    public void show_alert(String value) {
        AlertDialog alertDialog = new AlertDialog.Builder(AddMoneyWithHDFCActivity.this).create();
        alertDialog.setTitle("Error!!!");
        if (value.contains("\n"))
            value = value.replaceAll("\\\n", "");
        alertDialog.setMessage(value);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.show();
    }
}
