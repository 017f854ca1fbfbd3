/*
 * Holds one entry of a complaint's status history, which Gson builds from each element of the
 * IssueHistory array in ComplainHistoryModel.
 */
package com.calrano.model.Complain;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

public class IssueHistoryModel implements Model {

    @SerializedName("AssignedTo")
    private String AssignedTo;

    /**
     * Receives the JSON ID, yet getID below returns null instead of this field.
     */
    @SerializedName("ID")
    private Integer ID;

    /**
     * The annotation's key must match the server's JSON spelling exactly, or this field stays
     * null.
     */
    @SerializedName("AssigneToId")
    private Integer AssigneToId;

    @SerializedName("Status")
    private String Status;

    @SerializedName("Comment")
    private String Comment;

    @SerializedName("StatusId")
    private Integer StatusId;

    @SerializedName("CreatedOn")
    private String CreatedOn;

    public String getAssignedTo() {
        return AssignedTo;
    }

    public String getComment() {
        return Comment;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    @Override
    public Integer getID() {
        return null;
    }

    public String getStatus() {
        return Status;
    }
}
