package maps.delegate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Registers itself as the local interface under the given descriptor, so queryLocalInterface finds
 * it within the same process.
 */
public class RemoteStub extends Binder implements IInterface {
    public RemoteStub(String str) {
        attachInterface(this, str);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above the user range go to the base Binder first
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            // User-range calls must begin with the matching token, as
            // RemoteProxy.obtainParcelWithToken writes it.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // System codes that the base Binder does not handle also reach dispatchTransact.
        return dispatchTransact(i, parcel, parcel2, i2);
    }

    /**
     * Subclasses override this to handle codes. The base version throws NullPointerException.
     */
    public boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }
}
