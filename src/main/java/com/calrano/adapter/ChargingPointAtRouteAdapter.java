/*
 * Shows the connector types of one charging station as a row of icons and highlights the row whose
 * connector type matches the given vehicle's. Each bind first restores the row's saved default
 * background and then applies the highlight, so recycled views never keep a highlight they no
 * longer earn. LoadPriceDetailsByConnectorType requests price details for a connector type through
 * BackgroundWorker. A non-empty result opens a dialog built by showChargingPointPrice, which hands
 * the list to a ConnectorTypePriceListAdapter.
 */
package com.calrano.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.calrano.model.VehicleModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import java.util.List;

import retrofit2.Response;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

@Keep
public class ChargingPointAtRouteAdapter
        extends RecyclerView.Adapter<ChargingPointAtRouteAdapter.ViewHolder> {

    /**
     * Kept as an Activity, not a plain Context, because showChargingPointPrice calls
     * getLayoutInflater on it and builds an AlertDialog.
     */
    Activity context;
    private boolean isSelected = false;
    private ChargingPoint chargingPoint;
    List<ConnectorTypeDetailsModel> chargingPointList ;
    private int connectorTypeID = 0, sequenceId = 0, priceId = 0, chargerPointId = 0 , chargerId = 0;
    /**
     * The default instance is replaced in the constructor. Its charging station id goes into every
     * price request, and the model is passed on to the price list adapter.
     */
    ChargingStationInfoModel stationModel = new ChargingStationInfoModel();
    /**
     * Replaced each time showChargingPointPrice runs, so it refers to the most recently opened
     * dialog's list.
     */
    ConnectorTypePriceListAdapter connectorTypePriceListAdapter;
    private ImageView lastSelectedImage = null;
    /**
     * Set to the first highlighted row and never changed after, so at most one row gets the
     * selected background for the life of this adapter, also when that row is bound again.
     */
    private int highlightedPosition = RecyclerView.NO_POSITION;
    /**
     * May be null, in which case no row is ever highlighted.
     */
    VehicleModel vehicleModel;



    /**
     * Saves each row's original background when the holder is created, so every bind can reset the
     * row before deciding whether to highlight it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView chargingPointImage;
        public LinearLayout connectorLayout;
        public Drawable defaultBackground;


        public ViewHolder(View itemView) {
            super(itemView);

            chargingPointImage =(ImageView)itemView.findViewById(R.id.chargingPoint);
            connectorLayout = itemView.findViewById(R.id.connectorLL);
            // Read right after inflation, before any bind could have swapped in the
            // connector_selected drawable.
            defaultBackground = connectorLayout.getBackground();


        }
    }
    /**
     * The list is stored by reference, so getItemCount and onBindViewHolder see later changes made
     * by the caller. The list must be non-null.
     */
    public ChargingPointAtRouteAdapter(Activity context,List<ConnectorTypeDetailsModel> chargingPointList, ChargingStationInfoModel stationModel, VehicleModel vehicleModel){
        this.chargingPointList=chargingPointList;

        this.context = context;
        this.stationModel = stationModel;
        this.vehicleModel = vehicleModel;

    }

    /**
     * Sends action id 2, the station id and the given connector type. doInBackground runs the
     * blocking Retrofit call, onSuccess turns the response into a dialog or a toast, and onError
     * shows the oops toast.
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
                // Retrofit's execute() is synchronous and throws on network failure. That
                // exception leaves doInBackground, which is declared as throws Exception.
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
                        // If response.body() is null, the size check throws and the catch shows the
                        // oops toast instead of the dialog.
                        try {
                            if (priceDetails.size() > 0) {
                                // Reached only with at least one element, which
                                // showChargingPointPrice needs for its get(0).
                                showChargingPointPrice(priceDetails);

                            } else {
                                EVSPSingleton.getInstance().showToast("No price found");

                            }
                        } catch (Exception e) {
                            EVSPSingleton.getInstance().showToast(context.getString(R.string.oops));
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
        // Returns one row per connector type and no header.
        return chargingPointList.size();
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final  ConnectorTypeDetailsModel model = chargingPointList.get(position);
        // Needed because holders are reused. A view that was highlighted at another position would
        // otherwise keep connector_selected.
        holder.connectorLayout.setBackground(holder.defaultBackground);
        // Rows with a null or empty image path get neither an image nor a highlight.
        if(model.getImageUrl()!=null && model.getImageUrl().length()>0) {


            // The full URL is the site URL plus the model's relative path. Turning off both the
            // memory and network caches fetches the image again on every bind, with point_loader
            // shown meanwhile and the result scaled to 60x60.
            Picasso.with(context).load(PrefrenencesManager.getInstance(context).getWebSiteUrl() + model.getImageUrl())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.point_loader)
                    .resize(60, 60)
                    .into(holder.chargingPointImage);

            // Highlights only when the vehicle has a positive connector type id equal to this
            // row's, and no row has claimed the highlight yet or this row is the one that did.
            // Example: with vehicle type 3 and rows 1 and 4 both of type 3, whichever is bound
            // first, say 1, sets highlightedPosition to 1, and row 4 then keeps the default
            // background.
            if(vehicleModel != null && vehicleModel.getConnectorTypeId()>0 && vehicleModel.getConnectorTypeId() ==
                    model.getConnectorTypeID() && (highlightedPosition == RecyclerView.NO_POSITION || highlightedPosition == position))
            {
                holder.connectorLayout.setBackground(context.getResources().getDrawable(R.drawable.connector_selected));
                highlightedPosition = position;
            }
        }
        else {
            // Cancels any load still pending for this reused view, so an earlier row's image
            // cannot arrive after the view is cleared.
            Picasso.with(context).cancelRequest(holder.chargingPointImage);
            holder.chargingPointImage.setImageDrawable(null);
        }
    }

    @Override
    public ChargingPointAtRouteAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_stop_to_route_item_list, parent, false);
        ChargingPointAtRouteAdapter.ViewHolder vh = new ChargingPointAtRouteAdapter.ViewHolder(view);
        return vh;
    }

    /**
     * Requires a non-empty list, since the header text is read from element 0.
     * setCancelable(false) blocks back presses and outside taps, so the close button is the
     * dialog's way out.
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
        // The connector type label is taken from the first price entry only.
        connectortype.setText(priceModel.get(0).getConnectorType());
        connectorListView.setLayoutManager(new LinearLayoutManager(context));
        connectorListView.setAdapter(connectorTypePriceListAdapter);
        final AlertDialog priceList = dialogBuilder.create();
        // Called after create(), because the window is set up from that point. The transparent
        // background lets the layout's own background show through.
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
