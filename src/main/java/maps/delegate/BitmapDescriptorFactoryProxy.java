package maps.delegate;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Codes 1 (resource) and 6 (bitmap) must match the remote factory.
 */
public final class BitmapDescriptorFactoryProxy extends RemoteProxy implements BitmapDescriptorFactoryDelegate {
    public BitmapDescriptorFactoryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }

    @Override
    public final q6.b_2 fromResource(int i) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        // The resource id is sent as a plain int.
        obtainParcelWithToken.writeInt(i);
        obtainParcelWithToken = transactForReply(1, obtainParcelWithToken);
        // The binder is read and converted before the reply is recycled.
        q6.b_2 wrapper = q6.b_2.a_2.b2(obtainParcelWithToken.readStrongBinder());
        obtainParcelWithToken.recycle();
        return wrapper;
    }

    @Override
    public final q6.b_2 fromBitmap(Bitmap bitmap) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        // The Bitmap is written in the ParcelHelper format the remote side reads.
        ParcelHelper.writeParcelable(obtainParcelWithToken, bitmap);
        obtainParcelWithToken = transactForReply(6, obtainParcelWithToken);
        q6.b_2 wrapper = q6.b_2.a_2.b2(obtainParcelWithToken.readStrongBinder());
        obtainParcelWithToken.recycle();
        return wrapper;
    }
}
