/*
 * Polyline operations over a binder: removal, plus a comparison and a hash that the remote object
 * answers.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface PolylineDelegate extends IInterface {
    int getPolylineHashCode() throws RemoteException;

    boolean isSamePolyline(PolylineDelegate polylineDelegate) throws RemoteException;

    void remove() throws RemoteException;
}
