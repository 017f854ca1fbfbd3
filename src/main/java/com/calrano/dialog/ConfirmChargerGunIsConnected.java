/*
 * Shows a dialog titled with the warning string whose layout plays an animated GIF, loaded with
 * Glide into its image view; its cancel and click callbacks do nothing.
 */
package com.calrano.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;

import com.calrano.techperspect.R;

@Keep
public class ConfirmChargerGunIsConnected extends AlertDialog implements
        DialogInterface.OnCancelListener, View.OnClickListener {

    ImageView gunConnected;
    Context context;

    public ConfirmChargerGunIsConnected(Context context) {
        super(context);

        // The inflater uses the dialog's themed context, while the constructor argument is kept in
        // a field and passed to Glide.
        Context mContext = getContext();
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.charger_gun_connected_dialog, null);
        this.context = context;
        gunConnected = layout.findViewById(R.id.gunConnected);
        // asGif() decodes the drawable as an animated GIF, and Glide ties the request to the
        // lifecycle of the given context.
        com.bumptech.glide.Glide.with(context).asGif().load(R.drawable.warning_screen_blue).into(gunConnected);
        this.setTitle(R.string.warning);

        setView(layout);
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
    }


    @Override
    public void onClick(final View v) {

    }
}
