package app.chem

/** The number of electrons in each shell of an atom, innermost first, e.g. 2, 8, 1 for sodium. */
class ShellCounts(val shells: IntArray)
