/*
 * Gson-mapped holder of an outlet's category id, review count and review point, which
 * SwappingOutletDetails nests under its DataCount key; each field is boxed and stays null when its
 * key is missing.
 */
package com.calrano.model.batterySwappingModels;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class DataCount implements Model {
    @SerializedName("OutletId")
    @Expose
    private Integer outletId;
    @SerializedName("CategoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("ReviewsCount")
    @Expose
    private Integer reviewsCount;
    /**
     * Boxed Double, so a missing or null ReviewPoint stays null and unboxing it throws a
     * NullPointerException.
     */
    @SerializedName("ReviewPoint")
    @Expose
    private Double reviewPoint;

    @Override
    public Integer getID() {
        return null;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public Integer getOutletId() {
        return outletId;
    }

    public Double getReviewPoint() {
        return reviewPoint;
    }

    public Integer getReviewsCount() {
        return reviewsCount;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setOutletId(Integer outletId) {
        this.outletId = outletId;
    }

    public void setReviewPoint(Double reviewPoint) {
        this.reviewPoint = reviewPoint;
    }

    public void setReviewsCount(Integer reviewsCount) {
        this.reviewsCount = reviewsCount;
    }

}
