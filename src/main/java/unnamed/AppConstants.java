package unnamed;

/**
 * Settings, request names and error texts shared by the screens and requesters.
 */
public class AppConstants {

    public static final boolean DEBUG = false;

    // The backend's base URL: a setting that points at this machine.
    public static final String BASE_URL = "http://127.0.0.1:8765/";
    public static final String REQUEST_ACTION = BASE_URL + "request";

    public static final String ERROR_NOT_FOUND = "The requested resource was not found!";
    public static final String ERROR_SERVER = "Internal server error!";
    public static final String ERROR_UNAVAILABLE = "Service unavailable, try again later!";
    public static final String ERROR_GATEWAY_TIMEOUT = "The server took too long to respond!";
    public static final String ERROR_GENERIC = "Something went wrong!";

    public static final String USER_TYPE_EXTRA = "user_type";
    public static final String USERNAME_EXTRA = "username";
    public static final String PREF_LOGIN_ID = "0";
    public static final String PREF_LOGIN_VALUE = "";
    public static final String LOADING_MESSAGE = "Please wait...";

    public static final String PARAM_USERNAME = "username";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_USER_TYPE = "usertype";
    public static final String PARAM_PAGE = "page";
    public static final String TYPE_VALUE = "forgot";
    public static final String TYPE_USERS = "users";

    public static final int MIN_USER_COUNT = 1;
    // The page size of the users list.
    public static final int MAX_USER_COUNT = 10;
    public static boolean HAS_MORE_USERS = false;
}
