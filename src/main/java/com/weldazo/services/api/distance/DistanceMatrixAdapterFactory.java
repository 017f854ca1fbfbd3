/*
 * Abstract Gson factory base for the distance adapter factory; declares nothing.
 */
package com.weldazo.services.api.distance;

import com.google.gson.TypeAdapterFactory;

public abstract class DistanceMatrixAdapterFactory implements TypeAdapterFactory {
}
