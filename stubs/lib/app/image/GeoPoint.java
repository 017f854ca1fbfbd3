// Stand-in for the MapmyIndia map SDK's GeoPoint (com.mmi.util.GeoPoint, named app.image.GeoPoint here): the SDK
// is not served. A latitude/longitude pair; Parcelable (intents carry lists of them) and Serializable (models
// holding them are Java-serialized).
package app.image;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GeoPoint implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    private double latitude;
    private double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Microdegrees, as the SDK's int form (RouteGeoPointList parcels a point as two such ints). */
    public GeoPoint(int latitudeE6, int longitudeE6) {
        this(latitudeE6 / 1E6, longitudeE6 / 1E6);
    }

    public int getLatitudeE6() {
        return (int) Math.round(latitude * 1E6);
    }

    public int getLongitudeE6() {
        return (int) Math.round(longitude * 1E6);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GeoPoint && ((GeoPoint) o).latitude == latitude && ((GeoPoint) o).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<GeoPoint> CREATOR = new Creator<GeoPoint>() {
        @Override
        public GeoPoint createFromParcel(Parcel in) {
            return new GeoPoint(in.readDouble(), in.readDouble());
        }

        @Override
        public GeoPoint[] newArray(int size) {
            return new GeoPoint[size];
        }
    };
}
