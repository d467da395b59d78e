/*
 * Stand-in for Realm Java (io.realm), whose native library runs only on Android devices: an
 * in-memory store of model objects for the members the app calls. Query change listeners fire
 * on their own looper after each committed transaction.
 */
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    static final Object LOCK = new Object();
    static final Map<Class<?>, List<RealmObject>> STORE = new HashMap<>();
    static final List<RealmResults<?>> WATCHED = new ArrayList<>();
    static int version;
    private static RealmConfiguration defaultConfiguration;

    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    /** The store lives in memory, so a new app process (a new init) starts empty. */
    public static void init(Context context) {
        synchronized (LOCK) {
            STORE.clear();
            WATCHED.clear();
            version++;
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and set a default configuration first");
        }
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (LOCK) {
            transaction.execute(this);
        }
        RealmResults.notifyCommitted();
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        try {
            E object = clazz.newInstance();
            for (Field field : clazz.getFields()) {
                if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                    field.set(object, primaryKeyValue);
                }
            }
            synchronized (LOCK) {
                List<RealmObject> rows = STORE.get(clazz);
                if (rows == null) {
                    rows = new ArrayList<>();
                    STORE.put(clazz, rows);
                }
                rows.add(object);
                version++;
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }
}
