/*
 * Wraps an IBinder as a PolylineDelegate. A null binder gives null, a local object found under the
 * polyline descriptor is reused without a proxy, and any other binder gets a new PolylineProxy.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.IInterface;

public abstract class PolylineStub extends RemoteStub implements PolylineDelegate {
    public static PolylineDelegate asPolylineDelegate(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
        return queryLocalInterface instanceof PolylineDelegate ? (PolylineDelegate) queryLocalInterface : new PolylineProxy(iBinder);
    }

    protected PolylineStub() {
        super(null);
    }
}
