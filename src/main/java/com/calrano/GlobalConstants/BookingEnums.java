/*
 * Booking result codes are all negative (-2 to -8) and are kept apart from the booking mode values
 * 1 to 4 below, so no result code collides with a mode value.
 */
package com.calrano.GlobalConstants;

import androidx.annotation.Keep;

@Keep
public class BookingEnums {
    public final static int ValidInTime = -3;
    public final static int SlotAlreadyBooked = -2;
    public final static int EstimatedPriceHigh = -4;
    public static final int MaxBookingDays = -5;
    public static final int MaxBookingTime = -6;
    public static final int MaxBookingUser = -7;
    public static final int SlotBookedBySameUser = -8;


    public final static int TimeBased = 1;
    public final static int AmountBased = 2;
    public final static int UnitBaeed = 3;
    public final static int SoCBased = 4;
}
