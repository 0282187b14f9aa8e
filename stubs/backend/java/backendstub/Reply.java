/*
 * Part of the backend stand-in (see BackendServer): the envelope every reply comes in,
 * {"code":200,"result":1,"error_string":...,"data":...}, or a refusal with a non-200 code and a
 * readable error_string.
 */
package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Reply {

    public static JsonObject ok(String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("result", 1);
        reply.addProperty("error_string", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    public static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 201);
        reply.addProperty("result", 0);
        reply.addProperty("error_string", message);
        return reply;
    }
}
