/*
 * Mutable static int codes kept in one class, where several names share a value: 1 is Community
 * and LMV, and 3 is ThirdPartyStation, TwoW and Captive. A bare number therefore does not tell
 * which name was meant.
 */
package com.calrano.GlobalConstants;

import androidx.annotation.Keep;

@Keep
public class ChargingStationAndVehicleType {
    public static int Community = 1;
    public static int LMV= 1;

    public static int Oraganisation = 2;
    public static int ThirdPartyStation = 3;
    public static int HMV = 2;
    public static int  TwoW= 3;

    public static int  ThreeW= 4;
    public static int Captive= 3;

    public static int Private= 4;
    public static int ClosedNetworks= 5;
    public static int ThirdPartyNetwork= 6;
    public static int Public= 2;
    public static int All= 0;

}
