/*
 * Holds one amenity record as Gson reads it from JSON. Each field is bound to the exact,
 * case-sensitive key in its @SerializedName. The getters and setters pass values through without
 * checking or converting them. Image entries arrive nested as a list of ApplicationImagesModel
 * objects, and AmenitiesModel carries a list of these records. @Keep stops the shrinker from
 * removing or renaming the class, so Gson can still reach the fields by reflection in release
 * builds.
 */
package com.calrano.model.Amenities;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class AmenitiesListModel {


    @SerializedName("AmenityTypeId")
    @Expose
    private String AmenityTypeId;
    /**
     * CreatedOn, ModifiedOn, OpenAt and CloseAt are kept as raw strings and nothing here parses
     * them. A caller that compares or formats these times must parse them first.
     */
    @SerializedName("CreatedOn")
    @Expose
    private String CreatedOn;
    @SerializedName("Address")
    @Expose
    private String Address;
    @SerializedName("ApplicationImages")
    @Expose
    private List<ApplicationImagesModel> ApplicationImages;
    @SerializedName("CategoryId")
    @Expose
    private Integer CategoryId;
    @SerializedName("ContactNumber")
    @Expose
    private String ContactNumber;
    /**
     * Longitude and Latitude are strings, so any distance or map use needs a conversion such as
     * Double.parseDouble. That call throws NumberFormatException on blank or non-numeric text.
     */
    @SerializedName("Longitude")
    @Expose
    private String Longitude;
    @SerializedName("Latitude")
    @Expose
    private String Latitude;
    @SerializedName("BrandName")
    @Expose
    private String BrandName;
    @SerializedName("AmenityId")
    @Expose
    private Integer AmenityId;
    /**
     * BrandId is a primitive int, unlike the boxed ids. A missing or null key leaves it at 0, so a
     * real brand id of 0 cannot be told apart from no brand.
     */
    @SerializedName("BrandId")
    @Expose
    private int BrandId;
    @SerializedName("Description")
    @Expose
    private String Description;
    @SerializedName("CloseAt")
    @Expose
    private String CloseAt;
    @SerializedName("ModifiedOn")
    @Expose
    private String ModifiedOn;
    @SerializedName("Type")
    @Expose
    private String Type;
    @SerializedName("OpenAt")
    @Expose
    private String OpenAt;
    /**
     * StatusId and the other Integer ids are null when their key is absent. Unboxing one into an
     * int without a null check throws NullPointerException.
     */
    @SerializedName("StatusId")
    @Expose
    private Integer StatusId;
    @SerializedName("SubCategoryId")
    @Expose
    private Integer SubCategoryId;
    @SerializedName("ActionId")
    @Expose
    private Integer ActionId;
    @SerializedName("ReferenceId")
    @Expose
    private Integer ReferenceId;
    @SerializedName("CreatedBy")
    @Expose
    private Integer CreatedBy;
    @SerializedName("ModifiedBy")
    @Expose
    private Integer ModifiedBy;
    @SerializedName("OrganizationId")
    @Expose
    private Integer OrganizationId;
    @SerializedName("AmenityName")
    @Expose
    private String AmenityName;

    public Integer getActionId() {
        return ActionId;
    }

    public void setActionId(Integer actionId) {
        ActionId = actionId;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public Integer getAmenityId() {
        return AmenityId;
    }

    public void setAmenityId(Integer amenityId) {
        AmenityId = amenityId;
    }

    public String getAmenityName() {
        return AmenityName;
    }

    public void setAmenityName(String amenityName) {
        AmenityName = amenityName;
    }

    public String getAmenityTypeId() {
        return AmenityTypeId;
    }

    public void setAmenityTypeId(String amenityTypeId) {
        AmenityTypeId = amenityTypeId;
    }

    public List<ApplicationImagesModel> getApplicationImages() {
        return ApplicationImages;
    }

    public void setApplicationImages(List<ApplicationImagesModel> applicationImages) {
        ApplicationImages = applicationImages;
    }

    /**
     * Returns 0 rather than null when no BrandId was sent.
     */
    public int getBrandId() {
        return BrandId;
    }

    public void setBrandId(int brandId) {
        BrandId = brandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public Integer getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(Integer categoryId) {
        CategoryId = categoryId;
    }

    public String getCloseAt() {
        return CloseAt;
    }

    public void setCloseAt(String closeAt) {
        CloseAt = closeAt;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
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

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public Integer getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(Integer modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public String getOpenAt() {
        return OpenAt;
    }

    public void setOpenAt(String openAt) {
        OpenAt = openAt;
    }

    public Integer getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(Integer organizationId) {
        OrganizationId = organizationId;
    }

    public Integer getReferenceId() {
        return ReferenceId;
    }

    public void setReferenceId(Integer referenceId) {
        ReferenceId = referenceId;
    }

    public Integer getStatusId() {
        return StatusId;
    }

    public void setStatusId(Integer statusId) {
        StatusId = statusId;
    }

    public Integer getSubCategoryId() {
        return SubCategoryId;
    }

    public void setSubCategoryId(Integer subCategoryId) {
        SubCategoryId = subCategoryId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
