/*
 * Replacement for Realm Java (io.realm), whose native library does not load on the JVM: only the
 * members the reaction search calls. Names the model classes of a schema.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
    Class<?>[] classes() default {};
}
