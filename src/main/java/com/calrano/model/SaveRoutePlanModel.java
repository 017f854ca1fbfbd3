/*
 * Carries a saved route plan between the app and JSON. Gson binds each private field to the key
 * named in its @SerializedName, and every getter and setter only reads or writes its own field,
 * with no checks, defaults or conversion. The route's endpoints, distance and timestamps travel as
 * strings, the stops as a list of RouteStationList, and the numeric ids as boxed Integers. @Keep
 * stops code shrinking from removing or renaming the class and its members, which Gson reaches by
 * reflection. The key comes from the annotation, so renaming a field does not change the JSON it
 * maps to.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.calrano.model.routePlannerModels.RouteStationList;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class SaveRoutePlanModel implements Model {
    /**
     * Boxed like every Integer field here, so a key absent from the JSON leaves it null. Unboxing
     * getActionId() into an int then throws NullPointerException.
     */
    @SerializedName(value = "ActionId")
    private Integer ActionId;

    /**
     * Holds the stations along the route. The setter stores the caller's list reference itself, so
     * later changes to that list show through getCSStationList(). The field is null until it is
     * set or parsed.
     */
    @SerializedName(value = "CSStationList")
    private List<RouteStationList> CSStationList;

    /**
     * Kept as a raw string; no date parsing or format check happens here.
     */
    @SerializedName(value = "CreatedOn")
    private String CreatedOn;

    /**
     * The source and destination coordinates are kept as text. No method here parses or checks
     * them, so code that needs numbers must handle empty or malformed values itself.
     */
    @SerializedName(value = "DestinationLat")
    private String DestinationLat;

    @SerializedName(value = "DestinationLng")
    private String DestinationLng;

    @SerializedName(value = "DestinationName")
    private String DestinationName;

    @SerializedName(value = "Distance")
    private String Distance;

    @SerializedName(value = "EmployeeId")
    private String EmployeeId;

    @SerializedName(value = "LastNavigate")
    private String LastNavigate;

    @SerializedName(value = "MapType")
    private Integer MapType;

    @SerializedName(value = "ModelId")
    private Integer ModelId;

    @SerializedName(value = "ModelName")
    private String ModelName;

    @SerializedName(value = "OrganizationId")
    private Integer OrganizationId;

    /**
     * Held as one opaque string; this class neither encodes nor decodes the route line.
     */
    @SerializedName(value = "PolylineString")
    private String PolylineString;

    @SerializedName(value = "RouteColour")
    private String RouteColour;

    @SerializedName(value = "RouteId")
    private Integer RouteId;

    @SerializedName(value = "RouteName")
    private String RouteName;

    @SerializedName(value = "SourceLat")
    private String SourceLat;

    @SerializedName(value = "SourceLng")
    private String SourceLng;

    @SerializedName(value = "SourceName")
    private String SourceName;

    @SerializedName(value = "StatusId")
    private Integer StatusId;

    /**
     * Returns null for every instance instead of RouteId, so a caller that wants the route's
     * identifier must use getRouteId().
     */
    @Override
    public Integer getID() {
        return null;
    }

    public Integer getActionId() {
        return ActionId;
    }

    public void setActionId(Integer actionId) {
        ActionId = actionId;
    }

    public List<RouteStationList> getCSStationList() {
        return CSStationList;
    }

    public void setCSStationList(List<RouteStationList> CSStationList) {
        this.CSStationList = CSStationList;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getDestinationLat() {
        return DestinationLat;
    }

    public void setDestinationLat(String destinationLat) {
        DestinationLat = destinationLat;
    }

    public String getDestinationLng() {
        return DestinationLng;
    }

    public void setDestinationLng(String destinationLng) {
        DestinationLng = destinationLng;
    }

    public String getDestinationName() {
        return DestinationName;
    }

    public void setDestinationName(String destinationName) {
        DestinationName = destinationName;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public String getLastNavigate() {
        return LastNavigate;
    }

    public void setLastNavigate(String lastNavigate) {
        LastNavigate = lastNavigate;
    }

    public Integer getMapType() {
        return MapType;
    }

    public void setMapType(Integer mapType) {
        MapType = mapType;
    }

    public Integer getModelId() {
        return ModelId;
    }

    public void setModelId(Integer modelId) {
        ModelId = modelId;
    }

    public String getModelName() {
        return ModelName;
    }

    public void setModelName(String modelName) {
        ModelName = modelName;
    }

    public Integer getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(Integer organizationId) {
        OrganizationId = organizationId;
    }

    public String getPolylineString() {
        return PolylineString;
    }

    public void setPolylineString(String polylineString) {
        PolylineString = polylineString;
    }

    public String getRouteColour() {
        return RouteColour;
    }

    public void setRouteColour(String routeColour) {
        RouteColour = routeColour;
    }

    public Integer getRouteId() {
        return RouteId;
    }

    public void setRouteId(Integer routeId) {
        RouteId = routeId;
    }

    public String getRouteName() {
        return RouteName;
    }

    public void setRouteName(String routeName) {
        RouteName = routeName;
    }

    public String getSourceLat() {
        return SourceLat;
    }

    public void setSourceLat(String sourceLat) {
        SourceLat = sourceLat;
    }

    public String getSourceLng() {
        return SourceLng;
    }

    public void setSourceLng(String sourceLng) {
        SourceLng = sourceLng;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public Integer getStatusId() {
        return StatusId;
    }

    public void setStatusId(Integer statusId) {
        StatusId = statusId;
    }
}
