/*
 * Carries one charging point's quick-charge booking data as Gson reads it from JSON, and turns the
 * NextSlotInTime and NextSlotOutTime strings into availability text for display.
 * getCurrentTimeUsingCalendar picks where the countdown starts (now if the slot has begun, else
 * the slot start) and records the matching label and availability flag. getTimeDifference,
 * getTimeDifferenceHindi and getMaxTimeAvailableSlot then measure from that point to the slot end
 * and may raise the 15-minute flag. isCurrentlyAvailable and isBookingAvailableMoreThan15Min only
 * report state those calls leave behind, so one of the time methods must run first.
 */
package com.calrano.model;

import android.util.Log;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@Keep
public class QuickChargeBookingModel implements Model {
    @Expose
    @SerializedName("Availability")
    private Integer availability;
    @SerializedName("AveragePerMinuteEnergyConsumed")
    private Double averagePerMinuteEnergyConsumed;
    @Expose
    @SerializedName("BookingFee")
    private Double bookingFee;
    @Expose
    @SerializedName("Capacity")
    private String capacity;
    @Expose
    @SerializedName("ChargerCode")
    private String chargerCode;
    @Expose
    @SerializedName("ChargerTypeID")
    private Object chargerTypeID;
    /**
     * Gson matches the JSON key exactly as written here, so changing the annotation string stops
     * this value from loading.
     */
    @Expose
    @SerializedName("ChargherId")
    private Integer chargherId;
    @SerializedName("ChargingPointCapacity")
    private Double chargingPointCapacity;
    @Expose
    @SerializedName("ChargingPointId")
    private Integer chargingPointId;
    @Expose
    @SerializedName("ChargingStationId")
    private Integer chargingStationId;
    @SerializedName("ConnectorCount")
    private Integer connectorCount;
    @Expose
    @SerializedName("ConnectorFormatId")
    private Integer ConnectorFormatId;
    @Expose
    @SerializedName("ConnectorType")
    private String connectorType;
    @Expose
    @SerializedName("ConnectorTypeId")
    private Integer connectorTypeId;
    @Expose
    @SerializedName("DisabledImageUrl")
    private String disabledImageUrl;
    @Expose
    @SerializedName("IsActive")
    private Boolean isActive;
    @Expose
    @SerializedName("OrganizationId")
    private Integer organizationId;
    @Expose
    @SerializedName("Price")
    private Double price;
    @Expose
    @SerializedName("PriceCount")
    private Integer priceCount;
    @Expose
    @SerializedName("SquenceId")
    private Integer squenceId;
    @Expose
    @SerializedName("StatusID")
    private Integer statusID;
    @Expose
    @SerializedName("StatusName")
    private Object statusName;
    @Expose
    @SerializedName("ActualTotalAmount")
    private Double ActualTotalAmount;
    @Expose
    @SerializedName("ImageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("OCPPStatus")
    private Integer OCPPStatus;
    /**
     * Shared by every full-timestamp parse in this object. SimpleDateFormat keeps working state
     * between calls, so one model's time methods should not run on several threads at once. Gson
     * builds the model through the implicit no-argument constructor, so this initializer still
     * runs after deserialization.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Only ever set to true, by the three duration methods when the remaining time reaches 15
     * minutes. Nothing in this class resets it, so once raised it stays true for this instance
     * even if later calls find less time.
     */
    private boolean bookingAvailbleMoreThan15Min;
    @Expose
    @SerializedName("NextSlotOutTime")
    private String nextSlotOutTime;
    @Expose
    @SerializedName("NextSlotInTime")
    private String nextSlotInTime;

    /**
     * Prefix text left by the last getCurrentTimeUsingCalendar or getNextSlotTime call.
     * getTimeDifference prepends it to its duration string.
     */
    private String labelToUse;
    /**
     * availableFor is used as is when the slot has already begun. availableFrom is followed by the
     * start time and " for ".
     */
    private String availableFor = "Available for ";
    private String availableFrom = "Available from ";


    /**
     * True when the last check found the current time past NextSlotInTime. It stays false until a
     * time method has run.
     */
    private boolean currentlyAvailable;
    @Expose
    @SerializedName("EnableAutoStart")
    private boolean EnableAutoStart;
    @SerializedName("MaxPrice")
    private Double maxPrice;
    @SerializedName("MinPrice")
    private Double minPrice;

    @Expose
    @SerializedName("IsSameUserSlot")
    private Boolean IsSameUserSlot = false;


    @Expose
    @SerializedName("TransactionFeeTax")
    private Double TransactionFeeTax;

    @Expose
    @SerializedName("PriceIncTax")
    private Double PriceIncTax;

    /**
     * Unlike the surrounding fields, these two carry no Gson annotations. Any JSON mapping
     * therefore depends on how the Gson instance names and filters fields, and the setters are the
     * direct way to fill them.
     */
    private Double TransactionFee;
    private Double MinConsumptionForTransactionFee;

    @SerializedName("PriceID")
    private Integer priceID;
    @SerializedName("PriceDetailID")
    private Integer priceDetailID;

    /**
     * Reformats a full "yyyy-MM-dd HH:mm:ss" timestamp as a 12-hour clock time for labels. Null or
     * empty input, and text that fails to parse, give an empty string rather than an exception.
     */
    private String convertDateTimeToTime(String dateTime) {
        if(dateTime!=null && dateTime.length()>0){
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = inputFormat.parse(dateTime);
                SimpleDateFormat outFormat = new SimpleDateFormat("hh:mm a");
                // A timestamp ending in 14:30:00 gives "02:30 PM". The AM/PM marker follows the
                // device's default locale.
                return outFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }


        }

        return "";
    }

    /**
     * Unboxes the capacity for arithmetic and treats a missing ChargingPointCapacity as 0, so
     * callers never unbox null.
     */
    public double capacityInDouble() {
        if(chargingPointCapacity==null){
            return 0;
        }
        return chargingPointCapacity;
    }

    public Double getActualTotalAmount() {
        return ActualTotalAmount;
    }

    public Integer getAvailability() {
        return availability;
    }

    public Double getAveragePerMinuteEnergyConsumed() {
        return averagePerMinuteEnergyConsumed;
    }

    public Double getBookingFee() {
        return bookingFee;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getChargerCode() {
        return chargerCode;
    }

    public Object getChargerTypeID() {
        return chargerTypeID;
    }

    public Integer getChargherId() {
        return chargherId;
    }

    public Double getChargingPointCapacity() {
        return chargingPointCapacity;
    }

    public Integer getChargingPointId() {
        return chargingPointId;
    }

    public Integer getChargingStationId() {
        return chargingStationId;
    }

    public Integer getConnectorCount() {
        return connectorCount;
    }

    public Integer getConnectorFormatId() {
        return ConnectorFormatId;
    }

    public String getConnectorType() {
        return connectorType;
    }

    public Integer getConnectorTypeId() {
        return connectorTypeId;
    }

    public String getDisabledImageUrl() {
        return disabledImageUrl;
    }

    @Override
    public Integer getID() {
        return null;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public Double getMaxPrice() {
        return maxPrice;
    }

    /**
     * Returns the raw milliseconds from the countdown start to NextSlotOutTime, and raises the
     * 15-minute flag when the span is long enough. The result goes negative once the slot end has
     * passed. If either timestamp cannot be used, the exception is caught and 0 comes back.
     */
    public Long getMaxTimeAvailableSlot() {
        long milliseconds = 0;
        try {
            // Calling getCurrentTimeUsingCalendar here also refreshes labelToUse and
            // currentlyAvailable as a side effect.
            milliseconds = convertNextSlotOutTimeToDate().getTime() - getCurrentTimeUsingCalendar().getTime();
            // Hours are counted in full, not wrapped at 24, and minutes are the remainder within
            // the hour. For example, 2,700,000 ms gives 0 hours and 45 minutes, which raises the
            // flag, while 600,000 ms gives 10 minutes and leaves it unchanged.
            int hours = (int) (milliseconds / (1000 * 60 * 60));

            int mins = (int) (milliseconds / (1000 * 60) % 60);
            // Negative spans clamp to zero here, so a slot that has already ended never raises the
            // flag.
            int hours1 = hours > 0 ? hours : 0;
            int mins1 = mins > 0 ? mins : 0;
            if (hours1 > 0 || mins1 >= 15) {
                bookingAvailbleMoreThan15Min = true;
            }

            if (hours1 == 0 && mins1 == 0) {
                return milliseconds;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return milliseconds;
    }

    /**
     * Parses NextSlotOutTime with the shared full-timestamp format and prints the result to
     * standard output. A ParseException yields null, and the callers' catch (Exception) blocks
     * absorb the NullPointerException that follows when they call getTime on it.
     */
    private Date convertNextSlotOutTimeToDate() {
        Date date = null;
        try {
            date = format.parse(nextSlotOutTime);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }


    public Double getMinConsumptionForTransactionFee() {
        return MinConsumptionForTransactionFee;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public String getNextSlotInTime() {
        return nextSlotInTime;
    }

    public String getNextSlotOutTime() {
        return nextSlotOutTime;
    }

    /**
     * Builds the short slot label without measuring a duration. Once the current time is past
     * NextSlotInTime it gives "Available for "; before that it gives only the start time, such as
     * "02:30 PM", with no "Available from" prefix. currentlyAvailable is set to match. On a
     * ParseException both fields keep their previous values and the old label is returned.
     */
    public String getNextSlotTime() {
        try {
            Date startTime = format.parse(nextSlotInTime);
            Date current = new Date();
            boolean afterStartTime = current.after(startTime);
            if (afterStartTime) {

                labelToUse = availableFor;
                currentlyAvailable = true;
            } else {
                labelToUse = convertDateTimeToTime(nextSlotInTime);
                currentlyAvailable = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return labelToUse;
    }

    public Integer getOCPPStatus() {
        return OCPPStatus;
    }

    public Integer getOrganizationId() {
        return organizationId;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getPriceCount() {
        return priceCount;
    }

    public Integer getPriceDetailID() {
        return priceDetailID;
    }

    public Integer getPriceID() {
        return priceID;
    }

    public Double getPriceIncTax() {
        return PriceIncTax;
    }

    public Boolean getSameUserSlot() {
        return IsSameUserSlot;
    }

    public Integer getSquenceId() {
        return squenceId;
    }

    public Integer getStatusID() {
        return statusID;
    }

    public Object getStatusName() {
        return statusName;
    }

    /**
     * Builds the English availability text: the label set by getCurrentTimeUsingCalendar, followed
     * by the time left until NextSlotOutTime in days, hours and minutes, with zero parts left out.
     * If parsing fails, the exception is caught and only the label left from an earlier call comes
     * back.
     */
    public String getTimeDifference() {
        long milliseconds;
        String strToUse = "";
        try {
            milliseconds = convertNextSlotOutTimeToDate().getTime() - getCurrentTimeUsingCalendar().getTime();


            // Hours wrap at 24 because whole days are split off below. For example, 95,400,000 ms
            // gives 1 day, 2 hours and 30 minutes, so with the slot already running the result is
            // "Available for 1 day 2 Hr 30 Mins".
            int hours = (int) ((milliseconds / (1000 * 60 * 60)) % 24);

            int mins = (int) (milliseconds / (1000 * 60) % 60);
            int days = (int) (milliseconds / (1000 * 60 * 60 * 24));
            // Logs the day count at error level under the tag "day..".
            Log.e("day..", days + "");
            int days1 = days > 0 ? days : 0;
            int hours1 = hours > 0 ? hours : 0;
            int mins1 = mins > 0 ? mins : 0;
            if (days1 > 0 || hours1 > 0 || mins1 >= 15) {
                bookingAvailbleMoreThan15Min = true;
            }

            // The seven branches cover every mix of days, hours and minutes where at least one
            // part is non-zero, and each names only the non-zero parts. A span of exactly 2 hours
            // gives "2 Hr".
            if (days1 == 0 && hours1 > 0 && mins1 > 0) {
                strToUse = hours1 + " Hr " + mins1 + " Mins";
            } else if (days1 > 0 && hours1 > 0 && mins1 > 0) {
                strToUse = days1 + " day " + hours1 + " Hr " + mins1 + " Mins";
            } else if (days1 > 0 && hours1 == 0 && mins1 > 0) {
                strToUse = days1 + " day " + mins1 + " Mins";
            } else if (days1 > 0 && hours1 > 0 && mins1 == 0) {
                strToUse = days1 + " day " + hours1 + " Hr";
            } else if (days1 == 0 && hours1 == 0 && mins1 > 0) {
                strToUse = mins1 + " Mins";
            } else if (days1 == 0 && hours1 > 0 && mins1 == 0) {
                strToUse = hours1 + " Hr";
            } else if (days1 > 0 && hours1 == 0 && mins1 == 0) {
                strToUse = days1 + " day";
            }
            // Seconds are dropped, so a span under one minute, an ended slot and a negative span
            // all land here and return this text without the label.
            if (days1 == 0 && hours1 == 0 && mins1 == 0) {
                return "Not available for today";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return labelToUse + strToUse;
    }

    // Returns the current time when the slot has already started, otherwise the slot start time.
    private Date getCurrentTimeUsingCalendar() {
        Date date = null;
        try {
            // If NextSlotInTime does not parse, date is still null when returned, and the callers'
            // getTime call then fails inside their catch blocks.
            Date start = format.parse(nextSlotInTime);
            date = new Date();
            boolean afterStartTime = date.after(start);

            if (afterStartTime) {
                //available now
                labelToUse = availableFor;
                currentlyAvailable = true;
            } else {
                // A start at 14:30 gives the label "Available from 02:30 PM for ", ready for
                // getTimeDifference to append the duration.
                labelToUse = availableFrom + convertDateTimeToTime(nextSlotInTime) + " for ";
                currentlyAvailable = false;
                // Measuring from the slot start instead of now means a slot that has not begun is
                // reported at its full length.
                date = start;
                //not available now
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Takes the same measurement as getMaxTimeAvailableSlot but renders it with Hindi words for
     * hours and minutes. Unlike getTimeDifference it never prepends labelToUse, although the call
     * still updates that field.
     */
    public String getTimeDifferenceHindi() {
        long milliseconds;
        String strToUse = "";

        try {
            milliseconds = convertNextSlotOutTimeToDate().getTime() - getCurrentTimeUsingCalendar().getTime();
            int hours = (int) (milliseconds / (1000 * 60 * 60));

            int mins = (int) (milliseconds / (1000 * 60) % 60);

            int hours1 = hours > 0 ? hours : 0;
            int mins1 = mins > 0 ? mins : 0;
            if (hours1 > 0 || mins1 >= 15) {
                bookingAvailbleMoreThan15Min = true;
            }


            // Both parts always appear, so exactly 2 hours gives "2 घंटे 0 मिनट". Hours are not
            // split into days, so 26 hours stays 26.
            strToUse = hours1 + " घंटे " + mins1 + " मिनट";
            if (hours1 == 0 && mins1 == 0) {
                // A span under one minute, or one already past, returns this English text. A
                // caught exception returns the empty string instead.
                strToUse = "Not available for today";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return strToUse;
    }

    public Double getTransactionFee() {
        return TransactionFee;
    }

    public Double getTransactionFeeTax() {
        return TransactionFeeTax;
    }

    /**
     * Date-only format used to compare the calendar days of the two slot timestamps.
     * SimpleDateFormat.parse stops after the date and ignores the time that follows.
     */
    SimpleDateFormat todateDateFormate = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Returns true only when NextSlotInTime and NextSlotOutTime fall on the same calendar day,
     * since both are read as midnight of their date. A slot ending on a later day returns false;
     * the before check only logs.
     */
    public boolean getTwentyFourHrsAvailable() {

        try {
            Date slotStartDate = todateDateFormate.parse(nextSlotInTime);
            Date slotEndDate = todateDateFormate.parse(nextSlotOutTime);
            if(slotStartDate.equals(slotEndDate)){
                Log.e("slotStartDate equal.. ","");
                return true;
            }else{
                if(slotStartDate.before(slotEndDate)){
                    Log.e("slotStartDate before.. ","");
                }
            }




        }
        catch (ParseException e) {
            // Unlike the other time methods, this one rethrows a ParseException as an unchecked
            // exception, so an unparsable slot string reaches the caller.
            throw new RuntimeException(e);
        }

        return false;
    }

    /**
     * Reflects only what earlier duration calls found, and reads false until one of them has
     * raised it.
     */
    public boolean isBookingAvailableMoreThan15Min() {
        return bookingAvailbleMoreThan15Min;
    }

    public boolean isCurrentlyAvailable() {
        return currentlyAvailable;
    }

    public boolean isEnableAutoStart() {
        return EnableAutoStart;
    }

    public void setActualTotalAmount(Double actualTotalAmount) {
        ActualTotalAmount = actualTotalAmount;
    }

    public void setAvailability(Integer availability) {
        this.availability = availability;
    }

    public void setAveragePerMinuteEnergyConsumed(Double averagePerMinuteEnergyConsumed) {
        this.averagePerMinuteEnergyConsumed = averagePerMinuteEnergyConsumed;
    }

    public void setBookingFee(Double bookingFee) {
        this.bookingFee = bookingFee;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setChargerCode(String chargerCode) {
        this.chargerCode = chargerCode;
    }

    public void setChargerTypeID(Object chargerTypeID) {
        this.chargerTypeID = chargerTypeID;
    }

    public void setChargherId(Integer chargherId) {
        this.chargherId = chargherId;
    }

    public void setChargingPointCapacity(Double chargingPointCapacity) {
        this.chargingPointCapacity = chargingPointCapacity;
    }

    public void setChargingPointId(Integer chargingPointId) {
        this.chargingPointId = chargingPointId;
    }

    public void setChargingStationId(Integer chargingStationId) {
        this.chargingStationId = chargingStationId;
    }

    public void setConnectorCount(Integer connectorCount) {
        this.connectorCount = connectorCount;
    }

    public void setConnectorFormatId(Integer connectorFormatId) {
        ConnectorFormatId = connectorFormatId;
    }

    public void setConnectorType(String connectorType) {
        this.connectorType = connectorType;
    }

    public void setConnectorTypeId(Integer connectorTypeId) {
        this.connectorTypeId = connectorTypeId;
    }

    public void setDisabledImageUrl(String disabledImageUrl) {
        this.disabledImageUrl = disabledImageUrl;
    }

    public void setEnableAutoStart(boolean enableAutoStart) {
        EnableAutoStart = enableAutoStart;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setMaxPrice(Double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinConsumptionForTransactionFee(Double minConsumptionForTransactionFee) {
        MinConsumptionForTransactionFee = minConsumptionForTransactionFee;
    }

    public void setMinPrice(Double minPrice) {
        this.minPrice = minPrice;
    }

    public void setNextSlotInTime(String nextSlotInTime) {
        this.nextSlotInTime = nextSlotInTime;
    }

    public void setNextSlotOutTime(String nextSlotOutTime) {
        this.nextSlotOutTime = nextSlotOutTime;
    }

    public void setOCPPStatus(Integer OCPPStatus) {
        this.OCPPStatus = OCPPStatus;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setPriceCount(Integer priceCount) {
        this.priceCount = priceCount;
    }

    public void setPriceDetailID(Integer priceDetailID) {
        this.priceDetailID = priceDetailID;
    }

    public void setPriceIncTax(Double priceIncTax) {
        PriceIncTax = priceIncTax;
    }

    public void setSameUserSlot(Boolean sameUserSlot) {
        IsSameUserSlot = sameUserSlot;
    }

    public void setSquenceId(Integer squenceId) {
        this.squenceId = squenceId;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

    public void setStatusName(Object statusName) {
        this.statusName = statusName;
    }

    public void setTransactionFee(Double transactionFee) {
        TransactionFee = transactionFee;
    }

    public void setTransactionFeeTax(Double transactionFeeTax) {
        TransactionFeeTax = transactionFeeTax;
    }
}
