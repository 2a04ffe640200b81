/*
 * Reads and writes one private SharedPreferences file for the session and the user's flags, each
 * under its own key. Writes use apply, so they reach memory at once and disk later. Getters return
 * fixed defaults for keys never written.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: the signed-in session and its flags.
 */
public class PrefsManager {
    public static final String PREF_NAME = "multiyatra";
    public static final String KEY_SESSION_ID = "session_id";
    public static final String KEY_LOGIN = "login";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_ROLE = "role";
    public static final String KEY_REVERSE_CARD = "reverse_card";
    public static final String KEY_DMR = "dmr";
    public static final String KEY_MDEALER_VALUE = "mdealer_value";
    public static final String KEY_DEALER_VALUE = "dealer_value";
    public static final String KEY_VENDOR_VALUE = "vendor_value";

    public final SharedPreferences prefs;

    public PrefsManager(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setSessionId(String sessionId) {
        prefs.edit().putString(KEY_SESSION_ID, sessionId).apply();
    }

    /**
     * Writes the three login values in one edit, so they are applied together.
     */
    public void saveLogin(String login, String username, String password) {
        prefs.edit().putString(KEY_LOGIN, login).putString(KEY_USERNAME, username)
                .putString(KEY_PASSWORD, password).apply();
    }

    public String getRole() {
        return prefs.getString(KEY_ROLE, "");
    }

    /**
     * Defaults are strings, not booleans: the reverse-card flag reads "true" and the DMR flag
     * "false" until stored otherwise.
     */
    public String getReverseCardFlag() {
        return prefs.getString(KEY_REVERSE_CARD, "true");
    }

    public String getDmrFlag() {
        return prefs.getString(KEY_DMR, "false");
    }

    /**
     * Unset dealer and vendor values come back as the text "null", not a Java null, so compare
     * them as strings.
     */
    public String getMDealerValue() {
        return prefs.getString(KEY_MDEALER_VALUE, "null");
    }

    public String getDealerValue() {
        return prefs.getString(KEY_DEALER_VALUE, "null");
    }

    public String getVendorValue() {
        return prefs.getString(KEY_VENDOR_VALUE, "null");
    }
}
