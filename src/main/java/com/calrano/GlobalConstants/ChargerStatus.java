/*
 * Integer charger status codes. Active and emergency share the value 1.
 */
package com.calrano.GlobalConstants;

import androidx.annotation.Keep;

@Keep
public class ChargerStatus {
    public final static int Active = 1;
    public final static int Closed=2;
    public final static  int emergency=1;
}
