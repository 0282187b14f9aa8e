/*
 * Part of the backend stand-in (see BackendServer): profiles on /api/User. Any user's profile
 * with the shop, expertise and products shown on it, the update of a user's own profile, and the
 * user's notification setting.
 *
 * Tables:
 * - users (shared, see Store): reads user_id, name, email, mobile_number, type_id,
 *   profile_picture, service_provider, exp_id, shop_id; updateUserProfile writes name,
 *   service_provider, exp_id and profile_picture, notificationSetting writes notification.
 * - shops (shared): the shop a profile shows is the one the user owns (shops.user_id), or else the
 *   one the user works at (users.shop_id): shop_id, shop_name, shop_address, city, state,
 *   contact_number, mobile_number_privacy, shop_rating, shopImgArr; read only.
 * - products (shared): the user's products, newest (last added) first; read only.
 * - expertise (data.json, admin only, see AccountsApi): exp_id, exp_name, exp_image.
 * - product_subcategories (data.json, see ProductsApi): a product's subCatName.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.brironix.app.constants.WebConstants;

import java.util.List;

class ProfileApi {

    static void register(BackendServer server) {
        String path = WebConstants.API_URL;
        server.register(path, "getUserProfile", ProfileApi::profile);
        server.register(path, "updateUserProfile", ProfileApi::update);
        server.register(path, "notificationSetting", ProfileApi::notificationSetting);
    }

    /** user_id: whose profile; a type_id sent along is not needed and is ignored. */
    private static JsonObject profile(Request request) {
        Store store = request.store;
        JsonObject user = store.find("users", "user_id", request.param("user_id"));
        if (user == null) {
            return Reply.fail("User not found");
        }
        JsonObject data = new JsonObject();
        for (String field : new String[]{"user_id", "name", "email", "mobile_number", "type_id", "profile_picture",
                "service_provider"}) {
            data.addProperty(field, Store.text(user, field));
        }
        JsonObject shop = store.find("shops", "user_id", Store.text(user, "user_id"));
        if (shop == null && !Store.text(user, "shop_id").isEmpty()) {
            shop = store.find("shops", "shop_id", Store.text(user, "shop_id"));
        }
        if (shop != null) {
            JsonObject shopArr = new JsonObject();
            for (String field : new String[]{"shop_id", "shop_name", "shop_address", "city", "state", "contact_number",
                    "mobile_number_privacy"}) {
                shopArr.addProperty(field, Store.text(shop, field));
            }
            String rating = Store.text(shop, "shop_rating");
            shopArr.addProperty("shop_rating", rating.matches("\\d+(\\.\\d+)?") ? rating : "");
            shopArr.addProperty("name", Store.text(store.find("users", "user_id", Store.text(shop, "user_id")), "name"));
            shopArr.add("shopImgArr", shop.has("shopImgArr") ? shop.get("shopImgArr").deepCopy() : new JsonArray());
            data.add("shopArr", shopArr);
        }
        JsonArray expertise = new JsonArray();
        for (String id : Store.text(user, "exp_id").split(",")) {
            JsonObject row = store.find("expertise", "exp_id", id.trim());
            if (row != null) {
                expertise.add(row.deepCopy());
            }
        }
        data.add("expertise", expertise);
        JsonArray products = new JsonArray();
        List<JsonObject> all = store.table("products");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject product = all.get(i);
            if (!Store.text(product, "user_id").equals(Store.text(user, "user_id"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String field : new String[]{"product_id", "user_id", "product_name", "price", "quality", "product_image"}) {
                row.addProperty(field, Store.text(product, field));
            }
            JsonObject productShop = store.find("shops", "shop_id", Store.text(product, "shop_id"));
            row.addProperty("shop_name", Store.text(productShop, "shop_name"));
            row.addProperty("shop_address", Store.text(productShop, "shop_address"));
            row.addProperty("subCatName", Store.text(store.find("product_subcategories", "sub_category_id",
                    Store.text(product, "sub_category_id")), "sub_category_name"));
            row.addProperty("lat", Store.text(user, "lat"));
            row.addProperty("lng", Store.text(user, "long"));
            products.add(row);
        }
        data.add("products", products);
        return Reply.ok("User profile", data);
    }

    /** Multipart: user_id, name, service_provider, exp_id (comma-joined ids, may be ""), file profile_picture (optional). */
    private static JsonObject update(Request request) {
        JsonObject user = request.store.find("users", "user_id", request.param("user_id"));
        String name = request.param("name");
        if (user == null) {
            return Reply.fail("User not found");
        }
        if (name.isEmpty()) {
            return Reply.fail("Please enter your name");
        }
        String expertise = request.param("exp_id");
        if (!expertise.isEmpty()) {
            for (String id : expertise.split(",")) {
                if (request.store.find("expertise", "exp_id", id.trim()) == null) {
                    return Reply.fail("Unknown expertise " + id.trim());
                }
            }
        }
        user.addProperty("name", name);
        user.addProperty("service_provider", request.param("service_provider"));
        user.addProperty("exp_id", expertise);
        Request.Upload picture = request.files.get("profile_picture");
        if (picture != null && picture.bytes.length > 0) {
            user.addProperty("profile_picture", request.store.saveUpload(picture));
        }
        return Reply.ok("Profile updated", null);
    }

    /** user_id, notification: "1" to get pushes, "0" for none. */
    private static JsonObject notificationSetting(Request request) {
        JsonObject user = request.store.find("users", "user_id", request.param("user_id"));
        String setting = request.param("notification");
        if (user == null) {
            return Reply.fail("User not found");
        }
        if (!setting.equals("1") && !setting.equals("0")) {
            return Reply.fail("notification must be 1 or 0");
        }
        user.addProperty("notification", setting);
        return Reply.ok(setting.equals("1") ? "Notifications turned on" : "Notifications turned off", null);
    }
}
