/*
 * Shows the signed-in user's battery-swapping booking history as a paged list. onCreateView reads
 * stored preferences to decide whether two radios let the user pick corporate or user history. It
 * then wires a RecyclerView with a pagination scroll listener and posts the first load.
 * bookinghistory fetches page 1 and hands it to loadFirstPage; scrolling raises page and calls
 * getMoreRecords, whose result goes to loadNextPage. The fields page, loading, lastPage,
 * corporateSelected and userSelected are shared by the scroll listener, the radio handlers and
 * both loaders, and each network result is applied in the background worker's success or error
 * callback.
 */
package app.swapping.ui;

import com.google.gson.JsonObject;
import retrofit2.Response;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.SwappingAdapters.HistorySwappingListAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.swappingModels.SwappingDetailsModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.PaginationScrollListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;


public class BookingHistoryFragment extends Fragment implements FragmentLifecycle {

    /**
     * Filled in onCreate from the "param1" and "param2" arguments set by newInstance; nothing else
     * in this class reads them.
     */
    public String paramOne;
    public String paramTwo;
    public LinearLayoutManager layoutManager;
    /**
     * Holds the page last returned by the server; both success callbacks clear it and then point
     * it at the response body, which loadFirstPage or loadNextPage passes to the adapter.
     */
    public List<SwappingDetailsModel> bookings = new ArrayList<>();
    public RecyclerView bookingList;
    public TextView emptyText;
    public HistorySwappingListAdapter adapter;
    public RadioGroup filterGroup;
    public RadioButton userHistoryRadio;
    public RadioButton corporateHistoryRadio;
    /**
     * The loaders read these two flags only while filterGroup is visible; otherwise the stored
     * master role id decides the tab.
     */
    public boolean corporateSelected;
    public boolean userSelected;


    // indicates if currently loading
    public boolean loading = false;
    // indicates if last page
    public boolean lastPage = false;

    public int pageLimit = 3;
    /**
     * Page number sent as the current page, starting at 1. loadMoreItems raises it before a fetch
     * and getMoreRecords lowers it again when that fetch fails, so a retry asks for the same page.
     */
    public int page = 1;


    public BookingHistoryFragment() {
    }

    /**
     * Stores the two strings under "param1" and "param2", the keys onCreate reads back; fragment
     * arguments survive re-creation by the framework, unlike constructor parameters.
     */
    public static BookingHistoryFragment newInstance(String param1, String param2) {
        BookingHistoryFragment fragment = new BookingHistoryFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            paramOne = getArguments().getString("param1");
            paramTwo = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.history_booking_fragment, container, false);
        bookingList = v.findViewById(R.id.historybookinglist);
        emptyText = v.findViewById(R.id.historynobookingavaile);

        filterGroup = v.findViewById(R.id.bookingFilterRadioGroup);
        userHistoryRadio = v.findViewById(R.id.radioUserHistory);
        corporateHistoryRadio = v.findViewById(R.id.radioCorporateHistory);

        // Three cases: an end user with a corporate id above 0 gets both radios with corporate
        // preselected and highlighted; a non-end user with a corporate id is set to corporate with
        // the radios hidden; anyone else has the radios hidden. While hidden, bookinghistory and
        // getMoreRecords take the tab flags from the master role id instead.
        if (PrefrenencesManager.getInstance(getActivity()).getIsEndUser()
                && PrefrenencesManager.getInstance(getActivity()).getCorporateID() > 0) {
            filterGroup.setVisibility(View.VISIBLE);
            corporateHistoryRadio.setChecked(true);
            userHistoryRadio.setChecked(false);
            corporateHistoryRadio.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
            corporateHistoryRadio.setTextColor(getResources().getColor(R.color.white));
            // Copies the checked states so the flags agree with the radios before any tap.
            corporateSelected = corporateHistoryRadio.isChecked();
            userSelected = userHistoryRadio.isChecked();
        } else if (!PrefrenencesManager.getInstance(getActivity()).getIsEndUser()
                && PrefrenencesManager.getInstance(getActivity()).getCorporateID() > 0) {
            corporateSelected = true;
            filterGroup.setVisibility(View.GONE);
        } else {
            filterGroup.setVisibility(View.GONE);
        }
        // These listeners are attached after the initial setChecked calls above, so the default
        // selection does not start a reload. The callback also fires when a radio becomes
        // unchecked, so only the checked transition switches the tab.
        userHistoryRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                if (isChecked) {
                    selectTab(false);
                }
            }
        });
        corporateHistoryRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                if (isChecked) {
                    selectTab(true);
                }
            }
        });

        adapter =
                new HistorySwappingListAdapter(getContext(), bookings, new HistorySwappingListAdapter.HistorySwappingListener() {

                });
        layoutManager = new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false);
        bookingList.setLayoutManager(layoutManager);
        bookingList.setItemAnimator(new DefaultItemAnimator());
        bookingList.setAdapter(adapter);

        // adding scroll listener to recycler view
        bookingList.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public void loadMoreItems() {
                // loading turns true at once and stays so until loadNextPage or a failed fetch
                // clears it. page rises first so getMoreRecords sends the next number, e.g. page 1
                // becomes 2 and page 2 is requested.
                loading = true;
                page += 1;
                // The fetch is posted to the current thread's message loop and runs after the
                // scroll callback returns, not inside it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMoreRecords();
                    }
                }, 1);

            }

            @Override
            public int getTotalItemCount() {
                return page + 1;
            }


        });

        // Posted so the first load runs only after onCreateView has returned and every view field
        // above is set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bookinghistory();
            }
        }, 1);
        return v;
    }

    /**
     * Switches to the corporate or the user tab: marks it selected, restarts paging at page 1,
     * empties the list, highlights the chosen radio and loads the first page again. onCreateView
     * creates the adapter after attaching the radio listeners; this runs only on a user tap after
     * onCreateView has returned, so the adapter exists by then.
     */
    private void selectTab(boolean corporate) {
        corporateSelected = corporate;
        userSelected = !corporate;
        page = 1;
        lastPage = false;
        adapter.clear();
        RadioButton chosen = corporate ? corporateHistoryRadio : userHistoryRadio;
        RadioButton other = corporate ? userHistoryRadio : corporateHistoryRadio;
        chosen.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
        chosen.setTextColor(getResources().getColor(R.color.white));
        other.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
        other.setTextColor(getResources().getColor(R.color.black));
        bookinghistory();
    }

    @Override
    public void forPhotoFragment(ArrayList albums) {

    }

    @Override
    public void onResumeFragment(List Fragmentlist) {

    }

    @Override
    public void onPauseFragment(int FragmentPosition) {
        // Only warns when no network is available; it changes no paging state.
        if (!AppUtils.isNetworkAvailable(getContext())) {
            android.widget.Toast.makeText(getContext(), R.string.nonetwork, Toast.LENGTH_LONG).show();
        }

    }

    public void bookinghistory() {
        // A parsed role id of 5 selects the corporate tab and any other parsed id the user tab. If
        // the stored id does not parse, the catch leaves roleId null and both flags false, and
        // MasterRoleId is then sent as JSON null.
        Integer roleId = null;
        boolean isUserTab = false;
        boolean isCorporateTab = false;
        try {
            roleId = Integer.parseInt(PrefrenencesManager.getInstance(getContext()).
                    getMasterRoleId());
            if (roleId == 5) {
                isCorporateTab = true;
                isUserTab = false;
            } else {
                isCorporateTab = false;
                isUserTab = true;
            }
        } catch (Exception e) {

        }
        // When the filter radios are shown, the selected tab decides the flags.
        if (filterGroup.getVisibility() == View.VISIBLE) {
            isCorporateTab = corporateSelected;
            isUserTab = userSelected;
        }
        // Copied into final locals because the anonymous Runnable and worker can capture only
        // effectively final values; page is still read from the field when the Runnable runs.
        final boolean corporateTab = isCorporateTab;
        final boolean userTab = isUserTab;
        final Integer masterRoleId = roleId;
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("IsCorporateTab", corporateTab);
                params.addProperty("IsUserTab", userTab);
                params.addProperty("ActionID", 3);
                params.addProperty("MasterRoleId", masterRoleId);
                params.addProperty("StatusID", 13);
                params.addProperty(Constants.currentPage, page);
                params.addProperty(Constants.pageSize, Constants.pageSizeValue);
                params.addProperty("CreatedBy", PrefrenencesManager.getInstance(getActivity()).getEmpID());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
                BackgroundWorker.createWithTitleRes(getActivity(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ArrayList<SwappingDetailsModel>>>() {
                    @Override
                    public void onError(Exception exception) {
                        // A failed first load only shows a toast; page, loading and lastPage are
                        // left as they were.
                        Toast.makeText(getActivity(), R.string.onError, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public Response<ArrayList<SwappingDetailsModel>> doInBackground() throws IOException {
                        // execute() performs the Retrofit call synchronously and returns the
                        // Response for any HTTP status, so status codes are checked in onSuccess
                        // rather than raised as exceptions.
                        return EVSPSingleton.getRestApi().
                                SwapppingReserveBookingDetails(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<ArrayList<SwappingDetailsModel>> arrayListApiResponse) {

                        Toast toast = null;
                        try {
                            if (bookings != null) {
                                bookings.clear();
                            }
                            // Only RESULT_OK with a non-null body reaches loadFirstPage and
                            // returns early; a null body or any other code falls through to a
                            // single toast. The Unauthorized branch and the generic branch build
                            // the same "code message" text, e.g. code 500 with message Internal
                            // Server Error shows "500 Internal Server Error".
                            if (arrayListApiResponse.code() ==
                                    Constants.RESULT_OK) {
                                bookings = arrayListApiResponse.body();
                                {
                                    if (bookings != null) {
                                        loadFirstPage();
                                        // The empty text follows this first page only: an empty
                                        // page shows it, and loadFirstPage has already set
                                        // lastPage because 0 is below the page size.
                                        if (bookings.size() == 0) {
                                            emptyText.setVisibility(View.VISIBLE);
                                        } else {
                                            emptyText.setVisibility(View.GONE);
                                        }
                                        return;
                                    } else {
                                        toast = Toast.makeText(getContext(), "Something went wrong. Please try again!", Toast.LENGTH_LONG);
                                    }
                                }
                            } else if (arrayListApiResponse.code() == Constants.Unauthorized) {
                                toast = Toast.makeText(getContext(), arrayListApiResponse.code() + " " + arrayListApiResponse.message(), Toast.LENGTH_SHORT);
                            } else {
                                toast = Toast.makeText(getContext(), arrayListApiResponse.code() + " " + arrayListApiResponse.message(), Toast.LENGTH_SHORT);
                            }
                            toast.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            }
        });
    }

    /**
     * Uses the same flag rules and request body as bookinghistory, but builds the request directly
     * rather than inside checkInternet and uses a worker with an empty message. The scroll
     * listener calls it after raising page.
     */
    public void getMoreRecords() {
        Integer roleId = null;
        boolean isUserTab = false;
        boolean isCorporateTab = false;
        try {
            roleId = Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId());
            if (roleId == 5) {
                isCorporateTab = true;
                isUserTab = false;
            } else {
                isCorporateTab = false;
                isUserTab = true;
            }
        } catch (Exception e) {
        }
        if (filterGroup.getVisibility() == View.VISIBLE) {
            isCorporateTab = corporateSelected;
            isUserTab = userSelected;
        }

        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 3);
        params.addProperty("IsCorporateTab", isCorporateTab);
        params.addProperty("IsUserTab", isUserTab);
        params.addProperty("MasterRoleId", roleId);
        params.addProperty("StatusID", 13);
        params.addProperty(Constants.currentPage, page);
        params.addProperty(Constants.pageSize, Constants.pageSizeValue);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
        params.addProperty("CreatedBy", PrefrenencesManager.getInstance(getActivity()).getEmpID());
        BackgroundWorker.createWithMessage(getActivity(), "", new BackgroundWorker.TaskHandler<Response<ArrayList<SwappingDetailsModel>>>() {
            @Override
            public void onError(Exception exception) {
                // Undoes the increment from loadMoreItems and clears loading, so the next scroll
                // asks for the same page; e.g. a failed page 3 leaves page at 2.
                page -= 1;
                loading = false;
                Toast.makeText(getActivity(), R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<ArrayList<SwappingDetailsModel>> doInBackground() throws IOException {
                return EVSPSingleton.getRestApi().SwapppingReserveBookingDetails(params).execute();
            }

            @Override
            public void onSuccess(Response<ArrayList<SwappingDetailsModel>> arrayListApiResponse) {

                Toast toast = null;
                try {
                    // Clearing and then replacing means bookings holds only the new page, which
                    // loadNextPage passes to adapter.addAll.
                    if (bookings != null) {
                        bookings.clear();
                    }
                    if (arrayListApiResponse.code() == Constants.RESULT_OK) {
                        bookings = arrayListApiResponse.body();
                        if (bookings != null) {
                            loadNextPage();
                            return;
                        } else {
                            toast = Toast.makeText(getContext(), "Something went wrong. Please try again!", Toast.LENGTH_LONG);
                        }
                    } else if (arrayListApiResponse.code() == Constants.Unauthorized) {
                        toast = Toast.makeText(getContext(), arrayListApiResponse.code() + " " + arrayListApiResponse.message(), Toast.LENGTH_SHORT);
                    } else {
                        toast = Toast.makeText(getContext(), arrayListApiResponse.code() + " " + arrayListApiResponse.message(), Toast.LENGTH_SHORT);
                    }
                    // Reached only when no rows were added, through a null body or a non-OK code;
                    // rolling page back and clearing loading matches onError so scrolling can
                    // retry.
                    page -= 1;
                    loading = false;
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * A full page, with size at least pageSizeValue, adds a loading footer so scrolling can fetch
     * more. A shorter page sets lastPage. Nothing here resets lastPage or loading; a tab switch
     * resets lastPage.
     */
    public final void loadFirstPage() {
        adapter.clear();
        adapter.addAll(bookings);
        if (bookings.size() >= Constants.pageSizeValue)
            adapter.addLoadingFooter();
        else
            lastPage = true;
    }

    /**
     * Drops the previous loading footer, clears loading and hands this page's rows to the adapter.
     * As in loadFirstPage, a page of at least pageSizeValue rows adds a footer and a shorter one
     * sets lastPage; with a page size of 10, 10 rows add the footer and 7 rows end paging.
     */
    public final void loadNextPage() {
        adapter.removeLoadingFooter();
        loading = false;
        adapter.addAll(bookings);

        if (bookings.size() >= Constants.pageSizeValue)
            adapter.addLoadingFooter();
        else {
            lastPage = true;
        }

    }
}
