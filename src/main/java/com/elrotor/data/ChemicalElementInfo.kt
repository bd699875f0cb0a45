package com.elrotor.data

import android.os.Parcel
import android.os.Parcelable
import app.chem.AtomicWeights
import app.chem.ShellCounts
import measure.ConditionedProperty
import measure.Measurement
import numeric.Bits

import java.util.Date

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
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChemicalElementInfo> {
            // Reads the four values in the same order writeToParcel writes them; no other property
            // is carried across the parcel. A null group string becomes an empty one.
            override fun createFromParcel(p: Parcel): ChemicalElementInfo =
                createElement(p.readInt(), p.readString() ?: "", p.readInt(), p.readDouble())

            override fun newArray(size: Int): Array<ChemicalElementInfo?> = arrayOfNulls(size)
        }
        
        fun normalizeShell(shell: Int): Int = shell

        /**
         * period is 1-based, so period 1 reads index 0; a period of 0 or below throws.
         */
        fun maxElectrons(period: Int): Int = Bits.toInt(AtomicWeights.atomicWeights[period - 1])
        fun occupiedElectrons(group: Int): Int = group
        fun freeElectrons(period: Int): Int = maxElectrons(period) - occupiedElectrons(period)

        /**
         * Row slots may be null; those never match.
         */
        fun findElement(atomicNumber: Int, row: PeriodicTable.ElementRow): PeriodicTable.Element? =
            row.elements.firstOrNull { it?.atomicNumber == atomicNumber }

        /**
         * Pairs the first matching element with its row index, e.g. a match in the third row gives
         * index 2; null when no row holds it.
         */
        fun findElementIndex(atomicNumber: Int, rows: List<PeriodicTable.ElementRow>): Pair<PeriodicTable.Element?, Int>? =
            rows.withIndex().firstNotNullOfOrNull { (idx, row) ->
                findElement(atomicNumber, row)?.let { Pair(it, idx) }
            }

    }

    override fun describeContents(): Int { return 0 }

    /**
     * Two instances are equal when their atomic numbers match, whatever their other properties
     * hold.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChemicalElementInfo
        return atomicNumber == other.atomicNumber
    }

    /**
     * Stays consistent with equals, which compares only atomicNumber.
     */
    override fun hashCode(): Int { return atomicNumber }

    override fun toString(): String {
        return "ChemicalElementInfo(period=$period, group=$group, atomicNumber=$atomicNumber, latinName=$latinName, electronConfiguration=$electronConfiguration, electronConfigurationLong=$electronConfigurationLong, atomicWeight=$atomicWeight, valence=${valence.contentToString()}, oxidationStates=${oxidationStates.contentToString()}, electronegativity=$electronegativity, timeOfDiscovery=$timeOfDiscovery, halfLife=$halfLife, ionizationEnergy=$ionizationEnergy, meltingPoint=$meltingPoint, boilingPoint=$boilingPoint, enthalpyOfVaporization=$enthalpyOfVaporization, ultimateTensileStrength=$ultimateTensileStrength, atomicRadius=${atomicRadius.contentToString()}, thermalConductivity=$thermalConductivity, speedOfSound=${speedOfSound.contentToString()}, refractiveIndex=$refractiveIndex, density=${density.contentToString()}, electricalConductivity=$electricalConductivity, atom=$atom)"
    }

    /**
     * Must stay in step with createFromParcel: period, group, atomicNumber, atomicWeight, in that
     * order.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(period)
        p.writeString(group)
        p.writeInt(atomicNumber)
        p.writeDouble(atomicWeight)
    }
}
