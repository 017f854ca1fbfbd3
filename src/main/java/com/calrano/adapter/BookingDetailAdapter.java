/*
 * Shows a booking's details as key and value rows, one row per BookingDetail in the list passed to
 * the constructor. Each bind reads the saved locale and shows the Hindi key name when it is "hi",
 * otherwise the plain key, with the value beside it.
 */
package com.calrano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.bookingDetails.BookingDetail;
import com.calrano.techperspect.R;

import java.util.List;

@Keep
public class BookingDetailAdapter extends RecyclerView.Adapter<BookingDetailAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference, so the caller's later changes to this list show only after the adapter is
     * notified of them.
     */
    private List<BookingDetail> bookingIdArrayList;
    private OnItemClickListener listener;

    public interface OnItemClickListener {

    }

    public BookingDetailAdapter(Context context, List<BookingDetail> bookingIdArrayList) {
        super();
        this.context = context;
        this.bookingIdArrayList = bookingIdArrayList;
    }


    @Override
    public int getItemCount() {
        return bookingIdArrayList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        try {
            BookingDetail bookingDetailModel = bookingIdArrayList.get(i);
            // The locale is read from preferences on every bind, so a change of language applies
            // to rows as they are bound again; equalsIgnoreCase means "HI" also selects Hindi
            // keys.
            if (PrefrenencesManager.getInstance(context).getLocale().equalsIgnoreCase("hi")) {
                viewHolder.keyView.setText(bookingDetailModel.getHindiKeyName());
            } else {
                viewHolder.keyView.setText(bookingDetailModel.getKey());
            }
            viewHolder.valueView.setText(bookingDetailModel.getValue());
        } catch (Exception e) {
            // A failure while binding is only printed, and a recycled row may then keep text from
            // the item it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.booking_details_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView keyView;
        public TextView valueView;

        public ViewHolder(View view) {
            super(view);
            keyView = view.findViewById(R.id.paramsKey);
            valueView = view.findViewById(R.id.paramsValue);
        }
    }

}
