/*
 * Implements the wifi checker by storing the Context passed to its constructor; it defines no
 * methods.
 */
package com.ixnetro.bjlib.picture.compress.wifichecker;

import android.content.Context;

public class DefaultWifiChecker implements WifiChecker {

    private Context context;

    public DefaultWifiChecker(Context context) {
        this.context = context;
    }
}
