/*
 * Records an entry at a charging station by scanning its QR code. onCreate makes a scanner view
 * the content and asks for camera permission, and onResume starts the camera with this activity as
 * the result handler. handleResult extracts ChargingStationId from the JSON text, and verifyQRcode
 * posts it with the organization, the employee and the current coordinates. Each outcome ends by
 * resuming the camera preview, either directly or through the dismiss button of the message
 * dialog, because the scanner delivers no further results until it is resumed.
 */
package com.calrano.evsp;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.EnterenceEnteryQRCcodeModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.GetCurrentLocation;

import com.google.gson.JsonObject;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

@Keep
public class EnterenceEntryQRCodeActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    private static int camId;

    private ZXingScannerView scannerView;
    long ChargingStationId;
    /**
     * ConnectorSequenceId holds the station id string read from the last scanned code.
     */
    String ConnectorSequenceId,UserID,QRCode,ReservationId;
    /**
     * Created in onCreate and read when the entry request is built.
     */
    GetCurrentLocation getCurrentLocation;
    private static final int REQUEST_CAMERA = 1;

    /**
     * Returns true only when the camera permission is granted. onResume starts the camera only in
     * that case.
     */
    private boolean checkPermission() {
        return (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    /**
     * Shows the permission rationale; OK runs okListener, and Cancel only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, okListener)
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }

    public void checkQRWithoutScan() {
        ChargingStationId=393;
    }
    @Override
    public void handleResult(com.google.zxing.Result result) {//When barcode is scanned
        // A code qualifies only if its text contains "ChargingStationId" and parses as a JSON
        // object with that key. For example, {"ChargingStationId":"12"} passes "12" to
        // verifyQRcode.
        final String myResult = result.getText();//Getting scanned result
        if (myResult.contains("ChargingStationId")) {
            try {
                JSONObject jsonObject = new JSONObject(myResult);
                ConnectorSequenceId = jsonObject.getString("ChargingStationId");
                verifyQRcode(ConnectorSequenceId);

            } catch (JSONException e) {
                e.printStackTrace();
                // On malformed JSON the preview resumes without a message; without this the
                // scanner would stay paused.
                scannerView.resumeCameraPreview(this);
            }
        }
        else {
            // When the text lacks the key, the user sees the wrong-code dialog, and its button
            // resumes scanning.
            showBarcodeConformationDialog(getResources().getString(R.string.try_correct_station_code));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this,PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_enterence_entry_q_r_code);
        getCurrentLocation =new GetCurrentLocation(this);
        // This replaces the layout set two lines above, so the scanner view alone fills the
        // screen.
        scannerView = new ZXingScannerView(this);   // Programmatically initialize the scanner view
        setContentView(scannerView);// Set the scanner view as the content view

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.qrscanner_for_entry);

        // The camera is not started here; onResume starts it once checkPermission returns true.
        if (!checkPermission()) {
            requestPermission();
        }
        new CrashAnalysis(this).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the camera when the activity is destroyed.
        scannerView.stopCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume starts the camera again.
        scannerView.stopCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (grantResults.length > 0) {
                    boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (cameraAccepted) {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.permissionGrantedCamera));
                    } else {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.permissionDeniedCamera));
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                            showMessageOKCancel(getResources().getString(R.string.allowCameraPermission),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                                        }
                                    });
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (checkPermission()) {
            if (scannerView == null) {
                scannerView = new ZXingScannerView(this);
                // Programmatically initialize the scanner view
                setContentView(scannerView);
            }
            // The handler is registered again on every resume, before the camera starts.
            scannerView.setResultHandler(this);
            scannerView.startCamera();// Start camera on resume
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * The dialog cannot be cancelled, so its button is the only way out, and that button resumes
     * the preview. Success and error messages both use this dialog, so scanning continues after
     * either one. The transparent window background lets the inflated layout supply its own shape.
     */
    public void showBarcodeConformationDialog(String messages) {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        final View itemView = getLayoutInflater().inflate(R.layout.error_message_dialog,null);
        builder.setCancelable(false);
        builder.setView(itemView);

        final TextView alertMessage = (TextView) itemView.findViewById(R.id.alertMessage);
        final Button submitBtn = (Button) itemView.findViewById(R.id.submitBtn);

        alertMessage.setText(messages);
        final android.app.AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                scannerView.resumeCameraPreview(EnterenceEntryQRCodeActivity.this);
            }
        });
        dialog.show();
    }

    /**
     * Inside this method, ChargingStationId refers to the String parameter, not the long field.
     * The request is built and sent inside the Runnable handed to checkInternet.
     */
    public void verifyQRcode(String ChargingStationId ) {
        EVSPSingleton.getRestApi().checkInternet(this,new Runnable(){
            @Override
            public void run() {
        final JsonObject params = new JsonObject();

        params.addProperty("OrganizationId",PrefrenencesManager.getInstance(EnterenceEntryQRCodeActivity.this).getOrganizationId());
        params.addProperty("EmployeeId",PrefrenencesManager.getInstance(EnterenceEntryQRCodeActivity.this).getEmpID());
        // A non-numeric station id from the QR text is rejected and scanning resumes through the dialog.
        long stationId;
        try {
            // "12" becomes 12, while text such as "AB" shows the wrong-code dialog and sends
            // nothing.
            stationId = Long.parseLong(ChargingStationId);
        } catch (NumberFormatException e) {
            showBarcodeConformationDialog(getResources().getString(R.string.try_correct_station_code));
            return;
        }
        params.addProperty("ChargingStationId", stationId);
        // The coordinates are sent as strings, read from the location helper at the moment the
        // request is built.
        params.addProperty(Constants.Latitude,String.valueOf(getCurrentLocation.getLatitude()));
        params.addProperty(Constants.Longitude,String.valueOf(getCurrentLocation.getLongitude()));
        // Status and action ids are fixed values sent with every entry request.
        params.addProperty("StatusId",1);
        params.addProperty("ActionId",0);
        BackgroundWorker.createWithTitleRes(EnterenceEntryQRCodeActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<EnterenceEnteryQRCcodeModel>>() {

            @Override
            public void onError(Exception e) {
                scannerView.resumeCameraPreview(EnterenceEntryQRCodeActivity.this);
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Response<EnterenceEnteryQRCcodeModel> doInBackground() throws Exception {
                // Returns the whole Retrofit Response so onSuccess can branch on the HTTP status
                // code.
                return EVSPSingleton.getRestApi().ScanCSQRCode(params).execute();
            }

            @Override
            public void onSuccess(Response<EnterenceEnteryQRCcodeModel> response) {

                if (response!= null) {
                    // Only a Constants.RESULT_OK status reads the body. A null body would throw
                    // inside the try, whose catch resumes the preview and shows the "oops" toast.
                    if (response.code() == Constants.RESULT_OK) {
                        EnterenceEnteryQRCcodeModel enterenceEnteryQRCcodeModel = response.body();
                        try {
                                // An EntryId of 0 means no entry was recorded. The user sees the
                                // "already exists" dialog plus the server's error message as a
                                // toast, and any other id confirms the entry.
                                if (enterenceEnteryQRCcodeModel.getEntryId() == 0) {
                                    showBarcodeConformationDialog(getResources().getString(R.string.sorry_entry_alredy_exit));
                                    EVSPSingleton.getInstance().showToast(enterenceEnteryQRCcodeModel.getErrorMessage());
                                } else {

                                    showBarcodeConformationDialog(getResources().getString(R.string.your_entry_recorded));
                                }
                        } catch (Exception e) {
                            scannerView.resumeCameraPreview(EnterenceEntryQRCodeActivity.this);
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                        }
                    } else if (response.code() == Constants.Unauthorized) {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        scannerView.resumeCameraPreview(EnterenceEntryQRCodeActivity.this);
                    } else {
                        // Any other status resumes scanning without a message.
                        scannerView.resumeCameraPreview(EnterenceEntryQRCodeActivity.this);
                    }
                }
                else {
                    // A null response shows a generic toast and resumes scanning.
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    scannerView.resumeCameraPreview(EnterenceEntryQRCodeActivity.this);
                }
            }
        });
    }
        });
    }
}
