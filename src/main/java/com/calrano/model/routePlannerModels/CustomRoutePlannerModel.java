/*
 * Packs a route request into an object that can travel in a Parcel: start and destination
 * coordinates, waypoints keyed by integer order, and the vehicle, plus two location strings set
 * only by setter. Callers fill it through setters. writeToParcel writes four values, and CREATOR
 * rebuilds the object through the Parcel constructor, which reads the same four in the same order.
 * Readers get points as LatLng or as a new GeoPoint, and get waypoints as a sorted copy.
 */
package com.calrano.model.routePlannerModels;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.calrano.model.VehicleModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.Map;
import java.util.TreeMap;

import app.image.GeoPoint;

@Keep
public class CustomRoutePlannerModel implements Parcelable {

    /**
     * Parcelable requires this creator; rebuilding goes through the Parcel constructor, so the
     * read order is kept in one place.
     */
    public static final Creator<CustomRoutePlannerModel> CREATOR = new Creator<CustomRoutePlannerModel>() {
        @Override
        public CustomRoutePlannerModel createFromParcel(Parcel in) {
            return new CustomRoutePlannerModel(in);
        }

        @Override
        public CustomRoutePlannerModel[] newArray(int size) {
            return new CustomRoutePlannerModel[size];
        }
    };


    /**
     * Keys set the waypoint order; the getter returns them ascending, so keys 2, 0, 1 come back as
     * 0, 1, 2 whatever map type was stored.
     */
    private Map<Integer, LatLng> wayPointsLatLng;

    private LatLng startingLatLng;
    private LatLng destinationLatLng;

    private VehicleModel vehicleModel;
    /**
     * Both ELoc strings are set only through setters and are not written to the parcel, so an
     * instance rebuilt from a Parcel has them null.
     */
    private String startELoc;
    private String destELoc;

    public CustomRoutePlannerModel() {
    }

    /**
     * Reads start, destination, vehicle and waypoints in the order writeToParcel wrote them; the
     * class loader lets readValue resolve the stored Parcelable types, and reordering the reads
     * would put values in the wrong fields or fail a cast.
     */
    public CustomRoutePlannerModel(Parcel in) {
        startingLatLng = (LatLng) in.readValue(this.getClass().getClassLoader());
        destinationLatLng = (LatLng) in.readValue(this.getClass().getClassLoader());
        vehicleModel = (VehicleModel) in.readValue(this.getClass().getClassLoader());
        wayPointsLatLng = (Map) in.readValue(this.getClass().getClassLoader());
    }

    public String getDestELoc() {
        return destELoc;
    }

    public LatLng getDestinationLatLng() {
        return destinationLatLng;
    }

    /**
     * Builds a new GeoPoint on each call; destinationLatLng must be set first, or reading its
     * latitude throws NullPointerException, and the same holds for the starting point below.
     */
    public GeoPoint getDestinationPointGeoPoint() {
        return new GeoPoint(destinationLatLng.latitude, destinationLatLng.longitude);
    }

    public String getStartELoc() {
        return startELoc;
    }

    public LatLng getStartingLatLng() {
        return startingLatLng;
    }

    public GeoPoint getStartingPointGeoPoint() {
        return new GeoPoint(startingLatLng.latitude, startingLatLng.longitude);
    }

    public VehicleModel getVehicleModel() {
        return vehicleModel;
    }

    /**
     * Returns a new TreeMap, so keys come back ascending and changes to the result leave the
     * stored map untouched; the map must be set first, because TreeMap's copy constructor throws
     * NullPointerException on null.
     */
    public Map<Integer, LatLng> getWayPointsLatLng() {
        new TreeMap<>(wayPointsLatLng);
        return new TreeMap<>(wayPointsLatLng);
    }

    public void setDestELoc(String destELoc) {
        this.destELoc = destELoc;
    }

    public void setDestinationLatLng(LatLng destinationLatLng) {
        this.destinationLatLng = destinationLatLng;
    }

    public void setStartELoc(String startELoc) {
        this.startELoc = startELoc;
    }

    public void setStartingLatLng(LatLng startingLatLng) {
        this.startingLatLng = startingLatLng;
    }

    public void setVehicleModel(VehicleModel vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public void setWayPointsLatLng(Map<Integer, LatLng> wayPointsLatLng) {
        this.wayPointsLatLng = wayPointsLatLng;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format the Parcel constructor reads back; a new field has to go
        // in at the same position in both methods.
        dest.writeValue(startingLatLng);
        dest.writeValue(destinationLatLng);
        dest.writeValue(vehicleModel);
        dest.writeValue(wayPointsLatLng);

    }

}
