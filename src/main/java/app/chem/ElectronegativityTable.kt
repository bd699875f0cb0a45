/*
 * Builds a lookup table of elements with their electronegativity and electron affinity, plus
 * column titles chosen by the environment's language. Three parallel arrays are indexed together
 * by entries, which turns each index into one Item. The init block picks the title map for the
 * current language, falls back to the default language, and copies four keyed strings into a
 * Localizations value.
 */
package app.chem

import app.environment.AdEnvironment
import app.jaltatix.ElectronegativityTable.localizedTitles
import kotlin.math.roundToInt
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class ElectronegativityTable(environment: AdEnvironment) {
    /**
     * One table row; electronAffinity is the rounded, non-negative form of the raw value at the
     * same index.
     */
    data class Item(
        var element: String,
        var relativeValuesOfElectronegativity: Double,
        var electronAffinity: Int
    )

    // Serialized with short keys, matching the localized title maps.
    @Serializable
    @SerialName("com.elrotor.data.ElectronegativityTableFactory.Localizations")
    data class Localizations(
        @SerialName("h") var title: String,
        @SerialName("e") var elements: String,
        @SerialName("r") var relativeValuesOfElectronegativity: String,
        @SerialName("a") var electronAffinity: String,
    )

    /**
     * Index i here lines up with index i in electronegativities and electronAffinities, so all
     * three must be edited together.
     */
    val symbols = arrayOf(
        "Cs",
        "K",
        "Ba",
        "Na",
        "Sr",
        "Li",
        "Ca",
        "Mg",
        "Mn",
        "Be",
        "Al",
        "Zn",
        "Cr",
        "Cd",
        "Si",
        "Cu",
        "Ag",
        "Sn",
        "Hg",
        "B",
        "As",
        "P",
        "H",
        "Pb",
        "Au",
        "C",
        "S",
        "I",
        "Br",
        "N",
        "Cl",
        "O",
        "F",
    )
    /**
     * Values rise from 0.79 to 3.98, so the table order follows the electronegativity column;
     * equal values such as the two 1.90 entries keep their array order.
     */
    val electronegativities = doubleArrayOf(
        0.79,
        0.82,
        0.89,
        0.93,
        0.95,
        0.98,
        1.0,
        1.31,
        1.55,
        1.57,
        1.61,
        1.65,
        1.66,
        1.69,
        1.90,
        1.90,
        1.93,
        1.96,
        2.00,
        2.04,
        2.18,
        2.19,
        2.20,
        2.33,
        2.54,
        2.55,
        2.58,
        2.66,
        2.96,
        3.04,
        3.16,
        3.44,
        3.98,
    )
    /**
     * Signed raw values; negative and zero entries appear as 0 in entries.
     */
    val electronAffinities = doubleArrayOf(
        45.505,
        48.383,
        13.954,
        52.867,
        5.023,
        59.632,
        2.37,
        -40.0,
        -50.0,
        -48.0,
        41.762,
        -58.0,
        65.21,
        -68.0,
        134.068,
        119.235,
        125.862,
        107.298,
        -48.0,
        26.989,
        77.65,
        72.037,
        72.769, // hydrogen
        34.4204,
        222.747,
        121.776,
        200.41,
        295.1531,
        324.537,
        -6.8,
        348.575,
        140.975, // oxygen
        328.164,
    )

    /**
     * Recomputed on every read, so each access allocates new Item objects; the assert is only
     * checked when JVM assertions are enabled.
     */
    val entries: Array<Item>
        get() {
            // The three arrays are expected to be parallel.
            assert(symbols.size == electronegativities.size && symbols.size == electronAffinities.size)
            // Example: index 22 gives Item("H", 2.20, 73), since 72.769 rounds to 73, while index
            // 7 gives Item("Mg", 1.31, 0) because -40.0 is not above zero.
            return Array(symbols.size) { i ->
                Item(
                    symbols[i],
                    electronegativities[i],
                    if (electronAffinities[i] > 0.0) electronAffinities[i].roundToInt() else 0
                )
            }
        }

    val localizations: Localizations

    init {
        // Throws a NullPointerException if neither the current language nor the default language
        // has a title map.
        val titles = (localizedTitles[environment.language] ?: localizedTitles[Language.defaultLanguage()])!!
        // Each key must exist in the chosen map, or the matching !! throws during construction.
        localizations = Localizations(
            title = titles["h"]!!,
            elements = titles["e"]!!,
            relativeValuesOfElectronegativity = titles["r"]!!,
            electronAffinity = titles["a"]!!
        )
    }

}
