/*
 * Shows a dialog that adds a vehicle, or edits one taken from a list, and sends it to the server.
 * In add mode the constructor picks a default vehicle-type tile, and that tile fetches the
 * manufacturers for its type. Choosing a manufacturer fetches its models, and choosing a model
 * fetches up to four supported connectors to display; a separate fetch fills the connector
 * spinner. Each spinner keeps a prompt at index 0, so spinner position p maps to item p-1 of the
 * matching details list, while manuId, modelId and vehicleTypeId hold the current choices that
 * every request reads. In edit mode the form is filled from the vehicle at pos, no lookups run,
 * and submit posts the changes before handing a small VehicleModel to whichever receivers were
 * passed in.
 */
package com.calrano.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.SectionsPagerAdapter;
import com.calrano.adapter.VehicleListAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.fragments.VehicleDetailNewFragment;
import com.calrano.fragments.VehicleDetailsFragment;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.ManufacturerDetailsModel;
import com.calrano.model.VehicleModel;
import com.calrano.model.VehicleModelDetailsModel;
import com.calrano.techperspect.R;
import com.calrano.ui.profile.vehicleDetails.UserVehicleListActivity;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import androidx.core.content.ContextCompat;
import com.google.gson.JsonPrimitive;

/**
 * The dialog is its own click listener: onClick tells the close button, the submit button and the
 * eight tile views apart by comparing references with the fields below.
 */
@Keep
public class AddVehicleRegistrationDialog extends AlertDialog implements DialogInterface.OnCancelListener, View.OnClickListener {

    SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Built only after a save succeeds, from the form and the returned ID, and then passed to the
     * adapter, fragment or activity given to the constructor.
     */
    VehicleModel vehicleModel;
    List<VehicleModel> vehicleModels;
    /**
     * Starts with one prompt entry at index 0 and backs the connector spinner adapter.
     * getConnectorTypeList later points this field at the response list, so from then on spinner
     * position p corresponds to index p-1 here.
     */
    List<ConnectorTypeDetailsModel> connectorTypeDetailsModelList = new ArrayList<>();
    private ArrayList<VehicleModel> vehicleList = new ArrayList<VehicleModel>();
    /**
     * Models of the chosen manufacturer from the last accepted getModelList reply; item i is shown
     * at model spinner position i+1.
     */
    List<VehicleModelDetailsModel> modelDetailsModelList = new ArrayList<>();
    /**
     * Manufacturers from the last getManufacturerList reply; item i is shown at manufacturer
     * spinner position i+1, which is how the spinner listener finds the ID.
     */
    List<ManufacturerDetailsModel> manufacturerDetailsModelList = new ArrayList<>();
    /**
     * Model spinner labels. In add mode index 0 is always the prompt, followed by model names in
     * modelDetailsModelList order; in edit mode it holds only the stored model name.
     */
    ArrayList<String> modelList = new ArrayList<>();
    /**
     * Manufacturer spinner labels. After a fetch, index 0 is the prompt and index i+1 is
     * manufacturer i; in edit mode it holds only the stored manufacturer name.
     */
    ArrayList<String> manuList = new ArrayList<>();
    /**
     * Zero means no model chosen. In add mode onClick refuses to submit while it is zero.
     */
    int modelId = 0;
    /**
     * Zero means no manufacturer chosen. It is checked before modelId in add-mode validation, and
     * getModelList compares its replies against it.
     */
    int manuId = 0;
    /**
     * Vehicle type code sent with manufacturer, model and save requests: 1 for the third tile, 2
     * for the fourth, 3 for the first and 4 for the second. It stays 0 until a tile setter runs.
     */
    int vehicleTypeId = 0;
    /**
     * Index into vehicleList of the vehicle being edited. It is only read when isEdit is true, so
     * the default of -1 is never used as an index in add mode.
     */
    int pos = -1;
    /**
     * Zero in add mode. In edit mode it holds the stored vehicle's ID, and every save sends it as
     * VehicleId.
     */
    int vehicleId=0;
    /**
     * Combined with an empty vehicleList when the preferred flag of the save request is built.
     */
    boolean isPreferred;
    /**
     * Decides whether the constructor runs FillData or the add-mode setup. It also stops the tile
     * setters from fetching manufacturers, sets ActionID to 1 and relaxes the checks in onClick.
     */
    boolean isEdit;

    Activity context;
    /**
     * Receivers of the saved vehicle: the adapter when not null, then the first non-null of the
     * two fragments and the activity.
     */
    VehicleListAdapter vehicleListAdapter;
    VehicleDetailsFragment vehicleDetailsFragment;
    UserVehicleListActivity userVehicleListActivity;
    VehicleDetailNewFragment vehicleDetailNewFragment;
    //declaring view
    ImageView closeDialog;
    /**
     * In add mode, hyphens in this field turn into spaces as they are typed and the text is
     * upper-cased on submit; in edit mode the field is disabled.
     */
    EditText registration;
    TextView addVehicleText;
    Spinner connectorTypeSpinner;
    Button submit;
    Spinner manufacturerSpinner;
    Spinner modelSpinner;
    /**
     * Shown only when Constants.isVINProfileShowRequired is set; onClick checks its length and
     * characters.
     */
    EditText requiredVINCode;
    /**
     * Four slots for supported connectors. setSupportedConnectors fills them in list order and
     * clearImages empties them.
     */
    ImageView connector1, connector2, connector3, connector4;
    /**
     * Vehicle-type tiles. In add mode their visibility comes from configuration flags; in edit
     * mode it stays as the layout sets it.
     */
    LinearLayout firstTypeLL, secondTypeLL, thirdTypeLL, fourthTypeLL;
    LinearLayout connector1_ll, connector2_ll, connector3_ll, connector4_ll;
    /**
     * Clickable backgrounds of the four tiles. The setViewTheme methods swap their drawables to
     * mark the chosen tile.
     */
    LinearLayout two_w_ll, three_w_ll, four_w_ll, hmv_w_ll;
    /**
     * Tile icons. The chosen icon is painted white and the other three are tinted with the theme
     * color.
     */
    ImageView firstTypeImage, secondTypeImage, thirdTypeImage, fourthTypeImage;
    TextView firstTypeText, secondTypeText, thirdTypeText, fourthTypeText;
    /**
     * Shown only after a model lookup returns at least one connector. It is bound only in the
     * add-mode branch, so it stays null in edit mode, where nothing reads it.
     */
    LinearLayout supportedConnectorLL;


    TextView connector1_txt, connector2_txt, connector3_txt, connector4_txt;

    /**
     * When isEdit is true, pos must be a valid index into vehicleList. vehicleList must never be
     * null, because submit reads its size in both modes.
     */
    public AddVehicleRegistrationDialog(final Activity context, final VehicleListAdapter vehicleListAdapter, ArrayList<VehicleModel> vehicleList, boolean isPreferred, VehicleDetailsFragment vehicleDetailsFragment, VehicleDetailNewFragment vehicleDetailNewFragment, UserVehicleListActivity userVehicleListActivity, boolean isEdit, int pos) {
        super(context);
        // Applies the stored theme preference before the layout is inflated.
        EVSPSingleton.setTheme(context, PrefrenencesManager.getInstance(context).getThemeColor());
        this.vehicleList = vehicleList;
        this.isPreferred = isPreferred;
        this.isEdit = isEdit;
        this.pos = pos;

        // The layout is inflated without a parent; setView further down makes it the dialog's
        // content.
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialog = inflater.inflate(R.layout.add_vehicle_custom_layout, null);
        this.context = context;
        this.vehicleListAdapter = vehicleListAdapter;
        // The dialog is built whether or not the network is up. When it is down, only a toast is
        // shown here, and each later fetch reports its own failure through its onError toast.
        if (AppUtils.isNetworkAvailable(context)) {
            EVSPSingleton.getInstance().getMandatorySetting();
        } else {
            EVSPSingleton.getInstance().showToast(context.getResources().getString(R.string.msg_alert_no_internet));
        }

        this.vehicleDetailsFragment = vehicleDetailsFragment;
        this.userVehicleListActivity = userVehicleListActivity;
        this.vehicleDetailNewFragment = vehicleDetailNewFragment;

        //initializing view
        closeDialog = (ImageView) dialog.findViewById(R.id.closeDialog);
        registration = (EditText) dialog.findViewById(R.id.addregistrationnumbertxt);
        addVehicleText = (TextView) dialog.findViewById(R.id.addVehicleText);
        connectorTypeSpinner = (Spinner) dialog.findViewById(R.id.profileconnectertype);
        submit = (Button) dialog.findViewById(R.id.submitvehiclebtn);
        manufacturerSpinner = (Spinner) dialog.findViewById(R.id.manufacturerSpinner);
        modelSpinner = (Spinner) dialog.findViewById(R.id.modelSpinner);
        requiredVINCode = (EditText) dialog.findViewById(R.id.requiredVINCode);
        connector1 = (ImageView) dialog.findViewById(R.id.connector1);
        connector2 = (ImageView) dialog.findViewById(R.id.connector2);
        connector3 = (ImageView) dialog.findViewById(R.id.connector3);
        connector4 = (ImageView) dialog.findViewById(R.id.connector4);
        firstTypeLL = (LinearLayout) dialog.findViewById(R.id.firstTypeLL);
        secondTypeLL = (LinearLayout) dialog.findViewById(R.id.secondTypeLL);
        thirdTypeLL = (LinearLayout) dialog.findViewById(R.id.thirdTypeLL);
        fourthTypeLL = (LinearLayout) dialog.findViewById(R.id.fourthTypeLL);
        connector1_txt = (TextView) dialog.findViewById(R.id.connector1_txt);
        connector2_txt = (TextView) dialog.findViewById(R.id.connector2_txt);
        connector3_txt = (TextView) dialog.findViewById(R.id.connector3_txt);
        connector4_txt = (TextView) dialog.findViewById(R.id.connector4_txt);

        connector1_ll = (LinearLayout) dialog.findViewById(R.id.connector1_ll);
        connector2_ll = (LinearLayout) dialog.findViewById(R.id.connector2_ll);
        connector3_ll = (LinearLayout) dialog.findViewById(R.id.connector3_ll);
        connector4_ll = (LinearLayout) dialog.findViewById(R.id.connector4_ll);

        two_w_ll = (LinearLayout) dialog.findViewById(R.id.two_w_ll);
        three_w_ll = (LinearLayout) dialog.findViewById(R.id.three_w_ll);
        four_w_ll = (LinearLayout) dialog.findViewById(R.id.four_w_ll);
        hmv_w_ll = (LinearLayout) dialog.findViewById(R.id.hmv_w_ll);


        firstTypeImage = (ImageView) dialog.findViewById(R.id.firstTypeImage);
        secondTypeImage = (ImageView) dialog.findViewById(R.id.secondTypeImage);
        thirdTypeImage = (ImageView) dialog.findViewById(R.id.thirdTypeImage);
        fourthTypeImage = (ImageView) dialog.findViewById(R.id.fourthTypeImage);
        firstTypeText = (TextView) dialog.findViewById(R.id.firstTypeText);
        secondTypeText = (TextView) dialog.findViewById(R.id.secondTypeText);
        thirdTypeText = (TextView) dialog.findViewById(R.id.thirdTypeText);
        fourthTypeText = (TextView) dialog.findViewById(R.id.fourthTypeText);

        // Edit mode fills the form from vehicleList[pos] and skips every listener set up in the
        // else branch, so in edit mode spinner changes and tile taps neither trigger lookups nor
        // change the type.
        if (isEdit) {
            FillData();
        } else {

            // The registration field stays editable in add mode; FillData disables it in edit
            // mode.
            registration.setFocusable(true);
            registration.setEnabled(true);

            // Each tile is first shown or hidden by its ConfigurationSetting flag, and the
            // Constants checks below can only hide it further, so a tile shows only when both
            // flags are true. Example: TwoWheeler true with isShow2W false hides the first tile.
            if (ConfigurationSetting.TwoWheeler) {
                firstTypeLL.setVisibility(View.VISIBLE);
            } else {
                firstTypeLL.setVisibility(View.GONE);
            }

            if (ConfigurationSetting.ThreeWheeler) {
                secondTypeLL.setVisibility(View.VISIBLE);
            } else {
                secondTypeLL.setVisibility(View.GONE);
            }
            if (ConfigurationSetting.LMV) {
                thirdTypeLL.setVisibility(View.VISIBLE);

            } else {
                thirdTypeLL.setVisibility(View.GONE);

            }
            if (ConfigurationSetting.HMV) {
                fourthTypeLL.setVisibility(View.VISIBLE);
            } else {
                fourthTypeLL.setVisibility(View.GONE);

            }

            if (Constants.isShow2W) {
            } else {
                firstTypeLL.setVisibility(View.GONE);
            }

            if (Constants.isShow3W) {
            } else {
                secondTypeLL.setVisibility(View.GONE);
            }

            if (Constants.isShowLMV) {
            } else {
                thirdTypeLL.setVisibility(View.GONE);
            }

            if (Constants.isShowHMV) {
            } else {
                fourthTypeLL.setVisibility(View.GONE);
            }

            //layout that contains support connectors for selected vehicle model
            //visible if any model is selected
            supportedConnectorLL = (LinearLayout) dialog.findViewById(R.id.supportedConnectorLL);

            //empty list for model..
            //used to clear the data from spinner
            modelList.add(context.getResources().getString(R.string.select_model));


            // The prompt entry has connector type ID 0 and goes in at index 0, so the spinner
            // opens on it and real connectors start at position 1.
            ConnectorTypeDetailsModel connectorTypeDetailsModel = new ConnectorTypeDetailsModel();
            connectorTypeDetailsModel.setConnectorType(context.getResources().getString(R.string.selectconnecter));
            connectorTypeDetailsModel.setConnectorTypeID(0);
            connectorTypeDetailsModelList.add(0, connectorTypeDetailsModel);



            // The adapter keeps a reference to this list, so the later addAll in
            // getConnectorTypeList appends the fetched connectors after the prompt.
            arrayAdapter = new ArrayAdapter<ConnectorTypeDetailsModel>(getContext(), R.layout.box_spinner, connectorTypeDetailsModelList);  //selected item will look like a spinner set from XML
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            connectorTypeSpinner.setAdapter(arrayAdapter);


            // manuList is still empty at this point; getManufacturerList replaces this adapter
            // when its response arrives.
            manufacturerAdapter = new ArrayAdapter<String>(getContext(), R.layout.box_spinner, manuList);  //selected item will look like a spinner set from XML
            manufacturerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            manufacturerSpinner.setAdapter(manufacturerAdapter);

            // Starts with only the prompt entry, so modelId stays 0 until a manufacturer and then
            // a model have been chosen.
            modelAdapter = new ArrayAdapter<String>(getContext(), R.layout.box_spinner, modelList);  //selected item will look like a spinner set from XML
            modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            modelSpinner.setAdapter(modelAdapter);

            // Selects the third tile (vehicleTypeId 1) by default and starts the first
            // manufacturer fetch. The manufacturer spinner stays empty until that fetch fills
            // manuList. The connector spinner is filled by its own fetch.
            getConnectorTypeList();
            setThirdType();

            setTitle("");
            // Replacing the text inside afterTextChanged fires this watcher again, and the second
            // pass finds no hyphen and stops. Example: typing MH-12 leaves MH 12 with the cursor
            // moved to the end.
            registration.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (registration.getText().toString().contains("-")) {
                        registration.setText(registration.getText().toString().replace("-", " "));
                        registration.setSelection(registration.getText().length());
                    }
                }
            });
            // Manufacturer spinner position p maps to manufacturerDetailsModelList item p-1, and
            // position 0 is the prompt. Example: picking position 2 requests the models of the
            // second manufacturer in the list, at index 1.
            manufacturerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position > 0) {
                        try {
                            // clearData empties the previous manufacturer's models and modelId.
                            // The response to the request started here puts the new models
                            // after the prompt entry.
                            getModelList(manufacturerDetailsModelList.get(position - 1).getManufacturerId());

                            // manuId is the value getModelList compares the model reply against,
                            // so it must hold the ID that was just requested.
                            manuId = manufacturerDetailsModelList.get(position - 1).getManufacturerId();
                            clearData();
                        } catch (Exception ignored) {
                        }
                    } else {
                        // Going back to the prompt clears the models and manuId, which blocks
                        // submit in add mode until a manufacturer is chosen again.
                        clearData();
                        manuId = 0;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // Uses the same offset as the manufacturer spinner: position p maps to
            // modelDetailsModelList item p-1.
            modelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position > 0) {
                        try {
                            modelId = modelDetailsModelList.get(position - 1).getModelId();
                            // The connector lookup runs in the background. clearImages empties the
                            // previous model's slots as soon as the lookup starts, and the reply
                            // fills them again.
                            getSupportedConnectorList(modelId);
                            clearImages();
                        } catch (Exception ignored) {

                        }
                    } else {
                        // Going back to the prompt clears modelId and hides the connector slots.
                        modelId = 0;
                        supportedConnectorLL.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            //if vehicle vin is not required, the hint shows it as optional
            if (!Constants.isVINRequired) {
                requiredVINCode.setHint(context.getResources().getString(R.string.vin_optional));
            }
            // Icons and their surrounding layouts both go to onClick, which maps each pair to one
            // tile setter.
            firstTypeImage.setOnClickListener(this);
            secondTypeImage.setOnClickListener(this);
            thirdTypeImage.setOnClickListener(this);
            fourthTypeImage.setOnClickListener(this);

            two_w_ll.setOnClickListener(this);
            three_w_ll.setOnClickListener(this);
            four_w_ll.setOnClickListener(this);
            hmv_w_ll.setOnClickListener(this);
        }

        // The close and submit listeners are set in both modes, after the inflated view is
        // attached.
        setView(dialog);

        closeDialog.setOnClickListener(this);
        submit.setOnClickListener(this);

        // VIN visibility is applied in both modes; in edit mode FillData has already put the
        // stored VIN into the field.
        if (Constants.isVINProfileShowRequired) {
            requiredVINCode.setVisibility(View.VISIBLE);
        } else {
            requiredVINCode.setVisibility(View.GONE);
        }


    }


    /**
     * Resets the model spinner to only the prompt and clears modelId. A fresh adapter is set over
     * the same modelList so the spinner shows the emptied contents. Called when the manufacturer
     * changes and when a model lookup returns an empty list.
     */
    private void clearData() {
        modelList.clear();
        modelList.add(context.getResources().getString(R.string.select_model));
        modelId = 0;
        modelAdapter = new ArrayAdapter<String>(getContext(), R.layout.box_spinner, modelList);  //selected item will look like a spinner set from XML
        modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modelSpinner.setAdapter(modelAdapter);
    }

    /**
     * Empties the image and label of all four connector slots without hiding supportedConnectorLL.
     */
    private void clearImages() {
        connector1.setImageResource(0);
        connector2.setImageResource(0);
        connector3.setImageResource(0);
        connector4.setImageResource(0);
        connector1_txt.setText("");
        connector2_txt.setText("");
        connector3_txt.setText("");
        connector4_txt.setText("");
    }


    /**
     * Looks up the connectors a model supports and shows them in the slots. A non-empty reply
     * fills up to four slots and makes the layout visible, an empty list changes nothing, a null
     * reply shows a toast, and any exception inside onSuccess is swallowed.
     */
    private void getSupportedConnectorList(final int modelId) {
        JsonObject params = new JsonObject();
        // StatusID and ActionID are fixed request codes sent as they are; OrganizationId comes
        // from stored preferences.
        params.addProperty("ModelId", modelId);
        params.addProperty("StatusID", 1);
        params.addProperty("ActionID", 3);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
        BackgroundWorker.createWithTitleRes(getContext(), R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }

            @Override
            public Object doInBackground() throws Exception {
                // The body comes back as an untyped Object and is cast to a connector list in
                // onSuccess.
                return EVSPSingleton.getRestApi().MasterConnectorTypeByVehicleModelGet(params).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    List<ConnectorTypeDetailsModel> connectorTypeDetailsModelListFiltered = (List<ConnectorTypeDetailsModel>) result;
                    if (connectorTypeDetailsModelListFiltered != null) {
                        if (connectorTypeDetailsModelListFiltered.size() > 0) {
                            setSupportedConnectors(connectorTypeDetailsModelListFiltered);
                            supportedConnectorLL.setVisibility(View.VISIBLE);
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Selects the first tile. It sets vehicleTypeId to 3, turns every label black, restyles the
     * tiles and, in add mode only, fetches the manufacturers for the new type again. Labels are
     * black for every type, so only the tile backgrounds and icons show which type is chosen.
     */
    private void setFirstType() {
        vehicleTypeId = 3;
        firstTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black, null));
        secondTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black, null));
        thirdTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black, null));
        fourthTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black, null));
        setViewThemeTwoW();
        if (!isEdit) {
            getManufacturerList();
        }
    }

    /**
     * Selects the fourth tile with type code 2; otherwise it works like setFirstType.
     */
    private void setFourthType() {
        vehicleTypeId = 2;
        firstTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black, null));
        secondTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black, null));
        thirdTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black, null));
        fourthTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black, null));

        setViewThemeHmv();

        if (!isEdit) {
            getManufacturerList();
        }
    }

    /**
     * Selects the second tile with type code 4; otherwise it works like setFirstType.
     */
    private void setSecondType() {
        vehicleTypeId = 4;
        firstTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black, null));
        secondTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black, null));
        thirdTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black, null));
        fourthTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black, null));

        setViewThemeThreeW();
        if (!isEdit) {
            getManufacturerList();
        }
    }


    /**
     * Fills the connector slots in list order, slot k from item k-1. Items after the fourth are
     * ignored, and a slot with no matching item keeps whatever it held. Each image URL is the
     * stored website URL followed by the item's image path. The image is loaded with Picasso's
     * memory and network cache lookups skipped, a loader placeholder, and a 60 by 60 resize.
     */
    private void setSupportedConnectors(List<ConnectorTypeDetailsModel> connectorTypeDetailsModelList) {
        for (int i = 0; i < connectorTypeDetailsModelList.size(); i++) {
            if (i == 0) {
                Picasso.with(context).load(PrefrenencesManager.getInstance(context).getWebSiteUrl() +
                        connectorTypeDetailsModelList.get(i).getImageUrl()).memoryPolicy(MemoryPolicy.NO_CACHE).
                        networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.point_loader).resize(60, 60).into(connector1);
                connector1_txt.setText(connectorTypeDetailsModelList.get(i).getConnectorType());
            } else if (i == 1) {
                Picasso.with(context).load(PrefrenencesManager.getInstance(context).getWebSiteUrl() +
                        connectorTypeDetailsModelList.get(i).getImageUrl()).memoryPolicy(MemoryPolicy.NO_CACHE).
                        networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.point_loader).resize(60, 60).into(connector2);
                connector2_txt.setText(connectorTypeDetailsModelList.get(i).getConnectorType());
            } else if (i == 2) {
                Picasso.with(context).load(PrefrenencesManager.getInstance(context).getWebSiteUrl() +
                        connectorTypeDetailsModelList.get(i).getImageUrl()).memoryPolicy(MemoryPolicy.NO_CACHE).
                        networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.point_loader).resize(60, 60).into(connector3);
                connector3_txt.setText(connectorTypeDetailsModelList.get(i).getConnectorType());
            } else if (i == 3) {
                Picasso.with(context).load(PrefrenencesManager.getInstance(context).getWebSiteUrl() +
                        connectorTypeDetailsModelList.get(i).getImageUrl()).memoryPolicy(MemoryPolicy.NO_CACHE).
                        networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.point_loader).resize(60, 60).into(connector4);
                connector4_txt.setText(connectorTypeDetailsModelList.get(i).getConnectorType());
            }
        }
    }

    /**
     * Selects the third tile with type code 1, the add-mode default chosen by the constructor;
     * otherwise it works like setFirstType.
     */
    private void setThirdType() {
        vehicleTypeId = 1;
        firstTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black, null));
        secondTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black, null));
        thirdTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black, null));
        fourthTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black, null));

        setViewThemeLmv();
        if (!isEdit) {
            getManufacturerList();
        }
    }

    /**
     * Fills the form from vehicleList[pos] for edit mode. The registration is shown locked, and
     * each spinner gets a one-item adapter holding only the stored manufacturer or model name, so
     * nothing else can be picked. manuId, modelId and vehicleId come from the stored vehicle.
     */
    public void FillData() {

        addVehicleText.setText(context.getResources().getString(R.string.edit_vehicle));
        registration.setText(vehicleList.get(pos).getRegistrationNumber());
        registration.setFocusable(false);
        registration.setEnabled(false);

        requiredVINCode.setText(vehicleList.get(pos).getVINNumber());

        manuList.add(vehicleList.get(pos).getManufacturerName());
        manuId = vehicleList.get(pos).getManufacturerId();
        vehicleId=vehicleList.get(pos).getVehicleID();


        manufacturerAdapter = new ArrayAdapter<String>(getContext(), R.layout.box_spinner, manuList);  //selected item will look like a spinner set from XML
        manufacturerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        manufacturerSpinner.setAdapter(manufacturerAdapter);

        modelList.add(vehicleList.get(pos).getModelName());
        modelId = vehicleList.get(pos).getModelId();

        modelAdapter = new ArrayAdapter<String>(getContext(), R.layout.box_spinner, modelList);  //selected item will look like a spinner set from XML
        modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modelSpinner.setAdapter(modelAdapter);


        // Fills the slots from the stored vehicle's connector list rather than from a lookup.
        setSupportedConnectors(vehicleList.get(pos).getConnectorType());


        // The stored type code picks the tile to highlight. Because isEdit is already true, the
        // setters do not fetch manufacturers. A code outside 1 to 4 runs no setter and leaves
        // vehicleTypeId at 0.
        if (vehicleList.get(pos).getVehicleTypeId() == 1) {
            vehicleTypeId = 1;
            setThirdType();
        } else if (vehicleList.get(pos).getVehicleTypeId() == 2) {
            vehicleTypeId = 2;
            setFourthType();
        } else if (vehicleList.get(pos).getVehicleTypeId() == 3) {
            vehicleTypeId = 3;
            setFirstType();
        } else if (vehicleList.get(pos).getVehicleTypeId() == 4) {
            vehicleTypeId = 4;
            setSecondType();
        }


    }


    //to get connector list
    public void getConnectorTypeList() {
        // Fetches connector types for the organization and appends them to the connector spinner
        // after the prompt. Each successful call appends to the adapter without clearing it; the
        // constructor calls it once, in add mode.
        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 14);
        params.addProperty("StatusID", 1);
        params.addProperty("FilterKey", "");
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
        BackgroundWorker.createWithMessage(getContext(), "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again! For Connector Type");
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getConnectorTypeList(params).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                // The field is replaced by the response list, and its items are added to the
                // existing connector spinner adapter.
                connectorTypeDetailsModelList = (List<ConnectorTypeDetailsModel>) result;
                // A null reply leaves the adapter with only the prompt and the field null. The
                // lookup in insertVechileRegistrationNumber then throws, and its catch turns that
                // into connector ID 0.
                if (connectorTypeDetailsModelList != null) {
                    arrayAdapter.addAll(connectorTypeDetailsModelList);
                    arrayAdapter.notifyDataSetChanged();
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    //to get manufacture list
    public void getManufacturerList() {
        // Fetches the manufacturers for the current vehicleTypeId and rebuilds manuList as the
        // prompt followed by the names, in reply order. Setting a new adapter puts the spinner
        // back on the prompt. Any exception in onSuccess is ignored.
        JsonObject params = new JsonObject();
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
        params.addProperty("ActionID", 2);
        params.addProperty("VehicleTypeId", vehicleTypeId);
        params.addProperty("ManufacturerTypeId", 1);
        BackgroundWorker.createWithMessage(getContext(), "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetManufacturerByVehicleType(params).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    manuList.clear();
                    if (context.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {
                        //in hindi means select manufacturer
                        manuList.add("---निर्माता का चयन करें---");
                    } else {
                        manuList.add(getContext().getApplicationContext().getResources().getString(R.string.select_manufacturer));
                    }
                    // The field is replaced so that the spinner listener's position-minus-one
                    // lookup reads this reply.
                    manufacturerDetailsModelList = (List<ManufacturerDetailsModel>) result;
                    if (manufacturerDetailsModelList != null) {
                        for (int i = 0; i < manufacturerDetailsModelList.size(); i++) {
                            manuList.add(manufacturerDetailsModelList.get(i).getManufacturerName());
                        }
                        manufacturerAdapter = new ArrayAdapter<String>(getContext(), R.layout.box_spinner, manuList);  //selected item will look like a spinner set from XML
                        manufacturerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        manufacturerSpinner.setAdapter(manufacturerAdapter);
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception ignored) {

                }

            }
        });
    }

    /**
     * Shared spinner adapters, created in the constructor, FillData, clearData and the fetch
     * callbacks. The manufacturer and model adapters are rebuilt on each change, while the
     * connector adapter is only appended to.
     */
    ArrayAdapter arrayAdapter, manufacturerAdapter, modelAdapter;

    //to get model list
    public void getModelList(int manufacturerId) {

        // Fetches the models of the given manufacturer for the current vehicleTypeId. The callback
        // captures manufacturerId so that a late reply can be recognised. Example: if manufacturer
        // 5 and then 9 are picked before the first reply arrives, manuId is already 9 and the
        // reply for 5 is ignored.
        JsonObject params = new JsonObject();
        params.addProperty("ManufacturerId", manufacturerId);
        params.addProperty("VehicleTypeId", vehicleTypeId);
        params.addProperty("ActionID", 2);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());


        BackgroundWorker.createWithMessage(getContext(), "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetModelByVehicleType(params).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    // A reply for a manufacturer that is no longer chosen is dropped. Otherwise the
                    // models replace modelList after the prompt entry, which stays at index 0. An
                    // empty result calls clearData again and leaves only the prompt; a null result
                    // shows a toast.
                    if (manufacturerId != manuId)
                        return;
                    // A non-empty list rebuilds the model spinner. setAdapter puts it back on the
                    // prompt, so a model has to be picked again before submit.
                    modelDetailsModelList = (List<VehicleModelDetailsModel>) result;
                    if (modelDetailsModelList != null) {
                        if (modelDetailsModelList.size() > 0) {
                            modelList.clear();
                            modelList.add(context.getResources().getString(R.string.select_model));
                            for (int i = 0; i < modelDetailsModelList.size(); i++) {
                                modelList.add(modelDetailsModelList.get(i).getModelName());
                            }

                            modelAdapter = new ArrayAdapter<String>(getContext(), R.layout.box_spinner, modelList);  //selected item will look like a spinner set from XML
                            modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            modelSpinner.setAdapter(modelAdapter);
                        } else {
                            clearData();
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * Builds the save request from the current fields and posts it; add mode sends ActionID 0 and
     * edit mode sends 1. The request is built and sent inside the Runnable passed to
     * checkInternet.
     */
    public void insertVechileRegistrationNumber() {

        EVSPSingleton.getRestApi().checkInternet(context, new Runnable() {
            @Override
            public void run() {
                // Connector spinner position p maps to connectorTypeDetailsModelList item p-1, the
                // offset left by the prompt. Position 0 gives index -1. In edit mode the spinner
                // has no adapter and the list is empty. In each of these cases get throws, the
                // catch logs it and the ID stays 0.
                int connectorTypeId = 0;
                try {
                    connectorTypeId = connectorTypeDetailsModelList.get(connectorTypeSpinner.getSelectedItemPosition() - 1).getConnectorTypeID();

                    // An item whose text contains either marker string counts as the prompt and
                    // sends connector ID 0, even when the index lookup succeeded.
                    if (connectorTypeSpinner.getSelectedItem().toString().contains("Select") || connectorTypeSpinner.getSelectedItem().toString().contains("चयन")) {
                        connectorTypeId = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                JsonObject params = new JsonObject();
                if (vehicleList.size() == 0) {
                    //if no vehicle is entered yet
                    //then we make this vehicle as preferred by default
                    params.addProperty(Constants.IsPreferredCheck, Boolean.TRUE);
                }
                params.addProperty("ActionID", isEdit ? 1 : 0);
                // Spaces are removed only in the request: MH 12 AB 1234 is sent as MH12AB1234,
                // while the VehicleModel built on success keeps the spaced text.
                params.addProperty("RegistrationNumber", registration.getText().toString().replaceAll(" ", ""));
                params.addProperty("StatusID", 1);
                params.addProperty("ConnectorTypeID", connectorTypeId);
                params.addProperty("ManufacturerId", manuId);
                params.addProperty("ModelId", modelId);
                params.addProperty("VINNumber", requiredVINCode.getText().toString());
                params.addProperty("VehicleTypeId", vehicleTypeId);
                params.addProperty("VehicleId", vehicleId);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
                // Gson replaces a property added again under the same key, so the flag sent is
                // true whenever isPreferred is set or the list is empty.
                params.addProperty(Constants.IsPreferredCheck, isPreferred || vehicleList.size() == 0);
                params.addProperty("EmployeeID", PrefrenencesManager.getInstance(context).getEmpID());
                // Copied into an effectively final local so the callback can read it.
                int finalConnectorTypeId = connectorTypeId;
                BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
                    @Override
                    public void onError(Exception ex) {
                        ex.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<JsonPrimitive> doInBackground() throws Exception {
                        // Returns the whole Retrofit response rather than just the body, so
                        // onSuccess can branch on the HTTP code.
                        return EVSPSingleton.getRestApi().insertVechileRegistratioNumber(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> result) {
                        try {
                            if (result != null) {
                                // On the OK code the body is an integer. A positive value is the
                                // saved vehicle's ID, each listed negative value has its own
                                // message, and 0 or any unlisted value falls through to
                                // vehicleNotAdded. A null body makes getAsInt throw, and the outer
                                // catch only logs it.
                                if (result.code() == Constants.RESULT_OK) {
                                    JsonPrimitive body = result.body();
                                    if (body.getAsInt() > 0) {
                                        // The model carries only the registration as typed, the
                                        // connector name and ID when a real connector was picked,
                                        // and the returned ID; manufacturer, model, type and VIN
                                        // are not set on it here.
                                        vehicleModel = new VehicleModel();
                                        vehicleModel.setRegistrationNumber(registration.getText().toString());
                                        // The null check covers edit mode, where the connector
                                        // spinner has no adapter and therefore no selected item.
                                        if (connectorTypeSpinner.getSelectedItem() != null && !connectorTypeSpinner.getSelectedItem().toString().contains("Select") && !connectorTypeSpinner.getSelectedItem().toString().contains("चयन")) {
                                            vehicleModel.setConnectorName(connectorTypeSpinner.getSelectedItem().toString());
                                            vehicleModel.setConnectorTypeId(finalConnectorTypeId);
                                        } else {
                                            vehicleModel.setConnectorName("");
                                        }
                                        vehicleModel.setVehicleID(body.getAsInt());

                                        // In edit mode onVehicleEdited runs, in every locale,
                                        // after vehicleModel is built above.
                                        if (!isEdit) {
                                            EVSPSingleton.getInstance().showToast(R.string.vehicleAddedSuccess);
                                        } else {
                                            EVSPSingleton.getInstance().showToast(R.string.vehicleUpdatedSuccess);
                                            if (userVehicleListActivity != null) {
                                                userVehicleListActivity.onVehicleEdited(vehicleModel);
                                            }
                                            dismiss();
                                        }

                                        // In both modes the adapter gets the vehicle through
                                        // addNewVehicle, and then the first non-null of the two
                                        // fragments and the activity is told about it.
                                        if (vehicleListAdapter != null) {
                                            vehicleListAdapter.addNewVehicle(vehicleModel);
                                        }

                                        try {
                                            if (vehicleDetailsFragment != null) {
                                                vehicleDetailsFragment.setAddVehicle(vehicleModel);
                                            } else if (vehicleDetailNewFragment != null) {
                                                vehicleDetailNewFragment.setAddVehicle(vehicleModel);
                                            } else if (userVehicleListActivity != null) {
                                                userVehicleListActivity.onVehicleEdited(vehicleModel);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        dismiss();
                                    } else if (body.getAsInt() == -5) {
                                        EVSPSingleton.getInstance().showToast(R.string.vehicleExist);
                                    } else if (body.getAsInt() == -8) {
                                        EVSPSingleton.getInstance().showToast(R.string.maxVehicleExceed);
                                    } else if (body.getAsInt() == -1) {
                                        EVSPSingleton.getInstance().showToast(R.string.vehicleExist);
                                    } else if (body.getAsInt() == -6) {
                                        EVSPSingleton.getInstance().showToast(R.string.vinAlreadyExist);
                                    } else {
                                        EVSPSingleton.getInstance().showToast(R.string.vehicleNotAdded);
                                    }
                                } else if (result.code() == Constants.Unauthorized) {
                                    // Unauthorized and every other non-OK code show the same toast
                                    // of code and message; for example, a 500 response shows 500
                                    // followed by the response message.
                                    EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                } else {
                                    EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
            }
        });


    }


    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Close, submit and tile views are each handled by their own if statement, so the dialog is
     * dismissed on close and otherwise stays open until a save succeeds.
     */
    @Override
    public void onClick(View v) {

        if (v == closeDialog) {
            dismiss();
        }
        if (v == submit) {
            Pattern bhPattern = Pattern.compile("^[0-9]{2}BH[0-9]{4}[A-HJ-NP-Z]{1,2}$", Pattern.CASE_INSENSITIVE);

            // VIN characters allowed: letters, digits and underscore only. The 17-character
            // minimum is checked separately.
            Pattern p1 = Pattern.compile("^[a-zA-Z0-9_]+$", Pattern.CASE_INSENSITIVE);

            // Get an engine class and pass the pattern
            Matcher m1 = p1.matcher(requiredVINCode.getText().toString());
            if (!isEdit) {
                // The field is upper-cased in place, so the text left on screen is the text that
                // was validated.
                registration.setText(registration.getText().toString().toUpperCase());
                String strPattern;
                int minlimit;
                int maxlimit;
                // Without vehicle validation, any 7 to 14 letters, digits or underscores pass.
                // With it, the stricter pattern below and a length of 8 to 11 apply. Both lengths
                // are measured after spaces are removed.
                if (!Constants.isValidationOnVehicle) {
                    minlimit = 7;
                    maxlimit = 14;
                    strPattern = "^[a-zA-Z0-9_]+$";
                } else {
                    // Two letters, a one- or two-digit number other than 0 or 00, one to three
                    // letters, then four digits that are not all zero. Example: MH12AB1234 has 10
                    // characters and matches; MH00AB1234 fails on 00 and MH12AB0000 fails on the
                    // last group.
                    strPattern = "^[A-Z]{2}([1-9]|[0-9][1-9]|[1-9][0-9])[A-Z]{1,3}([0-9][0-9][0-9][1-9]|[0-9][0-9][1-9][0-9]|[0-9][1-9][0-9][0-9]|[1-9][0-9][0-9][0-9])$";
                    minlimit = 8;
                    maxlimit = 11;
                }
                String registraionText = registration.getText().toString().replaceAll(" ", "");
                Pattern p = Pattern.compile(strPattern, Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(registraionText);
                Matcher bhMatcher = bhPattern.matcher(registraionText);
                // Checks run in this order and only the first failure is reported: length, double
                // spaces, format, manufacturer, model, then VIN length, VIN characters and a
                // required VIN.
                if (registraionText.length() < minlimit) {
                    registration.requestFocus();
                    registration.setError(context.getResources().getString(R.string.minimun_n_words, String.valueOf(minlimit)));
                } else if (registraionText.length() > maxlimit) {
                    registration.requestFocus();
                    registration.setError(context.getResources().getString(R.string.max_n_words, String.valueOf(maxlimit)));
                } else if (registration.getText().toString().contains("  ")) {
                    registration.setError(context.getResources().getString(R.string.removeExtraSpaces));
                } else if (!m.matches() && !bhMatcher.matches()) {
                    registration.setError(context.getResources().getString(R.string.vehicleValidate));
                } else if (manuId == 0) {
                    EVSPSingleton.getInstance().showToast(R.string.enterManufacturer);
                } else if (modelId == 0) {
                    EVSPSingleton.getInstance().showToast(R.string.enterModel);
                } else if (requiredVINCode.length() != 0 && requiredVINCode.length() < 17) {
                    requiredVINCode.requestFocus();
                    requiredVINCode.setError(context.getString(R.string.vin_17_digit));
                } else if (requiredVINCode.length() != 0 && !m1.matches()) {
                    requiredVINCode.setError(context.getString(R.string.vinValidate));
                } else if (Constants.isVINRequired && requiredVINCode.length() == 0) {
                    requiredVINCode.requestFocus();
                    requiredVINCode.setError(context.getString(R.string.vin_17_digit));
                } else {
                    insertVechileRegistrationNumber();
                }
            } else if (requiredVINCode.length() != 0 && requiredVINCode.length() < 17) {
                requiredVINCode.requestFocus();
                requiredVINCode.setError(context.getString(R.string.vin_17_digit));
            } else if (requiredVINCode.length() != 0) {
                if (Constants.isVINRequired && requiredVINCode.length() == 0) {
                    requiredVINCode.requestFocus();
                    requiredVINCode.setError(context.getString(R.string.vin_17_digit));
                } else {
                    insertVechileRegistrationNumber();
                }
            } else if (Constants.isVINRequired && Constants.isVINProfileShowRequired) {
                requiredVINCode.setError(context.getString(R.string.vinValidate));
            } else {
                insertVechileRegistrationNumber();
            }
        }
        // Tiles map by position: the first goes to type 3, the second to 4, the third to 1 and the
        // fourth to 2. The third tile's layout is four_w_ll and the fourth's is hmv_w_ll.
        if (v == firstTypeImage || v == two_w_ll) {
            setFirstType();
        } else if (v == secondTypeImage || v == three_w_ll) {
            setSecondType();
        } else if (v == thirdTypeImage || v == four_w_ll) {
            setThirdType();
        } else if (v == fourthTypeImage || v == hmv_w_ll) {
            setFourthType();
        }

    }


    /**
     * Marks the fourth tile as chosen. The stored theme string, compared ignoring case, picks one
     * of three named sets of drawables and colors, and any other value uses the green set. The
     * chosen tile gets the filled background and a swapped icon painted solid white, since
     * setColorFilter with only a color uses SRC_ATOP. The other three icons are multiplied by the
     * theme color.
     */
    public void setViewThemeHmv() {
        if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("Mobilane")) {
            two_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane,
                    null));
            three_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane,
                    null));
            four_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane,
                    null));
            hmv_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.rounded_btn_mobilane,
                    null));
            fourthTypeImage.setImageResource(R.drawable.deactive_hmv);
            fourthTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));
            firstTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.Mobilane), PorterDuff.Mode.MULTIPLY);
            secondTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.Mobilane), PorterDuff.Mode.MULTIPLY);
            thirdTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.Mobilane), PorterDuff.Mode.MULTIPLY);
        } else if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("IOCL")) {
            two_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl,
                    null));
            three_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl,
                    null));
            four_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl,
                    null));
            hmv_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.rounded_btn_iocl,
                    null));
            fourthTypeImage.setImageResource(R.drawable.deactive_hmv);
            fourthTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));
            firstTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.iocl_toolbar_theme), PorterDuff.Mode.MULTIPLY);
            secondTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.iocl_toolbar_theme), PorterDuff.Mode.MULTIPLY);
            thirdTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.iocl_toolbar_theme), PorterDuff.Mode.MULTIPLY);

        } else if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("i")) {
            two_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_blank_btn_gray_bg,
                    null));
            three_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_blank_btn_gray_bg,
                    null));
            four_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_blank_btn_gray_bg,
                    null));
            hmv_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.gradient_action_btn_gray,
                    null));
            fourthTypeImage.setImageResource(R.drawable.deactive_hmv);
            fourthTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));
            firstTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.ion_charge_btn), PorterDuff.Mode.MULTIPLY);
            secondTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.ion_charge_btn), PorterDuff.Mode.MULTIPLY);
            thirdTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.ion_charge_btn), PorterDuff.Mode.MULTIPLY);

        } else {
            two_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green,
                    null));
            three_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green,
                    null));
            four_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green,
                    null));
            hmv_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_green_button,
                    null));
            fourthTypeImage.setImageResource(R.drawable.deactive_hmv);
            fourthTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));
            firstTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);
            secondTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);
            thirdTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);

        }
    }

    /**
     * Uses the same scheme as setViewThemeHmv, with the third tile and its four_w_ll layout as the
     * chosen one.
     */
    public void setViewThemeLmv() {
        if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("Mobilane")) {
            two_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane,
                    null));
            three_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane,
                    null));
            four_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.rounded_btn_mobilane,
                    null));
            hmv_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane,
                    null));
            thirdTypeImage.setImageResource(R.drawable.deactive_four_w);
            thirdTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));
            firstTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.Mobilane), PorterDuff.Mode.MULTIPLY);
            secondTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.Mobilane), PorterDuff.Mode.MULTIPLY);
            fourthTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.Mobilane), PorterDuff.Mode.MULTIPLY);
        } else if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("IOCL")) {
            two_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl,
                    null));
            three_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl,
                    null));

            four_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.rounded_btn_iocl,
                    null));
            hmv_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl,
                    null));
            thirdTypeImage.setImageResource(R.drawable.deactive_four_w);
            thirdTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));
            firstTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.iocl_toolbar_theme), PorterDuff.Mode.MULTIPLY);
            secondTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.iocl_toolbar_theme), PorterDuff.Mode.MULTIPLY);
            fourthTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.iocl_toolbar_theme), PorterDuff.Mode.MULTIPLY);

        } else if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("i")) {
            two_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_blank_btn_gray_bg,
                    null));
            three_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_blank_btn_gray_bg,
                    null));
            four_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.gradient_action_btn_gray,
                    null));
            hmv_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_blank_btn_gray_bg,
                    null));
            thirdTypeImage.setImageResource(R.drawable.deactive_four_w);
            thirdTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));
            firstTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.ion_charge_btn), PorterDuff.Mode.MULTIPLY);
            secondTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.ion_charge_btn), PorterDuff.Mode.MULTIPLY);
            fourthTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.ion_charge_btn), PorterDuff.Mode.MULTIPLY);

        } else {
            two_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green,
                    null));
            three_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green,
                    null));
            four_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_green_button,
                    null));
            hmv_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green,
                    null));
            thirdTypeImage.setImageResource(R.drawable.deactive_four_w);
            thirdTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));
            firstTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);
            secondTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);
            fourthTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);

        }
    }

    /**
     * Uses the same scheme as setViewThemeHmv, with the second tile and three_w_ll as the chosen
     * one.
     */
    public void setViewThemeThreeW() {
        if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("Mobilane")) {
            two_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane,
                    null));
            three_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.rounded_btn_mobilane,
                    null));
            four_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane,
                    null));
            hmv_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane,
                    null));
            secondTypeImage.setImageResource(R.drawable.deactive_three_w);
            secondTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));
            firstTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.Mobilane), PorterDuff.Mode.MULTIPLY);
            thirdTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.Mobilane), PorterDuff.Mode.MULTIPLY);
            fourthTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.Mobilane), PorterDuff.Mode.MULTIPLY);
        } else if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("IOCL")) {
            two_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl,
                    null));
            three_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.rounded_btn_iocl,
                    null));
            four_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl,
                    null));
            hmv_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl,
                    null));
            secondTypeImage.setImageResource(R.drawable.deactive_three_w);
            secondTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));
            firstTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.iocl_toolbar_theme), PorterDuff.Mode.MULTIPLY);
            thirdTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.iocl_toolbar_theme), PorterDuff.Mode.MULTIPLY);
            fourthTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.iocl_toolbar_theme), PorterDuff.Mode.MULTIPLY);

        } else if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("i")) {
            two_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_blank_btn_gray_bg,
                    null));
            three_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.gradient_action_btn_gray,
                    null));
            four_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_blank_btn_gray_bg,
                    null));
            hmv_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_blank_btn_gray_bg,
                    null));
            secondTypeImage.setImageResource(R.drawable.deactive_three_w);
            secondTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));
            firstTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.ion_charge_btn), PorterDuff.Mode.MULTIPLY);
            thirdTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.ion_charge_btn), PorterDuff.Mode.MULTIPLY);
            fourthTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.ion_charge_btn), PorterDuff.Mode.MULTIPLY);

        } else {
            two_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green,
                    null));
            three_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_green_button,
                    null));
            four_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green,
                    null));
            hmv_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green,
                    null));
            secondTypeImage.setImageResource(R.drawable.deactive_three_w);
            secondTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));
            firstTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);
            thirdTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);
            fourthTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);

        }
    }

    /**
     * Uses the same scheme as setViewThemeHmv, with the first tile and two_w_ll as the chosen one.
     * The theme preference is read again for each branch test, so a changed theme shows on the
     * next tile selection.
     */
    public void setViewThemeTwoW() {
        if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("Mobilane")) {
            two_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.rounded_btn_mobilane,
                    null));
            three_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane,
                    null));
            four_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane,
                    null));
            hmv_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane,
                    null));
            firstTypeImage.setImageResource(R.drawable.deactive_two_w);
            firstTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));
            secondTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.Mobilane), PorterDuff.Mode.MULTIPLY);
            thirdTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.Mobilane), PorterDuff.Mode.MULTIPLY);
            fourthTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.Mobilane), PorterDuff.Mode.MULTIPLY);
        } else if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("IOCL")) {
            two_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.rounded_btn_iocl,
                    null));
            three_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl,
                    null));
            four_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl,
                    null));
            hmv_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl,
                    null));
            firstTypeImage.setImageResource(R.drawable.deactive_two_w);
            firstTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));
            secondTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.iocl_toolbar_theme), PorterDuff.Mode.MULTIPLY);
            thirdTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.iocl_toolbar_theme), PorterDuff.Mode.MULTIPLY);
            fourthTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.iocl_toolbar_theme), PorterDuff.Mode.MULTIPLY);

        } else if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("i")) {
            two_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.gradient_action_btn_gray,
                    null));
            three_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_blank_btn_gray_bg,
                    null));
            four_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_blank_btn_gray_bg,
                    null));
            hmv_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_blank_btn_gray_bg,
                    null));
            firstTypeImage.setImageResource(R.drawable.deactive_two_w);
            firstTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));
            secondTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.ion_charge_btn), PorterDuff.Mode.MULTIPLY);
            thirdTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.ion_charge_btn), PorterDuff.Mode.MULTIPLY);
            fourthTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.ion_charge_btn), PorterDuff.Mode.MULTIPLY);

        } else {
            two_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_green_button,
                    null));
            three_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green,
                    null));
            four_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green,
                    null));
            hmv_w_ll.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green,
                    null));
            firstTypeImage.setImageResource(R.drawable.deactive_two_w);
            firstTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));
            thirdTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);
            secondTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);
            fourthTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);

        }
    }

}
