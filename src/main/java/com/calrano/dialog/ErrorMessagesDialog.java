/*
 * Shows an error dialog with the given message and a submit button that closes it. The layout is
 * inflated from the dialog's themed context, the button is wired to this dialog as its click
 * listener, and the view is handed to setView before showing.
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
public class ErrorMessagesDialog extends AlertDialog implements
        DialogInterface.OnCancelListener, View.OnClickListener {

    TextView alertMessage;
    Button submitBtn;
    Context context;

    public ErrorMessagesDialog(Context context, String message) {
        super(context);

        Context mContext = getContext();
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate( R.layout.error_message_dialog, null);

        this.context = context;

        alertMessage = layout.findViewById(R.id.alertMessage);
        submitBtn = layout.findViewById(R.id.submitBtn);

        alertMessage.setText(message);

        // The dialog itself listens for the button, so onClick can compare the clicked view and
        // dismiss.
        submitBtn.setOnClickListener(this);
        setView(layout);
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
    }


    @Override
    public void onClick(final View v) {
        // Only the submit button is registered, so a tap on it dismisses the dialog; the cancel
        // callback stays empty.
        if (v == submitBtn){
            dismiss();
        }
    }
}
