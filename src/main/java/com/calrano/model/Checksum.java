/*
 * Holds the merchant id and checksum hash that Gson reads from the checksum reply, with getters
 * and setters for each.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

/**
 * Paytm checksum reply of GenerateCheckSumHash: the merchant id and the checksum for the order.
 */
@Keep
public class Checksum implements Model {
    /**
     * The JSON keys are upper-case and differ from the field names, so SerializedName carries the
     * mapping. A missing key leaves the field null.
     */
    @SerializedName("MID")
    private String mId;
    @SerializedName("CHECKSUMHASH")
    private String checksumHash;

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getChecksumHash() {
        return checksumHash;
    }

    public void setChecksumHash(String checksumHash) {
        this.checksumHash = checksumHash;
    }

    @Override
    public Integer getID() {
        // The reply has no id of its own.
        return null;
    }
}
