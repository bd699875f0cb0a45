/*
 * Replacement for Realm Java (io.realm), whose native library does not load on the JVM: only the
 * members the reaction search calls. The base class of the model classes; it holds nothing.
 */
package io.realm;

public abstract class RealmObject {
}
