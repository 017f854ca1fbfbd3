package com.weldazo.services.api.distance;

import fb.y_2;

/**
 * Unlike DirectionsAdapterFactory, this offers no static create(), so build the AutoValueGson
 * subclass directly.
 */
public abstract class DistanceMatrixAdapterFactory implements y_2 {
}
