/*
 * Runs a wallet top-up or booking payment through a web payment gateway inside a WebView, then
 * hands the gateway's result to a success screen. onCreate reads the payment request and booking
 * from the intent and starts a chain of background calls that run in order. getMerchantId fetches
 * the merchant keys, getChecksumHash has the server sign the gateway input string, and
 * PostPaymentRequest registers the payment before paymentPage loads the signed URL. paymentPage
 * watches for the server's response page, scrapes its form fields with Jsoup and starts the
 * success activity; postPaymentRequest, bookingModel and isAddMoney are shared across these steps.
 */
package com.calrano.PaymentGateway;

import com.google.gson.JsonPrimitive;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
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
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BillDeskKeysModel;
import com.calrano.model.BillDeskResponseModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.PostPaymentRequest;
import com.calrano.model.subscriptionModels.SubscriptionChargePassModels;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import org.jsoup.Jsoup;

import com.google.gson.JsonObject;
import retrofit2.Response;


import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * The activity reads the extras postPaymentRequest, bookingdetails and isAddMoney. getMerchantId
 * reads postPaymentRequest, so that extra must be present for the payment chain to start.
 */
@Keep
public class AddMoneyWithBillDeskNewActivity extends AppCompatActivity {

    /**
     * WebView that hosts the gateway pages. initWebView configures it first, and paymentPage later
     * gives it a second client.
     */
    WebView billDeskPaymentWebView;
    String encVal;
    /**
     * Starts as an empty model, but onCreate replaces it with the bookingdetails extra and stamps
     * the payment order id on it; it is then forwarded unchanged to the success screen.
     */
    ChargingStationBookingModel bookingModel = new ChargingStationBookingModel();
    String vResponse;
    String value;
    /**
     * Request built by the caller. getChecksumHash adds the checksum and merchant id, and
     * PostPaymentRequest adds the gateway, request type, organization and source fields before
     * sending it.
     */
    PostPaymentRequest postPaymentRequest;
    SubscriptionChargePassModels subscriptionChargePassModels;
    String fromNotificatiion = "";
    String ScreenName = "";
    /**
     * Id returned by the server once the payment request is registered; it stays zero until
     * PostPaymentRequest succeeds.
     */
    long requestID = 0;
    /**
     * Taken from the isAddMoney extra, defaulting to false, and passed through to the success
     * activity.
     */
    boolean isAddMoney = false;
    private ProgressBar progressBar;
    Intent mainIntent;


    /**
     * Turns each byte into two uppercase hex digits, high nibble first. Masking with 0xFF makes
     * negative bytes positive: byte -85 becomes 171, so 171>>>4 = 10 gives 'A' and 171&0x0F = 11
     * gives 'B'. The output is always twice the input length, so a 64-byte HMAC-SHA512 result
     * becomes 128 characters.
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Base client for the WebView: it drives the progress bar and asks the user how to handle
     * certificate errors.
     */
    private void initWebView() {
        billDeskPaymentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                progressBar.setVisibility(View.VISIBLE);

                // Rebuilds the options menu on each new page load.
                invalidateOptionsMenu();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // Hides the spinner when a load fails so it does not stay visible; the error page
                // itself is left to the WebView.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {

                // Picks the dialog message from the primary SSL error. Any code other than these
                // four falls back to the generic invalid-certificate text.
                if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_not_trusted));
                } else if (error.getPrimaryError() == SslError.SSL_EXPIRED) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_expired));
                } else if (error.getPrimaryError() == SslError.SSL_NOTYETVALID) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_not_yet_valid));
                } else if (error.getPrimaryError() == SslError.SSL_DATE_INVALID) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_recieve));
                } else {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_invalid));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded into this same WebView rather than handed to an
                // outside browser; returning true tells the WebView the load was handled here.
                billDeskPaymentWebView.loadUrl(url);

                return true;
            }
        });

        // Clearing the cache and history first means no cached page or back stack from an earlier
        // session is reused.
        billDeskPaymentWebView.clearCache(true);
        billDeskPaymentWebView.clearHistory();
        billDeskPaymentWebView.getSettings().setSupportZoom(true);
        billDeskPaymentWebView.getSettings().setBuiltInZoomControls(true);
        billDeskPaymentWebView.getSettings().setDisplayZoomControls(true);
        billDeskPaymentWebView.getSettings().setDomStorageEnabled(true);
        // paymentPage reads the response form with evaluateJavascript, which needs JavaScript
        // enabled here.
        billDeskPaymentWebView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Registers the payment with the server, then opens the gateway page. The answer is read as a
     * JSON primitive: 0 means rejection and only shows a toast, and any other value is stored as
     * requestID before the WebView loads url. A response of another JSON type fails the cast,
     * which is logged and nothing else happens.
     */
    public void PostPaymentRequest(final PostPaymentRequest request, final String url) {
        request.setGatewayId(10);
        // Sets the request type: 1 when a booking id is set, otherwise 3 when CPOId is positive,
        // otherwise 2. For example, a request with no booking id and CPOId 5 gets 3, and one with
        // CPOId 0 gets 2.
        request.setRequestFor(request.getbOOKINGID() != null ? 1 : request.getCPOId() > 0 ? 3 : 2);
        request.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
        request.setRequestFrom(Constants.requestFrom);

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception exception) {
                exception.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                // The blocking Retrofit execute runs in doInBackground. body() is null for a
                // non-success HTTP status, which onSuccess reports as a null response.
                return EVSPSingleton.getRestApi().postPaymentRequest(request).execute().body();
            }

            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    try {
                        JsonPrimitive apiResponse = (JsonPrimitive) response;
                        if (apiResponse.getAsInt() == 0) {
                            EVSPSingleton.getInstance().showToast(R.string.onError);
                        } else {
                            requestID = apiResponse.getAsLong();
                            paymentPage(url);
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

    /**
     * Shows a non-cancelable custom dialog for an SSL error. Both buttons cancel the handler, so
     * the page with the certificate problem is not loaded. Cancel also closes the activity, while
     * Okay only closes the dialog and leaves the user on the WebView.
     */
    public void SSLErrorHandlerPopup(final SslErrorHandler handler, String message) {
        final AlertDialog dialog;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogLayout = inflater.inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(dialogLayout);
        TextView alertMessage = (TextView) dialogLayout.findViewById(R.id.alertMessage);
        Button cancel = (Button) dialogLayout.findViewById(R.id.cancel);
        Button okay = (Button) dialogLayout.findViewById(R.id.okay);
        alertMessage.setText(message);
        dialog = builder.create();
        // A transparent window background means only the custom layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.cancel();
                dialog.dismiss();
                finish();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The locale-adjusted context from preferences is passed to super so this activity's
        // resources, including dialog and toast strings, resolve in the user's chosen language.
        Context context = EVSPSingleton.prefrenencesManager.setLocale(newBase);
        super.attachBaseContext(context);
        Log.d("BillDeskPayment", "attachBaseContext");
    }

    /**
     * Returns the uppercase hex HMAC-SHA512 of hashData, keyed with key, with both encoded as
     * UTF-8. Any exception during encoding or Mac setup makes it return null instead.
     */
    public String generateHash(String key, String hashData) {
        try {
            byte[] keyBytes = key.getBytes("UTF-8");
            Mac sha256_HMAC = Mac.getInstance("HmacSHA512");
            sha256_HMAC.init(new SecretKeySpec(keyBytes, "HmacSHA512"));
            byte[] macData = sha256_HMAC.doFinal(hashData.getBytes("UTF-8"));
            return bytesToHex(macData);

        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Second step of the chain. It builds the gateway input string from the merchant keys, the
     * order id (passed twice), the amount, the callback URL and the user's stored name and mobile
     * number, then asks the server to sign it. A non-empty checksum is recorded on
     * postPaymentRequest with the merchant id, and the chain moves on to PostPaymentRequest.
     */
    public void getChecksumHash(BillDeskKeysModel billDeskKeysModel) {
        String merchantID = billDeskKeysModel.getMerchantID();
        String billDeskSecurityID = billDeskKeysModel.getSecurityID();
        final String inputs = BillDeskPaymentConstants.getAddMoneyPaymentInputs(merchantID, billDeskSecurityID, postPaymentRequest.oRDERID, postPaymentRequest.gettXNAMOUNT(), postPaymentRequest.oRDERID, postPaymentRequest.cALLBACKURL, PrefrenencesManager.getInstance(this).getName(), PrefrenencesManager.getInstance(this).getMobileNumber());

        final JsonObject params = new JsonObject();
        params.addProperty("Input", inputs);
        params.addProperty("CPOId", postPaymentRequest.getCPOId());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception exception) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getChecksumHash(params).execute().body();
            }

            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    JsonPrimitive apiResponse = (JsonPrimitive) response;
                    // An empty checksum ends the chain silently, with no toast and no page load.
                    if (apiResponse.getAsString().length() > 0)
                        try {
                            String checksum = apiResponse.getAsString().toUpperCase();
                            // The URL is the payment base URL, followed by the same inputs string
                            // that was sent for signing, then "|" and the uppercased checksum.
                            String url = BillDeskPaymentConstants.billDeskPaymentURL + inputs + "|" + checksum;
                            postPaymentRequest.setpAYTMCHECKSUM(checksum);
                            postPaymentRequest.setmID(billDeskKeysModel.getMerchantID());
                            PostPaymentRequest(postPaymentRequest, url);


                        } catch (Exception e) {
                            EVSPSingleton.getInstance().showToast(R.string.oops);
                        }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    /**
     * Joins nine fields with commas in this fixed order: pid, md, order id, amount, tm, date, r1,
     * r2, callback URL. The date is today's in MM/dd/yy form, r1 is the stored employee id and the
     * rest are fixed literals. A null getter result appears as the text "null".
     */
    public String getDVSeries(PostPaymentRequest request) {
        String callbackURL = request.getcALLBACKURL();
        String oORDRNUMBER = request.getoRDERID();
        String tOTALPAYAMOUNT = request.gettXNAMOUNT();
        String tm = "NPR";
        String pid = "NBQM";
        String md = "P";
        String dt = new SimpleDateFormat("MM/dd/yy").format(new Date());
        String r1 = PrefrenencesManager.getInstance(this).getEmpID();
        String r2 = "N/A";
        String string = pid + "," +
                md + "," +
                oORDRNUMBER + "," +
                tOTALPAYAMOUNT + "," +
                tm + "," +
                dt + "," +
                r1 + "," +
                r2 + "," +
                callbackURL;
        return string;
    }


    /**
     * First step of the chain: fetches the merchant keys for the request's CPOId and the user's
     * organization. A null body, including the one Retrofit gives for a non-success status, shows
     * an error toast and stops the chain; otherwise the keys go to getChecksumHash.
     */
    public void getMerchantId() {
        final JsonObject params = new JsonObject();
        params.addProperty("CPOId", postPaymentRequest.getCPOId());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<BillDeskKeysModel>>() {
            @Override
            public void onError(Exception exception) {
                Toast.makeText(AddMoneyWithBillDeskNewActivity.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<BillDeskKeysModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetBillDeskKeys(params).execute();
            }

            @Override
            public void onSuccess(Response<BillDeskKeysModel> response) {
                try {
                    BillDeskKeysModel billDeskKeysModel = response.body();
                    if (billDeskKeysModel == null) {
                        Toast.makeText(AddMoneyWithBillDeskNewActivity.this, R.string.onError, Toast.LENGTH_LONG).show();
                        return;
                    }
                    getChecksumHash(billDeskKeysModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a gateway request URL from the same fields getDVSeries uses, plus the supplied dv.
     * The values are concatenated as they are, in the order PID, RU, PRN, AMT, CRN, DT, R1, R2,
     * MD, DV.
     */
    public String getURL(PostPaymentRequest request, String dv) {
        String callbackURL = request.getcALLBACKURL();
        String oORDRNUMBER = request.getoRDERID();
        String tOTALPAYAMOUNT = request.gettXNAMOUNT();
        String tm = "NPR";

        String pid = "NBQM";
        String md = "P";
        String dt = new SimpleDateFormat("MM/dd/yy").format(new Date());
        String r1 = PrefrenencesManager.getInstance(this).getEmpID();
        String r2 = "N/A";

        String url = "https://dev-clientapi.fonepay.com/api/merchantRequest?" +
                "&PID=" + pid +
                "&RU=" + callbackURL +
                "&PRN=" + oORDRNUMBER +
                "&AMT=" + tOTALPAYAMOUNT +
                "&CRN=" + tm +
                "&DT=" + dt +
                "&R1=" + r1 +
                "&R2=" + r2 +
                "&MD=" + md +
                "&DV=" + dv;

        return url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.bill_desk_payment_gateway);
        mainIntent = getIntent();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        billDeskPaymentWebView = (WebView) findViewById(R.id.billDeskPaymentWebView);
        // A missing or wrongly typed extra throws here and is only logged; the later steps still
        // run with whatever fields were set before the failure.
        try {
            ScreenName = "";
            Log.e("ScreenName... ", "");
            postPaymentRequest = (PostPaymentRequest) getIntent().getSerializableExtra("postPaymentRequest");
            isAddMoney = getIntent().getBooleanExtra("isAddMoney", false);
            bookingModel = (ChargingStationBookingModel) getIntent().getSerializableExtra("bookingdetails");
            // Copies the payment order id onto the booking so the success screen receives both
            // with the same order id.
            bookingModel.setOrderID(postPaymentRequest.getoRDERID());
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTitle("FonePay Payment");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Starts the key, checksum and registration chain. The WebView page itself is loaded only
        // once that chain reaches paymentPage.
        getMerchantId();
        initWebView();

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Exposes HtmlViewerInterface to page scripts as HtmlViewer, swaps in a client that watches
     * for the server's response page, then loads the signed gateway URL.
     */
    @SuppressLint("JavascriptInterface")
    public void paymentPage(String url) {
        billDeskPaymentWebView.addJavascriptInterface(new HtmlViewerInterface(AddMoneyWithBillDeskNewActivity.this), "HtmlViewer");
        // This client replaces the one set in initWebView, so those callbacks stop firing. This
        // one only hides the progress bar and checks each finished URL.
        billDeskPaymentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                // Only URLs containing either response path trigger scraping; every other page
                // load just hides the progress bar.
                if (url.contains("PaymentConfiguration/PaymentManager/MobileFonepayWalletResponse") || url.contains("PaymentConfiguration/PaymentManager/MobileFonepayResponse")) {

                    // Read the gateway's result fields from the form on the response page
                    billDeskPaymentWebView.evaluateJavascript("(function(){return window.document.getElementsByTagName('form')[0].innerHTML})();",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String html) {

                                    if (html != null && !html.equals("null")) {
                                        String removeFirstChar = html.replace("u003C", "<");
                                        removeFirstChar = removeFirstChar.replaceAll("[\n\n]", "");
                                        String removeDoubleSlash = removeFirstChar.replaceAll("\\\\", "");
                                        removeDoubleSlash = removeDoubleSlash.trim();
                                        try {
                                            Document doc = Jsoup.parse(removeDoubleSlash);

                                            // Each field is read from the value attribute of the
                                            // element with that id. If any id is absent, the null
                                            // element throws, the catch only logs it, and the user
                                            // stays on the response page.
                                            Element responseMessage = doc.getElementById("RESPMSG");
                                            Element paymentMode = doc.getElementById("PAYMENTMODE");
                                            Element dateTime = doc.getElementById("TXNDATE");
                                            Element status = doc.getElementById("STATUS");
                                            Element tranRefNumber = doc.getElementById("TransactionReferenceNo");
                                            Element tranAmount = doc.getElementById("TXNAMOUNT");
                                            Element orderId = doc.getElementById("ORDERID");
                                            Element purpose = doc.getElementById("Purpose");
                                            Element cpoLogo = doc.getElementById("CPOLogo");

                                            BillDeskResponseModel billDeskResponseModel = new BillDeskResponseModel();
                                            billDeskResponseModel.setResponseMessage(responseMessage.attr("value"));
                                            billDeskResponseModel.setPaymentMode(paymentMode.attr("value"));
                                            billDeskResponseModel.setDateTime(dateTime.attr("value"));
                                            billDeskResponseModel.setStatus(status.attr("value"));
                                            billDeskResponseModel.setReferenceNumber(tranRefNumber.attr("value"));
                                            billDeskResponseModel.setTransactionAmount(tranAmount.attr("value"));
                                            billDeskResponseModel.setOrderId(orderId.attr("value"));
                                            billDeskResponseModel.setCPOLogo(cpoLogo.attr("value"));
                                            billDeskResponseModel.setPurpose(purpose.attr("value"));

                                            Intent intent = new Intent(AddMoneyWithBillDeskNewActivity.this, BillDeskPaymentSuccessActivity.class);
                                            intent.putExtra("bookingdetails", bookingModel);
                                            intent.putExtra("billDeskResponse", billDeskResponseModel);
                                            intent.putExtra("isAddMoney", isAddMoney);
                                            // finish() runs before startActivity, so this activity
                                            // is closed and back navigation from the success
                                            // screen does not return to the gateway page.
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
            }
        });
        billDeskPaymentWebView.loadUrl(url);

    }

    /**
     * Object registered with the page under the name HtmlViewer. It only holds the context passed
     * in and declares no methods of its own.
     */
    public class HtmlViewerInterface {
        public Context mContext;

        public HtmlViewerInterface(Context c) {
            mContext = c;
        }


    }
}
