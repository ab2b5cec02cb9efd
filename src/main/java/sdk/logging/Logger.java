/*
 * Writes debug and error lines to the Android log under one tag with a marker prefix, only while
 * the static enabled flag is true, which starts false.
 */
package sdk.logging;

import android.util.Log;

/**
 * <p>Description : 日志打印类</p>
 * <p></p>
 */


public class Logger {

    public static boolean enabled;

    public Logger() {
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d("EC_LogUtils", ">>>>>>>>>> " + msg);
        }
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e("EC_LogUtils", ">>>>>>>>>> " + msg);
        }
    }
}
