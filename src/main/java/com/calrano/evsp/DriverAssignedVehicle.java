/*
 * Lists the vehicles assigned to the logged-in employee. onCreate applies the saved theme,
 * inflates the layout and starts the fetch. The fetch filters by organization and employee id,
 * taken from preferences. When a non-null result arrives, it replaces the static vehicleList and
 * initViews binds that list to the recycler view, so the list is only shown after a successful
 * response.
 */
package com.calrano.evsp;

import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.adapter.DriverAssignedVehicleAdaptor;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.AssignedVehicleModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import java.util.ArrayList;
import java.util.List;

@Keep
public class DriverAssignedVehicle extends AppCompatActivity {

    /**
     * Static, so it outlives this activity. It starts empty and is replaced rather than appended
     * to on each successful fetch.
     */
    public static List<AssignedVehicleModel> vehicleList = new ArrayList<>();
    /**
     * Runs only from onSuccess, so the adapter always receives the freshly assigned list. Each
     * call builds a new adapter and adds one more divider decoration.
     */
    private void initViews() {
        RecyclerView recyclerView;
        recyclerView = (RecyclerView) findViewById(R.id.assignedVehicles);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // A divider between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.custom_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(new DriverAssignedVehicleAdaptor(getApplicationContext(),vehicleList));
    }
    public void GetAssignedVehicle() {
        CommonFilterModel filterModel = new CommonFilterModel();
        filterModel.setSecretKey("YOUR_SECRET_KEY");
        filterModel.setCustomerSecretKey("YOUR_CUSTOMER_SECRET_KEY");
        // Long.parseLong throws if the stored organization id is not numeric. The employee id from
        // preferences is sent as the filter key.
        filterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(this).getOrganizationId()));
        filterModel.setFilterKey(PrefrenencesManager.getInstance(this).getEmpID());
        BackgroundWorker.createWithTitleRes(DriverAssignedVehicle.this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                // A failed request only shows a toast and leaves the list unset.
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getAssignedVehicleList(filterModel).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result!= null) {
                    // This is an unchecked cast. The field must be assigned before initViews,
                    // because initViews reads vehicleList when it creates the adapter.
                    vehicleList = (List<AssignedVehicleModel>) result;
                    initViews();
                }
                else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this,PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_driver_assigned_vehicle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        GetAssignedVehicle();
        new CrashAnalysis(this).init();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
