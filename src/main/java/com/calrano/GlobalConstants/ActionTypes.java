/*
 * Integer codes that name data operations. Every value is distinct, but the values are neither
 * contiguous nor in declaration order: Deactivate is 4 and Activate is 5, GetByDistance is 89,
 * AssignVehicleActionId is 100, and 8, 41, 43, 44 and 47 to 50 are unused here. Each field is a
 * static final int literal, so its value is copied into callers at compile time, and changing it
 * requires rebuilding those callers. @Keep stops code shrinking from removing or renaming the
 * class.
 */
package com.calrano.GlobalConstants;

import androidx.annotation.Keep;

@Keep
public class ActionTypes {
    public static final int Delete = -1;
    public static final int Insert = 0;
    public static final int Update = 1;
    public static final int GetById = 2;
    public static final int GetAll = 3;
    public static final int Activate = 5;
    public static final int Deactivate = 4;
    public static final int Search = 6;
    public static final int UpdateStatus = 7;
    public static final int GetCount = 9;
    public static final int GetByName = 10;
    public static final int GetByManufature = 11;
    public static final int GetByModal = 12;
    public static final int GetByStatus = 13;
    public static final int GetAllWithoutDelete = 14;
    public static final int GetInvoiceOrderHeadDetail = 15;
    public static final int GetInvoiceItemDetail = 16;
    public static final int GetFeedBackCustomerRating = 17;
    public static final int GetFeedBackOverAllExperience = 18;
    public static final int GetFeedBackTimelyReponse = 19;
    public static final int GetFeedBackOverAllSatisfaction = 20;
    public static final int GetByCustomerId = 21;
    public static final int GetByOrderId = 22;
    public static final int GetByCustomerIdGrid = 23;
    public static final int GetByOrderIdGrid = 24;
    public static final int GetStandById = 25;
    public static final int GetOnRoadId = 26;
    public static final int GetOffRoad = 27;
    public static final int GetDriverRole = 28;
    public static final int GetAllDrivers = 29;
    public static final int GetAllUsers = 30;
    public static final int GetAllUsersWithoutDelete = 31;
    public static final int GetDriverCount = 32;
    public static final int GetAllDriversWithoutDelete = 33;
    public static final int GetByItemId = 34;
    public static final int GetByDate = 35;
    public static final int GetByFavourite = 36;
    public static final int GetByRatings = 37;
    public static final int GetByRadius = 38;
    public static final int GetByAllFilter = 39;
    public static final int GetByAvailability = 40;
    /**
     * 89 sits far from its neighbours, so a new code must be checked against the whole list, not
     * only against the last value.
     */
    public static final int GetByDistance = 89;
    public static final int GetByLoginID = 42;
    public static final int AutoComplete = 46;
    public static final int CancelByID = 45;

    public static final int CancelBookingTime = 53;
    public static final int GetByUser = 51;
    public static final int AssignVehicleActionId = 100;
    public static final int PaymentStatus = 52;
    public static final int UpdateInvoiceGeneration = 54;
    public static final int UpdateBookingFee = 55;
    public static final int UpdateFinalPayment = 56;
}
