/*
 * Holds one complaint subcategory that Gson fills from the JSON keys Id and SubCategoryName.
 */
package com.calrano.model.Complain;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

public class SubCategoryModel implements Model {

    @SerializedName("Id")
    private Integer Id;

    @SerializedName("SubCategoryName")
    private String SubCategoryName;

    /**
     * Always returns null; the subcategory key comes from getId.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public Integer getId() {
        return Id;
    }

    public String getSubCategoryName() {
        return SubCategoryName;
    }
}
