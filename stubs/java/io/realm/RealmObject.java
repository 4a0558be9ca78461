package io.realm;

/**
 * Stand-in for Realm Java 5.x's RealmObject (Realm is not served here): the base class of the
 * app's stored models. The in-memory {@link Realm} reads and writes their declared fields by
 * reflection, so a subclass needs a no-argument constructor, as with Realm.
 */
public abstract class RealmObject {
}
