/*
 * Holds per-supplier counts decoded by Gson from the listed JSON keys, with plain getters and
 * setters over each field. Unlike the other models here, getID returns batterySupplierId, so the
 * Model id is whatever supplier id the payload carried, or null when that key is absent.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class BatterySupplierDataCount implements Model {
        /**
         * Every field is a boxed Integer, so a missing key leaves null rather than 0, and unboxing
         * getReviewsCount() into an int then throws NullPointerException. ReviewPoint is an
         * Integer too, so a fractional value such as 4.5 makes the parse fail.
         */
        @SerializedName("BatterySupplierId")
        private Integer batterySupplierId;

        @SerializedName("ReviewsCount")
        private Integer reviewsCount;

        @SerializedName("UsersCount")
        private Integer usersCount;

        @SerializedName("ProductCount")
        private Integer productCount;

        @SerializedName("CategoryId")
        private Integer categoryId;

        @SerializedName("SupportedModelCount")
        private Integer supportedModelCount;

        @SerializedName("ReviewPoint")
        private Integer reviewPoint;

    public Integer getBatterySupplierId() {
        return batterySupplierId;
    }

    public void setBatterySupplierId(Integer batterySupplierId) {
        this.batterySupplierId = batterySupplierId;
    }

    public Integer getReviewsCount() {
        return reviewsCount;
    }

    public void setReviewsCount(Integer reviewsCount) {
        this.reviewsCount = reviewsCount;
    }

    public Integer getUsersCount() {
        return usersCount;
    }

    public void setUsersCount(Integer usersCount) {
        this.usersCount = usersCount;
    }

    public Integer getProductCount() {
        return productCount;
    }

    public void setProductCount(Integer productCount) {
        this.productCount = productCount;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getSupportedModelCount() {
        return supportedModelCount;
    }

    public void setSupportedModelCount(Integer supportedModelCount) {
        this.supportedModelCount = supportedModelCount;
    }

    public Integer getReviewPoint() {
        return reviewPoint;
    }

    public void setReviewPoint(Integer reviewPoint) {
        this.reviewPoint = reviewPoint;
    }

    /**
     * Reads the same field as getBatterySupplierId, so calling setBatterySupplierId changes both
     * results at once.
     */
    @Override
    public Integer getID() {
        return batterySupplierId;
    }
}
