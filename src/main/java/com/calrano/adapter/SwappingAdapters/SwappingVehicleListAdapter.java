/*
 * Shows a two-level list of vehicles, with group titles from a list and each title's vehicles held
 * in a map keyed by that title, and runs the dialogs and background server calls that set a
 * preferred vehicle, delete a vehicle, change its connector or show its details. getChildView
 * binds each row and attaches click handlers. Those handlers record the tapped group and child in
 * currentCheckedGroup and currentCheckedChild and then open a confirmation dialog. Each confirmed
 * dialog updates the in-memory lists and calls the REST API through BackgroundWorker, whose
 * onSuccess refreshes the list with notifyDataSetChanged. The "User Vehicle" group gets extra
 * handling: add-vehicle buttons, the delete link and the size check before deletion. The
 * lastChecked fields remember which row holds the preferred flag in each kind of group, so that
 * confirming a new choice can clear the old one.
 */
package com.calrano.adapter.SwappingAdapters;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.VehicleModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonObject;

import app.swapping.ui.VehicleListFragment;

import java.util.HashMap;
import java.util.List;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

@Keep
public class SwappingVehicleListAdapter extends BaseExpandableListAdapter {

    /**
     * Connector choices for the spinner in the connector dialog; updateVehicleInfo replaces it
     * each time that dialog opens.
     */
    ArrayAdapter arrayAdapter;
    /**
     * Fragment that receives callbacks: addVehicle from both add buttons, and setAddVehicle with
     * the removed vehicle after a successful delete.
     */
    private VehicleListFragment vehicleDetailsFragment;
    private Context _context;
    /**
     * Each title is also the key into _listDataChild, so the two structures must agree;
     * postRefresh replaces them together.
     */
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private RadioButton lastCheckedUserVehicle = null;
    /**
     * Same as lastCheckedUserVehicle, but for every group whose title is not "User Vehicle".
     */
    private RadioButton lastCheckedCorporateVehicle = null;
    /**
     * Group and child of the user vehicle marked preferred; setPreferredVehicle uses them to clear
     * that model's flag when another user vehicle is chosen.
     */
    private int lastCheckedUserGroup = 0;
    private int lastCheckedUserChild = 0;
    /**
     * Group and child of the preferred vehicle in the other groups, used the same way as the user
     * pair above.
     */
    private int lastCheckedCorporateGroup = 0;
    private int lastCheckedCorporateChild = 0;
    /**
     * Row whose radio button or delete link was last tapped. setPreferredVehicle's confirm handler
     * and deleteVehicle's onSuccess read this pair to find the model and list to change. It starts
     * at 0, meaning the first child of the first group.
     */
    private int currentCheckedChild = 0;
    private int currentCheckedGroup = 0;
    /**
     * Title to vehicles; every lookup in this class goes through
     * _listDataHeader.get(groupPosition) and then this map.
     */
    private HashMap<String, List<VehicleModel>> _listDataChild;
    private HashMap<Integer, Integer> mChildCheckStates = new HashMap<>();

    /**
     * Keeps the caller's list and map by reference, so later removals and additions here are made
     * on the caller's collections too.
     */
    public SwappingVehicleListAdapter(Context context, List<String> listDataHeader,
                                      HashMap<String, List<VehicleModel>> listChildData, VehicleListFragment vehicleDetailsFragment1) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this.vehicleDetailsFragment = vehicleDetailsFragment1;

    }

    /**
     * Returns null when the title has no entry in the map, and throws IndexOutOfBoundsException
     * for a group position outside the header list.
     */
    private List<VehicleModel> getCoporate_User_VehicleList(int groupPosition) {
        return _listDataChild.get(_listDataHeader.get(groupPosition));
    }

    /**
     * Opens the connector picker for one vehicle; getConnectorTypeList calls it with the list the
     * server returned. A placeholder entry with ID 0 is put first, so the spinner opens on the
     * "select connector" prompt, and the submit handler treats ID 0 as no choice.
     */
    private void updateVehicleInfo(VehicleModel vehicle, List<ConnectorTypeDetailsModel> connectorTypeList) {
        ConnectorTypeDetailsModel connectorTypeModel = new ConnectorTypeDetailsModel();
        connectorTypeModel.setConnectorType(_context.getResources().getString(R.string.selectconnecter));
        connectorTypeModel.setConnectorTypeID(0);
        // Inserting at index 0 shifts every server entry up by one, so spinner position n lines up
        // with connectorTypeList index n, and the list passed in is changed by this call.
        connectorTypeList.add(0, connectorTypeModel);

        // ArrayAdapter shows each entry through its toString, so ConnectorTypeDetailsModel's
        // toString is what the user reads in the spinner.
        arrayAdapter = new ArrayAdapter<ConnectorTypeDetailsModel>(_context, R.layout.box_spinner, connectorTypeList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        AlertDialog.Builder builder = new AlertDialog.Builder(_context);
        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.edit_vehicle_custom_layout, null);
        builder.setCancelable(false);
        builder.setView(dialogView);
        TextView addVehicleText = (TextView) dialogView.findViewById(R.id.addVehicleText);
        ImageView closeDialog = (ImageView) dialogView.findViewById(R.id.closeDialog);
        EditText registrationnumbertxt = (EditText) dialogView.findViewById(R.id.addregistrationnumbertxt);
        registrationnumbertxt.setText(vehicle.getRegistrationNumber());
        // The registration number is shown but cannot be edited; only the connector can be changed
        // here.
        registrationnumbertxt.setFocusable(false);
        Button submitvehiclebtn = (Button) dialogView.findViewById(R.id.submitvehiclebtn);
        final Spinner profileconnectertype = (Spinner) dialogView.findViewById(R.id.profileconnectertype);
        profileconnectertype.setAdapter(arrayAdapter);
        addVehicleText.setText(_context.getResources().getString(R.string.set_connector));


        // The dialog is created before the listeners are attached so that both click handlers can
        // dismiss it.
        final AlertDialog dialog = builder.create();

        ///update connector only///
        submitvehiclebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // ArrayAdapter returns the position as the item ID, so this indexes
                // connectorTypeList directly. For example, picking the third spinner entry gives
                // position 2, which is the second connector from the server.
                String connectorTypeIDTxt = String.valueOf(connectorTypeList.get((int) profileconnectertype.getSelectedItemId()).getConnectorTypeID());
                int connectorTypeID = 0;
                connectorTypeID = Integer.parseInt(connectorTypeIDTxt);
                // Only a real connector ID goes to the server. The placeholder's 0 shows a toast
                // and redraws the rows instead.
                if (connectorTypeID > 0) {
                    // The local model takes the new connector name before the server replies, so
                    // viewVehicleDetails shows it straight away.
                    vehicle.setConnectorName(profileconnectertype.getSelectedItem().toString());
                    updateVechileDetails(vehicle, connectorTypeIDTxt);
                    dialog.dismiss();
                } else {
                    EVSPSingleton.getInstance().showToast(R.string.noConnector);
                    notifyDataSetChanged();
                }

            }
        });

        // Closing without a choice still redraws, so the rows are rebuilt from the models.
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                notifyDataSetChanged();
            }
        });
        dialog.show();
    }

    /**
     * Asks for confirmation and then calls deleteVehicle. On success, deleteVehicle removes the
     * vehicle from the group in currentCheckedGroup, so that field should point at the vehicle's
     * group before this opens, as the delete link handler ensures.
     */
    public void delete(final VehicleModel vehicle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_context);
        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(dialogView);
        final TextView alertMessage = (TextView) dialogView.findViewById(R.id.alertMessage);
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        Button okay = (Button) dialogView.findViewById(R.id.okay);
        alertMessage.setText(_context.getResources().getString(R.string.delete_vehicle));

        final AlertDialog dialog = builder.create();
        // A transparent window background lets the inflated layout's own background form the
        // dialog's visible shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteVehicle(vehicle);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Sends a delete request for one vehicle and, if the server accepts it, removes the vehicle
     * from the local list. The request is a new VehicleModel carrying the fixed action and status
     * values below, along with the vehicle's ID, registration number and type, and the employee
     * and organisation IDs from preferences.
     */
    public void deleteVehicle(final VehicleModel entity) {

        final VehicleModel model = new VehicleModel();
        model.setActionID(-1);
        model.setVehicleID(entity.getVehicleID());
        // Integer.parseInt throws NumberFormatException if the stored employee ID is not numeric;
        // that happens here, before any progress dialog appears.
        model.setEmployeeID(Integer.parseInt(PrefrenencesManager.getInstance(_context).getEmpID()));
        model.setRegistrationNumber(entity.getRegistrationNumber());
        model.setStatusID(3);
        model.setVehicleTypeId(entity.getVehicleTypeId());
        model.setOrganizationId(Integer.parseInt(PrefrenencesManager.getInstance(_context).getOrganizationId()));

        // BackgroundWorker shows a "please wait" title while doInBackground runs, then calls
        // onSuccess or onError.
        BackgroundWorker.createWithTitleRes(_context, R.string.please_wait, new BackgroundWorker.TaskHandler()

        {
            @Override
            public Object doInBackground() throws Exception {
                // This runs off the UI thread. Its return value reaches onSuccess, and a thrown
                // exception reaches onError.
                return EVSPSingleton.getRestApi().deleteVehicleDetail(model).execute().body();
            }


            @Override
            public void onError(Exception ex) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public void onSuccess(Object res) {
                // A null body means the call finished but returned nothing, which is reported with
                // its own toast.
                if (res != null) {
                    try {
                        // The server replies with a single number, and a value above zero means
                        // the delete succeeded. A body of another JSON type fails the cast; the
                        // catch below prints that and shows no toast.
                        JsonPrimitive apiResponse = (JsonPrimitive) res;
                        if (apiResponse.getAsInt() > 0) {
                            // List.remove(Object) matches by equals and removes the first match
                            // from the group at currentCheckedGroup. The fragment is told after
                            // that, and the redraw comes last.
                            getCoporate_User_VehicleList(currentCheckedGroup).remove(entity);
                            vehicleDetailsFragment.setAddVehicle(entity);
                            notifyDataSetChanged();
                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.unableToDelete);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                }
            }

        });
    }

    @Override
    public VehicleModel getChild(int groupPosition, int childPosititon) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // IDs are plain positions, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final VehicleModel vehicle = getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.vehicle_list_layout, null);
        }
        LinearLayout addVehicleBtnLayout = (LinearLayout) convertView.findViewById(R.id.addVehicleBtnLL);
        FloatingActionButton addVehicleFab = (FloatingActionButton) convertView.findViewById(R.id.fabAddVehicle);
        TextView vechilelist = (TextView) convertView.findViewById(R.id.vechilelist);
        RadioButton radioBtnPrefered = (RadioButton) convertView.findViewById(R.id.radioBtnPrefered);
        LinearLayout headingLayout = (LinearLayout) convertView.findViewById(R.id.headingLayout);
        // The column heading appears only above the first vehicle of each group.
        if (childPosition == 0) {
            headingLayout.setVisibility(View.VISIBLE);
        } else {
            headingLayout.setVisibility(View.GONE);
        }

        TextView deleteVehicle = (TextView) convertView.findViewById(R.id.deleteVehicle);


        addVehicleFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vehicleDetailsFragment.addVehicle();
            }
        });

        final String groupName = (String) getGroup(groupPosition);

        try {
            // Group titles are compared to the literal "User Vehicle", ignoring case; the same
            // literal decides behaviour in the radio, delete and header code.
            if (groupName.equalsIgnoreCase("User Vehicle")) {
                // The add button sits under the last user vehicle only; with three user vehicles,
                // only child 2 shows it. An empty group produces no child rows, and getGroupView's
                // header button covers that case.
                if (childPosition == (getCoporate_User_VehicleList(groupPosition).size()) - 1 || getCoporate_User_VehicleList(groupPosition).size() == 0) {
                    addVehicleBtnLayout.setVisibility(View.VISIBLE);
                } else {
                    addVehicleBtnLayout.setVisibility(View.GONE);
                }
                deleteVehicle.setVisibility(View.VISIBLE);
            } else {
                addVehicleBtnLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // String concatenation turns a null registration number into the text "null" instead of
        // throwing.
        vechilelist.setText("" + vehicle.getRegistrationNumber());

        // The OR keeps the view's existing paint flags and adds underlining.
        vechilelist.setPaintFlags(vechilelist.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Setting the check from the model on every bind keeps a recycled row from showing the
        // previous vehicle's state.
        radioBtnPrefered.setChecked(vehicle.isPrefered());
        deleteVehicle.setPaintFlags(deleteVehicle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        // Records this row as the holder of the preferred flag for its kind of group, so that a
        // later confirmed choice can uncheck it and clear its model.
        if (vehicle.isPrefered()) {
            if (radioBtnPrefered.isChecked()) {
                if (groupName.equalsIgnoreCase("User Vehicle")) {
                    lastCheckedUserVehicle = radioBtnPrefered;
                    lastCheckedUserChild = childPosition;
                    lastCheckedUserGroup = groupPosition;
                } else {
                    lastCheckedCorporateVehicle = radioBtnPrefered;
                    lastCheckedCorporateChild = childPosition;
                    lastCheckedCorporateGroup = groupPosition;
                }
                radioBtnPrefered.setChecked(true);
            }
        }

        // The radio button is already checked by the time onClick runs. For a vehicle that is
        // already preferred, only a toast appears. Otherwise this row's positions are stored and
        // the confirmation dialog opens, and its cancel handler undoes the check.
        radioBtnPrefered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vehicle.isPrefered()) {
                    EVSPSingleton.getInstance().showToast(R.string.already_preferred_vehicle);
                } else {
                    currentCheckedChild = childPosition;
                    currentCheckedGroup = groupPosition;
                    setPreferredVehicle(vehicle, v, groupName);
                }
            }
        });

        deleteVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When there is no "User Vehicle" list, the swallowed exception leaves the count
                // at 0, which lets the delete go ahead.
                int size_of_user_vehicle = 0;
                try {
                    List<VehicleModel> user_vehicle_list = _listDataChild.get("User Vehicle");
                    size_of_user_vehicle = user_vehicle_list.size();
                } catch (Exception e) {
                }
                // A preferred vehicle, or one with a corporate ID above 0, cannot be deleted while
                // more than one user vehicle exists. For example, a preferred vehicle with two
                // user vehicles gets the error dialog, while the same vehicle as the only user
                // vehicle reaches the confirmation.
                if ((vehicle.getCorporateVehicleId() > 0 || vehicle.isPrefered()) && (size_of_user_vehicle > 1)) {
                    showErrorMessage(_context.getString(R.string.assign_other_vehicle_preferred));
                } else {
                    currentCheckedChild = childPosition;
                    currentCheckedGroup = groupPosition;
                    delete(vehicle);
                }
            }
        });

        vechilelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewVehicleDetails(vehicle);
            }
        });
        // Hides the delete link for master role IDs 2, 20 and 5 and for corporate vehicles; this
        // overrides the VISIBLE set earlier for the user group. Each parseInt throws if the stored
        // role ID is not numeric.
        if ((Integer.parseInt(PrefrenencesManager.getInstance(_context).getMasterRoleId()) == 2) || (Integer.parseInt(PrefrenencesManager.getInstance(_context).getMasterRoleId()) == 20) || (Integer.parseInt(PrefrenencesManager.getInstance(_context).getMasterRoleId()) == 5) || (vehicle.getCorporateVehicleId() > 0)) {
            deleteVehicle.setVisibility(View.GONE);
        }

        ImageView connector_1 = (ImageView) convertView.findViewById(R.id.connectorOne);
        ImageView connector_2 = (ImageView) convertView.findViewById(R.id.connectorTwo);
        ImageView connector_3 = (ImageView) convertView.findViewById(R.id.connectorThree);
        ImageView connector_4 = (ImageView) convertView.findViewById(R.id.connectorFour);

        // Resource 0 clears each image, so a recycled row drops the last vehicle's connector icons
        // before this vehicle's load.
        connector_1.setImageResource(0);
        connector_2.setImageResource(0);
        connector_3.setImageResource(0);
        connector_4.setImageResource(0);

        try {
            // Shows at most four connector icons, taken from the first four entries; any further
            // entries are ignored. Each URL is the website address from preferences followed by
            // the entry's imageUrl. Picasso skips both the memory and the network cache, so every
            // bind fetches the images again.
            if (vehicle.getConnectorType().size() > 0) {
                for (int i = 0; i < vehicle.getConnectorType().size(); i++) {
                    if (i == 0) {

                        connector_1.setVisibility(View.VISIBLE);
                        Picasso.with(_context)
                                .load(PrefrenencesManager.getInstance(_context).getWebSiteUrl() + vehicle.getConnectorType().get(i).imageUrl)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .placeholder(R.drawable.point_loader) // this is our place holder we will use while our imageis loading
                                .into(connector_1);
                    } else if (i == 1) {
                        connector_2.setVisibility(View.VISIBLE);
                        Picasso.with(_context)
                                .load(PrefrenencesManager.getInstance(_context).getWebSiteUrl() + vehicle.getConnectorType().get(i).imageUrl)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .placeholder(R.drawable.point_loader) // this is our place holder we will use while our imageis loading
                                .into(connector_2);
                    } else if (i == 2) {
                        connector_3.setVisibility(View.VISIBLE);
                        Picasso.with(_context)
                                .load(PrefrenencesManager.getInstance(_context).getWebSiteUrl() + vehicle.getConnectorType().get(i).imageUrl)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .placeholder(R.drawable.point_loader) // this is our place holder we will use while our imageis loading
                                .into(connector_3);
                    } else if (i == 3) {
                        connector_4.setVisibility(View.VISIBLE);
                        Picasso.with(_context)
                                .load(PrefrenencesManager.getInstance(_context).getWebSiteUrl() + vehicle.getConnectorType().get(i).imageUrl)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .placeholder(R.drawable.point_loader) // this is our place holder we will use while our imageis loading
                                .into(connector_4);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws NullPointerException when a header title has no list in the map.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
    }

    /**
     * Fetches the connector types in the background and, when a list comes back, opens
     * updateVehicleInfo for this vehicle; the request carries fixed action, status and filter
     * values plus the organisation ID.
     */
    public void getConnectorTypeList(final VehicleModel vehicle) {
        final JsonObject map = new JsonObject();
        map.addProperty("ActionID", 14);
        map.addProperty("StatusID", 1);
        map.addProperty("FilterKey", "");
        map.addProperty("OrganizationId", PrefrenencesManager.getInstance(_context).getOrganizationId());
        // The progress dialog is created with an empty message.
        BackgroundWorker.createWithMessage(_context, "", new BackgroundWorker.TaskHandler() {
            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getConnectorTypeList(map).execute().body();
            }

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!For Connector Types");
                // The redraw after an error rebuilds the rows from their models.
                notifyDataSetChanged();
            }

            @Override
            public void onSuccess(Object res) {

                // Unchecked cast: the response body is taken to be a list of
                // ConnectorTypeDetailsModel.
                List<ConnectorTypeDetailsModel> connectorTypeList = (List<ConnectorTypeDetailsModel>) res;
                if (connectorTypeList != null) {
                    updateVehicleInfo(vehicle, connectorTypeList);
                } else {
                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
        FloatingActionButton addVehicleHeadFab = (FloatingActionButton) convertView.findViewById(R.id.fabAddVehicleHead);

        // Whether the title shows depends on the map's size, not the header list's. With a single
        // group in the map, the title is hidden.
        if (_listDataChild.size() == 1) {
            lblListHeader.setVisibility(View.GONE);
        } else {
            lblListHeader.setVisibility(View.VISIBLE);
        }
        try {
            // An empty user group has no child rows, so this header button is the only way to add
            // the first vehicle.
            if (headerTitle.equalsIgnoreCase("User Vehicle") && getCoporate_User_VehicleList(groupPosition).size() == 0) {
                addVehicleHeadFab.setVisibility(View.VISIBLE);
            } else {
                addVehicleHeadFab.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        addVehicleHeadFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vehicleDetailsFragment.addVehicle();
            }
        });

        // The right-hand drawable shows the remove icon when expanded and the add icon when
        // collapsed.
        lblListHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, isExpanded ? R.drawable.ic_remove : R.drawable.ic_add, 0);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // IDs come straight from positions, so they change whenever items are added or removed.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Swaps in new title and vehicle collections and redraws. Every title in headerlist should be
     * a key in childListData, or the lookups elsewhere throw.
     */
    public void postRefresh(List<String> headerlist, HashMap<String, List<VehicleModel>> childListData) {
        try {
            this._listDataHeader = headerlist;
            this._listDataChild = childListData;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Confirms making a vehicle preferred; v is the tapped radio button, which the click has
     * already checked. Cancel unchecks it and redraws, so the row goes back to its model. Okay
     * moves the preferred flag locally first, redraws, and then sends the change to the server; if
     * the server call fails, the local change stays and only a toast appears.
     */
    public void setPreferredVehicle(final VehicleModel vehicle, final View v, final String groupName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_context);
        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(dialogView);
        final TextView alertMessage = (TextView) dialogView.findViewById(R.id.alertMessage);
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        Button okay = (Button) dialogView.findViewById(R.id.okay);
        // The message joins two string resources around the registration number, with a space on
        // each side.
        alertMessage.setText(_context.getResources().getString(R.string.sureToSet) + " " + vehicle.getRegistrationNumber() + " " + _context.getResources().getString(R.string.asPreferred));

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RadioButton) v).setChecked(false);
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    RadioButton radio = (RadioButton) v;
                    // When the radio is checked, the previous holder of the same kind of group is
                    // unchecked and its model's flag cleared before the new radio takes its place.
                    // A user vehicle and a vehicle in another group can therefore both be
                    // preferred at once.
                    if (radio.isChecked()) {
                        if (groupName.equalsIgnoreCase("User Vehicle")) {
                            if (lastCheckedUserVehicle != null) {
                                lastCheckedUserVehicle.setChecked(false);
                                getCoporate_User_VehicleList(lastCheckedUserGroup).get(lastCheckedUserChild).setPrefered(false);
                            }
                            lastCheckedUserVehicle = radio;

                        } else {
                            if (lastCheckedCorporateVehicle != null) {
                                lastCheckedCorporateVehicle.setChecked(false);
                                getCoporate_User_VehicleList(lastCheckedCorporateGroup).get(lastCheckedCorporateChild).setPrefered(false);
                            }
                            lastCheckedCorporateVehicle = radio;
                        }
                    } else {
                        // An unchecked radio leaves neither kind with a remembered holder.
                        lastCheckedCorporateVehicle = null;
                        lastCheckedUserVehicle = null;
                    }
                    // currentCheckedGroup and currentCheckedChild were set by the radio handler
                    // just before this dialog opened, so they point at the vehicle being
                    // confirmed.
                    getCoporate_User_VehicleList(currentCheckedGroup).get(currentCheckedChild).setPrefered(radio.isChecked());
                    notifyDataSetChanged();
                    setVehicleAsPreferred(vehicle);
                    dialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Sends the preferred choice to the server through the same endpoint as updateVechileDetails.
     * Here IsPreferredCheck is true and IsPreferredUpdate is 1, and the organisation and corporate
     * IDs are included. A reply above zero counts as success.
     */
    public void setVehicleAsPreferred(final VehicleModel vehicle) {
        final JsonObject map = new JsonObject();
        map.addProperty("ActionID", 1);
        map.addProperty("RegistrationNumber", vehicle.getRegistrationNumber());
        map.addProperty("StatusID", 1);
        // The model's current connector ID is sent, so the connector stays as it is.
        map.addProperty("ConnectorTypeID", vehicle.getConnectorTypeId());
        map.addProperty(Constants.vehicleID, vehicle.getVehicleID());
        map.addProperty(Constants.IsPreferredCheck, true);
        map.addProperty("EmployeeID", PrefrenencesManager.getInstance(_context).getEmpID());
        map.addProperty("OrganizationId", PrefrenencesManager.getInstance(_context).getOrganizationId());
        map.addProperty("IsPreferredUpdate", 1);
        map.addProperty(Constants.CorporateVehicleId, vehicle.getCorporateVehicleId());

        BackgroundWorker.createWithTitleRes(_context, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().insertVechileRegistratioNumber(map).execute().body();

            }

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public void onSuccess(Object res1) {
                try {
                    if (res1 != null) {
                        JsonPrimitive apiResponse = (JsonPrimitive) res1;

                        if (apiResponse.getAsInt() > 0) {
                            EVSPSingleton.getInstance().showToast(R.string.vehicleUpdated);
                            notifyDataSetChanged();
                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.vehicleNotUpdated);
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a notice with its cancel button hidden. The dialog cannot be cancelled, so okay is the
     * only way out, and it leads straight to the delete confirmation.
     */
    public void setVehiclePreferenceAlert(final VehicleModel vehicle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_context);
        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(dialogView);
        final TextView alertMessage = (TextView) dialogView.findViewById(R.id.alertMessage);
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        Button okay = (Button) dialogView.findViewById(R.id.okay);
        cancel.setVisibility(View.GONE);
        alertMessage.setText(_context.getResources().getString(R.string.preferenceVehicleAlert));

        final AlertDialog dialog = builder.create();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    delete(vehicle);
                    dialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * One-button error dialog that cannot be cancelled; the delete link uses it to refuse a
     * deletion.
     */
    public void showErrorMessage(final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_context);
        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.error_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(dialogView);
        final TextView alertMessage = (TextView) dialogView.findViewById(R.id.alertMessage);
        Button submitBtn = (Button) dialogView.findViewById(R.id.submitBtn);
        // Concatenating with "" shows a null message as the text "null".
        alertMessage.setText("" + message);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Appends to whichever group is first in the header list, whatever its title, and redraws. A
     * missing first group is caught and printed.
     */
    public void updateList(VehicleModel vehicle) {
        try {
            getCoporate_User_VehicleList(0).add(vehicle);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a connector change to the same endpoint as setVehicleAsPreferred, with
     * IsPreferredCheck false and no organisation ID. On success it redraws the rows and shows a
     * toast.
     */
    public void updateVechileDetails(final VehicleModel vehicle, final String connectorTypeIDTxt) {
        final JsonObject map1 = new JsonObject();
        map1.addProperty("ActionID", 1);
        map1.addProperty("RegistrationNumber", vehicle.getRegistrationNumber());
        map1.addProperty("StatusID", 1);
        // The connector ID is sent as the text taken from the spinner selection in
        // updateVehicleInfo.
        map1.addProperty("ConnectorTypeID", connectorTypeIDTxt);
        map1.addProperty(Constants.vehicleID, vehicle.getVehicleID());
        map1.addProperty(Constants.IsPreferredCheck, false);
        map1.addProperty("EmployeeID", PrefrenencesManager.getInstance(_context).getEmpID());
        BackgroundWorker.createWithTitleRes(_context, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().insertVechileRegistratioNumber(map1).execute().body();

            }

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public void onSuccess(Object res1) {
                try {
                    // The reply is a single JSON number, and a value above zero means the server
                    // applied the change.
                    if (res1 != null) {
                        JsonPrimitive apiResponse = (JsonPrimitive) res1;

                        if (apiResponse.getAsInt() > 0) {
                            EVSPSingleton.getInstance().showToast(R.string.vehicleUpdated);
                            notifyDataSetChanged();
                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.vehicleNotUpdated);
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Read-only details dialog. Each field is concatenated with "", so a missing value shows as
     * "null", and the close icon is the only way out because the dialog cannot be cancelled.
     */
    public void viewVehicleDetails(VehicleModel vehicle) {

        AlertDialog.Builder builder = new AlertDialog.Builder(_context);
        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.vehicle_details_dialog, null);
        builder.setCancelable(false);
        builder.setView(dialogView);
        final TextView vehicleNumber = (TextView) dialogView.findViewById(R.id.vehicleNumber);
        final TextView vehicle_Model = (TextView) dialogView.findViewById(R.id.vehicleModel);
        final TextView vehicleManufacturer = (TextView) dialogView.findViewById(R.id.vehicleManufacturer);
        final TextView connectorType = (TextView) dialogView.findViewById(R.id.connectorType);
        final TextView vin_Number = (TextView) dialogView.findViewById(R.id.vinNumber);
        ImageView closeButton = (ImageView) dialogView.findViewById(R.id.closeButton);

        vehicleNumber.setText("" + vehicle.getRegistrationNumber());
        vehicle_Model.setText("" + vehicle.getModelName());
        vehicleManufacturer.setText("" + vehicle.getManufacturerName());
        connectorType.setText("" + vehicle.getConnectorName());
        vin_Number.setText("" + vehicle.getVINNumber());

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
