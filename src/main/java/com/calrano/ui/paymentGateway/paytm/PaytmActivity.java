/*
 * Hosts a payment page in a WebView and turns the gateway's callback page into an app-level
 * result. onCreate reads the target URL from the launching intent and calls paymentPage, which
 * configures the WebView through initWebView, registers a JavaScript bridge, installs the
 * callback-watching client from setPaymentPageClient and then loads the URL. onResume installs
 * that client again after two seconds. When a page whose URL holds the callback path finishes
 * loading, its first form is read through JavaScript and parsed with Jsoup into a
 * BillDeskResponseModel. That status decides whether to open the result screen, raise the static
 * success flag in Constants, or just close. Back presses step through WebView history before
 * closing the activity.
 */
package com.calrano.ui.paymentGateway.paytm;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.PaytmActivityBinding;

import com.calrano.GlobalConstants.Constants;
import com.calrano.evsp.BillDeskPaymentSuccessActivity;
import com.calrano.model.BillDeskResponseModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.techperspect.R;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import org.jsoup.Jsoup;

public class PaytmActivity extends AppCompatActivity {

    public PaytmActivityBinding binding;
    public String url = "";
    /**
     * Created with no looper argument while the activity is constructed on the main thread, so
     * posted runnables run on the UI thread; onResume uses it to delay reinstalling the page
     * client.
     */
    public final Handler uiHandler = new Handler();
    /**
     * Only the value 2 matters in this class: it marks the failure intent as an add-money flow,
     * and the default 50 leaves that extra false.
     */
    public int paymentType = 50;
    public String pendingAmount = "0";
    public String walletBalance = "0";
    public String serviceFee = "0";
    public String transactionId = "";
    /**
     * Sent as the bookingdetails extra when a transaction fails.
     */
    public ChargingStationBookingModel bookingDetails;

    /**
     * Static entry point used from the anonymous client. It routes a matched URL through the same
     * back dispatcher as a hardware back press, so the callback registered in onCreate chooses
     * between WebView history and finish.
     */
    public static void triggerBackNavigation(PaytmActivity act) {
        act.dispatchOnBackPressed();
    }

    public final void dispatchOnBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Shows a custom dialog with the given message for a TLS failure. Both buttons call
     * handler.cancel(), so the page is never loaded over the failing connection; only the cancel
     * button also finishes the activity.
     */
    public void SSLErrorHandlerPopup(SslErrorHandler handler, String error) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final View customLayout = getLayoutInflater().inflate(R.layout.alert_message_dialog, null);

        // With cancelable off, the user must pick a button, so the handler is resolved there
        // rather than left pending by a back press or an outside tap.
        builder.setCancelable(false);
        builder.setView(customLayout);

        TextView alertMessage = customLayout.findViewById(R.id.alertMessage);
        Button cancel = customLayout.findViewById(R.id.cancel);
        Button okay = customLayout.findViewById(R.id.okay);

        alertMessage.setText(error);

        AlertDialog dialog = builder.create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame; the window is only available once create() has run.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancelling the load before finish() abandons the payment page entirely.
                handler.cancel();
                dialog.dismiss();
                finish();
            }
        });

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancels the load but keeps the activity open, leaving the user on whatever the
                // WebView already shows.
                handler.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Installs a baseline client that only toggles the progress bar and rebuilds the options menu,
     * then clears cache and history and enables zoom and JavaScript. paymentPage replaces this
     * client right afterwards through setPaymentPageClient, so its callbacks matter only until
     * then.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        binding.paytmWebView.setWebChromeClient(new PaymentChromeClient(this));
        binding.paytmWebView.setWebViewClient(new WebViewClient() {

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

                // Maps the primary SslError code to a specific message string; any code not
                // listed, such as SSL_IDMISMATCH, falls through to the generic invalid-certificate
                // text.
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

                // Loads every navigation in this same WebView and returns true, so links never
                // open in an external browser.
                binding.paytmWebView.loadUrl(url);
                return true;
            }

        });

        // Clearing cache and history before the first load starts the session fresh, and canGoBack
        // stays false until the user navigates within the flow.
        binding.paytmWebView.clearCache(true);
        binding.paytmWebView.clearHistory();
        binding.paytmWebView.getSettings().setSupportZoom(true);
        binding.paytmWebView.getSettings().setBuiltInZoomControls(true);
        binding.paytmWebView.getSettings().setDisplayZoomControls(true);
        binding.paytmWebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PaytmActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            // getStringExtra returns null when the extra is absent; the empty default survives
            // only if reading the intent itself throws.
            url = getIntent().getStringExtra("URL");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("url form", url);
        paymentPage(url);
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is started and is removed when it is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Steps back through pages visited inside the payment flow first; back closes the
                // activity only when no history is left.
                if (binding.paytmWebView != null && binding.paytmWebView.canGoBack()) {
                    binding.paytmWebView.goBack();
                } else {
                    finish();
                }            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Two seconds after every resume, the callback-watching client replaces whichever client
        // the WebView has. On the first resume after onCreate, this reinstalls the client that
        // paymentPage already set.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setPaymentPageClient();
            }
        }, 2000);
    }

    public static class HtmlViewerBridge {
        public Context context;

        public HtmlViewerBridge(Context context) {
            this.context = context;
        }
    }

    /**
     * Keeps a context but overrides nothing, so dialogs, titles and progress use the
     * WebChromeClient defaults.
     */
    public static class PaymentChromeClient extends WebChromeClient {
        public Context context;


        public PaymentChromeClient(Context context) {
            this.context = context;
        }
    }

    /**
     * The order matters: initWebView applies settings and clears cache before anything loads, the
     * bridge is registered before loadUrl, and the callback-watching client replaces the baseline
     * one before the first page starts.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void paymentPage(String url) {

        initWebView();
        binding.paytmWebView.getSettings().setJavaScriptEnabled(true);

        // Objects added with addJavascriptInterface appear only in pages loaded afterwards, so
        // this call must come before loadUrl.
        binding.paytmWebView.addJavascriptInterface(new HtmlViewerBridge(this), "HtmlViewer");

        setPaymentPageClient();

        binding.paytmWebView.loadUrl(url);
    }

    public void setPaymentPageClient() {
        // This client hides the progress bar when a page finishes but never shows it on start,
        // since onPageStarted is not overridden here.
        binding.paytmWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar.setVisibility(View.GONE);

                // On the Paytm callback page, read the posted form fields to get the transaction result
                if (url.contains("PaymentConfiguration/PaymentManager/PayTmCallBack")) {
                    // evaluateJavascript delivers the script's return value JSON-encoded, so the
                    // form's inner HTML arrives as a quoted string with escapes, or as the text
                    // null when there is no value.
                    binding.paytmWebView.evaluateJavascript("(function(){return window.document.getElementsByTagName('form')[0].innerHTML})();",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String html) {

                                    // Both a null callback value and the JSON text null are
                                    // skipped, leaving the activity open on the callback page.
                                    if (html != null && !html.equals("null")) {
                                        String result = html.replace("u003C", "<");
                                        result = result.replaceAll("[\n\n]", "");
                                        result = result.replaceAll("\\\\", "");
                                        result = result.trim();
                                        try {
                                            Document doc = Jsoup.parse(result);

                                            // Each selector takes the first input with that exact
                                            // name attribute. A missing field yields null, and the
                                            // attr call below then throws; the catch swallows it,
                                            // so nothing is finished or started.
                                            Element status = doc.select("input[name=RESPMSG]").first();
                                            Element STATUS = doc.select("input[name=STATUS]").first();
                                            Element PAYMENTMODE = doc.select("input[name=PAYMENTMODE]").first();
                                            Element TXNDATE = doc.select("input[name=TXNDATE]").first();
                                            Element RESPCODE = doc.select("input[name=RESPCODE]").first();
                                            Element TXNID = doc.select("input[name=TXNID]").first();
                                            Element TXNAMOUNT = doc.select("input[name=TXNAMOUNT]").first();

                                            BillDeskResponseModel billDeskResponseModel = new BillDeskResponseModel();

                                            billDeskResponseModel.setResponseMessage(status.attr("value"));
                                            billDeskResponseModel.setPaymentMode(PAYMENTMODE.attr("value"));
                                            billDeskResponseModel.setDateTime(TXNDATE.attr("value"));
                                            billDeskResponseModel.setStatus(STATUS.attr("value"));
                                            billDeskResponseModel.setReferenceNumber(TXNID.attr("value"));
                                            billDeskResponseModel.setTransactionAmount(TXNAMOUNT.attr("value"));

                                            // Any status containing TXN_FAILURE opens the result
                                            // screen carrying the booking and the parsed response.
                                            if (billDeskResponseModel.getStatus().contains("TXN_FAILURE")) {
                                                Intent intent = new Intent(PaytmActivity.this, BillDeskPaymentSuccessActivity.class);
                                                intent.putExtra("bookingdetails", bookingDetails);
                                                intent.putExtra("billDeskResponse", billDeskResponseModel);
                                                intent.putExtra("isAddMoney", false);
                                                // A second putExtra with the same key replaces the
                                                // earlier false, so isAddMoney is true only when
                                                // paymentType is 2.
                                                if (paymentType == 2) {
                                                    intent.putExtra("isAddMoney", true);
                                                }

                                                // Calling finish() first does not block the launch;
                                                // the result screen takes this activity's place in
                                                // the back stack.
                                                finish();
                                                startActivity(intent);
                                            } else {
                                                // Only an exact TXN_SUCCESS raises the static flag
                                                // in Constants; any other status closes the activity
                                                // without setting it.
                                                if ("TXN_SUCCESS".equals(billDeskResponseModel.getStatus())) {
                                                    Constants.isPaymentSuccessThroughPG = true;
                                                }
                                                finish();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });

                }
                else if (url.contains("http://www.portal.example/parking-application")) {
                    // A finished load of the portal page also closes the activity without
                    // recording any result.
                    finish();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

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
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {


                System.out.println("shouldOverrideUrlLoading called " + request.getUrl().toString());

                // A request URL starting with this prefix is routed to the back dispatcher, and
                // returning true consumes the load. If that throws, the message is printed and the
                // default handling runs.
                if (request.getUrl().toString().startsWith("skip_feedback_url_or_pattern")) {
                    try {
                        triggerBackNavigation(PaytmActivity.this);
                        return true;
                    } catch (Exception e) {
                        System.out.println("Can't resolve intent:" + e.getMessage());
                    }
                }
                // The default returns false, so the WebView loads the URL itself.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation closes the activity directly, skipping WebView history, unlike the back
        // callback.
        finish();
        return true;
    }
}
