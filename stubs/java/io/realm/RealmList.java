/*
 * Replacement for Realm Java (io.realm), whose native library does not load on the JVM: only the
 * members the reaction search calls. A model's list of other model objects, held in memory.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
