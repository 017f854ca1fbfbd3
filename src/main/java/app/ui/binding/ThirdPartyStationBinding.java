/*
 * Abstract data-binding base for the third-party station layout. It holds eleven typed view
 * references that a subclass passes into its constructor, as ConnectorStationBinding does from its
 * slot array. The static inflate methods inflate select_connector_third_party_station_layout
 * through ViewDataBinding and return the binding registered for it, cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calrano.techperspect.R;

public abstract class ThirdPartyStationBinding extends ViewDataBinding {

	@NonNull
	public final TextView availableSlotText;

	@NonNull
	public final LinearLayout buttonLayout;

	@NonNull
	public final TextView capacityText;

	@NonNull
	public final TextView priceText;

	@NonNull
	public final LinearLayout rootLayout;

	@NonNull
	public final ImageView connectorImage;

	@NonNull
	public final TextView estimateText;

	@NonNull
	public final TextView quickChargeButton;

	@NonNull
	public final TextView quickChargerCodeText;

	@NonNull
	public final TextView stationStatusText;

	@NonNull
	public final View stationStatusView;

	/**
	 * The view arguments are stored unchecked; the subclass must pass views of the declared types
	 * in this parameter order.
	 */
	public ThirdPartyStationBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView availableSlotText, LinearLayout buttonLayout, TextView capacityText, TextView priceText,
			LinearLayout rootLayout, ImageView connectorImage, TextView estimateText,
			TextView quickChargeButton, TextView quickChargerCodeText, TextView stationStatusText,
			View stationStatusView) {
		// _localFieldCount is passed to ViewDataBinding; ConnectorStationBinding passes 0 because
		// it observes no fields.
		super(_bindingComponent, _root, _localFieldCount);
		this.availableSlotText = availableSlotText;
		this.buttonLayout = buttonLayout;
		this.capacityText = capacityText;
		this.priceText = priceText;
		this.rootLayout = rootLayout;
		this.connectorImage = connectorImage;
		this.estimateText = estimateText;
		this.quickChargeButton = quickChargeButton;
		this.quickChargerCodeText = quickChargerCodeText;
		this.stationStatusText = stationStatusText;
		this.stationStatusView = stationStatusView;
	}

	@NonNull
	public static ThirdPartyStationBinding inflate(@NonNull LayoutInflater inflater,
												   @Nullable ViewGroup parent, boolean attachToParent) {
		// This uses DataBindingUtil's default component, which is whatever the app has set,
		// possibly null.
		return inflateInternal(inflater, parent, attachToParent,
				androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ThirdPartyStationBinding inflateInternal(@NonNull LayoutInflater inflater,
														   @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
		// The cast works only if the binding created for this layout is a subclass of this class;
		// otherwise it throws ClassCastException.
		return (ThirdPartyStationBinding) ViewDataBinding.inflateInternal(inflater,
				R.layout.select_connector_third_party_station_layout, parent, attachToParent, component);
	}

}
