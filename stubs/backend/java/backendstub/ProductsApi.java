/*
 * Part of the backend stand-in (see BackendServer): the products that users sell, on
 * WebConstants.API_URL_PRODUCTS.
 *
 * Keeps the shared table products (fields in Store's comment); a product is stored against its
 * seller's shop (the shop the seller owns, or else the one in users.shop_id) and its photos are
 * uploads in productImgArr, in the order of the fields product1..product6. Reads users (name,
 * mobile_number, profile_picture, lat, long) and shops (shop_name, shop_address, city, state,
 * shop_rating, mobile_number_privacy: "Yes" keeps the seller's number out of a product's detail).
 * Reads the admin tables of data.json:
 * - product_categories: product_category_id, product_category_name.
 * - product_subcategories: sub_category_id, sub_category_name, product_category_id.
 * - product_prices: price (a band of the filter, "min-max" or "min-Above").
 * A product without a subcategory carries sub_category_id "NA".
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.brironix.app.constants.WebConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

class ProductsApi {

    static void register(BackendServer server) {
        String path = WebConstants.API_URL_PRODUCTS;
        server.register(path, "getProductList", ProductsApi::list);
        server.register(path, "getFilterTypeList", request -> {
            JsonObject data = categories(request.store);
            data.add("price", Store.array(request.store.table("product_prices")));
            return Reply.ok("Filters", data);
        });
        server.register(path, "getCategoryList", request -> Reply.ok("Categories", categories(request.store)));
        server.register(path, "getSubCategoryList", request -> {
            String category = request.param("product_category_id");
            if (request.store.find("product_categories", "product_category_id", category) == null) {
                return Reply.fail("Unknown category");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : request.store.table("product_subcategories")) {
                if (row.get("product_category_id").getAsString().equals(category)) {
                    rows.add(row);
                }
            }
            return Reply.ok("Subcategories", Store.array(rows));
        });
        server.register(path, "addProduct", ProductsApi::add);
        server.register(path, "productDetail", ProductsApi::detail);
        server.register(path, "updateProduct", ProductsApi::update);
        server.register(path, "deleteProduct", request -> {
            JsonObject product = request.store.find("products", "product_id", request.param("product_id"));
            if (product == null) {
                return Reply.fail("Product not found");
            }
            if (!product.get("user_id").getAsString().equals(request.param("user_id"))) {
                return Reply.fail("Only the seller can delete this product");
            }
            request.store.table("products").remove(product);
            return Reply.ok("Product deleted", null);
        });
    }

    private static JsonObject categories(Store store) {
        JsonObject data = new JsonObject();
        data.add("category1", Store.array(store.table("product_categories")));
        data.add("category2", Store.array(store.table("product_subcategories")));
        return data;
    }

    /**
     * Newest (last added) first; "userProduct" keeps the user's own; price_filter "min-max" is
     * inclusive; product_search is a part of the name or the model, in any case.
     */
    private static JsonObject list(Request request) {
        int limit;
        int offset;
        double min = 0;
        double max = Double.MAX_VALUE;
        try {
            limit = Integer.parseInt(request.param("limit"));
            offset = Integer.parseInt(request.param("offset"));
            if (request.param("price_filter").length() > 0) {
                String[] band = request.param("price_filter").split("-");
                min = Double.parseDouble(band[0]);
                max = Double.parseDouble(band[1]);
            }
        } catch (RuntimeException e) {
            return Reply.fail("Bad limit, offset or price_filter");
        }
        String search = request.param("product_search").toLowerCase(Locale.ROOT);
        boolean own = request.param("type").equals("userProduct");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject product : request.store.table("products")) {
            Double price = Store.number(Store.text(product, "price"));
            if ((own && !Store.text(product, "user_id").equals(request.param("user_id")))
                    || (request.param("price_filter").length() > 0 && (price == null || price < min || price > max))
                    || (request.param("category1").length() > 0 && !Store.text(product, "product_category_id").equals(request.param("category1")))
                    || (request.param("category2").length() > 0 && !Store.text(product, "sub_category_id").equals(request.param("category2")))
                    || (search.length() > 0 && !(Store.text(product, "product_name") + " " + Store.text(product, "model")).toLowerCase(Locale.ROOT).contains(search))) {
                continue;
            }
            matches.add(product);
        }
        Collections.reverse(matches);
        JsonArray rows = new JsonArray();
        for (int i = Math.max(offset, 0); i < matches.size() && rows.size() < limit; i++) {
            JsonObject product = matches.get(i);
            JsonObject shop = request.store.find("shops", "shop_id", Store.text(product, "shop_id"));
            JsonObject seller = request.store.find("users", "user_id", Store.text(product, "user_id"));
            JsonObject row = new JsonObject();
            for (String key : Arrays.asList("product_id", "user_id", "product_name", "price", "quality", "product_image")) {
                row.addProperty(key, Store.text(product, key));
            }
            row.addProperty("shop_name", Store.text(shop, "shop_name"));
            row.addProperty("shop_address", Store.text(shop, "shop_address"));
            row.addProperty("subCatName", subCategoryName(request.store, product));
            row.addProperty("lat", Store.text(seller, "lat"));
            row.addProperty("lng", Store.text(seller, "long"));
            rows.add(row);
        }
        JsonObject reply = Reply.ok("Products", rows);
        reply.addProperty("count", matches.size());
        return reply;
    }

    private static JsonObject add(Request request) {
        JsonObject user = request.store.find("users", "user_id", request.param("user_id"));
        if (user == null) {
            return Reply.fail("Please log in to sell");
        }
        JsonObject shop = request.store.find("shops", "user_id", request.param("user_id"));
        if (shop == null) {
            shop = request.store.find("shops", "shop_id", Store.text(user, "shop_id"));
        }
        if (shop == null) {
            return Reply.fail("Please add your shop before selling");
        }
        JsonObject product = new JsonObject();
        String error = fill(request, product);
        if (error != null) {
            return Reply.fail(error);
        }
        if (!hasNewPhoto(request)) {
            return Reply.fail("Please add at least one photo");
        }
        String id = request.store.newId();
        product.addProperty("product_id", id);
        product.addProperty("user_id", request.param("user_id"));
        product.addProperty("shop_id", Store.text(shop, "shop_id"));
        product.addProperty("stock_status", "in");
        product.add("productImgArr", new JsonArray());
        addPhotos(request, product);
        product.addProperty("creation_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        request.store.table("products").add(product);
        return Reply.ok("Product added", new JsonPrimitive(Long.parseLong(id)));
    }

    private static JsonObject detail(Request request) {
        JsonObject product = request.store.find("products", "product_id", request.param("product_id"));
        if (product == null) {
            return Reply.fail("Product not found");
        }
        JsonObject shop = request.store.find("shops", "shop_id", Store.text(product, "shop_id"));
        JsonObject seller = request.store.find("users", "user_id", Store.text(product, "user_id"));
        JsonObject data = product.deepCopy();
        data.addProperty("stock_status", Store.text(product, "stock_status").isEmpty() ? "in" : Store.text(product, "stock_status"));
        data.addProperty("subCatName", subCategoryName(request.store, product));
        data.addProperty("shop_userid", Store.text(product, "user_id"));
        for (String key : Arrays.asList("shop_name", "shop_address", "city", "state")) {
            data.addProperty(key, Store.text(shop, key));
        }
        data.addProperty("shop_rating", Store.number(Store.text(shop, "shop_rating")) == null ? "0" : Store.text(shop, "shop_rating"));
        data.addProperty("name", Store.text(seller, "name"));
        data.addProperty("profile_picture", Store.text(seller, "profile_picture"));
        data.addProperty("mobile_number", "Yes".equalsIgnoreCase(Store.text(shop, "mobile_number_privacy")) ? "" : Store.text(seller, "mobile_number"));
        return Reply.ok("Product detail", data);
    }

    /** Fields left out (a category the app could not match) keep their stored value. */
    private static JsonObject update(Request request) {
        JsonObject product = request.store.find("products", "product_id", request.param("product_id"));
        if (product == null) {
            return Reply.fail("Product not found");
        }
        if (!Store.text(product, "user_id").equals(request.param("user_id"))) {
            return Reply.fail("Only the seller can edit this product");
        }
        String stock = request.param("stock_status");
        if (!stock.equals("in") && !stock.equals("out")) {
            return Reply.fail("stock_status must be in or out");
        }
        JsonObject changed = product.deepCopy();
        String error = fill(request, changed);
        if (error != null) {
            return Reply.fail(error);
        }
        List<String> dropped = Arrays.asList(request.param("previousImgIds").split("\\s*,\\s*"));
        Iterator<JsonElement> images = changed.getAsJsonArray("productImgArr").iterator();
        while (images.hasNext()) {
            if (dropped.contains(Store.text(images.next().getAsJsonObject(), "image_id"))) {
                images.remove();
            }
        }
        changed.addProperty("stock_status", stock);
        addPhotos(request, changed);
        for (String key : changed.keySet()) {
            product.add(key, changed.get(key));
        }
        return Reply.ok("Product updated", null);
    }

    /** Copies the form's fields into the product; the error to refuse with, or null. */
    private static String fill(Request request, JsonObject product) {
        for (String key : Arrays.asList("product_name", "price", "product_category_id", "sub_category_id",
                "product_description", "model", "brand", "quality", "warranty")) {
            if (request.params.containsKey(key)) {
                product.addProperty(key, request.param(key));
            }
        }
        if (Store.text(product, "product_name").isEmpty()) {
            return "Please enter the product name";
        }
        if (Store.number(Store.text(product, "price")) == null) {
            return "Please enter a price";
        }
        if (request.store.find("product_categories", "product_category_id", Store.text(product, "product_category_id")) == null) {
            return "Please choose a category";
        }
        String sub = Store.text(product, "sub_category_id");
        if (sub.isEmpty()) {
            product.addProperty("sub_category_id", sub = "NA");
        }
        if (!sub.equals("NA") && request.store.find("product_subcategories", "sub_category_id", sub) == null) {
            return "Please choose a subcategory";
        }
        return null;
    }

    private static boolean hasNewPhoto(Request request) {
        for (int i = 1; i <= 6; i++) {
            if (request.files.containsKey("product" + i)) {
                return true;
            }
        }
        return false;
    }

    private static void addPhotos(Request request, JsonObject product) {
        JsonArray images = product.getAsJsonArray("productImgArr");
        for (int i = 1; i <= 6; i++) {
            Request.Upload upload = request.files.get("product" + i);
            if (upload != null) {
                JsonObject image = new JsonObject();
                image.addProperty("image_id", request.store.newId());
                image.addProperty("product_image", request.store.saveUpload(upload));
                images.add(image);
            }
        }
        product.addProperty("product_image", images.size() > 0 ? Store.text(images.get(0).getAsJsonObject(), "product_image") : "");
    }

    private static String subCategoryName(Store store, JsonObject product) {
        return Store.text(store.find("product_subcategories", "sub_category_id", Store.text(product, "sub_category_id")), "sub_category_name");
    }
}
