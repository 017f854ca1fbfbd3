/*
 * Provides one static helper that shows a short Android toast for any context.
 */
package com.calrano.utility;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Keep;

@Keep
public class App {

    public static void showToastMethod(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

    }

}
