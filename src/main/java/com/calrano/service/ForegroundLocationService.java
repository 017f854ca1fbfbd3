/*
 * Runs a self-repeating task on the main looper that turns GetCurrentLocation fixes into local
 * broadcasts, while a foreground notification keeps the service alive. onStartCommand starts the
 * chain only once, guarded by running, and each run of locationTask posts the next one.
 * stopTracking and onDestroy clear running and remove the posted task, which ends the chain. The
 * interval is a static field read at each reschedule, so a new value applies from the next wait
 * onward.
 */
package com.calrano.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calrano.techperspect.R;
import com.calrano.utils.GetCurrentLocation;

/**
 * Foreground service behind the nearby-station voice notifications. "ACTION_START_FOREGROUND_SERVICE"
 * starts it: every UPDATE_INTERVAL_IN_SECONDS it reads the current location and sends a local
 * broadcast ACTION_LOCATION_BROADCAST with the extras "extra_latitude" and "extra_longitude"
 * (Strings). "ACTION_PAUSE" stops the polling, sends the same broadcast with "service_stop" true
 * and stops the service.
 */
@Keep
public class ForegroundLocationService extends Service {

    public static final String ACTION_LOCATION_BROADCAST = "com.calrano.service.LocationBroadcast";
    public static final String ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE";
    public static final String ACTION_PAUSE = "ACTION_PAUSE";
    public static final String EXTRA_LATITUDE = "extra_latitude";
    public static final String EXTRA_LONGITUDE = "extra_longitude";
    public static final String EXTRA_SERVICE_STOP = "service_stop";

    /**
     * Polling interval; the preferences screen sets it from the minutes the user picks.
     */
    public static int UPDATE_INTERVAL_IN_SECONDS = 120;

    private static final String CHANNEL_ID = "location_service";
    private static final int NOTIFICATION_ID = 1001;

    /**
     * Bound to the main looper, so locationTask and its requestLocation call run on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GetCurrentLocation currentLocation;
    /**
     * True from a start action until a pause or destroy. It stops a second start from posting a
     * second task chain, which would double the broadcasts.
     */
    private boolean running = false;

    private final Runnable locationTask = new Runnable() {
        @Override
        public void run() {
            // A run already taken off the queue when tracking stops ends here without posting the
            // next one.
            if (!running) {
                return;
            }
            Location location = currentLocation.requestLocation();
            // A null fix sends nothing, but the next run is still scheduled.
            if (location != null) {
                Intent intent = new Intent(ACTION_LOCATION_BROADCAST);
                intent.putExtra(EXTRA_LATITUDE, String.valueOf(location.getLatitude()));
                intent.putExtra(EXTRA_LONGITUDE, String.valueOf(location.getLongitude()));
                LocalBroadcastManager.getInstance(ForegroundLocationService.this).sendBroadcast(intent);
            }
            // The 1000L makes the product a long: 120 seconds gives 120000 ms.
            handler.postDelayed(this, UPDATE_INTERVAL_IN_SECONDS * 1000L);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After a restart under START_STICKY the intent can be null. The action is then null,
        // neither branch matches, and tracking stays off.
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_PAUSE.equals(action)) {
            stopTracking();
            return START_NOT_STICKY;
        }
        if (ACTION_START_FOREGROUND_SERVICE.equals(action) && !running) {
            startForeground(NOTIFICATION_ID, buildNotification());
            currentLocation = new GetCurrentLocation(this);
            running = true;
            handler.post(locationTask);
        }
        return START_STICKY;
    }

    private void stopTracking() {
        boolean wasRunning = running;
        running = false;
        handler.removeCallbacks(locationTask);
        // The stop broadcast goes out only if tracking was on, so a pause sent to an idle service
        // stops it without telling any listener.
        if (wasRunning) {
            Intent intent = new Intent(ACTION_LOCATION_BROADCAST);
            intent.putExtra(EXTRA_SERVICE_STOP, true);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        stopForeground(true);
        stopSelf();
    }

    private Notification buildNotification() {
        // From Android O a notification must name an existing channel, so the low-importance
        // channel is created before the notification is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.location_preferences), NotificationManager.IMPORTANCE_LOW));
            }
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.location_preferences))
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        running = false;
        handler.removeCallbacks(locationTask);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is driven only through start
        // intents.
        return null;
    }
}
