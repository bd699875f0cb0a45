/*
 * An empty class that carries only the Realm module annotation.
 */
package com.elrotor.ReactionLoaders.local;

import io.realm.annotations.RealmModule;

@RealmModule
public final class Module {}
