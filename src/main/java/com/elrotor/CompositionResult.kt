package com.elrotor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the name com.elrotor.Result rather than the class name. Array contents print
 * only through the toString override.
 */
@Serializable
@SerialName("com.elrotor.Result")
data class CompositionResult(
    val mass: Float,
    val atoms: Array<ElementMass>
) {
    @Serializable
    @SerialName("com.elrotor.Result.ElementMass")
    data class ElementMass(
        val num: Int,
        val symbol: String,
        val percentes: Float,
        val mass: Float
    )

    // The atoms compare by content, not by array identity.
    override fun equals(other: Any?): Boolean =
        other is CompositionResult && mass == other.mass && atoms.contentEquals(other.atoms)

    override fun hashCode(): Int = 31 * mass.hashCode() + atoms.contentHashCode()

    // Printed under the serial name "Result"
    override fun toString(): String = "Result(mass=$mass, atoms=${atoms.contentToString()})"
}
