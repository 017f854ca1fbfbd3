/*
 * Shows the user's upcoming charging bookings in a paged list whose rows open a details screen.
 * upcomingBooking fetches page 1, sorts it newest check-in first and replaces the adapter rows
 * through loadFirstPage. When the PaginationScrollListener asks for more, currentPage is raised
 * and getUpcomingBooking appends that page through loadNextPage. Both requests send the same JSON
 * filter built from stored preferences, differing only in the page number. isLoading, isLastPage
 * and currentPage are shared between the listener and the response callbacks. A Handler-posted
 * runnable is rescheduled on pause and resume and removed in each teardown callback.
 */
package com.calrano.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.ChargingBookingListAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BookingDetailsActivity;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.PaginationScrollListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonObject;
import retrofit2.Response;

@Keep
public class UpcomingBookingListFragment extends Fragment implements FragmentLifecycle, View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ChargingBookingListAdapter bookingListAdapter;
    /**
     * Holds only the most recently fetched page: each successful response replaces it, while
     * earlier rows are kept by adding them to the adapter with addAll. It is also the list first
     * handed to the adapter's constructor.
     */
    private List<ChargerBookingDetailsModel> bookingIdArrayList = new ArrayList<>();
    private RecyclerView recyclerView;
    private String mParam1;
    private String mParam2;
    /**
     * Set in loadMoreItems and cleared by loadNextPage or by any failed next-page fetch; while
     * true the scroll listener is told a load is running.
     */
    private boolean isLoading = false;
    /**
     * Becomes true when a fetched page has fewer rows than Constants.pageSizeValue; refresh and
     * pause reset it to false.
     */
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 3;
    /**
     * Raised before a next-page request and lowered again when that request fails, so the
     * following scroll asks for the same page.
     */
    private int currentPage = PAGE_START;
    TextView nobooking, from_date_selecter, to_date_selecter;
    LinearLayout refresh_btn,selected_from_date_LL,selected_to_date_LL;
    Handler mhandler;
    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd-MM-yyyy");
    LinearLayoutManager linearLayoutManager;
    private String finalDate;
    SwipeRefreshLayout swipe_upcoming_booking_list;
    /**
     * Being static, this is set before any instance field, so the currentPage initializer above
     * can already use it.
     */
    private static final int PAGE_START = 1;
    // Re-posts itself every 30 seconds while scheduled
    private final Runnable mrunnable = new Runnable() {
        @Override
        public void run() {
            // The mhandler field is read each time this runs. After onPauseFragment or
            // onResumeFragment install a new Handler, the next repost therefore goes to that one.
            mhandler.postDelayed(mrunnable, 30000);
        }
    };

    /**
     * Replaces the adapter rows with freshly fetched page 1 and attaches the adapter again. A full
     * page adds the loading footer so more can be requested. A short page sets isLastPage: if
     * pageSizeValue were 10, a 7-row page ends paging and adds no footer.
     */
    private void loadFirstPage() {
        bookingListAdapter.clear();
        bookingListAdapter.addAll(bookingIdArrayList);
        bookingListAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(bookingListAdapter);
        bookingListAdapter.postRefresh(bookingIdArrayList);
        if (bookingIdArrayList.size() >= Constants.pageSizeValue)
            bookingListAdapter.addLoadingFooter();
        else {
            isLastPage = true;
        }
    }

    /**
     * Appends a later page. The previous footer is removed before the new rows are added, and
     * isLoading is cleared so the listener may ask again. The same full-or-short rule as
     * loadFirstPage then decides whether another footer follows.
     */
    private void loadNextPage() {
        bookingListAdapter.removeLoadingFooter();
        isLoading = false;

        bookingListAdapter.addAll(bookingIdArrayList);

        if (bookingIdArrayList.size() >= Constants.pageSizeValue)
            bookingListAdapter.addLoadingFooter();
        else
            isLastPage = true;
    }


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public UpcomingBookingListFragment() {
    }

    /**
     * The two strings travel in the arguments Bundle, which onCreate reads back into mParam1 and
     * mParam2.
     */
    public
    static UpcomingBookingListFragment newInstance(String param1, String param2) {
        UpcomingBookingListFragment fragment = new UpcomingBookingListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EVSPSingleton.setTheme(getActivity(), PrefrenencesManager
                .getInstance(getContext()).getThemeColor());
        View v = inflater.inflate(R.layout.fragment_bookingid, container, false);
        recyclerView = v.findViewById(R.id.bookinglist);
        nobooking = v.findViewById(R.id.nobookingavaile);
        refresh_btn = v.findViewById(R.id.refresh_btn);
        selected_to_date_LL = v.findViewById(R.id.selected_to_date_LL);
        selected_from_date_LL = v.findViewById(R.id.selected_from_date_LL);
        to_date_selecter = v.findViewById(R.id.to_date_selecter);
        from_date_selecter = v.findViewById(R.id.from_date_selecter);

        // Tapping a row opens BookingDetailsActivity with the tapped model under the
        // "bookingdetails" extra, so the model must be Serializable or Parcelable.
        bookingListAdapter = new ChargingBookingListAdapter(getContext(), bookingIdArrayList, new ChargingBookingListAdapter.OnItemClickListener() {
            @Override
            public
            void onItemClick(ChargerBookingDetailsModel item) {
                Intent intent = new Intent(getActivity(), BookingDetailsActivity.class);
                intent.putExtra("bookingdetails", item);
                startActivity(intent);
            }
        });
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(bookingListAdapter);

        bookingListAdapter.notifyDataSetChanged();
        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {

            @Override
            public
            void loadMoreItems() {
                // isLoading is set first so the listener stops asking while this request runs.
                isLoading = true;
                currentPage += 1;
                // The fetch is posted with a 1 ms delay, so it runs on a later turn of the main
                // looper rather than inside the scroll callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public
                    void run() {
                        getUpcomingBooking();
                    }
                }, 1);
            }

            @Override
            public
            int getTotalItemCount() {
                // Reports currentPage + 1, e.g. 2 while page 1 is shown, rather than the adapter's
                // row count.
                return currentPage + 1;
            }

            @Override
            public
            boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public
            boolean isLoading() {
                return isLoading;
            }
        });

        try {
            mhandler = new Handler();
            // mhandler is assigned here, so the removeCallbacks calls in the lifecycle methods
            // below rely on this view having been created.
            mhandler.postDelayed(mrunnable, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the page-1 fetch as soon as the view exists, with currentPage and isLastPage
        // still at their start values.
        upcomingBooking();
        refresh_btn.setOnClickListener(this);
        selected_to_date_LL.setOnClickListener(this);
        selected_from_date_LL.setOnClickListener(this);

        return v;
    }

    @Override
    public
    void forPhotoFragment(ArrayList arrayList) {

    }

    @Override
    public
    void onPauseFragment(int state) {
        // Refetches page 1 when a network is available; otherwise it shows the no-network message
        // as a long toast.
        if(AppUtils.isNetworkAvailable(getContext())) {
            upcomingBooking();
        }else {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.nonetwork), Toast.LENGTH_LONG).show();

        }

        // Paging restarts, so the next loadMoreItems call raises currentPage from 1 to 2 and asks
        // for page 2.
        isLastPage = false;
        currentPage = PAGE_START;
        mhandler.removeCallbacks(mrunnable);
        // Right after removeCallbacks the hasCallbacks check finds nothing queued. On every
        // version a new Handler is therefore created and mrunnable is posted after 1 s.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !mhandler.hasCallbacks(mrunnable)) {
            try {
                mhandler = new Handler();
                mhandler.postDelayed(mrunnable, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows the list handed in by the host and starts a page-1 refetch. A null list still replaces
     * the field but leaves the adapter and the empty-state view unchanged. Handler.hasCallbacks
     * needs API 29, so older versions skip it.
     */
    @Override
    @SuppressLint("NewApi")
    public
    void onResumeFragment(List bookingIdArrayList) {
        upcomingBooking();
        this.bookingIdArrayList = bookingIdArrayList;
        if (bookingIdArrayList != null) {

            bookingListAdapter.postRefresh(bookingIdArrayList);


            // An empty list shows the no-booking text; one or more rows hide it.
            if (this.bookingIdArrayList.size() == 0) {
                nobooking.setVisibility(View.VISIBLE);
            } else {
                nobooking.setVisibility(View.GONE);
            }
        }
        mhandler.removeCallbacks(mrunnable);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !mhandler.hasCallbacks(mrunnable)) {
            try {
                mhandler = new Handler();
                mhandler.postDelayed(mrunnable, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public
    void getUpcomingBooking() {
        // isUser becomes true only once the master role parses. A missing or non-numeric role is
        // swallowed and leaves both flags false. Role 3 sends IsUserTab true and IsCorporateTab
        // false, and role 5 sends the reverse.
        boolean b=false,isUser=false;
        try {
            int r= Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId());
            isUser=true;
            // Master role 5 sees the corporate tab instead of the user tab
            if (r==5) {
                isUser=false;
                 b = true;
            }

        }catch (Exception e){

        }
        final boolean isCorporate=b;
        final boolean isUserTab=isUser;
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public
            void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("IsCorporateTab",isCorporate);
                params.addProperty("IsUserTab",isUserTab);
                params.addProperty("ActionID", 2);
                params.addProperty("StatusID", 1);
                params.addProperty("FilterKey", "");
                // The page number loadMoreItems has already raised, e.g. 2 for the first scroll
                // after a refresh.
                params.addProperty(Constants.currentPage, currentPage);
                params.addProperty(Constants.pageSize, Constants.pageSizeValue);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
                params.addProperty("CreatedBy", PrefrenencesManager.getInstance(getActivity()).getEmpID());
                // This parse sits outside the try above, so a non-numeric role throws here, before
                // the request is built.
                params.addProperty("MasterRoleId", Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()));
                // Uses an empty message, unlike the page-1 fetch, which passes the please_wait
                // resource.
                BackgroundWorker.createWithMessage(getActivity(), "", new BackgroundWorker.TaskHandler<Response<ArrayList<ChargerBookingDetailsModel>>>() {
                    @Override
                    public
                    void onError(Exception ex) {
                        Toast.makeText(getActivity(), R.string.onError, Toast.LENGTH_LONG).show();
                        isLoading = false;
                        // Rolling back the page and clearing isLoading lets the next scroll retry
                        // the same page; isLastPage is left as it was.
                        currentPage -= 1;
                    }

                    @Override
                    public
                    Response<ArrayList<ChargerBookingDetailsModel>> doInBackground() throws Exception {
                        // Returns the whole Response rather than its body, so onSuccess can check
                        // the HTTP code.
                        return EVSPSingleton.getRestApi().upcomingBooking(params).execute();
                    }

                    @Override
                    public
                    void onSuccess(Response<ArrayList<ChargerBookingDetailsModel>> result) {
                        try {
                            // The null check is needed because an earlier response may have left
                            // the field null.
                            if (bookingIdArrayList != null) bookingIdArrayList.clear();
                            if (result.code()==Constants.RESULT_OK) {
                                bookingIdArrayList = result.body();


                                // With a null body loadNextPage is not called, so isLoading stays
                                // true and the field stays null.
                                if (bookingIdArrayList != null) {
                                    loadNextPage();
                                }
                            } else if(result.code()==Constants.Unauthorized){
                                Toast.makeText(getContext(), result.code()+" " +result.message(),Toast.LENGTH_SHORT).show();
                                isLoading = false;
                                currentPage -= 1;

                            }
                            else {
                                Toast.makeText(getContext(), result.code()+" " +result.message(),Toast.LENGTH_SHORT).show();
                                isLoading = false;
                                currentPage -= 1;
                            }
                        } catch (Exception ex) {
                            // Exceptions raised while handling the result are only printed, and
                            // isLoading and currentPage are left as they were.
                            ex.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    public
    void onClick(View view) {
        // Clicks on the two date layouts also reach this method but match no branch.
        if (view == refresh_btn) {
            isLastPage = false;
            currentPage = PAGE_START;
            upcomingBooking();
        }

    }

    @Override
    public
    void onStop() {
        super.onStop();
        // Each teardown callback removes any pending mrunnable so it stops reposting itself.
        mhandler.removeCallbacks(mrunnable);
    }

    @Override
    public
    void onDestroyView() {
        super.onDestroyView();
        mhandler.removeCallbacks(mrunnable);
    }

    @Override
    public
    void onDestroy() {
        super.onDestroy();

        mhandler.removeCallbacks(mrunnable);
    }

    @Override
    public
    void onDetach() {
        super.onDetach();
        mhandler.removeCallbacks(mrunnable);
    }

    @Override
    public
    void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mhandler.removeCallbacks(mrunnable);
    }

    public
    void upcomingBooking() {
        // Fetches page 1 regardless of currentPage, sending the same role flags as
        // getUpcomingBooking. Unlike the next-page fetch, it replaces the list instead of
        // appending and never changes isLoading or currentPage.
        boolean b=false,isUser=false;
        try {
            int r= Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId());
            isUser=true;
            // Master role 5 sees the corporate tab instead of the user tab
            if (r==5) {
                isUser=false;
                b = true;
            }

        }catch (Exception e){

        }
        final boolean isCorporate=b;
        final boolean isUserTab=isUser;
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public
            void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("IsCorporateTab",isCorporate);
                params.addProperty("IsUserTab",isUserTab);
                params.addProperty("ActionID", 2);
                params.addProperty("StatusID", 1);
                params.addProperty("FilterKey", "");
                // Always page 1 here; onClick and onPauseFragment reset currentPage and isLastPage
                // themselves before calling this.
                params.addProperty(Constants.currentPage, 1);
                params.addProperty(Constants.pageSize, Constants.pageSizeValue);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
                params.addProperty("CreatedBy", PrefrenencesManager.getInstance(getActivity()).getEmpID());
                params.addProperty("MasterRoleId", Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()));
                BackgroundWorker.createWithTitleRes(getActivity(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ArrayList<ChargerBookingDetailsModel>>>() {
                    @Override
                    public
                    void onError(Exception ex) {
                        Toast.makeText(getActivity(), R.string.onError, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public
                    Response<ArrayList<ChargerBookingDetailsModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().upcomingBooking(params).execute();
                    }

                    @Override
                    public
                    void onSuccess(Response<ArrayList<ChargerBookingDetailsModel>> result) {
                        try {
                            if (bookingIdArrayList != null) bookingIdArrayList.clear();
                            if (result.code()==Constants.RESULT_OK) {
                                bookingIdArrayList = result.body();

                                if (bookingIdArrayList != null) {
                                    // Newest check-in first
                                    Collections.sort(bookingIdArrayList, new Comparator<ChargerBookingDetailsModel>() {
                                        @Override
                                        public
                                        int compare(ChargerBookingDetailsModel momDetails1, ChargerBookingDetailsModel t1) {
                                            // Arguments are swapped, so the later check-in sorts
                                            // first. compareTo is called on t1's value, so a null
                                            // there throws and the catch below skips
                                            // loadFirstPage.
                                            return t1.getActualInTime().compareTo(momDetails1.getActualInTime());
                                        }
                                    });
                                    // loadFirstPage only ever sets isLastPage to true; it never
                                    // sets it back to false.
                                    loadFirstPage();
                                    if (bookingIdArrayList.size() == 0) {
                                        nobooking.setVisibility(View.VISIBLE);
                                    } else {
                                        nobooking.setVisibility(View.GONE);
                                    }
                                } else {
                                    // An OK code with a null body shows this message, and the
                                    // adapter keeps its previous rows.
                                    Toast.makeText(getContext(), "Something went wrong. Please try again!", Toast.LENGTH_LONG).show();
                                }
                            } else if(result.code()==Constants.Unauthorized){
                                // A non-OK code shows the code and message here and leaves paging
                                // state untouched.
                                Toast.makeText(getContext(), result.code()+" " +result.message(),Toast.LENGTH_SHORT).show();

                            }
                            else {
                                Toast.makeText(getContext(), result.code()+" " +result.message(),Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            // Handling errors are only printed, which leaves the previous rows and
                            // the empty-state view as they were.
                            ex.printStackTrace();
                        }
                    }
                });
            }
        });
    }
}
