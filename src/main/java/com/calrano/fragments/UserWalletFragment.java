/*
 * Shows one wallet's balance and a paged list of its transactions, with a top-up button that opens
 * AddMoneyActivity for wallets whose type isn't 2. newInstance packs the wallet and title into
 * arguments, onCreate unpacks them, and onCreateView builds the list and starts transactionHistory
 * for the first page. Scrolling triggers loadMoreItems, which advances currentPage and, a second
 * later, calls moreTransactionHistory. Both fetches run the REST call through BackgroundWorker and
 * hand the body to loadFirstPage or loadNextPage, which append to the adapter and either add a
 * loading footer or mark the last page. isLoading, isLastPage and currentPage are shared between
 * the scroll listener and the fetch callbacks.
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
import com.calrano.adapter.WalletTransactionDetailsAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.AddMoneyActivity;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.UserWalletDetailsModel;
import com.calrano.model.WalletListModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.PaginationScrollListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import com.google.gson.JsonObject;

@Keep
public class UserWalletFragment extends Fragment implements FragmentLifecycle, View.OnClickListener {

    Button topUpButton;
    TextView balance;
    private RecyclerView transactionList;
    private WalletTransactionDetailsAdapter transactionDetailsAdapter;
    /**
     * Reassigned to the latest response body by each fetch; the adapter is constructed with the
     * initial instance and later receives rows only through addAll.
     */
    private  ArrayList<UserWalletDetailsModel> transactionArrayList = new ArrayList<>();
    /**
     * Default instance used until onCreate reads the serialized wallet from the arguments; its
     * type, CPO id and balance drive the request parameters, the top-up button and the balance
     * text.
     */
    WalletListModel walletListItem = new WalletListModel();
    ProgressBar progressBar;
    LinearLayoutManager linearLayoutManager;
    /**
     * Passed to the adapter's constructor; stays empty unless the arguments carry a "title".
     */
    String title="";
    // Index from which pagination starts
    private static final int PAGE_START = 1;

    // Indicates if footer ProgressBar is shown (i.e. next page is loading)
    private boolean isLoading = false;

    // If current page is the last page (Pagination will stop after this page load)
    private boolean isLastPage = false;

    // Total number of pages to load
    private int TOTAL_PAGES = 3;

    // indicates the current page which Pagination is fetching.
    private int currentPage = PAGE_START;



    /**
     * onCreate reads the arguments by the literal strings "param1" and "param2", so these values
     * must stay equal to those strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;


    public UserWalletFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the wallet as a Serializable under param2 and the title under "title". The fragment
     * must be created here rather than with the bare constructor, or onCreate finds no arguments
     * and the default empty WalletListModel is used.
     */
    public static UserWalletFragment newInstance(String param1, WalletListModel listModel, String title) {
        UserWalletFragment fragment = new UserWalletFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString("title", title);
        args.putSerializable(ARG_PARAM2, listModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called after the first fetch and replaces the adapter contents with the page just received.
     * A full page (size at least Constants.pageSizeValue) suggests more data, so a loading footer
     * is appended; a shorter page sets isLastPage so the scroll listener stops asking. Example:
     * with a page size of 10, 10 rows add the footer and 7 rows end pagination.
     */
    private void loadFirstPage(){
        transactionDetailsAdapter.clear();
        transactionDetailsAdapter.addAll(transactionArrayList);

        if (transactionArrayList.size() >= Constants.pageSizeValue)
            transactionDetailsAdapter.addLoadingFooter();
        else
            isLastPage = true;
    }

    /**
     * Removes the footer first so the new rows land after the existing rows rather than after the
     * spinner, then clears isLoading and appends. The same size rule as loadFirstPage decides
     * whether another footer is shown.
     */
    private void loadNextPage(){
        transactionDetailsAdapter.removeLoadingFooter();
        isLoading = false;
        transactionDetailsAdapter.addAll(transactionArrayList);
        if (transactionArrayList.size() >= Constants.pageSizeValue)
            transactionDetailsAdapter.addLoadingFooter();
        else
            isLastPage = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            title = getArguments().getString("title");
            walletListItem = (WalletListModel) getArguments().getSerializable("param2");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /* Set Theme  Color*/
        EVSPSingleton.setTheme(getActivity(), PrefrenencesManager.getInstance(getContext()).getThemeColor());

        View rootView = inflater.inflate(R.layout.fragment_user_wallet, container, false);
        topUpButton = rootView.findViewById(R.id.topUpButton);
        balance = rootView.findViewById(R.id.balance);
        transactionList = rootView.findViewById(R.id.transactionList);
        progressBar = rootView.findViewById(R.id.progressBar);
        transactionHistory();
        topUpButton.setOnClickListener(this);
        transactionDetailsAdapter = new WalletTransactionDetailsAdapter(getActivity(), transactionArrayList,title);
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        transactionList.setLayoutManager(linearLayoutManager);
        transactionList.setItemAnimator(new DefaultItemAnimator());
        transactionList.setAdapter(transactionDetailsAdapter);
        // Type 2 wallets hide the top-up button; every other type keeps it visible.
        if(walletListItem.getType() == 2){
            topUpButton.setVisibility(View.GONE);
        }
        // Shows the Rupees string, a space, then the balance value as returned by the model, with
        // no formatting.
        balance.setText(getResources().getString(R.string.Rupees)+" "+walletListItem.getBalance());

        transactionList.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            public void loadMoreItems() {
                // isLoading is set before the delay so the listener's isLoading() check blocks
                // further triggers while this page is pending. currentPage is advanced now and is
                // read when moreTransactionHistory builds its parameters.
                isLoading = true;
                currentPage += 1;

                // Short delay before requesting the next page
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        moreTransactionHistory();
                    }
                }, 1000);
            }

            @Override
            public int getTotalItemCount() {
                // Reports currentPage+1 rather than a count of list items; on page 1 it returns 2.
                return currentPage+1;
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
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if(v==topUpButton) {
            Intent intent = new Intent(getActivity(), AddMoneyActivity.class);
            // Hands the whole wallet object to AddMoneyActivity under the Constants.wallet key.
            intent.putExtra(Constants.wallet,walletListItem);
            startActivity(intent);
        }
    }

    @Override
    public void onResumeFragment(List list) {

    }

    @Override
    public void onPauseFragment(int position) {

    }

    @Override
    public void forPhotoFragment(ArrayList list) {

    }




    /**
     * Requests the page at currentPage (1 on first load) with SkipItems 0 and the configured page
     * size, plus organization and employee ids from preferences. The progress bar is shown here
     * and hidden in both callbacks. loadFirstPage uses the adapter assigned in onCreateView after
     * this call, so the success callback must not run before that assignment.
     */
    public void transactionHistory(){

        progressBar.setVisibility(View.VISIBLE);

        JsonObject params = new JsonObject();
        params.addProperty("Type", walletListItem.getType());
        params.addProperty("CPOId", walletListItem.getCPOId());
        params.addProperty("ActionID", 41);
        params.addProperty("SkipItems", 0);
        params.addProperty(Constants.currentPage, currentPage);

        params.addProperty(Constants.pageSize, Constants.pageSizeValue);
        params.addProperty("OrganizationId",  PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
        params.addProperty("EmployeeId",  PrefrenencesManager.getInstance(getActivity()).getEmpID());

        BackgroundWorker.createWithMessage(getActivity(), "", new BackgroundWorker.TaskHandler<Response<ArrayList<UserWalletDetailsModel>>>() {
            @Override
            public void onError(Exception e) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<ArrayList<UserWalletDetailsModel>> doInBackground() throws Exception {
                // Runs inside the worker's background step; Retrofit's execute() performs the call
                // synchronously and returns the response, leaving status handling to onSuccess.
                return EVSPSingleton.getRestApi().getWalletTransactionList(params).execute();
            }

            @Override
            public void onSuccess(final Response<ArrayList<UserWalletDetailsModel>> value) {
                try {
                    if(transactionArrayList!=null){
                        transactionArrayList.clear();
                    }
                    progressBar.setVisibility(View.GONE);
                    Toast toast = null;
                    // Only a RESULT_OK status with a non-null body reaches loadFirstPage. A null
                    // body shows a generic message; any other status shows the HTTP code and
                    // message.
                    if (value.code() == Constants.RESULT_OK) {

                        transactionArrayList = value.body();

                        DecimalFormat format = new DecimalFormat("0.00");
                        if (transactionArrayList != null){
                            loadFirstPage();
                            return;
                        }else{
                            toast = Toast.makeText(getActivity(), "Something went wrong. Please try again!", Toast.LENGTH_LONG);
                        }
                    } else {
                        if (value.code() == Constants.Unauthorized) {
                            toast = Toast.makeText(getActivity(), value.code() + " " + value.message(), Toast.LENGTH_SHORT);
                        } else {
                            toast = Toast.makeText(getActivity(), value.code() + " " + value.message(), Toast.LENGTH_SHORT);
                        }
                    }
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same request as transactionHistory, but for the page already advanced by loadMoreItems; on
     * success it appends through loadNextPage instead of replacing the list.
     */
    public void moreTransactionHistory(){

        progressBar.setVisibility(View.VISIBLE);

        JsonObject params = new JsonObject();
        params.addProperty("Type", walletListItem.getType());
        params.addProperty("CPOId", walletListItem.getCPOId());
        params.addProperty("ActionID", 41);
        params.addProperty("SkipItems", 0);
        params.addProperty(Constants.currentPage, currentPage);
        params.addProperty(Constants.pageSize, Constants.pageSizeValue);
        params.addProperty("OrganizationId",  PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
        params.addProperty("EmployeeId",  PrefrenencesManager.getInstance(getActivity()).getEmpID());

        BackgroundWorker.createWithMessage(getActivity(), "", new BackgroundWorker.TaskHandler<Response<ArrayList<UserWalletDetailsModel>>>() {
            @Override
            public void onError(Exception e) {
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                // Undoes the page increment from loadMoreItems and clears isLoading so the next
                // scroll retries the same page. Example: a failure after moving to page 3 returns
                // currentPage to 2, and the next trigger asks for page 3 again.
                currentPage -= 1;
                Toast.makeText(getActivity(), R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<ArrayList<UserWalletDetailsModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getWalletTransactionList(params).execute();
            }

            @Override
            public void onSuccess(final Response<ArrayList<UserWalletDetailsModel>> value) {
                try {
                    if(transactionArrayList!=null){
                        transactionArrayList.clear();
                    }
                    progressBar.setVisibility(View.GONE);
                    Toast toast = null;
                    if (value.code() == Constants.RESULT_OK) {

                        transactionArrayList = value.body();

                        if (transactionArrayList != null){
                            loadNextPage();
                            return;
                        }else{
                            toast = Toast.makeText(getActivity(), "Something went wrong. Please try again!", Toast.LENGTH_LONG);
                        }
                    } else {
                        if (value.code() == Constants.Unauthorized) {
                            toast = Toast.makeText(getActivity(), value.code() + " " + value.message(), Toast.LENGTH_SHORT);
                        } else {
                            toast = Toast.makeText(getActivity(), value.code() + " " + value.message(), Toast.LENGTH_SHORT);
                        }
                    }
                    // Reached only when no rows were appended; rolling back currentPage and
                    // isLoading lets a later scroll request the same page again.
                    isLoading = false;
                    currentPage -= 1;
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
