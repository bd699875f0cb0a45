/*
 * Strips Cyrillic letters from a string; filter simply delegates to removeCyrillic.
 */
package app.chem;

public abstract class CyrillicFilter {


    public static final String filter(String str) {
        return removeCyrillic(str);
    }

    // Drops every character of the basic Cyrillic letters (U+0410 to U+044F).
    public static final String removeCyrillic(String str) {
        StringBuilder builder = new StringBuilder();
        int length = str.length();
        for (int index = 0; index < length; index++) {
            char ch = str.charAt(index);

            // The two ranges together cover U+0410 to U+044F, so А (U+0410) is dropped while ё
            // (U+0451) is kept. A null str throws NullPointerException at str.length().
            boolean isCyrillic = (('\u0430' <= ch && ch < '\u0450')) || (('\u0410' <= ch && ch < '\u0430'));

            if (!isCyrillic) {
                builder.append(ch);
            }
        }
        return builder.toString();
    }

}
