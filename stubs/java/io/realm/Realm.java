/*
 * Replacement for Realm Java (io.realm), whose native library does not load on the JVM: only the
 * members the reaction search calls. A realm file here is JSON: one array per model class of the
 * module, named by its simple class name, of objects whose keys are the model's field names; a
 * field that is a RealmList holds an array of objects of its element class. For example
 * {"Index": [{"lhs": "+h+o+", "rhs": "+ho+", "reactions": [{"name": "2H2 + O2", "formula": "2H2O"}]}]}
 */
package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Realm {
    static File filesDir;

    private final JSONObject content;

    private Realm(JSONObject content) {
        this.content = content;
    }

    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
    }

    public static Realm getInstance(RealmConfiguration config) {
        File file = config.file;
        try {
            if (!file.exists()) {
                if (config.readOnly) {
                    throw new FileNotFoundException("A read-only realm must exist: " + file);
                }
                return new Realm(new JSONObject());
            }
            return new Realm(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot open the realm " + file, e);
        }
    }

    /** The file is read whole when the realm opens; there is nothing newer to see. */
    public void refresh() {
    }

    public <E> RealmQuery<E> where(Class<E> modelClass) {
        JSONArray rows = content.optJSONArray(modelClass.getSimpleName());
        List<E> objects = new ArrayList<>();
        for (int i = 0; rows != null && i < rows.length(); i++) {
            objects.add(read(modelClass, rows.optJSONObject(i)));
        }
        return new RealmQuery<>(objects);
    }

    public void close() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <E> E read(Class<E> modelClass, JSONObject row) {
        try {
            E object = modelClass.getDeclaredConstructor().newInstance();
            for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Field field = modelClass.getField(key);
                Object value = row.get(key);
                if (value instanceof JSONArray) {
                    JSONArray items = (JSONArray) value;
                    Class<?> itemClass = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                    RealmList list = new RealmList();
                    for (int i = 0; i < items.length(); i++) {
                        list.add(read(itemClass, items.optJSONObject(i)));
                    }
                    value = list;
                }
                field.set(object, value);
            }
            return object;
        } catch (ReflectiveOperationException | JSONException | RuntimeException e) {
            throw new IllegalStateException("The realm does not fit the schema of " + modelClass, e);
        }
    }
}
