package app.chemistry

import app.chem.Language
import java.util.Locale

/**
 * The languages the user can choose for the app, as locales, and their names.
 */
object LocaleUtils {
    @JvmStatic
    fun getSupportedLanguages(): List<Locale> = Language.entries.map { Locale.forLanguageTag(it.code) }

    /** The language's own name for itself, e.g. "Deutsch", "português (Brasil)", capitalised. */
    @JvmStatic
    fun getLanguageName(locale: Locale): String =
        locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
}
