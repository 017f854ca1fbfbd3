/*
 * Gives a CircleDelegate for an IBinder. It uses the local object when one with the circle
 * descriptor lives in this process, wraps the binder in a CircleProxy otherwise, and returns null
 * for a null binder.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.IInterface;

public abstract class CircleStub extends RemoteStub implements CircleDelegate {
    public static CircleDelegate asCircleDelegate(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        return queryLocalInterface instanceof CircleDelegate ? (CircleDelegate) queryLocalInterface : new CircleProxy(iBinder);
    }

    protected CircleStub() {
        super(null);
    }
}
