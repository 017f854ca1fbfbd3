package com.weldazo.services.api.directions;

import fb.y_2;

public abstract class DirectionsAdapterFactory implements y_2 {

  /**
   * Every call builds a new factory instance, and nothing is cached.
   */
  public static y_2 create() {
    return new AutoValueGson_DirectionsAdapterFactory();
  }
}
