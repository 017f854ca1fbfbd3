/*
 * Holds one complaint category that Gson fills from the JSON keys Id and CategoryName, and exposes
 * both through getters.
 */
package com.calrano.model.Complain;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class AllCategoryModel implements Model {

    @SerializedName("Id")
    private Integer Id;

    @SerializedName("CategoryName")
    private String CategoryName;

    public String getCategoryName() {
        return CategoryName;
    }

    public Integer getId() {
        return Id;
    }

    /**
     * getID from Model always returns null here, so the category key has to be read through getId.
     */
    @Override
    public Integer getID() {
        return null;
    }
}
