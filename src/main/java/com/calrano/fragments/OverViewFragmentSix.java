/*
 * Holds the charging-station info and price models that newInstance passes through the arguments
 * Bundle as Serializable values, and inflates a fixed layout. The public flags and string fields
 * are plain state with defaults; this class only sets them.
 */
package com.calrano.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.ChargingStationPriceModel;
import com.calrano.techperspect.R;

public class OverViewFragmentSix extends Fragment {

    public String mParam1;
    public String mParam2;

    private ChargingStationInfoModel mInfoModel;
    private ChargingStationPriceModel mPriceModel;

    /**
     * Public flags start enabled, active and not loading; nothing in this class changes them.
     */
    public boolean enabled = true;
    public boolean active = true;
    public boolean loading = false;

    public static OverViewFragmentSix newInstance(ChargingStationInfoModel param1, ChargingStationPriceModel param2) {
        OverViewFragmentSix fragment = new OverViewFragmentSix();
        Bundle args = new Bundle();
        // Serializable values in the arguments survive the fragment being destroyed and
        // re-created, and onCreate reads them back.
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public OverViewFragmentSix() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
            // The casts assume the values were put in by newInstance; a value of another type
            // would throw ClassCastException.
            mInfoModel = (ChargingStationInfoModel) getArguments().getSerializable("param1");
            mPriceModel = (ChargingStationPriceModel) getArguments().getSerializable("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_over_view_six, container, false);
    }
}
