/*
 * Part of the backend stand-in (see BackendStandIn): the map web services the app calls over HTTP (directions, place search and details), each answering from the
 * stand-in's in-memory state and the request.
 */
package com.calrano.backend;

final class GoogleRoutes {
    private GoogleRoutes() {
    }

    static void register(BackendStandIn b) {
    }
}
