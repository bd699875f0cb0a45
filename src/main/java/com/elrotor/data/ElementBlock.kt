package com.elrotor.data

import com.elrotor.R

/** The s, p, d or f block of an element, by atomic number, with its colour in the table. */
enum class ElementBlock(private val color: Int) {
    S(R.color.block_s), P(R.color.block_p), D(R.color.block_d), F(R.color.block_f);

    fun colorRes(): Int = color

    companion object {
        private val sBlock = setOf(1, 2, 3, 4, 11, 12, 19, 20, 37, 38, 55, 56, 87, 88)
        private val dBlock = (21..30) + (39..48) + (71..80) + (103..112)

        @JvmStatic
        fun of(atomicNumber: Int): ElementBlock = when (atomicNumber) {
            in sBlock -> S
            in dBlock -> D
            in 57..70, in 89..102 -> F
            else -> P
        }
    }
}
