package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for Realm Java 5.x's RealmQuery (Realm is not served here), run against the in-memory
 * {@link Realm}. Conditions are joined with AND; or() starts a new AND group and a row matches when
 * any group does, so {@code a.b.or().c} reads (a AND b) OR c, as in Realm. Field names are the
 * model's declared Java fields; an unknown name throws IllegalArgumentException, as in Realm.
 */
public class RealmQuery<E extends RealmObject> {

    /** One test on one field's value. */
    private abstract static class Condition {
        final Field field;

        Condition(Field field) {
            this.field = field;
        }

        abstract boolean matches(Object value);
    }

    private final Realm realm;
    private final Class<E> clazz;
    /** OR of groups, each an AND of field tests. */
    private final List<List<Condition>> groups = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        or();
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalValue(fieldName, value);
    }

    /** Matches any integer field (int, long, short, byte) holding the same number. */
    public RealmQuery<E> equalTo(String fieldName, final Integer value) {
        return add(new Condition(Realm.field(clazz, fieldName)) {
            @Override
            boolean matches(Object fieldValue) {
                if (value == null || fieldValue == null) {
                    return value == fieldValue;
                }
                return fieldValue instanceof Number && ((Number) fieldValue).longValue() == value.longValue();
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equalValue(fieldName, value);
    }

    /** Case-sensitive substring test on a String field; a null field value never matches. */
    public RealmQuery<E> contains(String fieldName, final String value) {
        Field field = Realm.field(clazz, fieldName);
        if (field.getType() != String.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a String field");
        }
        return add(new Condition(field) {
            @Override
            boolean matches(Object fieldValue) {
                return fieldValue != null && ((String) fieldValue).contains(value);
            }
        });
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<Condition>());
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E row : Realm.snapshot(clazz)) {
            if (matches(row)) {
                found.add(row);
            }
        }
        return new RealmResults<>(realm, found);
    }

    /** The first matching row in insertion order, or null when none matches. */
    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    /** Stable sort on one field; null values come first in ASCENDING order and last in DESCENDING. */
    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        final Field field = Realm.field(clazz, fieldName);
        RealmResults<E> found = findAll();
        List<E> rows = new ArrayList<>(found);
        Comparator<E> order = new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E left, E right) {
                Object a = Realm.read(field, left);
                Object b = Realm.read(field, right);
                if (a == null || b == null) {
                    return a == b ? 0 : (a == null ? -1 : 1);
                }
                return ((Comparable<Object>) a).compareTo(b);
            }
        };
        Collections.sort(rows, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(order) : order);
        return new RealmResults<>(realm, rows);
    }

    /** The field holds an equal value (null matches null). */
    private RealmQuery<E> equalValue(String fieldName, final Object value) {
        return add(new Condition(Realm.field(clazz, fieldName)) {
            @Override
            boolean matches(Object fieldValue) {
                return value == null ? fieldValue == null : value.equals(fieldValue);
            }
        });
    }

    private RealmQuery<E> add(Condition condition) {
        groups.get(groups.size() - 1).add(condition);
        return this;
    }

    private boolean matches(E row) {
        for (List<Condition> group : groups) {
            boolean all = true;
            for (Condition condition : group) {
                all = all && condition.matches(Realm.read(condition.field, row));
            }
            if (all) {
                return true;
            }
        }
        return false;
    }
}
