package app.chem

import java.util.Locale

/**
 * The languages the app's texts and tables are written in, each with its language code (a BCP 47
 * tag, as the app's locales and URLs use it). English is the default and the fallback of every
 * lookup.
 */
enum class Language(val code: String) {
    AF("af"), AR("ar"), CA("ca"), CS("cs"), DA("da"), DE("de"), EL("el"), EN("en"), ES("es"),
    ES_MX("es-MX"), FI("fi"), FR("fr"), HE("he"), HI("hi"), HR("hr"), HU("hu"), ID("id"),
    IT("it"), JA("ja"), KK("kk"), KO("ko"), MS("ms"), NB("nb"), NL("nl"), PL("pl"), PT("pt"),
    PT_BR("pt-BR"), RO("ro"), RU("ru"), SK("sk"), SV("sv"), TH("th"), TR("tr"), UK("uk"),
    VI("vi"), ZH_HANS("zh-Hans"), ZH_HANT("zh-Hant");

    companion object {
        @JvmStatic
        fun defaultLanguage(): Language = EN

        /** "pt-BR" gives PT_BR, "pt" or "pt-PT" PT; an unknown code gives the default. */
        @JvmStatic
        fun fromCode(code: String?): Language {
            val tag = code?.replace('_', '-') ?: return defaultLanguage()
            return entries.firstOrNull { it.code.equals(tag, ignoreCase = true) }
                ?: entries.firstOrNull { it.code.equals(tag.substringBefore('-'), ignoreCase = true) }
                ?: defaultLanguage()
        }

        /** By the constant's name, e.g. "ZH_HANS" or "zh-hans"; an unknown name gives the default. */
        @JvmStatic
        fun fromName(name: String?): Language =
            entries.firstOrNull { it.name.equals(name?.replace('-', '_'), ignoreCase = true) } ?: defaultLanguage()

        /** Chinese is told apart by script (Hant for Taiwan, Hong Kong and Macau), Spanish and Portuguese by region. */
        @JvmStatic
        fun fromLocale(locale: Locale): Language = when {
            locale.language == "zh" ->
                if (locale.script == "Hant" || (locale.script.isEmpty() && locale.country in setOf("TW", "HK", "MO"))) ZH_HANT else ZH_HANS
            locale.language == "es" && locale.country == "MX" -> ES_MX
            locale.language == "pt" && locale.country == "BR" -> PT_BR
            locale.language == "iw" -> HE
            locale.language == "in" -> ID
            locale.language == "no" || locale.language == "nn" -> NB
            else -> fromCode(locale.language)
        }
    }
}
