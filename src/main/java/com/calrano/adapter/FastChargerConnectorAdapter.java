/*
 * Shows each connector type as a CheckBox row and keeps the checked state in the connector models
 * themselves, not in the views, so the state survives row recycling. The constructor marks the
 * connectors that match the saved filter. Binding reads each model's flag, and a toggle writes the
 * flag back before calling the callback. The models are the caller's own objects, so the caller
 * sees every flag set here.
 */
package com.calrano.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.FilterDataModel;

import java.util.List;

/**
 * Connector check boxes of the filter screens. A box starts checked when the saved filter holds a
 * connector with the same ConnectorTypeID (or the model is already flagged). A tap flips the
 * model's connectorCheckForFilter flag first and then reports it through clickCheck.
 */
@Keep
public class FastChargerConnectorAdapter extends RecyclerView.Adapter<FastChargerConnectorAdapter.ViewHolder> {

    /**
     * Gets the new checked state, the row's position at the time of the toggle, the connector's
     * display name and the model itself.
     */
    public interface OnClickConnectorCheck {
        void clickCheck(Boolean checked, int pos, String connectorName, ConnectorTypeDetailsModel connectorTypeDetailsModel);
    }

    Context context;
    List<ConnectorTypeDetailsModel> connectorList;
    FilterDataModel filterData;
    OnClickConnectorCheck onClickConnectorCheck;

    public FastChargerConnectorAdapter(Context context, List<ConnectorTypeDetailsModel> connectorList, FilterDataModel filterData, OnClickConnectorCheck onClickConnectorCheck) {
        this.context = context;
        this.connectorList = connectorList;
        this.filterData = filterData;
        this.onClickConnectorCheck = onClickConnectorCheck;
        // Runs once, at construction. Matching compares ConnectorTypeID with equals across every
        // pair of listed and saved connectors. It only ever sets flags to true and never clears
        // one that is already set. A connector with a null ID never matches, and duplicate saved
        // entries just set the same flag again.
        if (filterData != null && filterData.getConnectorTypeDetailsModelList() != null) {
            for (ConnectorTypeDetailsModel connector : connectorList) {
                for (ConnectorTypeDetailsModel saved : filterData.getConnectorTypeDetailsModelList()) {
                    if (connector.getConnectorTypeID() != null && connector.getConnectorTypeID().equals(saved.getConnectorTypeID())) {
                        connector.setConnectorCheckForFilter(true);
                    }
                }
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox connectorCheck;

        public ViewHolder(CheckBox view) {
            super(view);
            connectorCheck = view;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a bare CheckBox as wide as the list, so no layout resource is needed.
        CheckBox checkBox = new CheckBox(parent.getContext());
        checkBox.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(checkBox);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ConnectorTypeDetailsModel connector = connectorList.get(position);
        // The old listener is removed before setChecked. Otherwise, setting the state of a
        // recycled box would fire the previous item's listener, flip that model's flag and report
        // a toggle the user never made.
        holder.connectorCheck.setOnCheckedChangeListener(null);
        holder.connectorCheck.setText(connector.getConnectorType());
        // Boolean.TRUE.equals treats a null flag as unchecked, without unboxing it.
        holder.connectorCheck.setChecked(Boolean.TRUE.equals(connector.getConnectorCheckForFilter()));
        holder.connectorCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            connector.setConnectorCheckForFilter(isChecked);
            // The model is updated before the callback runs, so the listener already sees the new
            // flag on the model it receives.
            onClickConnectorCheck.clickCheck(isChecked, holder.getAdapterPosition(), connector.getConnectorType(), connector);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return connectorList == null ? 0 : connectorList.size();
    }
}
