/*
 * Holds a fixed table of half-reactions built from nested Part and Row data classes. Each Row has
 * a left side, a right side and a potential value. A Part is one species term: a coefficient,
 * parallel arrays of element symbols and subscripts, a per-unit charge, a physical state and an
 * electron count. The single reactions array lists every Row once, in strictly descending order of
 * its value. The object only stores this data and has no lookup, balancing or arithmetic of its
 * own.
 */
package app.chem

/**
 * As a Kotlin object, RedoxTable is one shared instance, and its reactions array is built once,
 * the first time the object is accessed. The reference is a val, but Array slots can still be
 * reassigned through it, so a write into reactions changes the table that every reader sees.
 */
object RedoxTable {
    /**
     * One term of a half-equation. The atoms of elements[i] total count * indices[i], so
     * Part(count = 2, elements = [H, O], indices = [2, 1]) means 4 H and 2 O. Charge is per unit,
     * so the term carries count * charge: 8 H+ gives +8. Electrons is not scaled by count. In the
     * MnO4 row, the Part with count 8 holds electrons = 5, the total for the whole half-equation.
     * The ionState default is null, but every Part in the table sets it. Because the fields are
     * Arrays, the generated equals and hashCode compare them by reference, not by content.
     */
    data class Part(
        val count: Int = 1,
        val elements: Array<String>,
        val indices: Array<Int>,
        val charge: Int = 0,
        val ionState: IonState? = null,
        val electrons: Int = 0,
    ) {
        /**
         * Builds a term with one element by wrapping element and index into one-element arrays and
         * passing the other values through unchanged. Index defaults to 1, so Part(element = "Ag",
         * ionState = IonState.solid) becomes elements [Ag], indices [1], count 1, charge 0,
         * electrons 0. The two overloads are chosen by naming element or elements. In the table,
         * every single-element term uses this form, including diatomic ones such as F with index
         * 2. Every multi-element term, such as H2O or Cr2O7, passes both arrays to the primary
         * constructor, and nothing here checks that those arrays have equal length.
         */
        constructor(
            count: Int = 1,
            element: String,
            index: Int = 1,
            charge: Int = 0,
            ionState: IonState? = null,
            electrons: Int = 0,
        ) : this(
            count, arrayOf(element), arrayOf(index), charge, ionState,
            electrons
        )
    }

    /**
     * One half-reaction: lhs holds the oxidized species together with the electrons, rhs holds the
     * reduced species, and energy is the row's potential. In every row exactly one lhs Part has
     * nonzero electrons and no rhs Part has any. That Part is not always the first one: in the O2
     * rows the electrons sit on the H+ or H2O term, so the electron count has to be summed across
     * lhs. Rows balance in charge as written. For Cr2O7: -2 + 14 - 6 = 6 on the left and 2 * 3 = 6
     * on the right. Its Array fields also make equals compare by reference.
     */
    data class Row(
        val lhs: Array<Part>,
        val rhs: Array<Part>,
        val energy: Double,
    )


    /**
     * Twenty-five rows in strictly descending energy, from 2.87 for F2 down to -3.04 for Li, with
     * the H+ to H2 row at 0.00 as the reference point. A row added out of place breaks that
     * ordering. A species can appear in several rows. Fe is both Fe3+ to Fe2+ at 0.77 and Fe2+ to
     * Fe at -0.45, and O2 reacts in three rows, giving H2O, H2O2 or OH-, so a match on element
     * alone is not unique. Multi-element formulas keep their written order, so OH- is stored as
     * [O, H] while water is [H, O]. Atoms balance too: MnO4- carries 4 O, matching 4 H2O with one
     * O each.
     */
    val reactions = arrayOf(
        Row(
            arrayOf(
                Part(
                    element = "F",
                    index = 2,
                    ionState = IonState.gas,
                    electrons = 2
                )
            ), arrayOf(
                Part(
                    count = 2,
                    element = "F",
                    charge = -1,
                    ionState = IonState.aqueous
                )
            ), 2.87
        ),
        Row(
            arrayOf(
                Part(
                    elements = arrayOf("H", "O"),
                    indices = arrayOf(2, 2),
                    ionState = IonState.aqueous
                ),
                Part(
                    count = 2,
                    element = "H",
                    charge = 1,
                    ionState = IonState.aqueous,
                    electrons = 2
                )
            ), arrayOf(
                Part(
                    count = 2,
                    elements = arrayOf("H", "O"),
                    indices = arrayOf(2, 1),
                    ionState = IonState.liquid
                )
            ), 1.78
        ),
        Row(
            arrayOf(
                Part(
                    elements = arrayOf("Mn", "O"),
                    indices = arrayOf(1, 4),
                    charge = -1,
                    ionState = IonState.aqueous
                ),
                Part(
                    count = 8,
                    element = "H",
                    charge = 1,
                    ionState = IonState.aqueous,
                    electrons = 5
                )
            ), arrayOf(
                Part(element = "Mn", charge = 2, ionState = IonState.aqueous),
                Part(
                    count = 4,
                    elements = arrayOf("H", "O"),
                    indices = arrayOf(2, 1),
                    ionState = IonState.liquid
                )
            ), 1.51
        ),
        Row(
            arrayOf(
                Part(
                    element = "Cl",
                    index = 2,
                    ionState = IonState.gas,
                    electrons = 2
                )
            ), arrayOf(
                Part(
                    count = 2,
                    element = "Cl",
                    charge = -1,
                    ionState = IonState.aqueous
                )
            ), 1.36
        ),
        Row(
            arrayOf(
                Part(
                    elements = arrayOf("Cr", "O"),
                    indices = arrayOf(2, 7),
                    charge = -2,
                    ionState = IonState.aqueous
                ),
                Part(
                    count = 14,
                    element = "H",
                    charge = 1,
                    ionState = IonState.aqueous,
                    electrons = 6
                )
            ), arrayOf(
                Part(count = 2, element = "Cr", charge = 3, ionState = IonState.aqueous),
                Part(
                    count = 7,
                    elements = arrayOf("H", "O"),
                    indices = arrayOf(2, 1),
                    ionState = IonState.liquid
                )
            ), 1.33
        ),
        Row(
            arrayOf(
                Part(element = "O", index = 2, ionState = IonState.gas),
                Part(
                    count = 4,
                    element = "H",
                    charge = 1,
                    ionState = IonState.aqueous,
                    electrons = 4
                )
            ), arrayOf(
                Part(
                    count = 2,
                    elements = arrayOf("H", "O"),
                    indices = arrayOf(2, 1),
                    ionState = IonState.liquid
                )
            ), 1.23
        ),
        Row(
            arrayOf(
                Part(
                    element = "Br",
                    index = 2,
                    ionState = IonState.aqueous,
                    electrons = 2
                )
            ), arrayOf(
                Part(
                    count = 2,
                    element = "Br",
                    charge = -1,
                    ionState = IonState.aqueous
                )
            ), 1.09
        ),
        Row(
            arrayOf(
                Part(
                    element = "Ag",
                    charge = 1,
                    ionState = IonState.aqueous,
                    electrons = 1
                )
            ), arrayOf(
                Part(
                    element = "Ag",
                    ionState = IonState.solid
                )
            ), 0.80
        ),
        Row(
            arrayOf(
                Part(
                    element = "Fe",
                    charge = 3,
                    ionState = IonState.aqueous,
                    electrons = 1
                )
            ), arrayOf(
                Part(
                    element = "Fe",
                    charge = 2,
                    ionState = IonState.aqueous
                )
            ), 0.77
        ),
        Row(
            arrayOf(
                Part(element = "O", index = 2, ionState = IonState.gas),
                Part(
                    count = 2,
                    element = "H",
                    charge = 1,
                    ionState = IonState.aqueous,
                    electrons = 2
                )
            ), arrayOf(
                Part(
                    elements = arrayOf("H", "O"),
                    indices = arrayOf(2, 2),
                    ionState = IonState.aqueous
                )
            ), 0.70
        ),
        Row(
            arrayOf(
                Part(
                    element = "\uD835\uDE78",
                    index = 2,
                    ionState = IonState.solid,
                    electrons = 2
                )
            ), arrayOf(
                Part(
                    count = 2,
                    element = "\uD835\uDE78",
                    charge = -1,
                    ionState = IonState.aqueous
                )
            ), 0.54
        ),
        Row(
            arrayOf(
                Part(element = "O", index = 2, ionState = IonState.gas),
                Part(
                    count = 2,
                    elements = arrayOf("H", "O"),
                    indices = arrayOf(2, 1),
                    ionState = IonState.liquid,
                    electrons = 4
                )
            ), arrayOf(
                Part(
                    count = 4,
                    elements = arrayOf("O", "H"),
                    indices = arrayOf(1, 1),
                    charge = -1,
                    ionState = IonState.aqueous
                )
            ), 0.40
        ),
        Row(
            arrayOf(
                Part(
                    element = "Cu",
                    charge = 2,
                    ionState = IonState.aqueous,
                    electrons = 2
                )
            ), arrayOf(
                Part(
                    element = "Cu",
                    ionState = IonState.solid
                )
            ), 0.34
        ),
        Row(
            arrayOf(
                Part(
                    element = "Sn",
                    charge = 4,
                    ionState = IonState.aqueous,
                    electrons = 2
                )
            ), arrayOf(
                Part(
                    element = "Sn",
                    charge = 2,
                    ionState = IonState.aqueous
                )
            ), 0.15
        ),
        Row(
            arrayOf(
                Part(
                    count = 2,
                    element = "H",
                    charge = 1,
                    ionState = IonState.aqueous,
                    electrons = 2
                )
            ), arrayOf(
                Part(
                    element = "H",
                    index = 2,
                    ionState = IonState.gas
                )
            ), 0.00
        ),
        Row(
            arrayOf(
                Part(
                    element = "Pb",
                    charge = 2,
                    ionState = IonState.aqueous,
                    electrons = 2
                )
            ), arrayOf(
                Part(
                    element = "Pb",
                    ionState = IonState.solid
                )
            ), -0.13
        ),
        Row(
            arrayOf(
                Part(
                    element = "Ni",
                    charge = 2,
                    ionState = IonState.aqueous,
                    electrons = 2
                )
            ), arrayOf(
                Part(
                    element = "Ni",
                    ionState = IonState.solid
                )
            ), -0.26
        ),
        Row(
            arrayOf(
                Part(
                    element = "Cd",
                    charge = 2,
                    ionState = IonState.aqueous,
                    electrons = 2
                )
            ), arrayOf(
                Part(
                    element = "Cd",
                    ionState = IonState.solid
                )
            ), -0.40
        ),
        Row(
            arrayOf(
                Part(
                    element = "Fe",
                    charge = 2,
                    ionState = IonState.aqueous,
                    electrons = 2
                )
            ), arrayOf(
                Part(
                    element = "Fe",
                    ionState = IonState.solid
                )
            ), -0.45
        ),
        Row(
            arrayOf(
                Part(
                    element = "Zn",
                    charge = 2,
                    ionState = IonState.aqueous,
                    electrons = 2
                )
            ), arrayOf(
                Part(
                    element = "Zn",
                    ionState = IonState.solid
                )
            ), -0.76
        ),
        Row(
            arrayOf(
                Part(
                    count = 2,
                    elements = arrayOf("H", "O"),
                    indices = arrayOf(2, 1),
                    ionState = IonState.liquid,
                    electrons = 2
                )
            ), arrayOf(
                Part(
                    element = "H",
                    index = 2,
                    ionState = IonState.gas
                ),
                Part(
                    count = 2,
                    elements = arrayOf("O", "H"),
                    indices = arrayOf(1, 1),
                    charge = -1,
                    ionState = IonState.aqueous
                )
            ), -0.83
        ),
        Row(
            arrayOf(
                Part(
                    element = "Al",
                    charge = 3,
                    ionState = IonState.aqueous,
                    electrons = 3
                )
            ), arrayOf(
                Part(
                    element = "Al",
                    ionState = IonState.solid
                )
            ), -1.66
        ),
        Row(
            arrayOf(
                Part(
                    element = "Mg",
                    charge = 2,
                    ionState = IonState.aqueous,
                    electrons = 2
                )
            ), arrayOf(
                Part(
                    element = "Mg",
                    ionState = IonState.solid
                )
            ), -2.37
        ),
        Row(
            arrayOf(
                Part(
                    element = "Na",
                    charge = 1,
                    ionState = IonState.aqueous,
                    electrons = 1
                )
            ), arrayOf(
                Part(
                    element = "Na",
                    ionState = IonState.solid
                )
            ), -2.71
        ),
        Row(
            arrayOf(
                Part(
                    element = "Li",
                    charge = 1,
                    ionState = IonState.aqueous,
                    electrons = 1
                )
            ), arrayOf(
                Part(
                    element = "Li",
                    ionState = IonState.solid
                )
            ), -3.04
        )
    )


}
