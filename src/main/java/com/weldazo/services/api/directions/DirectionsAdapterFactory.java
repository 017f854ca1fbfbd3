/*
 * Abstract Gson factory type; create() returns the concrete adapter factory for registration.
 */
package com.weldazo.services.api.directions;

import com.google.gson.TypeAdapterFactory;

public abstract class DirectionsAdapterFactory implements TypeAdapterFactory {

  public static TypeAdapterFactory create() {
    return new AutoValueGson_DirectionsAdapterFactory();
  }
}
