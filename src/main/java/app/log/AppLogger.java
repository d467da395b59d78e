package app.log;

import android.text.TextUtils;

import b.e.a.f;
import b.e.a.h;

import com.google.gson.Gson;

public class AppLogger {
    private static boolean enabled;

    public static void logI(String msg) {
        if (enabled)
            f.b(msg);
    }

    public static void logD(String msg) {
        if (enabled)
            f.c(msg);
    }

    /**
     * Turning logging off only clears the flag; the formatter installed by an earlier enabled call
     * stays in place. An empty or null tag falls back to "LoggerManager".
     */
    public static void setDebugEnabled(String tag, boolean on) {
        enabled = on;
        if (!enabled) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            tag = "LoggerManager";
        }
        h formatStrategy = h.k().b(tag).a();
        f.a(new b.e.a.a(formatStrategy));
    }

    /**
     * Serializes on every call while enabled, so this costs a Gson pass even for large objects.
     */
    public static void logJson(Object src) {
        if (enabled) {
            f.d(new Gson().toJson(src));
        }
    }

    public static void logJsonString(String json) {
        if (enabled) {
            f.d(json);
        }
    }

}
