/*
 * Gson-mapped key/value row of a booking's details, with a numeric type and a method that gives a
 * Hindi label for the key. getHindiKeyName passes the key to a private string switch that matches
 * English labels exactly. It returns the Hindi label for a match or the key unchanged otherwise.
 * The value and type are never translated or consulted.
 */
package com.calrano.model.bookingDetails;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BookingDetail implements Model {

    /**
     * Type is stored and exposed but plays no part in the Hindi lookup.
     */
    @SerializedName("Type")
    @Expose
    private Integer type;
    @SerializedName("Key")
    @Expose
    private String key;
    @SerializedName("Value")
    @Expose
    private String value;

    public String getKey() {
        return key;
    }

    @Override
    public Integer getID() {
        return null;
    }

    public String getValue() {
        return value;
    }

    public Integer getType() {
        return type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Throws a NullPointerException when key is null, such as when the JSON lacks Key, because a
     * Java switch on a null String does so.
     */
    public String getHindiKeyName() {
        return getHindiName(this.key);
    }

    private String getHindiName(String keyName) {
        // Starting from the key itself is what lets unmatched labels fall through unchanged
        // without a default branch; for example, "Discount" comes back as "Discount".
        String hindiName = keyName;
        // Matching uses String.equals, so it is sensitive to case, spaces and punctuation:
        // "Booking Id" maps, but "Booking ID" returns as given.
        switch (keyName) {
            case "Booking Id":
                hindiName = "बुकिंग आईडी";
                break;
            case "Mobile Number":
                hindiName = "मोबाइल नंबर";
                break;
            case "Booking Date":
                hindiName = "बुकिंग की तारीख";
                break;
            case "Booking Amount (non-refundable) (₹)":
                hindiName = "बुकिंग राशि (अप्रतिदेय) (₹)";
                break;
            case "Booking Mode":
                hindiName = "बुकिंग मोड";
                break;
            case "Payment Mode":
                hindiName = "भुगतान का प्रकार";
                break;
            case "Station Name":
                hindiName = "स्टेशन का नाम";
                break;
            case "Connector":
                hindiName = "योजक";
                break;
            case "Charger Code":
                hindiName = "चार्जर कोड";
                break;
            case "Connector Type":
                hindiName = "कनेक्टर टाइप";
                break;
            case "Booking Start Time":
                hindiName = "बुकिंग का समय शुरू";
                break;
            case "Booking In Time":
                hindiName = "समय में बुकिंग";
                break;
            case "Actual In Time":
                hindiName = "वास्तविक समय में";
                break;
            case "Start Time":
                hindiName = "समय शुरू";
                break;
            case "End Time":
                hindiName = "अंतिम समय";
                break;
            case "Booking Out Time":
                hindiName = "बुकिंग आउट समय";
                break;
            case "Actual Out Time":
                hindiName = "वास्तविक समय बाहर";
                break;
            case "Payment Status":
                hindiName = "भुगतान स्थिति";
                break;
            case "Booking Amount (₹)":
                hindiName = "बुकिंग राशि (₹)";
                break;
            case "Total Amount paid (₹)":
                hindiName = "भुगतान की गई राशि (₹)";
                break;
            case "Promo Code Discount (₹)":
                hindiName = "प्रोमो कोड छूट (₹)";
                break;
            // This case and the next differ only by the space before the bracket, so each spelling
            // of the label needs its own entry.
            case "Units Consumed(kW)":
                hindiName = "दइकाइयाँ (kW)";
                break;
            case "Units Consumed (kW)":
                hindiName = "इकाइयाँ खपत (kW)";
                break;
            case "Charging Amount (₹)":
                hindiName = "चार्जिंग राशि (₹)";
                break;
            // Example: key "Tax (₹)" returns "कर (₹)". The rupee sign and brackets are part of the
            // match, so "Tax(₹)" would not map.
            case "Tax (₹)":
                hindiName = "कर (₹)";
                break;
            case "Total Amount Payable (₹)":
                hindiName = "कुल देय राशि (₹)";
                break;
            case "Total Amount (paid before charging) (₹)":
                hindiName = "कुल राशि (चार्ज करने से पहले भुगतान किया गया) (₹)";
                break;
            case "Balance Amount Payable (₹)":
                hindiName = "देय राशि (₹)";
                break;
            case "OTP":
                hindiName = "ओटीपी";
                break;
            case "ID Tag":
                hindiName = "आईडी टैग";
                break;
            case "Vehicle Number":
                hindiName = "वाहन संख्या";
                break;
            case "Refund Amount (₹)":
                hindiName = "धन की वापसी (₹)";
                break;
            case "Cancelled On":
                hindiName = "रद्द कर दिया गया";
                break;
            // kWh is a separate label from the kW entries above, so each unit spelling needs its
            // own case.
            case "Units Consumed (kWh)":
                hindiName = "इकाइयाँ खपत (kWh)";
                break;
            case "Final Amount (after charging) (₹)":
                hindiName = "अंतिम राशि (चार्ज करने के बाद) (₹))";
                break;
            // Adding a label that repeats an existing case is a compile error, since string switch
            // labels must be distinct.
            case "Name":
                hindiName = "नाम";
                break;
        }
        return hindiName;
    }
}
