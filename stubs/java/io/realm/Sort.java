package io.realm;

/**
 * Stand-in for Realm Java 5.x's Sort (Realm is not served here): the order of
 * RealmQuery.findAllSorted.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
