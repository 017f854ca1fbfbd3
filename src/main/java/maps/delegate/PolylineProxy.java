/*
 * Binder proxy for a polyline delegate. It sends code 1 to remove the polyline, 15 to compare it
 * with another and 16 for its hash, all through RemoteProxy's transaction helpers.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class PolylineProxy extends RemoteProxy implements PolylineDelegate {
    public PolylineProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
    }

    @Override
    public final void remove() throws RemoteException {
        transactVoid(1, obtainParcelWithToken());
    }

    @Override
    public final boolean isSamePolyline(PolylineDelegate polylineDelegate) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        // The other polyline is written as its binder, and the reply's boolean tells whether the
        // remote side counts the two as the same.
        ParcelHelper.writeStrongInterface(obtainParcelWithToken, polylineDelegate);
        obtainParcelWithToken = transactForReply(15, obtainParcelWithToken);
        boolean same = ParcelHelper.readBoolean(obtainParcelWithToken);
        obtainParcelWithToken.recycle();
        return same;
    }

    @Override
    public final int getPolylineHashCode() throws RemoteException {
        Parcel transactForReply = transactForReply(16, obtainParcelWithToken());
        int hashCode = transactForReply.readInt();
        transactForReply.recycle();
        return hashCode;
    }
}
