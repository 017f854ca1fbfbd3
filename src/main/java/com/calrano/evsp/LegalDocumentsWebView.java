/*
 * Shows one web page, whose URL and title come in as intent extras, inside an activity with back
 * and forward menu items. onCreate reads the extras and applies the theme and WebView settings,
 * then calls initWebView to install the clients before the first loadUrl. The WebViewClient keeps
 * page loads inside the view and hands tel and mailto links to other apps. On page start, finish
 * and error it shows or hides the progress bar and calls invalidateOptionsMenu, so
 * onPrepareOptionsMenu checks the history again. A certificate error opens a dialog, and both of
 * its buttons cancel the load.
 */
package com.calrano.evsp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;

@Keep
public class LegalDocumentsWebView extends AppCompatActivity {
    /**
     * Assigned in onCreate from the layout; every other method reads it, so none of them may run
     * before setContentView has completed.
     */
    WebView legalDocumentsWebView;
    /**
     * Both are read from the intent extras; if the extras are missing, the caught exception leaves
     * them null.
     */
    String webUrl, pageTitle;
    private ProgressBar progressBar;

    /**
     * The canGoBack guard makes this a no-op on the first page, and onPrepareOptionsMenu also
     * disables the item in that case.
     */
    private void back() {
        if (legalDocumentsWebView.canGoBack()) {
            legalDocumentsWebView.goBack();
        }
    }

    private void forward() {
        if (legalDocumentsWebView.canGoForward()) {
            legalDocumentsWebView.goForward();
        }
    }

    /**
     * Runs from onCreate after the first settings. Because it runs later, its
     * ChromeClientWithContext replaces the plain WebChromeClient set there.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        legalDocumentsWebView.setWebChromeClient(new ChromeClientWithContext(this));

        legalDocumentsWebView.setWebViewClient(new WebViewClient() {
            // Returning true tells the WebView the app has handled the URL. Any other URL is
            // loaded again into this same view, so links stay inside the activity.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Matches "tel:" or "mailto:" only as the scheme. Such
                // links go to an external app instead of the WebView.
                if (url.startsWith("tel:") || url.startsWith("mailto:")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // If no installed app handles the scheme, the exception is only logged and the
                    // current page stays shown.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.d("LegalDocsWebView", "No activity for " + url);
                    }
                } else {
                    legalDocumentsWebView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                url.equals("http://yoururl.com");
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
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
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Showing the bar and invalidating the menu makes onPrepareOptionsMenu run again,
                // so the back and forward items follow the new history.
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                invalidateOptionsMenu();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }

            // Hides the bar after a failed load as well, so it does not stay visible when
            // onPageFinished does not follow.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }
        });

        // Clearing the cache and history before the first loadUrl means each launch fetches fresh
        // content and starts with nothing to go back to.
        legalDocumentsWebView.clearCache(true);
        legalDocumentsWebView.clearHistory();
        legalDocumentsWebView.getSettings().setSupportZoom(true);
        legalDocumentsWebView.getSettings().setBuiltInZoomControls(true);
        legalDocumentsWebView.getSettings().setDisplayZoomControls(true);
        legalDocumentsWebView.getSettings().setJavaScriptEnabled(true);

    }

    /**
     * The dialog cannot be dismissed by tapping outside or pressing back, so one of its buttons
     * must be pressed. Both buttons call handler.cancel, so a page with a certificate error is
     * never shown, whichever button is chosen.
     */
    public void SSLErrorHandlerPopup(final SslErrorHandler handler, String message) {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(dialogView);
        final TextView alertText = (TextView) dialogView.findViewById(R.id.alertMessage);
        final Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        final Button okay = (Button) dialogView.findViewById(R.id.okay);
        alertText.setText(message);
        final AlertDialog alertDialog = builder.create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.cancel();
                alertDialog.dismiss();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.cancel();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with the locale stored in preferences before any resource lookup,
        // so the strings follow the saved language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("LegalDocsWebView", "attachBaseContext");
    }

    @Override
    public void onBackPressed() {
        // Walks back through the web history first and leaves the activity only from the first
        // page.
        if (legalDocumentsWebView.canGoBack()) {
            legalDocumentsWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Keeps a context but overrides no callbacks, so it behaves as a default WebChromeClient.
     */
    public class ChromeClientWithContext extends WebChromeClient {
        public Context context;

        public ChromeClientWithContext(Context context) {
            this.context = context;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_legal_documents_web_view);
        // Assumes the theme applied above provides a support action bar; otherwise
        // getSupportActionBar returns null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        legalDocumentsWebView = (WebView) findViewById(R.id.legalDocumentsWebView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        Bundle bundle = getIntent().getExtras();
        // With no extras the bundle is null, and the NullPointerException from getString is caught
        // here, leaving both fields null.
        try {
            webUrl = bundle.getString(Constants.WebUrl);
            pageTitle = bundle.getString(Constants.pageTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTitle(pageTitle);

        // Java script setup for web view
        legalDocumentsWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        legalDocumentsWebView.setWebChromeClient(new WebChromeClient());
        legalDocumentsWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        legalDocumentsWebView.getSettings().setJavaScriptEnabled(true);
        legalDocumentsWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Sets the default font size to 18, which applies to pages that do not set their own size.
        legalDocumentsWebView.getSettings().setDefaultFontSize(18);
        // Crash reporting starts before the first page load, so failures during loading are
        // covered.
        CrashAnalysis crashAnalysis = new CrashAnalysis(this);
        crashAnalysis.init();

        initWebView();

        // Loading only after initWebView means the first page already goes through the custom
        // client and its progress and menu callbacks.
        legalDocumentsWebView.loadUrl(webUrl);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.browser, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checks are independent ifs, and every path still ends in the superclass call.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // boolean canGoBack() (open previous page)
        if (item.getItemId() == R.id.action_back) {
            back();
        }

        // boolean canGoForward() (open next page)
        if (item.getItemId() == R.id.action_forward) {
            forward();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Enable or dim the back item
        if (!legalDocumentsWebView.canGoBack()) {
            // Index 0 is taken as the back item and index 1 as the forward item, following their
            // order in the browser menu. An alpha of 130 out of 255 dims the icon to about half.
            menu.getItem(0).setEnabled(false);
            menu.getItem(0).getIcon().setAlpha(130);
        } else {
            menu.getItem(0).setEnabled(true);
            menu.getItem(0).getIcon().setAlpha(255);

        }
        // Enable or dim the forward item
        if (!legalDocumentsWebView.canGoForward()) {
            menu.getItem(1).setEnabled(false);
            menu.getItem(1).getIcon().setAlpha(130);
        } else {
            menu.getItem(1).setEnabled(true);
            menu.getItem(1).getIcon().setAlpha(255);
        }
        return true;
    }
}
