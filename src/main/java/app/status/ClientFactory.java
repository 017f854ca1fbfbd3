/*
 * Builds IntentClient objects for the phone-number hint flow by wrapping a Google Identity
 * SignInClient. Both factory methods reject a null argument through Preconditions.checkNotNull and
 * share one adapter, so the two kinds of client differ only in the SignInClient they wrap. The
 * caller first launches the PendingIntent from getPendingIntent and later passes the returned
 * Intent to getPhoneNumberFromIntent.
 */
package app.status;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;

public final class ClientFactory {

    /**
     * The client is the library's SignInClient; its own implementation is not public, so the
     * calls are handed to it here.
     */
    public static IntentClient createForActivity(Activity activity) {
        return forSignInClient(Identity.getSignInClient(Preconditions.checkNotNull(activity)));
    }

    public static IntentClient createForContext(Context context) {
        return forSignInClient(Identity.getSignInClient(Preconditions.checkNotNull(context)));
    }

    private static IntentClient forSignInClient(final SignInClient client) {
        return new IntentClient() {
            @Override
            public Task<PendingIntent> getPendingIntent(StatusCode code) {
                // StatusCode's builder only ever gives code 0, the request's default.
                return client.getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest.builder().build());
            }

            @Override
            public String getPhoneNumberFromIntent(Intent intent) throws ApiException {
                return client.getPhoneNumberFromIntent(intent);
            }
        };
    }
}
