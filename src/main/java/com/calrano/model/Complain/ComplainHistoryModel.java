/*
 * Holds the detail of one complaint as parsed by Gson: station name, comment, status and creation
 * time at the top level, plus two nested lists. Gson builds each element of the IssueHistory array
 * into an IssueHistoryModel and each element of the filelist array into a ComplainFileList, each
 * mapped by its own annotations.
 */
package com.calrano.model.Complain;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ComplainHistoryModel implements Model {

    @SerializedName("ChargingStationName")
    private String ChargingStationName;

    @SerializedName("Comments")
    private String Comments;

    @SerializedName("Status")
    private String Status;

    @SerializedName("UserId")
    private Integer UserId;

    @SerializedName("UserName")
    private String UserName;

    @SerializedName("CreatedOn")
    private String CreatedOn;

    @SerializedName("StatusId")
    private Integer StatusId;

    @SerializedName("IssueID")
    private Integer IssueID;


    /**
     * Stays null rather than empty when the response has no IssueHistory key, so callers of
     * getIssueHistoryModel get null in that case.
     */
    @SerializedName("IssueHistory")
    private ArrayList<IssueHistoryModel> issueHistoryModel;

    public String getChargingStationName() {
        return ChargingStationName;
    }

    public String getComments() {
        return Comments;
    }

    public String getCreatedOn() {
        return CreatedOn;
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

    public ArrayList<IssueHistoryModel> getIssueHistoryModel() {
        return issueHistoryModel;
    }

    /**
     * Declared after the getters but mapped the same way, since Gson matches by key and not by
     * field order; null when filelist is absent.
     */
    @SerializedName("filelist")
    private List<ComplainFileList> fileLists;


    public List<ComplainFileList> getFileLists() {
        return fileLists;
    }
}
