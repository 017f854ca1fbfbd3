/*
 * Shows the web page whose address and title arrive as intent extras in a WebView, with a progress
 * bar and back/forward menu items that track the WebView's history. The WebViewClient hides or
 * shows the progress bar as pages start, finish or fail, and calls invalidateOptionsMenu each time
 * so onPrepareOptionsMenu re-reads canGoBack and canGoForward. Links stay inside the same WebView,
 * and both up navigation and the home item close the activity. SSLErrorHandlerPopup builds a
 * two-button dialog that either cancels the pending load and closes the screen, or lets it
 * continue.
 */
package com.calrano.evsp;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
public class ReportWebViewActivity extends AppCompatActivity {


    private ProgressBar progressBar;
    /**
     * Created once in onCreate and shared by the client callbacks, the menu methods and
     * back/forward.
     */
    WebView legalDocumentsWebView;
    /**
     * Both stay null if the extras are missing, because the lookup below then throws and is
     * caught.
     */
    String webUrl, pageTitle;

    @Override
    public void attachBaseContext(Context baseContext) {
        // The base context is swapped for the one returned by setLocale, so resources resolve
        // against the stored locale before any view is built.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(baseContext));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout uses it.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.report_web_view);
        legalDocumentsWebView = (WebView) findViewById(R.id.legalDocumentsWebView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle bundle = getIntent().getExtras();
        // If the intent carries no extras, bundle is null and getString throws a
        // NullPointerException, which is caught here; the title and URL are then null.
        try {
            webUrl = bundle.getString(Constants.WebUrl);
            pageTitle = bundle.getString(Constants.pageTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTitle(pageTitle);


        // Renders the WebView in a hardware layer.
        legalDocumentsWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        new CrashAnalysis(this).init();
        initWebView();
        // Runs after initWebView so the client, zoom and JavaScript settings are in place before
        // the first load starts.
        legalDocumentsWebView.loadUrl(webUrl);
    }

    private void initWebView() {
        // ReportChromeClient overrides nothing, so the WebView gets default chrome behaviour.
        legalDocumentsWebView.setWebChromeClient(new ReportChromeClient(this));
        legalDocumentsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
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
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation in this WebView
                // instead of handing the URL to another app.
                legalDocumentsWebView.loadUrl(url);
                return true;
            }

            // Leaves certificate problems to the platform's default handling, which cancels the load
            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }
        });
        legalDocumentsWebView.clearHistory();

        // Pinch zoom needs both setSupportZoom and setBuiltInZoomControls; setDisplayZoomControls
        // additionally shows the on-screen buttons.
        legalDocumentsWebView.getSettings().setSupportZoom(true);
        legalDocumentsWebView.getSettings().setBuiltInZoomControls(true);
        legalDocumentsWebView.getSettings().setDisplayZoomControls(true);
        legalDocumentsWebView.getSettings().setJavaScriptEnabled(true);
        legalDocumentsWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // onPrepareOptionsMenu reaches the inflated items by index, so back must stay first and
        // forward second in this menu resource.
        menuInflater.inflate(R.menu.browser, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // These checks are separate ifs, so after finish() the later ids are still compared and
        // super is always called.
        if ((item.getItemId() == android.R.id.home)) {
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
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after each invalidateOptionsMenu from the client; an item the WebView cannot use is
        // disabled and its icon dimmed to alpha 130 of 255, otherwise it is enabled at full alpha
        // 255.
        if (!legalDocumentsWebView.canGoBack()) {
            menu.getItem(0).setEnabled(false);
            menu.getItem(0).getIcon().setAlpha(130);
        } else {
            menu.getItem(0).setEnabled(true);
            menu.getItem(0).getIcon().setAlpha(255);

        }

        if (!legalDocumentsWebView.canGoForward()) {
            // Disable forward button

            menu.getItem(1).setEnabled(false);
            menu.getItem(1).getIcon().setAlpha(130);
        } else {
            // Enable forward button
            menu.getItem(1).setEnabled(true);
            menu.getItem(1).getIcon().setAlpha(255);
        }
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;

    }

    private void back() {
        // The menu item may be tapped before the menu is refreshed, so the history is checked
        // again before moving.
        if (legalDocumentsWebView.canGoBack()) {
            legalDocumentsWebView.goBack();
        }
    }

    private void forward() {
        if (legalDocumentsWebView.canGoForward()) {
            legalDocumentsWebView.goForward();
        }
    }

    public class ReportChromeClient extends WebChromeClient {

        public Context context;

        public ReportChromeClient(Context context) {
            this.context = context;
        }
    }

    /**
     * The handler must get exactly one answer: Cancel calls handler.cancel() and finishes the
     * activity, OK calls handler.proceed(); the dialog is not cancelable, so one of the two
     * buttons must be pressed.
     */
    public void SSLErrorHandlerPopup(final SslErrorHandler handler, String message) {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();

        final View dialogView = inflater.inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(dialogView);
        TextView alertMessage = (TextView) dialogView.findViewById(R.id.alertMessage);
        Button cancelBtn = (Button) dialogView.findViewById(R.id.cancel);
        Button okBtn = (Button) dialogView.findViewById(R.id.okay);
        alertMessage.setText(message);
        final AlertDialog dialog = builder.create();
        // A transparent window background lets the custom layout draw its own shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.cancel();
                dialog.dismiss();
                finish();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.proceed();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
