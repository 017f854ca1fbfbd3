/*
 * Gson model of a payment option whose identity is the concatenation of bank name, pay mode and
 * card scheme, which equals, hashCode and toString all use; the etag is the only field with a
 * setter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentOption {
    @SerializedName("bankName")
    private String bankName;
    @SerializedName("cardScheme")
    private String cardScheme;
    @SerializedName("enabled")
    private Boolean enabled;
    @SerializedName("etag")
    private String etag;
    @SerializedName("payMode")
    private String payMode;
    @SerializedName("pages")
    private ArrayList<PageOperations> pages = null;

    public String getBankName() {
        return bankName;
    }

    public String getCardScheme() {
        return cardScheme;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getEtag() {
        return etag;
    }

    public String getPayMode() {
        return payMode;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof PaymentOption)) {
            return false;
        }
        if (object == this) {
            return true;
        }
        PaymentOption rhs = (PaymentOption) object;
        // Concatenation renders null parts as "null", for example bank "X", mode "NB" and a null
        // scheme give "XNBnull"; enabled, etag and pages play no part in equality.
        String lhsOperationDetails = getBankName() + getPayMode() + getCardScheme();
        String rhsOperationDetails = rhs.getBankName() + rhs.getPayMode() + rhs.getCardScheme();
        return lhsOperationDetails.equals(rhsOperationDetails);
    }

    @Override
    public int hashCode() {
        // Hashes the same concatenated string that equals compares, so equal options get equal
        // hash codes in sets and maps.
        return (getBankName() + getPayMode() + getCardScheme()).hashCode();
    }

    public ArrayList<PageOperations> getPages() {
        return pages;
    }

    /**
     * Changing the etag does not affect equals or hashCode, so an option can be updated while it
     * sits in a hash set.
     */
    public void setEtag(String etag) {
        this.etag = etag;
    }

    @Override
    public String toString() {
        return getBankName()+getPayMode()+getCardScheme();
    }
}
