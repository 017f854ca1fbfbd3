/*
 * Turns a scanned QR code into a charging session. The camera view decodes a code, handleResult
 * pulls a code string and a connector number out of it, and a verification request decides what
 * comes next. A local station leads to a confirmation dialog. Its button asks for the user's last
 * transaction, and LastTransactionHandler then shows a pending-payment dialog or calls
 * startNewScreen. A station with a party id is instead looked up through OcpiLocationTask, which
 * opens the third-party confirmation screen. The fields QRCode, ConnectorSequenceId, ChargerID and
 * chargingStationId carry state between these steps, so each step relies on earlier ones having
 * set them.
 */
package com.calrano.evsp;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.QuickChargeBookingModel;
import com.calrano.model.VerifyQRCodeScanModel;
import com.calrano.model.thirdParty.ThirdPartyStationBookingDetailModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.gson.JsonObject;
import com.google.zxing.Result;
import retrofit2.Response;

/**
 * Keep stops code shrinking from removing or renaming the class.
 */
@Keep
public class BarcodeActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    /**
     * Created in onCreate and used as the whole screen. It decodes camera frames and passes each
     * result to handleResult once onResume has registered this activity as the handler.
     */
    private ZXingScannerView scannerView;
    /**
     * Request code sent with the camera permission request and matched in
     * onRequestPermissionsResult; other codes are ignored there.
     */
    private static final int REQUEST_CAMERA = 1;
    ImageView flash, flash_close;
    /**
     * handleResult clears QRCode and ConnectorSequenceId at the start of each scan and sets them
     * only when the scan parses, so a scan that does not parse leaves them null.
     */
    String QRCode, ReservationId, ConnectorSequenceId, UserID, isRevenueSharing, message;
    /**
     * Set only from a successful local verification reply and read by startNewScreen and the
     * quick-charge booking request. A later failed scan leaves the old values in place, and the
     * roaming path does not set them.
     */
    int ChargerID, chargingStationId;
    Camera camera;
    Camera.Parameters parameters;
    private static int camId = Camera.CameraInfo.CAMERA_FACING_BACK;

    /*
     * This thirdPartyStationBookingDetailModel  is used to notify if Payment Status is pending
     * */
    ThirdPartyStationBookingDetailModel thirdPartyStationBookingDetailModel;
    /**
     * Body of the latest roaming verification reply; it is replaced on each RESULT_OK response.
     */
    VerifyQRCodeScanModel verifyQRCodeScanModel;
    ChargingStationInfoModel chargingStationInfoModel;
    String PartyID;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context with the stored locale before onCreate makes resources loaded
        // by this activity use the language chosen in preferences.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // The theme must be applied before any view is set, or the inflated views keep the default
        // theme.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_barcode);
        scannerView = new ZXingScannerView(this);
        // The scanner view becomes the whole screen and replaces the layout set on the line
        // before.
        setContentView(scannerView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.qrscanner);

        thirdPartyStationBookingDetailModel = new ThirdPartyStationBookingDetailModel();

        // Only asks for permission here. The camera is started in onResume, which checks the
        // permission again, so a denial leaves the screen without a preview.
        if (!checkPermission()) {
            requestPermission();
        }
        CrashAnalysis crashAnalysis = new CrashAnalysis(this);
        crashAnalysis.init();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow closes this screen and returns to whatever started it, rather than going to
        // a declared parent.
        finish();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CAMERA:
                // An empty result array is ignored, so neither toast appears.
                if (grantResults.length > 0) {

                    boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (cameraAccepted) {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.permissionGrantedCamera));
                    } else {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.permissionDeniedCamera));
                        // shouldShowRequestPermissionRationale returns false once the user has
                        // chosen not to be asked again, so in that case only the denial toast is
                        // shown.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                            showMessageOKCancel(getResources().getString(R.string.allowCameraPermission),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Asking again with the same request code brings the
                                            // answer back through this method, so the prompt can
                                            // repeat for as long as the user keeps denying.
                                            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                                        }
                                    });
                            return;
                        }
                    }
                }
                break;
        }
    }

    /**
     * OK runs the given listener. Cancel has no listener and only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new androidx.appcompat.app.AlertDialog.Builder(BarcodeActivity.this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, okListener)
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without the permission, no result handler is set and the camera is not started.
        if (checkPermission()) {
            if (scannerView == null) {
                scannerView = new ZXingScannerView(this);
                setContentView(scannerView);
            }
            // The handler must be registered before startCamera so that decoded results reach
            // handleResult.
            scannerView.setResultHandler(this);
            scannerView.startCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing the camera while paused frees it for other apps; onResume opens it again.
        scannerView.stopCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scannerView.stopCamera();
    }

    private boolean checkPermission() {
        return (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    @Override
    public void handleResult(Result rawResult) {


        String scannedText = rawResult.getText();
        QRCode = null;
        ConnectorSequenceId = null;
        // Any text that contains QRCode is treated as JSON. If it is not valid JSON, the exception
        // leaves both values null and the underscore form is not tried, so QRCode_5 ends in the
        // invalid-code error.
        if (scannedText.contains("QRCode")) {
            Log.d("QRCodeScanner", rawResult.getText());
            Log.d("QRCodeScanner", rawResult.getBarcodeFormat().toString());
            try {
                JSONObject jsonObj = new JSONObject(scannedText);
                // getString throws when a key is absent. If QRCode is present but
                // ConnectorSequenceId is not, QRCode is updated and the connector stays
                // null.
                QRCode = jsonObj.getString("QRCode");
                ConnectorSequenceId = jsonObj.getString("ConnectorSequenceId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Plain text must contain an underscore. The whole text becomes the code and the
                // part after the last underscore becomes the connector, so ST_07_2 gives code
                // ST_07_2 and connector 2. Java's split drops trailing empty parts, so ST_ gives
                // connector ST, which the numeric parse during verification then rejects.
                if (scannedText.contains("_")) {
                    String[] QRCODE = scannedText.split("\\_");
                    QRCode = scannedText.toString();
                    ConnectorSequenceId = QRCODE[QRCODE.length - 1];
                    Log.d("QRCodeScanner", scannedText);
                    Log.d("QRCodeScanner", ConnectorSequenceId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only a scan that set neither value counts as unreadable. A scan that set only the code
        // still goes to verification.
        if (ConnectorSequenceId == null && QRCode == null) {
            showBarcodeError("Please scan valid QR Code");
        } else {
            // The parsed values reach the verification request through the fields, not as
            // arguments.
            verifyMahindraQRcode();
        }
    }

    /**
     * The arguments arrive as party, location, connector, credential, but OcpiLocationTask takes
     * location, party, credential, connector, so this call reorders them. Keep both orders in step
     * when changing either one.
     */
    public void getStationInfoByIdJIOBPOCPI(final String PartyId, final String locationId, final String connectorId, final String crendential) {
        EVSPSingleton.getRestApi().checkInternet(this, new OcpiLocationTask(this, locationId, PartyId, crendential, connectorId));
    }

    public void showBarcodeConformationDialog(String ConnectorSequenceId) {
        // The dialog cannot be cancelled. Its only exit is the button, which moves on to the
        // last-transaction check instead of resuming the camera preview.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(BarcodeActivity.this);
        LayoutInflater factory = getLayoutInflater();
        View alertView = factory.inflate(R.layout.error_message_dialog, null);
        alertDialog.setCancelable(false);
        alertDialog.setView(alertView);
        TextView alertMessage = alertView.findViewById(R.id.alertMessage);
        Button submitBtn = alertView.findViewById(R.id.submitBtn);
        // A null connector appears as the word null, because string concatenation turns null into
        // that text.
        alertMessage.setText(getResources().getString(R.string.scanned_Connector_id) + " " + ConnectorSequenceId + " " + getResources().getString(R.string.connect_the_same_connector));
        final android.app.AlertDialog dialog = alertDialog.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                lastTransactionDetailsByUserId();
            }
        });
        dialog.show();
    }

    /**
     * This dialog cannot be cancelled. Its button dismisses it and calls scannerView.resumeCameraPreview with this
     * activity, as every error path here does.
     */
    public void emergencyOnForQuickCharge(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(BarcodeActivity.this);
        LayoutInflater factory = getLayoutInflater();
        View alertView = factory.inflate(R.layout.error_message_dialog, null);
        alertDialog.setCancelable(false);
        alertDialog.setView(alertView);
        TextView alertMessage = alertView.findViewById(R.id.alertMessage);
        Button submitBtn = alertView.findViewById(R.id.submitBtn);
        alertMessage.setText(message);
        final android.app.AlertDialog dialog = alertDialog.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                scannerView.resumeCameraPreview(BarcodeActivity.this);
            }
        });
        dialog.show();
    }

    public void showBarcodeError(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(BarcodeActivity.this);
        LayoutInflater factory = getLayoutInflater();
        View alertView = factory.inflate(R.layout.error_message_dialog, null);
        alertDialog.setCancelable(false);
        alertDialog.setView(alertView);
        TextView alertMessage = alertView.findViewById(R.id.alertMessage);
        Button submitBtn = alertView.findViewById(R.id.submitBtn);
        // Appending an empty string turns a null message, such as a missing server response
        // message, into the text null instead of passing null to setText.
        alertMessage.setText(message + "");
        final android.app.AlertDialog dialog = alertDialog.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                scannerView.resumeCameraPreview(BarcodeActivity.this);
            }
        });
        dialog.show();
    }

    public void startNewScreen() {
        // Passes the fields set by the last scan and local verification to the confirmation
        // screen, and the screen name extra marks where it was opened from. Calling finish first
        // only marks this activity to close, so startActivity still runs and Back from the next
        // screen does not return to the scanner.
        Intent intent = new Intent(this, QucikChargeConfirmationActivity.class);
        intent.putExtra("qrcode", QRCode);
        intent.putExtra("ChargerID", ChargerID);
        intent.putExtra(Constants.ConnectorSequenceId, ConnectorSequenceId);
        intent.putExtra(Constants.screenName, "barCodeScreen");
        finish();
        startActivity(intent);
    }

    /*
     * This  lastTransactionDetailsByUserId  is used to notify if Payment Status is Pending
     * */
    public void lastTransactionDetailsByUserId() {
        // Hands a LastTransactionTask to checkInternet. The task and its handler read this
        // activity's fields and call back into setTransactionBookingModel and startNewScreen.
        EVSPSingleton.getRestApi().checkInternet(this, new LastTransactionTask(this));
    }


    public void setTransactionBookingModel(ChargerBookingDetailsModel chargerBookingDetailsModel) {
        // Copies the booking into the shared model that LastTransactionHandler passes to the
        // roaming payment dialog. The booking id comes from the station booking id, and the total
        // amount comes from the actual charging amount.
        thirdPartyStationBookingDetailModel.setChargingStationName(chargerBookingDetailsModel.getChargingStationName());
        thirdPartyStationBookingDetailModel.setBookingId(chargerBookingDetailsModel.getChargingStationBookingId());
        thirdPartyStationBookingDetailModel.setPaymentRecieved(chargerBookingDetailsModel.getPaymentRecieved());
        thirdPartyStationBookingDetailModel.setActualTotalAmount(chargerBookingDetailsModel.getActualChargingAmount());
    }

    public void checkQRWithoutScan() {
        QRCode = "DEMO-KM-DEL-DC-005";
        ConnectorSequenceId = "1";
        verifyQRcode();
    }

    /*
     * Verify the scanned QR code, including roaming stations
     * */

    public void verifyMahindraQRcode() {
        // Everything below runs inside the Runnable given to checkInternet. BackgroundWorker sends
        // the request in doInBackground and handles the reply in onSuccess.
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject requestParams = new JsonObject();
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(BarcodeActivity.this).getOrganizationId());
                requestParams.addProperty("QRCode", QRCode);
                requestParams.addProperty("UserId", PrefrenencesManager.getInstance(BarcodeActivity.this).getEmpID());
                // A null connector is sent as 0. A non-numeric one is reported as an invalid code
                // before any request is built.
                try {
                    requestParams.addProperty(Constants.ConnectorSequenceId, ConnectorSequenceId != null ? Integer.parseInt(ConnectorSequenceId) : 0);
                } catch (NumberFormatException e) {
                    showBarcodeError("Please scan valid QR Code");
                    return;
                }
                BackgroundWorker.createWithTitleRes(BarcodeActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<VerifyQRCodeScanModel>>() {
                    @Override
                    public void onError(Exception e) {
                        scannerView.resumeCameraPreview(BarcodeActivity.this);
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<VerifyQRCodeScanModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().verifyRoamingQrCode(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(final Response<VerifyQRCodeScanModel> result) {
                        if (result != null) {
                            if (result.code() == Constants.RESULT_OK) {
                                verifyQRCodeScanModel = result.body();
                                try {
                                    // An ErrorCode of 0 means the code was accepted; any other
                                    // value shows the server's message in the error dialog. A null
                                    // body throws here and lands in the catch, which resumes
                                    // scanning and shows the oops toast.
                                    if (verifyQRCodeScanModel.getErrorCode() == 0) {
                                        // OCPPStatus 1 is checked before the party id, so such a
                                        // station shows the emergency dialog even when it is a
                                        // roaming one.
                                        if (verifyQRCodeScanModel.getOCPPStatus() == 1) {
                                            emergencyOnForQuickCharge(getResources().getString(R.string.quick_charge_emergency_on));
                                        } else if (verifyQRCodeScanModel.getPartyId() != null && verifyQRCodeScanModel.getPartyId().length() > 0) {
                                            // Roaming station: look up its location before confirming
                                            String locationId = verifyQRCodeScanModel.getLocationId();
                                            String uid = verifyQRCodeScanModel.getUID();
                                            String connectorId = verifyQRCodeScanModel.getConnectorId();
                                            String credentialId = String.valueOf(verifyQRCodeScanModel.getCredentialId());
                                            String partyIs = verifyQRCodeScanModel.getPartyId();
                                            getStationInfoByIdJIOBPOCPI(partyIs, locationId, connectorId, credentialId);
                                        } else {
                                            // Local station: the ids are stored for startNewScreen
                                            // and later booking requests,
                                            // getPendingCPOSettingsByStationId is started for the
                                            // station, and the confirmation dialog shows the
                                            // scanned connector.
                                            ChargerID = verifyQRCodeScanModel.getChargerId();
                                            chargingStationId = verifyQRCodeScanModel.getChargingStationId();
                                            EVSPSingleton.getPendingCPOSettingsByStationId(verifyQRCodeScanModel.getChargingStationId(), BarcodeActivity.this);
                                            showBarcodeConformationDialog(ConnectorSequenceId);
                                        }
                                    } else {
                                        String errorMesage = verifyQRCodeScanModel.getResponseMessage();
                                        showBarcodeError(errorMesage);
                                    }
                                } catch (Exception e) {
                                    scannerView.resumeCameraPreview(BarcodeActivity.this);
                                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                                }
                            } else if (result.code() == Constants.Unauthorized) {
                                // Both non-OK branches resume the preview so the user can scan
                                // again.
                                scannerView.resumeCameraPreview(BarcodeActivity.this);
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            } else {
                                EVSPSingleton.getInstance().showToast("Invalid QR Code.");
                                scannerView.resumeCameraPreview(BarcodeActivity.this);
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the same request fields as the roaming verification, but to verifyQrCode. The reply is
     * read as raw JSON, and there are no emergency or party-id branches.
     */
    public void verifyQRcode() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject requestParams = new JsonObject();
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(BarcodeActivity.this).getOrganizationId());
                requestParams.addProperty("QRCode", QRCode);
                requestParams.addProperty("UserId", PrefrenencesManager.getInstance(BarcodeActivity.this).getEmpID());
                requestParams.addProperty(Constants.ConnectorSequenceId, ConnectorSequenceId != null ? Integer.parseInt(ConnectorSequenceId) : 0);
                BackgroundWorker.createWithTitleRes(BarcodeActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
                    @Override
                    public void onError(Exception e) {
                        scannerView.resumeCameraPreview(BarcodeActivity.this);
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<JsonObject> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().verifyQrCode(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(final Response<JsonObject> result) {
                        if (result != null) {
                            if (result.code() == Constants.RESULT_OK) {
                                JsonObject responseData = result.body();
                                try {
                                    //getting responseMessage
                                    String message = responseData.get("ResponseMessage").getAsString();
                                    int ErrorCode = responseData.get("ErrorCode").getAsInt();
                                    if (ErrorCode == 0) {
                                        //start for quickChargeConfirmation
                                        ChargerID = responseData.get("ChargerId").getAsInt();
                                        chargingStationId = responseData.get("ChargingStationId").getAsInt();
                                        // IncTax is stored both in the static Constants flag and
                                        // in preferences. A missing key makes get return null, and
                                        // the call on it throws into the catch, which shows the
                                        // oops toast.
                                        Constants.isIncTax = responseData.get("IncTax").getAsBoolean();
                                        PrefrenencesManager.getInstance(BarcodeActivity.this).setIsIncGST(responseData.get("IncTax").getAsBoolean());
                                        showBarcodeConformationDialog(ConnectorSequenceId);
                                    } else {
                                        showBarcodeError(message);
                                    }
                                } catch (Exception e) {
                                    scannerView.resumeCameraPreview(BarcodeActivity.this);
                                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                                }
                            } else if (result.code() == Constants.Unauthorized) {
                                scannerView.resumeCameraPreview(BarcodeActivity.this);
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            } else {
                                EVSPSingleton.getInstance().showToast("Invalid QR Code.");
                                scannerView.resumeCameraPreview(BarcodeActivity.this);
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        }
                    }
                });
            }
        });
    }

    public void getQuickChargeByConnectorType(int connectorType) {
        // Books a quick-charge slot for the given connector at the station from the last
        // verification, over a ten-minute window starting now. For example, at 09:55 the start is
        // 09:55 and the end 10:05, and at 23:55 Calendar.add rolls the end over to 00:05 of the
        // next day. The request is sent directly, without the checkInternet wrapper that the other
        // calls use.
        Calendar c = Calendar.getInstance();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String formattedDate = df.format(c.getTime());
        String slotStartTime = "", slotEndTime = "";
        try {
            slotStartTime = String.valueOf(formattedDate);
            c.add(Calendar.MINUTE, 10);
            formattedDate = df.format(c.getTime());
            slotEndTime = String.valueOf(formattedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ActionID", 3);
        requestParams.addProperty("StatusID", 1);
        requestParams.addProperty("ConnectorId", connectorType);
        // FilterKey carries the station id saved by the last local verification, or 0 if none has
        // run.
        requestParams.addProperty("FilterKey", chargingStationId);
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(BarcodeActivity.this).getOrganizationId());
        requestParams.addProperty("StartDateTime", slotStartTime);
        requestParams.addProperty("EndDateTime", slotEndTime);
        requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(BarcodeActivity.this).getEmpID());
        BackgroundWorker.createWithTitleRes(BarcodeActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<QuickChargeBookingModel>>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<List<QuickChargeBookingModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().bookQuickChargeByConnectorType(requestParams).execute();
            }

            @Override
            public void onSuccess(final Response<List<QuickChargeBookingModel>> result) {
                if (result != null) {
                    try {
                        if (result.code() == Constants.RESULT_OK) {
                            // Only the first booking is checked. An empty list throws inside the
                            // try, and that exception is reported with the oops toast.
                            if (result.body().get(0).getSameUserSlot()) {
                                showBarcodeError("You have already booking for same connector");
                            } else {
                                showBarcodeConformationDialog(ConnectorSequenceId);
                            }
                        } else if (result.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                        }
                    } catch (Exception e) { e.printStackTrace(); EVSPSingleton.getInstance().showToast(R.string.oops); }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    /*
     * This  CheckCurrentRevenueSharingByStationId  is used to notify if Revenue share is enabled or not, according to it QR Code will be enabled.
     * */
    public void CheckCurrentRevenueSharingByStationId() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                BackgroundWorker.createWithTitleRes(BarcodeActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<String>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<String> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().CheckCurrentRevenueSharingByStationId(PrefrenencesManager.getInstance(BarcodeActivity.this).getOrganizationId(), String.valueOf(chargingStationInfoModel.getChargingStationId())).execute();
                    }

                    @Override
                    public void onSuccess(final Response<String> result) {
                        try {
                            if (result.code() == Constants.RESULT_OK) {
                                // A body of false, in any letter case, shows the revenue error
                                // toast; any other body shows the confirmation dialog. Exceptions
                                // here, including one from a null body, are only printed, so the
                                // user sees no message.
                                isRevenueSharing = result.body();
                                if (isRevenueSharing.equalsIgnoreCase("false")) {
                                    EVSPSingleton.getInstance().showToast(R.string.revenue_error);
                                } else {
                                    showBarcodeConformationDialog(ConnectorSequenceId);
                                }
                            } else if (result.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            }
                        } catch (Exception e) { e.printStackTrace(); }
                    }
                });
            }
        });
    }
}
