/*
 * Shows a list of date strings as single-choice radio rows and reports the chosen date to a
 * ViewScheduleDialog. mSelectedItem and bookingDate hold the current choice. Binding marks the row
 * whose date matches bookingDate. A click on a row or on its radio button updates both fields,
 * calls getScheduleForSelectedDate, then rebinds every row so only one stays checked. Dates are
 * parsed as dd-MM-yyyy and shown as a weekday and a day number.
 */
package com.calrano.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.application.EVSPSingleton;
import com.calrano.dialog.ViewScheduleDialog;
import com.calrano.techperspect.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

@Keep
public class ScheduleDateSelectedAdapter extends RecyclerView.Adapter<ScheduleDateSelectedAdapter.ViewHolder> {

    private List<String> scheduleLists;
    private Context context;
    /**
     * Index of the checked row; it starts at 0, so the first row shows checked until a bound date
     * matches bookingDate or a row is clicked.
     */
    public int mSelectedItem = 0;
    String bookingDate;
    private ViewScheduleDialog viewScheduleDialog;
    /**
     * Display pattern for the radio text: a short weekday name then a two-digit day, such as "Mon
     * 05".
     */
    String dateFormat = "EEE dd";

    public ScheduleDateSelectedAdapter(Context context, List<String> scheduleLists, ViewScheduleDialog viewScheduleDialog, String bookingDate) {
        this.context = context;
        this.scheduleLists = scheduleLists;
        this.viewScheduleDialog = viewScheduleDialog;
        this.bookingDate = bookingDate;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selectdate_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Logs seven dates in dd-MMM-yyyy form, starting today and adding one day each pass; it reads
     * and writes no adapter state.
     */
    private void getDateToBeShownForViewSchedule() {
        Calendar calendar;
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        for (int i = 0; i < 7; i++) {
            calendar = new GregorianCalendar();
            calendar.add(Calendar.DATE, i);
            @SuppressLint("SimpleDateFormat") String date = dateFormat.format(calendar.getTime());
            Log.i("==========", date);
        }
    }

    @Override
    public void onBindViewHolder(ScheduleDateSelectedAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int i) {
        try {
            String date = scheduleLists.get(i);
            // The match ignores case. A match moves mSelectedItem to this row, so the row holding
            // bookingDate becomes the checked one as it binds. A null bookingDate throws here; the
            // catch prints the trace and the row is left unbound.
            if (bookingDate.equalsIgnoreCase(date)) {
                bookingDate = date;
                mSelectedItem = i;
                holder.radioButton.setChecked(true);
            }

            holder.radioButton.setText(EVSPSingleton.convertDateFormat("dd-MM-yyyy", dateFormat, date));
            // Sets the checked state from mSelectedItem on every bind, so a recycled holder does
            // not keep a stale check.
            holder.radioButton.setChecked(i == mSelectedItem);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return scheduleLists.size();
    }


    public interface OnItemClickListener {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public RadioButton radioButton;


        public ViewHolder(View itemView) {
            super(itemView);

            dateText = itemView.findViewById(R.id.setDate);
            radioButton = itemView.findViewById(R.id.setDateRadio);
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAbsoluteAdapterPosition returns NO_POSITION (-1) for a holder no longer
                    // in the adapter. Then get throws, the trace is printed, and mSelectedItem
                    // stays -1, so no row shows checked.
                    mSelectedItem = getAbsoluteAdapterPosition();
                    try {
                        bookingDate = scheduleLists.get(mSelectedItem);
                        viewScheduleDialog.getScheduleForSelectedDate(bookingDate, mSelectedItem);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Rebinds all rows so the previous choice unchecks and the new one shows
                    // checked.
                    notifyItemRangeChanged(0, scheduleLists.size());

                }
            };

            itemView.setOnClickListener(clickListener);
            radioButton.setOnClickListener(clickListener);

        }
    }

}
