/*
 * Runs a hosted payment page in a WebView for a charging-station booking and routes the user to
 * the next screen based on the result. onCreate reads the payment request and booking from the
 * intent and calls getMerchantId. Its keys feed getChecksumHash, and the checksum feeds
 * PostPaymentRequest, which stores the server's request id and then calls paymentPage to load the
 * gateway URL. paymentPage watches for the gateway's response page, reads its form fields with
 * Jsoup and opens BillDeskPaymentSuccessActivity. savePromoCodeTransactionSuccess,
 * updatePaymentStatus and insertOtpForBooking chain into one another and share postPaymentRequest,
 * bookingModel, fromNotificatiion and the progress dialog that postPaymentResponse creates.
 */
package com.calrano.PaymentGateway;

import com.google.gson.JsonPrimitive;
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
import android.view.MenuInflater;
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
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BillDeskPaymentSuccessActivity;
import com.calrano.evsp.BookingSuccessActivity;
import com.calrano.evsp.ChargingBookingIdActivity;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BillDeskKeysModel;
import com.calrano.model.BillDeskResponseModel;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.PayTmResponseModel;
import com.calrano.model.PostPaymentRequest;
import com.calrano.model.SavePromoCodeTransactionModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import org.jsoup.Jsoup;

import retrofit2.Response;

import com.google.gson.JsonObject;

import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

@Keep
public class BillDeskPaymentGateway extends AppCompatActivity {
    /**
     * Set up first by initWebView and then again by paymentPage, which replaces the WebViewClient
     * while keeping the chrome client and settings.
     */
    WebView billDeskPaymentWebView;
    int attemptCount;
    /**
     * Read from the "postPaymentRequest" extra. getChecksumHash reads its order id, amount and
     * callback URL, then writes the checksum and merchant id back before the request is posted.
     */
    PostPaymentRequest postPaymentRequest;
    /**
     * Read from the "bookingdetails" extra, supplies the fields for the booking call, and is
     * passed on to every success screen.
     */
    ChargingStationBookingModel bookingModel;
    /**
     * Assigned only in postPaymentResponse. The dismiss calls in savePromoCodeTransactionSuccess
     * and updatePaymentStatus therefore expect postPaymentResponse to have run first.
     */
    private ProgressDialog dialog;
    /**
     * Shown while a page loads and hidden when it finishes or fails.
     */
    private ProgressBar progressBar;
    int finalCount = 0;
    ChargerBookingDetailsModel chargerBookingDetailsModel;
    /**
     * Stays 0 until PostPaymentRequest receives a non-zero id from the server. postPaymentResponse
     * later copies it onto the response model.
     */
    long requestID = 0;
    /**
     * onCreate turns a missing extra into "" so that updatePaymentStatus can call length() on it
     * without a null check.
     */
    String fromNotificatiion = "";

    /**
     * Called from the action_back menu item. It does nothing when the WebView has no earlier page,
     * and onPrepareOptionsMenu greys out the item in that case.
     */
    private void back() {
        if (billDeskPaymentWebView.canGoBack()) {
            billDeskPaymentWebView.goBack();
        }
    }

    /**
     * The forward counterpart of back(), used by the action_forward menu item.
     */
    private void forward() {
        if (billDeskPaymentWebView.canGoForward()) {
            billDeskPaymentWebView.goForward();
        }
    }

    /**
     * Turns an SslError primary code into text for the toast in paymentPage's SSL handler. A code
     * not listed keeps the default "Certificate error." For example, SSL_EXPIRED gives "The
     * certificate has expired".
     */
    private String getSSLErrDescription(int error) {
        String err = "Certificate error.";
        switch (error) {
            case SslError.SSL_NOTYETVALID:
                err = "The certificate is not yet valid";
                break;
            case SslError.SSL_EXPIRED:
                err = "The certificate has expired";
                break;
            case SslError.SSL_IDMISMATCH:
                err = "Hostname mismatch";
                break;
            case SslError.SSL_UNTRUSTED:
                err = "The certificate authority is not trusted";
                break;
            case SslError.SSL_DATE_INVALID:
                err = "The date of the certificate is invalid";
                break;
            case SslError.SSL_INVALID:
                err = "A generic error occurred";
                break;
            case SslError.SSL_MAX_ERROR:
                err = "The number of different SSL errors.";
                break;
        }
        return err;
    }

    /**
     * Registers the chrome client and a WebViewClient, clears the cache and history, and turns on
     * zoom and JavaScript. paymentPage calls this first and then installs its own WebViewClient,
     * so only the chrome client and settings from here remain in effect after that.
     */
    private void initWebView() {
        //Setting web-chrome client to webview
        billDeskPaymentWebView.setWebChromeClient(new BillDeskChromeClient(BillDeskPaymentGateway.this));
        //Setting web-view client
        billDeskPaymentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the spinner. invalidateOptionsMenu makes onPrepareOptionsMenu re-check
                // canGoBack and canGoForward for every new page.
                progressBar.setVisibility(View.VISIBLE);
                invalidateOptionsMenu();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the spinner and refreshes the back and forward menu state once the page is
                // done.
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A failed load also hides the spinner so it does not stay visible.
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link in this same WebView. Returning true tells the WebView that the
                // app has handled the navigation.
                billDeskPaymentWebView.loadUrl(url);
                return true;
            }

            // Chooses a localized message by primary error and shows SSLErrorHandlerPopup. Codes
            // not listed, such as SSL_IDMISMATCH, get the generic invalid-certificate text.
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                if (error.getPrimaryError() == SslError.SSL_DATE_INVALID) {
                    SSLErrorHandlerPopup(handler,getResources().getString(R.string.ssl_error_recieve));

                } else if (error.getPrimaryError() == SslError.SSL_EXPIRED) {
                    SSLErrorHandlerPopup(handler,getResources().getString(R.string.ssl_error_expired));

                } else if (error.getPrimaryError() == SslError.SSL_NOTYETVALID) {
                    SSLErrorHandlerPopup(handler,getResources().getString(R.string.ssl_error_not_yet_valid));

                } else if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                    SSLErrorHandlerPopup(handler,getResources().getString(R.string.ssl_error_not_trusted));

                } else {
                   SSLErrorHandlerPopup(handler,getResources().getString(R.string.ssl_error_invalid));
                }

            }
        });
        //Remove cache and history
        billDeskPaymentWebView.clearCache(true);
        // With history cleared, the back menu item starts disabled for the new session.
        billDeskPaymentWebView.clearHistory();
        //Set zoom control
        billDeskPaymentWebView.getSettings().setSupportZoom(true);
        billDeskPaymentWebView.getSettings().setBuiltInZoomControls(true);
        billDeskPaymentWebView.getSettings().setDisplayZoomControls(true);
        //Enable JavaScript
        billDeskPaymentWebView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Stamps the request with gateway id 3, request type 1, the stored organization id and
     * Constants.requestFrom, then posts it. The server replies with a numeric id, and paTMRequest
     * is the gateway URL that getChecksumHash built.
     */
    public void PostPaymentRequest(final PostPaymentRequest request, String paTMRequest) {
        request.setGatewayId(3);
        request.setRequestFor(1);
        request.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
        request.setRequestFrom(Constants.requestFrom);
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().postPaymentRequest(request).execute().body();
            }

            @Override
            public void onSuccess(Object response) {
                // A null reply shows the NullResponse toast and the page is not loaded.
                if (response != null) {
                    try {
                        JsonPrimitive requestIdJson = (JsonPrimitive) response;
                        // A zero id means the server rejected the request. For example, a reply of
                        // 4821 is stored in requestID and then paymentPage loads the URL. A
                        // non-numeric reply throws, is printed, and nothing loads.
                        if (requestIdJson.getAsInt() == 0) {
                            EVSPSingleton.getInstance().showToast(R.string.onError);
                        } else {
                            requestID = requestIdJson.getAsLong();
                            paymentPage(paTMRequest);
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
     * Shows a non-cancelable dialog from alert_message_dialog with the given message. Both buttons
     * call cancel() on the handler, so the page with the certificate error does not load. Cancel
     * also closes the activity, while Okay leaves the user on the current page.
     */
    public void SSLErrorHandlerPopup(SslErrorHandler handler, String Message ) {
        // ssl cert error;
        final SslErrorHandler errorHandler = handler;
        AlertDialog.Builder builder = new AlertDialog.Builder(BillDeskPaymentGateway.this);
        View dialogView = getLayoutInflater().inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(dialogView);
        TextView message = (TextView) dialogView.findViewById(R.id.alertMessage);
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        Button okay = (Button) dialogView.findViewById(R.id.okay);
        message.setText(Message);
        final AlertDialog payementAlert = builder.create();
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        payementAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorHandler.cancel();
                payementAlert.dismiss();
                finish();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorHandler.cancel();
                payementAlert.dismiss();
            }
        });
        payementAlert.show();
    }

    /**
     * Wraps the base context in the locale from the preferences before the activity's resources
     * are resolved. This runs before onCreate, so every string shown here uses the user's chosen
     * language.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("BillDeskPayment","attachBaseContext");
    }

    /**
     * Builds the pipe-delimited input string from the merchant and security ids, order id, amount,
     * callback URL, user name and mobile number. It sends that string with the CPO and
     * organization ids to get a checksum. The checksum is uppercased and added after a final "|".
     * For example, inputs "A|B|C" with checksum "9fe1" give billDeskPaymentURL + "A|B|C|9FE1".
     * postPaymentRequest must already be set from the intent.
     */
    public void getChecksumHash(final BillDeskKeysModel billDeskKeysModel ) {
        final String merchantID=billDeskKeysModel.getMerchantID();
        final String securityID=billDeskKeysModel.getSecurityID();
        final String inputs = BillDeskPaymentConstants.getPaymentInputs(merchantID, securityID, postPaymentRequest.oRDERID, postPaymentRequest.gettXNAMOUNT(), postPaymentRequest.oRDERID, postPaymentRequest.cALLBACKURL, PrefrenencesManager.getInstance(this).getName(), PrefrenencesManager.getInstance(this).getMobileNumber());
        final JsonObject params = new JsonObject();
        params.addProperty("Input", inputs);
        params.addProperty("CPOId", ConfigurationSetting.CPOId);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(BillDeskPaymentGateway.this).getOrganizationId());
        BackgroundWorker.createWithMessage(BillDeskPaymentGateway.this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {

                return EVSPSingleton.getRestApi().getChecksumHash(params).execute().body();
            }

            @Override
            public void onSuccess(Object t) {
                if (t != null) {
                    JsonPrimitive apiResponse = (JsonPrimitive) t;
                    // An empty checksum string matches no branch, so the flow stops here without a
                    // message.
                    if (apiResponse.getAsString().length() > 0) {
                        try {

                            String checksum = apiResponse.getAsString().toUpperCase();
                            String payTMRequestData = BillDeskPaymentConstants.billDeskPaymentURL + inputs + "|" + checksum;
                            // The checksum and merchant id are stored on the request before
                            // PostPaymentRequest posts it, so the server record carries both.
                            postPaymentRequest.setpAYTMCHECKSUM(checksum);
                            postPaymentRequest.setmID(billDeskKeysModel.getMerchantID());
                            PostPaymentRequest(postPaymentRequest, payTMRequestData);
                        } catch (Exception e) {
                            EVSPSingleton.getInstance().showToast(R.string.oops);
                        }
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    /**
     * Starts the payment chain from onCreate by fetching the merchant and security keys for this
     * CPO and organization. getChecksumHash receives the body as it is. A null body throws inside
     * the try and shows the onError toast.
     */
    public void getMerchantId() {
        final JsonObject params=new JsonObject();
        params.addProperty("CPOId", ConfigurationSetting.CPOId);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(BillDeskPaymentGateway.this).getOrganizationId());
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<BillDeskKeysModel>>() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(BillDeskPaymentGateway.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<BillDeskKeysModel> doInBackground() throws Exception {
                // Returns the whole Retrofit Response rather than the body, so onSuccess reads the
                // body itself.
                return EVSPSingleton.getRestApi().GetBillDeskKeys(params).execute();
            }

            @Override
            public void onSuccess(Response<BillDeskKeysModel> response) {
                try {
                    BillDeskKeysModel billDeskKeysModel = response.body();
                    getChecksumHash(billDeskKeysModel);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(BillDeskPaymentGateway.this, R.string.onError, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Posts a booking record built from bookingModel and the user's stored details. action becomes
     * BookingType: updatePaymentStatus passes 1 on the BookingActivity path and 2 as its fallback.
     * isSuccess becomes IsPayNow. The activity finishes on every outcome.
     */
    public void insertOtpForBooking(final int action, final boolean isSuccess) {
        final JsonObject params = new JsonObject();
        final JsonObject paramsPOST =new JsonObject();
        // ActionID is always 0 for this call.
        params.addProperty("ActionID", 0);
        params.addProperty("BookingType", action);
        params.addProperty("ChargingStationChargerId", bookingModel.getChargingStationChargerId());
        params.addProperty("ChargingStationId", bookingModel.getChargingStationId());
        params.addProperty("DateForBooking", bookingModel.getDateForBooking());
        params.addProperty("EmployeeFirstName", PrefrenencesManager.getInstance(this).getName());
        params.addProperty("InTime", bookingModel.getInTime());
        params.addProperty("MobileNumber", PrefrenencesManager.getInstance(this).getMobileNumber());
        params.addProperty("OutTime", bookingModel.getOutTime());
        params.addProperty("ChargerPointID", bookingModel.getChargingPointId());
        params.addProperty("ChargingFee", bookingModel.getChargingAmmount());
        params.addProperty("ChargingStationBookingId", bookingModel.getChargingStationBookingId());
        params.addProperty("CreatedOn", bookingModel.getCreatedOn());
        params.addProperty("CreatedBy", PrefrenencesManager.getInstance(BillDeskPaymentGateway.this).getEmpID());
        params.addProperty("PriceID", bookingModel.getPriceId());
        params.addProperty("VehicleRegistrationNumber",bookingModel.getVehicleRegistrationNumber());
        params.addProperty("BookingInTime",bookingModel.getBookingInTimeWithDate());
        params.addProperty("BookingOutTime",bookingModel.getBookingOutTimeWithDate());
        params.addProperty("IsPayNow",isSuccess);
        params.addProperty("OrganizationId",PrefrenencesManager.getInstance(BillDeskPaymentGateway.this).getOrganizationId());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {

                EVSPSingleton.getInstance().showToast(R.string.oops);
                finish();
            }

            @Override
            public Object doInBackground() throws Exception {

                return EVSPSingleton.getRestApi().InsertOTP(params).execute().body();
            }

            @Override
            public void onSuccess(Object t) {
                if (t != null) {
                    JsonObject paramsResponse = (JsonObject) t;
                    try {
                        // All four fields must be present in the reply. Gson's get returns null
                        // for a missing key, so the next call throws into the catch and shows
                        // oops, even when ErrorCode is 0.
                        String ResponseMessage = paramsResponse.get("ResponseMessage").getAsString();
                        int ErrorCode = paramsResponse.get("ErrorCode").getAsInt();
                        String BookingId = paramsResponse.get("BookingId").getAsString();
                        String Id_tag=paramsResponse.get("Id_Tag").getAsString();
                        // ErrorCode 0 opens BookingSuccessActivity with the booking. Any other
                        // code shows the server's ResponseMessage.
                        if (ErrorCode == 0) {
                            Intent intent = new Intent(BillDeskPaymentGateway.this, BookingSuccessActivity.class);
                            intent.putExtra("bookingdetails", bookingModel);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            finish();
                            startActivity(intent);
                        } else {
                            EVSPSingleton.getInstance().showToast(ResponseMessage);
                        }
                        // The return skips the closing finish below, which handles only the
                        // exception and null-reply paths.
                        finish();
                        return;
                    } catch (Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
                finish();
            }
        });
    }

    /**
     * Reads the extras inside a try, so a bad extra leaves its field null instead of crashing
     * here. It then starts the payment chain with getMerchantId and sets up crash reporting.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated views use it.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.bill_desk_payment_gateway);
        billDeskPaymentWebView = (WebView) findViewById(R.id.billDeskPaymentWebView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        try {
            postPaymentRequest = (PostPaymentRequest) getIntent().getSerializableExtra("postPaymentRequest");
            bookingModel = (ChargingStationBookingModel) getIntent().getSerializableExtra("bookingdetails");
            fromNotificatiion = getIntent().getStringExtra("fromNotification");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getStringExtra returns null when the extra is absent. This is turned into "" to match
        // the field's initial value.
        if (fromNotificatiion == null)
            fromNotificatiion = "";
        setTitle("Bill Desk Payment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getMerchantId();
        new CrashAnalysis(this).init();
    }

    /**
     * Inflates the browser menu. onPrepareOptionsMenu reads its items by position, so back must
     * stay first and forward second.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.browser, menu);
        return true;
    }

    /**
     * The up arrow closes the activity, and the back and forward items move through WebView
     * history. Every item still reaches the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        if (item.getItemId() == R.id.action_back) {
            back();
        }

        if (item.getItemId() == R.id.action_forward) {
            forward();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs after each invalidateOptionsMenu call from the page callbacks. An item with nowhere to
     * go is disabled and its icon alpha is set to 130 of 255, about half visible. Otherwise it is
     * enabled at full 255.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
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

    /**
     * The toolbar up action closes the payment screen outright instead of going back in WebView
     * history.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Builds a response model from a pipe-delimited message held in the value of the first input
     * element. It restores "<" from the escaped "u003C" and parses the markup with Jsoup. It
     * removes a fixed input-tag prefix, drops the last three characters, and splits the rest on
     * "|". Fields 0, 2 and 24 fill the merchant id, transaction id and message, and the remaining
     * values come from the stored request and booking.
     */
    public void parseHTML(String html) {

        // TXNDATE is the device's local time in the pattern year/month/day with 24-hour hours,
        // minutes and seconds, not a time taken from the response.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        String TXNDATE = dateFormat.format(cal.getTime());
        String RESPMSG = "";
        PayTmResponseModel payTmResponseModel = new PayTmResponseModel();
        html=html.replace("u003C","<");

        html.replaceAll("[\n\n]","");

        Document docc = Jsoup.parse(html);


        // Requires at least one input element with a value attribute. Otherwise get(0) throws
        // outside the try below and the exception leaves this method.
        Element input = docc.getElementsByTag("input").get(0);

        Element element = input.getElementsByAttribute("value").get(0);
        String value = element.toString().replace("<input name=\"\\&quot;msg\\&quot;\" type=\"\\&quot;hidden\\&quot;\" value=\"\\&quot;","");
        String responseTxt = value.substring(0,value.length()-3);
        //0 = MerchantId
        //2 = TXNID
        // 24 = RESPMSG

        String[] separated = responseTxt.split("\\|");
        // Indexing errors inside this block are swallowed, so a short or malformed message leaves
        // the model with only the fields set after the catch.
        try {
            // More than 24 parts guarantees that indexes 14 and 24 both exist. A 20-part message
            // skips the whole block.
            if(separated.length>24) {
                payTmResponseModel.setMID(separated[0]);
                payTmResponseModel.setTXNID(separated[2]);
                payTmResponseModel.setRESPMSG(separated[24]);

                // When field 24 holds the invalid-input message, field 14 is compared with the
                // known status codes. The first match replaces RESPMSG with the matching readable
                // text, and an unmatched code keeps field 24.
                if (separated[24].equalsIgnoreCase(BillDeskPaymentConstants.INVALID_INPUT_IN_THE_REQUEST_MESSAGE)) {
                    if (separated[14].equalsIgnoreCase(BillDeskPaymentConstants.SUCCESS)) {
                        RESPMSG = BillDeskPaymentConstants.success;
                        payTmResponseModel.setRESPMSG(RESPMSG);
                    } else if (separated[14].equalsIgnoreCase(BillDeskPaymentConstants.INVALID_AUTHENTICATION_AT_BANK)) {
                        RESPMSG = BillDeskPaymentConstants.iNVALID_AUTHENTICATION_AT_BANK;
                        payTmResponseModel.setRESPMSG(RESPMSG);
                    } else if (separated[14].equalsIgnoreCase(BillDeskPaymentConstants.BILLDESK_IS_WAITING_FOR_RESPONSE_FROM_BANK)) {
                        RESPMSG = BillDeskPaymentConstants.bILLDESK_IS_WAITING_FOR_RESPONSE_FROM_BANK;
                        payTmResponseModel.setRESPMSG(RESPMSG);

                    } else if (separated[14].equalsIgnoreCase(BillDeskPaymentConstants.ERROR_AT_BILLDESK)) {
                        RESPMSG = BillDeskPaymentConstants.eRROR_AT_BILLDESK;
                        payTmResponseModel.setRESPMSG(RESPMSG);
                    }
                }
            }
        } catch (Exception e) {
        }

        // setMID here overwrites the value taken from field 0 with the merchant id that
        // getChecksumHash stored on the request.
        payTmResponseModel.setORDERID(postPaymentRequest.getoRDERID());
        payTmResponseModel.setMID(postPaymentRequest.getmID());
        payTmResponseModel.setTXNDATE(TXNDATE);
        payTmResponseModel.setResponseTxt(responseTxt);
        // Gateway id 3 matches the value PostPaymentRequest puts on the outgoing request.
        payTmResponseModel.setGatewayId(3L);
        payTmResponseModel.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
        payTmResponseModel.setActionID(0);
        payTmResponseModel.setBookingId(bookingModel.getChargingStationBookingId());
        payTmResponseModel.setTXNAMOUNT(postPaymentRequest.gettXNAMOUNT());
    }
    /**
     * Runs initWebView for the settings and chrome client, exposes a HtmlViewerBridge to page
     * scripts under the name "HtmlViewer", installs the client that reads the gateway result, and
     * then loads the URL built in getChecksumHash.
     */
    @SuppressLint("JavascriptInterface")
    public void paymentPage(String url) {
        initWebView();
        billDeskPaymentWebView.addJavascriptInterface(new HtmlViewerBridge(this), "HtmlViewer");

        // This client replaces the one from initWebView. Spinner-on-start, the in-app link loading
        // and the SSL dialog from there no longer apply while the payment pages load.
        billDeskPaymentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
                // Only the gateway response page, found by this path in its URL, triggers reading
                // the result. Other pages just hide the spinner and refresh the menu.
                if (url.contains("PaymentConfiguration/PaymentManager/MobileBillDeskResponse")) {
                    // Returns the inner markup of the page's first form. evaluateJavascript hands
                    // the result back as a JSON-encoded string, which is why the callback
                    // unescapes it.
                    String js = "(function(){return window.document.getElementsByTagName('form')[0].innerHTML})();";

                    billDeskPaymentWebView.evaluateJavascript(js, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String html) {
                            // The callback may receive null or the JSON literal "null". Both are
                            // skipped and the user stays on the page.
                            if ((html!=null)&&!html.equals("null") ){
                                html= html.replace("u003C","<");
                                html = html.replaceAll("[\n\n]","");
                                html=html.replaceAll("\\\\","");
                                html = html.trim();
                                try {
                                    // All nine ids must be present. getElementById returns null
                                    // for a missing one, the attr call throws, the error is
                                    // printed, and no navigation happens.
                                    Document doc = Jsoup.parse(html);
                                    Element respmsg = doc.getElementById("RESPMSG");
                                    Element paymenMode = doc.getElementById("PAYMENTMODE");
                                    Element txnDate = doc.getElementById("TXNDATE");
                                    Element status = doc.getElementById("STATUS");
                                    Element referenceNo = doc.getElementById("TransactionReferenceNo");
                                    Element txnAmount = doc.getElementById("TXNAMOUNT");
                                    Element orderId = doc.getElementById("ORDERID");
                                    Element purpose = doc.getElementById("Purpose");
                                    Element cpoLogo = doc.getElementById("CPOLogo");
                                    BillDeskResponseModel bResponseModel = new BillDeskResponseModel();

                                    bResponseModel.setResponseMessage(respmsg.attr("value"));
                                    bResponseModel.setPaymentMode(paymenMode.attr("value"));
                                    bResponseModel.setDateTime(txnDate.attr("value"));
                                    bResponseModel.setStatus(status.attr("value"));
                                    bResponseModel.setReferenceNumber(referenceNo.attr("value"));
                                    bResponseModel.setTransactionAmount(txnAmount.attr("value"));
                                    bResponseModel.setOrderId(orderId.attr("value"));
                                    bResponseModel.setCPOLogo(cpoLogo.attr("value"));;
                                    bResponseModel.setPurpose(purpose.attr("value"));
                                    // Passes the booking, the parsed response and isAddMoney false
                                    // to the result screen. finish() comes first so this activity
                                    // is not left on the back stack.
                                    Intent intent = new Intent(BillDeskPaymentGateway.this, BillDeskPaymentSuccessActivity.class);
                                    intent.putExtra("bookingdetails", bookingModel);
                                    intent.putExtra("billDeskResponse", bResponseModel);
                                    intent.putExtra("isAddMoney",false);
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

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // This older overload only defers to the default handling, and the spinner state
                // is left unchanged.
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Builds a toast from getSSLErrDescription and the failing URL. cancel() then
                // stops the load without offering a choice.
                String message = "\nSSL ERROR :" + getSSLErrDescription(error.getPrimaryError()) + "\nURL :\n" + error.getUrl().toString();

                Toast.makeText(BillDeskPaymentGateway.this, message, Toast.LENGTH_LONG).show();
                handler.cancel();
            }

            // Hands intent:// and UPI links to an installed app, else loads the fallback url
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Logs each intercepted URL to standard output.
                System.out.println("shouldOverrideUrlLoading called " + url);
                String fallback = "browser_fallback_url";
                if (url.startsWith("intent://") || url.startsWith("upi://pay")) {

                    try {
                        Context context = view.getContext();
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        if (intent != null) {
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            // Clearing the component and selector and adding BROWSABLE makes
                            // resolution depend on action, data and category instead of a class
                            // named in the link. Loading stops before any app is started.
                            intent.setComponent(null);
                            intent.setSelector(null);
                            view.stopLoading();
                            PackageManager packageManager = context.getPackageManager();
                            // A null result means no installed app accepts the intent. The
                            // browser_fallback_url extra is then loaded in the WebView, and if
                            // there is none a toast is shown.
                            ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            if (info != null) {
                                context.startActivity(intent);
                            } else {
                                fallback = intent.getStringExtra("browser_fallback_url");
                                if (fallback != null) {
                                    view.loadUrl(fallback);
                                } else {
                                    EVSPSingleton.getInstance().showToast(R.string.onError);
                                }
                            }
                            // Returns true whether an app was started or the fallback was handled,
                            // so the WebView never loads the raw scheme URL.
                            return true;
                        }
                    } catch (URISyntaxException e) {
                        // A malformed link is logged and falls through to false.
                        System.out.println("Can't resolve intent:" + e.getMessage());
                    }
                }

                return false;
            }
        });

        //Loading the url
        billDeskPaymentWebView.loadUrl(url);
    }

    /**
     * Shows the shared progress dialog and posts the response model. When RESPMSG contains
     * "success" in any letter case, a positive numeric reply becomes the payment id. That id and
     * requestID are stored on the model before BookingSuccessActivity opens. Other replies finish
     * the activity with a toast.
     */
    public void postPaymentResponse(final PayTmResponseModel payTmResponseModel) {
        dialog = ProgressDialog.show(BillDeskPaymentGateway.this, "", getResources().getString(R.string.please_wait), true);
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                dialog.dismiss();
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().postPaymentResponse(payTmResponseModel).execute().body();
            }

            @Override
            public void onSuccess(Object t) {
                if (t != null) {
                    try {
                        // The check ignores case and looks for "success" anywhere in the text.
                        // "Transaction SUCCESS" passes, "Failed" does not, and a null RESPMSG
                        // throws into the catch, which only dismisses the dialog.
                        if (payTmResponseModel.getRESPMSG().toLowerCase().contains("Success".toLowerCase())) {
                            JsonPrimitive responseMessage = (JsonPrimitive) t;
                            if (responseMessage.getAsLong() > 0) {
                                Log.i("" + responseMessage, "Requesting permission");
                                payTmResponseModel.setPaymentID(responseMessage.getAsLong());
                                payTmResponseModel.setRequestID(requestID);
                                Intent intent = new Intent(BillDeskPaymentGateway.this, BookingSuccessActivity.class);
                                intent.putExtra("bookingdetails", bookingModel);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                finish();
                                startActivity(intent);
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                                finish();
                                EVSPSingleton.getInstance().showToast(R.string.oops);
                            }
                        } else {
                            dialog.dismiss();
                            finish();
                            EVSPSingleton.getInstance().showToast("Payment Failed");
                        }
                    } catch (Exception e) {
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                } else {
                    dialog.dismiss();
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    /**
     * Records the promo code as used: attempted by the current employee, marked successful, with
     * the booking's amounts and tax and the booking id as transaction id. Any non-null reply then
     * continues to updatePaymentStatus. The dialog from postPaymentResponse must already exist
     * because both handlers dismiss it.
     */
    public void savePromoCodeTransactionSuccess(final PayTmResponseModel payTmResponseModel) {
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                dialog.dismiss();
            }

            @Override
            public Object doInBackground() throws Exception {
                SavePromoCodeTransactionModel savePromoCodeModel = new SavePromoCodeTransactionModel();
                // The date is local time in the year-month-day hours:minutes pattern, for example
                // 2 digits each for month and day.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String date = sdf.format(new Date());
                savePromoCodeModel.setAttemptedBy(PrefrenencesManager.getInstance(BillDeskPaymentGateway.this).getEmpID());
                savePromoCodeModel.setPromocodeId(postPaymentRequest.getPromocodeId());
                savePromoCodeModel.setDateUsedOrAttempted(date);
                savePromoCodeModel.setSuccess(true);
                savePromoCodeModel.setPromoCodeAmount(String.valueOf(bookingModel.getPromoCodeAmount()));
                savePromoCodeModel.setActualTax(bookingModel.getActualTax());
                savePromoCodeModel.setActualTotalAmount(bookingModel.getActualTotalAmount());
                savePromoCodeModel.setTransactionId(String.valueOf(bookingModel.getChargingStationBookingId()));
                return EVSPSingleton.getRestApi().savePromoCodeTransactionStatus(savePromoCodeModel).execute().body();
            }

            @Override
            public void onSuccess(Object t) {
                if (t != null) {
                    try {
                        SavePromoCodeTransactionModel savePromoCodeTransactionModel = (SavePromoCodeTransactionModel) t;
                        // Gateway id 3 is set again on the model before the status update is sent.
                        payTmResponseModel.setGatewayId(3L);
                        if (savePromoCodeTransactionModel.getTransactionId() != null) {
                            updatePaymentStatus(payTmResponseModel);
                        } else {
                            updatePaymentStatus(payTmResponseModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
                // Runs on every onSuccess path, including after updatePaymentStatus has been
                // started.
                dialog.dismiss();

            }
        });
    }

    /**
     * Posts the payment status. A positive integer reply routes by bookingModel.getPayFrom():
     * "BookingActivity" goes to insertOtpForBooking(1, true), "ChargingLogsActivity" opens
     * BookingSuccessActivity, a non-empty fromNotificatiion opens ChargingBookingIdActivity, and
     * anything else goes to insertOtpForBooking(2, true).
     */
    public void updatePaymentStatus(final PayTmResponseModel payTmResponseModel) {
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                dialog.dismiss();
                finish();
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().updatePaymentStatusBooking(payTmResponseModel).execute().body();
            }

            @Override
            public void onSuccess(Object t) {
                if (t != null) {
                    try {
                        JsonPrimitive apiResponse = (JsonPrimitive) t;
                        // A reply of zero or less skips routing and returns, so the activity
                        // neither navigates nor finishes. A null getPayFrom() throws into the
                        // catch and finishes.
                        if (apiResponse.getAsInt() > 0) {
                            if (bookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")) {
                                insertOtpForBooking(1, true);
                            } else if (bookingModel.getPayFrom().equalsIgnoreCase("ChargingLogsActivity")) {
                                Intent intent = new Intent(BillDeskPaymentGateway.this, BookingSuccessActivity.class);
                                intent.putExtra("bookingdetails", bookingModel);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                finish();
                                startActivity(intent);
                            } else if (fromNotificatiion.length() > 0) {
                                Intent intent = new Intent(BillDeskPaymentGateway.this, ChargingBookingIdActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                finish();
                                startActivity(intent);
                            } else insertOtpForBooking(2, true);

                        }
                        // The return skips the final finish so that insertOtpForBooking's own
                        // callback can decide when the activity ends.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
                finish();

            }
        });
    }

    /**
     * Passed to the page as the "HtmlViewer" object in paymentPage. It only stores the context it
     * was created with.
     */
    public class HtmlViewerBridge {
        public Context context;
        public HtmlViewerBridge(Context context) {
            this.context = context;
        }
    }

    /**
     * Installed by initWebView as the WebView's chrome client. It adds only a stored context to
     * the platform WebChromeClient's default behavior.
     */
    public class BillDeskChromeClient extends WebChromeClient {
        public Context context;

        public BillDeskChromeClient(Context context) {
            this.context = context;
        }
    }
}
