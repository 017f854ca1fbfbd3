/*
 * Holds one amenity offer read from JSON: Gson fills each field from the capitalized key named in
 * its SerializedName, and the plain getters and setters pass the values through unchanged. The
 * identifiers are Integer rather than int, so a missing key leaves them null instead of zero.
 * getID reports no identity for the Model interface.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class AmenitiesOffer implements Model {
    /**
     * Integer, so an absent or null AmenityId stays null, and unboxing it into an int would throw
     * NullPointerException.
     */
    @SerializedName("AmenityId")
    @Expose
    private Integer amenityId;
    @SerializedName("AmenityName")
    @Expose
    private String amenityName;
    @SerializedName("OfferStatement")
    @Expose
    private String offerStatement;
    @SerializedName("Offer")
    @Expose
    private String offer;
    @SerializedName("OfferDescription")
    @Expose
    private String offerDescription;
    /**
     * Kept apart from the Promocode text, so a JSON object may carry either one, and each stays
     * null when its key is missing.
     */
    @SerializedName("PromocodeId")
    @Expose
    private Integer promocodeId;
    @SerializedName("Promocode")
    @Expose
    private String promocode;
    @SerializedName("OfferTnC")
    @Expose
    private String offerTnC;
    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;
    public Integer getAmenityId() {
        return amenityId;
    }

    public void setAmenityId(Integer amenityId) {
        this.amenityId = amenityId;
    }

    public String getAmenityName() {
        return amenityName;
    }

    public void setAmenityName(String amenityName) {
        this.amenityName = amenityName;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
    }

    public String getPromocode() {
        return promocode;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    public String getOfferTnC() {
        return offerTnC;
    }

    public void setOfferTnC(String offerTnC) {
        this.offerTnC = offerTnC;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getPromocodeId() {
        return promocodeId;
    }

    public void setPromocodeId(Integer promocodeId) {
        this.promocodeId = promocodeId;
    }

    public String getOfferStatement() {
        return offerStatement;
    }

    public void setOfferStatement(String offerStatement) {
        this.offerStatement = offerStatement;
    }

    /**
     * Always returns null, so this model gives the Model interface no identifier.
     */
    @Override
    public Integer getID() {
        return null;
    }
}
