package app.util;

import android.os.Build;

/**
 * The phone's brand, model and Android version.
 */
public class DeviceInfo {
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        // The release string the user sees, not the API level number.
        return Build.VERSION.RELEASE;
    }
}
