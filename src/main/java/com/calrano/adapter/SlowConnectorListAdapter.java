/*
 * Lists connector types as tappable rows, each showing the connector name and an image fetched
 * from the stored website URL plus the connector's image path. A tap reports the bound position
 * and model to the listener set through setOnConnectorClickListener.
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

public class SlowConnectorListAdapter extends RecyclerView.Adapter<SlowConnectorListAdapter.ViewHolder> {
    /**
     * Stays null until setOnConnectorClickListener is called; a tap before that throws
     * NullPointerException.
     */
    public SlowOnConnectorClick listener;

    public interface SlowOnConnectorClick {
        public void onConnectorClick(int position, ConnectorTypeDetailsModel connectorType);
    }


    public SlowConnectorListAdapter(Context context, List<ConnectorTypeDetailsModel> connectorList) {
        this.context = context;
        this.connectorList = connectorList;

    }

    public Context context;
    /**
     * Holds the list passed to the constructor by reference, so changes the caller makes show once
     * the adapter is notified.
     */
    public List<ConnectorTypeDetailsModel> connectorList;

    public void setOnConnectorClickListener(SlowOnConnectorClick listener) {
        this.listener = listener;
    }




    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ConnectorTypeDetailsModel connector = connectorList.get(position);
        holder.connectorName.setText(connector.connectorType);
        // Both caches are bypassed, so Picasso downloads the image again on every bind instead of
        // reusing an earlier copy. The URL is a plain concatenation, so the stored site URL and
        // the image path must already join with the right separator.
        Picasso.with(context).load(PrefrenencesManager.getInstance(context).getWebSiteUrl() + connector.getImageUrl()).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(holder.connectorImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound, which is why the lint
                // warning on position is suppressed.
                listener.onConnectorClick(position, connector);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_start_charge_connector_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return connectorList.size();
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
}
