/*
 * Stand-in for the app's back-end: the workflow ("Pipeline") endpoints of standin.server.StandInServer
 * that the form inbox reads (the per-folder counts behind the drawer's badges, and the inboxes' lists).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class WorkflowEndpoints {

    /** Folder codes of Pipeline/GetRenreTiaItemsCount's RequestedFolder. */
    static final int ASSIGNED_TO_ME = 1, ONGOING = 2, FINISHED = 3, DELETED = 5;

    private WorkflowEndpoints() {
    }

    static void register(StandInServer server) {
        ServerData data = server.data;

        // Body: SessionHashKey, SportId, RequestedFolder, WorkflowTypes (workflow type codes). Answers
        // Data.Count: the user's form items of that sport and of those types in that folder.
        server.session("Pipeline/GetRenreTiaItemsCount", call -> {
            int sportId = call.integer("SportId", 0);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            int folder = call.integer("RequestedFolder", 0);
            Set<Integer> types = new HashSet<>();
            if (call.body.has("WorkflowTypes") && call.body.get("WorkflowTypes").isJsonArray()) {
                call.body.getAsJsonArray("WorkflowTypes").forEach(e -> types.add(e.getAsInt()));
            }
            int count = 0;
            for (JsonObject item : data.formItems) {
                if (item.get("SportId").getAsInt() != sportId) continue;
                if (!types.contains(item.get("WorkflowType").getAsInt())) continue;
                if (inFolder(item, call.user.userId, folder)) count++;
            }
            JsonObject d = new JsonObject();
            d.addProperty("Count", count);
            return ServerData.envelope(d);
        });

        // Body: SessionHashKey, SportIds (none: all the user's sports), RequestedFolder,
        // IsDescOrderDueDate, SearchText, WorkflowIds (none: any workflow), WorkflowTypes, PageIndex
        // (from 1), PageSize, AssigneeId (optional: only the workflows that person takes part in).
        // Answers Data (one page of form items, by due date) and Paging.
        server.session("Pipeline/GetRenreTia_V2", call -> {
            Set<Integer> sports = new HashSet<>(ints(call.body, "SportIds"));
            for (int sportId : sports) {
                if (!call.user.sports.contains(sportId)) {
                    return ServerData.envelope(false, "You do not have access to this sport.");
                }
            }
            if (sports.isEmpty()) sports.addAll(call.user.sports);
            int folder = call.integer("RequestedFolder", 0);
            Set<Integer> types = new HashSet<>(ints(call.body, "WorkflowTypes"));
            Set<Integer> workflows = new HashSet<>(ints(call.body, "WorkflowIds"));
            String search = call.string("SearchText");
            search = search == null ? "" : search.trim().toLowerCase(Locale.ROOT);
            int assignee = call.integer("AssigneeId", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject item : data.formItems) {
                if (!sports.contains(item.get("SportId").getAsInt())) continue;
                if (!types.contains(item.get("WorkflowType").getAsInt())) continue;
                if (!workflows.isEmpty() && !workflows.contains(item.get("WorkflowId").getAsInt())) continue;
                if (!inFolder(item, call.user.userId, folder)) continue;
                if (assignee > 0 && item.get("AssigneeId").getAsInt() != assignee
                        && item.get("StartedBy").getAsInt() != assignee && !contains(item, "Participants", assignee)) continue;
                if (!search.isEmpty() && !matches(item, search)) continue;
                found.add(item);
            }
            Comparator<JsonObject> byDue = Comparator.comparing(i -> i.get("DueDate").getAsString());
            found.sort(call.body.has("IsDescOrderDueDate") && call.body.get("IsDescOrderDueDate").getAsBoolean()
                    ? byDue.reversed() : byDue);

            int page = Math.max(1, call.integer("PageIndex", 1));
            int pageSize = call.integer("PageSize", 0);
            if (pageSize <= 0) pageSize = Math.max(1, found.size());
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
                rows.add(row(data, found.get(i)));
            }
            JsonObject paging = new JsonObject();
            paging.addProperty("Page", page);
            paging.addProperty("PageSize", pageSize);
            paging.addProperty("Total", found.size());
            paging.addProperty("Pages", (found.size() + pageSize - 1) / pageSize);
            paging.addProperty("IsActive", true);
            JsonObject answer = ServerData.envelope(rows);
            answer.add("Paging", paging);
            return answer;
        });
    }

    /** The search text (lower case) is part of the form's, the workflow's or the step's name. */
    private static boolean matches(JsonObject item, String search) {
        for (String key : new String[] {"FormName", "WorkflowName", "WorkflowInstanceNodeName"}) {
            if (item.get(key).getAsString().toLowerCase(Locale.ROOT).contains(search)) return true;
        }
        return false;
    }

    /** A form item as the list shows it: the seed's fields, its sport's name, its assignee's name and the step's status. */
    private static JsonObject row(ServerData data, JsonObject item) {
        JsonObject row = item.deepCopy();
        row.remove("Participants");
        row.remove("StartedBy");
        JsonObject sport = data.sports.get(item.get("SportId").getAsInt());
        row.addProperty("SportName", sport == null ? "" : sport.get("SportName").getAsString());
        String[] name = personName(data, item.get("AssigneeId").getAsInt());
        row.addProperty("AssigneeFirstName", name[0]);
        row.addProperty("AssigneeLastName", name[1]);
        row.addProperty("AssigneeName", (name[0] + " " + name[1]).trim());
        // The step's status (the app's node status codes): waiting while the workflow runs,
        // completed once it has finished, cancelled when deleted.
        String status = item.get("Status").getAsString();
        row.remove("Status");
        row.addProperty("NodeStatus", "Ongoing".equals(status) ? 0 : "Finished".equals(status) ? 2 : 3);
        row.addProperty("NodeStatusName", "Ongoing".equals(status) ? "Pending" : "Finished".equals(status) ? "Completed" : "Deleted");
        return row;
    }

    /** First and last name of a user, or of a person on a roster (by UID). */
    private static String[] personName(ServerData data, int id) {
        ServerData.User user = data.usersById.get(id);
        if (user != null) {
            int space = user.name.indexOf(' ');
            return space < 0 ? new String[] {user.name, ""}
                    : new String[] {user.name.substring(0, space), user.name.substring(space + 1)};
        }
        for (List<JsonObject> roster : data.rosters.values()) {
            for (JsonObject person : roster) {
                if (person.has("UID") && person.get("UID").getAsInt() == id) {
                    return new String[] {person.get("FN").getAsString(), person.get("LN").getAsString()};
                }
            }
        }
        return new String[] {"", ""};
    }

    private static List<Integer> ints(JsonObject body, String key) {
        List<Integer> list = new ArrayList<>();
        if (body.has(key) && body.get(key).isJsonArray()) {
            body.getAsJsonArray(key).forEach(e -> list.add(e.getAsInt()));
        }
        return list;
    }

    /**
     * Assigned to me: the step now waiting is the user's. Ongoing: a running workflow the user
     * started or took part in, now waiting on someone else. Finished and Deleted: workflows the user
     * started or took part in, in that state.
     */
    static boolean inFolder(JsonObject item, int userId, int folder) {
        String status = item.get("Status").getAsString();
        boolean waitingOnUser = item.get("AssigneeId").getAsInt() == userId;
        boolean involved = waitingOnUser || item.get("StartedBy").getAsInt() == userId
                || contains(item, "Participants", userId);
        switch (folder) {
            case ASSIGNED_TO_ME: return "Ongoing".equals(status) && waitingOnUser;
            case ONGOING: return "Ongoing".equals(status) && involved && !waitingOnUser;
            case FINISHED: return "Finished".equals(status) && involved;
            case DELETED: return "Deleted".equals(status) && involved;
            default: return false;
        }
    }

    private static boolean contains(JsonObject item, String key, int userId) {
        if (!item.has(key)) return false;
        for (JsonElement e : item.getAsJsonArray(key)) {
            if (e.getAsInt() == userId) return true;
        }
        return false;
    }
}
