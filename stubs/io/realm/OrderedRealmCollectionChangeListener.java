/* Stand-in for Realm Java's OrderedRealmCollectionChangeListener (io.realm): see Realm.java. */
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
