package com.elrotor.data

import app.chem.Language
import app.jaltatix.AnionNames

/**
 * The solubility in water of the salts, acids and bases of common ions (the usual school table):
 * anions down the side, cations across the top. An ion's charge is written in parentheses after
 * its formula, e.g. "SO4(2-)".
 */
object SolubilityData {
    enum class Solubility { Dissolves, LittleDissolves, Insoluble, DecomposesInWater }

    /** An anion row: the anion's formula and its name. */
    class IonRow(val anion: String, val name: String)

    /** A cell: the solubility class's letter and the class. */
    class SolubilityCell(val text: String, val solubility: Solubility)

    private val cations = arrayOf(
        "H(+)", "Li(+)", "K(+)", "Na(+)", "NH4(+)", "Ba(2+)", "Ca(2+)", "Mg(2+)", "Sr(2+)", "Al(3+)", "Cr(3+)",
        "Fe(2+)", "Fe(3+)", "Ni(2+)", "Co(2+)", "Mn(2+)", "Zn(2+)", "Ag(+)", "Hg(2+)", "Pb(2+)", "Sn(2+)", "Cu(2+)")

    private val anions = arrayOf(
        "OH(-)", "F(-)", "Cl(-)", "Br(-)", "I(-)", "S(2-)", "HS(-)", "SO3(2-)", "SO4(2-)", "NO3(-)", "NO2(-)",
        "PO4(3-)", "CO3(2-)", "SiO3(2-)", "CH3COO(-)")

    // The anion names of the reference tables (app.jaltatix.AnionNames), by language and formula;
    // the one anion they lack is named here.
    @Suppress("UNCHECKED_CAST")
    private val anionNames = AnionNames.getNamesByLanguage() as Map<Language, Map<String, String>>
    private val otherNames = mapOf("HS" to "hydrosulfide")

    // One row per anion, one letter per cation in the order above: S soluble, L slightly soluble,
    // I insoluble, D decomposes in water or does not exist.
    private val table = arrayOf(
        //   H  Li K  Na NH4 Ba Ca Mg Sr Al Cr Fe2 Fe3 Ni Co Mn Zn Ag Hg Pb Sn Cu
        "D S S S S S L I L I I I I I I I I D D I I I", // OH
        "S L S S S L I L L L L L L S S L L S D L S L", // F
        "S S S S S S S S S S S S S S S S S I S L S S", // Cl
        "S S S S S S S S S S S S S S S S S I L L S S", // Br
        "S S S S S S S S S S S S D S S S S I I I L D", // I
        "S S S S S S L D S D D I D I I I I I I I I I", // S
        "S S S S S S S S S D D I D I I I I D D D D D", // HS
        "S S S S S I I L I D D I D I I I L I D I D D", // SO3
        "S S S S S I L S I S S S S S S S S L D I S S", // SO4
        "S S S S S S S S S S S S S S S S S S S S D S", // NO3
        "S S S S S S S S S D D D D S L D D L D D D D", // NO2
        "S I S S S I I I I I I I I I I I I I I I I I", // PO4
        "D S S S S I I I I D D I D I I I I I D I D D", // CO3
        "I S S S D I I I I D D I D D D I I D D I D D", // SiO3
        "S S S S S S S S S L S S D S S S S L S S D S") // CH3COO
        .map { row -> row.split(' ') }

    private val letters = mapOf(
        "S" to Solubility.Dissolves, "L" to Solubility.LittleDissolves,
        "I" to Solubility.Insoluble, "D" to Solubility.DecomposesInWater)

    /** The anion rows, named in the language, or in English where the language has no name. */
    @JvmStatic
    fun getIonRows(language: Language): Array<IonRow> = Array(anions.size) {
        val formula = anions[it].substringBefore('(')
        val name = anionNames[language]?.get(formula) ?: anionNames[Language.defaultLanguage()]?.get(formula)
        IonRow(anions[it], name ?: otherNames.getValue(formula))
    }

    @JvmStatic
    fun getCationNames(): Array<String> = cations.copyOf()

    @JvmStatic
    fun getCell(column: Int, row: Int): SolubilityCell {
        val letter = table[row][column]
        return SolubilityCell(letter, letters.getValue(letter))
    }
}
