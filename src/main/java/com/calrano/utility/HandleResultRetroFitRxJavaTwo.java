/*
 * Handles a Gson result by logging a non-null object at error level and showing a long "NO RESULTS
 * FOUND" toast for null.
 */
package com.calrano.utility;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;

@Keep
public class HandleResultRetroFitRxJavaTwo {
    Context context;

    public void handleResultss(Context ctx,JsonObject result ){

        if (result != null) {
            Log.e("LOG", "onNext: " + result.toString());

        } else {
            Toast.makeText(ctx, "NO RESULTS FOUND", Toast.LENGTH_LONG).show();

        }

    }
}
