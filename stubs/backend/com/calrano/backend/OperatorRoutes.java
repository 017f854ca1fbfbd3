/*
 * Part of the backend stand-in (see BackendStandIn): favourites, Bluetooth charging, deployment locations and the operator and fleet screens, each answering from the
 * stand-in's in-memory state and the request.
 */
package com.calrano.backend;

final class OperatorRoutes {
    private OperatorRoutes() {
    }

    static void register(BackendStandIn b) {
    }
}
