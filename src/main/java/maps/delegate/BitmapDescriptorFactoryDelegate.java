package maps.delegate;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Both methods return a q6.b_2 read from the remote reply as a binder.
 */
public interface BitmapDescriptorFactoryDelegate extends IInterface {
    q6.b_2 fromBitmap(Bitmap bitmap) throws RemoteException;

    q6.b_2 fromResource(int i) throws RemoteException;
}
