/*
 * Checks network connectivity for an activity. When offline and asked to, it shows a dialog that
 * cannot be dismissed by tapping outside; the positive button runs the same check again and calls
 * onRetry only if it now passes.
 */
package com.calrano.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calrano.techperspect.R;

public class CheckConnection {

    /**
     * Returns true only when an active network exists and is connected or connecting; a missing
     * network, a failed lookup or a null activity all go to the false branch.
     */
    public static Boolean checkInternet( final Activity activity, final boolean showError,
                                         final Runnable onRetry) {

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService (Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo ();
            if (networkInfo == null)
                throw new Exception ();

            if (!networkInfo.isConnectedOrConnecting ()) {
                throw new Exception ();
            }
        } catch (Exception e) {
            if (showError) {
                AlertDialog.Builder builder = new AlertDialog.Builder (activity);
                // The dialog is shown but the method returns false at once; the user's choice only
                // takes effect later through the button listeners.
                builder.setTitle (activity.getString (R.string.check_internet_title))
                        .setMessage (activity.getString (R.string.check_internet_message))
                        .setPositiveButton (activity.getString (R.string.check_internet_settings),
                                new DialogInterface.OnClickListener () {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The recursive call shows a fresh dialog if the device is
                                        // still offline, and onRetry must be non-null whenever a
                                        // retry can succeed.
                                        if (checkInternet (activity, showError, onRetry))
                                            onRetry.run ();
                                    }
                                })
                        .setNegativeButton (activity.getString (R.string.check_internet_cancel),
                                new DialogInterface.OnClickListener () {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss ();
                                    }
                                })
                        .setCancelable (false);

                AlertDialog alertDialog = builder.create ();
                alertDialog.show ();
            }
            return false;
        }
        return true;
    }
}
