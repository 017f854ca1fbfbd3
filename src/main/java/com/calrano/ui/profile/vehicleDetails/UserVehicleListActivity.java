/*
 * Shows the signed-in user's vehicles in a list, with two tabs: vehicles the user owns and
 * vehicles assigned to them by others. getVehicle fetches the list for the current tab in a
 * BackgroundWorker task and rebuilds the adapter, and every change (add, edit, delete) ends by
 * calling it again. A popup menu on each row leads to delete, edit, assign-to-another-user and
 * mark-preferred, each of which confirms in a dialog and then posts a REST request. The fields
 * vehicleList, isEndUserView, vehicleAdapter and assignedUserList are shared between these flows.
 * After each successful load in the own-vehicles tab, loadMandatorySettings refreshes the static
 * VIN flags in Constants.
 */
package com.calrano.ui.profile.vehicleDetails;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.AssignVehicleUserListAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.dialog.AddVehicleRegistrationDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.AssignVehicleUserNameList;
import com.calrano.model.RegistrationMandatorySetting;
import com.calrano.model.VehicleModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import app.ui.binding.ActivityUserVehicleListBinding;

import adapters.VehicleListAdapter;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Acts as its own click listener for the tab, add and back buttons, and as the row-action listener
 * that VehicleListAdapter calls back through onVehicleMenuRequested and onAssignUserRequested.
 */
public class UserVehicleListActivity extends AppCompatActivity implements View.OnClickListener, VehicleListAdapter.OnItemActionListener {

    public ActivityUserVehicleListBinding binding;
    /**
     * Replaced by the response body on each successful fetch rather than filled in place, so it
     * always holds the last list the server returned. Its size drives the add limit, the delete
     * rule and the first-vehicle flag passed to the add/edit dialog.
     */
    public List<VehicleModel> vehicleList;
    /**
     * Read only by showAddVehicleDialog; when false the max-vehicle toast replaces the dialog.
     */
    public boolean canAddVehicle = true;
    /**
     * Recreated on every successful fetch. setPreferredVehicle notifies it directly, so that path
     * relies on a fetch having succeeded first.
     */
    public VehicleListAdapter vehicleAdapter;
    /**
     * Cleared at the start of loadAssignedUsers and then replaced by the server's list;
     * showAssignUserPopup reads whatever it holds at that moment.
     */
    public List<AssignVehicleUserNameList> assignedUserList = new ArrayList<>();
    /**
     * false selects the own-vehicles tab and true the assigned tab. getVehicle reads it for the
     * ActionID, the adapter receives it, and it also controls the add button and whether mandatory
     * settings are loaded.
     */
    public boolean isEndUserView = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        binding = ActivityUserVehicleListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The screen supplies its own title and back button in the layout, so the default action
        // bar is hidden.
        getSupportActionBar().hide();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        binding.userVehicleRecyclerview.setLayoutManager(linearLayoutManager);
        // Initialised before the first fetch so that size checks in onClick and the dialogs work
        // even if no response has arrived yet.
        vehicleList = new ArrayList<>();
        setViewThemeColor();
        // isEndUserView is still false here, so the first load is always the user's own vehicles
        // (ActionID 2).
        getVehicle();
        binding.addVehicleBtn.setOnClickListener(this);
        binding.myVehicle.setOnClickListener(this);
        binding.assignVehicle.setOnClickListener(this);
        binding.backBtn.setOnClickListener(this);
    }

    /**
     * Opens the add-vehicle dialog in add mode. The false/-1 arguments, compared with true and a
     * row position in showEditVehicleDialog, distinguish adding from editing.
     */
    public void showAddVehicleDialog(){
        if(canAddVehicle){
            // true only when the user has no vehicles yet. For example, an empty list passes
            // isFirst = true to the dialog.
            boolean isFirst = vehicleList.size() == 0;
            // The dialog receives a separate ArrayList holding the same elements, so changes it
            // makes to that list's membership do not change vehicleList.
            ArrayList<VehicleModel> exsistVehicleList = new ArrayList<>(vehicleList.size());
            exsistVehicleList.addAll(vehicleList);
            AddVehicleRegistrationDialog addVehicleRegistrationDialog = new AddVehicleRegistrationDialog(this, null, exsistVehicleList, isFirst, null, null,this, false ,-1);
            addVehicleRegistrationDialog.show();
            // Non-cancelable, so the dialog closes only through its own controls, and
            // onVehicleAdded or onVehicleEdited then drives the refresh.
            addVehicleRegistrationDialog.setCancelable(false);
        }else {
            EVSPSingleton.getInstance().showToast(R.string.maxVehicleExceed);
        }
    }

    /**
     * Refreshes by fetching the whole list again rather than inserting the new vehicle locally, so
     * rows and flags reflect the server's state.
     */
    public void onVehicleAdded(VehicleModel vehicleAdded) {
        try {
            getVehicle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // The clicked view is matched by identity against each bound view in separate if blocks.
        // Only one of them can match a given click.
        if(view == binding.addVehicleBtn){
            // Five or more vehicles blocks adding. With 5 vehicles the toast shows; with 4 the
            // dialog opens.
            if(vehicleList.size() > 4){
                Toast.makeText(this, "You need to delete vehicle for adding new vehicle", Toast.LENGTH_LONG).show();
            }else {
                showAddVehicleDialog();
            }
        }
        if(view == binding.backBtn){
            finish();
        }
        if( view == binding.myVehicle){
            binding.myVehicle.setTextColor(getResources().getColor(R.color.white, null));
            binding.assignVehicle.setTextColor(getResources().getColor(R.color.black, null));
            // Picks the drawable pair for the theme name stored in preferences, with the left half
            // filled to mark "my vehicles" as selected. A name matching no case uses the default
            // pair, even though default is written in the middle of the switch.
            switch (PrefrenencesManager.getInstance(this).getThemeColor()){
                case "Mobilane":
                    binding.myVehicle.setBackground(getResources().getDrawable(R.drawable.rounded_left_side_colorfill_mobilane, null));
                    binding.assignVehicle.setBackground(getResources().getDrawable(R.drawable.round_right_side_mobilane, null));
                    break;
                default:
                    binding.myVehicle.setBackground(getResources().getDrawable(R.drawable.round_left_side_colorfill, null));
                    binding.assignVehicle.setBackground(getResources().getDrawable(R.drawable.round_right_side, null));
                    break;
                case "i":
                    binding.myVehicle.setBackground(getResources().getDrawable(R.drawable.round_left_side_colorfill_gray, null));
                    binding.assignVehicle.setBackground(getResources().getDrawable(R.drawable.round_right_side_gray, null));
                    break;
                case "Blue":
                    binding.myVehicle.setBackground(getResources().getDrawable(R.drawable.rounded_left_side_colorfill_blue, null));
                    binding.assignVehicle.setBackground(getResources().getDrawable(R.drawable.round_right_side_blue, null));
                    break;
                case "IOCL":
                    binding.myVehicle.setBackground(getResources().getDrawable(R.drawable.rounded_left_side_colorfill_iocl, null));
                    binding.assignVehicle.setBackground(getResources().getDrawable(R.drawable.round_right_side_iocl, null));
                    break;
                case "Prozeal":
                    binding.myVehicle.setBackground(getResources().getDrawable(R.drawable.rounded_left_side_colorfill_blue, null));
                    binding.assignVehicle.setBackground(getResources().getDrawable(R.drawable.round_right_side_blue, null));

                    break;
            }
            // Must be set before getVehicle, which reads the flag to choose ActionID 2.
            isEndUserView = false;
            // Shown right away for responsiveness. getVehicle's onSuccess decides the final
            // visibility again, because corporate users lose the button.
            binding.addVehicleBtn.setVisibility(View.VISIBLE);
            getVehicle();

        }
        if( view == binding.assignVehicle){

            binding.assignVehicle.setTextColor(getResources().getColor(R.color.white, null));
            binding.myVehicle.setTextColor(getResources().getColor(R.color.black, null));
            // Mirror of the block above: the right half is filled to mark the assigned tab as
            // selected.
            switch (PrefrenencesManager.getInstance(this).getThemeColor()){
                case "Mobilane":
                    binding.myVehicle.setBackground(getResources().getDrawable(R.drawable.round_left_side_mobilane, null));
                    binding.assignVehicle.setBackground(getResources().getDrawable(R.drawable.round_right_side_colorfill_mobilane, null));
                    break;
                default:
                    binding.myVehicle.setBackground(getResources().getDrawable(R.drawable.round_left_side, null));
                    binding.assignVehicle.setBackground(getResources().getDrawable(R.drawable.round_right_side_colorfill, null));
                    break;
                case "i":
                    binding.myVehicle.setBackground(getResources().getDrawable(R.drawable.round_left_side_gray, null));
                    binding.assignVehicle.setBackground(getResources().getDrawable(R.drawable.round_right_side_colorfill_gray, null));
                    break;
                case "Blue":
                    binding.myVehicle.setBackground(getResources().getDrawable(R.drawable.round_left_side_blue, null));
                    binding.assignVehicle.setBackground(getResources().getDrawable(R.drawable.round_right_side_colorfill_blue, null));
                    break;
                case "IOCL":
                    binding.myVehicle.setBackground(getResources().getDrawable(R.drawable.round_left_side_iocl, null));
                    binding.assignVehicle.setBackground(getResources().getDrawable(R.drawable.round_right_side_colorfill_iocl, getTheme()));
                    break;
                case "Prozeal":
                    binding.myVehicle.setBackground(getResources().getDrawable(R.drawable.round_left_side_blue, null));
                    binding.assignVehicle.setBackground(getResources().getDrawable(R.drawable.round_right_side_colorfill_blue, null));

                    break;
            }
            // Set before the fetch so the request uses ActionID 100 and the new adapter renders
            // rows in assigned mode.
            isEndUserView = true;

            binding.addVehicleBtn.setVisibility(View.GONE);
            getVehicle();
        }
    }

  /**
   * Builds the list request from the current tab and the stored employee, organization and role
   * IDs. The request runs inside the Runnable handed to checkInternet.
   */
  public   void getVehicle(){
        JsonObject requestParams = new JsonObject();
        // The tab decides which list the server returns: 100 for vehicles assigned to the user, 2
        // for the user's own vehicles.
        requestParams.addProperty("ActionID" ,isEndUserView? 100: 2);
        requestParams.addProperty("StatusID",1);
        requestParams.addProperty("FilterKey",PrefrenencesManager.getInstance(this).getEmpID());
        requestParams.addProperty("OrganizationId",PrefrenencesManager.getInstance(this).getOrganizationId());
        requestParams.addProperty("MasterRoleId",PrefrenencesManager.getInstance(this).getMasterRoleId());
         requestParams.addProperty("IsApp",Boolean.TRUE);
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                // doInBackground performs the blocking call. The result or exception is then
                // passed to onSuccess or onError, and the string resource is the title shown while
                // the task runs.
                BackgroundWorker.createWithTitleRes(UserVehicleListActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<VehicleModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<VehicleModel>> doInBackground() throws Exception {
                        // execute() is Retrofit's synchronous call, so a network failure arrives
                        // as an exception in onError, while an HTTP error status arrives in
                        // onSuccess with a non-OK code.
                        return EVSPSingleton.getRestApi().getVechile(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<VehicleModel>> listApiResponse) {
                        // A null response gets a generic toast. A non-OK status shows the status
                        // code followed by the response's message(); both branches of that check
                        // show the same text.
                        if(listApiResponse!=null)
                        {

                            if(listApiResponse.code() == Constants.RESULT_OK)
                            {
                                vehicleList.clear();
                                // From here on vehicleList is the server's list object itself,
                                // which the new adapter below also receives.
                                vehicleList = listApiResponse.body();

                                try {
                                    // A fresh adapter is built on each load so that its end-user
                                    // mode matches the tab that was current when the response
                                    // arrived. Exceptions while building it are only logged,
                                    // leaving the previous adapter in place.
                                    vehicleAdapter = new VehicleListAdapter(UserVehicleListActivity.this, vehicleList, isEndUserView);
                                    binding.userVehicleRecyclerview.setAdapter(vehicleAdapter);
                                    // The listener is attached after the adapter is set, so row
                                    // menus call back into this activity.
                                    vehicleAdapter.setListener(UserVehicleListActivity.this);
                                    vehicleAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // A positive corporate ID hides the add button in both tabs. For
                                // example, corporate ID 5 with isEndUserView false still hides it;
                                // corporate ID 0 shows it only in the own tab.
                                if(PrefrenencesManager.getInstance(UserVehicleListActivity.this).getCorporateID() >0){
                                    binding.addVehicleBtn.setVisibility(View.GONE);
                                }else {
                                    if(isEndUserView){
                                        binding.addVehicleBtn.setVisibility(View.GONE);
                                    }else {
                                        binding.addVehicleBtn.setVisibility(View.VISIBLE);
                                    }
                                }
                                // An empty list shows a warning chosen in the same order as the
                                // button rule: corporate users first, then the assigned tab, then
                                // the own tab, which invites the user to register a vehicle.
                                if(vehicleList.size() == 0){
                                    binding.notVehicleWarning.setVisibility(View.VISIBLE);
                                    if(PrefrenencesManager.getInstance(UserVehicleListActivity.this).getCorporateID() >0){
                                        binding.notVehicleWarning.setText(getResources().getString(R.string.no_vehicle_assign));
                                    }else {
                                        if(isEndUserView){
                                            binding.notVehicleWarning.setText(getResources().getString(R.string.assign_vehicle_end_user));
                                        }else {
                                            binding.notVehicleWarning.setText(getResources().getString(R.string.noVehicleFoundRegister));
                                        }
                                    }
                                }else {
                                    binding.notVehicleWarning.setVisibility(View.GONE);
                                }

                                // VIN settings only matter for registering vehicles, which happens
                                // only in the own tab.
                                if(!isEndUserView) {
                                    loadMandatorySettings();
                                }

                            }
                            else
                            {
                                if(listApiResponse.code() == Constants.Unauthorized)
                                    EVSPSingleton.getInstance().showToast(listApiResponse.code() + " " + listApiResponse.message());
                                else
                                    EVSPSingleton.getInstance().showToast(listApiResponse.code() + " " + listApiResponse.message());
                            }
                        }else {
                            // Reached when the worker delivers a null response object.
                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        }
                    }
                });
            }
        });

    }



    /**
     * Same full refetch as after an add, so an edited row shows the server's saved values.
     */
    public void onVehicleEdited(VehicleModel vehicleModel) {
        try {
            getVehicle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with the locale kept in preferences, so every string resource on
        // this screen resolves in the user's chosen language. setPreferredVehicle tests that same
        // configured language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }

    @Override
    public void onVehicleMenuRequested(View anchorView, int position, VehicleModel vehicleModel) {
        showVehicleMenu(anchorView, vehicleModel, position);
    }

    @Override
    public void onAssignUserRequested(int position, VehicleModel vehicleModel) {
        loadAssignedUsers(vehicleModel);
    }

    /**
     * Shows the row menu anchored to the tapped view. Each action dismisses the popup and hands
     * off to a dialog or request method.
     */
    public void showVehicleMenu(View view, VehicleModel vehicleModel, int position){
        Integer Width ;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The popup width is half the screen width minus 50 pixels. For example, a 1080-pixel-wide
        // screen gives 540 and then 490.
        int width = metrics.widthPixels/2;
        Width = width-50;
        Integer maxAllowedPopupWidth = Width;
        Log.e("maxAllowedPopupWidth..",""+maxAllowedPopupWidth);
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.user_vehicle_menu_popup, null);
        ListPopupWindow popupWindow = new ListPopupWindow(this);
        int desiredLayoutWidth = Math.min(maxAllowedPopupWidth, popupView.getMeasuredWidth());

        popupView.measure(maxAllowedPopupWidth, view.getMeasuredHeight());
        TextView assign_vehicle = popupView.findViewById(R.id.assign_vehicle);
        TextView delete_vehicle = popupView.findViewById(R.id.delete_vehicle);
        TextView edit_vehicle = popupView.findViewById(R.id.edit_vehicle);
        TextView markPreferedVehicle = popupView.findViewById(R.id.mark_prefered_vehicle);
        // The inflated menu layout is supplied as the prompt view, so its four text rows act as
        // the menu entries.
        popupWindow.setPromptView(popupView);
        popupWindow.setContentWidth(maxAllowedPopupWidth);
        popupWindow.setAnchorView(view);
        delete_vehicle.setOnClickListener(v -> {
            requestDeleteVehicle(vehicleModel);
            popupWindow.dismiss();
        });
        edit_vehicle.setOnClickListener(v -> {
            showEditVehicleDialog(position);
            popupWindow.dismiss();
        });
        // Dismisses before opening the number dialog so the popup does not stay over it.
        assign_vehicle.setOnClickListener(v -> {
            popupWindow.dismiss();
            showEnterNumberDialog(vehicleModel);
        });
        markPreferedVehicle.setOnClickListener(v -> {
            // An already-preferred vehicle gets a toast and no request; any other vehicle goes
            // through a confirmation first.
            if(vehicleModel.isPrefered()){
                EVSPSingleton.getInstance().showToast(R.string.already_preferred_vehicle);
            }else {
                confirmSetPreferred(vehicleModel, v);
            }
            popupWindow.dismiss();
        });
        popupWindow.show();
    }

    /**
     * Asks for a mobile number, lets the user look up the matching name, then assigns the vehicle
     * to that number. The dialog is passed on to allocateVehicle so it closes only after a
     * successful assignment.
     */
    public void showEnterNumberDialog(VehicleModel vehicleModel){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.enter_number_dialog, null);
        builder.setCancelable(true);
        builder.setView(popupView);
        EditText mobileNumber = popupView.findViewById(R.id.mobileNumber);
        ImageView search_img = popupView.findViewById(R.id.search_img);
        TextView user_name_txt = popupView.findViewById(R.id.user_name_txt);
        TextView assign_btn = popupView.findViewById(R.id.assign_btn);
        LinearLayout user_name_LL = popupView.findViewById(R.id.user_name_LL);
        AlertDialog alertDialog = builder.create();
        // The transparent window background lets the layout's own shape and corners show instead
        // of the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        search_img.setOnClickListener(v -> {
            // Only emptiness and length are checked. For example, "98765" gets the invalid-number
            // toast, and any text of ten or more characters goes to the lookup.
            if (mobileNumber.getText().toString().isEmpty()){
                Toast.makeText(UserVehicleListActivity.this, getResources().getString(R.string.mobile_number_empty), Toast.LENGTH_LONG).show();
            } else if (mobileNumber.getText().toString().length() < 10) {
                Toast.makeText(UserVehicleListActivity.this, getResources().getString(R.string.mobile_number_valid), Toast.LENGTH_LONG).show();
            }else {
                fetchUserNameByMobile(mobileNumber.getText().toString(), user_name_txt, user_name_LL);
            }
        });
        assign_btn.setOnClickListener(v -> {
            // Stops users from assigning a vehicle to their own stored mobile number; any other
            // number goes straight to allocateVehicle without needing a lookup first.
            if(PrefrenencesManager.getInstance(this).getMobileNumber().equals(mobileNumber.getText().toString()) || (PrefrenencesManager.getInstance(this).getMobileNumber() == mobileNumber.getText().toString())){

                EVSPSingleton.getInstance().showToast(R.string.cantAssignYourself);
            }else {
                allocateVehicle(vehicleModel,alertDialog, mobileNumber.getText().toString());
            }
        });
        alertDialog.show();
    }

    /**
     * Looks up the account name for a mobile number within the user's organization and shows it in
     * the dialog's name row. The row is hidden when the server returns an empty name or the lookup
     * fails.
     */
    public void fetchUserNameByMobile(String mobileNumber, TextView userName, LinearLayout user_name_LL){
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty(Constants.MobileNumber,mobileNumber);
        requestParams.addProperty("OrganizationId",PrefrenencesManager.getInstance(this).getOrganizationId());
        BackgroundWorker.createWithTitleRes(UserVehicleListActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ResponseBody>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Response<ResponseBody> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetUserNameByMobileNumber(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<ResponseBody> apiResponse) {
                try {
                    if (apiResponse != null){
                        if(apiResponse.code() == Constants.RESULT_OK)
                        {
                            try {
                                // The body is read as raw text because this endpoint returns a
                                // ResponseBody rather than a typed model.
                                StringBuilder sb = new StringBuilder();
                                // try-with-resources closes the reader, and with it the body
                                // stream, once reading finishes or fails.
                                try (Reader reader = new InputStreamReader(apiResponse.body().byteStream() )) {
                                    int ch;
                                    // Reads in 1024-character chunks, appending only the ch
                                    // characters actually read on each pass until read returns -1.
                                    char[] temp = new char[0x400];
                                    while( (ch = reader.read(temp)) != -1)
                                        sb.append(temp, 0, ch);
                                }
                                JSONObject jsonObject = new JSONObject(sb.toString());
                                // getString throws if "Name" is absent. The catch below then
                                // clears the name row and shows a toast.
                                userName.setText(jsonObject.getString("Name"));
                                if (jsonObject.getString("Name").equalsIgnoreCase("")){
                                    // INVISIBLE rather than GONE keeps the row's space, so the
                                    // dialog does not change size as names come and go.
                                    user_name_LL.setVisibility(View.INVISIBLE);
                                }else {
                                    user_name_LL.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any read, parse or missing-field failure clears the name shown
                                // by a previous lookup.
                                userName.setText("");
                                user_name_LL.setVisibility(View.INVISIBLE);
                                EVSPSingleton.getInstance().showToast(R.string.oops);
                            }
                        }
                        else
                        {
                            if(apiResponse.code() == Constants.Unauthorized)
                                EVSPSingleton.getInstance().showToast(apiResponse.code() + " " + apiResponse.message());
                            else
                                EVSPSingleton.getInstance().showToast(apiResponse.code() + " " + apiResponse.message());
                        }
                    }else {
                        // Reached when the worker delivers a null response object.
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Single-button, non-cancelable message dialog used for rule violations such as the delete
     * restriction.
     */
    public void showErrorDialog(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.error_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(popupView);
        TextView alertMessage = popupView.findViewById(R.id.alertMessage);
        Button submitBtn = popupView.findViewById(R.id.submitBtn);
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // throwing.
        alertMessage.setText(""+message);
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        submitBtn.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

    /**
     * Asks the user to confirm before deleting. Only the okay button sends the request; cancel
     * just closes the dialog.
     */
    public void confirmDeleteVehicle(VehicleModel vehicleModel){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(popupView);
        TextView alertMessage = popupView.findViewById(R.id.alertMessage);
        Button cancelBtn = popupView.findViewById(R.id.cancel);
        Button okBtn = popupView.findViewById(R.id.okay);
        alertMessage.setText(getResources().getString(R.string.delete_vehicle));
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancelBtn.setOnClickListener(v -> {
            alertDialog.dismiss();
        });

        okBtn.setOnClickListener(v -> {
            deleteVehicle(vehicleModel);
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

    /**
     * Applies the delete rule before confirming. A corporate-linked (positive corporate vehicle
     * ID) or preferred vehicle cannot be deleted while other vehicles exist. For example, with 3
     * vehicles the preferred one shows the error dialog, but as the only vehicle it reaches the
     * confirmation.
     */
    public void requestDeleteVehicle(VehicleModel vehicleModel){
       // Stays 0 if reading the list size throws, which lets the confirmation path run.
       int size = 0 ;
       try {
           size = vehicleList.size();
       }catch (Exception e){
           e.printStackTrace();
       }
        if((vehicleModel.getCorporateVehicleId()>0||vehicleModel.isPrefered())&& size>1 ) {
            showErrorDialog(getString(R.string.assign_other_vehicle_preferred));
        }
        else {
            confirmDeleteVehicle(vehicleModel);
        }
    }

    /**
     * Sends a delete as a new VehicleModel carrying ActionID -1 and StatusID 3 along with the
     * vehicle's IDs, rather than sending the row's own model.
     */
    public void deleteVehicle(VehicleModel vehicleModel){

        VehicleModel VM = new VehicleModel();
        VM.setActionID(-1);
        VM.setVehicleID(vehicleModel.getVehicleID());
        // Integer.parseInt throws NumberFormatException for a non-numeric stored ID. That happens
        // before any request is made and is not caught in this method.
        VM.setEmployeeID(Integer.parseInt(PrefrenencesManager.getInstance(this).getEmpID()));
        VM.setRegistrationNumber(vehicleModel.getRegistrationNumber());
        VM.setStatusID(3);
        VM.setVehicleTypeId(vehicleModel.getVehicleTypeId());
        VM.setOrganizationId(Integer.parseInt(PrefrenencesManager.getInstance(this).getOrganizationId()));

        BackgroundWorker.createWithTitleRes(UserVehicleListActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                // Only the body is returned, so the HTTP status is not inspected. A non-success
                // response gives Retrofit a null body, which leads to the null-response toast.
                return EVSPSingleton.getRestApi().deleteVehicleDetail(VM).execute().body();
            }

            @Override
            public void onSuccess(Object object) {
                if (object != null)
                {
                    try
                    {
                        // The server answers with a number. A positive value means deleted and
                        // triggers a refetch, -100 means an active subscription blocks deletion,
                        // and any other value shows the generic failure. A non-primitive body
                        // fails the cast and is only logged.
                        JsonPrimitive response = ((JsonPrimitive) object);
                        if (response.getAsInt() > 0)
                        {
                            getVehicle();
                        }
                        else
                        {
                            if( response.getAsInt() == -100){
                                EVSPSingleton.getInstance().showToast(R.string.active_subscription_not_delete);
                            }else {
                                EVSPSingleton.getInstance().showToast(R.string.unableToDelete);
                            }

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else
                {
                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                }
            }
        });
    }

    /**
     * Opens the same dialog as adding but in edit mode for the given row position. Neither the add
     * limit nor canAddVehicle applies here.
     */
    public void showEditVehicleDialog(int position){
        boolean isFirst = vehicleList.size() == 0;
        ArrayList<VehicleModel> exsistVehicleList = new ArrayList<>(vehicleList.size());
        exsistVehicleList.addAll(vehicleList);
        AddVehicleRegistrationDialog addVehicleRegistrationDialog = new AddVehicleRegistrationDialog(this, null, exsistVehicleList, isFirst, null, null,this, true, position);
        addVehicleRegistrationDialog.show();
        addVehicleRegistrationDialog.setCancelable(false);
    }

    public void loadAssignedUsers(VehicleModel vehicleModel){
        // Cleared before the request so stale names from another vehicle are gone even if this
        // load fails.
        assignedUserList.clear();
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty(Constants.vehicleID, vehicleModel.getVehicleID());
        // Fetches the users this vehicle is assigned to and, on success, opens the popup listing
        // them.
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<AssignVehicleUserNameList>>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Response<List<AssignVehicleUserNameList>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetUserListForAllocatedVehicle(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<List<AssignVehicleUserNameList>> listApiResponse) {
                try {
                    if (listApiResponse != null) {
                        if (listApiResponse.code() == Constants.RESULT_OK)
                        {
                            // The popup is opened only after the new list is stored, since it
                            // reads assignedUserList directly.
                            assignedUserList = listApiResponse.body();
                            showAssignUserPopup(vehicleModel);
                        }
                        else
                        {
                            if (listApiResponse.code() == Constants.Unauthorized)
                                EVSPSingleton.getInstance().showToast(listApiResponse.code() + " " + listApiResponse.message());
                            else
                                EVSPSingleton.getInstance().showToast(listApiResponse.code() + " " + listApiResponse.message());
                        }
                    }else {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Lists the users assigned to the vehicle, or shows the "no user assigned" text when the list
     * is empty. The dialog is created before the adapter so the adapter can be given it.
     */
    public void showAssignUserPopup(VehicleModel vehicleModel){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.assign_vehicle_user_list_popup, null);
        builder.setCancelable(true);
        builder.setView(popupView);
        RecyclerView user_name_recycler = popupView.findViewById(R.id.user_name_recycler);
        ImageView cancle_dialog = popupView.findViewById(R.id.cancle_dialog);
        TextView user_assign_vehicle = popupView.findViewById(R.id.no_user_assign_txt);
        TextView assign_user_btn = popupView.findViewById(R.id.assign_user_btn);
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        user_name_recycler.setLayoutManager(linearLayoutManager);
        user_name_recycler.setItemAnimator(new DefaultItemAnimator());
        if(assignedUserList.size()>0){
            // With more than two users the list is marked fixed-size, telling RecyclerView that
            // item changes will not resize it.
            if (assignedUserList.size()>2) {
                user_name_recycler.setHasFixedSize(true);
            }
            user_name_recycler.setVisibility(View.VISIBLE);
            user_assign_vehicle.setVisibility(View.GONE);
            assign_user_btn.setVisibility(View.GONE);
            AssignVehicleUserListAdapter assignVehicleUserListAdapter = new AssignVehicleUserListAdapter(this, assignedUserList,alertDialog);
            user_name_recycler.setAdapter(assignVehicleUserListAdapter);
        }else {
           user_name_recycler.setVisibility(View.GONE);

           user_assign_vehicle.setVisibility(View.VISIBLE);
           assign_user_btn.setVisibility(View.GONE);
        }
        // Opens the number dialog for this vehicle and closes this list.
        assign_user_btn.setOnClickListener(v -> {
            showEnterNumberDialog(vehicleModel);
            alertDialog.dismiss();
        });
        cancle_dialog.setOnClickListener(v ->
                alertDialog.dismiss()
        );
        alertDialog.show();
    }

    /**
     * Assigns the vehicle to the account with the given mobile number. On success the number
     * dialog is closed and the assigned-user list is reloaded, which reopens the popup with the
     * new user.
     */
    public void allocateVehicle( VehicleModel vehicleModel,AlertDialog alertDialog, String mobileNumber){
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty(Constants.vehicleID,vehicleModel.getVehicleID() );
        requestParams.addProperty("EmployeeID",PrefrenencesManager.getInstance(this).getEmpID());
        requestParams.addProperty(Constants.MobileNumber,mobileNumber);
        requestParams.addProperty("RegistrationNumber","abc");
        requestParams.addProperty("OrganizationId",PrefrenencesManager.getInstance(this).getOrganizationId());
        BackgroundWorker.createWithTitleRes(UserVehicleListActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().AllocateVehicleDetails(requestParams).execute().body();
            }

            @Override
            public void onSuccess(Object object) {
                try {
                    if (object != null) {
                        JsonPrimitive response = ((JsonPrimitive) object);
                        // A positive result means allocated. -1 means no account has that number,
                        // and any other value shows the generic error. On both failures the number
                        // dialog stays open so the user can correct the number.
                        if (response.getAsInt() > 0) {
                            Toast.makeText(UserVehicleListActivity.this, getResources().getString(R.string.vehicle_allocated_successfully), Toast.LENGTH_LONG).show();
                            alertDialog.dismiss();
                            loadAssignedUsers(vehicleModel);
                        }
                        else if(response.getAsInt() == -1) {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.user_not_found));
                        }
                        else
                            EVSPSingleton.getInstance().showToast(R.string.oops);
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
     * Confirms making this vehicle the preferred one. The message is built from two string
     * resources around the registration number so the wording follows the current locale.
     */
    public void confirmSetPreferred(VehicleModel vehicleModel, View view){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(popupView);
        TextView alertMessage = popupView.findViewById(R.id.alertMessage);
        Button cancelBtn = popupView.findViewById(R.id.cancel);
        Button okBtn = popupView.findViewById(R.id.okay);
        alertMessage.setText(getResources().getString(R.string.sureToSet) + " "+ vehicleModel.getRegistrationNumber()+ " " +  getResources().getString(R.string.asPreferred));
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancelBtn.setOnClickListener(v -> {
            alertDialog.dismiss();
        });

        // If setPreferredVehicle throws while building the request, the exception is logged and
        // the dialog stays open.
        okBtn.setOnClickListener(v -> {
            try {
                setPreferredVehicle(vehicleModel);
                alertDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        alertDialog.show();
    }
    /**
     * Marks a vehicle as preferred through the registration endpoint, sending its registration,
     * connector type, vehicle ID and corporate vehicle ID with both preferred flags set. On
     * success the list is updated locally rather than refetched.
     */
    public void setPreferredVehicle(VehicleModel vehicleModel){
        JsonObject requestParams = new JsonObject();
        int actionID = 1;
        requestParams.addProperty("ActionID" ,actionID );
        requestParams.addProperty("RegistrationNumber", vehicleModel.getRegistrationNumber());
        requestParams.addProperty("StatusID",1);
        requestParams.addProperty("ConnectorTypeID",vehicleModel.getConnectorTypeId());
        requestParams.addProperty(Constants.vehicleID,vehicleModel.getVehicleID());
        requestParams.addProperty(Constants.IsPreferredCheck, Boolean.TRUE);
        requestParams.addProperty("EmployeeID", PrefrenencesManager.getInstance(this).getEmpID());
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        requestParams.addProperty("IsPreferredUpdate", 1);
        requestParams.addProperty(Constants.CorporateVehicleId,vehicleModel.getCorporateVehicleId());
        BackgroundWorker.createWithTitleRes(UserVehicleListActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {

                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().insertVechileRegistratioNumber(requestParams).execute().body();
            }

            @Override
            public void onSuccess(Object object) {
                try {
                    if (object != null) {
                        JsonPrimitive response = ((JsonPrimitive) object);
                        if (response.getAsInt() > 0) {
                            // For a Hindi locale a fixed in-code message is shown instead of the
                            // vehicleUpdated resource.
                            if(getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")){
                                EVSPSingleton.getInstance().showToast("वाहन की जानकारी अपडेट की गई");
                            }else {
                                EVSPSingleton.getInstance().showToast(R.string.vehicleUpdated);
                            }
                            // Clears the flag on every loaded vehicle and then sets it on the
                            // chosen one, so at most one row shows as preferred. The chosen model
                            // ends up preferred even if the loop cleared it.
                            for(VehicleModel vm: vehicleList){
                                vm.setPrefered(false);
                            }
                            vehicleModel.setPrefered(true);
                             // Requires an adapter from an earlier successful fetch. If it is null
                             // the exception is caught and logged after the toast has already
                             // shown.
                             vehicleAdapter.notifyDataSetChanged();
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
     * Reads the theme name once per branch test. Names with no branch and the three empty branches
     * keep the layout's own colors.
     */
    public void setViewThemeColor(){
        // Only the "i" theme needs a dark title and back button.
        if( PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane")){
        }
        else if( PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("IOCL")){
        }
        else if( PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("i")){
            binding.screenTitle.setTextColor(getResources().getColor(R.color.black,null));
            // SRC_ATOP tints only the icon's opaque pixels black, keeping its shape.
            binding.backBtn.setColorFilter(getResources().getColor(R.color.black,null), PorterDuff.Mode.SRC_ATOP);

        }
        else if( PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Green")){
        }
    }

    /**
     * Loads the organization's registration settings for the user's role category and copies the
     * VIN options into static flags in Constants, where any code in the app can read them.
     */
    public final void loadMandatorySettings() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject requestParams = new JsonObject();
                int categoryId = 1;
                // Maps master role to category: role 3 gives 1, role 2 gives 2, role 6 gives 3,
                // and any other role keeps the default 1. For example, role 4 requests category 1.
                // A non-numeric role makes parseInt throw inside this Runnable.
                if (Integer.parseInt(PrefrenencesManager.getInstance(UserVehicleListActivity.this).getMasterRoleId()) == 3) {
                    categoryId = 1;
                } else {
                    if (Integer.parseInt(PrefrenencesManager.getInstance(UserVehicleListActivity.this).getMasterRoleId()) == 2) {
                        categoryId = 2;
                    } else if (Integer.parseInt(PrefrenencesManager.getInstance(UserVehicleListActivity.this).getMasterRoleId()) == 6) {
                        categoryId = 3;
                    }
                }
                requestParams.addProperty("ActionID", 2);
                requestParams.addProperty("CategoryId", categoryId);
                requestParams.addProperty("OrganizationId",PrefrenencesManager.getInstance(UserVehicleListActivity.this).getOrganizationId());
                BackgroundWorker.createWithTitleRes(UserVehicleListActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<RegistrationMandatorySetting>>>() {
                    @Override
                    public void onError(Exception e) {
                        // The exception is neither logged nor rethrown here; only the toast shows.
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<RegistrationMandatorySetting>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getRegistrationMandatorySetting(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<RegistrationMandatorySetting>> object) {
                        // Non-OK responses are ignored silently, leaving the VIN flags at their
                        // previous values.
                        if (object.code() == Constants.RESULT_OK) {
                            try {
                                List<RegistrationMandatorySetting> response = object.body();
                                if (response != null) {
                                    for (int i = 0; i < response.size(); i++) {

                                        // Every entry whose key contains "VIN" overwrites both
                                        // flags, so if several match, the last one wins. With no
                                        // match the flags are left unchanged.
                                        if (response.get(i).getKey().contains("VIN")) {
                                            if (response.get(i).getShowOnProfile()) {
                                                Constants.isVINProfileShowRequired = true;
                                            } else {
                                                Constants.isVINProfileShowRequired = false;
                                            }
                                            if (response.get(i).getMandatory()) {
                                                Constants.isVINRequired = true;
                                            } else {
                                                Constants.isVINRequired = false;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
            }

        });

    }
}
