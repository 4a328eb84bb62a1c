/*
 * Plain JVM tests for ConvertUnit, whose values come in as strings. A temperature that is not a
 * number gives "0", and a BMI with an unknown height unit gives 0.0.
 */
package com.calculator.netviet.haba.common

import org.junit.Assert.assertEquals
import org.junit.Test

class ConvertUnitTest {

    @Test
    fun convertsTemperatures() {
        assertEquals("212", ConvertUnit.convertTemp("100", "C", "F"))
        assertEquals("-40", ConvertUnit.convertTemp("-40", "F", "C"))
        assertEquals("-273.15", ConvertUnit.convertTemp("0", "K", "C"))
        assertEquals("0", ConvertUnit.convertTemp("abc", "C", "F"))
    }

    @Test
    fun bmiTakesEachHeightAndWeightUnit() {
        // 70 kg over 1.75 m squared gives 22.857. Each later line gives the same person in other
        // units: 68.8976 in is 175 cm, and 154 lb must come out as 70 kg within 0.001.
        assertEquals(22.857, ConvertUnit.convertBmi("70", "175", "kg", "cm"), 0.001)
        assertEquals(22.857, ConvertUnit.convertBmi("70", "1.75", "kg", "m"), 0.001)
        assertEquals(22.857, ConvertUnit.convertBmi("70", "68.8976", "kg", "inc"), 0.001)
        assertEquals(22.857, ConvertUnit.convertBmi("154", "175", "lb", "cm"), 0.001)
        assertEquals(0.0, ConvertUnit.convertBmi("70", "175", "kg", "ft"), 0.0)
    }
}
