/*
 * Stand-in for Bugly (com.tencent.bugly), whose init starts network threads that report to a
 * remote service: crash reporting is not rebuilt, init only keeps its arguments.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static Context applicationContext;
    private static String appId;
    private static boolean debug;

    public static void init(Context context, String appId, boolean isDebug) {
        applicationContext = context.getApplicationContext();
        Bugly.appId = appId;
        debug = isDebug;
    }
}
