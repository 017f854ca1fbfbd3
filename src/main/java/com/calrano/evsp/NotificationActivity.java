/*
 * Shows the notifications stored in the local database with their count. Swiping an item left
 * removes it, and a button clears them all. show_station returns RESULT_OK to the caller and
 * closes. Opening the screen also clears the app's status-bar notifications. Up navigation opens a
 * map screen when this activity is the only one in its task, choosing the screen from config.
 * Otherwise it just closes.
 */
package com.calrano.evsp;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.NotificationAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.db.DatabaseManager;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.NotificationData;
import com.calrano.techperspect.R;
import com.calrano.recyclerHelper.RecyclerItemTouchHelper;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

@Keep
public class NotificationActivity extends AppCompatActivity implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener, View.OnClickListener {
    RecyclerView recyclerView;
    NotificationAdapter notificationAdapter;
    List<NotificationData> notificationDataList;
    TextView notificationCount, clearNotification, show_station;
    LinearLayout linear_Layout;


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("NotificationActivity","attachBaseContext");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this,PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_notification);
        linear_Layout = findViewById(R.id.linear_Layout);
        notificationCount = findViewById(R.id.notificationCount);
        clearNotification = findViewById(R.id.clearNotification);
        show_station = findViewById(R.id.show_station);
        // The database singleton may not exist yet, for example when the app is entered from a
        // notification, so it is created on demand.
        if (DatabaseManager.getInstance() == null)
            DatabaseManager.init(this);

        // The count and the adapter's list are read separately; the adapter loads its own data
        // from its constructor.
        notificationCount.setText(String.valueOf(DatabaseManager.getInstance().getAllNotifications().size()));
        notificationDataList = DatabaseManager.getInstance().getAllNotifications();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (notificationDataList.size() > 0)
            clearNotification.setVisibility(View.VISIBLE);
        else
            clearNotification.setVisibility(View.GONE);

        setTitle(R.string.notification);
        recyclerView = findViewById(R.id.notificationList);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        notificationAdapter = new NotificationAdapter(this);
        recyclerView.setAdapter(notificationAdapter);
        // Drag directions are 0 and only left swipes are enabled; each swipe is reported back to
        // onSwiped.
        RecyclerItemTouchHelper itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(recyclerView);
        try {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // All of the app's status-bar notifications are cleared because they are now listed on
            // this screen.
            notificationManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        clearNotification.setOnClickListener(this);
        show_station.setOnClickListener(this);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // When nothing is below this activity, as after opening from a notification, closing would
        // leave the app, so a map screen is started instead.
        if (this.isTaskRoot()) {

            try {
                // Config is loaded first because it sets Constants.isGoogleMap, which picks
                // between the two map screens.
                EVSPSingleton.getInstance().getConfigSettings(NotificationActivity.this);
                Intent intent;
                if (Constants.isGoogleMap) {
                    intent = new Intent(NotificationActivity.this, MapsActivity.class);
                    finish();
                } else {
                    intent = new Intent(NotificationActivity.this, MapMyIndiaActivity.class);
                    finish();
                }

                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            finish();
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (viewHolder instanceof NotificationAdapter.ViewHolder) {
            // The body is read before removal because it is needed for the snackbar text after the
            // item is gone.
            String nameStation = notificationAdapter.getNotificationList().get(viewHolder.getBindingAdapterPosition()).getBody();
            NotificationData notificationData = notificationAdapter.getNotificationList().get(viewHolder.getBindingAdapterPosition());
            int id = viewHolder.getAdapterPosition();
            notificationAdapter.removeItem(viewHolder.getBindingAdapterPosition());
            // The count is re-read from the database rather than taken from the adapter list.
            notificationCount.setText(String.valueOf(DatabaseManager.getInstance().getAllNotifications().size()));
            Snackbar snackbar = Snackbar.make(linear_Layout, nameStation + " " + getResources().getString(R.string.delete_notification), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == clearNotification)
        {
            notificationAdapter.clearAllNotification();
            // After clearing, the count label is blanked rather than set to 0.
            notificationCount.setText("");
        }

        if (view == show_station)
            sendBackData();

    }

    private void sendBackData() {
        Intent returnIntent = new Intent();
        // The intent carries no extras; the caller only gets RESULT_OK as a signal to show
        // stations.
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Great-circle distance in kilometres by the spherical law of cosines. Two points one degree
     * of latitude apart on the same meridian give cos 1°, so the angle is 1°, times 60 × 1.1515 ≈
     * 69.09 miles, times 1.609344 ≈ 111.2 km.
     */
    private double distance(double lat1, double lon1, double lat2, double lon2)
    {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        // The cosine is capped at 1.0 because rounding can push it just above 1 for very close
        // points, and acos of that would be NaN.
        dist = Math.acos(Math.min(1.0, dist));
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        dist = dist * 1.609344;
        return (dist);
    }

    /*This function converts decimal degrees to radians*/
    private double deg2rad(double deg) { return (deg * Math.PI / 180.0); }

    /*This function converts radians to decimal degrees*/
    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

}
