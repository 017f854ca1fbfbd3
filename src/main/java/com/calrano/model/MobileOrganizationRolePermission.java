/*
 * Holds one menu permission entry that Gson fills from JSON keys such as MenuIcon and OrderBy.
 * @Keep stops code shrinking from renaming the fields that reflection relies on. The sort position
 * is read back through an offset of two rather than as stored.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class MobileOrganizationRolePermission implements Model {
    @Expose
    @SerializedName("MenuIcon")
    private String menuIcon;
    @Expose
    @SerializedName("ActionName")
    private String actionName;
    @Expose
    @SerializedName("OrderBy")
    private int orderBy;
    @Expose
    @SerializedName("MenuDisplayName")
    private String menuDisplayName;

    public String getActionName() {
        return actionName;
    }

    @Override
    public Integer getID() {
        return null;
    }

    public String getMenuDisplayName() {
        return menuDisplayName;
    }

    /**
     * Subtracts two from the stored value on every read. For example, JSON OrderBy 5 is stored as
     * 5 and read as 3, and setOrderBy(5) followed by getOrderBy() also gives 3.
     */
    public int getOrderBy() {
        return orderBy-2;
    }

    public String getmenuIcon() {
        return menuIcon;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setMenuDisplayName(String menuDisplayName) {
        this.menuDisplayName = menuDisplayName;
    }

    public void setMenuIcon(String menuIcon) {
        this.menuIcon = menuIcon;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }
}
