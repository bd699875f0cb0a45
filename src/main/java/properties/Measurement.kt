package properties

import com.elrotor.R
import units.Phase
import units.QuantityKind

/** A measured value as written in the element data ("1808", "-253"), with its kind and unit. */
class Measurement(val value: String, val kind: QuantityKind)

/** A measured value together with the conditions it was measured under. */
class ConditionedProperty(val measurement: Measurement, val conditions: List<Condition>)

/** One condition of a measurement; title names it. */
abstract class Condition(val title: Int)

class TemperatureCondition(val value: Measurement) : Condition(R.string.ElementInfoConditionTemperature)

class PhaseCondition(val unit: Phase) : Condition(R.string.ElementInfoConditionPhase)

/** A condition given by another measured quantity, such as the wavelength of a refractive index. */
class DerivedCondition(title: Int, val value: Measurement) : Condition(title)
