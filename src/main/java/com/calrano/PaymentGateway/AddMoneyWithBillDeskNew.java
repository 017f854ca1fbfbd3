/*
 * Runs a BillDesk add-money payment inside a WebView as a chain of three background REST calls.
 * onCreate reads the PostPaymentRequest from the intent and calls getMerchantId, which fetches the
 * merchant keys and hands them to getChecksumHash. getChecksumHash gets a checksum for the payment
 * input string, builds the payment URL and passes both to PostPaymentRequest. PostPaymentRequest
 * registers the request with the server and, once an ID comes back, calls paymentPage to load the
 * URL. Every step reads and updates the shared postPaymentRequest field, so the calls must run in
 * this order.
 */
package com.calrano.PaymentGateway;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.BillDeskPaymentConstants;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BillDeskKeysModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.PostPaymentRequest;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URISyntaxException;

import retrofit2.Response;

@Keep
public class AddMoneyWithBillDeskNew extends AppCompatActivity {
    private ProgressBar progressBar;
    private ProgressDialog dialog;
    int c;
    WebView webView;
    int finalCount = 0;
    /**
     * Holds the ID returned by the server in PostPaymentRequest; it stays 0 until that call
     * succeeds with a non-zero value.
     */
    long requestID = 0;
    ChargingStationBookingModel bookingModel = new ChargingStationBookingModel();
    /**
     * Comes from the launching intent and is shared by every step of the chain. getChecksumHash
     * adds the checksum and merchant ID, and PostPaymentRequest adds the gateway and organization
     * fields.
     */
    PostPaymentRequest postPaymentRequest;
    String fromNotificatiion = "";
    /**
     * Maps an SslError primary error code to a readable message. Any code not listed falls to the
     * default and returns "Certificate error.", the same text as the initial value.
     */
    private String getSSLErrDescription(int errorCode){
        String err = "Certificate error.";
        switch (errorCode) {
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
            case SslError.SSL_NOTYETVALID:
                err = "The certificate is not yet valid";
                break;
            case SslError.SSL_UNTRUSTED:
                err = "The certificate authority is not trusted";
                break;
            case SslError.SSL_MAX_ERROR:
                err = "The number of different SSL errors.";
                break;
            default:
                err = "Certificate error.";
        }
        return err;
    }

    /**
     * Last server step before the page opens. It fills the fixed request fields, posts the
     * request, and opens pageUrl only when the server answers with a non-zero number.
     */
    public void PostPaymentRequest(PostPaymentRequest postPaymentRequest, String pageUrl) {
        postPaymentRequest.setGatewayId(3);
        // The request type depends on the CPO: CPOId 5 gives 3, and CPOId 0 or below gives 2.
        postPaymentRequest.setRequestFor(postPaymentRequest.getCPOId() > 0 ? 3 : 2);
        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
        postPaymentRequest.setRequestFrom(Constants.requestFrom);
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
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
            public void onSuccess(Object result) {
                if (result != null) {
                    try {
                        // The body is expected to be a JSON primitive. Any other shape throws
                        // here, and the catch below only logs it, so no message is shown.
                        JsonPrimitive model = (JsonPrimitive) result;
                        if (model.getAsInt() == 0) {
                            EVSPSingleton.getInstance().showToast(R.string.onError);
                        } else {
                            // requestID is saved before the page is set up. A zero getAsInt() shows a
                            // toast and stops the chain here.
                            requestID = model.getAsLong();
                            paymentPage(pageUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                }
            }
        });
    }

    @Override
    public void attachBaseContext(Context base) {
        // The activity is built on the context returned by setLocale, so its resource lookups go
        // through that context.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(base));
        Log.d("BillDeskPayment", "attachBaseContext");
    }

    /**
     * Builds the input string paymentInputs and the final URL as billDeskPaymentURL + paymentInputs + '|' + checksum. For
     * paymentInputs "A|B" and checksum "ab1", the URL ends in "A|B|AB1". oRDERID is passed twice, in the first
     * and fifth positions.
     */
    public void getChecksumHash(BillDeskKeysModel billDeskKeysModel) {
        // A null keys model throws here before any background work starts. That exception reaches
        // the catch in getMerchantId's onSuccess, which shows the onError toast.
        String merchantID = billDeskKeysModel.getMerchantID();
        String securityID = billDeskKeysModel.getSecurityID();
        String paymentInputs = BillDeskPaymentConstants.getAddMoneyPaymentInputs(merchantID, securityID, postPaymentRequest.oRDERID, postPaymentRequest.gettXNAMOUNT(),
                postPaymentRequest.oRDERID, postPaymentRequest.cALLBACKURL, PrefrenencesManager.getInstance(this).getName(), PrefrenencesManager.getInstance(this).getMobileNumber());
        // The checksum call sends the same CPOId and OrganizationId as the keys call, plus the
        // input string that the checksum must cover.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("Input", paymentInputs);
        requestParams.addProperty("CPOId", postPaymentRequest.getCPOId());
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getChecksumHash(requestParams).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    // handle successful response
                    JsonPrimitive model = (JsonPrimitive) result;
                    // An empty checksum string skips the URL step, so the chain ends with no
                    // message and no page.
                    if (model.getAsString().length() > 0) {
                        try {
                            String checkSum = model.getAsString();
                            checkSum = checkSum.toUpperCase();
                            String finalURL = BillDeskPaymentConstants.billDeskPaymentURL + paymentInputs + '|' + checkSum;
                            // The checksum and merchant ID are saved on the shared request so the
                            // post in PostPaymentRequest sends them to the server.
                            postPaymentRequest.setpAYTMCHECKSUM(checkSum);
                            postPaymentRequest.setmID(billDeskKeysModel.getMerchantID());
                            PostPaymentRequest(postPaymentRequest, finalURL);
                        } catch (Exception e) {
                            EVSPSingleton.getInstance().showToast(R.string.oops);
                        }
                    }
                } else {
                    // handle null response
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });

    }

    /**
     * First server step. It asks for the BillDesk keys for this CPO and organization and passes
     * them straight to getChecksumHash.
     */
    public void getMerchantId() {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("CPOId", postPaymentRequest.getCPOId());
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        // Unlike the other two steps, this handler receives the whole Retrofit Response rather
        // than only the body. A non-success status gives a null body, which getChecksumHash then
        // hits.
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<BillDeskKeysModel>>() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(AddMoneyWithBillDeskNew.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<BillDeskKeysModel> doInBackground() throws Exception {
                // execute() runs the call synchronously, which works here because doInBackground
                // is off the main thread.
                return EVSPSingleton.getRestApi().GetBillDeskKeys(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<BillDeskKeysModel> response) {
                try {
                    BillDeskKeysModel model = response.body();
                    getChecksumHash(model);
                } catch (Exception ex) {
                    // If the keys response or the checksum setup throws, the error is logged and
                    // a message is shown.
                    ex.printStackTrace();
                    EVSPSingleton.getInstance().showToast(R.string.onError);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_desk_payment_gateway);

        webView = findViewById(R.id.billDeskPaymentWebView);
        progressBar = findViewById(R.id.progressBar);
        try {
            // A missing extra leaves postPaymentRequest null, and a missing fromNotification is
            // set to "" further down.
            postPaymentRequest = (PostPaymentRequest) getIntent().getSerializableExtra("postPaymentRequest");
            fromNotificatiion = getIntent().getStringExtra("fromNotification");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        WebSettings pageSettings = webView.getSettings();
        // JavaScript and DOM storage are turned on before getMerchantId starts the chain, so they
        // are already in place when paymentPage loads the URL.
        pageSettings.setJavaScriptEnabled(true);
        pageSettings.setDomStorageEnabled(true);

        if (fromNotificatiion == null) {
            fromNotificatiion = "";
        }
        setTitle("Bill Desk Payment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Starts the asynchronous chain. The WebView stays empty until PostPaymentRequest gets a
        // non-zero ID.
        getMerchantId();
        new CrashAnalysis(this).init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.browser, menu);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the activity, so the up arrow returns to whatever screen launched it.
        this.finish();
        return true;
    }

    /**
     * Sets up the WebView clients and then loads the BillDesk URL. The clients are set first so
     * the very first navigation already passes through them.
     */
    public void paymentPage(final String paymentUrl) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bar is hidden after the first page finishes, and nothing shows it again for
                // later pages.
                progressBar.setVisibility(View.GONE);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The message is HTML, joined with br tags. For SSL_EXPIRED it reads "SSL Error:
                // The certificate has expired", then a line break, then "URL: " and the page
                // address.
                String message = "SSL Error: ";
                message += getSSLErrDescription(error.getPrimaryError());
                message += "<br/>";
                message += "URL: ";
                message += error.getUrl().toString();
                message += "<br/>";
                // Cancelling the handler stops the load of the page with the certificate error
                // instead of continuing it.
                handler.cancel();
                Toast.makeText(AddMoneyWithBillDeskNew.this, Html.fromHtml(message), Toast.LENGTH_LONG).show();
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("shouldOverrideUrlLoading called " + url);
                if (url.startsWith("intent://") || url.startsWith("upi://pay")) {
                    try {
                        Context context = view.getContext();
                        // URI_INTENT_SCHEME parses the whole intent, including its extras, out of
                        // the link, which makes browser_fallback_url readable below.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        if (intent != null) {
                            // Adding BROWSABLE and clearing the component and selector means the
                            // link can only open an activity that matches it as a browsable
                            // intent, not a component named inside the link.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            view.stopLoading();
                            PackageManager packageManager = context.getPackageManager();
                            // MATCH_DEFAULT_ONLY only finds activities that accept the default
                            // category. When none is found, the fallback URL is loaded in this
                            // WebView, or a toast is shown if there is no fallback.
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
                            // Returning true tells the WebView not to load the intent or UPI link
                            // itself.
                            return true;
                        }
                    } catch (URISyntaxException e) {
                        // A link that cannot be parsed is only logged. It then falls through to
                        // return false, and the WebView tries to load it.
                        System.out.println("Can't resolve intent:" + e.getMessage());
                    }
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Passes straight to the default handling, so JavaScript alerts behave as they
                // would without this client.
                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.loadUrl(paymentUrl);

    }
}
