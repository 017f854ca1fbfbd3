/*
 * Shows connector types as RecyclerView rows with a name and an image, and reports taps to a
 * single OnConnectorClick. Each bind loads the image with Picasso from the website URL in
 * PrefrenencesManager joined with the connector's image path. The handler must be given through
 * setOnConnectorClick before a row is tapped, because the tap calls it directly.
 */
package com.calrano.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.techperspect.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ConnectorListAdapter extends RecyclerView.Adapter<ConnectorListAdapter.ViewHolder> {
    public Context context;
    public List<ConnectorTypeDetailsModel> connectors;
    public OnConnectorClick onConnectorClick;

    public ConnectorListAdapter(Context context, List<ConnectorTypeDetailsModel> connectors) {
        this.context = context;
        this.connectors = connectors;
    }

    @NonNull
    @Override
    public ConnectorListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_start_charge_connector_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConnectorListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        final ConnectorTypeDetailsModel connector = connectors.get(position);

        holder.connectorName.setText(connector.connectorType);
        // NO_CACHE for memory and network makes Picasso fetch the image again on each bind instead
        // of reusing a cached copy.
        Picasso.with(this.context)
                .load(PrefrenencesManager.getInstance(this.context).getWebSiteUrl() + connector.getImageUrl())
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE).into(holder.connectorImage);

        // The position and model captured at bind time are passed on, so a row reports the entry
        // it was bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConnectorClick.onFastConnectorClick(position, connector);
            }
        });
    }

    @Override
    public int getItemCount() {
        return connectors.size();
    }

    public void setOnConnectorClick(OnConnectorClick onConnectorClick) {
        this.onConnectorClick = onConnectorClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView connectorImage;
        public TextView connectorName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            connectorImage = itemView.findViewById(R.id.connector_img);
            connectorName = itemView.findViewById(R.id.connector_name);
        }
    }

    /**
     * Receives the tapped row's position together with its connector model.
     */
    public interface OnConnectorClick {
        void onFastConnectorClick(int position, ConnectorTypeDetailsModel connector);
    }
}
