/*
 * Creates a new ICU SimpleDateFormat for the given pattern in the default locale.
 */
package app.chem;

import android.icu.text.SimpleDateFormat;

public abstract class DateFormats {
    public static SimpleDateFormat newDateFormat(String pattern) {
        return new SimpleDateFormat(pattern);
    }
}
