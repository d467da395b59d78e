/*
 * Device checks used to choose how the status bar is styled. MIUI detection loads the system
 * build.prop into Properties and looks for any of three ro.miui keys. SmartBar detection probes
 * Build for a hasSmartBar method by reflection. setStatusBarStyle combines both checks with the
 * API level to choose between StatusBarHelper's light/dark path and a translucent fallback.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

import standin.statusbar.StatusBarHelper;

public class DeviceUtils {
    /***
     * 检测小米rom
     */
    public static boolean isMiuiRom() {
        try {
            BuildProperties is = BuildProperties.load();
            // MIUI is reported when at least one of the three keys is present. An unreadable
            // build.prop counts as not MIUI.
            if (is.getProperty("ro.miui.ui.version.code", null) == null &&
                    is.getProperty("ro.miui.ui.version.name", null) == null &&
                    is.getProperty("ro.miui.internal.storage", null) == null) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    public static boolean hasSmartBar() {
        try {
            // 新型号可用反射调用Build.hasSmartBar()
            Method method = Build.class.getMethod("hasSmartBar");
            // getMethod throws instead of returning null when the method is absent, so reaching
            // this line means it exists. The method is only detected, never invoked.
            return method != null;
        } catch (Exception e) {
        }
        return false;
    }


    public static void setStatusBarStyle(Activity activity, boolean isLight, int statusBarColor) {
        // API 23 and later, or either vendor check, takes the styled path; other devices get a
        // translucent black status bar (alpha 80).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || hasSmartBar() || isMiuiRom()) {
            StatusBarHelper.drawStatusBarBackground(activity);
            // statusBarColor is a color resource id, resolved through getResources().getColor.
            // Dark mode ignores it.
            if (isLight) {
                StatusBarHelper.setLightMode(activity);
                StatusBarHelper.setColor(activity, activity.getResources().getColor(statusBarColor), 0);
            } else {
                StatusBarHelper.setDarkMode(activity);
            }

        } else {
            StatusBarHelper.setTranslucent(activity, 80);
        }
    }


    public static class BuildProperties {

        private final Properties props;

        /**
         * The file is read eagerly and try-with-resources closes the stream. A missing or
         * unreadable file surfaces as IOException from load.
         */
        private BuildProperties() throws IOException {
            this.props = new Properties();
            try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                this.props.load(in);
            }
        }

        public static BuildProperties load() throws IOException {
            return new BuildProperties();
        }

        public String getProperty(String name, String defaultValue) {
            // Returns defaultValue when the key is absent.
            return this.props.getProperty(name, defaultValue);
        }
    }
}
