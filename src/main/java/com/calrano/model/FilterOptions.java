/*
 * Carries filter choices as a plain value object: nine connector-type booleans, a name, a
 * location, a radius held as text, a rating int and a favourite-location flag. All fields are
 * public and also have getters and setters, so state can be changed directly or through accessors
 * with the same effect. Instances come either from the empty constructor, which leaves every flag
 * false, the rating 0 and the strings null, or from the full constructor, which sets every field
 * at once. Nothing checks or links fields, so any combination the caller sets is kept as is.
 */
package com.calrano.model;

import androidx.annotation.Keep;

@Keep
public class FilterOptions {
    /**
     * Primitive booleans, unlike the Boolean flags of FilterDataModel, can't be null, so false
     * means both "not chosen" and "never set".
     */
    public boolean filterByConnectorType_1_AC;
    public boolean filterByConnectorType_2_AC;
    public boolean filterByConnectorType_2_DC;
    public boolean filterByConnectorType_GB_T_DC;
    public boolean filterByConnectorType_CCS_DC;
    public boolean filterByConnectorType_CCS_AC;
    public boolean filterByConnectorType_CHAdeMO_AC;
    public boolean filterByConnectorType_Tesla_DC;
    public boolean filterByConnectorType_Ac_Dc_Master;
    /**
     * The text filters are null after the empty constructor, so readers should expect null as well
     * as text.
     */
    public String filterByName;
    public String filterByLocation;
    /**
     * Primitive int, so 0 on a new instance; nothing in this class gives 0 a special meaning.
     */
    public int filterByRating;
    /**
     * The radius is text rather than a number, so callers parse it before any distance comparison,
     * and nothing here rejects non-numeric input.
     */
    public String filterByRadius;
    public boolean filterByFavouriteLocation;
    /**
     * Leaves every field at its Java default; pair it with the setters or direct field writes.
     */
    public FilterOptions(){}
    /**
     * Parameter order differs from field declaration order: name, location and radius come first,
     * then the nine connector flags in declaration order, then rating and favourite. Because nine
     * booleans sit side by side, swapping two of them still compiles, so keep call sites aligned
     * with this exact sequence.
     */
    public FilterOptions(String filterByName,String filterByLocation,String filterByRadius,boolean filterByConnectorType_1_AC, boolean filterByConnectorType_2_AC, boolean filterByConnectorType_2_DC,
                         boolean filterByConnectorType_GB_T_DC, boolean filterByConnectorType_CCS_DC,
                         boolean filterByConnectorType_CCS_AC, boolean filterByConnectorType_CHAdeMO_AC,
                         boolean filterByConnectorType_Tesla_DC, boolean filterByConnectorType_Ac_Dc_Master, int filterByRating, boolean filterByFavouriteLocation) {
        this.filterByName = filterByName;
        this.filterByLocation = filterByLocation;
        this.filterByRadius = filterByRadius;
        this.filterByConnectorType_1_AC = filterByConnectorType_1_AC;
        this.filterByConnectorType_2_AC = filterByConnectorType_2_AC;
        this.filterByConnectorType_2_DC = filterByConnectorType_2_DC;
        this.filterByConnectorType_GB_T_DC = filterByConnectorType_GB_T_DC;
        this.filterByConnectorType_CCS_DC = filterByConnectorType_CCS_DC;
        this.filterByConnectorType_CCS_AC = filterByConnectorType_CCS_AC;
        this.filterByConnectorType_CHAdeMO_AC = filterByConnectorType_CHAdeMO_AC;
        this.filterByConnectorType_Tesla_DC = filterByConnectorType_Tesla_DC;
        this.filterByConnectorType_Ac_Dc_Master = filterByConnectorType_Ac_Dc_Master;
        this.filterByRating = filterByRating;
        this.filterByFavouriteLocation = filterByFavouriteLocation;
    }

    public String getFilterByLocation() {
        return filterByLocation;
    }

    public String getFilterByName() {
        return filterByName;
    }

    public String getFilterByRadius() {
        return filterByRadius;
    }

    public int getFilterByRating() {
        return filterByRating;
    }

    public boolean isFilterByConnectorType_1_AC() {
        return filterByConnectorType_1_AC;
    }

    public boolean isFilterByConnectorType_2_AC() {
        return filterByConnectorType_2_AC;
    }

    public boolean isFilterByConnectorType_2_DC() {
        return filterByConnectorType_2_DC;
    }

    public boolean isFilterByConnectorType_Ac_Dc_Master() {
        return filterByConnectorType_Ac_Dc_Master;
    }

    public boolean isFilterByConnectorType_CCS_AC() {
        return filterByConnectorType_CCS_AC;
    }

    public boolean isFilterByConnectorType_CCS_DC() {
        return filterByConnectorType_CCS_DC;
    }

    public boolean isFilterByConnectorType_CHAdeMO_AC() {
        return filterByConnectorType_CHAdeMO_AC;
    }

    public boolean isFilterByConnectorType_GB_T_DC() {
        return filterByConnectorType_GB_T_DC;
    }

    public boolean isFilterByConnectorType_Tesla_DC() {
        return filterByConnectorType_Tesla_DC;
    }

    public boolean isFilterByFavouriteLocation() {
        return filterByFavouriteLocation;
    }

    public void setFilterByConnectorType_1_AC(boolean filterByConnectorType_1_AC) {
        this.filterByConnectorType_1_AC = filterByConnectorType_1_AC;
    }

    public void setFilterByConnectorType_2_AC(boolean filterByConnectorType_2_AC) {
        this.filterByConnectorType_2_AC = filterByConnectorType_2_AC;
    }

    public void setFilterByConnectorType_2_DC(boolean filterByConnectorType_2_DC) {
        this.filterByConnectorType_2_DC = filterByConnectorType_2_DC;
    }

    public void setFilterByConnectorType_Ac_Dc_Master(boolean filterByConnectorType_Ac_Dc_Master) {
        this.filterByConnectorType_Ac_Dc_Master = filterByConnectorType_Ac_Dc_Master;
    }

    public void setFilterByConnectorType_CCS_AC(boolean filterByConnectorType_CCS_AC) {
        this.filterByConnectorType_CCS_AC = filterByConnectorType_CCS_AC;
    }

    public void setFilterByConnectorType_CCS_DC(boolean filterByConnectorType_CCS_DC) {
        this.filterByConnectorType_CCS_DC = filterByConnectorType_CCS_DC;
    }

    public void setFilterByConnectorType_CHAdeMO_AC(boolean filterByConnectorType_CHAdeMO_AC) {
        this.filterByConnectorType_CHAdeMO_AC = filterByConnectorType_CHAdeMO_AC;
    }

    public void setFilterByConnectorType_GB_T_DC(boolean filterByConnectorType_GB_T_DC) {
        this.filterByConnectorType_GB_T_DC = filterByConnectorType_GB_T_DC;
    }

    public void setFilterByConnectorType_Tesla_DC(boolean filterByConnectorType_Tesla_DC) {
        this.filterByConnectorType_Tesla_DC = filterByConnectorType_Tesla_DC;
    }

    public void setFilterByFavouriteLocation(boolean filterByFavouriteLocation) {
        this.filterByFavouriteLocation = filterByFavouriteLocation;
    }

    public void setFilterByLocation(String filterByLocation) {
        this.filterByLocation = filterByLocation;
    }

    public void setFilterByName(String filterByName) {
        this.filterByName = filterByName;
    }

    public void setFilterByRadius(String filterByRadius) {
        this.filterByRadius = filterByRadius;
    }

    public void setFilterByRating(int filterByRating) {
        this.filterByRating = filterByRating;
    }
}
