/*
 * Represents one generic amenity category entry from the GenericAminity list, with a selection
 * flag the UI can flip through setSelected. It implements Model, and the server's own id is read
 * through getId.
 */
package com.calrano.model.Amenities;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GenricAmenities implements Model {


    @SerializedName("Id")
    @Expose
    private Integer Id;
    @SerializedName("Category")
    @Expose
    private String Category;
    /**
     * IsSelected is a boxed Boolean and is null when the key is absent. Using getSelected()
     * directly as an if condition then throws NullPointerException, so
     * Boolean.TRUE.equals(getSelected()) avoids that.
     */
    @SerializedName("IsSelected")
    @Expose
    private Boolean IsSelected;
    @SerializedName("AssignId")
    @Expose
    private Integer AssignId;
    @SerializedName("StatusId")
    @Expose
    private Integer StatusId;
    @SerializedName("ActionId")
    @Expose
    private Integer ActionId;
    @SerializedName("StationId")
    @Expose
    private Integer StationId;

    public Integer getActionId() {
        return ActionId;
    }

    public void setActionId(Integer actionId) {
        ActionId = actionId;
    }

    public Integer getAssignId() {
        return AssignId;
    }

    public void setAssignId(Integer assignId) {
        AssignId = assignId;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public Boolean getSelected() {
        return IsSelected;
    }

    public void setSelected(Boolean selected) {
        IsSelected = selected;
    }

    public Integer getStationId() {
        return StationId;
    }

    public void setStationId(Integer stationId) {
        StationId = stationId;
    }

    public Integer getStatusId() {
        return StatusId;
    }

    public void setStatusId(Integer statusId) {
        StatusId = statusId;
    }

    /**
     * Always returns null, not the Id value. Code that needs the entry's id should call getId.
     */
    @Override
    public Integer getID()
    {
        return null;
    }
}
