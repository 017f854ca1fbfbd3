/*
 * Describes one image or file entry nested in an amenity record's ApplicationImages list. Gson
 * maps each field from the key in its @SerializedName. The keys mix spellings such as CategoryID,
 * StatusID and ReferenceId, and Gson matches them case-sensitively, so each must stay exactly as
 * sent. The accessors store and return values unchanged.
 */
package com.calrano.model.Amenities;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ApplicationImagesModel {


    /**
     * These ID-suffixed keys differ in case from the Id-suffixed keys in AmenitiesListModel. A
     * value named alike in both classes is therefore bound to a different JSON key in each.
     */
    @SerializedName("CategoryID")
    @Expose
    private Integer CategoryID;
    @SerializedName("FileName")
    @Expose
    private String FileName;
    @SerializedName("CreatedOn")
    @Expose
    private String CreatedOn;
    /**
     * BinaryFiles is held as one string exactly as received. Nothing here decodes or checks it, so
     * any use of its content is left to the caller.
     */
    @SerializedName("BinaryFiles")
    @Expose
    private String BinaryFiles;
    @SerializedName("SubCategoryID")
    @Expose
    private Integer SubCategoryID;
    @SerializedName("Description")
    @Expose
    private String Description;
    /**
     * FileExtension, FileName and FilePath are separate strings and nothing here joins them, so
     * building a full name or path is left to the caller.
     */
    @SerializedName("FileExtension")
    @Expose
    private String FileExtension;
    @SerializedName("FilePath")
    @Expose
    private String FilePath;
    @SerializedName("StatusID")
    @Expose
    private Integer StatusID;
    @SerializedName("CreatedBy")
    @Expose
    private Integer CreatedBy;
    @SerializedName("OrganizationID")
    @Expose
    private Integer OrganizationID;
    @SerializedName("ReferenceId")
    @Expose
    private Integer ReferenceId;
    @SerializedName("ActionID")
    @Expose
    private Integer ActionID;
    @SerializedName("Comments")
    @Expose
    private String Comments;
    /**
     * FileSize is a String, so sorting or summing sizes needs parsing first. Compared as text,
     * "10" sorts before "9".
     */
    @SerializedName("FileSize")
    @Expose
    private String FileSize;
    /**
     * FileID is boxed and null when absent, so check it before unboxing into an int.
     */
    @SerializedName("FileID")
    @Expose
    private Integer FileID;

    public Integer getActionID() {
        return ActionID;
    }

    public void setActionID(Integer actionID) {
        ActionID = actionID;
    }

    public String getBinaryFiles() {
        return BinaryFiles;
    }

    public void setBinaryFiles(String binaryFiles) {
        BinaryFiles = binaryFiles;
    }

    public Integer getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(Integer categoryID) {
        CategoryID = categoryID;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public Integer getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(Integer createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getFileExtension() {
        return FileExtension;
    }

    public void setFileExtension(String fileExtension) {
        FileExtension = fileExtension;
    }

    public Integer getFileID() {
        return FileID;
    }

    public void setFileID(Integer fileID) {
        FileID = fileID;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public Integer getOrganizationID() {
        return OrganizationID;
    }

    public void setOrganizationID(Integer organizationID) {
        OrganizationID = organizationID;
    }

    public Integer getReferenceId() {
        return ReferenceId;
    }

    public void setReferenceId(Integer referenceId) {
        ReferenceId = referenceId;
    }

    public Integer getStatusID() {
        return StatusID;
    }

    public void setStatusID(Integer statusID) {
        StatusID = statusID;
    }

    public Integer getSubCategoryID() {
        return SubCategoryID;
    }

    public void setSubCategoryID(Integer subCategoryID) {
        SubCategoryID = subCategoryID;
    }
}
