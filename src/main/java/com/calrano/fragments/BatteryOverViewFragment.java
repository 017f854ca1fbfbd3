/*
 * Shows the overview screen for one swapping outlet. newInstance stores a SwappingOutlets object
 * in the fragment's arguments, and onCreate reads it back into a field. onCreateView then inflates
 * the overview layout, binds its views, writes the outlet address and hides the charging-point
 * section. The framework calls onCreate before onCreateView, so the address step relies on
 * onCreate having already restored the outlet from the arguments.
 */
package com.calrano.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.model.SwappingOutlets;
import com.calrano.techperspect.R;

@Keep
public class BatteryOverViewFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the outlet and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The outlet whose details fill the screen. It stays null if the arguments are missing or
     * cannot be cast in onCreate.
     */
    private SwappingOutlets swappingOutlets;

    /**
     * All view fields below are bound in onCreateView from the overview_fragment layout and are
     * only valid while that view exists.
     */
    ImageButton bookStation, navigationButton, callButton, favImage;
    private TextView availableChargingPointCount, contact, email, opentime, closetime, setFavoriteText, address, viewPrice, chargingPrice,
            bookedChargingPointCount, allChargingPointCount, availableChargers, connectedToEVChargingPointCount, connectedToEVAndChargingChargingPointCount,
            chargersCount, favText, bookChargerText, navigateText, callText, chargerStatusButton;
    private String mParam2;
    LinearLayout calculatePriceLL, callButtonLL, navigationButtonLL, favImageLL, bookStationLL;
    Button displayname;

    private View rootView;
    LinearLayout viewPriceLL, chargingPointLL;
    private View chargingPointBorderLL;
    public RecyclerView recyclerView;

    /**
     * When the fragment is recreated, the framework calls this no-argument constructor, and the
     * outlet comes back only through the arguments bundle set in newInstance.
     */
    public BatteryOverViewFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     *
     * @return A new instance of fragment BatteryOverViewFragment.
     */
    public static BatteryOverViewFragment newInstance(SwappingOutlets swappingOutlets) {
        BatteryOverViewFragment fragment = new BatteryOverViewFragment();
        Bundle args = new Bundle();
        // putSerializable only compiles because SwappingOutlets is Serializable. Storing the
        // outlet in the arguments rather than in a field lets it survive the fragment being
        // recreated.
        args.putSerializable(ARG_PARAM1, swappingOutlets);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                // Any failure in the cast is caught and printed, which leaves swappingOutlets
                // null.
                swappingOutlets = (SwappingOutlets) getArguments().getSerializable(ARG_PARAM1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.overview_fragment, container, false);
        bookStation = (ImageButton) view.findViewById(R.id.bookStation);
        navigationButton = (ImageButton) view.findViewById(R.id.navigationButton);
        address = (TextView) view.findViewById(R.id.Address);
        contact = (TextView) view.findViewById(R.id.Contact);
        email = (TextView) view.findViewById(R.id.Email);
        displayname = (Button) view.findViewById(R.id.displayName);
        opentime = (TextView) view.findViewById(R.id.OpenTime);
        closetime = (TextView) view.findViewById(R.id.CloseTime);
        callButton = (ImageButton) view.findViewById(R.id.CallButton);
        favImage = (ImageButton) view.findViewById(R.id.favImage);
        // favText and setFavoriteText are both bound to R.id.favText, so they refer to the same
        // view.
        favText = (TextView) view.findViewById(R.id.favText);
        allChargingPointCount = (TextView) view.findViewById(R.id.chargingPoints);
        availableChargingPointCount = (TextView) view.findViewById(R.id.availableChargingPointCount);
        chargingPrice = (TextView) view.findViewById(R.id.chargingPrice);
        availableChargers = (TextView) view.findViewById(R.id.availableChargers);
        bookChargerText = (TextView) view.findViewById(R.id.bookChargerText);
        callText = (TextView) view.findViewById(R.id.callText);
        navigateText = (TextView) view.findViewById(R.id.navigateText);
        setFavoriteText = (TextView) view.findViewById(R.id.favText);


        bookStationLL = (LinearLayout) view.findViewById(R.id.bookStationLL);
        callButtonLL = (LinearLayout) view.findViewById(R.id.CallButtonLL);
        navigationButtonLL = (LinearLayout) view.findViewById(R.id.navigationButtonLL);
        favImageLL = (LinearLayout) view.findViewById(R.id.favImageLL);

        chargerStatusButton = (TextView) view.findViewById(R.id.chargerStatusButton);
        // OR-ing UNDERLINE_TEXT_FLAG into the current flags adds an underline and keeps every flag
        // already set on the view.
        chargerStatusButton.setPaintFlags(chargerStatusButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        viewPrice = (TextView) view.findViewById(R.id.viewPrice);
        viewPrice.setPaintFlags(viewPrice.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        viewPriceLL = (LinearLayout) view.findViewById(R.id.viewPriceLL);
        recyclerView = (RecyclerView) view.findViewById(R.id.charging_points_recycler_view);
        chargingPointBorderLL = view.findViewById(R.id.chargingPointBorderLL);

        chargingPointLL = (LinearLayout) view.findViewById(R.id.chargingPointLL);
        bookedChargingPointCount = (TextView) view.findViewById(R.id.bookedChargingPointCount);
        connectedToEVChargingPointCount = (TextView) view.findViewById(R.id.connectedToEVChargingPointCount);
        connectedToEVAndChargingChargingPointCount = (TextView) view.findViewById(R.id.connectedToEVAndChargingChargingPointCount);

        // Needs swappingOutlets to be non-null, so onCreate must have read it from the arguments.
        address.setText(swappingOutlets.getOutletAddress());

        // Runs after every view is bound, because it changes the visibility of three of them.
        hideOtherIcons();
        return view;
    }



    /**
     * Sets the charging-point count row, its border and the charging point list to GONE, so they
     * take up no space and only the outlet details remain.
     */
    private void hideOtherIcons() {
        chargingPointLL.setVisibility(View.GONE);
        chargingPointBorderLL.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }
}
