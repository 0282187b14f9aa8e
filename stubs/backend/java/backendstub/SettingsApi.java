/*
 * Part of the backend stand-in (see BackendServer): the settings that the home screen asks for,
 * one row per user type in data.json ("0" is a visitor who is not logged in).
 */
package backendstub;

import com.google.gson.JsonObject;

import com.brironix.app.constants.WebConstants;

class SettingsApi {

    static void register(BackendServer server) {
        server.register(WebConstants.API_URL, "getSettings", request -> {
            JsonObject settings = request.store.find("settings", "type_id", request.param("type_id"));
            if (settings == null) {
                settings = request.store.find("settings", "type_id", "0");
            }
            return Reply.ok("Settings", settings.deepCopy());
        });
    }
}
