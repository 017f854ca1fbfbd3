/*
 * Integer codes for charger kinds: AC is 1 and DC is 2.
 */
package com.calrano.GlobalConstants;

import androidx.annotation.Keep;

@Keep
public class ChargerTypes {
    public final static int AC = 1;
    public final static int DC = 2;
}
