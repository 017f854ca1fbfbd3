/*
 * Shows one booking's charging invoice in a WebView and lets the user download it or have it sent
 * by email. onCreate reads the booking extras and then takes one of two routes. For protocol type
 * 2 it fetches the invoice through the REST API in getStationInfoById, which loads either a URL or
 * an HTML string. For any other type it loads a page relative to the saved site URL. Type 2
 * downloads go through the system DownloadManager in startDownload, while other types stream a PDF
 * from the API into Downloads/documents and open it. Storage permission comes first, and
 * onRequestPermissionsResult resumes the same route after a grant, with URL_TO_DOWNLOAD carrying
 * the URL between callbacks.
 */
package com.calrano.evsp;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import retrofit2.Response;
/**
 * All state comes from the launching intent's extras in onCreate. The options menu follows the
 * WebView's back/forward history through invalidateOptionsMenu and onPrepareOptionsMenu.
 */
@Keep
public class ChargingDetailsInvoice extends AppCompatActivity {
    WebView chargingInvoiceWebView;

    private ProgressBar progressBar;

    String pageTitle;
    String pageUrl;
    /**
     * Booking number from the extras. It names the PDF file and goes into every API request body
     * built here.
     */
    int bookingId;
    String mPartyId;
    String mCredentialId;
    /**
     * Chooses the invoice route. Value 2 means the API-fetched invoice with DownloadManager
     * downloads. Any other value means the site page with a streamed PDF; 500 is the default when
     * the extra is absent.
     */
    int mChargingStationProtocolType;
    Button btnEmailInvoice, downloadInvoice;

    /**
     * Every permission request in this activity uses this code, so onRequestPermissionsResult can
     * recognise all of them.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Holds the invoice URL for type 2 downloads. getStationInfoById sets it on a type 1 reply,
     * and shouldOverrideUrlLoading sets it before asking for write permission. It starts empty.
     */
    private String URL_TO_DOWNLOAD = "";

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with the user's saved locale before any resource is read, so
        // strings and layouts follow the app's chosen language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("ChargingdetailInvoice","attachBaseContext");
    }

    /**
     * Holds a context but overrides no WebChromeClient callback, so the WebView keeps default
     * chrome behaviour.
     */
    public class ContextChromeClient extends WebChromeClient {
        public Context context;
        public ContextChromeClient(Context context) {
            this.context = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be applied before setContentView so the inflated views pick up its
        // colours.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_charging_details_invoice);
        this.chargingInvoiceWebView = (WebView) findViewById(R.id.chargingInvoiceWebView);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.btnEmailInvoice = (Button) findViewById(R.id.btnEmailInvoice);
        this.downloadInvoice = (Button) findViewById(R.id.downloadInvoice);

        // getSupportActionBar returns null when the theme has no action bar; this line relies on
        // one being present.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.invoice);
        // If the extras bundle is null, the first getString throws and the catch below swallows
        // it. pageUrl stays null, bookingId stays 0, the protocol type stays 0 (not 500), and the
        // email button keeps its layout visibility.
        Bundle bundle = getIntent().getExtras();
        try {
            pageUrl = bundle.getString(Constants.WebUrl);
            bookingId = bundle.getInt(Constants.BookingID);
            mPartyId = bundle.getString("PartyId");
            mCredentialId = bundle.getString("CredentialId");
            mChargingStationProtocolType = bundle.getInt("ChargingStationProtocolType", 500);

            // The email button is shown only when both configuration flags are true.
            if (ConfigurationSetting.EnableEmail && ConfigurationSetting.EmailND4)
                btnEmailInvoice.setVisibility(View.VISIBLE);
            else
                btnEmailInvoice.setVisibility(View.GONE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        btnEmailInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendInvoiceEmail();
            }
        });

        /* --firebase crashlytics--*/
        CrashAnalysis crashAnalysis = new CrashAnalysis(ChargingDetailsInvoice.this);
        crashAnalysis.init();

        downloadInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both read and write storage permissions must be held. Otherwise a request is
                // made, and the same download starts from onRequestPermissionsResult once it is
                // granted.
                if (checkPermission()) {
                    if (mChargingStationProtocolType == 2) {
                        // This uses the invoice URL that getStationInfoById stored from a Type 1
                        // response. Until then, and after a Type 2 (HTML) one, it is empty, and the
                        // failure from building a request with it is caught inside startDownload.
                        startDownload(URL_TO_DOWNLOAD);
                    } else {
                        // The PDF name comes from the booking: bookingId 4521 gives
                        // BookingID_4521.pdf.
                        String filName = "BookingID_" + bookingId + ".pdf";
                        setDownloadInvoiceRetrofit(filName);
                    }
                } else {
                    requestPermission(); // Code for permission
                }
            }
        });
        // Overrides the title set above with the receipt wording whenever the shared flag asks for
        // it.
        setTitle(Constants.isInvoiceToReceipt ? R.string.receipt : R.string.invoice);
        // Clients, the download listener and the settings must be in place before the first load
        // below, or that page would load without them.
        initWebView();
        // Type 2 gets its content asynchronously from the API. Every other type loads the site
        // page at once.
        if (mChargingStationProtocolType == 2) {
            getStationInfoById();
        } else {
            // A null pageUrl turns into the literal text "null" in this path. The site URL ends
            // in "/", as the other pages built on it take it.
            chargingInvoiceWebView.loadUrl(PrefrenencesManager.getInstance(this).getWebSiteUrl() + pageUrl);
            // Logs the same combined URL that was just loaded.
            Log.e("invoice url", PrefrenencesManager.getInstance(this).getWebSiteUrl() + pageUrl);
        }
    }

    private void back() {
        // Does nothing when there is no history entry. onPrepareOptionsMenu also disables the menu
        // item in that state.
        if (chargingInvoiceWebView.canGoBack()) {
            chargingInvoiceWebView.goBack();
        }
    }

    private void forward() {
        if (chargingInvoiceWebView.canGoForward()) {
            chargingInvoiceWebView.goForward();
        }
    }

    /**
     * Configures the one WebView used by both routes. Its page events keep the progress bar and
     * the back/forward menu in step with loading.
     */
    private void initWebView() {
        chargingInvoiceWebView.setWebChromeClient(new ContextChromeClient(this));
        if (mChargingStationProtocolType == 2) {
            // Only type 2 registers a download listener, so file downloads started by the page go
            // to startDownload on that route alone.
            chargingInvoiceWebView.setDownloadListener(new InvoiceDownloadListener());
        }
        chargingInvoiceWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                // onPageFinished hides the progress bar, and invalidateOptionsMenu makes
                // onPrepareOptionsMenu re-read canGoBack and canGoForward after the navigation.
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

                // A failed resource load also hides the progress bar, so it does not keep spinning
                // after an error.
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Each primary SSL error code picks its own message string, and codes not listed
                // fall to the generic one. Every branch ends in the same popup, which cancels the
                // load on either button.
                if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                    String message = getResources().getString(R.string.ssl_error_not_trusted);
                    SSLErrorHandlerPopup(handler, message);
                } else if (error.getPrimaryError() == SslError.SSL_EXPIRED) {
                    String message = getResources().getString(R.string.ssl_error_expired);
                    SSLErrorHandlerPopup(handler, message);
                } else if (error.getPrimaryError() == SslError.SSL_NOTYETVALID) {
                    String message = getResources().getString(R.string.ssl_error_not_yet_valid);
                    SSLErrorHandlerPopup(handler, message);
                } else if (error.getPrimaryError() == SslError.SSL_DATE_INVALID) {
                    String message = getResources().getString(R.string.ssl_error_recieve);
                    SSLErrorHandlerPopup(handler, message);
                } else {
                    String message = getResources().getString(R.string.ssl_error_invalid);
                    SSLErrorHandlerPopup(handler, message);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // On type 2, http and https links are downloaded, not opened. Links with other
                // schemes are loaded in the view.
                if (mChargingStationProtocolType == 2) {
                    if (URLUtil.isNetworkUrl(url) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
                        // Only the write permission is checked here. After a grant,
                        // onRequestPermissionsResult downloads this url, kept in URL_TO_DOWNLOAD.
                        if (ContextCompat.checkSelfPermission(ChargingDetailsInvoice.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            URL_TO_DOWNLOAD = url;
                            ActivityCompat.requestPermissions(ChargingDetailsInvoice.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                            return true;
                        }
                        startDownload(url);

                        return true;
                    } else {
                        // Non-http links such as data or file URLs are loaded in place. The method
                        // still returns true at the end, because it has already started the load
                        // itself.
                        view.loadUrl(url);
                    }
                } else {
                    // Outside type 2, every link is loaded in this same WebView. Returning true
                    // keeps the system from handling the navigation a second time.
                    chargingInvoiceWebView.loadUrl(url);
                }

                return true;
            }
        });
        // Clearing the cache and history here means the first invoice page has no back entry and
        // is not served from an earlier cached copy.
        chargingInvoiceWebView.clearCache(true);
        chargingInvoiceWebView.clearHistory();
        chargingInvoiceWebView.getSettings().setSupportZoom(true);
        chargingInvoiceWebView.getSettings().setBuiltInZoomControls(true);
        chargingInvoiceWebView.getSettings().setDisplayZoomControls(true);
        // JavaScript is enabled for the invoice pages. Zoom is enabled with on-screen controls so
        // the invoice can be enlarged.
        chargingInvoiceWebView.getSettings().setJavaScriptEnabled(true);
    }

    private class InvoiceDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            // Uses the same permission rule as the download button. Without permission it only
            // requests it; the URL passed here is not stored, so the grant callback downloads
            // whatever URL_TO_DOWNLOAD holds.
            if (checkPermission()) {
                startDownload(url);
            } else {
                requestPermission(); // Code for permission
            }
        }
    }

    /**
     * Runs its body through checkInternet's Runnable callback. The PDF goes to
     * Downloads/documents/fileName, and BackgroundWorker shows a downloading title while the API
     * response is streamed to that file.
     */
    private void setDownloadInvoiceRetrofit(final String fileName) {
        EVSPSingleton.restApi.checkInternet(ChargingDetailsInvoice.this, new Runnable() {
            @Override
            public void run() {
                final File folder = new File(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS
                        ),
                        "documents"
                );
                // The result of mkdirs is not checked. If the folder cannot be created, opening
                // the output stream fails and onError reports it.
                folder.mkdirs();
                final File file = new File(folder, fileName);
                // Removes an entry of the same name only when it is a directory. An existing file
                // is simply overwritten by FileOutputStream.
                if (file.exists() && file.isDirectory()) {
                    file.delete();
                }
                String organizationWebSiteUrl = PrefrenencesManager.getInstance(ChargingDetailsInvoice.this).getWebSiteUrl();
                organizationWebSiteUrl = organizationWebSiteUrl.replace("http://", "");
                organizationWebSiteUrl = organizationWebSiteUrl.replace("https://", "");
                final JsonObject requestParam = new JsonObject();
                requestParam.addProperty("BookingID", bookingId);
                requestParam.addProperty("OrganizationUrl", organizationWebSiteUrl);

                BackgroundWorker.createWithTitleRes(ChargingDetailsInvoice.this, R.string.downloading, new BackgroundWorker.TaskHandler() {
                    @Override
                    public Object doInBackground() throws Exception {
                        // Retrofit's body() is null for an unsuccessful response. The
                        // contentLength call then throws a NullPointerException, which onError
                        // turns into the oops toast.
                        ResponseBody response = EVSPSingleton.getRestApi().downloadInvoiceAsPdf(requestParam).execute().body();
                        int count;
                        // A 4 KB buffer. fileSize is used only in the log and is -1 when the
                        // server sends no length.
                        byte data[] = new byte[1024 * 4];
                        long fileSize = response.contentLength();
                        InputStream is = null;
                        OutputStream output = null;
                        try {
                            is = response.byteStream();
                            output = new FileOutputStream(file);
                            long total = 0;
                            // Copies until read returns -1, writing only count bytes each time, so
                            // a short last chunk adds no stale buffer bytes.
                            while ((count = is.read(data)) != -1) {
                                total += count;
                                output.write(data, 0, count);
                                Log.d("", "file download: " + total + " of " + fileSize);
                            }
                            output.flush();

                        } catch (IOException e) {
                            // a failed transfer is reported through onError
                            throw e;
                        } finally {
                            try {
                                if (is != null) {
                                    is.close();
                                }
                                if (output != null) {
                                    output.close();
                                }
                            } catch (IOException e) {
                                // errors while closing are ignored
                            }
                        }
                        // The written file becomes the result passed to onSuccess on completion.
                        return file;
                    }

                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public void onSuccess(Object result) {

                        try {
                            File file = (File) result;
                            if (file != null) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // The authority string must match a FileProvider declared for this
                                // app, or getUriForFile throws and the catch shows the
                                // not-able-to-download toast.
                                Uri uri = FileProvider.getUriForFile(ChargingDetailsInvoice.this, "com.calrano.techperspect.provider", file);
                                // The read grant lets the chosen viewer app open the content URI
                                // without storage permission of its own.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setDataAndType(uri, "application/pdf");
                                startActivity(Intent.createChooser(intent, getString(R.string.open_with)));
                            }
                        } catch (Exception exception) {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.not_able_to_download));
                            exception.printStackTrace();
                        }
                    }
                });
            }
        });

    }

    /**
     * Cancel has a null listener, so it only dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(ChargingDetailsInvoice.this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, okListener)
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * Queues a system download for a URL after swapping ".html" for ".pdf". Every failure,
     * including an empty or unparsable URL, is printed and no toast is shown.
     */
    private void startDownload(String url) {

        try {
            String fileExtension = ".pdf";
            url = url.replace(".html", fileExtension).trim();
            DownloadManager.Request request = new DownloadManager.Request(
                    Uri.parse(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // get download service and enqueue file
            String fileName = URLUtil.guessFileName(url, null, null);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            Toast toast;
            // A null DownloadManager service gives the failure toast without enqueueing anything.
            if (manager != null) {
                manager.enqueue(request);
                toast = Toast.makeText(ChargingDetailsInvoice.this,
                        "Downloading file...", Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(ChargingDetailsInvoice.this,
                        "Failed to download file.", Toast.LENGTH_SHORT);
            }
            toast.show();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns true only when both read and write external storage are granted. Both download
     * routes and the download listener gate on this check.
     */
    public boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission() {
        // On API 33 and later it asks for the three media read permissions. Earlier versions ask
        // for read and write external storage.
        if (Build.VERSION.SDK_INT >= 33) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO}, PERMISSION_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Shows a non-cancelable custom dialog for an SSL error. Both buttons call handler.cancel, so
     * the page with the certificate error is never loaded. Cancel also closes the activity, while
     * Okay leaves it open.
     */
    public void SSLErrorHandlerPopup(final SslErrorHandler handler, String message) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(dialogLayout);
        TextView alertMessage = (TextView) dialogLayout.findViewById(R.id.alertMessage);
        Button cancel = (Button) dialogLayout.findViewById(R.id.cancel);
        Button okay = (Button) dialogLayout.findViewById(R.id.okay);
        alertMessage.setText(message);
        final AlertDialog alertDialog = builder.create();
        // A transparent window background lets the custom layout's own background show as the
        // dialog shape.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.cancel();
                alertDialog.dismiss();
                finish();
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu treats item 0 and item 1 of this menu as back and forward, so their
        // order in the menu resource matters.
        getMenuInflater().inflate(R.menu.browser, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch falls through to the super call, so its return value is what the framework
        // receives.
        if (item.getItemId() == android.R.id.home)
            finish();
        if (item.getItemId() == R.id.action_back)
            back();
        if (item.getItemId() == R.id.action_forward)
            forward();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // An alpha of 130 dims the icon of a disabled item, and 255 restores full opacity when
        // navigation is possible.
        if (!chargingInvoiceWebView.canGoBack()) {
            menu.getItem(0).setEnabled(false);
            menu.getItem(0).getIcon().setAlpha(130);
        } else {
            menu.getItem(0).setEnabled(true);
            menu.getItem(0).getIcon().setAlpha(255);
        }

        if (!chargingInvoiceWebView.canGoForward()) {
            menu.getItem(1).setEnabled(false);
            menu.getItem(1).getIcon().setAlpha(130);
        } else {
            menu.getItem(1).setEnabled(true);
            menu.getItem(1).getIcon().setAlpha(255);
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty results array is ignored, so an interrupted request changes nothing.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            boolean locationAccepted;
            boolean readExternalAccepted;

            // a request for a single permission yields only one result
            if (Build.VERSION.SDK_INT >= 33) {
                // Both SDK branches apply the same rule: the first result must be granted, and the
                // second must be granted if one exists. For example, results [GRANTED] pass and
                // [GRANTED, DENIED] fail.
                readExternalAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                locationAccepted = grantResults.length < 2 || grantResults[1] == PackageManager.PERMISSION_GRANTED;
            } else {
                readExternalAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                locationAccepted = grantResults.length < 2 || grantResults[1] == PackageManager.PERMISSION_GRANTED;
            }

            // On a grant, the download continues on the route chosen by protocol type, the same as
            // the download button.
            if (locationAccepted && readExternalAccepted) {
                if (mChargingStationProtocolType == 2)
                    startDownload(URL_TO_DOWNLOAD);
                else {
                    String filName = "BookingID_" + bookingId + ".pdf";
                    setDownloadInvoiceRetrofit(filName);
                }
            } else {
                // The explanation dialog appears only when the system reports that a rationale
                // should be shown for write storage. Otherwise a denial ends with no message.
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showMessageOKCancel(getResources().getString(R.string.allow_permission),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // OK asks again for the two storage permissions, and the
                                    // answer returns to this same callback.
                                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            PERMISSION_REQUEST_CODE);
                                }
                            });
                }

            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the activity for the toolbar's up arrow without walking back through WebView
        // history.
        finish();
        return true;
    }

    /**
     * Asks the server to email the invoice for this booking. The organization id and the site URL
     * without its scheme go with the booking id, and the work runs in BackgroundWorker behind a
     * please-wait title.
     */
    public void SendInvoiceEmail() {
        String organizationWebSiteUrl = PrefrenencesManager.getInstance(this).getWebSiteUrl();
        organizationWebSiteUrl = organizationWebSiteUrl.replace("http://", "");
        organizationWebSiteUrl = organizationWebSiteUrl.replace("https://", "");

        final JsonObject parameter = new JsonObject();
        parameter.addProperty("BookingId", bookingId);
        parameter.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        parameter.addProperty("OrganizationUrl", organizationWebSiteUrl);

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception exception) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.onError));
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                // execute runs the call synchronously, which is allowed here because
                // doInBackground runs off the main thread.
                return EVSPSingleton.getRestApi().SendInvoiceEmail(parameter).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> apiResponse) {
                try {
                    if (apiResponse != null) {
                        if (apiResponse.code() == Constants.RESULT_OK) {
                            // The body is a number. 1 or more means the email was sent, -1 means
                            // no email address was available, and any other value, such as 0 or
                            // -2, means it failed. A null body throws and is printed by the catch.
                            int responseCode = apiResponse.body().getAsInt();
                            if (responseCode >= 1) {
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.emailSentSuccess));
                            } else if (responseCode == -1) {
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.noEmail));
                            } else {
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.emailSentFailed));
                            }
                        } else if (apiResponse.code() == Constants.Unauthorized) {
                            // Both non-OK branches show the same toast of code and message, for
                            // example "401 Unauthorized".
                            EVSPSingleton.getInstance().showToast(apiResponse.code() + " " + apiResponse.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(apiResponse.code() + " " + apiResponse.message());
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the type 2 invoice through checkInternet and BackgroundWorker. The booking id is
     * passed as a string with the party, credential and organization ids, and the reply's Type
     * field chooses how the WebView shows the invoice.
     */
    public void getStationInfoById() {
        EVSPSingleton.getRestApi().checkInternet(ChargingDetailsInvoice.this, new Runnable() {
            @Override
            public void run() {
                BackgroundWorker.createWithTitleRes(ChargingDetailsInvoice.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
                    @Override
                    public Response<JsonObject> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getInvoiceHtmlMahindra(String.valueOf(bookingId),
                                mPartyId,
                                mCredentialId,
                                PrefrenencesManager.getInstance(ChargingDetailsInvoice.this).getOrganizationId()).execute();
                    }

                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public void onSuccess(Response<JsonObject> result) {
                        try {
                            // A null response gets a fixed toast, and the method returns early.
                            if (result == null) {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                                return;
                            }

                            if (result.code() == Constants.RESULT_OK) {
                                final JsonObject response = result.body();

                                try {
                                    // Type 1: invoice URL, 2: invoice HTML
                                    int invoiceType = response.get("Type").getAsInt();
                                    if (invoiceType == 1) {
                                        try {
                                            String invoiceUrl = response.get("InvoiceResponse").getAsString();
                                            chargingInvoiceWebView.loadUrl(invoiceUrl);
                                            // The download button fetches this same URL.
                                            URL_TO_DOWNLOAD = invoiceUrl;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (invoiceType == 2) {
                                        try {
                                            // The server's HTML fragment is wrapped in html tags
                                            // and loaded as UTF-8 text with no base URL. A Type
                                            // other than 1 or 2 loads nothing and leaves
                                            // URL_TO_DOWNLOAD unchanged.
                                            String htmlData = "<html>" + response.get("InvoiceResponse").getAsString() + "</html>"; //html is retrieved from the server as a string
                                            chargingInvoiceWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (result.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }
}
