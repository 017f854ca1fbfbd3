/*
 * Shows stored notifications in a RecyclerView and keeps the on-screen list and the
 * DatabaseManager store in step. The constructor loads the list once from DatabaseManager.
 * removeItem and restoreItem change the database and the in-memory list together, then send
 * position-based notifications. clearAllNotification wipes the store and reloads from it. To undo
 * a removal, a caller passes the item and index that removeItem dropped to restoreItem.
 */
package com.calrano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.db.DatabaseManager;
import com.calrano.model.NotificationData;
import com.calrano.techperspect.R;

import java.util.List;

@Keep
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private Context context;
    /**
     * Snapshot of the DatabaseManager contents; getNotificationList hands out this same list
     * object, so changes a caller makes to it alter what the adapter shows.
     */
    List<NotificationData> notificationDataList;
    NotificationData notificationData;
    public NotificationAdapter(Context context) {
        this.context = context;
        notificationDataList = DatabaseManager.getInstance().getAllNotifications();
    }

    /**
     * Holds one row's views; backgroundLayout and foregroundLayout are looked up here but not read
     * or changed by this adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText,dateText,messageText;
        public RelativeLayout backgroundLayout, foregroundLayout;

        public ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.notificationTitle);
            messageText = view.findViewById(R.id.notificationMessage);
            dateText = view.findViewById(R.id.notificationDate);
            backgroundLayout = view.findViewById(R.id.view_background);
            foregroundLayout = view.findViewById(R.id.view_foreground);
        }
    }

    /**
     * Reloads from the database after removeAll rather than clearing the local list, so the list
     * matches whatever the store holds afterwards; notifyDataSetChanged then redraws every row.
     */
    public void clearAllNotification(){
        DatabaseManager.getInstance().removeAll();
        notificationDataList = DatabaseManager.getInstance().getAllNotifications();
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item_list, parent, false);
        return new NotificationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // Position i indexes notificationDataList directly, so the list must not change without a
        // matching notify call.
        NotificationData data = notificationDataList.get(i);
        holder.dateText.setText(data.getSentTime());
        holder.messageText.setText(data.getBody());
        holder.titleText.setText(data.getTitle());
    }

    @Override
    public int getItemCount() {
        return notificationDataList.size();
    }
    public List<NotificationData> getNotificationList(){
        return notificationDataList;
    }
    public void removeItem(int pos) {
        // The item is fetched before it is removed so the database delete receives the object
        // itself; pos must be a valid index or get throws before anything changes.
        DatabaseManager.getInstance().deleteNotification(notificationDataList.get(pos));
        notificationDataList.remove(pos);
        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(pos);
    }

    public void restoreItem(NotificationData deletedItem, int deletedIndex) {
        // deletedIndex must lie between 0 and the current size; for example, restoring index 2
        // into a list of 2 appends at the end.
        notificationDataList.add(deletedIndex, deletedItem);
        DatabaseManager.getInstance().addNotification(deletedItem);
        // notify item added by position
        notifyItemInserted(deletedIndex);
    }
}
