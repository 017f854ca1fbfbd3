/*
 * Part of the backend stand-in (see BackendStandIn): the vehicle catalogue (manufacturers, models,
 * connector types from the seed) and the users' own vehicles ("vehicles", VehicleModel form),
 * including a corporate user's vehicles shared with other users by mobile number.
 */
package com.calrano.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import static com.calrano.backend.BackendStandIn.dbl;
import static com.calrano.backend.BackendStandIn.error;
import static com.calrano.backend.BackendStandIn.obj;
import static com.calrano.backend.BackendStandIn.ok;

final class VehicleRoutes {
    private VehicleRoutes() {
    }

    static void register(BackendStandIn b) {
        b.route("ParkingStation/BookParkingStation/GetManufacturerByVehicleType", c -> ok(manufacturers(b, c.num("VehicleTypeId", 0))));
        b.route("ParkingStation/BookParkingStation/GetManufacturer", c -> ok(manufacturers(b, 0)));
        b.route("ParkingStation/BookParkingStation/GetModelByVehicleType", c -> ok(models(b, c.num("ManufacturerId", 0), c.num("VehicleTypeId", 0))));
        b.route("ParkingStation/BookParkingStation/GetModel", c -> ok(models(b, c.num("ManufacturerId", 0), 0)));
        b.route("Master/ConnectorManagement/GetAllConnector", c -> ok(b.list("connectorTypes")));
        b.route("ParkingStation/BookParkingStation/MasterConnectorTypeByVehicleModelGet", c -> {
            JsonObject model = b.find("vehicleModels", "ModelId", c.str("ModelId"));
            return model == null ? error(404, "Unknown model") : ok(connectors(b, model));
        });
        b.route("ParkingStation/BookParkingStation/GetConnectorByVehicleId", c -> {
            JsonObject v = b.find("vehicles", "VehicleID", c.first("VehicleID", "VehicleId"));
            JsonObject model = v == null ? null : b.find("vehicleModels", "ModelId", v.get("ModelId"));
            return model == null ? error(404, "Unknown vehicle") : ok(connectors(b, model));
        });

        // The caller's vehicles (FilterKey or EmployeeId names the user), preferred first: with ActionID 100 (the
        // Assigned tab) those others allocated to the user, else the user's own; for booking both.
        b.route("ParkingStation/BookParkingStation/UserVehicleDetailGet", c -> ok(mine(b, c, c.num("ActionID", 0) != 100, c.num("ActionID", 0) == 100)));
        b.route("ParkingStation/BookParkingStation/UserVehicleDetailGetForBooking", c -> ok(mine(b, c, true, true)));
        b.route("ChargingLocation/VehicleDetailsById", c -> {
            JsonObject v = b.find("vehicles", "VehicleID", c.first("VehicleId", "VehicleID"));
            return v == null ? error(404, "Unknown vehicle") : ok(withRange(b, v));
        });
        b.route("UserPreferences/UserPreferences/EmployeeVehicleModelDetailGet", c -> {
            JsonArray models = new JsonArray();
            for (JsonElement e : mine(b, c, true, true))
                models.add(obj("ModelId", e.getAsJsonObject().get("ModelId"), "ModelName", e.getAsJsonObject().get("ModelName")));
            return ok(models);
        });
        // Add a vehicle (registration number unique), or update one named by VehicleId; 0 when refused.
        b.route("ParkingStation/BookParkingStation/InsertVehicleDetail", c -> {
            JsonObject user = b.me(c);
            if (user == null) return ok(0);
            JsonObject v = b.find("vehicles", "VehicleID", c.first("VehicleId", "VehicleID"));
            if (v == null) {
                v = add(b, user, c.str("RegistrationNumber"), c.str("VINNumber"), c.str("ModelId"), c.num("ConnectorTypeID", 0), c.num("OrganizationId", 0));
                if (v == null) return ok(0);
            }
            if (c.body.has("IsPreferredCheck") && c.body.get("IsPreferredCheck").getAsBoolean())
                for (JsonElement e : b.where("vehicles", "EmployeeID", v.get("EmployeeID")))
                    e.getAsJsonObject().addProperty("IsPreferredCheck", e.getAsJsonObject() == v);
            return ok(v.get("VehicleID").getAsInt());
        });
        b.route("UserInformation/User/DeleteVehicleDetail", c -> {
            JsonObject v = b.find("vehicles", "VehicleID", c.str("VehicleID"));
            if (v == null) return ok(0);
            b.list("vehicles").remove(v);
            for (JsonElement a : b.where("allocations", "VehicleId", v.get("VehicleID"))) b.list("allocations").remove(a);
            return ok(1);
        });
        b.route("ChargingLocation/CorporateVehiclesAutoComplete", c -> {
            JsonObject user = b.me(c);
            String key = c.str("FilterKey") == null ? "" : c.str("FilterKey").toUpperCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            if (user != null && user.get("CorporateID").getAsLong() > 0)
                for (JsonElement e : b.list("vehicles")) {
                    JsonObject v = e.getAsJsonObject();
                    JsonObject owner = b.find("users", "EmployeeId", v.get("EmployeeID"));
                    if (owner != null && owner.get("CorporateID").equals(user.get("CorporateID")) && v.get("RegistrationNumber").getAsString().contains(key))
                        found.add(withRange(b, v));
                }
            return ok(found);
        });

        // Sharing a vehicle with another registered user (by mobile number).
        b.route("ParkingStation/BookParkingStation/GetUserNameByMobileNumber", c -> {
            JsonObject u = b.find("users", "MobileNumber", c.str("MobileNumber"));
            return ok(obj("Name", u == null ? "" : u.get("EmployeeDisplayName").getAsString(), "EmployeeId", u == null ? 0 : u.get("EmployeeId").getAsInt()));
        });
        b.route("ParkingStation/BookParkingStation/AllocateVehicleDetails", c -> {
            JsonObject u = b.find("users", "MobileNumber", c.str("MobileNumber"));
            JsonObject v = b.find("vehicles", "VehicleID", c.str("VehicleId"));
            if (u == null) return ok(-1); // the app's "user not found"; 0 is its generic failure
            if (v == null || u.get("EmployeeId").equals(v.get("EmployeeID"))) return ok(0);
            for (JsonElement e : b.where("allocations", "VehicleId", v.get("VehicleID")))
                if (e.getAsJsonObject().get("EmployeeId").equals(u.get("EmployeeId"))) return ok(0);
            return ok(b.insert("allocations", "Id", obj("VehicleId", v.get("VehicleID"), "EmployeeId", u.get("EmployeeId"),
                    "EmployeeDisplayName", u.get("EmployeeDisplayName"))).get("Id").getAsInt());
        });
        b.route("ParkingStation/BookParkingStation/GetUserListForAllocatedVehicle", c -> ok(b.where("allocations", "VehicleId", c.str("VehicleId"))));
        b.route("ParkingStation/BookParkingStation/DeallocateVehicleByAllocationId", c -> {
            JsonObject a = b.find("allocations", "Id", c.str("Id"));
            if (a == null) return ok(0);
            b.list("allocations").remove(a);
            return ok(1);
        });
    }

    /** Adds the user's vehicle of that model; null when the number is empty or taken or the model unknown. */
    static JsonObject add(BackendStandIn b, JsonObject user, String reg, String vin, String modelId, long connector, long org) {
        JsonObject model = b.find("vehicleModels", "ModelId", modelId);
        if (reg == null || reg.isEmpty() || model == null || b.find("vehicles", "RegistrationNumber", reg) != null) return null;
        JsonObject v = b.insert("vehicles", "VehicleID", obj("EmployeeID", user.get("EmployeeId"), "RegistrationNumber", reg.toUpperCase(Locale.ROOT),
                "VINNumber", vin, "ModelId", model.get("ModelId"), "ModelName", model.get("ModelName"),
                "ManufacturerId", model.get("ManufacturerId"), "ManufacturerName", model.get("ManufacturerName"),
                "VehicleTypeId", model.get("VehicleTypeId"), "BatteryCapacity", model.get("BatteryCapacity"),
                "ConnectorTypeId", connector, "OrganizationId", org, "StatusID", 1,
                "CorporateVehicleId", 0, "IsPreferredCheck", false, "SOC", 0.0, "ImageUrl", ""));
        JsonArray types = new JsonArray();
        for (JsonElement t : connectors(b, model)) types.add(t.deepCopy());
        v.add("ConnectorType", types);
        JsonObject type = b.find("connectorTypes", "ConnectorTypeID", connector);
        v.addProperty("ConnectorName", type == null ? "" : type.get("ConnectorType").getAsString());
        return v;
    }

    static JsonArray mine(BackendStandIn b, BackendStandIn.Call c, boolean owned, boolean allocated) {
        String who = c.user != null ? c.user.get("EmployeeId").getAsString() : c.first("FilterKey", "EmployeeId", "EmployeeID");
        JsonArray own = owned ? b.where("vehicles", "EmployeeID", who) : new JsonArray(), out = new JsonArray();
        for (JsonElement e : own) if (e.getAsJsonObject().get("IsPreferredCheck").getAsBoolean()) out.add(e);
        for (JsonElement e : own) if (!e.getAsJsonObject().get("IsPreferredCheck").getAsBoolean()) out.add(e);
        if (allocated) for (JsonElement a : b.where("allocations", "EmployeeId", who)) out.add(b.find("vehicles", "VehicleID", a.getAsJsonObject().get("VehicleId")));
        for (JsonElement e : out) withRange(b, e.getAsJsonObject());
        // The vehicle's own connector is the preferred one among its model's connectors.
        for (JsonElement e : out)
            if (e.getAsJsonObject().has("ConnectorType")) for (JsonElement t : e.getAsJsonObject().getAsJsonArray("ConnectorType"))
                t.getAsJsonObject().addProperty("IsPreferredCheck", t.getAsJsonObject().get("ConnectorTypeID").equals(e.getAsJsonObject().get("ConnectorTypeId")));
        return out;
    }

    /**
     * The vehicle with its model's range (RunningCapacity, km on a full battery) and what its charge (SOC, %) leaves of it (DistanceToEmpty),
     * and its charging efficiency (Efficiency, %): its model's, else 0, which the app reads as none to apply.
     */
    static JsonObject withRange(BackendStandIn b, JsonObject v) {
        JsonObject model = b.find("vehicleModels", "ModelId", v.get("ModelId"));
        if (!v.has("Efficiency")) v.addProperty("Efficiency", model != null && model.has("Efficiency") ? dbl(model, "Efficiency") : 0.0);
        if (!v.has("RunningCapacity") && model != null && model.has("RunningCapacity")) v.add("RunningCapacity", model.get("RunningCapacity"));
        if (v.has("RunningCapacity")) v.addProperty("DistanceToEmpty", dbl(v, "RunningCapacity") * dbl(v, "SOC") / 100);
        return v;
    }

    static JsonArray manufacturers(BackendStandIn b, long vehicleType) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.list("vehicleModels")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject row = obj("ManufacturerId", m.get("ManufacturerId"), "ManufacturerName", m.get("ManufacturerName"));
            if ((vehicleType == 0 || m.get("VehicleTypeId").getAsLong() == vehicleType) && !out.contains(row)) out.add(row);
        }
        return out;
    }

    static JsonArray models(BackendStandIn b, long manufacturer, long vehicleType) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.list("vehicleModels")) {
            JsonObject m = e.getAsJsonObject();
            if ((manufacturer == 0 || m.get("ManufacturerId").getAsLong() == manufacturer) && (vehicleType == 0 || m.get("VehicleTypeId").getAsLong() == vehicleType))
                out.add(obj("ModelId", m.get("ModelId"), "ModelName", m.get("ModelName")));
        }
        return out;
    }

    /** The connector types (ConnectorTypeDetailsModel) the model takes. */
    static JsonArray connectors(BackendStandIn b, JsonObject model) {
        JsonArray out = new JsonArray();
        for (JsonElement id : model.getAsJsonArray("ConnectorTypeIds")) {
            JsonObject t = b.find("connectorTypes", "ConnectorTypeID", id.getAsString());
            if (t != null) out.add(t);
        }
        return out;
    }
}
