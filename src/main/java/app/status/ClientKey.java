package app.status;

import i6.p_2;

/**
 * Every instance is equal to every other and they share one hash, so any new ClientKey() serves as
 * the same key.
 */
public final class ClientKey implements g6.a_2.d_2 {

  @Override
  public final boolean equals(Object o) {
    return o instanceof ClientKey;
  }

  @Override
  public final int hashCode() {
    return p_2.c(ClientKey.class);
  }
}
