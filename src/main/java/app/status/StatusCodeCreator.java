/*
 * Rebuilds a StatusCode from a SafeParcel by walking the fields up to the end given in the header.
 * It keeps field 1 as the code and skips every other field id.
 */
package app.status;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCodeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // The code stays 0 if field 1 is absent. If field 1 appears twice, the last value read
        // wins.
        int code = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                code = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StatusCode(code);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StatusCode[size];
    }
}
