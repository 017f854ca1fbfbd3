/*
 * Wraps one GeoPoint so it can pass through a Parcel. writeToParcel writes the two ints from
 * getLatitudeE6 and getLongitudeE6, and the private constructor reads them back in the same order
 * to rebuild the point.
 */
package com.calrano.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.image.GeoPoint;

public class RouteGeoPointList implements Parcelable {

    private GeoPoint geoPoint;

    /**
     * The reads must follow the write order: latitude first, then longitude. Swapping them would
     * silently swap the coordinates.
     */
    private RouteGeoPointList(Parcel in) {
        int valueLat= in.readInt();
        int valueLong = in.readInt();
            geoPoint = new GeoPoint(valueLat, valueLong);
    }

    public static final Creator<RouteGeoPointList> CREATOR = new Creator<RouteGeoPointList>() {
        @Override
        public RouteGeoPointList createFromParcel(Parcel in) {
            return new RouteGeoPointList(in);
        }

        @Override
        public RouteGeoPointList[] newArray(int size) {
            return new RouteGeoPointList[size];
        }
    };

    /**
     * Returns 0 because the parcel holds only two ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // geoPoint must be non-null here. The only constructor is private and always sets it from
        // parcel data.
        parcel.writeInt(geoPoint.getLatitudeE6());
        parcel.writeInt(geoPoint.getLongitudeE6());
    }
}
