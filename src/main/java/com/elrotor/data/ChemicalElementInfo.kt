/*
 * Builds chemical-element records by joining the table values a caller passes (period, group,
 * atomic number, molar mass) with per-element data read from a bundled elements.json. find looks
 * up those table values in PeriodicTable, searching the main period rows first and then the
 * lanthanide and actinide rows. The Parcelable side writes only the four table values, and
 * createFromParcel rebuilds every other property from the JSON. Companion helpers derive proton,
 * electron and neutron counts from the atomic number and a rounded atomic weight.
 */
package com.elrotor.data

import android.os.Parcel
import android.os.Parcelable
import app.chem.AtomicWeights
import app.chem.ShellCounts
import com.elrotor.R
import org.json.JSONArray
import org.json.JSONObject
import properties.ConditionedProperty
import properties.DerivedCondition
import properties.Measurement
import properties.PhaseCondition
import properties.TemperatureCondition
import units.Phase
import units.QuantityKind
import java.util.GregorianCalendar

import java.util.Date

/**
 * Identity is the atomic number alone. Parcelling carries period, group, atomic number and weight,
 * and the remaining fields come from elements.json.
 */
class ChemicalElementInfo (
    val period: Int,
    val group: String,
    val atomicNumber: Int,
    var latinName: String,
    val electronConfiguration: String,
    val electronConfigurationLong: String,
    val atomicWeight: Double,
    val valence: Array<Int>?,
    val oxidationStates: Array<Int>,
    val electronegativity: String?,
    val timeOfDiscovery: Date?,
    val halfLife: Measurement?,
    val ionizationEnergy: Measurement?,
    val meltingPoint: Measurement?,
    val boilingPoint: Measurement?,
    var enthalpyOfVaporization: Measurement?,
    var ultimateTensileStrength: Measurement?,
    var atomicRadius: Array<Measurement>?,
    var thermalConductivity: ConditionedProperty?,
    var speedOfSound: Array<ConditionedProperty>?,
    var refractiveIndex: ConditionedProperty?,
    var density: Array<ConditionedProperty>?,
    var electricalConductivity: ConditionedProperty?,
    var atom: ShellCounts
): Parcelable {
    /** The atom's shells, as the Bohr model draws them. */
    fun bohrAtom(): ShellCounts = atom

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChemicalElementInfo> {
            // Reads int, string, int, double in the same order that writeToParcel writes them,
            // then reloads the remaining fields through createElement.
            override fun createFromParcel(p: Parcel): ChemicalElementInfo =
                createElement(p.readInt(), p.readString() ?: "", p.readInt(), p.readDouble())

            override fun newArray(size: Int): Array<ChemicalElementInfo?> = arrayOfNulls(size)
        }
        
        /** The element data, one record per element in order of atomic number (elements.json beside this class). */
        private val records: JSONArray by lazy {
            // Parsed once, on first access. The !! throws if elements.json is not found beside the
            // class.
            JSONArray(ChemicalElementInfo::class.java.getResourceAsStream("elements.json")!!.bufferedReader().use { it.readText() })
        }

        /**
         * The element with the given period, group and molar mass and its data from elements.json;
         * a property the data does not give is null.
         */
        @JvmStatic
        fun createElement(period: Int, group: String, atomicNumber: Int, molarMass: Double): ChemicalElementInfo {
            // The record index is atomicNumber - 1, so the JSON array must be in atomic-number
            // order and start at hydrogen.
            val r = records.getJSONObject(atomicNumber - 1)
            // Absent keys give null, so optional properties stay null rather than throwing.
            fun text(name: String) = if (r.has(name)) r.getString(name) else null
            fun ints(name: String) = r.optJSONArray(name)?.let { a -> Array(a.length()) { a.getInt(it) } }
            fun measure(name: String, kind: QuantityKind) = text(name)?.let { Measurement(it, kind) }
            fun celsius(value: String) = TemperatureCondition(Measurement(value, QuantityKind.CELSIUS))
            // Reads a two-entry array such as ["7.87", "20"]. How each entry is used depends on
            // the caller below.
            fun pair(name: String) = r.optJSONArray(name)?.let { it.getString(0) to it.getString(1) }
            // Arguments are positional, so their order must follow the constructor. The
            // "oxidation" and "shells" keys are required, and !! throws when either one is absent.
            return ChemicalElementInfo(
                period, group, atomicNumber, r.getString("latin"), r.getString("config"), r.getString("configLong"),
                molarMass, ints("valence"), ints("oxidation")!!, text("electronegativity"),
                if (r.has("year")) GregorianCalendar(r.getInt("year"), 0, 1).time else null,
                pair("halfLife")?.let { Measurement(it.first, QuantityKind.valueOf(it.second)) },
                measure("ionization", QuantityKind.KILOJOULE_PER_MOLE),
                measure("meltingK", QuantityKind.KELVIN), measure("boilingK", QuantityKind.KELVIN),
                measure("vaporization", QuantityKind.KILOJOULE_PER_MOLE), measure("tensile", QuantityKind.MEGAPASCAL),
                r.optJSONArray("radius")?.let { a ->
                    Array(a.length()) { Measurement(a.getJSONArray(it).getString(1), QuantityKind.valueOf(a.getJSONArray(it).getString(0) + "_RADIUS")) }
                },
                text("thermal")?.let { ConditionedProperty(Measurement(it, QuantityKind.WATT_PER_METRE_KELVIN), listOf(celsius("25"))) },
                pair("sound")?.let {
                    // The second entry must name a Phase constant, or valueOf throws
                    // IllegalArgumentException. The speed is recorded at that phase and 20 °C.
                    arrayOf(ConditionedProperty(Measurement(it.first, QuantityKind.METRE_PER_SECOND), listOf(PhaseCondition(Phase.valueOf(it.second)), celsius("20"))))
                },
                text("refractive")?.let {
                    // The refractive index is stated at 589 nm. The density pair above is value
                    // then Celsius temperature, so ["7.87", "20"] gives 7.87 g/cm³ at 20 °C.
                    ConditionedProperty(Measurement(it, QuantityKind.DIMENSIONLESS),
                        listOf(DerivedCondition(R.string.ElementInfoConditionWavelength, Measurement("589", QuantityKind.NANOMETRE))))
                },
                pair("density")?.let { arrayOf(ConditionedProperty(Measurement(it.first, QuantityKind.GRAM_PER_CUBIC_CENTIMETRE), listOf(celsius(it.second)))) },
                text("electrical")?.let { ConditionedProperty(Measurement(it, QuantityKind.MEGASIEMENS_PER_METRE), listOf(celsius("20"))) },
                ShellCounts(ints("shells")!!.toIntArray()),
            )
        }

        /**
         * The element with this atomic number, with its period, group and molar mass from the
         * periodic table, and its symbol; null for a number the table does not hold.
         */
        @JvmStatic
        fun find(atomicNumber: Int): Pair<ChemicalElementInfo, String>? {
            // getPeriods' declared type is cast unchecked. A list holding other row types would
            // fail only when its elements are used.
            @Suppress("UNCHECKED_CAST")
            val rows = PeriodicTable.getPeriods() as List<PeriodicTable.ElementRow>
            // Each radius entry in createElement reads [kind, value], and a kind X maps to
            // QuantityKind X_RADIUS. Here, lanthanides report row index 5 and actinides row index
            // 6, so that row + 1 gives periods 6 and 7.
            val (element, row) = findElementIndex(atomicNumber, rows)
                ?: findElementIndex(atomicNumber, listOf(PeriodicTable.getLanthanides()))?.let { Pair(it.first, 5) }
                ?: findElementIndex(atomicNumber, listOf(PeriodicTable.getActinides()))?.let { Pair(it.first, 6) }
                ?: return null
            // Lanthanides and actinides stand in group 3 (index 2), as the element screen is opened with.
            val group = ElementGroup(if (atomicNumber in 57..71 || atomicNumber in 89..103) 2 else element!!.group).value()
            // row is 0-based while the period is 1-based. For example, main row index 1 gives
            // period 2.
            return Pair(createElement(row + 1, group, atomicNumber, element!!.atomicMass), element.symbol)
        }

        /**
         * A neutral atom has as many protons as its atomic number.
         */
        fun protonCount(atomicNumber: Int): Int = atomicNumber

        /**
         * atomicNumber is 1-based, so hydrogen reads index 0; an atomic number of 0 or below throws.
         */
        fun massNumber(atomicNumber: Int): Int = Math.round(AtomicWeights.getAtomicWeights()[atomicNumber - 1])
        /**
         * Electron count equals the atomic number, which assumes a neutral atom.
         */
        fun electronCount(atomicNumber: Int): Int = atomicNumber
        /**
         * The mass number minus the electron count gives the neutron count. For example, a weight
         * of 12.011 for atomic number 6 rounds to 12, giving 12 - 6 = 6.
         */
        fun neutronCount(atomicNumber: Int): Int = massNumber(atomicNumber) - electronCount(atomicNumber)

        /**
         * Rows may hold null cells for gaps, so each cell is cast to a nullable Element before its
         * number is compared. The result is null when no cell matches.
         */
        fun findElement(atomicNumber: Int, row: PeriodicTable.ElementRow): PeriodicTable.Element? =
            row.elements.firstOrNull { (it as PeriodicTable.Element?)?.atomicNumber == atomicNumber } as PeriodicTable.Element?

        fun findElementIndex(atomicNumber: Int, rows: List<PeriodicTable.ElementRow>): Pair<PeriodicTable.Element?, Int>? =
            rows.withIndex().firstNotNullOfOrNull { (idx, row) ->
                findElement(atomicNumber, row)?.let { Pair(it, idx) }
            }

    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int { return 0 }

    /**
     * Two records are equal when their atomic numbers match, whatever their other fields hold.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChemicalElementInfo
        return atomicNumber == other.atomicNumber
    }

    /**
     * Kept consistent with equals, since both use only the atomic number.
     */
    override fun hashCode(): Int { return atomicNumber }

    /**
     * contentToString prints the array contents, or "null" for an absent optional array.
     */
    override fun toString(): String {
        return "ChemicalElementInfo(period=$period, group=$group, atomicNumber=$atomicNumber, latinName=$latinName, electronConfiguration=$electronConfiguration, electronConfigurationLong=$electronConfigurationLong, atomicWeight=$atomicWeight, valence=${valence.contentToString()}, oxidationStates=${oxidationStates.contentToString()}, electronegativity=$electronegativity, timeOfDiscovery=$timeOfDiscovery, halfLife=$halfLife, ionizationEnergy=$ionizationEnergy, meltingPoint=$meltingPoint, boilingPoint=$boilingPoint, enthalpyOfVaporization=$enthalpyOfVaporization, ultimateTensileStrength=$ultimateTensileStrength, atomicRadius=${atomicRadius.contentToString()}, thermalConductivity=$thermalConductivity, speedOfSound=${speedOfSound.contentToString()}, refractiveIndex=$refractiveIndex, density=${density.contentToString()}, electricalConductivity=$electricalConductivity, atom=$atom)"
    }

    /**
     * The write order must match the read order in CREATOR.createFromParcel.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(period)
        p.writeString(group)
        p.writeInt(atomicNumber)
        p.writeDouble(atomicWeight)
    }
}
