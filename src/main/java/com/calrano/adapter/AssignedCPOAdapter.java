/*
 * Shows operator names from a caller-supplied list, one text row per AssignedCPOModel, read from
 * getChargingStationOperator. postRefresh swaps in a new list and redraws every row.
 */
package com.calrano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.model.AssignedCPOModel;
import com.calrano.techperspect.R;

import java.util.List;

@Keep
public class AssignedCPOAdapter extends RecyclerView.Adapter<AssignedCPOAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference and replaced whole by postRefresh; changes made to the caller's list show
     * only after a notify call.
     */
    private List<AssignedCPOModel> cpoModelList;

    public AssignedCPOAdapter(Context context, List<AssignedCPOModel> cpoModelList) {
        this.context = context;
        this.cpoModelList = cpoModelList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView cpoNameText;

        public ViewHolder(View view) {
            super(view);

            cpoNameText = (TextView) view.findViewById(R.id.cpoName);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.assigned_cpo_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AssignedCPOModel assignedCPOModel = cpoModelList.get(position);
        holder.cpoNameText.setText(assignedCPOModel.getChargingStationOperator());

    }

    @Override
    public int getItemCount() {
        return cpoModelList.size();
    }

    public void postRefresh(List<AssignedCPOModel> cpoModelList) {
        this.cpoModelList = cpoModelList;
        // Rebinds all rows because the new list may differ in length and order; no per-item diff
        // is computed.
        notifyDataSetChanged();
    }
}
