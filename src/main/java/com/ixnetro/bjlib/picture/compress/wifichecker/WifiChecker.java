/*
 * Declares the wifi checker type as an interface with no methods.
 */
package com.ixnetro.bjlib.picture.compress.wifichecker;

public interface WifiChecker {
}
