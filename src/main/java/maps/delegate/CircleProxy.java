/*
 * Binder proxy for a circle delegate. Each method sends its own transaction code through
 * RemoteProxy and reads a typed value from the reply; remove uses the void path and discards the
 * reply.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CircleProxy extends RemoteProxy implements CircleDelegate {
    public CircleProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.ICircleDelegate");
    }

    @Override
    public final void remove() throws RemoteException {
        // Code 1 returns no data, but transactVoid still rethrows any exception the remote side
        // wrote.
        transactVoid(1, obtainParcelWithToken());
    }

    @Override
    public final double getRadius() throws RemoteException {
        Parcel transactForReply = transactForReply(6, obtainParcelWithToken());
        double radius = transactForReply.readDouble();
        transactForReply.recycle();
        return radius;
    }

    @Override
    public final boolean isVisible() throws RemoteException {
        Parcel transactForReply = transactForReply(16, obtainParcelWithToken());
        boolean visible = ParcelHelper.readBoolean(transactForReply);
        transactForReply.recycle();
        return visible;
    }

    @Override
    public final boolean equalsCircle(CircleDelegate circleDelegate) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        // The other circle is sent as a strong binder rather than by its values, and the reply to
        // code 17 is read as a boolean.
        ParcelHelper.writeStrongInterface(obtainParcelWithToken, circleDelegate);
        obtainParcelWithToken = transactForReply(17, obtainParcelWithToken);
        boolean equal = ParcelHelper.readBoolean(obtainParcelWithToken);
        obtainParcelWithToken.recycle();
        return equal;
    }

    @Override
    public final int getStrokeColor() throws RemoteException {
        Parcel transactForReply = transactForReply(18, obtainParcelWithToken());
        int strokeColor = transactForReply.readInt();
        transactForReply.recycle();
        return strokeColor;
    }
}
