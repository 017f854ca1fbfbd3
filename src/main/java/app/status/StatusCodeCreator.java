package app.status;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusCodeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = j6.b_2.y(parcel);
        int i2 = 0;
        // Reads fields up to the section end. Only field 1 sets the code and others are skipped,
        // so without field 1 the code stays 0.
        while (parcel.dataPosition() < i) {
            int q = j6.b_2.q(parcel);
            if (j6.b_2.i(q) != 1) {
                j6.b_2.x(parcel, q);
            } else {
                i2 = j6.b_2.s(parcel, q);
            }
        }
        j6.b_2.h(parcel, i);
        return new StatusCode(i2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StatusCode[i];
    }
}
