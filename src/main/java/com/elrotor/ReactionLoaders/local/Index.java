/*
 * A Realm object holding a titled, described list of DBReaction entries. The constructor sets
 * empty strings and an empty RealmList, so no field starts out null. getReactions reads through
 * d(); title and description can be read only through a() and b().
 */
package com.elrotor.ReactionLoaders.local;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.n0;

public class Index extends RealmObject implements n0 {
    private String title;
    private String description;
    private RealmList<DBReaction> reactions;

    public Index() {
        setTitle("");
        setDescription("");
        setReactions(new RealmList<>());
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public final RealmList<DBReaction> getReactions() {
        return d();
    }

    public void setReactions(RealmList reactions) {
        this.reactions = reactions;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String a() {
        return title;
    }

    @Override
    public String b() {
        return description;
    }

    @Override
    public RealmList d() {
        return reactions;
    }
}
