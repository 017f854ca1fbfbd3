package app.status;

import android.app.Activity;
import android.content.Context;

import i6.r_2;

public final class ClientFactory {

    /**
     * Each call passes a new ClientKey. All ClientKey instances are equal, so the key is the same
     * every time.
     */
    public static IntentClient createForActivity(Activity activity) {
        return new u6.e_2(r_2.m(activity), new ClientKey());
    }

    public static IntentClient createForContext(Context context) {
        return new u6.e_2(r_2.m(context), new ClientKey());
    }
}
