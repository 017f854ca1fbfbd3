/*
 * Part of the backend stand-in (see BackendStandIn): the organisation's web pages the app opens (legal, FAQ, contact, help, invoice view, reports), each answering from the
 * stand-in's in-memory state and the request.
 */
package com.calrano.backend;

final class WebRoutes {
    private WebRoutes() {
    }

    static void register(BackendStandIn b) {
    }
}
