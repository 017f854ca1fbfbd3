/*
 * Fragment that shows one battery-swapping supplier's details and lets the user start navigation
 * to it or dial it. newInstance stores the BatterySupplierModel in the arguments bundle under
 * param1. onCreate reads the model back, and onCreateView fills the text views from it and colours
 * the status by StatusID. onClick either opens directions in the maps app from the current GPS
 * location or opens the dialer with the supplier's number.
 */
package com.calrano.evsp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.calrano.application.EVSPSingleton;
import com.calrano.model.BatterySupplierModel;
import com.calrano.techperspect.R;

import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SwappingStationOverview#newInstance} factory method to
 * create an instance of this fragment.
 */
@Keep
public class SwappingStationOverview extends Fragment implements View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private TextView address, contact, website, status, opentime, closetime, navigationButton;
    /**
     * This default instance is kept if the fragment has no arguments or the cast below fails, so
     * the views are bound to an empty model.
     */
    private BatterySupplierModel batterySupplierModel = new BatterySupplierModel();

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of this fragment.
     */
    public static SwappingStationOverview newInstance(BatterySupplierModel param1, String param2) {
        // The model goes into the arguments bundle rather than a field, because fragment arguments
        // are restored when the system re-creates the fragment.
        SwappingStationOverview fragment = new SwappingStationOverview();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                // A failed cast is caught and printed before the assignment happens, so the
                // default model stays in place.
                batterySupplierModel = (BatterySupplierModel) getArguments().getSerializable(ARG_PARAM1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_swapping_station_overview, container, false);

        address = (TextView) view.findViewById(R.id.Address);
        contact = (TextView) view.findViewById(R.id.Contact);
        website = (TextView) view.findViewById(R.id.Website);
        status = (TextView) view.findViewById(R.id.DisplayName);
        opentime = (TextView) view.findViewById(R.id.OpenTime);
        closetime = (TextView) view.findViewById(R.id.CloseTime);
        navigationButton = (TextView) view.findViewById(R.id.navigationButton);

        // Any exception stops the remaining setText calls, leaving the later views unfilled.
        try {
            address.setText(batterySupplierModel.getBatterySupplierAddress());
            contact.setText(batterySupplierModel.getContactNumber());
            website.setText(batterySupplierModel.getBatterySupplierWebsite());


            status.setText(batterySupplierModel.getStatus());
            opentime.setText(batterySupplierModel.getOpeningTime());
            closetime.setText(batterySupplierModel.getClosingTime());


            // StatusID 1 colours the status with appBar; every other value uses red.
            if (batterySupplierModel.getStatusID() == 1)
                status.setTextColor(getActivity().getResources().getColor(R.color.appBar));
            else status.setTextColor(getActivity().getResources().getColor(R.color.red));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both listeners route to onClick, which tells the two views apart by reference.
        navigationButton.setOnClickListener(this);
        contact.setOnClickListener(this);
        return view;
    }

    public void onButtonPressed(Uri uri) {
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


        if (view == navigationButton) {
            if (EVSPSingleton.getGpsTracker().getLocation() != null) {
                if (EVSPSingleton.getGpsTracker().getLocation() != null) {

                    // Locale.ENGLISH keeps '.' as the decimal point in %f, since a comma would
                    // break the coordinates in the URL; for example, 12.5 formats as 12.500000.
                    // The supplier's latitude and longitude must be parseable decimal text, or
                    // Float.parseFloat throws. The address is URI-encoded and used as the
                    // destination label.
                    String RequestedURL = String.format(Locale.ENGLISH, "http://maps.google.com/maps?saddr=%f,%f(%s)&daddr=%f,%f (%s)",
                            EVSPSingleton.getGpsTracker().getLocation().getLatitude(), EVSPSingleton.getGpsTracker().getLocation().getLongitude(),
                            "My Location", Float.parseFloat(batterySupplierModel.getLatitude()), Float.parseFloat(batterySupplierModel.getLongitude()), Uri.encode(batterySupplierModel.getBatterySupplierAddress()));

                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(RequestedURL));
                    // Limits the Intent to the Google Maps app; if that app is missing,
                    // startActivity throws ActivityNotFoundException.
                    intent.setPackage("com.google.android.apps.maps");
                    startActivity(intent);
                }
            } else
                EVSPSingleton.getInstance().showToast("Can not access your current location, please change your GPS settings...");

        } else if (view == contact) {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + batterySupplierModel.getContactNumber()));
            startActivity(intent);
        }

    }
}
