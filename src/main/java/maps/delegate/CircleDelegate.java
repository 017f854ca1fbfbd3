/*
 * Circle operations reached across a binder. Each one throws RemoteException when the call to the
 * other process fails.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface CircleDelegate extends IInterface {
    boolean equalsCircle(CircleDelegate circleDelegate) throws RemoteException;

    int getStrokeColor() throws RemoteException;

    double getRadius() throws RemoteException;

    boolean isVisible() throws RemoteException;

    void remove() throws RemoteException;
}
