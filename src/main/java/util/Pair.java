package util;

/**
 * A key and its value, held together as one entry (Analytics queues its pending events as these).
 */
public class Pair {
    public final Object key;
    public final Object value;

    public Pair(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
