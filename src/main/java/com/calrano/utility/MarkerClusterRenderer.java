/*
 * Draws charging-station items on a Google Map through the maps clustering renderer. The
 * constructor inflates a custom marker layout and keeps its views in public fields. Before each
 * single item's marker is created, onBeforeClusterItemRendered picks an icon resource based on the
 * saved theme name and sets it on the marker options.
 */
package com.calrano.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.techperspect.R;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public class MarkerClusterRenderer extends DefaultClusterRenderer<ChargingStationInfoModel> {
	public TextView batteryCountView;
	public View markerView;
	public FrameLayout markerLayout;
	public Context context;

	    public MarkerClusterRenderer(Context context, GoogleMap map, ClusterManager<ChargingStationInfoModel> clusterManager) {
	        super(context, map, clusterManager);
	        this.context = context;
	        // initViews runs only after context is assigned, because it reads that field to get
	        // the inflater.
	        initViews();
	    }

	    public final void initViews() {

	        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        markerView = inflater.inflate(R.layout.custom_marker, null);
	        markerLayout = (FrameLayout) markerView.findViewById(R.id.mMarkerViewLayout);
	        batteryCountView = (TextView) markerView.findViewById(R.id.btry_count);
	    }

	    @Override
	    protected void onBeforeClusterItemRendered(ChargingStationInfoModel cluster, MarkerOptions markerOptions) {

	    	int imgId =0; //the image you want

	    	// Theme names are compared case-insensitively. The two listed themes use the item's
	    	// black marker, and every other theme uses its colour marker.
	    	if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("Black") ||
					PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("Mobilane")){
	    		imgId = cluster.showBlckMarkerOnMap();
			}else{
				int markerCodeLength = cluster.getMarkerCode().length();
				imgId = cluster.showMapMarkerColor();
			}

	        // imgId must be a drawable resource id, since fromResource builds the icon from it.
	        markerOptions.icon(BitmapDescriptorFactory.fromResource(imgId));
	    }
}
