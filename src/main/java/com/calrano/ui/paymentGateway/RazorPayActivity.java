/*
 * Runs a Razorpay checkout inside a WebView. onCreate reads the booking and amount extras from the
 * launching intent, builds an InitiateRazorPay URL on the stored web site address and loads it.
 * setPaymentResponseClient installs the client that hands UPI and intent links to other apps. When
 * the server's RazorPayResponse page finishes loading, that client reads the hidden fields of the
 * page's first form with Jsoup and then either opens BillDeskPaymentSuccessActivity or sets a
 * static success flag and closes. SSL errors from either client go through one dialog, and both of
 * its buttons cancel the load.
 */
package com.calrano.ui.paymentGateway;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.RazorPayBinding;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BillDeskPaymentSuccessActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BillDeskResponseModel;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.techperspect.R;

import org.jsoup.Jsoup;

import java.net.URISyntaxException;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class RazorPayActivity extends AppCompatActivity {

    /**
     * Overwritten in onCreate by the "requestfor" extra, which defaults to 0 when absent. 1 means
     * a charging station booking and 2 marks the result as an add-money payment.
     */
    public int requestFor = 50;
    public String transactionAmount = "0";
    public String screenType;
    public ChargingStationBookingModel chargingStationBooking;
    public ChargerBookingDetailsModel chargerBookingDetails;
    public RazorPayBinding binding;
    /**
     * Stays "0" unless screen type 4 or requestFor 1 supplies a booking. It is sent as-is in the
     * BookingId query parameter.
     */
    public String bookingId = "0";
    public String cpoId = "0";
    public String gatewayId = "";
    public String individualGstin = "";
    public String companyName = "";
    public String companyAddress = "";
    /**
     * Created during field initialisation, so it posts to the thread that builds the activity.
     * onResume uses it to re-install the response client.
     */
    public final Handler handler = new Handler();

    /**
     * Overrides nothing, so the WebView gets default WebChromeClient behaviour; it only keeps the
     * context it was given.
     */
    public class PaymentChromeClient extends WebChromeClient {
        public Context context;

        public PaymentChromeClient(Context context) {
            this.context = context;

        }
    }

    /**
     * Shows a non-cancelable dialog with the given message. The WebView's SslErrorHandler stays
     * pending until one of the two buttons is pressed.
     */
    public void SSLErrorHandlerPopup(SslErrorHandler handler, String errormsg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") final View view = getLayoutInflater().
                inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(view);

        TextView alertMessage = (TextView) view.findViewById(R.id.alertMessage);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        Button okay = (Button) view.findViewById(R.id.okay);
        alertMessage.setText(errormsg);

        final AlertDialog dialog = builder.create();
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This handler is the SslErrorHandler parameter, not the Handler field. Cancelling
                // refuses the insecure page, and this button also closes the payment screen.
                handler.cancel();
                dialog.dismiss();
                RazorPayActivity.this.finish();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also refuses the insecure page, but leaves the activity open on whatever the
                // WebView already shows.
                handler.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sets up the loading client, cache, history, zoom and JavaScript. paymentPage calls
     * setPaymentResponseClient right after this, and that replaces the WebViewClient set here
     * before any URL is loaded.
     */
    public final void initWebView() {
        binding.razorPayWebView.setWebChromeClient(new RazorPayActivity.PaymentChromeClient(this));
        binding.razorPayWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each page event also calls invalidateOptionsMenu so the menu is rebuilt for the
                // new page state.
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
                // Maps the primary SSL error to a message. Any other code, such as a host
                // mismatch, falls to the generic invalid message. No branch calls proceed.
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
                // Keeps every navigation inside this WebView; returning true stops the WebView
                // from loading the URL a second time.
                binding.razorPayWebView.loadUrl(url);
                return true;
            }

        });
        // Passing true also deletes disk-cached files, so no earlier session's pages are served
        // from cache.
        binding.razorPayWebView.clearCache(true);
        binding.razorPayWebView.clearHistory();
        binding.razorPayWebView.getSettings().setSupportZoom(true);
        binding.razorPayWebView.getSettings().setBuiltInZoomControls(true);
        binding.razorPayWebView.getSettings().setDisplayZoomControls(true);
        // JavaScript must be on because the response page is read later with evaluateJavascript.
        binding.razorPayWebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        binding = RazorPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Razor Pay");

        try {
            // If an extra is missing or a cast fails, the exception is printed and the fields keep
            // their defaults.
            requestFor = getIntent().getIntExtra("requestfor", 0);
            transactionAmount = getIntent().getStringExtra("transactionAmount");
            screenType = getIntent().getStringExtra("ScreenType");
            gatewayId = getIntent().getStringExtra("gatewayId");

            // Screen type 4 wins over requestFor. With screen type 4 only the charger booking
            // details are read, and the GST fields stay empty.
            if (Integer.parseInt(screenType) == 4) {
                chargerBookingDetails = (ChargerBookingDetailsModel) getIntent().getSerializableExtra("bookingdetails");
            } else if (requestFor == 1) {
                chargingStationBooking = (ChargingStationBookingModel) getIntent().getSerializableExtra("bookingdetails");
                individualGstin = chargingStationBooking.getIndividualGSTIN();
                companyName = chargingStationBooking.getCompanyName();
                companyAddress = chargingStationBooking.getCompanyAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String userId = PrefrenencesManager.getInstance(RazorPayActivity.this).getEmpID();
        String orgId = PrefrenencesManager.getInstance(RazorPayActivity.this).getOrganizationId();
        // Picks the booking id and CPO id the same way as above. For example, requestFor 2 with a
        // screen type other than 4 leaves both at "0".
        if (Integer.parseInt(screenType) == 4) {
            bookingId = String.valueOf(chargerBookingDetails.getChargingStationBookingId());
            cpoId = String.valueOf(PrefrenencesManager.getInstance(RazorPayActivity.this).getCpoId());
        } else if (requestFor == 1) {
            bookingId = String.valueOf(chargingStationBooking.getChargingStationBookingId());
            cpoId = String.valueOf(PrefrenencesManager.getInstance(RazorPayActivity.this).getCpoId());
        }

        // Only the three GST fields are URL-encoded, because they can hold free text such as
        // spaces or '&'. The ids and amount are appended unencoded.
        String url = PrefrenencesManager.getInstance(RazorPayActivity.this).getWebSiteUrl()
                + "/PaymentConfiguration/PaymentManager/InitiateRazorPay?UserID="
                + userId + "&OrganizationId="
                + orgId + "&BookingId="
                + bookingId + "&RequestFor="
                + requestFor + "&CPOId="
                + cpoId + "&TxnAmount="
                + transactionAmount + "&IndividualGSTIN="
                + Uri.encode(individualGstin) + "&CompanyName="
                + Uri.encode(companyName) + "&CompanyAddress="
                + Uri.encode(companyAddress);
        Log.e("url form", url);
        paymentPage(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-install the response-handling client after a short delay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 4000 ms delay runs after every resume, including the first. The client is
                // then set again even though paymentPage already installed it.
                setPaymentResponseClient();

            }
        }, 4000);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closing here returns to the previous screen without setting any payment result.
        finish();
        return true;
    }

    @SuppressLint("JavascriptInterface")
    public void paymentPage(String billDeskPage) {
        initWebView();
        // Exposes the HtmlViewerInterface object to page scripts under the name HtmlViewer. It
        // must be added before loadUrl so the first page sees it.
        binding.razorPayWebView.addJavascriptInterface(new HtmlViewerInterface(this), "HtmlViewer");
        setPaymentResponseClient();
        binding.razorPayWebView.loadUrl(billDeskPage);
    }

    public void setPaymentResponseClient() {
        // This client replaces the one from initWebView, so after this call the progress bar is
        // only hidden in onPageFinished here.
        binding.razorPayWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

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
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("shouldOverrideUrlLoading called " + url);
                if (url.startsWith("intent://") || url.startsWith("upi://pay")) {
                    try {
                        Context context = view.getContext();
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        if (intent != null) {
                            // Adding BROWSABLE and clearing the component and selector leaves
                            // resolution to apps that accept browsable links. The page cannot name
                            // an exact component to launch.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            view.stopLoading();
                            PackageManager packageManager = context.getPackageManager();
                            // MATCH_DEFAULT_ONLY finds an app that startActivity would accept.
                            // Without one, the intent's browser_fallback_url extra is loaded in
                            // the WebView, and a toast is shown if that extra is absent.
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
                        // A malformed link falls through to return false, so the WebView attempts
                        // to load it itself.
                        System.out.println("Can't resolve intent:" + e.getMessage());
                    }
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar.setVisibility(View.GONE);
                // Only the server's RazorPayResponse page is parsed, and the check matches
                // anywhere in the URL. The script returns the inner HTML of the first form.
                if (url.contains("PaymentConfiguration/PaymentManager/RazorPayResponse")) {
                    binding.razorPayWebView.evaluateJavascript("(function(){return window.document.getElementsByTagName('form')[0].innerHTML})();",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    // evaluateJavascript passes the literal string "null" when the
                                    // script yields no value, so that result is skipped.
                                    if (null != s && !s.equals("null")) {
                                        String value;
                                        value = s.replace("u003C", "<");
                                        value = value.replaceAll("[\n\n]", "");
                                        value = value.replaceAll("\\\\", "");
                                        value = value.trim();
                                        try {
                                            Document doc = Jsoup.parse(value);
                                            // Each field is read from the value attribute of the
                                            // element with that id. If any id is missing,
                                            // getElementById returns null, the catch below
                                            // swallows the exception, and the screen stays open.
                                            Element dateTime = doc.getElementById("RESPMSG");
                                            Element paymentMode = doc.getElementById("PAYMENTMODE");
                                            Element date = doc.getElementById("TXNDATE");
                                            Element status = doc.getElementById("STATUS");
                                            Element transactionRefNo = doc.getElementById("TransactionReferenceNo");
                                            Element transactionAmount = doc.getElementById("TXNAMOUNT");
                                            Element orderId = doc.getElementById("ORDERID");
                                            Element purpose = doc.getElementById("Purpose");
                                            Element linkUrl = doc.getElementById("CPOLogo");

                                            BillDeskResponseModel responseModel = new BillDeskResponseModel();
                                            responseModel.setResponseMessage(dateTime.attr("value"));
                                            responseModel.setPaymentMode(paymentMode.attr("value"));
                                            responseModel.setDateTime(date.attr("value"));
                                            responseModel.setStatus(status.attr("value"));
                                            responseModel.setReferenceNumber(transactionRefNo.attr("value"));
                                            responseModel.setTransactionAmount(transactionAmount.attr("value"));
                                            responseModel.setOrderId(orderId.attr("value"));
                                            responseModel.setCPOLogo(linkUrl.attr("value"));
                                            responseModel.setPurpose(purpose.attr("value"));

                                            // A message containing "failuare" opens
                                            // BillDeskPaymentSuccessActivity with the parsed
                                            // response. The booking extra is
                                            // chargingStationBooking, which stays null on screen
                                            // type 4.
                                            if (responseModel.getResponseMessage().contains("failuare")) {
                                                Intent intent = new Intent(RazorPayActivity.this, BillDeskPaymentSuccessActivity.class);
                                                intent.putExtra("bookingdetails", chargingStationBooking);
                                                intent.putExtra("billDeskResponse", responseModel);
                                                intent.putExtra("isAddMoney", false);
                                                // isAddMoney is first put as false and overwritten
                                                // with true only for requestFor 2.
                                                if (requestFor == 2) {
                                                    intent.putExtra("isAddMoney", true);
                                                }
                                                // Finishing before starting the next screen keeps
                                                // this payment page out of the back stack;
                                                // startActivity still works from a finishing
                                                // activity.
                                                finish();
                                                startActivity(intent);

                                            } else {
                                                // Any other message sets the static flag and closes
                                                // the screen without opening another one.
                                                Constants.isPaymentSuccessThroughPG = true;
                                                finish();
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Kept in a field only, with the context given at creation; paymentPage registers it as
     * HtmlViewer.
     */
    public class HtmlViewerInterface {
        public HtmlViewerInterface(Context context) {
            this.context = context;
        }

        public Context context;
    }
}
