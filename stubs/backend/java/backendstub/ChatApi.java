/*
 * Part of the backend stand-in (see BackendServer): chat between users (/api/Chat), the support
 * chat (/api/Adminchat), and on /api/User the user's notifications and device token.
 *
 * Tables it keeps:
 * - chats: chat_id, from_userid, to_userid, product_id ("" for a chat without a product),
 *   product_name (as the sender sent it), message, chat_image ("" or an upload's address),
 *   creation_time ("yyyy-MM-dd HH:mm:ss" UTC), read ("0" until to_userid has opened the chat).
 * - support_chats: chat_id, user_id (whose conversation with support), from_userid (the user, or
 *   SUPPORT_ID for an admin's reply), to_userid, message, chat_image (""), creation_time.
 * - pushes: what this server hands the push service, oldest first: push_id, user_id,
 *   device_token, data (the message's data pairs, all strings, as the app's service reads them).
 *   A push is made only for a user with a device_token whose notification setting is not "0".
 * Tables it reads:
 * - notifications (admin data in data.json): notification_id, user_id (the addressee, or "" for
 *   every user), title, message, image ("" or an address), creation_time.
 * - users (name, profile_picture, mobile_number, type_id, shop_id, device_token, notification;
 *   it writes device_token and device_type), shops (shop_name, by owner or shop_id), products
 *   (product_name).
 *
 * An admin answers the support chat through the method replySupportChat (user_id, message) on
 * /api/Adminchat, or the Java method supportReply; the reply is stored as from SUPPORT_ID.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.brironix.app.constants.WebConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class ChatApi {

    /** The sender id of support's replies: no user has it. */
    public static final String SUPPORT_ID = "0";

    static void register(BackendServer server) {
        server.register(WebConstants.API_URL_CHAT, "chatCount", ChatApi::chatCount);
        server.register(WebConstants.API_URL_CHAT, "chatGet", ChatApi::chatGet);
        server.register(WebConstants.API_URL_CHAT, "chatPost", ChatApi::chatPost);
        server.register(WebConstants.API_URL_CHAT_SUPPORT, "getSupportChat", ChatApi::getSupportChat);
        server.register(WebConstants.API_URL_CHAT_SUPPORT, "sendSupportChat", ChatApi::sendSupportChat);
        server.register(WebConstants.API_URL_CHAT_SUPPORT, "replySupportChat",
                r -> supportReply(r.store, r.param("user_id"), r.param("message")));
        server.register(WebConstants.API_URL, "getNotificationList", ChatApi::getNotificationList);
        server.register(WebConstants.API_URL, "updateUserToken", ChatApi::updateUserToken);
    }

    /** One row per conversation (other user, product) of from_userid, newest first. */
    private static JsonObject chatCount(Request r) {
        String me = r.param("from_userid");
        if (r.store.find("users", "user_id", me) == null) {
            return Reply.fail("User not found");
        }
        Map<String, JsonObject> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (JsonObject chat : r.store.table("chats")) {
            boolean mine = Store.text(chat, "from_userid").equals(me);
            if (!mine && !Store.text(chat, "to_userid").equals(me)) {
                continue;
            }
            String key = Store.text(chat, mine ? "to_userid" : "from_userid") + "#" + Store.text(chat, "product_id");
            last.remove(key);
            last.put(key, chat);
            int count = unread.getOrDefault(key, 0);
            unread.put(key, !mine && "0".equals(Store.text(chat, "read")) ? count + 1 : count);
        }
        JsonArray rows = new JsonArray();
        List<String> keys = new ArrayList<>(last.keySet());
        for (int i = keys.size() - 1; i >= 0; i--) {
            JsonObject chat = last.get(keys.get(i));
            String other = Store.text(chat, Store.text(chat, "from_userid").equals(me) ? "to_userid" : "from_userid");
            JsonObject user = user(r.store, other);
            JsonObject product = Store.text(chat, "product_id").isEmpty() ? null : r.store.find("products", "product_id", Store.text(chat, "product_id"));
            JsonObject row = new JsonObject();
            row.addProperty("to_userid", Long.parseLong(other));
            row.addProperty("to_username", Store.text(user, "name"));
            row.addProperty("profile_picture", Store.text(user, "profile_picture"));
            row.addProperty("mobile_number", Store.text(user, "mobile_number"));
            row.addProperty("type_id", Store.text(user, "type_id"));
            row.addProperty("shop_name", Store.text(shopOf(r.store, user), "shop_name"));
            row.addProperty("product_id", Store.text(chat, "product_id"));
            row.addProperty("product_name", product != null ? Store.text(product, "product_name") : Store.text(chat, "product_name"));
            row.addProperty("last_msg", Store.text(chat, "message"));
            row.addProperty("creation_time", Store.text(chat, "creation_time"));
            row.addProperty("unread_count", String.valueOf(unread.get(keys.get(i))));
            rows.add(row);
        }
        return Reply.ok("Chat list", rows);
    }

    /** The messages between the two users about the product, oldest first; marks those to from_userid read. */
    private static JsonObject chatGet(Request r) {
        String me = r.param("from_userid");
        String other = r.param("to_userid");
        if (r.store.find("users", "user_id", me) == null || r.store.find("users", "user_id", other) == null) {
            return Reply.fail("User not found");
        }
        JsonArray messages = new JsonArray();
        for (JsonObject chat : r.store.table("chats")) {
            boolean toMe = Store.text(chat, "to_userid").equals(me) && Store.text(chat, "from_userid").equals(other);
            boolean fromMe = Store.text(chat, "from_userid").equals(me) && Store.text(chat, "to_userid").equals(other);
            if ((toMe || fromMe) && Store.text(chat, "product_id").equals(r.param("product_id"))) {
                if (toMe) {
                    chat.addProperty("read", "1");
                }
                messages.add(msgData(chat));
            }
        }
        return Reply.ok("Chat history", messages);
    }

    /** Stores a message (text, a chat_image upload, or both) and pushes it to the other user. */
    private static JsonObject chatPost(Request r) {
        JsonObject from = r.store.find("users", "user_id", r.param("from_userid"));
        JsonObject to = r.store.find("users", "user_id", r.param("to_userid"));
        if (from == null || to == null) {
            return Reply.fail("User not found");
        }
        Request.Upload image = r.files.get("chat_image");
        if (r.param("message").isEmpty() && image == null) {
            return Reply.fail("Please type a message");
        }
        JsonObject chat = new JsonObject();
        chat.addProperty("chat_id", r.store.newId());
        chat.addProperty("from_userid", r.param("from_userid"));
        chat.addProperty("to_userid", r.param("to_userid"));
        chat.addProperty("product_id", r.param("product_id"));
        chat.addProperty("product_name", r.param("product_name"));
        chat.addProperty("message", r.params.getOrDefault("message", ""));
        chat.addProperty("chat_image", image == null ? "" : r.store.saveUpload(image));
        chat.addProperty("creation_time", now());
        chat.addProperty("read", "0");
        r.store.table("chats").add(chat);

        Map<String, String> push = new LinkedHashMap<>();
        push.put("type", "CHAT_MESSAGE");
        push.put("title", Store.text(from, "name"));
        push.put("body", image != null && r.param("message").isEmpty() ? "Photo" : Store.text(chat, "message"));
        push.put("data", msgData(chat).toString());
        push.put("from_userid", Store.text(from, "user_id"));
        push.put("product_name", Store.text(chat, "product_name"));
        push.put("product_id", Store.text(chat, "product_id"));
        push.put("profile_picture", Store.text(from, "profile_picture"));
        push.put("from_username", Store.text(from, "name"));
        push.put("mobile_number", Store.text(from, "mobile_number"));
        push(r.store, to, push);
        return Reply.ok("Message sent", msgData(chat));
    }

    /** The user's conversation with support, oldest first. */
    private static JsonObject getSupportChat(Request r) {
        if (r.store.find("users", "user_id", r.param("user_id")) == null) {
            return Reply.fail("User not found");
        }
        JsonArray messages = new JsonArray();
        for (JsonObject chat : r.store.table("support_chats")) {
            if (Store.text(chat, "user_id").equals(r.param("user_id"))) {
                messages.add(msgData(chat));
            }
        }
        return Reply.ok("Support chat", messages);
    }

    private static JsonObject sendSupportChat(Request r) {
        if (r.store.find("users", "user_id", r.param("user_id")) == null) {
            return Reply.fail("User not found");
        }
        if (r.param("message").isEmpty()) {
            return Reply.fail("Please type a message");
        }
        return Reply.ok("Message sent", msgData(supportMessage(r.store, r.param("user_id"), r.param("user_id"),
                SUPPORT_ID, r.params.get("message"))));
    }

    /** An admin's answer in the user's support chat: stored as from SUPPORT_ID, pushed to the user. */
    public static JsonObject supportReply(Store store, String userId, String message) {
        JsonObject user = store.find("users", "user_id", userId);
        if (user == null) {
            return Reply.fail("User not found");
        }
        if (message == null || message.trim().isEmpty()) {
            return Reply.fail("Please type a message");
        }
        JsonObject chat = supportMessage(store, userId, SUPPORT_ID, userId, message);
        Map<String, String> push = new LinkedHashMap<>();
        push.put("type", "ADMIN_CHAT_MESSAGE");
        push.put("title", "Customer Support");
        push.put("body", message);
        push.put("data", msgData(chat).toString());
        push(store, user, push);
        return Reply.ok("Reply sent", msgData(chat));
    }

    /** The notifications addressed to the user or to everybody, newest first. */
    private static JsonObject getNotificationList(Request r) {
        String userId = r.param("user_id");
        if (r.store.find("users", "user_id", userId) == null) {
            return Reply.fail("User not found");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : r.store.table("notifications")) {
            if (Store.text(n, "user_id").isEmpty() || Store.text(n, "user_id").equals(userId)) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"notification_id", "title", "message", "image", "creation_time"}) {
                    row.addProperty(key, Store.text(n, key));
                }
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Store.text(b, "creation_time").compareTo(Store.text(a, "creation_time")));
        return Reply.ok("Notifications", Store.array(rows));
    }

    private static JsonObject updateUserToken(Request r) {
        JsonObject user = r.store.find("users", "user_id", r.param("user_id"));
        if (user == null) {
            return Reply.fail("User not found");
        }
        if (r.param("device_token").isEmpty()) {
            return Reply.fail("Device token is required");
        }
        user.addProperty("device_token", r.param("device_token"));
        user.addProperty("device_type", r.param("device_type"));
        return Reply.ok("Token updated", null);
    }

    private static JsonObject supportMessage(Store store, String userId, String from, String to, String message) {
        JsonObject chat = new JsonObject();
        chat.addProperty("chat_id", store.newId());
        chat.addProperty("user_id", userId);
        chat.addProperty("from_userid", from);
        chat.addProperty("to_userid", to);
        chat.addProperty("message", message);
        chat.addProperty("chat_image", "");
        chat.addProperty("creation_time", now());
        store.table("support_chats").add(chat);
        return chat;
    }

    private static void push(Store store, JsonObject user, Map<String, String> data) {
        if (Store.text(user, "device_token").isEmpty() || "0".equals(Store.text(user, "notification"))) {
            return;
        }
        JsonObject push = new JsonObject();
        push.addProperty("push_id", store.newId());
        push.addProperty("user_id", Store.text(user, "user_id"));
        push.addProperty("device_token", Store.text(user, "device_token"));
        JsonObject pairs = new JsonObject();
        data.forEach(pairs::addProperty);
        push.add("data", pairs);
        store.table("pushes").add(push);
    }

    /** A stored message in the JSON names of the app's MsgData (the user ids as numbers). */
    private static JsonObject msgData(JsonObject chat) {
        JsonObject msg = new JsonObject();
        msg.addProperty("chat_id", Store.text(chat, "chat_id"));
        msg.addProperty("from_userid", Long.parseLong(Store.text(chat, "from_userid")));
        msg.addProperty("to_userid", Long.parseLong(Store.text(chat, "to_userid")));
        msg.addProperty("message", Store.text(chat, "message"));
        msg.addProperty("chat_image", Store.text(chat, "chat_image"));
        msg.addProperty("creation_time", Store.text(chat, "creation_time"));
        return msg;
    }

    private static JsonObject user(Store store, String userId) {
        return store.find("users", "user_id", userId);
    }

    /** The shop the user owns, or else the one they work at; null when none. */
    private static JsonObject shopOf(Store store, JsonObject user) {
        if (user == null) {
            return null;
        }
        JsonObject shop = store.find("shops", "user_id", Store.text(user, "user_id"));
        return shop != null || Store.text(user, "shop_id").isEmpty() ? shop : store.find("shops", "shop_id", Store.text(user, "shop_id"));
    }
    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
