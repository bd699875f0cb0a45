package com.elrotor.data

import com.elrotor.R

/**
 * The block of the periodic table an element belongs to (the subshell its last electrons fill),
 * with its colour. Lanthanides and actinides count as the f block, as the table draws them.
 */
enum class ElementBlock(private val color: Int) {
    S(R.color.element_block_s), P(R.color.element_block_p), D(R.color.element_block_d), F(R.color.element_block_f);

    fun colorRes(): Int = color

    companion object {
        private val sBlock = setOf(1, 2, 3, 4, 11, 12, 19, 20, 37, 38, 55, 56, 87, 88)

        @JvmStatic
        fun of(atomicNumber: Int): ElementBlock = when (atomicNumber) {
            in sBlock -> S
            in 57..71, in 89..103 -> F
            in 21..30, in 39..48, in 72..80, in 104..112 -> D
            else -> P
        }
    }
}
