/*
 * Replacement for Realm Java (io.realm), whose native library does not load on the JVM: the
 * accessor interface of the Index model, as the models call it (lhs, rhs, reactions).
 */
package io.realm;

public interface com_elrotor_reaction_loaders_local_IndexRealmProxyInterface {
    String realmGet$lhs();

    String realmGet$rhs();

    RealmList realmGet$reactions();
}
