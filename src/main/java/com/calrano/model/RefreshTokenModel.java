/*
 * Carries the Token and RefreshToken strings that Gson reads from the JSON keys of the same names.
 * The getters and setters only read and write those two fields, and getID always returns null.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RefreshTokenModel implements Model {
    @Expose
    @SerializedName("Token")
    private String Token;
    @Expose
    @SerializedName("RefreshToken")
    private String RefreshToken;

    @Override
    public Integer getID() {
        return null;
    }

    public String getRefreshToken() {
        return RefreshToken;
    }

    public String getToken() {
        return Token;
    }

    public void setRefreshToken(String refreshToken) {
        RefreshToken = refreshToken;
    }

    public void setToken(String token) {
        Token = token;
    }
}
