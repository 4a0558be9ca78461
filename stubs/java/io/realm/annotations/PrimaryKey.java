package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for Realm Java 5.x's io.realm.annotations.PrimaryKey (Realm is not served here). Marks
 * the field whose value must be unique among the stored rows of its class; kept at run time so the
 * in-memory {@link io.realm.Realm} stand-in can find it by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
