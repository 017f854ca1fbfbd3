/*
 * Runs the screen where a user raises a support complaint against a charging station, with a
 * category, a sub-category, a remark, an optional call-back consent and an optional image or PDF
 * attachment. Categories are fetched when the screen opens. Picking a category fetches its
 * sub-categories, and each spinner keeps a placeholder at position 0 in front of its server list.
 * Camera, gallery and document-picker results all write into the shared static selectedFilePath
 * and into fileSizeKb, and files over 5120 KB go to CompressImageTask first. Submit validates the
 * form and posts the complaint JSON; only after a successful response does UploadImageTask post
 * any attached file using the new issue's id, and the screen finishes after that upload succeeds,
 * or straight away when nothing is attached.
 */
package com.calrano.evsp.complainModule;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrano.api.RestApi;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.SearchStationByNameAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.MapsActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.Complain.AllCategoryModel;
import com.calrano.model.Complain.CreateSupportIssueModel;
import com.calrano.model.Complain.SubCategoryModel;
import com.calrano.model.SearchByNameModel;
import com.calrano.techperspect.R;
import com.calrano.utility.CameraUtilsNew;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.FilePathUtils;
import com.calrano.utils.ImageCompressUtils;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Serves as its own click listener for the submit, attach and delete views, and as the item-click
 * listener for the station suggestion dropdown, dispatching on view identity in onClick.
 */
public class CreateNewComplaintActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public Spinner categorySpinner, subCategorySpinner;
    public EditText remarkInput;
    public CheckBox authorisedCallBox, declarationBox;
    /**
     * Static, and overwritten from the "stationName" intent extra on every onCreate; it only
     * pre-fills the station search field.
     */
    public static String stationName;
    /**
     * Starts from the "chargingStationId" intent extra (0 when absent) and is replaced only when a
     * suggestion is picked in onItemClick. Typing a different name without picking one keeps the
     * earlier id, while ChargingStationName sends the typed text.
     */
    public Integer chargingStationId;
    public ConstraintLayout attachDocLayout;
    public ImageView attachStatusImage, deleteFileImage;
    public TextView submitButton, docNameLabel;

    public AutoCompleteTextView stationSearchInput;
    /**
     * Created in setSearchbyNameTextChange and used by the text watcher to delay each search;
     * messages use what == 100.
     */
    public Handler searchHandler;
    public SearchStationByNameAdapter searchStationAdapter;
    /**
     * Replaced by the response body of each station search and handed to searchStationAdapter
     * through setData, so the adapter and this field can refer to the same list.
     */
    public List<SearchByNameModel> searchResults = new ArrayList<>();
    public SearchByNameModel selectedStation;

    /**
     * Parallel to categoryNames, which carries an extra placeholder at index 0, so spinner
     * position i maps to categories.get(i - 1); for example, position 3 is categories.get(2).
     */
    public ArrayList<AllCategoryModel> categories = new ArrayList<>();
    public ArrayList<SubCategoryModel> subCategories = new ArrayList<>();
    /**
     * Labels shown in the category spinner; rebuilt in loadCategories with the placeholder first
     * so the one-off index mapping stays valid.
     */
    public ArrayList<String> categoryNames = new ArrayList<>();
    public ArrayList<String> subCategoryNames = new ArrayList<>();

    /**
     * Both stay null until the user picks a real spinner entry; submit checks the spinner text
     * rather than these ids before sending them.
     */
    public Integer categoryId, subCategoryId;
    /**
     * Null until the consent checkbox is touched; Gson's addProperty writes a null Boolean as JSON
     * null, so IsAuthorizedToCall is sent as null in that case.
     */
    public Boolean authorisedCall;
    /**
     * Static, so the value outlives this instance. It is reset in onCreate, by the delete icon and
     * by a successful upload. submitComplaint treats non-null as "upload an attachment".
     */
    public static String selectedFilePath;
    /**
     * Each load builds a fresh adapter over the rebuilt name list and sets it on the spinner
     * instead of notifying the old one.
     */
    public ArrayAdapter<String> categoryAdapter, subCategoryAdapter;

    /**
     * Body of the successful create-issue response; its id is shown in the success toast and
     * becomes the first path segment of the upload URL.
     */
    public CreateSupportIssueModel createdIssue;
    /**
     * Whole kilobytes from integer division of the byte length by 1024. For example, 5,243,904
     * bytes gives 5121, which is above the 5120 limit and blocks submit, while 5,242,880 bytes
     * gives exactly 5120 and passes. Reset to 0 by the delete icon.
     */
    public long fileSizeKb;

    /**
     * Wraps the base context with the locale stored in preferences, so every resource string on
     * this screen resolves in the chosen language.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView, so the views inflated from the layout pick
        // it up.
        EVSPSingleton.setTheme(this,PrefrenencesManager.getInstance(CreateNewComplaintActivity.this).getThemeColor());
        setContentView(R.layout.activity_create_new_complaint);

        // The back arrow is handled by onSupportNavigateUp, which closes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Raise A Complaint");

        stationName = getIntent().getStringExtra("stationName");
        // Clears the static attachment path so a file chosen on an earlier visit is neither shown
        // nor uploaded with this complaint.
        selectedFilePath = null;
        chargingStationId = getIntent().getIntExtra("chargingStationId", 0);
        Executors.newSingleThreadExecutor();
        categorySpinner = (Spinner) findViewById(R.id.category_spinner);
        subCategorySpinner = (Spinner) findViewById(R.id.sub_category_spinner);
        remarkInput = (EditText) findViewById(R.id.remark_edit_txt);
        authorisedCallBox = (CheckBox) findViewById(R.id.authorised_call);
        submitButton = (TextView) findViewById(R.id.submit_btn);
        attachDocLayout = (ConstraintLayout) findViewById(R.id.attach_doc_constraintLL);
        attachStatusImage = (ImageView) findViewById(R.id.kyc_staus_img);
        deleteFileImage = (ImageView) findViewById(R.id.kyc_delete_img);
        docNameLabel = (TextView) findViewById(R.id.doc_name);
        stationSearchInput = findViewById(R.id.autoCompleteFilterByName);
        declarationBox = (CheckBox)findViewById(R.id.here_by_decleration);

        // Runs before the text watcher is attached in setAutoCompleteByName, so pre-filling the
        // station name does not start a search.
        stationSearchInput.setText(stationName);

        setViewThemeColor();
        // The request is asynchronous; the placeholder-only adapter set up just below is what the
        // spinner shows until the response replaces it.
        loadCategories();

        // The placeholder text must match the literal that onClick compares against, or validation
        // would let an unselected spinner through.
        categoryNames.add("Select Category");
        categoryAdapter = new ArrayAdapter<>(this, R.layout.box_spinner, categoryNames);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categoryAdapter);

        subCategoryNames.add("Select Sub Category");
        subCategoryAdapter = new ArrayAdapter<>(this, R.layout.box_spinner, subCategoryNames);
        subCategoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subCategorySpinner.setAdapter(subCategoryAdapter);



        // Setting an adapter makes the spinner report position 0, which the placeholder check
        // ignores, so no sub-category fetch runs until the user picks a real category.
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // position 0 is the "Select Category" placeholder
                if (i != 0) {
                    categoryId = categories.get(i - 1).getId();
                    // Each real category pick fires a new sub-category request, and its response
                    // replaces the sub-category adapter and list.
                    loadSubCategories(String.valueOf(categories.get(i - 1).getId()));

                    // Compares the displayed category name with the literal "Payments" and, on a
                    // match, shows a one-button note dialog in addition to loading sub-categories.
                    if (categorySpinner.getSelectedItem().equals("Payments")) {
                        showAlertMessage(getResources().getString(R.string.payment_related_complain_note));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        subCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // position 0 is the "Select Sub Category" placeholder
                if (i != 0) {
                    // Same one-off mapping as the category spinner: position i reads
                    // subCategories.get(i - 1).
                    subCategoryId = subCategories.get(i - 1).getId();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });




        // Checking the box does not set the flag itself; the yes/no prompt decides. Unchecking
        // clears the flag directly. When the prompt's Yes calls setChecked(true) on an already
        // checked box, no change is reported, so the prompt does not reopen.
        authorisedCallBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b == true) {

                    showAuthorisationPrompt(getResources().getString(R.string.permission_to_authoraised_call));

                } else {
                    authorisedCall = false;
                }


            }
        });


        // Also creates searchHandler, which the text watcher needs once the user starts typing.
        setAutoCompleteByName();

        submitButton.setOnClickListener(this);
        attachDocLayout.setOnClickListener(this);
        deleteFileImage.setOnClickListener(this);
        stationSearchInput.setOnItemClickListener(this);
    }

    /**
     * Shows a non-cancelable dialog from the shared alert layout with its cancel button hidden, so
     * OK is the only way to close it.
     */
    public void showAlertMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CreateNewComplaintActivity.this);

        View dialogView = getLayoutInflater().inflate(R.layout.alert_message_dialog, null);


        builder.setCancelable(false);
        builder.setView(dialogView);

        TextView warningMessage = (TextView) dialogView.findViewById(R.id.alertMessage);
        Button cancelBtn = (Button) dialogView.findViewById(R.id.cancel);
        Button okBtn = (Button) dialogView.findViewById(R.id.okay);
        cancelBtn.setVisibility(View.GONE);

        warningMessage.setText(message);

        final AlertDialog dialog = builder.create();
        // A transparent window background lets the custom layout's own shape and background show
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dialog.dismiss();


            }
        });

        dialog.show();
    }

    /**
     * Reuses the alert layout as a Yes/No question. Both buttons set authorisedCall and sync the
     * checkbox before dismissing, and the dialog cannot be closed any other way.
     */
    public void showAuthorisationPrompt(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CreateNewComplaintActivity.this);

        View dialogView = getLayoutInflater().inflate(R.layout.alert_message_dialog, null);


        builder.setCancelable(false);
        builder.setView(dialogView);

        TextView warningMessage = (TextView) dialogView.findViewById(R.id.alertMessage);
        Button cancelBtn = (Button) dialogView.findViewById(R.id.cancel);
        Button okBtn = (Button) dialogView.findViewById(R.id.okay);
        okBtn.setText(getResources().getString(R.string.yes));
        cancelBtn.setText(getResources().getString(R.string.no));

        warningMessage.setText(message);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                authorisedCall = false;
                // This setChecked(false) reaches the checkbox listener, which sets authorisedCall
                // to false again.
                authorisedCallBox.setChecked(false);

                dialog.dismiss();


            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                authorisedCall = true;
                authorisedCallBox.setChecked(true);

                dialog.dismiss();


            }
        });

        dialog.show();
    }

    /**
     * Handles only the camera capture started by CameraUtilsNew.launchCamera, using its request
     * code. Gallery and PDF results arrive through the registered launchers below.
     */
    @Override
    @Keep
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CameraUtilsNew.captureRequestCode && resultCode == RESULT_OK) {

            try {
                // The path comes from CameraUtilsNew.photoPath rather than from the returned
                // Intent.
                selectedFilePath = CameraUtilsNew.photoPath;

                if (selectedFilePath == null){

                    Toast.makeText(this, getResources().getString(R.string.vaas_select_document), Toast.LENGTH_LONG).show();
                }
                else{
                    deleteFileImage.setVisibility(View.VISIBLE);
                    // Shows the text after the last '/' as the file name; with no '/' in the path,
                    // lastIndexOf returns -1 and the whole path is shown.
                    docNameLabel.setText(selectedFilePath.substring(selectedFilePath.lastIndexOf("/") + 1));

                    attachStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.uploaded_doc,null));

                    File file = new File(selectedFilePath);

                    long length = file.length();

                    fileSizeKb = length / 1024;

                    // 5120 KB is 5 MB. Compression runs in the background, and until its
                    // onPostExecute lowers fileSizeKb, submit keeps rejecting the form with the
                    // size message.
                    if (fileSizeKb > 5120) {


                        CompressImageTask compressImage = new CompressImageTask();
                        compressImage.execute(selectedFilePath);



                    }

                }

            } catch (Exception exception) {

                // Any exception while reading the file or updating the views ends in a generic
                // failure toast, and whatever path was already stored stays.
                Toast.makeText(this, "Failed", Toast.LENGTH_LONG).show();

            }
        }
    }

    @Override
    public void onClick(View view) {

        // Validation runs in a fixed order and stops at the first failure: category, sub-category,
        // non-empty remark, attachment size, and declaration last.
        if (view == submitButton) {

            // Selection is detected by comparing the spinner's current label with the placeholder
            // text, not by checking categoryId.
            if (categorySpinner.getSelectedItem().equals("Select Category")) {

                Toast.makeText(CreateNewComplaintActivity.this, getResources().getString(R.string.select_complain_category), Toast.LENGTH_LONG).show();

            } else if (subCategorySpinner.getSelectedItem().equals("Select Sub Category")) {

                Toast.makeText(CreateNewComplaintActivity.this, getResources().getString(R.string.select_complain_sub_category), Toast.LENGTH_LONG).show();

            } else if (remarkInput.getText().toString().isEmpty()) {

                Toast.makeText(CreateNewComplaintActivity.this, getResources().getString(R.string.enter_complain_remark), Toast.LENGTH_LONG).show();

            } else if ((fileSizeKb > 5120)) {

                Toast.makeText(CreateNewComplaintActivity.this, getResources().getString(R.string.size_of_pdf_to_be_less), Toast.LENGTH_LONG).show();

            } else {

                if (declarationBox.isChecked()){
                    // Only reached with the declaration checked, which is why IsDetailsTrue is
                    // always sent as true.
                    submitComplaint();

                }
                else {
                    Toast.makeText(CreateNewComplaintActivity.this, getResources().getString(R.string.check_here_by_declaration), Toast.LENGTH_LONG).show();

                }

            }
        }

        if (view == attachDocLayout) {

            showUploadOptions();


        }

        // Restores the default label and icon and clears both the path and the size, so submit no
        // longer uploads a file or checks its size.
        if (view == deleteFileImage) {

            docNameLabel.setText(getResources().getString(R.string.upload_file));
            deleteFileImage.setVisibility(View.GONE);
            attachStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.attach_doc,null));
            selectedFilePath = null;
            fileSizeKb = 0;


        }

    }

    /**
     * Builds the complaint JSON from the current fields and sends it through BackgroundWorker.
     * doInBackground makes a synchronous Retrofit call, and onSuccess then either starts the
     * attachment upload or closes the screen.
     */
    public void submitComplaint() {

        JsonObject params = new JsonObject();
        params.addProperty("IssueType", categoryId);
        params.addProperty("SubType", subCategoryId);
        params.addProperty("IsAuthorizedToCall", authorisedCall);
        params.addProperty("Description", remarkInput.getText().toString());
        // The station name is the current text of the search field, which may differ from the
        // station behind chargingStationId.
        params.addProperty("ChargingStationName", stationSearchInput.getText().toString());
        params.addProperty("ChargingStationId", chargingStationId);
        params.addProperty("IsDetailsTrue", Boolean.TRUE);

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<retrofit2.Response<CreateSupportIssueModel>>() {
            @Override
            public void onError(Exception e) {

                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public retrofit2.Response<CreateSupportIssueModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().createSupportIssue(params).execute();
            }

            @Override
            public void onSuccess(retrofit2.Response<CreateSupportIssueModel> response) {


                try {
                    if (response != null) {
                        // Only the code equal to Constants.RESULT_OK counts as success; any other
                        // code shows the NullResponse toast and keeps the screen open.
                        if (response.code() == Constants.RESULT_OK) {


                            createdIssue = response.body();
                            Toast.makeText(CreateNewComplaintActivity.this,
                                    getResources().getString(R.string.new_complain_msg) + createdIssue.getId(), Toast.LENGTH_LONG).show();

                            // With an attachment, finish is deferred to
                            // UploadImageTask.onPostExecute, which needs createdIssue for the
                            // upload URL.
                            if (selectedFilePath != null){

                                UploadImageTask uploadImage = new UploadImageTask();
                                uploadImage.execute();
                            }

                            else {
                                finish();
                            }





                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                        }
                    } else {

                        if (response.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(String.valueOf(response.code() + " " + response.message()));

                        } else {

                            EVSPSingleton.getInstance().showToast(String.valueOf(response.code() + " " + response.message()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches all complaint categories and, on an OK response, rebuilds the category spinner;
     * failures show toasts and leave the current adapter as it is.
     */
    public void loadCategories() {

        JsonObject params = new JsonObject();
        params.addProperty("ActionID",14);
        params.addProperty("StatusID",1);
        params.addProperty("FilterKey","");

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<retrofit2.Response<ArrayList<AllCategoryModel>>>() {
            @Override
            public void onError(Exception e) {

                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public retrofit2.Response<ArrayList<AllCategoryModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getAllComplaintCategory().execute();
            }

            @Override
            public void onSuccess(retrofit2.Response<ArrayList<AllCategoryModel>> response) {


                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {

                            // Cleared and refilled with the placeholder first, so categoryNames
                            // stays one longer than categories and the position mapping in the
                            // spinner listener holds.
                            categoryNames.clear();

                            // The response body replaces the list itself, so the spinner listener
                            // reads this new list from now on.
                            categories = response.body();



                            categoryNames.add("Select Category");
                            for (AllCategoryModel category: categories) {

                                categoryNames.add(category.getCategoryName());
                            }
                            categoryAdapter = new ArrayAdapter<>(CreateNewComplaintActivity.this, R.layout.box_spinner, categoryNames);
                            categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            categorySpinner.setAdapter(categoryAdapter);


                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                        }
                    } else {

                        if (response.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(String.valueOf(response.code() + " " + response.message()));

                        } else {

                            EVSPSingleton.getInstance().showToast(String.valueOf(response.code() + " " + response.message()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the sub-categories for the given category id, sent as a string, and rebuilds the
     * sub-category spinner the same way loadCategories rebuilds the category one.
     */
    public void loadSubCategories(String issueType) {

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<retrofit2.Response<ArrayList<SubCategoryModel>>>() {
            @Override
            public void onError(Exception e) {

                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public retrofit2.Response<ArrayList<SubCategoryModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getSubCategory(issueType).execute();
            }

            @Override
            public void onSuccess(retrofit2.Response<ArrayList<SubCategoryModel>> response) {


                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {

                            // Keeps the placeholder at index 0 so position i maps to
                            // subCategories.get(i - 1).
                            subCategoryNames.clear();

                            subCategories = response.body();

                            subCategoryNames.add("Select Sub Category");
                            for (SubCategoryModel subCategory: subCategories) {

                                subCategoryNames.add(subCategory.getSubCategoryName());
                            }

                            subCategoryAdapter = new ArrayAdapter<>(CreateNewComplaintActivity.this, R.layout.box_spinner, subCategoryNames);
                            subCategoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            subCategorySpinner.setAdapter(subCategoryAdapter);


                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                        }
                    } else {

                        if (response.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(String.valueOf(response.code() + " " + response.message()));

                        } else {

                            EVSPSingleton.getInstance().showToast(String.valueOf(response.code() + " " + response.message()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens a content picker for any image type; the result is handled by imagePickerLauncher, not
     * by onActivityResult.
     */
    public void launchImagePicker() {

        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        imagePickerLauncher.launch(photoPickerIntent);

    }

    /**
     * Lists two choices: index 0 opens the image-source dialog, and index 1 opens the PDF picker.
     * Cancel just dismisses.
     */
    public final void showUploadOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT);


        builder.setTitle("Choose option");
        final String[] options = new String[]{"Upload Image", "Upload Document"};
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        showImageSourceDialog();
                        break;

                    case 1:
                        PdfChooser();
                        break;


                }
            }

        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();


            }
        });
        builder.show();
    }

    /**
     * Lets the user choose between the gallery (index 0, launchImagePicker) and the camera (index
     * 1, CameraUtilsNew). The camera result comes back through onActivityResult.
     */
    public final void showImageSourceDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT);


        builder.setTitle("Choose option");
        final String[] options = new String[]{"Photos", "Camera"};
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        launchImagePicker();
                        break;
                    case 1:
                        CameraUtilsNew.launchCamera(CreateNewComplaintActivity.this);
                        break;

                }
            }

        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();


            }
        });
        builder.show();


    }

    /**
     * Opens the system document picker restricted to openable PDF files; the result is handled by
     * pdfPickerLauncher.
     */
    @Keep
    public void PdfChooser() {
        //declare intent to access files

        Intent pdfPicker_intent = new Intent();
        pdfPicker_intent.addCategory(Intent.CATEGORY_OPENABLE);
        pdfPicker_intent.setType("application/pdf");
        pdfPicker_intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        pdfPicker_intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        pdfPicker_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        pdfPickerLauncher.launch(pdfPicker_intent);
    }

    /**
     * Registered as a field initializer, which runs while the activity is being constructed;
     * AndroidX requires launchers to be registered before the activity reaches STARTED.
     */
    public ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {


            if (result.getResultCode() == RESULT_OK) {
                Log.e("Image launcher", result.getData().getData().toString());

                try {

                    Uri selectedImageUri = result.getData().getData();


                    if (null != selectedImageUri) {


                        // FilePathUtils turns the content Uri into a filesystem path. A null
                        // result shows the select-document toast and leaves the previous
                        // attachment views as they were.
                        selectedFilePath = FilePathUtils.getPath(CreateNewComplaintActivity.this,
                                selectedImageUri);

                        Log.e("imageFilePath..", String.valueOf(selectedFilePath));

                        if (selectedFilePath == null){

                            Toast.makeText(CreateNewComplaintActivity.this, getResources().getString(R.string.vaas_select_document), Toast.LENGTH_LONG).show();
                        }
                        else{




                            deleteFileImage.setVisibility(View.VISIBLE);
                            docNameLabel.setText(selectedFilePath.substring(selectedFilePath.lastIndexOf("/") + 1));

                            attachStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.uploaded_doc,null));

                            File file = new File(selectedFilePath);

                            long length = file.length();

                            // Same size rule as the camera branch: a file over 5120 KB is handed
                            // to CompressImageTask, and submit stays blocked until its size drops.
                            fileSizeKb = length / 1024;

                            if (fileSizeKb > 5120) {


                                CompressImageTask compressImage = new CompressImageTask();
                                compressImage.execute(selectedFilePath);



                            }

                        }
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }
        }
    });

    /**
     * Mirrors the image launcher: it resolves the returned Uri to a path, updates the attachment
     * views, computes the size, and applies the same 5120 KB branch.
     */
    public ActivityResultLauncher<Intent> pdfPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {

            if (result.getResultCode() == RESULT_OK) {
                Log.e("pdf launcher", result.getData().getData().toString());

                try {

                    Uri selectedImageUri = result.getData().getData();


                    if (null != selectedImageUri) {


                        selectedFilePath = FilePathUtils.getPath(CreateNewComplaintActivity.this,
                                selectedImageUri);

                        Log.e("imageFilePath..", String.valueOf(selectedFilePath));

                        if (selectedFilePath == null){

                            Toast.makeText(CreateNewComplaintActivity.this, getResources().getString(R.string.vaas_select_document), Toast.LENGTH_LONG).show();
                        }
                        else{




                            deleteFileImage.setVisibility(View.VISIBLE);
                            docNameLabel.setText(selectedFilePath.substring(selectedFilePath.lastIndexOf("/") + 1));

                            attachStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.uploaded_doc,null));

                            File file = new File(selectedFilePath);

                            long length = file.length();

                            fileSizeKb = length / 1024;

                            // The oversized branch is the same one the image paths use, so a PDF
                            // above 5120 KB is also passed to CompressImageTask.
                            if (fileSizeKb > 5120) {


                                CompressImageTask compressImage = new CompressImageTask();
                                compressImage.execute(selectedFilePath);



                            }

                        }
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }

        }
    });

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The home icon appears only when the global Constants.isHomeIconShow flag is set;
        // otherwise only the up arrow is available.
        if (Constants.isHomeIconShow) {
            getMenuInflater().inflate(R.menu.home_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow closes this screen and returns to whatever screen started it.
        finish();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.home_btn) {
            Intent intent = new Intent(this, MapsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setFlags replaces the flags added above, so the intent ends with NEW_TASK |
            // CLEAR_TASK, which starts MapsActivity in a fresh task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Picking a suggestion stores the chosen model and takes its charging-station id, which
     * submitComplaint then sends as ChargingStationId.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        selectedStation = (SearchByNameModel) parent.getItemAtPosition(position);
        chargingStationId = selectedStation.getChargingStationId();

        Log.e("searchByNameModel", "" + selectedStation.getChargingStationId());
    }

    /**
     * Builds a station-name search request inside checkInternet's Runnable. Logged-in users send
     * their employee and role ids, and others send 0 for both, alongside the organization id and
     * the typed filter.
     */
    public final void searchAutoCompleteByName(String filterName) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {

                JsonObject params = new JsonObject();
                params.addProperty("ActionID", 6);
                params.addProperty("StatusID", 1);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(CreateNewComplaintActivity.this).getOrganizationId());
                if (PrefrenencesManager.getInstance(CreateNewComplaintActivity.this).isLoggedIn()) {
                    params.addProperty("CreatedBy", PrefrenencesManager.getInstance(CreateNewComplaintActivity.this).getEmpID());
                    params.addProperty("MasterRoleID", PrefrenencesManager.getInstance(CreateNewComplaintActivity.this).getMasterRoleId());

                } else {
                    params.addProperty("CreatedBy", 0);
                    params.addProperty("MasterRoleID", 0);
                }
                params.addProperty("FilterKey", filterName);

                BackgroundWorker.createWithMessage(CreateNewComplaintActivity.this, "", new BackgroundWorker.TaskHandler<retrofit2.Response<List<SearchByNameModel>>>() {
                    @Override
                    public void onError(Exception e) {

                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));

                    }

                    @Override
                    public retrofit2.Response<List<SearchByNameModel>> doInBackground() throws Exception {

                        return EVSPSingleton.getRestApi().autoCompleteSearchByName(params).execute();
                    }

                    @Override
                    public void onSuccess(retrofit2.Response<List<SearchByNameModel>> response) {

                        try {
                            if (response.code() == Constants.RESULT_OK) {

                                // The dropdown is shown before the adapter gets the new data, then
                                // refreshed by notifyDataSetChanged once setData runs.
                                stationSearchInput.showDropDown();
                                searchResults.clear();

                                if (response.code() == Constants.RESULT_OK) {

                                    // A null body skips the adapter update, so the dropdown keeps
                                    // whatever entries it had.
                                    searchResults = response.body();

                                    try {
                                        if (searchResults != null) {

                                            searchStationAdapter.setData(searchResults);
                                            searchStationAdapter.notifyDataSetChanged();

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                                }

                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
    }

    /**
     * Creates the suggestion adapter, attaches it to the search field and wires the debounced text
     * watcher; it is called once from onCreate.
     */
    public final void setAutoCompleteByName() {


        searchStationAdapter = new SearchStationByNameAdapter(this, android.R.layout.simple_list_item_1);

        // The threshold of 2 governs the widget's own dropdown, while requests go out only from 3
        // characters: "ab" clears the list and "abc" starts a search.
        stationSearchInput.setThreshold(2);
        stationSearchInput.setAdapter(searchStationAdapter);

        setSearchbyNameTextChange();
    }

    public final void setSearchbyNameTextChange() {
        stationSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // isPerformingCompletion is true while picking a suggestion rewrites the text, so
                // a pick does not start a new search for the chosen name.
                if (!stationSearchInput.isPerformingCompletion()) {
                    // debounce: search only after typing pauses for 300 ms
                    searchHandler.removeMessages(100);
                    searchHandler.sendEmptyMessageDelayed(100, 300L);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Created on the main thread in onCreate, so handleMessage runs on the main looper and can
        // touch the views directly.
        searchHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 100) {
                    // A pause with more than two characters dismisses the current dropdown and
                    // requests fresh results for the full text.
                    if (!TextUtils.isEmpty(stationSearchInput.getText()) && stationSearchInput.getText().toString().length() > 2) {
                        if (searchStationAdapter != null) {
                            stationSearchInput.dismissDropDown();
                            searchAutoCompleteByName(stationSearchInput.getText().toString());
                        }
                    } else if (!TextUtils.isEmpty(stationSearchInput.getText()) && stationSearchInput.getText().toString().length() <= 2) {
                        if (searchStationAdapter != null) {
                            stationSearchInput.dismissDropDown();
                            searchResults.clear();
                            searchStationAdapter.setData(searchResults);
                            searchStationAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // Returning false lets the Handler's own handleMessage run as well; that default
                // does nothing for a plain Handler.
                return false;
            }
        });

    }

    /**
     * An inner, non-static task, so it can read and write the activity's attachment fields.
     * doInBackground compresses off the main thread, and onPostExecute updates the path and size
     * on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class CompressImageTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... fileSize) {
            String filePath = null;

            if (fileSize.length != 0) {
                filePath = fileSize[0];

                if (filePath != null) {

                    Log.e("fileSizeInKB..", filePath);

                    // Compresses the file named by the shared selectedFilePath field; the argument
                    // only decides whether this step runs at all.
                    filePath = ImageCompressUtils.compressImage(selectedFilePath);

                }
            }


            return filePath;
        }

        @Override
        public void onPostExecute(String imagePath) {
            try {
                if (imagePath != null) {

                    Log.e("imagePath..", imagePath);
                    // Replacing the shared path makes the later upload send the compressed file,
                    // and the recomputed fileSizeKb decides whether submit passes the size check.
                    selectedFilePath = imagePath;
                    File file = new File(imagePath);
                    long length = file.length();
                    fileSizeKb = length / 1024;

                    Log.e("fileSizeInKB..", String.valueOf(fileSizeKb));
                    if (fileSizeKb >= 5120) {
                        Toast.makeText(CreateNewComplaintActivity.this, getResources().getString(R.string.size_of_image_to_be_less), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null result means no compressed path came back; the earlier path and
                    // oversized fileSizeKb stay, so submit stays blocked until a different file is
                    // chosen.
                    Toast.makeText(CreateNewComplaintActivity.this, getResources().getString(R.string.file_zie_upload_error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Uploads the attachment for the issue just created. It runs a synchronous OkHttp POST in
     * doInBackground and returns the body text, or an empty string, for onPostExecute to parse.
     */
    @SuppressLint("StaticFieldLeak")
    public class UploadImageTask extends AsyncTask<String, Void, String> {

        public Response response = null;


        /**
         * statusCode and attempts are fields of the task instance; statusCode records the last
         * HTTP code, and responseBody stays "" unless the server answers 200 or 201.
         */
        public int statusCode = 0;
        public int attempts = 0;
        public String responseBody = "";

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... strings) {

            OkHttpClient client = new OkHttpClient().newBuilder()
                    .build();

            MediaType mediaType = MediaType.parse("text/plain");

            RequestBody body = null;


            // A single multipart form part named "file", whose filename is the full local path and
            // whose content is the raw file sent as application/octet-stream.
            body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", selectedFilePath,
                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                    new File(selectedFilePath)))
                    .build();

            try {

                // Writes the whole multipart body, file bytes included, into an in-memory buffer
                // so it can be logged as UTF-8 text; an IOException here only logs and the upload
                // still goes ahead.
                okio.Buffer buffer = new okio.Buffer();
                body.writeTo(buffer);
                Log.e("image body.. ", buffer.readUtf8());
            } catch (IOException e) {
                Log.e("image body.. ", "did not work");
            }

            String url = RestApi.BASE_URL + "Master/AssistanceManagement/UploadIssueImages/";


            // Path segments are the issue id, 0, then the employee id twice; for issue 57 and
            // employee 12 the suffix is "57/0/12/12".
            String id = createdIssue.getId() + "/" + 0 + "/" + PrefrenencesManager.getInstance(CreateNewComplaintActivity.this).getEmpID() + "/" + PrefrenencesManager.getInstance(CreateNewComplaintActivity.this).getEmpID();

            Request request = new Request.Builder()
                    .url(url + id)
                    .method("POST", body)
                    .addHeader("Authorization", "Bearer " + PrefrenencesManager.getInstance(CreateNewComplaintActivity.this).getToken())
                    .build();

            try {
                response = client.newCall(request).execute();

                if (response != null) {

                    statusCode = response.code();

                    // Only 200 and 201 read the body; any other code logs and closes the response,
                    // so the task returns the empty string.
                    switch (statusCode) {
                        case 200:
                            Log.e("sucess", "image uploaded " + response.body().toString());
                            responseBody = response.body().string();

                            break;
                        case 201:
                            Log.e("sucess", "image uploaded " + response.body().toString());
                            responseBody = response.body().string();

                            break;

                        default:
                            Log.e("error", statusCode + response.body().toString());
                            response.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }


            // An IOException from the call also leaves responseBody as "", which onPostExecute
            // reports with the generic error toast.
            return responseBody;
        }

        @Override
        public void onPostExecute(String data) {

            Log.e("onPostExecute result ",data);

            try {

                if (data.equals("")) {
                    Toast.makeText(CreateNewComplaintActivity.this, getResources().getString(R.string.error_msg), Toast.LENGTH_LONG).show();
                } else {
                    // Expects a JSON object with "Id" and "Message". A missing key or a
                    // non-numeric Id throws, is caught below and only printed, and the screen
                    // stays open.
                    JSONObject jObject = new JSONObject(data);
                    String id = jObject.getString("Id");


                    Log.e("id.. ", "user created id.. " + id);
                    int idd = Integer.parseInt(id);
                    // A positive Id counts as success: it clears the static attachment path and
                    // closes the screen. Zero or a negative Id shows the server message and stays,
                    // so the user can try again.
                    if (idd > 0) {

                        Toast.makeText(CreateNewComplaintActivity.this, jObject.getString("Message"), Toast.LENGTH_LONG).show();

                        selectedFilePath = null;
                        finish();

                    } else {

                        Toast.makeText(CreateNewComplaintActivity.this, jObject.getString("Message"), Toast.LENGTH_LONG).show();

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }




    }

    /**
     * Colors the attachment label to match the stored theme name. Three names are matched
     * case-insensitively, each to its own color resource, and any other name falls back to the
     * app-bar color.
     */
    public void setViewThemeColor () {

        if(PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane") ){
            docNameLabel.setTextColor(getResources().getColor(R.color.Mobilane,null));
        }
        else   if(PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("IOCL") ){
            docNameLabel.setTextColor(getResources().getColor(R.color.iocl_toolbar_theme,null));
        }
        else   if(PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("i") ){
            docNameLabel.setTextColor(getResources().getColor(R.color.ion_charge_btn,null));
        }
        else{
            docNameLabel.setTextColor(getResources().getColor(R.color.appBar,null));
        }




    }

}
