/*
 * Shows one wallet's balance and a paged list of its transactions, fetched from the REST API for
 * the WalletListModel passed in the launching intent. onCreate loads the first page through
 * transactionHistory, which also works out the displayed balance from the newest entry. It then
 * wires a RecyclerView whose PaginationScrollListener bumps currentPage and calls
 * moreTransactionHistory after a one-second delay. Both fetch methods send the same request apart
 * from the page number and pass the body to loadFirstPage or loadNextPage. Those two share
 * transactionArrayList and set isLastPage when a page comes back short, and moreTransactionHistory
 * rolls currentPage and isLoading back on failure so a later scroll asks for the same page again.
 */
package com.calrano.evsp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.WalletTransactionDetailsAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.UserWalletDetailsModel;
import com.calrano.model.WalletListModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.PaginationScrollListener;

import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import retrofit2.Response;

@Keep
public class WalletActivity extends AppCompatActivity implements  View.OnClickListener {
    /**
     * Pages are numbered from 1, so the first request sends currentPage = 1.
     */
    private static final int PAGE_START = 1;
    TextView balance;
    Button topUpButton;
    /**
     * Set by the scroll listener before a delayed fetch and cleared on success or failure; while
     * true, the listener does not ask for more pages.
     */
    private boolean isLoading = false;
    /**
     * Becomes true once a response holds fewer than Constants.pageSizeValue items, which stops
     * further paging.
     */
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 3;
    /**
     * Advanced by loadMoreItems before the request is sent, and decremented again if that request
     * fails or returns no body.
     */
    private int currentPage = PAGE_START;
    LinearLayoutManager linearLayoutManager;
    private RecyclerView transactionList;
    private WalletTransactionDetailsAdapter transactionDetailsAdapter;
    /**
     * Shared by both fetch paths: each success clears the current list object and then points this
     * field at the new response body, which loadFirstPage or loadNextPage then reads.
     */
    private ArrayList<UserWalletDetailsModel> transactionArrayList=new ArrayList<>();
    ProgressBar progressBar;
    /**
     * Default instance, replaced in onCreate by the Serializable extra stored under
     * Constants.wallet.
     */
    WalletListModel walletListItem =new WalletListModel();

    /**
     * Fetches the page given by currentPage, which loadMoreItems has already incremented, and
     * appends it through loadNextPage.
     */
    public void moreTransactionHistory() {
        progressBar.setVisibility(View.VISIBLE);
        final JsonObject requestParams = new JsonObject();
        requestParams.addProperty("Type",walletListItem.getType());
        requestParams.addProperty("CPOId",walletListItem.getCPOId());
        requestParams.addProperty("ActionID", 41);
        // Paging is driven by the currentPage and page-size fields, so SkipItems stays 0 for every
        // page.
        requestParams.addProperty("SkipItems", 0);
        requestParams.addProperty(Constants.currentPage, currentPage);
        requestParams.addProperty(Constants.pageSize, Constants.pageSizeValue);
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());


        BackgroundWorker.createWithMessage(WalletActivity.this, "", new BackgroundWorker.TaskHandler<Response<ArrayList<UserWalletDetailsModel>>>() {
            @Override
            public void onError(Exception e) {
                progressBar.setVisibility(View.GONE);
                // The page was never loaded, so currentPage is stepped back and isLoading is
                // cleared; the next scroll then asks for the same page again.
                currentPage -= 1;
                isLoading = false;
                Toast.makeText(WalletActivity.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<ArrayList<UserWalletDetailsModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getWalletTransactionList(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<ArrayList<UserWalletDetailsModel>> result) {
                try {
                    // Empties the previous page's list object before the field is pointed at the
                    // new body.
                    if(transactionArrayList !=null) {
                        transactionArrayList.clear();
                    }

                    progressBar.setVisibility(View.GONE);
                    if (result.code() == Constants.RESULT_OK) {

                        transactionArrayList = result.body();
                        if (transactionArrayList != null) {
                            // A non-null body, even an empty one, is appended; an empty page is
                            // shorter than the page size, so loadNextPage marks it as the last.
                            loadNextPage();
                        } else {
                            // A 200-style response with a null body is handled like a failure, so
                            // the page number and loading flag roll back.
                            currentPage -= 1;
                            isLoading = false;
                            Toast.makeText(WalletActivity.this, "Something went wrong. Please try again!",Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Any non-OK status also rolls back the page number and loading flag, then
                        // shows the code and message to the user.
                        currentPage -= 1;
                        isLoading = false;
                        if(result.code() == Constants.Unauthorized){
                            Toast.makeText(WalletActivity.this, result.code()+" "+result.message(), Toast.LENGTH_SHORT).show();

                        }else{
                            Toast.makeText(WalletActivity.this, result.code()+" "+result.message(), Toast.LENGTH_SHORT).show();

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces the adapter's rows with the first page. A full page (size at least
     * Constants.pageSizeValue) adds a loading footer as a sign that more may follow; a shorter one
     * ends paging at once.
     */
    private void loadFirstPage() {
        transactionDetailsAdapter.clear();
        transactionDetailsAdapter.addAll(transactionArrayList);
        // For example, with a page size of 10, a page of 10 adds the footer, while a page of 7
        // sets isLastPage.
        if (transactionArrayList.size() >= Constants.pageSizeValue) {
            transactionDetailsAdapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }
    /**
     * Appends a later page. The footer is removed first so that new rows go below the last real
     * row, and it is added back at the end only if this page was full.
     */
    private void loadNextPage() {
        transactionDetailsAdapter.removeLoadingFooter();
        // Clearing the flag here, before the rows are added, lets the scroll listener ask for the
        // next page again.
        isLoading = false;
        transactionDetailsAdapter.addAll(transactionArrayList);
        if (transactionArrayList.size() >= Constants.pageSizeValue) {
            transactionDetailsAdapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }
    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context in the locale saved in preferences, so resources load in the
        // chosen language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("LanguageSettings", "attachBaseContext");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated views pick it up.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());

        setContentView(R.layout.activity_wallet);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.wallet);
        topUpButton = findViewById(R.id.topUpButton);
        balance = findViewById(R.id.balance);
        transactionList = findViewById(R.id.transactionList);
        progressBar = findViewById(R.id.progressBar);



        try {
            // If the extra is missing, walletListItem is null and transactionHistory throws when
            // it reads getType. The catch below then only logs it, and no data is loaded.
            walletListItem = (WalletListModel) getIntent().getSerializableExtra(Constants.wallet);
            // The first fetch starts before the adapter is created below; loadFirstPage uses that
            // adapter, so it must be in place by the time the result arrives.
            transactionHistory();

        } catch (Exception e) {
            e.printStackTrace();
        }

        topUpButton.setOnClickListener(this);

        // The adapter starts with the field's current list, and later pages are pushed in through
        // clear, addAll and the footer calls.
        transactionDetailsAdapter = new WalletTransactionDetailsAdapter(WalletActivity.this, transactionArrayList,"");
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        transactionList.setLayoutManager(linearLayoutManager);
        transactionList.setItemAnimator(new DefaultItemAnimator());
        transactionList.setAdapter(transactionDetailsAdapter);

        transactionList.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            public void loadMoreItems() {
                // The flag is raised and the page advanced at once, so repeated scroll callbacks
                // during the one-second delay are blocked by isLoading().
                isLoading = true;
                currentPage += 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        moreTransactionHistory();

                    }
                }, 1000);

            }

            @Override
            public int getTotalItemCount() {
                // Reports currentPage + 1 instead of a count of adapter rows; on page 2, for
                // example, it returns 3.
                return currentPage + 1;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
    /**
     * Loads page one, shows the balance that follows from the newest transaction, and fills the
     * list through loadFirstPage.
     */
    public void transactionHistory() {
        progressBar.setVisibility(View.VISIBLE);
        final JsonObject requestParams = new JsonObject();
        requestParams.addProperty("Type",walletListItem.getType());
        requestParams.addProperty("CPOId",walletListItem.getCPOId());
        requestParams.addProperty("ActionID", 41);
        requestParams.addProperty("SkipItems", 0);

        requestParams.addProperty(Constants.currentPage, currentPage);
        requestParams.addProperty(Constants.pageSize, Constants.pageSizeValue);
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());


        BackgroundWorker.createWithMessage(WalletActivity.this, "", new BackgroundWorker.TaskHandler<Response<ArrayList<UserWalletDetailsModel>>>() {
            @Override
            public void onError(Exception e) {
                // currentPage was not advanced for this call, so only the spinner and a toast are
                // handled here.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(WalletActivity.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<ArrayList<UserWalletDetailsModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getWalletTransactionList(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<ArrayList<UserWalletDetailsModel>> result) {
                try {
                    if(transactionArrayList !=null) {
                        transactionArrayList.clear();
                    }
                    progressBar.setVisibility(View.GONE);

                    if (result.code() == Constants.RESULT_OK) {
                        transactionArrayList = result.body();
                        // The "0.00" pattern always shows two decimals, for example 125.5 becomes
                        // 125.50.
                        NumberFormat formatter = new DecimalFormat("0.00");

                        // The latest transaction's balance after it was applied
                        if (transactionArrayList != null && transactionArrayList.size() > 0) {
                            // Operation type 2 adds the amount to the previous balance and any
                            // other type subtracts it. For example, a previous balance of 100 with
                            // an amount of 25 shows 125.00 for type 2 and 75.00 for any other
                            // type.
                            if (transactionArrayList.get(0).getOperationType() == 2) {
                                balance.setText(Constants.rupeeText + formatter.format(transactionArrayList.get(0).getPreviousBalance() + transactionArrayList.get(0).getTransactionAmount()));
                            } else {
                                balance.setText(Constants.rupeeText + formatter.format(transactionArrayList.get(0).getPreviousBalance() - transactionArrayList.get(0).getTransactionAmount()));
                            }

                        }else if (transactionArrayList != null){
                            // An empty list shows a zero balance, and loadFirstPage below still
                            // runs and marks the list as the last page.
                            balance.setText(Constants.rupeeText+"0");
                        }
                        if (transactionArrayList != null) {
                            loadFirstPage();
                        } else {
                            // A null body leaves the balance text and the list untouched.
                            Toast.makeText(WalletActivity.this, "Something went wrong. Please try again!",Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if(result.code() == Constants.Unauthorized){
                            Toast.makeText(WalletActivity.this, result.code()+" "+result.message(), Toast.LENGTH_SHORT).show();

                        }else{
                            Toast.makeText(WalletActivity.this, result.code()+" "+result.message(), Toast.LENGTH_SHORT).show();

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



    @Override
    public void onClick(View v) {
        // Only the top-up button is handled; it opens AddMoneyActivity on top of this screen.
        if (v == topUpButton) {
            startActivity(new Intent(this,AddMoneyActivity.class));
        }

    }
}
