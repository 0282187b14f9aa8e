/*
 * Part of the backend stand-in (see BackendServer): the requirements board (posts) and the
 * stolen-mobile check, on /api/Post.
 *
 * Tables:
 * - post_categories (from data.json, what only an admin fills): post_category_id,
 *   post_category_name ("1" Repair, "2" Seller, "3" Job).
 * - posts (kept here, from addPost): post_id, user_id (the author), post_category_id,
 *   post_description, post_date (as the app sends it, "dd-MM-yyyy"), creation_time. postList
 *   adds post_category_name and the author's name and type_id from users.
 * - reported_imeis (from data.json): imei (15 digits), brand, model, reported_date ("yyyy-MM-dd").
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.brironix.app.constants.WebConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class PostsApi {

    static void register(BackendServer server) {
        server.register(WebConstants.API_URL_POST, "getPostCategoryList", request ->
                Reply.ok("Post categories", Store.array(request.store.table("post_categories"))));

        server.register(WebConstants.API_URL_POST, "postList", request -> {
            int limit;
            int offset;
            try {
                limit = request.param("limit").isEmpty() ? 10 : Integer.parseInt(request.param("limit"));
                offset = request.param("offset").isEmpty() ? 0 : Integer.parseInt(request.param("offset"));
            } catch (NumberFormatException e) {
                return Reply.fail("limit and offset must be numbers");
            }
            if (limit < 1 || offset < 0) {
                return Reply.fail("limit must be positive and offset not negative");
            }
            String filter = request.param("post_filter");
            String search = request.param("post_search").toLowerCase(Locale.ROOT);
            List<JsonObject> matches = new ArrayList<>();
            List<JsonObject> posts = request.store.table("posts");
            for (int i = posts.size() - 1; i >= 0; i--) { // newest first
                JsonObject row = shown(request.store, posts.get(i));
                if ((filter.isEmpty() || filter.equals(Store.text(row, "post_category_id")))
                        && (search.isEmpty() || (Store.text(row, "post_description") + "\n" + Store.text(row, "post_category_name")
                        + "\n" + Store.text(row, "name")).toLowerCase(Locale.ROOT).contains(search))) {
                    matches.add(row);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = offset; i < matches.size() && i < offset + limit; i++) {
                page.add(matches.get(i));
            }
            JsonObject reply = Reply.ok(matches.isEmpty() ? "No requirements found" : "Requirements", page);
            reply.addProperty("count", matches.size());
            return reply;
        });

        server.register(WebConstants.API_URL_POST, "addPost", request -> {
            if (request.store.find("users", "user_id", request.param("user_id")) == null) {
                return Reply.fail("Please log in to post a requirement");
            }
            if (request.store.find("post_categories", "post_category_id", request.param("post_category_id")) == null) {
                return Reply.fail("Please choose a category");
            }
            if (request.param("post_description").isEmpty()) {
                return Reply.fail("Please describe your requirement");
            }
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            format.setLenient(false);
            try {
                format.parse(request.param("post_date"));
            } catch (ParseException e) {
                return Reply.fail("Please choose the date of your requirement");
            }
            JsonObject post = new JsonObject();
            post.addProperty("post_id", request.store.newId());
            post.addProperty("user_id", request.param("user_id"));
            post.addProperty("post_category_id", request.param("post_category_id"));
            post.addProperty("post_description", request.param("post_description"));
            post.addProperty("post_date", request.param("post_date"));
            post.addProperty("creation_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            request.store.table("posts").add(post);
            return Reply.ok("Your requirement has been posted", null);
        });

        server.register(WebConstants.API_URL_POST, "getPostIMEIList", request -> {
            String imei = request.param("imeino");
            if (!imei.matches("[0-9]{15}")) {
                return Reply.fail("Please enter a valid 15 digit IMEI number");
            }
            JsonObject report = request.store.find("reported_imeis", "imei", imei);
            if (report == null) {
                JsonObject reply = Reply.ok("No report found: the mobile with IMEI " + imei + " has not been reported stolen.", null);
                reply.addProperty("result", 0);
                return reply;
            }
            return Reply.ok("Warning: the mobile with IMEI " + imei + " (" + Store.text(report, "brand") + " " + Store.text(report, "model")
                    + ") was reported stolen on " + Store.text(report, "reported_date") + ".", report.deepCopy());
        });
    }

    /** A post as the board shows it: with its category's name and its author's name and type. */
    private static JsonObject shown(Store store, JsonObject post) {
        JsonObject row = post.deepCopy();
        JsonObject category = store.find("post_categories", "post_category_id", Store.text(post, "post_category_id"));
        JsonObject author = store.find("users", "user_id", Store.text(post, "user_id"));
        row.addProperty("post_category_name", category == null ? "" : Store.text(category, "post_category_name"));
        row.addProperty("name", author == null ? "" : Store.text(author, "name"));
        row.addProperty("type_id", author == null ? "" : Store.text(author, "type_id"));
        return row;
    }
}
