package com.calrano.evsp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.adapter.SwappingStationReviewAdapter;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.model.BatterySupplierModel;
import com.calrano.model.ChargingStationReviewsModel;
import com.calrano.techperspect.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SwappingStationReviews#newInstance} factory method to
 * create an instance of this fragment.
 */
@Keep
public class SwappingStationReviews extends Fragment implements FragmentLifecycle, View.OnClickListener {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    Button feedBackButton;

    /**
     * Starts non-null so the feedback intent always has a model, even when no arguments were
     * supplied.
     */
    private BatterySupplierModel batterySupplierModel = new BatterySupplierModel();

    private RecyclerView recyclerView;
    SwappingStationReviewAdapter reviewAdapter;
    List<ChargingStationReviewsModel> reviewsList = new ArrayList<>();

    public SwappingStationReviews() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SwappingStationReviews.
     */
    // TODO: Rename and change types and number of parameters
    public static SwappingStationReviews newInstance(BatterySupplierModel param1, String param2) {
        // The model goes under ARG_PARAM1, the key onCreate reads back. The second argument is
        // stored but never read here.
        SwappingStationReviews fragment = new SwappingStationReviews();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void forPhotoFragment(ArrayList stationImagesList) {

    }

    @Override
    public void onPauseFragment(int i) {

    }

    @Override
    public void onResumeFragment(List mReviewsList) {
        // Reverses the caller's list in place, so the caller sees the new order too. Passing the
        // same list twice restores the original order.
        Collections.reverse(mReviewsList);
        // Needs onCreateView to have run first, because reviewAdapter is only created there.
        reviewAdapter.postRefresh(mReviewsList);
        reviewAdapter.notifyDataSetChanged();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    // TODO: Rename method, update argument and hook method into UI event
    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onClick(View view) {
        // Compares by identity, so only the inflated feedback button opens the feedback screen.
        if (view == feedBackButton) {
            Intent intent = new Intent(getContext(), PostSwappingStationFeedback.class);
            intent.putExtra("swappingStationDetails", batterySupplierModel);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                // If the cast fails, the exception is caught and the default instance from the
                // field initializer stays.
                batterySupplierModel = (BatterySupplierModel) getArguments().getSerializable(ARG_PARAM1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_swapping_station_reviews, container, false);

        feedBackButton = view.findViewById(R.id.swappingfeedBackButton);
        recyclerView = view.findViewById(R.id.swappingrecycler_view);
        // The adapter starts with the empty field list. Reviews arrive later through
        // onResumeFragment.
        reviewAdapter = new SwappingStationReviewAdapter(reviewsList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(reviewAdapter);
        feedBackButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
