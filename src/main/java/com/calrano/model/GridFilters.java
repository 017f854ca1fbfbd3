/*
 * Holds paging, sorting and filter settings that Gson maps to PascalCase JSON keys such as
 * SkipItems and PageSize. Each accessor is a plain get or set with no check between values such as
 * SkipItems, PageSize and CurrentPage, so keeping them consistent is up to the caller. Numeric and
 * flag fields are boxed, so each is null when the JSON lacks it, and unboxing one then throws
 * NullPointerException; getID returns null.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class GridFilters implements Model {

    /**
     * Typed as Object, so Gson fills it from whatever JSON shape arrives: objects become maps,
     * arrays become lists, numbers become Double and text becomes String; callers must check the
     * runtime type before casting.
     */
    @SerializedName("StringGridFilters")
    private Object stringGridFilters;
    @SerializedName("GridSort")
    private Object gridSort;
    @SerializedName("SkipItems")
    private Integer skipItems;
    @SerializedName("PageSize")
    private Integer pageSize;
    @SerializedName("NotificationTypeID")
    private Integer notificationTypeID;
    @SerializedName("PredicateGridFilters")
    private Object predicateGridFilters;
    @SerializedName("LambdaGridFilters")
    private Object lambdaGridFilters;
    @SerializedName("SqlGridFilters")
    private Object sqlGridFilters;
    @SerializedName("CurrentPage")
    private Integer currentPage;
    /**
     * Also Object, so the same runtime-type handling applies here as to the grid filter fields.
     */
    @SerializedName("StatusName")
    private Object statusName;
    @SerializedName("TotalRecords")
    private Integer totalRecords;
    @SerializedName("StatusID")
    private Integer statusID;
    /**
     * The field isActive is reached through getActive and setActive, so bean-style lookups use
     * Active rather than IsActive.
     */
    @SerializedName("IsActive")
    private Boolean isActive;

    @Override
    public Integer getID() {
        return null;
    }

    public Object getStringGridFilters() {
        return stringGridFilters;
    }

    public void setStringGridFilters(Object stringGridFilters) {
        this.stringGridFilters = stringGridFilters;
    }

    public Object getGridSort() {
        return gridSort;
    }

    public void setGridSort(Object gridSort) {
        this.gridSort = gridSort;
    }

    public Integer getSkipItems() {
        return skipItems;
    }

    public void setSkipItems(Integer skipItems) {
        this.skipItems = skipItems;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getNotificationTypeID() {
        return notificationTypeID;
    }

    public void setNotificationTypeID(Integer notificationTypeID) {
        this.notificationTypeID = notificationTypeID;
    }

    public Object getPredicateGridFilters() {
        return predicateGridFilters;
    }

    public void setPredicateGridFilters(Object predicateGridFilters) {
        this.predicateGridFilters = predicateGridFilters;
    }

    public Object getLambdaGridFilters() {
        return lambdaGridFilters;
    }

    public void setLambdaGridFilters(Object lambdaGridFilters) {
        this.lambdaGridFilters = lambdaGridFilters;
    }

    public Object getSqlGridFilters() {
        return sqlGridFilters;
    }

    public void setSqlGridFilters(Object sqlGridFilters) {
        this.sqlGridFilters = sqlGridFilters;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Object getStatusName() {
        return statusName;
    }

    public void setStatusName(Object statusName) {
        this.statusName = statusName;
    }

    public Integer getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

    public Integer getStatusID() {
        return statusID;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

    public Boolean getActive() {
        return isActive;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

}
