/*
 * Scans a station QR code with the camera and opens SwapBatteryActivity for the outlet and rack it
 * names. onCreate asks for camera permission when it is missing, onResume starts the camera only
 * once permission is granted, and onPause and onDestroy stop it. handleResult receives each
 * decoded code and either forwards its two values and closes this screen, or resumes the preview
 * to keep scanning.
 */
package com.calrano.evsp.swappingModule;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.zxing.Result;
import static android.Manifest.permission.CAMERA;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.techperspect.R;



import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONObject;


public class ScanStationQRCode extends AppCompatActivity implements ZXingScannerView.ResultHandler, View.OnClickListener
{
    public ZXingScannerView scannerView;
    public ImageView backButton;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_station_qrcode);
        scannerView = (ZXingScannerView) findViewById(R.id.scanStation);
        backButton = (ImageView) findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);

        // Permission is requested with request code 1, which onRequestPermissionsResult matches;
        // the camera itself is started in onResume, not here.
        if (!checkPermission())
        {
            requestPermission();
        }
    }

    @Override
    public void attachBaseContext(Context newBase)
    {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }

    public final boolean checkPermission()
    {
        return (ContextCompat.checkSelfPermission(getApplicationContext(), CAMERA) == PackageManager.PERMISSION_GRANTED);
    }
    public final void requestPermission()
    {
        ActivityCompat.requestPermissions(this, new String[]{CAMERA}, 1);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty results array means the request was cancelled, and nothing is shown.
                if (grantResults.length > 0)
                {
                    boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    EVSPSingleton instance = EVSPSingleton.getInstance();
                    if (cameraAccepted) {
                        instance.showToast(getResources().getString(R.string.permissionGrantedCamera));
                    } else {
                        instance.showToast(getResources().getString(R.string.permissionDeniedCamera));
                        // The rationale check is true only after a denial without "don't ask
                        // again", so the OK button re-requests only when the system will still
                        // show its prompt.
                        if (shouldShowRequestPermissionRationale(CAMERA)) {
                            showMessageOKCancel(getResources().getString(R.string.allowCameraPermission),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestPermissions(new String[]{CAMERA}, 1);
                                        }
                                    });
                        }
                    }
                }
                break;
        }
    }

    public final void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener)
    {
        new AlertDialog.Builder(ScanStationQRCode.this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, okListener)
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // The permission prompt pauses this activity, so after a grant onResume runs again and the
        // camera starts here.
        if (checkPermission())
        {
            // scannerView is null only if the layout has no scanStation view; the new scanner then
            // replaces the whole content, back button included.
            if (scannerView == null)
            {
                scannerView = new ZXingScannerView(this);
                setContentView(scannerView);
            }
            // The handler is set on every resume before startCamera so that decoded codes reach
            // handleResult.
            scannerView.setResultHandler(this);
            scannerView.startCamera();
        }
    }
    @Override
    public void handleResult(Result rawResult)
    {
        // Worked case: text that is not JSON, or JSON without an int OutletId or a
        // RackIdentificationNumber string, throws here and the preview is resumed so the next code
        // can be read.
        final String myResult = rawResult.getText();
        try {
            JSONObject jsonObject = new JSONObject(myResult);
            Intent intent = new Intent(this, SwapBatteryActivity.class);
            intent.putExtra(Constants.OutletId, jsonObject.getInt(Constants.OutletId));
            intent.putExtra(Constants.RackIdentificationNumber, jsonObject.getString(Constants.RackIdentificationNumber));
            startActivity(intent);
            // finish() removes the scanner from the back stack, so pressing back on the swap
            // screen does not reopen the camera.
            finish();
        }catch (Exception exception)
        {
            // The scanner stops decoding after it delivers a result; resumeCameraPreview restarts
            // it with this activity as handler.
            scannerView.resumeCameraPreview(this);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // onResume starts the camera again.
        scannerView.stopCamera();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        scannerView.stopCamera();
    }

    @Override
    public void onClick(View view)
    {
        if(view == backButton)
        {
           finish();
        }
    }
}
