package units

import android.content.res.Resources
import com.elrotor.R

/** A unit as shown after a value; symbol is a string resource (0 for a dimensionless value). */
interface Unit {
    val symbol: Int
    /** An absolute scale: a '+' in the value is dropped. */
    val omitsSign: Boolean
}

/** What a measurement measures, in the unit the element data gives it; typeName names the kind. */
enum class QuantityKind(override val symbol: Int, val typeName: Int = 0, override val omitsSign: Boolean = false) : Unit {
    ATOMIC(R.string.UnitAtomicMass),
    KELVIN(R.string.UnitKelvin, omitsSign = true),
    CELSIUS(R.string.UnitCelsius),
    KILOJOULE_PER_MOLE(R.string.UnitKilojoulePerMole),
    GRAM_PER_CUBIC_CENTIMETRE(R.string.UnitGramPerCubicCentimetre),
    WATT_PER_METRE_KELVIN(R.string.UnitWattPerMetreKelvin),
    METRE_PER_SECOND(R.string.UnitMetrePerSecond),
    MEGASIEMENS_PER_METRE(R.string.UnitMegasiemensPerMetre),
    MEGAPASCAL(R.string.UnitMegapascal),
    NANOMETRE(R.string.UnitNanometre),
    DIMENSIONLESS(0),
    YEAR(R.string.UnitYears),
    DAY(R.string.UnitDays),
    HOUR(R.string.UnitHours),
    MINUTE(R.string.UnitMinutes),
    EMPIRICAL_RADIUS(R.string.UnitPicometre, R.string.ElementInfoRadiusEmpirical),
    COVALENT_RADIUS(R.string.UnitPicometre, R.string.ElementInfoRadiusCovalent),
}

enum class LengthUnit(override val symbol: Int, override val omitsSign: Boolean = true) : Unit {
    PICOMETRE(R.string.UnitPicometre),
}

/** The state of matter a property was measured in, shown as a condition. */
enum class Phase(override val symbol: Int, override val omitsSign: Boolean = false) : Unit {
    SOLID(R.string.PhaseSolid), LIQUID(R.string.PhaseLiquid), GAS(R.string.PhaseGas),
}

object UnitFormatter {
    @JvmStatic
    fun format(resources: Resources, unit: Unit): String = if (unit.symbol == 0) "" else resources.getString(unit.symbol)
}
