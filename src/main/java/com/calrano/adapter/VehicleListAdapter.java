/*
 * Displays a user's vehicles as RecyclerView rows, each with a registration number, a connector
 * label, a delete control and a "preferred" radio button. Taps on a row open confirmation or
 * picker dialogs. Confirming sends a REST request through BackgroundWorker, and the callback edits
 * vehicleModelList and redraws with notifyDataSetChanged. Adding a connector chains
 * getConnectorTypeList, then updateVehicleInfo (the picker), then updateVechileDetails. The
 * preferred choice is tracked through lastChecked and lastCheckedPos: bind sets them, and the
 * confirm handlers move them and clear the old vehicle's flag before calling
 * setVehicleAsPreferred.
 */
package com.calrano.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.fragments.VehicleDetailsFragment;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.VehicleModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collections;
import java.util.List;

@Keep
public class VehicleListAdapter extends RecyclerView.Adapter<VehicleListAdapter.ViewHolder> {
    /**
     * Held by reference, not copied: addNewVehicle and a successful deleteVehicle change the
     * caller's list in place. postRefresh swaps in a new list and sorts it in place.
     */
    private List<VehicleModel> vehicleModelList;
    private Context context;
    /**
     * The checked radio belongs to this adapter. Its position is static, so it is shared by every
     * instance of this adapter and outlives it. Both are set during bind and move when a new
     * preferred vehicle is confirmed.
     */
    private RadioButton lastChecked = null;
    static private int lastCheckedPos = 0;
    /**
     * Read only after a successful delete: when non-null, it receives the removed vehicle through
     * setAddVehicle.
     */
    VehicleDetailsFragment vehicleDetailsFragment;
    static AlertDialog alert;
    /**
     * Rebuilt each time the connector picker opens, around that call's fetched list.
     */
    ArrayAdapter arrayAdapter;

    public VehicleListAdapter(Context context, List<VehicleModel> vehicleModelList) {
        this.context = context;
        this.vehicleModelList = vehicleModelList;
        notifyDataSetChanged();

    }

    @Override
    public VehicleListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while the
        // parent still supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_list_layout, parent, false);
        return new ViewHolder(v);


    }

    @Override
    public void onBindViewHolder(final VehicleListAdapter.ViewHolder holder, int position) {
        // Final so the click listeners below act on the vehicle bound at this moment, not on a
        // later position lookup.
        final VehicleModel vehicle = vehicleModelList.get(position);
        holder.registrationText.setText("" + vehicle.getRegistrationNumber());
        // With a single vehicle the delete control is hidden. The role and corporate check further
        // down can hide it even when there are more rows.
        if (vehicleModelList.size() == 1) {
            holder.deleteButton.setVisibility(View.GONE);

        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);

        }
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Preferred vehicles and corporate vehicles (corporate ID > 0) are refused with a
                // toast before any confirmation dialog opens.
                if (vehicle.isPrefered() || vehicle.getCorporateVehicleId() > 0) {
                    EVSPSingleton.getInstance().showToast(R.string.canotdeletepreffered);
                    return;
                }
                delete(vehicle);

            }
        });
        // A vehicle with no connector gets an add-connector link, except for master role IDs 2, 20
        // and 5, where the text is cleared.
        if (vehicle.getConnectorName().equals("")) {
            if (Integer.parseInt(PrefrenencesManager.getInstance(context).getMasterRoleId()) != 2 && Integer.parseInt(PrefrenencesManager.getInstance(context).getMasterRoleId()) != 20 && Integer.parseInt(PrefrenencesManager.getInstance(context).getMasterRoleId()) != 5) {
                holder.connectorText.setText(context.getResources().getText(R.string.add_connector));
                holder.connectorText.setTextColor(Color.BLUE);
                // Setting a click listener makes the view clickable again. The link is then
                // disabled right after the fetch starts, to block repeat requests. The failure
                // paths in getConnectorTypeList and the picker in updateVehicleInfo enable it
                // again.
                holder.connectorText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getConnectorTypeList(vehicle, holder);
                        holder.connectorText.setClickable(false);

                    }
                });
            } else {
                holder.connectorText.setText("");
            }

        } else {
            holder.connectorText.setText((vehicle.getConnectorName() != null) ? vehicle.getConnectorName() : "");
            holder.connectorText.setTextColor(Color.BLACK);
            // A named connector is shown as plain black text that does not react to taps.
            holder.connectorText.setClickable(false);
        }
        // This runs after the size check, so these role IDs and corporate vehicles always hide
        // delete, even when the list has several vehicles.
        if (Integer.parseInt(PrefrenencesManager.getInstance(context).getMasterRoleId()) == 2 || Integer.parseInt(PrefrenencesManager.getInstance(context).getMasterRoleId()) == 20 || Integer.parseInt(PrefrenencesManager.getInstance(context).getMasterRoleId()) == 5 || vehicle.getCorporateVehicleId() > 0 ) {
            holder.deleteButton.setVisibility(View.GONE);
        }
        holder.preferredRadio.setChecked(vehicle.isPrefered());
        // The bound position is stored as the radio's tag. The confirm handlers read it back to
        // index vehicleModelList: a radio bound at row 3 updates vehicleModelList.get(3).
        holder.preferredRadio.setTag(new Integer(position));
        // Marks this row as the current checked one when its vehicle is preferred, or when it is
        // the only vehicle. In the single-vehicle case the radio shows checked even if the model's
        // preferred flag is false.
        if (vehicle.isPrefered() && holder.preferredRadio.isChecked() ||
                vehicleModelList.size() == 1) {
            lastChecked = holder.preferredRadio;
            lastCheckedPos = position;
            lastChecked.setChecked(true);
        }
        holder.preferredRadio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the radio of a vehicle that is already preferred only shows a toast. Any
                // other vehicle goes through the confirmation dialog.
                if (vehicle.isPrefered()) {
                    EVSPSingleton.getInstance().showToast(R.string.already_preferred_vehicle);
                } else {
                    setPreferredVehicle(vehicle, v);

                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return vehicleModelList.size();
    }


    /**
     * Looks up each row's views once, when the row is inflated, so bind can set them without
     * searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView registrationText, titleText, connectorText;
        public TextView deleteButton;
        public RadioButton preferredRadio;

        public ViewHolder(View itemView) {
            super(itemView);
            registrationText = (TextView) itemView.findViewById(R.id.vechilelist);
            deleteButton = (TextView) itemView.findViewById(R.id.deleteVehicle);
            titleText = (TextView) itemView.findViewById(R.id.vehiclesTitle);
            connectorText = (TextView) itemView.findViewById(R.id.connector_name);
            preferredRadio = (RadioButton) itemView.findViewById(R.id.radioBtnPrefered);
        }
    }

    private void updateList() {

    }


    /**
     * Sorting uses VehicleModel's natural order and reorders the passed list itself. Positions
     * saved in radio tags and in lastCheckedPos refer to the old order, so the full
     * notifyDataSetChanged is needed to rebind every row with fresh positions.
     */
    public void postRefresh(List<VehicleModel> vehicleModelList) {
        this.vehicleModelList = vehicleModelList;
        Collections.sort(vehicleModelList);
        updateList();
        notifyDataSetChanged();
    }


    /**
     * Builds and shows the connector picker for a vehicle that has none. It is not cancelable, so
     * it closes only through the close icon or the submit button. The registration field is filled
     * in but not focusable, so only the connector can change.
     */
    private void updateVehicleInfo(final VehicleModel vehicleModel, final List<ConnectorTypeDetailsModel> connectorTypeModels, final ViewHolder holder) {
        ConnectorTypeDetailsModel connectorTypeDetailsModel = new ConnectorTypeDetailsModel();
        connectorTypeDetailsModel.setConnectorType(context.getResources().getString(R.string.selectconnecter));
        connectorTypeDetailsModel.setConnectorTypeID(0);
        // Inserts into the fetched list itself. Every real connector type shifts up by one index,
        // and the spinner opens on this placeholder, whose ID is 0.
        connectorTypeModels.add(0, connectorTypeDetailsModel);
        arrayAdapter = new ArrayAdapter(context, R.layout.box_spinner, connectorTypeModels);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(context);
        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = li.inflate(R.layout.edit_vehicle_custom_layout, null);
        alertDialog1.setCancelable(false);
        alertDialog1.setView(convertView);
        final TextView infoText = (TextView) convertView.findViewById(R.id.addVehicleText);
        ImageView closeDialog = (ImageView) convertView.findViewById(R.id.closeDialog);
        final EditText editText = (EditText) convertView.findViewById(R.id.addregistrationnumbertxt);
        editText.setText(vehicleModel.getRegistrationNumber());
        editText.setFocusable(false);
        Button addVehicle = (Button) convertView.findViewById(R.id.submitvehiclebtn);
        final Spinner selectConnecter = (Spinner) convertView.findViewById(R.id.profileconnectertype);
        selectConnecter.setAdapter(arrayAdapter);
        infoText.setText(context.getResources().getString(R.string.set_connector));
        final AlertDialog dialog = alertDialog1.create();
        // Turns the add-connector link back on, so it can be tapped again if this dialog is closed
        // without choosing.
        holder.connectorText.setClickable(true);
        addVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the choice is checked. If the placeholder is chosen,
                // the noConnector toast appears after the dialog is already gone.
                dialog.dismiss();
                // ArrayAdapter's getItemId returns the item's position, so the selected ID indexes
                // connectorTypeModels directly. Choosing index 0, the placeholder, yields
                // connector ID 0.
                String connectorID = String.valueOf
                        (((ConnectorTypeDetailsModel) connectorTypeModels
                                .get((int) selectConnecter.getSelectedItemId())).getConnectorTypeID());

                // Only positive IDs count as a real choice. The placeholder's 0 falls through to
                // the toast.
                if (Integer.parseInt(connectorID) > 0) {
                    // The spinner text is the item's toString (what ArrayAdapter displays). It is
                    // saved on the model before the request so onSuccess can copy it into the
                    // list.
                    vehicleModel.setConnectorName(selectConnecter.getSelectedItem().toString());
                    updateVechileDetails(vehicleModel, connectorID, holder);
                    dialog.dismiss();

                } else {
                    EVSPSingleton.getInstance().showToast(R.string.noConnector);
                }

            }
        });


        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Sends ActionID 1 with IsPreferredCheck true and IsPreferredUpdate 1, plus the vehicle's own
     * connector type and the organization ID. The callers have already changed the local preferred
     * flags before this runs, and no branch here changes them back.
     */
    public void setVehicleAsPreferred(final VehicleModel model) {
        final JsonObject params = new JsonObject();
        params.addProperty("ActionID", 1);
        params.addProperty("RegistrationNumber", model.getRegistrationNumber());
        params.addProperty("StatusID", 1);
        params.addProperty("ConnectorTypeID", model.getConnectorTypeId());
        params.addProperty(Constants.vehicleID, model.getVehicleID());
        params.addProperty(Constants.IsPreferredCheck, true);
        params.addProperty("EmployeeID", PrefrenencesManager.getInstance(context).getEmpID());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(context).getOrganizationId());
        params.addProperty("IsPreferredUpdate", 1);
        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                // The response body is expected to be a JsonPrimitive holding a count. A body of
                // any other type fails the cast in onSuccess, and the catch there only prints it.
                return EVSPSingleton.getRestApi().insertVechileRegistratioNumber(params).execute().body();

            }

            @Override
            public void onSuccess(Object result) {

                try {
                    if (result != null) {
                        // A positive count means the update was applied. Zero or a negative count
                        // shows vehicleNotUpdated.
                        if (((JsonPrimitive) result).getAsInt() > 0) {

                            // When the device language is "hi", a fixed message is shown in place
                            // of the vehicleUpdated string resource.
                            if (context.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {
                                EVSPSingleton.getInstance().showToast("वाहन की जानकारी अपडेट की गई");
                            } else {
                                EVSPSingleton.getInstance().showToast(R.string.vehicleUpdated);
                            }

                            updateList();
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
     * Uses the same endpoint as setVehicleAsPreferred, but with IsPreferredCheck false, the chosen
     * connector ID as a string, and no OrganizationId. Success copies the connector name into the
     * list and redraws.
     */
    public void updateVechileDetails(final VehicleModel model, final String connectorID, final ViewHolder holder) {
        final JsonObject params = new JsonObject();
        params.addProperty("ActionID", 1);
        params.addProperty("RegistrationNumber", model.getRegistrationNumber());
        params.addProperty("StatusID", 1);
        params.addProperty("ConnectorTypeID", connectorID);
        params.addProperty(Constants.vehicleID, model.getVehicleID());
        params.addProperty(Constants.IsPreferredCheck, false);
        params.addProperty("EmployeeID", PrefrenencesManager.getInstance(context).getEmpID());

        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler() {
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
                        if (((JsonPrimitive) result).getAsInt() > 0) {

                            if (context.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {
                                EVSPSingleton.getInstance().showToast("वाहन की जानकारी अपडेट की गई");
                            } else {
                                EVSPSingleton.getInstance().showToast(R.string.vehicleUpdated);
                            }

                            // Matches entries by vehicle ID. The model is often the list's own
                            // object, in which case the name is copied onto itself. The holder
                            // styling is soon overwritten anyway, because notifyDataSetChanged
                            // rebinds every row.
                            for (int i = 0; i < vehicleModelList.size(); i++) {
                                if (model.getVehicleID() == (vehicleModelList.get(i).getVehicleID())) {
                                    vehicleModelList.get(i).setConnectorName(model.getConnectorName());
                                    holder.connectorText.setTextColor(Color.BLACK);
                                    holder.connectorText.setClickable(false);


                                }
                            }


                            updateList();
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
     * Fetches the organization's connector types with ActionID 14. A non-null list opens the
     * picker. A null body or an error shows a toast and turns the add-connector link back on, so
     * the user can retry.
     */
    public void getConnectorTypeList(final VehicleModel model, final ViewHolder holder) {
        final JsonObject params = new JsonObject();
        params.addProperty("ActionID", 14);
        params.addProperty("StatusID", 1);
        params.addProperty("FilterKey", "");
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(context).getOrganizationId());
        BackgroundWorker.createWithMessage(context, "", new BackgroundWorker.TaskHandler() {
            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getConnectorTypeList(params).execute().body();

            }

            @Override
            public void onSuccess(Object result) {

                // The body is cast without a check; the REST call is expected to return a list of
                // connector types.
                List<ConnectorTypeDetailsModel> connectorTypeDetailsModels = (List<ConnectorTypeDetailsModel>) result;
                if (connectorTypeDetailsModels != null) {
                    updateVehicleInfo(model, connectorTypeDetailsModels, holder);

                } else {
                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    holder.connectorText.setClickable(true);

                }

            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!For Connector Types");
                holder.connectorText.setClickable(true);
            }
        });


    }


    /**
     * Does the same preferred-vehicle confirmation as setPreferredVehicle, but with a platform
     * Yes/No dialog instead of the custom layout.
     */
    public void setPreferredVehicleWithStockDialog(final VehicleModel model, final View v) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        RadioButton currentChecked = (RadioButton) v;
                        // Reads back the position that bind stored in the radio's tag.
                        int checkPos = (int) currentChecked.getTag();
                        if (currentChecked.isChecked()) {
                            if (lastChecked != null) {
                                lastChecked.setChecked(false);
                                vehicleModelList.get(lastCheckedPos).setPrefered(false);
                            }

                            lastChecked = currentChecked;
                            lastCheckedPos = checkPos;
                        } else {
                            lastChecked = null;
                        }
                        vehicleModelList.get(checkPos).setPrefered(currentChecked.isChecked());
                        notifyDataSetChanged();
                        setVehicleAsPreferred(model);

                        //Yes button clicked
                        break;

                    // "No" unchecks the tapped radio and rebinds, so every row again shows its
                    // model's preferred flag.
                    case DialogInterface.BUTTON_NEGATIVE:
                        ((RadioButton) v).setChecked(false);
                        notifyDataSetChanged();

                        //No button clicked
                        break;
                }
            }
        };


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.sureToSet) + " " + model.getRegistrationNumber() + " " + context.getResources().getString(R.string.asPreferred))
                .setPositiveButton(R.string.yes, dialogClickListener)
                .setNegativeButton(R.string.no, dialogClickListener).show();
    }


    /**
     * Asks for confirmation before making the vehicle preferred. RadioButton checks itself during
     * the click, before the listener calls this method, so the radio already looks checked while
     * the dialog is open. The transparent window background lets the inflated layout's own shape
     * show.
     */
    public void setPreferredVehicle(final VehicleModel model, final View v) {
        final RadioButton currentChecked = (RadioButton) v;

        AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(context);
        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = li.inflate(R.layout.alert_message_dialog, null);
        alertDialog1.setCancelable(false);
        alertDialog1.setView(convertView);
        final TextView text = (TextView) convertView.findViewById(R.id.alertMessage);
        final Button cancel = (Button) convertView.findViewById(R.id.cancel);
        Button okay = (Button) convertView.findViewById(R.id.okay);
        text.setText(context.getResources().getString(R.string.sureToSet) + " " + model.getRegistrationNumber() + " " + context.getResources().getString(R.string.asPreferred));
        final AlertDialog dialog = alertDialog1.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reverses the check that the click itself made. Rebinding then restores
                // every row from its model.
                currentChecked.setChecked(false);
                updateList();
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checkPos = (int) currentChecked.getTag();
                // Example: lastCheckedPos is 0 and row 2 is confirmed. vehicleModelList.get(0)
                // loses its flag, vehicleModelList.get(2) gains it, lastCheckedPos becomes 2, and
                // the request is sent.
                if (currentChecked.isChecked()) {
                    if (lastChecked != null) {
                        // A recycled holder can make the previous checked row share this very
                        // RadioButton. The identity check keeps it checked in that case.
                        if (lastChecked != currentChecked) lastChecked.setChecked(false);
                        vehicleModelList.get(lastCheckedPos).setPrefered(false);
                    }

                    lastChecked = currentChecked;
                    lastCheckedPos = checkPos;
                } else {
                    lastChecked = null;
                }
                // The flag is taken from the radio's state, which the click has normally just set
                // to checked.
                vehicleModelList.get(checkPos).setPrefered(currentChecked.isChecked());
                notifyDataSetChanged();
                setVehicleAsPreferred(model);
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    /**
     * postRefresh sorts after the append, so the new vehicle appears at its sorted position rather
     * than at the end.
     */
    public void addNewVehicle(VehicleModel model) {
        vehicleModelList.add(model);
        postRefresh(vehicleModelList);
    }

    /**
     * Shows a non-cancelable confirmation in the custom alert layout. Okay starts deleteVehicle
     * and closes right away; the list changes only when the server's response arrives.
     */
    public void delete(final VehicleModel model) {
        AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(context);
        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = li.inflate(R.layout.alert_message_dialog, null);
        alertDialog1.setCancelable(false);
        alertDialog1.setView(convertView);
        final TextView text = (TextView) convertView.findViewById(R.id.alertMessage);
        final Button cancel = (Button) convertView.findViewById(R.id.cancel);
        Button okay = (Button) convertView.findViewById(R.id.okay);
        text.setText(context.getResources().getString(R.string.delete_vehicle));
        final AlertDialog dialog = alertDialog1.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteVehicle(model);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Does the same delete confirmation with a platform Yes/No dialog. "No" simply closes it.
     */
    public void deleteWithStockDialog(final VehicleModel model) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        deleteVehicle(model);
                        //Yes button clicked
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.delete_vehicle)).setPositiveButton(R.string.yes, dialogClickListener)
                .setNegativeButton(R.string.no, dialogClickListener).show();
    }

    /**
     * Sends a delete request with ActionID -1 and StatusID 3. The employee and organization IDs
     * are parsed as ints from preferences, so a non-numeric stored value throws
     * NumberFormatException before any request is made. A positive response removes the vehicle
     * locally and passes it to vehicleDetailsFragment.
     */
    public void deleteVehicle(final VehicleModel model) {
        final VehicleModel vehicleUpdate = new VehicleModel();
        vehicleUpdate.setActionID(-1);
        vehicleUpdate.setVehicleID(model.getVehicleID());
        vehicleUpdate.setEmployeeID(Integer.parseInt(PrefrenencesManager.getInstance(context).getEmpID()));
        vehicleUpdate.setRegistrationNumber(model.getRegistrationNumber());
        vehicleUpdate.setStatusID(3);
        vehicleUpdate.setVehicleTypeId(model.getVehicleTypeId());
        vehicleUpdate.setOrganizationId(Integer.parseInt(PrefrenencesManager.getInstance(context).getOrganizationId()));

        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().deleteVehicleDetail(vehicleUpdate).execute().body();


            }

            @Override
            public void onSuccess(Object resultObj) {
                if (resultObj != null) {
                    try {
                        if (((JsonPrimitive) resultObj).getAsInt() > 0) {

                            // List.remove(Object) matches with VehicleModel.equals. The argument
                            // is the instance that was bound to the row, so it is found even when
                            // equals is only identity.
                            vehicleModelList.remove(model);
                            updateList();
                            notifyDataSetChanged();
                            // Has its own try, so an exception from the fragment callback happens
                            // after the row is already removed and redrawn.
                            try {
                                if (vehicleDetailsFragment != null) {
                                    vehicleDetailsFragment.setAddVehicle(model);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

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


}
