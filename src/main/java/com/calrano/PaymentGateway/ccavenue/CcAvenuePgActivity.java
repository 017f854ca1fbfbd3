package com.calrano.PaymentGateway.ccavenue;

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

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.ActivityCcAvenuePgBinding;

import com.calrano.GlobalConstants.ConfigurationSetting;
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

public class CcAvenuePgActivity extends AppCompatActivity {

	/**
	 * Stays 50 when requestFor is missing or not numeric; 1 selects a charging-station booking in
	 * onCreate and 2 sets isAddMoney on the result intent.
	 */
	public int requestType = 50;
	public String requestFor;
	public ActivityCcAvenuePgBinding binding;
	public final Handler handler = new android.os.Handler();
	public ChargingStationBookingModel chargingStationBooking;
	public ChargerBookingDetailsModel chargerBookingDetails;
	/**
	 * These defaults last only if the try in onCreate throws before reaching the assignment;
	 * getStringExtra returns null for an absent extra, so that null replaces the default and later
	 * appears as "null" in the URL.
	 */
	public String transactionAmount = "0", screenName = "", bookingId = "0", cpoId = "0", gatewayId = "", individualGstin = "", companyName = "", companyAddress = "";

	/**
	 * Both buttons cancel the SSL handler, so the page never proceeds past a certificate error and
	 * the activity finishes either way. The dialog is not cancelable, so the user must press one
	 * of the buttons.
	 */
	public void SSLErrorHandlerPopup(SslErrorHandler handler, String Message) {
		final SslErrorHandler mhandler = handler;
		final AlertDialog.Builder builder = new AlertDialog.Builder(CcAvenuePgActivity.this);
		final LayoutInflater inflater = getLayoutInflater();
		final View dialoglayout = inflater.inflate(R.layout.alert_message_dialog, null);
		builder.setCancelable(false);
		builder.setView(dialoglayout);
		final TextView alerttext = dialoglayout.findViewById(R.id.alertMessage);
		final Button cancel = dialoglayout.findViewById(R.id.cancel);
		final Button okay = dialoglayout.findViewById(R.id.okay);
		alerttext.setText(Message);
		final android.app.AlertDialog alertDialog = builder.create();
		// A transparent window background lets the inflated alert_message_dialog layout show its
		// own shape.
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mhandler.cancel();
				alertDialog.dismiss();
				CcAvenuePgActivity.this.finish();
			}
		});
		okay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mhandler.cancel();
				alertDialog.dismiss();
				CcAvenuePgActivity.this.finish();
			}
		});
		alertDialog.show();
	}

	@SuppressWarnings({"deprecation", "unused"})
	public final void initWebView() {
		// CustomWebChromeClient adds no overrides, so the chrome callbacks keep their default
		// behaviour.
		binding.paymentWebView.setWebChromeClient(new CustomWebChromeClient(this));

		binding.paymentWebView.setWebViewClient(new WebViewClient() {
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
			public void onReceivedSslError(final WebView view, SslErrorHandler handler, SslError error) {
				String errorReason = "";
				if (error.getPrimaryError() == SslError.SSL_DATE_INVALID) {
					errorReason = getResources().getString( R.string.ssl_error_recieve);
				} else if (error.getPrimaryError() == SslError.SSL_EXPIRED) {
					errorReason = getResources().getString( R.string.ssl_error_expired);
				} else if (error.getPrimaryError() == SslError.SSL_NOTYETVALID) {
					errorReason = getResources().getString( R.string.ssl_error_not_yet_valid);
				} else if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
					errorReason = getResources().getString( R.string.ssl_error_not_trusted);
				} else {
					errorReason = getResources().getString( R.string.ssl_error_invalid);
				}
				SSLErrorHandlerPopup(handler, errorReason);
			}

			// Overriding WebView
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// load the web page from webview
				binding.paymentWebView.loadUrl(url);
				return true;
			}

		});
		// Clearing the cache and history means each payment session starts with no cached gateway
		// pages and no back-stack entries.
		binding.paymentWebView.clearCache(true);
		binding.paymentWebView.clearHistory();
		binding.paymentWebView.getSettings().setSupportZoom(true);
		binding.paymentWebView.getSettings().setBuiltInZoomControls(true);
		binding.paymentWebView.getSettings().setDisplayZoomControls(true);

		// The payment pages need JavaScript, and evaluateJavascript in setupWebViewClient reads
		// the result form with it.
		binding.paymentWebView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme must be applied before the binding inflates views, or they would use the
		// manifest theme.
		EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
		binding = ActivityCcAvenuePgBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		try {
			requestFor = getIntent().getStringExtra("requestFor");
			screenName = getIntent().getStringExtra("ScreenName");
			// For example, a requestFor of "1" gives requestType 1. A non-numeric value throws
			// here and jumps to the catch, which skips the amount, gateway and booking extras.
			requestType = Integer.parseInt(requestFor);
			transactionAmount = getIntent().getStringExtra("transactionAmount");
			gatewayId = getIntent().getStringExtra("gatewayId");

			// The ScreenName extra must be present, because a null screenName throws here and
			// again at the next check, outside the try.
			if (screenName.equalsIgnoreCase("QuickChargeConfirmationScreen")) {
				chargerBookingDetails = (ChargerBookingDetailsModel) getIntent().getSerializableExtra("bookingdetails");
			} else if (requestType == 1) {
				chargingStationBooking = (ChargingStationBookingModel) getIntent().getSerializableExtra("bookingdetails");
				individualGstin = chargingStationBooking.getIndividualGSTIN();
				companyAddress = chargingStationBooking.getCompanyAddress();
				companyName = chargingStationBooking.getCompanyName();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		String empID = PrefrenencesManager.getInstance(this).getEmpID();
		String orgID = PrefrenencesManager.getInstance(this).getOrganizationId();

		cpoId = String.valueOf(ConfigurationSetting.CPOId);
		if (screenName.equalsIgnoreCase("QuickChargeConfirmationScreen")) {
			// A booking's own organization ID overrides the one stored in preferences, so the
			// gateway is charged against the booking's organization.
			bookingId = String.valueOf(chargerBookingDetails.getChargingStationBookingId());
			orgID = String.valueOf(chargerBookingDetails.getOrganizationId());
		} else if (requestType == 1) {
			bookingId = String.valueOf(chargingStationBooking.getChargingStationBookingId());
			orgID = String.valueOf(chargingStationBooking.getOrganizationId());
		}

		// gatewayId must be numeric, since this parse sits outside the try; 17 gives the title
		// "BOB Payment" and any other number gives "ICICI Payment".
		setTitle( Integer.parseInt(gatewayId) == 17 ? "BOB Payment" : "ICICI Payment");
		String cpourl;
		// A non-empty Constants.cpoSettingWebSiteUrl wins over the website URL stored in
		// preferences.
		if (Constants.cpoSettingWebSiteUrl.isEmpty()){
			cpourl = PrefrenencesManager.getInstance(this).getWebSiteUrl();
		} else {
			cpourl = Constants.cpoSettingWebSiteUrl;
		}
		// Only the three GST and company fields are URI-encoded; the other values are appended as
		// they are.
		String url = cpourl + "/PaymentConfiguration/PaymentManager/InitiateCCAvenue?UserID=" + empID + "&OrganizationId=" + orgID + "&BookingId=" + bookingId + "&RequestFor=" + requestFor + "&CPOId=" + cpoId + "&TxnAmount=" + transactionAmount + "&GatewayId=" + gatewayId + "&IndividualGSTIN=" + Uri.encode(individualGstin) + "&CompanyName=" + Uri.encode(companyName) + "&CompanyAddress=" + Uri.encode(companyAddress);

		Log.e("url form", url);
		paymentPage(url);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume, including a return from a UPI app, schedules a fresh client 4000 ms later.
		// On first launch this replaces the client that paymentPage has just installed with an
		// equivalent one.
		handler.postDelayed(new Runnable() {
			public void run() {
				setupWebViewClient();
			}
		}, 4000);
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Leaving through Up abandons the page without setting the payment success flag.
		finish();
		return true;
	}

	@SuppressLint("JavascriptInterface")
	public void paymentPage(String url) {

		initWebView();
		// The interface must be registered before loadUrl for the page to see it; HtmlViewer
		// declares no methods, so the page gets no callable members.
		binding.paymentWebView.addJavascriptInterface(new HtmlViewer(this), "HtmlViewer");
		setupWebViewClient();
		binding.paymentWebView.loadUrl(url);
	}

	public void setupWebViewClient() {
		binding.paymentWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				binding.progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				binding.progressBar.setVisibility(View.GONE);
				// Only the HDFCResponse return page is parsed; every other page only hides the
				// progress bar.
				if (url.contains("PaymentConfiguration/PaymentManager/HDFCResponse")) {
					// The script returns the innerHTML of the first form. If the page has no form,
					// the callback gets null or the text "null" and nothing happens.
					binding.paymentWebView.evaluateJavascript("(function(){return window.document.getElementsByTagName('form')[0].innerHTML})();",
							new ValueCallback<String>() {
								@Override
								public void onReceiveValue(String html) {
									if (html != null) {
										if (!(html.equals("null"))) {

											html = html.replace("u003C", "<");
											html = html.replaceAll("[\n\n]", "");
											String str = html.replaceAll("\\\\", "");
											str = str.trim();

											try {
												Document doc = Jsoup.parse(str);
												// If any of these IDs is absent, getElementById
												// returns null and the attr call below throws. The
												// catch then swallows the error, leaving the
												// activity open on the response page.
												Element respmsess = doc.getElementById("RESPMSG");
												Element paymentode = doc.getElementById("PAYMENTMODE");
												Element txndate = doc.getElementById("TXNDATE");
												Element txnamount = doc.getElementById("STATUS");
												Element status = doc.getElementById("TransactionReferenceNo");
												Element refernceno = doc.getElementById("TXNAMOUNT");
												Element orderid = doc.getElementById("ORDERID");
												Element purpose  = doc.getElementById("Purpose");
												Element cpologo = doc.getElementById("CPOLogo");

												BillDeskResponseModel billDeskResponseModel = new BillDeskResponseModel();
												// Each setter takes the value attribute of the input
												// with the matching ID; the status comes from
												// "STATUS", the reference number from
												// "TransactionReferenceNo" and the amount from
												// "TXNAMOUNT".
												billDeskResponseModel.setResponseMessage(respmsess.attr("value"));
												billDeskResponseModel.setPaymentMode(paymentode.attr("value"));
												billDeskResponseModel.setDateTime(txndate.attr("value"));
												billDeskResponseModel.setStatus(txnamount.attr("value"));
												billDeskResponseModel.setReferenceNumber(status.attr("value"));
												billDeskResponseModel.setTransactionAmount(refernceno.attr("value"));
												billDeskResponseModel.setOrderId(orderid.attr("value"));
												billDeskResponseModel.setCPOLogo(cpologo.attr("value"));
												billDeskResponseModel.setPurpose(purpose.attr("value"));

												// A message containing "failuare" opens
												// BillDeskPaymentSuccessActivity with the booking
												// and response, marked as add-money only when
												// requestType is 2. Any other message sets the
												// shared flag and closes without starting another
												// screen.
												if (billDeskResponseModel.getResponseMessage().contains("failuare")) {
													Intent intent = new Intent(CcAvenuePgActivity.this, BillDeskPaymentSuccessActivity.class);
													intent.putExtra("bookingdetails", chargingStationBooking);
													intent.putExtra("billDeskResponse", billDeskResponseModel);
													intent.putExtra("isAddMoney", false);
													if(requestType == 2){
														intent.putExtra("isAddMoney", true);
													}
													finish();
													startActivity(intent);
												} else {
													Constants.isPaymentSuccessThroughPG = true;
													finish();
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

			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				binding.progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedSslError(final WebView view, SslErrorHandler handler, SslError error) {
				String errorReason = "";
				if (error.getPrimaryError() == SslError.SSL_DATE_INVALID) {
					errorReason = getResources().getString( R.string.ssl_error_recieve);
				} else if (error.getPrimaryError() == SslError.SSL_EXPIRED) {
					errorReason = getResources().getString( R.string.ssl_error_expired);
				} else if (error.getPrimaryError() == SslError.SSL_NOTYETVALID) {
					errorReason = getResources().getString( R.string.ssl_error_not_yet_valid);
				} else if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
					errorReason = getResources().getString( R.string.ssl_error_not_trusted);
				} else {
					errorReason = getResources().getString( R.string.ssl_error_invalid);
				}
				SSLErrorHandlerPopup(handler, errorReason);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				System.out.println("shouldOverrideUrlLoading called " + url);
				// Only these two schemes are handed to other apps; returning false for every other
				// URL lets the WebView load it itself, and so does a URL that fails to parse.
				if (url.startsWith("intent://") || url.startsWith("upi://pay")) {
					try {
						Context context = view.getContext();
						Intent intent;
						intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						if (intent != null) {
							// Clearing the component and selector makes the intent resolve through
							// normal BROWSABLE matching rather than a target named in the URL, and
							// masking the grant flags stops the URL from granting this app's URI
							// permissions.
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
							intent.setComponent(null);
							intent.setSelector(null);
							intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
									| Intent.FLAG_GRANT_WRITE_URI_PERMISSION
									| Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
									| Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
							view.stopLoading();
							PackageManager packageManager = context.getPackageManager();
							// If no activity matches, the browser_fallback_url extra is loaded in
							// the WebView, or a toast is shown when the extra is absent. Returning
							// true keeps the WebView from loading the scheme itself.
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

				return false;
			}
		});

	}

	/**
	 * Holds only a context; it is the object exposed to page script under the name HtmlViewer.
	 */
	public class HtmlViewer {

		public Context context;

		public HtmlViewer(Context context) {
			this.context = context;
		}
	}

	/**
	 * Keeps the context it is given and inherits every callback from WebChromeClient.
	 */
	public class CustomWebChromeClient extends WebChromeClient {
		public Context context;

		public CustomWebChromeClient(Context context) {
			this.context = context;
		}

	}
}
