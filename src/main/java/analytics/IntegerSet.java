/*
 * Wraps a HashSet of boxed integers for membership tests against a fixed list of values.
 */
package analytics;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class IntegerSet {
    public Set items;

    public IntegerSet(Integer... integers) {
        // Duplicate arguments collapse into one entry.
        this.items = new HashSet(Arrays.asList(integers));
    }

    public boolean contains(Integer integer) {
        return this.items.contains(integer);
    }
}
