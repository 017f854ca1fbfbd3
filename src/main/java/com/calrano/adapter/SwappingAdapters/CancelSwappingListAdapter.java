/*
 * Pages a list of swap records into a RecyclerView, with an optional spinner row at the end while
 * the next page loads. Records arrive through add, addAll or postRefresh into a list the adapter
 * owns, and these changes send matching notify calls. addLoadingFooter appends a blank record and
 * sets isLoadingAdded. That makes getItemViewType report the last position as LOADING, so
 * onCreateViewHolder inflates the progress layout for it, and removeLoadingFooter takes that row
 * away. Item rows show the battery count, the date with its time, and a reserved or quick swap
 * label.
 */
package com.calrano.adapter.SwappingAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.model.swappingModels.SwappingDetailsModel;
import com.calrano.techperspect.R;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CancelSwappingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private CancelSwappingListener listener;


    private List<SwappingDetailsModel> bookingIdArrayList;

    /**
     * True between addLoadingFooter and removeLoadingFooter or clear. While it is set, the last
     * position is treated as the footer row.
     */
    private boolean isLoadingAdded = false;

    public CancelSwappingListAdapter(Context context, List<SwappingDetailsModel> bookingIdArrayList, CancelSwappingListener cancelBookingListener) {
        this.context = context;

        // The adapter starts with an empty list of its own. Rows appear only through the helper
        // methods below.
        this.bookingIdArrayList = new ArrayList<>();
        this.listener = cancelBookingListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with four records plus the footer the size is 5, so position 4 is LOADING and
        // positions 0 to 3 are ITEM. Without the flag every position is ITEM.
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
                viewHolder = new ProgressViewHolder(v2);

                break;
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder holder;
        View v1 = inflater.inflate(R.layout.cancel_swapping_list_item, parent, false);
        holder = new SwappingViewHolder(v1);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try{
        switch (getItemViewType(position)) {
            case ITEM:
                final SwappingViewHolder swappingViewHolder = (SwappingViewHolder) holder;
                SwappingDetailsModel swappingDetailsModel = bookingIdArrayList.get(position);
                swappingViewHolder.noOfBatteryText.setText(String.valueOf(swappingDetailsModel.getNoOfBatteries()));
                // The reserve date and in-time are joined with a single space. A null part shows
                // as the word null, since string concatenation prints it that way.
                swappingViewHolder.swapDateText.setText(swappingDetailsModel.getDateForReserving()+" "+swappingDetailsModel.getInTime());

                swappingViewHolder.viewInvoiceText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

                try {
                    // Reserve type 1 selects the reserved label. Any other value, including 0,
                    // gets the quick swap label.
                    if (swappingDetailsModel.getReserveType() == 1) {
                        swappingViewHolder.swapModeText.setText(context.getResources().getString(R.string.reserved));
                    } else {
                        swappingViewHolder.swapModeText.setText(context.getResources().getString(R.string.quick_swap));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            case LOADING:
                // The spinner row needs no data, so binding it does nothing.
                break;
        }}catch (Exception e){e.printStackTrace();}
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. postRefresh never puts a null list here.
        return (bookingIdArrayList == null) ? 0 : bookingIdArrayList.size();
    }

    /*
   Helpers
   _________________________________________________________________________________________________
    */
    public void add(SwappingDetailsModel response) {
        bookingIdArrayList.add(response);
        // The new row is always the last one, so its index is size minus one after the append.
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
        // indexOf matches with equals, so only the first equal record is removed. A record not in
        // the list is ignored.
        int position = bookingIdArrayList.indexOf(city);
        if (position > -1) {
            bookingIdArrayList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The old list is emptied first. From then on the adapter works on its own copy of the caller's
     * list, and a null list is taken as empty.
     * The footer flag is left as it was.
     */
    public void postRefresh(List<SwappingDetailsModel> bookingIdArrayList) {
        this.bookingIdArrayList.clear();
        this.bookingIdArrayList = (bookingIdArrayList == null)
                ? new ArrayList<SwappingDetailsModel>()
                : new ArrayList<SwappingDetailsModel>(bookingIdArrayList);
        notifyDataSetChanged();
    }

    public void clear() {
        // The flag is cleared first so getItemViewType stops marking the last row as a footer
        // while rows are removed. Rows then go one at a time from the front, each with its own
        // removal event.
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
        // The blank record only reserves a position, which getItemViewType renders with the
        // progress layout.
        add(new SwappingDetailsModel());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        // Drops whatever is last, so it expects addLoadingFooter to have run. On an empty list the
        // position is -1 and getItem throws, and a null last entry is left in place.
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

    public class SwappingViewHolder extends RecyclerView.ViewHolder {

        public TextView paymentText ;
        public TextView swapDateText ;
        public TextView stationLocationText ;
        public TextView noOfBatteryText;
        public TextView swapModeText ;
        public TextView viewInvoiceText ;
        public SwappingViewHolder(View itemView) {
            super(itemView);
            paymentText =(TextView)itemView.findViewById(R.id.payment);
            swapDateText =(TextView)itemView.findViewById(R.id.swapDate);
            stationLocationText =(TextView)itemView.findViewById(R.id.stationLocation);
            noOfBatteryText =(TextView)itemView.findViewById(R.id.no_of_battery);
            swapModeText =(TextView)itemView.findViewById(R.id.swapMode);
            viewInvoiceText =(TextView)itemView.findViewById(R.id.viewInvoice);

        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {


        public ProgressViewHolder(View itemView) {
            super(itemView);


        }
    }

    public interface CancelSwappingListener{

    }

    /**
     * Maps a payment status code to a display word: 1 Pending, 2 Partially Paid, 3 Paid, 4
     * Initiated Refund, and anything else an empty string.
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
