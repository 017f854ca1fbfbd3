/*
 * Shows the route plans created by the stored employee in a vertical RecyclerView and lets each be
 * removed by swiping. onCreate loads the list through getRoutePlan, which sends a JSON filter to
 * the REST API on a BackgroundWorker and, on an OK response, replaces tripList and attaches a
 * fresh RoutePlannerAdapter. A swipe takes the row out of the adapter and opens delete's
 * confirmation dialog. Confirming calls deleteRoutePlan, which sends an update request and then
 * reloads the list; cancelling rebinds a new adapter over tripList. tripList, routePlannerAdapter
 * and saveRoutePlanModel are fields shared by these callbacks.
 */
package com.calrano.routePlanner;

import androidx.core.content.ContextCompat;
import com.google.gson.JsonObject;
import retrofit2.Response;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.RoutePlannerAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.RoutePlannerModel;
import com.calrano.model.SaveRoutePlanModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import app.image.GeoPoint;
import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator;

import java.util.ArrayList;
import java.util.List;

@Keep
public class RoutePlannerActivity extends AppCompatActivity {
    RecyclerView route_plane_recyclerview;
    TextView add_new_plan,use_route_guide;
    RoutePlannerAdapter routePlannerAdapter;
    /**
     * Holds the last list body from getRoutePlan; delete's cancel path rebuilds the adapter from
     * it.
     */
    List<SaveRoutePlanModel> tripList=new ArrayList<>();
    /**
     * Written by deleteRoutePlan just before its worker starts and read inside doInBackground, so
     * it carries the request across threads.
     */
    SaveRoutePlanModel saveRoutePlanModel;
    String routeName;
    Double distance;
    /**
     * Both lists are replaced from intent extras in onCreate when a route name was passed.
     */
    ArrayList<GeoPoint> routeGeoPoints=new ArrayList<>();
    ArrayList<GeoPoint> listStationShow=new ArrayList<>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appTheme = PrefrenencesManager.getInstance(this).getThemeColor();
        EVSPSingleton.setTheme(this, appTheme);
        setContentView(R.layout.activity_route_planner);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        route_plane_recyclerview=findViewById(R.id.route_plane_recyclerview);
        add_new_plan=findViewById(R.id.add_new_plan);
        use_route_guide=findViewById(R.id.use_route_guide);

        // The route extras are only read when "routeName" is present; a missing "distance" then
        // falls back to 0.
        if (getIntent().getStringExtra("routeName")!=null)
        {
            routeName=getIntent().getStringExtra("routeName");
            distance=getIntent().getDoubleExtra("distance",0);
            routeGeoPoints=getIntent().getParcelableArrayListExtra("geoPoints");
            listStationShow=getIntent().getParcelableArrayListExtra("listStationShow");
            RoutePlannerModel routePlannerModel=new RoutePlannerModel();
            routePlannerModel.setTripName(routeName);
            routePlannerModel.setTripDistance(distance);
            routePlannerModel.setTripDate("09-03-2021");
            routePlannerModel.setTripSubCategoury(routeName);
            // Each pass overwrites the first and last entries of listStationShow with the route's
            // start and end points, so the endpoints match the drawn route. With an empty
            // routeGeoPoints the loop does not run; with a non-empty one, listStationShow must
            // hold at least one entry or set throws IndexOutOfBoundsException.
            for (int i=0;i<routeGeoPoints.size();i++)
            {
                listStationShow.set(0,routeGeoPoints.get(0));
                listStationShow.set(listStationShow.size()-1,routeGeoPoints.get(routeGeoPoints.size()-1));

            }
            routePlannerModel.setGeoPointList(listStationShow);
        }

        // Rows are stacked top to bottom in normal order (reverseLayout is false).
        LinearLayoutManager verticalLayoutManager
                = new LinearLayoutManager(RoutePlannerActivity.this, RecyclerView.VERTICAL, false);
        route_plane_recyclerview.setLayoutManager(verticalLayoutManager);
        // The recycler has no adapter until this request returns. onSuccess then attaches a new
        // one.
        getRoutePlan();
        // Opens DefineRouteActivity; this screen's list is only refreshed again by getRoutePlan.
        add_new_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(RoutePlannerActivity.this,DefineRouteActivity.class);
                startActivity(intent);
            }
        });



        // swipe to delete recycleview item

        ItemTouchHelper.SimpleCallback itemTouchHelperCallback =
                new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
                    // Returning false means no row is ever moved; drag flags are 0, so only swipes
                    // reach this callback.
                    @Override
                    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder,
                                                  RecyclerView.ViewHolder target) {
                        return false;
                    }

                    @Override
                    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                        try {
                            // The row leaves the adapter before the user confirms; delete's cancel
                            // button restores the view by attaching a new adapter over tripList.
                            int swipedPosition = holder.getAdapterPosition();
                            SaveRoutePlanModel swipedModel = routePlannerAdapter.removeItem(swipedPosition);
                            delete(swipedModel.getRouteId(),swipedPosition,
                                    swipedModel);
                        } catch (Exception e) {
                            // Any failure here, such as a swipe before the first list load has set
                            // routePlannerAdapter, is only logged.
                            Log.e("MainActivity", e.getMessage());
                        }
                    }

                    @Override
                    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                        // Paints the gray background and white icon under the row before super
                        // draws the row at its swiped offset, so the decoration stays behind it.
                        new RecyclerViewSwipeDecorator.Builder(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                                .addSwipeLeftBackgroundColor(ContextCompat.getColor(RoutePlannerActivity.this, R.color.input_gray))
                                .addSwipeRightBackgroundColor(ContextCompat.getColor(RoutePlannerActivity.this, R.color.input_gray))
                                .setSwipeLeftActionIconTint(Color.WHITE)
                                .setSwipeRightActionIconTint(Color.WHITE)
                                .create()
                                .decorate();
                        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                    }
                };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        // for recyclerview swipe
        itemTouchHelper.attachToRecyclerView(route_plane_recyclerview);

    }
    /**
     * Shows a non-cancellable confirmation dialog for the swiped item; the dialog can only be
     * closed by its own cancel or okay button.
     */
    public void delete(int routeId,int position,SaveRoutePlanModel saveRoutePlanModel)
    {
        AlertDialog.Builder alertadd = new AlertDialog.Builder(RoutePlannerActivity.this);
        View viewDialog = ((LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alert_message_dialog, null);
        alertadd.setCancelable(false);
        alertadd.setView(viewDialog);
        TextView message = (TextView) viewDialog.findViewById(R.id.alertMessage);
        Button cancel = (Button) viewDialog.findViewById(R.id.cancel);
        Button okay = (Button) viewDialog.findViewById(R.id.okay);
        message.setText(getResources().getString(R.string.delete_route_plan));

        final AlertDialog dialog = alertadd.create();
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // A new adapter is built over tripList and attached, so the list is redrawn from
                // the last loaded data.
                routePlannerAdapter=new RoutePlannerAdapter(RoutePlannerActivity.this,tripList);
                route_plane_recyclerview.setAdapter(routePlannerAdapter);
                routePlannerAdapter.notifyDataSetChanged();



            }
        });

        okay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The request starts before the dialog is dismissed; the list is reloaded later
                // from the worker's result.
                deleteRoutePlan(routeId,position);
                dialog.dismiss();

            }
        });
        dialog.show();
    }
    /**
     * Builds a SaveRoutePlanModel with action -1 and status 3 for the given route and sends it
     * through InsertUpdateRoutePlan on a BackgroundWorker with a please-wait title. The position
     * argument is not read.
     */
    public void deleteRoutePlan(Integer routeId,int position)
    {

        saveRoutePlanModel=new SaveRoutePlanModel();

        saveRoutePlanModel.setEmployeeId(PrefrenencesManager.getInstance(this).getEmpID());
        saveRoutePlanModel.setActionId(-1);
        // Integer.parseInt throws NumberFormatException here, before any request is made, if the
        // stored organization id is not an integer string.
        saveRoutePlanModel.setOrganizationId(Integer.parseInt(PrefrenencesManager.getInstance(this).getOrganizationId()));
        saveRoutePlanModel.setRouteId(routeId);
        saveRoutePlanModel.setStatusId(3);

        BackgroundWorker.createWithTitleRes(RoutePlannerActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<Integer>>() {

            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }


            @Override
            public void onSuccess(Response<Integer> routeModelsResponse) {
                try {
                    // A null response shows a generic message and leaves the list as it is; other
                    // exceptions in this handler show the oops message.
                    if (routeModelsResponse != null) {
                        // Any response code other than RESULT_OK shows a message and reloads the list.
                        if (routeModelsResponse.code() == Constants.RESULT_OK) {
                            routePlannerAdapter.notifyDataSetChanged();
                            getRoutePlan();

                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.oops);
                            getRoutePlan();
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception w) {

                    EVSPSingleton.getInstance().showToast(R.string.oops);
                }

            }

            @Override
            public Response<Integer> doInBackground() throws Exception {
                // execute() is the blocking Retrofit call, so it must stay in doInBackground and
                // off the UI thread.
                Response<Integer> call =
                        EVSPSingleton.getRestApi().InsertUpdateRoutePlan(saveRoutePlanModel).execute();
                return call;
            }

            });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
    /**
     * Requests the employee's route plans and, on an OK response, replaces tripList and attaches a
     * new adapter. A non-OK code leaves the current adapter and shows nothing; a null response or
     * an exception shows a message.
     */
    public void getRoutePlan()
    {
        JsonObject params=new JsonObject();
        params.addProperty("CreatedBy",PrefrenencesManager.getInstance(this).getEmpID());
        params.addProperty("ActionID",2);
        params.addProperty("FilterKey","12");
        params.addProperty("StatusID",1);
        // The organization id is sent as a JSON number after Double.parseDouble, so a stored "12"
        // goes out as 12.0; a non-numeric id throws NumberFormatException before the worker is
        // created.
        params.addProperty("OrganizationId",Double.parseDouble(PrefrenencesManager.getInstance(RoutePlannerActivity.this).getOrganizationId()));



        BackgroundWorker.createWithTitleRes(RoutePlannerActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<SaveRoutePlanModel>>>() {

            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }


            @Override
            public void onSuccess(Response<List<SaveRoutePlanModel>> routeModelsResponse) {
                try {
                    if (routeModelsResponse != null) {
                        if (routeModelsResponse.code() == Constants.RESULT_OK) {

                            // tripList is replaced by the body rather than filled in place, so
                            // earlier adapters keep their old list.
                            tripList= routeModelsResponse.body();
                            routePlannerAdapter=new RoutePlannerAdapter(RoutePlannerActivity.this,tripList);
                            route_plane_recyclerview.setAdapter(routePlannerAdapter);

                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception w) {

                    EVSPSingleton.getInstance().showToast(R.string.oops);
                }
            }

            @Override
            public Response<List<SaveRoutePlanModel> > doInBackground() throws Exception {
                // The request blocks on execute() within doInBackground, and this Response is the
                // value handed to onSuccess.
                Response<List<SaveRoutePlanModel> > call =
                        EVSPSingleton.getRestApi().GetRoutePlanByUserId(params).execute();
                return call;
            }

        });
    }
}
