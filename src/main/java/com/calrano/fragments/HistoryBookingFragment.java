/*
 * Shows a paginated, newest-first list of the user's past bookings, filtered by a from/to date
 * range and, for some users, by a corporate or user tab. bookinghistory() always fetches page one
 * and replaces the adapter contents through loadFirstPage(), while the scroll listener's
 * loadMoreItems() bumps currentPage and calls getMoreRecords(), which appends through
 * loadNextPage() or rolls back through nextPageFailed(). Both fetches build the same JSON request
 * from the role id, the tab flags, the date fields and the page counters. Picking dates, switching
 * tabs, resuming the page and the initial post from onCreateView all trigger a fresh first-page
 * fetch. A separate handler loop runs until one of the lifecycle callbacks removes it.
 */
package com.calrano.fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.HistoryBookingListAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BookingDetailsActivity;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.PaginationScrollListener;
import com.google.android.material.snackbar.Snackbar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonObject;
import retrofit2.Response;

/**
 * Fragment that lists booking history and also serves as the click listener for the two date-range
 * rows.
 */
@Keep
public class HistoryBookingFragment extends Fragment implements FragmentLifecycle,View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ConstraintLayout constraintLayout;
    RadioGroup bookingFilterRadioGroup;
    RadioButton radioCorporateHistory,radioUserHistory;
    private String mParam1;
    private String mParam2;
    RecyclerView rv;
    LinearLayoutManager linearLayoutManager;
    TextView from_date_selecter, to_date_selecter;
    LinearLayout selected_from_date_LL, selected_to_date_LL;
    Handler mhandler;
    /**
     * Dates are held as yyyy-MM-dd strings set by the date picker; until one is picked, an empty
     * string is sent to the server.
     */
    String bookingInTime = "", bookingOutTime = "";
    private String finalDate;
    private HistoryBookingListAdapter historyBookingListAdapter;
    /**
     * Holds only the most recent server response, not the whole list shown; each success handler
     * replaces it with result.body(), and the adapter is then fed from it.
     */
    private List<ChargerBookingDetailsModel> bookingIdArrayList = new ArrayList<>();
    /**
     * isLoading stays true from the start of a next-page fetch until its response is handled, so
     * the scroll listener won't request twice; isLastPage stops further paging once a short page
     * arrives.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 3;
    /**
     * One-based page index sent as the current-page request field; bookinghistory() resets it to
     * PAGE_START, and scrolling moves it forward.
     */
    private int currentPage = PAGE_START;
    private RecyclerView recyclerView;
    // Reschedules itself every 30 seconds until removed from the handler.
    private Runnable mrunnable = new Runnable() {
        @Override
        public void run() {
            mhandler.postDelayed(mrunnable, 30000L);
        }
    };
    private static final int PAGE_START = 1;
    /**
     * Tab flags from the radio buttons; the fetch methods use them only while the radio group is
     * visible.
     */
    boolean isCorporateTab, isUserTab;
    TextView nobooking;

    /**
     * Replaces the adapter contents with the first page. A full page, meaning at least
     * pageSizeValue rows, leaves paging open and adds a loading footer. For example, with a page
     * size of 10, 10 rows add the footer and 7 rows mark the last page.
     */
    private void loadFirstPage() {
        historyBookingListAdapter.clear();
        historyBookingListAdapter.addAll(bookingIdArrayList);
        if (bookingIdArrayList.size() >= Constants.pageSizeValue) {
            isLastPage = false;
            historyBookingListAdapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }

    /**
     * Appends a later page. The old footer is removed before the new rows go in so it stays at the
     * end, and a new footer is added only when this page is full again.
     */
    private void loadNextPage() {
        historyBookingListAdapter.removeLoadingFooter();
        isLoading = false;
        historyBookingListAdapter.addAll(bookingIdArrayList);
        if (bookingIdArrayList.size() >= Constants.pageSizeValue) {
            historyBookingListAdapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }

    /**
     * Undoes the page advance made in loadMoreItems, so the next scroll asks for the same page
     * again, and unblocks the scroll listener.
     */
    private void nextPageFailed() {
        isLoading = false;
        currentPage -= 1;
    }

    public HistoryBookingFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings in the argument bundle so onCreate can read them back, including
     * after the fragment is recreated.
     */
    public static HistoryBookingFragment newInstance(String param1, String param2) {
        HistoryBookingFragment fragment = new HistoryBookingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Opens a date picker defaulting to today; the chosen date becomes a dd-MM-yyyy label on
     * dateview and a yyyy-MM-dd value in finalDate. Picking a from date only stores it, while
     * picking a to date checks the range and may fetch. For example, dayOfMonth 5 and monthOfYear
     * 2 give the label "05-03-" plus the year, and finalDate becomes the year followed by
     * "-03-05".
     */
    private void showfromDatePicker(final TextView dateview) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = new
                DatePickerDialog(getContext(), AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {

                        // Display text is dd-MM-yyyy, finalDate is yyyy-MM-dd
                        StringBuilder datebuild = new StringBuilder();
                        // Day values below 10 get a leading zero so both strings keep two-digit
                        // days.
                        if (dayOfMonth < 10) {
                            datebuild.append("0" + dayOfMonth + "-");
                            finalDate = year + "-" + (monthOfYear + 1) + "-" + "0" + dayOfMonth;
                        } else {
                            datebuild.append("" + dayOfMonth + "-");
                            finalDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        }

                        // monthOfYear is zero-based, so values below 9 become months 1 to 9 and
                        // need a leading zero; this branch also rebuilds finalDate with both parts
                        // padded.
                        if (monthOfYear < 9) {
                            datebuild.append("" + "0" + (monthOfYear + 1) + "-");
                            if (dayOfMonth < 10) {
                                finalDate = year + "-" + "0" + (monthOfYear + 1) + "-" + "0" + dayOfMonth;
                            } else {
                                finalDate = year + "-" + "0" + (monthOfYear + 1) + "-" + "" + dayOfMonth;
                            }
                        } else {
                            datebuild.append("" + (monthOfYear + 1) + "-");
                            if (dayOfMonth < 10) {
                                finalDate = year + "-" + "" + (monthOfYear + 1) + "-" + "0" + dayOfMonth;
                            } else {
                                finalDate = year + "-" + "" + (monthOfYear + 1) + "-" + "" + dayOfMonth;
                            }
                        }
                        datebuild.append("" + year);
                        // The TextView reference decides which end of the range is being set; any
                        // view other than the from field is treated as the to date.
                        if (dateview == from_date_selecter) {
                            bookingInTime = finalDate;
                        } else {
                            bookingOutTime = finalDate;
                            // If no from date has been chosen yet, bookingInTime is empty, so
                            // parse throws. The catch then skips the fetch, but the to label is
                            // still set below.
                            try {
                                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                Date date1 = sdf.parse(bookingInTime);
                                Date date2 = sdf.parse(bookingOutTime);
                                // A start date after the end date shows the retry snackbar instead
                                // of fetching; equal or ascending dates both reload page one.
                                if (date1.compareTo(date2) > 0) {
                                    ShowSnackBar();

                                } else if (date1.compareTo(date2) < 0) {
                                    bookinghistory();
                                } else if (date1.compareTo(date2) == 0) {
                                    bookinghistory();
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        Log.e("finalDate.. ", finalDate + " " + datebuild.toString());
                        dateview.setText("" + datebuild);
                    }
                }, year, month, day);

        // Caps the picker at the current moment so future dates can't be chosen.
        dpd.getDatePicker().setMaxDate(c.getTimeInMillis());
        dpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dpd.show();

    }

    /**
     * Stays shown until dismissed or replaced; RETRY reopens only the to-date picker, because the
     * end date is the one checked against the start date.
     */
    public void ShowSnackBar() {
        Snackbar snackbar = Snackbar.make(constraintLayout, "End date should be greater than start date ",
                Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showfromDatePicker(to_date_selecter);
            }
        });
        snackbar.show();
    }

    public void bookinghistory() {
        // The flags sent come from the master role id, or from the radio selection while the filter
        // is shown. Role 9 sends both false, role 5 sends corporate, and any other role sends user.
        // A non-numeric role id leaves both false.
        currentPage = PAGE_START;
        // Defaults stay false when the role id is 9 or can't be parsed as a number.
        boolean isCorporate = false, isUser = false;

        try {
            if (Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 9) {
                if (Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) == 5) {
                    isCorporate = true;
                    isUser = false;
                } else {
                    isUser = true;
                    isCorporate = false;
                }
            }
        } catch (Exception ex) {

        }
        // When the tab filter is on screen, the radio selection overrides the role-based flags set
        // above.
        if (bookingFilterRadioGroup.getVisibility() == View.VISIBLE) {
            isCorporate = isCorporateTab;
            isUser = isUserTab;
        }

        final boolean finalIsCorporate = isCorporate;
        final boolean finalIsUser = isUser;
        // The request is built inside the runnable, so it reads bookingInTime, bookingOutTime and
        // currentPage as they are when it runs, not when bookinghistory() was called.
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                final JsonObject requestParams = new JsonObject();
                requestParams.addProperty("IsCorporateTab", finalIsCorporate);
                requestParams.addProperty("IsUserTab", finalIsUser);
                requestParams.addProperty("ActionID", 2);
                // The role id is parsed again here without a catch, so a non-numeric id throws
                // inside this runnable, even though the check above tolerated it.
                requestParams.addProperty("MasterRoleId", (Integer.parseInt(PrefrenencesManager.getInstance(getContext()).
                        getMasterRoleId())));
                requestParams.addProperty("StatusID", 1);
                requestParams.addProperty(Constants.currentPage, currentPage);
                requestParams.addProperty(Constants.pageSize, Constants.pageSizeValue);
                requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(getActivity()).getEmpID());
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
                requestParams.addProperty("BookingInTime", bookingInTime);
                requestParams.addProperty("BookingOutTime", bookingOutTime);

                BackgroundWorker.createWithTitleRes(getActivity(), R.string.please_wait, new
                        BackgroundWorker.TaskHandler<Response<ArrayList<ChargerBookingDetailsModel>>>() {

                            @Override
                            public void onError(Exception e) {
                                Toast.makeText(getActivity(), R.string.onError, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public Response<ArrayList<ChargerBookingDetailsModel>> doInBackground() throws Exception {
                                return EVSPSingleton.getRestApi().bookinghistory(requestParams).execute();

                            }

                            @Override
                            public void onSuccess(Response<ArrayList<ChargerBookingDetailsModel>> result) {
                                try {
                                    if (bookingIdArrayList != null)
                                        bookingIdArrayList.clear();
                                    // Any non-OK code leaves the adapter as it was and shows the
                                    // code and message; the Unauthorized and other branches show
                                    // the same toast.
                                    if (result.code() == Constants.RESULT_OK) {
                                        bookingIdArrayList = result.body();
                                        if (bookingIdArrayList != null) {
                                            // Sorts by ActualOutTime in descending order so the
                                            // newest booking comes first. Only this first page is
                                            // sorted; later pages are appended in the order the
                                            // server sent them.
                                            Collections.sort(bookingIdArrayList,
                                                    new Comparator<ChargerBookingDetailsModel>() {
                                                        @Override
                                                        public int compare(ChargerBookingDetailsModel o1,
                                                                           ChargerBookingDetailsModel o2) {
                                                            return o2.getActualOutTime().compareTo(o1.getActualOutTime());
                                                        }
                                                    });
                                            // loadFirstPage runs before the empty check, so an
                                            // empty body still clears the adapter and then shows
                                            // the no-booking text.
                                            loadFirstPage();
                                            if (bookingIdArrayList.size() == 0) {
                                                nobooking.setVisibility(View.VISIBLE);
                                            } else {
                                                nobooking.setVisibility(View.GONE);

                                            }
                                        } else {
                                            Toast toast = Toast.makeText(getContext(), "Something went wrong. Please try again!", Toast.LENGTH_LONG);
                                            toast.show();
                                        }
                                    } else if (result.code() == Constants.Unauthorized) {
                                        Toast toast = Toast.makeText(getContext(),
                                                result.code() + " " + result.message(), Toast.LENGTH_SHORT);
                                        toast.show();
                                    } else {
                                        Toast toast = Toast.makeText(getContext(), result.code() + " " +
                                                result.message(), Toast.LENGTH_SHORT);
                                        toast.show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The theme is applied before inflating so the inflated views pick up the user's theme
        // colour.
        EVSPSingleton.setTheme(getActivity(), PrefrenencesManager.getInstance(getContext()).getThemeColor());
        View view = (View) inflater.inflate(R.layout.history_booking_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.historybookinglist);
        nobooking = (TextView) view.findViewById(R.id.historynobookingavaile);
        bookingFilterRadioGroup = (RadioGroup) view.findViewById(R.id.bookingFilterRadioGroup);
        radioUserHistory = (RadioButton) view.findViewById(R.id.radioUserHistory);
        radioCorporateHistory = (RadioButton) view.findViewById(R.id.radioCorporateHistory);
        selected_to_date_LL = (LinearLayout) view.findViewById(R.id.selected_to_date_LL);
        selected_from_date_LL = (LinearLayout) view.findViewById(R.id.selected_from_date_LL);
        to_date_selecter = (TextView) view.findViewById(R.id.to_date_selecter);
        from_date_selecter = (TextView) view.findViewById(R.id.from_date_selecter);
        constraintLayout = (ConstraintLayout) view.findViewById(R.id.parent_ll);

        // Only end users with a positive corporate id see the tab filter, and it starts on the
        // corporate tab. The checks here run before the listeners below are attached, so this
        // initial selection does not trigger a fetch.
        if(PrefrenencesManager.getInstance(getActivity()).getIsEndUser()){
            if(PrefrenencesManager.getInstance(getActivity()).getCorporateID()>0) {
                bookingFilterRadioGroup.setVisibility(View.VISIBLE);
                radioCorporateHistory.setChecked(true);
                radioUserHistory.setChecked(false);
                radioCorporateHistory.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
                radioCorporateHistory.setTextColor(getResources().getColor(R.color.white));
                isCorporateTab = radioCorporateHistory.isChecked();
                isUserTab = radioUserHistory.isChecked();
            }else {
                bookingFilterRadioGroup.setVisibility(View.GONE);
            }
        }else {
            // Non-end users with a corporate id get isCorporateTab set, but the filter stays
            // hidden, so the fetch methods ignore it and use the role-based flags.
            if (PrefrenencesManager.getInstance(getActivity()).getCorporateID() > 0) {
                isCorporateTab = true;
                bookingFilterRadioGroup.setVisibility(View.GONE);
            } else {
                bookingFilterRadioGroup.setVisibility(View.GONE);
            }
        }

        // Checking one radio button also unchecks the other, which calls its listener with false;
        // each listener acts only on true, so one tap causes one fetch. The adapter is cleared
        // before the reload so rows from the other tab aren't shown meanwhile.
        radioUserHistory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    isUserTab = b;
                    isCorporateTab = false;
                    historyBookingListAdapter.clear();
                    radioUserHistory.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
                    radioUserHistory.setTextColor(getResources().getColor(R.color.white));
                    radioCorporateHistory.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                    radioCorporateHistory.setTextColor(getResources().getColor(R.color.black));
                    bookinghistory();
                }
            }
        });
        radioCorporateHistory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    isCorporateTab = b;
                    isUserTab = false;
                    historyBookingListAdapter.clear();
                    radioCorporateHistory.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
                    radioCorporateHistory.setTextColor(getResources().getColor(R.color.white));
                    radioUserHistory.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                    radioUserHistory.setTextColor(getResources().getColor(R.color.black));
                    bookinghistory();
                }
            }
        });

        // Tapping a row opens the detail screen with the selected model passed as the
        // bookingdetails extra.
        historyBookingListAdapter = new HistoryBookingListAdapter(getContext(), bookingIdArrayList, new HistoryBookingListAdapter.OnItemClickListener() {
            @Override
            public void onBookingSelected(ChargerBookingDetailsModel bookingModel) {
                Intent intent = new Intent(getActivity(), BookingDetailsActivity.class);
                intent.putExtra("bookingdetails", bookingModel);
                startActivity(intent);
            }
        });
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(historyBookingListAdapter);

        // Paging is driven by this listener through the isLoading and isLastPage flags kept in
        // this fragment.
        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            public void loadMoreItems() {
                // isLoading blocks further calls until the next-page response clears it. The page number is
                // advanced before the request, so getMoreRecords asks for the next page. The 1 ms
                // post runs the request after this scroll callback returns.
                isLoading = true;
                currentPage += 1;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMoreRecords();
                    }
                }, 1);
            }

            // Reports currentPage plus one rather than an adapter item count.
            @Override
            public int getTotalItemCount() {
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
        // The first fetch is posted instead of called directly, so it runs after onCreateView has
        // returned and the view is attached.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bookinghistory();
            }
        }, 1);

        try {
            // Starts the self-rescheduling runnable one second after the view is created; the
            // lifecycle callbacks below remove it.
            mhandler = new Handler();
            mhandler.postDelayed(mrunnable, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
        selected_to_date_LL.setOnClickListener(this);
        selected_from_date_LL.setOnClickListener(this);
        return view;

    }

    /**
     * Fetches page currentPage and appends it. It picks the corporate and user flags by the same
     * role and visibility rules as bookinghistory(), but it sends the request directly without the
     * internet-check wrapper. Every failure path goes through nextPageFailed() so paging can
     * retry.
     */
    public void getMoreRecords() {
        boolean isCorporate = false, isUser = false;
        try {
            if (Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 9) {
                if (Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) == 5) {
                    isCorporate = true;
                    isUser = false;
                } else {
                    isUser = true;
                    isCorporate = false;
                }
            }
        } catch (Exception ex) {

        }
        if (bookingFilterRadioGroup.getVisibility() == View.VISIBLE) {
            isCorporate = isCorporateTab;
            isUser = isUserTab;
        }
        // Same fields as the first-page request, with currentPage already moved forward by
        // loadMoreItems.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ActionID", 2);
        requestParams.addProperty("IsCorporateTab", isCorporate);
        requestParams.addProperty("IsUserTab", isUser);
        requestParams.addProperty("MasterRoleId", Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()));
        requestParams.addProperty("StatusID", 1);
        requestParams.addProperty(Constants.currentPage, currentPage);
        requestParams.addProperty(Constants.pageSize, Constants.pageSizeValue);
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
        requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(getActivity()).getEmpID());
        requestParams.addProperty("BookingInTime", bookingInTime);
        requestParams.addProperty("BookingOutTime", bookingOutTime);
        // Started with an empty message rather than the please-wait title used for the first page.
        BackgroundWorker.createWithMessage(getActivity(), "", new BackgroundWorker
                .TaskHandler<Response<ArrayList<ChargerBookingDetailsModel>>>() {

            @Override
            public void onError(Exception e) {
                nextPageFailed();
                Toast.makeText(getActivity(), R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<ArrayList<ChargerBookingDetailsModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().bookinghistory(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<ArrayList<ChargerBookingDetailsModel>> result) {
                try {
                    if (bookingIdArrayList != null)
                        bookingIdArrayList.clear();
                    if (result.code() == Constants.RESULT_OK) {
                        // The body replaces the list reference rather than being merged into it;
                        // loadNextPage then appends it to the adapter.
                        bookingIdArrayList = result.body();
                        if (bookingIdArrayList != null) {
                            loadNextPage();
                        } else {
                            nextPageFailed();
                            Toast toast = Toast.makeText(getContext(), "Something went wrong. Please try again!", Toast.LENGTH_LONG);
                            toast.show();
                        }
                    } else if (result.code() == Constants.Unauthorized) {
                        // Unauthorized and other codes both roll back the page and show the code
                        // and message.
                        nextPageFailed();
                        Toast toast = Toast.makeText(getContext(),
                                result.code() + " " + result.message(), Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        nextPageFailed();
                        Toast toast = Toast.makeText(getContext(),
                                result.code() + " " + result.message(), Toast.LENGTH_SHORT);
                        toast.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Each of these four lifecycle callbacks removes the pending runnable; removing it when
     * nothing is queued has no effect, so overlapping calls are harmless.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mhandler.removeCallbacks(mrunnable);
    }

    @Override
    public void onStop() {
        super.onStop();
        mhandler.removeCallbacks(mrunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mhandler.removeCallbacks(mrunnable);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mhandler.removeCallbacks(mrunnable);
    }

    /**
     * Both checks run, but a click comes from only one of the two rows, so at most one picker
     * opens.
     */
    @Override
    public void onClick(View view) {
        if (view == selected_to_date_LL) {
            showfromDatePicker(to_date_selecter);
        }
        if (view == selected_from_date_LL) {
            showfromDatePicker(from_date_selecter);
        }
    }


    @Override
    public void forPhotoFragment(ArrayList deletePhotoList) {

    }

    /**
     * Called when the page is resumed; the current date range is kept and page one is fetched
     * again.
     */
    @Override
    public void onResumeFragment(List paramsList) {

        // Reloads the first page with the current date range each time this page is resumed.
        bookinghistory();

    }

    /**
     * The runnable is removed only when a network is available; offline, a toast is shown and the
     * loop keeps running.
     */
    @Override
    public void onPauseFragment(int switchingPageNumber) {
        if (AppUtils.isNetworkAvailable(getContext())) {
            mhandler.removeCallbacks(mrunnable);
        } else {
            Toast.makeText(getContext(), R.string.nonetwork, Toast.LENGTH_LONG).show();
        }
    }
}
