/*
 * Binds the two required children of the activity_third_party_station_connector_list layout, a
 * RecyclerView and a TextView, together with its ConstraintLayout root. inflate hands the inflated
 * root to bind, which builds the object or throws a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

public final class ThirdPartyStationConnectorListBinding {
    public final ConstraintLayout root;
    public final RecyclerView chargersList;
    public final TextView noAvailablePointText;
    public ThirdPartyStationConnectorListBinding(ConstraintLayout root, RecyclerView chargersList,
            TextView noAvailablePointText) {
        this.root = root;
        this.chargersList = chargersList;
        this.noAvailablePointText = noAvailablePointText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ThirdPartyStationConnectorListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so root is the layout's own root and not parent.
        final View root = inflater.inflate(R.layout.activity_third_party_station_connector_list, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ThirdPartyStationConnectorListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * chargersList is checked first, so if both children are missing, the message names
     * R.id.chargersList, not noAvailablePoint.
     */
    public static ThirdPartyStationConnectorListBinding bind(View root) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int viewId;
        viewId = R.id.chargersList;
        final RecyclerView chargersList = ViewBindings.findChildViewById(root, viewId);
        if(chargersList != null) {
            viewId = R.id.noAvailablePoint;
            final TextView noAvailablePointText = ViewBindings.findChildViewById(root, viewId);
            if(noAvailablePointText != null) {
                // The root is cast only after both lookups succeed, so a root that is not a
                // ConstraintLayout fails with ClassCastException rather than the message below.
                return new ThirdPartyStationConnectorListBinding((ConstraintLayout)root, chargersList, noAvailablePointText);
            }
        }
        final var resName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

}
