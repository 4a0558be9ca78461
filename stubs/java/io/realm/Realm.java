package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Realm Java 5.x (io.realm:realm-android, which is not served here; 10.x needs native
 * code that does not load on the test host). One in-memory store per process, shared by every
 * Realm instance: rows are kept per model class in insertion order, and queried, sorted and deleted
 * by field name through reflection on the model's declared fields.
 * <p>
 * As in Realm, every write needs a write transaction (IllegalStateException otherwise),
 * copyToRealm stores a copy and returns that stored ("managed") row, and a second row with the same
 * {@link PrimaryKey} value is refused with RealmPrimaryKeyConstraintException. Unlike Realm,
 * instances are not bound to a thread, query results are snapshots taken when the query runs, and
 * a setter called on a stored row changes it at once, so cancelTransaction undoes added and deleted
 * rows but not such field changes.
 */
public class Realm {

    /** Model class to its stored rows in insertion order; every access holds its lock. */
    private static final Map<Class<?>, List<RealmObject>> STORE = new HashMap<>();

    /** The rows as they were at beginTransaction, put back by cancelTransaction; null outside one. */
    private Map<Class<?>, List<RealmObject>> rowsAtBegin;

    /** A new handle on the one shared store; Realm.init is not needed first. */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /** Queries read the store when they run, so there is nothing to bring up to date. */
    public void refresh() {
    }

    public void beginTransaction() {
        synchronized (STORE) {
            if (rowsAtBegin != null) {
                throw new IllegalStateException("The Realm is already in a write transaction.");
            }
            rowsAtBegin = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> entry : STORE.entrySet()) {
                rowsAtBegin.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        rowsAtBegin = null;
    }

    public void cancelTransaction() {
        checkInTransaction();
        synchronized (STORE) {
            STORE.clear();
            STORE.putAll(rowsAtBegin);
            rowsAtBegin = null;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Stores a copy of the object and returns the stored copy. A row that is already stored is
     * returned as it is.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        synchronized (STORE) {
            List<RealmObject> rows = rowsOf(object.getClass());
            if (isStored(rows, object)) {
                return object;
            }
            Field key = primaryKey(object.getClass());
            if (key != null && findByKey(rows, key, read(key, object)) != null) {
                throw new RealmPrimaryKeyConstraintException("Value already exists: " + read(key, object));
            }
            E copy = (E) newRow(object.getClass());
            copyFields(object, copy);
            rows.add(copy);
            return copy;
        }
    }

    /**
     * Writes the object's fields over the stored row with the same primary key, or stores a copy
     * when there is none (always, for a class without a primary key). A stored row is already up
     * to date.
     */
    public void insertOrUpdate(RealmObject object) {
        checkInTransaction();
        synchronized (STORE) {
            List<RealmObject> rows = rowsOf(object.getClass());
            if (isStored(rows, object)) {
                return;
            }
            Field key = primaryKey(object.getClass());
            RealmObject stored = key == null ? null : findByKey(rows, key, read(key, object));
            if (stored == null) {
                stored = newRow(object.getClass());
                rows.add(stored);
            }
            copyFields(object, stored);
        }
    }

    /** Deletes every stored row of the class. */
    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        synchronized (STORE) {
            STORE.remove(clazz);
        }
    }

    /** Deletes every stored row of every class. */
    public void deleteAll() {
        checkInTransaction();
        synchronized (STORE) {
            STORE.clear();
        }
    }

    /** The stored rows of the class as they are now, in insertion order. */
    static <E extends RealmObject> List<E> snapshot(Class<E> clazz) {
        synchronized (STORE) {
            List<E> rows = new ArrayList<>();
            for (RealmObject row : rowsOf(clazz)) {
                rows.add(clazz.cast(row));
            }
            return rows;
        }
    }

    /** Removes exactly these stored rows (by identity). */
    void deleteRows(Collection<? extends RealmObject> doomed) {
        checkInTransaction();
        Set<RealmObject> targets = Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>());
        targets.addAll(doomed);
        synchronized (STORE) {
            for (List<RealmObject> rows : STORE.values()) {
                for (Iterator<RealmObject> it = rows.iterator(); it.hasNext(); ) {
                    if (targets.contains(it.next())) {
                        it.remove();
                    }
                }
            }
        }
    }

    /** The declared field of the model (or a model superclass) with this name, made readable. */
    static Field field(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + clazz.getSimpleName());
    }

    static Object read(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void checkInTransaction() {
        if (rowsAtBegin == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private static List<RealmObject> rowsOf(Class<?> clazz) {
        List<RealmObject> rows = STORE.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            STORE.put(clazz, rows);
        }
        return rows;
    }

    private static boolean isStored(List<RealmObject> rows, RealmObject object) {
        for (RealmObject row : rows) {
            if (row == object) {
                return true;
            }
        }
        return false;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : persistedFields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static RealmObject findByKey(List<RealmObject> rows, Field key, Object value) {
        for (RealmObject row : rows) {
            Object stored = read(key, row);
            if (stored == null ? value == null : stored.equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static List<Field> persistedFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static void copyFields(RealmObject from, RealmObject to) {
        try {
            for (Field field : persistedFields(from.getClass())) {
                field.set(to, field.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RealmObject newRow(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmObject) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(clazz.getName() + " needs a no-argument constructor", e);
        }
    }
}
