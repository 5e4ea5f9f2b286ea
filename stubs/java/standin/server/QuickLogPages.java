/*
 * Stand-in for the app's back-end: the legacy quick-log web pages of standin.server.StandInServer
 * that the prospect list's quick log opens in a web view (a note, a contact form, an evaluation
 * form, a manual call, a manual text). Each page is a plain HTML form for the prospect (bid) of the
 * sport (sid) of the session (key); a post with every field filled is kept and leads to
 * Prospect/Index, where the app closes the page; the page lists what was kept before.
 */
package standin.server;

import standin.server.StandInServer.HttpError;
import standin.server.StandInServer.PageCall;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class QuickLogPages {

    /** Path, title and the fields of each form. */
    private static final String[][] FORMS = {
            {"Prospect/AddNote", "Add note", "Note"},
            {"ContactEvaluation/ContactForm_View", "Contact", "Date", "Location", "Notes"},
            {"ContactEvaluation/EvaluationForm_View", "Evaluation", "Date", "Rating", "Notes"},
            {"Prospect/AddManualCall", "Manual call", "Date", "Minutes", "Notes"},
            {"Prospect/AddManualText", "Manual text", "Date", "Message"},
    };

    /** What was posted, by form, sport and prospect. */
    private final Map<String, List<Map<String, String>>> kept = new LinkedHashMap<>();
    private final ServerData data;

    private QuickLogPages(ServerData data) {
        this.data = data;
    }

    static void register(StandInServer server) {
        QuickLogPages pages = new QuickLogPages(server.data);
        for (String[] form : FORMS) {
            server.page(form[0], call -> pages.form(form, call));
        }
        server.page("Prospect/Index", call -> "<html><body><p>Saved.</p></body></html>");
    }

    private String form(String[] form, PageCall call) {
        ServerData.User user = data.userForSession(call.field("key"));
        if (user == null) throw new HttpError(401, "Your session has expired. Please sign in again.");
        int sportId = number(call.field("sid"));
        int recruitId = number(call.field("bid"));
        String prospect = null;
        for (com.google.gson.JsonObject p : data.prospects) {
            if (p.get("RID").getAsInt() == recruitId && p.get("SportId").getAsInt() == sportId) {
                prospect = p.get("FN").getAsString() + " " + p.get("LN").getAsString();
            }
        }
        if (!user.sports.contains(sportId) || prospect == null) throw new HttpError(404, "No such prospect.");
        List<Map<String, String>> entries = kept.computeIfAbsent(form[0] + "/" + sportId + "/" + recruitId, k -> new ArrayList<>());

        String error = "";
        if ("POST".equalsIgnoreCase(call.method)) {
            Map<String, String> entry = new LinkedHashMap<>();
            for (int i = 2; i < form.length; i++) {
                String value = call.field(form[i]) == null ? "" : call.field(form[i]).trim();
                if (value.isEmpty() && error.isEmpty()) error = form[i] + " is required.";
                entry.put(form[i], value);
            }
            if (error.isEmpty()) {
                entry.put("By", user.name);
                synchronized (entries) {
                    entries.add(entry);
                }
                return "<html><head><meta http-equiv=\"refresh\" content=\"0;url=/Prospect/Index\"></head>"
                        + "<body><a href=\"/Prospect/Index\">Saved</a></body></html>";
            }
        }

        StringBuilder html = new StringBuilder("<html><body><h1>").append(form[1]).append(": ").append(escape(prospect)).append("</h1>");
        if (!error.isEmpty()) html.append("<p class=\"error\">").append(escape(error)).append("</p>");
        html.append("<form method=\"post\">");
        for (int i = 2; i < form.length; i++) {
            html.append("<label>").append(form[i]).append(" <input name=\"").append(form[i]).append("\" value=\"\"></label>");
        }
        html.append("<button type=\"submit\">Save</button></form><ul>");
        synchronized (entries) {
            for (Map<String, String> entry : entries) html.append("<li>").append(escape(entry.toString())).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    private static int number(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
