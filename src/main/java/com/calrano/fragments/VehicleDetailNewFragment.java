/*
 * Lists vehicles in an expandable list grouped under two headers, User Vehicle and Corporate
 * Vehicle, and opens AddVehicleRegistrationDialog from a floating button. onResumeFragment
 * supplies the vehicle list, prepareDataList splits it by corporate vehicle id when the view is
 * built, and setAddVehicle forwards a newly added vehicle to the list adapter. The activity theme
 * is chosen from the stored theme name before the layout is inflated.
 */
package com.calrano.fragments;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.calrano.adapter.ExpandableVehicleListAdapter;
import com.calrano.adapter.VehicleListAdapter;
import com.calrano.dialog.AddVehicleRegistrationDialog;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.VehicleModel;
import com.calrano.techperspect.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@Keep
public class VehicleDetailNewFragment extends Fragment implements FragmentLifecycle, View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private VehicleListAdapter vehicleListAdapter;
    TextView action;

    FloatingActionButton addVehicle;

    /**
     * Replaced wholesale by onResumeFragment; prepareDataList and the add-vehicle dialog read
     * whichever list is held at that moment.
     */
    private ArrayList<VehicleModel> vehicleModelArrayList = new ArrayList<>();
    ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
    List<String> listDataHeader = new ArrayList<String>();
    /**
     * Maps each header string to its vehicles; the keys must match the listDataHeader entries
     * exactly.
     */
    HashMap<String, List<VehicleModel>> listDataChild = new HashMap<String, List<VehicleModel>>();


    public VehicleDetailNewFragment() {
        // Required empty public constructor
    }
    public static VehicleDetailNewFragment newInstance(String param1, String param2) {
        VehicleDetailNewFragment fragment = new VehicleDetailNewFragment();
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
        // Picks activity styles by the saved theme name. Blue and Mobilane also tint a drawable
        // blue, and any name other than Blue, Mobilane or Green falls back to the Green style
        // alone.
        if (PrefrenencesManager.getInstance(getContext()).getThemeColor().equals("Blue")) {
            getActivity().setTheme(R.style.Blue);
            getActivity().setTheme(R.style.custamTheme);
            Drawable background = ContextCompat.getDrawable(getContext(), 2131231158);
            // DrawableCompat.wrap returns a tintable drawable, and setTint is applied to that
            // wrapper.
            Drawable wrap_background = DrawableCompat.wrap(background);
            DrawableCompat.setTint(wrap_background, getResources().getColor(R.color.blue));
        } else if (PrefrenencesManager.getInstance(getContext()).getThemeColor().equals("Mobilane")) {
            getActivity().setTheme(R.style.Mobilane);
            getActivity().setTheme(R.style.mobilaneTheme);
            Drawable background = ContextCompat.getDrawable(getContext(), 2131231158);
            Drawable wrap_background = DrawableCompat.wrap(background);
            DrawableCompat.setTint(wrap_background, getResources().getColor(R.color.blue));
        } else {
            if(PrefrenencesManager.getInstance(getContext()).getThemeColor().equals("Green"))
            {
                getActivity().setTheme(R.style.Green);
                getActivity().setTheme(R.style.AppTheme);
            }else{
                getActivity().setTheme(R.style.Green);
            }
        }
        View rootView = inflater.inflate(R.layout.fragment_vehicle_detail_new, container, false);
        expListView = (ExpandableListView) rootView.findViewById(R.id.expandableListView);

        // Must run before the adapter is set so the header-to-children map is filled from the
        // current vehicle list.
        prepareDataList();

        // setting list adapter
        expListView.setAdapter(listAdapter);
        addVehicle = rootView.findViewById(R.id.addVehicle);

        addVehicle.setOnClickListener(this);

        return rootView;
    }
    /**
     * Vehicles with a corporate vehicle id above 0 go under Corporate Vehicle, and all others (0
     * or negative) go under User Vehicle; ids 5, 0 and 0 give one corporate and two user entries.
     * Headers are appended to listDataHeader, and positions 0 and 1 serve as the map keys.
     */
    private void prepareDataList() {
        listDataHeader.add("User Vehicle");
        listDataHeader.add("Corporate Vehicle");

        // Adding child data
        List<VehicleModel> userVehicleList = new ArrayList<VehicleModel>();
        List<VehicleModel> corporateVehicleList = new ArrayList<VehicleModel>();
        for(VehicleModel model : vehicleModelArrayList){
            if(model.getCorporateVehicleId() > 0){
                corporateVehicleList.add(model);
            }else {
                userVehicleList.add(model);
            }
        }
        listDataChild.put(listDataHeader.get(0), userVehicleList); // Header, Child data
        listDataChild.put(listDataHeader.get(1), corporateVehicleList);

    }

    @Override
    public void onClick(View v) {
        if(v == addVehicle){
            boolean isEmpty;
            // Tells the dialog whether any vehicle exists yet.
            if(vehicleModelArrayList.size() == 0){
                isEmpty = true;
            }else {
                isEmpty = false;
            }
            Dialog dialog = new AddVehicleRegistrationDialog(getActivity(),vehicleListAdapter, vehicleModelArrayList,isEmpty,null,VehicleDetailNewFragment.this,null,false,-1);
            dialog.show();
            // Back presses and outside taps don't dismiss the dialog.
            dialog.setCancelable(false);
        }
    }

    @Override
    public void onResumeFragment(List list) {
        // Reverses the caller's list in place and keeps that same object, so the caller sees the
        // new order too. The cast requires an ArrayList and throws ClassCastException otherwise.
        Collections.reverse(list);
        vehicleModelArrayList = (ArrayList<VehicleModel>)list;

    }

    @Override
    public void onPauseFragment(int position) {

    }

    @Override
    public void forPhotoFragment(ArrayList list) {

    }

    /**
     * Expects listAdapter to be an ExpandableVehicleListAdapter; a failed cast or update is caught
     * and only printed.
     */
    public void setAddVehicle(VehicleModel vehicleItem) {
        try {
            ((ExpandableVehicleListAdapter) listAdapter).updateList(vehicleItem);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
