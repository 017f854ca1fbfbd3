package app.status;

import android.os.Parcel;
import android.os.Parcelable;

import i6.p_2;

/**
 * Parcelable holding one int. Equality and the hash depend only on code.
 */
public class StatusCode extends j6.a_2 {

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
    return p_2.b(code, other.code);
  }

  @Override
  public int hashCode() {
    return p_2.c(code);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int code = this.code;
    // Opens a header and field 1 holds the code. b patches the size at the end. StatusCodeCreator
    // reads field 1 back.
    int v = j6.c_2.a(dest);
    j6.c_2.l(dest, 1, code);
    j6.c_2.b(dest, v);
  }

  public static final class Builder {
    public Builder(PaymentType unused) {
    }

    public StatusCode build() {
      // The builder always produces code 0.
      return new StatusCode(0);
    }
  }
}
