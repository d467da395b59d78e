/*
 * Stand-in for Bugly (com.tencent.bugly), whose init starts network threads that report to a
 * remote service: crash reporting is not rebuilt, init only keeps the app id and the debug flag.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    private static String appId;
    private static boolean debug;

    public static void init(Context context, String appId, boolean isDebug) {
        Bugly.appId = appId;
        debug = isDebug;
    }
}
