/*
 * Declares a Realm module whose schema holds only DBReaction and Index.
 */
package com.elrotor.reaction_loaders.local;

import io.realm.annotations.RealmModule;

@RealmModule(classes = {DBReaction.class, Index.class})
public final class Module {

}
