/*
 * Static helpers that turn charge amounts, prices, connector capacities and battery charge levels
 * into minute counts, "HH hr & MM min" labels, costs and formatted date-times. The price-based
 * duration path runs chargingDurationByPrice through unitsForPrice, and the charge-level path runs
 * estimateChargeDuration through consumedUnitsForSoc and chargeCostForSoc, which read
 * Constants.INITIAL_SOC. Several duration and price methods scale their result by a
 * station-discount factor, and roundTo does most of the decimal rounding. Most parse failures are
 * caught, printed and turned into an empty string, "0", 0 or a one-element array, so callers must
 * check what comes back.
 */
package com.calrano.utils;

import android.util.Log;
import android.widget.SeekBar;

import com.calrano.GlobalConstants.Constants;
import com.calrano.model.ConnectorTypeDetailsModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CalculateThirdParty {

    /**
     * Returns the product rounded to two decimals through roundTo, e.g. 1.234 × 2 = 2.468 → 2.47;
     * a null argument fails on unboxing.
     */
    public static Double multiplyRounded(Double adouble, Double bdouble) {
        return roundTo(adouble * bdouble, 2);
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm" text, adds the hours and minutes through Calendar so overflow
     * carries into the next hour or day (23:30 plus 1 and 45 gives 01:15 next day), and formats it
     * back in the same pattern. A ParseException yields "", but non-numeric hrs or min throw
     * NumberFormatException to the caller.
     */
    public static String addHoursMinutes(String dateInString, String hrs, String min) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        String selectedDateTime = "";
        try {
            Date date = format.parse(dateInString);

            Calendar calendarDate = Calendar.getInstance();
            calendarDate.setTime(date);

            int hrsAdd = Integer.parseInt(hrs);
            int minAdd = Integer.parseInt(min);

            calendarDate.add(Calendar.HOUR, hrsAdd);
            calendarDate.add(Calendar.MINUTE, minAdd);

            selectedDateTime = format.format(calendarDate.getTime());
            Log.e("selectedDateTime.. ", selectedDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return selectedDateTime;
    }


    /**
     * Returns "0" when any input is zero, otherwise (amount / price) × 60 as text, e.g. amount 10
     * and price 5 give "120.0"; mRideSeekBarValue only takes part in the zero check and the log.
     */
    public static String calculateMaxDuration(Double mRideSeekBarValue, Double amount, Double price) {
        String time = "0";

        if (mRideSeekBarValue != 0 && price != 0 && amount != 0) {
            Log.e("VRC", mRideSeekBarValue + "");
            Log.e("VBC", amount + "");
            Log.e("CCC", price + "");

            Double costPerMinute = amount / price;
            Double calculateMinutes = (costPerMinute) * 60;
            time = String.valueOf(calculateMinutes);
            Log.e("calculateMaxDuration. ", time);
        }
        return time;
    }

    /**
     * Plain percentage with no rounding, e.g. 200 and 15 give 30.0.
     */
    public static Double percentOf(Double val, Double percent) {
        return ((val * percent) / 100);
    }

    /**
     * Lenient "mm" parsing lets counts above 59 roll into hours, so "90" becomes "01:30" and
     * "1500" wraps past a day to "01:00"; non-numeric text returns "".
     */
    public static String formatMinutesToTime(String minutes) {
        String convertedHrsMint = "";
        DateFormat outputFormat = new SimpleDateFormat("mm", Locale.getDefault());
        try {
            Date date = outputFormat.parse(minutes);
            DateFormat outputFormatNew = new SimpleDateFormat("HH:mm", Locale.getDefault());
            convertedHrsMint = outputFormatNew.format(date);
            Log.e("convertedHrsMint. ", convertedHrsMint);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertedHrsMint;
    }


    /**
     * Shifts the current time by the given hours and minutes (negative values move it back) and
     * formats it as "yyyy-MM-dd HH:mm".
     */
    public static String addToCurrentTime(int hrs, int min) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        try {
            Calendar cal = Calendar.getInstance();

            cal.add(Calendar.HOUR_OF_DAY, hrs);
            cal.add(Calendar.MINUTE, min);

            String newTime = dateFormat.format(cal.getTime());
            Log.e("getAddNewTime..", newTime);

            return newTime;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Amount ÷ price gives units (two decimals), units ÷ connector capacity gives hours (three
     * decimals, HALF_UP), and hours × 60 is rounded to whole minutes: 100 at price "10" and
     * capacity "7.5" give 10.0 → 1.333 → 80 minutes → "01 hr & 20 min". Any failure, including a
     * blank result from unitsForPrice, an unparsable or zero capacity or a null model, returns the
     * one-element array {""}, so check the length before reading index 1.
     */
    public static String[] chargingDurationByPrice(Double value, ConnectorTypeDetailsModel connectorTypeDetailsModel, Double stationDiscount) {
        try {
            Double estimatedConsumption = Double.parseDouble(unitsForPrice(value, connectorTypeDetailsModel.getPrice()));
            Double val = BigDecimal.valueOf(estimatedConsumption).divide(BigDecimal.valueOf(Double.parseDouble(connectorTypeDetailsModel.getCapacity())), 3, RoundingMode.HALF_UP).doubleValue();
            long mProgress = Math.round(val * 60);

            // Scale the duration by the station discount percentage (integer division)
            if (stationDiscount > 0) {
                // The factor is 100 divided by the whole part of the discount: 50 doubles the
                // minutes, 30 triples them, anything above 100 zeroes them, and a discount between
                // 0 and 1 divides by zero, which the catch turns into {""}.
                mProgress *= 100 / stationDiscount.intValue();
            }

            String str = "";
            // Minutes left after whole hours are total − hours × 60, so 80 prints "01 hr & 20
            // min"; below 60 the subtraction leaves the total itself, so 45 prints "45 min".
            if (mProgress >= 60) {
                str = String.format("%02d hr & %02d min",
                        TimeUnit.MINUTES.toHours(mProgress),
                        TimeUnit.MINUTES.toMinutes(mProgress) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(mProgress)));
            } else {
                str = String.format("%02d min",
                        TimeUnit.MINUTES.toMinutes(mProgress) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(mProgress)));
            }
            Log.e("CharginPrice", "est consumption: " + estimatedConsumption + " capacity: " + connectorTypeDetailsModel.getCapacity() + " value: " + val + "mProgress : " + mProgress + " dur: " + str);

            return new String[]{"" + mProgress, "" + str};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{""};
    }


    /**
     * Units for the charge-level gain are multiplied by 60, rounded, divided by capacity and
     * rounded to whole minutes HALF_UP: 24 units at capacity 7.2 give 1440 / 7.2 = 200 minutes,
     * "03 hr & 20 min". There is no try block, so a zero capacity (Infinity reaches BigDecimal) or
     * a discount between 0 and 1 throws to the caller.
     */
    public static String[] estimateChargeDuration(Double batteryCapacity, Double chargePrice, int SOC, Double capacity, Double stationDiscount) {

        String consumedUnitInSOC = consumedUnitsForSoc(batteryCapacity, chargePrice, SOC);
        double priceOfConsumedUnitInSoc = Double.parseDouble(consumedUnitInSOC) * 60;
        priceOfConsumedUnitInSoc = roundTo(priceOfConsumedUnitInSoc, 2);
        double timeinMin = priceOfConsumedUnitInSoc / capacity;
        double roundedTimeInMin = roundTo(timeinMin, 2);

        BigDecimal result = new BigDecimal(roundedTimeInMin);
        result = result.setScale(0, RoundingMode.HALF_UP);

        long mProgress = (long) result.doubleValue();

        if (stationDiscount > 0) {
            mProgress *= 100 / stationDiscount.intValue();
        }

        String str = "";
        if (mProgress >= 60) {
            str = String.format("%02d hr & %02d min",
                    TimeUnit.MINUTES.toHours(mProgress),
                    TimeUnit.MINUTES.toMinutes(mProgress) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(mProgress)));
        } else {
            str = String.format("%02d min",
                    TimeUnit.MINUTES.toMinutes(mProgress) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(mProgress)));
        }

        Log.d("SOC for time :", Constants.INITIAL_SOC + " -- timeInMin " + timeinMin + "  --" + result+ "-=-=" + roundedTimeInMin);

        return new String[]{"" + mProgress, "" + str};
    }


    /**
     * Seek-bar progress ÷ capacity is rounded up to two decimals, then × 60 and truncated:
     * progress 10 at capacity "7.5" gives 1.3333 → 1.34 → 80.4 → 80 minutes. Failures return {""}.
     */
    public static String[] durationFromSeekBar(SeekBar seekBarValue, ConnectorTypeDetailsModel connectorTypeDetailsModel, Double stationDiscount) {
        try {

            BigDecimal valBD = BigDecimal.valueOf(seekBarValue.getProgress());
            Double val = valBD.divide(BigDecimal.valueOf(Double.parseDouble(connectorTypeDetailsModel.getCapacity())), 2, RoundingMode.UP).doubleValue();

            long time = (long) (val * 60);

            if (stationDiscount > 0) {
                time = time * (100 / stationDiscount.intValue());
            }

            String str = "";
            if (time >= 60) {
                str = String.format("%02d hr & %02d min",
                        TimeUnit.MINUTES.toHours(time),
                        TimeUnit.MINUTES.toMinutes(time) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(time)));
            } else {
                str = String.format("%02d min",
                        TimeUnit.MINUTES.toMinutes(time) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(time)));
            }

            return new String[]{"" + time, "" + str};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{""};
    }


    /**
     * Minutes become hours and are multiplied by power, e.g. 90 minutes at power 10 cost 15.0; a
     * reduction of 80 then gives 12.0, rounded to two decimals. A null percentage is caught and
     * yields "".
     */
    public static String estimateCost(double time, int power, Double priceReductionInPercent) {
        try {
            double fullPrice = (time / 60) * power;
            // A positive percentage keeps only that share of the full price
            if (priceReductionInPercent > 0) {
                fullPrice = fullPrice * (priceReductionInPercent / 100);
            }

            fullPrice = roundTo(fullPrice, 2);

            return String.valueOf(fullPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Dividing the cost by the price leaves batteryCapacity × charge-level gain / 100, rounded to
     * two decimals; a zero price gives 0/0 = NaN, which roundTo turns into "0.0", and a level
     * below the initial one gives a negative count.
     */
    public static String consumedUnitsForSoc(Double batteryCapacity, Double chargePrice, int SOC) {
        Double estimatedConsumption = chargeCostForSoc(batteryCapacity, chargePrice, SOC);
        Double val = estimatedConsumption / chargePrice;
        val = roundTo(val, 2);
        return String.valueOf(val);
    }

    /**
     * Price × capacity × percentage points gained / 100, e.g. 0.3 × 50 × 40 / 100 = 6.0.
     */
    public static Double chargeCostForSoc(Double batteryCapacity, Double chargePrice, int SOC) {
        return chargePrice * batteryCapacity * (SOC - Constants.INITIAL_SOC) / 100;
    }


    /**
     * Divides the amount by the parsed price and rounds to two decimals, e.g. 25 and "8" give
     * 3.125 → "3.13"; a null or unparsable price returns "".
     */
    public static String unitsForPrice(Double value, String price) {
        try {
            double estimatedConsumption = Double.parseDouble(String.valueOf(value)) / Double.parseDouble(price);
            Log.e("RoundedFig", estimatedConsumption + "  " + (int) (Math.ceil(estimatedConsumption)));
            Log.e("CharginPrice", "progress: " + value + " price: " + price + " total: " + estimatedConsumption);
            return String.valueOf(roundTo(estimatedConsumption, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Scales by 10^n, rounds with Math.round (ties go toward positive infinity, so −0.025 gives
     * −0.02) and scales back, e.g. 3.14159 → 314 → 3.14. NaN becomes 0.0, a negative n throws
     * IllegalArgumentException, and products beyond the long range clamp to Long.MAX_VALUE or
     * MIN_VALUE.
     */
    public static double roundTo(double value, int noOfDecimals) {
        if (noOfDecimals < 0) throw new IllegalArgumentException();
        long factor = (long) Math.pow(10, noOfDecimals);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * Converts the hourly commissionPrice to a per-minute rate, multiplies by minutes and by
     * totalAmountForElectricity, e.g. 12 / 60 × 30 × 1.5 = 9.0, with no rounding. A positive
     * discount divides by 100 / discount in floating point, i.e. keeps that share, so 50 gives
     * 4.5; a null discount is caught and yields 0.0.
     */
    public static double totalChargingPrice(double commissionPrice, double totalAmountForElectricity,
                                            int EstimatedTimeinMin, Double stationDiscount) {

        Log.d("Loc TotalCharginPriceNew capacity :",
                commissionPrice + " price: " + totalAmountForElectricity
                        + " time: " + EstimatedTimeinMin);
        Double.parseDouble(String.valueOf(EstimatedTimeinMin));
        Double estimatedConsumption = commissionPrice / 60;

        double price = totalAmountForElectricity;
        try {
            estimatedConsumption = (estimatedConsumption * EstimatedTimeinMin) * price;

            if (stationDiscount > 0) {
                estimatedConsumption = estimatedConsumption / (100 / stationDiscount);
            }

            return estimatedConsumption;
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
    }

    /**
     * Removes "Hr", "Min" and spaces and turns "&" into ":", so "02 Hr & 30 Min" gives "02:30".
     * Matching is case-sensitive, and text lacking either word gives "00:00".
     */
    public static String formatHrMinToClock(String value) {
        String hr = "00:00";
        if (value.contains("Hr") && value.contains("Min")) {
            String hrsReplace = value.replace("Hr", "");
            hr = hrsReplace.replace("Min", "").replace(" ", "").replace("&", ":");
            Log.e("hrsReplace by amount", hrsReplace);
            Log.e("andReplace by amount", hr);
        }
        return hr;
    }

    /**
     * Parses both "dd-MM-yyyy HH:mm" times and keeps hours modulo 24 plus minutes modulo 60, so
     * whole days drop out: 25 h 10 min gives 70 and a reversed order gives a negative count. A
     * parse failure returns 0, but a discount between 0 and 1 throws ArithmeticException, which is
     * not caught.
     */
    public static int minutesBetween(String old_time, String new_time, Double stationDiscount) {

        int minutes = 0;
        String FORMAT = "dd-MM-yyyy HH:mm";

        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT, Locale.getDefault());

        Calendar cal = Calendar.getInstance();

        try {
            Date d1 = sdf.parse(old_time);
            Date d2 = sdf.parse(new_time);

            long difference = d2.getTime() - d1.getTime();

            long seconds = difference / 1000;
            long difference_In_Seconds = seconds % 60;
            long difference_In_Minutes = (difference / (1000 * 60)) % 60;
            long difference_In_Hours = (difference / (1000 * 60 * 60)) % 24;

            Log.e("time in min", " difference_In_Minutes..." + (difference_In_Hours * 60) + difference_In_Minutes);

            minutes = (int) difference_In_Minutes + ((int) difference_In_Hours * 60);

            if (stationDiscount > 0) {
                minutes = minutes * (100 / stationDiscount.intValue());
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return minutes;
    }

}
