package io.realm.exceptions;

/**
 * Stand-in for Realm Java 5.x's RealmPrimaryKeyConstraintException (Realm is not served here).
 * Thrown by Realm.copyToRealm when a row of the same class already holds the object's primary key.
 */
public class RealmPrimaryKeyConstraintException extends RuntimeException {

    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
