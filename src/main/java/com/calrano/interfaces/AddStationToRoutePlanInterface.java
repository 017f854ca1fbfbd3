/*
 * An empty interface with no methods, so implementing it requires no behavior.
 */
package com.calrano.interfaces;

public interface AddStationToRoutePlanInterface {

}
