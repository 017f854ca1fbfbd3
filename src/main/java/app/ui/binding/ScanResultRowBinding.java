/*
 * Wraps one row of a scan result list: a connect button and texts for the device name, MAC address
 * and signal strength. inflate builds the row under the given parent and calls bind. bind finds
 * the four children by id and wraps them with the ConstraintLayout root. If any child is missing,
 * bind throws a NullPointerException naming that child's resource.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrano.techperspect.R;

public final class ScanResultRowBinding {

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final Button connectButton;

	@NonNull
	public final TextView deviceNameText;

	@NonNull
	public final TextView macAddressText;

	@NonNull
	public final TextView signalStrengthText;

	/**
	 * The constructor stores the views as given; only bind checks that they exist.
	 */
	public ScanResultRowBinding(@NonNull ConstraintLayout root, @NonNull Button connectButton,
								 @NonNull TextView deviceNameText, @NonNull TextView macAddressText,
								 @NonNull TextView signalStrengthText) {
		this.root = root;
		this.connectButton = connectButton;
		this.deviceNameText = deviceNameText;
		this.macAddressText = macAddressText;
		this.signalStrengthText = signalStrengthText;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static ScanResultRowBinding inflate(@NonNull LayoutInflater inflater,
											   @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToParent true needs a non-null parent, since the row is added with addView instead
		// of by the inflater.
		View root = inflater.inflate(R.layout.row_scan_result, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ScanResultRowBinding bind(@NonNull View rootView) {
		int id;
		// The labelled block gives one exit for every failed lookup, and id carries the id that
		// was not found.
		missingId:
		{
			id = R.id.connect;
			// The connect view must be a Button in the layout; any other type fails this cast.
			Button connectButton = (Button) ViewBindings.findChildViewById(rootView, id);
			if (connectButton == null) {
				break missingId;
			}

			id = R.id.device_name;
			TextView deviceNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (deviceNameText == null) {
				break missingId;
			}

			id = R.id.mac_address;
			TextView macAddressText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (macAddressText == null) {
				break missingId;
			}

			id = R.id.signal_strength;
			TextView signalStrengthText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (signalStrengthText == null) {
				break missingId;
			}

			// The root must be a ConstraintLayout, or this cast throws ClassCastException.
			return new ScanResultRowBinding((ConstraintLayout) rootView, connectButton, deviceNameText,
					macAddressText, signalStrengthText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
