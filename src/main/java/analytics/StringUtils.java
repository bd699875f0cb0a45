/*
 * Static helpers for string cleanup and case changes, plus reading a whole stream into a UTF-8
 * string.
 */
package analytics;

import java.io.InputStream;
import java.text.Normalizer;

import lombok.SneakyThrows;

public abstract class StringUtils {
    public static String normalizeArrows(String str) {
        // For example, " a->b " becomes "a=b".
        return str.replace("->", "=").trim();
    }

    /** Unicode canonical composition (NFC), so that one letter is one char. */
    public static CharSequence normalize(String str) {
        return Normalizer.normalize(str, Normalizer.Form.NFC);
    }

    /**
     * Requires a non-empty string, since substring(0, 1) throws on an empty one; "hELLO" becomes
     * "Hello".
     */
    public static String toSentenceCase(String inputString) {
        return inputString.substring(0, 1).toUpperCase() + inputString.substring(1).toLowerCase();
    }

    /**
     * Returns null for null and the same sequence when empty; otherwise it returns a new String
     * with the first char uppercased.
     */
    public static CharSequence capitalize(CharSequence chars) {
        if (chars == null) {
            return null;
        }

        if (chars.length() == 0) {
            return chars;
        }

        return Character.toUpperCase(chars.charAt(0)) + chars.subSequence(1, chars.length()).toString();
    }

    public static String uppercaseFirstLetter(String str) {
        // The cast holds because capitalize returns either a String or the input itself, which is
        // a String here.
        return (String) capitalize(str);
    }

    /**
     * Lombok rethrows the checked IOException without declaring it.
     */
    @SneakyThrows
    public static String readStream(InputStream stream) {
        // The buffer is sized from available(), and a single read fills it.
        int length = stream.available();
        byte[] buffer = new byte[length];
        stream.read(buffer);
        stream.close();

        return new String(buffer, "UTF-8");
    }
}
