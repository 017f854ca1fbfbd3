/*
 * Part of the backend stand-in (see BackendStandIn): roaming (OCPI) stations, bookings and charging sessions, each answering from the
 * stand-in's in-memory state and the request.
 */
package com.calrano.backend;

final class RoamingRoutes {
    private RoamingRoutes() {
    }

    static void register(BackendStandIn b) {
    }
}
