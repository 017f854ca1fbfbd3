/*
 * Runs a card payment for a charging-station booking inside a WebView. onCreate reads the payment
 * request and booking from the launching intent, then get_RSA_key fetches the RSA key and merchant
 * settings from the app server. PostPaymentRequest registers the payment and, once it gets a
 * non-zero id, starts EncryptPaymentTask. That task encrypts the amount and currency, and
 * paymentPage then posts the form to the gateway. When the gateway redirects to the server's
 * response page, the form status is read back and HDFCPaymentSuccessActivity is opened.
 */
package com.calrano.PaymentGateway.hdfcPaymentGateway;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.AsyncTask;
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
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.PaymentGateway.hdfcPaymentGateway.hdfcUtility.AvenuesParams;
import com.calrano.PaymentGateway.hdfcPaymentGateway.hdfcUtility.LoadingDialog;
import com.calrano.PaymentGateway.hdfcPaymentGateway.hdfcUtility.RSAUtility;
import com.calrano.PaymentGateway.hdfcPaymentGateway.hdfcUtility.ServiceUtility;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.HDFCPaymentSuccessActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.PostPaymentRequest;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import org.jsoup.Jsoup;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import retrofit2.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@Keep
public class HDFCPaymentGatewayActivity extends AppCompatActivity {
	
	WebView webview;

	/**
	 * RSA-encrypted "amount…currency…" payload set by EncryptPaymentTask; it stays null when the
	 * key is empty or contains "ERROR", and initWebView then shows a toast instead of posting.
	 */
	String encVal;
	/**
	 * Public key text returned by the server; EncryptPaymentTask uses it as the encryption key.
	 */
	String vResponse;
	ChargingStationBookingModel bookingModel;
	String fromNotificatiion = "";
	/**
	 * Id the app server returns for the registered payment; it is stored here but not read
	 * anywhere in this class.
	 */
	long requestID = 0;
	Intent mainIntent;
	PostPaymentRequest postPaymentRequest;
	/**
	 * Secondary client that paymentPage installs. The WebViewClient built in initWebView forwards
	 * onPageFinished to it, so the response page is only handled once this is non-null.
	 */
	WebViewClient responseClient;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
		setContentView(R.layout.activity_webview);

		mainIntent = getIntent();

		webview = (WebView) findViewById(R.id.webview);

		// A failure reading the extras is only logged; postPaymentRequest may then be null when
		// get_RSA_key runs below.
		try {
			postPaymentRequest = (PostPaymentRequest)getIntent().getSerializableExtra("postPaymentRequest");
			bookingModel = (ChargingStationBookingModel)getIntent().getSerializableExtra("bookingdetails");
			// Copies the gateway order id into the booking so HDFCPaymentSuccessActivity receives
			// it with the booking.
			bookingModel.setOrderID(postPaymentRequest.getoRDERID());

		}catch (Exception e){
			e.printStackTrace();
		}

		setTitle("HDFC Payment");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Starts the chain get_RSA_key → PostPaymentRequest → EncryptPaymentTask → paymentPage;
		// nothing is shown in the WebView until it reaches paymentPage.
		get_RSA_key(postPaymentRequest.getAccess_Code(), postPaymentRequest.getoRDERID());

	}

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

	/**
	 * WebChromeClient subclass that only keeps a context and overrides no callbacks.
	 */
	public class PaymentChromeClient extends WebChromeClient {
		public Context context;

		public PaymentChromeClient(Context context) {
			this.context = context;
		}

	}

	/**
	 * Configures the WebView and posts the encrypted order to the gateway, so it must run after
	 * EncryptPaymentTask has set encVal.
	 */
	private void initWebView() {

		webview.setWebChromeClient(new PaymentChromeClient(this));

		// Set WebView client
		webview.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				LoadingDialog.cancelLoading();
				invalidateOptionsMenu();
				// Hands page-finished events to the response handler that paymentPage registers.
				if (responseClient != null) responseClient.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

				// Each page start shows the loading dialog; onPageFinished and onReceivedError
				// dismiss it.
				LoadingDialog.showLoadingDialog(HDFCPaymentGatewayActivity.this, "Loading...");

				invalidateOptionsMenu();
			}

			@Override
			public void onReceivedError(WebView view,
					WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				LoadingDialog.cancelLoading();

				invalidateOptionsMenu();

			}
			
			@Override
			public void onReceivedSslError(WebView view,
					final SslErrorHandler handler, SslError error) {
				String message;
				// Maps the primary SSL error to a string resource; any code not listed uses the
				// generic invalid-certificate message.
				switch (error.getPrimaryError()) {
				case SslError.SSL_UNTRUSTED:
					message = getResources().getString(R.string.ssl_error_not_trusted);
					break;
				case SslError.SSL_EXPIRED:
					message = getResources().getString(R.string.ssl_error_expired);
					break;
				case SslError.SSL_DATE_INVALID:
					message = getResources().getString(R.string.ssl_error_recieve);
					break;
				case SslError.SSL_NOTYETVALID:
					message = getResources().getString(R.string.ssl_error_not_yet_valid);
					break;
				default:
					message = getResources().getString(R.string.ssl_error_invalid);
					break;
				}
				SSLErrorHandlerPopup(handler, message);

			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every navigation is reloaded in this same WebView rather than in an outside
				// browser, and returning true tells WebView the load was handled here.
				webview.loadUrl(url);
				return true;
			}
		});

		// Clear cache and history
		webview.clearCache(true);
		// Clears cache and history before loading, so no earlier session's pages can be reached
		// with back navigation.
		webview.clearHistory();
		webview.getSettings().setSupportZoom(true);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setDisplayZoomControls(true);

		// Enable Javascript
		webview.getSettings().setJavaScriptEnabled(true);

		// Post the encrypted payment data to the gateway
		try {
			if (encVal != null) {
				// URL-encoded form body. The callback URL is sent both as redirect_url and as
				// cancel_url, so success and cancellation both return to the same server page.
				String postData = "access_code"
						+ "="
						+ URLEncoder.encode(postPaymentRequest.getAccess_Code(), "UTF-8")
						+ "&"
						+ "merchant_id"
						+ "="
						+ URLEncoder.encode(postPaymentRequest.getmID(), "UTF-8")
						+ "&"
						+ "order_id"
						+ "="
						+ URLEncoder.encode(postPaymentRequest.getoRDERID(), "UTF-8")
						+ "&"
						+ "redirect_url"
						+ "="
						+ URLEncoder.encode(postPaymentRequest.getcALLBACKURL(), "UTF-8")
						+ "&"
						+ "cancel_url"
						+ "="
						+ URLEncoder.encode(postPaymentRequest.getcALLBACKURL(), "UTF-8")
						+ "&" + "enc_val" + "="
						+ URLEncoder.encode(encVal, "UTF-8");
				// Posts to the URL supplied by the server when get_RSA_key set one; otherwise it
				// uses the built-in gateway endpoint.
				if(AvenuesParams.MobileHDFC_URL.length() > 0)
					webview.postUrl(AvenuesParams.MobileHDFC_URL, postData.getBytes());
				else
					webview.postUrl("https://secure.ccavenue.com/transaction/initTrans", postData.getBytes());
				
			}  else {
				Toast.makeText(this, "Something eorror. Try again", Toast.LENGTH_LONG)
						.show();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Registers the payment on the app server before the gateway is opened; a reply of 0 stops the
	 * flow with an error toast.
	 */
	public void PostPaymentRequest(final PostPaymentRequest request){
		// Fixed gateway id and request type for this payment path; organization and source are
		// added from preferences and Constants.
		request.setGatewayId(6);
		request.setRequestFor(1);
		request.setOrganizationId(PrefrenencesManager.getInstance(HDFCPaymentGatewayActivity.this).getOrganizationId());
		request.setRequestFrom(Constants.requestFrom);
		BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
			@Override
			public void onError(Exception ex) {
				ex.printStackTrace();
				EVSPSingleton.getInstance().showToast(R.string.oops);
			}

			@Override
			public Object doInBackground() throws Exception {
				// Runs on the worker thread and returns only the response body, so onSuccess
				// receives the bare JSON value.
				return EVSPSingleton.getRestApi().postPaymentRequest(request).execute().body();
			}

			@Override
			public void onSuccess(Object data) {
				if (data != null) {
					try {
						JsonPrimitive apiResponse = (JsonPrimitive) data;
						// A non-numeric body throws in getAsInt and is only logged, so no further
						// step runs.
						if (apiResponse.getAsInt() == 0) {
							EVSPSingleton.getInstance().showToast(R.string.onError);
						} else {
							// Any non-zero id continues the flow by encrypting the amount in the
							// background.
							requestID = apiResponse.getAsLong();
							new EncryptPaymentTask().execute();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else
					EVSPSingleton.getInstance().showToast(R.string.NullResponse);
			}
		});
	}

	/**
	 * SSL error pop up
	 *
	 */
	public void SSLErrorHandlerPopup(final SslErrorHandler handler,
			String message) {
		// Custom dialog that shows the SSL error text with two buttons.
		final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				this);
		View viewSSL = this.getLayoutInflater().inflate(
				R.layout.alert_message_dialog, null);
		// Not cancelable, so the user must choose one of the buttons before the SSL decision is
		// made.
		builder.setCancelable(false);
		builder.setView(viewSSL);

		TextView alertMessageTextView = (TextView) viewSSL
				.findViewById(R.id.alertMessage);
		Button cancelButton = (Button) viewSSL.findViewById(R.id.cancel);
		Button okayButton = (Button) viewSSL.findViewById(R.id.okay);
		alertMessageTextView.setText(message);

		final AlertDialog alert = builder.create();
		// A transparent window background lets the inflated layout draw its own shape.
		alert.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancels the load and also closes the activity, which ends the payment.
				handler.cancel();
				alert.dismiss();
				HDFCPaymentGatewayActivity.this.finish();
			}
		});

		okayButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Also cancels the SSL load, but keeps the activity open.
				handler.cancel();
				alert.dismiss();
			}
		});

		alert.show();
	}
	
	 /**
    * Fetches the RSA key and gateway settings from the server.
    * 
    */
    public void get_RSA_key(String ac, String or) {
	 // Runs the request only when checkInternet lets the Runnable through.
	 EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
		 @Override
		 public void run() {
			 // Request body: the booking's charging station, the order id and the organization
			 // from preferences.
			 final JsonObject requestParams = new JsonObject();
			 requestParams.addProperty("ChargingStationId", bookingModel.getChargingStationId());
			 requestParams.addProperty("order_id", or);
			 requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(HDFCPaymentGatewayActivity.this).getOrganizationId());

			 BackgroundWorker.createWithTitleRes(HDFCPaymentGatewayActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
				 @Override
				 public void onError(Exception ex) {
					 EVSPSingleton.getInstance().showToast(R.string.oops);

				 }

				 @Override
				 public Response<JsonObject> doInBackground() throws Exception {
					 return EVSPSingleton.getRestApi().getRSAKEY(requestParams).execute();
				 }

				 @Override
				 public void onSuccess(Response<JsonObject> data) {
					 try {
						 // Any HTTP code other than RESULT_OK shows the code and message as a
						 // toast. A missing field among the four read below throws and is only
						 // logged.
						 if(data.code() == Constants.RESULT_OK){
							 JsonObject responseParams = data.body();
							 final String rsa_key_url = responseParams.get("RSAKey").getAsString();
							 final String returnUrl = responseParams.get("Encryption_Key").getAsString();
							 final String Access_Code = responseParams.get("Access_Code").getAsString();
							 final String MID = responseParams.get("MID").getAsString();
							 // The gateway URL is optional; when present it is stored in the
							 // shared AvenuesParams field that initWebView reads.
							 if(responseParams.has("MobileHDFC_URL") && !responseParams.get("MobileHDFC_URL").isJsonNull())
								 AvenuesParams.MobileHDFC_URL = responseParams.get("MobileHDFC_URL").getAsString();
							 // An empty key shows "No response"; a key containing "!ERROR!" is
							 // shown as the error text.
							 if (!rsa_key_url.equals("")){
								 vResponse = rsa_key_url;
								 if (!vResponse.contains("!ERROR!")) {
									 // Appends the server's Encryption_Key value to the existing
									 // callback URL, so the gateway redirects back with it in the
									 // path.
									 postPaymentRequest.setcALLBACKURL(postPaymentRequest.getcALLBACKURL() + returnUrl);
									 // The key is kept on the request as its checksum field and is
									 // also stored in vResponse.
									 postPaymentRequest.setpAYTMCHECKSUM(vResponse);
									 postPaymentRequest.setAccess_Code(Access_Code);
									 postPaymentRequest.setmID(MID);
									 PostPaymentRequest(postPaymentRequest);
								 } else{
									 show_alert(vResponse);
								 }
							 } else {
								 show_alert("No response");
							 }
						 }else{
							 EVSPSingleton.getInstance().showToast(data.code() + " " +  data.message());
						 }

					 } catch (Exception ex) {
						 ex.printStackTrace();
					 }
				  }
			  });
		  }
	 	});
	 }


	/**
	 * Encrypts the amount and currency with the RSA key, then opens the
	 * payment page.
	 *
	 */
	public class EncryptPaymentTask extends AsyncTask<Void, Void, Void> {

		@Override
		public Void doInBackground(Void... params) {
			
			// Encrypts only when the key is non-empty and has no "ERROR"; otherwise encVal keeps
			// its previous value.
			if (!ServiceUtility.chkNull(vResponse).equals("")
					&& ServiceUtility.chkNull(vResponse).toString()
							.indexOf("ERROR") == -1) {
				StringBuffer vEncVal = new StringBuffer("");
				vEncVal.append(ServiceUtility.addToPostParams("amount",
						postPaymentRequest.gettXNAMOUNT()));
				vEncVal.append(ServiceUtility.addToPostParams("currency", EVSPSingleton.getInstance().getHdfcConstantsEnivronment().currency()));
				// Drops the last character of the joined parameters before RSA-encrypting them
				// with vResponse as the key.
				encVal = RSAUtility.encrypt(vEncVal.substring(0,
						vEncVal.length() - 1), vResponse);
			}
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			LoadingDialog.cancelLoading();
			// Opens the payment page whether or not encryption ran; with a null encVal,
			// initWebView shows the error toast.
			paymentPage("");

		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();

			LoadingDialog.showLoadingDialog(HDFCPaymentGatewayActivity.this, "Loading...");
		}

	}

	/**
	 * Object exposed to page script as "HtmlViewer"; it only holds a context and declares no
	 * callable methods.
	 */
	public class PaymentJsInterface {
		public Context context;

		/**
		 * Instantiate the interface and set the context
		 */
		public PaymentJsInterface(Context context) {
			this.context = context;
		}

	}

	@SuppressLint("JavascriptInterface")
	public void paymentPage(String status){
		// Builds the WebView and posts the form first; the response handler is attached just
		// after.
		this.initWebView();
		webview.addJavascriptInterface(new PaymentJsInterface(HDFCPaymentGatewayActivity.this), "HtmlViewer");

		responseClient = new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
                                 // Only the server's response page is inspected; gateway pages
                                 // pass through unchanged.
                                 if (url.contains("PaymentConfiguration/PaymentManager/MobileHDFCResponse")) {
					// Reads the first form's inner HTML. evaluateJavascript returns it as a JSON
					// string literal, so it still has to be unescaped below.
					webview.evaluateJavascript("(function(){return window.document.getElementsByTagName('form')[0].innerHTML})();", new ValueCallback<String>() {
						@Override
						public void onReceiveValue(String html) {
							// A page without a form yields the literal text "null", which is
							// ignored.
							if (html != null && !html.equals("null")) {
								html = html.replace("u003C", "<");
								html = html.replaceAll("[\n\n]", "");
								html = html.replaceAll("\\\\", "");
								html = html.trim();

								try {
									// Reads the value attribute of the element with id RESPMSG; if
									// that element is missing, the exception is logged and the
									// user stays on the page.
									String paymentStatus = Jsoup.parse(html).getElementById("RESPMSG").attr("value");
									Intent intent = new Intent(HDFCPaymentGatewayActivity.this, HDFCPaymentSuccessActivity.class);
									intent.putExtra("bookingdetails", bookingModel);
									intent.putExtra("PaymentStatus", paymentStatus);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									// Finishes this activity and starts the result screen with
									// CLEAR_TOP, so back navigation does not return to the gateway
									// page.
									finish();
									startActivity(intent);
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}
						}
					});
				}
			}
		};
	}


	/**
	 * Error dialog whose OK button closes the activity and ends the payment flow.
	 */
	public void show_alert(String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Error!!!");

        // The regex is a backslash followed by a newline, which matches a literal newline, so the
        // message is shown on one line.
        msg = msg.contains("\n") ? msg.replaceAll("\\\n", "") : msg;

        alertDialog.setMessage(msg);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        alertDialog.show();
    }
}
