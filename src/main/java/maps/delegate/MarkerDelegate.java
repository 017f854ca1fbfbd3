/*
 * Marker operations called on a maps object through a binder: position, title, snippet, rotation,
 * alpha, dragging, the info window and the tag, plus equality and a hash answered by the remote
 * side. MarkerDelegateProxy implements it over a binder, and MarkerDelegateStub chooses between a
 * local object and that proxy. Every method can throw RemoteException.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

public interface MarkerDelegate extends IInterface {
    void destroy() throws RemoteException;

    boolean equalsRemote(MarkerDelegate markerDelegate) throws RemoteException;

    int getHashCode() throws RemoteException;

    LatLng getPosition() throws RemoteException;

    float getRotation() throws RemoteException;

    String getSnippet() throws RemoteException;

    IObjectWrapper getTagObject() throws RemoteException;

    String getTitle() throws RemoteException;

    void hideInfoWindow(IObjectWrapper wrapper) throws RemoteException;

    boolean isInfoWindowShown() throws RemoteException;

    void release() throws RemoteException;

    void remove() throws RemoteException;

    void setAlpha(float alpha) throws RemoteException;

    void setDraggable(boolean draggable) throws RemoteException;

    void setPosition(LatLng latLng) throws RemoteException;

    void setRotation(float rotation) throws RemoteException;

    void setSnippet(String snippet) throws RemoteException;

    void setTitle(String title) throws RemoteException;

    void showInfoWindow(IObjectWrapper wrapper) throws RemoteException;
}
