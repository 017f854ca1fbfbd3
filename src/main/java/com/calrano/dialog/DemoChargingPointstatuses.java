/*
 * An AlertDialog subclass whose cancel and click callbacks do nothing; its protected constructor
 * lets only subclasses or same-package code create it.
 */
package com.calrano.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public class DemoChargingPointstatuses
     extends AlertDialog 
    implements DialogInterface.OnCancelListener, View.OnClickListener  
{

    protected DemoChargingPointstatuses() {
        super(null);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onClick(View v) {

    }
}
