package com.calrano.service;

import androidx.annotation.Keep;

/**
 * The location service under the name the map screens use for its broadcast
 * (LocationMonitoringService.ACTION_LOCATION_BROADCAST); it is ForegroundLocationService.
 */
@Keep
public class LocationMonitoringService extends ForegroundLocationService {
}
