/*
 * Shows the details and status history of one complaint and lets the user open its attached files.
 * onCreate reads the complaint passed by the list screen, sets up the history list and the tag
 * row, then calls loadHistory, which fetches the issue log on a background worker and passes the
 * body to showComplaintDetails. Each attachment becomes a tag; tapping one looks up the file at
 * the same index in complainHistory and opens it in a WebView inside a dialog through
 * showDocument. SSL errors in that WebView raise a popup whose buttons both cancel the load, and
 * resize is marked for calls from page JavaScript to set the WebView height.
 */
package com.calrano.evsp.complainModule;

import retrofit2.Response;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.MapsActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.Complain.ComplainFileList;
import com.calrano.model.Complain.ComplainHistoryModel;
import com.calrano.model.Complain.GetAllComplainModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.calrano.adapter.ComplaintHistoryAdapter;

import java.util.ArrayList;
import java.util.List;


/**
 * Implements the tag listener so taps on attachment tags come back here; onClick and the other tag
 * callbacks have empty bodies.
 */
public class HistoryComplaintActivity extends AppCompatActivity  implements View.OnClickListener, TagView.OnTagClickListener {

    /**
     * Set once in onCreate from the intent; its issue id is what loadHistory requests.
     */
    public GetAllComplainModel complain;
    /**
     * Kept from the last successful load so onTagClick can map a tag position back to a file path.
     */
    public ComplainHistoryModel complainHistory;
    public TextView issueIdText, issueDateText, issueStatusText, issueDescriptionText, stationNameText;
    public RecyclerView historyList;
    public ComplaintHistoryAdapter historyAdapter;
    public TagContainerLayout tagContainer;
    /**
     * Filled from the response's file list in the same order, so tag position i refers to
     * getFileLists().get(i).
     */
    public List<String> fileNames = new ArrayList<>();
    public ProgressBar progressBar;
    /**
     * Replaced each time showDocument inflates a new dialog; resize and the URL override act on
     * whichever view was created most recently.
     */
    public WebView webView;

    public void showComplaintDetails(ComplainHistoryModel complainHistoryModel){
        // Concatenating with an empty string turns the id into text; passing a number straight to
        // setText would select the overload that treats it as a string resource id.
        issueIdText.setText(""+ complainHistoryModel.getIssueID());
        issueDateText.setText(complainHistoryModel.getCreatedOn());
        issueStatusText.setText(complainHistoryModel.getStatus());
        issueDescriptionText.setText(complainHistoryModel.getComments());
        stationNameText.setText(complainHistoryModel.getChargingStationName());

        // A new adapter is built on each load from the history entries in the response.
        historyAdapter = new ComplaintHistoryAdapter(this,complainHistoryModel.getIssueHistoryModel());
        historyList.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();
        // Tags are set only when the response has at least one file; with no files the tag row
        // keeps its previous contents, which is empty on first load.
        if (complainHistoryModel.getFileLists() != null && complainHistoryModel.getFileLists().size() > 0){
            for (ComplainFileList complainFileList : complainHistoryModel.getFileLists()) {
                fileNames.add(complainFileList.getFileName());
            }
            tagContainer.setTags(fileNames);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Applies the same locale wrapping as the list screen, before any inflation.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated views use it.
        EVSPSingleton.setTheme(HistoryComplaintActivity.this, PrefrenencesManager.getInstance(HistoryComplaintActivity.this).getThemeColor());
        setContentView(R.layout.activity_history_complaint);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Complaint History");

        issueIdText =  (TextView)findViewById(R.id.history_issue_id_val);
        issueDateText = (TextView)findViewById(R.id.issue_date_txt_val);
        issueStatusText = (TextView) findViewById(R.id.issue_status_txt_val);
        issueDescriptionText= (TextView) findViewById(R.id.issue_discp_txt_val);
        historyList = (RecyclerView) findViewById(R.id.complain_history_rv);
        tagContainer = (TagContainerLayout) findViewById(R.id.tag_container_layout);
        stationNameText = (TextView)findViewById(R.id.station_name_txt_val);

        // The key must match the one the complaint list screen uses when it starts this activity.
        complain = (GetAllComplainModel) getIntent().getSerializableExtra("getAllComplainModel");
        Log.e("History complaint ", "getDescription "+ complain.getDescription());
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        historyList.setLayoutManager(manager);
        historyList.setItemAnimator(new DefaultItemAnimator());
        tagContainer.setTheme(-1);
        tagContainer.setBackground(getResources().getDrawable(R.drawable.white_rect_with_border, null));
        tagContainer.setCrossColor(Color.WHITE);
        tagContainer.setTagBackgroundColor(Color.WHITE);
        tagContainer.setBorderColor(getResources().getColor(R.color.white, null));
        tagContainer.setTagBorderColor(getResources().getColor(R.color.gray, null));
        tagContainer.setOnTagClickListener(HistoryComplaintActivity.this);
        // Called once per creation, unlike the list screen's reload on every resume, so the
        // history is not refetched when the user comes back to this screen.
        loadHistory();
    }

    public void loadHistory() {
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait,

                new BackgroundWorker.TaskHandler<Response<ComplainHistoryModel>>() {

                    @Override
                    public void onError(Exception ex) {
                        ex.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<ComplainHistoryModel> doInBackground() throws Exception {
                        // getIssueLogHistory takes the id as a string, so issue 42 is requested as
                        // "42"; execute() blocks, which is why the call sits in doInBackground.
                        return EVSPSingleton.getRestApi().getIssueLogHistory(String.valueOf( complain.getIssueID())).execute();
                    }

                    @Override
                    public void onSuccess(Response<ComplainHistoryModel> res) {
                        try {
                            if (res != null) {
                                // Only RESULT_OK stores the body and fills the views; other codes
                                // show a toast and leave the fields blank.
                                if (res.code() == Constants.RESULT_OK) {
                                    complainHistory = res.body();
                                    showComplaintDetails(res.body());

                                } else {
                                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                                }
                            } else {
                                if (res.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(res.code()+" "+res.message());
                                } else
                                    EVSPSingleton.getInstance().showToast(res.code()+" "+res.message());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if(Constants.isHomeIconShow)
            getMenuInflater().inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.home_btn) {
            Intent intent = new Intent(HistoryComplaintActivity.this, MapsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both buttons call handler.cancel(), so the page with the certificate problem is never loaded
     * whichever button is pressed; the cancel button also finishes this activity and closes the
     * history screen. setCancelable(false) means back cannot dismiss the popup without a choice,
     * which would otherwise leave the handler unanswered.
     */
    public void SSLErrorHandlerPopup(SslErrorHandler handler, String ssl_error) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.alert_message_dialog,null);
        builder.setCancelable(false);
        builder.setView(view);
        TextView alerMsg = (TextView)view.findViewById(R.id.alertMessage);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        Button okayBtn = (Button) view.findViewById(R.id.okay);

        alerMsg.setText(ssl_error);
        final AlertDialog dialog = builder.create();
        // A transparent window background lets the inflated layout's own shape form the visible
        // outline of the dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.cancel();
                dialog.dismiss();
                finish();

            }
        });
        okayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @JavascriptInterface
    public void resize(final float height) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                webView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
            }
        });

    }

    @Override
    public void onTagLongClick(int position, String tagName) {

    }

    @Override
    public void onTagCrossClick(int position) {

    }

    @Override
    public void onTagClick(int position, String tagName) {
        // The tag position is used as an index into the stored response's file list, which relies
        // on the tags having been added in that list's order.
        showDocument(complainHistory.getFileLists().get(position).getFilePath());
    }

    @Override
    public void onSelectedTagDrag(int position, String tagName) {

    }

    /**
     * Each call inflates a new dialog with its own WebView and progress bar and points the webView
     * and progressBar fields at them. The clients and settings below are attached after loadUrl is
     * called but before the dialog is shown.
     */
    public void showDocument(String path){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.view_uploaded_comp_doc_layout,null);
        builder.setCancelable(false);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ImageView closeBtn = (ImageView)view.findViewById(R.id.close_btn);
        webView = (WebView)view.findViewById(R.id.uploaded_doc_web_view);
        progressBar = (ProgressBar)view.findViewById(R.id.progressBar);


        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Any path that contains "pdf" anywhere, not only as its extension, is appended as-is to
        // the Google Drive embedded viewer address; other paths load directly in the WebView.
        if (path.contains("pdf")){
            webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + path);
        }
        else {
            webView.loadUrl(path);
        }

        // The custom chrome client adds no overrides, so it behaves like a plain WebChromeClient.
        webView.setWebChromeClient(new HistoryComplaintActivity.ComplaintWebChromeClient(this));
        webView.setWebViewClient(new WebViewClient() {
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
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The primary SSL error picks the message: not yet valid, expired, untrusted and
                // invalid date each have their own string, and anything else gets the generic
                // invalid message.
                if (error.getPrimaryError() == SslError.SSL_NOTYETVALID) {
                    SSLErrorHandlerPopup(handler, HistoryComplaintActivity.this.getResources().getString(R.string.ssl_error_not_yet_valid));
                } else if (error.getPrimaryError() == SslError.SSL_EXPIRED) {
                    SSLErrorHandlerPopup(handler, HistoryComplaintActivity.this.getResources().getString(R.string.ssl_error_expired));
                } else if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                    SSLErrorHandlerPopup(handler, HistoryComplaintActivity.this.getResources().getString(R.string.ssl_error_not_trusted));
                } else if (error.getPrimaryError() == SslError.SSL_DATE_INVALID) {
                    SSLErrorHandlerPopup(handler, HistoryComplaintActivity.this.getResources().getString(R.string.ssl_error_recieve));
                } else {
                    SSLErrorHandlerPopup(handler, HistoryComplaintActivity.this.getResources().getString(R.string.ssl_error_invalid));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // tel and mailto links are handed to another app with ACTION_VIEW, as written.
                // Every other link loads inside this WebView. Returning true keeps WebView from
                // also handling the URL.
                if (url.startsWith("tel:") || url.startsWith("mailto:")) { //    To filter out the emailids and telephone numbers in pages

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.d("HistoryComplaint", "No activity for " + url);
                    }

                } else {
                    webView.loadUrl(url);
                }
                return true;
            }
        });


        // The cache, including disk files, and the back history are cleared for every new document
        // dialog, so a file opened again is fetched again.
        webView.clearCache(true);//for clean the cache
        webView.clearHistory();

        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        // JavaScript is enabled for loaded pages, zoom controls are off, and the wide viewport
        // with overview mode fits the page width to the view.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        dialog.show();
    }

    /**
     * Stores the context it was given and adds no overrides.
     */
    public class ComplaintWebChromeClient extends WebChromeClient {
        public Context context;

        public ComplaintWebChromeClient(Context context) {
            this.context = context;
        }
    }
}
