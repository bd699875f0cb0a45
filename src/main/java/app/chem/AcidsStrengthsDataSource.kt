/*
 * Holds a fixed table of JaltaTix entries, decoded from embedded JSON, together with labels
 * localized for the environment's language. FACTORY.create decodes the array, picks the label map
 * for the current language or falls back to the default one, and copies eight labels into
 * Localizations by short key. The extension functions in JaltaTixFilters.kt then split
 * sortedStrengths into bands and read the label fields.
 */
package app.chem

import app.environment.AdEnvironment
import app.jaltatix.JaltaTixLabels
import kotlinx.serialization.SerialName
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

data class AcidsStrengthsDataSource(val sortedStrengths: Array<JaltaTix>, val localization: Localizations) {

    companion object FACTORY {
        fun create(environment: AdEnvironment): AcidsStrengthsDataSource {
            // The entries are written in ascending order of "v", and nothing re-sorts them, so
            // callers and the filters see exactly this text's order.
            val acidsStrengthsJson = "[{\"n\":\"HI\",\"v\":-10},{\"n\":\"HClO4\",\"v\":-10},{\"n\":\"HBr\",\"v\":-9},{\"n\":\"HCl\",\"v\":-7},{\"n\":\"H2SO4\",\"v\":-3},{\"n\":\"H2SeO4\",\"v\":-3},{\"n\":\"H3O(+)\",\"v\":-1.74},{\"n\":\"HNO3\",\"v\":-1.4},{\"n\":\"HClO3\",\"v\":-1},{\"n\":\"HIO3\",\"v\":0.8},{\"n\":\"NH2SO3H\",\"v\":0.99},{\"n\":\"H2C2O4\",\"v\":1.42},{\"n\":\"H5IO6\",\"v\":1.6},{\"n\":\"H3PO3\",\"v\":1.8},{\"n\":\"H2SO3\",\"v\":1.92},{\"n\":\"HSO4(-)\",\"v\":1.92},{\"n\":\"H3PO2\",\"v\":2.0},{\"n\":\"HClO2\",\"v\":2.0},{\"n\":\"H3PO4\",\"v\":2.1},{\"n\":\"[Fe(H2O)6](3+)\",\"v\":2.22},{\"n\":\"H3AsO4\",\"v\":2.32},{\"n\":\"H2SeO3\",\"v\":2.6},{\"n\":\"H2TeO3\",\"v\":2.7},{\"n\":\"HF\",\"v\":3},{\"n\":\"H2Te\",\"v\":3},{\"n\":\"HNO2\",\"v\":3.35},{\"n\":\"CH3COOH\",\"v\":4.76},{\"n\":\"[Al(H2O)6](3+)\",\"v\":4.85},{\"n\":\"H2CO3\",\"v\":6.52},{\"n\":\"H2S\",\"v\":6.92},{\"n\":\"H2PO4(-)\",\"v\":7.12},{\"n\":\"HClO\",\"v\":7.25},{\"n\":\"H4GeO4\",\"v\":8.6},{\"n\":\"HBrO\",\"v\":8.7},{\"n\":\"H6TeO6\",\"v\":8.8},{\"n\":\"H3AsO3\",\"v\":9.2},{\"n\":\"HCN\",\"v\":9.21},{\"n\":\"H3BO3\",\"v\":9.24},{\"n\":\"NH4(+)\",\"v\":9.25},{\"n\":\"H4SiO4\",\"v\":9.5},{\"n\":\"HCO3(-)\",\"v\":10.4},{\"n\":\"HIO\",\"v\":11.0},{\"n\":\"H2O2\",\"v\":11.7},{\"n\":\"HPO4(2-)\",\"v\":12.4},{\"n\":\"HS(-)\",\"v\":14.0},{\"n\":\"H2O\",\"v\":15.7},{\"n\":\"OH(-)\",\"v\":21},{\"n\":\"PH3\",\"v\":27},{\"n\":\"NH3\",\"v\":33},{\"n\":\"CH4\",\"v\":34},{\"n\":\"H2\",\"v\":38.6}]\n"
            // Malformed text, or a key that JaltaTix does not declare, makes this throw.
            val acidsStrengths = Json.decodeFromString<Array<JaltaTix>>(acidsStrengthsJson)

            // A missing current-language map falls back to the default language; the !! throws
            // NullPointerException if that map is absent too.
            val localization = JaltaTixLabels.localizedLabels[environment.language]
                ?: JaltaTixLabels.localizedLabels[Language.defaultLanguage()]!!

            // Each label is fetched by its short key and passed by position in the constructor's
            // field order; any key that is missing throws NullPointerException here.
            return AcidsStrengthsDataSource(acidsStrengths, Localizations(
                localization["h"]!!,
                localization["s"]!!,
                localization["f"]!!,
                localization["vs"]!!,
                localization["st"]!!,
                localization["m"]!!,
                localization["w"]!!,
                localization["vw"]!!)
            )
        }
    }
    @kotlinx.serialization.Serializable
    @SerialName("com.elrotor.data.AcidsStrengthsDataSource.Localizations")
    data class Localizations(
        @SerialName("h") val header:String,
        @SerialName("s") val jaltaTix:String,
        @SerialName("f") val formula:String,
        @SerialName("vs") val veryStrongAcids:String,
        @SerialName("st") val strongAcids:String,
        @SerialName("m") val mediumAcids:String,
        @SerialName("w") val weakAcids:String,
        @SerialName("vw") val veryWeakAcids:String
    )
}
