package app.status;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCodeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        int i2 = 0;
        // Reads fields up to the section end. Only field 1 sets the code and others are skipped,
        // so without field 1 the code stays 0.
        while (parcel.dataPosition() < i) {
            int q = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(q) != 1) {
                SafeParcelReader.skipUnknownField(parcel, q);
            } else {
                i2 = SafeParcelReader.readInt(parcel, q);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        return new StatusCode(i2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StatusCode[i];
    }
}
