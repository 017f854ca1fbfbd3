/*
 * Lists saved route plans in a RecyclerView, showing each trip's names, dates, distance and model,
 * and opens one of two report screens when a row is tapped. A tap on the navigate icon calls
 * lastNavigated, which sends an update for that route through BackgroundWorker and the REST API.
 * Only when the response code equals Constants.RESULT_OK does showDirections build a directions
 * URL with the route's charging stations as waypoints and hand it to the maps app. The trip list
 * is the caller's list, kept by reference.
 */
package com.calrano.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.SaveRoutePlanModel;
import com.calrano.model.routePlannerModels.RouteStationList;
import com.calrano.routePlanner.FinalRouteReportActivity;
import com.calrano.routePlanner.FinalRouteReportActivityGoogle;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

@Keep
public class RoutePlannerAdapter extends RecyclerView.Adapter<RoutePlannerAdapter.ViewHolder> {

    Context context;
    /**
     * Read by position in onBindViewHolder and getItemCount; this adapter never adds entries to it
     * or takes entries out.
     */
    List<SaveRoutePlanModel> tripList;

    public RoutePlannerAdapter(Context context, List<SaveRoutePlanModel> tripList) {
        this.context = context;
        this.tripList = tripList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tripNameText, tripDateText, sourceNameText, destinationNameText, tripDistanceText, lastNavigatedDateText, modelNameText;
        public LinearLayout lastNavigatedLayout;
        public ImageView navigateImage;

        public ViewHolder(View view) {
            super(view);

            tripNameText = view.findViewById(R.id.trip_name);
            tripDateText = view.findViewById(R.id.trip_date);
            sourceNameText = view.findViewById(R.id.source_name);
            destinationNameText = view.findViewById(R.id.destination_name);
            tripDistanceText = view.findViewById(R.id.trip_distance);
            lastNavigatedDateText = view.findViewById(R.id.last_navigated_date);
            lastNavigatedLayout = view.findViewById(R.id.lastNavigatedLL);
            modelNameText = view.findViewById(R.id.modelName);
            navigateImage = view.findViewById(R.id.navigateImg);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.route_plan_layout_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SaveRoutePlanModel model = tripList.get(position);

        final Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

        // When the last-navigate text equals this fixed timestamp, the last-navigated section is
        // hidden. Any other value is converted from yyyy-MM-dd HH:mm:ss into day-month-year order.
        // A null value throws here.
        if (model.getLastNavigate().equalsIgnoreCase("0001-01-01 00:00:00")) {
            holder.lastNavigatedLayout.setVisibility(View.GONE);
        } else {
            holder.lastNavigatedLayout.setVisibility(View.VISIBLE);
            holder.lastNavigatedDateText.setText(EVSPSingleton.convertDateFormat("yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy", model.getLastNavigate()));
        }
        // The check is on the source name, but in the other case the text shown is the route name;
        // a null source gives a blank trip name.
        if (model.getSourceName() == null) {
            holder.tripNameText.setText(" ");
        } else {
            holder.tripNameText.setText(model.getRouteName());
        }

        holder.tripDateText.setText(EVSPSingleton.convertDateFormat("yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy", model.getCreatedOn()));
        // The distance is shown as given followed by " km"; for example, 120 becomes "120 km".
        holder.tripDistanceText.setText(model.getDistance() + " km");
        holder.modelNameText.setText(model.getModelName());
        holder.sourceNameText.setText(model.getSourceName());
        holder.destinationNameText.setText(model.getDestinationName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent;
                Bundle bundle;
                // Map type 1 opens FinalRouteReportActivityGoogle and any other value opens
                // FinalRouteReportActivity. Both get the same extras.
                if (model.getMapType() == 1){
                    intent = new Intent(context, FinalRouteReportActivityGoogle.class);
                    bundle = new Bundle();
                }else {
                    intent = new Intent(context, FinalRouteReportActivity.class);
                    bundle = new Bundle();
                }
                // The model goes into the bundle under routePlannerModel, the bundle goes out
                // under the BUNDLE extra, and fromActivity carries a fixed marker string.
                bundle.putSerializable("routePlannerModel",model);
                intent.putExtra("BUNDLE", bundle);
                intent.putExtra("fromActivity","RoutePlannerActivty");
                context.startActivity(intent);
            }
        });
        holder.navigateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastNavigated(model);
            }
        });

    }

    /**
     * Builds a fresh request that carries only employee, organisation, route and action id 7,
     * rather than sending the whole model. Integer.parseInt throws NumberFormatException for a
     * non-numeric stored organisation id, before any background work starts.
     */
    public void lastNavigated(SaveRoutePlanModel model) {
        SaveRoutePlanModel request = new SaveRoutePlanModel();
        request.setEmployeeId(PrefrenencesManager.getInstance(context).getEmpID());
        request.setActionId(7);
        request.setOrganizationId(Integer.parseInt(PrefrenencesManager.getInstance(context).getOrganizationId()));
        request.setRouteId(model.getRouteId());
        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<Integer>>() {
            @Override
            public void onError(Exception e) {
                // A failed call ends here with only the generic toast, and no directions open.
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<Integer> doInBackground() throws Exception {
                // The blocking execute() runs inside runTask. Results and errors are handled in
                // onSuccess and onError.
                return EVSPSingleton.getRestApi().InsertUpdateRoutePlan(request).execute();
            }

            @Override
            public void onSuccess(Response<Integer> response) {
                try {

                    // A non-null response with any code other than RESULT_OK does nothing visible,
                    // and a null response shows a text toast. Exceptions thrown while opening
                    // directions are caught below and show the oops toast.
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            showDirections(model);
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }

                } catch (Exception e) {
                    EVSPSingleton.getInstance().showToast(R.string.oops);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tripList.size();
    }

    /**
     * Returns the model at pos and notifies removal of that position. For an out-of-range pos, the
     * exception is logged and a new empty SaveRoutePlanModel is returned instead.
     */
    public SaveRoutePlanModel removeItem(int pos) {
        SaveRoutePlanModel model = new SaveRoutePlanModel();
        try {
            model = tripList.get(pos);
            notifyItemRemoved(pos);
        } catch (Exception e) {

            Log.e("TAG", e.getMessage());

        }

        return model;
    }

    /**
     * Joins each station's latitude,longitude with "|"; for example, two stations give
     * "12.9,77.5|13.0,77.6", and a single station gives just its pair. A station whose cast or
     * coordinate parsing fails is skipped with a stack trace, and the rest are still joined.
     */
    private void showDirections(SaveRoutePlanModel model) {
        // Build the waypoints parameter from the route's charging stations
        String waypoints = null;

        for (int i = 0; i < model.getCSStationList().size(); i++) {
            try {
                Double stationLat = Double.parseDouble(((RouteStationList) model.getCSStationList().get(i)).getChargingStationLatitude());
                Double stationLong = Double.parseDouble(((RouteStationList) model.getCSStationList().get(i)).getChargingStationLongitude());
                // For one station both branches give the same string, since waypoints starts null
                // and the first point is assigned unchanged.
                if (model.getCSStationList().size() == 1) {
                    waypoints =  stationLat + "," + stationLong;
                } else {
                    String currentPoint =   stationLat + "," + stationLong;
                    if (waypoints == null) {
                        waypoints = currentPoint;
                    } else {
                        waypoints = waypoints + "|" +  currentPoint;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Origin and destination come from the model's coordinates, travel mode is driving, and
        // the waypoint string is appended as built.
        String uri = String.format(Locale.ENGLISH,"https://www.google.com/maps/dir/?api=1&origin="+model.getSourceLat()+","+model.getSourceLng()+"&destination="+model.getDestinationLat()+","+model.getDestinationLng()+"&travelmode=driving&waypoints="+ waypoints);
        Log.e("uri formed...",uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Restricting the intent to this package makes startActivity throw
        // ActivityNotFoundException when that app is absent; the try block in onSuccess catches
        // it.
        intent.setPackage("com.google.android.apps.maps");
        context.startActivity(intent);
    }
}
