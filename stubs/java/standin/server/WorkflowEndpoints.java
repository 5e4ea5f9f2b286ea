/*
 * Stand-in for the app's back-end: the workflow ("Pipeline") endpoints of standin.server.StandInServer
 * that the form inbox reads (the per-folder counts behind the drawer's badges).
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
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
