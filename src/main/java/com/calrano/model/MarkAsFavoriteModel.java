/*
 * Stores one favourite entry: action, category, organisation, reference and status identifiers, a
 * creator and a creation text, a nickname, a star count and a favourite id, all with plain
 * accessors. Primitive fields start at 0 and the two strings at null, so a 0 can also mean unset.
 * getID returns null instead of FavouriteID.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;

@Keep
public class MarkAsFavoriteModel implements Model {
    private int ActionID;
    private int CategoryID;
    /**
     * CreatedBy, OrganizationID and ReferenceID are long while the other ids are int, so copying
     * them into int variables needs an explicit cast and loses values above 2147483647.
     */
    private long CreatedBy;
    private String CreatedOn;
    private int FavouriteID;
    private String NickName;
    private long OrganizationID;
    private long ReferenceID;
    private int StarCount;
    /**
     * StatudID and StatusID are separate fields with separate accessors, and setting one leaves
     * the other unchanged.
     */
    private int StatudID;
    private int StatusID;

    @Override
    public Integer getID() {
        return null;
    }

    public int getActionID() {
        return ActionID;
    }

    public int getCategoryID() {
        return CategoryID;
    }

    public long getCreatedBy() {
        return CreatedBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public int getFavouriteID() {
        return FavouriteID;
    }

    public String getNickName() {
        return NickName;
    }

    /**
     * The accessor pair spells OrganizationId with a lowercase d, while the field is
     * OrganizationID.
     */
    public long getOrganizationId() {
        return OrganizationID;
    }

    public long getReferenceID() {
        return ReferenceID;
    }

    public int getStarCount() {
        return StarCount;
    }

    public int getStatudID() {
        return StatudID;
    }

    public int getStatusID() {
        return StatusID;
    }

    public void setActionID(int actionID) {
        ActionID = actionID;
    }

    public void setCategoryID(int categoryID) {
        CategoryID = categoryID;
    }

    public void setCreatedBy(long createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public void setFavouriteID(int favouriteID) {
        FavouriteID = favouriteID;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setOrganizationId(long organizationId) {
        OrganizationID = organizationId;
    }

    public void setReferenceID(long referenceID) {
        ReferenceID = referenceID;
    }

    public void setStarCount(int starCount) {
        StarCount = starCount;
    }

    public void setStatudID(int statudID) {
        StatudID = statudID;
    }

    public void setStatusID(int statusID) {
        StatusID = statusID;
    }

}
