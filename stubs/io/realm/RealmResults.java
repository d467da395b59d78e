/*
 * Stand-in for Realm Java's RealmResults (io.realm): see Realm.java. The results are live: they
 * re-run their query whenever the store changed, and their listeners are told on the looper they
 * were added on, once the async query has run and after each committed transaction.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final List<OrderedRealmCollectionChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private Handler handler;
    private boolean async;
    private List<E> rows;
    private int rowsVersion = -1;

    RealmResults(RealmQuery<E> query, boolean async) {
        this.query = query;
        this.async = async;
    }

    private List<E> rows() {
        synchronized (Realm.LOCK) {
            if (rowsVersion != Realm.version) {
                rows = query.run();
                rowsVersion = Realm.version;
            }
            return rows;
        }
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
        if (handler == null) handler = new Handler(Looper.myLooper());
        synchronized (Realm.LOCK) {
            if (!Realm.WATCHED.contains(this)) Realm.WATCHED.add(this);
        }
        if (async) {
            async = false;
            notifyListeners();
        }
    }

    private void notifyListeners() {
        handler.post(() -> {
            for (OrderedRealmCollectionChangeListener<RealmResults<E>> l : new ArrayList<>(listeners)) {
                l.onChange(this, new OrderedCollectionChangeSet());
            }
        });
    }

    static void notifyCommitted() {
        List<RealmResults<?>> watched;
        synchronized (Realm.LOCK) {
            watched = new ArrayList<>(Realm.WATCHED);
        }
        for (RealmResults<?> results : watched) results.notifyListeners();
    }
}
