/*
 * Station category codes, which repeat the Community, Public and Captive values defined elsewhere.
 */
package com.calrano.GlobalConstants;

import androidx.annotation.Keep;

@Keep
public class ChargingStationType {
     public static int Community= 1;
     public static int Captive= 3;
     public static int Public= 2;



}
