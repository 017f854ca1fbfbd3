/*
 * Shows a plain alert dialog whose body is an inflated layout with one text view set to the given
 * message; its cancel and click callbacks do nothing.
 */
package com.calrano.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.calrano.techperspect.R;

@Keep
public class AlertMessagesDialog extends AlertDialog implements
        DialogInterface.OnCancelListener, View.OnClickListener {

    TextView alertMessage;
    Button submitBtn;
    Context context;

    public AlertMessagesDialog(Context context, String message) {
        super(context);

        // The inflater comes from the dialog's own context, which carries the dialog theme, while
        // the passed context is only stored.
        Context mContext = getContext();
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because setView hands the view to the dialog, which attaches it
        // when shown.
        View layout = inflater.inflate(R.layout.alert_message_dialog, null);

        this.context = context;

        alertMessage = layout.findViewById(R.id.alertMessage);

        alertMessage.setText(message);
        setView(layout);
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
    }


    @Override
    public void onClick(final View v) {
    }
}
