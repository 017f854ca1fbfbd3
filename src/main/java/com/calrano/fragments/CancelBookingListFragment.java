/*
 * Lists cancelled bookings one page at a time. cancelledBooking requests the page in currentPage
 * and replaces the list through loadFirstPage. When scrolling asks for more, currentPage is
 * increased first and getMoreCancelRecords appends the next page through loadNextPage.
 * onCreateView picks a user or corporate filter from the stored preferences, and a change of radio
 * button resets paging and reloads. The methods share bookingIdArrayList, currentPage, isLoading
 * and isLastPage. A handler runnable re-posts itself every 30 seconds, and the lifecycle callbacks
 * remove it.
 */
package com.calrano.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.CancelBookingListAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BookingDetailsActivity;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.PaginationScrollListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Response;
import com.google.gson.JsonObject;

@Keep
public class CancelBookingListFragment extends Fragment  implements FragmentLifecycle {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Page numbers start at 1. Each tab switch and each onPauseFragment call sets currentPage back
     * to this value.
     */
    private static final int PAGE_START = 1;

    private RecyclerView recyclerView;
    TextView nobooking;
    private String mParam1;
    private String mParam2;
    RadioGroup bookingFilterRadioGroup;
    RadioButton radioUserCancelled,radioCorporateCancelled;
    /**
     * Hold the selected filter tab. They go into a request only while bookingFilterRadioGroup is
     * visible.
     */
    boolean isCorporateTab,isUserTab;


    /**
     * Created in onCreateView with the no-argument constructor, so it posts to the looper of the
     * thread that builds the view.
     */
    Handler mhandler;

    /**
     * Holds only the most recent page received. Each successful response replaces this field with
     * the response body, and the loadFirstPage and loadNextPage methods copy its items into the
     * adapter.
     */
    private List<ChargerBookingDetailsModel> bookingIdArrayList = new ArrayList<>();
    private CancelBookingListAdapter cancelBookingListAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Set to true by loadMoreItems and back to false once the next page is added or its request
     * fails. The scroll listener reads it so that it does not request a second page while one is
     * pending.
     */
    private boolean isLoading = false;
    /**
     * Set to true when a page returns fewer than pageSizeValue items. It is reset to false on each
     * tab switch and in onPauseFragment.
     */
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 3;
    private int currentPage = PAGE_START;

    /**
     * Its only action is to post itself again 30000 ms later. The first post happens 1000 ms after
     * onCreateView or onPauseFragment, so the chain keeps running until removeCallbacks is called.
     */
    private final Runnable mrunnable = new Runnable() {
        @Override
        public void run() {
            mhandler.postDelayed(CancelBookingListFragment.this.mrunnable, 30000);
        }
    };

    public CancelBookingListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    public static CancelBookingListFragment newInstance(String param1, String param2) {
        CancelBookingListFragment fragment = new CancelBookingListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cancel_booking_fragmnet, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.cancelbookinglist);
        nobooking = (TextView) view.findViewById(R.id.cancelnobookingavaile);
        bookingFilterRadioGroup = (RadioGroup) view.findViewById(R.id.bookingFilterRadioGroup);
        radioUserCancelled = (RadioButton) view.findViewById(R.id.radioUserCancelled);
        radioCorporateCancelled = (RadioButton) view.findViewById(R.id.radioCorporateCancelled);

        // Three cases follow. An end user with a corporate ID above 0 sees the filter with the
        // corporate tab selected. A user who is not an end user but has a corporate ID has the
        // filter hidden and the corporate flag forced on. Everyone else has the filter hidden and
        // both flags left false.
        if (PrefrenencesManager.getInstance(getActivity()).getIsEndUser() && PrefrenencesManager.getInstance(getActivity()).getCorporateID() > 0) {
            bookingFilterRadioGroup.setVisibility(View.VISIBLE);
            // The listeners are attached further down, so checking this button here does not start
            // a request.
            radioCorporateCancelled.setChecked(true);
            radioUserCancelled.setChecked(false);
            radioCorporateCancelled.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
            radioCorporateCancelled.setTextColor(getResources().getColor(R.color.white));

            isCorporateTab = radioCorporateCancelled.isChecked();
            isUserTab = radioUserCancelled.isChecked();
        }
        else if (!PrefrenencesManager.getInstance(getActivity()).getIsEndUser() && PrefrenencesManager.getInstance(getActivity()).getCorporateID() > 0) {
            bookingFilterRadioGroup.setVisibility(View.GONE);
            // isUserTab stays false, so the role check in cancelledBooking is replaced only while
            // the filter is visible, which is not the case here.
            isCorporateTab = true;

        }
        else{
            bookingFilterRadioGroup.setVisibility(View.GONE);
        }

        // The button that loses the check also gets this callback, with isChecked false, and
        // ignores it. Only the newly checked button resets the list, the colours and the paging,
        // then reloads the first page.
        radioUserCancelled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isUserTab = isChecked;
                    isCorporateTab = false;

                    // The adapter is created further down in onCreateView, but this callback runs
                    // only on a later user tap, when the adapter already exists.
                    cancelBookingListAdapter.clear();
                    radioUserCancelled.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
                    radioUserCancelled.setTextColor(getResources().getColor(R.color.white));
                    radioCorporateCancelled.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                    radioCorporateCancelled.setTextColor(getResources().getColor(R.color.black));

                    currentPage = PAGE_START;
                    isLastPage = false;
                    cancelledBooking();
                }
            }});

        radioCorporateCancelled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isCorporateTab = isChecked;
                    isUserTab = false;

                    cancelBookingListAdapter.clear();
                    radioCorporateCancelled.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
                    radioCorporateCancelled.setTextColor(getResources().getColor(R.color.white));
                    radioUserCancelled.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                    radioUserCancelled.setTextColor(getResources().getColor(R.color.black));

                    currentPage = PAGE_START;
                    isLastPage = false;
                    cancelledBooking();
                }
            }});


        // A tap opens BookingDetailsActivity and passes the tapped booking model in the
        // "bookingdetails" extra.
        cancelBookingListAdapter = new CancelBookingListAdapter(getContext(), bookingIdArrayList, new CancelBookingListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ChargerBookingDetailsModel item) {
                Intent detailIntent = new Intent(getActivity(), BookingDetailsActivity.class);
                detailIntent.putExtra("bookingdetails", item);
                startActivity(detailIntent);
            }
        });
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(cancelBookingListAdapter);

        // The listener asks isLoading and isLastPage before calling loadMoreItems. currentPage is
        // increased here, before the request, and getMoreCancelRecords puts it back if the request
        // fails.
        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            public void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                // The page request is delayed by 1000 ms. isLoading is already true at this point,
                // so further scrolling does not queue a second request.
                Handler myHandler = new Handler();
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMoreCancelRecords();
                    }
                }, 1000);
            }

            @Override
            public int getTotalItemCount() {
                // Returns the page counter plus one, not a count of items. For example, on page 2
                // it returns 3.
                return currentPage + 1;
            }

            @Override
            public boolean isLastPage() {
                return CancelBookingListFragment.this.isLastPage;
            }

            @Override
            public boolean isLoading() {
                return CancelBookingListFragment.this.isLoading;
            }
        });

        // Starts the 30-second self-posting tick 1000 ms after the view is created.
        try {
            mhandler = new Handler();
            mhandler.postDelayed(mrunnable, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;

    }

    /**
     * Replaces the adapter contents with the page just received. A full page, with at least
     * pageSizeValue items, adds a loading footer so that more can be requested. A shorter page
     * sets isLastPage, which stops further loading.
     */
    private void loadFirstPage() {
        cancelBookingListAdapter.clear();
        cancelBookingListAdapter.addAll(bookingIdArrayList);

        if (bookingIdArrayList.size() >= Constants.pageSizeValue) cancelBookingListAdapter.addLoadingFooter();
        else isLastPage = true;
    }

    /**
     * The footer from the previous page is removed before the new items are appended, so it does
     * not stay between the old and new rows. isLoading is cleared so that scrolling can trigger
     * the next page.
     */
    private void loadNextPage() {
        cancelBookingListAdapter.removeLoadingFooter();
        isLoading = false;
        cancelBookingListAdapter.addAll(bookingIdArrayList);

        if (bookingIdArrayList.size() >= Constants.pageSizeValue) cancelBookingListAdapter.addLoadingFooter();
        else isLastPage = true;
    }

    @Override
    public void onResumeFragment(List fragmentList) {
    }

    /**
     * Reloads the first page when network is available and otherwise shows a toast. The page
     * counters are reset after the reload is issued. The request reads currentPage only when
     * checkInternet runs its runnable.
     */
    @Override
    public void onPauseFragment(int pos) {
        if (AppUtils.isNetworkAvailable(getContext())) {
            cancelledBooking();
        } else {
            Toast.makeText(getContext(), R.string.nonetwork, Toast.LENGTH_LONG).show();
        }
        isLastPage = false;
        currentPage = PAGE_START;

        // Removes any pending tick before a new one is posted, so that two chains never run at
        // once.
        mhandler.removeCallbacks(mrunnable);
        // Handler.hasCallbacks needs API level 29, so older versions skip it. Right after
        // removeCallbacks it reports false, so a fresh handler and tick are always set up here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !mhandler.hasCallbacks(mrunnable)) {
            try {
                mhandler = new Handler();
                mhandler.postDelayed(mrunnable, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing a runnable that is not queued has no effect, so calling this again in onDetach,
        // onDestroyView and onDestroy is harmless. Each of these needs mhandler to have been
        // assigned in onCreateView.
        mhandler.removeCallbacks(mrunnable);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mhandler.removeCallbacks(mrunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mhandler.removeCallbacks(mrunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mhandler.removeCallbacks(mrunnable);
    }

    @Override
    public void forPhotoFragment(ArrayList urlArrayList) {

    }

    /**
     * Loads the page that currentPage points to and replaces the list with it. The tab flags sent
     * come from the master role id, or from the radio selection while the filter is shown. If the
     * role id does not parse and the filter is hidden, both flags are sent as false.
     */
    public void cancelledBooking() {
        // Both flags start as false, so if the parse throws they both stay false.
        boolean isCorporate = false;
        boolean isUser = false;
        try{
            // master role 5 requests the corporate tab, every other role the user tab
            if (Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) == 5) {
                isCorporate = true;
            } else {
                isUser = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // While the filter is shown, the radio selection replaces the flags taken from the role
        // check.
        if (bookingFilterRadioGroup.getVisibility() == View.VISIBLE) {
            isCorporate = isCorporateTab;
            isUser = isUserTab;
        }
        // Local copies that the anonymous Runnable can capture, because captured locals must be
        // effectively final.
        final boolean finalIsCorporate = isCorporate;
        final boolean finalIsUser = isUser;
        EVSPSingleton.getRestApi().checkInternet(getActivity(),new Runnable() {
            @Override
            public void run() {
                JsonObject requestParams = new JsonObject();
                requestParams.addProperty("IsCorporateTab", finalIsCorporate);
                requestParams.addProperty("IsUserTab", finalIsUser);
                requestParams.addProperty("ActionID", 2);
                requestParams.addProperty("StatusID", 10);
                requestParams.addProperty("FilterKey", "");
                // Sends the page held in currentPage at the moment the runnable runs, together
                // with a fixed page size.
                requestParams.addProperty(Constants.currentPage, currentPage);
                requestParams.addProperty(Constants.pageSize, Constants.pageSizeValue);
                try {
                    // If the role ID does not parse, the NumberFormatException is caught and the
                    // request is sent without MasterRoleId.
                    requestParams.addProperty("MasterRoleId", Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
                requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(getActivity()).getEmpID());

                BackgroundWorker.createWithMessage(getActivity(), "", new BackgroundWorker.TaskHandler<Response<ArrayList<ChargerBookingDetailsModel>>>() {
                    @Override
                    public Response<ArrayList<ChargerBookingDetailsModel>> doInBackground() throws Exception {
                        // execute() runs the Retrofit call synchronously and returns the Response,
                        // which is then passed to onSuccess.
                        return EVSPSingleton.getRestApi().upcomingBooking(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(Response<ArrayList<ChargerBookingDetailsModel>> result) {

                        try {
                            // The old page is cleared first, so after a non-OK response the list
                            // stays empty and the previous items are not reused.
                            if (null != bookingIdArrayList) {
                                bookingIdArrayList.clear();
                            }

                            if (result.code() == Constants.RESULT_OK) {
                                // The field now refers to the response body. A null body skips the
                                // display steps and shows a generic toast.
                                bookingIdArrayList = result.body();
                                if (null != bookingIdArrayList) {
                                    // The newest createdOn comes first, and entries without a date
                                    // go to the end. For example, if o1 has no date and o2 has
                                    // one, the result is 1, so o1 sorts after o2. If both lack a
                                    // date, the result is 0. Only this first page is sorted.
                                    Collections.sort(bookingIdArrayList, new Comparator<ChargerBookingDetailsModel>() {
                                        @Override
                                        public int compare(ChargerBookingDetailsModel o1, ChargerBookingDetailsModel o2) {
                                            if (o1.getCreatedOn() == null || o2.getCreatedOn() == null) {
                                                return o1.getCreatedOn() == null ? (o2.getCreatedOn() == null ? 0 : 1) : -1;
                                            }
                                            return o2.getCreatedOn().compareTo(o1.getCreatedOn());
                                        }
                                    });
                                    // Runs after the sort, so the adapter receives the items in
                                    // newest-first order.
                                    loadFirstPage();
                                    // The empty-state label is shown only when the body is a
                                    // non-null list with zero items.
                                    if (bookingIdArrayList.size() == 0) {
                                        nobooking.setVisibility(View.VISIBLE);
                                    } else {
                                        nobooking.setVisibility(View.GONE);
                                    }
                                } else
                                    Toast.makeText(getContext(), "Something went wrong. Please try again!", Toast.LENGTH_LONG).show();
                            } else {
                                // Both branches show the same toast: the status code followed by
                                // the response message.
                                if (result.code() == Constants.Unauthorized) {
                                    Toast.makeText(getContext(), result.code() + " " + result.message(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getContext(), result.code() + " " + result.message(), Toast.LENGTH_SHORT).show();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        Toast.makeText(getContext(), R.string.onError, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Fetches the page in currentPage, which loadMoreItems has already increased, and appends it.
     * The request is built the same way as in cancelledBooking. If the role ID does not parse, the
     * exception is swallowed and both flags stay false unless the filter is visible.
     */
    public void getMoreCancelRecords() {
        boolean isCorporate = false;
        boolean isUser = false;
        try{
            // master role 5 requests the corporate tab, every other role the user tab
            if (Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) == 5) {
                isCorporate = true;
            } else {
                isUser = true;
            }
        }catch (Exception e){

        }
        // While the filter is shown, the radio selection replaces the role-based flags, as it does
        // for the first page.
        if (bookingFilterRadioGroup.getVisibility() == View.VISIBLE) {
            isCorporate = isCorporateTab;
            isUser = isUserTab;
        }
        final boolean finalIsCorporate1 = isCorporate;
        final boolean finalIsUser1 = isUser;
        EVSPSingleton.getRestApi().checkInternet(getActivity(),new Runnable() {
            @Override
            public void run() {
                JsonObject requestParams = new JsonObject();
                requestParams.addProperty("IsCorporateTab", finalIsCorporate1);
                requestParams.addProperty("IsUserTab", finalIsUser1);
                requestParams.addProperty("ActionID", 2);
                requestParams.addProperty("StatusID", 10);
                requestParams.addProperty("FilterKey", "");
                requestParams.addProperty(Constants.currentPage, currentPage);
                requestParams.addProperty(Constants.pageSize, Constants.pageSizeValue);
                try {
                    requestParams.addProperty("MasterRoleId", Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
                requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(getActivity()).getEmpID());

                BackgroundWorker.createWithMessage(getActivity(), "", new BackgroundWorker.TaskHandler<Response<ArrayList<ChargerBookingDetailsModel>>>() {
                    @Override
                    public Response<ArrayList<ChargerBookingDetailsModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().upcomingBooking(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(Response<ArrayList<ChargerBookingDetailsModel>> result) {

                        try {
                            if (null != bookingIdArrayList) {
                                bookingIdArrayList.clear();
                            }

                            if (result.code() == Constants.RESULT_OK) {
                                // Later pages are appended in the order the server returns them,
                                // without the newest-first sort used for the first page.
                                bookingIdArrayList = result.body();
                                if (null != bookingIdArrayList) {
                                    loadNextPage();
                                } else {
                                    // The page counter goes back by one and isLoading is cleared,
                                    // so the next scroll asks for the same page again. For
                                    // example, if page 3 fails, currentPage returns to 2 and the
                                    // next loadMoreItems requests 3 again.
                                    currentPage -= 1;
                                    isLoading = false;
                                    Toast.makeText(getContext(), "Something went wrong. Please try again!", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // The same rollback is applied for any status other than
                                // RESULT_OK.
                                currentPage -= 1;
                                isLoading = false;
                                if (result.code() == Constants.Unauthorized) {
                                    Toast.makeText(getContext(), result.code() + " " + result.message(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getContext(), result.code() + " " + result.message(), Toast.LENGTH_SHORT).show();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        // A failed call rolls back the page counter and clears isLoading in the
                        // same way, so that scrolling can retry the page.
                        currentPage -= 1;
                        isLoading = false;
                        Toast.makeText(getContext(), R.string.onError, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }
}
