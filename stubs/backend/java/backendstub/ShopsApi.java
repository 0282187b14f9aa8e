/*
 * Part of the backend stand-in (see BackendServer): the shops of /api/User. Adding a shop, its
 * profile, editing it, and the shops a user links to (my shops).
 *
 * Tables:
 * - shops (shared, see Store): keeps every field; a shop belongs to the user who added it (one
 *   shop per owner, so login reports shop_status "2" for that user). Its photos are uploads in
 *   shopImgArr, in the order the fields shop_image1..shop_image4 came; replies give each photo's
 *   image_id as "id", the name models.ShopImage reads.
 * - shop_links: user_id, shop_id, one row per shop the user linked, in the order chosen. linkShop
 *   replaces the user's rows with the list sent: the choice screen ticks the linked shops first and
 *   lets a tick be taken off, so what it sends is the whole wanted set.
 * - users (shared): read; the owner's name, user_id and profile_picture go with a shop's profile.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.brironix.app.constants.WebConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

class ShopsApi {

    private static final String[] FIELDS = {"shop_name", "state", "city", "shop_address", "contact_number"};

    static void register(BackendServer server) {
        String path = WebConstants.API_URL;
        server.register(path, "addShop", ShopsApi::add);
        server.register(path, "getShopProfile", ShopsApi::profile);
        server.register(path, "updateShopProfile", ShopsApi::update);
        server.register(path, "getLinkShop", ShopsApi::links);
        server.register(path, "linkShop", ShopsApi::link);
    }

    /** Multipart: user_id, the FIELDS, mobile_number_privacy, optional files shop_image1..4. */
    private static JsonObject add(Request request) {
        String userId = request.param("user_id");
        if (request.store.find("users", "user_id", userId) == null) {
            return Reply.fail("Unknown user");
        }
        if (request.store.find("shops", "user_id", userId) != null) {
            return Reply.fail("You have already added your shop");
        }
        JsonObject shop = new JsonObject();
        String error = fill(request, shop);
        if (error != null) {
            return Reply.fail(error);
        }
        shop.addProperty("shop_id", request.store.newId());
        shop.addProperty("user_id", userId);
        shop.addProperty("shop_rating", "0");
        shop.add("shopImgArr", new JsonArray());
        addPhotos(request, shop);
        request.store.table("shops").add(shop);
        return Reply.ok("Shop added", null);
    }

    /** shop_id: the shop's fields, its photos and its owner (name, user_id, profile_picture). */
    private static JsonObject profile(Request request) {
        JsonObject shop = request.store.find("shops", "shop_id", request.param("shop_id"));
        if (shop == null) {
            return Reply.fail("Shop not found");
        }
        JsonObject owner = request.store.find("users", "user_id", Store.text(shop, "user_id"));
        JsonObject data = new JsonObject();
        for (String key : Arrays.asList("shop_id", "user_id", "shop_name", "shop_address", "city", "state",
                "contact_number", "shop_rating")) {
            data.addProperty(key, Store.text(shop, key));
        }
        data.addProperty("mobile_number_privacy", "Yes".equalsIgnoreCase(Store.text(shop, "mobile_number_privacy")) ? "Yes" : "No");
        data.addProperty("name", Store.text(owner, "name"));
        data.addProperty("profile_picture", Store.text(owner, "profile_picture"));
        JsonArray images = new JsonArray();
        for (JsonElement stored : photos(shop)) {
            JsonObject image = new JsonObject();
            image.addProperty("id", Store.text(stored.getAsJsonObject(), "image_id"));
            image.addProperty("shop_image", Store.text(stored.getAsJsonObject(), "shop_image"));
            images.add(image);
        }
        data.add("shopImgArr", images);
        return Reply.ok("Shop profile", data);
    }

    /** Multipart: as addShop, with shop_id and previousImgIds (the removed photos' ids, comma-joined). */
    private static JsonObject update(Request request) {
        JsonObject shop = request.store.find("shops", "shop_id", request.param("shop_id"));
        if (shop == null) {
            return Reply.fail("Shop not found");
        }
        if (!Store.text(shop, "user_id").equals(request.param("user_id"))) {
            return Reply.fail("Only the shop's owner can edit it");
        }
        JsonObject changed = shop.deepCopy();
        String error = fill(request, changed);
        if (error != null) {
            return Reply.fail(error);
        }
        List<String> dropped = Arrays.asList(request.param("previousImgIds").split("\\s*,\\s*"));
        JsonArray images = photos(changed);
        Iterator<JsonElement> it = images.iterator();
        while (it.hasNext()) {
            if (dropped.contains(Store.text(it.next().getAsJsonObject(), "image_id"))) {
                it.remove();
            }
        }
        changed.add("shopImgArr", images);
        addPhotos(request, changed);
        for (String key : changed.keySet()) {
            shop.add(key, changed.get(key));
        }
        return Reply.ok("Shop updated", null);
    }

    /** user_id: the shops the user linked, as the shop lists give them (shop_image "" when none). */
    private static JsonObject links(Request request) {
        String userId = request.param("user_id");
        if (request.store.find("users", "user_id", userId) == null) {
            return Reply.fail("Unknown user");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject link : request.store.table("shop_links")) {
            JsonObject shop = request.store.find("shops", "shop_id", Store.text(link, "shop_id"));
            if (Store.text(link, "user_id").equals(userId) && shop != null) {
                JsonObject row = new JsonObject();
                for (String key : Arrays.asList("shop_id", "shop_name", "shop_address", "city", "state",
                        "contact_number", "shop_image")) {
                    row.addProperty(key, Store.text(shop, key));
                }
                rows.add(row);
            }
        }
        JsonObject reply = Reply.ok(rows.size() == 0 ? "No shop linked" : "Linked shops", rows);
        reply.addProperty("count", rows.size());
        return reply;
    }

    /** user_id, shopArr ("3,7,12"): these become the user's linked shops. */
    private static JsonObject link(Request request) {
        String userId = request.param("user_id");
        if (request.store.find("users", "user_id", userId) == null) {
            return Reply.fail("Unknown user");
        }
        List<String> ids = new ArrayList<>();
        for (String id : request.param("shopArr").split("\\s*,\\s*")) {
            if (id.isEmpty() || ids.contains(id)) {
                continue;
            }
            if (request.store.find("shops", "shop_id", id) == null) {
                return Reply.fail("Unknown shop " + id);
            }
            ids.add(id);
        }
        if (ids.isEmpty()) {
            return Reply.fail("Please select a shop");
        }
        request.store.table("shop_links").removeIf(link -> Store.text(link, "user_id").equals(userId));
        for (String id : ids) {
            JsonObject link = new JsonObject();
            link.addProperty("user_id", userId);
            link.addProperty("shop_id", id);
            request.store.table("shop_links").add(link);
        }
        return Reply.ok("Shops linked", null);
    }

    /** Copies the form's fields into the shop; the error to refuse with, or null. */
    private static String fill(Request request, JsonObject shop) {
        for (String key : FIELDS) {
            if (request.param(key).isEmpty()) {
                return "Please enter the " + key.replace('_', ' ');
            }
            shop.addProperty(key, request.param(key));
        }
        String privacy = request.param("mobile_number_privacy");
        if (!privacy.equals("Yes") && !privacy.equals("No")) {
            return "mobile_number_privacy must be Yes or No";
        }
        shop.addProperty("mobile_number_privacy", privacy);
        return null;
    }

    private static JsonArray photos(JsonObject shop) {
        return shop.has("shopImgArr") && shop.get("shopImgArr").isJsonArray() ? shop.getAsJsonArray("shopImgArr") : new JsonArray();
    }

    /** Adds the uploaded shop_image1..4 after the kept photos; shop_image is then the first one. */
    private static void addPhotos(Request request, JsonObject shop) {
        JsonArray images = photos(shop);
        for (int i = 1; i <= 4; i++) {
            Request.Upload upload = request.files.get("shop_image" + i);
            if (upload != null && upload.bytes.length > 0) {
                JsonObject image = new JsonObject();
                image.addProperty("image_id", request.store.newId());
                image.addProperty("shop_image", request.store.saveUpload(upload));
                images.add(image);
            }
        }
        shop.add("shopImgArr", images);
        shop.addProperty("shop_image", images.size() > 0 ? Store.text(images.get(0).getAsJsonObject(), "shop_image") : "");
    }
}
