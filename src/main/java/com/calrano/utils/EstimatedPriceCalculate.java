/*
 * Declares an empty class with no fields or methods.
 */
package com.calrano.utils;

public class EstimatedPriceCalculate {

}
