/*
 * Client-side binder proxy for the maps bitmap-descriptor factory. Each method writes the
 * interface token and its argument, sends a fixed transaction code through RemoteProxy, and turns
 * the strong binder in the reply into an IObjectWrapper.
 */
package maps.delegate;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class BitmapDescriptorFactoryProxy extends RemoteProxy implements BitmapDescriptorFactoryDelegate {
    public BitmapDescriptorFactoryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }

    @Override
    public final IObjectWrapper fromResource(int resId) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        obtainParcelWithToken.writeInt(resId);
        // Code 1 selects fromResource and code 6 selects fromBitmap, so both codes must match the
        // remote side. The returned reply Parcel belongs to this method and is recycled once the
        // binder is read.
        obtainParcelWithToken = transactForReply(1, obtainParcelWithToken);
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(obtainParcelWithToken.readStrongBinder());
        obtainParcelWithToken.recycle();
        return wrapper;
    }

    @Override
    public final IObjectWrapper fromBitmap(Bitmap bitmap) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        ParcelHelper.writeParcelable(obtainParcelWithToken, bitmap);
        obtainParcelWithToken = transactForReply(6, obtainParcelWithToken);
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(obtainParcelWithToken.readStrongBinder());
        obtainParcelWithToken.recycle();
        return wrapper;
    }
}
