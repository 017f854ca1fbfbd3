/*
 * Shows reserve booking records in a vertical RecyclerView, fetched page by page from the REST
 * API. onCreateView wires the adapter and a PaginationScrollListener, then schedules
 * upcomingBooking, which requests page 1 and hands the result to loadFirstPage. Scrolling calls
 * loadMoreItems, which bumps curr and schedules getUpcomingBooking, whose result goes to
 * loadNextPage. The fields isLoading, isLastPage and curr are shared between the scroll listener
 * and these request callbacks, and together they track paging progress. onPauseFragment reloads
 * page 1 and resets that state, while onResumeFragment swaps in a list passed through
 * FragmentLifecycle.
 */
package app.swapping.ui;

import com.google.gson.JsonObject;
import retrofit2.Response;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.SwappingAdapters.SwappingDetailsListAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.swappingModels.SwappingDetailsModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.PaginationScrollListener;

import java.util.ArrayList;
import java.util.List;


public class BookingListFragment extends Fragment implements FragmentLifecycle {
    public RecyclerView bookingList;
    /**
     * Holds only the most recently fetched page, not the whole list: each response replaces this
     * reference, while the adapter accumulates rows through addAll. It becomes null when a
     * response body is null or onResumeFragment receives null.
     */
    public List<SwappingDetailsModel> bookings = new ArrayList<>();

    public String paramOne;
    public String paramTwo;
    public SwappingDetailsListAdapter bookingAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Reported to the scroll listener through isLoading(); set in loadMoreItems and cleared either
     * by loadNextPage or by the rollback in getUpcomingBooking.
     */
    public boolean isLoading = false;
    /**
     * Set once a page comes back shorter than pageSizeValue; only onPauseFragment sets it back to
     * false.
     */
    public boolean isLastPage = false;
    public int threshold = 3;
    /**
     * Page number of the latest paged request, starting at 1. It is incremented before a further
     * page is fetched and decremented if that fetch does not reach loadNextPage, so a failed page
     * 3 returns it to 2.
     */
    public int curr = 1;


    public TextView emptyMessage;


    public BookingListFragment() {
    }

    /**
     * Stores both strings under the keys param1 and param2, which onCreate reads back into
     * paramOne and paramTwo.
     */
    public static BookingListFragment newInstance(String param1, String param2) {
        BookingListFragment fragment = new BookingListFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void forPhotoFragment(ArrayList arrayList) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the no-arg constructor, and then
        // both fields stay null.
        if (getArguments() != null) {
            paramOne = getArguments().getString("param1");
            paramTwo = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bookingid, container, false);
        bookingList = view.findViewById(R.id.bookinglist);
        emptyMessage = view.findViewById(R.id.nobookingavaile);
        // The adapter is created over the current bookings list, with a listener that overrides
        // nothing.
        bookingAdapter = new SwappingDetailsListAdapter(getContext(), bookings, new SwappingDetailsListAdapter.Listener() {
        });
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        bookingList.setLayoutManager(layoutManager);
        bookingList.setItemAnimator(new DefaultItemAnimator());
        bookingList.setAdapter(bookingAdapter);
        // Paging state is read from the fields isLastPage and isLoading, so the listener sees the
        // values set by the request callbacks.
        bookingList.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            public void loadMoreItems() {
                // isLoading is set here and cleared in loadNextPage, or together with restoring curr
                // when the request fails. curr is advanced before the request so getUpcomingBooking
                // asks for the following page, for example page 2 after the first load.
                isLoading = true;
                curr += 1;
                // The fetch runs from a Handler message on the current thread's looper, on a later
                // pass than the scroll callback itself.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getUpcomingBooking();
                    }
                }, 1);
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public int getTotalItemCount() {
                // Reports one more than the current page number, for example 3 while curr is 2,
                // rather than the adapter's row count.
                return curr + 1;
            }


        });
        // The first fetch is posted the same way, so it starts only after onCreateView has
        // returned the inflated view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                upcomingBooking();
            }
        }, 1);
        return view;
    }


    @Override
    public void onResumeFragment(List bookings) {
        // The field is replaced even when the argument is null, leaving bookings null until the
        // next successful response; the adapter and empty message are touched only for a non-null
        // list.
        this.bookings = bookings;
        if (bookings != null) {
            bookingAdapter.postRefresh(bookings);
            if (this.bookings.size() == 0) {

                emptyMessage.setVisibility(View.VISIBLE);
            } else {
                emptyMessage.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onPauseFragment(int position) {
        // Reloads page 1 when a network is available, otherwise only shows a toast. Either way the
        // paging state is reset below, so the next scroll fetch asks for page 2 again.
        if (AppUtils.isNetworkAvailable(getContext()))
            upcomingBooking();
        else {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.nonetwork), Toast.LENGTH_LONG).show();
        }
        isLastPage = false;
        curr = 1;
    }

    /**
     * Fetches page 1 and replaces the adapter's rows with it; used for the first load and for
     * reloads from onPauseFragment.
     */
    public void upcomingBooking() {
        boolean isCorporateTab = false;
        boolean isUserTab = false;
        Integer masterRole = null;

        // Master role 5 sees the corporate tab instead of the user tab
        try {
            // Master role 5 requests only the corporate tab, and any other number requests the
            // user tab. If the stored role is not a number, both flags stay false and no role id
            // is sent.
            masterRole = Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId());
            isUserTab = true;
            if (masterRole==5) {
                isCorporateTab = true;
                isUserTab = false;
            }
        } catch (Exception e) {
        }

        // These copies are needed because the anonymous Runnable below captures them, and the
        // originals are reassigned in the try block.
        final boolean finalIsCorporateTab = isCorporateTab;
        final boolean finalisUserTab = isUserTab;
        final Integer finalMasterRole = masterRole;


        // The body is built inside the Runnable handed to checkInternet, so nothing is sent unless
        // that Runnable runs.
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                JsonObject booking = new JsonObject();
                booking.addProperty("IsCorporateTab", finalIsCorporateTab);
                booking.addProperty("IsUserTab", finalisUserTab);
                booking.addProperty("ActionID", 3);
                booking.addProperty("StatusID", 12);
                booking.addProperty("FilterKey", "");
                // The page number is fixed at 1 here; getUpcomingBooking sends curr instead.
                booking.addProperty(com.calrano.GlobalConstants.Constants.currentPage, 1);
                booking.addProperty(com.calrano.GlobalConstants.Constants.pageSize, com.calrano.GlobalConstants.Constants.pageSizeValue);
                booking.addProperty("OrganizationId", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
                booking.addProperty("CreatedBy", PrefrenencesManager.getInstance(getActivity()).getEmpID());
                booking.addProperty("MasterRoleId", finalMasterRole);

                BackgroundWorker.createWithTitleRes(getActivity(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ArrayList<SwappingDetailsModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        Toast.makeText(getActivity(), R.string.onError, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public Response<ArrayList<SwappingDetailsModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().SwapppingReserveBookingDetails(booking).execute();
                    }

                    @Override
                    public void onSuccess(Response<ArrayList<SwappingDetailsModel>> response) {
                        try {
                            // Empties the list the field currently refers to before the field is
                            // repointed. If the response is not OK, bookings is left as this
                            // emptied list. The null check covers a previous null body.
                            if (bookings != null)
                                bookings.clear();

                            if (response.code() == com.calrano.GlobalConstants.Constants.RESULT_OK) {
                                bookings = response.body();
                                if (bookings != null) {
                                    loadFirstPage();
                                    // Only the first page decides the empty message; later pages
                                    // never change it.
                                    if (bookings.size() == 0) {
                                        emptyMessage.setVisibility(View.VISIBLE);
                                    } else {
                                        emptyMessage.setVisibility(View.GONE);
                                    }
                                } else {
                                    Toast.makeText(getContext(), "Something went wrong. Please try again!", Toast.LENGTH_LONG).show();
                                }
                            } else if (response.code() == com.calrano.GlobalConstants.Constants.Unauthorized) {
                                // Both non-OK branches show the same toast: the status code
                                // followed by the HTTP reason phrase.
                                Toast.makeText(getContext(), response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getContext(), response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });
            }
        });

    }

    /**
     * Fetches page curr and appends it to the adapter. The query is the same as in
     * upcomingBooking, including the role rules, except for the page number. The progress message
     * is empty, and failures roll curr back.
     */
    public void getUpcomingBooking() {
        boolean isCorporateTab = false;
        boolean isUserTab = false;
        Integer masterRole = null;

        // Master role 5 sees the corporate tab instead of the user tab
        try {
            masterRole = Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId());
            isUserTab = true;
            if (masterRole==5) {
                isCorporateTab = true;
                isUserTab = false;
            }
        } catch (Exception e) {
        }

        final boolean finalIsCorporateTab = isCorporateTab;
        final boolean finalisUserTab = isUserTab;
        final Integer finalMasterRole = masterRole;

        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                JsonObject booking = new JsonObject();
                booking.addProperty("IsCorporateTab", finalIsCorporateTab);
                booking.addProperty("IsUserTab", finalisUserTab);
                booking.addProperty("ActionID", 3);
                booking.addProperty("StatusID", 12);
                booking.addProperty("FilterKey", "");
                booking.addProperty(com.calrano.GlobalConstants.Constants.currentPage, curr);
                booking.addProperty(com.calrano.GlobalConstants.Constants.pageSize, com.calrano.GlobalConstants.Constants.pageSizeValue);
                booking.addProperty("OrganizationId", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
                booking.addProperty("CreatedBy", PrefrenencesManager.getInstance(getActivity()).getEmpID());
                booking.addProperty("MasterRoleId", finalMasterRole);

                BackgroundWorker.createWithMessage(getActivity(), "", new BackgroundWorker.TaskHandler<Response<ArrayList<SwappingDetailsModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        Toast.makeText(getActivity(), R.string.onError, Toast.LENGTH_LONG).show();
                        // A failed request undoes the step taken in loadMoreItems, so the same
                        // page is requested again on the next scroll.
                        isLoading = false;
                        curr -= 1;
                    }

                    @Override
                    public Response<ArrayList<SwappingDetailsModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().SwapppingReserveBookingDetails(booking).execute();
                    }

                    @Override
                    public void onSuccess(Response<ArrayList<SwappingDetailsModel>> response) {
                        try {
                            if (bookings != null)
                                bookings.clear();

                            if (response.code() == com.calrano.GlobalConstants.Constants.RESULT_OK) {
                                bookings = response.body();
                                if (bookings != null) {
                                    loadNextPage();
                                } else {
                                    Toast.makeText(getContext(), "Something went wrong. Please try again!", Toast.LENGTH_LONG).show();
                                }
                            } else if (response.code() == com.calrano.GlobalConstants.Constants.Unauthorized) {
                                Toast.makeText(getContext(), response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getContext(), response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // isLoading is still true here only when loadNextPage was not reached
                        // (non-OK status, null body or an exception), so the page counter is
                        // rolled back as in onError. After a successful page it stays advanced.
                        if (isLoading) {
                            isLoading = false;
                            curr -= 1;
                        }

                    }
                });
            }
        });

    }

    /**
     * Replaces all adapter rows with the first page. A full page, for example 10 rows when
     * pageSizeValue is 10, adds the loading footer because more may follow; 7 rows marks the last
     * page instead. It never clears isLastPage, so it relies on onPauseFragment for that.
     */
    public final void loadFirstPage() {
        bookingAdapter.clear();
        bookingAdapter.addAll(bookings);
        if (bookings.size() >= com.calrano.GlobalConstants.Constants.pageSizeValue) {
            bookingAdapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }

    public final void loadNextPage() {
        // The footer is removed before appending, so the new rows follow the last real item and at
        // most one footer stays in the list.
        bookingAdapter.removeLoadingFooter();
        // Clearing isLoading here is what stops getUpcomingBooking's onSuccess from rolling curr
        // back.
        isLoading = false;
        bookingAdapter.addAll(bookings);
        if (bookings.size() >= com.calrano.GlobalConstants.Constants.pageSizeValue) {
            bookingAdapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }
}
