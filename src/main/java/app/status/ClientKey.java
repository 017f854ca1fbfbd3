/*
 * API options in which every ClientKey equals every other and all of them share one hash, so any
 * two instances count as the same option set.
 */
package app.status;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class ClientKey implements Api.ApiOptions.Optional {

  @Override
  public final boolean equals(Object o) {
    return o instanceof ClientKey;
  }

  @Override
  public final int hashCode() {
    return Objects.hashCode(ClientKey.class);
  }
}
