/*
 * Shows the contact page in a WebView, with back and forward menu items. onCreate builds the page
 * URL from the stored website URL, domain name and locale joined with LegalDocumentsURL pieces,
 * sets up the WebView in initWebView and loads the page. The WebViewClient toggles the progress
 * bar and calls invalidateOptionsMenu on every page start, finish and error, so
 * onPrepareOptionsMenu can enable or dim the two navigation items. Phone and mail links are handed
 * to other apps, other links stay in the WebView, and certificate errors cancel the load behind a
 * popup.
 */
package com.calrano.evsp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintJob;
import android.print.PrintManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.LegalDocumentsURL;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;

@Keep
public class ContactUs extends AppCompatActivity {

    WebView contactUsWebView;

    private ProgressBar progressBar;
    /**
     * The context exactly as passed to attachBaseContext, before the locale wrapper is applied;
     * PrintTheWebPage gets the print service from it.
     */
    private Context primaryBaseActivity;
    WebView printWeb;
    PrintJob printJob;
    TextView download;

    /**
     * Keeps only the context it is built with and adds no callbacks, so it behaves as a plain
     * WebChromeClient.
     */
    public class ContextWebChromeClient extends WebChromeClient {
        public Context context = null;

        public ContextWebChromeClient(Context context) {
            this.context = context;
        }
    }


    /**
     * Sends the given WebView's content to the system print service with default attributes, and
     * keeps the job in printJob. The job name joins the app name, " webpage" and the page URL with
     * no separator. For example, an app named App yields "App webpage" followed directly by the
     * URL.
     */
    private void PrintTheWebPage(WebView printWebView) {

        PrintManager printManager = (PrintManager) primaryBaseActivity.getSystemService(Context.PRINT_SERVICE);

        String jobName = getString(R.string.app_name) + " webpage" + printWebView.getUrl();


        printJob = printManager.print(jobName, printWebView.createPrintDocumentAdapter(jobName), new PrintAttributes.Builder().build());

    }

    /**
     * back() and forward() do nothing when there is no history in that direction, which also
     * covers a tap that arrives before the item was dimmed.
     */
    private void back() {
        if (contactUsWebView.canGoBack()) {
            contactUsWebView.goBack();
        }
    }

    private void forward() {
        if (contactUsWebView.canGoForward()) {
            contactUsWebView.goForward();
        }
    }

    /**
     * Must run before the first loadUrl so that the clients see that load. Cache and history are
     * cleared, so the page is fetched fresh and the back item starts disabled.
     */
    private void initWebView() {

        contactUsWebView.setWebChromeClient(new ContextWebChromeClient(this));
        contactUsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The progress bar is hidden on finish and on error alike, so a failed load does
                // not leave it showing. The menu is refreshed each time because the history may
                // have changed.
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap icon) {
                super.onPageStarted(view, url, icon);
                progressBar.setVisibility(View.VISIBLE);
                invalidateOptionsMenu();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // the load is cancelled and the user is told why in a popup
                if (error.getPrimaryError() == SslError.SSL_DATE_INVALID) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_recieve));
                } else if (error.getPrimaryError() == SslError.SSL_EXPIRED) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_expired));
                } else if (error.getPrimaryError() == SslError.SSL_NOTYETVALID) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_not_yet_valid));
                } else if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_not_trusted));
                } else {
                    // Any other primary error, such as SSL_IDMISMATCH, falls through to the
                    // generic invalid-certificate message.
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_invalid));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Matched only as the scheme, and opened as written. If no app handles the
                // intent, nothing opens.
                if (url.startsWith("tel:") || url.startsWith("mailto:")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.d("ContactUs", "No activity for " + url);
                    }
                    return true;
                } else {
                    // Every other URL, whatever its scheme, is loaded in this same WebView.
                    // Returning true tells the WebView the app has already handled the navigation.
                    contactUsWebView.loadUrl(url);
                    return true;
                }
            }


        });
        contactUsWebView.clearCache(true);
        contactUsWebView.clearHistory();
        contactUsWebView.getSettings().setSupportZoom(true);
        contactUsWebView.getSettings().setBuiltInZoomControls(true);
        contactUsWebView.getSettings().setDisplayZoomControls(true);
        contactUsWebView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Shows a non-cancelable dialog with the given message, so one of its two buttons must be
     * pressed. Both buttons cancel the SSL handler, so the page never loads past the error. Cancel
     * also closes the activity, while Okay leaves it open on whatever the WebView shows.
     */
    public void SSLErrorHandlerPopup(final SslErrorHandler handler, String message) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.alert_message_dialog, null);
        alert.setCancelable(false);
        alert.setView(mView);

        final TextView alertMessage = (TextView) mView.findViewById(R.id.alertMessage);
        final Button cancel = (Button) mView.findViewById(R.id.cancel);
        final Button okay = (Button) mView.findViewById(R.id.okay);
        alertMessage.setText(message);


        final AlertDialog alertDialog = alert.create();
        // Color 0 is fully transparent, so the window background disappears and only the inflated
        // layout's own background shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.cancel();
                alertDialog.dismiss();
                finish();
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

        this.primaryBaseActivity = newBase;
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("ContactUsActivity", "attachBaseContext");

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(ContactUs.this).getThemeColor());
        setContentView(R.layout.activity_contact_us);

        contactUsWebView = (WebView) findViewById(R.id.contactUsWebView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.contact_us);
        initWebView();
        // The pieces are joined in this order, exactly as they are: website URL, staticPages,
        // domain name, mobileView, locale, contactUs. Any slashes must come from the stored values
        // or the constants.
        contactUsWebView.loadUrl(PrefrenencesManager.getInstance(ContactUs.this).getWebSiteUrl() + LegalDocumentsURL.staticPages + PrefrenencesManager.getInstance(ContactUs.this).getDomainName() + LegalDocumentsURL.mobileView + PrefrenencesManager.getInstance(ContactUs.this).getLocale() + LegalDocumentsURL.contactUs );
        Log.e("contact link",PrefrenencesManager.getInstance(ContactUs.this).getWebSiteUrl() + LegalDocumentsURL.staticPages + PrefrenencesManager.getInstance(ContactUs.this).getDomainName() + LegalDocumentsURL.mobileView + PrefrenencesManager.getInstance(ContactUs.this).getLocale() + LegalDocumentsURL.contactUs );
        new CrashAnalysis(this).init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.browser, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is handled here as well as in onSupportNavigateUp, and every item still falls
        // through to super.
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

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Items at positions 0 and 1 are enabled only when the WebView has history in that direction.
     * A disabled icon is drawn at alpha 130 of 255, about half opacity, and an enabled one at 255.
     * This runs again after each invalidateOptionsMenu from the WebViewClient.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (!contactUsWebView.canGoBack()) {
            menu.getItem(0).setEnabled(false);
            menu.getItem(0).getIcon().setAlpha(130);
        } else {
            menu.getItem(0).setEnabled(true);
            menu.getItem(0).getIcon().setAlpha(255);
        }

        if (!contactUsWebView.canGoForward()) {
            menu.getItem(1).setEnabled(false);
            menu.getItem(1).getIcon().setAlpha(130);
        } else {
            menu.getItem(1).setEnabled(true);
            menu.getItem(1).getIcon().setAlpha(255);
        }

        return true;
    }

}
