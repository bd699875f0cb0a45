/*
 * Checks that ElementBlock.of puts every atomic number from 1 to 118 in a block, with block sizes
 * of 14, 36, 40 and 28. It also spot-checks helium, iron, lanthanum and oxygen.
 */
package com.elrotor.data

import org.junit.Assert.assertEquals
import org.junit.Test

class ElementBlockTest {
    @Test
    fun eachElementFallsInItsBlock() {
        val blocks = (1..118).groupBy { ElementBlock.of(it) }.mapValues { it.value.size }
        assertEquals(mapOf(ElementBlock.S to 14, ElementBlock.P to 36, ElementBlock.D to 40, ElementBlock.F to 28), blocks)
        assertEquals(ElementBlock.S, ElementBlock.of(2))
        assertEquals(ElementBlock.D, ElementBlock.of(26))
        assertEquals(ElementBlock.F, ElementBlock.of(57))
        assertEquals(ElementBlock.P, ElementBlock.of(8))
    }
}
