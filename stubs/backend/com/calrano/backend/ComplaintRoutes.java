/*
 * Part of the backend stand-in (see BackendStandIn): support issues (complaints). Categories and
 * sub-categories come from the seed; an issue belongs to the user who raised it and keeps its log.
 */
package com.calrano.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.calrano.backend.BackendStandIn.error;
import static com.calrano.backend.BackendStandIn.obj;
import static com.calrano.backend.BackendStandIn.ok;

final class ComplaintRoutes {
    private ComplaintRoutes() {
    }

    static void register(BackendStandIn b) {
        b.route("Master/AssistanceManagement/GetAllCategory", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.list("complaintCategories"))
                out.add(obj("Id", e.getAsJsonObject().get("Id"), "CategoryName", e.getAsJsonObject().get("CategoryName")));
            return ok(out);
        });
        b.route("Master/AssistanceManagement/GetSubCategory", c -> {
            JsonObject cat = b.find("complaintCategories", "Id", c.str("CategoryId"));
            return cat == null ? error(404, "Unknown category") : ok(cat.get("SubCategories"));
        });
        b.route("Master/AssistanceManagement/CreateSupportIssue", c -> {
            JsonObject user = b.me(c);
            if (user == null) return error(401, "Log in to raise an issue");
            if (c.str("Description") == null || c.str("Description").isEmpty())
                return ok(obj("Success", false, "Message", "Description is required", "Id", 0));
            JsonObject issue = c.body.deepCopy();
            issue.add("UserId", user.get("EmployeeId"));
            issue.add("UserName", user.get("EmployeeDisplayName"));
            issue.addProperty("CreatedOn", BackendStandIn.now());
            issue.addProperty("Status", "Open");
            issue.addProperty("StatusId", 1);
            b.insert("issues", "IssueID", issue);
            JsonArray history = new JsonArray();
            history.add(obj("ID", 1, "Status", "Open", "StatusId", 1, "Comment", c.str("Description"), "AssignedTo", "Support desk", "AssigneToId", 0, "CreatedOn", issue.get("CreatedOn")));
            issue.add("IssueHistory", history);
            issue.add("filelist", new JsonArray());
            return ok(obj("Success", true, "Message", "Issue created", "Id", issue.get("IssueID")));
        });
        b.route("Master/AssistanceManagement/GetAllIssueById", c -> {
            JsonObject user = b.me(c);
            JsonArray out = new JsonArray();
            if (user != null)
                for (JsonElement e : b.where("issues", "UserId", user.get("EmployeeId"))) {
                    JsonObject i = e.getAsJsonObject();
                    out.add(obj("IssueID", i.get("IssueID"), "CreatedOn", i.get("CreatedOn"), "Status", i.get("Status"), "Description", i.get("Description")));
                }
            return ok(out);
        });
        b.route("Master/AssistanceManagement/GetIssueLogHistory", c -> {
            JsonObject i = b.find("issues", "IssueID", c.str("issueID"));
            if (i == null) return error(404, "Unknown issue");
            return ok(obj("IssueID", i.get("IssueID"), "ChargingStationName", i.has("ChargingStationName") ? i.get("ChargingStationName") : null,
                    "Comments", i.get("Description"), "Status", i.get("Status"), "StatusId", i.get("StatusId"), "UserId", i.get("UserId"),
                    "UserName", i.get("UserName"), "CreatedOn", i.get("CreatedOn"), "IssueHistory", i.get("IssueHistory"), "filelist", i.get("filelist")));
        });
        // Attachments (multipart, outside ApiService): Master/AssistanceManagement/UploadIssueImages/{issueId}/0/{empId}/{empId}.
        b.route("Master/AssistanceManagement/UploadIssueImages/*", c -> {
            JsonObject i = b.find("issues", "IssueID", c.str("PathId"));
            if (i == null) return error(404, "Unknown issue");
            String name = c.str("file") == null ? "attachment" + (i.getAsJsonArray("filelist").size() + 1) : c.str("file");
            // The app sends the file under its path on the phone; the attachment is named by the last part of it.
            JsonObject file = obj("Id", i.getAsJsonArray("filelist").size() + 1, "file", name, "FileName", name.substring(name.lastIndexOf('/') + 1),
                    "FilePath", b.baseUrl() + "files/" + name);
            i.getAsJsonArray("filelist").add(file);
            return ok(obj("Id", file.get("Id"), "Message", "File uploaded"));
        });
    }
}
