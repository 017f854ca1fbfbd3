/*
 * Shows a help page whose URL arrives in the launching intent's extras, inside a WebView with
 * JavaScript and file access on. onCreate reads the extras and sets up the view, then initWebView
 * installs the page and chrome clients and clears cache and history, and only then is the URL
 * loaded. Page load callbacks show and hide the progress bar, and certificate errors open a dialog
 * whose two buttons both cancel the load. FullscreenChromeClient keeps the video view, its
 * callback, the orientation and the UI flags from onShowCustomView until onHideCustomView. The
 * WebView's own state is saved into and restored from the activity's Bundle.
 */
package com.calrano.evsp;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;

@Keep
public class HelpVedioActivity extends AppCompatActivity {
	WebView helpVideoWebView;
	/**
	 * Both come from the intent extras and stay null if the extras are missing.
	 */
	String webUrl, pageTitle;
	private ProgressBar progressBar;

	/**
	 * The client the page keeps: it shows videos fullscreen like FullscreenChromeClient and also
	 * holds the context.
	 */
	public class ContextChromeClient extends FullscreenChromeClient {
		/**
		 * Held for callers; the fullscreen behaviour inherited from FullscreenChromeClient does
		 * not read it.
		 */
		public Context context;

		public ContextChromeClient(Context context) {
			this.context = context;
		}


	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is applied before setContentView so the inflated layout picks it up.
		EVSPSingleton.setTheme(HelpVedioActivity.this, PrefrenencesManager.getInstance(HelpVedioActivity.this).getThemeColor());
		setContentView(R.layout.activity_help_vedio);

		ActionBar actionBar=getSupportActionBar();
        actionBar.hide();
		Bundle bundle=getIntent().getExtras();

		// A missing extras Bundle throws here and is only printed, leaving webUrl and pageTitle
		// null.
		try {
            webUrl=bundle.getString(Constants.WebUrl);
            pageTitle=bundle.getString(Constants.pageTitle);
        }catch (Exception e){
		    e.printStackTrace();
        }

		// String.valueOf makes a null URL log as the text "null".
		Log.e("help link",String.valueOf(webUrl));

		helpVideoWebView=(WebView)findViewById(R.id.helpVideoWebView);
		progressBar=(ProgressBar)findViewById(R.id.progressBar);

		helpVideoWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

		// Enable Javascript
		WebSettings ws = helpVideoWebView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setAllowFileAccess(true);

		helpVideoWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

		// Each setWebChromeClient replaces the previous one, so the client in effect is the
		// ContextChromeClient set in initWebView.
		helpVideoWebView.setWebChromeClient(new FullscreenChromeClient());
		helpVideoWebView.setWebChromeClient(new WebChromeClient());
    	CrashAnalysis crashAnalysis=new CrashAnalysis(HelpVedioActivity.this);
    	crashAnalysis.init();
		// Clients must be installed before loadUrl so the first page's callbacks reach them.
		initWebView();
		helpVideoWebView.loadUrl(webUrl);

	}
    private void initWebView() {
        helpVideoWebView.setWebChromeClient(new ContextChromeClient(this));
        helpVideoWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                if(url.equals("http://yoururl.com")) {
                    // no action for this URL
                }
            }
            // Every link is loaded again in this same WebView, and returning true stops the system
            // from handing the link elsewhere.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                helpVideoWebView.loadUrl(url);
                return true;
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A failed load hides the bar that onPageStarted showed, so it does not stay on
                // screen.
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();

            }
            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                invalidateOptionsMenu();
            }

            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }

            // Picks a message from the primary error code, with any code not listed here falling
            // to the generic invalid message, and always passes the handler to the popup.
            @Override
            public void onReceivedSslError (WebView view,SslErrorHandler handler, SslError error)
            {
                if(error.getPrimaryError() == SslError.SSL_DATE_INVALID){
                    SSLErrorHandlerPopup (handler,getResources().getString(R.string.ssl_error_recieve));
                }else if(error.getPrimaryError() == SslError.SSL_EXPIRED ) {
                    SSLErrorHandlerPopup (handler,getResources().getString(R.string.ssl_error_expired));
                }else if(error.getPrimaryError() == SslError.SSL_NOTYETVALID ) {
                    SSLErrorHandlerPopup (handler,getResources().getString(R.string.ssl_error_not_yet_valid));
                }else if(error.getPrimaryError() == SslError.SSL_UNTRUSTED ) {
                    SSLErrorHandlerPopup (handler,getResources().getString(R.string.ssl_error_not_trusted));
                }else {
                    SSLErrorHandlerPopup(handler,getResources().getString(R.string.ssl_error_invalid));
                }
            }



        });
        // Cleared before the first load, so the help page is fetched fresh rather than served from
        // an earlier visit.
        helpVideoWebView.clearCache(true);
        helpVideoWebView.clearHistory();


        WebSettings webSettings = helpVideoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
    }

    /**
     * Shows a dialog with the given message and decides the pending request through the handler.
     */
    public void SSLErrorHandlerPopup (final SslErrorHandler handler, String paramAlertMessage )
    {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HelpVedioActivity.this);
        LayoutInflater inflater=getLayoutInflater();
        View view = inflater.inflate(R.layout.alert_message_dialog, null);
        // Not cancelable, so the dialog closes only through a button, and each button decides the
        // handler.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(view);


        TextView errorTitle;

        final Button cancel,okay;
        errorTitle=(TextView)view.findViewById(R.id.alertMessage);

        cancel=(Button)view.findViewById(R.id.cancel);
        okay=(Button)view.findViewById(R.id.okay);

        errorTitle.setText(paramAlertMessage);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        // The window background is made transparent so only the inflated layout's own drawing
        // shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons cancel the request, so the page with the bad certificate is never
                // shown.
                handler.cancel();
                alertDialog.dismiss();
            }
        });

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.cancel();
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }


	/**
	 * Shows a web page's custom view (e.g. video) in fullscreen over the window's decor view.
	 */
	public class FullscreenChromeClient extends WebChromeClient {

		/**
		 * These four fields are set together in onShowCustomView and read back in
		 * onHideCustomView.
		 */
		public View customView;
		public CustomViewCallback customViewCallback;
		public int originalOrientation;
		public int originalSystemUiVisibility;

		@Override
		public Bitmap getDefaultVideoPoster() {
			// Returns no poster while no video is fullscreen, and otherwise a bitmap from a fixed
			// resource id.
			if (customView == null) {
				return null;
			}
			return BitmapFactory.decodeResource(getApplicationContext().getResources(), 2130837573);
		}

		/**
		 * Expects onShowCustomView to have run first, since it uses the saved callback, flags and
		 * orientation.
		 */
		@Override
		public void onHideCustomView() {
			((FrameLayout) getWindow().getDecorView()).removeView(customView);
			customView = null;
			// Restores the UI flags and orientation captured in onShowCustomView before telling
			// the WebView the view is gone.
			getWindow().getDecorView().setSystemUiVisibility(originalSystemUiVisibility);
			setRequestedOrientation(originalOrientation);
			customViewCallback.onCustomViewHidden();
			customViewCallback = null;
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// A second show request while one view is up hides the current view and drops the new
			// one.
			if (customView != null) {
				onHideCustomView();
				return;
			}
			customView = view;
			// The current flags and orientation are read before they are changed, so
			// onHideCustomView can put them back.
			originalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
			originalOrientation = getRequestedOrientation();
			customViewCallback = callback;
			((FrameLayout) getWindow().getDecorView()).addView(customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			// Applies fixed UI visibility flags over the whole decor view, and onHideCustomView
			// undoes them.
			getWindow().getDecorView().setSystemUiVisibility(3846);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The page state goes into the same Bundle as the activity state, and
		// onRestoreInstanceState reads it back.
		helpVideoWebView.saveState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		helpVideoWebView.restoreState(savedInstanceState);
	}



}
