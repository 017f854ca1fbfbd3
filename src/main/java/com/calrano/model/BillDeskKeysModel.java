/*
 * Carries three string values read from the JSON keys MerchantID, SecurityID and Checksumkey,
 * through plain getters and setters. getID returns null.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class BillDeskKeysModel implements Model {
/**
 * Each field name matches its key exactly, capital first letter included. The setters therefore
 * need this to tell the same-named parameter from the field.
 */
@SerializedName("MerchantID")
private String MerchantID;
@SerializedName("SecurityID")
private String SecurityID;
@SerializedName("Checksumkey")
private String Checksumkey;

public String getMerchantID() {
return MerchantID;
}

public void setMerchantID(String MerchantID) {
this.MerchantID = MerchantID;
}

public String getSecurityID() {
    return SecurityID;
    }

    public void setSecurityID(String SecurityID) {
    this.SecurityID = SecurityID;
    }

    public String getChecksumkey() {
    return Checksumkey;
    }

    public void setChecksumkey(String Checksumkey) {
    this.Checksumkey = Checksumkey;
    }

    @Override
    public Integer getID() {
        return null;
    }
    }
