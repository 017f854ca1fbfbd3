/*
 * Holds one role assigned to a user, read from JSON by Gson, and orders such roles by corporate id
 * so a list can be sorted per corporate. Every other member is plain field access.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UserAssignedRoles implements Model,Comparable<UserAssignedRoles> {
    /**
     * Always returns null; the role's own identifiers come from getRoleID and getMasterRoleID.
     */
    @Override
    public Integer getID() {
        return null;
    }

    @Expose
    @SerializedName("RoleID")
    private Integer RoleID;

    @SerializedName("CorporateId")
    private Integer CorporateId;

    @SerializedName("EmployeeId")
    private Integer EmployeeId;

    public Integer getCorporateId() {
        return CorporateId;
    }

    @Expose
    @SerializedName("IsDefaultRole")
    private boolean IsDefaultRole;
    @Expose
    @SerializedName("RoleName")
    private String RoleName;

    public Integer getEmployeeId() {
        return EmployeeId;
    }


    @Expose
    @SerializedName("MasterRoleID")
    private Integer MasterRoleID;


    public Integer getRoleID() {
        return RoleID;
    }

    public String getRoleName() {
        return RoleName;
    }

    public boolean isDefaultRole() {
        return IsDefaultRole;
    }

    public void setCorporateId(Integer corporateId) {
        CorporateId = corporateId;
    }

    public void setDefaultRole(boolean defaultRole) {
        IsDefaultRole = defaultRole;
    }

    public void setEmployeeId(Integer employeeId) {
        EmployeeId = employeeId;
    }

    public void setRoleID(Integer roleID) {
        RoleID = roleID;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public Integer getMasterRoleID() {
        return MasterRoleID;
    }

    public void setMasterRoleID(Integer masterRoleID) {
        MasterRoleID = masterRoleID;
    }

    /**
     * Compares only CorporateId, in ascending order: 3 against 5 gives -1, 5 against 3 gives 1,
     * and equal ids give 0 whatever the roles. Both sides are unboxed, so a null CorporateId on
     * either side throws NullPointerException.
     */
    @Override
    public int compareTo(UserAssignedRoles userAssignedRoles) {
        if (this.CorporateId > userAssignedRoles.getCorporateId()) {
            return 1;
        } else if (this.CorporateId < userAssignedRoles.getCorporateId()) {
            return -1;
        } else {
            return 0;
        }
    }
}
