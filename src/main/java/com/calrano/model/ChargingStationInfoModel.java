/*
 * Holds one charging station's data as Gson fills it from JSON, with keys named in @SerializedName
 * or, by Gson's default, matched to the field name, and exposes the data through getters and
 * setters. As a ClusterItem it gives the map clustering library a position parsed from the
 * latitude and longitude strings. The marker methods pick a drawable in two steps: first a family
 * chosen by network (closed network, then a non-empty partyId, then the default), then an icon
 * within it from ChargingStationStatusID, the connected and available charger counts and the
 * global ConvertGreenColourToOrange flag. Several string getters return "" in place of null, so
 * callers can use the result without null checks.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import app.image.GeoPoint;

import com.calrano.GlobalConstants.ChargingStationAndVehicleType;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.techperspect.R;
import com.calrano.interfaces.Model;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.google.maps.android.clustering.ClusterItem;

import java.util.List;

@Keep
public class ChargingStationInfoModel implements Model, ClusterItem {

    /**
     * Read by every marker method: a value of zero or less with status 1 selects the not-connected
     * icon of the family, whatever the available count is.
     */
    private int ConnectedToEVChargerCount;
    private long ChargersCount;
    @Expose
    @SerializedName("DiscountValue")
    private String discountValue;
    /**
     * Boxed, so it stays null when the JSON has no such key; unboxing it to int would then throw.
     */
    @SerializedName("ChargingStationProtocolType")
    private Integer ChargingStationProtocolType;
    /**
     * Compared with ChargingStationAndVehicleType.ClosedNetworks in both marker routers; a match
     * here or in registerAsId is enough to select the closed-network icons.
     */
    @SerializedName("RegisteredAs")
    private int registeredAs;
    private String ChargingStationCreatedOn;
    private long CPOIId;
    @SerializedName("ChargingStationOperator")
    private String ChargingStationOperator;
    @SerializedName("BarredUser")
    private Integer barredUser;
    /**
     * Filled from the JSON key "location_id". This is a separate field from LocationId, which is
     * read from the key "LocationId", so the two can hold different values.
     */
    @Expose
    @SerializedName("location_id")
    private String StationOcpiId;
    @Expose
    @SerializedName("charger_id")
    private String charger_id;
    @Expose
    @SerializedName("TotalAutoStartChargers")
    private Integer TotalAutoStartChargers;


    /**
     * Boxed, so null means the key was absent, while a present value of 0.0 stays 0.0.
     */
    @Expose
    @SerializedName("AveragePrice")
    private Double AveragePrice;
    @Expose
    @SerializedName("IncTax")
    private boolean IncTax;

    /**
     * The three tax rates are primitives, so a missing key leaves 0.0. That cannot be told apart
     * from an explicit zero.
     */
    @Expose
    @SerializedName("CGST")
    private double CGST;

    @Expose
    @SerializedName("IGST")
    private double IGST;

    @Expose
    @SerializedName("SGST")
    private double SGST;

    /**
     * Boxed like AveragePrice: null when absent, so callers must check before unboxing.
     */
    @Expose
    @SerializedName("BlockedAmount")
    private Double BlockedAmount;
    @Expose
    @SerializedName("LocationId")
    private String LocationId;


    @SerializedName("ConnectorTypeData")
    private List<ConnectorTypeDetailsModel> connectorTypeDetailsModel;
    @SerializedName("ShowCaptiveBooking")
    private boolean showCaptiveBooking;
    @SerializedName("IsAllChargersCaptive")
    private boolean isAllChargersCaptive;
    @SerializedName("StationType")
    private String stationType;

    /**
     * Filled from the JSON object under "FavouriteData"; it stays null when the key is missing.
     */
    @SerializedName("FavouriteData")
    private MarkAsFavoriteModel asFavoriteModels;


    private String ChargingStationAddress;
    private String CityName;
    private String StatusName;
    private long ChargingStationCreatedBy;
    private String CategoryId;
    @SerializedName("StationTypeId")
    private int stationTypeId;
    /**
     * Second registration code checked next to registeredAs; either one equal to ClosedNetworks
     * routes the station to the closed-network icons.
     */
    @SerializedName("RegisterAsId")
    private int registerAsId;
    /**
     * Boxed, so it may be null.
     */
    @Expose
    @SerializedName("TenantID")
    private Integer TenantID;
    @SerializedName("ParkingAvailable")
    private boolean parkingAvailable;
    @SerializedName("ParkingStationCounts")
    private int parkingStationCounts;

    private String ChargingStationEmailId;
    @SerializedName("LastCharging")
    private String LastCharging;
    @SerializedName(value = "MarkerCode")
    private String markerCode;
    @SerializedName(value = "MarkerColor")
    private String markerColor;

    private int ActionId;
    /**
     * Kept as text and parsed on each call to getGeoPoint and getPosition. A null value makes
     * Double.parseDouble throw NullPointerException, and non-numeric text makes it throw
     * NumberFormatException.
     */
    private String ChargingStationLatitude;
    private String SupportedModelCount;

    private String Distance;
    private int AllChargingPointCount;
    private String ChargingStationMobileNumber;
    @Expose
    @SerializedName("ChargingStationPhotoUrl")
    private String ChargingStationPhotoUrl;
    private long ChargingStationStateId;
    private boolean CSK2;
    private String OpenAt;
    private String ChargingStationRegistrationNumber;
    private String ChargingStationLongitude;
    private String Comment;
    private String ReviewPoint;
    private String CloseAt;
    /**
     * Drives every marker method: 1 branches further on the charger counts, 2 and 3 get fixed
     * icons in most families, and any other value falls to a default icon.
     */
    private int ChargingStationStatusID;
    /**
     * Also returned, boxed, by getID for the cluster item.
     */
    private int ChargingStationId;
    private int ChargingStationPrice;
    private String Price;
    private int ReviewCount;
    private String ChargingStationName;
    private String ChargingStationStatusDisplayName;
    private long ChargingStationCityId;
    private String UsersCount;
    /**
     * With status 1 and connected chargers, a value of zero or less selects the orange icon, but
     * only when ConfigurationSetting.ConvertGreenColourToOrange is true.
     */
    private int AvailableChargingPointCount;
    private int ChargingStationOrganizationId;
    /**
     * A non-null, non-empty value routes the station to the other-network icons, unless a
     * closed-network check matches first.
     */
    @SerializedName("PartyId")
    private String partyId;
    @SerializedName("PriceP")
    private double priceP;
    @SerializedName("CredentialId")
    private String credentialId;
    @Expose
    @SerializedName("WebSiteUrl")
    private String WebSiteUrl;
    @SerializedName("LogoPath_CS")
    private String LogoPath_CS;
    @SerializedName("LogoPath_WM")
    private String LogoPath_WM;
    @SerializedName("EnableQuickCharge")
    private boolean enableQuickCharge;
    @SerializedName("CSLogo")
    private List<ApplicationCSImageModel> CSLogo ;
    @SerializedName("WMLogo")
    private List<ApplicationCSImageModel> WMLogo ;
    /**
     * Filled from the JSON key "ChargingStationDataCount". getStationRating and getStationReview
     * both read this one field, and both setters write it.
     */
    @SerializedName("ChargingStationDataCount")
    private ChargingStationRating stationRating;

    /**
     * Starts as null and stays null when the JSON has no "AmenitiesOffer" key, so callers must
     * check before iterating.
     */
    @Expose
    @SerializedName("AmenitiesOffer")
    private List<AmenitiesOffer> amenitiesOffer = null;
    /**
     * Raw status text; getOcpiStatus turns null, empty and the literal text "null" into "".
     */
    @SerializedName(value = "OcpiStatus")
    private String ocpiStatus;

    private int ChargingStationCountryId;

    public int getActionId() {
        return ActionId;
    }

    public int getAllChargingPointCount() {
        return AllChargingPointCount;
    }

    public List<AmenitiesOffer> getAmenitiesOffer() {
        return amenitiesOffer;
    }

    public MarkAsFavoriteModel getAsFavoriteModels() {
        return asFavoriteModels;
    }

    public int getAvailableChargingPointCount() {
        return AvailableChargingPointCount;
    }

    public Double getAveragePrice() {
        return AveragePrice;
    }

    public Integer getBarredUser() {
        return barredUser;
    }

    public Double getBlockedAmount() {
        return BlockedAmount;
    }

    public double getCGST() {
        return CGST;
    }

    public long getCPOIId() {
        return CPOIId;
    }

    public List<ApplicationCSImageModel> getCSLogo() {
        return CSLogo;
    }



    public String getCategoryId() {
        return CategoryId;
    }

    public String getCharger_id() {
        return charger_id;
    }

    public long getChargersCount() {
        return ChargersCount;
    }

    public String getChargingStationAddress() {
        return ChargingStationAddress;
    }

    public long getChargingStationCityId() {
        return ChargingStationCityId;
    }

    public int getChargingStationCountryId() {
        return ChargingStationCountryId;
    }

    public long getChargingStationCreatedBy() {
        return ChargingStationCreatedBy;
    }

    public String getChargingStationCreatedOn() {
        return ChargingStationCreatedOn;
    }

    public String getChargingStationEmailId() {
        return ChargingStationEmailId;
    }


    public int getChargingStationId() {
        return ChargingStationId;
    }

    public String getChargingStationLatitude() {
        return ChargingStationLatitude;
    }

    public String getChargingStationLongitude() {
        return ChargingStationLongitude;
    }

    public String getChargingStationMobileNumber() {
        return ChargingStationMobileNumber;
    }

    public String getChargingStationName() {
        return ChargingStationName;
    }

    public String getChargingStationOperator() {
        return ChargingStationOperator;
    }

    public int getChargingStationOrganizationId() {
        return ChargingStationOrganizationId;
    }

    public String getChargingStationPhotoUrl() {
        return ChargingStationPhotoUrl;
    }

    public int getChargingStationPrice() {
        return ChargingStationPrice;
    }

    public Integer getChargingStationProtocolType() {
        return ChargingStationProtocolType;
    }

    public String getChargingStationRegistrationNumber() {
        return ChargingStationRegistrationNumber;
    }

    public long getChargingStationStateId() {
        return ChargingStationStateId;
    }

    public String getChargingStationStatusDisplayName() {
        return ChargingStationStatusDisplayName;
    }

    public int getChargingStationStatusID() {
        return ChargingStationStatusID;
    }

    public String getCityName() {
        return CityName;
    }

    public String getCloseAt() {
        return CloseAt;
    }

    public String getComment() {
        return Comment;
    }

    public int getConnectedToEVChargerCount() {
        return ConnectedToEVChargerCount;
    }

    public List<ConnectorTypeDetailsModel> getConnectorTypeDetailsModel() {
        return connectorTypeDetailsModel;
    }

    public String getCredentialId() {
        return credentialId;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public String getDistance() {
        return Distance;
    }

    /**
     * Parses the latitude once for the test and again for the point, and parses the longitude only
     * when latitude is above zero. For example, "12.97" with "77.59" gives GeoPoint(12.97, 77.59),
     * while "0" or "-33.86" gives GeoPoint(0.0, 0.0) and leaves the longitude unparsed.
     */
    public GeoPoint getGeoPoint() {
        if (Double.parseDouble(ChargingStationLatitude)>0) {
            return  new GeoPoint(Double.parseDouble(ChargingStationLatitude), Double.parseDouble(ChargingStationLongitude));
        }else {
            return new GeoPoint(0.0,0.0);
        }
    }

    /**
     * Station id boxed for the ClusterItem interface. Because it comes from a primitive, it is never
     * null; a missing key yields 0.
     */
    @Override
    public Integer getID() {
        return ChargingStationId;
    }

    public double getIGST() {
        return IGST;
    }

    public String getLastCharging() {
        return LastCharging;
    }

    public String getLocationId() {
        return LocationId;
    }

    public String getLogoPath_CS() {
        return LogoPath_CS;
    }

    public String getLogoPath_WM() {
        return LogoPath_WM;
    }

    /**
     * Never returns null: a missing marker code becomes "".
     */
    public String getMarkerCode() {
        if (markerCode!=null){
             return markerCode;
        }
        return  "";
    }

    /**
     * Same null-to-"" rule as getMarkerCode.
     */
    public String getMarkerColor() {
        if (markerColor!=null){
            return markerColor;
        }
        return  "";
    }

    /**
     * Treats three inputs as absent: null, "", and the four-character text "null", which can
     * arrive when a server writes a null as a string. For example, "null" gives "" and "AVAILABLE"
     * is returned as is.
     */
    public String getOcpiStatus() {
        if (ocpiStatus!=null && !ocpiStatus.isEmpty() && !ocpiStatus.equals("null")){
            return ocpiStatus;
        }
        return  "";
    }

    public String getOpenAt() {
        return OpenAt;
    }

    public int getParkingStationCounts() {
        return parkingStationCounts;
    }

    /**
     * Returns "" for null or empty. The marker routers apply the same non-empty test directly to
     * the field, so this getter and the routing agree.
     */
    public String getPartyId() {
        if (partyId!=null && partyId.length()>0)
            return partyId;
        else
        return "";
    }

    /**
     * Required by ClusterItem. Unlike getGeoPoint there is no fallback for zero or negative
     * values: "-33.86" stays -33.86. Invalid or null text throws instead of giving a default, and
     * a new LatLng is built on each call.
     */
    @Override
    public LatLng getPosition() {
        return new LatLng(Double.parseDouble(getChargingStationLatitude()),Double.parseDouble(getChargingStationLongitude()));
    }
    public String getPrice() {
        return Price;
    }

    public double getPriceP() {
        return priceP;
    }


    public int getRegisteredAs() {
        return registeredAs;
    }

    public int getReviewCount() {
        return ReviewCount;
    }

    public String getReviewPoint() {
        return ReviewPoint;
    }

    public double getSGST() {
        return SGST;
    }

    /**
     * Required by ClusterItem; returning null supplies no snippet for the item.
     */
    @Override
    public String getSnippet() {
        return null;
    }

    public String getStationOcpiId() {
        return StationOcpiId;
    }

    public ChargingStationRating getStationRating() {
        return stationRating;
    }

    /**
     * Second getter for the same stationRating field; it returns exactly what getStationRating
     * returns.
     */
    public ChargingStationRating getStationReview() {
        return stationRating;
    }

    public String getStationType() {
        return stationType;
    }

    public int getStationTypeId() {
        return stationTypeId;
    }

    public String getStatusName() {
        return StatusName;
    }

    public String getSupportedModelCount() {
        return SupportedModelCount;
    }

    public Integer getTenantID() {
        return TenantID;
    }

    /**
     * Required by ClusterItem; returning null supplies no title.
     */
    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Boxed, so it may be null when the key is absent.
     */
    public Integer getTotalAutoStartChargers() {
        return TotalAutoStartChargers;
    }

    public String getUsersCount() {
        return UsersCount;
    }

    public List<ApplicationCSImageModel> getWMLogo() {
        return WMLogo;
    }

    public String getWebSiteUrl() {
        return WebSiteUrl;
    }

    /**
     * Required by ClusterItem; returning null supplies no z-index value for the item.
     */
    @Override
    public Float getZIndex() {
        return null;
    }

    public boolean isAllChargersCaptive() {
        return isAllChargersCaptive;
    }

    public boolean isCSK2() {
        return CSK2;
    }

    public boolean isEnableQuickCharge() {
        return enableQuickCharge;
    }

    public boolean isIncTax() {
        return IncTax;
    }

    public boolean isParkingAvailable() {
        return parkingAvailable;
    }

    public boolean isShowCaptiveBooking() {
        return showCaptiveBooking;
    }



    public void setActionId(int actionId) {
        ActionId = actionId;
    }

    public void setAllChargersCaptive(boolean allChargersCaptive) {
        isAllChargersCaptive = allChargersCaptive;
    }

    public void setAllChargingPointCount(int allChargingPointCount) {
        AllChargingPointCount = allChargingPointCount;
    }

    public void setAmenitiesOffer(List<AmenitiesOffer> amenitiesOffer) {
        this.amenitiesOffer = amenitiesOffer;
    }

    public void setAsFavoriteModels(MarkAsFavoriteModel asFavoriteModels) {
        this.asFavoriteModels = asFavoriteModels;
    }

    public void setAvailableChargingPointCount(int availableChargingPointCount) {
        AvailableChargingPointCount = availableChargingPointCount;
    }

    public void setAveragePrice(Double averagePrice) {
        AveragePrice = averagePrice;
    }

    public void setBarredUser(Integer barredUser) {
        this.barredUser = barredUser;
    }

    public void setBlockedAmount(Double blockedAmount) {
        BlockedAmount = blockedAmount;
    }

    public void setCGST(double CGST) {
        this.CGST = CGST;
    }

    public void setCPOIId(long CPOIId) {
        this.CPOIId = CPOIId;
    }

    public void setCSK2(boolean CSK2) {
        this.CSK2 = CSK2;
    }

    public void setCSLogo(List<ApplicationCSImageModel> CSLogo) {
        this.CSLogo = CSLogo;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public void setCharger_id(String charger_id) {
        this.charger_id = charger_id;
    }

    public void setChargersCount(long chargersCount) {
        ChargersCount = chargersCount;
    }

    public void setChargingStationAddress(String chargingStationAddress) {
        ChargingStationAddress = chargingStationAddress;
    }

    public void setChargingStationCityId(long chargingStationCityId) {
        ChargingStationCityId = chargingStationCityId;
    }

    public void setChargingStationCountryId(int chargingStationCountryId) {
        ChargingStationCountryId = chargingStationCountryId;
    }

    public void setChargingStationCreatedBy(long chargingStationCreatedBy) {
        ChargingStationCreatedBy = chargingStationCreatedBy;
    }

    public void setChargingStationCreatedOn(String chargingStationCreatedOn) {
        ChargingStationCreatedOn = chargingStationCreatedOn;
    }

    public void setChargingStationEmailId(String chargingStationEmailId) {
        ChargingStationEmailId = chargingStationEmailId;
    }

    public void setChargingStationId(int chargingStationId) {
        ChargingStationId = chargingStationId;
    }

    /**
     * The value must be numeric text before getPosition or getGeoPoint is called, or the parse
     * throws.
     */
    public void setChargingStationLatitude(String chargingStationLatitude) {
        ChargingStationLatitude = chargingStationLatitude;
    }

    public void setChargingStationLongitude(String chargingStationLongitude) {
        ChargingStationLongitude = chargingStationLongitude;
    }

    public void setChargingStationMobileNumber(String chargingStationMobileNumber) {
        ChargingStationMobileNumber = chargingStationMobileNumber;
    }

    public void setChargingStationName(String chargingStationName) {
        ChargingStationName = chargingStationName;
    }

    public void setChargingStationOperator(String chargingStationOperator) {
        ChargingStationOperator = chargingStationOperator;
    }

    public void setChargingStationOrganizationId(int chargingStationOrganizationId) {
        ChargingStationOrganizationId = chargingStationOrganizationId;
    }

    public void setChargingStationPhotoUrl(String chargingStationPhotoUrl) {
        ChargingStationPhotoUrl = chargingStationPhotoUrl;
    }

    public void setChargingStationPrice(int chargingStationPrice) {
        ChargingStationPrice = chargingStationPrice;
    }

    public void setChargingStationProtocolType(Integer chargingStationProtocolType) {
        ChargingStationProtocolType = chargingStationProtocolType;
    }

    public void setChargingStationRegistrationNumber(String chargingStationRegistrationNumber) {
        ChargingStationRegistrationNumber = chargingStationRegistrationNumber;
    }

    public void setChargingStationStateId(long chargingStationStateId) {
        ChargingStationStateId = chargingStationStateId;
    }

    public void setChargingStationStatusDisplayName(String chargingStationStatusDisplayName) {
        ChargingStationStatusDisplayName = chargingStationStatusDisplayName;
    }

    public void setChargingStationStatusID(int chargingStationStatusID) {
        ChargingStationStatusID = chargingStationStatusID;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setCloseAt(String closeAt) {
        CloseAt = closeAt;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public void setConnectedToEVChargerCount(int connectedToEVChargerCount) {
        ConnectedToEVChargerCount = connectedToEVChargerCount;
    }

    public void setConnectorTypeDetailsModel(List<ConnectorTypeDetailsModel> connectorTypeDetailsModel) {
        this.connectorTypeDetailsModel = connectorTypeDetailsModel;
    }

    public void setCredentialId(String credentialId) {
        this.credentialId = credentialId;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public void setEnableQuickCharge(boolean enableQuickCharge) {
        this.enableQuickCharge = enableQuickCharge;
    }

    public void setIGST(double IGST) {
        this.IGST = IGST;
    }

    public void setIncTax(boolean incTax) {
        IncTax = incTax;
    }

    public void setLastCharging(String lastCharging) {
        LastCharging = lastCharging;
    }

    public void setLocationId(String locationId) {
        LocationId = locationId;
    }

    public void setLogoPath_CS(String logoPath_CS) {
        LogoPath_CS = logoPath_CS;
    }

    public void setLogoPath_WM(String logoPath_WM) {
        LogoPath_WM = logoPath_WM;
    }

    public void setMarkerCode(String markerCode) {
        this.markerCode = markerCode;
    }

    public void setMarkerColor(String markerColor) {
        this.markerColor = markerColor;
    }

    public void setOcpiStatus(String ocpiStatus) {
        this.ocpiStatus = ocpiStatus;
    }

    public void setOpenAt(String openAt) {
        OpenAt = openAt;
    }

    public void setParkingAvailable(boolean parkingAvailable) {
        this.parkingAvailable = parkingAvailable;
    }

    public void setParkingStationCounts(int parkingStationCounts) {
        this.parkingStationCounts = parkingStationCounts;
    }

    /**
     * Changing this between a null or empty value and a real one moves the station between the
     * other-network icons and the default family in both marker routers.
     */
    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setPriceP(double priceP) {
        this.priceP = priceP;
    }

    public void setRegisteredAs(int registeredAs) {
        this.registeredAs = registeredAs;
    }

    public void setReviewCount(int reviewCount) {
        ReviewCount = reviewCount;
    }

    public void setReviewPoint(String reviewPoint) {
        ReviewPoint = reviewPoint;
    }

    public void setSGST(double SGST) {
        this.SGST = SGST;
    }

    public void setShowCaptiveBooking(boolean showCaptiveBooking) {
        this.showCaptiveBooking = showCaptiveBooking;
    }

    public void setStationOcpiId(String stationOcpiId) {
        StationOcpiId = stationOcpiId;
    }

    /**
     * Writes the same field as setStationReview, so the last call of either one wins.
     */
    public void setStationRating(ChargingStationRating stationRating) {
        this.stationRating = stationRating;
    }

    /**
     * Alias of setStationRating; both assign stationRating.
     */
    public void setStationReview(ChargingStationRating stationRating) {
        this.stationRating = stationRating;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    public void setStationTypeId(int stationTypeId) {
        this.stationTypeId = stationTypeId;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public void setSupportedModelCount(String supportedModelCount) {
        SupportedModelCount = supportedModelCount;
    }

    public void setTenantID(Integer tenantID) {
        TenantID = tenantID;
    }

    public void setTotalAutoStartChargers(Integer totalAutoStartChargers) {
        TotalAutoStartChargers = totalAutoStartChargers;
    }

    public void setUsersCount(String usersCount) {
        UsersCount = usersCount;
    }

    public void setWMLogo(List<ApplicationCSImageModel> WMLogo) {
        this.WMLogo = WMLogo;
    }

    public void setWebSiteUrl(String webSiteUrl) {
        WebSiteUrl = webSiteUrl;
    }




    /**
     * String conversion of this object gives only the station name, and gives null when no name
     * was set.
     */
    @Override
    public String toString() {


        return ChargingStationName;
    }


    /**
     * Same routing order as showMarkerOnMap; only the default family differs, using the black
     * icons. The closed-network test runs first, so a closed-network station with a non-empty
     * partyId still gets the closed icons.
     */
    public int showBlckMarkerOnMap() {
        //Closed
        if (registeredAs == ChargingStationAndVehicleType.ClosedNetworks || registerAsId == ChargingStationAndVehicleType.ClosedNetworks) {
            // Reached when either registration code equals ClosedNetworks.
            return showMSILClosedMarkerColor();
        } else if (partyId != null && partyId.length() > 0) {
            // Reached only when no closed-network code matches and partyId holds text.
            return showOtherNetworkMarkerIcon();
        } else {
            return showNormalBlackMarkeOnMap();
        }
    }

    /**
     * Private router reached through showMapMarkerColor; it keeps the same order of checks as
     * showBlckMarkerOnMap.
     */
    private int showMarkerOnMap() {
        //Closed Network
        if (registeredAs == ChargingStationAndVehicleType.ClosedNetworks || registerAsId == ChargingStationAndVehicleType.ClosedNetworks) {
            return showMSILClosedMarkerColor();
        } else if (partyId != null && partyId.length() > 0) {
            return showOtherNetworkMarkerIcon();
        } else {
            return showNormalMarkeOnMap();
        }
    }

    /**
     * Status 1 depends on the charger counts. Status 2 and 3 each have their own icon, and any
     * other status shares the status-1 default icon.
     */
    private int showMSILClosedMarkerColor() {
        // Checked first, so the charger counts matter only for status 1.
        if (ChargingStationStatusID == 1) {
            if (ConnectedToEVChargerCount > 0) {
                // Both parts must hold for orange. For example, with 3 connected chargers, 0
                // available points and the flag true, the result is msil_marker_no_free_point;
                // with the flag false, the same counts give msil_marker_available.
                if (AvailableChargingPointCount <= 0 && ConfigurationSetting.ConvertGreenColourToOrange) {
                    return R.drawable.msil_marker_no_free_point;
                } else
                    return R.drawable.msil_marker_available;
            } else
                return R.drawable.msil_marker_not_connected;
        } else if (ChargingStationStatusID == 2)
            return R.drawable.msil_marker_status_two;
        else if (ChargingStationStatusID == 3)
            return R.drawable.msil_marker_status_three;
        else
            return R.drawable.msil_marker_available;
    }

    private int showNormalBlackMarkeOnMap() {
        // Black family; status 3 has no branch of its own here. For example, status 3 gives
        // icons8_charging_station_black, the same icon as a status-1 station with connected
        // chargers and free points.
        if (ChargingStationStatusID == 1) {
            if (ConnectedToEVChargerCount > 0) {
                // Orange only when no point is free and the global flag is set; otherwise a
                // connected station keeps the normal black icon.
                if (AvailableChargingPointCount <= 0 && ConfigurationSetting.ConvertGreenColourToOrange) {
                    return R.drawable.charging_orange_black;
                } else
                    return R.drawable.icons8_charging_station_black;

            } else
                return R.drawable.charging_off_black;
        } else if (ChargingStationStatusID == 2)
            return R.drawable.wp_black_maintenance_issue;
        else
            return R.drawable.icons8_charging_station_black;
    }

    /**
     * Default colored family used by showMapMarkerColor. For example, status 1, 4 connected and 0
     * available with the flag true gives charging_orange; with 2 available it gives
     * icons8_charging_station; and with 0 connected it gives charging_off.
     */
    private int showNormalMarkeOnMap() {
        if (ChargingStationStatusID == 1) {
            if (ConnectedToEVChargerCount > 0) {
                if (AvailableChargingPointCount <= 0 && ConfigurationSetting.ConvertGreenColourToOrange) {
                    return R.drawable.charging_orange;
                } else
                    return R.drawable.icons8_charging_station;
            } else
                return R.drawable.charging_off;
        } else if (ChargingStationStatusID == 2)
            return R.drawable.wp_black_maintenance_issue_orange;
        else if (ChargingStationStatusID == 3)
            return R.drawable.wp_red_maintenance_issue;
        else
            return R.drawable.icons8_charging_station;
    }

    /**
     * Icons for stations with a partyId, drawn without the bolt; the decision tree is the same as
     * in the other families.
     */
    private int showOtherNetworkMarkerIcon() {
        if (ChargingStationStatusID == 1) {
            if (ConnectedToEVChargerCount > 0) {
                // For example, status 1 with 2 connected, 0 available and the flag true gives
                // wp_withoutbolt_orange; with the flag false it gives wp_withoutbolt_green.
                if (AvailableChargingPointCount <= 0 && ConfigurationSetting.ConvertGreenColourToOrange) {
                    return R.drawable.wp_withoutbolt_orange;
                } else
                    return R.drawable.wp_withoutbolt_green;
            } else
                return R.drawable.wp_withoutbolt_blue;
        } else if (ChargingStationStatusID == 2)
            return R.drawable.wp_withoutbolt_yellow;
        else if (ChargingStationStatusID == 3)
            return R.drawable.wp_withoutbolt_red;
        else
            return R.drawable.wp_withoutbolt_green;

    }

    /**
     * Public and independent of the network routing: partyId and the registration codes are never
     * checked, so every station gets a hollow icon from status and counts alone.
     */
    public int showMapHollowMarkerColor() {
        if (ChargingStationStatusID == 1) {
            if (ConnectedToEVChargerCount > 0) {
                if (AvailableChargingPointCount <= 0 && ConfigurationSetting.ConvertGreenColourToOrange) {
                    return R.drawable.hollowcharging_orange;
                } else {
                    return R.drawable.hollowcharging_green;
                }
            } else {
                return R.drawable.hollowcharging_blue;
            }
        } else if (ChargingStationStatusID == 2) {
            // Status 2 does not use a hollow drawable; it returns the same
            // wp_black_maintenance_issue_orange icon as showNormalMarkeOnMap does for status 2.
            return R.drawable.wp_black_maintenance_issue_orange;
        } else if (ChargingStationStatusID == 3) {
            return R.drawable.hollowcharging_red;
        } else {
            return R.drawable.hollowcharging_green;
        }
    }

    /**
     * Public entry to the private showMarkerOnMap, so callers get the colored families while the
     * routing stays in one place.
     */
    public int showMapMarkerColor() {
        return showMarkerOnMap();
    }


}
