/*
 * Part of the backend stand-in (see BackendServer): its memory. Tables of JSON records, first
 * filled from data.json (what only an admin fills), then from what the app sends; and the
 * uploaded files, served back under /uploads/.
 *
 * Rows use the JSON names the app reads, so a reply can copy them. The tables that several areas
 * share (each other table is described by the API class that keeps it):
 * - users: user_id, name, email, mobile_number, password, otp, otp_status ("0"/"1"), type_id
 *   ("" until the profile is completed; "1" shop owner, "2" repair technician, "3" sales
 *   executive), profile_picture ("" or an upload's address), service_provider (comma-joined
 *   service names), exp_id (comma-joined expertise ids), shop_id (the shop a technician or sales
 *   executive works at, or ""), lat, long, device_token, device_type ("android"), notification
 *   ("1" on, "0" off).
 * - shops: shop_id, user_id (the owner), shop_name, shop_address, city, state, contact_number,
 *   mobile_number_privacy ("Yes"/"No"), shop_rating (a number as text), shopImgArr
 *   [{image_id, shop_image}] (models.ShopImage reads the id as "id": replies rename it),
 *   shop_image (the first photo's address, or "").
 * - products: product_id, user_id, shop_id, product_name, product_description, model, brand,
 *   quality, warranty, price, product_category_id, sub_category_id, stock_status ("in"/"out"),
 *   productImgArr [{image_id, product_image}], product_image (the first photo, or ""),
 *   creation_time ("yyyy-MM-dd HH:mm:ss").
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final String baseUrl;
    private int lastId = 1000;

    Store(File dataFile, String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        // "{base}" in the data file stands for this server's own address.
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8).replace("{base}", baseUrl);
        JsonObject data = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            List<JsonObject> rows = table(entry.getKey());
            for (JsonElement row : entry.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
        }
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of the table whose field equals the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** A fresh id, unique across all tables. */
    public String newId() {
        return String.valueOf(++lastId);
    }

    /** Keeps an uploaded file and gives the address it is served back at. */
    public String saveUpload(Request.Upload upload) {
        String name = newId() + "_" + upload.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put("/uploads/" + name, upload.bytes);
        return baseUrl + "/uploads/" + name;
    }

    byte[] upload(String path) {
        return uploads.get(path);
    }

    /** The row's field as text: "" when the row or the field is missing or null. */
    public static String text(JsonObject row, String field) {
        return row == null || !row.has(field) || row.get(field).isJsonNull() ? "" : row.get(field).getAsString();
    }

    /** A number written as text, or null when it is none. */
    public static Double number(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row.deepCopy());
        }
        return array;
    }
}
