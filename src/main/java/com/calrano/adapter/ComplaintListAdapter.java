/*
 * Binds the caller's complaint list to two-line platform rows and forwards a tap on a row to an
 * optional listener. The list is held by reference, not copied. The click handler reads the
 * listener field only when a row is tapped, so setOnComplaintClickListener can be called before or
 * after the rows are bound.
 */
package com.calrano.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.model.Complain.GetAllComplainModel;

import java.util.ArrayList;

/**
 * The user's complaints of one tab (open or closed): issue number and description on the first
 * line, status and creation time on the second. A tap hands the complaint to the listener, which
 * opens its history.
 */
@Keep
public class ComplaintListAdapter extends RecyclerView.Adapter<ComplaintListAdapter.ViewHolder> {

    /**
     * Receives the tapped row's position at the time of the tap and the complaint that row was
     * last bound to.
     */
    public interface OnComplaintClickListener {
        void onComplaintClick(int position, GetAllComplainModel getAllComplainModel);
    }

    Activity context;
    ArrayList<GetAllComplainModel> complaints;
    OnComplaintClickListener onComplaintClickListener;

    public ComplaintListAdapter(Activity context, ArrayList<GetAllComplainModel> complaints) {
        this.context = context;
        this.complaints = complaints;
    }

    public void setOnComplaintClickListener(OnComplaintClickListener onComplaintClickListener) {
        this.onComplaintClickListener = onComplaintClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView issueText;
        public TextView statusText;

        public ViewHolder(View view) {
            super(view);
            issueText = view.findViewById(android.R.id.text1);
            statusText = view.findViewById(android.R.id.text2);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GetAllComplainModel complaint = complaints.get(position);
        // For example, issue ID 12 with description "No power" shows as "#12  No power".
        holder.issueText.setText("#" + complaint.getIssueID() + "  " + complaint.getDescription());
        holder.statusText.setText(complaint.getStatus() + "  " + complaint.getCreatedOn());
        // A new click handler is set on every bind and replaces the one from the row's previous
        // item, so a recycled row reports its current complaint.
        holder.itemView.setOnClickListener(v -> {
            if (onComplaintClickListener != null) {
                // The position is read when the tap happens, so it follows any moves made after
                // binding. RecyclerView returns NO_POSITION (-1) while the row is being removed.
                onComplaintClickListener.onComplaintClick(holder.getAdapterPosition(), complaint);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return complaints == null ? 0 : complaints.size();
    }
}
