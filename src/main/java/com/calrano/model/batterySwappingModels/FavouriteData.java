/*
 * Gson-mapped favourite record that SwappingOutletDetails nests under its FavouriteData key. Every
 * field is boxed or a String, so any key absent from the JSON leaves null. The setters store
 * values without checks, so client code can build or adjust a record directly.
 */
package com.calrano.model.batterySwappingModels;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class FavouriteData implements Model {

    @SerializedName("FavouriteID")
    @Expose
    private Integer favouriteID;
    @SerializedName("OrganizationID")
    @Expose
    private Integer organizationID;
    @SerializedName("ActionID")
    @Expose
    private Integer actionID;
    @SerializedName("NickName")
    @Expose
    private String nickName;
    @SerializedName("ReferenceID")
    @Expose
    private Integer referenceID;
    @SerializedName("CategoryID")
    @Expose
    private Integer categoryID;
    /**
     * The SerializedName string, not the field name, decides the JSON match, so the key must stay
     * StatudID even if the field or its accessors are renamed.
     */
    @SerializedName("StatudID")
    @Expose
    private Integer statudID;
    /**
     * Kept as raw text with no parsing, so callers must format or parse it themselves.
     */
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;
    /**
     * A Double, so fractional star counts survive; it is null when the key is absent.
     */
    @SerializedName("StarCount")
    @Expose
    private Double starCount;
    /**
     * Returns null rather than favouriteID; the record's own number comes only from
     * getFavouriteID.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public Integer getActionID() {
        return actionID;
    }

    public Integer getCategoryID() {
        return categoryID;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public Integer getFavouriteID() {
        return favouriteID;
    }

    public Integer getOrganizationID() {
        return organizationID;
    }

    public Integer getReferenceID() {
        return referenceID;
    }

    public Integer getStatudID() {
        return statudID;
    }

    public Double getStarCount() {
        return starCount;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getNickName() {
        return nickName;
    }

    public void setCategoryID(Integer categoryID) {
        this.categoryID = categoryID;
    }

    public void setActionID(Integer actionID) {
        this.actionID = actionID;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public void setFavouriteID(Integer favouriteID) {
        this.favouriteID = favouriteID;
    }

    public void setOrganizationID(Integer organizationID) {
        this.organizationID = organizationID;
    }

    public void setReferenceID(Integer referenceID) {
        this.referenceID = referenceID;
    }

    public void setStatudID(Integer statudID) {
        this.statudID = statudID;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setStarCount(Double starCount) {
        this.starCount = starCount;
    }

}
