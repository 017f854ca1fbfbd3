/*
 * Declares an empty final class with no fields or methods.
 */
package com.calrano.application;

public final class EmptyApplicationMarkerB {
}
