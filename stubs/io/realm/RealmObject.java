/* Stand-in for Realm Java's RealmObject (io.realm): see Realm.java. */
package io.realm;

import java.util.List;

public abstract class RealmObject {
    public final void deleteFromRealm() {
        synchronized (Realm.LOCK) {
            List<RealmObject> rows = Realm.STORE.get(getClass());
            if (rows != null && rows.remove(this)) {
                Realm.version++;
            }
        }
    }
}
