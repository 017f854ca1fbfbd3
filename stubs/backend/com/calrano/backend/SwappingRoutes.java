/*
 * Part of the backend stand-in (see BackendStandIn): battery swapping outlets, batteries, swaps and swapping subscriptions, each answering from the
 * stand-in's in-memory state and the request.
 */
package com.calrano.backend;

final class SwappingRoutes {
    private SwappingRoutes() {
    }

    static void register(BackendStandIn b) {
    }
}
