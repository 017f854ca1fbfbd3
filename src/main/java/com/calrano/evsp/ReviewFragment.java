/*
 * Lists the reviews of one charging station and lets a logged-in user add one. The station model
 * comes in through newInstance's arguments, and onCreate starts getFeedbackReview, which builds a
 * JSON filter from that station and the user's stored role and organization ids. The request runs
 * through BackgroundWorker, and a 200-style result replaces the list shown by the RecyclerView, or
 * shows the empty-state text when no reviews come back. Either button opens PostFeedbackActivity
 * through an activity-result launcher. When it returns RESULT_OK, the reviews are fetched again so
 * the new entry appears.
 */
package com.calrano.evsp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.ChargingStationReviewAdapter;
import com.calrano.adapter.SectionsPagerAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.ChargingStationReviewsModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import com.google.gson.JsonObject;

@Keep
public class ReviewFragment extends Fragment implements FragmentLifecycle, View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Button feedBackButton;
    FloatingActionButton add_review_floating_btn;
    private RecyclerView recyclerView;
    TextView reviewEmpty;
    ChargingStationReviewAdapter reviewAdapter;
    /**
     * Starts empty and is handed to the adapter in onCreateView; onSuccess later points it at the
     * server's list.
     */
    List<ChargingStationReviewsModel> reviewsList = new ArrayList<>();
    /**
     * Read in onCreate from the arguments; getFeedbackReview and the post-feedback intent both
     * depend on it being non-null.
     */
    private ChargingStationInfoModel chargingStationInfoModel;
    private SectionsPagerAdapter mSectionsPagerAdapter;


    private int stationID;

    private String mParam1;
    private String mParam2;


    /**
     * The station goes in as a Serializable argument, so it survives the fragment being recreated;
     * param2 is stored but never read by onCreate.
     */
    public static ReviewFragment newInstance(ChargingStationInfoModel param1, String param2) {
        ReviewFragment fragment = new ReviewFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments no station is known, and no fetch is started.
        if (getArguments() != null) {
            try {

                chargingStationInfoModel = (ChargingStationInfoModel) getArguments().getSerializable(ARG_PARAM1);
                // The fetch starts in onCreate, before onCreateView has run. onSuccess uses
                // reviewEmpty, recyclerView and reviewAdapter, which are only assigned in
                // onCreateView, and any exception there is caught and printed.
                getFeedbackReview();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        EVSPSingleton.setTheme(getActivity(), PrefrenencesManager.getInstance(getContext()).getThemeColor());
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_review, container, false);
        feedBackButton = view.findViewById(R.id.feedBackButton);
        add_review_floating_btn = view.findViewById(R.id.add_review_floating_btn);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        reviewEmpty = view.findViewById(R.id.reviewEmpty);


        // The adapter is built around the current reviewsList; later data reaches it through
        // postRefresh in onSuccess.
        reviewAdapter = new ChargingStationReviewAdapter(getActivity(), reviewsList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(reviewAdapter);
        feedBackButton.setOnClickListener(this);
        add_review_floating_btn.setOnClickListener(this);
        // Hidden until a response arrives, so an empty message never flashes before loading
        // finishes.
        reviewEmpty.setVisibility(View.GONE);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
        // The two buttons behave the same, and identity comparison picks which one fired. The
        // extra named stationID carries the whole station model, not just an id.
        if (view == feedBackButton) {
            if (PrefrenencesManager.getInstance(getContext()).isLoggedIn()) {
                Intent intent = new Intent(getContext(), PostFeedbackActivity.class);
                intent.putExtra("stationID", chargingStationInfoModel);
                postfeedbackactivityKauncher.launch(intent);

            } else {
                // Guests get EVSPSingleton.dailog instead of the post screen.
                EVSPSingleton.dailog(getContext());
            }
        }

        if (view == add_review_floating_btn) {
            if (PrefrenencesManager.getInstance(getActivity()).isLoggedIn()) {
                Intent intent = new Intent(getContext(), PostFeedbackActivity.class);
                intent.putExtra("stationID", chargingStationInfoModel);
                postfeedbackactivityKauncher.launch(intent);
            } else {
                EVSPSingleton.dailog(getActivity());
            }
        }
    }

    /**
     * The FragmentLifecycle callbacks are empty; this fragment does no work when the pager shows
     * or hides it.
     */
    @Override
    public void forPhotoFragment(ArrayList imageFromDetailFragment) {

    }

    @Override
    public void onResumeFragment(List reviewedList) {

    }

    @Override
    public void onPauseFragment(int position) {

    }

    public void onButtonPressed(Uri uri) {

    }

    public void getFeedbackReview() {
        // The request is built inside the Runnable given to checkInternet, so the parameters are
        // read at the moment it runs.
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("ActionID", 2);
                params.addProperty("StatusID", 1);
                // FilterKey is the station id sent as text, for example id 57 becomes "57".
                params.addProperty("FilterKey", String.valueOf(chargingStationInfoModel.getID()));
                params.addProperty("CategoryId", 4);
                // The four identity values come from stored preferences for the current user.
                params.addProperty("MasterRoleId", PrefrenencesManager.getInstance(getContext()).getMasterRoleId());
                params.addProperty("RoleID", PrefrenencesManager.getInstance(getContext()).getRoleId());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(getContext()).getEmpID());
                BackgroundWorker.createWithMessage(getContext(), "", new BackgroundWorker.TaskHandler<Response<List<ChargingStationReviewsModel>>>() {
                    @Override
                    public void onError(Exception ex) {
                        ex.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<List<ChargingStationReviewsModel>> doInBackground() throws Exception {
                        // Retrofit's execute() blocks, which is why it sits in doInBackground and
                        // not in onSuccess.
                        return EVSPSingleton.getRestApi().getFeedbackDetails(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<ChargingStationReviewsModel>> result) {

                        try {
                            if (result != null) {
                                if (result.code() == Constants.RESULT_OK) {
                                    List<ChargingStationReviewsModel> list = result.body();
                                    // A null body would throw on size(); the surrounding catch
                                    // prints it and leaves the list unchanged.
                                    if (list.size() == 0) {
                                        reviewEmpty.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                    } else {
                                        reviewEmpty.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                    }
                                    // The field now refers to the new list object; the adapter,
                                    // created with the old one, only sees it through postRefresh.
                                    reviewsList = list;
                                    reviewAdapter.postRefresh((reviewsList));
                                    reviewAdapter.notifyDataSetChanged();
                                } else if (result.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                } else {
                                    EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                }

                            } else {
                                // Reached when the worker hands back no response object.
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }


    /**
     * Registered in a field initializer so it exists before the fragment reaches CREATED, which
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> postfeedbackactivityKauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // On RESULT_OK the result intent must hold a bundle named BUNDLE with a
                    // chargingStationInfoModel entry, or the lookups throw a NullPointerException.
                    // The model is only logged, and the list is refreshed by fetching again for
                    // the original station.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Bundle b = result.getData().getBundleExtra("BUNDLE");
                        ChargingStationInfoModel chargingstationmodel = (ChargingStationInfoModel) b.getSerializable("chargingStationInfoModel");
                        Log.e("activty launcher.. ", chargingstationmodel.getChargingStationName());
                        getFeedbackReview();
                    }
                }
            });
}
