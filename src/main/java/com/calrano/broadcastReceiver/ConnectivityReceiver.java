/*
 * On every connectivity broadcast, reads the active network from ConnectivityManager and passes a
 * connected or disconnected flag to the listener, if one is set. The listener is a single static
 * field shared by all receiver instances, so setting a new listener replaces the previous one.
 */
package com.calrano.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.Keep;

/**
 * Receives connectivity changes and tells the registered listener whether the device is now
 * connected. The listener is set through EVSPSingleton.setConnectivityListener.
 */
@Keep
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * While this is null, broadcasts are still read but nothing is reported.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        // No active network, or a network that is not yet connected, counts as disconnected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
        }
    }
}
