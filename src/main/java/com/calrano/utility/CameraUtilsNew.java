/*
 * Prepares a photo capture: createImageFile picks a path under the public DCIM/Camera directory
 * and records it in the static photoPath. launchCamera then hands that file to the camera app
 * through a FileProvider content URI. The result returns to the calling Activity under
 * captureRequestCode, and photoPath still holds the file's location there unless another capture
 * has replaced it.
 */
package com.calrano.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CameraUtilsNew {



	public static String photoPath="";
	public static Integer captureRequestCode = 201;

	public static File createImageFile(Context context) {
		File fileTemp=null;

		File path = new File(android.os.Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");

		if (!path.exists()) path.mkdirs();

		SimpleDateFormat dateFormatTemp = new SimpleDateFormat("yyyyMMdd_HHmmss",  Locale.getDefault());

		/*random number of at least 7 digits*/
		int randomPIN = (int)(Math.random()*8888889+1111111);
		final String fileNameNew = "electreefi"+randomPIN;
		fileTemp = new File(fileNameNew, ".jpg");
		if(fileTemp.exists() && fileTemp.isDirectory())
			fileTemp.delete();

		File file = new File(path,fileNameNew+".jpg");
		photoPath=path.getAbsolutePath()+"/"+fileNameNew+".jpg";

		return file;
	}


	public static void launchCamera(Context context){

		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


		File cameraImageURI = createImageFile(context);

		// getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
		// is declared and its paths cover the DCIM directory.
		Uri photoURI = FileProvider.getUriForFile(context,
				"com.calrano.techperspect.provider",
				cameraImageURI);

		// The camera writes the full image to this URI. The caller must be an Activity for the
		// cast below, and it receives the result with request code 201.
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);


		((Activity)context).startActivityForResult(cameraIntent, captureRequestCode);

	}

}
