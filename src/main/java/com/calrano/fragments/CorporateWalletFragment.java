/*
 * Shows a corporate wallet balance and a paged list of wallet transactions, with a button that
 * opens the add-money screen. onCreateView inflates the layout and calls transactionHistory to
 * fetch page one, which also fills in the balance. It then builds the adapter and a scroll
 * listener that advances currentPage and, one second later, calls moreTransactionHistory for the
 * next page. Both fetches send the same request body to the REST API through BackgroundWorker and
 * share transactionArrayList, which each successful response replaces with the page it received.
 * loadFirstPage or loadNextPage then hands that page to the adapter, while isLoading, isLastPage
 * and currentPage decide whether more pages are requested.
 */
package com.calrano.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.CorporateWalletDetailsAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.AddMoneyActivity;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CorporateWalletDetailsModel;
import com.calrano.model.CorporateWalletTransactionDetails;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.PaginationScrollListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import com.google.gson.JsonObject;

@Keep
public class CorporateWalletFragment extends Fragment implements FragmentLifecycle, View.OnClickListener {
    private String mParam1;
    private String mParam2;
    private RecyclerView transactionList;
    private CorporateWalletDetailsAdapter transactionDetailsAdapter;
    Button topUpButton;
    TextView corporateBalance;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int PAGE_START = 1;
    /**
     * Set by the scroll listener when a next page is requested and reported back to it through
     * isLoading(); cleared in loadNextPage and in the failure branches of moreTransactionHistory.
     */
    private boolean isLoading = false;
    /**
     * Becomes true once a page arrives with fewer than Constants.pageSizeValue rows;
     * transactionHistory resets it to false.
     */
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 3;
    /**
     * One-based page number sent with each request; raised before a next-page fetch and lowered
     * again when that fetch fails, so a failure while asking for page 3 leaves it at 2 and the
     * next scroll asks for 3 again.
     */
    private int currentPage = PAGE_START;
    /**
     * Holds only the most recently received page, not the whole list; each onSuccess clears it and
     * then points it at the response's list, which may be null.
     */
    private ArrayList<CorporateWalletTransactionDetails> transactionArrayList = new ArrayList<>();
    ProgressBar progressBar;
    LinearLayoutManager linearLayoutManager;

    public CorporateWalletFragment() {

    }

    /**
     * Replaces the adapter's rows with page one; with pageSizeValue 10, a page of 10 rows gets a
     * loading footer because more may follow, while a page of 7 rows sets isLastPage and adds no
     * footer.
     */
    private void loadFirstPage() {
        transactionDetailsAdapter.clear();
        transactionDetailsAdapter.addAll(transactionArrayList);
        if (transactionArrayList.size() >= Constants.pageSizeValue) {
            transactionDetailsAdapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }

    private void loadNextPage() {
        // The footer is removed before appending so the new rows come after the last transaction
        // rather than after the footer.
        transactionDetailsAdapter.removeLoadingFooter();
        isLoading = false;
        transactionDetailsAdapter.addAll(transactionArrayList);
        if (transactionArrayList.size() >= Constants.pageSizeValue) {
            transactionDetailsAdapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }

    /**
     * Puts both parameters in the arguments bundle so they survive the fragment being re-created;
     * onCreate reads them back.
     */
    public static CorporateWalletFragment newInstance(String param1, String param2) {
        CorporateWalletFragment fragment = new CorporateWalletFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void forPhotoFragment(ArrayList arrayList) {

    }

    /**
     * Fetches the page currentPage already points to, since the scroll listener advanced it before
     * the delayed call.
     */
    public void moreTransactionHistory() {
        progressBar.setVisibility(View.VISIBLE);
        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 41);
        // SkipItems stays 0; which rows come back depends on the page number and page size.
        params.addProperty("SkipItems", 0);
        params.addProperty(Constants.currentPage, currentPage);
        params.addProperty(Constants.pageSize, Constants.pageSizeValue);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(getActivity()).getEmpID());
        // doInBackground makes the synchronous Retrofit execute() call, and its Response or thrown
        // exception is passed to onSuccess or onError.
        BackgroundWorker.createWithMessage(getActivity(), "", new BackgroundWorker.TaskHandler<Response<CorporateWalletDetailsModel>>() {
            @Override
            public void onError(Exception e) {
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                // Steps back the page the listener advanced, so the same page is requested on the
                // next scroll.
                currentPage -= 1;
                Toast.makeText(getActivity(), R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<CorporateWalletDetailsModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().corporateWalletTransactionDetails(params).execute();
            }

            @Override
            public void onSuccess(Response<CorporateWalletDetailsModel> response) {
                try {
                    if (transactionArrayList != null) {
                        // The previous page is emptied even when this response turns out to be a
                        // failure.
                        transactionArrayList.clear();
                    }
                    progressBar.setVisibility(View.GONE);
                    Toast toast;
                    if (response.code() == Constants.RESULT_OK) {
                        CorporateWalletDetailsModel model = response.body();
                        // A missing body yields a null list, which takes the error branch below;
                        // the cast requires getTransactionList to return an ArrayList.
                        transactionArrayList = model == null ? null : (ArrayList<CorporateWalletTransactionDetails>) model.getTransactionList();
                        if (transactionArrayList != null) {
                            loadNextPage();
                        } else {
                            isLoading = false;
                            currentPage -= 1;
                            toast = Toast.makeText(getActivity(), "Something went wrong. Please try again!", Toast.LENGTH_LONG);
                            toast.show();
                        }
                    } else if (response.code() == Constants.Unauthorized) {
                        isLoading = false;
                        currentPage -= 1;
                        Toast.makeText(getActivity(), response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                    } else {
                        isLoading = false;
                        currentPage -= 1;
                        Toast.makeText(getActivity(), response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // An identity check is enough because topUpButton is the only view given this listener.
        if (v == topUpButton) {
            Intent intent = new Intent(getActivity(), AddMoneyActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Picks the activity theme from the stored color, and any value other than Blue or Green
        // falls back to Green; getThemeColor() must not return null here since equals is called on
        // it.
        if (PrefrenencesManager.getInstance(getContext()).getThemeColor().equals("Blue")) {
            getActivity().setTheme(R.style.Blue);
            getActivity().setTheme(R.style.custamTheme);

        } else if (PrefrenencesManager.getInstance(getContext()).getThemeColor().equals("Green")) {
            getActivity().setTheme(R.style.Green);
            getActivity().setTheme(R.style.AppTheme);
        } else {
            getActivity().setTheme(R.style.Green);

        }
        View view = inflater.inflate(R.layout.fragment_corporate_wallet, container, false);
        topUpButton = view.findViewById(R.id.topUpButton);
        corporateBalance = view.findViewById(R.id.corporateBalance);
        transactionList = view.findViewById(R.id.transactionList);
        progressBar = view.findViewById(R.id.progressBar);
        // Runs after progressBar is looked up because transactionHistory makes it visible at once.
        transactionHistory();
        topUpButton.setOnClickListener(this);
        transactionDetailsAdapter = new CorporateWalletDetailsAdapter(getActivity(), transactionArrayList);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        transactionList.setLayoutManager(linearLayoutManager);
        transactionList.setItemAnimator(new DefaultItemAnimator());
        transactionList.setAdapter(transactionDetailsAdapter);
        // Requests the next page with a short delay when the list is scrolled to its end
        transactionList.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            public void loadMoreItems() {
                // The flag and page number change immediately, not after the delay, so the
                // listener sees a load in progress during the one-second wait.
                isLoading = true;
                currentPage += 1;

                // The Handler is tied to the looper of the thread running loadMoreItems, and
                // moreTransactionHistory runs 1000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        moreTransactionHistory();
                    }
                }, 1000);
            }

            @Override
            public int getTotalItemCount() {
                return currentPage + 1;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }
        });

        return view;
    }

    @Override
    public void onPauseFragment(int pos) {

    }

    @Override
    public void onResumeFragment(List fragmentTagList) {

    }

    /**
     * Restarts paging from page one and clears both flags before requesting, so it also serves as
     * a full reload; a failure here shows a message and leaves the paging state as reset.
     */
    public void transactionHistory() {
        currentPage = PAGE_START;
        isLastPage = false;
        isLoading = false;
        progressBar.setVisibility(View.VISIBLE);
        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 41);
        params.addProperty("SkipItems", 0);
        params.addProperty(Constants.currentPage, currentPage);
        params.addProperty(Constants.pageSize, Constants.pageSizeValue);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(getActivity()).getEmpID());
        BackgroundWorker.createWithMessage(getActivity(), "", new BackgroundWorker.TaskHandler<Response<CorporateWalletDetailsModel>>() {
            @Override
            public void onError(Exception e) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<CorporateWalletDetailsModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().corporateWalletTransactionDetails(params).execute();
            }

            @Override
            public void onSuccess(Response<CorporateWalletDetailsModel> response) {
                try {
                    if (transactionArrayList != null) {
                        transactionArrayList.clear();
                    }
                    progressBar.setVisibility(View.GONE);
                    Toast toast;
                    if (response.code() == Constants.RESULT_OK) {
                        CorporateWalletDetailsModel model = response.body();
                        transactionArrayList = model == null ? null : (ArrayList<CorporateWalletTransactionDetails>) model.getTransactionList();
                        // Two fixed decimals, so a balance of 1234.5 shows as 1234.50 after
                        // Constants.rupeeText, and 0.456 as 0.46.
                        DecimalFormat formatter = new DecimalFormat("0.00");
                        // The balance is updated whenever a body is present, even if its
                        // transaction list is null.
                        if (model != null)
                            corporateBalance.setText(Constants.rupeeText + formatter.format(model.getBalance()));
                        if (transactionArrayList != null) {
                            loadFirstPage();
                        } else {
                            // With no list, the adapter keeps whatever rows it already had and
                            // loadFirstPage is not called.
                            toast = Toast.makeText(getActivity(), "Something went wrong. Please try again!", Toast.LENGTH_LONG);
                            toast.show();
                        }
                    } else if (response.code() == Constants.Unauthorized) {
                        Toast.makeText(getActivity(), response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(getActivity(), response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
