/*
 * Builds the rows of an acid and salt table from a fixed list of acid formulas, each paired with
 * its localized acid and salt names. buildRows first resolves one name map through
 * loadLocalisations and then passes it to every Row.FACTORY.createRow call. A formula whose acid
 * or salt name cannot be found is dropped. The result therefore keeps the order of the list, minus
 * the untranslated entries.
 */
package app.chem

import app.jaltatix.AcidNames
import app.environment.AdEnvironment

object AcidSaltsProvider {

    fun buildRows(environment: AdEnvironment): List<Row> {
        val localizations = loadLocalisations(environment)

        // with makes the companion the receiver, so createRow can be called without qualification.
        return with (Row.FACTORY) {
            // listOfNotNull drops each null that createRow returns; the optional last argument
            // sets pro, which defaults to false.
            listOfNotNull(
                createRow("HF", "F", 1, localizations),
                createRow("HCl", "Cl", 1, localizations),
                createRow("HBr", "Br", 1, localizations),
                createRow("HBrO", "BrO", 1, localizations, true),
                createRow("HBrO3", "BrO3", 1, localizations, true),
                createRow("HBrO4", "BrO4", 1, localizations, true),
                createRow("HI", "I", 1, localizations),
                createRow("H2S", "S", 2, localizations),
                createRow("H2SO4", "SO4", 2, localizations),
                createRow("H2SO3", "SO3", 2, localizations),
                createRow("HNO3", "NO3", 1, localizations),
                createRow("HNO2", "NO2", 1, localizations),
                createRow("HN3", "N3", 1, localizations, true),
                createRow("H3PO4", "PO4", 3, localizations),
                createRow("HPO3", "PO3", 1, localizations),
                createRow("H2CO3", "CO3", 2, localizations),
                createRow("HCOOH", "HCOO", 1, localizations),
                createRow("CH3COOH", "CH3COO", 1, localizations),
                createRow("H2C2O4", "C2O4", 2, localizations),
                createRow("H2SiO3", "SiO3", 2, localizations),
                createRow("HBO2", "BO2", 1, localizations, true),
                createRow("H3BO3", "BO3", 3, localizations, true),
                createRow("HClO", "ClO", 1, localizations),
                createRow("HClO4", "ClO4", 1, localizations),
                createRow("HMnO4", "MnO4", 1, localizations),
                createRow("H2MnO4", "MnO4", 2, localizations, true),
                createRow("H2Cr2O7", "Cr2O7", 2, localizations),
                createRow("H2CrO4", "CrO4", 2, localizations, true),
                createRow("HAlO2", "AlO2", 1, localizations, true),
                createRow("H[Al(OH)4]", "[Al(OH)4]", 1, localizations, true),
                createRow("H3[Al(OH)6]", "[Al(OH)6]", 3, localizations, true),
                createRow("H2ZnO2", "ZnO2", 2, localizations),
                createRow("H2[Zn(OH)4]", "[Zn(OH)4]", 2, localizations, true),
                createRow("HTcO4", "TcO4", 1, localizations, true),
                createRow("HVO3", "VO3", 1, localizations, true),
                createRow("H3VO4", "VO4", 3, localizations, true),
                createRow("HReO4", "ReO4", 1, localizations, true),
            )
        }
    }

    // Uses the current language when it is mostly translated, otherwise the default language overlaid with it.
    fun loadLocalisations(environment: AdEnvironment) : Map<String, String> {

        val currentLanguageCode = environment.language

        val currentLanguageLocalizations = AcidNames.localizedNames[currentLanguageCode]
        // More than 10 entries counts as enough: a map with 11 entries is returned as is, while a
        // map with 10 goes through the merge below.
        if (currentLanguageLocalizations != null && currentLanguageLocalizations.size > 10)
            return currentLanguageLocalizations

        val defaultLanguageLocalizations = AcidNames.localizedNames[Language.defaultLanguage()]
        // With no default-language map there is nothing to fall back on, so an empty map is
        // returned and buildRows then yields no rows.
        val localisations = defaultLanguageLocalizations?.toMutableMap() ?: return mapOf()

        // putAll runs after the copy, so current-language names win on shared keys; with 4 current
        // entries, those 4 keys use the current language and all the rest stay default.
        currentLanguageLocalizations?.let {
            localisations.putAll(it)
        }

        return localisations.toMap();
    }

    data class Row(
        val acidName: String,
        val saltName: String,
        val acidFormula: String,
        val anionFormula: String,
        val valency: Int,
        val pro: Boolean,
    ) {
        companion object FACTORY {
            /**
             * Two keys are built from the acid formula, so "HCl" gives "aHCl" for the acid name
             * and "sHCl" for the salt name. If either key is absent or maps to an empty string,
             * the result is null instead of a half-filled row.
             */
            fun createRow(
                acidFormula: String,
                anionFormula: String,
                valency: Int,
                localisations: Map<String, String>,
                pro: Boolean = false
            ) : Row? {
                val acidKey = "a$acidFormula"
                val acidName = localisations[acidKey] ?: ""
                if (acidName.isEmpty())
                    return null

                val saltKey = "s$acidFormula"
                val saltName = localisations[saltKey] ?: ""
                if (saltName.isEmpty())
                    return null

                return Row(acidName, saltName, acidFormula, anionFormula, valency, pro)
            }
        }
    }
}
