/*
 * Holds the general oxide formula templates, each normalized once by FormulaText.normalizeFormula,
 * and extensions that map an element's atomic number to its block or category.
 */
package com.elrotor.data

import analytics.FormulaText

// General oxide formulas; R stands for the element.
val formulas = listOf(
    "R2O",
    "RO",
    "R2O3",
    "RO2",
    "R2O5",
    "RO3",
    "R2O7",
    "RO4"
).map { FormulaText.normalizeFormula(it) }

fun PeriodicTable.Element.toBlock() = ElementBlock.of(atomicNumber)
fun ChemicalElementInfo.toCategory() = ElementCategories.Category.of(atomicNumber)
fun PeriodicTable.Element.toCategory() = ElementCategories.Category.of(atomicNumber)
