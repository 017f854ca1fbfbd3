package com.calrano.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.techperspect.R;

import f7.j_2;

import jb.f_2;

public class MarkerClusterRenderer extends f_2<ChargingStationInfoModel> {
	public TextView batteryCountView;
	public View markerView;
	public FrameLayout markerLayout;
	public Context context;

	    public MarkerClusterRenderer(Context context, d7.c_2 map, hb.c_2<ChargingStationInfoModel> clusterManager) {
	        super(context, map, clusterManager);
	        this.context = context;
	        // Runs after context is assigned, because inflation needs it.
	        initViews();
	    }

	    public final void initViews() {

	        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        // Inflated without a parent and kept in fields for reuse.
	        markerView = inflater.inflate(R.layout.custom_marker, null);
	        markerLayout = (FrameLayout) markerView.findViewById(R.id.mMarkerViewLayout);
	        batteryCountView = (TextView) markerView.findViewById(R.id.btry_count);
	    }

	    @Override
	    public void T(ChargingStationInfoModel cluster, j_2 markerOptions) {

	    	int imgId =0; //the image you want

	    	// The theme name is matched case-insensitively against two names. A match selects the
	    	// station's black marker; otherwise its colour marker is used.
	    	if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("Black") ||
					PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("Mobilane")){
	    		imgId = cluster.showBlckMarkerOnMap();
			}else{
				int color = cluster.getMarkerCode().length();
				imgId = cluster.showMapMarkerColor();
			}

	        markerOptions.K(f7.c_2.b(imgId));
	    }
}
