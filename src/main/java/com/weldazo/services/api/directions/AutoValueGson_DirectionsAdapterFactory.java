package com.weldazo.services.api.directions;

import com.google.gson.reflect.TypeToken;

import fb.e_2;
import fb.x_2;

import hd.ModelG;
import hd.ModelH;
import hd.CurrentPinViewBinding;
import hd.ModelJ;
import hd.RouteResponse;
import hd.RouteTrip;
import hd.ModelM;
import hd.ModelN;
import hd.ModelO;
import hd.ModelP;
import hd.ModelQ;
import hd.ModelR;
import hd.ModelS;
import hd.ModelT;
import hd.ModelU;
import hd.ModelV;

import id.ModelE;
import id.ModelF;

/**
 * Keeps the same checks in the same order as AutoValueGson_DistanceMatrixAdapterFactory. A class
 * added to only one of them is handled by only that factory.
 */
public final class AutoValueGson_DirectionsAdapterFactory extends DirectionsAdapterFactory {

  /**
   * The casts are unchecked. A branch also fires when T is a subclass of the listed class, and it
   * then returns that class's result.
   */
  @SuppressWarnings("unchecked")
  @Override
  public <T> x_2<T> create(e_2 gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    if (CurrentPinViewBinding.class.isAssignableFrom(rawType)) {
      return (x_2<T>) CurrentPinViewBinding.create(gson);
    }
    if (ModelU.class.isAssignableFrom(rawType)) {
      return (x_2<T>) ModelU.create(gson);
    }
    if (ModelP.class.isAssignableFrom(rawType)) {
      return (x_2<T>) ModelP.create(gson);
    }
    if (ModelS.class.isAssignableFrom(rawType)) {
      return (x_2<T>) ModelS.create(gson);
    }
    if (ModelJ.class.isAssignableFrom(rawType)) {
      return (x_2<T>) ModelJ.create(gson);
    }
    if (ModelG.class.isAssignableFrom(rawType)) {
      return (x_2<T>) ModelG.create(gson);
    }
    if (ModelQ.class.isAssignableFrom(rawType)) {
      return (x_2<T>) ModelQ.create(gson);
    }
    if (ModelO.class.isAssignableFrom(rawType)) {
      return (x_2<T>) ModelO.create(gson);
    }
    if (ModelH.class.isAssignableFrom(rawType)) {
      return (x_2<T>) ModelH.create(gson);
    }
    if (ModelN.class.isAssignableFrom(rawType)) {
      return (x_2<T>) ModelN.create(gson);
    }
    if (ModelM.class.isAssignableFrom(rawType)) {
      return (x_2<T>) ModelM.create(gson);
    }
    if (ModelT.class.isAssignableFrom(rawType)) {
      return (x_2<T>) ModelT.create(gson);
    }
    if (RouteTrip.class.isAssignableFrom(rawType)) {
      return (x_2<T>) RouteTrip.create(gson);
    }
    if (ModelR.class.isAssignableFrom(rawType)) {
      return (x_2<T>) ModelR.create(gson);
    }
    if (RouteResponse.class.isAssignableFrom(rawType)) {
      return (x_2<T>) RouteResponse.create(gson);
    }
    if (ModelV.class.isAssignableFrom(rawType)) {
      return (x_2<T>) ModelV.create(gson);
    }
    if (ModelE.class.isAssignableFrom(rawType)) {
      return (x_2<T>) ModelE.create(gson);
    }
    if (ModelF.class.isAssignableFrom(rawType)) {
      return (x_2<T>) ModelF.create(gson);
    }
    // A type matching none of the listed classes gets null, so callers must be ready for a null
    // result.
    return null;
  }
}
