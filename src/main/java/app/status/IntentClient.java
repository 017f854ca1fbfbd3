/*
 * A two-step phone-number hint contract: get a PendingIntent to launch, then read the number from
 * the Intent it returns.
 */
package app.status;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public interface IntentClient {

    Task<PendingIntent> getPendingIntent(StatusCode code);

    String getPhoneNumberFromIntent(Intent intent) throws ApiException;
}
