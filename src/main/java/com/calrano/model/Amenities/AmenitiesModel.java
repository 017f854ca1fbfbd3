/*
 * Wraps one amenities response. AminityList holds the per-amenity records, GenericAminity holds
 * the category entries, and the remaining Integer fields carry View and the context ids as sent.
 * Gson fills each field by the key in its @SerializedName. Those keys, such as AminityList and
 * GenericAminity, must keep this exact spelling to match the JSON.
 */
package com.calrano.model.Amenities;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class AmenitiesModel {


    /**
     * This is null when the key is absent and an empty list for an empty array, so code iterating
     * it needs a null check.
     */
    @SerializedName("AminityList")
    @Expose
    private List<AmenitiesListModel> AminityList;
    /**
     * View is boxed, so a missing key yields null rather than 0.
     */
    @SerializedName("View")
    @Expose
    private Integer View;
    @SerializedName("GenericAminity")
    @Expose
    private List<GenricAmenities> GenericAminity;

    @SerializedName("ActionId")
    @Expose
    private Integer ActionId;
    @SerializedName("ReferenceId")
    @Expose
    private Integer ReferenceId;
    @SerializedName("OrganizationId")
    @Expose
    private Integer OrganizationId;
    @SerializedName("CategoryId")
    @Expose
    private Integer CategoryId;

    public Integer getActionId() {
        return ActionId;
    }

    public void setActionId(Integer actionId) {
        ActionId = actionId;
    }

    public List<AmenitiesListModel> getAminityList() {
        return AminityList;
    }

    public void setAminityList(List<AmenitiesListModel> aminityList) {
        AminityList = aminityList;
    }

    public Integer getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(Integer categoryId) {
        CategoryId = categoryId;
    }

    public List<GenricAmenities> getGenericAminity() {
        return GenericAminity;
    }

    public void setGenericAminity(List<GenricAmenities> genericAminity) {
        GenericAminity = genericAminity;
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

    public Integer getView() {
        return View;
    }

    public void setView(Integer view) {
        View = view;
    }
}
