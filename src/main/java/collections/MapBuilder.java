package collections;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Kotlin's {@code mapOf} under the names the localization tables (app/jaltatix) call it, typed with
 * plain Objects so that javac infers nothing across their large nested tables.
 */
public final class MapBuilder {
    private MapBuilder() {
    }

    public static Map of(Pair<Object, Object>... entries) {
        return MapsKt.mapOf(entries);
    }

    public static Map ofEntries(Pair<Object, Object>... entries) {
        return of(entries);
    }
}
