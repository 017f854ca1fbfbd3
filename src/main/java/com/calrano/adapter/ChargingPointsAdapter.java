/*
 * Shows each connector type of a station as a tappable icon with its available and total charging
 * point counts. Tapping an icon calls LoadPriceDetailsByConnectorType, which requests that type's
 * prices through BackgroundWorker. A non-empty result opens a dialog through
 * showChargingPointPrice. When themeColor is "Blue" in any letter case, Picasso's success callback
 * tints the loaded icon blue. Rows without an image path are fully cleared, click listener
 * included.
 */
package com.calrano.adapter;

import android.app.Activity;
import android.app.AlertDialog;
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

import java.util.List;

import retrofit2.Response;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

@Keep
public class ChargingPointsAdapter extends RecyclerView.Adapter<ChargingPointsAdapter.ViewHolder>{

    /**
     * Kept as an Activity, not a plain Context, because showChargingPointPrice needs its layout
     * inflater to build the price dialog.
     */
    Activity context;
    private boolean isSelected = false;
    private ChargingPoint chargingPoint;
    List<ConnectorTypeDetailsModel> chargingPointList ;
    private int connectorTypeID = 0, sequenceId = 0, priceId = 0, chargerPointId = 0 , chargerId = 0;
    ChargingStationInfoModel stationModel = new ChargingStationInfoModel();
    ConnectorTypePriceListAdapter connectorTypePriceListAdapter;
    private ImageView lastSelectedImage = null;
    ViewHolder finalHolder;

    /**
     * Dereferenced in the image callback, so it must be non-null by the time any icon finishes
     * loading.
     */
    String themeColor;



    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView chargingPointImage;
        public TextView connectorCountText, totalChargingPointCountText;


        public ViewHolder(View itemView) {
            super(itemView);



            chargingPointImage =(ImageView)itemView.findViewById(R.id.chargingPoint);
            connectorCountText =(TextView) itemView.findViewById(R.id.connectorCount);
            totalChargingPointCountText = (TextView)itemView.findViewById(R.id.totalChargingPointCount);


        }
    }
    /**
     * The list is stored by reference and must be non-null, because getItemCount reads its size.
     */
    public ChargingPointsAdapter(Activity context, List<ConnectorTypeDetailsModel> chargingPointList,final ChargingStationInfoModel mStationModel, String themeColor){
        this.chargingPointList=chargingPointList;
        this.context = context;
        stationModel = mStationModel;
        this.themeColor = themeColor;
        Log.e("theme color", themeColor);


    }

    /**
     * Called from an icon tap with that row's connector type id. The request carries action id 2
     * and the station id. onError shows the oops toast, and onSuccess handles every returned
     * response.
     */
    public void LoadPriceDetailsByConnectorType(final Integer connectorTypeId){
        final PriceDetailsByConnectorTypeIdParam params = new PriceDetailsByConnectorTypeIdParam();
        params.setActionID(2);
        params.setChargingStationId(stationModel.getChargingStationId());
        params.setConnectorTypeId(connectorTypeId);

        BackgroundWorker.createWithMessage(context, context.getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<List<ConnectorTypePriceDetailsModel>>>() {

            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(context.getString(R.string.oops));

            }

            @Override
            public Response<List<ConnectorTypePriceDetailsModel>> doInBackground() throws Exception {
                // Retrofit's execute() blocks and throws on network failure. The exception leaves
                // doInBackground, which is declared as throws Exception.
                return EVSPSingleton.getRestApi().LoadPriceDetailsByConnectorType(params).execute();

            }

            @Override
            public void onSuccess(Response<List<ConnectorTypePriceDetailsModel>> response) {
                // A null response shows the NullResponse toast. Any result other than
                // Constants.RESULT_OK, Unauthorized included, shows response.code() and response.message()
                // joined by a space.
                if (response != null) {
                    if (response.code() == Constants.RESULT_OK) {
                        List<ConnectorTypePriceDetailsModel> priceDetails = response.body();
                        // A null response.body() is treated like an empty list and shows
                        // no_price_avialable.
                        try {
                            if (priceDetails != null && priceDetails.size() > 0) {
                                // Reached only with a non-null, non-empty list, so the get(0) in
                                // showChargingPointPrice has an element.
                                showChargingPointPrice(priceDetails);

                            } else {
                                 // Uses the showToast overload that takes a string resource id
                                 // rather than text.
                                 EVSPSingleton.getInstance().showToast(R.string.no_price_avialable);

                            }
                        } catch (Exception e) {

                        }
                    } else {
                        if (response.code() == Constants.Unauthorized) {

                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        }
                    }
                } else {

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
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final ConnectorTypeDetailsModel model = chargingPointList.get(position);
        // Rows with a null or empty image path go to the else branch, which clears the row.
        if(model.getImageUrl()!=null && model.getImageUrl().length()>0) {
            Log.e("image base url.. ", PrefrenencesManager.getInstance(context).getWebSiteUrl());
            Log.e("image path..   ", model.getImageUrl());


            // Both caches are bypassed, so every bind fetches the image again. point_loader is
            // shown until the image arrives, and the result is scaled to 60x60.
            Picasso.with(context).load(PrefrenencesManager.getInstance(context).getWebSiteUrl() + model.getImageUrl())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.point_loader)
                    .resize(60, 60)
                    .into(holder.chargingPointImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The check is case-insensitive, so "blue" and "BLUE" also match. Any
                            // other theme keeps the image's own colours.
                            if (themeColor.equalsIgnoreCase("Blue"))
                            {
                                Drawable unwrappedDrawable = holder.chargingPointImage.getDrawable();
                                Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
                                DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, R.color.blue));

                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });

            // Both counts are written only when availability is non-null, and the total is not
            // checked on its own. Otherwise both are cleared.
            if(model.getAvailability() !=null) {

                // String.valueOf converts the availability count to text for the view.
                holder.connectorCountText.setText(String.valueOf(model.getAvailability()));
                holder.totalChargingPointCountText.setText(String.valueOf(model.getTotalChargingPointCount()));

            } else {
                holder.connectorCountText.setText("");
                holder.totalChargingPointCountText.setText("");
            }

            // Replaced on every bind, so a tap always uses the connector type of the model bound
            // last. The id is read from the field connectorTypeID directly, not through a getter.
            holder.chargingPointImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    LoadPriceDetailsByConnectorType(model.connectorTypeID);

                }
            });
        }
        else {
            // Cancelling the pending load and clearing the image, counts and click listener stops
            // a recycled view from keeping the previous row's data or sending its price request.
            Picasso.with(context).cancelRequest(holder.chargingPointImage);
            holder.chargingPointImage.setImageDrawable(null);
            holder.connectorCountText.setText("");
            holder.totalChargingPointCountText.setText("");
            holder.chargingPointImage.setOnClickListener(null);
        }
    }

    @Override
    public ChargingPointsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.charging_points, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Requires a non-empty list, because the header text is read from element 0.
     * setCancelable(false) blocks back presses and outside taps, so the close button is what
     * dismisses the dialog.
     */
    public void showChargingPointPrice(List<ConnectorTypePriceDetailsModel> priceModel){

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = context.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.price_details, null);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);

        final  ImageView closeButton = (ImageView) dialogView.findViewById(R.id.closeButton);
        RecyclerView connectorListView = (RecyclerView) dialogView.findViewById(R.id.connectorListView);
        TextView connectortype = (TextView) dialogView.findViewById(R.id.connectorType);
        connectorTypePriceListAdapter = new ConnectorTypePriceListAdapter(context,priceModel, stationModel);
        connectortype.setText(priceModel.get(0).getConnectorType());
        connectorListView.setLayoutManager(new LinearLayoutManager(context));
        connectorListView.setAdapter(connectorTypePriceListAdapter);
        final AlertDialog priceList = dialogBuilder.create();
        // Called after create(), because the window is set up from that point. The transparent
        // background lets the price_details layout's own background show through.
        priceList.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceList.dismiss();
            }
        });

        priceList.show();
    }
}
