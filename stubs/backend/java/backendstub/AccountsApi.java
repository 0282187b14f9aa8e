/*
 * Part of the backend stand-in (see BackendServer): the accounts of /api/User. Signing up,
 * logging in by email or mobile number, the one-time codes (a fresh 4-digit code per request, kept
 * in the users table and checked here, never returned; no SMS is sent), the password reset after a
 * verified code, completing the profile (role and photo), and choosing the shop and expertise that
 * end a technician's or sales executive's onboarding.
 *
 * Tables:
 * - users (shared, see Store): keeps user_id, name, email, mobile_number, password, otp,
 *   otp_status, type_id, profile_picture, exp_id and shop_id, and reset_allowed ("1" from a
 *   verified code until the password reset); a new user gets every field of the shared schema.
 * - shops (shared, see Store): read; a user owning one logs in with shop_status "2", else "1".
 * - expertise (data.json, admin only): exp_id, exp_name, exp_image (an address, never null).
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.brironix.app.constants.WebConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

class AccountsApi {

    private static final Random RANDOM = new Random();

    static void register(BackendServer server) {
        String path = WebConstants.API_URL;
        server.register(path, "userLoginIn", AccountsApi::logIn);
        server.register(path, "userSignUp", AccountsApi::signUp);
        server.register(path, "resendOtp", AccountsApi::resendOtp);
        server.register(path, "verifyOtp", AccountsApi::verifyOtp);
        server.register(path, "changeMobileNumber", AccountsApi::changeMobileNumber);
        server.register(path, "resetPassword", AccountsApi::resetPassword);
        server.register(path, "completeProfile", AccountsApi::completeProfile);
        server.register(path, "getExpertiseList", AccountsApi::expertiseList);
        server.register(path, "shopListForSelect", AccountsApi::shopList);
        server.register(path, "userSelectshop", AccountsApi::selectShop);
    }

    /** "email" is an email address or a mobile number. */
    private static JsonObject logIn(Request request) {
        String login = request.param("email");
        if (login.isEmpty() || request.param("password").isEmpty()) {
            return Reply.fail("Please enter your email or mobile number and your password");
        }
        JsonObject user = null;
        for (JsonObject row : request.store.table("users")) {
            if (Store.text(row, "email").equalsIgnoreCase(login) || Store.text(row, "mobile_number").equals(login)) {
                user = row;
                break;
            }
        }
        if (user == null || !Store.text(user, "password").equals(request.param("password"))) {
            return Reply.fail("Wrong email, mobile number or password");
        }
        return Reply.ok("Logged in successfully", userData(request.store, user));
    }

    private static JsonObject signUp(Request request) {
        String name = request.param("name");
        String email = request.param("email");
        String mobile = request.param("mobile_number");
        String password = request.param("password");
        if (name.isEmpty() || email.isEmpty() || mobile.isEmpty() || password.isEmpty()) {
            return Reply.fail("Please enter your name, email, mobile number and password");
        }
        if (!password.equals(request.param("confirm_password"))) {
            return Reply.fail("The passwords do not match");
        }
        for (JsonObject row : request.store.table("users")) {
            if (Store.text(row, "email").equalsIgnoreCase(email)) {
                return Reply.fail("This email is already registered");
            }
            if (Store.text(row, "mobile_number").equals(mobile)) {
                return Reply.fail("This mobile number is already registered");
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_id", request.store.newId());
        user.addProperty("name", name);
        user.addProperty("email", email);
        user.addProperty("mobile_number", mobile);
        user.addProperty("password", password);
        for (String field : new String[]{"otp", "type_id", "profile_picture", "service_provider", "exp_id",
                "shop_id", "lat", "long", "device_token"}) {
            user.addProperty(field, "");
        }
        user.addProperty("otp_status", "0");
        user.addProperty("notification", "1");
        request.store.table("users").add(user);
        JsonObject data = new JsonObject();
        data.addProperty("user_id", Store.text(user, "user_id"));
        data.addProperty("name", name);
        data.addProperty("type_id", "");
        return Reply.ok("Signed up successfully", data);
    }

    /** By mobile_number alone (forgot password), or user_id with the user's own mobile_number. */
    private static JsonObject resendOtp(Request request) {
        String mobile = request.param("mobile_number");
        if (mobile.isEmpty()) {
            return Reply.fail("Please enter your mobile number");
        }
        JsonObject user;
        if (request.param("user_id").isEmpty()) {
            user = request.store.find("users", "mobile_number", mobile);
            if (user == null) {
                return Reply.fail("No account is registered with this mobile number");
            }
        } else {
            user = request.store.find("users", "user_id", request.param("user_id"));
            if (user == null) {
                return Reply.fail("Unknown user");
            }
            if (!Store.text(user, "mobile_number").equals(mobile)) {
                return Reply.fail("This mobile number is not the one registered for this account");
            }
        }
        return Reply.ok("An OTP was sent to " + mobile, newOtp(user));
    }

    /** Checks the code sent as otp against the one issued; marks the number verified and allows one reset. */
    private static JsonObject verifyOtp(Request request) {
        JsonObject user = request.store.find("users", "user_id", request.param("user_id"));
        if (user == null) {
            return Reply.fail("Unknown user");
        }
        if (Store.text(user, "otp").isEmpty() || !Store.text(user, "otp").equals(request.param("otp"))) {
            return Reply.fail("The OTP is not correct");
        }
        user.addProperty("otp_status", "1");
        user.addProperty("otp", "");
        user.addProperty("reset_allowed", "1");
        return Reply.ok("Mobile number verified", userData(request.store, user));
    }

    private static JsonObject changeMobileNumber(Request request) {
        JsonObject user = request.store.find("users", "user_id", request.param("user_id"));
        String mobile = request.param("mobile_number");
        if (user == null) {
            return Reply.fail("Unknown user");
        }
        if (mobile.isEmpty()) {
            return Reply.fail("Please enter your mobile number");
        }
        JsonObject holder = request.store.find("users", "mobile_number", mobile);
        if (holder != null && holder != user) {
            return Reply.fail("This mobile number is already registered");
        }
        user.addProperty("mobile_number", mobile);
        user.addProperty("otp_status", "0");
        JsonObject data = newOtp(user);
        data.addProperty("mobile_number", mobile);
        return Reply.ok("Mobile number changed; an OTP was sent to " + mobile, data);
    }

    private static JsonObject resetPassword(Request request) {
        JsonObject user = request.store.find("users", "user_id", request.param("user_id"));
        String password = request.param("new_password");
        if (user == null) {
            return Reply.fail("Unknown user");
        }
        if (!Store.text(user, "reset_allowed").equals("1")) {
            return Reply.fail("Please verify your mobile number with the OTP first");
        }
        if (password.isEmpty()) {
            return Reply.fail("Please enter the new password");
        }
        if (!password.equals(request.param("confirm_password"))) {
            return Reply.fail("The passwords do not match");
        }
        user.addProperty("password", password);
        user.remove("reset_allowed");
        return Reply.ok("Password changed", null);
    }

    /** Multipart: user_id, type_id (1, 2 or 3) and an optional file profile_picture. */
    private static JsonObject completeProfile(Request request) {
        JsonObject user = request.store.find("users", "user_id", request.param("user_id"));
        String type = request.param("type_id");
        if (user == null) {
            return Reply.fail("Unknown user");
        }
        if (!type.equals("1") && !type.equals("2") && !type.equals("3")) {
            return Reply.fail("Please choose shop owner, repair technician or sales executive");
        }
        user.addProperty("type_id", type);
        Request.Upload picture = request.files.get("profile_picture");
        if (picture != null && picture.bytes.length > 0) {
            user.addProperty("profile_picture", request.store.saveUpload(picture));
        }
        return Reply.ok("Profile saved", userData(request.store, user));
    }

    private static JsonObject expertiseList(Request request) {
        return Reply.ok("Expertise list", Store.array(request.store.table("expertise")));
    }

    /** Shops whose name or address contains shop_filter (any case); count = all matches. */
    private static JsonObject shopList(Request request) {
        int offset;
        int limit;
        try {
            offset = request.param("offset").isEmpty() ? 0 : Integer.parseInt(request.param("offset"));
            limit = request.param("limit").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(request.param("limit"));
        } catch (NumberFormatException e) {
            return Reply.fail("limit and offset must be numbers");
        }
        if (offset < 0 || limit < 0) {
            return Reply.fail("limit and offset must not be negative");
        }
        String filter = request.param("shop_filter").toLowerCase(Locale.ROOT);
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject shop : request.store.table("shops")) {
            if (Store.text(shop, "shop_name").toLowerCase(Locale.ROOT).contains(filter)
                    || Store.text(shop, "shop_address").toLowerCase(Locale.ROOT).contains(filter)) {
                matches.add(shop);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < matches.size() && i - offset < limit; i++) {
            JsonObject shop = new JsonObject();
            for (String field : new String[]{"shop_id", "shop_name", "shop_address", "city", "state",
                    "contact_number", "shop_image"}) {
                shop.addProperty(field, Store.text(matches.get(i), field));
            }
            page.add(shop);
        }
        JsonObject reply = Reply.ok(matches.isEmpty() ? "No shop found" : "Shop list", page);
        reply.addProperty("count", matches.size());
        return reply;
    }

    /** Links a repair technician or sales executive to a shop, with the expertise ids (may be ""). */
    private static JsonObject selectShop(Request request) {
        JsonObject user = request.store.find("users", "user_id", request.param("user_id"));
        if (user == null) {
            return Reply.fail("Unknown user");
        }
        if (!Store.text(user, "type_id").equals("2") && !Store.text(user, "type_id").equals("3")) {
            return Reply.fail("Only a repair technician or a sales executive works at a shop");
        }
        if (request.store.find("shops", "shop_id", request.param("shop_id")) == null) {
            return Reply.fail("Please select a shop");
        }
        String expertise = request.param("exp_id");
        if (!expertise.isEmpty()) {
            for (String id : expertise.split(",")) {
                if (request.store.find("expertise", "exp_id", id.trim()) == null) {
                    return Reply.fail("Unknown expertise " + id.trim());
                }
            }
        }
        user.addProperty("shop_id", request.param("shop_id"));
        user.addProperty("exp_id", expertise);
        return Reply.ok("Profile completed", null);
    }

    /** Issues a fresh 4-digit code for the user, for the phone alone: the reply holds {user_id}. */
    private static JsonObject newOtp(JsonObject user) {
        String otp = String.valueOf(1000 + RANDOM.nextInt(9000));
        user.addProperty("otp", otp);
        JsonObject data = new JsonObject();
        data.addProperty("user_id", Store.text(user, "user_id"));
        return data;
    }

    /** The user as login and the profile replies give it, without the password or code. */
    private static JsonObject userData(Store store, JsonObject user) {
        JsonObject data = new JsonObject();
        for (String field : new String[]{"user_id", "name", "email", "mobile_number", "type_id",
                "profile_picture", "otp_status"}) {
            data.addProperty(field, Store.text(user, field));
        }
        data.addProperty("location", "");
        data.addProperty("shop_status", store.find("shops", "user_id", Store.text(user, "user_id")) == null ? "1" : "2");
        return data;
    }
}
