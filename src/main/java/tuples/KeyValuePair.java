package tuples;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * Kotlin's {@code to} under the name the localization tables (app/jaltatix) call it, typed with
 * plain Objects so that javac infers nothing across their large nested tables.
 */
public final class KeyValuePair {
    private KeyValuePair() {
    }

    public static Pair<Object, Object> of(Object key, Object value) {
        return TuplesKt.to(key, value);
    }
}
