package app.status;

import android.app.PendingIntent;
import android.content.Intent;

import m7.l_2;

/**
 * Instances come from ClientFactory, for an Activity or a Context.
 */
public interface IntentClient {

    l_2<PendingIntent> getPendingIntent(StatusCode code);

    String getTokenFromIntent(Intent intent) throws g6.b_2;
}
