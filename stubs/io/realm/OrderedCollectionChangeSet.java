/* Stand-in for Realm Java's OrderedCollectionChangeSet (io.realm): see Realm.java. */
package io.realm;

public class OrderedCollectionChangeSet {
    /** The stand-in's queries run in full before their listeners are told. */
    public boolean isCompleteResult() {
        return true;
    }
}
