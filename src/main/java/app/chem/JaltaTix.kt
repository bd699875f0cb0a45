/*
 * Serializable record pairing a formula string with a pKa float, stored under the short keys n and
 * v.
 */
package app.chem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.elrotor.data.JaltaTix")
data class JaltaTix(
    @SerialName("n") val formula: String,
    @SerialName("v") val pKa: Float
)
