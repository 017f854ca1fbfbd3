/*
 * A Gson-mapped record of one user's app settings: flags for map, booking, route, language and
 * notifications, several whole-number distances and radii, and numeric ids for the preference,
 * employee and organization. Gson fills the fields by reflection, keyed by each @SerializedName
 * value, and callers use the getters, is-prefixed boolean accessors and setters. Nearly all fields
 * are primitives, so absent keys read as 0 or false rather than null. Only getAppLanguage has
 * logic: it swaps a null or empty language for "en" and stores it. getID from Model returns null,
 * while the stored Id is reached through getId.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UserPreferencesModel implements Model {
    /**
     * actionID is a primitive int here, unlike the Integer in the user-info model. A missing key
     * therefore gives 0, never null.
     */
    @Expose
    @SerializedName("ActionID")
    private int actionID;
    @SerializedName("AppLanguage")
    private String appLanguage;
    @Expose
    @SerializedName("BookingAmount")
    private double BookingAmount;
    @Expose
    @SerializedName("BookingPreference")
    private boolean BookingPreference;
    @Expose
    @SerializedName("BookingTime")
    private int BookingTime;
    @Expose
    @SerializedName("CSVisibilityPreference")
    private boolean CSVisibilityPreference;
    @Expose
    @SerializedName("CaptiveStationVisibility")
    private boolean CaptiveStationVisibility;
    @Expose
    @SerializedName("ClosedNetworkStationVisibility")
    private boolean ClosedNetworkStationVisibility;
    @Expose
    @SerializedName("CommunityStationVisibility")
    private boolean CommunityStationVisibility;
    /**
     * The distance and radius settings are plain ints copied as received. No unit conversion,
     * bounds check or relation between them is enforced here.
     */
    @Expose
    @SerializedName("DistanceBeforeLastPoint")
    private int DistanceBeforeLastPoint;
    @Expose
    @SerializedName("DistanceBetweenPoints")
    private int DistanceBetweenPoints;
    @Expose
    @SerializedName("DistanceFromCSShown")
    private int DistanceFromCSShown;
    /**
     * Id maps to the JSON key "Id" and is returned by getId. It is a different member from the
     * Model method getID, whose name differs only in case.
     */
    @Expose
    @SerializedName("Id")
    private int Id;
    @Expose
    @SerializedName("LanguagePreference")
    private boolean LanguagePreference;
    @Expose
    @SerializedName("LeftToRightDistance")
    private int LeftToRightDistance;
    @Expose
    @SerializedName("LocationPreference")
    private boolean LocationPreference;
    @Expose
    @SerializedName("MapRadius")
    private int MapRadius;
    @Expose
    @SerializedName("NotificationPreference")
    private boolean NotificationPreference;
    @Expose
    @SerializedName("PublicStationVisibility")
    private boolean PublicStationVisibility;
    @Expose
    @SerializedName("RoutePlannerPreference")
    private boolean RoutePlannerPreference;
    @Expose
    @SerializedName("ShowCaptiveCS")
    private boolean ShowCaptiveCS;
    @Expose
    @SerializedName("ShowCommunityCS")
    private boolean ShowCommunityCS;
    @Expose
    @SerializedName("ShowOnlyAvailableCS")
    private boolean ShowOnlyAvailableCS;
    @Expose
    @SerializedName("ShowPublicCS")
    private boolean ShowPublicCS;
    @Expose
    @SerializedName("ThirdPartyStationVisibility")
    private boolean ThirdPartyStationVisibility;
    @Expose
    @SerializedName("VoiceNotificationPreference")
    private boolean VoiceNotificationPreference;
    /**
     * employeeId, organizationId and preferenceId are longs, so values beyond the int range fit. A
     * missing key leaves each at 0.
     */
    @Expose
    @SerializedName("EmployeeId")
    private long employeeId;
    @Expose
    @SerializedName("IsAllNotificationsEnabled")
    private boolean isAllNotificationsEnabled;
    @Expose
    @SerializedName("IsNotificationsForCSStatus")
    private boolean isNotificationsForCSStatus;
    @Expose
    @SerializedName("IsPreferenceBasedOnVehicles")
    private boolean isPreferenceBasedOnVehicles;
    @Expose
    @SerializedName("OrganizationId")
    private long organizationId;
    @Expose
    @SerializedName("PreferenceId")
    private long preferenceId;

    public int getActionID() {
        return actionID;
    }

    /**
     * As in the user-info model, the "en" fallback is written back into the field on first use.
     * For example, "" becomes "en" and stays so, while a whitespace-only value passes through
     * unchanged.
     */
    public String getAppLanguage() {
        if (appLanguage == null || appLanguage.equalsIgnoreCase("")) {
            appLanguage = "en";
        }
        return appLanguage;
    }

    public double getBookingAmount() {
        return BookingAmount;
    }

    public int getBookingTime() {
        return BookingTime;
    }

    public int getDistanceBeforeLastPoint() {
        return DistanceBeforeLastPoint;
    }

    public int getDistanceBetweenPoints() {
        return DistanceBetweenPoints;
    }

    public int getDistanceFromCSShown() {
        return DistanceFromCSShown;
    }

    public long getEmployeeId() {
        return employeeId;
    }

    /**
     * This always returns null for the Model interface. The stored preference record id comes from
     * getId instead.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public int getId() {
        return Id;
    }

    public int getLeftToRightDistance() {
        return LeftToRightDistance;
    }

    public int getMapRadius() {
        return MapRadius;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public long getPreferenceId() {
        return preferenceId;
    }

    /**
     * Boolean fields are exposed through is-prefixed accessors. Gson ignores these methods, so
     * renaming them doesn't change the JSON keys.
     */
    public boolean isAllNotificationsEnabled() {
        return isAllNotificationsEnabled;
    }

    public boolean isBookingPreference() {
        return BookingPreference;
    }

    public boolean isCSVisibilityPreference() {
        return CSVisibilityPreference;
    }

    public boolean isCaptiveStationVisibility() {
        return CaptiveStationVisibility;
    }

    public boolean isClosedNetworkStationVisibility() {
        return ClosedNetworkStationVisibility;
    }

    public boolean isCommunityStationVisibility() {
        return CommunityStationVisibility;
    }

    public boolean isLanguagePreference() {
        return LanguagePreference;
    }

    public boolean isLocationPreference() {
        return LocationPreference;
    }

    public boolean isNotificationPreference() {
        return NotificationPreference;
    }

    public boolean isNotificationsForCSStatus() {
        return isNotificationsForCSStatus;
    }

    public boolean isPreferenceBasedOnVehicles() {
        return isPreferenceBasedOnVehicles;
    }

    public boolean isPublicStationVisibility() {
        return PublicStationVisibility;
    }

    public boolean isRoutePlannerPreference() {
        return RoutePlannerPreference;
    }

    public boolean isShowCaptiveCS() {
        return ShowCaptiveCS;
    }

    public boolean isShowCommunityCS() {
        return ShowCommunityCS;
    }

    public boolean isShowOnlyAvailableCS() {
        return ShowOnlyAvailableCS;
    }

    public boolean isShowPublicCS() {
        return ShowPublicCS;
    }

    public boolean isThirdPartyStationVisibility() {
        return ThirdPartyStationVisibility;
    }

    public boolean isVoiceNotificationPreference() {
        return VoiceNotificationPreference;
    }

    public void setActionID(int actionID) {
        this.actionID = actionID;
    }

    public void setAllNotificationsEnabled(boolean allNotificationsEnabled) {
        isAllNotificationsEnabled = allNotificationsEnabled;
    }

    /**
     * The value is stored as given. A null or "" is turned into "en" only when getAppLanguage is
     * next read.
     */
    public void setAppLanguage(String appLanguage) {
        this.appLanguage = appLanguage;
    }

    public void setBookingAmount(double bookingAmount) {
        BookingAmount = bookingAmount;
    }

    public void setBookingPreference(boolean bookingPreference) {
        BookingPreference = bookingPreference;
    }

    public void setBookingTime(int bookingTime) {
        BookingTime = bookingTime;
    }

    public void setCSVisibilityPreference(boolean CSVisibilityPreference) {
        this.CSVisibilityPreference = CSVisibilityPreference;
    }

    public void setCaptiveStationVisibility(boolean captiveStationVisibility) {
        CaptiveStationVisibility = captiveStationVisibility;
    }

    public void setClosedNetworkStationVisibility(boolean closedNetworkStationVisibility) {
        ClosedNetworkStationVisibility = closedNetworkStationVisibility;
    }

    public void setCommunityStationVisibility(boolean communityStationVisibility) {
        CommunityStationVisibility = communityStationVisibility;
    }

    public void setDistanceBeforeLastPoint(int distanceBeforeLastPoint) {
        DistanceBeforeLastPoint = distanceBeforeLastPoint;
    }

    public void setDistanceBetweenPoints(int distanceBetweenPoints) {
        DistanceBetweenPoints = distanceBetweenPoints;
    }

    public void setDistanceFromCSShown(int distanceFromCSShown) {
        DistanceFromCSShown = distanceFromCSShown;
    }

    public void setEmployeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * This writes the field that getId returns. It has no effect on getID, which still returns
     * null.
     */
    public void setId(int id) {
        Id = id;
    }

    public void setLanguagePreference(boolean languagePreference) {
        LanguagePreference = languagePreference;
    }

    public void setLeftToRightDistance(int leftToRightDistance) {
        LeftToRightDistance = leftToRightDistance;
    }

    public void setLocationPreference(boolean locationPreference) {
        LocationPreference = locationPreference;
    }

    public void setMapRadius(int mapRadius) {
        MapRadius = mapRadius;
    }

    public void setNotificationPreference(boolean notificationPreference) {
        NotificationPreference = notificationPreference;
    }

    public void setNotificationsForCSStatus(boolean notificationsForCSStatus) {
        isNotificationsForCSStatus = notificationsForCSStatus;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setPreferenceBasedOnVehicles(boolean preferenceBasedOnVehicles) {
        isPreferenceBasedOnVehicles = preferenceBasedOnVehicles;
    }

    public void setPreferenceId(long preferenceId) {
        this.preferenceId = preferenceId;
    }

    public void setPublicStationVisibility(boolean publicStationVisibility) {
        PublicStationVisibility = publicStationVisibility;
    }

    public void setRoutePlannerPreference(boolean routePlannerPreference) {
        RoutePlannerPreference = routePlannerPreference;
    }

    public void setShowCaptiveCS(boolean showCaptiveCS) {
        ShowCaptiveCS = showCaptiveCS;
    }

    public void setShowCommunityCS(boolean showCommunityCS) {
        ShowCommunityCS = showCommunityCS;
    }

    public void setShowOnlyAvailableCS(boolean showOnlyAvailableCS) {
        ShowOnlyAvailableCS = showOnlyAvailableCS;
    }

    public void setShowPublicCS(boolean showPublicCS) {
        ShowPublicCS = showPublicCS;
    }

    public void setThirdPartyStationVisibility(boolean thirdPartyStationVisibility) {
        ThirdPartyStationVisibility = thirdPartyStationVisibility;
    }

    /**
     * Every setter just assigns its argument, and none validates it or notifies anything else.
     */
    public void setVoiceNotificationPreference(boolean voiceNotificationPreference) {
        VoiceNotificationPreference = voiceNotificationPreference;
    }
}
