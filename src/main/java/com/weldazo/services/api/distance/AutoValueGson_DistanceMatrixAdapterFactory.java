/*
 * Resolves Gson adapters for the same model classes as the directions factory, including
 * WalkingOptions and AnnotationOptions, under the distance-matrix factory type. For each requested
 * type, create checks the raw class against the models one after another. It returns the adapter
 * built by the first matching model's static typeAdapter(gson) and passes along the calling Gson
 * so that nested values resolve through it. Any other type gets null.
 */
package com.weldazo.services.api.distance;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.weldazo.services.api.directions.models.DirectionsRoute;
import com.weldazo.services.api.directions.models.LegAnnotation;
import com.weldazo.services.api.directions.models.BannerComponents;
import com.weldazo.services.api.directions.models.DirectionsResponse;
import com.weldazo.services.api.directions.models.StepManeuver;
import com.weldazo.services.api.directions.models.RouteOptions;
import com.weldazo.services.api.directions.models.MaxSpeed;
import com.weldazo.services.api.directions.models.LegStep;
import com.weldazo.services.api.directions.models.IntersectionLanes;
import com.weldazo.services.api.directions.models.BannerText;
import com.weldazo.services.api.directions.models.DirectionsWaypoint;
import com.weldazo.services.api.directions.models.StepIntersection;
import com.weldazo.services.api.directions.models.DirectionsError;
import com.weldazo.services.api.directions.models.RouteLeg;
import com.weldazo.services.api.directions.models.BannerInstructions;
import com.weldazo.services.api.directions.models.VoiceInstructions;

import com.weldazo.services.api.directions.WalkingOptions;
import com.weldazo.services.api.directions.AnnotationOptions;

public final class AutoValueGson_DistanceMatrixAdapterFactory extends DistanceMatrixAdapterFactory {

  /**
   * The unchecked cast holds only because each return sits behind a test that rawType is the model
   * class or one of its subclasses.
   */
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // getRawType strips type arguments: for List<RouteLeg> the raw class is List and no test
    // matches. Gson then uses its own collection handling, which asks its factories, this one
    // included, for the RouteLeg element adapter.
    Class<? super T> rawType = type.getRawType();
    // A subclass of BannerComponents also passes this test and receives the BannerComponents
    // adapter; the order of these checks decides which adapter wins when more than one would
    // match.
    if (BannerComponents.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BannerComponents.typeAdapter(gson);
    }
    if (BannerInstructions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BannerInstructions.typeAdapter(gson);
    }
    if (BannerText.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BannerText.typeAdapter(gson);
    }
    if (DirectionsError.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DirectionsError.typeAdapter(gson);
    }
    if (DirectionsResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DirectionsResponse.typeAdapter(gson);
    }
    if (DirectionsRoute.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DirectionsRoute.typeAdapter(gson);
    }
    if (DirectionsWaypoint.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DirectionsWaypoint.typeAdapter(gson);
    }
    if (IntersectionLanes.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) IntersectionLanes.typeAdapter(gson);
    }
    if (LegAnnotation.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LegAnnotation.typeAdapter(gson);
    }
    if (LegStep.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LegStep.typeAdapter(gson);
    }
    if (MaxSpeed.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MaxSpeed.typeAdapter(gson);
    }
    if (RouteLeg.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) RouteLeg.typeAdapter(gson);
    }
    if (RouteOptions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) RouteOptions.typeAdapter(gson);
    }
    if (StepIntersection.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StepIntersection.typeAdapter(gson);
    }
    if (StepManeuver.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StepManeuver.typeAdapter(gson);
    }
    if (VoiceInstructions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) VoiceInstructions.typeAdapter(gson);
    }
    if (WalkingOptions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) WalkingOptions.typeAdapter(gson);
    }
    if (AnnotationOptions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AnnotationOptions.typeAdapter(gson);
    }
    // null signals that the type is outside this factory, leaving Gson to consult the next factory
    // in its list.
    return null;
  }
}
