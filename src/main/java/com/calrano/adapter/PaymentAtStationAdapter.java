/*
 * Lists charging-station operator contacts (name and mobile number) in a RecyclerView, and a tap
 * on a number opens the phone dialer. The caller supplies the list and the adapter keeps a
 * reference to it. getItemViewType chooses between a normal row and a progress row, and
 * onCreateViewHolder inflates the matching layout. The progress row is chosen only for the last
 * position, and only while isLoadingAdded is true. onBindViewHolder fills only rows of the item
 * type.
 */
package com.calrano.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.model.CSOperatorDetails;
import com.calrano.techperspect.R;

import java.util.ArrayList;
import java.util.List;

@Keep
public class PaymentAtStationAdapter extends RecyclerView.Adapter<PaymentAtStationAdapter.ViewHolder> {
    Context context;
    /**
     * Replaced by the constructor argument; getItemCount treats a null list as empty.
     */
    List<CSOperatorDetails> csOperatorDetailsList = new ArrayList<>();
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Nothing in this class sets this flag to true, so every position is reported as ITEM.
     */
    private boolean isLoadingAdded = false;
    public PaymentAtStationAdapter(Context context, List<CSOperatorDetails> csOperatorDetailsList) {
        this.context = context;
        this.csOperatorDetailsList = csOperatorDetailsList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText,numberText;
        public ViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.cs_name);
            numberText = view.findViewById(R.id.cs_number);

        }
    }
    /**
     * Progress-row holder; extending ViewHolder lets onCreateViewHolder return either kind through
     * one type.
     */
    public class LoadingVH extends ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }
    private ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.cs_operator_details_layout_resource, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public int getItemCount() {
        return csOperatorDetailsList == null ? 0 : csOperatorDetailsList.size();
    }
    @Override
    public int getItemViewType(int position) {
        // With three items and isLoadingAdded true, position 2 gives LOADING and positions 0 and 1
        // give ITEM. Unlike getItemCount, this reads size() with no null check.
        return (position == csOperatorDetailsList.size() -1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (getItemViewType(position) == ITEM) {
            final CSOperatorDetails removeItem = csOperatorDetailsList.get(position);
            holder.nameText.setText(removeItem.getEmployeeDisplayName());
            holder.numberText.setText(removeItem.getMobileNumber());
            // The listener captures the bound position and reads the list again at click time, so
            // the dialed number is whatever sits at that index when the tap happens.
            holder.numberText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_DIAL);
                    // Prefixes the number with "tel:"; ACTION_DIAL opens the dialer with the
                    // number filled in and does not place the call.
                    String p = "tel:" + csOperatorDetailsList.get(position).getMobileNumber();
                    i.setData(Uri.parse(p));
                    context.startActivity(i);
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than ITEM or LOADING.
        ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }
}
