/*
 * Holds one int code and carries it across a Parcel in SafeParcel format. writeToParcel writes the
 * code as field 1, and StatusCodeCreator, exposed as CREATOR, reads it back. Equality and hashCode
 * depend on the code alone, so two instances with code 0 are equal.
 */
package app.status;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class StatusCode extends AbstractSafeParcelable {

  public static final Parcelable.Creator<StatusCode> CREATOR = new StatusCodeCreator();

  public final int code;


  public StatusCode(int code) {
    this.code = code;
  }


  public static Builder newBuilder() {
    return new Builder(null);
  }


  @Override
  public boolean equals(Object o) {
    if (!(o instanceof StatusCode)) {
      return false;
    }
    StatusCode other = (StatusCode) o;
    return Objects.equal(code, other.code);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(code);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Opens a header and field 1 holds the code. finishObjectHeader patches the size at the end. StatusCodeCreator
    // reads field 1 back.
    int headerStart = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, code);
    SafeParcelWriter.finishObjectHeader(dest, headerStart);
  }

  public static final class Builder {
    public Builder(Void unused) {
    }

    /**
     * Each build() returns a new StatusCode with code 0. The Void constructor argument is ignored,
     * and the Builder has no way to set another value.
     */
    public StatusCode build() {
      return new StatusCode(0);
    }
  }
}
