/*
 * Collects API endpoint paths and web page paths as string constants. Each starts with a slash and
 * carries no host, so a caller has to join it to a base address before making a request.
 */
package com.brironix.app.constants;

public class WebConstants {

        public static final String API_URL = "/api/User";
        public static final String API_URL_POST = "/api/Post";

    public static final String API_URL_JOB = "/api/Job";
    public static final String API_URL_CHAT = "/api/Chat";
    public static final String API_URL_CHAT_SUPPORT = "/api/Adminchat";
    public static final String API_URL_PRODUCTS = "/api/Product";


    /**
     * These two are page paths, not API endpoints.
     */
    public static final String URL_TERMS = "/terms";
    public static final String URL_PRIVACY_POLICY = "/privacy";

}
