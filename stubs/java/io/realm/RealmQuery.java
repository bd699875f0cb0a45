/*
 * Replacement for Realm Java (io.realm), whose native library does not load on the JVM: only the
 * members the reaction search calls. As in Realm, conditions joined by and() (or written one after
 * another) bind tighter than or(): a, b, or(), c finds what matches a and b, or c. contains is
 * case-sensitive, and a field the model lacks throws.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class RealmQuery<E> {
    private final List<E> objects;
    /** Alternatives joined by or(); each holds the (field, substring) pairs that must all match. */
    private final List<List<String[]>> alternatives = new ArrayList<>();

    RealmQuery(List<E> objects) {
        this.objects = objects;
        alternatives.add(new ArrayList<>());
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        alternatives.get(alternatives.size() - 1).add(new String[]{fieldName, value});
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : objects) {
            for (List<String[]> conditions : alternatives) {
                if (matchesAll(object, conditions)) {
                    found.add(object);
                    break;
                }
            }
        }
        return new RealmResults<>(found);
    }

    private boolean matchesAll(E object, List<String[]> conditions) {
        for (String[] condition : conditions) {
            Object text;
            try {
                Field field = object.getClass().getField(condition[0]);
                text = field.get(object);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Invalid field name: '" + condition[0] + "'", e);
            }
            if (text == null || !text.toString().contains(condition[1])) {
                return false;
            }
        }
        return true;
    }
}
