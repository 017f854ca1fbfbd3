/*
 * Shows the history entries of one complaint in RecyclerView rows built from the platform's
 * two-line list item. Each bind reads one entry by position and writes its comment to the first
 * text view and a combined status line to the second. The list is held by reference rather than
 * copied, so rows reflect the caller's list once the caller notifies the adapter.
 */
package com.calrano.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.model.Complain.IssueHistoryModel;

import java.util.ArrayList;

/**
 * The history entries of one complaint: the comment on the first line, status, assignee and time
 * on the second.
 */
@Keep
public class ComplaintHistoryAdapter extends RecyclerView.Adapter<ComplaintHistoryAdapter.ViewHolder> {

    Activity context;
    ArrayList<IssueHistoryModel> historyList;

    public ComplaintHistoryAdapter(Activity context, ArrayList<IssueHistoryModel> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView commentText;
        public TextView statusText;

        public ViewHolder(View view) {
            super(view);
            commentText = view.findViewById(android.R.id.text1);
            statusText = view.findViewById(android.R.id.text2);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IssueHistoryModel history = historyList.get(position);
        holder.commentText.setText(history.getComment());
        // The parts are joined with two spaces, and the assignee is dropped when it is null. For
        // example, status "Open", no assignee and time T give "Open  T"; with assignee A they give
        // "Open  A  T".
        holder.statusText.setText(history.getStatus()
                + (history.getAssignedTo() != null ? "  " + history.getAssignedTo() : "")
                + "  " + history.getCreatedOn());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return historyList == null ? 0 : historyList.size();
    }
}
