// Stand-in for florent37's SingleDateAndTimeDialog (com.github.florent37:singledateandtimepicker): the library is
// not served. display() shows a SingleDateAndTimePicker in a dialog (at the bottom for bottomSheet()), hands the
// picker to the DisplayListener, and on OK gives the chosen Date to the Listener.
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import java.util.Date;

public class SingleDateAndTimeDialog {
    public interface Listener {
        void onDateSelected(Date date);
    }

    public interface DisplayListener {
        void onDisplayed(SingleDateAndTimePicker picker);
    }

    public static class Builder {
        private final Context context;
        private boolean bottomSheet, amPm;
        private String title;
        private DisplayListener displayListener;
        private Listener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder bottomSheet() {
            bottomSheet = true;
            return this;
        }

        /** Rounded corners in the library; the stand-in's dialog looks the same either way. */
        public Builder curved() {
            return this;
        }

        public Builder displayAmPm(boolean amPm) {
            this.amPm = amPm;
            return this;
        }

        public Builder displayListener(DisplayListener displayListener) {
            this.displayListener = displayListener;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public void display() {
            SingleDateAndTimePicker picker = new SingleDateAndTimePicker(context);
            picker.setIsAmPm(amPm);
            AlertDialog.Builder dialog = new AlertDialog.Builder(context).setView(picker)
                    .setPositiveButton(android.R.string.ok, (d, which) -> {
                        if (listener != null) listener.onDateSelected(picker.getDate());
                    })
                    .setNegativeButton(android.R.string.cancel, null);
            if (title != null && !title.isEmpty()) dialog.setTitle(title);
            AlertDialog shown = dialog.show();
            if (bottomSheet && shown.getWindow() != null) shown.getWindow().setGravity(Gravity.BOTTOM);
            if (displayListener != null) displayListener.onDisplayed(picker);
        }
    }
}
