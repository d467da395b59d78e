/*
 * Stand-in for Realm Java's RealmObjectProxy (io.realm.internal): see ../Realm.java. The in-memory
 * store keeps plain model objects, so no object is a proxy.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
