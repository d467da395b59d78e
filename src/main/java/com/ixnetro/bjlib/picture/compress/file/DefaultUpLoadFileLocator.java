/*
 * Implements the upload file locator by keeping the Context it is built with; it defines no
 * methods.
 */
package com.ixnetro.bjlib.picture.compress.file;

import android.content.Context;

public class DefaultUpLoadFileLocator implements UpLoadFileLocator {

    private final Context context;

    public DefaultUpLoadFileLocator(Context context) {
        this.context = context;
    }
}
