/*
 * Lists charging bookings in a RecyclerView and opens BookingDetailsActivity for a tapped booking,
 * passing the booking model as the "bookingdetails" extra. The list is not loaded here: the host
 * pushes it in through onResumeFragment from FragmentLifecycle, which refreshes the adapter and
 * toggles an empty-state label. onCreateView has to run before that push, since onResumeFragment
 * uses the adapter and label it creates.
 */
package com.calrano.evsp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.adapter.ChargingBookingListAdapter;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.techperspect.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
@Keep
public class BookingFragment extends Fragment implements FragmentLifecycle {

    private ChargingBookingListAdapter bookingListAdapter;
    private RecyclerView recyclerView;

    /**
     * Starts empty so the adapter built in onCreateView has a list to hold; onResumeFragment later
     * replaces the reference.
     */
    private List<ChargerBookingDetailsModel> bookingIdArrayList = new ArrayList<>();

    TextView nobooking;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    public BookingFragment() {
        // Required empty public constructor
    }


     /**
      * Stores both strings in the fragment's arguments so they survive the fragment being
      * recreated; onCreate reads them back under the same keys.
      */
     public static BookingFragment newInstance(String param1, String param2) {
         BookingFragment fragment = new BookingFragment();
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


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_bookingid, container, false);

        recyclerView =  rootView.findViewById(R.id.bookinglist);
        nobooking =  rootView.findViewById(R.id.nobookingavaile);

        // onResumeFragment assigns the field before its null check, so a null list passed there
        // arrives here as null; a fresh list keeps the adapter from being built on null.
        if (bookingIdArrayList == null) {
            bookingIdArrayList = new ArrayList<>();
        }


        bookingListAdapter =
                new ChargingBookingListAdapter(getContext(), bookingIdArrayList,
                        new ChargingBookingListAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(ChargerBookingDetailsModel item) {

                                   // The model goes in as an extra, and BookingDetailsActivity
                                   // reads it back with getSerializableExtra under the same key.
                                   Intent intent = new Intent(getActivity(), BookingDetailsActivity.class);
                                   intent.putExtra("bookingdetails", item);
                                   startActivity(intent);
                            }

                        });


        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        // Rows are separated by the custom divider drawable instead of the default list divider.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(),R.drawable.custom_divider));

        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(bookingListAdapter);
        return rootView;
    }

    /**
     * No work is done when the fragment is paused or handed photos; of the lifecycle callbacks,
     * only onResumeFragment acts.
     */
    @Override
    public void onPauseFragment(int index) {

    }

    @Override
    public void forPhotoFragment(ArrayList imageList) {

    }

    /**
     * Takes a raw List from the host and keeps it as the current data. A null list is stored but
     * otherwise ignored, so the adapter keeps its previous rows; an empty list shows the
     * no-booking label, and the label is hidden again once rows arrive.
     */
    @Override
    public void onResumeFragment(List bookingIdArrayList) {


        this.bookingIdArrayList = bookingIdArrayList;
        if (bookingIdArrayList != null) {
            bookingListAdapter.postRefresh(bookingIdArrayList);

            if (this.bookingIdArrayList.size()==0)
            {
                nobooking.setVisibility(View.VISIBLE);
            }
            else
            {
                nobooking.setVisibility(View.GONE);

            }
        }

    }
}
