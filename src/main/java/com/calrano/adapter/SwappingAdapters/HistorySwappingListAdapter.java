/*
 * Pages swap history records into a RecyclerView, with a spinner row appended while the next page
 * loads. add and addAll append with insertion events. addLoadingFooter adds a blank record and
 * sets isLoadingAdded, so getItemViewType reports the last position as LOADING and
 * onCreateViewHolder inflates the progress layout; removeLoadingFooter or clear take it away.
 * postRefresh adopts the caller's list object itself, so later helper calls change that same list.
 * Item rows show the battery count, the date with its time, and a reserved or quick swap label.
 */
package com.calrano.adapter.SwappingAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.adapter.AutoCompleteNumberAdapter;
import com.calrano.adapter.AutoCompleteVehicleAdapter;
import com.calrano.model.AutoCompleteNumberModel;
import com.calrano.model.VehicleModel;
import com.calrano.model.swappingModels.SwappingDetailsModel;
import com.calrano.techperspect.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@Keep
public class HistorySwappingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    /**
     * Type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private HistorySwappingListener listener;


    private List<SwappingDetailsModel> bookingIdArrayList;

    /**
     * While true, the last position is rendered as the progress row.
     */
    private boolean isLoadingAdded = false;

    public HistorySwappingListAdapter(Context context, List<SwappingDetailsModel> bookingIdArrayList, HistorySwappingListener cancelBookingListener) {
        this.context = context;

        // Starts empty on its own list, which postRefresh later replaces with the caller's list.
        this.bookingIdArrayList = new ArrayList<>();
        this.listener = cancelBookingListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: three records and the footer give a size of 4, so position 3 is LOADING.
        return (position == bookingIdArrayList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new HistoryProgressViewHolder(v2);

                break;
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder holder;
        View v1 = inflater.inflate(R.layout.history_swapping_list_item, parent, false);
        holder = new HistorySwappingViewHolder(v1);

        return holder;
    }

    private AutoCompleteNumberAdapter autoSuggestAdapter;
    SwappingDetailsModel bookingModel;
    private AutoCompleteVehicleAdapter vehicleListAdapter;
    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only ITEM rows are filled. A LOADING row matches no case, since the spinner layout needs
        // no data.
        switch (getItemViewType(position)) {
            case ITEM:
                final HistorySwappingViewHolder swappingViewHolder = (HistorySwappingViewHolder) holder;
                SwappingDetailsModel swappingDetailsModel = bookingIdArrayList.get(position);
                swappingViewHolder.noOfBatteryText.setText(String.valueOf(swappingDetailsModel.getNoOfBatteries()));
                // Date and in-time are joined with one space. A null part prints as null through
                // string concatenation.
                swappingViewHolder.swapDateText.setText(swappingDetailsModel.getDateForReserving()+" "+swappingDetailsModel.getInTime());

                swappingViewHolder.viewInvoiceText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

                // Reserve type 1 gets the reserved label and any other value gets the quick swap
                // label. A failure reading the strings is printed, and the label is left as it
                // was.
                try {
                    if (swappingDetailsModel.getReserveType() == 1) {
                        swappingViewHolder.swapModeText.setText(context.getResources().getString(R.string.reserved));
                    } else {
                        swappingViewHolder.swapModeText.setText(context.getResources().getString(R.string.quick_swap));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
             }}

    @Override
    public int getItemCount() {
        // A null list counts as empty. This matters here because postRefresh stores whatever list
        // it is given, null included.
        return (bookingIdArrayList == null) ? 0 : bookingIdArrayList.size();
    }

    /*
   Helpers
   _________________________________________________________________________________________________
    */
    public void add(SwappingDetailsModel response) {
        bookingIdArrayList.add(response);
        // The appended record is last, so size minus one is its index.
        notifyItemInserted(bookingIdArrayList.size() - 1);
    }

    /**
     * Appends each item through add, one insertion event per item.
     */
    public void addAll(List<SwappingDetailsModel> responses) {
        for (SwappingDetailsModel response : responses) {
            add(response);
        }
    }

    public void remove(SwappingDetailsModel city) {
        // Matches by equals: the first equal record is removed, and a missing one is ignored.
        int position = bookingIdArrayList.indexOf(city);
        if (position > -1) {
            bookingIdArrayList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Empties the old list first, unless it is absent or is the list passed in. The adapter then
     * works on the caller's list directly. The footer flag is not touched.
     */
    public void postRefresh(List<SwappingDetailsModel> bookingIdArrayList) {
        // Skipping the clear when the same list is passed keeps a self-refresh from emptying the
        // data it is about to show.
        if (this.bookingIdArrayList != null && this.bookingIdArrayList != bookingIdArrayList) {
            this.bookingIdArrayList.clear();
        }
        this.bookingIdArrayList = bookingIdArrayList;
        notifyDataSetChanged();
    }

    public void clear() {
        // Clears the flag before removing, then removes from the front one row at a time. When
        // postRefresh has shared the caller's list, that list is emptied as well.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }
    /*
    Loading
    _________________________________________________________________________________________________
     */

    public void addLoadingFooter() {
        isLoadingAdded = true;
        // A blank record holds the footer position.
        add(new SwappingDetailsModel());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        // Removes the last entry whatever it is. With an empty list the position is -1 and getItem
        // throws, and a null entry is left in place.
        int position = bookingIdArrayList.size() - 1;
        SwappingDetailsModel item = getItem(position);
        if (item != null) {
            bookingIdArrayList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public SwappingDetailsModel getItem(int position) {
        return bookingIdArrayList.get(position);
    }

    public class HistorySwappingViewHolder extends RecyclerView.ViewHolder {

        public TextView paymentText ;
        public TextView swapDateText ;
        public TextView stationLocationText ;
        public TextView noOfBatteryText;
        public TextView swapModeText ;
        public TextView viewInvoiceText ;
        public HistorySwappingViewHolder(View itemView) {
            super(itemView);
            paymentText =(TextView)itemView.findViewById(R.id.payment);
            swapDateText =(TextView)itemView.findViewById(R.id.swapDate);
            stationLocationText =(TextView)itemView.findViewById(R.id.stationLocation);
            noOfBatteryText =(TextView)itemView.findViewById(R.id.no_of_battery);
            swapModeText =(TextView)itemView.findViewById(R.id.swapMode);
            viewInvoiceText =(TextView)itemView.findViewById(R.id.viewInvoice);

        }
    }

    public class HistoryProgressViewHolder extends RecyclerView.ViewHolder {


        public HistoryProgressViewHolder(View itemView) {
            super(itemView);


        }
    }

    public interface HistorySwappingListener{

    }

    String userName;
    String userEmail;
    String userVehicle;
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    List<AutoCompleteNumberModel> numberList = new ArrayList<>();
    double tAmount = 0.0;

    /**
     * These are 24-hour and 12-hour time patterns. For example, 14:05 parsed with the first and
     * formatted with the second gives 02:05 PM, with the marker text taken from the default
     * locale.
     */
    SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm");
    SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a");
    private ArrayList<VehicleModel> vehicleModelArrayList = new ArrayList<>();

    int userId=0;

    /**
     * Maps payment status 1 to Pending, 2 to Partially Paid, 3 to Paid, 4 to Initiated Refund, and
     * any other code to an empty string.
     */
    public String paymentStatusGet(int paymentStatus) {
        if (paymentStatus == 1) {
            return "Pending";
        } else if (paymentStatus == 2) {
            return "Partially Paid";
        } else if (paymentStatus == 3) {
            return "Paid";
        } else if (paymentStatus == 4) {
            return "Initiated Refund";
        } else {
            return "";
        }
    }
}
