/*
 * Shows a paged list of cancelled swapping bookings, fetched from the REST API through
 * checkInternet and BackgroundWorker. onCreateView wires the views and decides from preferences
 * whether the user/corporate filter is shown. It then posts the first fetch, cancelledBooking, one
 * second later. Scrolling bumps currentPage and posts getMoreCancelRecords. Both fetches build the
 * same JSON request from preferences and the tab flags, then pass the returned list to
 * loadFirstPage (replace) or loadNextPage (append), which set lastPage when a page comes back
 * short. The fields currentPage, loading, lastPage, userTab and corporateTab are shared by the
 * listeners, the fetches and the page loaders.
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
import com.calrano.adapter.SwappingAdapters.CancelSwappingListAdapter;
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


public class CancelBookingFragment extends Fragment implements FragmentLifecycle {

    /**
     * Holds only the most recent page: each successful fetch replaces it with the response body
     * before it is handed to the adapter through addAll.
     */
    public List<SwappingDetailsModel> bookings = new ArrayList<>();
    public RecyclerView recyclerView;
    public CancelSwappingListAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Set to true in loadMoreItems and back to false by loadNextPage or by any failed next-page
     * fetch.
     */
    public boolean loading = false;
    /**
     * Set when a returned page has fewer than Constants.pageSizeValue items; reset to false
     * whenever the filter selection changes.
     */
    public boolean lastPage = false;
    public int visibleThreshold = 3;
    /**
     * One-based page number sent as Constants.currentPage; a filter change resets it to 1, and a
     * failed next-page fetch steps it back by one.
     */
    public int currentPage = 1;
    public TextView noBookingsText;
    public RadioGroup filterGroup;
    public RadioButton userCancelledButton,corporateCancelledButton;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public String firstArgument;
    public String secondArgument;

    /**
     * The filter selection; the fetches read these only while filterGroup is visible, otherwise
     * the master role id decides the tab flags.
     */
    public boolean userTab,corporateTab;

    public CancelBookingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CancelBookingFragment.
     */
    public static CancelBookingFragment newInstance(String param1, String param2) {
        CancelBookingFragment fragment = new CancelBookingFragment();
        // The values go into the arguments bundle rather than fields so the framework keeps them
        // when it recreates the fragment; onCreate reads them back.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the empty constructor instead of
        // newInstance, and both fields then stay null.
        if (getArguments() != null) {
            firstArgument = getArguments().getString(ARG_PARAM1);
            secondArgument = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cancel_booking_fragmnet, container, false);

        recyclerView = view.findViewById(R.id.cancelbookinglist);
        noBookingsText = view.findViewById(R.id.cancelnobookingavaile);
        filterGroup = view.findViewById(R.id.bookingFilterRadioGroup);
        userCancelledButton = view.findViewById(R.id.radioUserCancelled);
        corporateCancelledButton = view.findViewById(R.id.radioCorporateCancelled);

        // The filter is shown only to end users with a corporate id above 0, with the corporate
        // tab preselected; a non-end-user with a corporate id gets corporateTab set but a hidden
        // group, so the fetches fall back to the role id.
        if(PrefrenencesManager.getInstance(getActivity()).getIsEndUser() &&
                PrefrenencesManager.getInstance(getActivity()).getCorporateID()>0){

            filterGroup.setVisibility(View.VISIBLE);
            // These checked states are set before the listeners below are registered, so no fetch
            // runs here and the still-null adapter is not touched.
            corporateCancelledButton.setChecked(true);
            userCancelledButton.setChecked(false);
            corporateCancelledButton.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
            corporateCancelledButton.setTextColor(getResources().getColor(R.color.white));
            corporateTab=corporateCancelledButton.isChecked();
            userTab=userCancelledButton.isChecked();
        }else {
            if(!PrefrenencesManager.getInstance(getActivity()).getIsEndUser() &&
                    PrefrenencesManager.getInstance(getActivity()).getCorporateID()>0){
                corporateTab=true;
            }

            filterGroup.setVisibility(View.GONE);
        }

        // Acts only on the button becoming checked; the RadioGroup unchecks the other button,
        // whose listener then sees false and does nothing. Selecting a tab resets paging to page
        // 1, swaps the button colours and refetches.
        userCancelledButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    userTab=isChecked;
                    corporateTab=false;
                    adapter.clear();
                    currentPage = 1;
                    lastPage = false;
                    userCancelledButton.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
                    userCancelledButton.setTextColor(getResources().getColor(R.color.white));
                    corporateCancelledButton.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                    corporateCancelledButton.setTextColor(getResources().getColor(R.color.black));
                    cancelledBooking();
                }
            }
        });

        corporateCancelledButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    corporateTab=isChecked;
                    userTab=false;
                    adapter.clear();
                    currentPage = 1;
                    lastPage = false;
                    corporateCancelledButton.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
                    corporateCancelledButton.setTextColor(getResources().getColor(R.color.white));
                    userCancelledButton.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                    userCancelledButton.setTextColor(getResources().getColor(R.color.black));
                    cancelledBooking();
                }
            }
        });

        // Created after the listeners, which dereference adapter only when a button is toggled
        // after setup.
        adapter = new CancelSwappingListAdapter(getContext(), bookings, new CancelSwappingListAdapter.CancelSwappingListener() {

        });
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            public int getTotalItemCount() {
                return currentPage + 1;
            }

            @Override
            public boolean isLoading() {
                return lastPage;
            }

            @Override
            public boolean isLastPage() {
                return loading;
            }

            @Override
            public void loadMoreItems() {
                // Set before the delayed fetch and cleared in loadNextPage, or on an error or
                // non-OK response, which also steps currentPage back.
                loading = true;
                // The page number advances before the fetch so the request asks for the next page,
                // e.g. after page 1 the request sends 2; a failure steps it back to 1.
                currentPage += 1;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getMoreCancelRecords();
                    }
                }, 1000);
            }
        });



        // The first fetch is posted one second later on the Handler of the current thread, so the
        // view is returned before any request starts.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                cancelledBooking();
            }
        }, 1000);
        return view;
    }

    /**
     * Loads the page in currentPage and replaces the adapter contents; used for the first load and
     * after each filter switch, and shows the please_wait dialog.
     */
    public void cancelledBooking(){
        boolean uTab=false,cTab=false;
        Integer masterRoleId=null;
        try {
            // Role id 5 selects the corporate tab and any other number selects the user tab. If
            // the id cannot be parsed, both flags stay false. When the filter is shown, the
            // selection in userTab and corporateTab replaces them below.
            masterRoleId = Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId());
            if(masterRoleId == 5){
                cTab=true;
                uTab=false;
            }else {
                uTab=true;
                cTab=false;
            }

        } catch (Exception ee) {

        }

        // A visible filter overrides the role-based flags with the user's selection.
        if(filterGroup.getVisibility()==View.VISIBLE){
            uTab=userTab;
            cTab=corporateTab;
        }

        // Copied into final locals because the anonymous Runnable below can capture only
        // effectively final variables.
        final boolean isCorporateTab=cTab;
        final boolean isUserTab=uTab;
        final Integer roleId=masterRoleId;

        EVSPSingleton.getRestApi().checkInternet(getActivity(),new Runnable() {
            @Override
            public void run() {
                // The request is built and sent inside the Runnable given to checkInternet.
                final JsonObject params = new JsonObject();
                params.addProperty("IsCorporateTab", isCorporateTab);
                params.addProperty("IsUserTab", isUserTab);
                // Cancelled records: ActionID 2 and StatusID 10, as getMoreCancelRecords asks for
                // the later pages.
                params.addProperty("ActionID", 2);
                params.addProperty("StatusID", 10);
                params.addProperty("FilterKey", "");
                params.addProperty(Constants.currentPage, currentPage);
                params.addProperty(Constants.pageSize, Constants.pageSizeValue);
                // roleId is null when the role id could not be parsed; Gson then stores a JSON
                // null for MasterRoleId.
                params.addProperty("MasterRoleId", roleId);
                params.addProperty("OrganizationId",  PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
                params.addProperty("CreatedBy", PrefrenencesManager.getInstance(getActivity()).getEmpID());

                BackgroundWorker.createWithTitleRes(getActivity(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ArrayList<SwappingDetailsModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        Toast.makeText(getContext(), R.string.onError, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public Response<ArrayList<SwappingDetailsModel>> doInBackground() throws Exception {
                        // execute() runs the Retrofit call synchronously, which is why it is
                        // placed in doInBackground.
                        return EVSPSingleton.getRestApi().SwapppingReserveBookingDetails(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<ArrayList<SwappingDetailsModel>> result) {
                        try {
                            if (bookings != null)
                                bookings.clear();
                            // Only RESULT_OK with a non-null body fills the list; a null body or
                            // any other code (Unauthorized included) just shows a toast. Unlike
                            // the next-page fetch, these failures leave currentPage and loading
                            // unchanged.
                            if(result.code()== Constants.RESULT_OK){
                                bookings= result.body();
                                if (bookings != null) {
                                    loadFirstPage();
                                    // An empty page is also shorter than the page size, so
                                    // loadFirstPage has already set lastPage.
                                    if(bookings.size()==0) {
                                        noBookingsText.setVisibility(View.VISIBLE);
                                    }else {
                                        noBookingsText.setVisibility(View.GONE);
                                    }
                                } else {
                                    Toast.makeText(getContext(), "Something went wrong. Please try again!", Toast.LENGTH_LONG).show();
                                }
                            }else if(result.code()==Constants.Unauthorized){
                                Toast.makeText(getContext(), result.code() + " " + result.message(), Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(getContext(), result.code() + " " + result.message(), Toast.LENGTH_SHORT).show();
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
     * Replaces the adapter contents with the current page; if pageSizeValue were 10, a page of 10
     * items adds the loading footer, while 7 items marks lastPage instead.
     */
    public final void loadFirstPage() {
        adapter.clear();
        adapter.addAll(bookings);
        if (bookings.size() >=Constants.pageSizeValue) {
            adapter.addLoadingFooter();
        } else {
            lastPage = true;
        }

    }

    public final void loadNextPage() {
        // The previous footer is removed first so the new items follow the last real item; loading
        // is cleared here once a page has arrived.
        adapter.removeLoadingFooter();
        loading = false;
        adapter.addAll(bookings);
        if (bookings.size() >= Constants.pageSizeValue) {
            adapter.addLoadingFooter();
        } else {
            lastPage = true;
        }
    }

    @Override
    public void onResumeFragment(List fromItems) {

    }

    @Override
    public void onPauseFragment(int fragCount) {
        // Only reports a missing network connection; nothing is paused or saved.
        if(!AppUtils.isNetworkAvailable(getContext())){
            Toast.makeText(getContext(),R.string.nonetwork,Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void forPhotoFragment(ArrayList fromItems) {

    }

    /**
     * Recyclerview paging function
     */
    public void getMoreCancelRecords(){

        // Builds the same request as cancelledBooking, with currentPage already advanced by
        // loadMoreItems, but appends the result through loadNextPage.
        boolean uTab=false,cTab=false;
        Integer masterRoleId=null;
        try {
            masterRoleId = Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId());
            if(masterRoleId == 5){
                cTab=true;
                uTab=false;
            }else {
                uTab=true;
                cTab=false;
            }

        } catch (Exception ee) {

        }

        if(filterGroup.getVisibility()==View.VISIBLE){
            uTab=userTab;
            cTab=corporateTab;
        }

        final boolean isCorporateTab=cTab;
        final boolean isUserTab=uTab;
        final Integer roleId=masterRoleId;

        EVSPSingleton.getRestApi().checkInternet(getActivity(),new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("IsCorporateTab", isCorporateTab);
                params.addProperty("IsUserTab", isUserTab);
                params.addProperty("ActionID", 2);
                params.addProperty("StatusID", 10);
                params.addProperty("FilterKey", "");
                params.addProperty(Constants.currentPage, currentPage);
                params.addProperty(Constants.pageSize, Constants.pageSizeValue);
                params.addProperty("MasterRoleId", roleId);
                params.addProperty("OrganizationId",  PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
                params.addProperty("CreatedBy", PrefrenencesManager.getInstance(getActivity()).getEmpID());

                BackgroundWorker.createWithMessage(getActivity(), "", new BackgroundWorker.TaskHandler<Response<ArrayList<SwappingDetailsModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        // Undoes the increment from loadMoreItems so the next scroll retries the
                        // same page: a failed page 3 leaves currentPage at 2, and the next
                        // loadMoreItems asks for 3 again.
                        loading = false;
                        currentPage -= 1;
                        Toast.makeText(getContext(), R.string.onError, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public Response<ArrayList<SwappingDetailsModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().SwapppingReserveBookingDetails(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<ArrayList<SwappingDetailsModel>> result) {
                        try {
                            if (bookings != null)
                                bookings.clear();
                            if(result.code()== Constants.RESULT_OK){
                                bookings= result.body();
                                if (bookings != null) {
                                    loadNextPage();
                                } else {
                                    // A null body is handled like a failed request: paging state
                                    // is rolled back and a toast is shown.
                                    loading = false;
                                    currentPage -= 1;
                                    Toast.makeText(getContext(), "Something went wrong. Please try again!", Toast.LENGTH_LONG).show();
                                }
                            }else if(result.code()==Constants.Unauthorized){
                                loading = false;
                                currentPage -= 1;
                                Toast.makeText(getContext(), result.code() + " " + result.message(), Toast.LENGTH_SHORT).show();
                            }else {
                                loading = false;
                                currentPage -= 1;
                                Toast.makeText(getContext(), result.code() + " " + result.message(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        });

    }

}
