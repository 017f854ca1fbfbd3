/*
 * Shows vehicles in an ExpandableListView, split into a user group and a corporate group. Vehicle
 * lists arrive either through onResumeFragment or from getVehicle's REST request, which
 * setAddVehicle starts through getvehicledetails. Both paths reverse the list, then call clearList
 * and prepareDataList before notifying the adapter. groupNames, vehiclesByGroup, userVehicles and
 * corporateVehicles are the shared state: the adapter gets the name list and map in onCreateView,
 * and these are emptied and refilled in place on each update. With two groups, expanding one
 * collapses the other.
 */
package app.swapping.ui;

import com.google.gson.JsonObject;
import retrofit2.Response;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;


import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.SwappingAdapters.SwappingVehicleListAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.VehicleModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;


public class VehicleListFragment extends Fragment implements FragmentLifecycle, View.OnClickListener {

    public ExpandableListAdapter vehicleAdapter;
    public ExpandableListView expandableListView;
    public FloatingActionButton addVehicleButton;
    public ArrayList<VehicleModel> vehicles = new ArrayList<>();
    public List<String> groupNames = new ArrayList<>();
    /**
     * Maps each entry of groupNames to either userVehicles or corporateVehicles, so the map's
     * values are the same list objects that prepareDataList fills.
     */
    public HashMap<String, List<VehicleModel>> vehiclesByGroup = new HashMap<>();
    public List<VehicleModel> userVehicles = new ArrayList<>();
    public List<VehicleModel> corporateVehicles = new ArrayList<>();


    public VehicleListFragment() {
    }

    @Override
    public void forPhotoFragment(ArrayList arrayList) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.expandable_vehicle_layout, container, false);
        expandableListView = view.findViewById(R.id.expandableListView);
        // The adapter receives the groupNames list and the vehiclesByGroup map themselves. Later
        // updates mutate these objects and call notifyDataSetChanged rather than creating a new
        // adapter.
        vehicleAdapter = new SwappingVehicleListAdapter(getActivity(), groupNames, vehiclesByGroup, this);
        expandableListView.setAdapter(vehicleAdapter);
        try {

            // Opens the first group at creation, before any data has been loaded; any exception
            // from this block is printed rather than propagated.
            expandableListView.expandGroup(0);

            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    try {

                        // Two groups exist only when both labels are added, always User Vehicle at
                        // 0 and Corporate Vehicle at 1, so position 0 is the user list here and 1
                        // the corporate list. Expanding one collapses the other, and an empty list
                        // gets a no-vehicle toast. With one group nothing happens.
                        if (groupNames.size() > 1) {
                            if (groupPosition == 0) {
                                expandableListView.collapseGroup(1);
                                if (userVehicles != null && userVehicles.size() == 0 && groupPosition == 0) {
                                    EVSPSingleton.getInstance().showToast(getContext().getResources().getString(R.string.noVehicleFound));

                                }
                            } else {
                                expandableListView.collapseGroup(0);
                                if (corporateVehicles != null && corporateVehicles.size() == 0 && groupPosition == 1) {
                                    EVSPSingleton.getInstance().showToast(getContext().getResources().getString(R.string.noVehicleFound));

                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


        addVehicleButton = view.findViewById(R.id.addVehicle);
        addVehicleButton.setOnClickListener(this);
        return view;
    }

    /**
     * Builds the vehicle query from the stored employee, organization and master role. The role id
     * is sent as the stored string, not parsed as in the booking screen. getVehicle adds IsApp
     * before sending.
     */
    public final void getvehicledetails() {
        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 2);
        params.addProperty("StatusID", 1);
        params.addProperty("FilterKey", PrefrenencesManager.getInstance(getActivity()).getEmpID());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
        params.addProperty("MasterRoleId", PrefrenencesManager.getInstance(getActivity()).getMasterRoleId());
        getVehicle(params);
    }


    @Override
    public void onResumeFragment(List bookings) {

        // Reverses the caller's list in place, so the caller sees the new order too, and then
        // keeps that same list. It must therefore be an ArrayList of VehicleModel, or the cast
        // fails.
        Collections.reverse(bookings);
        this.vehicles = (ArrayList<VehicleModel>) bookings;
        try {
            // clearList must run before prepareDataList, which only appends. Without it, each
            // refresh would duplicate the group names and vehicles.
            clearList();
            // Prepare the expandable list data
            prepareDataList();
            // Notify the adapter about the data changes
            ((SwappingVehicleListAdapter) vehicleAdapter).notifyDataSetChanged();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPauseFragment(int position) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Group labels: an end user gets User Vehicle, and a positive corporate id adds Corporate
     * Vehicle. A user with neither still gets User Vehicle. Having both gives User first, then
     * Corporate.
     */
    public final void prepareDataList() {
        if (PrefrenencesManager.getInstance(getActivity()).getIsEndUser()) {
            groupNames.add("User Vehicle");
        }
        if (PrefrenencesManager.getInstance(getActivity()).getCorporateID() > 0) {
            groupNames.add("Corporate Vehicle");
        }

        if (!PrefrenencesManager.getInstance(getActivity()).getIsEndUser() && PrefrenencesManager.getInstance(getActivity()).getCorporateID() <= 0) {
            groupNames.add("User Vehicle");
        }

        // Vehicles are split by corporate vehicle id regardless of which groups exist. For a
        // corporate-only user, vehicles with an id of 0 or less sit in userVehicles with no group
        // showing them.
        for (VehicleModel vehicle : vehicles) {
            if (vehicle.getCorporateVehicleId() > 0) {
                corporateVehicles.add(vehicle);
            } else {
                userVehicles.add(vehicle);
            }
        }

        // Map each group name to its vehicle list
        for (String group : groupNames) {
            // Any label other than User Vehicle maps to the corporate list.
            if (group.equalsIgnoreCase("User Vehicle")) {
                vehiclesByGroup.put(group, userVehicles);
            } else {
                vehiclesByGroup.put(group, corporateVehicles);
            }
        }
    }

    /**
     * Clears the existing objects instead of replacing them, so the references handed to the
     * adapter and stored in the map remain the live ones.
     */
    public final void clearList() {
        try {
            groupNames.clear();
            vehiclesByGroup.clear();
            userVehicles.clear();
            corporateVehicles.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void addVehicle() {

    }

    public void getVehicle(JsonObject params) {
        // Adds IsApp true to the caller's JsonObject itself before the request is sent.
        params.addProperty("IsApp", true);
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                BackgroundWorker.createWithTitleRes(getActivity(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<VehicleModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<VehicleModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getVechile(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<VehicleModel>> response) {
                        if (response != null) {
                            if (response.code() == Constants.RESULT_OK) {
                                // The body is reversed in place and kept as the new vehicles list,
                                // so it must be an ArrayList for the cast to succeed. The rebuild
                                // then follows the same steps as onResumeFragment.
                                Collections.reverse(response.body());
                                vehicles = (ArrayList<VehicleModel>) response.body();
                                try {
                                    clearList();
                                    // Prepare the expandable list data
                                    prepareDataList();
                                    // Notify the adapter about the data changes
                                    ((SwappingVehicleListAdapter) vehicleAdapter).notifyDataSetChanged();

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (response.code() == Constants.Unauthorized) {
                                // Both non-OK branches show the status code followed by the reason
                                // phrase.
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }
                        } else {
                            // A null Response object is reported with a generic toast.
                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        }
                    }
                });
            }
        });
    }

    /**
     * The passed vehicle is not used; the whole list is fetched again through getvehicledetails.
     */
    public void setAddVehicle(VehicleModel addvehicle) {
        try {
            getvehicledetails();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
