/*
 * An empty class with no fields or methods, so it has no behavior.
 */
package com.calrano.manager;

public class EncreptedSharedPrefences {

}
