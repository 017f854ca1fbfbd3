/*
 * Binds the views of a station connector card. A static table gives each child view id a slot
 * index, mapBindings fills a 12-slot array from the root view, and the second constructor casts
 * those slots into the typed fields of ThirdPartyStationBinding plus the CardView root. The layout
 * has no variables, so binding only moves dirtyFlags: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it, each under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.calrano.techperspect.R;

public class ConnectorStationBinding extends ThirdPartyStationBinding {

	// Maps view ids to their index in the bindings array
	public static final SparseIntArray viewIdKeys;

	static {
		// Indices run from 1 to 11; 0 is left out because the constructor reads the root from
		// bindings[0].
		viewIdKeys = new SparseIntArray();
		viewIdKeys.put(R.id.connector_root_id, 1);
		viewIdKeys.put(R.id.quickchargerCode, 2);
		viewIdKeys.put(R.id.station_status_view, 3);
		viewIdKeys.put(R.id.stationStatus, 4);
		viewIdKeys.put(R.id.connectorTpeImg, 5);
		viewIdKeys.put(R.id.available_slot, 6);
		viewIdKeys.put(R.id.button_ll, 7);
		viewIdKeys.put(R.id.quickChargeBtn, 8);
		viewIdKeys.put(R.id.estimate_quick_charge, 9);
		viewIdKeys.put(R.id.chargerPrice, 10);
		viewIdKeys.put(R.id.cargerCapecity, 11);
	}

	// views
	@NonNull
	public final androidx.cardview.widget.CardView root;

	public ConnectorStationBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// The size 12 is one more than the largest index, 11, so every mapped view has a slot; an
		// index above 11 needs this size raised.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
				null, viewIdKeys));
	}

	public ConnectorStationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// The superclass order differs from slot order: slot 6 becomes availableSlotText and slot
		// 1 becomes rootLayout. A cast that does not match the layout's view type throws
		// ClassCastException.
		super(bindingComponent, root, 0
				, (android.widget.TextView) bindings[6]
				, (android.widget.LinearLayout) bindings[7]
				, (android.widget.TextView) bindings[11]
				, (android.widget.TextView) bindings[10]
				, (android.widget.LinearLayout) bindings[1]
				, (android.widget.ImageView) bindings[5]
				, (android.widget.TextView) bindings[9]
				, (android.widget.TextView) bindings[8]
				, (android.widget.TextView) bindings[2]
				, (android.widget.TextView) bindings[4]
				, (android.view.View) bindings[3]
		);
		this.root = (androidx.cardview.widget.CardView) bindings[0];
		this.root.setTag(null);
		setRootTag(root);
		// Field initializers have run by now, so dirtyFlags is all ones until invalidateAll sets it to
		// 0x1.
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	/**
	 * The flag is set under the instance lock, and requestRebind() runs after the lock is released.
	 */
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// The layout declares no variables.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	/**
	 * Any nonzero value counts as pending, so the all-ones start and the 0x1 from invalidateAll
	 * both report pending until executeBindings runs.
	 */
	public long dirtyFlags = 0xffffffffffffffffL;
}
