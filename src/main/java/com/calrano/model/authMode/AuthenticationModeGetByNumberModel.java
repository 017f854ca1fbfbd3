/*
 * Read-only holder that Gson fills by reflection from the annotated JSON keys. It has no setters
 * or constructor, so each boxed id stays null when its key is absent.
 */
package com.calrano.model.authMode;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

public class AuthenticationModeGetByNumberModel implements Model {

    @SerializedName("MasterRoleID")
    private Integer MasterRoleID;
    @SerializedName("EmployeeId")
    private Integer EmployeeId;

    @SerializedName("AuthenticationMode")
    private Integer AuthenticationMode;

    public Integer getAuthenticationMode() {
        return AuthenticationMode;
    }

    public Integer getEmployeeId() {
        return EmployeeId;
    }

    /**
     * Always returns null, so the ids here come only from their own getters.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public Integer getMasterRoleID() {
        return MasterRoleID;
    }
}
