/*
 * Holds the organisation's settings exactly as Gson reads them, exposed through getters only,
 * apart from one setter in Notification. Primitive fields read false or 0 when their key is
 * missing. CanPayPartially, CSK27, CSK30, Notification and the string fields stay null instead.
 * Callers must therefore null-check those before use, while flags such as CSK2 can be used
 * directly.
 */
package com.calrano.model.applicationSettings;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The organisation's application settings (GetOrganizationApplicationSettings), copied into
 * ConfigurationSetting and kept in preferences as JSON. The CSKn keys are the server's setting
 * numbers: CSK2 book now, CSK5 non-available chargers, CSK10 unavailable stations on the map,
 * CSK12 payment page after a failed payment, CSK21 meter reading, CSK22 green as orange, CSK24
 * promo codes, CSK26 wallet, CSK27 map radius, CSK28 map API (1 Google), CSK29 autocomplete API,
 * CSK30 estimate modes, CSK35 e-mail, CSK46 park and charge, CSK55 cash wallet. CSK27 is boxed,
 * so an absent radius is null.
 */
@Keep
public class ApplicationSettingsModel implements Model {
    @SerializedName("CSK2")
    private boolean CSK2;
    /**
     * Boxed Boolean, so a missing key is null and stays distinct from an explicit false.
     */
    @SerializedName("CanPayPartially")
    private Boolean CanPayPartially;
    @SerializedName("CSK5")
    private boolean CSK5;
    @SerializedName("CSK10")
    private boolean CSK10;
    /**
     * The invoice fields are kept as the text received and are null when absent.
     */
    @SerializedName("MobileInvoice")
    private String MobileInvoice;
    @SerializedName("MobileCorporateInvoice")
    private String MobileCorporateInvoice;
    /**
     * An int, so a missing CSK12 reads as 0, the same value as an explicit 0.
     */
    @SerializedName("CSK12")
    private int CSK12;
    /**
     * Kept as text, not a number, so callers must parse it. It is null when the key is absent.
     */
    @SerializedName("BookingTimeRFIDFailure")
    private String BookingTimeRFIDFailure;
    @SerializedName("CSK21")
    private boolean CSK21;
    @SerializedName("CSK22")
    private boolean CSK22;
    @SerializedName("CSK24")
    private boolean CSK24;
    /**
     * The three limits below are ints and read 0 when their key is missing, so a 0 cannot be told
     * apart from an absent setting.
     */
    @SerializedName("Maxbookingtime")
    private int Maxbookingtime;
    @SerializedName("MaxBookingDays")
    private int MaxBookingDays;
    @SerializedName("UnlockExpiryTime")
    private int UnlockExpiryTime;
    @SerializedName("CSK26")
    private boolean CSK26;
    @SerializedName("CSK27")
    private Double CSK27;
    @SerializedName("CSK28")
    private int CSK28;
    @SerializedName("CSK29")
    private boolean CSK29;
    /**
     * A nested object, null when the key is absent. getCSK30().getByAmount() then throws, so the
     * object must be checked before its flags are read.
     */
    @SerializedName("CSK30")
    private CSK30 CSK30;
    @SerializedName("AutoExtendBooking")
    private boolean AutoExtendBooking;
    /**
     * The field name starts with a lower-case c, as does its getter getcSK35, while SerializedName
     * keeps the JSON key CSK35.
     */
    @SerializedName("CSK35")
    private boolean cSK35;
    /**
     * Null when the key is absent, so getNotification().getEmailND4() needs a null check first.
     */
    @SerializedName("Notification")
    private Notification Notification;
    @SerializedName("CSK46")
    private boolean cSK46;
    @SerializedName("EnableBookingFee")
    private boolean EnableBookingFee;
    @SerializedName("CSK55")
    private boolean CSK55;
    /**
     * Both release intervals are strings. They must be parsed before use as numbers, and a missing
     * key gives null, not 0.
     */
    @SerializedName("ReleaseIntervalForFailedBookingForQuickChargeInMins")
    private String ReleaseIntervalForFailedBookingForQuickChargeInMins;
    @SerializedName("ReleaseIntervalForFailedBookingForBookNowInMins")
    private String ReleaseIntervalForFailedBookingForBookNowInMins;

    /**
     * Boolean settings use get-prefixed getters, not is-prefixed ones, and each returns the raw
     * field.
     */
    public boolean getCSK2() {
        return CSK2;
    }

    public Boolean getCanPayPartially() {
        return CanPayPartially;
    }

    public boolean getCSK5() {
        return CSK5;
    }

    public boolean getCSK10() {
        return CSK10;
    }

    public String getMobileInvoice() {
        return MobileInvoice;
    }

    public String getMobileCorporateInvoice() {
        return MobileCorporateInvoice;
    }

    public int getCSK12() {
        return CSK12;
    }

    public String getBookingTimeRFIDFailure() {
        return BookingTimeRFIDFailure;
    }

    public boolean getCSK21() {
        return CSK21;
    }

    public boolean getCSK22() {
        return CSK22;
    }

    public boolean getCSK24() {
        return CSK24;
    }

    public int getMaxbookingtime() {
        return Maxbookingtime;
    }

    public int getMaxBookingDays() {
        return MaxBookingDays;
    }

    public int getUnlockExpiryTime() {
        return UnlockExpiryTime;
    }

    public boolean getCSK26() {
        return CSK26;
    }

    public Double getCSK27() {
        return CSK27;
    }

    public int getCSK28() {
        return CSK28;
    }

    public boolean getCSK29() {
        return CSK29;
    }

    public CSK30 getCSK30() {
        return CSK30;
    }

    public boolean getAutoExtendBooking() {
        return AutoExtendBooking;
    }

    public boolean getcSK35() {
        return cSK35;
    }

    public Notification getNotification() {
        return Notification;
    }

    public boolean getcSK46() {
        return cSK46;
    }

    public boolean getEnableBookingFee() {
        return EnableBookingFee;
    }

    public boolean getCSK55() {
        return CSK55;
    }

    public String getReleaseIntervalForFailedBookingForQuickChargeInMins() {
        return ReleaseIntervalForFailedBookingForQuickChargeInMins;
    }

    public String getReleaseIntervalForFailedBookingForBookNowInMins() {
        return ReleaseIntervalForFailedBookingForBookNowInMins;
    }

    @Override
    public Integer getID() {
        // Settings carry no id, so getID returns null.
        return null;
    }

    /**
     * Notification settings; EmailND4 turns on the e-mail notification.
     */
    @Keep
    public static class Notification implements Serializable {
        /**
         * A primitive boolean, so a missing EmailND4 reads as false and leaves the e-mail
         * notification off.
         */
        @SerializedName("EmailND4")
        private boolean EmailND4;

        public boolean getEmailND4() {
            return EmailND4;
        }

        public void setEmailND4(boolean emailND4) {
            EmailND4 = emailND4;
        }
    }
}
