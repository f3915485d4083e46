package com.jalvito.shoper;

/**
 * Keys of the app's own preferences.
 */
public class Pref {
    public static final String API_URL = "api_url";
    public static final String API_LOGIN = "api_login";
    public static final String USER_LOGGED_IN = "user_logged_in";
    public static final String USER_ACCESS_TOKEN = "user_access_token";
    public static final String USER_EXPIRES = "user_expires";
    public static final String GCM_TOKEN = "gcm_token";
    public static final String GCM_TOKEN_SEND_TO_SERVER = "gcm_token_send_to_server";
    public static final String TOKEN_ID = "token_id";
    public static final String SERVER_VERSION = "server_version";
}
