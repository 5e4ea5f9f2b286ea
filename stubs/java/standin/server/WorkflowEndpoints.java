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

        // Body: SessionHashKey, IsOngoingFolder. Answers Data.Sports (the user's sports) and
        // Data.Workflows (the workflows of the form items the user takes part in; for the ongoing
        // folder only those still running), each as Key/Value.
        server.session("Pipeline/GetRenreTiaFilterOptions", call -> {
            boolean ongoing = call.body.has("IsOngoingFolder") && call.body.get("IsOngoingFolder").getAsBoolean();
            JsonArray sports = new JsonArray();
            for (int sportId : call.user.sports) {
                JsonObject sport = data.sports.get(sportId);
                if (sport != null) sports.add(keyValue(sportId, sport.get("SportName").getAsString()));
            }
            JsonArray workflows = new JsonArray();
            Set<Integer> seen = new HashSet<>();
            synchronized (data.formItems) {
                for (JsonObject item : data.formItems) {
                    if (!call.user.sports.contains(item.get("SportId").getAsInt())) continue;
                    if (!involved(item, call.user.userId)) continue;
                    if (ongoing && !"Ongoing".equals(item.get("Status").getAsString())) continue;
                    if (seen.add(item.get("WorkflowId").getAsInt())) {
                        workflows.add(keyValue(item.get("WorkflowId").getAsInt(), item.get("WorkflowName").getAsString()));
                    }
                }
            }
            JsonObject d = new JsonObject();
            d.add("Sports", sports);
            d.add("Workflows", workflows);
            return withJwt(ServerData.envelope(d));
        });

        // The step actions. Body: SessionHashKey, WorkflowJWT, SportId, Comment, TimezoneOffset,
        // RequestNodes (WorkflowInstanceId, WorkflowInstanceNodeId). Each node must be a step now
        // waiting on the user, else nothing changes. Approve and decline end the workflow (approved,
        // declined); reject sends it back to the person who started it.
        server.session("Pipeline/ProcessApprove", call -> act(data, call, "Approved"));
        server.session("Pipeline/ProcessDecline", call -> act(data, call, "Declined"));
        server.session("Pipeline/ProcessReject", call -> act(data, call, "Rejected"));

        // Body: SessionHashKey, WorkflowId. Answers the workflow's steps (Key: step id, Value: step
        // name, from its form items), no roles, and the users who may take a step: those sharing
        // the sports of the workflow's items.
        server.session("Pipeline/GetReassignData", call -> {
            int workflowId = call.integer("WorkflowId", 0);
            JsonArray steps = new JsonArray();
            Set<String> seenSteps = new HashSet<>();
            Set<Integer> sports = new HashSet<>();
            synchronized (data.formItems) {
                for (JsonObject item : data.formItems) {
                    if (item.get("WorkflowId").getAsInt() != workflowId) continue;
                    sports.add(item.get("SportId").getAsInt());
                    String step = item.get("WorkflowNodeId").getAsString();
                    if (seenSteps.add(step)) {
                        JsonObject kv = new JsonObject();
                        kv.addProperty("Key", step);
                        kv.addProperty("Value", item.get("WorkflowInstanceNodeName").getAsString());
                        steps.add(kv);
                    }
                }
            }
            if (steps.isEmpty()) return ServerData.envelope(false, "No such workflow.");
            JsonArray users = new JsonArray();
            for (ServerData.User user : data.usersById.values()) {
                if (user.sports.stream().noneMatch(sports::contains)) continue;
                JsonObject kv = new JsonObject();
                kv.addProperty("Key", String.valueOf(user.userId));
                kv.addProperty("Value", user.name);
                users.add(kv);
            }
            JsonObject d = new JsonObject();
            d.add("Steps", steps);
            d.add("Roles", new JsonArray());
            d.add("Users", users);
            return withJwt(ServerData.envelope(d));
        });

        // Body: SessionHashKey, WorkflowJWT, Comment, TimezoneOffset, WorkflowId, DestWorkflowNodeId,
        // Assignee (a list of "1-<user id>" / "2-<role id>" keys, as text), RequestNodes. Each node,
        // waiting on the user, moves to the chosen step and the first chosen user.
        server.session("Pipeline/ProcessReassign", call -> {
            String step = call.string("DestWorkflowNodeId");
            int assignee = 0;
            String keys = call.string("Assignee");
            if (keys != null && keys.trim().startsWith("[")) {
                for (JsonElement e : com.google.gson.JsonParser.parseString(keys).getAsJsonArray()) {
                    String key = e.getAsString();
                    if (key.startsWith("1-")) {
                        assignee = Integer.parseInt(key.substring(2));
                        break;
                    }
                }
            }
            if (step == null || step.isEmpty() || data.usersById.get(assignee) == null) {
                return ServerData.envelope(false, "Please select a step and an assignee.");
            }
            synchronized (data.formItems) {
                List<JsonObject> items = waitingNodes(data, call);
                if (items == null) return ServerData.envelope(false, "These forms are no longer waiting on you.");
                String stepName = null;
                for (JsonObject item : data.formItems) {
                    if (item.get("WorkflowNodeId").getAsString().equals(step)
                            && item.get("WorkflowId").getAsInt() == call.integer("WorkflowId", 0)) {
                        stepName = item.get("WorkflowInstanceNodeName").getAsString();
                    }
                }
                if (stepName == null) return ServerData.envelope(false, "No such step.");
                for (JsonObject item : items) {
                    addParticipant(item, call.user.userId);
                    item.addProperty("AssigneeId", assignee);
                    item.addProperty("WorkflowNodeId", step);
                    item.addProperty("WorkflowInstanceNodeName", stepName);
                    touch(item, call);
                }
            }
            JsonObject answer = ServerData.envelope(new com.google.gson.JsonPrimitive(true));
            return withJwt(answer);
        });

        // Body: SessionHashKey, InstitutionId, AcademicYearId, AssigneeId, AssigneeType,
        // WorkflowTypes. Answers Data.CountModel: the running and the finished workflows of those
        // types that person takes part in, among the user's sports.
        server.session("Pipeline/GetWorkflowInstanceNodesTotalCount", call -> {
            int person = call.integer("AssigneeId", 0);
            Set<Integer> types = new HashSet<>(ints(call.body, "WorkflowTypes"));
            int[] counts = runningAndFinished(data, person, item -> call.user.sports.contains(item.get("SportId").getAsInt())
                    && (types.isEmpty() || types.contains(item.get("WorkflowType").getAsInt())));
            JsonObject count = new JsonObject();
            count.addProperty("OngoingCount", counts[0]);
            count.addProperty("FinishedCount", counts[1]);
            JsonObject d = new JsonObject();
            d.add("CountModel", count);
            return ServerData.envelope(d);
        });

        // Body: SessionHashKey, SportID, Data (AssigneeId: the prospect, AssigneeType), WorkflowJWT,
        // DigitalFormJWT. Data: the running and the finished evaluation workflows (type 1) of the
        // sport that the prospect takes part in.
        server.session("Pipeline/GetEvaluationTasksTotalNum", call -> {
            int sport = call.integer("SportID", 0);
            if (!call.user.sports.contains(sport)) return ServerData.envelope(false, "This sport is not one of yours.");
            JsonObject body = call.body.has("Data") && call.body.get("Data").isJsonObject()
                    ? call.body.getAsJsonObject("Data") : new JsonObject();
            int prospect = body.has("AssigneeId") ? body.get("AssigneeId").getAsInt() : 0;
            int[] counts = runningAndFinished(data, prospect,
                    item -> item.get("SportId").getAsInt() == sport && item.get("WorkflowType").getAsInt() == 1);
            JsonObject d = new JsonObject();
            d.addProperty("OngoingTaskNum", counts[0]);
            d.addProperty("FinishedTaskNum", counts[1]);
            JsonObject answer = withJwt(ServerData.envelope(d));
            answer.addProperty("DigitalFormJWT", java.util.UUID.randomUUID().toString());
            return answer;
        });

        // Body: SessionHashKey, SportId, Data (unused). A coach of the sport may assign skill
        // evaluations and run evaluation workflows; other users may not.
        server.session("Pipeline/GetEvaluationPermissions", call -> {
            boolean coach = call.user.userType == COACH && call.user.sports.contains(call.integer("SportId", 0));
            JsonObject d = new JsonObject();
            d.addProperty("SkillEvalAssignments", coach);
            d.addProperty("SkillEvalWorkflow", coach);
            return withJwt(ServerData.envelope(d));
        });

        // Body: SessionHashKey, SportId, WorkflowJWT, Data (WorkflowInstanceIds, Comment,
        // TimezoneOffset). Deletes the running workflows the user started; any other id refuses
        // the whole request.
        server.session("Pipeline/DeleteEvaluationTasks", call -> {
            JsonObject body = call.body.has("Data") && call.body.get("Data").isJsonObject()
                    ? call.body.getAsJsonObject("Data") : new JsonObject();
            List<Integer> ids = ints(body, "WorkflowInstanceIds");
            if (ids.isEmpty()) return ServerData.envelope(false, "Nothing to delete.");
            synchronized (data.formItems) {
                List<JsonObject> items = new ArrayList<>();
                for (int id : ids) {
                    JsonObject item = byInstance(data, id);
                    if (item == null || item.get("StartedBy").getAsInt() != call.user.userId
                            || !"Ongoing".equals(item.get("Status").getAsString())) {
                        return ServerData.envelope(false, "Only running forms you started can be deleted.");
                    }
                    items.add(item);
                }
                for (JsonObject item : items) {
                    item.addProperty("Status", "Deleted");
                    touch(item, call);
                }
            }
            return withJwt(ServerData.envelope(new com.google.gson.JsonPrimitive(true)));
        });

        // The web form of one step (WorkflowDetailsActivity's WebView): query key (login session),
        // sportid, iid (instance), nid (step). A step waiting on the user shows its form with the
        // step's actions (approval: Approve, Decline, Reject; filling: Submit, Save); other steps
        // are shown read-only. A posted action changes the item and answers a page that goes on to
        // /pipeline/<outcome>, the path the app watches for.
        StandInServer.PageEndpoint fillForm = call -> formPage(data, call);
        server.page("pipeline/RenreTiaFillForm", fillForm);
        server.page("pipeline/FillForm", fillForm);
        // An attachment that a form page links (query key, iid, FileName; the app posts the query as
        // JSON too): the file's content, to the form's participants.
        server.page("digitalform/DownloadAttachment", call -> attachment(data, call));
        registerLibrary(server);
    }

    /**
     * The form library (seed key FormLibrary): its categories and forms, a form's preview page, and
     * starting a form, which makes a form item whose first step waits on the starter.
     */
    private static void registerLibrary(StandInServer server) {
        ServerData data = server.data;

        // Body: SessionHashKey, SportId, UserTypeCode (none: the caller's), WorkflowOnly. Answers
        // Data: the categories that user type sees, each with its number of forms (TotalRecords).
        server.session("FormLibrary/GetFormCategories", call -> {
            int userType = call.integer("UserTypeCode", call.user.userType);
            JsonArray categories = new JsonArray();
            for (JsonObject category : libraryCategories(data, userType)) {
                int count = 0;
                for (JsonElement form : data.formLibrary.getAsJsonArray("Forms")) {
                    if (form.getAsJsonObject().get("CategoryId").getAsInt() == category.get("CategoryId").getAsInt()) count++;
                }
                JsonObject c = new JsonObject();
                c.add("CategoryId", category.get("CategoryId"));
                c.add("CategoryName", category.get("CategoryName"));
                c.addProperty("TotalRecords", count);
                categories.add(c);
            }
            return ServerData.envelope(categories);
        });

        // Body: SessionHashKey, SportId, WorkflowTypeIds, WorkflowOnly, PageIndex (from 1), PageSize,
        // CategoryId (none: all the caller's categories), SearchText (part of the name), SortColumn
        // ("Name"), SortOrder (ASC/DESC). Answers Data: PageNumber, PageSize, TotalRecords, Response.
        server.session("FormLibrary/GetFormLibraryItemsByCategoryId", call -> {
            Set<Integer> categories = new HashSet<>();
            for (JsonObject category : libraryCategories(data, call.user.userType)) {
                categories.add(category.get("CategoryId").getAsInt());
            }
            int categoryId = call.integer("CategoryId", 0);
            Set<Integer> types = new HashSet<>(ints(call.body, "WorkflowTypeIds"));
            String search = call.string("SearchText");
            search = search == null ? "" : search.trim().toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : data.formLibrary.getAsJsonArray("Forms")) {
                JsonObject form = e.getAsJsonObject();
                int category = form.get("CategoryId").getAsInt();
                if (!categories.contains(category) || (categoryId > 0 && category != categoryId)) continue;
                if (!types.isEmpty() && !types.contains(form.get("Type").getAsInt())) continue;
                if (!search.isEmpty() && !form.get("Name").getAsString().toLowerCase(Locale.ROOT).contains(search)) continue;
                found.add(form);
            }
            Comparator<JsonObject> byName = Comparator.comparing(f -> f.get("Name").getAsString().toLowerCase(Locale.ROOT));
            found.sort("DESC".equalsIgnoreCase(call.string("SortOrder")) ? byName.reversed() : byName);
            int page = Math.max(1, call.integer("PageIndex", 1));
            int pageSize = call.integer("PageSize", 0);
            if (pageSize <= 0) pageSize = Math.max(1, found.size());
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
                JsonObject form = found.get(i);
                JsonObject row = new JsonObject();
                for (String key : new String[] {"Id", "Name", "Description", "Type"}) row.add(key, form.get(key));
                rows.add(row);
            }
            JsonObject d = new JsonObject();
            d.addProperty("PageNumber", page);
            d.addProperty("PageSize", pageSize);
            d.addProperty("TotalRecords", found.size());
            d.add("Response", rows);
            return ServerData.envelope(d);
        });

        // Body: SessionHashKey, WorkflowId (a library form), WorkflowName, Comment, TimezoneOffset,
        // SportId (one of the caller's sports; else the caller's first). Starts the workflow: a new
        // form item whose first step waits on the caller. Answers Data: the instance and step ids.
        server.session("Pipeline/StartDigitalWorkflow", call -> {
            JsonObject form = libraryForm(data, call.integer("WorkflowId", 0));
            if (form == null || !startable(data, call.user.userType).contains(form)) {
                return ServerData.envelope(false, "This form cannot be started.");
            }
            JsonObject item = startItem(data, call, form, call.user.userId);
            if (item == null) return ServerData.envelope(false, "You do not have access to this sport.");
            JsonObject d = new JsonObject();
            d.add("DigitalWorkflowInstanceId", item.get("WorkflowInstanceId"));
            d.add("DigitalWorkflowInstanceNodeId", item.get("WorkflowInstanceNodeId"));
            return ServerData.envelope(d);
        });

        // Body: SessionHashKey, SportId, WorkflowTypes. Answers Data: the library forms of those
        // types that the caller's user type sees, as workflows that can be started.
        server.session("Pipeline/GetDigitalWorkflows", call -> {
            Set<Integer> types = new HashSet<>(ints(call.body, "WorkflowTypes"));
            JsonArray workflows = new JsonArray();
            for (JsonObject form : startable(data, call.user.userType)) {
                if (!types.isEmpty() && !types.contains(form.get("Type").getAsInt())) continue;
                JsonObject w = new JsonObject();
                w.addProperty("Active", true);
                w.add("Name", form.get("Name"));
                w.add("Description", form.get("Description"));
                w.addProperty("Status", 1);
                w.add("WorkflowId", form.get("Id"));
                w.add("WorkflowTypeId", form.get("Type"));
                workflows.add(w);
            }
            return ServerData.envelope(workflows);
        });

        // Body: SessionHashKey, WorkflowIds, AssigneeIds, AssigneeType (1 prospect, 2 user),
        // Comment, SportId, AssigneeEmails. Checks each workflow for each recipient: the recipient
        // must be known and have an e-mail address (their own or one given). Answers Data.IsValid
        // and Data.Items; starts nothing.
        server.session("Pipeline/StartWorkflowsWithValidation", call -> {
            List<JsonObject> forms = startForms(data, call);
            if (forms == null) return ServerData.envelope(false, "This form cannot be started.");
            JsonArray items = new JsonArray();
            boolean valid = true;
            for (JsonObject form : forms) {
                for (int assignee : ints(call.body, "AssigneeIds")) {
                    String[] name = recipientName(data, call.integer("AssigneeType", 0), assignee);
                    String email = recipientEmail(data, call.body, call.integer("AssigneeType", 0), assignee);
                    boolean ok = !(name[0] + name[1]).isEmpty() && email != null && !email.isEmpty();
                    valid &= ok;
                    JsonObject item = new JsonObject();
                    item.add("WorkflowId", form.get("Id"));
                    item.add("WorkflowName", form.get("Name"));
                    item.addProperty("HasExternalStep", false);
                    item.addProperty("AssigneeId", assignee);
                    item.addProperty("AssigneeType", call.integer("AssigneeType", 0));
                    item.addProperty("AssigneeFirstName", name[0]);
                    item.addProperty("AssigneeLastName", name[1]);
                    item.addProperty("AssigneeEmail", email);
                    item.addProperty("IsValid", ok);
                    items.add(item);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("IsValid", valid && items.size() > 0);
            d.add("Items", items);
            return ServerData.envelope(d);
        });

        // The same body: starts each workflow for each recipient, a form item whose first step waits
        // on the recipient (the starter follows it in the ongoing folder).
        server.session("Pipeline/StartDigitalWorkflows", call -> {
            List<JsonObject> forms = startForms(data, call);
            List<Integer> assignees = ints(call.body, "AssigneeIds");
            if (forms == null || assignees.isEmpty()) return ServerData.envelope(false, "This form cannot be started.");
            for (int assignee : assignees) {
                String[] name = recipientName(data, call.integer("AssigneeType", 0), assignee);
                if ((name[0] + name[1]).isEmpty()) return ServerData.envelope(false, "No such recipient.");
            }
            for (JsonObject form : forms) {
                for (int assignee : assignees) startItem(data, call, form, assignee);
            }
            return ServerData.envelope(new com.google.gson.JsonPrimitive(true));
        });

        // The preview of a library form (FormPreviewActivity's WebView): query key (session key),
        // sportId, workflowId, name. Shows the form's name, description and its empty fields.
        server.page("FormLibrary/FormPreview", call -> {
            ServerData.User user = data.userForSession(call.field("key"));
            if (user == null) throw new StandInServer.HttpError(401, "Your session has ended. Please sign in again.");
            JsonObject form;
            try {
                form = libraryForm(data, Integer.parseInt(call.field("workflowId")));
            } catch (NumberFormatException | NullPointerException e) {
                form = null;
            }
            if (form == null) throw new StandInServer.HttpError(404, "No such form.");
            StringBuilder html = new StringBuilder("<html><body><h1>")
                    .append(escape(form.get("FormName").getAsString())).append("</h1>");
            if (!form.get("Description").isJsonNull()) {
                html.append("<p>").append(escape(form.get("Description").getAsString())).append("</p>");
            }
            for (JsonElement field : form.getAsJsonArray("Fields")) {
                html.append("<label>").append(escape(field.getAsString())).append(" <input disabled></label>");
            }
            return html.append("</body></html>").toString();
        });
    }

    /** The library forms of the categories a user type sees. */
    private static List<JsonObject> startable(ServerData data, int userType) {
        Set<Integer> categories = new HashSet<>();
        for (JsonObject category : libraryCategories(data, userType)) categories.add(category.get("CategoryId").getAsInt());
        List<JsonObject> forms = new ArrayList<>();
        if (!data.formLibrary.has("Forms")) return forms;
        for (JsonElement e : data.formLibrary.getAsJsonArray("Forms")) {
            if (categories.contains(e.getAsJsonObject().get("CategoryId").getAsInt())) forms.add(e.getAsJsonObject());
        }
        return forms;
    }

    /** The request's WorkflowIds as startable library forms, or null when one is not. */
    private static List<JsonObject> startForms(ServerData data, StandInServer.Call call) {
        List<JsonObject> allowed = startable(data, call.user.userType);
        List<JsonObject> forms = new ArrayList<>();
        for (int id : ints(call.body, "WorkflowIds")) {
            JsonObject form = libraryForm(data, id);
            if (form == null || !allowed.contains(form)) return null;
            forms.add(form);
        }
        return forms.isEmpty() ? null : forms;
    }

    /** A recipient's first and last name: a prospect (assignee type 1, by RID) or a user or roster person. */
    private static String[] recipientName(ServerData data, int assigneeType, int id) {
        if (assigneeType != 1) return personName(data, id);
        for (JsonObject p : data.prospects) {
            if (p.get("RID").getAsInt() == id) return new String[] {p.get("FN").getAsString(), p.get("LN").getAsString()};
        }
        return new String[] {"", ""};
    }

    /** The e-mail address given for a recipient in AssigneeEmails, else the person's own. */
    private static String recipientEmail(ServerData data, JsonObject body, int assigneeType, int id) {
        if (body.has("AssigneeEmails") && body.get("AssigneeEmails").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("AssigneeEmails")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("AssigneeId").getAsInt() == id && o.has("AssigneeEmail") && !o.get("AssigneeEmail").isJsonNull()) {
                    return o.get("AssigneeEmail").getAsString();
                }
            }
        }
        if (assigneeType == 1) {
            for (JsonObject p : data.prospects) {
                if (p.get("RID").getAsInt() == id) return p.has("PEM") && !p.get("PEM").isJsonNull() ? p.get("PEM").getAsString() : null;
            }
            return null;
        }
        ServerData.User user = data.usersById.get(id);
        if (user != null) return user.email;
        for (List<JsonObject> roster : data.rosters.values()) {
            for (JsonObject person : roster) {
                if (person.has("UID") && person.get("UID").getAsInt() == id) {
                    return person.has("EM") && !person.get("EM").isJsonNull() ? person.get("EM").getAsString() : null;
                }
            }
        }
        return null;
    }

    /**
     * Starts a library form: a new form item (sport: the request's SportId when it is one of the
     * caller's sports, else the caller's first) whose first step waits on the assignee. Null when
     * the caller has no sport.
     */
    private static JsonObject startItem(ServerData data, StandInServer.Call call, JsonObject form, int assignee) {
        int sportId = call.integer("SportId", 0);
        if (!call.user.sports.contains(sportId)) {
            if (call.user.sports.isEmpty()) return null;
            sportId = call.user.sports.get(0);
        }
        JsonObject item = new JsonObject();
        synchronized (data.formItems) {
            int instanceId = 500;
            for (JsonObject other : data.formItems) {
                instanceId = Math.max(instanceId, other.get("WorkflowInstanceId").getAsInt());
            }
            instanceId++;
            java.time.LocalDateTime now = java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).withNano(0);
            item.addProperty("WorkflowInstanceId", instanceId);
            item.addProperty("WorkflowInstanceNodeId", instanceId * 10 + 1);
            item.add("WorkflowId", form.get("Id"));
            item.add("WorkflowName", form.get("Name"));
            item.addProperty("WorkflowNodeId", "n1");
            item.add("WorkflowInstanceNodeName", form.get("FirstStep"));
            item.addProperty("InstanceNodeActionType", 1);
            item.add("FormName", form.get("FormName"));
            item.addProperty("SportId", sportId);
            item.add("WorkflowType", form.get("Type"));
            item.addProperty("AssigneeId", assignee);
            item.addProperty("StartedBy", call.user.userId);
            item.add("Participants", new JsonArray());
            item.addProperty("Status", "Ongoing");
            item.addProperty("DueDate", now.plusDays(14).toLocalDate().atStartOfDay().toString() + ":00");
            item.addProperty("AssignedDt", now.toString());
            touch(item, call);
            data.formItems.add(item);
        }
        return item;
    }

    /** The library's categories that a user type sees. */
    private static List<JsonObject> libraryCategories(ServerData data, int userType) {
        List<JsonObject> list = new ArrayList<>();
        if (!data.formLibrary.has("Categories")) return list;
        for (JsonElement e : data.formLibrary.getAsJsonArray("Categories")) {
            if (contains(e.getAsJsonObject(), "UserTypes", userType)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject libraryForm(ServerData data, int id) {
        if (!data.formLibrary.has("Forms")) return null;
        for (JsonElement e : data.formLibrary.getAsJsonArray("Forms")) {
            if (e.getAsJsonObject().get("Id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** User type code of a coach (as the sign-in data gives it). */
    static final int COACH = 8;

    /**
     * Approve, decline or reject the nodes of the request: all must be steps waiting on the user.
     * The outcome is kept on the item (Outcome) and the user joins its participants.
     */
    private static JsonObject act(ServerData data, StandInServer.Call call, String outcome) {
        synchronized (data.formItems) {
            List<JsonObject> items = waitingNodes(data, call);
            if (items == null) return ServerData.envelope(false, "These forms are no longer waiting on you.");
            for (JsonObject item : items) {
                addParticipant(item, call.user.userId);
                item.addProperty("Outcome", outcome);
                if ("Rejected".equals(outcome)) {
                    // Back to the person who started it, to fill in again.
                    item.addProperty("AssigneeId", item.get("StartedBy").getAsInt());
                    item.addProperty("InstanceNodeActionType", 1);
                } else {
                    item.addProperty("Status", "Finished");
                }
                touch(item, call);
            }
        }
        return withJwt(ServerData.envelope(new com.google.gson.JsonPrimitive(true)));
    }

    private static String formPage(ServerData data, StandInServer.PageCall call) {
        ServerData.User user = data.userForLoginSession(call.field("key"));
        if (user == null) throw new StandInServer.HttpError(401, "Your session has ended. Please sign in again.");
        int iid, nid;
        try {
            iid = Integer.parseInt(call.field("iid"));
            nid = Integer.parseInt(call.field("nid"));
        } catch (NumberFormatException | NullPointerException e) {
            throw new StandInServer.HttpError(400, "No such form.");
        }
        synchronized (data.formItems) {
            JsonObject item = byInstance(data, iid);
            if (item == null || !involved(item, user.userId)) throw new StandInServer.HttpError(404, "No such form.");
            boolean approval = item.get("InstanceNodeActionType").getAsInt() == 2;
            boolean waiting = item.get("WorkflowInstanceNodeId").getAsInt() == nid && inFolder(item, user.userId, ASSIGNED_TO_ME);
            String action = call.field("Action");
            if ("POST".equalsIgnoreCase(call.method) && action != null) {
                if (!waiting) throw new StandInServer.HttpError(409, "This form is no longer waiting on you.");
                String outcome;
                switch (action) {
                    case "Approve": outcome = approval ? "Approved" : null; break;
                    case "Decline": outcome = approval ? "Declined" : null; break;
                    case "Reject": outcome = approval ? "Rejected" : null; break;
                    case "Submit": outcome = approval ? null : "Submitted"; break;
                    case "Save": outcome = approval ? null : "Saved"; break;
                    default: outcome = null;
                }
                if (outcome == null) throw new StandInServer.HttpError(400, "This step has no such action.");
                String answers = call.field("Answers");
                if (answers != null) item.addProperty("Answers", answers);
                if ("Rejected".equals(outcome)) {
                    addParticipant(item, user.userId);
                    item.addProperty("AssigneeId", item.get("StartedBy").getAsInt());
                    item.addProperty("InstanceNodeActionType", 1);
                } else if (!"Saved".equals(outcome)) {
                    // Approving, declining or submitting the last step finishes the workflow.
                    addParticipant(item, user.userId);
                    item.addProperty("Status", "Finished");
                }
                item.addProperty("Outcome", outcome);
                item.addProperty("LastUpdatedUserName", user.name);
                String next = "/pipeline/" + outcome + "?iid=" + iid;
                return "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + next + "\"></head>"
                        + "<body><a href=\"" + next + "\">" + outcome + "</a></body></html>";
            }
            StringBuilder html = new StringBuilder("<html><body><h1>")
                    .append(escape(item.get("FormName").getAsString())).append("</h1><p>")
                    .append(escape(item.get("WorkflowName").getAsString())).append(" - ")
                    .append(escape(item.get("WorkflowInstanceNodeName").getAsString())).append("</p>");
            for (JsonElement a : item.has("Attachments") ? item.getAsJsonArray("Attachments") : new JsonArray()) {
                String name = escape(a.getAsJsonObject().get("FileName").getAsString());
                html.append("<p><a href=\"/digitalform/DownloadAttachment?key=").append(escape(call.field("key")))
                        .append("&amp;iid=").append(iid).append("&amp;FileName=").append(name).append("\">").append(name).append("</a></p>");
            }
            String answers = item.has("Answers") ? item.get("Answers").getAsString() : "";
            if (!waiting) {
                return html.append("<p>").append(escape(answers)).append("</p></body></html>").toString();
            }
            html.append("<form method=\"post\">");
            for (String field : new String[] {"key", "sportid", "iid", "nid"}) {
                html.append("<input type=\"hidden\" name=\"").append(field).append("\" value=\"")
                        .append(escape(call.field(field) == null ? "" : call.field(field))).append("\">");
            }
            html.append("<textarea name=\"Answers\">").append(escape(answers)).append("</textarea>");
            for (String a : approval ? new String[] {"Approve", "Decline", "Reject"} : new String[] {"Submit", "Save"}) {
                html.append("<button name=\"Action\" value=\"").append(a).append("\">").append(a).append("</button>");
            }
            return html.append("</form></body></html>").toString();
        }
    }

    private static String attachment(ServerData data, StandInServer.PageCall call) {
        ServerData.User user = data.userForLoginSession(call.field("key"));
        if (user == null) throw new StandInServer.HttpError(401, "Your session has ended. Please sign in again.");
        synchronized (data.formItems) {
            JsonObject item = byInstance(data, Integer.parseInt(call.field("iid")));
            if (item != null && involved(item, user.userId) && item.has("Attachments")) {
                for (JsonElement a : item.getAsJsonArray("Attachments")) {
                    if (a.getAsJsonObject().get("FileName").getAsString().equals(call.field("FileName"))) {
                        return a.getAsJsonObject().get("Content").getAsString();
                    }
                }
            }
        }
        throw new StandInServer.HttpError(404, "No such attachment.");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The items of the request's RequestNodes, or null when one is not a step waiting on the user. */
    private static List<JsonObject> waitingNodes(ServerData data, StandInServer.Call call) {
        if (!call.body.has("RequestNodes") || !call.body.get("RequestNodes").isJsonArray()) return null;
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : call.body.getAsJsonArray("RequestNodes")) {
            JsonObject node = e.getAsJsonObject();
            JsonObject item = byInstance(data, node.get("WorkflowInstanceId").getAsInt());
            if (item == null || item.get("WorkflowInstanceNodeId").getAsLong() != node.get("WorkflowInstanceNodeId").getAsLong()
                    || !inFolder(item, call.user.userId, ASSIGNED_TO_ME)) {
                return null;
            }
            items.add(item);
        }
        return items.isEmpty() ? null : items;
    }

    private static JsonObject byInstance(ServerData data, int instanceId) {
        for (JsonObject item : data.formItems) {
            if (item.get("WorkflowInstanceId").getAsInt() == instanceId) return item;
        }
        return null;
    }

    private static void addParticipant(JsonObject item, int userId) {
        if (!item.has("Participants")) item.add("Participants", new JsonArray());
        if (!contains(item, "Participants", userId)) item.getAsJsonArray("Participants").add(userId);
    }

    /** The item was changed now by the caller, whose comment (if any) is kept. */
    private static void touch(JsonObject item, StandInServer.Call call) {
        item.addProperty("LastUpdatedDt", java.time.LocalDateTime.now(java.time.ZoneOffset.UTC)
                .withNano(0).toString());
        item.addProperty("LastUpdatedUserName", call.user.name);
        String comment = call.string("Comment");
        if (comment != null && !comment.isEmpty()) item.addProperty("LastComment", comment);
    }

    /** How many of the workflows that pass [kept] and that [person] takes part in are running, and how many finished. */
    private static int[] runningAndFinished(ServerData data, int person, java.util.function.Predicate<JsonObject> kept) {
        int[] counts = new int[2];
        synchronized (data.formItems) {
            for (JsonObject item : data.formItems) {
                if (!kept.test(item) || !involved(item, person)) continue;
                String status = item.get("Status").getAsString();
                if ("Ongoing".equals(status)) counts[0]++;
                else if ("Finished".equals(status)) counts[1]++;
            }
        }
        return counts;
    }

    private static boolean involved(JsonObject item, int userId) {
        return item.get("AssigneeId").getAsInt() == userId || item.get("StartedBy").getAsInt() == userId
                || contains(item, "Participants", userId);
    }

    private static JsonObject keyValue(int key, String value) {
        JsonObject kv = new JsonObject();
        kv.addProperty("Key", key);
        kv.addProperty("Value", value);
        return kv;
    }

    /** A fresh workflow token, which the app sends back with its next step action. */
    private static JsonObject withJwt(JsonObject answer) {
        answer.addProperty("WorkflowJWT", java.util.UUID.randomUUID().toString());
        return answer;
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
        // A declined workflow finished with its step denied.
        boolean declined = "Declined".equals(item.has("Outcome") ? item.get("Outcome").getAsString() : "");
        row.remove("Outcome");
        row.remove("LastComment");
        row.addProperty("NodeStatus", "Ongoing".equals(status) ? 0 : "Finished".equals(status) ? (declined ? 5 : 2) : 3);
        row.addProperty("NodeStatusName", "Ongoing".equals(status) ? "Pending" : "Finished".equals(status)
                ? (declined ? "Denied" : "Completed") : "Deleted");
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
