/*
 * Part of the backend stand-in (see BackendServer): the software files and the videos, both on
 * /api/Job and both filled only by an admin (data.json).
 * - software: software_id, software_name, software_brand, software_location, software_version,
 *   software_price (text), software_description, software_image (an address or ""),
 *   software_url (the file's download address).
 * - videos: video_id, video_title, video_description, video_url (a YouTube link),
 *   video_thumbnail (an address or ""), video_date ("yyyy-MM-dd"), video_time ("HH:mm").
 * The lists page with limit/offset in the data file's order; count is the number of all matches.
 */
package backendstub;

import com.google.gson.JsonObject;

import com.brironix.app.constants.WebConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class MediaApi {

    static void register(BackendServer server) {
        // software_filter: part of the name, brand or version, any case; "" lists all.
        server.register(WebConstants.API_URL_JOB, "getSoftwareList", request ->
                page(request, "software", request.param("software_filter"),
                        "software_name", "software_brand", "software_version"));

        server.register(WebConstants.API_URL_JOB, "getSoftwareDetail", request -> {
            JsonObject software = request.store.find("software", "software_id", request.param("software_id"));
            if (software == null) {
                return Reply.fail("This software is no longer available");
            }
            return Reply.ok("Software details", software.deepCopy());
        });

        // video_filter: part of the title or description, any case; "" lists all.
        server.register(WebConstants.API_URL_JOB, "getVideoList", request ->
                page(request, "videos", request.param("video_filter"), "video_title", "video_description"));
    }

    /** One page of the table's rows whose fields contain the filter, with count = all matches. */
    private static JsonObject page(Request request, String table, String filter, String... fields) {
        int limit;
        int offset;
        try {
            limit = Integer.parseInt(request.param("limit"));
            offset = Integer.parseInt(request.param("offset"));
        } catch (NumberFormatException e) {
            return Reply.fail("limit and offset must be numbers");
        }
        if (limit <= 0 || offset < 0) {
            return Reply.fail("limit must be above 0 and offset not below 0");
        }
        String needle = filter.toLowerCase(Locale.ROOT);
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject row : request.store.table(table)) {
            for (String field : fields) {
                if (row.get(field).getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                    matches.add(row);
                    break;
                }
            }
        }
        JsonObject reply = Reply.ok(matches.isEmpty() ? "No records found" : "Records found",
                Store.array(matches.subList(Math.min(offset, matches.size()), Math.min(offset + limit, matches.size()))));
        reply.addProperty("count", matches.size());
        return reply;
    }
}
