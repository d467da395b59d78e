/* Stand-in for Realm Java's RealmQuery (io.realm): see Realm.java. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<Object[]> equalities = new ArrayList<>();
    private String sortField;
    private Sort sortOrder = Sort.ASCENDING;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        equalities.add(new Object[]{fieldName, value});
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort order) {
        sortField = fieldName;
        sortOrder = order;
        return this;
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(this, true);
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> rows = new ArrayList<>();
        synchronized (Realm.LOCK) {
            List<RealmObject> all = Realm.STORE.get(clazz);
            if (all != null) {
                for (RealmObject row : all) {
                    boolean match = true;
                    for (Object[] eq : equalities) {
                        Object value = read(row, (String) eq[0]);
                        match &= value == null ? eq[1] == null : value.equals(eq[1]);
                    }
                    if (match) rows.add((E) row);
                }
            }
        }
        if (sortField != null) {
            // Realm orders null below every value
            Collections.sort(rows, (a, b) -> {
                Comparable<Object> x = (Comparable<Object>) read(a, sortField);
                Object y = read(b, sortField);
                int c = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                return sortOrder == Sort.DESCENDING ? -c : c;
            });
        }
        return rows;
    }

    private static Object read(Object row, String fieldName) {
        try {
            Field field = row.getClass().getField(fieldName);
            return field.get(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid field name: " + fieldName, e);
        }
    }
}
