/*
 * Stand-in for Realm Java's RealmMigration (io.realm): see Realm.java. The in-memory store keeps
 * no file between runs, so it never has an older schema to migrate.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
