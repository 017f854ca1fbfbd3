/*
 * Part of the backend stand-in (see BackendStandIn): the subscription plans a user buys, suspends and revokes, each answering from the
 * stand-in's in-memory state and the request.
 */
package com.calrano.backend;

final class SubscriptionRoutes {
    private SubscriptionRoutes() {
    }

    static void register(BackendStandIn b) {
    }
}
