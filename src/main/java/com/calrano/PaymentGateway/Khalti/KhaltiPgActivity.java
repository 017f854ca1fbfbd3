/*
 * Runs a Khalti payment inside a WebView. onCreate reads the amount, screen type and booking
 * extras. initiatePayment then posts a JSON request through a BackgroundWorker, and on an OK reply
 * paymentPage loads the returned payment URL. paymentPage applies initWebView's settings and then
 * replaces its WebViewClient with one that waits for the gateway's response page, scrapes that
 * page's form fields with Jsoup into a BillDeskResponseModel, and either opens the result screen
 * or sets a global flag and closes. requestFor, screenType and the two booking models are shared
 * by all three steps, so onCreate must fill them before initiatePayment runs.
 */
package com.calrano.PaymentGateway.Khalti;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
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

import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BillDeskPaymentSuccessActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BillDeskResponseModel;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import app.ui.binding.KhaltiPgBinding;

import com.calrano.model.InitiatePaymentResponse;

import org.jsoup.Jsoup;

import com.google.gson.JsonObject;

import java.net.URISyntaxException;

import retrofit2.Response;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class KhaltiPgActivity extends AppCompatActivity {

    public String message = "";
    /**
     * Taken as-is from the "transactionAmount" extra and sent as the TxnAmount string without
     * parsing.
     */
    public String transactionAmount = "0";
    /**
     * Parsed with Integer.parseInt in both onCreate and initiatePayment; the value 4 selects
     * chargerBookingDetails as the booking source.
     */
    public String screenType = "";
    public ChargingStationBookingModel bookingModel;
    public ChargerBookingDetailsModel chargerBookingDetails;
    public KhaltiPgBinding binding;
    /**
     * The initial 50 never survives onCreate, because getIntExtra falls back to 0 when the extra
     * is missing; 1 selects bookingModel and 2 marks the result as add-money.
     */
    public int requestFor = 50;

    /**
     * Shows a non-cancelable dialog with the given message. Both buttons call handler.cancel(), so
     * the page that raised the SSL error is not loaded either way; Cancel also finishes the
     * activity, while Okay leaves the user on this screen.
     */
    public void SSLErrorHandlerPopup(final SslErrorHandler handler, String errorMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(dialogView);
        TextView alertMessage = (TextView) dialogView.findViewById(R.id.alertMessage);
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        Button okay = (Button) dialogView.findViewById(R.id.okay);
        alertMessage.setText(errorMessage);
        final AlertDialog dialog = builder.create();
        // A transparent window background lets the inflated alert_message_dialog layout supply the
        // dialog's visible shape.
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
     * Keeps a Context and overrides nothing, so it behaves like a default WebChromeClient.
     */
    public class KhaltiWebChromeClient extends WebChromeClient {
        public Context context;

        public KhaltiWebChromeClient(Context context) {
            super();
            this.context = context;
        }
    }
    /**
     * Base WebView setup. The progress-bar client installed here is overwritten by paymentPage
     * right after this call, so only the chrome client, the cache and history clearing and the
     * settings stay in effect.
     */
    public final void initWebView() {
        binding.webView.setWebChromeClient(new KhaltiWebChromeClient(this));
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                binding.progressBar.setVisibility(View.VISIBLE);
                invalidateOptionsMenu();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                binding.progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Maps the primary SSL error code to a matching string resource; any code not
                // listed falls through to the generic ssl_error_invalid text.
                if (error.getPrimaryError() == SslError.SSL_DATE_INVALID) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_recieve));
                } else if (error.getPrimaryError() == SslError.SSL_EXPIRED) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_expired));
                } else if (error.getPrimaryError() == SslError.SSL_NOTYETVALID) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_not_yet_valid));
                } else if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_not_trusted));
                } else {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_invalid));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String request) {
                // Every navigation is loaded in this same WebView, and returning true stops the
                // system from handing the URL to an external browser.
                binding.webView.loadUrl(request);
                return true;
            }
        });
        // Passing true also removes cached disk files, so nothing cached from an earlier session
        // is reused, and clearing history removes earlier pages from back navigation.
        binding.webView.clearCache(true);
        binding.webView.clearHistory();
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(true);
        // paymentPage runs script in the loaded page through evaluateJavascript to read the
        // response form.
        binding.webView.getSettings().setJavaScriptEnabled(true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before the binding is inflated, so the inflated views pick up the
        // stored theme colour.
        String theme = PrefrenencesManager.getInstance(this).getThemeColor();
        EVSPSingleton.setTheme(this, theme);
        binding = KhaltiPgBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            // Overwrites the field default of 50 with 0 when the extra is absent.
            requestFor = getIntent().getIntExtra("requestfor", 0);
            transactionAmount = getIntent().getStringExtra("transactionAmount");
            screenType = getIntent().getStringExtra("screenType");
            // A screenType of 4 takes precedence over requestFor. For example, screenType "4" with
            // requestFor 1 fills only chargerBookingDetails and leaves bookingModel null. Both
            // branches read the same "bookingdetails" key, cast to different types.
            if (Integer.parseInt(screenType) == 4) {
                chargerBookingDetails = (ChargerBookingDetailsModel) getIntent().getSerializableExtra("bookingdetails");
            } else if (requestFor == 1) {
                bookingModel = (ChargingStationBookingModel) getIntent().getSerializableExtra("bookingdetails");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The payment request starts as soon as the extras have been read; there is no user action
        // in between.
        initiatePayment();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @SuppressLint("JavascriptInterface")
    public void paymentPage(String source) {
        initWebView();
        // addJavascriptInterface takes effect on the next page load, so the object is registered
        // before loadUrl below; KhaltiJsInterface declares no methods of its own.
        binding.webView.addJavascriptInterface(new KhaltiJsInterface(this), "HtmlViewer");
        // Replaces the client set in initWebView. This client hides the progress bar when a page
        // finishes but has no onPageStarted, so the bar is not shown again for later pages.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar.setVisibility(View.GONE);
                // Only the gateway's response page triggers scraping; every other page just hides
                // the progress bar.
                if (url.contains("PaymentConfiguration/PaymentManager/KhaltiPaymentResponse")) {
                    // Reads the payment result fields from the response page's form
                    binding.webView.evaluateJavascript("(function(){return window.document.getElementsByTagName('form')[0].innerHTML})();",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String html) {
                                    // evaluateJavascript delivers the script result JSON-encoded,
                                    // and a null or undefined result arrives as the text "null",
                                    // so both forms are skipped.
                                    if (html != null && !html.equals("null")) {
                                        String html1 = html.replace("u003C", "<");
                                        // The character class holds only the newline character, so
                                        // this removes actual line breaks, not the two-character
                                        // sequence backslash-n.
                                        html1 = html1.replaceAll("[\n\n]", "");
                                        String htmlNew = html1.replaceAll("\\\\", "");
                                        htmlNew = htmlNew.trim();
                                        try {
                                            // getElementById returns null for a missing id, and
                                            // the following attr call then throws. That lands in
                                            // the catch below, which only logs it, so the activity
                                            // stays open on the response page.
                                            Document doc = Jsoup.parse(htmlNew);
                                            Element orderId, transactionRef, txnDate, txnStatus, ovrStatus, msg;
                                            msg = doc.getElementById("RESPMSG");
                                            ovrStatus = doc.getElementById("PAYMENTMODE");
                                            txnDate = doc.getElementById("TXNDATE");
                                            txnStatus = doc.getElementById("STATUS");
                                            transactionRef = doc.getElementById("TransactionReferenceNo");
                                            Element logo = null, transAmt = doc.getElementById("TXNAMOUNT");
                                            orderId = doc.getElementById("ORDERID");
                                            Element purpose = doc.getElementById("Purpose");
                                            logo = doc.getElementById("CPOLogo");
                                            // Each hidden input's value attribute is copied into
                                            // the model; Jsoup's attr returns an empty string when
                                            // the element lacks that attribute.
                                            BillDeskResponseModel billDeskResponse = new BillDeskResponseModel();
                                            billDeskResponse.setResponseMessage(msg.attr("value"));
                                            billDeskResponse.setPaymentMode(ovrStatus.attr("value"));
                                            billDeskResponse.setDateTime(txnDate.attr("value"));
                                            billDeskResponse.setStatus(txnStatus.attr("value"));
                                            billDeskResponse.setReferenceNumber(transactionRef.attr("value"));
                                            billDeskResponse.setTransactionAmount(transAmt.attr("value"));
                                            billDeskResponse.setOrderId(orderId.attr("value"));
                                            billDeskResponse.setCPOLogo(logo.attr("value"));
                                            billDeskResponse.setPurpose(purpose.attr("value"));
                                            // A response message containing "failuare" opens
                                            // BillDeskPaymentSuccessActivity with the booking and
                                            // the parsed response. Any other message sets the
                                            // static Constants.isPaymentSuccessThroughPG flag and
                                            // just closes this screen.
                                            if (billDeskResponse.getResponseMessage().contains("failuare")) {
                                                Intent i = new Intent(KhaltiPgActivity.this, BillDeskPaymentSuccessActivity.class);
                                                i.putExtra("bookingdetails", bookingModel);
                                                i.putExtra("billDeskResponse", billDeskResponse);
                                                // Defaults to false and is overwritten with true
                                                // only when requestFor is 2.
                                                i.putExtra("isAddMoney", false);
                                                if (requestFor == 2) {
                                                    i.putExtra("isAddMoney", true);
                                                }
                                                // finish() only schedules destruction, so
                                                // startActivity still works, and this WebView is not
                                                // left on the back stack behind the result screen.
                                                finish();
                                                startActivity(i);
                                            } else {
                                                Constants.isPaymentSuccessThroughPG = true;
                                                finish();
                                            }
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
                // Only defers to the framework; errors here leave the progress bar as it is.
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Uses the same error-code-to-message mapping as the client in initWebView.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (error.getPrimaryError() == SslError.SSL_DATE_INVALID) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_recieve));
                } else if (error.getPrimaryError() == SslError.SSL_EXPIRED) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_expired));
                } else if (error.getPrimaryError() == SslError.SSL_NOTYETVALID) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_not_yet_valid));
                } else if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_not_trusted));
                } else {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_invalid));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("shouldOverrideUrlLoading called" + " " + url);
                // Hands intent:// and UPI links to an installed app, else loads the fallback URL
                if (url.startsWith("intent://") || url.startsWith("upi://pay")) {
                    try {
                        Context context = view.getContext();
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        if (intent != null) {
                            // With component and selector cleared, resolution goes only by action,
                            // data and categories, and BROWSABLE limits the match to activities
                            // that accept links from a browser.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            // Stops the WebView from trying to load a scheme it cannot display.
                            view.stopLoading();
                            PackageManager packageManager = context.getPackageManager();
                            // MATCH_DEFAULT_ONLY limits matches to activities that also declare
                            // the DEFAULT category; a null result means no installed app accepted
                            // the intent.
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
                            return true;
                        }
                    } catch (URISyntaxException e) {
                        System.out.println("Can't resolve intent:" + e.getMessage());
                    }
                }
                // Returning false lets the WebView load ordinary http and https pages itself.
                return false;
            }
        });
        // Loaded only after both clients and the script interface are in place, so the first page
        // already uses the response-scraping client.
        binding.webView.loadUrl(source);
    }

    /**
     * Builds the payment-initiation request from stored preferences and the fields filled in
     * onCreate; it must run after onCreate has read the extras.
     */
    public void initiatePayment() {
        JsonObject params = new JsonObject();
        // The employee and organization ids are stored as strings and parsed to ints here; a
        // non-numeric stored value throws NumberFormatException in this method.
        params.addProperty("UserID", Integer.parseInt(PrefrenencesManager.getInstance(this).getEmpID()));
        params.addProperty("OrganizationId", Integer.parseInt(PrefrenencesManager.getInstance(this).getOrganizationId()));
        // Uses the same choice as onCreate. screenType 4 sends the charger booking's id, otherwise
        // requestFor 1 sends bookingModel's id, and any other case (for example requestFor 2)
        // sends 0.
        if (Integer.parseInt(screenType) == 4) {
            params.addProperty("BookingId", chargerBookingDetails.getChargingStationBookingId());
        } else if (requestFor == 1) {
            params.addProperty("BookingId", bookingModel.getChargingStationBookingId());
        } else {
            params.addProperty("BookingId", 0);
        }
        params.addProperty("RequestFor", requestFor);
        params.addProperty("TxnAmount", transactionAmount);
        params.addProperty("OCPIBookingId", 0);
        params.addProperty("PartyId", "");
        params.addProperty("OrganizationUrl", PrefrenencesManager.getInstance(this).getWebSiteUrl().replace("https://", ""));
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait,
                new BackgroundWorker.TaskHandler<Response<InitiatePaymentResponse>>() {

                    @Override
                    public Response<InitiatePaymentResponse> doInBackground() throws Exception {
                        // execute() is Retrofit's synchronous call and blocks until the server
                        // answers.
                        return EVSPSingleton.getRestApi().initiatePaymentKhalti(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<InitiatePaymentResponse> data) {
                        try {
                            if (data != null) {
                                // A non-OK code shows the code and the HTTP message, for example
                                // "500 Internal Server Error". A null body throws inside the try
                                // and shows the oops toast instead of loading a page.
                                if (data.code() == Constants.RESULT_OK) {
                                    InitiatePaymentResponse response = data.body();
                                    paymentPage(response.getPaymentUrl());
                                } else {
                                    EVSPSingleton.getInstance().showToast(data.code() + " " + data.message());
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }
                        } catch (Exception e) {
                            EVSPSingleton.getInstance().showToast(R.string.oops);
                        }
                    }

                    @Override
                    public void onError(final Exception e) {
                        // The activity stays open with an empty WebView; the user leaves through
                        // the up button.
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }
                });
    }

    /**
     * Holds only a Context; it is the object registered under the script name HtmlViewer in
     * paymentPage.
     */
    public class KhaltiJsInterface {
        public Context context;

        public KhaltiJsInterface(Context context) {
            this.context = context;
        }
    }


}
