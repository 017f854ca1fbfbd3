/*
 * Decodes a flat JSON object of boolean switches into named fields. Twelve are keyed Gateway1 to
 * Gateway13 and four are keyed ByUnits, ByAmount, ByTime and BySoC. Gson matches on the
 * SerializedName key, so the Java names can change freely but the keys cannot. Any key missing
 * from the JSON leaves its switch false, and no field binds Gateway12, so Gson skips that key if
 * it arrives.
 */
package com.calrano.model.cpoSettings;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class Value implements Model {

    /**
     * Each gateway field pairs a numbered key with a Java name, and callers test an option through
     * its is-getter; for example, isHdfc() reads the value sent under Gateway4.
     */
    @SerializedName("Gateway1")
    private boolean payTm;

    @SerializedName("Gateway2")
    private boolean payUMoney;

    @SerializedName("Gateway3")
    private boolean billDesk;

    @SerializedName("Gateway4")
    private boolean hdfc;

    @SerializedName("Gateway5")
    private boolean ezChangeFonePay;

    @SerializedName("Gateway6")
    private boolean khalti;

    @SerializedName("Gateway7")
    private boolean rezorpay;

    @SerializedName("Gateway8")
    private boolean hsbc;

    @SerializedName("Gateway9")
    private boolean bob;

    @SerializedName("Gateway10")
    private boolean razorpayGateWay;

    @SerializedName("Gateway11")
    private boolean fonepay;

    /**
     * The keys jump from Gateway11 to Gateway13, and this field reads Gateway13.
     */
    @SerializedName("Gateway13")
    private boolean pgKhalti;

    /**
     * The four By fields are separate booleans, so more than one can be true at once; nothing here
     * enforces a single choice.
     */
    @SerializedName("ByUnits")
    private boolean byUnits;

    @SerializedName("ByAmount")
    private boolean byAmount;

    @SerializedName("ByTime")
    private boolean byTime;

    @SerializedName("BySoC")
    private boolean bySoC;

    /**
     * The setters only overwrite the decoded value held in memory; they do not change what was
     * received.
     */
    public boolean isPayTm() {
        return payTm;
    }

    public void setPayTm(boolean payTm) {
        this.payTm = payTm;
    }

    public boolean isPayUMoney() {
        return payUMoney;
    }

    public void setPayUMoney(boolean payUMoney) {
        this.payUMoney = payUMoney;
    }

    public boolean isBillDesk() {
        return billDesk;
    }

    public void setBillDesk(boolean billDesk) {
        this.billDesk = billDesk;
    }

    public boolean isHdfc() {
        return hdfc;
    }

    public void setHdfc(boolean hdfc) {
        this.hdfc = hdfc;
    }

    public boolean isEzChangeFonePay() {
        return ezChangeFonePay;
    }

    public void setEzChangeFonePay(boolean ezChangeFonePay) {
        this.ezChangeFonePay = ezChangeFonePay;
    }

    public boolean isKhalti() {
        return khalti;
    }

    public void setKhalti(boolean khalti) {
        this.khalti = khalti;
    }

    public boolean isRezorpay() {
        return rezorpay;
    }

    public void setRezorpay(boolean rezorpay) {
        this.rezorpay = rezorpay;
    }

    public boolean isHsbc() {
        return hsbc;
    }

    public void setHsbc(boolean hsbc) {
        this.hsbc = hsbc;
    }

    public boolean isBob() {
        return bob;
    }

    public void setBob(boolean bob) {
        this.bob = bob;
    }

    public boolean isRazorpayGateWay() {
        return razorpayGateWay;
    }

    public void setRazorpayGateWay(boolean razorpayGateWay) {
        this.razorpayGateWay = razorpayGateWay;
    }

    public boolean isFonepay() {
        return fonepay;
    }

    public void setFonepay(boolean fonepay) {
        this.fonepay = fonepay;
    }

    public boolean isPgKhalti() {
        return pgKhalti;
    }

    public void setPgKhalti(boolean pgKhalti) {
        this.pgKhalti = pgKhalti;
    }

    public boolean isByUnits() {
        return byUnits;
    }

    public void setByUnits(boolean byUnits) {
        this.byUnits = byUnits;
    }

    public boolean isByAmount() {
        return byAmount;
    }

    public void setByAmount(boolean byAmount) {
        this.byAmount = byAmount;
    }

    public boolean isByTime() {
        return byTime;
    }

    public void setByTime(boolean byTime) {
        this.byTime = byTime;
    }

    public boolean isBySoC() {
        return bySoC;
    }

    public void setBySoC(boolean bySoC) {
        this.bySoC = bySoC;
    }

    /**
     * Returns null because this set of switches has no identifier, so callers of getID() must not
     * unbox the result.
     */
    @Override
    public Integer getID() {
        return null;
    }
}
