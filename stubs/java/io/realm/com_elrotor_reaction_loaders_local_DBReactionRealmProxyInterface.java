/*
 * Replacement for Realm Java (io.realm), whose native library does not load on the JVM: the
 * accessor interface of the DBReaction model, as the models call it (name, formula).
 */
package io.realm;

public interface com_elrotor_reaction_loaders_local_DBReactionRealmProxyInterface {
    String realmGet$name();

    String realmGet$formula();
}
