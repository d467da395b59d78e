/*
 * Declares the upload file locator type as an interface with no methods.
 */
package com.ixnetro.bjlib.picture.compress.file;

public interface UpLoadFileLocator {
}
