/*
 * Tests the solubility table data: its 22 cation columns by 15 anion rows, the class and text of
 * known salts, and the anion names for each Language. The solubility helper finds a cell from the
 * positions of a cation label and an anion label, so every check goes through getCell(column,
 * row), with the cation index first.
 */
package com.elrotor.data

import app.chem.Language
import com.elrotor.data.SolubilityData.Solubility
import org.junit.Assert.assertEquals
import org.junit.Test

class SolubilityDataTest {
    private val cations = SolubilityData.getCationNames().toList()
    /**
     * Anion labels come from the English rows. The Russian lookups reuse these indices, so the row
     * order must be the same in every language.
     */
    private val rows = SolubilityData.getIonRows(Language.EN).map { it.anion }

    private fun solubility(cation: String, anion: String) =
        SolubilityData.getCell(cations.indexOf(cation), rows.indexOf(anion)).solubility

    @Test
    fun everyCellHasAClass() {
        assertEquals(22, cations.size)
        assertEquals(15, rows.size)
        // Reading each cell's solubility is the whole check: the test fails only if getCell throws
        // at some position.
        for (row in rows.indices) for (column in cations.indices) SolubilityData.getCell(column, row).solubility
    }

    @Test
    fun knownSaltsHaveTheirClass() {
        assertEquals(Solubility.Insoluble, solubility("Ag(+)", "Cl(-)"))
        assertEquals(Solubility.Dissolves, solubility("Na(+)", "Cl(-)"))
        assertEquals(Solubility.LittleDissolves, solubility("Ca(2+)", "SO4(2-)"))
        assertEquals(Solubility.Insoluble, solubility("Ba(2+)", "SO4(2-)"))
        assertEquals(Solubility.DecomposesInWater, solubility("Al(3+)", "S(2-)"))
        assertEquals("I", SolubilityData.getCell(cations.indexOf("Ag(+)"), rows.indexOf("Cl(-)")).text)
    }

    @Test
    fun anionsAreNamedInTheLanguageOrElseInEnglish() {
        assertEquals("chloride", SolubilityData.getIonRows(Language.EN)[rows.indexOf("Cl(-)")].name)
        assertEquals("хлорид", SolubilityData.getIonRows(Language.RU)[rows.indexOf("Cl(-)")].name)
        assertEquals("hydrosulfide", SolubilityData.getIonRows(Language.RU)[rows.indexOf("HS(-)")].name)
        // each language tells its anions apart
        for (language in Language.values()) assertEquals(language.name, 15, SolubilityData.getIonRows(language).map { it.name }.toSet().size)
    }
}
