/*
 * Shows the signed-in user's profile screen. The header shows the stored name, and a ViewPager
 * holds one profile fragment with its tab strip hidden. When the device is online at creation, the
 * screen fetches the user's subscription passes and hands them to that fragment. Each REST fetch
 * here builds a JsonObject from stored preferences, runs a blocking Retrofit call through
 * BackgroundWorker, and on success casts a pager item to FragmentLifecycle and passes it the
 * response body. Changing the profile picture goes through a camera permission check, a
 * camera-or-gallery dialog and onActivityResult, which puts the returned bitmap in the header
 * image. The fragment calls back through OnFragmentEventListener.
 */
package com.calrano.evsp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.SectionsPagerAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.interfaces.OnFragmentEventListener;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.AssignedCPOModel;
import com.calrano.model.VehicleModel;
import com.calrano.model.subscriptionModels.SubscriptionChargePassModels;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import static android.Manifest.permission.CAMERA;

/**
 * Activity whose fields are shared between onCreate, the pager listener, the click handler and the
 * network callbacks, so each callback reads whatever the last response or page change left there.
 */
@Keep
public class ViewProfile extends AppCompatActivity implements View.OnClickListener, OnFragmentEventListener {
    /**
     * Paired by index with mFragmentTitles; both lists go to the adapter together, so they must
     * stay the same length.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private ArrayList<String> mFragmentTitles = new ArrayList<String>();
    SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager mViewPager;
    /**
     * Replaced by the body of each successful subscription response before it is handed to the
     * fragment.
     */
    List<SubscriptionChargePassModels> subscriptionChargePassModelsLists = new ArrayList<>();
    TextView userName, edit;
    VehicleModel vehicleModel;
    /**
     * Overwritten by every successful vehicle response; read straight after for the empty-list
     * check.
     */
    List<VehicleModel> vehicleModels;
    ImageView userImages;
    List<AssignedCPOModel> cpoList;


    /**
     * Set by onPageSelected; onClick unlocks the edit form only while this is 0.
     */
    private int fragmentPosition = 0;
    /**
     * Serves as both the permission request code and the camera activity request code;
     * onActivityResult tells it apart from SELECT_FILE by value, 1 versus 2.
     */
    private static final int REQUEST_CAMERA = 1;
    public static int SELECT_FILE = 2;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with the locale from preferences before the activity is built, so
        // resources looked up through this activity resolve in that language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("LanguageSettings", "attachBaseContext");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow closes this activity rather than starting a parent one.
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.helpmenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the help item is handled here; it shows the help text keyed "EmployeeProfile", and
        // every item still falls through to the superclass.
        if (id == R.id.mybutton) {
            EVSPSingleton.showHelpText(this, "EmployeeProfile", "Help");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView, so the inflated layout picks up the chosen
        // colour.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_view_profile);
        // Shows the up arrow, which onSupportNavigateUp handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.view_profile_title);
        userImages = findViewById(R.id.userImages);
        userName = findViewById(R.id.username);
        // Starts from the stored name; setUserName can later replace the text shown without
        // touching preferences.
        userName.setText(PrefrenencesManager.getInstance(this).getName());
        edit = findViewById(R.id.edituser);
        edit.setOnClickListener(this);
        CrashAnalysis analysis = new CrashAnalysis(this);
        analysis.init();
        this.mFragments.clear();
        mViewPager = findViewById(R.id.viewpager);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), this);

        // The pager gets a single page at position 0, with an empty title.
        mFragments.add(com.calrano.fragments.ProfileViewFragment.newInstance("", ""));
        mFragmentTitles.add("");
        mSectionsPagerAdapter.setmFragments(mFragments, mFragmentTitles);

        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);

        tabLayout.setupWithViewPager(mViewPager);

        // The tabs are linked to the pager but hidden, so no tab strip is ever shown.
        tabLayout.setVisibility(View.GONE);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                fragmentPosition = position;
                if (position != 0) {
                    edit.setVisibility(View.GONE);
                }

                if (position == 0) {
                    edit.setVisibility(View.GONE);
                }

                if (position == 2) {
                    getvehicledetails();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Connectivity is checked once, at creation; when offline the user sees a toast and the
        // fragment gets no subscription data until the activity is created again.
        if (AppUtils.isNetworkAvailable(this)) {
            GetSubscriptionDetailsByUserId();
        } else {
            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.msg_alert_no_internet));
        }

    }

    private void getvehicledetails() {
        // Filter for the vehicle lookup: ActionID 2, StatusID 1, the employee id as FilterKey,
        // plus organization and master role. getVehicle then adds IsApp.
        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 2);
        params.addProperty("StatusID", 1);
        params.addProperty("FilterKey", PrefrenencesManager.getInstance(this).getEmpID());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        params.addProperty("MasterRoleId", PrefrenencesManager.getInstance(this).getMasterRoleId());
        getVehicle(params);
    }

    @Override
    public void onClick(View view) {
        // Acts only on the edit view at page 0. The form ids are looked up through the activity,
        // so they are found only once the fragment's views are attached; if one is missing, the
        // lookup returns null and the resulting exception is caught and printed.
        if (view == edit) {
            try {
                if (fragmentPosition == 0) {
                    Button b = findViewById(R.id.clearuserbtn);
                    // The clear button is relabelled as cancel while editing.
                    b.setText(R.string.cancel);
                    findViewById(R.id.usernametxt).setEnabled(true);
                    findViewById(R.id.useremailtxt).setEnabled(true);
                    // The mobile field is hidden rather than enabled, so it stays non-editable in
                    // edit mode.
                    findViewById(R.id.usermobiletxt).setVisibility(View.GONE);
                    findViewById(R.id.userdobtxt).setEnabled(true);
                    findViewById(R.id.userAddress).setEnabled(true);
                    findViewById(R.id.clearuserbtn).setVisibility(View.VISIBLE);
                    findViewById(R.id.submituserbtn).setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void GetSubscriptionDetailsByUserId() {
        final JsonObject params = new JsonObject();
        // EmployeeId is parsed as an int and OrganizationId as a double. A non-numeric stored
        // value throws NumberFormatException here, before any request is made, and nothing in this
        // method catches it.
        params.addProperty("EmployeeId", Integer.parseInt(PrefrenencesManager.getInstance(this).getEmpID()));
        params.addProperty("ActionID", 2);
        params.addProperty("OrganizationId", Double.parseDouble(PrefrenencesManager.getInstance(this).getOrganizationId()));
        if (PrefrenencesManager.getInstance(this).getCorporateID() > 0) {
            params.addProperty("CorporateId", 0);
        }
        // Retrofit's execute() is synchronous, so the request blocks whichever thread
        // BackgroundWorker runs doInBackground on; the response is then given to onSuccess, or the
        // exception to onError.
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<SubscriptionChargePassModels>>>() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<List<SubscriptionChargePassModels>> doInBackground() throws IOException {
                return EVSPSingleton.getRestApi().GetUserSubscriptionById(params).execute();
            }

            @Override
            public void onSuccess(Response<List<SubscriptionChargePassModels>> listApiResponse) {
                try {
                    if (listApiResponse != null && listApiResponse.isSuccessful()) {
                        // Only a 2xx response reaches here, so the fragment receives the body.
                        subscriptionChargePassModelsLists = listApiResponse.body();
                        // A failed cast or hand-off is caught here, so it is only printed and does
                        // not fall to the outer catch that shows the oops toast.
                        try {
                            ((FragmentLifecycle) mSectionsPagerAdapter.getItem(0)).onResumeFragment(subscriptionChargePassModelsLists);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception e) {
                    EVSPSingleton.getInstance().showToast(R.string.oops);
                }
            }
        });
    }

    public void getAssignedCPO() {

        // The request is built and sent inside the Runnable given to checkInternet, so nothing is
        // sent unless that helper runs it.
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {

                final JsonObject params = new JsonObject();
                params.addProperty("ActionID", 2);

                // The employee and organization ids are sent as stored strings here, unlike the
                // subscription call, which parses them into numbers.
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(ViewProfile.this).getEmpID());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(ViewProfile.this).getOrganizationId());
                BackgroundWorker.createWithTitleRes(ViewProfile.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<AssignedCPOModel>>>() {

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<AssignedCPOModel>> doInBackground() throws IOException {
                        return EVSPSingleton.getRestApi()
                                .GetAssignedCPODetailsByIdApi(params)
                                .execute();
                    }

                    @Override
                    public void onSuccess(Response<List<AssignedCPOModel>> response) {
                        if (response != null) {
                            // Only a code equal to Constants.RESULT_OK passes the list to the page
                            // at index 0. Unauthorized and every other code show the same "code
                            // message" toast, for example "500 Internal Server Error".
                            if (response.code() == Constants.RESULT_OK) {
                                cpoList = response.body();
                                ArrayAdapter<AssignedCPOModel> dataAdapter = new ArrayAdapter<>(ViewProfile.this, android.R.layout.simple_list_item_1, cpoList);

                                try {
                                    ((FragmentLifecycle) mSectionsPagerAdapter.getItem(0)).onResumeFragment(cpoList);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }
                        } else {
                            // Reached when the worker delivers a null response.
                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void saveStationPhotos(List ctImages) {

    }

    public void getVehicle(final JsonObject param) {
        // Adds IsApp to the caller's JsonObject itself before the call, so the caller's object
        // also carries the flag afterwards.
        param.addProperty("IsApp", true);
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                BackgroundWorker.createWithTitleRes(ViewProfile.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<VehicleModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<VehicleModel>> doInBackground() throws IOException {

                        return EVSPSingleton.getRestApi()
                                .getVechile(param)
                                .execute();
                    }

                    @Override
                    public void onSuccess(Response<List<VehicleModel>> response) {
                        if (response != null) {
                            if (response.code() == Constants.RESULT_OK) {
                                vehicleModels = response.body();
                                ArrayAdapter<VehicleModel> dataAdapter = new ArrayAdapter<>(ViewProfile.this, android.R.layout.simple_list_item_1, vehicleModels);
                                // A failed hand-off to the page at index 2 is only printed; the
                                // empty-list toast below still runs.
                                try {
                                    ((FragmentLifecycle) mSectionsPagerAdapter.getItem(2)).onResumeFragment(vehicleModels);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // An empty result gives one of two toasts. A corporate user
                                // (stored corporate id above 0, for example 5) gets
                                // no_vehicle_assign; a user with id 0 gets noVehicleFoundRegister.
                                if (vehicleModels.size() == 0) {
                                    if (PrefrenencesManager.getInstance(ViewProfile.this).getCorporateID() > 0) {
                                        EVSPSingleton.getInstance().showToast(R.string.no_vehicle_assign);
                                    } else {
                                        EVSPSingleton.getInstance().showToast(R.string.noVehicleFoundRegister);
                                    }
                                }
                            } else if (response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        }
                    }
                });
            }
        });
    }

    public void getPictureUpload(View view) {
        // The camera permission gates both choices, gallery included; if it is missing, the
        // request's result comes back to onRequestPermissionsResult, which opens the dialog once
        // it is granted.
        if (checkPermission()) {
            openCameraOrGallery();
        } else {
            requestPermission();
        }
    }

    public void openCameraOrGallery() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.get_image_from));
        builder.setMessage(getString(R.string.gallery_or_camera));
        // The positive button opens the camera and the negative button opens the gallery; each
        // launch carries its own request code back to onActivityResult.
        builder.setPositiveButton(getString(R.string.camera), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(camera, REQUEST_CAMERA);
            }
        });

        builder.setNegativeButton(getString(R.string.gallery), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickPhoto, SELECT_FILE);
            }
        });

        builder.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored and leave the current image unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);
            } else if (requestCode == REQUEST_CAMERA) {
                onCaptureImageResult(data);
            }
        }
    }

    private void onCaptureImageResult(Intent data) {
        // A capture intent sent without EXTRA_OUTPUT returns only a small thumbnail bitmap in the
        // "data" extra, so that thumbnail is all that gets saved and shown.
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Compresses the thumbnail to JPEG at quality 90 into memory, then writes those bytes to a
        // file named from the current millisecond time.
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File destination = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".jpg");

        // Failures while creating or writing the file are only printed; the thumbnail is still
        // shown below.
        try {
            destination.createNewFile();
            // The stream is closed once, whether or not the write succeeds.
            try (FileOutputStream fo = new FileOutputStream(destination)) {
                fo.write(bytes.toByteArray());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        userImages.setImageBitmap(thumbnail);
    }

    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = null;
        // A null intent or URI leaves bm null, and setImageBitmap(null) then clears the header
        // image.
        if (data != null && data.getData() != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        userImages.setImageBitmap(bm);
    }

    private boolean checkPermission() {
        // Returns true only when the camera permission is granted.
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{CAMERA}, REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CAMERA:
                // An empty grantResults array, as when the request is interrupted, falls through
                // with no toast and no dialog.
                if (grantResults.length > 0) {
                    boolean cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (cameraPermission) {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.permissionGrantedCamera));
                        openCameraOrGallery();
                    } else {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.permissionDeniedCamera));
                        // The rationale check returns true after a denial unless the user chose
                        // not to be asked again; only then does the OK dialog offer to request the
                        // permission once more.
                        if (shouldShowRequestPermissionRationale(CAMERA)) {
                            showMessageOKCancel(getResources().getString(R.string.allowCameraPermission),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestPermissions(new String[]{CAMERA}, REQUEST_CAMERA);
                                        }
                                    });
                        }
                    }
                }
                break;
        }
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        // OK runs the given listener; Cancel only dismisses the dialog.
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    public void setUserName(String name) {
        userName.setText(name);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch while a view has focus hides the keyboard first; the event still goes through
        // normal dispatch, so touches are never consumed here.
        if (getCurrentFocus() != null) {
            AppUtils.onKeyBoardDown(this);
        }
        return super.dispatchTouchEvent(ev);
    }
}
