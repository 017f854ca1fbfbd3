/*
 * Holds one file attached to a complaint, filled by Gson from the JSON key named in each
 * annotation. Only the file name and path have getters; the other fields are filled but this class
 * gives no way to read them.
 */
package com.calrano.model.Complain;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

public class ComplainFileList implements Model {

    @SerializedName("Id")
    private Integer Id;

    @SerializedName("file")
    private String file;

    @SerializedName("imageslist")
    private String imageslist;

    @SerializedName("FilePath")
    private String FilePath;

    @SerializedName("FileName")
    private String FileName;

    @SerializedName("FileExtension")
    private String FileExtension;

    @SerializedName("IssueId")
    private Integer IssueId;

    @SerializedName("Comments")
    private String Comments;

    @SerializedName("CreatedBy")
    private Integer CreatedBy;

    @SerializedName("ModifiedBy")
    private Integer ModifiedBy;

    @SerializedName("StatusId")
    private Integer StatusId;

    @SerializedName("OrganizationId")
    private Integer OrganizationId;

    @SerializedName("UserId")
    private Integer UserId;

    @SerializedName("UserName")
    private String UserName;

    /**
     * Gson leaves a field null when its key is absent from the JSON, so this getter and
     * getFilePath can return null.
     */
    public String getFileName() {
        return FileName;
    }

    public String getFilePath() {
        return FilePath;
    }

    /**
     * Always returns null, whatever Id the JSON held.
     */
    @Override
    public Integer getID() {
        return null;
    }
}
