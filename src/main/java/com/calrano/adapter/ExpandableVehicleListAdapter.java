package com.calrano.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.fragments.VehicleDetailsFragment;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.AssignVehicleUserNameList;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.VehicleModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

/**
 * Group position N means _listDataHeader.get(N), and that group's rows are the map entry under the
 * same string. Every header must therefore have a map entry, or the lookups in getChild,
 * getChildrenCount and getCoporate_User_VehicleList hit a null list and throw
 * NullPointerException.
 */
@Keep
public class ExpandableVehicleListAdapter extends BaseExpandableListAdapter {


    /**
     * Receives add-vehicle requests from the row and header buttons, and the removed vehicle after
     * a successful delete.
     */
    private VehicleDetailsFragment vehicleDetailsFragment;
    private Context _context;
    /**
     * The order of this list fixes group positions; each string must also be a key of
     * _listDataChild.
     */
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<VehicleModel>> _listDataChild;
    /**
     * Radio buttons of the rows now shown as preferred: one for the "User Vehicle" group and one
     * shared by all other groups. getChildView fills them while binding, and setPreferredVehicle
     * unchecks them when another row is confirmed.
     */
    private RadioButton lastCheckedUserVehicle = null, lastCheckedCorporateVehicle = null;
    /**
     * Group and child position of the user-group preferred row, used to clear that row's model
     * flag when the preference moves.
     */
    private int lastCheckedUserGroup = 0, lastCheckedUserChild = 0;
    /**
     * Same pairing for the non-user preferred row, kept apart from the user group so each side has
     * its own preferred vehicle.
     */
    private int lastCheckedCorporateGroup = 0, lastCheckedCorporateChild = 0;
    /**
     * Position of the row whose radio or delete text was clicked last. The listeners set it before
     * opening a dialog; setPreferredVehicle's okay handler and deleteVehicle's success handler
     * read it back.
     */
    private int currentCheckedChild = 0, currentCheckedGroup = 0;
    private HashMap<Integer, Integer> mChildCheckStates = new HashMap<>();
    /**
     * Spinner adapter rebuilt by each updateVehicleInfo call from the connector list it receives.
     */
    ArrayAdapter arrayAdapter;
    /**
     * Overwritten every time a child row is bound, so it holds the adapter of the row bound most
     * recently.
     */
    ConnectorTypeAdapter chargingPointsAdapter;
    /**
     * Users the vehicle is allocated to. getUserListForAllocatedVehicle clears it and then
     * replaces it, and assignVehicleUserListDialog displays it.
     */
    List<AssignVehicleUserNameList> assignVehicleUserNameLists = new ArrayList<>();

    /**
     * Keeps the given list, map and fragment by reference, so later changes the caller makes to
     * that list or map appear after the next notifyDataSetChanged.
     */
    public ExpandableVehicleListAdapter(Context context, List<String> listDataHeader, HashMap<String, List<VehicleModel>> listChildData, VehicleDetailsFragment vehicleDetailsFragment) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this.vehicleDetailsFragment = vehicleDetailsFragment;
    }


    /**
     * Returns the vehicle list of one group through its header string; it is null when the map has
     * no entry for that header.
     */
    private List<VehicleModel> getCoporate_User_VehicleList(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition));
    }

    /**
     * This method is update vehicle with connector type
     *
     * @param vehicleModel
     * @param connectorTypeDetailsModels
     */
    private void updateVehicleInfo(final VehicleModel vehicleModel, List<ConnectorTypeDetailsModel> connectorTypeDetailsModels) {
        // A placeholder with connector id 0 is inserted at index 0 of the caller's list, so the
        // spinner opens on a prompt entry that the submit handler rejects.
        final ConnectorTypeDetailsModel selectPlaceholder = new ConnectorTypeDetailsModel();
        selectPlaceholder.setConnectorType(_context.getResources().getString(R.string.selectconnecter));
        selectPlaceholder.setConnectorTypeID(0);
        connectorTypeDetailsModels.add(0, selectPlaceholder);
        // ArrayAdapter shows each ConnectorTypeDetailsModel through its toString() in the spinner
        // and dropdown rows.
        arrayAdapter = new ArrayAdapter<>(_context, R.layout.box_spinner, connectorTypeDetailsModels);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        AlertDialog.Builder builder = new AlertDialog.Builder(_context);
        View dialogView = ((LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.edit_vehicle_custom_layout, null);
        // The dialog can't be dismissed from outside; it closes only through the submit button or
        // the cross icon.
        builder.setCancelable(false);
        builder.setView(dialogView);

        TextView addVehicleText = dialogView.findViewById(R.id.addVehicleText);
        ImageView crossButton = dialogView.findViewById(R.id.closeDialog);
        EditText addregistrationnumbertxt = dialogView.findViewById(R.id.addregistrationnumbertxt);
        addregistrationnumbertxt.setText(vehicleModel.getRegistrationNumber());
        // Shows the registration number without letting it be edited; only the connector can
        // change here.
        addregistrationnumbertxt.setFocusable(false);
        Button submitButton = dialogView.findViewById(R.id.submitvehiclebtn);
        final Spinner connectorSpinner = dialogView.findViewById(R.id.profileconnectertype);
        connectorSpinner.setAdapter(arrayAdapter);
        addVehicleText.setText(_context.getResources().getString(R.string.set_connector));

        // Created before the listeners are attached so both click handlers can capture and dismiss
        // this instance.
        final AlertDialog alertDialog = builder.create();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
                // For an ArrayAdapter the selected item id equals its position, and the adapter
                // wraps the same list that holds the placeholder, so the id indexes that list
                // directly. For example, picking the third row gives id 2 and reads
                // connectorTypeDetailsModels.get(2); the placeholder row gives 0.
                String selectedID = String.valueOf(connectorTypeDetailsModels.get((int) connectorSpinner.getSelectedItemId()).getConnectorTypeID());
                // A positive id is a real connector; the placeholder's id 0 takes the else branch.
                // The dialog was already dismissed above, so after the toast the user has to
                // reopen the flow.
                if (Integer.parseInt(selectedID) > 0) {
                    // The spinner text is stored on the model before the server call, so the name
                    // changes locally whatever updateVechileDetails returns.
                    vehicleModel.setConnectorName(connectorSpinner.getSelectedItem().toString());
                    updateVechileDetails(vehicleModel, selectedID);
                    alertDialog.dismiss();
                } else {
                    EVSPSingleton.getInstance().showToast(R.string.noConnector);
                    // Redraws the rows from the unchanged models.
                    notifyDataSetChanged();
                }

            }
        });


        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Closing without a choice only redraws; the model is left untouched.
                notifyDataSetChanged();
            }
        });
        alertDialog.show();


    }


    /**
     * Sends the allocation to the server for the number typed in enterNumberDialog. A positive
     * result closes that dialog and reopens the allocated-user list. A result of -1 shows
     * user-not-found, and any other value shows the generic error. On failure alertGiveName stays
     * open so the number can be corrected.
     */
    public void allocateVehicle(final VehicleModel vehicleModel, final AlertDialog alertGiveName, String mobileNumber) {

        // Payload: vehicle id, the signed-in employee and organization from preferences, the
        // target mobile number, and a fixed RegistrationNumber literal.
        final JsonObject params = new JsonObject();
        params.addProperty(Constants.vehicleID, vehicleModel.getVehicleID());
        params.addProperty("EmployeeID", PrefrenencesManager.getInstance(_context).getEmpID());
        params.addProperty(Constants.MobileNumber, mobileNumber);
        params.addProperty("RegistrationNumber", "abc");
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(_context).getOrganizationId());

        // BackgroundWorker shows a please-wait message; a request exception reaches onError, a
        // returned body reaches onSuccess.
        BackgroundWorker.createWithTitleRes(_context, R.string.please_wait, new BackgroundWorker.TaskHandler() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                // Retrofit's body() is null for a non-2xx response, and that null lands in the
                // NullResponse branch below.
                return EVSPSingleton.getRestApi().AllocateVehicleDetails(params).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                try {

                    if (result != null) {
                        // Assumes the endpoint returns a JSON primitive; any other type throws
                        // ClassCastException, which the surrounding catch only logs.
                        JsonPrimitive apiResponse = (JsonPrimitive) result;
                        if (apiResponse.getAsInt() > 0) {

                            Toast.makeText(_context, _context.getResources().getString(R.string.vehicle_allocated_successfully), Toast.LENGTH_LONG).show();
                            alertGiveName.dismiss();
                            // Refreshes the allocated-user list, which also reopens
                            // assignVehicleUserListDialog with the new entry.
                            getUserListForAllocatedVehicle(vehicleModel);

                        } else if (apiResponse.getAsInt() == -1) {
                            EVSPSingleton.getInstance().showToast(_context.getResources().getString(R.string.user_not_found));
                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.oops);
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Shows the current contents of assignVehicleUserNameLists, so that field must be filled
     * first; getUserListForAllocatedVehicle does this before calling here. An empty list swaps the
     * list for a no-user message, and the assign button is shown in both cases.
     */
    public void assignVehicleUserListDialog(final VehicleModel vehicleModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_context);
        View dialogView = ((LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.assign_vehicle_user_list_popup,
                        null);
        builder.setCancelable(true);
        builder.setView(dialogView);
        RecyclerView recyclerView = dialogView
                .findViewById(R.id.user_name_recycler);
        ImageView cancleDialog = dialogView.findViewById(R.id.cancle_dialog);
        TextView no_user_assign_txt = dialogView
                .findViewById(R.id.no_user_assign_txt);
        TextView assign_user_btn = dialogView.findViewById(R.id.assign_user_btn);
        final AlertDialog alertDialog = builder.create();
        // A transparent window background, so only the inflated layout's own background is visible
        // around the content.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        LinearLayoutManager llm = new LinearLayoutManager(_context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        if (assignVehicleUserNameLists.size() > 0) {
            // Fixed size is set on the RecyclerView only when there are more than two entries;
            // with one or two it stays unset.
            if (assignVehicleUserNameLists.size() > 2) {
                recyclerView.setHasFixedSize(true);
            }

            recyclerView.setVisibility(View.VISIBLE);
            no_user_assign_txt.setVisibility(View.GONE);
            assign_user_btn.setVisibility(View.VISIBLE);
            // The row adapter is built with the dialog as well as the user list.
            AssignVehicleUserListAdapter assignVehicleUserListAdapter = new AssignVehicleUserListAdapter(_context, assignVehicleUserNameLists, alertDialog);
            recyclerView.setAdapter(assignVehicleUserListAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            no_user_assign_txt.setVisibility(View.VISIBLE);
            assign_user_btn.setVisibility(View.VISIBLE);
        }

        assign_user_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the number-entry dialog, then closes this list; allocateVehicle later
                // reopens a fresh list after a successful allocation.
                enterNumberDialog(vehicleModel);
                alertDialog.dismiss();
            }
        });
        cancleDialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Asks for confirmation before deleting. It must be reached through the row's delete listener,
     * which first stores the row position that deleteVehicle uses to remove the model from the
     * list.
     */
    public void delete(final VehicleModel vehicle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_context);

        View dialogView = ((LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.alert_message_dialog,
                        null);
        builder.setCancelable(false);
        builder.setView(dialogView);
        TextView alertMessage = dialogView
                .findViewById(R.id.alertMessage);
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        Button okay = (Button) dialogView.findViewById(R.id.okay);
        alertMessage.setText(_context.getResources().getString(R.string.delete_vehicle));
        final AlertDialog alertSelectDate = builder.create();
        // Transparent background so only the custom layout shows.
        alertSelectDate.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                alertSelectDate.dismiss();
            }
        });

        okay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts the delete request and closes the confirmation straight away, without
                // waiting for the result.
                deleteVehicle(vehicle);
                alertSelectDate.dismiss();
            }
        });

        alertSelectDate.show();


    }

    /**
     * Sends a delete request built as a new VehicleModel that carries only the fields set below.
     * On a positive result the vehicle is removed from the list and handed to the fragment. The
     * employee and organization ids from preferences must parse as integers, or
     * NumberFormatException is thrown here before any request starts.
     */
    public void deleteVehicle(final VehicleModel vehicleModel) {
        final VehicleModel vehicleModel1 = new VehicleModel();
        // Action id -1 and status id 3 are sent as they stand; the endpoint defines their meaning.
        vehicleModel1.setActionID(-1);
        vehicleModel1.setVehicleID(vehicleModel.getVehicleID());
        vehicleModel1.setEmployeeID(Integer.parseInt(PrefrenencesManager.getInstance(_context).getEmpID()));
        vehicleModel1.setRegistrationNumber(vehicleModel.getRegistrationNumber());
        vehicleModel1.setStatusID(3);
        vehicleModel1.setVehicleTypeId(vehicleModel.getVehicleTypeId());
        vehicleModel1.setOrganizationId(Integer.parseInt(PrefrenencesManager.getInstance(_context).getOrganizationId()));
        BackgroundWorker.createWithTitleRes(_context, R.string.please_wait, new BackgroundWorker.TaskHandler() {

            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().deleteVehicleDetail(vehicleModel1).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    try {
                        JsonPrimitive apiResponse = (JsonPrimitive) result;
                        // Only a positive response counts as a successful delete; zero or negative
                        // shows unableToDelete and leaves the list as it is.
                        if (apiResponse.getAsInt() > 0) {

                            // Removes the vehicle from the group stored by the delete listener.
                            // List.remove(Object) matches with equals, so the same model instance
                            // that was bound is removed.
                            getCoporate_User_VehicleList(currentCheckedGroup).remove(vehicleModel);
                            // Passes the deleted vehicle back to the fragment before the list
                            // redraws.
                            vehicleDetailsFragment.setAddVehicle(vehicleModel);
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

    /**
     * Lets the user look up a name by mobile number and then allocate the vehicle to that number.
     * The search icon fills the name row through searchUserByNumber. The assign button calls
     * allocateVehicle, which closes this dialog only on a positive result.
     */
    public void enterNumberDialog(final VehicleModel vehicleModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_context);
        View dialogView = ((LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.enter_number_dialog,
                        null);
        builder.setCancelable(true);
        builder.setView(dialogView);

        final EditText mobileNumber = dialogView.findViewById(R.id.mobileNumber);
        ImageView search_img = dialogView.findViewById(R.id.search_img);
        final TextView user_name_txt = dialogView.findViewById(R.id.user_name_txt);
        TextView assign_btn = dialogView.findViewById(R.id.assign_btn);
        final LinearLayout user_name_LL = dialogView.findViewById(R.id.user_name_LL);

        final AlertDialog alertGiveName = builder.create();
        // Transparent background so only the custom layout shows.
        alertGiveName.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        search_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the field at click time, so the lookup uses whatever is typed at that
                // moment.
                searchUserByNumber(mobileNumber.getText().toString(), user_name_txt, user_name_LL);
            }
        });


        assign_btn.setOnClickListener(new OnClickListener() {

            @Override

            public void onClick(View v) {

                // Allocation is refused when the typed number matches the signed-in user's stored
                // mobile number; otherwise the typed text goes to allocateVehicle unchanged.
                if ((PrefrenencesManager.getInstance(_context).getMobileNumber().equals(mobileNumber.getText().toString())) || (PrefrenencesManager.getInstance(_context).getMobileNumber())
                        == mobileNumber.getText().toString()) {
                    EVSPSingleton.getInstance().showToast(R.string.cantAssignYourself);

                } else {
                    allocateVehicle(vehicleModel, alertGiveName, mobileNumber.getText().toString());
                }

            }
        });
        alertGiveName.show();
    }

    @Override

    public VehicleModel getChild(int groupPosition, int childPosititon) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    /**
     * Rebinds one vehicle row. All child views are looked up again on each call, because
     * convertView may be a recycled row from any group. It also attaches the click listeners,
     * which capture this row's model and positions.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final VehicleModel vehicleModel = getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.vehicle_list_layout, null);
        }
        LinearLayout addVehicleBtnLayout = convertView.findViewById(R.id.addVehicleBtnLL);
        LinearLayout deleteLayout = convertView.findViewById(R.id.delete_LL);
        FloatingActionButton fab = convertView.findViewById(R.id.fabAddVehicle);
        TextView titleTextView = convertView.findViewById(R.id.vechilelist);
        RecyclerView recyclerView = convertView.findViewById(R.id.recyclerView);
        RadioButton radioBtnPrefered = convertView.findViewById(R.id.radioBtnPrefered);

        final LinearLayout headingLayout = convertView.findViewById(R.id.headingLayout);
        final ImageView assign_friend_family = convertView.findViewById(R.id.assign_friend_family);


        /* For Corporate User*/
        if (PrefrenencesManager.getInstance(_context).getCorporateID() > 0) {
            deleteLayout.setVisibility(View.GONE);
        }
        // The row heading is hidden on every bind.
        headingLayout.setVisibility(View.GONE);
        final TextView deleteVehicleTxt = convertView.findViewById(R.id.deleteVehicle);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's add button delegates to the fragment, the same as the header button in
                // getGroupView.
                vehicleDetailsFragment.addVehicle();
            }
        });

        // The header string picks the group's behavior; "User Vehicle" is matched ignoring case.
        final String userTypeVehicle = (String) getGroup(groupPosition);
        try {
            if (userTypeVehicle.equalsIgnoreCase("User Vehicle")) {
                // In the user group the add-vehicle button appears only under the last row. For
                // example, with three vehicles only childPosition 2 shows it.
                if (childPosition == getCoporate_User_VehicleList(groupPosition).size() - 1 || getCoporate_User_VehicleList(groupPosition).size() == 0) {
                    addVehicleBtnLayout.setVisibility(View.VISIBLE);
                } else {
                    addVehicleBtnLayout.setVisibility(View.GONE);
                }
                // Other groups leave the delete text untouched here; it is made visible for every
                // row further down.
                deleteVehicleTxt.setVisibility(View.VISIBLE);

            } else {
                addVehicleBtnLayout.setVisibility(View.GONE);
            }
            // Hide the add button once the vehicle limit is reached; a missing user group is ignored
            try {
                // The check is size > MaxVehicleLimit - 1, that is size >= the limit. With a limit
                // of 5, five vehicles give 5 > 4 and hide the button, while four give 4 > 4,
                // false, and keep it.
                if (_listDataChild.get("User Vehicle").size() > ConfigurationSetting.MaxVehicleLimit - 1) {
                    addVehicleBtnLayout.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {
            }
        } catch (
                Exception e1) {
            e1.printStackTrace();
        }

        // Concatenating with "" shows a null registration number as the text "null" instead of
        // throwing.
        titleTextView.setText(vehicleModel.getRegistrationNumber() + "");
        titleTextView.setPaintFlags(titleTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The radio always mirrors the model flag, so a recycled row can't keep another row's
        // state.
        radioBtnPrefered.setChecked(vehicleModel.isPrefered());
        deleteVehicleTxt.setPaintFlags(deleteVehicleTxt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Because the radio was just set from isPrefered, this holds exactly when the vehicle is
        // preferred. Its radio and position become the last-checked entry for its group type, so
        // confirming a different row later can uncheck it.
        if (vehicleModel.isPrefered() && radioBtnPrefered.isChecked()) {
            if (userTypeVehicle.equalsIgnoreCase("User Vehicle")) {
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

        // Clicking a RadioButton checks it before this listener runs, so setPreferredVehicle
        // receives a checked view.
        radioBtnPrefered.setOnClickListener(new OnClickListener() {

            @Override

            public void onClick(View v) {


                if (vehicleModel.isPrefered()) {
                    // Clicking the vehicle that is already preferred shows a toast and changes
                    // nothing.
                    EVSPSingleton.getInstance().showToast(R.string.already_preferred_vehicle);
                } else {

                    // Stores this row's position; setPreferredVehicle's okay handler reads it to
                    // update the matching model.
                    currentCheckedChild = childPosition;
                    currentCheckedGroup = groupPosition;
                    setPreferredVehicle(vehicleModel, v, userTypeVehicle);
                }
            }
        });

        getCoporate_User_VehicleList(groupPosition).size();
        // Delete is made visible for every row here; the role and corporate check further down can
        // hide it again.
        deleteVehicleTxt.setVisibility(View.VISIBLE);

        deleteVehicleTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Counts the user-group vehicles; it stays 0 when there is no "User Vehicle"
                // entry, because the NullPointerException is caught.
                int vehicleSize = 0;
                try {
                    vehicleSize = _listDataChild.get("User Vehicle").size();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A corporate-linked or preferred vehicle can't be deleted while the user group
                // holds more than one vehicle. For example, the preferred one of two vehicles is
                // blocked with an error dialog, while the only vehicle goes on to the delete
                // confirmation.
                if ((vehicleModel.getCorporateVehicleId() > 0 || vehicleModel.isPrefered()) && vehicleSize > 1) {
                    // Positions are stored in both branches; only the delete branch goes on to use
                    // them, in deleteVehicle's success handler.
                    currentCheckedChild = childPosition;
                    currentCheckedGroup = groupPosition;
                    showErrorMessage(_context.getString(R.string.assign_other_vehicle_preferred));
                } else {
                    currentCheckedChild = childPosition;
                    currentCheckedGroup = groupPosition;
                    delete(vehicleModel);
                }
            }
        });

        // Tapping the underlined registration number opens the details dialog.
        titleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewVehicleDetails(vehicleModel);
            }
        });
        assign_friend_family.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the users allocated to this vehicle and then shows them in the list
                // dialog.
                getUserListForAllocatedVehicle(vehicleModel);
            }
        });

        // Master role ids 2, 20 or 5, or a corporate vehicle, hide both delete and assign for the
        // row. The stored role id must parse as an integer, or NumberFormatException is thrown
        // from getChildView.
        if (Integer.parseInt(PrefrenencesManager.getInstance(_context).getMasterRoleId()) == 2 || Integer.parseInt(PrefrenencesManager.getInstance(_context).getMasterRoleId()) == 20 ||
                Integer.parseInt(PrefrenencesManager.getInstance(_context).getMasterRoleId()) == 5 || vehicleModel.getCorporateVehicleId() > 0) {
            deleteVehicleTxt.setVisibility(View.GONE);
            assign_friend_family.setVisibility(View.GONE);

        } else {
            assign_friend_family.setVisibility(View.VISIBLE);
        }


        final ImageView conType1 = convertView.findViewById(R.id.connectorOne);
        final ImageView conType2 = convertView.findViewById(R.id.connectorTwo);
        final ImageView conType3 = convertView.findViewById(R.id.connectorThree);
        final ImageView conType4 = convertView.findViewById(R.id.connectorFour);
        // Clears the four connector images, so a recycled row shows no images left over from
        // another vehicle; they are not filled again here.
        conType1.setImageResource(0);
        conType2.setImageResource(0);
        conType3.setImageResource(0);
        conType4.setImageResource(0);

        try {
            // Builds a new horizontal layout manager and connector adapter on every bind, from the
            // vehicle's connector type list; exceptions are only logged.
            LinearLayoutManager layoutManager = new LinearLayoutManager(_context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            chargingPointsAdapter = new ConnectorTypeAdapter(_context, vehicleModel.getConnectorType());
            recyclerView.setAdapter(chargingPointsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Same header lookup as getChild, with the same need for a map entry per header.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
    }

    /**
     * Starts the connector edit flow: it fetches the connector types, then opens updateVehicleInfo
     * with the returned list. Both a null list and a request error show a toast and redraw the
     * rows.
     */
    public void getConnectorTypeList(VehicleModel vehicle) {

        final VehicleModel vehicleModel = vehicle;
        final JsonObject params = new JsonObject();
        // Request fields are sent as they stand: action 14, status 1, an empty filter, and the
        // organization from preferences.
        params.addProperty("ActionID", 14);
        params.addProperty("StatusID", 1);
        params.addProperty("FilterKey", "");
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(_context).getOrganizationId());

        BackgroundWorker.createWithMessage(_context, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!For Connector Types");
                notifyDataSetChanged();
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getConnectorTypeList(params).execute().body();
            }

            @Override
            public void onSuccess(Object result) {

                // Unchecked cast; assumes the endpoint body is a list of
                // ConnectorTypeDetailsModel.
                List<ConnectorTypeDetailsModel> connectorTypeDetailsModelList = (List<ConnectorTypeDetailsModel>) result;
                if (connectorTypeDetailsModelList != null) {
                    // The returned list is passed on, and updateVehicleInfo inserts its
                    // placeholder into it.
                    updateVehicleInfo(vehicleModel, connectorTypeDetailsModelList);
                } else {
                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group object is the header string itself; callers cast it to String.
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are positions, in line with hasStableIds returning false.
        return groupPosition;
    }

    /**
     * Binds a group header. The title is hidden when the map holds a single entry. The add button
     * shows only for an empty "User Vehicle" group: with zero vehicles no child rows exist, so the
     * add button inside a row can never appear, and this one takes its place.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }


        TextView lblListHeader = convertView.findViewById(R.id.lblListHeader);
        FloatingActionButton fab = convertView.findViewById(R.id.fabAddVehicleHead);
        // Counts map entries, not headers: a single group needs no visible title.
        if (_listDataChild.size() == 1) {
            lblListHeader.setVisibility(View.GONE);
        } else {
            lblListHeader.setVisibility(View.VISIBLE);
        }

        try {

            if (headerTitle.equalsIgnoreCase("User Vehicle")) {
                // The header add button and the last-row add button never show together for the
                // user group, since one needs zero vehicles and the other at least one.
                if (getCoporate_User_VehicleList(groupPosition).size() == 0) {
                    fab.setVisibility(View.VISIBLE);
                } else {
                    fab.setVisibility(View.GONE);
                }
            } else {
                fab.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vehicleDetailsFragment.addVehicle();
            }
        });

        // The right-hand drawable switches between the remove and add icons with the group's
        // expanded state.
        lblListHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, isExpanded ?
                R.drawable.ic_remove : R.drawable.ic_add, 0);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);
        return convertView;
    }

    /**
     * Loads the users allocated to a vehicle, then shows them. The shared list is cleared first,
     * so a failed or non-OK response leaves it empty and no dialog opens. On OK the body replaces
     * the list and assignVehicleUserListDialog is shown.
     */
    public void getUserListForAllocatedVehicle(VehicleModel vehicleModel) {
        assignVehicleUserNameLists.clear();

        final JsonObject params = new JsonObject();
        params.addProperty(Constants.vehicleID, vehicleModel.getVehicleID());
        final VehicleModel vehicleModel1 = vehicleModel;

        // Typed on the whole Retrofit Response rather than the body, so the HTTP code and message
        // can be checked.
        BackgroundWorker.createWithTitleRes(_context, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<AssignVehicleUserNameList>>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(_context.getResources().getString(R.string.oops));
            }

            @Override
            public Response<List<AssignVehicleUserNameList>> doInBackground() throws Exception {
                // Returns the full Response from the synchronous execute(); an IOException goes to
                // onError.
                return EVSPSingleton.getRestApi().GetUserListForAllocatedVehicle(params).execute();
            }

            @Override
            public void onSuccess(Response<List<AssignVehicleUserNameList>> result) {
                try {
                    if (result != null) {
                        if (result.code() == Constants.RESULT_OK) {

                            // On OK the field is replaced by the response body, not filled in. A
                            // null body is replaced by an empty list.
                            assignVehicleUserNameLists = result.body() != null ? result.body() : new ArrayList<AssignVehicleUserNameList>();
                            assignVehicleUserListDialog(vehicleModel1);

                        } else if (result.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(_context.getResources().getString(R.string.NullResponse));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions and shift when rows are added or removed.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are selectable, so row clicks reach the list as well as the inner listeners.
        return true;
    }

    /**
     * Swaps in a new header list and map together and redraws. The two must match, because every
     * lookup goes from header string to map entry.
     */
    public void postRefresh(final List<String> _listDataHeader1, final HashMap<String, List<VehicleModel>> _listDataChild1) {
        try {
            this._listDataHeader = _listDataHeader1;
            this._listDataChild = _listDataChild1;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up a user's name by mobile number and shows it in the dialog's name row. The body is
     * read as raw text and parsed as a JSON object. Parse or read failures clear the row and show
     * a toast; a non-OK code shows the code and message.
     */
    public void searchUserByNumber(String mobileNumber, final TextView user_name_txt, final LinearLayout
            user_name_LL) {

        final JsonObject params = new JsonObject();
        params.addProperty(Constants.MobileNumber, mobileNumber);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(_context).getOrganizationId());
        // Typed on the Response so the HTTP code can be checked before the body is read.
        BackgroundWorker.createWithTitleRes(_context, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ResponseBody>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(_context.getResources().getString(R.string.oops));
            }

            @Override
            public Response<ResponseBody> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetUserNameByMobileNumber(params).execute();
            }

            @Override
            public void onSuccess(Response<ResponseBody> result) {
                try {
                    if (result != null) {
                        if (result.code() == Constants.RESULT_OK) {
                            try {
                                StringBuilder builder = new StringBuilder();
                                // try-with-resources closes the reader and the body stream. A null
                                // body throws inside the inner try and takes the same
                                // clear-and-toast path. InputStreamReader with no charset uses the
                                // platform default, which is UTF-8 on Android.
                                try (Reader reader = new InputStreamReader(result.body().byteStream())) {
                                    int read;
                                    // Reads in 1024-character chunks until read returns -1; each
                                    // chunk appends only the count actually read.
                                    char[] chars = new char[1024];
                                    while ((read = reader.read(chars)) != -1)
                                        builder.append(chars, 0, read);
                                }
                                JSONObject jObject = new JSONObject(builder.toString());
                                // The object must contain "Name"; otherwise getString throws
                                // JSONException, and the inner catch clears the name row and
                                // shows a toast.
                                user_name_txt.setText(jObject.getString("Name"));
                                // The name row appears only after a name was read.
                                user_name_LL.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                                user_name_txt.setText("");
                                // INVISIBLE hides the name row but keeps its space, so the dialog
                                // layout doesn't jump.
                                user_name_LL.setVisibility(View.INVISIBLE);
                                EVSPSingleton.getInstance().showToast(R.string.oops);
                            }

                        } else if (result.code() == Constants.Unauthorized) {
                            // Any code other than OK, Unauthorized included, shows the HTTP code
                            // and message.
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(_context.getResources().getString(R.string.NullResponse));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Confirms moving the preferred mark to this vehicle. Cancel unchecks the clicked radio and
     * redraws. Because the model was not changed, the redraw restores the previous state. Okay
     * first moves the mark locally within the same group type, then calls setVehicleAsPreferred to
     * save it on the server.
     */
    public void setPreferredVehicle(final VehicleModel vehicle, final View checkedView, final String userTypeVehicle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_context);

        View dialogView = ((LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.alert_message_dialog,
                        null);
        builder.setCancelable(false);
        builder.setView(dialogView);
        TextView alertMessage = dialogView
                .findViewById(R.id.alertMessage);
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        Button okay = (Button) dialogView.findViewById(R.id.okay);
        // The message is built from two string resources with the registration number between
        // them.
        alertMessage.setText(_context.getResources().getString(R.string.sureToSet)
                + " " + vehicle.getRegistrationNumber() + " " + _context.getResources().getString(R.string.asPreferred));
        final AlertDialog alertSelectDate = builder.create();
        // Transparent background so only the custom layout shows.
        alertSelectDate.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((RadioButton) checkedView).setChecked(false);
                // The redraw re-reads isPrefered for every row, so all radios return to their
                // model state.
                notifyDataSetChanged();
                alertSelectDate.dismiss();
            }
        });

        okay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    RadioButton checked_rb = (RadioButton) checkedView;
                    // The radio arrived checked from the click, so the checked branch is the
                    // normal path.
                    if (checked_rb.isChecked()) {


                        if (userTypeVehicle.equalsIgnoreCase("User Vehicle")) {
                            // The old preferred radio and its model are cleared only for the same
                            // group type: a user vehicle replaces a user vehicle, a corporate one
                            // a corporate one.
                            if (lastCheckedUserVehicle != null) {
                                lastCheckedUserVehicle.setChecked(false);
                                // Uses the positions saved when that row was bound to reach its
                                // model and clear the flag.
                                getCoporate_User_VehicleList(lastCheckedUserGroup).get(lastCheckedUserChild).setPrefered(false);
                            }
                            lastCheckedUserVehicle = checked_rb;
                        } else {
                            if (lastCheckedCorporateVehicle != null) {
                                lastCheckedCorporateVehicle.setChecked(false);
                                getCoporate_User_VehicleList(lastCheckedCorporateGroup).get(lastCheckedCorporateChild).setPrefered(false);
                            }
                            lastCheckedCorporateVehicle = checked_rb;
                        }
                    } else {                 //unchecking radiobtn
                        // If the radio is no longer checked, both trackers are reset.
                        lastCheckedCorporateVehicle = null;
                        lastCheckedUserVehicle = null;
                    }

                    // Updates the model at the position stored by the radio click, which is the
                    // row of the vehicle passed in.
                    getCoporate_User_VehicleList(currentCheckedGroup).get(currentCheckedChild).setPrefered(checked_rb.isChecked());
                    notifyDataSetChanged();
                    // The server call starts after the local models and radios have already
                    // changed.
                    setVehicleAsPreferred(vehicle);

                    alertSelectDate.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        alertSelectDate.show();

    }


    /**
     * Saves the preferred vehicle on the server and sets isPrefered on success. The payload
     * carries IsPreferredCheck true and IsPreferredUpdate 1, plus the corporate vehicle id and
     * organization. It goes to the same endpoint updateVechileDetails uses.
     */
    public void setVehicleAsPreferred(final VehicleModel vehicle) {

        final JsonObject params = new JsonObject();
        params.addProperty("ActionID", 1);
        params.addProperty("RegistrationNumber", vehicle.getRegistrationNumber());
        params.addProperty("StatusID", 1);
        params.addProperty("ConnectorTypeID", vehicle.getConnectorTypeId());
        params.addProperty(Constants.vehicleID, vehicle.getVehicleID());
        params.addProperty(Constants.IsPreferredCheck, true);
        params.addProperty("EmployeeID", PrefrenencesManager.getInstance(_context).getEmpID());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(_context).getOrganizationId());
        params.addProperty("IsPreferredUpdate", 1);
        params.addProperty(Constants.CorporateVehicleId, vehicle.getCorporateVehicleId());
        // The vehicle's own connector type id is sent, so the connector stays as it is.
        BackgroundWorker.createWithTitleRes(_context, R.string.please_wait, new BackgroundWorker.TaskHandler() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().insertVechileRegistratioNumber(params).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                try {

                    if (result != null) {
                        JsonPrimitive apiResponse = (JsonPrimitive) result;
                        // Only a positive response counts as success; anything else shows
                        // vehicleNotUpdated.
                        if (apiResponse.getAsInt() > 0) {

                            // When the locale language is "hi" a literal message is shown; every
                            // other language uses the vehicleUpdated resource.
                            if (_context.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi"))
                                EVSPSingleton.getInstance().showToast("वाहन की जानकारी अपडेट की गई");
                            else
                                EVSPSingleton.getInstance().showToast(R.string.vehicleUpdated);
                            // Sets the flag on the model again after the server accepts it, then
                            // redraws.
                            vehicle.setPrefered(true);
                            notifyDataSetChanged();

                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.vehicleNotUpdated);

                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Shows an alert with only an okay button; the cancel button is hidden. Okay opens the delete
     * confirmation, so the user passes through two dialogs before deleteVehicle runs.
     */
    public void setVehiclePreferenceAlert(final VehicleModel vehicleModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_context);

        View dialogView = ((LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.alert_message_dialog,
                        null);
        builder.setCancelable(false);
        builder.setView(dialogView);
        TextView alertMessage = dialogView
                .findViewById(R.id.alertMessage);
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        Button okay = (Button) dialogView.findViewById(R.id.okay);
        cancel.setVisibility(View.GONE);
        alertMessage.setText(_context.getResources().getString(R.string.preferenceVehicleAlert));
        final AlertDialog alertSelectDate = builder.create();
        // Transparent background so only the custom layout shows.
        alertSelectDate.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        okay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the confirmation before closing this alert; the delete runs only if
                    // that second dialog is confirmed.
                    delete(vehicleModel);
                    alertSelectDate.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        alertSelectDate.show();
    }


    /**
     * Shows a single-button, non-cancelable message dialog; the button only dismisses it.
     */
    public void showErrorMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_context);
        View dialogView = null;

        dialogView = ((LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.error_message_dialog,
                        null);

        builder.setCancelable(false);
        builder.setView(dialogView);
        TextView alertMessage = dialogView
                .findViewById(R.id.alertMessage);
        Button submitBtn = (Button) dialogView.findViewById(R.id.submitBtn);
        // Prefixing "" shows a null message as the text "null".
        alertMessage.setText("" + message);
        final AlertDialog alertSelectDate = builder.create();
        // Transparent background so only the custom layout shows.
        alertSelectDate.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        submitBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                alertSelectDate.dismiss();
            }
        });

        alertSelectDate.show();

    }

    /**
     * Appends a vehicle to group position 0, the first header's list, and redraws; a missing list
     * or empty header list is logged, not thrown.
     */
    public void updateList(VehicleModel vehicleModel) {
        try {
            getCoporate_User_VehicleList(0).add(vehicleModel);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Saves a new connector type for a vehicle: the chosen id from updateVehicleInfo, with
     * IsPreferredCheck false. It goes to the same endpoint as setVehicleAsPreferred. On success it
     * only redraws, since the connector name was set on the model before this call.
     */
    public void updateVechileDetails(final VehicleModel vehicle, final String selectedID) {

        final JsonObject params = new JsonObject();
        params.addProperty("ActionID", 1);
        params.addProperty("RegistrationNumber", vehicle.getRegistrationNumber());
        params.addProperty("StatusID", 1);
        // The connector id is sent as the string picked in updateVehicleInfo, not as a number.
        params.addProperty("ConnectorTypeID", selectedID);
        params.addProperty(Constants.vehicleID, vehicle.getVehicleID());
        params.addProperty(Constants.IsPreferredCheck, false);
        params.addProperty("EmployeeID", PrefrenencesManager.getInstance(_context).getEmpID());
        BackgroundWorker.createWithTitleRes(_context, R.string.please_wait, new BackgroundWorker.TaskHandler() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().insertVechileRegistratioNumber(params).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                try {

                    if (result != null) {
                        JsonPrimitive apiResponse = (JsonPrimitive) result;
                        // Only a positive response counts as success; anything else shows
                        // vehicleNotUpdated.
                        if (apiResponse.getAsInt() > 0) {


                            // When the locale language is "hi" a literal message is shown; every
                            // other language uses the vehicleUpdated resource.
                            if (_context.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi"))
                                EVSPSingleton.getInstance().showToast("वाहन की जानकारी अपडेट की गई");
                            else
                                EVSPSingleton.getInstance().showToast(R.string.vehicleUpdated);


                            notifyDataSetChanged();

                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.vehicleNotUpdated);

                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Shows the vehicle's details in a non-cancelable dialog that closes only through its close
     * icon or the allocate link. Text fields use the + "" pattern, so nulls show as "null". Up to
     * four connector types get an image and a name.
     */
    public void viewVehicleDetails(final VehicleModel vehicleModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_context);

        View dialogView = ((LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.vehicle_details_dialog,
                        null);
        builder.setCancelable(false);
        builder.setView(dialogView);

        TextView vehicleNumber = dialogView.findViewById(R.id.vehicleNumber);
        TextView vehicleModels = dialogView.findViewById(R.id.vehicleModel);
        TextView vehicleManufacturer = dialogView.findViewById(R.id.vehicleManufacturer);
        TextView connectorName = dialogView.findViewById(R.id.connectorType);
        TextView vinNumber = dialogView.findViewById(R.id.vinNumber);
        TextView allocateVehicle = dialogView.findViewById(R.id.allocateVehicle);
        TextView assign_vehicle_user_btn = dialogView.findViewById(R.id.assign_vehicle_user_list);
        TextView connectorNameOne = dialogView.findViewById(R.id.connectorTypeTxtOne);
        TextView connectorNameTwo = dialogView.findViewById(R.id.connectorTypeTxtTwo);
        TextView connectorNameThree = dialogView.findViewById(R.id.connectorTypeTxtThree);
        TextView connectorNameFour = dialogView.findViewById(R.id.connectorTypeTxtFour);
        ImageView cancelButton = dialogView.findViewById(R.id.closeButton);
        final ImageView vechileImg = dialogView.findViewById(R.id.vechileImg);
        final ImageView conType1 = dialogView.findViewById(R.id.connectorTypeImgOne);
        final ImageView conType2 = dialogView.findViewById(R.id.connectorTypeImgTwo);
        final ImageView conType3 = dialogView.findViewById(R.id.connectorTypeImgThree);
        final ImageView conType4 = dialogView.findViewById(R.id.connectorTypeImgFour);

        vehicleNumber.setText(vehicleModel.getRegistrationNumber() + "");
        vehicleModels.setText(vehicleModel.getModelName() + "");
        vehicleManufacturer.setText(vehicleModel.getManufacturerName() + "");
        connectorName.setText(vehicleModel.getConnectorName() + "");
        vinNumber.setText(vehicleModel.getVINNumber() + "");
        // Only indices 0 to 3 fill a slot. For example, five connector types show the first four,
        // and a vehicle with two leaves slots three and four empty.
        for (int i = 0; i < vehicleModel.getConnectorType().size(); i++) {
            if (i == 0) {
                // Each connector image loads from the stored website URL followed by the image
                // path. Both memory and network caching are skipped, a loader placeholder is
                // shown, and the image is resized to 150 by 150.
                Picasso
                        .with(_context)
                        .load(PrefrenencesManager.getInstance(_context).getWebSiteUrl()
                                + vehicleModel.getConnectorType().get(0).getImageUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.point_loader).resize(150, 150).into(conType1);
                // At i == 0 this is the same element as get(i), read through index 0.
                connectorNameOne.setText(vehicleModel.getConnectorType().get(0).getConnectorType());
            }
            if (i == 1) {
                Picasso
                        .with(_context)
                        .load(PrefrenencesManager.getInstance(_context).getWebSiteUrl()
                                + vehicleModel.getConnectorType().get(i).getImageUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.point_loader).resize(150, 150).into(conType2);
                connectorNameTwo.setText(vehicleModel.getConnectorType().get(i).getConnectorType());

            }
            if (i == 2) {
                Picasso
                        .with(_context)
                        .load(PrefrenencesManager.getInstance(_context).getWebSiteUrl()
                                + vehicleModel.getConnectorType().get(i).getImageUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.point_loader).resize(150, 150).into(conType3);
                connectorNameThree.setText(vehicleModel.getConnectorType().get(i).getConnectorType());
            }
            if (i == 3) {
                Picasso
                        .with(_context)
                        .load(PrefrenencesManager.getInstance(_context).getWebSiteUrl()
                                + vehicleModel.getConnectorType().get(i).getImageUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.point_loader).resize(150, 150).into(conType4);
                connectorNameFour.setText(vehicleModel.getConnectorType().get(i).getConnectorType());
            }
        }


        final AlertDialog alertDialog = builder.create();
        // Transparent background so only the custom layout shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Corporate users don't get the allocate link.
        if (PrefrenencesManager.getInstance(_context).getCorporateID() > 0) {
            allocateVehicle.setVisibility(View.GONE);
        }
        assignVehicleUserNameLists.size();
        // The assigned-user list button is always hidden in this dialog.
        assign_vehicle_user_btn.setVisibility(View.GONE);
        // The vehicle picture loads only for corporate users and only when the image path is not
        // empty; otherwise the image view is hidden.
        if (PrefrenencesManager.getInstance(_context).getCorporateID() > 0 && !vehicleModel.getImageUrl().equalsIgnoreCase("")) {
            Picasso
                    .with(_context)
                    .load(PrefrenencesManager.getInstance(_context).getWebSiteUrl()
                            + vehicleModel.getImageUrl())
                    .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.point_loader).resize(150, 150).into(vechileImg);
        } else {
            vechileImg.setVisibility(View.GONE);
        }

        cancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });

        allocateVehicle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Allocating from the details opens the number dialog and then closes the details.
                enterNumberDialog(vehicleModel);
                alertDialog.dismiss();
            }
        });
        assign_vehicle_user_btn.setOnClickListener(new OnClickListener() {

            @Override

            public void onClick(View v) {
                // This button only closes the dialog.
                alertDialog.dismiss();

            }
        });

        alertDialog.show();
    }
}
