/*
 * Shows one row per connector type with an availability count, a type label and a Picasso-loaded
 * image built from the website URL prefix plus the item's image path. The image is tinted blue
 * when themeColor is "Blue". LoadPriceDetailsByConnectorType asks the REST API, on a
 * BackgroundWorker, for the prices of one connector type at the stored station. When the response
 * status equals Constants.RESULT_OK and the list is non-empty, showChargingPointPrice opens a
 * dialog that lists those prices through ConnectorTypePriceListAdapter. Every other outcome ends
 * in a toast.
 */
package com.calrano.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingPoint;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.ConnectorTypePriceDetailsModel;
import com.calrano.model.PriceDetailsByConnectorTypeIdParam;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Response;

@Keep
public class AvilableChargingPointsAdapter extends RecyclerView.Adapter<AvilableChargingPointsAdapter.ViewHolder>{

    /**
     * Read directly on every count and bind, so it must be non-null.
     */
    List<ConnectorTypeDetailsModel> chargingPointList;
    Context context;
    private ChargingPoint chargingPoint;
    ConnectorTypePriceListAdapter connectorTypePriceListAdapter;
    ChargingPointsAdapter.ViewHolder finalHolder;
    private boolean isSelected = false;
    private int connectorTypeID = 0;
    private int sequenceId = 0;
    private int priceId = 0;
    private int chargerPointId = 0;
    private int chargerId = 0;
    private ImageView lastSelectedImage = null;
    /**
     * Supplies the station id for the price request and is handed on to each price list adapter.
     */
    ChargingStationInfoModel stationModel;
    /**
     * Must be non-null, because the image callback calls equalsIgnoreCase on it.
     */
    String themeColor;

    public AvilableChargingPointsAdapter(Context context, List<ConnectorTypeDetailsModel> chargingPointList, ChargingStationInfoModel stationInfoModel, String themeColor) {
        ChargingStationInfoModel stationInfoModel1 = new ChargingStationInfoModel();
        this.chargingPointList = chargingPointList;
        this.context = context;
        stationModel = stationInfoModel;
        this.themeColor = themeColor;
        Log.e("theme color", themeColor);
    }
    /**
     * Builds the request from action id 2, the stored station's id and the given connector type
     * id. It then hands the work to BackgroundWorker with a please-wait message: the call runs in
     * doInBackground, and its result or exception goes to onSuccess or onError.
     */
    public void LoadPriceDetailsByConnectorType(Integer connTyepId) {
        final PriceDetailsByConnectorTypeIdParam param = new PriceDetailsByConnectorTypeIdParam();
        param.setActionID(2);
        param.setChargingStationId(stationModel.getChargingStationId());
        param.setConnectorTypeId(connTyepId);

        BackgroundWorker.createWithMessage(context,context.getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<List<ConnectorTypePriceDetailsModel>>>() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(context.getString(R.string.oops));
            }

            @Override
            public Response<List<ConnectorTypePriceDetailsModel>> doInBackground() throws Exception {
                // Retrofit's execute() is synchronous: it returns the full response whatever its
                // status code, and throws only when the transport or body conversion fails.
                return EVSPSingleton.getRestApi().LoadPriceDetailsByConnectorType(param).execute();
            }

            @Override
            public void onSuccess(Response<List<ConnectorTypePriceDetailsModel>> result) {
                if (result != null) {
                    // Only a status equal to Constants.RESULT_OK reads the body. An empty list
                    // shows the no-price toast instead of opening an empty dialog.
                    if (result.code() == Constants.RESULT_OK) {
                        List<ConnectorTypePriceDetailsModel> priceDetail = result.body();
                        try {

                            if (priceDetail.size() > 0) {
                                showChargingPointPrice(priceDetail);

                            } else {
                                EVSPSingleton.getInstance().showToast(R.string.no_price_avialable);

                            }
                        } catch (Exception ex) {
                            EVSPSingleton.getInstance().showToast(context.getString(R.string.oops));
                        }

                    } else if (result.code() == Constants.Unauthorized) {

                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                    } else {

                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                    }
                } else {
                    // Reached when onSuccess is handed a null response.
                    EVSPSingleton.getInstance().showToast(context.getString(R.string.NullResponse));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return chargingPointList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        ConnectorTypeDetailsModel chargingPoint = chargingPointList.get(position);
        // When availability is null, the type and count texts are cleared.
        if (chargingPoint.getAvailability() != null) {
            holder.availableCountText.setText("Available (" + chargingPoint.getAvailability() + ")");
            holder.typeText.setText(String.valueOf(chargingPoint.getConnectorType()));
        } else {
            holder.availableCountText.setText("");
            holder.typeText.setText("");
        }
        // Each bind with a non-empty path starts a fresh load. NO_CACHE on both the memory and
        // network policy makes Picasso skip its caches, so every rebind fetches again, shows the
        // loader placeholder meanwhile and scales the result to 60 by 60 pixels.
        if (chargingPoint.getImageUrl() != null && chargingPoint.getImageUrl().length() > 0) {
            Picasso
                    .with(context) // For context
                    .load(PrefrenencesManager.getInstance(context).getWebSiteUrl() + chargingPoint.getImageUrl()) // To load image
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.point_loader)   // Placeholder image
                    .resize(60, 60)   // Resize in pixel
                    .into(holder.chargingPointImage, new Callback() {  // Callback
                        @Override
                        public void onSuccess() {
                            // Tint the loaded image for the blue theme
                            if (themeColor.equalsIgnoreCase("Blue")) {
                                // The theme match ignores letter case, so "blue" or "BLUE" also
                                // tint. The colour is resolved from R.color.blue through
                                // ContextCompat.
                                Drawable mDrawable = DrawableCompat.wrap(holder.chargingPointImage.getDrawable());
                                DrawableCompat.setTint(mDrawable, ContextCompat.getColor(context, R.color.blue));
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    });
            holder.chargingPointImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } else {
            // Cancelling first stops a load still pending for this recycled view from later
            // filling it with an earlier row's image. Clearing the drawable then removes whatever
            // that row showed.
            Picasso.with(context).cancelRequest(holder.chargingPointImage);
            holder.chargingPointImage.setImageDrawable(null);
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing parent gives the row its layout params, while attachToRoot false leaves adding
        // the view to RecyclerView.
        View theView = inflater.inflate(R.layout.avilable_charging_points_layout, parent, false);
        final ViewHolder viewHolder = new ViewHolder(theView);
        return viewHolder;
    }

    /**
     * Needs context to be an Activity, because its inflater is obtained by cast. priceDetail must
     * hold at least one entry, since the header reads element 0; LoadPriceDetailsByConnectorType
     * calls this only after checking size() > 0.
     */
    public void showChargingPointPrice( List<ConnectorTypePriceDetailsModel> priceDetail) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.price_details, null);
        // With cancelable off, back presses and taps outside leave the dialog open, and only the
        // close button dismisses it.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);
        ImageView closeButton = (ImageView) dialogView.findViewById(R.id.closeButton);
        RecyclerView connectorList = (RecyclerView) dialogView.findViewById(R.id.connectorListView);
        TextView connectorType = (TextView) dialogView.findViewById(R.id.connectorType);

        // Stored in a field that is replaced on each call, so it refers to the adapter of the most
        // recent dialog.
        connectorTypePriceListAdapter = new ConnectorTypePriceListAdapter(context, priceDetail, stationModel);
        // The header text comes from the first price entry's connector type.
        connectorType.setText(priceDetail.get(0).getConnectorType());




        connectorList.setLayoutManager(new LinearLayoutManager(context));
        connectorList.setAdapter(connectorTypePriceListAdapter);

        final AlertDialog alertDialog = dialogBuilder.create();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });


        alertDialog.show();


    }

    /**
     * Looks up the image and both text views once per created row, so later binds only set their
     * contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView chargingPointImage;
        public TextView typeText, availableCountText;

        public ViewHolder(View itemView) {
            super(itemView);
            chargingPointImage = itemView.findViewById(R.id.chargingPoint);
            typeText = itemView.findViewById(R.id.type);
            availableCountText = itemView.findViewById(R.id.avaiable_count);
        }
    }
}
