/*
 * A single no-argument callback that the implementer runs through showAllRoutes.
 */
package com.calrano.interfaces;

import androidx.annotation.Keep;

@Keep
public interface PreviewRouteInterface {
    void showAllRoutes();
}
