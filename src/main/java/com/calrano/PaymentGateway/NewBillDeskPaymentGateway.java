package com.calrano.PaymentGateway;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.calrano.model.NewBillDeskPostPayment;
import com.calrano.model.PayTmResponseModel;
import com.calrano.model.RequestForNewBillDesk;
import com.calrano.model.SavePromoCodeTransactionModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.jsoup.Jsoup;

import retrofit2.Response;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

@Keep
public class NewBillDeskPaymentGateway extends AppCompatActivity {
    /**
     * Read from the "bookingdetails" extra in onCreate. It is forwarded to each result screen and
     * supplies the booking fields sent by insertOtpForBooking and the promo-code record.
     */
    ChargingStationBookingModel bookingModel;
    private ProgressBar progressBar;
    WebView billDeskPaymentWebView;
    int finalCount = 0, retryCount;
    ChargerBookingDetailsModel chargerBookingDetailsModel;
    long requestID = 0;
    RequestForNewBillDesk postPaymentRequest;
    /**
     * fromNotificatiion is set to "" in onCreate when the extra is absent, so updatePaymentStatus
     * can call length() on it without a null check.
     */
    String fromNotificatiion = "", screenType = "";
    /**
     * Created only by postPaymentResponse. savePromoCodeTransactionSuccess and updatePaymentStatus
     * dismiss this instance, so they rely on postPaymentResponse having shown it first.
     */
    private ProgressDialog dialog;

    /**
     * Called from the options menu. The canGoBack guard makes it do nothing at the start of the
     * history.
     */
    private void back() {
        if (billDeskPaymentWebView.canGoBack()) {
            billDeskPaymentWebView.goBack();
        }
    }

    private void forward() {
        if (billDeskPaymentWebView.canGoForward()) {
            billDeskPaymentWebView.goForward();
        }
    }

    /**
     * Turns an SslError primary code into readable text for the toast shown by paymentPage's SSL
     * handler. Any code not listed gets the generic "Certificate error." text.
     */
    private String getSSLErrDescription(int errorCode) {
        String errorDescription;
        switch (errorCode) {
            case SslError.SSL_NOTYETVALID:
                errorDescription = "The certificate is not yet valid";
                break;
            case SslError.SSL_EXPIRED:
                errorDescription = "The certificate has expired";
                break;
            case SslError.SSL_IDMISMATCH:
                errorDescription = "Hostname mismatch";
                break;
            case SslError.SSL_UNTRUSTED:
                errorDescription = "The certificate authority is not trusted";
                break;
            case SslError.SSL_DATE_INVALID:
                errorDescription = "The date of the certificate is invalid";
                break;
            case SslError.SSL_INVALID:
                errorDescription = "A generic error occurred";
                break;
            case SslError.SSL_MAX_ERROR:
                errorDescription = "The number of different SSL errors.";
                break;
            default:
                errorDescription = "Certificate error.";
                break;
        }
        return errorDescription;
    }


    /**
     * Installs the chrome client, a WebViewClient that drives the progress bar and menu, and the
     * zoom and JavaScript settings. paymentPage calls this first and then replaces the
     * WebViewClient, so during the payment only the chrome client and the settings from here stay
     * in effect.
     */
    private void initWebView() {
        billDeskPaymentWebView.setWebChromeClient(new BillDeskChromeClient(this));
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                // Invalidating the menu makes Android call onPrepareOptionsMenu again, so the back
                // and forward items match the new history.
                NewBillDeskPaymentGateway.this.invalidateOptionsMenu();
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                NewBillDeskPaymentGateway.this.invalidateOptionsMenu();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.GONE);
                NewBillDeskPaymentGateway.this.invalidateOptionsMenu();
            }

            // Each primary error picks a localized message. Both buttons of SSLErrorHandlerPopup
            // call handler.cancel(), so the load never proceeds; Cancel also closes the activity.
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                if (error.getPrimaryError() == SslError.SSL_DATE_INVALID)
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_recieve));
                else if (error.getPrimaryError() == SslError.SSL_EXPIRED)
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_expired));
                else if (error.getPrimaryError() == SslError.SSL_NOTYETVALID)
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_not_yet_valid));
                else if (error.getPrimaryError() == SslError.SSL_UNTRUSTED)
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_not_trusted));
                else
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_invalid));
            }

            // Loads every link in this same WebView and returns true, so no navigation is passed
            // to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                billDeskPaymentWebView.loadUrl(url);
                return true;
            }

        };
        billDeskPaymentWebView.setWebViewClient(webViewClient);
        // Clearing the history leaves canGoBack false, so the back item starts disabled for the
        // payment session.
        billDeskPaymentWebView.clearCache(true);
        billDeskPaymentWebView.clearHistory();
        billDeskPaymentWebView.getSettings().setSupportZoom(true);
        billDeskPaymentWebView.getSettings().setBuiltInZoomControls(true);
        billDeskPaymentWebView.getSettings().setDisplayZoomControls(true);
        // JavaScript must be on for the evaluateJavascript call in paymentPage to return the
        // response form.
        billDeskPaymentWebView.getSettings().setJavaScriptEnabled(true);

    }

    /**
     * Sends the payment request on a BackgroundWorker with a "please wait" title, then passes the
     * returned IntiatePaymentURL to paymentPage. The parameter shadows the field of the same name;
     * onCreate passes the field.
     */
    public void PostPaymentRequest(RequestForNewBillDesk postPaymentRequest) {

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<NewBillDeskPostPayment>>() {

            @Override
            public void onError(Exception exception) {
                exception.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<NewBillDeskPostPayment> doInBackground() throws Exception {
                // execute() is Retrofit's blocking call. HTTP error statuses still return a
                // Response, but with a null body, which onSuccess reports with the NullResponse
                // toast.
                return EVSPSingleton.getRestApi().postPaymentNewRequestForBillDesk(postPaymentRequest).execute();
            }

            @Override
            public void onSuccess(Response<NewBillDeskPostPayment> postPaymentRequest) {
                if (postPaymentRequest != null && postPaymentRequest.body() != null) {
                    try {
                        {
                            // paymentPage runs before the log line. Any exception it throws is
                            // only printed, and the activity stays on a blank WebView.
                            paymentPage(postPaymentRequest.body().getIntiatePaymentURL());
                            Log.e("New Bill Desk----", postPaymentRequest.body().getIntiatePaymentURL());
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
     * Shows a non-cancelable dialog from alert_message_dialog with the given SSL message. The
     * transparent window background lets the layout's own shape show. Cancel rejects the
     * certificate and finishes the activity; OK rejects it but leaves the activity open.
     */
    public void SSLErrorHandlerPopup(final SslErrorHandler handler, String sslMsg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.alert_message_dialog, null);
        // Because the dialog can't be dismissed by back or by an outside tap, the handler is
        // settled only through one of the two buttons.
        alertDialog.setCancelable(false);
        alertDialog.setView(dialogView);
        TextView message = (TextView) dialogView.findViewById(R.id.alertMessage);
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        Button ok = (Button) dialogView.findViewById(R.id.okay);
        message.setText(sslMsg);


        final AlertDialog alert = alertDialog.create();
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.cancel();
                alert.dismiss();
                finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.cancel();
                alert.dismiss();
            }
        });
        alert.show();
    }


    /**
     * Wraps the base context with the locale stored in preferences, so getResources() strings such
     * as the SSL messages use the chosen language.
     */
    @Override
    public void attachBaseContext(Context base) {

        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(base));
        Log.d("BillDeskPayment", "attachBaseContext");
    }

    /**
     * Posts CPOId and OrganizationId and expects a JSON string primitive back. A non-empty value
     * is upper-cased; an empty string does nothing; a null body shows the generic retry toast.
     */
    public void getChecksumHash(BillDeskKeysModel billDeskKeysModel) {
        final JsonObject params = new JsonObject();
        params.addProperty("CPOId", ConfigurationSetting.CPOId);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(NewBillDeskPaymentGateway.this).getOrganizationId());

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
                    JsonPrimitive value = (JsonPrimitive) response;
                    if (value.getAsString().length() > 0) {
                        try {
                            String values = value.getAsString().toUpperCase();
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
     * Posts the same CPOId and OrganizationId pair to fetch the gateway keys. A request failure
     * shows the onError toast.
     */
    public void getMerchantId() {
        final JsonObject params = new JsonObject();
        params.addProperty("CPOId", ConfigurationSetting.CPOId);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(NewBillDeskPaymentGateway.this).getOrganizationId());

        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<BillDeskKeysModel>>() {

            @Override
            public void onError(Exception exception) {
                Toast.makeText(NewBillDeskPaymentGateway.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<BillDeskKeysModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetBillDeskKeys(params).execute();
            }

            @Override
            public void onSuccess(Response<BillDeskKeysModel> response) {

                try {
                    BillDeskKeysModel billDeskKeysModel = response.body();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the booking record from bookingModel and the stored user profile, then posts it with
     * InsertOTP. BookingType is 1 when the payment came from BookingActivity and 2 for the default
     * path in updatePaymentStatus. Each outcome finishes the activity.
     */
    public void insertOtpForBooking(final int BookingType, boolean IsPayNow) {
        final JsonObject params = new JsonObject();
        JsonObject params1 = new JsonObject();
        params.addProperty("ActionID", 0);
        params.addProperty("BookingType", BookingType);
        params.addProperty("ChargingStationChargerId", bookingModel.getChargingStationChargerId());
        params.addProperty("ChargingStationId", bookingModel.getChargingStationId());
        params.addProperty("DateForBooking", bookingModel.getDateForBooking());
        params.addProperty("EmployeeFirstName", PrefrenencesManager.getInstance(NewBillDeskPaymentGateway.this).getName());
        params.addProperty("InTime", bookingModel.getInTime());
        params.addProperty("MobileNumber", PrefrenencesManager.getInstance(NewBillDeskPaymentGateway.this).getMobileNumber());
        params.addProperty("OutTime", bookingModel.getOutTime());
        params.addProperty("ChargerPointID", bookingModel.getChargingPointId());
        params.addProperty("ChargingFee", bookingModel.getChargingAmmount());
        params.addProperty("ChargingStationBookingId", bookingModel.getChargingStationBookingId());
        params.addProperty("CreatedOn", bookingModel.getCreatedOn());
        params.addProperty("CreatedBy", PrefrenencesManager.getInstance(NewBillDeskPaymentGateway.this).getEmpID());
        params.addProperty("PriceID", bookingModel.getPriceId());
        params.addProperty("VehicleRegistrationNumber", bookingModel.getVehicleRegistrationNumber());
        params.addProperty("BookingInTime", bookingModel.getBookingInTimeWithDate());
        params.addProperty("BookingOutTime", bookingModel.getBookingOutTimeWithDate());
        params.addProperty("IsPayNow", IsPayNow);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(NewBillDeskPaymentGateway.this).getOrganizationId());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {

            @Override
            public void onError(Exception exception) {
                // Finishing here keeps a failed insert from leaving the user on the payment page.
                EVSPSingleton.getInstance().showToast(R.string.oops);
                finish();
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().InsertOTP(params).execute().body();
            }

            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    JsonObject json = (JsonObject) response;
                    try {
                        String responseMessage = json.get("ResponseMessage").getAsString();
                        final int errorCode = json.get("ErrorCode").getAsInt();
                        // BookingId and Id_Tag must be present. A missing key makes json.get
                        // return null, so getAsString throws and the catch shows "oops" even when
                        // ErrorCode is 0.
                        String BookingId = json.get("BookingId").getAsString();
                        String Id_Tag = json.get("Id_Tag").getAsString();

                        if (errorCode == 0) {
                            Intent intent = new Intent(NewBillDeskPaymentGateway.this, BookingSuccessActivity.class);
                            intent.putExtra("bookingdetails", bookingModel);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // finish() only marks the activity to close, so the startActivity call
                            // that follows still opens the success screen.
                            finish();
                            startActivity(intent);
                        } else {
                            EVSPSingleton.getInstance().showToast(responseMessage);
                        }
                        // Both branches finish here. The return skips the trailing finish below,
                        // so it is not called a second time.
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
     * Loads the layout, reads the intent extras and starts the payment request straight away. No
     * user action is needed to begin.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bill_desk_payment_gateway);
        billDeskPaymentWebView = (WebView) findViewById(R.id.billDeskPaymentWebView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);


        // A wrong extra type throws on the cast. The catch only prints it, leaving the remaining
        // fields at their earlier values.
        try {
            screenType = getIntent().getStringExtra("screenType");
            bookingModel = (ChargingStationBookingModel) getIntent().getSerializableExtra("bookingdetails");
            postPaymentRequest = (RequestForNewBillDesk) getIntent().getSerializableExtra("postPaymentRequest");
            fromNotificatiion = getIntent().getStringExtra("fromNotification");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // getStringExtra returns null when the extra is absent. The length() check in
        // updatePaymentStatus needs a string.
        if (fromNotificatiion == null) {
            fromNotificatiion = "";
        }

        setTitle("Bill Desk Payment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Starts the chain PostPaymentRequest, then paymentPage, then the WebView load, using the
        // request received in the intent.
        PostPaymentRequest(postPaymentRequest);

        new CrashAnalysis(NewBillDeskPaymentGateway.this).init();


    }


    /**
     * onPrepareOptionsMenu uses index 0 as back and index 1 as forward. The first two items of the
     * browser menu must be in that order.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.browser, menu);
        return true;
    }

    /**
     * Home closes the screen, and the back and forward items step the WebView history. Every item
     * still passes to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
     * Runs after each invalidateOptionsMenu from the page callbacks. A disabled item's icon gets
     * alpha 130 of 255, about 51% opacity; an enabled one gets full 255.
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
     * Up closes the activity rather than moving to a parent screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Builds a PayTmResponseModel from escaped HTML whose first input holds a pipe-separated
     * gateway message. It throws if there is no input element with a value attribute, or if the
     * remaining text is shorter than 3 characters. bookingModel must be non-null for the last
     * step.
     */
    public void parseHTML(String response) {
        // The transaction date is the device's current time in yyyy/MM/dd HH:mm:ss form.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        String TXNDATE = sdf.format(Calendar.getInstance().getTime());

        PayTmResponseModel paymentStatusUpdate = new PayTmResponseModel();

        String HtmlReceived = response.replace("u003C", "<");
        HtmlReceived.replaceAll("[\\\n\\\n]", "");

        Document doc = Jsoup.parse(HtmlReceived);
        String dd = doc.getElementsByTag("input").get(0).getElementsByAttribute("value").get(0).toString();
        // Removes the fixed opening text of the escaped input tag, so the string starts at the
        // value. The substring then drops the 3 trailing characters that close the tag.
        String msgInput = dd.replace("<input name=\"\\&quot;msg\\&quot;\" type=\"\\&quot;hidden\\&quot;\" value=\"\\&quot;", "");
        String msgValue = msgInput.substring(0, msgInput.length() - 3);

        // The message is a pipe-separated list of response fields
        String[] specificstringnew = msgValue.split("\\|");
        try {
            // The check needs more than 24 fields, so index 24 exists; a 25-field message passes.
            // A shorter message leaves MID, TXNID and RESPMSG unset. Fields 0 and 2 give the
            // merchant and transaction ids.
            if (specificstringnew.length > 24) {
                paymentStatusUpdate.setMID(specificstringnew[0]);
                paymentStatusUpdate.setTXNID(specificstringnew[2]);
                paymentStatusUpdate.setRESPMSG(specificstringnew[24]);

                // Only when field 24 holds the invalid-input text does field 14 choose the
                // message: the success constant, or one of three mapped failure texts. Any other
                // field 14 keeps the raw field 24 text.
                if (specificstringnew[24].equalsIgnoreCase(BillDeskPaymentConstants.INVALID_INPUT_IN_THE_REQUEST_MESSAGE)) {
                    if (specificstringnew[14].equalsIgnoreCase(BillDeskPaymentConstants.SUCCESS)) {
                        paymentStatusUpdate.setRESPMSG(BillDeskPaymentConstants.success);
                    } else {
                        if (specificstringnew[14].equalsIgnoreCase(BillDeskPaymentConstants.INVALID_AUTHENTICATION_AT_BANK))
                            paymentStatusUpdate.setRESPMSG(BillDeskPaymentConstants.iNVALID_AUTHENTICATION_AT_BANK);
                        else if (specificstringnew[14].equalsIgnoreCase(BillDeskPaymentConstants.BILLDESK_IS_WAITING_FOR_RESPONSE_FROM_BANK))
                            paymentStatusUpdate.setRESPMSG(BillDeskPaymentConstants.bILLDESK_IS_WAITING_FOR_RESPONSE_FROM_BANK);
                        else if (specificstringnew[14].equalsIgnoreCase(BillDeskPaymentConstants.ERROR_AT_BILLDESK))
                            paymentStatusUpdate.setRESPMSG(BillDeskPaymentConstants.eRROR_AT_BILLDESK);
                    }
                }
            }
        } catch (Exception e) {
        }
        // These are set whatever the parse result. Gateway id 3 and action 0 are fixed values; the
        // booking id comes from bookingModel.
        paymentStatusUpdate.setTXNDATE(TXNDATE);
        paymentStatusUpdate.setResponseTxt(msgValue);
        paymentStatusUpdate.setGatewayId(3L);
        paymentStatusUpdate.setOrganizationId(PrefrenencesManager.getInstance(NewBillDeskPaymentGateway.this).getOrganizationId());
        paymentStatusUpdate.setActionID(0);
        paymentStatusUpdate.setBookingId(bookingModel.getChargingStationBookingId());
    }

    /**
     * Calls initWebView, exposes a HtmlViewerBridge under the name "HtmlViewer" to page scripts,
     * installs the payment client below, and only then loads the URL, so the first page already
     * has these handlers.
     */
    @SuppressLint("JavascriptInterface")
    public void paymentPage(String intiatePaymentURL) {
        initWebView();

        billDeskPaymentWebView.addJavascriptInterface(new HtmlViewerBridge(this), "HtmlViewer");
        billDeskPaymentWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                NewBillDeskPaymentGateway.this.invalidateOptionsMenu();
                // Once the response page is reached, read the result form and open the result screen
                if (url.contains("PaymentConfiguration/PaymentManager/BillDeskSDKResponse")) {
                    billDeskPaymentWebView.evaluateJavascript("(function(){return window.document.getElementsByTagName('form')[0].innerHTML})();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            // evaluateJavascript returns its result JSON-encoded. When there is no
                            // form, the script fails and the result is the text "null", which this
                            // check skips along with a Java null.
                            if (value != null && !value.equals("null")) {
                                String HtmlReceived = value.replace("u003C", "<");

                                // The character class matches newline characters, so the form HTML
                                // becomes a single line before parsing.
                                HtmlReceived = HtmlReceived.replaceAll("[\\\n\\\n]", "");
                                String cleanedHtml = HtmlReceived.replaceAll("\\\\", "");
                                cleanedHtml = cleanedHtml.trim();
                                try {
                                    Document doc = Jsoup.parse(cleanedHtml);
                                    // getElementById returns null when a field is missing. The
                                    // attr call on it then throws, the catch prints it, and the
                                    // WebView stays on the response page with no result screen.
                                    Element resp_msg_values = doc.getElementById("RESPMSG");
                                    Element Payment_model = doc.getElementById("PAYMENTMODE");
                                    Element dateTime = doc.getElementById("TXNDATE");
                                    Element status = doc.getElementById("STATUS");
                                    Element refrenceNO = doc.getElementById("TransactionReferenceNo");
                                    Element payu_transaction_Amount = doc.getElementById("TXNAMOUNT");
                                    Element order_id = doc.getElementById("ORDERID");
                                    Element purpose = doc.getElementById("Purpose");
                                    Element CPOLogo = doc.getElementById("CPOLogo");

                                    BillDeskResponseModel billDeskResponseModel = new BillDeskResponseModel();
                                    billDeskResponseModel.setResponseMessage(resp_msg_values.attr("value"));
                                    billDeskResponseModel.setPaymentMode(Payment_model.attr("value"));
                                    billDeskResponseModel.setDateTime(dateTime.attr("value"));
                                    billDeskResponseModel.setStatus(status.attr("value"));
                                    billDeskResponseModel.setReferenceNumber(refrenceNO.attr("value"));
                                    billDeskResponseModel.setTransactionAmount(payu_transaction_Amount.attr("value"));
                                    billDeskResponseModel.setOrderId(order_id.attr("value"));
                                    billDeskResponseModel.setCPOLogo((CPOLogo.attr("value")));
                                    billDeskResponseModel.setPurpose(purpose.attr("value"));
                                    // The result screen gets the booking, the parsed response and
                                    // isAddMoney=false. CLEAR_TOP removes any activities above an
                                    // existing instance of that screen.
                                    Intent intent = new Intent(NewBillDeskPaymentGateway.this, BillDeskPaymentSuccessActivity.class);
                                    intent.putExtra("bookingdetails", bookingModel);
                                    intent.putExtra("billDeskResponse", billDeskResponseModel);
                                    intent.putExtra("isAddMoney", false);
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
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                progressBar.setVisibility(View.GONE);
                NewBillDeskPaymentGateway.this.invalidateOptionsMenu();


            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Builds the toast text from the readable SSL description and the failing URL.
                String message = "\nSSL ERROR :" + getSSLErrDescription(error.getPrimaryError()) + "\nURL :" + "\n" + error.getUrl().toString();
                Toast.makeText(NewBillDeskPaymentGateway.this, message, Toast.LENGTH_LONG).show();
                // Cancelling stops the load without asking the user, unlike the popup used by
                // initWebView's client.
                handler.cancel();

            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                NewBillDeskPaymentGateway.this.invalidateOptionsMenu();
            }

            // Only these two schemes go to other apps; every other URL stays in the WebView.
            private boolean urlIsIntent(String url) {
                return url.startsWith("intent://") || url.startsWith("upi://pay");
            }

            private Intent urlToIntent(String url) {
                Intent intent = null;
                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                } catch (URISyntaxException e) {
                    System.out.println("Can't resolve intent:" + e.getMessage());
                }
                return intent;
            }

            // Opens the intent in a matching app, or loads its browser fallback URL
            private void sendIntentToAndroid(WebView paymentWebView, Intent intent) {
                Context context = paymentWebView.getContext();
                paymentWebView.stopLoading();
                PackageManager packageManager = context.getPackageManager();
                if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    context.startActivity(intent);
                } else {
                    String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                    if (fallbackUrl != null) {
                        paymentWebView.loadUrl(fallbackUrl);
                    } else {
                        Toast.makeText(context, R.string.onError, Toast.LENGTH_LONG).show();
                    }
                }
            }

            // Returns true only when an intent link was parsed and dispatched. Unparseable intent
            // links and all other URLs return false, so the WebView loads them.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("shouldOverrideUrlLoading called " + url);
                if (urlIsIntent(url)) {
                    Intent intent = urlToIntent(url);
                    if (intent != null) {
                        sendIntentToAndroid(view, intent);
                        return true;
                    }
                }
                return false;
            }
        });
        billDeskPaymentWebView.loadUrl(intiatePaymentURL);
    }

    /**
     * Shows a progress dialog and posts the payment result. It succeeds only when RESPMSG contains
     * "success" in any case and the server returns a positive payment id. Example: RESPMSG
     * "Transaction Success" with a reply of 512 opens BookingSuccessActivity, while a reply of 0
     * shows "oops" and closes the activity.
     */
    public void postPaymentResponse(final PayTmResponseModel paymentStatusUpdate) {
        dialog = ProgressDialog.show(this, "", getResources().getString(R.string.please_wait), true);

        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {

            @Override
            public void onError(Exception exception) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                dialog.dismiss();
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().postPaymentResponseForNewBillDesk(paymentStatusUpdate).execute().body();

            }

            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    try {

                        // A null RESPMSG throws here. The catch dismisses the dialog and leaves
                        // the activity open.
                        if (paymentStatusUpdate.getRESPMSG().toLowerCase().contains(("Success".toLowerCase()))) {
                            JsonPrimitive value = (JsonPrimitive) response;
                            if (value.getAsLong() > 0) {
                                Log.i(String.valueOf(value), "Requesting permission");
                                paymentStatusUpdate.setPaymentID(value.getAsLong());
                                // requestID is copied as it stands in the field.
                                paymentStatusUpdate.setRequestID(requestID);

                                Intent intent = new Intent(NewBillDeskPaymentGateway.this, BookingSuccessActivity.class);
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
     * Records the promo code use as successful, built in doInBackground from bookingModel, the
     * employee id and the current time in yyyy-MM-dd HH:mm. On any non-null reply it sets gateway
     * id 3 and calls updatePaymentStatus, whether or not the returned transaction id is null.
     */
    public void savePromoCodeTransactionSuccess(PayTmResponseModel paymentResponse) {
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {

            @Override
            public void onError(Exception exception) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                dialog.dismiss();
            }

            @Override
            public Object doInBackground() throws Exception {
                SavePromoCodeTransactionModel savePromoCodeTransaction = new SavePromoCodeTransactionModel();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String attemptedDate = dateFormat.format(new Date());
                savePromoCodeTransaction.setAttemptedBy(PrefrenencesManager.getInstance(NewBillDeskPaymentGateway.this).getEmpID());
                savePromoCodeTransaction.setDateUsedOrAttempted(attemptedDate);
                savePromoCodeTransaction.setSuccess(true);
                savePromoCodeTransaction.setPromoCodeAmount(String.valueOf(bookingModel.getPromoCodeAmount()));
                savePromoCodeTransaction.setActualTax(bookingModel.getActualTax());
                savePromoCodeTransaction.setActualTotalAmount(bookingModel.getActualTotalAmount());
                savePromoCodeTransaction.setTransactionId(String.valueOf(bookingModel.getChargingStationBookingId()));
                return EVSPSingleton.getRestApi().savePromoCodeTransactionStatus(savePromoCodeTransaction).execute().body();

            }

            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    try {
                        {
                            SavePromoCodeTransactionModel savePromoCodeTransactionModel = (SavePromoCodeTransactionModel) response;
                            paymentResponse.setGatewayId(3L);
                            if (savePromoCodeTransactionModel.getTransactionId() != null) {
                                updatePaymentStatus(paymentResponse);
                            } else {
                                updatePaymentStatus(paymentResponse);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
                // The dialog is dismissed here even though updatePaymentStatus has just started
                // its own worker.
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the status update, where a positive int means it was stored. Routing then depends on
     * payFrom: "BookingActivity" inserts a type 1 booking, "ChargingLogsActivity" opens the
     * success screen, a non-empty fromNotificatiion opens ChargingBookingIdActivity, and anything
     * else inserts a type 2 booking.
     */
    public void updatePaymentStatus(PayTmResponseModel paymentStatus) {
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {

            @Override
            public void onError(Exception exception) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                dialog.dismiss();
                finish();
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().updatePaymentStatusBooking(paymentStatus).execute().body();
            }

            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    try {
                        final JsonPrimitive apiResponse = (JsonPrimitive) response;
                        if (apiResponse.getAsInt() > 0) {
                            // A null payFrom throws here, and the catch leads to finish() below.
                            if (bookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")) {
                                insertOtpForBooking(1, true);
                            } else if (bookingModel.getPayFrom().equalsIgnoreCase("ChargingLogsActivity")) {
                                Intent intent = new Intent(NewBillDeskPaymentGateway.this, BookingSuccessActivity.class);
                                intent.putExtra("bookingdetails", bookingModel);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                finish();

                                NewBillDeskPaymentGateway.this.startActivity(intent);

                            } else if (fromNotificatiion.length() > 0) {
                                Intent intent = new Intent(NewBillDeskPaymentGateway.this, ChargingBookingIdActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                finish();
                                startActivity(intent);
                            } else {
                                insertOtpForBooking(2, true);
                            }

                        }
                        // The return also covers a zero or negative reply, which leaves the
                        // activity open with no message. On the insert paths, insertOtpForBooking
                        // finishes the activity from its own callbacks.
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
     * Registered under the name "HtmlViewer" by paymentPage. It only keeps the context it was
     * given.
     */
    public class HtmlViewerBridge {
        public Context context;

        public HtmlViewerBridge(Context context) {
            this.context = context;
        }

    }

    /**
     * Set by initWebView. It overrides nothing, so the WebView gets default WebChromeClient
     * behaviour.
     */
    public class BillDeskChromeClient extends WebChromeClient {
        public Context context;

        public BillDeskChromeClient(Context context) {
            this.context = context;
        }

    }
}
