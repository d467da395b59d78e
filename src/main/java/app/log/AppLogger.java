/*
 * Static gate over the Logger library: every log call does nothing until setDebugEnabled(tag,
 * true) sets the shared flag and registers a pretty-format Android adapter.
 */
package app.log;

import android.text.TextUtils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import com.google.gson.Gson;

public class AppLogger {
    private static boolean enabled;

    public static void logI(String msg) {
        if (enabled)
            Logger.i(msg);
    }

    public static void logD(String msg) {
        if (enabled)
            Logger.d(msg);
    }

    public static void logV(String msg) {
        if (enabled)
            Logger.v(msg);
    }

    public static void logError(String msg) {
        if (enabled)
            Logger.e(msg);
    }

    public static void setDebugEnabled(String tag, boolean on) {
        // Passing false only clears the flag, and adapters added earlier stay registered. Each
        // call with true adds another adapter.
        enabled = on;
        if (!enabled) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            // A null or empty tag falls back to this default.
            tag = "LoggerManager";
        }
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder().tag(tag).build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }

    public static void logJson(Object src) {
        if (enabled) {
            // Objects are serialised with Gson first, so logJson and logJsonString end in the same
            // Logger.json call.
            Logger.json(new Gson().toJson(src));
        }
    }

    public static void logJsonString(String json) {
        if (enabled) {
            Logger.json(json);
        }
    }

}
