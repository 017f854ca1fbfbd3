/*
 * Declares an empty public class with no fields or methods.
 */
package com.calrano.utility;

public class AppUrls {
}
