/*
 * Holds one entry of a complaint list as parsed by Gson: issue number, creation time, status text
 * and description, each read through its own getter.
 */
package com.calrano.model.Complain;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

public class GetAllComplainModel implements Model {

    @SerializedName("IssueID")
    private Integer IssueID;

    /**
     * Kept as the raw JSON string; no date parsing happens in this class.
     */
    @SerializedName("CreatedOn")
    private String CreatedOn;

    @SerializedName("Status")
    private String Status;

    @SerializedName("Description")
    private String Description;

    public String getCreatedOn() {
        return CreatedOn;
    }

    public String getDescription() {
        return Description;
    }

    @Override
    public Integer getID() {
        return null;
    }

    public Integer getIssueID() {
        return IssueID;
    }

    public String getStatus() {
        return Status;
    }
}
