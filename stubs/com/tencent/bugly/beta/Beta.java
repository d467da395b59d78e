/*
 * Stand-in for Bugly's upgrade module (com.tencent.bugly.beta.Beta): there is no upgrade service,
 * so a check finds no new version.
 */
package com.tencent.bugly.beta;

public class Beta {
    public static void checkAppUpgrade() {
    }
}
