/*
 * Replacement for Realm Java (io.realm), whose native library does not load on the JVM: only the
 * members the reaction search calls. The replacement makes no managed proxies, so no model object
 * is one.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
