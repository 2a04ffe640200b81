/*
 * Logs messages and exceptions at error level under one tag, exceptions with stack traces.
 */
package unnamed;

import android.util.Log;

public class ErrorLogger {
    public static final String TAG = "ErrorLogger";

    public static void log(String message) {
        Log.e(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, throwable.toString(), throwable);
    }
}
