/*
 * Lists swap records page by page, with an optional loading row at the end. Records live in
 * bookingIdArrayList. addLoadingFooter appends an empty model and sets isLoadingAdded, and while
 * that flag is set getItemViewType turns the last position into a progress row. The footer must be
 * dropped with removeLoadingFooter before more records are added. Otherwise the blank model stays
 * between records as an item, and a real record takes the loading slot. postRefresh replaces the
 * whole list and clears the footer flag.
 */
package com.calrano.adapter.SwappingAdapters;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.model.swappingModels.SwappingDetailsModel;
import com.calrano.techperspect.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@Keep
public class SwappingDetailsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view types produced by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm");
    SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a");
    private Context context;
    private List<SwappingDetailsModel> bookingIdArrayList;
    private boolean isLoadingAdded = false;
    private AlertDialog alert;
    private int BookingId;
    private String ConnectionID;
    private int bookingStatus = 1;
    private boolean isQuickChrge;
    private String UniqueID;
    private String ChargerCode;
    private String IdTag;
    private Listener listener;
    private long oneHourMilliseconds = 60 * 60 * 1000;

    public SwappingDetailsListAdapter(Context context, List<SwappingDetailsModel> swappingDetailsModels, Listener listener) {
        this.context = context;
        bookingIdArrayList = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType yields only ITEM or LOADING, so one of these cases builds every holder.
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingViewHolder(v2);
                break;
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.upcoming_swapping_list_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new ItemViewHolder(v1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        try {
            switch (getItemViewType(position)) {
                case ITEM:
                    final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    final SwappingDetailsModel item = bookingIdArrayList.get(position);


                    // Date and time are joined as the model gives them, with one space between,
                    // and no formatting is applied.
                    itemViewHolder.swapDateText.setText(item.getDateForReserving() + " "+ item.getInTime());
                    itemViewHolder.batteryCountText.setText(String.valueOf(item.getNoOfBatteries()));

                    itemViewHolder.viewInvoiceText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    try {
                        // Reserve type 1 shows the reserved label, and every other value shows
                        // quick swap.
                        if (item.getReserveType() == 1) {
                            itemViewHolder.swapModeText.setText(context.getResources().getString(R.string.reserved));
                        } else {
                            itemViewHolder.swapModeText.setText(context.getResources().getString(R.string.quick_swap));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                // The progress row needs no data, so the footer model is never read.
                case LOADING:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as after postRefresh(null), counts as empty.
        return bookingIdArrayList == null ? 0 : bookingIdArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 10 records and a footer, size is 11, so only position 10 is LOADING.
        // Without the flag, that same position is an ITEM.
        return (position == bookingIdArrayList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public void add(SwappingDetailsModel r) {
        bookingIdArrayList.add(r);
        // Notifies only the new last position, so the view animates a single insertion instead of
        // redrawing everything.
        notifyItemInserted(bookingIdArrayList.size() - 1);
    }

    public void addAll(List<SwappingDetailsModel> moveResults) {
        // Adds records one at a time, so each record raises its own insertion notice.
        for (SwappingDetailsModel result : moveResults) {
            add(result);
        }
    }

    public void addLoadingFooter() {
        // The flag is set before the add, so the new last row is already typed LOADING when the
        // insertion is bound.
        isLoadingAdded = true;
        add(new SwappingDetailsModel());
    }

    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            // indexOf of the head is always 0, so each pass removes the first row and notifies it
            // until the list is empty.
            remove(getItem(0));

        }
    }

    public SwappingDetailsModel getItem(int position) {
        return bookingIdArrayList.get(position);
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void postRefresh(List<SwappingDetailsModel> BookingIdArrayList) {
        isLoadingAdded = false;
        // The old list is cleared before the new reference is stored, so passing the list already
        // held leaves the adapter empty. A full redraw follows because rows may differ anywhere.
        this.bookingIdArrayList.clear();
        this.bookingIdArrayList = BookingIdArrayList;
        notifyDataSetChanged();
    }

    public void remove(SwappingDetailsModel r) {
        int position = bookingIdArrayList.indexOf(r);
        // A record that is not in the list is ignored, and nothing is notified.
        if (position > -1) {
            bookingIdArrayList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Treats the last row as the footer, so the list must not be empty. getItem on an empty
        // list throws IndexOutOfBoundsException.
        int position = bookingIdArrayList.size() - 1;
        SwappingDetailsModel result = getItem(position);

        if (result != null) {
            bookingIdArrayList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void sortBookingList(int bookingStatus) {
        this.bookingStatus = bookingStatus;
        notifyDataSetChanged();
    }

    /**
     * Maps payment codes 1 to 4 to labels, and any other code gives an empty string.
     */
    public String paymentStatusGet(int data) {
        String status = "";

        switch (data) {
            case 1:
                status = "Pending";
                break;
            case 2:
                status = "Partially Paid";
                break;
            case 3:
                status = "Paid";
                break;
            case 4:
                status = "Initiated Refund";
                break;
        }
        return status;
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView paymentText, batteryCountText, stationLocationText, swapDateText, swapModeText, viewInvoiceText;

        public ItemViewHolder(View view) {
            super(view);

            paymentText = (TextView) view.findViewById(R.id.payment);
            swapDateText = (TextView) view.findViewById(R.id.swapDate);
            stationLocationText = (TextView) view.findViewById(R.id.stationLocation);
            batteryCountText = (TextView) view.findViewById(R.id.no_of_battery);
            swapModeText = (TextView) view.findViewById(R.id.swapMode);
            viewInvoiceText = (TextView) view.findViewById(R.id.viewInvoice);
        }

    }


    public interface Listener {


    }
}
