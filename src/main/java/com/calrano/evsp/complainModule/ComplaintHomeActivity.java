/*
 * Shows the user's complaints split into an open tab and a closed tab, and sends taps either to
 * the detail screen or to the new-complaint screen. Each onResume calls loadComplaints, which
 * fetches every complaint on a background worker, rebuilds openComplains and closedComplains,
 * sorts the open list, and then calls onClick(openButton) to select the open tab. onClick is the
 * one place that restyles the two tab buttons, builds a fresh ComplaintListAdapter over the chosen
 * list and toggles the empty-list message. Views are bound in onCreate, so onClick and the load
 * result depend on onCreate having run first.
 */
package com.calrano.evsp.complainModule;

import com.google.gson.JsonObject;
import retrofit2.Response;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.adapter.ComplaintListAdapter;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.MapsActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.Complain.GetAllComplainModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;


/**
 * Serves as its own click listener for the two tabs and the create-ticket layout, and as the
 * adapter's listener for taps on a complaint row.
 */
public class ComplaintHomeActivity extends AppCompatActivity implements View.OnClickListener, ComplaintListAdapter.OnComplaintClickListener {

    public TextView openButton, closeButton, noComplainText;
    public ConstraintLayout createTicketLayout;
    public RecyclerView recyclerView;
    public ComplaintListAdapter adapter;
    /**
     * Holds the last successful response body as returned; each load replaces it rather than
     * merging into it.
     */
    public ArrayList<GetAllComplainModel> allComplains;
    /**
     * Both lists are cleared and refilled on each successful load; the adapter is handed the list
     * object itself, so the rows on screen come from these instances.
     */
    public ArrayList<GetAllComplainModel> openComplains = new ArrayList<>();
    public ArrayList<GetAllComplainModel> closedComplains = new ArrayList<>();



    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with the locale from the preferences manager before anything is
        // inflated, so resources resolve in the chosen language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }

    @Override
    public void onComplaintClick(int position, GetAllComplainModel getAllComplainModel) {
        // The tapped model goes into the intent as an extra under "getAllComplainModel", the key
        // HistoryComplaintActivity reads back with getSerializableExtra; the two keys must stay
        // identical.
        Intent intent = new Intent(ComplaintHomeActivity.this, HistoryComplaintActivity.class);
        intent.putExtra("getAllComplainModel",getAllComplainModel);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {

        // Both layout params are read up front because each tab branch changes both heights: the
        // selected tab gets 42dp and the other 40dp, so the active tab stands slightly taller.
        ConstraintLayout.LayoutParams openBtnParam =
                (ConstraintLayout.LayoutParams)openButton.getLayoutParams();
        ConstraintLayout.LayoutParams closeBtnParam =
                (ConstraintLayout.LayoutParams)closeButton.getLayoutParams();

        if (v == openButton){

            EVSPSingleton.pxToDp(82);
            openBtnParam.height = getResources().getDimensionPixelSize(R.dimen.dimen_42dp);
            closeBtnParam.height = getResources().getDimensionPixelSize(R.dimen.dimen_40dp);
            openButton.setLayoutParams(openBtnParam);
            closeButton.setLayoutParams(closeBtnParam);

            // The selected tab's text colour follows the stored theme name, compared
            // case-insensitively against three named themes; any other value falls back to green.
            // The unselected tab is always white.
            if(PrefrenencesManager.getInstance(ComplaintHomeActivity.this).getThemeColor().equalsIgnoreCase("Blue")) {
                openButton.setTextColor(getResources().getColor(R.color.blue, null));
            }
            else if(PrefrenencesManager.getInstance(ComplaintHomeActivity.this).getThemeColor().equalsIgnoreCase("IOCL")) {
                openButton.setTextColor(getResources().getColor(R.color.iocl_toolbar_theme, null));
            }
            else if (PrefrenencesManager.getInstance(ComplaintHomeActivity.this).getThemeColor().equalsIgnoreCase("Mobilane")){
                openButton.setTextColor(getResources().getColor(R.color.purple_dark_gradient, null));
            }
            else {
                openButton.setTextColor(getResources().getColor(R.color.green, null));
            }

            closeButton.setTextColor(getResources().getColor(R.color.white, null));

            openButton.setBackground(getResources().getDrawable(R.drawable.complaint_selected_btn_bg, null));
            closeButton.setBackground(getResources().getDrawable(R.drawable.complaint_unselected_btn_bg, null));
            // A new adapter is created on every tab switch instead of swapping data, so the row
            // click listener has to be set again each time or row taps would do nothing.
            adapter = new ComplaintListAdapter(this,openComplains);
            recyclerView.setAdapter(adapter);
            adapter.setOnComplaintClickListener(this::onComplaintClick);
            adapter.notifyDataSetChanged();

            // The empty message shows only when the chosen list has no rows; for example, with 3
            // resolved complaints and none pending, the open tab shows its empty message and the
            // closed tab shows 3 rows.
            if (openComplains.size() > 0){
                noComplainText.setVisibility(View.GONE);
            }
            else {
                noComplainText.setText(getResources().getString(R.string.active_complain_found));
                noComplainText.setVisibility(View.VISIBLE);
            }

        }

        // Mirrors the open branch with heights, colours and backgrounds swapped and
        // closedComplains as the data.
        if (v == closeButton){
            openBtnParam.height = getResources().getDimensionPixelSize(R.dimen.dimen_40dp);
            closeBtnParam.height = getResources().getDimensionPixelSize(R.dimen.dimen_42dp);

            openButton.setLayoutParams(openBtnParam);
            closeButton.setLayoutParams(closeBtnParam);

            if(PrefrenencesManager.getInstance(ComplaintHomeActivity.this).getThemeColor().equalsIgnoreCase("Blue")){
                closeButton.setTextColor(getResources().getColor(R.color.blue, null));
            }
            else if(PrefrenencesManager.getInstance(ComplaintHomeActivity.this).getThemeColor().equalsIgnoreCase("IOCL")){
                closeButton.setTextColor(getResources().getColor(R.color.iocl_toolbar_theme, null));
            }
            else if (PrefrenencesManager.getInstance(ComplaintHomeActivity.this).getThemeColor().equalsIgnoreCase("Mobilane")){
                closeButton.setTextColor(getResources().getColor(R.color.purple_dark_gradient, null));
            }
             else{
                closeButton.setTextColor(getResources().getColor(R.color.green, null));
            }

            openButton.setTextColor(getResources().getColor(R.color.white, null));

            openButton.setBackground(getResources().getDrawable(R.drawable.complaint_unselected_btn_bg, null));
            closeButton.setBackground(getResources().getDrawable(R.drawable.complaint_selected_btn_bg, null));
            adapter = new ComplaintListAdapter(this,closedComplains);
            recyclerView.setAdapter(adapter);
            adapter.setOnComplaintClickListener(this::onComplaintClick);
            adapter.notifyDataSetChanged();

            if (closedComplains.size() > 0){
                noComplainText.setVisibility(View.GONE);
            }
            else {
                noComplainText.setText(getResources().getString(R.string.close_complain_found));
                noComplainText.setVisibility(View.VISIBLE);
            }

        }

        if (v == createTicketLayout){
            // When opened from here, the new-complaint screen gets an empty-string stationName
            // extra rather than no extra.
            Intent intent = new Intent(ComplaintHomeActivity.this, CreateNewComplaintActivity.class);
            intent.putExtra("stationName", "");
            startActivity(intent);

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated views pick up its
        // attributes.
        EVSPSingleton.setTheme(ComplaintHomeActivity.this, PrefrenencesManager.getInstance(ComplaintHomeActivity.this).getThemeColor());
        setContentView(R.layout.activity_complaint_home);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Complaint");

        openButton = (TextView)findViewById(R.id.open_btn);
        closeButton = (TextView) findViewById(R.id.close_btn);
        createTicketLayout = (ConstraintLayout) findViewById(R.id.create_ticket_constl);
        recyclerView = (RecyclerView)findViewById(R.id.complaint_recycler);
        noComplainText = (TextView)findViewById(R.id.no_complain_found);
        // No adapter is attached here; the list stays empty until the first load completes and
        // onClick(openButton) installs one.
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        openButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        createTicketLayout.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The home menu is inflated only when the global flag is set, so onOptionsItemSelected can
        // see R.id.home_btn only in that case.
        if(Constants.isHomeIconShow)
            getMenuInflater().inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.home_btn) {
            Intent intent = new Intent(ComplaintHomeActivity.this, MapsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setFlags overwrites the three addFlags calls and leaves NEW_TASK and CLEAR_TASK. The
            // current task is cleared, the map screen starts as the root of a new one, and
            // finish() also closes this activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        Log.e("complain home   ", "onPause...");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.e("complain home   ", "onResume...");
        super.onResume();
        // Loading here rather than in onCreate refreshes both lists every time the screen returns
        // to the foreground, for example after viewing a complaint's history.
        loadComplaints();
    }

    public void loadComplaints() {

        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 14);
        params.addProperty("StatusID", 1);
        params.addProperty("FilterKey", "");
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(ComplaintHomeActivity.this).getOrganizationId());


        // doInBackground makes a blocking Retrofit execute() call, so it must not run on the main
        // thread. Its result goes to onSuccess, and any exception it throws goes to onError, which
        // only logs it and shows a generic toast.
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait,

                new BackgroundWorker.TaskHandler<Response<ArrayList<GetAllComplainModel>>>() {

                    @Override
                    public void onError(Exception ex) {
                        ex.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<ArrayList<GetAllComplainModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getAllIssueById().execute();
                    }

                    @Override
                    public void onSuccess(Response<ArrayList<GetAllComplainModel>> res) {
                        try {
                            if (res != null) {
                                // Only a RESULT_OK code rebuilds the lists; any other code leaves
                                // the previous lists and adapter in place and shows a toast.
                                if (res.code() == Constants.RESULT_OK) {
                                    // Clearing before refilling stops repeated onResume loads from
                                    // duplicating rows.
                                    closedComplains.clear();
                                    openComplains.clear();
                                    allComplains = res.body();
                                    for (GetAllComplainModel complain : allComplains) {

                                        Log.e("ComplaintStatus enum  ", ComplaintStatus.open.toString());
                                        // Only statuses exactly equal to the resolved or closed
                                        // enum names go to the closed list. The comparison is
                                        // case-sensitive, so every other value, including unknown
                                        // statuses, lands in the open list.
                                        if (complain.getStatus().equals(ComplaintStatus.resolved.toString()) ||
                                                complain.getStatus().equals(ComplaintStatus.closed.toString())) {
                                            closedComplains.add(complain);
                                        } else {
                                            openComplains.add(complain);
                                        }
                                    }

                                    // Only the open list is sorted, highest issue id first: ids 5,
                                    // 12 and 9 come out as 12, 9, 5. The closed list keeps the
                                    // server's order.
                                    Collections.sort(openComplains, new Comparator<GetAllComplainModel>() {
                                        @Override
                                        public int compare(GetAllComplainModel first, GetAllComplainModel second) {
                                            // Descending order of issue id
                                             return second.getIssueID().compareTo(first.getIssueID());
                                        }
                                    });

                                    // Reuses the tab click handler to show the open tab, so after
                                    // every successful load the open tab is selected, even if the
                                    // closed tab was showing before.
                                    onClick(openButton);
                                } else {
                                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                                }
                            } else {
                                if (res.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(res.code() + " " + res.message());
                                } else
                                    EVSPSingleton.getInstance().showToast(res.code() + " " + res.message());
                            }
                        } catch (Exception ex) {
                            // Exceptions thrown while handling the response are only logged, and
                            // the screen keeps whatever it showed before.
                            ex.printStackTrace();
                        }
                    }
                });
    }
}
