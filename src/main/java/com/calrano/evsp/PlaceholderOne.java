/*
 * Declares an empty final class in this package with no members.
 */
package com.calrano.evsp;

public final class PlaceholderOne {
}
