/*
 * Stores a reaction as a Realm object with a title and an equation, both starting as empty
 * strings. The public getters read through a() and b(), which return the raw fields.
 */
package com.elrotor.ReactionLoaders.local;

import io.realm.RealmObject;
import io.realm.l0;

public class DBReaction extends RealmObject implements l0 {
    private String title;
    private String equation;

    public DBReaction() {
        setTitle("");
        setEquation("");
    }

    public final String getTitle() {
        return a();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public final String getEquation() {
        return b();
    }

    public void setEquation(String equation) {
        this.equation = equation;
    }

    @Override
    public String a() {
        return title;
    }

    @Override
    public String b() {
        return equation;
    }
}
