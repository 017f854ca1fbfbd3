/*
 * Sends each MarkerDelegate call across a binder. Arguments are written after the interface token,
 * a fixed transaction code picks the remote method, and the result is read from the reply. Setters
 * and actions use RemoteProxy.transactVoid, while getters use transactForReply and recycle the
 * reply after reading it. The codes do not follow declaration order; several pairs set and get one
 * property, such as 3 and 4 for position and 22 and 23 for rotation, so changing one code breaks
 * that call against the remote side.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

public final class MarkerDelegateProxy extends RemoteProxy implements MarkerDelegate {
    public MarkerDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

    @Override
    public final void release() throws RemoteException {
        // Code 1 is separate from remove on 11 and destroy on 12; the three are distinct remote
        // calls.
        transactVoid(1, obtainParcelWithToken());
    }

    @Override
    public final LatLng getPosition() throws RemoteException {
        Parcel transactForReply = transactForReply(4, obtainParcelWithToken());
        // The position is read with LatLng.CREATOR, the counterpart of writeParcelable in
        // setPosition on code 3.
        LatLng latLng = ParcelHelper.readParcelable(transactForReply, LatLng.CREATOR);
        transactForReply.recycle();
        return latLng;
    }

    @Override
    public final void setPosition(LatLng latLng) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        ParcelHelper.writeParcelable(obtainParcelWithToken, latLng);
        transactVoid(3, obtainParcelWithToken);
    }

    @Override
    public final String getTitle() throws RemoteException {
        // Title uses 5 to set and 6 to get, and snippet uses 7 to set and 8 to get.
        Parcel transactForReply = transactForReply(6, obtainParcelWithToken());
        String title = transactForReply.readString();
        transactForReply.recycle();
        return title;
    }

    @Override
    public final void setTitle(String title) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        // Parcel.writeString accepts null, so a null title is sent as null, not as an empty
        // string.
        obtainParcelWithToken.writeString(title);
        transactVoid(5, obtainParcelWithToken);
    }

    @Override
    public final String getSnippet() throws RemoteException {
        Parcel transactForReply = transactForReply(8, obtainParcelWithToken());
        String snippet = transactForReply.readString();
        transactForReply.recycle();
        return snippet;
    }

    @Override
    public final void setSnippet(String snippet) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        obtainParcelWithToken.writeString(snippet);
        transactVoid(7, obtainParcelWithToken);
    }

    @Override
    public final void remove() throws RemoteException {
        // Code 11 returns nothing, and the reply is discarded once any remote exception has been
        // rethrown.
        transactVoid(11, obtainParcelWithToken());
    }

    @Override
    public final void destroy() throws RemoteException {
        transactVoid(12, obtainParcelWithToken());
    }

    @Override
    public final boolean isInfoWindowShown() throws RemoteException {
        Parcel transactForReply = transactForReply(13, obtainParcelWithToken());
        boolean shown = ParcelHelper.readBoolean(transactForReply);
        transactForReply.recycle();
        return shown;
    }

    @Override
    public final void setDraggable(boolean draggable) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        // The flag travels as an int: 1 for true and 0 for false.
        obtainParcelWithToken.writeInt(draggable ? 1 : 0);
        transactVoid(14, obtainParcelWithToken);
    }

    @Override
    public final boolean equalsRemote(MarkerDelegate markerDelegate) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        // The other marker is written as its binder, not its fields, and the reply to code 16 is
        // read as a boolean.
        ParcelHelper.writeStrongInterface(obtainParcelWithToken, markerDelegate);
        obtainParcelWithToken = transactForReply(16, obtainParcelWithToken);
        boolean equal = ParcelHelper.readBoolean(obtainParcelWithToken);
        obtainParcelWithToken.recycle();
        return equal;
    }

    @Override
    public final int getHashCode() throws RemoteException {
        Parcel transactForReply = transactForReply(17, obtainParcelWithToken());
        int hashCode = transactForReply.readInt();
        transactForReply.recycle();
        return hashCode;
    }

    @Override
    public final void showInfoWindow(IObjectWrapper wrapper) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        // The wrapper goes as a strong binder. showInfoWindow uses code 18 and hideInfoWindow uses
        // code 29.
        ParcelHelper.writeStrongInterface(obtainParcelWithToken, wrapper);
        transactVoid(18, obtainParcelWithToken);
    }

    @Override
    public final void hideInfoWindow(IObjectWrapper wrapper) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        ParcelHelper.writeStrongInterface(obtainParcelWithToken, wrapper);
        transactVoid(29, obtainParcelWithToken);
    }

    @Override
    public final float getRotation() throws RemoteException {
        // Code 23 returns the rotation as a float; setRotation writes it on code 22.
        Parcel transactForReply = transactForReply(23, obtainParcelWithToken());
        float rotation = transactForReply.readFloat();
        transactForReply.recycle();
        return rotation;
    }

    @Override
    public final void setRotation(float rotation) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        obtainParcelWithToken.writeFloat(rotation);
        transactVoid(22, obtainParcelWithToken);
    }

    @Override
    public final void setAlpha(float alpha) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        obtainParcelWithToken.writeFloat(alpha);
        // Alpha is sent as a float on code 27, and this method checks no range, so the value goes
        // as given.
        transactVoid(27, obtainParcelWithToken);
    }

    @Override
    public final IObjectWrapper getTagObject() throws RemoteException {
        // Code 30 returns the tag as a binder, which is turned into an IObjectWrapper.
        Parcel transactForReply = transactForReply(30, obtainParcelWithToken());
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return wrapper;
    }
}
