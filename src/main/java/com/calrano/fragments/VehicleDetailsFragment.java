/*
 * Shows the signed-in employee's vehicles in an expandable list split into a user group and a
 * corporate group, with a separate scrolling list of assigned vehicles. When the stored corporate
 * ID is zero or less, onCreateView sends two requests to the same getVechile endpoint: ActionID
 * 100 for assigned vehicles and ActionID 2 for the employee's own vehicles. Each request runs on a
 * BackgroundWorker after an internet check. Otherwise the assigned section is hidden and nothing
 * is fetched. Each vehicle result is stored in vehicleModelArrayList and rebuilt into headers and
 * groups by clearList then prepareDataList before the adapter is notified. The shared
 * canAddVehicle flag is recomputed from the list size against MaxVehicleLimit and decides whether
 * the add button opens the registration dialog or shows a limit toast.
 */
package com.calrano.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.AssignVehicleAdapter;
import com.calrano.adapter.ExpandableVehicleListAdapter;
import com.calrano.adapter.VehicleListAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.dialog.AddVehicleRegistrationDialog;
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

import retrofit2.Response;
import com.google.gson.JsonObject;

@Keep
public class VehicleDetailsFragment extends Fragment implements View.OnClickListener, FragmentLifecycle {
    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    ExpandableListView expListView;
    /**
     * Holds the ExpandableVehicleListAdapter built in onCreateView; each refresh casts it back to
     * that type to call notifyDataSetChanged.
     */
    ExpandableListAdapter listAdapter;
    /**
     * Group titles in display order. prepareDataList fills this with one or two of "User Vehicle"
     * and "Corporate Vehicle".
     */
    List<String> listDataHeader = new ArrayList<>();
    /**
     * Maps each group title to its vehicle list. The values are the userVehicle and
     * corporateVehicle list objects themselves, so group contents follow whatever is added to
     * those lists.
     */
    HashMap<String, List<VehicleModel>> listDataChild = new HashMap<String, List<VehicleModel>>();
    FloatingActionButton addVehicle;

    private VehicleListAdapter vehicleListAdapter;
    /**
     * Current vehicle list, taken from the last vehicle response or from onResumeFragment. Its
     * size sets canAddVehicle and decides whether the dialog opens as the first vehicle.
     */
    private ArrayList<VehicleModel> vehicleModelArrayList = new ArrayList<VehicleModel>();
    /**
     * Assigned vehicles from the ActionID 100 response, shown in the recycler rather than the
     * expandable groups.
     */
    private ArrayList<VehicleModel> assignVehicleModelArrayList = new ArrayList<VehicleModel>();
    private VehicleModel vehicleModel;
    /**
     * Vehicles whose corporate vehicle ID is zero or less; corporateVehicle holds those with an ID
     * above zero.
     */
    List<VehicleModel> userVehicle = new ArrayList<VehicleModel>();
    List<VehicleModel> corporateVehicle = new ArrayList<VehicleModel>();
    TextView action;
    LinearLayout assignedVehicleLL;
    /**
     * Gate for opening the add dialog. It is true while the list is below MaxVehicleLimit and
     * false once the limit is reached or while the vehicle request is pending.
     */
    boolean canAddVehicle=true;
    AssignVehicleAdapter assignVehicleAdapter;
    LinearLayoutManager linearLayoutManager;
    private RecyclerView assign_vehicle_recycler;


    /**
     * Empties the headers, the map and both group lists together so prepareDataList can rebuild
     * them without duplicate headers or vehicles. Every refresh calls it immediately before
     * prepareDataList.
     */
    private void clearList() {
        try {
            listDataHeader.clear();
            listDataChild.clear();
            userVehicle.clear();
            corporateVehicle.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the assigned-vehicle request with ActionID 100 and the stored employee, organization
     * and role IDs. It adds IsApp itself because getAssignVehicle does not add it. It also resets
     * canAddVehicle to true.
     */
    private void getAssignVehicleDetails() {
        canAddVehicle=true;
        JsonObject requestParams=new JsonObject();

            requestParams.addProperty("ActionID", 100);
            requestParams.addProperty("StatusID", 1);

            requestParams.addProperty("FilterKey", PrefrenencesManager.getInstance(getActivity()).getEmpID());
            requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
            requestParams.addProperty("MasterRoleId", PrefrenencesManager.getInstance(getActivity()).getMasterRoleId());

        requestParams.addProperty("IsApp", Boolean.TRUE);
        getAssignVehicle(requestParams);
    }
    private void getvehicledetails() {
        // Adding waits while the request runs, since a vehicle just added is not in the list yet;
        // the response recomputes it from the returned count.
        canAddVehicle = false;
        // Same filter fields as the assigned request but ActionID 2; getVehicle adds IsApp before
        // sending.
        JsonObject requestParams = new JsonObject();


        requestParams.addProperty("ActionID", 2);
        requestParams.addProperty("StatusID", 1);

        requestParams.addProperty("FilterKey", PrefrenencesManager.getInstance(getActivity()).getEmpID());
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
        requestParams.addProperty("MasterRoleId", PrefrenencesManager.getInstance(getActivity()).getMasterRoleId());

       getVehicle(requestParams);


    }
    /**
     * Stores both strings in the argument bundle, which the fragment framework restores when it
     * recreates the fragment.
     */
    public static VehicleDetailsFragment newInstance(String param1, String param2) {
        VehicleDetailsFragment fragment = new VehicleDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public VehicleDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.expandable_vehicle_layout, container, false);

        expListView = (ExpandableListView) view.findViewById(R.id.expandableListView);
        assignedVehicleLL=view.findViewById(R.id.assignedVehicleLL);
        assign_vehicle_recycler=view.findViewById(R.id.assign_vehicle_recycler);
        listAdapter = new ExpandableVehicleListAdapter(getActivity(), listDataHeader, listDataChild,this);
        expListView.setAdapter((ExpandableListAdapter) listAdapter);
        try {
            // Expands the first group before the expand listener is attached, so this initial
            // expansion never shows the empty-group toast.
            expListView.expandGroup(0);

            // Keep only one group open and tell the user when the opened group is empty
            expListView.setOnGroupExpandListener(new
                                                         ExpandableListView.OnGroupExpandListener() {
                                                             @Override
                                                             public void onGroupExpand(int i) {
                                                                 try {
                                                                     // Acts only when two groups exist; with a single
                                                                     // group, expanding collapses nothing and shows no
                                                                     // toast. With two groups, index 0 is the user group
                                                                     // and index 1 the corporate group, because
                                                                     // prepareDataList adds the user header first.
                                                                     if (listDataHeader.size() > 1) {
                                                                         if (i == 0) {
                                                                             // Opening one group closes the other, so at most one
                                                                             // group is expanded at a time.
                                                                             expListView.collapseGroup(1);
                                                                             if (userVehicle != null && userVehicle.size() == 0) {
                                                                                 if (i == 0) {
                                                                                     EVSPSingleton.getInstance().showToast(getContext().getResources().getString(R.string.noVehicleFound));

                                                                                 }
                                                                             }
                                                                         } else {
                                                                             expListView.collapseGroup(0);
                                                                             if (corporateVehicle != null && corporateVehicle.size() == 0) {

                                                                                 if (i == 1) {
                                                                                     EVSPSingleton.getInstance().showToast(getContext().getResources().getString(R.string.noVehicleFound));

                                                                                 }
                                                                             }
                                                                         }
                                                                     }
                                                                 }
                                                                 catch (Exception e){e.printStackTrace();}
                                                             }
                                                         }

            );

        }
        catch (Exception e){
            e.printStackTrace();
        }
        addVehicle = (FloatingActionButton) view.findViewById(R.id.addVehicle);
        action= (TextView) view.findViewById(R.id.action);
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        assign_vehicle_recycler.setLayoutManager(linearLayoutManager);
        assign_vehicle_recycler.setItemAnimator(new DefaultItemAnimator());

        // A corporate ID above zero hides the assigned-vehicle section and the action label and
        // skips both requests. The groups then stay empty until onResumeFragment or setAddVehicle
        // supplies vehicles.
        if(PrefrenencesManager.getInstance(getContext()).getCorporateID()>0)
        {
            assignedVehicleLL.setVisibility(View.GONE);

            action.setVisibility(View.GONE);
        }
        else
        {
            // Order matters for canAddVehicle. The assigned call sets it true, then the vehicle
            // call sets it false, so the add button stays blocked until the vehicle response
            // recomputes it.
            getAssignVehicleDetails();
            getvehicledetails();

        }

        addVehicle.setOnClickListener(this);
        return view;
    }



    private void prepareDataList() {
        // These three checks give at most two headers. An end user gets "User Vehicle", a positive
        // corporate ID adds "Corporate Vehicle", and a non-end user without one still gets "User
        // Vehicle". For example, an end user with corporate ID 5 gets both groups, while a non-end
        // user with corporate ID 5 gets only the corporate group.
        if (PrefrenencesManager.getInstance(getActivity()).getIsEndUser())
            listDataHeader.add("User Vehicle");
        if(PrefrenencesManager.getInstance(getActivity()).getCorporateID()>0)
            listDataHeader.add("Corporate Vehicle");
       if(!PrefrenencesManager.getInstance(getActivity()).getIsEndUser()&&PrefrenencesManager.getInstance(getActivity()).getCorporateID()<=0)
           listDataHeader.add("User Vehicle");

        // Every vehicle is sorted by its corporate vehicle ID, even when its group has no header.
        // In that case it goes into a list that the map below never references.
        for (VehicleModel vm : vehicleModelArrayList) {

            if(vm.getCorporateVehicleId()>0)
            {
                corporateVehicle.add(vm);
            }else
            {
                userVehicle.add(vm);
            }
        }
        // Any header other than "User Vehicle" (compared ignoring case) maps to the corporate
        // list.
        for(String s:listDataHeader){
            if(s.equalsIgnoreCase("User Vehicle")) {
                listDataChild.put(s, userVehicle); // Header, Child data
            }else
            {
                listDataChild.put(s, corporateVehicle); // Header, Child data
            }
        }


    }

    @Override
    public void onClick(View v) {
        if (v == addVehicle) {
            if(canAddVehicle) {
                boolean isFirst = false;
                // isFirst is true only when no vehicle is known yet and is passed to the dialog.
                // The dialog is made non-cancelable, so the back key and outside taps cannot
                // dismiss it.
                if (vehicleModelArrayList.size() == 0) {
                    isFirst = true;
                }
                AddVehicleRegistrationDialog addVehicleRegistrationDialog = new AddVehicleRegistrationDialog(getActivity(), vehicleListAdapter, vehicleModelArrayList, isFirst,this,null,null,false,-1);
                addVehicleRegistrationDialog.show();
                addVehicleRegistrationDialog.setCancelable(false);
            }
            else
            {
                // Reached when the limit is met or the vehicle request has not yet answered.
                EVSPSingleton.getInstance().showToast(R.string.maxVehicleExceed);
            }
        }
    }

    @Override
    public void onResumeFragment(List list) {
        // Reverses the caller's list in place and then adopts that same object as
        // vehicleModelArrayList, so the caller and this fragment share it afterwards. The list
        // must be an ArrayList of VehicleModel, because the cast sits outside the try and a
        // failure there is not caught.
        Collections.reverse(list);
        // size > limit - 1 is the same test as size >= limit. With a limit of 3, three vehicles
        // block adding and two still allow it.
        if (list.size() > ConfigurationSetting.MaxVehicleLimit - 1){
            canAddVehicle = false;
        }
        else{

            canAddVehicle = true;
        }
        vehicleModelArrayList = (ArrayList<VehicleModel>) list;

        try {
            // Rebuilds headers and groups in place and notifies the adapter. The two Log.e calls
            // dump the rebuilt map and headers at error level.
            clearList();
            prepareDataList();
            Log.e("list vehicle",listDataChild.toString());
            Log.e("list header",listDataHeader.toString());
            ((ExpandableVehicleListAdapter) listAdapter).notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPauseFragment(int resultCode) {

    }

    /**
     * Refreshes by refetching the full vehicle list rather than inserting the given model, so the
     * count, grouping and canAddVehicle all come from the server response.
     */
    public void setAddVehicle(VehicleModel vehicleModel) {
        try {


            getvehicledetails();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    /**
     * Same gate and dialog setup as the click handler, available to callers other than the
     * floating button.
     */
    public void addVehicle(){
        if(canAddVehicle) {
            boolean isFirst = false;
            if (vehicleModelArrayList.size() == 0) {
                isFirst = true;
            }
            AddVehicleRegistrationDialog addVehicleRegistrationDialog = new AddVehicleRegistrationDialog(getActivity(), vehicleListAdapter, vehicleModelArrayList, isFirst,this,null,null,false,-1);
            addVehicleRegistrationDialog.show();
            addVehicleRegistrationDialog.setCancelable(false);
        }
        else
        {
            EVSPSingleton.getInstance().showToast(R.string.maxVehicleExceed);
        }
    }
    /**
     * Runs inside checkInternet's Runnable on a BackgroundWorker titled with please_wait.
     * doInBackground makes the blocking Retrofit execute call, then onSuccess or onError handles
     * the outcome. A thrown exception ends in the generic oops toast.
     */
    public void getAssignVehicle(final JsonObject requestParams){
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new

                Runnable() {
                    @Override
                    public void run() {
                        BackgroundWorker.createWithTitleRes(getActivity(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<VehicleModel>>>() {

                            @Override
                            public void onError(Exception ex) {
                                ex.printStackTrace();
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                            }

                            @Override
                            public Response<List<VehicleModel>> doInBackground() throws Exception {
                                return

                                        EVSPSingleton.getRestApi().getVechile(requestParams).execute();

                            }

                            @Override
                            public void onSuccess(Response<List<VehicleModel>> response) {
                                // A null response shows a fixed message. Any status other than
                                // RESULT_OK shows the status code and message, with Unauthorized
                                // handled the same way as every other status.
                                if (response != null) {
                                    if (response.code() == (Constants.RESULT_OK)) {
                                        // Reverses the body in place before storing it, and the
                                        // cast requires the body to be an ArrayList. An empty
                                        // result hides the assigned section, but an adapter is
                                        // still created and attached.
                                        Collections.reverse(response.body());
                                        assignVehicleModelArrayList= (ArrayList<VehicleModel>) response.body();
                                        try {
                                            if(assignVehicleModelArrayList.size()==0){
                                                assignedVehicleLL.setVisibility(View.GONE);
                                            }
                                            assignVehicleAdapter = new AssignVehicleAdapter(getContext(), assignVehicleModelArrayList);
                                            assign_vehicle_recycler.setAdapter(assignVehicleAdapter);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else if (response.code() == (Constants.Unauthorized)) {
                                        EVSPSingleton.getInstance().showToast("" + response.code() + " " + (response.message()));
                                    } else {
                                        EVSPSingleton.getInstance().showToast("" + response.code() + " " + (response.message()));
                                    }
                                } else {
                                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                                }
                            }
                        });

                    }
                }

    );

    }
    /**
     * Adds IsApp to the caller's JsonObject, then follows the same internet check and background
     * call as getAssignVehicle. Only the success handling differs.
     */
    public void getVehicle(final JsonObject requestParams){
        requestParams.addProperty("IsApp", Boolean.TRUE);

        EVSPSingleton.getRestApi().checkInternet(getActivity(), new

                Runnable() {
                    @Override
                    public void run() {
                        BackgroundWorker.createWithTitleRes(getActivity(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<VehicleModel>>>() {

                            @Override
                            public void onError(Exception ex) {
                                ex.printStackTrace();
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                            }

                            @Override
                            public Response<List<VehicleModel>> doInBackground() throws Exception {
                                return

                                        EVSPSingleton.getRestApi().getVechile(requestParams).execute();

                            }

                            @Override
                            public void onSuccess(Response<List<VehicleModel>> response) {
                                if (response != null) {
                                    if (response.code() == (Constants.RESULT_OK)) {
                                        // Reverses the returned list in place; the cast requires
                                        // it to be an ArrayList.
                                        Collections.reverse(response.body());
                                        vehicleModelArrayList= (ArrayList<VehicleModel>) response.body();

                                        try {
                                            // Releases the false value set by getvehicledetails.
                                            // For example, with a limit of 3, two returned
                                            // vehicles re-enable adding and three keep it blocked.
                                            // A failed or non-OK response leaves canAddVehicle
                                            // false.
                                            if (vehicleModelArrayList.size() > ConfigurationSetting.MaxVehicleLimit - 1){
                                                canAddVehicle = false;
                                            }
                                            else{

                                                canAddVehicle = true;
                                            }




                                            // Rebuilds groups from the new list in place, then
                                            // notifies the adapter so the expandable list redraws
                                            // with the new contents.
                                            clearList();
                                            prepareDataList();
                                            ((ExpandableVehicleListAdapter) listAdapter).notifyDataSetChanged();

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else if (response.code() == (Constants.Unauthorized)) {
                                        EVSPSingleton.getInstance().showToast("" + response.code() + " " + (response.message()));
                                    } else {
                                        EVSPSingleton.getInstance().showToast("" + response.code() + " " + (response.message()));
                                    }
                                } else {
                                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                                }
                            }
                        });

                    }
                }

    );

    }

    @Override
    public void forPhotoFragment(ArrayList photoList) {

    }
}
