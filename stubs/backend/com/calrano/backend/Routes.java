/*
 * Part of the backend stand-in (see BackendStandIn): the endpoints the app's jobs call, each
 * answering from the stand-in's in-memory state and the request.
 */
package com.calrano.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.calrano.backend.BackendStandIn.error;
import static com.calrano.backend.BackendStandIn.obj;
import static com.calrano.backend.BackendStandIn.ok;

final class Routes {
    private Routes() {
    }

    static void register(BackendStandIn b) {
        // Organisation bootstrap: the organisation whose secret key the app sends.
        // Its web site (legal, help and invoice pages, reports) is this server's root, whose port only the running server knows.
        b.route("Organization/OrganizationalInformation/GetOrganizationFromSecretKey", c -> {
            JsonObject org = b.find("organizations", "OrganizationSecretKey", c.str("CustomerSecretKey"));
            if (org == null) return error(404, "Unknown organisation");
            JsonObject answer = org.deepCopy();
            answer.addProperty("WebSiteUrl", WebRoutes.site(b));
            return ok(answer);
        });
        b.route("Organization/OrganizationalInformation/GetOrganizationApplicationSettings", c -> {
            JsonObject settings = b.state.getAsJsonObject("settings");
            String org = String.valueOf(c.num("OrganizationId", 0));
            return settings.has(org) ? ok(settings.get(org)) : error(404, "Unknown organisation");
        });
        // Drawer items of the caller's master role (an item without MasterRoleIds is for everyone).
        b.route("Organization/OrganizationNavigationMenu/GetMobileOrganizationRolePermission", c -> {
            JsonArray menus = new JsonArray();
            for (JsonElement e : b.list("menus")) {
                JsonObject m = e.getAsJsonObject();
                if (!m.has("MasterRoleIds") || m.getAsJsonArray("MasterRoleIds").contains(new com.google.gson.JsonPrimitive(c.num("MasterRoleId", c.num("MasterRoleID", 0)))))
                    menus.add(m);
            }
            return ok(menus);
        });

        // Log in with login id (or mobile number) and password; a wrong pair gets ErrorCode 0.
        // In a PIN organisation a user without a PIN sends the number alone (empty Password): the OTP the app asks next proves it.
        b.route("Authentication/AppLogin", c -> {
            JsonObject user = b.find("users", "LoginId", c.str("LoginID"));
            if (user == null) user = b.find("users", "MobileNumber", c.str("LoginID"));
            JsonObject reply = new JsonObject();
            String secret = c.str("PIN") != null ? c.str("PIN") : c.str("Password");
            String held = c.str("PIN") != null ? (user == null || !user.has("PIN") ? null : user.get("PIN").getAsString())
                    : (user == null ? null : user.get("LoginPassword").getAsString());
            JsonObject org = b.find("organizations", "OrganizationId", c.num("OrganizationId", -1));
            boolean byOtp = c.str("PIN") == null && "".equals(secret) && user != null && !user.has("PIN")
                    && org != null && org.get("AuthenticationMode").getAsInt() == 1;
            if (user == null || (!byOtp && (held == null || !held.equals(secret)))
                    || user.get("OrganizationId").getAsLong() != c.num("OrganizationId", -1)) {
                reply.addProperty("ErrorCode", 0);
                reply.addProperty("ErrorDetail", "Invalid login id or password");
                return ok(reply);
            }
            for (String key : user.keySet()) {
                if (!key.equals("LoginPassword") && !key.equals("PIN")) reply.add(key, user.get(key));
            }
            reply.addProperty("ErrorCode", 1);
            JsonObject pair = b.issueTokens(user);
            reply.add("Token", pair.get("Token"));
            reply.add("RefreshToken", pair.get("RefreshToken"));
            return ok(reply);
        });
        // A refresh token buys one new pair; the old access token stops working.
        b.route("Authentication/Refresh", c -> {
            String old = b.refreshTokens.remove(c.str("RefreshToken"));
            if (old == null || !old.equals(c.str("Token")) || !b.tokens.containsKey(old)) return error(401, "Invalid refresh token");
            return ok(b.issueTokens(b.tokens.remove(old)));
        });

        // One-time passwords (4 digits, as the PIN screens take them): sent to a registered login id, checked once; the reply carries the user id.
        b.route("UserRegistration/ResendOTPToUser", c -> {
            JsonObject user = userByKey(b, c.str("FilterKey"));
            if (user == null) return ok(0);
            user.addProperty("_OneTimePassword", String.valueOf(1000 + b.nextId() % 9000));
            return ok(user.get("EmployeeId").getAsInt());
        });
        b.route("VerifyUserOTP/VerifyOTP", c -> {
            JsonObject user = userByKey(b, c.str("FilterKey"));
            if (user == null || !user.has("_OneTimePassword") || !user.get("_OneTimePassword").getAsString().equals(c.str("Password")))
                return ok(0);
            user.remove("_OneTimePassword");
            user.addProperty("StatusID", 1);
            return ok(1);
        });
        b.route("UserRegistration/ForgotPassword", c -> {
            JsonObject user = userByKey(b, c.str("FilterKey"));
            // An unknown login id gets no OTP (OTPId 0), which the app reports as not registered.
            if (user == null) return ok(obj("EmployeeId", 0, "MasterRoleId", 0, "OTPId", 0));
            user.addProperty("_OneTimePassword", String.valueOf(1000 + b.nextId() % 9000));
            return ok(obj("EmployeeId", user.get("EmployeeId"), "LoginId", user.get("LoginId"), "MobileNumber", user.get("MobileNumber"),
                    "EmailID", user.get("Email"), "EmployeeDisplayName", user.get("EmployeeDisplayName"), "MasterRoleId", user.get("MasterRoleID"),
                    "RoleId", user.get("RoleID"), "OrganizationId", user.get("OrganizationId"), "StatusID", user.get("StatusID"), "OTPId", b.nextId()));
        });
        b.route("UserLogin/ResetPassword", c -> {
            JsonObject user = userByKey(b, c.str("FilterKey"));
            if (user == null || !user.has("_OneTimePassword") || !user.get("_OneTimePassword").getAsString().equals(c.str("Otp"))) return ok(0);
            user.remove("_OneTimePassword");
            user.addProperty("LoginPassword", c.str("Password"));
            return ok(1);
        });
        b.route("UserInformation/User/AuthenticationModeGetByNumber", c -> {
            JsonObject user = userByKey(b, c.str("FilterKey"));
            if (user == null) return ok(obj("EmployeeId", 0, "MasterRoleID", 0, "AuthenticationMode", 0));
            return ok(obj("EmployeeId", user.get("EmployeeId"), "MasterRoleID", user.get("MasterRoleID"),
                    "AuthenticationMode", user.has("PIN") ? 1 : 0));
        });
        // PIN and password changes for the user the request names.
        b.route("UserInformation/User/UpgradeToPINAuthentication", c -> setSecret(b, c, "PIN", c.str("PIN"), null));
        // Change password (ChangePasswordActivity): the user's id when the current password matches, else 0.
        b.route("UserLogin/UpdateUserPassword", c -> {
            JsonObject user = b.find("users", "EmployeeId", c.str("EmployeeId"));
            String now = c.str("NewLoginPassword");
            if (user == null || now == null || now.isEmpty() || !user.get("LoginPassword").getAsString().equals(c.str("LoginPassword"))) return ok(0);
            user.addProperty("LoginPassword", now);
            return ok(user.get("EmployeeId").getAsInt());
        });
        b.route("UserInformation/User/UpgradeToNormalUser", c -> upgrade(b, c));
        b.route("UserInformation/User/ResetUserPIN", c -> setSecret(b, c, "PIN", c.str("PIN"), c.str("OldPIN")));

        // Registration: a mobile number may register once; the new user waits for OTP (StatusID 5).
        b.route("UserRegistration/CheckRegisterUser", c -> ok(new com.google.gson.JsonPrimitive(userByKey(b, c.str("FilterKey")) != null)));
        // The corporate's id (which the app keeps as the new user's CorporateID), 0 for an unknown code.
        b.route("UserRegistration/CheckCoporateUser", c -> {
            JsonObject corp = b.find("corporates", "CorporateCode", c.str("FilterKey"));
            return ok(corp == null ? 0 : corp.get("CorporateID").getAsInt());
        });
        b.route("UserRegistration/GetCorporateNameByCorporateCode", c -> {
            JsonObject corp = b.find("corporates", "CorporateCode", c.str("CorporateCode"));
            return corp == null ? error(404, "Unknown corporate code") : ok(obj("CorporateID", corp.get("CorporateID"), "Name", corp.get("Name")));
        });
        b.route("UserRegistration/CreateUser", c -> {
            JsonObject user = register(b, c);
            return user == null ? ok(obj("ErrorCode", 0, "ErrorDetails", "Mobile number already registered"))
                    : ok(obj("ErrorCode", user.get("EmployeeId"), "ErrorDetails", "User created"));
        });
        b.route("UserRegistration/RegisterUser", c -> {
            JsonObject user = register(b, c);
            if (user == null) return ok(obj("ErrorCode", 0, "ErrorDetail", "Mobile number already registered"));
            JsonObject reply = user.deepCopy();
            reply.remove("LoginPassword");
            reply.remove("PIN");
            reply.addProperty("ErrorCode", 1);
            return ok(reply);
        });
        b.route("Organization/OrganizationalInformation/GetOrganizationRegistrationMandatorySetting", c -> ok(b.list("mandatorySettings")));

        // Profile: an update answers the user's id, as the app checks.
        b.route("UserInformation/User/GetUserInfoById", c -> {
            JsonObject user = b.find("users", "EmployeeId", c.str("FilterKey"));
            if (user == null) return error(404, "Unknown user");
            JsonObject info = user.deepCopy();
            info.remove("LoginPassword");
            info.remove("PIN");
            info.add("EmailID", user.get("Email"));
            info.addProperty("Balance", b.balance(user.get("EmployeeId").getAsLong()));
            info.add("RoleId", user.get("RoleID"));
            info.add("AppLanguage", RouteRoutes.prefs(b, user.get("EmployeeId").getAsLong()).get("AppLanguage"));
            if (!info.has("IsDefaultGSTIN")) info.addProperty("IsDefaultGSTIN", false);
            for (String key : new String[]{"IndividualGSTIN", "CompanyName", "CompanyAddress"})
                if (!info.has(key) || info.get(key).isJsonNull()) info.addProperty(key, "");
            return ok(info);
        });
        b.route("UserLogin/UpdateProfile", c -> {
            JsonObject user = b.find("users", "EmployeeId", c.str("EmployeeId"));
            if (user == null) return ok(0);
            for (String key : new String[]{"EmployeeDisplayName", "DOB", "Address", "IndividualGSTIN", "CompanyName", "CompanyAddress", "IsDefaultGSTIN"})
                if (c.body.has(key)) user.add(key, c.body.get(key));
            if (c.body.has("EmailID")) user.add("Email", c.body.get("EmailID"));
            return ok(user.get("EmployeeId").getAsInt());
        });
        b.route("Authentication/DeleteUserById", c -> {
            JsonObject user = b.find("users", "EmployeeId", c.str("EmployeeId"));
            if (user == null) return error(404, "Unknown user");
            b.list("users").remove(user);
            b.tokens.values().removeIf(u -> u == user);
            // A plain-text message, which the app shows as it comes.
            BackendStandIn.Reply reply = ok(new com.google.gson.JsonPrimitive("Your account has been deleted."));
            reply.raw = "Your account has been deleted.".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            reply.type = "text/plain; charset=utf-8";
            return reply;
        });
        b.route("UserInformation/User/GetAssignedCPODetailsByIdApi", c -> ok(b.list("cpos")));
        b.route("UserInformation/User/EmployeeDetailSearchByNumber", c -> {
            JsonArray found = new JsonArray();
            String key = c.str("FilterKey") == null ? "" : c.str("FilterKey");
            for (JsonElement e : b.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.get("MobileNumber").getAsString().startsWith(key))
                    found.add(obj("EmployeeId", u.get("EmployeeId"), "MobileNumber", u.get("MobileNumber"), "EmailID", u.get("Email"),
                            "EmployeeDisplayName", u.get("EmployeeDisplayName"), "VehicleNumber", ""));
            }
            return ok(found);
        });
        b.route("Notification/Notification/InsertFCMDetails", c -> {
            if (b.find("users", "EmployeeId", c.str("EmployeeID")) == null) return ok(0);
            b.insert("deviceTokens", "Id", obj("EmployeeID", c.str("EmployeeID"), "DeviceToken", c.str("DeviceToken"), "Platform", c.str("Platform")));
            return ok(1);
        });

        // Organisation and operator settings.
        b.route("Organization/OrganizationalInformation/GetCorporateSettings", c -> {
            JsonObject corp = b.find("corporates", "CorporateID", c.str("CorporateId"));
            if (corp == null) corp = b.find("corporates", "CorporateID", c.str("CorporateID"));
            return corp == null ? error(404, "Unknown corporate") : ok(corp.getAsJsonObject("Settings"));
        });
        b.route("Organization/OrganizationalInformation/GetCPOSettings", c -> b.byId("cpos", "CPOId", c.str("CPOId")));
        b.route("Organization/OrganizationalInformation/getCPOSettingsByStationId", c -> {
            JsonObject s = b.find("stations", "ChargingStationId", c.str("ChargingStationId"));
            return s == null ? error(404, "Unknown station") : b.byId("cpos", "CPOId", s.get("CPOIId"));
        });
        b.route("Organization/OrganizationalInformation/GetThirdPartyPaymentSettings", c ->
                ok(b.state.getAsJsonObject("paymentSettings").get("ThirdParty")));
        b.route("Payment/PaymentRequest/GetOrganizationPaymentGateway", c ->
                ok(b.state.getAsJsonObject("paymentSettings").get("Gateways")));

        // The organisation's stations within FilterKey km of the given point, with their distance, as the caller's
        // saved preferences let them be seen (only available ones; public 2, captive 3, community 1 station types).
        b.route("ChargingLocation/AppMapGeoLocationGetByPreferences", c -> {
            double lat = c.dbl("Latitude", Double.NaN), lng = c.dbl("Longitude", Double.NaN), radius = c.dbl("FilterKey", 0);
            long org = c.num("OrganizationId", 0), me = b.meId(c);
            JsonObject prefs = RouteRoutes.prefs(b, me);
            JsonArray found = new JsonArray();
            for (JsonElement e : b.list("stations")) {
                JsonObject s = e.getAsJsonObject();
                if (org != 0 && s.get("ChargingStationOrganizationId").getAsLong() != org) continue;
                // 0, 0 is what the app sends before it has a location fix: no centre to measure from.
                if (radius > 0 && !Double.isNaN(lat) && !Double.isNaN(lng) && (lat != 0 || lng != 0) && km(lat, lng, s) > radius) continue;
                int type = s.has("StationTypeId") ? s.get("StationTypeId").getAsInt() : 2;
                String shown = type == 3 ? "ShowCaptiveCS" : type == 1 ? "ShowCommunityCS" : "ShowPublicCS";
                if (prefs.has(shown) && !prefs.get(shown).getAsBoolean()) continue;
                if (prefs.has("ShowOnlyAvailableCS") && prefs.get("ShowOnlyAvailableCS").getAsBoolean() && StationRoutes.available(b, s) == 0) continue;
                found.add(StationRoutes.view(b, s, lat, lng, me));
            }
            return ok(found);
        });
        b.route("ChargingLocation/ChargingStationInformationGetByID", c -> {
            JsonObject s = StationRoutes.station(b, c);
            return s == null ? error(404, "Unknown station") : ok(StationRoutes.view(b, s, Double.NaN, Double.NaN, b.meId(c)));
        });
    }

    /** The user whose login id or mobile number is the key. */
    static JsonObject userByKey(BackendStandIn b, String key) {
        JsonObject user = b.find("users", "LoginId", key);
        if (user == null) user = b.find("users", "MobileNumber", key);
        return user == null ? b.find("users", "EmployeeId", key) : user;
    }

    /** Sets the user's PIN or password, checking the old one when given (EmployeeId -2: old PIN wrong); answers the user as RegisterUserModel. */
    static BackendStandIn.Reply setSecret(BackendStandIn b, BackendStandIn.Call c, String field, String value, String old) {
        JsonObject user = b.find("users", "EmployeeId", c.str("EmployeeId"));
        if (user == null && c.user != null) user = c.user;
        if (user == null || value == null || value.isEmpty()) return ok(obj("ErrorCode", 0, "ErrorDetail", "Unknown user"));
        if (old != null && (!user.has(field) || !user.get(field).getAsString().equals(old)))
            return ok(obj("ErrorCode", 0, "ErrorDetail", "Old PIN does not match", "EmployeeId", -2));
        user.addProperty(field, value);
        if (c.body.has("EmployeeTypeId")) user.add("EmployeeTypeId", c.body.get("EmployeeTypeId"));
        JsonObject reply = obj("ErrorCode", 1, "EmployeeId", user.get("EmployeeId"), "StatusID", user.get("StatusID"), "MasterRoleID", user.get("MasterRoleID"));
        if (field.equals("PIN")) reply.add("PIN", user.get("PIN"));
        return ok(reply);
    }

    /**
     * A guest's upgrade: sets the new password (a PIN organisation's upgrade sends an empty password and the PIN), then
     * the role the request names (master role, role, user type, status) on the user and its default role.
     */
    static BackendStandIn.Reply upgrade(BackendStandIn b, BackendStandIn.Call c) {
        String password = c.str("NewLoginPassword");
        BackendStandIn.Reply reply = password == null || password.isEmpty() ? setSecret(b, c, "PIN", c.str("PIN"), null)
                : setSecret(b, c, "LoginPassword", password, null);
        JsonObject answer = reply.body.getAsJsonObject();
        if (answer.get("ErrorCode").getAsInt() != 1) return reply;
        JsonObject user = b.find("users", "EmployeeId", answer.get("EmployeeId").getAsString());
        for (String key : new String[]{"MasterRoleID", "RoleID", "EmployeeTypeId", "StatusID"})
            if (user.has(key)) user.addProperty(key, c.num(key, user.get(key).getAsLong()));
        for (JsonElement e : user.has("UserRoles") ? user.getAsJsonArray("UserRoles") : new JsonArray()) {
            JsonObject role = e.getAsJsonObject();
            if (role.get("IsDefaultRole").getAsBoolean()) {
                role.add("MasterRoleID", user.get("MasterRoleID"));
                role.add("RoleID", user.get("RoleID"));
            }
        }
        answer.add("MasterRoleID", user.get("MasterRoleID"));
        return reply;
    }

    /** Creates a user from a registration request and sends the OTP, or null when the mobile number is taken. */
    static JsonObject register(BackendStandIn b, BackendStandIn.Call c) {
        String mobile = c.str("MobileNumber");
        if (mobile == null || mobile.isEmpty() || userByKey(b, mobile) != null) return null;
        JsonObject login = c.body.has("emplogin") && c.body.get("emplogin").isJsonObject() ? c.body.getAsJsonObject("emplogin") : c.body;
        JsonObject user = obj("LoginId", login.has("LoginId") ? login.get("LoginId").getAsString() : mobile, "MobileNumber", mobile,
                "LoginPassword", login.has("LoginPassword") ? login.get("LoginPassword").getAsString() : "",
                "EmployeeDisplayName", c.str("EmployeeDisplayName") == null ? mobile : c.str("EmployeeDisplayName"),
                "Email", c.str("EmailID"), "DOB", c.str("DOB"), "Address", c.str("Address"),
                "OrganizationId", c.num("OrganizationId", 0), "MasterRoleID", c.num("MasterRoleID", 3), "RoleID", 4, "RoleName", "End User",
                "EmployeeTypeId", c.num("EmployeeTypeId", 4), "CorporateID", c.num("CorporateID", 0), "CPOId", 0, "CPOCode", c.str("CPOCode"),
                "Balance", "0.00", "IsEndUser", true, "StatusID", 5);
        // The PIN registration (PinOtpRequiredActivity) sends the PIN inside "emplogin".
        String pin = login.has("PIN") && !login.get("PIN").isJsonNull() ? login.get("PIN").getAsString() : c.str("PIN");
        if (pin != null) user.addProperty("PIN", pin);
        b.insert("users", "EmployeeId", user);
        String reg = c.str("VehicleNumber");
        if (reg != null && !reg.isEmpty())
            VehicleRoutes.add(b, user, reg, c.str("VINNumber"), c.str("ModelId"), c.num("ConnectorTypeId", 0), c.num("OrganizationId", 0));
        JsonArray roles = new JsonArray();
        roles.add(obj("RoleID", 4, "MasterRoleID", user.get("MasterRoleID"), "CorporateId", user.get("CorporateID"),
                "EmployeeId", user.get("EmployeeId"), "IsDefaultRole", true, "RoleName", "End User"));
        user.add("UserRoles", roles);
        user.addProperty("_OneTimePassword", String.valueOf(1000 + b.nextId() % 9000));
        b.list("wallets").add(obj("UserId", user.get("EmployeeId"), "CPOId", 0, "Type", 1, "Balance", 0.0,
                "OrganizationName", "EV Go Charging", "ChargingStationOperator", "", "CorporateName", "", "CorporateID", 0));
        return user;
    }

    static double km(double lat, double lng, JsonObject station) {
        double lat2 = Math.toRadians(station.get("ChargingStationLatitude").getAsDouble());
        double lng2 = Math.toRadians(station.get("ChargingStationLongitude").getAsDouble());
        double lat1 = Math.toRadians(lat), lng1 = Math.toRadians(lng);
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }
}
