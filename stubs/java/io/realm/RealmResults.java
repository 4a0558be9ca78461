package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for Realm Java 5.x's RealmResults (Realm is not served here): the rows a query found,
 * as a read-only List of the stored rows themselves, so a setter called on one changes the store.
 * Unlike Realm's live results it does not follow later writes, except its own deleteAllFromRealm.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * Deletes these rows from the store and empties this list; needs a write transaction.
     *
     * @return false when there was nothing to delete
     */
    public boolean deleteAllFromRealm() {
        realm.deleteRows(rows);
        boolean deleted = !rows.isEmpty();
        rows.clear();
        return deleted;
    }
}
