/* Stand-in for Realm Java's Sort (io.realm): see Realm.java. */
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
