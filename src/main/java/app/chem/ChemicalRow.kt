package app.chem

/** A row of the element detail screen: ValueRow, LongValueRow or BohrModelRow. */
interface ChemicalRow
