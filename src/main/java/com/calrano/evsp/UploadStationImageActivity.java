/*
 * Lets a user choose one of their assigned charging stations, shows the images already uploaded
 * for it in three grids split by sub-category ID 10, 11 and 12, and uploads a new image from the
 * gallery or camera into one of those groups. onCreate fills the spinner through
 * loadAssignedStations, and choosing a station sets selectedStationId and calls getStationPhotos.
 * An upload button or a grid's trailing item sets subCategoryId and opens showImageSourceDialog.
 * The picked file then comes back through imagePickerLauncher, or through onActivityResult for the
 * camera; either path stores selectedFilePath, checks the size and starts OkHttpUploadImg. When
 * the server accepts the file, OkHttpUploadImg clears selectedFilePath and calls getStationPhotos
 * again, so the grids reload with the new image.
 */
package com.calrano.evsp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.calrano.api.RestApi;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.AssignedStationRoModel;
import com.calrano.model.uploadImage.GetUploadedImgModel;
import com.calrano.model.uploadImage.UploadedApplicationImagesModel;
import com.calrano.techperspect.R;
import com.calrano.utility.CameraUtilsNew;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.FilePathUtils;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.imageupload.ImageGridAdapter;
import app.ui.binding.UploadStationImageBinding;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONObject;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

/**
 * Serves as the click listener for the three upload buttons and as the ImageItemListener of every
 * ImageGridAdapter that getStationPhotos creates.
 */
public class UploadStationImageActivity extends AppCompatActivity implements View.OnClickListener, ImageGridAdapter.ImageItemListener {
    /**
     * Static and shared with OkHttpUploadImg, which copies it when the task is created. It must hold
     * a file path before an upload starts, and it is set back to null after the server accepts a
     * file.
     */
    public static String selectedFilePath;
    public UploadStationImageBinding binding;
    public ArrayAdapter<String> stationAdapter;
    public ImageGridAdapter imageAdapter;
    /**
     * Index 0 is always the "Select Station" placeholder, so spinner position p maps to
     * assignedStations index p - 1.
     */
    public ArrayList<String> stationNames = new ArrayList<>();
    public ArrayList<AssignedStationRoModel> assignedStations = new ArrayList<>();
    /**
     * Both start at 0. OkHttpUploadImg sends them as form fields and reads them when
     * doInBackground runs, not when the task is built, unlike the file path it copies.
     */
    public Integer selectedStationId = 0, subCategoryId = 0;
    /**
     * Whole kilobytes by integer division, so a file of 1,049,599 bytes gives 1024 and still
     * passes the 1024 limit, while 1,049,600 bytes gives 1025 and is refused.
     */
    public long fileSizeKb;
    public GetUploadedImgModel uploadedImgModel;

    /**
     * Filled by getStationPhotos. When a list is non-empty it ends with a placeholder model
     * carrying only its sub-category ID, and onLastItemClick reads that ID to choose the upload
     * target.
     */
    public ArrayList<UploadedApplicationImagesModel> subCategory11Images = new ArrayList<>();
    public ArrayList<UploadedApplicationImagesModel> subCategory10Images = new ArrayList<>();
    public ArrayList<UploadedApplicationImagesModel> subCategory12Images = new ArrayList<>();

    /**
     * Registered as a field initializer so the launcher exists before the activity reaches
     * STARTED, which the Activity Result API requires for registration.
     */
    public ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled pick is ignored. A null Uri is also ignored, with no message.
                    if (result.getResultCode() == RESULT_OK) {
                        Log.e("Image launcher", String.valueOf(result.getData().getData()));
                        try {
                            Uri imageUri = result.getData().getData();
                            if (imageUri != null) {
                                // FilePathUtils turns the content Uri into a file system path. A
                                // null path asks the user to choose again and starts no upload.
                                selectedFilePath = FilePathUtils.getPath(UploadStationImageActivity.this, imageUri);
                                Log.e("imageFilePath..", String.valueOf(selectedFilePath));
                                if (selectedFilePath == null) {
                                    Toast.makeText(UploadStationImageActivity.this, UploadStationImageActivity.this.getResources().getString(R.string.vaas_select_document), Toast.LENGTH_LONG).show();
                                } else {
                                    File file = new File(selectedFilePath);
                                    fileSizeKb = file.length() / 1024;
                                    if (fileSizeKb <= 1024) {
                                        // The task copies selectedFilePath in its constructor, so
                                        // the static has to be set before this line runs.
                                        new OkHttpUploadImg().execute();
                                    } else {
                                        Toast.makeText(UploadStationImageActivity.this, getResources().getString(R.string.size_of_image_less_one_mb), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Failures in path lookup or file access are only logged, and the user
                            // sees no message.
                            e.printStackTrace();
                        }
                    }
                }
            }
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before the layout is inflated so the inflated views pick it up.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());

        binding = UploadStationImageBinding.inflate(getLayoutInflater());
        View v = binding.getRoot();
        setContentView(v);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Upload Document");

        // Until loadAssignedStations succeeds, the spinner holds only this placeholder.
        stationNames.add("Select Station");
        stationAdapter = new ArrayAdapter<>(this, R.layout.box_spinner, stationNames);
        stationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.stationSpinner.setAdapter(stationAdapter);
        binding.stationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the placeholder and does nothing. A real station reveals the three
                // section headings and loads that station's photos.
                if (position != 0) {
                    selectedStationId = assignedStations.get(position - 1).getChargingStationId();
                    binding.uploadNblImageHeading.setVisibility(View.VISIBLE);
                    binding.uploadStationImageHeadingConst.setVisibility(View.VISIBLE);
                    binding.uploadElectricImageHeadingConst.setVisibility(View.VISIBLE);
                    getStationPhotos();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        loadAssignedStations();

        binding.stationImgUpload.setOnClickListener(this);
        binding.uploadElectricImgBtn.setOnClickListener(this);
        binding.nblCertificateImgBtn.setOnClickListener(this);
    }

    /**
     * Posts RoleID to getAssignedStationById on a BackgroundWorker. On Constants.RESULT_OK it
     * rebuilds stationNames with the placeholder first, followed by station names in
     * assignedStations order, which keeps the offset of one that the spinner listener depends on.
     */
    public void loadAssignedStations() {
        JsonObject params = new JsonObject();
        params.addProperty("RoleID", PrefrenencesManager.getInstance(UploadStationImageActivity.this).getRoleId());

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<retrofit2.Response<ArrayList<AssignedStationRoModel>>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public retrofit2.Response<ArrayList<AssignedStationRoModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi()
                        .getAssignedStationById(params)
                        .execute();
            }

            @Override
            public void onSuccess(retrofit2.Response<ArrayList<AssignedStationRoModel>> response) {
                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            stationNames.clear();
                            // The response body replaces assignedStations entirely, so later
                            // spinner positions index into this new list.
                            assignedStations = response.body();
                            stationNames.add("Select Station");
                            for (AssignedStationRoModel model : assignedStations) {
                                stationNames.add(model.getChargingStationName());
                            }
                            stationAdapter = new ArrayAdapter<>(UploadStationImageActivity.this, R.layout.box_spinner, stationNames);
                            stationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            binding.stationSpinner.setAdapter(stationAdapter);
                        } else {
                            if (response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }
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

    // Method to open the gallery and pick an image
    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        imagePickerLauncher.launch(intent);
    }

    public final void showImageSourceDialog() {
        // The position of each option in this array is the `which` value in the click handler: 0
        // opens the gallery and 1 opens the camera.
        String[] options = {"Photos", "Camera"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("Choose option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        openGallery();
                        break;
                    case 1:
                        // The capture result arrives in onActivityResult, which matches it against
                        // CameraUtilsNew.captureRequestCode.
                        CameraUtilsNew.launchCamera(UploadStationImageActivity.this);
                        break;
                }
            }
        });
        // Cancelling only dismisses the dialog, and subCategoryId keeps whatever value was just
        // set.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onLastItemClick(int position, UploadedApplicationImagesModel item) {
        // Copies the tapped item's sub-category ID into subCategoryId. Any ID other than 10, 11 or
        // 12 leaves the previous value in place, and the dialog still opens.
        if (item.getSubCategoryID() == 10) {
            subCategoryId = 10;
        } else if (item.getSubCategoryID() == 12) {
            subCategoryId = 12;
        } else if (item.getSubCategoryID() == 11) {
            subCategoryId = 11;
        }
        showImageSourceDialog();
    }

    @Override
    public void onItemClick(int position, UploadedApplicationImagesModel item) {
        // Opens the stored file path of an existing image in a full-screen dialog.
        showFullImage(item.getFilePath());
    }

    /**
     * Runs only through the Runnable given to checkInternet. The request filters by the selected
     * station, and the response is split into the three sub-category grids.
     */
    public void getStationPhotos() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("StatusID", 1);
                params.addProperty("ActionID", 3);
                // The station ID is sent as a string under FilterKey.
                params.addProperty("FilterKey", String.valueOf(selectedStationId));
                params.addProperty("CategoryId", 4);
                params.addProperty("MasterRoleId", PrefrenencesManager.getInstance(UploadStationImageActivity.this).getMasterRoleId());
                params.addProperty("RoleID", PrefrenencesManager.getInstance(UploadStationImageActivity.this).getRoleId());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(UploadStationImageActivity.this).getOrganizationId());
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(UploadStationImageActivity.this).getEmpID());

                BackgroundWorker.createWithMessage(UploadStationImageActivity.this, "", new BackgroundWorker.TaskHandler<retrofit2.Response<GetUploadedImgModel>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public retrofit2.Response<GetUploadedImgModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getStationUploadedPhotos(params).execute();
                    }

                    @Override
                    public void onSuccess(retrofit2.Response<GetUploadedImgModel> response) {
                        try {
                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
                                    uploadedImgModel = response.body();
                                    // Clearing first keeps repeated calls, such as the reload
                                    // after each upload, from duplicating entries.
                                    subCategory10Images.clear();
                                    subCategory11Images.clear();
                                    subCategory12Images.clear();

                                    // Images whose sub-category ID is not 10, 11 or 12 are
                                    // dropped.
                                    for (UploadedApplicationImagesModel imagesModel : uploadedImgModel.getApplicationImagesModelArrayList()) {
                                        if (imagesModel.getSubCategoryID() == 11) {
                                            subCategory11Images.add(imagesModel);
                                        } else if (imagesModel.getSubCategoryID() == 10) {
                                            subCategory10Images.add(imagesModel);
                                        } else if (imagesModel.getSubCategoryID() == 12) {
                                            subCategory12Images.add(imagesModel);
                                        }
                                    }
                                    // A non-empty section gets a trailing placeholder and hides
                                    // its separate upload button, while an empty section shows the
                                    // button instead. For example, two category-10 images produce
                                    // a three-item list: the two images followed by the
                                    // placeholder.
                                    if (subCategory10Images.size() > 0) {
                                        UploadedApplicationImagesModel model = new UploadedApplicationImagesModel();
                                        model.setSubCategoryID(10);
                                        subCategory10Images.add(subCategory10Images.size(), model);
                                        binding.nblCertificateImgBtn.setVisibility(View.GONE);
                                    } else {
                                        binding.nblCertificateImgBtn.setVisibility(View.VISIBLE);
                                    }
                                    // Each grid shows four columns.
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(UploadStationImageActivity.this, 4);
                                    binding.uploadNblImgRecyclerView.setLayoutManager(gridLayoutManager);
                                    binding.uploadNblImgRecyclerView.setHasFixedSize(true);
                                    // A new adapter is built for every section, and each one gets
                                    // this activity as its item listener. imageAdapter is
                                    // reassigned each time, so it ends up holding the category-12
                                    // adapter.
                                    imageAdapter = new ImageGridAdapter(UploadStationImageActivity.this, subCategory10Images);
                                    binding.uploadNblImgRecyclerView.setAdapter(imageAdapter);
                                    imageAdapter.setItemClickListener(UploadStationImageActivity.this);

                                    if (subCategory11Images.size() > 0) {
                                        UploadedApplicationImagesModel model = new UploadedApplicationImagesModel();
                                        model.setSubCategoryID(11);
                                        subCategory11Images.add(subCategory11Images.size(), model);
                                        binding.uploadElectricImgBtn.setVisibility(View.GONE);
                                    } else {
                                        binding.uploadElectricImgBtn.setVisibility(View.VISIBLE);
                                    }
                                    GridLayoutManager gridLayoutManager1 = new GridLayoutManager(UploadStationImageActivity.this, 4);
                                    binding.uploadElectricImgRecyclerView.setLayoutManager(gridLayoutManager1);
                                    binding.uploadElectricImgRecyclerView.setHasFixedSize(true);
                                    imageAdapter = new ImageGridAdapter(UploadStationImageActivity.this, subCategory11Images);
                                    binding.uploadElectricImgRecyclerView.setAdapter(imageAdapter);
                                    imageAdapter.setItemClickListener(UploadStationImageActivity.this);

                                    if (subCategory12Images.size() > 0) {
                                        UploadedApplicationImagesModel model = new UploadedApplicationImagesModel();
                                        model.setSubCategoryID(12);
                                        subCategory12Images.add(subCategory12Images.size(), model);
                                        binding.stationImgUpload.setVisibility(View.GONE);
                                    } else {
                                        binding.stationImgUpload.setVisibility(View.VISIBLE);
                                    }
                                    GridLayoutManager gridLayoutManager2 = new GridLayoutManager(UploadStationImageActivity.this, 4);
                                    binding.uploadStationImgRecyclerView.setLayoutManager(gridLayoutManager2);
                                    binding.uploadStationImgRecyclerView.setHasFixedSize(true);
                                    imageAdapter = new ImageGridAdapter(UploadStationImageActivity.this, subCategory12Images);
                                    binding.uploadStationImgRecyclerView.setAdapter(imageAdapter);
                                    imageAdapter.setItemClickListener(UploadStationImageActivity.this);

                                    // Because of that reassignment, this call reaches only the
                                    // category-12 grid.
                                    imageAdapter.notifyDataSetChanged();
                                } else {
                                    if (response.code() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    } else {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    }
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
    @Keep
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only camera captures are handled here, since gallery picks return through
        // imagePickerLauncher.
        if (requestCode == CameraUtilsNew.captureRequestCode && resultCode == RESULT_OK) {
            try {
                // The captured file's path is read from CameraUtilsNew.photoPath.
                selectedFilePath = CameraUtilsNew.photoPath;
                if (selectedFilePath == null) {
                    Toast.makeText(this, getResources().getString(R.string.vaas_select_document), Toast.LENGTH_LONG).show();
                } else {
                    File file = new File(selectedFilePath);
                    fileSizeKb = file.length() / 1024;
                    // This applies the same 1024 KB limit used for gallery picks.
                    if (fileSizeKb <= 1024) {
                        new OkHttpUploadImg().execute();
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.size_of_image_less_one_mb), Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                // Any exception here shows a plain "Failed" toast.
                Toast.makeText(this, "Failed", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each button sets the sub-category that its section uploads to (12, 11 or 10) and then
        // opens the source dialog. getStationPhotos shows these buttons only while their section
        // has no images.
        if (view == binding.stationImgUpload) {
            subCategoryId = 12;
            showImageSourceDialog();
        }
        if (view == binding.uploadElectricImgBtn) {
            subCategoryId = 11;
            showImageSourceDialog();
        }
        if (view == binding.nblCertificateImgBtn) {
            subCategoryId = 10;
            showImageSourceDialog();
        }
    }

    /**
     * Sends one multipart POST off the main thread. doInBackground returns the response body text,
     * or an empty string, and onPostExecute parses it as JSON.
     */
    public class OkHttpUploadImg extends AsyncTask<String, Void, String> {
        public Response response = null;
        public int responseCode = 0, attempts = 0;
        public String responseBody = "";
        /**
         * Because this path is fixed when the task is built, a later change to the static does not
         * change the file this task sends.
         */
        private final String filePath = selectedFilePath;

        public OkHttpUploadImg() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... strings) {
            OkHttpClient client = new OkHttpClient().newBuilder().build();
            MediaType mediaType = MediaType.parse("text/plain");

            int min = 1111111;
            int max = 9999999;
            int range = max - min + 1;
            // Math.random() lies in [0, 1) and range is 8888889, so num always falls in
            // 1111111..9999999. For example, 0.5 gives (int) 4444444.5 + 1111111 = 5555555.
            int num = (int) (Math.random() * range) + min;
            // The stored token is sent as a Bearer Authorization header.
            String bearerToken = "Bearer " + PrefrenencesManager.getInstance(UploadStationImageActivity.this).getToken();
            // The upload file name is the random digits followed by the last path
            // segment. For example, 4821337 and /DCIM/IMG_01.jpg give 4821337IMG_01.jpg.
            String uploadFileName = num + filePath.substring(filePath.lastIndexOf("/") + 1);
            // The file part goes out as application/octet-stream under the random-prefixed name,
            // alongside the station, sub-category and organization fields.
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("ChargingStationId", String.valueOf(selectedStationId))
                    .addFormDataPart("SubCategoryId", String.valueOf(subCategoryId))
                    .addFormDataPart("OrganizationId", PrefrenencesManager.getInstance(UploadStationImageActivity.this).getOrganizationId())
                    .addFormDataPart("Files", uploadFileName,
                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                    new File(filePath)))
                    .build();

            try {
                // Copies the whole multipart body, file bytes included, into an in-memory buffer
                // for logging. If that fails, only a log line is written and the upload continues.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                Log.e("image body.. ", buffer.readUtf8());
            } catch (IOException e) {
                Log.e("image body.. ", "did not work");
            }
            // The endpoint path is appended to RestApi.BASE_URL.
            Request request = new Request.Builder()
                    .url(RestApi.BASE_URL + "ChargingStation/ChargingStationImage/ChargingStationImageUpload")
                    .method("POST", requestBody)
                    .addHeader("Authorization", bearerToken)
                    .build();
            try {
                response = client.newCall(request).execute();

                if (response != null) {
                    responseCode = response.code();
                    // Constants.RESULT_OK and 201 both keep the body text. Any other status closes
                    // the body without reading it.
                    switch (responseCode) {
                        case Constants.RESULT_OK:
                            Log.e("sucess", "image uploaded " + response.body().toString());
                            responseBody = response.body().string();
                            break;
                        case 201:
                            Log.e("sucess", "image uploaded " + response.body().toString());
                            responseBody = response.body().string();
                            break;
                        default:
                            Log.e("error", responseCode + response.body().toString());
                            response.body().close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Stays empty on any status other than 200 or 201 and on IOException, and
            // onSuccess treats empty as failure.
            return responseBody;
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the main thread once doInBackground returns.
            Log.e("onPostExecute result ", result);
            try {
                if (result.equals("")) {
                    Toast.makeText(UploadStationImageActivity.this, getResources().getString(R.string.error_msg), Toast.LENGTH_LONG).show();
                } else {
                    JSONObject object = new JSONObject(result);
                    String idStr = object.getString("Id");
                    Log.e("id.. ", "user created id.. " + idStr);

                    // An Id above 0 means the upload was accepted, so the shared path is cleared
                    // and the grids reload. An Id of 0 or below shows the server's Message. A
                    // missing or non-numeric Id throws and is only logged.
                    int id = Integer.parseInt(idStr);
                    if (id > 0) {
                        selectedFilePath = null;
                        getStationPhotos();
                    } else {
                        Toast.makeText(UploadStationImageActivity.this, object.getString("Message"), Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation simply finishes this screen.
        finish();
        return true;
    }

    /**
     * Shows the image at imgPath in a dialog with a transparent window background, sized to the
     * screen minus two dimension resources.
     */
    public void showFullImage(String imgPath) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.full_view_image_show_layout, null);

        // Back presses and outside taps do not close the dialog; only close_btn does.
        builder.setCancelable(false);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView closeBtn = (ImageView) dialogView.findViewById(R.id.close_btn);
        ImageView fullViewImg = (ImageView) dialogView.findViewById(R.id.full_view_img);

        // Get the dimensions of the device screen
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Screen width and height are read in pixels to size the loaded image.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int targetWidth = displayMetrics.widthPixels;
        int targetHeight = displayMetrics.heightPixels;

        // Both caches are bypassed, so the image is fetched again every time it is opened.
        Picasso.with(this)
                .load(imgPath)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .resize(targetWidth - getResources().getDimensionPixelSize(R.dimen.dimen_20dp), targetHeight - getResources().getDimensionPixelSize(R.dimen.dimen_90dp)) // Resize to the screen size minus margins
                .into(fullViewImg);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
