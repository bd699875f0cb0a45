/*
 * Turns a ChemicalElementInfo into an ordered array of TableSection objects for display, each
 * holding ValueRow, LongValueRow or BohrModelRow entries. buildSections calls one builder per
 * section, and builders for optional properties return null when the data is absent so those
 * sections are dropped. Labels come from string resources converted to sentence case, and numbers
 * pass through formatters chosen once in init. Conditioned properties share propertySection, which
 * emits a measurement row followed by indented condition rows; several builders then retitle that
 * result or merge the rows of several properties.
 */
package app.chem

import analytics.StringUtils
import android.content.res.Resources
import android.icu.text.NumberFormat
import android.os.Build
import com.elrotor.R
import com.elrotor.data.ChemicalElementInfo
import formatting.ChargeFormatter
import properties.Condition
import properties.ConditionedProperty
import properties.DerivedCondition
import properties.Measurement
import properties.PhaseCondition
import properties.TemperatureCondition
import units.LengthUnit
import units.QuantityKind
import units.Unit
import units.UnitFormatter
import java.util.Date

class ElementInfoSections(
    private val resources: Resources,
    private val elementInfo: ChemicalElementInfo
) {
    /**
     * Chosen once per instance in init and reused by the builders, so numbers across all sections
     * are formatted the same way.
     */
    private val integerFormatter: (Int) -> String
    private val doubleFormatter: (Double) -> String
    private val dateFormatter: (Date) -> String

    init {
        // android.icu.text.NumberFormat exists only from API 24 (N); older devices fall back to
        // plain toString output and an empty discovery date.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val format = NumberFormat.getNumberInstance()
            this.integerFormatter = { value -> format.format(value) }
            val doubleFormat = NumberFormat.getNumberInstance()
            // Caps decimals at five, so an atomic weight of 1.0079412 shows as 1.00794, with
            // grouping and decimal separator taken from the default locale.
            doubleFormat.maximumFractionDigits = 5
            this.doubleFormatter = { value -> doubleFormat.format(value) }
            // The pattern asks for the year and era only.
            val dtf = DateFormats.newDateFormat("yyyy G")
            this.dateFormatter = { date -> dtf.format(date) }
        } else {
            this.integerFormatter = { value -> value.toString() }
            this.doubleFormatter = { value -> value.toString() }
            this.dateFormatter = { _ -> "" }
        }
    }

    /**
     * Section order here is the display order. listOfNotNull drops builders that returned null
     * because the element lacks that property; the basic, electron configuration and physical
     * sections are always present.
     */
    fun buildSections(): Array<TableSection> {
        return listOfNotNull<TableSection>(
            this.basicSection(),
            this.electronConfigurationSection(),
            this.physicalSection(),
            this.thermalConductivitySection(),
            this.speedOfSoundSection(),
            this.refractiveIndexSection(),
            this.densitySection(),
            this.electricalConductivitySection(),
            this.atomicRadiusSection()
        ).toTypedArray()
    }

    /**
     * Untitled first section: atomic number, atomic weight tagged with the ATOMIC quantity kind,
     * group and period.
     */
    private fun basicSection(): TableSection {
        val rows = arrayOf<ChemicalRow>(
            ValueRow(
                this.localizedKey(R.string.element_atomicnumber),
                this.integerFormatter(this.elementInfo.atomicNumber)
            ),
            ValueRow(
                this.localizedKey(R.string.element_mass),
                this.quantityText(
                    Measurement(
                        this.doubleFormatter(this.elementInfo.atomicWeight),
                        QuantityKind.ATOMIC
                    )
                )
            ),
            ValueRow(this.localizedKey(R.string.element_group), this.elementInfo.group),
            ValueRow(
                this.localizedKey(R.string.element_period),
                this.integerFormatter(this.elementInfo.period)
            )
        )
        return TableSection(rows = rows)
    }

    /**
     * Returns null when no radii are known; otherwise one row per radius, labelled by its kind's
     * string and always shown in picometres.
     */
    private fun atomicRadiusSection(): TableSection? {
        val radii = this.elementInfo.atomicRadius ?: return null
        val title = this.localizedKey(R.string.element_atomicradius)
        val rows: Array<ChemicalRow> = radii.map {
            ValueRow(
                this.localizedKey(it.kind.typeName),
                this.formatQuantity(it.value, LengthUnit.PICOMETRE)
            )
        }.toTypedArray()
        return TableSection(title, rows)
    }

    private fun densitySection(): TableSection? {
        val densities = this.elementInfo.density ?: return null
        val title = this.localizedKey(R.string.element_density)
        // Each density becomes its own measurement-plus-conditions block, and flatMap concatenates
        // those blocks under one titled section, discarding the empty titles that propertySection
        // set.
        val rows = densities.flatMap {
            this.propertySection(it).rows.toList()
        }.toTypedArray()
        return TableSection(title, rows)
    }

    private fun electricalConductivitySection(): TableSection? {
        val electricalConductivity = this.elementInfo.electricalConductivity ?: return null
        // propertySection returns an empty title; because title and pro are var, they are
        // overwritten here to name the section and mark it pro.
        val section = this.propertySection(electricalConductivity)
        section.title = this.localizedKey(R.string.element_electricalconductivity)
        section.pro = true
        return section
    }

    /**
     * Builds an untitled block: one row with the formatted measurement in the key position and the
     * conditions heading in the value position, then one row per condition at indentation level 1.
     * A property with no conditions yields that single row.
     */
    private fun propertySection(property: ConditionedProperty): TableSection {
        val propertyRow = ValueRow(
            this.quantityText(property.measurement),
            this.localizedKey(R.string.ElementInfoPropertyConditionsTitle)
        )
        val conditionRows = property.conditions.map { condition ->
            ValueRow(this.localizedKey(condition.title), this.conditionValue(condition), indentationLevel = 1)
        }
        val rows = listOf(propertyRow) + conditionRows
        return TableSection("", rows.toTypedArray<ChemicalRow>())
    }

    /**
     * Temperature and derived conditions show their measured value with its unit, a phase
     * condition shows only its unit's formatted name, and any other Condition subtype yields an
     * empty string.
     */
    fun conditionValue(condition: Condition): String {
        return when (condition) {
            is TemperatureCondition ->
                this.quantityText(condition.value)
            is PhaseCondition ->
                UnitFormatter.format(this.resources, condition.unit)
            is DerivedCondition ->
                this.quantityText(condition.value)
            else ->
                ""
        }
    }

    /**
     * Casts the measurement's kind to Unit, so the kind must implement Unit or the cast throws.
     */
    fun quantityText(measurement: Measurement): String {
        return this.formatQuantity(measurement.value, measurement.kind as Unit)
    }

    fun formatQuantity(value: String, unit: Unit): String {
        // For units that omit the sign, every plus character is removed and the spaces around the
        // value are trimmed, so "+25" becomes "25" before the unit. Other units keep the value
        // text unchanged, and minus signs survive in both cases.
        if (unit.omitsSign) {
            return value.replace("+", "").trim() + " " + UnitFormatter.format(this.resources, unit)
        } else {
            return value + " " + UnitFormatter.format(this.resources, unit)
        }
    }

    /**
     * Always present: the short and long configuration strings, then a Bohr model row whose flag
     * is true for atomic number 83 and above.
     */
    private fun electronConfigurationSection(): TableSection {
        val title = this.localizedKey(R.string.element_electronconfiguration)
        val rows = arrayOf<ChemicalRow>(
            LongValueRow(this.elementInfo.electronConfiguration),
            LongValueRow(this.elementInfo.electronConfigurationLong),
            BohrModelRow(this.elementInfo.atomicNumber >= 83)
        )
        return TableSection(title, rows)
    }

    private fun physicalSection(): TableSection {
        // Only the Latin name row is unconditional. Each other row is built through let only when
        // its property is non-null, and listOfNotNull removes the missing rows while keeping this
        // order.
        val rows = listOfNotNull<ChemicalRow>(
            ValueRow(this.localizedKey(R.string.ElementInfoPropertyLatinName), this.elementInfo.latinName),
            this.elementInfo.timeOfDiscovery?.let { ValueRow(this.localizedKey(R.string.ElementInfoPropertyDiscovered), this.dateFormatter(it)) },
            this.elementInfo.valence?.let {
                // The displayed text goes through ChargeFormatter, while the content description
                // lists the raw integers, so valences [2, 3] are described as "2, 3".
                ValueRow(
                    this.localizedKey(R.string.element_valence),
                    it.joinToString(", ") { value -> this.formatValence(value) },
                    valueContentDescription = it.joinToString(", ")
                )
            },
            this.elementInfo.oxidationStates?.let {
                ValueRow(
                    this.localizedKey(R.string.element_oxidationstate),
                    it.joinToString(", ") { value -> this.formatOxidationState(value) }
                )
            },
            this.elementInfo.electronegativity?.let {
                // Electronegativity is already text and is shown as is, with no unit added.
                ValueRow(
                    this.localizedKey(R.string.element_electronegativity),
                    it
                )
            },
            this.elementInfo.halfLife?.let { ValueRow(this.localizedKey(R.string.element_halflife), this.quantityText(it)) },
            this.elementInfo.ionizationEnergy?.let {
                // Ionization energy, enthalpy of vaporization and tensile strength are the only
                // rows in this section flagged pro.
                ValueRow(
                    this.localizedKey(R.string.element_ionizationenergy),
                    this.quantityText(it),
                    pro = true
                )
            },
            this.elementInfo.meltingPoint?.let { ValueRow(this.localizedKey(R.string.element_meltingpoint), this.quantityText(it)) },
            this.elementInfo.boilingPoint?.let { ValueRow(this.localizedKey(R.string.element_boilingpoint), this.quantityText(it)) },
            this.elementInfo.enthalpyOfVaporization?.let {
                ValueRow(
                    this.localizedKey(R.string.element_enthalpyofvaporization),
                    this.quantityText(it),
                    pro = true
                )
            },
            this.elementInfo.ultimateTensileStrength?.let {
                ValueRow(
                    this.localizedKey(R.string.element_ultimatetensilestrength),
                    this.quantityText(it),
                    pro = true
                )
            }
        ).toTypedArray()
        return TableSection(rows = rows)
    }

    private fun refractiveIndexSection(): TableSection? {
        val property = this.elementInfo.refractiveIndex ?: return null
        val section = this.propertySection(property)
        section.title = this.localizedKey(R.string.element_refractiveindex)
        section.pro = true
        return section
    }

    private fun speedOfSoundSection(): TableSection? {
        val speeds = this.elementInfo.speedOfSound ?: return null
        val title = this.localizedKey(R.string.element_speedofsound)
        // Same merge as densitySection, but the section is created with pro set to true through
        // the third positional argument.
        val rows = speeds.flatMap {
            this.propertySection(it).rows.toList()
        }.toTypedArray()
        return TableSection(title, rows, true)
    }

    private fun thermalConductivitySection(): TableSection? {
        val property = this.elementInfo.thermalConductivity ?: return null
        val section = this.propertySection(property)
        section.title = this.localizedKey(R.string.element_thermalconductivity)
        section.pro = true
        return section
    }

    /**
     * Every label passes through here, so each resource string is shown after
     * StringUtils.toSentenceCase.
     */
    private fun localizedKey(resId: Int) = StringUtils.toSentenceCase(this.resources.getString(resId))

    private fun formatValence(valence: Int): CharSequence {
        return ChargeFormatter.format(valence)
    }

    /**
     * Positive states get an explicit plus before the locale-formatted number, so 3 gives "+3". A
     * value of -2 keeps the formatter's own minus, and 0 stays unsigned.
     */
    private fun formatOxidationState(oxidationState: Int): CharSequence {
        return if (oxidationState > 0) {
            "+" + this.integerFormatter(oxidationState)
        } else {
            this.integerFormatter(oxidationState)
        }
    }
}
