/*
 * Part of the backend stand-in (see BackendServer): customers' repair requests and the shops'
 * answers to them (/api/Job), and the user's position that decides which requests are near
 * (updateUserLocation on /api/User).
 *
 * Tables:
 * - repair_jobs (from data.json, what only an admin fills): job_id, brand, model, location (the
 *   customer's place as text), lat, long (numbers), closing_date ("yyyy-MM-dd", the last day a
 *   proposal is taken), issueArr [{issue_id, issue_name}], imgArr [{image_id, mobile_image}]
 *   (full addresses of the customer's photos).
 * - job_answers (kept here): answer_id, job_id, user_id, status ("rejected" or "accepted"),
 *   home_pickup ("1"/"0", accepted only), issues (accepted only: [{issue_id, parts_cost,
 *   service_cost, warranty}]), creation_time.
 * - users (shared, see Store): lat, long are set by updateUserLocation.
 *
 * Rules: a request is near a user when it lies within NEAR_KM of the user's stored position
 * (great-circle distance). It is active until the end of its closing_date and missed after it
 * (the server's date). getJobList leaves out the requests this user rejected or answered.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.brironix.app.constants.WebConstants;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

class JobsApi {

    static final double NEAR_KM = 50;

    static void register(BackendServer server) {
        server.register(WebConstants.API_URL, "updateUserLocation", request -> {
            JsonObject user = request.store.find("users", "user_id", request.param("user_id"));
            if (user == null) {
                return Reply.fail("Please log in again");
            }
            Double lat = Store.number(request.param("lat"));
            Double lng = Store.number(request.param("long"));
            if (lat == null || lng == null || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                return Reply.fail("The location is not valid");
            }
            user.addProperty("lat", request.param("lat"));
            user.addProperty("long", request.param("long"));
            return Reply.ok("Location updated", null);
        });

        server.register(WebConstants.API_URL_JOB, "getJobList", request -> {
            JsonObject user = request.store.find("users", "user_id", request.param("user_id"));
            if (user == null) {
                return Reply.fail("Please log in again");
            }
            Double lat = user.has("lat") ? Store.number(user.get("lat").getAsString()) : null;
            Double lng = user.has("long") ? Store.number(user.get("long").getAsString()) : null;
            if (lat == null || lng == null) {
                return Reply.fail("Please update your location to see customers near you");
            }
            boolean missed = "missed".equals(request.param("jobListType"));
            String brand = request.param("filter_brand");
            JsonArray jobs = new JsonArray();
            for (JsonObject job : request.store.table("repair_jobs")) {
                if (isClosed(job) == missed && answer(request.store, job, request.param("user_id")) == null
                        && (brand.isEmpty() || brand.equalsIgnoreCase(job.get("brand").getAsString()))
                        && km(lat, lng, job.get("lat").getAsDouble(), job.get("long").getAsDouble()) <= NEAR_KM) {
                    jobs.add(job.deepCopy());
                }
            }
            return Reply.ok(jobs.size() == 0 ? "No customer requests near you" : "Customer requests", jobs);
        });

        server.register(WebConstants.API_URL_JOB, "rejectJob", request -> {
            JsonObject job = request.store.find("repair_jobs", "job_id", request.param("job_id"));
            String refusal = refusal(request, job);
            if (refusal != null) {
                return Reply.fail(refusal);
            }
            request.store.table("job_answers").add(newAnswer(request, "rejected"));
            return Reply.ok("Request rejected", null);
        });

        server.register(WebConstants.API_URL_JOB, "acceptJob", request -> {
            JsonObject job = request.store.find("repair_jobs", "job_id", request.param("job_id"));
            String refusal = refusal(request, job);
            if (refusal != null) {
                return Reply.fail(refusal);
            }
            if (isClosed(job)) {
                return Reply.fail("This request has closed");
            }
            JsonArray issues;
            try {
                issues = JsonParser.parseString(request.param("issues")).getAsJsonArray();
            } catch (RuntimeException e) {
                return Reply.fail("Please give a price for each issue");
            }
            JsonArray wanted = job.has("issueArr") ? job.getAsJsonArray("issueArr") : new JsonArray();
            if (issues.size() != wanted.size()) {
                return Reply.fail("Please give a price for each issue");
            }
            for (int i = 0; i < issues.size(); i++) {
                JsonObject issue = issues.get(i).isJsonObject() ? issues.get(i).getAsJsonObject() : new JsonObject();
                if (!text(issue, "issue_id").equals(text(wanted.get(i).getAsJsonObject(), "issue_id"))
                        || Store.number(text(issue, "parts_cost")) == null || Store.number(text(issue, "service_cost")) == null) {
                    return Reply.fail("Please give the parts and service cost of issue " + (i + 1) + " as a number");
                }
            }
            JsonObject answer = newAnswer(request, "accepted");
            answer.addProperty("home_pickup", "1".equals(request.param("home_pickup")) ? "1" : "0");
            answer.add("issues", issues);
            request.store.table("job_answers").add(answer);
            return Reply.ok("Your proposal has been sent to the customer", null);
        });
    }

    /** Why the user can't answer the job, or null when they can. */
    private static String refusal(Request request, JsonObject job) {
        if (request.store.find("users", "user_id", request.param("user_id")) == null) {
            return "Please log in again";
        }
        if (job == null) {
            return "This request no longer exists";
        }
        if (answer(request.store, job, request.param("user_id")) != null) {
            return "You have already answered this request";
        }
        return null;
    }

    private static JsonObject answer(Store store, JsonObject job, String userId) {
        for (JsonObject answer : store.table("job_answers")) {
            if (text(answer, "job_id").equals(text(job, "job_id")) && text(answer, "user_id").equals(userId)) {
                return answer;
            }
        }
        return null;
    }

    private static JsonObject newAnswer(Request request, String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("answer_id", request.store.newId());
        answer.addProperty("job_id", request.param("job_id"));
        answer.addProperty("user_id", request.param("user_id"));
        answer.addProperty("status", status);
        answer.addProperty("creation_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return answer;
    }

    static boolean isClosed(JsonObject job) {
        return LocalDate.parse(job.get("closing_date").getAsString()).isBefore(LocalDate.now());
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static String text(JsonObject row, String field) {
        return Store.text(row, field).trim();
    }
}
