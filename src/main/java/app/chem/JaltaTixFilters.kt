/*
 * Extension functions that split AcidsStrengthsDataSource entries into pKa bands: below 0, 0 to 4,
 * 4 to 8, 8 to 15, and 15 and up. Lower bounds are inclusive, so a pKa of 4.0 is medium, not
 * strong, and filter keeps the source order.
 */
package app.chem

fun AcidsStrengthsDataSource.filterMediumAcids(): List<JaltaTix> {
    return this.sortedStrengths.filter { 4f <= it.pKa && it.pKa < 8f }
}

fun AcidsStrengthsDataSource.filterStrongAcids(): List<JaltaTix> {
    return this.sortedStrengths.filter { 0f <= it.pKa && it.pKa < 4f }
}

fun AcidsStrengthsDataSource.Localizations.formatLabels(): Array<String> {
    // Only the third label is fixed text and is not localized.
    return arrayOf(this.jaltaTix, this.formula, "pKa = -logKa")
}

fun AcidsStrengthsDataSource.filterVeryStrongAcids(): List<JaltaTix> {
    return this.sortedStrengths.filter { it.pKa < 0f }
}

fun AcidsStrengthsDataSource.filterVeryWeakAcids(): List<JaltaTix> {
    return this.sortedStrengths.filter { 15f <= it.pKa }
}

fun AcidsStrengthsDataSource.filterWeakAcids(): List<JaltaTix> {
    return this.sortedStrengths.filter { 8f <= it.pKa && it.pKa < 15f }
}
