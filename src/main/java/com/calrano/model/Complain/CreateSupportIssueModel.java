/*
 * Holds the server's reply to creating a support issue: a message, a success flag and the new
 * issue's Id, of which only Id has a getter.
 */
package com.calrano.model.Complain;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

public class CreateSupportIssueModel implements Model {

    @SerializedName("Message")
    private String Message;

    @SerializedName("Success")
    private Boolean Success;

    @SerializedName("Id")
    private Integer Id;

    @Override
    public Integer getID() {
        return null;
    }

    public Integer getId() {
        return Id;
    }
}
