/*
 * Shows a paged list of charger bookings, with an optional loading row at the end while more rows
 * are fetched. Rows enter through add, addAll or postRefresh. addLoadingFooter appends a blank
 * model and sets isLoadingAdded, and getItemViewType uses that flag and the last position to pick
 * the progress layout instead of a booking row. Binding fills station, dates, booking id, times,
 * total and payment status, and passes row clicks to the OnItemClickListener except for protocol
 * type 2. removeLoadingFooter has to run before the next page is added, because the footer is only
 * recognised in the last position.
 */
package com.calrano.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.techperspect.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@Keep
public class CancelBookingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set only while the blank footer model sits at the end of the list; cleared by
     * removeLoadingFooter, clear and postRefresh.
     */
    private boolean isLoadingAdded = false;
    private Context context;
    /**
     * Starts as a new empty list created in the constructor; postRefresh may later replace it with
     * a list supplied by the caller.
     */
    private List<ChargerBookingDetailsModel> bookingIdArrayList;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ChargerBookingDetailsModel item);
    }

    public CancelBookingListAdapter(Context context, List<ChargerBookingDetailsModel> bookingIdArrayList, OnItemClickListener listener) {
        this.context = context;
        this.bookingIdArrayList = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stays null for any view type other than ITEM or LOADING, and getItemViewType only
        // returns those two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(viewGroup, layoutInflater);
                break;
            case LOADING:
                // The footer row uses a separate progress layout held by LoadingVH, which binds
                // nothing.
                View v2 = layoutInflater.inflate(R.layout.item_progress, viewGroup, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }


    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder = null;
        View v1 = inflater.inflate(R.layout.booking_id_list, parent, false);
        viewHolder = new ViewHolder(v1);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The view type decides the holder class, so the cast to ViewHolder below is done only
            // for ITEM rows.
            switch (getItemViewType(position)) {
                case ITEM:
                    final ViewHolder viewHolder = (ViewHolder) holder;
                    ChargerBookingDetailsModel bookingDetailModel = bookingIdArrayList.get(position);
                    // Protocol type 2 binds no click listener. The other branch does.
                    if (bookingDetailModel.getChargingStationProtocolType() == 2) {
                        SpannableString spannableString = new SpannableString(bookingDetailModel.getChargingStationName());
                        // A relative size of 1 leaves the station name at its normal text size
                        // across its full length.
                        spannableString.setSpan(new RelativeSizeSpan(1f), 0, spannableString.length(), 0);
                        viewHolder.stationNameView.setText(spannableString);
                        // Booking and creation dates are converted from yyyy-MM-dd into dd-MM-yyyy
                        // by the shared converter.
                        viewHolder.bookingDateView.setText(EVSPSingleton.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy", bookingDetailModel.getDateForBooking()));
                        // Concatenating with an empty string passes text to setText whatever the
                        // id's type; an int argument would be taken as a string resource id.
                        viewHolder.bookingIdView.setText("" + bookingDetailModel.getChargingStationBookingId());
                        viewHolder.createdOnView.setText(EVSPSingleton.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy", bookingDetailModel.getCreatedOn()));
                        viewHolder.bookingInTimeView.setText(bookingDetailModel.getBookingInTime());
                        viewHolder.bookingOutTimeView.setText(bookingDetailModel.getBookingOutTime());
                        // The time block is hidden for every row, whichever branch binds it.
                        viewHolder.timeLayout.setVisibility(View.GONE);
                        // A null total shows the rupeeText prefix followed by 0.00.
                        if (bookingDetailModel.getActualTotalAmount() == null) {
                            viewHolder.totalAmountView.setText(Constants.rupeeText + "0.00");
                        } else {
                            viewHolder.totalAmountView.setText(Constants.rupeeText + "" + new DecimalFormat("0.00").format(bookingDetailModel.getActualTotalAmount()));
                        }
                        // An error while reading the free-charge flag or the payment status is
                        // printed and leaves the rest of the row bound.
                        try {
                            // Free charges hide the payment status line; otherwise the status code
                            // becomes a label, e.g. 3 gives Paid.
                            if (bookingDetailModel.isFreeCharge()) {
                                viewHolder.paymentStatusLayout.setVisibility(View.GONE);
                            } else {
                                viewHolder.paymentStatusLayout.setVisibility(View.VISIBLE);
                                viewHolder.paymentStatusView.setText(paymentStatusGet(bookingDetailModel.getPaymentStatus()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The refund button is hidden in both branches, and the click listener is
                        // cleared so a recycled holder does not keep the listener of an earlier
                        // row.
                        viewHolder.claimRefundButton.setVisibility(View.GONE);
                        viewHolder.itemView.setOnClickListener(null);

                    } else {
                        // "0.00" always gives two decimals, so 12.5 becomes "12.50" and 3 becomes
                        // "3.00". A null total is shown as 0.00.
                        String val = bookingDetailModel.getActualTotalAmount() == null ? "0.00" : new DecimalFormat("0.00").format(bookingDetailModel.getActualTotalAmount());
                        viewHolder.totalAmountView.setText(Constants.rupeeText + "" + val);
                        SpannableString spannableString = new SpannableString(bookingDetailModel.getChargingStationName());
                        spannableString.setSpan(new RelativeSizeSpan(1f), 0, spannableString.length(), 0);
                        viewHolder.stationNameView.setText(spannableString);
                        viewHolder.bookingDateView.setText(EVSPSingleton.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy", bookingDetailModel.getDateForBooking()));
                        viewHolder.bookingIdView.setText("" + bookingDetailModel.getChargingStationBookingId());
                        viewHolder.createdOnView.setText(EVSPSingleton.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy", bookingDetailModel.getCreatedOn()));
                        viewHolder.bookingInTimeView.setText(bookingDetailModel.getBookingInTime());
                        viewHolder.bookingOutTimeView.setText(bookingDetailModel.getBookingOutTime());
                        viewHolder.timeLayout.setVisibility(View.GONE);
                        try {
                            if (bookingDetailModel.isFreeCharge()) {
                                viewHolder.paymentStatusLayout.setVisibility(View.GONE);
                            } else {
                                viewHolder.paymentStatusLayout.setVisibility(View.VISIBLE);
                                viewHolder.paymentStatusView.setText(paymentStatusGet(bookingDetailModel.getPaymentStatus()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        viewHolder.claimRefundButton.setVisibility(View.GONE);
                        // The listener captures this row's model, so a click reports the booking
                        // shown at bind time.
                        viewHolder.bindClickListener(bookingDetailModel, listener);

                    }


                    break;
                // Footer rows have nothing to bind; the progress layout shows as inflated.
                case LOADING:

                    break;
            }

        } catch (Exception e) {
            // Any other binding failure is printed, and the row stays as far as it was bound.
            e.printStackTrace();
        }
    }

    // The last row is the loading footer while one is added
    @Override
    public int getItemViewType(int position) {
        return (position == bookingIdArrayList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public int getItemCount() {
        // Counts the footer model too, because it is stored in the same list as the bookings.
        return bookingIdArrayList == null ? 0 : bookingIdArrayList.size();
    }


    /**
     * Inserts rows one at a time, so each item raises its own insert notification.
     */
    public void addAll(List<ChargerBookingDetailsModel> bookingIdArrayList) {
        for (ChargerBookingDetailsModel data : bookingIdArrayList) {
            add(data);
        }
    }

    public void add(ChargerBookingDetailsModel data) {
        bookingIdArrayList.add(data);
        // Notifies only the new last position, so rows already shown are not rebound.
        notifyItemInserted(bookingIdArrayList.size() - 1);
    }

    /**
     * The footer is a blank ChargerBookingDetailsModel appended as a normal item; the flag makes
     * getItemViewType treat that last position as LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new ChargerBookingDetailsModel());
    }

    public void removeLoadingFooter() {
        // Clearing the flag first means the new last row, a booking, is typed as ITEM again.
        isLoadingAdded = false;

        // Expects the footer to be the last element, where addLoadingFooter put it; the list must
        // not be empty here.
        int position = bookingIdArrayList.size() - 1;
        ChargerBookingDetailsModel data = getItem(position);

        if (data != null) {
            bookingIdArrayList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public ChargerBookingDetailsModel getItem(int position) {
        return bookingIdArrayList.get(position);
    }

    public void clear() {
        isLoadingAdded = false;
        // Empties the list one item at a time with one removal notification per row; the footer
        // flag is dropped first so no row is typed as LOADING meanwhile.
        while (getItemCount() > 0) {
            // indexOf on the item at index 0 finds index 0, so each pass removes the first row
            // until the count reaches zero.
            remove(getItem(0));
        }
    }

    public void remove(ChargerBookingDetailsModel data) {
        // Looks the item up by equals; a model not in the list gives -1 and nothing changes.
        int position = bookingIdArrayList.indexOf(data);
        if (position > -1) {
            bookingIdArrayList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView stationNameView;
        public TextView bookingDateView;
        public TextView bookingIdView;
        public TextView createdOnView;
        public TextView bookingInTimeView;
        public TextView bookingOutTimeView;
        public Button viewProgressButton;
        public Button startButton;
        public Button cancelButton;
        public LinearLayout timeLayout;
        public TextView paymentStatusView;
        public TextView totalAmountView;
        public Button claimRefundButton;
        public LinearLayout paymentStatusLayout;


        public ViewHolder(View view) {
            super(view);
            stationNameView = (TextView) view.findViewById(R.id.ChargingStation);
            bookingDateView = (TextView) view.findViewById(R.id.bookingDate);
            bookingIdView = (TextView) view.findViewById(R.id.BookingId);
            createdOnView = (TextView) view.findViewById(R.id.Createdon);
            bookingInTimeView = (TextView) view.findViewById(R.id.bookintime);
            bookingOutTimeView = (TextView) view.findViewById(R.id.bookouttime);
            viewProgressButton = (Button) view.findViewById(R.id.viewchargeprogress);
            startButton = (Button) view.findViewById(R.id.bookingliststartbutton);
            cancelButton = (Button) view.findViewById(R.id.bookinglistcancelbutton);
            timeLayout = (LinearLayout) view.findViewById(R.id.timeLayout);
            paymentStatusView = (TextView) view.findViewById(R.id.paymentStatus);
            totalAmountView = (TextView) view.findViewById(R.id.totalTransactionAmount);
            claimRefundButton = (Button) view.findViewById(R.id.claimRefund);
            paymentStatusLayout = (LinearLayout) view.findViewById(R.id.paymentStatusLinear);
        }

        /**
         * Replaces any earlier click listener on the row, so a recycled holder reports only the
         * item it was bound to last.
         */
        public void bindClickListener(final ChargerBookingDetailsModel item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });
        }

    }

    /**
     * Holder for the footer row; it keeps no view references because the footer shows only the
     * progress layout.
     */
    public class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }


    /**
     * Maps payment status codes 1 to 4 to fixed English labels; any other code, including 0, gives
     * an empty string, which blanks the status text.
     */
    public String paymentStatusGet(int paymentStatus) {
        String paymentStatusNames = "";
        switch (paymentStatus) {
            case 1:
                paymentStatusNames = "Pending";
                break;
            case 2:
                paymentStatusNames = "Partially Paid";
                break;
            case 3:
                paymentStatusNames = "Paid";
                break;
            case 4:
                paymentStatusNames = "Initiated Refund";
                break;
        }
        return paymentStatusNames;
    }

    /**
     * The adapter's current list is emptied before being replaced. If the same list instance is
     * passed in, it is kept as is. The new list is kept by reference, so later add and remove
     * calls change the caller's list. A new list comes without the loading footer, so the footer
     * flag is dropped with the old rows; the same instance keeps it.
     */
    public void postRefresh(List<ChargerBookingDetailsModel> list){
        // This is a reference comparison, not equals. Clearing the old list also empties it for
        // any caller that still holds it.
        if (bookingIdArrayList != list) {
            bookingIdArrayList.clear();
            isLoadingAdded = false;
        }
        bookingIdArrayList = list;
        // A full refresh rebinds every row, since both the row count and the contents may have
        // changed.
        notifyDataSetChanged();
    }
}
