package com.calrano.ui.paymentGateway;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import app.ui.binding.PhonePayActivityBinding;

import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BillDeskResponseModel;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.techperspect.R;

import org.jsoup.Jsoup;

import java.net.URISyntaxException;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import payment.BillDeskStatusFragment;

public class PhonePayActivity extends AppCompatActivity {
    public ChargingStationBookingModel chargingBooking;
    public ChargerBookingDetailsModel chargerBookingDetails;
    public PhonePayActivityBinding binding;
    /**
     * onCreate replaces these defaults. requestFor and screenType become 0 when their extras are
     * missing, and gatewayId and transactionAmount become null.
     */
    public int requestFor = 50;
    public int screenType = 50;
    public String transactionAmount = "0";
    public String individualGstin = "", companyName = "", companyAddress = "";
    /**
     * bookingId and cpoId keep "0" unless requestFor is 1.
     */
    public String bookingId = "0";
    public String cpoId = "0";
    public String gatewayId = "19";

    public final Handler uiHandler = new Handler();


    /**
     * Shows a dialog for a certificate error that the back key can't dismiss. Both buttons cancel
     * the pending load through handler.cancel(). Cancel also closes the activity, while Okay
     * leaves the page open.
     */
    public void SSLErrorHandlerPopup(SslErrorHandler handler, String msg) {
        final AlertDialog dialog;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View v = getLayoutInflater().inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(v);
        TextView alertMessage = (TextView) v.findViewById(R.id.alertMessage);
        Button cancel = (Button) v.findViewById(R.id.cancel);
        Button okay = (Button) v.findViewById(R.id.okay);

        alertMessage.setText(msg);

        dialog = builder.create();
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
     * paymentPage calls installRedirectHandler right after this method, and that replaces the
     * WebViewClient set here. From then on, only the chrome client and the view settings from this
     * method stay in effect.
     */
    public final void initWebView() {
        binding.phonePayWebView.setWebChromeClient(new PhonePeChromeClient(this));
        binding.phonePayWebView.setWebViewClient(new WebViewClient() {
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
                String msg;
                // SSL_IDMISMATCH and any error code not listed both use the ssl_error_invalid
                // text.
                if (error.getPrimaryError() == SslError.SSL_DATE_INVALID)
                    msg = getResources().getString(R.string.ssl_error_recieve);
                else if (error.getPrimaryError() == SslError.SSL_EXPIRED)
                    msg = getResources().getString(R.string.ssl_error_expired);
                else if (error.getPrimaryError() == SslError.SSL_NOTYETVALID)
                    msg = getResources().getString(R.string.ssl_error_not_yet_valid);
                else if (error.getPrimaryError() == SslError.SSL_UNTRUSTED)
                    msg = getResources().getString(R.string.ssl_error_not_trusted);
                else if (error.getPrimaryError() == SslError.SSL_IDMISMATCH)
                    msg = getResources().getString(R.string.ssl_error_invalid);
                else
                    msg = getResources().getString(R.string.ssl_error_invalid);

                SSLErrorHandlerPopup(handler, msg);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading each URL in the same view and returning true keeps navigation inside
                // this WebView.
                binding.phonePayWebView.loadUrl(url);
                return true;
            }
        });
        // The true flag also clears disk-cached files, so each launch fetches the page again.
        binding.phonePayWebView.clearCache(true);
        binding.phonePayWebView.clearHistory();
        binding.phonePayWebView.getSettings().setSupportZoom(true);
        binding.phonePayWebView.getSettings().setBuiltInZoomControls(true);
        binding.phonePayWebView.getSettings().setDisplayZoomControls(true);
        binding.phonePayWebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        binding = PhonePayActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("PhonePay");
        // A failure while reading extras is printed and ignored, and the field defaults stay in
        // place.
        try {

            requestFor = getIntent().getIntExtra("requestfor", 0);
            screenType = getIntent().getIntExtra("screenType", 0);
            transactionAmount = getIntent().getStringExtra("transactionAmount");
            gatewayId = getIntent().getStringExtra("gatewayId");
            // Only requestFor 1 carries a booking. With screenType 3 it is a
            // ChargerBookingDetailsModel. Any other screenType gives a
            // ChargingStationBookingModel, whose GSTIN and company fields also go into the URL.
            if (requestFor == 1) {
                if (screenType == 3) {
                    chargerBookingDetails = (ChargerBookingDetailsModel) getIntent().getSerializableExtra("bookingdetails");

                } else {
                    chargingBooking = (ChargingStationBookingModel) getIntent().getSerializableExtra("bookingdetails");
                    individualGstin = chargingBooking.getIndividualGSTIN();
                    companyName = chargingBooking.getCompanyName();
                    companyAddress = chargingBooking.getCompanyAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String token = PrefrenencesManager.getInstance(this).getEmpID();
        String OrganizationID = PrefrenencesManager.getInstance(this).getOrganizationId();
        // Strips the "/api/" segment from the fixed base address, so ApiUrl carries only the host
        // root.
        String APIURL = "https://emonitoring.example/api/".replace("/api/", "");
        if (requestFor == 1) {
            if (screenType == 3) {
                bookingId = String.valueOf(chargerBookingDetails.getChargingStationBookingId());

            } else {
                bookingId = String.valueOf(chargingBooking.getChargingStationBookingId());
            }
            cpoId = String.valueOf(PrefrenencesManager.getInstance(this).getCpoId());

        }

        // Only the three GST and company fields are percent-encoded, and the others are appended
        // as they are. Example: with requestFor 0, the query carries BookingId=0, RequestFor=0 and
        // CPOId=0, and the three encoded fields are empty.
        String kCRTGURL = PrefrenencesManager.getInstance(this).getWebSiteUrl() +
                "/PaymentConfiguration/PaymentManager/InitiatePhonePe?UserID=" + token +
                "&OrganizationId=" + OrganizationID + "&BookingId=" + bookingId +
                "&RequestFor=" + requestFor + "&CPOId=" + cpoId +
                "&TxnAmount=" + transactionAmount + "&GatewayId=" + gatewayId + "&ApiUrl=" + APIURL +
                "&IndividualGSTIN=" + Uri.encode(individualGstin) + "&CompanyName=" + Uri.encode(companyName) + "&CompanyAddress=" + Uri.encode(companyAddress);
        Log.e("url form", kCRTGURL);
        paymentPage(kCRTGURL);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume schedules installRedirectHandler again after 4000 ms. That replaces the
        // current client with a fresh one of the same kind.
        uiHandler.postDelayed(new Runnable() {
            @Override public void run() {
                installRedirectHandler();
            }
        }, 4000);
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @SuppressLint("JavascriptInterface")
    public void paymentPage(String URL) {
        initWebView();
        // Added before loadUrl so the first page already sees the HtmlViewer object.
        binding.phonePayWebView.addJavascriptInterface(new HtmlViewerBridge(this), "HtmlViewer");
        // Installed before the first load, so the first page is already handled by the client that
        // reads the redirect.
        installRedirectHandler();

        binding.phonePayWebView.loadUrl(URL);
    }

    // Reads the result form from the PhonePe redirect page and opens UPI/intent links in external apps
    public void installRedirectHandler(){
        // This client does not show the progress bar on page start. After it is installed, the bar
        // is only hidden, in onPageFinished.
        binding.phonePayWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar.setVisibility(View.GONE);

                // Only pages whose URL contains the redirect path are read. Other pages just hide
                // the progress bar.
                if (url.contains("PaymentConfiguration/PaymentManager/PhonePeRedirect")) {
                    binding.phonePayWebView.evaluateJavascript("" +
                                    "(function(){return window.document.getElementsByTagName('form')[0].innerHTML})();",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String html) {

                                    if (html != null && !html.equals("null")) {
                                        html = html.replace("u003C", "<");
                                        // The character class holds only the newline character, so
                                        // every raw newline is removed.
                                        html = html.replaceAll("[\n\n]","");
                                        html = html.replaceAll("\\\\","");
                                        html = html.trim();
                                        try {

                                            Document doc = Jsoup.parse(html);

                                            // getElementById returns null for a missing id. A form
                                            // that lacks any of these nine fields therefore throws
                                            // on the attr calls below, and the catch skips the
                                            // dialog.
                                            Element respMsg = doc.getElementById("RESPMSG");
                                            Element paymentMode = doc.getElementById("PAYMENTMODE");
                                            Element batchId = doc.getElementById("TXNDATE");
                                            Element status = doc.getElementById("STATUS");

                                            Element TransactionReferenceNo = doc.getElementById("TransactionReferenceNo");
                                            Element txnAmount=doc.getElementById("TXNAMOUNT");
                                            Element ORDERID=doc.getElementById("ORDERID");
                                            Element purpose=doc.getElementById("Purpose");
                                            Element cpoLogo = doc.getElementById("CPOLogo");


                                            // Each field is read from the element's value
                                            // attribute, and Jsoup gives an empty string when that
                                            // attribute is absent.
                                            BillDeskResponseModel cbm = new BillDeskResponseModel();
                                            cbm.setResponseMessage(respMsg.attr("value"));
                                            cbm.setPaymentMode(paymentMode.attr("value"));
                                            cbm.setDateTime(batchId.attr("value"));

                                            cbm.setStatus(status.attr("value"));
                                            cbm.setReferenceNumber(TransactionReferenceNo.attr("value"));
                                            cbm.setTransactionAmount(txnAmount.attr("value"));
                                            cbm.setOrderId(ORDERID.attr("value"));
                                            cbm.setCPOLogo(cpoLogo.attr("value"));
                                            cbm.setPurpose(purpose.attr("value"));

                                            // chargingBooking is null here when requestFor was not
                                            // 1 or screenType was 3.
                                            BillDeskStatusFragment statusFragment = new BillDeskStatusFragment(PhonePayActivity.this, cbm, chargingBooking, requestFor);
                                            statusFragment.show(getSupportFragmentManager(), statusFragment.getTag());
                                            // Calling setCancelable after show still applies, so
                                            // the back key and outside taps do not dismiss the
                                            // result dialog.
                                            statusFragment.setCancelable(false);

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

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Same message choice and dialog as in initWebView, so certificate errors behave
                // alike under either client.
                String msg;
                if (error.getPrimaryError() == SslError.SSL_DATE_INVALID)
                    msg = getResources().getString(R.string.ssl_error_recieve);
                else if (error.getPrimaryError() == SslError.SSL_EXPIRED)
                    msg = getResources().getString(R.string.ssl_error_expired);
                else if (error.getPrimaryError() == SslError.SSL_NOTYETVALID)
                    msg = getResources().getString(R.string.ssl_error_not_yet_valid);
                else if (error.getPrimaryError() == SslError.SSL_UNTRUSTED)
                    msg = getResources().getString(R.string.ssl_error_not_trusted);
                else if (error.getPrimaryError() == SslError.SSL_IDMISMATCH)
                    msg = getResources().getString(R.string.ssl_error_invalid);
                else
                    msg = getResources().getString(R.string.ssl_error_invalid);

                SSLErrorHandlerPopup(handler, msg);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("shouldOverrideUrlLoading called " + url);
                if (url.startsWith("intent://") || url.startsWith("upi://pay")) {
                    try {
                        Context context = view.getContext();
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

                        if (intent != null) {
                            // The browsable category and the cleared component and selector
                            // restrict the intent to activities that accept browser links,
                            // ignoring any component named in the link.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            view.stopLoading();

                            PackageManager packageManager = context.getPackageManager();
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
                            // Returning true marks the link as handled, whether an app opened, the
                            // fallback loaded or the toast showed.
                            return true;
                        }
                    } catch (URISyntaxException e) {
                        System.out.println("Can't resolve intent:" + e.getMessage());
                    }
                }
                return false;
            }
        });
    }
    /**
     * Keeps the context and overrides nothing, so WebChromeClient's default behaviour applies.
     */
    public class PhonePeChromeClient extends WebChromeClient {
        public Context context;

        public PhonePeChromeClient(Context context) {
            this.context = context;
        }}
    /**
     * Exposed to page scripts as HtmlViewer, and holds only the context.
     */
    public class HtmlViewerBridge {
        public Context context;

        public HtmlViewerBridge(Context context) {
            this.context = context;
        }

    }
}
