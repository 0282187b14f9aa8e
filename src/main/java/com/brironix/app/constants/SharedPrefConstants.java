/*
 * Holds the key strings under which the user's login state, profile, language, notification
 * setting, device token, shop and location values are stored in shared preferences. Readers and
 * writers of a value can then share one spelling for each key.
 */
package com.brironix.app.constants;

public class SharedPrefConstants {
    /**
     * Changing any of these strings means values already saved under the old string are no longer
     * found.
     */
    public static final String USER_LOGGED_IN = "user_logged_in";
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_PROFILE_DATA = "user_profile_data";
    public static final String USER_PROF_PIC = "user_prof_pic";
    public static final String CURR_LANG = "language";
    public static final String NOTIFICATION_SETTING = "not_setting";
    public static final String DEVICE_TOKEN = "deviceToken";
    public static final String TOKEN_UPDATE_REQUIRED = "update_token";
    public static final String SHOP_ADDED = "ahop_added";
    public static final String CURRENT_LOCATION = "curr_location";
    public static final String CURRENT_ADDRESS = "curr_address";
    public static final String UPDATE_LAT_LON = "update_address";
    public static final String TYPE_ID = "type_id";

}
